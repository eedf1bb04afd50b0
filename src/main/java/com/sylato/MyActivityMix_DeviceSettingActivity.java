/*
 * Settings screen for one camera, or one channel of a recorder. It finds the DeviceInfo record
 * from the launch extras, asks the device for its advanced settings, capability flags, Wi-Fi list,
 * record-time block and arming state, and shows each reply as a row. Requests go out through the
 * CPPPPChannelManagement singleton. Replies come back through the BridgeService callback methods
 * and several manager callbacks, and reach the main thread as Handler messages or through
 * runOnUiThread. Cached fields such as mVideoFlip or mIRType stay at -1 until setSettingParams
 * fills them, and most change methods refuse to send while their field is still -1.
 */
package com.sylato;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.widget.EditTextDrawable;
import com.sylato.widget.MyProgressBar;

import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.Packet;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;
import android.view.LayoutInflater;
import com.sylato.fragment.MainCameraFragment;
import android.graphics.Bitmap;
import com.baidu.push.PushWifiStateCallback_Manager;
import com.baidu.push.PushWifiStatebackInterface;
import com.msg.messageManager.WifiApCallbackManager;
import com.msg.messageManagerInterface.WifiCallBackInterface;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.callbackif.NvrManagerInterface;
import com.sylato.util.FileUtils;
import com.sylato.util.LogHelper;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Toast;
import com.sylato.db.DatabaseManager;
import com.sylato.util.NetworkUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import android.view.View.OnClickListener;
import com.velbevo.MyActivityMix_SelectTimezoneYLianNvrChildActivity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import com.sylato.util.PasswordUnSeeUtil;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View.OnTouchListener;
import com.baidu.push.GetProtectStateCallback_Manager;
import com.baidu.push.ProtectStatebackInterface;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.UpdateType;

/**
 * Implements the BridgeService callback set. CPPPPChannelManagement calls it back once initData
 * registers the activity with setCallBack_GSetSystemParmCallbackResult. Most callbacks first check
 * that this class is the running activity and that the reply's UID matches dev_uid, so replies for
 * other devices are dropped.
 */
