package com.p2p.pppp_api;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a camera or NVR reached through the PPCS API: devices live in this process, held
 * by UID. The list comes from the system property "standin.devices" (UID:password:channels, comma
 * separated); by default one camera and one 4-channel NVR. A device answers the IO control
 * commands of the app from a small state (a setting written reads back) and, once asked, streams
 * H.264 video and G.711 a-law audio.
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
			VIDEO_STOP_ALL = 10263, AUDIO_START = 770, AUDIO_STOP = 771, PLAY_RECORD = 796;
	/** Requests wrapped in the 16-byte edit head (command, length, index, flag). */
	private static final int[] EDIT_TYPES = { 8450, 8454, 8458, 8496, 8498, 16665 };

	private static final Map<String, StandInDevice> devices = new LinkedHashMap<String, StandInDevice>();

	public final String uid;
	public volatile String password;
	public final int channels;
	public final String ip = "127.0.0.1";
	public final int port = 32108;
	public volatile boolean online = true;
	private final Map<Integer, byte[]> settings = new HashMap<Integer, byte[]>();
	private int frameNo;

	static {
		String list = System.getProperty("standin.devices", "STANDIN-000001-CAMER:admin:1,STANDIN-000002-NVRCH:admin:4");
		for (String d : list.split(",")) {
			String[] f = d.trim().split(":");
			add(f[0], f.length > 1 ? f[1] : "admin", f.length > 2 ? Integer.parseInt(f[2]) : 1);
		}
	}

	private StandInDevice(String uid, String password, int channels) {
		this.uid = uid;
		this.password = password;
		this.channels = channels;
	}

	public static synchronized StandInDevice add(String uid, String password, int channels) {
		StandInDevice d = new StandInDevice(uid, password, channels);
		devices.put(uid.toUpperCase(), d);
		return d;
	}

	public static synchronized StandInDevice get(String uid) {
		return uid == null ? null : devices.get(uid.trim().toUpperCase());
	}

	/** The devices answering a LAN search. */
	public static synchronized List<StandInDevice> all() {
		return new ArrayList<StandInDevice>(devices.values());
	}

	public boolean isNvr() {
		return channels > 1;
	}

	public boolean checkLogin(String user, String pwd) {
		return password.equals(pwd);
	}

	public synchronized byte[] getSetting(int type) {
		return settings.get(type);
	}

	public synchronized void putSetting(int type, byte[] value) {
		settings.put(type, value);
	}

	/** Serves one session: reads its commands until it closes. */
	void accept(final PPCS_APIs.Session s) {
		new Thread("standin-" + uid + "-" + s.handle) {
			public void run() {
				Streamer video = null, audio = null;
				byte[] head = new byte[12];
				try {
					while (s.deviceRead(CH_CMD, head, 12)) {
						int type = le(head, 0), avChannel = le(head, 4);
						byte[] payload = new byte[le(head, 8)];
						if (!s.deviceRead(CH_CMD, payload, payload.length)) {
							break;
						}
						if (type == VIDEO_START || type == VIDEO_STREAM || (type == PLAY_RECORD && le(payload, 4) == 16)) {
							int headType = type == PLAY_RECORD ? 0x0C : 0x0A;
							if (video == null || video.headType != headType) {
								halt(video);
								video = new Streamer(s, CH_VIDEO, headType);
								video.start();
							}
						} else if (type == VIDEO_STOP || type == VIDEO_STOP2 || type == VIDEO_STOP_ALL || (type == PLAY_RECORD && le(payload, 4) == 1)) {
							halt(video);
							video = null;
						} else if (type == AUDIO_START && audio == null) {
							audio = new Streamer(s, CH_AUDIO, 0x0A);
							audio.start();
						} else if (type == AUDIO_STOP) {
							halt(audio);
							audio = null;
						}
						byte[] answer = answer(type, payload);
						if (answer != null) {
							send(s, type + 1, avChannel, answer);
						}
					}
				} catch (InterruptedException e) {
					// session ends
				}
				halt(video);
				halt(audio);
			}
		}.start();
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
		Integer set = getOfSet(type);
		if (set != null) {
			byte[] value = settings.get(set);
			return value != null ? value : new byte[64];
		}
		if (isEdit(type) && payload.length >= 16) {
			// answer head: command, count, index, end flag, data length, result; then the result
			byte[] a = new byte[28];
			System.arraycopy(payload, 0, a, 0, 4);
			System.arraycopy(payload, 8, a, 8, 4);
			a[12] = 1;
			a[16] = 4;
			return a;
		}
		settings.put(type, payload);
		byte[] a = new byte[4 + payload.length];
		System.arraycopy(payload, 0, a, 4, payload.length);
		return a;
	}

	/**
	 * The write request whose value a read request returns, or null: record times (8488 reads
	 * 8486), notes (8694 reads 8692), motion detection (806 reads 804) and the camera settings
	 * from 0x6000 on, where a read is the write + 2.
	 */
	static Integer getOfSet(int type) {
		if (type == 8488 || type == 8694 || type == 806) {
			return type == 8694 ? 8692 : type - 2;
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
		volatile boolean running = true;

		Streamer(PPCS_APIs.Session s, int channel, int headType) {
			this.s = s;
			this.channel = channel;
			this.headType = headType;
		}

		public void run() {
			while (running && !s.isClosed()) {
				byte[] data = channel == CH_VIDEO ? nextVideoFrame() : nextAudioFrame();
				byte[] head = new byte[20];
				head[0] = (byte) headType;
				head[1] = (byte) (channel == CH_VIDEO ? 1 : 0);
				head[2] = 10;
				head[4] = 100;
				head[6] = 1;
				System.arraycopy(le((int) (System.currentTimeMillis() / 1000)), 0, head, 8, 4);
				System.arraycopy(le(data.length), 0, head, 12, 4);
				byte[] frame = new byte[20 + data.length];
				System.arraycopy(head, 0, frame, 0, 20);
				System.arraycopy(data, 0, frame, 20, data.length);
				s.deviceWrite(channel, frame);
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
					slice.u(16 + ((mbx * 16 + i % 16 + mby * 16 + i / 16 + n * 4) % 200), 8);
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
