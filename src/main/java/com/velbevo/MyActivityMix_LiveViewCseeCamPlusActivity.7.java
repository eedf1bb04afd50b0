package com.velbevo;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.adapter.DedianPlaybackEventAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.LiveFunction;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.yanzhenjie.recyclerview.cehua.SwipeRecyclerView;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,CallbackTimeSecListener,
        PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
        AdapterView.OnItemLongClickListener, ViewPager.OnPageChangeListener

{
    private boolean isShowPlayBackPanel;


    private String mDevUID;


    private boolean isHorizontal;



    long LastClickTime = 0;
    long ThisClickTime = 0;


    private List<LiveFunction> mLiveFunctionList = new ArrayList<LiveFunction>();

    private DedianPlaybackEventAdapter mDedianPlaybackEventAdapter;
    private LinearLayoutManager mLayoutManager;

    DedianPlaybackEventAdapter.DoorbellLogPlaybackCalback mDoorbellLogPlaybackCalback;


    /**门铃录像历史*/
    private List<DoorBellLog> mDoorBellLogList = new ArrayList<DoorBellLog>();



    private ImageView event_logs_empty_img;

    private LinearLayout centerbar_ll;
    private LinearLayout playbackfun_ll;
    private SwipeRecyclerView event_log_listview;







    private LinearLayout ability_root_ll;
    private FrameLayout live_camera_fl2;
    private RelativeLayout live_csee_calendar_vertical_rl;

    private AutoChangeThemeImageView playback_img;
    /** Nightwhitelight和Pirsensitivit*/
    private RelativeLayout night_white_light_rel;
    private ImageView night_white_light_img;
    private boolean isOpenNightWhiteLight;
    private RelativeLayout pir_sensitivity_rel;
    private TextView pri_sensitivity_value_tv;
    private RelativeLayout recroding_time_rl;
    private TextView recroding_time_value_tv;
    private int mPIRSensitivityValue;

 

    private LinearLayout live_playback_panel_ll;


    private RelativeLayout pir_rel;
    private ImageView pir_img;


    private RelativeLayout notify_rl;
    private ImageView notify_iv;
    /**人体检测*/
    private RelativeLayout humandetection_rl;
    private ImageView humandetection_iv;


    //是否打开设备声音
    private boolean IsmVoiceComeFromDev = false;
    //对讲是否打开
    private boolean IsmVoiceGotoDev = false;
    //是否支持云台预置位
    private boolean isSupportPreset;

    private DeviceInfo mDevice;


    //录像
    RecordHelperMp4v2 recodeHelper;

    private Handler mZoomHandler;
 
  

    public void initStumCamUI(View view)
    {
        event_logs_empty_img=(ImageView)view.findViewById(R.id.event_logs_empty_img);
        centerbar_ll = (LinearLayout)view.findViewById(R.id.centerbar_ll);
        playbackfun_ll = (LinearLayout)view.findViewById(R.id.playbackfun_ll);
        event_log_listview = (SwipeRecyclerView)view.findViewById(R.id.event_log_listview);

        live_camera_fl2 = (FrameLayout) view.findViewById(R.id.live_camera_fl2);

        // The adapter is reused across calls, so its data survives a layout rebuild. Only the uid,
        // callback and layout manager are set again.
        if (mDedianPlaybackEventAdapter == null) {
            mDedianPlaybackEventAdapter = new DedianPlaybackEventAdapter(this);
        }

        mDedianPlaybackEventAdapter.setUid(mDevUID);

        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if(event_log_listview!=null) {
            event_log_listview.setLayoutManager(mLayoutManager);
            mDedianPlaybackEventAdapter.setmDoorbellLogPlaybackCalback(mDoorbellLogPlaybackCalback);
            event_log_listview.setAdapter(mDedianPlaybackEventAdapter);
            // Cached logs are shown as they are. Only when the cache is empty is the device asked
            // for logs.
            if(mDoorBellLogList.size()>0) {
                event_log_listview.setVisibility(View.VISIBLE);
                event_logs_empty_img.setVisibility(View.GONE);
                mDedianPlaybackEventAdapter.setUid(mDevUID);
                mDedianPlaybackEventAdapter.setData(mDoorBellLogList,mDevice);
            }
            else
            {
                mDoorBellLogList.clear();
                // Only an empty log list reaches this branch, so the clear() above empties a list
                // that is already empty. The request covers seconds 0 up to the current Unix time
                // in seconds (milliseconds divided by 1000), e.g. 1700000000123 ms becomes
                // 1700000000. The cast to int is valid until the seconds pass Integer.MAX_VALUE.
                // mDevice must be non-null here, or getOssData() throws.
                CPPPPIPCChannelManagement.getInstance().getDoorBellLogs(mDevUID,0,(int)(System.currentTimeMillis()/1000),mDevice.getOssData());
            }
            
        }
    }


    public void findAbilityControlUI() {
        live_csee_calendar_vertical_rl = (RelativeLayout)findViewById(R.id.live_csee_calendar_vertical_rl);
        playback_img = (AutoChangeThemeImageView)findViewById(R.id.playback_img);
        live_csee_calendar_vertical_rl.setOnTouchListener(this);
        playback_img.setBackgroundResource(R.drawable.image_findmycamera_live_hd);
        playback_img.setCanFresh(true);
        // The stub inflates only once. After that it is no longer in the tree and findViewById
        // returns null, so the lookups below need the stub to be already inflated or to have just
        // inflated.
        ViewStub vs = (ViewStub) findViewById(R.id.ability_control_viewstub);
        if (vs != null) {
            vs.inflate();
        }
        pir_rel = (RelativeLayout) findViewById(R.id.pir_rel);
        pir_img = (ImageView) findViewById(R.id.pir_img);
        night_white_light_rel=(RelativeLayout) findViewById(R.id.night_white_light_rel);
        night_white_light_img=(ImageView) findViewById(R.id.night_white_light_img);
        pir_sensitivity_rel=(RelativeLayout) findViewById(R.id.pir_sensitivity_rel);
        pri_sensitivity_value_tv=(TextView) findViewById(R.id.pri_sensitivity_value_tv);
        recroding_time_value_tv=(TextView) findViewById(R.id.recroding_time_value_tv);

        ability_root_ll = (LinearLayout) findViewById(R.id.ability_root_ll);
        recroding_time_rl = (RelativeLayout) findViewById(R.id.recroding_time_rl);
        notify_rl = (RelativeLayout) findViewById(R.id.notify_rl);
        humandetection_rl = (RelativeLayout) findViewById(R.id.humandetection_rl);
        humandetection_iv = (ImageView) findViewById(R.id.humandetection_iv);
        notify_iv = (ImageView) findViewById(R.id.notify_iv);

        pir_rel.setOnClickListener(this);
        night_white_light_rel.setOnClickListener(this);
        pir_sensitivity_rel.setOnClickListener(this);
        notify_rl.setOnClickListener(this);
        recroding_time_rl.setOnClickListener(this);

        humandetection_iv.setOnClickListener(this);
        humandetection_rl.setOnClickListener(this);
        setNotifyCallback();
        setrRecroding_time();
    }
   
 
    

    public void initNightWhiteLightAndPirSensitivityUI()
    {
        //夜视强光灯
        if(null!=night_white_light_rel&&null!=mDevice&&mDevice.cfg_white_led_ver2==1)
        {
            night_white_light_rel.setVisibility(View.VISIBLE);
            if(mDevice.white_led_enable==1)
            {
                isOpenNightWhiteLight=true;
                night_white_light_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }
            else
            {
                isOpenNightWhiteLight=false;
                night_white_light_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
            night_white_light_rel.setOnClickListener(this);
        }
        else
        {
            if(null!=night_white_light_rel)
                night_white_light_rel.setVisibility(View.GONE);
        }


        // The row exists only when cfg_pir_set_dist is positive. It is shown only while PIR is
        // enabled, but its label is updated either way.
        if(null!=pir_sensitivity_rel&&null!=mDevice&&mDevice.cfg_pir_set_dist>0)
        {
            if(mDevice.pir_enable==1)
            {
                pir_sensitivity_rel.setVisibility(View.VISIBLE);
            }
            else
            {
                pir_sensitivity_rel.setVisibility(View.GONE);
            }

            pir_sensitivity_rel.setOnClickListener(this);

            // A smaller value reads as higher sensitivity: 20 or below is high, 21 to 40 is
            // medium, and above 40 is low. For example, 35 shows medium.
            mPIRSensitivityValue=mDevice.pir_dist_val;
            if (mPIRSensitivityValue <= 20) {
                pri_sensitivity_value_tv.setText("" + getString(R.string.MyCameraStringMix_Gao));
            } else if (mPIRSensitivityValue <= 40) {
                pri_sensitivity_value_tv.setText("" + getString(R.string.MyCameraStringMix_Zhong));
            } else {
                pri_sensitivity_value_tv.setText("" + getString(R.string.MyCameraStringMix_Di));
            }

        }
        else
        {
            if(null!=pir_sensitivity_rel)
                pir_sensitivity_rel.setVisibility(View.GONE);
        }
    }

    public void initPIRAbilityControlUI() {
        if (null != pir_rel) {
            if (null != mDevice && mDevice.getFgSupportPir() == 1) {
                pir_rel.setVisibility(View.VISIBLE);
            } else {
                pir_rel.setVisibility(View.GONE);
            }
        }
    }

    public void initPirAbilityImageView() {
        if (null != pir_img) {
            if (null != mDevice && mDevice.pir_enable == 1) {
                pir_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            } else {
                pir_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
        }
    }

    private void setPIR(boolean isOn) {
        if(null!=pir_img)
        {
            if(isOn)
            {
                pir_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }
            else
            {
                pir_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
        }
    }

    /**
     * Rebuilds the function list from scratch on every call, so repeated calls do not pile up
     * entries.
     */
    public void initKeeperLivePlusData() {
      

        mLiveFunctionList.clear();
       
        
        
        //声音
        String text = getString(R.string.MyCameraStringMix_ShengYin);
        LiveFunction fun = new LiveFunction();
        fun.voiceFunction = true;
        fun.setFunctionName(text);
        //对讲
        String textDuiJiang = getString(R.string.MyCameraStringMix_DuiJiang);
        LiveFunction funduijiang = new LiveFunction();
        funduijiang.duijiangFunction = true;
        funduijiang.setFunctionName(textDuiJiang);

        // The four combinations of device sound and talk set the icons. When both are off, all
        // speech is also stopped. isOpenDuiJiang always mirrors IsmVoiceGotoDev.
        if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {

            fun.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
            fun.isOpenVoice = false;
            fun.setTextColor(R.color.dark_grey);

            funduijiang.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
            funduijiang.isOpenDuiJiang = IsmVoiceGotoDev;
            funduijiang.setTextColor(R.color.dark_grey);

            StopAllSpeak();

        } else {
            if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {

                fun.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                fun.isOpenVoice = true;

                funduijiang.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
                funduijiang.isOpenDuiJiang = IsmVoiceGotoDev;
                funduijiang.setTextColor(R.color.dark_grey);
            }

            if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {

                fun.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                fun.isOpenVoice = false;
                fun.setTextColor(R.color.dark_grey);

                funduijiang.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiangon2);
                funduijiang.isOpenDuiJiang = IsmVoiceGotoDev;
                funduijiang.setTextColor(R.color.skin_text_color);


            }

            if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {

                fun.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                fun.isOpenVoice = true;

                funduijiang.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiangon2);

                funduijiang.isOpenDuiJiang = IsmVoiceGotoDev;
                funduijiang.setTextColor(R.color.skin_text_color);

            }
        }
        
        
        
        
        mLiveFunctionList.add(fun);
        mLiveFunctionList.add(funduijiang);
        
           
        
      
        
        String text2 = getString(R.string.MyCameraStringMix_HuiFang);
        LiveFunction fun2 = new LiveFunction(text2, R.drawable.image_findmycamera_keeperlive_homecamera_huifang);
        fun2.playbackFunction = true;
        fun2.setTextColor(R.color.dark_grey);
        mLiveFunctionList.add(fun2);
 
        // This adds the record, snapshot and (conditionally) sound entries right after playback,
        // so the list order is sound, talk, playback, record, snapshot, and then the optional
        // entries.
        recordeAndZhuaPaiUI();
        //  云台
        if (mDevice != null && (isSupportPreset || mDevice.getFgSupportMotor()==1 || UIFuntionUtil.showFindCamAP())) {
            String yuntai = getString(R.string.MyCameraStringMix_YunTai);
            
                
            LiveFunction fun1 = new LiveFunction(yuntai, R.drawable.image_findmycamera_keeperlive_homecamera_yuntai);
                fun1.yuntaiFunction = true;
                fun1.setTextColor(R.color.dark_grey);
                mLiveFunctionList.add(fun1);
         
        }
        

        //音乐
        if ((mDevice != null && mDevice.getFgSupportMusicXMLY() == 1)|| mDevice.getgSupportUartBt() == 1) {

            String yule = getString(R.string.MyCameraStringMix_YinLe);
            LiveFunction fun3 = new LiveFunction(yule, R.drawable.image_findmycamera_keeperlive_homecamera_yinyue);
            fun3.musicFunction = true;
            fun3.setTextColor(R.color.dark_grey);

            if (MyActivityMix_UbiaApplication.isChinaSetting()) {
                mLiveFunctionList.add(fun3);
            } else {

                if (mDevice.getgSupportUartBt() == 1) {
                    mLiveFunctionList.add(fun3);
                }
            }

        }
        //开关灯
        if (mDevice != null && mDevice.getFgSupportWhiteLight() == 1) {

            LiveFunction fun3 = new LiveFunction("", R.drawable.image_findmycamera_keeperlive_homecamera_kaideng);
            fun3.lightFunction = true;
            fun3.setTextColor(R.color.dark_grey);

                // 设备白灯开关, 2 表示开启
                if (mDevice.irsetting == 2) {
                    fun3.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaideng);
                    fun3.setTextColor(R.color.dark_grey);
                    fun3.setFunctionName(getString(R.string.MyCameraStringMix_YiDaKai));
                } else {
                    fun3.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaidengoff);
                    fun3.setTextColor(R.color.dark_grey);
                    fun3.setFunctionName(getString(R.string.MyCameraStringMix_YiGuanBi));
                }


                mLiveFunctionList.add(fun3);


        }

    }

    public void recordeAndZhuaPaiUI() {

        String Recoder = getString(R.string.MyCameraStringMix_LuXiang);
        // The loaded drawable is discarded; the icon actually used is set through setImageRes
        // below.
        getResources().getDrawable(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
        LiveFunction fun3 = new LiveFunction();
        fun3.setFunctionName(Recoder);
        fun3.recordingFunction = true;
        // The record entry is highlighted only while a helper exists and is saving video. A null
        // helper counts as not recording.
        boolean on = recodeHelper != null && recodeHelper.isSavingVideo();
        if (on) {
            fun3.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiangon);
            fun3.setTextColor(R.color.skin_text_color);
        } else {
            fun3.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
            fun3.setTextColor(R.color.dark_grey);
        }

      
       
        String ScreenShot = getString(R.string.MyCameraStringMix_ZhuaPai);
        LiveFunction fun4 = new LiveFunction(ScreenShot, R.drawable.image_findmycamera_keeperlive_homecamera_zhuapai);
        fun4.setTextColor(R.color.dark_grey);
        fun4.zhuapaiFunction = true;



        mLiveFunctionList.add(fun3);

        mLiveFunctionList.add(fun4);

        //声音
        LiveFunction fun = new LiveFunction();
        fun.voiceFunction = true;
        String text = getString(R.string.MyCameraStringMix_ShengYin);
        fun.setTextColor(R.color.dark_grey);
        fun.setFunctionName(text);
        if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {

          
            StopAllSpeak();

        } else {
            if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {

                fun.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                fun.setTextColor(R.color.dark_grey);
                fun.isOpenVoice = true;
            }

            if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {

                fun.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                fun.isOpenVoice = false;
                fun.setTextColor(R.color.dark_grey);


            }

            if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {

                fun.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                fun.setTextColor(R.color.dark_grey);
                fun.isOpenVoice = true;

            }
        }
        // A second sound entry is added only while the playback panel is shown. When both voice
        // flags are false, fun keeps its default image and isOpenVoice.
        if (isShowPlayBackPanel)
            mLiveFunctionList.add(fun);

   
    }

    // 画面移动消息按方向偏移, 连续发送 10 次
    private void sendMovePictureHandler(int direction) {
        for (int i = 0; i < 10; i++) {
            mZoomHandler.sendEmptyMessageDelayed(65507 + direction, i * 100);
        }
    }

    @Override
    public void backActivon(int direction) {
        ThisClickTime = System.currentTimeMillis();
        LogHelper.d("backActivon>>>>>>>>" + direction);
        // Presses less than 400 ms after the last accepted one are dropped, and so is direction
        // -1. LastClickTime moves forward only after a press passes this check, so a steady stream
        // of fast presses cannot push the window out. For example, presses at 0, 300 and 450 ms
        // send only the first and the third.
        if (((ThisClickTime - LastClickTime) < 400) || direction == -1)
        {
            return;
        }
        LastClickTime = ThisClickTime;


        // mDevice is dereferenced without a null check, so this method must not be called before
        // the device is set.
        if (mDevice.getFgSupportMotor() == 1) {

            // Direction codes map to PTZ commands as follows: 2 sends 6, 3 sends 3, 0 sends 2, and
            // 1 sends 1. When the device reports no level or vertical support, a toast is shown
            // but the command is still sent. Any other direction value sends nothing.
            if (2 == direction) {
                if(mDevice.getFgNoSupportPtzFuncLevel()==1)
                {
                    ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_BuZhiChiShuiPingYunTKZ));
                }
                CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 6);
            } else if (3 == direction) {
                if(mDevice.getFgNoSupportPtzFuncLevel()==1)
                {
                    ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_BuZhiChiShuiPingYunTKZ));
                }
                CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 3);
            } else if (0 == direction) {
                if(mDevice.getFgNoSupportPtzFuncVer()==1)
                {
                    ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_BuZhiChiChuiZhiYunTKZ));
                }
                CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 2);
            } else if (1 == direction) {
                if(mDevice.getFgNoSupportPtzFuncVer()==1)
                {
                    ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_BuZhiChiChuiZhiYunTKZ));
                }
                CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 1);
            }
        } else {
            //不支持云台时移动画面
            if (UIFuntionUtil.monitorMovePicture()) {
                sendMovePictureHandler(direction);
            }

           


        }


    }

    /**
     * Only acts in portrait mode. Any sdTotal that is zero or more gives the same switch: 102
     * opens the panel when it is hidden. When the panel is visible, it switches to 107 in grid
     * view and to 101 otherwise. A negative sdTotal does nothing.
     */
    public void playbackUI() {
        if (!isHorizontal) {
            if (mDevice.sdTotal > 0) {
                if (live_playback_panel_ll.getVisibility() == View.GONE)
                    panelSwitch(102);
                else {
                    if (UIFuntionUtil.showGridViewCamera()) {
                        panelSwitch(107);
                    }else {
                        panelSwitch(101);
                    }
                }
            } else if (mDevice.sdTotal == 0) {
                if (live_playback_panel_ll.getVisibility() == View.GONE)
                    panelSwitch(102);
                else {
                    if (UIFuntionUtil.showGridViewCamera()) {
                        panelSwitch(107);
                    }else {
                        panelSwitch(101);
                    }
                }
            }
        }
    }

     
    

}
