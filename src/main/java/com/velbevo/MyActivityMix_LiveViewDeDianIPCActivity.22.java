package com.velbevo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.VideoInfo;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_CheckUpdateFilesActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.PresetControlPanelDialog;
import com.wise.telravio7.R;
import java.io.File;
import java.util.List;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,
		View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,
		PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,RetrofitRxjavaLogsInterface {
    
    private RelativeLayout motion_detection_change_rl, irled_change_rl, global_protection_rl;
    private RelativeLayout motiondetect_enable_change_rl,osd_rel;

    private boolean isLiving;
	private LinearLayout music_ll;
    private byte[] recordtime;
	PresetControlPanelDialog mPresetControlDialog;
	private boolean isSupportPreset;// 是否支持预设点
	private boolean show_preset_view;// 是否显示预设点
    private int streamType;
    private boolean isThisGetList;//是否是当前界面获取的列表
    private Handler presetHandle;
    private List<PresetInfo> presetList;
    Dialog mRenameDialog;
    private boolean isFristGetPresetList;//第一次获取预设点
    private LinearLayout volume_panel_ll;
    
	private MyProgressBar mProgressBar;
	private boolean isUpdateing;// 正在检测更新
	private String mDevUID;
	private MyCamera mMyCamera;
	private DeviceInfo mDevice;

	private Handler mHandler;
	private Handler handler;
    private boolean isH265;
	private boolean IsmVoiceComeFromDev;//如果是设备自身拾音
	SurfaceDecoder SDecoder;
    
	RecordHelperMp4v2 recodeHelper;
	boolean StartisIFrame;
	Boolean isSaveToSystem;
	private boolean isGetPresetListSuccess;

	/**
	 * Starts an MP4 recording of the live stream into a per-device folder, or the shared folder
	 * when isSaveToSystem is set. Does nothing but clear StartisIFrame when recodeHelper is
	 * missing or already saving, so a second call never opens a second file.
	 */
	public void startRecode(int resolution, boolean currentIsLivePageOfFueLand) {// resolution是分辨率
		String path = MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + mDevUID + "/";
		// isSaveToSystem is a boxed Boolean, so it must be set before this runs; unboxing a null
		// here throws.
		if(isSaveToSystem){
			path = MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL;
		}
		if(recodeHelper == null || recodeHelper.isSavingVideo()){
			StartisIFrame = false;
			return;
		}
		File saveDir = new File(path);
		if (!saveDir.exists()) {
			saveDir.mkdirs();
		}
		LogHelper.i("Thread","=== recodeHelper StartRecode;===");
		// Always true after the early return above; the check only guards the recording block.
		if (!recodeHelper.isSavingVideo()) {
		    // Phone-side audio capture is started only when the device is not picking up sound
		    // itself.
		    if(!IsmVoiceComeFromDev){
		        StartAudio();
            }
			String name = getDateTime();
			VideoInfo mvideoinfo = new VideoInfo();
			// An fps outside 1..30 is treated as unknown; a fallback is chosen and written back
			// into mDevice.bFramesradio so later recordings reuse it. Live view picks 12 for
			// streamType 2 and 15 otherwise; other modes pick 12 for 1080p-capable devices and 15
			// otherwise.
			if(isLiving){
				if(mDevice.bFramesradio>0 &&mDevice.bFramesradio<=30){
					mvideoinfo.fps = mDevice.bFramesradio;
				}else {
					if(streamType==2){
                        mDevice.bFramesradio = 12;
                    }else{
						mDevice.bFramesradio = 15;
                    }
					mvideoinfo.fps = mDevice.bFramesradio;
				}
			}else {
				if(mDevice.bFramesradio>0 &&mDevice.bFramesradio<=30){
					mvideoinfo.fps = mDevice.bFramesradio;
				}else {
					if (mDevice.getFgSupport1080p() == 1) {
						mDevice.bFramesradio = 12;
					} else {
						mDevice.bFramesradio = 15;
					}
					mvideoinfo.fps = mDevice.bFramesradio;
				}
			}
			mvideoinfo.isH265 = isH265?1:0;

			// 0x01 maps to 640x360; 0 maps to 1280x720, raised to 1920x1080 on 1080p-capable
			// devices; 2 maps to 1920x1080. Any other value leaves width and height at the
			// VideoInfo defaults.
			if (resolution == 0x01) {
				mvideoinfo.videoWidth = 640;
				mvideoinfo.videoHeight = 360;
			} else if (resolution == 0) {
				mvideoinfo.videoWidth = 1280;
				mvideoinfo.videoHeight = 720;
				if (mDevice.getFgSupport1080p() == 1) {
					mvideoinfo.videoWidth = 1920;
					mvideoinfo.videoHeight = 1080;
				}
			} else if (resolution == 2) {
				mvideoinfo.videoWidth = 1920;
				mvideoinfo.videoHeight = 1080;
			}
			// The helper is registered with the channel manager before recording starts so frames
			// arriving for this UID reach it.
			CPPPPIPCChannelManagement.getInstance()
					.setRecodeHelper(mDevUID, recodeHelper);
			// Both I-frame flags are cleared before startRecord, so the file waits for a fresh key
			// frame instead of beginning mid-GOP.
			StartisIFrame = false;
			mDevice.isHaveIframe = false;
			recodeHelper.startRecord(saveDir.getAbsolutePath() + "/" + name
					+ ".mp4", mvideoinfo, SDecoder);
			LogHelper.e("Thread",  isLiving+":isLiving === recodeHelper  mvideoinfo.fps:"+mvideoinfo.fps+
					"  streamType:"+streamType+ "   mDevice.bFramesradio:"+mDevice.bFramesradio);
		}

		StartisIFrame = false;
	}

	/**
	 * Stops the recording and the phone-side audio. Unlike startRecode there is no null check, so
	 * recodeHelper must exist; the context is set before stopRecord is called.
	 */
	public void stopRecode(int resolution, boolean currentIsLivePageOfFueLand) {
		StartisIFrame = false;
        recodeHelper.setContext(this);
		recodeHelper.stopRecord();
        StopAudio();
	}

	@Override
	public void callBackGetWIFIList(String contactId, byte[] data, int type) {
		// Ignored unless this activity is the one running, so background instances do not act on
		// the reply.
		if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())){
			return;
		}
		// Only a reply for this device with a non-empty payload is forwarded as message 833; a
		// null data array throws here.
		if (contactId != null && contactId.equalsIgnoreCase(this.mDevUID) && data.length > 0) {
			Bundle b = new Bundle();
			b.putByteArray("data", data);
			Message msg = new Message();
			msg.what = 833;
			msg.setData(b);
			handler.sendMessage(msg);
		}
	}

	/**
	 * Packs one search result into a Bundle and posts it to mHandler as 793. datein_sec is cast to
	 * int, so values past the int range wrap.
	 */
	@Override
	public void callBackRecordFileSearchResult(String contactId,
			byte[] recordbtye, int totalcount, long datein_sec, int event,
			int filesize, int length, int endflag) {

		Bundle b = new Bundle();
		b.putByteArray("data", recordbtye);
		b.putInt("datein_sec", (int) datein_sec);
		b.putInt("event", event);
		b.putInt("filesize", filesize);
		b.putInt("length", length);
		b.putInt("count", totalcount);
		b.putInt("end", endflag);
		Message msg = new Message();
		msg.what = 793;
		msg.setData(b);
		mHandler.sendMessage(msg);
	}

	@Override
	public void callBack_PlayBackControlResult(String did, int paramType,
			int paramResult) {

		Bundle b = new Bundle();
		b.putInt("paramType", paramType);
		b.putInt("result", paramResult);
		Message msg = new Message();
		msg.what = 797;
		msg.setData(b);
		mHandler.sendMessage(msg);
	}


	/**
	 * Preset entries arrive one per call. They are forwarded only while this screen asked for the
	 * list; the end marker posts 997 and clears isThisGetList, so later callbacks are dropped
	 * until the next request.
	 */
	@Override
	public void Callback_GetPresetList(String presetName, int presetIndex,boolean isEnd) {
        if(!isThisGetList){return;}
        if(isEnd){
			isGetPresetListSuccess =true;
        	presetHandle.sendEmptyMessage(997);
        	isThisGetList =false;
		}else{
            Message msg = new Message();
            msg.what =2;
            Bundle bundle = new Bundle();
            bundle.putString("presetName",presetName);
            bundle.putInt("presetIndex",presetIndex);
            msg.setData(bundle);
            presetHandle.sendMessage(msg);
        }
	}
	@Override
	public void callback_presetAddSuccess(boolean result) {
		if(result){
			if(mPresetControlDialog!=null){
				mPresetControlDialog.changeAddStatus();
				mPresetControlDialog.dismiss();
			}
			// On success the dialog closes and the list reload (999) waits 300 ms; a failure posts
			// 1000 after 100 ms.
			presetHandle.sendEmptyMessageDelayed(999,300);
		}else{
			presetHandle.sendEmptyMessageDelayed(1000,100);
		}
	}

	@Override
	public void callback_presetDelOneSuccess(boolean result) {
		if(result){
			if(mPresetControlDialog!=null){
				mPresetControlDialog.dismiss();
			}
			presetHandle.sendEmptyMessageDelayed(998,300);
		}else{
			presetHandle.sendEmptyMessageDelayed(1000,100);
		}
	}

    @Override
    public void CallBack_CameraCapabilityInfo(String contactId, String ringtoneId, String ringFile,
                                              int fgSupport485, int fgSupportRF, int fgSupportDoorCamera, int fgSupportParkAssist, int fgEnableIoChannel, int fgIrLedUseArrayLed,
                                              int fgLinkVCA_IO1, int fgLinkVCA_IO2, int fgLinkVCA_IO3, int fgLinkPIR_IO1, int fgLinkPIR_IO2, int fgNoGlobalDefense,
                                              int fgForceToBackDefense, int airplanDefenseCount, int defenseType, int fgNoSupportCS, int fgSupportZibeeMode, int fgNoSupportAudioIn,
                                              int fgSupportPagView, int fgSupportPreSet, int mfgSupportSoundCheckLevel, int mfgSupportMark, int fgSupportMotionDetectVolumeMap,
                                              int reserved1, int reserved2, int newAttributes, int reserved4) {
        // show_preset_view can only stay true if presets are supported; a device without preset
        // support forces it false.
        isSupportPreset = fgSupportPreSet == 1;
        show_preset_view = fgSupportPreSet == 1 ? show_preset_view : false;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mMyCamera != null) {
                    if(mMyCamera.mBIpcType == 1) {
                        if (mDevice.getfgNoSupportAudioIn() == 0) {
                            // newAttributes bit flags as tested here: bit 2 clear hides the volume
                            // panel when audio input is supported, bit 1 toggles OSD, bit 0
                            // toggles both motion-detection rows.
                            if(((newAttributes>>2)&0x1) == 0 ){
                                volume_panel_ll.setVisibility(View.GONE);
                            }
                        }
                        if(mMyCamera != null && mMyCamera.mBIpcType == 1) {
                            if (((newAttributes>>1)&1) == 1){
                                osd_rel.setVisibility(View.VISIBLE);
                            }else {
                                osd_rel.setVisibility(View.GONE);
                            }
                            if((newAttributes&1)==1) {
                                motiondetect_enable_change_rl.setVisibility(View.VISIBLE);
                                motion_detection_change_rl.setVisibility(View.VISIBLE);
                            }else{
                                motiondetect_enable_change_rl.setVisibility(View.GONE);
                                motion_detection_change_rl.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                if (fgSupportRF == 1) {

                }
                if (fgSupportZibeeMode == 1) {

                }

                // fgNoGlobalDefense is inverted: 0 shows the row. fgIrLedUseArrayLed 0 hides the
                // IR LED row.
                if (global_protection_rl != null) {
                    if (fgNoGlobalDefense == 0)
                        global_protection_rl.setVisibility(View.VISIBLE);
                    else
                        global_protection_rl.setVisibility(View.GONE);
                }
                if (irled_change_rl != null) {
                    if (fgIrLedUseArrayLed == 0)
                        irled_change_rl.setVisibility(View.GONE);
                    else
                        irled_change_rl.setVisibility(View.VISIBLE);
                }
                //音乐
                if (music_ll != null) {
                    music_ll.setVisibility(View.GONE);
                }

            }
        });

        // The first capability reply triggers the initial preset fetch (995) after 100 ms; the
        // flag keeps it from repeating.
        if(isFristGetPresetList){//第一次获取列表时延时100ms
            presetHandle.sendEmptyMessageDelayed(995,100);
            isFristGetPresetList =false;
        }
    }

	@Override
	public void callBack433Data(String contactId, byte[] data, int type,
			int isLearn, int isFinish, int isSuc, int learning, int index,
			int switchflag) {
		// mDevUID is checked before equalsIgnoreCase so the comparison cannot throw; the message
		// what is the raw type value, and data must be non-null.
		if (data.length > 0 && contactId != null) {
			if (mDevUID == null) {
				return;
			}
			if (contactId.equalsIgnoreCase(mDevUID)) {
				Bundle b = new Bundle();
				b.putByteArray("data", data);
				b.putInt("EditCmd", isLearn);
				b.putInt("SaveIndex", isSuc);
				b.putInt("EndFlag", learning);
				Message msg = new Message();
				msg.what = type;
				msg.setData(b);
				handler.sendMessage(msg);
			}
		}
	}
    @Override
    public void callback_presetReSuccess(boolean result) {
        if(result){
            if(mRenameDialog!=null){
                mRenameDialog.dismiss();
            }
            presetHandle.sendEmptyMessageDelayed(996,100);
        }else{
            presetHandle.sendEmptyMessageDelayed(1000,100);
        }
    }

    /**
     * Only the entry with preset index 31 receives the guard settings; the other arguments are
     * ignored. presetList must be non-null here, and if no entry has index 31 nothing changes.
     */
    @Override
    public void callback_GetPresetGuradsInfo(String contactId, String presetName, int presetIndex, int fgSwitch, int wDelaySec) {
        for(PresetInfo presetInfo : presetList){
            if(presetInfo.getPresetIndex() == 31){
                presetInfo.setGurads(true);
                presetInfo.setPresetName(presetName);
                presetInfo.setFgSwitch(fgSwitch);
                presetInfo.setwDelaySec(wDelaySec);
                break;
            }
        }
    }
    @Override
    public void CallBack_Get_Updatefileinfo(String devUid, final UpdateType mUpdateType) {
        if(MainCameraFragment.getRunningActivityName(getClass().getSimpleName())){
            // devUid is dereferenced first, so a null devUid throws. A new version with data
            // version 32 opens the in-place dialog; any other version opens the update-files
            // screen with the device UUID and UID.
            if (devUid.equalsIgnoreCase(mDevUID)) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        mProgressBar.hide();
                        if (mUpdateType.hasNewVersion()) {
                            LogHelper.v("main", "mDeviceInfo   有新版本:"
                                    + mUpdateType.getIpcupgVer());
                            if (mUpdateType.getDataver() == 32) {
                                showUpdateDialo(mUpdateType);
                            } else {
                                Intent mIntent = new Intent(
                                        MyActivityMix_LiveViewDeDianIPCActivity.this,
                                        MyActivityMix_CheckUpdateFilesActivity.class)
                                        .putExtra("mUpdateType",
                                                mUpdateType);
                                Bundle mBundle = new Bundle();
                                mBundle.putString("dev_uuid",
                                        mDevice.UUID);
                                mBundle.putString("dev_uid",
                                        mDevice.UID);
                                mIntent.putExtras(mBundle);
                                MyActivityMix_LiveViewDeDianIPCActivity.this
                                        .startActivityForResult(mIntent, 0);
                            }
                        } else {
                            // The "already latest" toast shows only for a check this screen
                            // started; automatic checks return silently.
                            if (!isUpdateing)
                                return;
                            mProgressBar.dismiss();
                            isUpdateing = false;
                            showToast(getHelper()
                                    .getString(R.string.MyCameraStringMix_DangQianYiShiZuiXinBB));
                        }
                    }
                });

            }
        }
    }

	@Override
	public void CallBack_GetRecordTimeWeekResult(String contactId, final byte[] bt,
			int timezone) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
                LogHelper.v("deviceinfo", "bt.length ="+bt.length);
                // Week schedules shorter than 60 bytes are discarded and the previous recordtime
                // is kept.
                if(bt.length<60){
                    LogHelper.v("deviceinfo", "bt.length ="+bt.length);
                    return;
                }
                recordtime = bt;
				
			}
		});
		
	}
	@Override
	public void CallBack_SetMICParamCallback(String contactId, int result,
			int paramType) {
		runOnUiThread(new Runnable() {
			public void run() {
				mProgressBar.dismiss();
				// After a MIC, speaker or IR setting change, advanced info is re-read whatever the
				// result, so the UI reflects the device's actual state.
				if(mDevice!=null){
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				}
				if( result == 0){
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				}else{
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				}
			}
		});
	}

	@Override
	public void CallBack_SetSpeakParamCallback(String contactId, int result,
			int paramType) {
		runOnUiThread(new Runnable() {
			public void run() {
				mProgressBar.dismiss();
				if(mDevice!=null){
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				}
				if( result == 0){
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				}else{
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				}
			}
		});
	}

	@Override
	public void CallBack_SetIRParamCallback(String contactId, int result,
			int paramType) {
		runOnUiThread(new Runnable() {
			public void run() {
				mProgressBar.dismiss();
				if(mDevice!=null){
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				}
				if( result == 0){
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				}else{
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				}
			}
		});
	}

	@Override
	public void CallBack_SetIRLedParamCallback(String contactId,
			final int result, int paramType) {
		runOnUiThread(new Runnable() {
			public void run() {
				mProgressBar.dismiss();
				// For the IR LED, advanced info is re-read only when the change succeeded.
				if( result == 0){
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
					if(mDevice!=null){
						CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
					}
				}else{
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				}
			}
		});
	}

	@Override
	public void CallBack_SetPIRParamCallback(String camera, final int result, int paramType) {
		runOnUiThread(new Runnable() {
			public void run() {
				mProgressBar.dismiss();
				// Any result other than 0x2900 triggers a re-read and returns. With 0x2900, a
				// re-read happens only when paramType exceeds 0xff. No toast is shown on either
				// path.
				if(mDevice!=null && result !=0x2900){
					if(mDevice!=null){
						CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
					}
					return;
				}
				if(mDevice!=null && paramType>0xff){
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				}
			}
		});
	}
}
