/*
 * Listener for push status; attentionVelbevoWechatCallback has an empty default body.
 */
package com.sylato.manager.callbackif;

/**
 * Told by RetrofitRxJavaNetWorkUtils the result of WeChat push.
 */
public interface RetrofitRxjavaWechatPushInterface {
	void getWechatPushStatusCallback(boolean isEnabled);
	default void attentionVelbevoWechatCallback(boolean isSuccess) {
	}
}
