/*
 * Listener for music replies from a device: catalogue lists, search, downloads, collections, play
 * status and control, history and last-time lists, favourites, and Bluetooth playback. List
 * replies arrive as raw byte arrays with an ifEnd flag, while structured replies use
 * DeviceMusicInfo or the Bluetooth beans.
 */
package com.sylato.manager.callbackif;

import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceBlueToothSystemInfo;
import com.sylato.bean.DeviceMusicInfo;

/**
 * Replies about music that the device layer hands to a screen through XiMaLaYaMusicCallback.
 */
public interface XiMaLaYaMusicInterface {
	/**
	 * The bytes are handed over undecoded, so the implementer must parse them.
	 */
	void getSongListCallback(boolean isSuccess, boolean ifEnd, byte[] categoryMusicBytes);
	void searchMusicCallback(boolean isSuccess, boolean ifEnd, byte[] categoryMusicBytes);
	void getMusicCategoryListCallback(boolean isSuccess, boolean ifEnd, byte[] categoryByte);
	void getCategoryRecommendCallback(boolean isSuccess, boolean ifEnd, byte[] categoryStrByte);
	void getMusicTagCallback(boolean isSuccess, boolean ifEnd, byte[] categoryStrByte);
	void getMusicAlbumListCallback(boolean isSuccess, boolean ifEnd, byte[] categoryStrByte);
	void getAlbumVoiceFileListCallback(boolean isSuccess, boolean ifEnd, byte[] categoryStrByte);
	void getCollectionMusicCallback(boolean isSuccess, boolean ifEnd, DeviceMusicInfo deviceMusicInfo);
	void downLoadXMLYMusicCallback(boolean isSuccess);
	void delDownLoadMusicCallback(boolean isSuccess);
	void getDownLoadMusicListCallback(boolean isSuccess, boolean ifEnd, byte[] bytes);
	void getDownLoadMusicStatusCallback(boolean isSuccess, boolean ifEnd, byte[] bytes);
	/**
	 * This method is overloaded with the next one: one form gives only playState, the other a full
	 * DeviceMusicInfo. Implementers must provide both.
	 */
	void getCurrentMusicPlayStatusCallback(int playState);
	void getCurrentMusicPlayStatusCallback(DeviceMusicInfo deviceMusicInfo);
	void controlMusicPlayStatusCallback(boolean isSuccess);
	void playXMLYAlbumCallback(boolean isSuccess);
	void setMusicPlayModeCallback(boolean isSuccess);
	void controlMusicPlayStatusWithTimeCallback(boolean isSuccess);
	/**
	 * The argument order differs from the other list replies: here the info comes before ifEnd.
	 */
	void getHistoryPlayListCallback(boolean isSuccess, DeviceMusicInfo deviceMusicInfo, boolean ifEnd);
	void getLastTimePlayListCallback(boolean isSuccess, boolean ifEnd, DeviceMusicInfo deviceMusicInfo);
	void delLastTimePlayListCallback(boolean isSuccess);
	void addFavoriteTrackCallback(boolean isSuccess);
	void delFavoriteTrackCallback(boolean isSuccess);
	/**
	 * This is the only method with an empty default body; every other method must be implemented.
	 */
	default void delHistoryMusicCallback(boolean isSuccess) {
	}
	void playHistoryMusicCallback(boolean isSuccess);
	/**
	 * Bluetooth playback replies use DeviceBlueToothMusicInfo and DeviceBlueToothSystemInfo rather
	 * than DeviceMusicInfo.
	 */
	void getCurBtPlayMusicStatusCallback(boolean isSuccess, DeviceBlueToothMusicInfo deviceMusicInfo);
	void setBtPlayInputModeCallback(boolean isSuccess);
	void setBtPlayProgressCallback(boolean isSuccess);
	void setBtPlayVoiceCallback(boolean isSuccess);
	void controlBtPlayModeCallback(boolean isSuccess);
	void getBtPlaySystemStatusCallback(boolean isSuccess, DeviceBlueToothSystemInfo deviceMusicSystemInfo);
	void selectBtPlayFileCallback(boolean isSuccess);
	void setBtPlayModeCallback(boolean isSuccess);
	/**
	 * Like the catalogue lists, these replies return raw bytes with an ifEnd flag.
	 */
	void getBlueToothMusicListCallback(boolean isSuccess, boolean ifEnd, byte[] bytes);
	void getMusicListCallback(boolean isSuccess, boolean ifEnd, byte[] bytes);
}
