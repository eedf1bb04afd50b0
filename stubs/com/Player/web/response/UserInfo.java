package com.Player.web.response;

import android.content.Context;

import com.Player.web.websocket.ClientCore;

/* Stand-in for the Player SDK's logged-in user record. */
public class UserInfo {
	public String user_id;
	public String user_name;
	public String area_code;

	/** The user of the current session, kept by ClientCore since the last login. */
	public static UserInfo getUserInfo(Context context) {
		return ClientCore.getInstance().getUserInfo();
	}

	public String getUserName() {
		return user_name == null ? "" : user_name;
	}

	public String getAreaCode() {
		return area_code == null ? "" : area_code;
	}

	/** Area code and name together, the id the cloud service knows the user by. */
	public String getFullName() {
		return getAreaCode() + getUserName();
	}
}
