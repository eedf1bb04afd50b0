/*
 * Lets the user confirm the router's SSID and password before a camera is put on the network, and
 * hands them to the fast-configure screen. onCreate reads the current SSID through WifiAdmin,
 * strips its quotes and checks the scan results for an access point whose SSID starts with "MyAP".
 * The next button validates the input and starts the configure screen with request code 1113; a
 * 1114 result from it is passed back to this activity's caller. Network-config status from
 * WiFiDirectConfig goes through CallbackNetconfigStatus to the handler, and selectUidStr, the
 * device UID shared by every path, decides where the user goes next.
 */
package com.sylato;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.IOTC.WiFiDirectConfig;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.PassValueUtil;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.PermissionUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.WifiAdmin;
import com.sylato.widget.EditTextDrawable;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @title  wifi添加设备
 **/
public class MyActivityMix_WIfiAddDeviceIpcActivity extends BaseActivity implements IRegisterUBIAListener, View.OnClickListener
{
	private ListView devListView = null;
	/**
	 * Backs SearchResultListAdapter: its size is the adapter's count and its entries are cast to
	 * SearchResult.
	 */
	private List list = new ArrayList();
	private String key;
	private EditText edtSSID,edtName,edtSecurityCode,edtUID;
	private Button btnSearch, btnCancel, btnOK, btnScan, nextButton;
	private EditTextDrawable edtKEY;//密码输入框
	private TextView selectUID;
	private WifiAdmin wifiAdmin;
	private IntentFilter filter;
	MyProgressBar myProgressBar;
	/**
	 * UID of the device being added. It comes from the "selectUID" extra, is replaced by a
	 * matching "MyAP" SSID in isDeviceFounded and by a non-empty UID in CallbackNetconfigStatus,
	 * and the handler reads it.
	 */
	private String selectUidStr;
	/**
	 * Request code 0 marks results that come back from the barcode scanner.
	 */
	private final int REQUEST_CODE_GETUID_BY_SCAN_BARCODE = 0x00;
	private static final String ZXING_DOWNLOAD_URL = "http://push.iotcplatform.com/release/BarcodeScanner.apk";
	/**
	 * Extras key for the ScanResult returned along with the WIFI_SELECT result code.
	 */
	public static final String  SELECT_WIFI_RESULT = "select wifi result";
	public static  final int    WIFI_SELECT = 2;
	private String mUserSelectedWifiSsid; //选中要连接的WIFI的SSID
	/**
	 * Only the cancel listener reads this. It turns a 0 back into 1.
	 */
	private int flag = 1;
	/**
	 * Toggled by the save-password icon. The shown code uses it only to pick that icon's image.
	 */
	private boolean isSave;
	private ImageView save_wifi_pwd;
	/**
	 * Read from the "isShowFailMore" extra and passed on unchanged to the fast-configure screen.
	 */
	private boolean isFailAgain;

