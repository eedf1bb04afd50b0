package com.velbevo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.adapter.LiveFunctionAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DevIpInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.LiveFunction;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.widget.IPInputView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import java.lang.ref.WeakReference;
import java.util.List;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
		View.OnClickListener,BridgeService.CallBack_GSetSystemParmCallbackResult, AudioEncoder.AudioRecordResult,
		RetrofitRxjavaLogsInterface,
		TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,com.tutk.IOTC.IRegisterIOTCListener,BridgeService.PlayInterface,
		getCountBack, ShouldClearBuffer, android.view.View.OnTouchListener,
		GestureDetector.OnGestureListener,PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,
		AudioPlayerOrRecorder.AudioEchoResult, AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener {
	MyHorizontalScrollView myHorizontalScrollView;

	private ImageView live_sound_vertical_iv;
	private ImageView playback_sound_iv;

	private ProgressBar configure_pb;
	private TextView configure_tv;

	private boolean onActivityRuning;

	private TextView rockbacktoLive_photo;
	private MyProgressBar mProgressBar;
	private AlertDialog mUpdateProgressDialog;
	private float progressValue = 0;
	@Override
	public void TimeLinePlayStatecallback(final int mTimeinMseconds) {
		// Values under 1,000,000,000 are ignored, so only times large enough to be epoch seconds
		// start a seek; a small offset from the timeline returns before any playback state
		// changes.
		if(mTimeinMseconds<1000000000){
			return;
		}
		preferisLiving = false;
		recPlayBackTimeUTC = 0;
		this.StartAudio();

		// The channel buffer is cleared before the seek request so frames from the old position
		// are not shown after the jump.
		CPPPPIPCChannelManagement.getInstance().cameraClearBuf(mDevUID);
		// bReqSerial is post-incremented, so each seek carries a new serial number and the next
		// seek uses the following value.
		CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, mTimeinMseconds, 0L, bReqSerial++, bPlayType);
		if(AudioBuffer != null)
			AudioBuffer.ClearAll();
		if(IsmVoiceGotoDev)
		{
			StopTalk();
		}
		handler.postDelayed(new Runnable() {
                @Override
                public void run() {
					// The timeline is not scrolled while the user is touching it, so the view does
					// not jump under the finger; the skipped scroll is only logged.
					if(myHorizontalScrollView!=null && !myHorizontalScrollView.onTouching){
						// DestSec is the offset from the start of the shown day, e.g. a seek time
						// of 1,700,003,600 with a day start of 1,700,000,000 gives 3,600, one hour
						// into the day.
						int DestSec = mTimeinMseconds - myHorizontalScrollView.getToadyStartTime();
						CPPPPIPCChannelManagement.getInstance().setgetCountBack(new WeakReference<>(MyActivityMix_LiveViewDeDianIPCActivity.this).get());
						myHorizontalScrollView.scorllToTheTime(DestSec);
						if(rockbacktoLive_photo != null)
							rockbacktoLive_photo.setText(DateUtils.getLocalTime_AllNODate(mTimeinMseconds)+"");
					}else {
						LogHelper.e("error","设备正在操作！！！！！！！！！！");
					}
                }
            },myHorizontalScrollView !=null ? 100 : 100);

		this.runOnUiThread(new Runnable() {
			public void run() {
				if(rockbacktoLive_photo != null){
					rockbacktoLive_photo.setText(DateUtils.getLocalTime_AllNODate(mTimeinMseconds)+"");
					rockbacktoLive_photo.setVisibility(View.VISIBLE);
				}
				if (mProgressBar != null){
					mProgressBar.show();
				}
				// These flags are reset on the UI thread together with the label update, so a date
				// change or a scroll to the current time ends as the seek is shown.
				isChangeingDate = false;
				isSrollToCurrentTime = false;

			}
		});

		StartisIFrame = false;
	}

	@Override
	public void countback(int pauseCount) {
		if(pauseCount>300){
			if(pauseCount>this.pauseCount){
				//pauseCount增大 展示pause
				dirCount++;
				if(dirCount>10) {
					this.pauseCount = pauseCount;
					dirCount = 0;
					if (!isPlayend)
						setPausePlay();
				}
			}

		}else if(pauseCount<150){
			if(pauseCount<this.pauseCount){
				//pauseCount减小 展示resume
				dirCount++;
				if(dirCount>10) {
					this.pauseCount = pauseCount;
					dirCount = 0;
					if (!isPlayend)
						setResumePlay();
				}
			}
		}

	}

	/**
	 * Pause and resume are sent with bPlayType, so they affect the same playback type that the
	 * seek used.
	 */
	private void setPausePlay(){
		CPPPPIPCChannelManagement.getInstance().PauseBitMapPlayPlayBack(mDevUID,bPlayType);
	}

	private void setResumePlay(){
		CPPPPIPCChannelManagement.getInstance().PauseBitMapResumePlayBack(mDevUID,bPlayType);
	}

	protected void StartPlaybackAudio() {
		LogHelper.i("onTouch","button_say.StartAudio");
		// The buffer and player are set up under the activity lock so a concurrent audio start
		// sees a fully prepared pair.
		synchronized (this) {
			AudioBuffer = CustomBuffer.getInstance();
			audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, this, this);

			StartEcho();

			// The buffer is cleared after echo starts and before the player starts, so stale
			// samples are not played when audio begins.
			AudioBuffer.ClearAll();
			audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
			autoSetAudioVolumn();
			CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID);
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Index 2 of mLiveFunctionList is taken to be the sound entry; this only applies
				// when the playback panel is shown in portrait.
				if(isShowPlayBackPanel){
					if(com.sylato.util.UIFuntionUtil.isKeeperplus() && !isHorizontal){
						mLiveFunctionList.get(2).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
						mLiveFunctionAdapter.notifyDataSetChanged();
					}
				}
				IsmVoiceComeFromDev=true;
				// Portrait layouts of these variants use a different sound icon, and the call view
				// gets the door-screen icon; landscape checks the smart-lock layout instead.
				if((com.sylato.util.UIFuntionUtil.useUnCludeKeeperView()||MyActivityMix_UbiaApplication.isVersionNameSub("46")||com.sylato.util.UIFuntionUtil.isOnlyDeDian()) && !isHorizontal){
					if(isShowCallView()){
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
					}else{
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
						playback_sound_iv.setImageResource(R.drawable.image_findmycamera_selector_live_sound_img);
					}
				}else{
					if(showSmartLockLandScapeUI()){
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
					}else{
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
					}
				}
				IsmVoiceComeFromDev=true;
			}
		});
	}

	@Override
	public void PlayDataTime(long mTimeinMseconds) {
		MyCamera mcamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
		if(mcamera != null)
		{
			mcamera.setTimeTick(mTimeinMseconds);
		}
	}

	@Override
	public void shouldClearBuffer() {
		LogHelper.i("AudioBuffer","shouldClearBuffer.AudioBuffer.ClearAll");
		if(AudioBuffer != null)
			AudioBuffer.ClearAll();
	}

	@Override
	public void TimeLinePlayRockTimecallback(final int mTimeHHMMSS) {
		this.runOnUiThread(new Runnable() {
			public void run() {
				System.out.println("TimeLinePlayRockTimecallback  -->"+DateUtils.secToTime(mTimeHHMMSS)+", mTimeHHMMSS = "+mTimeHHMMSS);
				rockbacktoLive_photo.setText(DateUtils.secToTime(mTimeHHMMSS)+"");
			}
		});
	}

	private void setAutoGetIp(){
		if(mProgressBar!=null){
			mProgressBar.show();
		}
		DevIpInfo devIpInfo=new DevIpInfo(mDevice.getDii());
		// fgDhcp is set to the opposite of isAutoGetIp, so this call switches the mode away from
		// the current setting, not to a given one.
		devIpInfo.fgDhcp = !isAutoGetIp;
		CPPPPIPCChannelManagement.getInstance().setNetWorkInfo(mDevice.UID, devIpInfo);
	}

	private void setAuto_get_net_enable (boolean isAutoGet){
		// There is no auto-get switch in landscape, so the icon is not updated there.
		if(isHorizontal)
			return;
		if(auto_get_net_iv != null){
			if(isAutoGet){
				auto_get_net_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			}else{
				auto_get_net_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			}
		}
	}

	/**
	 * i selects the field: 0 IP address, 1 subnet mask, 2 gateway, 3 DNS. The same index is passed
	 * on to setNetWorkInfo, and other values leave the title unset.
	 */
	private void showIpDialo(final int i) {
		mSettingChangeIpAlertDialog = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = mSettingChangeIpAlertDialog.getLayoutInflater();
		View view = inflater.inflate(R.layout.mylayout_m20210508_item_ip_change, null);
		mSettingChangeIpAlertDialog.setView(view);
		TextView setting_title_tv = view.findViewById(R.id.setting_title_tv);
		final IPInputView input_net_et = view.findViewById(R.id.input_net_et);
		TextView name_change_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
		TextView name_change_ok = (TextView) view.findViewById(R.id.name_change_ok);
		switch (i) {
			case 0:
				//设置ip地址
				setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi)+"("+getString(R.string.MyCameraStringMix_IPDiZhi)+")");
				break;
			case 1:
				//设置子网掩码
				setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi)+"("+getString(R.string.MyCameraStringMix_ZiWangYanMa)+")");
				break;
			case 2:
				//设置网关
				setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi)+"("+getString(R.string.MyCameraStringMix_WangGuan)+")");
				break;
			case 3:
				//设置DNS
				setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi)+"("+getString(R.string.MyCameraStringMix_DNS)+")");
				break;
		}
		input_net_et.setData(mDevice.getDii(), i);
		name_change_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A null address means the input was rejected, so the dialog stays open for
				// correction.
				if (input_net_et.getAddressInfo(MyActivityMix_LiveViewDeDianIPCActivity.this) == null) {
					return;
				}
				setNetWorkInfo(i, input_net_et.getAddressInfo(MyActivityMix_LiveViewDeDianIPCActivity.this));
				mSettingChangeIpAlertDialog.dismiss();
			}
		});
		name_change_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mSettingChangeIpAlertDialog.dismiss();
			}
		});
		// Dialogs are shown only while the activity is running, so none is shown on a window that
		// is not in the foreground.
		if (onActivityRuning) {
			mSettingChangeIpAlertDialog.show();
		}
	}

	/**
	 * addressInfo needs at least four octets. Only the group chosen by i is changed; every other
	 * field keeps the value copied from the device info. An index outside 0-3 sends the copied
	 * data unchanged.
	 */
	private void setNetWorkInfo(int i, int[] addressInfo) {
		mProgressBar.show();
		DevIpInfo devIpInfo=new DevIpInfo(mDevice.getDii());
		switch (i) {
			case 0:
				//设置IP地址
				devIpInfo.ipAddress1 = addressInfo[0];
				devIpInfo.ipAddress2 = addressInfo[1];
				devIpInfo.ipAddress3 = addressInfo[2];
				devIpInfo.ipAddress4 = addressInfo[3];
				break;
			case 1:
				//设置子网掩码
				devIpInfo.subNetMask1 = addressInfo[0];
				devIpInfo.subNetMask2 = addressInfo[1];
				devIpInfo.subNetMask3 = addressInfo[2];
				devIpInfo.subNetMask4 = addressInfo[3];
				break;
			case 2:
				//设置网关
				devIpInfo.gateway1 = addressInfo[0];
				devIpInfo.gateway2 = addressInfo[1];
				devIpInfo.gateway3 = addressInfo[2];
				devIpInfo.gateway4 = addressInfo[3];
				break;
			case 3:
				devIpInfo.dns1 = addressInfo[0];
				devIpInfo.dns2 = addressInfo[1];
				devIpInfo.dns3 = addressInfo[2];
				devIpInfo.dns4 = addressInfo[3];
				//DNS
				break;
			default:
				break;
		}
		CPPPPIPCChannelManagement.getInstance().setNetWorkInfo(mDevice.UID, devIpInfo);
	}

	private void showUpdatedResult(boolean isSuccess) {
		if(mUpdateProgressDialog!=null){
			mUpdateProgressDialog.dismiss();
		}
		checkUpdate=false;
		String title=getString(R.string.MyCameraStringMix_ShengJiChengGong);
		String result=getString(R.string.MyCameraStringMix_SheBei)+" "+mDevice.nickName+getString(R.string.MyCameraStringMix_ShengJiChengGongXinBanBNRW)+firmWareVersionName;
		// An empty version name appends the success text at the end, so the message still ends in
		// a full sentence.
		if(firmWareVersionName.isEmpty()){
			result=getString(R.string.MyCameraStringMix_SheBei)+" "+mDevice.nickName+getString(R.string.MyCameraStringMix_ShengJiChengGongXinBanBNRW)+firmWareVersionName+getString(R.string.MyCameraStringMix_ShengJiChengGong);
		}
		final AlertDialog mUpdatedResultDialog = new AlertDialog.Builder(this,R.style.Theme_Transparent).create();
		LayoutInflater inflater = mUpdatedResultDialog.getLayoutInflater();
		View view = inflater.inflate(R.layout.mylayout_m20210508_dialog_addscenario_commit_, null);
		mUpdatedResultDialog.setView(view);
		TextView sys_title_tv = (TextView) view.findViewById(R.id.sys_title_tv);
		TextView sys_show_tv = (TextView)view.findViewById(R.id.sys_show_tv);
		if(!isSuccess){
			title=getString(R.string.MyCameraStringMix_ShengJiShiBai);
			sys_title_tv.setTextColor(getResources().getColor(R.color.red));
			result=getString(R.string.MyCameraStringMix_SheBei)+mDevice.nickName+getString(R.string.MyCameraStringMix_ShengJiShiBaiQingShaoHZS);
		}
		sys_title_tv.setText(title);
		sys_show_tv.setText(result);
		sys_show_tv.setSingleLine(false);
		sys_show_tv.setGravity(Gravity.NO_GRAVITY);
		view.findViewById(R.id.separator).setVisibility(View.GONE);
		TextView name_change_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
		name_change_cancel.setVisibility(View.GONE);
		TextView name_change_ok = (TextView) view.findViewById(R.id.name_change_ok);
		name_change_ok.setText(getString(R.string.MyCameraStringMix_QueDing));
		name_change_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				isUpdateing=false;
				mUpdatedResultDialog.dismiss();
			}
		});
		if (onActivityRuning) {
			mUpdatedResultDialog.show();
		}
	}

	private boolean isUpdateing;
	private void showUpdateProgressDialog() {
		progressValue=0;
		// progressValue is reset even if a dialog is already showing, so a repeated call restarts
		// the count without opening a second dialog.
		if(mUpdateProgressDialog != null && mUpdateProgressDialog.isShowing()){
			return;
		}
		mUpdateProgressDialog = new AlertDialog.Builder(this,R.style.Theme_Transparent).create();
		LayoutInflater inflater = mUpdateProgressDialog.getLayoutInflater();
		View view = inflater.inflate(R.layout.mylayout_m20210508_dialog_progress_value, null);
		mUpdateProgressDialog.setView(view);
		configure_pb = (ProgressBar) view.findViewById(R.id.configure_pb);
		configure_tv = (TextView) view.findViewById(R.id.configure_tv);
		// The maximum is 125, not 100, so the bar reads full only at 125 progress units.
		configure_pb.setMax(125);
		configure_tv.setText("0%");
		mUpdateProgressDialog.setCanceledOnTouchOutside(false);
		mUpdateProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				isUpdateing = false;
			}
		});
		if(onActivityRuning){
			mUpdateProgressDialog.show();
		}
		// Message 104 is posted after 2 s to start checking the update on checkHandler.
		checkHandler.sendEmptyMessageDelayed(104, 2000);
	}

	private List<LiveFunction> mLiveFunctionList;
	private LiveFunctionAdapter mLiveFunctionAdapter;

	private byte bPlayType;
	private Handler handler;

	private boolean isPlayend;
	private boolean isAutoGetIp;

	private boolean checkUpdate;

	private int bReqSerial;

	int pauseCount = 0;

	/**
	 * dirCount counts calls that move pauseCount in the same direction and is reset to 0 after
	 * each pause or resume.
	 */
	int dirCount = 0;//dirCount过大时刷新pause。

	private String firmWareVersionName;
	private Handler checkHandler;
	private AudioPlayerOrRecorder audioPlayer;
	private AlertDialog mSettingChangeIpAlertDialog;

	boolean StartisIFrame;
	private boolean IsmVoiceComeFromDev;//设备--》APP
	private boolean IsmVoiceGotoDev;
	private boolean preferisLiving;
	private CustomBuffer AudioBuffer;

	private DeviceInfo mDevice;
	private String mDevUID;

	private int recPlayBackTimeUTC;//当前回放的时间，单位秒

	private ImageView auto_get_net_iv;

	private boolean isSrollToCurrentTime;//滚动到当前时间
	private boolean isChangeingDate;//正在切换日期
	private boolean isShowPlayBackPanel;//显示回放面板
	private boolean isHorizontal;//横屏控制
}
