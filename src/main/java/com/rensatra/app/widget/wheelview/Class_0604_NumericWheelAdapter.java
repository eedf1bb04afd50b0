package com.rensatra.app.widget.wheelview;

// SHELL
public class Class_0604_NumericWheelAdapter {
}
