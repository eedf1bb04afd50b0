/*
 * Runs one device's session over the P2P SDK. connect() opens it on its own thread, which then
 * writes the queued IO control messages and starts a reader thread; dispatch() and route() decode
 * each answer and hand it to the listeners and callback managers. startShow() and startListening()
 * read the video and audio channels on threads of their own, and avSendAudioData() writes talk
 * audio straight to the session. mSession is shared by all these loops: each keeps the session it
 * started with and stops once mSession differs. The login may be asked for before or after the
 * session is up, and is sent once either way.
 */
package com.tutk.IOTC;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.baidu.push.DevIpAddressCallback_Manager;
import com.baidu.push.DeviceInfoStateCallback_Manager;
import com.baidu.push.GetProtectStateCallback_Manager;
import com.baidu.push.GetPushNoteStateCallback_Manager;
import com.baidu.push.GetTelravioLogCallback_Manager;
import com.baidu.push.PushWifiStateCallback_Manager;
import com.baidu.push.SoundTriggerCallback_Manager;
import com.baidu.push.TempertureStateCallback_Manager;
import com.baidu.push.UserInfoCallbackManager;
import com.cs2.p2p.Model.DIDModel;
import com.iomanager.GetAlarmmodeCallback_Manager;
import com.iomanager.UpgradeCallback_Manager;
import com.mp4.RecordHelperMp4v2;
import com.p2p.pppp_api.PPCS_APIs;
import com.sylato.BridgeService;
import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceBlueToothSystemInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.BitMapTimeData;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.FingerLockBean;
import com.sylato.bean.NoteInfoData;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.SmartHomeUserInfo;
import com.sylato.bean.TelravioUserBean;
import com.sylato.bean.TriggerAlarmCtrlInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.DoorBellLogCallBack;
import com.sylato.manager.FingerLockUserManagerCallback;
import com.sylato.manager.FlashMusicCallbackImp;
import com.sylato.manager.ForceRecordCallbackImp;
import com.sylato.manager.HumanDetectionCallback;
import com.sylato.manager.KannSkyDoorBellWorkModeCallback;
import com.sylato.manager.KeeperplusDoorBellScenesCallback;
import com.sylato.manager.LedSemaphoreCallback;
import com.sylato.manager.LiveAboutCallback;
import com.sylato.manager.LoginDeviceCallback_Manager;
import com.sylato.manager.LoginDevicePushNameCallback;
import com.sylato.manager.LowPowerProtectionCallback;
import com.sylato.manager.NightWhiteLightCallback;
import com.sylato.MyActivityMix_EventDeviceFragment;
import com.sylato.manager.NvrSetting_Manager;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.OssCallbackManager;
import com.sylato.manager.PTZargsCallback;
import com.sylato.manager.PirSensitivetyLevelCallback;
import com.sylato.manager.PirSensitivitySettingCallback;
import com.sylato.manager.PlayBackResult_Manager;
import com.sylato.manager.PrivacyModeCallback;
import com.sylato.manager.PtzTrackCallback;
import com.sylato.manager.Push_ErrorMessageCallback_Manager;
import com.sylato.manager.Push_UserInfoChangeCallback_Manager;
import com.sylato.manager.RegistFingerLockUserIDCallback;
import com.sylato.manager.SDCardInfoCallBck_Manager;
import com.sylato.manager.Session_Manager;
import com.sylato.manager.SettingInfomationCallback;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.SynPhoneTimeCallback;
import com.sylato.manager.TemperatureCompensationCallback;
import com.sylato.manager.WIFI4GModeCallbackImp;
import com.sylato.manager.WhiteLightInfoCallbackManager;
import com.sylato.manager.XiMaLaYaMusicCallback;
import com.sylato.util.DeviceTypeName;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.timeline.listenview.GetTimelineBitMapCallback_Manager;

import engineer.jsp.g711a.G711a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * One device session over the P2P SDK. Channel 0 carries IO control messages both ways (a 12-byte
 * little-endian header: type, av channel, length; then the payload), channel 1 video and channel 2
 * audio frames from the device, channel 3 talk audio to it (each frame an AVFrame header and its
 * data). Answers and frames are handed to the registered listeners, and the answers the screens
 * wait for through the callback managers to those managers (route).
 */
public class Camera {
	/**
	 * These numbers are passed as the byte channel of PPCS_Read and PPCS_Write; every IO control
	 * message, the login included, goes out on CH_CMD through ioCtrlQueue.
	 */
	public static final int CH_CMD = 0, CH_VIDEO = 1, CH_AUDIO = 2, CH_TALK = 3;
	/** Connection states reported through callBackMessageNotify(uid, 0, state). */
	public static final int STATUS_CONNECTING = 0, STATUS_ON_LINE = 2, STATUS_CONNECT_FAILED = 3, STATUS_DISCONNECT = 4,
			STATUS_INVALID_ID = 5, STATUS_DEVICE_NOT_ON_LINE = 6, STATUS_CONNECT_TIMEOUT = 7, STATUS_WRONG_PWD = 8,
			STATUS_CONNECTED = 10;
	/**
	 * The login answer arrives as type IOTYPE_LOGIN_REQ + 1 (16403), the case dispatch() handles
	 * first. The speaker start and stop are sent with 8 zero bytes as their payload.
	 */
	public static final int IOTYPE_LOGIN_REQ = 16402, IOTYPE_SPEAKER_START = 848, IOTYPE_SPEAKER_STOP = 849;
	/** Reported by a device on its sessions when a new user first logs in with the code it gave (24759): change type 1 (enabled), the name. */
	public static final int IOTYPE_NEW_USER_LOGIN_REPORT = 24765;

	public boolean isNvrHost;
	/** Node of the other vendor's SDK; such devices are not served by this session. */
	public Object HS_node;
	public boolean Stop;
	/**
	 * Starts at -1, before any connect. setStatus() writes it, and disconnect() writes it without
	 * reporting. start() reads it to decide between sending the login and re-reporting
	 * STATUS_ON_LINE.
	 */
	public volatile int connectionStatus = -1;
	/**
	 * Taken from the second int of the login answer, or 0 when that answer is shorter than 8
	 * bytes.
	 */
	public int mBIpcType;
	/**
	 * Used only for playback frames: handOnVideo() tells it how many frames are still queued and
	 * the timestamp of each frame it hands on.
	 */
	public getCountBack mgetCountBack;
	/** Version of the device's protocol and whether it takes logins by authorisation (login answer). */
	public int versionData;
	/**
	 * Bit 0 of the fourth int of the login answer, or 0 when the answer is shorter than 16 bytes;
	 * isSupportAuthLogin() reads it.
	 */
	private int authLogin;
	/** Session settings of a device of the CS2 cloud (mode of the connect). */
	public DIDModel SY_model;
	/** How many devices one account may hold. */
	public static int mDefaultMaxCameraLimit = 64;
	/**
	 * Passed unchanged with every decoded audio buffer to callBackAudioData.
	 */
	private int audioCodec;

	/**
	 * Empty until connect() or setmDevUID() sets it. It is the key prefix of every PreferenceUtil
	 * entry this class writes and the uid of every callback.
	 */
	private String mDevUID = "";
	/**
	 * -1 means no session. The writer, the readers and read() all compare it with the session they
	 * captured, so setting it to -1, or to a newer session, ends them.
	 */
	private volatile int mSession = -1;
	private String mAccount = "";
	private String mPassword = "";
	/**
	 * Set by start() and never cleared in this class. The connect thread reads it under the lock
	 * so that a login asked for before the session existed is sent as soon as it is up.
	 */
	private boolean loginWanted;
	private long timeStartDevice;
	/**
	 * This and the next two flags keep the video, audio and talk paths running. The stop methods
	 * and disconnect() clear them.
	 */
	private volatile boolean showing;
	private volatile boolean listening;
	private volatile boolean speaking;
	/**
	 * True for live view. handOnVideo() drops any frame whose kind (live header 0x0A or 0x80, or
	 * playback) does not match it.
	 */
	private volatile boolean startLiveStream = true;
	/**
	 * A playback seek position; -1 means no filter. Playback frames stamped earlier than it are
	 * dropped.
	 */
	private volatile long timeTick = -1;
	private volatile boolean timeTickinit;
	private int bOptionIdex;
	private int conversionVideoChannel;
	private String downLoadingName;
	private boolean isDownLoading;
	private int downLoadfilesize;
	/**
	 * While it is saving, every video frame handed on and every audio frame read is also written
	 * into it.
	 */
	private RecordHelperMp4v2 recodeHelper = new RecordHelperMp4v2();
	private ShouldClearBuffer mShouldClearBuffer;
	/**
	 * Holds whole messages (12-byte header plus payload) until the connect thread writes them. It
	 * is unbounded and fills even without a session, and disconnect() and ClearAllBuf() empty it.
	 */
	private final LinkedBlockingQueue<byte[]> ioCtrlQueue = new LinkedBlockingQueue<byte[]>();
	/**
	 * Filled by the video reader and emptied by the video hand-on thread. Access is guarded by the
	 * list's own monitor, which also carries the wait and notifyAll between them.
	 */
	private final LinkedList<AVFrame> videoQueue = new LinkedList<AVFrame>();
	/**
	 * Holds at most one listener, since registerIOTCListener() clears it before adding.
	 * mMainListeners gathers distinct listeners, and mGSListeners again holds one.
	 */
	private final List<BridgeService.PlayInterface> mIOTCListeners = Collections.synchronizedList(new ArrayList<BridgeService.PlayInterface>());
	private final List<BridgeService.PlayInterface> mMainListeners = Collections.synchronizedList(new ArrayList<BridgeService.PlayInterface>());
	private final List<BridgeService.CallBack_GSetSystemParmCallbackResult> mGSListeners = Collections.synchronizedList(new ArrayList<BridgeService.CallBack_GSetSystemParmCallbackResult>());
	/**
	 * The connect thread compares itself with this field to learn whether it is still the current
	 * connect, or whether disconnect() or a later connect() replaced it.
	 */
	private Thread connectThread;
	/**
	 * The current video reader. A reader that is no longer referenced here leaves its loop, and a
	 * new reader joins the old one before it starts reading.
	 */
	private volatile Thread videoRecv;

	/**
	 * Global initialisation of the P2P SDK with an empty init string; the SDK's result code is
	 * returned unchanged.
	 */
	public static int init() {
		return PPCS_APIs.PPCS_Initialize(new byte[0]);
	}

	public static int uninit() {
		return PPCS_APIs.PPCS_DeInitialize();
	}

	public String getUID() {
		return mDevUID;
	}

	public String getmDevUID() {
		return mDevUID;
	}

	public void setmDevUID(String uid) {
		mDevUID = uid;
	}

