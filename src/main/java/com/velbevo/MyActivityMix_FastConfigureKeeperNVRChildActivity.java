/*
 * Runs the screen that sends Wi-Fi credentials to a device that will join, as a child channel, the
 * NVR given in the "deviceInfoNVR" extra, and reports the outcome to the calling screen. The
 * enterType extra picks the route: 243 listens for UDP replies on port 24240, 242 starts an
 * APHelper and watches connectivity changes, and any other value waits for the user to tap the
 * animation. That tap starts the AP connection listener; when Nvr_Manager reports it running,
 * connectionDevice repeats SSID and key over multicast, WiFiDirectConfig and sound, and arms a 240
 * s timeout. Outcomes reach nvrHandler through the NvrManagerInterface callback installed in
 * onResume. The flags mRunning, mDone, hasSend, hasPause, hasFinish and isTryAgain are shared by
 * the sender threads, lifecycle methods and retry popup.
 */
package com.velbevo;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.mulicast.MultiCast;
import com.msg.messageManager.WifiApCallbackManager;
import com.msg.messageManagerInterface.WifiCallBackInterface;
import com.my.IOTC.UBICAPIs;
import com.tutk.IOTC.AVIOCTRLDEFs.SWifiAp;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.st_LanSearchInfo;
import com.sylato.IOTC.DialogCallback;
import com.sylato.IOTC.WiFiDirectConfig;
import com.sylato.MyActivityMix_AddDeivceConfigureActivity;
import com.sylato.MyActivityMix_AddDeivceLoginCameraActivity3;
import com.sylato.MyActivityMix_CameraResetActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyActivityMix_WIfiAddDeviceIpcActivity;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.callbackif.NvrManagerInterface;
import com.sylato.util.APHelper;
import com.sylato.util.ByteUtil;
import com.sylato.util.MyVoicePlayer;
import com.sylato.util.PassValueUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.UDPHelper;
import com.sylato.util.WifiAdmin;
import com.sylato.widget.AddDeviceFailedDialog;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * onClick handles the title back area, the reset link, the animation area and the popup buttons;
 * onKey sends a back key pressed on a dialog to the same exit confirmation as onKeyDown.
 */
