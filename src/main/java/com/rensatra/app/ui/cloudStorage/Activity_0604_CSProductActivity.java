package com.rensatra.app.ui.cloudStorage;

// SHELL
public class Activity_0604_CSProductActivity {
}
