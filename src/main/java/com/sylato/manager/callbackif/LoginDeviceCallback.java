/*
 * Listener for device password replies: setting a new security password, charmPassword, and
 * resetting or checking the private mode password.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about device password that the device layer hands to a screen through LoginDeviceCallback_Manager.
 */
public interface LoginDeviceCallback {
	void CallBack_SetNewSecurityPassword(String str, boolean b);
	void charmPassword(String uid, boolean b);
	void resetPrivateModePassword(String uid, boolean wSmartRet);
	void checkPrivateModePassword(String paramString, int paramInt, boolean paramBoolean);
}
