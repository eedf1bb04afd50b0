/*
 * ret starts at -1, so a response that no call filled in reads as a failure.
 */
package com.Player.Core.CoustomFun.Entity;

/* Stand-in for the Player SDK's answer to a custom device command: ret 0 on success, and the JSON reply. */
public class DevResponse {
	public int ret = -1;
	public String responseJson;
}
