/*
 * Shows a settings menu for one device: sensor list, alarm-area list and a match-code countdown.
 * onCreate finds the device in MainCameraFragment.DeviceList by the "dev_uuid" and "dev_uid"
 * extras, builds two popups and routes every click to onClick. The two list entries start their
 * screens with the device's fields as extras. The countdown runs MyTimeThread, which lowers the
 * shared time field once a second and posts messages to MyHandLer on the main thread. MyHandLer
 * updates the popup, plays a connecting sound at 7 and closes the popup at 0. A second,
 * full-screen popup for renaming a sensor sends its create and cancel buttons through onClick too.
 */
package com.sylato.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.sylato.MyActivityMix_AlarmAreaListActivity;
import com.sylato.MyActivityMix_SensorListActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.util.ActivityHelper;
import com.wise.telravio7.R;

public class SonserSettingsFragmentActivity  extends BaseActivity implements IRegisterIOTCListener, OnClickListener {

	private android.os.Handler handler = new android.os.Handler()
	{


		@Override
		public void handleMessage(Message msg) 
		{
			
			Bundle data = msg.getData();
			data.getString("requestDevice");
			byte[] mServerBytes = data.getByteArray("data");
			if (mServerBytes == null)
			{
			}
		}
	};

	@Override
	public ActivityHelper getHelper() {
		return super.getHelper();
	}


	@Override
	protected void onResume() {
		super.onResume();

	}
	@Override
	protected void onPause()
	{
		super.onPause();
	}

	/**
	 * Builds the match-code countdown popup. Its text starts at "8" to match the starting value of
	 * time, so the popup shows 8 until the first tick. It is focusable so it takes key and touch
	 * input while shown.
	 */
	public void initExitPopupWindow2()
	{
		popv = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popup_show, null);
		tv_showtext = (TextView)popv.findViewById(R.id.textView1);
		tv_showtext.setText("8");

		showWindow = new PopupWindow(popv, ViewGroup.LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		showWindow.setAnimationStyle(R.style.AnimationPreview);
		showWindow.setFocusable(true);
	}

	protected static final int RCODE_FROM_ALBUME = 0;
	protected static final int REQUEST_CROP_ICON = 0;
	protected static final int REQUEST_CROP_TIME = 8;
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setTitle(R.string.MyCameraStringMix_CaiDan);
		this.setContentView(R.layout.mylayout_m20210508_fragment_sonser_settings);
		this.findViewById(R.id.rlsensor_setting).setOnClickListener(this);
		this.findViewById(R.id.rlmatchcode_setting).setOnClickListener(this);
		this.findViewById(R.id.rlalarmarea_setting).setOnClickListener(this);
		// Both extras must be present, or the equalsIgnoreCase calls throw. The first entry whose
		// UUID and UID both match, ignoring case, is used. If none matches, mDevice stays null,
		// and the sensor and alarm-area clicks read its fields.
		Bundle args = getIntent().getExtras();
		String devUUID = args.getString("dev_uuid");
		String devUID = args.getString("dev_uid");
		for(DeviceInfo bean : MainCameraFragment.DeviceList)
		{
			if(devUUID.equalsIgnoreCase(bean.UUID)&&devUID.equalsIgnoreCase(bean.UID))
			{
				mDevice = bean;
				break;
			}
		}

		// Both popups are built after setContentView, because initPopuWindow looks up
		// ListprogressBar in the content view.
		initExitPopupWindow2();

