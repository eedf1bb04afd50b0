package com.velbevo;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.carsh.CustomExceptionHandler;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.manager.PlayBackResult_Manager;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.PlaybackResultInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_LiveViewYLianNvrActivity extends BaseActivity implements 
				ViewSwitcher.ViewFactory, IRegisterIOTCListener,
				GestureDetector.OnGestureListener,
				View.OnClickListener, BridgeService.PlayInterface, 
				AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, 
				AudioPlayerOrRecorder.AudioEchoResult, 
				TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
				getCountBack, ShouldClearBuffer, RetrofitRxjavaLogsInterface, PTZCtlView.TouchMoveListener
				{
	boolean IsPlayReceiver;	
	private String mDevUID; 
	private String mDevUUID; 
	private String mName; 
		
	private int mNvrChannel;

	int screenHeight;

	private String mConnStatus; 	
	private boolean FramThreadStart;

	public int micvalue = 0;
	public int spvalue = 0;

	private MyProgressBar mProgressBar;

	private List<PresetInfo> presetList;

	
	PopupWindow presetPop;
	PresetAdapter mPresetAdapter;
	
	private CustomBuffer AudioBuffer = null;
	private AudioEncoder audioEncoder = null;	

	private int streamType = 2;

	private boolean isShowBasicPanel = false;
	private boolean isSupportClick = true;
	private boolean isClickReplace = false;
	private boolean isruning = true;
	private boolean isHorizontal = false;
	private boolean isNewCalendarEvent;

	private DeviceInfo mDevice;

	private int mOnlineNm;

	private BroadcastReceiver finishBroadcastReceiver;
	private boolean isThisGetList = false;
	
	
	private LinearLayout basic_information_ll;
	private LinearLayout preset_information_ll;
	private LinearLayout add_preset_ll;
	private LinearLayout no_preset_tips_ll;
	private LinearLayout volume_setting_ll;
	private RelativeLayout live_preset_vertical_rl;
	private TextView getting_preset_tip;
	private ListView liv_preset_lv;
	private EditText camera_connect_pwd_et;
	private ImageView full_screen_iv;
	private TextView mTime;
	
	private SeekBar spSeekBar;
	private SeekBar micSeekBar;
	boolean isOpenSteerWheel = true;

	private ArrayList<String> infolist;
	private ShowInfoAdapter mAdapter;
	private GestureDetector mGestureDetector;
	private PopupWindow popupWindow_in;
	private View popv_infrared;
	Resources res;
	String retext;
	CustomExceptionHandler.SaveVedioCallBack mSave;
	float defaultRadio;
	
	
	private void showChangeIPCPwdDialog(final DeviceInfo dev){
		
		AlertDialog mAlertDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
		View v22 = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_pwd_change_home,null);

		mAlertDialog.setView(v22);
		
		camera_connect_pwd_et = (EditText)v22.findViewById(R.id.camera_connect_pwd_et);
		TextView mCancelTv = (TextView)v22.findViewById(R.id.name_change_cancel);
		TextView mOKTv = (TextView)v22.findViewById(R.id.name_change_ok);
		
		TextView pwd_tv = (TextView)v22.findViewById(R.id.pwd_tv);
		
		// The prompt shows the target channel number taken from the device.
		pwd_tv.setText(getString(R.string.MyCameraStringMix_ShuRu)+getString(R.string.MyCameraStringMix_TongDao)+dev.getiChannel()+getString(R.string.MyCameraStringMix_LianJieMiMa));

		mOKTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String sName = camera_connect_pwd_et.getText().toString();
				// An empty password is rejected with a prompt and the dialog stays open.
				if(sName.length() == 0){
					getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
					return;
				}
				// The dialog closes only after the change request has been sent.
				if(dev !=null){
					changeDevicePwd(dev,sName);
					mAlertDialog.dismiss();
				}
				

			}
		});
		
		mCancelTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				mAlertDialog.dismiss();
			}
		});
		
		
		PasswordUnSeeUtil mPasswordUnSeeUtil=new PasswordUnSeeUtil(this, camera_connect_pwd_et);
		mPasswordUnSeeUtil.pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen,R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
		mAlertDialog.show();
	}
	
	private void changeDevicePwd(DeviceInfo did,String passward) {

		String UID = did.UID;
		
		int nvrChannel = did.getiChannel();
		String camerUserName = did.viewAccount;
		// The camera's view account is passed as the user name for the NVR password change.
		CPPPPChannelManagement.getInstance().editDevicePwdFromNvr(UID, nvrChannel, camerUserName, passward);

	}
	/**
	 *  显示基本信息
	 */
	private void setShowBasicPanel() {
		
		// Both panels exist only after setPlanShow ran in portrait. Until then, toggling does
		// nothing.
		if(basic_information_ll == null || preset_information_ll == null){
			return;
		}
		
		if(isShowBasicPanel){
			isShowBasicPanel = false;
			
			basic_information_ll.setVisibility(View.VISIBLE);
			preset_information_ll.setVisibility(View.GONE);
		
		}else{
			
			// Opening the preset panel clears the old list and shows the loading tip before asking
			// the device. isThisGetList marks the reply as requested by this screen.
			presetList.clear();
			mPresetAdapter.notifyDataSetChanged();
			if(getting_preset_tip !=null){
				getting_preset_tip.setVisibility(View.VISIBLE);
			}

			if(liv_preset_lv != null){
				liv_preset_lv.setVisibility(View.GONE);
			}

			isThisGetList = true;
			CPPPPChannelManagement.getInstance().getPresetList(mDevUID, mNvrChannel);
			
			isShowBasicPanel = true;
			preset_information_ll.setVisibility(View.VISIBLE);
			basic_information_ll.setVisibility(View.GONE);
			
		}

		
	}

	private void setPresetNew() {
		
		presetList.clear();
		mPresetAdapter.notifyDataSetChanged();
		if(getting_preset_tip !=null){
			getting_preset_tip.setVisibility(View.VISIBLE);
		}

		if(liv_preset_lv != null){
			liv_preset_lv.setVisibility(View.GONE);
		}

		isThisGetList = true;
		CPPPPChannelManagement.getInstance().getPresetList(mDevUID, mNvrChannel);
		
		isShowBasicPanel = true;
		// The preset popup is built on first use and reused after that. It is anchored at the
		// bottom of mview_rl.
		if(presetPop == null){
			initPresetPopupWindow();
		}
		presetPop.showAtLocation(findViewById(R.id.mview_rl), Gravity.BOTTOM, 0, 0);

	}

	private void setPlanShow() {
		// Portrait views are looked up only in portrait. In landscape they keep their earlier
		// references, or stay null if never set.
		if(isHorizontal){
			return;
		}
		basic_information_ll = (LinearLayout)findViewById(R.id.basic_information_ll);
		preset_information_ll = (LinearLayout)findViewById(R.id.preset_information_ll);
		liv_preset_lv = (ListView)findViewById(R.id.liv_preset_lv);
		liv_preset_lv.setAdapter(mPresetAdapter);
		no_preset_tips_ll = (LinearLayout)findViewById(R.id.no_preset_tips_ll);
		getting_preset_tip = (TextView)findViewById(R.id.getting_preset_tip);
		add_preset_ll = (LinearLayout)findViewById(R.id.add_preset_ll);
		add_preset_ll.setOnClickListener(this);
		add_preset_ll.setVisibility(View.GONE);
		
		if(alwaysShowPtzUI()){
			if(live_preset_vertical_rl != null){
				live_preset_vertical_rl.setVisibility(View.VISIBLE);
			}
		}else{
			if(live_preset_vertical_rl != null){
				live_preset_vertical_rl.setVisibility(View.GONE);
			}
		}
		showPresetListInfo();
		
		volume_setting_ll = (LinearLayout)findViewById(R.id.volume_setting_ll);
		spSeekBar = (SeekBar)findViewById(R.id.seekBarspeak);
		// Both sliders span 0 to 255. The saved speaker and mic values are restored when the panel
		// is built.
		spSeekBar.setMax(255);
		spSeekBar.setProgress(spvalue);
		micSeekBar = (SeekBar)findViewById(R.id.seekBarmic);
		micSeekBar.setMax(255);
		micSeekBar.setProgress(micvalue);
		
		spSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The speaker setting takes (uid, value, channel), but the mic setting below takes
				// (uid, channel, value). Keep each argument order as it is.
				CPPPPChannelManagement.getInstance().SetSpeakParam(mDevice.UID, seekBar.getProgress(), mNvrChannel);
				spvalue = seekBar.getProgress();
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
		});
		
		micSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The value is sent to the device only when the drag ends, never on each progress
				// change.
				LogHelper.i("deviceinfo", "onStopTrackingTouch..............=" + seekBar.getProgress());
				CPPPPChannelManagement.getInstance().SetMICParam(mDevice.UID, mNvrChannel, seekBar.getProgress());
				micvalue = seekBar.getProgress();
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				LogHelper.i("deviceinfo", "onStartTrackingTouch..............=" + seekBar.getProgress());
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				LogHelper.i("deviceinfo", "onProgressChanged.........progress....seekBar.getProgress().=" + seekBar.getProgress() + "    ,progress=" + progress);
			}
		});
	}

	private DeviceSettingOnClick mDeviceSettingOnClick;
	
	
	@Override
	public View makeView() {
		// Any TextView satisfies the ViewSwitcher factory; the switcher styles and fills the views
		// it gets.
		TextView t = new TextView(this);
		return t;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
		// Request 99 only rebinds the video monitor; this branch does not finish the activity.
		if(requestCode == 99){
		    setGLViewMonitor();		    
		}
		else if(requestCode == 2 && resultCode == 3){
			LogHelper.v("LiveViewActivity", "finish This Activity");
			finish();
		}else if(resultCode == 123){
			
			Intent resultIntent = new Intent(this, MyActivityMix_LiveViewYLianNvrActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("dev_uuid", mDevUUID);
			bundle.putString("dev_uid", mDevUID);
			byte[] snapshot = null;
			bundle.putByteArray("snapshot", snapshot);
			bundle.putInt("camera_channel", streamType);
			resultIntent.putExtras(bundle);
			setResult(123, resultIntent);
			finish();
		
		}else if(resultCode == 1112){
			
			String uid = data.getExtras().getString("dev_uid");
			
			Intent resultIntent = data;
			setResult(33333, resultIntent);
			finish();
		
		}else if(requestCode == 2 && resultCode == 100){
			
			Intent resultIntent = data;
			setResult(33333, resultIntent);
			finish();
		
		}else if(resultCode == 1193046){
			quit();
			finish();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        //Detects the changed screen direction 
        
		changeAppLanguage();
		
        // A rotation resets the steering wheel state, the online count and the default ratio
        // before the new layout is built.
        isOpenSteerWheel = true;
		 mOnlineNm = -1;  
	     defaultRadio = (float) 0.57;  
	     
        Configuration cf = this.getResources().getConfiguration();
        // isHorizontal is set after the layout setup call, so code inside
        // setupViewInLandscapeLayout still sees the old orientation.
        if (cf.orientation == Configuration.ORIENTATION_LANDSCAPE) { 
            	mTime.invalidate();
            	setupViewInLandscapeLayout();		
            	isHorizontal = true;
            	if(full_screen_iv != null){
        			boolean isH = isHorizontal;
        			// The inner check always matches the branch just set (true here, false in
        			// portrait). Only the orientation branch decides which full-screen icon is
        			// shown.
        			if(isH){
        				full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_horizontal_img);
        			}else{
        				if(!isH){
        					full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_vertical_img);
        				}
        			}
        		}
        } else if (cf.orientation == Configuration.ORIENTATION_PORTRAIT) {
        		mTime.invalidate();
        		setupViewInPortraitLayout();
        		isHorizontal = false;
        		if(full_screen_iv != null){
        			boolean isH = isHorizontal;
        			if(isH){
        				full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_horizontal_img);
        			}else{
        				if(!isH){
        					full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_vertical_img);
        				}
        			}
        		}
        }
	 	
   }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IsPlayReceiver = false;
		mGestureDetector = new GestureDetector(this, new MyGestureListener(this));
		setContentView(R.layout.mylayout_m20210508_new_nvr_live_view_portrait);
		
		CustomExceptionHandler mCustomExceptionHandler = new CustomExceptionHandler(mSave);
		// The weak reference is dereferenced at once, so the handler itself is installed; the
		// process-wide default handler then holds it strongly.
		Thread.setDefaultUncaughtExceptionHandler((Thread.UncaughtExceptionHandler) new WeakReference<>(mCustomExceptionHandler).get());
		
		// getExtras() is dereferenced without a check, so starting this activity without extras
		// throws here.
		mName = getIntent().getExtras().getString("dev_nickName");
		
		intentFilter = new IntentFilter();
		intentFilter.addAction("action.eyedot.finishBroadcastReceiver");
		// finishBroadcastReceiver is not assigned before this point in onCreate. Registration
		// therefore uses whatever value the field holds at this moment.
		registerReceiver(finishBroadcastReceiver, intentFilter);
		
		AudioBuffer = new CustomBuffer();
		audioEncoder = new AudioEncoder(this);
		mProgressBar = new MyProgressBar(this);
		mProgressBar.show();
		initExitPopupWindow_Infrared();
		res = getResources();
		retext = res.getString(R.string.MyCameraStringMix_ZaiXianRenShu);
		initSettingPopupWindow();
		initExitPopupWindow_Group_d();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		
		try {
			// Version sub "13" selects the newer SD file popup. Any other value, or an exception
			// while reading it, falls back to the older popup.
			if("13".equals(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub())){
				isNewCalendarEvent = true;
				initNVR_SD_FileSettingPopupWindowUp();
			}else{
				initNVR_SD_FileSettingPopupWindow();
			}
		} catch (Exception e) {
			e.printStackTrace();
			initNVR_SD_FileSettingPopupWindow();
		}
		
		infolist = new ArrayList<String>();
		mAdapter = new ShowInfoAdapter(this, infolist);
		
		Bundle extras = getIntent().getExtras();
		mDevUID = extras.getString("dev_uid");
		mDevUUID = extras.getString("dev_uuid");
		// The NVR channel defaults to 0 when the extra is absent. The other ids stay null if they
		// are missing.
		mNvrChannel = extras.getInt("nvrChannel", 0);
		mConnStatus = extras.getString("conn_status");
		LogHelper.v("main", "Liveview onCreate this.mDevUID =" + mDevUID);
		FramThreadStart = true;
		isThisGetList = true;
		LogHelper.v("test", getClass().getSimpleName() + "   onCreate Current end time = " + System.currentTimeMillis());
		
		// every 5 seconds re-enable clicks
		new Thread() {
			@Override
			public void run() {
				// This loop runs until isruning turns false. Each pass, about every 5000 ms,
				// clears the click throttling flags from a background thread.
				while(isruning){
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					isSupportClick = true;
					isClickReplace = false;
				}
			}
		}.start();
		
		mDeviceSettingOnClick = new DeviceSettingOnClick();
		
		PlayBackResult_Manager.getInstance().setmCallback(new PlaybackResultInterface() {
			@Override
			public void push_PlaybackResult(int i, final int cmd, final int playbackResult) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mProgressBar.dismiss();
						// Command 7 reports that playback ended. A result of -1 reports failure,
						// and both toasts can show for one callback.
						if(cmd == 7){
							showToast(R.string.MyCameraStringMix_BoFangYiJieShu);
						}
						if(playbackResult == -1){
							showToast(R.string.MyCameraStringMix_BoFangLuXiangShiBai);
						}
					}
				});
			}
		});
	}

	public void initExitPopupWindow_Infrared() {
		LayoutInflater mLayoutInflater = LayoutInflater.from(this);  
		popv_infrared = mLayoutInflater.inflate(R.layout.mylayout_m20210508_popup_i, null);
		popupWindow_in = new PopupWindow(popv_infrared, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);  
		popupWindow_in.setAnimationStyle(R.style.AnimationPreview);
		popupWindow_in.setFocusable(true);  
		popupWindow_in.setOutsideTouchable(true);  
		// A background drawable is set so that outside touches and the back key can close the
		// popup.
		popupWindow_in.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow_in.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Calling dismiss inside the dismiss listener does nothing further, since the
				// window is already closing.
				popupWindow_in.dismiss();
			}
		});  
		// dismiss when touched outside
		popupWindow_in.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_OUTSIDE is delivered because the window is outside-touchable. Returning
				// false lets the popup keep its normal touch handling.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow_in.dismiss();
				}
				return false;
			}
		}); 
	}
		
}
