package com.Player.web.response;

/* Stand-in for the Player SDK device state item: state 1 is online. */
public class DevState {
	public String dev_id;
	public int state;
}
