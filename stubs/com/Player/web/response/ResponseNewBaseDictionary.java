package com.Player.web.response;

/* Stand-in for the Player SDK reply of the cloud storage calls: {"code":200, "data":...}. */
public class ResponseNewBaseDictionary {
	public int code;
	public String msg;
	public Object data;
}
