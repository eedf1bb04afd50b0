package com.velbevo;
import android.graphics.drawable.ColorDrawable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;

/**
 * 悠联播放NVR
 */
public class MyActivityMix_LiveViewYLianNvrActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, RetrofitRxjavaLogsInterface , PTZCtlView.TouchMoveListener{

    private ImageView hdd_file_img, sd_file_img;
    private TextView sd_card_txt;

    private int mNvrChannel;                        //设备的nvr频道号
    private String mDevUID;

    private View mPopViewSetting;
    private PopupWindow mPopupWindowSetting;
    private int mPopViewSettingWidth;

    private boolean isHorizontal = false;


    private FrameLayout pop_normal_fl, pop_rotate_fl, pop_mirror_fl, pop_mirror_rotate_fl;

    private FrameLayout pop_indoor50_fl, pop_indoor60_fl, pop_outdoor_fl;

    private FrameLayout auto_pir, day_ir, night_ir;

    private FrameLayout pop_sd_fl;//SD卡录像
    private FrameLayout pop_nvr_fl;//hdd硬盘录像

    TextView notify_mode;
    TextView motion_level;
    TextView record_mode;
    TextView sd_size;// 显示SD卡信息
    int screenHeight;

    private int nowScreenWidth;

    private TextView live_regulate_tv;

    int videoflips = 0;
    int envmode = 0;
    int motionsensitivity = 0;
    int alarmmode = 0;
    int recordmode = 0;
    int sdtotal = 0;
    int sdfree = 0;

    private boolean isPlaying = false;

    /**
     * 是否是新日历事件
     */
    private boolean isNewCalendarEvent;

    /**
     * 通道码流选择
     */
    private FrameLayout pop_vga_fl,
            pop_hd_fl;
    FrameLayout pop_1080p_fl;
    private TextView pop_vga_tv,
            pop_nvr_tv;

    private MyProgressBar mProgressBar;

    private int streamType = 2;

    private int eventOrigin;

    private DeviceInfo mDevice;


