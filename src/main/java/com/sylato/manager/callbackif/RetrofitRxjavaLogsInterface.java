/*
 * Listener for log replies: log lists for all devices, for one day or for unread entries, plus
 * unread counts, the mark-all-read result and share logs. The count methods have empty default
 * bodies, so implementers may skip them.
 */
package com.sylato.manager.callbackif;

import com.sylato.bean.DoorBellLog;
import com.sylato.bean.ShareDevice;
import java.util.List;

/**
 * Told by RetrofitRxJavaNetWorkUtils the result of device logs.
 */
public interface RetrofitRxjavaLogsInterface {
	void getDeviceLogs(List<DoorBellLog> logs);
	void getSingleDeviceOneDayAllLogs(List<DoorBellLog> logs);
	void getSingleDeviceNotReadLogs(List<DoorBellLog> logs);
	default void getAllDevicesNotReadLogs(int count) {
	}
	default void getSingleDeviceNotReadLogsCount(String uid, int count) {
	}
	default void getNewSingleDeviceNotReadLogsCountStatus(boolean status) {
	}
	void setAllDeviceLogsHasAllReadCallback(boolean isSuccess);
	void sharelogList(List<ShareDevice> shareList);
	void callBack();
}
