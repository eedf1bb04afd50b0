package com.Player.web.response;

import java.util.List;

/* Stand-in for the Player SDK reply of the device list query (b.nodes). */
public class ResponseDevList extends ResponseCommon {
	public Body b;

	public static class Body {
		public List<DevItemInfo> nodes;
	}
}
