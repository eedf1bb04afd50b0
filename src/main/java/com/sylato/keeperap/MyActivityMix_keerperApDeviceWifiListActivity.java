/*
 * Lists the Wi-Fi networks a camera reports over its access-point link, then collects the password
 * for the chosen network and hands both to the fast-configure screen. A KeerperAPWiFiHelper, built
 * only when an IP string arrives in the intent, sends replies to mHandler, which passes the raw
 * bytes to getWifiData. getWifiData parses them into mWifiNameList and gives that list to the
 * adapter. nextStep later reads the isSelect flags on those same objects to find the chosen
 * network. Passwords are stored in PreferenceUtil keyed by SSID; the save toggle decides whether
 * nextStep writes the typed password or blanks it.
 */
package com.sylato.keeperap;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.KeeperApWifiInfo;
import com.sylato.util.KeerperAPWiFiHelper;
import com.sylato.util.LogHelper;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WifiAdmin;
import com.sylato.widget.EditTextDrawable;
import com.sylato.widget.KeerperApWifiAdapter;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_FastConfigureKeeperCameraActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择AP的路由并且输入密码
 */
public class MyActivityMix_keerperApDeviceWifiListActivity extends  BaseActivity implements View.OnClickListener {

	/**
	 * mHandler reacts only to messages with this what, and it expects their obj to be the helper's
	 * raw byte[] reply.
	 */
	private static final int GET_WIFI_SUCCESS = 1111;
	private View title_line;
	private ImageView back, save_wifi_pwd_img;
	private TextView title;

	private int ipAddress;
	private TextView camera_reset_next;
	private EditTextDrawable wifi_pwd_edit;
	private LinearLayout save_wifi_pwd_ll;

	private ListView device_wifi_list;
	private RelativeLayout title_rel;
	private PreferenceUtil mPreferenceUtil;
	private boolean isSavePwd;
	/**
	 * Set in nextStep from the first entry flagged isSelect and read by showSavePwd. It is never
	 * reset, so an earlier selection stays in place when no entry is flagged.
	 */
	public KeeperApWifiInfo mCurSelectKeeperApWifiInfo;
	private WifiAdmin wifiAdmin;