    /**
     * Inflates the stream-quality popup and sizes it from the screen and device capabilities. It
     * needs screenHeight, nowScreenWidth and isHorizontal set before it runs. mDevice may be null,
     * in which case the default sizes are kept.
     */
    public void initSettingPopupWindow() {
        mPopViewSetting = LayoutInflater.from(MyActivityMix_LiveViewYLianNvrActivity.this)
                .inflate(R.layout.mylayout_m20210508_live_setting_pop_ylian_in_up, null);
        initSettingPopupWindowView();
        // The 1080p rule below raises the height regardless of screen size, so it must stay after
        // this default.
        int height = screenHeight < 1300 ? 168 : 252;
        mPopViewSettingWidth = nowScreenWidth / 4;
        if (mDevice != null && mDevice.getFgSupport1080p() == 1) {
            height = 378;
        }
        // Devices with preset support get a narrower popup, one fifth of the screen width instead
        // of one quarter.
        if (mDevice != null && mDevice.getFgSupportPreset() == 1) {
            mPopViewSettingWidth = nowScreenWidth / 5;
        }

        // Landscape overrides the preset-based width. On a 2100 px wide screen the width is 300
        // instead of 420 (preset) or 525 (default).
        if (isHorizontal) {
            mPopViewSettingWidth = nowScreenWidth / 7;
        }
        // Sizes are fixed here; the popup is 168 px tall when the screen height is under 1300,
        // otherwise 252, and 378 whenever the device reports 1080p support.
        mPopupWindowSetting = new PopupWindow(mPopViewSetting, mPopViewSettingWidth, height, true);
        mPopupWindowSetting.setFocusable(true);
        mPopupWindowSetting.setOutsideTouchable(true);
        // A non-null background drawable lets touches outside the popup dismiss it. Color 0 keeps
        // that background fully transparent.
        mPopupWindowSetting.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindowSetting.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This runs after the window is already dismissed, so calling dismiss again here
                // only repeats the call.
                mPopupWindowSetting.dismiss();
            }
        });
    }

    private void initSettingPopupWindowView() {

        pop_vga_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_vga_fl);
        pop_vga_tv = (TextView) mPopViewSetting.findViewById(R.id.pop_vga_tv);
        pop_vga_fl.setOnClickListener(this);

        pop_hd_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_hd_fl);

        pop_hd_fl.setOnClickListener(this);

        pop_1080p_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_1080p_fl);

        // With a null device, both the 1080p and 720p entries keep whatever visibility the layout
        // gives them.
        if (mDevice != null) {
            if (mDevice.getFgSupport1080p() == 1) {
                pop_1080p_fl.setVisibility(View.VISIBLE);
            } else {
                pop_1080p_fl.setVisibility(View.GONE);
            }
        }

        if (mDevice != null) {
            // The flag is negative: 0 means 720P is supported, so the HD entry is shown.
            if (mDevice.getFgNoSupport720P() == 0) {
                pop_hd_fl.setVisibility(View.VISIBLE);
            } else {
                pop_hd_fl.setVisibility(View.GONE);
            }
        }

        pop_1080p_fl.setOnClickListener(this);

    }

    /**
     * 设置设备显示信息
     */
    private void setUpinfolist() {
        LogHelper.i("IOTCamera", "设置设备显示信息！");

        if (notify_mode != null) {
            String[] notiModes = getResources().getStringArray(R.array.event_notification);
            // alarmmode and recordmode are only checked against the upper bound. A negative value
            // would index out of the array.
            if (alarmmode < notiModes.length) {
                notify_mode.setText(notiModes[alarmmode]);
            }
        }

        if (motion_level != null) {
            LogHelper.v("deviceinfo", "motionsensitivity =" + motionsensitivity);
            String[] motionLevel = getResources().getStringArray(R.array.motion_detection);
            // Motion level is bounded to 0..4 rather than to the array length, so the
            // motion_detection array must hold at least five entries.
            if (motionsensitivity >= 0 && motionsensitivity < 5) {
                motion_level.setText(motionLevel[motionsensitivity]);
            }
        }

        if (record_mode != null) {
            String[] recModes = getResources().getStringArray(R.array.recording_mode);
            if (recordmode < recModes.length) {
                record_mode.setText(recModes[recordmode]);
            }
        }

        if (sd_size != null) {
            //设备上的SD卡已拔出
            if (sdtotal <= 0) {
                String strSize = "0 G";
                sd_size.setText(strSize);
            } else {
                // Sizes are divided by 1000, not 1024. For example, sdtotal 32000 and sdfree 12500
                // display as "12.50G/32.00G".
                double totalSize = sdtotal / 1000.0;
                double freeSize = (float) sdfree / 1000.0;

                String strSize = String.format("%.2f", freeSize) + "G/" + String.format("%.2f", totalSize) + "G";
                sd_size.setText(strSize);
            }
        }
    }

    /**
     * Highlights the current flip and environment option in blue and clears the others. Values
     * outside 0..3 (flip) or 0..2 (environment) leave every background unchanged.
     */
    private void setPopView() {
        if (videoflips == 0) {//正常
            pop_normal_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_rotate_fl.setBackgroundColor(0);
            pop_mirror_fl.setBackgroundColor(0);
            pop_mirror_rotate_fl.setBackgroundColor(0);
        } else if (videoflips == 1) {//旋转
            pop_normal_fl.setBackgroundColor(0);
            pop_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_mirror_fl.setBackgroundColor(0);
            pop_mirror_rotate_fl.setBackgroundColor(0);
        } else if (videoflips == 2) {//镜像
            pop_normal_fl.setBackgroundColor(0);
            pop_rotate_fl.setBackgroundColor(0);
            pop_mirror_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_mirror_rotate_fl.setBackgroundColor(0);
        } else if (videoflips == 3) {//旋转镜像
            pop_normal_fl.setBackgroundColor(0);
            pop_rotate_fl.setBackgroundColor(0);
            pop_mirror_fl.setBackgroundColor(0);
            pop_mirror_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
        }

        if (envmode == 0) {
            pop_indoor50_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_indoor60_fl.setBackgroundColor(0);
            pop_outdoor_fl.setBackgroundColor(0);
        } else if (envmode == 1) {
            pop_indoor50_fl.setBackgroundColor(0);
            pop_indoor60_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_outdoor_fl.setBackgroundColor(0);
        } else if (envmode == 2) {
            pop_indoor50_fl.setBackgroundColor(0);
            pop_indoor60_fl.setBackgroundColor(0);
            pop_outdoor_fl.setBackgroundColor(getResources().getColor(R.color.blue));
        }
    }

    private void SetVideoFlip(int videoflip) {
        // The popup is dismissed before the highlight changes, whereas the environment setters
        // below dismiss it afterwards.
        mPopupWindowSetting.dismiss();
        if (videoflip == 0) {//正常
            pop_normal_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_rotate_fl.setBackgroundColor(0);
            pop_mirror_fl.setBackgroundColor(0);
            pop_mirror_rotate_fl.setBackgroundColor(0);
        } else if (videoflip == 1) {//旋转
            pop_normal_fl.setBackgroundColor(0);
            pop_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_mirror_fl.setBackgroundColor(0);
            pop_mirror_rotate_fl.setBackgroundColor(0);
        } else if (videoflip == 2) {//镜像
            pop_normal_fl.setBackgroundColor(0);
            pop_rotate_fl.setBackgroundColor(0);
            pop_mirror_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_mirror_rotate_fl.setBackgroundColor(0);
        } else if (videoflip == 3) {//旋转镜像
            pop_normal_fl.setBackgroundColor(0);
            pop_rotate_fl.setBackgroundColor(0);
            pop_mirror_fl.setBackgroundColor(0);
            pop_mirror_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
        }
    }

    private void SetViedoEnvironment(int environment) {
        if (environment == 0) {
            pop_indoor50_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_indoor60_fl.setBackgroundColor(0);
            pop_outdoor_fl.setBackgroundColor(0);
        } else if (environment == 1) {
            pop_indoor50_fl.setBackgroundColor(0);
            pop_indoor60_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_outdoor_fl.setBackgroundColor(0);
        } else if (environment == 2) {
            pop_indoor50_fl.setBackgroundColor(0);
            pop_indoor60_fl.setBackgroundColor(0);
            pop_outdoor_fl.setBackgroundColor(getResources().getColor(R.color.blue));
        }
        mPopupWindowSetting.dismiss();
    }

    private void SetIREnvironment(int irmode) {
        if (irmode == 0) {
            auto_pir.setBackgroundColor(getResources().getColor(R.color.blue));
            day_ir.setBackgroundColor(0);
            night_ir.setBackgroundColor(0);
        } else if (irmode == 1) {
            auto_pir.setBackgroundColor(0);
            day_ir.setBackgroundColor(0);
            night_ir.setBackgroundColor(getResources().getColor(R.color.blue));
        } else if (irmode == 2) {
            auto_pir.setBackgroundColor(0);
            day_ir.setBackgroundColor(getResources().getColor(R.color.blue));
            night_ir.setBackgroundColor(0);
        }
        mPopupWindowSetting.dismiss();
    }

    /**
     * The searchRange argument is not read. The highlighted source comes only from eventOrigin: 1
     * means hard disk, 2 means SD card, and anything else clears both.
     */
    private void SetSearchRange_NVR_SD(int searchRange) {
        if (1 == eventOrigin) {

            // The new calendar style marks the choice with a white background and the selected
            // state. The older style uses a blue background, swapped text colors and pressed
            // icons.
            if (isNewCalendarEvent) {
                pop_nvr_fl.setBackgroundColor(getResources().getColor(R.color.white));
                pop_nvr_fl.setSelected(true);
                pop_sd_fl.setBackgroundColor(0);
                pop_sd_fl.setSelected(false);
            } else {
                pop_sd_fl.setBackgroundColor(0);
                pop_nvr_fl.setBackgroundColor(getResources().getColor(R.color.blue));
                pop_nvr_tv.setTextColor(getResources().getColor(R.color.white));
                sd_card_txt.setTextColor(getResources().getColor(R.color.black));
                hdd_file_img.setImageResource(R.drawable.image_findmycamera_live_icon_hard_disk_press);
                sd_file_img.setImageResource(R.drawable.image_findmycamera_selector_sd_file_img);
            }
        } else if (2 == eventOrigin) {

            if (isNewCalendarEvent) {
                pop_sd_fl.setBackgroundColor(getResources().getColor(R.color.white));
                pop_sd_fl.setSelected(true);
                pop_nvr_fl.setBackgroundColor(0);
                pop_nvr_fl.setSelected(false);
            } else {
                pop_nvr_fl.setBackgroundColor(0);
                pop_sd_fl.setBackgroundColor(getResources().getColor(R.color.blue));
                sd_card_txt.setTextColor(getResources().getColor(R.color.white));
                pop_nvr_tv.setTextColor(getResources().getColor(R.color.black));
                hdd_file_img.setImageResource(R.drawable.image_findmycamera_selector_hdd_file_img);
                sd_file_img.setImageResource(R.drawable.image_findmycamera_live_icon_sd_card_press);
            }
        } else {
            // The backgrounds are cleared for both calendar styles; the inner branch only differs
            // in selection state and icons.
            pop_nvr_fl.setBackgroundColor(0);
            pop_sd_fl.setBackgroundColor(0);

            if (isNewCalendarEvent) {
                pop_nvr_fl.setBackgroundColor(0);
                pop_nvr_fl.setSelected(false);
                pop_sd_fl.setBackgroundColor(0);
                pop_sd_fl.setSelected(false);
            } else {
                sd_file_img.setImageResource(R.drawable.image_findmycamera_selector_sd_file_img);
                hdd_file_img.setImageResource(R.drawable.image_findmycamera_selector_hdd_file_img);
                pop_nvr_tv.setTextColor(getResources().getColor(R.color.black));
                sd_card_txt.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Switches the NVR channel's live stream to the given type: 2 is standard definition, 1 is HD,
     * 3 is main stream/1080p. Any other value still restarts the stream but leaves the popup
     * highlight and label untouched. mDevice must be non-null here.
     */
    private void channelSel(int stream) {

        // The progress bar is shown and a last snapshot taken before the stream restarts, so there
        // is something on screen during the gap.
        mProgressBar.show();
        mPopupWindowSetting.dismiss();
        lastsnap();

        // Clearing this flag before restarting makes the new stream wait for a fresh I-frame
        // instead of decoding onto frames from the previous stream.
        mDevice.isHaveIframe = false;
        CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, stream, mNvrChannel);

        isPlaying = false;

        try {
            // This blocks the calling thread (normally the UI thread) for half a second after the
            // restart request, before the UI is updated.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // streamType is only updated after the restart request, so anything reading it during the
        // sleep still sees the old type.
        streamType = stream;

        // This default text color is overridden right away when the standard stream is selected.
        pop_vga_tv.setTextColor(getResources().getColor(R.color.font_white_black));

        if (streamType == 2) {
            pop_vga_fl.setBackgroundColor(getResources().getColor(R.color.white));
            pop_vga_tv.setTextColor(getResources().getColor(R.color.black));
            pop_hd_fl.setBackgroundColor(0);
            pop_hd_fl.setSelected(false);
            pop_1080p_fl.setBackgroundColor(0);
            pop_1080p_fl.setSelected(false);
            live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
        } else if (streamType == 1) {
            pop_vga_fl.setBackgroundColor(0);
            pop_vga_tv.setSelected(false);
            pop_hd_fl.setBackgroundColor(getResources().getColor(R.color.white));
            pop_hd_fl.setSelected(true);
            pop_1080p_fl.setBackgroundColor(0);
            pop_1080p_fl.setSelected(false);
            live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
        } else if (streamType == 3) {
            pop_vga_fl.setBackgroundColor(0);
            pop_vga_tv.setSelected(false);
            pop_hd_fl.setBackgroundColor(0);
            pop_hd_fl.setSelected(false);
            pop_1080p_fl.setBackgroundColor(getResources().getColor(R.color.white));
            pop_1080p_fl.setSelected(true);
            live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
        }

        // Set after every switch so the next shown frame can be handled once. It is reset outside
        // this method.
        isOneShow = true;
    }

    private boolean isOneShow;

}
