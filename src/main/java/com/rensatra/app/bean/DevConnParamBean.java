/*
 * The field names match the QR JSON keys exactly. Only getters are defined, and dev_ch_num is 0
 * when no value was set.
 */
package com.rensatra.app.bean;

/**
 * A device's QR code content: {"dev_umid":..,"dev_user":..,"dev_passwd":..,"dev_ch_num":..}.
 */
public class DevConnParamBean {
	private String dev_umid;
	private String dev_user;
	private String dev_passwd;
	private int dev_ch_num;

	public String getDev_umid() {
		return dev_umid;
	}

	public String getDev_user() {
		return dev_user;
	}

	public String getDev_passwd() {
		return dev_passwd;
	}

	public int getDev_ch_num() {
		return dev_ch_num;
	}
}
