/*
 * Android screen that finds cameras on the local network, lists them with checkboxes, and adds the
 * ones the user picks. onCreate builds the views, then initData starts a DeviceSerachHelper
 * listener and a module search. The module search posts each found device as a SEARCHLAN_SUCCESS
 * message to MyHandle on the main thread, which drops duplicate UIDs, records search history and
 * refreshes the adapter. mList is shared by the handlers, the adapter, the select-all logic and
 * onDestroy. Finishing with one selection opens a configuration screen for result; finishing with
 * several adds them directly, either through the network utility (answered in addDeviceCallback)
 * or the local database.
 */
package com.sylato;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Player.Core.PlayerClient;
import com.libs.module.Class_0604_DeviceModule;
import com.libs.module.Class_0604_IModel;
import com.libs.play.Class_0604_LocalDevBean;
import com.libs.utils.Class_0604_Factory;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SteRefreshLayout;
import com.tutk.IOTC.LanSearchResult;
import com.sylato.adapter.SerachLanDeivceIpcAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ShareDevice;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.NotificationTagManager;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.util.DeviceSerachHelper;
import com.sylato.util.PermissionUtils;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WifiAdmin;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_ConfigAddDeviceInfoActivity;
import com.velbevo.MyActivityMix_ConfigAddVelbevoDeviceInfoActivity;
import com.velbevo.MyActivityMix_ConfigAndShowAddDeviceInfoActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyActivityMix_AddDeivceIpcLanSearchActivity extends BaseActivity implements View.OnClickListener, BridgeService.AddCameraInterface, RetrofitRxjavaDeviceIneterface {
	private static String TAG = "MyActivityMix_AddDeivceIpcLanSearchActivity";
	DeviceSerachHelper mDeviceSerachHelper;
	private SerachLanDeivceIpcAdapter mSerachLanDeivceAdapter;
	/**
	 * Message codes handled by MyHandle: success carries a LanSearchResult (or null) in msg.obj,
	 * error carries nothing.
	 */
	private static final int SEARCHLAN_SUCCESS = 17;
	private static final int SEARCHLAN_ERROR = 18;
	private ImageView back;
	private TextView title;
	private ImageView rightIco;
	private ListView lv_deivce_list;
	private MyHandle mHandle;
	private LinearLayout list_tips;
	private LinearLayout list_tips2;
	public static final int MATCH_GATEWAY_RESULT = 18;
	private WifiAdmin wifiInfo;
	private TextView wifi_name;
	SteRefreshLayout mOrdersView;
	/**
	 * Set in initData and cleared whenever MyHandle receives a success or error message.
	 */
	private boolean isSearching = false;
	/**
	 * Recreated in onResume, so the WifiManager is looked up again each time the screen returns.
	 */
	private WeakReference<WifiManager> wifiManager;
	private View addTipView;
	private ImageView select_imgs;
	private LinearLayout list_ll;
	/**
	 * Devices to add on "finish"; select-all puts in only the entries whose isCheck is false, i.e.
	 * not already known to MainCameraFragment.
	 */
	public List<LanSearchResult> mSelectedCamera = new ArrayList<LanSearchResult>();
	/**
	 * Results shown in the list; the handler path adds a UID only if hasContain finds it absent,
	 * while callBackSearchResultData appends without that check.
	 */
	private List<LanSearchResult> mList = new ArrayList<LanSearchResult>();
	private Button camera_select_finish;
	private TextView add_device_indicate;
	private TextView data_suggest_tv;
	private String scanResult;
	/**
	 * Default account name and password stored with every device in the multi-device add.
	 */
	private String cameraName = "admin";
	private String cameraPwd = "admin";
	/**
	 * Neither is assigned in this class, so local adds store isVRmode as 0 and faceDirection as 0.
	 */
	private boolean isVRmode;
	private int faceDirection;
	private boolean isSelectAll;
	private PlayerClient m0604_playerclient;
	private ExecutorService m0604_executor;
	private static final int GET_ALL_LANSEARCH_ITEM = 0x08AE;// 协议事件：拿到所有设备列表。
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Runtime permission request on API 23 and above, where permissions must be granted while
		// the app runs.
		if (Build.VERSION.SDK_INT > 22) {
			PermissionUtils.requestPermission(this, 4);
		}
		setContentView(R.layout.mylayout_m20210508_activity_add_device_lan_search);
		wifiManager = new WeakReference<WifiManager>((WifiManager) this.getSystemService(WIFI_SERVICE));
		wifiInfo = new WifiAdmin(this);
		// QR/scan string from the launching intent; isKannskyAC43 and the single-device
		// configuration path read it.
		scanResult = getIntent().getStringExtra("SCANRESULT_STR");
		initView();
		// mHandle must exist before initData, because initData hands it to the search helper and
		// searchLocalDevices posts results to it.
		mHandle = new MyHandle();
		initData();
		// Wi-Fi is switched on only after the search has been started; the SSID label is filled
		// later, in onResume.
		if(!wifiManager.get().isWifiEnabled()){
			wifiManager.get().setWifiEnabled(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
        // Only logged-in users register for server callbacks, so addDeviceCallback fires only in
        // that mode.
        if (MainCameraFragment.loginUserUI()) {
            RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(this);
        }
        wifiManager = new WeakReference<WifiManager>((WifiManager) this.getSystemService(WIFI_SERVICE));
        if(wifiManager.get().getWifiState()==WifiManager.WIFI_STATE_DISABLED){
			wifi_name.setVisibility(View.GONE);
		}else{
			// 如果WiFi已经连接，则显示SSID
			wifiInfo = new WifiAdmin(MyActivityMix_AddDeivceIpcLanSearchActivity.this);
			if (wifiInfo != null && wifiManager.get().getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
				wifi_name.setVisibility(View.VISIBLE);
				// An empty SSID shows a blank label instead of a bare "Wi-Fi: " prefix.
				if(wifiInfo.getSSID().length()<1){
					wifi_name.setText(" ");
				}else{
					String ssidStr="Wi-Fi: "+wifiInfo.getSSID();
					wifi_name.setText(ssidStr);
				}
			}
		}
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
		rightIco = (ImageView) findViewById(R.id.right_image);
		wifi_name = (TextView) findViewById(R.id.add_camera_wifi_name);
		data_suggest_tv = (TextView) findViewById(R.id.data_suggest_tv);
		lv_deivce_list = (ListView) findViewById(R.id.lv_deivce_list);
		lv_deivce_list = (DragSortListView) findViewById(R.id.lv_deivce_list);
		mOrdersView = (SteRefreshLayout) findViewById(R.id.refresh_view);
		// Pull-to-refresh restarts the helper's search and ends the refresh animation at once,
		// without waiting for results, then refreshes the SSID label.
		mOrdersView.setOnRefreshListener(new SteRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(SteRefreshLayout pullLayout) {

				mDeviceSerachHelper.Research(MyActivityMix_AddDeivceIpcLanSearchActivity.this);
				mOrdersView.refreshFinish(1);

				if(wifiManager.get().getWifiState()==WifiManager.WIFI_STATE_DISABLED){
					wifi_name.setVisibility(View.GONE);
					return;
				}else{
					wifiInfo = new WifiAdmin(MyActivityMix_AddDeivceIpcLanSearchActivity.this);

				}

				// The label is updated only for SSIDs longer than one character; with a
				// one-character SSID it keeps its previous text.
				if (wifiInfo != null && wifiManager.get().getWifiState() == WifiManager.WIFI_STATE_ENABLED && wifiInfo.getSSID().length()>1) {
					wifi_name.setVisibility(View.VISIBLE);
					String ssidStr="Wi-Fi: "+wifiInfo.getSSID();
					wifi_name.setText(ssidStr);
				}
			}
		});

		title.setText(getResources().getString(R.string.MyCameraStringMix_JuYuWangSouSuoTianJ));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		rightIco.setImageResource(R.drawable.image_findmycamera_selector_search_img);

		// Two UI variants use a gray refresh icon in place of the search icon.
		if(UIFuntionUtil.isKannSkyAddView() || UIFuntionUtil.isOnlyHunting()){
			rightIco.setImageResource(R.drawable.image_findmycamera_top_refresh_gray);
		}

		rightIco.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		rightIco.setOnClickListener(this);
		list_tips = (LinearLayout) findViewById(R.id.list_tips);
		if (UIFuntionUtil.isOnlyCSee()) {
			title.setText("");
			rightIco.setVisibility(View.GONE);
		}


		// The adapter receives mHandler so it can report selection changes as SELECT_IPC_CHANGE
		// messages.
		mSerachLanDeivceAdapter = new SerachLanDeivceIpcAdapter(this, mHandler);
		add_device_indicate = (TextView) findViewById(R.id.add_device_indicate);
		add_device_indicate.setText(R.string.MyCameraStringMix_QingXuanZeXuYaoTianJDSXJSB);

		select_imgs = (ImageView) findViewById(R.id.select_imgs);
		findViewById(R.id.select_all_rel).setOnClickListener(this);
		findViewById(R.id.select_finish).setOnClickListener(this);
		if(UIFuntionUtil.isKannSkyAddView() || UIFuntionUtil.isOnlyCSee()){
			findViewById(R.id.select_finish).setBackgroundResource(R.drawable.image_findmycamera_selector_velbevo_btn);
			((Button) findViewById(R.id.select_finish)).setTextColor(getResources().getColor(R.color.white));
		}
		lv_deivce_list.setVisibility(View.VISIBLE);

		lv_deivce_list.setAdapter(mSerachLanDeivceAdapter);

	}

	private final int SELECT_IPC_CHANGE = 0x457;
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {


			switch (msg.what) {
				case SELECT_IPC_CHANGE:
					// msg.obj holds the number of selected rows; for example, with 3 results a
					// count of 3 turns select-all on, and 2 turns it off.
					int count = (Integer) msg.obj;
					if (mList.size() == count) {
						isSelectAll = true;
						select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
					} else {
						isSelectAll = false;
						select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
					}
					break;
				default:
					break;
			}
		}

	};

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.left_ll:
				close();
				break;
			case R.id.right_image:
				// Unlike pull-to-refresh, this button also runs searchLocalDevices, but only when
				// Wi-Fi is not disabled; the return below skips it.
				mDeviceSerachHelper.Research(MyActivityMix_AddDeivceIpcLanSearchActivity.this);
				if(wifiManager.get().getWifiState()==WifiManager.WIFI_STATE_DISABLED){
					wifi_name.setVisibility(View.GONE);
					return;
				}else{
					wifiInfo = new WifiAdmin(MyActivityMix_AddDeivceIpcLanSearchActivity.this);
				}
				if (wifiInfo != null && wifiManager.get().getWifiState() == WifiManager.WIFI_STATE_ENABLED && wifiInfo.getSSID().length()>1) {
					wifi_name.setVisibility(View.VISIBLE);
					String ssidStr="Wi-Fi: "+wifiInfo.getSSID();
					wifi_name.setText(ssidStr);
				}
				searchLocalDevices();
				break;
			case R.id.select_all_rel:
				// The selection is rebuilt from scratch on every toggle, so rows picked one by one
				// before are dropped.
				mSelectedCamera.clear();
				isSelectAll = !isSelectAll;// 全选

				if (isSelectAll) {

					select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
					for (LanSearchResult result : mList) {
						result.isSelect = true;

						// Already-present devices are shown as selected but not queued; with 3
						// results of which 1 is already present, 2 end up in mSelectedCamera.
						if(!result.isCheck){
							mSelectedCamera.add(result);
						}
					}
				} else {
					select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);

					for (LanSearchResult result : mList) {
						result.isSelect = false;
					}
					mSelectedCamera.removeAll(mList);

				}
				// The whole list is passed to the adapter again so the checkboxes redraw with the
				// new isSelect values.
				mSerachLanDeivceAdapter.addAll(mList);
				break;
			case R.id.select_finish:

				if (mSelectedCamera.size()==1
				) {
					// Single-device path: the UID is recorded in history only if
					// MainCameraFragment has not stored it yet.
					if (!MainCameraFragment.hasAddInHistroyDb(mSelectedCamera.get(0).UID))
						DatabaseManager.getInstance().addSearchHistory(mSelectedCamera.get(0).UID, 3, 0,  0);

					try{
						Thread.sleep(500);
					}catch(InterruptedException e){
						e.printStackTrace();
					}

                    // For the company variant with a scan result whose stored model is AC43, AC44
                    // or AC45, the device IP and the scan string go to the config-and-show screen,
                    // and the generic screen below is skipped.
                    if (UIFuntionUtil.isFindcamCompany() && !StringUtils.isEmpty(scanResult) && isKannskyAC43()) {
                        Intent isetInter = new Intent();
                        isetInter.setClass(this, MyActivityMix_ConfigAndShowAddDeviceInfoActivity.class);
                        isetInter.putExtra("ENTERCONFIGWAY_CONFIG_STR", 245);
                        isetInter.putExtra("SCANRESULT_STR", scanResult);
                        isetInter.putExtra("selectPWD","admin");
                        isetInter.putExtra("isOne",true);
                        isetInter.putExtra("STR_IP_STR", mSelectedCamera.get(0).IP);
                        isetInter.putExtra("ADDTYPE_CONFIG_STR", 4081);
                        startActivityForResult(isetInter, 1113);
                        return;
                    }

					Intent intent;
					// The variant flag picks the configuration screen; both receive the selected
					// UID as SCANRESULT_STR and are started with request 1113, which
					// onActivityResult watches.
					if(UIFuntionUtil.showKaanskySetUpDev()){
						intent = new Intent(this, MyActivityMix_ConfigAddVelbevoDeviceInfoActivity.class);
					}else{
						intent = new Intent(this, MyActivityMix_ConfigAddDeviceInfoActivity.class);
					}
					intent.putExtra("SCANRESULT_STR", mSelectedCamera.get(0).UID);
					intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 4081);
					intent.putExtra("ADDTYPE_CONFIG_STR", 4081);
					intent.putExtra("hasAdd", true);
					startActivityForResult(intent, 1113);
				} else if (mSelectedCamera.size() > 1) {
					for (int i = 0; i < mSelectedCamera.size(); i++) {
						LanSearchResult item = mSelectedCamera.get(i);
						String Name = "";
						// The default display name comes from resources; two brand variants
						// replace it with a fixed name.
						Name = getString(R.string.MyCameraStringMix_SheXiangJi);
						if (UIFuntionUtil.isSineojiName()) {

							Name = "Sineoji";
						} else if (UIFuntionUtil.isHunttingName()) {
							Name = "RD4000";
						}

						String StrUID = item.UID;
						// Unlike the single-device path, history is written without first checking
						// whether the UID is already stored.
						DatabaseManager.getInstance().addSearchHistory(StrUID, 3, 0,  0);

						// Devices already in the local device list are skipped with a message.
						if (MainCameraFragment.getLoaclDevice(item.UID) != null) {
							getHelper().showMessage(R.string.MyCameraStringMix_GaiSheYingJiYiCunZQSRLYGBH);
							continue;
						}

						// UIDs shorter than 8 characters get an error toast and are skipped.
						if (item.UID.length() < 8) {
							Toast.makeText(this, getText(R.string.MyCameraStringMix_SheXiangJiGuanLianShiB).toString(), Toast.LENGTH_SHORT).show();
							MyActivityMix_UbiaApplication.add_mycamera = true;
							continue;
						}

						if (item == null || item.UID.length() <= 3)
							continue;

						// Logged-in users add through the server with the name prefix plus
						// StringUtils.getLast3UID of the UID; each result comes back through
						// addDeviceCallback.
						if(MainCameraFragment.loginUserUI()){
							RetrofitRxJavaNetWorkUtils.getInstance().addDevice(item.UID, cameraPwd, Name + " " + StringUtils.getLast3UID(item.UID),"admin", 0);
						}else{
							// Offline users get a direct database insert with the default
							// credentials, plus a notification tag for the UID.
							DatabaseManager.getInstance().addDevice(Name + " " + StringUtils.getLast3UID(item.UID), item.UID,
									Name + " " + StringUtils.getLast3UID(item.UID), cameraPwd, cameraName, cameraPwd, 3, 0, 0,  0, 0, 0, 1, faceDirection
									,isVRmode ? 1: 0,  241,"","");
							NotificationTagManager.getInstance().addTag(item.UID);
							MyActivityMix_UbiaApplication.add_mycamera = true;
						}
					}

					// Only the offline path leaves here; in logged-in mode the screen stays open
					// until addDeviceCallback reports a success.
					if(!MainCameraFragment.loginUserUI()){
						Toast.makeText(this, getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(), Toast.LENGTH_SHORT).show();
						Intent intentMain = new Intent(this, MyActivityMix_MainActivity.class);
						startActivity(intentMain);
						finish();
					}

				} else {
					// Nothing selected: only a prompt to choose devices.
					Toast.makeText(this, getText(R.string.MyCameraStringMix_QingXuanZeXuYaoTianJDSXJSB).toString(), Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed so it goes through close(); other keys set the add flag and keep the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			close();
			return true;
		}
		MyActivityMix_UbiaApplication.add_mycamera = true;
		return super.onKeyDown(keyCode, event);
	}

	private void close() {
		// The application-wide add_mycamera flag is set on every exit through this method.
		MyActivityMix_UbiaApplication.add_mycamera = true;
		finish();
	}

	class MyHandle extends Handler {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Writes every listed UID that is not yet in the history list.
				case GET_ALL_LANSEARCH_ITEM: {
					int index = 0;
					for (index = 0; index < mList.size(); index++) {
						LanSearchResult tmpSearchResult = mList.get(index);
						if (!hasAddInDb(tmpSearchResult.UID))
							DatabaseManager.getInstance().addSearchHistory(tmpSearchResult.UID, 3, 0,  0);
					}
					break;
				}

				case SEARCHLAN_SUCCESS:
					LanSearchResult result = (LanSearchResult) msg.obj;
					// msg.obj is null for a message sent by startSearch, so only the
					// list/empty-text visibility below is updated.
					if (result != null) {
						// isCheck marks devices already present so select-all skips them; iscamera
						// is true only when the support flag equals 1.
						result.isCheck = MainCameraFragment.CheckgetexistDevice(result.UID);//判断是否出现是否已经存在列表中
						result.iscamera=result.getFgSupportCamera()==1;
						if (!hasContain(result.UID))
							addLanSearchResult(result);

						if (!hasAddInDb(result.UID))
							DatabaseManager.getInstance().addSearchHistory(result.UID, 3, 0,  0);

					}
					isSearching = false;


					// At least one result hides the hint and shows the list; otherwise the "no
					// camera found" text is shown.
					if (mList.size() > 0) {
						data_suggest_tv.setVisibility(View.GONE);
						lv_deivce_list.setVisibility(View.VISIBLE);
					} else {
						data_suggest_tv.setText(getResources().getString(R.string.MyCameraStringMix_WeiJianCeDaoSheXiangJ));
						data_suggest_tv.setVisibility(View.VISIBLE);
					}
					break;
				case SEARCHLAN_ERROR: {
					isSearching = false;

					data_suggest_tv.setText(getResources().getString(R.string.MyCameraStringMix_WeiJianCeDaoSheXiangJ));
					data_suggest_tv.setVisibility(View.VISIBLE);

					break;
				}

			}
			super.handleMessage(msg);
		}
	}

	private void initData() {
		// Order matters: the list is cleared and the "searching" hint shown before the helper and
		// executor exist, and both must exist before searchLocalDevices runs.
		mList.clear();
		isSearching = true;
		data_suggest_tv.setText(getResources().getString(R.string.MyCameraStringMix_ZhengZaiSouSuo));
		data_suggest_tv.setVisibility(View.VISIBLE);
		mDeviceSerachHelper = new DeviceSerachHelper(24220);
		mDeviceSerachHelper.setCallBackAndStartListenSearch(mHandle, this);
		m0604_playerclient = Class_0604_Factory.getPlayerclient();
		// A single worker thread, so module searches started by repeated taps run one after
		// another.
		m0604_executor = Executors.newSingleThreadExecutor();
		searchLocalDevices();
	}

	/**
	 * Clears the list and, 3000 ms later, posts a SEARCHLAN_SUCCESS with no result, which only
	 * refreshes the empty/list state.
	 */
	private void startSearch() {
		mList.clear();
		data_suggest_tv.setText(getResources().getString(R.string.MyCameraStringMix_ZhengZaiSouSuo));
		data_suggest_tv.setVisibility(View.VISIBLE);
		mHandle.sendEmptyMessageDelayed(SEARCHLAN_SUCCESS, 3000);
	}

	@Override
	public void addDeviceCallback(String uid, boolean result) {
		// On the first successful server add the screen opens the main activity and finishes; on
		// failure the app shows the error for the static errorCode.
		if (result) {
            NotificationTagManager.getInstance().addTag(uid);
            MyActivityMix_UbiaApplication.add_mycamera = true;
            Toast.makeText(this, getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(), Toast.LENGTH_SHORT).show();
            Intent intentMain = new Intent(this, MyActivityMix_MainActivity.class);
            startActivity(intentMain);
            finish();
        } else {
            MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
		}

	}
	/**
	 * Reads the model stored under "DEVICE_MODE_STR" followed by scanResult and returns true only
	 * for AC43, AC44 or AC45, and only in the company variant.
	 */
	public boolean isKannskyAC43(){
		if(UIFuntionUtil.isFindcamCompany()){
			String mode = PreferenceUtil.getInstance().getString("DEVICE_MODE_STR" + scanResult);

			if(!StringUtils.isEmpty(mode)){
				if("AC43".equals(mode) || "AC44".equals(mode) || "AC45".equals(mode)){
					return true;
				}else{
					return false;
				}
			}else{
				return false;
			}
		}
		return false;
	}
	/**
	 * The remaining interface callbacks do nothing on this screen.
	 */
	@Override
	public void addShareDeviceCallback(String StrUID, boolean isSuccess) {


	}

	@Override
	public void delDeviceCallback(String StrUID, boolean isSuccess) {

	}

	@Override
	public void changeDevicePwdCallback(String StrUID, boolean isSuccess) {

	}

	@Override
	public void editDevicePropertiesCallback(boolean isSuccess) {

	}

	@Override
	public void getDeviceInfoCallback(DeviceInfo deviceInfo) {

	}

	@Override
	public void getSharelistCallback(List<ShareDevice> mShareDevice) {

	}

	@Override
	public void getAllDeviceListCallback(List<DeviceInfo> filelist) {

	}

	/**
	 * Appends one result and hands the whole list to the adapter so the new row appears.
	 */
	public void addLanSearchResult(LanSearchResult result) {

		mList.add(result);
		mSerachLanDeivceAdapter.addAll(mList);
	}

	@Override
	public void callBackSearchResultData(int cameraType, String strMac, String strName, String strDeviceID, String IPAddress, int port) {
		Log.i("IOTCamera", "have resouce.  IPAddress = " + IPAddress + ", DeviceID = " + strDeviceID + ", strMac = " + strMac + ", prot = "
				+ port);

		LanSearchResult item = new LanSearchResult(IPAddress, StringUtils.replaceStr(strDeviceID, "-", ""), strMac, port);
		mList.add(item);


	}

	/**
	 * Linear scan comparing UIDs exactly; returns false on an empty list.
	 */
	boolean hasContain(String uid) {
		for (Iterator iterator = mList.iterator(); iterator.hasNext(); ) {
			LanSearchResult result = (LanSearchResult) iterator.next();
			if (result.UID.equals(uid))
				return true;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the configuration screen started with 1113 returns 1114, that result and its data
		// are passed on to this screen's caller and this screen closes.
		if (1113 == requestCode) {
			if (1114 == resultCode) {
				setResult(resultCode, data);
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Before teardown, every listed UID not yet in history is stored, so results found since
		// the last write are kept.
		for (Iterator iterator = mList.iterator(); iterator.hasNext(); ) {
			LanSearchResult result = (LanSearchResult) iterator.next();
			if (!hasAddInDb(result.UID)) {
				DatabaseManager.getInstance().addSearchHistory(result.UID, 3, 0,  0);

			}
		}
		if (mDeviceSerachHelper != null) {
			mDeviceSerachHelper.StopListen();
		}
		// Stops the executor from taking new searches; the field is cleared, so a
		// searchLocalDevices call after this would have no executor.
		m0604_executor.shutdown();
		m0604_executor = null;
		super.onDestroy();
	}

	/**
	 * Linear scan of the static search-history list held by MainCameraFragment.
	 */
	private boolean hasAddInDb(String uid) {
		for(int i = 0; i < MainCameraFragment.DeviceList_SearchHistory.size(); i++){
            if(MainCameraFragment.DeviceList_SearchHistory.get(i).UID.equals(uid)){
                return true;
            }
        }
		return false;
	}

	//查询局域网设备
	private void searchLocalDevices() {
		// The module search runs with the player client and the single executor; each found bean
		// becomes its own SEARCHLAN_SUCCESS message, so mList is changed only on the main thread.
		// An empty result posts nothing, so the "searching" hint stays, and a failure is ignored.
		Class_0604_DeviceModule.searchLocalDevices(this, m0604_playerclient, m0604_executor,
				new Class_0604_IModel.ResultListener<List<Class_0604_LocalDevBean>, Integer>() {
					@Override
					public void onSucceed(List<Class_0604_LocalDevBean> devs) {
						if (devs.size() != 0) {
							for(int i = 0; i < devs.size(); ++i) {
								Message msg = new Message();
								msg.what = SEARCHLAN_SUCCESS;
								LanSearchResult result = new LanSearchResult(devs.get(i));
								msg.obj = result;
								mHandle.sendMessage(msg);
                                Log.i("IOTCamera", "have resouce.  IPAddress = " + result.toString());
							}
						}
					}
					@Override
					public void onFailed(Integer paramT) {
					}

				});
	}
}
