package com.Player.web.response;

/* Stand-in for the Player SDK reply of the alarm push settings query (b.devs). */
public class ResponseQueryAlarmSettings extends ResponseCommon {
	public Body b;

	public static class Body {
		public AlarmSettings[] devs;
	}

	public static class AlarmSettings {
		public String dev_id;
		/** 1 while alarm pushes are on for the device */
		public int notify;
	}
}
