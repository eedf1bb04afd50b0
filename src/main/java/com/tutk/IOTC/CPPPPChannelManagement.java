/*
 * Keeps one shared list of MyCamera sessions and turns UI requests into IO-control messages sent
 * on stream channel 0 of the matching camera: connect, live view, playback, audio, settings, NVR,
 * preset and music requests. Callers get the singleton from getInstance, which also starts P2P SDK
 * setup. They register cameras with AddCameraItem or StartPPPP, then pass the device UID to the
 * request methods. Each request finds its camera with getexistCamera and sends nothing when no
 * camera matches, yet still returns 0. isNewP2P returns false for every UID, so every guard on it
 * passes. Live and playback calls also change per-camera state, such as the show flag, time tick,
 * buffers and the option index that bitmap pause and resume read back.
 */
package com.tutk.IOTC;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.cs2.p2p.Model.DIDModel;
import com.mp4.RecordHelperMp4v2;
import com.p2p.P2PSDK;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrUser;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.Push_ErrorMessageCallback_Manager;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.UIFuntionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

public class CPPPPChannelManagement
{
	/**
	 * The one P2PSDK instance shared by every caller. Init configures and initializes it, but only
	 * on the path that posts to the main thread.
	 */
	public static final P2PSDK mP2PSDK = P2PSDK.getInstance();
	/**
	 * Every camera session, shared statically and found by UID through getexistCamera. The
	 * synchronized wrapper locks each single add, remove or get, not a whole loop over the list.
	 */
	public static List<MyCamera> CameraList = Collections.synchronizedList(new ArrayList<MyCamera>());
	/**
	 * Built lazily by getInstance. It is volatile so that other threads see the finished manager.
	 */
	private static volatile CPPPPChannelManagement manager;
	/**
	 * Given to every camera that AddCameraItem or StartPPPP creates after
	 * setMainCameraFragmentListener has run. It stays null until then, and cameras created earlier
	 * get no main listener from this field.
	 */
	private BridgeService.PlayInterface mainListener;
	/**
	 * Builds the manager under the class lock on the first call and runs Init only then, so SDK
	 * setup starts once. Later calls return the same instance.
	 */
	public static CPPPPChannelManagement getInstance() {
		synchronized (CPPPPChannelManagement.class) {
			if (manager == null) {
				synchronized (CPPPPChannelManagement.class) {
					manager = new CPPPPChannelManagement();
					CPPPPChannelManagement.Init();
				}
			}
			return manager;
		}
	}
	/**
	 * On the main thread only MyCamera.init runs before returning. From any other thread,
	 * MyCamera.init, SDK configuration, initializeP2P and networkDetect are posted to the main
	 * thread, and Init returns before they have run.
	 */
	public static void  Init()
	{
		if(isMainThread()){
			MyCamera.init();
			return;
		}else{
			try{
				// An exception thrown while posting is swallowed, so the SDK stays uninitialized
				// and nothing is reported.
				ThreadUtil.INST.excuteInMainThread(new Runnable() {
					
					@Override
					public void run() {
						MyCamera.init();
				        mP2PSDK.configP2PSDK(MyActivityMix_UbiaApplication.get());
				        int gRet = mP2PSDK.initializeP2P(DIDModel.initString);  
				        LogHelper.d(" mP2PSDK.initializeP2P >>>>>>>>>gRet:"+gRet);
				        // Results 0 and -2 leave mIsConnectionTesterRun untouched. Any other code,
				        // for example -3, sets it to false before networkDetect runs.
				        if(gRet != (-2) && gRet != 0) { 
				        	mP2PSDK.mIsConnectionTesterRun = false;
				        }
				        mP2PSDK.networkDetect(DIDModel.initString);
					} 
				});  
			}catch( Exception e){ 
			}  
		}
	}
	/**
	 * Disconnects on the calling thread, unlike StopPPPP, which moves the disconnect off the main
	 * thread. The camera stays in CameraList, and an unknown UID is ignored.
	 */
	public void  Free(String did)
	{
		MyCamera tempCamera = getexistCamera(did);
		if (null != tempCamera)
		{
			tempCamera.disconnect();
		}
	}
	/**
	 * Does the same disconnect as Free, wrapped in start and end log lines that carry the camera's
	 * UID.
	 */
	public void  FreeDoolBell(String did){
		MyCamera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			LogHelper.e("IOTCamera", "MyActivityMix_MainActivity>>>>>>>>>>>>>disconnect quitDoorbell start   " + tempCamera.getmDevUID());
			tempCamera.disconnect();
			LogHelper.e("IOTCamera", "MyActivityMix_MainActivity>>>>>>>>>>>>>disconnect quitDoorbell end   " + tempCamera.getmDevUID());
		}
	}
	/**
	 * Registers a camera without connecting it. A UID already in CameraList is left alone, so this
	 * call never adds a duplicate. Returns 0 whether or not anything was added.
	 */
	public int  AddCameraItem(String deviceID,String mDevUID,String mViewAccount,String mViewPassword)
	{
		if(!isNewP2P(mDevUID) && (null == getexistCamera(mDevUID))){
		MyCamera addcamera = new MyCamera(deviceID,mDevUID,mViewAccount,mViewPassword);
		addcamera.setNvrHost(true);
		addcamera.setmDevUID(mDevUID);
		// The main listener is attached only if setMainCameraFragmentListener has already run.
		if (mainListener != null) addcamera.registerMainListeners(mainListener);
		CameraList.add(addcamera);
		}
		return 0;
	}
	/**
	 * Returns -1 and changes nothing for UIDs that UIFuntionUtil.isHUASHIUID accepts. Otherwise it
	 * reuses the listed camera or builds a new one, then connects it and starts channel 0 with the
	 * given account and password. deviceID is used only for a new camera, and param5 is not read.
	 * Returns 0 on both paths.
	 */
	public int StartPPPP(String deviceID, String mDevUID, String mViewAccount, String mViewPassword, String param5)
	{
		
		if (UIFuntionUtil.isHUASHIUID(mDevUID)){
			return -1;
		}
		if(!isNewP2P(mDevUID)){
		Camera tempCamera = getexistCamera(mDevUID);
		if (null != tempCamera)
		{
			
			LogHelper.v("main", " Start jsmith P2p did ="+mDevUID );
			LogHelper.v("main", "CameraList.  StartPPPP did =" +mDevUID );
			// Reconnects the existing session in place. isNvrHost is set after connect and before
			// start.
			tempCamera.connect(mDevUID);
			tempCamera.isNvrHost = true;
			tempCamera.start(0, mViewAccount, mViewPassword);
		}else{
			// The new camera is connected and started before it is appended to CameraList, so
			// getexistCamera cannot find it until start returns.
			MyCamera addcamera = new MyCamera(deviceID,mDevUID,mViewAccount,mViewPassword);
			if (mainListener != null) addcamera.registerMainListeners(mainListener);
			
			
			addcamera.connect(mDevUID);
			addcamera.setNvrHost(true);
			addcamera.start(0, mViewAccount, mViewPassword);
			CameraList.add(addcamera);
			LogHelper.v("main", "CameraList.add(addcamera); did ="+mDevUID );
		}
		}
		return 0;
	}
	
	/**
	 * True only when the calling thread's Looper is the main Looper. myLooper returns null on a
	 * thread without a Looper, so such threads get false.
	 */
	public static boolean isMainThread(){
	    return Looper.getMainLooper() == Looper.myLooper();
	}
	
	/**
	 * Returns -1 for isHUASHIUID UIDs, and also for a listed camera whose HS_node is set, which is
	 * left connected. Otherwise it disconnects and returns 0. When called on the main thread, it
	 * returns before the disconnect has finished.
	 */
	public int  StopPPPP(final String did)
	{
		
		if (UIFuntionUtil.isHUASHIUID(did)){
			return -1;
		}
		if(!isNewP2P(did))
		{
			final Camera tempCamera = getexistCamera(did);
			if (tempCamera != null)
			{
				if(tempCamera.HS_node != null){
					return -1;
				}
				
				LogHelper.v("main", "CameraList.  StopPPPP did ="+did );
				// disconnecting blocks, so keep it off the main thread
				if(isMainThread()){
					Thread thread = new Thread(new Runnable() {
						
						@Override
						public void run() {
							tempCamera.disconnect();
						}
					});
					thread.start();
				}else{
					tempCamera.disconnect();
				}
			}else{
				// With no listed camera, a temporary MyCamera built from the UID alone is
				// disconnected. That camera is never added to CameraList.
				final MyCamera addcamera = new MyCamera(null,did,null,null);
				if(isMainThread()){
					Thread thread = new Thread(new Runnable() {
						
						@Override
						public void run() {
							addcamera.disconnect();
						}
					});
					thread.start();
				}else{
					addcamera.disconnect();
				}
			}
		}

		return 0;
	}
	
	
	/**
	 * Sends IO type 511 for stream 0 only while the camera is not showing. A showing camera or an
	 * unknown UID gets nothing.
	 */
	public int  send1FFCmd(String did)
	{
		if(!isNewP2P(did))
		{

			Camera tempCamera = getexistCamera(did);
			if (tempCamera != null)
			{
				if(!tempCamera.isShowing()){
					LogHelper.d("main", "发送1FF命令！！！！");
					tempCamera.sendIOCtrl(0, 511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
				}
			}
		}
		return 0;
	}
	
	/**
	 * If the camera is not showing yet, it starts channel 0 with the credentials that
	 * MainCameraFragment holds for this UID, sends 511 and begins showing. In every case it then
	 * sends 512 with the requested channel, so a repeat call on a showing camera only resends 512.
	 * Returns -1 for isHUASHIUID UIDs.
	 */
	public int  StartPPPPLivestream(String did, int channel)
	{
		if (UIFuntionUtil.isHUASHIUID(did)){
			return -1;
		}
		if(!isNewP2P(did))
		{
			Camera tempCamera = getexistCamera(did);
			if (tempCamera != null)
			{
				if(!tempCamera.isShowing()){
					LogHelper.d("main", "发送链接命令！！！！");
					// getexistDevice is called twice and its fields are read directly, so the UID
					// must be known to MainCameraFragment as well as to CameraList.
					tempCamera.start(0, MainCameraFragment.getexistDevice(did).viewAccount, MainCameraFragment.getexistDevice(did).viewPassword);
					tempCamera.sendIOCtrl(0, 511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(channel));
					tempCamera.startShow(0, true);
				}
				
				tempCamera.sendIOCtrl(0, 512, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(channel));
			}
		}
		return 0;
	}
	
	
	/**
	 * Sends IO type 8494 with a 4-byte little-endian zero body.
	 */
	public int  PPPPGetDevAdvanceInfoCTL(String did, int channel)
	{   
		if(!isNewP2P(did))
		{
			Camera tempCamera = getexistCamera(did);
			if (tempCamera != null)
			{
				tempCamera.sendIOCtrl(0, 8494, Packet.intToByteArray_Little(0));
			}
		}
		return 0;
	}
	/**
	 * Sends 513 and then 767, stops showing, waits 100 ms on the calling thread, and then ends any
	 * recording that is still in progress.
	 */
	public int  StopPPPPLivestream(String did)
	{
		if(!isNewP2P(did))
		{
			Camera tempCamera = getexistCamera(did);
			if (tempCamera != null)
			{
				tempCamera.sendIOCtrl(0, 513, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
				tempCamera.sendIOCtrl(0, 767, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
				
				tempCamera.stopShow(0);
				// The wait sits between stopShow and the recording check. An interrupt only prints
				// the stack trace, and the stop sequence continues.
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// getRecodeHelper must return a helper here. isSavingVideo decides whether
				// stopRecode(0, true) runs.
				if(tempCamera.getRecodeHelper().isSavingVideo()){
					tempCamera.stopRecode(0,true);
				}
			
			}
		}
		return 0;
	}
	
	/**
	 * Listens on channel 0 whatever channel is passed. Exceptions are printed and the method still
	 * returns 0. Returns -1 for isHUASHIUID UIDs.
	 */
	public int  PPPPStartAudio_Thread(String did,int channel)
	{
		if (UIFuntionUtil.isHUASHIUID(did)){
			return -1;
		}
		if(!isNewP2P(did))
		{
			Camera tempCamera = getexistCamera(did);
			if (tempCamera != null)
			{
				try {
					tempCamera.startListening(0);
				} catch (Exception e) {
					e.printStackTrace();
				}	
			}
		}
		return 0;
	}
	
	
	/**
	 * Asks for live audio with 770. PPPPStopAudio_CMD_Live ends it with 771.
	 */
	public int  PPPPStartAudio_CMD_Live(String did)
	{
		if (UIFuntionUtil.isHUASHIUID(did)){
			return -1;
		}
		if(!isNewP2P(did))
		{
			Camera tempCamera = getexistCamera(did);
			if (tempCamera != null)
			{
				
				try {
					tempCamera.sendIOCtrl(0, 770, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
				} catch (Exception e) {
					e.printStackTrace();
				}	
			}
		}
		return 0;
	}
	
	
	public int  PPPPStopAudio_CMD_Live(String did,int channel)
	{
		if(!isNewP2P(did))
		{
			Camera tempCamera = getexistCamera(did);
			if (tempCamera != null)
			{
				try {
					tempCamera.sendIOCtrl(0, 771, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
				} catch (Exception e) {
					e.printStackTrace();
				}	
			}
		}
		return 0;
	}
	
	
	/**
	 * stopListening uses the caller's channel, so pass 0 to undo PPPPStartAudio_Thread, which
	 * listens on channel 0.
	 */
	public int  PPPPStopAudioThread_Audio(String did,int channel)
	{
		if(!isNewP2P(did))
		{
			Camera tempCamera = getexistCamera(did);
			if (tempCamera != null)
			{
				try {
					tempCamera.stopListening(channel);
				} catch (Exception e) {
					e.printStackTrace();
				}	
			}
		}
		
		return 0;
	}
	
	
	/**
	 * Passes the caller's channel to startSpeaking. PPPPStopTalk does the same with stopSpeaking,
	 * while startTalkToNvr and stopTalkToNvr always use channel 0.
	 */
	public int  PPPPStartTalk(String did,int channel)
	{
		if(!isNewP2P(did))
		{
			Camera tempCamera = getexistCamera(did);
			if (tempCamera != null)
			{
				try {
					tempCamera.startSpeaking(channel);
				} catch (Exception e) {
					e.printStackTrace();
				}	
			}
		}
		return 0;
	}
	
	
	public int  PPPPStopTalk(String did,int channel)
	{
		if(!isNewP2P(did))
		{
			Camera tempCamera = getexistCamera(did);
			if (tempCamera != null)
			{
				try {
					tempCamera.stopSpeaking(channel);
				} catch (Exception e) {
					e.printStackTrace();
				}	
			}
		}
		return 0;
	}
	
	
	/**
	 * Forwards one chunk of outgoing talk audio. data, size and channel are handed to
	 * avSendAudioData as given.
	 */
	public int  PPPPTalkAudioData(String did, byte[] data, int size, int channel)
	{
		if(!isNewP2P(did))
		{
			Camera tempCamera = getexistCamera(did);
			if (tempCamera != null)
			{
				tempCamera.avSendAudioData(data, size, channel);
			}
		}
		return 0;
	}
	
	
	/**
	 * Starts channel 0, sends 511 and begins showing. It then sends 796 for the requested time
	 * with code 16, and resets the time tick to -1 with its init flag cleared.
	 */
	public int  StartPlayBack(String did,long time,int channel)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.start(0, MainCameraFragment.getexistDevice(did).viewAccount,
					 MainCameraFragment.getexistDevice(did).viewPassword);
			tempCamera.sendIOCtrl(0, 511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
			tempCamera.startShow(0, true);
			// The (int) cast keeps only the low 32 bits of time. The 796 requests in this group
			// differ in their third argument: 16 to start, 1 to stop, 0 to pause, 8 to resume and
			// 6 to seek.
			tempCamera.sendIOCtrl(0, 796, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent((int)time, 0, 16, Packet.intToByteArray_Little(0)));
			tempCamera.setTimeTick(-1);
			tempCamera.setTimeTickinit(false);
		}
		}
		return 0;
	}
	
	
	
	/**
	 * Sends 796 with code 1, then 767, then stops showing. Unlike StopPPPPLivestream, it neither
	 * waits nor ends a recording.
	 */
	public int  StopPlayBack(String did,long time,int channel)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 796, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent((int)time, 0, 1, Packet.intToByteArray_Little(0)));
			tempCamera.sendIOCtrl(0, 767, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
			tempCamera.stopShow(0);
		}
		}
		return 0;
	}
	
	
	
	
	public int  PausePlayPlayBack(String did,long time,int channel)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 796, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent((int)time, 0, 0, Packet.intToByteArray_Little(0)));
		}
		}
		return 0;
	}
	
	
	public int  PauseResumePlayBack(String did,long time,int channel)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 796, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent((int)time, 0, 8, Packet.intToByteArray_Little(0)));
		}
		}
		return 0;
	}
	
	
	/**
	 * After the 796 seek with code 6, channel 0's buffer is cleared so that frames queued from the
	 * old position are dropped. The time tick then becomes timetick.
	 */
	public int  SeekPlayBack(String did,long time,long timetick,int channel)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 796, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent((int)time, 0, 6, Packet.intToByteArray_Little(0)));
			tempCamera.ClearBuf(0);
			tempCamera.setTimeTick(timetick);
		}
		}
		return 0;
	}
	
	
	public int  PPPPGetSDCardRecordFileList(String did,int year,int month)
	{
		if(!isNewP2P(did))
		{
		getexistCamera(did);
		}
		return 0;
	}
	
	
	
	public int  SetAPParam(String did,String ssid,String password)
	{
		if(!isNewP2P(did))
		{
		getexistCamera(did);
		}
		return 0;
	}
	
	
	/**
	 * volume is narrowed to a byte, so values above 127 wrap to negative numbers. For example, 200
	 * becomes -56.
	 */
	public int  SetMICParam(String did,int sel,int volume)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 906, AVIOCTRLDEFs.SMsgAVIoctrlSetVolumeReq.parseContent(0,   (byte)volume));
		}
		}
		return 0;
	}
	
	
	public int  FormatSD(String did,int disk)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 896, AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(0));
		}
		}
		return 0;
	}
	
	
	
	public int  DeletFile(String did,String name)
	{
		if(!isNewP2P(did))
		{
		getexistCamera(did);
		}
		return 0;
	}
	
	
	public int  SetSpeakParam(String did,int sel,int volume)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 902, AVIOCTRLDEFs.SMsgAVIoctrlSetVolumeReq.parseContent(0, (byte)sel));
		}
		}
		return 0;
	}
	
	
	/**
	 * Packs TimeZoneID, bDST and StartHour, each narrowed to a byte, so each must lie in -128..127
	 * to arrive unchanged.
	 */
	public int  SetTimeZoneParam(String did,int TimeZoneID,int bDST,int StartHour,int StopHour)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 8484, AVIOCTRLDEFs.SMsgAVIoctrlTimeZone1.parseContent((byte)TimeZoneID, (byte)bDST, (byte)StartHour));
		}
		}
		return 0;
	}

	/**
	 * Starts channel 0 before sending 16408, so the NVR audio request goes out on a started
	 * session. sel and type go into the request body.
	 */
	public  void  startAudioFromNvr(String did,int sel,int type){
		LogHelper.d("startAudioFromNvr"+ "  nvrChannel:"+sel + "streamType:"+type);
		if(!isNewP2P(did))
		{
			Camera tempCamera = getexistCamera(did);
			if (tempCamera != null)
			{
				
				tempCamera.start(0, MainCameraFragment.getexistDevice(did).viewAccount,
						 MainCameraFragment.getexistDevice(did).viewPassword);
				tempCamera.sendIOCtrl(0, 16408, AVIOCTRLDEFs.NvrInfo.startAudioFromNvr(sel, type));
			}
		}
	}
	
	/**
	 * Stops listening on channel 0 before sending 16410. The body is always built for channel 0,
	 * whatever sel is.
	 */
	public  void  stopAudioFromNvr(String did,int sel){
		if (!isNewP2P(did)) {
			Camera tempCamera = getexistCamera(did);
			if (tempCamera != null)
			{
				
				try {
					tempCamera.stopListening(0);
				} catch (Exception e) {
					e.printStackTrace();
				}	
				tempCamera.sendIOCtrl(0, 16410, AVIOCTRLDEFs.NvrInfo.stopAudioFromNvr(0));
			}
		}
	}
	
	/**
	 * The IR, IR LED, PIR, alarm-mode, video-mode and environment setters each send one byte taken
	 * from the first int after did.
	 */
	public int  SetIRParam(String did,int sel,int mode)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 4689,AVIOCTRLDEFs.SMsgIoctrlGSetIRModeCtrlReq.parseContent(0, (byte)sel));
		}
		}
		return 0;
	}

	public int  SetIRLedParam(String did,int enable, int ir)
	{ 
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 8490,AVIOCTRLDEFs.SMsgIoctrlGSetIRLEDModeCtrlReq.parseContent(0, (byte)enable));
		}
		}
		return 0;
	}
	
	public int  SetPIRParam(String did,int sel,int FlagPIR)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 4673,AVIOCTRLDEFs.SMsgIoctrlGSetPIRCtrlReq.parseContent(0, (byte)sel));
		}
		}
		return 0;
	}
	
	/**
	 * mode and sensitivity go to parseContent as ints. The request goes out on stream 0 whatever
	 * channel is passed.
	 */
	public int  SetMotiondetectParam(String did,int mode,int sensitivity, int channel) {
		if(!isNewP2P(did)) {
			Camera tempCamera = getexistCamera(did);
			if (tempCamera != null) {
				tempCamera.sendIOCtrl(0, 804, AVIOCTRLDEFs.SMsgAVIoctrlSetMotionDetectReq.parseContent(0, mode, sensitivity));
			}
		}
		return 0;
	}
	
	/**
	 * Wraps a 4-byte body, with mode in byte 0 and zeros after it, in the sensor-alarm edit struct
	 * with sub-command 1033 and length 4. getNVRAlarmModeParam reads the mode back with
	 * sub-command 1032, length 0 and a one-space body.
	 */
	public int  SetNVRAlarmModeParam(String did,int mode) {
		if(!isNewP2P(did)) {
			Camera tempCamera = getexistCamera(did);
			byte[] data = new byte[4];
			data[0] = (byte)mode;
			if (tempCamera != null) {
				tempCamera.sendIOCtrl(0, 16665, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(1033, 4, 0,0, data));
			}
		}
		return 0;
	}
	
	public int  getNVRAlarmModeParam(String did) {
		if(!isNewP2P(did)) {
			Camera tempCamera = getexistCamera(did);
			if (tempCamera != null) {
				tempCamera.sendIOCtrl(0, 16665, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(1032, 0, 0,0, " ".getBytes()));
			}
		}
		return 0;
	}
	
	/**
	 * Sends the same environment struct that SetEnvironmentModeParam sends as 864, but under IO
	 * type 1030.
	 */
	public int  SetAlarmModeParam(String did,int sel,int mode)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 1030, AVIOCTRLDEFs.SMsgAVIoctrlSetEnvironmentReq.parseContent(0, (byte)sel));
		}
		}
		return 0;
	}
	
	
	public int  SetRecordTypeParam(String did,int t)
	{
		if(!isNewP2P(did))
		{
		getexistCamera(did);
		}
		return 0;
	}
	
	
	public int  SetVideoModeParam(String did,int sel, int mode)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 880, AVIOCTRLDEFs.SMsgAVIoctrlSetVideoModeReq.parseContent(0, (byte)sel));
		}
		}
		return 0;
	}
	
	
	public int  SetEnvironmentModeParam(String did,int sel, int mode)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 864, AVIOCTRLDEFs.SMsgAVIoctrlSetEnvironmentReq.parseContent(0, (byte)sel));
		}
		}
		return 0;
	}
	
	
	/**
	 * sel is passed to OSDItem.setData as a char.
	 */
	public int  SetOSDItemParam(String did,int sel,int item)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 948, AVIOCTRLDEFs.OSDItem.setData(0, (char)sel));
		}
		}
		return 0;
	}
	
	
	public int  GetSpeakParam(String did)
	{
		if(!isNewP2P(did))
		{
		getexistCamera(did);
		}
		return 0;
	}
	
	
	public int  GetTimeZoneParam(String did)
	{
		if(!isNewP2P(did))
		{
		getexistCamera(did);
		}
		return 0;
	}
	
	
	public int  GetIRParam(String did)
	{
		if(!isNewP2P(did))
		{
		getexistCamera(did);
		}
		return 0;
	}
	
	
	public int  GetPIRParam(String did)
	{
		if(!isNewP2P(did))
		{
		getexistCamera(did);
		}
		return 0;
	}
	
	
	public int  GetMotiondetectParam(String did)
	{
		if(!isNewP2P(did))
		{
		getexistCamera(did);
		}
		return 0;
	}
	
	
	public int  GetAlarmModeParam(String did)
	{
		if(!isNewP2P(did))
		{
		getexistCamera(did);
		}
		return 0;
	}
	
	
	/**
	 * Asks with IO type 786 and value 0. GetRecordTimeParam sends the same struct type with
	 * timelen under 8488.
	 */
	public int  GetRecordTypeParam(String did)
	{
		if(!isNewP2P(did)){
			Camera tempCamera = getexistCamera(did);
			if (tempCamera != null)
			{
				tempCamera.sendIOCtrl(0, 786, AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(0));
			}
		}
		return 0;
	}
	
	
	public int  GetVideoModeParam(String did)
	{
		if(!isNewP2P(did))
		{
		getexistCamera(did);
		}
		return 0;
	}
	
	
	public int  GetEnvironmentModeParam(String did)
	{
		if(!isNewP2P(did))
		{
		getexistCamera(did);
		}
		return 0;
	}
	
	
	public int  GetOSDItemParam(String did)
	{
		if(!isNewP2P(did))
		{
		getexistCamera(did);
		}
		return 0;
	}
	
	
	/**
	 * newPasswd and oldPasswd go to parseContent in that order. The request goes out on stream 0
	 * whatever channel is passed.
	 */
	public int  SetNewPasswordParam(String did,String newPasswd,String oldPasswd, int channel)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			
			tempCamera.sendIOCtrl(0, 818, AVIOCTRLDEFs.SMsgAVIoctrlSetPasswdReq.parseContent(newPasswd,oldPasswd));
		}
		}
		return 0;
	}
	
	
	/**
	 * start and end go to parseConent as longs. event and status are narrowed to bytes, so codes
	 * must fit in -128..127. The log line is written only when a request was actually sent.
	 */
	public int  GetEventList(String did, long start, long end, int event, int status, int channel)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			
			tempCamera.sendIOCtrl(0, 8480,
					AVIOCTRLDEFs.SMsgAVIoctrlListEventReq.parseConent(0, start, end, (byte)event, (byte)status));

			LogHelper.tipOutPut(getClass().getSimpleName(), "getEventList start = " + start + ", end = " + end + ", event = " + event + ", channel = " + channel + ", state = " + status);
		}
		}
		return 0;
	}
	
	
	
	
	/**
	 * Sends two listing requests, 832 and 10240, with the same empty-request body.
	 */
	public  int  GetListWifiAp(String did,int channel)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 832, AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent());
			tempCamera.sendIOCtrl(0, 10240, AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent());
		}
		}
		return 0;
	}
	
	/**
	 * getBytes uses the platform default charset, and a null ssid or psw throws before anything is
	 * sent. authmode and encrytype are narrowed to bytes.
	 */
	public  int  SetWifiConnection(String did, String ssid, String psw, int authmode, int encrytype, int channel)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 834, AVIOCTRLDEFs.SMsgAVIoctrlSetWifiReq.parseContent(ssid.getBytes(), psw.getBytes(), (byte)authmode, (byte)encrytype));
		}
		}
		return 0;
	}
	
	/**
	 * Sends data unchanged under an IO type chosen by the caller, on stream 0.
	 */
	public int  Write433Data(String did,int type, byte[] data , int channel, int dataSize)
	{
		LogHelper.d(LogHelper.getLogInfo("Write433DataDefence>>>>>>>>>"));
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, type, data);
		}
		}
		return 0;
	}
	
	/**
	 * Hands the raw packet to the camera's own Write433DataDefence instead of calling sendIOCtrl.
	 */
	public int  Write433DataDefence(String did,int type, byte[] data , int channel, int dataSize)
	{
		LogHelper.d(LogHelper.getLogInfo("Write433DataDefence>>>>>>>>>"));

		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.Write433DataDefence(0, type, data);
		}
		}
		return 0;
	}
	
	public int  GetRecordTimeParam(String did,int timelen,int channel)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 8488, AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(timelen));
		}
		}
		return 0;
	}
	
	/**
	 * recordTime must already be an encoded request body. It is sent unchanged as 8486.
	 */
	public int  SetRecordTimeParam(String did,byte[] recordTime,int timelen,int channel)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 8486, recordTime);
		}
		}
		return 0;
	}
	
	
	/**
	 * A linear scan that returns the first camera whose getUID equals did. It returns null when
	 * StringUtils.isEmpty rejects did or when nothing matches, and it skips cameras whose UID is
	 * empty. Every request method depends on it, so a request for a UID that was never added does
	 * nothing.
	 */
	public MyCamera  getexistCamera(String did)
	{
		for(int i=0;i<CameraList.size();i++)
		{
			MyCamera tempCamera = CameraList.get(i);
			String tmpDeviceID = tempCamera.getUID();
			if (!StringUtils.isEmpty(did) && !StringUtils.isEmpty(tmpDeviceID)) {
				if (tmpDeviceID.equals(did)) {
					return tempCamera;
				}
			}
		}
		return null;
	}
	
	
	/**
	 * Cameras already in CameraList get the listener, and cameras added later (AddCameraItem,
	 * StartPPPP). Only the cameras already listed get the listeners of the other setters below.
	 */
	public void  setMainCameraFragmentListener(BridgeService.PlayInterface l)
	{
		mainListener = l;
		for(int i=0;i<CameraList.size();i++)
		{
			MyCamera tempCamera = CameraList.get(i);
			tempCamera.registerMainListeners(l);
		}
	}
	
	/**
	 * Removes l from the cameras listed now. A camera added after setPlayInterface never received
	 * l.
	 */
	public void  unsetPlayInterface(BridgeService.PlayInterface l)
	{
		for(int i=0;i<CameraList.size();i++)
		{
			MyCamera tempCamera = CameraList.get(i);
			tempCamera.unregisterIOTCListener(l);
		}
	}
	
	public void setPlayInterface(BridgeService.PlayInterface l)
	{
		for(int i=0;i<CameraList.size();i++)
		{
			MyCamera tempCamera = CameraList.get(i);
			tempCamera.registerIOTCListener(l);
		}
	}
	
	/**
	 * Overwrites each listed camera's mgetCountBack field directly, so each camera holds only the
	 * latest callback.
	 */
	public void setgetCountBack(getCountBack l)
	{
		for(int i=0;i<CameraList.size();i++)
		{
			MyCamera tempCamera = CameraList.get(i);
			tempCamera.mgetCountBack = l;
		}
	}
	
	public void  setCallBack_GSetSystemParmCallbackResult(BridgeService.CallBack_GSetSystemParmCallbackResult l)
	{
		for(int i=0;i<CameraList.size();i++)
		{
			MyCamera tempCamera = CameraList.get(i);
			tempCamera.registerGSListener(l);
		}
	}
	
	/**
	 * Sends 4097 with cmd narrowed to a byte and 4 in the second byte. goPreset uses the same type
	 * with 12 and a preset index.
	 */
	public void  setPPPPPTZControl(String did, int channel, int cmd)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte)cmd, (byte)4, (byte)0, (byte)0, (byte)0, (byte)0));
		}
		}
	}
	
	public int  PPPPNetworkDetect()
	{
		return 0;
	}
	
	
	/**
	 * Adds 1 because isNewP2P returns false, so mode 2 returns 3. mode would come back unchanged
	 * only on the isNewP2P branch.
	 */
	public int  GetP2Pmode(String did, int mode)
	{
		Log.i("CPPPP", " mode   = " + mode);
		
		if (isNewP2P(did)){
			return mode + 0;
		}else{
			return mode + 1;
		}
	}
	
	/**
	 * Update-file requests go to a camera as 8500 and 8502, and to an NVR as 16438 and 16440 with
	 * 4-byte zero bodies. setUpdatefileinfo sends info unchanged.
	 */
	public void  GetUpdatefileinfo(String did,int channel)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			
			tempCamera.sendIOCtrl(0, 8500, Packet.intToByteArray_Little(0));
		}
		}
	}
	
	public void  GetNvrUpdatefileinfo(String did)
	{
		if(!isNewP2P(did))
		{
			Camera tempCamera = getexistCamera(did);
			if (tempCamera != null)
			{
				
				tempCamera.sendIOCtrl(0, 16438, new byte[4]);
			}
		}
	}
	
	public void  setUpdatefileinfo(String did,byte[] info, int channel)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			
			tempCamera.sendIOCtrl(0, 8502, info);
		}
		}
	}
	
	public void  setNvrUpdatefileinfo(String did)
	{
		if(!isNewP2P(did))
		{
			Camera tempCamera = getexistCamera(did);
			if (tempCamera != null)
			{
				
				tempCamera.sendIOCtrl(0, 16440, new byte[4]);
			}
		}
	}
	
	public void  loginDeviceRegeditBaiduPush(String did)
	{
		if(!isNewP2P(did))
		{
		getexistCamera(did);
		}
	}
	
	
	/**
	 * Sends Camera.IOTYPE_LOGIN_REQ with the body that SMsguser.getData builds from user and pwd.
	 */
	public void  Logindevice(String did,String user,String pwd)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			LogHelper.d("登陆设备  登陆 login IOTYPE_USER_IPCAM_LOGIN_NVR_REQ  0x4012 name:"+user +"   pwd:"+pwd );
			tempCamera.sendIOCtrl(0, Camera.IOTYPE_LOGIN_REQ, AVIOCTRLDEFs.SMsguser.getData(user, pwd));
			
		}
		}
	}
	
	
	/**
	 * Sets the camera's public Stop field directly from isPlay. No message is sent.
	 */
	public void  setStopPlaybacking(String did, boolean isPlay)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.Stop = isPlay;
		}
		}
	}
	
	/**
	 * getWifiState, getDevIpAddress and getLastUpdateState each send a one-byte body holding a
	 * single space.
	 */
	public void  getWifiState(String did, int channel)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 8672, (" ").getBytes());
		}
		}
		
	}
	
	public void  getSDCardInfo(String did, int channel)
	{
	}
	
	public void  getDevIpAddress(String did, int channel)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 8576, (" ").getBytes());
		}
		}
		
	}
	
	/**
	 * Speaks on channel 0 whatever channel is passed. Exceptions are printed and 0 is returned.
	 */
	public int  startTalkToNvr(String did,int channel)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			try {
				tempCamera.startSpeaking(0);
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
		}
		return 0;
	}

	
	public int  stopTalkToNvr(String did,int channel)
	{
		if(!isNewP2P(did))
		{
			Camera tempCamera = getexistCamera(did);
			if (tempCamera != null)
			{
				try {
					tempCamera.stopSpeaking(0);
					LogHelper.tipOutPut_Talk(getClass().getSimpleName(),"talk request stop Channel = " + 0);

				} catch (Exception e) {
					e.printStackTrace();
				}	
			}
		}
		
		return 0;
	}
	
	public void  getLastUpdateState(String did,int channel)
	{
		LogHelper.i(getClass().getSimpleName(), "getLastUpdateState");
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 8688, (" ").getBytes());
		}
		}
		
	}
	
	/**
	 * Clears channel 0 only. setRecodeHelper calls it before swapping helpers.
	 */
	public int  cameraClearBuf(String did)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.ClearBuf(0);
		}
		}
		return 0;
	}
	
	/**
	 * Looks the camera up twice, once here and once inside cameraClearBuf. The buffer is cleared
	 * before the new helper is installed.
	 */
	public void  setRecodeHelper(String did, RecordHelperMp4v2 recordHelper)
	{
		Log.i(getClass().getSimpleName(), "setRecodeHelper");
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			cameraClearBuf(did);
			tempCamera.setRecodeHelper(recordHelper);
		}
		}
	}
	
	/**
	 * Wraps the 8694 query in the sensor-alarm struct sent as 16665. getAllNoteInfo sends 8694
	 * directly with a one-space body.
	 */
	public void  getTelravioAllNoteInfo(String did)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 16665, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(8694, 0, 0, 0, " ".getBytes()));
		}
		}
	}
	
	public void  getAllNoteInfo(String did)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 8694, " ".getBytes());
		}
		}
	}
	
	/**
	 * Builds a 4-byte body with index in byte 0 and value in byte 1, each cut to its low byte, so
	 * 300 becomes 44. Bytes 2-3 stay zero. setNVRLocalNoteInfo wraps the same body in the 16665
	 * struct with sub-command 8692.
	 */
	public void  setNoteInfo(String did, int index, int value)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		byte[] data = new byte[4];
		data[0] = (byte) index;
		data[1] = (byte) value;
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 8692, data);
		}
		}
	}
	
	public void  setNVRLocalNoteInfo(String did, int index, int value)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		byte[] data = new byte[4];
		data[0] = (byte) index;
		data[1] = (byte) value;
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 16665, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(8692, 4, 0, 0, data));
		}
		}
	}
	
	public int  PPPPCameraControl(String did, int nTargetChannel, int nTargetControl )
	{
		return 0;
	}
	
	public int  YUV4202RGB565(byte[] yuv420, byte[] rgb565,
			int width, int height)
	{
		return 0;
	}
	
	public int  DecodeH264Frame(byte[] h264,int sizeofh264,byte[] yuv420,int size,int []param)
	{
		return 0;
	}
	
	public int  WriteData(String did, byte[] data, int datasize, int channel)
	{
		return 0;
	}

	public int  WriteAudioData(String did, byte[] data, int channel)
	{
		return 0;
	}
	
	public int  OpenAviFileName(String did, String filename, String path,
			int widhth, int height, int fps)
	{
		return 0;
	}
	
	

	public int  CloseAvi(String did)
	{
		return 0;
	}
	
	
	
	public int  PPPPDevCTL(String did, int nHandle) 
	{
		return 0;
	}
	
	public int  PPPPDatetimeSetting(String did, int now, int tz, int ntpEnable, String ntpServer)
	{
		return 0;
	}
	
	public int  PPPPDDNSSetting(String did, int service, String user, String pwd, String host, String proxySvr, int ddnsMode, int proxyPort)
	{
		return 0;
	}
	
	public int  PPPPGetDevInfoCTL(String did)
	{
		return 0;
	}
	
	public int  PPPPGetSystemParams(String did, int paramType)
	{
		return 0;
	}
	
	/**
	 * StopPPPP runs before the camera is removed. When called on the main thread, the disconnect
	 * finishes on another thread after the camera has left the list. If HS_node is set, StopPPPP
	 * returns -1 and the camera is removed while still connected.
	 */
	public int removeCameraItem(String did) {
		MyCamera addcamera = getexistCamera(did);
		if(addcamera!=null){
			StopPPPP(did);
			CameraList.remove(addcamera);
		}
		return 0;
	}
	
	// only the legacy P2P path is supported
	public boolean  isNewP2P(String did1)
	{
		return false;
	}
	
	/**
	 * Builds a 72-byte body: 1282 little-endian at 0, length 56 at 4, zeros at 8-23, the user at
	 * 24 and the password at 48, each cut to 24 bytes. For example, "admin" fills bytes 24-28 and
	 * leaves 29-47 zero, while a 24-byte user has no zero after it. Sent as 16665.
	 */
	public void  addTelravioUser(String did,String u,String p){
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			byte data[] = new byte[72];
			byte ID[] = Packet.intToByteArray_Little(1282);
			byte LEN[] = Packet.intToByteArray_Little(56);
			byte User[] = u.getBytes();
			byte Pass[] = p.getBytes();

			System.arraycopy(ID, 0, data, 0, ID.length);
			System.arraycopy(LEN, 0, data, 4, LEN.length);
			if (User.length <= 24) {
				System.arraycopy(User, 0, data, 24, User.length);
			} else {
				System.arraycopy(User, 0, data, 24, 24);
			}
			if (Pass.length <= 24) {
				System.arraycopy(Pass, 0, data, 48, Pass.length);
			} else {
				System.arraycopy(Pass, 0, data, 48, 24);
			}
			
			tempCamera.sendIOCtrl(0, 16665, data);
		}
		}
	}
	
	/**
	 * Builds a 16-byte body with 1281 little-endian at 0 and zeros after it.
	 */
	public void  getTelravioUserList(String did){
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			byte data[] = new byte[16];
			byte ID[] = Packet.intToByteArray_Little(1281);
			System.arraycopy(ID, 0, data, 0, ID.length);
			
			tempCamera.sendIOCtrl(0, 16665, data);
		}
		}
	}
	
	/**
	 * Builds a 72-byte body with 1283 at 0, index little-endian at 16, and zeros everywhere else.
	 */
	public void  delTelravioUser(String did,int index){
		
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			byte data[] = new byte[72];

			byte ID[] = Packet.intToByteArray_Little(1283);
			byte Index[] = Packet.intToByteArray_Little(index);

			System.arraycopy(ID, 0, data, 0, ID.length);

			System.arraycopy(Index, 0, data, 16, Index.length);
			
			tempCamera.sendIOCtrl(0, 16665, data);
		}
		}
	}
	
	/**
	 * Builds a 292-byte body with two 128-byte text slots, at 4 and at 132. Each string is cut to
	 * 127 bytes, so each slot ends in at least one zero byte. For example, a 200-byte first string
	 * fills bytes 4-130 and leaves byte 131 zero. Bytes 0-3 and 260-291 stay zero, and the body is
	 * sent as 20483.
	 */
	public void  setPushInfo(String did, String BaiduInfo, String XiaomiInfo){
			
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			byte[] data = new byte[292];
			byte[] BaiduInfoByte = BaiduInfo.getBytes();
			byte[] XiaomiInfoByte = XiaomiInfo.getBytes();

			if (BaiduInfoByte.length < 128) {
				System.arraycopy(BaiduInfoByte, 0, data, 4, BaiduInfoByte.length);
			} else {
				System.arraycopy(BaiduInfoByte, 0, data, 4, 127);
			}
			if (XiaomiInfoByte.length < 128) {
				System.arraycopy(XiaomiInfoByte, 0, data, 132, XiaomiInfoByte.length);
			} else {
				System.arraycopy(XiaomiInfoByte, 0, data, 132, 127);
			}
				
			tempCamera.sendIOCtrl(0, 20483, data);
		}
		}
	}
	
	/**
	 * The 4-byte body repeats the IO type 10560 in little-endian order.
	 */
	public void  getPushInfo(String did){
		
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			byte[] data = Packet.intToByteArray_Little(10560);
			
			tempCamera.sendIOCtrl(0, 10560, data);
		}
		}
	}
	
	/**
	 * Copies the little-endian int into a new 4-byte array and sends it as 16837.
	 */
	public void SwitchLanguage(String did, int data){
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			byte[] temp = new byte[4];
			System.arraycopy(Packet.intToByteArray_Little(data), 0, temp, 0, 4);
			tempCamera.sendIOCtrl(0, 16837, temp);
		}
		}
	}
	
	/**
	 * Sends 10263 only. Show state, buffers and recordings are left as they are.
	 */
	public int StopAllPPPPLivestream(String did, int channel) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 10263, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
		}
		}
		return 0;
	}
	/**
	 * Opens channel 0 if the camera is not showing. It then always sends 16404 for stream type
	 * nType, resets the time tick to -1, clears channel 0's buffer and marks live streaming on.
	 * channel appears only in the log line.
	 */
	public  int  StartPPPPLivestreamFromNvr(String did, int nType, int channel)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			if(!tempCamera.isShowing()){
				LogHelper.tipOutPut(getClass().getSimpleName(), "发送NVR链接命令！！！！   nvrChannel = "+channel);
				tempCamera.start(0, MainCameraFragment.getexistDevice(did).viewAccount,MainCameraFragment.getexistDevice(did).viewPassword);
				tempCamera.sendIOCtrl(0, 511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(nType));
				tempCamera.startShow(0, true);
			}
			tempCamera.sendIOCtrl(0, 16404, AVIOCTRLDEFs.NvrInfo.startNvrLive(0,nType));
			tempCamera.setTimeTick(-1);
			tempCamera.ClearBuf(0);
			tempCamera.setStartLiveStream(true);
			
		}
		}
		return 0;
	}
	/**
	 * Starts channel 0 only when the camera exists and is not showing, and sends no stream
	 * request. creatSessionChannel calls it before opening a session.
	 */
	public  int  StartPPPPFromNvr(String did, int channel)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null && !tempCamera.isShowing())
		{
			LogHelper.tipOutPut(getClass().getSimpleName(), "发送NVR链接命令！！！！   nvrChannel = " + 0);
			tempCamera.start(0, MainCameraFragment.getexistDevice(did).viewAccount,MainCameraFragment.getexistDevice(did).viewPassword);
		}
		}
		return 0;
	}
	/**
	 * Follows StopPPPPLivestream but sends 16406 first. After the recording check, it also clears
	 * channel 0's buffer and marks live streaming off.
	 */
	public int  StopPPPPLivestreamFromNvr(String did, int channel) {

		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera		.sendIOCtrl(
					0, 16406,
					new byte[4]);
			tempCamera.sendIOCtrl(0, 767, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
			
			
			
			tempCamera.stopShow(0);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if(tempCamera.getRecodeHelper().isSavingVideo()){
				tempCamera.stopRecode(0,true);
			}
			tempCamera.ClearBuf(0);
			tempCamera.setStartLiveStream(false);
		}
		}
		return 0;
	}
	public void  searchNvrConnectedDevices(String did) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0,
					16384,
					new byte[4]);
		}
		}
	}
	/**
	 * First replays any cached list stored under did + "DEVICE_NVRINFO" to Nvr_Manager, then
	 * always asks the NVR again with 16386. Nvr_Manager can therefore receive cached entries
	 * before the live answer. The preference lookup must return a non-null string.
	 */
	public void  getNvrDeviceList(String did) 
	{
		boolean isEnd = false;
		String nvrInfoString = PreferenceUtil.getInstance().getString(did + "DEVICE_NVRINFO");
		if (!nvrInfoString.equals(""))
		{
			// cached response: a 24-byte header followed by 40-byte device entries
			byte[] nvrInfoByte = StringUtils.StringToBytes(nvrInfoString);
			AVIOCTRLDEFs.P2P_RESP_HEAD_INFO_STRUCT p2pRespHead = new AVIOCTRLDEFs.P2P_RESP_HEAD_INFO_STRUCT(nvrInfoByte, 16387);
			// Any iRet below -1 is reported through Push_ErrorMessageCallback_Manager, and
			// handling continues. Only iRet 0 leads to entry parsing below, and -1 is never
			// reported.
			if (p2pRespHead.iRet < -1)
			{
				Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(did, p2pRespHead.iRet);
			}
			// When bSendState is 3, entries go out with isEnd false and no closing call, and a
			// non-zero iRet delivers nothing. In any other state, the entries are followed by a
			// null entry with isEnd true, or a non-zero iRet sends a single null entry with isEnd
			// false.
			if (p2pRespHead.bSendState == 3)
			{
				if (p2pRespHead.iRet == 0)
				{
					DeviceInfo deviceInfo;
					// uDataSize / 40 gives the entry count, and any remainder is ignored. A size
					// of 120 gives 3 entries at offsets 24, 64 and 104. The cached bytes must hold
					// 24 + num * 40 bytes, or arraycopy throws.
					int num = p2pRespHead.uDataSize / 40;
					int i;
					byte[] dstObj;
					
					for (i = 0; i < num; i++)
					{
						dstObj = new byte[40];
						System.arraycopy(nvrInfoByte, 24 +  i * 40, dstObj, 0, 40);
						deviceInfo = new DeviceInfo();
						deviceInfo.isNvr = true;
						// Global index = packet index * 32 + position. For example, entry 2 of
						// packet 1 gets index 34.
						deviceInfo.uSendPacketIndex = p2pRespHead.uSendPacketIndex * 32 +  i;
						deviceInfo.getNvrDevice(dstObj);			
						Nvr_Manager.getInstance().getNvrDeviceList(did, isEnd, deviceInfo);
					}
					
				}
			} else
			{
				if (p2pRespHead.iRet == 0)
				{
					DeviceInfo deviceInfo;
					int num = p2pRespHead.uDataSize / 40;
					int i;
					byte[] dstObj;
					
					for (i = 0; i < num; i++)
					{
						dstObj = new byte[40];
						System.arraycopy(nvrInfoByte, 24 +  i * 40, dstObj, 0, 40);
						deviceInfo = new DeviceInfo();
						deviceInfo.isNvr = true;
						deviceInfo.uSendPacketIndex = p2pRespHead.uSendPacketIndex * 32 +  i;
						deviceInfo.getNvrDevice(dstObj);			
						Nvr_Manager.getInstance().getNvrDeviceList(did, isEnd, deviceInfo);
					}
					isEnd = true;
					Nvr_Manager.getInstance().getNvrDeviceList(did, isEnd, null);
				}else {
					Nvr_Manager.getInstance().getNvrDeviceList(did, isEnd, null);
				}
			}

		}
		// The fresh request is sent whether or not a cache existed.
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 16386, new byte[4]);
		}
		}
	}
	public void  addDeviceToNvr(String did, DeviceInfo deviceInfo) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 16388, 
					AVIOCTRLDEFs.NvrInfo.addDeviceToNvr(deviceInfo));
		}
		}
	}
	/**
	 * Builds an 8-byte body with zeros at 0-3 and channel little-endian at 4-7.
	 */
	public void  delDeviceFromNvr(String did, int channel) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			byte[] tempByte = new byte[8];
			byte[] tempByte2 = Packet.intToByteArray_Little(channel);
			System.arraycopy(tempByte2, 0, tempByte, 4, 4);
			tempCamera.sendIOCtrl(0, 16390, 
					tempByte);
		}
		}
	}
	public void  editDeviceFromNvr(String did, int channel, String name) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 16392, 
					AVIOCTRLDEFs.NvrInfo.editDeviceFromNvr(channel, name));
		}
		}
	}
	public void  editDevicePwdFromNvr(String did, int channel,
			String user, String pwd) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0,
					16642,
					AVIOCTRLDEFs.NvrInfo.editDevicePwdFromNvr(channel, user, pwd));
		}
		}
	}
	
	/**
	 * NVR user list, add, edit and delete use IO types 16396, 16394, 16398 and 16400.
	 */
	public void  getNvrUserList(String did) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 16396, new byte[4]);
		}
		}
	}
	
	public void  addNvrUser(String did, NvrUser user) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 16394, AVIOCTRLDEFs.NvrUserInfo.addNvrUser(user));
		}
		}
	}
	
	public void  editNvrUser(String did, NvrUser user) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 16398, AVIOCTRLDEFs.NvrUserInfo.editNvrUser(user));
		}
		}
	}
	
	/**
	 * Only the low byte of index goes into byte 4 of the 8-byte body, so index 256 is sent as 0.
	 */
	public void  delNvrUser(String did, int index) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			byte[] tempByte = new byte[8];
			tempByte[4] = (byte) index;
			tempCamera.sendIOCtrl(0, 16400, tempByte);
		}
		}
	}
	
	/**
	 * Starts channel 0 through StartPPPPFromNvr, then sends 16412 with session 0 in byte 0 and
	 * nvrChannel in byte 1. sessionChannel is not sent, and the log line reports 0 in its place.
	 */
	public void  creatSessionChannel(String did, int sessionChannel, int nvrChannel) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			StartPPPPFromNvr(did, 0);
			byte[] tempByte = new byte[4];
			tempByte[0] = (byte) 0;
			tempByte[1] = (byte) nvrChannel;
			tempCamera.sendIOCtrl(0, 16412, tempByte);
			LogHelper.tipOutPut(getClass().getSimpleName(), "Session request creatChannel sessionChannel = 0 , nvrChannel = " + nvrChannel);
		}
		}
	}
	
	public void  exitSessionChannel(String did, int channel) {
		if(!isNewP2P(did) && getexistCamera(did) != null && channel > 0)
		{
			byte[] tempByte = new byte[4];
			tempByte[0] = (byte) channel;
			LogHelper.tipOutPut(getClass().getSimpleName(), "Session request exitChannel channel = " + channel);
		}
	}
	
	/**
	 * Stops the given session channel on the camera directly, without an IO-control message.
	 */
	public void  stopSessionChannel(String did, int channel) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.stop(channel);
		}
		}
	}
	
	public void  getNvrInfo(String did) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 16416, new byte[4]);
		}
		}
	}
	
	/**
	 * Clears all buffers before 16424 goes out, so frames queued for the old channel are
	 * discarded. It then resets the time tick to -1 and records newChannel on the camera.
	 */
	public void  setConversionNvrChannel(String did, int channel, int newChannel, int oldChannel, int streamType, int mode) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.ClearAllBuf();
			tempCamera.sendIOCtrl(0, 16424, AVIOCTRLDEFs.NvrInfo.conversionCn(newChannel, oldChannel, streamType, mode));
			tempCamera.setTimeTick(-1);
			tempCamera.setConversionVideoChannel(newChannel);
		}
		}
	}
	
	public void  getMainDeviceInfo(String did) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 16428, new byte[4]);
		}
		}
	}
	
	/**
	 * The last argument is the device's raw UTC offset in seconds, without daylight saving. For
	 * UTC+8 it is 28800000 / 1000 = 28800.
	 */
	public int  GetNvrChildEventList(String did, int channel, int eventType, int status, long start, long end) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 16422, AVIOCTRLDEFs.NvrInfo.searchNvrChildEvents(channel, eventType, status, start, end,
					TimeZone.getDefault().getRawOffset() / 1000));
		}
		}
		return 0;
	}

	/**
	 * Opens the session the same way as StartPlayBack, then sends 16418 with code 16 for sel on
	 * channel and marks live streaming off. Stop, resume, pause and seek reuse 16418 with codes 1,
	 * 8, 0 and 6.
	 */
	public int  StartPlayBackForNvr(String did, long sel, int channel)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.start(0, MainCameraFragment.getexistDevice(did).viewAccount,
					 MainCameraFragment.getexistDevice(did).viewPassword);
			tempCamera.sendIOCtrl(0, 511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
			tempCamera.startShow(0, true);
			tempCamera.sendIOCtrl(0,
					16418,AVIOCTRLDEFs.NvrInfo.playBackNvrChildEvents(sel, channel, 16));
			tempCamera.setTimeTick(-1);
			tempCamera.setTimeTickinit(false);
			tempCamera.setStartLiveStream(false);
		}}
		
		return 0;
	}

	public int  StopPlayBackForNvr(String did, int channel)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			// Sends no 767 here, unlike StopPlayBack. Only showing is stopped.
			tempCamera.sendIOCtrl(0, 16418, AVIOCTRLDEFs.NvrInfo.playBackNvrChildEvents(0L, channel, 1) );
			tempCamera.stopShow(0);
		}
		}
		return 0;
	}

	public int  ResumePlayBackForNvr(String did, long sel, int channel)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0,
					16418, AVIOCTRLDEFs.NvrInfo.playBackNvrChildEvents(0L, channel, 8) );
		}
		}
		return 0;}

	public int  PausePlayBackForNvr(String did, long sel, int channel) {
		if(!isNewP2P(did))
		{
			Camera tempCamera = getexistCamera(did);
			if (tempCamera != null)
			{
				tempCamera.sendIOCtrl(0,
						16418, AVIOCTRLDEFs.NvrInfo.playBackNvrChildEvents(0L, channel, 0) );
			}
		}
		return 0;
	}

	/**
	 * sel sets the seek position and sel1 becomes the time tick. Channel 0's buffer is cleared
	 * between the two.
	 */
	public int  SeekPlayBackForNvr(String did, long sel, long sel1, int channel, int nvrChannel) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0,
					16418, AVIOCTRLDEFs.NvrInfo.playBackNvrChildEventsSeek(sel, channel, 6,nvrChannel) );
			tempCamera.ClearBuf(0);
			tempCamera.setTimeTick(sel1);
			tempCamera.setStartLiveStream(false);
		}}
		return 0;
	}

	/**
	 * Works like StartPlayBackForNvr but uses 16644 and addresses nvrChannel. Stop, resume, pause
	 * and seek reuse 16644 with codes 1, 8, 0 and 6.
	 */
	public int StartPlayBackForNvrChildSD(String did,long sel, int channel, int nvrChannel) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.start(0, MainCameraFragment.getexistDevice(did).viewAccount,
					 MainCameraFragment.getexistDevice(did).viewPassword);
			tempCamera.sendIOCtrl(0, 511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
			tempCamera.startShow(0, true);
			tempCamera.sendIOCtrl(0, 
					16644, AVIOCTRLDEFs.NvrInfo.playBackNvrChildEventsSD(sel, nvrChannel, 16) );
			tempCamera.setTimeTick(-1);
			tempCamera.setTimeTickinit(false);
			tempCamera.setStartLiveStream(false);
		}}
		return 0;
	}

	/**
	 * Stops with 16644 code 1 and empties the video queue for nvrChannel. Showing is left on.
	 */
	public int StopPlayBackForNvrChildSD(String did,int nvrChannel) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {

			tempCamera.sendIOCtrl(0, 16644, AVIOCTRLDEFs.NvrInfo.playBackNvrChildEventsSD(0L, nvrChannel, 1) );
			tempCamera.clearVideoQueue(nvrChannel);
		}
		}
		return 0;
	}

	public int ResumePlayBackForNvrChildSD(String did,long sel, int channel) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 
					16644, AVIOCTRLDEFs.NvrInfo.playBackNvrChildEventsSD(0L, channel, 8) );
		}
		}
		return 0;
	}

	public int PausePlayBackForNvrChildSD(String did,long sel, int channel) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 
					16644, AVIOCTRLDEFs.NvrInfo.playBackNvrChildEventsSD(0L, channel, 0) );
		}
		}
		return 0;
	}

	/**
	 * Clears the buffer for channel, whereas SeekPlayBackForNvr clears channel 0's buffer.
	 */
	public int SeekPlayBackForNvrChildSD(String did,long sel, long sel1, int channel, int nvrChannel) {
		if(!isNewP2P(did))
		{

		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 
					16644, AVIOCTRLDEFs.NvrInfo.playBackNvrChildEventsSeekSD(sel, channel, 6,nvrChannel) );
			tempCamera.ClearBuf(channel);
			tempCamera.setTimeTick(sel1);
			tempCamera.setStartLiveStream(false);
			
			}	
		}
		return 0;
	}
	
	/**
	 * Builds an 8-byte body with zeros at 0-3 and -1 little-endian at 4-7, which is four 0xFF
	 * bytes.
	 */
	public int setOtherChannelSetting(String did, int timeOutSet) {
			if(!isNewP2P(did))
			{
			Camera tempCamera = getexistCamera(did);
			if (tempCamera != null) 
			{
				byte[] tempByte = new byte[8];
				byte[] tempByte2 = Packet.intToByteArray_Little(-1);
				System.arraycopy(tempByte2, 0, tempByte, 4, 4);
				tempCamera.sendIOCtrl(0, 16450, tempByte);
			}
			}
		return 0;
	}
	/**
	 * Disk info, child record type, time zone and AP account are queried with 4-byte zero bodies
	 * as 16434, 16436, 16430 and 16448.
	 */
	public void getNvrDiskInfo(String mDevUID) {
		if(!isNewP2P(mDevUID))
		{
		Camera tempCamera = getexistCamera(mDevUID);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 16434, new byte[4]);
		}
		}
	}
	public void getNvrChildRecordType(String did) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 16436, new byte[4]);
		}
		}
	}
	public void setNvrChildRecordType(String did,
			int day0Night1, int record0Alarm1) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 16426, AVIOCTRLDEFs.NvrInfo.setNvrChildRecordType(day0Night1, record0Alarm1));
		}
		}
	}
	public void getNvrTimeZone(String did) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 16430,  new byte[4]);
		}
		}
	}
	public void setNvrTimeZone(String did,
			int timeZone, int DST, int stopHour) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 16432, AVIOCTRLDEFs.NvrInfo.setNvrTimeZone(timeZone, DST, stopHour));
		}
		}
	}
	public void getApAccout(String did) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 16448,  new byte[4]);
		}
		}
	}
	/**
	 * AP connection listening starts with 16444 and stops with 16446, both with 4-byte zero
	 * bodies.
	 */
	public void startApConnectionListener(String did) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 16444, new byte[4]);
		}
		}
	}
	public void stopApConnectionListener(String did) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 16446, new byte[4]);
		}
		}
	}
	/**
	 * Builds an 8-byte body with channel in byte 4 and newChannel in byte 5, each cut to its low
	 * byte.
	 */
	public void replaceNvrChildChannel(String did,int channel, int newChannel) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			byte[] tempByte = new byte[8];
			tempByte[4] = (byte) channel;
			tempByte[5] = (byte) newChannel;
			tempCamera.sendIOCtrl(0, 16452, tempByte);
		}
		}
	}
	
	/**
	 * The argument order flips here: setNewPwdForNvr takes the old password first.
	 */
	public int  SetNewPasswordForNvr(String did,String newPasswd,String oldPasswd)
	{
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			tempCamera.sendIOCtrl(0, 16640, AVIOCTRLDEFs.NvrInfo.setNewPwdForNvr(oldPasswd, newPasswd));
		}
		}
		return 0;
	}
	
	/**
	 * Builds a 4-byte body with the fixed short -30584 little-endian in bytes 0-1 and cmd in bytes
	 * 2-3. A cmd above 32767 wraps negative when cast to short.
	 */
	public void  setPTZControl(String did, int cmd, int channel){
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			byte[] data = new byte[4];
			System.arraycopy(
					Packet.shortToByteArray_Little((short) -30584),
					0, data, 0, 2);
			System.arraycopy(Packet.shortToByteArray_Little((short) cmd),
					0, data, 2, 2);
			tempCamera.sendIOCtrl(0, 8674, data);

		}
		}
	}

	public void getNvrChildDeviceConnectionState(String did) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null)
		{
			byte[] temp = new byte[4];
			tempCamera.sendIOCtrl(0, 16648, temp);
		}
		}
	}

	/**
	 * Adding a preset (sub-command 6) and renaming one (5) wrap an SMsgAVIoctrlPrestAddCmd body
	 * with length argument 36. Deleting (0) passes index as a byte. Listing (2) and replacing (7)
	 * send an empty body.
	 */
	public void  addPreset(String did,int type, String presetName,
			int presetId) {
		Log.i("preset", " addPreset -- name = " + presetName + " , position = " + presetId);
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(
					0,
					8496,
					AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(
							6, 36, 0, 1,
							AVIOCTRLDEFs.SMsgAVIoctrlPrestAddCmd.parseContent(presetName.getBytes(), presetId)));
		}
		}
	}

	public void  delPresetOne(String did,int channel,int index) {
		Log.i("preset", " rePreset -- position = " + index);
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera
					.sendIOCtrl(
							0,
							8496,
							AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(
									0, 0, (byte) index, 0,Packet.intToByteArray_Little(0)));

		}
		}
	}

	/**
	 * Sends PTZ type 4097 with command byte 12 and index as the third byte, so an index above 127
	 * wraps.
	 */
	public void  goPreset(String did,int type, int index) {
		Log.i("preset", "goPreset -- index = " + index);
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 12, (byte) 0, (byte) index, (byte) 0, (byte) 0, (byte) 0));
		}
		}
		
	}

	public void  getPresetList(String did,int channel) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera
					.sendIOCtrl(
							0,
							8496,
							AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(
									2, 0, 0, 0, ("").getBytes()));
		}
		}
	}
	
	/**
	 * Sensor presets use 8498, with sub-command 6 to add and 0 to delete. Both carry a
	 * tSENSOR_ADD_PRESET_STRUCT body with length 4.
	 */
	public void sensorAddPreset(String did, int sensorId, int sensorValue, int sensorType, int enable) {
		Log.d(getClass().getSimpleName(), "presetIndex = " + sensorId + " , SensorIndex = " + sensorValue + ", sensorChannel = " + sensorType);
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0,8498, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(
					6, 4, 0, 0, AVIOCTRLDEFs.tSENSOR_ADD_PRESET_STRUCT.parseContent(sensorValue, sensorId, sensorType)));
		}
		}
	}
	
	public void sensorDelPreset(String did, int sensorId, int sensorValue, int sensorType) {
		Log.d(getClass().getSimpleName(), "presetIndex = " + sensorId + " , SensorIndex = " + sensorValue + ", sensorChannel = " + sensorType);

		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0,8498, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(
					0, 4, 0, 0, AVIOCTRLDEFs.tSENSOR_ADD_PRESET_STRUCT.parseContent(sensorValue, sensorId, sensorType)));
		}
		}
		
	}
	
	public void  rePreset(String did,int channel, String pName, int index) {
		Log.i("preset", " rePreset -- name = " + pName + " , position = " + index);
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0,8496, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(
					5, 36, 0, 1, AVIOCTRLDEFs.SMsgAVIoctrlPrestAddCmd.parseContent(pName.getBytes(), index)));
		}
		}
	}

	public void  replacePreset(String did,int channel,
			String pName, int index) {
		Log.i("preset", " replacePreset -- name = "  + pName + " , position = " + index);
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera
					.sendIOCtrl(
							0,
							8496,
							AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(
									7, 0, index,
									1, ("").getBytes()));
		}
		}
	}

	/**
	 * Marks the camera as downloading and sends 8514. It then blocks the caller for one second,
	 * opens channel 4 with 511 and starts the download there. recordType is passed to
	 * setDownLoadfilesize.
	 */
	public void  downLoadEventFile(String did,
			String fileName, int recordType, int flag) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.setIsDownLoading(new String("事件文件.mp4"), true);
			tempCamera.sendIOCtrl(0, 8514, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent(flag, 4, 0, 2));

			// The wait places the 8514 request ahead of the start of channel 4. An interrupt cuts
			// the wait short, and the download still goes ahead.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			tempCamera.setDownLoadfilesize(recordType);

			LogHelper.e("main", " ------------ IOTYPE_USER_IPCAM_START +DownloadActivity ");
			tempCamera.start(4, MainCameraFragment.getexistDevice(did).viewAccount,
					 MainCameraFragment.getexistDevice(did).viewPassword);
			tempCamera.sendIOCtrl(4, 511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
			LogHelper.e("main", " ------------ IOTYPE_USER_IPCAM_START  1");

			tempCamera.startDownLoad(4, true);
		}
		}
	}

	/**
	 * Sends the same index/value body as setNoteInfo, as 8692 on stream 0.
	 */
	public void setNoteInfoForNvr(String did, int index, int value, int channel) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		byte[] data = new byte[4];
		data[0] = (byte) index;
		data[1] = (byte) value;
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 8692, data);
		}
		}
	}

	public void getAllNoteInfoForNvr(String did, int channel) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 8694, " ".getBytes());
		}
		}
	}

	/**
	 * Differs from getAllNoteInfoForNvr only in its IO type, 8696.
	 */
	public void getAllNoteInfoForNvrNew(String did, int channel) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 8696, " ".getBytes());
		}
		}
	}

	/**
	 * This request and both bitmap getters below skip the isNewP2P check. They go out as soon as
	 * the camera is listed.
	 */
	public void userIPCRecordBitmap(String did, int channel, int startTime, int endTime) {
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 10259, AVIOCTRLDEFs.UBIA_IO_RecordBitmapReqRsp.parseContent(channel, startTime, endTime));
		}
	}

	public void getUserNVR_IPCRecordBitmap(String did, int type, int channel, int startTime, int endTime) {
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			LogHelper.d(String.format(" NVRcmd.starttime[%d]  NVRcmd.endtime[%d] channel[%d]", startTime, endTime, channel));
			tempCamera.sendIOCtrl(0, 10259, AVIOCTRLDEFs.UBIA_IO_RecordBitmapReqRsp.parseContent(channel, startTime, endTime));
		}
	}

	/**
	 * Sends two 16656 requests back to back for the same channel and time range: the alarm bitmap
	 * first, then the all-day one.
	 */
	public void getUserNVR_NVRRecordBitmap(String did, int type, int channel, int startTime, int endTime) {
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			LogHelper.d(String.format(" NVRcmd.starttime[%d]  NVRcmd.endtime[%d] channel[%d]", startTime, endTime, channel));
			tempCamera.sendIOCtrl(0, 16656, AVIOCTRLDEFs.UBIA_NVR_IO_RecordBitmapReqRsp.parseAlarmContent(channel, startTime, endTime));
			tempCamera.sendIOCtrl(0, 16656, AVIOCTRLDEFs.UBIA_NVR_IO_RecordBitmapReqRsp.parseAllDayContent(channel, startTime, endTime));
		}
	}

	/**
	 * Installs the buffer callback only on cameras that are listed now.
	 */
	public void setShouldClearBufferBack(ShouldClearBuffer buffer) {
		for (MyCamera tempCamera : CameraList) {
			tempCamera.setmShouldClearBuffer(buffer);
		}
	}

	/**
	 * Sends only the low byte of optionIndex, so 300 is sent as 44, but stores the full value with
	 * setbOptionIdex. The bitmap pause and resume calls read it back and cast it to byte, so a
	 * seek must come first. The time tick is set to time.
	 */
	public int SeekSDBitMapPlayBack(String did, int channel, int nvrChannel, long time, long timetick, int optionIndex, int recordType) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 16652, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parsebitmapContent((int) time, nvrChannel, 6, (byte) (optionIndex & 0xff), (byte) recordType));
			tempCamera.ClearBuf(0);
			tempCamera.setbOptionIdex(optionIndex);
			tempCamera.setTimeTick(time);
			tempCamera.setTimeTickinit(false);
			tempCamera.setStartLiveStream(false);
		}
		}
		return 0;
	}

	/**
	 * Works like the SD seek but sends 16658 built by parseNvrContent.
	 */
	public int SeekNVRBitMapPlayBack(String did, int channel, int nvrChannel, long time, long timetick, int optionIndex, byte recordType) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 16658, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseNvrContent((int) time, nvrChannel, 6, (byte) (optionIndex & 0xff)));
			tempCamera.ClearBuf(0);
			tempCamera.setbOptionIdex(optionIndex);
			tempCamera.setTimeTick(time);
			tempCamera.setTimeTickinit(false);
			tempCamera.setStartLiveStream(false);
		}
		}
		return 0;
	}

	/**
	 * Pause (code 0) and resume (code 8) reuse the option index saved by the last seek. The NVR
	 * pair below does the same on 16658.
	 */
	public int PauseBitMapPlayPlayBack(String did, int nvrChannel, byte recordType) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 16652, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parsebitmapContent(0, nvrChannel, 0, (byte) tempCamera.getbOptionIdex(), recordType));
		}
		}
		return 0;
	}

	public int PauseBitMapResumePlayBack(String did, int nvrChannel, byte recordType) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 16652, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parsebitmapContent(0, nvrChannel, 8, (byte) tempCamera.getbOptionIdex(), recordType));
		}
		}
		return 0;
	}

	public int PauseNVRBitMapPlayPlayBack(String did, int nvrChannel) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 16658, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseNvrContent(0, nvrChannel, 0, (byte) tempCamera.getbOptionIdex()));
		}
		}
		return 0;
	}

	public int PauseNVRBitMapResumePlayBack(String did, int nvrChannel) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 16658, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseNvrContent(0, nvrChannel, 8, (byte) tempCamera.getbOptionIdex()));
		}
		}
		return 0;
	}

	public void addPresetGuards(String did, String name, int presetIndex, int guardTime, int enable, int channel) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 8496, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(8, 36, 0, 1,
					AVIOCTRLDEFs.SMsgAVIoctrlPrestAddCmd.editGuardsPreset("NVR - addGuardsPreset", presetIndex, guardTime, enable, name)));
		}
		}
	}

	public void rePresetGuards(String did, int channel, String name, int presetIndex, int guardTime, int enable) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 8496, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(9, 36, 0, 1,
					AVIOCTRLDEFs.SMsgAVIoctrlPrestAddCmd.editGuardsPreset("NVR - editGuardsPreset", presetIndex, guardTime, enable, name)));
		}
		}
	}

	public void getPresetGuards(String did, int channel) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 8496, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(10, 0, 0, 1, "".getBytes()));
		}
		}
	}

	/**
	 * Sends the capture request 16663 first. If the camera is not showing, it also sends 511 for
	 * channel and sets the showing flag itself. In every case it then starts showing on channel 0.
	 */
	public void getCurrentImage(String did, int channel, int quality) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 16663, AVIOCTRLDEFs.tP2P_CAPTURE_LIVE_VIDEO_REQ.getData((byte) channel, quality));
			if (!tempCamera.isShowing()) {
				tempCamera.sendIOCtrl(0, 511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(channel));
				tempCamera.setShowing(true);
			}
			tempCamera.startShow(0, true);
		}
		}
	}

	/**
	 * Puts enable in byte 0 of a 4-byte body sent as 10272.
	 */
	public int SetbAlarmSoundSwitchParam(String did, int enable) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			byte[] data = new byte[4];
			data[0] = (byte) enable;
			tempCamera.sendIOCtrl(0, 10272, data);
		}
		}
		return 0;
	}

	/**
	 * The sensor-alarm struct carries 16665 as its own sub-command, with a 20-byte log request
	 * body. logType is narrowed to short.
	 */
	public void getTELRAVIOLog(String did, int logType, int startTime, int endTime, int count) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 16665, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(16665, 20, 0, 1,
					AVIOCTRLDEFs.SMsgAVIoctrlTelravioLogReq.parseContent((short) logType, startTime, endTime, count)));
		}
		}
	}

	/**
	 * Music requests repeat their IO type as the first 4 little-endian bytes of the body. Here the
	 * body holds only that.
	 */
	public void getMusicCategoryList(String did) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 16664, Packet.intToByteArray_Little(16664));
		}
		}
	}

	/**
	 * Builds a 12-byte body: type 16666, categoryId and pageIndex, each little-endian.
	 */
	public void getMusicTag(String did, int categoryId, int pageIndex) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			byte[] data = new byte[12];
			byte[] cmdBytes = Packet.intToByteArray_Little(16666);
			byte[] categoryBytes = Packet.intToByteArray_Little(categoryId);
			byte[] pageBytes = Packet.intToByteArray_Little(pageIndex);
			System.arraycopy(cmdBytes, 0, data, 0, 4);
			System.arraycopy(categoryBytes, 0, data, 4, 4);
			System.arraycopy(pageBytes, 0, data, 8, 4);
			tempCamera.sendIOCtrl(0, 16666, data);
		}
		}
	}

	/**
	 * Builds an 84-byte body: the type at 0, categoryId at 4, and tagName in a 64-byte slot at 8,
	 * cut to 64 bytes so a full slot has no trailing zero. startIndex sits at 72, count at 76 and
	 * order at 80.
	 */
	public void getMusicAlbumList(String did, int categoryId, String tagName, int startIndex, int count, int order) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			byte[] data = new byte[84];
			byte[] cmdBytes = Packet.intToByteArray_Little(16668);
			byte[] categoryBytes = Packet.intToByteArray_Little(categoryId);
			byte[] tagBytes = tagName.getBytes();
			byte[] startBytes = Packet.intToByteArray_Little(startIndex);
			byte[] countBytes = Packet.intToByteArray_Little(count);
			byte[] orderBytes = Packet.intToByteArray_Little(order);
			System.arraycopy(cmdBytes, 0, data, 0, 4);
			System.arraycopy(categoryBytes, 0, data, 4, 4);
			if (tagBytes.length <= 64) {
				System.arraycopy(tagBytes, 0, data, 8, tagBytes.length);
			} else {
				System.arraycopy(tagBytes, 0, data, 8, 64);
			}
			System.arraycopy(startBytes, 0, data, 72, 4);
			System.arraycopy(countBytes, 0, data, 76, 4);
			System.arraycopy(orderBytes, 0, data, 80, 4);
			tempCamera.sendIOCtrl(0, 16668, data);
		}
		}
	}

	/**
	 * Builds a 20-byte body of five little-endian ints: type 16670, albumId, startIndex, count and
	 * order.
	 */
	public void getAlbumVoiceFileList(String did, int albumId, int startIndex, int count, int order) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			byte[] data = new byte[20];
			byte[] cmdBytes = Packet.intToByteArray_Little(16670);
			byte[] albumBytes = Packet.intToByteArray_Little(albumId);
			byte[] startBytes = Packet.intToByteArray_Little(startIndex);
			byte[] countBytes = Packet.intToByteArray_Little(count);
			byte[] orderBytes = Packet.intToByteArray_Little(order);
			System.arraycopy(cmdBytes, 0, data, 0, 4);
			System.arraycopy(albumBytes, 0, data, 4, 4);
			System.arraycopy(startBytes, 0, data, 8, 4);
			System.arraycopy(countBytes, 0, data, 12, 4);
			System.arraycopy(orderBytes, 0, data, 16, 4);
			tempCamera.sendIOCtrl(0, 16670, data);
		}
		}
	}

	/**
	 * Builds a body of 4 + 4n bytes: the type, then each id little-endian. Three ids give 16
	 * bytes, and an empty list sends just the type. A null element throws on intValue.
	 */
	public void getMusicList(String did, List<Integer> list) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			byte[] data = new byte[list.size() * 4 + 4];
			System.arraycopy(Packet.intToByteArray_Little(16672), 0, data, 0, 4);
			for (int i = 0; i < list.size(); i++) {
				System.arraycopy(Packet.intToByteArray_Little(list.get(i).intValue()), 0, data, i * 4 + 4, 4);
			}
			tempCamera.sendIOCtrl(0, 16672, data);
		}
		}
	}

	/**
	 * Builds a 148-byte body: type 16688 at 0, type at 4, startIndex at 12, count at 16, and
	 * keyword at 20, cut to 128 bytes.
	 */
	public void getSongList(String did, int type, int startIndex, int count, String keyword) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			byte[] data = new byte[148];
			System.arraycopy(Packet.intToByteArray_Little(16688), 0, data, 0, 4);
			byte[] typeBytes = Packet.intToByteArray_Little(type);
			System.arraycopy(typeBytes, 0, data, 4, 4);
			Packet.intToByteArray_Little(3);
			System.arraycopy(typeBytes, 0, data, 8, 4);
			System.arraycopy(Packet.intToByteArray_Little(startIndex), 0, data, 12, 4);
			System.arraycopy(Packet.intToByteArray_Little(count), 0, data, 16, 4);
			byte[] keywordBytes = keyword.getBytes();
			if (keywordBytes.length >= 128) {
				System.arraycopy(keywordBytes, 0, data, 20, 128);
			} else {
				System.arraycopy(keywordBytes, 0, data, 20, keywordBytes.length);
			}
			tempCamera.sendIOCtrl(0, 16688, data);
		}
		}
	}

	/**
	 * Asks for play status with an empty body. 16694 with a status and 16692 with a time change
	 * it.
	 */
	public void getCurrentMusicPlayStatus(String did) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 16690, "".getBytes());
		}
		}
	}

	public void controlMusicPlayStatus(String did, int status) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			byte[] data = new byte[8];
			System.arraycopy(Packet.intToByteArray_Little(16694), 0, data, 0, 4);
			System.arraycopy(Packet.intToByteArray_Little(status), 0, data, 4, 4);
			tempCamera.sendIOCtrl(0, 16694, data);
		}
		}
	}

	public void controlMusicPlayStatusWithTime(String did, int time) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			byte[] data = new byte[8];
			System.arraycopy(Packet.intToByteArray_Little(16692), 0, data, 0, 4);
			System.arraycopy(Packet.intToByteArray_Little(time), 0, data, 4, 4);
			tempCamera.sendIOCtrl(0, 16692, data);
		}
		}
	}

	public void controlSOSsend(String did) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 16748, " ".getBytes());
		}
		}
	}

	/**
	 * Sends sub-command 1040 with an empty body inside the 16665 struct.
	 */
	public int SetTELRAVIOAlarmSOSModeParam(String did) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			tempCamera.sendIOCtrl(0, 16665, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(1040, 0, 0, 0, "".getBytes()));
		}
		}
		return 0;
	}

	/**
	 * Builds a 260-byte body with 10506 at 0 and the token at 4, cut to 256 bytes. A token of 256
	 * bytes or more fills the slot with no trailing zero.
	 */
	public void configGooglePush(String did, String token) {
		if(!isNewP2P(did))
		{
		Camera tempCamera = getexistCamera(did);
		if (tempCamera != null) {
			byte[] data = new byte[260];
			byte[] cmdBytes = Packet.intToByteArray_Little(10506);
			byte[] tokenBytes = token.getBytes();
			System.arraycopy(cmdBytes, 0, data, 0, 4);
			if (tokenBytes.length < 256) {
				System.arraycopy(tokenBytes, 0, data, 4, tokenBytes.length);
			} else {
				System.arraycopy(tokenBytes, 0, data, 4, 256);
			}
			tempCamera.sendIOCtrl(0, 10506, data);
		}
		}
	}
	
	public  int  PPPPInitial(String did ) {
		return 0;
	}
	
	public  int  PPPPGetCGI(String did ,int i) {
		return 0;
	}
	
	public  int  PPPPUserSetting(String did ,String usern,String passsetting,String accuser,String username,String Password,String smpt) {
		return 0;
	}
	
	public  int  PPPPPTZControl(String did ,int operation) {
		return 0;
	}
	
	public  int  PPPPNetworkSetting(String did ,String obtain_mode,String dns_server,String datatime_server,String wifi_ssid,String wifi_password,int port_mode,int http_port ,int party_port) {
		return 0;
	}
	
	public  int  PPPPPTZSetting(String did ,int ptt,int ferquent,int speed,int enable_motion,int enable_sound,int enable_input,int enable_alarm,int enable_preset_command,int enable_tour) {
		return 0;
	}
	
	public  int  PPPPAlarmSetting(String did ,int schedule_sun0,int schedule_mon1,int schedule_tue2,int schedule_wed3,int schedule_thu4,int schedule_fri5,int schedule_sat6,int schedule_mail7,int schedule_sdcard8,int sensitivity9,int schedule_sun_period10,int schedule_mon_period11,int schedule_tue_period12,int schedule_wed_period13,int schedule_thu_period14,int schedule_fri_period15,int schedule_sat_period16,int alarmouttime17,int emailinterval18,int recordlength19,int ioinlevel20,int mdenable21,
			int ptzenable22,int mdbuf23,int sensitivity24,int iolinkage25,int iolevel26,int ftpuploadinterval27,int presetsit28,int presetsituation29,int snapshotinterval30,int mail31, int httppushmsg32, int schedule_enable33)
		{
		return 0;
		}

		public  int  PPPPFtpSetting(String did ,String svr,String account,String password,String f1,int mode,int port,int f2) {
			return 0;
		}

		public  int  PPPPMailSetting(String did ,String svr,int port,String sender,String f1,int need,String rec1,String f3,String rec2,String f4,String rec3) {
			return 0;
		}

		public  int  PPPPWifiSetting(String did ,int enable,String strEssid,int channel,int mode,int encrypt,int auth,int keyformat,int defkey,String strkey1,String key2,String key3,String key4,int active,int TransferMode,int quality,int Authtype,String f5) {
			return 0;
		}
		
		public  int  PPPPSDRecordSetting(String did ,int iPreRecord,int iLenRecord,int schedule_sun0,int schedule_sun1,int schedule_sun_period2,int schedule_mon0,int schedule_mon1,
			int schedule_mon_period2,int schedule_tue0,int schedule_tue1,int schedule_tue_period2,int schedule_wed0,int schedule_wed1,int schedule_wed_period2,
			int schedule_thu0,int schedule_thu1,int schedule_thu_period2,int schedule_fri0,int schedule_fri1,int schedule_fri_period2,int schedule_sat,
			int schedule_sat1,int schedule_sat_period2,int snapshotinterval,int schedule_enable,int nSDFlag) {
			return 0;
		}

		public  int  PPPPSetCallbackContext(Context context)
		{
		return 0;
		}

		public int PPPPRebootDevice(String uid) {
			return 0;
		}

		public int PPPPRestorFactory(String uid) {
			return 0;
		}
}
