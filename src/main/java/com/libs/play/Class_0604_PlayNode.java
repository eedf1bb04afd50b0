/*
 * Holds one device tree node: the player library's TFileListNode plus the connection fields (umid,
 * address, port, user, password, channel, stream) and a cached connection string. Nodes come from
 * CreateData, for devices the app already knows, or from ChangeData, for the cloud's list.
 * Class_0604_CommonData.GetChildrenRoute then links channels to their DVR by setting route,
 * parentIsDvr and dev_ch_num. The user, password and stream setters rebuild connParams at once.
 * Writing the public fields directly leaves connParams stale until resetConnParams is called.
 */
package com.libs.play;

import android.text.TextUtils;

import com.Player.Source.TFileListNode;
import com.Player.web.request.ConnectInfo;
import com.Player.web.response.DevItemInfo;

import java.io.Serializable;

/**
 * One node of the device tree: a DVR (node type 0, its channels below it) or a camera (node type
 * 1, a DVR channel or a single IPC). The connection string (see ConnectInfo) is what the player and
 * the device commands are given.
 */
public class Class_0604_PlayNode implements Serializable {
	public static final int NODE_TYPE_DVR = 0;
	public static final int NODE_TYPE_CAMERA = 1;
	/** Connection modes: 0 by address, 2 by device id (cloud/P2P). */
	public static final int CONN_MODE_IP = 0;
	public static final int CONN_MODE_P2P = 2;

	/**
	 * Created with the node, so getNode and the getters never see null; the factories fill its
	 * fields.
	 */
	public TFileListNode node = new TFileListNode();
	public String umid = "";
	public String ip = "";
	public int port;
	public String dev_user = "";
	public String dev_passaword = "";
	public int dev_ch_no;
	public int dev_ch_num;
	/**
	 * Stays 1 for nodes built by CreateData; ChangeData takes the stream from the cloud's
	 * connection string.
	 */
	public int dev_stream_no = 1;
	/**
	 * Starts as the umid; GetChildrenRoute replaces it for cameras under a DVR.
	 */
	private String route = "";
	/**
	 * Kept in step with the fields only by resetConnParams; ChangeData stores the cloud's text as
	 * given, or an empty string when it is null.
	 */
	private String connParams = "";

	/** List states: DVR rows expanded, one flag per list that shows them. */
	public boolean isExanble, isExanble2, isExanble3;
	/** Selection: 0 none, 1 selected channel, 2 DVR with all channels selected. */
	public int selectState, selectState3;
	/**
	 * Set only by GetChildrenRoute, for cameras whose parent id matches a DVR node.
	 */
	public boolean parentIsDvr;

	/**
	 * A node for a device known to the main app. devType 1 is a DVR/NVR, 2 a single camera;
	 * channel is the channel number (0-based).
	 */
	public static Class_0604_PlayNode CreateData(String umid, String user, String pwd, String name, int devType, int channel) {
		Class_0604_PlayNode playNode = new Class_0604_PlayNode();
		playNode.umid = umid;
		// Null credentials are stored as empty strings, so the getters and the connection string
		// never see null.
		playNode.dev_user = user == null ? "" : user;
		playNode.dev_passaword = pwd == null ? "" : pwd;
		playNode.dev_ch_no = channel;
		// A DVR's id is its umid alone and a camera's adds the channel: umid "X" with channel 3
		// gives "X_3" for devType 2 but "X" for devType 1.
		playNode.node.dwNodeId = umid + (devType == 1 ? "" : "_" + channel);
		playNode.node.sNodeName = name;
		playNode.node.sDevId = umid;
		playNode.node.iConnMode = CONN_MODE_P2P;
		playNode.node.iNodeType = devType == 1 ? NODE_TYPE_DVR : NODE_TYPE_CAMERA;
		// These nodes always connect by device id and start online (state 1).
		playNode.node.ucDevState = 1;
		playNode.route = umid;
		// Must run after the fields above are set, because it reads them into the connection
		// string.
		playNode.resetConnParams();
		return playNode;
	}