	public static final String SOFT_AP_SSID = "soft ap ssid";
	private String              mSoftApSsid = "";
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{//requestCode>>1113  ,resultCode>> 1114
		// 1113 is the request code used by nextStep and the handler. A 1114 result is relayed to
		// this activity's caller and the screen closes. 1114 is neither RESULT_OK (-1) nor
		// WIFI_SELECT (2), so the checks below do nothing more for it.
		if((requestCode == 1113) && (resultCode == 1114))
		{
			setResult(resultCode, data);
			finish();
		}
		if(resultCode != RESULT_OK){
			 // A Wi-Fi picked from a list comes back with result code 2, and its SSID replaces the
			 // one in the SSID field.
			 if (resultCode == WIFI_SELECT) {
		            if (data.getExtras() != null) {
		                ScanResult select_result = (ScanResult) data.getExtras().getParcelable(SELECT_WIFI_RESULT);
		                if (select_result != null) {
		                    edtSSID.setText(select_result.SSID);
		                }
		            }
		        }
		}else{
			// The scanned UID is read from "SCAN_RESULT" first, with the "result" bundle entry as
			// a fallback.
			if (requestCode == REQUEST_CODE_GETUID_BY_SCAN_BARCODE && resultCode == RESULT_OK) {
				String uid = data.getStringExtra("SCAN_RESULT");
				if (uid == null) {
					final Bundle bundle = data.getExtras();
					if (bundle != null) {
						uid = bundle.getString("result");
					}
				}
				if(uid != null){
					// Codes longer than 20 characters keep only their uppercase letters and
					// digits. For example, "ABCD-1234-EFGH-5678-IJKL" (24 characters) becomes
					// "ABCD1234EFGH5678IJKL". Codes of 20 characters or fewer are kept as scanned.
					if(uid.length()>20)
					{
						String uid_temp = "";
						for(int i =0; i<uid.length();i++)
						{
							String str = uid.substring(i, i+1);
							if(str.matches("[A-Z0-9]{1}"))
							{
								uid_temp = uid_temp + uid.substring(i, i+1);
							}
						}
						uid = uid_temp;
					}
					edtUID.setText(uid);
					edtName.requestFocus();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Only above API 22, where permissions are granted at run time, are permissions requested
		// through PermissionUtils with code 4.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
			PermissionUtils.requestPermission(this, 4);
		}
		setTitle(R.string.MyCameraStringMix_TianJiaSheXiangJi);
		setContentView(R.layout.mylayout_m20210508_wifi_fast_add_device);
		isFailAgain = getIntent()
				.getBooleanExtra("isShowFailMore",false);
		initTitle();
		Bundle configBundle = this.getIntent().getExtras();
	    if(configBundle!=null)
	    {
	    	selectUidStr =  configBundle.getString("selectUID");
	    }
	    mSoftApSsid = (String)PassValueUtil.getValue(SOFT_AP_SSID);
		selectUID = (TextView) findViewById(R.id.selectUID);
		selectUID.setText(selectUidStr);

		edtSSID = (EditText) findViewById(R.id.edtSSID);
		edtKEY = (EditTextDrawable) findViewById(R.id.edtKEY);
		edtName = (EditText) findViewById(R.id.edtNickName);

		nextButton = (Button) findViewById(R.id.nextButton);
		nextButton.setOnClickListener(this);
	    
		wifiAdmin = new WifiAdmin(this);


		// Android reports a placeholder SSID containing "unknown" when the real one can't be read,
		// so permissions are requested again in that case.
		if(wifiAdmin.isWifiEnabled()&& wifiAdmin.getSSID().contains("unknown")) {
			PermissionUtils.requestPermission(this, 4);
		}
		mUserSelectedWifiSsid = wifiAdmin.getSSID();
		wifiAdmin.startScan();

		wifiAdmin.getConfiguration();
		// A quoted SSID such as "\"HomeNet\"" becomes "HomeNet". The length check stops a lone
		// quote character from reaching substring(1, 0), which would throw.
		if(mUserSelectedWifiSsid!=null && mUserSelectedWifiSsid.startsWith("\"")){
			if (mUserSelectedWifiSsid.length() > 1 && mUserSelectedWifiSsid.endsWith("\"")) {
				mUserSelectedWifiSsid = mUserSelectedWifiSsid.substring(1, mUserSelectedWifiSsid.length() - 1);
			}
		}

		// The SSID is shown as WifiAdmin returns it, without surrounding quotes.
		edtSSID.setText(mUserSelectedWifiSsid);
		// The password field gets focus, but the soft keyboard stays hidden until the user taps
		// it.
		edtKEY.requestFocus();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		myProgressBar = new MyProgressBar(this);
		// The return value is ignored. The call runs for its effect on selectUidStr and on the
		// found/not-found label.
		isDeviceFounded();
		findViewById(R.id.tv_notwant_wifi).setOnClickListener(this);
		save_wifi_pwd = (ImageView) findViewById(R.id.save_wifi_pwd_img);
		save_wifi_pwd.setOnClickListener(this);
		PasswordUnSeeUtil passwordUnSeeUtil = new PasswordUnSeeUtil(this,edtKEY);
		passwordUnSeeUtil.pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen,
				R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
	}


	
	private void initTitle() {
		ImageView imageView = (ImageView) findViewById(R.id.back);
		imageView.setBackgroundResource(R.drawable.image_findmycamera_selector_back_img);
		findViewById(R.id.back).setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		((TextView) findViewById(com.libs.R.id.title)).setText(R.string.MyCameraStringMix_SheBeiWI_FIPD);
	}

	/**
	 * Walks the cached scan list and stops at the first SSID starting with "MyAP". That SSID
	 * becomes selectUidStr and the label turns blue. With no match, or a null or empty list, the
	 * label turns red and the result is false.
	 */
	private Boolean isDeviceFounded(){
		List<ScanResult> wifiResult = wifiAdmin.getWifiList();
		if(wifiResult!=null && wifiResult.size()>0){
			for (int i = 0; i < wifiResult.size(); i++) {
				if (wifiResult.get(i).SSID.startsWith("MyAP")) {
					selectUidStr = wifiResult.get(i).SSID;
					((TextView)findViewById(R.id.tv_isdevice_founded)).setTextColor(getResources().getColor(R.color.blue_light));
					((TextView)findViewById(R.id.tv_isdevice_founded)).setText(R.string.MyCameraStringMix_YiSouSuoDaoKeYongSXJ);
					return true;
				}
			}
		}
		((TextView)findViewById(R.id.tv_isdevice_founded)).setTextColor(getResources().getColor(R.color.txt_red));
		((TextView)findViewById(R.id.tv_isdevice_founded)).setText(R.string.MyCameraStringMix_WeiSouSuoDaoKeYongSXJ);
		return false;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Log.i("wifi", "WiFiDirectConfig.unregisterUBICListener(this).......");
		
		// Dismisses the progress bar, then stops any running network configuration and removes
		// this listener so no status reaches a destroyed activity.
		if (myProgressBar!=null)
		{
			myProgressBar.dismiss();
		}
		WiFiDirectConfig.StopConfig();
		WiFiDirectConfig.unregisterUBICListener(this);
	}

	/**
	 * Receives the network-config status. A non-empty UID always replaces selectUidStr. An empty
	 * one only fills it when it is still null, which leaves it "" rather than null. The status is
	 * then sent as the message code so the handler deals with it on the thread that created the
	 * handler.
	 */
	@Override
	public void CallbackNetconfigStatus(int status, String sUID)
	{
		Log.i("wifi", "CallbackNetconfigStatus:" + status+",uid:"+sUID);
		if(!sUID.isEmpty())
		{
			selectUidStr = sUID;
		}
		else
		{
			if (selectUidStr == null)
			{
				selectUidStr = sUID;
			}
		}
		handler.sendEmptyMessage(status);
	}

	/**
	 * Message code 0 means the configuration timed out. Code 1 means it succeeded. Any other code
	 * is ignored.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			boolean b = false;
			switch (msg.what)
			{
			case 0:
				myProgressBar.dismiss();
				Toast.makeText(MyActivityMix_WIfiAddDeviceIpcActivity.this, "网络配置超时", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				myProgressBar.dismiss();
				Log.i("mycamera", "camera:" + MainCameraFragment.DeviceList.size());
				b = false;
				// The UID is compared without regard to case against every device already in
				// MainCameraFragment.DeviceList.
				for (DeviceInfo deviceInfo : MainCameraFragment.DeviceList)
				{
					if (selectUidStr.equalsIgnoreCase(deviceInfo.UID))
					{
						b = true;
						break;
					}
				}
				
				if (b)
				{
					Toast.makeText(MyActivityMix_WIfiAddDeviceIpcActivity.this, "网络配置成功", Toast.LENGTH_SHORT).show();
					finish();

				}else
				{
					// An unknown UID opens the add-device screen with config mode 240 and the UID,
					// using request code 1113 like nextStep.
					finish();
					Intent addDeviceIntent = new Intent();
					addDeviceIntent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 240);
					addDeviceIntent.setClass(MyActivityMix_WIfiAddDeviceIpcActivity.this, MyActivityMix_AddDeviceActivity.class);
					addDeviceIntent.putExtra("selectUID", selectUidStr);
					startActivityForResult(addDeviceIntent,1113);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Dismisses the progress bar and, when flag is 0, resets it to 1 and paints btnOK's text
	 * black.
	 */
	private View.OnClickListener btnCancelOnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (myProgressBar != null)
			{
				myProgressBar.dismiss();
			}
			if (flag == 0)
			{
				flag = 1;
				Log.i("send", "stop>>>>>>>>>>>>>>>>>>>");
				btnOK.setTextColor(Color.BLACK);
			}
		}
	};

