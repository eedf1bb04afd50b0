package com.rensatra.app.widget;

// SHELL
public class Class_0604_TimePickerView {
}
