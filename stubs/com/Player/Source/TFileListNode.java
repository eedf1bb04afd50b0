package com.Player.Source;

/*
 * Stand-in for the Player SDK struct TFileListNode: one node of the device tree (a folder or DVR,
 * or a camera/channel under it).
 */
public class TFileListNode implements java.io.Serializable {
	public String dwNodeId = "";
	public String dwParentNodeId = "";
	public String sNodeName = "";
	public String sDevId = "";
	public int iNodeType;
	public int id_type;
	public int usVendorId;
	public int iConnMode;
	public int ucDevState;
}
