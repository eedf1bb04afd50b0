/*
 * Carries one LAN search result as public fields, filled once by the constructor in the order of
 * its parameters: identity, login name, network adapter settings, channel count, port and model.
 * Nothing here checks or converts the values.
 */
package com.libs.play;

/**
 * A device found by the LAN search during set-up.
 */
public class Class_0604_SearchDeviceBean {
	public int dwVendorId;
	public String sDevName;
	public String sDevId;
	public String sDevUserName;
	/**
	 * bIfSetPwd and bIfEnableDhcp are int flags, kept exactly as the search reports them.
	 */
	public int bIfSetPwd;
	public int bIfEnableDhcp;
	public String sAdapterName;
	public String sAdapterMac;
	public String sIpaddr;
	public String sNetmask;
	public String sGateway;
	public int usChNum;
	public int iDevPort;
	public String sDevModel;

	public Class_0604_SearchDeviceBean(int dwVendorId, String sDevName, String sDevId, String sDevUserName, int bIfSetPwd,
			int bIfEnableDhcp, String sAdapterName, String sAdapterMac, String sIpaddr, String sNetmask, String sGateway, int usChNum,
			int iDevPort, String sDevModel) {
		this.dwVendorId = dwVendorId;
		this.sDevName = sDevName;
		this.sDevId = sDevId;
		this.sDevUserName = sDevUserName;
		this.bIfSetPwd = bIfSetPwd;
		this.bIfEnableDhcp = bIfEnableDhcp;
		this.sAdapterName = sAdapterName;
		this.sAdapterMac = sAdapterMac;
		this.sIpaddr = sIpaddr;
		this.sNetmask = sNetmask;
		this.sGateway = sGateway;
		this.usChNum = usChNum;
		this.iDevPort = iDevPort;
		this.sDevModel = sDevModel;
	}
}
