package com.rensatra.app.ui.rjdevice;

// SHELL
public class Activity_0604_AcDevTime {
}
