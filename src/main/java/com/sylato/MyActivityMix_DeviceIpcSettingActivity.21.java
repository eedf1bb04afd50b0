package com.sylato;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.ShareDevice;
import com.sylato.bean.UpdateType;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.util.DateUtils;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.LoadingDialog;
import com.wise.telravio7.R;
import java.util.List;

/**
 * Settings screen for one device, mDeviceInfo. Each option dialog writes through
 * CPPPPIPCChannelManagement keyed by the device UID. Most interface callbacks have empty bodies in
 * this class.
 */
public class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult, SeekBar.OnSeekBarChangeListener, RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface {


    private RelativeLayout recroding_time_rl;
    private TextView recroding_time_value_tv;

    private DeviceInfo mDeviceInfo;


    /**
     * changeStatus and stopCheck are shared with ThreadCheck, which reads and writes them from its
     * own thread. stopCheck starts true, so no check runs until a ThreadCheck is built.
     */
    private boolean changeStatus = false;
    boolean stopCheck = true;
    LoadingDialog mLoadingDialog;


    /**
     * Two-option picker for snapshot resolution built on the shared choice layout. The current
     * value is marked in skin_text_color.
     */
    private void showSnapshotStreamDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_DeviceIpcSettingActivity.this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);
        TextView titleTv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView option1Tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView option2Tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView option3Tv = (TextView) view.findViewById(R.id.options03_tv);
        titleTv.setText(getString(R.string.MyCameraStringMix_PaiZhaoFenBianLuSheZ));
        option1Tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
        option1Tv.setVisibility(View.VISIBLE);
        option2Tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
        option2Tv.setVisibility(View.VISIBLE);
        // Option 1 is highlighted when jpg_use_main_stream is 0, but its click sends 1 to
        // setCaptureResolution, and option 2 is the reverse. Change the test and the sent value
        // together. Any other value leaves no option highlighted.
        if (mDeviceInfo.jpg_use_main_stream == 0) {
            option1Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        } else if (mDeviceInfo.jpg_use_main_stream == 1) {
            option2Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        }

        option1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice sends the setting, then requests the settings again for the same UID
                // before closing its own dialog.
                CPPPPIPCChannelManagement.getInstance().setCaptureResolution(mDeviceInfo.UID, 1);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        option2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setCaptureResolution(mDeviceInfo.UID, 0);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    private void showRecStreamDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_DeviceIpcSettingActivity.this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);
        TextView titleTv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView option1Tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView option2Tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView option3Tv = (TextView) view.findViewById(R.id.options03_tv);
        titleTv.setText(getString(R.string.MyCameraStringMix_LuXiangFenBianLuSheZ));
        option1Tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
        option1Tv.setVisibility(View.VISIBLE);
        option2Tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
        option2Tv.setVisibility(View.VISIBLE);
        // Here the highlight and the sent value agree: rec_use_sub_stream 1 marks option 1, which
        // sends 1.
        if (mDeviceInfo.rec_use_sub_stream == 1) {
            option1Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        } else if (mDeviceInfo.rec_use_sub_stream == 0) {
            option2Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        }

        option1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current record_sound_on is passed back unchanged, so changing the resolution
                // keeps the sound setting as it is.
                CPPPPIPCChannelManagement.getInstance().setRecordResolution(mDeviceInfo.UID, 1, mDeviceInfo.record_sound_on);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        option2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setRecordResolution(mDeviceInfo.UID, 0, mDeviceInfo.record_sound_on);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }


    @Override
    public void callBack_PushEventData(String strDID, byte[] nTime, int nErrorList, int nVideoGood, int nAudioGood, int year, int month, int day, int nGPIOInputState, int channel) {
    }


    @Override
    public void callBackGetNvrDiskInfo(List<NvrDiskInfo> list) {


    }

    @Override
    public void callBackIpcAllConfiguration(boolean isFactoryManager) {
    }


    @Override
    public void getDeviceInfoCallback(DeviceInfo deviceInfo) {

    }

    @Override
    public void addDeviceCallback(String reason, boolean success) {
    }


    @Override
    public void getSharelistCallback(List<ShareDevice> list) {

    }

    @Override
    public void CallBack_Get_Updatefileinfo(String new_Version_name, UpdateType status) {
    }

    @Override
    public void CallBack_SetSensorAddPreset(boolean success) {
    }

    @Override
    public void CallBack_DelSensorToPreset(boolean success) {
    }


    /**
     * Five-option picker for the snapshot count, on the same shared layout as the other pickers.
     */
    private void showCaptureNsDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_DeviceIpcSettingActivity.this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);
        TextView titleTv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView option1Tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView option2Tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView option3Tv = (TextView) view.findViewById(R.id.options03_tv);
        TextView option4Tv = (TextView) view.findViewById(R.id.options04_tv);
        TextView option5Tv = (TextView) view.findViewById(R.id.options05_tv);
        titleTv.setText(getString(R.string.MyCameraStringMix_PaiZhaoZhangShu));
        option1Tv.setText("1");
        option1Tv.setVisibility(View.VISIBLE);
        option2Tv.setText("2");
        option2Tv.setVisibility(View.VISIBLE);
        option3Tv.setText("3");
        option3Tv.setVisibility(View.VISIBLE);
        option4Tv.setText("4");
        option4Tv.setVisibility(View.VISIBLE);
        option5Tv.setText("5");
        option5Tv.setVisibility(View.VISIBLE);
        // A jpg_ns outside 1..5 leaves every option unhighlighted.
        if (mDeviceInfo.jpg_ns == 1) {
            option1Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        } else if (mDeviceInfo.jpg_ns == 2) {
            option2Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        } else if (mDeviceInfo.jpg_ns == 3) {
            option3Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        } else if (mDeviceInfo.jpg_ns == 4) {
            option4Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        } else if (mDeviceInfo.jpg_ns == 5) {
            option5Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        }

        option1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen count is sent as shown (1 to 5) together with the existing snap_sec,
                // so only the count changes.
                CPPPPIPCChannelManagement.getInstance().setCaptureNs(mDeviceInfo.UID, 1, mDeviceInfo.snap_sec);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        option2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setCaptureNs(mDeviceInfo.UID, 2, mDeviceInfo.snap_sec);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        option3Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setCaptureNs(mDeviceInfo.UID, 3, mDeviceInfo.snap_sec);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        option4Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setCaptureNs(mDeviceInfo.UID, 4, mDeviceInfo.snap_sec);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        option5Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setCaptureNs(mDeviceInfo.UID, 5, mDeviceInfo.snap_sec);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();

    }

    private void showDateFormateDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_DeviceIpcSettingActivity.this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);
        TextView titleTv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView option1Tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView option2Tv = (TextView) view.findViewById(R.id.options02_tv);
        titleTv.setText(getString(R.string.MyCameraStringMix_RiQiGeShiSheZhi));

        option1Tv.setText("12" + getString(R.string.MyCameraStringMix_XiaoShiZhi));
        option1Tv.setVisibility(View.VISIBLE);
        option2Tv.setText("24" + getString(R.string.MyCameraStringMix_XiaoShiZhi));
        option2Tv.setVisibility(View.VISIBLE);
        if (mDeviceInfo.time_display_12hour == 1) {
            option1Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        } else if (mDeviceInfo.time_display_12hour == 0) {
            option2Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        }

        option1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument follows time_display_12hour: 1 for the 12-hour option and 0
                // for 24-hour. The second argument is 1 for both.
                CPPPPIPCChannelManagement.getInstance().setDateFormateMode(mDeviceInfo.UID, 1, 1);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        option2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setDateFormateMode(mDeviceInfo.UID, 1, 0);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }


    /**
     * The dialog is created once and then reused; each call only resets its text.
     */
    private void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setContent(getString(R.string.MyCameraStringMix_ZhengZaiJiaZai));
        mLoadingDialog.show();
        mLoadingDialog.showBackRel(false);
        // A message with what = 1236 is queued 4 s (1000 * 4 ms) later on every call, so repeated
        // calls queue one message each.
        handler.sendEmptyMessageDelayed(1236, 1000 * 4);
    }


    @Override
    public void getNvrDeviceInfoCallback(String nvrUID, String strIp, String strName, String mac, String status, String alarmwarn, String platform, byte[] channelStatusAndTypeData) {
    }

    @Override
    public void getAllDeviceListCallback(List<DeviceInfo> list) {

    }

    @Override
    public void attentionVelbevoWechatCallback(boolean b) {

    }


    private void showDoorbellStateView() {

    }

    /**
     * Background watcher over changeStatus. It reports to the handler once a 60 s window ends with
     * no change.
     */
    class ThreadCheck extends Thread {
        public ThreadCheck() {
            // Clearing stopCheck here means that just constructing the thread, even before
            // start(), re-arms the loop flag it shares with the activity.
            stopCheck = false;
        }

        @Override
        public void run() {
            // Busy-polls until a full minute passes without a status change, then notifies the handler
            do {
                long now = System.currentTimeMillis();
                // Elapsed time is measured from t1. If t1 is still 0 when the thread starts, the
                // very first pass already exceeds both thresholds.
                if ((now - t1) > 50 * 1000) {
                    boolean status = changeStatus;
                }
                if ((now - t1) > 60 * 1000) {

                    // Only an unchanged status ends the loop: a message with what = 1 goes to the
                    // handler and stopCheck is set, so the do-while exits after this pass.
                    if (!changeStatus) {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        changeStatus = false;
                        stopCheck = true;
                    }
                    // The window restarts after every 60 s check, whether or not a message was
                    // sent, so each check covers only the last minute.
                    t1 = System.currentTimeMillis();
                }
            } while (!stopCheck);

        }
    }

    /**
     * Start of ThreadCheck's current window, in System.currentTimeMillis() milliseconds; it stays
     * 0 until something assigns it.
     */
    private long t1 = 0;


    private static boolean isSDCardValid() {

        return true;

    }

    public int getwifiTotalSize() {

        return 36;
    }

    public void showRecordTimeDialog() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_DeviceIpcSettingActivity.this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);
        TextView titleTv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView hintTv = (TextView) view.findViewById(R.id.setting_title_hint_tv);
        TextView option1Tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView option2Tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView option3Tv = (TextView) view.findViewById(R.id.options03_tv);
        TextView option4Tv = (TextView) view.findViewById(R.id.options04_tv);
        TextView option5Tv = (TextView) view.findViewById(R.id.options05_tv);
        titleTv.setText(getString(R.string.MyCameraStringMix_LuXiangShiZhang));

        option1Tv.setText("15s");
        option1Tv.setVisibility(View.VISIBLE);
        option2Tv.setText("25s");
        option2Tv.setVisibility(View.VISIBLE);
        option3Tv.setText("35s");
        option3Tv.setVisibility(View.VISIBLE);
        option4Tv.setText("45s");
        option4Tv.setVisibility(View.VISIBLE);
        option5Tv.setText("60s");
        option5Tv.setVisibility(View.VISIBLE);
        // Only the exact values 15, 25, 35, 45 and 60 mark an option; any other alarm_rec_gap
        // shows none selected. This dialog marks the choice in blue_light rather than
        // skin_text_color.
        switch (mDeviceInfo.alarm_rec_gap) {
            case 15:
                option1Tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 25:
                option2Tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 35:
                option3Tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 45:
                option4Tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 60:
                option5Tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            default:
                break;
        }
        option1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value sent is the label's number of seconds, so "15s" sends 15.
                CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDeviceInfo.UID, 15);
                mAlertDialog.dismiss();
            }
        });

        option2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDeviceInfo.UID, 25);
                mAlertDialog.dismiss();
            }
        });

        option3Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDeviceInfo.UID, 35);
                mAlertDialog.dismiss();
            }
        });
        option4Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDeviceInfo.UID, 45);
                mAlertDialog.dismiss();
            }
        });

        option5Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDeviceInfo.UID, 60);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    private void setrRecroding_time() {


        // Both views are null-checked, so this does nothing until they are assigned.
        if (recroding_time_rl != null) {
            // The row is shown only when cfg_set_record_gap is 1; any other value hides it.
            if (mDeviceInfo.cfg_set_record_gap == 1) {
                recroding_time_rl.setVisibility(View.VISIBLE);
                if (recroding_time_value_tv != null) {
                    // The value text is updated only when isOnlyHunting() is true. Otherwise the
                    // row becomes visible with whatever text it already had.
                    if (UIFuntionUtil.isOnlyHunting()) {
                        // alarm_rec_gap is passed to the formatter as a count of seconds.
                        String trime_hour_minu_sc = DateUtils.SecToTimeLongHMSNoZeor(mDeviceInfo.alarm_rec_gap);
                        recroding_time_value_tv.setText(trime_hour_minu_sc);
                    }
                }
            } else {

                recroding_time_rl.setVisibility(View.GONE);
            }
        }
    }


    private void showShareUserDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_DeviceIpcSettingActivity.this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_add_userphone_panel, null);
        mAlertDialog.setView(view);
        EditText phone_name_et = (EditText) view.findViewById(R.id.phone_name_et);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancel);
        TextView okTv = (TextView) view.findViewById(R.id.ok);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumberString = phone_name_et.getText().toString();
                // Empty and badly formed numbers get the same toast and leave the dialog open for
                // correction.
                if (StringUtils.isEmpty(phoneNumberString)) {
                    showToast(getString(R.string.MyCameraStringMix_QingShuRuShouJiHao));
                } else if (!StringUtils.isPhoneNumber(phoneNumberString)) {
                    showToast(getString(R.string.MyCameraStringMix_QingShuRuShouJiHao));
                } else {
                    // The UID goes through dealUIDData before sending, and isNvrHost is sent as 1
                    // or 0.
                    RetrofitRxJavaNetWorkUtils.getInstance().addShareDeviceToPhone(StringUtils.dealUIDData(mDeviceInfo.UID), mDeviceInfo.viewPassword, mDeviceInfo.nickName, mDeviceInfo.isNvrHost ? 1 : 0, phoneNumberString);
                    mAlertDialog.dismiss();
                }
            }
        });
        mAlertDialog.show();
    }


}
