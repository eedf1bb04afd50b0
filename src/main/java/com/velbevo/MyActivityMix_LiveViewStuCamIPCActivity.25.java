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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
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
import java.util.List;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
		GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,
		RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,
		PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
		View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {

	private MyCamera mMyCamera;
	private boolean onActivityRuning = false;

	private LinearLayout.LayoutParams params;
	private int size;
	private double num;

	private MyProgressBar mProgressBar;

	private List<VelbeVoLiveViewTopMenu> settingTopMenuList = null;
	private HorizontalMenuScrollView mHorizontalMenuScrollView;

	private LinearLayout mRadioGroup_content;

	private AlertDialog mshowEditInitPwdDialog;
	AlertDialog mSettingChangePwdAlertDialog;
	private EditText camera_new_pwd_et;
	private AlertDialog mSettingChangeRecordDialog;
	private DeviceInfo mDevice;


	private String newPassword;

	private String[] timeZoneList;

	//设置按钮控制
	private LinearLayout store_panel_ll, volume_panel_ll, alarm_panel_ll, deviceinfo_panel_ll, network_panel_ll,
			image_panel_ll;
	private RelativeLayout mic_rel;
	private int showSettingPanelSwitch;//0是设备信息，1是存储设置，2是图像设置，3是报警设置，4是网络设置，5是音量调节

	/**
	 * Shows exactly one of the six setting panels and records the index in showSettingPanelSwitch,
	 * so initSettingTopMenu can re-select the same tab when the menu is rebuilt. Indices outside
	 * 0..5 still store the index but leave every panel as it was.
	 */
	private void settingPanelSwitch(int m) {
		showSettingPanelSwitch = m;
		switch (m) {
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
			// The volume panel only changes mic_rel when the camera is known and mBIpcType is 1.
			// For other types mic_rel keeps whatever visibility it had.
			case 5:
				deviceinfo_panel_ll.setVisibility(View.GONE);
				store_panel_ll.setVisibility(View.GONE);
				volume_panel_ll.setVisibility(View.VISIBLE);
				if (mMyCamera != null && mMyCamera.mBIpcType == 1) {
					if (mDevice.getFgSupportSpeaker() == 1)
						mic_rel.setVisibility(View.VISIBLE);
					else
						mic_rel.setVisibility(View.GONE);
				}
				alarm_panel_ll.setVisibility(View.GONE);
				network_panel_ll.setVisibility(View.GONE);
				image_panel_ll.setVisibility(View.GONE);
				break;
		}

	}

	/**
	 * Appends to settingTopMenuList, so the list must already exist and calling this twice gives
	 * twelve entries.
	 */
	private void initMenuData() {
		VelbeVoLiveViewTopMenu topMenu;
		topMenu = new VelbeVoLiveViewTopMenu(this.getString(R.string.MyCameraStringMix_SheBeiXinXi),
				R.drawable.image_findmycamera_live_equipment);
		VelbeVoLiveViewTopMenu topMenu2 = new VelbeVoLiveViewTopMenu(this.getString(R.string.MyCameraStringMix_CunChuSheZhi),
				R.drawable.image_findmycamera_live_icon_memory);
		VelbeVoLiveViewTopMenu topMenu3 = new VelbeVoLiveViewTopMenu(this.getString(R.string.MyCameraStringMix_YinLiangDiaoJie),
				R.drawable.image_findmycamera_live_icon_mute);
		VelbeVoLiveViewTopMenu topMenu4 = new VelbeVoLiveViewTopMenu(this.getString(R.string.MyCameraStringMix_GaoJingSheZhi),
				R.drawable.image_findmycamera_live_icongive);
		VelbeVoLiveViewTopMenu topMenu5 = new VelbeVoLiveViewTopMenu(this.getString(R.string.MyCameraStringMix_WangLuoSheZhi),
				R.drawable.image_findmycamera_live_icon_int);
		VelbeVoLiveViewTopMenu topMenu6 = new VelbeVoLiveViewTopMenu(this.getString(R.string.MyCameraStringMix_TuXiangSheZhi),
				R.drawable.image_findmycamera_live_iconalbum);

		// The add order is not the creation order. Positions 0..5 must match the cases in
		// settingPanelSwitch: info, storage, image, alarm, network, volume. Swapping an add
		// without changing the switch opens the wrong panel.
		settingTopMenuList.add(topMenu);
		settingTopMenuList.add(topMenu2);
		settingTopMenuList.add(topMenu6);
		settingTopMenuList.add(topMenu4);
		settingTopMenuList.add(topMenu5);
		settingTopMenuList.add(topMenu3);

		// Loaded here so the timezone list is ready with the menu data.
		timeZoneList = this.getResources().getStringArray(R.array.TimeZoneList);
	}


	/**
	 * Clears and rebuilds every tab, so it can run again without leaving stale tabs behind.
	 */
	private void initSettingTopMenu() {
		mRadioGroup_content.removeAllViews();
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// The scroll view gets the full screen width and the shade and column views, which it uses
		// to lay out the strip.
		mHorizontalMenuScrollView.setParam(this, screenWidth, mRadioGroup_content, findViewById(R.id.shade_left),
				findViewById(R.id.shade_right), findViewById(R.id.rl_column));

		Paint paint = new Paint();
		for (int i = 0; i < settingTopMenuList.size(); i++) {
			TextView textView = new TextView(this);
			textView.setTextAppearance(this, R.style.top_category_scroll_view_item_text);
			textView.setBackgroundResource(R.drawable.image_findmycamera_selector_radio_button);
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(0, 5, 0, 5);
			// View ids follow a fixed scheme: the text is i, the icon is i + 2000 and the tab
			// container is i + 1000. The click handler finds views by these offsets, so they must
			// stay distinct while the list is shorter than 1000.
			textView.setId(i);
			textView.setSingleLine(true);
			textView.setText(settingTopMenuList.get(i).getMenuName());
			textView.setTextColor(this.getResources().getColorStateList(R.color.font_style_top_menu));
			textView.setBackgroundColor(getResources().getColor(R.color.bg_color2));
			textView.setTextSize(10);

			AutoChangeThemeImageView imageView = new AutoChangeThemeImageView(this);
			imageView.setPadding(0, 10, 0, 0);
			imageView.setBackgroundResource(R.drawable.image_findmycamera_live_icon_null);
			imageView.setBackgroundBitmap(
					BitmapFactory.decodeResource(this.getResources(), settingTopMenuList.get(i).getMenuImageId()));
			imageView.setCanFresh(true);
			imageView.setId(i + 2000);

			// Each label is a sixth of the screen wide, so the six default tabs fill one screen.
			// For example, 1080 px gives 180 px per label.
			params = new LinearLayout.LayoutParams(screenWidth / 6, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The margins scale by num. If num is still 0, the margins are 0.
			params.leftMargin = (int) (5 * num);
			params.rightMargin = (int) (5 * num);

			LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setId(i + 1000);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			linearLayout.setLayoutParams(layoutParams);
			imageView.setLayoutParams(layoutParams);
			// The first and last tabs get slightly different side padding from the middle ones, so
			// the outer edges line up.
			if (i == 0) {
				linearLayout.setPadding(14, 0, 13, 0);
			} else if (i == settingTopMenuList.size() - 1) {
				linearLayout.setPadding(13, 0, 13, 0);
			} else {
				linearLayout.setPadding(13, 0, 14, 0);
			}
			linearLayout.addView(imageView);
			linearLayout.addView(textView, params);
			// Restores the highlight for the panel that is currently shown.
			if (showSettingPanelSwitch == i) {
				linearLayout.setSelected(true);
				linearLayout.invalidate();
			}
			linearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Child j is assumed to be the tab with id j + 1000. This holds only because
					// each tab is added at index i. Inserting other children into
					// mRadioGroup_content would break the lookup and make v2 null.
					for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
						View v = mRadioGroup_content.getChildAt(j);
						View v2 = v.findViewById(j + 1000);
						if (v2 != view) {
							v2.setSelected(false);
							AutoChangeThemeImageView imageView = (AutoChangeThemeImageView) v.findViewById(j + 2000);
							imageView.setSelected(false);
							imageView.invalidate();
						} else {
							v2.setSelected(true);
							AutoChangeThemeImageView imageView = (AutoChangeThemeImageView) v.findViewById(j + 2000);
							imageView.setSelected(true);
							imageView.invalidate();
							// The panel index is the child position, which is why the list order
							// and the switch cases must match.
							settingPanelSwitch(j);
						}
					}
				}
			});
			// The explicit index keeps child position equal to menu index, which the click handler
			// relies on.
			mRadioGroup_content.addView(linearLayout, i);
		}
	}


	/**
	 * Opens the timezone picker with request code 0. nGMTDiff is passed as the current list index
	 * under the key TimezoneIndex.
	 */
	private void showTimeZoneDialo() {
		Intent mIntent = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putString("dev_uuid", mDevice.UUID);
		mBundle.putString("dev_uid", mDevice.UID);
		mBundle.putInt("TimezoneIndex", mDevice.nGMTDiff);
		mIntent.putExtras(mBundle);
		mIntent.setClass(this, MyActivityMix_SelectTimezoneYLianIpcActivity.class);
		this.startActivityForResult(mIntent, 0);
	}

	/**
	 * Both fields hold the new password: the "old" field is hinted as the new password and the
	 * other as its repeat. The device's current viewPassword is sent as the old value.
	 */
	private void showEditInitPwdDialog(DeviceInfo mDeviceInfo) {
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		// The dialog is kept in a field so it can be reached after it is shown.
		mshowEditInitPwdDialog = mAlertDialog;
		View mView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_pwd_change, null);
		mAlertDialog.setView(mView);

		EditText camera_old_pwd_et = (EditText) mView.findViewById(R.id.camera_old_pwd_et);
		camera_new_pwd_et = (EditText) mView.findViewById(R.id.camera_new_pwd_et);
		TextView phone_bond_cancel = (TextView) mView.findViewById(R.id.name_change_cancel);
		TextView phone_bond_ok = (TextView) mView.findViewById(R.id.name_change_ok);
		TextView setting_title_tv = (TextView) mView.findViewById(R.id.setting_title_tv);
		if (UIFuntionUtil.isKeeperplus()) {
			setting_title_tv.setText(R.string.MyCameraStringMix_ChuShiMiMaQingXiuG);
		}
		camera_new_pwd_et.setCompoundDrawables(null, null, null, null);
		camera_new_pwd_et.setHint(R.string.MyCameraStringMix_QingZaiCiShuRuMiM);
		camera_old_pwd_et.setHint(R.string.MyCameraStringMix_QingShuRuXinMiMa);
		phone_bond_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String initCameraOldPwdStr = camera_old_pwd_et.getText().toString();
				String initCameraNewPwdStr = camera_new_pwd_et.getText().toString();
				// Both fields must be non-empty before any comparison.
				if (camera_old_pwd_et.length() == 0 || initCameraNewPwdStr.length() == 0) {
					getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
				} else {
					// The two entries must match. Only then is the change sent and newPassword
					// kept for use once the result arrives.
					if (initCameraOldPwdStr.equals(initCameraNewPwdStr)) {
						if (mDeviceInfo != null)
							CPPPPIPCChannelManagement.getInstance().SetNewPasswordParam(mDeviceInfo.UID, mDeviceInfo.viewPassword, initCameraNewPwdStr);
						newPassword = initCameraNewPwdStr;
						mProgressBar.show();
						mAlertDialog.dismiss();
					} else
						ToastUtils.show(MyActivityMix_LiveViewStuCamIPCActivity.this, R.string.MyCameraStringMix_LiangCiShuRuDeXinMMBYZ, 0);
				}
			}
		});
		phone_bond_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mAlertDialog.dismiss();
			}
		});
		if (!mAlertDialog.isShowing()) {
			mAlertDialog.show();
		}
	}


	/**
	 * The dialog is built once and reused. Later calls only re-show it, which keeps any text
	 * already typed.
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
		// This rebinds the camera_new_pwd_et field to this dialog's field, replacing the one set
		// by showEditInitPwdDialog.
		camera_new_pwd_et = (EditText) mView.findViewById(R.id.camera_new_pwd_et);
		TextView phone_bond_cancel = (TextView) mView.findViewById(R.id.name_change_cancel);
		TextView phone_bond_ok = (TextView) mView.findViewById(R.id.name_change_ok);
		phone_bond_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String oldPwdStr = camera_old_pwd_et.getText().toString();
				String newPwdStr = camera_new_pwd_et.getText().toString();
				if (camera_old_pwd_et.length() == 0 || newPwdStr.length() == 0) {
					getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
				} else {
					// The entered old password must equal the stored viewPassword, and the new one
					// must differ from it, before anything is sent.
					if (!oldPwdStr.equals(mDevice.viewPassword)) {
						showToast(R.string.MyCameraStringMix_JiuMiMaShuRuCuoW);
					} else if (oldPwdStr.equals(newPwdStr)) {
						showToast(R.string.MyCameraStringMix_XinJiuMiMaYiZhi);
					} else {
						if (mDevice != null)
							CPPPPIPCChannelManagement.getInstance().SetNewPasswordParam(mDevice.UID, oldPwdStr, newPwdStr);
						// newPassword is recorded only after the request is sent, so a rejected
						// entry leaves the previous value.
						newPassword = newPwdStr;
						mSettingChangePwdAlertDialog.dismiss();
						mProgressBar.show();
					}
				}
			}
		});
		phone_bond_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mSettingChangePwdAlertDialog.dismiss();
			}
		});

		// The show/hide toggle is attached only to the new-password field.
		PasswordUnSeeUtil unSeeUtil = new PasswordUnSeeUtil(this, camera_new_pwd_et);
		unSeeUtil.pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen, R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);

		// The dialog is shown on the first build only while the activity is running, so it is not
		// shown over a stopped activity.
		if (onActivityRuning) {
			mSettingChangePwdAlertDialog.show();
		}
	}

	/**
	 * The record settings buffer. Each option overwrites only its first four bytes with the mode
	 * value and sends the whole buffer with length 64. The rest of the buffer is sent back
	 * unchanged.
	 */
	private byte[] recordtime;
	int recordmode;

	/**
	 * A new dialog is created on every call, and mSettingChangeRecordDialog points to the latest
	 * one.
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
		// Highlights the option that matches the device's current recordmode. Other values leave
		// all three options uncoloured.
		if (mDevice.recordmode == 0) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.recordmode == 1) {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.recordmode == 2) {
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}
		options01_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Without a buffer nothing is sent and no progress is shown, but the dialog still
				// closes.
				if (recordtime != null) {
					// Option one writes 0, option two writes 7 and option three writes 3. These
					// differ from the recordmode values 0, 1 and 2 used for highlighting above.
					System.arraycopy(Packet.intToByteArray_Little(0), 0, recordtime, 0, 4);
					CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 64);
					mProgressBar.show();
				}
				mSettingChangeRecordDialog.dismiss();
			}
		});
		options02_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (recordtime != null) {
					System.arraycopy(Packet.intToByteArray_Little(7), 0, recordtime, 0, 4);
					CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 64);
					mProgressBar.show();
				}
				mSettingChangeRecordDialog.dismiss();
			}
		});
		options03_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (recordtime != null) {
					System.arraycopy(Packet.intToByteArray_Little(3), 0, recordtime, 0, 4);
					CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 64);
					mProgressBar.show();
				}
				mSettingChangeRecordDialog.dismiss();
			}
		});

		if (onActivityRuning) {
			mSettingChangeRecordDialog.show();
		}
	}

}
