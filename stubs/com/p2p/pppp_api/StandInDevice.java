package com.p2p.pppp_api;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a camera or NVR reached through the PPCS API: devices live in this process, held
 * by UID. The list comes from the system property "standin.devices" (UID:password:channels[:model],
 * comma separated); by default one camera, one 4-channel NVR, a fingerprint lock (model SAS1), a
 * battery camera with a 4G card (C31-4G) and a battery doorbell (C15). The model the device reports
 * decides what it is, by the app's names (DeviceTypeName): SAS1 a lock, which also reports the
 * fingerprint capability; C12 to C15 a doorbell; SAS1, C12 to C15, C31 and C32 run on battery; a
 * model holding "4G" reports the 4G function and its card. A device answers the IO control
 * commands of the app from a small state (a setting written reads back) and, once asked, streams
 * H.264 video and G.711 a-law audio. A speaker camera with network music (model holding "XMLY", by
 * default STANDIN-000013-SPEAK) reports it and serves it (StandInMusic).
 *
 * Wire format (little-endian): channel 0 carries commands both ways, a 12-byte header (type,
 * av channel, payload length) and the payload; channel 1 video and channel 2 audio frames from the
 * device, channel 3 talk audio to it, each frame a 20-byte header (head type, flags, frame rate,
 * option index, battery, temperature, viewers short, UTC seconds, data length, channel) and the data.
 */
public class StandInDevice {
	public static final int CH_CMD = 0, CH_VIDEO = 1, CH_AUDIO = 2, CH_TALK = 3;
	public static final int VIDEO_WIDTH = 160, VIDEO_HEIGHT = 96;
	public static final int LOGIN = 16402, VIDEO_START = 511, VIDEO_STREAM = 512, VIDEO_STOP = 513, VIDEO_STOP2 = 767,
			VIDEO_STOP_ALL = 10263, AUDIO_START = 770, AUDIO_STOP = 771, TALK_START = 848, TALK_STOP = 849, PLAY_RECORD = 796,
			PLAY_BITMAP = 16652, RECORD_BITMAP = 10259;
	/** Event types of the alarms a device raises: motion seen, the bell rung. */
	public static final int MOTION = 0x2B, DOORBELL_RING = 0x32;
	/** The alarm report on the sessions (edit command 20480); a fingerprint opening, kept in the lock's log, not the bell's. */
	static final int ALARM_REPORT = 8192, ALARM_EDIT = 20480, FINGERPRINT_OPEN = 0x35;
	/** The report of a new user's first login with its code (change type 1: enabled, then the name), the app's IOTYPE_NEW_USER_LOGIN_REPORT. */
	static final int NEW_USER_LOGIN = 24765;
	/** Requests wrapped in the 16-byte edit head (command, length, index, flag). */
	private static final int[] EDIT_TYPES = { 8450, 8454, 8458, 8496, 8498, 16665 };

	private static final Map<String, StandInDevice> devices = new LinkedHashMap<String, StandInDevice>();

	public final String uid;
	public volatile String password;
	public final int channels;
	/** The model the device reports (STANDIN-IPC unless the list gives one). */
	public final String model;
	public final String ip = "127.0.0.1";
	public final int port = 32108;
	public volatile boolean online = true;
	/** The capability word the device reports (bit 15: a player of its own songs); 0 a plain camera. */
	public volatile int capability;
	private final Map<Integer, byte[]> settings = new HashMap<Integer, byte[]>();
	private int frameNo;
	/** Passwords of the privacy mode and of the security check, PIR alarm items, push notes. */
	private String privacyPwd = "", securityPwd = "admin";
	/** Free space of the SD card (MB). */
	private int sdFree = 29000;
	private final Map<String, Integer> pirInfo = new LinkedHashMap<String, Integer>();
	private final Map<Integer, Integer> notes = new LinkedHashMap<Integer, Integer>();
	/** Presets (name, position) and guard presets (name, position, guard time, enable). */
	private final List<byte[]> presets = new ArrayList<byte[]>(), guards = new ArrayList<byte[]>();
	/**
	 * Users of a lock by indicator (name 32, 3 passwords of 20 bytes, 5 fingerprints of 4, as an add
	 * or edit sends them), cameras linked to a doorbell, sound triggers by index.
	 */
	private final Map<Integer, byte[]> lockUsers = new LinkedHashMap<Integer, byte[]>();
	/** Users of a camera by name: enabled, manager, logins; the manager "admin" is on from the start. */
	private final Map<String, int[]> users = new LinkedHashMap<String, int[]>();
	/** The code each new user logs in with, as the device gave it (24758). */
	private final Map<String, String> codes = new HashMap<String, String>();
	private final List<String> linked = new ArrayList<String>();
	private final Map<Integer, byte[]> triggers = new LinkedHashMap<Integer, byte[]>();
	/** The cameras on the channels of an NVR, by channel. */
	private final Map<Integer, String> children = new LinkedHashMap<Integer, String>();
	/** The log (utc, event) of arming from the phone; the users of the device's own list (name, password) by id. */
	private final List<int[]> events = new ArrayList<int[]>();
	private final Map<Integer, String[]> hostUsers = new LinkedHashMap<Integer, String[]>();
	/** The arm state the phone set last: 0 armed, 1 disarmed, 2 stay armed. */
	private int armState = 1;
	/** The alarms the device raised (utc, event type, channel, the camera's frame then) and the sessions open to it. */
	private final List<int[]> alarms = new ArrayList<int[]>();
	private final List<PPCS_APIs.Session> sessions = new ArrayList<PPCS_APIs.Session>();
	/** A last part that follows the answer just sent (the log comes in parts). */
	byte[] lastPart;
	/** Streams being sent now, by channel (video, audio), and the recordings played back now. */
	private final int[] streaming = new int[CH_TALK];
	private int playingBack;
	/** The stream (quality) the app asked for last; whether it talks now and the talk bytes heard. */
	private int streamType = -1;
	private boolean talking;
	private int talkBytes;
	/** The card records all the time: it holds the hour before the device was switched on and all since. */
	private final int recordedFrom = (int) (System.currentTimeMillis() / 1000) - 3600;
	/** The songs stored on the device for its own player, the one it is at and whether it plays. */
	private static final String[] SONGS = { "Morning.mp3", "Rain.mp3", "Lullaby.mp3" };
	private int song;
	private boolean playing;
	/** The network music of a speaker camera (model holding "XMLY"), or null. */
	private final StandInMusic music;

	static {
		String list = System.getProperty("standin.devices", "STANDIN-000001-CAMER:admin:1,STANDIN-000002-NVRCH:admin:4,"
				+ "STANDIN-000010-LOCKS:admin:1:SAS1,STANDIN-000011-CAM4G:admin:1:C31-4G,STANDIN-000012-DBELL:admin:1:C15,STANDIN-000013-SPEAK:admin:1:XMLY");
		for (String d : list.split(",")) {
			String[] f = d.trim().split(":");
			add(f[0], f.length > 1 ? f[1] : "admin", f.length > 2 ? Integer.parseInt(f[2]) : 1, f.length > 3 ? f[3] : "STANDIN-IPC");
		}
	}

