/*
 * Listener for NVR user replies; the list arrives as one NvrUser per call, while add, delete and
 * edit report success.
 */
package com.sylato.manager.callbackif;

import com.sylato.bean.NvrUser;

/**
 * Replies about NVR user that the device layer hands to a screen through NvrUser_Manager.
 */
public interface NvrUserManagerInterface {
	void getNvrUserList(boolean isSuccess, NvrUser nvrUser);
	void addNvrUser(boolean isAddSuccess);
	void delNvrUser(boolean isDeSuccess);
	void editNvrUser(boolean isDeSuccess);
}