	public long getTimeStartDevice() {
		return timeStartDevice;
	}

	/**
	 * Reads the flag advanceInfo() stores under uid + "isLowPowerDevice". It stays false until
	 * this device's info answer has been seen.
	 */
	public boolean isLowPowerDevice() {
		return PreferenceUtil.getInstance().getBoolean(mDevUID + "isLowPowerDevice", false);
	}

	/**
	 * Opens the session on a thread of its own; IO control messages queued meanwhile are sent once
	 * it is up, and the login given to start() follows at once.
	 */
	public synchronized void connect(String uid) {
		// The connect thread lives on as the session's writer, so connect() does nothing while a
		// session is running or still connecting. This holds even for another uid, until
		// disconnect() clears the thread.
		if (connectThread != null && connectThread.isAlive()) {
			return;
		}
		mDevUID = uid;
		timeStartDevice = System.currentTimeMillis();
		// Reported as state 0 to the device-state manager and to the listeners before the SDK call
		// starts.
		setStatus(STATUS_CONNECTING);
		connectThread = new Thread("connect-" + uid) {
			public void run() {
				// A device with SY_model connects by its did and mode; any other connects by uid
				// with mode 1. The call blocks this thread until it succeeds or fails.
				int session = SY_model != null ? PPCS_APIs.PPCS_Connect(SY_model.did, (byte) SY_model.mode, 0)
						: PPCS_APIs.PPCS_Connect(mDevUID, (byte) 1, 0);
				// Taken under the same lock as start() and disconnect(). If start() ran earlier,
				// loginWanted is already set and the login is sent here; if it runs later, it sees
				// mSession and sends the login itself. Either way exactly one login goes out for
				// the session.
				synchronized (Camera.this) {
					// stopped meanwhile (disconnect, or a connect anew): it closes what it opened
					// and reports nothing, the session of the connect that follows is not its own
					if (connectThread != this) {
						if (session >= 0) {
							PPCS_APIs.PPCS_Close(session);
						}
						return;
					}
					// the session is up for start() only with the login decided: one login a session
					if (session >= 0) {
						mSession = session;
						if (loginWanted) {
							sendLogin();
						}
					}
				}
				// Failures are mapped to statuses. For example, ERROR_PPCS_DEVICE_NOT_ONLINE
				// becomes STATUS_DEVICE_NOT_ON_LINE (6), and any unlisted negative code becomes
				// STATUS_CONNECT_FAILED (3).
				if (session < 0) {
					LogHelper.d("IOTCamera", "PPCS_Connect " + mDevUID + " failed " + session);
					setStatus(session == PPCS_APIs.ERROR_PPCS_INVALID_ID ? STATUS_INVALID_ID
							: session == PPCS_APIs.ERROR_PPCS_DEVICE_NOT_ONLINE ? STATUS_DEVICE_NOT_ON_LINE
							: session == PPCS_APIs.ERROR_PPCS_TIME_OUT ? STATUS_CONNECT_TIMEOUT : STATUS_CONNECT_FAILED);
					return;
				}
				// STATUS_CONNECTED (10) means only that the transport is up; STATUS_ON_LINE (2)
				// follows once the login answer has result 0.
				setStatus(STATUS_CONNECTED);
				// Each session gets one reader for answers on channel 0. It ends when read() fails
				// or when mSession changes.
				new Thread("ioctrl-recv-" + mDevUID) {
					public void run() {
						receiveIOCtrl(session);
					}
				}.start();
				// Polling with a 500 ms timeout lets the loop see mSession change even when
				// nothing is queued. A failed write ends the writer, and the reader's next failing
				// read reports the disconnect.
				try {
					while (mSession == session) {
						byte[] msg = ioCtrlQueue.poll(500, TimeUnit.MILLISECONDS);
						if (msg != null && PPCS_APIs.PPCS_Write(session, (byte) CH_CMD, msg, msg.length) < 0) {
							break;
						}
					}
				} catch (InterruptedException e) {
					// disconnected
				}
			}
		};
		connectThread.start();
	}

	public synchronized void disconnect() {
		// mSession is cleared before the SDK close, so every loop and every pending read() sees at
		// once that the session is no longer current.
		int session = mSession;
		mSession = -1;
		showing = listening = speaking = false;
		// Queued commands, a waiting login among them, are dropped rather than carried over to the
		// next session.
		ioCtrlQueue.clear();
		if (session >= 0) {
			PPCS_APIs.PPCS_Close(session);
			// The app closed it itself: no report, the screens keep the device's last state.
			connectionStatus = STATUS_DISCONNECT;
		}
		// The interrupt wakes the writer from poll(). With connectThread null, the next connect()
		// is allowed, and a connect thread still blocked in PPCS_Connect will close its own
		// session.
		if (connectThread != null) {
			connectThread.interrupt();
			connectThread = null;
		}
	}

	/**
	 * Logs in with the view account on the session (now, or as soon as it is up). Started again on
	 * a session logged in, it reports the state to those who listen now, as the login's answer did.
	 */
	public synchronized void start(int avChannel, String account, String password) {
		// Null credentials become empty strings, so the login payload is always built from two
		// strings.
		mAccount = account == null ? "" : account;
		mPassword = password == null ? "" : password;
		loginWanted = true;
		// If the session is up and not yet logged in (connecting, or after STATUS_WRONG_PWD), the
		// login is sent now. If it is already online, only STATUS_ON_LINE is reported again. With
		// no session, the connect thread sends the login later.
		if (mSession >= 0 && connectionStatus != STATUS_ON_LINE) {
			sendLogin();
		} else if (mSession >= 0) {
			setStatus(STATUS_ON_LINE);
		}
	}

	/**
	 * The login goes through the queue, so it is written after any messages queued before it.
	 */
	private void sendLogin() {
		sendIOCtrl(0, IOTYPE_LOGIN_REQ, AVIOCTRLDEFs.SMsguser.getData(mAccount, mPassword));
	}

	/**
	 * Closes the video, audio and talk paths. The session stays open.
	 */
	public void stop(int avChannel) {
		stopShow(avChannel);
		stopListening(avChannel);
		stopSpeaking(avChannel);
	}

	/**
	 * Packs the 12-byte header in little-endian order. For example, type 848 on channel 0 with 8
	 * data bytes becomes a 20-byte message: 848, 0, 8, then the data. It is only queued; the
	 * connect thread writes it while its session is current.
	 */
	public void sendIOCtrl(int avChannel, int type, byte[] data) {
		byte[] msg = new byte[12 + data.length];
		System.arraycopy(Packet.intToByteArray_Little(type), 0, msg, 0, 4);
		System.arraycopy(Packet.intToByteArray_Little(avChannel), 0, msg, 4, 4);
		System.arraycopy(Packet.intToByteArray_Little(data.length), 0, msg, 8, 4);
		System.arraycopy(data, 0, msg, 12, data.length);
		ioCtrlQueue.add(msg);
	}

	/** The alarm-defence command goes ahead of anything still queued. */
	public void Write433DataDefence(int avChannel, int type, byte[] data) {
		synchronized (ioCtrlQueue) {
			List<byte[]> rest = new ArrayList<byte[]>();
			ioCtrlQueue.drainTo(rest);
			sendIOCtrl(avChannel, type, data);
			ioCtrlQueue.addAll(rest);
		}
	}

	/**
	 * Every state change goes both to the device-state manager and, as message type 0, to every
	 * listener.
	 */
	private void setStatus(int status) {
		connectionStatus = status;
		DeviceInfoStateCallback_Manager.getInstance().DeviceInfoStatecallback(mDevUID, status);
		for (BridgeService.PlayInterface l : listeners()) {
			l.callBackMessageNotify(mDevUID, 0, status);
		}
	}

	/**
	 * Returns a copy, so a listener may register or unregister from inside a callback. Main
	 * listeners come first, then the screen listener if it is not already among them, and nulls
	 * are removed.
	 */
	private List<BridgeService.PlayInterface> listeners() {
		List<BridgeService.PlayInterface> all = new ArrayList<BridgeService.PlayInterface>(mMainListeners);
		synchronized (mIOTCListeners) {
			for (BridgeService.PlayInterface l : mIOTCListeners) {
				if (l != null && !all.contains(l)) {
					all.add(l);
				}
			}
		}
		all.remove(null);
		return all;
	}

	/**
	 * A copy of the settings listeners without nulls, taken for the same reason as listeners().
	 */
	private List<BridgeService.CallBack_GSetSystemParmCallbackResult> gsListeners() {
		List<BridgeService.CallBack_GSetSystemParmCallbackResult> all = new ArrayList<BridgeService.CallBack_GSetSystemParmCallbackResult>(mGSListeners);
		all.remove(null);
		return all;
	}

	/** Reads exactly buf.length bytes of a channel; false when the session ends. */
	private boolean read(int session, int channel, byte[] buf) {
		int got = 0;
		while (got < buf.length && mSession == session) {
			byte[] tmp = got == 0 ? buf : new byte[buf.length - got];
			int[] size = { tmp.length };
			int ret = PPCS_APIs.PPCS_Read(session, (byte) channel, tmp, size, 1000);
			if (tmp != buf) {
				System.arraycopy(tmp, 0, buf, got, size[0]);
			}
			got += size[0];
			if (ret < 0 && ret != PPCS_APIs.ERROR_PPCS_TIME_OUT) {
				// Only a reader of the current session tears it down and reports
				// STATUS_DISCONNECT. A reader left over from an older session just stops, so the
				// newer session is not closed.
				if (mSession == session) {
					disconnect();
					setStatus(STATUS_DISCONNECT);
				}
				return false;
			}
		}
		// False when the session stopped being current before the buffer filled.
		return got == buf.length;
	}

	/**
	 * Reads the 12-byte header (type at 0, av channel at 4, payload length at 8), then exactly
	 * that many payload bytes. A RuntimeException from any handler is logged, and the loop goes on
	 * to the next answer.
	 */
	private void receiveIOCtrl(int session) {
		byte[] head = new byte[12];
		while (read(session, CH_CMD, head)) {
			byte[] data = new byte[Packet.byteArrayToInt_Little(head, 8)];
			if (!read(session, CH_CMD, data)) {
				break;
			}
			try {
				dispatch(Packet.byteArrayToInt_Little(head, 4), Packet.byteArrayToInt_Little(head, 0), data);
			} catch (RuntimeException e) {
				LogHelper.e("IOTCamera", "answer " + Packet.byteArrayToInt_Little(head, 0) + " of " + mDevUID + ": " + e);
			}
		}
	}

