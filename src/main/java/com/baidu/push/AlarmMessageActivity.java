/*
 * Shows a full-screen box for one push alarm. onCreate finds the alarm's camera or NVR channel,
 * may loop an alarm sound, fills in the labels and wires four buttons. It then starts a ticker
 * thread whose messages close the box after about six seconds. Each button and the timer clear
 * isruning so the ticker loop ends. The static showMessage flag is true from onCreate until
 * onDestroy, and Pushmute and soundid are seeded from preferences when the class loads and read
 * again on each onCreate.
 */
package com.baidu.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPChannelManagement;
import com.sylato.MyActivityMix_EventShowUpActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.AlarmMessage;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.DateUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AlwaysMarqueeTextView;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_LiveViewCseeCamPlusActivity;
import com.velbevo.MyActivityMix_LiveViewDeDianIPCActivity;
import com.velbevo.MyActivityMix_LiveViewYLianIPCActivity;

import java.text.SimpleDateFormat;
import java.util.List;

public class AlarmMessageActivity extends Activity{
	private static final String TAG="AlarmMessageActivity";
	/*消息框的运行*/
	protected boolean isruning;
	private int alarmChannel;
	
	public static boolean showMessage = false;// true while an alarm box is showing
	private DeviceInfo deviceInfo;
	
	public static MainCameraFragment.DialogCallBack callBack;

	/**
	 * Seeded once when the class loads; onCreate reads the preference again and then overrides it
	 * from the alarm's event notification value, so the preference alone does not decide muting.
	 */
	public static boolean Pushmute=PreferenceUtil.getInstance().getBoolean("IS_PUSHMUTE_CHECKED");
    public static int soundid=PreferenceUtil.getInstance().getInt("ALARMSOUND");
	private ImageView alarmimage;
	/**
	 * Nickname of the host device from getexistDevice, kept apart because deviceInfo may be
	 * replaced by one of the host's NVR channel entries.
	 */
	private String nvrName="";
	