	private StandInDevice(String uid, String password, int channels, String model) {
		this.uid = uid;
		this.password = password;
		this.channels = channels;
		this.model = model;
		music = model.contains("XMLY") ? new StandInMusic(this) : null;
		for (String k : new String[] { "mode", "night_alarm_led", "night_alarm_sound", "night_expul_led", "daytime_alarm_led", "daytime_alarm_sound", "daytime_expul_led" }) {
			pirInfo.put(k, 0);
		}
		notes.put(0xFD, 1);
		notes.put(0xFC, 1);
		users.put("admin", new int[] { 1, 1, 1 });
		for (int ch = 0; channels > 1 && ch < channels; ch++) {
			children.put(ch, "CH" + (ch + 1));
		}
	}

	public static synchronized StandInDevice add(String uid, String password, int channels) {
		return add(uid, password, channels, "STANDIN-IPC");
	}

	public static synchronized StandInDevice add(String uid, String password, int channels, String model) {
		StandInDevice d = new StandInDevice(uid, password, channels, model);
		devices.put(uid.replace("-", "").toUpperCase(), d);
		return d;
	}

	/** The device of a UID, written with or without its dashes (the app keeps UIDs without). */
	public static synchronized StandInDevice get(String uid) {
		return uid == null ? null : devices.get(uid.trim().replace("-", "").toUpperCase());
	}

	/** The devices answering a LAN search. */
	public static synchronized List<StandInDevice> all() {
		return new ArrayList<StandInDevice>(devices.values());
	}

	public boolean isNvr() {
		return channels > 1;
	}

	public synchronized boolean checkLogin(String user, String pwd) {
		return password.equals(pwd) || users.containsKey(user) && pwd.equals(codes.get(user));
	}

	/** Whether the device is sending video (CH_VIDEO) or audio (CH_AUDIO) to a session now. */
	public synchronized boolean isStreaming(int channel) {
		return streaming[channel] > 0;
	}

	/** Whether the device is playing a recording of its card to a session now. */
	public synchronized boolean isPlayingBack() {
		return playingBack > 0;
	}

	public synchronized int getStreamType() {
		return streamType;
	}

	/** Whether the app has opened talk (and not closed it), and how many bytes of talk it sent. */
	public synchronized boolean isTalking() {
		return talking;
	}

	public synchronized int getTalkBytes() {
		return talkBytes;
	}

	public synchronized byte[] getSetting(int type) {
		return settings.get(type);
	}

	public synchronized void putSetting(int type, byte[] value) {
		settings.put(type, value);
	}

	/**
	 * Raises an alarm as the world makes it happen (motion seen, the bell rung) on channel: kept in
	 * the device's log and reported on each open session: edit command, event type, UTC seconds,
	 * channel, then the event record (UTC seconds as 8 bytes, channel from 1, event type, alarm mode
	 * 3: sound and vibration, area, 6 reserved).
	 */
	public synchronized void raiseAlarm(int eventType, int channel) {
		int now = (int) (System.currentTimeMillis() / 1000);
		alarms.add(new int[] { now, eventType, channel, frameNo });
		byte[] record = new byte[24];
		System.arraycopy(ints(now, 0, channel + 1, eventType), 0, record, 0, 16);
		record[16] = 3;
		for (PPCS_APIs.Session s : sessions) {
			send(s, ALARM_REPORT, 0, result(ALARM_EDIT, ints(eventType, now, channel), record));
		}
	}

	/**
	 * A session logs in as a new user with the code the device gave it: the user, off until now,
	 * is enabled, and the device reports it on its other sessions.
	 */
	private synchronized void firstLogin(PPCS_APIs.Session s, byte[] login) {
		String user = text(login, 0, 32);
		if (!users.containsKey(user) || users.get(user)[0] == 1 || !text(login, 32, 32).equals(codes.get(user))) {
			return;
		}
		users.get(user)[0] = 1;
		for (PPCS_APIs.Session other : sessions) {
			if (other != s) {
				send(other, NEW_USER_LOGIN, 0, result(1, str(user, 64)));
			}
		}
	}