	/** A node from the cloud's device list. */
	public static Class_0604_PlayNode ChangeData(DevItemInfo item) {
		Class_0604_PlayNode playNode = new Class_0604_PlayNode();
		TFileListNode node = playNode.node;
		node.dwNodeId = item.node_id;
		node.dwParentNodeId = item.parent_node_id == null ? "" : item.parent_node_id;
		node.sNodeName = item.node_name;
		node.sDevId = item.dev_id;
		node.iNodeType = item.node_type;
		node.id_type = item.id_type;
		node.usVendorId = item.vendor_id;
		node.iConnMode = item.conn_mode;
		node.ucDevState = item.dev_state;
		ConnectInfo info = ConnectInfo.changetoConnectInfo(item.conn_params);
		// When the parsed string carries no DevId, the item's dev_id becomes the umid.
		playNode.umid = TextUtils.isEmpty(info.DevId) ? item.dev_id : info.DevId;
		playNode.ip = info.DevIp;
		playNode.port = info.DevPort;
		playNode.dev_user = info.DevUserName;
		playNode.dev_passaword = info.DevUserPwd;
		playNode.dev_ch_no = info.DevChNo;
		playNode.dev_stream_no = info.DevStreamNo;
		playNode.connParams = item.conn_params == null ? "" : item.conn_params;
		// connParams is not rebuilt here, so it keeps the cloud's exact text until a setter
		// changes a field.
		playNode.route = playNode.umid;
		return playNode;
	}

	/** Rebuilds the connection string from the fields, after one of them changed. */
	public void resetConnParams() {
		ConnectInfo info = new ConnectInfo();
		info.VendorId = node.usVendorId;
		info.DevId = umid;
		info.DevIp = ip;
		info.DevPort = port;
		info.DevUserName = dev_user;
		info.DevUserPwd = dev_passaword;
		info.DevChNo = dev_ch_no;
		info.DevStreamNo = dev_stream_no;
		// Replaces connParams as a whole; the vendor id is read from node, so usVendorId must be
		// set before this call.
		connParams = info.toString();
	}

	public boolean IsDvr() {
		return node.iNodeType == NODE_TYPE_DVR;
	}

	public boolean isDvr() {
		return IsDvr();
	}

	public boolean isCamera() {
		return node.iNodeType == NODE_TYPE_CAMERA;
	}

	public boolean isOnline() {
		// Only state 1 counts as online; every other value is offline.
		return node.ucDevState == 1;
	}

	public void setNode_type(int nodeType) {
		node.iNodeType = nodeType;
	}

	public TFileListNode getNode() {
		return node;
	}

	public String getNodeId() {
		return node.dwNodeId;
	}

	public String getParentId() {
		return node.dwParentNodeId;
	}

	public String getName() {
		return node.sNodeName;
	}

	public void setName(String name) {
		node.sNodeName = name;
	}

	public String getDevId() {
		return node.sDevId;
	}

	public int getConnMode() {
		return node.iConnMode;
	}

	public String getConnParams() {
		return connParams;
	}

	public String getUmid() {
		return umid;
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	public String getDev_user() {
		return dev_user;
	}

	public void setDev_user(String user) {
		dev_user = user;
		resetConnParams();
	}

	public String getDev_passaword() {
		return dev_passaword;
	}

	public void setDev_passaword(String pwd) {
		dev_passaword = pwd;
		resetConnParams();
	}

	public int getDev_ch_no() {
		return dev_ch_no;
	}

	public int getDev_ch_num() {
		return dev_ch_num;
	}

	/**
	 * Leaves connParams alone, since the channel count is not part of it.
	 */
	public void setDev_ch_num(int num) {
		dev_ch_num = num;
	}

	public int getDev_stream_no() {
		return dev_stream_no;
	}

	public void setDev_stream_no(int stream) {
		dev_stream_no = stream;
		resetConnParams();
	}

	/** Folder path of the node's pictures and records ("###" stands for a sub-folder). */
	public String getRoute() {
		return route;
	}

	/**
	 * Called by GetChildrenRoute for channels; connParams is unaffected.
	 */
	public void setRoute(String route) {
		this.route = route;
	}

	/** Number of channels, the count of child nodes that GetChildrenRoute found. */
	public int getChildrenCount() {
		return dev_ch_num;
	}
}
