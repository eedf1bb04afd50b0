package com.velbevo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.VelbeVoLiveViewTopMenu;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.HorizontalMenuScrollView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.List;

public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity
		implements ViewSwitcher.ViewFactory,IRegisterIOTCListener
		,GestureDetector.OnGestureListener,View.OnClickListener, CallbackTimeSecListener
		,BridgeService.PlayInterface,AudioEncoder.AudioRecordResult
		, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,TimeLinePlayCallBackInterface,
		RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,PTZCtlView.TouchMoveListener,
		PTZCtlView.OnSizeChangeListener,View.OnTouchListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,WANStreamInterface{

	private LinearLayout deviceinfo_panel_ll; 	//表示设备信息面板
	private LinearLayout store_panel_ll; 		//表示存储设置面板
	private LinearLayout volume_panel_ll; 		//表示音量设置面板
	private LinearLayout alarm_panel_ll; 		//表示报警设置面板
	private LinearLayout network_panel_ll; 	//表示网络设置面板
	private LinearLayout image_panel_ll; 		//表示图像设置面板
	private MyProgressBar mProgressBar;
	private  RelativeLayout mic_rel;
	private int showSettingPanelSwitch=0;//当前设置项面板切换值
	private   LinearLayout mRadioGroup_content;
	private  List<VelbeVoLiveViewTopMenu> settingTopMenuList;
	private double num;
	private LinearLayout.LayoutParams params;
	private HorizontalMenuScrollView mHorizontalMenuScrollView;
	private EditText camera_new_pwd_et;
	private AlertDialog mshowEditInitPwdDialog;
	private String[] timeZoneList;
	private String newPassword;
	AlertDialog mSettingChangePwdAlertDialog;
	private MyCamera mMyCamera;
	private boolean onActivityRuning;
	private DeviceInfo mDevice;
	private int size;

	/**
	 * Shows only the panel for the given tab index and records it in showSettingPanelSwitch. The
	 * index follows the order of settingTopMenuList, not the order of the setting objects: 2 is
	 * the image panel and 5 is the volume panel. An unknown index is still recorded but leaves
	 * every panel as it was.
	 */
	private void settingPanelSwitch(int position)
	{
		this.showSettingPanelSwitch=position;
		switch (position) {
		case 0:
			deviceinfo_panel_ll.setVisibility(View.VISIBLE);
			store_panel_ll.setVisibility(View.GONE);
			volume_panel_ll.setVisibility(View.GONE);
			alarm_panel_ll.setVisibility(View.GONE);
			network_panel_ll.setVisibility(View.GONE);
			image_panel_ll.setVisibility(View.GONE);
			break;
		case 1:
			deviceinfo_panel_ll.setVisibility(View.GONE);
			store_panel_ll.setVisibility(View.VISIBLE);
			volume_panel_ll.setVisibility(View.GONE);
			alarm_panel_ll.setVisibility(View.GONE);
			network_panel_ll.setVisibility(View.GONE);
			image_panel_ll.setVisibility(View.GONE);
			break;
			case 2:
				deviceinfo_panel_ll.setVisibility(View.GONE);
				store_panel_ll.setVisibility(View.GONE);
				volume_panel_ll.setVisibility(View.GONE);
				alarm_panel_ll.setVisibility(View.GONE);
				network_panel_ll.setVisibility(View.GONE);
				image_panel_ll.setVisibility(View.VISIBLE);
				break;
		case 3:
			deviceinfo_panel_ll.setVisibility(View.GONE);
			store_panel_ll.setVisibility(View.GONE);
			volume_panel_ll.setVisibility(View.GONE);
			alarm_panel_ll.setVisibility(View.VISIBLE);
			network_panel_ll.setVisibility(View.GONE);
			image_panel_ll.setVisibility(View.GONE);
			break;
		case 4:
			deviceinfo_panel_ll.setVisibility(View.GONE);
			store_panel_ll.setVisibility(View.GONE);
			volume_panel_ll.setVisibility(View.GONE);
			alarm_panel_ll.setVisibility(View.GONE);
			network_panel_ll.setVisibility(View.VISIBLE);
			image_panel_ll.setVisibility(View.GONE);
			break;
		// The mic row is changed only for a non-null camera with mBIpcType 1; otherwise it keeps
		// its last visibility. This branch reads mDevice, so mDevice must be set before tab 5 is
		// chosen.
		case 5:
			deviceinfo_panel_ll.setVisibility(View.GONE);
			store_panel_ll.setVisibility(View.GONE);
			volume_panel_ll.setVisibility(View.VISIBLE);
			if (mMyCamera != null) {
				if(mMyCamera.mBIpcType == 1) {
					if (mDevice.getFgSupportSpeaker() == 1) {
						mic_rel.setVisibility(View.VISIBLE);
					}else{
						mic_rel.setVisibility(View.GONE);
					}
				}
			}
			alarm_panel_ll.setVisibility(View.GONE);
			network_panel_ll.setVisibility(View.GONE);
			image_panel_ll.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
	}

	/** 顶部分类条菜单 */

	private void initMenuData(){
		VelbeVoLiveViewTopMenu setting0=new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_SheBeiXinXi), R.drawable.image_findmycamera_live_equipment);
		VelbeVoLiveViewTopMenu setting1=new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_CunChuSheZhi), R.drawable.image_findmycamera_live_icon_memory);
		VelbeVoLiveViewTopMenu setting2=new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_YinLiangDiaoJie), R.drawable.image_findmycamera_live_icon_mute);
		VelbeVoLiveViewTopMenu setting3=new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_GaoJingSheZhi), R.drawable.image_findmycamera_live_icongive);
		VelbeVoLiveViewTopMenu setting4=new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_WangLuoSheZhi), R.drawable.image_findmycamera_live_icon_int);
		VelbeVoLiveViewTopMenu setting5=new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_TuXiangSheZhi), R.drawable.image_findmycamera_live_iconalbum);
		// Insertion order is 0,1,5,3,4,2 so that list index matches the cases in
		// settingPanelSwitch (index 2 is image, index 5 is volume). Reordering these lines changes
		// which panel each tab opens.
		settingTopMenuList.add(setting0);
		settingTopMenuList.add(setting1);
		settingTopMenuList.add(setting5);
		settingTopMenuList.add(setting3);
		settingTopMenuList.add(setting4);
		settingTopMenuList.add(setting2);
		timeZoneList = getResources().getStringArray(R.array.TimeZoneList);
	}
	/**
	 * Rebuilds the tab strip from settingTopMenuList. Each tab gets ids i (text), i+1000
	 * (container) and i+2000 (icon), and is added at child position i. The click handler depends
	 * on child position ii matching those ids.
	 */
	private void initSettingTopMenu(){
		mRadioGroup_content.removeAllViews();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mHorizontalMenuScrollView.setParam(this, dm.widthPixels,mRadioGroup_content, findViewById(R.id.shade_left), findViewById(R.id.shade_right),
				findViewById(R.id.rl_column));
	
		Paint paint = new Paint();
		for (int i = 0; i < settingTopMenuList.size(); i++) {
			final TextView localTextView = new TextView(this);
			localTextView.setTextAppearance(this, R.style.top_category_scroll_view_item_text);
			localTextView.setBackgroundResource(R.drawable.image_findmycamera_selector_radio_button);
			localTextView.setGravity(Gravity.CENTER);
			localTextView.setPadding(0, 5, 0, 5);
			localTextView.setId(i);
			localTextView.setSingleLine(true);
			localTextView.setText(settingTopMenuList.get(i).getMenuName());
			localTextView.setTextColor(getResources().getColorStateList(R.color.font_style_top_menu));
			localTextView.setBackgroundColor(getResources().getColor(R.color.bg_color2));
			localTextView.setTextSize(10);
			AutoChangeThemeImageView imageView = new AutoChangeThemeImageView(this);
			imageView.setPadding(0, 10, 0, 0);
			imageView.setBackgroundResource(R.drawable.image_findmycamera_live_icon_null);
			imageView.setBackgroundBitmap(BitmapFactory.decodeResource(getResources(), settingTopMenuList.get(i).getMenuImageId()));
			
			imageView.setCanFresh(true);
			imageView.setId(i+2000);
			// Each label is a sixth of the screen width, one per menu item; -2 is WRAP_CONTENT
			// height. Side margins are num*5 pixels, so 0 when num is 0.
			params = new LinearLayout.LayoutParams(dm.widthPixels / 6, -2);
			params.leftMargin = (int)(this.num * 5.0D);
			params.rightMargin = (int)(this.num * 5.0D);
			final LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setId(i+1000);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams linearLayout_params = new LinearLayout.LayoutParams(-2, -2);
			linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			linearLayout.setLayoutParams(linearLayout_params);
			imageView.setLayoutParams(linearLayout_params);

			// The outer padding is 14 on the first tab's left and on the middle tabs' right, and
			// 13 everywhere else, including both sides of the last tab.
			if (i==0) {
				linearLayout.setPadding(14, 0, 13, 0);
			}else if (i==settingTopMenuList.size()-1) {
				linearLayout.setPadding(13, 0, 13, 0);
			}else {
				linearLayout.setPadding(13, 0, 14, 0);
			}
			linearLayout.addView(imageView);
			linearLayout.addView(localTextView,params);
			// Only the container is marked selected here; the icon is first selected on a click.
			if(showSettingPanelSwitch ==i)
			{
				linearLayout.setSelected(true);
				linearLayout.invalidate();
			}

			linearLayout.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View paramAnonymousView)
				{
					// Clears selection on every tab except the clicked one. This assumes every
					// child has both id ii+1000 and ii+2000; a missing view would throw a
					// NullPointerException.
					for (int ii= 0; ii<mRadioGroup_content.getChildCount(); ii++) {
						View v = mRadioGroup_content.getChildAt(ii);
						View ll= v.findViewById(ii+1000);
						if(ll != paramAnonymousView)
						{

							ll.setSelected(false);
							AutoChangeThemeImageView aImageView = (AutoChangeThemeImageView)v.findViewById(ii+2000);
							aImageView.setSelected(false);
							aImageView.invalidate();
						}else
						{
							ll.setSelected(true);
							AutoChangeThemeImageView aImageView = (AutoChangeThemeImageView)v.findViewById(ii+2000);
							aImageView.setSelected(true);
							aImageView.invalidate();

							settingPanelSwitch(ii);
						}
					}
				}
			});
			this.mRadioGroup_content.addView(linearLayout, i);
		}

	}
	/** 顶部分类条菜单结束 */


	private void showTimeZoneDialo(){
		// Opens the time-zone picker with request code 0, passing the device's nGMTDiff as the
		// current index.
		Intent intent = new Intent();
		Bundle args = new Bundle();
		args.putString("dev_uuid", mDevice.UUID);
		args.putString("dev_uid", mDevice.UID);
		args.putInt("TimezoneIndex", mDevice.nGMTDiff);
		intent.putExtras(args);
		intent.setClass(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_SelectTimezoneYLianIpcActivity.class);
		MyActivityMix_LiveViewYLianIPCActivity.this.startActivityForResult(intent, 0);
	}

	/**
	 * Initial-password dialog: both fields take the new password, so the first field's hint asks
	 * for the new password and the second asks to repeat it. The device's current viewPassword is
	 * sent as the old one.
	 */
	private void showEditInitPwdDialog(final DeviceInfo mDeviceInfo)
	{

		final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_LiveViewYLianIPCActivity.this).create();
        this.mshowEditInitPwdDialog = mAlertDialog;
        View myView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_pwd_change, null);
		// The isOnlyKaansky layout replaces the default one; both must contain the same view ids.
		if (UIFuntionUtil.isOnlyKaansky()){
			myView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_pwd_create, null);
		}
		mAlertDialog.setView(myView);
		final EditText camera_old_pwd_et = ((EditText)myView.findViewById(R.id.camera_old_pwd_et));
		camera_new_pwd_et = ((EditText)myView.findViewById(R.id.camera_new_pwd_et));
		TextView name_change_cancle_btn = ((TextView)myView.findViewById(R.id.name_change_cancel));
		TextView name_change_ok_btn = ((TextView)myView.findViewById(R.id.name_change_ok));

		TextView setting_title_tv = ((TextView)myView.findViewById(R.id.setting_title_tv));
		if (UIFuntionUtil.isKeeperplus()){
			setting_title_tv.setText(R.string.MyCameraStringMix_ChuShiMiMaQingXiuG);
		}
		if (UIFuntionUtil.isOnlyKaansky()){
			setting_title_tv.setText("Create the Password");
			this.mshowEditInitPwdDialog.setCancelable(false);
		}
		// Back dismisses the dialog and finishes the activity. Returning false still lets the
		// dialog handle the key. The listener fires for each key event, so both press and release
		// reach this code.
		this.mshowEditInitPwdDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				{
					mshowEditInitPwdDialog.dismiss();
					finishMyActivity();
				}
				return false;
			}
		});
		
		camera_new_pwd_et.setCompoundDrawables(null, null, null, null);
		camera_new_pwd_et.setHint(R.string.MyCameraStringMix_QingZaiCiShuRuMiM);
		camera_old_pwd_et.setHint(R.string.MyCameraStringMix_QingShuRuXinMiMa);

		name_change_ok_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String oldPwd = camera_old_pwd_et.getText().toString();
				String newPwd = camera_new_pwd_et.getText().toString();
				if((camera_old_pwd_et.length() == 0) || (newPwd.length() == 0))
				{
					getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
				}
				else
				{			
			
			
					// The two entries must match. Under isOnlyKaansky they must also pass
					// StringUtils.isPassword, or nothing is sent and the dialog stays open.
					if (oldPwd.equals(newPwd)) 
					{
						if (UIFuntionUtil.isOnlyKaansky() && !StringUtils.isPassword(newPwd)){
							getHelper().showMessageLong("To help keep your information safe, your password must contain:\n1. 8 or more characters.\n2. Must contain a number.\n3. Must contain a uppercase & lowercase letter. \n4. No symbol (`!@#$%^&*).");
							return;
						}
						if(mDeviceInfo != null)
							CPPPPIPCChannelManagement.getInstance().SetNewPasswordParam(mDeviceInfo.UID, mDeviceInfo.viewPassword, newPwd);
						// Records the requested password and shows progress. The dialog closes
						// without waiting for the device to answer.
						newPassword = newPwd;
						mProgressBar.show();
						mAlertDialog.dismiss();
					}
					else 
					{
						ToastUtils.show(MyActivityMix_LiveViewYLianIPCActivity.this, R.string.MyCameraStringMix_LiangCiShuRuDeXinMMBYZ, Toast.LENGTH_SHORT);
					}
				}
			}
		});
		name_change_cancle_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});

		if(!mAlertDialog.isShowing())
		{
			mAlertDialog.show();
		}
	}


	/**
	 * Change-password dialog. It is built once and reused on later calls, so any text typed
	 * earlier stays in the fields.
	 */
	private void showPWDDialo()
	{
		if(mSettingChangePwdAlertDialog != null)
		{
			mSettingChangePwdAlertDialog.show();
			return;
		}
		
		mSettingChangePwdAlertDialog = new AlertDialog.Builder(this).create();
		View view = mSettingChangePwdAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_pwd_change,null);
		mSettingChangePwdAlertDialog.setView(view);
		final EditText camera_old_pwd_et = ((EditText)view.findViewById(R.id.camera_old_pwd_et));
		// This overwrites the shared camera_new_pwd_et field, so it points at whichever password
		// dialog was built last.
		camera_new_pwd_et = ((EditText)view.findViewById(R.id.camera_new_pwd_et));
		TextView name_change_cancle_btn = ((TextView)view.findViewById(R.id.name_change_cancel));
		TextView name_change_ok_btn = ((TextView)view.findViewById(R.id.name_change_ok));

		name_change_ok_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String oldPwd = camera_old_pwd_et.getText().toString(); 
				String newPwd = camera_new_pwd_et.getText().toString();
				if((camera_old_pwd_et.length() == 0) || (newPwd.length() == 0))
				{
					getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
				}
				else
				{			
					// Checks, in order: the old password must equal mDevice.viewPassword, then the
					// new one must differ from it. Only then is the change sent.
					if(!oldPwd.equals(mDevice.viewPassword))
					{
						showToast(R.string.MyCameraStringMix_JiuMiMaShuRuCuoW);
					}
					else if(oldPwd.equals(newPwd))
					{
						showToast(R.string.MyCameraStringMix_XinJiuMiMaYiZhi);
					}
					else 
					{
						if(mDevice != null)
							CPPPPIPCChannelManagement.getInstance().SetNewPasswordParam(mDevice.UID, oldPwd, newPwd);
					
						newPassword = newPwd;
						mSettingChangePwdAlertDialog.dismiss();
						mProgressBar.show();
					}
				}
			}
		});
		name_change_cancle_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSettingChangePwdAlertDialog.dismiss();
			}
		});
		PasswordUnSeeUtil passwordUnSeeUtil=  new PasswordUnSeeUtil(this,camera_new_pwd_et);
		passwordUnSeeUtil.pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen, R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
		// On first build the dialog is shown only while onActivityRuning is true. A later call
		// shows the stored dialog without this check.
		if(onActivityRuning)
		{
			mSettingChangePwdAlertDialog.show();
		}

	}
}
