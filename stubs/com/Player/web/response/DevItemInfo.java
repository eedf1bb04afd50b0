package com.Player.web.response;

/*
 * Stand-in for the Player SDK device list item. node_type 0 is a folder/DVR, 1 a camera (channel);
 * conn_params is the connection string ("DevId=...,DevIp=...,DevChNo=...", see ConnectInfo).
 */
public class DevItemInfo {
	public String node_id;
	public String node_name;
	public String parent_node_id;
	public int node_type;
	public int id_type;
	public int vendor_id;
	public int conn_mode;
	public String dev_id;
	public String conn_params;
	public int dev_state;
}
