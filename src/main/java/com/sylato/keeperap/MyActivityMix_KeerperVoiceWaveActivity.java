/*
 * Runs a sound-wave Wi-Fi setup screen. The user picks or types an SSID and password. The screen
 * then plays an audio prompt, sends the credentials by multicast on a background loop, plays them
 * as a sound wave through MyVoicePlayer, and listens on UDP port 24240 for a device reply. A reply
 * carrying a UID stops every sender and, one second later, opens the device-info screen for that
 * UID. Sending starts from the Next button and is stopped in onPause and onDestroy once hasSend is
 * set. onResume restarts it if the screen was paused before a reply arrived. Passwords are
 * remembered per SSID when the save toggle is on.
 */
package com.sylato.keeperap;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mulicast.MultiCast;
import com.msg.messageManager.WifiApCallbackManager;
import com.msg.messageManagerInterface.WifiCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.sylato.IOTC.WiFiDirectConfig;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.util.ByteUtil;
import com.sylato.util.ENC_TYPE;
import com.sylato.util.LogHelper;
import com.sylato.util.MyVoicePlayer;
import com.sylato.util.NetworkUtil;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UDPHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WifiAdmin;
import com.sylato.widget.EditTextDrawable;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_ConfigAddDeviceInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_KeerperVoiceWaveActivity extends BaseActivity implements View.OnClickListener{
		
	private WifiAdmin wifiAdmin;
	private EditText wifi_name_edit;
	private EditTextDrawable wifi_pwd_edit;
	private PreferenceUtil mPreferenceUtil;
	private String ssid;
	private String pwd;
	/**
	 * Set at the end of a successful start in connectionDevice. A later call made while it is
	 * still true stops all senders instead of starting them, so onResume clears it before
	 * restarting.
	 */
	boolean mDone = false;  
	/**
	 * Lock object for the multicast worker loop. If connectionDevice runs again, a second loop
	 * waits here until the first one sees mRunning go false and exits.
	 */
	private Object object;
	private MultiCast mMultiCast = new MultiCast();
	private String mMultiCastkey;
	private String mMultiCastssid;
	private int socket_src_ipaddr ;
	private String content;
	/**
	 * Shared stop signal for the multicast thread and the delayed sound-wave post. Every stop path
	 * clears it.
	 */
	private boolean mRunning;
	private ArrayList<AVIOCTRLDEFs.SWifiAp> mSWifiApWifiList;
	private UDPHelper mHelper;
	MediaPlayer alarmAudio;
    private ImageView back,save_wifi_pwd_img,wifi_arrow;
    private boolean flag_showpsd = true;
    private TextView title,camera_reset_next;
    private LinearLayout exchange_wifi_ll,wifi_arrow_ll,save_wifi_pwd_ll;
    private RelativeLayout title_rel,wifi_name_rel;
    private View title_line;
    private boolean isShowWiFiList = false;
    private boolean isSavePwd = false;
    public Intent intent33;
    private ListView mWifiList;
    private WifiListAdapter mAdapter;
    private List<ScanResult> wifiList;
    public ScanResult mCurSelectedScanResult;
    private ImageView mIvFrame;  
    private AnimationDrawable mIvFrameAnim;  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_keerper_voice_wave);
		mPreferenceUtil = mPreferenceUtil.getInstance();
		mPreferenceUtil.init(this);
		object = new Object();
		initView();
	}
    /**
     * 手机wiFi列表刷新
     */
    public void initWiFiList()
    {
        // Builds a fresh WifiAdmin on each resume. onResume reads the current SSID from it right
        // after this method.
        wifiAdmin = new WifiAdmin(this);
        wifiAdmin.startScan();
        if(!wifiAdmin.isWifiEnabled())
        {
            ToastUtils.showShort(this, ""+getString(R.string.MyCameraStringMix_DangQianShouJiBanBenHQWI_FIXXXYKQDWFWQDSZDKWZSQ));
        }else{
        	wifiAdmin.startScan();
        }
        // Falls back to an empty list when the scan returns null or nothing, so the adapter
        // reports a count of 0 instead of dereferencing null.
        if(wifiAdmin.getWifiList()!=null&&wifiAdmin.getWifiList().size()>0)
        	wifiList = wifiAdmin.getWifiList();
        else{
        	wifiList = new ArrayList<ScanResult>();
        }
        mAdapter = new WifiListAdapter(this);
        mWifiList.setAdapter(mAdapter);
    }
    private boolean isTryAgain;
    private boolean hasFinish;
	protected void onResume() {
		super.onResume();
		initWiFiList();
		showSavePwd();
		// Restarts sending only if onPause interrupted it and no device reply has been handled
		// yet. mDone is cleared first so connectionDevice starts the senders rather than stopping
		// them.
		if(hasPause && !hasFinish){
			mDone = false;
			connectionDevice();
		}
		String wifiSSID =wifiAdmin.getSSID();
		// Strips one pair of surrounding double quotes, e.g. "\"Home\"" becomes Home. The length
		// check skips a lone quote character, where substring(1, 0) would throw.
		if( wifiSSID!=null && wifiSSID.length()>1 && wifiSSID.startsWith("\"") && wifiSSID.endsWith("\"")){
			wifiSSID = wifiSSID.substring(1, wifiSSID.length()-1);
		}
		// Saved passwords are keyed by the bare SSID, the same key the Next button and the list
		// click use.
		String oldPwd=mPreferenceUtil.getString(wifiSSID);
		wifi_pwd_edit.setText(oldPwd);
		wifi_name_edit.setText(""+wifiSSID);
	}
	private boolean hasPause;
	protected void onPause() {
		super.onPause();
		// Teardown runs only after the Next button has started sending. Before that, none of the
		// senders exist.
		if(hasSend){
			mRunning = false;
			WiFiDirectConfig.StopConfig();
			if(mHelper!=null)
			{
				mHelper.StopListen();
			}
			MyVoicePlayer.stopPlay();
			if(mMultiCast!=null)
			{
				mMultiCast.mStartdFlag = false;
			}
			// Tells onResume to restart sending. It also makes connectionDevice skip the audio
			// prompt on that restart.
			hasPause = true;
		}
	}
	private boolean isStart;
	
	protected void onDestroy() {
		Log.i("wifi", "退出窗口1");
		if(hasSend){
			mRunning = false;
			if(alarmAudio!=null){
				alarmAudio.stop();
				alarmAudio.release();
				alarmAudio=null;
			}
			mDone = false;
			WiFiDirectConfig.StopConfig();
			if(mHelper!=null)
			{
				mHelper.StopListen();
			}
			MyVoicePlayer.stopPlay();
			if(mMultiCast!=null)
			{
				mMultiCast.mStartdFlag = false;
			}
		}
		// finish() is called here before super.onDestroy().
		finish();
		super.onDestroy();
	}
	private void startSendSoundWave() {
        wifiAdmin = new WifiAdmin(this);
        mSWifiApWifiList = new ArrayList<AVIOCTRLDEFs.SWifiAp>();
        // The cast relies on initView having set mIvFrame's background to the frame-animation
        // drawable.
        mIvFrameAnim = (AnimationDrawable)mIvFrame.getBackground();  
        mIvFrameAnim.start();
        //声波连接方式
        {
          connectionDevice();
        }
        
		// Each callback replaces the whole mSWifiApWifiList with the latest result. The list is
		// not appended to.
		WifiApCallbackManager.getInstance().setmCallback(new WifiCallBackInterface(){

			@Override
			public void getSWifiApCallback(List<AVIOCTRLDEFs.SWifiAp> result) {
				mSWifiApWifiList.clear();
				mSWifiApWifiList.addAll(result);
			}
		
		});
	}
	public void autoSetAudioVolumn() {
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE); 
		int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Sets the music stream to half of its maximum, truncated, e.g. a maximum of 15 gives 7.
		// Flag 0 shows no volume UI.
		int autoVolume = (int) ((max)*0.5f);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, autoVolume,0); 
	}  
	
	private void connectionDevice() {
		// Rejects combined credentials of 120 or more, counting password chars plus SSID bytes.
		// For example, 60 + 60 is refused, while 60 + 59 passes.
		if(pwd.length()+ssid.getBytes().length>=120){
			getHelper().showMessage(R.string.MyCameraStringMix_wifiMingChengHMMZZDBXXY120GZF);
			return;
		}
		// This call happens before the mDone check, so it also runs on the stop path below.
		WiFiDirectConfig.StartnetConfig("", ssid, pwd, 50000);
		if(mDone){
			mDone = false;
			mRunning = false;
			WiFiDirectConfig.StopConfig();
			if(mHelper!=null)
			{
				mHelper.StopListen();
			}
			MyVoicePlayer.stopPlay();
			if(mMultiCast!=null)
			{
				mMultiCast.mStartdFlag = false;
			}
			return;
		}else{
			if(alarmAudio!=null){
				alarmAudio.stop();
				alarmAudio.release();
				alarmAudio=null;
			}
			// The connecting prompt plays on a first start, a retry, or after a finished run. It
			// does not play on a silent restart after a pause.
			if(!hasPause || isTryAgain || hasFinish){
	            if(MyActivityMix_UbiaApplication.isChinaSetting())
	            	alarmAudio = MediaPlayer.create(this, R.raw.connecting_ch2);
	            else
	            	alarmAudio = MediaPlayer.create(this, R.raw.connecting);
				alarmAudio.setLooping(false);
				alarmAudio.start();
			}
			
			socket_src_ipaddr = WiFiDirectConfig.GetSocketSrcIPAddr();
			// Packs three characters and a CRC with the source address. The two length characters
			// are offsets from 0x30, e.g. a 4-byte SSID gives 0x34, the digit 4. The last 8 hex
			// digits are the address in network byte order.
			content = String.format("%c%c%c%02x%08x", 0x3d, ssid.getBytes().length + 0x30, pwd.getBytes().length + 0x30, StringUtils.getCRC(ssid, pwd), ByteUtil.htonl(socket_src_ipaddr));
			
			mMultiCast.mStartdFlag = true;
			
			// Produces the password length and the number 8 as two hex digits each, then the
			// password, then the address as 8 hex digits. For example, an 8-byte password starts
			// "0808".
			mMultiCastkey = String.format("%02x%02x%s%08x", pwd.getBytes().length, 8, pwd, ByteUtil.htonl(socket_src_ipaddr));
			// Same layout for the SSID, with 0 as the trailing field, giving "00000000". The extra
			// argument is ignored by String.format.
			mMultiCastssid = String.format("%02x%02x%s%08x", ssid.getBytes().length, 8, ssid, 0,0);
			
			
			autoSetAudioVolumn();
			mRunning = true;
			ThreadUtil.INST.excute(new Runnable() {
				@Override
				public void run() {
					// 先发MultiCast
					synchronized(object) {
						// Each pass sends multicast, then waits 2 s, then 5 s, then clears
						// mStartdFlag, then waits 7 s, roughly 14 s per pass. mRunning is
						// rechecked between waits so a stop ends the loop within one sleep.
						while(mRunning) {
							if (mRunning) {
								mMultiCast.startSendMultiCast(mMultiCastssid, mMultiCastkey);
								LogHelper.e("smart","StartSmartConnection 一键配置mMultiCastssid："+mMultiCastssid);
								SystemClock.sleep(2000);
							} else {
								break;
							}
							if (mRunning) {
								SystemClock.sleep(5000);
							} else {
								break;
							}
							if (!mRunning) {
								break;
							}
							mMultiCast.mStartdFlag = false;
							if (mRunning) {
								SystemClock.sleep(7000);
							} else {
								break;
							}
						}
					}
				}
			});
			
			// The sound wave starts 2 s after the multicast thread. It is skipped if everything
			// was stopped in the meantime.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if(!mRunning){
						return;
					}
					MyVoicePlayer.playWifi(ssid, pwd, socket_src_ipaddr);//发送声波
				}
			}, 2000);
			
	
			isTryAgain = false;
			hasFinish = false;
			WifiManager wifimanage = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			// Listens on UDP port 24240 for the device's reply. The callback Handler is created
			// here on the main thread.
			mHelper = new UDPHelper(24240,wifimanage);
			mHelper.setCallBack(new Handler() {
						@Override
						public void handleMessage(Message msg) {
							
							switch (msg.what) {
							case 1:
								break;
							// Message 2 means a device replied with its UID. All senders stop, and
							// hasFinish blocks onResume from restarting them.
							case 2:
								String uid = msg.getData().getString("UID");
								hasFinish = true;
								mDone = false;
								mRunning = false;
								WiFiDirectConfig.StopConfig();
								if(mHelper!=null)
								{
									mHelper.StopListen();
								}
								MyVoicePlayer.stopPlay();
								if(mMultiCast!=null)
								{
									mMultiCast.mStartdFlag = false;
								}
								// intent33 is built below in this same handler call. Both handlers
								// run on the main thread, so it exists before the delayed message
								// is handled one second later.
								handler.sendEmptyMessageDelayed(CONNECT_NVR_SUCCESS, 1000);
								intent33 = new Intent();
								intent33.setClass(MyActivityMix_KeerperVoiceWaveActivity.this, MyActivityMix_ConfigAddDeviceInfoActivity.class);
								intent33.putExtra("SCANRESULT_STR", uid);
								intent33.putExtra("selectPWD", "admin");
								intent33.putExtra("isOne", true);

								break;
							default:
								break;
							}
						}

					});
			// Set only after everything has started. This arms the stop branch at the top of
			// connectionDevice.
			mDone = true;
			mHelper.StartListen();
			hasPause = false;
		}
	}
	
	private static final int CONNECT_NVR_SUCCESS = 999;
	private Handler handler = new Handler(){
		byte[] src = null;
		public void handleMessage(android.os.Message msg) {
			// Stops the senders again, then opens the device-info screen with request code 1113,
			// which onActivityResult matches.
			if(msg.what == CONNECT_NVR_SUCCESS){
				mRunning = false;
				WiFiDirectConfig.StopConfig();
				if(mHelper!=null)
				{
					mHelper.StopListen();
				}
				MyVoicePlayer.stopPlay();
				if(mMultiCast!=null)
				{
					mMultiCast.mStartdFlag = false;
				}
				MyActivityMix_KeerperVoiceWaveActivity.this.startActivityForResult(intent33,1113);
			}
		};
	};
	private boolean hasSend;
	/**
	 * Reads the saved password for whatever SSID is currently in the name field. An empty value
	 * turns the save toggle off and clears the password field.
	 */
	public void showSavePwd(){
		String wifiName=wifi_name_edit.getText().toString();
		String wifiPwd=mPreferenceUtil.getString(wifiName);
		if(!StringUtils.isEmpty(wifiPwd)){
			isSavePwd=true;
			save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password_normal);
			wifi_pwd_edit.setText(wifiPwd);
		}else{
			isSavePwd=false;
			wifi_pwd_edit.setText("");
			save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password);
		}
	}
    public void initView()
    {
	    title_rel = (RelativeLayout) findViewById(R.id.title_father);
	    // The title background is recoloured only when UIFuntionUtil.isKeeperplus() is false.
	    if(!UIFuntionUtil.isKeeperplus()){
		    title_rel.setBackgroundColor(getResources().getColor(R.color.ap_titile_color));
	    }
	    title_line = findViewById(R.id.title_line);
	    title_line.setVisibility(View.GONE);
	    back = (ImageView) findViewById(R.id.back);
	    title = (TextView) findViewById(com.libs.R.id.title);
		title.setText(getResources().getString(R.string.MyCameraStringMix_ShengBoLianJie));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
	    back.setVisibility(View.VISIBLE);
	    findViewById(R.id.left_ll).setOnClickListener(this);
	    exchange_wifi_ll = (LinearLayout) findViewById(R.id.exchange_wifi_ll);
	    exchange_wifi_ll.setOnClickListener(this);
	    wifi_name_edit = (EditText) findViewById(R.id.wifi_name_edit);
	    wifi_pwd_edit = (EditTextDrawable) findViewById(R.id.wifi_pwd_edit);
	    camera_reset_next = (TextView) findViewById(R.id.camera_reset_next);
	    mWifiList = (ListView) findViewById(R.id.wifi_listview);
	    wifi_arrow = (ImageView) findViewById(R.id.wifi_arrow);
	    wifi_arrow_ll = (LinearLayout) findViewById(R.id.wifi_arrow_ll);
	    mIvFrame = (ImageView) findViewById(R.id.tip_bg_iv3);  
	    mIvFrame.setBackgroundResource(R.drawable.image_findmycamera_keeper_send_sound_wave2); 
	    save_wifi_pwd_ll = (LinearLayout) findViewById(R.id.save_wifi_pwd_ll);
	    save_wifi_pwd_img = (ImageView) findViewById(R.id.save_wifi_pwd_img);
	    save_wifi_pwd_ll.setOnClickListener(this);
	    wifi_arrow_ll.setOnClickListener(this);
	    camera_reset_next.setOnClickListener(this);
	    //设置密码可见或不可见图标
	    PasswordUnSeeUtil mPasswordUnSee = new PasswordUnSeeUtil(this,wifi_pwd_edit);
	    mPasswordUnSee.pwdUnSee(R.drawable.image_findmycamera_add_icon_new_seen, R.drawable.image_findmycamera_add_icon_new_unseen);
	    //编辑框监听
	    wifi_name_edit.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Reloads the saved password when the SSID field loses focus, so typing a known
				// network name fills its password.
				if(!hasFocus){
					showSavePwd();
				}
			}
	    });
    }
    
    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
    	case R.id.left_ll:
    		finish();
    		break;
    	case R.id.exchange_wifi_ll:
 			startActivity(new Intent("android.settings.WIFI_SETTINGS"));
			break;
    	case R.id.camera_reset_next:
    		ssid = wifi_name_edit.getText().toString().trim();
    		pwd = wifi_pwd_edit.getText().toString().trim();
    		if(StringUtils.isEmpty(ssid))
    			ToastUtils.show(this, getString(R.string.MyCameraStringMix_QingXuanZeYaoLianJieDWiFi), Toast.LENGTH_SHORT);
    		else
    		{
        		// Saves the password under the SSID when the toggle is on. Otherwise it overwrites
        		// any earlier entry with an empty string.
        		if (isSavePwd) {
    				mPreferenceUtil.putString(ssid, pwd);
    			} else {
    				mPreferenceUtil.putString(ssid, "");
    			}
    			// hasSend enables the teardown in onPause and onDestroy. isStart makes
    			// startSendSoundWave run only on the first tap for this activity instance.
    			hasSend = true;
        		if(!isStart)
        			startSendSoundWave();
    			isStart = true;
    		}
    		break;
    	case R.id.wifi_arrow_ll:
    		// Each tap flips the network list between shown and hidden.
    		isShowWiFiList = !isShowWiFiList;
    		if(isShowWiFiList){
    			mWifiList.setVisibility(View.VISIBLE);
    		}else{
    			mWifiList.setVisibility(View.GONE);
    		}
    		break;
    	case R.id.save_wifi_pwd_ll:
    		// Flips the save toggle and its icon. The choice is only written to preferences when
    		// Next is tapped.
    		isSavePwd = !isSavePwd;
    		if(isSavePwd){
    			save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password_normal);
    		}else{
    			save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password);
    		}
    	default:
    		break;
    	}
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
		// A 1114 result from the device-info screen means setup is complete. It is passed back to
		// this screen's caller with the same data.
		if(resultCode==1114&&requestCode==1113){//完成配置
			MyActivityMix_KeerperVoiceWaveActivity.this.setResult(1114, data);
			MyActivityMix_KeerperVoiceWaveActivity.this.finish();
		}
    }

    private class WifiListAdapter extends BaseAdapter {

        private Context mContext;

        public WifiListAdapter(Context context) {
            mContext = context;

        }

        public int getCount() {
            if (wifiList != null) {
                return wifiList.size();
            }
            return 0;
        }

        public ScanResult getItem(int position) {
            // Returns null for positions past the end of the list. getView checks for that before
            // setting the text and icon.
            if (wifiList != null && wifiList.size() > position) {
                return wifiList.get(position);
            }
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_wifi_list, null);
                holder = new ViewHolder();
                holder.wifissid = (TextView) convertView.findViewById(R.id.tv_wifi_ssid);
                holder.needPwd = (ImageView) convertView.findViewById(R.id.iv_wifi_needpwd);
                holder.level = (ImageView) convertView.findViewById(R.id.iv_wifi_level);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            ScanResult result = getItem(position);
            if (result != null) {
                holder.wifissid.setText(result.SSID);
                // The signal icon comes from NetworkUtil.getWifiLevelRes using the scan result's
                // level.
                holder.level.setBackgroundResource( NetworkUtil.getWifiLevelRes(result.level) );
            }
            
            //判断当前手机WiFi是否支持密码
            if (ENC_TYPE.getSecurity(result)==0) {
            	holder.needPwd.setVisibility(View.GONE);
            }else {
            	holder.needPwd.setVisibility(View.VISIBLE);
			}

            convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
                    ScanResult result = getItem(position);
                    mCurSelectedScanResult = result;
                    // Picking a network fills the password saved under its SSID and the SSID
                    // itself, then hides the list.
                    String oldPwd = mPreferenceUtil.getString(mCurSelectedScanResult.SSID);
                    wifi_pwd_edit.setText(oldPwd);
                    wifi_name_edit.setText(mCurSelectedScanResult.SSID);
                    mWifiList.setVisibility(View.GONE);
				}
			});
            return convertView;
        }

        class ViewHolder {
            TextView wifissid;
            ImageView needPwd;
            ImageView level;
        }

    }
}