	/** Hands one answer of the device to the listeners that wait for it. */
	private void dispatch(int avChannel, int type, byte[] data) {
		// Most answers start with a result int and a value int. Each is 0 when the payload is too
		// short to hold it.
		int result = data.length >= 4 ? Packet.byteArrayToInt_Little(data, 0) : 0;
		int value = data.length >= 8 ? Packet.byteArrayToInt_Little(data, 4) : 0;
		switch (type) {
		// The login answer fills mBIpcType, versionData and authLogin before it reports. A nonzero
		// result is always reported as STATUS_WRONG_PWD (8).
		case IOTYPE_LOGIN_REQ + 1:
			mBIpcType = value;
			versionData = data.length >= 12 ? Packet.byteArrayToInt_Little(data, 8) : 0;
			authLogin = data.length >= 16 ? Packet.byteArrayToInt_Little(data, 12) & 1 : 0;
			setStatus(result == 0 ? STATUS_ON_LINE : STATUS_WRONG_PWD);
			return;
		case 8489:
			for (BridgeService.CallBack_GSetSystemParmCallbackResult l : gsListeners()) {
				l.CallBack_GetRecordTimeWeekResult(mDevUID, data, data.length);
			}
			return;
		case 833:
		case 10241:
			// Counts whole Wi-Fi entries, and any remainder is ignored. Both the settings listener
			// and the play listeners get the raw data with that count.
			int count = data.length / AVIOCTRLDEFs.SWifiAp.getTotalSize();
			for (BridgeService.CallBack_GSetSystemParmCallbackResult l : gsListeners()) {
				l.CallBackGetWIFIList(mDevUID, data, count);
			}
			for (BridgeService.PlayInterface l : listeners()) {
				l.callBackGetWIFIList(mDevUID, data, count);
			}
			return;
		case 8673:
			// state, signal, then the SSID
			for (BridgeService.CallBack_GSetSystemParmCallbackResult l : gsListeners()) {
				// The SSID is read as text from byte 12 and trimmed. The value at 4 and the int at
				// 8 follow it, and the int at 8 is 0 when the answer is shorter than 12 bytes.
				l.getWifiState(data.length > 12 ? new String(data, 12, data.length - 12).trim() : "", value,
						data.length >= 12 ? Packet.byteArrayToInt_Little(data, 8) : 0);
			}
			return;
		case 8495:
			advanceInfo(data);
			return;
		case 10260:
			recordBitmap(data);
			return;
		// Playback control answers: listeners get the command at 8 and the result. The playback
		// manager also gets the int at 12, or 0 when the answer is shorter than 16 bytes.
		case 797:
		case 16419:
		case 16645:
		case 16653:
		case 16659:
			// the answer echoes the request: channel, command, time
			int command = data.length >= 12 ? Packet.byteArrayToInt_Little(data, 8) : 0;
			for (BridgeService.PlayInterface l : listeners()) {
				l.callBack_PlayBackControlResult(mDevUID, command, result);
			}
			PlayBackResult_Manager.getInstance().push_PlaybackResult(result, command, data.length >= 16 ? Packet.byteArrayToInt_Little(data, 12) : 0);
			return;
		case 8192:
			// an alarm the device raised: edit command, event type, UTC seconds, channel, then the event record
			for (BridgeService.PlayInterface l : listeners()) {
				// The record after byte 16 is passed with the result and value ints and the ints
				// at 8 and 12. The remaining arguments are fixed at 0 and 1.
				l.callBack_PushEventData(mDevUID, AVIOCTRLDEFs.part(data, 16, Math.max(0, data.length - 16)), result, value,
						AVIOCTRLDEFs.intAt(data, 8), 0, 1, 0, 0, AVIOCTRLDEFs.intAt(data, 12));
			}
			return;
		default:
			break;
		}
		// Answers not returned above may reach three consumers in turn: a setter callback of the
		// settings listener, route(), and callBack433Data for every listener.
		for (BridgeService.CallBack_GSetSystemParmCallbackResult l : gsListeners()) {
			switch (type) {
			case 907: l.CallBack_SetMICParamCallback(mDevUID, result, value); break;
			case 903: l.CallBack_SetSpeakParamCallback(mDevUID, result, value); break;
			case 8485: l.CallBack_SetTimeZoneParamCallback(mDevUID, result, value); break;
			case 4690: l.CallBack_SetIRParamCallback(mDevUID, result, value); break;
			case 8491: l.CallBack_SetIRLedParamCallback(mDevUID, result, value); break;
			case 4674: l.CallBack_SetPIRParamCallback(mDevUID, result, value); break;
			case 805: l.CallBack_SetMotiondetectParamCallback(mDevUID, result, value); break;
			case 1031: l.CallBack_SetAlarmModeParamCallback(mDevUID, result, value); break;
			case 881: l.CallBack_SetVideoModeParamCallback(mDevUID, result, value); break;
			case 865: l.CallBack_SetEnvironmentModeParamCallback(mDevUID, result, value); break;
			case 949: l.CallBack_SetOSDItemParamCallback(mDevUID, result, value); break;
			case 819: l.CallBack_SetNewPasswordParamCallback(mDevUID, result, value); break;
			case 835: l.CallBack_SetWifiParamCallback(mDevUID, result, value); break;
			case 897: l.CallBack_SetFormatSDParamCallback(mDevUID, result, value); break;
			case 8487: l.CallBack_SetRecordTypeParamCallback(mDevUID, result, value); break;
			default: break;
			}
		}
		route(avChannel, type, data);
		// every other answer goes to the screens by its type; answers to requests made with the
		// edit head carry the head's command, count, index and end flag and then the data
		if (data.length >= 24 && AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.isEditType(type - 1)) {
			AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead head = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(data);
			byte[] body = new byte[data.length - 24];
			System.arraycopy(data, 24, body, 0, body.length);
			for (BridgeService.PlayInterface l : listeners()) {
				l.callBack433Data(mDevUID, body, type, head.getCmd(), head.getCount(), head.getSaveIndex(), head.getEngFlag(), avChannel, head.getResult());
			}
		} else {
			for (BridgeService.PlayInterface l : listeners()) {
				// Plain answers are passed whole, with the result and value ints as command and
				// count, index 0, end flag 1 and result 0.
				l.callBack433Data(mDevUID, data, type, result, value, 0, 1, avChannel, 0);
			}
		}
	}

	/**
	 * The settings and capabilities of the device (answer to 8494), kept for the next start and
	 * handed on as MainCameraFragment.setDeviceInfomation reads the kept copy: version at 32, SD
	 * total and free at 40 and 44, one byte a setting from 48 to 59 and at 70 to 74, capabilities
	 * at 100 and 105, name and SSID at 108 and 140, firmware versions from 240. The name is the
	 * model: it is kept, and whether it is a low-power one, where DeviceInfo and MainCameraFragment
	 * read them.
	 */
	private void advanceInfo(byte[] d) {
		// 260 bytes are needed because the last of the five firmware versions ends at 240 + 5 * 4.
		// Shorter answers are dropped without any callback.
		if (d.length < 260) {
			return;
		}
		// The whole answer is kept as hex under uid + "DEVICE_ADVANCE_DATA", the copy
		// MainCameraFragment reads back.
		PreferenceUtil.getInstance().putString(mDevUID + "DEVICE_ADVANCE_DATA", StringUtils.bytesToHexString(d));
		String name = StringUtils.getStringFromByte(AVIOCTRLDEFs.part(d, 108, 32)), ssid = StringUtils.getStringFromByte(AVIOCTRLDEFs.part(d, 140, 32));
		PreferenceUtil.getInstance().putString("DEVICE_MODE_STR" + mDevUID, name);
		PreferenceUtil.getInstance().putBoolean(mDevUID + "isLowPowerDevice", DeviceTypeName.isLowPowerDevice(name));
		int[] b = new int[12];
		String[] v = new String[5];
		// The twelve setting bytes 48 to 59 are taken unsigned, so 0xFF becomes 255 rather than
		// -1.
		for (int i = 0; i < 12; i++) {
			b[i] = d[48 + i] & 0xff;
		}
		for (int i = 0; i < 5; i++) {
			v[i] = StringUtils.getVersion(AVIOCTRLDEFs.intAt(d, 240 + i * 4));
		}
		// watch is the top bit of byte 105. The shift keeps the sign of the byte, and the & 1
		// turns either result into 0 or 1.
		int cap = AVIOCTRLDEFs.intAt(d, 100), watch = (d[105] >> 7) & 1;
		for (BridgeService.CallBack_GSetSystemParmCallbackResult l : gsListeners()) {
			// The settings listener and then the play listeners get the same values: five zeros
			// after the twelve settings, then bytes 72, 70, 71 and 74.
			l.CallBackCameraAdvanceInfo(mDevUID, name, ssid, AVIOCTRLDEFs.intAt(d, 32), AVIOCTRLDEFs.intAt(d, 36), AVIOCTRLDEFs.intAt(d, 40),
					AVIOCTRLDEFs.intAt(d, 44), b[0], b[1], b[2], b[3], b[4], b[5], b[6], b[7], b[8], b[9], b[10], b[11], 0, 0, 0, 0, 0,
					d[72] & 0xff, d[70] & 0xff, d[71] & 0xff, d[74] & 0xff, cap, d, v[0], v[1], v[2], v[3], v[4], watch);
		}
		for (BridgeService.PlayInterface l : listeners()) {
			l.callBackCameraAdvanceInfo(mDevUID, name, ssid, AVIOCTRLDEFs.intAt(d, 32), AVIOCTRLDEFs.intAt(d, 36), AVIOCTRLDEFs.intAt(d, 40),
					AVIOCTRLDEFs.intAt(d, 44), b[0], b[1], b[2], b[3], b[4], b[5], b[6], b[7], b[8], b[9], b[10], b[11], 0, 0, 0, 0, 0,
					d[72] & 0xff, d[70] & 0xff, d[71] & 0xff, d[74] & 0xff, cap, d, v[0], v[1], v[2], v[3], v[4], watch);
		}
	}

	/**
	 * The map of what the card holds (answer to 10259) to the time line: the request echoed
	 * (channel, start, end, month flag, record type), the byte count and the map, a bit a minute
	 * (unit 60) or a bit a day of a month (unit 152), highest bit first.
	 */
	private void recordBitmap(byte[] d) {
		// 24 bytes hold the echoed request and the byte count, so shorter answers are dropped.
		if (d.length < 24) {
			return;
		}
		BitMapTimeData map = new BitMapTimeData();
		map.mDevUid = mDevUID;
		// A month flag of 1 at byte 12 gives unit 152; any other value gives 60.
		map.unit = AVIOCTRLDEFs.intAt(d, 12) == 1 ? 152 : 60;
		map.event = d[16] & 0xff;
		map.starttime = AVIOCTRLDEFs.intAt(d, 4);
		// The declared count is capped to the bytes that actually follow the head. For example, a
		// declared 180 with a 124-byte answer gives 100.
		map.bytes = Math.min(AVIOCTRLDEFs.intAt(d, 20), d.length - 24);
		map.dataBitMap = AVIOCTRLDEFs.part(d, 24, map.bytes);
		// starttime is in seconds. Multiplying by 1000L makes the milliseconds a long, so the
		// product cannot overflow an int.
		map.setDate(new Date(map.starttime * 1000L));
		GetTimelineBitMapCallback_Manager.getInstance().GetPushNoteStatecallback(map, true);
	}