	@Override
	public void onClick(View v) {
		// An empty password opens a confirmation dialog instead of continuing. The "not this
		// Wi-Fi" link opens the system Wi-Fi settings.
		switch (v.getId()){
			case R.id.nextButton:
				key = edtKEY.getText().toString();
				if (StringUtils.isEmpty(key)){
					showWifiPwdDialog();
					return;
				}
				nextStep(key);
				break;
			case R.id.left_ll:
				finish();
				break;
			case R.id.tv_notwant_wifi:
				startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
				break;
			case R.id.save_wifi_pwd_img:
				isSave = !isSave;
				if (isSave) {
					save_wifi_pwd.setImageResource(R.drawable.image_findmycamera_add_icon_save_password_normal);
				} else {
					save_wifi_pwd.setImageResource(R.drawable.image_findmycamera_add_icon_save_password);
				}
				break;
		}
	}

  /**
   * Serves the list field to a ListView, and each item's position doubles as its id.
   */
  private class SearchResultListAdapter extends BaseAdapter
	{
		private LayoutInflater mInflater;

		public SearchResultListAdapter(LayoutInflater inflater)
		{
			mInflater = inflater;
		}

		@Override
		public int getCount()
		{
			return list.size();
		}

		@Override
		public Object getItem(int i)
		{
			return list.get(i);
		}