public class MyActivityMix_DeviceSettingActivity extends BaseActivity implements View.OnClickListener,
		BridgeService.CallBack_GSetSystemParmCallbackResult {

	/**
	 * The record being edited, chosen in onCreate from either a recorder's channel list or the
	 * plain device list. The activity finishes at once when none is found, so the code after
	 * onCreate mostly reads it without a null check.
	 */
	private DeviceInfo mDeviceInfo;
	private DeviceInfo deviceInfo;
	private View ir_divider, ir_divider2, view2;
	private ImageView sd_divide, back, ir_divider3, sd_div, wifi_divider;
	private TextView title,filp_tx, motion_detection_tv, record_model_tv,
			time_zone_tv, environment_tx, sdcard_free_size_tv, ir_tv,
			irLed_tv, camera_name_tv, camera_uid_tv,
			event_notification_tv,work_for_all_ipc;
	private EditTextDrawable wifi_new_pwd_et;
	private TextView txtWiFiSSID;
	private ImageView wifi_signl_iv, wifi_lock_iv, motion_enable_iv,
			camera_iv, clock_watermark_iv,
			protection_enable_iv, ir_mode_divider,pir_iv;
	private RelativeLayout wifi_change_rl, environment_change_rl, filp_change_rl,
			sd_rel, alarm_enable_change_rl, motiondetect_enable_change_rl,
			recodetime_settings_change_rl, record_model_change_rl,
			motion_detection_change_rl, ir_change_rl, irled_change_rl,
			summertime_mark_change_rl, clock_watermark_change_rl,pir_change_ll;
	/**
	 * isWifiManager tracks whether the last Wi-Fi state reply said Wi-Fi is supported (arg1 other
	 * than 0). changeStatus turns true once the Wi-Fi table shows a connected access point, and
	 * ThreadCheck reads it.
	 */
	private boolean isFlipSupported = false,isEnvironmentModeSupported=false, isWifiManager = false, isGetWifiTableSuccess = false,
			changeStatus = false;
	/**
	 * -1 means "no reply yet" for each of these cached device values, and setSettingParams
	 * overwrites them. mTotalSize also picks the SD label: -1 and 0 each select their own message,
	 * and above 0 the free and total sizes are divided by 1024 and shown as G.
	 */
	private int mTotalSize = -1, msdFreeSize, mVideoFlip = -1,mEnvMode = -1, mAlarmmode = -1, mMotionDetection = -1, mTimeZoneType = -1,
			mProtectionType = -1;
	/**
	 * Channel index from the extras, -1 when absent. It is passed with nearly every request so the
	 * device knows which channel the command targets.
	 */
	int mNvrChannel;
	/**
	 * When set, and different from mNvrChannel, this channel index is the one used to pick the
	 * child record in onCreate. It is also forwarded to every child screen that is launched.
	 */
	int nvrConversionChannel;
	private int mRecordType = -1;
	/**
	 * Starts at 1, so the motion rows count as enabled until the device reports otherwise.
	 * setMotionEnableSwitch flips it before any reply arrives.
	 */
	private int isMotionEnable = 1;// 是否移动侦测开关
	private int mProtectionNewType = -1;
	private boolean isProtection = false;

	/**
	 * Speaker and microphone volume on the 0..255 seek-bar scale. setSettingParams sets each to
	 * 155 when the device reports a value outside that range.
	 */
	public int spvalue = 0;
	public int micvalue = 0;
	private RelativeLayout push_management_rl;
	/**
	 * Last record-time block received from the device, kept only when it is at least 60 bytes
	 * long. The record dialog patches bytes 0..3 and sendChangeRecord patches bytes 52..55 before
	 * sending 64 bytes back.
	 */
	private byte[] recordtime;
	private PopupWindow popWindow;
	MediaPlayer alarmAudio;
	private boolean isOSD = false;
	private boolean isPIR = false;
	private boolean isIROk = false;
	private boolean isVoice = false;
	private int mIRType = -1;
	private int mIRLedType = -1;
	/**
	 * Set to 1 at the start of message 929, then immediately tested there.
	 */
	private int TimeZoneEnable;
	/**
	 * True whenever no ThreadCheck loop should run. The ThreadCheck constructor clears it, and
	 * onStop, the connected-AP match in message 833, and the checker's own timeout set it again.
	 */
	boolean stopCheck = true;
	protected ThreadCheck m_threadCheck = null;
	/**
	 * Start of the current ThreadCheck timing window, in System.currentTimeMillis units.
	 */
	private long t1 = 0;
	private String wifiSSID=null;
	private String connectionPWD=null;
	private String currentSSID=null,wifiTips=null;
	private boolean isWifiLock = false;
	private boolean isGetSuccess = false;
	private int mWifiSingal = -1;
	/**
	 * Access point last picked in the Wi-Fi dialog's spinner. The OK button reads its enctype to
	 * decide whether a password is required.
	 */
	AVIOCTRLDEFs.SWifiAp wifiAp;
	private  MyProgressBar mProgressBar;
	/**
	 * Raw list of AVIOCTRLDEFs.SWifiAp entries, cast back on every read. It is refilled by message
	 * 833 or by the WifiApCallbackManager callback, and the Wi-Fi row refuses to open its dialog
	 * while the list is empty.
	 */
	private List m_wifiList = new ArrayList();
	private boolean isLiveViewFinish=false;
	private boolean isOpenAudio =false;
	/**
	 * Turns true only after a 4-byte arming-state reply (message 8459). setProtection plays its
	 * arm or disarm sound only once this is true.
	 */
	private boolean isProtectionCanChange = false;
	/**
	 * True when the last arming state passed to setProtection was 0. The global protection row
	 * sends 4 while this is true and 3 otherwise.
	 */
	private boolean mProtectionIsAlarm = false;
	String dev_uid;
	private RelativeLayout format_sd_card_tv;
	private boolean bAlarmSoundSwitch = false;
	private RelativeLayout bitAlarmSoundSwitch_change_rl,camera_voice_change_rl;
	private String[] timeZoneList;
	private RelativeLayout preset_change_ll;

	/**
	 * Selects which branch of quit runs. It is only read in the shown code, so quit(false) takes
	 * the cancel-and-finish path.
	 */
	private boolean mIsModifyAdvancedSettingAndNeedReconnect = false;
	/**
	 * Gate for the global protection row, set only by a valid 4-byte message 8459. Its meaning
	 * differs from isGetSuccess, which comes from the advanced settings reply.
	 */
	private boolean isGetProtectionSuccess =false;

	/**
	 * Built in a field initializer while the activity is constructed on the main thread, so it
	 * runs every case on that thread. Device replies that arrive through the callbacks are posted
	 * here before any view is touched.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Messages sent with sendEmptyMessage carry an empty Bundle, so data is null for them.
			// Only cases 833 and 8459 read it, and both come with a "data" byte array.
			Bundle b = msg.getData();
			byte[] data = b.getByteArray("data");
			switch (msg.what) {
			// Posted 500 ms after the Wi-Fi dialog sends SetWifiConnection. It asks again for the
			// Wi-Fi state and shows the same connecting label as a toast and in the SSID row.
			case 222:
				CPPPPChannelManagement.getInstance().getWifiState(dev_uid, mNvrChannel);
				ToastUtils.showLong(MyActivityMix_DeviceSettingActivity.this, ""+getString(R.string.MyCameraStringMix_LianJieZhong));
				txtWiFiSSID.setText(""+getString(R.string.MyCameraStringMix_LianJieZhong));
				break;
			// Posted by ThreadCheck when 60 seconds pass without a connected access point. It
			// resets the tip text and marks Wi-Fi management as unavailable.
			case 1:
				wifiTips = MyActivityMix_DeviceSettingActivity.this.getString(R.string.MyCameraStringMix_WIFILianJieCS);
				isWifiManager = false;
				break;
			// Posted by getWifiState, with arg1 as primaryInfo and obj as the did, and by the
			// Wi-Fi dialog, with arg1 2 and no obj. Any arg1 other than 0 leaves isWifiManager
			// true. Values outside 0..4 change nothing but the divider.
			case 1112: {
				isWifiManager = true;
				switch (msg.arg1) {
				// State 0 hides the Wi-Fi row and the SD divider above it, and shows the
				// BuZhiChiwifi label in the SSID text.
				case 0:
					isWifiManager = false;
					txtWiFiSSID.setText(getText(R.string.MyCameraStringMix_BuZhiChiwifi));

					wifi_change_rl.setVisibility(View.GONE);
					sd_divide.setVisibility(View.GONE);
					break;
				case 1:
					wifi_change_rl.setVisibility(View.VISIBLE);
					sd_divide.setVisibility(View.VISIBLE);
					configurationWifi(getString(R.string.MyCameraStringMix_WeiLianJie));
					break;
				case 2:
					wifi_change_rl.setVisibility(View.VISIBLE);
					sd_divide.setVisibility(View.VISIBLE);
					configurationWifi(getString(R.string.MyCameraStringMix_LianJieZhong));
					break;
				// Shows msg.obj as text. getWifiState fills obj with its did argument, while the
				// dialog's own 1112 message uses arg1 2, so this case never sees a null obj from
				// the shown senders.
				case 3:
					wifi_change_rl.setVisibility(View.VISIBLE);
					sd_divide.setVisibility(View.VISIBLE);
					configurationWifi(msg.obj.toString());
					break;
				case 4:
					wifi_change_rl.setVisibility(View.VISIBLE);
					sd_divide.setVisibility(View.VISIBLE);
					configurationWifi(getString(R.string.MyCameraStringMix_WIFILianJieSB));
					break;
				}
				// isShown is also false when an ancestor is hidden. The Wi-Fi divider therefore
				// appears only while the format-SD row is really on screen.
				if(!format_sd_card_tv.isShown()){
					wifi_divider.setVisibility(View.GONE);
				}else{
					wifi_divider.setVisibility(View.VISIBLE);
				}

				break;
			}
			// Decodes the Wi-Fi table from CallBackGetWIFIList: a 4-byte count, then records of
			// getwifiTotalSize() = 36 bytes each. Each record holds a 32-byte SSID followed by
			// signal, security, encryption type and result bytes. Record i starts at offset 4 + 36
			// * i.
			case 833:
				int wifiCount = Packet.byteArrayToInt_Little(data, 0);
				int countPerSize = getwifiTotalSize();
				// The list is cleared even when no record parses, so a short or empty table leaves
				// no stale access points behind.
				m_wifiList.clear();
				isGetWifiTableSuccess = true;
				wifiTips =getString(R.string.MyCameraStringMix_WIFILianJieCS);
				// 40 bytes is the 4-byte count plus one full 36-byte record. A shorter payload, or
				// a count of zero or less, parses nothing.
				if ((wifiCount > 0) && (data.length >= 40))
				{
					for (int i = 0; i < wifiCount; ++i) {
						// Stops at the first record that would run past the payload. With 76 bytes
						// and a count of 3: record 0 needs 40 bytes, record 1 needs 76 and fits,
						// record 2 would need 112 and ends the loop.
						if ((4 + countPerSize * i) + 32 + 4 > data.length) {
							break;
						}
						// Copies the fixed 32-byte SSID field. The static getString(byte[])
						// overload turns it into text through StringUtils.getStringFromByte.
						byte[] ssid = new byte[32];
						System.arraycopy(data, (4 + countPerSize * i) + 0, ssid, 0, 32);
						// Offsets 32 to 35 inside the record. For record 1 these are bytes 72, 73,
						// 74 and 75 of the payload.
						byte signal = data[(4 + countPerSize * i) + 32];
						byte security = data[(4 + countPerSize * i) + 32 + 1];
						byte EncryptType = data[(4 + countPerSize * i) + 32 + 2];
						byte result = data[(4 + countPerSize * i) + 32 + 3];

						AVIOCTRLDEFs.SWifiAp ap = new AVIOCTRLDEFs.SWifiAp(ssid, signal, security, EncryptType, result);
						m_wifiList.add(ap);
						// 0 or 3 marks the access point the device is connected to
						if ((result == 0) || (result == 3))
						{
							txtWiFiSSID.setText(getString(ssid));
							txtWiFiSSID.setTypeface(null, Typeface.BOLD);
							wifiTips =getString(R.string.MyCameraStringMix_VelbeVoJie);
							changeStatus = true;
							// Finding the connected network ends any running ThreadCheck loop.
							// Dropping the reference lets checkWiFi start a fresh one later.
							stopCheck = true;
							m_threadCheck = null;

							// Refreshes the lock icon and signal image against the list just
							// built.
							wifiLockShow();
						}
					}
				}

				break;
			// Messages 334 and 333 come from callBackIpcAllConfiguration with false and true
			// respectively.
			case 334:
				showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
				break;
			case 333:
				showToast(R.string.MyCameraStringMix_CaoZuoChengGong);
				break;
			// Sent by the delNvrDevice callback on success. The caller gets result code 100 with
			// the removed device's UID under "dev_uid" before this screen closes.
			case 200:
				showToast(R.string.MyCameraStringMix_ShanChuChengGong);
				Intent intent=new Intent();
				Bundle bundle=new Bundle();
				bundle.putString("dev_uid", mDeviceInfo.UID);
				intent.putExtras(bundle);
				MyActivityMix_DeviceSettingActivity.this.setResult(100, intent);
				MyActivityMix_DeviceSettingActivity.this.finish();
				break;
			case 201:
				showToast(R.string.MyCameraStringMix_ShanChuShiBai);
				break;
			// Arrives through callBack433Data, which uses the reply's cmdtype as msg.what and
			// copies EndFlag into the bundle. The spinner is dismissed whatever the payload holds.
			case 8459:
				mProgressBar.dismiss();
				// Only a final reply (EndFlag 0) whose payload is exactly 4 bytes is accepted.
				// Anything else leaves both protection flags false and the row locked.
				if ((msg.getData().getInt("EndFlag") == 0))
				{
					if ((data.length == 4))
					{
						isProtectionCanChange = true;
						isGetProtectionSuccess =true;
						// isNeedAlarm is false, so loading the current state never plays the arm
						// or disarm sound.
						setProtection(Packet.byteArrayToInt_Little(data, 0), false);	
					}
				}
				
				break;
			
			// Posted from onResume after one second. It opens the SD information dialog only while
			// the record's sdTotal is 0 or less.
			case 111:
				if (mDeviceInfo.sdTotal <= 0) {
					ToastUtils.showSDCardInfoDialog(MyActivityMix_DeviceSettingActivity.this, null, mDeviceInfo);
				}
				break; 
			case 929:
				TimeZoneEnable = 1;

				mProgressBar.dismiss();
				mTimeZoneType = msg.getData().getInt("Result");
				// Index 0 and out-of-range indices leave the label unchanged. With a 30-entry
				// list, a Result of 5 shows entry 5, while 0 or 30 shows nothing new.
				if (TimeZoneEnable == 1 && mTimeZoneType < timeZoneList.length && mTimeZoneType > 0) {
					time_zone_tv.setText(timeZoneList[mTimeZoneType]);
				}
				break;
			// Posted by setSettingParams once every cached value is stored. It redraws the whole
			// screen from those fields.
			case 961:
				mProgressBar.dismiss();
				if (mTotalSize > 0) {

					// Both sizes are divided by 1024 and shown to one decimal place. For example,
					// msdFreeSize 3072 and mTotalSize 30720 give "3.0G/30.0G".
					sdcard_free_size_tv.setText(String.format("%.1f", ((float) msdFreeSize / 1024.0)) + "G/"
							+ String.format("%.1f", ((double) mTotalSize / 1024)) + "G");
				} else {
					if (mTotalSize <= 0) {
						// -1 means no size was ever reported and 0 means the device reported zero.
						// Each picks its own message.
						if (mTotalSize == -1) {
							sdcard_free_size_tv.setText(""+getString(R.string.MyCameraStringMix_SDKaGeShiYuSXJBJRWFJX));
						} else if (mTotalSize == 0) {
							sdcard_free_size_tv.setText(""+getString(R.string.MyCameraStringMix_WeiJianCeDaoSDK));
						}
					}
				}

				// The format row appears for any nonzero size, including the -1 "not reported"
				// value.
				if (mTotalSize != 0) {
					sd_divide.setVisibility(View.VISIBLE);

					format_sd_card_tv.setVisibility(View.VISIBLE);

				} else {
					// The SD divider stays visible while the Wi-Fi row above it is shown, even
					// with no card.
					if(!wifi_change_rl.isShown()){
						sd_divide.setVisibility(View.GONE);
					}
					format_sd_card_tv.setVisibility(View.GONE);
				}

				// The last test is the binding one, so indices 0 through length minus 2 are shown.
				// With 30 entries, 0..28 display and 29 leaves the label unchanged.
				if(mDeviceInfo.nGMTDiff<timeZoneList.length&&mDeviceInfo.nGMTDiff>=0&&mDeviceInfo.nGMTDiff<timeZoneList.length -1){
					time_zone_tv.setText(timeZoneList[mDeviceInfo.nGMTDiff]);
				}

				mDeviceInfo.getFgSupportTimerRf();

				// Re-applies every cached value to its row. setMotionsensitivity calls
				// setMotion_enable again, which shows or hides the sensitivity row according to
				// isMotionEnable.
				setIR(mIRType);
				setPIR(isPIR);
				setIRLed(mIRLedType);
				setMotion_enable(isMotionEnable ==1 ?true :false);
				setMotionsensitivity(mMotionDetection);
				setAlarmmode(mAlarmmode);
				setRecordmode(mRecordType);
				setFilp(mVideoFlip);
				setEnvironment(mEnvMode);
				setOSD(isOSD);
				isOpenAudio = true;

				// When the application's version-name suffix is one of the three listed values,
				// this block hides the protection, sensor, motion, record, IR, flip, environment,
				// time zone, preset and PIR rows. Because it runs after the setters above, its
				// hiding wins over their visibility choices. setCapability ends with the same
				// block.
				if("23".equals(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub()) ||MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("29")
					||MyActivityMix_UbiaApplication.versionNameSub.equals("56")){

					if(mDeviceInfo.getFgSupportRF() ==1 || mDeviceInfo.getFgSupportZibeeMode()==1){
						((RelativeLayout) findViewById(R.id.global_protection_ll)).setVisibility(View.GONE);
						((RelativeLayout) findViewById(R.id.sensor_setting_rl)).setVisibility(View.GONE);
						((RelativeLayout) findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.GONE);

					}else{
						((RelativeLayout) findViewById(R.id.global_protection_ll)).setVisibility(View.GONE);
						((RelativeLayout) findViewById(R.id.sensor_setting_rl)).setVisibility(View.GONE);
						((RelativeLayout) findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.GONE);
					}

					((RelativeLayout) findViewById(R.id.motion_detection_change_rl)).setVisibility(View.GONE);

					recodetime_settings_change_rl.setVisibility(View.GONE);

					if(mDeviceInfo.getFgIrLedUseArrayLed() == 0){
						((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);
					}else{
						((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);
					}

					if(mDeviceInfo.getFgSupportPreset() ==0){
						((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.GONE);

					}else{
						((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.GONE);
					}

					if(mDeviceInfo.getFgSupportPir() ==0){
						pir_change_ll.setVisibility(View.GONE);
					}else{
						pir_change_ll.setVisibility(View.GONE);
					}

					((RelativeLayout) findViewById(R.id.motiondetect_enable_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.motion_detection_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.GONE);

					((RelativeLayout) findViewById(R.id.record_model_change_rl)).setVisibility(View.GONE);

					((RelativeLayout) findViewById(R.id.recodetime_settings_change_rl)).setVisibility(View.GONE);

					((RelativeLayout) findViewById(R.id.ir_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);

					((RelativeLayout) findViewById(R.id.filp_change_rl)).setVisibility(View.GONE);

					((RelativeLayout) findViewById(R.id.environment_change_rl)).setVisibility(View.GONE);

					((RelativeLayout) findViewById(R.id.time_zone_change_rl)).setVisibility(View.GONE);
					// The format row is hidden last, overriding the nonzero-size rule a few lines
					// up.
					format_sd_card_tv.setVisibility(View.GONE);
				}

				break;
			}
		}

	};


    /**
     * Resolves the record to edit, builds the views and sets the placeholder SSID. All device
     * requests wait for onResume, which runs initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view2 = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_activity_device_setting, null);
        setContentView(view2);
        // The launching intent must carry extras. A null bundle here throws before any check runs.
        Bundle bundle = getIntent().getExtras();
        bundle.getString("dev_uuid");
        // Defaults of -1 mean "no recorder channel" and "no conversion channel".
        mNvrChannel = bundle.getInt("nvrChannel",-1);
        nvrConversionChannel = bundle.getInt("nvrConversionChannel",-1);

        dev_uid = bundle.getString("dev_uid");
        isLiveViewFinish = getIntent().getBooleanExtra("liveViewGoSetting",false);
        // getexistDevice is looked up twice. A null result gives a null list, so the code falls
        // through to the plain-device branch below.
        List<DeviceInfo>  nvrList =  MainCameraFragment.getexistDevice(dev_uid) == null ? null : MainCameraFragment.getexistDevice(dev_uid).getNvrList();
        if(nvrList != null && nvrList.size()>0 && mNvrChannel>=0){

            for (int i = 0; i < nvrList.size(); i++) {
                // With mNvrChannel 2 and nvrConversionChannel 5, the loop searches for the child
                // whose getiChannel() is 5. With nvrConversionChannel -1 or equal to 2, it
                // searches for channel 2.
                int channelTag = mNvrChannel;

                if(nvrConversionChannel!=-1 && nvrConversionChannel!=channelTag){
                    channelTag = nvrConversionChannel;
                }
                if(nvrList.get(i).getiChannel()==channelTag){
                    mDeviceInfo = nvrList.get(i);  //通道详情
                    break;
                }

            }
        }else {
            // Used when the device has no channel list or no channel was given. The record may
            // still be null here.
            mDeviceInfo = MainCameraFragment.getexistDevice(dev_uid);  //IPC
        }
        // Both a missing device and an unmatched channel end here. The toast reuses the
        // SheBeiXinXiHuoQuZ string and the screen closes before any view is touched.
        if(mDeviceInfo==null){
            ToastUtils.showShort(this,getString(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ));
            finish();
            return;
        }
        // initView reads mDeviceInfo.isNvr, so it must run after the null check above.
        initView();
        // Created after initView but before onResume, so initData and the click handlers always
        // find it.
        mProgressBar = new MyProgressBar(this, null);

        // Recorder channels show their channel number in brackets. Plain devices show the UID,
        // which quit later validates as 12 to 20 characters.
        if(mDeviceInfo.isNvr){
            camera_uid_tv.setText("("+getString(R.string.MyCameraStringMix_TongDao)+" "+mDeviceInfo.getiChannel()+")");
        }else {
            camera_uid_tv.setText(dev_uid);
        }

        // Shows the HuoQuZhong label in bold italic until a Wi-Fi state reply replaces it.
        initWiFiSSID();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, which sets the flag back to true.
        isOpenAudio = false;
    }

    @Override
    protected void onStop() {
        // Ends any ThreadCheck loop when the screen leaves view. Clearing m_threadCheck is left to
        // the 833 match.
        stopCheck = true;
        super.onStop();
    }


    /**
     * Starts at most one checker. A second call is ignored until message 833 clears m_threadCheck.
     */
    private void checkWiFi() {
        if (m_threadCheck == null) {
            m_threadCheck = new ThreadCheck();
            m_threadCheck.start();
        }
    }

    /**
     * Looks up every row and sets the click listeners. It also hides the SD, Wi-Fi, push,
     * copy-to-all and record rows for records whose channelIpcType is 1.
     */
    private void initView() {

        back = findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        title = findViewById(com.libs.R.id.title);
        back.setVisibility(View.VISIBLE);

        sd_divide = findViewById(R.id.sd_divider);
        ir_mode_divider = findViewById(R.id.ir_mode_divider);
        wifi_divider = findViewById(R.id.wifi_divider);
        ir_divider = findViewById(R.id.ir_divider);
        ir_divider2 = findViewById(R.id.ir_divider2);
        ir_divider3 = findViewById(R.id.ir_divider3);
        // Recorder channels get the TongDaoSheBeiSheZhi title. Other devices get the plain SheZhi
        // title.
        if(mDeviceInfo.isNvr){
            title.setText(getResources().getString(R.string.MyCameraStringMix_TongDaoSheBeiSheZhi));
        }else {
            title.setText(getResources().getString(R.string.MyCameraStringMix_SheZhi));
        }
        clock_watermark_change_rl = findViewById(R.id.clock_watermark_change_rl);
        clock_watermark_change_rl.setOnClickListener(this);
//      更换设备按键的监听
        findViewById(R.id.replace_device_rel).setOnClickListener(this);
        sd_rel = findViewById(R.id.sd_rel);
        format_sd_card_tv = findViewById(R.id.format_sd_card_tv);
        sd_div = findViewById(R.id.sd_div);
        wifi_change_rl = findViewById(R.id.wifi_change_rl);
        wifi_change_rl.setOnClickListener(this);
        push_management_rl = findViewById(R.id.push_management_rl);
        push_management_rl.setOnClickListener(this);
        work_for_all_ipc = findViewById(R.id.work_for_all_ipc);
        record_model_change_rl = findViewById(R.id.record_model_change_rl);
        record_model_change_rl.setOnClickListener(this);
        recodetime_settings_change_rl = findViewById(R.id.recodetime_settings_change_rl);
        camera_iv = findViewById(R.id.camera_iv);
        camera_name_tv = findViewById(R.id.camera_name_tv);
        camera_uid_tv = findViewById(R.id.camera_uid_tv);
        ir_tv = findViewById(R.id.ir_tv);
        irLed_tv = findViewById(R.id.irled_tv);
        sdcard_free_size_tv = findViewById(R.id.sdcard_free_size_tv);
        txtWiFiSSID = findViewById(R.id.txtWiFiSSID);
        wifi_signl_iv = findViewById(R.id.wifi_signl_iv);
        wifi_lock_iv = findViewById(R.id.wifi_lock_iv);
        time_zone_tv = findViewById(R.id.time_zone_tv);
        filp_tx = findViewById(R.id.filp_tx);
        environment_tx = findViewById(R.id.environment_tx);
        protection_enable_iv = findViewById(R.id.protection_enable_iv);
        motion_detection_tv = findViewById(R.id.motion_detection_tv);
        event_notification_tv = findViewById(R.id.event_notification_tv);
        record_model_tv = findViewById(R.id.record_model_tv);
        clock_watermark_iv = findViewById(R.id.clock_watermark_iv);
        pir_change_ll = findViewById(R.id.pir_change_ll);
        preset_change_ll = findViewById(R.id.preset_change_ll);
        pir_iv = findViewById(R.id.pir_iv);
        motiondetect_enable_change_rl = findViewById(R.id.motiondetect_enable_change_rl);
        motion_enable_iv = findViewById(R.id.motion_enable_iv);
        alarm_enable_change_rl = findViewById(R.id.alarm_enable_change_rl);
        irled_change_rl = findViewById(R.id.irled_change_rl);


        format_sd_card_tv.setOnClickListener(this);
        work_for_all_ipc.setOnClickListener(this);
        pir_change_ll.setOnClickListener(this);
        preset_change_ll.setOnClickListener(this);
        irled_change_rl.setOnClickListener(this);
        motiondetect_enable_change_rl.setOnClickListener(this);
        recodetime_settings_change_rl.setOnClickListener(this);
        alarm_enable_change_rl.setOnClickListener(this);
        findViewById(R.id.left_ll).setOnClickListener(this);
        findViewById(R.id.camera_details_rl).setOnClickListener(this);
        findViewById(R.id.time_zone_change_rl).setOnClickListener(this);

        filp_change_rl = findViewById(R.id.filp_change_rl);
        filp_change_rl.setOnClickListener(this);
        environment_change_rl = findViewById(R.id.environment_change_rl);
        environment_change_rl.setOnClickListener(this);
        motion_detection_change_rl = findViewById(R.id.motion_detection_change_rl);
        motion_detection_change_rl.setOnClickListener(this);
        findViewById(R.id.event_notification_change_rl).setOnClickListener(this);
        ir_change_rl = findViewById(R.id.ir_change_rl);
        ir_change_rl.setOnClickListener(this);
        findViewById(R.id.global_protection_ll).setOnClickListener(this);
        findViewById(R.id.clock_watermark_change_rl).setOnClickListener(this);
        findViewById(R.id.del_camera_tv).setOnClickListener(this);
        findViewById(R.id.sensor_setting_rl).setOnClickListener(this);
        findViewById(R.id.alarmarea_setting_rl).setOnClickListener(this);
        camera_voice_change_rl = findViewById(R.id.camera_voice_change_rl);
        camera_voice_change_rl.setOnClickListener(this);

        if(mDeviceInfo!= null){
            // These rows start hidden for channelIpcType 1. setCapability can later show the push
            // row again when bit 2 of newAttributes is set.
            if (mDeviceInfo.channelIpcType == 1) {
                sd_rel.setVisibility(View.GONE);
        format_sd_card_tv.setVisibility(View.GONE);
        wifi_change_rl.setVisibility(View.GONE);
                push_management_rl.setVisibility(View.GONE);
                work_for_all_ipc.setVisibility(View.GONE);
                record_model_change_rl.setVisibility(View.GONE);
                recodetime_settings_change_rl.setVisibility(View.GONE);
    }
        }
        bitAlarmSoundSwitch_change_rl = findViewById(R.id.bitAlarmSoundSwitch_change_rl);

        bitAlarmSoundSwitch_change_rl.setOnClickListener(this);

    }

	/**
	 * Runs on every onResume. It registers this activity and several managers' callbacks, fires
	 * the initial requests, and loads the time zone names last.
	 */
	private void initData() {
		// The saved snapshot is tried only when the record has a snapshot value. A failed load
		// falls back to the default picture.
		if (mDeviceInfo.getSnapshot() != null) {
			Bitmap bt = FileUtils.getlastsnap(mDeviceInfo);
			if (bt == null) {
				camera_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
			} else {
				camera_iv.setImageBitmap(bt);
			}

		}
		camera_name_tv.setText(mDeviceInfo.nickName);
		// Replaces any earlier receiver, so after returning from a child screen the callbacks
		// point at this activity again.
		CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
		// Answered through getWifiState, which posts message 1112.
		CPPPPChannelManagement.getInstance().getWifiState(dev_uid, mNvrChannel);
		// After 500 ms, cached capability and setting values are shown first when the record is
		// flagged isNewSettingParams. Then fresh advanced settings and the record-time block are
		// requested.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mDeviceInfo != null) {
					if (mDeviceInfo.isNewSettingParams) {
						// Arguments bind by position, not by name. setCapability reads only
						// positions 1, 2, 6, 12, 17, 20, 25 and 26, which here are the PIR, RF,
						// array-LED, no-global-defense, zigbee, preset, new-attribute and audio-in
						// getters.
						setCapability(mDeviceInfo.getFgSupportPir(), mDeviceInfo.getFgSupportRF(),
								mDeviceInfo.getFgSupportMotor(), mDeviceInfo.getFgSupportAudioDuplex(),
								mDeviceInfo.getFgSupportBt(), mDeviceInfo.getFgIrLedUseArrayLed(),
								mDeviceInfo.getFgUseAudioAmpSw(), mDeviceInfo.getFgIrcutLineInverse(),
								mDeviceInfo.getFgIrcutDrvUseAmp(), mDeviceInfo.getFgIrcutDetectInverse(),
								mDeviceInfo.getFgDsaCtrlMotor(), mDeviceInfo.getfgNoGlobalDefense(),
								mDeviceInfo.getFgUseDsa(), mDeviceInfo.getFgUartRecvEn(),
								mDeviceInfo.getFgUserSettingAr0130Type(), mDeviceInfo.getFgCmosResetDirNormal(),
								mDeviceInfo.getFgSupportZibeeMode(), mDeviceInfo.getFgConnWifiUseNl80211(),
								mDeviceInfo.getFgDefaultEncodeModeIsNTSC(), mDeviceInfo.getFgSupportPreset(),
								mDeviceInfo.getFgSupportUpg(), mDeviceInfo.getFgSupportSetMotorTimer(),
								mDeviceInfo.getFgSupportTimerRf(), mDeviceInfo.getFgSupportAfsk(),
								mDeviceInfo.getNewAtrr(), mDeviceInfo.getfgNoSupportAudioIn());
						// Bound by position too. Here sdTotal and sdFree become the total and free
						// SD sizes, videoflips becomes the flip mode, and nGMTDiff becomes the
						// time zone index. setSettingParams then posts message 961.
						setSettingParams(mDeviceInfo.jmodel, mDeviceInfo.jvendor, mDeviceInfo.version, 0,
								mDeviceInfo.sdTotal, mDeviceInfo.sdFree, mDeviceInfo.valid, mDeviceInfo.videoquality,
								mDeviceInfo.videoflips, mDeviceInfo.envmode, mDeviceInfo.motionsensitivity,
								mDeviceInfo.alarmmode, mDeviceInfo.recordmode, mDeviceInfo.getAudioCodec(),
								mDeviceInfo.pirsetting, mDeviceInfo.irsetting, mDeviceInfo.speakervolume,
								mDeviceInfo.micvolume, mDeviceInfo.Xstep_total, mDeviceInfo.Xstep_pos,
								mDeviceInfo.Ystep_total, mDeviceInfo.Ystep_pos, mDeviceInfo.zoomsetting,
								mDeviceInfo.nGMTDiff, mDeviceInfo.osdEnable, mDeviceInfo.MotionEnableSwitch,
								mDeviceInfo.ir_led_mode, mDeviceInfo.preset, mDeviceInfo.dwUbootVer,
								mDeviceInfo.dwEnvVer, mDeviceInfo.dwKernelVer, mDeviceInfo.dwRootfsVer,
								mDeviceInfo.sAppVer);
					}

					// The advanced-settings reply comes back through CallBackCameraAdvanceInfo.
					// The record-time call passes mRecordType, which is still -1 if no settings
					// have arrived yet.
					CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid, mNvrChannel);
					CPPPPChannelManagement.getInstance().GetRecordTimeParam(mDeviceInfo.UID, mRecordType, mNvrChannel);

				}
			}
		}, 500);

		// An offline device gets a toast and no spinner. An online one keeps the spinner until a
		// reply dismisses it.
		if (!mDeviceInfo.online) {
			showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
		} else {
			mProgressBar.show();
		}
		// Receives the device's report after a Wi-Fi change. The values 0..4 are the same five
		// integers named in eP2P_MISC_WIFI_LINK_STATE_ENUM, and each one toasts its own message
		// and asks for the Wi-Fi state again. Any other value only dismisses the spinner.
		PushWifiStateCallback_Manager.getInstance().setmCallback(new PushWifiStatebackInterface() {
			@Override
			public void PushWifiStatecallback(String jid, final int bytIwifistat) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mProgressBar != null) {
							mProgressBar.dismiss();
						}
						if (bytIwifistat == 1) {
							ToastUtils.showShort(MyActivityMix_DeviceSettingActivity.this,
									getText(R.string.MyCameraStringMix_SheZhiwifiLJSBKNYYMMCWLYXZ));

							CPPPPChannelManagement.getInstance().getWifiState(dev_uid, mNvrChannel);
						} else if (bytIwifistat == 0) {
							ToastUtils.showShort(MyActivityMix_DeviceSettingActivity.this,
									getText(R.string.MyCameraStringMix_SheZhiWiFiCG));

							CPPPPChannelManagement.getInstance().getWifiState(dev_uid, mNvrChannel);
						} else if (bytIwifistat == 2) {
							ToastUtils.showShort(MyActivityMix_DeviceSettingActivity.this,
									getText(R.string.MyCameraStringMix_LianJieShiBaiKeNengYYMMCWLYXZYSCZQPZZXLJ));

							CPPPPChannelManagement.getInstance().getWifiState(dev_uid, mNvrChannel);
						} else if (bytIwifistat == 3) {
							ToastUtils.showShort(MyActivityMix_DeviceSettingActivity.this,
									getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZWiFiCG));

							CPPPPChannelManagement.getInstance().getWifiState(dev_uid, mNvrChannel);
						} else if (bytIwifistat == 4) {
							ToastUtils.showShort(MyActivityMix_DeviceSettingActivity.this,
									getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZwifiLJSBKNYYMMCWLYXZ));

							CPPPPChannelManagement.getInstance().getWifiState(dev_uid, mNvrChannel);
						}
					}
				});
			}
		});

		// A second route for the access-point list, used in place of the byte table parsed by
		// message 833.
		WifiApCallbackManager.getInstance().setmCallback(new WifiCallBackInterface() {

			@Override
			public void getSWifiApCallback(List<AVIOCTRLDEFs.SWifiAp> resultList) {
				LogHelper.tipOutPut(this.getClass().getSimpleName(), "get Wifi new methods ," + " size = " + resultList.size());
				// The manager's list is cleared only after addAll has taken its entries, so
				// m_wifiList keeps them.
				m_wifiList.clear();
				m_wifiList.addAll(resultList);
				WifiApCallbackManager.getInstance().clearWifiList();
				wifiLockShow();
			}
		});

		try {
			// Sends the 8458 command with first argument 7, through the same call
			// sendChangeProtection uses for 3 and 4.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					CPPPPChannelManagement.getInstance().Write433Data(dev_uid, 8458,
							AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0, 0, 0, Packet.intToByteArray_Little(0)), 16, mNvrChannel);
				}
			}, 500);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The table comes back through CallBackGetWIFIList, which posts it as message 833.
		CPPPPChannelManagement.getInstance().GetListWifiAp(dev_uid, mNvrChannel);

		// Only delNvrDevice does any work, forwarding the removal result to messages 200 or 201.
		// Every other recorder event is ignored on this screen.
		Nvr_Manager.getInstance().setmCallback(new NvrManagerInterface() {

			@Override
			public void startPlayLive(boolean bsuccess) {

			}

			@Override
			public void startApConnectionListener(boolean mResult) {

			}

			@Override
			public void searchNvrDeviceInfo(boolean bSuccess, DeviceInfo mDeviceInfoResult) {

			}

			@Override
			public void replaceNvrChildChannel(boolean bSuccess) {

			}

			@Override
			public void nvrChildConectInfo(DeviceInfo mDeviceInfoResult, int connectType) {

			}

			@Override
			public void getNvrInfo(String mUID, boolean bool, int volume, int events_stasus) {

			}

			@Override
			public void getNvrDeviceList(String contactId, boolean bSuccess, DeviceInfo mDeviceInfoResult) {

			}

			@Override
			public void getNvrChildDeviceConnectionState(String mUID, int mchannelindex, int mState, int serverType, boolean isSuccess) {

			}

			@Override
			public void getNvrApAccout(String contactId, String account, boolean bSuccess) {

			}

			@Override
			public void delNvrDevice(String contactId, boolean bSuccess) {
				if (bSuccess) {
					handler.sendEmptyMessage(200);
				} else {
					handler.sendEmptyMessage(201);
				}
			}

			@Override
			public void addNvrDevice(String contactId, boolean bSuccess) {

			}

			@Override
			public void channelHasNewChange(String contactId) {

			}

			@Override
			public void editNvrDevice(String contactId, boolean bSuccess) {

			}

			@Override
			public void editNvrDevicePwd(String contactId, boolean bSuccess) {

			}

			@Override
			public void getNvrChildDeviceCurrentImg(String contactId, int mCmdreq, Bitmap mbitmap) {

			}

		});
		// Loaded last, yet still before any message is handled. Handler cases run on this same
		// main thread only after initData returns, so messages 929 and 961 always find the list.
		timeZoneList = getResources().getStringArray(R.array.TimeZoneList);
	}

	/**
	 * The flag starts false and is only changed here, so the first tap sends 1. The value is
	 * flipped locally at once, and no channel number is passed.
	 */
	private void setbAlarmSoundSwitch() {
		mProgressBar.show();
		if (true == bAlarmSoundSwitch) {
			CPPPPChannelManagement.getInstance().SetbAlarmSoundSwitchParam(dev_uid, 0);
			bAlarmSoundSwitch = false;

		} else {
			CPPPPChannelManagement.getInstance().SetbAlarmSoundSwitchParam(dev_uid, 1);
			bAlarmSoundSwitch = true;

		}
	}

	/**
	 * Most rows first need the device online, then need isGetSuccess, which only the first
	 * advanced-settings reply sets. The global protection row waits on isGetProtectionSuccess
	 * instead, and removal, push, schedule, replace and copy-to-all have no gate.
	 */
	@Override
	public void onClick(View v) {
		Bundle bundle;
		Intent intent;

		switch (v.getId()) {
			case R.id.left_ll:
				// quit(false) already finishes when no reconnect is pending. The extra finish also
				// closes the screen when the reconnect flag is set.
				quit(false);
				finish();
				break;
			case R.id.motiondetect_enable_change_rl:
			case R.id.motion_enable_iv:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				setMotionEnableSwitch();
				break;
			case R.id.camera_details_rl:
				// Passes the record's own channel number, not mNvrChannel, as "nvrChannel".
				intent = new Intent();
				bundle = new Bundle();
				bundle.putString("dev_uuid", mDeviceInfo.UUID);
				bundle.putString("dev_uid", mDeviceInfo.UID);
				bundle.putInt("nvrChannel",mDeviceInfo.getiChannel());
				bundle.putInt("nvrConversionChannel", nvrConversionChannel);
				intent.putExtras(bundle);
				intent.setClass(MyActivityMix_DeviceSettingActivity.this,
						MyActivityMix_DeviceInfoSettingActivity.class);
				startActivityForResult(intent, 0);
				break;
			case R.id.wifi_change_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				// The dialog builds its spinner from this list, so an empty list stops here with a
				// toast.
				if(m_wifiList==null || m_wifiList.size()==0){
					showToast(R.string.MyCameraStringMix_DangQianwifiBKPZ);
					return;
				}
				showWifiDialog();
				break;
			case R.id.time_zone_change_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				showTimeZoneDialo();
				break;
			case R.id.camera_voice_change_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				showVoiceDialo();
				break;
			case R.id.clock_watermark_change_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				setOSDSwitch();
				break;
			case R.id.bitAlarmSoundSwitch_change_rl://设置报警声音开关
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				setbAlarmSoundSwitch();
				break;
			case R.id.environment_change_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				showEnviromentDialo();
				break;
			case R.id.record_model_change_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				showRecordDialo();
				break;
			case R.id.ir_change_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				showIRDialo();
				break;
			case R.id.irled_change_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				showIRLedDialo();
				break;
			case R.id.pir_change_ll:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				setPIRSwitch();
				break;
			case R.id.format_sd_card_tv:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				// The flag is set by CallBack_SetFormatSDParamCallback after a successful format
				// request, and blocks a second format while one is running.
				if (MainCameraFragment.FormattingSD == true) {
					showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
					return;
				}
				formatSDCard();
				break;
			case R.id.del_camera_tv:
				// Shows a confirmation first. Removal needs neither the online check nor
				// isGetSuccess.
				RemoveCamera();
				break;
			case R.id.filp_change_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				showFilpDialo();
				break;
			case R.id.motion_detection_change_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				showMotionsensitivityDialo();
				break;
			case R.id.preset_change_ll:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}

				// Needs the device online but not isGetSuccess. The record's n_gcm_count is reset
				// to 0 before the preset list opens, with viewer credentials and both channel
				// values in the extras.
				bundle = new Bundle();
				intent = new Intent();
				bundle.putLong("db_id", mDeviceInfo.DBID);
				bundle.putString("dev_uuid", mDeviceInfo.UUID);
				bundle.putString("dev_uid", mDeviceInfo.UID);
				mDeviceInfo.n_gcm_count = 0;

				bundle.putString("dev_nickName", mDeviceInfo.nickName);
				bundle.putString("view_acc", mDeviceInfo.viewAccount);
				bundle.putString("view_pwd", mDeviceInfo.viewPassword);
				bundle.putInt("camera_channel", mDeviceInfo.channelIndex);
				bundle.putInt("nvrChannel",mNvrChannel);
				bundle.putInt("nvrConversionChannel", nvrConversionChannel);
				intent.putExtras(bundle);
				intent.setClass(MyActivityMix_DeviceSettingActivity.this,
						MyActivityMix_PresetListActivity.class);
				startActivity(intent);
				break;
			case R.id.alarmarea_setting_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
			bundle = new Bundle();
			intent = new Intent();
			bundle.putLong("db_id", mDeviceInfo.DBID);
			bundle.putString("dev_uuid", mDeviceInfo.UUID);
			bundle.putString("dev_uid", mDeviceInfo.UID);
			// Same bundle and counter reset as the preset row, but opening the alarm list screen.
			mDeviceInfo.n_gcm_count = 0;

			bundle.putString("dev_nickName", mDeviceInfo.nickName);
			bundle.putString("view_acc", mDeviceInfo.viewAccount);
			bundle.putString("view_pwd", mDeviceInfo.viewPassword);
			bundle.putInt("camera_channel", mDeviceInfo.channelIndex);
			bundle.putInt("nvrChannel",mNvrChannel);
			bundle.putInt("nvrConversionChannel", nvrConversionChannel);
			intent.putExtras(bundle);
			intent.setClass(MyActivityMix_DeviceSettingActivity.this,
					MyActivityMix_AlarmListInNvrActivity.class);
			startActivity(intent);

				break;
			case R.id.sensor_setting_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				bundle = new Bundle();
				intent = new Intent();
				bundle.putString("Activity", "MyActivityMix_SmartHomeListActivity");
				bundle.putLong("db_id", mDeviceInfo.DBID);
				bundle.putString("dev_uuid", mDeviceInfo.UUID);
				bundle.putString("dev_uid", mDeviceInfo.UID);
				bundle.putString("view_acc", mDeviceInfo.viewAccount);
				bundle.putString("view_pwd", mDeviceInfo.viewPassword);
				bundle.putString("dev_nickName", mDeviceInfo.nickName);
				bundle.putInt("camera_channel", mDeviceInfo.channelIndex);
				// The child screen gets isPublic as 1 or 0, since the bundle stores it as an int.
				bundle.putInt("camera_public", mDeviceInfo.isPublic == true ? 1
						: 0);
				bundle.putInt("nvrChannel",mNvrChannel);
				bundle.putInt("nvrConversionChannel", nvrConversionChannel);
				intent.putExtras(bundle);
				intent.setClass(MyActivityMix_DeviceSettingActivity.this,
						MyActivityMix_SmartHomeListActivity.class);
				startActivity(intent);
				break;
			case R.id.global_protection_ll:
				// The record cannot be null after onCreate. The check only guards this branch.
				if(mDeviceInfo== null)
					return;
				if (!mDeviceInfo.online) {

					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetProtectionSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);

					return;
				}
				// 3 arms the channel, 4 disarms it
				if (mProtectionIsAlarm == false) {
					sendChangeProtection(3);

				} else {
					sendChangeProtection(4);

				}

				break;
			case R.id.push_management_rl://event notification
				Intent intentPush = new Intent(MyActivityMix_DeviceSettingActivity.this,MyActivityMix_PushManagementActivity.class);
				Bundle extras = new Bundle();
				extras.putString("dev_uuid",mDeviceInfo.UUID);
				extras.putString("dev_uid",mDeviceInfo.UID);
				// Like the details row, sends the record's own channel number.
				extras.putInt("nvrChannel",mDeviceInfo.getiChannel());
				extras.putInt("nvrConversionChannel", nvrConversionChannel);
				intentPush.putExtras(extras);
				startActivity(intentPush);
				break;
			case R.id.recodetime_settings_change_rl:
					intent = new Intent();
					bundle = new Bundle();
					bundle.putString("dev_uuid", mDeviceInfo.UUID);
					bundle.putString("dev_uid", mDeviceInfo.UID);
					bundle.putInt("nvrChannel", mNvrChannel);
					// Forwards the cached record mode, which is -1 if no settings have arrived.
					bundle.putInt("mRecordType", mRecordType);
					bundle.putInt("nvrConversionChannel", nvrConversionChannel);
					intent.putExtras(bundle);
					intent.setClass(MyActivityMix_DeviceSettingActivity.this,
							MyActivityMix_RecodeTimeListActivity.class);
					startActivity(intent);
				break;
			case R.id.replace_device_rel:
				intent = new Intent(this, MyActivityMix_ReplaceIPCActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("deviceInfo", mDeviceInfo);
				intent.putExtras(mBundle);
				// Request code 1111 pairs with onActivityResult, which passes a 1112 result on to
				// the caller.
				startActivityForResult(intent, 1111);
				break;
			case R.id.work_for_all_ipc:
				showWorkAllIpc();
				break;
			default:
				break;
		}
	}

	/**
	 * After the user confirms, asks the device to copy this channel's settings to the other
	 * channels. callBackIpcAllConfiguration reports the outcome as message 333 or 334.
	 */
	private void showWorkAllIpc() {
		new AlertDialog.Builder(this)
				.setIcon(
						android.R.drawable.ic_dialog_alert)
				.setTitle(getText(R.string.MyCameraStringMix_JingGao))
				.setMessage(getText(R.string.MyCameraStringMix_ShiFouJiangGaiTongDaoDPZYYDQTZXTD))
				.setPositiveButton(
						getText(R.string.MyCameraStringMix_QueDing),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {

								CPPPPChannelManagement.getInstance().setOtherChannelSetting(dev_uid, mNvrChannel);

							}
						}
				)

				.setNegativeButton(
						getText(R.string.MyCameraStringMix_QuXiao),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
							}
						}).show();
	}

	/**
	 * Unlike the OSD and motion toggles, isPIR is not flipped here. The new state comes back when
	 * the PIR callback requests advanced settings again.
	 */
	private void setPIRSwitch() {
		mProgressBar.show();
		if (isPIR) {
			CPPPPChannelManagement.getInstance().SetPIRParam(dev_uid,0,mNvrChannel);
		} else {
			CPPPPChannelManagement.getInstance().SetPIRParam(dev_uid,1,mNvrChannel);
		}
	}

	/**
	 * Sends the opposite of the cached switch along with the current sensitivity, then flips
	 * isMotionEnable before any reply arrives. The refreshed settings later overwrite it.
	 */
	private void setMotionEnableSwitch() {
		mProgressBar.show();
		if (isMotionEnable == 0) {
			CPPPPChannelManagement.getInstance().SetMotiondetectParam(dev_uid, mMotionDetection, 1, mNvrChannel);
			isMotionEnable = 1;

		} else {
			CPPPPChannelManagement.getInstance().SetMotiondetectParam(dev_uid, mMotionDetection, 0, mNvrChannel);
			isMotionEnable = 0;

		}
	}

	/**
	 * Flips isOSD at once. The icon only changes when refreshed settings come back through message
	 * 961.
	 */
	private void setOSDSwitch() {
		mProgressBar.show();
		if (isOSD) {
			CPPPPChannelManagement.getInstance().SetOSDItemParam(dev_uid,0,mNvrChannel);
			isOSD = false;
		} else {
			CPPPPChannelManagement.getInstance().SetOSDItemParam(dev_uid,1,mNvrChannel);
			isOSD = true;

		}
	}

	/**
	 * Four branches, chosen by hasChanged and the reconnect flag. Only the changed branches
	 * validate the visible name, the UID text and connectionPWD, and save to the database.
	 */
	private void quit(boolean hasChanged) {
		if (hasChanged == false && (mIsModifyAdvancedSettingAndNeedReconnect == false)) {
			setResult(Activity.RESULT_CANCELED, new Intent());
			finish();
		} else if (hasChanged == false && (mIsModifyAdvancedSettingAndNeedReconnect == true)) {
			
		} else if (hasChanged == true && (mIsModifyAdvancedSettingAndNeedReconnect == true)) {
			// Name must be non-empty, UID text 12 to 20 characters long, and connectionPWD
			// non-empty. For example, an 11-character UID stops with a message, while a
			// 12-character one passes.
			String name = camera_name_tv.getText().toString();
			String uid = camera_uid_tv.getText().toString();
			String account = mDeviceInfo.viewAccount;
			if (name.length() == 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
				return;
			} else if (uid.length() == 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuBianHao);
				return;
			} else if (uid.length() > 20 || uid.length() < 12) {
				getHelper().showMessage(R.string.MyCameraStringMix_BianHaoBiXuShuRu20GZF);
				return;
			}
			if (connectionPWD == null || connectionPWD.length() <= 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMiMa);
				return;
			} 
			
			// Comparisons ignore case, so changing only letter case never triggers a database
			// write.
			if (!name.equalsIgnoreCase(mDeviceInfo.nickName) || !uid.equalsIgnoreCase(mDeviceInfo.UID)
					|| !account.equalsIgnoreCase(mDeviceInfo.viewAccount)
					|| !connectionPWD.equalsIgnoreCase(mDeviceInfo.viewPassword)) {
				
				mDeviceInfo.nickName = name;
				mDeviceInfo.UID = uid;
				mDeviceInfo.viewAccount = account;
				mDeviceInfo.viewPassword = connectionPWD;
				DatabaseManager.getInstance().updateDeviceInfoByDBID(mDeviceInfo.DBID, mDeviceInfo.UID,
						name, "", "", account, connectionPWD, mDeviceInfo.EventNotification,
						mDeviceInfo.channelIndex, mDeviceInfo.isPublic);
			}

			Toast.makeText(MyActivityMix_DeviceSettingActivity.this,
					this.getText(R.string.MyCameraStringMix_ChengGongXiuGaiSheXiangJ).toString(), Toast.LENGTH_SHORT).show();
			setResult(Activity.RESULT_OK, new Intent());
			finish();
		} else if (hasChanged == true && (mIsModifyAdvancedSettingAndNeedReconnect == false)) {
			String name = camera_name_tv.getText().toString();
			String uid = camera_uid_tv.getText().toString();
			String account = mDeviceInfo.viewAccount;
			if (name.length() == 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
				return;
			} else if (uid.length() == 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuBianHao);
				return;
			} else if (uid.length() > 20 || uid.length() < 12) {
				getHelper().showMessage(R.string.MyCameraStringMix_BianHaoBiXuShuRu20GZF);
				return;
			}
			if (connectionPWD == null || connectionPWD.length() <= 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMiMa);
				return;
			} 
			
			if (!name.equalsIgnoreCase(mDeviceInfo.nickName) || !uid.equalsIgnoreCase(mDeviceInfo.UID)
					|| !account.equalsIgnoreCase(mDeviceInfo.viewAccount)
					|| !connectionPWD.equalsIgnoreCase(mDeviceInfo.viewPassword)) {
				// Only this branch marks the record with ChangePassword when the password text
				// differs.
				if (!connectionPWD.equalsIgnoreCase(mDeviceInfo.viewPassword)) {
					mDeviceInfo.ChangePassword = true;
				}
				mDeviceInfo.nickName = name;
				mDeviceInfo.UID = uid;
				mDeviceInfo.viewAccount = account;
				mDeviceInfo.viewPassword = connectionPWD;
				DatabaseManager.getInstance().updateDeviceInfoByDBID(mDeviceInfo.DBID, mDeviceInfo.UID,
						name, "", "", account, connectionPWD, mDeviceInfo.EventNotification,
						mDeviceInfo.channelIndex, mDeviceInfo.isPublic);
			}
			setResult(Activity.RESULT_OK, new Intent());
			finish();
		}
	}

	/**
	 * Looks for the access point whose decoded SSID equals currentSSID and updates the lock and
	 * signal images. When none matches, isWifiLock keeps its previous value.
	 */
	private void wifiLockShow() { // 处理wifi加密
		if (m_wifiList != null && m_wifiList.size() > 0) {
			for (int i = 0; i < m_wifiList.size(); i++) {
				AVIOCTRLDEFs.SWifiAp ap = (AVIOCTRLDEFs.SWifiAp) m_wifiList.get(i);
				if (currentSSID != null && currentSSID.equals(getString(ap.ssid))) {
					// Encryption types 2 through 10 count as locked. Types 0 and 1, and unknown
					// values, count as open.
					if (ap.enctype >= 2 && ap.enctype <= 10) {
						isWifiLock = true;
					} else {
						isWifiLock = false;
					}
					// The label is only printed to standard output. The dialog's spinner handler
					// builds the same mapping again for display.
					String strWiFiEncrypt = ap.enctype == 0 ? "Open"
							: ap.enctype == 1 ? "None"
									: ap.enctype == 2 ? "WEP"
											: ap.enctype == 6 ? "WPA2 AES": 
												ap.enctype == 5 ? "WPA2 TKIP"
															: ap.enctype == 4 ? "WPA AES"
																	: ap.enctype == 3 ? "WPA TKIP"
																			: ap.enctype == 7 ? "WPA PSK TKIP"
																					: ap.enctype == 8 ? "WPA PSK AES"
																							: ap.enctype == 9 ? "WPA2 PSK TKIP"
																									: ap.enctype == 10 ? "WPA2 PSK AES"
																											: "Unknown";
					System.out.println("wifi加密方式: " + strWiFiEncrypt);
					// The raw signal byte goes to NetworkUtil.getWifiLevel100and4 to pick the
					// strength image.
					wifi_signl_iv.setBackgroundResource(NetworkUtil.getWifiLevel100and4(ap.signal));
				}
			}

		}
		if (isWifiLock) {
			wifi_lock_iv.setVisibility(View.VISIBLE);
		} else {
			wifi_lock_iv.setVisibility(View.GONE);
		}
	}

	/**
	 * Used by message 1112 for every state label and, in state 3, for the reported text.
	 */
	private void configurationWifi(String wifiName) {
		txtWiFiSSID.setText(wifiName);
		txtWiFiSSID.setTypeface(null, Typeface.BOLD);

	}

	/**
	 * Value 2, 1 or 0 picks a label from one of two sets of three, depending on white-light
	 * support. Any other value leaves the label unchanged, which also covers the -1 start value.
	 */
	private void setIR(int value) {

		if (mDeviceInfo.getFgSupportWhiteLight() == 1) { // 警示灯的处理
			if (value == 2) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
			} else if (value == 1) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));
			} else if (value == 0) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));
			}
		} else {
			if (value == 2) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
			} else if (value == 1) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
			} else if (value == 0) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
			}
		}
	}

	/**
	 * 0, 1, 2 and 3 each have a label, but the IR LED dialog only offers 0 to 2.
	 */
	private void setIRLed(int value) {
		if (value == 0) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
		} else if (value == 1) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangKai));
		} else if (value == 2) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangGuan));
		}
		
		if (value == 3) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_Max));
		}
		
	}

	private void setPIR(boolean value) {
		if (value) {
			pir_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);

		} else {
			pir_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
	}

	/**
	 * The sensitivity row is looked up again by id and follows the switch, so it disappears
	 * whenever motion detection is off.
	 */
	private void setMotion_enable(boolean value) {
		if (value) {
			motion_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			RelativeLayout motion_detection_change_rl = (RelativeLayout) findViewById(R.id.motion_detection_change_rl);
			motion_detection_change_rl.setVisibility(View.VISIBLE);
		} else {
			motion_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			RelativeLayout motion_detection_change_rl = (RelativeLayout) findViewById(R.id.motion_detection_change_rl);
			motion_detection_change_rl.setVisibility(View.GONE);
		}
	}

	private void setOSD(boolean value) {
		if (value) {
			clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);

		} else {
			clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
	}

	/**
	 * Static overload that takes bytes. Calls with a byte[] argument resolve here, while calls
	 * with a resource id use the Activity version.
	 */
	private static String getString(byte[] stringBytes) {
		return StringUtils.getStringFromByte(stringBytes);
	}

	private void initWiFiSSID() {
		txtWiFiSSID.setText(this.getText(R.string.MyCameraStringMix_HuoQuZhong));
		txtWiFiSSID.setTypeface(null, Typeface.BOLD_ITALIC);
	}

	/**
	 * 0 shows the armed switch image and 1 the disarmed one. Any other value only clears
	 * mProtectionIsAlarm. Sound plays only when the caller asks for it, a valid 4-byte state has
	 * arrived, and UIFuntionUtil.soundArmVoice allows it.
	 */
	private void setProtection(int result, boolean isNeedAlarm) {
		mProtectionIsAlarm = result == 0;
		if (result == 1) {
			this.protection_enable_iv.setImageResource(R.drawable.image_findmycamera_wise_home_switch_off);
			if (isNeedAlarm && isProtectionCanChange && UIFuntionUtil.soundArmVoice()) {
				alarmAudio = MediaPlayer.create(this, MyActivityMix_UbiaApplication.getDisAlarmScussesRaw());// 關閉聲音
				alarmAudio.setLooping(false);
				alarmAudio.start();
			}

		} else if (result == 0) {
			this.protection_enable_iv.setImageResource(R.drawable.image_findmycamera_wise_home_switch_on);
			if (isNeedAlarm && isProtectionCanChange && UIFuntionUtil.soundArmVoice()) {
				alarmAudio = MediaPlayer.create(this, MyActivityMix_UbiaApplication.getAlarmScussesRaw());// 打開聲音
				alarmAudio.setLooping(false);
				alarmAudio.start();

			}

		}

	}

	// 向设备发送防区改变命令
	private void showProtectionDialo() {
		// Two-option chooser. The option matching the current state is highlighted, the first
		// sends 4 and the second sends 3.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = dialog.getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose,
				(ViewGroup) null);
		dialog.setView(layout);
		TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
		TextView options01_tv = (TextView) layout.findViewById(R.id.options01_tv);
		TextView options02_tv = (TextView) layout.findViewById(R.id.options02_tv);

		setting_title_tv.setText(this.getString(R.string.MyCameraStringMix_FangQuGuanLi));
		options01_tv.setText(this.getString(R.string.MyCameraStringMix_BuFangSheZhiCheFang));
		options01_tv.setVisibility(View.VISIBLE);

		options02_tv.setText(this.getString(R.string.MyCameraStringMix_BuFangSheZhiBuFang));
		options02_tv.setVisibility(View.VISIBLE);

		if (!mProtectionIsAlarm) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mProtectionIsAlarm) {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}

		options01_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendChangeProtection(4);
				dialog.dismiss();

			}
		});

		options02_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendChangeProtection(3);
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * Sends the 8458 command with the chosen value. The spinner is closed by message 8459 or by
	 * the protect-state callback from initprotectManager.
	 */
	private void sendChangeProtection(int result) {
		LogHelper.v("main", "设置 防区 = " + result);
		mProgressBar.show();
		CPPPPChannelManagement.getInstance().Write433Data(dev_uid, 8458,
				AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(result, 0, 0, 0, Packet.intToByteArray_Little(0)),
				16, mNvrChannel);

	}

	private void setFilp(int result) {
		// 翻转 0无翻转 1为垂直翻转 2为水平翻转 3为水平与垂直镜像翻转

		if (result == 0) {
			filp_tx.setText(this.getString(R.string.MyCameraStringMix_ZhengChang));
		} else if (result == 2) {
			filp_tx.setText(this.getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
		} else if (result == 1) {
			filp_tx.setText(this.getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));
		} else if (result == 3) {
			filp_tx.setText(this.getString(R.string.MyCameraStringMix_TongShiFanZhuan));
		}

	}

	/**
	 * The option order differs from the value order: the first option sends 0, the second 2, the
	 * third 1 and the fourth 3, matching setFilp's labels.
	 */
	private void showFilpDialo() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = dialog.getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose,
				(ViewGroup) null);
		dialog.setView(layout);
		TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
		TextView options01_tv = (TextView) layout.findViewById(R.id.options01_tv);
		TextView options02_tv = (TextView) layout.findViewById(R.id.options02_tv);
		TextView options03_tv = (TextView) layout.findViewById(R.id.options03_tv);
		TextView options04_tv = (TextView) layout.findViewById(R.id.options04_tv);

		setting_title_tv.setText(
				this.getString(R.string.MyCameraStringMix_YingXiangFanZhuan) + " " + getText(R.string.MyCameraStringMix_XuanZe));
		options01_tv.setText(this.getString(R.string.MyCameraStringMix_ZhengChang));
		options01_tv.setVisibility(View.VISIBLE);

		options02_tv.setText(this.getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
		options02_tv.setVisibility(View.VISIBLE);
		options03_tv.setText(this.getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));
		options03_tv.setVisibility(View.VISIBLE);
		options04_tv.setText(this.getString(R.string.MyCameraStringMix_TongShiFanZhuan));
		options04_tv.setVisibility(View.VISIBLE);

		if (mVideoFlip == 0) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mVideoFlip == 2) {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mVideoFlip == 1) {
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mVideoFlip == 3) {
			options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}

		options01_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendChangeFilp(0);
				dialog.dismiss();

			}
		});

		options02_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendChangeFilp(2);
				dialog.dismiss();
			}
		});

		options03_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendChangeFilp(1);
				dialog.dismiss();

			}
		});

		options04_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendChangeFilp(3);
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	// 发送翻转的数据
	private void sendChangeFilp(int result) {

		if (mVideoFlip == -1) {// 还没有获取到翻转值，不允许操作
			return;
		}

		// Choosing the current mode does nothing, so the spinner never waits on a reply that will
		// not come.
		if (mVideoFlip == result) {
			return;
		}
		mProgressBar.show();
		// The label updates only after CallBack_SetVideoModeParamCallback asks for settings again
		// and message 961 redraws.
		CPPPPChannelManagement.getInstance().SetVideoModeParam(mDeviceInfo.UID, result, mNvrChannel);
	}

	/**
	 * Values 0..3 each set a label. Other values, including the -1 start, leave it unchanged.
	 */
	private void setEnvironment(int result) {

		if (result == 0) {
			environment_tx.setText(this.getString(R.string.MyCameraStringMix_ShiNei50hz));
		} else if (result == 1) {
			environment_tx.setText(this.getString(R.string.MyCameraStringMix_ShiNei60hz));
		} else if (result == 2) {
			environment_tx.setText(this.getString(R.string.MyCameraStringMix_ShiWaiMoShi));
		} else if (result == 3) {
			environment_tx.setText(this.getString(R.string.MyCameraStringMix_YeJianMoShi));
		}

	}

	/**
	 * Four-option chooser for the environment mode, with the current mode highlighted. Option n
	 * sends value n - 1.
	 */
	private void showEnviromentDialo() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = dialog.getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose,
				(ViewGroup) null);
		dialog.setView(layout);

		TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
		TextView options01_tv = (TextView) layout.findViewById(R.id.options01_tv);
		TextView options02_tv = (TextView) layout.findViewById(R.id.options02_tv);
		TextView options03_tv = (TextView) layout.findViewById(R.id.options03_tv);
		TextView options04_tv = (TextView) layout.findViewById(R.id.options04_tv);

		setting_title_tv
				.setText(this.getString(R.string.MyCameraStringMix_HuanJingMoShi) + " " + getText(R.string.MyCameraStringMix_XuanZe));
		options01_tv.setText(this.getString(R.string.MyCameraStringMix_ShiNei50hz));
		options01_tv.setVisibility(View.VISIBLE);

		options02_tv.setText(this.getString(R.string.MyCameraStringMix_ShiNei60hz));
		options02_tv.setVisibility(View.VISIBLE);
		options03_tv.setText(this.getString(R.string.MyCameraStringMix_ShiWaiMoShi));
		options03_tv.setVisibility(View.VISIBLE);
		options04_tv.setText(this.getString(R.string.MyCameraStringMix_YeJianMoShi));
		options04_tv.setVisibility(View.VISIBLE);

		if (mEnvMode == 0) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mEnvMode == 1) {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mEnvMode == 2) {
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mEnvMode == 3) {
			options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}

		options01_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendChangeEnvironment(0);

				dialog.dismiss();

			}
		});

		options02_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendChangeEnvironment(1);

				dialog.dismiss();
			}
		});

		options03_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendChangeEnvironment(2);
				dialog.dismiss();

			}
		});

		options04_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendChangeEnvironment(3);
				dialog.dismiss();
			}
		});

		dialog.show();

	}
    
    /**
     * Ignored until the device has reported a mode, and when the choice equals the current one.
     */
    private void sendChangeEnvironment(int mode){
		if(mEnvMode==-1||mEnvMode == mode)
			return;
    	mProgressBar.show();
    	CPPPPChannelManagement.getInstance().SetEnvironmentModeParam(mDeviceInfo.UID, mode,mNvrChannel);
    	
    }
    
    
   
    /**
     * Only mode 1 shows the schedule row. Modes 0 and 2 hide it, and other values change nothing.
     */
    private void setRecordmode(int record_type){
    	if(record_type==0){
    		record_model_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
    		recodetime_settings_change_rl.setVisibility(View.GONE);
    	}else if(record_type==1){
    		recodetime_settings_change_rl.setVisibility(View.VISIBLE);
    		record_model_tv.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
    	}else if(record_type==2){
    		record_model_tv.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
    		recodetime_settings_change_rl.setVisibility(View.GONE);
    	}
    }
    
    /**
     * The three options write 0, 7 or 3 into bytes 0..3 of the cached block and send all 64 bytes.
     * Before the block has arrived, a tap only closes the dialog.
     */
    private void showRecordDialo(){
    	final android.app.AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View layout=inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(layout);
        TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
        TextView tv01=(TextView) layout.findViewById(R.id.options01_tv);
        TextView tv02=(TextView) layout.findViewById(R.id.options02_tv);
        TextView tv03=(TextView) layout.findViewById(R.id.options03_tv);
        setting_title_tv.setText(getString(R.string.MyCameraStringMix_LuXiangSheZhi));
        tv01.setText(getString(R.string.MyCameraStringMix_GuanBiLuXiang));
        tv01.setVisibility(View.VISIBLE);
        tv02.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
        tv02.setVisibility(View.VISIBLE);
        tv03.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
        tv03.setVisibility(View.VISIBLE);
        if(mRecordType==0){
        	tv01.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mRecordType==1){
        	tv02.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mRecordType==2){
        	tv03.setTextColor(getResources().getColor(R.color.blue_light));
        }
    	tv01.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
            	if(recordtime!=null){
            		System.arraycopy(Packet.intToByteArray_Little(0), 0, recordtime, 0, 4);
            		CPPPPChannelManagement.getInstance().SetRecordTimeParam(mDeviceInfo.UID, recordtime, 64,mNvrChannel);
            	}        	
                mAlertDialog.dismiss();
                }
            });
    	tv02.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	if(recordtime!=null){
                		System.arraycopy(Packet.intToByteArray_Little(7), 0, recordtime, 0, 4);
                		CPPPPChannelManagement.getInstance().SetRecordTimeParam(mDeviceInfo.UID, recordtime, 64,mNvrChannel);
                	}	
                	mAlertDialog.dismiss();
                }
            });
    	tv03.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	if(recordtime!=null){
                		System.arraycopy(Packet.intToByteArray_Little(3), 0, recordtime, 0, 4);
                		CPPPPChannelManagement.getInstance().SetRecordTimeParam(mDeviceInfo.UID, recordtime, 64,mNvrChannel);
                	}	
                	mAlertDialog.dismiss();
                }
            });
        mAlertDialog.show();
    }
    /**
     * Needs the record-time block already received, because it writes into recordtime directly.
     * The guard only checks mRecordType.
     */
    private void sendChangeRecord(int type){
    	if(mRecordType==-1||mRecordType == type)
			return;
    	mProgressBar.show();
    	// the record type goes into bytes 52..55 of the 64-byte record-time block
    	 System.arraycopy(Packet.intToByteArray_Little(type), 0, recordtime, 52, 4);
         CPPPPChannelManagement.getInstance().SetRecordTimeParam(mDeviceInfo.UID, recordtime,64, mNvrChannel);
    	
    }
    /**
     * Option labels depend on white-light support, but the values sent stay 2, 1 and 0 in option
     * order, matching setIR.
     */
    private void showIRDialo(){
    	final android.app.AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View layout=inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(layout);
        TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
        TextView tv01=(TextView) layout.findViewById(R.id.options01_tv);
        TextView tv02=(TextView) layout.findViewById(R.id.options02_tv);
        TextView tv03=(TextView) layout.findViewById(R.id.options03_tv);
        setting_title_tv.setText(getString(R.string.MyCameraStringMix_ChangJingMoShi));
        if(mDeviceInfo.getFgSupportWhiteLight()==1){
            tv01.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
            tv01.setVisibility(View.VISIBLE);
            tv02.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));
            tv02.setVisibility(View.VISIBLE);
            tv03.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));
            tv03.setVisibility(View.VISIBLE);
        }else{
            tv01.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
            tv01.setVisibility(View.VISIBLE);
            tv02.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
            tv02.setVisibility(View.VISIBLE);
            tv03.setText(getString(R.string.MyCameraStringMix_ZiDong));
            tv03.setVisibility(View.VISIBLE);
        }
        
        
        if(mIRType==2){
        	tv01.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mIRType==1){
        	tv02.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mIRType==0){
        	tv03.setTextColor(getResources().getColor(R.color.blue_light));
        }
        tv01.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
            	sendChangeIR(2);     	
                mAlertDialog.dismiss();
                }
            });
        tv02.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	sendChangeIR(1);
                	mAlertDialog.dismiss();
                }
            });
        tv03.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	sendChangeIR(0);
                	mAlertDialog.dismiss();
                }
            });
        mAlertDialog.show();
    }
    
    private void showIRLedDialo(){
    	final android.app.AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View layout=inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(layout);
        TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
        TextView tv01=(TextView) layout.findViewById(R.id.options01_tv);
        TextView tv02=(TextView) layout.findViewById(R.id.options02_tv);
        TextView tv03=(TextView) layout.findViewById(R.id.options03_tv);
        setting_title_tv.setText(getString(R.string.MyCameraStringMix_HongWaiDengMoShi));
        tv01.setText(getString(R.string.MyCameraStringMix_ZiDong));
        tv01.setVisibility(View.VISIBLE);
        tv02.setText(getString(R.string.MyCameraStringMix_QiangKai));
        tv02.setVisibility(View.VISIBLE);
        tv03.setText(getString(R.string.MyCameraStringMix_QiangGuan));
        tv03.setVisibility(View.VISIBLE);
        if(mIRLedType==0){
        	tv01.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mIRLedType==1){
        	tv02.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mIRLedType==2){
        	tv03.setTextColor(getResources().getColor(R.color.blue_light));
        }
        tv01.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
            	sendChangeIRLed(0) ;     	
                mAlertDialog.dismiss();
                }
            });
        tv02.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	sendChangeIRLed(1) ;   
                	mAlertDialog.dismiss();
                }
            });
        tv03.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	sendChangeIRLed(2) ;  
                	mAlertDialog.dismiss();
                }
            });
        mAlertDialog.show();
    }
    
    /**
     * Refuses while the IR mode is unknown and when the choice equals it. The reply refreshes
     * settings through CallBack_SetIRParamCallback.
     */
    private void sendChangeIR(int mode){
		if(mIRType==-1||mIRType == mode)
			return;
    	mProgressBar.show();
    	CPPPPChannelManagement.getInstance().SetIRParam(mDeviceInfo.UID, mode,mNvrChannel);
    	
    }
    
    /**
     * Same guard as sendChangeIR, so an LED mode of 3 reported by the device can be left but not
     * chosen again.
     */
    private void sendChangeIRLed(int mode){
		if(mIRLedType==-1||mIRLedType == mode)
			return;
    	mProgressBar.show();
    	CPPPPChannelManagement.getInstance().SetIRLedParam(mDeviceInfo.UID, mode,mNvrChannel);
    }
    
    
    /**
     * Labels for event notification modes 0..3. setSettingParams also copies the same mode into
     * the record's EventNotification.
     */
    private void setAlarmmode(int alarm_type){
    	if(alarm_type==0){
    		event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
    	}else if(alarm_type==1){
    		event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
    	}else if(alarm_type==2){
    		event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
    	}else if(alarm_type==3){
    		event_notification_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
    	}
    }
    
    /**
     * Four options sending 0..3 in order, with the current mode highlighted.
     */
    private void showAlarmDialo(){
    	final android.app.AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View layout=inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(layout);
        TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
        TextView tv01=(TextView) layout.findViewById(R.id.options01_tv);
        TextView tv02=(TextView) layout.findViewById(R.id.options02_tv);
        TextView tv03=(TextView) layout.findViewById(R.id.options03_tv);
        TextView tv04=(TextView) layout.findViewById(R.id.options04_tv);
        setting_title_tv.setText(getString(R.string.MyCameraStringMix_ShiJianTongZhi));
        tv01.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
        tv01.setVisibility(View.VISIBLE);
        tv02.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
        tv02.setVisibility(View.VISIBLE);
        tv03.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
        tv03.setVisibility(View.VISIBLE);
        tv04.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
        tv04.setVisibility(View.VISIBLE);
        if(mAlarmmode==0){
        	tv01.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mAlarmmode==1){
        	tv02.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mAlarmmode==2){
        	tv03.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mAlarmmode==3){
        	tv04.setTextColor(getResources().getColor(R.color.blue_light));
        }
        tv01.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
            	sendChangeAlarm(0);     	
                mAlertDialog.dismiss();
                }
            });
        tv02.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	sendChangeAlarm(1);
                	mAlertDialog.dismiss();
                }
            });
        tv03.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	sendChangeAlarm(2);
                	mAlertDialog.dismiss();
                }
            });
        tv04.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	sendChangeAlarm(3);
                	mAlertDialog.dismiss();
                }
            });
        mAlertDialog.show();
    }
    
    /**
     * Sends without a guard, so choosing the current mode still shows the spinner and sends a
     * request.
     */
    private void sendChangeAlarm(int mode){
    	
    	mProgressBar.show();
    	CPPPPChannelManagement.getInstance().SetAlarmModeParam(mDeviceInfo.UID, mode,mNvrChannel);
    	
    }
    
   
    /**
     * Only values 0..4 update mMotionDetection and the label. Then the sensitivity row is shown or
     * hidden to match isMotionEnable.
     */
    private void setMotionsensitivity(int alarm_type){
    	if(alarm_type==0){
    		motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiDi));
    		mMotionDetection = 0;
    	}else if(alarm_type==1){
    		motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Di));
    		mMotionDetection = 1;
    	}else if(alarm_type==2){
    		motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Zhong));
    		mMotionDetection = 2;
    	}else if(alarm_type==3){
    		motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Gao));
    		mMotionDetection = 3;
    	}else if(alarm_type==4){
    		motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiGao));
    		mMotionDetection = 4;
    	}
    	setMotion_enable(isMotionEnable==1);
    }
    
    /**
     * Five options sending 0..4 in order, with the current sensitivity highlighted.
     */
    private void showMotionsensitivityDialo(){
    	final android.app.AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View layout=inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(layout);
        TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
        TextView tv01=(TextView) layout.findViewById(R.id.options01_tv);
        TextView tv02=(TextView) layout.findViewById(R.id.options02_tv);
        TextView tv03=(TextView) layout.findViewById(R.id.options03_tv);
        TextView tv04=(TextView) layout.findViewById(R.id.options04_tv);
        TextView tv05=(TextView) layout.findViewById(R.id.options05_tv);
        setting_title_tv.setText(getString(R.string.MyCameraStringMix_YiDongZhenCe));
        tv01.setText(getString(R.string.MyCameraStringMix_ZuiDi));
        tv01.setVisibility(View.VISIBLE);
        tv02.setText(getString(R.string.MyCameraStringMix_Di));
        tv02.setVisibility(View.VISIBLE);
        tv03.setText(getString(R.string.MyCameraStringMix_Zhong));
        tv03.setVisibility(View.VISIBLE);
        tv04.setText(getString(R.string.MyCameraStringMix_Gao));
        tv04.setVisibility(View.VISIBLE);
        tv05.setText(getString(R.string.MyCameraStringMix_ZuiGao));
        tv05.setVisibility(View.VISIBLE);
        if(mMotionDetection==0){
        	tv01.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mMotionDetection==1){
        	tv02.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mMotionDetection==2){
        	tv03.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mMotionDetection==3){
        	tv04.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mMotionDetection==4){
        	tv05.setTextColor(getResources().getColor(R.color.blue_light));
        }
        tv01.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
            	sendChangeMotionsensitivity(0);     	
                mAlertDialog.dismiss();
                }
            });
        tv02.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	sendChangeMotionsensitivity(1);
                	mAlertDialog.dismiss();
                }
            });
        tv03.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	sendChangeMotionsensitivity(2);
                	mAlertDialog.dismiss();
                }
            });
        tv04.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	sendChangeMotionsensitivity(3);
                	mAlertDialog.dismiss();
                }
            });
        
        tv05.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	sendChangeMotionsensitivity(4);
            	mAlertDialog.dismiss();
            }
        });
        
        mAlertDialog.show();
    }
    
    
    /**
     * Only the equal-value check applies. The current enable switch is sent with the new
     * sensitivity so the switch is not changed.
     */
    private void sendChangeMotionsensitivity(int mode){
		if(mMotionDetection == mode)
			return;
    	mProgressBar.show();
    	CPPPPChannelManagement.getInstance().SetMotiondetectParam(mDeviceInfo.UID,mode,isMotionEnable,mNvrChannel);
    	
    }
    
    /**
     * Opens the time zone selector with the current index. The new value reaches the screen
     * through the time zone callback's settings refresh.
     */
    private void showTimeZoneDialo(){
    	Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putString("dev_uuid", mDeviceInfo.UUID);
        b.putString("dev_uid", mDeviceInfo.UID);
        b.putInt("TimezoneIndex",mTimeZoneType);
        b.putInt("nvrChannel", mNvrChannel);
        intent.putExtras(b);
        intent.setClass(MyActivityMix_DeviceSettingActivity.this, MyActivityMix_SelectTimezoneYLianNvrChildActivity.class);
        startActivityForResult(intent, 0);
    }
    
    /**
     * Confirmation before FormatSD. A successful reply sets the shared formatting flag that blocks
     * a second request.
     */
    private void formatSDCard(){
        new AlertDialog.Builder(MyActivityMix_DeviceSettingActivity.this)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setTitle(getText(R.string.MyCameraStringMix_JingGao))
        .setMessage(getText(R.string.MyCameraStringMix_GeShiHuaMingLingJiangYQCSDCardNSYSJJX))
        .setPositiveButton(getText(R.string.MyCameraStringMix_QueDing), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CPPPPChannelManagement.getInstance().FormatSD(dev_uid, mNvrChannel);
            }
        })
        .setNegativeButton(getText(R.string.MyCameraStringMix_QuXiao),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
        .show();
    }

	/**
	 * After confirmation, asks for removal by UID and channel. The result returns through the
	 * delNvrDevice callback as message 200 or 201.
	 */
	private void RemoveCamera()
	{
		new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(getText(R.string.MyCameraStringMix_JingGao))
		.setMessage(getText(R.string.MyCameraStringMix_ShiFouYiChuSheXiangJ))
		.setPositiveButton(getText(R.string.MyCameraStringMix_QueDing), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				CPPPPChannelManagement.getInstance().delDeviceFromNvr(mDeviceInfo.UID, mDeviceInfo.getiChannel());
			}
		})
		.setNegativeButton(getText(R.string.MyCameraStringMix_QuXiao), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		})
		.show();

	}

	/**
	 * wifi设置控制
	 */
	private void showWifiDialog()
	{
		// Lets the user pick an access point from m_wifiList and enter a password, then sends
		// SetWifiConnection and schedules two follow-up state messages.
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View wipLayout = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_manage_device_wifi, null);
		mAlertDialog.setView(wipLayout);

		final Spinner wifi_ssid_sp = (Spinner) wipLayout.findViewById(R.id.spinWiFiSSID);
		final TextView wifi_signal_strength_tv = (TextView) wipLayout.findViewById(R.id.txtWiFiSignal);
		final TextView wifi_security_tv = (TextView) wipLayout.findViewById(R.id.txtWiFiSecurity);
		wifi_new_pwd_et = (EditTextDrawable) wipLayout.findViewById(R.id.edtWiFiPassword);
		final PasswordUnSeeUtil util = new PasswordUnSeeUtil(this, wifi_new_pwd_et);
		util.pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen,R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);

		TextView wifi_change_ok = (TextView) wipLayout.findViewById(R.id.name_change_ok);
		TextView wifi_change_cancel = (TextView) wipLayout.findViewById(R.id.name_change_cancel);
		// The spinner entries follow m_wifiList's order, so a spinner position indexes straight
		// into the list.
		String[] wifi_name = new String[m_wifiList.size()];
		for (int i = 0; i < m_wifiList.size(); i++) {
			wifi_name[i] = getString(((AVIOCTRLDEFs.SWifiAp) this.m_wifiList.get(i)).ssid);
		}
		// Disables the controls for an empty list. onClick already refuses to open the dialog in
		// that case.
		if(m_wifiList.size() == 0)
		{
			wifi_ssid_sp.setEnabled(false);
			wifi_change_ok.setEnabled(false);
		}
		ArrayAdapter adapter_wifi_ssid = new ArrayAdapter(this, android.R.layout.simple_spinner_item, wifi_name);
		adapter_wifi_ssid.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		wifi_ssid_sp.setAdapter(adapter_wifi_ssid);
		// A Spinner also reports its initial selection, which fills wifiAp before the user can
		// press OK.
		wifi_ssid_sp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				AVIOCTRLDEFs.SWifiAp var3 = (AVIOCTRLDEFs.SWifiAp) m_wifiList.get(arg2);
				wifiAp = var3;

				String var2;
				if (var3.enctype == 0)
					var2 = "Open";
				else if (var3.enctype == 1)
					var2 = "None";
				else if (var3.enctype == 2)
					var2 = "WEP";
				else if (var3.enctype == 6)
					var2 = "WPA2 AES";
				else if(var3.enctype == 5)
					var2 = "WPA2 TKIP";
				else if (var3.enctype == 4)
					var2 = "WPA AES";
				else if(var3.enctype == 3)
					var2 = "WPA TKIP";
				else if(var3.enctype == 7)
					var2 = "WPA PSK TKIP";
				else if(var3.enctype == 8)
					var2 = "WPA PSK AES";
				else if(var3.enctype == 9)
					var2 = "WPA2 PSK TKIP";
				else if(var3.enctype == 10)
					var2 = "WPA2 PSK AES";
				else
					var2 = "Unknown";
				wifi_security_tv.setText(var2);
				// The raw signal byte is shown as a percentage, for example 72 shows "72 %".
				wifi_signal_strength_tv.setText(((int) var3.signal) + " %");
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		final float dentisy = getResources().getDisplayMetrics().density;
		wifi_change_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The length checks only apply to encryption types 2 to 10. Open networks accept
				// an empty password.
				String show_wifi_pwd = wifi_new_pwd_et.getText().toString();
				// encrypted networks need a password of at least 8 characters
				if (wifiAp.enctype >= 2 && wifiAp.enctype <= 10)
				{
					if (show_wifi_pwd.length() <= 0) {
						showToast(R.string.MyCameraStringMix_QingShuRuWiFiMM);
						return;
					}
					else if (show_wifi_pwd.length() < 8) {
						showToast(R.string.MyCameraStringMix_QingShuRu8WeiWiFiMM);
						return;
					}
				}
				// The access point is read again from the spinner's current position rather than
				// from wifiAp.
				int enterWifi_ssid_position = wifi_ssid_sp.getSelectedItemPosition();
				AVIOCTRLDEFs.SWifiAp var4 = (AVIOCTRLDEFs.SWifiAp) m_wifiList.get(enterWifi_ssid_position);
				String var3 = StringUtils.tirmString(getString(var4.ssid));
				LogHelper.v("test", " new String(var3.ssid) = " + var3);
				CPPPPChannelManagement.getInstance().SetWifiConnection(mDeviceInfo.UID, var3, show_wifi_pwd, var4.mode, var4.enctype, mNvrChannel);
				// Message 222 asks for the state again after 500 ms. Message 1112 with arg1 2
				// shows the connecting label after one second.
				handler.sendEmptyMessageDelayed(222, 500);
				Message msg = new Message();
				msg.what = 1112;
				msg.arg1 = 2;
				handler.sendMessageDelayed(msg, 1000);
				mAlertDialog.dismiss();
			}

		});
		wifi_change_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                mAlertDialog.dismiss();
			}

		});

		mAlertDialog.show();
	}

    // 初始化扬声器声量
    private void initSpeakVolume() {
        mProgressBar.show();
        CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid, mNvrChannel);
    }
    /**
     * 摄像机声音设置
     */
    private void showVoiceDialo() {
        // Two 0..255 seek bars start at the cached volumes. Releasing either one sends its value
        // and requests settings again, and the set callback closes the spinner.
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        View setVoiceLayoutView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_voice_setting_choose, null);
        mAlertDialog.setView(setVoiceLayoutView);
        TextView title = (TextView) setVoiceLayoutView.findViewById(R.id.setting_title_tv);
        title.setText(getString(R.string.MyCameraStringMix_SheXiangJiShengYinSheZ));
        SeekBar seekBarspeak = (SeekBar) setVoiceLayoutView.findViewById(R.id.seekBarspeak);
        seekBarspeak.setMax(255);
        seekBarspeak.setProgress(spvalue);

        SeekBar seekBarmic = (SeekBar) setVoiceLayoutView.findViewById(R.id.seekBarmic);
        ImageView mic_div = (ImageView) setVoiceLayoutView.findViewById(R.id.mic_div);
        TextView mic_voice = (TextView) setVoiceLayoutView.findViewById(R.id.mic_voice);
        LinearLayout mic_ll = (LinearLayout) setVoiceLayoutView.findViewById(R.id.mic_ll);
        // The microphone row's visibility is only changed for channelIpcType 1, following the
        // record's speaker flag. Other records keep the layout's default.
        if (mDeviceInfo != null) {
            if (mDeviceInfo.channelIpcType == 1) {
                int audio_type = mDeviceInfo.getFgSupportSpeaker();
                if (audio_type == 1) {
                    mic_div.setVisibility(View.VISIBLE);
                    mic_voice.setVisibility(View.VISIBLE);
                    mic_ll.setVisibility(View.VISIBLE);
                } else {
                    mic_div.setVisibility(View.GONE);
                    mic_voice.setVisibility(View.GONE);
                    mic_ll.setVisibility(View.GONE);
                }
            }
        }
        seekBarmic.setMax(255);
        seekBarmic.setProgress(micvalue);

        TextView okbt_ok = (TextView) setVoiceLayoutView.findViewById(R.id.voice_change_ok);
        okbt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        seekBarspeak.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                CPPPPChannelManagement.getInstance().SetSpeakParam(mDeviceInfo.UID, seekBar.getProgress(), mNvrChannel);
                CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid, mNvrChannel);
                mProgressBar.show();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogHelper.i("deviceinfo", "oldSpeackValue start=" + seekBar.getProgress());
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
        seekBarmic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogHelper.i("deviceinfo", "onStopTrackingTouch..............=" + seekBar.getProgress());
                // This call takes the channel before the value, the reverse of SetSpeakParam's
                // order.
                CPPPPChannelManagement.getInstance().SetMICParam(mDeviceInfo.UID, mNvrChannel, seekBar.getProgress());
                CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid, mNvrChannel);
                mProgressBar.show();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogHelper.i("deviceinfo", "oldMicValue start =" + seekBar.getProgress());
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogHelper.i("deviceinfo", "onProgressChanged.........progress....seekBar.getProgress().=" + seekBar.getProgress() + "    ,progress=" + progress);
            }
        });

        mAlertDialog.show();
    }


	/**
	 * Reruns all registration and requests on every return to the screen. The SD query loop runs
	 * for every device in the shared list, all with this screen's channel.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isOpenAudio = true;
		// The name may have been edited in the details screen, so it is read again from the
		// record.
		if(camera_name_tv != null)
			camera_name_tv.setText(mDeviceInfo.nickName);
		initData();
		initprotectManager();
		// Gives replies one second before message 111 checks the SD total.
		handler.sendEmptyMessageDelayed(111, 1000);
		for (DeviceInfo device : MainCameraFragment.DeviceList) {
			// sd信息
			CPPPPChannelManagement.getInstance().getSDCardInfo(device.UID, mNvrChannel);
		}

	}

	/**
	 * Stores the device's capability bytes and settings on the record, then hands them to
	 * setSettingParams. The log labels show which argument carries which size: the total comes
	 * from free and the free size from valid.
	 */
	@Override
	public void CallBackCameraAdvanceInfo(String did, String username, String password, int ifwifion, int enable_dhcp, int free, int valid, int videoflips,
										  int videoquality, int videoflips2,
										  int envmode, int motionsensitivity, int alarmmode, int recordmode, int gmtdiff, int pirsetting, int irsetting, int speakervolume, int micvolume,
										  int audiosensitivity, int device_enviroment_mode, int ota_autoupdate, int current_free_channel, int preset_number, int nGmtDiff, int osdEnable,
										  int motionEnableSwitch, int ir_led_mode, int capability, byte[] est_ip, String show_wifi_ip, String show_wifi_gw, String alarmip, String dir_name, String show_wifi_gw1,
										  int wifi_channel) {
		if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && did.equalsIgnoreCase(dev_uid)) {
			LogHelper.i("IOTCamera", "xiao callBackCameraAdvanceInfo did =" + did + "  total =" + free + "  free =" + valid + "  valid =" + videoflips + "  videoflips =" + videoflips2
					+ "  videoquality =" + videoquality + "  videoflips =" + videoflips2 + "  envmode =" + envmode + "  motionsensitivity =" + motionsensitivity + "  alarmmode =" + alarmmode + "  recordmode =" + recordmode
					+ "  pirsetting =" + pirsetting + "  irsetting =" + irsetting + "  speakervolume =" + speakervolume + "  micvolume =" + micvolume
					+ "  nGMTDiff =" + nGmtDiff + "  osdEnable =" + osdEnable + "  MotionEnableSwitch =" + motionEnableSwitch
					+ "  ir_led_mode = " + ir_led_mode + "  capability =" + capability);
			if (did.equalsIgnoreCase(dev_uid))
			{
				LogHelper.i("deviceinfo", "IOTYPE_USER_IPCAM_GET_ADVANCESETTINGS_RESP...... 返回...... ");
				// Reads bytes 75, 105, 106 and 107 and a four-byte value at offset 172, so est_ip
				// must hold at least 176 bytes.
				mDeviceInfo.SetCapability(capability, est_ip[105]);
				mDeviceInfo.SetCapability106(est_ip[106]);
				mDeviceInfo.SetCapability75(est_ip[75]);
				mDeviceInfo.SetCapability107(est_ip[107]);
				mDeviceInfo.SetCapability2(Packet.byteArrayToInt_Little(est_ip, 172));
				mDeviceInfo.setSettingParam(username, password, ifwifion, free, valid, videoflips, videoquality, videoflips2, envmode, motionsensitivity, alarmmode, recordmode,
						gmtdiff, pirsetting, irsetting, speakervolume, micvolume, audiosensitivity, device_enviroment_mode, ota_autoupdate, current_free_channel, preset_number, nGmtDiff, osdEnable,
						motionEnableSwitch, ir_led_mode, capability, est_ip, show_wifi_ip,  show_wifi_gw, alarmip, dir_name, show_wifi_gw1, wifi_channel, (est_ip[75]>>>1)&1);

				// Bound by position. free becomes the SD total, valid the free size, videoflips2
				// the flip mode, micvolume and speakervolume the two volumes, and nGmtDiff the
				// time zone index.
				setSettingParams(username, password, ifwifion, enable_dhcp, free, valid, videoflips, videoquality, videoflips2, envmode, motionsensitivity, alarmmode, recordmode,
						gmtdiff, pirsetting, irsetting, speakervolume, micvolume, audiosensitivity, device_enviroment_mode, ota_autoupdate, current_free_channel, preset_number, nGmtDiff, osdEnable,
						motionEnableSwitch, ir_led_mode, est_ip, show_wifi_ip,  show_wifi_gw, alarmip, dir_name, show_wifi_gw1);
			}
		}
	}

	@Override
	public void CallBackGetWIFIList(String did, byte[] data, int len) {
		LogHelper.v("test", "Device Setting  callBackGetWIFIList len =" + len + "this.getClass().getName() ="+ this.getClass().getSimpleName());
		// Wraps the table in a bundle so message 833 can parse it on the main thread. Empty
		// payloads are dropped here.
		if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && did.equalsIgnoreCase(dev_uid) && data.length > 0) {
			Bundle b = new Bundle();
			b.putByteArray("data", data);
			Message msg = new Message();
			msg.what = 833;
			msg.setData(b);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void callBack433Data(String did, byte[] data, int cmdtype, int EditCmd, int count, int SaveIndex, int EndFlag, int datalenght, int res) {
		LogHelper.v("callBack433Data", "callBack433Data len=" + datalenght + "    callback433data.length  =" + data.length+ "  cmdtype="+cmdtype);
		// Forwards every accepted 433 reply with cmdtype as the message code. The handler only
		// acts on codes it lists, such as 8459.
		if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && did.equalsIgnoreCase(dev_uid) && data.length > 0) {
			Bundle b = new Bundle();
			b.putByteArray("data", data);
			b.putInt("EditCmd", EditCmd);
			b.putInt("SaveIndex", SaveIndex);
			b.putInt("EndFlag", EndFlag);
			Message msg = new Message();
			msg.what = cmdtype;
			msg.setData(b);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void CallBack_SetMICParamCallback(String did, int result, int devtype) {
		// The set callbacks below share a shape on the UI thread: close the spinner, ask for
		// advanced settings again so message 961 redraws from the device's values, and toast
		// success for result 0 or failure for anything else.
		if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && did.equalsIgnoreCase(dev_uid)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mProgressBar.dismiss();

					if (mDeviceInfo != null) {
						CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid, mNvrChannel);
					}
					if (result == 0) {
						showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
					} else {
						showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
					}
				}
			});
		}
	}

	@Override
	public void CallBack_SetSpeakParamCallback(String did, int result, int devtype) {
		if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && did.equalsIgnoreCase(dev_uid)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mProgressBar.dismiss();
					if (mDeviceInfo != null) {
						CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid, mNvrChannel);
					}
					if (result == 0) {
						showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
					} else {
						showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
					}
				}
			});
		}
	}

	@Override
	public void CallBack_SetTimeZoneParamCallback(String did, int result, int devtype) {
		if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && did.equalsIgnoreCase(dev_uid)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mProgressBar.dismiss();
					if (mDeviceInfo != null) {
						CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid, mNvrChannel);
					}
					if (result == 0) {
						showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
					} else {
						showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
					}
				}
			});
		}
	}

	@Override
	public void CallBack_SetIRParamCallback(String did, int result, int devtype) {
		if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && did.equalsIgnoreCase(dev_uid)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mProgressBar.dismiss();
					if (mDeviceInfo != null) {
						CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid, mNvrChannel);
					}
					if (result == 0) {
						showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
					} else {
						showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
					}
				}
			});
		}

	}

	@Override
	public void CallBack_SetPIRParamCallback(String did, int result, int devtype) {
		if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && did.equalsIgnoreCase(dev_uid)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mDeviceInfo != null) {
						CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid, mNvrChannel);
					}
					if (result == 0) {
						showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
					} else {
						showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
					}
					mProgressBar.dismiss();
				}
			});
		}
	}

    @Override
    public void CallBack_SetMotiondetectParamCallback(String uid, final int result, int value) {
        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&&uid.equalsIgnoreCase(dev_uid)){
            runOnUiThread(new Runnable() {
                public void run() {
                    mProgressBar.dismiss();
                    if(mDeviceInfo!=null){
                        CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid,mNvrChannel);

                    }
                    if (result == 0) {

                        showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                    } else {
                        showToast(R.string.MyCameraStringMix_XiuGaiShiBai);

                    }
                }
            });
        }

    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String uid, final int result, int value) {

        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&&uid.equalsIgnoreCase(dev_uid)){
            runOnUiThread(new Runnable() {
                public void run() {
                    mProgressBar.dismiss();
                    if(mDeviceInfo!=null){
                        CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid,mNvrChannel);
                    }
                    if (result == 0) {
                        showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                    } else {
                        showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                    }
                }
            });
        }


    }

    /**
     * This callback has no UID or running-activity check, so any device's record-type reply
     * refreshes and toasts here.
     */
    @Override
    public void CallBack_SetRecordTypeParamCallback(String uid,
                                                    final int result, int value) {
        runOnUiThread(new Runnable() {
            public void run() {
                mProgressBar.dismiss();
                if(mDeviceInfo!=null){
                    CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid,mNvrChannel);
                }
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                } else {
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });

    }

    @Override
    public void CallBack_SetVideoModeParamCallback(String uid, final int result, int value) {
        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&&uid.equalsIgnoreCase(dev_uid)){
            runOnUiThread(new Runnable() {
                public void run() {
                    mProgressBar.dismiss();
                    if(mDeviceInfo!=null){
                        CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid,mNvrChannel);
                    }
                    if (result == 0) {
                        showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                    } else {
                        showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                    }
                }

            });
        }

    }




    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String uid,final int ayth, int m) {
        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&&uid.equalsIgnoreCase(dev_uid)){
            runOnUiThread(new Runnable() {
                public void run() {
                    mProgressBar.dismiss();
                    if(mDeviceInfo!=null){
                        CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid,mNvrChannel);
                    }
                    // Result 12 and every other nonzero result show the same failure toast.
                    if (ayth == 0) {
                        showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                    } else if(ayth == 12){
                        showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                    }else {
                        showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                    }
                }
            });
        }

    }

    @Override
    public void CallBack_SetOSDItemParamCallback(String uid, final int result, int value) {
        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&&uid.equalsIgnoreCase(dev_uid)){
            runOnUiThread(new Runnable() {
                public void run() {
                    if (result == 0) {
                        showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                    } else {
                        showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                    }
                    if(mDeviceInfo!=null){
                        CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid,mNvrChannel);
                    }
                    mProgressBar.dismiss();
                }
            });
        }

    }



    /**
     * No UID check and no spinner handling. The toast follows result 0 or nonzero as in the
     * others.
     */
    @Override
    public void CallBack_SetNewPasswordParamCallback(String uid, final int result, int value) {

        runOnUiThread(new Runnable() {
            public void run() {
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                } else {
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
                if(mDeviceInfo!=null){
                    CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid,mNvrChannel);
                }
            }
        });


    }


    @Override
    public void CallBack_SetWifiParamCallback(String uid, final int result, int wifistate) {
        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&&uid.equalsIgnoreCase(dev_uid)){
            runOnUiThread(new Runnable() {
                public void run() {
                    // On success the access-point list is asked for again after three seconds. The
                    // spinner is left to the push Wi-Fi callback.
                    if (result == 0) {

                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                CPPPPChannelManagement.getInstance().GetListWifiAp(mDeviceInfo.UID,mNvrChannel);
                            }
                        }, 3000);
                    } else {
                        showToast(R.string.MyCameraStringMix_XiuGaiShiBai);


                    }

                }
            });
        }

    }


    @Override
    public void CallBack_SetFormatSDParamCallback(String uid, final int result, int value) {

        // Also has no UID check. Success marks formatting as running in MainCameraFragment and
        // asks for settings again.
        runOnUiThread(new Runnable() {
            public void run() {

                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
                    MainCameraFragment.setFormattingSD(true);
                    if(mDeviceInfo!=null){
                        CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid,mNvrChannel);
                    }
                } else {
                    showToast(R.string.MyCameraStringMix_GeShiHuaShiBai);
                }

            }
        });

    }




    @Override
    public void CallBack_GetRecordTimeWeekResult(final String uid, final byte[] bt, int value) {
        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&&uid.equalsIgnoreCase(dev_uid)){
            runOnUiThread(new Runnable() {
                public void run() {
                    LogHelper.v("deviceinfo", "bt.length =" + bt.length);
                    // Blocks shorter than 60 bytes are only logged. A valid block replaces
                    // recordtime as the same array reference, which the record dialogs later patch
                    // in place.
                    if (bt.length < 60) {

                        LogHelper.v("deviceinfo", "bt.length =" + bt.length);
                        return;
                    }
                    recordtime = bt;

                }
            });
        }

    }


    @Override
    public void CallBack_SetIRLedParamCallback(String uid, final int result, int value) {
        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&&uid.equalsIgnoreCase(dev_uid)){
            runOnUiThread(new Runnable() {
                public void run() {
                    // The settings refresh only runs on success. A failure just shows the toast.
                    if (result == 0) {
                        showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                        if(mDeviceInfo!=null){
                            CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid,mNvrChannel);
                        }else{
                            LogHelper.v("mDeviceInfo", "mDeviceInfo = null");
                        }
                    } else {
                        showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                    }

                }
            });
        }

    }

    /**
     * Logs all flags, then passes them on positionally to setCapability. The same eight positions
     * that initData fills from cached getters are read.
     */
    @Override
    public void CallBack_CameraCapabilityInfo(String did,
                                              String jcDevType,
                                              String jcProvider,
                                              int fgSupportPir,
                                              int fgSupportRF,
                                              int fgSupportMotor,
                                              int jcDevType_intVer,
                                              int fgSupportBt ,
                                              int fgIrLedUseArrayLed,
                                              int fgUseAudioAmpSw,
                                              int fgIrcutLineInverse,
                                              int fgIrcutDrvUseAmp,
                                              int fgIrcutDetectInverse,
                                              int fgDsaCtrlMotor ,
                                              int fgNoGlobalDefense,
                                              int fgUseDsa,
                                              int fgUartRecvEn,
                                              int fgUserSettingAr0130Type,
                                              int fgCmosResetDirNormal,
                                              int fgSupportZibeeMode,
                                              int fgMMCBlockEnable,
                                              int fgEverHadActored,
                                              int fgSupportPreset,
                                              int fgCenterSupportAlarmTaskUpdate,
                                              int fgcloseAllAlarmTask,
                                              int fgDisableAlarmAccessDaemon,
                                              int fgExtendedCapability,
                                              int  jcSDK_iVer,int newAtrr,
                                              int fgAudio) {

        Log.i("ddd",mDeviceInfo.UID+"---"+mDeviceInfo.getiChannel()+
                "=====CallBack_CameraCapabilityInfo =   ,jcDevType = " + jcDevType +"  ,did = " + did +"  ,jcDevType = " + jcDevType +
                "  ,jcProvider = " + jcProvider + "  ,fgSupportPir = " + fgSupportPir + "  ,fgSupportRF = " + fgSupportRF+
                "  ,fgSupportMotor = " + fgSupportMotor + "  ,jcDevType = " + jcDevType_intVer + "  ,fgSupportBt = " + fgSupportBt+
                "  ,fgIrLedUseArrayLed = " + fgIrLedUseArrayLed + "  ,fgUseAudioAmpSw = " + fgUseAudioAmpSw + "  ,fgIrcutLineInverse = " + fgIrcutLineInverse+
                "  ,fgIrcutDrvUseAmp = " + fgIrcutDrvUseAmp + "  ,fgIrcutDetectInverse = " + fgIrcutDetectInverse + "  ,fgDsaCtrlMotor = " + fgDsaCtrlMotor+
                "  ,fgNoGlobalDefense = " + fgNoGlobalDefense + "  ,fgUseDsa = " + fgUseDsa + "  ,fgUartRecvEn = " + fgUartRecvEn+
                "  ,fgUserSettingAr0130Type = " + fgUserSettingAr0130Type + "  ,fgCmosResetDirNormal = " + fgCmosResetDirNormal + "  ,fgSupportZibeeMode = " + fgSupportZibeeMode+
                "  ,fgSupportPreset = " + fgSupportPreset +
                "  ,bVer = " + jcSDK_iVer +
                "====newAtrr=" + newAtrr+
                "===fgAudio="+fgAudio
        );

        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&&did.equalsIgnoreCase(dev_uid)){

            // the SDK version is only logged, not passed on
            setCapability(fgSupportPir,
                    fgSupportRF,
                    fgSupportMotor,
                    jcDevType_intVer,
                    fgSupportBt ,
                    fgIrLedUseArrayLed,
                    fgUseAudioAmpSw,
                    fgIrcutLineInverse,
                    fgIrcutDrvUseAmp,
                    fgIrcutDetectInverse,
                    fgDsaCtrlMotor ,
                    fgNoGlobalDefense,
                    fgUseDsa,
                    fgUartRecvEn,
                    fgUserSettingAr0130Type,
                    fgCmosResetDirNormal,
                    fgSupportZibeeMode,
                    fgMMCBlockEnable,
                    fgEverHadActored,
                    fgSupportPreset,
                    fgCenterSupportAlarmTaskUpdate,
                    fgcloseAllAlarmTask,
                    fgDisableAlarmAccessDaemon,
                    fgExtendedCapability,
                    newAtrr,
                    fgAudio);


        }
    }

    @Override
    public void CallBack_ProcessEventSensorReport(String uid, byte[] data, int value, final int Eventtype,
                                                  int arg1, int arg2, int arg3, int arg4, int arg5) {
        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&&uid.equalsIgnoreCase(dev_uid)){
            runOnUiThread(new Runnable() {
                public void run() {
                    // event types 0 to 2 end the match-coding state
                    if (Eventtype == 0 || Eventtype == 1 || Eventtype == 2) {
                        MyActivityMix_UbiaApplication.ISMATCHCODING = false;
                    }
                }
            });
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 123 result from any child screen is passed up and closes this one too. The replace
        // screen's 1112 result also carries its data back.
        if (resultCode == 123) {
            setResult(123);
            finish();

        }
        if (requestCode == 1111 && resultCode == 1112 ) {
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * Installed on every onResume. Reports matching this record's UID and channel set the switch
     * with sound allowed: armed (true) becomes setProtection(0) and disarmed becomes
     * setProtection(1).
     */
    private void initprotectManager(){
        GetProtectStateCallback_Manager.getInstance().setmCallback(new ProtectStatebackInterface() {
            @Override
            public void getAlarmProtectcallback(final String Uid,final int channel,final boolean isAlarm) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressBar != null) {
                            mProgressBar.hide();
                        }
                        if (Uid.equalsIgnoreCase(mDeviceInfo.UID)
                                && channel == mDeviceInfo.getiChannel()) {
                            if(isAlarm){
                                setProtection(0,true);
                            }else{
                                setProtection(1,true);
                            }
                        }
                    }
                });
            }
            @Override
            public void setAlarmProtectcallback(String uid,int channel,boolean isAlarm) {
            }
        });
    }

    /**
     * Turns the Wi-Fi state callback into message 1112: primaryInfo in arg1 picks the state case
     * and did rides in obj for state 3.
     */
    @Override
    public void getWifiState(String did, int primaryInfo, int otherInfo) {
        Message msg = new Message();
        msg.what = 1112;
        msg.obj = did;
        msg.arg1 = primaryInfo;
        msg.arg2 = otherInfo;
        handler.sendMessage(msg);
    }

    /**
     * Builds a full-screen popup from an SD status array. Indices 2, 3, 4 and 5 are checked in
     * that order and the first positive one decides the layout. When none is positive the popup is
     * built but never shown.
     */
    public void showSDCardInfoDialog(int[] SD_type_count){
        View contentView = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_dialog_device_del_sd, null);
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView title = contentView.findViewById(R.id.text_title);
        TextView sdMessage = contentView.findViewById(R.id.comfirm_del_device_content);
        TextView protectedFile = contentView.findViewById(R.id.comfirm_del_device_content2);
        TextView needReformatting = contentView.findViewById(R.id.comfirm_del_device_content3);
        TextView clickButton1 = contentView.findViewById(R.id.comfirm_del_device_content4);
        TextView comfirm = contentView.findViewById(R.id.sd_comfirm);
        ImageView separator = contentView.findViewById(R.id.separator);
        TextView cancel = contentView.findViewById(R.id.comfirm_del_device_cancel);
        TextView comformat = contentView.findViewById(R.id.comfirm_del_device_comfirm);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        comformat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MainCameraFragment.FormattingSD){
                    ToastUtils.showShort(MyActivityMix_DeviceSettingActivity.this, getString(R.string.MyCameraStringMix_GeShiHuaZhong));
                }else {
                    // Format SD card
                    formatSDCard();
                    popWindow.dismiss();
                }
            }
        });
        comfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        View tran_iv =contentView.findViewById(R.id.tran_iv);
        tran_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        // The first touch outside only installs a second interceptor, and the popup dismisses on
        // the next touch outside. Both interceptors return false, so the event is never consumed.
        popWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE){

                    popWindow.setTouchInterceptor(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            if (event.getAction() == MotionEvent.ACTION_OUTSIDE){
                                popWindow.dismiss();
                                return false;
                            }
                            return false;
                        }

                    });

                }
                return false;
            }
        });
        popWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_findmycamera_tran));
        // A positive count at index 2 shows the reformat choice with cancel and format buttons.
        // Indices 3 and 4 show a single message with one confirm button, and index 5 shows the
        // damaged-card texts.
        if(SD_type_count[2]>0){

            needReformatting.setVisibility(View.VISIBLE);
            clickButton1.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            comformat.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
            comfirm.setVisibility(View.GONE);
            popWindow.showAtLocation((View) view2.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);
        }else if(SD_type_count[3]>0){

            protectedFile.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            needReformatting.setVisibility(View.GONE);
            clickButton1.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            comformat.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            comfirm.setVisibility(View.VISIBLE);
            sdMessage.setVisibility(View.VISIBLE);
            sdMessage.setText(R.string.MyCameraStringMix_SDKaXieCuoWu);
            popWindow.showAtLocation((View) view2.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);

        }else if(SD_type_count[4]>0){

            protectedFile.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            needReformatting.setVisibility(View.GONE);
            clickButton1.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            comformat.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            comfirm.setVisibility(View.VISIBLE);
            sdMessage.setVisibility(View.VISIBLE);
            sdMessage.setText(R.string.MyCameraStringMix_SDKaDuCuoWu);
            popWindow.showAtLocation((View) view2.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);

        }else if(SD_type_count[5]>0){

            needReformatting.setVisibility(View.GONE);
            clickButton1.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            comformat.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            comfirm.setVisibility(View.VISIBLE);
            title.setText(R.string.MyCameraStringMix_SDKaSunHuai);
            sdMessage.setText(R.string.MyCameraStringMix_SheBeiJianCeDaoSDKYSHWFLXJ);
            protectedFile.setText(R.string.MyCameraStringMix_BoFangQingZiXiJianC);
            popWindow.showAtLocation((View) view2.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);

        }
    }

    /**
     * Turns the copy-to-all-channels result into message 333 or 334 so the toast runs on the main
     * thread.
     */
    @Override
    public void callBackIpcAllConfiguration(boolean nCallBack) {
        if (nCallBack) {
            handler.sendEmptyMessage(333);
        } else {
            handler.sendEmptyMessage(334);
        }
    }

	/**
	 * Copies the reply into the cached fields, marks settings as received and the record as
	 * online, then posts message 961. Only sizes, flip, environment, motion, alarm, record, PIR,
	 * IR, volume, time zone, OSD, motion switch and IR LED parameters are read.
	 */
	private void setSettingParams(String camera_Id, String hostname, int hostFlag, int sDCardStatus, int sDCardTotalSize, int sDCardFreeSize, int hostmode, int videoDefinition, int videoFlip,
								  int envMode, int motionDetection, int alarmmode, int recordType, int videoquality, int pirEnable, int irType, int playVolume, int talkVolume,
								  int dhcpmode, int wifih, int wifim, int wifil, int alarmAudioStatus, int timezone, int osdEnable, int isMoveEnable, int irLedMode, byte[] ip,
								  String gateWay, String subnetMask, String mMAC, String wifiSSID, String wifiPWD) {
		isGetSuccess = true;
		this.isMotionEnable = isMoveEnable;
		mIRType = irType;
		mIRLedType = irLedMode;
		this.isOSD = osdEnable == 1;
		this.isPIR = pirEnable == 1;

		this.mTotalSize = sDCardTotalSize;
		this.mVideoFlip = videoFlip;
		this.msdFreeSize = sDCardFreeSize;
		this.mEnvMode = envMode;
		this.mAlarmmode = alarmmode;
		this.mRecordType = recordType;
		this.mMotionDetection = motionDetection;
		this.mTimeZoneType = timezone;
		// Values outside 0..255 fall back to 155. For example, a reported microphone volume of 300
		// sets micvalue to 155.
		if (talkVolume <= 255 && talkVolume >= 0)
			micvalue = talkVolume;
		else
			micvalue = 155;

		if (playVolume <= 255 && playVolume >= 0)
			spvalue = playVolume;
		else
			spvalue = 155;
		// The alarm mode is also stored on the record as its EventNotification value, which quit
		// writes to the database.
		mDeviceInfo.EventNotification = this.mAlarmmode;
		isVoice = true;
		// Any settings reply counts as proof that the device is online, which unlocks the row
		// gates in onClick.
		mDeviceInfo.online = true;
		mDeviceInfo.offline = false;
		handler.sendEmptyMessage(961);

	}

	/**
	 * Only the PIR, RF, array-LED, global-defense, zigbee, preset, newAttributes and audio-in
	 * parameters are read. All work is moved to the UI thread because capability replies arrive
	 * through callbacks.
	 */
	private void setCapability(final int fgSupportPir, final int fgSupportRF, final int fgSupportPanoView, final int fgSupport720p, final int fgSupport1080p, final int fgIrLedUseArrayLed,
							   final int fgSupportLedBlinkSet, final int fgNoLed, final int fgNoGpio, final int fgNoExternalPin, final int fgNoBuzzer, final int fgNoGlobalDefense, final int fgNoSirena,
							   final int fgNoAdapterSetting, final int fgNoDefense, final int fgNoNameSetting, final int fgSupportZibeeMode, final int fgNoRFAutoNet, final int fgNoPIREnable, final int fgSupportPreset,
							   final int fgNoDirection, final int fgSupport360Angle, final int fgNoRFIPC, final int fgSupport180Angle, final int newAttributes, final int fgSupportAudioIn) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A flag of 0 hides the PIR row. Any other value shows it.
				if (0 == fgSupportPir) {

					pir_change_ll.setVisibility(View.GONE);

				} else {

					pir_change_ll.setVisibility(View.VISIBLE);
				}
				// Either RF or zigbee support shows both the sensor and the alarm area rows.
				if (fgSupportRF == 1 || fgSupportZibeeMode == 1) {

					((RelativeLayout) findViewById(R.id.sensor_setting_rl)).setVisibility(View.VISIBLE);
					((RelativeLayout) findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.VISIBLE);
				} else {
					((RelativeLayout) findViewById(R.id.sensor_setting_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.GONE);
				}
				if (fgNoGlobalDefense == 0) {
					((RelativeLayout) findViewById(R.id.global_protection_ll)).setVisibility(View.VISIBLE);
				} else {
					((RelativeLayout) findViewById(R.id.global_protection_ll)).setVisibility(View.GONE);
				}
				// The IR LED row and its dividers switch as a group. Without array LEDs, the row
				// and two dividers hide and ir_divider2 shows.
				if (fgIrLedUseArrayLed == 0) {
					ir_mode_divider.setVisibility(View.GONE);
					ir_divider.setVisibility(View.GONE);
					ir_divider2.setVisibility(View.VISIBLE);
					((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);
				} else {
					ir_mode_divider.setVisibility(View.VISIBLE);
					ir_divider.setVisibility(View.VISIBLE);
					ir_divider2.setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.VISIBLE);
				}
				if (fgSupportPreset == 0) {
					((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.GONE);
				} else {
					((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.VISIBLE);
				}
				// For channelIpcType 1, single bits of newAttributes decide the OSD, motion,
				// voice, IR, environment, flip and push rows. For example, 0x52 (binary 1010010)
				// shows the OSD, IR and environment rows and hides motion, flip and push.
				if (mDeviceInfo != null && mDeviceInfo.channelIpcType == 1) {

					/**
					 * newAttributes: bit0 移动侦测 bit1 时间水印 bit2 双向语音 bit4 红外夜视模式 bit5 图象翻转 bit6 环境模式
					 */
					boolean FGSUPPORTOSD = ((newAttributes >> 1) & 0x01) == 1 ? true : false;
					if (FGSUPPORTOSD) {
						clock_watermark_change_rl.setVisibility(View.VISIBLE);

					} else {
						clock_watermark_change_rl.setVisibility(View.GONE);
					}
					boolean FGSUPPORTMOVE = ((newAttributes >> 0) & 0x01) == 1 ? true : false;
					if (FGSUPPORTMOVE) {
						motiondetect_enable_change_rl.setVisibility(View.VISIBLE);
					} else {
						// Without motion support, the sensitivity row hides along with the switch.
						motiondetect_enable_change_rl.setVisibility(View.GONE);
						motion_detection_change_rl.setVisibility(View.GONE);
					}

					// Voice is kept when bit 2 is set or the audio-in argument is nonzero. This
					// method only ever hides the row and never shows it again.
					boolean FGSUPPORT_TALK = (((newAttributes >> 2) & 0x01) == 1 || (fgSupportAudioIn != 0)) ? true : false;
					if (!FGSUPPORT_TALK) {
						camera_voice_change_rl.setVisibility(View.GONE);
					}
					if (fgIrLedUseArrayLed == 1) {
						irled_change_rl.setVisibility(View.VISIBLE);
					} else {
						irled_change_rl.setVisibility(View.GONE);
					}
					boolean FGSUPPORT_IR = ((newAttributes >> 4) & 0x01) == 1 ? true : false;
					if (FGSUPPORT_IR) {
						ir_change_rl.setVisibility(View.VISIBLE);

					} else {
						ir_change_rl.setVisibility(View.GONE);
					}

					boolean FGSUPPORT_ENV = ((newAttributes >> 6) & 0x01) == 1 ? true : false;
					if (FGSUPPORT_ENV) {
						environment_change_rl.setVisibility(View.VISIBLE);
					} else {
						environment_change_rl.setVisibility(View.GONE);
					}
					boolean FGSUPPORT_FLIP = ((newAttributes >> 5) & 0x01) == 1 ? true : false;
					if (FGSUPPORT_FLIP) {
						filp_change_rl.setVisibility(View.VISIBLE);
					} else {
						filp_change_rl.setVisibility(View.GONE);
					}
					// Bit 2 also decides the push management row, which can undo initView's hiding
					// for these records.
					boolean FGSUPPORT_AUDIO = ((newAttributes >> 2) & 0x01) == 1 ? true : false;
					if (FGSUPPORT_AUDIO) {
						push_management_rl.setVisibility(View.VISIBLE);
					} else {
						push_management_rl.setVisibility(View.GONE);
					}
				}

				// Same version-suffix override as message 961. It runs after the capability rules,
				// so its hiding wins.
				if ("23".equals(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub())
						|| MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("29")
						|| MyActivityMix_UbiaApplication.versionNameSub.equals("56")) {

					if (mDeviceInfo.getFgSupportRF() == 1 || mDeviceInfo.getFgSupportZibeeMode() == 1) {
						((RelativeLayout) findViewById(R.id.global_protection_ll)).setVisibility(View.GONE);

						((RelativeLayout) findViewById(R.id.sensor_setting_rl)).setVisibility(View.GONE);
						((RelativeLayout) findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.GONE);
					} else {

						((RelativeLayout) findViewById(R.id.global_protection_ll)).setVisibility(View.GONE);
						((RelativeLayout) findViewById(R.id.sensor_setting_rl)).setVisibility(View.GONE);
						((RelativeLayout) findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.GONE);
					}
					((RelativeLayout) findViewById(R.id.motion_detection_change_rl)).setVisibility(View.GONE);
					recodetime_settings_change_rl.setVisibility(View.GONE);
					if (mDeviceInfo.getFgIrLedUseArrayLed() == 0) {

						((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);
					} else {

						((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);
					}
					if (mDeviceInfo.getFgSupportPreset() == 0) {
						((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.GONE);
					} else {
						((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.GONE);
					}

					if (mDeviceInfo.getFgSupportPir() == 0) {
						pir_change_ll.setVisibility(View.GONE);
					} else {
						pir_change_ll.setVisibility(View.GONE);
					}

					((RelativeLayout) findViewById(R.id.motiondetect_enable_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.motion_detection_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.record_model_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.recodetime_settings_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.ir_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.filp_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.environment_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.time_zone_change_rl)).setVisibility(View.GONE);
					format_sd_card_tv.setVisibility(View.GONE);
				}
				// Read from the record rather than the parameters, so it reflects the last
				// SetCapability call on mDeviceInfo.
				if (mDeviceInfo.getFgSupportAlarmSoundSwitch() == 1) {
					bitAlarmSoundSwitch_change_rl.setVisibility(View.VISIBLE);
				} else {
					bitAlarmSoundSwitch_change_rl.setVisibility(View.GONE);
				}

			}
		});
	}

	@Override
	public void CallBack_Get_Updatefileinfo(String url, UpdateType type) {

	}

	/**
	 * Waits in a loop that watches changeStatus. It posts message 1 and stops itself when a
	 * 60-second window passes without a connected access point, and it also stops whenever
	 * stopCheck is set from outside.
	 */
	class ThreadCheck extends Thread {
		public ThreadCheck() {
			// Clearing the flag in the constructor means the loop condition is already false
			// before start.
			stopCheck = false;
		}

		@Override
		public void run() {

			do {
				long now = System.currentTimeMillis();
				if (now - t1 > 50 * 1000) {
					if (changeStatus)

						;
				}
				// The timeout posts message 1 only while no connected access point has been seen.
				// Each window restarts from the time it ended.
				if (now - t1 > 60 * 1000) {
					if (!changeStatus) {
						Message msg = new Message();
						msg.what = 1;
						handler.sendMessage(msg);
						changeStatus = false;
						stopCheck = true;
					}

					t1 = System.currentTimeMillis();
				}

			} while (!stopCheck);

		}

	}

	/**
	 * Stride of one Wi-Fi table record: a 32-byte SSID plus four single-byte fields. Message 833
	 * multiplies this by the record index.
	 */
	public int getwifiTotalSize() {

		return 36;
	}

	@Override
	public void getNvrDeviceInfoCallback(String nvrSystemver, String nvrSoftSystemver, String nvrSystemRunTime, String nvrChannelNumver,
										 String nvrIptotal, String nvrIpuse, String nvrDatatotal, byte[] nvrSystemInfo) {

	}

	@Override
	public void callBackGetNvrDiskInfo(List<NvrDiskInfo> nvrDiskLists) {

	}

	@Override
	public void callBack_PushEventData(String pushHostAddr, byte[] pushToken, int pushHostport, int pushAppid, int amazonFlag, int googleFlag, int androidfcmFlag, int faceBookFlag, int clientOsType,
									   int apnsEvn) {

	}

	@Override
	public void CallBack_SetSensorAddPreset(boolean isScucess) {

	}

	@Override
	public void CallBack_DelSensorToPreset(boolean isScucess) {

	}

	/**
	 * Named values 0 to 4 for the Wi-Fi link states. The push Wi-Fi callback in initData tests the
	 * same five numbers as literals.
	 */
	public class eP2P_MISC_WIFI_LINK_STATE_ENUM {
		public static final int eP2P_MISC_WIFI_LINK_STATE_LINK_OK = 0;
		public static final int eP2P_MISC_WIFI_LINK_STATE_LINK_FAIL = 1;
		public static final int WIFI_PLUSH_STATE_CONNECTTING_USE_BACK_LAST_CONN = 2; /* 使用上次的wifi密码去连接wifi */
		public static final int WIFI_PLUSH_STATE_CONNECT_OK_USE_BACK_LAST_CONN = 3; /* 使用上次的wifi密码成功连接wifi */
		public static final int WIFI_PLUSH_STATE_CONNECT_FAIL_USE_BACK_LAST_CONN = 4; /* 使用上次的wifi密码失败连接wifi */
	}

}
