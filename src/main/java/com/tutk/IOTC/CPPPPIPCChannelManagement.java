/*
 * Keeps one shared list of MyCamera sessions keyed by UID and turns each app-level command into an
 * IO control request on channel 0 of the matching camera. A call finds the camera with
 * getexistCamera, builds the body from little-endian ints and fixed-width zero-padded text with
 * the private packing helpers, and hands it to send. When the UID isn't listed, the call does
 * nothing. A camera must be listed, through AddCameraItem or StartPPPP, before any other call can
 * reach it. Listeners passed to the set* methods reach only the cameras listed at that moment,
 * except the main listener, which is kept for cameras added later.
 */
package com.tutk.IOTC;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;

import com.mp4.RecordHelperMp4v2;
import com.obvivia.customprovider.OssService;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DevIpInfo;
import com.sylato.bean.MusicDifTypeBean;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Singleton for the IP cameras (the NVRs go through CPPPPChannelManagement): each call is routed to
 * the MyCamera registered under the UID in CameraList, as an IO control message; the device's
 * answer reaches the listeners registered here through the camera. Commands of the cameras only
 * are numbered from 0x6000; when a setting can be read back, its read request is the write
 * request + 2, and every answer is the request + 1.
 */
public class CPPPPIPCChannelManagement {
	/**
	 * Every camera the app knows about, searched by UID one element at a time. The synchronized
	 * wrapper makes each single get, add or remove atomic, but the index loops in this class read
	 * size and elements in separate calls. Being static, the list is shared by all callers whether
	 * or not getInstance has run.
	 */
	public static List<MyCamera> CameraList = Collections.synchronizedList(new ArrayList<MyCamera>());
	/**
	 * Volatile, so that under the double-checked locking in getInstance, a thread that sees a
	 * non-null value also sees a fully built instance.
	 */
	private static volatile CPPPPIPCChannelManagement manager;
	/**
	 * Null until setMainCameraFragmentListener runs; after that AddCameraItem registers it on
	 * every camera it creates.
	 */
	private BridgeService.PlayInterface mainListener;

	/**
	 * The unlocked null test skips the lock once the instance exists. The second test inside the
	 * lock stops two threads that both saw null from each building an instance. Init, and with it
	 * MyCamera.init, runs inside the lock right after creation, so through this path it runs once
	 * per process.
	 */
	public static CPPPPIPCChannelManagement getInstance() {
		if (manager == null) {
			synchronized (CPPPPIPCChannelManagement.class) {
				if (manager == null) {
					manager = new CPPPPIPCChannelManagement();
					Init();
				}
			}
		}
		return manager;
	}

	public static void Init() {
		MyCamera.init();
	}

	/**
	 * True on the UI thread. A thread without a looper gets null from myLooper, so the result is
	 * false there.
	 */
	public static boolean isMainThread() {
		return Looper.getMainLooper() == Looper.myLooper();
	}

	/** MAC address of this phone's Wi-Fi, which names the phone to the lock's user list. */
	@SuppressWarnings("MissingPermission")
	public static String getMac() {
		// Returns "" rather than null when there is no Wi-Fi service, no connection info or no
		// address, so setMiPush always gets a string to pack.
		WifiManager wifi = (WifiManager) MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		String mac = wifi == null || wifi.getConnectionInfo() == null ? null : wifi.getConnectionInfo().getMacAddress();
		return mac == null ? "" : mac;
	}

	/** Model name of this phone. */
	public String GetDeviceName() {
		// setMiPush sends this in a 128-byte field, so at most 127 bytes of it reach the device.
		return Build.MODEL;
	}

	/**
	 * Returns the first camera whose UID equals did, or null if none does. A null or empty did
	 * never matches, even if some camera was listed with an empty UID.
	 */
	public MyCamera getexistCamera(String did) {
		for (int i = 0; i < CameraList.size(); i++) {
			MyCamera tempCamera = CameraList.get(i);
			if (!StringUtils.isEmpty(did) && did.equals(tempCamera.getUID())) {
				return tempCamera;
			}
		}
		return null;
	}

	/** Sends one request to the camera of the UID; returns that camera, or null when not listed. */
	private MyCamera send(String did, int type, byte[] data) {
		// Every request goes to channel 0. The camera is returned so that callers can follow up
		// (clear buffers, stop the show) only when it was found. For an unknown UID the request is
		// dropped without error, and the callers that return int still report 0.
		MyCamera camera = getexistCamera(did);
		if (camera != null) {
			camera.sendIOCtrl(0, type, data);
		}
		return camera;
	}

	/** Little-endian ints, one after the other. */
	private static byte[] ints(int... values) {
		// Each value fills 4 bytes in argument order, so n values make 4n bytes. For example,
		// ints(1, 2) gives 01 00 00 00 02 00 00 00. With no values the result is an empty array.
		byte[] data = new byte[values.length * 4];
		for (int i = 0; i < values.length; i++) {
			System.arraycopy(Packet.intToByteArray_Little(values[i]), 0, data, i * 4, 4);
		}
		return data;
	}

	/** The text in a zero-padded field of len bytes (cut to len - 1 bytes). */
	private static byte[] str(String s, int len) {
		// The field starts zero-filled and at most len - 1 bytes are copied, so its last byte is
		// always 0. For example, "abc" and "abcde" both become a b c 0 in a 4-byte field. A null
		// string gives all zeros. The limit counts bytes in the platform charset, not characters.
		byte[] field = new byte[len];
		byte[] b = s == null ? new byte[0] : s.getBytes();
		System.arraycopy(b, 0, field, 0, Math.min(b.length, len - 1));
		return field;
	}

	/**
	 * The first pass sums the lengths so the array is sized once; the second copies each part at a
	 * running offset. For example, parts of 4 and 32 bytes give 36 bytes: the first at 0..3, the
	 * second at 4..35. No parts, or only empty ones, give an empty array.
	 */
	private static byte[] cat(byte[]... parts) {
		int n = 0;
		for (byte[] p : parts) {
			n += p.length;
		}
		byte[] data = new byte[n];
		n = 0;
		for (byte[] p : parts) {
			System.arraycopy(p, 0, data, n, p.length);
			n += p.length;
		}
		return data;
	}

	/**
	 * Writes the count, then each element as an int, so [7, 9] becomes ints(2, 7, 9), 12 bytes.
	 * Each element goes through String.valueOf and Integer.parseInt, so Integer, Long and numeric
	 * String elements all work. A non-number, or a value outside int range, throws
	 * NumberFormatException before anything is sent.
	 */
	private static byte[] idList(List<?> ids) {
		int[] v = new int[ids.size() + 1];
		v[0] = ids.size();
		for (int i = 0; i < ids.size(); i++) {
			v[i + 1] = Integer.parseInt(String.valueOf(ids.get(i)));
		}
		return ints(v);
	}

	// ---- cameras and sessions

	public int AddCameraItem(String deviceID, String mDevUID, String mViewAccount, String mViewPassword) {
		// A UID that is already listed is left alone: the existing camera keeps its old account
		// and password and no second entry is made, so calling this twice is harmless. The main
		// listener, when set, is registered before the camera joins the list. Always returns 0.
		if (getexistCamera(mDevUID) == null) {
			MyCamera camera = new MyCamera(deviceID, mDevUID, mViewAccount, mViewPassword);
			camera.setmDevUID(mDevUID);
			if (mainListener != null) {
				camera.registerMainListeners(mainListener);
			}
			CameraList.add(camera);
		}
		return 0;
	}

	/**
	 * The session is closed before the UID changes, so the old UID's connection isn't left open.
	 * From then on the camera is found only by newUid. An unknown oldUid does nothing.
	 */
	public int updateCameraItem(String oldUid, String newUid) {
		MyCamera camera = getexistCamera(oldUid);
		if (camera != null) {
			camera.disconnect();
			camera.setmDevUID(newUid);
		}
		return 0;
	}

