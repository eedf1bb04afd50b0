/*
 * Single-method listener that receives the outcome as a success flag.
 */
package com.sylato.manager.callbackif;

/**
 * Told by RetrofitRxJavaNetWorkUtils the result of account registration and deletion.
 */
public interface RetrofitRxjavaRegisterInterface {
	void registeredCalback(boolean isSuccess);
}
