package com.velbevo;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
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
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.HorizontalMenuScrollView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.util.List;

public class MyActivityMix_LiveViewDeDianIPCActivity extends  BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener,
        GestureDetector.OnGestureListener,
        View.OnClickListener,
        BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface,
        getCountBack,
        ShouldClearBuffer,
        PTZCtlView.TouchMoveListener,
        PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        RetrofitRxjavaLogsInterface
{
    private RelativeLayout mic_rel;
    int recordmode;
    private byte[] recordtime;//设置录像时间比例
    private RelativeLayout recodetime_settings_change_rl;
    private TextView record_model_tv;
    private int showSettingPanelSwitch;
    private EditText camera_new_pwd_et;//设置IPC密码时的编辑框
    private AlertDialog mSettingChangeRecordDialog;
    AlertDialog mSettingChangePwdAlertDialog;
    private AlertDialog mshowEditInitPwdDialog;//检测到该台IPC还是初始密码时，弹出的修改初始密码框
    private HorizontalMenuScrollView mHorizontalMenuScrollView;
    private LinearLayout mRadioGroup_content;
    private List<VelbeVoLiveViewTopMenu> settingTopMenuList;//展示设置的顶部ListMenu界面
    private String[] timeZoneList;
    private LinearLayout deviceinfo_panel_ll,//设备信息面板
                         store_panel_ll,//存储面板
                         volume_panel_ll,//声音面板
                         alarm_panel_ll,//报警面板
                         network_panel_ll,//网络面板
                         image_panel_ll;//图像设置面板
    private MyProgressBar mProgressBar;
    private LinearLayout.LayoutParams params;
    private double num;
    private String newPassword;
    private boolean onActivityRuning;

    private MyCamera mMyCamera;
    private int size;
    private DeviceInfo mDevice;

    /**
     * Shows exactly one settings panel and remembers the index, so initSettingTopMenu can mark the
     * matching tab selected when it rebuilds. An index outside 0..5 is still stored but changes no
     * visibility.
     */
    private void settingPanelSwitch(int showSettingPanelSwitch){
      this.showSettingPanelSwitch = showSettingPanelSwitch;
      switch (showSettingPanelSwitch){
          case 0://设备信息面板
              deviceinfo_panel_ll.setVisibility(View.VISIBLE);
              store_panel_ll.setVisibility(View.GONE);
              volume_panel_ll.setVisibility(View.GONE);
              alarm_panel_ll.setVisibility(View.GONE);
              network_panel_ll.setVisibility(View.GONE);
              image_panel_ll.setVisibility(View.GONE);
              break;
          case 1://存储面板
              deviceinfo_panel_ll.setVisibility(View.GONE);
              store_panel_ll.setVisibility(View.VISIBLE);
              volume_panel_ll.setVisibility(View.GONE);
              alarm_panel_ll.setVisibility(View.GONE);
              network_panel_ll.setVisibility(View.GONE);
              image_panel_ll.setVisibility(View.GONE);
              break;
          case 2://图像设置面板
              deviceinfo_panel_ll.setVisibility(View.GONE);
              store_panel_ll.setVisibility(View.GONE);
              volume_panel_ll.setVisibility(View.GONE);
              alarm_panel_ll.setVisibility(View.GONE);
              network_panel_ll.setVisibility(View.GONE);
              image_panel_ll.setVisibility(View.VISIBLE);
              break;
          case 3://报警设置面板
              deviceinfo_panel_ll.setVisibility(View.GONE);
              store_panel_ll.setVisibility(View.GONE);
              volume_panel_ll.setVisibility(View.GONE);
              alarm_panel_ll.setVisibility(View.VISIBLE);
              network_panel_ll.setVisibility(View.GONE);
              image_panel_ll.setVisibility(View.GONE);
              break;
          case 4://网络设置面板
              deviceinfo_panel_ll.setVisibility(View.GONE);
              store_panel_ll.setVisibility(View.GONE);
              volume_panel_ll.setVisibility(View.GONE);
              alarm_panel_ll.setVisibility(View.GONE);
              network_panel_ll.setVisibility(View.VISIBLE);
              image_panel_ll.setVisibility(View.GONE);
              break;
          case 5://音量调节
              deviceinfo_panel_ll.setVisibility(View.GONE);
              store_panel_ll.setVisibility(View.GONE);
              volume_panel_ll.setVisibility(View.VISIBLE);

              // The talkback row is shown or hidden only for cameras with mBIpcType 1. For other
              // types mic_rel keeps whatever visibility it had. Here mDevice is dereferenced
              // without a null check.
              if (mMyCamera!=null&&mMyCamera.mBIpcType==1) {
                  if (mDevice.getFgSupportSpeaker() == 1) {//支持对讲功能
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

    private void initMenuData() {
        VelbeVoLiveViewTopMenu deviceInfoMenu = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_SheBeiXinXi), R.drawable.image_findmycamera_selector_live_device_info_setting);
        VelbeVoLiveViewTopMenu storeMenu = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_CunChuSheZhi), R.drawable.image_findmycamera_selector_live_store_setting);
        VelbeVoLiveViewTopMenu volumeSetting = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_YinLiangDiaoJie), R.drawable.image_findmycamera_selector_live_volume_setting);
        VelbeVoLiveViewTopMenu alarmMenu = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_GaoJingSheZhi), R.drawable.image_findmycamera_selector_live_alarm_setting);
        VelbeVoLiveViewTopMenu networkMenu = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_WangLuoSheZhi), R.drawable.image_findmycamera_selector_live_network_setting);
        VelbeVoLiveViewTopMenu imageMenu = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_TuXiangSheZhi), R.drawable.image_findmycamera_selector_live_image_setting);
        settingTopMenuList.add(deviceInfoMenu);
        settingTopMenuList.add(storeMenu);
        // The add order sets each tab's index, which settingPanelSwitch uses as its case number: 0
        // device info, 1 storage, 2 image, 3 alarm, 4 network, 5 volume. The volume tab is built
        // before the image tab but added last, so its index is 5.
        settingTopMenuList.add(imageMenu);
        settingTopMenuList.add(alarmMenu);
        settingTopMenuList.add(networkMenu);
        settingTopMenuList.add(volumeSetting);
        timeZoneList = getResources().getStringArray(R.array.TimeZoneList);
    }

    private void initSettingTopMenu(){
        // Old tabs are removed first so that repeated calls do not duplicate the children or break
        // the index-to-id mapping.
        mRadioGroup_content.removeAllViews();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mHorizontalMenuScrollView.setParam(this, dm.widthPixels, mRadioGroup_content,
                findViewById(R.id.shade_left), findViewById(R.id.shade_right), findViewById(R.id.rl_column));
        Paint paint = new Paint();
        for (int i = 0; i < settingTopMenuList.size(); i++) {
            TextView localTextView = new TextView(this);
            localTextView.setTextAppearance(this,
                    R.style.top_category_scroll_view_item_text);
            localTextView.setBackgroundResource(R.drawable.image_findmycamera_selector_radio_button);
            localTextView.setGravity(Gravity.CENTER);
            localTextView.setPadding(0, 5, 0, 5);
            localTextView.setId(i);
            localTextView.setSingleLine(true);
            localTextView.setText(settingTopMenuList.get(i).getMenuName());
            localTextView.setTextColor(getResources().getColorStateList(R.color.font_style_top_menu));
            localTextView.setBackgroundColor(getResources().getColor(R.color.bg_color2));
            localTextView.setTextSize(10);
            ImageView menuImg = new ImageView(this);
            menuImg.setPadding(0,10,0,0);
            menuImg.setImageResource(settingTopMenuList.get(i).getMenuImageId());
            // Each tab's text is one sixth of the screen width wide. For example, on a 1080 px
            // screen each text is 180 px wide, and the margins are num times 5 px each.
            params = new LinearLayout.LayoutParams(dm.widthPixels/6,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            params.leftMargin = (int) (num * 5);
            params.rightMargin =  (int) (num * 5);
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setId(i+1000);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.setLayoutParams(params2);
            // The first and last tabs get slightly different side padding from the middle tabs.
            if (i == 0)
                linearLayout.setPadding(14, 0, 13, 0);
            else if (i == settingTopMenuList.size() - 1)
                linearLayout.setPadding(13, 0, 13, 0);
            else
                linearLayout.setPadding(13, 0, 14, 0);
            linearLayout.addView(menuImg);
            linearLayout.addView(localTextView,params);
            // Restores the highlight of the panel currently shown when the menu is rebuilt.
            if(showSettingPanelSwitch == i)
                linearLayout.setSelected(true);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Child k is found by id k+1000, matching setId(i+1000) at build time, and k
                    // is also passed to settingPanelSwitch. This only works while children are
                    // added in list order at index i and the list order matches the switch cases.
                    for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
                       View frameLayout = mRadioGroup_content.getChildAt(i);
                       View localView1 = frameLayout.findViewById(i+1000);
                       if (localView1 != v)
                           localView1.setSelected(false);
                        else{
                           localView1.setSelected(true);
                           settingPanelSwitch(i);
                       }
                    }
                }
            });
            mRadioGroup_content.addView(linearLayout,i);

        }
    }

    private void showTimeZoneDialo(){
        Intent intent = new Intent();
        Bundle bd = new Bundle();
        bd.putString("dev_uuid", mDevice.UUID);
        bd.putString("dev_uid", mDevice.UID);
        // The current GMT offset index is passed so the picker can preselect it. The result comes
        // back through onActivityResult with request code 0.
        bd.putInt("TimezoneIndex", mDevice.nGMTDiff);

        intent.putExtras(bd);
        intent.setClass(this, MyActivityMix_SelectTimezoneYLianIpcActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * Prompts for a new password when the camera still has its initial one. This dialog is rebuilt
     * on every call, unlike showPWDDialo, which reuses its dialog.
     */
    private void showEditInitPwdDialog(DeviceInfo mDeviceInfo){
        AlertDialog initPwdDialog = new AlertDialog.Builder(this).create();
        mshowEditInitPwdDialog = initPwdDialog;
        LayoutInflater inflater = initPwdDialog.getLayoutInflater();
        View layout = inflater.inflate(R.layout.mylayout_m20210508_item_camera_pwd_change, null);
        initPwdDialog.setView(layout);
        EditText camera_old_pwd_et = (EditText) layout.findViewById(R.id.camera_old_pwd_et);
        camera_new_pwd_et = (EditText) layout.findViewById(R.id.camera_new_pwd_et);
        TextView NameChangeCancel = (TextView) layout.findViewById(R.id.name_change_cancel);
        TextView NameChangeOk = (TextView) layout.findViewById(R.id.name_change_ok);
        TextView tips = (TextView) layout.findViewById(R.id.setting_title_tv);
        if(UIFuntionUtil.isKeeperplus()){
            tips.setText(R.string.MyCameraStringMix_ChuShiMiMaQingXiuG);
        }
        camera_new_pwd_et.setCompoundDrawables(null,null,null,null);
        camera_new_pwd_et.setHint(R.string.MyCameraStringMix_QingZaiCiShuRuMiM);
        camera_old_pwd_et.setHint(R.string.MyCameraStringMix_QingShuRuXinMiMa);
        // This is a one-element array so the anonymous listener can assign to it, since captured
        // locals must be effectively final.
        String[] cameraNewPwd = {""};
        NameChangeOk.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramView)
            {
                String	cameraOldPwd = camera_old_pwd_et.getText().toString();
                cameraNewPwd[0] = camera_new_pwd_et.getText().toString();
                // In this dialog both fields hold the new password, entered twice. They must
                // match, and the change is authorised with the currently stored viewPassword
                // rather than anything the user typed.
                if ((camera_old_pwd_et.length() != 0) && (cameraNewPwd[0].length() != 0)) {
                    if(cameraOldPwd.equals(cameraNewPwd[0])){
                        if(mDeviceInfo != null)
                            CPPPPIPCChannelManagement.getInstance().SetNewPasswordParam(mDeviceInfo.UID,mDeviceInfo.viewPassword, cameraNewPwd[0]);
                        newPassword = cameraNewPwd[0];
                        mProgressBar.show();
                        initPwdDialog.dismiss();
                    }else{
                        ToastUtils.show(MyActivityMix_LiveViewDeDianIPCActivity.this,R.string.MyCameraStringMix_LiangCiShuRuDeXinMMBYZ,0);
                    }
                }
                else {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
                }
            }
        });
        NameChangeCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                initPwdDialog.dismiss();
            }
        });
        // The dialog was just created, so it is not showing yet. The check does not stop a second
        // dialog from an earlier call from appearing.
        if(!initPwdDialog.isShowing()){
            initPwdDialog.show();
        }
    }


    private void showPWDDialo()
    {
        // The dialog is built once and reused on later calls, and the early return skips the
        // onActivityRuning check. The field camera_new_pwd_et is reassigned here, so whichever
        // password dialog was built last owns it.
        if(mSettingChangePwdAlertDialog != null){
            mSettingChangePwdAlertDialog.show();
            return;
        }
        mSettingChangePwdAlertDialog = new AlertDialog.Builder(this).create();

        LayoutInflater inflater = mSettingChangePwdAlertDialog.getLayoutInflater();
        View layout = inflater.inflate(R.layout.mylayout_m20210508_item_camera_pwd_change, null);
        mSettingChangePwdAlertDialog.setView(layout);
        EditText camera_old_pwd_et = (EditText) layout.findViewById(R.id.camera_old_pwd_et);
        camera_new_pwd_et = (EditText) layout.findViewById(R.id.camera_new_pwd_et);
        TextView NameChangeCancel = (TextView) layout.findViewById(R.id.name_change_cancel);
        TextView NameChangeOk = (TextView) layout.findViewById(R.id.name_change_ok);
        NameChangeOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                String cameraOldPwd = camera_old_pwd_et.getText().toString();
                String cameraNewPwd = camera_new_pwd_et.getText().toString();
                if ((camera_old_pwd_et.length() != 0) && (cameraNewPwd.length() != 0)) {
                    // The old password is checked locally against the stored viewPassword before
                    // anything is sent. The new password must differ from it, otherwise only a
                    // toast is shown.
                    if (!cameraOldPwd.equals(mDevice.viewPassword))
                        showToast(R.string.MyCameraStringMix_JiuMiMaShuRuCuoW);
                    else {
                        if (cameraOldPwd.equals(cameraNewPwd)) {
                            showToast(R.string.MyCameraStringMix_XinJiuMiMaYiZhi);
                        } else {
                            if(mDevice != null)
                                CPPPPIPCChannelManagement.getInstance().SetNewPasswordParam(mDevice.UID,cameraOldPwd, cameraNewPwd);
                            // The new password is stored here while the request is in flight, with
                            // the progress bar showing, so the result callback can apply it.
                            newPassword = cameraNewPwd;
                            mSettingChangePwdAlertDialog.dismiss();
                            mProgressBar.show();
                        }
                    }
                } else {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
                }
            }
        });
        NameChangeCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                mSettingChangePwdAlertDialog.dismiss();
            }
        });
        new PasswordUnSeeUtil(MyActivityMix_LiveViewDeDianIPCActivity.this, camera_new_pwd_et).pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen, R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
        // Showing a dialog after the activity has stopped could fail with a window token error, so
        // it is only shown while the activity is running.
        if(onActivityRuning)
        mSettingChangePwdAlertDialog.show();
    }

    /**
     * A new dialog is created on every call and replaces the field.
     */
    private void showRecordDialo(){
        mSettingChangeRecordDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mSettingChangeRecordDialog.getLayoutInflater();
        View layout = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeRecordDialog.setView(layout);
        TextView settingName = (TextView) layout.findViewById(R.id.setting_title_tv);
        TextView oneoptions = (TextView) layout.findViewById(R.id.options01_tv);
        TextView twoOptions = (TextView) layout.findViewById(R.id.options02_tv);
        TextView threeoptions = (TextView) layout.findViewById(R.id.options03_tv);
        settingName.setText(getString(R.string.MyCameraStringMix_LuXiangSheZhi));
        oneoptions.setText(getString(R.string.MyCameraStringMix_GuanBi));
        oneoptions.setVisibility(View.VISIBLE);
        twoOptions.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
        twoOptions.setVisibility(View.VISIBLE);
        threeoptions.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
        threeoptions.setVisibility(View.VISIBLE);

        // The current mode is highlighted: 0 off, 1 all-day, 2 alarm. Any other value leaves no
        // option highlighted.
        if (mDevice.recordmode == 0) {
            oneoptions.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.recordmode == 1) {
            twoOptions.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.recordmode == 2) {
            threeoptions.setTextColor(getResources().getColor(R.color.blue_light));
        }
        oneoptions.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {

                // The first 4 bytes of recordtime are overwritten with the mode value in
                // little-endian order, and the rest of the 64-byte buffer is sent unchanged. If no
                // buffer has been received yet, nothing is sent and the dialog just closes.
                if (recordtime != null) {
                    System.arraycopy(Packet.intToByteArray_Little(0), 0,
                            recordtime, 0, 4);
                    CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 64);
                    mProgressBar.show();
                }
                mSettingChangeRecordDialog.dismiss();
            }
        });
        twoOptions.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {

                if (recordtime != null) {
                    // Option two writes 7, while the device's recordmode for this option reads as
                    // 1. The value sent and the value read back are therefore not the same number.
                    System.arraycopy(Packet.intToByteArray_Little(7), 0,
                            recordtime, 0, 4);
                    CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 64);
                    mProgressBar.show();
                }
                mSettingChangeRecordDialog.dismiss();
            }
        });
        threeoptions.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {

                if (recordtime != null) {
                    // Option three writes 3, while recordmode for this option reads as 2.
                    System.arraycopy(Packet.intToByteArray_Little(3), 0,
                            recordtime, 0, 4);
                    CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 64);
                    mProgressBar.show();
                }
                mSettingChangeRecordDialog.dismiss();
            }
        });
        if (onActivityRuning)
            mSettingChangeRecordDialog.show();
    }


    /**
     * Time-range settings are shown only for all-day recording. Modes other than 0 to 2 leave the
     * row untouched.
     */
    private void setRecordmode(int mode){
        if(mode == 0){//关闭
            record_model_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
            recodetime_settings_change_rl.setVisibility(View.GONE);
        }else if(mode == 1){//全天候录像
            recodetime_settings_change_rl.setVisibility(View.VISIBLE);
            record_model_tv.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
        }else if(mode == 2){//报警录像
            record_model_tv.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
            recodetime_settings_change_rl.setVisibility(View.GONE);
        }
    }


}
