/*
 * Every device command goes through open, which reuses Newstreamparser when connParams equals the
 * connected string and otherwise disconnects before opening a new session. Most commands
 * disconnect again when they finish, while CallCustomFuncExExHaveConnect and CameraGetDevInfo
 * leave the session open. The LAN search uses a separate searcher, created on the first
 * StartSearchDev.
 */
package com.Player.Core;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.DevInfo;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TSearchDev;
import com.Player.web.request.ConnectInfo;
import com.stream.TsSdkProtocol;

/*
 * Stand-in for the Player SDK's device client: one-off device commands (custom JSON functions,
 * device info, channel count, Wi-Fi set-up) and the LAN search, each over the project's own
 * com.stream.TsSdkProtocol, as the SDK does. A device is named by its node connection string
 * (see ConnectInfo). Newstreamparser is the camera session the last create/connect opened; it
 * stays open until CameraDisconnect.
 */
public class PlayerClient {
	public TsSdkProtocol Newstreamparser;
	private String connected;
	private TsSdkProtocol searcher;

	/** Opens (or keeps) the session to a device; returns the connect result, above 0 on success. */
	private synchronized int open(String connParams) {
		if (Newstreamparser != null && connParams.equals(connected))
			return 1;
		CameraDisconnect();
		TsSdkProtocol camera = new TsSdkProtocol();
		PlayerCore.createClient(camera);
		if (camera.Create_Camera(connParams) == 0)
			return -1;
		int ret = camera.Camera_Connect();
		if (ret <= 0) {
			camera.RTS_DestroyCamera();
			return ret == 0 ? -1 : ret;
		}
		Newstreamparser = camera;
		connected = connParams;
		return ret;
	}

	public synchronized void CameraDisconnect() {
		if (Newstreamparser != null) {
			Newstreamparser.Camera_Disconnect();
			Newstreamparser.RTS_DestroyCamera();
			Newstreamparser = null;
			connected = null;
		}
	}

	/** Sends a custom command (JSON bytes) and returns the device's answer, null when unreachable. */
	public byte[] CallCustomFunc(String connParams, int cmd, byte[] data) {
		synchronized (this) {
			if (open(connParams) <= 0)
				return null;
			try {
				return Newstreamparser.CallCustomFunc(cmd, data);
			} finally {
				CameraDisconnect();
			}
		}
	}

	/** As CallCustomFunc, on the session already open (opened if need be), which stays open. */
	public synchronized DevResponse CallCustomFuncExExHaveConnect(String connParams, int cmd, byte[] data) {
		if (open(connParams) <= 0)
			return null;
		return Newstreamparser.CallCustomFuncExEx(cmd, data);
	}

	/** Reads the device's info into info; 0 on success. The session stays open. */
	public synchronized int CameraGetDevInfo(String connParams, DevInfo info) {
		int ret = open(connParams);
		if (ret <= 0)
			return ret;
		return Newstreamparser.CameraGetDevInfo(info);
	}

	/** Channel count of a device reached by address; a failed connect is returned as is (-101 user, -102 password). */
	public int CameraGetDevChNum(int vendorId, String address, int port, String user, String pwd) {
		ConnectInfo info = new ConnectInfo();
		info.VendorId = vendorId;
		info.DevIp = address;
		info.DevPort = port;
		info.DevUserName = user;
		info.DevUserPwd = pwd;
		return channels(info.toString());
	}

	/** Channel count of a device reached by its id. */
	public int CameraGetDevChNum(String umid, String user, String pwd) {
		ConnectInfo info = new ConnectInfo();
		info.DevId = umid;
		info.DevUserName = user;
		info.DevUserPwd = pwd;
		return channels(info.toString());
	}

	private synchronized int channels(String connParams) {
		int ret = open(connParams);
		if (ret <= 0)
			return ret;
		ret = Newstreamparser.CameraGetDevChNum();
		CameraDisconnect();
		return ret;
	}

	public long PlayerClient_RTS_CreateCameraOfAddr(int vendorId, String address, int port, String user, String pwd, int channel, int stream) {
		CameraDisconnect();
		Newstreamparser = new TsSdkProtocol();
		PlayerCore.createClient(Newstreamparser);
		return Newstreamparser.RTS_CreateCameraOfAddr(vendorId, address, port, user, pwd, channel, stream);
	}

	/** Sends the Wi-Fi settings to a device reached by address; above 0 on success. */
	public synchronized long CameraSetWIFIConfig(String address, int port, int vendorId, String user, String pwd, TDevWifiInfor wifi) {
		ConnectInfo info = new ConnectInfo();
		info.VendorId = vendorId;
		info.DevIp = address;
		info.DevPort = port;
		info.DevUserName = user;
		info.DevUserPwd = pwd;
		return setWifi(info.toString(), wifi);
	}

	/** Sends the Wi-Fi settings to a device reached by its id; above 0 on success. */
	public synchronized long CameraSetWIFIConfig(String umid, String user, String pwd, TDevWifiInfor wifi) {
		ConnectInfo info = new ConnectInfo();
		info.DevId = umid;
		info.DevUserName = user;
		info.DevUserPwd = pwd;
		return setWifi(info.toString(), wifi);
	}

	private long setWifi(String connParams, TDevWifiInfor wifi) {
		int ret = open(connParams);
		if (ret <= 0)
			return ret;
		ret = Newstreamparser.CameraSetWIFIConfig(wifi);
		CameraDisconnect();
		return ret == 0 ? 1 : -Math.abs(ret);
	}

	/** The device's clock, null when unreachable. */
	public synchronized TDateTime CameraGetDevTime(String connParams) {
		if (open(connParams) <= 0)
			return null;
		TDateTime time = Newstreamparser.CameraGetDevTime();
		CameraDisconnect();
		return time;
	}

	/** Sets the device's clock; 0 on success. */
	public synchronized int CameraSetDevTime(String connParams, TDateTime time) {
		int ret = open(connParams);
		if (ret <= 0)
			return ret;
		ret = Newstreamparser.CameraSetDevTime(time);
		CameraDisconnect();
		return ret;
	}

	/** LAN search; returns the number of devices found (timeout in seconds). */
	public synchronized int StartSearchDev(int timeout) {
		if (searcher == null)
			searcher = new TsSdkProtocol();
		return searcher.Client_StartSearchDev(timeout);
	}

	public synchronized TSearchDev SearchDevByIndex(int index) {
		return searcher == null ? null : searcher.Client_SearchDevByIndex(index);
	}

	public synchronized void StopSearchDev() {
		if (searcher != null)
			searcher.Client_StopSearchDev();
	}
}
