package com.rensatra.app.bean;

// SHELL
public class Class_0604_SelectDev {
}
