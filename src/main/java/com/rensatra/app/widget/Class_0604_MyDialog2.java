package com.rensatra.app.widget;

// SHELL
public class Class_0604_MyDialog2 {
	public static class Builder {
	}
}
