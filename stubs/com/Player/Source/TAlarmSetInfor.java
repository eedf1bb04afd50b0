package com.Player.Source;

import com.Player.web.response.ResponseQueryAlarmSettings;

/*
 * Stand-in for the Player SDK struct TAlarmSetInfor: whether alarm pushes are set for a device.
 */
public class TAlarmSetInfor {
	public String sDevId;
	public int bIfSetAlarm;

	public static TAlarmSetInfor toTAlarmSetInfor(ResponseQueryAlarmSettings.AlarmSettings settings) {
		TAlarmSetInfor info = new TAlarmSetInfor();
		info.sDevId = settings.dev_id;
		info.bIfSetAlarm = settings.notify;
		return info;
	}
}
