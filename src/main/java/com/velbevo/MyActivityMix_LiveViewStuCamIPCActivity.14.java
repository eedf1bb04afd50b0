package com.velbevo;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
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
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.SavePhoto;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.PasswordView;
import com.wise.telravio7.R;

/**
 * Live-view screen for one camera. It also hosts the privacy-mode, smart-lock password and PIR
 * setting popups, which send their changes to the device through CPPPPIPCChannelManagement.
 */
public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {

    private String mDevUID;
    private CPPPPIPCChannelManagement mCPPPPIPCChannelManagement;
    private boolean isHorizontal = false;//是否为横屏
    private boolean isOpenSmartLock = false;

    private DeviceInfo mDevice;
    private GLView monitorGlview;

    RelativeLayout monitor_rl;
    private PopupWindow mPrivacyAlertDialog;//隐私模式
    private PopupWindow mPrivacyOpenPrivacyDialog;//隐私模式新开启
    private boolean noIndication = false;//在非用户点击时不做提示
    private PasswordView privacy_pwd_view;//隐私模式
    private boolean isPrivateMode;//隐私模式
    private String inputPassword;//输入2遍的密码

    Bitmap bitmap;//抓拍或录像的底bitmap
    private ImageView saveImage_iv;
    private Animation myAnimation_zoomout;//抓拍后 图片缩小的动画
    private ImageView back;
    private View space_view;

    private Handler handler;
    private boolean isEnterDeviceIpcSettingActivity = false;

    private MyProgressBar mProgressBar;

    private int mPIRSensitivityValue;//pir敏感度


    //开启隐私模式前的确认框
    public void showFirstOpenPrivacyDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View pwdModifyView = inflater.inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
        // A size of -1, -1 is MATCH_PARENT in both directions, so the popup covers the whole
        // window.
        mPrivacyOpenPrivacyDialog = new PopupWindow(pwdModifyView, -1, -1);
        TextView replace_title = (TextView) pwdModifyView.findViewById(R.id.replace_title);
        TextView replace_tv = (TextView) pwdModifyView.findViewById(R.id.replace_tv);
        TextView replace_cancel = (TextView) pwdModifyView.findViewById(R.id.replace_cancel);
        TextView replace_ok = (TextView) pwdModifyView.findViewById(R.id.replace_ok);


        replace_title.setText(getString(R.string.MyCameraStringMix_JinRuYinSiMoShiJGBSSSPLHLXGNSFJRYSMS));
        replace_tv.setVisibility(View.GONE);
        replace_ok.setTextColor(getResources().getColor(R.color.blue_light));
        replace_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPrivacyOpenPrivacyDialog.dismiss();
            }
        });
        replace_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启新的隐私模式
                noIndication = true;
                mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID, "admin", "1234");
                CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
                mPrivacyOpenPrivacyDialog.dismiss();
            }
        });

        mPrivacyOpenPrivacyDialog.setOutsideTouchable(true);
        // Offset is a quarter of the width and half of the height of monitor_rl. For example,
        // 1080x600 gives x=270, y=300. If monitor_rl has not been laid out yet, both are 0.
        mPrivacyOpenPrivacyDialog.showAtLocation(findViewById(R.id.rlmonitor), Gravity.NO_GRAVITY, monitor_rl.getWidth() / 4, monitor_rl.getHeight() / 2);
    }



    /**
     * Shows the security-password prompt for opening the smart lock. The entered password goes to
     * checkSecurityPassword; this method does not handle the result.
     */
    private void showOpenLockSecurityPasswordDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View pwdModifyView = inflater.inflate(R.layout.mylayout_m20210508_activity_privacy_pwd2, null);
        mPrivacyAlertDialog = new PopupWindow(pwdModifyView, -1, -1);
        privacy_pwd_view = (PasswordView) pwdModifyView.findViewById(R.id.privacy_pwd_view);
        ImageView back = (ImageView) pwdModifyView.findViewById(R.id.back);
        space_view = pwdModifyView.findViewById(R.id.space_view);
        if (space_view != null) {
            // In landscape the spacer is hidden so the keypad fits the shorter height.
            if (isHorizontal) {
                space_view.setVisibility(View.GONE);
            } else {
                space_view.setVisibility(View.VISIBLE);
            }
        }
        RelativeLayout private_back_rel = (RelativeLayout) pwdModifyView.findViewById(R.id.private_back_rel);

        back.setVisibility(View.VISIBLE);
        private_back_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenSmartLock = false;
                mPrivacyAlertDialog.dismiss();
            }
        });
        // Every way of closing the popup clears both flags, including the back row, a touch
        // outside and a programmatic dismiss. The next prompt therefore starts from a clean state.
        mPrivacyAlertDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isOpenSmartLock = false;
                isEnterDeviceIpcSettingActivity = false;
            }
        });

        TextView pwdtext_tv = (TextView) pwdModifyView.findViewById(R.id.pwdtext_tv);
        // The title is chosen from isEnterDeviceIpcSettingActivity as it is when the popup is
        // built. The flag is only cleared later, when the popup is dismissed.
        if (isEnterDeviceIpcSettingActivity) {
            pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_ShuRuAnQuanMiMa));
        } else {
            pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_ShuRuAnQuanMiMaKS));
        }
        TextView pwdtext_tip_tv = (TextView) pwdModifyView.findViewById(R.id.pwdtext_tip_tv);
        pwdtext_tip_tv.setVisibility(View.GONE);

        privacy_pwd_view.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                //这里密码验证
                CPPPPIPCChannelManagement.getInstance().checkSecurityPassword(mDevUID, privacy_pwd_view.getStrPassword());
            }
        });

        mPrivacyAlertDialog.setOutsideTouchable(true);
        // The anchor depends on layout. Landscape uses the full mview_rl at 0,0. Portrait uses
        // monitor_rl when the call view is showing, and otherwise uses the offset position on
        // rlmonitor.
        if (isHorizontal) {
            mPrivacyAlertDialog.showAtLocation(findViewById(R.id.mview_rl), Gravity.NO_GRAVITY, 0, 0);
        } else {
            if (isShowCallView()) {
                mPrivacyAlertDialog.showAtLocation(findViewById(R.id.monitor_rl), Gravity.NO_GRAVITY, 0, 0);
            } else {
                mPrivacyAlertDialog.showAtLocation(findViewById(R.id.rlmonitor), Gravity.NO_GRAVITY, monitor_rl.getWidth() / 4, monitor_rl.getHeight() / 2);
            }
        }
    }

    //点击修改密码或隐私模式密码弹出修改框
    public void showPrivacyPwdDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View pwdModifyView = inflater.inflate(R.layout.mylayout_m20210508_activity_privacy_pwd2, null);
        mPrivacyAlertDialog = new PopupWindow(pwdModifyView, -1, -1);
        privacy_pwd_view = (PasswordView) pwdModifyView.findViewById(R.id.privacy_pwd_view);
        ImageView back = (ImageView) pwdModifyView.findViewById(R.id.back);
        RelativeLayout private_back_rel = (RelativeLayout) pwdModifyView.findViewById(R.id.private_back_rel);

        back.setVisibility(View.VISIBLE);
        private_back_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPrivacyAlertDialog.dismiss();
            }
        });


        final TextView pwdtext_tv = (TextView) pwdModifyView.findViewById(R.id.pwdtext_tv);

        //区分开启或关闭密码
        if (!isPrivateMode) {
            //开启流程:开启时如果没有密码第一次输入密码设置密码，第二次中开启隐私模式。
            //          如果有密码第一次输入开启密码，第二次开启隐私模式
            if (inputPassword.equals("")) {//未设置过密码
                pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_QingSheZhiYinSiMoSDKQMM));
            } else {//密码已经取得 写入密码
                pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_QingZaiCiShuRuKaiQMM));
            }
            TextView pwdtext_tip_tv = (TextView) pwdModifyView.findViewById(R.id.pwdtext_tip_tv);
            pwdtext_tip_tv.setVisibility(View.GONE);
        } else {//隐私模式是开启状态 要关闭,直接关闭
            pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_ShuRuMiMaKaiQiSXJ));

            // The tip stays visible only for devices with a P2P version of 11 or lower.
            if (mDevice.getP2pVersion() > 11) {
                TextView pwdtext_tip_tv = (TextView) pwdModifyView.findViewById(R.id.pwdtext_tip_tv);
                pwdtext_tip_tv.setVisibility(View.GONE);
            }
        }


        privacy_pwd_view.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                //密码验证
                if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
                    if (!isPrivateMode) {
                        if (inputPassword.equals("")) {//未设置过密码
                            // The first entry is kept in inputPassword. The dialog is then
                            // dismissed and shown again, and the new instance replaces
                            // mPrivacyAlertDialog and privacy_pwd_view. The setText on the old
                            // pwdtext_tv has no visible effect.
                            inputPassword = privacy_pwd_view.getStrPassword();//暂存第一次密码
                            privacy_pwd_view.clearPawword();
                            mPrivacyAlertDialog.dismiss();
                            pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_QingSheZhiYinSiMoSDKQMM));//重新显示
                            showPrivacyPwdDialog();
                        } else {//已经取得secure password
                            pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_QingZaiCiShuRuKaiQMM));
                            // Mode 2 with the password is sent only when both entries match. On a
                            // mismatch a toast is shown and nothing is sent.
                            if (inputPassword.equals(privacy_pwd_view.getStrPassword())) {
                                //设置隐私模式和密码
                                CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2, privacy_pwd_view.getStrPassword().getBytes());
                            } else {
                                ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_QueRenMiMaYuMiMBF));
                            }
                            // The stored entry is cleared whether or not the entries matched, so
                            // the next attempt starts again from the first entry.
                            inputPassword = "";
                            privacy_pwd_view.clearPawword();
                            mPrivacyAlertDialog.dismiss();
                        }
                    } else {//隐私模式是开启状态 要关闭,直接关闭
                        inputPassword = "";
                        // Turning off sends mode 0 with whatever was typed. This dialog stays
                        // open; it is not dismissed here.
                        CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 0, privacy_pwd_view.getStrPassword().getBytes());
                        privacy_pwd_view.clearPawword();
                    }
                } else {
                    //这里密码验证
                    CPPPPIPCChannelManagement.getInstance().checkSecurityPassword(mDevUID, privacy_pwd_view.getStrPassword());
                }
            }
        });

        mPrivacyAlertDialog.setOutsideTouchable(true);
        mPrivacyAlertDialog.showAtLocation(findViewById(R.id.rlmonitor), Gravity.NO_GRAVITY, monitor_rl.getWidth() / 4, monitor_rl.getHeight() / 2);
    }


    /**
     * Captures the last frame, plays the shrink animation over the view and saves the frame. If
     * there is no frame, nothing happens at all.
     */
    public void savePhoto() {
        if (monitorGlview != null) {
            // If monitorGlview is null, the bitmap field keeps the frame from the previous
            // capture, and that frame is saved again.
            bitmap = monitorGlview.getLastPlayingView();
        }

        if (bitmap == null) {
            return;
        }

        saveImage_iv.setImageBitmap(bitmap);
        saveImage_iv.setVisibility(View.VISIBLE);

        if (myAnimation_zoomout == null) {
            myAnimation_zoomout = AnimationUtils.loadAnimation(this, R.anim.save_image_anim);
        }
        saveImage_iv.startAnimation(myAnimation_zoomout);//设置动画

        // The listener is set after startAnimation. This still takes effect, because the animation
        // does not end until a later frame on the UI thread.
        myAnimation_zoomout.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                saveImage_iv.setVisibility(View.GONE);
            }
        });


        if (bitmap != null) {
            // Holding the bitmap's lock while saving keeps other code that locks the same bitmap
            // out until the save is finished.
            synchronized (bitmap) {
                SavePhoto savePhoto = new SavePhoto(bitmap, mDevice, MyActivityMix_LiveViewStuCamIPCActivity.this, handler);
                savePhoto.savePhotoToSystem();
                System.gc();
            }
        }

        // The media scan is only requested in portrait.
        if (!isHorizontal) {
            scannerPhoto();
        }
    }


    //切换PIR开关
    private void setPIRSwitch() {
        mProgressBar.show();
        if (mDevice.pir_enable == 1) {
            CPPPPIPCChannelManagement.getInstance().SetPIRParam(mDevUID, 0);
        } else {
            CPPPPIPCChannelManagement.getInstance().SetPIRParam(mDevUID, 1);
        }
    }


    //点击PIR敏感度显示夜间
    public void showNightPirSensitivityDialog() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_LiveViewStuCamIPCActivity.this).create();
        View mAlertDialogView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_voice_setting_choose, null);
        mAlertDialog.setView(mAlertDialogView);

        TextView setting_title_tv = (TextView) mAlertDialogView.findViewById(R.id.setting_title_tv);
        TextView voice_tv = (TextView) mAlertDialogView.findViewById(R.id.voice_tv);
        setting_title_tv.setText(getString(R.string.MyCameraStringMix_PIRJuLi));
        voice_tv.setVisibility(View.GONE);


        LinearLayout ll = (LinearLayout) mAlertDialogView.findViewById(R.id.ll);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll.getLayoutParams();
        lp.topMargin = 0;


        SeekBar mSeekBarspeak = (SeekBar) mAlertDialogView.findViewById(R.id.seekBarspeak);
        // The slider runs from 0 to 255. The current mPIRSensitivityValue is used as the starting
        // position.
        mSeekBarspeak.setMax(255);
        final TextView value_tv = (TextView) mAlertDialogView.findViewById(R.id.value_tv);
        value_tv.setVisibility(View.VISIBLE);
        value_tv.setText("" + mPIRSensitivityValue);
        mSeekBarspeak.setProgress(mPIRSensitivityValue);

        ImageView mic_div = (ImageView) mAlertDialogView.findViewById(R.id.mic_div);
        TextView mic_voice = (TextView) mAlertDialogView.findViewById(R.id.mic_voice);
        LinearLayout mic_ll = (LinearLayout) mAlertDialogView.findViewById(R.id.mic_ll);
        mic_div.setVisibility(View.GONE);
        mic_voice.setVisibility(View.GONE);
        mic_ll.setVisibility(View.GONE);
        mAlertDialogView.findViewById(R.id.divider_line).setVisibility(View.GONE);
        TextView voice_change_ok = (TextView) mAlertDialogView.findViewById(R.id.voice_change_ok);
        voice_change_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });


        mSeekBarspeak.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar mSeekBarspeak) {
                // The value is sent to the device only when the user releases the slider. While
                // dragging, only the label is updated.
                CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDevice.UID, mSeekBarspeak.getProgress());
                value_tv.setText("" + mSeekBarspeak.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar mSeekBarspeak) {
                value_tv.setText("" + mSeekBarspeak.getProgress());
            }

            @Override
            public void onProgressChanged(SeekBar mSeekBarspeak, int progress, boolean fromUser) {
                value_tv.setText("" + mSeekBarspeak.getProgress());
            }
        });

        mAlertDialog.show();
    }

    public void showPirDistanceSensitivityDialog() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_LiveViewStuCamIPCActivity.this).create();
        View mAlertDialogView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(mAlertDialogView);
        TextView setting_title_tv = (TextView) mAlertDialogView.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) mAlertDialogView.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) mAlertDialogView.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) mAlertDialogView.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_YiDongZhenCeDengJi));
        options01_tv.setText(getString(R.string.MyCameraStringMix_Gao));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_Zhong));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_Di));
        options03_tv.setVisibility(View.VISIBLE);

        // Only the three preset levels are highlighted: 20 is high, 40 is medium and 120 is low.
        // Any other current value leaves all three options unhighlighted.
        switch (mPIRSensitivityValue) {
            case 20:
                options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 40:
                options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 120:
                options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
        }

        options01_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking an option sends that preset value and closes the dialog.
                // mPIRSensitivityValue is not updated here.
                CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDevice.UID, 20);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDevice.UID, 40);
                mAlertDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDevice.UID, 120);
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
    }
}
