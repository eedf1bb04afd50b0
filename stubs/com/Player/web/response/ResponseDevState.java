package com.Player.web.response;

import java.util.List;

/* Stand-in for the Player SDK reply of the device state query (b.devs). */
public class ResponseDevState extends ResponseCommon {
	public Body b;

	public static class Body {
		public List<DevState> devs;
	}
}
