/*
 * Single-method listener; the outcome arrives as an int result, not a boolean.
 */
package com.sylato.manager.callbackif;

/**
 * Told by RetrofitRxJavaNetWorkUtils the result of the token request.
 */
public interface RetrofitRxjavaGetTokenInterface {
	void getTokenCallback(int result);
}
