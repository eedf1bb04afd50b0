package com.tutk.IOTC;

import com.cs2.p2p.Model.DIDModel;
import com.mp4.RecordHelperMp4v2;
import com.p2p.pppp_api.PPCS_APIs;
import com.sylato.BridgeService;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;

import engineer.jsp.g711a.G711a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * One device session over the P2P SDK. Channel 0 carries IO control messages both ways (a 12-byte
 * little-endian header: type, av channel, length; then the payload), channel 1 video and channel 2
 * audio frames from the device, channel 3 talk audio to it (each frame an AVFrame header and its
 * data). Answers and frames are handed to the registered listeners.
 */
public class Camera {
	public static final int CH_CMD = 0, CH_VIDEO = 1, CH_AUDIO = 2, CH_TALK = 3;
	/** Connection states reported through callBackMessageNotify(uid, 0, state). */
	public static final int STATUS_CONNECTING = 0, STATUS_ON_LINE = 2, STATUS_CONNECT_FAILED = 3, STATUS_DISCONNECT = 4,
			STATUS_INVALID_ID = 5, STATUS_DEVICE_NOT_ON_LINE = 6, STATUS_CONNECT_TIMEOUT = 7, STATUS_WRONG_PWD = 8,
			STATUS_CONNECTED = 10;
	public static final int IOTYPE_LOGIN_REQ = 16402, IOTYPE_SPEAKER_START = 848, IOTYPE_SPEAKER_STOP = 849;

	public boolean isNvrHost;
	/** Node of the other vendor's SDK; such devices are not served by this session. */
	public Object HS_node;
	public boolean Stop;
	public volatile int connectionStatus = -1;
	public int mBIpcType;
	public getCountBack mgetCountBack;
	/** Version of the device's protocol and whether it takes logins by authorisation (login answer). */
	public int versionData;
	private int authLogin;
	/** Session settings of a device of the CS2 cloud (mode of the connect). */
	public DIDModel SY_model;
	/** How many devices one account may hold. */
	public static int mDefaultMaxCameraLimit = 64;
	private int audioCodec;

	private String mDevUID = "";
	private volatile int mSession = -1;
	private String mAccount = "";
	private String mPassword = "";
	private boolean loginWanted;
	private long timeStartDevice;
	private volatile boolean showing;
	private volatile boolean listening;
	private volatile boolean speaking;
	private volatile boolean startLiveStream = true;
	private volatile long timeTick = -1;
	private volatile boolean timeTickinit;
	private int bOptionIdex;
	private int conversionVideoChannel;
	private String downLoadingName;
	private boolean isDownLoading;
	private int downLoadfilesize;
	private RecordHelperMp4v2 recodeHelper = new RecordHelperMp4v2();
	private ShouldClearBuffer mShouldClearBuffer;
	private final LinkedBlockingQueue<byte[]> ioCtrlQueue = new LinkedBlockingQueue<byte[]>();
	private final LinkedList<AVFrame> videoQueue = new LinkedList<AVFrame>();
	private final List<BridgeService.PlayInterface> mIOTCListeners = Collections.synchronizedList(new ArrayList<BridgeService.PlayInterface>());
	private final List<BridgeService.PlayInterface> mMainListeners = Collections.synchronizedList(new ArrayList<BridgeService.PlayInterface>());
	private final List<BridgeService.CallBack_GSetSystemParmCallbackResult> mGSListeners = Collections.synchronizedList(new ArrayList<BridgeService.CallBack_GSetSystemParmCallbackResult>());
	private Thread connectThread;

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

	public boolean isLowPowerDevice() {
		return PreferenceUtil.getInstance().getBoolean(mDevUID + "isLowPowerDevice", false);
	}

