/*
 * Runs one restart request off the main thread. run builds a ConnectInfo, sends the command
 * through PlayerClient.CallCustomFunc, parses the reply and posts exactly one Message to the
 * handler.
 */
package com.rensatra.app.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.Player.Core.PlayerClient;
import com.Player.web.request.ConnectInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.libs.utils.Class_0604_Factory;
import com.rensatra.app.json.Class_0604_RestartInfoRet;

/**
 * Restarts a device reached by address (or by id when byIp is false, the address then being the
 * id) with the device JSON command {"Operation":11,"Request_Type":1,"Value":{"Child":1}}. The
 * handler hears what 1 with the answer on success, -1 when the device cannot restart, 0 on
 * failure.
 */
public class Class_0604_AcDevRestartThread extends Thread {
	private final boolean byIp;
	private final String address;
	private final int port;
	private final String user;
	private final String pwd;
	private final Handler handler;

	public Class_0604_AcDevRestartThread(Activity activity, boolean byIp, String address, int port, String user, String pwd, Handler handler) {
		this.byIp = byIp;
		this.address = address;
		this.port = port;
		this.user = user;
		this.pwd = pwd;
		this.handler = handler;
	}

	@Override
	public void run() {
		ConnectInfo info = new ConnectInfo();
		// With byIp false, port is ignored and only the id is set.
		if (byIp) {
			info.DevIp = address;
			info.DevPort = port;
		} else {
			info.DevId = address;
		}
		info.DevUserName = user;
		info.DevUserPwd = pwd;
		JSONObject cmd = new JSONObject();
		cmd.put("Operation", 11);
		cmd.put("Request_Type", 1);
		JSONObject child = new JSONObject();
		child.put("Child", 1);
		cmd.put("Value", child);
		byte[] reply = new PlayerClient().CallCustomFunc(info.toString(), Class_0604_Factory.CMD_JSON, cmd.toJSONString().getBytes());
		Class_0604_RestartInfoRet ret = null;
		try {
			// The reply bytes are decoded with the platform charset and trimmed before parsing. No
			// reply, or a reply that fails to parse, leaves ret null.
			ret = reply == null ? null : JSON.parseObject(new String(reply).trim(), Class_0604_RestartInfoRet.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		int what = ret == null ? 0 : ret.Result == 1 ? 1 : ret.Result == -1 ? -1 : 0;
		// The parsed reply is passed as obj. A handler therefore gets null there whenever a
		// missing or bad reply gave what 0. If what is 0 and obj is not null, the reply held some
		// other Result value.
		handler.sendMessage(Message.obtain(handler, what, ret));
	}
}
