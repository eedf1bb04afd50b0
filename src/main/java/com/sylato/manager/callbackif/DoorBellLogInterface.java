/*
 * Listener for log replies; each call carries one DoorBellLog entry with a success flag and an
 * isEnd flag.
 */
package com.sylato.manager.callbackif;

import com.sylato.bean.DoorBellLog;

/**
 * Replies about doorbell and lock log that the device layer hands to a screen through DoorBellLogCallBack.
 */
public interface DoorBellLogInterface {
	void getDoorBellLog(boolean isSuccess, boolean isEnd, DoorBellLog dbLog);
	/**
	 * Same shape as getDoorBellLog, but for finger lock entries.
	 */
	void getFingerLockLogs(boolean isSuccess, boolean isEnd, DoorBellLog fingerLockLog);
}
