package com.rensatra.app.bean;

// SHELL
public class DevConnParamBean {
}
