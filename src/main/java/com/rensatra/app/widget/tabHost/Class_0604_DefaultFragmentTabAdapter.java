package com.rensatra.app.widget.tabHost;

// SHELL
public class Class_0604_DefaultFragmentTabAdapter {
}
