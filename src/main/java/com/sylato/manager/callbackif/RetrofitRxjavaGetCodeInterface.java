/*
 * Single-method listener that receives the outcome as a success flag.
 */
package com.sylato.manager.callbackif;

/**
 * Told by RetrofitRxJavaNetWorkUtils the result of the app code request.
 */
public interface RetrofitRxjavaGetCodeInterface {
	void getCodeCallback(boolean isSuccess);
}
