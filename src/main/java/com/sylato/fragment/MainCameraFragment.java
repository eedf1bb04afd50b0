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
	 * Declared final but not initialised here, so every constructor must assign it exactly once or
	 * the class will not compile.
	 */
	private final int RENAME_FAIL;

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


	CPPPPChannelManagement channelManagement;
	CPPPPIPCChannelManagement channelIpcManagement;
	private PopupWindow mSystemPromptDialog;
	/**
	 * Blank finals; each constructor must set them once before it ends.
	 */
	private final int GET_WEATHER;
	private final int GET_WEATHER_FAIL;

	private final int GET_WEATHER_RANGE;
	private final int GET_WEATHER_AIR_STATU;
	private int tempmin;
	private String serach_uid;// 搜索到的UID
	private List<DeviceInfo> mHttpDeviceInfoList;
	String strFiter;
	/**
	 * Static, so the formatting flag is shared by all instances and survives recreation of this
	 * fragment.
	 */
	public static boolean FormattingSD = false;
	private int lan;
	private int tempmax;
	private String tag;
	private boolean noPrivateDialog;
	private boolean isGotoDoolbell;
	private int screenHeight;
	private int screenWidth;
	Handler mHandler;
	private View mPopViewAdd;
	private PopupWindow mPopupWindowAdd;
	private DeviceInfo addDev,goPlayDev;
	private ImageView refIcon;
	private View addDeviceView;


	private Handler handler1;
	
	private String did;
	private String newPassWord;
	private boolean changePwdFlagShowpsd;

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

			/**
			 * Blank final as well; must be assigned in every constructor.
			 */
			private final int GET_NVR_CHILD_DEV_IMG_INTERVAL;
			public List<DeviceInfo> mAllNVRList, mAllIPCList;

	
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

	private SteOrderStatus mOrderStatus;
	private ImageView tipImgView;
	private DragSortListView.DragScrollProfile ssProfile;

	
	private boolean isPullRefresh;
	ShowDeviceFragment mShowDeviceFragment;
	TelravioLogDeviceFragment mTelravioLogDeviceFragment;
	private int selectdeviceIndex;
	private boolean isHasInstall;
	private boolean isListViewMode;
	private EditText opendelaytime_et;
	private TextWatcher myTextWatcher;

	private DragSortListView.DropListener onDrop;
	private IconContextMenu iconContextMenu;
	private String mAccount;
	private String mPassword;

	private AdapterView.OnItemClickListener listViewOnItemClickListener;
	MediaPlayer alarmAudio;
	private Runnable connectdevice;
	DeviceInfo selectedDevice;
	private GridView device_gridView;
    AppStoreFragment appStoreFragment;
	private int listViewHeight;
	private int listViewRgHeight;
	private int clickCount;
	private long itemclicklasttime;

    RefreshDevRunnable refreshDevRunnable;

    Handler nvrHandler;
    private Handler handler;
	private int deCodeSuccessCount, deCodeErrorCount;
	int[] height, width;

	Bitmap[] arrayOfBitmap;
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
    public boolean bfcg_istrue, bfcg_isclick,message_check;
    private int MaxConectNum;

	private SDCardInfoCallBck_Manager mSDCardInfoCallBck_Manager;
	PushCallback_Manager mPushCallback_Manager;
	private boolean isGlobalRef;
	private static final int REQUEST_CODE_CAMERA_ADD = 0x00;
	private static final int REQUEST_CODE_CAMERA_VIEW = 0x01;
	private static final int REQUEST_CODE_CAMERA_EDIT = 0x02;
	private static final int REQUEST_CODE_CAMERA_HISTORY = 0x03;

	private int CONNECT_TIME_LONG;
	private int MAX_CONNECT_COUNT;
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
	/**
	 * Blank final; every constructor must assign it.
	 */
	private final int CONTEXT_MENU_ID;
	private NVRListAdapter mNVRListAdapter;
	protected boolean IsSound;
	private boolean isShoeOnlineDevice;
	public boolean isIpcDevice;
	public boolean isBLEDevice;
	private boolean isFristOnLineNvr;
	private boolean isCheckCmaera;
	private boolean isPressOnCamera;
	private boolean isPlaySuccess;
	private boolean showFirstNoDevice;
	private boolean isRunning;
	private boolean isOpenAudio;
	private boolean isFirstEnter;
	protected DataBaseHelper helper;
	public boolean v;
	Bitmap xbmp;
	private long lasttime;
	private long nowtime;
	private long ReconAlllasttime;
	private boolean inSorting;
	private Context mContext;
	private BroadcastReceiver mReceiver;
	private long disconAlllasttime;
	private Handler PPPPMsgHandler;
	int j;
	private boolean isHaveIframe;
	EditTextDrawable.DrawableListener changePWDDrawableListener;
	boolean connecting;
	public boolean connectingStop;
	private int connectCount;
	private Object mObj;
	private DialogInterface.OnKeyListener onKeyListener;
	int noMasterBLEAPCount;
	int openBLEAPCount;
	BleNotifyCallback mBleNotifyCallback;
	BluetoothBuffer btBuffer;
}