		initPopuWindow();
	}
	String userIcon = "admin";

	/**
	 * 创建分组的PopupWindow
	 */
	private PopupWindow popupWindow_group;
	/**
	 * 创建分组的PopupWindow的View
	 */
	private View popv_group;
	/**
	 * 创建分组的按钮 确定
	 */
	private Button btn_createsss;
	/**
	 * 创建分组的按钮 取消
	 */
	private Button btn_cancelsss;
	/**
	 * 创建分组的EditText
	 */
	private EditText editText_GroupName;
	private EditText editText_presGroupName;

	private AVIOCTRLDEFs.SMsgAVIoctrlSensorDataInfoStruct sersonBeanthis;
	private ProgressBar mListprogressBar;
	private PopupWindow showWindow;
	private View popv;
	private TextView tv_showtext;
	/**
	 * Reuses the create-group layout as a sensor-rename dialog. It hides the preset field and its
	 * label and sets the title text. Its buttons go to this activity's onClick. The popup covers
	 * the whole screen, asks for the soft keyboard and resizes for it, and has a transparent
	 * background so it can be touched outside.
	 */
	private void initPopuWindow(){
		mListprogressBar = (ProgressBar) findViewById(R.id.ListprogressBar);
		mListprogressBar.setVisibility(ProgressBar.GONE);
		
		
		popv_group = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popup_create_group, null);
		btn_createsss = (Button)popv_group.findViewById(R.id.popup_create_group_create);
		btn_cancelsss = (Button)popv_group.findViewById(R.id.popup_create_group_cancel);
		editText_GroupName =(EditText)popv_group.findViewById(R.id.popup_create_group_edittext);
		editText_presGroupName = (EditText)popv_group.findViewById(R.id.popup_create_group_presedittext);
		editText_presGroupName.setVisibility(View.GONE);
		((TextView)popv_group.findViewById(R.id.inputpresettxtid)).setVisibility(View.GONE);
		((TextView)popv_group.findViewById(R.id.setting_sensor_nameid)).setText(getText(R.string.MyCameraStringMix_XiuGaiChuanGanQiMingC));
		
		
        btn_createsss.setOnClickListener(this);
        btn_cancelsss.setOnClickListener(this);
        
		popupWindow_group = new PopupWindow(popv_group, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow_group.setFocusable(true);
		popupWindow_group.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_group.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow_group.setOutsideTouchable(true);
		popupWindow_group.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow_group.setOnDismissListener(new OnDismissListener() {
			public void onDismiss() {
				popupWindow_group.dismiss();
			}
		});
		// Closes the popup on a touch outside it and returns false, so the event is not consumed
		// in either branch.
		popupWindow_group.setTouchInterceptor(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_OUTSIDE)
				{
					popupWindow_group.dismiss();
					return false;
				}
				return false;
			}
		});
	}

	/**
	 * Created on the main thread, so messages from MyTimeThread are handled there and can touch
	 * views. What 1 closes the countdown popup, clearing ISMATCHCODING only if the popup was
	 * showing, and resets the text to 8. What 2 shows the current time.
	 */
	private Handler MyHandLer = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1)
			{
				if(showWindow!=null)
				{
					if(showWindow.isShowing())
					{
						MyActivityMix_UbiaApplication.ISMATCHCODING = false;
						showWindow.dismiss();
					}
				}
				tv_showtext.setText(8+"");
			}
			else if(msg.what == 2)
			{
				tv_showtext.setText(""+time);
				// time only falls, so this runs at most once per countdown. Example: tapping sets
				// time to 8, and the first tick after about 1 s makes it 7, which starts the
				// sound.
				if(time==7&&IsSound)
				{
                    MyActivityMix_UbiaApplication.ISMATCHCODING = true;
					// Picks the Chinese-language connecting clip when isChinaSetting() is true,
					// otherwise the default one, and plays it once.
					if(MyActivityMix_UbiaApplication.isChinaSetting()) {
						alarmAudio = MediaPlayer.create(SonserSettingsFragmentActivity.this, R.raw.connecting_ch1);

					}else {
						alarmAudio = MediaPlayer.create(SonserSettingsFragmentActivity.this, R.raw.connecting);
					}
					alarmAudio.setLooping(false);
					alarmAudio.start();
					// Releases the player 2 s later. The null check and reset keep a later run
					// from releasing a player that was already released.
					MyHandLer.postDelayed(new Runnable() {
						@Override
						public void run() {
							if(alarmAudio!=null)
							{
								alarmAudio.release();
								alarmAudio =null;
							}
						}
					},2*1000);
				}
			}
		}
	};
	private DeviceInfo mDevice = null;

	MediaPlayer alarmAudio ;
	/**
	 * Seconds left in the countdown. It is written by MyTimeThread and by onClick, and read by
	 * MyHandLer.
	 */
	private int time = 8;
	/**
	 * Loop flag for MyTimeThread. The thread clears it at 0, and the rename buttons clear it too.
	 */
	private boolean isTime = false;
	boolean IsSound = true;


	@Override
	public void onClick(View view) 
	{
		// A new Bundle and Intent are made for each click. The sensor and alarm-area entries pass
		// the same device fields, with isPublic sent as 1 or 0. Only the sensor entry also passes
		// an "Activity" name.
		Bundle arg = new Bundle();
		Intent intent = new Intent();
		switch (view.getId()) 
		{
			case R.id.rlsensor_setting :
				arg.putString("Activity", "MyActivityMix_SensorListActivity");
				arg.putLong("db_id", mDevice.DBID);
				arg.putString("dev_uuid", mDevice.UUID);
				arg.putString("dev_uid", mDevice.UID);
				arg.putString("view_acc", mDevice.viewAccount);
				arg.putString("view_pwd", mDevice.viewPassword);
				arg.putString("dev_nickName", mDevice.nickName);
				arg.putInt("camera_channel", mDevice.channelIndex);
				arg.putInt("camera_public", mDevice.isPublic ? 1 : 0);
				intent.putExtras(arg);
				intent.setClass(SonserSettingsFragmentActivity.this, MyActivityMix_SensorListActivity.class);
				startActivity(intent);
			break;
			case R.id.rlmatchcode_setting:
				// isTime and time are reset before the thread starts, so its loop condition is
				// already true on the first check.
				showWindow.showAtLocation(popv, Gravity.CENTER, 0, 0);
				isTime = true;
				time = 8;
				tv_showtext.setText("8");
				new MyTimeThread().start();
			break;
			case R.id.rlalarmarea_setting:
				arg.putLong("db_id", mDevice.DBID);
				arg.putString("dev_uuid", mDevice.UUID);
				arg.putString("dev_uid", mDevice.UID);
				arg.putString("view_acc", mDevice.viewAccount);
				arg.putString("view_pwd", mDevice.viewPassword);
				arg.putString("dev_nickName", mDevice.nickName);
				arg.putInt("camera_channel", mDevice.channelIndex);
				arg.putInt("camera_public", mDevice.isPublic ? 1 : 0);
				intent.putExtras(arg);
				intent.setClass(SonserSettingsFragmentActivity.this, MyActivityMix_AlarmAreaListActivity.class);
				startActivity(intent);
			break;
			case R.id.popup_create_group_create://创建按钮
				// Names that are empty after trimming are rejected with a toast, and the popup
				// stays open.
				String name = editText_GroupName.getText().toString().trim();
				if(name.equals(""))
				{
					Toast.makeText(this, getText(R.string.MyCameraStringMix_QingShuRuMingCheng).toString(), Toast.LENGTH_SHORT).show();
					return;
				}
				// String.getBytes() with no argument encodes the name in the platform default
				// charset.
				sersonBeanthis.setName(name.getBytes());
				// Besides closing the rename popup, this also stops any countdown: message 1
				// closes the countdown popup, and clearing isTime ends the thread's loop.
				MyHandLer.sendEmptyMessage(1);
				isTime = false;
				popupWindow_group.dismiss();

				break;
			case R.id.popup_create_group_cancel://取消按钮
				MyHandLer.sendEmptyMessage(1);
				isTime = false;
				popupWindow_group.dismiss();
				break;
		}
	}
	/**
	 * Worker thread for the countdown. Each pass sleeps 1 s, lowers time and posts message 2. At 0
	 * it waits one more second so "0" stays visible, then posts message 1 and clears isTime.
	 * Example: 8 becomes 0 after about 8 s, and the popup closes at about 9 s. An interrupt is
	 * only printed, and the count goes on.
	 */
	class MyTimeThread extends Thread{
		@Override
		public void run() {
			// counts down once per second until time reaches 0 or isTime is cleared
			while(isTime) {
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				time--;
				MyHandLer.sendEmptyMessage(2);
				if(time==0)
				{
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					MyHandLer.sendEmptyMessage(1);
					isTime = false;
				}
			}
			// The thread was made without a Runnable, so Thread.run() here has no target to call.
			super.run();
		}
	}
}
