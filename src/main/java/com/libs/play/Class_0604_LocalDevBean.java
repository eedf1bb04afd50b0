/*
 * Immutable snapshot of one search result: the constructor copies five fields of a TSearchDev plus
 * the already-added flag, and the getters only read them.
 */
package com.libs.play;

import com.Player.Source.TSearchDev;

/**
 * A device found by the LAN search; add is true when the device is already in the device list.
 */
public class Class_0604_LocalDevBean {
	private final String sDevId;
	private final String sIpaddr_1;
	private final String sDevModel;
	private final int usChNum;
	private final int iDevPort;
	private final boolean add;

	/**
	 * dev must not be null; the search skips null entries before it calls this constructor.
	 */
	public Class_0604_LocalDevBean(TSearchDev dev, boolean add) {
		sDevId = dev.sDevId;
		sIpaddr_1 = dev.sIpaddr_1;
		sDevModel = dev.sDevModel;
		usChNum = dev.usChNum;
		iDevPort = dev.iDevPort;
		this.add = add;
	}

	public String getsDevId() {
		return sDevId;
	}

	public String getsIpaddr_1() {
		return sIpaddr_1;
	}

	public String getsDevModel() {
		return sDevModel;
	}

	public int getUsChNum() {
		return usChNum;
	}

	public int getiDevPort() {
		return iDevPort;
	}

	public boolean isAdd() {
		return add;
	}
}
