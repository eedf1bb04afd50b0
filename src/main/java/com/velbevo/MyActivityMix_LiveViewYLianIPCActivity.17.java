package com.velbevo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.PasswordView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,
        View.OnClickListener, CallbackTimeSecListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener
	    , PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {

    //监控设备UID
    private String mDevUID;

    private CPPPPIPCChannelManagement mCPPPPIPCChannelManagement;

    private TextView pop_vga_tv;
    private FrameLayout pop_hd_fl, pop_vga_fl;
    FrameLayout pop_1080p_fl, pop_auto_fl;

    //隐私模式对话框
    private PopupWindow mPrivacyAlertDialog;
    private PasswordView privacy_pwd_view;
    private boolean isPrivateMode = false;
    private String inputPassword = "";

    private boolean isEnterDeviceIpcSettingActivity;
    /**
     * 安全密码
     */
    private boolean isOpenSmartLock;
    private DeviceInfo mDevice;
    private GLView monitorGlview;
    RelativeLayout monitor_rl;
    private View space_view;
    private boolean noIndication;
    private boolean isHorizontal;
    private TextView live_regulate_tv;
    private PopupWindow mPrivacyOpenPrivacyDialog;
    private int streamType;//视频清晰度类型
    private Animation myAnimation_zoomout;

    private Handler handler;
    private ImageView saveImage_iv;
    private ImageView back;
    Bitmap bitmap;
    /**
     * Highlights the quality option matching streamType (1, 0, 2 or 0xFA) and sets the quality
     * label; any other value only resets the VGA text colour and leaves every background as it
     * was.
     */
    private void setstreamTypeBackground() {
        // Reset first so that only the streamType == 1 branch leaves the VGA text black.
        pop_vga_tv.setTextColor(getResources().getColor(R.color.font_white_black));
        if (streamType == 1) {
            pop_vga_fl.setBackgroundColor(getResources().getColor(R.color.white));
            pop_vga_tv.setTextColor(getResources().getColor(R.color.black));
            pop_hd_fl.setBackgroundColor(Color.TRANSPARENT);
            pop_hd_fl.setSelected(false);
            pop_1080p_fl.setBackgroundColor(Color.TRANSPARENT);
            pop_1080p_fl.setSelected(false);
            pop_auto_fl.setBackgroundColor(Color.TRANSPARENT);
            pop_auto_fl.setSelected(false);
            live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
        } else if (streamType == 0) {
            pop_vga_fl.setBackgroundColor(Color.TRANSPARENT);
            pop_vga_tv.setSelected(false);
            pop_hd_fl.setBackgroundColor(getResources().getColor(R.color.white));
            pop_hd_fl.setSelected(true);
            pop_1080p_fl.setBackgroundColor(Color.TRANSPARENT);
            pop_1080p_fl.setSelected(false);
            pop_auto_fl.setBackgroundColor(Color.TRANSPARENT);
            pop_auto_fl.setSelected(false);
            live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
        } else if(streamType == 2){
            pop_vga_fl.setBackgroundColor(Color.TRANSPARENT);
            pop_vga_tv.setSelected(false);
            pop_hd_fl.setBackgroundColor(Color.TRANSPARENT);
            pop_hd_fl.setSelected(false);
             pop_hd_fl.setBackgroundColor(Color.TRANSPARENT);
             pop_hd_fl.setSelected(false);
            pop_1080p_fl.setBackgroundColor(getResources().getColor(R.color.white));
            pop_1080p_fl.setSelected(true);
            pop_auto_fl.setBackgroundColor(Color.TRANSPARENT);
            pop_auto_fl.setSelected(false);
            // The label for this stream comes from the device rather than from a fixed string.
            live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
        }else if (streamType==0xFA) {
			//auto
            pop_vga_fl.setBackgroundColor(Color.TRANSPARENT);
            pop_vga_tv.setSelected(false);
            pop_hd_fl.setBackgroundColor(Color.TRANSPARENT);
            pop_hd_fl.setSelected(false);
            pop_1080p_fl.setBackgroundColor(Color.TRANSPARENT);
            pop_1080p_fl.setSelected(false);
            pop_auto_fl.setBackgroundColor(getResources().getColor(R.color.white));
            pop_auto_fl.setSelected(true);
            live_regulate_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
		}
    }
    /**
     * Confirmation before entering privacy mode; Cancel only closes the dialog.
     */
    public void showFirstOpenPrivacyDialog(){
        View outerView = getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
        mPrivacyOpenPrivacyDialog = new PopupWindow(outerView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        TextView title_tv = (TextView) outerView.findViewById(R.id.replace_title);
        TextView content_tv = (TextView) outerView.findViewById(R.id.replace_tv);
        TextView cancel_tv = (TextView) outerView.findViewById(R.id.replace_cancel);
        TextView ok_tv = (TextView) outerView.findViewById(R.id.replace_ok);
        title_tv.setText(getString(R.string.MyCameraStringMix_JinRuYinSiMoShiJGBSSSPLHLXGNSFJRYSMS));
        content_tv.setVisibility(View.GONE);
        ok_tv.setTextColor(getResources().getColor(R.color.blue_light));
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPrivacyOpenPrivacyDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the requests go out, so any code reading noIndication after the
                // device answers already sees it set.
                noIndication = true;
                mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID,"admin","1234");
                CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);

                mPrivacyOpenPrivacyDialog.dismiss();
            }
        });
        mPrivacyOpenPrivacyDialog.setOutsideTouchable(true);
        // Uses the same quarter-width, half-height offset from monitor_rl as the security password
        // dialog.
        mPrivacyOpenPrivacyDialog.showAtLocation(findViewById(R.id.rlmonitor), Gravity.NO_GRAVITY,

                monitor_rl.getWidth()/4,monitor_rl.getHeight()/2);
    }

    /**
     * Security password prompt; entering the password only sends a check request and does not
     * close the dialog.
     */
    private void showOpenLockSecurityPasswordDialog() {
        // 一个自定义的布局，作为显示的内容
        View contentView = getLayoutInflater().inflate(
                R.layout.mylayout_m20210508_activity_privacy_pwd2, null);
        // 创建弹窗
        mPrivacyAlertDialog = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        privacy_pwd_view = (PasswordView) contentView.findViewById(R.id.privacy_pwd_view);
        ImageView top= (ImageView) contentView.findViewById(R.id.back);
        space_view = (View) contentView.findViewById(R.id.space_view);
        if(space_view!=null){
            // The spacer is shown only in portrait.
            if(isHorizontal){
                space_view.setVisibility(View.GONE);
            }else{
                space_view.setVisibility(View.VISIBLE);
            }
        }
        RelativeLayout backlayout = (RelativeLayout) contentView.findViewById(R.id.private_back_rel);
        top.setVisibility(View.VISIBLE);
        backlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isOpenSmartLock = false;
                mPrivacyAlertDialog.dismiss();

            }
        });
        // Runs on every dismissal, including a touch outside or the back area, so both flags are
        // always cleared however the dialog closes.
        mPrivacyAlertDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isOpenSmartLock = false;
                isEnterDeviceIpcSettingActivity = false;
            }
        });
        TextView pwdtext_tv1 = (TextView) contentView.findViewById(R.id.pwdtext_tv);
        // The wording depends on whether the prompt guards entry to the device settings or the
        // lock.
        if (isEnterDeviceIpcSettingActivity) {
            pwdtext_tv1.setText("" + getString(R.string.MyCameraStringMix_ShuRuAnQuanMiMa));
        } else {
            pwdtext_tv1.setText("" + getString(R.string.MyCameraStringMix_ShuRuAnQuanMiMaKS));
        }

        TextView pwdtext_tip_tv = (TextView)contentView.findViewById(R.id.pwdtext_tip_tv);
        pwdtext_tip_tv.setVisibility(View.GONE);

        privacy_pwd_view.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                CPPPPIPCChannelManagement.getInstance().checkSecurityPassword(mDevUID, privacy_pwd_view.getStrPassword());
            }
        });
        mPrivacyAlertDialog.setOutsideTouchable(true);
        // The anchor depends on the layout: the landscape and call views use their own container
        // at 0,0. Otherwise the dialog is offset by a quarter of the width and half of the height
        // of monitor_rl; for a 1080x608 view that is x=270, y=304. Before layout both sizes are 0.
        if (isHorizontal) {
            mPrivacyAlertDialog.showAtLocation(findViewById(R.id.mview_rl), Gravity.NO_GRAVITY, 0, 0);
        } else if (isShowCallView()) {
            mPrivacyAlertDialog.showAtLocation(findViewById(R.id.monitor_rl),
                    Gravity.NO_GRAVITY, 0, 0);
        } else {
            mPrivacyAlertDialog.showAtLocation(findViewById(R.id.rlmonitor), Gravity.NO_GRAVITY,

                    monitor_rl.getWidth()/4,monitor_rl.getHeight()/2);
        }
    }
    /**
     * Password dialog for privacy mode; when privacy mode is off, setting a password takes two
     * entries across two dialog instances, with inputPassword carrying the first entry between
     * them.
     */
    public void showPrivacyPwdDialog() {
        // 一个自定义的布局，作为显示的内容
        View contentView = getLayoutInflater().inflate(
                R.layout.mylayout_m20210508_activity_privacy_pwd2, null);
        // 创建弹窗
        mPrivacyAlertDialog = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        privacy_pwd_view = (PasswordView) contentView.findViewById(R.id.privacy_pwd_view);
        ImageView top= (ImageView) contentView.findViewById(R.id.back);
        RelativeLayout backlayout = (RelativeLayout) contentView.findViewById(R.id.private_back_rel);
        top.setVisibility(View.VISIBLE);
        backlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPrivacyAlertDialog.dismiss();

            }
        });
        final TextView pwdtext_tv1 = (TextView) contentView.findViewById(R.id.pwdtext_tv);
        // An empty inputPassword means this is the first entry, so the label asks for the
        // password; otherwise it asks for the same password again.
        if (!isPrivateMode) {
            if (inputPassword.equals("")) {
                pwdtext_tv1.setText("" + getString(R.string.MyCameraStringMix_QingSheZhiYinSiMoSDKQMM));
            } else {
                pwdtext_tv1.setText("" + getString(R.string.MyCameraStringMix_QingZaiCiShuRuKaiQMM));
            }

            TextView pwdtext_tip_tv = (TextView)contentView.findViewById(R.id.pwdtext_tip_tv);
            pwdtext_tip_tv.setVisibility(View.GONE);
        } else {
            pwdtext_tv1.setText("" + getString(R.string.MyCameraStringMix_ShuRuMiMaKaiQiSXJ));
            //P2P版本高于11时不显示提示
            if (mDevice.getP2pVersion() > 11) {
                TextView pwdtext_tip_tv = (TextView) contentView.findViewById(R.id.pwdtext_tip_tv);
                pwdtext_tip_tv.setVisibility(View.GONE);
            }
        }
        privacy_pwd_view.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // Devices that do not use a password-protected privacy view only get a security
                // password check here.
                if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
                    if (!isPrivateMode) {
                        if (inputPassword.equals("")) {
                            // First entry: keep it, close this dialog and open a fresh one, which
                            // shows the "enter again" label because inputPassword is now
                            // non-empty.
                            inputPassword = privacy_pwd_view.getStrPassword();
                            privacy_pwd_view.clearPawword();
                            mPrivacyAlertDialog.dismiss();
                            pwdtext_tv1.setText("" + getString(R.string.MyCameraStringMix_QingSheZhiYinSiMoSDKQMM));
                            showPrivacyPwdDialog();
                        } else {
                            pwdtext_tv1.setText("" + getString(R.string.MyCameraStringMix_QingZaiCiShuRuKaiQMM));
                            // Second entry: the request goes out only when both entries match; on
                            // a mismatch the user sees a toast.
                            if (inputPassword.equals(privacy_pwd_view.getStrPassword())) {
                                CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2, privacy_pwd_view.getStrPassword().getBytes());
                            } else {
                                ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_QueRenMiMaYuMiMBF));
                            }
                            // Cleared on both match and mismatch, so a failed confirmation starts
                            // again from the first entry.
                            inputPassword = "";
                            privacy_pwd_view.clearPawword();
                            mPrivacyAlertDialog.dismiss();
                        }
                    } else {
                        inputPassword = "";
                        CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 0, privacy_pwd_view.getStrPassword().getBytes());
                        privacy_pwd_view.clearPawword();
                    }
                } else {
                    CPPPPIPCChannelManagement.getInstance().checkSecurityPassword(mDevUID, privacy_pwd_view.getStrPassword());
                }
            }
        });
        mPrivacyAlertDialog.setOutsideTouchable(true);
        // With Gravity.TOP, the y value of -60 moves the dialog up 60 px from the top-centred
        // position.
        mPrivacyAlertDialog.showAtLocation(findViewById(R.id.rlmonitor), Gravity.TOP, 0, -60);
    }



    /**
     * 保存图片
     */
    public void savePhoto() {
    	// If monitorGlview is null, the field keeps any bitmap it held from an earlier call.
    	if(monitorGlview != null) {
    		bitmap = monitorGlview.getLastPlayingView();
    	}
    	
    	if (null == bitmap) {
            return;
        }
        saveImage_iv.setImageBitmap(bitmap);
        saveImage_iv.setVisibility(View.VISIBLE);
        // The animation is loaded once and reused on later calls.
        if (null == myAnimation_zoomout) {
            myAnimation_zoomout = AnimationUtils.loadAnimation(this,
                    R.anim.save_image_anim);
        }
        saveImage_iv.startAnimation(myAnimation_zoomout);
        // Each call replaces the listener, so only one hide-on-end callback is active at a time.
        myAnimation_zoomout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                saveImage_iv.setVisibility(View.GONE);
            }
        });
    	
    	if (null != bitmap) {
            // Locks on the bitmap so the save runs one at a time against other code that
            // synchronizes on the same object.
            synchronized (bitmap) {
            	new SavePhoto(bitmap, mDevice, this, handler).savePhotoToSystem() ;
                System.gc();
            }
        }
    	// The photo scan runs only in portrait.
    	if(!isHorizontal){
    		scannerPhoto();
    	}
    }
}
