package com.velbevo;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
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
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity
        implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {

    private ListView live_photo_lv;
    private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
    private TextView show_ptzlr_tv;
    private ImageView autoptz_iv;
    public List list;
    private LoadingDialog progressDialog;
    private MyProgressBar mProgressBar;
    private boolean isHorizontal;
    private int flashPlayState;
    private PopupWindow mRepeatTimePopWindow;
    private TriggerAlarmCtrlInfo mTriggerAlarmCtrlInfoEdit;
    String startTime;
    String endTime;
    private String mStartDialogHour, mStartDialogMin, mEndDialogHour, mEndDialogMin;
    private int size;
    private String mDevUID;
    private DeviceInfo mDevice;
    private DialogInterface.OnKeyListener onKeyListener;
    private List<String> dataHours;
    private List<String> dataMin;
    int settingStartTime;
    int settingEndTime;

    private void initPhotoViewPannel() {
        ViewStub vs_live_photo = (ViewStub)findViewById(R.id.live_photo_viewstub);
        // The ViewStub is present only before the first inflate; after that findViewById returns
        // null and the already inflated panel is looked up directly.
        if(vs_live_photo != null)
            vs_live_photo.inflate();


        live_photo_panel_ll = (LinearLayout)findViewById(R.id.live_photo_panel_ll);
        live_photo_panel_ll.setBackgroundColor(getResources().getColor(R.color.bg6));
                live_photo_lv =  (ListView)findViewById(R.id.live_photo_lv);
        mDataImageListVelbevoAdapter = new DataImageListVelbevoAdapter(this);
        live_photo_lv.setAdapter(mDataImageListVelbevoAdapter);
        live_photo_lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                Intent intent = new Intent(MyActivityMix_LiveViewStuCamIPCActivity.this,MyActivityMix_PhotoForSingleDeviceActivity.class);
                intent.putExtra("deviceInfo", mDevice);
                intent.putExtra("isFromLive", true);

                ArrayList<String> listStr = new ArrayList<>();
                listStr.addAll(mGroupImageMap.keySet());
                // Positions map onto the sorted date keys of the TreeMap; a position outside the
                // key range opens the photo screen with no searchDate extra instead of failing.
                if(listStr.size() > 0 && position < listStr.size()) {
                    intent.putExtra("searchDate", listStr.get(position));
                }
                startActivity(intent);
            }
        });

        live_photo_tip_ll = (LinearLayout)findViewById(R.id.live_photo_tip_ll);
    }

    private LinearLayout live_photo_tip_ll,live_photo_panel_ll;
    private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap;

    public boolean showSmartLockLandScapeUI(){
        // Reads mDevice without a null check, so this must only be called once the device is set.
        return UIFuntionUtil.isSmartLock() && mDevice.getFgSupportDbFpLock() == 1 && isHorizontal;
    }

    private void showInitStreamDialog() {
        // A device with connectionStatus 2 skips the loading dialog entirely.
        if(mDevice != null && mDevice.connectionStatus == 2)
            return;

        // The dialog is created once and reused. It cannot be cancelled, so only onKeyListener or
        // hideInitStreamDialog closes it.
        if (progressDialog == null ) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setContent(getText(R.string.MyCameraStringMix_ZhengZaiWeiNinLianJieSB)+"");
            progressDialog.setCancelable(false);
            progressDialog.setOnKeyListener(onKeyListener);
        }

        // The progress bar is hidden so that it does not show together with the loading dialog.
        if(mProgressBar != null)
            mProgressBar.hide();

        progressDialog.show();
    }

    private void hideInitStreamDialog(){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * 设置回调回来的闪光灯状态
     */
    private void setPlayFlashMusicCallback() {
        // After a set result, the flash state is read back from the device instead of assuming
        // success; flashPlayState changes only when the get callback reports success.
        FlashMusicCallbackImp.getInstance().setCallback(new FlashMusicInterface() {

            @Override
            public void setFlashMusicCallback(String did,boolean result) {
                CPPPPIPCChannelManagement.getInstance().getDeviceFlashMusicState(did);
            }

            @Override
            public void getFlashMusicCallback(String did,boolean result,int status) {
                if (result) {
                    flashPlayState = status;
                }
            }
        });
    }
    /**
     * Key 1 shows the pressed image; any other value shows the normal one.
     */
    private void setAudoPtzImg(int key) {
        if(autoptz_iv != null){
            if(key==1){
                autoptz_iv.setBackgroundResource(R.drawable.image_findmycamera_home_outthing_btn_exchange_press);
            }else{
                autoptz_iv.setBackgroundResource(R.drawable.image_findmycamera_home_outthing_btn_exchange);

            }
        }

    }
    /**
     * Key 1 colours the label light blue; any other value makes it light grey.
     */
    private void setShow_ptzlr_tv(int key) {
        if(show_ptzlr_tv != null){
            if(key==1){
                show_ptzlr_tv.setTextColor(getResources().getColor(R.color.blue_light));
            }else {
                show_ptzlr_tv.setTextColor(getResources().getColor(R.color.gray_light));
            }
        }

    }

    private void showChangeTimeDialog(TextView dont_disture_starttime_tv) {
        startTime = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfoEdit.getuStartTimeSec());
        endTime = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
        View view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_dialog_soundtrigger_repeat_time, null);
        mRepeatTimePopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mRepeatTimePopWindow.setContentView(view);
        mRepeatTimePopWindow.setOutsideTouchable(true);
        final DatePiView startHourPv = (DatePiView) view.findViewById(R.id.start_hours_pv);
        final DatePiView startMinPv = (DatePiView) view.findViewById(R.id.start_min_pv);
        final DatePiView endHourPv = (DatePiView) view.findViewById(R.id.end_hours_pv);
        final DatePiView endMinPv = (DatePiView) view.findViewById(R.id.end_min_pv);
        startHourPv.setData(dataHours);
        startMinPv.setData(dataMin);
        endHourPv.setData(dataHours);
        endMinPv.setData(dataMin);
        //在代码里设置选择器的初始值
        mStartDialogHour = startTime.substring(0, startTime.indexOf(":"));
        mStartDialogMin = startTime.substring(startTime.indexOf(":") + 1);
        mEndDialogHour = endTime.substring(0, endTime.indexOf(":"));
        mEndDialogMin = endTime.substring(endTime.indexOf(":") + 1);

        // The pickers are preselected by parsing the hour and minute text as integers, so a
        // non-numeric part throws NumberFormatException before any listener is attached.
        startHourPv.setSelected(Integer.parseInt(mStartDialogHour));
        startMinPv.setSelected(Integer.parseInt(mStartDialogMin));
        endHourPv.setSelected(Integer.parseInt(mEndDialogHour));
        endMinPv.setSelected(Integer.parseInt(mEndDialogMin));

        // Each picker listener rebuilds both times in seconds from the current startTime and
        // endTime strings and substitutes only its own field, so the check always compares the
        // latest accepted values. For example, end 08:30 with a new start hour of 09 gives 30600 <
        // 32400 and the change is rejected.
        startHourPv.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                int endTimeS = StringUtils.stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60
                        + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":") + 1)) * 60;
                int startTimeS = StringUtils.stringToInt(text) * 60 * 60
                        + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":") + 1)) * 60;
                // Equal start and end pass the check; only an end strictly earlier than the start
                // shows the toast, and a rejected pick leaves startTime, the display text and the
                // dialog fields unchanged.
                if (endTimeS < startTimeS) {
                    ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                } else {
                    settingStartTime = startTimeS;
                    settingEndTime = endTimeS;
                    // startTime must be updated only after the check passes, since later listeners
                    // read it as the last accepted value.
                    startTime = text + ":" + startTime.substring(startTime.indexOf(":") + 1);
                    mStartDialogHour = text;
                    dont_disture_starttime_tv.setText(startTime + "-" + endTime);
                }
            }
        });

        endHourPv.setOnSelectListener(new DatePiView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                int endTimeS = StringUtils.stringToInt(text) * 60 * 60
                        + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":") + 1)) * 60;
                int startTimeS = StringUtils.stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60
                        + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":") + 1)) * 60;
                if (endTimeS < startTimeS) {
                    ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                } else {

                    // The mEndDialog and mStartDialog fields hold the accepted picks that the
                    // confirm button reads; a rejected pick does not reach them.
                    mEndDialogHour = text;
                    settingStartTime = startTimeS;
                    settingEndTime = endTimeS;
                    endTime = text + ":" + endTime.substring(endTime.indexOf(":") + 1);
                    dont_disture_starttime_tv.setText(startTime + "-" + endTime);
                }
            }
        });

        startMinPv.setOnSelectListener(new DatePiView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                int endTimeS = StringUtils.stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60
                        + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":") + 1)) * 60;
                int startTimeS = StringUtils.stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60
                        + StringUtils.stringToInt(text) * 60;
                if (endTimeS < startTimeS) {
                    ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                } else {
                    settingStartTime = startTimeS;
                    settingEndTime = endTimeS;
                    startTime = startTime.substring(0, startTime.indexOf(":")) + ":" + text;
                    dont_disture_starttime_tv.setText(startTime + "-" + endTime);
                    mStartDialogMin = text;
                }
            }
        });

        endMinPv.setOnSelectListener(new DatePiView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                int endTimeS = StringUtils.stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60
                        + StringUtils.stringToInt(text) * 60;
                int startTimeS = StringUtils.stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60
                        + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":") + 1)) * 60;
                if (endTimeS < startTimeS) {
                    ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                } else {
                    settingStartTime = startTimeS;
                    settingEndTime = endTimeS;
                    endTime = endTime.substring(0, endTime.indexOf(":")) + ":" + text;
                    dont_disture_starttime_tv.setText(startTime + "-" + endTime);
                    mEndDialogMin = text;
                }
            }
        });
        // The popup is anchored to the video view at screen centre, so that view must exist in the
        // current layout.
        mRepeatTimePopWindow.showAtLocation(findViewById(R.id.monitorLayout_glview), Gravity.CENTER, 0, 0);
        mRepeatTimePopWindow.setOutsideTouchable(true);
        view.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mRepeatTimePopWindow.dismiss();
            }
        });
        view.findViewById(R.id.comfirm_tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The seconds are recomputed here from the accepted dialog fields instead of
                // reusing settingStartTime and settingEndTime, so a confirm without any pick still
                // sends the initial times. For example, 22:15 gives 22*3600 + 15*60 = 80100.
                settingStartTime = StringUtils.stringToInt(mStartDialogHour) * 60 * 60
                        + StringUtils.stringToInt(mStartDialogMin) * 60;
                settingEndTime = StringUtils.stringToInt(mEndDialogHour) * 60 * 60
                        + StringUtils.stringToInt(mEndDialogMin) * 60;
                mTriggerAlarmCtrlInfoEdit.setuStartTimeSec(settingStartTime);
                mTriggerAlarmCtrlInfoEdit.setuEndTimeSec(settingEndTime);
                // The new window is written into the edited trigger info before sending, and the
                // device is queried again after dismissing the popup so the refreshed state comes
                // back through the callback.
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID,
                        90,
                        mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(),
                        1, mTriggerAlarmCtrlInfoEdit.getbTriggerType(),
                        mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(),
                        mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mRepeatTimePopWindow.dismiss();
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 238);
            }
        });
    }
}
