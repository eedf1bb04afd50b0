/*
 * Routes music replies from the device layer, both list data and command results, to one
 * XiMaLaYaMusicInterface. Every method takes the same path: it reads the volatile listener field
 * once, returns if it is null, and otherwise calls the same-named method with identical arguments
 * in the same order. The class stores nothing else, so byte arrays and info objects are neither
 * copied nor joined across calls. A reply that arrives before setCallback is called is lost.
 */
package com.sylato.manager;

import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceBlueToothSystemInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.manager.callbackif.XiMaLaYaMusicInterface;

/**
 * Holds the screen registered for music replies and hands each reply from the device layer to it.
 */
public class XiMaLaYaMusicCallback implements XiMaLaYaMusicInterface {
	/**
	 * Created once on the first getInstance call; every caller then shares its single listener
	 * slot.
	 */
	private static XiMaLaYaMusicCallback instance;
	/**
	 * volatile, because no lock guards this field between setCallback and the reply methods.
	 */
	private volatile XiMaLaYaMusicInterface mCallback;

	public static synchronized XiMaLaYaMusicCallback getInstance() {
		if (instance == null) {
			instance = new XiMaLaYaMusicCallback();
		}
		return instance;
	}

	/**
	 * Replaces any earlier listener, which then gets no more replies; passing null turns delivery
	 * off.
	 */
	public void setCallback(XiMaLaYaMusicInterface callback) {
		mCallback = callback;
	}