public class MyActivityMix_FastConfigureKeeperNVRChildActivity extends BaseActivity implements IRegisterIOTCListener,
		OnClickListener,OnKeyListener{

	/**
	 * Read from the "ADDTYPE_CONFIG_STR" extra and passed unchanged to the login screen.
	 */
	private int addType;
	/**
	 * SECURITY_NONE is the only one of these four compared anywhere, in connectWifi, where it
	 * picks the open cipher over WPA.
	 */
	private static final int SECURITY_NONE = 0;
	private static final int SECURITY_WEP = 1;
	private static final int SECURITY_PSK = 2;
	private static final int SECURITY_EAP = 3;
	/**
	 * Comes from the "SECURITY_MODE" extra and is -1 when that extra is absent, which connectWifi
	 * treats as secured.
	 */
	private int security_mode;
	private ImageView refIcon;
	private ImageView mIvFrame;
	/**
	 * Taken from mIvFrame's background in startSendSoundWave, so it stays null until the first
	 * send starts.
	 */
	private AnimationDrawable mIvFrameAnim;
	private RelativeLayout ll_layout_anim;
	private RelativeLayout rela_connecting_root;
	private RelativeLayout connect_success_root;
	private RelativeLayout connect_fail_root;
	private RelativeLayout root_rel;
	/**
	 * Set only on the 242 route, and onDestroy uses it being non-null to know that mReceiver was
	 * registered.
	 */
	private APHelper mAPHelper;
	private TextView camera_reset1;
	private RelativeLayout connect_status_rel;
	private RelativeLayout none_heal_ll;
	private ImageView connect_status_img;
	private TextView connect_status_tv;
	private TextView click_send_sound_wave;
	private TextView click_send_sound_wave2;
	private TextView wifi_name_tv;
	private TextView wifi_pwd_tv;
	private TextView wifi_config_tips;
	private TextView wifi_config_tips2;
	private LinearLayout china_tv_ll;
	private LinearLayout english_tv_ll;

	/**
	 * 242 selects the APHelper route and 243 the UDP route. Any other value leaves the screen
	 * waiting for a tap before anything is sent.
	 */
	private int enterType;
	private Button tryAgainButton;
	private TextView progress_value_tv;
	private LinearLayout progress_ll;
	private TextView ipc_connect_fail_msg1;
	private TextView ipc_connect_fail_msg2;
	private TextView tv_time;
	/**
	 * Starts at -1 so that the first progress tick, 2.4 s after sending starts, shows 0.
	 */
	private int mProgressCount = -1;
	private ProgressBar mProgressBar;
	/**
	 * These codes go to ProgressHandler, which acts only on ADDDEVICE_FAILED.
	 */
	private static final int ADDDEVICE_PROGRESS_MAX = 2;
	private static final int UPDATE_ADDDEVICE_PROGRESS = 1;
	private Handler mHandler = new ProgressHandler();

	private String ipString;
	private String softapssid = "";
	private String mSsid = "";
	private String key = "";
	private boolean isNetConnect;
	private WifiAdmin wifiAdmin;
	private IntentFilter filter;
	private Intent intentCache;
	private ArrayList<SWifiAp> mWifiList = null;
	private TextView mTvProgress;
	private ProgressBar connecting_img;
	private AlertDialog mAlertDialog;
	MediaPlayer alarmAudio;
	/**
	 * CONNECT_NVR_SUCCESS2 is posted one second after a UDP listener reports success, and its
	 * handler ends the screen through returnMain.
	 */
	private static final int CONNECT_NVR_SUCCESS = 999;
	private static final int CONNECT_NVR_SUCCESS2 = 1000;
	/**
	 * Result code returned with the retry intent from the try-again button.
	 */
	private static final int NO_ACTION_RESULT = 1117;
	/**
	 * Set by the NVR callback. Once it is true, a later listener-started message (102) no longer
	 * starts another send.
	 */
	private boolean isAddSuccess;
	/**
	 * Set on the first tap of the animation area. It gates the stop sequence in onPause,
	 * onDestroy, quit and the ADDBYHANDER case.
	 */
	private boolean hasSend;
	private static final int ADDDEVICE_FAILED = 3;
	/**
	 * Read from the "isFailAgain" extra and used to pick the failure wording in
	 * showConnectionTimeOutTipDialog.
	 */
	private boolean isFailAgain;
	/**
	 * The connectivity receiver ignores broadcasts until GET_MESSAGE_SUCCESS has been handled.
	 */
	private boolean canReciveMessage;
	/**
	 * Set in onPause only when sending had begun. It makes onResume restart the listener and makes
	 * connectionDevice skip replaying audio and re-arming the timeout.
	 */
	private boolean hasPause;
	String timeLength="04:00";
	/**
	 * Countdown in seconds; 240 equals the 4-minute timeout that connectionDevice arms, and
	 * timeHandler formats it as "04:00".
	 */
	int timeLength2=240;
	private ExecutorService pool;
	/**
	 * Lock held by the multicast sender thread for its whole loop, so a second sender waits until
	 * the first has seen mRunning cleared and exited.
	 */
	private Object object;
	/**
	 * Holds the last device passed to nvrChildConectInfo, which may be null.
	 */
	private DeviceInfo connectionChildDev;
	/**
	 * The NVR being extended. Its child list seeds the occupied channels, its UID starts and stops
	 * the AP listener, and it is passed on to the login screen.
	 */
	private DeviceInfo deviceInfo;
	private MyCamera myCamera;
	/**
	 * mStartdFlag is written through the class name in onClick, so it is a static field, and
	 * clearing it through this instance clears it for every MultiCast.
	 */
	private MultiCast mMultiCast = new MultiCast();

	/**
	 * Holds at most seven access points with non-empty SSIDs, built from a 833 message.
	 */
	SWifiAp[] mFoundedAp;
	/**
	 * Listens on UDP port 24240 and is replaced by a new instance each time wpsAddCamera or
	 * connectionDevice starts listening.
	 */
	UDPHelper mHelper;

	/**
	 * Mirrors the last startApConnectionListener report, and onDestroy stops the listener only
	 * while this is true.
	 */
	private boolean isListenering=false;
	/**
	 * Set when the timeout runnable fires. The popup then restores the tap-to-send text and allows
	 * a fresh start, and connectionDevice replays audio and re-arms the timeout.
	 */
	private boolean hasFinish;
	/**
	 * True after the first tap, so later taps do not start a second send. It also chooses between
	 * the retry and OK labels in the popup.
	 */
	private boolean isStart;
	/**
	 * What code posted when the NVR reports the target device with nTimeout 5.
	 */
	public static final int ADDBYHANDER=5;
	/**
	 * Set by the popup's retry button. resetData then cancels the pending timeout, and
	 * connectionDevice replays audio and re-arms the timeout even after a pause.
	 */
	private boolean isTryAgain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_keeper_camera_resetopenvoice);
		initTitle();
		isFailAgain=getIntent().getBooleanExtra("isFailAgain", false);
		// The extras bundle and this device must be present, because initChannal dereferences it a
		// few steps later.
		deviceInfo=(DeviceInfo) getIntent().getExtras().getSerializable("deviceInfoNVR");
		softapssid = (String) PassValueUtil.getValue("soft ap ssid");
		mSsid = getIntent().getStringExtra("SSID_STR");
		security_mode = getIntent().getIntExtra("SECURITY_MODE", -1);
		enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
		addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
		ipString = getIntent().getStringExtra("STR_IP_STR");
		key = getIntent().getStringExtra("SSID_KEY_STR2");
		// Only an empty SSID aborts the screen; a missing SSID extra leaves mSsid null and passes
		// this check.
		if(mSsid!=null&&mSsid.equals("")){
			showToast(R.string.MyCameraStringMix_ShangWeiXuanZewifi);
			finish();
			return;
		}
		initView();
		pool = Executors.newSingleThreadExecutor();
		object=new Object();
		// Marks channels already used by the NVR's children so that setChannal later picks a free
		// one.
		initChannal();
		// UDP route: shows the connecting state, retitles the screen and waits for the device to
		// report back on port 24240.
		if(enterType==243){
			connect_status_rel.setVisibility(View.VISIBLE);
			none_heal_ll.setVisibility(View.GONE);
			connect_status_rel.setVisibility(View.VISIBLE);
			connect_status_img.setVisibility(View.GONE);
			connecting_img.setVisibility(View.VISIBLE);
			connect_status_tv.setText(getString(R.string.MyCameraStringMix_SheBeiZhengZaiDuiJieLYQWIFI));
			((TextView) findViewById(com.libs.R.id.title)).setText(R.string.MyCameraStringMix_LianJieWPS);
			wpsAddCamera();
		}

		// AP route: listens for connectivity changes and hands SSID, key and IP to APHelper, which
		// reports back through handler.
		if(enterType==242){
			connect_status_rel.setVisibility(View.VISIBLE);
			none_heal_ll.setVisibility(View.GONE);
			connect_status_rel.setVisibility(View.VISIBLE);
			connect_status_img.setVisibility(View.GONE);
			connecting_img.setVisibility(View.VISIBLE);
			connect_status_tv.setText(getString(R.string.MyCameraStringMix_SheBeiZhengZaiDuiJieLYQWIFI));
			filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			wifiAdmin = new WifiAdmin(this);
			// This is the only place mReceiver is registered, which matches onDestroy
			// unregistering it only when mAPHelper exists.
			registerReceiver(mReceiver, filter);
			mAPHelper=new APHelper(this);
			mAPHelper.account=mSsid;
			mAPHelper.password=key;
			mAPHelper.ipString=ipString;
			mAPHelper.setmHandler(handler);
			mAPHelper.startWork();
		}

	}

	/**
	 * Message 1 cancels the timeout and shows the failure icon. Message 2 shows success, stops the
	 * listener, sound and multicast flag, and posts CONNECT_NVR_SUCCESS2 one second later, which
	 * returns to the caller.
	 */
	public void wpsAddCamera(){
		WifiManager wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
		mHelper=new UDPHelper(24240,wifiManager);
		mHelper.setCallBack(new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					handler.removeCallbacks(myrunable);
					connect_status_rel.setVisibility(View.VISIBLE);
					connect_status_img.setVisibility(View.VISIBLE);
					connecting_img.setVisibility(View.GONE);
					connect_status_tv.setText(getString(R.string.MyCameraStringMix_LianJieShiBaiQingShuaXZS));
					connect_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_connection_failed);
					break;
				case 2:
					connect_status_rel.setVisibility(View.VISIBLE);
					connect_status_img.setVisibility(View.VISIBLE);
					connecting_img.setVisibility(View.GONE);
					connect_status_tv.setText(getString(R.string.MyCameraStringMix_SheZhiWiFiCG));
					connect_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_connect_successfully);
					String UID=msg.getData().getString("UID");
					if(mHelper!=null){
						mHelper.StopListen();
					}
					MyVoicePlayer.stopPlay();
					if(mMultiCast!=null)
						mMultiCast.mStartdFlag = false;
					handler.sendEmptyMessageDelayed(CONNECT_NVR_SUCCESS2, 1000);

					break;
				default:
					break;
				}
			}
		});
		mHelper.StartListen();
	}

	/**
	 * progress_value_tv is not bound here; initTitle binds it earlier because mProgressHandler
	 * writes to it.
	 */
	private void initView() {


		mIvFrame = (ImageView) findViewById(R.id.iv_configure_anim);
		mIvFrame.setBackgroundResource(R.drawable.image_findmycamera_keeper_send_sound_wave);
		ll_layout_anim = (RelativeLayout) findViewById(R.id.ll_layout_anim);
		click_send_sound_wave = (TextView) findViewById(R.id.click_send_sound_wave);
		click_send_sound_wave2 = (TextView) findViewById(R.id.click_send_sound_wave2);
		ll_layout_anim.setOnClickListener(this);

		root_rel = (RelativeLayout) findViewById(R.id.root_rel);
		camera_reset1 = (TextView) findViewById(R.id.camera_reset1);
		camera_reset1.setOnClickListener(this);
		connect_status_rel = (RelativeLayout) findViewById(R.id.connect_status_rel);
		connect_status_img = (ImageView) findViewById(R.id.connect_status_img);
		connect_status_tv = (TextView) findViewById(R.id.connect_status_tv);
		connecting_img = (ProgressBar) findViewById(R.id.connecting_img);
		none_heal_ll = (RelativeLayout) findViewById(R.id.none_heal_ll);

		wifi_config_tips = (TextView) findViewById(R.id.wifi_config_tips);
		wifi_config_tips2 = (TextView) findViewById(R.id.wifi_config_tips2);
		china_tv_ll = (LinearLayout) findViewById(R.id.china_tv_ll);
		english_tv_ll = (LinearLayout) findViewById(R.id.english_tv_ll);
		wifi_name_tv = (TextView) findViewById(R.id.wifi_name_tv);
		wifi_pwd_tv = (TextView) findViewById(R.id.wifi_pwd_tv);
		wifi_name_tv.setText("WLAN:"+mSsid);
		// An empty key shows the "no password" text after the password label instead of a blank
		// value.
		if(StringUtils.isEmpty(key)){
			wifi_pwd_tv.setText(getString(R.string.MyCameraStringMix_MiMa)+getString(R.string.MyCameraStringMix_MeiYouMiMa));
		}else{
			wifi_pwd_tv.setText(getString(R.string.MyCameraStringMix_MiMa)+key);
		}

		String wifiTips0 = getString(R.string.MyCameraStringMix_QingDiaoDaShouJiYinLBKJSB);
		SpannableStringBuilder style01=new SpannableStringBuilder(wifiTips0);

		// Both layouts get the same tip text; only which container is visible depends on the
		// locale setting.
		if (MyActivityMix_UbiaApplication.isChinaSetting()) {
			china_tv_ll.setVisibility(View.VISIBLE);
			english_tv_ll.setVisibility(View.GONE);
			wifi_config_tips.setText(style01);
		}else{
			china_tv_ll.setVisibility(View.GONE);
			english_tv_ll.setVisibility(View.VISIBLE);
			wifi_config_tips2.setText(style01);
		}


		mProgressBar = (ProgressBar) findViewById(R.id.progress_configure_camera);
		progress_ll = (LinearLayout) findViewById(R.id.progress_ll);

	}
	/**
	 * Clears the send state before each start so that a restart does not overlap the previous run.
	 */
	private void resetData(){
		// Only a retry can have a timeout still pending; the first start has none to cancel.
		if(isTryAgain){
			handler.removeCallbacks(myrunable);
		}
		isAddSuccess=false;
		mDone=false;
		mThread=null;
		mRunning=false;
		// Removing queued ticks keeps a single self-rescheduling progress chain; otherwise two
		// chains would each add 1 every 2.4 s.
		mProgressHandler.removeMessages(0);
		mProgressHandler.removeMessages(1);
		mProgressHandler.removeMessages(2);
		progress_value_tv = (TextView) findViewById(R.id.progress_value_tv);
		mProgressBar = (ProgressBar) findViewById(R.id.progress_configure_camera);
		progress_ll = (LinearLayout) findViewById(R.id.progress_ll);
	}
	private void startSendSoundWave(){
		resetData();
		click_send_sound_wave.setText(R.string.MyCameraStringMix_ZhengZaiFaSongShengBo);
		click_send_sound_wave2.setVisibility(View.GONE);
		wifiAdmin = new WifiAdmin(this);
		mWifiList=new ArrayList<>();
		mIvFrameAnim = (AnimationDrawable) mIvFrame.getBackground();
		mIvFrameAnim.start();
		mProgressBar.setVisibility(View.VISIBLE);
		progress_ll.setVisibility(View.VISIBLE);
		// Each tick advances the bar by one and re-posts itself 2.4 s later. Tick n arrives at
		// 2.4·n s and shows n−1, so tick 100 at 240 s shows 99, exactly when the timeout fires.
		mProgressHandler.sendEmptyMessageDelayed(0, 2400);
		mProgressCount = -1;
		if(deviceInfo!=null){
			// Sending does not start here. Nvr_Manager answers through
			// startApConnectionListener(true), nvrHandler gets 102, and that runs
			// connectionDevice.
			CPPPPChannelManagement.getInstance().startApConnectionListener(deviceInfo.UID);
		}
		// Each Wi-Fi list delivered by the callback replaces the whole content of mWifiList.
		WifiApCallbackManager.getInstance().setmCallback(new WifiCallBackInterface() {
			@Override
			public void getSWifiApCallback(List<SWifiAp> list) {
				mWifiList.clear();
				mWifiList.addAll(list);
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// On returning after a paused, unfinished send on the tap route, clearing mDone and
		// mThread makes the next connectionDevice take its start branch. Restarting the listener
		// brings that call back through message 102.
		if(hasPause&&!hasFinish){
			if(enterType!=242&&enterType!=243) {
				mDone=false;
				mThread=null;
				CPPPPChannelManagement.getInstance().startApConnectionListener(deviceInfo.UID);
			}
		}
		// Installs this screen's NVR callback again on each resume, so results reach nvrHandler.
		Nvr_Manager.getInstance().setmCallback(new NvrManagerInterface() {
			@Override
			public void startPlayLive(boolean isSuccess) {

			}

			@Override
			public void addNvrDevice(String nvrUid, boolean blAdd) {

			}

			@Override
			public void delNvrDevice(String nvrUid, boolean blDel) {

			}

			@Override
			public void editNvrDevice(String nvrUid, boolean blEdit) {

			}

			@Override
			public void editNvrDevicePwd(String nvrUid, boolean blEdit) {

			}

			@Override
			public void replaceNvrChildChannel(boolean blReplace) {

			}

			@Override
			public void getNvrDeviceList(String nvrUid, boolean blGet, DeviceInfo nvrDeviceList) {

			}

			@Override
			public void searchNvrDeviceInfo(boolean blSearch, DeviceInfo msg) {

			}

			@Override
			public void getNvrInfo(String nvrUid, boolean blGet, int iChannel, int status) {

			}

			@Override
			public void nvrChildConectInfo(DeviceInfo msg, int nTimeout) {
				connectionChildDev=msg;
				// The target NVR itself reported with nTimeout 5: its IP fields are copied onto
				// deviceInfo and the add continues on the login screen. connectionChildDev has
				// already been stored even when this test fails.
				if(msg!=null&&deviceInfo!=null&&nTimeout==5&&msg.UID.equals(deviceInfo.UID)) {
					deviceInfo.setNvrIpStr(msg.getNvrIpStr());
					deviceInfo.setNvrIp(msg.getNvrIp());
					nvrHandler.sendEmptyMessage(ADDBYHANDER);
					return;
				}
				// Result mapping: 3 gives 106 (already exists), 2 with a device gives 103 (added,
				// with its channel and name), 1 gives 104 (timeout), and anything else gives 105
				// (failed). For example, nTimeout 5 with a different UID ends as 105.
				if (nTimeout == 3) {
					isAddSuccess = false;
					nvrHandler.sendEmptyMessage(106);
				} else if (nTimeout == 2 && msg != null) {
					isAddSuccess = true;
					Message m = new Message();
					m.what = 103;
					Bundle bun = new Bundle();
					int nIndex = msg.getiChannel();
					bun.putInt("iChannel", nIndex);
					bun.putString("iName", msg.nickName);
					m.setData(bun);
					nvrHandler.sendMessage(m);
				} else if (nTimeout == 1) {
					isAddSuccess = false;
					nvrHandler.sendEmptyMessage(104);
				} else {
					isAddSuccess = false;
					nvrHandler.sendEmptyMessage(105);
				}
			}

			@Override
			public void startApConnectionListener(boolean blStart) {
				// The flag is recorded before posting, so onDestroy knows whether a stop call is
				// needed.
				isListenering=blStart;
				if(blStart)
					nvrHandler.sendEmptyMessage(102);
				else
					nvrHandler.sendEmptyMessage(101);
			}

			@Override
			public void getNvrChildDeviceCurrentImg(String deviceID, int nIndex, Bitmap map) {

			}

			@Override
			public void channelHasNewChange(String nvrUid){

			}

			@Override
			public void getNvrApAccout(String u, String p, boolean blSucuess) {

			}

			@Override
			public void getNvrChildDeviceConnectionState(String nvr, int iChannel, int _connectType, int _siganl, boolean blSuccess) {

			}
		});
	}

	private static final int GET_MESSAGE_SUCCESS = 1111;
	private static final int GET_MESSAGE_ERROR=1112;

	/**
	 * Every child's channel index must lie in 0..31, the size of occupied, or the array access
	 * throws.
	 */
	public  void initChannal(){
		for(int i=0;i<deviceInfo.getNvrList().size();i++){
			DeviceInfo info=deviceInfo.getNvrList().get(i);
			occupied[info.getiChannel()]=true;
		}
	}
	private boolean[] occupied=new boolean[32];
	/**
	 * Walks upward from index to the first free slot and claims it. Example: with channels 0 and 1
	 * taken, setChannal(d, 0) recurses to 1 and then to 2, marks 2 and sets channel 2; its only
	 * caller passes deviceInfo.
	 */
	public void setChannal(DeviceInfo dd,int index){
		if(occupied[index]||index>=32){
			setChannal(deviceInfo,index+1);
		}else{
			occupied[index]=true;
			dd.setiChannel(index);
		}

	}

	private Handler nvrHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 101:
					break;
				case 102:
					// 监听已启动，尚未添加成功则开始配网
					if(!isAddSuccess){
						connectionDevice();
					}
					break;
				// The sound-wave send is stopped before moving on so that it does not keep running
				// while the login screen is open. The login screen is opened for a result with
				// request code GET_MESSAGE_SUCCESS.
				case ADDBYHANDER:
					isAddSuccess=true;
					setChannal(deviceInfo,0);
					Intent intent=new Intent(MyActivityMix_FastConfigureKeeperNVRChildActivity.this,MyActivityMix_AddDeivceLoginCameraActivity3.class);
					Bundle b=new Bundle();
					b.putSerializable("deviceInfo",deviceInfo);
					intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
					intent.putExtra("ADDTYPE_CONFIG_STR", addType);
					intent.putExtras(b);
					if(hasSend){
						mDone=false;
						mThread=null;
						mRunning=false;
						WiFiDirectConfig.StopConfig();
						if(mHelper!=null){
							mHelper.StopListen();
						}
						MyVoicePlayer.stopPlay();
						if(mMultiCast!=null)
							mMultiCast.mStartdFlag = false;
					}
					startActivityForResult(intent,GET_MESSAGE_SUCCESS);
					break;
				case 103:
					// returnMain sets the result and finishes; the toast with the assigned channel
					// and default name is still shown while the screen closes.
					returnMain();
					String name = msg.getData().getString(
							"iName");
					int channel = msg.getData().getInt("iChannel");
					showToastLong(getString(R.string.MyCameraStringMix_TianJiaChengGongnMoRTD)
							+ channel + getString(R.string.MyCameraStringMix_nMoRenMingCheng)+ name);
					finish();
					break;
				case 106:
					showToast(R.string.MyCameraStringMix_SheBeiYiCunZai);
					finish();
					break;
				case 104:
					showToast(R.string.MyCameraStringMix_ChaoShi);
					// A reported timeout runs the same teardown as the 240 s timeout, right away.
					handler.postDelayed(myrunable, 0);

					break;
				case 105:
					returnMain();
					showToast(R.string.MyCameraStringMix_TianJiaShiBai);
					finish();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Formats timeLength2 as minutes and seconds. Example: 240 gives 4 and 0, so "04:00"; 75 gives
	 * "01:15". The fixed leading "0" assumes fewer than ten minutes.
	 */
	private Handler timeHandler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			int fenZhong = timeLength2 / 60;

			int miao =timeLength2 % 60;
			String miao2 = miao > 9 ? miao + "" : "0" + miao;
			String xianShiTimeLength = "0" + fenZhong + ":"+ miao2;
			tv_time.setText(xianShiTimeLength);
		}
	};
	Thread mThread = null;
	/**
	 * True while a send is active. Whenever a path clears it, that path also nulls mThread, so the
	 * start branch of connectionDevice always builds a fresh thread before calling start.
	 */
	boolean mDone=false;
	/**
	 * Timeout action, posted 240 s after a send starts or run at once on report 104. It shows the
	 * retry popup, stops each sender, stops the animation and stops the AP listener. It sets
	 * hasFinish so the next start replays audio and re-arms the timer.
	 */
	private Runnable myrunable = new Runnable() {

		@Override
		public void run() {
			hasFinish=true;
			hasPause = false;
			showReciveFailPopwindow(isStart);
			mDone=false;
			mThread=null;
			mRunning=false;
			WiFiDirectConfig.StopConfig();
			if(mHelper!=null){
				mHelper.StopListen();
			}
			MyVoicePlayer.stopPlay();
			if(mMultiCast!=null)
				mMultiCast.mStartdFlag = false;
			mIvFrameAnim.stop();
			CPPPPChannelManagement.getInstance().stopApConnectionListener(deviceInfo.UID);
		}
	};
	/**
	 * No-op runnable; its only use is the removeCallbacks call in the 835 case.
	 */
	Runnable progressRnnable=new Runnable() {

		@Override
		public void run() {
		}
	};

	/**
	 * Restarts the AP connection listener for the NVR's UID when run.
	 */
	Runnable startConnectionDevice=new Runnable() {

		@Override
		public void run() {
			CPPPPChannelManagement.getInstance().startApConnectionListener(deviceInfo.UID);
		}
	};



	/**
	 * Loop flag read by the multicast thread, the watcher thread and the delayed sound post; the
	 * stop paths clear it.
	 */
	boolean mRunning=false;
	// 联网
	private void connectionDevice() {
		// The key's length in characters plus the SSID's length in UTF-8 bytes must stay below
		// 120. Example: a 20-character key with a 100-byte SSID totals 120 and is refused with a
		// message.
		if((key.length()+mSsid.getBytes().length)>=120){
			getHelper().showMessage(R.string.MyCameraStringMix_wifiMingChengHMMZZDBXXY120GZF);
			return;
		}
		// This runs before the mDone test, so on the stop branch it is followed straight away by
		// StopConfig.
		WiFiDirectConfig.StartnetConfig("",mSsid,key,50000);
		// The method toggles. When nothing is running it starts every sender; when a send is
		// active it stops them instead.
		if(!mDone){
			// The previous prompt player is released before a new one is created, so at most one
			// is held at a time.
			if (alarmAudio != null) {
				alarmAudio.stop();
				alarmAudio.release();
				alarmAudio = null;
			}

			// Prompt audio plays on a first start, a retry or after a timeout; a restart after a
			// pause skips it.
			if ((!hasPause)||isTryAgain||hasFinish) {
				if(MyActivityMix_UbiaApplication.isChinaSetting())
				alarmAudio = MediaPlayer.create(this, R.raw.connecting_ch2);
				else
				alarmAudio = MediaPlayer.create(this, R.raw.connecting);
				alarmAudio.setLooping(false);
				alarmAudio.start();
			}


			int nIP = WiFiDirectConfig.GetSocketSrcIPAddr();
			String strKey = String.format("%c%c%c%02x%08x", '=', '0' + mSsid.getBytes().length,'0' + key.getBytes().length,StringUtils.getCRC(mSsid, key),ByteUtil.htonl(nIP));
			mMultiCast.mStartdFlag = true;
			// Payload layout: two hex digits of the key's byte length, "08", the key text, then
			// the IP in network order as 8 hex digits. The SSID string uses the same layout with a
			// zero IP field. Example: SSID "home" gives "0408home00000000".
			String data = String.format("%02x%02x%s%08x", key.getBytes().length,8,key,ByteUtil.htonl(nIP));
			String ssid = String.format("%02x%02x%s%08x", mSsid.getBytes().length,8,mSsid,0,0);
			// Example: if the stream maximum is 15, 15 × 0.5 = 7.5 is truncated to volume 7.
			autoSetAudioVolumn();
			mRunning = true;
			final String mMultiCastssid = ssid;
			final String mMultiCastkey = data;
			// Each cycle sends one multicast burst, waits 2 s and then 5 s, clears mStartdFlag,
			// waits 7 s and repeats. mRunning is checked between steps, so a stop takes effect
			// after the current sleep.
			new Thread() {
				public void run() {
					synchronized (object) {
						while (mRunning) {
							mMultiCast.startSendMultiCast(mMultiCastssid, mMultiCastkey);
							if(!mRunning)
								break;
							try {
								sleep(2000);

							} catch (InterruptedException e) {

								e.printStackTrace();
							}
							if(!mRunning)
								if(!mRunning)
									break;
							try {

								sleep(5000);
							} catch (InterruptedException e) {

								e.printStackTrace();
							}
							if(!mRunning)
								break;
							mMultiCast.mStartdFlag = false;
							if(!mRunning)
								break;
							try {
								sleep(7000);

							} catch (InterruptedException e) {

								e.printStackTrace();
							}
						}
					}
				}
			}.start();
			// The sound encoding of SSID, key and IP starts 2 s later, and only if the send has
			// not been stopped in the meantime.
			handler.postDelayed(new Runnable() {
				public void run() {
					if (!mRunning)
						return;
					MyVoicePlayer.playWifi(mSsid, key, nIP);

				};
			}, 2000);
			/** 设置240秒超时 */
			if ((!hasPause)||isTryAgain||hasFinish) {
				// The timeout is armed under the same condition as the prompt audio, at 4 × 60 ×
				// 1000 = 240000 ms.
				handler.postDelayed(myrunable, 4*60 * 1000);
			}
			// Clearing these flags makes a later restart after a pause count as a resume rather
			// than a new start.
			hasPause = false;
			isTryAgain = false;
			hasFinish = false;
			WifiManager wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
			// Unlike wpsAddCamera, message 1 here only cancels the timeout and changes no view.
			// Message 2 stops each sender and posts CONNECT_NVR_SUCCESS2 one second later.
			mHelper=new UDPHelper(24240,wifiManager);
			mHelper.setCallBack(new Handler(){
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
						case 1:
							handler.removeCallbacks(myrunable);
							break;
						case 2:
							handler.removeCallbacks(myrunable);
							String UID=msg.getData().getString("UID");
							mDone=false;
							mThread=null;
							mRunning=false;
							WiFiDirectConfig.StopConfig();
							if(mHelper!=null){
								mHelper.StopListen();
							}
							MyVoicePlayer.stopPlay();
							if(mMultiCast!=null)
								mMultiCast.mStartdFlag = false;
							handler.sendEmptyMessageDelayed(CONNECT_NVR_SUCCESS2, 1000);
							break;
						default:
							break;
					}
				}
			});
			mDone=true;
			mHelper.StartListen();
			// The watcher sleeps in 32.2 s steps while both mDone and mRunning hold, and returns
			// at the first check after either is cleared.
			if(mThread==null){
				mThread = new Thread() {
					public void run() {
						while (true) {
							if(mDone&&mRunning)
							{
								try {
									sleep(32200);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}else{
								return;
							}
						}
					}
				};
			}
			mThread.start();
		}else{
			mDone=false;
			mThread=null;
			mRunning=false;
			WiFiDirectConfig.StopConfig();
			if(mHelper!=null){
				mHelper.StopListen();
			}
			MyVoicePlayer.stopPlay();
			if(mMultiCast!=null)
				mMultiCast.mStartdFlag = false;
			handler.removeCallbacks(myrunable);
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
				// Reply layout: a 4-byte little-endian count, then count records of
				// SWifiAp.getTotalSize() bytes each, made of a 32-byte SSID and four single-byte
				// fields. Example: record 1 starts at 4 + size and its fields sit at 36 + size to
				// 39 + size.
				case 833:			{
					mHandler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);
					Log.i("wifi", "IOTYPE_USER_IPCAM_LISTWIFIAP_RESP......."+ System.currentTimeMillis());

					byte[] data = msg.getData().getByteArray("data");
					mWifiList.clear();
					int size = SWifiAp.getTotalSize();
					int count = Packet.byteArrayToInt_Little(data, 0);
					Log.i("wifi", "IOTYPE_USER_IPCAM_LISTWIFIAP_RESP.......count:"+count);
					int i = 0;

					int AVI=0;
					byte[] utf8 = new byte[32];
					for (i = 0; i < count; i++) {
						System.arraycopy(data, 4 + i * size, utf8, 0, 32);
						AVI=4+i*size+32;
						SWifiAp ap = new SWifiAp(utf8, data[AVI],data[AVI+1],data[AVI+2],data[AVI+3]);
						mWifiList.add(ap);
					}
					// At most seven entries are offered. If fewer than count SSIDs are non-empty,
					// the trailing array slots stay null.
					if (count >= 7) {
						count = 7;
					}
					SWifiAp[] ss = new SWifiAp[count];

					// 列出非空的ssid，最多7个
					String[] words = new String[count];
					String ssid = null;
					int j = 0;
					for (i = 0; i < mWifiList.size() && j < count; i++) {
						ssid = new String(mWifiList.get(i).ssid).trim();
						if (!ssid.isEmpty()) {
							words[j] = ssid;
							ss[j] = mWifiList.get(i);
							j++;
						}
					}
					mStringBuffer= words;
					mFoundedAp=ss;

					mHandler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);
					showListDialog(mStringBuffer,mFoundedAp);
				}
				break;
				// Wi-Fi is turned off and back on 0.5 s later. After 10 s the screen hands the
				// camera's UID with a fixed password to the configure screen; myCamera must
				// already be set, which only connectToMyAp does.
				case 835:
					wifiAdmin.closeWifi();
					new Handler().postDelayed(new Runnable() {
						public void run() {
							wifiAdmin.openWifi();

						}
					}, 500);

					new Handler().postDelayed(new Runnable() {
						public void run() {
							mIvFrameAnim.stop();
							mHandler.removeCallbacks(progressRnnable);
							finish();
							Intent intent = new Intent();
							intent.setClass(getApplicationContext(),
									MyActivityMix_AddDeivceConfigureActivity.class);
							intent.putExtra("selectUID", myCamera.getUID());
							intent.putExtra("selectPWD", "admin");
							startActivityForResult(intent, 201);
							finish();
						}
					}, 10 * 1000);
					break;
				case CONNECT_NVR_SUCCESS:
					break;
				// On the tap route the multicast loop stops and the bar jumps to 100 before
				// ticking stops. Every route then stops the listener and sound and returns to the
				// caller.
				case CONNECT_NVR_SUCCESS2:
					if(enterType!=242&&enterType!=243){
						mRunning=false;
						WiFiDirectConfig.StopConfig();
						mProgressHandler.sendEmptyMessage(1);
						mProgressHandler.removeMessages(0);
					}
					if(mHelper!=null){
						mHelper.StopListen();
					}
					MyVoicePlayer.stopPlay();
					if(mMultiCast!=null)
						mMultiCast.mStartdFlag = false;
					returnMain();
					break;
				// Enables the connectivity receiver and joins mSsid; the receiver then waits for
				// that network before starting the UDP listener.
				case GET_MESSAGE_SUCCESS:
					canReciveMessage =true;
					connectWifi();
					break;
				case GET_MESSAGE_ERROR:
					setResult(1114);
					finish();
					break;
				// Posted by mReceiver once the phone is on mSsid. The 405 it posts otherwise falls
				// through to default.
				case 404:
					wpsAddCamera();
					break;
				default:
					break;
			}
		}
	};

	Handler mProgressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// The count stops at 99 but the tick keeps re-posting until message 2 or a
				// removeMessages(0) ends it.
				case 0:
					if (mProgressCount < 99) {
						mProgressCount++;
					}
					mProgressBar.setProgress(mProgressCount);
					progress_value_tv.setText("" + mProgressCount);
					sendEmptyMessageDelayed(0, 2400);
					break;
				case 1:
					mProgressBar.setProgress(100);
					mProgressBar.setProgress(100);
					progress_value_tv.setText("100");
					break;
				case 2:
					mProgressBar.setVisibility(View.GONE);
					progress_value_tv.setVisibility(View.GONE);
					mProgressCount = -1;
					removeMessages(0);
					break;
				default:
					break;
			}
		}
	};

	public   void autoSetAudioVolumn(){
		AudioManager mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		// Flag 0 sets the volume without showing the volume panel or playing a sound.
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)*0.5f),0);
	}
	/**
	 * Returns the NVR's UID with result code GET_MESSAGE_ERROR (1112). The same call is used after
	 * success (103 and CONNECT_NVR_SUCCESS2) and after failure (105).
	 */
	private void returnMain() {
		Intent mIntent = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putString("dev_uid", deviceInfo.UID);
		mIntent.putExtras(mBundle);
		setResult(GET_MESSAGE_ERROR, mIntent);
		finish();
	}

	/**
	 * Shows the failure toast and returns result code 1112 with no extras.
	 */
	private void returnMain2() {
		showToast(R.string.MyCameraStringMix_TianJiaShiBai);
		Intent mIntent = new Intent();
		setResult(GET_MESSAGE_ERROR, mIntent);
		finish();
	}

	/**
	 * Replaces the connecting panel with the failure panel; isFailAgain selects which pair of
	 * hints is shown.
	 */
	private void showConnectionTimeOutTipDialog() {
		connect_fail_root.setVisibility(View.VISIBLE);
		if(isFailAgain)
		{
			ipc_connect_fail_msg1.setText(getString(R.string.MyCameraStringMix_DangQianwifiWLKNBWDQJCLYQS));
			ipc_connect_fail_msg2.setText(getString(R.string.MyCameraStringMix_FouZuoLeTeShuSheZYKFHCSYXLJ));
		}
		else
		{
			ipc_connect_fail_msg1.setText(getString(R.string.MyCameraStringMix_DangQianwifiWLKNBWD));
			ipc_connect_fail_msg2.setText(getString(R.string.MyCameraStringMix_QingDianJiZhongShiHuoSHTJ));
		}

		rela_connecting_root.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

			// Back never closes the screen directly; it asks for confirmation first, because a
			// send may still be running.
			case KeyEvent.KEYCODE_BACK:
				showComfirmExsitDialog();
				return true;
			default:
				break;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showComfirmExsitDialog();
			return true;
		}
		return false;
	}

	private void initTitle() {

		((ImageView) findViewById(R.id.back))
				.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		findViewById(R.id.back).setVisibility(View.VISIBLE);

		findViewById(R.id.left_ll).setOnClickListener(this);

		// Bound here, before initView, so that mProgressHandler has a target on its first tick.
		progress_value_tv = (TextView) findViewById(R.id.progress_value_tv);
		((TextView) findViewById(com.libs.R.id.title)).setText(R.string.MyCameraStringMix_SheBeiWI_FIPD);
	}

	@Override
	protected void onDestroy() {
		Log.i("wifi","退出窗口1");
		// Each route stops what it started; the 242 route also unregisters mReceiver, which only
		// it registered.
		if(enterType==242){
			if(mAPHelper!=null){
				mAPHelper.stopListen();
			}
			if(mHelper!=null){
				mHelper.StopListen();
			}
			// 接收器只在创建了mAPHelper之后注册
			if(mAPHelper!=null){
				unregisterReceiver(mReceiver);
			}
		}else if(enterType==243){
			if(mHelper!=null){
				mHelper.StopListen();
			}
		}
		// The full stop sequence runs only if sending was ever started. It includes releasing the
		// prompt player and removing queued progress ticks.
		if(hasSend){
			mRunning=false;
			handler.removeCallbacks(myrunable);
			if (alarmAudio != null) {
				alarmAudio.stop();
				alarmAudio.release();
				alarmAudio = null;
			}
			mDone=false;
			mThread=null;
			WiFiDirectConfig.StopConfig();
			if(mHelper!=null){
				mHelper.StopListen();
			}
			MyVoicePlayer.stopPlay();
			if(mMultiCast!=null)
				mMultiCast.mStartdFlag = false;
			handler.removeCallbacks(myrunable);
			mProgressHandler.removeMessages(0);
		}
		// The AP listener is stopped only if its last report said it was running.
		if(isListenering){
			CPPPPChannelManagement.getInstance().stopApConnectionListener(deviceInfo.UID);
		}
		handler.removeCallbacks(myrunable);

		finish();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Stops the senders but keeps mDone, mThread and the pending timeout; hasPause tells
		// onResume and connectionDevice to treat the next start as a resume.
		if(hasSend){
			mRunning=false;
			WiFiDirectConfig.StopConfig();
			if(mHelper!=null){
				mHelper.StopListen();
			}
			MyVoicePlayer.stopPlay();
			if(mMultiCast!=null)
				mMultiCast.mStartdFlag = false;
			hasPause=true;
		}
		super.onPause();
	}

	private PopupWindow noReciveSoundPopWindow;
	/**
	 * Confirming the dialog closes this screen; the selection callback does nothing.
	 */
	private void showFailedDialog() {
		AddDeviceFailedDialog dialog = new AddDeviceFailedDialog(this, new DialogCallback() {
			@Override
			public void onSelected(int pos) {
			}

			@Override
			public void onSure() {
				finish();
			}
		});
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.camera_reset1:
				showReciveFailPopwindow(isStart);
				break;
			case R.id.left_ll:
				showComfirmExsitDialog();
				break;
			// Resets progress and toggles connectionDevice, which either starts or stops sending
			// depending on mDone.
			case R.id.right_image2:
				mProgressCount = -1;
				connectionDevice();
				break;
			// Chooses the reset screen when the device supports AP mode, otherwise the Wi-Fi add
			// screen. The intent is not started here; it is returned to the caller as result data
			// with NO_ACTION_RESULT and isFailAgain set.
			case R.id.tryAgainButton:
				if(deviceInfo.isFgSupportApMode) {
					intent=new Intent(this,MyActivityMix_CameraResetActivity.class);
				}else{
					intent=new Intent(this,MyActivityMix_WIfiAddDeviceIpcActivity.class);
				}
				if(mMultiCast != null)
					mMultiCast.mStartdFlag = false;
				intent.putExtra("isFailAgain", true);
				setResult(NO_ACTION_RESULT,intent);
				finish();
				break;
			case R.id.tv_failed_connect:
				MultiCast.mStartdFlag = false;
				showFailedDialog();
				break;
			// Every tap sets hasSend, but only the first tap, while isStart is false, starts
			// sending.
			case R.id.ll_layout_anim:
				hasSend=true;
				if(!isStart){
					startSendSoundWave();
				}
				isStart = true;
				break;
			default:
				break;
		}

	}
	/**
	 * Full-screen popup; isStrat decides whether the main button reads retry and restarts sending,
	 * or reads OK and only restores the prompt.
	 */
	private void showReciveFailPopwindow(boolean isStrat) {
		mProgressHandler.removeMessages(2);
		View view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_no_recive_pop,null);
		noReciveSoundPopWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		Button soundCancel = (Button) view.findViewById(R.id.sound_cancel);
		soundCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// When nothing was started, or the run timed out, cancelling restores the
				// tap-to-send text.
				if(!isStrat||hasFinish){
					click_send_sound_wave.setText(R.string.MyCameraStringMix_DianJi);
					click_send_sound_wave2.setText(R.string.MyCameraStringMix_FaSongShengBo);
					click_send_sound_wave2.setVisibility(View.VISIBLE);
				}
				// After a timeout, clearing hasFinish and isStart lets the next tap on the
				// animation start a fresh send.
				if(hasFinish){
					hasFinish=false;
					isStart=false;
				}
				noReciveSoundPopWindow.dismiss();
			}
		});
		Button soundOK = (Button) view.findViewById(R.id.sound_ok);
		if(isStrat){
			soundOK.setText(R.string.MyCameraStringMix_ZhongShi);
		}else{
			soundOK.setText(R.string.MyCameraStringMix_QueDing);
		}
		soundOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A retry sets isTryAgain before restarting, so resetData cancels any pending
				// timeout and connectionDevice replays audio and re-arms it.
				if(isStrat){
					hasFinish=false;
					isTryAgain=true;
					startSendSoundWave();
					noReciveSoundPopWindow.dismiss();
				}else{
					click_send_sound_wave.setText(R.string.MyCameraStringMix_DianJi);
					click_send_sound_wave2.setText(R.string.MyCameraStringMix_FaSongShengBo);
					click_send_sound_wave2.setVisibility(View.VISIBLE);
					noReciveSoundPopWindow.dismiss();
				}
			}
		});
		ImageView dismessOutside = (ImageView)view.findViewById(R.id.dismess_outside);
		dismessOutside.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!isStrat||hasFinish){
					click_send_sound_wave.setText(R.string.MyCameraStringMix_DianJi);
					click_send_sound_wave2.setText(R.string.MyCameraStringMix_FaSongShengBo);
					click_send_sound_wave2.setVisibility(View.VISIBLE);
				}
				if(hasFinish){
					hasFinish=false;
					isStart=false;
				}
				noReciveSoundPopWindow.dismiss();
			}
		});
		noReciveSoundPopWindow.showAtLocation(root_rel, Gravity.CENTER, 0, 0);

	}


	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				// Broadcasts are ignored until GET_MESSAGE_SUCCESS has set canReciveMessage.
				if(canReciveMessage){
					ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo info = connectivityManager.getActiveNetworkInfo();
					WifiAdmin currentWifiAdmin = new WifiAdmin(MyActivityMix_FastConfigureKeeperNVRChildActivity.this);
					// SSID strings of two characters or fewer are ignored. Otherwise the phone is
					// sent back to mSsid when on another network, and once connected to mSsid, 404
					// starts the UDP listener.
					if(currentWifiAdmin.getSSID().length()>2){
						String wifiName = currentWifiAdmin.getSSID();
						if (info != null) {
							if (!info.isConnected()) {
								if(!wifiName.equals(mSsid))
									connectWifi();
								handler.sendEmptyMessage(405);
								return;
							} else{
								if(!wifiName.equals(mSsid)){
									connectWifi();
								}else{
									isNetConnect = true;
									handler.sendEmptyMessage(404);
								}
								return;

							}

						}
					}

				}
			}

		}

	};
	private void connectWifi(){
		// Any mode other than SECURITY_NONE, including -1 when the extra is missing, joins with
		// the WPA cipher type.
		if (security_mode != SECURITY_NONE) {
			wifiAdmin.connect(mSsid, key, WifiAdmin.WifiCipherType.WIFICIPHER_WPA);
		} else{
			wifiAdmin.connect(mSsid, key, WifiAdmin.WifiCipherType.WIFICIPHER_NOPASS);

		}
	}
	/**
	 * Joins the access point named by context, then searches the LAN for a device whose "MyAP"
	 * plus UID contains that name, and creates MyCamera with fixed credentials if none exists yet.
	 */
	private void connectToMyAp(final String context) {
		wifiAdmin.addAndEnableNetwork(wifiAdmin.createWifiInfo(context));
		new Thread() {
			public void run() {
				Log.i("wifi", "搜索UID");
				mRunning = true;
				String serDID = null;
				boolean isFound=false;
				// 只有搜索结果为空时才计入重试次数
				int i = 0;
				// Each search waits up to 3000 ms, so 20 empty results take about 60 s. Non-empty
				// results without a match do not count, so the loop keeps going while mRunning is
				// true.
				while (mRunning && i < 20) {
					st_LanSearchInfo[] LanSearchInfo = UBICAPIs.IOTC_Lan_Search(new int[1],3000);

					if (LanSearchInfo != null && LanSearchInfo.length > 0) {

						Log.i("wifi","IOTC_Lan_Search is NOT null");
						st_LanSearchInfo lanSearchInfo = null;
						for (int ii = 0; ii < LanSearchInfo.length; ii++) {
							lanSearchInfo = LanSearchInfo[ii];

							if(("MyAP"+new String(lanSearchInfo.UID)).indexOf(context) != -1){
								serDID = new String(lanSearchInfo.UID);
								Log.i("wifi","IOTC_Lan_Search is "+serDID);
								isFound = true;
								break;
							}
						}

						if(isFound){
							break;
						}

					}else{
						Log.i("wifi","IOTC_Lan_Search is  null");
						i++;
					}

				}
				if(serDID != null){
					Log.i("wifi","开始连接设备。。。"+serDID);
					if(myCamera!=null){
						Log.i("wifi","开始连接设备。。。1:"+serDID);
					}else{
						Log.i("wifi","开始连接设备。。。2:"+serDID);
						myCamera=new MyCamera("",serDID,"admin","admin");
					}
					mHandler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);
					Log.i("wifi", "IOTYPE_USER_IPCAM_LISTWIFIAP_RESP....start..."+ System.currentTimeMillis());

				}

			};
		}.start();
	}


	/**
	 * Cancelling either dialog closes the screen. Choosing an entry opens a password dialog with
	 * the SSID as hint, and its OK button only logs the SSID and dismisses.
	 */
	private void showListDialog(final String[] words,
								final SWifiAp[] mFoundedAp) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		builder.setTitle("请选择WIFI");
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				MyActivityMix_FastConfigureKeeperNVRChildActivity.this.finish();
			}
		});
		final String[] items = words;
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The list dialog is built from words and mFoundedAp together, so a null AP array
				// ignores the tap.
				if (mFoundedAp == null) {
					return;
				} else {
					mHandler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);

					AlertDialog wifiselectDlg = new AlertDialog.Builder(
							new ContextThemeWrapper(MyActivityMix_FastConfigureKeeperNVRChildActivity.this,
									R.style.HoloAlertDialog)).create();
					wifiselectDlg.setCanceledOnTouchOutside(false);
					wifiselectDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							MyActivityMix_FastConfigureKeeperNVRChildActivity.this.finish();
						}
					});
					wifiselectDlg.setTitle(R.string.MyCameraStringMix_SheZhiWIFIMM);

					wifiselectDlg.setIcon(android.R.drawable.ic_menu_more);
					LayoutInflater inflater = wifiselectDlg.getLayoutInflater();

					View wifidlg_setting = inflater.inflate(
							R.layout.mylayout_m20210508_wifi_security_code,
							null);
					wifiselectDlg.setView(wifidlg_setting);

					final EditText edtPassword = (EditText) wifidlg_setting
							.findViewById(R.id.edtNewPassword);
					edtPassword.setHint(words[which]);
					Button okButton = (Button) wifidlg_setting
							.findViewById(R.id.btnOK);
					Button cancelButton = (Button) wifidlg_setting
							.findViewById(R.id.btnCancel);

					okButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							final String pwd = edtPassword.getText()
									.toString();
							final String ssid = words[which];
							Log.i("wifi", "ssid:" + ssid);
							mHandler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);
							wifiselectDlg.dismiss();
						}
					});
					cancelButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							wifiselectDlg.dismiss();
							MyActivityMix_FastConfigureKeeperNVRChildActivity.this.finish();
						}
					});
					wifiselectDlg.show();
				}
			}
		});
		android.app.AlertDialog dlg = builder.create();
		dlg.show();
	}

	/**
	 * The positive button runs quit; the negative button leaves everything running.
	 */
	private void showComfirmExsitDialog() {

		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(getText(R.string.MyCameraStringMix_JingGao))
				.setMessage(getText(R.string.MyCameraStringMix_ZhengZaiLianJieSheBeiZSFFH))
				.setPositiveButton(getText(R.string.MyCameraStringMix_QueDing),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int whichButton) {
								quit();
							}
						})
				.setNegativeButton(getText(R.string.MyCameraStringMix_QuXiao),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int whichButton) {

							}
						}).show();
	}

	public void quit() {
		// The stop sequence runs only if sending ever started; finish is called in every case.
		if(hasSend){
			if (this.mAlertDialog != null) {
				mAlertDialog.dismiss();
			}
			mDone=false;
			mThread=null;
			WiFiDirectConfig.StopConfig();
			mRunning=false;
			if(mHelper!=null){
				mHelper.StopListen();
			}
			MyVoicePlayer.stopPlay();
			if(mMultiCast!=null)
				mMultiCast.mStartdFlag = false;
			handler.removeCallbacks(myrunable);
		}
		finish();
	}


	int mLocalIp;
	/**
	 * SSID strings shown in the list dialog, parallel to mFoundedAp.
	 */
	String[] mStringBuffer;
	/**
	 * Only ADDDEVICE_FAILED has an effect, showing the failure dialog; the other codes return
	 * without changing any state.
	 */
	private class ProgressHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				case ADDDEVICE_PROGRESS_MAX:
					break;
				case UPDATE_ADDDEVICE_PROGRESS:
					Thread.currentThread().isInterrupted();
					break;
				case ADDDEVICE_FAILED:
					showFailedDialog();
					break;
				default:
					break;
			}
		}
	}
}