	/**
	 * Connects and logs in without asking for the live stream.
	 */
	public int StartPPPP(String deviceID, String mDevUID, String mViewAccount, String mViewPassword, String initString) {
		return StartPPPP(deviceID, mDevUID, mViewAccount, mViewPassword, initString, false);
	}

	/** Connects (registering the camera first when needed) and logs in; may start the live stream. */
	public int StartPPPP(String deviceID, String mDevUID, String mViewAccount, String mViewPassword, String initString, boolean startStream) {
		// AddCameraItem runs first so that getexistCamera finds the camera. When the UID was
		// already listed, the stored camera keeps its old credentials, but start() logs in with
		// the account and password passed here. With startStream set, the live stream is requested
		// at stream type 1.
		AddCameraItem(deviceID, mDevUID, mViewAccount, mViewPassword);
		MyCamera camera = getexistCamera(mDevUID);
		camera.connect(mDevUID);
		camera.start(0, mViewAccount, mViewPassword);
		if (startStream) {
			StartPPPPLivestream(mDevUID, 1);
		}
		return 0;
	}

	/**
	 * Unlike removeCameraItem, this leaves the camera listed, so it can be started again by the
	 * same UID.
	 */
	public int StopPPPP(String did) {
		MyCamera camera = getexistCamera(did);
		if (camera != null) {
			// Closing does not block, so it is done at once: a connection started right after
			// (ReconnectOne) is not closed by a stop still pending.
			camera.disconnect();
		}
		return 0;
	}

	/**
	 * Same effect as StopPPPP without the return value; the camera stays listed.
	 */
	public void FreeDoolBell(String did) {
		MyCamera camera = getexistCamera(did);
		if (camera != null) {
			camera.disconnect();
		}
	}

	/**
	 * StopPPPP runs before removal, so no session is left open on a camera that can no longer be
	 * looked up.
	 */
	public int removeCameraItem(String did) {
		MyCamera camera = getexistCamera(did);
		if (camera != null) {
			StopPPPP(did);
			CameraList.remove(camera);
		}
		return 0;
	}

	public void startCheckConnect(String did) {
		MyCamera camera = getexistCamera(did);
		if (camera != null) {
			camera.startCheckConnect();
		}
	}

	/**
	 * True as soon as one listed camera reports low power; false for an empty list.
	 */
	public boolean containDoorBell() {
		for (int i = 0; i < CameraList.size(); i++) {
			if (CameraList.get(i).isLowPowerDevice()) {
				return true;
			}
		}
		return false;
	}

	/** Drops the requests still waiting to be sent. */
	public void removeAllCmd(String did) {
		MyCamera camera = getexistCamera(did);
		if (camera != null) {
			camera.ClearAllBuf();
		}
	}

	/**
	 * The result depends on mode alone: mode 0 gives 1.
	 */
	public int GetP2Pmode(String did, int mode) {
		return mode + 1;
	}

	/**
	 * The body is built by SMsguser from user and pwd. For an unknown UID nothing is sent.
	 */
	public void Logindevice(String did, String user, String pwd) {
		send(did, Camera.IOTYPE_LOGIN_REQ, AVIOCTRLDEFs.SMsguser.getData(user, pwd));
	}

	// ---- listeners

	public void setMainCameraFragmentListener(BridgeService.PlayInterface l) {
		// The listener is stored first and then given to every camera listed now; AddCameraItem
		// hands it to cameras added later. Passing null still calls registerMainListeners(null) on
		// the current cameras.
		mainListener = l;
		for (int i = 0; i < CameraList.size(); i++) {
			CameraList.get(i).registerMainListeners(l);
		}
	}

	/**
	 * Only cameras listed at this moment get l; a camera added later doesn't receive it unless
	 * this is called again.
	 */
	public void setPlayInterface(BridgeService.PlayInterface l) {
		for (int i = 0; i < CameraList.size(); i++) {
			CameraList.get(i).registerIOTCListener(l);
		}
	}

	/**
	 * Removes l only from the cameras listed now.
	 */
	public void unsetPlayInterface(BridgeService.PlayInterface l) {
		for (int i = 0; i < CameraList.size(); i++) {
			CameraList.get(i).unregisterIOTCListener(l);
		}
	}

	/**
	 * Like setPlayInterface, this reaches only the cameras listed at the time of the call.
	 */
	public void setCallBack_GSetSystemParmCallbackResult(BridgeService.CallBack_GSetSystemParmCallbackResult l) {
		for (int i = 0; i < CameraList.size(); i++) {
			CameraList.get(i).registerGSListener(l);
		}
	}

	/**
	 * Written straight into each listed camera's public field, replacing whatever was there;
	 * cameras added later don't get it.
	 */
	public void setgetCountBack(getCountBack l) {
		for (int i = 0; i < CameraList.size(); i++) {
			CameraList.get(i).mgetCountBack = l;
		}
	}

	/**
	 * Reaches only the cameras listed at the time of the call.
	 */
	public void setShouldClearBufferBack(ShouldClearBuffer buffer) {
		for (int i = 0; i < CameraList.size(); i++) {
			CameraList.get(i).setmShouldClearBuffer(buffer);
		}
	}

	/**
	 * Channel 0's buffer is cleared before the new helper is attached. An unknown UID does
	 * nothing.
	 */
	public void setRecodeHelper(String did, RecordHelperMp4v2 recordHelper) {
		MyCamera camera = getexistCamera(did);
		if (camera != null) {
			camera.ClearBuf(0);
			camera.setRecodeHelper(recordHelper);
		}
	}

	public int cameraClearBuf(String did) {
		MyCamera camera = getexistCamera(did);
		if (camera != null) {
			camera.ClearBuf(0);
		}
		return 0;
	}

	// ---- live stream, audio and talk

	public int StartPPPPLivestream(String did, int streamType) {
		// Only a camera that isn't showing yet gets request 511 and startShow; a camera already
		// showing gets just request 512 with the stream type. So the first call sends 511, opens
		// the display and sends 512, while a later call with another type only sends 512. Always
		// returns 0, unknown UIDs included.
		MyCamera camera = getexistCamera(did);
		if (camera != null) {
			if (!camera.isShowing()) {
				camera.setStartLiveStream(true);
				camera.sendIOCtrl(0, 511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(streamType));
				camera.startShow(0, true);
			}
			camera.sendIOCtrl(0, 512, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(streamType));
		}
		return 0;
	}

	/** The screen asking is the one the frames go to. */
	public int StartPPPPLivestream(String did, int streamType, BaseActivity screen) {
		// A screen that doesn't implement PlayInterface isn't registered by this call; the stream
		// starts either way. Registration happens before the stream request is sent.
		MyCamera camera = getexistCamera(did);
		if (camera != null && screen instanceof BridgeService.PlayInterface) {
			camera.registerIOTCListener((BridgeService.PlayInterface) screen);
		}
		return StartPPPPLivestream(did, streamType);
	}

	/** Live view of a camera being added: the stream starts whether or not it was showing. */
	public int StartTempPPPPLivestream(String did, int streamType) {
		// Clearing the showing flag forces the 511 branch of StartPPPPLivestream, so startShow
		// runs again even if the camera was already displaying.
		MyCamera camera = getexistCamera(did);
		if (camera != null) {
			camera.setShowing(false);
		}
		return StartPPPPLivestream(did, streamType);
	}

	/**
	 * Sends request 511 only. Unlike StartPPPPLivestream, it neither changes the showing state nor
	 * sends 512.
	 */
	public int StartLiveCmd(String did, int streamType) {
		send(did, 511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(streamType));
		return 0;
	}

