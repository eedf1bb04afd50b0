package com.stream;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.Date_Time;
import com.Player.Source.DevInfo;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TSearchDev;
import com.Player.Source.TSourceFrame;
import com.Player.Source.TVideoFile;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.p2p.pppp_api.StandInDevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import engineer.jsp.g711a.G711a;

/*
 * Stand-in for the native library libTsSdkProtocol behind com.stream.TsSdkProtocol. The natives the
 * app reaches are handed by stubs/native/TsSdkProtocol.c to the static methods of the same name here
 * (the TsSdkProtocol object first where the native is an instance method); they work against the
 * stand-in devices of com.p2p.pppp_api.StandInDevice in this process. A camera is created by a
 * device's id or by its address (the devices answer at loopback) and connects with the device's
 * password. Its pictures are the device's H.264 access units turned into PNG stills, which the
 * Player SDK stand-in draws; its sound is the device's G.711 a-law as 16-bit PCM at 8 kHz. The JSON
 * device commands, the clock, the motion alarm and the Wi-Fi settings keep their state in the device.
 * Handles are positive, 0 is none; other calls return 0 (a connect 1) on success, below 0 on failure.
 */
public class TsSdkStandIn {
	/** Custom function number of the JSON device commands. */
	static final int JSON_FUNC = 0x010203;
	/** Firmware version the devices report (535 and later answer the JSON commands). */
	static final int FIRMWARE = 540;
	/** Settings key of this library's state in a device, clear of the device's command types. */
	private static final int STATE = -1;
	private static final int W = StandInDevice.VIDEO_WIDTH, H = StandInDevice.VIDEO_HEIGHT;

	private static final AtomicLong handles = new AtomicLong();
	/** Clients, cameras, LAN searches and record searches by handle. */
	private static final Map<Long, Object> objects = new ConcurrentHashMap<Long, Object>();
	/** The device table of the last LAN search read. */
	private static volatile List<StandInDevice> searchTable = Collections.emptyList();

	static class Camera {
		StandInDevice device;
		String user, pwd;
		int channel;
		volatile boolean connected, playing, talking;
		long playStart, nextPicture, audioFrames;
	}

	private static long put(Object o) {
		long h = handles.incrementAndGet();
		objects.put(h, o);
		return h;
	}

	private static <T> T get(long handle, Class<T> type) {
		Object o = objects.get(handle);
		return type.isInstance(o) ? type.cast(o) : null;
	}

	private static Camera connected(long handle) {
		Camera c = get(handle, Camera.class);
		return c != null && c.connected ? c : null;
	}

	// ---- client: the P2P server is this process, so a client is connected (state 2) once it exists

	static long RTSCreateClientEx(String server, int port, boolean devRemoteClient, int headType) {
		return put(server + ":" + port);
	}

	static int CLTSetVendorClientFlag(long client, String vendorFlag, String clientFlag) {
		return get(client, String.class) != null ? 0 : -1;
	}

	static boolean SetLegitSrvList(long client, boolean enable, String[] servers) {
		return get(client, String.class) != null;
	}

	static int QueryP2pServerConnState(TsSdkProtocol protocol, long client) {
		return get(client, String.class) != null ? 2 : 0;
	}

	// ---- camera

	static long RTSCreateCameraOfCloud(long client, int vendorId, String umid, String user, String pwd, int channel, int stream) {
		return create(client, StandInDevice.get(umid), user, pwd, channel);
	}

	static long RTSCreateCameraOfAddr(long client, int vendorId, String address, int port, String user, String pwd, int channel, int stream) {
		StandInDevice at = null;
		for (StandInDevice d : StandInDevice.all())
			if (at == null && d.ip.equals(address) && d.port == port)
				at = d;
		return create(client, at, user, pwd, channel);
	}

	/** The camera object is made even for an unknown device, as the SDK does; connecting then fails. */
	private static long create(long client, StandInDevice device, String user, String pwd, int channel) {
		if (get(client, String.class) == null)
			return 0;
		Camera c = new Camera();
		c.device = device;
		c.user = user;
		c.pwd = pwd;
		c.channel = channel;
		return put(c);
	}

