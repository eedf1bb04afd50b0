/*
 * Single-method listener; implementers receive one boolean for each network check.
 */
package com.sylato.manager.callbackif;

/**
 * Told by NetworkUtil.checkNet whether the internet can be reached.
 */
public interface CheckNetInterface {
	void checkNetcallback(boolean isNetOk);
}