		@Override
		public long getItemId(int i)
		{
			return i;
		}

		@Override
		public View getView(int i, View bindingView, ViewGroup viewGroup)
		{
			ViewHolder holder = null;
			SearchResult sr = (SearchResult) getItem(i);
			if (bindingView != null)
			{
				holder = (ViewHolder) bindingView.getTag();
			}
			return bindingView;
		}
	}

  private class SearchResult
	{
		public String UID;
		public String IP;

		public SearchResult(String UID, String IP, int DeviceType)
		{
			this.UID = UID;
			this.IP = IP;
		}
	}

	private boolean isSDCardValid()
	{
		return true;
	}

	public final class ViewHolder
	{
		public TextView uid, ip;

	}
//...........................................................wifi配置协议回调...................................................................
	@Override
	public void CallWifiConfigToAddDevice(int strResult,Bundle bundle) {

	}

	/**
	 * An SSID that is empty or only whitespace is rejected with a toast. Otherwise the SSID,
	 * password and fail flag go to the fast-configure screen under request code 1113, so its 1114
	 * result is relayed in onActivityResult.
	 */
	public void nextStep(String databaseKey){
		String ssid = edtSSID.getText().toString();
		if(ssid.trim().length() <= 0) {
			ToastUtils.showShort(this,R.string.MyCameraStringMix_ShangWeiXuanZewifi);
			return;
		}
		Intent intent = new Intent(this, MyActivityMix_FastConfigureIpcActivity.class);
		intent.putExtra("isShowFailMore",isFailAgain);
		intent.putExtra("SSID_STR", ssid);  //路由器的SSID
		intent.putExtra("SSID_KEY_STR2", databaseKey);//路由器的密码
		intent.putExtra("SSID_STR", ssid);//路由器的SSID
		intent.putExtra("SSID_KEY_STR2", databaseKey);//路由器的密码
		startActivityForResult(intent, 1113);
	}

	/**
	 * Reuses the device-delete dialog layout, hides both of its first content lines and asks
	 * whether to go on with an empty Wi-Fi password. Touching outside the dialog does not close
	 * it.
	 */
	public void showWifiPwdDialog(){
		final AlertDialog dialog = new AlertDialog.Builder(this, R.style.Theme_Transparent)
				.create();
		final View dialog_delete_account_view = LayoutInflater.from(this)
				.inflate(
						R.layout.mylayout_m20210508_dialog_device_del,
						null);
		dialog.setCanceledOnTouchOutside(false);

		TextView dialogTitle_tv = (TextView) dialog_delete_account_view
				.findViewById(R.id.text_title);
		dialogTitle_tv.setText(R.string.MyCameraStringMix_JiXuXiaYiBu);

		TextView cancel_tv = (TextView) dialog_delete_account_view
				.findViewById(R.id.comfirm_del_device_cancel);
		TextView confirm_tv = (TextView) dialog_delete_account_view
				.findViewById(R.id.comfirm_del_device_comfirm);
		TextView content2 = ((TextView) dialog_delete_account_view
				.findViewById(R.id.comfirm_del_device_content));
		content2.setVisibility(View.GONE);
		TextView content2_2 = ((TextView) dialog_delete_account_view
				.findViewById(R.id.comfirm_del_device_content2));
		content2_2.setVisibility(View.GONE);
		TextView content3 = ((TextView) dialog_delete_account_view
				.findViewById(R.id.comfirm_del_device_content3));
		content3.setText(R.string.MyCameraStringMix_GaiwifiMiMWK);
		cancel_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		confirm_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// key holds the empty password read in onClick, so confirming continues without a
				// password.
				nextStep(key);
				dialog.dismiss();
			}
		});
		dialog.setView(dialog_delete_account_view);
		dialog.show();
	}

}