	/** Above 0 when connected; -1 when the device is not there, -102 for a refused password. */
	static int CameraConnectAtTimeoutEx(long camera, int timeout, boolean openMediaChn, int connModel) {
		Camera c = get(camera, Camera.class);
		if (c == null || c.device == null || !c.device.online)
			return -1;
		if (!c.device.checkLogin(c.user, c.pwd == null ? "" : c.pwd))
			return -102;
		c.connected = true;
		return 1;
	}

	static int RTSDestroyCamera(long client, long camera) {
		Camera c = get(camera, Camera.class);
		if (c == null)
			return -1;
		c.connected = c.playing = c.talking = false;
		objects.remove(camera);
		return 0;
	}

	static int HsumCameraStop(long camera) {
		Camera c = get(camera, Camera.class);
		if (c == null)
			return -1;
		c.playing = false;
		return 0;
	}

	static int HsumCameraDisconnect(long camera) {
		Camera c = get(camera, Camera.class);
		if (c == null)
			return -1;
		c.connected = c.playing = c.talking = false;
		return 0;
	}

	// ---- play

	static int CameraPlay1(long camera, int stream, int connType, int subTransmit) {
		Camera c = connected(camera);
		if (c == null)
			return -1;
		return play(c);
	}

	/** The device records all the time, so every span plays (the same pictures as live). */
	static int CameraStartPlaybackByTimeSect(long camera, TDateTime start, TDateTime end, int connType) {
		Camera c = connected(camera);
		return c == null || start == null ? -1 : play(c);
	}

	private static int play(Camera c) {
		c.playStart = c.nextPicture = System.currentTimeMillis();
		c.audioFrames = 0;
		c.playing = true;
		return 0;
	}

	static int CameraPlayControl(long camera, int controlType, int param) {
		Camera c = connected(camera);
		return c != null && c.playing ? 0 : -1;
	}

	static int CameraSwitchChannel(long camera, int channel, int stream) {
		Camera c = connected(camera);
		if (c == null)
			return -1;
		c.channel = channel;
		return 0;
	}

	/** The device keeps the last PTZ command of each channel ("ptz<channel>" in its state; 0 stops the motor). */
	static int CameraPtzControl(long camera, int controlType, int speed, int loopInterval, int reserve) {
		Camera c = connected(camera);
		if (c == null)
			return -1;
		keep(c.device, "ptz" + c.channel, controlType);
		return 0;
	}

	/** The next picture as a PNG still, ten a second as the device sends them; null while none is due. */
	static TSourceFrame HsumGetNextVideoFrame(TsSdkProtocol protocol, long camera, byte[] errorFrame, TSourceFrame frame) {
		Camera c = get(camera, Camera.class);
		long now = System.currentTimeMillis();
		if (c == null || !c.playing || now < c.nextPicture)
			return null;
		c.nextPicture = now + 100;
		byte[] png = png(c.device.nextVideoFrame());
		if (frame == null)
			frame = new TSourceFrame();
		frame.iData = png;
		frame.iLen = png.length;
		frame.iWidth = W;
		frame.iHeight = H;
		return frame;
	}

	/** The sound due since the last call (40 ms a device frame, at most a second) as 16-bit PCM, 8 kHz mono. */
	static TSourceFrame GetNextAudioFrame(long camera, byte[] errorFrame, TSourceFrame frame) {
		Camera c = get(camera, Camera.class);
		if (c == null || !c.playing)
			return null;
		long due = (System.currentTimeMillis() - c.playStart) / 40;
		int n = (int) Math.min(due - c.audioFrames, 25);
		c.audioFrames = due;
		if (n <= 0)
			return null;
		ByteArrayOutputStream alaw = new ByteArrayOutputStream();
		for (int i = 0; i < n; i++) {
			byte[] a = c.device.nextAudioFrame();
			alaw.write(a, 0, a.length);
		}
		G711a.Result pcm = new G711a.Result();
		G711a.G711aDecode(alaw.toByteArray(), pcm);
		if (frame == null)
			frame = new TSourceFrame();
		frame.iData = pcm.getDataArr();
		frame.iLen = frame.iData.length;
		return frame;
	}

