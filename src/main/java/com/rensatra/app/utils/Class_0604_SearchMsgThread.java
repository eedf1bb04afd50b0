package com.rensatra.app.utils;

// SHELL
public class Class_0604_SearchMsgThread {
	public interface OnQryImgListener {
	}
}
