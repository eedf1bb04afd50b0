package com.sylato;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import java.util.Arrays;

/**
 * Device settings screen. Each setting is kept as an int code that the dialogs highlight and send
 * through CPPPPIPCChannelManagement, keyed by mDeviceInfo.UID.
 */
public class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity implements View.OnClickListener ,BridgeService.CallBack_GSetSystemParmCallbackResult , SeekBar.OnSeekBarChangeListener , RetrofitRxjavaDeviceIneterface , RetrofitRxjavaWechatPushInterface {

    private TextView filp_tx;
    private TextView environment_tx;
    private DeviceInfo mDeviceInfo;
    private MyProgressBar mProgressBar;
    private RelativeLayout recodetime_settings_change_rl;
    private TextView record_model_tv;

    /**
     * The value -1 means the device has not reported this setting yet. The send methods refuse to
     * send anything while it is -1.
     */
    private int mVideoFlip = -1 ;
    private int mEnvMode = -1 ;
    /**
     * This is the record-time block that is sent whole as 64 bytes. The record dialog writes into
     * it in place, so the stored copy changes before the device replies.
     */
    private byte[] recordtime ;
    private int mRecordType = -1;
    private int mIRType = -1;

    /**
     * Flip codes are 0 normal, 1 vertical, 2 horizontal and 3 both. Any other value leaves the
     * previous text showing.
     */
    private void setFilp(int mSuperImposed) {
        if (mSuperImposed == 0) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_ZhengChang));
        } else if (mSuperImposed == 2) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
        } else if (mSuperImposed == 1) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));
        } else if (mSuperImposed == 3) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_TongShiFanZhuan));
        }
    }
    /**
     * The options are listed as normal, horizontal, vertical, both, but the codes run 0, 2, 1, 3.
     * Option 2 maps to code 2 and option 3 maps to code 1, so keep the highlight checks and the
     * click handlers in step.
     */
    private void showFilpDialo() {
        final android.app.AlertDialog mAlertDialog = new android.app.AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View dlg_view = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(dlg_view);

        TextView title_tv = dlg_view.findViewById(R.id.setting_title_tv);
        TextView option1_tv = dlg_view.findViewById(R.id.options01_tv);
        TextView option2_tv = dlg_view.findViewById(R.id.options02_tv);
        TextView option3_tv = dlg_view.findViewById(R.id.options03_tv);
        TextView option4_tv = dlg_view.findViewById(R.id.options04_tv);

        title_tv.setText(getString(R.string.MyCameraStringMix_YingXiangFanZhuan));
        option1_tv.setText(getString(R.string.MyCameraStringMix_ZhengChang));
        option1_tv.setVisibility(View.VISIBLE);
        option2_tv.setText(getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
        option2_tv.setVisibility(View.VISIBLE);
        option3_tv.setText(getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));
        option3_tv.setVisibility(View.VISIBLE);
        option4_tv.setText(getString(R.string.MyCameraStringMix_TongShiFanZhuan));
        option4_tv.setVisibility(View.VISIBLE);

        // Only the option matching the current code is tinted. If the code is -1, no option is
        // tinted.
        if(mVideoFlip==0){
            option1_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mVideoFlip==2){
            option2_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mVideoFlip==1){
            option3_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mVideoFlip==3){
            option4_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        option1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(0);
                mAlertDialog.dismiss();
            }
        });

        option2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Horizontal is code 2, not 1, even though it is the second option.
                sendChangeFilp(2);
                mAlertDialog.dismiss();
            }
        });
        option3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(1);
                mAlertDialog.dismiss();
            }
        });
        option4_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(3);
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
    }


    /**
     * Sends a new flip code to the device. mVideoFlip is not updated here.
     */
    private void sendChangeFilp(int filp) {

        // Nothing is sent before the current value is known, or when the choice equals it. The
        // dialog still closes in both cases.
        if(mVideoFlip==-1||mVideoFlip==filp){
            return;
        }

        if (mProgressBar != null && mProgressBar.isShowing()) {
            mProgressBar.show();
        }
        CPPPPIPCChannelManagement.getInstance().SetVideoModeParam(mDeviceInfo.UID, filp);
    }

    /**
     * Environment codes run 0 to 3 in option order. Unknown codes leave the text unchanged.
     */
    private void setEnvironment(int mEnvironment) {
        if (mEnvironment == 0) {
            environment_tx.setText(getString(R.string.MyCameraStringMix_ShiNei50hz));
        } else if (mEnvironment == 1) {
            environment_tx.setText(getString(R.string.MyCameraStringMix_ShiNei60hz));
        } else if (mEnvironment == 2) {
            environment_tx.setText(getString(R.string.MyCameraStringMix_ShiWaiMoShi));
        } else if (mEnvironment == 3) {
            environment_tx.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
        }
    }
    private void showEnviromentDialo() {
        final android.app.AlertDialog mAlertDialog = new android.app.AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View dlg_view = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(dlg_view);

        TextView title_tv = dlg_view.findViewById(R.id.setting_title_tv);
        TextView option1_tv = dlg_view.findViewById(R.id.options01_tv);
        TextView option2_tv = dlg_view.findViewById(R.id.options02_tv);
        TextView option3_tv = dlg_view.findViewById(R.id.options03_tv);
        TextView option4_tv = dlg_view.findViewById(R.id.options04_tv);

        // The title is the mode name and the choose label joined by a space.
        title_tv.setText(getString(R.string.MyCameraStringMix_HuanJingMoShi)+" "+getText(R.string.MyCameraStringMix_XuanZe));
        option1_tv.setText(getString(R.string.MyCameraStringMix_ShiNei50hz));
        option1_tv.setVisibility(View.VISIBLE);
        option2_tv.setText(getString(R.string.MyCameraStringMix_ShiNei60hz));
        option2_tv.setVisibility(View.VISIBLE);
        option3_tv.setText(getString(R.string.MyCameraStringMix_ShiWaiMoShi));
        option3_tv.setVisibility(View.VISIBLE);
        option4_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));


        if(mEnvMode==0){
            option1_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mEnvMode==1){
            option2_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mEnvMode==2){
            option3_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mEnvMode==3){
            option4_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        option1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeEnvironment(0);
                mAlertDialog.dismiss();
            }
        });
        option2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeEnvironment( 1);
                mAlertDialog.dismiss();
            }
        });
        option3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeEnvironment( 2);
                mAlertDialog.dismiss();
            }
        });
        option4_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeEnvironment( 3);
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
    }

    /**
     * Same guard as the flip setting: no send while the value is unknown (-1) or unchanged.
     */
    private void sendChangeEnvironment(int mEnvironment) {

        if(mEnvMode==-1||mEnvMode==mEnvironment){
            return;
        }

        if (mProgressBar != null && mProgressBar.isShowing()) {
            mProgressBar.show();
        }
        CPPPPIPCChannelManagement.getInstance().SetEnvironmentModeParam(mDeviceInfo.UID, mEnvironment);
    }



    /**
     * Only mode 1 reveals the record-time settings row. Modes 0 and 2 hide it, and other values
     * change nothing.
     */
    private void setRecordmode(int mDeviceInRecordValue) {
        if (mDeviceInRecordValue == 0) {
            record_model_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
            recodetime_settings_change_rl.setVisibility(View.GONE);
        } else if (mDeviceInRecordValue == 1) {
            recodetime_settings_change_rl.setVisibility(View.VISIBLE);
            record_model_tv.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
        }  else if (mDeviceInRecordValue == 2) {
            record_model_tv.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
            recodetime_settings_change_rl.setVisibility(View.GONE);
        }
    }
    /**
     * Unlike the other dialogs, these options skip the unknown/unchanged guard. They always
     * rewrite and send recordtime if it exists.
     */
    private void showRecordDialo() {
        final android.app.AlertDialog mAlertDialog = new android.app.AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View dlg_view = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(dlg_view);

        TextView title_tv = dlg_view.findViewById(R.id.setting_title_tv);
        TextView option1_tv = dlg_view.findViewById(R.id.options01_tv);
        TextView option2_tv = dlg_view.findViewById(R.id.options02_tv);
        TextView option3_tv = dlg_view.findViewById(R.id.options03_tv);

        title_tv.setText(getString(R.string.MyCameraStringMix_LuXiangSheZhi));

        // isWTWOnly builds use a longer label for the "off" option. The code it sends is the same
        // either way.
        if(UIFuntionUtil.isWTWOnly()){
            option1_tv.setText(getString(R.string.MyCameraStringMix_GuanBiLuXiang));
        }else{
            option1_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
        }

        option1_tv.setVisibility(View.VISIBLE);
        option2_tv.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
        option2_tv.setVisibility(View.VISIBLE);
        option3_tv.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
        option3_tv.setVisibility(View.VISIBLE);

        if(mRecordType==0){
            option1_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mRecordType==1){
            option2_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mRecordType==2){
            option3_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        option1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If recordtime is null, nothing is sent and the dialog just closes. Otherwise the
                // array must hold at least 64 bytes for the send length.
                if(recordtime!=null){
                    // Bytes 0 to 3 hold the mode word as a little-endian int. Choosing "off"
                    // writes 0 there and leaves every other byte as it was.
                    System.arraycopy(Packet.intToByteArray_Little(0),0,recordtime,0,4);
                    CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDeviceInfo.UID, recordtime,64);
                }
                mAlertDialog.dismiss();
            }
        });
        option2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(recordtime!=null){
                    // The all-day option writes 7 into bytes 0 to 3. That differs from the 1 that
                    // setRecordmode and the highlight use for the same option.
                    System.arraycopy(Packet.intToByteArray_Little(7),0,recordtime,0,4);
                    // On isKeeperplus builds, bytes 4 to 51 are set to 0xff: 48 bytes starting at
                    // offset 4. The "off" option does not touch these bytes.
                    if(UIFuntionUtil.isKeeperplus()){
                        byte[] appUse = new byte[48];
                        Arrays.fill(appUse, (byte) 0xff);
                        System.arraycopy(appUse,0,recordtime,4,48);
                    }
                    CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDeviceInfo.UID, recordtime,64);
                }
                mAlertDialog.dismiss();
            }
        });
        option3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(recordtime!=null){
                    // The alarm option writes 3 into bytes 0 to 3, while the highlight checks
                    // mRecordType == 2.
                    System.arraycopy(Packet.intToByteArray_Little(3),0,recordtime,0,4);
                    if(UIFuntionUtil.isKeeperplus()){
                        byte[] appUse = new byte[48];
                        Arrays.fill(appUse, (byte) 0xff);
                        System.arraycopy(appUse,0,recordtime,4,48);
                    }

                    CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDeviceInfo.UID, recordtime,64);
                }
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
    }
    /**
     * Writes the record value into bytes 52 to 55 (13 * 4 = 52), just after the 48-byte block at 4
     * to 51. It then sends the whole 64-byte block.
     */
    private void sendChangeRecord(int mDeviceInRecordValue) {

        // No send while the type is unknown (-1) or unchanged. Past this guard, recordtime must be
        // non-null.
        if(mRecordType==-1||mRecordType==mDeviceInRecordValue){
            return;
        }

        if (mProgressBar != null && mProgressBar.isShowing())
            mProgressBar.show();
        System.arraycopy((Packet.intToByteArray_Little(mDeviceInRecordValue)), 0, recordtime, 13 * 4, 4);
        CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDeviceInfo.UID, recordtime, 64);
    }


    /**
     * Scene mode dialog. The labels depend on white-light support, but the codes stay the same:
     * option 1 is 2, option 2 is 1, option 3 is 0.
     */
    private void showIRDialo() {
        final android.app.AlertDialog mAlertDialog = new android.app.AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View dlg_view = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(dlg_view);

        TextView title_tv = dlg_view.findViewById(R.id.setting_title_tv);
        TextView option1_tv = dlg_view.findViewById(R.id.options01_tv);
        TextView option2_tv = dlg_view.findViewById(R.id.options02_tv);
        TextView option3_tv = dlg_view.findViewById(R.id.options03_tv);

        title_tv.setText(getString(R.string.MyCameraStringMix_ChangJingMoShi));

        // The device reports white-light support as the int 1. Any other value shows the
        // day/night/auto labels.
        if(mDeviceInfo.getFgSupportWhiteLight()==1){
            //fgSupportWhiteLight 支持白光

            option1_tv.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
            option1_tv.setVisibility(View.VISIBLE);
            option2_tv.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));
            option2_tv.setVisibility(View.VISIBLE);
            option3_tv.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));
            option3_tv.setVisibility(View.VISIBLE);

        }else{

            option1_tv.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
            option1_tv.setVisibility(View.VISIBLE);
            option2_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
            option2_tv.setVisibility(View.VISIBLE);
            option3_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
            option3_tv.setVisibility(View.VISIBLE);

        }

        // The codes run in reverse of the option order, so option 1 is highlighted for code 2.
        if(mIRType==2){
            option1_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mIRType==1){
            option2_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mIRType==0){
            option3_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        option1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeIR( 2);
                mAlertDialog.dismiss();
            }
        });
        option2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeIR( 1);
                mAlertDialog.dismiss();
            }
        });
        option3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeIR(0);
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
    }

    /**
     * This starts at 0, which matches no option, so nothing is highlighted until a choice is made
     * here. It is never filled from the device in this file.
     */
    private int mLockTime ;
    /**
     * Lock delay choice of 3, 5, 7 or 9. The number of seconds is sent as is.
     */
    public void showLockTimeDialog() {

        final android.app.AlertDialog mAlertDialog = new android.app.AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View dlg_view = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(dlg_view);

        TextView title_tv = dlg_view.findViewById(R.id.setting_title_tv);
        TextView option1_tv = dlg_view.findViewById(R.id.options01_tv);
        TextView option2_tv = dlg_view.findViewById(R.id.options02_tv);
        TextView option3_tv = dlg_view.findViewById(R.id.options03_tv);
        TextView option4_tv = dlg_view.findViewById(R.id.options04_tv);

        title_tv.setText(getString(R.string.MyCameraStringMix_ShangSuoShiJian));
        option1_tv.setText(getString(R.string.MyCameraStringMix_Miao3));
        option1_tv.setVisibility(View.VISIBLE);
        option2_tv.setText(getString(R.string.MyCameraStringMix_Miao5));
        option2_tv.setVisibility(View.VISIBLE);
        option3_tv.setText(getString(R.string.MyCameraStringMix_Miao7));
        option3_tv.setVisibility(View.VISIBLE);
        option4_tv.setText(getString(R.string.MyCameraStringMix_Miao9));
        option4_tv.setVisibility(View.VISIBLE);

        // The highlight compares the stored seconds directly, not an option index.
        if(mLockTime==3){
            option1_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mLockTime==5){
            option2_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mLockTime==7){
            option3_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mLockTime==9){
            option4_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        option1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local value is updated before the send, without waiting for the device. A
                // failed send still leaves the new value highlighted the next time the dialog
                // opens.
                mLockTime = 3 ;
                CPPPPIPCChannelManagement.getInstance().setDorrbellDelayCloseTime(mDeviceInfo.UID , 3);
                mAlertDialog.dismiss();
            }
        });

        option2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockTime = 5 ;
                CPPPPIPCChannelManagement.getInstance().setDorrbellDelayCloseTime(mDeviceInfo.UID , 5);
                mAlertDialog.dismiss();
            }
        });
        option3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockTime = 7 ;
                CPPPPIPCChannelManagement.getInstance().setDorrbellDelayCloseTime(mDeviceInfo.UID , 7);
                mAlertDialog.dismiss();
            }
        });
        option4_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockTime = 9 ;
                CPPPPIPCChannelManagement.getInstance().setDorrbellDelayCloseTime(mDeviceInfo.UID , 9);
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
    }
}
