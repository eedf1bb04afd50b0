package com.rensatra.app.adapter;

// SHELL
public class Class_0604_RadioAdapter {
}
