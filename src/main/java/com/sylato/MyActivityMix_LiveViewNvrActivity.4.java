package com.sylato;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;
import com.carsh.CustomExceptionHandler;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Monitor;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.util.AudioEncoder;
import com.sylato.util.AudioPlayer;
import com.sylato.util.CustomBuffer;
import com.sylato.util.FileUtils;
import com.sylato.util.LogHelper;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import java.io.File;
import java.util.ArrayList;

public class MyActivityMix_LiveViewNvrActivity extends BaseActivity implements ViewSwitcher.ViewFactory,IRegisterIOTCListener,GestureDetector.OnGestureListener,View.OnClickListener,BridgeService.PlayInterface,AudioEncoder.AudioRecordResult,BridgeService.CallBack_GSetSystemParmCallbackResult {

	private boolean FramThreadStart ;

	private ImageView voice_state ;

	private ImageView live_sound_vertical_iv;
private ImageView full_screen_iv;
	
   private String mDevUID;
   private String mDevUUID;
   private int  mNvrChannel;
	
	private boolean isHorizontal =false;
	public int micvalue = 0 ;
	public int spvalue = 0 ;
	private SeekBar micSeekBar;
	private SeekBar spSeekBar;
	
	private LinearLayout volume_setting_ll ;
	private String mName;
	private MyProgressBar mProgressBar;
	private Button live_loudspeaker_iv;
	
	private ShowInfoAdapter mAdapter;
	private ArrayList<String>infolist;
	private ListView liv_preset_lv ;
	private   LinearLayout   add_preset_ll ;
	private   LinearLayout no_preset_tips_ll ;
	private   TextView getting_preset_tip ;

	private LinearLayout basic_information_ll ;
	private LinearLayout preset_information_ll ;
	private ImageView presetIcon ;
	private PopupWindow popupWindow_in;
	private View popv_infrared;
	private TextView mTime ;
	boolean isOpenSteerWheel = true;
	private int mOnlineNm;
	private boolean IsmVoiceComeFromDev = false;
	private boolean IsmVoiceGotoDev = false;


	private CustomBuffer AudioBuffer = null;
	private AudioPlayer audioPlayer = null;
	private AudioEncoder audioEncoder = null;
	
	private int streamType = 2;
	private boolean isThisGetList = false;
	
	private boolean  isSupportPreset = false;
	

	private boolean isSupportClick = true;
	private boolean isClickReplace = false;
	
	private boolean isruning = true;
	private boolean isPlaying = false;
	private String mConnStatus = "";

	private DeviceInfo mDevice = null;

	private Monitor monitor = null;
	
	PresetAdapter mPresetAdapter = new PresetAdapter();
	Resources res;
	String retext;

	
	CustomExceptionHandler.SaveVedioCallBack mSave = new CustomExceptionHandler.SaveVedioCallBack() {
		
		@Override
		public void saveVidio() {
			

			saveVideoByException() ;

		}
	};

	