	/**
	 * The device's own log (its parts, the last one ending it) and users (list of 56 bytes: id,
	 * 4 reserved, name, password; add; delete), asked with the edit head under 16665.
	 */
	private void hostAnswer(AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead head, byte[] body) {
		GetTelravioLogCallback_Manager host = GetTelravioLogCallback_Manager.getInstance();
		// A log part is flagged as the last one when the head's end flag is 1.
		if (head.getCmd() == 16665) {
			host.getAllTelravioLog(body, head.getEngFlag() == 1);
		} else if (head.getCmd() == 1281) {
			// Each 56-byte record holds its id at 0, the name at 8 and the password at 32, each
			// text field 24 bytes. A trailing partial record is ignored, and a null user with true
			// ends the list.
			for (int i = 0; i + 56 <= body.length; i += 56) {
				TelravioUserBean user = new TelravioUserBean();
				user.id = AVIOCTRLDEFs.intAt(body, i);
				user.name = StringUtils.getStringFromByte(AVIOCTRLDEFs.part(body, i + 8, 24));
				user.pwd = StringUtils.getStringFromByte(AVIOCTRLDEFs.part(body, i + 32, 24));
				host.getTelravioUserList(user, false);
			}
			host.getTelravioUserList(null, true);
		} else if (head.getCmd() == 1282) {
			// 1282 is the add. Every other command reaching here (1283 from route) is the delete,
			// and both report whether the head's result was 0.
			host.addTelravioUser(head.getResult() == 0);
		} else {
			host.delTelravioUser(head.getResult() == 0);
		}
	}

