/*
 * Process-wide relay for five replies about users and logs: results of adding and deleting a user,
 * user-list entries as TelravioUserBean, log entries as TelravioDeviceLogBean, and raw log bytes.
 * Each call goes unchanged to the listener last registered through setmCallback. Registering
 * another listener replaces it, and replies with no listener are lost.
 */
package com.baidu.push;

import com.sylato.bean.TelravioDeviceLogBean;
import com.sylato.bean.TelravioUserBean;

/**
 * Holds the screen registered for lock user and log replies and hands each reply from the device layer to it.
 */
public class GetTelravioLogCallback_Manager implements GetTelravioLogbackInterface {
	private static GetTelravioLogCallback_Manager instance;
	private volatile GetTelravioLogbackInterface mCallback;

	public static synchronized GetTelravioLogCallback_Manager getInstance() {
		if (instance == null) {
			instance = new GetTelravioLogCallback_Manager();
		}
		return instance;
	}

	public void setmCallback(GetTelravioLogbackInterface callback) {
		mCallback = callback;
	}

	@Override
	public void addTelravioUser(boolean finished) {
		GetTelravioLogbackInterface l = mCallback;
		if (l != null) {
			l.addTelravioUser(finished);
		}
	}

	@Override
	public void delTelravioUser(boolean finished) {
		GetTelravioLogbackInterface l = mCallback;
		if (l != null) {
			l.delTelravioUser(finished);
		}
	}

	@Override
	public void getTelravioUserList(TelravioUserBean bean, boolean finished) {
		// finished is passed through as given; this relay does not gather list entries itself.
		GetTelravioLogbackInterface l = mCallback;
		if (l != null) {
			l.getTelravioUserList(bean, finished);
		}
	}

	@Override
	public void GetLoginBeancallback(TelravioDeviceLogBean loginBean, boolean isAllGet) {
		GetTelravioLogbackInterface l = mCallback;
		if (l != null) {
			l.GetLoginBeancallback(loginBean, isAllGet);
		}
	}

	@Override
	public void getAllTelravioLog(byte[] data, boolean isAllData) {
		// The byte array is handed on by reference, not copied.
		GetTelravioLogbackInterface l = mCallback;
		if (l != null) {
			l.getAllTelravioLog(data, isAllData);
		}
	}
}
