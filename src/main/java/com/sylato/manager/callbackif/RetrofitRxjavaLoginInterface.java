/*
 * Single-method listener that receives the outcome as a single boolean.
 */
package com.sylato.manager.callbackif;

/**
 * Told by RetrofitRxJavaNetWorkUtils the result of the account login.
 */
public interface RetrofitRxjavaLoginInterface {
	void loginCalback(boolean result);
}
