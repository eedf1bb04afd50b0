package com.sylato.fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.clj.blesample.BLEHelper;
import com.clj.blesample.BluetoothBuffer;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SteOrderStatus;
import com.mobeta.android.dslv.SteRefreshLayout;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.LanSearchResult;
import com.tutk.IOTC.Packet;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.MyActivityMix_DeviceSettingActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.baoyz.PullRefreshLayout;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DataBaseHelper;
import com.sylato.db.DatabaseManager;
import com.sylato.manager.NotificationTagManager;
import com.sylato.manager.SDCardInfoCallBck_Manager;
import com.sylato.manager.callbackif.PushCallback_Manager;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.CameraDataUtil;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.MessageUtils;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WeatherHelper;
import com.sylato.widget.EditTextDrawable;
import com.sylato.widget.LoadingDialog;
import com.wise.telravio7.R;
import com.yanzhenjie.recyclerview.cehua.SwipeRecyclerView;
import com.velbevo.MyActivityMix_LiveViewCSeeIPCActivity;
import com.velbevo.MyActivityMix_LiveViewCseeCamPlusActivity;
import com.velbevo.MyActivityMix_LiveViewDeDianIPCActivity;
import com.velbevo.MyActivityMix_LiveViewHuntIPCActivity;
import com.velbevo.MyActivityMix_LiveViewStuCamIPCActivity;
import com.velbevo.MyActivityMix_LiveViewYLianIPCActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MainCameraFragment extends BaseContentFragment implements IRegisterIOTCListener, IRegisterUBIAListener, BridgeService.IpcamClientInterface, View.OnClickListener, BridgeService.PlayInterface, BridgeService.CallBack_GSetSystemParmCallbackResult
		, PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemLongClickListener, RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface
		, RetrofitRxjavaLogsInterface, WiFiConnectionInterface{

	private static List<DeviceInfo> mCameraList = Collections.synchronizedList(new ArrayList());
	public static List<DeviceInfo> DeviceList= Collections.synchronizedList(new ArrayList());
	public static boolean FormattingSD=false;
	private SDCardInfoCallBck_Manager mSDCardInfoCallBck_Manager = SDCardInfoCallBck_Manager.getInstance();
	PushCallback_Manager mPushCallback_Manager = PushCallback_Manager.getInstance();

	private boolean isRunning = false;
	private boolean isOpenAudio = false;

	private boolean isGlobalRef=false;
	private boolean isFirstEnter=true;

	private final int RENAME_FAIL = 3333;

	CPPPPChannelManagement channelManagement=CPPPPChannelManagement.getInstance();
	CPPPPIPCChannelManagement channelIpcManagement=CPPPPIPCChannelManagement.getInstance();

	private TextView tempmax_tv,tempmin_tv,city_tv,temprature_tv,weather_tv,air_status_tv;
	private ImageView air_quality_img;
	private final int GET_WEATHER = 333,GET_WEATHER_FAIL=334,GET_WEATHER_RANGE=335,GET_WEATHER_AIR_STATU=336;
	private WeatherHelper mWeatherHelper;
	private int tempmax = -999 ,tempmin = -999;
	private LinearLayout camera_num_notify;
	private EditText camera_new_pwd_et;
	private PullRefreshLayout mRecyclerViewPullRefreshLayout;

	private List<DeviceInfo> mHttpDeviceInfoList = new ArrayList<>();
	private SwipeRecyclerView smart_lock_listview;
	private MainAdapter mMainAdapter;
	
	String strFiter = "";
	private boolean isGotoDoolbell = false;

	Handler mHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					LogHelper.d(msg.obj.toString());
					break;
				case 1:
					LogHelper.d(msg.obj.toString());
					break;
			}
			// arg1 is checked after the what-switch, so a message can both log and trigger an
			// action. arg1 of -2 and -3 take precedence over the what checks for 77777 and 88888.
			if (msg.arg1==-2) {
				if (callBack!=null) {
					callBack.goToEvent(msg.obj.toString());
				}

			}
			else if (msg.arg1 == 12) {
				LogHelper.d(">>>>>>>value:"+msg.obj.toString());
			}
			else if (msg.arg1==-3) {
				updateAdapter();
				isShowCamera();
			}
			else if (msg.what == 77777) {
				String uid = (String)msg.obj;
				if (msg.arg1 == -1) {
				}
				else {
					// Matching entries reset paging and clear their child list before the list is
					// requested again. The whole IPC or NVR view is rebuilt for each match.
					for (int i = 0; i < DeviceList.size(); i++) {
						if (uid.equals(DeviceList.get(i).UID)) {
							DeviceList.get(i).currentPage = 0;
							DeviceList.get(i).getNvrList().clear();
							getAllIPCAndNVR();
							if (isIpcDevice) {
								setData(mAllIPCList);
							}
							else {
								mNVRListAdapter.setData(mAllNVRList);
							}
							channelManagement.getNvrDeviceList(uid);
						}
					}
				}
			}
			else if (msg.what == 88888) {
				// The activity can be gone when this delayed message arrives; refreshing the views
				// then would touch a destroyed UI.
				if (getActivity() !=null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
					isShowCamera();
				}
			}

		}
		
	};

	private Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				if (msg.what == 33) {
					Bundle bd = msg.getData();
					long dbId = bd.getLong("db_id");
					String nickName = bd.getString("dev_nickname");
					String uid = bd.getString("dev_uid");
					String viewAccount = bd.getString("view_acc");
					String viewPassword = bd.getString("view_pwd");
					int cameraChannel = bd.getInt("camera_channel");
					LogHelper.i("wifi", " \u6dfb\u52a0\u8bbe\u5907: dev_nickName:" + nickName + ",dev_uid:" + uid + ",view_acc:" + viewAccount + ",camera_channel:" + cameraChannel);
					MyCamera camera = new MyCamera(nickName, uid, viewAccount, viewPassword);
					DeviceInfo deviceInfo = new DeviceInfo(dbId, camera.getUUID(), nickName, uid, viewAccount, viewPassword, "", 3, cameraChannel, (Bitmap) null);
					// The device is added to the shared static list before the adapter is
					// refreshed, so the new row appears at once.
					DeviceList.add(deviceInfo);
					camera.LastAudioMode = 1;
					updateAdapter();
					isShowCamera();
					// The formatted strings are built but never used.
					if (DeviceList.size() == 0) {
						String.format(getText(R.string.MyCameraStringMix_sZhengZaiZhiXingZhong).toString(), getText(R.string.MyCameraStringMix_Eyedot).toString());
					} else {
						String.format(getText(R.string.MyCameraStringMix_SheYingJiLianJiZhong).toString(), DeviceList.size());
					}
					verifyCameraLimit();
					return;
				}
				if (msg.what == 404) {
					ReconnectAllCameras();
					if (mRecyclerViewPullRefreshLayout != null) {
						mRecyclerViewPullRefreshLayout.setRefreshing(false);
					}
					// A reconnect-all also stops the pull-to-refresh spinner and schedules a
					// device refresh 100 ms later, along with a server list refresh.
					handler.postDelayed(refreshDevRunnable, 100L);
					RetrofitRxJavaNetWorkUtils.getInstance().refreshlist();
				} else if (msg.what == 4071) {
					if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
						mLoadingDialog.dismiss();
					}
				} else if (msg.what == 17) {
					Log.i("deviceinfo", "Search device in lan -- End. listSize = " + LanSearchResultList.size());
					LanSearchResult searchResult = (LanSearchResult) msg.obj;
					if (searchResult != null) {
						LogHelper.d("deviceinfo", "Search device in lan mLanSearchResult= " + searchResult.UID);
						// A LAN search result is kept only when it supports camera mode and its
						// UID is not already listed, so repeated replies from one device add one
						// row.
						searchResult.isCheck = CheckgetexistDevice(searchResult.UID);
						searchResult.iscamera = searchResult.getFgSupportCamera() == 1;
						if (!hasContain(searchResult.UID) && searchResult.iscamera) {
							LanSearchResultList.add(searchResult);
						}
					}
				} else if (msg.what == 123) {
					camera_num_notify.setVisibility(View.GONE);
				} else if (msg.what == 405) {
					boolean delSuccess = msg.getData().getBoolean("delSuccess", false);
					DeviceInfo deviceInfo = getexistDevice(msg.getData().getString("uid"));
					if (deviceInfo != null) {
						if (delSuccess) {
							ToastUtils.showShort(getActivity(), R.string.MyCameraStringMix_ShanChuChengGong);
							deviceInfo.getNvrList().clear();
							channelManagement.getNvrDeviceList(deviceInfo.UID);
						} else {
							ToastUtils.showShort(getActivity(), R.string.MyCameraStringMix_ShanChuShiBai);
						}
					}
				} else if (msg.what == 406) {
					// After the connection is ready, message 406 either opens settings for the
					// selected NVR child or starts playback, depending on which the user chose.
					if (isGoSetting) {
						Intent intent = new Intent(getActivity(), MyActivityMix_DeviceSettingActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("dev_uuid", select_nvr_device.UUID);
						bundle.putString("dev_uid", select_nvr_device.UID);
						bundle.putInt("nvrChannel", select_nvr_device.getiChannel());
						intent.putExtras(bundle);
						popNvrChildWindow.dismiss();
						startActivityForResult(intent, 1111);
					} else {
						goPlayView();
					}
				} else if (msg.what == 407) {
					ToastUtils.showShort(getActivity(), R.string.MyCameraStringMix_ChuangJianLianJieShiBai);
					isGoLive = false;
				} else if (msg.what == 7777) {
					String uid = (String) msg.obj;
					for (int i = 0; i < DeviceList.size(); i++) {
						if (uid.equals(DeviceList.get(i).UID)) {
							DeviceList.get(i).currentPage = 0;
							DeviceList.get(i).getNvrList().clear();
							getAllIPCAndNVR();
							if (isIpcDevice) {
								setData(mAllIPCList);
							} else {
								mNVRListAdapter.setData(mAllNVRList);
							}
							channelManagement.getNvrDeviceList(uid);
						}
					}
					ToastUtils.show(getActivity(), getString(R.string.MyCameraStringMix_MiMaXiuGaiChengGong), Toast.LENGTH_SHORT);
				} else if (msg.what == 7778) {
					ToastUtils.show(getActivity(), getString(R.string.MyCameraStringMix_MiMaXiuGaiShiBai), Toast.LENGTH_SHORT);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	private DialogCallBack callBack;
	public boolean message_check=true,bfcg_istrue=false,bfcg_isclick=false;
	private boolean isGoSetting=false;
	private ImageView g_imgbt	= null;
	protected boolean IsSound =true;
	private boolean isShoeOnlineDevice = false;
	public boolean isIpcDevice = true;
	public boolean isBLEDevice = true;
	private List<LanSearchResult> LanSearchResultList = new ArrayList<LanSearchResult>();
	private boolean isListViewMode = true;
	private final int GET_NVR_CHILD_DEV_IMG_INTERVAL  = 5000;
	private boolean isFristOnLineNvr = true;
	private boolean isCheckCmaera = false,isPressOnCamera = false,isPlaySuccess = false;
	public List<DeviceInfo> mAllIPCList = Collections.synchronizedList(new ArrayList());
	public List<DeviceInfo> mAllNVRList = Collections.synchronizedList(new ArrayList());

	private boolean isHasNewNvr = false;
	private boolean showFirstNoDevice = true;
	private final int CONTEXT_MENU_ID = 1;
	private NVRListAdapter mNVRListAdapter = new NVRListAdapter(getActivity());
	private PopupWindow popNvrChildWindow;
	private DeviceInfo select_nvr_device;

	private String did;
	LoadingDialog mLoadingDialog;


	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				Bundle bd = msg.getData();
				String requestDevice = bd.getString("requestDevice");
				byte[] data = bd.getByteArray("data");
				int type = bd.getInt("Eventtype");
				DeviceInfo mHostDeviceInfo = null;
				DeviceInfo mDeviceInfo = null;

				int alarmChannel = bd.getInt("alarmChannel");

				// The host and the event device are looked up by the same UID, so both always
				// refer to the same entry; an unknown UID drops the message before any switch case
				// runs.
				for (int u = 0; u < DeviceList.size(); u++) {
					if (DeviceList.get(u).UID.equalsIgnoreCase(requestDevice)) {
						mHostDeviceInfo = DeviceList.get(u);
						break;
					}
				}

				// Every case below assumes a known device; messages for a UID that is no longer in
				// DeviceList are dropped silently.
				if (mHostDeviceInfo == null) {
					return;
				}
				for (int u = 0; u < DeviceList.size(); u++) {
					// The caught Exception also covers a missing data array or one that is too
					// short, so a bad packet only logs a stack trace.
					if (DeviceList.get(u).UID.equalsIgnoreCase(requestDevice)) {
						mDeviceInfo = DeviceList.get(u);
						break;
					}
				}

				if (mDeviceInfo == null)
					return;
				switch (msg.what) {

				case 12:
					LogHelper.d(">>>>>>>value:" + msg.obj.toString());
					break;
				case 8459: {
					String version = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();

					int result = msg.getData().getInt("result");
					if (result < 0) {
						ToastUtils.show(getActivity(), R.string.MyCameraStringMix_XiuGaiShiBai, Toast.LENGTH_SHORT);
						updateAdapter();
					} else {
						if (("23").equals(version) || ("29").equals(version)) {
							updateAdapter();
						} else {
							String requestDevice1 = msg.getData().getString("requestDevice");
			            	int EndFlag = msg.getData().getInt("EndFlag");
			            	// The reply is only treated as a value when it is the final part, with
			            	// EndFlag 0 and exactly four bytes of little-endian int.
			            	if(EndFlag==0&&data.length==4){
			            		int tmp=Packet.byteArrayToInt_Little(data,0);
			            		updateAdapter();
			            	}
						}
					}
				}
					break;
				case 897:
					// Byte 4 holds the result code; 0 means success. The caught Exception covers
					// an array shorter than five bytes.
					if (data[4] == 0) {

						Toast.makeText(getActivity(),getText(R.string.MyCameraStringMix_GeShiHuaChengGong).toString(),Toast.LENGTH_SHORT).show();
					}
					else
					{	Toast.makeText(getActivity(),getText(R.string.MyCameraStringMix_GeShiHuaShiBai).toString(),Toast.LENGTH_SHORT).show();

					}				
					break;
				case 807:
					// The alarm state is only applied after an 805 reply has set bfcg_istrue, so
					// 807 replies that come first are ignored.
					if (bfcg_istrue) {
						if (data[4] == 0) {
							if (bfcg_isclick) {
								bfcg_isclick = false;
							}
							mDeviceInfo.bIsIOAlarm = false;
						} else {
							if (bfcg_isclick) {
								bfcg_isclick = false;
							}
							mDeviceInfo.bIsIOAlarm = true;
						}
						updateAdapter();
						isShowCamera();
					}
					break;
				case 805:
					if (data[0] == 0) {
						if (data[4] == 0) {
							bfcg_istrue = true;
						} else {
							bfcg_istrue = false;
						}
					}
					break;

				case 817: {
					// Byte 53 carries the notification mode, and bytes 40 to 43 hold a
					// little-endian int sensor index. The array must be at least 54 bytes long, or
					// the catch swallows it.
					mHostDeviceInfo.EventNotification = data[53];
					int sensorIdx = Packet.byteArrayToInt_Little(data, 40);
					if (sensorIdx == -1 && mDeviceInfo != null && mHostDeviceInfo != null) {

					}
					mDeviceInfo.setIR(true);
					mDeviceInfo.setPIR(true);
					mDeviceInfo.setZOOM(true);
					mDeviceInfo.setPTZ(true);
				}
				break;
				case 8460:
					new AVIOCTRLDEFs.SMsgAVIoCtrlSensorAlarmEvent(data);
					bd.getInt("EditCmd");
					bd.getInt("SaveIndex");
					bd.getInt("EndFlag");
					break;
				// Event types 3 and 7 are remapped (3 becomes 1, 7 becomes 18) and fall through
				// into the 8192 alarm path; every other type is handled here and breaks out.
				case 8193:
					if (type == 3) {
						type = 1;
					} else if (type == 7) {
						type = 18;
					} else {
						switch (type) {
							case 0:
							case 1:
							case 2:
								MyActivityMix_UbiaApplication.ISMATCHCODING = false;
								break;
							case 5:
								ChangeProtection(mHostDeviceInfo, 0);
								break;
							case 6:
								ChangeProtection(mHostDeviceInfo, 1);
								break;
							default:
								break;
						}
						break;
					}
					// event types 3 and 7 are remapped and handled as an alarm push below
				case 8192: {
					int editCmd = bd.getInt("EditCmd");
					// While match-coding is active, alarm pushes are ignored completely, so no
					// notification is shown and no new-message flag is set.
					if (MyActivityMix_UbiaApplication.ISMATCHCODING) {
						return;
					}
					// Types 35, 36 and 37 only report the end of an SD format or an infrared
					// alarm; they return early, so they never set the new-message flag.
					if (type == 35) {
						ToastUtils.showLong(getActivity(), R.string.MyCameraStringMix_GeShiHuaChengGong);
						FormattingSD = false;
						return;
					}
					if (type == 36) {
						FormattingSD = false;
						ToastUtils.showLong(getActivity(), R.string.MyCameraStringMix_GeShiHuaShiBai);
						return;
					}
					if (type == 37) {
						FormattingSD = false;
						ToastUtils.showLong(getActivity(), R.string.MyCameraStringMix_HongWaiBaoJing);
						return;
					}
					PreferenceUtil.getInstance().putBoolean("IS_MESSAGE_COMING" + mHostDeviceInfo.UID, true);
					mHostDeviceInfo.hasNewMsg = true;
					mHostDeviceInfo.EventNotification = bd.getInt("alarm_mode");
					int sensorIndex = bd.getInt("sensorIndex");
					// For edit command 20480 the area and channel come as 1-based numbers; channel
					// 3 gives the text with 3 and alarmChannel 2. A value of 0 or less leaves the
					// text empty and keeps alarmChannel from the bundle.
					if (editCmd == 20480) {
						int area = bd.getInt("area", -1);
						int channel = bd.getInt("channel", -1);
						String event = bd.getString("event");
						String areaText;
						if (area > 0) {
							areaText = "\u9632\u533a " + area;
						} else {
							areaText = "";
						}
						String channelText;
						if (channel > 0) {
							channelText = "\u901a\u9053 " + channel;
							alarmChannel = channel - 1;
						} else {
							channelText = "";
						}
						if (UIFuntionUtil.isTelravioUI()) {
							// The timestamp is seconds into the day; multiplying by 1000L as a
							// long avoids int overflow, e.g. 86399 s becomes 86399000 ms.
							showNotification(mHostDeviceInfo, alarmChannel, type, bd.getInt("t_of_day_sec") * 1000L, event, areaText, channelText, alarmChannel);
						} else {
							showNotification(mHostDeviceInfo, alarmChannel, type, bd.getInt("t_of_day_sec") * 1000L,
									"" + MessageUtils.getTelravioAlarmEventType(getActivity(), type), areaText, channelText, alarmChannel);
						}
					} else {
						int eventType = bd.getInt("bSensorState", -1);
						// Sensor states 50, 51 and 52 override the event type; any other value,
						// including the -1 default, falls back to the message type.
						if (eventType != 50 && eventType != 52 && eventType != 51) {
							eventType = type;
						}
						String eventText = "" + MessageUtils.getAlarmEventType(getActivity(), eventType, false);
						// Only the low byte of sensorIndex is compared, so negative or wide values
						// map into 0 to 255. Codes 233 to 239 and 251 pick a wired-zone label; 252
						// and all other codes leave zoneName null.
						int sensorCode = sensorIndex & 0xff;
						String zoneName = null;
						if (252 != sensorCode) {
							if (251 == sensorCode) {
								zoneName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing);
							} else if (238 == sensorCode) {
								zoneName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing) + "2";
							} else if (239 == sensorCode) {
								zoneName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing) + "1";
							} else if (237 == sensorCode) {
								zoneName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing) + "3";
							} else if (236 == sensorCode) {
								zoneName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing) + "4";
							} else if (235 == sensorCode) {
								zoneName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing) + "5";
							} else if (234 == sensorCode) {
								zoneName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing) + "6";
							} else if (233 == sensorCode) {
								zoneName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing) + "7";
							}
						}
						showNotification(mHostDeviceInfo, alarmChannel, eventType, bd.getInt("t_of_day_sec") * 1000L,
								"" + MessageUtils.getAlarmEventType(getActivity(), eventType, false), bd.getString("AreaName"),
								bd.getString("SensorName"), alarmChannel);
					}
					new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss").format(new Date());
					updateAdapter();
					isShowCamera();
				}
				break;

			}

			// Reached only when the device lookup succeeded; the early returns above skip it.
			super.handleMessage(msg);
			} catch (Exception ex) {
				ex.printStackTrace();
			}}};

	private SteRefreshLayout mOrdersView;

	protected DataBaseHelper helper = DataBaseHelper.getInstance(MyActivityMix_UbiaApplication.getInstance().getApplicationContext());

	private IconContextMenu iconContextMenu = null;
	
	private long itemclicklasttime = 0l;
	
	private AdapterView.OnItemClickListener listViewOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			int viewID = parent.getId();
			switch (viewID) {
				case R.id.sort_pull_refresh_list:
					onItemClickRespone(position);
					break;
				case R.id.smart_lock_listview:
					// Positions outside mCameraList are ignored, which guards against taps that
					// arrive during a list refresh.
					if(position>=0 && position< mCameraList.size()) {
						onItemClickRespone(position);
					}
					break;
				default:
					break;
			}
		}
	};

	private int selectdeviceIndex = -1;
	DeviceInfo selectedDevice = null;
	public boolean v = false;

	private int MaxConectNum = 9;
	Bitmap xbmp = BitmapFactory.decodeResource(MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getResources(), R.drawable.image_findmycamera_home_pics_defualt);

	private Runnable connectdevice = new Runnable() {
		@Override
		public void run() {
			// A reconnect for an offline device is tried at most twice, while connect_count goes
			// from 0 to 2. After that, and for unknown or online devices, the single-thread
			// executor is reset instead.
			if (getexistDevice(did) !=null && getexistDevice(did).offline) {

				if (getexistDevice(did).connect_count < 2) {
					getexistDevice(did).connect_count++;
					StartPPPP(getexistDevice(did).nickName,getexistDevice(did).UID, getexistDevice(did).viewAccount, getexistDevice(did).viewPassword);
				}else {

					ThreadUtil.INST.reset();
				}


			}else {


				ThreadUtil.INST.reset();
			}
		}
	};

	private long lasttime = 0, nowtime = 100000;

	boolean isNetConnect = false;
	private long ReconAlllasttime = 0;

	Handler nvrHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
				case 1201:
					showNvrPwdDialog(selectedDevice);
					break;
				case 1200:
					int position = (Integer) msg.obj;
					mMainAdapter.notifyItemChanged(position, "zskj");
					break;
				case 123:
					updateAdapter();
					break;
				case 1001:
					Bundle bundle=(Bundle)msg.obj;
					String marks=bundle.getString("marks");
					String uid=bundle.getString("uid");
					DeviceInfo d=getexistDevice(uid);
					if(d!=null)
						showApprovalUserDialo(marks, d.nickName);
					else
						showApprovalUserDialo(marks, "");
					break;
				case 1119:
					LogHelper.d("updateAdapter  处理 CameraList >>>>>>>>>>>>>>>"+DeviceList.size());
					// An empty DeviceList always shows the empty UI. Otherwise, which list decides
					// depends on the UI flavour and on whether the IPC or NVR tab is active.
					if (DeviceList.size() == 0) {
						showEmptyUI();
					} else {
						if (UIFuntionUtil.isOnlyHunting()) {
							if (mCameraList.size() > 0) {
								hideEmptyUI();
							} else {
								showEmptyUI();
							}
						} else if (UIFuntionUtil.showNVRUI()) {
							if (isIpcDevice) {
								if (mAllIPCList.size() > 0) {
									hideEmptyUI();
								} else {
									showEmptyUI();
								}
							} else {
								if (mAllNVRList.size() > 0) {
									hideEmptyUI();
								} else {
									showEmptyUI();
								}
							}
						}else {
							hideEmptyUI();
						}
						if(MyActivityMix_UbiaApplication.add_mycamera)
						{
							getAllIPCAndNVR();
							if (isIpcDevice) {
								setData(mAllIPCList);
							}
							else {
								mNVRListAdapter.setData(mAllNVRList);
							}
						}
						if (UIFuntionUtil.isSmartLock() || UIFuntionUtil.isOnlyDeDian() ) {
							mMainAdapter.notifyDataSetChanged();
						}else {
							mNVRListAdapter.notifyDataSetChanged();
						}
					}
					break;
				case 1005:
					mWeatherHelper.start();
					break;
				case GET_WEATHER:
					// A temperature above 100 or the "_" status means no data yet, so the fetch is
					// retried after 5 seconds rather than shown.
					if(mWeatherHelper.temp>100||mWeatherHelper.weather_status.equals("_"))
					{
						nvrHandler.sendEmptyMessageDelayed(1005, 5*1000);
						break;
					}
					temprature_tv.setText(mWeatherHelper.temp+"");
					weather_tv.setText(mWeatherHelper.weather_status+"");
					city_tv.setText(mWeatherHelper.getCity());
					break;
				case GET_WEATHER_FAIL:
					temprature_tv.setText(R.string.MyCameraStringMix_WeiHuoQuDaoWeiZhiXX);
					break;
				case GET_WEATHER_RANGE:
					tempmax_tv.setText(mWeatherHelper.tempmax+"º");
					tempmin_tv.setText(mWeatherHelper.tempmin+"º");
					break;
				case GET_WEATHER_AIR_STATU:
					if(StringUtils.isEmpty(mWeatherHelper.air_status))
						air_quality_img.setVisibility(View.GONE);
					else
					{
						air_quality_img.setVisibility(View.VISIBLE);
						air_status_tv.setText(mWeatherHelper.air_status);
					}
					break;
				case 1777:
					LogHelper.d( "xiaomi listTags   MainCameraFragment.DeviceList.size():"+DeviceList.size());
					NotificationTagManager.getInstance().listTags();
					break;
				case 1993:
					DeviceInfo deviceRegisterIOT = (DeviceInfo)msg.obj;
					RetrofitRxJavaNetWorkUtils.getInstance().addDevice(deviceRegisterIOT.UID, deviceRegisterIOT.viewPassword, deviceRegisterIOT.nickName, deviceRegisterIOT.viewAccount, deviceRegisterIOT.isNvrHost?1:0);
					break;
				case 777:
					showSystemPrivateDialog();
					break;
				case 778:
					powerSystemDialog();
					break;
				case 100:
					getAllIPCAndNVR();
					if (isIpcDevice) {
						setData(mAllIPCList);
					}
					else {
						mNVRListAdapter.setData(mAllNVRList);
					}
					break;
			}
		}

	};

	private int listViewHeight = 0;
	private int listViewRgHeight = 0;

	private Handler getDevListHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			getDevList(msg);
		}
	};

	RefreshDevRunnable refreshDevRunnable = new RefreshDevRunnable();

	private SteOrderStatus mOrderStatus = new SteOrderStatus() {
		@Override
		public void getOrderStatus(boolean sorting) {
			if (sorting) {
				mOrdersView.setSupportRefresh(false);
			}
		}
	};

	private DragSortListView.DragScrollProfile ssProfile = new DragSortListView.DragScrollProfile() {
		@Override
		public float getSpeed(float w, long t) {
			if (w > 0.8F) {
				// Near the edge, with a fraction over 0.8, scrolling speeds up to item count /
				// 0.001, e.g. 10 items gives 10000. Otherwise the speed is fraction times 10.
				return mNVRListAdapter.getCount() / 0.001F;
			}
			return w * 10.0F;
		}
	};

	private boolean inSorting = false;

	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			if (mOrdersView != null) {
				mOrdersView.setSupportRefresh(true);
			}
			// Only the IPC list is reordered. The saved order is all IPCs followed by all NVRs, so
			// NVRs always stay after IPCs.
			if (from != to) {
				DeviceInfo item = (DeviceInfo) mNVRListAdapter.getItem(from);
				// The loop breaks right after the remove and add, which keeps the for-each
				// iteration from failing with a ConcurrentModificationException.
				for (DeviceInfo deviceInfo : mAllIPCList) {
					if (item.UID.equalsIgnoreCase(deviceInfo.UID)) {
						mAllIPCList.remove(deviceInfo);
						mAllIPCList.add(to, item);
						break;
					}
				}
				List<DeviceInfo> list = new ArrayList<>();
				if (mAllIPCList.size() >= 0) {
					list.addAll(mAllIPCList);
				}
				if (mAllNVRList.size() >= 0) {
					list.addAll(mAllNVRList);
				}
				CameraDataUtil.saveNewDBList(list);
				setData(mAllIPCList);
			}
			inSorting = false;
		}
	};

	private Context mContext = null;

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
				NetworkInfo activeNetworkInfo = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				if (activeNetworkInfo != null) {
					if (activeNetworkInfo.isConnected()) {
						isNetConnect = true;
						LogHelper.v("main", "message_net_connect!");
					} else {
						LogHelper.v("main", "WangLuoLianJieBuKeY");
						// The offline toast is shown only on a change from connected to
						// disconnected, so repeated broadcasts do not stack toasts. Pending
						// reconnect-all messages (404) are cancelled.
						if (isNetConnect) {
							Toast.makeText(mContext, getString(R.string.MyCameraStringMix_WangLuoLianJieBuKeY), Toast.LENGTH_LONG).show();
							isNetConnect = false;
						}
						handler1.removeMessages(404);
					}
					if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
						LogHelper.v("main", "Connetcing to NETWORK_WIFI!");
					} else {
						LogHelper.v("main", "Connetcing to NETWORK_2GOR3G!");
					}
				}
			}
		}
	};

	private long disconAlllasttime = 0;

	private Bitmap bitmap = null;
	Bitmap arrayOfBitmap[]=new Bitmap[2];
	int width[]=new int[1];
	int height[]=new int[1];
	int j=0;
	private int deCodeSuccessCount=0;
	private int deCodeErrorCount=0;

	boolean isGoLive = false;
	boolean StartisIFrame = false;
	boolean isNeedDecoder = false;
	protected int tryMediaCodecCount = 0;
	protected boolean tryMediaCodec = false;
	private boolean isHaveIframe = false;

	private boolean changePwdFlagShowpsd = true;

	EditTextDrawable.DrawableListener changePWDDrawableListener = new EditTextDrawable.DrawableListener() {
		@Override
		public void onRight() {
			if (camera_new_pwd_et == null) {
				return;
			}
			changePwdFlagShowpsd = !changePwdFlagShowpsd;
		}

		@Override
		public void onLeft() {
		}
	};

	boolean connecting = false;
	public boolean connectingStop = false;
	private int MAX_CONNECT_COUNT = 21;
	private int CONNECT_TIME_LONG = 5000;
	private int connectCount = 0;
	private Object mObj = new Object();
	boolean connectingHotSpot = false;

	private Handler PPPPMsgHandler=new Handler(){
		public void handleMessage(Message msg) {


			Bundle bd = msg.getData();
			int msgparam = bd.getInt("msgparam");
			int msgType = msg.what;
			did = bd.getString("did");
			LogHelper.d("test", "did==" + did + "  msgType=" + msgType + "   msgParam =" + msgparam);

			DeviceInfo dev11 = getexistDevice(did);
			 
			// Status for a UID not in DeviceList is logged and dropped.
			if(dev11 == null) {
				LogHelper.d("test", "关闭连接未知设备  did==" + did + "  msgType=" + msgType + "   msgParam =" + msgparam );
				return;
			}
	     	// Any status for the device the user is waiting on closes its loading dialogs first,
	     	// whatever the status says.
	     	if(MainCameraFragment.this.selectedDevice != null && MainCameraFragment.this.selectedDevice. UID.equalsIgnoreCase(dev11.UID))
			{
				if (mLoadingDialog!=null && mLoadingDialog.isShowing()) {
					mLoadingDialog.dismiss();
				}
				DialogUtil.getInstance().dismissDialog();
			}
			
			switch (msgType) {
				case 0:
					// Statuses 11 and 8 mark the device unauthorised. Only 8 also stops the
					// session, on a worker thread because StopPPPP runs off the UI thread.
					if(dev11.isHsDevice)
					{
						if (msgparam == 11 || msgparam == 8)
						{
							if(dev11 != null)
							{
								dev11.Status = MyActivityMix_UbiaApplication.getInstance().getResources().getString(R.string.MyCameraStringMix_DengLuWeiShouQuan);
								dev11.online = false;
				    			dev11.offline = true;
				    			dev11.lineing = false;
				    			dev11.connectionStatus = 8;
				    			PreferenceUtil.getInstance().putInt("PPPP_STATUS_UNAUTH_COUNT"+dev11.UID, dev11.count_unauth);
							}
			    			if(msgparam == 8)
			    			{
			    				ThreadUtil.INST.excute(new Runnable() {
									@Override
									public void run() {
										if (dev11.isNvrHost) {
												channelManagement.StopPPPP(did);
										}
										else {
											if (msgparam == 8) {
												channelIpcManagement.StopPPPP(did);
											}
										}
									}
								});
			    			}
							updateAdapter();

						}
						else{
							if (!dev11.isGetingNvrChildList) {
								channelManagement.getNvrDeviceList(dev11.UID);
								dev11.isGetingNvrChildList = true;
							}
						}
					}
					else {
						// Status 2 is a successful login. It resets the unauth and retry counters
						// and stores the login flag before capabilities are queried.
						if (msgparam == 2) {
							PreferenceUtil.getInstance().putBoolean("IS_LOGIN_SUCCESS"+dev11.UID, true);
							dev11.count_unauth=0;
							PreferenceUtil.getInstance().putInt("PPPP_STATUS_UNAUTH_COUNT"+dev11.UID, dev11.count_unauth);
							String strTemp = MyActivityMix_UbiaApplication.getInstance().getResources().getString(R.string.MyCameraStringMix_ZaiXian);
							isShowCamera();
							dev11.Status = strTemp;
							dev11.connect_count=0;
							dev11.online = true;
							dev11.offline = false;
							dev11.lineing = false;
							dev11.LoginCount = 0;

							dev11.isLowPowerDevice = PreferenceUtil.getInstance().getBoolean(dev11.UID+"isLowPowerDevice", false);
							if (dev11.isLowPowerDevice) {
								NotificationTagManager.getInstance().addTag(dev11.UID);
							}
							
							if (dev11.ChangePassword) {
								dev11.ChangePassword = false;
								DatabaseManager.getInstance().delete_remove_list(dev11.UID);
							}
							
							// With no stored account or password, no follow-up queries are sent
							// after login.
							if (dev11.viewAccount.equals("") || dev11.viewPassword.equals("")) {
								ThreadUtil.INST.reset();
								return;
							}
							
							if(dev11.isNvrHost){
								System.out.println(dev11.UID+" , 最大个数 = "+dev11.getNvrMaxChannelNs());
								if (dev11.getNvrMaxChannelNs() <=0) {
									channelManagement.getNvrInfo(dev11.UID);
								}
								if (!dev11.isGetingNvrChildList && dev11.getNvrList().size()<=0) {
									channelManagement.getNvrDeviceList(dev11.UID);
                                    dev11.isGetingNvrChildList = true;
								}
							}
							ThreadUtil.INST.reset();
							
							// Low-power devices are not sent advanced-info or alarm-state queries
							// after login. NVR hosts use the channel form of Write433Data with
							// channel 0.
							if (!dev11.isLowPowerDevice) {
								if (!UIFuntionUtil.isHUASHIUID(dev11.UID)) {
									CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev11.UID);
									if (dev11.isNvrHost) {
										channelManagement.getNvrDeviceList(dev11.UID);
									}
								}
								LogHelper.d("获取布撤防状态>>>>>>>> ");

								if (UIFuntionUtil.isSmartLock() || UIFuntionUtil.isHUASHIUID(dev11.UID)) {
									
								}else {
									if (!dev11.isNvrHost) {
										channelIpcManagement.Write433Data(dev11.UID, 8458,
												AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0, 7, 0, Packet.intToByteArray_Little(0)), 16);
									} else {
										channelManagement.Write433Data(dev11.UID, 8458,
												AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(35, 0, 35, 0, Packet.intToByteArray_Little(0)), 16, 0);
									}
									
								}
							}
							
						}
						if (msgparam == 5 || msgparam == 3 || msgparam == 6 || msgparam == 7) {
							if (dev11 != null) {
								dev11.Status = MyActivityMix_UbiaApplication.getInstance().getResources().getString(R.string.MyCameraStringMix_LiXian);
								dev11.online = false;
								dev11.offline = true;
								dev11.lineing = false;
							}

							// While any live-view activity is open, a disconnect does not stop the
							// session, so the stream is left alone.
							if (!getRunningActivityName(MyActivityMix_LiveViewYLianIPCActivity.class.getName())
									&& !getRunningActivityName(MyActivityMix_LiveViewCSeeIPCActivity.class.getName())
									&& !getRunningActivityName(MyActivityMix_LiveViewCseeCamPlusActivity.class.getSimpleName())
									&& !getRunningActivityName(MyActivityMix_LiveViewDeDianIPCActivity.class.getSimpleName())
									&& !getRunningActivityName(MyActivityMix_LiveViewHuntIPCActivity.class.getSimpleName())
									&& !getRunningActivityName(MyActivityMix_LiveViewStuCamIPCActivity.class.getSimpleName())
									) {
								ThreadUtil.INST.excute(new Runnable() {
									@Override
									public void run() {
										if (dev11.isNvrHost) {
											channelManagement.StopPPPP(did);
										}
										else {
											channelIpcManagement.StopPPPP(did);
										}
									}
								});
							}
							// connectTime minus now is over 3000 ms only when connectTime is more
							// than 3 s in the future, so this reconnect runs only in that case.
							if (dev11.connectTime - System.currentTimeMillis() > 3000) {
								dev11.connectTime = System.currentTimeMillis();
								
								
								if (!getRunningActivityName(MyActivityMix_LiveViewYLianIPCActivity.class.getName())
										&& !getRunningActivityName(MyActivityMix_LiveViewCSeeIPCActivity.class.getName())
										&& !getRunningActivityName(MyActivityMix_LiveViewDeDianIPCActivity.class.getSimpleName())
										&& !getRunningActivityName(MyActivityMix_LiveViewCseeCamPlusActivity.class.getSimpleName())
										&& !getRunningActivityName(MyActivityMix_LiveViewHuntIPCActivity.class.getSimpleName())
										&& !getRunningActivityName(MyActivityMix_LiveViewStuCamIPCActivity.class.getSimpleName())
										&& !ThreadUtil.INST.getSingleThreadExecutor().isShutdown()) {
									ThreadUtil.INST.singleThreadExcute(connectdevice);
								}
								
							}
						}
						
						if (msgparam == 9) {
							if (dev11 != null) {
								dev11.Status = MyActivityMix_UbiaApplication.getInstance().getResources().getString(R.string.MyCameraStringMix_RenShuYiMan);
								dev11.online = false;
								dev11.offline = true;
								dev11.lineing = false;
							}
							
							ThreadUtil.INST.excute(new Runnable() {
								@Override
								public void run() {
									if (dev11.isNvrHost) {
										channelManagement.StopPPPP(did);
									}
									else {
										channelIpcManagement.StopPPPP(did);
									}
								}
							});
							
						}

						if (msgparam == 11||msgparam == 8) {
							if (dev11 != null) {
								dev11.Status = MyActivityMix_UbiaApplication.getInstance().getResources().getString(R.string.MyCameraStringMix_DengLuWeiShouQuan);
								dev11.online = false;
								dev11.offline = true;
								dev11.lineing = false;
								PreferenceUtil.getInstance().putInt("PPPP_STATUS_UNAUTH_COUNT"+dev11.UID, dev11.count_unauth);
							}
							if(msgparam == 8)
							{
								ThreadUtil.INST.excute(new Runnable() {
									@Override
									public void run() {
										if (dev11.isNvrHost) {
											channelManagement.StopPPPP(did);
										}
										else {
											if (msgparam == 8) {
												channelIpcManagement.StopPPPP(did);
											}
										}
									}
								});
							}
						}
						if (msgparam == 0) {
							dev11.Status = MyActivityMix_UbiaApplication.getInstance().getResources().getString(R.string.MyCameraStringMix_LianJieZhong);
							dev11.online = false;
							dev11.offline = false;
							dev11.lineing = true;
						}
						if (msgparam == 20) {
							LogHelper.d("test", "PPPP_STATUS_RETRY  channelManagement. Logindevice :" + did + "   mDeviceInfo.connect_count=" + dev11.connect_count);
							dev11.Status = MyActivityMix_UbiaApplication.getInstance().getResources().getString(R.string.MyCameraStringMix_LianJieZhong);
							dev11.online = false;
							dev11.offline = false;
							dev11.lineing = true;
							listviewConnectDevice(dev11);
						}
						// Status 10 retries the login, unless connectionStatus is already 2. After
						// more than 3 tries the device is marked offline with status 3 and the
						// session is stopped.
						if (msgparam == 10 && dev11.connectionStatus != 2) {
							
							
							if (dev11.viewAccount.equals("") || dev11.viewPassword.equals("")) {
								handler.removeCallbacks(connectdevice);
								return;
							}
							
							if (!getRunningActivityName(MyActivityMix_LiveViewYLianIPCActivity.class.getName())
									&& !getRunningActivityName(MyActivityMix_LiveViewCSeeIPCActivity.class.getName())
									&& !getRunningActivityName(MyActivityMix_LiveViewDeDianIPCActivity.class.getSimpleName())
									&& !getRunningActivityName(MyActivityMix_LiveViewCseeCamPlusActivity.class.getSimpleName())
									&& !getRunningActivityName(MyActivityMix_LiveViewHuntIPCActivity.class.getSimpleName())
									&& !getRunningActivityName(MyActivityMix_LiveViewStuCamIPCActivity.class.getSimpleName())
									) {
								if (dev11.isNvrHost) {
									channelManagement.Logindevice(did, dev11.viewAccount, dev11.viewPassword);
								} else {
									if (UIFuntionUtil.loginNOcheck()) {
										channelIpcManagement.Logindevice(did, dev11.viewAccount, dev11.viewPassword);
									}
								}
							}
							handler.removeCallbacks(connectdevice);
							dev11.LoginCount++;
							if(dev11.LoginCount>3)
							{
								dev11.LoginCount = 0;
								dev11.connect_count = 0;
								dev11.Status = MyActivityMix_UbiaApplication.getInstance().getResources().getString(R.string.MyCameraStringMix_LiXian);
								dev11.connectionStatus = 3;
								dev11.online = false;
								dev11.offline = true;
								dev11.lineing = false;
								
								ThreadUtil.INST.excute(new Runnable() {
									@Override
									public void run() {
										if(dev11.isNvrHost){
											channelManagement.StopPPPP(did);
										}else{
											channelIpcManagement.StopPPPP(did);
										}
									}
								});
								
							}
							
						}
						updateAdapter();
						isShowCamera();
					}
					break;
				case 1:
					LogHelper.d("test", "shix PPPP_MSG_TYPE_PPPP_MODE:" + msgparam);
					dev11.StatusP2Pmode = msgparam;
					break;
			}

		}
	};

	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				DialogUtil.getInstance().dismissDialog();

				BLEHelper.getInstance().stopbleGetUIDSend();
				BLEHelper.getInstance().stopbleGetAPStateSend();
			}
			return false;
		}
	};


	int noMasterBLEAPCount = 0;
	int openBLEAPCount = 0;
	BleNotifyCallback mBleNotifyCallback = new BleNotifyCallback() {

		@Override
		public void onNotifySuccess() {
			Log.e("BLE", "onNotifySuccess data success, current data:");
		}

		@Override
		public void onNotifyFailure(BleException exception) {
			Log.e("BLE", "onNotifyFailure data success, current data:");
		}

		@Override
		public void onCharacteristicChanged(byte[] data) {
			Log.e("BLE", noMasterBLEAPCount + ":noMasterBLEAPCount  222 onReadSuccess onCharacteristicChanged data success, current data:" + HexUtil.formatHexString(data, true));
			// BLE notifications arrive in fragments; they are buffered, and a frame is only parsed
			// once more than 10 raw bytes are held.
			btBuffer.appendBuffer(data);
			if(btBuffer.get_rawBufferSize() > 10)
			{
				byte []data_1 = btBuffer.getBlueData();
				// Byte 3 is the command. 0x2b frames carry AP state: byte 4 of 0 means no master,
				// and more than 5 in a row reboots the BLE module.
				if( data_1 != null && data_1.length > 8 && data_1[3] == 0x2b)
				{
					if(BluetoothBuffer.getBleCheck(data_1))
						{
							if (data_1[4] == 0)
							{
								noMasterBLEAPCount++;
								if (noMasterBLEAPCount > 5) {
									BLEHelper.getInstance().bleReboot(1);
									noMasterBLEAPCount = 0;
								}
							}
							else
								{
									noMasterBLEAPCount = 0;
									byte step = data_1[8];
									byte num = data_1[9];

									switch (step) {
										case 1:
											break;
										case 3:
											switch (num) {
												case 3:

													// Bytes 10 and 11 both 1 mean the hotspot is up, so
													// polling stops and the phone joins it. Otherwise
													// the open-AP command 0x04 is resent, and polling
													// gives up after more than 6 tries.
													if (data_1[10] == 1 && data_1[11] == 1)
													{
														BLEHelper.getInstance().stopbleGetAPStateSend();
														BLEHelper.getInstance().stopbleGetUIDSend();
														connectHotDot(selectedDevice);

													}else if(data_1[10] == 0 && data_1[11] == 1)
													{
														byte[] payloadBytes = new byte[1];
														payloadBytes[0] = 0x01;
														BLEHelper.getInstance().bleCmdSend((byte) 0x04, payloadBytes);
														openBLEAPCount++;
														if (openBLEAPCount > 6)
														{
															openBLEAPCount = 0;
															DialogUtil.getInstance().dismissDialog();
															if (mLoadingDialog != null) {
																mLoadingDialog.dismiss();
															}
															mHandler.removeMessages(0xFF13);
														}
													}
													else if(data_1[10] == 0 && data_1[11] == 0)
													{
														byte[] payloadBytes = new byte[1];
														payloadBytes[0] = 0x01;
														BLEHelper.getInstance().bleCmdSend((byte) 0x04, payloadBytes);
														openBLEAPCount++;
														if (openBLEAPCount > 6)
														{
															openBLEAPCount = 0;
															BLEHelper.getInstance().stopbleGetAPStateSend();
															if (mLoadingDialog != null) {
																mLoadingDialog.dismiss();
															}
															mHandler.removeMessages(0xFF13);
														}
													}
											}
											break;
										case 4:
											break;
										case -38:

											break;
									}
									Log.e("BLE", "get_rawBufferSize data success, current data:" + HexUtil.formatHexString(data_1, true) + " UID ");
								}

							}

					}
				else if( data_1 != null && data_1.length > 8 && data_1[3] == 0x2f &&
							BluetoothBuffer.getBleCheck(data_1) )
					{
							// For 0x2f frames, byte 1 must be 0x10. A byte 11 of 0x01 shows a
							// low-battery warning on the UI thread, because this callback may run
							// off it.
							byte step = data_1[3];
							byte num = data_1[1];
							if(step == 0x2f && num == 0x10)
							{
								if(data_1[11]==0x01)
								{
									getActivity().runOnUiThread(new Runnable() {
										@Override
										public void run() {
											DialogUtil.getInstance().showDelDialog(getActivity(), getString(R.string.MyCameraStringMix_WenXinTiShi),
													getString(R.string.MyCameraStringMix_MenLingSheBeiDiDianXH)+"，"+getString(R.string.MyCameraStringMix_DianLiangDiQingWeiJinKSBCDHGHDC), new DialogUtil.Dialogcallback() {
														@Override
														public void commit() {
															BLEHelper.getInstance().stopbleGetAPStateSend();
															BLEHelper.getInstance().stopbleGetUIDSend();
														}

														@Override
														public void dissmiss() {
															BLEHelper.getInstance().stopbleGetAPStateSend();
															BLEHelper.getInstance().stopbleGetUIDSend();
														}

														@Override
														public void cancel() {


														}
													});
										}
									});
								}
							}
							Log.e("BLE", "get_rawBufferSize data success, current data:" + HexUtil.formatHexString(data_1, true) + " UID ");
					}
			}
		}
	};

	BluetoothBuffer btBuffer = new BluetoothBuffer();

	public MainCameraFragment() {
	}
}
