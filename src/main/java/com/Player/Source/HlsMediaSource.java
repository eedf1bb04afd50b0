/*
 * Adapts an HLS stream to the player's source interface by wrapping a single HlsDecode parser. The
 * expected call order is InitParam(host, core) to store the address and player core, then
 * Play(int) to build the parser and check its media info. After that, GetNextVideoFrame,
 * GetNextAudioFrame, the time queries and SeekFilePos all delegate to the parser until Stop drops
 * it. Playback state lives only in the integer CurStatu, which Play, Stop, Pause and Resume
 * overwrite and GetSourceState reports. The remaining device, alarm, PTZ, talk and download
 * operations return fixed values without doing any work.
 */
package com.Player.Source;

import android.util.Log;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Core.PlayerCore;
import com.video.hls.HlsDecode;

import java.nio.ByteBuffer;

public class HlsMediaSource implements SourceInterface {

	/**
	 * Null until Play(int) builds it and again after Stop; the frame, time and seek methods check
	 * it for null and fall back to an empty result.
	 */
	private HlsDecode hlsMediaParser;
	/**
	 * Set only by InitParam(String, PlayerCore) and passed to HlsDecode.Initiaze, so that
	 * InitParam call must come before Play(int).
	 */
	PlayerCore playerCore;
	/**
	 * 状态对应 连接过程中就一下几种状态 其他状态表明该对象在使用过程中 1.连接0 2.连接成功1 3.连接失败 2 4.连接异常 3
	 */
	private int CurStatu = 0;

	public HlsMediaSource() {
		Log.d("HlsMediaSource", "HlsMediaSource");
	}

	/**
	 * HLS address stored by InitParam(String, PlayerCore); Play(TVideoFile) has a parameter of the
	 * same name and does not touch this field.
	 */
	String Address;

	/**
	 * Reports success without starting anything; only Play(int) creates the parser.
	 */
	@Override
	public synchronized boolean Play(TVideoFile Address) {
		return true;
	}

	public synchronized boolean Login() {
		return true;
	}

