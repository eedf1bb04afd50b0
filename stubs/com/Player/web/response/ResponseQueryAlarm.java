package com.Player.web.response;

import java.util.List;

/* Stand-in for the Player SDK reply of the alarm list query (b.alarms). */
public class ResponseQueryAlarm extends ResponseCommon {
	public Body b;

	public static class Body {
		public List<AlarmInfo> alarms;
	}
}
