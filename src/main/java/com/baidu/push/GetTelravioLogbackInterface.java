/*
 * Screens implement this, and so does GetTelravioLogCallback_Manager. The manager passes the
 * finished, isAllGet and isAllData flags through without interpreting them.
 */
package com.baidu.push;

import com.sylato.bean.TelravioDeviceLogBean;
import com.sylato.bean.TelravioUserBean;

/**
 * Replies about lock user and log that the device layer hands to a screen through GetTelravioLogCallback_Manager.
 */
public interface GetTelravioLogbackInterface {
	void addTelravioUser(boolean finished);
	void delTelravioUser(boolean finished);
	void getTelravioUserList(TelravioUserBean bean, boolean finished);
	void GetLoginBeancallback(TelravioDeviceLogBean loginBean, boolean isAllGet);
	void getAllTelravioLog(byte[] data, boolean isAllData);
}