	/**
	 * Builds a fresh parser on each call by discarding any existing one first, so a second call
	 * restarts from the stored Address.
	 */
	@Override
	public synchronized boolean Play(int iFilePos) {
		try {
			if (hlsMediaParser != null) {
				hlsMediaParser = null;
			}
			if (hlsMediaParser == null) {
				// State 5 marks initialisation in progress; if Initiaze or a later call throws,
				// the catch returns false and the state stays at 5 rather than being set to a
				// failure code.
				CurStatu = 5;
				hlsMediaParser = HlsDecode.Initiaze(playerCore, Address);
			}
			long lHandle = hlsMediaParser.GetHandle();
			// A zero native handle means the decoder could not open the stream, which is reported
			// as state 3.
			if (lHandle == 0L) {
				SetSourceState(3);
				return false;
			} else {

				HlsMediaInfo mediaInfo = hlsMediaParser.GetMediaInfo();
				// A stream with neither audio nor video is rejected with state -11.
				if (!mediaInfo.bHaveAudio && !mediaInfo.bHaveVideo) {
					SetSourceState(-11);
					return false;
				}
				int iErrCode = hlsMediaParser.GetMediaInfo().iRet;
				// A positive decoder error code is stored negated, so an iRet of 4 becomes state
				// -4, apart from the non-negative states set elsewhere in this class; an iRet of
				// zero or below lets playback proceed.
				if (iErrCode > 0) {
					SetSourceState(-iErrCode);
					return false;
				}
				Log.d("TCP", "Prepare......");
			}
			// State 1 here is the same value that Resume restores.
			CurStatu = 1;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Sets state 2 and drops the parser, after which the frame methods return null and the time
	 * queries return 0.
	 */
	@Override
	public synchronized void Stop() {
		try {
			SetSourceState(2);
			Log.d("TCP", "disconnect");
			if (hlsMediaParser != null) {
				hlsMediaParser = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int GetSourceState() {
		return CurStatu;
	}

	/**
	 * Overwrites the state with no range check; Play and Stop use it to record failure and
	 * disconnect codes.
	 */
	@Override
	public void SetSourceState(int iStatu) {
		CurStatu = iStatu;
	}

	/**
	 * Returns whatever the parser yields, zero-length frames included; the result is null when
	 * there is no parser or the parser has no frame.
	 */
	@Override
	public TSourceFrame GetNextVideoFrame() {
		TSourceFrame pFrame = null;
		if (hlsMediaParser != null) {
			pFrame = hlsMediaParser.GetNextVideoFrame();
		}
		if (pFrame == null) {
			return null;
		}
		return pFrame;
	}

	@Override
	public TSourceFrame GetNextAudioFrame() {
		TSourceFrame pFrame = null;
		if (hlsMediaParser != null) {
			pFrame = hlsMediaParser.GetNextAudioFrame();
		}
		if (pFrame == null) {
			return null;
		}
		// Unlike video, an audio frame with iLen 0 is treated as no frame, so callers only receive
		// audio that carries data.
		if (pFrame.iLen == 0) {
			return null;
		}
		return pFrame;
	}

	/**
	 * Total media time is read from the parser's media info and is 0 when there is no parser or no
	 * info; the unit is whatever HlsDecode reports in iMediaTime.
	 */
	@Override
	public int GetFileAllTime() {
		int iTime = 0;
		if (hlsMediaParser != null) {
			HlsMediaInfo mediaInfo = hlsMediaParser.GetMediaInfo();
			if (mediaInfo != null) {
				iTime = mediaInfo.iMediaTime;
			}
		}
		return iTime;
	}

	/**
	 * Current position is the parser's PTS value from GetiPTS, or 0 when there is no parser.
	 */
	@Override
	public int GetPlayTimeFile_CurPlayPos() {
		int pos = 0;
		if (hlsMediaParser != null) {
			pos = hlsMediaParser.GetiPTS();
		}

		return pos;

	}

	/**
	 * Only sets state 6; the frame methods do not check the state, so they keep returning frames
	 * while paused.
	 */
	@Override
	public void Pause() {
		CurStatu = 6;
	}

	/**
	 * Restores state 1 whatever the prior state was, including after Stop.
	 */
	@Override
	public void Resume() {
		CurStatu = 1;
	}

	/**
	 * Stores the address and core but returns false, so the result cannot be used to tell whether
	 * the values were kept.
	 */
	@Override
	public boolean InitParam(String Host, PlayerCore pPlayerCore) {
		Address = Host;
		playerCore = pPlayerCore;
		return false;
	}

	/**
	 * The host-and-port form stores nothing, leaving Address and playerCore unset.
	 */
	@Override
	public boolean InitParam(String Host, int Port, PlayerCore pPlayerCore) {
		return false;
	}

	/**
	 * The address, P2P, demo, next-file and time-range playback paths start nothing and report a
	 * fixed result.
	 */
	@Override
	public boolean PlayAddress() {
		return false;
	}

	@Override
	public boolean PlayAddress(TVideoFile file) {
		return false;
	}

	@Override
	public boolean PlayP2P() {
		return false;
	}

	@Override
	public boolean PlayP2P(TVideoFile file) {

		return false;
	}

	@Override
	public boolean PlayP2PDemo() {
		return false;
	}

	@Override
	public boolean PlayNextFile(TVideoFile file) {
		return false;
	}

	@Override
	public boolean PlayDemo() {
		return true;
	}

	public void SetP2PorDDNSServer(String customServer) {

	}

	@Override
	public boolean PlayTimeFile(TDateTime startTime, TDateTime stopTime, int iDataMode) {
		return false;
	}

	@Override
	public boolean PlayTimeFile(TRecFileInfo recFileInfo, TDateTime startTime, TDateTime stopTime) {
		return false;
	}

	/**
	 * Forwards the seek in seconds to the parser and ignores style; the result is false whether or
	 * not a seek was issued.
	 */
	@Override
	public boolean SeekFilePos(int timeSec, int style) {
		if(hlsMediaParser!=null)
		{
		hlsMediaParser.Seek(timeSec);
		}
		return false;
	}

	/**
	 * PTZ commands have no effect on this source.
	 */
	@Override
	public void SetPtz(int commandflag, int valuevalue) {

	}

	@Override
	public void SetPtzEx(int commandflag, int iChannel) {

	}

	@Override
	public boolean InitParam(String host, int port, String user, int iDataMode, int chanel, String pwd) {
		return true;
	}

	/**
	 * No device handle exists for this source, so 0 is returned.
	 */
	@Override
	public long getCamreaHandler() {
		return 0;
	}

	/**
	 * Channel and record-type queries report zero entries, and their iterators return null.
	 */
	@Override
	public int QueryChannleList(String address) {
		return 0;
	}

	@Override
	public int GetChanelnum() {
		return 0;
	}

	@Override
	public TDevChannelInfo GetNextChannel() {
		return null;
	}

	@Override
	public int QueryRecordTypeList(String address) {
		return 0;
	}

	@Override
	public TDevRecordType GetNextRecordType() {
		return null;
	}

	/**
	 * Custom device commands return null results.
	 */
	@Override
	public byte[] CallCustomFunc(int CustomCmd, byte[] Data) {
		return null;
	}

	@Override
	public DevResponse CallCustomFuncExEx(int customCmd, byte[] data) {
		return null;
	}

	@Override
	public int CtrlMediaStream(int command, int chanel) {
		return 0;
	}

	@Override
	public int remoteSnapShot(TDevSnapShot snapShotPara) {
		return 0;
	}

	@Override
	public int ControlMp4PlaySpeed(int speed) {
		return 0;
	}

	@Override
	public TMp4FileInfo GetMp4FileInfo(String fileName) {
		return null;
	}

	@Override
	public int GetCameraPlayState() {
		return 0;
	}

	@Override
	public int Camera_PlayControl(int command, int value) {
		return 0;
	}

	@Override
	public String GetConnectedType() {
		return null;
	}

	/**
	 * Alarm, motion, codec, image colour and camera-parameter calls return 0 or null without
	 * touching their arguments.
	 */
	@Override
	public int CameraSetFaceDetectAlarm(TAlarmMotionDetect pAlarmMotionpAlarmMotionDetect) {
		return 0;
	}

	@Override
	public int CameraSetFaceDetectAlarmEx(TAlarmMotionDetect pAlarmMotionpAlarmMotionDetect) {
		return 0;
	}

	@Override
	public TDevAlarmEvent Camera_GetNextAlarmType() {
		return null;
	}

	@Override
	public TAlarmFrame CameraGetAlarmInfo() {
		return null;
	}

	@Override
	public int CameraStopGetAlarmInfo() {
		return 0;
	}

	@Override
	public int CameraStartGetAlarmInfo() {
		return 0;
	}

	@Override
	public int CameraSetAlarmProbe(TAlarmProbe pAlarmProbe) {
		return 0;
	}

	@Override
	public int CameraGetAlarmProbe(TAlarmProbe pAlarmProbe) {
		return 0;
	}

	@Override
	public int CameraGetAlarmProbeEx(int chanlnum, TAlarmProbe pAlarmProbe) {
		return 0;
	}

	@Override
	public int UMID_CameraGetAlarmProbeEx(int chanlnum, TAlarmProbe pAlarmProbe) {
		return 0;
	}

	@Override
	public int UMID_CameraGetAlarmMotionEx(int chanlnum, TAlarmMotionDetect pAlarmMotion) {
		return 0;
	}

	@Override
	public int UMID_CameraSetAlarmProbeEx(int chanlnum, TAlarmProbe pAlarmProbe) {
		return 0;
	}

	@Override
	public int CameraSetAlarmMotion(TAlarmMotionDetect pAlarmMotion) {
		return 0;
	}

	@Override
	public int CameraSetAlarmMotionEx(TAlarmMotionDetect pAlarmMotion) {
		return 0;
	}

	@Override
	public int CameraGetAlarmMotion(TAlarmMotionDetect pAlarmMotion) {
		return 0;
	}

	@Override
	public int CameraGetAlarmMotionEx(int iChannel, TAlarmMotionDetect pAlarmMotion) {
		return 0;
	}

	@Override
	public TDevCodec CameraGetDevCodec() {
		return null;
	}

	@Override
	public int CameraSetDevCodec(TDevCodec DevCodec) {
		return 0;
	}

	@Override
	public int CameraGetVideoImageColor(TImageColor pImageColo) {
		return 0;
	}

	@Override
	public int CameraSetVideoImageColor(TImageColor pImageColor) {
		return 0;
	}

	@Override
	public int CameraGetCameraParam(TCameraParam pCameraParam) {
		return 0;
	}

	@Override
	public int CameraGetCameraParamEx(int iChannel, TCameraParam CameraParam) {
		return 0;
	}

	@Override
	public int CameraSetCameraParam(TCameraParam pCameraParam) {
		return 0;
	}

	@Override
	public int CameraCallCustomFuncQueryDevAlarmType(String dwCustomCode) {
		return 0;
	}

	@Override
	public int CameraGetDevChNum() {
		return 0;
	}

	@Override
	public TDevNodeInfor CameraQueryChInfo() {
		return null;
	}

	@Override
	public int CameraSwitchChannel(int iChannel, int iToggle) {
		return 0;
	}

	/**
	 * Power, battery, LED, direction and work-state controls all return 0.
	 */
	@Override
	public int KlGetPowerState() {
		return 0;
	}

	@Override
	public int KlGetBatteryState() {
		return 0;
	}

	@Override
	public int KlPowerOn() {
		return 0;
	}

	@Override
	public int KlPowerOff() {
		return 0;
	}

	@Override
	public int KlControlDirection(int dir) {
		return 0;
	}

	@Override
	public int KlSetMonitorMode(int iMode) {
		return 0;
	}

	@Override
	public int KlLedOn() {
		return 0;
	}

	@Override
	public int KlLedOff() {
		return 0;
	}

	@Override
	public int KlSyncTime(TDateTime time) {
		return 0;
	}

	@Override
	public int KlSetWorkState(int iState) {
		return 0;
	}

	@Override
	public int KlGetWorkState() {
		return 0;
	}

	/**
	 * These device-style initialisers ignore their arguments and return false; only
	 * InitParam(String, PlayerCore) configures this source.
	 */
	@Override
	public boolean InitParam(int iPrjFlag, String Host, String nodeID, String UID, int pwd, int Port, int Key,
			PlayerCore pPlayerCore) {
		return false;
	}

	@Override
	public boolean InitParam(int iPrjFlag, String sCloudID, int pwd, String sTransDllName, String Key, int Port,
			int iEncryptionMode, int iDataMode, PlayerCore pPlayerCore) {
		return false;
	}

	@Override
	public boolean PlayTimeFile(TDateTime startTime, TDateTime stopTime, int channelID, int iPrjFlag, int iDataMode,
			byte[] devNodePwd) {
		return false;
	}

	@Override
	public boolean PlayTimeFileByAddress(TDateTime startTime, TDateTime stopTime, int iDataMode) {
		return false;
	}

	@Override
	public boolean PlayTimeFileByAddress(TDateTime startTime, TDateTime stopTime, int iDataMode, int iPrjFlag,
			int iStartCn, byte[] byNodePwd) {
		return false;
	}

	@Override
	public int SetPtzEx(int nPTZCommand, int UintTime, int NormSpeed, int FastSpeed) {
		return 0;
	}

	@Override
	public int setP2pPortDataCallback() {
		return 0;
	}

	@Override
	public int setPlayBackSpeed(int speed, int channel) {
		return 0;
	}

	/**
	 * Talkback start and stop return 0 without opening an audio channel.
	 */
	public int StartPPtTalk() {
		return 0;
	}

	@Override
	public int StopPPtTalk() {
		return 0;
	}

	/**
	 * Serial port open, send and close calls return 0.
	 */
	@Override
	public int CameraSrc_ComOpen(int ctx, int comId, int baudrate, int bits, int flowctl, int parity) {
		return 0;
	}

	@Override
	public int CameraSrc_ComSendData(int ctx, int comId, byte[] data, int len) {
		return 0;
	}

	@Override
	public int CameraSrc_ComClose(int ctx, int comId) {
		return 0;
	}

	@Override
	public int CameraSetLock(int PassCode, TLockControl pLockControl) {
		return 0;
	}

	/**
	 * Record download reports handle 0 and returns null frames, so no download ever starts.
	 */
	@Override
	public int Down_CameraRecFileStartDown(String psRecFilePathName, TDateTime pStartTime, TDateTime pStopTime) {
		return 0;
	}

	@Override
	public int Down_CameraRecFileGetPercent(int lFileHandle) {
		return 0;
	}

	@Override
	public int Down_CameraRecFileQueryState(int lFileHandle) {
		return 0;
	}

	@Override
	public int Down_CameraRecFileStopDown(int lFileHandle) {
		return 0;
	}

	/**
	 * Lock opening returns 1 without sending anything.
	 */
	@Override
	public int SendOpenLockCmd(String password) {
		return 1;
	}

	@Override
	public byte[] Down_CameraRecFileGetFrame(int lFileHandle, int iDataLen, TMediaFrameInfo pMediaFrameInfo) {
		return null;
	}

	public int SetNetPPPoE(int st) {
		return 0;
	}

	@Override
	public int CameraKeyboard(TKeyboardCmd pKeyboardCmd) {
		return 0;
	}

	public void RequForceIFrame()
	{
		
	}

	@Override
	public int SendPPTAudio(ByteBuffer audioData, int audioDataLen, int iOffSet) {
		return 0;
	}

	@Override
	public int StartPPtTalk(int DevOrPhone, int codec) {
		return 0;
	}

	/**
	 * Frame-left counts are 0 because this class keeps no frame queue; frames come straight from
	 * the parser.
	 */
	@Override
	public int GetVideoFrameLeft() {
		return 0;
	}

	@Override
	public int GetAudioFrameLeft() {
		return 0;
	}

	/**
	 * Reboot reports -1, the only negative result among the device stubs.
	 */
	public int RebootDevice() {
		return -1;
	}

	/**
	 * Time-sync calls do nothing and return 0.
	 */
	public int SynSysTimeEx(int iYear, int iMonth, int iday, int iHour, int iMinute, int iSecond) {
		return 0;
	}

	public int SynSysTime() {
		return 0;
	}
}
