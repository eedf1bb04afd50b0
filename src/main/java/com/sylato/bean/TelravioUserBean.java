/*
 * Public fields only. name and pwd start as "", and id starts at 0.
 */
package com.sylato.bean;

/**
 * A user of a device's own user list: its id on the device, name and password.
 */
public class TelravioUserBean {
	public int id;
	public String name = "";
	public String pwd = "";
}