	// ---- talk: the device takes the voice while talk is on

	static int CameraStartTalk(long camera, int mode, int encType, int baseNumRandom, int lineNum) {
		Camera c = connected(camera);
		if (c == null)
			return -1;
		c.talking = true;
		return 0;
	}

	static int CameraStopTalk(long camera) {
		Camera c = get(camera, Camera.class);
		if (c == null)
			return -1;
		c.talking = false;
		return 0;
	}

	/** The device counts the voice bytes it took ("talkBytes" in its state). */
	static int CameraSendVocData(long camera, byte[] data, int len, int encType) {
		Camera c = connected(camera);
		if (c == null || !c.talking || data == null || len > data.length)
			return -1;
		synchronized (c.device) {
			keep(c.device, "talkBytes", state(c.device).getLongValue("talkBytes") + len);
		}
		return 0;
	}

	// ---- device commands

	static byte[] CallCustomFunc(TsSdkProtocol protocol, long camera, int func, byte[] args) {
		String answer = custom(camera, func, args);
		return answer == null ? null : answer.getBytes(StandardCharsets.UTF_8);
	}

	static Object CallCustomFuncExEx(TsSdkProtocol protocol, long camera, int func, byte[] args) {
		DevResponse r = new DevResponse();
		r.responseJson = custom(camera, func, args);
		r.ret = r.responseJson == null ? -1 : 0;
		return r;
	}

	/**
	 * A JSON command {"Operation","Request_Type" 0 read/1 write,"Value"}, answered {"Result":1,"Value":..}:
	 * 7 hardware info, 11 reboot, 12 time, 109 abilities, 107/108 a flag per channel (the list of all
	 * channels); any other operation is a setting of the channel in Value (or the camera's): a write
	 * merges Value into it, a read gives it back (a value never written reads as zeros).
	 */
	private static String custom(long camera, int func, byte[] args) {
		Camera c = connected(camera);
		if (c == null || func != JSON_FUNC || args == null)
			return null;
		JSONObject req = JSON.parseObject(new String(args, StandardCharsets.UTF_8).trim());
		int op = req.getIntValue("Operation");
		boolean write = req.getIntValue("Request_Type") == 1;
		JSONObject in = req.get("Value") instanceof JSONObject ? req.getJSONObject("Value") : new JSONObject();
		int ch = in.containsKey("channel") ? in.getIntValue("channel") : c.channel;
		StandInDevice d = c.device;
		Object value;
		synchronized (d) {
			switch (op) {
			case 7:
				value = hardware(d);
				break;
			case 11:
				value = new JSONObject();
				break;
			case 12:
				value = time(d, write, in);
				break;
			case 109:
				value = abilities(d);
				break;
			case 107:
			case 108:
				setting(d, op, ch, write, in);
				JSONArray all = new JSONArray();
				for (int i = 0; i < d.channels; i++)
					all.add(setting(d, op, i, false, null));
				value = all;
				break;
			default:
				value = setting(d, op, ch, write, in);
			}
		}
		JSONObject answer = new JSONObject();
		answer.put("Result", 1);
		answer.put("Value", value);
		return answer.toJSONString();
	}

	private static JSONObject setting(StandInDevice d, int op, int ch, boolean write, JSONObject in) {
		JSONObject state = state(d);
		String name = "op" + op + "." + ch;
		JSONObject v = state.getJSONObject(name);
		if (v == null)
			v = op == 106 ? recordPlan() : new JSONObject();
		if (write) {
			v.putAll(in);
			state.put(name, v);
			save(d, state);
		}
		v.put("channel", ch);
		return v;
	}

	/** Recording on the main stream all day, every day of the week. */
	private static JSONObject recordPlan() {
		JSONArray week = new JSONArray();
		for (int day = 0; day < 7; day++) {
			JSONObject span = new JSONObject();
			span.put("start_time", 0);
			span.put("end_time", 24 * 3600 - 1);
			span.put("ena_general", 1);
			JSONObject sect = new JSONObject();
			sect.put("week", day);
			JSONArray schedule = new JSONArray();
			schedule.add(span);
			sect.put("schedule", schedule);
			week.add(sect);
		}
		JSONObject plan = new JSONObject();
		plan.put("week_sect", week);
		JSONArray swtich = new JSONArray();
		for (int stream = 0; stream < 2; stream++) {
			JSONObject s = new JSONObject();
			s.put("stream", stream);
			s.put("record_state", stream == 0 ? 2 : 0);
			swtich.add(s);
		}
		JSONObject v = new JSONObject();
		v.put("swtich", swtich);
		v.put("plan", plan);
		return v;
	}