	/**
	 * The channel 0 buffer is cleared after request 512 is queued, and only for a listed camera.
	 */
	public int ChangePPPPLivestream(String did, int streamType) {
		MyCamera camera = send(did, 512, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(streamType));
		if (camera != null) {
			camera.ClearBuf(0);
		}
		return 0;
	}

	/**
	 * After request 767 the display stops, and a recording still being saved is stopped with the
	 * stream.
	 */
	public int StopPPPPLivestream(String did) {
		MyCamera camera = send(did, 767, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
		if (camera != null) {
			camera.stopShow(0);
			if (camera.getRecodeHelper().isSavingVideo()) {
				camera.stopRecode(0, true);
			}
		}
		return 0;
	}

	/**
	 * Sends request 10263 only; the display and the recorder are left as they are, unlike
	 * StopPPPPLivestream.
	 */
	public int StopAllPPPPLivestream(String did) {
		send(did, 10263, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
		return 0;
	}

	/**
	 * Stops the display locally; no request is sent to the device.
	 */
	public int StopShow(String did) {
		MyCamera camera = getexistCamera(did);
		if (camera != null) {
			camera.stopShow(0);
		}
		return 0;
	}

	/**
	 * Starts local listening on channel 0 only. Asking the device for audio is a separate call,
	 * PPPPStartAudio_CMD_Live.
	 */
	public int PPPPStartAudio_Thread(String did) {
		MyCamera camera = getexistCamera(did);
		if (camera != null) {
			camera.startListening(0);
		}
		return 0;
	}

	public int PPPPStopAudioThread_Audio(String did) {
		MyCamera camera = getexistCamera(did);
		if (camera != null) {
			camera.stopListening(0);
		}
		return 0;
	}

	/**
	 * Asks the device for live audio with request 770. Local listening is started separately by
	 * PPPPStartAudio_Thread.
	 */
	public int PPPPStartAudio_CMD_Live(String did) {
		send(did, 770, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
		return 0;
	}

	public int PPPPStopAudio_CMD_Live(String did) {
		send(did, 771, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
		return 0;
	}

	/**
	 * Starts speaking on channel 0 without sending any settings first.
	 */
	public int PPPPStartTalk(String did) {
		MyCamera camera = getexistCamera(did);
		if (camera != null) {
			camera.startSpeaking(0);
		}
		return 0;
	}

	/** Talk with the speaker volume and mode the device plays it at. */
	public int PPPPStartTalk(String did, byte volume, byte mode) {
		// The 4-byte body is volume, mode and two zero bytes. This request is queued before local
		// talking starts.
		send(did, 24640, new byte[] { volume, mode, 0, 0 });
		return PPPPStartTalk(did);
	}

	public int PPPPStopTalk(String did) {
		MyCamera camera = getexistCamera(did);
		if (camera != null) {
			camera.stopSpeaking(0);
		}
		return 0;
	}

	/**
	 * Returns -1 for an unknown UID, otherwise whatever avSendAudioData returns for the first size
	 * bytes of data on channel 0.
	 */
	public int PPPPTalkAudioData(String did, byte[] data, int size, int sampleRate) {
		MyCamera camera = getexistCamera(did);
		return camera == null ? -1 : camera.avSendAudioData(data, size, 0);
	}

	// ---- playback from the SD card

	public int StartPlayBack(String did, long time) {
		// Marks the session as playback rather than live, and resets the time tick to -1 with its
		// init flag cleared before the request and startShow. time is cast to int, keeping its low
		// 32 bits. The third field is 16 here; the methods below use 1 to stop, 0 to pause, 8 to
		// resume and 6 to seek.
		MyCamera camera = getexistCamera(did);
		if (camera != null) {
			camera.setStartLiveStream(false);
			camera.setTimeTick(-1);
			camera.setTimeTickinit(false);
			camera.sendIOCtrl(0, 796, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent((int) time, 0, 16, Packet.intToByteArray_Little(0)));
			camera.startShow(0, true);
		}
		return 0;
	}

	/**
	 * Same request 796 with third field 1; the display stops once the request is queued.
	 */
	public int StopPlayBack(String did, long time) {
		MyCamera camera = send(did, 796, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent((int) time, 0, 1, Packet.intToByteArray_Little(0)));
		if (camera != null) {
			camera.stopShow(0);
		}
		return 0;
	}

	public int PausePlayPlayBack(String did, long time) {
		send(did, 796, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent((int) time, 0, 0, Packet.intToByteArray_Little(0)));
		return 0;
	}

	public int PauseResumePlayBack(String did, long time) {
		send(did, 796, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent((int) time, 0, 8, Packet.intToByteArray_Little(0)));
		return 0;
	}

	/**
	 * The device gets time, while timetick is only stored locally, after the buffer has been
	 * cleared and the request queued.
	 */
	public int SeekPlayBack(String did, long time, long timetick) {
		MyCamera camera = send(did, 796, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent((int) time, 0, 6, Packet.intToByteArray_Little(0)));
		if (camera != null) {
			camera.ClearBuf(0);
			camera.setTimeTick(timetick);
		}
		return 0;
	}

	/** Seek in the recording map: optionIndex numbers the request, so older frames can be told apart. */
	public int SeekBitMapPlayBack(String did, long time, long timetick, int optionIndex, byte recordType) {
		// Only the low 8 bits of optionIndex go to the device (257 sends 1), but the full value is
		// stored. The pause and resume calls cast the stored value to byte and so send the same 1.
		// The tick is set to time with its init flag cleared, the session is marked as playback,
		// and startShow gets false here.
		MyCamera camera = getexistCamera(did);
		if (camera != null) {
			camera.sendIOCtrl(0, 16652, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parsebitmapContent((int) time, 0, 6, (byte) (optionIndex & 0xff), recordType));
			camera.ClearBuf(0);
			camera.setbOptionIdex(optionIndex);
			camera.setTimeTick(time);
			camera.setTimeTickinit(false);
			camera.setStartLiveStream(false);
			camera.startShow(0, false);
		}
		return 0;
	}

	public int PauseBitMapPlayPlayBack(String did, byte recordType) {
		MyCamera camera = getexistCamera(did);
		if (camera != null) {
			// Reuses the option index stored by the last SeekBitMapPlayBack. Time and the third
			// field are 0, matching PausePlayPlayBack.
			camera.sendIOCtrl(0, 16652, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parsebitmapContent(0, 0, 0, (byte) camera.getbOptionIdex(), recordType));
		}
		return 0;
	}

	public int PauseBitMapResumePlayBack(String did, byte recordType) {
		MyCamera camera = getexistCamera(did);
		if (camera != null) {
			// Same as the pause call with third field 8, matching PauseResumePlayBack.
			camera.sendIOCtrl(0, 16652, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parsebitmapContent(0, 0, 8, (byte) camera.getbOptionIdex(), recordType));
		}
		return 0;
	}

	public void setStopPlaybacking(String did, boolean isPlay) {
		MyCamera camera = getexistCamera(did);
		if (camera != null) {
			// Sets the camera's public Stop flag directly to isPlay.
			camera.Stop = isPlay;
		}
	}

	public void userIPCRecordBitmap(String did, int startTime, int endTime, byte recordType) {
		// The body is the parsed time range followed by 4 bytes: recordType, then three zeros.
		send(did, 10259, cat(AVIOCTRLDEFs.UBIA_IO_RecordBitmapReqRsp.parseContent(0, startTime, endTime), new byte[] { recordType, 0, 0, 0 }));
	}

	public int GetEventList(String did, long start, long end, int event, int status) {
		// event and status are each cut to one byte.
		send(did, 8480, AVIOCTRLDEFs.SMsgAVIoctrlListEventReq.parseConent(0, start, end, (byte) event, (byte) status));
		return 0;
	}

	public int GetPictureEventList(String did, int start, int end, int eventMask) {
		// The first int tells the two lists apart: 0 here, 1 in GetPictureJPGEventList. Then come
		// start, end and eventMask, 16 bytes in all.
		send(did, 24642, ints(0, start, end, eventMask));
		return 0;
	}

	public int GetPictureJPGEventList(String did, int start, int end, int eventMask) {
		send(did, 24642, ints(1, start, end, eventMask));
		return 0;
	}

	/** One page of the SD card's recordings or pictures. */
	public void getSDPageRecordorJPG(String did, int picture, int eventMask, int order, int pageIndex, int pageSize, int startIndex, int startTime, int endTime) {
		// Eight ints in parameter order, picture first, 32 bytes in all.
		send(did, 24644, ints(picture, eventMask, order, pageIndex, pageSize, startIndex, startTime, endTime));
	}

	public void getSDleftRecordJPG(String did) {
		send(did, 24646, new byte[4]);
	}

	public void delFileinSDCard(String did, short zone, int fileSeqNum, int startTime, int picture) {
		// zone is widened to int, giving four ints and 16 bytes.
		send(did, 24648, ints(zone, fileSeqNum, startTime, picture));
	}

	public void getSDCardInfo(String did) {
		send(did, 24650, new byte[4]);
	}

	public int FormatSD(String did) {
		send(did, 896, AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(0));
		return 0;
	}

	// ---- device information and upgrade

	public int PPPPGetDevAdvanceInfoCTL(String did) {
		// The body is a single int 0.
		send(did, 8494, Packet.intToByteArray_Little(0));
		return 0;
	}

	public void getSettingInfomation(String did) {
		send(did, 24652, new byte[4]);
	}

	public void getDevIpAddress(String did) {
		send(did, 8576, " ".getBytes());
	}

	public void getDevIpAndType(String did) {
		send(did, 24654, new byte[4]);
	}

	public void getHarewareInfo(String did) {
		send(did, 24656, new byte[4]);
	}

	public void setNetWorkInfo(String did, DevIpInfo info) {
		send(did, 24658, AVIOCTRLDEFs.SMsgAVIoctrlNetworkInfo.parseContent(info));
	}

	public void getWifiState(String did) {
		// getWIFISignalLevel sends this same request 8672 with the same body, so the two calls
		// can't be told apart by the device.
		send(did, 8672, " ".getBytes());
	}

	public void getWIFISignalLevel(String did) {
		send(did, 8672, " ".getBytes());
	}

	public int GetListWifiAp(String did) {
		send(did, 832, AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent());
		return 0;
	}

	public int SetWifiConnection(String did, String ssid, String psw, int authmode, int encrytype) {
		// ssid and psw are encoded in the platform charset; authmode and encrytype are cut to one
		// byte each.
		send(did, 834, AVIOCTRLDEFs.SMsgAVIoctrlSetWifiReq.parseContent(ssid.getBytes(), psw.getBytes(), (byte) authmode, (byte) encrytype));
		return 0;
	}

	public void GetUpdatefileinfo(String did) {
		send(did, 8500, Packet.intToByteArray_Little(0));
	}

	public void setUpdatefileinfo(String did, byte[] info) {
		// info is sent exactly as given, with no header added.
		send(did, 8502, info);
	}

	public void getLastUpdateState(String did) {
		send(did, 8688, " ".getBytes());
	}

	public void specifyPathToUpgrade(String did, String url) {
		// 260 bytes: int 0, then the url in 256 bytes, so at most 255 bytes of it are sent.
		// specifyPathToUpgradeLib differs only by its leading int 1.
		send(did, 24660, cat(ints(0), str(url, 256)));
	}

	public void specifyPathToUpgradeLib(String did, String url) {
		send(did, 24660, cat(ints(1), str(url, 256)));
	}

	public void updateToVersion2(String did) {
		send(did, 24662, new byte[4]);
	}

	public void deviceReboot(String did) {
		// deviceReset shares request 24664 and differs only by sending 1 instead of 0.
		send(did, 24664, ints(0));
	}

	public void deviceReset(String did) {
		send(did, 24664, ints(1));
	}

	public void testPush(String did) {
		send(did, 24666, new byte[4]);
	}

	public void setMiPush(String did) {
		// 292 bytes: 4 zero bytes, then the MAC and the phone model in 128 bytes each, then 32
		// zero bytes. A missing MAC becomes an all-zero field.
		send(did, 20483, cat(new byte[4], str(getMac(), 128), str(GetDeviceName(), 128), new byte[32]));
	}

	public void SwitchLanguage(String did, int language) {
		send(did, 16837, ints(language));
	}

	public void setSynPhoneTime(String did) {
		long now = System.currentTimeMillis();
		// Two ints: seconds since the epoch, cut to int, and the zone offset in seconds at this
		// instant, daylight saving included. A zone at UTC+8 gives 28800000 ms / 1000 = 28800.
		send(did, 24668, ints((int) (now / 1000), java.util.TimeZone.getDefault().getOffset(now) / 1000));
	}

	// ---- image, recording and detection settings

	public int SetMICParam(String did, int volume) {
		// volume is cut to one byte, so 300 is sent as 44.
		send(did, 906, AVIOCTRLDEFs.SMsgAVIoctrlSetVolumeReq.parseContent(0, (byte) volume));
		return 0;
	}

	public int SetSpeakParam(String did, int volume) {
		send(did, 902, AVIOCTRLDEFs.SMsgAVIoctrlSetVolumeReq.parseContent(0, (byte) volume));
		return 0;
	}

	public int SetTimeZoneParam(String did, int timeZoneID, int hour, int minute) {
		// All three values are cut to one byte each.
		send(did, 8484, AVIOCTRLDEFs.SMsgAVIoctrlTimeZone1.parseContent((byte) timeZoneID, (byte) hour, (byte) minute));
		return 0;
	}

	public int SetDSTItemParam(String did, int enable) {
		send(did, 24670, ints(enable));
		return 0;
	}

	public int SetIRParam(String did, int mode) {
		// mode is cut to one byte, as are the flags in the next two setters.
		send(did, 4689, AVIOCTRLDEFs.SMsgIoctrlGSetIRModeCtrlReq.parseContent(0, (byte) mode));
		return 0;
	}

	public int SetIRLedParam(String did, int enable) {
		send(did, 8490, AVIOCTRLDEFs.SMsgIoctrlGSetIRLEDModeCtrlReq.parseContent(0, (byte) enable));
		return 0;
	}

	public int SetPIRParam(String did, int enable) {
		send(did, 4673, AVIOCTRLDEFs.SMsgIoctrlGSetPIRCtrlReq.parseContent(0, (byte) enable));
		return 0;
	}

	public int SetMotiondetectParam(String did, int sensitivity, int enable) {
		// The body takes enable before sensitivity, the reverse of the parameter order.
		send(did, 804, AVIOCTRLDEFs.SMsgAVIoctrlSetMotionDetectReq.parseContent(0, enable, sensitivity));
		return 0;
	}

	public void setHumanDetectionParam(String did, int enable, int alarmGap) {
		// Two ints, 8 bytes.
		send(did, 24672, ints(enable, alarmGap));
	}

	public int SetAlarmModeParam(String did, int mode) {
		// Builds the same struct as SetEnvironmentModeParam but sends it as request 1030 instead
		// of 864.
		send(did, 1030, AVIOCTRLDEFs.SMsgAVIoctrlSetEnvironmentReq.parseContent(0, (byte) mode));
		return 0;
	}

	public int SetbAlarmSoundSwitchParam(String did, int enable) {
		// enable is cut to one byte and fills the first of four bytes.
		send(did, 10272, new byte[] { (byte) enable, 0, 0, 0 });
		return 0;
	}

	public int SetVideoModeParam(String did, int mode) {
		send(did, 880, AVIOCTRLDEFs.SMsgAVIoctrlSetVideoModeReq.parseContent(0, (byte) mode));
		return 0;
	}

	public int SetEnvironmentModeParam(String did, int mode) {
		send(did, 864, AVIOCTRLDEFs.SMsgAVIoctrlSetEnvironmentReq.parseContent(0, (byte) mode));
		return 0;
	}

	public int SetOSDItemParam(String did, int item) {
		// item is cast to char before OSDItem packs it.
		send(did, 948, AVIOCTRLDEFs.OSDItem.setData(0, (char) item));
		return 0;
	}

	public void setNameSwitchOn(String did, int on) {
		// Request 24674 carries an item number and then its value. The named setters below use
		// items 0 and 2 to 6, while setDateFormateMode passes whatever item it is given.
		send(did, 24674, ints(0, on));
	}

	public void setDateFormateMode(String did, int item, int mode) {
		send(did, 24674, ints(item, mode));
	}

	public void setHintSoundSwitch(String did, int on) {
		send(did, 24674, ints(2, on));
	}

	public void setPIRTestSwitch(String did, int on) {
		send(did, 24674, ints(3, on));
	}

	public void setSDCoverSwitch(String did, int on) {
		send(did, 24674, ints(4, on));
	}

	public void setOSSSwitch(String did, int on) {
		send(did, 24674, ints(5, on));
	}

	public void setLedSemaphore(String did, int on) {
		send(did, 24674, ints(6, on));
	}

	public int SetNewPasswordParam(String did, String oldPasswd, String newPasswd) {
		send(did, 818, AVIOCTRLDEFs.SMsgAVIoctrlSetPasswdReq.parseContent(oldPasswd, newPasswd));
		return 0;
	}

	public int setNewSecurityPasswordParam(String did, String oldPasswd, String newPasswd) {
		// 68 bytes: 0 for the security password (1 in the private-code variant), then the old and
		// new passwords in 32 bytes each, at most 31 bytes apiece.
		send(did, 24676, cat(ints(0), str(oldPasswd, 32), str(newPasswd, 32)));
		return 0;
	}

	public int setNewPrivateCodePasswordParam(String did, String oldPasswd, String newPasswd) {
		send(did, 24676, cat(ints(1), str(oldPasswd, 32), str(newPasswd, 32)));
		return 0;
	}

	public void checkSecurityPassword(String did, String pwd) {
		// The password fills a 32-byte field, at most 31 bytes.
		send(did, 24678, str(pwd, 32));
	}

	public int GetRecordTimeParam(String did, int recordType) {
		send(did, 8488, AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(recordType));
		return 0;
	}

	public int SetRecordTimeParam(String did, byte[] recordTime, int timelen) {
		// The body is exactly timelen bytes. A shorter recordTime is padded with zeros (5 bytes
		// with timelen 8 gives 5 bytes plus 3 zeros); a longer one is cut. A negative timelen
		// throws.
		byte[] data = new byte[timelen];
		System.arraycopy(recordTime, 0, data, 0, Math.min(timelen, recordTime.length));
		send(did, 8486, data);
		return 0;
	}

	public void setRecrodTimeParam(String did, int seconds) {
		send(did, 24680, ints(seconds));
	}

	public void setRecordOnOff(String did, int enable, int start1, int end1, int start2, int end2) {
		// 20 bytes: enable, then two start/end pairs.
		send(did, 24682, ints(enable, start1, end1, start2, end2));
	}

	public void setRecordResolution(String did, int subStream, int soundOn) {
		send(did, 24684, ints(subStream, soundOn));
	}

	public void setCaptureNs(String did, int count, int gapSec) {
		send(did, 24686, ints(count, gapSec));
	}

	public void setCaptureResolution(String did, int mainStream) {
		send(did, 24688, ints(mainStream));
	}

	public void setShootingGap(String did, int enable, int gapSec) {
		send(did, 24690, ints(enable, gapSec));
	}

	public void setcameraMode(String did, int mode) {
		send(did, 24692, ints(mode));
	}

	public void setWIFIAutoOff(String did, int seconds) {
		send(did, 24694, ints(seconds));
	}

	public void setSleepTime(String did, int seconds) {
		send(did, 24696, ints(seconds));
	}

	/** Every listed camera is told to stay awake again for the default time. */
	public void resetAllDeviceSleepTime() {
		// Each listed camera gets 0 through setSleepTime and send, so each UID is looked up again.
		// An empty list sends nothing.
		for (int i = 0; i < CameraList.size(); i++) {
			setSleepTime(CameraList.get(i).getUID(), 0);
		}
	}

	public void setDLJPIRdistance(String did, int distance) {
		send(did, 24698, ints(distance));
	}

	public void pirSensitivitySetting(String did, int sensitivity) {
		send(did, 24700, ints(sensitivity));
	}

	public void setLowPowerConsumptionEnable(String did, int enable) {
		send(did, 24702, ints(enable));
	}

	public void protectLowPowerDevice(String did, int enable) {
		send(did, 24704, ints(enable));
	}

	public void makeDoorBellSleep(String did) {
		send(did, 24706, new byte[4]);
	}

	/** Asked when the screen was opened from a push: the device keeps the session open. */
	public void setStartFromPush(String did) {
		send(did, 24708, ints(1));
	}

	public void setDoorbellWorkMode(String did, int mode) {
		send(did, 24710, ints(mode));
	}

	public void setDorrbellDelayCloseTime(String did, int seconds) {
		send(did, 24712, ints(seconds));
	}

	public void getDoorbellBattery(String did) {
		send(did, 24714, new byte[4]);
	}

	public void nightWhiteLight(String did, int on) {
		send(did, 24716, ints(on));
	}

	public void openLock(String did) {
		send(did, 24718, new byte[4]);
	}

	// ---- settings that read back (read = write + 2)

	public void setPrivateMode(String did, int mode) {
		// An empty password gives 32 zero bytes after the mode.
		setPrivateMode(did, mode, new byte[0]);
	}

	public void setPrivateMode(String did, int mode, byte[] password) {
		// 36 bytes: mode, then the password decoded with the platform charset and re-encoded into
		// 32 bytes, at most 31 of them.
		send(did, 24576, cat(ints(mode), str(new String(password), 32)));
	}

	public void getPrivateMode(String did) {
		send(did, 24578, new byte[4]);
	}

	public void setPirSensitive(String did, int sensitivity) {
		send(did, 24580, ints(sensitivity));
	}

	public void getPirSensitive(String did) {
		send(did, 24582, new byte[4]);
	}

	public void setPIRSensitiveLever(String did, int pirSetting, int type, short level) {
		// level is widened to int, giving 12 bytes.
		send(did, 24584, ints(pirSetting, type, level));
	}

	public void getPIRSensitiveLever(String did) {
		send(did, 24586, new byte[4]);
	}

	public void setWhiteLightInfo(String did, int mode, int forceOnSec, int delaySec) {
		send(did, 24588, ints(mode, forceOnSec, delaySec));
	}

	public void getWhiteLightInfo(String did, int channel) {
		send(did, 24590, ints(channel));
	}

	public void setTPVol(String did, int volume) {
		send(did, 24592, ints(volume));
	}

	public void getTPVol(String did) {
		send(did, 24594, new byte[4]);
	}

	public void setforceRecord(String did, int enable) {
		send(did, 24596, ints(enable));
	}

	public void getforceRecord(String did) {
		send(did, 24598, new byte[4]);
	}

	public void settakeRecord(String did, int start) {
		send(did, 24600, ints(start));
	}

	public void gettakeRecord(String did) {
		send(did, 24602, new byte[4]);
	}

	public void getRecordingSec(String did) {
		// Sends the same request and body as gettakeRecord.
		send(did, 24602, new byte[4]);
	}

	public void settakePhotoSnap(String did) {
		send(did, 24720, new byte[4]);
	}

	public void setPTZargs(String did, int on) {
		send(did, 24604, ints(on));
	}

	public void getPTZargs(String did) {
		send(did, 24606, new byte[4]);
	}

	public void setPirInformation(String did, String item, int state, int value) {
		// 40 bytes: item in 32 bytes first, then state and value.
		send(did, 24608, cat(str(item, 32), ints(state, value)));
	}

	public void getPirInfomation(String did) {
		send(did, 24610, new byte[4]);
	}

	public void setTemperatureInfo(String did, int enable, int highEnable, int lowEnable, int high, int low, int alarmEnable,
			int playTemperature, int playAlarm, int light, int output) {
		// Ten ints in parameter order, 40 bytes.
		send(did, 24612, ints(enable, highEnable, lowEnable, high, low, alarmEnable, playTemperature, playAlarm, light, output));
	}

	public void getTemperatureInfo(String did) {
		send(did, 24614, new byte[4]);
	}

	public void setTriggerSoundInfo(String did, int channel, int index, int enable, int type, int startSec, int endSec) {
		// 24 bytes. The enable and delete variants below reuse this request: the enable form sends
		// index -1 and zeros after enable, and the delete form sends enable -1.
		send(did, 24616, ints(channel, index, enable, type, startSec, endSec));
	}

	public void setTriggerSoundInfoEnable(String did, int channel, int enable) {
		send(did, 24616, ints(channel, -1, enable, 0, 0, 0));
	}

	public void delTriggerSoundInfo(String did, int channel, int index) {
		send(did, 24616, ints(channel, index, -1, 0, 0, 0));
	}

	public void getTriggerSoundInfo(String did, int channel) {
		// Unlike most getters, this body carries the channel instead of zeros.
		send(did, 24618, ints(channel));
	}

	public void device4GManager_SwitchWifi(String did, int on) {
		send(did, 24620, ints(on));
	}

	public void device4GManager_getWifionoff(String did) {
		send(did, 24622, new byte[4]);
	}

	public void setTemperatureCompensate(String did, int value) {
		send(did, 24624, ints(value));
	}

	public void setTemperatureThreshold(String did, int centiDegrees) {
		// Request 24722 is an item number plus a value: 0 here, 1, 2 and 3 in the three setters
		// that follow.
		send(did, 24722, ints(0, centiDegrees));
	}

	public void setStartCheckMinTemperture(String did, int centiDegrees) {
		send(did, 24722, ints(1, centiDegrees));
	}

	public void setTempertureSensitivity(String did, int sensitivity) {
		send(did, 24722, ints(2, sensitivity));
	}

	public void setBodyWidthLevel(String did, int level) {
		send(did, 24722, ints(3, level));
	}

	public void setBodyTempMeasureTime(String did, int enable, int start, int end) {
		// 12 bytes: enable, start, end.
		send(did, 24724, ints(enable, start, end));
	}

	public void getBodyParmInfo(String did) {
		send(did, 24726, new byte[4]);
	}

	// ---- PTZ and presets

	public void setPPPPPTZControl(String did, int cmd) {
		// cmd is cut to one byte, and the second field is fixed at 4.
		send(did, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) cmd, (byte) 4, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
	}

	public void setPTZControl(String did, int cmd) {
		// 4 bytes: a fixed short, then cmd cut to 16 bits, both little-endian.
		send(did, 8674, cat(Packet.shortToByteArray_Little((short) -30584), Packet.shortToByteArray_Little((short) cmd)));
	}

	public void ptzCheckSelf(String did) {
		// Same request 4097 as the PTZ command, with command 0x1f and every other field 0.
		send(did, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 0x1f, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
	}

	public void setPtzTrack(String did, int on) {
		send(did, 24728, ints(on));
	}

	public void setDevicePTZAuto(String did, int on) {
		// Request 24730 takes item 0 here and item 1 in setDevicePTZAutoRL, followed by on.
		send(did, 24730, ints(0, on));
	}

	public void setDevicePTZAutoRL(String did, int on) {
		send(did, 24730, ints(1, on));
	}

	public void getPtzZoomValue(String did) {
		send(did, 24732, new byte[4]);
	}

	public void addPreset(String did, String presetName, int presetId) {
		// The preset body is wrapped in the edit struct with first field 6 and size 36. rePreset
		// sends the same shape with 5 and an index in place of the id. The name is encoded in the
		// platform charset.
		send(did, 8496, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(6, 36, 0, 1,
				AVIOCTRLDEFs.SMsgAVIoctrlPrestAddCmd.parseContent(presetName.getBytes(), presetId)));
	}

	public void rePreset(String did, String presetName, int index) {
		send(did, 8496, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(5, 36, 0, 1,
				AVIOCTRLDEFs.SMsgAVIoctrlPrestAddCmd.parseContent(presetName.getBytes(), index)));
	}

	public void replacePreset(String did, String presetName, int index) {
		// First field 7 with size 0 and the index in the third field; only the index reaches the
		// device.
		send(did, 8496, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0, index, 1, "".getBytes()));
	}

	public void delPresetOne(String did, int index) {
		// index is cut to one byte in the edit struct's third field.
		send(did, 8496, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(0, 0, (byte) index, 0, Packet.intToByteArray_Little(0)));
	}

	public void goPreset(String did, int index) {
		// Command 12, with the preset index cut to one byte in the third field.
		send(did, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 12, (byte) 0, (byte) index, (byte) 0, (byte) 0, (byte) 0));
	}

	public void getPresetList(String did) {
		send(did, 8496, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(2, 0, 0, 0, "".getBytes()));
	}

	public void addPresetGuards(String did, String name, int presetIndex, int enable, int guardTime) {
		// First field 8 here, 9 in rePresetGuards and 10 in getPresetGuards. editGuardsPreset
		// packs the index, guard time, enable and name.
		send(did, 8496, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(8, 36, 0, 1,
				AVIOCTRLDEFs.SMsgAVIoctrlPrestAddCmd.editGuardsPreset("IPC - addGuardsPreset", presetIndex, guardTime, enable, name)));
	}

	public void rePresetGuards(String did, String name, int presetIndex, int enable, int guardTime) {
		send(did, 8496, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(9, 36, 0, 1,
				AVIOCTRLDEFs.SMsgAVIoctrlPrestAddCmd.editGuardsPreset("IPC - editGuardsPreset", presetIndex, guardTime, enable, name)));
	}

	public void getPresetGuards(String did) {
		send(did, 8496, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(10, 0, 0, 1, "".getBytes()));
	}

	public void sensorAddPreset(String did, int presetIndex, int sensorIndex, int sensorType) {
		// Request 8498 with size 4; sensorDelPreset sends the same body with first field 0 instead
		// of 6.
		send(did, 8498, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(6, 4, 0, 0,
				AVIOCTRLDEFs.tSENSOR_ADD_PRESET_STRUCT.parseContent(sensorIndex, presetIndex, sensorType)));
	}

	public void sensorDelPreset(String did, int presetIndex, int sensorIndex, int sensorType) {
		send(did, 8498, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(0, 4, 0, 0,
				AVIOCTRLDEFs.tSENSOR_ADD_PRESET_STRUCT.parseContent(sensorIndex, presetIndex, sensorType)));
	}

	// ---- sensors, alarms and notes

	/** type is the request itself; data already holds its edit head. */
	public int Write433Data(String did, int type, byte[] data, int dataSize) {
		// The request number is whatever type the caller gives, and data is sent whole and
		// unchanged.
		send(did, type, data);
		return 0;
	}

	public int Write433DataDefence(String did, int type, byte[] data, int dataSize) {
		MyCamera camera = getexistCamera(did);
		if (camera != null) {
			// Goes through the camera's own Write433DataDefence on channel 0 rather than through
			// send.
			camera.Write433DataDefence(0, type, data);
		}
		return 0;
	}

	public void getAllNoteInfo(String did) {
		send(did, 8694, " ".getBytes());
	}

	public void getAllNoteInfoNew(String did) {
		send(did, 8696, " ".getBytes());
	}

	public void setNoteInfo(String did, int index, int value) {
		// index and value are cut to one byte each.
		send(did, 8692, new byte[] { (byte) index, (byte) value, 0, 0 });
	}

	public void getTELRAVIOLog(String did, int year, int month, int day, int logType) {
		java.util.Calendar c = java.util.Calendar.getInstance();
		// clear() drops the current time of day, so set gives local midnight of the given day.
		// month is 1-based here and 0-based in Calendar, hence month - 1: month 3 becomes index 2.
		// The range runs from that midnight in epoch seconds to 86400 s later.
		c.clear();
		c.set(year, month - 1, day);
		int start = (int) (c.getTimeInMillis() / 1000);
		send(did, 16665, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(16665, 20, 0, 1,
				AVIOCTRLDEFs.SMsgAVIoctrlTelravioLogReq.parseContent((short) logType, start, start + 86400, 0)));
	}

	public void getDeviceAlarmLogs(String did, int start, int end, int eventMask) {
		// Three ints, 12 bytes.
		send(did, 24734, ints(start, end, eventMask));
	}

	public void getDevicePostLogs(String did, int start, int end, int eventMask, int pageIndex, int pageCount) {
		// Five ints, 20 bytes.
		send(did, 24736, ints(start, end, eventMask, pageIndex, pageCount));
	}

	public void getDoorBellLogs(String did, int start, int end, boolean withOss) {
		send(did, 24738, ints(start, end, withOss ? 1 : 0));
	}

	public void getDoorBellLogs(String did, int start, int end, boolean withOss, OssService ossService) {
		// Adds a fourth int, 1 when ossService isn't null; only its presence reaches the device.
		send(did, 24738, ints(start, end, withOss ? 1 : 0, ossService != null ? 1 : 0));
	}

	public void getDoorBellBitmap(String did, int alarmTime) {
		send(did, 24740, ints(alarmTime));
	}

	public void getDoorBellBitmapL(String did, long alarmTime) {
		// alarmTime is cut to int.
		send(did, 24740, ints((int) alarmTime));
	}

	/** Asks for the picture of each log; returns how many were asked for. */
	public int getDoorBellBitmapList(String did, List<com.sylato.bean.DoorBellLog> logs) {
		// One request per log, in list order, each with dwAlarmTime cut to int. An empty list
		// sends nothing and returns 0.
		for (com.sylato.bean.DoorBellLog log : logs) {
			getDoorBellBitmap(did, (int) log.dwAlarmTime);
		}
		return logs.size();
	}

	public void getDoorBellBitmapListL(String did, List<com.sylato.bean.DoorBellLog> logs) {
		// Sends the same requests as getDoorBellBitmapList and drops its count.
		getDoorBellBitmapList(did, logs);
	}

	public void getDoorBellLinkedDevice(String did) {
		send(did, 24742, new byte[4]);
	}

	public void addDoorBellResponseDeviceList(String did, int ring, int alarm, List<com.sylato.bean.DeviceInfo> devices) {
		// 12 bytes plus 24 per device: ring, alarm and the count, then each UID in 24 bytes, at
		// most 23 of them. Two devices give 60 bytes. cat copies the whole body again for each
		// device.
		byte[] data = ints(ring, alarm, devices.size());
		for (com.sylato.bean.DeviceInfo d : devices) {
			data = cat(data, str(d.UID, 24));
		}
		send(did, 24744, data);
	}

	public void delDoorBellLinkedDeviceList(String did, List<com.sylato.bean.DeviceInfo> devices) {
		// 4 bytes of count plus 24 bytes per UID.
		byte[] data = ints(devices.size());
		for (com.sylato.bean.DeviceInfo d : devices) {
			data = cat(data, str(d.UID, 24));
		}
		send(did, 24746, data);
	}

	public void getLoginDevicePushName(String did) {
		send(did, 24748, new byte[4]);
	}

	public void LogindeviceSetPushName(String did, String name) {
		// The name fills 64 bytes, at most 63.
		send(did, 24750, str(name, 64));
	}

	// ---- users and locks

	public void getUserLoginKey(String did) {
		// Request 24752 starts with an action: 0 to read here, 1 to add with the key in 64 bytes,
		// 2 to delete by index.
		send(did, 24752, ints(0));
	}

	public void addUserLoginKey(String did, String key) {
		send(did, 24752, cat(ints(1), str(key, 64)));
	}

	public void delUserLoginKey(String did, int index) {
		send(did, 24752, ints(2, index));
	}

	public void getLoginLog(String did) {
		send(did, 24754, new byte[4]);
	}

	public void applyforUserLogin(String did, String user) {
		// Request 24756 is an action plus a user name in 64 bytes, 68 bytes in all. Actions: 0
		// apply, 1 approve, 2 disapprove, 3 list (getUserList), 4 delete.
		send(did, 24756, cat(ints(0), str(user, 64)));
	}

	public void approveUser(String did, com.sylato.bean.SmartHomeUserInfo user) {
		send(did, 24756, cat(ints(1), str(user.getcUserName(), 64)));
	}

	public void disapproveUser(String did, com.sylato.bean.SmartHomeUserInfo user) {
		send(did, 24756, cat(ints(2), str(user.getcUserName(), 64)));
	}

	public void delUser(String did, com.sylato.bean.SmartHomeUserInfo user) {
		send(did, 24756, cat(ints(4), str(user.getcUserName(), 64)));
	}

	public void createTempUserNew(String did, com.sylato.bean.SmartHomeUserInfo user) {
		// Only the 64-byte name, with no leading action.
		send(did, 24758, str(user.getcUserName(), 64));
	}

	public void getFingerLockUsersList(String did) {
		// Request 24760 starts with an action: 0 list, 1 add, 2 edit, 3 delete user, 4 delete one
		// key, 5 and 6 add and delete a card, 7 register an id.
		send(did, 24760, ints(0));
	}

	public void addFingerLockUser(String did, com.sylato.bean.FingerLockBean user) {
		// 120 bytes: action 1 and the indicator, then the 112-byte user record.
		send(did, 24760, cat(ints(1, user.getuIndicator()), lockUser(user)));
	}

	public void editFingerLockUser(String did, com.sylato.bean.FingerLockBean user) {
		send(did, 24760, cat(ints(2, user.getuIndicator()), lockUser(user)));
	}

	/**
	 * A lock user as the lock keeps it (112 bytes): name (32), 3 passwords (text 16, type, 3
	 * reserved), 5 fingerprints (id 2 bytes, type, 1 reserved).
	 */
	private static byte[] lockUser(com.sylato.bean.FingerLockBean user) {
		// keys holds the 80 bytes that follow the 32-byte name. Password i sits at i * 20, its
		// text cut to 15 bytes because str keeps the last byte 0, with its type at i * 20 + 16.
		// Fingerprint i takes the two low bytes of wId at 60 + i * 4 and its type at 62 + i * 4,
		// so fingerprint 2 fills 68 and 69, with its type at 70. The bean's arrays must hold at
		// least 3 keys and 5 ids.
		byte[] keys = new byte[3 * 20 + 5 * 4];
		for (int i = 0; i < 3; i++) {
			System.arraycopy(str(user.getmFingerLockKey()[i].cKey, 16), 0, keys, i * 20, 16);
			keys[i * 20 + 16] = user.getmFingerLockKey()[i].bTypeKey;
		}
		for (int i = 0; i < 5; i++) {
			System.arraycopy(Packet.intToByteArray_Little(user.getmFingerLockID()[i].wId), 0, keys, 60 + i * 4, 2);
			keys[62 + i * 4] = user.getmFingerLockID()[i].bTypeID;
		}
		return cat(str(user.getName(), 32), keys);
	}

	public void delFingerLockUser(String did, int indicator) {
		send(did, 24760, ints(3, indicator));
	}

	public void delFingerwID(String did, int indicator, int keyIndex) {
		send(did, 24760, ints(4, indicator, keyIndex));
	}

	public void addBLELockCard(String did, int indicator) {
		send(did, 24760, ints(5, indicator));
	}

	public void delBLELockCard(String did, int indicator) {
		send(did, 24760, ints(6, indicator));
	}

	public void getFingerLockLogs(String did) {
		send(did, 24762, new byte[4]);
	}

	// ---- music of the speaker devices

	public void getCurrentMusicPlayStatus(String did) {
		// Unlike the other music requests, this one sends an empty body rather than repeating its
		// number.
		send(did, 16690, "".getBytes());
	}

	public void controlMusicPlayStatus(String did, int status) {
		// The music bodies start with the request number itself, so 16694 appears twice: once as
		// the request and once as the first int.
		send(did, 16694, ints(16694, status));
	}

	public void controlMusicPlayStatusWithTime(String did, int time) {
		send(did, 16692, ints(16692, time));
	}

	public void setMusicPlayMode(String did, int mode) {
		send(did, 16696, ints(16696, mode));
	}

	public void getSongList(String did, int type, int startIndex, int count, String keyword) {
		// 148 bytes: the request number, type twice, startIndex and count, then keyword in 128
		// bytes.
		send(did, 16688, cat(ints(16688, type, type, startIndex, count), str(keyword, 128)));
	}

	public void getAlbumVoiceFileList(String did, int albumId, int startIndex, int count, int order) {
		send(did, 16670, ints(16670, albumId, startIndex, count, order));
	}

	public void playXMLYAlbum(String did, int albumId) {
		playXMLYAlbumWithDifType(did, albumId, 0);
	}

	public void playXMLYAlbumWithDifType(String did, int albumId, int type) {
		// 12 bytes. playXMLYAlbum passes type 0, and playBAIDUAlbum sends baiduType in the album
		// place with type 3.
		send(did, 16698, ints(16698, albumId, type));
	}

	public void playBAIDUAlbum(String did, int baiduType) {
		send(did, 16698, ints(16698, baiduType, 3));
	}

	public void playSelectMusics(String did, List<?> trackIds) {
		// For [5, 6] the body is ints(16700, 2, 5, 6), 16 bytes.
		send(did, 16700, cat(ints(16700), idList(trackIds)));
	}

	public void playSelectMusicsWitDifType(String did, List<MusicDifTypeBean> tracks) {
		send(did, 16702, cat(ints(16702), typedList(tracks)));
	}

	/** Count, then the track id and music type of each. */
	private static byte[] typedList(List<MusicDifTypeBean> tracks) {
		// 4 bytes of count plus 8 per track, so two tracks give 20 bytes.
		byte[] data = ints(tracks.size());
		for (MusicDifTypeBean t : tracks) {
			data = cat(data, ints(t.getTrackId(), t.getMusicType()));
		}
		return data;
	}

	public void delLastTimePlayListWithDifType2(String did, List<MusicDifTypeBean> tracks) {
		// Same request 16742 as delLastTimePlayList, but with id/type pairs instead of plain ids.
		send(did, 16742, cat(ints(16742), typedList(tracks)));
	}

	public void delDownLoadMusic(String did, int trackId) {
		send(did, 16746, ints(16746, trackId));
	}

	public void getMusicAlbumList(String did, int categoryId, String tag, int type, int startIndex, int count) {
		// 148 bytes, with tag last in 128 bytes.
		send(did, 16668, cat(ints(16668, categoryId, type, startIndex, count), str(tag, 128)));
	}

	public void downLoadXMLYMusic(String did, long trackId) {
		// trackId is cut to int, as in the other track calls taking a long.
		send(did, 16704, ints(16704, (int) trackId));
	}

	public void addFavoriteTrack(String did, long trackId, String name, int downloaded) {
		// 140 bytes: the request number, the track id and downloaded, then name in 128 bytes.
		send(did, 16706, cat(ints(16706, (int) trackId, downloaded), str(name, 128)));
	}

	public void delFavoriteTrack(String did, List<?> trackIds) {
		// Ids go through idList, so a non-numeric element throws before anything is sent.
		send(did, 16708, cat(ints(16708), idList(trackIds)));
	}

	public void getHistoryPlayList(String did) {
		send(did, 16710, ints(16710));
	}

	public void delHistoryMusic(String did, long trackId) {
		send(did, 16712, ints(16712, (int) trackId));
	}

	public void getDeviceFlashMusicState(String did) {
		send(did, 16714, ints(16714));
	}

	public void playDeviceFlashMusic(String did, int play) {
		send(did, 16716, ints(16716, play));
	}

	public void getBlueToothMusicList(String did, int page, int count) {
		send(did, 16718, ints(16718, page, count));
	}

	public void getBtPlaySystemStatus(String did) {
		send(did, 16720, ints(16720));
	}

	public void getCurBtPlayMusicStatus(String did) {
		send(did, 16722, ints(16722));
	}

	public void controlBtPlayMode(String did, int control) {
		send(did, 16724, ints(16724, control));
	}

	public void setBtPlayMode(String did, int mode) {
		send(did, 16726, ints(16726, mode));
	}

	public void setBtPlayInputMode(String did, int mode) {
		send(did, 16728, ints(16728, mode));
	}

	public void setBtPlayProgress(String did, int index, int progress) {
		send(did, 16730, ints(16730, index, progress));
	}

	public void setBtPlayVoice(String did, int volume) {
		send(did, 16732, ints(16732, volume));
	}

	public void selectBtPlayFile(String did, int trackId) {
		send(did, 16734, ints(16734, trackId));
	}

	public void getMusicCategoryList(String did) {
		send(did, 16664, ints(16664));
	}

	public void getCollectionMusic(String did) {
		send(did, 16736, ints(16736));
	}

	public void getDownLoadMusicList(String did) {
		send(did, 16738, ints(16738));
	}

	public void getLastTimePlayList(String did) {
		send(did, 16740, ints(16740));
	}

	public void delLastTimePlayList(String did, List<Integer> trackIds) {
		// Plain ids here; delLastTimePlayListWithDifType2 sends id/type pairs under the same
		// request.
		send(did, 16742, cat(ints(16742), idList(trackIds)));
	}

	public void playHistoryMusic(String did) {
		send(did, 16744, ints(16744));
	}

	public void getUserList(String did) {
		// Action 3 with an all-zero 64-byte name, the same 68-byte layout as the other 24756
		// actions.
		send(did, 24756, cat(ints(3), new byte[64]));
	}

	public void registFingerLockUserID(String did, com.sylato.bean.FingerLockBean user, int idType) {
		// 44 bytes: action 7, the indicator and idType, then the name in 32 bytes.
		send(did, 24760, cat(ints(7, user.getuIndicator(), idType), str(user.getName(), 32)));
	}
}