	private void setPlanShow(){
		// In landscape the panel views are not set up again, so the fields keep the views from the
		// last portrait layout.
		if(isHorizontal){
			return ;
		}
		basic_information_ll = (LinearLayout) findViewById(R.id.basic_information_ll);
		preset_information_ll = (LinearLayout) findViewById(R.id.preset_information_ll);
		presetIcon = (ImageView) findViewById(R.id.right_image2);
		presetIcon.setImageResource(R.drawable.image_findmycamera_selector_liveview_go_img);
		presetIcon.setVisibility(View.GONE);
		presetIcon.setOnClickListener(this);

		liv_preset_lv = (ListView) findViewById(R.id.liv_preset_lv);
		liv_preset_lv.setAdapter(mPresetAdapter);
		no_preset_tips_ll = (LinearLayout) findViewById(R.id.no_preset_tips_ll);
		getting_preset_tip = (TextView) findViewById(R.id.getting_preset_tip);
		add_preset_ll = (LinearLayout) findViewById(R.id.add_preset_ll);
		add_preset_ll.setOnClickListener(this);
		if (isSupportPreset) {
			add_preset_ll.setVisibility(View.VISIBLE);
		}

		if(isSupportPreset){
		}
		else if(presetIcon!=null){
			presetIcon.setVisibility(View.GONE);
		}
		showPresetListInfo();


		volume_setting_ll = (LinearLayout) findViewById(R.id.volume_setting_ll);
		spSeekBar = (SeekBar) findViewById(R.id.seekBarspeak);
		// Both volume bars use the range 0..255, and the stored values are restored on each
		// rebuild. The new value is sent to the device only when the drag ends, not on every step.
		spSeekBar.setMax(255);
		spSeekBar.setProgress(spvalue);//设置初始值
		micSeekBar = (SeekBar) findViewById(R.id.seekBarmic);
		micSeekBar.setMax(255);
		micSeekBar.setProgress(micvalue);//设置初始值
		spSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The speaker call takes the level before the channel, while the mic call below
				// takes the channel first; keep the argument order as each method expects.
				CPPPPChannelManagement.getInstance().SetSpeakParam(mDevice.UID,seekBar.getProgress(), mNvrChannel);
				spvalue = seekBar.getProgress();
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {


			}
		});

		//mic
		micSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				LogHelper.i("deviceinfo", "onStopTrackingTouch..............="+seekBar.getProgress());
				CPPPPChannelManagement.getInstance().SetMICParam(mDevice.UID, mNvrChannel, seekBar.getProgress());
				micvalue = seekBar.getProgress();
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				LogHelper.i("deviceinfo", "onStartTrackingTouch..............="+seekBar.getProgress());
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {
					LogHelper.i("deviceinfo", "onProgressChanged.........progress....seekBar.getProgress()."
						+"="+seekBar.getProgress()+"    ,progress="+progress);
			}
		});
		setShowPlan();
	}

	private boolean bInitH264 ;
	Bitmap[] arrayOfBitmap =new Bitmap[2];
	private boolean isOneShow = true;
	Bitmap bitmap = null;
		
	boolean IsPlayReceiver = false;
	
	@Override
	public View makeView() {
		return new TextView(this);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Request 99 rebinds the monitor view and attaches the device snapshot, with zoom capped
		// at 3x; the click listener is set only in landscape.
		if(requestCode == 99){
			monitor = (Monitor)findViewById(R.id.monitorLayout);
			if(isHorizontal){
				monitor.setOnClickListener(this);
			}
		
			monitor.setMaxZoom(3f);
			monitor.attachCamera(mDevice.getSnapshot());

		}else if(requestCode == 2 && resultCode == 3){
			LogHelper.v("LiveViewActivity","finish This Activity");
			this.finish();

		}
		else if(resultCode ==123){
    		Intent intent = new Intent(this,MyActivityMix_LiveViewNvrActivity.class);
    		Bundle bundle = new Bundle();
    		bundle.putString("dev_uuid",this.mDevUUID);
			bundle.putString("dev_uid",this.mDevUID);
			bundle.putByteArray("snapshot",null);
			bundle.putInt("camera_channel", streamType);
			intent.putExtras(bundle);
			this.setResult(123,intent);
			// Result 123 hands the caller a fresh intent for this same device and stream type with
			// no snapshot, so the caller can reopen the live view; this activity then closes.
			finish();
		}else if(resultCode ==1112)
		{
			// Assumes data and its extras are present for result 1112; a null intent here throws
			// before the result is forwarded. The uid read here is not used further.
			String videoChannelUid = data.getExtras().getString("dev_uid");
			// Results 1112 and 100 are both passed up unchanged as 33333 with the child's data, so
			// the caller sees one code for either case.
			this.setResult(33333,data);
			finish();
		}else if(requestCode == 2 && resultCode == 100){
			this.setResult(33333,data);
			finish();
		}

	}
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		isOpenSteerWheel = true;
        // Reset on every rotation so the online count is treated as unknown until the next update
        // arrives.
        mOnlineNm = -1;
		Configuration cf = getResources().getConfiguration();
		int ori = cf.orientation ;
		if(ori == Configuration.ORIENTATION_LANDSCAPE){//这个判断是检测手机屏幕方向，是否是横屏
			// The layout is rebuilt by the setup call below, and isHorizontal is set only after
			// it, so the setup code still sees the old orientation while it runs.
			mTime.invalidate();
			setupViewInLandscapeLayout();
			isHorizontal=true;
			if(full_screen_iv != null){
				if(isHorizontal == true){
					full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_horizontal_img);
				}else if(isHorizontal== false){
					full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_vertical_img);
				}
			}
		}
		else if(cf.orientation == Configuration.ORIENTATION_PORTRAIT){//这个判断是检测手机屏幕方向，是否是竖屏
			mTime.invalidate();
			setupViewInPortraitLayout();
			isHorizontal=false;
			if(full_screen_iv != null){
				if(isHorizontal == true){
					full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_horizontal_img);
				}else if(isHorizontal== false){
					full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_vertical_img);
				}
			}
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogHelper.v("test",getClass().getSimpleName()+"   onCreate Current start time = "+System.currentTimeMillis());
		super.onCreate(savedInstanceState);

	    IsPlayReceiver = false;
		setContentView(R.layout.mylayout_m20210508_live_view_portrait);
         // Installed as the process-wide handler, so an uncaught exception on any thread calls
         // saveVideoByException through mSave.
         Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler(
					mSave));
		
		mName = this.getIntent().getExtras().getString("dev_nickName");
		initView();
		AudioBuffer = new CustomBuffer();
		audioPlayer = new AudioPlayer(AudioBuffer);
		audioEncoder = new AudioEncoder(this);
					
		mProgressBar = new MyProgressBar(this);
		mProgressBar.show();
		initExitPopupWindow_Infrared();

		res = getResources();
		retext = res.getString(R.string.MyCameraStringMix_ZaiXianRenShu);
		initSettingPopupWindow();
		initExitPopupWindow_Group_d();
		infolist=new ArrayList<String>();
		mAdapter = new ShowInfoAdapter(this, infolist);

		Bundle bundle = this.getIntent().getExtras();
		mDevUID = bundle.getString("dev_uid");
		mDevUUID = bundle.getString("dev_uuid");
		// Defaults to 0 when the caller passes no channel; onDestroy leaves the session channel
		// only for a non-zero value.
		mNvrChannel = bundle.getInt("nvrChannel", 0);
		mConnStatus = bundle.getString("conn_status");
		LogHelper.v("main", "Liveview onCreate this.mDevUID =" + mDevUID);

		FramThreadStart = true;
		isThisGetList = true;
		LogHelper.v("test", getClass().getSimpleName() + "   onCreate Current end time = " + System.currentTimeMillis());

		// 每 5 秒重置一次点击状态
		new Thread() {
			@Override
			public void run() {
				while (isruning) {
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					{
						isSupportClick = true;
						isClickReplace = false;
					}
				}
			}
		}.start();






	}
	
	
	public void initExitPopupWindow_Infrared(){
		popv_infrared = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popup_i, null );
		popupWindow_in = new PopupWindow(popv_infrared,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow_in.setAnimationStyle(R.style.AnimationPreview);
		popupWindow_in.setFocusable(true);
		popupWindow_in.setOutsideTouchable(true);

		// A transparent background is set along with outside-touchable, which lets touches outside
		// the popup close it.
		popupWindow_in.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow_in.setOnDismissListener(new PopupWindow.OnDismissListener(){
			
			@Override
			public void onDismiss() {
				
				// Calling dismiss inside onDismiss is a second call on a window that is already
				// closing.
				popupWindow_in.dismiss();
			}});
		 popupWindow_in.setTouchInterceptor(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Closing on an outside touch and returning false lets the touch still go on
					// to normal handling.
					if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
						popupWindow_in.dismiss();
					}
					return false;
				}
			});
	}
	

	
	protected void StopAllSpeak(){
		try{
			if(IsmVoiceGotoDev)
			{	StopTalk(); }
			if(IsmVoiceComeFromDev){
				this.StopAudio();
			}
			IsmVoiceGotoDev = false;
			IsmVoiceComeFromDev = false;
			// Both flags are cleared whether or not the stop calls above threw, since any
			// exception is caught here.
			IsmVoiceComeFromDev = false;
			live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			LogHelper.i("onTouch", "button_say.StopAllSpeak");
			setShowPlan();
		}catch (Exception e) {
			e.printStackTrace();
		}

	}
	protected void StartAudio(){
		LogHelper.i("onTouch", "button_say.StartAudio");
		synchronized (this) 
		{
			 // Records that listening was on, and clears stale audio before playback starts so old
			 // samples are not played.
			 LastIsListen = true;
			AudioBuffer.ClearAll();
			audioPlayer.AudioPlayStart();
			// Devices flagged with no audio input get no start command; the local player still
			// starts.
			if(this.mDevice.getfgNoSupportAudioIn()==0){
			    CPPPPChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID, mNvrChannel);
			}
			// The NVR audio start is sent 300 ms after the stream thread starts; StopAudio sends
			// its stop after the same 300 ms delay.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(mDevice.getfgNoSupportAudioIn()==0){

						CPPPPChannelManagement.getInstance().startAudioFromNvr(mDevUID,mNvrChannel,0);
					}
				}
			},300);
		}
		IsmVoiceComeFromDev = true;
		live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
	}
	
	protected void StopAudio(){
		IsmVoiceComeFromDev = false;
		live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
		synchronized (this) 
		{
			// Playback stops before the buffer is cleared, so the player cannot read from a buffer
			// that is being emptied.
			audioPlayer.AudioPlayStop();
			AudioBuffer.ClearAll();
			if(this.mDevice.getfgNoSupportAudioIn()==0){
			CPPPPChannelManagement.getInstance().PPPPStopAudio_CMD_Live(mDevUID, mNvrChannel);
			}

			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(mDevice.getfgNoSupportAudioIn()==0){

						CPPPPChannelManagement.getInstance().stopAudioFromNvr(mDevUID,mNvrChannel);
					}
				}
			},300);
		}
	}
	


	protected void StartTalk()
	{
		IsmVoiceGotoDev = true;
		if(voice_state!=null)
			voice_state.setVisibility(View.VISIBLE);
		live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
		LogHelper.i("onTouch", "button_say.StartTalk");


		
		if(audioEncoder!=null){
			// The encoder starts before the talk command so audio is already being captured when
			// the NVR begins to listen. If there is no encoder, no talk command is sent, but the
			// flag and icon still change.
			audioEncoder.StartEncoder();
			CPPPPChannelManagement.getInstance().startTalkToNvr(mDevUID,mNvrChannel);
		}
		
	}
	
	protected void StopTalk(){
		LogHelper.i("onTouch", "button_say.StopTalk");
		
		if(voice_state!=null)
			voice_state.setVisibility(View.GONE);
		if(audioEncoder!=null){
			audioEncoder.StopRecord();
			CPPPPChannelManagement.getInstance().stopTalkToNvr(mDevUID,mNvrChannel);
		}
		IsmVoiceGotoDev = false;
		live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
	}


	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isHorizontal) {
                System.gc();
                isHorizontal = false;
                // Forcing portrait and then handing back to the sensor returns the screen to
                // portrait from landscape without locking it there. Back is consumed here, so the
                // activity stays open.
                setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR); // 跟着感应走
                return true;
            }else{
				// In portrait, quit() runs and the key still reaches the superclass, which closes
				// the activity.
				quit() ;
			}
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onDestroy(){
		// Saving runs first, while mDevUID and the stream are still set; mDevUID is cleared only
		// after quit().
		saveVideoByException() ;
		if(mNvrChannel!=0)
			CPPPPChannelManagement.getInstance().exitSessionChannel(mDevUID, mNvrChannel);

		isruning = false;
		this.isOneShow = true;
		FramThreadStart = false;
		// The frame bitmaps are dropped only when H264 was set up, and the flag is reset so this
		// runs once.
		if(bInitH264){
			arrayOfBitmap[0] = null;
			arrayOfBitmap[1] = null;
			bInitH264 = false;
		}
		quit() ;
		mDevUID = null;


		super.onDestroy();
	}

	 boolean LastIsListen = false;
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		System.out.println("执行  onSaveInstanceState");
	}


	private void savePhoto2() {
		String pathname = null;

		if (FileUtils.isSDCardValid()) {
			File dir = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + mDevUID + "/");
			LogHelper.i("IOTCamera", "抓图：" + dir.getAbsolutePath());
			if (!dir.exists()) {
				try {
					dir.mkdirs();
				} catch (SecurityException e) {
				}
			}

			String fileName = getFileNameWithTime();
			pathname = dir.getAbsoluteFile() + "/" + fileName;
			final Bitmap tempBitmap = bitmap;
			// Saves the current frame as it is at this moment; a null bitmap or a failed write
			// shows the failure toast. A successful scan posts message 98 to the handler.
			if ((tempBitmap != null) && (saveImage(pathname,
					tempBitmap))) {
				MediaScannerConnection
						.scanFile(this,
								new String[] { pathname.toString() },
								new String[] { "image/*" },
								new MediaScannerConnection.OnScanCompletedListener() {

									@Override
									public void onScanCompleted(String path,
																Uri uri) {
										LogHelper.i(
												"ExternalStorage",
												"Scanned " + path + ":");
										LogHelper.i("ExternalStorage", "-> uri="
												+ uri);
										Message msg = handler
												.obtainMessage();
										msg.what = 98;
										handler.sendMessage(msg);
									}
								});

			} else {
				Toast.makeText(
						this,
						getText(R.string.MyCameraStringMix_PaiZhaoShiBai),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(
					this,
					getText(R.string.MyCameraStringMix_NinDeShouJiWeiAnZSDK)
							.toString(),
					Toast.LENGTH_SHORT).show();
		}
	}




	
	public  void lastsnap()
	{
		if((bitmap == null )|| ( mDevice ==null ))
		{
			return ;
		}
			
		String pathname = null;
		
		 if (FileUtils.isSDCardValid()) {
		 File sdCardDir = new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL);
         File dir = new File(sdCardDir.getAbsolutePath()+ "/" + mDevUID);

         if (!sdCardDir.exists()) {
             try {
                 sdCardDir.mkdir();
             } catch (SecurityException e) {
             }
         }
         if (!dir.exists()) {
             try {
                 dir.mkdir();
             } catch (SecurityException e) {
             }
         }
         
         // The last-snapshot name is the uid followed by the channel number, so each save for a
         // device and channel overwrites the one before it.
         String fileName = mDevUID + this.mDevice.getiChannel() + ".jpg";

         pathname = dir.getAbsoluteFile() + "/" + fileName;
         final Bitmap tempBitmap = bitmap;
         LogHelper.i("IOTCamera", "抓图：" + pathname);
         // A recycled bitmap cannot be compressed, so it is skipped as well as a null one.
         if(tempBitmap==null||tempBitmap.isRecycled()){
        	 LogHelper.v("IOTCamera", "this.bitmap is  null------------------");
        	 return ;
         }
         if(tempBitmap !=null )
        	 saveImage(pathname, tempBitmap);
         
		 }else{
			 Toast.makeText(this,getText(R.string.MyCameraStringMix_NinDeShouJiWeiAnZSDK).toString(),Toast.LENGTH_SHORT).show();
		 }
	}

	
	@Override
	protected void onPause(){
		super.onPause();

		LogHelper.v("main", "LiveView on onPause");
		// The last snapshot is saved before the stream stops and the monitor detaches, while the
		// frame is still set.
		lastsnap();
		if(monitor != null){
			// The stream is stopped only if a monitor was attached and the uid is still set;
			// onDestroy clears the uid, so a later pause skips this.
			if(mDevUID!=null)
			{	isPlaying = false;
				CPPPPChannelManagement.getInstance().StopPPPPLivestreamFromNvr(mDevUID, mNvrChannel);
				monitor.deattachCamera();
			}
			
		}
		// All talk and listen is stopped on every pause, even when the stream was not running.
		StopAllSpeak() ;		
	}	
}
