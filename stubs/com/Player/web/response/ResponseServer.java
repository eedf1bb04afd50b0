package com.Player.web.response;

/* Stand-in for the Player SDK reply of the best-server query (b: ust and pay addresses). */
public class ResponseServer extends ResponseCommon {
	public Body b;

	public static class Body {
		public String ust_ip;
		public int ust_port;
		public String pay_ip;
		public int pay_port;
	}
}
