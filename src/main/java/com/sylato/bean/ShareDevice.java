/*
 * Public fields set straight from the server's list. The three longs are epoch milliseconds, so
 * dividing by 1000 gives seconds.
 */
package com.sylato.bean;

/**
 * A device shared between accounts, as the account server lists it: the device (mDevUID, its
 * name, account and password), the other user (id, phone), share ids, state, type and times
 * (epoch ms; sharetime is its day text).
 */
public class ShareDevice {
	public int id;
	public int cid;
	public int userid;
	public int shareid;
	public String mDevUID = "";
	public String cname = "";
	public String caccount = "";
	public String cpasswd = "";
	public String uphone = "";
	public int type;
	public int share;
	public int flag;
	public int restatus;
	public long create_time;
	public long updatetime;
	public long lastlogintime;
	public String sharetime = "";
}
