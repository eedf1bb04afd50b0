/*
 * Carries a sign-in result as two final fields, set once in the constructor.
 */
package com.rensatra.app.wxapi;

/**
 * The answer of a WeChat sign-in, posted to the login screen: errCode 0 with the sign-in code.
 */
public class Class_0604_WeiXinEvent {
	public final int errCode;
	public final String code;

	public Class_0604_WeiXinEvent(int errCode, String code) {
		this.errCode = errCode;
		this.code = code;
	}
}
