package com.Player.web.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevState;
import com.Player.web.response.ResponseNewBaseDictionary;
import com.Player.web.response.ResponseQueryAlarm;
import com.Player.web.response.ResponseQueryAlarmSettings;
import com.Player.web.response.ResponseServer;
import com.Player.web.response.UserInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * Stand-in for the Player SDK's cloud client (account, device list, alarms, cloud storage).
 * Each call is one HTTP POST of a JSON object to http://<host>[:<port>]<path>, the host being the
 * one handed to setupHost (the app takes it from its settings; a call made before waits for it, as
 * long as a connection may take); the reply is parsed on a worker
 * thread and posted to the caller's Handler as msg.obj (null when the service could not be
 * reached, msg.what then -1). Replies are {"h":{"e":200,"d":""},"b":{...}}, except the cloud
 * storage calls (sendCloudJsonStr), which answer {"code":200,"data":...}.
 */
public class ClientCore {
	private static final String TAG = "ClientCore";
	public static String ustServerAddress = "";
	/** Port of the media (ust) server, as the cloud names it; the SDK's usual one until then. */
	public static int ustServerPort = 8300;
	private static ClientCore instance;

	private final ExecutorService executor = Executors.newCachedThreadPool();
	private Context context;
	private String host;
	private int port;
	private String clientId = "";
	private int language;
	private String appId = "";
	private String appVersion = "";
	private UserInfo userInfo = new UserInfo();
	private boolean localList;

	public static synchronized ClientCore getInstance() {
		if (instance == null)
			instance = new ClientCore();
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	/** language: 1 English, 2 Chinese. Requests made before it wait for it (see address). */
	public synchronized void setupHost(String host, int port, String clientId, int language, String appId, String appVersion, String reserve1, String reserve2) {
		this.host = host;
		this.port = port;
		this.clientId = clientId;
		this.language = language;
		this.appId = appId;
		this.appVersion = appVersion;
		WebRequest.aHost = host;
		notifyAll();
	}

	public String[] getCurrentServer() {
		if (host == null)
			return null;
		return new String[] { host, String.valueOf(port) };
	}

	public void SetPrivateTrans(boolean enable, int port) {
		Log.d(TAG, "SetPrivateTrans " + enable + " " + port);
	}

	/** Asks the service which media (ust) server to use; the answer is kept as ustServerAddress. */
	public void getCurrentBestServer(final Handler handler) {
		post("/server/best", new JSONObject(), ResponseServer.class, new Handler(handler.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				ResponseServer server = (ResponseServer) msg.obj;
				if (server != null && server.h != null && server.h.e == 200 && server.b != null)
					setCurrentBestServer(server.b.ust_ip, server.b.ust_port);
				handler.sendMessage(Message.obtain(handler, msg.what, server));
			}
		});
	}

	public void setCurrentBestServer(String address, int port) {
		ustServerAddress = address == null ? "" : address;
		if (port > 0)
			ustServerPort = port;
	}

	/** Reconnects with the cached best server: nothing to keep open over HTTP, the caller is told at once. */
	public void startCacheClient(Handler handler) {
		handler.sendEmptyMessage(0);
	}

	/** Starts without a server (no network): the caller is told at once. */
	public void startEmptyClient(Handler handler) {
		handler.sendEmptyMessage(0);
	}

	public void RelaseClient() {
		userInfo = new UserInfo();
		localList = false;
		ustServerAddress = "";
	}

	/** Log lines the native client gathered; this stand-in keeps none. */
	public String CLTLogData(int maxLen) {
		return "";
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	/** True after a local (account-less) login. */
	public boolean isLocalList() {
		return localList;
	}

	// ---- account

	/** loginType: 0 user name, 1 WeChat, 2 phone; local: the account-less user of this phone. */
	public void loginServerAtUserId(String user, String pwd, String areaCode, int loginType, final boolean local, final Handler handler) {
		final JSONObject body = new JSONObject();
		body.put("user", user);
		body.put("pwd", pwd);
		body.put("area_code", areaCode);
		body.put("login_type", loginType);
		body.put("local", local);
		body.put("client_id", clientId);
		final UserInfo info = new UserInfo();
		info.user_name = user;
		info.area_code = areaCode;
		post("/user/login", body, ResponseCommon.class, new Handler(handler.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				ResponseCommon res = (ResponseCommon) msg.obj;
				if (res != null && res.h != null && res.h.e == 200) {
					userInfo = info;
					localList = local;
				}
				handler.sendMessage(Message.obtain(handler, msg.what, res));
			}
		});
	}

	public void logoutServer(Handler handler) {
		post("/user/logout", userBody(), ResponseCommon.class, handler);
	}

	public void unregisterUser(Handler handler) {
		post("/user/unregister", userBody(), ResponseCommon.class, handler);
	}

	public void modifyUserPwd(String oldPwd, String newPwd, Handler handler) {
		JSONObject body = userBody();
		body.put("old_pwd", oldPwd);
		body.put("new_pwd", newPwd);
		post("/user/modify_pwd", body, ResponseCommon.class, handler);
	}

	/** type: 1 phone, 2 e-mail. */
	public void resetUserPwd(String account, String code, String newPwd, int type, Handler handler) {
		JSONObject body = new JSONObject();
		body.put("user", account);
		body.put("code", code);
		body.put("new_pwd", newPwd);
		body.put("type", type);
		post("/user/reset_pwd", body, ResponseCommon.class, handler);
	}

	/** A new account: user is the phone number (with areaCode) or e-mail, code the one sent to it. */
	public void registerUser(String user, String pwd, String areaCode, String code, Handler handler) {
		JSONObject body = new JSONObject();
		body.put("user", user);
		body.put("pwd", pwd);
		body.put("area_code", areaCode);
		body.put("code", code);
		post("/user/register", body, ResponseCommon.class, handler);
	}

