package com.velbevo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.elneren.echo.CustomBufferData;
import com.elneren.echo.CustomBufferHead;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.VideoInfo;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.adapter.CameraGridViewAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.HorizontalListViewAdapter;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.PresetControlPanelDialog;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, CallbackTimeSecListener, PTZCtlView.TouchMoveListener,
        PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemLongClickListener,
        ViewPager.OnPageChangeListener {
    private String mDevUID;
    private GestureDetector mGestureDetector;
    private DeviceInfo mDevice;
    private ImageView live_loudspeaker_iv;
    private ImageView live_btn_cctv_phonetics_iv;

    private ImageView pane_viedo_playback_iv;
    private ImageView pane_viedo_playback_iv2;
    private ImageView live_video_iv;

    private boolean isPIR;
    int alarmmode;
    int videoflips;
    int envmode;
    int motionsensitivity;
    int recordmode;
    int audioCodec;

    int sdtotal;
    int sdfree;

    private boolean isDST;
    private boolean isH265;

    Boolean isSaveToSystem;
    
    public int spvalue;
    public int micvalue;

    private boolean IsmVoiceComeFromDev;
    private boolean IsmVoiceGotoDev;

    private boolean isLiving;
    private boolean bAlarmSoundSwitch;
    private byte bPlayType;
    HorizontalListViewAdapter devicelistViewAdapter;
    
    SurfaceDecoder SDecoder;
    private int streamType;
    private boolean isOSD;
    private boolean isGetSuccess;
    boolean isSendvoice;
    private Handler mHandler;
    private Handler handler;

    RecordHelperMp4v2 recodeHelper;
    boolean StartisIFrame;

    private AudioEncoder audioEncoder;
    private boolean isHorizontal;

    private CameraGridViewAdapter cameraAdapter;
    
    // 对讲gif
    ImageView talk_gif_iv;
 
    private AudioPlayerOrRecorder audioPlayer;
    private CustomBuffer AudioBuffer;
    
  //摄像机预置点设置功能用到的对象
    PresetControlPanelDialog mPresetControlDialog;
    private boolean isThisGetList;
    private Handler presetHandle;
    private boolean isGetPresetListSuccess;
    
    
    /**
     * Runs the talk button's touches through the gesture detector. While timeline playback is
     * active, touches are consumed and a notice is shown instead.
     */
    private void setlive_btn_cctv_phonetics_iv_Speaking() {
        if (live_btn_cctv_phonetics_iv == null)
            return;
        live_btn_cctv_phonetics_iv.setLongClickable(true);

        live_btn_cctv_phonetics_iv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                if (camera!=null&&!camera.isStartLiveStream()&&StartisIFrame)
                {
                    showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                    return true;
                }
                return mGestureDetector.onTouchEvent(event);
            }
        });

    }

  

    /**
     * Relays a device notification to the UI handler as a Message whose what is the notification
     * type and whose data holds "param". The grid and horizontal device lists are refreshed first
     * for every device, before the running-screen and UID filters apply.
     */
    @Override
    public void callBackMessageNotify(final String did, final int msgType, final int param) {

        LogHelper.v("test", "return   liveview  callBackMessageNotify  msgType＝" + msgType + "   param＝" + param + "  did:" + did);


        if(UIFuntionUtil.showGridViewCamera()){
            // Adapter refreshes must run on the UI thread, because this callback can arrive on a
            // non-UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(UIFuntionUtil.showHorDevicelist()){
                        if(devicelistViewAdapter!=null){
                            devicelistViewAdapter.notifyDataSetChanged();
                        }

                    }

                    if(UIFuntionUtil.showGridViewCamera()){
                        if(cameraAdapter!=null){
                            cameraAdapter.notifyDataSetChanged();
                        }
                    }

                }
            });
        }




        // Skips the notification when this activity is not the one recorded as running, so a
        // screen in the background does not act on live events.
        if (false == MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
            LogHelper.v("test", "return   liveview  callBackMessageNotify  msgType＝" + msgType + "   param＝" + param + "  did:" + did);

            return;
        }
        // Callbacks for other devices are dropped here, so the shared handler only ever receives
        // messages for the camera this screen shows.
        if (!did.equalsIgnoreCase(mDevUID)) {
            LogHelper.v("test", "return   liveview  callBackMessageNotify  msgType＝" + msgType + "   param＝" + param + "  did:" + did);

            return;
        }
        if (did == null || !did.equalsIgnoreCase(mDevUID))
            return;
        LogHelper.v("test", "liveview  callBackMessageNotify  msgType＝" + msgType + "   param＝" + param + "  did:" + did);
        Bundle bd = new Bundle();
        bd.putInt("param", param);
        Message msg = new Message();
        msg.what = msgType;
        msg.setData(bd);

        handler.sendMessage(msg);
    }

    /**
     * Wraps each decoded audio frame with its length, timestamp and codec id and queues it for the
     * echo player.
     */
    @Override
    public void callBackAudioData(byte[] pcm, int size, int codeID, long timestamp) {

    
        if (false == MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
            return;
        }
        // While a video is being recorded and device audio is not on, incoming audio is not
        // buffered, so the recorder's audio path is not fed twice.
        if (recodeHelper.isSavingVideo()&&!IsmVoiceComeFromDev) {      
            return;
        }
        // Audio is queued only while the player is playing; frames that arrive before playback
        // starts or after it stops are discarded rather than buffered.
        if(AudioBuffer!=null&& audioPlayer!=null&&audioPlayer.isAudioPlaying()){
	        CustomBufferHead head=new CustomBufferHead();
	        CustomBufferData data=new CustomBufferData();
	        head.length=size;
	        head.time=timestamp;
	        head.codeID=codeID;
	        head.startcode=16711935;
	        data.head=head;
	        data.data=pcm;       
	        AudioBuffer.addData(data);
        }
    }
    
    @Override
    public void callBackSetSystemParamsResult(String did, int paramType, int result) {


        if (false == MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
            return;
        }
        if (did.equalsIgnoreCase(mDevUID))
            if (did.equalsIgnoreCase(mDevUID)) {
                Bundle bd = new Bundle();
                bd.putInt("Result", result);
                Message msg = new Message();
                msg.what = paramType;
                msg.setData(bd);

                handler.sendMessage(msg);
            }
    }

    @Override
    public void callBackGetSystemParamsResult(String did, int paramType, int result) {

        if (false == MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
            return;
        }
        if (did.equalsIgnoreCase(mDevUID)) {
            LogHelper.i("IOTCamera", "xiao callBackGetSystemParamsResult did =" + did + "  mDevUID =" + mDevUID + "   paramType =" + paramType + "   result =" + result);
            if (did.equalsIgnoreCase(mDevUID)) {
                Bundle bd = new Bundle();
                bd.putInt("Result", result);
                Message msg = new Message();
                msg.what = paramType;
                msg.setData(bd);

                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Copies the camera's advanced settings into the device object and this screen's fields, then
     * notifies the handler. It does nothing unless the reported device is the one loaded on this
     * screen. intCap must hold at least 108 entries, because indices up to 107 are read.
     */
    @Override
    public void callBackCameraAdvanceInfo(final String devId, String nvrDevId,
                                          String hardVersion, int result, int stream, int sdtotal,
                                          int sdfree, int sdstatus, int height, int videoflips, int envmode, int motionsensitivity,
                                          int alarmmode, int recordmode, int audioCodec,
                                          int alarmstatus, int resType,final  int speakvalue,int micvalue,int alarmtime,int OneNVR, int pbLight, int memStick,int otherStreamCnt,int settingValue11,int osdStatus,int settingValue13,int settingValue14,int longcapability,byte[] intCap,String lampRedLed,String lampGreenLed,String lampCommon,String lampEx,String ptzExtend,final int floodlightValue) {

        if (false == MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
            return;
        }
        if (mDevice != null && mDevice.UID.equals(devId)) {
        mDevice.setSettingParam(nvrDevId, hardVersion, result, sdtotal, sdfree, sdstatus, height, videoflips, envmode, motionsensitivity, alarmmode, recordmode, audioCodec, alarmstatus, resType, speakvalue, micvalue, alarmtime, OneNVR, pbLight, memStick, otherStreamCnt, settingValue11, osdStatus, settingValue13, settingValue14, longcapability, intCap, lampRedLed, lampGreenLed, lampCommon, lampEx, ptzExtend, floodlightValue,
                (intCap[75] >>> 1) & 0x01);
        mDevice.SetCapability(longcapability, intCap[105]);
        mDevice.SetCapability106(intCap[106]);
        mDevice.SetCapability107(intCap[107]);
        mDevice.setbP2pVersion(intCap[79]);
        mDevice.SetCapability75(intCap[75]);
        mDevice.setFgSupportMusicXMLY(((intCap[106] >>> 5) & 0x01));
        isPIR = (alarmstatus == 1 ? true : false);
        // Bit 0 of byte 75 is the alarm sound switch. For example, 6 gives false and 7 gives true.
        bAlarmSoundSwitch = ((intCap[75]&0x01)==1?true:false);
        // Devices whose P2P version is below 3 are forced to play type 0.
        if(mDevice.getP2pVersion()<3){
            bPlayType = 0;
        }
        DatabaseManager.getInstance().upDateCameraCapabilityInfo(mDevUID, longcapability, intCap[106]);

        this.isOSD = (osdStatus==1?true:false);
        this.videoflips = videoflips;
        this.envmode = envmode;
        this.motionsensitivity = motionsensitivity;
        this.alarmmode = alarmmode;
        this.recordmode = recordmode;
        this.audioCodec=audioCodec;

        this.sdtotal = sdtotal;
        this.sdfree = sdfree;

        isDST  = ((intCap[75] >>> 1) & 0x01)==1?true:false;

        this.spvalue=speakvalue;
        this.micvalue=micvalue;

        // Message 961 is sent before the fields below are fully set, so its handler reads
        // audioCodec from the camera object and not from isGetSuccess.
        handler.sendEmptyMessage(961);

            // Stores the codec on the shared device list entry as well, so other screens see the
            // same value.
            MainCameraFragment.getexistDevice(devId).setAudioCodec(audioCodec);

            if(audioEncoder!=null) {
                audioEncoder.setAudioCodec(mDevice, audioCodec);
            }

        LogHelper.v("test", "callBackCameraAdvanceInfo audioCodec=" + audioCodec);
        isGetSuccess=true;
        // Always true at this point, because devId was already matched against mDevice.UID.
        // Message 4692 carries resType as "Result".
        if (devId.equalsIgnoreCase(mDevUID)) {
            Bundle bd = new Bundle();
            bd.putInt("Result", resType);
            Message msg = new Message();
            msg.what = 4692;
            msg.setData(bd);
            handler.sendMessage(msg);
        }
        }
    }
    
    /**
     * Sends microphone PCM to the device while talk-to-device is on, then updates the level icons.
     * Empty buffers are ignored.
     */
    @Override
    public void AudioRecordData(byte[] pcm, int size, int codeID,final int volume,int flag) {
        if(IsmVoiceGotoDev&&size>0){
            // On these builds, audio is not sent while the isSendvoice flag is set.
            if(UIFuntionUtil.isKeeperplus()&&isSendvoice){
                return;
            }
            CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(this.mDevUID, pcm, size, codeID);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Maps the volume to levels 1 to 6 with thresholds above 50, 60, 70, 80 and
                    // 90. For example, 75 gives 4. The level is added to a base of 120 in
                    // landscape, 110 in portrait and 100 for the talk animation.
                    int voicenum=1;

                    if(volume>50){
                        voicenum=2;
                    }
                    if(volume>60){
                        voicenum=3;
                    }
                    if(volume>70){
                        voicenum=4;
                    }
                    if(volume>80){
                        voicenum=5;
                        }
                    if(volume>90){
                        voicenum=6;
                    }
                    if(isHorizontal){
                    if(live_loudspeaker_iv!=null)
                        live_loudspeaker_iv.setBackgroundResource(AddDeviceDrawableHelper.getBattery_imgWithLock(120+voicenum));}
                    else{
                        if(live_loudspeaker_iv!=null)
                            live_loudspeaker_iv.setBackgroundResource(AddDeviceDrawableHelper.getBattery_imgWithLock(110+voicenum));
                    }
                    if(talk_gif_iv!=null){
                    talk_gif_iv.setImageResource(AddDeviceDrawableHelper.getBattery_imgWithLock(100+voicenum));	
                    }
                }
            });
        }
    }
    /**
     * Stops an active recording without touching the recording UI, for use when the screen is
     * being left. Errors are only logged, so a failed save never propagates.
     */
    private void saveVideoByException() {
        try {
            if(recodeHelper.isSavingVideo()){
                stopRecode(streamType,true);
                if(isSaveToSystem){
                    showToast(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC);
                }
                else{
                    showToast(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC);
                }

            }



        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Toggles recording. Starting shows the recording label and switches the buttons to their
     * pressed images; stopping saves the file, shows where it went and restores the images.
     */
    private void saveVideo() {

        try {
            if(!recodeHelper.isSavingVideo()){
                startRecode(streamType,true);

                TextView textView=(TextView)findViewById(R.id.text_recording);
                textView.setVisibility(View.VISIBLE);


                if(!isHorizontal){

                    	if(pane_viedo_playback_iv!=null)
                            pane_viedo_playback_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_camera_press);
                    	if(pane_viedo_playback_iv2!=null)
                            pane_viedo_playback_iv2.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);

                }
                else{
                    if(live_video_iv!=null)
                        live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
                    	
                }

            }
            else{
                stopRecode(streamType,true);
                if(isSaveToSystem){
                    showToast(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC);
                }
                else{
                    showToast(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC);
                }
                TextView textView=(TextView)findViewById(R.id.text_recording);
                textView.setVisibility(View.GONE);
                if(!isHorizontal){

                	if(pane_viedo_playback_iv!=null)
		                pane_viedo_playback_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_camera);
                    	if(pane_viedo_playback_iv2!=null)
		                pane_viedo_playback_iv2.setBackgroundResource(R.drawable.image_findmycamera_live_video);
                }
                else{
                    if(live_video_iv!=null)
                        live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video);
                }
            }}
        catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * The file name uses underscores in place of colons, so it is valid as a file name. For
     * example: 2024-01-31_09_05_07.
     */
    private String getDateTime() {

        Date dt = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd_HH_mm_ss");

        String strDate = sdf.format(dt);

        LogHelper.d("tag", "record strDate:" + strDate);

        return strDate;
    }


    /**
     * Starts an MP4 recording in the device's own folder, or in the shared DCIM folder when saving
     * to the system gallery. This has no effect when no recorder exists or a recording is already
     * running.
     */
    public void startRecode(int streamType,boolean isStartVoice){

        String recodeDirectory=MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL+mDevUID+"/";
        if(isSaveToSystem){
            recodeDirectory=MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL;
        }

        if(recodeHelper != null) {
            if(!recodeHelper.isSavingVideo()){
                File dir = new File(recodeDirectory);
                if(!dir.exists()){
                    dir.mkdirs();
                }



                    LogHelper.i("Thread", "=== recodeHelper StartRecode;===");

                if(!recodeHelper.isSavingVideo()) {
                    // Device audio is turned on for the recording if it is not already playing.
                    // stopRecode always turns it off again.
                    if(!IsmVoiceComeFromDev ) {
                        StartAudio();
                    }
                    String videoName = getDateTime();
                    VideoInfo mvideoinfo =new VideoInfo();
                  	if(isLiving)
                  	{
                  		// A stored frame rate from 1 to 30 is kept. Any other value is replaced by
                  		// 12 fps for stream 2 or 15 fps otherwise, and the replacement is written
                  		// back to the device.
                  		if(mDevice.bFramesradio>0&&mDevice.bFramesradio<=30)
                  		{
                  			mvideoinfo.fps = mDevice.bFramesradio;
                  		}
                  		else
                  		{
                  			// the frame-rate fallback follows the current live stream
                  			if(this.streamType==2)
                                mDevice.bFramesradio=12;
                  			else 
                  			    mDevice.bFramesradio=15;
                  			mvideoinfo.fps = mDevice.bFramesradio;
                  		}
                  	}
                  	else
                  	{
                  		if(mDevice.bFramesradio>0&&mDevice.bFramesradio<=30)
                  		{
                  			mvideoinfo.fps = mDevice.bFramesradio;
                  		}
                  		else
                  		{
                  			 // Outside live view, the fallback depends on 1080p support: 12 fps
                  			 // when it is supported, 15 fps otherwise.
                  			 if(mDevice.getFgSupport1080p()==1)
                                 mDevice.bFramesradio=12;
                  			 else
                  				 mDevice.bFramesradio=15;
                  			mvideoinfo.fps = mDevice.bFramesradio;
                  		}
                  		
                  	}
                  	if(isH265){
                        mvideoinfo.isH265=1;
                    }else{
                        mvideoinfo.isH265=0;
                    }

                    
                    // Stream 1 is recorded as 640x360 and stream 2 as 1920x1080. Stream 0 is
                    // 1280x720, or 1920x1080 when the device supports 1080p. Any other type leaves
                    // the VideoInfo default size.
                    if(streamType==1){
                        mvideoinfo.videoWidth=640;
                        mvideoinfo.videoHeight=360;
                    }
                    else if(streamType==0){
                        mvideoinfo.videoWidth=1280;
                        mvideoinfo.videoHeight=720;
                        if(mDevice.getFgSupport1080p()==1){
                        	mvideoinfo.videoWidth=1920;
                            mvideoinfo.videoHeight=1080;
                        }
                    }
                    else if(streamType==2){
                        mvideoinfo.videoWidth=1920;
                        mvideoinfo.videoHeight=1080;
                    }



                    // Registers the recorder with the channel manager before recording starts, so
                    // incoming frames are routed to it.
                    CPPPPIPCChannelManagement.getInstance().setRecodeHelper(mDevUID,recodeHelper);

                    // Both I-frame flags are cleared so the recorder waits for a fresh key frame
                    // before writing video.
                    StartisIFrame=false;
                    mDevice.isHaveIframe = false;
                    recodeHelper.startRecord(dir.getAbsolutePath()+"/"+videoName+".mp4",mvideoinfo,SDecoder);
                  	LogHelper.e("Thread", isLiving+":isLiving === recodeHelper  mvideoinfo.fps:" + mvideoinfo.fps+"  streamType:"+this.streamType+"   mDevice.bFramesradio:"+mDevice.bFramesradio);
                }

            }

        }
        StartisIFrame=false;


    }



    /**
     * The recorder gets this activity as its context before stopping, and device audio is stopped
     * every time, whether or not it was started for the recording.
     */
    public void stopRecode(int streamType,boolean isStartVoice){
        StartisIFrame=false;
        recodeHelper.setContext(this);
        recodeHelper.stopRecord();

        StopAudio();

    }

    @Override
    public void callBackGetWIFIList(String devId, byte[] data, int count) {

        if (false == MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())
                ) {
            return;
        }
        // An empty WiFi list is not forwarded.
        if(devId!=null&&devId.equalsIgnoreCase(mDevUID)){
            if(data.length>0){
                Bundle bd = new Bundle();

                bd.putByteArray("data", data);

                Message msg = new Message();
                msg.what = 833;
                msg.setData(bd);
                handler.sendMessage(msg);
            }
        }

    }

    /**
     * Forwards record search results to mHandler as message 793. The bundle keys do not match the
     * parameter names: flag is stored as "filesize", endflag as "length", size as "count" and
     * channel as "end". These pairings must stay as they are for the reader of 793.
     */
    @Override
    public void callBackRecordFileSearchResult(String nDevID,byte[] data,final  int size,final long recordTime,final  int endtime,final  int flag,final int endflag,final int channel) {

        Bundle bd = new Bundle();
        bd.putByteArray("data",data);
        bd.putInt("datein_sec", (int) recordTime);
        bd.putInt("event",endtime);
        bd.putInt("filesize", flag);
        bd.putInt("length", endflag);
        bd.putInt("count", size);
        bd.putInt("end", channel);

        Message msg = new Message();
        msg.what = 793;
        msg.setData(bd);
        mHandler.sendMessage(msg);
    }

    @Override
    public void callBack_PlayBackControlResult(String nDevID,int resultType , int result) {
        Bundle bd = new Bundle();
        bd.putInt("paramType", resultType);
        bd.putInt("result", result);

        Message msg = new Message();
        msg.what = 797;
        msg.setData(bd);
        mHandler.sendMessage(msg);

    }

    /**
     * Each push event for this device restarts a 3-second timer, so message 1002 fires only once
     * events have stopped arriving for 3 seconds.
     */
    @Override
    public void callBack_PushEventData(String nDevID,byte[] alarmEvent,  int longth,  int alarmType,  int pirAlarm, int defenceType,final  int ptzCommand, int softwareDefenceFun, int gradeType,  int recordState) {
        if(nDevID.equalsIgnoreCase(mDevUID)){
            mHandler.removeMessages(1002);
            mHandler.sendEmptyMessageDelayed(1002, 3000L);
        }
    }
    /**
     * Preset names arrive one per call as message 2 with a name and an index. The end call sends
     * 997 and closes the request, so later calls are ignored until isThisGetList is set again.
     */
    @Override
    public void Callback_GetPresetList(String str_presetpoint, int size, boolean end)//end 表示获取预置点是否全部成功
    {
    	if (false == isThisGetList) {
            return;
        }
    	if(end)
      	{
    		//初始化预置点
    		isGetPresetListSuccess = true;
    		presetHandle.sendEmptyMessage(997);
    		isThisGetList = false;
      	}
      	else
      	{
      		Message msg = new Message();
    		msg.what = 2;
    		Bundle data = new Bundle();
    		data.putString("presetName", str_presetpoint);
    		data.putInt("presetIndex", size);
    		msg.setData(data);
    		presetHandle.sendMessage(msg);
      	}
    }	

    @Override
    public void callback_presetAddSuccess(boolean bAdd) {
    	// On success the dialog is closed and the list is refreshed after 300 ms with message 999.
    	// On failure, message 1000 is sent after 100 ms.
    	if (bAdd)
    	{
    		if(mPresetControlDialog!=null)
    		{
    			mPresetControlDialog.changeAddStatus();
    			mPresetControlDialog.dismiss();
    		}
    		presetHandle.sendEmptyMessageDelayed(999, 300L);
    	}
    	else
    	{
    		presetHandle.sendEmptyMessageDelayed(1000,100L);
    	}
    }

    @Override
    public void callback_presetDelOneSuccess(boolean bDel) {
    	// On success the dialog is closed and message 998 is sent after 300 ms. On failure,
    	// message 1000 is sent after 100 ms, the same as a failed add.
    	if (bDel)
        {	
    		if(mPresetControlDialog!=null)
    		{
    			mPresetControlDialog.dismiss();
    		}
    		presetHandle.sendEmptyMessageDelayed(998, 300L);
        }
        else
        {
        	presetHandle.sendEmptyMessageDelayed(1000,100L);
        }
    }
}