	/**
	 * Hands the answers the screens wait for through the callback managers (and the preset
	 * callbacks of the screen in front) to them. The answer type is the request + 1. A set answer
	 * holds the result and the request echoed; a read answer holds the setting as it was written;
	 * a list comes after the edit head or, from an NVR, after its 24-byte head.
	 */
	private void route(int avChannel, int type, byte[] d) {
		String uid = mDevUID;
		// The first three ints, and both head layouts, are read for every answer, whether or not
		// its case uses them.
		int r = AVIOCTRLDEFs.intAt(d, 0), v1 = AVIOCTRLDEFs.intAt(d, 4), v2 = AVIOCTRLDEFs.intAt(d, 8);
		boolean ok = r == 0;
		AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead head = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(d);
		AVIOCTRLDEFs.P2P_RESP_HEAD_INFO_STRUCT nvr = new AVIOCTRLDEFs.P2P_RESP_HEAD_INFO_STRUCT(d, type);
		switch (type) {
		// privacy mode; a request carrying a password is checked by the device first
		case 24577:
			// A nonzero byte 8 means the request carried a password. The password-check callback
			// then gets v1 and whether the result was 0.
			if (d.length > 8 && d[8] != 0) {
				LoginDeviceCallback_Manager.getInstance().checkPrivateModePassword(uid, v1, ok);
			} else {
				PrivacyModeCallback.getInstance().setPrivateModeCallback(uid, ok);
			}
			break;
		// The privacy mode is passed as the first int itself.
		case 24579: PrivacyModeCallback.getInstance().getPrivateModeCallback(uid, true, r); break;
		case 24677:
			// v1 chooses between setting a new security password (0) and resetting the privacy
			// password (anything else).
			if (v1 == 0) {
				LoginDeviceCallback_Manager.getInstance().CallBack_SetNewSecurityPassword(uid, ok);
			} else {
				LoginDeviceCallback_Manager.getInstance().resetPrivateModePassword(uid, ok);
			}
			break;
		case 24679: LoginDeviceCallback_Manager.getInstance().charmPassword(uid, ok); break;
		// settings information: the first block, then the second from byte 128
		case 24653: {
			// The listed device is updated in place when there is one; otherwise a new DeviceInfo
			// holding only the uid is filled.
			DeviceInfo info = MainCameraFragment.getexistDevice(uid);
			if (info == null) {
				info = new DeviceInfo();
				info.UID = uid;
			}
			// Up to 128 bytes go to the first block and the rest to the second. An answer of 128
			// bytes or less leaves the second empty, and an empty hex string is stored for it.
			byte[] first = d.length > 128 ? AVIOCTRLDEFs.part(d, 0, 128) : d;
			byte[] more = d.length > 128 ? AVIOCTRLDEFs.part(d, 128, d.length - 128) : new byte[0];
			info.setSettingInfomation(first);
			info.setSettingInfomation2(more);
			PreferenceUtil.getInstance().putString(uid + "DEVICE_ADVANCE_DATAINFO", StringUtils.bytesToHexString(first));
			PreferenceUtil.getInstance().putString(uid + "DEVICE_ADVANCE_DATAINFO2", StringUtils.bytesToHexString(more));
			SettingInfomationCallback.getInstance().getSettingInfomationCallback(info);
			break;
		}
		case 24711: SettingInfomationCallback.getInstance().setDoorbellWorkMode(ok); break;
		case 24713: SettingInfomationCallback.getInstance().setDoorbellDelayCloseTime(ok); break;
		case 24703: SettingInfomationCallback.getInstance().setLPCDisable(uid, ok); break;
		case 24583: SettingInfomationCallback.getInstance().setDoorBellPirSensitive(v1, r); break;
		case 24715: SettingInfomationCallback.getInstance().setDoorBellBattery(v1, v2); break;
		// SD card and recording
		case 24651:
			// Seven ints are passed in order from byte 0 to byte 24.
			SDCardInfoCallBck_Manager.getInstance().getSDCardInfo(uid, r, v1, v2, AVIOCTRLDEFs.intAt(d, 12),
					AVIOCTRLDEFs.intAt(d, 16), AVIOCTRLDEFs.intAt(d, 20), AVIOCTRLDEFs.intAt(d, 24));
			break;
		case 24597: ForceRecordCallbackImp.getInstance().setForceRecordCallback(uid, ok); break;
		case 24599: ForceRecordCallbackImp.getInstance().getForceRecordCallback(uid, true, r); break;
		// a deleted file is reported with its start time
		case 24649: PlayBackResult_Manager.getInstance().push_PlaybackResult(r, 20972, AVIOCTRLDEFs.intAt(d, 12)); break;
		// presets: each entry of the list, then its end with the count
		case 8497:
			// Each listener gets the whole preset answer. Entries start after the 24-byte head: 36
			// bytes each for command 2 and 44 for command 10. For example, command 2 with count 3
			// reads entries at 24, 60 and 96, then ends the list with the uid and 3.
			for (BridgeService.PlayInterface l : listeners()) {
				int cmd = head.getCmd(), n = head.getCount();
				boolean done = head.getResult() == 0;
				for (int i = 0; i < n && (cmd == 2 || cmd == 10); i++) {
					AVIOCTRLDEFs.SMsgAVIoctrlPrestAddCmd p = new AVIOCTRLDEFs.SMsgAVIoctrlPrestAddCmd(d, 24 + i * (cmd == 2 ? 36 : 44));
					if (cmd == 2) {
						l.Callback_GetPresetList(p.name, p.position, false);
					} else {
						l.callback_GetPresetGuradsInfo(uid, p.name, p.position, p.enable, p.guardTime);
					}
				}
				if (cmd == 2) {
					l.Callback_GetPresetList(uid, n, true);
				} else if (cmd == 6 || cmd == 8) {
					l.callback_presetAddSuccess(done);
				} else if (cmd == 5 || cmd == 7 || cmd == 9) {
					l.callback_presetReSuccess(done);
				} else if (cmd == 0) {
					l.callback_presetDelOneSuccess(done);
				}
			}
			break;
		case 8499:
			for (BridgeService.CallBack_GSetSystemParmCallbackResult l : gsListeners()) {
				// Sensor presets: command 6 is an add and 0 a delete. Other commands get no
				// callback.
				if (head.getCmd() == 6) {
					l.CallBack_SetSensorAddPreset(head.getResult() == 0);
				} else if (head.getCmd() == 0) {
					l.CallBack_DelSensorToPreset(head.getResult() == 0);
				}
			}
			break;
		case 8675: LiveAboutCallback.getInstance().controlPtz(ok); break;
		case 24733: LiveAboutCallback.getInstance().getPtzZoomValue(uid, v1); break;
		case 24605: PTZargsCallback.getInstance().setPTZargs(ok); break;
		case 24607: PTZargsCallback.getInstance().getPTZargs(r); break;
		case 24729: PtzTrackCallback.getInstance().setPtzTrackStatus(ok); break;
		// alarm, detection and lights; arming (3, 5; NVR 0x20, 0x22) and disarming (4; NVR 0x21).
		// The answer to these and to the query (7; NVR 35) ends with the device's state (4 bytes),
		// which the listed device takes before the screens redraw its row
		case 8459:
			int arm = head.getCmd();
			// Any successful arm or disarm reports the protect state, which is false only for 4
			// and 0x21.
			boolean armSet = arm >= 3 && arm <= 5 || arm >= 0x20 && arm <= 0x22;
			if (head.getResult() == 0 && armSet) {
				GetProtectStateCallback_Manager.getInstance().getAlarmProtectcallback(uid, avChannel, arm != 4 && arm != 0x21);
			}
			DeviceInfo listed = MainCameraFragment.getexistDevice(uid);
			// The state is taken only from a final (end flag 0), successful answer of exactly 28
			// bytes, the head plus one int. For example, command 3 with result 0 and 28 bytes arms
			// the device and stores the int at 24.
			if (listed != null && head.getResult() == 0 && head.getEngFlag() == 0 && d.length == 28
					&& (armSet || arm == 7 || arm == 35)) {
				listed.setTelravioDeviceStatus(AVIOCTRLDEFs.intAt(d, 24));
			}
			break;
		case 24673: HumanDetectionCallback.getInstance().getHumanDetectionStatus(ok); break;
		case 24699:
		case 24701: PirSensitivitySettingCallback.getInstance().getPIRSensitivityStatus(ok); break;
		case 24585: PirSensitivetyLevelCallback.getInstance().setPirSensitivetyCallback(ok); break;
		case 24587: PirSensitivetyLevelCallback.getInstance().getPirSensitivetyLevelCallback(true, v2); break;
		case 24609: KannSkyDoorBellWorkModeCallback.getInstance().setPirInfomation(ok); break;
		case 24611:
			try {
				// The whole answer is read as JSON text. Text that fails to parse is reported as
				// false with no object.
				KannSkyDoorBellWorkModeCallback.getInstance().getPirInfomation(true, new JSONObject(StringUtils.getStringFromByte(d)));
			} catch (JSONException e) {
				KannSkyDoorBellWorkModeCallback.getInstance().getPirInfomation(false, null);
			}
			break;
		case 24717: NightWhiteLightCallback.getInstance().getNightWhiteLightStatus(ok); break;
		case 24589: WhiteLightInfoCallbackManager.getInstance().setWhiteLightInfo(ok); break;
		case 24591: WhiteLightInfoCallbackManager.getInstance().getWhiteLightInfo(v1, v2); break;
		case 24675:
			// v1 names what was set: 6 the LED and 5 the cloud storage switch. Other values get no
			// callback.
			if (v1 == 6) {
				LedSemaphoreCallback.getInstance().getLedSemaphoreStatus(ok);
			} else if (v1 == 5) {
				OssCallbackManager.getInstance().setOssSwitchCallback(uid, ok);
			}
			break;
		case 24705: LowPowerProtectionCallback.getInstance().getProtectionStatus(ok); break;
		case 24625: TemperatureCompensationCallback.getInstance().isSuccess(ok); break;
		case 24613:
		case 24723:
			// A temperature setting's result goes both to the temperature manager and to the error
			// manager, which receives every result, 0 included.
			TempertureStateCallback_Manager.getInstance().TP_param_setStatecallback(uid, r);
			Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(uid, r);
			break;
		// enable, high and low alarm, high, low, alarm, sounds, light, output
		case 24615:
			// The int at 12 is passed first, then the value and third ints, then the ints from 24
			// to 36.
			TempertureStateCallback_Manager.getInstance().TP_param_switchStatecallback(uid, AVIOCTRLDEFs.intAt(d, 12), v1, v2,
					AVIOCTRLDEFs.intAt(d, 24), AVIOCTRLDEFs.intAt(d, 28), AVIOCTRLDEFs.intAt(d, 32), AVIOCTRLDEFs.intAt(d, 36));
			break;
		// push notes: records of 36 bytes (or, new style, 2), then the end
		case 8695:
		case 8697:
			// Old-style notes are NoteInfoData.SIZE bytes each and new-style notes 2. Any trailing
			// partial record is ignored, and a null with true always ends the list, even an empty
			// one.
			int size = type == 8695 ? NoteInfoData.SIZE : 2;
			for (int i = 0; i + size <= d.length; i += size) {
				byte[] rec = AVIOCTRLDEFs.part(d, i, size);
				GetPushNoteStateCallback_Manager.getInstance().GetPushNoteStatecallback(size == 2 ? new NoteInfoData(rec, 0) : new NoteInfoData(rec), false);
			}
			GetPushNoteStateCallback_Manager.getInstance().GetPushNoteStatecallback(null, true);
			break;
		// answers to requests under 16665 with the edit head: the device's own log and users, an
		// NVR's event notification mode (read 1032: the mode after the head; set 1033), or (an
		// NVR's own push notes) the answer of the command it carries
		case 16666:
			if (head.getCmd() == 16665 || head.getCmd() >= 1281 && head.getCmd() <= 1283) {
				hostAnswer(head, AVIOCTRLDEFs.after(d, 24));
			} else if (head.getCmd() == 1032) {
				GetAlarmmodeCallback_Manager.getInstance().GetAlarmmodecallback(d.length > 24 ? d[24] & 0xff : 0, head.getResult() == 0);
			} else if (head.getCmd() == 1033) {
				GetAlarmmodeCallback_Manager.getInstance().SetAlarmmodecallback(head.getResult() == 0);
			} else {
				// Another command is routed again as that command's answer, type command + 1, with
				// only the body after the head. It therefore takes the same case as a direct
				// answer would.
				route(avChannel, head.getCmd() + 1, AVIOCTRLDEFs.after(d, 24));
			}
			break;
		case 8693:
			NoteInfoData note = new NoteInfoData();
			// The note setting is the two bytes at 4 and 5. Success is whether the first int is 0.
			note.settingNoteInfoData(AVIOCTRLDEFs.part(d, 4, 2));
			GetPushNoteStateCallback_Manager.getInstance().SetPushNoteStatecallback(note, ok);
			break;
		case 24749: LoginDevicePushNameCallback.getInstance().getLoginDevicePushNameCallback(uid, StringUtils.getStringFromByte(d)); break;
		// Wi-Fi and network
		case 835: PushWifiStateCallback_Manager.getInstance().PushWifiStatecallback(uid, ok ? 0 : 1); break;
		case 24621: WIFI4GModeCallbackImp.getInstance().set4GModeWIFICallback(uid, ok); break;
		case 24623: WIFI4GModeCallbackImp.getInstance().getWIFICallback(uid, true, r); break;
		// The address is read as text from the 16 bytes after the result.
		case 8577: DevIpAddressCallback_Manager.getInstance().getDevIpAddress(ok, StringUtils.getStringFromByte(AVIOCTRLDEFs.part(d, 4, 16))); break;
		case 24659: DevIpAddressCallback_Manager.getInstance().setNetWorkInfo(ok); break;
		case 24655: DevIpAddressCallback_Manager.getInstance().getDevIpAndType(AVIOCTRLDEFs.SMsgAVIoctrlNetworkInfo.parse(uid, d)); break;
		// The second flag is true only when v1 is exactly 1.
		case 8689: DevIpAddressCallback_Manager.getInstance().getNetGateLastUpdateState(ok, v1 == 1); break;
		case 24669: SynPhoneTimeCallback.getInstance().setSynPhoneTimeCallback(ok); break;
		// NVR: the channel list (cached for getNvrDeviceList), search, information, settings.
		// The list, and an edit's answer (after which the app asks for the list), are handed on on
		// the main thread, in one piece: the app replays its cached copy of the list there, into
		// the same lists (CPPPPChannelManagement.getNvrDeviceList), so one list is built at a time.
		case 16387:
			// The lambda keeps this packet's bytes and head, and the main looper runs posts in
			// order. The list is therefore built on one thread, packet after packet, and only this
			// latest packet's hex is kept under uid + "DEVICE_NVRINFO".
			new Handler(Looper.getMainLooper()).post(() -> {
				PreferenceUtil.getInstance().putString(uid + "DEVICE_NVRINFO", StringUtils.bytesToHexString(d));
				// Only iRet below -1 goes to the error manager. -1 still ends the list as a
				// failure, and 0 lists the entries.
				if (nvr.iRet < -1) {
					Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(uid, nvr.iRet);
				}
				for (int i = 0; nvr.iRet == 0 && i < nvr.uDataSize / 40; i++) {
					DeviceInfo child = new DeviceInfo();
					child.isNvr = true;
					// The global index is the packet index times 32 plus the entry. For example,
					// entry 5 of packet 2 gets 69.
					child.uSendPacketIndex = nvr.uSendPacketIndex * 32 + i;
					child.getNvrDevice(AVIOCTRLDEFs.part(d, 24 + i * 40, 40));
					Nvr_Manager.getInstance().getNvrDeviceList(uid, false, child);
				}
				// A packet with bSendState 3 adds entries without ending the list. Any other state
				// ends it, with success meaning iRet is 0.
				if (nvr.bSendState != 3) {
					Nvr_Manager.getInstance().getNvrDeviceList(uid, nvr.iRet == 0, null);
				}
			});
			break;
		case 16385:
			// Search results are 24-byte records after the head. The end call always follows, even
			// when nothing was found or iRet is nonzero.
			for (int i = 0; nvr.iRet == 0 && i < nvr.uDataSize / 24; i++) {
				DeviceInfo found = new DeviceInfo();
				found.setSearchResult(AVIOCTRLDEFs.part(d, 24 + i * 24, 24));
				Nvr_Manager.getInstance().searchNvrDeviceInfo(false, found);
			}
			Nvr_Manager.getInstance().searchNvrDeviceInfo(true, null);
			break;
		// The ints at 24 and 28 are passed, with success meaning iRet is 0.
		case 16417: Nvr_Manager.getInstance().getNvrInfo(uid, nvr.iRet == 0, AVIOCTRLDEFs.intAt(d, 24), AVIOCTRLDEFs.intAt(d, 28)); break;
		case 16389:
			if (!ok) {
				Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(uid, r);
			}
			Nvr_Manager.getInstance().addNvrDevice(uid, ok);
			break;
		case 16391: Nvr_Manager.getInstance().delNvrDevice(uid, ok); break;
		// Posted like the list packets of 16387, so the edit's result runs after every list packet
		// posted before it.
		case 16393: new Handler(Looper.getMainLooper()).post(() -> Nvr_Manager.getInstance().editNvrDevice(uid, ok)); break;
		case 16643: Nvr_Manager.getInstance().editNvrDevicePwd(uid, ok); break;
		case 16453: Nvr_Manager.getInstance().replaceNvrChildChannel(ok); break;
		// a channel's settings applied to all the channels of an NVR
		case 16451:
			// Every settings listener gets the result of copying one channel's settings to all
			// channels.
			for (BridgeService.CallBack_GSetSystemParmCallbackResult l : gsListeners()) {
				l.callBackIpcAllConfiguration(ok);
			}
			break;
		case 16413: Session_Manager.getInstance().creatSessionChannel(ok); break;
		// the live start of the NVR channel shown on the session
		case 16405: Nvr_Manager.getInstance().startPlayLive(ok); break;
		case 16425: NvrSetting_Manager.getInstance().setConversionNvrChannelResult(uid, ok); break;
		case 16427: NvrSetting_Manager.getInstance().setNvrChildRecordType(ok); break;
		case 16433: NvrSetting_Manager.getInstance().setNvrTimeZone(ok); break;
		// recordings found: channel, type, start, end, size and state of each, then the end
		case 16423:
			// Each 24-byte record holds six ints in order. As with the channel list, bSendState 3
			// means more records follow, and no end call is made.
			for (int i = 0; nvr.iRet == 0 && i < nvr.uDataSize / 24; i++) {
				int at = 24 + i * 24;
				NvrSetting_Manager.getInstance().searchEventList(uid, new MyActivityMix_EventDeviceFragment.EventInfo(AVIOCTRLDEFs.intAt(d, at), AVIOCTRLDEFs.intAt(d, at + 4),
						AVIOCTRLDEFs.intAt(d, at + 8), AVIOCTRLDEFs.intAt(d, at + 12), AVIOCTRLDEFs.intAt(d, at + 16), AVIOCTRLDEFs.intAt(d, at + 20)), false);
			}
			if (nvr.bSendState != 3) {
				NvrSetting_Manager.getInstance().searchEventList(uid, null, true);
			}
			break;
		// an NVR's firmware versions (boot loader, kernel, file system, application), vendor, model,
		// address and recording times, for its settings screen
		case 16429:
			// A failed answer iterates an empty list, so no listener hears of it.
			for (BridgeService.CallBack_GSetSystemParmCallbackResult l : nvr.iRet == 0 ? gsListeners() : new ArrayList<BridgeService.CallBack_GSetSystemParmCallbackResult>()) {
				l.getNvrDeviceInfoCallback(StringUtils.getVersion(AVIOCTRLDEFs.intAt(d, 24)), StringUtils.getVersion(AVIOCTRLDEFs.intAt(d, 28)),
						StringUtils.getVersion(AVIOCTRLDEFs.intAt(d, 32)), StringUtils.getVersion(AVIOCTRLDEFs.intAt(d, 36)),
						StringUtils.getStringFromByte(AVIOCTRLDEFs.part(d, 40, 32)), StringUtils.getStringFromByte(AVIOCTRLDEFs.part(d, 72, 32)),
						StringUtils.getStringFromByte(AVIOCTRLDEFs.part(d, 104, 16)), AVIOCTRLDEFs.part(d, 120, 64));
			}
			break;
		case 16431:
			if (nvr.iRet == 0) {
				NvrSetting_Manager.getInstance().getNvrTimeZone(AVIOCTRLDEFs.intAt(d, 24), AVIOCTRLDEFs.intAt(d, 28), AVIOCTRLDEFs.intAt(d, 32));
			} else {
				// A failure is reported as three -1 values instead of the three ints at 24, 28 and
				// 32.
				NvrSetting_Manager.getInstance().getNvrTimeZone(-1, -1, -1);
			}
			break;
		// channel and record type of each child, then the end
		case 16437:
			// Each 8-byte pair holds a channel and a record type. The end call of -1, -1 always
			// follows, with success meaning iRet is 0.
			for (int i = 0; nvr.iRet == 0 && i < nvr.uDataSize / 8; i++) {
				NvrSetting_Manager.getInstance().getNvrChildRecordType(AVIOCTRLDEFs.intAt(d, 24 + i * 8), AVIOCTRLDEFs.intAt(d, 28 + i * 8), false);
			}
			NvrSetting_Manager.getInstance().getNvrChildRecordType(-1, -1, nvr.iRet == 0);
			break;
		// total and free space (MB) and a damaged flag of each disk
		case 16435:
			// The disk list is always delivered; it is empty when iRet is nonzero.
			List<NvrDiskInfo> disks = new ArrayList<NvrDiskInfo>();
			for (int i = 0; nvr.iRet == 0 && i < nvr.uDataSize / 12; i++) {
				NvrDiskInfo disk = new NvrDiskInfo();
				disk.setTotalSpace(AVIOCTRLDEFs.intAt(d, 24 + i * 12));
				disk.setFreeSpace(AVIOCTRLDEFs.intAt(d, 28 + i * 12));
				disk.setdIsAbnormal(AVIOCTRLDEFs.intAt(d, 32 + i * 12) != 0);
				disks.add(disk);
			}
			for (BridgeService.CallBack_GSetSystemParmCallbackResult l : gsListeners()) {
				l.callBackGetNvrDiskInfo(disks);
			}
			break;
		// event logs of a doorbell (8-byte records) and of a lock (40-byte records), then the end
		case 24739:
		case 24763:
			boolean lock = type == 24763;
			// The step is 40 bytes for lock records and 8 for doorbell ones. A trailing partial
			// record is ignored, and an end call with null follows even when the log is empty.
			for (int i = 0; i + (lock ? 40 : 8) <= d.length; i += lock ? 40 : 8) {
				byte[] rec = AVIOCTRLDEFs.part(d, i, lock ? 40 : 8);
				if (lock) {
					DoorBellLogCallBack.getInstance().getFingerLockLogs(true, false, new DoorBellLog(rec, true, false));
				} else {
					DoorBellLogCallBack.getInstance().getDoorBellLog(true, false, new DoorBellLog(rec));
				}
			}
			if (lock) {
				DoorBellLogCallBack.getInstance().getFingerLockLogs(true, true, null);
			} else {
				DoorBellLogCallBack.getInstance().getDoorBellLog(true, true, null);
			}
			break;
		// the picture of a doorbell's alarm: result, the alarm's time, the picture as JPEG (none when it failed)
		case 24741: Nvr_Manager.getInstance().getNvrChildDeviceCurrentImg(uid, v1, ok ? BitmapFactory.decodeByteArray(d, 8, d.length - 8) : null); break;
		// users of a lock: the request's item echoed (an add with the indicator the lock gave the
		// new user); a list holds indicator, name, 3 passwords (text 16, type, 3 reserved) and 5
		// fingerprints (id 2 bytes, type, 1 reserved): 116 bytes, as an add or edit sends them; a
		// fingerprint enrolment's result is the lock's enrolment state
		case 24761:
			// A negative result also goes to the error manager; the item's own callback below
			// follows either way.
			if (r < 0) {
				Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(uid, r);
			}
			if (v1 == 0) {
				// Each 116-byte user starts at 8. Password k has its text at 36 + 20k and its type
				// 16 bytes later; fingerprint k has a 16-bit id at 96 + 4k and its type two bytes
				// on. For example, fingerprint 4 sits at 112 to 115, the end of the record.
				for (int i = 8; i + 116 <= d.length; i += 116) {
					FingerLockBean user = new FingerLockBean();
					user.setuIndicator(AVIOCTRLDEFs.intAt(d, i));
					user.setName(StringUtils.getStringFromByte(AVIOCTRLDEFs.part(d, i + 4, 32)));
					for (int k = 0; k < 3; k++) {
						user.getmFingerLockKey()[k].cKey = StringUtils.getStringFromByte(AVIOCTRLDEFs.part(d, i + 36 + k * 20, 16));
						user.getmFingerLockKey()[k].bTypeKey = d[i + 52 + k * 20];
					}
					for (int k = 0; k < 5; k++) {
						user.getmFingerLockID()[k].wId = AVIOCTRLDEFs.intAt(d, i + 96 + k * 4) & 0xFFFF;
						user.getmFingerLockID()[k].bTypeID = d[i + 98 + k * 4];
					}
					FingerLockUserManagerCallback.getInstance().getFingerLockUsersList(false, user);
				}
				FingerLockUserManagerCallback.getInstance().getFingerLockUsersList(true, null);
			} else if (v1 == 1) {
				// An add passes v2, the indicator the lock gave the new user.
				FingerLockUserManagerCallback.getInstance().addFingerLockUser(ok, v2);
			} else if (v1 == 2) {
				FingerLockUserManagerCallback.getInstance().editFingerLockUser(ok);
			} else if (v1 == 3 || v1 == 4) {
				FingerLockUserManagerCallback.getInstance().delFingerLockUser(ok);
			} else if (v1 == 7) {
				// The enrolment callback gets the raw result, the lock's enrolment state, not a
				// success flag.
				RegistFingerLockUserIDCallback.getInstance().registType(r);
			}
			break;
		// users of a camera: the request's item echoed; a list holds name, enabled, manager, logins (76 bytes)
		case 24757:
			if (v1 == 3) {
				// Each 76-byte user starts at 8: a 64-byte name, then enabled, manager and logins
				// at 64, 68 and 72. The password is left empty.
				for (int i = 8; i + 76 <= d.length; i += 76) {
					SmartHomeUserInfo user = new SmartHomeUserInfo(StringUtils.getStringFromByte(AVIOCTRLDEFs.part(d, i, 64)), "");
					user.setbEnable(AVIOCTRLDEFs.intAt(d, i + 64));
					user.setbManager(AVIOCTRLDEFs.intAt(d, i + 68));
					user.setbLoginNums(AVIOCTRLDEFs.intAt(d, i + 72));
					UserInfoCallbackManager.getInstance().getUserListback(user, false);
				}
				UserInfoCallbackManager.getInstance().getUserListback(null, true);
			} else if (v1 == 4) {
				UserInfoCallbackManager.getInstance().delUserback(ok);
			} else if (v1 == 1 || v1 == 2) {
				// Items 1 and 2 both report as an edit; other items, the list (3) and the delete
				// (4) aside, get no callback.
				UserInfoCallbackManager.getInstance().editUserback(ok);
			}
			break;
		// a new user: the code it logs in with
		case 24759: UserInfoCallbackManager.getInstance().temporaryAuthenticationCode(StringUtils.getStringFromByte(AVIOCTRLDEFs.part(d, 4, 32)), r); break;
		// the new user has logged in with that code: the invitation is taken, the users changed
		case IOTYPE_NEW_USER_LOGIN_REPORT:
			// Both the invitation manager and the user-change manager are told. The latter gets
			// the answer's first int.
			UserInfoCallbackManager.getInstance().newUserLoginSuccess();
			Push_UserInfoChangeCallback_Manager.getInstance().push_UserInofChange(r);
			break;
		case 24719: FingerLockUserManagerCallback.getInstance().openLockCallback(ok); break;
		// the device's firmware update: data version, the parts it holds (all, boot loader,
		// environment, kernel, file system, configuration, application), the application's version
		case 8501: {
			UpdateType update = new UpdateType();
			update.setDevUid(uid);
			update.setDataver(v1);
			update.setIncludeAllUpdateFile(AVIOCTRLDEFs.intAt(d, 8));
			update.setIncludeUboot(AVIOCTRLDEFs.intAt(d, 12));
			update.setIncludeEnv(AVIOCTRLDEFs.intAt(d, 16));
			update.setIncludeKerne(AVIOCTRLDEFs.intAt(d, 20));
			update.setIncludeRootfs(AVIOCTRLDEFs.intAt(d, 24));
			update.setIncludeConfig(AVIOCTRLDEFs.intAt(d, 28));
			update.setIncludeIpcupg(AVIOCTRLDEFs.intAt(d, 32));
			update.setIpcupgVer(StringUtils.getStringFromByte(AVIOCTRLDEFs.part(d, 36, 32)));
			int parts = 0;
			// The seven part flags at 8 to 32 are OR-ed together. For example, only a kernel flag
			// of 1 at 20 gives parts 1, so a successful answer marks an update as new.
			for (int i = 8; i <= 32; i += 4) {
				parts |= AVIOCTRLDEFs.intAt(d, i);
			}
			// an update that holds any part is newer than what the device runs
			update.setHaveNew(ok && parts != 0);
			for (BridgeService.CallBack_GSetSystemParmCallbackResult l : gsListeners()) {
				l.CallBack_Get_Updatefileinfo(uid, update);
			}
			break;
		}
		// the address the device fetches its firmware from, set
		case 24661: UpgradeCallback_Manager.getInstance().SetUpgradUrlcallback(ok); break;
		// cameras linked to a doorbell: their UIDs (24 bytes each)
		case 24743:
			// The loop runs at least once, so an empty answer still makes one call with null and
			// the end flag. With 48 bytes, the calls are at 0 (not last) and at 24 (last, since 72
			// > 48).
			for (int i = 0; i == 0 || i + 24 <= d.length; i += 24) {
				DeviceInfo linked = null;
				if (i + 24 <= d.length) {
					linked = new DeviceInfo();
					linked.UID = StringUtils.getStringFromByte(AVIOCTRLDEFs.part(d, i, 24));
				}
				KeeperplusDoorBellScenesCallback.getInstance().getLinkedCameraListCallback(true, i + 48 > d.length, linked);
			}
			break;
		case 24745: KeeperplusDoorBellScenesCallback.getInstance().addLinkedCameraCallback(ok); break;
		case 24747: KeeperplusDoorBellScenesCallback.getInstance().delLinkedCemeraListCallback(ok); break;
		// sound triggers: enable, count, then three slots of index, type, start, end (-1: empty)
		case 24619:
			TriggerAlarmCtrlInfo[] slots = new TriggerAlarmCtrlInfo[3];
			for (int i = 0; i < 3; i++) {
				int at = 8 + i * 16;
				// Slot i sits at 8 + 16i. A negative index, or an answer too short for the whole
				// slot, leaves it null; slot 2 needs at least 56 bytes.
				if (AVIOCTRLDEFs.intAt(d, at) >= 0 && d.length >= at + 16) {
					slots[i] = new TriggerAlarmCtrlInfo(AVIOCTRLDEFs.intAt(d, at));
					slots[i].setbTriggerType(AVIOCTRLDEFs.intAt(d, at + 4));
					slots[i].setuStartTimeSec(AVIOCTRLDEFs.intAt(d, at + 8));
					slots[i].setuEndTimeSec(AVIOCTRLDEFs.intAt(d, at + 12));
				}
			}
			SoundTriggerCallback_Manager.getInstance().getTriggerSoundInfocallback(uid, r, v1, slots);
			break;
		// channel, index (-1: all), enable (-1: delete), type, start, end echoed
		case 24617:
			// v2 is the index: -1 addresses all slots and passes the enable at 12. An enable of -1
			// deletes slot v2. Any other answer passes the result and the type at 16.
			if (v2 == -1) {
				SoundTriggerCallback_Manager.getInstance().setTriggerSoundInfoEnablecallback(uid, AVIOCTRLDEFs.intAt(d, 12));
			} else if (AVIOCTRLDEFs.intAt(d, 12) == -1) {
				SoundTriggerCallback_Manager.getInstance().delTriggerSoundInfocallback(uid, v2);
			} else {
				SoundTriggerCallback_Manager.getInstance().setTriggerSoundInfocallback(uid, r, AVIOCTRLDEFs.intAt(d, 16));
			}
			break;
		case 16445: Nvr_Manager.getInstance().startApConnectionListener(ok); break;
		// music of the speaker devices
		// the play state, then the played seconds, the play mode and the track at hand
		case 16691:
			// The play state is reported on its own first. The track from byte 16 then follows,
			// with the played seconds (v2) and the play mode (12) added.
			XiMaLaYaMusicCallback.getInstance().getCurrentMusicPlayStatusCallback(v1);
			DeviceMusicInfo playing = musicInfo(d, 16);
			playing.setCur_play_sec(v2);
			playing.setPlayMode(AVIOCTRLDEFs.intAt(d, 12));
			XiMaLaYaMusicCallback.getInstance().getCurrentMusicPlayStatusCallback(playing);
			break;
		// the network music's lists in parts: result, last-part flag, then the part
		case 16665: XiMaLaYaMusicCallback.getInstance().getMusicCategoryListCallback(ok, v1 == 1, AVIOCTRLDEFs.after(d, 8)); break;
		case 16669: XiMaLaYaMusicCallback.getInstance().getMusicAlbumListCallback(ok, v1 == 1, AVIOCTRLDEFs.after(d, 8)); break;
		case 16671: XiMaLaYaMusicCallback.getInstance().getAlbumVoiceFileListCallback(ok, v1 == 1, AVIOCTRLDEFs.after(d, 8)); break;
		case 16689: XiMaLaYaMusicCallback.getInstance().getSongListCallback(ok, v1 == 1, AVIOCTRLDEFs.after(d, 8)); break;
		case 16739: XiMaLaYaMusicCallback.getInstance().getDownLoadMusicListCallback(ok, v1 == 1, AVIOCTRLDEFs.after(d, 8)); break;
		// the history, the favourites and the last-time list: result, then a track a record, one a call, then the end
		case 16711:
		case 16737:
		case 16741:
			// Tracks are 84-byte records starting at 4. The loop calls once per whole track, then
			// once with null, which ends it, so an empty list gets a single end call. The history
			// callback takes the track first, the other two the end flag first.
			for (int i = 4; ; i += 84) {
				DeviceMusicInfo track = i + 84 <= d.length ? musicInfo(d, i) : null;
				if (type == 16711) {
					XiMaLaYaMusicCallback.getInstance().getHistoryPlayListCallback(ok, track, track == null);
				} else if (type == 16737) {
					XiMaLaYaMusicCallback.getInstance().getCollectionMusicCallback(ok, track == null, track);
				} else {
					XiMaLaYaMusicCallback.getInstance().getLastTimePlayListCallback(ok, track == null, track);
				}
				if (track == null) {
					break;
				}
			}
			break;
		case 16713: XiMaLaYaMusicCallback.getInstance().delHistoryMusicCallback(ok); break;
		case 16693: XiMaLaYaMusicCallback.getInstance().controlMusicPlayStatusWithTimeCallback(ok); break;
		case 16695: XiMaLaYaMusicCallback.getInstance().controlMusicPlayStatusCallback(ok); break;
		case 16697: XiMaLaYaMusicCallback.getInstance().setMusicPlayModeCallback(ok); break;
		case 16699: XiMaLaYaMusicCallback.getInstance().playXMLYAlbumCallback(ok); break;
		case 16705: XiMaLaYaMusicCallback.getInstance().downLoadXMLYMusicCallback(ok); break;
		case 16707: XiMaLaYaMusicCallback.getInstance().addFavoriteTrackCallback(ok); break;
		case 16709: XiMaLaYaMusicCallback.getInstance().delFavoriteTrackCallback(ok); break;
		case 16747: XiMaLaYaMusicCallback.getInstance().delDownLoadMusicCallback(ok); break;
		case 16743: XiMaLaYaMusicCallback.getInstance().delLastTimePlayListCallback(ok); break;
		case 16745: XiMaLaYaMusicCallback.getInstance().playHistoryMusicCallback(ok); break;
		case 16715: FlashMusicCallbackImp.getInstance().getFlashMusicCallback(uid, true, v1); break;
		case 16717: FlashMusicCallbackImp.getInstance().setFlashMusicCallback(uid, ok); break;
		// the device's own player: the songs (last flag, JSON), its state, the song played
		case 16719: XiMaLaYaMusicCallback.getInstance().getBlueToothMusicListCallback(ok, v1 == 1, AVIOCTRLDEFs.after(d, 8)); break;
		case 16721:
			DeviceBlueToothSystemInfo player = new DeviceBlueToothSystemInfo();
			player.setMode(v1);
			player.setFgBtConn(v2);
			player.setbVol(AVIOCTRLDEFs.intAt(d, 12));
			XiMaLaYaMusicCallback.getInstance().getBtPlaySystemStatusCallback(ok, player);
			break;
		case 16723:
			DeviceBlueToothMusicInfo song = new DeviceBlueToothMusicInfo();
			song.setCurIndex(v1);
			song.setPlayState(v2);
			song.setPlayOrder(AVIOCTRLDEFs.intAt(d, 12));
			song.setMode(AVIOCTRLDEFs.intAt(d, 16));
			song.setwCurrSec(AVIOCTRLDEFs.intAt(d, 20));
			song.setwSecNs(AVIOCTRLDEFs.intAt(d, 24));
			song.setSongName(StringUtils.getStringFromByte(AVIOCTRLDEFs.part(d, 28, 64)));
			song.setSingerName(StringUtils.getStringFromByte(AVIOCTRLDEFs.part(d, 92, 64)));
			XiMaLaYaMusicCallback.getInstance().getCurBtPlayMusicStatusCallback(ok, song);
			break;
		case 16725: XiMaLaYaMusicCallback.getInstance().controlBtPlayModeCallback(ok); break;
		case 16727: XiMaLaYaMusicCallback.getInstance().setBtPlayModeCallback(ok); break;
		case 16729: XiMaLaYaMusicCallback.getInstance().setBtPlayInputModeCallback(ok); break;
		case 16731: XiMaLaYaMusicCallback.getInstance().setBtPlayProgressCallback(ok); break;
		case 16733: XiMaLaYaMusicCallback.getInstance().setBtPlayVoiceCallback(ok); break;
		case 16735: XiMaLaYaMusicCallback.getInstance().selectBtPlayFileCallback(ok); break;
		default:
			break;
		}
	}

