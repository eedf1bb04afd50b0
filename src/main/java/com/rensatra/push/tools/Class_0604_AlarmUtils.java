package com.rensatra.push.tools;

// SHELL
public class Class_0604_AlarmUtils {
}
