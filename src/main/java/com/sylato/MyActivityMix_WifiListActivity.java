/*
 * Lists nearby Wi-Fi networks from a scan and lets the user pick one for camera setup. onCreate
 * reads two intent extras, starts scanning, and fills the list from WifiAdmin, or from an empty
 * list if the scan returned nothing. A tap either joins the picked network at once with a fixed
 * password or opens a password dialog, depending on ENTERCONFIGWAY_CONFIG_STR. Both paths return
 * the chosen ScanResult under "select wifi result" with result code 2 and then finish. Passwords
 * entered in the dialog are stored in preferences keyed by SSID and filled in again the next time
 * that SSID is picked.
 */
package com.sylato;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.sylato.base.BaseActivity;
import com.sylato.util.DialogUtil;
import com.sylato.util.ENC_TYPE;
import com.sylato.util.NetworkUtil;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.WifiAdmin;
import com.sylato.widget.EditTextDrawable;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

import object.p2pipcam.content.ContentCommon;

public class MyActivityMix_WifiListActivity extends BaseActivity implements  AdapterView.OnItemClickListener {

	/**
	 * Backing data for the adapter; replaced by the refresh button, and indexed directly by tap
	 * position in onItemClick.
	 */
	private List<ScanResult> wifiList;
	private ListView mWifiList;
	private WifiListAdapter mAdapter;
	private PopupWindow popWindow;
	private LinearLayout  wifi_list_root,pwd22;
	private EditText edtSSID_wifi;
	private EditTextDrawable  edtKEY_wifi;
	private ImageView device_key_img;
	private WifiAdmin wifiAdmin;
	/**
	 * enterType selects the tap behaviour (242 means join at once); isConnectWifi set to 0 lets
	 * the dialog actually connect.
	 */
	private int enterType,isConnectWifi;
	private final static String AP_PASSWORD = "88886666";
	PreferenceUtil mPreferenceUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_wifilist);
		initTitle();
		mWifiList = (ListView) findViewById(R.id.lv_wifi_list);
		
		wifi_list_root = (LinearLayout) findViewById(R.id.wifi_list_root);
		// Preferences must be initialised before the dialog reads or writes saved passwords.
		mPreferenceUtil = PreferenceUtil.getInstance();
		mPreferenceUtil.init(this);
		mWifiList.setOnItemClickListener(this);
		wifiAdmin = new WifiAdmin(MyActivityMix_WifiListActivity.this);
	    wifiAdmin.startScan();	
	    enterType = getIntent().getIntExtra(
				"ENTERCONFIGWAY_CONFIG_STR", -1);
	    isConnectWifi = getIntent().getIntExtra("isConnectWifi", 0);
		// With Wi-Fi off, the user only gets a toast and no scan is started here.
		if (!wifiAdmin.isWifiEnabled()) {
			ToastUtils.showShort(MyActivityMix_WifiListActivity.this, ""+getString(R.string.MyCameraStringMix_DangQianShouJiBanBenHQWI_FIXXXYKQDWFWQDSZDKWZSQ));
		}else{
			wifiAdmin.startScan();
		}
		// A null or empty scan result becomes a fresh empty list, so the adapter always starts
		// with a non-null list.
		if (wifiAdmin.getWifiList() != null&&wifiAdmin.getWifiList().size() > 0) {
			wifiList = wifiAdmin.getWifiList();
			
		}else {
			wifiList = new ArrayList<ScanResult>();	
		}
		
		mAdapter = new WifiListAdapter(this);
		mWifiList.setAdapter(mAdapter);
		// Android 6.0+: ask the user to turn on location services
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isLocationEnabled()) {
			// The dialog callbacks take no action; the dialog only informs the user.
			DialogUtil .getInstance().showDelDialog(MyActivityMix_WifiListActivity.this, ""+ getText(R.string.MyCameraStringMix_QuanXianQingQiu),
					 	"" + getText(R.string.MyCameraStringMix_DangQianShouJiBanBenHQWI_FIXXXYKQDWFWQDSZDKWZSQ), new DialogUtil.Dialogcallback() {
						@Override
						public void dissmiss() {
						}

						@Override
						public void cancel() {
						}

						@Override
						public void commit() {
						}
					});
		}
	}

	private boolean isLocationEnabled() {
		// Reads the system location mode, using LOCATION_MODE_OFF when the setting is missing, so
		// a missing value counts as disabled.
		int locationMode = Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
		return locationMode != Settings.Secure.LOCATION_MODE_OFF;
	}

	private void initTitle() {
		((ImageView) findViewById(R.id.back)).setImageResource(R.drawable.image_findmycamera_selector_back_img);
		findViewById(R.id.back).setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyActivityMix_WifiListActivity.this.finish();
			}
		});
		((TextView) findViewById(com.libs.R.id.title)).setText(R.string.MyCameraStringMix_XuanZeWiFi);
		TextView tv = (TextView) findViewById(R.id.right2_tv);
		tv.setVisibility(View.VISIBLE);
		tv.setText(""+ getText(R.string.MyCameraStringMix_ShuaXin));
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refresh stores whatever getWifiList returns, which may be null; the adapter's
				// getCount and getItem treat null as an empty list.
				wifiAdmin.startScan();
				wifiList = wifiAdmin.getWifiList();
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Path 242: the SSID is saved in ContentCommon.IPC_WIFI and joined with the fixed
		// password, as WPA when getSecurity reports any security and as an open network otherwise.
		if (enterType == 242) {
			ScanResult mScanResult = wifiList.get(position);
			if ((ENC_TYPE.getSecurity(mScanResult)) != 0) {
				ContentCommon.IPC_WIFI = mScanResult.SSID;
				wifiAdmin.connect(mScanResult.SSID, AP_PASSWORD, WifiAdmin.WifiCipherType.WIFICIPHER_WPA);
			}else{
				wifiAdmin.connect(mScanResult.SSID, AP_PASSWORD, WifiAdmin.WifiCipherType.WIFICIPHER_NOPASS);
				ContentCommon.IPC_WIFI = mScanResult.SSID;
			}
			Intent intent = new Intent(MyActivityMix_WifiListActivity.this, MyActivityMix_ConnectWifiHotspotActivity.class);
			intent.putExtra("select wifi result", mScanResult);
			// Result code 2 with the ScanResult extra is the same reply the dialog path sends, so
			// the caller handles both paths alike.
			setResult(2, intent);
			MyActivityMix_WifiListActivity.this.finish();
		}else{
			// Any other enter type asks for the password in a dialog first.
			showChangeSystemWiFiDialog(wifiList.get(position));
		}
	}



	/**
	 * Shows a dialog for entering the password of the chosen Wi-Fi.
	 * @param mScanResult the chosen Wi-Fi network
	 */
	private void showChangeSystemWiFiDialog(final ScanResult mScanResult) {
		final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_WifiListActivity.this).create();
		View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_change_system_wifi, null);
		mAlertDialog.setView(view);
		edtSSID_wifi = (EditText) view.findViewById(R.id.edtSSID_wifi);
		edtKEY_wifi = (EditTextDrawable) view.findViewById(R.id.edtKEY_wifi);
		pwd22 = (LinearLayout) view.findViewById(R.id.pwd22);
		device_key_img = (ImageView) view.findViewById(R.id.device_key_img);
		final Button button_cancel = (Button) view.findViewById(R.id.cancel_wifi);
		final Button button_connect = (Button) view.findViewById(R.id.connect_wifi);
		// Password row and key icon are shown only when getSecurity is non-zero.
		if ((ENC_TYPE.getSecurity(mScanResult)) != 0) {
			pwd22.setVisibility(View.VISIBLE);
			device_key_img.setVisibility(View.VISIBLE);
		}else{
			pwd22.setVisibility(View.GONE);
			device_key_img.setVisibility(View.GONE);
		}
		edtKEY_wifi.requestFocus();
		PasswordUnSeeUtil pu = new PasswordUnSeeUtil(this, edtKEY_wifi);
		pu.pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen, R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
		edtSSID_wifi.setText(mScanResult.SSID);
		// A password saved earlier for this SSID is filled in, so reconnecting needs no retyping.
		String savePWD = mPreferenceUtil.getString(mScanResult.SSID);
		if (!StringUtils.isEmpty(savePWD)) {
			edtKEY_wifi.setText(savePWD);
		}
		button_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		button_connect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// needs a password of at least 8 characters unless the password field is hidden
				if((!StringUtils.isEmpty(edtKEY_wifi.getText().toString())&&edtKEY_wifi.getText().toString().length()>=8)||!edtKEY_wifi.isShown()){
					// With isConnectWifi not 0, no connection is attempted, but the password is
					// still saved and the result still returned.
					if ((ENC_TYPE.getSecurity(mScanResult)) != 0) {
						if (isConnectWifi==0) {
							wifiAdmin.connect(mScanResult.SSID, edtKEY_wifi.getText().toString(), WifiAdmin.WifiCipherType.WIFICIPHER_WPA);
						}
						mPreferenceUtil.putString(mScanResult.SSID, edtKEY_wifi.getText().toString());
					}else{
						if (isConnectWifi==0) {
							wifiAdmin.connect(mScanResult.SSID, edtKEY_wifi.getText().toString(), WifiAdmin.WifiCipherType.WIFICIPHER_NOPASS);
						}
						mPreferenceUtil.putString(mScanResult.SSID, edtKEY_wifi.getText().toString());
					}
					Intent intent = new Intent(MyActivityMix_WifiListActivity.this, MyActivityMix_WIfiAddDeviceIpcActivity.class);
					intent.putExtra("select wifi result", mScanResult);
					setResult(2, intent);
					// The result is sent and the activity finishes even when no connect call was
					// made.
					MyActivityMix_WifiListActivity.this.finish();
					mAlertDialog.dismiss();
				}else{
					// Shown when the field is visible and holds fewer than 8 characters, e.g. a
					// 7-character entry.
					Toast.makeText(MyActivityMix_WifiListActivity.this, MyActivityMix_WifiListActivity.this.getString(R.string.MyCameraStringMix_QingShuRu8WeiWiFiMM), Toast.LENGTH_SHORT).show();
				}

			}
		});
		mAlertDialog.show();
	}

	/**
	 * Adapter over the outer wifiList field, read on each call, so notifyDataSetChanged after
	 * reassigning that field shows the new scan.
	 */
	private class WifiListAdapter extends BaseAdapter {
		private Context mContext;
		public WifiListAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			if (wifiList != null) {
				return wifiList.size();
			}
			return 0;
		}

		/**
		 * 获取某一位置的数据
		 */
		@Override
		public ScanResult getItem(int position) {
			// Positions at or past the end give null instead of throwing.
			if ((wifiList != null) && wifiList.size() > position) {
				return wifiList.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder wifiHolder = null;
			// Inflates a row only when there is no view to recycle; recycled rows keep their
			// ViewHolder in the tag to skip repeated lookups.
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_wifi_list, null);
				wifiHolder = new ViewHolder();
				wifiHolder.wifissid = (TextView) convertView.findViewById(R.id.tv_wifi_ssid);
				wifiHolder.needPwd = (ImageView) convertView.findViewById(R.id.iv_wifi_needpwd);
				wifiHolder.level = (ImageView) convertView.findViewById(R.id.iv_wifi_level);
				convertView.setTag(wifiHolder);
			} else {
				wifiHolder = (ViewHolder) convertView.getTag();
			}
			ScanResult mScanResult = getItem(position);// 获取一个wifi列表项
			if (mScanResult != null) {
				wifiHolder.wifissid.setText(mScanResult.SSID);
				// The signal icon comes from the scan level through NetworkUtil.getWifiLevelRes.
				wifiHolder.level.setBackgroundResource(NetworkUtil.getWifiLevelRes(mScanResult.level));
			}
			if ((ENC_TYPE.getSecurity(mScanResult)) == 0) {// 无密码
				wifiHolder.needPwd.setVisibility(View.GONE);
			}else{
				wifiHolder.needPwd.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		private class ViewHolder {
			TextView wifissid;
			ImageView needPwd, level;
		}

	}

}
