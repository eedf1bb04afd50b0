package com.Player.web.response;

/*
 * Stand-in for the Player SDK's web reply envelope: the cloud service answers
 * {"h":{"e":code,"d":text}, "b":{...}}; e is 200 on success.
 */
public class ResponseCommon {
	public Header h;

	public static class Header {
		public int e;
		public String d;
	}
}