	/** A track of the network music: id, total seconds, favourite, downloaded, music type, name (64 bytes). */
	private static DeviceMusicInfo musicInfo(byte[] d, int at) {
		DeviceMusicInfo track = new DeviceMusicInfo();
		track.setTrack_id(AVIOCTRLDEFs.intAt(d, at));
		track.setTotal_time_sec(AVIOCTRLDEFs.intAt(d, at + 4));
		track.setCollection(AVIOCTRLDEFs.intAt(d, at + 8) == 1);
		track.setDownloadedState(AVIOCTRLDEFs.intAt(d, at + 12));
		track.setMusicType(AVIOCTRLDEFs.intAt(d, at + 16));
		track.setSongName(StringUtils.getStringFromByte(AVIOCTRLDEFs.part(d, at + 20, 64)));
		return track;
	}

	public boolean isSupportAuthLogin() {
		// False until a login answer of at least 16 bytes has set bit 0 of its fourth int.
		return authLogin == 1;
	}

	/**
	 * Only stores the value. start() replaces both credentials and startCheckConnect() uses them
	 * for its login, so a change takes effect at the next login.
	 */
	public void setmViewAcc(String account) {
		mAccount = account;
	}

	public void setmViewPwd(String password) {
		mPassword = password;
	}

	/** The codec id the audio of the device is reported with. */
	public void setAudioCodec(int audioCodec) {
		this.audioCodec = audioCodec;
	}

