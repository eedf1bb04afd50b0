/*
 * Single-method listener that receives a user change reply as an int type.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about user change that the device layer hands to a screen through Push_UserInfoChangeCallback_Manager.
 */
public interface Push_UserInofChangeInterface {
	void push_UserInofChange(int type);
}
