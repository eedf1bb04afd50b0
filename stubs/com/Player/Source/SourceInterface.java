package com.Player.Source;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Core.PlayerCore;

import java.nio.ByteBuffer;

/*
 * Stand-in for the Player SDK interface of a media source: what a player drives (connect, play,
 * pull frames, device settings). HlsMediaSource of the project implements it.
 */
public interface SourceInterface {
	boolean Play(TVideoFile Address);

	boolean Play(int iFilePos);

	void Stop();

	int GetSourceState();

	void SetSourceState(int iStatu);

	TSourceFrame GetNextVideoFrame();

	TSourceFrame GetNextAudioFrame();

	int GetFileAllTime();

	int GetPlayTimeFile_CurPlayPos();

	void Pause();

	void Resume();

	boolean InitParam(String Host, PlayerCore pPlayerCore);

	boolean InitParam(String Host, int Port, PlayerCore pPlayerCore);

	boolean PlayAddress();

	boolean PlayAddress(TVideoFile file);

	boolean PlayP2P();

	boolean PlayP2P(TVideoFile file);

	boolean PlayP2PDemo();

	boolean PlayNextFile(TVideoFile file);

	boolean PlayDemo();

	boolean PlayTimeFile(TDateTime startTime, TDateTime stopTime, int iDataMode);

	boolean PlayTimeFile(TRecFileInfo recFileInfo, TDateTime startTime, TDateTime stopTime);

	boolean SeekFilePos(int timeSec, int style);

	void SetPtz(int commandflag, int valuevalue);

	void SetPtzEx(int commandflag, int iChannel);

	boolean InitParam(String host, int port, String user, int iDataMode, int chanel, String pwd);

	long getCamreaHandler();

	int QueryChannleList(String address);

	int GetChanelnum();

	TDevChannelInfo GetNextChannel();

	int QueryRecordTypeList(String address);

	TDevRecordType GetNextRecordType();

	byte[] CallCustomFunc(int CustomCmd, byte[] Data);

	DevResponse CallCustomFuncExEx(int customCmd, byte[] data);

	int CtrlMediaStream(int command, int chanel);

	int remoteSnapShot(TDevSnapShot snapShotPara);

	int ControlMp4PlaySpeed(int speed);

	TMp4FileInfo GetMp4FileInfo(String fileName);

	int GetCameraPlayState();

	int Camera_PlayControl(int command, int value);

	String GetConnectedType();

	int CameraSetFaceDetectAlarm(TAlarmMotionDetect pAlarmMotionpAlarmMotionDetect);

	int CameraSetFaceDetectAlarmEx(TAlarmMotionDetect pAlarmMotionpAlarmMotionDetect);

	TDevAlarmEvent Camera_GetNextAlarmType();

	TAlarmFrame CameraGetAlarmInfo();

	int CameraStopGetAlarmInfo();

	int CameraStartGetAlarmInfo();

	int CameraSetAlarmProbe(TAlarmProbe pAlarmProbe);

	int CameraGetAlarmProbe(TAlarmProbe pAlarmProbe);

	int CameraGetAlarmProbeEx(int chanlnum, TAlarmProbe pAlarmProbe);

	int UMID_CameraGetAlarmProbeEx(int chanlnum, TAlarmProbe pAlarmProbe);

	int UMID_CameraGetAlarmMotionEx(int chanlnum, TAlarmMotionDetect pAlarmMotion);

	int UMID_CameraSetAlarmProbeEx(int chanlnum, TAlarmProbe pAlarmProbe);

	int CameraSetAlarmMotion(TAlarmMotionDetect pAlarmMotion);

	int CameraSetAlarmMotionEx(TAlarmMotionDetect pAlarmMotion);

	int CameraGetAlarmMotion(TAlarmMotionDetect pAlarmMotion);

	int CameraGetAlarmMotionEx(int iChannel, TAlarmMotionDetect pAlarmMotion);

	TDevCodec CameraGetDevCodec();

	int CameraSetDevCodec(TDevCodec DevCodec);

	int CameraGetVideoImageColor(TImageColor pImageColo);

	int CameraSetVideoImageColor(TImageColor pImageColor);

	int CameraGetCameraParam(TCameraParam pCameraParam);

	int CameraGetCameraParamEx(int iChannel, TCameraParam CameraParam);

	int CameraSetCameraParam(TCameraParam pCameraParam);

	int CameraCallCustomFuncQueryDevAlarmType(String dwCustomCode);

	int CameraGetDevChNum();

	TDevNodeInfor CameraQueryChInfo();

	int CameraSwitchChannel(int iChannel, int iToggle);

	int KlGetPowerState();

	int KlGetBatteryState();

	int KlPowerOn();

	int KlPowerOff();

	int KlControlDirection(int dir);

	int KlSetMonitorMode(int iMode);

	int KlLedOn();

	int KlLedOff();

	int KlSyncTime(TDateTime time);

	int KlSetWorkState(int iState);

	int KlGetWorkState();

	boolean InitParam(int iPrjFlag, String Host, String nodeID, String UID, int pwd, int Port, int Key, PlayerCore pPlayerCore);

	boolean InitParam(int iPrjFlag, String sCloudID, int pwd, String sTransDllName, String Key, int Port, int iEncryptionMode, int iDataMode, PlayerCore pPlayerCore);

	boolean PlayTimeFile(TDateTime startTime, TDateTime stopTime, int channelID, int iPrjFlag, int iDataMode, byte[] devNodePwd);

	boolean PlayTimeFileByAddress(TDateTime startTime, TDateTime stopTime, int iDataMode);

	boolean PlayTimeFileByAddress(TDateTime startTime, TDateTime stopTime, int iDataMode, int iPrjFlag, int iStartCn, byte[] byNodePwd);

	int SetPtzEx(int nPTZCommand, int UintTime, int NormSpeed, int FastSpeed);

	int setP2pPortDataCallback();

	int setPlayBackSpeed(int speed, int channel);

	int StopPPtTalk();

	int CameraSrc_ComOpen(int ctx, int comId, int baudrate, int bits, int flowctl, int parity);

	int CameraSrc_ComSendData(int ctx, int comId, byte[] data, int len);

	int CameraSrc_ComClose(int ctx, int comId);

	int CameraSetLock(int PassCode, TLockControl pLockControl);

	int Down_CameraRecFileStartDown(String psRecFilePathName, TDateTime pStartTime, TDateTime pStopTime);

	int Down_CameraRecFileGetPercent(int lFileHandle);

	int Down_CameraRecFileQueryState(int lFileHandle);

	int Down_CameraRecFileStopDown(int lFileHandle);

	int SendOpenLockCmd(String password);

	byte[] Down_CameraRecFileGetFrame(int lFileHandle, int iDataLen, TMediaFrameInfo pMediaFrameInfo);

	int CameraKeyboard(TKeyboardCmd pKeyboardCmd);

	int SendPPTAudio(ByteBuffer audioData, int audioDataLen, int iOffSet);

	int StartPPtTalk(int DevOrPhone, int codec);

	int GetVideoFrameLeft();

	int GetAudioFrameLeft();
}
