package com.velbevo;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ImageInfo;
import com.sylato.bean.TriggerAlarmCtrlInfo;
import com.sylato.manager.FlashMusicCallbackImp;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.FlashMusicInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.DatePiView;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;

/**
 * 直播页面
 *  
 */



public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements
	     ViewSwitcher.ViewFactory, IRegisterIOTCListener,
        GestureDetector.OnGestureListener, View.OnClickListener, CallbackTimeSecListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack,
        ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {


    private DeviceInfo mDevice;
    private String mDevUID;

    private LinearLayout live_photo_panel_ll;
    private ListView live_photo_lv;

    private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
    private LinearLayout live_photo_tip_ll;

    private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap;

    private void initPhotoViewPannel()
    {
        // A ViewStub can be found only until it is inflated, because inflating replaces it in the
        // layout. Later calls get null and skip inflating a second time.
        ViewStub viewStub = findViewById(R.id.live_photo_viewstub);
        if(viewStub != null){
            viewStub.inflate();
        }

        live_photo_panel_ll = (LinearLayout) findViewById(R.id.live_photo_panel_ll);
        live_photo_lv = (ListView) findViewById(R.id.live_photo_lv);
        mDataImageListVelbevoAdapter = new DataImageListVelbevoAdapter(MyActivityMix_LiveViewYLianIPCActivity.this);
        live_photo_lv.setAdapter(mDataImageListVelbevoAdapter);
        live_photo_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent mIntent = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_PhotoForSingleDeviceActivity.class);
                mIntent.putExtra("deviceInfo", mDevice);
                mIntent.putExtra("isFromLive", true);
                ArrayList<String> keyList = new ArrayList();
                // TreeMap keys come out in ascending order, so list row i is matched with the i-th
                // sorted group key.
                keyList.addAll(mGroupImageMap.keySet());
                if(keyList.size() > 0){
                    // A row past the last key adds no searchDate extra, but the photo activity is
                    // still opened.
                    if(i < keyList.size()){
                        mIntent.putExtra("searchDate", keyList.get(i));
                    }
                }
                startActivity(mIntent);
            }
        });

        live_photo_tip_ll = (LinearLayout) findViewById(R.id.live_photo_tip_ll);
    }


    private DialogInterface.OnKeyListener onKeyListener;

    int settingStartTime,settingEndTime;
    private LoadingDialog progressDialog;
    private MyProgressBar mProgressBar;
    public boolean showSmartLockLandScapeUI() {
        // mDevice is read only when isSmartLock is true, and isHorizontal is checked last.
        return UIFuntionUtil.isSmartLock() &&
                mDevice.getFgSupportDbFpLock() == 1 &&
                isHorizontal;
    }

    private void showInitStreamDialog(){
        // When connectionStatus is 2, no dialog is shown and the progress bar is left untouched.
        if(mDevice != null && mDevice.connectionStatus == 2){
            return;
        }
        // The dialog is built once and then reused. Later calls only show it again, so it keeps
        // the onKeyListener that was set when it was first created.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setContent(getText(R.string.MyCameraStringMix_ZhengZaiWeiNinLianJieSB)+"");
            progressDialog.setCancelable(false);
            progressDialog.setOnKeyListener(onKeyListener);
        }
        // The progress bar is hidden while the dialog is up. hideInitStreamDialog dismisses both
        // of them.
        if(mProgressBar != null) {
            mProgressBar.hide();
        }
        progressDialog.show();
    }
    private void hideInitStreamDialog(){
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        if(mProgressBar != null) {
            mProgressBar.dismiss();
        }
    }

    private int flashPlayState;

    String startTime;
    String endTime;
    private String mStartDialogHour;
    private String mStartDialogMin;
    private String mEndDialogHour;
    private String mEndDialogMin;

    private TriggerAlarmCtrlInfo mTriggerAlarmCtrlInfoEdit;
    private PopupWindow mRepeatTimePopWindow;

    private List<String> dataHours;
    private List<String> dataMin;

    private void setPlayFlashMusicCallback(){
        FlashMusicCallbackImp.getInstance().setCallback(new FlashMusicInterface() {

            @Override
            public void setFlashMusicCallback(String devUID, boolean bState) {

                // A set result does not change flashPlayState directly. Instead, it asks the
                // device for its current flash music state, which comes back through
                // getFlashMusicCallback.
                CPPPPIPCChannelManagement.getInstance().getDeviceFlashMusicState(devUID);

            }

            @Override
            public void getFlashMusicCallback(String devUID, boolean bState, int nState) {

                // flashPlayState changes only on a successful read. A failed read leaves the last
                // value in place.
                if(bState){
                    flashPlayState = nState;
                }
            }
        });
    }

    private ImageView autoptz_iv;
    private void setAudoPtzImg(int nState){
        if(autoptz_iv!=null){
            // State 1 shows the pressed image. Any other value shows the normal one.
            if(nState == 1){
                autoptz_iv.setBackgroundResource(R.drawable.image_findmycamera_home_outthing_btn_exchange_press);
            }else{
                autoptz_iv.setBackgroundResource(R.drawable.image_findmycamera_home_outthing_btn_exchange);
            }
        }
    }
    private TextView show_ptzlr_tv;
    private void setShow_ptzlr_tv(int nState){
        if(show_ptzlr_tv!=null){
            // State 1 shows blue text. Any other value shows gray.
            if(nState == 1){
                show_ptzlr_tv.setTextColor(getResources().getColor(R.color.blue_light));
            }else{
                show_ptzlr_tv.setTextColor(getResources().getColor(R.color.gray_light));
            }
        }
    }


    private int size;
    private boolean isHorizontal;
    public List list;



    private void showChangeTimeDialog(final TextView dont_disture_starttime_tv) {
        //显示周期对话框
        startTime = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfoEdit.getuStartTimeSec());
        endTime = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
        View RepeatTimeView = LayoutInflater.from(MyActivityMix_LiveViewYLianIPCActivity.this).inflate(R.layout.mylayout_m20210508_dialog_soundtrigger_repeat_time,null);
        // 声明一个弹出框
        //设置popview


        mRepeatTimePopWindow = new PopupWindow(RepeatTimeView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        // The popup is created focusable and full screen, so touches outside its content still
        // reach it and can close it.
        mRepeatTimePopWindow.setContentView(RepeatTimeView);
        mRepeatTimePopWindow.setOutsideTouchable(true);

        DatePiView start_hours_pv = (DatePiView) RepeatTimeView.findViewById(R.id.start_hours_pv);
        DatePiView start_min_pv = (DatePiView) RepeatTimeView.findViewById(R.id.start_min_pv);
        DatePiView end_hours_pv = (DatePiView) RepeatTimeView.findViewById(R.id.end_hours_pv);
        DatePiView end_min_pv = (DatePiView) RepeatTimeView.findViewById(R.id.end_min_pv);


        start_hours_pv.setData(dataHours);
        start_min_pv.setData(dataMin);
        end_hours_pv.setData(dataHours);
        end_min_pv.setData(dataMin);

        // This expects "H:mm" text with a colon. Without one, indexOf gives -1 and substring
        // throws.
        mStartDialogHour = startTime.substring(0,startTime.indexOf(":"));
        mStartDialogMin = startTime.substring(startTime.indexOf(":")+1);
        mEndDialogHour = endTime.substring(0,endTime.indexOf(":"));
        mEndDialogMin = endTime.substring(endTime.indexOf(":")+1);

        // parseInt throws if the hour or minute part is not a plain number.
        start_hours_pv.setSelected(Integer.parseInt(mStartDialogHour));
        start_min_pv.setSelected(Integer.parseInt(mStartDialogMin));
        end_hours_pv.setSelected(Integer.parseInt(mEndDialogHour));
        end_min_pv.setSelected(Integer.parseInt(mEndDialogMin));

        start_hours_pv.setOnSelectListener(new DatePiView.onSelectListener() {


            @Override

            public void onSelect(String text) {
                // Here startTimeToSeconds holds the current end time and endTimeToSeconds holds
                // the start time with the picked hour. For example, with 08:30-07:00 and picked
                // hour "06", the start becomes 6*3600+30*60 = 23400 and the end is 25200. The pick
                // is rejected only when the end is strictly earlier, so equal times are accepted.
                int startTimeToSeconds = StringUtils.stringToInt(endTime.substring(0,endTime.indexOf(":")))*60*60 + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":")+1))*60;
                int endTimeToSeconds = StringUtils.stringToInt(text)*60*60 + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":")+1))*60;
                if(startTimeToSeconds<endTimeToSeconds) {
                    ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                    return;
                }

                // This runs only when the pick is accepted. A rejected pick leaves startTime,
                // endTime and the shown text as they were.
                settingStartTime = endTimeToSeconds;
                settingEndTime = startTimeToSeconds;
                // This rebuilds "HH:mm" from the picked hour and keeps the old minute.
                startTime = text+":"+startTime.substring(startTime.indexOf(":")+1);
                mStartDialogHour = text;
                dont_disture_starttime_tv.setText(startTime+"-"+endTime);

            }

        });

        end_hours_pv.setOnSelectListener(new DatePiView.onSelectListener() {


            @Override

            public void onSelect(String text) {

                // The names run the other way here too: startTimeToSeconds is the new end, using
                // the picked hour and the old end minute, and endTimeToSeconds is the current
                // start.
                int startTimeToSeconds = StringUtils.stringToInt(text)*60*60 + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":")+1))*60;
                int endTimeToSeconds = StringUtils.stringToInt(startTime.substring(0,startTime.indexOf(":")))*60*60 + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":")+1))*60;
                if(startTimeToSeconds<endTimeToSeconds) {
                    ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                    return;
                }

                mEndDialogHour = text;
                settingStartTime = endTimeToSeconds;
                settingEndTime = startTimeToSeconds;
                endTime = text+":"+endTime.substring(endTime.indexOf(":")+1);
                dont_disture_starttime_tv.setText(startTime+"-"+endTime);


            }

        });

        start_min_pv.setOnSelectListener(new DatePiView.onSelectListener() {


            @Override

            public void onSelect(String text) {

                // The picked minute replaces only the start's minute, and the result is compared
                // against the unchanged end time.
                int startTimeToSeconds = StringUtils.stringToInt(endTime.substring(0,endTime.indexOf(":")))*60*60 + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":")+1))*60;
                int endTimeToSeconds = StringUtils.stringToInt(startTime.substring(0,startTime.indexOf(":")))*60*60 + StringUtils.stringToInt(text)*60;
                if(startTimeToSeconds<endTimeToSeconds) {
                    ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                    return;
                }

                settingStartTime = endTimeToSeconds;
                settingEndTime = startTimeToSeconds;
                startTime = startTime.substring(0,startTime.indexOf(":"))+":"+text;
                dont_disture_starttime_tv.setText(startTime+"-"+endTime);
                mStartDialogMin = text;

            }

        });




        end_min_pv.setOnSelectListener(new DatePiView.onSelectListener() {


            @Override

            public void onSelect(String text) {
                // The picked minute replaces only the end's minute, and the result is compared
                // against the unchanged start time.
                int startTimeToSeconds = StringUtils.stringToInt(endTime.substring(0,endTime.indexOf(":")))*60*60 + StringUtils.stringToInt(text)*60;
                int endTimeToSeconds = StringUtils.stringToInt(startTime.substring(0,startTime.indexOf(":")))*60*60 + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":")+1))*60;
                if(startTimeToSeconds<endTimeToSeconds) {
                    ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                    return;
                }

                settingStartTime = endTimeToSeconds;
                settingEndTime = startTimeToSeconds;
                endTime = endTime.substring(0,endTime.indexOf(":"))+":"+text;
                dont_disture_starttime_tv.setText(startTime+"-"+endTime);
                mEndDialogMin = text;

            }

        });

        // The popup is anchored to monitorLayout_glview, so that view must be in the current
        // layout when the dialog opens.
        mRepeatTimePopWindow.showAtLocation(findViewById(R.id.monitorLayout_glview), Gravity.CENTER, 0, 0);

        mRepeatTimePopWindow.setOutsideTouchable(true);

        RepeatTimeView.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRepeatTimePopWindow.dismiss();
            }
        });


        RepeatTimeView.findViewById(R.id.comfirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button recomputes the window from the four dialog hour and minute
                // fields, not from settingStartTime or settingEndTime. So each picker listener
                // must keep those fields in step. For example, "08" and "30" give 8*3600+30*60 =
                // 30600 seconds.
                settingStartTime = StringUtils.stringToInt(mStartDialogHour)*60*60 + StringUtils.stringToInt(mStartDialogMin)*60;
                settingEndTime = StringUtils.stringToInt(mEndDialogHour)*60*60 + StringUtils.stringToInt(mEndDialogMin)*60;
                mTriggerAlarmCtrlInfoEdit.setuStartTimeSec(settingStartTime);
                mTriggerAlarmCtrlInfoEdit.setuEndTimeSec(settingEndTime);
                // This sends the edited start and end seconds to the device, then closes the popup
                // and asks for the trigger info again.
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID,90,
                        mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(),1,mTriggerAlarmCtrlInfoEdit.getbTriggerType(),mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(),mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());

                mRepeatTimePopWindow.dismiss();
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 238);
            }
        });

    }



}
