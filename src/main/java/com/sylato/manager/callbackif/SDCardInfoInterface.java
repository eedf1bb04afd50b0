/*
 * Single-method listener that receives, per uid, SD card sizes, record settings, and plug and card
 * state.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about SD card that the device layer hands to a screen through SDCardInfoCallBck_Manager.
 */
public interface SDCardInfoInterface {
	void getSDCardInfo(String uid, int TotalSize, int FreeSize, int Record, int RecordTime, int RecordLevel, int SDPlugState, int SDState);
}
