package com.rensatra.app.utils;

// SHELL
public class Class_0604_SetAlarmPushThread {
}
