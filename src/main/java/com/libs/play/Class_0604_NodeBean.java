/*
 * Mutable request record for the node add and modify calls. create copies an existing PlayNode for
 * a modify. The two createAddNodeBean methods fill in a new P2P or IP device through set.
 * DeviceModule reads the public fields directly.
 */
package com.libs.play;

/**
 * The fields of a device node sent to the cloud when a node is added or modified.
 */
public class Class_0604_NodeBean {
	/**
	 * Stays empty for an add; create fills it in for a modify.
	 */
	public String node_id = "";
	public String node_name;
	public int node_type = Class_0604_PlayNode.NODE_TYPE_DVR;
	public int id_type;
	public int vendor_id;
	public int conn_mode;
	/**
	 * umid and ip start empty, so whichever one a P2P or IP add does not set is sent as an empty
	 * string rather than null.
	 */
	public String umid = "";
	public String ip = "";
	public int port;
	public String dev_user;
	public String dev_pwd;
	public int channels;
	public int ch_no;
	public int stream_type;

	/** Copies an existing node, for a modify request. */
	public void create(Class_0604_PlayNode playNode) {
		node_id = playNode.getNodeId();
		node_name = playNode.getName();
		node_type = playNode.node.iNodeType;
		id_type = playNode.node.id_type;
		vendor_id = playNode.node.usVendorId;
		conn_mode = playNode.getConnMode();
		umid = playNode.getUmid();
		ip = playNode.getIp();
		port = playNode.getPort();
		dev_user = playNode.getDev_user();
		dev_pwd = playNode.getDev_passaword();
		channels = playNode.getDev_ch_num();
		ch_no = playNode.getDev_ch_no();
		stream_type = playNode.getDev_stream_no();
	}

	public void setNode_name(String name) {
		node_name = name;
	}

	/** A new device reached by its id; channelNum is its channel count. */
	public void createAddNodeBeanP2P(String name, String user, String pwd, String umid, int channelNum, int chCount, int streamType) {
		set(name, user, pwd, chCount, streamType);
		this.umid = umid;
		conn_mode = Class_0604_PlayNode.CONN_MODE_P2P;
	}

	/** A new device reached by address. */
	public void createAddNodeBeanIP(String name, String user, String pwd, int channelNum, int chCount, int streamType, String ip, int port) {
		set(name, user, pwd, chCount, streamType);
		this.ip = ip;
		this.port = port;
		conn_mode = Class_0604_PlayNode.CONN_MODE_IP;
	}

	/**
	 * Shared by both add builders. Fields it does not touch, such as id_type, vendor_id and ch_no,
	 * keep their defaults.
	 */
	private void set(String name, String user, String pwd, int chCount, int streamType) {
		node_name = name;
		dev_user = user;
		dev_pwd = pwd;
		channels = chCount;
		stream_type = streamType;
	}
}