	/** The raised alarms of the lock's log (the fingerprint openings) or of the bell's (the others) from start to end. */
	private byte[] alarmLog(boolean lock, int start, int end) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int[] e : alarms) {
			if ((e[1] == FINGERPRINT_OPEN) == lock && e[0] >= start && e[0] <= end) {
				// a lock's: time, event, 2 reserved, sensor, user name (32); a bell's: sensor, event, feature, time
				byte[] rec = lock ? result(e[0], new byte[] { (byte) e[1], 0, 0, 0 }, new byte[32]) : result(e[1] << 8, le(e[0]));
				out.write(rec, 0, rec.length);
			}
		}
		return out.toByteArray();
	}

	/** The camera's picture at frame n, as nextVideoFrame draws it (a grey gradient), as a JPEG. */
	private static byte[] snapshot(int n) {
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(VIDEO_WIDTH, VIDEO_HEIGHT, java.awt.image.BufferedImage.TYPE_BYTE_GRAY);
		for (int y = 0; y < VIDEO_HEIGHT; y++) {
			for (int x = 0; x < VIDEO_WIDTH; x++) {
				img.getRaster().setSample(x, y, 0, luma(x, y, n));
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			javax.imageio.ImageIO.write(img, "jpg", out);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	/** The camera's picture: a grey gradient that moves with the frame number n. */
	private static int luma(int x, int y, int n) {
		return 16 + (x + y + n * 4) % 200;
	}

	/** Serves one session: reads its commands until it closes. */
	void accept(final PPCS_APIs.Session s) {
		synchronized (this) {
			sessions.add(s);
		}
		new Thread("standin-" + uid + "-" + s.handle) {
			public void run() {
				Streamer video = null, audio = null;
				Thread talk = null;
				int pausedAt = 0;
				// the NVR channel shown on session channel 0: asked with 16412 (session channel, NVR channel) or 16424 (new channel)
				int nvrChannel = 0;
				byte[] head = new byte[12];
				try {
					while (s.deviceRead(CH_CMD, head, 12)) {
						int type = le(head, 0), avChannel = le(head, 4);
						byte[] payload = new byte[le(head, 8)];
						if (!s.deviceRead(CH_CMD, payload, payload.length)) {
							break;
						}
						if (type == VIDEO_START || type == VIDEO_STREAM) {
							synchronized (StandInDevice.this) {
								streamType = le(payload, 0);
							}
						}
						if (type == TALK_START || type == TALK_STOP) {
							synchronized (StandInDevice.this) {
								talking = type == TALK_START;
							}
							if (talk == null) {
								talk = listen(s);
							}
						}
						// playback: play from a time (796 command 16, 16652 command 6), pause (16652 command 0), resume (8)
						int play = le(payload, 4);
						// an NVR plays a channel's recording with 16418 (its disk) or 16644 (the camera's card), as 796
						boolean record = type == PLAY_RECORD || type == 16418 || type == 16644;
						boolean playFrom = record && play == 16 || type == PLAY_BITMAP && play == 6;
						if (type == 16412 || type == 16424) {
							nvrChannel = type == 16412 ? payload[1] & 0xff : le(payload, 0);
							if (video != null) {
								video.mark = nvrChannel;
							}
						}
						if (type == VIDEO_START || type == VIDEO_STREAM) {
							if (video == null || video.headType != 0x0A) {
								halt(video);
								video = new Streamer(s, CH_VIDEO, 0x0A, 0);
								video.mark = nvrChannel;
								video.start();
							}
						} else if (playFrom || type == PLAY_BITMAP && play == 8 && pausedAt > 0) {
							halt(video);
							video = null;
							int at = playFrom ? le(payload, 8) : pausedAt;
							if (isRecorded(at)) {
								video = new Streamer(s, CH_VIDEO, 0x0C, at);
								video.start();
							}
						} else if (type == PLAY_BITMAP && play == 0 && video != null && video.headType == 0x0C) {
							pausedAt = video.position();
							halt(video);
							video = null;
						} else if (type == VIDEO_STOP || type == VIDEO_STOP2 || type == VIDEO_STOP_ALL || (record && play == 1)) {
							halt(video);
							video = null;
						} else if (type == AUDIO_START && audio == null) {
							audio = new Streamer(s, CH_AUDIO, 0x0A, 0);
							audio.start();
						} else if (type == AUDIO_STOP) {
							halt(audio);
							audio = null;
						}
						if (type == LOGIN) {
							firstLogin(s, payload);
						}
						// an NVR starts the live view of the channel shown on the session (16404)
						byte[] answer = type == 16404 && isNvr() ? liveStart(nvrChannel) : answer(type, payload);
						if (answer != null) {
							send(s, type + 1, avChannel, answer);
						}
						byte[] last = takeLastPart();
						if (last != null) {
							send(s, type + 1, avChannel, last);
						}
					}
				} catch (InterruptedException e) {
					// session ends
				}
				halt(video);
				halt(audio);
				synchronized (StandInDevice.this) {
					sessions.remove(s);
				}
			}
		}.start();
	}

	/** Reads the talk frames of the session (AV frame head and audio in the device's codec) until it closes. */
	private Thread listen(final PPCS_APIs.Session s) {
		Thread t = new Thread("standin-" + uid + "-talk") {
			public void run() {
				byte[] head = new byte[20];
				try {
					while (s.deviceRead(CH_TALK, head, 20)) {
						byte[] data = new byte[le(head, 12)];
						if (!s.deviceRead(CH_TALK, data, data.length)) {
							break;
						}
						synchronized (StandInDevice.this) {
							talkBytes += data.length;
						}
					}
				} catch (InterruptedException e) {
					// session ends
				}
			}
		};
		t.start();
		return t;
	}

	/** The answer to one request, or null for the stream commands, which have none. */
	synchronized byte[] answer(int type, byte[] payload) {
		if (type == LOGIN) {
			String user = text(payload, 0, 32), pwd = text(payload, 32, 32);
			// result, camera type (1: current protocol), protocol version, flags (bit 0: login by authorisation)
			byte[] a = new byte[16];
			System.arraycopy(le(checkLogin(user, pwd) ? 0 : -1), 0, a, 0, 4);
			a[4] = 1;
			a[8] = 16;
			return a;
		}
		if (type == VIDEO_START || type == VIDEO_STREAM || type == VIDEO_STOP || type == VIDEO_STOP2 || type == AUDIO_START || type == AUDIO_STOP) {
			return null;
		}
		byte[] special = music != null ? music.answer(type, payload) : null;
		special = special != null ? special : special(type, payload);
		if (special != null) {
			return special;
		}
		Integer set = getOfSet(type);
		if (set != null) {
			byte[] value = settings.get(set);
			return value != null ? value : new byte[64];
		}
		if (isEdit(type) && payload.length >= 16) {
			// the last request of each kind is kept (getSetting)
			settings.put(type, payload);
			// answer head: command, count, index, end flag, data length, result; then the result
			byte[] a = new byte[28];
			System.arraycopy(payload, 0, a, 0, 4);
			System.arraycopy(payload, 8, a, 8, 4);
			a[12] = 1;
			a[16] = 4;
			return a;
		}
		settings.put(type, payload);
		if (type == 24674 || type == 24722 || type == 24730 || type == 16426) {
			// one request sets several items: each is kept by the item number it starts with
			settings.put(type * 256 + (le(payload, 0) & 0xff), payload);
		}
		return result(0, payload);
	}

	/** The int at off of the request last stored under key, or def. */
	private int val(int key, int off, int def) {
		byte[] p = settings.get(key);
		return p == null || p.length < off + 4 ? def : le(p, off);
	}

	static byte[] result(int r, byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(le(r), 0, 4);
		for (byte[] p : parts) {
			out.write(p, 0, p.length);
		}
		return out.toByteArray();
	}

	static byte[] ints(int... v) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int x : v) {
			out.write(le(x), 0, 4);
		}
		return out.toByteArray();
	}

	static byte[] str(String s, int len) {
		byte[] b = new byte[len];
		byte[] t = s.getBytes();
		System.arraycopy(t, 0, b, 0, Math.min(t.length, len - 1));
		return b;
	}

	/**
	 * Answers made from the device's state: passwords, settings information, SD card, battery, PIR
	 * items, push notes, presets, Wi-Fi, address, and the channels of an NVR. A read answer holds
	 * the values only; an NVR answer starts with its 24-byte head. Null for the other requests.
	 */
	private byte[] special(int type, byte[] p) {
		int a = le(p, 0), b = le(p, 4);
		switch (type) {
		case 818: {
			// the device password changes when the old one is given
			boolean ok = text(p, 0, 32).equals(password);
			password = ok ? text(p, 32, 32) : password;
			return result(ok ? 0 : -1, p);
		}
		case 24576: {
			// a password turns the privacy mode on (and is kept) or must match to turn it off
			String pwd = text(p, 4, 32);
			boolean ok = pwd.isEmpty() || a != 0 || privacyPwd.isEmpty() || pwd.equals(privacyPwd);
			if (ok) {
				privacyPwd = pwd.isEmpty() || a == 0 ? privacyPwd : pwd;
				settings.put(type, p);
			}
			return result(ok ? 0 : -1, p);
		}
		case 24676: {
			// 0: the security password (the device password also authorises), 1: the privacy one
			String old = text(p, 4, 32), nw = text(p, 36, 32);
			boolean ok = a == 0 ? old.equals(securityPwd) || old.equals(password) : privacyPwd.isEmpty() || old.equals(privacyPwd);
			if (ok && a == 0) {
				securityPwd = nw;
			} else if (ok) {
				privacyPwd = nw;
			}
			return result(ok ? 0 : -1, p);
		}
		case 24678:
			return result(text(p, 0, 32).equals(securityPwd) ? 0 : -1, p);
		case 24652:
			return settingsInfo();
		case PLAY_BITMAP:
		case PLAY_RECORD:
			// playing from a time the card holds nothing of fails
			return result(b == 6 || b == 16 ? isRecorded(le(p, 8)) ? 0 : -1 : 0, p);
		case RECORD_BITMAP:
			return recordBitmap(b, le(p, 8), le(p, 12) == 1, p);
		case 8494:
			return advanceInfo();
		case 24650:
			// total and free MB, recording, record time, level, card in, card state
			return ints(29818, sdFree, 1, val(24680, 0, 60), 0, 1, 0);
		case 24714:
			return result(0, ints(0, 100));
		case 24582:
			return ints(val(24580, 0, 5), val(24584, 8, 30));
		case 24608:
			pirInfo.put(text(p, 0, 32), le(p, 32));
			return result(0, p);
		case 24610: {
			StringBuilder json = new StringBuilder();
			for (Map.Entry<String, Integer> e : pirInfo.entrySet()) {
				json.append(json.length() == 0 ? "{" : ",").append('"').append(e.getKey()).append("\":").append(e.getValue());
			}
			return (json.append("}").toString() + "\0").getBytes();
		}
		case 8692:
			notes.put(noteIndex(p[0] & 0xff), p[1] & 0xff);
			return result(0, p);
		case 8694:
		case 8696: {
			// name, index, type, room, push flag; or, new style, event (0 motion, 1 PIR) and flag
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (Map.Entry<Integer, Integer> e : notes.entrySet()) {
				byte[] rec = new byte[type == 8694 ? 36 : 2];
				rec[type == 8694 ? 32 : 0] = (byte) (type == 8694 ? e.getKey() : e.getKey() == 0xFD ? 0 : 1);
				rec[rec.length - 1] = (byte) (int) e.getValue();
				out.write(rec, 0, rec.length);
			}
			return out.toByteArray();
		}
		case 16665:
			// an NVR's own push notes, asked with the edit head: list (8694) or set (8692), answered under it
			if (a == 8692 || a == 8694) {
				byte[] body = special(a, java.util.Arrays.copyOfRange(p, 16, Math.max(16, p.length)));
				return result(a, ints(a == 8694 ? notes.size() : 1, 0, 1, body.length, 0), body);
			}
			// an NVR's event notification mode (0 silent, 1 ring, 2 vibrate, 3 both until set), the
			// first byte after the head: set (1033) and kept, read (1032) in the answer's data
			if (a == 1033) {
				settings.put(a, p);
			}
			if (a == 1032 || a == 1033) {
				return result(a, ints(0, le(p, 8), 1, 4, 0), le(a == 1032 ? val(1033, 16, 3) & 0xff : 0));
			}
			// the device's own log and users
			settings.put(type, p);
			return hostRequest(p);
		case 8496:
			return presets(p);
		case 8458: {
			// arming (3, NVR 0x20), disarming (4, 0x21) and stay arming (5, 0x22) are logged as by phone
			// and kept; the answer to them and to the query (7, NVR 35) ends with the state (0 armed,
			// 1 disarmed, 2 stay; an NVR's 0x20 to 0x22), as the last part (end flag 0)
			int ev = a == 3 || a == 0x20 ? 234 : a == 4 || a == 0x21 ? 233 : a == 5 || a == 0x22 ? 235 : 0;
			if (ev > 0) {
				events.add(new int[] { (int) (System.currentTimeMillis() / 1000), ev });
				armState = a - (a >= 0x20 ? 0x20 : 3);
			} else if (a != 7 && a != 35) {
				return null;
			}
			settings.put(type, p);
			return result(a, ints(0, le(p, 8), 0, 4, 0), le((isNvr() ? 0x20 : 0) + armState));
		}
		case 8672: {
			// connected (3), signal, then the SSID last joined
			byte[] wifi = settings.get(834);
			return result(0, ints(3, 80), str(wifi == null ? "StandIn-WiFi" : text(wifi, 0, 32), 32));
		}
		case 832:
		case 10240: {
			// count, then SSID, mode (1: infrastructure), encryption (10: WPA2 PSK AES), signal, status (3: joined)
			byte[] wifi = settings.get(834), list = new byte[76];
			String joined = wifi == null ? "StandIn-WiFi" : text(wifi, 0, 32);
			String[] ssids = { "StandIn-WiFi", "StandIn-Guest" };
			list[0] = 2;
			for (int i = 0; i < 2; i++) {
				System.arraycopy(str(ssids[i], 32), 0, list, 4 + i * 36, 32);
				list[36 + i * 36] = 1;
				list[37 + i * 36] = 10;
				list[38 + i * 36] = (byte) (80 - i * 20);
				list[39 + i * 36] = (byte) (ssids[i].equals(joined) ? 3 : 1);
			}
			return list;
		}
		case 896:
			// formatting empties the card
			sdFree = 29818;
			settings.put(type, p);
			return result(0, p);
		case 8576:
			return result(0, str(ip, 16));
		case 24660: {
			// the address the firmware is fetched from, of the application (0) or the libraries (1): kept when it is a web address
			boolean ok = text(p, 4, 256).matches("https?://.+");
			if (ok) {
				settings.put(type * 256 + a, p);
			}
			return result(ok ? 0 : -1, p);
		}
		case 24738:
		case 24762:
			// the alarms raised: the bell's from start to end, the lock's all
			return type == 24738 ? alarmLog(false, a, b) : alarmLog(true, 0, Integer.MAX_VALUE);
		case 24740:
			// the picture of the alarm raised at the second asked: that second, then the picture as JPEG
			for (int[] e : alarms) {
				if (e[0] == a) {
					return result(0, le(a), snapshot(e[3]));
				}
			}
			return result(-1, le(a));
		case 24760: {
			// 0 list, 1 add (on the lowest free indicator, echoed), 2 edit, 3 delete (indicator,
			// then the user: name, passwords, fingerprints), 4 delete a fingerprint (indicator, slot),
			// 7 enrol a fingerprint (indicator, type: answered with the enrolment state); the rest
			// are taken as they come
			int r = a == 2 || a == 3 || a == 4 ? lockUsers.containsKey(b) ? 0 : -1 : 0;
			if (a == 1) {
				b = 1;
				while (lockUsers.containsKey(b)) {
					b++;
				}
				System.arraycopy(le(b), 0, p, 4, 4);
			}
			if (a == 1 || a == 2 && r == 0) {
				lockUsers.put(b, java.util.Arrays.copyOfRange(p, 8, 120));
			} else if (a == 3) {
				lockUsers.remove(b);
			} else if (a == 4 && r == 0) {
				int slot = le(p, 8);
				r = slot >= 0 && slot < 5 ? 0 : -1;
				if (r == 0) {
					java.util.Arrays.fill(lockUsers.get(b), 92 + slot * 4, 96 + slot * 4, (byte) 0);
				}
			} else if (a == 7) {
				r = enrol(lockUsers.get(b), le(p, 8));
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(p, 0, a == 0 ? 4 : p.length);
			for (Map.Entry<Integer, byte[]> e : lockUsers.entrySet()) {
				if (a == 0) {
					out.write(le(e.getKey()), 0, 4);
					out.write(e.getValue(), 0, 112);
				}
			}
			return result(r, out.toByteArray());
		}
		case 24756: {
			// users of a camera: 0 apply, 1 approve, 2 disapprove, 3 list, 4 delete (name); a list
			// holds name, enabled, manager and logins (76 bytes)
			String name = text(p, 4, 64);
			int r = a == 0 || a == 3 || users.containsKey(name) ? 0 : -1;
			if (r == 0 && (a == 1 || a == 2)) {
				users.get(name)[0] = a == 1 ? 1 : 0;
			} else if (r == 0 && a == 4) {
				users.remove(name);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(p, 0, 4);
			for (Map.Entry<String, int[]> e : users.entrySet()) {
				if (a == 3) {
					out.write(str(e.getKey(), 64), 0, 64);
					out.write(ints(e.getValue()), 0, 12);
				}
			}
			return result(r, out.toByteArray());
		}
		case 24758: {
			// a new user, off until it logs in with the code given back
			String name = text(p, 0, 64);
			users.put(name, new int[] { 0, 0, 0 });
			codes.put(name, String.valueOf(100000 + users.size()));
			return result(0, str(codes.get(name), 32));
		}
		case 24742: {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (String uid : linked) {
				out.write(str(uid, 24), 0, 24);
			}
			return out.toByteArray();
		}
		case 24744:
		case 24746:
			// ring, alarm and count then the UIDs to link; or the count and the UIDs to unlink
			for (int i = 0, n = le(p, type == 24744 ? 8 : 0); i < n; i++) {
				String uid = text(p, (type == 24744 ? 12 : 4) + i * 24, 24);
				linked.remove(uid);
				if (type == 24744) {
					linked.add(uid);
				}
			}
			return result(0, p);
		case 24616:
			// channel, index (-1: all), enable (-1: delete), type, start, end
			if (b == -1) {
				settings.put(type, p);
			} else if (le(p, 8) == -1) {
				triggers.remove(b);
			} else {
				triggers.put(b, p);
			}
			return result(0, p);
		case 24618: {
			// enable of all, count, then three slots: index, type, start, end (index -1: empty)
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(ints(val(24616, 8, 0), triggers.size()), 0, 8);
			for (int i = 0; i < 3; i++) {
				byte[] t = triggers.get(i);
				out.write(t == null ? ints(-1, 0, 0, 0) : ints(i, le(t, 12), le(t, 16), le(t, 20)), 0, 16);
			}
			return out.toByteArray();
		}
		case 16718: {
			// a page (number, size) of the stored songs: last flag, then the page as JSON
			StringBuilder json = new StringBuilder("[");
			for (int i = b * le(p, 8); i >= 0 && i < SONGS.length && i < (b + 1) * le(p, 8); i++) {
				json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"").append(SONGS[i]).append("\"}");
			}
			return result(0, ints(1), (json.append("]").toString() + "\0").getBytes());
		}
		case 16720:
			// the player: input mode (2 the stored songs), a phone connected over Bluetooth, volume
			return result(0, ints(val(16728, 4, 2), 0, val(16732, 4, 8)));
		case 16722:
			// the song: index, playing, play order, input mode, played and total seconds, name, singer
			return result(0, ints(song, playing ? 1 : 0, val(16726, 4, 0), val(16728, 4, 2), 0, 180), str(SONGS[song], 64), str("", 64));
		case 16724:
			// play (1), pause (2), previous (3), next (4)
			song = (song + (b == 3 ? SONGS.length - 1 : b == 4 ? 1 : 0)) % SONGS.length;
			playing = b != 2;
			return result(0, p);
		case 16734: {
			boolean ok = b >= 0 && b < SONGS.length;
			song = ok ? b : song;
			playing |= ok;
			return result(ok ? 0 : -1, p);
		}
		case 24654: {
			// the network settings last written (DHCP flag, address, mask, gateway, DNS)
			byte[] net = settings.get(24658);
			return net != null ? net : new byte[] { 1, 0, 0, 0, 127, 0, 0, 1, (byte) 255, 0, 0, 0, 127, 0, 0, 1, 127, 0, 0, 1 };
		}
		default:
			break;
		}
		if (!isNvr()) {
			return null;
		}
		switch (type) {
		case 16386: {
			// channel, name, state (1 online) of each camera of the NVR
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (Map.Entry<Integer, String> e : children.entrySet()) {
				out.write(le(e.getKey()), 0, 4);
				out.write(str(e.getValue(), 32), 0, 32);
				out.write(le(1), 0, 4);
			}
			return nvr(0, out.toByteArray());
		}
		case 16384: {
			// the cameras of this machine: id, IPv4, MAC, flags
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int id = 0;
			for (StandInDevice d : all()) {
				if (!d.isNvr()) {
					out.write(ints(id++, 0x7F000001, 0, 0, 0, 0), 0, 24);
				}
			}
			return nvr(0, out.toByteArray());
		}
		case 16388:
			children.put(le(p, 104), text(p, 0, 32));
			return nvr(0, new byte[0]);
		case 16390:
			settings.put(type, p);
			return nvr(children.remove(b) != null ? 0 : -1, new byte[0]);
		case 16392:
			settings.put(type, p);
			children.put(a, text(p, 4, 32));
			return nvr(0, new byte[0]);
		case 16452: {
			// the cameras of two channels change places
			settings.put(type, p);
			String one = children.get(p[4] & 0xff), other = children.get(p[5] & 0xff);
			if (one != null && other != null) {
				children.put(p[4] & 0xff, other);
				children.put(p[5] & 0xff, one);
			}
			return result(one != null && other != null ? 0 : -1, p);
		}
		case 16416:
			return nvr(0, ints(channels, 0));
		case 16428: {
			// versions (boot loader, kernel, file system, application), vendor, model, address, record times
			byte[] info = new byte[160], times = settings.get(8486);
			System.arraycopy(ints(0x01000005, 0x01000005, 0x01000005, 0x01000005), 0, info, 0, 16);
			System.arraycopy(str("StandIn", 32), 0, info, 16, 32);
			System.arraycopy(str("STANDIN-NVR", 32), 0, info, 48, 32);
			System.arraycopy(str(ip, 16), 0, info, 80, 16);
			System.arraycopy(times == null ? new byte[64] : times, 0, info, 96, times == null ? 64 : Math.min(64, times.length));
			return nvr(0, info);
		}
		case 16430: {
			byte[] tz = settings.get(16432);
			return nvr(0, tz != null ? tz : ints(0, 0, 0));
		}
		case 16436: {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (int ch : children.keySet()) {
				out.write(ints(ch, val(16426 * 256 + ch, 4, 0)), 0, 8);
			}
			return nvr(0, out.toByteArray());
		}
		case 16434:
			return nvr(0, ints(953869, 900000, 0));
		case 16422: {
			// the recordings (event type, origin, channel mask, start, end as the screens fill it):
			// the card records all the time (type 0xff), a file each ten minutes of each channel asked
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int now = (int) (System.currentTimeMillis() / 1000), to = Math.min(le(p, 16), now);
			for (int ch = 0; a == 0xff && ch < channels; ch++) {
				for (int t = Math.max(le(p, 12), recordedFrom); (le(p, 8) >> ch & 1) != 0 && t < to; t += 600) {
					out.write(ints(ch, 0xff, t, Math.min(t + 600, to), 600 * 1024, 0), 0, 24);
				}
			}
			return nvr(0, out.toByteArray());
		}
		default:
			return null;
		}
	}

	/**
	 * The device's own log and users, under the edit head: the log of a kind (0 all, 2 arming)
	 * from start to end, sent as a part of 12-byte records after a 32-byte head (command, answer,
	 * data size, count, index, extended flag, total, 0) then an empty last part; the user list
	 * (1281: id, 4 reserved, name, password), add (1282: name, password) and delete (1283: id).
	 * Null for the other commands.
	 */
	private synchronized byte[] hostRequest(byte[] p) {
		int cmd = le(p, 0), r = 0;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (cmd == 16665) {
			int kind = p.length >= 18 ? (p[16] & 0xff | (p[17] & 0xff) << 8) : 0, n = 0;
			java.util.Calendar c = java.util.Calendar.getInstance();
			for (int[] e : events) {
				if ((kind == 0 || kind == 2) && e[0] >= le(p, 20) && e[0] < le(p, 24)) {
					c.setTimeInMillis(e[0] * 1000L);
					out.write(new byte[] { (byte) c.get(java.util.Calendar.YEAR), (byte) (c.get(java.util.Calendar.YEAR) >> 8), (byte) (c.get(java.util.Calendar.MONTH) + 1),
							(byte) c.get(java.util.Calendar.DAY_OF_MONTH), (byte) c.get(java.util.Calendar.HOUR_OF_DAY), (byte) c.get(java.util.Calendar.MINUTE),
							(byte) c.get(java.util.Calendar.SECOND), 0, (byte) e[1], (byte) (e[1] >> 8), 0, 0 }, 0, 12);
					n++;
				}
			}
			byte[] records = out.toByteArray();
			lastPart = result(cmd, ints(0, 0, 1, 0, 0));
			return result(cmd, ints(n, 0, 0, 32 + records.length, 0), ints(16665, 16666, records.length, n, 0, 0, n, 0), records);
		}
		if (cmd == 1282) {
			int id = 1;
			while (hostUsers.containsKey(id)) {
				id++;
			}
			hostUsers.put(id, new String[] { text(p, 24, 24), text(p, 48, 24) });
		} else if (cmd == 1283) {
			r = hostUsers.remove(le(p, 16)) != null ? 0 : -1;
		} else if (cmd != 1281) {
			return null;
		}
		for (Map.Entry<Integer, String[]> e : hostUsers.entrySet()) {
			if (cmd == 1281) {
				out.write(ints(e.getKey(), 0), 0, 8);
				out.write(str(e.getValue()[0], 24), 0, 24);
				out.write(str(e.getValue()[1], 24), 0, 24);
			}
		}
		return result(cmd, ints(cmd == 1281 ? hostUsers.size() : 0, 0, 1, out.size(), r), out.toByteArray());
	}

	private synchronized byte[] takeLastPart() {
		byte[] last = lastPart;
		lastPart = null;
		return last;
	}

	/** Whether the card holds the second utc. */
	private boolean isRecorded(int utc) {
		return utc >= recordedFrom && utc <= System.currentTimeMillis() / 1000;
	}

	/**
	 * The map of what the card holds from start to end: a bit a minute, or a bit a day for a month
	 * (highest bit first). Answer: the request echoed (channel, start, end, month flag, record
	 * type), the byte count, the map.
	 */
	private byte[] recordBitmap(int start, int end, boolean month, byte[] request) {
		int step = month ? 86400 : 60, n = Math.max(0, (end - start) / step);
		byte[] map = new byte[(n + 7) / 8];
		long now = System.currentTimeMillis() / 1000;
		for (int i = 0; i < n; i++) {
			long from = start + (long) i * step;
			if (from <= now && from + step > recordedFrom) {
				map[i / 8] |= 0x80 >> (i % 8);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(request, 0, Math.min(20, request.length));
		for (int i = request.length; i < 20; i++) {
			out.write(0);
		}
		out.write(le(map.length), 0, 4);
		out.write(map, 0, map.length);
		return out.toByteArray();
	}

	/** The old index of a push note for the new-style event number (0 motion, 1 PIR). */
	private static int noteIndex(int i) {
		return i == 0 ? 0xFD : i == 1 ? 0xFC : i;
	}

	/** An NVR's answer to the live start of a channel: refused for a channel it has no camera on. */
	private synchronized byte[] liveStart(int channel) {
		return nvr(children.containsKey(channel) ? 0 : -1, new byte[0]);
	}

	/** An NVR answer: result, send state (0: last part), data size, part index, 8 reserved; the data. */
	private static byte[] nvr(int r, byte[] data) {
		return result(r, ints(0, data.length, 0, 0, 0), data);
	}

	/**
	 * Presets under the edit head: list (2), add (6), rename (5), save again (7), delete (0); guard
	 * presets add (8), edit (9), list (10). Answer: command, count, index, end, data length, result.
	 */
	private byte[] presets(byte[] p) {
		int cmd = le(p, 0), index = le(p, 8), r = 0;
		byte[] data = new byte[Math.max(0, p.length - 16)];
		System.arraycopy(p, 16, data, 0, data.length);
		List<byte[]> list = cmd >= 8 ? guards : presets;
		int pos = cmd == 0 || cmd == 7 ? index : le(data, 32);
		if (cmd == 6) {
			// a new preset takes the lowest free position from 1 (the app leaves it to the device), answered as its index
			pos = 1;
			while (presetAt(list, pos) >= 0) {
				pos++;
			}
			index = pos;
			System.arraycopy(le(pos), 0, data, 32, 4);
		}
		int at = presetAt(list, pos);
		if (cmd == 6 || cmd == 8 || (cmd == 5 || cmd == 9) && at >= 0) {
			if (at >= 0) {
				list.set(at, data);
			} else {
				list.add(data);
			}
		} else if (cmd == 0 && at >= 0) {
			list.remove(at);
		} else if (cmd != 2 && cmd != 10) {
			r = at >= 0 && cmd == 7 ? 0 : -1;
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int i = 0; (cmd == 2 || cmd == 10) && i < list.size(); i++) {
			body.write(list.get(i), 0, cmd == 2 ? 36 : 44);
		}
		int n = cmd == 2 || cmd == 10 ? list.size() : 0;
		return result(cmd, ints(n, index, 1, body.size(), r), body.toByteArray());
	}

	/** Where in the list the preset of the position is, or -1. */
	private static int presetAt(List<byte[]> list, int pos) {
		for (int i = 0; i < list.size(); i++) {
			if (le(list.get(i), 32) == pos) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * A finger put on the lock's sensor for the user (fingerprint slots at 92: id 2 bytes, 0 free;
	 * type 1 duress alarm, 2 unlocking; 1 reserved): the first free slot gets an id no slot of the
	 * lock holds. The enrolment state: 0 entered, 3 an error (no such user, no free slot).
	 */
	private int enrol(byte[] user, int type) {
		int slot = 0, id = 1;
		while (user != null && slot < 5 && fingerId(user, slot) != 0) {
			slot++;
		}
		if (user == null || slot == 5) {
			return 3;
		}
		for (byte[] u : lockUsers.values()) {
			for (int k = 0; k < 5; k++) {
				id = Math.max(id, fingerId(u, k) + 1);
			}
		}
		System.arraycopy(le(id), 0, user, 92 + slot * 4, 2);
		user[94 + slot * 4] = (byte) type;
		return 0;
	}

	private static int fingerId(byte[] user, int slot) {
		return le(user, 92 + slot * 4) & 0xFFFF;
	}

	/**
	 * The settings information: a 128-byte block (work mode, lock delay, battery, PIR sensitivity
	 * and gap, switches, white light, the 4G card, more switches, motion alarm) and a 96-byte one
	 * (hotspot, snapshot and recording settings), from the requests that set them.
	 */
	private byte[] settingsInfo() {
		byte[] s = new byte[224];
		s[0] = (byte) val(24710, 0, 0);
		s[1] = (byte) val(24712, 0, 5);
		s[2] = 100;
		s[3] = (byte) val(24580, 0, 5);
		System.arraycopy(le(val(24584, 8, 30)), 0, s, 4, 2);
		s[6] = (byte) (val(4673, 4, 0) & 1 | (val(804, 4, 0) & 1) << 1 | (val(24596, 0, 0) & 1) << 2
				| (val(16716, 4, 0) & 1) << 3 | (val(24702, 0, 0) & 1) << 6);
		System.arraycopy(ints(val(24588, 4, 0), val(24588, 8, 0)), 0, s, 8, 8);
		s[16] = (byte) val(24588, 0, 0);
		System.arraycopy(le((val(24704, 0, 0) & 1) << 6 | (val(24716, 0, 0) & 1) << 8
				| (val(24674 * 256 + 6, 4, 1) == 0 ? 1 << 19 : 0) | (val(24728, 0, 1) == 0 ? 1 << 21 : 0)
				| (model.contains("4G") ? 7 : 0)), 0, s, 76, 4);
		if (model.contains("4G")) {
			// the 4G function (bit 0 above) with its card in and dialled up: ICCID, provider, signal and level
			System.arraycopy(str("89860000000000000012", 32), 0, s, 20, 32);
			System.arraycopy(str("StandIn Mobile", 16), 0, s, 52, 16);
			System.arraycopy(ints(-70, 4), 0, s, 68, 8);
		}
		System.arraycopy(le(val(24672, 4, 0)), 0, s, 112, 2);
		s[114] = (byte) ((val(24672, 0, 0) & 1) << 1);
		s[192] = (byte) ((val(24688, 0, 0) & 1) << 4 | (val(24684, 0, 0) & 1) << 5);
		s[193] = (byte) val(24686, 0, 0);
		s[194] = (byte) val(24694, 0, 0);
		s[195] = (byte) (val(24682, 0, 0) & 1 | (val(24684, 4, 0) & 1) << 1 | (val(24674 * 256 + 4, 4, 0) & 1) << 2
				| (val(24674 * 256 + 2, 4, 0) & 1) << 5 | (val(24674 * 256 + 3, 4, 0) & 1) << 6 | (val(24674 * 256, 4, 0) & 1) << 7);
		System.arraycopy(ints(val(24690, 4, 0), val(24682, 4, 0), val(24682, 8, 0), val(24682, 12, 0), val(24682, 16, 0)), 0, s, 196, 20);
		s[216] = (byte) val(24698, 0, 0);
		return s;
	}

	/**
	 * The settings and capabilities (answer to 8494) from the requests that set them: SD card,
	 * flip (880), environment (864), motion sensitivity and switch (804), alarm mode (1030), record
	 * mode (8486), PIR (4673), IR (4689), volumes (902, 906), OSD (948), time zone (8484), IR LED
	 * (8490), alarm sound (10272) and DST (24670) bits; the protocol version, address, model, the
	 * SSID joined last and the firmware versions.
	 */
	private byte[] advanceInfo() {
		byte[] s = new byte[260];
		int tz = val(8484, 0, 35);
		System.arraycopy(ints(1, 0, 29818, sdFree), 0, s, 32, 16);
		byte[] b = { 1, 0, (byte) val(880, 4, 0), (byte) val(864, 4, 0), (byte) val(804, 8, 2), (byte) val(1030, 4, 0),
				(byte) val(8486, 52, 1), 0, (byte) val(4673, 4, 0), (byte) val(4689, 4, 0), (byte) val(902, 4, 80), (byte) val(906, 4, 80) };
		System.arraycopy(b, 0, s, 48, 12);
		s[69] = (byte) (tz >> 8);
		s[70] = (byte) val(948, 4, 1);
		s[71] = (byte) val(804, 4, 1);
		s[72] = (byte) tz;
		s[73] = (byte) (tz >> 16);
		s[74] = (byte) val(8490, 4, 0);
		s[75] = (byte) (val(10272, 0, 0) & 1 | (val(24670, 0, 0) & 1) << 1);
		s[79] = (byte) (music != null ? 0x12 : 17);
		System.arraycopy(ints(0x7F000001), 0, s, 80, 4);
		System.arraycopy(ints(capability), 0, s, 100, 4);
		// a lock reports the fingerprint capability (bit 4 of byte 107)
		s[107] = (byte) (model.equals("SAS1") ? 1 << 4 : 0);
		// a speaker with network music reports it (bit 5 of byte 106; the app takes it from protocol 0x12 on)
		s[106] = (byte) (music != null ? 1 << 5 : 0);
		System.arraycopy(str(model, 32), 0, s, 108, 32);
		byte[] wifi = settings.get(834);
		System.arraycopy(str(wifi == null ? "StandIn-WiFi" : text(wifi, 0, 32), 32), 0, s, 140, 32);
		System.arraycopy(ints(0x01000005, 0x01000005, 0x01000005, 0x01000005, 0x01000005), 0, s, 240, 20);
		return s;
	}

	/**
	 * The write request whose value a read request returns, or null: record times (8488 reads
	 * 8486), motion detection (806 reads 804), the push name (24748 reads 24750), the flash music
	 * (16714 reads 16716), the music play state (16690 reads 16694) and the camera settings from
	 * 0x6000 on, where a read is the write + 2.
	 */
	static Integer getOfSet(int type) {
		switch (type) {
		case 8488:
		case 806:
			return type - 2;
		case 24748:
		case 16714:
			return type + 2;
		case 16690:
			return 16694;
		default:
			break;
		}
		return type >= 0x6000 && type < 0x6030 && (type & 3) == 2 ? type - 2 : null;
	}

	static boolean isEdit(int type) {
		for (int t : EDIT_TYPES) {
			if (t == type) {
				return true;
			}
		}
		return false;
	}

	static void send(PPCS_APIs.Session s, int type, int avChannel, byte[] payload) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(le(type), 0, 4);
		out.write(le(avChannel), 0, 4);
		out.write(le(payload.length), 0, 4);
		out.write(payload, 0, payload.length);
		s.deviceWrite(CH_CMD, out.toByteArray());
	}

	private static void halt(Streamer t) {
		if (t != null) {
			t.running = false;
		}
	}

	/** Sends frames of one kind until stopped or the session closes. */
	class Streamer extends Thread {
		final PPCS_APIs.Session s;
		final int channel, headType;
		/** The recording time played from (0: live) and the frames sent. */
		final int from;
		volatile int sent;
		/** The channel the frames are marked with (an NVR's channel shown). */
		volatile int mark;
		volatile boolean running = true;

		Streamer(PPCS_APIs.Session s, int channel, int headType, int from) {
			this.s = s;
			this.channel = channel;
			this.headType = headType;
			this.from = from;
		}

		/** The time of the next frame: now, or where the playback has got to (10 frames a second). */
		int position() {
			return from > 0 ? from + sent / 10 : (int) (System.currentTimeMillis() / 1000);
		}

		public void run() {
			count(1);
			try {
				stream();
			} finally {
				count(-1);
			}
		}

		private void count(int d) {
			synchronized (StandInDevice.this) {
				streaming[channel] += d;
				playingBack += from > 0 ? d : 0;
			}
		}

		private void stream() {
			while (running && !s.isClosed()) {
				byte[] data = channel == CH_VIDEO ? nextVideoFrame() : nextAudioFrame();
				byte[] head = new byte[20];
				head[0] = (byte) headType;
				head[1] = (byte) (channel == CH_VIDEO ? 1 : 0);
				head[2] = 10;
				head[4] = 100;
				head[6] = 1;
				System.arraycopy(le(position()), 0, head, 8, 4);
				System.arraycopy(le(data.length), 0, head, 12, 4);
				System.arraycopy(le(mark), 0, head, 16, 4);
				byte[] frame = new byte[20 + data.length];
				System.arraycopy(head, 0, frame, 0, 20);
				System.arraycopy(data, 0, frame, 20, data.length);
				s.deviceWrite(channel, frame);
				sent++;
				try {
					Thread.sleep(channel == CH_VIDEO ? 100 : 40);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/**
	 * One H.264 access unit in Annex B form: SPS, PPS and an IDR picture of I_PCM macroblocks
	 * (baseline profile, VIDEO_WIDTH x VIDEO_HEIGHT), a gradient that moves from frame to frame.
	 */
	public synchronized byte[] nextVideoFrame() {
		int n = frameNo++;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bits sps = new Bits();
		sps.u(66, 8).u(0, 8).u(10, 8).ue(0).ue(0).ue(2).ue(0).u(0, 1).ue(VIDEO_WIDTH / 16 - 1).ue(VIDEO_HEIGHT / 16 - 1)
				.u(1, 1).u(1, 1).u(0, 1).u(0, 1).trailing();
		nal(out, 0x67, sps);
		Bits pps = new Bits();
		pps.ue(0).ue(0).u(0, 1).u(0, 1).ue(0).ue(0).ue(0).u(0, 1).u(0, 2).se(0).se(0).se(0).u(1, 1).u(0, 1).u(0, 1).trailing();
		nal(out, 0x68, pps);
		Bits slice = new Bits();
		slice.ue(0).ue(7).ue(0).u(0, 4).ue(n & 1).u(0, 1).u(0, 1).se(0).ue(1);
		for (int mby = 0; mby < VIDEO_HEIGHT / 16; mby++) {
			for (int mbx = 0; mbx < VIDEO_WIDTH / 16; mbx++) {
				slice.ue(25).align();
				for (int i = 0; i < 256; i++) {
					slice.u(luma(mbx * 16 + i % 16, mby * 16 + i / 16, n), 8);
				}
				for (int i = 0; i < 128; i++) {
					slice.u(128, 8);
				}
			}
		}
		nal(out, 0x65, slice.trailing());
		return out.toByteArray();
	}

	/** 40 ms of a 440 Hz tone, 8 kHz mono, G.711 a-law. */
	public synchronized byte[] nextAudioFrame() {
		byte[] a = new byte[320];
		for (int i = 0; i < a.length; i++) {
			double t = (frameNo * 320 + i) / 8000.0;
			a[i] = alaw((short) (8000 * Math.sin(2 * Math.PI * 440 * t)));
		}
		frameNo++;
		return a;
	}

	static byte alaw(short pcm) {
		int sign = pcm >= 0 ? 0x80 : 0;
		int v = Math.min(Math.abs((int) pcm), 32635) >> 3;
		int seg = 0;
		while (v >= 32 << seg && seg < 7) {
			seg++;
		}
		int mant = seg == 0 ? v >> 1 : (v >> seg) & 0x0f;
		return (byte) ((sign | seg << 4 | mant) ^ 0x55);
	}

	private static void nal(ByteArrayOutputStream out, int header, Bits b) {
		out.write(new byte[] { 0, 0, 0, 1, (byte) header }, 0, 5);
		byte[] raw = b.out.toByteArray();
		int zeros = 0;
		for (byte x : raw) {
			if (zeros >= 2 && (x & 0xff) <= 3) {
				out.write(3);
				zeros = 0;
			}
			out.write(x);
			zeros = x == 0 ? zeros + 1 : 0;
		}
	}

	/** Bit writer for the H.264 syntax elements used above. */
	static class Bits {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		int cur, count;

		Bits u(int value, int bits) {
			for (int i = bits - 1; i >= 0; i--) {
				cur = cur << 1 | (value >> i & 1);
				if (++count == 8) {
					out.write(cur);
					cur = count = 0;
				}
			}
			return this;
		}

		Bits ue(int value) {
			int v = value + 1, len = 32 - Integer.numberOfLeadingZeros(v);
			return u(0, len - 1).u(v, len);
		}

		Bits se(int value) {
			return ue(value <= 0 ? -2 * value : 2 * value - 1);
		}

		Bits align() {
			while (count != 0) {
				u(0, 1);
			}
			return this;
		}

		Bits trailing() {
			return u(1, 1).align();
		}
	}

	static int le(byte[] b, int off) {
		return b.length < off + 4 ? 0 : (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16 | (b[off + 3] & 0xff) << 24;
	}

	static byte[] le(int v) {
		return new byte[] { (byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24) };
	}

	static String text(byte[] b, int off, int len) {
		int end = off;
		while (end < off + len && end < b.length && b[end] != 0) {
			end++;
		}
		return end <= off ? "" : new String(b, off, end - off);
	}
}
