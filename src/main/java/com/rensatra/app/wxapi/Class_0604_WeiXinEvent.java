package com.rensatra.app.wxapi;

// SHELL
public class Class_0604_WeiXinEvent {
}
