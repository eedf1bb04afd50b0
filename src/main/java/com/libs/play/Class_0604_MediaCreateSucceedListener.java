/*
 * Callback pair that reports where a snapshot was written, or why saving it failed.
 */
package com.libs.play;

/** Result of saving a picture: its path, or a string resource id of the error. */
public interface Class_0604_MediaCreateSucceedListener {
	void onSucceed(String path);

	void onFail(Integer errcode);
}
