package com.Player.Core;

/* Stand-in for the Player SDK callback of a device's answer to a switch command. */
public interface SwitchCallBackDateListener {
	void switchCallBackDate(boolean isSuccess, String data);
}
