/*
 * Sends every request through one handler that chooses a branch by path: the update list and pay
 * pages first, then stored files, then the web client's JSON paths (/server, /user, /dev, /alarm,
 * /oss) and, for any other path, the account API. Accounts, tokens, devices with their shares,
 * events, node lists and stored objects are shared maps used under the instance lock. An event
 * posted through the API appears in the web alarm list when a node of the user has its device id,
 * and links its info as video when a stored object has that key. A runtime failure or null result
 * gives 404 with no body.
 */
package com.wise.cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.p2p.pppp_api.StandInDevice;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/*
 * Stand-in for the app's cloud services, all on one loopback port, state kept in memory:
 * - the account and device API of RetrofitRxJavaNetWorkUtils (GetRequest_Interface): POST /<method> with
 *   a JSON body, reply {"errcode":0,"errmsg":"success","datas":{...}}, a non-zero errcode on refusal;
 * - the 0604 module's web client (com.Player.web.websocket.ClientCore): POST /server/best, /user/..,
 *   /dev/.., /alarm/.., reply {"h":{"e":200,"d":""},"b":{...}}, and /oss/file/.., reply {"code":200,"data":..};
 * - the update list of the app-update checks (GET ../updateList.txt, published with PUT) and the cloud-storage pay pages
 *   (GET /product.html, /order.html, the service statement /more_info.html): nothing is ever paid;
 * - the devices' cloud storage of com.obvivia.customprovider.OssService at <base>/oss (list, object, delete).
 * Devices report their events (the logs and alarms the app reads) with POST /addDeviceLog
 * {cpuid, type, info, time_utc (s), isNvr, ch, nDArea} and store files with PUT /oss/object?key=..;
 * an event's picture, <base>/velbevo<info>, is the stored file of that key; the 0604 web API names such a file with the
 * alarm (link_video_id) and gives its address (/oss/file/get, /oss/file/geturl) to the users listing the device. The
 * account-less (local) user of the 0604 module is one of each phone (client_id). The verification codes a real service
 * sends by SMS are printed and kept for sentCode(phone).
 * Start: CloudServer.start(port) (0 for a free one) returns the base address "http://127.0.0.1:<port>",
 * or from the command line: java com.wise.cloudstub.CloudServer [port].
 */
public class CloudServer implements HttpHandler {
	static final int ERR_CODE = 1001, ERR_TOKEN = 1002, ERR_USER = 1003, ERR_EXISTS = 1004, ERR_VFCODE = 1005,
			ERR_DEVICE = 1006, ERR_ARGS = 1007;
	private static CloudServer instance;

	private final HttpServer server;
	private final SecureRandom random = new SecureRandom();
	private int nextId = 1;
	private final Map<String, Account> accounts = new LinkedHashMap<>();
	private final Map<String, Integer> tokens = new HashMap<>();
	private final List<String> codes = new ArrayList<>();
	private final Map<String, String> sentCodes = new HashMap<>();
	private final Map<String, Device> devices = new LinkedHashMap<>();
	private final List<Event> events = new ArrayList<>();
	private final Map<String, String> webUsers = new HashMap<>();
	private final Map<String, List<JsonObject>> nodes = new HashMap<>();
	private final Map<String, Integer> alarmPush = new HashMap<>();
	private final TreeMap<String, Event> objects = new TreeMap<>();
	private byte[] updateList;

	static class Account {
		int id;
		String name, nickname, email, passwd;
	}

	static class Share {
		int user;
		String cname;
		long time;
	}

	static class Device {
		int owner;
		String cpuid;
		final Map<String, String> p = new HashMap<>();
		final List<Share> shares = new ArrayList<>();
	}

	/** A device's event; a stored file uses id, time, type (its trigger) and data. */
	static class Event {
		long id, time;
		String cpuid, info;
		int type, isNvr, ch, nDArea;
		boolean read;
		byte[] data;
	}

