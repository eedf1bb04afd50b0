/*
 * A singleton relay that passes PIR get and set replies for the doorbell work mode to the single
 * KannskyDoorbellLowPowerWorkModeInterface last registered, dropping them when none is set.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.KannskyDoorbellLowPowerWorkModeInterface;
import org.json.JSONObject;

/**
 * Holds the screen registered for doorbell work mode replies and hands each reply from the device layer to it.
 */
public class KannSkyDoorBellWorkModeCallback implements KannskyDoorbellLowPowerWorkModeInterface {
	private static KannSkyDoorBellWorkModeCallback instance;
	/**
	 * Volatile, so the reply thread sees the latest registration from the UI thread.
	 */
	private volatile KannskyDoorbellLowPowerWorkModeInterface mCallback;

	public static synchronized KannSkyDoorBellWorkModeCallback getInstance() {
		if (instance == null) {
			instance = new KannSkyDoorBellWorkModeCallback();
		}
		return instance;
	}

	public void setCallback(KannskyDoorbellLowPowerWorkModeInterface callback) {
		mCallback = callback;
	}

	@Override
	public void getPirInfomation(boolean b, JSONObject jsonObject) {
		// Read once so the listener cannot become null between the check and the call. The
		// JSONObject is forwarded without being read.
		KannskyDoorbellLowPowerWorkModeInterface l = mCallback;
		if (l != null) {
			l.getPirInfomation(b, jsonObject);
		}
	}

	@Override
	public void setPirInfomation(boolean b) {
		KannskyDoorbellLowPowerWorkModeInterface l = mCallback;
		if (l != null) {
			l.setPirInfomation(b);
		}
	}
}
