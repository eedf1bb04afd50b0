/*
 * Single-method listener that receives a finger registration reply as an int type.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about finger registration that the device layer hands to a screen through RegistFingerLockUserIDCallback.
 */
public interface RegistFingerLockIDInterface {
	void registType(int type);
}
