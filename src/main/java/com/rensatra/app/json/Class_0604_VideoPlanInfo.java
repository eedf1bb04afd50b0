package com.rensatra.app.json;

// SHELL
public class Class_0604_VideoPlanInfo {
	public static class ValueBean {
	}
}