	@SuppressLint("HandlerLeak")
	private Handler handler1=new Handler()
	{
		public void handleMessage(Message msg)
		{
			try{
				LogHelper.v("deviceinfo", "what ="+msg.what);
				if(msg.what==20){
					// Clearing isruning ends the ticker loop; without it the thread would keep
					// posting messages after the box is gone.
					isruning=false;
					finish();
					overridePendingTransition(0, 0);
				}
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.mylayout_m20210508_message);
		
		setTitle(R.string.MyCameraStringMix_FaXianJingBao);
		isruning=true;
		showMessage = true;
		// The alarm arrives as a Serializable extra; without it the activity finishes below.
		AlarmMessage alarmMessage = (AlarmMessage) this.getIntent().getSerializableExtra("alarmMessage");
		// deviceInfo is always null here on a new instance, since only this block sets it.
		if(deviceInfo==null){
			if(null != alarmMessage){
				String uid = alarmMessage.getUid();
				// An alarm with an empty uid cannot be matched to a device, so the box closes at
				// once; onDestroy then resets showMessage.
				if(StringUtils.isEmpty(uid)) {
					finish();
					return;
				}
				DeviceInfo info = MainCameraFragment.getexistDevice(uid);
				if(info != null){
					nvrName = info.nickName;
					// For an NVR host the alarm names a channel: the child whose iChannel equals
					// alarmChn is used, so alarmChn 3 picks the child with iChannel 3. With no
					// match, or no children, the host device itself is used.
					List<DeviceInfo> nvrList = info.getNvrList();
					if(nvrList != null && nvrList.size() > 0){
						for(int i = 0; i < nvrList.size(); i++){
							if(nvrList.get(i).getiChannel() == alarmMessage.alarmChn){
								deviceInfo = nvrList.get(i);
								break;
							}
						}
						if(deviceInfo == null){
							deviceInfo = MainCameraFragment.getexistDevice(uid);
						}
					}else{
						deviceInfo = MainCameraFragment.getexistDevice(uid);
					}
				}
			}
		}
		
		// deviceInfo is still null here when getexistDevice found no device for the uid.
		if(null == alarmMessage || null == deviceInfo) {
			finish();
			return;
		}
		Pushmute=PreferenceUtil.getInstance().getBoolean("IS_PUSHMUTE_CHECKED");
		LogHelper.v("deviceinfo", "alarmMessage.getEventNotification() ="+alarmMessage.getEventNotification()+" getAlarmarea ="+alarmMessage.getAlarmarea()+" getAlarmsensor ="+alarmMessage.getAlarmsensor()+"   name="+alarmMessage.getAlarminfo());
		// Event notification values 0 and 2 mean silent display; any other value plays the sound,
		// overriding the preference read just above.
		if(alarmMessage.getEventNotification()==0||alarmMessage.getEventNotification()==2){
			Pushmute=true;
		}else{
			Pushmute=false;
		}
		soundid=PreferenceUtil.getInstance().getInt("ALARMSOUND");
		if(!Pushmute){
			// Version sub "13" uses a different sound resource. Looping keeps the sound playing
			// until a button, the timer or onDestroy releases it.
			if(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")){
				alarmAudio = MediaPlayer.create(this, R.raw.keeper_carina);
			}else{
				alarmAudio = MediaPlayer.create(this, R.raw.dee);
			}
			alarmAudio.setLooping(true);
			alarmAudio.start();
		}
		long currentTime = System.currentTimeMillis();
		String showMsg = deviceInfo.nickName +"\n"+ DateUtil.formatToNormalStyle(currentTime);
		
		AlwaysMarqueeTextView name = (AlwaysMarqueeTextView)this.findViewById(R.id.alarmName);
		// For an NVR channel the main label shows the host's nickname and the child label gets the
		// channel's nickname and number; both version branches below set that child label GONE.
		if(deviceInfo.isNvr){
			name.setText(getText(R.string.MyCameraStringMix_LuXiangJi) + " " + ":" + nvrName);
			/*NVR IPC*/
			AlwaysMarqueeTextView nvrIPC= (AlwaysMarqueeTextView)this.findViewById(R.id.alarm_child_tv);
			nvrIPC.setText(deviceInfo.nickName+"("+this.getString(R.string.MyCameraStringMix_TongDao)+ deviceInfo.getiChannel()+")");
			
		}else{
			name.setText(getText(R.string.MyCameraStringMix_SheXiangJi) + " " + ":" +	deviceInfo.nickName);
		}
		alarmimage = (ImageView) findViewById(R.id.alarmimage);
		
		TextView alarmType = (TextView)this.findViewById(R.id.alarmType);
		alarmType.setText(getText(R.string.MyCameraStringMix_ShiJianLeiXing)+" "+alarmMessage.getAlarminfo());
		TextView areaname = (TextView)this.findViewById(R.id.alarmAreaName);
		TextView sensorname   = (TextView)this.findViewById(R.id.alarmSensorName);
		
		// Version subs 23, 56 and 29 show area and sensor on one line: area "Hall" and sensor
		// "Door" give "Hall   Door". A null part is left out, so a lone sensor leaves a leading
		// three-space gap.
		if(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("23") ||MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("56")||MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("29") )
		{
			AlwaysMarqueeTextView nvrIPC= (AlwaysMarqueeTextView)this.findViewById(R.id.alarm_child_tv);
			nvrIPC.setVisibility(View.GONE);
			
			String alarmarea = alarmMessage.getAlarmarea();
			String wholename="";
			if(alarmarea!=null){
				wholename=wholename+alarmarea;
			}
			String alarmsensor = alarmMessage.getAlarmsensor();
			if(alarmsensor!=null){
				wholename=wholename+"   "+alarmsensor;
			}
			
			if(wholename.equals("")){
				areaname.setVisibility(View.GONE);
			}else{
				areaname.setText(wholename);
			}
			sensorname.setVisibility(View.GONE);
			// With both fields present but blank, wholename is three spaces, which is not "", so
			// the area view is hidden here instead.
			if(alarmMessage.getAlarmsensor()!=null&&alarmMessage.getAlarmsensor().trim().equals("")){
			if(alarmMessage.getAlarmarea()!=null&&alarmMessage.getAlarmarea().trim().equals("")){// 取消防区位置：的设备显示
				areaname.setVisibility(View.GONE);
			}
			}
		}else{
			AlwaysMarqueeTextView nvrIPC= (AlwaysMarqueeTextView)this.findViewById(R.id.alarm_child_tv);
			nvrIPC.setVisibility(View.GONE);
				// Other versions label area and sensor separately and show each only when it is
				// non-null and not blank.
				areaname.setText(getText(R.string.MyCameraStringMix_SheBeiFangQu) + " " + alarmMessage.getAlarmarea());//区域名称
				sensorname.setText(getText(R.string.MyCameraStringMix_ChuanGanQi) + " " + alarmMessage.getAlarmsensor());//防区位置
				//视频检测不显示空的 传感器和视频区域
				if(alarmMessage.getAlarmarea()==null||(alarmMessage.getAlarmarea()!=null&&alarmMessage.getAlarmarea().trim().equals(""))){
					areaname.setVisibility(View.GONE);
					
				}else{
					areaname.setVisibility(View.VISIBLE);
				}
				if(alarmMessage.getAlarmsensor()==null||(alarmMessage.getAlarmsensor()!=null&&alarmMessage.getAlarmsensor().trim().equals(""))){
					sensorname.setVisibility(View.GONE);
					
				}else{
					sensorname.setVisibility(View.VISIBLE);
				}
					
		}
		
		//视频检测不需要显示 区域位置
		if(alarmMessage.getEventtype() ==1||alarmMessage.getEventtype() ==43){//视频检测
			areaname.setVisibility(View.GONE);
			sensorname.setVisibility(View.GONE);
		}
		
		//IPC 不显示 空的 传感器和视频区域
		//防区位置
		if(alarmMessage.getAlarmarea()==null||(alarmMessage.getAlarmarea()!=null&&alarmMessage.getAlarmarea().trim().equals(""))){
			areaname.setVisibility(View.GONE);
		}
		//区域位置
		if(alarmMessage.getAlarmsensor()==null||(alarmMessage.getAlarmsensor()!=null&&alarmMessage.getAlarmsensor().trim().equals(""))){
			sensorname.setVisibility(View.GONE);
			
		}
		
		Button seeJB = (Button)this.findViewById(R.id.seeJB);
		seeJB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the session channel for the UID, passing the channel number as both
				// channel arguments. It then picks the viewer class from UI build flags, falling
				// back to the event show-up activity.
				CPPPPChannelManagement.getInstance().creatSessionChannel(deviceInfo.UID, deviceInfo.getiChannel(),deviceInfo.getiChannel());
				Bundle args = new Bundle();
				Intent intent = new Intent();
				args.putString("dev_uuid", deviceInfo.UUID);
				args.putString("dev_uid", deviceInfo.UID);
				args.putString("dev_nickName", deviceInfo.nickName);
				args.putString("view_acc", deviceInfo.viewAccount);
				args.putString("view_pwd", deviceInfo.viewPassword);
				args.putInt("camera_channel", deviceInfo.channelIndex);
				args.putInt("nvrChannel", deviceInfo.getiChannel());
				args.putBoolean("isLive", true);
				intent.putExtras(args);
				if(UIFuntionUtil.showCSeeLiveView()){
					intent.setClass(AlarmMessageActivity.this, MyActivityMix_LiveViewCseeCamPlusActivity.class);	
				}else if(UIFuntionUtil.isOnlyDeDian()){
					intent.setClass(AlarmMessageActivity.this, MyActivityMix_LiveViewDeDianIPCActivity.class);	
				}else{
					intent.setClass(AlarmMessageActivity.this, MyActivityMix_EventShowUpActivity.class);
				}
				startActivity(intent);
				// alarmAudio is only created when Pushmute is false, so the extra check does not
				// change the outcome.
				if(alarmAudio!=null&&!Pushmute){
					alarmAudio.release();
					alarmAudio = null;
				}
				isruning=false;
				finish();
				overridePendingTransition(0, 0);
			}
		});
		// sdSize 0 hides this button and fgview; any other value shows them.
		if(alarmMessage.sdSize == 0){
			findViewById(R.id.seeJB).setVisibility(View.GONE);
			findViewById(R.id.fgview).setVisibility(View.GONE);
			seeJB.setVisibility(View.GONE);
		}else {
			findViewById(R.id.seeJB).setVisibility(View.VISIBLE);
			seeJB.setVisibility(View.VISIBLE);
			findViewById(R.id.fgview).setVisibility(View.VISIBLE);
		}
		
		Button see = (Button)this.findViewById(R.id.seeLV);
		see.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle args = new Bundle();
				args.putString("dev_uid", deviceInfo.UID);
				args.putString("dev_uuid", deviceInfo.UUID);
				args.putString("dev_nickName", deviceInfo.nickName);
				args.putString("conn_status", deviceInfo.Status);
				args.putString("view_acc", deviceInfo.viewAccount);
				args.putString("view_pwd", deviceInfo.viewPassword);
				args.putInt("camera_channel", deviceInfo.channelIndex);
				args.putInt("nvrChannel", deviceInfo.getiChannel());
				Intent intent = new Intent();
				intent.putExtras(args);

				// For an NVR host or channel this button only opens the session channel and closes
				// the box, starting no activity. A single camera opens the live view chosen by the
				// same UI flags as above, with the YLian view as fallback.
				if(deviceInfo.isNvrHost || deviceInfo.isNvr){//nvr
					CPPPPChannelManagement.getInstance().creatSessionChannel(deviceInfo.UID, deviceInfo.getiChannel(),deviceInfo.getiChannel());
					if(alarmAudio!=null){
						alarmAudio.release();
						alarmAudio = null;
					}
					
					isruning=false;
					finish();
					overridePendingTransition(0, 0);
				}else{
					if(UIFuntionUtil.showCSeeLiveView()){
						intent.setClass(AlarmMessageActivity.this, MyActivityMix_LiveViewCseeCamPlusActivity.class);	
					}else if(UIFuntionUtil.isOnlyDeDian()){
						intent.setClass(AlarmMessageActivity.this, MyActivityMix_LiveViewDeDianIPCActivity.class);	
					}else{
						intent.setClass(AlarmMessageActivity.this, MyActivityMix_LiveViewYLianIPCActivity.class);	
					}
					startActivity(intent);
					if(alarmAudio!=null){
						alarmAudio.release();
						alarmAudio = null;
					}
					isruning=false;
					finish();
					overridePendingTransition(0, 0);
				}
			}
		});
		
		Button caneJB = (Button)this.findViewById(R.id.caneJB);
		caneJB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(alarmAudio!=null){
					alarmAudio.release();
					alarmAudio = null;
				}
				isruning=false;
				finish();
				overridePendingTransition(0, 0);
			}
		});
		
		// Shown only when showHomeSwitchNotify() is true; otherwise the row and its separator line
		// are hidden and no listener is attached.
		Button notShowAgain = (Button)this.findViewById(R.id.notshowagain);
		if(UIFuntionUtil.showHomeSwitchNotify()){
			findViewById(R.id.notshowagain_ll).setVisibility(View.VISIBLE);
			notShowAgain.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(deviceInfo != null){	
						// Turns off alarms for this device in memory and writes is_harassment 0
						// for its UID; findDeviceInfo reads that column, mapping 1 to a false
						// public flag.
						deviceInfo.isAlarm = false;
						DatabaseManager.getInstance().updateIsHarassment(deviceInfo.UID,0);
					}
					if(alarmAudio!=null){
						alarmAudio.release();
						alarmAudio = null;
					}
					isruning=false;
					finish();
					overridePendingTransition(0, 0);
				}
			});
		}else{
			findViewById(R.id.notshowagain_ll).setVisibility(View.GONE);
			findViewById(R.id.notshowagain_lline).setVisibility(View.GONE);
		}
		
		
		// ticks the handler every 300 ms; the box closes itself on tick 20
        new Thread()
		{  
			public void run()
			{
				// The loop checks isruning before each message, so it ends within one 300 ms sleep
				// after a button or the handler clears the flag.
				int count=0;
				while(isruning)
				{
					Message m=new Message();
					m.what=count++;
					handler1.sendMessage(m);
					try {
						sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
		
	}

	/**
	 * Formats epoch milliseconds in the default time zone; a new formatter per call avoids sharing
	 * SimpleDateFormat, which is not thread-safe.
	 */
	public String getLocalTime(long time){		
		SimpleDateFormat sdr=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdr.format(time);
	}

	/**
	 * Scans at most 500 device rows in _id order and returns the first whose dev_uid equals uid,
	 * or null. An is_harassment of 1 gives a false public flag and any other value gives true; the
	 * cursor and database are closed before returning.
	 */
	private DeviceInfo findDeviceInfo(String uid) {
		DeviceInfo deviceInfo = null;
		
		SQLiteDatabase db = DatabaseManager.getInstance()
				.getReadableDatabase();
		Cursor cursor = db.query("device", new String[] { "_id", "dev_nickName", "dev_uid", "dev_name", "dev_pwd", "view_acc", "view_pwd", "event_notification", "camera_channel", "snapshot", "ask_format_sdcard", "camera_public","is_harassment" }, null, null, null, null, "_id LIMIT 500");
		
		while (cursor.moveToNext()) {
			long _id = cursor.getLong(0);
			String nickName = cursor.getString(1);
			String orig_uid = cursor.getString(2);
			String view_acc = cursor.getString(5);
			String view_pwd = cursor.getString(6);
			int eventNotification = cursor.getInt(7);
			int camera_channel = cursor.getInt(8);
			byte[] snapshot = cursor.getBlob(9);
			int ask_format_sdcard = cursor.getInt(10);
			int camera_public = cursor.getInt(11);
			int isHarassmen=cursor.getInt(12);
			LogHelper.v("deviceinfo", "isHarassment ="+isHarassmen);
			if(orig_uid.equals(uid)){
				boolean flagpublic=true;
				if(isHarassmen==1){
					flagpublic=false;
				}
				deviceInfo = new DeviceInfo(_id, nickName, orig_uid, view_acc, view_pwd, eventNotification, camera_channel, false, flagpublic);
				break;
			}
		}

		cursor.close();

		db.close();
		
		
		return deviceInfo;
		
	}
	// 音效的播放
	MediaPlayer alarmAudio;
	
	/**
	 * Back is swallowed, so the box closes only through its buttons or the timer.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		// Releasing here covers exits the buttons do not handle. Clearing showMessage makes it
		// false once the box is gone, including after the early finish calls in onCreate.
		super.onDestroy();
		if(alarmAudio!=null){
			alarmAudio.release();
			alarmAudio = null;
		}
		showMessage = false;
		
	}
}
