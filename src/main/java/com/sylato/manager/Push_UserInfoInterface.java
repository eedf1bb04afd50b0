/*
 * A listener implements both methods; the admin reply carries the old UUID first, then the new
 * one.
 */
package com.sylato.manager;

/**
 * Replies about user registration that the device layer hands to a screen through PushCallback_Manager.
 */
public interface Push_UserInfoInterface {
	void push_guest_registerUser(boolean isSuccess);
	void push_admin_registerUser(String oldAdminUUID, String newAdminUUID);
}
