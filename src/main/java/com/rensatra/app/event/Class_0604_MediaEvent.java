package com.rensatra.app.event;

// SHELL
public class Class_0604_MediaEvent {
}