	private static JSONObject hardware(StandInDevice d) {
		JSONObject v = new JSONObject();
		v.put("Dev_Name", d.uid);
		v.put("Dev_Model", d.isNvr() ? "NVR" : "IPC");
		v.put("Dev_Serial", d.uid);
		v.put("P2p_Serial", d.uid);
		v.put("SYS_Version", String.valueOf(FIRMWARE));
		v.put("Extern_Version", String.valueOf(FIRMWARE));
		v.put("P2P_Version", String.valueOf(FIRMWARE));
		v.put("Publish_Date", "");
		v.put("Cloud_State", 0);
		v.put("Cloud_Fail", 0);
		v.put("Channel_Num", d.channels);
		v.put("HDChannel_num", d.channels);
		return v;
	}

	/** Picture control, and talk from the phone on every channel. */
	private static JSONObject abilities(StandInDevice d) {
		JSONArray local = new JSONArray(), none = new JSONArray();
		for (int i = 0; i < d.channels; i++) {
			local.add(1);
			none.add(0);
		}
		JSONObject v = new JSONObject();
		v.put("Picture_Ctrl", 1);
		v.put("Talk_Local", local);
		v.put("Talk_Radio", none);
		v.put("Talk_Front_End", none);
		return v;
	}

	/** Zone, calibration (1 by hand, 2 by NTP: the clock of this machine) and NTP servers (the one in use first); time_stamp is the device clock. */
	private static JSONObject time(StandInDevice d, boolean write, JSONObject in) {
		JSONObject state = state(d);
		JSONObject v = state.getJSONObject("time");
		if (v == null) {
			v = new JSONObject();
			v.put("time_zone", "");
			v.put("time_type", 1);
			v.put("srv_list", JSON.parseArray("[{\"srv_addr\":\"0.pool.ntp.org\",\"srv_port\":123},{\"srv_addr\":\"1.pool.ntp.org\",\"srv_port\":123}]"));
		}
		if (write) {
			v.put("time_zone", in.getString("time_zone"));
			v.put("time_type", in.getIntValue("time_type"));
			if (in.getString("srv_addr") != null) {
				JSONObject srv = new JSONObject();
				srv.put("srv_addr", in.getString("srv_addr"));
				srv.put("srv_port", in.getIntValue("srv_port"));
				JSONArray list = new JSONArray();
				list.add(srv);
				for (Object o : v.getJSONArray("srv_list"))
					if (!srv.getString("srv_addr").equals(((JSONObject) o).getString("srv_addr")))
						list.add(o);
				v.put("srv_list", list);
			}
			state.put("time", v);
			long stamp = in.getLongValue("time_stamp");
			state.put("clockOffset", in.getIntValue("time_type") == 2 || stamp == 0 ? 0 : stamp - System.currentTimeMillis() / 1000);
			save(d, state);
		}
		v.put("time_stamp", String.valueOf(clock(d)));
		return v;
	}

	static int CameraGetDevInfo(TsSdkProtocol protocol, long camera, DevInfo info) {
		if (connected(camera) == null || info == null)
			return -1;
		info.usDevVerNo = FIRMWARE;
		return 0;
	}

	static int CameraGetDevChNum(long camera) {
		Camera c = connected(camera);
		return c == null ? -1 : c.device.channels;
	}

	static int CameraSetWIFIConfig(long camera, TDevWifiInfor wifi) {
		Camera c = connected(camera);
		if (c == null || wifi == null)
			return -1;
		synchronized (c.device) {
			JSONObject state = state(c.device);
			state.put("wifi", JSON.toJSON(wifi));
			save(c.device, state);
		}
		return 0;
	}

