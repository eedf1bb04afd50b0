package com.Player.Source;

import com.Player.web.request.ConnectInfo;

/*
 * Stand-in for the Player SDK struct TDevNodeInfor: the connection fields of one device node.
 */
public class TDevNodeInfor implements java.io.Serializable {
	public String pDevId = "";
	public String pAddress = "";
	public int devport;
	public String pDevUser = "";
	public String pDevPwd = "";
	public int iChNo;
	public int streamtype;
	public int iConnMode;
	public int iVendorId;

	/** Reads a node's connection string (see ConnectInfo) into the struct. */
	public static TDevNodeInfor changeToTDevNodeInfor(String connParams, int iConnMode) {
		ConnectInfo info = ConnectInfo.changetoConnectInfo(connParams);
		TDevNodeInfor node = new TDevNodeInfor();
		node.pDevId = info.DevId;
		node.pAddress = info.DevIp;
		node.devport = info.DevPort;
		node.pDevUser = info.DevUserName;
		node.pDevPwd = info.DevUserPwd;
		node.iChNo = info.DevChNo;
		node.streamtype = info.DevStreamNo;
		node.iConnMode = iConnMode;
		node.iVendorId = info.VendorId;
		return node;
	}

	@Override
	public String toString() {
		return "TDevNodeInfor [pDevId=" + pDevId + ", pAddress=" + pAddress + ", devport=" + devport
				+ ", pDevUser=" + pDevUser + ", iChNo=" + iChNo + ", streamtype=" + streamtype + "]";
	}
}
