package com.sylato.fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.clj.blesample.BluetoothBuffer;
import com.clj.fastble.callback.BleNotifyCallback;
import com.cs2.p2p.Base.BaseTester;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SteOrderStatus;
import com.mobeta.android.dslv.SteRefreshLayout;
import com.tj24.easywifi.wifi.WifiConnector;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.LanSearchResult;
import com.tutk.IOTC.Monitor;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.baoyz.PullRefreshLayout;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.Fixation;
import com.sylato.db.DataBaseHelper;
import com.sylato.http.HttpClient;
import com.sylato.manager.SDCardInfoCallBck_Manager;
import com.sylato.manager.callbackif.PushCallback_Manager;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.MyHttpThread;
import com.sylato.util.WeatherHelper;
import com.sylato.widget.EditTextDrawable;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.MyProgressBar;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.cehua.SwipeRecyclerView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;
import com.clj.blesample.BLEHelper;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Packet;
import com.sylato.MyActivityMix_DeviceSettingActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.db.DatabaseManager;
import com.sylato.manager.NotificationTagManager;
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
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_LiveViewCseeCamPlusActivity;
import com.velbevo.MyActivityMix_LiveViewDeDianIPCActivity;
import com.velbevo.MyActivityMix_LiveViewHuntIPCActivity;
import com.velbevo.MyActivityMix_LiveViewStuCamIPCActivity;
import com.velbevo.MyActivityMix_LiveViewYLianIPCActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.clj.fastble.data.BleDevice;
import com.cs2.p2p.Model.DIDModel;
import com.libs.play.Class_0604_PlayNode;
import com.tutk.IOTC.Camera;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.Build;
import android.view.ViewStub;
import com.telravio.api.ParseMsg;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.util.DateUtils;
import com.calmedor.MessageDealReceiver;
import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import androidx.core.content.ContextCompat;
import com.Player.web.websocket.ClientCore;
import com.baidu.push.PushWifiStateCallback_Manager;
import com.baidu.push.PushWifiStatebackInterface;
import com.baidu.push.GetProtectStateCallback_Manager;
import com.baidu.push.ProtectStatebackInterface;
import com.tutk.IOTC.StartPPPPThreadOne;
import com.sylato.MyActivityMix_AddDeivceBLESearchActivity;
import com.sylato.MyActivityMix_DeviceIpcSettingActivity;
import com.sylato.util.dpUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.yanzhenjie.recyclerview.widget.MyLinearLayoutManager;
import com.velbevo.MyActivityMix_VelbeVoAddDeviceActivity;
import com.zbar.lib.CaptureActivity;
import android.text.Editable;
import android.view.animation.AnimationUtils;
import java.util.GregorianCalendar;
import android.net.Uri;
import com.sylato.widget.AutoChangeThemeImageView;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Gravity;
import com.sylato.manager.LoginDevicePushNameCallback;
import com.sylato.manager.callbackif.LoginDevicePushNameInterface;
import com.sylato.util.MobileInfoUtils;
import android.graphics.Color;
import com.baidu.push.UserInfoCallbackManager;
import com.baidu.push.UserInfoInterface;
import com.tutk.IOTC.ErrorCodeRegisterControl;
import com.sylato.bean.NvrUser;
import com.sylato.bean.SmartHomeUserInfo;
import com.sylato.bean.tempUser;
import com.sylato.manager.NvrUser_Manager;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.Push_ErrorMessageCallback_Manager;
import com.sylato.manager.Push_UserInfoInterface;
import com.sylato.manager.Session_Manager;
import com.sylato.manager.callbackif.NvrManagerInterface;
import com.sylato.manager.callbackif.NvrUserManagerInterface;
import com.sylato.manager.callbackif.Push_ErrorMessageInterface;
import com.sylato.manager.callbackif.SessionManagerInterface;
import com.sylato.util.APHelper;
import object.p2pipcam.system.SystemValue;
import android.app.Dialog;
import com.libs.base.mvp.Class_0604_IModel;
import com.libs.module.Class_0604_AccountModule;
import com.libs.utils.Class_0604_CommonData;
import com.libs.utils.Class_0604_StreamData;
import com.rensatra.app.ui.Activity_0604_MainHomeActivity;
import com.sylato.MyActivityMix_UserManagementActivity;
import com.brasalix.BrasaLixAddDeviceStepSelect1Activity;
import com.sylato.MyActivityMix_AddDeivceMatchActivity;
import com.sylato.MyActivityMix_AddIPCDeivceLanSearchActivity;
import com.sylato.MyActivityMix_AddIPCDeviceChooseActivity;
import com.sylato.MyActivityMix_DeDianEventLogsActivity;
import com.sylato.MyActivityMix_NvrSettingActivity;
import com.sylato.MyActivityMix_ReplaceIPCActivity;
import com.sylato.keeperap.MyActivityMix_KeerperApResetActivity;
import com.sylato.keeperap.MyActivityMix_KeerperVoiceWaveActivity;
import com.sylato.yilianap.MyActivityMix_kannskyTVAddDeviceWayActivity;
import com.velbevo.MyActivityMix_AddNvrOrIPCActivity;
import com.velbevo.MyActivityMix_IneyeGuideActitity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import com.sylato.MyActivityMix_AddDeivceIpcLanSearchActivity;
import com.sylato.MyActivityMix_AddDeivceLanSearchActivity;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.ContextMenu;
import com.sylato.manager.callbackif.SDCardInfoInterface;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import androidx.fragment.app.Fragment;
import com.sylato.MyActivityMix_FastConfigureCameraActivity;
import com.sylato.util.FileUtils;
import com.velbevo.MyActivityMix_LiveViewYLianNvrActivity;
import com.velbevo.MyActivityMix_LiveViewYLianNvrMultiChannelPlayActivity;
import com.rensatra.app.ui.play.Activity_0604_PlayActivity;
import com.tj24.easywifi.wifi.WifiUtil;
import com.sylato.MyActivityMix_UIDDeivceLanSearchActivity;
import com.sylato.util.NetworkUtil;
import com.sylato.util.WiFiConnectionUtil;
import com.velbevo.MyActivityMix_DoorBellLiveActivity;
import com.velbevo.MyActivityMix_VelbevoDoorBellActivity;
import java.util.Iterator;
import android.bluetooth.BluetoothAdapter;
import com.clj.fastble.callback.BleScanBack;
import com.tutk.IOTC.StartPPPPThreadOneSleep;
import com.sylato.util.PermissionUtils;
import com.sylato.yilianap.MyActivityMix_VelbeVoApConnectActivity;
import com.velbevo.view.AgreementDialog;
import android.os.AsyncTask;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import com.Player.web.response.DevState;
import com.Player.web.response.ResponseDevState;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.ShareDevice;
import com.sylato.bean.UpdateType;
import com.sylato.widget.ShadowLayout;
import com.sylato.widget.SteViewPage;
import java.io.FileOutputStream;
import java.io.IOException;
import android.content.res.Resources;
import android.widget.BaseAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.sylato.MyActivityMix_TELRAVIOLogManagementInIpcActivity;
import com.sylato.util.BitmapUtil;
import com.yanzhenjie.recyclerview.cehua.MySwipeBaseAdapter;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.bumptech.glide.signature.ObjectKey;
import com.obvivia.CloudSaveVideoListActivity;
import com.sylato.MyActivityMix_KeeperplusMsgHistoryActivity;
import com.velbevo.MyActivityMix_BlueToothMusicActivity;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.RadioButton;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AbsListView;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sylato.widget.AlwaysMarqueeTextView;
import java.util.LinkedList;
import android.view.Window;
import com.sylato.MyActivityMix_EditDeviceActivity;
import com.sylato.MyActivityMix_HomeActivity;

/**
 * 摄像头列表
 */
public class MainCameraFragment extends BaseContentFragment implements
		IRegisterIOTCListener, IRegisterUBIAListener, BridgeService.IpcamClientInterface,
		View.OnClickListener, BridgeService.PlayInterface, BridgeService.CallBack_GSetSystemParmCallbackResult,
				PullToRefreshBase.OnRefreshListener<ListView>,	AdapterView.OnItemLongClickListener,
				RetrofitRxjavaDeviceIneterface,RetrofitRxjavaWechatPushInterface,
				RetrofitRxjavaLogsInterface,WiFiConnectionInterface {

	/**
	 * Static handle to a fragment instance; volatile so a write from one thread is seen by readers
	 * on other threads without extra locking.
	 */
	public static volatile MainCameraFragment mainCameraFragment;
	/**
	 * Second static handle, also volatile; it is independent of mainCameraFragment, so code must
	 * not assume the two point to the same instance.
	 */
	public static volatile MainCameraFragment pubCameraFragment;
	/**
	 * Equals the Android API level named in the constant; used for version checks instead of
	 * referring to Build.VERSION_CODES directly.
	 */
	private static final int Build_VERSION_CODES_ICE_CREAM_SANDWICH = 14;
	private Drawable changePWDshowpsdOff;
	private Drawable changePWDshowpsdOn;


	/**
	 * Message codes share one value space with the other small hex constants; two codes handled by
	 * the same Handler must stay distinct.
	 */
	private static final int SEARCHLAN_SUCCESS = 0x11;
	/**
	 * Public so other classes can post or match this alarm code.
	 */
	public static final int EMERAGENCY_SOS_ALARM = 0x12;
	private static final int NORMAL_SENSOR_ALARM = 0x01;
	/**
	 * Request and result codes for adding devices come in pairs; keep each pair's values distinct
	 * from the other request codes passed to the same activity-result handler.
	 */
	public static final int ADD_IPC_REQUEST_CODE = 0x457;
	public static final int ADD_IPC_RESULT_CODE = 0x458;
	public static final int ADD_NVR_REQUEST_CODE = 0x459;
	public static final int ADD_NVR_RESULT_CODE = 0x45a;
	private static final String STR_MSG_PARAM = "msgparam";
	private static final String STR_DID = "did";
	/**
	 * Result code reported back when a live view is replaced; public so the sending screen and
	 * this fragment agree on the value.
	 */
	public static final int LIVE_REPLACE_RESULT_CODE = 0x8235;
    public static final int DEVICE_UPDATE_REBOOT = 123;

	/**
	 * Upper bound on cameras, public so other screens read the same limit.
	 */
	public static final int CAMERA_MAX_LIMITS = 4;
	private TextView title;
	private ImageView back;
	private SwipeRecyclerView smart_lock_listview;

	private TextView all_device_tv;
	private PullRefreshLayout mRecyclerViewPullRefreshLayout;
	private DragSortListView mIpcSortPullToRefreshListView;
	
	private LinearLayout add_and_help_tips, ll_add_using_ipc, ll_add_new_ipc,
			ll_add_brasalix_camera, ll_add_brasalix_record, ll_add_using_camera,
			ll_no_connect_tips, llAddUsingIpc, llAddNewIpc,
			ll_add_new_camera;
	private TextView ll_add_using_ipc_p_tv,
			ll_add_new_camera_tv;
	LoadingDialog mLoadingDialog;
	private PopupWindow mSystemPromptDialog;
	private String serach_uid;// 搜索到的UID
	/**
	 * Static, so the formatting flag is shared by all instances and survives recreation of this
	 * fragment.
	 */
	public static boolean FormattingSD = false;
	private int lan;
	private String tag;
	private boolean noPrivateDialog;
	private boolean isGotoDoolbell;
	private int screenHeight;
	private int screenWidth;
	private View mPopViewAdd;
	private PopupWindow mPopupWindowAdd;
	private DeviceInfo addDev,goPlayDev;
	private ImageView refIcon;
	private View addDeviceView;
	
	private String did;
	private String newPassWord;

	private EditText camera_connect_pwd_et, camera_new_pwd_et;
	private boolean isCorrect;

	private boolean requestPermission;
	private Animation mTranslateAnimation, mTranslateDelayAnimation;
    public BaseTester mTester;
	
	public interface DialogCallBack
	{
		public void goToEvent(String from);
	}
	
	
	private ImageView air_quality_img;
	private float density;
	private TextView temprature_tv;
	private TextView tempmin_tv;
	private TextView tempmax_tv;
	private TextView weather_tv;
	private TextView city_tv;
	private TextView time_tv;
	private TextView time_tv2;
    private LinearLayout mainpage_ll;
    private ImageView mainpage_back_img;
    private FrameLayout mainpage_back_fl;
    private LinearLayout devicelist_ll;
    private ImageView devicelist_back_img;
    private FrameLayout devicelist_back_fl;
    private FrameLayout eyedot_add_fl;
    private ImageView eyedot_add_img;
    private ImageView eyedot_setting_img;
    private LinearLayout my_device;
    private View mIPCPopWindownAddView;
	private TextView devices_count_tv;
	private TextView my_demonstration_point_tv, my_album_tv;
	private LinearLayout my_demonstration_point, my_album;
	private WeatherHelper mWeatherHelper;
	private ImageView welcome_app_img;
	private TextView unhandle_event_tv;

	private Handler m0604_GetDevListhandler;

	
    private PopupWindow mIPCPopWindownAdd;

	private ImageView g_imgbt;
	private ImageView main_bledev_iv, main_dev_iv;
	
	private ImageView demo_tab_iv;
	private TextView demo_tab_tv,head_devmode;
	private LinearLayout scenario_ll, voice_config_ll,online_device, my_haichlogo_point, help_ll,all_device_ll;
	private TextView online_device_tv,alldevice_tv, bledevice_tv;
	private boolean isBattryDialog;

    private DragSortController mController;

	private LinearLayout camera_num_notify;
	private TextView newCameraNum;
    private RelativeLayout title_father, rl_list, re_root, devices_rel, event_rel;

    private SteRefreshLayout mOrdersView;
    private TextView cancel_search;


	private boolean isjumpPowerDialog, isjumpStartDialog;


	private boolean isShowBattryAsk;
	private boolean isShowPrivateAsk;

	boolean isNetConnect;
	private IntentFilter filter;
	private ImageView tipImgView;

	
	private boolean isPullRefresh;
	ShowDeviceFragment mShowDeviceFragment;
	TelravioLogDeviceFragment mTelravioLogDeviceFragment;
	private boolean isHasInstall;
	private EditText opendelaytime_et;
	private TextWatcher myTextWatcher;
	private IconContextMenu iconContextMenu;
	private String mAccount;
	private String mPassword;
	MediaPlayer alarmAudio;
	DeviceInfo selectedDevice;
	private GridView device_gridView;
    AppStoreFragment appStoreFragment;
	private int listViewHeight;
	private int listViewRgHeight;
	private int clickCount;
	private long itemclicklasttime;
	private int deCodeSuccessCount, deCodeErrorCount;
	protected int tryMediaCodecCount;
	private boolean bInitH264;
	boolean StartisIFrame;

	private Bitmap bitmap;
	boolean isNeedDecoder;
	protected boolean tryMediaCodec;
	boolean isGoLive;
	Monitor mGeneralMonitor;
    AVFrame avFrame;

    private boolean isHasNewNvr,isGoSetting;
    public boolean bfcg_istrue, bfcg_isclick;
	private boolean isGlobalRef;
	private static final int REQUEST_CODE_CAMERA_ADD = 0x00;
	private static final int REQUEST_CODE_CAMERA_VIEW = 0x01;
	private static final int REQUEST_CODE_CAMERA_EDIT = 0x02;
	private static final int REQUEST_CODE_CAMERA_HISTORY = 0x03;
	boolean connectingHotSpot;

	/**
	 * Reconnect attempt limits; the Wi-Fi and no-Wi-Fi counts are equal now but kept separate so
	 * either can change alone.
	 */
	public static final int MAX_RECONNECT_COUNT = 2;
    private static final int CAMERA_RECONNECT_COUNT_NO_WIFI = 3;
    private static final int CAMERA_RECONNECT_COUNT_WIFI = 3;
    // 加载完成状态标识
	public static boolean mCameraLoaded = false;
    public static boolean isAttentionedWechat;

	// 右键上下文菜单项
	private static final  int CTX_MENU_ITEM_RECONNECT = 0x01;
	private static final int CTX_MENU_ITEM_EDIT_CAM = 0x02;
	private static final int CTX_MENU_ITEM_VIEW_EVENT = 0x03;
	private static final int CTX_MENU_ITEM_VIEW_snapshot = 0x04;
	private static final int CTX_MENU_ITEM_REMOVE_CAM = 0x05;

	/**
	 * Menu.FIRST is 1, so this shares its value with OPT_MENU_ITEM_ADD_CAM and
	 * CTX_MENU_ITEM_RECONNECT; only compare it against ids from the same menu.
	 */
	private static final int MENU_ADD = Menu.FIRST ; 

	private static final int CLICK_DELAY_TIME = 123;
	/**
	 * Options menu ids run 1 to 4 and overlap the context menu ids, which is safe only because the
	 * two menus are dispatched separately.
	 */
	private static final int OPT_MENU_ITEM_ADD_CAM = 1;
	private static final int OPT_MENU_ITEM_TWO_SEARCH = 2;
	private static final int OPT_MENU_ITEM_FIRST_SEARCH = 3;
	private static final int OPT_MENU_ITEM_FAST_SEARCH = 4;
	public static String addUID;
	/**
	 * Static, so the last request code is shared across instances.
	 */
	private static int requestCode;
	/**
	 * Wrapped with Collections.synchronizedList so single calls are atomic across threads;
	 * iterating still needs a synchronized block on the list itself, or a concurrent add or remove
	 * can throw ConcurrentModificationException.
	 */
	private static List<DeviceInfo> mCameraList = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Static and shared by every instance of this class; same synchronizedList rule applies, so
	 * hold the list's lock while looping over it.
	 */
	public static List<DeviceInfo> DeviceList = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Filled separately from mNoLowPowerDeviceList; nothing in this type keeps the two disjoint,
	 * so callers that split devices between them must do so themselves.
	 */
	public static List<DeviceInfo> mLowPowerDeviceList = Collections.synchronizedList(new ArrayList<>());
	public static List<DeviceInfo> mNoLowPowerDeviceList = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Static and synchronized like the other device lists; contents outlive any single fragment
	 * instance.
	 */
	public static List<DeviceInfo> DeviceList_SearchHistory = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Static counter shared by every instance; it is never reset when a fragment is recreated.
	 */
	public static int nShowMessageCount = 0;
	/**
	 * Static and starts null; check for null before use.
	 */
	public static String token = null;
	public static int g_isby = 0;
	private TextView air_status_tv;
	private DialogCallBack callBack;
	ConnectivityManager connectivityManager;
	WifiConnector connector;
	private boolean hasGetAllDevices;
	private boolean hasGetAllUnReadLogs;
	private PopupWindow ipcPopWindow;
	private HttpClient mHttpClient;
	private MainAdapter mMainAdapter;
	private ViewGroup mRootView;
	private PopupWindow mSystemPrivateDialog;
	private MyProgressBar mloadCameraProgressBar;
	private MyHttpThread myHttpThread;
	private String needConnectUID;
	private PhotoManageFragment newContent;
	private PopupWindow noDevicePopWindow;
	private PopupWindow popNvrChildWindow;
	private PopupWindow popWindowNVR;
	private PopupWindow popWindowNVRDefend;
	private ImageView rightIco;
	private DeviceInfo select_ipc_to_nvr;
	private DeviceInfo select_nvr_device;
	private TextView welcome_to_app_name;
	NetworkInfo wifiNetworkInfo;
	/**
	 * Created eagerly at construction, so it is non-null from the start, unlike most fields here.
	 */
	private Fixation mFixation = new Fixation();
	/**
	 * Not wrapped for thread safety, unlike the static device lists; touch it from one thread
	 * only.
	 */
	private List<LanSearchResult> LanSearchResultList = new ArrayList<>();
	/**
	 * Plain ArrayList like LanSearchResultList, with the same single-thread rule.
	 */
	private List<LanSearchResult> newDeviceList = new ArrayList<>();
	private boolean isShoeOnlineDevice;
	private boolean isCheckCmaera;
	private boolean isPressOnCamera;
	private boolean isPlaySuccess;
	private boolean isRunning;
	private boolean isOpenAudio;
	public boolean v;
	private long lasttime;
	private long ReconAlllasttime;
	private boolean inSorting;
	private Context mContext;
	private long disconAlllasttime;
	int j;
	private boolean isHaveIframe;
	boolean connecting;
	public boolean connectingStop;
	private int connectCount;
	int noMasterBLEAPCount;
	int openBLEAPCount;
	private SDCardInfoCallBck_Manager mSDCardInfoCallBck_Manager = SDCardInfoCallBck_Manager.getInstance();
	PushCallback_Manager mPushCallback_Manager = PushCallback_Manager.getInstance();
	private boolean isFirstEnter=true;

	private final int RENAME_FAIL = 3333;

	CPPPPChannelManagement channelManagement=CPPPPChannelManagement.getInstance();
	CPPPPIPCChannelManagement channelIpcManagement=CPPPPIPCChannelManagement.getInstance();
	private final int GET_WEATHER = 333,GET_WEATHER_FAIL=334,GET_WEATHER_RANGE=335,GET_WEATHER_AIR_STATU=336;
	private int tempmax = -999 ,tempmin = -999;

	private List<DeviceInfo> mHttpDeviceInfoList = new ArrayList<>();
	
	String strFiter = "";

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
	public boolean message_check=true;
	protected boolean IsSound =true;
	public boolean isIpcDevice = true;
	public boolean isBLEDevice = true;
	private boolean isListViewMode = true;
	private final int GET_NVR_CHILD_DEV_IMG_INTERVAL  = 5000;
	private boolean isFristOnLineNvr = true;
	public List<DeviceInfo> mAllIPCList = Collections.synchronizedList(new ArrayList());
	public List<DeviceInfo> mAllNVRList = Collections.synchronizedList(new ArrayList());
	private boolean showFirstNoDevice = true;
	private final int CONTEXT_MENU_ID = 1;
	private NVRListAdapter mNVRListAdapter = new NVRListAdapter(getActivity());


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

	protected DataBaseHelper helper = DataBaseHelper.getInstance(MyActivityMix_UbiaApplication.getInstance().getApplicationContext());
	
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

	private long nowtime = 100000;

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
	Bitmap arrayOfBitmap[]=new Bitmap[2];
	int width[]=new int[1];
	int height[]=new int[1];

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
	private int MAX_CONNECT_COUNT = 21;
	private int CONNECT_TIME_LONG = 5000;
	private Object mObj = new Object();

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
						dev11.connectionStatus = msgparam;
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
									&& !getRunningActivityName(MyActivityMix_LiveViewCseeCamPlusActivity.class.getName())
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
										&& !getRunningActivityName(MyActivityMix_LiveViewCseeCamPlusActivity.class.getName())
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
									&& !getRunningActivityName(MyActivityMix_LiveViewCseeCamPlusActivity.class.getName())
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
	
	
	
	public  static void setDeviceInfomation(DeviceInfo deviceInfo,boolean isNvrHost){
		// The advance data is stored per device under the UID followed by "DEVICE_ADVANCE_DATA".
		// An empty string means nothing has been saved, and parsing is skipped.
		String advanceData = PreferenceUtil.getInstance().getString(deviceInfo.UID + "DEVICE_ADVANCE_DATA");
		if(!advanceData.equals("")){
			byte[] bt = StringUtils.StringToBytes(advanceData);
			if (!isNvrHost && deviceInfo != null) {
				deviceInfo.SetCapability106(bt[106]);
				deviceInfo.SetCapability107(bt[107]);
				deviceInfo.SetCapability75(bt[75]);
				// Multi-byte fields are read as little-endian ints at fixed offsets: 172 for
				// capability2, 100 for the main capability and 40 for the SD size. Single-byte
				// capability flags come from 75, 105, 106 and 107.
				deviceInfo.SetCapability2(Packet.byteArrayToInt_Little(bt, 172));
				int Capability = Packet.byteArrayToInt_Little(bt, 100);
				deviceInfo.SetCapability(Capability, bt[105]);
				deviceInfo.sdSize = Packet.byteArrayToInt_Little(bt, 40);
				byte[] P2pProtocolVersion = new byte[1];
				System.arraycopy(bt, 79, P2pProtocolVersion, 0, 1);
				if (deviceInfo != null) {
					byte[] cameraName = new byte[32];
					System.arraycopy(bt, 108, cameraName, 0, 32);
					byte[] ssid = new byte[32];
					System.arraycopy(bt, 140, ssid, 0, 32);
					System.arraycopy(bt, 79, P2pProtocolVersion, 0, 1);
					byte[] BSupport264 = new byte[1];
					System.arraycopy(bt, 78, BSupport264, 0, 1);
					byte[] BSoundQuality = new byte[1];
									System.arraycopy(bt, 106, BSoundQuality, 0, 1);
					Packet.byteArrayToInt_Little(BSoundQuality);

					String softwareVersion ="";
					String softwareVersionTxt = "";
					String softwareVersionTxt_Linux = "";
					String softwareVersionTxt_Misc = "";
					String softwareVersionTxt_WIFI = "";
					// The five version words are read only when the stored record is longer than
					// 240 bytes. Each one is a little-endian int at 240, 244, 248, 252 and 256.
					// Shorter records leave the version strings empty and skip setSettingParam
					// entirely.
					if(bt.length>240){//当长度小于240时候就会出现异常
						softwareVersion = StringUtils.getVersion(Packet.byteArrayToInt_Little(bt, 240));
						softwareVersionTxt = StringUtils.getVersion(Packet.byteArrayToInt_Little(bt, 244));
						softwareVersionTxt_Linux = StringUtils.getVersion(Packet.byteArrayToInt_Little(bt, 248));
						softwareVersionTxt_Misc = StringUtils.getVersion(Packet.byteArrayToInt_Little(bt, 252));
						softwareVersionTxt_WIFI = StringUtils.getVersion(Packet.byteArrayToInt_Little(bt, 256));

						deviceInfo.setSettingParam(StringUtils.getStringFromByte(cameraName),
								StringUtils.getStringFromByte(ssid), Packet.byteArrayToInt_Little(bt, 32),
								Packet.byteArrayToInt_Little(bt, 40), Packet.byteArrayToInt_Little(bt, 44),
								bt[48], (bt[49]) & 0xff, (bt[50]) & 0xff, (bt[51]) & 0xff, (bt[52]) & 0xff,
								(bt[53]) & 0xff, (bt[54]) & 0xff, (bt[55]) & 0xff, (bt[56]) & 0xff, (bt[57]) & 0xff,
								(bt[58]) & 0xff, (bt[59]) & 0xff, 0, 0, 0, 0, 0, (bt[72]) & 0xff,
								(bt[70]) & 0xff, (bt[71]) & 0xff, (bt[74]) & 0xff,Capability, bt,softwareVersion,softwareVersionTxt,softwareVersionTxt_Linux,
								softwareVersionTxt_Misc,softwareVersionTxt_WIFI,(bt[105]>>7) & 0x01,(bt[75]>>>1) & 0x01);

					}
				}
			}
			LogHelper.d(" 高级信息： advanString result:" + advanceData);
		}
	}

	// 初始化设备数据
	private void initDeviceData(DeviceInfo deviceInfo) {
		String advanceData = PreferenceUtil.getInstance().getString(deviceInfo.UID + "DEVICE_ADVANCE_DATA");
		if (!advanceData.equals("")) {
			byte[] bt = StringUtils.StringToBytes(advanceData);
			if (!deviceInfo.isNvrHost && deviceInfo != null) {
				deviceInfo.SetCapability106(bt[106]);
				deviceInfo.SetCapability107(bt[107]);
				deviceInfo.SetCapability75(bt[75]);
				deviceInfo.SetCapability2(Packet.byteArrayToInt_Little(bt, 172));
				int capability0 = Packet.byteArrayToInt_Little(bt, 100);
				deviceInfo.SetCapability(capability0, bt[105]);
				deviceInfo.sdSize = Packet.byteArrayToInt_Little(bt, 40);
				byte[] P2pProtocolVersion = new byte[1];
				System.arraycopy(bt, 79, P2pProtocolVersion, 0, 1);
				deviceInfo.setbP2pVersion((byte) Packet.byteArrayToInt_Little(P2pProtocolVersion));
			}
		}

		String SupportType = PreferenceUtil.getInstance().getString(deviceInfo.UID + "DevSupportType");
		if (!SupportType.equals("")) {
			// The DevSupportType record uses the same layout as the advance data, shifted back by
			// 100 bytes: bt[6]/bt[7] here match bt[106]/bt[107] there, offset 72 matches 172, 0
			// matches 100 and bt[5] matches bt[105]. It runs after the advance data, so its values
			// win when both are stored.
			byte[] bt = StringUtils.StringToBytes(SupportType);
			if (!deviceInfo.isNvrHost && deviceInfo != null) {
				deviceInfo.SetCapability106(bt[6]);
				deviceInfo.SetCapability107(bt[7]);
				deviceInfo.SetCapability2(Packet.byteArrayToInt_Little(bt, 72));
				int capability0 = Packet.byteArrayToInt_Little(bt, 0);
				deviceInfo.SetCapability(capability0, bt[5]);
			}
		}
	}

	// 初始化本地设备数据
	public void initLocalCameraList() {
		if (MainCameraFragment.loginUserUI()) { return; }

		SQLiteDatabase db = DatabaseManager.getInstance().getReadableDatabase();

		MainCameraFragment.DeviceList_SearchHistory.clear();
		List<DeviceInfo> deviceList = new ArrayList<>();
		// Passing "_id LIMIT 500" as the orderBy argument sorts by id ascending and caps the
		// result at 500 rows.
		Cursor search_history_cursor = db.query("search_history", new String[] { "_id", "dev_uid", "search_event_type", "search_start_time", "search_stop_time"}, null, null, null, null,
				"_id LIMIT 500");// 按照ID升序
		while (search_history_cursor.moveToNext()) {
			String dev_uid = search_history_cursor.getString(1);
			DeviceInfo deviceInfo = new DeviceInfo();
			deviceInfo.UID = dev_uid;
			MainCameraFragment.DeviceList_SearchHistory.add(deviceInfo);
		}
		Cursor mCur = db.query("device",new String[] { "_id", "dev_nickName", "dev_uid", "dev_name", "dev_pwd",
				"view_acc", "view_pwd", "event_notification", "camera_channel", "snapshot","ask_format_sdcard","camera_public",
		"is_harassment","maxChannel","fgSupportApMode","onePageShowNvrSum","is_nvrhost","putmode","vrmode","capability100","capability106"
		,"manager","hotDotName","hotDotPassWord","addDeviceWay" }, null, null, null, null,
		"_id LIMIT 500");// 按照ID升序
		
		while (mCur.moveToNext()) {
			long _id = mCur.getLong(0);
			String dev_nickname = mCur.getString(1);
			String dev_uid = mCur.getString(2);
			String view_acc = mCur.getString(5);
			String view_pwd = mCur.getString(6);
			int event_notification = mCur.getInt(7);
			int camera_channel = mCur.getInt(8);
			byte[] blob = mCur.getBlob(9);
			int ask_format_sdcard = mCur.getInt(10);
			int cameraPublic = mCur.getInt(11);
			int is_harassment = mCur.getInt(12);
			//增加nvr出来数据的方式
			int maxChannel = mCur.getInt(13);
			int fgSupportApMode = mCur.getInt(14);
			int onePageShowNvrSum = mCur.getInt(15);
			// A stored value of 0 in is_nvrhost means the device is an NVR host; any other value
			// means it is not.
			boolean isNvrHost = mCur.getInt(16)==0;
			int putMode = mCur.getInt(17);
			int vrMode = mCur.getInt(18);
			int capability0 = mCur.getInt(19);
			int capability106 = mCur.getInt(20);
			int manager = mCur.getInt(21);
			DeviceInfo info = new DeviceInfo(_id, dev_uid, dev_nickname, dev_uid, view_acc, view_pwd, "", event_notification, camera_channel, null);
			
			LogHelper.d(dev_uid +"  len:"+dev_uid.length()+"   deviceInfo.isNvrHost =  "+isNvrHost +"  var8:"+view_acc+"   deviceInfo.isAdmin:"+ info.isAdmin +"  manager:"+manager);
			if(UIFuntionUtil.isOnlyHunting() ){//仅支持打猎项目 本地添加是存储热点设备名称和密码
				String hotdotName = mCur.getString(22);
				String hotdotPwd = mCur.getString(23);
				String AddDevWay = mCur.getString(24);
				if (!StringUtils.isEmpty(AddDevWay)) {
					info.addWay = Integer.parseInt(AddDevWay);
					// Only devices with add method 246 keep a hotspot name and password, and only
					// in this local record.
					if (info.addWay == 246) {
						// 本地热点设备仅保存在本地
						if(hotdotName.isEmpty())
						hotdotName = "IPC_"+StringUtils.substring(info.UID, 0, 3); //默认
						info.hotdotName = hotdotName;
						info.hotdotPwd = hotdotPwd;
					}
				}
			}
			
			// The capability comes from the database column. The -1 is passed in place of the
			// extra byte that the stored advance data would supply. initDeviceData below may
			// overwrite both values from preferences.
			info.SetCapability(capability0,-1);
			info.SetCapability106((byte) capability106);
			info.setVrmode(vrMode);
			info.setInstallmode(putMode);
			info.setNvrMaxChannelNs(maxChannel);
			info.setNvrApMode(fgSupportApMode);
			info.isNvrHost = isNvrHost;
			info.onePageShowNvrSum = onePageShowNvrSum;
			info.isDwSupportMaxChannelNs = maxChannel != 0 ;
			info.isFgSupportApMode =fgSupportApMode != 0;
			info.isAlarm = is_harassment != 0 ;
			if(!info.isLowPowerDevice)
			info.isLowPowerDevice = PreferenceUtil.getInstance().getBoolean(info.UID + "isLowPowerDevice", false);
			initDeviceData(info);

			if (UIFuntionUtil.isHUASHIUID(info.UID)) {
				initHSdevice(info);
			}
			if (UIFuntionUtil.isShangYunDID(info.UID)) {
			initSYdevice(info);
	    	}
			LogHelper.d(info.UID +"  len:"+info.UID.length()+"   deviceInfo.isNvrHost =  "+isNvrHost +"  var8:"+view_acc+"   deviceInfo.isAdmin:"+ info.isAdmin +"  manager:"+manager);
			
			// A UID already in DeviceList, compared without case, is skipped. The first row read
			// for a UID wins.
			if(!hasexistDevice(info)){//过滤本地掉重复设备
				if (cameraPublic == 1) {
					info.isPublic = true;
				} else {
					info.isPublic = false;
				}
				boolean showSDFormatTips =false;
				if(ask_format_sdcard ==1){
					showSDFormatTips =true;
				}
				info.LastAudioMode = 1;
				info.ShowTipsForFormatSDCard = showSDFormatTips;
				setNvrList( info);
				MainCameraFragment.addDeviceListCamera(info);

				if (UIFuntionUtil.showNVRUI()) {
					if (info.isNvrHost) {
						channelManagement.AddCameraItem(dev_nickname, dev_uid, view_acc, view_pwd);
					} else {
						channelIpcManagement.AddCameraItem(dev_nickname, dev_uid, view_acc, view_pwd);
					}
				} else {
					// When the NVR UI is hidden, every device is forced to be an IPC and
					// registered with the IPC channel manager.
					info.isNvrHost = false;
					channelIpcManagement.AddCameraItem(dev_nickname, dev_uid, view_acc, view_pwd);
				}
				
				// The original is_nvrhost value from the database row is passed here, not
				// info.isNvrHost, which may have been forced to false above.
				setDeviceInfomation(info,isNvrHost);
			}
		}
		mCur.close();
		db.close();
		
	}

	// 初始化 用户下设备信息
	 synchronized public void initCameraList() {
		 try {

			LogHelper.d("   deviceInfo. initCameraList =>>>>>>>>>>  " + getLogInfo("initCameraList =>"));
			if (mNVRListAdapter == null) {
				mNVRListAdapter = new NVRListAdapter(getActivity());
			}
			if (!MainCameraFragment.loginUserUI()) {
				initLocalCameraList();

				//获取IPC设备列表
				CPPPPIPCChannelManagement.getInstance().Init();
				CameraDataUtil.sortCamera();//排序设备
				initLoginUserCameraList();

			} else {
				// For a logged-in user, the local list is loaded only when DeviceList is empty;
				// the server device list is then requested.
				if (DeviceList.size() == 0)
					initLocalCameraList();
				RetrofitRxJavaNetWorkUtils.getInstance().getUserAllDevices(false);
			}
			// The device refresh runnable is scheduled 100 ms after the list is built, on both
			// paths.
			handler.postDelayed(refreshDevRunnable, 100);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	 synchronized public void synchronizedHttpDevices(){
		 DatabaseManager db = DatabaseManager.getInstance();

		 for (int i = 0; i < mHttpDeviceInfoList.size(); i++) {
			 DeviceInfo info = mHttpDeviceInfoList.get(i);
			 DeviceInfo Localinfo = MainCameraFragment.getLoaclDevice(info.UID);
			 // Only devices that are not yet known locally are set up here for the HS and SY
			 // paths.
			 if (Localinfo == null) { if (UIFuntionUtil.isHUASHIUID(info.UID))  initHSdevice(info);
			     if (UIFuntionUtil.isShangYunDID(info.UID)) initSYdevice(info); }

		 }

		 // Outside the DeDian-only build, local devices that the server no longer reports are
		 // removed by UID. Devices the server does report get their NVR, share and login flags
		 // copied from the server entry.
		 if(!UIFuntionUtil.isOnlyDeDian()) {

			 for (int i = 0; i < MainCameraFragment.DeviceList.size(); i++) {
				 DeviceInfo info = MainCameraFragment.DeviceList.get(i);
				 boolean isFind = false;//标识本地设备是否在Http设备列表寻找到
				 for (int j = 0; j < mHttpDeviceInfoList.size(); j++) {
					 DeviceInfo info1 = mHttpDeviceInfoList.get(j);
					 if (info.UID.equalsIgnoreCase(info1.UID)) {
						 isFind = true;
						 info.isNvrHost = info1.isNvrHost;//同步ipc 为nvr设备
						 info.isNvr = info1.isNvr;
						 info.isHttpLogin = info1.isHttpLogin;
						 info.isShare = info1.isShare;
						 info.shareID = info1.shareID;
						 // A matched cloud entry is removed, so when this loop ends
						 // mHttpDeviceInfoList holds only devices that are not yet local. Those
						 // are appended to DeviceList below. The break right after the remove
						 // keeps the inner index from going stale.
						 mHttpDeviceInfoList.remove(info1);
						 break;
					 }
				 }
				 if (!isFind) {
					 removeDeviceByUID(info.UID);
				 }
			 }
			 LogHelper.d("mHttpDeviceInfoList:" + mHttpDeviceInfoList.size() + "   DeviceList.size():" + DeviceList.size());
			 MainCameraFragment.DeviceList.addAll(mHttpDeviceInfoList);
			 handler.postDelayed(refreshDevRunnable, 100);
			 MyActivityMix_UbiaApplication.add_mycamera = true;
			 updateAdapter();
		 }else{
			 for(int i = 0;i< mHttpDeviceInfoList.size();i++){
				 DeviceInfo info = mHttpDeviceInfoList.get(i);
				 DeviceInfo localInfo=getexistDevice(info.UID);
				 if(localInfo != null){
					localInfo.isNvrHost = info.isNvrHost;//同步ipc 为nvr设备
					localInfo.isNvr = info.isNvr;
					 localInfo.isShare = info.isShare;
					 localInfo.shareID = info.shareID;
					 // The HTTP entry is replaced at the same index by the local object, so the
					 // list size stays the same and index i stays valid. The list that replaces
					 // DeviceList therefore reuses the existing local instances.
					 mHttpDeviceInfoList.remove(info);//删除Http列表信息
					 if (UIFuntionUtil.isHUASHIUID(localInfo.UID))  {initHSdevice(localInfo);initHSdevice(info); }
					 if (UIFuntionUtil.isShangYunDID(localInfo.UID)){ initSYdevice(localInfo);initSYdevice(info); }
					 mHttpDeviceInfoList.add(i, localInfo);
				 }
			 }
			 // In the DeDian-only build, DeviceList is replaced wholesale by the server list, with
			 // local instances substituted wherever the UID matches.
			 DeviceList.clear();
			 DeviceList.addAll(mHttpDeviceInfoList);
		 }

		LogHelper.d("xiaomi listTags   MainCameraFragment.DeviceList.size():"+MainCameraFragment.DeviceList.size());
		NotificationTagManager.getInstance().listTags();
	 }

	private static void initSYdevice(DeviceInfo info){
		if(UIFuntionUtil.isShangYunDID(info.UID)) {
			DIDModel didModel = new DIDModel(info.UID);
			// Each SY device model is built with mode 1, repeat 3 and delaySec 3. NVR hosts are
			// registered with the NVR channel manager, others with the IPC manager. The model is
			// attached to the camera only if that manager holds one under the DID.
			didModel.mode = 1;
			didModel.repeat = 3;
			didModel.delaySec = 3;
			info.sYDevicemodel = didModel;
			if (info.isNvrHost) {
				CPPPPChannelManagement.getInstance().AddCameraItem(info.nickName, didModel.did, info.viewAccount, info.viewPassword);
				Camera camera = CPPPPChannelManagement.getInstance().getexistCamera(didModel.did);
				if (camera != null) {
					camera.SY_model = info.sYDevicemodel;
				}
			} else {
				CPPPPIPCChannelManagement.getInstance().AddCameraItem(info.nickName, didModel.did, info.viewAccount, info.viewPassword);
				Camera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(didModel.did);
				if (camera != null) {
					camera.SY_model = info.sYDevicemodel;
				}
			}
		}
	}

	private static void initHSdevice(DeviceInfo info){
		if (UIFuntionUtil.isHUASHIUID(info.UID)) {
			// The last-but-one argument is 1 for an NVR host and 2 otherwise.
			Class_0604_PlayNode playNode = Class_0604_PlayNode.CreateData(info.UID, info.viewAccount, info.viewPassword, info.nickName, info.isNvrHost ? 1 : 2, 0);
			// the module's settings screens look the node up in the application's node list
			List<Class_0604_PlayNode> nodes = MyActivityMix_UbiaApplication.getInstance().getNodeList();
			nodes.remove(Class_0604_CommonData.getPlayNode(nodes, playNode.getNodeId()));
			nodes.add(playNode);
			if (playNode.isDvr()) {
				info.isHsDevice = true;//为华视微讯设备 调用华视接口
				if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE)
					playNode.setDev_ch_num(8);//模拟8通道
				info.setmHs_PlayNode(playNode);
				info.setHsDeviceInfo();
				CPPPPChannelManagement.getInstance().AddCameraItem(playNode.getName(), playNode.umid, info.viewAccount,
						info.viewPassword);
				Camera camera = CPPPPChannelManagement.getInstance().getexistCamera(playNode.umid);
				if (camera != null) {
					camera.HS_node = playNode;
				}
			}else  {
				info.isHsDevice = true;//为华视微讯设备 调用华视接口
				info.setmHs_PlayNode(playNode);
				info.setHsDeviceInfo();
				CPPPPIPCChannelManagement.getInstance().AddCameraItem(playNode.getName(), playNode.umid, info.viewAccount,
						info.viewPassword);
				Camera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(playNode.umid);
				if (camera != null) {
					camera.HS_node = playNode;
				}
			}
		}
	}

	public static void addDeviceListCamera(DeviceInfo deviceInfo) {

		for (int i = 0; i < MainCameraFragment.DeviceList.size(); i++) {
			DeviceInfo info = MainCameraFragment.DeviceList.get(i);
			// An existing entry with the same UID, compared without case, is updated in place with
			// copyFrom. The object reference stays the same and nothing is added.
			if (info.UID.equalsIgnoreCase(deviceInfo.UID)) {
				info.copyFrom(deviceInfo);
				return;
			}
		}

		if (UIFuntionUtil.isHUASHIUID(deviceInfo.UID)) {
			initHSdevice(deviceInfo);
		}
		if (UIFuntionUtil.isShangYunDID(deviceInfo.UID)) {
			initSYdevice(deviceInfo);
		}
		MainCameraFragment.DeviceList.add(deviceInfo);
	}


	/**
	 * 拷贝临时设备信息
	 * 
	 * @param list
	 * @param dev
	 */
	public static void addDeviceToListCamera(List<DeviceInfo> list, DeviceInfo dev) {
		// Adds dev only if no entry in list has the same UID ignoring case, so a duplicate leaves
		// the list unchanged.
		for (int i = 0; i < list.size(); i++) {
			DeviceInfo _dev = list.get(i);
			if (_dev.UID.equalsIgnoreCase(dev.UID)) {
				return;
			}
		}
		list.add(dev);
	}


	private static DeviceInfo getexistCamera(String strUID) {
		for (int i = 0; i < DeviceList.size(); i++) {
			DeviceInfo info = DeviceList.get(i);
			if (info.UID.equalsIgnoreCase(strUID)) {
				return info;
			}
		}
		return null;
	}



	public static boolean hashCodeUID(String UID){

		synchronized (MainCameraFragment.class){
		}
		return false;

	}

	/**
	 * 检查本地设备列表中该设备是否存在
	 * @param info
	 * @return
	 */
	private boolean hasexistDevice(DeviceInfo info) {
		for (int i = 0; i < DeviceList.size(); i++) {
			DeviceInfo deviceInfo = DeviceList.get(i);
			if (deviceInfo.UID.equalsIgnoreCase(info.UID)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 检查设备列表中该设备是否存在
	 * 
	 * @param UID
	 * @return
	 */
	public synchronized static DeviceInfo getexistDevice(String UID) {
		// A null or empty UID returns null without scanning. Otherwise the first case-insensitive
		// UID match in DeviceList is returned.
		if (UID == null) { return null; }
		if (UID.isEmpty()) { return null; }
		UID = UID.toUpperCase();

		for (int i = 0; i < DeviceList.size(); i++) {
			DeviceInfo info = DeviceList.get(i);

			if (info.UID.toUpperCase().equalsIgnoreCase(UID.toUpperCase())) {

				return info;
			}
		}

		return null;
	}

	public synchronized static DeviceInfo getexistCameraListDevice(String UID) {
		if (UID == null)
			return null;
		if (UID.isEmpty())
			return null;
		UID = UID.toUpperCase();
		for (int i = 0; i < mCameraList.size(); i++) {
			DeviceInfo info = mCameraList.get(i);
			if (info.UID.toUpperCase().equalsIgnoreCase(UID.toUpperCase())) {
				return info;
			}
		}
		return null;
	}

	public synchronized static boolean CheckgetexistDevice(String UID) {
		if (UID == null) { return false; }
		if (UID.isEmpty()) { return false; }
		UID = UID.toUpperCase();

		for (int i = 0; i < DeviceList.size(); i++) {
			DeviceInfo info = DeviceList.get(i);
			// Entries with an empty UID are skipped rather than matched.
			if (StringUtils.isEmpty(UID.toUpperCase()) || StringUtils.isEmpty(info.UID.toUpperCase())) {
				continue;
			}
			if (info.UID.toUpperCase().equalsIgnoreCase(UID.toUpperCase())) {
				return true;
			}
		}
		return false;
	}

	
	public synchronized static DeviceInfo getexistCameraListDeviceBLE(BleDevice bleDevice) {
		if (bleDevice == null)
			return null;
		if (bleDevice.getName().isEmpty())
			return null;
		if (bleDevice.getName().length() > 10) {
			String sNCode = bleDevice.getName().toUpperCase();
			for (int i = 0; i < DeviceList.size(); i++) {
				DeviceInfo info = DeviceList.get(i);
				// The BLE name's characters at positions 8 to 10 are compared with the first three
				// characters of the UID, ignoring case. The length check above (more than 10)
				// guarantees that substring(8, 11) exists. The first device in DeviceList that
				// matches gets the BleDevice attached and is returned.
				if (info.UID.substring(0, 3).toUpperCase().equalsIgnoreCase(bleDevice.getName().substring(8, 11).toUpperCase())) {
					LogHelper.d("搜索到蓝牙设备："+info.UID+info.nickName);
					info.bleDevice = bleDevice;
					return info;
				}
			}
		}
		return null;
	}


    private void initSetting() {
        SettingDeviceDialog dialog = new SettingDeviceDialog(getActivity());
        dialog.show();
    }

    private void doDeleteMyIPC() {
        // The channel is removed from the NVR first, then from the parent's list, and the lists
        // are rebuilt so the adapter shows the change.
        channelManagement.delDeviceFromNvr(select_nvr_device.UID, select_nvr_device.getiChannel());
        select_ipc_to_nvr.getNvrList().remove(select_nvr_device);
        getAllIPCAndNVR();
        if (isIpcDevice) {
            setData(mAllIPCList);
        } else {
            mNVRListAdapter.setData(mAllNVRList);
        }


    }

    public void delLocalDevice(DatabaseManager dbm) {
        SQLiteDatabase db = dbm.getReadableDatabase();
        // At most four snapshot rows are read, ordered by _id, so only those files are removed
        // from storage; the database rows for the UID are all removed afterwards.
        Cursor cursor = db.query("snapshot", // 表名
                new String[]{"_id", "dev_uid", "file_path", "time"}, // 查询的列
                "dev_uid = ?", // 查询条件
                new String[]{selectedDevice.UID}, // 查询条件的参数
                null, // 对查询的结果进行分组
                null, // 对分组的结果进行限制
                "_id LIMIT 4");  // 对查询的结果进行排序

        while (cursor.moveToNext()) {
            File file = new File(cursor.getString(2));
            if (file.exists()) {
                file.delete();
            }
        }
        dbm.removeSnapshotByUID(selectedDevice.UID);
        dbm.removeDeviceByUID(selectedDevice.UID);
        cursor.close();
        db.close();
        removeDeviceTag();
    }

    private void doDeleteMyNVR() {
        removeDeviceByUID(selectedDevice.UID);
        DatabaseManager dbm = DatabaseManager.getInstance();

        // Local data is always removed; a logged-in user also has the device deleted on the
        // server.
        if (!loginUserUI()) {
            delLocalDevice(dbm);
        } else {
            delLocalDevice(dbm);
            RetrofitRxJavaNetWorkUtils.getInstance().delDevice(selectedDevice.UID);
        }
    }


    private void updateDevice(DeviceInfo deviceInfo) {
        DatabaseManager.getInstance().updateDeviceInfoByDBID(selectedDevice.DBID,
                selectedDevice.UID, selectedDevice.nickName, "", "", selectedDevice.viewAccount,
                selectedDevice.viewPassword, selectedDevice.EventNotification, selectedDevice.channelIndex, selectedDevice.isPublic);
    }

    // after delete device we also need to remove the notification tag user set
    public void removeDeviceTag() {
        if (selectedDevice != null) {
            NotificationTagManager.getInstance().removeTag(selectedDevice.UID);
            DeviceList.remove(selectedDevice);
            DeviceList_SearchHistory.remove(selectedDevice);
            NotificationTagManager.getInstance().removeTag(selectedDevice.UID);
        }

        getAllIPCAndNVR();
        if (!isIpcDevice) {
            mNVRListAdapter.setData(mAllNVRList);
        } else {
            if (UIFuntionUtil.isOnlyDeDian()) {
                setData(DeviceList);
            } else {
                setData(mAllIPCList);
            }
        }

        isShowCamera();
    }

    public static void removeByUidDeviceList_SearchHistory(String uid) {
        // Removing inside an index loop shifts the list, so an entry that directly follows a match
        // is not checked in that pass.
        for (int i = 0; i < DeviceList_SearchHistory.size(); i++) {
            DeviceInfo info = DeviceList_SearchHistory.get(i);
            String myuid = info.UID;
            if (myuid.equals(uid)) {
                DeviceList_SearchHistory.remove(info);
            }
        }
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
                .getSystemService(getActivity().CONNECTIVITY_SERVICE);

        // The network state is read but ignored; this method always returns true.
        connectivityManager.getActiveNetworkInfo();
        return true;
    }

    public void setCallBack(DialogCallBack callBack) {
        this.callBack = callBack;
    }

    private void quit() {
        MyCamera.uninit();
        // The native layer is shut down before the process is killed, and System.exit follows as a
        // second stop.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private View setupView() {
        View rootView = null;
        if (MyActivityMix_UbiaApplication.isTVPlatform) {
            rootView = View.inflate(getActivity(), R.layout.mylayout_m20210508_tv_camera_list, null);
        } else if (UIFuntionUtil.isFindcamCompany() && !isListViewMode) {
            rootView = View.inflate(getActivity(), R.layout.mylayout_m20210508_tv_camera_list, null);
        } else
            rootView = View.inflate(getActivity(), R.layout.mylayout_m20210508_camera_list, null);
        // The extra header stub is inflated only when the layout has the rel container, since only
        // some layouts carry it.
        if (UIFuntionUtil.isSmartLock() || UIFuntionUtil.isOnlyDeDian()) {
            RelativeLayout relitop = (RelativeLayout) rootView.findViewById(R.id.rel);
            if (relitop != null) {
                ViewStub vsDeDian = (ViewStub) rootView.findViewById(R.id.eyedot_viewsub_rel);
                if (vsDeDian != null) {
                    vsDeDian.inflate();
                }
            }
        }

        mRootView = (ViewGroup) rootView;
        if (!MyActivityMix_UbiaApplication.isTVPlatform && isListViewMode) {
            mIpcSortPullToRefreshListView = (DragSortListView) rootView.findViewById(R.id.sort_pull_refresh_list);
            mNVRListAdapter = new NVRListAdapter(getActivity());
            mNVRListAdapter.setListViewInAdapter(mIpcSortPullToRefreshListView);
            mIpcSortPullToRefreshListView.setAdapter(mNVRListAdapter);
            mIpcSortPullToRefreshListView.setOnItemClickListener(listViewOnItemClickListener);
            mIpcSortPullToRefreshListView.setOnItemLongClickListener(this);
            mOrdersView = (SteRefreshLayout) rootView.findViewById(R.id.refresh_view);
            mOrdersView.setOnRefreshListener(new SteRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(final SteRefreshLayout pullToRefreshLayout) {

                    // The refresh work is posted as a message one millisecond later, so it runs on
                    // a later turn of the main looper rather than inside the pull callback.
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            isPullRefresh = true;
                            handler1.sendEmptyMessageDelayed(404, 1000);
                            // 结束刷新，否则界面会一直显示刷新
                            pullToRefreshLayout.refreshFinish(0);
                            showloading();
                            // Message 4071 arrives five seconds later; message 404 follows after
                            // one second.
                            handler1.sendEmptyMessageDelayed(4071, 5000);
                        }
                    }.sendEmptyMessageDelayed(0, 1); //发送一个空消息
                }
            });
            if (!MyActivityMix_UbiaApplication.isChinaSetting())
                mIpcSortPullToRefreshListView.setPadding(0, 18, 0, 0);
        } else {
            ViewStub vs = (ViewStub) rootView.findViewById(R.id.gridview_tv_viewstub);
            if (vs != null) {
                vs.inflate();
            }
            device_gridView = (GridView) rootView.findViewById(R.id.device_gridView);
            // The grid layout uses two columns only when list mode is off.
            if (device_gridView != null && !isListViewMode) {
                device_gridView.setNumColumns(2);
            }

            device_gridView.setVisibility(View.VISIBLE);
        }

        addDeviceView = getActivity().getLayoutInflater().inflate(R.layout.mylayout_m20210508_add_device_row, null);

        return rootView;
    }

    public void setGoPlayDev(String ParentUUID, int ichannel) {
        DeviceInfo nvrHost = getexistDevice(ParentUUID);
        List<DeviceInfo> nvrList = nvrHost.getNvrList();

        // A channel number larger than the NVR's list size is treated as an unknown device; a null
        // list would fail here before the null check below.
        if (ichannel > nvrList.size()) {
            LogHelper.e("", ">>>>>>NVR 设备报警，设备不存在 ");
            return;
        }
        if (nvrList != null && nvrList.size() > 0) {
            for (int i = 0; i < nvrList.size(); i++) {
                // goPlayDev is set to the first matching channel even when it is offline; the
                // offline case only logs and returns.
                if (nvrList.get(i).getiChannel() == ichannel) {
                    goPlayDev = nvrList.get(i);
                    if (!goPlayDev.online) {

                        LogHelper.e("", ">>>>>>goPlayDev 不在线");
                        return;
                    }
                    break;
                }
            }
        }
    }


    private void showNotification(DeviceInfo c, int channel, final int msgType, final long mmsgTime, final String url,
                                  final String ImageUrl, final String videoUrl, int mMsgNVRChannel) {

        // The device is looked up again by UID and marked as having motion detection before the
        // null check on c, so a null c fails here with a NullPointerException rather than at the
        // check below.
        DeviceInfo ppppDev = getexistCamera(c.UID);
        ppppDev.hasMotiondetection = true;

        // With the home switch shown, a device whose isAlarm is false raises no notification at
        // all.
        if (c != null) {
            if (!c.isAlarm && UIFuntionUtil.showHomeSwitchNotify())
                return;
        }


        boolean isNvrHost = c.isNvrHost;

        try {
            NotificationManager mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

            Bundle mbundle = new Bundle();
            mbundle.putString("dev_uuid", c.UUID);
            mbundle.putString("dev_uid", c.UID);
            mbundle.putString("dev_nickName", c.nickName);
            mbundle.putInt("camera_channel", channel);
            mbundle.putString("view_acc", c.viewAccount);
            mbundle.putString("view_pwd", c.viewPassword);
            mbundle.putInt("mNvrChannel", mMsgNVRChannel);
            Intent mintent = new Intent(getActivity(), MyActivityMix_MainActivity.class);
            mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mintent.putExtras(mbundle);
            // requestCode is bumped once here and again inside the getActivity call, so each
            // notification advances it by at least two and every PendingIntent gets a distinct
            // request code, keeping earlier ones from being replaced.
            requestCode++;
            PendingIntent pi = PendingIntent.getActivity(getActivity(), requestCode++, mintent, PendingIntent.FLAG_IMMUTABLE);
            PendingIntent contentIntent;

            // From API 23 the content intent is created immutable; older releases use
            // FLAG_UPDATE_CURRENT instead, so an existing PendingIntent with the same code gets
            // the new extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                contentIntent = PendingIntent.getActivity(getActivity(), requestCode++, mintent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                contentIntent = PendingIntent.getActivity(getActivity(), requestCode++, mintent, PendingIntent.FLAG_UPDATE_CURRENT);
            }


            Calendar now = Calendar.getInstance();
            now.setTimeZone(TimeZone.getDefault());
            // A message time of zero means the event carried no timestamp, so the current time is
            // used instead.
            if (mmsgTime == 0)
                now.setTimeInMillis(System.currentTimeMillis());
            else
                now.setTimeInMillis(mmsgTime);
            // Adding zero months leaves the calendar unchanged.
            now.add(Calendar.MONTH, 0);
            CharSequence from = getText(R.string.MyCameraStringMix_CongsJieShouShiJianJS);
            Notification mNotification = new Notification(MyActivityMix_UbiaApplication.APP_ICON, String.format(from.toString(), c.nickName), now.getTimeInMillis());

            mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

            int alarmType = msgType;
            // Message type 18 skips the do-not-disturb and mute preferences and always gets both
            // sound and vibration, with EventNotification forced to 3.
            if (alarmType != 18) {
                // The device's setting is captured before the preference overrides below write
                // back into c.EventNotification, so the overrides decide from the original value.
                int notificationType = c.EventNotification;

                if (UIFuntionUtil.showLeftPaneAlarmSwitch()) {
                    boolean isDontDisturbChecked = PreferenceUtil.getInstance().getBoolean("IS_NODISTRUB_CHECKED");
                    String disturbStart = PreferenceUtil.getInstance().getString("IS_DONT_DISTURE_START_TIME", "00:00");
                    String disturbEnd = PreferenceUtil.getInstance().getString("IS_DONT_DISTURE_END_TIME", "23:59");
                    // Defaults give a quiet window of 00:00 to 23:59, so with do-not-disturb on
                    // and no times saved nearly every event is suppressed.
                    Boolean isInDisturbPeriod = DateUtils.ComparisonDateSize(disturbStart, disturbEnd);
                    if (isDontDisturbChecked && isInDisturbPeriod) {
                        return;
                    }
                }

                if (UIFuntionUtil.showHomeSwitchNotify() && !c.isAlarm) {
                    return;
                }

                // EventNotification is a two-bit mask: 1 means sound, 2 means vibrate, 3 means
                // both and 0 means silent.
                if (c.EventNotification == 3) {
                    mNotification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                } else if (c.EventNotification == 2) {
                    mNotification.defaults = Notification.DEFAULT_VIBRATE;
                } else if (c.EventNotification == 1) {
                    mNotification.defaults = Notification.DEFAULT_SOUND;
                } else if (c.EventNotification == 0) {
                    mNotification.defaults = 0;
                }
                boolean isMute = PreferenceUtil.getInstance().getBoolean("IS_PUSHMUTE_CHECKED"); // 是否静音
                boolean isVibrate = PreferenceUtil.getInstance().getBoolean("IS_VIBRATE_CHECKED"); // 是否震动

                // 未静音且震动时保持设备原有设置
                if (isMute && isVibrate) { // 静音 + 震动
                    if (notificationType == 2 || notificationType == 3) {
                        mNotification.defaults = Notification.DEFAULT_VIBRATE;
                        c.EventNotification = 2;
                    } else {
                        mNotification.defaults = 0;
                        c.EventNotification = 0;
                    }
                } else if (!isMute && !isVibrate) {// 铃声
                    if (notificationType == 1 || notificationType == 3) {
                        mNotification.defaults = Notification.DEFAULT_SOUND;
                        c.EventNotification = 1;
                    } else {
                        mNotification.defaults = 0;
                        c.EventNotification = 0;
                    }
                } else if (isMute && !isVibrate) { // 静音
                    mNotification.defaults = 0;
                    c.EventNotification = 0;
                }


            } else {
                mNotification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                c.EventNotification = 3;
            }

            String mMsg = String.format(getText(R.string.MyCameraStringMix_CongsJieShouShiJianJS).toString(), c.nickName);
            mMsg += getText(R.string.MyCameraStringMix_XinJinShiJians).toString();
            mMsg += MessageUtils.getAlarmEventType(getActivity(), msgType, false);
            isNotLiveViewTop();
            NotificationManager manager = (NotificationManager) MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getSystemService(
                    Context.NOTIFICATION_SERVICE);
            MyActivityMix_UbiaApplication.messageUID = c.UID;
            Bundle bundle = new Bundle();
            bundle.putString("dev_uid", c.UID);
            bundle.putString("dev_uuid", c.UID);
            bundle.putString("dev_uuid_deal", c.UID);
            bundle.putBoolean("NotificationManager", true);
            Intent intent = new Intent();

            intent.putExtras(bundle);
            intent.setClass(getActivity(), MyActivityMix_MainActivity.class);

            requestCode++;
            // The PendingIntent here is built from mintent, not from the intent with the
            // "NotificationManager" extra prepared above.
            PendingIntent mPendingIntent = PendingIntent.getActivity(getActivity(), requestCode++, mintent, PendingIntent.FLAG_IMMUTABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mPendingIntent = PendingIntent.getActivity(getActivity(), requestCode++, mintent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                mPendingIntent = PendingIntent.getActivity(getActivity(), requestCode++, mintent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));

            Bitmap icon = BitmapFactory.decodeResource(getActivity().getResources(),
                    MyActivityMix_UbiaApplication.APP_ICON);
            String language = "" + getString(R.string.MyCameraStringMix_WeiZhi2);

            String mMessages = "";
            if (c.isNvrHost) {
                int language_params = MyActivityMix_UbiaApplication.isChinaSetting() ? 0 : 1;
                // For an NVR host the text comes from the parsed alarm message for the NVR
                // channel; language parameter 0 selects the China setting and 1 all others.
                mMessages = ParseMsg.ParseMessage(ParseMsg.ParseMessage(0, msgType, mMsgNVRChannel, 0, 0, 0, language_params, 0));

            } else {
                mMessages = c.nickName
                        + "\t"
                        + MessageUtils.getMessageType(MyActivityMix_UbiaApplication.getInstance()
                        .getApplicationContext(),msgType, "")
                        + "\t" + getString(R.string.MyCameraStringMix_ChuFa);
            }

            // The notification built above is never posted here; the alert is handed to
            // MessageDealReceiver as a pass-through message with the composed text.
            MessageDealReceiver.getInstance().onReceivePassThroughMessage(MyActivityMix_UbiaApplication.getInstance()
                    .getApplicationContext(), c.UID, msgType, mMessages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getRunningActivityName(String mAuth) {
        ActivityManager am = (ActivityManager) MyActivityMix_UbiaApplication.getInstance()
                .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is inspected, so this reports whether the given name is part of the
        // foreground activity's class name.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (runningTaskInfos.size() > 0) {
            String runningActivity = runningTaskInfos.get(0).topActivity.getClassName();
            return runningActivity.contains(mAuth);
        }
        return false;
    }

    private void startOnGoingNotification(String s) {
        try {
            NotificationManager mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            Intent mintent = new Intent(getActivity(), MyActivityMix_MainActivity.class);
            mintent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            requestCode++;
            PendingIntent contentIntent = PendingIntent.getActivity(getActivity(), requestCode, mintent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            CharSequence from = getText(R.string.MyCameraStringMix_sZhengZaiZhiXingZhong);
            Notification mNotification = new Notification(MyActivityMix_UbiaApplication.APP_ICON, String.format(from.toString(), ""), 0);
            // Ongoing flag keeps this notification in the shade until stopOnGoingNotification
            // cancels id 0.
            mNotification.flags |= Notification.FLAG_ONGOING_EVENT;//resident cant be removed
            mNotificationManager.notify(0, mNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ids 0 and 1 are both cancelled; id 0 is the one startOnGoingNotification posts.
     */
    public void stopOnGoingNotification() {
        NotificationManager mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(0);
        mNotificationManager.cancel(1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String uid;

        switch (requestCode) {
            case 666:
                break;

            case 1113:
                break;
            case 345:
                // Result 1114 carries the UID of a device deleted in the started screen; its
                // connection is stopped before it leaves the lists.
                if (resultCode == 1114) {
                    String delDev = data.getStringExtra("uid");
                    CPPPPChannelManagement.getInstance().StopPPPP(delDev);
                    CPPPPChannelManagement.getInstance().removeCameraItem(delDev);
                    removeDeviceByUID(delDev);
                    isShowCamera(mCameraList);
                }
                break;
            case 1111:
                if (resultCode == 1112) {
                    String addNvrDevice = data.getExtras().getString("dev_uid");
                    if (addNvrDevice != null)
                        for (int i = 0; i < DeviceList.size(); i++) {
                            if (addNvrDevice.equals(DeviceList.get(i).UID)) {
                                DeviceList.get(i).currentPage = 0;
                                DeviceList.get(i).getNvrList().clear();
                                getAllIPCAndNVR();
                                if (isIpcDevice) {
                                    setData(mAllIPCList);
                                } else {
                                    mNVRListAdapter.setData(mAllNVRList);
                                }
                                channelManagement.getNvrDeviceList(addNvrDevice);
                            }
                        }
                }
                break;
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        break;
                    case 123:
                        Bundle b = data.getExtras();
                        String cuuid = b.getString("dev_uuid");
                        String uuid = b.getString("dev_uid");
                        byte[] msgtypetime = b.getByteArray("snapshot");
                        int camera_channel = b.getInt("camera_channel");

                        final DeviceInfo devinfo = getexistDevice(uuid);
                        // NVR hosts and plain cameras use separate channel managers, so the stop
                        // goes to the one that owns this UID.
                        if (devinfo.isNvrHost) {
                            channelManagement.StopPPPP(uuid);
                        } else {
                            channelIpcManagement.StopPPPP(uuid);
                        }

                        // The reconnect waits 200 ms so that the stop above takes effect first.
                        handler.postDelayed(new Runnable() {    //connect
                            @Override
                            public void run() {
                                StartPPPP(devinfo.nickName, devinfo.UID, devinfo.viewAccount, devinfo.viewPassword);
                            }
                        }, 200);
                        break;
                    case 33333:
                        uid = data.getExtras().getString("dev_uid");
                        if (uid != null) {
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
                        }
                        break;
                    default:
                        break;
                }
                break;

            case 2:
                // The lists are rebuilt only when the started screen returns RESULT_OK.
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                getAllIPCAndNVR();
                if (isIpcDevice) {
                    setData(mAllIPCList);
                } else {
                    mNVRListAdapter.setData(mAllNVRList);
                }
                isShowCamera();
                break;

            case 556:
                break;
        }

    }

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
				new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.transparent), 22, 22));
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
    private LinearLayout my_deviceble;
    

    @SuppressWarnings("deprecation")
    private void initView(View view) {
        mloadCameraProgressBar = new MyProgressBar(getActivity());
        ll_no_connect_tips = (LinearLayout)view.findViewById(R.id.ll_no_connect_tips);
        add_and_help_tips = (LinearLayout)view.findViewById(R.id.add_and_help_tips);
        title_father =(RelativeLayout)view.findViewById(R.id.title_father);
        rl_list = (RelativeLayout) view.findViewById(R.id.rl_list);
        all_device_ll =(LinearLayout)view.findViewById(R.id.all_device);
        all_device_ll.setOnClickListener(this);
        online_device =(LinearLayout)view.findViewById(R.id.online_device);
        online_device.setOnClickListener(this);
        view.findViewById(R.id.all_online).setVisibility(View.VISIBLE);
        all_device_tv =(TextView)view.findViewById(R.id.all_device_tv);
        online_device_tv =(TextView)view.findViewById(R.id.online_device_tv);
        back = (ImageView)view.findViewById(R.id.back);
        title = (TextView)view.findViewById(com.libs.R.id.title);
        if (UIFuntionUtil.isOnlyDeDian()) {
            title.setVisibility(View.VISIBLE);
            title.setText(getString(R.string.MyCameraStringMix_WoDeSheBei));
        } else {
            title.setVisibility(View.GONE);
        }
        
        re_root = (RelativeLayout)view.findViewById(R.id.re_root);
        refIcon = (ImageView)view.findViewById(R.id.right_image2);		
        if(UIFuntionUtil.isFindcamCompany()){
            refIcon.setImageResource(R.drawable.image_findmycamera_line_list);
            refIcon.setVisibility(View.VISIBLE);
            refIcon.setOnClickListener(this);
            // The icon shows the view mode you switch to: the line-list image in grid mode and the
            // grid image in list mode. The image set just above is replaced here.
            if (!isListViewMode) {
                refIcon.setImageResource(R.drawable.image_findmycamera_line_list);
            }else{
                refIcon.setImageResource(R.drawable.image_findmycamera_gri_list);
            }
        }else{
            refIcon.setImageResource(R.drawable.guide_connect_step03_icon_search);
            refIcon.setVisibility(View.VISIBLE);
            refIcon.setOnClickListener(this);
        }
        rightIco = (ImageView)view.findViewById(R.id.right_image);
        welcome_to_app_name = (TextView)view.findViewById(R.id.welcome_to_app);
        welcome_app_img = (ImageView)view.findViewById(R.id.welcome_app_img);
        if(UIFuntionUtil.isKeeperplus() || UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyCSee() || UIFuntionUtil.isOnlyHunting()){
            back.setVisibility(View.GONE);
        }else{
            back.setImageResource(R.drawable.image_findmycamera_selector_left_title);
            back.setVisibility(View.VISIBLE);
            view.findViewById(R.id.left_ll).setOnClickListener(this);

            // The left title icon shows whether the user is logged in.
            if(loginUserUI()){
                back.setImageResource(R.drawable.image_findmycamera_selector_left_title);
            }else{
                back.setImageResource(R.drawable.image_findmycamera_holder_collection_no);
            }
        }
        rightIco.setImageResource(R.drawable.image_findmycamera_title_bar_guide_connect_add_press);
        rightIco.setVisibility(View.VISIBLE);
        rightIco.setOnClickListener(this);
        
        view.findViewById(R.id.home_add_ll).setOnClickListener(this);
        cancel_search = (TextView)view.findViewById(R.id.cancel_search);
        cancel_search.setOnClickListener(this);
        cancel_search.setVisibility(View.GONE);
        
        my_deviceble=(LinearLayout)view.findViewById(R.id.my_deviceble);
        my_device = (LinearLayout)view.findViewById(R.id.my_device);
        my_album = (LinearLayout)view.findViewById(R.id.my_album);
        
        scenario_ll = (LinearLayout)view.findViewById(R.id.scenario_ll);
        help_ll = (LinearLayout)view.findViewById(R.id.help_ll);
        
        scenario_ll.setOnClickListener(this);
        help_ll.setOnClickListener(this);
        
        demo_tab_iv = (ImageView) view.findViewById(R.id.demo_tab_iv);
        demo_tab_tv = (TextView) view.findViewById(R.id.demo_tab_tv);
        if(UIFuntionUtil.isKannSkyAddView() && !UIFuntionUtil.isKeeperplus()){
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
        }
        
        my_demonstration_point =(LinearLayout)view.findViewById(R.id.my_demonstration_point);
        // Version sub "13" hides the scenario, help and album entries. The later ISSHOW_P2PMODE
        // branch then sets the album visibility again, so its setting wins.
        if("13".equals(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub())){
            scenario_ll.setVisibility(View.GONE);
            help_ll.setVisibility(View.GONE);
            my_album.setVisibility(View.GONE);
        }
        
        head_devmode = (TextView)view.findViewById(R.id.head_devmode);
        if(MyActivityMix_UbiaApplication.ISSHOW_P2PMODE){
            my_album.setVisibility(View.GONE);
            head_devmode.setVisibility(View.VISIBLE);
        }else{
            my_album.setVisibility(View.VISIBLE);
            head_devmode.setVisibility(View.GONE);
        }
        
        tipImgView = (ImageView)view.findViewById(R.id.tip_iv);
        my_device.setOnClickListener(this);
        if(my_deviceble!=null){
            my_deviceble.setOnClickListener(this);
        }
        my_album.setOnClickListener(this);
        my_demonstration_point.setOnClickListener(this);

        ((RelativeLayout)view.findViewById(R.id.howtosetkaansky_rl)).setOnClickListener(this);
        ((ImageView)view.findViewById(R.id.add_and_help_img)).setOnClickListener(this);
        
        setAppTitleAndOtherInfo(view);
        
        if(UIFuntionUtil.isKeeperplus() && MyActivityMix_UbiaApplication.isChinaSetting()){
            view.findViewById(R.id.bottom_line).setVisibility(View.GONE);
            air_quality_img = (ImageView) view.findViewById(R.id.air_quality_img);
            temprature_tv = (TextView) view.findViewById(R.id.temprature_tv);
            tempmax_tv = (TextView) view.findViewById(R.id.tempmax_tv);
            tempmin_tv = (TextView) view.findViewById(R.id.tempmin_tv);
            air_status_tv = (TextView) view.findViewById(R.id.air_status_tv);
            time_tv = (TextView) view.findViewById(R.id.time_tv);
            city_tv= (TextView) view.findViewById(R.id.city_tv);
            weather_tv = (TextView) view.findViewById(R.id.weather_tv);
            // Both branches read the same preference keys; mWeatherHelper must already be set when
            // this runs, or the check throws.
            if(!mWeatherHelper.isForeign){
                tempmax = PreferenceUtil.getInstance().getInt("WEATHER_RANGE_MAX");
                tempmin = PreferenceUtil.getInstance().getInt("WEATHER_RANGE_MIN");
            }else{
                tempmax = PreferenceUtil.getInstance().getInt("WEATHER_RANGE_MAX");
                tempmin = PreferenceUtil.getInstance().getInt("WEATHER_RANGE_MIN");
            }
            
            time_tv2 = (TextView) view.findViewById(R.id.time_tv2);
            // Only values above -999 are shown, so a stored value of -999 or below leaves the
            // range labels with their layout text.
            if(tempmax > -999 && tempmin > -999){
                tempmax_tv.setText(tempmax + "º");
                tempmin_tv.setText(tempmin + "º");
            }
            RelativeLayout weather_rel = (RelativeLayout) view.findViewById(R.id.weather_rel);
            // Never true here, because this branch is entered only when isChinaSetting() is true.
            if(weather_rel != null && !MyActivityMix_UbiaApplication.isChinaSetting()){
                weather_rel.setVisibility(View.GONE);
            }
        } else {
            // Builds outside the Keeperplus-China case always hide the weather block when the
            // layout has one.
            RelativeLayout weather_rel = (RelativeLayout) view.findViewById(R.id.weather_rel);
            if(weather_rel != null){
                weather_rel.setVisibility(View.GONE);
            }
        }
        
        // initSwipeRecyclerView may run twice if a build is both smart-lock and DeDian, which
        // creates a second adapter and replaces the first.
        if(UIFuntionUtil.isSmartLock()) {
            eyedot_add_img =(ImageView) view.findViewById(R.id.eyedot_add_img);
            eyedot_add_img.setOnClickListener(this);
            initSwipeRecyclerView(view);
        }
        
        if(UIFuntionUtil.isOnlyDeDian()) {
            mainpage_ll =(LinearLayout)view.findViewById(R.id.mainpage_ll);
            mainpage_back_img =(ImageView)view.findViewById(R.id.mainpage_back_img);
            eyedot_add_img =(ImageView) view.findViewById(R.id.eyedot_add_img);

            mTranslateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_anim);
            mTranslateDelayAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.tranlate_anim_delay);
            event_rel = (RelativeLayout)view.findViewById(R.id.event_rel);
            unhandle_event_tv = (TextView)view.findViewById(R.id.unhandle_event_tv);
            
            
            devices_rel =(RelativeLayout)view.findViewById(R.id.devices_rel);
            devices_count_tv = (TextView)view.findViewById(R.id.devices_count_tv);
            
            devicelist_ll = (LinearLayout) view.findViewById(R.id.devicelist_ll);
            
            devicelist_back_img = (ImageView) view.findViewById(R.id.devicelist_back_img);
            eyedot_setting_img = (ImageView) view.findViewById(R.id.eyedot_setting_img);
            
            devicelist_back_fl =(FrameLayout)view.findViewById(R.id.devicelist_back_fl);
            mainpage_back_fl =(FrameLayout)view.findViewById(R.id.mainpage_back_fl);
            eyedot_add_fl =(FrameLayout)view.findViewById(R.id.eyedot_add_fl);
            eyedot_add_fl.setOnClickListener(this);
            event_rel.setOnClickListener(this);
            devices_rel.setOnClickListener(this);
            devicelist_back_fl.setOnClickListener(this);
            mainpage_back_fl.setOnClickListener(this);
            eyedot_setting_img.setOnClickListener(this);
            
            mainpage_ll.setVisibility(View.VISIBLE);
            devicelist_ll.setVisibility(View.GONE);
            mRecyclerViewPullRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.swiperefreshlayout_system_message); 
            mRecyclerViewPullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() { 
                @Override 
                public void onRefresh() {  
                    // The pull-to-refresh work goes to handler1 as message 404 after a 2 ms delay,
                    // so it runs on that handler's thread and not inside the refresh callback.
                    handler1.sendEmptyMessageDelayed(404,2);
                } 
            });  
            initSwipeRecyclerView(view);
            
        }
        
         myTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Message 12 is dropped first so that any pending delayed handling of an earlier
                // edit does not run after this one.
                mHandler.removeMessages(12);
                String strFiterNew = s.toString();
                LogHelper.d("opendelaytime_et afterTextChanged>>>>>>>>"+strFiter+"   strFiterNew:"+strFiterNew);
                // strFiter keeps its earlier value here; the filter uses the stored text rather
                // than strFiterNew, and strFiter is never changed in this method. A null strFiter
                // throws on the equals call.
                if(!strFiter.equals(strFiterNew)){
                    // An empty filter reloads the full IPC and NVR lists; otherwise only matching
                    // entries are kept. The result goes to the list that isIpcDevice selects.
                    if(!StringUtils.isEmpty(strFiter)){
                        getAllIPCAndNVRFitter(strFiter);
                        if(isIpcDevice){
                            setData(mAllIPCList);
                        }else{
                            mNVRListAdapter.setData(mAllNVRList);
                        }
                    }else{
                        getAllIPCAndNVR();
                        if(isIpcDevice){
                            setData(mAllIPCList);
                        }else{
                            mNVRListAdapter.setData(mAllNVRList);
                        }
                    }
                    // Focus is asked for again after the list is rebuilt so that typing can go on
                    // in the field.
                    opendelaytime_et.setFocusable(true);
                    opendelaytime_et.setFocusableInTouchMode(true);
                    opendelaytime_et.requestFocus();
                }   
            }
             
        };
        
        // The watcher is attached only after the field is found, so text set before this line does
        // not trigger filtering.
        opendelaytime_et = (EditText)view.findViewById(R.id.opendelaytime_et);
        opendelaytime_et.addTextChangedListener(myTextWatcher);
        opendelaytime_et.setFocusable(true);
        opendelaytime_et.setFocusableInTouchMode(true);
        opendelaytime_et.requestFocus();
        opendelaytime_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            
            @Override
            public void onFocusChange(View v, boolean b) {
                LogHelper.d("opendelaytime_et  onFocusChange>>>>>>>b>"+b);
            }
        });
    }
    
    public void initSwipeRecyclerView(View view ){
        smart_lock_listview=(SwipeRecyclerView)view.findViewById(R.id.smart_lock_listview);
        mMainAdapter = new MainAdapter(getActivity());
        smart_lock_listview.setHasFixedSize(true);
        smart_lock_listview.setNestedScrollingEnabled(false);
        smart_lock_listview.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(View itemView, int position) {
                // A position past the last camera is the extra row added after the list, and
                // tapping it opens the add-device flow instead of indexing mCameraList.
                if (position >= mCameraList.size()) {
				    jumpToAddDeviceActivity();
                } else {
                    selectedDevice=mCameraList.get(position);
				    // Only DeDian builds route NVR hosts to the channel picker; every other
				    // device, and NVR hosts elsewhere, use the normal item response.
				    if(selectedDevice.isNvrHost && UIFuntionUtil.isOnlyDeDian()) {
                        goPlayDeDianNvr(position);
                    } else {
                        onItemClickRespone(position);
                    }
                }
			}
		});
        
        // The swipe menu creator is set before the adapter is attached.
        setCreator();
        smart_lock_listview.isNOCreator(false);
        smart_lock_listview.setAdapter(mMainAdapter);
    }
    
    
    public void goPlayDeDianNvr(final int positon){
        if(selectedDevice.offline) {
            // The status check and the stop, wait and start sequence run off the UI thread because
            // of the 300 ms sleep; selectedDevice is read again inside, so a tap on another row
            // while this runs changes which device is handled.
            ThreadUtil.INST.excute(new Runnable() {
                @Override
                public void run() {
                    // The first check is implied by the second: status 8 alone sends message 1201
                    // to nvrHandler, and any status other than 2 and 8 restarts the connection;
                    // status 2 does nothing.
                    if(selectedDevice.connectionStatus!=2&&selectedDevice.connectionStatus==8){
                        nvrHandler.sendEmptyMessage(1201);
                    }else if(selectedDevice.connectionStatus!=2&&selectedDevice.connectionStatus!=8){

                        //重新启动ppp
                        selectedDevice.connect_count=0;
                        String strName = selectedDevice.UID;
                        String strAccount = selectedDevice.viewAccount;
                        String strPwd = selectedDevice.viewPassword;
                        {
                            if ( selectedDevice.isNvrHost ){
                                channelManagement.StopPPPP(strName);
                            }
                            else {
                                channelIpcManagement.StopPPPP(strName);
                            }
                        }//停止
                        // The pause gives the stop call time to take effect before StartPPPP opens
                        // a new session on the same UID; an interrupt simply cuts the wait short.
                        try {
                            Thread.sleep(300);
                        } catch (Exception e) {
                        }
                        StartPPPP(selectedDevice.nickName, strName, strAccount, strPwd);                     
                        // Runs on the ThreadUtil worker thread, not the UI thread, after the
                        // reconnect has been requested.
                        updateSingleRow(positon);
                    }
                }
            });

		} else if (selectedDevice.getNvrList().size() > 0) {
			DeviceInfo onlineChannel = null;
			// 找到第一个在线的通道，直接进入播放
			for (int i = 0; i < selectedDevice.getNvrList().size(); i++) {
				DeviceInfo nvrChannel = selectedDevice.getNvrList().get(i);
				if (nvrChannel.online) {
					onlineChannel = nvrChannel;
					break;
				}
			}
			// Null means no channel in the list was online, so the user is told there are no
			// online sub-devices.
			if (onlineChannel == null) {
                ToastUtils.showShort(mContext, R.string.MyCameraStringMix_DangQianMeiYouZiSheBZX);
				return;
			}
			// After the search loop a found channel is always online, so this toast does not
			// appear from the loop result alone.
			if(!onlineChannel.online) {
                ToastUtils.showShort(mContext, R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
				return;
			}
			// Stops any live stream on channel 0 for this UID before the play page opens it again.
			channelManagement.StopPPPPLivestreamFromNvr(onlineChannel.UID, 0);
			goPlayDev = onlineChannel;
			// isGoLive together with goPlayDev tells goPlayView which device to start playing
			// right away.
			isGoLive = true;
			goPlayView();
		}
    }
    
    /**
     * Writes into time_tv and time_tv2, which initView only looks up in the weather branch;
     * calling this when that branch did not run meets null views.
     */
    public void getTime(){
        Calendar c = new GregorianCalendar();
        int mHour = c.get(Calendar.HOUR_OF_DAY);//时
        int mMinute = c.get(Calendar.MINUTE);//分
        // Seconds since midnight from hour and minute only, so seconds are ignored; for example
        // 13:05 gives 13*3600 + 5*60 = 47100.
        int iNowSecond=mHour*3600+mMinute*60;
        // 12:59 之后按 12 小时制显示下午时间
        if(iNowSecond>46740){
            // Subtracting 12*3600 seconds from the current epoch time shifts the shown clock back
            // twelve hours, so 13:05 is rendered as 01:05 next to the "PM" label.
            time_tv.setText(DateUtils.utc_SecToTimeNoSec((int)((System.currentTimeMillis()/1000))-12*3600));
            time_tv2.setText("PM");
        }else{
            time_tv.setText(DateUtils.utc_SecToTimeNoSec((int)((System.currentTimeMillis()/1000))));
            time_tv2.setText("AM");
        }
    }

    // Adjusts title, welcome image and bottom tabs for the current app variant
    public void setAppTitleAndOtherInfo(View view) {
        // Branches are tested in order and only the first match runs. An unmatched value leaves
        // the views as inflated except for the shared steps after the chain. This call
        // dereferences versionNameSub, so it must be non-null before this method runs.
        if (MyActivityMix_UbiaApplication.versionNameSub.equals("14")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("10")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("12")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_ChanPin));
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("33") || "42".equals(MyActivityMix_UbiaApplication.versionNameSub)){
            title.setText(""+getString(R.string.MyCameraStringMix_APPNAME));
            // The welcome area changes only off TV and outside list-view mode. Otherwise it keeps
            // its inflated state.
            if (!MyActivityMix_UbiaApplication.isTVPlatform&&!isListViewMode) {
                welcome_to_app_name.setVisibility(View.INVISIBLE);
                welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            }
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            title.setVisibility(View.VISIBLE);
            LinearLayout wtw_web_point  = (LinearLayout)view.findViewById(R.id.wtw_web_point);
            // This view may be absent from the inflated layout, so the link tab is shown and wired
            // only when it exists.
            if (wtw_web_point!=null) {
                wtw_web_point.setVisibility(View.VISIBLE);
                wtw_web_point.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the shop page through an ACTION_VIEW intent, which hands the link
                        // to whatever app handles it. Nothing in this app renders the page.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://vendor-shop.example/ccd/shop2"));
                        startActivity(intent);
                    }
                });
            }
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("36")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_to_app_name.setVisibility(View.INVISIBLE);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            title.setVisibility(View.VISIBLE);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("37")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_to_app_name.setVisibility(View.INVISIBLE);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            title.setVisibility(View.VISIBLE);
        } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("39")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_to_app_name.setVisibility(View.INVISIBLE);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            title.setVisibility(View.VISIBLE);
        } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("38")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_to_app_name.setVisibility(View.INVISIBLE);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            title.setVisibility(View.VISIBLE);
        } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("13")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            // Both arms set the same image, so the locale check has no visible effect here. Only
            // the demo tab below differs by locale.
            if (MyActivityMix_UbiaApplication.getInstance().isChinaSetting()){
                welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            }  else {
                welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            }
            // The China setting shows the product tab with its own selector. Every other setting
            // shows the help tab.
            if (MyActivityMix_UbiaApplication.isChinaSetting()){
                demo_tab_tv.setText(getString(R.string.MyCameraStringMix_ChanPin));
                demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_keeper);
            }
            else{
                demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
                demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            }
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("15")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("16")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            // Under the China setting the demo tab is hidden entirely. Otherwise the same help
            // text and icon set just above are applied again.
            if (MyActivityMix_UbiaApplication.isChinaSetting()){
                my_demonstration_point.setVisibility(View.GONE);
            }else {
                demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
                demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            }
            title.setVisibility(View.VISIBLE);
        } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("27")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            // This is the only branch that guards my_demonstration_point against null. Branches
            // "16" and "32" call it directly, so their layouts must contain it.
            if (my_demonstration_point != null)
                my_demonstration_point.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
        } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("23")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            // No null check here, so variants "23", "56" and "29" require my_haichlogo_point,
            // haichlog_tab_iv and haichlog_tab_tv in the layout. Clicks on this tab go to this
            // fragment's onClick.
            my_haichlogo_point = (LinearLayout)view.findViewById(R.id.my_haichlogo_point);
            my_haichlogo_point.setOnClickListener(this);
            ImageView haichlog_tab_iv = (ImageView)view.findViewById(R.id.haichlog_tab_iv);
            TextView haichlog_tab_tv = (TextView)view.findViewById(R.id.haichlog_tab_tv);
            haichlog_tab_tv.setText(getString(R.string.MyCameraStringMix_ShiJian));
            haichlog_tab_iv.setImageResource(R.drawable.image_findmycamera_home_tab_log);
            ((LinearLayout)view.findViewById(R.id.my_haichlogo_point)).setVisibility(View.VISIBLE);
        }else if (MyActivityMix_UbiaApplication.versionNameSub.equals("56")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            my_haichlogo_point = (LinearLayout)view.findViewById(R.id.my_haichlogo_point);
            my_haichlogo_point.setOnClickListener(this);
            ImageView haichlog_tab_iv = (ImageView)view.findViewById(R.id.haichlog_tab_iv);
            TextView haichlog_tab_tv = (TextView)view.findViewById(R.id.haichlog_tab_tv);
            haichlog_tab_tv.setText(getString(R.string.MyCameraStringMix_ShiJian));
            haichlog_tab_iv.setImageResource(R.drawable.image_findmycamera_home_tab_log);
            ((LinearLayout)view.findViewById(R.id.my_haichlogo_point)).setVisibility(View.VISIBLE);
        }else if (MyActivityMix_UbiaApplication.versionNameSub.equals("29")){
            // Unlike the other log-tab variants, the visible title shows the device-list string
            // while the fragment title keeps the app name.
            title.setText(R.string.MyCameraStringMix_WoDeSheBei);
            title.setVisibility(View.VISIBLE);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            my_haichlogo_point = (LinearLayout)view.findViewById(R.id.my_haichlogo_point);
            my_haichlogo_point.setOnClickListener(this);
            ImageView haichlog_tab_iv = (ImageView)view.findViewById(R.id.haichlog_tab_iv);
            TextView haichlog_tab_tv = (TextView)view.findViewById(R.id.haichlog_tab_tv);
            haichlog_tab_tv.setText(getString(R.string.MyCameraStringMix_ShiJian));
            haichlog_tab_iv.setImageResource(R.drawable.image_findmycamera_home_tab_log);
            ((LinearLayout)view.findViewById(R.id.my_haichlogo_point)).setVisibility(View.VISIBLE);
        }else if (MyActivityMix_UbiaApplication.versionNameSub.equals("30") || MyActivityMix_UbiaApplication.versionNameSub.equals("31")){
            // Only "30" and "31" reach this branch, so one of the two literal titles is always
            // applied. setTitle is not called, so the fragment title stays unchanged.
            if ("30".equals(MyActivityMix_UbiaApplication.versionNameSub))
                title.setText("Alpha Viewer");
            else if ("31".equals(MyActivityMix_UbiaApplication.versionNameSub))
                title.setText("Beta Monitor");
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_help);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            title.setVisibility(View.VISIBLE);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("20")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("28")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            // Variants "28", "55", "45", "44", "43", "47" and "48" hide the whole bottom menu. The
            // demo tab texts set just before are therefore not seen.
            view.findViewById(R.id.bottom_menu).setVisibility(View.GONE);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("55")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            view.findViewById(R.id.bottom_menu).setVisibility(View.GONE);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("45")){
            // The title is built by concatenating with an empty string. This yields the same text
            // as setText(resId) and calls getContext(), which is non-null only while the fragment
            // is attached.
            title.setText(""+getContext().getString(R.string.MyCameraStringMix_APPNAME));
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            view.findViewById(R.id.bottom_menu).setVisibility(View.GONE);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("44")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            // Clearing the text keeps the view in the layout with its space reserved. Other
            // variants use INVISIBLE, which also keeps the space.
            welcome_to_app_name.setText("");
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            view.findViewById(R.id.bottom_menu).setVisibility(View.GONE);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("43")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            view.findViewById(R.id.bottom_menu).setVisibility(View.GONE);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("47")){
            // A fixed literal title is used here, and setTitle is not called for "47" or "48".
            title.setText("Gamma Home");
            welcome_to_app_name.setText("");
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            view.findViewById(R.id.bottom_menu).setVisibility(View.GONE);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("48")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            welcome_to_app_name.setText("");
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            view.findViewById(R.id.bottom_menu).setVisibility(View.GONE);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("53")){
            title.setText(R.string.MyCameraStringMix_WoDeSheBei);
            welcome_to_app_name.setText("");
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_kn_home_add);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_CaiDan));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_ineye_home_tab_demo);
            ((AutoChangeThemeImageView)demo_tab_iv).setCanFresh(true);
            main_dev_iv = (ImageView)view.findViewById(R.id.main_dev_iv);
            ((AutoChangeThemeImageView)main_dev_iv).setCanFresh(true);
            // Here the welcome image becomes a tap target handled by this fragment's onClick.
            // Variants "57" and "58" do the same.
            welcome_app_img.setOnClickListener(this);
            // This selection is later reasserted by the shared step after the chain, which selects
            // main_dev_iv for every variant.
            main_dev_iv.setSelected(true);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("32")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            // This image is replaced four lines below, so only the icon set there is shown.
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_guide_connect_welcome);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            // Hides the demo tab with no null check, so the layout for "32" must include it.
            my_demonstration_point.setVisibility(View.GONE);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("57")){
            title.setText(R.string.MyCameraStringMix_WoDeSheBei);
            setTitle(R.string.MyCameraStringMix_WoDeSheBei);
            welcome_to_app_name.setVisibility(View.INVISIBLE);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_kn_home_add);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_GengDuo));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point);
            title.setVisibility(View.VISIBLE);
            welcome_app_img.setOnClickListener(this);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("58")){
            title.setText(R.string.MyCameraStringMix_WoDeSheBei);
            setTitle(R.string.MyCameraStringMix_WoDeSheBei);
            welcome_to_app_name.setVisibility(View.INVISIBLE);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_bleon);

            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_WoDe));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point);
            main_dev_iv = (ImageView)view.findViewById(R.id.main_dev_iv);
            ((AutoChangeThemeImageView)main_dev_iv).setCanFresh(true);
            // This first deselects the device tab. The block below and the shared step after the
            // chain then decide the final state.
            main_dev_iv.setSelected(false);

            // These four fields are assigned only in this branch. Other variants leave them as
            // they were, and they stay null until "58" has run once.
            main_bledev_iv = (ImageView)view.findViewById(R.id.main_bledev_iv);
            ((AutoChangeThemeImageView)main_bledev_iv).setCanFresh(true);
            bledevice_tv = (TextView)view.findViewById(R.id.bledevice_tv);
            alldevice_tv = (TextView)view.findViewById(R.id.alldevice_tv);
            // Only bledevice_tv is checked. The other three views are used as if present whenever
            // it is.
            if (bledevice_tv != null) {
                // isBLEDevice chooses which tab starts selected. The image and text views for each
                // tab are always flipped as a pair, so exactly one pair ends up selected.
                if (isBLEDevice) {
                    alldevice_tv.setSelected(false);
                    bledevice_tv.setSelected(true);
                    main_bledev_iv.setSelected(true);
                    main_dev_iv.setSelected(false);
                }
                else {
                    main_bledev_iv.setSelected(false);
                    main_dev_iv.setSelected(true);
                    alldevice_tv.setSelected(true);
                    bledevice_tv.setSelected(false);
                }
            }
            title.setVisibility(View.VISIBLE);
            welcome_app_img.setOnClickListener(this);
        }
        // This runs for every variant and overwrites any all_online visibility set in a branch
        // above. The final state depends only on these two UIFuntionUtil checks, so changing
        // all_online inside a branch has no lasting effect.
        if (UIFuntionUtil.showNVRUI()&&!UIFuntionUtil.isOnlyDeDian()) {
            view.findViewById(R.id.all_online).setVisibility(View.VISIBLE);
        }
        else{
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
        }

        // The field is looked up again after the chain and marked selected whenever the view
        // exists. This replaces the selection that the "58" branch chose from isBLEDevice. Only
        // the block below can restore the BLE tab as selected.
        main_dev_iv = (ImageView)view.findViewById(R.id.main_dev_iv);
        if (main_dev_iv!=null) {
            ((AutoChangeThemeImageView)main_dev_iv).setCanFresh(true);
            main_dev_iv.setSelected(true);
        }

        // bledevice_tv is a field that only the "58" branch assigns, and it keeps its value across
        // calls. When it is non-null, alldevice_tv and main_bledev_iv were assigned in that same
        // branch. This block then reapplies the tab selection and also sets text colours and the
        // welcome image.
        if (UIFuntionUtil.isOnlyHunting()&&bledevice_tv!=null)
        {
            if (isBLEDevice) {
                alldevice_tv.setSelected(false);
                bledevice_tv.setSelected(true);
                main_bledev_iv.setSelected(true);
                main_dev_iv.setSelected(false);
                // getActivity() is dereferenced, so this path needs the fragment to be attached to
                // an activity.
                alldevice_tv.setTextColor(getActivity().getResources().getColor(R.color.dark_grey));
                bledevice_tv.setTextColor(getActivity().getResources().getColor(R.color.skin_text_color));
                welcome_app_img.setImageResource(R.drawable.image_findmycamera_kn_home_add);
            }
            else {
                main_bledev_iv.setSelected(false);
                main_dev_iv.setSelected(true);
                alldevice_tv.setSelected(true);
                bledevice_tv.setSelected(false);
                bledevice_tv.setTextColor(getActivity().getResources().getColor(R.color.dark_grey));
                welcome_app_img.setImageResource(R.drawable.image_findmycamera_kn_home_add);
                alldevice_tv.setTextColor(getActivity().getResources().getColor(R.color.skin_text_color));
            }
        }
    }


    public void setLoginDevicePushNameCallback() {
        LoginDevicePushNameCallback.getInstance().setCallback(new LoginDevicePushNameInterface() {
            @Override
            public void getLoginDevicePushNameCallback(String devId, String cName) {
                DeviceInfo devInfo = getexistCamera(devId);
                if (devInfo != null) {
                    devInfo.nickName = cName;
                    updateNameIntoDB(cName, devInfo);
                    updateAdapter();
                }
            }
        });

    }

    public void updateNameIntoDB(String cName, DeviceInfo devInfo) {
        if (loginUserUI()) {
            devInfo.nickName = cName;
            RetrofitRxJavaNetWorkUtils.getInstance().editDeviceProperties(devInfo.UID, "cname", cName);
        }
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        if (databaseManager != null && databaseManager.getmDbHelper() != null)
            databaseManager.updateDeviceInfoByDBID(devInfo.DBID, devInfo.UID, cName, "", "", devInfo.viewAccount, devInfo.viewPassword, devInfo.EventNotification, devInfo.channelIndex, devInfo.isPublic);

    }

    public static boolean loginUserUI() {
        return !StringUtils.isEmpty(RetrofitRxJavaNetWorkUtils.mLoginToken) && MyActivityMix_UbiaApplication.isHttpLogin;
    }

    //获取一联微信关注信息
    public void getAtttentionWechatStatus(){
        RetrofitRxJavaNetWorkUtils.getInstance().attentionVelbevoWechat();
    }

    /******************** 系统提示   *************************/

    /**
     * 权限提示
     */
    public void showSystemPromptDialog() {
        View mViews = getActivity().getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_system_private, null);
        mSystemPromptDialog = new PopupWindow(mViews, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView prviate_set_tv = mViews.findViewById(R.id.priavte_set_tv);
        FrameLayout yes_tv_fl = mViews.findViewById(R.id.yes_tv_fl);
        FrameLayout no_tv_fl = mViews.findViewById(R.id.no_tv_fl);
        TextView content_tv = mViews.findViewById(R.id.content_tv);
        RelativeLayout control_rel = mViews.findViewById(R.id.control_rel);
        TextView private_important_tv = mViews.findViewById(R.id.private_important_tv);
        private_important_tv.setText(R.string.MyCameraStringMix_TiShi);
        content_tv.setText(R.string.MyCameraStringMix_ShiFouYiKaiQiQuanX);
        prviate_set_tv.setVisibility(View.GONE);
        control_rel.setVisibility(View.VISIBLE);
        mViews.findViewById(R.id.tran).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSystemPromptDialog.dismiss();
            }
        });
        //授权
        yes_tv_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCount == -1) {
                    PreferenceUtil.getInstance().putBoolean("isBattryDialog",false);
                    mSystemPromptDialog.dismiss();
                    noPrivateDialog = true;
                    isShowBattryAsk = false;
                    isShowPrivateAsk = false;
                } else if (clickCount == 1){//电池优化
                    PreferenceUtil.getInstance().putBoolean("isjumpPowerDialog",false);
                    isjumpStartDialog = PreferenceUtil.getInstance().getBoolean("isjumpStartDialog",true);
                    isBattryDialog = PreferenceUtil.getInstance().getBoolean("isBattryDialog",true);
                    isShowPrivateAsk = false;
                    mSystemPromptDialog.dismiss();
                    if (isjumpStartDialog){
                        showSystemPrivateDialog();
                    }else if(isBattryDialog) {
                        powerSystemDialog();
                    }
                }else if (clickCount == 2){//自启动
                    PreferenceUtil.getInstance().putBoolean("isjumpStartDialog",false);
                    isBattryDialog = PreferenceUtil.getInstance().getBoolean("isBattryDialog",true);
                    powerSystemDialog();
                    isShowPrivateAsk = false;
                    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N) || !isBattryDialog){
                        noPrivateDialog = true;
                    }
                    mSystemPromptDialog.dismiss();
                }else if (clickCount == 0){
                    PreferenceUtil.getInstance().putBoolean("isjumpPowerDialog",false);
                    isBattryDialog = PreferenceUtil.getInstance().getBoolean("isBattryDialog",true);
                    isShowPrivateAsk = false;
                    noPrivateDialog = true;
                    if(isBattryDialog){
                        powerSystemDialog();
                    }
                    mSystemPromptDialog.dismiss();
                }
            }
        });
        //不开启
        no_tv_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCount == -1) {
                    PreferenceUtil.getInstance().putBoolean("isBattryDialog", true);
                    noPrivateDialog = true;
                    mSystemPromptDialog.dismiss();
                } else if (clickCount == 2) {//自启动
                    PreferenceUtil.getInstance().putBoolean("isjumpStartDialog", true);
                    isBattryDialog = PreferenceUtil.getInstance().getBoolean("isBattryDialog", true);
                    powerSystemDialog();
                    isShowPrivateAsk = false;
                    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N) || !isBattryDialog) {
                        noPrivateDialog = true;
                    }
                    mSystemPromptDialog.dismiss();
                } else if (clickCount == 1) {//电池优化
                    PreferenceUtil.getInstance().putBoolean("isjumpPowerDialog", true);
                    isjumpStartDialog = PreferenceUtil.getInstance().getBoolean("isjumpStartDialog", true);
                    isBattryDialog = PreferenceUtil.getInstance().getBoolean("isBattryDialog", true);
                    isShowPrivateAsk = false;
                    mSystemPromptDialog.dismiss();
                    if (isjumpStartDialog) {
                        showSystemPrivateDialog();
                    } else if (isBattryDialog) {
                        powerSystemDialog();
                    }
                } else if (clickCount == 0) {
                    PreferenceUtil.getInstance().putBoolean("isjumpPowerDialog", true);
                    isBattryDialog = PreferenceUtil.getInstance().getBoolean("isBattryDialog", true);
                    isShowPrivateAsk = false;
                    noPrivateDialog = true;
                    if (isBattryDialog) {
                        powerSystemDialog();
                    }
                    mSystemPromptDialog.dismiss();
                }
            }
        });
        mSystemPromptDialog.showAtLocation(re_root, Gravity.CENTER, 0, 0);
    }

    /**
     * 私有权限设置提醒
     */
    public void showSystemPrivateDialog() {
        if (!MyActivityMix_UbiaApplication.registerPushScuess || !MyActivityMix_UbiaApplication.isChinaSetting()) {
            return;
        }
        boolean hasDoorBell = CPPPPIPCChannelManagement.getInstance().containDoorBell();
        if (!hasDoorBell) {
            return;
        }
        View mViews = getActivity().getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_system_private, null);
        mSystemPrivateDialog = new PopupWindow(mViews, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView prviate_set_tv = mViews.findViewById(R.id.priavte_set_tv);
        TextView content_tv = mViews.findViewById(R.id.content_tv);
        RelativeLayout control_rel = mViews.findViewById(R.id.control_rel);
        TextView private_important_tv = mViews.findViewById(R.id.private_important_tv);
        mViews.findViewById(R.id.tran).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSystemPrivateDialog != null) {
                    mSystemPrivateDialog.dismiss();
                }
            }
        });
        switch (clickCount) {
            case 0:
                private_important_tv.setText(R.string.MyCameraStringMix_ZhongYao);
                break;
            case 1:
                private_important_tv.setText(R.string.MyCameraStringMix_ZhongYao1);
                break;
            case 2:
                private_important_tv.setText(R.string.MyCameraStringMix_ZhongYao2);
                break;
        }
        content_tv.setText(R.string.MyCameraStringMix_QingKaiQiDangQianYingYDYQXYQBYYCXJSSDSBTSXX);
        prviate_set_tv.setVisibility(View.VISIBLE);
        control_rel.setVisibility(View.GONE);
        prviate_set_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isjumpPowerDialog = PreferenceUtil.getInstance().getBoolean("isjumpPowerDialog",true);
                if (clickCount == 0 && isjumpPowerDialog) {
                    boolean isBattryInterface = MobileInfoUtils.jumpPowerInterface(getActivity());//电池
                    if (isBattryInterface) {
                        clickCount = 1;
                        isShowPrivateAsk = true;
                    } else {
                        PreferenceUtil.getInstance().putBoolean("isjumpStartDialog",false);
                        clickCount = 0;
                        isShowPrivateAsk = true;
                    }
                } else {
                    if (isjumpStartDialog) {
                        clickCount = 2;
                        isShowPrivateAsk = true;
                        isjumpStartDialog = PreferenceUtil.getInstance().getBoolean("isjumpStartDialog",true);
                        MobileInfoUtils.jumpStartInterface(getActivity());//启动
                    }
                }
            }
        });
        mSystemPrivateDialog.showAtLocation(re_root, Gravity.CENTER, 0, 0);
    }
    /**
     * 后台电池设置提醒
     */
    public void powerSystemDialog() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            isShowBattryAsk = true;
            noPrivateDialog = false;
            Intent intent = new Intent();
            String packageName = getActivity().getPackageName();
            PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            if (pm.isIgnoringBatteryOptimizations(packageName)) {
                intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            } else {
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
            }
            getActivity().startActivityForResult(intent, 39);
        }
    }
	/**
	 * Re-registers every manager callback on each resume, so the most recently resumed instance is
	 * the one that receives callbacks. It also resets navigation flags and may return early to
	 * show a permission or privacy popup, skipping the final state setup.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (MyActivityMix_UbiaApplication.isTVPlatform) {
			getActivity().setRequestedOrientation(0);
		}
		SystemValue.FinishAllAddView = false;
		APHelper.isListening = false;
		APHelper.isSending = false;
		LogHelper.d("    生命 life. onResume =>>>>>>>>>>  " + getLogInfo("onResume =>"));
		// Cleared here so that connection work stopped on leaving the screen can run again.
		connectingStop = false;
		setDeviceSleepTime();
		if (UIFuntionUtil.isKeeperplus() && MyActivityMix_UbiaApplication.isChinaSetting()) {
			getTime();
			mWeatherHelper.setHandler(nvrHandler);
			mWeatherHelper.start();
		}
		if (head_devmode != null) {
			if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
				my_album.setVisibility(View.GONE);
				head_devmode.setVisibility(View.VISIBLE);
			} else {
				my_album.setVisibility(View.VISIBLE);
				head_devmode.setVisibility(View.GONE);
			}
		}
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			getActivity().getWindow().setStatusBarColor(Color.WHITE);
		}
		PreferenceUtil.getInstance().putBoolean("FRONT_GROUND_ACTIVITY", true);

		// Listener registration must happen before the camera list is loaded below, or early
		// connection callbacks from either channel manager would have no receiver.
		channelManagement.setMainCameraFragmentListener(this);
		channelManagement.setCallBack_GSetSystemParmCallbackResult(this);

		channelIpcManagement.setMainCameraFragmentListener(this);
		channelIpcManagement.setCallBack_GSetSystemParmCallbackResult(this);

		setLoginDevicePushNameCallback();
		if ("13".equals(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub())) {
			my_demonstration_point.setVisibility(View.VISIBLE);
		}
		// Navigation flags are reset on every resume, so a return from live view, settings or
		// doorbell starts from a neutral state.
		isOpenAudio = true;
		isGlobalRef = false;
		isGoSetting = false;
		isGoLive = false;
		isGotoDoolbell = false;
		LogHelper.d("   deviceInfo. initCameraList =>>>>>>>>>>  " + getLogInfo("initCameraList =>" + DeviceList.size())+"  MyActivityMix_UbiaApplication.add_mycamera:"+ MyActivityMix_UbiaApplication.add_mycamera);
		// Only when add_mycamera is set is the list rebuilt and the connection service started,
		// off the UI thread. Otherwise the existing list is just redrawn, or the single-device
		// view is refreshed.
		if (MyActivityMix_UbiaApplication.add_mycamera == true) {
			mloadCameraProgressBar.showWithText(getActivity().getResources().getString(R.string.MyCameraStringMix_ZhengZaiJiaZai));
			// Exceptions thrown while queuing the task are only printed; the progress bar shown
			// above stays visible in that case.
			try {
				ThreadUtil.INST.excute(new Runnable() {
					@Override
					public void run() {
						initCameraList();
						// 启动模块服务
						StartCameraPPPP();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			RetrofitRxJavaNetWorkUtils.getInstance().refreshlist();
		} else if (UIFuntionUtil.isOnlyDeDian()) {
			updateDedianSingleDevice();
		} else {
			updateAdapter();
		}
		// 是否有登陆用户
		if (loginUserUI()) {
			RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(this);
			RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaWechatPushInterface(this);
			RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaLogsInterface(this);
			if (UIFuntionUtil.isOnlyDeDian()) {
				// The 300 ms delay gives the list refresh above time to start before message 1991
				// is handled.
				nvrHandler.sendEmptyMessageDelayed(1991, 300);
			}
		}
		UserInfoCallbackManager.getInstance().setmCallback(new UserInfoInterface() {
			@Override
			public void getUserListback(SmartHomeUserInfo newUserInfo, boolean isSuccess) {

			}
			@Override
			public void createUserback(boolean isSuccess) {

			}
			@Override
			public void createTempUserback(tempUser newTempUser) {

			}

			@Override
			public void applyforLoginback(tempUser newTempUser, boolean isSuccess) {
				// Called from a background thread. Only the failure path hops to the UI thread for
				// the toast; updateDeviceInfoUser runs on the calling thread.
				if (isSuccess) {
					updateDeviceInfoUser(newTempUser.cTempUserUID, newTempUser.getcTempUserName(),newTempUser.getcTempUserKey());
				} else {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtils.show(getActivity(), "局域网临时用户申请登陆失败,请重新申请",Toast.LENGTH_SHORT);
						}
					});
				}
			}

			@Override
			public void applyforLoginback(boolean isSuccess) {

			}

			@Override
			public void qrCodeTimeOut(boolean status) {

			}
			@Override
			public void applicationCovered()
			{

			}

			@Override
			public void temporaryAuthenticationCode(String homeNetWorkCode, int expTime)
			{
			}

			@Override
			public void applyforLoginbackSHUI(SmartHomeUserInfo homeUserInfo)
			{

			}

			@Override
			public void exitUser(boolean isSuccess)
			{

			}
			@Override
			public void delUserback(boolean isSuccess)
			{

			}

			@Override
			public void editUserback(boolean isSuccess)
			{

			}

			@Override
			public void newUserLoginSuccess()
			{

			}
		});

		mPushCallback_Manager.setmCallback(new Push_UserInfoInterface() {
			@Override
			public void push_guest_registerUser(boolean isSuccess) {
			}
			@Override
			public void push_admin_registerUser(String oldAdminUUID, String newAdminUUID) {
				Message message = new Message();
				Bundle b = new Bundle();// 存放数据
				b.putString("uid", oldAdminUUID);
				b.putString("marks", newAdminUUID);
				message.what = 1001;
				message.obj = b;
				nvrHandler.sendMessage(message);
			}
		});

		//NVR设备
		Nvr_Manager.getInstance().setmCallback(new NvrManagerInterface() {
			@Override
			public void getNvrDeviceList(String uid, boolean isSuccess,DeviceInfo deviceInfo) {
				DeviceInfo info = getexistDevice(uid);
				if (info != null) {
					info.isGetingNvrChildList = true;
					if (isSuccess) {
						if(!UIFuntionUtil.isTelravioUI())
						{
							// The NVR panel opens by itself only on the first completed list, and
							// only for the first NVR that comes online; isFristOnLineNvr is then
							// cleared.
							if (info.updateNvrListSum<1 && isFristOnLineNvr) {
								info.isShowNvrPanel = true;
								isFristOnLineNvr = false;
							}
						}
						info.updateNvrListSum++;
						// Publishes the collected tempNvrList as the visible child list, then
						// message 100 asks the handler to redraw.
						info.update(null,info.tempNvrList);
						info.isGetingNvrChildList = false;
						System.out.println("uid = "+info+" 子设备个数 = "+info.getNvrList().size());
						nvrHandler.sendEmptyMessage(100);
					}else{
						if(deviceInfo.uSendPacketIndex == 0)
						{
							info.tempNvrList.clear();
						}
						// Children inherit the parent's credentials and identifiers, because the
						// device reports only channel data.
						deviceInfo.viewAccount = info.viewAccount;
						deviceInfo.viewPassword = info.viewPassword;
						deviceInfo.UID= info.UID;
						deviceInfo.UUID = info.UUID;
						if (UIFuntionUtil.isHUASHIUID(deviceInfo.UID)) {// 华视微讯设备
							deviceInfo.viewAccount = info.mHs_PlayNode.dev_user;
							deviceInfo.viewPassword = info.mHs_PlayNode.dev_passaword;
							// For this UID family, both UID and UUID are stored lower-cased. The
							// play node is rebuilt from the parent's credentials and the child's
							// channel, so the child can be played directly.
							deviceInfo.UID = info.UID.toLowerCase();
							deviceInfo.isNvr = true;
							deviceInfo.UUID = info.UID.toLowerCase();
							deviceInfo.online = true;
							deviceInfo.offline = false;
							deviceInfo.isHsDevice = true;
							info.mHs_PlayNode.setRoute(info.UID.toLowerCase());
							deviceInfo.mHs_PlayNode = Class_0604_PlayNode.CreateData(info.UID.toLowerCase(), info.mHs_PlayNode.dev_user, info.mHs_PlayNode.dev_passaword, deviceInfo.nickName, 1, deviceInfo.getiChannel());
							deviceInfo.mHs_PlayNode.setRoute(info.UID.toLowerCase());
							deviceInfo.mHs_PlayNode.setNode_type(1);
							deviceInfo.mHs_PlayNode.isDvr();
						}
						info.tempNvrList.add(deviceInfo);
					}
				}
			}

			@Override
			public void startPlayLive(boolean isSuccess) {
				// The frame buffer is cleared only once playback has started and a monitor exists,
				// so old frames are not shown after the switch.
				if (isSuccess && mGeneralMonitor != null) {
					isNeedDecoder = true;
					mGeneralMonitor.clearFrameBuffer();
				}
			}
			@Override
			public void addNvrDevice(String uid,boolean isAddCallback)
			{
				getexistDevice(uid);
			}

			@Override
			public void searchNvrDeviceInfo(boolean isSuccess, DeviceInfo deviceInfo) {
			}

			@Override
			public void editNvrDevice(String uid,boolean isSuccess) {
				DeviceInfo info = getexistDevice(uid);
				if (info != null) {
					if (isSuccess) {
						channelManagement.getNvrDeviceList(uid);
					} else {
						// 3333 is sent both when the edit fails and when the UID is not in the
						// list, so the UI handles both cases the same way.
						handler.sendEmptyMessage(3333);
					}
				} else {
					handler.sendEmptyMessage(3333);
				}
			}
			@Override
			public void delNvrDevice(String uid,boolean isDeSuccess) {
				Message nvr_message = new Message();
				Bundle b = new Bundle();// 存放数据
				b.putString("uid", uid);
				b.putBoolean(
						"delSuccess", isDeSuccess);
				nvr_message.setData(b);
				nvr_message.what = 405;
				handler1.sendMessage(nvr_message);
			}

			@Override
			public void getNvrInfo(String uid,boolean isSuccess, int dwSupportMaxChannelNs,int dwApMode) {
				DeviceInfo info = getexistDevice(uid);
				if(info!=null) {
					info.setNvrApMode(dwApMode);
					info.setNvrMaxChannelNs(dwSupportMaxChannelNs);
					System.out.println(""+info.UID+" 支持最大个数 = "+info.getDwSupportMaxChannelNs());
					DatabaseManager.getInstance().updateDeviceMaxNsAndApModeByUid(info.UID,dwSupportMaxChannelNs,dwApMode);
				}
			}

			@Override
			public void startApConnectionListener(boolean isSuccess)
			{

			}
			@Override
			public void editNvrDevicePwd(String uid, boolean isSuccess)
			{
				if (isSuccess) {
					Message msg = handler1.obtainMessage(7777);
					msg.obj = uid;
					handler1.sendMessage(msg);
				} else {
					handler1.sendEmptyMessage(7778);
				}
			}
			@Override
			public void replaceNvrChildChannel(boolean isSuccess) {
			}

			@Override
			public void nvrChildConectInfo(DeviceInfo currentDeviceInfo,int isOnline) {
			}

			@Override
			public void channelHasNewChange(String uid) {
				channelManagement.getNvrDeviceList(uid);
			}

			@Override
			public void getNvrChildDeviceConnectionState(String uid, int nChannel, int nEvent, int nType, boolean isSuccess) {
			}

			@Override
			public void getNvrApAccout(String nvrUid, String apPwd, boolean isSuccess)
			{

			}

			// Synchronized because snapshots for many channels can arrive at once. The outer loop
			// stops after the first matching child, but message 123 is sent even when no child
			// matched, so the list is always refreshed.
			@Override
			public synchronized void getNvrChildDeviceCurrentImg(String uid, int channel, Bitmap childImg) {
				for (DeviceInfo info : mAllNVRList) {
					if (info.UID.equals(uid)) {
						boolean isFound = false;
						List<DeviceInfo> list = info.getNvrList();
						for (DeviceInfo childInfo : list) {
							if (childInfo.getiChannel() == channel) {
								childInfo.setSnapshot(childImg);
								saveNvrChildDeviceCurrentImg(childInfo);
								isFound = true;
								break;
							}
						}
						if (isFound) {
							break;
						}
					}
				}
				nvrHandler.sendEmptyMessage(123);
			}
		});
		NvrUser_Manager.getInstance().setmCallback(new NvrUserManagerInterface() {
			@Override
			public void getNvrUserList(boolean isSuccess, NvrUser nvrUser)
			{

			}

			@Override
			public void addNvrUser(boolean isAddSuccess)
			{

			}
			@Override
			public void delNvrUser(boolean isDeSuccess)
			{

			}
			@Override
			public void editNvrUser(boolean isDeSuccess)
			{

			}
		});

		Session_Manager.getInstance().setmCallback(new SessionManagerInterface() {
			@Override
			public void creatSessionChannel(boolean isSuccess) {
				if (isSuccess) {
					handler1.sendEmptyMessage(406);
				} else {
					handler1.sendEmptyMessage(407);
				}
			}

			@Override
			public void channelReCon(String uid ,boolean isOffLine) {
			}

			@Override
			public void exitSessionChannel(boolean isOffLine) {

			}
		});

		Push_ErrorMessageCallback_Manager.getInstance().setmCallback(new Push_ErrorMessageInterface() {
			@Override
			public void push_ErrorMessage(final String uid,final int ErrorCode) {
				// The 500 ms delay runs the toast on the handler's thread, after device lookups
				// have had time to settle. Error codes with no tip text show nothing.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						DeviceInfo device = getexistDevice(uid);
						if (device != null) {
							String temp = ErrorCodeRegisterControl.getErrorTipByErrorCode(ErrorCode);
							if (temp!=null) {
								ToastUtils.showShort(getActivity(), device.nickName+"  "+temp);
							}
						}
					}
				}, 500);
			}
		});

		// For non-IPC mode, message 123456 is scheduled 5 s after every resume, so repeated
		// resumes queue repeated messages.
		if(!isIpcDevice)
		{
			nvrHandler.sendEmptyMessageDelayed(123456, 5000);
		}

		initprotectManager();

		//系统权限弹窗
		isHasInstall         = PreferenceUtil.getInstance().getBoolean("isHasInstall", false);
		isjumpPowerDialog    = PreferenceUtil.getInstance().getBoolean("isjumpPowerDialog", true);
		isjumpStartDialog    = PreferenceUtil.getInstance().getBoolean("isjumpStartDialog", true);
		// The battery prompt flag is read only on Android N and later. On older versions it keeps
		// its previous field value.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
		isBattryDialog       = PreferenceUtil.getInstance().getBoolean("isBattryDialog", true);

		// Only one prompt is shown per resume, in priority order: privacy or system prompt, then
		// power and start-up, then battery. Each early return skips the isRunning and tab setup
		// below.
		if (!noPrivateDialog && (!isHasInstall || isjumpPowerDialog || isjumpStartDialog||isShowPrivateAsk||isBattryDialog))
		{
			if (isShowBattryAsk) {
				isShowPrivateAsk = true;
				// -1 resets the click sequence of the system prompt dialog before it is shown
				// again.
				clickCount = -1;
			}
			// Marked as installed before any dialog shows, so the first-install condition is true
			// only once.
			PreferenceUtil.getInstance().putBoolean("isHasInstall", true);
			if (isShowPrivateAsk) {
				// The private dialog is dismissed first so the two popups never overlap.
				if (mSystemPrivateDialog != null) {//先隐藏
					mSystemPrivateDialog.dismiss();
					mSystemPrivateDialog = null;
				}
				if (mSystemPromptDialog != null) {
					mSystemPromptDialog.showAtLocation(re_root, Gravity.CENTER,0,0);
				}else{
					showSystemPromptDialog();
				}
				return;
			}
			else if(isjumpPowerDialog || isjumpStartDialog)
			{
				if (mSystemPrivateDialog != null) {
					mSystemPrivateDialog.showAtLocation(re_root, Gravity.CENTER,0,0);
					return;
				}
			}
			else if (isBattryDialog) {
				nvrHandler.sendEmptyMessageDelayed(778,500);
				return;
			}
			// On this phone type, once the power prompt is done, the remaining steps are skipped.
			if(!isjumpPowerDialog && MobileInfoUtils.getMobileType().equals("Meizu"))
			{
				return;
			}
			// Message 777 is queued only when IPC devices exist, because it concerns cameras in
			// the list.
			if(mAllIPCList!=null && mAllIPCList.size()>0)
			{
				nvrHandler.sendEmptyMessageDelayed(777, 500);
			}
		}
		// Set only when no prompt caused an early return above.
		isRunning = true;
		if (UIFuntionUtil.isOnlyHunting()) {
			if (bledevice_tv != null)
			{
				// Tab selection and colours are restored from isBLEDevice, because the views may
				// have been rebuilt while the fragment was away.
				if (isBLEDevice) {
					alldevice_tv.setSelected(false);
					bledevice_tv.setSelected(true);
					main_bledev_iv.setSelected(true);
					main_dev_iv.setSelected(false);
					alldevice_tv.setTextColor(getActivity().getResources().getColor(R.color.dark_grey));
					bledevice_tv.setTextColor(getActivity().getResources().getColor(R.color.skin_text_color));
					welcome_app_img.setImageResource(R.drawable.image_findmycamera_bleon);
				}else{
					main_bledev_iv.setSelected(false);
					main_dev_iv.setSelected(true);
					alldevice_tv.setSelected(true);
					bledevice_tv.setSelected(false);
					bledevice_tv.setTextColor(getActivity().getResources().getColor(R.color.dark_grey));
					welcome_app_img.setImageResource(R.drawable.image_findmycamera_kn_home_add);
					alldevice_tv.setTextColor(getActivity().getResources().getColor(R.color.skin_text_color));
				}
			}
		}
		// This runs on every resume that reaches this point, 1.5 s later, after the list loads
		// started above.
		nvrHandler.sendEmptyMessageDelayed(1777, 1500);
		LogHelper.d("xiaomi listTags   MainCameraFragment.DeviceList.size():" + DeviceList.size());
	}

	/**
	 * 修改访问密码
	 * */
	public void updateDeviceInfoUser(final String uid, String user, String pwd) {
		// Unknown uid is a no-op: nothing is stopped, stored or reconnected.
		final DeviceInfo deviceInfo = getexistDevice(uid);

		if (deviceInfo != null) {
			// Both channel managers are stopped because the same UID may be registered in either.
			CPPPPIPCChannelManagement.getInstance().StopPPPP(deviceInfo.UID);
			CPPPPChannelManagement.getInstance().StopPPPP(deviceInfo.UID);
			DatabaseManager _DatabaseManager = DatabaseManager.getInstance();
			final SQLiteDatabase db = _DatabaseManager.getReadableDatabase();

			_DatabaseManager.updateDeviceInfoUser(deviceInfo.DBID, deviceInfo.UID, user,
					pwd);

			// The in-memory fields must be updated before the background task runs, because the
			// task reads its credentials from deviceInfo and not from the method parameters.
			deviceInfo.viewAccount = user;
			deviceInfo.viewPassword = pwd;

			// The camera comes from the IPC manager even when the device is an NVR host;
			// setPassword is called on it without a null check.
			final MyCamera mCamera =  CPPPPIPCChannelManagement.getInstance().getexistCamera(deviceInfo.UID);
			mCamera.setPassword(pwd);
			mCamera.setmViewAcc(user);
			mCamera.setmViewPwd(pwd);
			db.close();
			ThreadUtil.INST.excute(new Runnable() {
				@Override
				public void run() {
					// Sessions in connectionStatus 2 or 8 are left alone; only other states get
					// the stop, pause and StartPPPP with the new credentials.
					if(deviceInfo.connectionStatus != 2&&
							deviceInfo.connectionStatus != 8)
					{
						// Resetting connect_count lets the reconnect start from a fresh retry
						// count.
						deviceInfo.connect_count = 0;
						String uid = deviceInfo.UID;
						String user = deviceInfo.viewAccount;
						String pwd = deviceInfo.viewPassword;
						if(deviceInfo.isNvrHost)
						{
							channelManagement.StopPPPP(uid);
						}else
						{
							channelIpcManagement.StopPPPP(uid);
						}
						// The 300 ms pause separates StopPPPP from StartPPPP on the same UID; an
						// interrupt only shortens the wait and is ignored.
						try {
							Thread.sleep(300);
						} catch (Exception e) { }
						LogHelper.d("请求用户登陆，更新信息："+uid+"  user：  "+user);
						StartPPPP(deviceInfo.nickName, uid, user, pwd);
					}
				}
			});
		}

	}


	private void saveNvrChildDeviceCurrentImg(DeviceInfo childDevice) {

		File extDir = new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL);
		File vFile = new File(extDir.getAbsolutePath()+"/"+childDevice.UID);
		// mkdir creates one level only, so the parent folder is made before the per-UID folder;
		// failures are ignored and the save task then runs regardless.
		if (!extDir.exists()) {
			try {
				extDir.mkdir();
			} catch (SecurityException se) {
			}
		}
		if (!vFile.exists()) {
			try {
				vFile.mkdir();
			} catch (SecurityException se) {
			}
		}
		// File name is UID followed by channel, e.g. UID "A1" channel 3 gives "A13.jpg" inside the
		// folder named after the UID.
		String devIp = vFile.getAbsoluteFile() + "/" + childDevice.UID +
				childDevice.getiChannel()+ ".jpg";


		new MySaveImageTask().execute(devIp, childDevice.getSnapshot());

	}
	/**
	 * 获取设备列表
	 */
	private void getAllIPCAndNVR() {

		// In this mode the two lists are left untouched, keeping whatever they held before.
		if (UIFuntionUtil.isOnlyDeDian()) {
			return;
		}

		// Both lists are rebuilt from scratch, so each device lands in exactly one list according
		// to isNvrHost.
		mAllIPCList.clear();
		mAllNVRList.clear();


		for (DeviceInfo deviceInfo : DeviceList) {

			if (deviceInfo.isNvrHost) {
				mAllNVRList.add(deviceInfo);
			} else {
				mAllIPCList.add(deviceInfo);
			}
		}
	}

	private void getAllIPCAndNVRFitter(String UID)
	{
		cancel_search.setVisibility(View.VISIBLE);
		// An empty or null filter returns after showing the cancel button and keeps the previous
		// lists instead of clearing them.
		if(UID == null || UID.isEmpty())
			return;
		mAllIPCList.clear();
		mAllNVRList.clear();
		for (DeviceInfo deviceInfo : DeviceList) {
			LogHelper.d("fiter>>>>>"+UID);
			// Case-insensitive substring match on either nickname or UID; for example filter "ab"
			// matches UID "XAB12". A device with a null nickName would throw here.
			if(deviceInfo.nickName.toUpperCase().contains(UID.toUpperCase())||deviceInfo.UID.toUpperCase().contains(UID.toUpperCase()))
			{
				if (deviceInfo.isNvrHost) {
					mAllNVRList.add(deviceInfo);
				} else {
					mAllIPCList.add(deviceInfo);
				}
			}
		}
	}


	private void showApprovalUserDialo(String approcalName,String gatewayID) {

		LogHelper.d("");
		final Dialog mApprovalUserDialog = new Dialog(getActivity(), R.style.Theme_Transparent);
		View dialogView = mApprovalUserDialog.getLayoutInflater()
				.inflate(R.layout.mylayout_m20210508_item_approval_user_home, null);
		mApprovalUserDialog.setContentView(dialogView);
		// Only the two buttons can close the dialog.
		mApprovalUserDialog.setCanceledOnTouchOutside(false);
		TextView tvApplyUser = (TextView) dialogView.findViewById(R.id.apply_user_tip_tv);
		TextView tvcancel = (TextView) dialogView.findViewById(R.id.name_change_cancel);
		TextView tvOK = (TextView) dialogView.findViewById(R.id.name_change_ok);

		// The China locale gets two leading tabs as indentation; otherwise the text is identical.
		if (MyActivityMix_UbiaApplication.isChinaSetting()) {
			tvApplyUser.setText(
					"\t\t" + getString(R.string.MyCameraStringMix_YongHu)
							+approcalName + getString(R.string.MyCameraStringMix_QingQiuJiaRu) + " "
							+gatewayID+" "
							+ getString(R.string.MyCameraStringMix_WangGuanQingQianWangChuL));
		} else {
			tvApplyUser.setText(
					getString(R.string.MyCameraStringMix_YongHu)
							+approcalName + getString(R.string.MyCameraStringMix_QingQiuJiaRu) + " "
							+gatewayID+" "
							+ getString(R.string.MyCameraStringMix_WangGuanQingQianWangChuL));
		}

		tvOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MyActivityMix_UserManagementActivity.class));
				mApprovalUserDialog.dismiss();
			}
		});
		tvcancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mApprovalUserDialog.dismiss();
			}
		});

		mApprovalUserDialog.show();
	}

	public void reGetDevList(){
		// Result is delivered to m0604_GetDevListhandler, which must be set before this is called.
		ClientCore.getInstance().getNodeList("", 0, 0, m0604_GetDevListhandler);
	}


	@Override
	public void onStart() {
		// Without the agreement dialog the user directories are set up for the fixed "nologinuser"
		// account, with all three paths pointing at the DCIM folder.
		if(!UIFuntionUtil.showAgreeDialog())
		{
			Class_0604_CommonData.initUserDirsSelf(getActivity(), Class_0604_StreamData.WEB_HOST, "nologinuser"
					, MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL,
					MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL,
					MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL);
		}

		// Marks the main screen as visible; onStop resets it to 0.
		DatabaseManager.n_mainActivity_Status = 1;
		isRunning = true;

		LogHelper.d("    生命 life. onStart =>>>>>>>>>>  "+getLogInfo("onStart =>"));
		super.onStart();
	}

	@Override
	public void onStop() {
		DatabaseManager.n_mainActivity_Status = 0;

		if (UIFuntionUtil.isKeeperplus()) {
			if (MyActivityMix_UbiaApplication.isChinaSetting()) {
				if (mWeatherHelper != null) {
					mWeatherHelper.quit();
				}
			}
		}
		// Drops pending 404 messages so they are not handled while stopped; handler1 must be
		// non-null by now.
		handler1.removeMessages(404);

		super.onStop();
	}


	/**
	 *  这个是用来控制列表拖拽用的属性值的
	 */
	public DragSortController buildController(DragSortListView dslv) {
		DragSortController controller = new DragSortController(dslv);
		controller.setOrderStatusListener(mOrderStatus);
		controller.setDragHandleId(R.id.drag_handle2);
		return controller;
	}

	/**
	 * 匹配非法摄像头
	 */
	public boolean IllegalUser(DeviceInfo deviceInfo) {
		// Status 11 or 8 counts as illegal; 8 is also skipped by the reconnect in
		// updateDeviceInfoUser.
		return deviceInfo.connectionStatus == 11
				|| deviceInfo.connectionStatus == 8;
	}

	private void localLogin(){
		Class_0604_AccountModule.localLogin(getActivity(), "nologinuser"
				, "nologinuser", true, new Class_0604_IModel.ResultListener<Boolean>() {
					@Override
					public void onSucceed(Boolean massage) {
						Intent intent = new Intent(getActivity(),Activity_0604_MainHomeActivity.class);
						startActivity(intent);
					}

					// Failure is ignored; the user stays on the current screen.
					@Override
					public void onFailed(int code) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
		case R.id.mainpage_back_fl:
			super.toggleSlidingMenu();
			break;

		case R.id.all_device:
			
			strFiter="";
			cancel_search.setVisibility(View.GONE);
			isIpcDevice = true;
			this.inSorting = false;
			fillData();
			if(UIFuntionUtil.isTelravioUI()){
				online_device.setBackgroundResource(R.drawable.image_findmycamera_all_online_device_bg);
				all_device_ll.setBackgroundResource(R.drawable.image_findmycamera_online_device_press);
			}else{
				online_device.setBackgroundResource(R.drawable.image_findmycamera_online_device);
				all_device_ll.setBackgroundResource(R.drawable.image_findmycamera_all_online_device_press);
			}
			all_device_tv.setTextColor(getResources().getColor(R.color.white));
			online_device_tv.setTextColor(getResources().getColor(R.color.click_press));
			isShowCamera(mAllIPCList);
			// Message 123456 is only queued by the online_device case, five seconds after that tab
			// is chosen; removing it here keeps that pending work from firing after the user has
			// switched back to this tab.
			nvrHandler.removeMessages(123456);
			break;

		case R.id.online_device:
			
			strFiter="";
			cancel_search.setVisibility(View.GONE);
			isIpcDevice = false;
			this.inSorting = false;
			fillData();
			if(UIFuntionUtil.isTelravioUI()){
				online_device.setBackgroundResource(R.drawable.image_findmycamera_all_online_device_press);
				all_device_ll.setBackgroundResource(R.drawable.image_findmycamera_online_device);
			}else{
				online_device.setBackgroundResource(R.drawable.image_findmycamera_online_device_press);
				all_device_ll.setBackgroundResource(R.drawable.image_findmycamera_all_online_device_bg);
			}
			all_device_tv.setTextColor(getResources().getColor(R.color.click_press));
			online_device_tv.setTextColor(getResources().getColor(R.color.white));
			isShowCamera(mAllNVRList);
			// Re-queued on every tap of this tab; the all_device case cancels it, so a pending
			// message only survives while this tab stays selected.
			nvrHandler.sendEmptyMessageDelayed(123456, 5000);
			break;

		// The filter is cleared and both lists rebuilt before choosing which one to show, so the
		// restored list reflects the current devices rather than the filtered subset.
		case R.id.cancel_search:
			strFiter="";
			getAllIPCAndNVR();
			// isIpcDevice records which tab is active (true after all_device, false after
			// online_device) and picks the list and adapter to restore.
			if (isIpcDevice) {
				setData(mAllIPCList);
			} else {
				mNVRListAdapter.setData(mAllNVRList);
			}
			cancel_search.setVisibility(View.GONE);
			break;

		case R.id.right_image2:
			showFiterNameDialo();
			break;
			
		case R.id.help_ll:
		case R.id.howtosetkaansky_rl: {
			Intent intent = new Intent(getInstance().getActivity(),
					MyActivityMix_IneyeGuideActitity.class);
			startActivity(intent);
			break;
		}
		case R.id.ipc_setting:
			Intent intentipc = new Intent();
			Bundle mbundleipc = new Bundle();
			// selectedDevice must already be set by the long-press that opened ipcPopWindow; a
			// null here throws before the popup is dismissed.
			mbundleipc.putString("dev_uuid", selectedDevice.UUID);
			mbundleipc.putString("dev_uid", selectedDevice.UID);
			intentipc.putExtras(mbundleipc);
			intentipc
					.setClass(
							getActivity(),
							MyActivityMix_DeviceIpcSettingActivity.class);
			startActivityForResult(intentipc, 1113);
			ipcPopWindow.dismiss();
			break;
		case R.id.camera_setting:
			// Settings open only when getiState() is exactly 1; any other state shows the toast,
			// and the early return leaves popNvrChildWindow open.
			if (select_nvr_device.getiState() != 1) {
				ToastUtils.showShort(getActivity(), R.string.MyCameraStringMix_DangQianSheBeiBuZaiXHMMCW);
				return;
			}
			// Marks that a session is being opened for settings, so the callback that follows
			// creatSessionChannel can tell this request apart from others.
			isGoSetting = true;
			// A positive channel goes through creatSessionChannel, using the channel number for
			// both channel arguments, and no activity is started here. Channel 0 or below opens
			// the settings activity directly and passes the channel under "nvrChannel".
			if (select_nvr_device.getiChannel() > 0) {
				channelManagement.creatSessionChannel(
						select_nvr_device.UID,
						select_nvr_device.getiChannel(),
						select_nvr_device.getiChannel());
			} else {
				Intent mintent = new Intent(getActivity(),
						MyActivityMix_DeviceSettingActivity.class);
				Bundle mbundle = new Bundle();
				mbundle.putString("dev_uuid", select_nvr_device.UUID);
				mbundle.putString("dev_uid", select_nvr_device.UID);
				mbundle.putInt("nvrChannel",select_nvr_device.getiChannel());
				mintent.putExtras(mbundle);
				popNvrChildWindow.dismiss();
				startActivityForResult(mintent, 1111);
			}
			break;
		case R.id.camera_delete:
			RemoveIPC();
			popNvrChildWindow.dismiss();
			break;

		case R.id.nvr_rename:
			showNameDialo(select_nvr_device);
			popNvrChildWindow.dismiss();
			break;

		case R.id.nvr_arm_ll:
			// Hosts with isNvrHost go through channelManagement, whose Write433Data takes one
			// extra trailing argument (0); other devices go through channelIpcManagement. Both
			// send command 0x210A with a 16-byte payload.
			if (selectedDevice.isNvrHost) {
				// NVR hosts use mode codes 0x20, 0x21 and 0x22 for arm, disarm and stay-behind;
				// non-NVR devices use 0x03, 0x04 and 0x05. Keep each pair in step when changing
				// one.
				channelManagement.Write433Data(selectedDevice.UID, 0x210A, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.
						parsebuchefangContent(selectedDevice.UID, 0x20, 0, 0, 0, Packet.intToByteArray_Little(0)), 16,0);
			}else{
				channelIpcManagement.Write433Data(selectedDevice.UID, 0x210A, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.
						parsebuchefangContent(selectedDevice.UID, 0x03, 0, 0, 0, Packet.intToByteArray_Little(0)), 16);
			}
			popWindowNVRDefend.dismiss();
			break;
		case R.id.nvr_disarm_ll:
			if (selectedDevice.isNvrHost) {
				channelManagement.Write433Data(selectedDevice.UID, 0x210A, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.
						parsebuchefangContent(selectedDevice.UID, 0x21, 0, 0, 0, Packet.intToByteArray_Little(0)), 16,0);
			}else{
				channelIpcManagement.Write433Data(selectedDevice.UID, 0x210A, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.
						parsebuchefangContent(selectedDevice.UID, 0x04, 0, 0, 0, Packet.intToByteArray_Little(0)), 16);
			}
			popWindowNVRDefend.dismiss();
			break;
		case R.id.nvr_staybehind_ll:
			if (selectedDevice.isNvrHost) {
				channelManagement.Write433Data(selectedDevice.UID, 0x210A, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.
						parsebuchefangContent(selectedDevice.UID, 0x22, 0, 0, 0, Packet.intToByteArray_Little(0)), 16,0);
			}else{
				channelIpcManagement.Write433Data(selectedDevice.UID, 0x210A, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.
						parsebuchefangContent(selectedDevice.UID, 0x05, 0, 0, 0, Packet.intToByteArray_Little(0)), 16);
			}
			popWindowNVRDefend.dismiss();
			break;
		case R.id.ipc_delete:
			// The boolean picks the delete path: false is used from the IPC popup, true from the
			// NVR popup.
			RemoveNVR(false);
			ipcPopWindow.dismiss();
			break;
		case R.id.nvr_replace: {
			Intent replaceIntent = new Intent(getActivity(),MyActivityMix_ReplaceIPCActivity.class);
			Bundle bundle = new Bundle();
			// The whole DeviceInfo is sent as a Serializable extra, so the receiving activity gets
			// a serialized copy and not this instance.
			bundle.putSerializable("deviceInfo", select_nvr_device);
			replaceIntent.putExtras(bundle);
			startActivityForResult(replaceIntent, 1111);
			popNvrChildWindow.dismiss();
			break;
		}
		case R.id.nvr_camera_setting: {
			Intent intent_2 = new Intent();
			Bundle mbundle_2 = new Bundle();
			mbundle_2.putString("dev_uuid", selectedDevice.UUID);
			mbundle_2.putString("dev_uid", selectedDevice.UID);
			intent_2.putExtras(mbundle_2);
			intent_2.setClass(getActivity(),MyActivityMix_NvrSettingActivity.class);
			startActivityForResult(intent_2, 1113);
			popWindowNVR.dismiss();
			break;
		}
		case R.id.nvr_rename_nvr:
			showNameDialo(selectedDevice);
			popWindowNVR.dismiss();
			break;
		case R.id.nvr_delete:
			RemoveNVR(true);
			popWindowNVR.dismiss();
			break;
		case R.id.add_and_help_img:
		case R.id.eyedot_add_fl:
		case R.id.eyedot_add_img:
		case R.id.right_image:
		case R.id.welcome_app_img:
			// The agreement check comes first on every add path; while it is pending, no add
			// screen or popup opens.
			if (UIFuntionUtil.showAgreeDialog()) {
				ShowAgreementInfo();
				return;
			}
			// Add paths are tried in a fixed order, and the first match wins: the select-way
			// screen, the TV platform, the BLE search, the add popup or versionNameSub branches,
			// then the QR capture screen as the fallback.
			if(UIFuntionUtil.goAddSelWay()){
				Intent intentAddDeviceType = new Intent(getActivity(),MyActivityMix_VelbeVoAddDeviceActivity.class);
				intentAddDeviceType.putExtra("hasAdd", true);
				intentAddDeviceType.putExtra("ADDTYPE_CONFIG_STR",4081);
				intentAddDeviceType.putExtra("ENTERCONFIGWAY_CONFIG_STR",
						240);
				startActivityForResult(intentAddDeviceType, 1113);
			}else 
			if (UIFuntionUtil.isFindcamCompany()&&MyActivityMix_UbiaApplication.isTVPlatform) {
				// On the TV path, the ADDTYPE_CONFIG_STR extra follows the active tab: 4081 for
				// the all_device tab and 177 for the online_device tab. The same pairing is used
				// in the capture fallback and the isWise branch.
				if (isIpcDevice) {
					Intent intentAddDeviceType = new Intent(getActivity(),MyActivityMix_kannskyTVAddDeviceWayActivity.class);
					intentAddDeviceType.putExtra("ADDTYPE_CONFIG_STR",4081);
					startActivityForResult(intentAddDeviceType, 1113);
				} else {
					Intent intentAddDeviceType = new Intent(getActivity(),MyActivityMix_kannskyTVAddDeviceWayActivity.class);
					intentAddDeviceType.putExtra("ADDTYPE_CONFIG_STR",177);
					startActivityForResult(intentAddDeviceType, 1113);
				}
				return;
			}else 
			if (UIFuntionUtil.isGoBLESearch()) {
				// Repeats the check in the enclosing condition, so this block always runs when the
				// outer branch is taken.
				if (UIFuntionUtil.isGoBLESearch()) {
					DialogUtil.Dialogcallback mycallback = new DialogUtil.Dialogcallback() {
						
						@Override
						public void dissmiss() {
						}
						
						@Override
						public void commit() {
							
							Intent intentBLE = new Intent(getActivity(), MyActivityMix_AddDeivceBLESearchActivity.class);
							intentBLE.putExtra("hasAdd", true);
							intentBLE.putExtra("ADDTYPE_CONFIG_STR",4081);
							// The entry-way extra depends on which home tab was last chosen: 248
							// when my_deviceble set isBLEDevice, otherwise 250.
							if (isBLEDevice) {
								intentBLE.putExtra("ENTERCONFIGWAY_CONFIG_STR",
										248);
							} else {
								intentBLE.putExtra("ENTERCONFIGWAY_CONFIG_STR",
										250);
							}
							startActivityForResult(intentBLE, 1113);
						
							
						}
						
						@Override
						public void cancel() {
						}
					};
					DialogUtil.getInstance().showBLEResetDialog(getActivity(), isBLEDevice, mycallback);
				}
				return;
			}else if (!UIFuntionUtil.showKaanskySetUpDev()&&!UIFuntionUtil.isGoCaptureView()) {
				// Built lazily the first time it is needed; later cases such as voice_config_ll,
				// ll_add_using_camera and ll_add_brasalix_camera dismiss mPopupWindowAdd and assume
				// it was already built here.
				if (mPopupWindowAdd == null) {
					initAddPopupWindow();
				}
				// The limit is Camera.mDefaultMaxCameraLimit minus 4. For example, with a limit of
				// 20, adding is refused once the list holds 17 or more devices.
				if (Camera.mDefaultMaxCameraLimit - 4 < DeviceList.size()){// camera count exceeds the limit
					getHelper().showMessageLong(
							R.string.MyCameraStringMix_SheXiangJiGeShuYiDSX);
				} else {
					String subVersion = MyActivityMix_UbiaApplication
							.getInstance().getVersionNameSub();
					// subVersion comes from getVersionNameSub(), while the other comparisons read
					// the static versionNameSub field directly; each check is written against the
					// source it reads.
					if ("32".equals(subVersion) || "20".equals(subVersion)||"30".equals(MyActivityMix_UbiaApplication.versionNameSub)
							||"31".equals(MyActivityMix_UbiaApplication.versionNameSub)||"36".equals(MyActivityMix_UbiaApplication.versionNameSub)||"33".equals(MyActivityMix_UbiaApplication.versionNameSub)
							||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)) {
						Intent intentAddDeviceType = new Intent(getActivity(),
								MyActivityMix_AddNvrOrIPCActivity.class);
						intentAddDeviceType.putExtra("ENTERCONFIGWAY_CONFIG_STR",
								240);
						intentAddDeviceType.putExtra("ADDTYPE_CONFIG_STR",4081);
						startActivityForResult(intentAddDeviceType, 1113);
						mPopupWindowAdd.dismiss();
					} else if (MyActivityMix_UbiaApplication.versionNameSub
							.equals("16")) {
						Intent mintent_1 = new Intent(getActivity(),
								BrasaLixAddDeviceStepSelect1Activity.class);
						mintent_1.putExtra("ADDTYPE_CONFIG_STR",4081);
						mintent_1.putExtra("ENTERCONFIGWAY_CONFIG_STR",
									240);
						startActivityForResult(mintent_1, 1113);
						mPopupWindowAdd.dismiss();
					} else if (UIFuntionUtil.isWise()) {
						Intent intentAddDeviceType = new Intent(getActivity(),MyActivityMix_AddNvrOrIPCActivity.class);
						if (isIpcDevice) {
							intentAddDeviceType.putExtra("ADDTYPE_CONFIG_STR",4081);
							intentAddDeviceType.putExtra("ENTERCONFIGWAY_CONFIG_STR",240);
						} else {
							intentAddDeviceType.putExtra("ADDTYPE_CONFIG_STR",177);
							intentAddDeviceType.putExtra("ENTERCONFIGWAY_CONFIG_STR", 240);
						}
						startActivityForResult(intentAddDeviceType, 1113);
						mPopupWindowAdd.dismiss();
					} else if (MyActivityMix_UbiaApplication.versionNameSub
							.equals("27")) {
						Intent mintent_1 = new Intent(getActivity(),
								BrasaLixAddDeviceStepSelect1Activity.class);
						// This is the only add path that passes -1 as the entry way.
						mintent_1.putExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
						mintent_1.putExtra("ADDTYPE_CONFIG_STR",4081);
						startActivityForResult(mintent_1, 1113);
						mPopupWindowAdd.dismiss();
					} else if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub()
							.equals("13")) {
						// For versionNameSub "13", the popup is placed at the top of the window 30
						// pixels down, instead of dropping below an anchor view.
						mPopupWindowAdd.showAtLocation(rightIco, Gravity.TOP, 0, 30);
					} else {
						// The anchor must be a view that is attached in the current layout:
						// eyedot_add_img for isOnlyDeDian, rightIco otherwise.
						if(UIFuntionUtil.isOnlyDeDian()){
							mPopupWindowAdd.showAsDropDown(eyedot_add_img, 0, 0);
						}else
						mPopupWindowAdd.showAsDropDown(rightIco, 0, 0);
					}
				}
			} else {
				Intent intentCapture = new Intent(getActivity(), CaptureActivity.class);
				intentCapture.putExtra("hasAdd", true);
				if (isIpcDevice) {
					intentCapture.putExtra("ADDTYPE_CONFIG_STR",4081);
					intentCapture.putExtra("ENTERCONFIGWAY_CONFIG_STR",
							240);
				} else {
					intentCapture.putExtra("ADDTYPE_CONFIG_STR",177);
					intentCapture.putExtra("ENTERCONFIGWAY_CONFIG_STR",
							240);
				}
				// For versions "20", "33" and "42", these extras overwrite the tab-based ones, so
				// the capture screen always gets 4081 and 240 whatever tab is active.
				if (MyActivityMix_UbiaApplication.getInstance()
						.getVersionNameSub().equals("20")||"33".equals(MyActivityMix_UbiaApplication.versionNameSub)||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)) {
					intentCapture.putExtra("ADDTYPE_CONFIG_STR",4081);
					intentCapture.putExtra("ENTERCONFIGWAY_CONFIG_STR",240);
				}
				startActivityForResult(intentCapture, 1113);
			}
			break;
			
		case R.id.voice_config_ll:
			Intent voiceConfigIntent = new Intent(getActivity(), MyActivityMix_KeerperVoiceWaveActivity.class);
			voiceConfigIntent.putExtra("hasAdd", true);
			voiceConfigIntent.putExtra("ENTERCONFIGWAY_CONFIG_STR",240);
			startActivityForResult(voiceConfigIntent, 1113);
			mPopupWindowAdd.dismiss();
			break;
			
		case R.id.scenario_ll:
			ToastUtils.show(getActivity(), getString(R.string.MyCameraStringMix_CiGongNengHaiWeiKaiF), 0);
			break;
			
		case R.id.devices_rel:
			mainpage_ll.setVisibility(View.GONE);
			devicelist_ll.setVisibility(View.VISIBLE);
			((MyActivityMix_MainActivity) getActivity()).getSlidingMenu()
					.setTouchModeAbove(2);
			break;
		case R.id.devicelist_back_fl:
			mainpage_ll.setVisibility(View.VISIBLE);
			devicelist_ll.setVisibility(View.GONE);
			// Returning to the main page refreshes the unread log counts for all devices.
			RetrofitRxJavaNetWorkUtils.getInstance().getAllDevicesNotReadLogs();
			((MyActivityMix_MainActivity) getActivity()).getSlidingMenu()
					.setTouchModeAbove(0);
			break;
		case R.id.my_demonstration_point:

			if (MyActivityMix_UbiaApplication.versionNameSub.equals("14")
					||MyActivityMix_UbiaApplication.versionNameSub.equals("10")) {
				if (mShowDeviceFragment == null) {
					mShowDeviceFragment = ShowDeviceFragment.getInstance();
				}
				tag = "ShowDevice";
				switchFragment(mShowDeviceFragment, tag);
			} else if (MyActivityMix_UbiaApplication.versionNameSub.equals("32")) {
				if (mShowDeviceFragment == null) {
					mShowDeviceFragment = ShowDeviceFragment.getInstance();
				}
				tag = "ShowDevice";
				switchFragment(mShowDeviceFragment, tag);
			} else if (MyActivityMix_UbiaApplication.versionNameSub
					.equals("12")) {
				if (mShowDeviceFragment == null) {
					mShowDeviceFragment = ShowDeviceFragment.getInstance();
				}
				tag = "ShowDevice";
				switchFragment(mShowDeviceFragment, tag);
			} else if (MyActivityMix_UbiaApplication.versionNameSub.equals("13")) {
				if (MyActivityMix_UbiaApplication.isChinaSetting()) {
					if (appStoreFragment == null) {
						appStoreFragment = AppStoreFragment.getInstance();
					}
					tag = "Appstore";
					switchFragment(appStoreFragment, tag);
				} else {
					if (appStoreFragment == null) {
						appStoreFragment = AppStoreFragment.getInstance();
					}
					tag = "Helper";
					switchFragment(appStoreFragment, tag);
				}

			} else if (MyActivityMix_UbiaApplication.versionNameSub.equals("36")) {
				Intent intent_1 = new Intent(getInstance().getActivity(),
						MyActivityMix_IneyeGuideActitity.class);
				startActivity(intent_1);
			}else if(MyActivityMix_UbiaApplication.versionNameSub.equals("16")){
				if (appStoreFragment == null) {
					appStoreFragment = AppStoreFragment.getInstance();
				}
				tag = "ShowDevice";
				switchFragment(appStoreFragment, tag);
			} else if(MyActivityMix_UbiaApplication.versionNameSub.equals("27")){
				if (mShowDeviceFragment == null) {
					mShowDeviceFragment = ShowDeviceFragment.getInstance();
				}
				tag = "ShowDevice";
				switchFragment(mShowDeviceFragment, tag);
			}else if (MyActivityMix_UbiaApplication.versionNameSub.equals("15")) {
				if (mShowDeviceFragment == null) {
					mShowDeviceFragment = ShowDeviceFragment.getInstance();
				}
				tag = "ShowDevice";
				switchFragment(mShowDeviceFragment, tag);
			} else if (MyActivityMix_UbiaApplication.versionNameSub
					.equals("23" )| MyActivityMix_UbiaApplication.versionNameSub.equals("29")) {
				if (mShowDeviceFragment == null) {
					mShowDeviceFragment = ShowDeviceFragment.getInstance();
				}
				tag = "ShowDevice";
				switchFragment(mShowDeviceFragment, tag);
			} else if(UIFuntionUtil.isOnlyEZCam()||UIFuntionUtil.isOnlyHunting()||UIFuntionUtil.isOnlyCSee()){
				tag = "mine";
				MineFragment mineFragment = new MineFragment();
				Bundle bundle = new Bundle();// 创建Bundle对象
				// A key of -1 is passed to MineFragment when it is opened from this tile.
				bundle.putInt("key", -1);
				mineFragment.setArguments(bundle);
				switchFragment(mineFragment, tag);
			} else if (MyActivityMix_UbiaApplication.versionNameSub
					.equals("20")||"30".equals(MyActivityMix_UbiaApplication.versionNameSub)||"31".equals(MyActivityMix_UbiaApplication.versionNameSub)
						||"33".equals(MyActivityMix_UbiaApplication.versionNameSub)||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)||UIFuntionUtil.useKannSky()) {
				if(UIFuntionUtil.isKeeperplus()){
					tag = "mine";
					MineFragment mineFragment = new MineFragment();
					Bundle bundle = new Bundle();// 创建Bundle对象
					bundle.putInt("key", -1);
					mineFragment.setArguments(bundle);
					switchFragment(mineFragment, tag);
				}else{
					Intent intent_2 = new Intent(getInstance().getActivity(),MyActivityMix_IneyeGuideActitity.class);
					startActivity(intent_2);
				}
			}
			break;
			
		case R.id.event_rel:
			Intent intentevent = new Intent(getActivity(),
					MyActivityMix_DeDianEventLogsActivity.class);
			intentevent.putExtra("allDeviceLog", true);
			startActivity(intentevent);
			break;
		case R.id.ll_add_using_ipc:
			Intent addNVRIntent = new Intent(getActivity(),
					MyActivityMix_AddIPCDeivceLanSearchActivity.class);
			// serach_uid and addDev are expected to be set before mIPCPopWindownAdd is shown;
			// ll_add_new_ipc dereferences addDev and throws if it is null.
			addNVRIntent.putExtra("uid", serach_uid);
			Bundle bundle_1 = new Bundle();
			bundle_1.putSerializable("deviceInfo", addDev);
			addNVRIntent.putExtras(bundle_1);
			startActivityForResult(addNVRIntent, 1111);
			mIPCPopWindownAdd.dismiss();
			break;
		case R.id.ll_add_new_ipc: {
			Intent intent = new Intent(getActivity(),
					MyActivityMix_AddIPCDeviceChooseActivity.class);
			Bundle bundle = new Bundle();
			// Stored in the static addUID field as well as in the intent, so other code can read
			// the main UID without the intent.
			addUID = addDev.UID;
			intent.putExtra("mainUID", addDev.UID);
			bundle.putSerializable("deviceInfo", addDev); 
			intent.putExtras(bundle);
			startActivityForResult(intent, 1111);
			mIPCPopWindownAdd.dismiss();
			break;
		}
		case R.id.ll_add_using_camera:
			Intent addwifiIntent = new Intent(getActivity(),
					MyActivityMix_AddDeivceMatchActivity.class);
			startActivityForResult(addwifiIntent, 1113);
			mPopupWindowAdd.dismiss();
			break;
		case R.id.ll_add_new_camera:
			if (UIFuntionUtil.showAgreeDialog()) {
				ShowAgreementInfo();
				return;
			}
			if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")) {
				Intent intentKeeper = new Intent(getActivity(),MyActivityMix_KeerperApResetActivity.class);
				intentKeeper.putExtra("ENTERCONFIGWAY_CONFIG_STR", 242);
				intentKeeper.putExtra("ADDTYPE_CONFIG_STR",4081);
				startActivityForResult(intentKeeper, 1113);
			} else {
				Intent intentTutk = new Intent(getActivity(),MyActivityMix_AddNvrOrIPCActivity.class);
				intentTutk.putExtra("ADDTYPE_CONFIG_STR",177);
				intentTutk.putExtra("ENTERCONFIGWAY_CONFIG_STR",240);
				startActivityForResult(intentTutk, 1113);
			}
			mPopupWindowAdd.dismiss();
			break;
		case R.id.ll_add_using_ipc_p:
			if (UIFuntionUtil.showAgreeDialog()) {
				ShowAgreementInfo();
				return;
			}
			if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")) {
				Intent scanIntent = new Intent(getActivity(),CaptureActivity.class);
				scanIntent.putExtra("hasAdd", true);
				scanIntent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 240);
				scanIntent.putExtra("ADDTYPE_CONFIG_STR",4081);
				startActivityForResult(scanIntent, 1113);
			} else {
				Intent ipcIntent = new Intent(getActivity(),MyActivityMix_AddNvrOrIPCActivity.class);
				ipcIntent.putExtra("ENTERCONFIGWAY_CONFIG_STR",240);
				ipcIntent.putExtra("ADDTYPE_CONFIG_STR",4081);
				startActivityForResult(ipcIntent, 1113);
			}
			mPopupWindowAdd.dismiss();
			break;
		case R.id.my_album:
			// Removing any queued 404 first means repeated taps leave only one pending. Message
			// 404 fires after 20 ms and 4071 after 2 s, while the loading dialog stays up.
			handler1.removeMessages(404);
			handler1.sendEmptyMessageDelayed(404, 20);
			handler1.sendEmptyMessageDelayed(4071, 2000);

			// The dialog is created only once and then reused; its back area is hidden on every
			// show.
			if (mLoadingDialog == null) {
				mLoadingDialog = new LoadingDialog(getActivity());
				mLoadingDialog.show();
				mLoadingDialog.showBackRel(false);
			} else {
				mLoadingDialog.show();
				mLoadingDialog.showBackRel(false);
			}

			break;
		case R.id.my_device:
			isBLEDevice = false;
			// The tab views exist only in some layouts, so bledevice_tv is used as the marker.
			// When it is null, only the flag and the list refresh run.
			if (bledevice_tv != null) {
				main_bledev_iv.setSelected(false);
				main_dev_iv.setSelected(true);
				alldevice_tv.setSelected(true);
				alldevice_tv.setPressed(true);
				bledevice_tv.setSelected(false);
				bledevice_tv.setPressed(false);
				bledevice_tv.setTextColor(this.getActivity().getResources().getColor(R.color.dark_grey));
				alldevice_tv.setTextColor(this.getActivity().getResources().getColor(R.color.skin_text_color));
				welcome_app_img.setImageResource(R.drawable.image_findmycamera_kn_home_add);
			}
			
			// The list is re-evaluated with the new isBLEDevice value before the adapter
			// refreshes.
			judgeBLEDevice();
			updateAdapter();
			// Only the plain device tab cancels the pending 404 message; my_deviceble leaves it
			// queued.
			handler1.removeMessages(404);
			break;
		case R.id.my_deviceble:
			isBLEDevice = true;
			if (bledevice_tv != null) {
				alldevice_tv.setSelected(false);
				alldevice_tv.setPressed(false);
				bledevice_tv.setSelected(true);
				bledevice_tv.setPressed(true);
				main_bledev_iv.setSelected(true);
				main_dev_iv.setSelected(false);
				alldevice_tv.setTextColor(this.getActivity().getResources().getColor(R.color.dark_grey));
				bledevice_tv.setTextColor(this.getActivity().getResources().getColor(R.color.skin_text_color));
				welcome_app_img.setImageResource(R.drawable.image_findmycamera_bleon);
			}
		
			judgeBLEDevice();
			updateAdapter();
			
			break;
		case R.id.my_haichlogo_point:
			if (mTelravioLogDeviceFragment == null) {
				mTelravioLogDeviceFragment = TelravioLogDeviceFragment.getInstance();
			}
			tag = "ShowDevice";
			switchFragment(mTelravioLogDeviceFragment, tag);
			break;
		case R.id.ll_add_brasalix_camera:
			Intent intent_mintent_1 = new Intent(getActivity(),BrasaLixAddDeviceStepSelect1Activity.class);
			intent_mintent_1.putExtra("ENTERCONFIGWAY_CONFIG_STR",240);
			intent_mintent_1.putExtra("ADDTYPE_CONFIG_STR",4081);
			startActivityForResult(intent_mintent_1, 1113);
			mPopupWindowAdd.dismiss();
			break;
		case R.id.ll_add_brasalix_record:
			Intent scanIntent = new Intent(getActivity(), CaptureActivity.class);
			scanIntent.putExtra("ENTERCONFIGWAY_CONFIG_STR",240);
			scanIntent.putExtra("ADDTYPE_CONFIG_STR", 177);
			startActivityForResult(scanIntent, 1113);
			mPopupWindowAdd.dismiss();
			break;
		default:
			break;
		}
	}

    public void hideEmptyUI() {
        if (add_and_help_tips != null)
            add_and_help_tips.setVisibility(View.GONE);
        if (ll_no_connect_tips != null)
            ll_no_connect_tips.setVisibility(View.GONE);
        if (rl_list != null)
            rl_list.setVisibility(View.VISIBLE);
    }

    public void showEmptyUI() {
        if (add_and_help_tips != null)
            add_and_help_tips.setVisibility(View.GONE);
        if (ll_no_connect_tips != null)
            ll_no_connect_tips.setVisibility(View.VISIBLE);
        if (rl_list != null)
            rl_list.setVisibility(View.GONE);
        LogHelper.d("", ">>>>>>>>showEmptyUI");
    }

    public void openNVRFirstDevicePanel(List<DeviceInfo> view) {
        // Only runs for the NVR list under the Telravio UI; otherwise the order is left as given.
        if (isIpcDevice)
            return;
        if (!UIFuntionUtil.isTelravioUI())
            return;
        // Finds the first online device, moves it to the front of the list and flags its panel
        // open; the loop breaks right after the move, so removing from the list being iterated
        // never shifts an index still to be visited.
        for (int i = 0; i < view.size(); i++) {
            DeviceInfo info = view.get(i);
            if (!info.online) {
                continue;
            } else {
                view.remove(info);
                view.add(0, info);
            }
            info.isShowNvrPanel = true;
            break;
        }
    }


    /**
     * An empty list shows the no-connection tips instead of the list; a non-empty one is reordered
     * before the adapter refreshes so the first online device shows on top.
     */
    private void isShowCamera(List<DeviceInfo> view) {
        if (view.size() > 0) {
            openNVRFirstDevicePanel(view);
            hideEmptyUI();
            updateAdapter();
        } else {
            showEmptyUI();
        }
    }

    /**
     * The list shown now: the IPC adapter's list, or the NVR list.
     */
    private void isShowCamera() {
        isShowCamera(isIpcDevice ? mCameraList : mAllNVRList);
    }

    public static MainCameraFragment getInstance() {
        if (mainCameraFragment == null) {
            mainCameraFragment = new MainCameraFragment();
        }
        return mainCameraFragment;
    }

    public void setNeedConnectUID(String uid) {
        needConnectUID = uid;
    }

    public void setGotoDoolbell(boolean gotoDoolbell) {
        isGotoDoolbell = gotoDoolbell;
    }

    public void setAdapternotifyDataSetChanged() {
        updateAdapter();
    }

    /**
     * The static handle follows the instance the activity shows, also after a recreation.
     */
    private void myonActivityCreated() {
        mainCameraFragment = this;
    }

    /**
     * The devices to show: in the swipe list where the flavour has one, else in the list view.
     */
    private void setData(List<DeviceInfo> list) {
        if (mMainAdapter != null) {
            mMainAdapter.setData(list);
        } else {
            mNVRListAdapter.setData(list);
        }
    }

    /**
     * The phone's own device list (loaded from the database or the account) holds the device.
     */
    public static DeviceInfo getLoaclDevice(String UID) {
        return getexistDevice(UID);
    }

    /**
     * Shows the local list once it is loaded and its devices are registered (message 100), as
     * the account path does after the server's list.
     */
    private void initLoginUserCameraList() {
        nvrHandler.sendEmptyMessage(100);
    }

    /**
     * Opens the NVR live view on goPlayDev, the channel chosen last.
     */
    private void goPlayView() {
        Intent intent = new Intent(getActivity(), MyActivityMix_LiveViewYLianNvrActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("dev_uid", goPlayDev.UID);
        bundle.putString("dev_uuid", goPlayDev.UUID);
        bundle.putString("dev_nickName", goPlayDev.nickName);
        bundle.putString("conn_status", goPlayDev.Status);
        bundle.putString("view_acc", goPlayDev.viewAccount);
        bundle.putString("view_pwd", goPlayDev.viewPassword);
        bundle.putInt("nvrChannel", goPlayDev.getiChannel());
        bundle.putInt("camera_channel", goPlayDev.getiChannel());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Arm state reports from the devices: the list row and the arm sound follow them.
     */
    private void initprotectManager() {
        GetProtectStateCallback_Manager.getInstance().setmCallback(new ProtectStatebackInterface() {
            @Override
            public void getAlarmProtectcallback(String uid, int channel, final boolean isAlarm) {
                final DeviceInfo deviceInfo = getexistDevice(uid);
                if (deviceInfo == null || getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deviceInfo.isAlarm = isAlarm;
                        ChangeProtection(deviceInfo, isAlarm ? 0 : 1);
                    }
                });
            }

            @Override
            public void setAlarmProtectcallback(String uid, int channel, boolean isAlarm) {
            }
        });
    }

    /**
     * The long-press menu of a camera row; like the NVR one it is built once and its buttons
     * call back into onClick.
     */
    private void initIpcLongPressPopWindow() {
        if (null == ipcPopWindow) {
            View contentView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.mylayout_m20210508_pop_ipc_long_click, null);
            ipcPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            ipcPopWindow.setOutsideTouchable(true);
            ipcPopWindow.setBackgroundDrawable(new ColorDrawable(0));
            contentView.findViewById(R.id.long_tran).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ipcPopWindow.dismiss();
                }
            });
            contentView.findViewById(R.id.ipc_setting).setOnClickListener(this);
            contentView.findViewById(R.id.ipc_delete).setOnClickListener(this);
        }
        ipcPopWindow.showAtLocation(re_root, Gravity.NO_GRAVITY, 0, 0);
    }

    public void initAddPopupWindow() {

        // Version suffix "13" uses a full-screen popup whose background tap dismisses it and which
        // adds voice-config and LAN-search entries; other versions use a wrap-content popup.
        if (MyActivityMix_UbiaApplication.getInstance()
                .getVersionNameSub().equals("13")) {
            mPopViewAdd = LayoutInflater.from(mContext).inflate(
                    R.layout.mylayout_m20210508_keerper_home_add_pop, null);
            mPopupWindowAdd = new PopupWindow(mPopViewAdd, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            voice_config_ll = mPopViewAdd
                    .findViewById(R.id.voice_config_ll);
            voice_config_ll.setOnClickListener(this);
            mPopupWindowAdd.setOutsideTouchable(true);

            RelativeLayout add_background_rl = mPopViewAdd.findViewById(R.id.add_background_rl);
            add_background_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindowAdd.dismiss();
                }
            });
            View lan_search_ll = mPopViewAdd.findViewById(R.id.lan_search_ll);
            lan_search_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // LAN search opens the NVR or IPC search screen by isIpcDevice, each with its
                    // own add-type value, and both use request code 1113.
                    if (!isIpcDevice) {
                        Intent mIntent = new Intent(getActivity(), MyActivityMix_AddDeivceLanSearchActivity.class);
                        mIntent.putExtra("ADDTYPE_CONFIG_STR", 177);
                        startActivityForResult(mIntent, 1113);
                    } else {
                        Intent mIntent = new Intent(getActivity(), MyActivityMix_AddDeivceIpcLanSearchActivity.class);
                        mIntent.putExtra("ADDTYPE_CONFIG_STR", 4081);
                        startActivityForResult(mIntent, 1113);
                    }
                    mPopupWindowAdd.dismiss();
                }
            });
        } else {
            mPopViewAdd = LayoutInflater.from(mContext).inflate(
                    R.layout.mylayout_m20210508_home_add_pop, null);
            mPopupWindowAdd = new PopupWindow(mPopViewAdd, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindowAdd.setOutsideTouchable(true);
        }

        ll_add_new_camera = mPopViewAdd
                .findViewById(R.id.ll_add_new_camera);
        ll_add_new_camera.setOnClickListener(this);

        ll_add_using_camera = mPopViewAdd
                .findViewById(R.id.ll_add_using_camera);
        ll_add_using_camera.setOnClickListener(this);

        llAddNewIpc = mPopViewAdd
                .findViewById(R.id.ll_add_new_ipc_p);
        llAddNewIpc.setOnClickListener(this);

        llAddUsingIpc = mPopViewAdd
                .findViewById(R.id.ll_add_using_ipc_p);
        ll_add_new_camera_tv = mPopViewAdd
                .findViewById(R.id.ll_add_new_camera_tv);
        ll_add_using_ipc_p_tv = mPopViewAdd
                .findViewById(R.id.ll_add_using_ipc_p_tv);
        llAddUsingIpc.setOnClickListener(this);

        mPopupWindowAdd.setAnimationStyle(R.style.AnimationHomeAdd);
        mPopupWindowAdd.setFocusable(true);

        mPopupWindowAdd.setOutsideTouchable(true);
        // A background drawable is set so touches outside the popup reach it and dismiss it.
        mPopupWindowAdd.setBackgroundDrawable(new ColorDrawable(0));

        mPopupWindowAdd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindowAdd.dismiss();
            }
        });
    }

    public void initBrasaLixAddPopupWindow() {
        // Sets mContext itself so this popup can be built before mContext has been assigned
        // elsewhere.
        mContext = getActivity();
        mPopViewAdd = LayoutInflater.from(mContext).inflate(
                R.layout.mylayout_m20210508_home_add_brasalix_pop, null);
        mPopupWindowAdd = new PopupWindow(mPopViewAdd, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ll_add_brasalix_camera = mPopViewAdd.findViewById(R.id.ll_add_brasalix_camera);
        ll_add_brasalix_camera.setOnClickListener(this);

        ll_add_brasalix_record = mPopViewAdd.findViewById(R.id.ll_add_brasalix_record);
        ll_add_brasalix_record.setOnClickListener(this);

        mPopupWindowAdd.setAnimationStyle(R.style.AnimationHomeAdd);
        mPopupWindowAdd.setFocusable(true);

        mPopupWindowAdd.setOutsideTouchable(true);
        mPopupWindowAdd.setBackgroundDrawable(new ColorDrawable(0));

        mPopupWindowAdd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindowAdd.dismiss();
            }
        });
    }

    private void showPWDDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity())
                .create();
        final View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_pwd_change_home, null);
        mAlertDialog.setView(view);
        camera_connect_pwd_et = view.findViewById(R.id.camera_connect_pwd_et);
        TextView mcancel = view.findViewById(R.id.name_change_cancel);
        TextView mchange = view.findViewById(R.id.name_change_ok);
        mchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = camera_connect_pwd_et.getText().toString();
                // An empty password shows a prompt and leaves the dialog open.
                if (pwd.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
                    return;
                }
                if (selectedDevice != null) {
                    // The password is pushed to the server only for a logged-in user, but the
                    // local database row is updated either way.
                    if (loginUserUI()) {
                        RetrofitRxJavaNetWorkUtils.getInstance().changeDevicePwd(selectedDevice.UID, pwd);
                    }

                    DatabaseManager
                            .getInstance()
                            .updateDeviceInfoByDBID(
                                    selectedDevice.DBID,
                                    selectedDevice.UID,
                                    selectedDevice.nickName,
                                    "",
                                    "",
                                    selectedDevice.viewAccount,
                                    pwd,
                                    selectedDevice.EventNotification,
                                    selectedDevice.channelIndex,
                                    selectedDevice.isPublic);
                    // The new password is stored on the device before ReconnectOne so the restart
                    // logs in with it; status 6 is set before and after the reconnect.
                    selectedDevice.viewPassword = pwd;
                    selectedDevice.connectionStatus = 6;
                    mAlertDialog.dismiss();

                    String did = selectedDevice.UID;
                    String user = selectedDevice.viewAccount;
                    String password = selectedDevice.viewPassword;
                    ReconnectOne(selectedDevice);

                    selectedDevice.viewPassword = pwd;
                    selectedDevice.connectionStatus = 6;

                    //客户端密码
                    if (selectedDevice.mHs_PlayNode != null) {
                        selectedDevice.mHs_PlayNode.dev_passaword = selectedDevice.viewPassword;
                        selectedDevice.mHs_PlayNode.resetConnParams();
                        //如果是DVR，同时更新列表中的密码。
                        if (selectedDevice.mHs_PlayNode.isDvr()) {
                            selectedDevice.updateListPassword(selectedDevice.viewPassword);
                        }
                        selectedDevice.mHs_PlayNode.dev_passaword = selectedDevice.viewPassword;
                        selectedDevice.mHs_PlayNode.resetConnParams();
                    }

                }


            }

        });
        mcancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();

    }


    protected void ReconnectOne(DeviceInfo deviceInfo) {
        // Both channel managers are stopped because the device's kind is only checked after; the
        // sleep blocks the calling thread for half a second before the restart.
        channelManagement.StopPPPP(deviceInfo.UID);
        channelIpcManagement.StopPPPP(deviceInfo.UID);
        SystemClock.sleep(500);
        // This check comes after deviceInfo has already been dereferenced above, so a null
        // argument fails before reaching it.
        if (deviceInfo != null) {
            // NVR hosts reconnect through the NVR channel manager, all other devices through the
            // IPC one.
            if (deviceInfo.isNvrHost) {
                channelManagement.StartPPPP(
                        deviceInfo.nickName,
                        deviceInfo.UID,
                        deviceInfo.viewAccount,
                        deviceInfo.viewPassword,
                        "");
            } else {
                channelIpcManagement.StartPPPP(
                        deviceInfo.nickName,
                        deviceInfo.UID,
                        deviceInfo.viewAccount,
                        deviceInfo.viewPassword,
                        "");
            }
        }
    }

    /**
     * Reconnects every listed device, each through ReconnectOne on a worker thread.
     */
    protected void ReconnectAllCameras() {
        for (final DeviceInfo deviceInfo : new ArrayList<>(DeviceList)) {
            ThreadUtil.INST.excute(new Runnable() {
                @Override
                public void run() {
                    ReconnectOne(deviceInfo);
                }
            });
        }
    }

    boolean hasContain(String uid) {
        for (LanSearchResult result : LanSearchResultList) {
            if (result.UID.equals(uid)) {
                return true;
            }
        }
        return false;
    }

    protected void DisAllconnect() {
        // Rate-limits to one pass every 1.5 seconds by keeping the time of the last accepted call.
        nowtime = System.currentTimeMillis();
        if (nowtime - disconAlllasttime > 1500) {
            disconAlllasttime = nowtime;

        }

    }

    public void startPPP(DeviceInfo deviceInfo) {
        if (deviceInfo != null) {

            // On the main thread the connect work goes to a worker thread so the UI does not
            // block; off it, the runnable runs inline on the calling thread.
            if (CPPPPIPCChannelManagement.isMainThread()) {
                ThreadUtil.INST.excute(new StartPPPPThreadOne(deviceInfo));
            } else {
                StartPPPPThreadOne start = new StartPPPPThreadOne(deviceInfo);
                start.run();
            }
        }
    }

    public void StartPPPP(final String nickname, final String did, final String user, final String pwd, final boolean startSteam) {

        // Only devices already known by this UID are connected; an unknown did does nothing.
        DeviceInfo deviceInfo = getexistDevice(did);
        if (deviceInfo != null) {
            if (CPPPPIPCChannelManagement.isMainThread()) {
                // NVR hosts go through StartPPPPThreadOne, other devices straight to the IPC
                // channel manager with the stream flag.
                if (deviceInfo.isNvrHost) {
                    ThreadUtil.INST.excute(new StartPPPPThreadOne(deviceInfo));
                } else {
                    ThreadUtil.INST.excute(new Runnable() {
                        @Override
                        public void run() {
                            channelIpcManagement.StartPPPP(nickname, did, user, pwd, "",startSteam);
                        }
                    });
                }
            } else {
                if (deviceInfo.isNvrHost) {
                    CPPPPChannelManagement.getInstance().StartPPPP(nickname, did, user, pwd, "");
                } else {
                    channelIpcManagement.StartPPPP(nickname, did, user, pwd, "",startSteam);
                }
            }
        }
    }

    /**
     * The name, user and password arguments are ignored here; the connection uses the values held
     * on the stored device.
     */
    public void StartPPPP(final String nickname, final String did, final String user, final String pwd) {
        DeviceInfo deviceInfo = getexistDevice(did);
        if (deviceInfo != null) {
            this.startPPP(deviceInfo);
        }
    }


    @Override
    public void BSMsgNotifyData(String did, int type, int param) {
        LogHelper.d("test","type:"+type+" param:"+param);
        Bundle bd = new Bundle();
        Message msg = PPPPMsgHandler.obtainMessage();
        msg.what = type;
        bd.putInt("msgparam", param);
        bd.putString("did", did);
        msg.setData(bd);
        PPPPMsgHandler.sendMessage(msg);
    }

    @Override
    public void callBack_PushEventData(String did, byte[] data, int EditCmd, int Eventtype, int t_of_day_sec, int unusedParam1, int EndFlag, int unusedParam2, int unusedParam3, int Channel_mask) {
        LogHelper.d("ddd", "xiao callBack_PushEventData  this.handler.sendMessage(Eventtype ="
                + Eventtype + "  t_of_day_sec=" + t_of_day_sec + "   did:"
                + did);
        // 事件类型62不处理
        if (Eventtype == 62) {
            return;
        } else if (data == null || data.length < 18) {
            return;
        } else if (20480 == EditCmd) {
            Bundle bd1 = new Bundle();
            if (UIFuntionUtil.isTelravioUI()) {
                // The parsed text must be JSON with "chn", "event" and "other"; if any key is
                // missing the catch leaves channel and event unset but the message is still sent.
                String eventTxt = ParseMsg.HDT_MSG_ParseJosnEx(did, 2, data, data.length, lan);
                if (eventTxt != null) {
                    try {
                        JSONObject obj = new JSONObject(eventTxt);
                        int chn = obj.getInt("chn");
                        String device = obj.getString("event");
                        String other = obj.getString("other");
                        device += "  " + other;
                        bd1.putInt("channel", chn);
                        bd1.putString("event", device);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Bytes are signed in Java, so values above 127 in these slots arrive here as
                // negative ints.
                int area = data[17];
                bd1.putInt("area", area);
                int channel_alarm = data[8];
                bd1.putInt("channel", channel_alarm);
            }

            bd1.putInt("Eventtype", Eventtype);
            bd1.putString("requestDevice", did);
            bd1.putInt("t_of_day_sec", t_of_day_sec);
            bd1.putInt("EndFlag", EndFlag);
            bd1.putInt("EditCmd", EditCmd);
            bd1.putInt("alarm_mode", data[16]);
            bd1.putInt("alarmChannel", Channel_mask);
            Message msg1 = new Message();
            // Messages for edit command 20480 are always posted under what 8192, while all other
            // commands are posted under their own EditCmd value; the handler must route on these
            // numbers.
            msg1.what = 8192;
            msg1.setData(bd1);
            handler.sendMessage(msg1);
        } else {
            Bundle bd1 = new Bundle();
            bd1.putInt("alarm_mode", data[16]);
            bd1.putString("requestDevice", did);
            bd1.putInt("sensorIndex", data[17]);
            bd1.putInt("EditCmd", EditCmd);
            bd1.putInt("EndFlag", EndFlag);
            bd1.putInt("Eventtype", Eventtype);
            bd1.putInt("t_of_day_sec", t_of_day_sec);
            bd1.putInt("alarmChannel", Channel_mask);
            Message msg1 = new Message();
            msg1.what = EditCmd;
            msg1.setData(bd1);
            handler.sendMessage(msg1);
        }
    }

    @Override
    public void CallBack_ProcessEventSensorReport(String did, byte[] data,
                                                  int EditCmd, int Eventtype, int t_of_day_sec, int EndFlag,
                                                  int unusedParam1, int unusedParam2, int Channel_mask) {

        // Sensor reports shorter than 92 bytes are dropped, so every slice below stays inside the
        // array: both name layouts end at byte 88 or 92.
        if (data == null || data.length < 92) {
            return;
        }
        Bundle bd1 = new Bundle();
        // The alarm mode byte is read only when data runs past 92 bytes; an exactly 92-byte report
        // leaves "alarm_mode" out of the bundle entirely.
        if (data.length > 92) {
            bd1.putInt("alarm_mode", data[92]);
        }
        byte[] SensorName = new byte[32];
        byte[] AreaName = new byte[32];
        // A 96-byte report uses a layout with the names 4 bytes earlier (24 and 56) plus a state
        // byte at 18; every other length reads names at 28 and 60, e.g. a 92-byte report takes
        // 60..91 for the area name.
        if (data.length == 96) {
            bd1.putInt("bSensorState", data[18]);
            System.arraycopy(data, 24, SensorName, 0, 32);
            System.arraycopy(data, 56, AreaName, 0, 32);
        } else {
            System.arraycopy(data, 28, SensorName, 0, 32);
            System.arraycopy(data, 60, AreaName, 0, 32);
        }

        bd1.putString("requestDevice", did);
        bd1.putInt("EditCmd", EditCmd);
        // Each name is a fixed 32-byte field; trim() strips the padding so the string holds just
        // the name text.
        bd1.putString("SensorName", new String(SensorName).trim());
        bd1.putString("AreaName", new String(AreaName).trim());
        bd1.putInt("EndFlag", EndFlag);
        bd1.putInt("Eventtype", Eventtype);
        bd1.putInt("t_of_day_sec", t_of_day_sec);
        bd1.putInt("alarmChannel", Channel_mask);
        Message msg1 = new Message();
        msg1.what = EditCmd;
        msg1.setData(bd1);
        handler.sendMessage(msg1);
    }

    private void ChangeProtection(DeviceInfo mdeivceInfo, int protection) {
        setProtection(protection);
        updateAdapter();
    }

    private void setProtection(int protection) {
        // Arm or disarm sounds play only when audio is on and the change does not come from a
        // global refresh.
        if (isOpenAudio && !isGlobalRef) {
            // Protection 1 plays the disarm sound and 0 the arm sound; other values play nothing.
            if (protection == 1) {

                if (IsSound && !MyActivityMix_UbiaApplication.ISMATCHCODING && DatabaseManager.n_mainActivity_Status == 1 && UIFuntionUtil.soundArmVoice()) {

                    // A new MediaPlayer is created on every change and the previous reference is
                    // overwritten.
                    alarmAudio = MediaPlayer.create(getActivity(), MyActivityMix_UbiaApplication.getDisAlarmScussesRaw());
                    alarmAudio.setLooping(false);

                    alarmAudio.start();
                    alarmAudio.setLooping(false);

                    alarmAudio.start();
                }
            } else if (protection == 0) {
                if (IsSound && !MyActivityMix_UbiaApplication.ISMATCHCODING && DatabaseManager.n_mainActivity_Status == 1 && UIFuntionUtil.soundArmVoice()) {
                    alarmAudio = MediaPlayer.create(getActivity(), MyActivityMix_UbiaApplication.getAlarmScussesRaw());
                    alarmAudio.setLooping(false);

                    alarmAudio.start();
                    alarmAudio.setLooping(false);

                    alarmAudio.start();
                }
            }
        }
    }


    @Override
    public void callBackMessageNotify(String did, int type, int param) {
        LogHelper.i("MainCameraFragment", "设备 在线 离线 message MainCameraFragment>>>>>>>>>>>>>callBackMessageNotify   did =" + did + "   type:" + type + " param:" + param);
        Bundle bd = new Bundle();
        Message msg = PPPPMsgHandler.obtainMessage();
        msg.what = type;
        bd.putInt("msgparam", param);
        bd.putString("did", did);
        msg.setData(bd);
        PPPPMsgHandler.sendMessage(msg);
    }

    @Override
    public void callBackH264Data(String did, byte[] param, int type, int size, int what, int index, final int arg, AVFrame avFrame) {
        // Type 1 marks an I-frame; the flag stays set once any I-frame arrives.
        if (type == 1) {
            StartisIFrame = true;
        }
        if (mGeneralMonitor != null) {
            // Only frames for the monitor's current channel are decoded, and only while decoding
            // is turned on.
            if (arg == mGeneralMonitor.getChannel()) {
                if (isNeedDecoder) {
                    mGeneralMonitor.decoderVideoDataOpenGL(did, param, type, size, what, index, arg, avFrame);
                }
            }
        }
    }
    public void setCallBack(){
        // The callback packs the seven SD values in a fixed order into mdata: total, free, record,
        // record time, record level, plug state, card state; readers index the array by that
        // order.
        mSDCardInfoCallBck_Manager.setmCallback(new SDCardInfoInterface() {
            @Override
            public void getSDCardInfo(String uid, int TotalSize, int FreeSize, int Record, int RecordTime, int RecordLevel, int SDPlugState, int SDState) {
                int[] data = new int[]{TotalSize,FreeSize,Record,RecordTime,RecordLevel,SDPlugState,SDState};
                // No null check here, so a report for a UID not in the list throws
                // NullPointerException on the next line.
                DeviceInfo dev = getexistDevice(uid);
                dev.mdata = data;
                dev.hasData = true;
            }
        });
    }
    /**
     * Handles the same advanced-info report as CallBackCameraAdvanceInfo below and also stores
     * capability byte 107; reports with an empty id or an unknown device are dropped.
     */
    @Override public void callBackCameraAdvanceInfo
            (String contactId, String model, String vendor, int statue,
             int reserved1, int sdCardSize, int VideoWidth, int VideoHeight,
             int FrameRate, int VideoBitRate, int VideoQulaity,
             int FrameRateIndex,
             int Brightness, int Contrast, int AudioModel,
             int AudioSample, int AudiobitRate, int VideoFormat,
             int VideoEncType,
             int Flip, int EnShowTimestamp, int EnOsdMask,
             int ISP_mode, int speedEff_Mode, int ISPLogMode,
             int ISPGain_mode, int Shutter, int reserved2, int capabilityFlags,
             byte[] setting,String nick,String hardWareVesion,String softWareVesion,
             String mac, String uuid,int pushStatus) {
          LogHelper.v("main", "CallBackCameraAdvanceInfo audioCodec="+ AudioModel);
          if(StringUtils.isEmpty(contactId))
              return;
          DeviceInfo dev = getexistDevice(contactId);
          if(dev == null)
              return;
          // The last argument is bit 1 of setting[75]: >>> runs before &, so a byte of 0x06 gives
          // (6>>>1)&1 = 1, and 0x05 gives 0.
          dev.setSettingParam(model, vendor, statue, sdCardSize, VideoWidth, VideoHeight, FrameRate, VideoBitRate,
                  VideoQulaity, FrameRateIndex, Brightness, Contrast, AudioModel, AudioSample, AudiobitRate, VideoFormat, VideoEncType, Flip, EnShowTimestamp, EnOsdMask, ISP_mode, speedEff_Mode,
                  ISPLogMode, ISPGain_mode, Shutter, reserved2, capabilityFlags, setting,nick,hardWareVesion,softWareVesion,mac,uuid,pushStatus,(setting[75]>>>1)&1);
          // Bytes 105, 106, 107 and 79 of setting, and the little-endian int at offset 172, are
          // read unchecked, so setting must be at least 176 bytes long or this throws
          // ArrayIndexOutOfBoundsException.
          dev.SetCapability(capabilityFlags, setting[105]);
          dev.SetCapability106(setting[106]);
          dev.SetCapability107(setting[107]);
          dev.setbP2pVersion((int)(setting[79]));
          dev.SetCapability2(Packet.byteArrayToInt_Little(setting, 172)) ;
          DatabaseManager dbHelper = DatabaseManager.getInstance();
          if(dbHelper != null &&dbHelper.getmDbHelper() != null){
              // The stored capability row is keyed by the field did, not by contactId, so it
              // updates whichever device did currently names.
              dbHelper.upDateCameraCapabilityInfo(did, capabilityFlags, setting[106]);
          }
          dev.sdSize = sdCardSize;

    }
    /**
     * Stores the reported settings and capabilities on the matching device and persists
     * capabilityFlags with byte 106; unlike callBackCameraAdvanceInfo it never sets byte 107.
     */
    @Override
    public void CallBackCameraAdvanceInfo(String contactId, String model, String vendor, int statue,
                                          int reserved1, int sdCardSize, int VideoWidth, int VideoHeight,
                                          int FrameRate, int VideoBitRate, int VideoQulaity,
                                          int FrameRateIndex,
                                          int Brightness, int Contrast, int AudioModel,
                                          int AudioSample, int AudiobitRate, int VideoFormat,
                                          int VideoEncType,
                                          int Flip, int EnShowTimestamp, int EnOsdMask,
                                          int ISP_mode, int speedEff_Mode, int ISPLogMode,
                                          int ISPGain_mode, int Shutter, int reserved2, int capabilityFlags,
                                          byte[] setting,String nick,String hardWareVesion,String softWareVesion,
                                          String mac, String uuid,int pushStatus) {
        if(StringUtils.isEmpty(contactId))
            return;
        DeviceInfo dev = getexistDevice(contactId);
        if(dev == null)
            return;
            LogHelper.d("jmodel:"+model+"    jvendor:"+vendor);
        dev.setSettingParam(model, vendor, statue, sdCardSize, VideoWidth, VideoHeight, FrameRate, VideoBitRate,
                VideoQulaity, FrameRateIndex, Brightness, Contrast, AudioModel, AudioSample, AudiobitRate, VideoFormat, VideoEncType, Flip, EnShowTimestamp, EnOsdMask, ISP_mode, speedEff_Mode,
                ISPLogMode, ISPGain_mode, Shutter, reserved2, capabilityFlags, setting,nick,hardWareVesion,softWareVesion,mac,uuid,pushStatus, setting[75]>>>1&1);
        dev.SetCapability(capabilityFlags, setting[105]);
        dev.SetCapability106(setting[106]);
        dev.setbP2pVersion((int)(setting[79]));
        dev.SetCapability2(Packet.byteArrayToInt_Little(setting, 172)) ;
        DatabaseManager dbHelper = DatabaseManager.getInstance();
        if(dbHelper != null &&dbHelper.getmDbHelper() != null){
            // The capability row is keyed by the field did rather than contactId, so it updates
            // whichever device did currently names.
            dbHelper.upDateCameraCapabilityInfo(did, capabilityFlags, setting[106]);
        }

        dev.sdSize=sdCardSize;
    }


    /**
     * Sets the flag and schedules a reset to false after 15000 ms; each call adds its own reset,
     * so an earlier timer can clear a flag set again later. The Handler binds to the calling
     * thread's Looper, so this must run on a thread that has one.
     */
    public static void setFormattingSD(boolean formattingSD) {
        FormattingSD = formattingSD;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FormattingSD = false;
            }
        },15000);
    }

    @Override
    public void callBack433Data(String requestDevice, byte[] data, int what, int EditCmd,
                                int wifiLevel, int SaveIndex, int EndFlag, int SaveType,int result) {
        // Empty payloads are dropped; otherwise the fields go to handler with what as the message
        // code, so handler must be set before any 433 data arrives.
        if(data.length>0){
            Bundle bundle = new Bundle();
            bundle.putString("requestDevice", requestDevice);
            bundle.putByteArray("data", data);
            bundle.putInt("EditCmd",EditCmd);
            bundle.putInt("SaveIndex",SaveIndex);
            bundle.putInt("EndFlag", EndFlag);
            bundle.putInt("result",result);
            Message m = new Message();
            m.what = what;
            m.setData(bundle);
            handler.sendMessage(m);
        }
    }

    @Override
    public void CallBack_SetNewPasswordParamCallback(String contactId,final int status,int triggerType) {
        final String did = contactId;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(status == 0) {
                    ToastUtils.show(getActivity(), R.string.MyCameraStringMix_ChengGongXiuGaiMiMaQZXDL, Toast.LENGTH_SHORT);
                    DeviceInfo mDeviceInfo = getexistDevice(did);
                    // newPassWord must already hold the value sent to the device, since it is
                    // written locally, to the server and to the database here.
                    mDeviceInfo.viewPassword = newPassWord;
                    if(loginUserUI()){
                        // The server update uses selectedDevice, not the device matched by
                        // contactId, so both must name the same camera.
                        RetrofitRxJavaNetWorkUtils.getInstance().changeDevicePwd(selectedDevice.UID,newPassWord);
                    }


                    DatabaseManager mDatabaseManager = DatabaseManager.getInstance();
                    if(mDatabaseManager != null && mDatabaseManager.getmDbHelper() != null) {
                        mDatabaseManager.updateDeviceInfoByDBID(mDeviceInfo.DBID,mDeviceInfo.UID,mDeviceInfo.nickName,"","","admin",mDeviceInfo.viewPassword,mDeviceInfo.EventNotification,mDeviceInfo.channelIndex,mDeviceInfo.isPublic);
                    }

                    // After 500 ms the device is marked offline (connectionStatus 3) and
                    // reconnected off the UI thread so the new password takes effect on the next
                    // login.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDeviceInfo.Status = getHelper().getString(R.string.MyCameraStringMix_LiXian);
                            mDeviceInfo.online = false;
                            mDeviceInfo.offline = true;
                            mDeviceInfo.lineing = false;
                            mDeviceInfo.connectionStatus = 3;
                            ThreadUtil.INST.excute(new Runnable() {
                                @Override
                                public void run() {
                                    ReconnectOne(mDeviceInfo);
                                }
                            });
                        }
                    }, 500);
                }else {
                    ToastUtils.show(getActivity(), R.string.MyCameraStringMix_XiuGaiMiMaShiBaiQZS, Toast.LENGTH_SHORT);
                }
            }
        });
    }


    /**
     * Builds the lists first, then shows IPCs through setData or NVRs through the NVR adapter,
     * which is created once and reused.
     */
    public void fillData(){
        if (mNVRListAdapter == null) {
            mNVRListAdapter = new NVRListAdapter(getActivity());
        }

        getAllIPCAndNVR();
        if(isIpcDevice) {
            setData(mAllIPCList);
            isShowCamera(mAllIPCList);
        }
        else {
            mNVRListAdapter.setData(mAllNVRList);
            isShowCamera(mAllNVRList);
        }

    }

    /**
     * Returns the first entry in DeviceList whose UID matches, or null; UID must not be null.
     */
    public static DeviceInfo getIPCBelongToWhichNVR(String UID){
        DeviceInfo mDeviceInfo = null;
        for (DeviceInfo device : DeviceList) {
            if (UID.equals(device.UID)) {
                mDeviceInfo = device;
                break;
            }
        }
        return mDeviceInfo;
    }

    /**
     * Returns the first device flagged isPlay, or null if none is playing.
     */
    public static DeviceInfo getCurrentPlayNVR(){
        for (DeviceInfo device : DeviceList) {
            if (device.isPlay) {
                return device;
            }
        }
        return null;
    }

    private void RemoveNVR(final boolean isHot){
        // The extra warning is added only for hunting-only builds and non-BLE devices; because of
        // operator precedence it is appended only to the non-hot message.
        String notice = UIFuntionUtil.isOnlyHunting()&&!isBLEDevice?
                (getString(R.string.MyCameraStringMix_ShanChuZhiHouBuNengYCTJ)+"!"):"";
        DialogUtil.getInstance().showDelDialog(getActivity(),getString(R.string.MyCameraStringMix_JingGao),
                isHot?getString(R.string.MyCameraStringMix_ShiFouShanChuGaiLuXJ):getString(R.string.MyCameraStringMix_ShiFouShanChuGaiSheXJ)+notice,new DialogUtil.Dialogcallback(){
                    @Override
                    public void commit() {
                        doDeleteMyNVR();
                        isShowCamera(mCameraList);
                    }

                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void dissmiss() {


                    }
                });
    }
    private void RemoveIPC(){
        DialogUtil.getInstance().showDelDialog(getActivity(),getString(R.string.MyCameraStringMix_JingGao),
                getString(R.string.MyCameraStringMix_ShiFouYiChuSheXiangJ),new DialogUtil.Dialogcallback(){
                    @Override
                    public void commit() {
                        doDeleteMyIPC();
                    }

                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void dissmiss() {


                    }
                });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
        // Row 0 and row 1 both map to index 0, so every other row is shifted back by one to match
        // DeviceList.
        int index = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
        index = index ==0?0:index-1;
        if(index>=DeviceList.size()){

        }else {
            // A long press on a camera already handled the gesture, so the NVR menu is not opened
            // for it.
            if(!isPressOnCamera){
                selectedDevice = DeviceList.get(index);
                selectdeviceIndex = index;
                LogHelper.v("","mDev  mDe  onCreateContextMenu  v  "+"initSettingNVRLongPressPopWindow");
                initSettingNVRLongPressPopWindow();

            }

        }

        super.onCreateContextMenu(menu, v, menuInfo);
    }

    public static boolean hasAddInHistroyDb(String uid){
        for(DeviceInfo d:DeviceList_SearchHistory){
            if(d.UID.equals(uid)){
                return true;
            }
        }
        return false;
    }
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Refresh work runs through message 404 on handler1, posted 2 ms later so this callback
        // returns first.
        isPullRefresh = true;
        handler1.sendEmptyMessageDelayed(404, 2);
    }

    private void initSettingNVRLongPressPopWindow() {
        // The popup is inflated once and reused; its buttons call back into onClick on this
        // fragment.
        if (null == popWindowNVR) {
            initLongClickNVRPopwindow();
        }
        popWindowNVR.showAtLocation(re_root,  Gravity.NO_GRAVITY, 0, 0);
    }
    private void initLongClickNVRPopwindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.mylayout_m20210508_pop_nvr_long_click, null);
        popWindowNVR = new PopupWindow();
        // Focusable and full-screen, so any touch outside the content lands on long_tran and
        // dismisses it.
        popWindowNVR = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        LinearLayout nvr_camera_setting = (LinearLayout) contentView
                .findViewById(R.id.nvr_camera_setting);
        LinearLayout nvr_rename_nvr = (LinearLayout) contentView
                .findViewById(R.id.nvr_rename_nvr);
        LinearLayout nvr_delete = (LinearLayout) contentView
                .findViewById(R.id.nvr_delete);
        popWindowNVR.setOutsideTouchable(true);
        popWindowNVR.setBackgroundDrawable(new ColorDrawable(0));
        popWindowNVR.setOnDismissListener(new PopupWindow.OnDismissListener() {

            public void onDismiss() {
                popWindowNVR.dismiss();
            }
        });
        contentView.findViewById(R.id.long_tran).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popWindowNVR.dismiss();
            }
        });
        nvr_camera_setting.setOnClickListener(this);
        nvr_rename_nvr.setOnClickListener(this);
        nvr_delete.setOnClickListener(this);

    }
    private void initNVRDefendPopwindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.mylayout_m20210508_pop_nvr_defend_click, null);
        popWindowNVRDefend = new PopupWindow();
        popWindowNVRDefend = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        LinearLayout nvr_staybehind_ll = (LinearLayout) contentView
                .findViewById(R.id.nvr_staybehind_ll);
        LinearLayout nvr_sos_ll = (LinearLayout) contentView
                .findViewById(R.id.nvr_sos_ll);
        LinearLayout nvr_arm_ll = (LinearLayout) contentView
                .findViewById(R.id.nvr_arm_ll);
        LinearLayout nvr_disarm_ll = (LinearLayout) contentView
                .findViewById(R.id.nvr_disarm_ll);
        popWindowNVRDefend.setOutsideTouchable(true);
        popWindowNVRDefend.setBackgroundDrawable(new ColorDrawable(0));
        popWindowNVRDefend.setOnDismissListener(new PopupWindow.OnDismissListener() {

            public void onDismiss() {
                popWindowNVRDefend.dismiss();
            }
        });
        contentView.findViewById(R.id.long_tran).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popWindowNVRDefend.dismiss();
            }
        });
        ImageView nvr_staybehind_iv = (ImageView) contentView.findViewById(R.id.nvr_staybehind_iv);
        ImageView nvr_disarm_iv = (ImageView) contentView.findViewById(R.id.nvr_disarm_iv);
        ImageView nvr_arm_iv = (ImageView) contentView.findViewById(R.id.nvr_arm_iv);
        ImageView nvr_sos_iv = (ImageView) contentView.findViewById(R.id.nvr_sos_iv);
        nvr_staybehind_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind);
        nvr_disarm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm);
        nvr_arm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying);

        // selectedDevice must be set before this runs, since its host flag and status drive which
        // rows and pressed icons are shown.
        if(!selectedDevice.isNvrHost){//如果是子设备，不显示
            nvr_staybehind_ll.setVisibility(View.GONE);
            nvr_sos_ll.setVisibility(View.GONE);
        }else {//如果是主设备，app vesionnamesub为23时显示sos
            // The SOS row appears on host devices only when the version sub-name is "23".
            if(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("23")){
                nvr_sos_ll.setVisibility(View.VISIBLE);
            }else {
                nvr_sos_ll.setVisibility(View.GONE);
            }
        }

        // Each status pair (34/2, 33/1, 32/0) selects which of the three icons is drawn pressed;
        // any other status leaves all unpressed.
        if(selectedDevice.getTelravioDeviceStatus()==34||selectedDevice.getTelravioDeviceStatus()==2){
            nvr_staybehind_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind_press);
            nvr_disarm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm);
            nvr_arm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying);
        }else if(selectedDevice.getTelravioDeviceStatus()==33||selectedDevice.getTelravioDeviceStatus()==1){
            nvr_staybehind_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind);
            nvr_disarm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm_press);
            nvr_arm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying);
        }else if(selectedDevice.getTelravioDeviceStatus()==32||selectedDevice.getTelravioDeviceStatus()==0){
            nvr_staybehind_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind);
            nvr_disarm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm);
            nvr_arm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying_press);
        }
        nvr_disarm_ll.setOnClickListener(this);
        nvr_arm_ll.setOnClickListener(this);
        nvr_staybehind_ll.setOnClickListener(this);
        nvr_sos_iv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // SOS fires only on a long press of the icon, and returns false so the view still
                // handles the event.
                CPPPPChannelManagement.getInstance().SetTELRAVIOAlarmSOSModeParam(selectedDevice.UID);
                popWindowNVRDefend.dismiss();
                return false;
            }
        });
    }
    private void showNameDialo(final DeviceInfo mDeviceInfo){
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        LayoutInflater mInflater = mAlertDialog.getLayoutInflater();
        View contentView = mInflater.inflate(R.layout.mylayout_m20210508_item_camera_name_change, null);
        mAlertDialog.setView(contentView);
        final EditText camera_name_et = (EditText) contentView.findViewById(R.id.camera_name_et);
        TextView name_change_cancel = (TextView) contentView.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = (TextView) contentView.findViewById(R.id.name_change_ok);

        camera_name_et.setText(mDeviceInfo.nickName);
        name_change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String newName = camera_name_et.getText().toString().trim();
                // Names are trimmed first, so input of only spaces is rejected.
                if(newName.length() == 0){
                    getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
                }else {
                    // The server and device are told only when the name changed, ignoring case; a
                    // change only in case is not sent and is not saved.
                    if(!newName.equalsIgnoreCase(mDeviceInfo.nickName)){//如果改变了才调用后台
                        if(loginUserUI()){
                            RetrofitRxJavaNetWorkUtils.getInstance().editDeviceProperties(mDeviceInfo.UID,"cname",newName);
                        }
                        if(mDeviceInfo.isNvr){
                            updateNameIntoDB(newName,mDeviceInfo);
                            if(mDeviceInfo.isHsDevice){
                                mDeviceInfo.mHs_PlayNode.setName(newName);
                            }
                            mDeviceInfo.nickName = newName;
                        }else {
                            updateNameIntoDB(newName, mDeviceInfo);
                            mDeviceInfo.nickName = newName;
                            if(mDeviceInfo.isHsDevice){
                                mDeviceInfo.mHs_PlayNode.setName(newName);
                            }
                            // Hunting-only builds read the name back from the device, while others
                            // push the new name to it.
                            if(UIFuntionUtil.isOnlyHunting()){//纯猎鹰 实时读取设备名称用
                                CPPPPIPCChannelManagement.getInstance().getLoginDevicePushName(mDeviceInfo.UID);
                            }else {
                                CPPPPIPCChannelManagement.getInstance().LogindeviceSetPushName(mDeviceInfo.UID,mDeviceInfo.nickName);
                            }
                        }
                    }

                    updateAdapter();
                    mAlertDialog.dismiss();
                }
            }
        });
        name_change_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * The UID and device are kept in fields so the add-child popup can use them after it opens.
     */
    private void startAddNvrChildPage(DeviceInfo mDev) {
        serach_uid = mDev.UID;
        addDev = mDev;
        showAddIpcPopWindown();
        mIPCPopWindownAdd.showAtLocation(re_root,
                Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
    }

    /**
     * Builds the full-screen "add camera" popup. Both entries use this fragment as their click
     * listener, so onClick must tell them apart by view id. The popup is only built here and is
     * not shown.
     */
    private void showAddIpcPopWindown() {
        mContext=getActivity();
        mIPCPopWindownAddView = LayoutInflater.from(mContext).inflate(R.layout.mylayout_m20210508_home_add_ipc_pop, null);
        mIPCPopWindownAdd = new PopupWindow(mIPCPopWindownAddView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        ll_add_new_ipc = mIPCPopWindownAddView.findViewById(R.id.ll_add_new_ipc);
        ll_add_new_ipc.setOnClickListener(this);
        ll_add_using_ipc = mIPCPopWindownAddView.findViewById(R.id.ll_add_using_ipc);
        ll_add_using_ipc.setOnClickListener(this);

        // The see-through area around the menu acts as a close button.
        mIPCPopWindownAddView.findViewById(R.id.tran_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIPCPopWindownAdd.dismiss();
            }
        });

            /*popWindow动画升起*/
        mIPCPopWindownAdd.setAnimationStyle(R.style.AnimationHomeAdd);
        // Focusable, outside-touchable and a non-null background together let a touch outside the
        // popup or the back key dismiss it. Colour 0 keeps that background fully transparent.
        mIPCPopWindownAdd.setFocusable(true);

        mIPCPopWindownAdd.setOutsideTouchable(true);
        mIPCPopWindownAdd.setBackgroundDrawable(new ColorDrawable(0));
        mIPCPopWindownAdd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIPCPopWindownAdd.dismiss();
            }
        });
    }


    /**
     * Returns true when either Wi-Fi or mobile data is available, whichever is active. It shows a
     * toast and returns false only when both are present but unavailable. A missing
     * ConnectivityManager returns false with no toast.
     */
    public boolean checkNetworkIsConnection(Context context) {
        ConnectivityManager cwjManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cwjManager != null) {
            NetworkInfo info = cwjManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobNetInfoActivity = cwjManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((info != null && info.isAvailable()) || (mobNetInfoActivity != null && mobNetInfoActivity.isAvailable())) {
                // Both branches below end in true; the Wi-Fi check only returns a little earlier.
                if (isWifi(context)) {
                    return true;
                }
                if (isMobile()) {

                }
                return true;
            } else {
                Toast.makeText(context,
                        getString(R.string.MyCameraStringMix_QingJianChaWangLuoZhuangT),
                        Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return false;
    }

    /**
     * Unlike checkNetworkIsConnection, this one tells the user which network type is in use. It
     * returns false without any toast when either the Wi-Fi or the mobile NetworkInfo is null.
     */
    public boolean checkNetworkConnection(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifiNetInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobNetInfoActivity = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (null == mWifiNetInfo || mobNetInfoActivity == null) {
            return false;
        }

        if ((mWifiNetInfo != null && mWifiNetInfo.isAvailable()) || (mobNetInfoActivity != null && mobNetInfoActivity.isAvailable())) {
            if (isWifi(context)) {
                Toast.makeText(context, getString(R.string.MyCameraStringMix_NinZhengZaiShiYongWiFi), Toast.LENGTH_LONG).show();

                return true;
            }
            if (isMobile()) {
                Toast.makeText(context, getString(R.string.MyCameraStringMix_NinZhengZaiShiYongYiDFWSJ), Toast.LENGTH_LONG).show();
            }
            return true;
        } else {
            Toast.makeText(context, getString(R.string.MyCameraStringMix_QingJianChaWangLuoZhuangT), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Looks at the active network, not just the available ones. A device with Wi-Fi available but
     * mobile active gives false.
     */
    private boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if ((info != null) && (info.getType() == ConnectivityManager.TYPE_WIFI)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses getActivity(), so it must only run while the fragment is attached.
     */
    private boolean isMobile() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkINfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkINfo != null) {
            return networkINfo.isAvailable();
        }
        return false;
    }

    /**
     * Returning true consumes the press when long-press actions are turned off. NVR hosts get no
     * popup. In the other cases the index and device are saved for the popup actions.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (UIFuntionUtil.noLongPressActive()) {
            return true;
        }
        selectdeviceIndex = position;
        selectedDevice = (DeviceInfo) parent.getItemAtPosition(position);
        if (selectedDevice.isNvrHost) {
            return false;
        }
        initIpcLongPressPopWindow();
        return false;
    }

    /**
     * Stores a new connection password for an NVR. The order is: persist to the database, update
     * the in-memory copy, mark status 6, reconnect, then sync to the server only for a logged-in
     * user. An empty entry keeps the dialog open and shows a prompt.
     */
    private void showNvrPwdDialog(final DeviceInfo changeDev) {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        LayoutInflater mInflater = mAlertDialog.getLayoutInflater();
        View view = mInflater.inflate(R.layout.mylayout_m20210508_item_camera_pwd_change_home, null);
        mAlertDialog.setView(view);
        camera_connect_pwd_et = view.findViewById(R.id.camera_connect_pwd_et);
        TextView name_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
        TextView name_ok = (TextView) view.findViewById(R.id.name_change_ok);

        name_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = camera_connect_pwd_et.getText().toString();
                if (pwd.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
                } else {
                    if (changeDev != null) {
                        // The two fields passed as "" are written empty on every password change.
                        DatabaseManager.getInstance().updateDeviceInfoByDBID(changeDev.DBID,
                                changeDev.UID, changeDev.nickName, "", "", changeDev.viewAccount, pwd, changeDev.EventNotification, changeDev.channelIndex, changeDev.isPublic);
                        changeDev.viewPassword = pwd;
                        changeDev.connectionStatus = 6;
                        mAlertDialog.dismiss();
                        String uid = changeDev.UID;
                        String username = changeDev.viewAccount;
                        String password = changeDev.viewPassword;
                        ReconnectOne(changeDev);
                        if (loginUserUI()) {
                            RetrofitRxJavaNetWorkUtils.getInstance().changeDevicePwd(changeDev.UID, pwd);
                        }
                    }
                }
            }
        });

        name_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * Saves the current frame as the snapshot for the monitor's uid and channel. It needs a valid
     * SD card, a monitor with a uid, a frame and a successful play. If any of these is missing it
     * does nothing.
     */
    public void lastsnap() {
        System.out.println("lastsnap    mGeneralMonitor = " + mGeneralMonitor + " " +
                ", bitmap = " + this.bitmap + " , isPlaySuccess = " + isPlaySuccess);
        if (FileUtils.isSDCardValid()) {
            if (mGeneralMonitor != null && mGeneralMonitor.getmUid() != null) {
                if (this.bitmap != null) {
                    if (isPlaySuccess) {
                        File fullFile = new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL);
                        // Snapshots are grouped per uid. For example, uid "ABC" on channel 2 gives
                        // <lastsnapshot dir>/ABC/ABC2.jpg.
                        File uidFile = new File(fullFile.getAbsolutePath() + "/" + mGeneralMonitor.getmUid());

                        if (!fullFile.exists()) {
                            // Failing to create the folder is ignored here; the save task then
                            // runs with a path that may not exist.
                            try {
                                fullFile.mkdir();
                            } catch (SecurityException se) {
                            }
                        }

                        if (!uidFile.exists()) {
                            try {
                                uidFile.mkdir();
                            } catch (SecurityException se) {
                            }
                        }

                        String filepath = uidFile.getAbsoluteFile() + "/" + mGeneralMonitor.getmUid() + mGeneralMonitor.getChannel() + ".jpg";
                        // Takes a local copy of the field so that a recycled or replaced frame is
                        // checked and used as a single reference.
                        final Bitmap bitmap = this.bitmap;
                        if (bitmap == null || bitmap.isRecycled()) {
                            LogHelper.v("IOTCamera", "this.bitmap is  null------------------");
                            return;
                        }

                        // Only the first device with a matching uid is searched, and only the
                        // first NVR entry on the same channel gets the snapshot. A frame with no
                        // matching channel is not saved to disk.
                        for (int uidindex = 0; uidindex < DeviceList.size(); uidindex++) {
                            if (mGeneralMonitor.getmUid().equals(DeviceList.get(uidindex).UID)) {
                                for (int channelindex = 0; channelindex < DeviceList.get(uidindex).getNvrList().size(); channelindex++) {
                                    if (DeviceList.get(uidindex).getNvrList().get(channelindex).getiChannel() == mGeneralMonitor.getChannel()) {
                                        if (bitmap != null) {
                                            DeviceList.get(uidindex).getNvrList().get(channelindex).setSnapshot(Bitmap.createBitmap(bitmap));
                                            new MySaveImageTask().execute(filepath, bitmap);
                                        }
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                        // Clearing the frame means each captured frame is saved at most once.
                        this.bitmap = null;
                    }
                }
            }
        }
    }


    /**
     * Sets a new device password. Despite their ids, the "old" field holds the new password and
     * the "new" field holds the confirmation, so the two must match. The device's current
     * viewPassword is sent as the old value.
     */
    private void showEditInitPwdDialog(final DeviceInfo mDeviceInfo) {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        LayoutInflater mInflater = mAlertDialog.getLayoutInflater();
        View view = mInflater.inflate(R.layout.mylayout_m20210508_item_camera_pwd_change, null);
        mAlertDialog.setView(view);
        final EditText camera_old_pwd_et = view.findViewById(R.id.camera_old_pwd_et);
        // Kept in a field so that changePWDtoggleShowpsd can act on it. That means this dialog
        // must have been opened first.
        camera_new_pwd_et = (EditText) view.findViewById(R.id.camera_new_pwd_et);
        TextView name_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
        TextView name_ok = (TextView) view.findViewById(R.id.name_change_ok);
        // Removes the layout's eye icon; the toggle puts the right-hand drawable back.
        camera_new_pwd_et.setCompoundDrawables(null, null, null, null);
        camera_new_pwd_et.setHint(R.string.MyCameraStringMix_QingZaiCiShuRuMiM);
        camera_old_pwd_et.setHint(R.string.MyCameraStringMix_QingShuRuXinMiMa);
        name_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String oldPWD = camera_old_pwd_et.getText().toString();
                String newPWD = camera_new_pwd_et.getText().toString();

                if (camera_old_pwd_et.length() == 0 || newPWD.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
                } else {

                    if (oldPWD.equals(newPWD)) {
                        if (mDeviceInfo != null) {
                            CPPPPIPCChannelManagement.getInstance().SetNewPasswordParam(mDeviceInfo.UID, mDeviceInfo.viewPassword, newPWD);
                        }
                        // Remembered even when mDeviceInfo is null and no request was sent.
                        newPassWord = newPWD;
                        mAlertDialog.dismiss();
                    } else {
                        ToastUtils.show(getActivity(), R.string.MyCameraStringMix_LiangCiShuRuDeXinMMBYZ, Toast.LENGTH_SHORT);
                    }
                }
            }
        });

        name_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * Switches only the right-hand drawable between the on and off icons and keeps the other
     * three. Changing the transformation moves the cursor, so it is put back at the end of the
     * text afterwards.
     */
    private void changePWDtoggleShowpsd() {
        if (changePwdFlagShowpsd) {
            camera_new_pwd_et.setCompoundDrawables(camera_new_pwd_et.getCompoundDrawables()[0], camera_new_pwd_et.getCompoundDrawables()[1],
                    changePWDshowpsdOn, camera_new_pwd_et.getCompoundDrawables()[3]);
            camera_new_pwd_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//设置EditText的密码为可见的
        } else {
            camera_new_pwd_et.setCompoundDrawables(camera_new_pwd_et.getCompoundDrawables()[0], camera_new_pwd_et.getCompoundDrawables()[1],
                    changePWDshowpsdOff, camera_new_pwd_et.getCompoundDrawables()[3]);
            camera_new_pwd_et.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置EditText的密码为不可见的
        }
        //这句是为了将光标定位到文字的最后
        camera_new_pwd_et.setSelection(camera_new_pwd_et.getText().length());
    }

    /**
     * Asks for one NVR channel's password. The label reads like "Enter" + "channel" + 3 +
     * "connection password" for channel 3. An empty entry keeps the dialog open.
     */
    private void showChangeIPCPwdDialog(final DeviceInfo dev) {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        LayoutInflater mInflater = mAlertDialog.getLayoutInflater();
        View view = mInflater.inflate(R.layout.mylayout_m20210508_item_camera_pwd_change_home, null);
        mAlertDialog.setView(view);
        camera_connect_pwd_et = view.findViewById(R.id.camera_connect_pwd_et);
        TextView name_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
        TextView name_ok = (TextView) view.findViewById(R.id.name_change_ok);

        TextView pwd_tv = view.findViewById(R.id.pwd_tv);
        pwd_tv.setText(getString(R.string.MyCameraStringMix_ShuRu) + getString(R.string.MyCameraStringMix_TongDao) + dev.getiChannel() + getString(R.string.MyCameraStringMix_LianJieMiMa));

        name_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = camera_connect_pwd_et.getText().toString();
                if (pwd.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
                } else {
                    if (dev != null) {
                        changeDevicePwd(dev, pwd);
                        mAlertDialog.dismiss();
                    }

                }
            }
        });

        name_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }


    /**
     * Sends the change through the NVR host, using the channel's uid, channel index and account.
     */
    private void changeDevicePwd(DeviceInfo dev, String newPwd) {
        channelManagement.editDevicePwdFromNvr(dev.UID, dev.getiChannel(), dev.viewAccount, newPwd);
    }

    /**
     * Does nothing when the fragment is detached or hosted by a different activity.
     */
    private void switchFragment(Fragment targetFragment, String tag) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof MyActivityMix_MainActivity) {
            MyActivityMix_MainActivity fca = (MyActivityMix_MainActivity) getActivity();
            fca.switchContent(targetFragment, tag);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogHelper.e("", "=============onSaveInstanceState=================");
    }

    /**
     * Opens WeChat's launcher screen by explicit component. NEW_TASK starts it in its own task. If
     * it is not installed, the user is asked to install it.
     */
    private void getWechatApi() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            getHelper().showMessageLong("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * Sends a login request under the typed name. Blank names are rejected after trimming. A name
     * equal to the device nickname, ignoring case, sends nothing but still closes the dialog.
     */
    private void showApplyUserNameDialo(DeviceInfo mDeviceInfo) {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        LayoutInflater mInflater = mAlertDialog.getLayoutInflater();
        View view = mInflater.inflate(R.layout.mylayout_m20210508_item_camera_name_change, null);
        mAlertDialog.setView(view);
        final EditText camera_name_et = view.findViewById(R.id.camera_name_et);
        TextView name_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
        TextView name_ok = (TextView) view.findViewById(R.id.name_change_ok);
        TextView setting_title_tv = view.findViewById(R.id.setting_title_tv);
        setting_title_tv.setText(getString(R.string.MyCameraStringMix_QingShuRuMingCheng));
        camera_name_et.setText("");
        name_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = camera_name_et.getText().toString().trim();
                if (userName.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
                } else {
                    if (!userName.equalsIgnoreCase(mDeviceInfo.nickName)) {
                        CPPPPIPCChannelManagement.getInstance().applyforUserLogin(mDeviceInfo.UID, userName);
                    }
                    mAlertDialog.dismiss();
                }
            }
        });

        name_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * True when none of the listed live-view or fast-configure screens is reported as running.
     * Some entries are matched by full class name and others by simple name, so
     * getRunningActivityName has to accept both forms.
     */
    public static boolean isNotLiveViewTop() {
        return !(getRunningActivityName(MyActivityMix_LiveViewYLianIPCActivity.class.getName()) ||
                getRunningActivityName(MyActivityMix_LiveViewYLianNvrActivity.class.getName()) ||
                getRunningActivityName(MyActivityMix_LiveViewCseeCamPlusActivity.class.getName()) ||
                getRunningActivityName(MyActivityMix_FastConfigureCameraActivity.class.getName()) ||
                getRunningActivityName(MyActivityMix_LiveViewCseeCamPlusActivity.class.getSimpleName()) ||
                getRunningActivityName(MyActivityMix_LiveViewDeDianIPCActivity.class.getSimpleName()) ||
                getRunningActivityName(MyActivityMix_LiveViewYLianNvrMultiChannelPlayActivity.class.getName()) ||
                getRunningActivityName(MyActivityMix_LiveViewYLianNvrActivity.class.getName())
                || getRunningActivityName(MyActivityMix_LiveViewHuntIPCActivity.class.getSimpleName())
                || getRunningActivityName(MyActivityMix_LiveViewStuCamIPCActivity.class.getSimpleName()));
    }

    /**
     * Renames the device in the channel manager and in all three in-memory lists, then reconnects
     * it off the calling thread; nothing happens when oldUid is not found.
     */
    public void updateDeviceByUID(String oldUid, String newUid) {
        LogHelper.d("updateDeviceByUID", "updateDeviceByUID:" + oldUid + getLogInfo("updateDeviceByUID"));
        final DeviceInfo mDev = getexistDevice(oldUid);

        if (mDev != null) {
            CPPPPIPCChannelManagement.getInstance().updateCameraItem(oldUid, newUid);
            // Stops at the first match, so only one entry per list is renamed.
            for (int i = 0; i < DeviceList.size(); i++) {
                if (oldUid.equalsIgnoreCase(DeviceList.get(i).UID)) {
                    DeviceList.get(i).UID = newUid;
                    break;
                }
            }
            for (int i = 0; i < mCameraList.size(); i++) {
                if (oldUid.equalsIgnoreCase(mCameraList.get(i).UID)) {
                    mCameraList.get(i).UID = newUid;
                    break;
                }
            }
            for (int i = 0; i < mAllIPCList.size(); i++) {
                if (oldUid.equalsIgnoreCase(mAllIPCList.get(i).UID)) {
                    mAllIPCList.get(i).UID = newUid;
                    break;
                }
            }

            // ReconnectOne gets the same DeviceInfo object whose UID was just rewritten, so it
            // sees newUid.
            ThreadUtil.INST.excute(new Runnable() {
                @Override
                public void run() {
                    ReconnectOne(mDev);
                }
            });
        }
    }

    /**
     * The server delete is only requested when loginUserUI() is true; the local database row and
     * the stored login push key are removed either way.
     */
    public void doDeleteMyNVR(String mDev){
        if(loginUserUI()){
            RetrofitRxJavaNetWorkUtils.getInstance().delDevice(mDev);
        }
            Long hasDeleteNum = DatabaseManager.getInstance().removeDeviceByUID(mDev);
            PreferenceUtil.getInstance().remove("IOTYPE_USER_IPCAM_CMD_LOGIN_PUSH_KEY_RESP" + mDev);

    }

    /**
     * 删除操作
     *
     * @param UID
     */
    public void removeDeviceByUID(String UID) {
        // Uppercasing here means the database row, the preference key and the channel lookups
        // below all use the uppercase form, while the list scans match case-insensitively.
        UID = UID.toUpperCase();
        // The server and local-database removal runs before the existence check, so it happens
        // even when no device with this UID is in memory.
        doDeleteMyNVR(UID);
        LogHelper.d("removeDeviceByUID", "removeDeviceByUID:" + UID + getLogInfo("removeDeviceByUID"));
        DeviceInfo mDev = getexistDevice(UID);
        if (mDev != null) {
            //先在数据库中删除掉
            int dbCount = this.helper.deleteCameraByUid(UID);
            LogHelper.d("removeDeviceByUID", "removeDeviceByUID hasmove:" + dbCount);
            // NVR hosts and plain cameras live in separate channel managers, so the device must be
            // stopped and dropped from the manager that owns it.
            if(mDev.isNvrHost){
                CPPPPChannelManagement.getInstance().StopPPPP(UID);
                CPPPPChannelManagement.getInstance().removeCameraItem(UID);
            }else {
                CPPPPIPCChannelManagement.getInstance().StopPPPP(UID);
                CPPPPIPCChannelManagement.getInstance().removeCameraItem(UID);
            }
            // Each list drops only its first case-insensitive match; a second entry with the same
            // UID would stay in that list.
            for (int i = 0; i < DeviceList_SearchHistory.size(); i++) {
                if (UID.equalsIgnoreCase(DeviceList_SearchHistory.get(i).UID)) {
                    DeviceList_SearchHistory.remove(DeviceList_SearchHistory.get(i));
                    break;
                }
            }
            for (int i = 0; i < DeviceList.size(); i++) {
                if (UID.equalsIgnoreCase(DeviceList.get(i).UID)) {
                    DeviceList.remove(DeviceList.get(i));
                    break;
                }
            }
            for (int i = 0; i < mCameraList.size(); i++) {
                if (UID.equalsIgnoreCase(mCameraList.get(i).UID)) {
                    mCameraList.remove(mCameraList.get(i));
                    break;
                }
            }

            for (int i = 0; i < mAllIPCList.size(); i++) {
                if (UID.equalsIgnoreCase(mAllIPCList.get(i).UID)) {
                    mAllIPCList.remove(mAllIPCList.get(i));
                    break;
                }
            }
        }
    }

    /**
     * Resets the sleep time only for devices held by the IPC channel manager; NVR hosts are not
     * covered.
     */
    private void setDeviceSleepTime(){
        CPPPPIPCChannelManagement.getInstance().resetAllDeviceSleepTime();
    }

    /**
     * This handles a tap on a device row. By device type and connection state, it either shows a
     * dialog, reconnects, or opens the matching live view. Every exception is caught and logged,
     * so a failing click leaves the screen unchanged.
     */
    private void onItemClickRespone(final int position) {
        long atime = System.currentTimeMillis();
        LogHelper.d(" 加载时间："+(System.currentTimeMillis() - atime));
        long btime = System.currentTimeMillis();
        try {
            // Clicks are ignored while the list is being sorted, so a position cannot point at a
            // row that is moving.
            if (inSorting) {
                LogHelper.e("main","设备列表点击！OnItemClickListener inSorting ="+inSorting);
                return;
            }
            nowtime = System.currentTimeMillis();
            // Clicks are debounced to one per 1000 ms, and itemclicklasttime moves only when a
            // click is accepted. A click at 5000 ms is handled, one at 5800 ms is dropped, and one
            // at 6001 ms is handled again.
            if ((nowtime - itemclicklasttime) > 1000) {
                itemclicklasttime = nowtime;

                // get() throws for an out-of-range position before the size check further down is
                // reached. The outer catch then swallows it, so the click does nothing.
                selectedDevice = mCameraList.get(position);
                if (selectedDevice == null) {
                    return;
                } else
                if (UIFuntionUtil.isShangYunDID(selectedDevice.UID)) {
                    LogHelper.e("main","设备列表点击！OnItemClickListener sYDevicemodel ="+selectedDevice.sYDevicemodel.toString());
                }

                if (selectedDevice.isHsDevice) {
                    // The condition reduces to status == 8, so only that status opens the password
                    // dialog and stops here.
                    if (selectedDevice.connectionStatus != 2 && selectedDevice.connectionStatus == 8) {
                        if (selectedDevice.connectionStatus == 8) {
                            showPWDDialo();
                        }
                        return;
                    }
                    // An HS device that is offline has its arm/disarm state requested in the
                    // background instead of opening playback. NVR hosts use the channel manager
                    // with an extra trailing argument, and other devices use the IPC manager.
                    if (!selectedDevice.online) {
                        ThreadUtil.INST.excute(new Runnable() {
                            @Override
                            public void run() {
                                LogHelper.d("获取布撤防状态>>>>>>>> " );
                                if (selectedDevice.isNvrHost) {
                                    channelManagement.Write433DataDefence(selectedDevice.UID,8458, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(35, 0, 35,0, Packet.intToByteArray_Little(0)),16,0);
                                } else {
                                    channelIpcManagement.Write433DataDefence(selectedDevice.UID,8458, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0, 7,0, Packet.intToByteArray_Little(0)),16);
                                }
                            }
                        });
                        // This applies only when a play node exists: it refreshes after 100 ms,
                        // shows loading, and posts message 4071 after 3000 ms.
                        if (selectedDevice.mHs_PlayNode != null) {
                            handler.postDelayed(refreshDevRunnable,100);
                            showloading();
                            handler1.sendEmptyMessageDelayed(4071, 3000L);
                        }
                        return;
                    }
                    // Online HS devices skip the connection logic below and go straight to the
                    // player with their single play node.
                    ArrayList<Class_0604_PlayNode> playNodes = new ArrayList<>();
                    playNodes.add(selectedDevice.mHs_PlayNode);
                    Activity_0604_PlayActivity.start(getActivity(), playNodes);
                    return;
                }

                MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(selectedDevice.UID);
                // This path is only for a matching UID that is already at status 2 while the phone
                // is not joined to an "IPC_" hotspot.
                if (hashCodeUID(selectedDevice.UID) && selectedDevice.connectionStatus == 2) {
                    WifiUtil wUtil = new WifiUtil(getActivity());
                    String ssid = wUtil.getSSID();
                    // Both an exact "IPC_" SSID and any SSID containing "IPC_" skip the reconnect
                    // and upgrade handling below.
                    if (!"IPC_".equals(ssid) && !wUtil.getSSID().contains("IPC_")) {
                        if (UIFuntionUtil.isFindcamCompany()) {
                            // For these builds, any device whose jmodel does not contain "AC" is
                            // forced to reconnect, and the click ends there. jmodel must be
                            // non-null here.
                            if ((UIFuntionUtil.isFindcamCompany()) && !selectedDevice.jmodel.toUpperCase().contains("AC")) {
                                if (selectedDevice.isNvrHost) {
                                    channelManagement.StopPPPP(did);
                                } else {
                                    channelIpcManagement.StopPPPP(did);
                                }
                                selectedDevice.reSetConnect();

                                try {
                                    // The 300 ms pause separates the stop from the new connection
                                    // thread, which blocks the calling thread for that long.
                                    // Interruptions are ignored.
                                    Thread.sleep(300);
                                } catch (Exception e) { }
                                ThreadUtil.INST.excute(new StartPPPPThreadOne(selectedDevice));
                                // The list is refreshed so the row shows the reset connection
                                // state right away.
                                updateAdapter();
                                return;
                            }
                        }else if (selectedDevice.StatusP2Pmode == 2) {
                            DialogUtil.getInstance().showDelDialog(getActivity(),
                                    getString(R.string.MyCameraStringMix_TiShi),
                                    getString(R.string.MyCameraStringMix_updateuid) + "." + getString(R.string.MyCameraStringMix_SheXiangJiShengJiShaoHJZQDY3FZ), new DialogUtil.Dialogcallback() {

                                        @Override
                                        public void dissmiss() {
                                        }

                                        @Override
                                        public void commit() {
                                            Intent mIntent = new Intent( getActivity(),
                                                    MyActivityMix_UIDDeivceLanSearchActivity.class);
                                            mIntent.putExtra("ADDTYPE_CONFIG_STR",4081);
                                            mIntent.putExtra("UID", selectedDevice.UID);
                                            startActivity(mIntent);
                                        }

                                        @Override
                                        public void cancel() {
                                        }
                                    });
                            return;
                        }
                    }
                }

                LogHelper.e("main","设备列表点击！OnItemClickListener selectedDevice.count_unauth ="+selectedDevice.count_unauth);
                // The delete prompt appears once more than 3 unauthorized attempts have been
                // counted, so on the fourth, and only when the build allows deletion.
                if ( (selectedDevice.count_unauth > 3)&& UIFuntionUtil.isPasswordErrorMoreDelDevice()) {
                    DialogUtil.getInstance().showComfirmDelDialog(getActivity(),
                            getString(R.string.MyCameraStringMix_DengLuSheXiangJi),
                            getString(R.string.MyCameraStringMix_NiDeSheBeiDuoCiMMCWHWSQJHSCSBQZXTJ), new DialogUtil.Dialogcallback() {

                                @Override
                                public void dissmiss() {
                                }

                                @Override
                                public void commit() {
                                    doDeleteMyNVR();
                                    // The shown list is re-evaluated after the device is deleted.
                                    isShowCamera(mCameraList);

                                }

                                @Override
                                public void cancel() {
                                }
                            });
                    return;
                }

                if (selectedDevice.isNvrHost) {
                    // The click is ignored for NVR hosts.
                    return;//NVR不用点进去
                } else if (UIFuntionUtil.isOnlyHunting()) {
                    // Hunting builds reset the hotspot connection arguments and try the device
                    // hotspot first.
                    resetConnectHotdotArgs();
                    connectDeviceHotDot(selectedDevice);
                    // If the device is not accepted as the connected one, the phone leaves any
                    // "IPC_" hotspot and the click ends.
                    if (!getInstance().filterConnectDevice(selectedDevice.UID)) {

                        String ssid = NetworkUtil.getCurrentSSID(getActivity());
                        LogHelper.d("getCurrentSSID ssid:" + ssid);
                        if (ssid.contains("IPC_"))
                            WiFiConnectionUtil.getInstance().disconnectedWiFi();
                        return;
                    }
                }

                // If the connection was started less than 7000 ms ago, the click only shows the
                // "connecting" toast. For example, a start 3000 ms ago returns here, while one
                // 8000 ms ago goes on. camera comes from the lookup above, so the device must
                // already exist in the channel manager.
                if ((selectedDevice.connectionStatus == 0 || (selectedDevice.lineing && !selectedDevice.isLowPowerDevice)) && (System.currentTimeMillis() - camera.getTimeStartDevice()) < 7000) {
                    ToastUtils.showShort(getActivity(), "" + getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
                    return;
                }

                // This counts every click that gets past the checks above, even ones that stop at
                // a later dialog or check.
                selectedDevice.connectionNumber++;

                // Status 11 asks the user to apply for access. Cancelling raises connect_count and
                // retries the connection off the UI thread.
                if (selectedDevice.connectionStatus == 11) {
                    DialogUtil.getInstance().showDelDialog(getActivity(),getString(R.string.MyCameraStringMix_DengLuSheXiangJi),
                            getString(R.string.MyCameraStringMix_SheBeiWeiShouQuanDengLQQLXGLYFXZH), new DialogUtil.Dialogcallback() {

                                @Override
                                public void dissmiss() {
                                }

                                @Override
                                public void commit() {
                                    showApplyUserNameDialo(selectedDevice);
                                }

                                @Override
                                public void cancel() {
                                    selectedDevice.connect_count++;
                                    ThreadUtil.INST.excute(new Runnable() {
                                        @Override
                                        public void run() {
                                            ReconnectOne(selectedDevice);
                                        }
                                    });
                                }
                            });
                    return;
                }

                // This branch is an empty pass-through. Only status 8 reaches the else, which asks
                // for the password and stops.
                if (selectedDevice.connectionStatus == 2
                        || selectedDevice.connectionStatus != 8) {
                } else {
                    if (selectedDevice.connectionStatus == 8) {
                        showPWDDialo();
                    }
                    return;
                }
                // Users flagged as illegal stop here, before any connection or live view is
                // started.
                if (IllegalUser(selectedDevice))// 非法用户就退出
                    return;

                // The "loading video" toast is only shown for devices that are ready to stream and
                // are not low power.
                if ((selectedDevice.connectionStatus == 2
                        || selectedDevice.connectionStatus == 12)
                        && !selectedDevice.isLowPowerDevice) {
                    ToastUtils.showShort(getActivity(), getText(R.string.MyCameraStringMix_JiaZaiShiPin));
                }

                // The size is checked again because the list can change between the click and this
                // point.
                if (position < mCameraList.size()) {
                    // From here on, the work runs on a pool thread. The selectedDevice field is
                    // read when the task runs, not when the click happened. Toasts are posted back
                    // with runOnUiThread because this thread cannot touch views.
                    ThreadUtil.INST.excute(new Runnable() {
                        @Override
                        public void run() {
                            // An NVR host at status 10 logs in with the stored view credentials
                            // before the checks below.
                            if (selectedDevice.connectionStatus == 10 && selectedDevice.isNvrHost) {
                                channelManagement.Logindevice(did, selectedDevice.viewAccount, selectedDevice.viewPassword);
                            }

                            // When goLiveWhenOnline() is set and the device is neither at status 2
                            // nor 8, a reconnect runs on this worker thread and the method ends.
                            // Live view is not opened. run() is called directly, so the connection
                            // attempt finishes before the toast is posted.
                            if (UIFuntionUtil.goLiveWhenOnline()
                                    && selectedDevice.connectionStatus != 2 && selectedDevice.connectionStatus != 8) {
                                selectedDevice.connect_count = 0;
                                String uid = selectedDevice.UID;
                                String after_authpassword = selectedDevice.viewAccount;
                                String pwd = selectedDevice.viewPassword;
                                new StartPPPPThreadOne(selectedDevice).run();
                                getActivity().runOnUiThread(new Runnable() { // 在UI线程中执行
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort(getActivity(), "" + getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
                                    }
                                });
                                return;
                            }

                            // A device that is not live-ready and not low power is reconnected
                            // instead of opened. The reconnect counter is reset first, so it
                            // starts again from zero.
                            if (selectedDevice.connectionStatus != 2
                                    && selectedDevice.connectionStatus != 8
                                    && selectedDevice.connectionStatus != 12
                                    && !selectedDevice.isLowPowerDevice) {
                                LogHelper.d("test","重连设备！！！  selectedDevice.UID="+selectedDevice.UID);
                                selectedDevice.connect_count = 0;
                                String uid = selectedDevice.UID;
                                String after_authpassword = selectedDevice.viewAccount;
                                String pwd = selectedDevice.viewPassword;
                                // Devices with an HS play node are refreshed through
                                // refreshDevRunnable after 100 ms instead of starting a PPPP
                                // thread.
                                if (selectedDevice.mHs_PlayNode != null) {
                                    handler.postDelayed(refreshDevRunnable,100);
                                } else {
                                    new StartPPPPThreadOne(selectedDevice).run();
                                }
                                getActivity().runOnUiThread(new Runnable() { // 在UI线程中执行
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort(getActivity(), "" + getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
                                    }
                                });
                                // These builds redraw only the clicked row, and all others rebuild
                                // the whole adapter.
                                if (UIFuntionUtil.isOnlyDeDian() || UIFuntionUtil.isSmartLock()) {

                                    updateSingleRow(position);
                                } else{
                                    updateAdapter();
                                }

                                return;
                            }

                            // && binds tighter than ||, so status 2 or 12 always opens live view.
                            // The goLiveWhenOnline() check only limits the low-power case.
                            if (selectedDevice.connectionStatus == 2
                                    || selectedDevice.connectionStatus == 12 || selectedDevice.isLowPowerDevice
                                    && !UIFuntionUtil.goLiveWhenOnline()) {
                                LogHelper.d("test", "进入直播界面，开启直播  selectedDevice.UID="+selectedDevice.UID);
                                // Before a live view opens, every NVR marked as playing is
                                // cleared, and each of its channels still playing is stopped. This
                                // leaves only the newly selected stream active.
                                Iterator<DeviceInfo> it = mCameraList
                                        .iterator();
                                while (it.hasNext()) {
                                    DeviceInfo mDevice = it.next();
                                    if (mDevice.isNvrHost) {
                                        if (mDevice.isPlay) {
                                            mDevice.isPlay = false;

                                            Iterator<DeviceInfo> it_nvr = mDevice.getNvrList().iterator();
                                            while (it_nvr.hasNext()) {
                                                DeviceInfo nvr_deivce = it_nvr.next();
                                                if (nvr_deivce.isPlay) {
                                                    nvr_deivce.isPlay = false;
                                                    channelManagement.StopPPPPLivestreamFromNvr(nvr_deivce.UID, 0);
                                                }
                                            }
                                        }
                                    }
                                }

                                DeviceInfo mDeviceInfo = mCameraList.get(position);
                                Bundle bundle = new Bundle();
                                bundle.putString("dev_uid", mDeviceInfo.UID);
                                bundle.putString("dev_uuid", mDeviceInfo.UUID);
                                bundle.putString("dev_nickName", mDeviceInfo.nickName);
                                bundle.putString("conn_status", mDeviceInfo.Status);
                                bundle.putString("view_acc", mDeviceInfo.viewAccount);
                                bundle.putString("view_pwd", mDeviceInfo.viewPassword);
                                bundle.putInt("camera_channel", mDeviceInfo.channelIndex);
                                if(UIFuntionUtil.showCallingViewLive()) {
                                    if (mDeviceInfo.getFgSupportDbFpLock() == 1) {
                                        bundle.putInt("isReceiveCall", 1);//这里用于直播界面判断是门锁还是可视对讲设备，要显示接听和拒绝
                                    }
                                }

                                Intent intent = new Intent();
                                intent.putExtras(bundle);

                                // Low-power devices use their own activity selection. Here,
                                // several branches start the stream before the screen opens, while
                                // others leave it to the target activity.
                                if (mDeviceInfo.isLowPowerDevice
                                        && !UIFuntionUtil.goLiveWhenOnline()) {

                                    if (mDeviceInfo.connectionStatus == 0) {//如果断开再重连，一定要发起连接 否则直播界面获取不到av channel

                                        MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDeviceInfo.UID);
                                        // The connection is restarted only if the last start is
                                        // more than 7000 ms old. This keeps repeated clicks from
                                        // stacking connection attempts.
                                        if((System.currentTimeMillis()-camera.getTimeStartDevice())>7000){
                                            new StartPPPPThreadOne(mDeviceInfo).run();
                                        }
                                    }
                                    // && binds tighter than ||, so version "46" always takes this
                                    // branch whatever the lock flag is.
                                    if (mDeviceInfo.getFgSupportDbFpLock() == 1&& UIFuntionUtil.showCallingViewLive()
                                            || MyActivityMix_UbiaApplication.isVersionNameSub("46")
                                            ) {
                                        if (MyActivityMix_UbiaApplication
                                                .isVersionNameSub("46")
                                                ) {
                                            Bundle mBundle = new Bundle();
                                            mBundle.putString("dev_uid", mDeviceInfo.UID);
                                            mBundle.putString("dev_uuid", mDeviceInfo.UID);
                                            mBundle.putInt("isdoolbeel", 100);
                                            if(UIFuntionUtil.showCallingViewLive()) {
                                                mBundle.putInt("isReceiveCall", 1);
                                                mBundle.putBoolean("isLive", true);
                                            }
                                            intent.putExtras(mBundle);

                                            intent.setClass(getActivity(),
                                                    MyActivityMix_LiveViewYLianIPCActivity.class);
                                            CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(
                                                    mDeviceInfo.UID, 1);
                                        } else {
                                            intent.setClass(getActivity(),
                                                    MyActivityMix_VelbevoDoorBellActivity.class);
                                        }
                                    } else if (MyActivityMix_UbiaApplication
                                            .isVersionNameSub("53")) {
                                        CPPPPIPCChannelManagement.getInstance()
                                                .StartPPPPLivestream(mDeviceInfo.UID, 1);
                                        intent.setClass(getActivity(),
                                                MyActivityMix_LiveViewCseeCamPlusActivity.class);
                                    }else if (UIFuntionUtil.isOnlyHunting()) {
                                        CPPPPIPCChannelManagement.getInstance()
                                                .StartPPPPLivestream(mDeviceInfo.UID, 1);
                                        intent.setClass(getActivity(),
                                                MyActivityMix_LiveViewHuntIPCActivity.class);
                                    }else if (UIFuntionUtil.isOnlyEZCam()) {
                                        CPPPPIPCChannelManagement.getInstance()
                                                .StartPPPPLivestream(mDeviceInfo.UID, 1);
                                        intent.setClass(getActivity(),
                                                MyActivityMix_LiveViewStuCamIPCActivity.class);
                                    }
                                    else if (UIFuntionUtil.isOnlyDeDian())
                                        intent.setClass(getActivity(),
                                                MyActivityMix_LiveViewDeDianIPCActivity.class);
                                    else {

                                        intent.setClass(getActivity(), MyActivityMix_DoorBellLiveActivity.class);
                                    }

                                } else {

                                    if (mDeviceInfo.getFgSupportDbFpLock() == 1
                                            && UIFuntionUtil.showCallingViewLive()
                                            || MyActivityMix_UbiaApplication
                                            .isVersionNameSub("46")
                                            ) {
                                        if (MyActivityMix_UbiaApplication
                                                .isVersionNameSub("46")
                                                ) {
                                            Bundle mBundle = new Bundle();
                                            mBundle.putString(
                                                    "dev_uid",
                                                    mDeviceInfo.UID);
                                            mBundle.putString(
                                                    "dev_uuid",
                                                    mDeviceInfo.UID);
                                            mBundle.putInt("isdoolbeel", 100);
                                            if(UIFuntionUtil.showCallingViewLive()) {
                                                mBundle.putInt("isReceiveCall", 1);
                                            }
                                            mBundle.putBoolean("isLive", true);
                                            intent.putExtras(mBundle);

                                            intent.setClass(getActivity(),
                                                    MyActivityMix_LiveViewYLianIPCActivity.class);
                                            CPPPPIPCChannelManagement
                                                    .getInstance()
                                                    .StartPPPPLivestream(
                                                            mDeviceInfo.UID, 1);
                                        } else {
                                            intent.setClass(getActivity(),
                                                    MyActivityMix_VelbevoDoorBellActivity.class);
                                        }
                                    } else {
                                        // For devices that are not low power in this branch, the
                                        // stream always starts before the target activity is
                                        // chosen.
                                        CPPPPIPCChannelManagement.getInstance()
                                                .StartPPPPLivestream(
                                                        mDeviceInfo.UID, 1);
                                        if (MyActivityMix_UbiaApplication
                                                .isVersionNameSub("53")) {
                                            intent.setClass(
                                                    getActivity(),
                                                    MyActivityMix_LiveViewCseeCamPlusActivity.class);
                                        }else if (UIFuntionUtil.isOnlyDeDian()) {
                                            intent.setClass(
                                                    getActivity(),
                                                    MyActivityMix_LiveViewDeDianIPCActivity.class);
                                        } else if (UIFuntionUtil.isOnlyHunting()) {
                                            intent.setClass(
                                                    getActivity(),
                                                    MyActivityMix_LiveViewHuntIPCActivity.class);
                                        } else if (UIFuntionUtil.isOnlyEZCam()) {
                                            intent.setClass(
                                                    getActivity(),
                                                    MyActivityMix_LiveViewStuCamIPCActivity.class);
                                        }
                                        else {
                                            intent.setClass(
                                                    getActivity(),
                                                    MyActivityMix_LiveViewYLianIPCActivity.class);
                                        }

                                    }
                                }
                                // Live view is opened with request code 1, so the result comes
                                // back to this fragment.
                                startActivityForResult(intent, 1);

                                LogHelper.v("test", "MainCameraFragment Current time = "
                                        + System.currentTimeMillis() + "  vrMode:"
                                        + selectedDevice.getVrmode()
                                        + "   installMode:"
                                        + selectedDevice.getInstallmode());
                                // The motion-detection flag is cleared once live view has been
                                // launched for this device.
                                getexistCamera(mCameraList.get(position).UID).hasMotiondetection = false;
                            }
                        }
                    });

                }
            }

            LogHelper.d(" 加载时间："+(System.currentTimeMillis() - btime));
            btime = System.currentTimeMillis();
        } catch (Exception e) {
            LogHelper.v("IOTCamera", "IOTCamera listViewOnItemClickListener Exception ");
            e.printStackTrace();
        }

    }
    public boolean fragmentVisible ;

    /**
     * 更新全部列表
     */
    private void updateAdapter() {
        if (!isRunning)
            return;

        LogHelper.v("IOTCamera", "IOTCamera updateAdapter Exception :"+getLogInfo("updateAdapter"));
        if (getActivity() != null) {
            nvrHandler.removeMessages(1119);
            // Removing any pending 1119 before posting a new one collapses a burst of refresh
            // requests into a single redraw.
            nvrHandler.sendEmptyMessageDelayed(1119,1);
        }
    }

    /**
     * 更新某一行
     * @param tag 当前更新行标签或是位置
     */
    private void updateSingleRow(int tag) {
        if (!isRunning)
            return;

        if (getActivity() != null) {
            // Only the latest pending single-row refresh survives, so when several rows change
            // within 300 ms, only the last tag is handled.
            nvrHandler.removeMessages(1200);
            Message msg = nvrHandler.obtainMessage(1200);
            // The row tag travels in msg.obj as an Integer, so the 1200 handler must cast it back
            // the same way.
            msg.obj = Integer.valueOf(tag);
            nvrHandler.sendMessageDelayed(msg,300);
        }
    }


    /**
     * Synchronized so two list callbacks cannot both read connect_count below the limit and start
     * duplicate connection threads for one device.
     */
    private synchronized void listviewConnectDevice(final DeviceInfo mDeviceInfo) {
        if (mDeviceInfo.isHsDevice) {
            return;
        }
        // This local limit shadows the connectCount field; the field is used only by the hotspot
        // logic. The TV platform allows 10 attempts, other platforms 2.
        int connectCount = 2;
        if (MyActivityMix_UbiaApplication.isTVPlatform) {
            connectCount = 10;
        }
        // Status 20 retries until the limit is reached, and after that the session is stopped
        // instead of retried.
        if (mDeviceInfo.connectionStatus == 20)
        {
            if (mDeviceInfo.connect_count < connectCount) {
                mDeviceInfo.connect_count++;
                ThreadUtil.INST.excute(new StartPPPPThreadOne(mDeviceInfo));
            } else
            {
                ThreadUtil.INST.excute(new Runnable() {
                    @Override
                    public void run() {
                        // The stop call uses the did field, not mDeviceInfo.UID, so it acts on
                        // whichever device did currently names.
                        if(mDeviceInfo.isNvrHost)
                        {
                            channelManagement.StopPPPP(did);
                        }
                        else
                        {
                            channelIpcManagement.StopPPPP(did);
                        }
                    }
                });
            }
        } else if (mDeviceInfo.offline && !mDeviceInfo.ChangePassword
                && mDeviceInfo.connectionStatus != 0
                && mDeviceInfo.connectionStatus != 8
                && mDeviceInfo.connectionStatus != 12
                && mDeviceInfo.connectionStatus != 11
                && mDeviceInfo.connectionStatus != 1048574) {

            // A pending needConnectUID takes priority. It is consumed on the first offline device
            // that reaches here, whether or not that device matches, because it is cleared
            // afterwards in both cases.
            if (needConnectUID != null && !needConnectUID.equals("")) {
                if (needConnectUID.equals(mDeviceInfo.UID)) {
                    if (mDeviceInfo.connect_count < connectCount
                            && isRunning) {
                        // This path does not increment connect_count, so repeated notifications
                        // for the same UID are held back only by the isRunning check and by the
                        // UID being cleared.
                        ThreadUtil.INST.excute(new StartPPPPThreadOne(getexistCamera(needConnectUID)));
                    }
                }
                MyActivityMix_UbiaApplication.messageUID = "";
                setNeedConnectUID(MyActivityMix_UbiaApplication.messageUID);
            } else {
                if (UIFuntionUtil.showConnectingOffline())
                {
                    // A previous attempt is stopped before a new delayed attempt is made. Here the
                    // limit is fixed at 3, whatever the platform.
                    if (mDeviceInfo.connect_count > 0) {
                        CPPPPIPCChannelManagement.getInstance().StopPPPP(mDeviceInfo.UID);
                    }
                    if (mDeviceInfo.connect_count < 3 && isRunning) {
                        mDeviceInfo.connect_count++;
                        ThreadUtil.INST.excute(new StartPPPPThreadOneSleep(mDeviceInfo));
                    }
                } else {
                    if (mDeviceInfo.connect_count < connectCount
                            && isRunning) {
                        mDeviceInfo.connect_count++;
                        ThreadUtil.INST.excute(new StartPPPPThreadOne(mDeviceInfo));
                    }
                }
            }
        }
    }

    /**
     * 后台加载设备列表
     */
    public static void initCameraListBackground() {
         // All errors are swallowed and printed, so a failed query leaves the lists partly filled
         // without any signal to the caller.
         try {
             // When no user is logged in, devices come from the local database; otherwise they are
             // fetched from the server and arrive through initAllUserDevicesListBackground.
             if(!loginUserUI())
             {
                 MyActivityMix_UbiaApplication.getInstance().getResources();
                 SQLiteDatabase sqlitedb = DatabaseManager.getInstance().getReadableDatabase();
                 // The search history is rebuilt from scratch on every load. Only the UID column
                 // is kept, and at most 500 rows are read.
                 DeviceList_SearchHistory.clear();
                 Cursor searchHistorycursor = sqlitedb.query("search_history", new String[]{"_id", "dev_uid", "search_event_type", "search_start_time", "search_stop_time"}, null, null, null, null, "_id LIMIT 500");
                 while (searchHistorycursor.moveToNext()) {
                     String uid = searchHistorycursor.getString(1);
                     DeviceInfo deviceInfo = new DeviceInfo();
                     deviceInfo.UID = uid;
                     DeviceList_SearchHistory.add(deviceInfo);
                 }

                 // Columns are read by position, so the order of this projection array must stay
                 // in step with the getX(index) calls below.
                 Cursor cursor = sqlitedb.query("device", new String[]{"_id", "dev_nickName", "dev_uid", "dev_name", "dev_pwd", "view_acc", "view_pwd", "event_notification", "camera_channel", "snapshot", "ask_format_sdcard", "camera_public", "is_harassment", "maxChannel", "fgSupportApMode", "onePageShowNvrSum", "is_nvrhost", "putmode", "vrmode", "capability100", "capability106", "manager"}, null, null, null, null, "_id LIMIT 500");
                 while (cursor.moveToNext()) {
                     long _id = cursor.getLong(0);
                     String dev_nickName = cursor.getString(1);
                     String dev_uid = cursor.getString(2);
                     String view_acc = cursor.getString(5);
                     String view_pwd = cursor.getString(6);
                     int event_notification = cursor.getInt(7);
                     int camera_channel = cursor.getInt(8);   // 每一个通道的状态
                     // The values of columns 9 and 21 are read and discarded.
                     cursor.getBlob(9);
                     int ask_format_sdcard = cursor.getInt(10);
                     int camera_public = cursor.getInt(11); // 是否公共设备列表
                     int is_harassment = cursor.getInt(12);
                     int maxChannel = cursor.getInt(13);
                     int fgSupportApMode = cursor.getInt(14);
                     int onePageShowNvrSum = cursor.getInt(15);
                     // A stored 0 maps to isNvrHost = true, so the column is stored inverted
                     // relative to the flag.
                     boolean isNvrHost = cursor.getInt(16) == 0?true:false;
                     int putMode = cursor.getInt(17);
                     int vrmode = cursor.getInt(18);
                     int capability100 = cursor.getInt(19);
                     int capability106 = cursor.getInt(20);
                     cursor.getInt(21);
                     // The UID is passed both as the second and the fourth argument of the
                     // constructor.
                     DeviceInfo deviceInfo = new DeviceInfo(_id, dev_uid, dev_nickName, dev_uid, view_acc, view_pwd, "", event_notification, camera_channel, null);

                     deviceInfo.SetCapability(capability100, -1);
                     deviceInfo.SetCapability106((byte)capability106);
                     deviceInfo.setVrmode(vrmode);
                     deviceInfo.setInstallmode(putMode);
                     deviceInfo.setNvrMaxChannelNs(maxChannel);
                     deviceInfo.setNvrApMode(fgSupportApMode);
                     deviceInfo.isNvrHost = isNvrHost;
                     deviceInfo.onePageShowNvrSum = onePageShowNvrSum;
                     deviceInfo.isDwSupportMaxChannelNs = maxChannel!=0;
                     deviceInfo.isFgSupportApMode = fgSupportApMode!=0;


                     boolean hasDeviceAlarm = is_harassment != 0;
                     deviceInfo.isAlarm = hasDeviceAlarm;

                     // Low-power status can come from preferences keyed as UID +
                     // "isLowPowerDevice", for example "ABC123isLowPowerDevice".
                     if(!deviceInfo.isLowPowerDevice) {
                         deviceInfo.isLowPowerDevice = PreferenceUtil.getInstance().getBoolean(deviceInfo.UID+"isLowPowerDevice",false);
                     }

                     deviceInfo.count_unauth = PreferenceUtil.getInstance().getInt("PPPP_STATUS_UNAUTH_COUNT" + deviceInfo.UID, 0);

                     if(UIFuntionUtil.isHUASHIUID(deviceInfo.UID))
                     {
                         initHSdevice(deviceInfo);
                     }

                     // An existing device with the same UID is left untouched, so a reload never
                     // duplicates devices or their channels.
                     DeviceInfo exist = getexistDevice(deviceInfo.UID);
                     if (exist == null)// 注释掉该判断会导致重复添加通道
                     {

                         boolean isPublic = camera_public == 1;
                         deviceInfo.isPublic = isPublic;
                         deviceInfo.LastAudioMode = 1;


                         boolean showTipsForFormatSDCard = ask_format_sdcard == 1;
                         deviceInfo.ShowTipsForFormatSDCard = showTipsForFormatSDCard;

                         if(UIFuntionUtil.isHUASHIUID(deviceInfo.UID))
                         {
                             initHSdevice(deviceInfo);
                         }

                         if(UIFuntionUtil.isShangYunDID(deviceInfo.UID))
                         {
                             initSYdevice(deviceInfo);
                         }

                         addDeviceListCamera(deviceInfo);


                         // Without the NVR UI every device is forced to IPC and registered with
                         // the IPC manager. Later code relies on isNvrHost being false in that
                         // case.
                         if(UIFuntionUtil.showNVRUI())
                         {
                             if(deviceInfo.isNvrHost) {
                                 CPPPPChannelManagement.getInstance().AddCameraItem(dev_nickName, dev_uid, view_acc, view_pwd);
                             }else{
                                 CPPPPIPCChannelManagement.getInstance().AddCameraItem(dev_nickName, dev_uid, view_acc, view_pwd);
                             }
                         }
                         else
                         {
                             deviceInfo.isNvrHost = false;
                             CPPPPIPCChannelManagement.getInstance().AddCameraItem(dev_nickName, dev_uid, view_acc, view_pwd);
                         }

                         // This receives the raw database flag, not deviceInfo.isNvrHost, which
                         // may have been forced to false just above.
                         setDeviceInfomation(deviceInfo, isNvrHost);
                     }
                 }
                 cursor.close();

                 // The search-history cursor is never closed; only this cursor and the database
                 // are.
                 sqlitedb.close();
             }else{
                 //登录获取设备列表
                 RetrofitRxJavaNetWorkUtils.getInstance().getUserAllDevices(true);
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
     }
    //后台加载设备列表
    public void initAllUserDevicesListBackground(List<DeviceInfo> deviceInfoList) {

        // A null or empty list does nothing and sends no message 100.
        if(deviceInfoList!=null && deviceInfoList.size() > 0){
            for(int i=0;i<deviceInfoList.size();i++){
                DeviceInfo deviceInfo = deviceInfoList.get(i);
                addDeviceListCamera(deviceInfo);

                // Each device is registered with the channel manager that matches its type, the
                // same way as in the database path.
                if(deviceInfo.isNvrHost) {
                    CPPPPChannelManagement.getInstance().AddCameraItem(deviceInfo.nickName, deviceInfo.UID, deviceInfo.viewAccount, deviceInfo.viewPassword);
                }else{
                    CPPPPIPCChannelManagement.getInstance().AddCameraItem(deviceInfo.nickName, deviceInfo.UID, deviceInfo.viewAccount, deviceInfo.viewPassword);
                }
            }

            // Message 100 is sent once, after all devices have been added, rather than once per
            // device.
            nvrHandler.sendEmptyMessage(100);
        }
    }

	public void ShowAgreementInfo()
	{
		AgreementDialog ad = new AgreementDialog(getActivity());
		ad.setCancelable(true);
		ad.setCanceledOnTouchOutside(true);
		ad.setOnAgreementReadListener(new AgreementDialog.OnAgreementReadListener() {
			@Override
			public void onAgreement() {
				// The P2P layer is initialised only after the agreement has been accepted.
				PreferenceUtil.getInstance().putBoolean("SHOWAGREEMENT_HOME_PAGE",true);
                CPPPPIPCChannelManagement.getInstance().Init();
			}

			@Override
			public void onDisAgreement() {
				PreferenceUtil.getInstance().putBoolean("SHOWAGREEMENT_HOME_PAGE",false);
				DialogUtil.getInstance().showDelDialog(getActivity(), "\u6e29\u99a8\u63d0\u793a", "\u60a8\u597d\uff0c\u8bf7\u60a8\u4e00\u5b9a\u8981\u540c\u610f\u672c\u534f\u8bae\uff0c\u5982\u679c\u4e0d\u540c\u610f\uff0c\u672c\u5e94\u7528\u5c06\u4e0d\u80fd\u4e3a\u60a8\u670d\u52a1,\u5f88\u9057\u61be,\u6211\u4eec\u4e0d\u80fd\u4e3a\u4f60\u63d0\u4f9b\u670d\u52a1",
						new DialogUtil.Dialogcallback() {
							@Override
							public void commit() {
								// Confirming reopens the agreement, so a user who refuses keeps
								// looping until they accept or quit.
								ShowAgreementInfo();
							}

							@Override
							public void cancel() {
								quit();
							}

							@Override
							public void dissmiss() {
							}
						});
			}
		});
		// Outside the China setting, a different agreement page is shown.
		if(!MyActivityMix_UbiaApplication.isChinaSetting()) {
			ad.setUrl("http://www.vendor.example/enprivate.asp");
		}
		ad.show();
	}

    /**
     * 以下是分离低功率设备列表
     */
    public static void divideDevices(){
        // Both lists are rebuilt from DeviceList each time, so every device ends up in exactly one
        // of them.
        mLowPowerDeviceList.clear();
        mNoLowPowerDeviceList.clear();
        for(DeviceInfo deviceInfo : DeviceList){
            if(deviceInfo.isLowPowerDevice){
                mLowPowerDeviceList.add(deviceInfo);
            }else{
                mNoLowPowerDeviceList.add(deviceInfo);
            }
        }

    }

    /**
     * Returns true when the device list panel was open and has now been closed, so the caller can
     * consume a back press.
     */
    public boolean checkUIDedian(){
        if(devicelist_ll!=null && devicelist_ll.getVisibility()==View.VISIBLE){
            mainpage_ll.setVisibility(View.VISIBLE);
            devicelist_ll.setVisibility(View.GONE);

            //同步服务器上的推送日志
            RetrofitRxJavaNetWorkUtils.getInstance().getAllDevicesNotReadLogs();

            MyActivityMix_MainActivity menu = (MyActivityMix_MainActivity)getActivity();
            // The cast assumes this fragment is hosted by MyActivityMix_MainActivity. Touch mode 0
            // is set once the main page is shown again.
            menu.getSlidingMenu().setTouchModeAbove(0);
            return true;
        }

        return false;
    }
    /**
     * 更新UI
     */
    public void updateUI() {
        // This is the same debounced refresh as updateAdapter, but without the isRunning check.
        LogHelper.v("IOTCamera","IOTCamera updateAdapter Exception :"+getLogInfo("updateAdapter"));
        if (getActivity() != null) {
            nvrHandler.removeMessages(1119);
            nvrHandler.sendEmptyMessageDelayed(1119,1);
        }
    }
    public void connectDeviceHotDot(DeviceInfo mLastDeviceInfo)
    {
        if (!UIFuntionUtil.isOnlyHunting()) {
            return;
        }
        if (mLastDeviceInfo == null) {
            return;
        }
        // Only devices added through way 246 take part in hotspot reconnection.
        if (mLastDeviceInfo.addWay != 246) {

            return;
        }
        String wifi = NetworkUtil.getCurrentSSID(getActivity());
        // When the phone is already on the device's hotspot, nothing needs to be done.
        if (mLastDeviceInfo.hotdotName.equals(WiFiConnectionUtil.getSSID(wifi))) {
            return;
        }
        jumpToAddDeviceActivity();
        registerReceiver();
    }
    public synchronized void connectHotDot(DeviceInfo deviceInfo) {

        // Permission is requested only on API levels above 22, and at most until it has been
        // granted once. Older versions count as granted.
        if (Build.VERSION.SDK_INT > 22 && !requestPermission) {
            requestPermission = PermissionUtils.requestPermission(getActivity(),
                    4);

        } else {
            requestPermission = true;
        }
        // Resetting this counter happens even when a hotspot connection is already in progress and
        // the method returns early.
        openBLEAPCount = 0;
        if (connectingHotSpot) {
            return;
        }
        DialogUtil.getInstance().dismissDialog();
        Intent intent = new Intent(getActivity(), MyActivityMix_VelbeVoApConnectActivity.class);
        intent.putExtra("ADDTYPE_CONFIG_STR", 4081);
        intent.putExtra("isLowPowerDevice", true);
        intent.putExtra("ENTERCONFIGWAY_CONFIG_STR",246);
        // The UID is normalised by StringUtils.dealUIDData before it is handed to the AP connect
        // screen, whose result comes back under request code 1113.
        intent.putExtra("SCANRESULT_STR", StringUtils.dealUIDData(deviceInfo.UID));
        startActivityForResult(intent,1113);
    }


    public void unregisterReceiver() {

        resetConnectHotdotArgs();
        WiFiConnectionUtil.getInstance().setCallBack(null);
    }

    public void registerReceiver() {
        // The arguments are reset only when no Wi-Fi callback is registered yet, so an active
        // connection keeps its state.
        if (WiFiConnectionUtil.getInstance().getCallBack() == null) {
            resetConnectHotdotArgs();

        }
    }

    public void resetConnectHotdotArgs() {

        connectingStop = false;
        connecting = false;
        connectCount = 0;
    }

    /**
     * Despite its name, the parameter is a device UID. Its first three characters are matched
     * against the end of an "IPC_" SSID, case-insensitively on the UID side.
     */
    public boolean filterConnectDevice(String remainCount)
    {
        DeviceInfo deviceInfo = getexistDevice(remainCount);
        String name = NetworkUtil.getCurrentSSID(getActivity());
        if (!StringUtils.isEmpty(name)) {
            String currentSSID = WiFiConnectionUtil.getSSID(name);
            String reSerialNumber = StringUtils.substring(remainCount, 0, 3);

            // While the phone is on an IPC_ hotspot, only the SSID suffix decides the result, and
            // the device's add way is ignored.
            if(currentSSID.startsWith("IPC_")) {
                if (currentSSID.endsWith(reSerialNumber.toUpperCase())) {
                    return true;
                }
                return false;
            }
            if(deviceInfo!=null)
            {
                return deviceInfo.addWay != 246;
            }
        }
        if (deviceInfo != null) {
            return deviceInfo.addWay != 246;
        }
        return false;
    }

	/**
	 * This blocks the calling thread for up to about 20 seconds, polling every 200 ms, so it must
	 * not run on the UI thread.
	 */
	private void bleConnect()
	{
		BLEHelper.getInstance().init();
		BLEHelper.getInstance().connect(selectedDevice.bleDevice);
		BLEHelper.getInstance().bleControlNotify(mBleNotifyCallback);
        BLEHelper.getInstance().scanCtl(true,getActivity());
		long start = SystemClock.elapsedRealtime();
		int i = 0;
		while(BLEHelper.getInstance().isConnected()==false)
		{
			i++;
			try {
				Thread.sleep(200);//等待200毫秒,期间蓝牙可能连接成功
                long now = SystemClock.elapsedRealtime();
                // Every 10 polls, roughly every 2 seconds, scanning is restarted in case the link
                // was lost during the scan.
                if(i%10==0) {
                    BLEHelper.getInstance().scanCtl(true,getActivity());
                }
				if(now -start<20000)
				{
					continue;
				}
				// 超过20秒则停止等待
				break;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * 扫描ble设备
     */
    private void scanBleDevice()
    {
        if(!isBLEDevice)
        {
            return;
        }
        BLEHelper.getInstance().init();
        BLEHelper.getInstance().setmBleScanBack(new BleScanBack() {
            @Override
            public void onScanning(final int resutl, final BleDevice bleDevice) {
                // Scan results arrive off the UI thread. They are handled on it because they show
                // dialogs and touch the list.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only result 6 with a device counts as a hit. -1, -2 and -3 dismiss the
                        // loading dialog; -1 offers a reconnect, and -3 asks the user to enable
                        // Bluetooth and destroys the helper.
                        if (!(resutl == 6 && bleDevice != null)) {
                            if (resutl == -3 || resutl == -1 || resutl == -2) {
                                if(mLoadingDialog!=null)
                                {
                                    mLoadingDialog.dismiss();
                                }
                                if (resutl == -1) {
                                    DialogUtil.getInstance().showDelDialog(getActivity(), getString(R.string.MyCameraStringMix_TiShi), "\u84dd\u7259\u8bbe\u5907\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5",
                                            new DialogUtil.Dialogcallback() {
                                                @Override
                                                public void commit() {
                                                    BLEHelper.getInstance().connect(selectedDevice.bleDevice);
                                                }

                                                @Override
                                                public void cancel() {

                                                }

                                                @Override
                                                public void dissmiss() {

                                                }
                                            });
                                }
                            }
                            if (resutl == -3) {
                                DialogUtil.getInstance().showDelDialog(getActivity(), getString(R.string.MyCameraStringMix_TiShi), getString(R.string.MyCameraStringMix_QingDaKaiLanYa),
                                        new DialogUtil.Dialogcallback() {
                                            @Override
                                            public void commit() {
                                                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void cancel() {

                                            }

                                            @Override
                                            public void dissmiss() {

                                            }
                                        });
                                BLEHelper.getInstance().destroy();
                            }
                            LogHelper.d(" onScanning       bleDevice:" + bleDevice + "        resutl:" + resutl);
                            return;
                        }
                        LogHelper.d("    getexistCameraListDeviceBLE:" + bleDevice.getName());
                        getexistCameraListDeviceBLE(bleDevice);
                        judgeBLEDevice();

                    }
                });
            }
        });
        BLEHelper.getInstance().scanCtl(true,getActivity());
        // Any pending 404 message is removed once scanning starts.
        handler1.removeMessages(404);
    }

    /**
     * Does nothing unless UIFuntionUtil.isOnlyHunting() is true. When it runs, it replaces the NVR
     * adapter data with the devices whose addWay is 246 if isBLEDevice is set, or with all the
     * other devices if it is not.
     */
    private void judgeBLEDevice() {
        if (!UIFuntionUtil.isOnlyHunting()) {
            return;
        }

        if (isBLEDevice) {
            List<DeviceInfo> mList = new ArrayList<>();

            for (int i = 0; i < DeviceList.size(); i++) {
                DeviceInfo device = DeviceList.get(i);
                // The two filters test opposite conditions on addWay, so each device lands in
                // exactly one of the two lists.
                if (device.addWay == 246) {
                    mList.add(device);
                }
            }
            mNVRListAdapter.setData(mList);
        } else {
            List<DeviceInfo> mList = new ArrayList<>();

            for (int i = 0; i < DeviceList.size(); i++) {
                DeviceInfo device = DeviceList.get(i);
                if (device.addWay != 246) {
                    mList.add(device);
                }
            }
            mNVRListAdapter.setData(mList);
        }
    }


    /**
     * Opens a dialog to filter the list by a search string. OK applies the filter to whichever
     * list isIpcDevice selects. Cancel clears the filter and shows the full lists again.
     */
    private void showFiterNameDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_name_change, null);

        mAlertDialog.setView(view);

        final EditText camera_name_et = (EditText) view.findViewById(R.id.camera_name_et);
        TextView name_change_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = (TextView) view.findViewById(R.id.name_change_ok);
        TextView setting_title_tv = (TextView) view.findViewById(R.id.setting_title_tv);//设置标题


        setting_title_tv.setText(getString(R.string.MyCameraStringMix_QingXuanZeYaoSouSuoDSB) + "");
        camera_name_et.setText(strFiter + "");//设置内容
        camera_name_et.setHint(getString(R.string.MyCameraStringMix_SouSuoFanWei) + "");

        name_change_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String s = camera_name_et.getText().toString().trim();
                // Input that is empty after trimming is rejected. The previous strFiter stays
                // unchanged and the dialog stays open.
                if (s.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
                } else {
                    strFiter = s;
                    getAllIPCAndNVRFitter(strFiter);
                    // Only the list that matches the current mode is pushed to its adapter. The
                    // other filtered list is rebuilt as well but is not displayed.
                    if (isIpcDevice) {
                        setData(mAllIPCList);
                        if (mAllIPCList.size() == 0) {
                            ToastUtils.showLong(getActivity(), getString(R.string.MyCameraStringMix_SheXiangJiWeiZhaoDaoQZS));
                        }
                    } else {
                        mNVRListAdapter.setData(mAllNVRList);
                        if (mAllNVRList.size() == 0) {
                            ToastUtils.showLong(getActivity(), getString(R.string.MyCameraStringMix_SheXiangJiWeiZhaoDaoQZS));
                        }
                    }
                    // cancel_search is visible only while a filter is active. The cancel path
                    // below hides it again.
                    cancel_search.setVisibility(View.VISIBLE);
                    mAlertDialog.dismiss();
                }

            }
        });

        name_change_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the filter before the lists are rebuilt, so nothing stays narrowed.
                strFiter = "";

                getAllIPCAndNVR();
                if (isIpcDevice) {
                    setData(mAllIPCList);
                } else {
                    mNVRListAdapter.setData(mAllNVRList);
                }
                mAlertDialog.dismiss();
                cancel_search.setVisibility(View.GONE);

            }
        });
        mAlertDialog.show();
    }

    /**
     * The dialog is created on first use and reused afterwards, so repeated refreshes do not stack
     * new dialogs.
     */
    private void showloading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        mLoadingDialog.show();
        mLoadingDialog.showBackRel(false);
    }

    /**
     * Refreshes one device's state. For a HUASHI UID it asks ClientCore for the device state. For
     * any other UID it reconnects through ReconnectOne. Both paths show the loading dialog and
     * post message 4071 to handler1 after 2000 ms.
     */
    private void refreshDevice(final DeviceInfo mDeviceInfo) {
        selectedDevice = mDeviceInfo;
        if (UIFuntionUtil.isHUASHIUID(mDeviceInfo.UID)) {
            LogHelper.d("getDevState", "111开始获取设备状态");
            ClientCore clientCore = ClientCore.getInstance();
            if (DeviceList != null) {
                List<String> uidList = new ArrayList<>();
                for (int i = 0; i < DeviceList.size(); i++) {
                    // UIDs are lowercased before the duplicate check, so the comparison ignores
                    // case.
                    String uid = DeviceList.get(i).UID.toLowerCase();
                    if (!uidList.contains(uid) && !TextUtils.isEmpty(uid) && UIFuntionUtil.isHUASHIUID(uid)
                            && mDeviceInfo.UID.equalsIgnoreCase(uid)) {
                        uidList.add(uid);
                        // Stops at the first UID that matches the selected device, so uidList
                        // holds at most one entry. If nothing in DeviceList matches, no state
                        // request is sent.
                        break;
                    }
                }
                if (uidList.size() > 0) {
                    clientCore.getDevState(uidList, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            ResponseDevState responseDevState = (ResponseDevState) msg.obj;
                            // The reply is used only when the header code is 200 and both the body
                            // and its device list are non-null. Any other reply skips the state
                            // update and the follow-up work.
                            if (responseDevState != null && responseDevState.h != null && responseDevState.h.e == 200
                                    && responseDevState.b != null && responseDevState.b.devs != null) {
                                List<DevState> devs = responseDevState.b.devs;
                                for (int i = 0; i < devs.size(); i++) {
                                    DevState devState = devs.get(i);
                                    // The state is matched back by UID ignoring case, because the
                                    // request was sent with a lowercased UID.
                                    if (devState.dev_id.equalsIgnoreCase(mDeviceInfo.UID)) {
                                        mDeviceInfo.mHs_PlayNode.node.ucDevState = devState.state;
                                        // With ISSHOW_P2PMODE set, the state is forced to 1
                                        // whatever value the server returned.
                                        if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
                                            mDeviceInfo.mHs_PlayNode.node.ucDevState = 1;
                                        }
                                        // Runs after the raw state is written, so the derived
                                        // fields are computed from the final value, including the
                                        // forced 1.
                                        mDeviceInfo.updateHsState();
                                        LogHelper.d("开始获取设备状态 umid:" + devState.dev_id
                                                + "  node.node.ucDevState:" + devState.state
                                                + "  node.mHs_PlayNode.node.ucDevState:"
                                                + mDeviceInfo.mHs_PlayNode.node.ucDevState);
                                    }
                                }
                                // The channel writes below run on ThreadUtil's executor instead of
                                // this handler's thread.
                                ThreadUtil.INST.excute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // query the arm/disarm state of an online device
                                        if (mDeviceInfo.online && UIFuntionUtil.isHUASHIUID(mDeviceInfo.UID)) {
                                            LogHelper.d("获取布撤防状态>>>>>>>>>.:" + mDeviceInfo.UID);
                                            // NVR hosts and IPCs use different channel managers
                                            // and different parseContent arguments (35 versus 7).
                                            // The NVR call also takes one extra trailing argument.
                                            if (mDeviceInfo.isNvrHost) {
                                                channelManagement.Write433DataDefence(mDeviceInfo.UID, 8458,
                                                        AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(35,
                                                                0, 35, 0, Packet.intToByteArray_Little(0)), 16, 0);
                                                // The flag is set after the child-list request and
                                                // is never cleared here, so this path requests the
                                                // NVR child list at most once per DeviceInfo.
                                                if (!mDeviceInfo.isGetingNvrChildList) {
                                                    channelManagement.getNvrDeviceList(mDeviceInfo.UID);
                                                    mDeviceInfo.isGetingNvrChildList = true;
                                                }
                                            } else {
                                                channelIpcManagement.Write433DataDefence(mDeviceInfo.UID, 8458,
                                                        AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7,
                                                                0, 7, 0, Packet.intToByteArray_Little(0)), 16);
                                            }
                                        }
                                        // Runs for every device, whether or not it is online.
                                        CPPPPIPCChannelManagement.getInstance().setMiPush(mDeviceInfo.UID);
                                    }
                                });
                                updateAdapter();
                            }
                            // Message 404 is removed whether the reply succeeded or failed.
                            handler1.removeMessages(404);
                            super.handleMessage(msg);
                        }
                    });
                }
            }
        } else {
            ReconnectOne(mDeviceInfo);
        }
        showloading();
        // Posted on both paths, after the loading dialog is shown.
        handler1.sendEmptyMessageDelayed(4071, 2000L);
    }

    private void getOnlineNvrChildDevCurrentImg() {

    }

    private void getOnlineNvrChildDevCurrentImg(DeviceInfo device) {

    }

    private void initSettingCamChannelLongPressPopWindow() {

    }

    private void setNvrList(DeviceInfo device) {

    }

    private void verifyCameraLimit() {

    }

    @Override
    public void BSSnapshotNotify(String did, byte[] snap, int len) {
    }

    @Override
    public void CallBackGetWIFIList(String did, byte[] buf, int size) {

    }

    @Override
    public void CallBack_CameraCapabilityInfo(String did, String name, String version, int cap1, int cap2, int cap3,
                                              int cap4, int cap5, int cap6, int cap7, int cap8, int cap9, int cap10,
                                              int cap11, int cap12, int cap13, int cap14, int cap15, int cap16,
                                              int cap17, int cap18, int cap19, int cap20, int cap21, int cap22,
                                              int cap23, int cap24, int cap25, int cap26, int cap27) {

    }

    @Override
    public void CallBack_DelSensorToPreset(boolean success) {

    }

    @Override
    public void CallBack_GetRecordTimeWeekResult(String userID, byte[] cmdbuf, int imulti) {

    }

    @Override
    public void CallBack_Get_Updatefileinfo(String uid,
                                            UpdateType updatefileinfotest) {

    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetFormatSDParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetIRLedParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetIRParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetMICParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetOSDItemParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetPIRParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetSensorAddPreset(boolean success) {

    }

    @Override
    public void CallBack_SetSpeakParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetTimeZoneParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetVideoModeParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetWifiParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallWifiConfigToAddDevice(int state, Bundle bundle) {

    }

    @Override
    public void CallbackNetconfigStatus(int status, String msg) {

    }

    @Override
    public void Callback_GetPresetList(String did, int count, boolean success) {

    }

    @Override
    public void addDeviceCallback(String uid, boolean success) {

    }

    @Override
    public void addShareDeviceCallback(String uid, boolean success) {

    }

    @Override
    public void callBaceVideoData(String did, byte[] recvbuf, int length, int width, int heiht, int flag,
                                  int rate) {

    }

    @Override
    public void callBack() {

    }

    @Override
    public void callBackAudioData(byte[] data, int length, int flag, long timestamp) {

    }

    @Override
    public void callBackCameraParamInfo(String did, String name, String version, int param1, int param2, int param3,
                                        int param4, int param5, int param6, int param7, int param8, int param9,
                                        int param10, int param11, int param12) {

    }

    @Override
    public void callBackCameraParamNotify(String did, int param1, int param2, int param3, int param4, int param5,
                                          int param6, int param7) {

    }

    @Override
    public void callBackGetNvrDiskInfo(List<NvrDiskInfo> diskInfoList) {

    }

    @Override
    public void callBackGetSystemParamsResult(String did, int paramType, int result) {

    }

    @Override
    public void callBackGetWIFIList(String did, byte[] buf, int size) {

    }

    @Override
    public void callBackIpcAllConfiguration(boolean success) {

    }

    @Override
    public void callBackRecordFileSearchResult(String did, byte[] recordData, int length, long timeStamp, int type,
                                               int index, int total, int end) {

    }

    @Override
    public void callBackSetSystemParamsResult(String did, int paramType, int result) {

    }

    @Override
    public void callBackUserParams(String uid, String user1, String pwd1,
                                   String user2, String pwd2, String user3, String pwd3) {

    }

    @Override
    public void callBack_PlayBackControlResult(String did, int command, int result) {

    }

    @Override
    public void callback_GetPresetGuradsInfo(String did, String name, int cur_channel, int preset, int chn) {

    }

    @Override
    public void callback_presetAddSuccess(boolean success) {

    }

    @Override
    public void callback_presetDelOneSuccess(boolean success) {

    }

    @Override
    public void callback_presetReSuccess(boolean success) {

    }

    @Override
    public void connectFail() {

    }

    @Override
    public void connectTimeOut() {

    }

    @Override
    public void disconnectedWiFi() {

    }

    @Override
    public void failCreateWifiInfo() {

    }

    void getDevList(Message msg) {

    }

    @Override
    public void getDeviceInfoCallback(DeviceInfo device) {

    }

    /**
     * The account's devices from the cloud: the list follows them (synchronizedHttpDevices), then
     * they are connected.
     */
    @Override
    public void getAllDeviceListCallback(List<DeviceInfo> list) {
        mHttpDeviceInfoList = list;
        synchronizedHttpDevices();
        ThreadUtil.INST.excute(new Runnable() {
            @Override
            public void run() {
                StartCameraPPPP();
            }
        });
    }

    @Override
    public void getDeviceLogs(List<DoorBellLog> logs) {

    }

    @Override
    public void getNvrDeviceInfoCallback(String uid, String videoInfo, String mainHeight, String mainWidth, String subHeight, String subWidth, String channelCount, byte[] channelList) {

    }

    @Override
    public void getSharelistCallback(List<ShareDevice> shareList) {

    }

    @Override
    public void getSingleDeviceNotReadLogs(List<DoorBellLog> logs) {

    }

    @Override
    public void getSingleDeviceOneDayAllLogs(List<DoorBellLog> logs) {

    }

    @Override
    public void getWechatPushStatusCallback(boolean enabled) {

    }

    @Override
    public void getWifiState(String did, int valid, int rssi) {

    }

    @Override
    public void isNotExsitSSid() {

    }

    @Override
    public void passwordError() {

    }

    @Override
    public void playStartError(final int status) {

    }

    @Override
    public void setAllDeviceLogsHasAllReadCallback(boolean success) {

    }

    @Override
    public void sharelogList(List<ShareDevice> shareList) {

    }

    public void updateDedianSingleDevice() {

    }


    /**
     * Input is params[0], the target path as a String, and params[1], the Bitmap to save. The
     * result is true only if the JPEG was fully written.
     */
    class MySaveImageTask extends AsyncTask<Object, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Object... params) {
            boolean bResult = false;

            // A null or empty path returns false without touching the file system.
            if ((String) params[0] != null && ((String) params[0]).length() > 0) {
                FileOutputStream output = null;
                try {
                    // Passing false for append means an existing file at the path is overwritten.
                    output = new FileOutputStream((String) params[0], false);
                    // 将Bitmap压缩成JPEG编码，质量为90
                    ((Bitmap) params[1]).compress(Bitmap.CompressFormat.JPEG, 90, output);

                    output.flush();
                    output.close();

                    bResult = true;
                } catch (Exception e) {
                    bResult = false;
                    System.out.println("saveImage(.): " + e.getMessage());
                } finally {
                    // The finally block closes the stream on the failure path as well. On success
                    // it runs a second close after the explicit one.
                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else
                bResult = false;

            return bResult;
        }
    }

    /**
     * Holds the views of one list row so they are looked up only once per row. Because it is an
     * inner class, every holder keeps a reference to this fragment.
     */
    public final class ViewHolder {
        RelativeLayout ipc_rl;
        public ImageView img;
        public TextView info;
        public TextView onlinestatus;
        public TextView ivCameraState;
        public ImageView myplayButton;
        public TextView title, status;
        public ProgressBar mProgressBar;
        public ImageButton mSettingBt;
        public ImageView edit_init_pwd_img;
        public FrameLayout nvr_child_num_fl;
        public ImageView nvr_child_num_iv;
        public ImageView nvr_showchild_switch_iv;
        public ImageView ipc_setting_iv;
        public ShadowLayout shadowLayout;
        /**
         * The progress drawable is loaded when each holder is constructed. Fragment.getResources()
         * throws if the fragment is not attached to an activity, so holders can only be created
         * while it is attached.
         */
        public Drawable doading = MainCameraFragment.this.getResources()
                .getDrawable(R.drawable.image_findmycamera_home_progress_anim);
        public ImageView motiondet;
        public LinearLayout drag_handle2;
        public TextView connection_state_tv;
        public TextView connection_status_tv;
        public TextView tvCameraStateText;
        public ImageView connection_status_iv;
        public TextView DevUID;
        public TextView GCM_Prompt;
        public ImageView alarmButton;
        public LinearLayout nvr_list_item;
        public LinearLayout nvr_name_tv_ll;
        public LinearLayout telravio_arm_handle_ll;
        public LinearLayout telravio_arm_handle_ipc_ll;
        public ImageView telravio_arm_handle_arm_iv;
        public ImageView telravio_arm_handle_disarm_iv;
        public ImageView telravio_arm_handle_staybehind_iv;

        public LinearLayout reserved_box_ll;
        public LinearLayout home_switch_ll;
        public LinearLayout home_music_ll;
        public ImageView home_switch_iv;
        public ImageView home_music_iv;

        public ImageView telravio_arm_handle_arm_ipc_iv;
        public ImageView telravio_arm_handle_disarm_ipc_iv;
        public ImageView telravio_arm_handle_staybehind_ipc_iv;

        public LinearLayout ll_menu;

        public ImageView live_btn_dat_cloud_press_img;
        public int totalNum;
        public int showNum;

        public RelativeLayout nvr_list_rel;

        public FrameLayout ipc_setting_fl;
        public FrameLayout ipc_delete_fl;
        public FrameLayout ipc_rename_fl;
        public RelativeLayout ipc_msg_fl;
        public LinearLayout ipc_list_item;
        public ImageView ipc_device_img;
        public FrameLayout nvr_ipc_root;
        public TextView nvr_name_tv;
        public FrameLayout nvr_setting_fl;
        public FrameLayout nvr_rename_fl;
        public ImageView ipc_connection_state_iv;
        public FrameLayout nvr_showchild_switch_fl;
        public RelativeLayout nvr_child_list_rl;
        public SteViewPage nvr_child_vp;
        public RadioGroup nvr_page_rg;
        public ImageView cameraListItemThumbnail;
        public TextView cameraListItemPrimary;
        RelativeLayout eyedot_add_device_rel;
        RelativeLayout eyedot_device_rel;
        public ProgressBar progress_barlock;
        public ImageView msg_red_dot_img;
        public FrameLayout eventLayout;

    }

    public class MainAdapter extends MySwipeBaseAdapter<MainAdapter.ViewHolder> {

        public MainAdapter(Context context) {
            super(context);
        }

        public void setData(List<DeviceInfo> data) {
            // Clear, sort, then add: the caller's list is sorted in place, so it must be mutable
            // and its elements must be Comparable, or Collections.sort throws.
            mCameraList.clear();
            Collections.sort(data);
            mCameraList.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public void notifyDataSetChanged(List<String> changedUIDs) {

        }

        @Override
        public int getItemCount() {
            if (UIFuntionUtil.isOnlyDeDian()) {
                return mCameraList.size();
            } else {
                // the extra last row is the "add device" entry
                return mCameraList.size() + 1;
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ViewHolder(getInflater().inflate(R.layout.mylayout_m20210508_item_main_smart_lock, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            // Any position at or past the list size, including position 0 of an empty list, is
            // drawn as the "add device" entry rather than read from the list.
            if (mCameraList.size() > 0 && position < mCameraList.size()) {
                viewHolder.eyedot_device_rel.setVisibility(View.VISIBLE);
                viewHolder.eyedot_add_device_rel.setVisibility(View.GONE);
                DeviceInfo ipcbean = mCameraList.get(position);
                viewHolder.setData(position, viewHolder, ipcbean);
            } else {
                viewHolder.eyedot_device_rel.setVisibility(View.GONE);
                viewHolder.eyedot_add_device_rel.setVisibility(View.VISIBLE);
            }

        }


        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position, List<Object> payloads) {
            if (payloads.isEmpty()) {
                onBindViewHolder(viewHolder, position);
            } else {
                // A payload bind skips the bounds check of the full bind, so it is only valid for
                // real device rows; the trailing "add device" position must never receive a
                // payload update.
                DeviceInfo ipcbean = mCameraList.get(position);
                viewHolder.setData(position, viewHolder, ipcbean);
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout eyedot_device_rel;
            ImageView ipc_device_img;
            RelativeLayout ipc_rename_rel;
            TextView cameraListItemPrimary, connection_status_tv;
            RelativeLayout ipc_msg_fl;
            ImageView msg_red_dot_img;
            ImageView eyedot_msg_img;
            /**
             * Shared per holder; centre-crop then a 20 px corner radius is applied to each loaded
             * snapshot.
             */
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .transform(new RoundedCorners(20));

            RelativeLayout eyedot_add_device_rel;
            ImageView add_device_img;

            ImageView thumnail_img;
            TextView device_type_tv;

            public ViewHolder(View view) {
                super(view);
                eyedot_device_rel = (RelativeLayout) view.findViewById(R.id.eyedot_device_rel);
                ipc_device_img = view.findViewById(R.id.ipc_device_img);
                ipc_rename_rel = view.findViewById(R.id.ipc_rename_rel);
                cameraListItemPrimary = (TextView) view.findViewById(R.id.cameraListItemPrimary);
                connection_status_tv = view.findViewById(R.id.connection_status_tv);
                ipc_msg_fl = view.findViewById(R.id.ipc_msg_fl);
                msg_red_dot_img = view.findViewById(R.id.msg_red_dot_img);
                eyedot_msg_img = view.findViewById(R.id.eyedot_msg_img);


                eyedot_add_device_rel = (RelativeLayout) view.findViewById(R.id.eyedot_add_device_rel);
                add_device_img = view.findViewById(R.id.add_device_img);

                // These two views are looked up only in this mode and stay null otherwise;
                // setDedianItemInfo dereferences them, so it must not run outside this mode.
                if (UIFuntionUtil.isOnlyDeDian()) {
                    thumnail_img = view.findViewById(R.id.thumnail_img);
                    device_type_tv = view.findViewById(R.id.device_type_tv);
                }
            }

            public void setData(int position, ViewHolder viewHolder, DeviceInfo ipcbean) {
                if (UIFuntionUtil.isOnlyDeDian()) {
                    setDedianItemInfo(position, viewHolder, ipcbean);
                } else {
                    setSmartLockIpcItemInfo(position, viewHolder, ipcbean);
                }
            }


            public void setDedianItemInfo(int position, ViewHolder viewHolder, final DeviceInfo mDeviceInfo) {
                // The row position is written back onto the shared device object, so the last bind
                // decides which position the object reports.
                mDeviceInfo.position = position;
                PreferenceUtil.getInstance().putBoolean("FRONT_GROUND_ACTIVITY", true);
                if (mDeviceInfo.hasNewMsgFromHttp) {
                    viewHolder.eyedot_msg_img.setImageResource(R.drawable.image_findmycamera_did_information_1);
                } else {
                    viewHolder.eyedot_msg_img.setImageResource(R.drawable.image_findmycamera_did_information);
                }

                if (mDeviceInfo.isNvrHost) {
                    viewHolder.device_type_tv.setText(R.string.MyCameraStringMix_ZhuJi);
                } else {
                    viewHolder.device_type_tv.setText(R.string.MyCameraStringMix_ZhongDuan);
                }

                // Stays -1 when the device is offline, and no connection-mode suffix is appended
                // for -1 or any value other than 1, 2 or 3.
                int P2Pmode = -1;
                if (mDeviceInfo.online) {
                    //检查P2P状态
                    if (mDeviceInfo.isNvrHost) {
                        // Hosts and terminals are queried through different channel managers;
                        // asking the wrong one for a UID gives a mode unrelated to this device.
                        P2Pmode = CPPPPChannelManagement.getInstance().GetP2Pmode(mDeviceInfo.UID, mDeviceInfo.StatusP2Pmode);
                    } else {
                        P2Pmode = CPPPPIPCChannelManagement.getInstance().GetP2Pmode(mDeviceInfo.UID, mDeviceInfo.StatusP2Pmode);
                    }
                    String ConnectionMode = "";
                    if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
                        if (P2Pmode == 2) {
                            ConnectionMode = "-RELAY";
                        } else if (P2Pmode == 3) {
                            ConnectionMode = "-LAN";
                        } else if (P2Pmode == 1) {
                            ConnectionMode = "-P2P";
                        }
                    }

                    viewHolder.connection_status_tv.setText(getText(R.string.MyCameraStringMix_ZaiXian) + ConnectionMode);
                    viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                } else {
                    // The "connecting" flag is checked before any connectionStatus code, so a
                    // device that is connecting never shows a failure text even if an old code is
                    // still set.
                    if (mDeviceInfo.lineing) {
                        viewHolder.connection_status_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
                        viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                    } else {
                        if (mDeviceInfo.connectionStatus == 12) {
                            viewHolder.connection_status_tv.setText(getString(R.string.MyCameraStringMix_XiuMian));
                            viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        } else if (mDeviceInfo.connectionStatus == 8) {
                            viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_CuoWuMiMa);
                            viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        } else if (mDeviceInfo.connectionStatus == 11) {
                            viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_DengLuWeiShouQuan);
                            viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        } else if (mDeviceInfo.connectionStatus == 9) {
                            viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_RenShuYiMan);
                            viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        } else if (mDeviceInfo.connectionStatus == -1) {
                            viewHolder.connection_status_tv.setVisibility(View.GONE);
                        } else if (mDeviceInfo.isLowPowerDevice) {
                            viewHolder.connection_status_tv.setText("");
                            viewHolder.connection_status_tv.setVisibility(View.GONE);
                        } else {
                            viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_LiXian);
                            viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Concatenating with "" turns a null nickname into the text "null" instead of
                // throwing.
                viewHolder.cameraListItemPrimary.setText("" + mDeviceInfo.nickName);
                viewHolder.cameraListItemPrimary.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // When long press is disabled, returning true consumes the event so no
                        // other long-click handling runs.
                        if (UIFuntionUtil.noLongPressActive()) {
                            return true;
                        }

                        // The selected device and index are stored on the fragment before the
                        // popup is built, because the popup acts on these fields and not on the
                        // view.
                        selectedDevice = mDeviceInfo;
                        selectdeviceIndex = position;
                        initIpcLongPressPopWindow();
                        return false;
                    }
                });
                viewHolder.ipc_msg_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceInfo item = mDeviceInfo;
                        // getBoolean is called without a default here, so what an unknown UID
                        // yields depends on PreferenceUtil.
                        Boolean UIDexist = Boolean.valueOf(PreferenceUtil.getInstance().getBoolean("IS_LOGIN_SUCCESS" + item.UID));
                        // Entry requires a stored login-success flag for this UID and a user that
                        // passes IllegalUser; ISSHOW_P2PMODE bypasses both checks.
                        if ((UIDexist && !IllegalUser(item)) || MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
                            Bundle bundle = new Bundle();
                            if (item != null) {
                                bundle.putString("uid", item.UID);
                                bundle.putString("dev_uid", item.UID);
                                bundle.putString("dev_uuid", item.UUID);

                                Intent intent = new Intent();
                                intent.putExtras(bundle);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                intent.setClass(getActivity(), MyActivityMix_DeDianEventLogsActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtils.showShort(getActivity(), getString(R.string.MyCameraStringMix_DengLuWeiShouQuan));
                        }
                    }
                });

                if (mDeviceInfo.online) {
                    viewHolder.connection_status_tv.setTextColor(getResources().getColor(R.color.tv_555c54));
                } else {
                    viewHolder.connection_status_tv.setTextColor(getResources().getColor(R.color.red));
                }

                // Both operands of the condition are the same, so only a null device reaches the
                // else branch, and by then the earlier dereferences would already have thrown.
                if (mDeviceInfo != null && mDeviceInfo != null) {
                    File filePath = FileUtils.getDeviceSnapURL(mDeviceInfo);
                    Glide.with(getActivity()). //指定Context
                            asBitmap()
                            .load(filePath)
                            .placeholder(viewHolder.thumnail_img.getDrawable())// 占位资源
                            .apply(options).fallback(R.drawable.image_findmycamera_home_pics_defualt)
                            .apply(options).into(viewHolder.thumnail_img);
                } else {
                    Resources res = MyActivityMix_UbiaApplication.getInstance().getResources();
                    Bitmap pImg = BitmapFactory.decodeResource(res, R.drawable.image_findmycamera_home_pics_defualt);
                    // Converts 30 px to dp with the application context and passes the result as
                    // the top corner radius.
                    int radius = dpUtils.px2dp(MyActivityMix_UbiaApplication.getInstance(), 30);
                    viewHolder.thumnail_img.setImageBitmap(BitmapUtil.toRoundCornerTop(pImg, radius));
                }

                LogHelper.d(mDeviceInfo.nickName + "  setIpcItemInfo mDevice.connectionStatus：" + mDeviceInfo.connectionStatus + "   lineing:" + mDeviceInfo.lineing);
                // Each bind queues a connection attempt on a worker thread, so rebinding the same
                // row, for example on scroll, can queue it again; listviewConnectDevice must
                // tolerate repeated calls.
                ThreadUtil.INST.excute(new Runnable() {
                    @Override
                    public void run() {
                        listviewConnectDevice(mDeviceInfo);
                    }
                });
            }

            public void setSmartLockIpcItemInfo(int position, ViewHolder viewHolder, final DeviceInfo mDevice) {
                PreferenceUtil.getInstance().putBoolean("FRONT_GROUND_ACTIVITY", true);
                LogHelper.d(mDevice.nickName + "  setIpcItemInfo mDevice.connectionStatus：" + mDevice.connectionStatus + "   lineing:" + mDevice.lineing);

                // The new-message flag is reloaded from preferences on every bind, so the
                // preference, not the in-memory field, is the source of truth.
                mDevice.hasNewMsg = PreferenceUtil.getInstance().getBoolean("IS_MESSAGE_COMING" + mDevice.UID, false);
                //根据是否有新的报警记录来设置
                if (mDevice.hasNewMsg) {
                    viewHolder.msg_red_dot_img.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.msg_red_dot_img.setVisibility(View.GONE);
                }

                int P2Pmode = -1;
                if (mDevice.online) {
                    //检查P2P状态
                    P2Pmode = CPPPPIPCChannelManagement.getInstance().GetP2Pmode(mDevice.UID, mDevice.StatusP2Pmode);
                    String ConnectionMode = "";
                    if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
                        if (P2Pmode == 2) {
                            ConnectionMode = "-RELAY";
                        } else if (P2Pmode == 3) {
                            ConnectionMode = "-LAN";
                        } else if (P2Pmode == 1) {
                            ConnectionMode = "-P2P";
                        }
                    }

                    viewHolder.connection_status_tv.setText(getText(R.string.MyCameraStringMix_ZaiXian) + ConnectionMode);
                    viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                } else {
                    if (mDevice.lineing) {
                        viewHolder.connection_status_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
                        viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                    } else {
                        if (mDevice.connectionStatus == 12) {
                            viewHolder.connection_status_tv.setText(getString(R.string.MyCameraStringMix_XiuMian));
                            viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        } else if (mDevice.connectionStatus == 8) {
                            viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_CuoWuMiMa);
                            viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        } else if (mDevice.connectionStatus == 11) {
                            viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_DengLuWeiShouQuan);
                            viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        } else if (mDevice.connectionStatus == 9) {
                            viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_RenShuYiMan);
                            viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        } else if (mDevice.connectionStatus == -1) {
                            viewHolder.connection_status_tv.setVisibility(View.GONE);
                        } else if (mDevice.isLowPowerDevice) {
                            viewHolder.connection_status_tv.setText("");
                            viewHolder.connection_status_tv.setVisibility(View.GONE);
                        } else {
                            viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_LiXian);
                            viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        }
                    }
                }

                viewHolder.cameraListItemPrimary.setText("" + mDevice.nickName);
                viewHolder.cameraListItemPrimary.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (UIFuntionUtil.noLongPressActive()) {
                            return true;
                        }

                        selectedDevice = mDevice;
                        selectdeviceIndex = position;
                        initIpcLongPressPopWindow();
                        return false;
                    }
                });
                viewHolder.ipc_msg_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is cleared in preferences as well as in memory before the login
                        // check, so the red dot goes away even when opening the log screen is
                        // refused.
                        PreferenceUtil.getInstance().putBoolean("IS_MESSAGE_COMING" + mDevice.UID, false);
                        mDevice.hasNewMsg = false;
                        DeviceInfo item = mDevice;

                        Boolean UIDexist = Boolean.valueOf(PreferenceUtil.getInstance().getBoolean("IS_LOGIN_SUCCESS" + item.UID));
                        if ((UIDexist && !IllegalUser(item)) || MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
                            Bundle bundle = new Bundle();
                            if (item != null) {
                                bundle.putString("uid", item.UID);
                                bundle.putString("dev_uid", item.UID);
                                bundle.putString("dev_uuid", item.UUID);

                                Intent intent = new Intent();
                                intent.putExtras(bundle);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                intent.setClass(getActivity(), MyActivityMix_TELRAVIOLogManagementInIpcActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtils.showShort(getActivity(), getString(R.string.MyCameraStringMix_DengLuWeiShouQuan));
                        }
                    }
                });

                // The online state sets both title and status colours; the Dedian row only
                // recolours the status text.
                if (mDevice.online) {
                    viewHolder.cameraListItemPrimary.setTextColor(getResources().getColor(R.color.tv_color6));
                    viewHolder.connection_status_tv.setTextColor(getResources().getColor(R.color.tv_color4));
                } else {
                    viewHolder.cameraListItemPrimary.setTextColor(getResources().getColor(R.color.tv_colorb3));
                    viewHolder.connection_status_tv.setTextColor(getResources().getColor(R.color.tv_colorb3));
                }

                // 根据设备类型配置产品图片
                if (viewHolder.ipc_device_img != null) {
                    if (viewHolder.ipc_device_img != null) {
                        // Order matters: a low-power device that is also a fingerprint lock is
                        // shown as a door lock, not a doorbell, because the first test excludes
                        // the lock flag.
                        if (mDevice.isLowPowerDevice && mDevice.getFgSupportDbFpLock() != 1) {
                            viewHolder.ipc_device_img.setImageResource(R.drawable.image_findmycamera_add_pics_doorbell);
                        } else if (mDevice.getFgSupportDbFpLock() == 1) {
                            viewHolder.ipc_device_img.setImageResource(R.drawable.image_findmycamera_eyedot_home_pics_door_lock);
                        } else if (mDevice.getFgSupportMusicXMLY() == 1) {
                            viewHolder.ipc_device_img.setImageResource(R.drawable.image_findmycamera_eyedot_home_pics_camera03);
                        } else {
                            viewHolder.ipc_device_img.setImageResource(R.drawable.image_findmycamera_eyedot_home_pics_camera01);
                        }
                    }
                }
                LogHelper.d(mDevice.nickName + "  setIpcItemInfo mDevice.connectionStatus：" + mDevice.connectionStatus + "   lineing:" + mDevice.lineing);
                ThreadUtil.INST.excute(new Runnable() {
                    @Override
                    public void run() {
                        listviewConnectDevice(mDevice);
                    }
                });
            }
        }
    }

    /**
     * This adapter uses the same static list as MainAdapter, so both must not drive visible views
     * at the same time.
     */
    public class NVRListAdapter extends BaseAdapter {
        private ListView nvrListViewInAdapter;
        private Context mContext;

        public NVRListAdapter(Context context) {
            mContext = context;
        }

        /**
         * Synchronized on this adapter only; MainAdapter.setData writes the same list without this
         * lock.
         */
        public synchronized void setData(List<DeviceInfo> data) {
            Collections.sort(data);
            mCameraList.clear();
            // The panel for the first device is opened after the list is cleared and before the
            // new data is added, so during that call mCameraList is empty and only the sorted
            // argument holds the devices.
            openNVRFirstDevicePanel(data);
            mCameraList.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Rounds only the top two corners by 30 px, for images whose lower edge joins other
         * content; optionsALL rounds all four corners.
         */
        RequestOptions optionsTOP = new RequestOptions()
                .centerCrop()
                .transform(new RoundedCornersTransformation(30, 0, RoundedCornersTransformation.CornerType.TOP));
        RequestOptions optionsALL = new RequestOptions()
                .centerCrop()
                .transform(new RoundedCornersTransformation(30, 0, RoundedCornersTransformation.CornerType.ALL));
        /**
         * Universal Image Loader counterpart of the all-corner rounding, with the same 30 px
         * radius.
         */
        DisplayImageOptions ImageLoaderoptionsAll = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(30))
                .build();

        public void setListViewInAdapter(ListView nvrListViewInAdapter){
            this.nvrListViewInAdapter = nvrListViewInAdapter;
        }

        // These modes show an extra last row for adding a device
        @Override
        public int getCount() {
            // An empty list still gives a count of 1 here, so these modes never show an empty
            // ListView; the only row is the add-device row.
            if(UIFuntionUtil.isSmartLock()||UIFuntionUtil.isOnlyEZCam()||UIFuntionUtil.isOnlyCSee()){
                return mCameraList.size()+1;
            }else{
                // Without the extra row, the adapter has exactly one row per entry in the shared
                // static list.
                return MainCameraFragment.mCameraList.size();
            }
        }

        @Override
        public Object getItem(int position) {
            // isOnlyHunting is checked here but not in getCount, so in that mode no extra row is
            // counted and the fallback item is never reached through normal scrolling.
            if (UIFuntionUtil.isSmartLock()||UIFuntionUtil.isOnlyEZCam()||UIFuntionUtil.isOnlyHunting()||UIFuntionUtil.isOnlyCSee()) {
                // Positions past the last device return the shared mFixation object rather than a
                // DeviceInfo, so callers of getItem must not assume every item is a device. With 3
                // devices, position 3 yields mFixation.
                if(position >= MainCameraFragment.mCameraList.size()){
                    return mFixation;
                }else
                    return MainCameraFragment.mCameraList.get(position);
            }else
                return MainCameraFragment.mCameraList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so ids move when devices are added, removed or reordered and
            // cannot identify a device across data changes.
            return position;
        }

		/**
		 * Rebinds one row in place when it is on screen, avoiding notifyDataSetChanged for a
		 * single device update. Rows that are off screen are skipped and pick up the new data the
		 * next time getView binds them.
		 */
		private void upDateSingleRow(int position, ViewHolder mViewHolder){
			// Stays a no-op until setListViewInAdapter has been called.
			if(nvrListViewInAdapter != null){
				int mFirstPosition = nvrListViewInAdapter.getFirstVisiblePosition();
				int mLastPosition = nvrListViewInAdapter.getLastVisiblePosition();
				// Visible positions are inclusive on both ends; with rows 4 to 9 on screen, 4 and
				// 9 both update.
				if(position >= mFirstPosition && position <= mLastPosition){
					// This always binds as an NVR row, whatever the device's isNvrHost flag.
					setNvrItemInfo(position, mViewHolder, MainCameraFragment.mCameraList.get(position));
				}
			}
		}

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            View mView;
            // Null means the add-device row; the later binding step skips it.
            DeviceInfo mDeviceInfo = null;
            if (UIFuntionUtil.isSmartLock()||UIFuntionUtil.isOnlyEZCam()||UIFuntionUtil.isOnlyHunting()||UIFuntionUtil.isOnlyCSee()) {
                // Past the end of the list is the add-device row, so no device is bound to it.
                if(position >= MainCameraFragment.mCameraList.size()){
                    mDeviceInfo = null;
                }else {
                    // The lower bound also keeps a negative position from reaching get, which
                    // would throw.
                    if(position >=0 && position < MainCameraFragment.mCameraList.size()){
                        mDeviceInfo = MainCameraFragment.mCameraList.get(position);
                    }
                }
            }else {
                // A blank DeviceInfo stands in for positions beyond the list. Those rows then go
                // through the same binding as real devices instead of being left empty.
                if(position >= MainCameraFragment.mCameraList.size()){
                    mDeviceInfo = new DeviceInfo();
                }else
                    mDeviceInfo = MainCameraFragment.mCameraList.get(position);
            }

            // Views are only inflated and looked up on a fresh row. Recycled views reuse the
            // holder stored in their tag, so the layout choice below must not change while rows
            // are being recycled.
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                // The order of these checks decides the layout: smart lock first, then NVR UI,
                // then the IPC-only variants, and last the plain list or grid layout.
                if (UIFuntionUtil.isSmartLock()) {
                    mView = View.inflate(mContext, R.layout.mylayout_m20210508_item_main_smart_lock, null);
                }else if(UIFuntionUtil.showNVRUI()&& !UIFuntionUtil.isOnlyDeDian()){
                    mView = View.inflate(mContext, R.layout.mylayout_m20210508_item_nvr_list, null);
                }else if(UIFuntionUtil.isKeeperplus()||
                        MyActivityMix_UbiaApplication.isVersionNameSub("46")||
                        MyActivityMix_UbiaApplication.isVersionNameSub("56")||
                        UIFuntionUtil.isOnlyEZCam()||
                        UIFuntionUtil.isOnlyHunting()||
                        UIFuntionUtil.isOnlyCSee()){
                    mView = View.inflate(mContext, R.layout.mylayout_m20210508_item_onlyipc_list, null);
                }else{
                    // TV builds and grid mode share the landscape item layout; only the phone list
                    // mode uses the vertical item.
                    if(MyActivityMix_UbiaApplication.isTVPlatform || !isListViewMode){
                        mView = View.inflate(mContext, R.layout.mylayout_m20210508_ipc_list_landscape, null);
                    }else {
                        mView = View.inflate(mContext, R.layout.mylayout_m20210508_item_ipc_list, null);
                    }
                }
                // The smart-lock layout only has the device and add-device containers, so no other
                // views are looked up for it.
                if (UIFuntionUtil.isSmartLock()) {
                    mViewHolder.eyedot_device_rel = (RelativeLayout)mView.findViewById(R.id.eyedot_device_rel);
                    mViewHolder.eyedot_add_device_rel = (RelativeLayout)mView.findViewById(R.id.eyedot_add_device_rel);
                }else {
                    if (UIFuntionUtil.isOnlyEZCam()||UIFuntionUtil.isOnlyHunting()||UIFuntionUtil.isOnlyCSee()) {
                        mViewHolder.eyedot_add_device_rel = (RelativeLayout)mView.findViewById(R.id.eyedot_add_device_rel);
                        mViewHolder.nvr_ipc_root = (FrameLayout)mView.findViewById(R.id.nvr_ipc_root);
                    }
                    mViewHolder.nvr_list_item = (LinearLayout)mView.findViewById(R.id.nvr_list_item);
                    mViewHolder.ipc_list_item = (LinearLayout)mView.findViewById(R.id.ipc_list_item);
                    mViewHolder.nvr_name_tv = (TextView)mView.findViewById(R.id.nvr_name_tv);
                    mViewHolder.nvr_name_tv_ll = (LinearLayout)mView.findViewById(R.id.nvr_name_tv_ll);
                    mViewHolder.nvr_setting_fl = (FrameLayout)mView.findViewById(R.id.nvr_setting_fl);
                    mViewHolder.nvr_child_num_fl = (FrameLayout)mView.findViewById(R.id.nvr_child_num_fl);
                    mViewHolder.nvr_child_num_iv = (ImageView)mView.findViewById(R.id.nvr_child_num_iv);

                    mViewHolder.nvr_showchild_switch_fl = (FrameLayout)mView.findViewById(R.id.nvr_showchild_switch_fl);
                    mViewHolder.nvr_showchild_switch_iv = (ImageView)mView.findViewById(R.id.nvr_showchild_switch_iv);
                    mViewHolder.nvr_child_list_rl = (RelativeLayout)mView.findViewById(R.id.nvr_child_list_rl);
                    mViewHolder.nvr_child_vp = (SteViewPage)mView.findViewById(R.id.nvr_child_vp);
                    mViewHolder.nvr_page_rg = (RadioGroup)mView.findViewById(R.id.nvr_page_rg);
                    mViewHolder.reserved_box_ll = (LinearLayout)mView.findViewById(R.id.reserved_box_ll);
                    mViewHolder.nvr_list_rel = (RelativeLayout)mView.findViewById(R.id.nvr_list_rel);
                    mViewHolder.cameraListItemThumbnail = (ImageView)mView.findViewById(R.id.cameraListItemThumbnail);
                    mViewHolder.mProgressBar = (ProgressBar)mView.findViewById(R.id.progress_bar);

                    mViewHolder.ipc_connection_state_iv = (ImageView)mView.findViewById(R.id.ipc_connection_state_iv);
                    mViewHolder.connection_status_iv = (ImageView)mView.findViewById(R.id.connection_status_iv);
                    mViewHolder.ipc_setting_fl = (FrameLayout)mView.findViewById(R.id.ipc_setting_fl);
                    mViewHolder.ipc_delete_fl = (FrameLayout)mView.findViewById(R.id.ipc_delete_fl);
                    mViewHolder.ipc_setting_iv = (ImageView)mView.findViewById(R.id.ipc_setting_iv);
                    mViewHolder.ipc_rename_fl = (FrameLayout)mView.findViewById(R.id.ipc_rename_fl);
                    mViewHolder.edit_init_pwd_img = (ImageView)mView.findViewById(R.id.edit_init_pwd_img);
                    mViewHolder.nvr_rename_fl = (FrameLayout)mView.findViewById(R.id.nvr_rename_fl);

                    mViewHolder.home_switch_iv = (ImageView)mView.findViewById(R.id.home_switch_iv);
                    mViewHolder.drag_handle2 = (LinearLayout)mView.findViewById(R.id.drag_handle2);
                    mViewHolder.ll_menu = (LinearLayout)mView.findViewById(R.id.ipc_ll_menu);
                    mViewHolder.home_switch_ll = (LinearLayout)mView.findViewById(R.id.home_switch_ll);
                    mViewHolder.home_music_ll = (LinearLayout)mView.findViewById(R.id.home_music_ll);
                    // The music entry is hidden once, when the row is created. A recycled row
                    // keeps whatever visibility it had last.
                    mViewHolder.home_music_ll.setVisibility(View.GONE);
                    mViewHolder.telravio_arm_handle_ll = (LinearLayout)mView.findViewById(R.id.telravio_arm_handle_ll);

                    mViewHolder.telravio_arm_handle_ipc_ll = (LinearLayout)mView.findViewById(R.id.telravio_arm_handle_ipc_ll);
                    mViewHolder.telravio_arm_handle_staybehind_iv = (ImageView)mView.findViewById(R.id.telravio_arm_handle_staybehind_iv);
                    mViewHolder.telravio_arm_handle_arm_iv = (ImageView)mView.findViewById(R.id.telravio_arm_handle_arm_iv);
                    mViewHolder.telravio_arm_handle_disarm_iv = (ImageView)mView.findViewById(R.id.telravio_arm_handle_disarm_iv);
                    mViewHolder.connection_state_tv = (TextView)mView.findViewById(R.id.connection_state_tv);
                    mViewHolder.telravio_arm_handle_staybehind_ipc_iv = (ImageView)mView.findViewById(R.id.telravio_arm_handle_staybehind_ipc_iv);
                    mViewHolder.telravio_arm_handle_arm_ipc_iv = (ImageView)mView.findViewById(R.id.telravio_arm_handle_arm_ipc_iv);
                    mViewHolder.telravio_arm_handle_disarm_ipc_iv = (ImageView)mView.findViewById(R.id.telravio_arm_handle_disarm_ipc_iv);

                    mViewHolder.live_btn_dat_cloud_press_img = (ImageView)mView.findViewById(R.id.live_btn_dat_cloud_press_img);
                    mViewHolder.ipc_rl = (RelativeLayout)mView.findViewById(R.id.ipc_rl);
                    mViewHolder.mSettingBt = (ImageButton) mView.findViewById(R.id.Settingbt);
                    // The paging numbers come from whichever device first creates this row.
                    // Recycled rows keep those values even when they later show another device.
                    if(mDeviceInfo!=null){
                        mViewHolder.showNum = mDeviceInfo.onePageShowNvrSum;
                        mViewHolder.totalNum = mDeviceInfo.getNvrList().size();
                    }
                }
                // Only these layouts contain the message button and its unread dot; in other
                // layouts the fields stay null.
                if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyCSee() || UIFuntionUtil.isOnlyHunting()||UIFuntionUtil.isKeeperplus() ||
                        MyActivityMix_UbiaApplication.isVersionNameSub("46") ||
                        MyActivityMix_UbiaApplication.isVersionNameSub("56")
                        ) {
                    mViewHolder.ipc_msg_fl = (RelativeLayout)mView.findViewById(R.id.ipc_msg_fl);
                    mViewHolder.msg_red_dot_img = (ImageView)mView.findViewById(R.id.msg_red_dot_img);
                }
                mViewHolder.connection_status_tv = (TextView)mView.findViewById(R.id.connection_status_tv);
                mViewHolder.cameraListItemPrimary = (TextView)mView.findViewById(R.id.cameraListItemPrimary);
                mViewHolder.ipc_device_img = (ImageView)mView.findViewById(R.id.ipc_device_img);

                // Grid layout: size items to a fraction of the screen width
                if (MyActivityMix_UbiaApplication.isTVPlatform || !isListViewMode){
					int itemWidth ;
					// With a 1080 px screen and a density of 3, 1080/3 - 60 = 300 px for three
					// columns.
					itemWidth = screenWidth/3- dpUtils.dp2px(mContext,20);
                    if (!isListViewMode){
                        // Grid mode uses two columns instead: 1080/2 - 45 = 495 px at the same
                        // density.
                        itemWidth = screenWidth/2- dpUtils.dp2px(mContext,15);
                    }
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth,FrameLayout.LayoutParams.WRAP_CONTENT);
					mViewHolder.ipc_list_item.setLayoutParams(params);
					if (!isListViewMode){
                        // The state icon is a square of one twelfth of the screen width (90 px at
                        // 1080) and is centred. The status text is hidden to make room.
                        int stateSize = screenWidth/12 ;
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(stateSize,stateSize);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
						mViewHolder.ipc_connection_state_iv.setLayoutParams(layoutParams);
						mViewHolder.connection_status_tv.setVisibility(View.GONE);
					}                  
                }
                // The holder must be tagged before reuse, because the recycled-view branch reads
                // it back from the tag.
                mView.setTag(mViewHolder);
            } else {
                mView = convertView;
                mViewHolder = (ViewHolder)mView.getTag();
            }

            // Visibility is set on every bind, not only at inflate time, so a recycled row
            // switches correctly between the device view and the add-device view.
            if (UIFuntionUtil.isSmartLock()) {
                if(position >= mCameraList.size()){
                    mViewHolder.eyedot_device_rel.setVisibility(View.GONE);
                    mViewHolder.eyedot_add_device_rel.setVisibility(View.VISIBLE);
                }else{
                    mViewHolder.eyedot_device_rel.setVisibility(View.VISIBLE);
                    mViewHolder.eyedot_add_device_rel.setVisibility(View.GONE);
                }
                // The listener is only attached to the add-device row. It stays on the view after
                // recycling, but that view is hidden for device rows.
                if(position >= mCameraList.size()){
                    if (mDeviceInfo == null)
                        mViewHolder.eyedot_add_device_rel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumpToAddDeviceActivity();

                            }
                        });
                }
            }

            // Same switching as the smart-lock case, but it toggles the IPC item container
            // instead.
            if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || UIFuntionUtil.isOnlyCSee()) {
                if(position >= mCameraList.size()){
                    mViewHolder.ipc_list_item.setVisibility(View.GONE);
                    mViewHolder.eyedot_add_device_rel.setVisibility(View.VISIBLE);
                }else{
                    mViewHolder.ipc_list_item.setVisibility(View.VISIBLE);
                    mViewHolder.eyedot_add_device_rel.setVisibility(View.GONE);
                }
                // This relies on eyedot_add_device_rel having been looked up at inflate time,
                // which only happens in these three modes.
                if(position >= mCameraList.size()){
                    if (mDeviceInfo == null)
                        mViewHolder.eyedot_add_device_rel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumpToAddDeviceActivity();

                            }
                        });
                }
            }

            if (mDeviceInfo != null) {
                LogHelper.d(mDeviceInfo.nickName+"  setIpcItemInfo mDevice.connectionStatus："+mDeviceInfo.connectionStatus +"   lineing:" +mDeviceInfo.lineing);
                // In NVR UI, each row is bound as an NVR host or as a single IPC according to the
                // device's own flag. Smart-lock rows are never bound here.
                if (UIFuntionUtil.showNVRUI()&& !UIFuntionUtil.isSmartLock() && !UIFuntionUtil.isOnlyDeDian()) {
                    if (mDeviceInfo.isNvrHost) {
                        setNvrItemInfo(position, mViewHolder, mDeviceInfo);
                    } else {
                        setIpcItemInfo(position, mViewHolder, mDeviceInfo);
                    }
                }else if(!UIFuntionUtil.isSmartLock()){
                    // Both branches bind the same way, so hunting mode has no separate row
                    // binding.
                    if (UIFuntionUtil.isOnlyHunting()){
                        setIpcItemInfo(position, mViewHolder, mDeviceInfo);
                    }else
                        setIpcItemInfo(position, mViewHolder, mDeviceInfo);
                }
            }
            return mView;
        }


        /**
         * Binds one device row. Every visibility and image that an earlier device may have set on
         * this recycled row is set again here, so each new branch must set both states of what it
         * touches.
         */
        private void setIpcItemInfo(int position, ViewHolder viewHolder, DeviceInfo mDeviceInfo) {

            // This runs on every row bind, not once per screen. Any reader of this flag sees it
            // set to true as soon as one row has been drawn.
            PreferenceUtil.getInstance().putBoolean("FRONT_GROUND_ACTIVITY", true);
            // The version-sub check reads the application instance first and the static field
            // second. Both must be "23" or "29" for that flavour; the null-safe literal-first form
            // is used only on the first read.
            if ("23".equals(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub())
                    || MyActivityMix_UbiaApplication.versionNameSub.equals("29")) {

                // In these two flavours the rename button is hidden and the arm/disarm strip is
                // shown instead, but only while the device is online.
                viewHolder.ipc_rename_fl.setVisibility(View.GONE);

                if (mDeviceInfo.online) {
                    viewHolder.telravio_arm_handle_ipc_ll.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.telravio_arm_handle_ipc_ll.setVisibility(View.GONE);
                }

                // highlight the arm button that matches the current device state
                if (mDeviceInfo.getTelravioDeviceStatus() == (byte) 0x02 || mDeviceInfo.getTelravioDeviceStatus() == (byte) 0x22) {
                    viewHolder.telravio_arm_handle_staybehind_ipc_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind_press);
                    viewHolder.telravio_arm_handle_disarm_ipc_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm);
                    viewHolder.telravio_arm_handle_arm_ipc_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying);
                }

                else if (mDeviceInfo.getTelravioDeviceStatus() == (byte) 0x01 || mDeviceInfo.getTelravioDeviceStatus() == (byte) 0x21) {
                    viewHolder.telravio_arm_handle_staybehind_ipc_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind);
                    viewHolder.telravio_arm_handle_disarm_ipc_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm_press);
                    viewHolder.telravio_arm_handle_arm_ipc_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying);
                }

                else if (mDeviceInfo.getTelravioDeviceStatus() == (byte) 0x00 || mDeviceInfo.getTelravioDeviceStatus() == (byte) 0x20) {
                    viewHolder.telravio_arm_handle_staybehind_ipc_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind);
                    viewHolder.telravio_arm_handle_disarm_ipc_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm);
                    viewHolder.telravio_arm_handle_arm_ipc_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying_press);
                }
            } else {
                // In every other flavour the arm strip is hidden. Keeperplus alone shows the
                // unread-message dot here.
                viewHolder.telravio_arm_handle_ipc_ll.setVisibility(View.GONE);
                if (UIFuntionUtil.isKeeperplus()) {
                    if (mDeviceInfo.hasNewMsg) {
                        viewHolder.msg_red_dot_img.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.msg_red_dot_img.setVisibility(View.GONE);
                    }
                }
            }

            // The cloud button only exists in some row layouts, so every use of it is guarded by
            // this null check.
            if (viewHolder.live_btn_dat_cloud_press_img != null) {
                // The unboxed Boolean is read straight into the && below. If the preference helper
                // returned null here, the condition would throw while unboxing.
                Boolean flag = PreferenceUtil.getInstance().getBoolean("IS_LOGIN_SUCCESS" + mDeviceInfo.UID);
                if (mDeviceInfo.getYunVisable() && flag && !IllegalUser(mDeviceInfo)) {
                    viewHolder.live_btn_dat_cloud_press_img.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.live_btn_dat_cloud_press_img.setVisibility(View.GONE);
                }

                viewHolder.live_btn_dat_cloud_press_img.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Opening the cloud list counts as reading messages. The unread flag is
                        // cleared both in preferences and on the in-memory device before the row
                        // is redrawn.
                        PreferenceUtil.getInstance().putBoolean("IS_MESSAGE_COMING" + mDeviceInfo.UID, false);
                        mDeviceInfo.hasNewMsg = false;
                        upDateSingleRow(position, viewHolder);
                        final DeviceInfo newdevNode = mDeviceInfo;
                        boolean flag = PreferenceUtil.getInstance().getBoolean("IS_LOGIN_SUCCESS" + newdevNode.UID);
                        // The P2P-mode flag lets the cloud list open even without a logged-in,
                        // authorised user.
                        if ((flag && !IllegalUser(newdevNode)) || MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
                            Bundle data = new Bundle();

                            if (mDeviceInfo != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("dev_uid", newdevNode.UID);
                                bundle.putString("dev_uuid", newdevNode.UUID);
                                bundle.putString("dev_nickName", newdevNode.nickName);
                                bundle.putString("conn_status", newdevNode.Status);
                                bundle.putString("view_acc", newdevNode.viewAccount);
                                bundle.putString("view_pwd", newdevNode.viewPassword);
                                bundle.putInt("camera_channel", newdevNode.channelIndex);
                                Intent intent = new Intent();
                                intent.putExtras(bundle);
                                // 0x00010000 is Intent.FLAG_ACTIVITY_NO_ANIMATION.
                                intent.setFlags(0x00010000);
                                intent.setClass(getActivity(), CloudSaveVideoListActivity.class);
                                startActivityForResult(intent, 1);
                            }
                        } else {
                            ToastUtils.showShort(getActivity(), getString(R.string.MyCameraStringMix_DengLuWeiShouQuan));
                        }
                    }
                });
            }

            // Only the KannSky flavour offers the edit-initial-password button. It appears while
            // the view password is still "admin".
            if (UIFuntionUtil.useKannSky() && "admin".equals(mDeviceInfo.viewPassword)) {
                viewHolder.edit_init_pwd_img.setVisibility(View.VISIBLE);
            } else {
                viewHolder.edit_init_pwd_img.setVisibility(View.GONE);
            }

            if (!UIFuntionUtil.isKeeperplus()) {
                if (UIFuntionUtil.showNVRUI()) {
                    viewHolder.nvr_list_item.setVisibility(View.GONE);
                    viewHolder.ipc_list_item.setVisibility(View.VISIBLE);
                    viewHolder.home_music_ll.setVisibility(View.GONE);
                } else {
                    viewHolder.ipc_list_item.setVisibility(View.VISIBLE);
                    viewHolder.home_music_ll.setVisibility(View.GONE);
                }

                // The home switch only appears in list mode. In list mode it is also hidden for
                // low-power devices, and when the flavour turns switch notifications off.
                if (!isListViewMode) {
                    viewHolder.home_switch_ll.setVisibility(View.GONE);
                    viewHolder.home_switch_iv.setVisibility(View.GONE);
                } else {
                    if (UIFuntionUtil.showHomeSwitchNotify()) {
                        if (!mDeviceInfo.isLowPowerDevice) {
                            viewHolder.home_switch_ll.setVisibility(View.VISIBLE);
                            viewHolder.home_switch_iv.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.home_switch_ll.setVisibility(View.GONE);
                            viewHolder.home_switch_iv.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.home_switch_ll.setVisibility(View.GONE);
                        viewHolder.home_switch_iv.setVisibility(View.GONE);
                    }
                }
                // isAlarm is a plain boolean, so the first two branches cover every case and the
                // final else never runs.
                if (!mDeviceInfo.isAlarm) {
                    viewHolder.home_switch_iv.setBackgroundResource(R.drawable.image_findmycamera_wise_home_motion_switch_off);
                } else if (mDeviceInfo.isAlarm) {
                    viewHolder.home_switch_iv.setBackgroundResource(R.drawable.image_findmycamera_wise_home_motion_switch_on);
                } else {
                    viewHolder.home_switch_ll.setVisibility(View.GONE);
                }
            }


            // A device counts as online only when the online flag is set, whatever
            // connectionStatus holds. The status codes below are checked only when the device is
            // offline.
            if (mDeviceInfo.online) {

                String p2pModeText = "";
                int mode = 0;

                // The mode is always queried, but it only changes the label when ISSHOW_P2PMODE is
                // set. For example, mode 2 turns the label into the online text followed by
                // "-RELAY". Any mode other than 1, 2 or 3 adds no suffix.
                mode = CPPPPIPCChannelManagement.getInstance().GetP2Pmode(mDeviceInfo.UID, mDeviceInfo.StatusP2Pmode);

                //如果为true，则显示p2p的模式
                if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
                    if (mode == 2) {
                        p2pModeText = "-RELAY";
                    } else if (mode == 3) {
                        p2pModeText = "-LAN";
                    } else if (mode == 1) {
                        p2pModeText = "-P2P";
                    }
                }


                if (!UIFuntionUtil.isKeeperplus()) {
                    if (mDeviceInfo.isLowPowerDevice) {
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_doorbell01);
                    } else {
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_online01);
                    }
                }
                viewHolder.connection_status_tv.setText(getText(R.string.MyCameraStringMix_ZaiXian) + p2pModeText);
                viewHolder.ipc_connection_state_iv.setVisibility(View.VISIBLE);
                viewHolder.connection_status_iv.setVisibility(View.VISIBLE);
                if (UIFuntionUtil.isKeeperplus()) {
                    viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_play);
                } else {
                    if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || UIFuntionUtil.isOnlyCSee()) {
                        viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_play);
                    } else {
                        viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_play);
                    }
                }
                // Being online shows the home switch even if the list-mode block above hid it.
                // Grid mode then hides the status text again further down.
                viewHolder.home_switch_ll.setVisibility(View.VISIBLE);
                viewHolder.connection_status_tv.setVisibility(View.VISIBLE);


                if (!UIFuntionUtil.isKeeperplus()) {
                    if (UIFuntionUtil.showHomeSwitchMusic(mDeviceInfo)) {
                        viewHolder.home_music_ll.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.home_music_ll.setVisibility(View.GONE);
                    }
                    // The music listener is attached for every online non-Keeperplus row, even
                    // when the music button is hidden.
                    viewHolder.home_music_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent itntent = new Intent(getActivity(), MyActivityMix_BlueToothMusicActivity.class);
                            itntent.putExtra("device_uid", mDeviceInfo.UID);
                            startActivity(itntent);
                        }
                    });
                }
            }

            else if (mDeviceInfo.connectionStatus == 0 || mDeviceInfo.connectionStatus == 20 || mDeviceInfo.connectionStatus == 10) {
                viewHolder.connection_status_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
                viewHolder.connection_status_iv.setVisibility(View.GONE);
                viewHolder.ipc_connection_state_iv.setVisibility(View.GONE);
                viewHolder.home_switch_ll.setVisibility(View.GONE);

            } else {
                // Each offline code sets its own label and icons. 12 means sleeping, 8 a wrong
                // password, 11 not authorised, 9 full, -1 shows nothing, and 3, 6 and 7 mean
                // offline. Any other code leaves the recycled row's previous status views
                // unchanged.
                if (mDeviceInfo.connectionStatus == 12) {
                    viewHolder.connection_status_tv.setText(getString(R.string.MyCameraStringMix_XiuMian));
                    if (UIFuntionUtil.isOnlyCSee()) {
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_play);
                        viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_play);
                    } else {
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_ahuimian_android);
                        viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_ahuimian_android);
                    }
                    viewHolder.connection_status_iv.setVisibility(View.VISIBLE);
                    viewHolder.ipc_connection_state_iv.setVisibility(View.VISIBLE);
                    viewHolder.home_switch_ll.setVisibility(View.GONE);
                } else if (mDeviceInfo.connectionStatus == 8) {
                    viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_CuoWuMiMa);
                    viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                    viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_password);
                    viewHolder.ipc_connection_state_iv.setVisibility(View.VISIBLE);
                    if (!UIFuntionUtil.isKeeperplus()) {
                        if (mDeviceInfo.isLowPowerDevice) {
                            viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_doorbell);
                        } else {
                            viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
                        }
                    }
                    viewHolder.connection_status_iv.setVisibility(View.VISIBLE);
                    viewHolder.home_switch_ll.setVisibility(View.GONE);
                } else if (mDeviceInfo.connectionStatus == 11) {
                    viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_DengLuWeiShouQuan);
                    viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                    viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_password);
                    viewHolder.ipc_connection_state_iv.setVisibility(View.VISIBLE);
                    if (!UIFuntionUtil.isKeeperplus()) {
                        if (mDeviceInfo.isLowPowerDevice) {
                            viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_doorbell);
                        } else {
                            viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
                        }
                    }
                    viewHolder.connection_status_iv.setVisibility(View.VISIBLE);
                    viewHolder.home_switch_ll.setVisibility(View.GONE);
                } else if (mDeviceInfo.connectionStatus == 9) {
                    viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_RenShuYiMan);
                    viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                    if (UIFuntionUtil.isKeeperplus()) {
                        viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_offlive);
                    } else {
                        viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_off_line);
                    }
                    viewHolder.ipc_connection_state_iv.setVisibility(View.VISIBLE);
                    if (mDeviceInfo.isLowPowerDevice) {
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_doorbell);
                    } else {
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
                    }
                    // For status 9 the image is set and then hidden at once. It only shows again
                    // when a later bind makes it visible.
                    viewHolder.connection_status_iv.setVisibility(View.GONE);
                    viewHolder.home_switch_ll.setVisibility(View.GONE);

                } else if (mDeviceInfo.connectionStatus == -1) {
                    viewHolder.connection_status_tv.setVisibility(View.GONE);
                    viewHolder.connection_status_iv.setVisibility(View.GONE);
                    viewHolder.ipc_connection_state_iv.setVisibility(View.GONE);
                    viewHolder.home_switch_ll.setVisibility(View.GONE);

                } else if (mDeviceInfo.connectionStatus == 3 || mDeviceInfo.connectionStatus == 7
                        || mDeviceInfo.connectionStatus == 6) {
                    viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_LiXian);
                    viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                    viewHolder.ipc_connection_state_iv.setVisibility(View.VISIBLE);
                    if (UIFuntionUtil.isKeeperplus()) {
                        viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_offlive);
                    } else {
                        if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
                            viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_offlive);
                        } else if (UIFuntionUtil.isOnlyCSee()) {
                            viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_play);
                        } else {
                            viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_off_line);
                        }
                    }
                    if (!UIFuntionUtil.isKeeperplus()) {
                        if (mDeviceInfo.isLowPowerDevice) {
                            viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_doorbell);
                        } else {
                            viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
                        }
                    }
                    viewHolder.connection_status_iv.setVisibility(View.GONE);
                    viewHolder.home_switch_ll.setVisibility(View.GONE);
                }
            }

            // The CSee flavour always uses the play image. This runs after the status branches so
            // that it overrides whatever image they chose.
            if (UIFuntionUtil.isOnlyCSee()) {
                viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_play);
                viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_play);
            }

            if (inSorting) {
                viewHolder.drag_handle2.setVisibility(View.VISIBLE);
                viewHolder.ll_menu.setVisibility(View.GONE);
            } else {
                viewHolder.drag_handle2.setVisibility(View.GONE);
                viewHolder.ll_menu.setVisibility(View.VISIBLE);
            }
            // Dragging is switched on only while sorting, and never on TV. Every bind resets it on
            // the shared list view.
            if (!MyActivityMix_UbiaApplication.isTVPlatform && mIpcSortPullToRefreshListView != null) {
                mIpcSortPullToRefreshListView.setDragEnabled(inSorting);
            }

            // Grid cells have no room for the status text or rename button, so both are hidden
            // after the status branches may have shown them.
            if (!isListViewMode) {
                viewHolder.connection_status_tv.setVisibility(View.GONE);
                viewHolder.ipc_rename_fl.setVisibility(View.GONE);
            }

            // dd is the thumbnail's height-to-width ratio. For example, with a screenWidth of 1080
            // in list mode the full-width thumbnail is (int)(1080 * 0.57) = 615 px tall, or 572 px
            // with 0.53.
            float dd = 0.57f;
            if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || UIFuntionUtil.isOnlyCSee()) {
                dd = 0.53f;
            }
            // CSee always shows the default picture, never the device snapshot. Its height is set
            // only when the top-corner style is on.
            if (UIFuntionUtil.isOnlyCSee()) {
                if (UIFuntionUtil.isCornnerTop()) {
                    Glide.with(getActivity())
                            .asBitmap()
                            .load(R.drawable.image_findmycamera_home_pics_defualt)
                            .error(R.drawable.image_findmycamera_home_pics_defualt)
                            .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                            .dontAnimate()
                            .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                            .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                            .apply(optionsTOP)
                            .into(viewHolder.cameraListItemThumbnail);
                    ViewGroup.LayoutParams lp = viewHolder.cameraListItemThumbnail.getLayoutParams();
                    lp.height = (int) (screenWidth * dd);
                    viewHolder.cameraListItemThumbnail.setLayoutParams(lp);
                }

            } else {
                // The non-TV list mode uses the full screen width. The branch below covers TV and
                // grid mode and uses a fraction of that width.
                if (!MyActivityMix_UbiaApplication.isTVPlatform && isListViewMode) {

                    if (mDeviceInfo != null) {
                        File file = FileUtils.getDeviceSnapURL(mDeviceInfo);
                        // A missing or absent snapshot file falls back to the default picture with
                        // the same corner style.
                        if (file != null && file.exists()) {

                            // The rounded-corner options round only the top corners, all corners,
                            // or none, depending on the flavour switch.
                            if (UIFuntionUtil.isCornnerTop()) {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(file)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .apply(optionsTOP)
                                        .dontAnimate()
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .apply(optionsTOP)
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .into(viewHolder.cameraListItemThumbnail);
                            } else if (UIFuntionUtil.isCornnerALL()) {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(file)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .dontAnimate()
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .apply(optionsALL)
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .apply(optionsALL)
                                        .into(viewHolder.cameraListItemThumbnail);
                            } else {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(file)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .dontAnimate()
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .into(viewHolder.cameraListItemThumbnail);
                            }

                            ViewGroup.LayoutParams lp = viewHolder.cameraListItemThumbnail.getLayoutParams();
                            lp.height = (int) (screenWidth * dd);
                            viewHolder.cameraListItemThumbnail.setLayoutParams(lp);
                        } else {
                            if (UIFuntionUtil.isCornnerTop()) {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(R.drawable.image_findmycamera_home_pics_defualt)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .apply(optionsTOP)
                                        .into(viewHolder.cameraListItemThumbnail);
                            } else if (UIFuntionUtil.isCornnerALL()) {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(R.drawable.image_findmycamera_home_pics_defualt)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .apply(optionsALL)
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .into(viewHolder.cameraListItemThumbnail);
                            } else {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(R.drawable.image_findmycamera_home_pics_defualt)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .into(viewHolder.cameraListItemThumbnail);
                            }
                            ViewGroup.LayoutParams lp = viewHolder.cameraListItemThumbnail.getLayoutParams();
                            lp.height = (int) (screenWidth * dd);
                            viewHolder.cameraListItemThumbnail.setLayoutParams(lp);

                        }
                    }


                } else {
                    if (mDeviceInfo != null) {
                        File file = FileUtils.getDeviceSnapURL(mDeviceInfo);
                        if (file != null && file.exists()) {

                            if (UIFuntionUtil.isCornnerTop()) {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(file)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .dontAnimate()
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .apply(optionsTOP)
                                        .into(viewHolder.cameraListItemThumbnail);
                            } else if (UIFuntionUtil.isCornnerALL()) {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(file)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .dontAnimate()
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .apply(optionsALL)
                                        .into(viewHolder.cameraListItemThumbnail);
                            } else {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(file)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .dontAnimate()
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .into(viewHolder.cameraListItemThumbnail);
                            }


                            ViewGroup.LayoutParams lp = viewHolder.cameraListItemThumbnail.getLayoutParams();
                            int realWidth = 0;
                            // In this branch isListViewMode is true only on TV, where a cell is a
                            // third of the width. In grid mode it is half. For example, 1080 / 2 =
                            // 540, and 540 * 0.57 gives 307 px.
                            if (isListViewMode) {
                                realWidth = screenWidth / 3;
                            } else {
                                realWidth = screenWidth / 2;
                            }
                            lp.height = (int) (realWidth * dd);
                            viewHolder.cameraListItemThumbnail.setLayoutParams(lp);

                        } else {
                            if (UIFuntionUtil.isCornnerTop()) {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(R.drawable.image_findmycamera_home_pics_defualt)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .apply(optionsTOP)
                                        .into(viewHolder.cameraListItemThumbnail);
                            } else if (UIFuntionUtil.isCornnerALL()) {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(R.drawable.image_findmycamera_home_pics_defualt)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .apply(optionsALL)
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .into(viewHolder.cameraListItemThumbnail);
                            } else {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(R.drawable.image_findmycamera_home_pics_defualt)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .into(viewHolder.cameraListItemThumbnail);

                            }
                            ViewGroup.LayoutParams lp = viewHolder.cameraListItemThumbnail.getLayoutParams();
                            int realWidth = 0;
                            if (isListViewMode) {
                                realWidth = screenWidth / 3;
                            } else {
                                realWidth = screenWidth / 2;
                            }
                            lp.height = (int) (realWidth * dd);
                            viewHolder.cameraListItemThumbnail.setLayoutParams(lp);
                        }
                    }

                }
            }
            // Keeperplus picks the device-type icon. A low-power device comes first, so a doorbell
            // with music support still shows the doorbell icon.
            if (UIFuntionUtil.isKeeperplus()) {
                if (viewHolder.ipc_device_img != null) {
                    if (mDeviceInfo.isLowPowerDevice) {
                        viewHolder.ipc_device_img.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_menling);
                    } else if (mDeviceInfo.getFgSupportMusicXMLY() == 1) {
                        viewHolder.ipc_device_img.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_yinyue);
                    } else {
                        viewHolder.ipc_device_img.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_shebei);
                    }
                }
            }

            // The name text and the rename button both open the rename dialog for this row's
            // device. selectedDevice is shared state that the dialog reads.
            viewHolder.cameraListItemPrimary.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    selectedDevice = mDeviceInfo;
                    showNameDialo(selectedDevice);
                }
            });
            viewHolder.ipc_rename_fl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    selectedDevice = mDeviceInfo;
                    showNameDialo(selectedDevice);
                }
            });

            viewHolder.edit_init_pwd_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    showEditInitPwdDialog(mDeviceInfo);
                }
            });

            if (viewHolder.ipc_delete_fl != null) {
                viewHolder.ipc_delete_fl.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Only the EZCam, Hunting and CSee flavours act on delete. In the others
                        // the button does nothing.
                        if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || UIFuntionUtil.isOnlyCSee()) {
                            selectedDevice = mDeviceInfo;
                            RemoveNVR(false);
                        }
                    }
                });
            }

            viewHolder.ipc_setting_fl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    refreshDevice(mDeviceInfo);
                }
            });
            viewHolder.telravio_arm_handle_ipc_ll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    selectedDevice = mDeviceInfo;
                    initNVRDefendPopwindow();
                    // The popup is built again before each show, so it always reflects
                    // selectedDevice.
                    popWindowNVRDefend.showAtLocation(re_root, Gravity.NO_GRAVITY, 0, 0);
                }
            });
            viewHolder.mSettingBt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                }
            });
            viewHolder.home_switch_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Toggling the switch updates memory, the database, the push tag and the
                    // device in that order. The icon is flipped locally at once, without a full
                    // list redraw.
                    DatabaseManager dbManager = DatabaseManager.getInstance();
                    isGlobalRef = false;
                    if (mDeviceInfo.isAlarm) {
                        mDeviceInfo.isAlarm = false;
                        dbManager.updateIsHarassment(mDeviceInfo.UID, 0);
                        // The push tag is removed only for devices that are not low-power. When
                        // the alarm is turned on, the tag is added for every device.
                        if (mDeviceInfo != null && !mDeviceInfo.isLowPowerDevice) {
                            LogHelper.d("注册小米 xiaomi 推送 删除 tag：" + mDeviceInfo.UID);
                            NotificationTagManager.getInstance().removeTag(mDeviceInfo.UID);
                        }
                        viewHolder.home_switch_iv.setBackgroundResource(R.drawable.image_findmycamera_wise_home_motion_switch_off);

                        // Note index 253 carries the alarm switch to the device: 0 turns it off
                        // and 1 turns it on.
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDeviceInfo.UID, 253, 0);
                    } else {
                        mDeviceInfo.isAlarm = true;
                        dbManager.updateIsHarassment(mDeviceInfo.UID, 1);
                        NotificationTagManager.getInstance().addTag(mDeviceInfo.UID);
                        viewHolder.home_switch_iv.setBackgroundResource(R.drawable.image_findmycamera_wise_home_motion_switch_on);
                    
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDeviceInfo.UID, 253, 1);
                    }
                }
            });

            // Spinner for the connecting states. The drawable's bounds are set to 54 dp to show
            // it, and to zero to hide it without changing its visibility.
            if ((mDeviceInfo.connectionStatus == 0 || mDeviceInfo.connectionStatus == 20 || mDeviceInfo.connectionStatus == 10)) {
                viewHolder.connection_status_iv.setVisibility(View.GONE);
                viewHolder.ipc_connection_state_iv.setVisibility(View.GONE);
                viewHolder.home_switch_ll.setVisibility(View.GONE);
                viewHolder.mProgressBar.setIndeterminateDrawable(viewHolder.doading);
                viewHolder.mProgressBar.getIndeterminateDrawable().setBounds(0, 0, dpUtils.dp2px(mContext, 54), dpUtils.dp2px(mContext, 54));
            } else {
                viewHolder.mProgressBar.getIndeterminateDrawable().setBounds(0, 0, 0, 0);
            }
            // In the Hunting flavour the BLE state overrides the colours and icons chosen above. A
            // row without a bleDevice shows "searching".
            if (UIFuntionUtil.isOnlyHunting()) {
                if (isBLEDevice) {
                    if (mDeviceInfo.bleDevice != null) {
                        viewHolder.cameraListItemPrimary.setTextColor(getResources().getColor(R.color.bt_tv));
                        viewHolder.connection_status_tv.setTextColor(getResources().getColor(R.color.bt_tv));
                        if (UIFuntionUtil.isOnlyHunting()) {
                            BleDevice device = BLEHelper.getInstance().getBleDevice();
                            // The BLE icon is only shown when the connected device's name matches
                            // this row's name. getName() on the connected device must not be null
                            // here.
                            if (device != null && device.getName().equals(mDeviceInfo.bleDevice.getName())) {
                                viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_bleon);
                            }
                        }
                        viewHolder.connection_status_tv.setVisibility(View.GONE);
                        viewHolder.ipc_setting_iv.setImageResource(R.drawable.image_findmycamera_bleseach_on);
                    } else {
                        viewHolder.cameraListItemPrimary.setTextColor(getResources().getColor(R.color.tv_colorb3));
                        viewHolder.connection_status_tv.setTextColor(getResources().getColor(R.color.tv_colorb3));
                        viewHolder.ipc_setting_iv.setImageResource(R.drawable.image_findmycamera_bleseach_off);
                        viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        viewHolder.connection_status_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiSouSuo));
                    }
                    viewHolder.ipc_setting_iv.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.cameraListItemPrimary.setTextColor(getResources().getColor(R.color.bt_tv));
                    viewHolder.connection_status_tv.setTextColor(getResources().getColor(R.color.bt_tv));
                    viewHolder.ipc_setting_iv.setVisibility(View.GONE);
                    viewHolder.connection_status_tv.setVisibility(View.GONE);
                }
            }
            // Concatenating with "" turns a null nickname into the text "null" rather than
            // throwing.
            viewHolder.cameraListItemPrimary.setText(mDeviceInfo.nickName + "");
            viewHolder.cameraListItemPrimary.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning true consumes the long press, so neither the popup nor the list's
                    // own long-click handling runs.
                    if (UIFuntionUtil.noLongPressActive()) {
                        return true;
                    }
                    selectedDevice = mDeviceInfo;
                    // The position is stored with the device so the long-press popup can act on
                    // this row's index.
                    selectdeviceIndex = position;
                    initIpcLongPressPopWindow();
                    return false;
                }
            });

            viewHolder.ipc_rl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (UIFuntionUtil.noLongPressActive()) {
                        return true;
                    }
                    selectedDevice = mDeviceInfo;
                    selectdeviceIndex = position;
                    initIpcLongPressPopWindow();
                    return false;
                }
            });


            // 收到的新消息显示红点，点击清除红点
            if (UIFuntionUtil.isKeeperplus() && !IllegalUser(mDeviceInfo)) {
                viewHolder.ipc_msg_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDeviceInfo.hasNewMsg = false;
                        PreferenceUtil.getInstance().putBoolean("IS_MESSAGE_COMING" + mDeviceInfo.UID, false);
                        upDateSingleRow(position, viewHolder);

                        Intent intent = new Intent(getActivity(), MyActivityMix_KeeperplusMsgHistoryActivity.class);

                        intent.putExtra("uid", mDeviceInfo.UID);
                        startActivity(intent);

                    }
                });
            }
            if (UIFuntionUtil.isOnlyEZCam() && !IllegalUser(mDeviceInfo)) {//点击跳入实时画面
                viewHolder.ipc_msg_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("dev_uid", mDeviceInfo.UID);
                        // dev_uuid is filled with the UID, not the device's UUID field.
                        bundle.putString("dev_uuid", mDeviceInfo.UID);
                        bundle.putInt("isdoolbeel", 100);
                        if (UIFuntionUtil.showCallingViewLive()) {
                            bundle.putInt("isReceiveCall", 1);
                        }
                        bundle.putBoolean("isLive", true);
                        bundle.putBoolean("showPanelSwitch", true);
                        intent.putExtras(bundle);
                        intent.setClass(getActivity(), MyActivityMix_LiveViewStuCamIPCActivity.class);
                        startActivityForResult(intent, 1);
                    }
                });
            } else if (UIFuntionUtil.isOnlyHunting() && !IllegalUser(mDeviceInfo)) {//点击跳入实时画面
                viewHolder.ipc_msg_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("dev_uid", mDeviceInfo.UID);
                        bundle.putString("dev_uuid", mDeviceInfo.UID);
                        bundle.putInt("isdoolbeel", 100);
                        if (UIFuntionUtil.showCallingViewLive()) {
                            bundle.putInt("isReceiveCall", 1);
                        }
                        bundle.putBoolean("isLive", true);
                        bundle.putBoolean("showPanelSwitch", true);
                        intent.putExtras(bundle);
                        intent.setClass(getActivity(), MyActivityMix_LiveViewHuntIPCActivity.class);
                        startActivityForResult(intent, 1);
                    }
                });
            } else if (UIFuntionUtil.isOnlyCSee() && !IllegalUser(mDeviceInfo)) {
                viewHolder.ipc_msg_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // move the tapped device to the top of the list, keep the others in order
                        int uidDeviceIndex = 100;
                        // The tapped device gets sortid 1 and every other device gets 100, 101,
                        // 102 and so on, in list order. The sort then puts the tapped device first
                        // and keeps the rest in their relative order. This relies on DeviceInfo
                        // ordering by sortid.
                        for (int i = 0; i < DeviceList.size(); i++) {
                            DeviceInfo device = DeviceList.get(i);
                            if (device.UID.equalsIgnoreCase(mDeviceInfo.UID)) {
                                device.sortid = 1;

                            } else {
                                device.sortid = uidDeviceIndex;
                                uidDeviceIndex += 1;

                            }

                        }
                        Collections.sort(DeviceList);
                        // The new order is saved before the IPC and NVR lists are rebuilt from it,
                        // so a restart keeps it.
                        CameraDataUtil.saveNewDBList(DeviceList);

                        // Both split lists are cleared and refilled from DeviceList, so neither
                        // ever keeps a stale or duplicate entry.
                        mAllIPCList.clear();
                        mAllNVRList.clear();

                        for (DeviceInfo device : DeviceList) {
                            if (device.isNvrHost) {
                                mAllNVRList.add(device);
                            } else {
                                mAllIPCList.add(device);
                            }
                        }

                        setData(mAllIPCList);

                        LogHelper.d(mDeviceInfo.nickName + "  重新排序：" + mDeviceInfo.connectionStatus + "   UID:" + mDeviceInfo.UID);
                    }
                });
            }

            // The connection attempt runs on a worker thread. It starts again on every bind of
            // this row, including scroll-driven redraws.
            ThreadUtil.INST.excute(new Runnable() {
                @Override
                public void run() {
                    listviewConnectDevice(mDeviceInfo);//实现视频在线预览连接
                }
            });


        }
		private class SteViewPagerAdapter extends PagerAdapter {
			List<View> list;
			List<NvrGridViewAdapter> gList= new ArrayList<>();
			public void setViewList(List<View> list) {
				this.list = list;
			}
			public void setGList(List<NvrGridViewAdapter> list) {
				gList.clear();
				gList.addAll(list);
			}
			public List<NvrGridViewAdapter> getGList() {
				return gList;
			}
			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(list.get(position));
				return list.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				if (position <= list.size() - 1) {
					container.removeView(list.get(position));
				}
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

		}
		/**
		 * Binds one NVR row: sizes the child panel, sets the status label and its tap action from
		 * the connection state, wires the row buttons, and builds or refreshes the paged grid of
		 * child devices.
		 */
		private void setNvrItemInfo(final int position, final ViewHolder viewHolder, final DeviceInfo mDeviceInfo) {
			ViewGroup.LayoutParams params = viewHolder.nvr_child_list_rl.getLayoutParams();

			// The panel height is computed once and cached on the fragment: 57 percent of the
			// screen width plus the indicator row, so with a 1000 px width and an 80 px row it
			// becomes 570 + 80 = 650.
			if(listViewHeight <= 0){
				listViewHeight = (int)(screenWidth*0.57f) + viewHolder.nvr_page_rg.getLayoutParams().height;
			}

			params.height = listViewHeight;
			viewHolder.nvr_child_list_rl.setLayoutParams(params);


			if(listViewRgHeight <= 0){
				listViewRgHeight = viewHolder.nvr_page_rg.getLayoutParams().height;
			}
			
			viewHolder.nvr_list_item.setVisibility(View.VISIBLE);
			viewHolder.ipc_list_item.setVisibility(View.GONE);
			//配置item的名称
			viewHolder.nvr_name_tv.setText("" + mDeviceInfo.nickName);
			viewHolder.nvr_name_tv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showNameDialo(mDeviceInfo);
				}
			});
			viewHolder.nvr_name_tv.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					//二次防抖
					if(UIFuntionUtil.noLongPressActive()){
						return true;
					}
					selectedDevice = mDeviceInfo;
					selectdeviceIndex = position;
					initSettingNVRLongPressPopWindow();
					return false;
				}
			});
			viewHolder.nvr_list_item.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					//二次防抖
					if(UIFuntionUtil.noLongPressActive()){
						return true;
					}
					selectedDevice = mDeviceInfo;
					selectdeviceIndex = position;
					initSettingNVRLongPressPopWindow();
					return false;
				}
			});

			// A device counts as connected either when marked online or when connectionStatus is
			// 2; only then are the child-count, expand and setting controls shown.
			if(mDeviceInfo.online || mDeviceInfo.connectionStatus == 2) {
				// The UID is registered with the server once per DeviceInfo; the flag stops every
				// redraw from registering it again.
				if (!mDeviceInfo.registerUID) {
					RetrofitRxJavaNetWorkUtils.getInstance().registerUID(mDeviceInfo.UID, "telravio");
					mDeviceInfo.registerUID = true;
				}

				viewHolder.nvr_child_num_fl.setVisibility(View.VISIBLE);
				viewHolder.nvr_showchild_switch_fl.setVisibility(View.VISIBLE);
				viewHolder.nvr_setting_fl.setVisibility(View.VISIBLE);
				viewHolder.connection_state_tv.setText(getString(R.string.MyCameraStringMix_ZaiXian));
				viewHolder.connection_state_tv.setVisibility(View.VISIBLE);
				viewHolder.connection_state_tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						channelManagement.getNvrDeviceList(mDeviceInfo.UID);
						return;
					}
				});


			}else if(mDeviceInfo.lineing){
				viewHolder.nvr_child_num_fl.setVisibility(View.GONE);
				viewHolder.nvr_showchild_switch_fl.setVisibility(View.GONE);
				viewHolder.nvr_setting_fl.setVisibility(View.VISIBLE);
				viewHolder.connection_state_tv.setVisibility(View.VISIBLE);
				viewHolder.connection_state_tv.setText( getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
				// Every state other than connected collapses the child panel, so a device that
				// drops offline shows no stale child grid.
				mDeviceInfo.isShowNvrPanel = false;
			}else{
				if(mDeviceInfo.connectionStatus == 8){
					viewHolder.nvr_child_num_fl.setVisibility(View.GONE);
					viewHolder.nvr_showchild_switch_fl.setVisibility(View.GONE);
					viewHolder.nvr_setting_fl.setVisibility(View.VISIBLE);
					viewHolder.connection_state_tv.setVisibility(View.VISIBLE);
					viewHolder.connection_state_tv.setText( R.string.MyCameraStringMix_CuoWuMiMa);
					mDeviceInfo.isShowNvrPanel = false;
					viewHolder.connection_state_tv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							selectedDevice = mDeviceInfo;
							showNvrPwdDialog(selectedDevice);
						}
					});
				}else if(mDeviceInfo.connectionStatus == -1){
					viewHolder.nvr_child_num_fl.setVisibility(View.GONE);
					viewHolder.nvr_showchild_switch_fl.setVisibility(View.GONE);
					viewHolder.nvr_setting_fl.setVisibility(View.VISIBLE);
					viewHolder.connection_state_tv.setVisibility(View.GONE);
					mDeviceInfo.isShowNvrPanel = false;
				}else {
					viewHolder.nvr_child_num_fl.setVisibility(View.GONE);
					viewHolder.nvr_showchild_switch_fl.setVisibility(View.GONE);
					viewHolder.nvr_setting_fl.setVisibility(View.VISIBLE);
					viewHolder.connection_state_tv.setVisibility(View.VISIBLE);
					viewHolder.connection_state_tv.setText( getString(R.string.MyCameraStringMix_LiXian));
					mDeviceInfo.isShowNvrPanel = false;
					viewHolder.connection_state_tv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							ThreadUtil.INST.excute(new Runnable() {
								@Override
								public void run() {
									// The tap may run after the state has changed, so the
									// reconnect is skipped if the device has since connected (2)
									// or reported a wrong password (8).
									if(mDeviceInfo.connectionStatus == 2
											||mDeviceInfo.connectionStatus == 8)return;
									mDeviceInfo.connect_count = 0;
									String UID = mDeviceInfo.UID;
									String viewaccount = mDeviceInfo.viewAccount;
									String viewpassword = mDeviceInfo.viewPassword;
									ReconnectOne(mDeviceInfo);
								}
							});

						}
					});
				}
			}


			// The child snapshot fetch only runs for page 0 here; other pages are fetched from the
			// page-change listener.
			if (mDeviceInfo.isShowNvrPanel) {
				viewHolder.nvr_showchild_switch_iv.setImageResource(R.drawable.image_findmycamera_selector_down);
				viewHolder.reserved_box_ll.setVisibility(View.GONE);
				viewHolder.nvr_child_list_rl.setVisibility(View.VISIBLE);
				if (mDeviceInfo.isNeedGetChildImg() && mDeviceInfo.currentPage ==0) {
					getOnlineNvrChildDevCurrentImg(mDeviceInfo);
					mDeviceInfo.setNeedGetChildImg(false);
				}
			} else {
				viewHolder.nvr_showchild_switch_iv.setImageResource(R.drawable.image_findmycamera_selector_account_arrow);
				viewHolder.reserved_box_ll.setVisibility(View.GONE);
				viewHolder.nvr_child_list_rl.setVisibility(View.GONE);
			}

			// These two version suffixes swap the rename button for the arm/disarm controls, and
			// the three arm icons reflect the device status values 0x20, 0x21 and 0x22, with any
			// other value showing none pressed.
			if("23".equals(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub())
					||MyActivityMix_UbiaApplication.versionNameSub.equals("29")) {
				viewHolder.nvr_rename_fl.setVisibility(View.GONE);
				if (mDeviceInfo.online)
					viewHolder.telravio_arm_handle_ll.setVisibility(View.VISIBLE);
				else
					viewHolder.telravio_arm_handle_ll.setVisibility(View.GONE);
				if (mDeviceInfo.getTelravioDeviceStatus() == 0x22) {
					viewHolder.telravio_arm_handle_staybehind_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind_press);
					viewHolder.telravio_arm_handle_disarm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm);
					viewHolder.telravio_arm_handle_arm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying);
				} else if (mDeviceInfo.getTelravioDeviceStatus() == 0x21) {
					viewHolder.telravio_arm_handle_staybehind_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind);
					viewHolder.telravio_arm_handle_disarm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm_press);
					viewHolder.telravio_arm_handle_arm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying);
				} else if (mDeviceInfo.getTelravioDeviceStatus() == 0x20) {
					viewHolder.telravio_arm_handle_staybehind_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind);
					viewHolder.telravio_arm_handle_disarm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm);
					viewHolder.telravio_arm_handle_arm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying_press);
				} else {
					viewHolder.telravio_arm_handle_staybehind_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind);
					viewHolder.telravio_arm_handle_disarm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm);
					viewHolder.telravio_arm_handle_arm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying);
				}
			}else{
				viewHolder.telravio_arm_handle_ll.setVisibility(View.GONE);
			}


			viewHolder.nvr_setting_fl.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					refreshDevice(mDeviceInfo);
				}
			});


			// Only 4 and 9 per page are handled here; any other value leaves the pager's row count
			// unchanged.
			if (mDeviceInfo.onePageShowNvrSum == 4) {
				viewHolder.nvr_child_vp.setRowNum(2);
				viewHolder.nvr_child_num_iv.setImageResource(R.drawable.image_findmycamera_home_bar_btn_four);
			} else if (mDeviceInfo.onePageShowNvrSum == 9) {
				viewHolder.nvr_child_vp.setRowNum(3);
				viewHolder.nvr_child_num_iv.setImageResource(R.drawable.image_findmycamera_home_bar_btn_nine);
			}
			if(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("23")
					||MyActivityMix_UbiaApplication.versionNameSub.equals("29")){

				viewHolder.nvr_child_num_fl.setVisibility(View.GONE);
			}
			// Switching between 4 and 9 per page is saved to the database, resets to the first
			// page and clears the cached adapter and page views so the next bind rebuilds the
			// grid.
			viewHolder.nvr_child_num_fl.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (mDeviceInfo.onePageShowNvrSum == 4) {
						mDeviceInfo.onePageShowNvrSum = 9;
						viewHolder.nvr_child_vp.setRowNum(3);
					} else if (mDeviceInfo.onePageShowNvrSum == 9) {
						mDeviceInfo.onePageShowNvrSum = 4;
						viewHolder.nvr_child_vp.setRowNum(2);
					}
					viewHolder.showNum = mDeviceInfo.onePageShowNvrSum;
					DatabaseManager.getInstance().updateDeviceInfoOnePageNum(mDeviceInfo.onePageShowNvrSum, mDeviceInfo.UID);
					mDeviceInfo.currentPage = 0;
					viewHolder.nvr_child_vp.setTag(null);
					viewHolder.nvr_page_rg.setTag(null);
					notifyDataSetChanged();
				}
			});
			viewHolder.nvr_name_tv_ll.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// An offline tap either posts the refresh runnable when a play node exists, or
					// reconnects in the background, and never toggles the panel.
					if (!mDeviceInfo.online) {
						ToastUtils.showShort(mContext, R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
						if(mDeviceInfo.mHs_PlayNode!=null){
							handler.postDelayed(refreshDevRunnable, 100);
						}else{
							ThreadUtil.INST.excute(new Runnable() {
								@Override
								public void run() {
									if(mDeviceInfo.connectionStatus == 2
											||mDeviceInfo.connectionStatus == 8)return;
									mDeviceInfo.connect_count = 0;
									String UID = mDeviceInfo.UID;
									String viewaccount = mDeviceInfo.viewAccount;
									String viewpassword = mDeviceInfo.viewPassword;
									ReconnectOne(mDeviceInfo);
								}
							});
						}

						return;
					}
					if (mDeviceInfo.online || mDeviceInfo.connectionStatus == 2) {
						// Toggling the panel redraws only this row rather than the whole list.
						mDeviceInfo.isShowNvrPanel = mDeviceInfo.isShowNvrPanel ? false : true;
						upDateSingleRow(position, viewHolder);
					}
				}
			});
			viewHolder.nvr_showchild_switch_fl.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!mDeviceInfo.online) {
						ToastUtils.showShort(mContext, R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
						return;
					}
					// Expanding or collapsing also requests the NVR child list again so the grid
					// reflects the current children.
					mDeviceInfo.isShowNvrPanel = mDeviceInfo.isShowNvrPanel ? false : true;

					channelManagement.getNvrDeviceList(mDeviceInfo.UID);

					notifyDataSetChanged();
				}
			});
			viewHolder.telravio_arm_handle_ll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedDevice = mDeviceInfo;
					initNVRDefendPopwindow();
					// The popup is rebuilt on every tap before it is shown, so it always acts on
					// the device just stored in selectedDevice.
					popWindowNVRDefend.showAtLocation(re_root, Gravity.NO_GRAVITY, 0, 0);
				}
			});
			// rename
			viewHolder.nvr_rename_fl.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					selectedDevice = mDeviceInfo;
					showNameDialo(selectedDevice);
					
				}
			});
			
			viewHolder.nvr_list_rel.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					selectedDevice = mDeviceInfo;
					selectdeviceIndex = position;
					initSettingNVRLongPressPopWindow();
					return false;
				}
			});
			viewHolder.nvr_name_tv_ll.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					selectedDevice = mDeviceInfo;
					selectdeviceIndex = position;
					initSettingNVRLongPressPopWindow();
					return false;
				}
			});


			// Only devices that are online get a pager; the size() >= 0 test always passes, so
			// online alone decides this branch.
			if (mDeviceInfo.getNvrList().size() >= 0 && mDeviceInfo.online) {
				int pageSum = 1;
				// A host with no child devices still gets one page, so the pager and page
				// indicator are never empty.
				if (mDeviceInfo.getNvrList().size() == 0) { // 无子设备时也显示一页
					pageSum = 1;
				} else {
					// Page count is the ceiling of children over children per page: 10 children at
					// 4 per page gives 10/4 = 2 remainder 2, so 3 pages; 9 children at 9 per page
					// gives exactly 1.
					if (mDeviceInfo.getNvrList().size() % mDeviceInfo.onePageShowNvrSum == 0) {
						pageSum = mDeviceInfo.getNvrList().size() / mDeviceInfo.onePageShowNvrSum;

					} else {
						pageSum = mDeviceInfo.getNvrList().size() / mDeviceInfo.onePageShowNvrSum + 1;
					}
				}
				// The pager adapter and page views are cached in the view tags; clearing both tags
				// forces a full rebuild when the per-page count or the number of children has
				// changed since this holder was last bound.
				if (viewHolder.showNum != mDeviceInfo.onePageShowNvrSum) {// 切換show num
					viewHolder.nvr_child_vp.setTag(null);
					viewHolder.nvr_page_rg.setTag(null);
					viewHolder.totalNum = mDeviceInfo.getNvrList().size();
				} else if (mDeviceInfo.getNvrList().size() != viewHolder.totalNum) {
					viewHolder.nvr_child_vp.setTag(null);
					viewHolder.nvr_page_rg.setTag(null);
					viewHolder.totalNum = mDeviceInfo.getNvrList().size();
				}
				// A reused row keeps its adapter in the ViewPager tag, so the grid adapters are
				// only refreshed in place when nothing about the page layout changed.
				SteViewPagerAdapter mSteViewPageAdapter = (SteViewPagerAdapter) viewHolder.nvr_child_vp.getTag();
				if (mSteViewPageAdapter == null) {
					mSteViewPageAdapter = new SteViewPagerAdapter();
					viewHolder.nvr_child_vp.setTag(mSteViewPageAdapter);
					viewHolder.totalNum = mDeviceInfo.getNvrList().size();
				} else if(isHasNewNvr && position == mDeviceInfo.getNvrList().size() && mDeviceInfo.isNvrHost) {
					mSteViewPageAdapter = new SteViewPagerAdapter();
					viewHolder.nvr_child_vp.setTag(mSteViewPageAdapter);
					viewHolder.totalNum = mDeviceInfo.getNvrList().size();
					isHasNewNvr = false;
				}else if (viewHolder.showNum == mDeviceInfo.onePageShowNvrSum && mSteViewPageAdapter != null  && mSteViewPageAdapter.getGList().size() > 0) {
					LogHelper.d("pageSum", "pageSum:" + pageSum + "  mDeviceInfo.getNvrList().size():" + mDeviceInfo.getNvrList().size() + "    mSteViewPageAdapter.getGList():" + mSteViewPageAdapter.getGList().size());
					for (int j = 0; j < pageSum; j++) {
							mSteViewPageAdapter.getGList().get(j).setData(mDeviceInfo, j, pageSum);
					}
				}

				// A null tag on the RadioGroup means the page views must be rebuilt: one GridView
				// and one indicator radio button per page, built together so indicator index and
				// page index match.
				if (viewHolder.nvr_page_rg.getTag() == null) {
					List<View> mViewList = new ArrayList<View>();
					List<NvrGridViewAdapter> GList = new ArrayList<>();
					viewHolder.nvr_page_rg.removeAllViews();
					for (int i = 0; i < pageSum; i++) {
						GridView gd = (GridView) LayoutInflater.from(getActivity()).inflate(R.layout.mylayout_m20210508_item_nvr_child_gridview, null);
						if (mDeviceInfo.onePageShowNvrSum == 2 || mDeviceInfo.onePageShowNvrSum == 4) {
							gd.setNumColumns(2);
						} else if (mDeviceInfo.onePageShowNvrSum == 9) {
							gd.setNumColumns(3);
						}

						// Each grid cell gets an equal share of the panel height left after the
						// indicator row: with listViewHeight 500, listViewRgHeight 50 and 3 rows,
						// each cell is (500 - 50) / 3 = 150.
						int gridItemHeight = (listViewHeight - listViewRgHeight)/viewHolder.nvr_child_vp.getRowNum();
						gd.setBackgroundColor(getResources().getColor(R.color.gray_light));
						NvrGridViewAdapter rc = new NvrGridViewAdapter(mDeviceInfo, i, getActivity(), pageSum, gridItemHeight);
						mViewList.add(gd);
						GList.add(rc);
						gd.setAdapter(rc);
						RadioButton rb = new RadioButton(getActivity());
						rb.setButtonDrawable(R.drawable.image_findmycamera_home_rb_selector);
						rb.setClickable(false);
						rb.setGravity(Gravity.CENTER);
						RadioGroup.LayoutParams rgp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						rgp.setMargins(0, 0, 8, 0);
						rgp.weight = 1;
						viewHolder.nvr_page_rg.addView(rb, rgp);
					}
					viewHolder.nvr_page_rg.setTag(mViewList);
					mSteViewPageAdapter.setGList(GList);
					viewHolder.showNum = mDeviceInfo.onePageShowNvrSum;
				}
				// The view list is read back from the RadioGroup tag so a reused adapter and a
				// freshly built one both show the current page views.
				mSteViewPageAdapter.setViewList((List<View>) viewHolder.nvr_page_rg.getTag());
				viewHolder.nvr_child_vp.setAdapter(mSteViewPageAdapter);
				
				// currentPage can point past the last indicator after the child count shrinks, so
				// the first indicator is checked when no button exists at that index.
				if (mDeviceInfo.online
						&& ((RadioButton) viewHolder.nvr_page_rg.getChildAt(mDeviceInfo.currentPage)) != null) {
					((RadioButton) viewHolder.nvr_page_rg.getChildAt(mDeviceInfo.currentPage)).setChecked(true);
				} else {
					((RadioButton) viewHolder.nvr_page_rg.getChildAt(0)).setChecked(true);
				}
				viewHolder.nvr_child_vp.setCurrentItem(mDeviceInfo.currentPage);
				viewHolder.nvr_child_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
						

					}
					
					@Override
					public void onPageSelected(int currentPage) {
						((RadioButton) viewHolder.nvr_page_rg.getChildAt(currentPage)).setChecked(true);
						mDeviceInfo.currentPage = currentPage;
						if (mDeviceInfo.isNeedGetChildImg()) {
							getOnlineNvrChildDevCurrentImg(mDeviceInfo);
							mDeviceInfo.setNeedGetChildImg(false);
						}
					}
					
					@Override
					public void onPageScrollStateChanged(int state) {
						// Setting the flag while the pager settles lets onPageSelected fetch child
						// snapshots for the newly shown page exactly once.
						if (state == ViewPager.SCROLL_STATE_SETTLING) {
							mDeviceInfo.setNeedGetChildImg(true);
						}
					}
				});
			} else if (mDeviceInfo.offline && !mDeviceInfo.ChangePassword
					&& mDeviceInfo.connectionStatus != 0
					&& mDeviceInfo.connectionStatus != 8) {

				// Automatic reconnects from binding are capped at two per device so repeated
				// redraws of an offline row do not keep starting new attempts; the manual retry
				// paths reset the count to 0.
				if (mDeviceInfo.connect_count < 2) {
					mDeviceInfo.connect_count++;
					ThreadUtil.INST.excute(new Runnable() {
						@Override
						public void run() {
							ReconnectOne(mDeviceInfo);
						}
					});
				}
			}
		}

		public class NvrGridViewAdapter extends BaseAdapter
        {
            private LayoutInflater inflater;
            private DeviceInfo mDev;
            private int viewHeight;
            private int page;
            private int pageSum ;


            long firClick = 0;
            long secClick = 0;
            int clickCount = 0;


            Handler tempHandler = new Handler()
            {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 101:
                            clickCount = 0;
                            firClick = 0;
                            secClick = 0;
                            break;

                        default:
                            break;
                    }
                }
            };

            public NvrGridViewAdapter(DeviceInfo dev, int page, Context context,int nvrListPageszie,int viewHeight)
            {
                mDev = dev;
                this.page = page;
                pageSum = nvrListPageszie;
                inflater = LayoutInflater.from(context);
                this.viewHeight= viewHeight;

            }

            public void setData(DeviceInfo dev, int page, int nvrListPageszie)
            {
                mDev = dev;
                this.page =page;
                pageSum = nvrListPageszie;
                notifyDataSetChanged();
            }


            // page == -1 shows the whole channel list; otherwise only the channels of this page
            @Override
            public int getCount()
            {
                // A page index of -1 makes the adapter show the whole channel list; any other
                // value shows only one page of onePageShowNvrSum channels.
                if(page !=-1){
                    // An empty channel list still yields one cell, so the grid never collapses to
                    // nothing.
                    if(mDev.getNvrList().size() == 0)
                    {
                        return 1;
                    }
                    else if( (mDev.getNvrList().size() / mDev.onePageShowNvrSum) != page ){
                    {
                        return mDev.onePageShowNvrSum;
                    }

                    }else if(page == pageSum-1 && mDev.getNvrList().size() < mDev.getNvrMaxChannelNs()){
                        return mDev.getNvrList().size()-(pageSum-1)*mDev.onePageShowNvrSum+1;
                    }else{
                        // On a full device, the last page holds exactly the remaining channels.
                        // For example, 8 channels at 4 per page with pageSum 2 gives 8 - 1 * 4 =
                        // 4.
                        return mDev.getNvrList().size()-(pageSum-1)*mDev.onePageShowNvrSum;
                    }
                }else {
                    return mDev.getNvrList().size() ;
                }
            }

            @Override
            public Object getItem(int position)
            {
                return mDev.getNvrList().get(position);
            }

            @Override
            public long getItemId(int position)
            {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, final ViewGroup parent)
            {
                final VHolder viewHolder;
                if(convertView == null){
                    viewHolder= new VHolder();
                    convertView = inflater.inflate(R.layout.mylayout_m20210508_item_nvr_child_grid, null);

                    viewHolder.params = (AbsListView.LayoutParams) convertView.getLayoutParams();

                    if (null == viewHolder.params)
                    {
                        viewHolder.params = new AbsListView.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
                    }
                    else
                    {
                        viewHolder.params.height = viewHeight;
                        viewHolder.params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    convertView.setLayoutParams(viewHolder.params);
                    viewHolder.nvr_child_photo_iv = (ImageView) convertView.findViewById(R.id.nvr_child_photo_iv);
                    viewHolder.home_monitor = (Monitor)convertView.findViewById(R.id.home_monitor);
                    viewHolder.interval_iv = (ImageView)convertView.findViewById(R.id.interval_iv);
                    viewHolder.con_state_iv = (ImageView)convertView.findViewById(R.id.con_state_iv);
                    viewHolder.connection_status_iv = (ImageView)convertView.findViewById(R.id.connection_status_iv);
                    viewHolder.nvr_child_name_tv = (AlwaysMarqueeTextView)convertView.findViewById(R.id.nvr_child_name_tv);

                    viewHolder.normal_display_rl = (RelativeLayout) convertView.findViewById(R.id.normal_display_rl);
                    viewHolder.add_display_rl = (RelativeLayout) convertView.findViewById(R.id.add_display_rl);
                    viewHolder.item_nvr_child_grid_rl = (RelativeLayout) convertView.findViewById(R.id.item_nvr_child_grid_rl);



                    convertView.setTag(viewHolder);
                }else {
                    viewHolder = (VHolder) convertView.getTag();
                    convertView.setLayoutParams(viewHolder.params);
                }

                LogHelper.e("","mDev  mDe  onCreateContextMenu  v  setNvrItemInfo  getView >>>>> ");
                // Cells are filled only when the parent has been laid out and this position is the
                // next child being added. Calls for positions the grid already holds return the
                // view unchanged.
                if(parent.getChildCount() == position  && parent.getHeight() > 0) {

                    LogHelper.d("-------------getView position:" + position + "     page:" + page + "    this.mDev:" + mDev.getiChannel() +
                            "   parent.getChildCount():" + parent.getChildCount() + "   convertView.h=" +
                            convertView.getHeight() + "   pa.h=" + parent.getHeight() +
                            "   mDev .getNvrList().size():"+mDev .getNvrList().size()+
                            "  mDev .getNvrMaxChannelNs():"+mDev .getNvrMaxChannelNs());

                    // Odd positions show the spacer image and even positions hide it, so the
                    // divider appears once per pair of cells.
                    if(position%2 != 0)
                    {
                        viewHolder.interval_iv.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        viewHolder.interval_iv.setVisibility(View.GONE);
                    }

                    // The cell just past the last channel, or the only cell of an empty list, is
                    // the extra slot counted in getCount. Both of its panels are hidden.
                    if((position == mDev.getNvrList().size())  ||  (mDev .getNvrList().size() == 0 && position == 0)   )
                    {
                        viewHolder.normal_display_rl.setVisibility(View.GONE);
                        viewHolder.add_display_rl.setVisibility(View.GONE);

                    }
                    else
                    {
                        viewHolder.add_display_rl.setVisibility(View.GONE);
                        viewHolder.normal_display_rl.setVisibility(View.VISIBLE);

                        // The offset is onePageShowNvrSum * page + position. If it runs past the
                        // list, the cell is left without channel data rather than reading out of
                        // range.
                        if(mDev.onePageShowNvrSum*page+position>mDev .getNvrList().size()-1){
                            return convertView;
                        }

                        // The list index comes from the page offset plus the position. For
                        // example, page 1 at 4 per page and position 2 gives list index 6.
                        final DeviceInfo nvrDev = mDev.getNvrList().get(position+mDev.onePageShowNvrSum*page);

                        nvrDev.pritftoString();
                        setLastsnap(viewHolder, nvrDev);

                        viewHolder.nvr_child_name_tv.setText(getString(R.string.MyCameraStringMix_TongDao)+(nvrDev.getiChannel()+1)+"("+nvrDev.nickName+")");
                        viewHolder.item_nvr_child_grid_rl.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);

                        if(nvrDev.isPlay){

                            viewHolder.home_monitor.setVisibility(View.VISIBLE);
                            viewHolder.nvr_child_photo_iv.setVisibility(View.GONE);
                            viewHolder.con_state_iv.setVisibility(View.GONE);
                            viewHolder.item_nvr_child_grid_rl.setBackgroundResource(R.drawable.image_findmycamera_nvr_select_background);
                            // Only one monitor at a time is kept in the fragment-wide field. A
                            // single tap detaches it before another channel starts.
                            mGeneralMonitor = viewHolder.home_monitor;
                            mGeneralMonitor.attachCamera(nvrDev.getSnapshot());
                            mGeneralMonitor.receiveFrameData(nvrDev.getSnapshot());
                            mGeneralMonitor.setMaxZoom(3f);
                            mGeneralMonitor.setmUid(nvrDev.UID);
                            mGeneralMonitor.setChannel(nvrDev.getiChannel());
                        }else{
                            viewHolder.item_nvr_child_grid_rl.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);

                            viewHolder.nvr_child_photo_iv.setVisibility(View.VISIBLE);
                            viewHolder.con_state_iv.setVisibility(View.VISIBLE);
                        }

                        // One TouchListener is shared by the monitor and the photo, so a tap or
                        // long press reaches the same gesture handler whichever view is showing.
                        TouchListener mTouchListener = new TouchListener(mDev,nvrDev,viewHolder);
                        viewHolder.home_monitor.setLongClickable(true);
                        viewHolder.nvr_child_photo_iv.setLongClickable(true);
                        viewHolder.home_monitor.setOnTouchListener(mTouchListener);
                        viewHolder.nvr_child_photo_iv.setOnTouchListener(mTouchListener);

                        viewHolder.home_monitor.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                isPressOnCamera = false;
                                select_nvr_device = nvrDev;
                                select_ipc_to_nvr = mDev;
                                initSettingCamChannelLongPressPopWindow();
                                // Returning false leaves the long click unconsumed.
                                return false;
                            }
                        });
                        viewHolder.nvr_child_photo_iv.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                isPressOnCamera = false;
                                select_nvr_device = nvrDev;
                                select_ipc_to_nvr = mDev;
                                initSettingCamChannelLongPressPopWindow();
                                return false;
                            }
                        });

                    }
                }

                return convertView;
            }

            /**
             * The online and offline icons depend only on getiState: 1 means online, 2 shows the
             * password icon, and any other value shows the offline icon. A saved snapshot, when
             * its path exists, replaces the default picture.
             */
            private void setLastsnap(VHolder viewHolder, DeviceInfo nvrDev) {
                String path = FileUtils.getlastsnapPath(nvrDev);


                if (path != null)
                {
                    if(nvrDev.getiState()==1){
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_online01);
                        viewHolder.con_state_iv.setImageResource(0);

                    }else{
                        if(nvrDev.getiState()==2 ){
                            viewHolder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_password);

                        }else{
                            viewHolder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_off_line);

                        }
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
                    }
                    // The saved snapshot is shown whatever the state. The default picture is used
                    // only when there is no path and the device is not in state 1.
                    Bitmap bitmap = FileUtils.getLoacalBitmap(path,2);
                    viewHolder.nvr_child_photo_iv.setImageBitmap(bitmap);
                }
                else
                {
                    if(nvrDev.getiState()==1){
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_online01);
                        viewHolder.con_state_iv.setImageResource(0);
                    }else{
                        if(nvrDev.getiState()==2 ){
                            viewHolder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_password);

                        }else{
                            viewHolder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_off_line);
                        }
                        viewHolder.nvr_child_photo_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
                    }
                }
            }

            class VHolder{
                ImageView nvr_child_photo_iv;
                Monitor home_monitor;
                ImageView interval_iv,con_state_iv;
                ImageView connection_status_iv;
                RelativeLayout item_nvr_child_grid_rl,normal_display_rl,add_display_rl;
                AlwaysMarqueeTextView nvr_child_name_tv;
                AbsListView.LayoutParams params;
            }


            class TouchListener implements View.OnTouchListener
            {
                GestureDetector mGestureDetector;
                DeviceInfo nvrDev = null;
                DeviceInfo mDev = null;
                VHolder viewHolder=null;

                public TouchListener(DeviceInfo mDev,DeviceInfo nvr,VHolder viewHolder)
                {
                    this.nvrDev = nvr;
                    this.mDev = mDev;
                    this.viewHolder = viewHolder;
                    mGestureDetector = new GestureDetector(getActivity(),new MyGestureListener(mDev,nvr,viewHolder));
                }

                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    // Every touch goes to the gesture detector, which turns it into the down, tap
                    // and long-press callbacks below.
                    return mGestureDetector.onTouchEvent(event);
                }

            }
            class MyGestureListener extends GestureDetector.SimpleOnGestureListener
            {
                DeviceInfo nvrDev = null;
                DeviceInfo mDev = null;
                VHolder viewHolder=null;
                private Context mContext;

                MyGestureListener(Context context)
                {
                    mContext = context;
                }

                public MyGestureListener(DeviceInfo mDev,DeviceInfo nvr,VHolder viewHolder)
                {
                    this.nvrDev = nvr;
                    this.mDev = mDev;
                    this.viewHolder = viewHolder;
                    // The context is taken from the fragment instance, so that instance must exist
                    // before any cell is touched.
                    mContext = MainCameraFragment.getInstance().mContext;
                }



                @Override
                public boolean onDown(MotionEvent e)
                {
                    // Returning false from onDown leaves the touch unconsumed.
                    isPressOnCamera = true;
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e)
                {
                    isPressOnCamera = false;
                    select_nvr_device = nvrDev;
                    select_ipc_to_nvr= mDev;
                    initSettingCamChannelLongPressPopWindow();

                }



                @Override
                public boolean onDoubleTap(MotionEvent e)
                {
                    Log.i("kp","onDoubleTap onTouch UP ");

                    return false;
                }



                @Override
                public boolean onSingleTapConfirmed(MotionEvent e)
                {
                    isPressOnCamera = false;
                    isNeedDecoder = false;

                    // Offline channels show a toast and stop here, so no session or stream work is
                    // started for them.
                    if(!nvrDev.online)
                    {
                        ToastUtils.showShort(mContext,R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return true;
                    }

                    // Devices flagged isHsDevice open the play screen with a single node and skip
                    // the stream handling below.
                    if( nvrDev.isHsDevice )
                    {
                        ArrayList<Class_0604_PlayNode> mPlayList = new ArrayList<>();
                        mPlayList.add(nvrDev.mHs_PlayNode);
                        Activity_0604_PlayActivity.start( getActivity(), mPlayList );
                        return true;
                    }



                    // A session channel is created only for channels above 0, with the channel
                    // number used for both channel arguments.
                    if(nvrDev.getiChannel()>0){
                        channelManagement.creatSessionChannel(nvrDev.UID,nvrDev.getiChannel(),nvrDev.getiChannel());
                    }
                    viewHolder.nvr_child_photo_iv.setVisibility(View.VISIBLE);
                    viewHolder.con_state_iv.setVisibility(View.VISIBLE);

                    // The currently attached monitor is detached before any play state is cleared.
                    if(	mGeneralMonitor!=null){
                        mGeneralMonitor.deattachCamera();
                    }

                    mDev.isPlay = false;
                    nvrDev.isPlay = false;
                    // Every other channel of the parent device is marked as not playing. The
                    // tapped channel and the parent were already cleared just above.
                    for(int i=0;i<mDev .getNvrList().size();i++){
                        if(mDev .getNvrList().get(i).getiChannel()!=nvrDev.getiChannel()){
                            mDev .getNvrList().get(i).isPlay =false;
                        }
                    }

                    isPlaySuccess = false;

                    // The parent's live stream is stopped on channel 0 before goPlayDev and
                    // isGoLive are set for the next start.
                    channelManagement.StopPPPPLivestreamFromNvr(nvrDev.UID, 0);
                    goPlayDev = nvrDev;
                    isGoLive = true;

                    // Only channel 0 opens the play view here.
                    if  (  nvrDev.getiChannel() == 0  )
                    {
                        goPlayView();
                    }



                    // Resetting the tap counters here matches what message 101 does in
                    // tempHandler.
                    clickCount=0;
                    firClick =0;
                    secClick=0;

                    return true;

                }


            }
        }

    }
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// The fade-in animation plays only the first time a URI completes. Later loads set
				// the bitmap directly.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView,500);
				}else{
                    imageView.setImageBitmap(loadedImage);
				}
				// The URI is added on every load, even when it is already present, so the shared
				// list keeps growing with duplicates.
				displayedImages.add(imageUri);
			}
		}
	}
	
	private class GetDataTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The connection setup runs off the UI thread, and the adapter is refreshed on it once
			// setup is done.
			StartCameraPPPP();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			updateAdapter();
			super.onPostExecute(result);
		}
	}

	class SettingDeviceDialog extends Dialog implements android.view.View.OnClickListener {

		public SettingDeviceDialog(Context context) {
			super(context);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// requestWindowFeature must come before setContentView, or Android throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE); // 一定要放在setContentView()函数之前，否则出现异常
			setContentView(R.layout.mylayout_m20210508_dialog_setting_device);
			findViewById(R.id.ll_reconnect).setOnClickListener(this);
			findViewById(R.id.ll_editCamera).setOnClickListener(this);
			ll_viewEvent = findViewById(R.id.ll_viewEvent);
			findViewById(R.id.ll_viewSnapshot).setOnClickListener(this);
			findViewById(R.id.ll_removeCamera).setOnClickListener(this);
			findViewById(R.id.ll_sensor_setting).setOnClickListener(this);

			// A device with neither flag set keeps the row's layout-default visibility, and that
			// row gets no click listener.
			if (selectedDevice.online) {
				ll_viewEvent.setVisibility(View.VISIBLE);
				ll_viewEvent.setOnClickListener(this);
			}
			else if(selectedDevice.offline){
				ll_viewEvent.setVisibility(View.GONE);
			}
		}
		private LinearLayout ll_viewEvent;

		@Override
		public void onClick(View v) {
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			switch (v.getId()) {
			case R.id.ll_reconnect:
				break;
			case R.id.ll_editCamera:
				EditCamera(it, bundle);
				break;
			case R.id.ll_viewEvent:
				ViewEvents(it, bundle);
				break;
			case R.id.ll_viewSnapshot:
				ViewSnapshot();
				break;
			case R.id.ll_removeCamera:
				RemoveCamera();
				break;
			case R.id.ll_sensor_setting:
				SensorSetting(it, bundle);
				break;

			}
			// The dialog closes after every tap, including reconnect, which does nothing.
			dismiss();
		}

		private void EditCamera(Intent it, Bundle bundle) {
			bundle.putLong("db_id", selectedDevice.DBID);
			bundle.putString("dev_uuid", selectedDevice.UUID);
			bundle.putString("dev_uid", selectedDevice.UID);
			bundle.putString("view_acc", selectedDevice.viewAccount);
			bundle.putString("view_pwd", selectedDevice.viewPassword);
			bundle.putString("dev_nickName", selectedDevice.nickName);
			bundle.putInt("camera_channel", selectedDevice.channelIndex);
			bundle.putInt("camera_public", selectedDevice.isPublic ? 1 : 0);
			it.putExtras(bundle);
			it.setClass(getActivity(), MyActivityMix_EditDeviceActivity.class);
			startActivityForResult(it, 2);
		}

		private void ViewEvents(Intent it, Bundle bundle) {
			// Opening events or sensor settings resets the device's unread push count.
			selectedDevice.n_gcm_count = 0;
			if(callBack!=null) {
				callBack.goToEvent(selectedDevice.UID);
			}				
		}

		private void ViewSnapshot() {
			if(getActivity()==null){
				return;
			}
			Fragment mFragment = new PhotoManageFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("key", selectdeviceIndex);
			mFragment.setArguments(bundle);

			if (getActivity() instanceof MyActivityMix_HomeActivity) {
				MyActivityMix_HomeActivity mainActivity = (MyActivityMix_HomeActivity) getActivity();
				mainActivity.switchContent(mFragment, "");
				mainActivity.getmFrag().setmSelectedMenuId(3);
			}
		}

		private void RemoveCamera() {
			new AlertDialog.Builder(getActivity())
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(
							getActivity().getText(
									R.string.MyCameraStringMix_JingGao))
					.setMessage(
							getActivity().getText(
									R.string.MyCameraStringMix_ShiFouYiChuSheXiangJ))
					.setPositiveButton(
							getActivity().getText(
									R.string.MyCameraStringMix_QueDing),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int whichButton) {
									// The list visibility is recomputed only after the delete call
									// returns.
									doDeleteMyNVR();
									isShowCamera(mCameraList);

								}
							})
					.setNegativeButton(
							getActivity().getText(
									R.string.MyCameraStringMix_QuXiao),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).show();
		}

		private void SensorSetting(Intent it, Bundle bundle) {
			selectedDevice.n_gcm_count = 0;
			bundle.putLong("db_id", selectedDevice.DBID);
			bundle.putString("dev_uuid", selectedDevice.UUID);
			bundle.putString("dev_uid", selectedDevice.UID);
			bundle.putString("dev_nickName", selectedDevice.nickName);
			bundle.putString("view_acc", selectedDevice.viewAccount);
			bundle.putString("view_pwd", selectedDevice.viewPassword);
			bundle.putInt("camera_channel", selectedDevice.channelIndex);
			it.putExtras(bundle);
			it.setClass(getActivity(), SonserSettingsFragmentActivity.class);
			startActivity(it);
		}

	}

	/**
	 * Loads the last saved snapshot for one device in the background, then adds the device to the
	 * lists on the UI thread. setList must be called before execute, or onPostExecute fails on
	 * mlist.
	 */
	class MyPictureTask5 extends AsyncTask<DeviceInfo, Void, Bitmap> {
		DeviceInfo mDeviceInfo = null;
		Bitmap mBitmap = null;
		List<DeviceInfo> mlist = null;

		public void setList(List<DeviceInfo> list) {
			this.mlist = list;
		}

		@Override
		protected Bitmap doInBackground(DeviceInfo... params) {
			mDeviceInfo = params[0];
			mBitmap = FileUtils.getlastsnap(mDeviceInfo);
			return mBitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);			
			// NVR hosts keep whatever snapshot they already had. Other devices fall back to xbmp
			// when no saved snapshot is found.
			if(!mDeviceInfo.isNvrHost){
				if (bitmap != null) {
					mDeviceInfo.setSnapshot(bitmap);
				} else {
					mDeviceInfo.setSnapshot(xbmp);
				}
			}	
			// The device is added to both the caller's list and the shared static DeviceList.
			// Running the task twice for one device adds it twice, and the UID loop above
			// tolerates that duplicate.
			mlist.add(mDeviceInfo);			
			DeviceList.add(mDeviceInfo);	
					
		}
	}
	
	
	/**
	 * 获取设备状态
	 *
	 */
	class RefreshDevRunnable implements Runnable {
		@Override
		public void run() {
			LogHelper.d("getDevState", "111开始获取设备状态");
			// Nothing is queried while showAgreeDialog() returns true.
			if (UIFuntionUtil.showAgreeDialog()){
				return;
			}
			ClientCore clientCore = ClientCore.getInstance();
			if (DeviceList != null) {
				// The UIDs are lowercased and de-duplicated, and empty UIDs or ones that fail
				// isHUASHIUID are dropped. If none remain, no request is made and handler1 is not
				// rescheduled.
				List<String> uids = new ArrayList<>();
				for (int i = 0; i < DeviceList.size(); i ++) {
					// Throws if a device has a null UID, because toLowerCase runs before the
					// isEmpty check.
					String uid = DeviceList.get(i).UID.toLowerCase();
					if (!uids.contains(uid) &&  !TextUtils.isEmpty(uid) && UIFuntionUtil.isHUASHIUID(uid)) {
						uids.add(uid);
					}
				}
				if (uids.size() > 0) {
					clientCore.getDevState(uids, new Handler() {
						@Override
						public void handleMessage(Message msg) {
							ResponseDevState data = (ResponseDevState) msg.obj;
							if (data != null && data.h != null && data.h.e == 200
									&& data.b != null && data.b.devs != null) {
								final List<DevState> states = data.b.devs;

								for (int j = 0; j < states.size(); j ++) {
									DevState node = states.get(j);
									// A reported dev_id can match several DeviceList entries, for
									// example the same UID added twice, and every match is
									// updated. The match ignores case, in line with the lowercased
									// UIDs that were sent.
									for (int i = 0; i < DeviceList.size(); i++) {
										DeviceInfo device = DeviceList.get(i);

										if(node.dev_id.equalsIgnoreCase(DeviceList.get(i).UID)){
											device.mHs_PlayNode.node.ucDevState = node.state;

											// When ISSHOW_P2PMODE is set, the reported state is
											// overwritten with 1 for every matched device, and the
											// follow-up arming query below returns at once.
											if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE){
												device.mHs_PlayNode.node.ucDevState = 1;
											}
										// Has to run after ucDevState is written so that the
										// device flags, including online as read by the background
										// task, follow the new state.
										device.updateHsState();
                                            LogHelper.d("开始获取设备状态 umid:"+node.dev_id+"  node.node.ucDevState:"+node.state);

										}
									}
								}
								// Queries are sent off the handler thread. They are only sent for
								// devices already online after the update above, and only for UIDs
								// that pass isHUASHIUID.
								ThreadUtil.INST.excute(new Runnable() {
									@Override
									public void run() {
										if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE){
											return;
										}
										for (int i = 0; i < DeviceList.size(); i ++){
											DeviceInfo device = DeviceList.get(i);
											if(device.online) {
												if (!UIFuntionUtil.isHUASHIUID(device.UID))
													continue;
												LogHelper.d("获取布撤防状态>>>>>>>>>.:" + device.UID);
												if (device.isNvrHost) {
													// isGetingNvrChildList is set after the request and
													// is never cleared here, so each NVR host asks for
													// its child list at most once across refreshes.
													if(device.isGetingNvrChildList==false) {
														channelManagement.getNvrDeviceList(device.UID);
														device.isGetingNvrChildList=true;
													}
														// NVR hosts and single cameras go through different
														// channel managers with different parseContent
														// arguments, 35 versus 7. Only NVR calls pass the
														// extra trailing 0 argument.
														channelManagement.Write433DataDefence(
																device.UID, 8458,  AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(35,0,35,0,Packet.intToByteArray_Little(0)), 16 ,  0);
												} else{
													channelIpcManagement.Write433DataDefence(
															device.UID, 8458,  AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7,0,7,0,Packet.intToByteArray_Little(0)), 16);
													// Only non-NVR devices register for push here.
													CPPPPIPCChannelManagement.getInstance().setMiPush(device.UID);
												}
											}

										}
									}
								});
								updateAdapter();
							}



							// Runs whether or not the response was usable, so any pending 404
							// message is cancelled and message 4071 always fires about 1000 ms
							// after each reply.
							handler1.removeMessages(404);
							handler1.sendEmptyMessageDelayed(4071, 1000L);
							super.handleMessage(msg);
						}

					});
				}
			}
		}
	}
}
