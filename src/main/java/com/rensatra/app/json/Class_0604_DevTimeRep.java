package com.rensatra.app.json;

// SHELL
public class Class_0604_DevTimeRep {
	public static class ValueBean {
	}
}