	public boolean isStartLiveStream() {
		return startLiveStream;
	}

	public boolean isShowing() {
		return showing;
	}

	public void setShowing(boolean showing) {
		this.showing = showing;
	}

	/** Starts reading video frames; each is queued and handed on by a second thread. */
	public void startShow(int avChannel, boolean clearBuf) {
		// The buffers are cleared even when the call then returns because video is already showing
		// or there is no session.
		if (clearBuf) {
			ClearBuf(avChannel);
		}
		if (showing || mSession < 0) {
			return;
		}
		showing = true;
		final int session = mSession;
		final Thread previous = videoRecv;
		final Thread recv = new Thread("video-recv-" + mDevUID) {
			public void run() {
				// The new reader first waits for the previous one to leave its loop. That one
				// stops because videoRecv no longer points to it, so two readers never split the
				// same channel's frames.
				if (previous != null) {
					try {
						previous.join();
					} catch (InterruptedException e) {
						return;
					}
				}
				byte[] head = new byte[AVFrame.HEAD_SIZE];
				// Each frame is its AVFrame header and then the data length the header gives.
				// Clearing showing, starting a newer reader, or a failing read ends the loop.
				while (showing && videoRecv == this && read(session, CH_VIDEO, head)) {
					byte[] data = new byte[AVFrame.getDataLength(head)];
					if (!read(session, CH_VIDEO, data)) {
						break;
					}
					synchronized (videoQueue) {
						videoQueue.addLast(new AVFrame(head, data));
						videoQueue.notifyAll();
					}
				}
			}
		};
		videoRecv = recv;
		recv.start();
		new Thread("video-out-" + mDevUID) {
			public void run() {
				// The hand-on thread stops on the same signals, and on a session change. The 200
				// ms wait lets it recheck them when no frame arrives.
				while (showing && videoRecv == recv && mSession == session) {
					AVFrame frame;
					int left;
					synchronized (videoQueue) {
						if (videoQueue.isEmpty()) {
							try {
								videoQueue.wait(200);
							} catch (InterruptedException e) {
								return;
							}
							continue;
						}
						frame = videoQueue.removeFirst();
						// left is how many frames are still queued after this one; it is what the
						// playback count callback gets.
						left = videoQueue.size();
					}
					handOnVideo(frame, left);
				}
			}
		}.start();
	}

