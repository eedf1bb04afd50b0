/*
 * Callbacks for a screen in the Wi-Fi set-up: one reports a numeric configuration status together
 * with the device uid, and the other reports a state together with a Bundle describing the device
 * to add.
 */
package com.sylato.IOTC;

import android.os.Bundle;

/**
 * A screen that takes part in the Wi-Fi set-up of a device (WiFiDirectConfig): it hears how the
 * configuration goes and the device that it brings on line.
 */
public interface IRegisterUBIAListener {
	void CallbackNetconfigStatus(int status, String uid);

	void CallWifiConfigToAddDevice(int state, Bundle bundle);
}
