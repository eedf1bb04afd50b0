package com.Player.web.websocket;

/* Stand-in for the Player SDK's web request settings: aHost is the cloud address set by ClientCore.setupHost. */
public class WebRequest {
	public static String aHost = "";
}
