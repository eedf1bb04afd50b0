/*
 * One process-wide instance collects access points across device replies and forwards the growing
 * list to a single registered callback.
 */
package com.msg.messageManager;

import com.msg.messageManagerInterface.WifiCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the access points a device reports and hands the list to the registered screen. The
 * screen copies the list and then calls clearWifiList, so the next scan starts empty.
 */
public class WifiApCallbackManager implements WifiCallBackInterface {
	private static WifiApCallbackManager instance;
	/**
	 * Copied into a local before each delivery, so a concurrent setmCallback cannot clear it
	 * between the check and the call.
	 */
	private volatile WifiCallBackInterface mCallback;
	private final List<AVIOCTRLDEFs.SWifiAp> mWifiList = new ArrayList<>();

	/**
	 * Synchronized lazy creation, so two threads never build separate instances.
	 */
	public static synchronized WifiApCallbackManager getInstance() {
		if (instance == null) {
			instance = new WifiApCallbackManager();
		}
		return instance;
	}

	public void setmCallback(WifiCallBackInterface callback) {
		mCallback = callback;
	}

	public synchronized void clearWifiList() {
		mWifiList.clear();
	}

	/** Adds the access points of one device reply and hands everything collected so far on. */
	@Override
	public synchronized void getSWifiApCallback(List<AVIOCTRLDEFs.SWifiAp> swifiList) {
		if (swifiList != null) {
			mWifiList.addAll(swifiList);
		}
		WifiCallBackInterface l = mCallback;
		if (l != null) {
			// Passes the internal list itself, not a copy, while holding this object's lock. The
			// receiver sees later additions and clearing.
			l.getSWifiApCallback(mWifiList);
		}
	}
}
