package com.velbevo;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.VelbeVoLiveViewTopMenu;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.HorizontalMenuScrollView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.List;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity
        implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,
        View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,
        CallbackTimeSecListener, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener, AdapterView.OnItemLongClickListener, ViewPager.OnPageChangeListener {

    private DeviceInfo mDevice;
    private MyCamera mMyCamera;
    private LinearLayout.LayoutParams params;
    private double num;
    private HorizontalMenuScrollView mHorizontalMenuScrollView;
    private LinearLayout mRadioGroup_content;
    private int showSettingPanelSwitch;
    private List<VelbeVoLiveViewTopMenu> settingTopMenuList;
    private String[] timeZoneList;
    private AlertDialog mshowEditInitPwdDialog;
    AlertDialog mSettingChangePwdAlertDialog;
    private EditText camera_new_pwd_et;
    private String newPassword;
    private byte recordtime[];
    private MyProgressBar mProgressBar;
    int recordmode;
    private int size;

    private boolean onActivityRuning;
    private AlertDialog mSettingChangeRecordDialog;
    private RelativeLayout mic_rel;

    /** 各设置面板 */
    private LinearLayout deviceinfo_panel_ll, store_panel_ll, network_panel_ll, volume_panel_ll, image_panel_ll,
            alarm_panel_ll;

    /**
     * Shows exactly one settings panel and remembers the index in showSettingPanelSwitch, so
     * initSettingTopMenu can mark the matching menu item as selected when it rebuilds. The index
     * must follow the order of settingTopMenuList: 0 device info, 1 storage, 2 image, 3 alarm, 4
     * network, 5 volume. An index outside 0..5 is still stored, but no panel visibility changes.
     */
    private void settingPanelSwitch(int index) {
        showSettingPanelSwitch = index;
        switch (index) {
        case 0:// 设备信息
            deviceinfo_panel_ll.setVisibility(View.VISIBLE);
            store_panel_ll.setVisibility(View.GONE);
            volume_panel_ll.setVisibility(View.GONE);
            alarm_panel_ll.setVisibility(View.GONE);
            network_panel_ll.setVisibility(View.GONE);
            image_panel_ll.setVisibility(View.GONE);
            break;
        case 1:// 存储信息
            deviceinfo_panel_ll.setVisibility(View.GONE);
            store_panel_ll.setVisibility(View.VISIBLE);
            volume_panel_ll.setVisibility(View.GONE);
            alarm_panel_ll.setVisibility(View.GONE);
            network_panel_ll.setVisibility(View.GONE);
            image_panel_ll.setVisibility(View.GONE);
            break;
        case 2:// 图像设置
            deviceinfo_panel_ll.setVisibility(View.GONE);
            store_panel_ll.setVisibility(View.GONE);
            volume_panel_ll.setVisibility(View.GONE);
            alarm_panel_ll.setVisibility(View.GONE);
            network_panel_ll.setVisibility(View.GONE);
            image_panel_ll.setVisibility(View.VISIBLE);
            break;
        case 3:// 告警设置
            deviceinfo_panel_ll.setVisibility(View.GONE);
            store_panel_ll.setVisibility(View.GONE);
            volume_panel_ll.setVisibility(View.GONE);
            alarm_panel_ll.setVisibility(View.VISIBLE);
            network_panel_ll.setVisibility(View.GONE);
            image_panel_ll.setVisibility(View.GONE);
            break;
        case 4:// 网络设置
            deviceinfo_panel_ll.setVisibility(View.GONE);
            store_panel_ll.setVisibility(View.GONE);
            volume_panel_ll.setVisibility(View.GONE);
            alarm_panel_ll.setVisibility(View.GONE);
            network_panel_ll.setVisibility(View.VISIBLE);
            image_panel_ll.setVisibility(View.GONE);
            break;
        case 5:// 音量调节
            deviceinfo_panel_ll.setVisibility(View.GONE);
            store_panel_ll.setVisibility(View.GONE);
            volume_panel_ll.setVisibility(View.VISIBLE);
            // The microphone row is only updated for cameras whose mBIpcType is 1. For any other
            // type, mic_rel keeps whatever visibility it had before. Here mDevice is used without
            // a null check.
            if (mMyCamera != null && mMyCamera.mBIpcType == 1) {
                if (mDevice.getFgSupportSpeaker() == 1) {
                    mic_rel.setVisibility(View.VISIBLE);
                } else {
                    mic_rel.setVisibility(View.GONE);
                }
            }
            alarm_panel_ll.setVisibility(View.GONE);
            network_panel_ll.setVisibility(View.GONE);
            image_panel_ll.setVisibility(View.GONE);
            break;
        }
    }

    /**
     * 初始化顶部菜单选择内容
     */
    private void initMenuData() {
        // Builds the six top-menu entries, each a title string paired with an icon.
        VelbeVoLiveViewTopMenu deviceinfo = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_SheBeiXinXi),
                R.drawable.image_findmycamera_live_equipment);
        VelbeVoLiveViewTopMenu store = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_CunChuSheZhi),
                R.drawable.image_findmycamera_live_icon_memory);
        VelbeVoLiveViewTopMenu volume = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_YinLiangDiaoJie),
                R.drawable.image_findmycamera_live_icon_mute);
        VelbeVoLiveViewTopMenu alarm = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_GaoJingSheZhi),
                R.drawable.image_findmycamera_live_icongive);
        VelbeVoLiveViewTopMenu network = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_WangLuoSheZhi),
                R.drawable.image_findmycamera_live_icon_int);
        VelbeVoLiveViewTopMenu image = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_TuXiangSheZhi),
                R.drawable.image_findmycamera_live_iconalbum);

        // The add order is not the construction order. Image is added third and volume last so
        // that list positions match the cases in settingPanelSwitch. If this order and that switch
        // disagree, tapping an item opens the wrong panel.
        settingTopMenuList.add(deviceinfo);
        settingTopMenuList.add(store);
        settingTopMenuList.add(image);
        settingTopMenuList.add(alarm);
        settingTopMenuList.add(network);
        settingTopMenuList.add(volume);

        // The time-zone names are loaded together with the menu data.
        timeZoneList = getResources().getStringArray(R.array.TimeZoneList);
    }

    /**
     * 初始化顶部菜单视图
     */
    private void initSettingTopMenu() {
        // Clears any existing items first, so calling this again rebuilds the menu instead of
        // appending duplicates.
        mRadioGroup_content.removeAllViews();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mHorizontalMenuScrollView.setParam(this, dm.widthPixels, mRadioGroup_content, findViewById(R.id.shade_left),
                findViewById(R.id.shade_right), findViewById(R.id.rl_column));
        Paint mPaint = new Paint();
        TextView tv;
        LinearLayout ll;
        for (int i = 0; i < settingTopMenuList.size(); i++) {
            tv = new TextView(this);
            tv.setTextAppearance(this, R.style.top_category_scroll_view_item_text);
            tv.setBackgroundResource(R.drawable.image_findmycamera_selector_radio_button);
            // 居中显示
            tv.setGravity(Gravity.CENTER);
            // Padding and text size are raw pixel and sp numbers; they are not scaled by num.
            tv.setPadding(0, 5, 0, 5);
            // Each item uses three id ranges: the TextView gets i, the icon gets i + 2000, and the
            // wrapper LinearLayout gets i + 1000. The click handler looks views up with these
            // offsets, so the offsets must stay in step with it.
            tv.setId(i);
            tv.setSingleLine(true);
            // 内容
            tv.setText(settingTopMenuList.get(i).getMenuName());
            tv.setTextColor(getResources().getColorStateList(R.color.font_style_top_menu));
            tv.setBackgroundColor(getResources().getColor(R.color.bg_color2));
            tv.setTextSize(10);

            AutoChangeThemeImageView iv = new AutoChangeThemeImageView(this);
            iv.setPadding(0, 10, 0, 0);
            iv.setBackgroundResource(R.drawable.image_findmycamera_live_icon_null);
            iv.setBackgroundBitmap(
                    BitmapFactory.decodeResource(getResources(), settingTopMenuList.get(i).getMenuImageId()));
            iv.setCanFresh(true);
            iv.setId(i + 2000);

            // Each label is one sixth of the screen width, so all six entries fit across. For
            // example, a 1080-pixel-wide display gives 180 pixels per label. The side margins are
            // 5 * num pixels each.
            params = new LinearLayout.LayoutParams(dm.widthPixels / 6, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) (5.0 * num);
            params.rightMargin = (int) (5.0 * num);
            // 背景框
            ll = new LinearLayout(this);
            ll.setId(i + 1000);
            ll.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.setGravity(Gravity.CENTER_HORIZONTAL);
            ll.setLayoutParams(pp);
            iv.setLayoutParams(pp);
            // The first and last items get slightly different horizontal padding from the middle
            // ones.
            if (i == 0) {
                ll.setPadding(14, 0, 13, 0);
            } else if (i == settingTopMenuList.size() - 1) {
                ll.setPadding(13, 0, 13, 0);
            } else {
                ll.setPadding(13, 0, 14, 0);
            }
            ll.addView(iv);
            ll.addView(tv, params);

            // Re-selects the item for the panel currently shown, so the highlight survives a
            // rebuild.
            if (showSettingPanelSwitch == i) {
                ll.setSelected(true);
                ll.invalidate();
            }
            // On tap, walks every child of the menu row. It deselects every item except the tapped
            // one and switches to the panel whose index equals the tapped child's position. This
            // relies on child j having been added at index j with ids j + 1000 and j + 2000.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
                        View localView = mRadioGroup_content.getChildAt(j);
                        View view2 = localView.findViewById(j + 1000);
                        if (view2 != arg0) {
                            view2.setSelected(false);
                            AutoChangeThemeImageView iv = (AutoChangeThemeImageView) localView
                                    .findViewById(j + 2000);
                            iv.setSelected(false);
                            iv.invalidate();
                        } else {
                            view2.setSelected(true);
                            AutoChangeThemeImageView iv = (AutoChangeThemeImageView) localView
                                    .findViewById(j + 2000);
                            iv.setSelected(true);
                            iv.invalidate();
                            settingPanelSwitch(j);
                        }
                    }
                }
            });
            // The item is inserted at position i, which keeps child position, list index and panel
            // index the same.
            mRadioGroup_content.addView(ll, i);
        }

    }

    /**
     * 时区显示对话框
     */
    private void showTimeZoneDialo() {
        // Opens the time-zone picker, passing the device identifiers and its current nGMTDiff as
        // the starting index. The picker is started with request code 0, so its result comes back
        // through onActivityResult.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("dev_uuid", mDevice.UUID);
        bundle.putString("dev_uid", mDevice.UID);
        bundle.putInt("TimezoneIndex", mDevice.nGMTDiff);
        intent.putExtras(bundle);
        intent.setClass(this, MyActivityMix_SelectTimezoneYLianIpcActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * 修改视图初始化密码对话框
     * 
     * @param mDeviceInfo
     */
    private void showEditInitPwdDialog(DeviceInfo mDeviceInfo) {
        // A new dialog is created on every call, and the field keeps a reference to the latest
        // one.
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        mshowEditInitPwdDialog = builder;
        View mView = builder.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_pwd_change, null);
        builder.setView(mView);
        EditText camera_old_pwd_et = (EditText) mView.findViewById(R.id.camera_old_pwd_et);
        camera_new_pwd_et = (EditText) mView.findViewById(R.id.camera_new_pwd_et);
        TextView name_change_cancel = (TextView) mView.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = (TextView) mView.findViewById(R.id.name_change_ok);
        TextView setting_title_tv = (TextView) mView.findViewById(R.id.setting_title_tv);

        if (UIFuntionUtil.isKeeperplus()) {
            setting_title_tv.setText(R.string.MyCameraStringMix_ChuShiMiMaQingXiuG);
        }
        // Both fields take the new password: the first asks for it, the second asks for it again.
        camera_new_pwd_et.setCompoundDrawables(null, null, null, null);
        camera_new_pwd_et.setHint(R.string.MyCameraStringMix_QingZaiCiShuRuMiM);
        camera_old_pwd_et.setHint(R.string.MyCameraStringMix_QingShuRuXinMiMa);
        name_change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPwd = camera_old_pwd_et.getText().toString();
                final String mNewPassword = camera_new_pwd_et.getText().toString();
                // Both entries must be non-empty; otherwise a prompt is shown and the dialog stays
                // open.
                if (camera_old_pwd_et.length() == 0 || mNewPassword.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
                    return;
                }
                // The two entries must match. If they do, the change is sent using the device's
                // current viewPassword as the old value. The new value is kept in newPassword, and
                // the progress bar stays up while the reply is awaited.
                if (oldPwd.equals(mNewPassword)) {
                    if (mDeviceInfo != null) {
                        CPPPPIPCChannelManagement.getInstance().SetNewPasswordParam(mDeviceInfo.UID,
                                mDeviceInfo.viewPassword, mNewPassword);
                    }
                    newPassword = mNewPassword;
                    mProgressBar.show();
                    builder.dismiss();
                } else {
                    ToastUtils.show(MyActivityMix_LiveViewCseeCamPlusActivity.this,
                            R.string.MyCameraStringMix_LiangCiShuRuDeXinMMBYZ, 0);
                }
            }
        });

        name_change_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        if (!builder.isShowing()) {
            builder.show();
        }

    }

    /**
     * Builds the change-password dialog once and reuses the same instance on later calls.
     */
    private void showPWDDialo() {
        if (mSettingChangePwdAlertDialog != null) {
            mSettingChangePwdAlertDialog.show();
            return;
        }

        mSettingChangePwdAlertDialog = new AlertDialog.Builder(this).create();
        View mView = mSettingChangePwdAlertDialog.getLayoutInflater()
                .inflate(R.layout.mylayout_m20210508_item_camera_pwd_change, null);
        mSettingChangePwdAlertDialog.setView(mView);

        final EditText camera_old_pwd_et = (EditText) mView.findViewById(R.id.camera_old_pwd_et);
        camera_new_pwd_et = (EditText) mView.findViewById(R.id.camera_new_pwd_et);
        TextView name_change_cancel = (TextView) mView.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = (TextView) mView.findViewById(R.id.name_change_ok);

        name_change_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String oldPwd = camera_old_pwd_et.getText().toString();
                String mNewPassword = camera_new_pwd_et.getText().toString();

                if (camera_old_pwd_et.length() == 0 || mNewPassword.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
                    return;
                }

                // The old password entered must equal the stored viewPassword, and the new one
                // must differ from it. Only then is the change request sent.
                if (!oldPwd.equals(mDevice.viewPassword)) {
                    showToast(R.string.MyCameraStringMix_JiuMiMaShuRuCuoW);
                } else {

                    if (oldPwd.equals(mNewPassword)) {
                        showToast(R.string.MyCameraStringMix_XinJiuMiMaYiZhi);
                    } else {
                        if (mDevice != null) {

                            CPPPPIPCChannelManagement.getInstance().SetNewPasswordParam(mDevice.UID, oldPwd,
                                    mNewPassword);
                        }
                        // newPassword is recorded and the progress bar shown before any reply
                        // arrives. The dialog closes as soon as the request is sent.
                        newPassword = mNewPassword;
                        mSettingChangePwdAlertDialog.dismiss();
                        mProgressBar.show();
                    }

                }
            }
        });

        name_change_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSettingChangePwdAlertDialog.dismiss();
            }
        });
        // Adds the show/hide toggle only to the new-password field.
        new PasswordUnSeeUtil(this, camera_new_pwd_et).pwdUnSee(
                R.drawable.image_findmycamera_guide_connect_step03_icon_seen,
                R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);

        // On first creation, the dialog is shown only while onActivityRuning is set.
        if (onActivityRuning) {
            mSettingChangePwdAlertDialog.show();
        }

    }

    /**
     * Builds a fresh recording-mode dialog on every call, with three choices.
     */
    private void showRecordDialo() {
        mSettingChangeRecordDialog = new AlertDialog.Builder(this).create();
        View mView = mSettingChangeRecordDialog.getLayoutInflater()
                .inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeRecordDialog.setView(mView);

        TextView setting_title_tv = (TextView) mView.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) mView.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) mView.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) mView.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_LuXiangSheZhi));
        options01_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
        options03_tv.setVisibility(View.VISIBLE);

        // Highlights the option matching mDevice.recordmode: 0, 1 or 2 select options 1, 2 and 3.
        // Any other value leaves all three options unhighlighted.
        if (mDevice.recordmode == 0) {
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.recordmode == 1) {
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.recordmode == 2) {
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Writes 0 as a 4-byte little-endian int into the first four bytes of recordtime,
                // then sends the buffer with length 64. If recordtime is null nothing is sent, but
                // the dialog still closes.
                if (recordtime != null) {
                    System.arraycopy(Packet.intToByteArray_Little(0), 0, recordtime, 0, 4);
                    CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 64);
                    mProgressBar.show();
                }
                mSettingChangeRecordDialog.dismiss();
            }
        });

        options02_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (recordtime != null) {
                    // Same as above, but writes 7 into the first four bytes.
                    System.arraycopy(Packet.intToByteArray_Little(7), 0, recordtime, 0, 4);
                    CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 64);
                    mProgressBar.show();
                }
                mSettingChangeRecordDialog.dismiss();
            }
        });

        options03_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (recordtime != null) {
                    // Same as above, but writes 3. The values written here (0, 7, 3) are not the
                    // recordmode values used above for highlighting (0, 1, 2).
                    System.arraycopy(Packet.intToByteArray_Little(3), 0, recordtime, 0, 4);
                    CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 64);
                    mProgressBar.show();
                }
                mSettingChangeRecordDialog.dismiss();
            }
        });
        // The dialog is shown only while onActivityRuning is set; otherwise it is built but never
        // displayed.
        if (onActivityRuning) {
            mSettingChangeRecordDialog.show();
        }
    }
}