	static TDateTime CameraGetDevTime(long camera, TDateTime time) {
		Camera c = connected(camera);
		if (c == null || time == null)
			return null;
		int[] t = local(clock(c.device));
		time.iYear = t[0];
		time.iMonth = t[1];
		time.iDay = t[2];
		time.iHour = t[3];
		time.iMinute = t[4];
		time.iSecond = t[5];
		return time;
	}

	static int CameraSetDevTime(long camera, TDateTime time) {
		Camera c = connected(camera);
		if (c == null || time == null)
			return -1;
		long seconds = seconds(time.iYear, time.iMonth, time.iDay, time.iHour, time.iMinute, time.iSecond);
		synchronized (c.device) {
			JSONObject state = state(c.device);
			state.put("clockOffset", seconds - System.currentTimeMillis() / 1000);
			save(c.device, state);
		}
		return 0;
	}

	/** The motion alarm of a channel, on at sensitivity 3 (of 5) until set (CameraSetAlarmMotion writes the camera's channel). */
	static int CameraGetAlarmMotionEx(long camera, int channel, TAlarmMotionDetect motion) {
		Camera c = connected(camera);
		if (c == null || motion == null)
			return -1;
		JSONObject m = state(c.device).getJSONObject("motion." + channel);
		motion.bIfEnable = m == null ? 1 : m.getIntValue("bIfEnable");
		motion.iLevel = m == null ? 3 : m.getIntValue("iLevel");
		return 0;
	}

	static int CameraSetAlarmMotion(TsSdkProtocol protocol, long camera, TAlarmMotionDetect motion) {
		Camera c = connected(camera);
		if (c == null || motion == null)
			return -1;
		JSONObject m = new JSONObject();
		m.put("bIfEnable", motion.bIfEnable);
		m.put("iLevel", motion.iLevel);
		synchronized (c.device) {
			JSONObject state = state(c.device);
			state.put("motion." + c.channel, m);
			save(c.device, state);
		}
		return 0;
	}

	// ---- records: files of an hour, from each full hour of the device clock up to now

	static long CameraSearchRecFile(long camera, Date_Time start, Date_Time end, int searchType) {
		Camera c = connected(camera);
		if (c == null || start == null || end == null)
			return 0;
		long from = seconds(start.year, start.month, start.day, start.hour, start.minute, start.second);
		long now = clock(c.device), to = Math.min(seconds(end.year, end.month, end.day, end.hour, end.minute, end.second), now);
		List<long[]> files = new ArrayList<long[]>();
		for (long s = from - from % 3600; s < to; s += 3600)
			files.add(new long[] { s, Math.min(s + 3600, now), c.channel });
		return put(files.iterator());
	}

	static TVideoFile CameraGetNextRecFile(long camera, long search, TVideoFile file) {
		@SuppressWarnings("unchecked")
		Iterator<long[]> files = get(search, Iterator.class);
		if (files == null || file == null || !files.hasNext())
			return null;
		long[] f = files.next();
		int[] s = local(f[0]), e = local(f[1]);
		file.syear = s[0];
		file.smonth = s[1];
		file.sday = s[2];
		file.shour = s[3];
		file.sminute = s[4];
		file.ssecond = s[5];
		file.eyear = e[0];
		file.emonth = e[1];
		file.eday = e[2];
		file.ehour = e[3];
		file.eminute = e[4];
		file.esecond = e[5];
		file.Channel = (int) f[2];
		file.FileName = String.format("ch%d_%04d%02d%02d%02d%02d%02d.h264", f[2], s[0], s[1], s[2], s[3], s[4], s[5]);
		return file;
	}

	static int CameraSearchRelease(long camera, long search) {
		return objects.remove(search) != null ? 0 : -1;
	}

	// ---- LAN search: the devices that are online, at loopback

	static long CLTStartSearchDev() {
		List<StandInDevice> found = new ArrayList<StandInDevice>();
		for (StandInDevice d : StandInDevice.all())
			if (d.online)
				found.add(d);
		return put(found);
	}

	static boolean SetLegitSrvList1(long search, boolean enable, String[] servers) {
		return get(search, List.class) != null;
	}