	public void sendSecurityCode(int type, String phone, String areaCode, Handler handler) {
		JSONObject body = new JSONObject();
		body.put("type", type);
		body.put("phone", phone);
		body.put("area_code", areaCode);
		post("/user/send_code", body, ResponseCommon.class, handler);
	}

	// ---- devices

	/** The device tree under parentId ("" for the whole tree), pageIndex/pageSize 0 for all. */
	public void getNodeList(String parentId, int pageIndex, int pageSize, Handler handler) {
		JSONObject body = userBody();
		body.put("parent_node_id", parentId);
		body.put("page", pageIndex);
		body.put("page_size", pageSize);
		post("/dev/list", body, ResponseDevList.class, handler);
	}

	public void getDevState(List<String> devIds, Handler handler) {
		JSONObject body = userBody();
		body.put("dev_ids", devIds);
		post("/dev/state", body, ResponseDevState.class, handler);
	}

	public void addNodeInfo(String name, String parentId, int nodeType, int connMode, int vendorId, String devId, String ip, int port,
			String user, String pwd, int channels, int streamType, Handler handler) {
		JSONObject body = nodeBody(name, nodeType, 0, vendorId, devId, ip, port, user, pwd, channels, streamType);
		body.put("parent_node_id", parentId);
		body.put("conn_mode", connMode);
		post("/dev/add", body, ResponseCommon.class, handler);
	}

	public void modifyNodeInfo(String nodeId, String name, int nodeType, int idType, int vendorId, String devId, String ip, int port,
			String user, String pwd, int channels, int streamType, String ext, int chNo, Handler handler) {
		JSONObject body = nodeBody(name, nodeType, idType, vendorId, devId, ip, port, user, pwd, channels, streamType);
		body.put("node_id", nodeId);
		body.put("ext", ext);
		body.put("ch_no", chNo);
		post("/dev/modify", body, ResponseCommon.class, handler);
	}

	public void deleteNodeInfo(String nodeId, Handler handler) {
		JSONObject body = userBody();
		body.put("node_id", nodeId);
		post("/dev/delete", body, ResponseCommon.class, handler);
	}

	// ---- alarms

	public void queryAlarmList(Handler handler) {
		post("/alarm/list", userBody(), ResponseQueryAlarm.class, handler);
	}

	public void deleteAlarm(String alarmId, Handler handler) {
		JSONObject body = userBody();
		body.put("alarm_id", alarmId);
		post("/alarm/delete", body, ResponseCommon.class, handler);
	}

	public void deleteAllAlarm(Handler handler) {
		post("/alarm/delete_all", userBody(), ResponseCommon.class, handler);
	}

	public void queryAlarmSettings(String devId, Handler handler) {
		JSONObject body = userBody();
		body.put("dev_id", devId);
		post("/alarm/settings", body, ResponseQueryAlarmSettings.class, handler);
	}

	/** Turns alarm pushes of a device to this phone (push token) on (notify 1) or off (0). */
	public void setAlarmPush(String devId, String token, int notify, Handler handler) {
		JSONObject body = userBody();
		body.put("dev_id", devId);
		body.put("token", token);
		body.put("notify", notify);
		post("/alarm/set_push", body, ResponseCommon.class, handler);
	}

	// ---- cloud storage

	public void sendCloudJsonStr(String version, String path, String json, Handler handler) {
		JSONObject body = JSON.parseObject(json);
		body.put("version", version);
		body.put("client_id", clientId);
		post(path, body, ResponseNewBaseDictionary.class, handler);
	}

	private JSONObject userBody() {
		JSONObject body = new JSONObject();
		body.put("user_id", userInfo.getFullName());
		body.put("client_id", clientId);
		body.put("app_id", appId);
		body.put("app_version", appVersion);
		body.put("language", language);
		return body;
	}

	private JSONObject nodeBody(String name, int nodeType, int idType, int vendorId, String devId, String ip, int port, String user,
			String pwd, int channels, int streamType) {
		JSONObject body = userBody();
		body.put("node_name", name);
		body.put("node_type", nodeType);
		body.put("id_type", idType);
		body.put("vendor_id", vendorId);
		body.put("dev_id", devId);
		body.put("ip", ip);
		body.put("port", port);
		body.put("dev_user", user);
		body.put("dev_pwd", pwd);
		body.put("channels", channels);
		body.put("stream_type", streamType);
		return body;
	}

	private <T> void post(final String path, final JSONObject body, final Class<T> type, final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				T reply = null;
				int what = 0;
				try {
					reply = JSON.parseObject(request(path, body.toJSONString()), type);
				} catch (IOException | RuntimeException e) {
					Log.e(TAG, path + " failed: " + e);
					what = -1;
				}
				if (handler != null)
					handler.sendMessage(Message.obtain(handler, what, reply));
			}
		});
	}

	/** The address of the host, waiting for setupHost as long as a connection may take when it was not called yet. */
	private synchronized String address() throws IOException {
		for (long end = System.currentTimeMillis() + 5000; host == null && System.currentTimeMillis() < end;) {
			try {
				wait(Math.max(1, end - System.currentTimeMillis()));
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
		}
		if (host == null)
			throw new IOException("no host, setupHost was not called");
		return (host.contains("://") ? host : "http://" + host) + (port > 0 ? ":" + port : "");
	}

	private String request(String path, String json) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(address() + path).openConnection();
		try {
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(json.getBytes("UTF-8"));
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + conn.getResponseCode());
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;)
					data.write(buf, 0, n);
			}
			return data.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