	private CloudServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}

	/** Starts the server (once per process; a second call gives the running one) and returns its base address. */
	public static synchronized String start(int port) throws IOException {
		if (instance == null)
			instance = new CloudServer(port);
		return "http://127.0.0.1:" + instance.server.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (instance != null)
			instance.server.stop(0);
		instance = null;
	}

	/** The last verification code "sent by SMS" to the phone (as the app sent it), or null. */
	public static String sentCode(String phone) {
		CloudServer s = instance;
		if (s == null)
			return null;
		synchronized (s) {
			return s.sentCodes.get(phone);
		}
	}

	/** The e-mail address the account of the phone was registered with, or null. */
	public static String email(String phone) {
		CloudServer s = instance;
		if (s == null)
			return null;
		synchronized (s) {
			Account a = s.accounts.get(phone);
			return a == null ? null : a.email;
		}
	}

	public static void main(String[] args) throws IOException {
		System.out.println("cloud stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String type = "application/json; charset=utf-8";
		byte[] reply;
		try {
			byte[] body = read(ex.getRequestBody());
			if (path.endsWith("/updateList.txt")) {
				// the list last published with PUT (an empty one withdraws it), else the current build
				// itself: the update check finds no newer version
				synchronized (this) {
					if (ex.getRequestMethod().equals("PUT"))
						updateList = body.length == 0 ? null : body;
					reply = updateList != null ? updateList : ("{\"versionName\":\"" + com.dordenex.NVRIPC.BuildConfig.VERSION_NAME
							+ "\",\"versionIntroduce\":\"\",\"versionCode\":" + com.dordenex.NVRIPC.BuildConfig.VERSION_CODE + "}").getBytes("GB2312");
				}
				type = "text/plain; charset=gb2312";
			} else if (path.endsWith("/product.html") || path.endsWith("/order.html")) {
				reply = "<html><body>No cloud storage plan is paid for this device. <a href=\"more_info.html\">Service statement</a></body></html>".getBytes("UTF-8");
				type = "text/html; charset=utf-8";
			} else if (path.endsWith("/more_info.html")) {
				reply = "<html><body>Cloud storage service statement: recordings are kept for the days of the plan paid.</body></html>".getBytes("UTF-8");
				type = "text/html; charset=utf-8";
			} else if (path.startsWith("/velbevo/")) {
				// the picture of an event: its info names a file the device stored
				synchronized (this) {
					reply = objects.containsKey(path.substring(9)) ? objects.get(path.substring(9)).data : null;
				}
				type = "image/jpeg";
			} else if (path.matches("/oss/(list|object|delete)")) {
				synchronized (this) {
					reply = oss(ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()), body);
				}
				type = path.equals("/oss/object") ? "application/octet-stream" : type;
			} else {
				String text = new String(body, "UTF-8").trim();
				JsonObject q = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
				JsonElement r;
				synchronized (this) {
					r = path.matches("/(server|user|dev|alarm|oss)/.*") ? web(path, q) : api(path.substring(1), q);
				}
				reply = r == null ? null : r.toString().getBytes("UTF-8");
			}
		} catch (RuntimeException e) {
			reply = null;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(reply == null ? 404 : 200, reply == null || reply.length == 0 ? -1 : reply.length);
		try (OutputStream out = ex.getResponseBody()) {
			if (reply != null)
				out.write(reply);
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			data.write(buf, 0, n);
		return data.toByteArray();
	}

	private static JsonObject query(String raw) throws IOException {
		JsonObject q = new JsonObject();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				q.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return q;
	}

	// ---- the devices' cloud storage (com.obvivia.customprovider.OssService, at <base>/oss)

	/** GET list?prefix=&marker=, GET object?key=, POST delete?prefix=; devices store with PUT object?key=[&time=s][&trigger=]. */
	private byte[] oss(String method, String path, JsonObject q, byte[] body) throws IOException {
		String key = s(q, "key"), prefix = s(q, "prefix");
		if (path.equals("/oss/object") && method.equals("PUT")) {
			Event o = new Event();
			o.data = body;
			o.time = q.has("time") ? q.get("time").getAsLong() : System.currentTimeMillis() / 1000;
			o.type = i(q, "trigger");
			objects.put(key, o);
			return new byte[0];
		}
		if (path.equals("/oss/object"))
			return objects.containsKey(key) ? objects.get(key).data : null;
		JsonArray list = new JsonArray();
		for (Iterator<Map.Entry<String, Event>> it = objects.tailMap(s(q, "marker"), false).entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, Event> e = it.next();
			if (!e.getKey().startsWith(prefix))
				continue;
			if (path.equals("/oss/delete")) {
				it.remove();
				continue;
			}
			JsonObject o = obj("key", e.getKey());
			o.addProperty("size", e.getValue().data.length);
			o.addProperty("time", e.getValue().time);
			o.addProperty("trigger", e.getValue().type);
			list.add(o);
		}
		JsonObject r = new JsonObject();
		r.add("objects", list);
		r.addProperty("nextMarker", "");
		r.addProperty("truncated", false);
		return r.toString().getBytes("UTF-8");
	}

	// ---- the account and device API (RetrofitRxJavaNetWorkUtils)

	private JsonObject api(String method, JsonObject q) {
		switch (method) {
		case "getCode": {
			if (s(q, "appid").isEmpty())
				return err(ERR_ARGS, "appid missing");
			String code = hex(8);
			codes.add(code);
			return ok(obj("code", code));
		}
		case "addDeviceLog": {
			Event e = new Event();
			e.id = nextId++;
			e.cpuid = s(q, "cpuid");
			e.type = i(q, "type");
			e.info = s(q, "info");
			e.time = q.has("time_utc") ? q.get("time_utc").getAsLong() : System.currentTimeMillis() / 1000;
			e.isNvr = i(q, "isNvr");
			e.ch = i(q, "ch");
			e.nDArea = i(q, "nDArea");
			events.add(e);
			return status();
		}
		case "getVfCode":
		case "getPACode":
		case "registered":
		case "deleteuser":
		case "login":
		case "changePassword":
			return codes.contains(s(q, "code")) ? account(method, q) : err(ERR_CODE, "code invalid");
		}
		Integer me = tokens.get(s(q, "token"));
		if (me == null)
			return err(ERR_TOKEN, "token invalid");
		if (method.equals("refreshToken")) {
			if (!String.valueOf(me).equals(s(q, "userid")))
				return err(ERR_TOKEN, "token of another user");
			tokens.remove(s(q, "token"));
			return ok(obj("token", token(me)));
		}
		return device(method, q, me);
	}

	private JsonObject account(String method, JsonObject q) {
		String mobile = s(q, "mobile");
		Account a = accounts.get(mobile);
		switch (method) {
		case "getVfCode":
		case "getPACode":
			if (mobile.isEmpty())
				return err(ERR_ARGS, "mobile missing");
			sendCode(mobile);
			return status();
		case "login":
			if (a == null || !a.passwd.equals(s(q, "passwd")))
				return err(ERR_USER, "account or password wrong");
			JsonObject d = obj("token", token(a.id));
			d.addProperty("uid", String.valueOf(a.id));
			d.addProperty("uname", a.nickname);
			return ok(d);
		}
		if (!s(q, "vfcode").equals(sentCodes.get(mobile)))
			return err(ERR_VFCODE, "verification code wrong");
		if (method.equals("registered")) {
			if (a != null)
				return err(ERR_EXISTS, "account exists");
			if (s(q, "passwd").isEmpty())
				return err(ERR_ARGS, "password missing");
			a = newAccount(mobile, s(q, "passwd"));
			a.nickname = s(q, "nickname");
			a.email = s(q, "email");
		} else if (a == null) {
			return err(ERR_USER, "no such account");
		} else if (method.equals("deleteuser")) {
			removeAccount(a);
		} else {
			a.passwd = s(q, "newpasswd");
		}
		sentCodes.remove(mobile);
		return status();
	}

	private JsonObject device(String method, JsonObject q, int me) {
		String cpuid = s(q, "cpuid");
		Device dev = devices.get(cpuid.toUpperCase());
		Share mine = dev == null ? null : shareOf(dev, me);
		boolean owner = dev != null && dev.owner == me;
		switch (method) {
		case "refreshlist":
			return ok(obj("count", visible(me).size()));
		case "getUserAllDevices": {
			JsonArray list = new JsonArray();
			for (Device d : visible(me)) {
				Share sh = shareOf(d, me);
				JsonObject o = obj("cpuid", d.cpuid);
				o.addProperty("cname", sh != null && !sh.cname.isEmpty() ? sh.cname : get(d, "cname"));
				o.addProperty("cpasswd", get(d, "cpasswd"));
				o.addProperty("shareid", sh != null ? d.owner : 0);
				o.addProperty("isshare", sh != null ? 1 : 0);
				o.addProperty("type", get(d, "type").isEmpty() ? "0" : get(d, "type"));
				o.addProperty("ac", get(d, "ac"));
				list.add(o);
			}
			return ok(encrypted(list));
		}
		case "registerUID":
			return status();
		case "addDevice":
			if (dev != null && !owner)
				return err(ERR_DEVICE, "device bound to another account");
			if (cpuid.isEmpty())
				return err(ERR_ARGS, "cpuid missing");
			if (dev == null) {
				dev = new Device();
				dev.owner = me;
				dev.cpuid = cpuid;
				devices.put(cpuid.toUpperCase(), dev);
			}
			for (String k : new String[] { "cname", "cpasswd", "type", "ac" })
				dev.p.put(k, s(q, k));
			return status();
		case "attentionVelbevoWechat":
			// following the WeChat account happens in WeChat, which is not here
			return ok(obj("status", "notAttention"));
		case "getAllDevicesLogs":
		case "getAllDevicesNotReadLogs":
			return logs(method, q, visible(me));
		}
		if (dev == null || !owner && mine == null)
			return err(ERR_DEVICE, "no such device on this account");
		List<Device> one = new ArrayList<>();
		one.add(dev);
		switch (method) {
		case "delDevice":
			if (owner)
				removeDevice(dev);
			else
				dev.shares.remove(mine);
			return status();
		case "editDeviceProperties":
			if (!owner && !"cname".equals(s(q, "fields")))
				return err(ERR_DEVICE, "device of another account");
			if (owner)
				dev.p.put(s(q, "fields"), s(q, "datas"));
			else
				mine.cname = s(q, "datas");
			return status();
		case "getWechatPushStatus":
			return ok(obj("status", "1".equals(dev.p.get("push")) ? "agreePush" : "refusePush"));
		case "getDeviceLogs":
		case "getSingleDeviceOneDayAllLogs":
			return logs(method, q, one);
		case "setLogRead":
			for (Event e : events)
				if (e.id == q.get("id").getAsLong() && e.cpuid.equalsIgnoreCase(cpuid))
					e.read = true;
			return status();
		}
		if (!owner)
			return err(ERR_DEVICE, "device of another account");
		switch (method) {
		case "changeDevicePwd":
			dev.p.put("cpasswd", s(q, "cpasswd"));
			return status();
		case "addShareDeviceToPhone": {
			Account to = accounts.get(s(q, "uphone"));
			if (to == null || to.id == me)
				return err(ERR_USER, "no such account to share with");
			Share sh = shareOf(dev, to.id);
			if (sh == null)
				dev.shares.add(sh = new Share());
			sh.user = to.id;
			sh.cname = s(q, "cname");
			sh.time = System.currentTimeMillis();
			return status();
		}
		case "getAllShareDevices": {
			JsonArray list = new JsonArray();
			for (Share sh : dev.shares) {
				JsonObject o = obj("cpuid", dev.cpuid);
				o.addProperty("uphone", byId(sh.user).name);
				o.addProperty("updatetime", sh.time);
				o.addProperty("cname", sh.cname);
				o.addProperty("shareid", me);
				o.addProperty("userid", sh.user);
				o.addProperty("type", get(dev, "type").isEmpty() ? "0" : get(dev, "type"));
				list.add(o);
			}
			return ok(encrypted(list));
		}
		case "shareDevicedelete": {
			// the app sends the other account under "userid" and its own under "shareid"
			int other = i(q, "userid") == me ? i(q, "shareid") : i(q, "userid");
			dev.shares.remove(shareOf(dev, other));
			return status();
		}
		}
		return null;
	}

	/** Events of the devices, newest first: a page (PageSize, Page from 1) or a time span (startTime, endTime in s). */
	private JsonObject logs(String method, JsonObject q, List<Device> of) {
		List<Event> list = new ArrayList<>();
		int unread = 0;
		for (int n = events.size() - 1; n >= 0; n--) {
			Event e = events.get(n);
			if (devices.get(e.cpuid.toUpperCase()) == null || !of.contains(devices.get(e.cpuid.toUpperCase())))
				continue;
			if (!e.read)
				unread++;
			if (!q.has("startTime") || e.time >= q.get("startTime").getAsLong() && e.time <= q.get("endTime").getAsLong())
				list.add(e);
		}
		if (method.equals("getAllDevicesNotReadLogs"))
			return ok(obj("noReadCount", String.valueOf(unread)));
		if (q.has("PageSize")) {
			int size = Math.max(1, i(q, "PageSize")), from = (Math.max(1, i(q, "Page")) - 1) * size;
			list = list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
		}
		JsonArray arr = new JsonArray();
		for (Event e : list) {
			JsonObject o = obj("cpuid", e.cpuid);
			o.addProperty("type", String.valueOf(e.type));
			o.addProperty("info", e.info);
			o.addProperty("time_utc", String.valueOf(e.time));
			o.addProperty("typeName", "");
			o.addProperty("id", String.valueOf(e.id));
			o.addProperty("isRead", e.read ? 1 : 0);
			o.addProperty("isNvr", e.isNvr);
			o.addProperty("ch", e.ch);
			o.addProperty("nDArea", e.nDArea);
			arr.add(o);
		}
		JsonObject d = obj("noReadCount", String.valueOf(unread));
		d.add("Event", arr);
		return ok(d);
	}

	// ---- the 0604 module's web client (ClientCore)

	private JsonElement web(String path, JsonObject q) {
		String phone = s(q, "user_id") + "@" + s(q, "client_id");
		String user = webUsers.containsKey(phone) ? phone : s(q, "user_id");
		Account a = accounts.get(webUsers.get(user));
		List<JsonObject> list = nodes.get(user);
		JsonObject b = new JsonObject();
		switch (path) {
		case "/server/best": {
			int port = server.getAddress().getPort();
			b.addProperty("ust_ip", "127.0.0.1");
			b.addProperty("ust_port", Integer.getInteger("player.ust.port", 8300));
			b.addProperty("pay_ip", "http://127.0.0.1");
			b.addProperty("pay_port", port);
			return h(200, b);
		}
		case "/user/login": {
			boolean local = q.has("local") && q.get("local").getAsBoolean();
			String name = local ? s(q, "user") + "@" + s(q, "client_id") : s(q, "area_code") + s(q, "user");
			Account found = accounts.containsKey(name) ? accounts.get(name) : local ? null : accounts.get(s(q, "user"));
			if (found == null && local)
				found = newAccount(name, s(q, "pwd"));
			if (found == null || !found.passwd.equals(s(q, "pwd")))
				return h(401, null);
			webUsers.put(name, found.name);
			if (!nodes.containsKey(name))
				nodes.put(name, new ArrayList<JsonObject>());
			return h(200, null);
		}
		case "/user/send_code":
			sendCode(s(q, "area_code") + s(q, "phone"));
			return h(200, null);
		case "/user/reset_pwd": {
			String account = s(q, "user");
			if (!s(q, "code").equals(sentCodes.get(account)))
				return h(402, null);
			Account found = accounts.get(account);
			for (Account x : accounts.values())
				if (found == null && account.endsWith(x.name))
					found = x;
			if (found == null)
				return h(404, null);
			found.passwd = s(q, "new_pwd");
			sentCodes.remove(account);
			return h(200, null);
		}
		case "/user/register": {
			// user is the phone number with its area code, as the code was sent to it
			String account = s(q, "user");
			if (!s(q, "code").equals(sentCodes.get(account)))
				return h(402, null);
			if (accounts.containsKey(account))
				return h(409, null);
			newAccount(account, s(q, "pwd"));
			sentCodes.remove(account);
			return h(200, null);
		}
		case "/dev/state": {
			// the devices are the stand-in cameras on this machine: up while theirs is online (the
			// main app asks for its own devices without a login)
			JsonArray arr = new JsonArray();
			for (JsonElement id : q.getAsJsonArray("dev_ids")) {
				JsonObject o = obj("dev_id", id.getAsString());
				StandInDevice d = StandInDevice.get(id.getAsString());
				o.addProperty("state", d != null && d.online ? 1 : 0);
				arr.add(o);
			}
			b.add("devs", arr);
			return h(200, b);
		}
		case "/oss/file/geturl": {
			JsonArray arr = new JsonArray();
			for (JsonElement id : q.has("file_ids") ? q.getAsJsonArray("file_ids") : new JsonArray()) {
				JsonObject f = cloudFile(list, id.getAsString());
				if (f != null)
					arr.add(f);
			}
			return code(list == null ? 401 : 200, arr);
		}
		case "/oss/file/get": {
			JsonObject f = cloudFile(list, s(q, "file_id"));
			return code(f == null ? 404 : 200, f == null ? new JsonObject() : f);
		}
		}
		if (a == null || list == null)
			return h(401, null);
		switch (path) {
		case "/user/logout":
			webUsers.remove(user);
			return h(200, null);
		case "/user/unregister":
			removeAccount(a);
			nodes.remove(user);
			return h(200, null);
		case "/user/modify_pwd":
			if (!a.passwd.equals(s(q, "old_pwd")))
				return h(403, null);
			a.passwd = s(q, "new_pwd");
			return h(200, null);
		case "/dev/list": {
			JsonArray arr = new JsonArray();
			for (JsonObject n : list)
				if (s(q, "parent_node_id").isEmpty() || s(q, "parent_node_id").equals(s(n, "parent_node_id")))
					arr.add(n);
			b.add("nodes", arr);
			return h(200, b);
		}
		case "/dev/add":
		case "/dev/modify": {
			JsonObject n = path.equals("/dev/add") ? obj("node_id", hex(8)) : node(list, "node_id", s(q, "node_id"));
			if (n == null)
				return h(404, null);
			for (String k : new String[] { "node_name", "node_type", "id_type", "vendor_id", "dev_id", "parent_node_id", "conn_mode", "ch_no" })
				if (q.has(k))
					n.add(k, q.get(k));
			boolean dvr = i(n, "node_type") == 0;
			n.addProperty("conn_params", connParams(q, dvr ? i(q, "channels") : i(n, "ch_no")));
			n.addProperty("dev_state", 1);
			if (path.equals("/dev/add"))
				list.add(n);
			// a DVR's channels are camera nodes under it (DevChNo from 0), on its connection
			for (int c = 0; dvr && path.equals("/dev/add") && c < i(q, "channels"); c++) {
				JsonObject ch = n.deepCopy();
				ch.addProperty("node_id", hex(8));
				ch.addProperty("node_name", s(n, "node_name") + " CH" + (c + 1));
				ch.addProperty("node_type", 1);
				ch.addProperty("parent_node_id", s(n, "node_id"));
				ch.addProperty("ch_no", c);
				list.add(ch);
			}
			for (JsonObject ch : list)
				if (dvr && s(ch, "parent_node_id").equals(s(n, "node_id")))
					ch.addProperty("conn_params", connParams(q, i(ch, "ch_no")));
			return h(200, null);
		}
		case "/dev/delete": {
			// a DVR goes with its channels
			String id = s(q, "node_id");
			for (Iterator<JsonObject> it = list.iterator(); it.hasNext();) {
				JsonObject n = it.next();
				if (!id.isEmpty() && (id.equals(s(n, "node_id")) || id.equals(s(n, "parent_node_id"))))
					it.remove();
			}
			return h(200, null);
		}
		case "/alarm/list": {
			JsonArray arr = new JsonArray();
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			for (int n = events.size() - 1; n >= 0; n--) {
				Event e = events.get(n);
				if (node(list, "dev_id", e.cpuid) == null)
					continue;
				JsonObject o = obj("alarm_id", String.valueOf(e.id));
				o.addProperty("dev_id", e.cpuid);
				o.addProperty("alarm_event", e.type);
				o.addProperty("alarm_time", f.format(new Date(e.time * 1000L)));
				o.addProperty("alarm_info", e.info);
				if (objects.containsKey(e.info)) {
					o.addProperty("file_source_type", 1);
					o.addProperty("link_video_id", e.info);
				}
				arr.add(o);
			}
			b.add("alarms", arr);
			return h(200, b);
		}
		case "/alarm/delete":
		case "/alarm/delete_all":
			for (Iterator<Event> it = events.iterator(); it.hasNext();) {
				Event e = it.next();
				if (node(list, "dev_id", e.cpuid) != null && (path.endsWith("_all") || s(q, "alarm_id").equals(String.valueOf(e.id))))
					it.remove();
			}
			return h(200, null);
		case "/alarm/settings": {
			JsonObject o = obj("dev_id", s(q, "dev_id"));
			Integer on = alarmPush.get(s(q, "dev_id"));
			o.addProperty("notify", on == null ? 1 : on);
			JsonArray arr = new JsonArray();
			arr.add(o);
			b.add("devs", arr);
			return h(200, b);
		}
		case "/alarm/set_push":
			alarmPush.put(s(q, "dev_id"), i(q, "notify"));
			return h(200, null);
		}
		return null;
	}

	/**
	 * A stored object (its key "uid/type/date/name") as the cloud storage gives it to a user listing its device, else null:
	 * its address, its kind (file_type 1 a video, 2 another file), the trigger the device stored it on (file_code), and
	 * its picture (the object of the same name ending in .jpg), when stored.
	 */
	private JsonObject cloudFile(List<JsonObject> list, String key) {
		Event o = objects.get(key);
		String[] parts = key.split("/");
		if (o == null || list == null || node(list, "dev_id", parts[0]) == null)
			return null;
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/oss/object?key=";
		JsonObject f = obj("file_id", key);
		f.addProperty("url", base + enc(key));
		JsonObject info = obj("file_type", parts.length > 1 && parts[1].equals("video") ? 1 : 2);
		info.addProperty("file_code", o.type);
		f.add("file_info", info);
		String picture = picture(key);
		if (objects.containsKey(picture))
			f.add("sub_file", obj("url_1", base + enc(picture)));
		return f;
	}

	private static String picture(String key) {
		int dot = key.lastIndexOf('.');
		return (dot > key.lastIndexOf('/') ? key.substring(0, dot) : key) + ".jpg";
	}

	private static String enc(String s) {
		try {
			return java.net.URLEncoder.encode(s, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The connection string of a node (see com.Player.web.request.ConnectInfo). */
	private static String connParams(JsonObject q, int chNo) {
		return "VendorId=" + i(q, "vendor_id") + ",DevId=" + s(q, "dev_id") + ",DevIp=" + s(q, "ip") + ",DevPort=" + i(q, "port")
				+ ",DevUserName=" + s(q, "dev_user") + ",DevUserPwd=" + s(q, "dev_pwd") + ",DevChNo=" + chNo + ",DevStreamNo=" + i(q, "stream_type");
	}

	private static JsonObject node(List<JsonObject> list, String key, String value) {
		for (JsonObject n : list)
			if (s(n, key).equalsIgnoreCase(value))
				return n;
		return null;
	}

	// ---- state

	private Account newAccount(String name, String passwd) {
		Account a = new Account();
		a.id = nextId++;
		a.name = name;
		a.nickname = name;
		a.passwd = passwd;
		accounts.put(name, a);
		return a;
	}

	private void removeAccount(Account a) {
		accounts.remove(a.name);
		tokens.values().removeAll(Collections.singleton(a.id));
		for (Device d : new ArrayList<>(devices.values())) {
			if (d.owner == a.id)
				removeDevice(d);
			d.shares.remove(shareOf(d, a.id));
		}
	}

	private void removeDevice(Device d) {
		devices.remove(d.cpuid.toUpperCase());
		for (Iterator<Event> it = events.iterator(); it.hasNext();)
			if (it.next().cpuid.equalsIgnoreCase(d.cpuid))
				it.remove();
	}

	private Account byId(int id) {
		for (Account a : accounts.values())
			if (a.id == id)
				return a;
		return null;
	}

	private static Share shareOf(Device d, int user) {
		for (Share sh : d.shares)
			if (sh.user == user)
				return sh;
		return null;
	}

	/** The devices the account owns, then those shared with it. */
	private List<Device> visible(int user) {
		List<Device> list = new ArrayList<>();
		for (Device d : devices.values())
			if (d.owner == user)
				list.add(d);
		for (Device d : devices.values())
			if (shareOf(d, user) != null)
				list.add(d);
		return list;
	}

	private void sendCode(String phone) {
		String code = String.valueOf(100000 + random.nextInt(900000));
		sentCodes.put(phone, code);
		System.out.println("cloud stand-in: verification code for " + phone + ": " + code);
	}

	private String token(int user) {
		String t = hex(16);
		tokens.put(t, user);
		return t;
	}

	private String hex(int bytes) {
		StringBuilder sb = new StringBuilder();
		for (int n = 0; n < bytes; n++)
			sb.append(String.format("%02x", random.nextInt(256)));
		return sb.toString();
	}

	/** {"key": k, "data": Base64 of AES/CBC/PKCS5Padding of the list, with k as key and IV}, as the app's AESUtils reads it. */
	private JsonObject encrypted(JsonArray list) {
		String key = hex(8);
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(key.getBytes("UTF-8")));
			JsonObject d = obj("key", key);
			d.addProperty("data", Base64.getEncoder().encodeToString(cipher.doFinal(list.toString().getBytes("UTF-8"))));
			return d;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- JSON

	private static String get(Device d, String key) {
		String v = d.p.get(key);
		return v == null ? "" : v;
	}

	private static String s(JsonObject q, String key) {
		JsonElement e = q.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static int i(JsonObject q, String key) {
		try {
			return Integer.parseInt(s(q, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static JsonObject obj(String key, Object value) {
		JsonObject o = new JsonObject();
		if (value instanceof Number)
			o.addProperty(key, (Number) value);
		else
			o.addProperty(key, String.valueOf(value));
		return o;
	}

	private static JsonObject ok(JsonObject datas) {
		JsonObject o = obj("errcode", 0);
		o.addProperty("errmsg", "success");
		o.add("datas", datas);
		return o;
	}

	private static JsonObject status() {
		return ok(obj("status", "success"));
	}

	private static JsonObject err(int code, String msg) {
		JsonObject o = obj("errcode", code);
		o.addProperty("errmsg", msg);
		return o;
	}

	private static JsonObject h(int e, JsonObject b) {
		JsonObject head = obj("e", e);
		head.addProperty("d", e == 200 ? "" : "refused");
		JsonObject o = new JsonObject();
		o.add("h", head);
		if (b != null)
			o.add("b", b);
		return o;
	}

	private static JsonObject code(int code, JsonElement data) {
		JsonObject o = obj("code", code);
		o.add("data", data);
		return o;
	}
}