	private KeerperAPWiFiHelper mKeerperAPWiFiHelper;
	private String ipstring;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_keerper_ap_device_wifi_list);

		// Falls back to -1 when the extra is missing; nextStep passes the value on unchanged.
		ipAddress = getIntent().getIntExtra("INT_IP_STR", -1);
		ipstring = getIntent().getStringExtra("STR_IP_STR");
		mPreferenceUtil = PreferenceUtil.getInstance();
		mPreferenceUtil.init(this);
		// Without an IP string no helper exists, so the refresh button and the stopListen calls do
		// nothing because of their null checks.
		if (ipstring!=null){
			mKeerperAPWiFiHelper = new KeerperAPWiFiHelper();
			mKeerperAPWiFiHelper.ipString = ipstring;
			// The handler has to be attached before startWork so that replies reach getWifiData.
			mKeerperAPWiFiHelper.setmHandler(mHandler);
			mKeerperAPWiFiHelper.startWork();
		}else {
			ToastUtils.show(this, getString(R.string.MyCameraStringMix_QingZhongXinLianJieSheB), Toast.LENGTH_SHORT);
		}
		initView();
	}
	
	public void initView(){
		title_rel = findViewById(R.id.title_father);
		if(!UIFuntionUtil.isKeeperplus()){
			title_rel.setBackgroundColor(getResources().getColor(R.color.ap_titile_color));
		}
		
		title_line = findViewById(R.id.title_line);
		title_line.setVisibility(View.GONE);
		back = (ImageView)findViewById(R.id.back);
		title = (TextView)findViewById(com.libs.R.id.title);
		title.setText(getResources().getString(R.string.MyCameraStringMix_APLianJie));
		((TextView)findViewById(R.id.right2_tv)).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.right2_tv)).setText(R.string.MyCameraStringMix_ShuaXin);
		((TextView)findViewById(R.id.right2_tv)).setOnClickListener(this);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);

		device_wifi_list = findViewById(R.id.device_wifi_list);
		// The adapter gets the same KeeperApWifiInfo objects in setData, so selection flags set
		// through the list are visible to nextStep.
		mKeerperApWifiAdapter = new KeerperApWifiAdapter(this);
		device_wifi_list.setAdapter(mKeerperApWifiAdapter);

		camera_reset_next = findViewById(R.id.camera_reset_next);
		camera_reset_next.setOnClickListener(this);

		wifi_pwd_edit  = findViewById(R.id.wifi_pwd_edit);
		save_wifi_pwd_ll = findViewById(R.id.save_wifi_pwd_ll);
		save_wifi_pwd_ll.setOnClickListener(this);

		save_wifi_pwd_img = findViewById(R.id.save_wifi_pwd_img);
		PasswordUnSeeUtil pw = new PasswordUnSeeUtil(this,wifi_pwd_edit);
		pw.pwdUnSee(R.drawable.image_findmycamera_add_icon_new_seen, R.drawable.image_findmycamera_add_icon_new_unseen);
	}


	private KeerperApWifiAdapter mKeerperApWifiAdapter;
	private List<KeeperApWifiInfo> mWifiNameList = new ArrayList<>();
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == GET_WIFI_SUCCESS){
				byte[] dataBuf = (byte[]) msg.obj;
				getWifiData(dataBuf);
			}
		}
	};

	/**
	 * A leading status short at offset 2 must be positive. A count short sits at offset 16, and
	 * 36-byte records follow from offset 20, each holding encryption type at 0, signal level at 2
	 * and a 32-byte SSID at 4. For example, record i=2 starts at 20+72=92, so its SSID occupies
	 * bytes 96 to 127.
	 */
	public void getWifiData(byte[] dataBuf){
		// Clearing first makes a refresh replace the list rather than append to it; the clear also
		// happens on the failure and short-reply paths.
		mWifiNameList.clear();
		short isSuccess = Packet.byteArrayToShort_Little(dataBuf,2);
		if(isSuccess>0){
			// A reply of 16 bytes or fewer has no count field, so parsing stops and the list stays
			// empty.
			if (dataBuf.length <=16){//获取不到WiFi列表
				return;
			}
			short iNum = Packet.byteArrayToShort_Little(dataBuf,16);
			// Both buffers are reused for every record; the SSID is turned into a String before
			// the next copy overwrites them.
			byte[] data = new byte[36];
			byte[] iotcSSID = new byte[32];

			for(int i=0 ; i<iNum; i++){
				System.arraycopy(dataBuf, 20+i*36, data, 0, 36);
				System.arraycopy(data, 4, iotcSSID, 0, 32);
				KeeperApWifiInfo mKeeperApWifiInfo  = new KeeperApWifiInfo();
				mKeeperApWifiInfo.mWifiName = StringUtils.getStringFromByte(iotcSSID);
				mKeeperApWifiInfo.dwEncType = Packet.byteArrayToShort_Little(data,0);
				mKeeperApWifiInfo.dwSignlLevel = Packet.byteArrayToShort_Little(data,2);
				mWifiNameList.add(mKeeperApWifiInfo);
				LogHelper.d("  mKeeperApWifiInfo.mWifiName :" + mKeeperApWifiInfo.mWifiName);

			}
			// Listening stops once a list has been parsed, which is why the refresh button calls
			// startWork again.
			if (mKeerperAPWiFiHelper != null){
				mKeerperAPWiFiHelper.stopListen();
			}
			mKeerperApWifiAdapter.setData(mWifiNameList);
		}else{
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtils.show(MyActivityMix_keerperApDeviceWifiListActivity.this, R.string.MyCameraStringMix_SheXiangJiWuFaSouSDWiFiQZS, Toast.LENGTH_SHORT);
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mKeerperAPWiFiHelper != null) {
			mKeerperAPWiFiHelper.stopListen();
		}
	}

	/**
	 * Loads the stored password for the selected SSID, using an empty key when nothing is
	 * selected. A non-empty value turns the save toggle on and fills the field; otherwise the
	 * toggle is turned off and the field is cleared.
	 */
	public void showSavePwd(){
		String wifiSSID = "";
		if(mCurSelectKeeperApWifiInfo!=null){
			wifiSSID = mCurSelectKeeperApWifiInfo.mWifiName;
		}
		String password = mPreferenceUtil.getString(wifiSSID);

		if(!StringUtils.isEmpty(password)){
			isSavePwd = true;
			save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password_normal);
			wifi_pwd_edit.setText(password);
		}else{
			isSavePwd = false;
			wifi_pwd_edit.setText("");
			save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password);

		}
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.right2_tv:

			// Refresh restarts the helper; the next reply then replaces the list through
			// getWifiData.
			if (mKeerperAPWiFiHelper != null) {
				mKeerperAPWiFiHelper.startWork();
			}
			break;
		case R.id.left_ll:  //返回
			finish();
			break;

		case R.id.camera_reset_next:
			nextStep();
			break;

		case R.id.save_wifi_pwd_ll:
			// This only flips the flag and its icon; the preference is written in nextStep.
			isSavePwd = !isSavePwd;
			if(isSavePwd){
				save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password_normal);
			}else{
				save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password);
			}
			break;
		case R.id.del_img:
			wifi_pwd_edit.setText("");
			break;

		}
	}


	/**
	 * The preference is written before the selection and password checks, so even a rejected
	 * attempt stores or blanks the password for the current SSID.
	 */
	public void nextStep(){

		for(KeeperApWifiInfo keeperApWifiInfo : mWifiNameList){
			if(keeperApWifiInfo.isSelect){
				mCurSelectKeeperApWifiInfo = keeperApWifiInfo;
				break;
			}
		}

		String pwd = wifi_pwd_edit.getText().toString().trim();
		String ssid = "";
		if(mCurSelectKeeperApWifiInfo!=null){
			ssid = mCurSelectKeeperApWifiInfo.mWifiName;
		}
		if(isSavePwd){//保存密码
			mPreferenceUtil.putString(ssid, pwd);
		}else{//清空密码
			mPreferenceUtil.putString(ssid, "");
		}
		if(mCurSelectKeeperApWifiInfo == null){
			ToastUtils.show(MyActivityMix_keerperApDeviceWifiListActivity.this, R.string.MyCameraStringMix_QingXuanZeYaoLianJieDWiFi, Toast.LENGTH_SHORT);
			return;
		}
		// The text was trimmed, so a password of only spaces counts as empty here.
		if(pwd == null || pwd.length() == 0 || pwd.isEmpty()){//判断密码为空输入密码
			ToastUtils.show(MyActivityMix_keerperApDeviceWifiListActivity.this, R.string.MyCameraStringMix_QingShuRuMiMa, Toast.LENGTH_SHORT);
		}else{
				Intent intent = new Intent(this, MyActivityMix_FastConfigureKeeperCameraActivity.class);
				Bundle bundle = new Bundle();
				intent.putExtras(bundle);
				intent.putExtra("SSID_STR", ssid);
				intent.putExtra("SSID_KEY_STR2", pwd);
				intent.putExtra("INT_IP_STR", ipAddress);
				intent.putExtra("STR_IP_STR", ipstring);
				// The selected network's encryption type travels with the SSID and password to the
				// configure screen.
				intent.putExtra("SECURITY_MODE", mCurSelectKeeperApWifiInfo.dwEncType);
				intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 242);
				startActivityForResult(intent, 1113);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result 1114 for request 1113 is passed up to this screen's caller, and this screen
		// then closes.
		if(resultCode == 1114 && requestCode == 1113){
			setResult(1114,data);
			finish();
		}
	}

}
