/*
 * Single-method listener that receives the outcome as a success flag.
 */
package com.sylato.manager.callbackif;

/**
 * Told by RetrofitRxJavaNetWorkUtils the result of the password change.
 */
public interface RetrofitRxjavaChangeUserPwdInterface {
	void changeUserPwdCallback(boolean isSuccess);
}
