/*
 * Public fields named exactly as the answer's keys, with no methods; the strings start null and
 * the numbers 0 until a caller or parser fills them.
 */
package com.rensatra.app.json;

/**
 * A device's hardware and software facts. Cloud_State and Cloud_Fail index the screen's cloud
 * status texts.
 */
public class Class_0604_DevHardInfo {
	public String Dev_Name;
	public String Dev_Model;
	public String Dev_Serial;
	public String P2p_Serial;
	public String SYS_Version;
	public String Extern_Version;
	public String Publish_Date;
	public String P2P_Version;
	public int Cloud_State;
	public int Cloud_Fail;
	public int Channel_Num;
	public int HDChannel_num;
}
