package com.sylato.fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import com.Player.web.websocket.ClientCore;
import com.baidu.push.PushWifiStateCallback_Manager;
import com.baidu.push.PushWifiStatebackInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.StartPPPPThreadOne;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.MyActivityMix_AddDeivceBLESearchActivity;
import com.sylato.MyActivityMix_DeviceIpcSettingActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WeatherHelper;
import com.sylato.util.dpUtils;
import com.sylato.widget.LoadingDialog;
import com.wise.telravio7.R;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.cehua.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.yanzhenjie.recyclerview.widget.MyLinearLayoutManager;
import com.velbevo.MyActivityMix_VelbeVoAddDeviceActivity;
import com.zbar.lib.CaptureActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment home page Camera list
 */
public class MainCameraFragment extends BaseContentFragment implements IRegisterIOTCListener,
		IRegisterUBIAListener, BridgeService.IpcamClientInterface,
		View.OnClickListener,BridgeService.PlayInterface,
		BridgeService.CallBack_GSetSystemParmCallbackResult,
		PullToRefreshBase.OnRefreshListener<ListView>,
		AdapterView.OnItemLongClickListener
		,RetrofitRxjavaDeviceIneterface,RetrofitRxjavaWechatPushInterface,RetrofitRxjavaLogsInterface
		,WiFiConnectionInterface
{
	/**
	 * The lists are synchronized per call only. Index loops such as the one in StartCameraPPPP are
	 * not atomic against concurrent changes.
	 */
	private static List<DeviceInfo> mCameraList = Collections.synchronizedList(new ArrayList<>());
	public static List<DeviceInfo> DeviceList = Collections.synchronizedList(new ArrayList<>());

	public boolean isBLEDevice = false;
	public boolean isIpcDevice = false;
	private SwipeRecyclerView smart_lock_listview;
	DeviceInfo selectedDevice;

	private int screenWidth;
	private int screenHeight;
	private float density;
	private int MaxConectNum;
	ConnectivityManager connectivityManager;
	private IntentFilter filter;
	private boolean isListViewMode = false;
	private String needConnectUID;

	private boolean isRunning;
	private boolean isGotoDoolbell;

	CPPPPChannelManagement channelManagement ;
	CPPPPIPCChannelManagement channelIpcManagement ;

	private int lan;
	LoadingDialog mLoadingDialog;
	private WeatherHelper mWeatherHelper;
	private Context mContext;
	private BroadcastReceiver mReceiver;

	/**
	 * Refreshes the cached screen size after rotation so layout code uses the new width and
	 * height.
	 */
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration config = this.getResources().getConfiguration();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(d);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        //Checks the orientation of the screen
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                System.out.println("ORIENTATION_LANDSCAPE");
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                System.out.println("ORIENTATION_PORTRAIT");
        }

    }

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

		channelManagement = CPPPPChannelManagement.getInstance();
		channelIpcManagement = CPPPPIPCChannelManagement.getInstance();

		LogHelper.d("    生命 life. onCreate =>>>>>>>>>>  " + getLogInfo("onCreate =>"));

		// The list/grid choice is saved under "LISTSHOWMODE"; the field's current value is used
		// when nothing is stored.
		isListViewMode = PreferenceUtil.getInstance().getBoolean("LISTSHOWMODE",isListViewMode);
		long startTime=System.currentTimeMillis();//开始执行时间
		boolean uidR = hashCodeUID("KPWMLBZMPJC3WRM62FHA");
		long endTime=System.currentTimeMillis();//结束时记录时间
		System.out.println("List second visit method Run Time:"+(endTime-startTime)+"(ms)");

		LogHelper.d("UID", "UID  "+"435LRY5FHPS4LZNIXX3A："+uidR);

		MyActivityMix_UbiaApplication.add_mycamera = true;

		filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		getActivity().registerReceiver(mReceiver, filter);

		// A Telravio UI that is not DeDian-only always starts in the non-IPC add flow.
		if(UIFuntionUtil.isTelravioUI())
		{
			if(!UIFuntionUtil.isOnlyDeDian())
			{
				isIpcDevice = false;
			}
		}

		// Started only when LogHelper.isLog is set. The loop never exits, so it holds one pool
		// thread for the life of the process.
		if (LogHelper.isLog){
			ThreadUtil.INST.excute(new Runnable() {
				@Override
				public void run() {
					String line = System.getProperty("line.separator");
					// Keeps polling the client core log for the lifetime of the process
					while (true){
						ClientCore client = ClientCore.getInstance();
						if (client != null){
							String s = client.CLTLogData(1000);
							if (!TextUtils.isEmpty(s)){
								Log.d(" huashiTAG "," ："+s+line);
							}
						}

					}
				}
			});
		}

		PushWifiStateCallback_Manager.getInstance().setmCallback(new PushWifiStatebackInterface() {
			@Override
			public void PushWifiStatecallback(final String deviceUid, final int state) {
				// Toasts must be shown on the UI thread, so the callback posts back to it.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Each state code from 0 to 4 maps to one message. Any other value shows
						// nothing.
						if (state == 1) {
							ToastUtils.showShort(getActivity(), getText(R.string.MyCameraStringMix_SheZhiwifiLJSBKNYYMMCWLYXZ));
						} else if (state == 0) {
							ToastUtils.showShort(getActivity(), getText(R.string.MyCameraStringMix_SheZhiWiFiCG));
						}else if (state == 2){
							ToastUtils.showShort(getActivity(), getText(R.string.MyCameraStringMix_LianJieShiBaiKeNengYYMMCWLYXZYSCZQPZZXLJ));
						}else if (state == 3){
							ToastUtils.showShort(getActivity(), getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZWiFiCG));
						}else if (state == 4){
							ToastUtils.showShort(getActivity(), getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZwifiLJSBKNYYMMCWLYXZ));
						}
					}
				});
			}
		});


	}



	/**
	 * Synchronized so two connection passes never run over the list at the same time. A pass
	 * either connects the single device named in needConnectUID, or walks the whole DeviceList up
	 * to a per-UI connection cap.
	 */
	private synchronized void StartCameraPPPP() {
		// Connection cap per UI flavour: 9 for the grid view, 8 for Keeperplus, 6 otherwise.
		if (UIFuntionUtil.showGridViewCamera()) {
			MaxConectNum = 9;
		}else if (UIFuntionUtil.isKeeperplus()){
			MaxConectNum = 8;
		}
		else{
			MaxConectNum = 6;
		}
		// A non-empty needConnectUID limits this pass to that one device. The device is skipped if
		// its status is 2 or it is not in the list, and isGotoDoolbell stays true so the caller
		// knows a single target was handled.
		if(needConnectUID!=null&&!needConnectUID.equals("")) {
			isRunning = false;
			DeviceInfo dev = getexistDevice(needConnectUID);
			if (dev != null) {
				if (dev.connectionStatus != 2) {
					StartPPPP(dev.nickName,dev.UID, dev.viewAccount, dev.viewPassword,true);
				}
			}
			isGotoDoolbell = true;
		}
		else {
			isGotoDoolbell = false;
			// Number of devices connected in the limited branch so far
			int connectedCount = 0;
			for(int i=0;i<DeviceList.size();i++) {

				DeviceInfo dev = DeviceList.get(i);

				// When isNotConnectLowPower is on, low-power devices are never connected and do
				// not count toward the cap. Those still at status -1 are marked as sleeping
				// instead.
				if (dev.isLowPowerDevice&&UIFuntionUtil.isNotConnectLowPower()) {//Low power devices are not connected
					if (dev.connectionStatus == -1) {

						dev.setSleep();
					}
				}else {

					// Checked before connectedCount is incremented. Once the count passes
					// MaxConectNum, a device is still connected only if isShangYunDID accepts its
					// UID; all others are skipped.
					if(connectedCount > MaxConectNum)
					{
						if(UIFuntionUtil.isShangYunDID(dev.UID))
						{
							// Devices whose connectionStatus is 2, 8, 11 or 12 are left alone. Any
							// other status gets a new connection attempt.
							if(dev.connectionStatus!=2&&
									dev.connectionStatus!=8&&
									dev.connectionStatus!=11&&
									dev.connectionStatus!=12)
							{
								// On the main thread the attempt is handed to the thread pool so
								// the UI is not blocked. Off the main thread it runs inline, so
								// attempts happen one after another on the caller's thread.
								if(CPPPPIPCChannelManagement.isMainThread())
								{
									ThreadUtil.INST.excute(new StartPPPPThreadOne(dev));
								}
								else
								{
									(new StartPPPPThreadOne(dev)).run();
								}
							}
						}
					}
					else
					{
						// Waits 200 ms before each device in the capped branch. With the 6-device
						// cap that adds at least 1.2 s of blocking to the calling thread.
						SystemClock.sleep(200);
						if(dev.connectionStatus!=2&&
								dev.connectionStatus!=8&&
								dev.connectionStatus!=11&&
								dev.connectionStatus!=12)
						{
							if(CPPPPIPCChannelManagement.isMainThread())
							{
								ThreadUtil.INST.excute(new StartPPPPThreadOne(dev));
							}
							else
							{
								(new StartPPPPThreadOne(dev)).run();
							}

						}

						// The arming-state query is sent only for versionNameSub "23" or "29", and
						// never to low-power or Hs devices.
						if(MyActivityMix_UbiaApplication.versionNameSub.equals("23")||MyActivityMix_UbiaApplication.versionNameSub.equals("29"))
						{
							if(!dev.isLowPowerDevice&&!dev.isHsDevice)
							{
								//Gets the arming status
								LogHelper.d("获取布撤防状态>>>>>>>> ");
								if(dev.isNvrHost)
								{
									channelManagement.Write433Data(dev.UID, 8458 , AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(35, 0, 35, 0,Packet.intToByteArray_Little(0)), 16, 0);

									// The flag is set right after the request, so later passes do
									// not request the NVR child list again while it stays true.
									if(!dev.isGetingNvrChildList)
									{
										channelManagement.getNvrDeviceList(dev.UID);
										dev.isGetingNvrChildList = true;
									}
								}
								else
								{

									channelIpcManagement.Write433Data(dev.UID, 8458 , AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7,0,7 , 0,Packet.intToByteArray_Little(0)), 16);
								}
							}
						}
						// Only devices that reach the capped branch are counted. Skipped low-power
						// devices and devices beyond the cap leave the count unchanged.
						connectedCount++;

					}
				}
			}
		}
		// Cleared after every pass, so the next call walks the whole list unless a UID is set
		// again first.
		needConnectUID = "";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		LogHelper.d("    生命 life. onCreateView =>>>>>>>>>>  " + getLogInfo("onCreateView =>"));
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		// With a network available, setupView builds the view. Without one, the layout is inflated
		// here and the screen is kept on.
		if (isNetworkAvailable()) {
			view = setupView();
		}
		else
		{
			getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			if(MyActivityMix_UbiaApplication.isTVPlatform)
			{
				view = View.inflate(getActivity(), R.layout.mylayout_m20210508_tv_camera_list, null);
			}
			else
			{
				// Findcam in grid mode reuses the TV layout; list mode uses the normal camera
				// list.
				if(UIFuntionUtil.isFindcamCompany()&&!isListViewMode)
				{
					view = View.inflate(getActivity(), R.layout.mylayout_m20210508_tv_camera_list, null);
				}
				else
				{
					view = View.inflate(getActivity(), R.layout.mylayout_m20210508_camera_list, null);
				}

			}


			if(UIFuntionUtil.isSmartLock()||UIFuntionUtil.isOnlyDeDian())
			{
				view.findViewById(R.id.rel).setVisibility(View.GONE);
				ViewStub viewStub = (ViewStub)view.findViewById(R.id.eyedot_viewsub_rel);
				// findViewById returns null once the stub has been inflated and replaced, so the
				// check avoids inflating it twice.
				if(viewStub != null){
					viewStub.inflate();
				}


			}
		}

		// Must run before initView, which receives the view built above.
		myonActivityCreated();
		if (UIFuntionUtil.isKeeperplus()){
			if (MyActivityMix_UbiaApplication.isChinaSetting()){
				mWeatherHelper = WeatherHelper.getInstance();
				mWeatherHelper.setContext(getActivity());
			}
		}



		// lan is 0 for the China setting and 1 for everything else.
		if(MyActivityMix_UbiaApplication.isChinaSetting())
		{
			lan = 0;
		}
		else
		{
			lan = 1;
		}
		initView(view);
		checkNetworkConnection(getActivity());
		setCallBack();

		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics d = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(d);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
	    density = getActivity().getResources().getDisplayMetrics().density;
		if(UIFuntionUtil.isOnlyDeDian())
		{
			mLoadingDialog = new LoadingDialog(getActivity());
			mLoadingDialog.show();
			mLoadingDialog.showBackRel(false);
		}

		if(UIFuntionUtil.isOnlyHunting()){
			isBLEDevice = true;
		}
		return view;
	}


	public void setCreator(){
		SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
			@Override
			public void onCreateMenu(SwipeMenu state, SwipeMenu rightMenu, int viewType) {

				// DeDian shows a single wider delete item. Other UIs show settings first and
				// delete second, and that order decides the position numbers seen in onItemClick.
				if(UIFuntionUtil.isOnlyDeDian())
				{
					SwipeMenuItem select_layout_item = new SwipeMenuItem(getActivity());
					select_layout_item.setBackgroundColor(getResources().getColor(R.color.red));
					select_layout_item.setWidth(dpUtils.dp2px(getActivity(), 82));
					select_layout_item.setImage(R.drawable.image_findmycamera_eyedot_home_icon_sel);
					select_layout_item.setHeight(dpUtils.dp2px(getActivity(), 135));
					rightMenu.addMenuItem(select_layout_item);
				}
				else
				{
					SwipeMenuItem setting_layout_item = new SwipeMenuItem(getActivity());
					setting_layout_item.setBackgroundColor(getResources().getColor(R.color.blue_light));
					setting_layout_item.setWidth(dpUtils.dp2px(getActivity(), 53));
					setting_layout_item.setImage(R.drawable.image_findmycamera_eyedot_home_icon_setting);
					setting_layout_item.setHeight(dpUtils.dp2px(getActivity(), 82));
					rightMenu.addMenuItem(setting_layout_item);


					SwipeMenuItem select_layout_item = new SwipeMenuItem(getActivity());
					select_layout_item.setBackgroundColor(getResources().getColor(R.color.red));
					select_layout_item.setWidth(dpUtils.dp2px(getActivity(), 53));
					select_layout_item.setImage(R.drawable.image_findmycamera_eyedot_home_icon_sel);
					select_layout_item.setHeight(dpUtils.dp2px(getActivity(), 82));
					rightMenu.addMenuItem(select_layout_item);
				}




			}
		};
		smart_lock_listview.setSwipeMenuCreator(menuCreator);

		OnItemMenuClickListener itemClickListener = new OnItemMenuClickListener() {
			@Override
			public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
				menuBridge.closeMenu();
				// adapterPosition indexes mCameraList directly, so the adapter must be backed by
				// this list in the same order.
				final DeviceInfo info = mCameraList.get(adapterPosition);
				selectedDevice = info;
				int direction = menuBridge.getPosition();
				// Position is the item's index in the right menu: 0 is settings, or delete on
				// DeDian, and 1 is delete.
				switch (direction) {
					case 0:
						if(UIFuntionUtil.isOnlyDeDian())
						{
							RemoveNVR(false);
						}
						else
						{
							if (selectedDevice != null) {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								bundle.putString("dev_uuid",selectedDevice.UUID);
								bundle.putString("dev_uid",selectedDevice.UID);
								// Low-power devices and devices with fingerprint-lock support tell
								// the settings screen where they were opened from.
								if (selectedDevice.isLowPowerDevice || selectedDevice.getFgSupportDbFpLock() == 1){
									bundle.putBoolean("isFromMainCameraFragment",true);
								}
								intent.putExtras(bundle);
								intent.setClass(getActivity(), MyActivityMix_DeviceIpcSettingActivity.class);
								// Every screen started from this fragment uses request code 1113,
								// so one result handler covers settings and all add flows.
								startActivityForResult(intent,1113);
							}

						}

						break;
					case 1:
						RemoveNVR(false);
						break;
					default:
						break;
				}
			}
		};



		smart_lock_listview.setOnItemMenuClickListener(itemClickListener);
		MyLinearLayoutManager m_MyLinearLayoutManager = new MyLinearLayoutManager(getActivity());
		smart_lock_listview.setLayoutManager(m_MyLinearLayoutManager);

		smart_lock_listview.addItemDecoration(
				new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.transparent),22));
	}

	// Opens the add-device screen that fits the current UI configuration
	public void jumpToAddDeviceActivity(){
		// BLE search always asks for a device reset first. The flow starts only when the dialog is
		// confirmed.
		if (UIFuntionUtil.isGoBLESearch()){
			DialogUtil.getInstance().showBLEResetDialog(getActivity(),isBLEDevice, new DialogUtil.Dialogcallback() {

				@Override
				public void commit() {
					//Switch to the interface of synchronizing the add device
					Intent mIntent = new Intent(getActivity(), MyActivityMix_AddDeivceBLESearchActivity.class);
					mIntent.putExtra("hasAdd",true);
					mIntent.putExtra("ADDTYPE_CONFIG_STR",4081);
					// The config-way code depends on isBLEDevice, which is forced true for
					// hunting-only builds in onCreateView.
					if (isBLEDevice){
						mIntent.putExtra("ENTERCONFIGWAY_CONFIG_STR",248);
					}else{
						mIntent.putExtra("ENTERCONFIGWAY_CONFIG_STR",250);
					}
					startActivityForResult(mIntent,1113);
				}

				@Override
				public void cancel() {
				}

				@Override
				public void dissmiss() {

				}
			});

		}
		else {
			if(UIFuntionUtil.goAddSelWay()){
				Intent intent = new Intent();
				intent.setClass(getActivity(), MyActivityMix_VelbeVoAddDeviceActivity.class);
				intent.putExtra("hasAdd",true);
				intent.putExtra("ADDTYPE_CONFIG_STR",4081);
				intent.putExtra("ENTERCONFIGWAY_CONFIG_STR",240);
				startActivityForResult(intent,1113);
			}else{
				Intent intent = new Intent();
				intent.setClass(getActivity(), CaptureActivity.class);
				intent.putExtra("hasAdd",true);
				// IPC devices and other devices share config way 240 but use different add types,
				// 4081 versus 177.
				if(isIpcDevice)
				{
					intent.putExtra("ADDTYPE_CONFIG_STR",4081);
					intent.putExtra("ENTERCONFIGWAY_CONFIG_STR",240);
				}
				else
				{
					intent.putExtra("ADDTYPE_CONFIG_STR",177);
					intent.putExtra("ENTERCONFIGWAY_CONFIG_STR",240);
				}
				startActivityForResult(intent,1113);
			}
		}
	}



}
