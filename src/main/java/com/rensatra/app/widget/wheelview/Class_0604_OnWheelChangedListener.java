package com.rensatra.app.widget.wheelview;

// SHELL
public interface Class_0604_OnWheelChangedListener {
}
