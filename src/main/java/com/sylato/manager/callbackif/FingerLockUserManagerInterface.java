/*
 * Listener for finger lock user replies: open, list, delete, edit and add each report a success
 * flag.
 */
package com.sylato.manager.callbackif;

import com.sylato.bean.FingerLockBean;

/**
 * Replies about finger lock user that the device layer hands to a screen through FingerLockUserManagerCallback.
 */
public interface FingerLockUserManagerInterface {
	void openLockCallback(boolean success);
	void getFingerLockUsersList(boolean b, FingerLockBean fingerLockUser);
	void delFingerLockUser(boolean isSuccess);
	void editFingerLockUser(boolean isSuccess);
	/**
	 * Unlike the other replies, this one carries a resultCode alongside the success flag.
	 */
	void addFingerLockUser(boolean success, int resultCode);
}