	@SuppressWarnings("unchecked")
	static int CLTGetSearchDevTable(long search) {
		List<StandInDevice> found = get(search, List.class);
		if (found == null)
			return -1;
		searchTable = found;
		return found.size();
	}

	static TSearchDev CLTSearchDevByIndex(int index, TSearchDev dev) {
		List<StandInDevice> table = searchTable;
		if (dev == null || index < 0 || index >= table.size())
			return null;
		StandInDevice d = table.get(index);
		dev.sDevId = d.uid;
		dev.sDevName = d.uid;
		dev.sDevModel = d.isNvr() ? "NVR" : "IPC";
		dev.sDevUserName = "admin";
		dev.bIfSetPwd = d.password.isEmpty() ? 0 : 1;
		dev.usChNum = d.channels;
		dev.iDevPort = d.port;
		dev.sIpaddr_1 = d.ip;
		dev.sIpaddr_2 = d.ip;
		dev.sNetmask_1 = "255.0.0.0";
		dev.sGateway_1 = d.ip;
		return dev;
	}

	static int CLTStopSearchDev(long search) {
		return objects.remove(search) != null ? 0 : -1;
	}

	// ---- helpers

	private static JSONObject state(StandInDevice d) {
		byte[] b = d.getSetting(STATE);
		return b == null ? new JSONObject() : JSON.parseObject(new String(b, StandardCharsets.UTF_8));
	}

	private static void save(StandInDevice d, JSONObject state) {
		d.putSetting(STATE, state.toJSONString().getBytes(StandardCharsets.UTF_8));
	}

	private static void keep(StandInDevice d, String key, Object value) {
		synchronized (d) {
			JSONObject state = state(d);
			state.put(key, value);
			save(d, state);
		}
	}

	/** The device clock, seconds since 1970. */
	private static long clock(StandInDevice d) {
		return System.currentTimeMillis() / 1000 + state(d).getLongValue("clockOffset");
	}

	/** Local year, month, day, hour, minute and second of a time in seconds since 1970. */
	private static int[] local(long seconds) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(seconds * 1000);
		return new int[] { cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
				cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND) };
	}

	/** Seconds since 1970 of a local date and time. */
	private static long seconds(int year, int month, int day, int hour, int minute, int second) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, day, hour, minute, second);
		return cal.getTimeInMillis() / 1000;
	}

	/**
	 * A device picture as a grey PNG. The device sends I_PCM pictures with flat chroma: in the RBSP of
	 * the IDR slice, the 256 luma samples of macroblock k start byte-aligned at 4 + k * 386 (slice
	 * header and mb_type before the first, each macroblock 384 samples and the next mb_type).
	 */
	static byte[] png(byte[] accessUnit) {
		int start = 0;
		for (int i = accessUnit.length - 4; i >= 0 && start == 0; i--)
			if (accessUnit[i] == 0 && accessUnit[i + 1] == 0 && accessUnit[i + 2] == 1 && accessUnit[i + 3] == 0x65)
				start = i + 4;
		ByteArrayOutputStream rbsp = new ByteArrayOutputStream();
		for (int i = start, zeros = 0; i < accessUnit.length; i++) {
			int b = accessUnit[i] & 0xff;
			if (zeros >= 2 && b == 3) {
				zeros = 0;
				continue;
			}
			rbsp.write(b);
			zeros = b == 0 ? zeros + 1 : 0;
		}
		byte[] r = rbsp.toByteArray();
		// each row: filter type 0, then the samples
		byte[] rows = new byte[(W + 1) * H];
		for (int k = 0; k < W / 16 * (H / 16); k++)
			for (int i = 0; i < 256; i++)
				rows[(k / (W / 16) * 16 + i / 16) * (W + 1) + 1 + k % (W / 16) * 16 + i % 16] = r[4 + k * 386 + i];
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' }, 0, 8);
		chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(W).putInt(H).put((byte) 8).array());
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		try (DeflaterOutputStream out = new DeflaterOutputStream(z)) {
			out.write(rows);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		chunk(png, "IDAT", z.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
		out.write(t, 0, 4);
		out.write(data, 0, data.length);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
	}
}
