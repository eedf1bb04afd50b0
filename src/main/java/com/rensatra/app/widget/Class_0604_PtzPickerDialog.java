package com.rensatra.app.widget;

/**
 * The PTZ preset picker of the alarm settings; the screen keeps a reference but shows none yet.
 */
public class Class_0604_PtzPickerDialog {
}