	/**
	 * Opens the session on a thread of its own; IO control messages queued meanwhile are sent once
	 * it is up, and the login given to start() follows at once.
	 */
	public synchronized void connect(String uid) {
		if (connectThread != null && connectThread.isAlive()) {
			return;
		}
		mDevUID = uid;
		timeStartDevice = System.currentTimeMillis();
		setStatus(STATUS_CONNECTING);
		connectThread = new Thread("connect-" + uid) {
			public void run() {
				int session = SY_model != null ? PPCS_APIs.PPCS_Connect(SY_model.did, (byte) SY_model.mode, 0)
						: PPCS_APIs.PPCS_Connect(mDevUID, (byte) 1, 0);
				if (session < 0) {
					LogHelper.d("IOTCamera", "PPCS_Connect " + mDevUID + " failed " + session);
					setStatus(session == PPCS_APIs.ERROR_PPCS_INVALID_ID ? STATUS_INVALID_ID
							: session == PPCS_APIs.ERROR_PPCS_DEVICE_NOT_ONLINE ? STATUS_DEVICE_NOT_ON_LINE
							: session == PPCS_APIs.ERROR_PPCS_TIME_OUT ? STATUS_CONNECT_TIMEOUT : STATUS_CONNECT_FAILED);
					return;
				}
				mSession = session;
				setStatus(STATUS_CONNECTED);
				new Thread("ioctrl-recv-" + mDevUID) {
					public void run() {
						receiveIOCtrl(session);
					}
				}.start();
				synchronized (Camera.this) {
					if (loginWanted) {
						sendLogin();
					}
				}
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

	public void disconnect() {
		int session = mSession;
		mSession = -1;
		showing = listening = speaking = false;
		ioCtrlQueue.clear();
		if (session >= 0) {
			PPCS_APIs.PPCS_Close(session);
			setStatus(STATUS_DISCONNECT);
		}
		if (connectThread != null) {
			connectThread.interrupt();
			connectThread = null;
		}
	}

	/** Logs in with the view account on the session (now, or as soon as it is up). */
	public synchronized void start(int avChannel, String account, String password) {
		mAccount = account == null ? "" : account;
		mPassword = password == null ? "" : password;
		loginWanted = true;
		if (mSession >= 0 && connectionStatus != STATUS_ON_LINE) {
			sendLogin();
		}
	}

	private void sendLogin() {
		sendIOCtrl(0, IOTYPE_LOGIN_REQ, AVIOCTRLDEFs.SMsguser.getData(mAccount, mPassword));
	}

	public void stop(int avChannel) {
		stopShow(avChannel);
		stopListening(avChannel);
		stopSpeaking(avChannel);
	}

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

	private void setStatus(int status) {
		connectionStatus = status;
		for (BridgeService.PlayInterface l : listeners()) {
			l.callBackMessageNotify(mDevUID, 0, status);
		}
	}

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
				if (mSession == session) {
					disconnect();
				}
				return false;
			}
		}
		return got == buf.length;
	}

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
		int result = data.length >= 4 ? Packet.byteArrayToInt_Little(data, 0) : 0;
		int value = data.length >= 8 ? Packet.byteArrayToInt_Little(data, 4) : 0;
		switch (type) {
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
				l.getWifiState(data.length > 12 ? new String(data, 12, data.length - 12).trim() : "", value,
						data.length >= 12 ? Packet.byteArrayToInt_Little(data, 8) : 0);
			}
			return;
		case 797:
		case 16419:
		case 16645:
		case 16653:
		case 16659:
			for (BridgeService.PlayInterface l : listeners()) {
				l.callBack_PlayBackControlResult(mDevUID, value, result);
			}
			return;
		default:
			break;
		}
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
				l.callBack433Data(mDevUID, data, type, result, value, 0, 1, avChannel, 0);
			}
		}
	}

	public boolean isSupportAuthLogin() {
		return authLogin == 1;
	}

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
		if (clearBuf) {
			ClearBuf(avChannel);
		}
		if (showing || mSession < 0) {
			return;
		}
		showing = true;
		final int session = mSession;
		new Thread("video-recv-" + mDevUID) {
			public void run() {
				byte[] head = new byte[AVFrame.HEAD_SIZE];
				while (showing && read(session, CH_VIDEO, head)) {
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
		}.start();
		new Thread("video-out-" + mDevUID) {
			public void run() {
				while (showing && mSession == session) {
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
						left = videoQueue.size();
					}
					handOnVideo(frame, left);
				}
			}
		}.start();
	}

	private void handOnVideo(AVFrame frame, int left) {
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
			l.callBackH264Data(mDevUID, frame.frmData, frame.isIFrame() ? 1 : 0, frame.frmData.length, frame.getOnlineNum(),
					frame.getTimeStamp(), conversionVideoChannel, frame);
		}
	}

	public void stopShow(int avChannel) {
		showing = false;
		ClearBuf(avChannel);
	}

	/** Drops the frames not yet handed on and tells the screen to drop its own. */
	public void ClearBuf(int avChannel) {
		synchronized (videoQueue) {
			videoQueue.clear();
		}
		if (mShouldClearBuffer != null) {
			mShouldClearBuffer.shouldClearBuffer();
		}
	}

	public void ClearAllBuf() {
		ClearBuf(0);
		ioCtrlQueue.clear();
	}

	public void clearVideoQueue(int avChannel) {
		synchronized (videoQueue) {
			videoQueue.clear();
		}
	}

	/** Reads G.711 a-law audio, decodes it and hands the PCM to the listeners. */
	public void startListening(int avChannel) {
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
		speaking = true;
		sendIOCtrl(avChannel, IOTYPE_SPEAKER_START, new byte[8]);
	}

	public void stopSpeaking(int avChannel) {
		if (speaking) {
			sendIOCtrl(avChannel, IOTYPE_SPEAKER_STOP, new byte[8]);
		}
		speaking = false;
	}

	/** Encodes 16-bit PCM to G.711 a-law and sends it as one frame on the talk channel. */
	public int avSendAudioData(byte[] data, int size, int avChannel) {
		int session = mSession;
		if (!speaking || session < 0) {
			return -1;
		}
		byte[] pcm = new byte[size];
		System.arraycopy(data, 0, pcm, 0, size);
		G711a.Result alaw = new G711a.Result();
		G711a.G711aEncode(pcm, alaw);
		byte[] coded = alaw.getDataArr();
		byte[] frame = new byte[AVFrame.HEAD_SIZE + coded.length];
		frame[0] = 0x0A;
		System.arraycopy(Packet.intToByteArray_Little((int) (System.currentTimeMillis() / 1000)), 0, frame, 8, 4);
		System.arraycopy(Packet.intToByteArray_Little(coded.length), 0, frame, 12, 4);
		System.arraycopy(coded, 0, frame, AVFrame.HEAD_SIZE, coded.length);
		return PPCS_APIs.PPCS_Write(session, (byte) CH_TALK, frame, frame.length);
	}

	public RecordHelperMp4v2 getRecodeHelper() {
		return recodeHelper;
	}

	public void setRecodeHelper(RecordHelperMp4v2 recodeHelper) {
		this.recodeHelper = recodeHelper;
	}

	public void stopRecode(int avChannel, boolean save) {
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
		startLiveStream = false;
		startShow(avChannel, clearBuf);
	}

	/** The screen in front is the one the session's answers go to; null clears it. */
	public void registerIOTCListener(BridgeService.PlayInterface l) {
		mIOTCListeners.clear();
		if (l != null) {
			mIOTCListeners.add(l);
		}
	}

	public void unregisterIOTCListener(BridgeService.PlayInterface l) {
		mIOTCListeners.remove(l);
	}

	public void registerMainListeners(BridgeService.PlayInterface l) {
		if (l != null && !mMainListeners.contains(l)) {
			mMainListeners.add(l);
		}
	}

	public void registerGSListener(BridgeService.CallBack_GSetSystemParmCallbackResult l) {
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
		if (session < 0 || PPCS_APIs.PPCS_Check_Buffer(session, (byte) CH_CMD, null, null) < 0) {
			disconnect();
			connect(mDevUID);
			start(0, mAccount, mPassword);
		}
	}
}