	@Override
	public void getSongListCallback(boolean isSuccess, boolean ifEnd, byte[] categoryMusicBytes) {
		// The array reference goes straight to the listener, so changes either side makes to it
		// are seen by the other.
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.getSongListCallback(isSuccess, ifEnd, categoryMusicBytes);
		}
	}

	@Override
	public void searchMusicCallback(boolean isSuccess, boolean ifEnd, byte[] categoryMusicBytes) {
		// This class keeps no state between calls, so whatever ifEnd signals must be handled by
		// the listener.
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.searchMusicCallback(isSuccess, ifEnd, categoryMusicBytes);
		}
	}

	@Override
	public void getMusicCategoryListCallback(boolean isSuccess, boolean ifEnd, byte[] categoryByte) {
		// With no listener set, this call's bytes are discarded, and later calls do not recover
		// them.
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.getMusicCategoryListCallback(isSuccess, ifEnd, categoryByte);
		}
	}

	@Override
	public void getCategoryRecommendCallback(boolean isSuccess, boolean ifEnd, byte[] categoryStrByte) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.getCategoryRecommendCallback(isSuccess, ifEnd, categoryStrByte);
		}
	}

	@Override
	public void getMusicTagCallback(boolean isSuccess, boolean ifEnd, byte[] categoryStrByte) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.getMusicTagCallback(isSuccess, ifEnd, categoryStrByte);
		}
	}

	@Override
	public void getMusicAlbumListCallback(boolean isSuccess, boolean ifEnd, byte[] categoryStrByte) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.getMusicAlbumListCallback(isSuccess, ifEnd, categoryStrByte);
		}
	}

	@Override
	public void getAlbumVoiceFileListCallback(boolean isSuccess, boolean ifEnd, byte[] categoryStrByte) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.getAlbumVoiceFileListCallback(isSuccess, ifEnd, categoryStrByte);
		}
	}

	@Override
	public void getCollectionMusicCallback(boolean isSuccess, boolean ifEnd, DeviceMusicInfo deviceMusicInfo) {
		// Takes a DeviceMusicInfo instead of bytes; the object is handed on by reference.
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.getCollectionMusicCallback(isSuccess, ifEnd, deviceMusicInfo);
		}
	}

	@Override
	public void downLoadXMLYMusicCallback(boolean isSuccess) {
		// Result-only replies like this carry just a flag, so the listener must know which request
		// it answers.
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.downLoadXMLYMusicCallback(isSuccess);
		}
	}

	@Override
	public void delDownLoadMusicCallback(boolean isSuccess) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.delDownLoadMusicCallback(isSuccess);
		}
	}

	@Override
	public void getDownLoadMusicListCallback(boolean isSuccess, boolean ifEnd, byte[] bytes) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.getDownLoadMusicListCallback(isSuccess, ifEnd, bytes);
		}
	}

	@Override
	public void getDownLoadMusicStatusCallback(boolean isSuccess, boolean ifEnd, byte[] bytes) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.getDownLoadMusicStatusCallback(isSuccess, ifEnd, bytes);
		}
	}

	@Override
	public void getCurrentMusicPlayStatusCallback(int playState) {
		// One of two overloads with this name. This one carries only an int state, and Java picks
		// between them by argument type at the call site.
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.getCurrentMusicPlayStatusCallback(playState);
		}
	}

	@Override
	public void getCurrentMusicPlayStatusCallback(DeviceMusicInfo deviceMusicInfo) {
		// Overload taking a DeviceMusicInfo. Since the other overload takes a primitive int, a
		// null argument can only reach this one.
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.getCurrentMusicPlayStatusCallback(deviceMusicInfo);
		}
	}

	@Override
	public void controlMusicPlayStatusCallback(boolean isSuccess) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.controlMusicPlayStatusCallback(isSuccess);
		}
	}

	/**
	 * Like every flag-only forwarder, this returns at once when no listener is set; nothing is
	 * logged.
	 */
	@Override
	public void playXMLYAlbumCallback(boolean isSuccess) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.playXMLYAlbumCallback(isSuccess);
		}
	}

	@Override
	public void setMusicPlayModeCallback(boolean isSuccess) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.setMusicPlayModeCallback(isSuccess);
		}
	}

	@Override
	public void controlMusicPlayStatusWithTimeCallback(boolean isSuccess) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.controlMusicPlayStatusWithTimeCallback(isSuccess);
		}
	}

	@Override
	public void getHistoryPlayListCallback(boolean isSuccess, DeviceMusicInfo deviceMusicInfo, boolean ifEnd) {
		// The argument order here is isSuccess, deviceMusicInfo, ifEnd, unlike
		// getLastTimePlayListCallback below, so take care when editing arguments by position.
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.getHistoryPlayListCallback(isSuccess, deviceMusicInfo, ifEnd);
		}
	}

	@Override
	public void getLastTimePlayListCallback(boolean isSuccess, boolean ifEnd, DeviceMusicInfo deviceMusicInfo) {
		// Here ifEnd comes before deviceMusicInfo; both are forwarded in the order received.
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.getLastTimePlayListCallback(isSuccess, ifEnd, deviceMusicInfo);
		}
	}

	@Override
	public void delLastTimePlayListCallback(boolean isSuccess) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.delLastTimePlayListCallback(isSuccess);
		}
	}

	@Override
	public void addFavoriteTrackCallback(boolean isSuccess) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.addFavoriteTrackCallback(isSuccess);
		}
	}

	@Override
	public void delFavoriteTrackCallback(boolean isSuccess) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.delFavoriteTrackCallback(isSuccess);
		}
	}

	@Override
	public void delHistoryMusicCallback(boolean isSuccess) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.delHistoryMusicCallback(isSuccess);
		}
	}

	@Override
	public void playHistoryMusicCallback(boolean isSuccess) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.playHistoryMusicCallback(isSuccess);
		}
	}

	@Override
	public void getCurBtPlayMusicStatusCallback(boolean isSuccess, DeviceBlueToothMusicInfo deviceMusicInfo) {
		// The DeviceBlueToothMusicInfo is handed on as the same reference, whatever isSuccess
		// says.
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.getCurBtPlayMusicStatusCallback(isSuccess, deviceMusicInfo);
		}
	}

	@Override
	public void setBtPlayInputModeCallback(boolean isSuccess) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.setBtPlayInputModeCallback(isSuccess);
		}
	}

	@Override
	public void setBtPlayProgressCallback(boolean isSuccess) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.setBtPlayProgressCallback(isSuccess);
		}
	}

	@Override
	public void setBtPlayVoiceCallback(boolean isSuccess) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.setBtPlayVoiceCallback(isSuccess);
		}
	}

	@Override
	public void controlBtPlayModeCallback(boolean isSuccess) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.controlBtPlayModeCallback(isSuccess);
		}
	}

	@Override
	public void getBtPlaySystemStatusCallback(boolean isSuccess, DeviceBlueToothSystemInfo deviceMusicSystemInfo) {
		// deviceMusicSystemInfo is forwarded even when isSuccess is false; no null or success
		// check is made on it.
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.getBtPlaySystemStatusCallback(isSuccess, deviceMusicSystemInfo);
		}
	}

	@Override
	public void selectBtPlayFileCallback(boolean isSuccess) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.selectBtPlayFileCallback(isSuccess);
		}
	}

	@Override
	public void setBtPlayModeCallback(boolean isSuccess) {
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.setBtPlayModeCallback(isSuccess);
		}
	}

	@Override
	public void getBlueToothMusicListCallback(boolean isSuccess, boolean ifEnd, byte[] bytes) {
		// Like the other byte-array replies, the array is not copied or parsed here.
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.getBlueToothMusicListCallback(isSuccess, ifEnd, bytes);
		}
	}

	@Override
	public void getMusicListCallback(boolean isSuccess, boolean ifEnd, byte[] bytes) {
		// A new abstract method added to XiMaLaYaMusicInterface needs a matching forwarder in this
		// class, since the class must implement every one.
		XiMaLaYaMusicInterface l = mCallback;
		if (l != null) {
			l.getMusicListCallback(isSuccess, ifEnd, bytes);
		}
	}
}
