/*
 * Process-wide relay for sound-trigger replies, plus the type constants that label
 * TriggerAlarmCtrlInfo slots. The device layer calls the four reply methods on getInstance(). Each
 * goes unchanged to the listener last set with setmCallback, and is dropped while none is set. The
 * relay checks neither the int values nor the array, so listeners receive exactly what the device
 * layer sent.
 */
package com.baidu.push;

import com.sylato.bean.TriggerAlarmCtrlInfo;

/**
 * Holds the screen registered for sound trigger replies and hands each reply from the device layer to it.
 */
public class SoundTriggerCallback_Manager implements SoundTriggercallbackInterface {
	private static SoundTriggerCallback_Manager instance;
	private volatile SoundTriggercallbackInterface mCallback;
	/** Trigger types of a TriggerAlarmCtrlInfo slot; MAX_NUM is the number of slots. */
	public static final int eTRIGGER_ALARM_CTRL_TYPE_ALARM = 0;
	public static final int eTRIGGER_ALARM_CTRL_TYPE_WARN = 1;
	public static final int eTRIGGER_ALARM_CTRL_TYPE_PROMPT = 2;
	public static final int eTRIGGER_ALARM_CTRL_TYPE_AREA_ALARM = 3;
	public static final int eTRIGGER_ALARM_CTRL_TYPE_WARMING_LINE = 4;
	/**
	 * Equals the number of types above, 0 through 4, so a loop with i < MAX_NUM visits each type
	 * exactly once.
	 */
	public static final int eTRIGGER_ALARM_CTRL_TYPE_MAX_NUM = 5;

	public static synchronized SoundTriggerCallback_Manager getInstance() {
		if (instance == null) {
			instance = new SoundTriggerCallback_Manager();
		}
		return instance;
	}

	public void setmCallback(SoundTriggercallbackInterface callback) {
		mCallback = callback;
	}

	@Override
	public void setTriggerSoundInfocallback(String did, int result, int type) {
		SoundTriggercallbackInterface l = mCallback;
		if (l != null) {
			l.setTriggerSoundInfocallback(did, result, type);
		}
	}

	@Override
	public void setTriggerSoundInfoEnablecallback(String did, int type) {
		SoundTriggercallbackInterface l = mCallback;
		if (l != null) {
			l.setTriggerSoundInfoEnablecallback(did, type);
		}
	}

	@Override
	public void getTriggerSoundInfocallback(String did, int suport, int count, TriggerAlarmCtrlInfo[] sTriggerAlarmCtrlInfo) {
		// count and the array are passed on as given; nothing here compares count with the array
		// length.
		SoundTriggercallbackInterface l = mCallback;
		if (l != null) {
			l.getTriggerSoundInfocallback(did, suport, count, sTriggerAlarmCtrlInfo);
		}
	}

	@Override
	public void delTriggerSoundInfocallback(String did, int index) {
		SoundTriggercallbackInterface l = mCallback;
		if (l != null) {
			l.delTriggerSoundInfocallback(did, index);
		}
	}
}
