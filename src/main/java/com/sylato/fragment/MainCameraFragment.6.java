package com.sylato.fragment;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.baoyz.PullRefreshLayout;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WeatherHelper;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.cehua.SwipeRecyclerView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

public class MainCameraFragment extends BaseContentFragment implements IRegisterIOTCListener,IRegisterUBIAListener,
                                                                       BridgeService.IpcamClientInterface, View.OnClickListener, 
                                                                       BridgeService.PlayInterface, BridgeService.CallBack_GSetSystemParmCallbackResult,
                                                                       PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemLongClickListener, RetrofitRxjavaDeviceIneterface
                                                                       ,RetrofitRxjavaWechatPushInterface,RetrofitRxjavaLogsInterface,WiFiConnectionInterface {
	private TextView title;
	private RelativeLayout title_father;
	private RelativeLayout rl_list;
	private TextView head_devmode;
	private ImageView back,welcome_app_img;
	private TextView welcome_to_app_name;
	private ImageView air_quality_img;
	private ImageView rightIco;
	private ImageView refIcon;
	private ImageView tipImgView;
	private LinearLayout ll_no_connect_tips;
	private LinearLayout add_and_help_tips;
	private MyProgressBar mloadCameraProgressBar;
	/**
	 * Static and synchronized, so the list is shared by every instance of this fragment and may be
	 * read here while other threads change it.
	 */
	private static List<DeviceInfo> mCameraList = Collections.synchronizedList(new ArrayList<DeviceInfo>());
	private TextView cancel_search;
	private ImageView demo_tab_iv;
	private TextView demo_tab_tv;
	private RelativeLayout re_root;
	private TextView weather_tv;
	private TextView time_tv,time_tv2;
	private TextView city_tv;
	private TextView temprature_tv,tempmax_tv,tempmin_tv;
	private TextView air_status_tv;
	private int tempmax, tempmin;
	private WeatherHelper mWeatherHelper;
	
	private LinearLayout mainpage_ll,devicelist_ll;
	private ImageView mainpage_back_img,eyedot_add_img,eyedot_setting_img;
	private PullRefreshLayout mRecyclerViewPullRefreshLayout;
	private Animation mTranslateAnimation,mTranslateDelayAnimation;
	public List<DeviceInfo> mAllIPCList;
	public List<DeviceInfo> mAllNVRList;
    private NVRListAdapter mNVRListAdapter; 
	public boolean isIpcDevice;
	private TextView unhandle_event_tv,devices_count_tv;
    private EditText opendelaytime_et;
    private TextWatcher myTextWatcher;
    private boolean isListViewMode;//是否以列表模式显示
    private RelativeLayout event_rel,devices_rel;
    private ImageView devicelist_back_img;
    private FrameLayout devicelist_back_fl,eyedot_add_fl,mainpage_back_fl;
    
    CPPPPChannelManagement channelManagement;
	CPPPPIPCChannelManagement channelIpcManagement;
	
	
    private LinearLayout scenario_ll, help_ll,online_device,all_device_ll;
    private LinearLayout my_device,my_album;
    private TextView all_device_tv,online_device_tv;//智能锁页面的全部和在线设备
    private LinearLayout my_demonstration_point,my_deviceble;
	boolean isGoLive;//自动进入播放页面
	private DeviceInfo goPlayDev;
	String strFiter;
    private MainAdapter mMainAdapter;
    private SwipeRecyclerView smart_lock_listview;
    Handler mHandler;
    private Handler handler1;
    Handler nvrHandler;
    private Context mContext;
    
    DeviceInfo selectedDevice;
    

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

}
