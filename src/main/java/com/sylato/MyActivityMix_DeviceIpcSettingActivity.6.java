package com.sylato;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.baidu.push.TempertureStateCallback_Manager;
import com.baidu.push.TempertureStatecallbackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

/**
 * 摄像机设置主界面
 */
public class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult, SeekBar.OnSeekBarChangeListener,
    RetrofitRxjavaDeviceIneterface,RetrofitRxjavaWechatPushInterface {



    private boolean isWechatPush;

    private static String newPassword;
    private DeviceInfo mDeviceInfo;
    private PopupWindow mAlertDialog;

    private boolean isGetSuccess = false;
    private boolean isLiveViewFinish = false;
    private int mPIRSensitivityValue = 0;

    private TextView pri_sensitivity_value_tv;//PIR感应灵敏度
    private TextView dateformat_tv;
    private TextView auto_wifi_off_delay_sec_tv = null;
    private TextView timedshooting_tv;
    private TextView timedshooting_gap_tv;
    private ImageView coverage_iv;//SD卡循环；
    private RelativeLayout timedshooting_rl;
    private RelativeLayout timedshooting_gap_rl;
    private RelativeLayout pir_change_ll;//PIR设置
    private TextView takephoto_modle_tv;//拍照模式

    private TextView photonumber_tv;  //拍照张数
    private TextView photonumber_gap_tv;  //拍照间隔
    private ImageView record_voice__iv;//录像是否要声音
    private TextView timedrecord_gap_tv;//定时录影
    private RelativeLayout timedrecord_gap_st1_rl,timedrecord_gap_end1_rl,timedrecord_gap_st2_rl,timedrecord_gap_end2_rl;
    private TextView timedrecord_gap_st1_tv,timedrecord_gap_end1_tv,timedrecord_gap_st2_tv,timedrecord_gap_end2_tv;


    private TextView pir_change_mode_tv;

    RelativeLayout nike_name_change_rl;

    private TextView recordresolution_tv;

    private RelativeLayout mainresolution_rl;
    private TextView resolution_tv;
    private View view2;

    private ImageView wechat_push_iv;


    /**
     * Refreshes the settings views from mDeviceInfo and returns at once when it is null. Most
     * views are updated only if they were bound, so a layout without a given row skips it.
     */
    private void initHuttingViewData() {//狩猎视图的数据更新
        if (mDeviceInfo == null) {
            return;
        }

            if (pri_sensitivity_value_tv != null) {
                mPIRSensitivityValue = mDeviceInfo.pir_dist_val;
                // Hunting-only devices read dlj_pir_dist_val, where a larger value means higher
                // sensitivity. Other devices read pir_dist_val, where a smaller value means higher
                // sensitivity. For example, 30 shows Zhong on a normal device, and 100 shows Zhong
                // on a hunting device.
                if (UIFuntionUtil.isOnlyHunting()) {
                    mPIRSensitivityValue = mDeviceInfo.dlj_pir_dist_val;
                    // Below 70 shows Di, 70 to 159 shows Zhong, and 160 to 254 shows Gao. A value
                    // of 255 or more sets no text, so the previous text stays.
                    if (mDeviceInfo.dlj_pir_dist_val < 70) {
                        pri_sensitivity_value_tv.setText("" + getString(R.string.MyCameraStringMix_Di));
                    } else if (mDeviceInfo.dlj_pir_dist_val < 160) {
                        pri_sensitivity_value_tv.setText("" + getString(R.string.MyCameraStringMix_Zhong));
                    } else if (mDeviceInfo.dlj_pir_dist_val < 255) {
                        pri_sensitivity_value_tv.setText("" + getString(R.string.MyCameraStringMix_Gao));
                    }
                } else {
                    // The scale is inverted: 20 or less shows Gao, 21 to 40 shows Zhong, and
                    // anything above shows Di.
                    if (mPIRSensitivityValue <= 20) {
                        pri_sensitivity_value_tv.setText("" + getString(R.string.MyCameraStringMix_Gao));
                    } else if (mPIRSensitivityValue <= 40) {
                        pri_sensitivity_value_tv.setText("" + getString(R.string.MyCameraStringMix_Zhong));
                    } else {
                        pri_sensitivity_value_tv.setText("" + getString(R.string.MyCameraStringMix_Di));
                    }
                }
            }
            if (takephoto_modle_tv != null) {
                // dlj_work_mode 0, 1 and 2 each set a label. Any other value leaves the text
                // unchanged.
                if (mDeviceInfo.dlj_work_mode == 0) {//拍照模式
                    takephoto_modle_tv.setText(getString(R.string.MyCameraStringMix_PaiZhao));
                }
                if (mDeviceInfo.dlj_work_mode == 1) {//录像模式
                    takephoto_modle_tv.setText(getString(R.string.MyCameraStringMix_LuXiang));
                }
                if (mDeviceInfo.dlj_work_mode == 2) {//拍照/录像模式
                    takephoto_modle_tv.setText(getString(R.string.MyCameraStringMix_PaiZhao)+" + "+getString(R.string.MyCameraStringMix_LuXiang));
                }
            }

            if (recordresolution_tv != null) {
                // Any nonzero rec_use_sub_stream shows VGA.
                recordresolution_tv.setText(mDeviceInfo.rec_use_sub_stream == 0 ? "1080P" : "VGA");
            }

            if (photonumber_tv != null) {
                photonumber_tv.setText("" + mDeviceInfo.jpg_ns);
            }


            if(dateformat_tv!=null){

                // A time_display_12hour of 0 shows 24; any other value shows 12. The unit string
                // is appended after the number.
                dateformat_tv.setText("" + (mDeviceInfo.time_display_12hour == 0 ? 24 : 12)+getString(R.string.MyCameraStringMix_XiaoShiZhi));

            }

            if (auto_wifi_off_delay_sec_tv != null) {
                // Integer division truncates to whole minutes. For example, 150 seconds shows 2,
                // and anything under 60 shows 0.
                auto_wifi_off_delay_sec_tv.setText((mDeviceInfo.auto_wifi_off_delay_sec/60) + getString(R.string.MyCameraStringMix_FenZhong));
            }
            if (timedshooting_tv != null) {
                timedshooting_tv.setText(mDeviceInfo.time_snap_on == 0 ? getString(R.string.MyCameraStringMix_Guan) : getString(R.string.MyCameraStringMix_Kai));
                // The visibility set in this block is overwritten further down by the pir_enable
                // block, so pir_enable decides the final state of pir_change_ll and the two
                // timed-shooting rows.
                if (pir_change_ll != null) {
                    if (mDeviceInfo.time_snap_on == 0) {
                        pir_change_ll.setVisibility(View.VISIBLE);
                        if(timedshooting_rl!=null)
                            timedshooting_rl.setVisibility(View.GONE);
                        if(timedshooting_gap_rl!=null)
                            timedshooting_gap_rl.setVisibility(View.GONE);
                    } else {
                        pir_change_ll.setVisibility(View.GONE);
                    }
                }
            }

            if(timedrecord_gap_tv!=null){
                timedrecord_gap_tv.setText(mDeviceInfo.time_record_en==0?getString(R.string.MyCameraStringMix_Guan) : getString(R.string.MyCameraStringMix_Kai));
            }

            if (timedshooting_gap_tv != null) {
                timedshooting_gap_tv.setText(DateUtils.secToTimeMinuteAndSecond(mDeviceInfo.time_snap_gap_sec, true));
            }
            if (timedrecord_gap_st1_tv  != null) {
                timedrecord_gap_st1_tv.setText(DateUtils.secToTimeMinuteAndSecond(mDeviceInfo.time_time_record_st1_sec, true));
            }
            if (timedrecord_gap_st2_tv  != null) {
                timedrecord_gap_st2_tv.setText(DateUtils.secToTimeMinuteAndSecond(mDeviceInfo.time_time_record_st2_sec, true));
            }
            if (timedrecord_gap_end1_tv  != null) {
                timedrecord_gap_end1_tv.setText(DateUtils.secToTimeMinuteAndSecond(mDeviceInfo.time_time_record_end1_sec, true));
            }


            if (timedrecord_gap_end2_tv  != null) {
                timedrecord_gap_end2_tv.setText(DateUtils.secToTimeMinuteAndSecond(mDeviceInfo.time_time_record_end2_sec, true));
            }


            // Any nonzero time_record_en shows all four start and end rows; 0 hides all four.
            if (mDeviceInfo.time_record_en == 0){
                if(timedrecord_gap_st1_rl!=null)
                    timedrecord_gap_st1_rl.setVisibility(View.GONE);
                if(timedrecord_gap_end1_rl!=null)
                    timedrecord_gap_end1_rl.setVisibility(View.GONE);

                if(timedrecord_gap_st2_rl!=null)
                    timedrecord_gap_st2_rl.setVisibility(View.GONE);
                if(timedrecord_gap_end2_rl!=null)
                    timedrecord_gap_end2_rl.setVisibility(View.GONE);
            }else{
                if(timedrecord_gap_st1_rl!=null)
                    timedrecord_gap_st1_rl.setVisibility(View.VISIBLE);
                if(timedrecord_gap_end1_rl!=null)
                    timedrecord_gap_end1_rl.setVisibility(View.VISIBLE);

                if(timedrecord_gap_st2_rl!=null)
                    timedrecord_gap_st2_rl.setVisibility(View.VISIBLE);
                if(timedrecord_gap_end2_rl!=null)
                    timedrecord_gap_end2_rl.setVisibility(View.VISIBLE);
            }




            // This runs after the time_snap_on block and wins over it. A pir_enable of 1 shows the
            // PIR row and hides timed shooting; any other value does the reverse.
            if (mDeviceInfo.pir_enable == 1) {
                pir_change_ll.setVisibility(View.VISIBLE);
                if(timedshooting_rl!=null)
                    timedshooting_rl.setVisibility(View.GONE);
                if(timedshooting_gap_rl!=null)
                    timedshooting_gap_rl.setVisibility(View.GONE);
            } else {
                pir_change_ll.setVisibility(View.GONE);
                if(timedshooting_rl!=null)
                    timedshooting_rl.setVisibility(View.VISIBLE);
                if(timedshooting_gap_rl!=null)
                    timedshooting_gap_rl.setVisibility(View.VISIBLE);

            }
            if (photonumber_gap_tv != null && mDeviceInfo != null) {
                photonumber_gap_tv.setText("" + mDeviceInfo.snap_sec);
            }

                if(coverage_iv !=null){
                    if(mDeviceInfo!=null){
                        setSwitch_iv(coverage_iv,mDeviceInfo.sd_cover == 1);
                    }

                }

                // These switches are looked up on each call rather than kept in fields. Any that
                // are absent from the layout are skipped.
                ImageView hintsound_iv = (ImageView) findViewById(R.id.hintsound_iv);
                if(hintsound_iv !=null) {
                    if (mDeviceInfo != null) {
                        setSwitch_iv(hintsound_iv, mDeviceInfo.hint_sound == 1);
                    }
                }

                ImageView pirtest_iv = (ImageView) findViewById(R.id.pirtest_iv);
                if(pirtest_iv !=null) {
                    if (mDeviceInfo != null) {
                        setSwitch_iv(pirtest_iv, mDeviceInfo.pir_test == 1);
                    }
                }

                ImageView nameswitch_iv = (ImageView) findViewById(R.id.nameswitch_iv);
                if (nameswitch_iv != null) {
                    if (mDeviceInfo != null) {
                        setSwitch_iv(nameswitch_iv, mDeviceInfo.dev_name_on == 1);
                    }
                }
                // Hides the nickname row whenever the device name display is off.
                if(mDeviceInfo.dev_name_on==0){
                    nike_name_change_rl.setVisibility(View.GONE);
                }else{
                    nike_name_change_rl.setVisibility(View.VISIBLE);
                }

                if(record_voice__iv !=null){
                    if(mDeviceInfo!=null){
                        setSwitch_iv(record_voice__iv,mDeviceInfo.record_sound_on ==1);
                    }

                }

                if(pir_change_mode_tv!=null){
                    if(mDeviceInfo!=null){
                        if (mDeviceInfo.pir_enable == 1) {
                            pir_change_mode_tv.setText(getString(R.string.MyCameraStringMix_PIRChuFaPaiS));
                        } else {
                            pir_change_mode_tv.setText(getString(R.string.MyCameraStringMix_DingShiPaiShe));
                        }
                    }
                }
    }



    private void initTemperature(){
        // Asks for the temperature settings, then registers the listener that receives them.
        CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDeviceInfo.UID);
        TempertureStateCallback_Manager.getInstance().setmCallback(new TempertureStatecallbackInterface() {
            @Override
            public void TP_param_switchStatecallback(final String uid, final int tp_threshold, final int tp_compensation, final int tp_alarm_out_enable, final int tp_alarm_mail_en, final int tp_alarm_snap_en, final int tp_video_en , final int tp_enable ) {
                // Only replies whose uid matches this device, ignoring case, are stored into
                // mDeviceInfo.
                if (mDeviceInfo != null && mDeviceInfo.UID.equalsIgnoreCase(uid)) {
                    LogHelper.d("tp_threshold:"+tp_threshold+"    tp_compensation:"+tp_compensation);
                    mDeviceInfo.setTemperatureParam(tp_threshold,tp_compensation,tp_alarm_out_enable,tp_enable,tp_video_en,tp_alarm_mail_en,tp_alarm_snap_en);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }

            @Override
            public void TP_param_MiniTemp_Sensitivity(final String uid, final int tp_mini_temp, final int tp_Sensitivity_level) {

            }

            @Override
            public void TP_param_switchStatecallback(String uid, int tp_enable, int tp_show_unit, int tp_alarm_out_enable, int tp_alarm_mail_en, int tp_video_en, int tp_video_time, int HasManyChannel, int nChannel, int CurrentChannel, int RegionOn) {

            }

            @Override
            public void TP_param_setStatecallback(final String uid, final int nState) {
                if (mDeviceInfo != null) {
                    mDeviceInfo.UID.equalsIgnoreCase(uid);
                }
            }
        });
    }

    /**
     * 设置主码流分辨率的显示
     */
    private void setMainResolution() {
        // When cfg_get_max_sensor_size is 1, the megapixel text is shown. In both branches
        // mainresolution_rl is hidden.
        if (mDeviceInfo.cfg_get_max_sensor_size == 1) {
            resolution_tv= (TextView) findViewById(R.id.resolution_tv);
            mainresolution_rl= (RelativeLayout) findViewById(R.id.mainresolution_rl);
            if (resolution_tv != null) {
                resolution_tv.setVisibility(View.VISIBLE);
                resolution_tv.setText(getTextMP());
            }
            if (mainresolution_rl != null) {
                mainresolution_rl.setVisibility(View.GONE);
            }
        } else {
            resolution_tv= (TextView) findViewById(R.id.resolution_tv);
            mainresolution_rl= (RelativeLayout) findViewById(R.id.mainresolution_rl);

            if (mainresolution_rl != null) {
                mainresolution_rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取新显示方式的显示内容
     * @return
     */
    private String getTextMP() {
        // Sensor sizes 0 and 1 both show 1MP. Values above 3 fall through to
        // StringUtils.getMainTextMP.
        if (mDeviceInfo.sensor_size==0){
            return "1MP";
        }else if (mDeviceInfo.sensor_size==1){
            return "1MP";
        }else if (mDeviceInfo.sensor_size==2){
            return "2MP";
        }else if (mDeviceInfo.sensor_size==3){
            return "3MP";
        }
        return StringUtils.getMainTextMP(mDeviceInfo);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The level is sent only when the thumb is released, not while dragging. It is sent only
        // if the device is online and its settings were fetched. Otherwise a toast is shown and
        // the progress is not sent.
        if(!mDeviceInfo.online) {
            showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
            return;
        }
        if(!isGetSuccess){
            showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
            return;
        }
        CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID,mDeviceInfo.pirsetting,seekBar.getProgress(),(short)0);
    }

    /**
     * 删除设备的回调
     *
     * @param uid
     * @param isSuccess
     */
    @Override
    public void delDeviceCallback(final String uid, boolean isSuccess) {
        // Both outcomes are posted to the UI thread because they touch views or finish the
        // activity.
        if (isSuccess) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    MainCameraFragment.getInstance().removeDeviceByUID(uid);
                    ToastUtils.show(MyActivityMix_DeviceIpcSettingActivity.this, getString(R.string.MyCameraStringMix_ShanChuChengGong),0);
                    // Result code 3 is set only when isLiveViewFinish is true. In every case the
                    // activity finishes after a successful delete.
                    if(isLiveViewFinish){
                        setResult(3);
                    }
                    finish();
                }
            });
        } else {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Reports the code last stored in RetrofitRxJavaNetWorkUtils.errorCode. This
                    // is a shared static value, so it is not tied to this particular request.
                    MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
                }
            });
        }
    }

    /**
     * 修改设备属性(device_name:设备名称)的回调
     *
     * @param isSuccess
     */
    @Override
    public void editDevicePropertiesCallback(boolean isSuccess) {
        // Only failure is reported; success needs no UI change here.
        if (!isSuccess) {
            MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
        }
    }


    /**
     * 添加共享设备的回调
     *
     * @param isShare
     * @param isSuccess
     */
    @Override
    public void addShareDeviceCallback(String isShare, boolean isSuccess) {
        if (isSuccess) {
            // The leading space is part of the toast text.
            showToast(" "+getString(R.string.MyCameraStringMix_SheXiangJiGongXiangChengG));
        } else {
            MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
        }
    }

    /**
     * 修改设备密码的回调
     *
     * @param newPwd
     * @param isSuccess
     */
    @Override
    public void changeDevicePwdCallback(String newPwd, boolean isSuccess) {
        // The new password goes to the database first, then into mDeviceInfo, then into the play
        // node. newPassword is static, so every instance of this activity shares the last value.
        if (isSuccess) {
            newPassword = newPwd;
            if (mAlertDialog != null) {
                mAlertDialog.dismiss();
            }
            DatabaseManager.getInstance().updateDeviceInfoByDBID(mDeviceInfo.DBID,
                    mDeviceInfo.UID, mDeviceInfo.nickName,
                    "", "", mDeviceInfo.viewAccount,
                    newPassword, mDeviceInfo.EventNotification, mDeviceInfo.channelIndex,
                    mDeviceInfo.isPublic);

            mDeviceInfo.viewPassword = newPassword;
            mDeviceInfo.connectionStatus=6;

            String uidNums = mDeviceInfo.UID;
            String longinNums = mDeviceInfo.viewAccount;
            String passwords = mDeviceInfo.viewPassword;
            // The play node keeps its own copy of the password, and resetConnParams is called so
            // the node picks it up. DVR nodes also push the password into their channel list.
            if (mDeviceInfo.mHs_PlayNode != null) {
                mDeviceInfo.mHs_PlayNode.dev_passaword = mDeviceInfo.viewPassword;
                mDeviceInfo.mHs_PlayNode.resetConnParams();
                boolean isDvr =mDeviceInfo.mHs_PlayNode.isDvr();
                if(isDvr){
                    mDeviceInfo.updateListPassword(mDeviceInfo.viewPassword);
                }
                mDeviceInfo.mHs_PlayNode.dev_passaword = mDeviceInfo.viewPassword;
                mDeviceInfo.mHs_PlayNode.resetConnParams();
            }

        } else {
            MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
        }
    }

    @Override
    public void getWechatPushStatusCallback(boolean isEnabled) {
        // Caches the push state and updates the switch image. wechat_push_iv must be bound before
        // this callback arrives, since it is used without a check.
        isWechatPush=isEnabled;
        if(isWechatPush){
            wechat_push_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        }else{
            wechat_push_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }

    }
}
