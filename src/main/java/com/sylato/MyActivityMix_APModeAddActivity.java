/*
 * Shows the AP accounts reported for one device and lets the user pick one to continue
 * configuration. onCreate reads the device and retry flag from the intent, registers the
 * Nvr_Manager callback, then asks CPPPPChannelManagement for the device's AP accounts. Each
 * account arrives through getNvrApAccout and is appended to mAPlist. The end marker posts a
 * message to mHandler, which hands the collected list to the adapter. Picking a row opens the
 * fast-configure screen with the account, password, device and flag, and a matching result from it
 * is passed back to this screen's caller.
 */
package com.sylato;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.APModeWifi;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.callbackif.NvrManagerInterface;
import com.sylato.util.ToastUtils;
import com.sylato.util.WifiAdmin;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_APModeAddActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private WifiAdmin wifiAdmin;
	private ListView mWifiList;
	private WifiListAdapter mAdapter;
	private PopupWindow popWindow;
	private DeviceInfo deviceInfo;
	/**
	 * Read from the intent and forwarded unchanged to the next screen; this class does nothing
	 * else with it.
	 */
	private boolean isFailAgain;
	/**
	 * Filled by the callback one account at a time and given to the adapter only once the end
	 * marker arrives, so a partial list is never displayed.
	 */
	private List<APModeWifi> mAPlist = new ArrayList<>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_wifilist);
		initTitle();
		mWifiList = (ListView) findViewById(R.id.lv_wifi_list);

		// The launching intent must carry extras with a "deviceInfo" entry, because its UID is
		// dereferenced at the end of onCreate.
		deviceInfo = (DeviceInfo) getIntent().getExtras().getSerializable("deviceInfo");
		isFailAgain = getIntent().getBooleanExtra("isFailAgain", false);
		mWifiList.setOnItemClickListener(this);

		wifiAdmin = new WifiAdmin(this);
		// With Wi-Fi off only a toast is shown and no scan starts; the AP account request below is
		// sent either way.
		if (!wifiAdmin.isWifiEnabled()) {
			ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_DangQianShouJiBanBenHQWI_FIXXXYKQDWFWQDSZDKWZSQ));
		}else{

			wifiAdmin.startScan(this);
		}
		mAdapter = new WifiListAdapter(this);
		mWifiList.setAdapter(mAdapter);
		// The listener is installed before getApAccout is called, so it is already in place when
		// the replies to that request come back.
		setCallBack();
		CPPPPChannelManagement.getInstance().getApAccout(deviceInfo.UID);
	}


	public void setCallBack() {
		// Installs this object as the manager's callback. Only getNvrApAccout does any work; every
		// other event is ignored.
		Nvr_Manager.getInstance().setmCallback(new NvrManagerInterface() {
			@Override
			public void replaceNvrChildChannel(boolean isSucess) {

			}

			@Override
			public void getNvrApAccout(String account, String pwd, boolean isEnd) {
				// isEnd marks the end of the sequence, and the account and password passed with
				// that final call are not added. Posting through mHandler moves the adapter update
				// onto the thread that created the handler.
				if (isEnd){
					mHandler.sendEmptyMessage(GET_ALL_AP_MODE);
				}else{
					APModeWifi temp = new APModeWifi(account,pwd);
					mAPlist.add(temp);
				}

			}

			@Override
			public void delNvrDevice(String uid, boolean isSuc) {

			}

			@Override
			public void addNvrDevice(String uid, boolean isSuc) {

			}

			@Override
			public void getNvrDeviceList(String uid, boolean isSuc, DeviceInfo deviceInfo) {

			}

			@Override
			public void searchNvrDeviceInfo(boolean isSuc,DeviceInfo deviceInfo) {

			}

			@Override
			public void channelHasNewChange(String NvrUid) {

			}

			@Override
			public void nvrChildConectInfo(final DeviceInfo nvrInfo, final int currentChannel) {

			}

			@Override
			public void editNvrDevice(String uid, boolean isSuc) {

			}

			@Override
			public void editNvrDevicePwd(String uid, boolean isSuc) {

			}

			@Override
			public void getNvrChildDeviceConnectionState(final String nvrUid, final int channel, final int connectedCount, final int state, boolean isSuc) {

			}

			@Override
			public void getNvrInfo(String uid,final boolean isSuc,final int type, final int value) {

			}

			@Override
			public void getNvrChildDeviceCurrentImg(final String nvrUid, final int channel, final Bitmap bmp) {

			}

			@Override
			public void startPlayLive(boolean isSuc) {

			}

			@Override
			public void startApConnectionListener(boolean isSuc) {

			}

		});
	}

	private void initTitle() {
		((ImageView) findViewById(R.id.back)).setBackgroundResource(R.drawable.image_findmycamera_selector_back_img);
		findViewById(R.id.back).setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyActivityMix_APModeAddActivity.this.finish();
			}
		});
		((TextView) findViewById(com.libs.R.id.title)).setText(R.string.MyCameraStringMix_XuanZeWiFi);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows come from the adapter's copy of mAPlist, so the position maps to the account shown
		// in that row.
		APModeWifi wifi = (APModeWifi) parent.getItemAtPosition(position);
		// 传递得到的ssid过去
		Intent intent = new Intent(MyActivityMix_APModeAddActivity.this, MyActivityMix_FastConfigureCameraActivity.class);
		intent.putExtra("SSID_STR", wifi.account);
		Bundle data = new Bundle();
		data.putSerializable("deviceInfo", deviceInfo);
		intent.putExtra("SSID_KEY_STR2", wifi.pwd);
		intent.putExtra("isFailAgain", isFailAgain);
		intent.putExtras(data);
		// Request code 1111 is matched again in onActivityResult.
		startActivityForResult(intent, 1111);
	}

	/**
	 * Keeps its own copy of the list. setData replaces that copy wholesale, so each call shows
	 * exactly the list passed in rather than appending to it.
	 */
	private class WifiListAdapter extends BaseAdapter {

		private Context mContext;
		private List<APModeWifi> mList = new ArrayList<>();

		public WifiListAdapter(Context mContext) {
			this.mContext = mContext;
		}

		public void setData(List<APModeWifi> list) {
			mList.clear();
			mList.addAll(list);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			if (mList !=null){
				return mList.size();
			}
			return 0;
		}

		@Override
		public APModeWifi getItem(int i) {
			// An out-of-range position yields null instead of throwing.
			if (mList !=null && mList.size()>i)
			return mList.get(i);
			return null;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewGroup) {
			ViewHolder holder = null;
			// A row is inflated only when no recycled view is offered. Recycled rows reuse the
			// ViewHolder stored in their tag, which avoids repeating the findViewById lookups.
			if (null == convertView) {
				convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_ap_mode_list, null);
				holder = new ViewHolder();

				holder.wifissid = (TextView) convertView.findViewById(R.id.tv_wifi_ssid);
				holder.wifiPwd = (TextView) convertView.findViewById(R.id.tv_wifi_pwd);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			APModeWifi temp = getItem(i);
			holder.wifissid.setText(temp.account);
			holder.wifiPwd.setText(temp.pwd);


			return convertView;
		}

	}

	private class ViewHolder {
		TextView wifissid;
		TextView wifiPwd;
	}

	// AP账号全部获取完毕的消息
	protected static final int GET_ALL_AP_MODE = 1111;
	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * constructs the activity, and handleMessage runs there.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == GET_ALL_AP_MODE){
				Log.i("kkp", "" + mAPlist.size());
				mAdapter.setData(mAPlist);
			}
		};

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode,data);
		// Only result 1112 from the fast-configure screen is relayed: it goes to this screen's
		// caller with the same data, and this screen closes. Any other result leaves the screen
		// open.
		if( requestCode == 1111 && resultCode == 1112){
			setResult(resultCode,data);
			finish();

		}
	}
}