	private void handOnVideo(AVFrame frame, int left) {
		// Header type 0x0A or 0x80 marks a live frame. Frames of the kind not expected are
		// dropped, for example live frames still queued after startDownLoad() switched to
		// playback.
		boolean live = frame.getbHeadType() == 0x0A || frame.getbHeadType() == 0x80;
		if (live != startLiveStream) {
			return;
		}
		if (!live) {
			// after a seek, frames from before the new position are skipped
			if (timeTick >= 0 && frame.getTimeStamp() < timeTick) {
				return;
			}
			if (mgetCountBack != null) {
				// Set on the first playback frame handed on while a count callback is present.
				if (!timeTickinit) {
					timeTickinit = true;
				}
				mgetCountBack.countback(left);
				mgetCountBack.TimeTickback(frame.getTimeStamp());
			}
		}
		if (recodeHelper.isSavingVideo()) {
			recodeHelper.saveAvFrame(frame);
		}
		for (BridgeService.PlayInterface l : listeners()) {
			// Every frame goes to every listener with its I-frame flag, its timestamp and the
			// channel set by setConversionVideoChannel().
			l.callBackH264Data(mDevUID, frame.frmData, frame.isIFrame() ? 1 : 0, frame.frmData.length, frame.getOnlineNum(),
					frame.getTimeStamp(), conversionVideoChannel, frame);
		}
	}

	public void stopShow(int avChannel) {
		// Both video threads stop at their next check; the frames already queued are dropped at
		// once.
		showing = false;
		ClearBuf(avChannel);
	}

	/** Drops the frames not yet handed on and tells the screen to drop its own. */
	public void ClearBuf(int avChannel) {
		synchronized (videoQueue) {
			videoQueue.clear();
		}
		if (mShouldClearBuffer != null) {
			// The screen's own buffer is cleared through the callback when one is set.
			mShouldClearBuffer.shouldClearBuffer();
		}
	}

	public void ClearAllBuf() {
		ClearBuf(0);
		// Also drops the queued IO control messages, unlike ClearBuf().
		ioCtrlQueue.clear();
	}

	public void clearVideoQueue(int avChannel) {
		synchronized (videoQueue) {
			videoQueue.clear();
		}
	}

	/** Reads G.711 a-law audio, decodes it and hands the PCM to the listeners. */
	public void startListening(int avChannel) {
		// No second reader starts while listening is set. Clearing it ends the loop after the
		// frame being read.
		if (listening || mSession < 0) {
			return;
		}
		listening = true;
		final int session = mSession;
		new Thread("audio-recv-" + mDevUID) {
			public void run() {
				byte[] head = new byte[AVFrame.HEAD_SIZE];
				G711a.Result pcm = new G711a.Result();
				while (listening && read(session, CH_AUDIO, head)) {
					byte[] data = new byte[AVFrame.getDataLength(head)];
					if (!read(session, CH_AUDIO, data)) {
						break;
					}
					AVFrame frame = new AVFrame(head, data);
					if (recodeHelper.isSavingVideo()) {
						recodeHelper.saveAudioFrame(frame);
					}
					// The result object is reused for every frame. Listeners get the decoded PCM
					// with audioCodec and the frame timestamp multiplied by 1000.
					G711a.G711aDecode(data, pcm);
					byte[] out = pcm.getDataArr();
					for (BridgeService.PlayInterface l : listeners()) {
						l.callBackAudioData(out, out.length, audioCodec, frame.getTimeStamp() * 1000L);
					}
				}
			}
		}.start();
	}

	public void stopListening(int avChannel) {
		listening = false;
	}

	public void startSpeaking(int avChannel) {
		// speaking is set before the message is queued, so avSendAudioData() accepts frames at
		// once, even before the device has had the start command.
		speaking = true;
		sendIOCtrl(avChannel, IOTYPE_SPEAKER_START, new byte[8]);
	}

	public void stopSpeaking(int avChannel) {
		// The stop command goes out only when talk was on, so a second stopSpeaking() sends
		// nothing.
		if (speaking) {
			sendIOCtrl(avChannel, IOTYPE_SPEAKER_STOP, new byte[8]);
		}
		speaking = false;
	}

	/**
	 * Sends one frame of talk audio on the talk channel, as the screens' encoder made it in the
	 * device's codec (AudioEncoder: AMR for codec 144).
	 */
	public int avSendAudioData(byte[] data, int size, int avChannel) {
		// Returns -1 without talk or a session, and the SDK's write result otherwise. The frame is
		// written directly on channel 3, not through ioCtrlQueue.
		int session = mSession;
		if (!speaking || session < 0) {
			return -1;
		}
		// The header holds 0x0A at byte 0, the time in seconds at 8 and the size at 12. For
		// example, 320 bytes of audio make a frame of HEAD_SIZE + 320.
		byte[] frame = new byte[AVFrame.HEAD_SIZE + size];
		frame[0] = 0x0A;
		System.arraycopy(Packet.intToByteArray_Little((int) (System.currentTimeMillis() / 1000)), 0, frame, 8, 4);
		System.arraycopy(Packet.intToByteArray_Little(size), 0, frame, 12, 4);
		System.arraycopy(data, 0, frame, AVFrame.HEAD_SIZE, size);
		return PPCS_APIs.PPCS_Write(session, (byte) CH_TALK, frame, frame.length);
	}

	public RecordHelperMp4v2 getRecodeHelper() {
		return recodeHelper;
	}

	public void setRecodeHelper(RecordHelperMp4v2 recodeHelper) {
		this.recodeHelper = recodeHelper;
	}

	public void stopRecode(int avChannel, boolean save) {
		// The save flag and the channel are not used; the helper's recording simply stops.
		recodeHelper.stopRecord();
	}

	public int getbOptionIdex() {
		return bOptionIdex;
	}

	public void setbOptionIdex(int bOptionIdex) {
		this.bOptionIdex = bOptionIdex;
	}

	public void setTimeTick(long timeTick) {
		this.timeTick = timeTick;
	}

	public void setTimeTickinit(boolean timeTickinit) {
		this.timeTickinit = timeTickinit;
	}

	public void setStartLiveStream(boolean startLiveStream) {
		this.startLiveStream = startLiveStream;
	}

	public void setConversionVideoChannel(int channel) {
		this.conversionVideoChannel = channel;
	}

	public void setIsDownLoading(String name, boolean downLoading) {
		this.downLoadingName = name;
		this.isDownLoading = downLoading;
	}

	public void setDownLoadfilesize(int size) {
		this.downLoadfilesize = size;
	}

	/** The event file comes as a playback stream on the given channel. */
	public void startDownLoad(int avChannel, boolean clearBuf) {
		// Setting startLiveStream to false before starting makes handOnVideo() accept only
		// playback frames for the download.
		startLiveStream = false;
		startShow(avChannel, clearBuf);
	}

	/** The screen in front is the one the session's answers go to; null clears it. */
	public void registerIOTCListener(BridgeService.PlayInterface l) {
		// Registering replaces the screen listener, and null leaves none.
		mIOTCListeners.clear();
		if (l != null) {
			mIOTCListeners.add(l);
		}
	}

	public void unregisterIOTCListener(BridgeService.PlayInterface l) {
		mIOTCListeners.remove(l);
	}

	public void registerMainListeners(BridgeService.PlayInterface l) {
		// Main listeners accumulate; the same listener is never added twice.
		if (l != null && !mMainListeners.contains(l)) {
			mMainListeners.add(l);
		}
	}

	public void registerGSListener(BridgeService.CallBack_GSetSystemParmCallbackResult l) {
		// Like the screen listener, the settings listener is replaced, not added.
		mGSListeners.clear();
		if (l != null) {
			mGSListeners.add(l);
		}
	}

	public void setmShouldClearBuffer(ShouldClearBuffer buffer) {
		this.mShouldClearBuffer = buffer;
	}

	/** Checks the session: a closed one is reported and reopened. */
	public void startCheckConnect() {
		int session = mSession;
		// The buffer check gets null outputs; any negative result counts as a closed session. With
		// no session, or a closed one, the session is closed, reopened and logged in again with
		// the stored credentials. Since mSession is -1 after disconnect(), start() only sets the
		// login wanted, and the connect thread sends it once the new session is up.
		if (session < 0 || PPCS_APIs.PPCS_Check_Buffer(session, (byte) CH_CMD, null, null) < 0) {
			disconnect();
			connect(mDevUID);
			start(0, mAccount, mPassword);
		}
	}
}
