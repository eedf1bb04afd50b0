package com.velbevo;

import android.app.Dialog;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.manager.SettingInfomationCallback;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.SettingInfomationInterface;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.util.List;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements
		ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,
		View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder
		.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,getCountBack,
		ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RetrofitRxjavaLogsInterface {

	private boolean onActivityRuning = false;
	PresetAdapter mPresetAdapter;
	private TextView environment_tx;//环境模式
	private TextView show_ptz_show_tv;
	private LinearLayout live_preset_panel_ll, ptz_ctl_ll;
	private TextView getting_preset_tip, show_preset_show_tv, show_ptzlr_tv;
	private ListView liv_preset_lv;
	private boolean isThisGetList;
	/**
	 * 是否支持预置位
	 */
	private boolean isSupportPreset;
	/**显示预置位是否显示*/
	private boolean show_preset_view;
	private boolean isFirstOpenPrivacyMode;
	private RelativeLayout live_soundtrigger_mode_rel;
	private String mDevUID;
	private PopupWindow mPrivacyOpenPrivacyDialog;
	PTZCtlView mycircle;
	private boolean isHorizontal;
	private CPPPPIPCChannelManagement mCPPPPIPCChannelManagement;
	private DeviceInfo mDevice;
	private List<PresetInfo> presetList;

	/**
	 * Switches the panel between preset and PTZ; the selected tab is blue and the other is gray.
	 */
	private void setPresetPanelView() {
		LogHelper.d("show_preset_view:" + show_preset_view);
		if (show_preset_view) {
			show_preset_show_tv.setTextColor(getResources().getColor(R.color.text_color_blue));
			show_ptz_show_tv.setTextColor(getResources().getColor(R.color.dark_gray_text_color));
			preset_information_ll.setVisibility(View.VISIBLE);
			ptz_information_ll.setVisibility(View.GONE);
			if (mycircle != null) {
				// ptz_ctl_ll is hidden again without the isHorizontal check just below, so in the
				// preset view it always ends up GONE.
				if (!isHorizontal && ptz_ctl_ll != null)
					ptz_ctl_ll.setVisibility(View.GONE);
				mycircle.setVisibility(View.GONE);
			}
			if (ptz_ctl_ll != null)
				ptz_ctl_ll.setVisibility(View.GONE);
		} else {
			show_preset_show_tv.setTextColor(getResources().getColor(R.color.dark_gray_text_color));
			show_ptz_show_tv.setTextColor(getResources().getColor(R.color.text_color_blue));
			preset_information_ll.setVisibility(View.GONE);
			if (show_ptz_show_tv != null && show_ptz_show_tv.getVisibility() == View.GONE) {
				show_ptz_show_tv.setVisibility(View.VISIBLE);
				ptz_information_ll.setVisibility(View.VISIBLE);
			}
			ptz_information_ll.setVisibility(View.VISIBLE);

			if (mycircle != null) {
				// The PTZ control is shown only when the device reports motor support or the build
				// allows moving the picture.
				if ((mDevice.getFgSupportMotor() == 1) || UIFuntionUtil.monitorMovePicture()) {
					if (!isHorizontal && ptz_ctl_ll != null)
						ptz_ctl_ll.setVisibility(View.VISIBLE);
					mycircle.setVisibility(View.VISIBLE);
					if (ptz_ctl_ll != null)
						ptz_ctl_ll.setVisibility(View.VISIBLE);
				} else {
					if (!isHorizontal && ptz_ctl_ll != null)
						ptz_ctl_ll.setVisibility(View.GONE);
					mycircle.setVisibility(View.GONE);
					if (ptz_ctl_ll != null)
						ptz_ctl_ll.setVisibility(View.GONE);
				}
			}

			ptz_information_ll.setVisibility(View.VISIBLE);
			LinearLayout preset_parent_llayout = (LinearLayout) findViewById(R.id.preset_parent_llayout);

			if (preset_parent_llayout != null) {
				// Hides the whole preset block only when the device supports neither motor nor
				// presets.
				if (mDevice.getFgSupportMotor() == 0 && mDevice.getFgSupportPreset() == 0) {
					preset_parent_llayout.setVisibility(View.GONE);
				}
			}

		}
	}

	private boolean isOSD;

	private void setOSD(boolean b) {
		if (b) {
			clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		} else {
			clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
	}

	private MyProgressBar mProgressBar;
	private LinearLayout preset_information_ll, ptz_information_ll;
	private ImageView privacy_mode_img, clock_watermark_iv, csee_power_img, summertime_mark_iv, autoptz_iv;
	private boolean isPrivateMode, isDST;

	/**
	 * Dismisses any pending progress bar, so it also serves as the end of a privacy mode request.
	 */
	private void setPrivacyImg(boolean b) {
		if (mProgressBar != null)
			mProgressBar.dismiss();
		if (b) {
			if (privacy_mode_img != null)
				privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			isPrivateMode = true;
			LinearLayout mLinearLayout = (LinearLayout) findViewById(R.id.unlock_ll);
			if (mLinearLayout != null) {
				// The unlock row is never shown on Keeperplus builds, but it is hidden on every
				// build when privacy is off.
				if (!UIFuntionUtil.isKeeperplus())
					mLinearLayout.setVisibility(View.VISIBLE);
			}

		} else {
			if (privacy_mode_img != null)
				privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			isPrivateMode = false;
			LinearLayout mLinearLayout = (LinearLayout) findViewById(R.id.unlock_ll);
			if (mLinearLayout != null) {
				mLinearLayout.setVisibility(View.GONE);
			}
		}
		// Runs in both branches, after isPrivateMode is set, so the VR mode view reads the new
		// state.
		updateVRmodeView(mDevice);
	}

	/**
	 * The local flag is flipped as soon as the request is sent, before any reply, so it holds the
	 * requested OSD state rather than a confirmed one.
	 */
	private void setOSDSwitch() {
		mProgressBar.show();
		if (isOSD) {
			CPPPPIPCChannelManagement.getInstance().SetOSDItemParam(mDevUID, 0);
			isOSD = false;
		} else {
			CPPPPIPCChannelManagement.getInstance().SetOSDItemParam(mDevUID, 1);
			isOSD = true;
		}
	}

	/**
	 * Turning privacy on sends mode 2 and turning it off sends mode 0; the progress bar stays up
	 * until setPrivacyImg dismisses it.
	 */
	private void setPrivacyModeSwitch(boolean isChecked) {
		if (mProgressBar != null)
			mProgressBar.show();
		if (isChecked) {
			if(UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
				CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
			} else {

				// Without password-protected privacy, the first enable in this activity only shows
				// the notice popup and sends nothing; later enables send mode 2 directly.
				if (isFirstOpenPrivacyMode == false) {
					isFirstOpenPrivacyMode = true;
					// The popup is reused once built, so showFirstOpenPrivacyDialog runs only when
					// no popup exists yet.
					if (mPrivacyOpenPrivacyDialog != null) {
						mPrivacyOpenPrivacyDialog.showAtLocation(findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
					} else {
						showFirstOpenPrivacyDialog();
					}
				} else {
					CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
				}
			}
		} else {
			CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 0);
		}
	}

	/**
	 * Also records the state that setDSTSwitch reads to choose the value it sends next.
	 */
	private void setDST(boolean b) {
		if (b) {
			summertime_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		} else {
			summertime_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
		isDST = b;
	}

	/**
	 * Unlike setOSDSwitch, isDST is not changed here; it only changes in setDST, so pressing again
	 * before a reply sends the same value once more.
	 */
	private void setDSTSwitch() {
		if(mProgressBar != null)
			mProgressBar.show();
		if (isDST) {
			CPPPPIPCChannelManagement.getInstance().SetDSTItemParam(mDevUID, 0);
		} else {
			CPPPPIPCChannelManagement.getInstance().SetDSTItemParam(mDevUID, 1);
		}
	}

	private PopupWindow mAlertDialog;

	/**
	 * The full-screen focusable popup blocks the live view until the user cancels or confirms; OK
	 * sends the phone time to the device.
	 */
	public void showSynPhoneTimeDialog() {
		View mPopView = LayoutInflater.from(this)
				.inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
		mAlertDialog = new PopupWindow(mPopView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT,
				true);

		TextView title = (TextView) mPopView.findViewById(R.id.replace_title);

		TextView replace_tv = (TextView) mPopView.findViewById(R.id.replace_tv);
		replace_tv.setVisibility(View.GONE);

		TextView cancel = (TextView) mPopView.findViewById(R.id.replace_cancel);
		TextView ok = (TextView) mPopView.findViewById(R.id.replace_ok);

		TextView width_title = title;
		width_title.setText(R.string.MyCameraStringMix_TongBuShouJiShiJian);

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CPPPPIPCChannelManagement.getInstance().setSynPhoneTime(mDevice.UID);
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.showAtLocation(findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
	}

	private Dialog mChangePrivacyAlertDialog;

	private void showChangePrivacyPWDDialo() {
		mChangePrivacyAlertDialog = new Dialog(this, R.style.Theme_Transparent);
		View mChangePrivacyAlertDialogView = mChangePrivacyAlertDialog
				.getLayoutInflater().inflate(
						R.layout.mylayout_m20210508_item_pwd_manager_change, null);

		mChangePrivacyAlertDialog.setContentView(mChangePrivacyAlertDialogView);
		final EditText old_pwd_et = (EditText) mChangePrivacyAlertDialogView.findViewById(R.id.old_pwd_et);
		final EditText new_pwd_et = (EditText) mChangePrivacyAlertDialogView.findViewById(R.id.new_pwd_et);
		final EditText new_pwd_comfirm_et = (EditText) mChangePrivacyAlertDialogView.findViewById(R.id.new_pwd_comfirm_et);
		TextView cancel = (TextView) mChangePrivacyAlertDialogView.findViewById(R.id.name_change_cancel);
		TextView OK = (TextView) mChangePrivacyAlertDialogView.findViewById(R.id.name_change_ok);

		OK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String old_pwd = old_pwd_et.getText().toString().trim();
				String new_pwd = new_pwd_et.getText().toString().trim();
				String new_pwd_comfirm = new_pwd_comfirm_et.getText().toString().trim();
				if ((old_pwd.length() == 0 || new_pwd.length() == 0 || new_pwd_comfirm.length() == 0)) {
					getHelper().showMessage(R.string.MyCameraStringMix_YuanShiMiMaHuoXinMMBNWK);
					return;
				}
				// Length is checked after trim, so leading and trailing spaces do not count toward
				// the minimum of 4.
				if (new_pwd.length() < 4 || new_pwd_comfirm.length() < 4) {
					getHelper().showMessage(R.string.MyCameraStringMix_MiMaZhangDuBiXuW4W);
					return;
				}
				if (!new_pwd.equals(new_pwd_comfirm)) {
					getHelper().showMessage(R.string.MyCameraStringMix_LiangCiShuRuDeXinMMBYZ);
					return;
				}
				// Checked last, after the two new entries are known to match, so an unchanged
				// password is refused.
				if (old_pwd.equals(new_pwd)) {
					getHelper().showMessage(R.string.MyCameraStringMix_XinJiuMingChengXiangTongQZXXG);
					return;
				}
				// The same firmware check as in setPrivacyModeSwitch decides which password is
				// changed; the dialog is not dismissed here after sending.
				if(UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())){
					mCPPPPIPCChannelManagement.setNewPrivateCodePasswordParam(mDevUID, old_pwd, new_pwd);
				} else {
					mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID, old_pwd, new_pwd);
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mChangePrivacyAlertDialog.dismiss();
			}
		});
		// Shown only while the activity is marked as running, so the window is not opened for an
		// activity that is no longer active.
		if(onActivityRuning)
			mChangePrivacyAlertDialog.show();
	}

	/**
	 * Leaves at once while the preset panel is visible, so a repeat tap does not clear the list
	 * and request it again.
	 */
	public void ptzUI() {
		if (live_preset_panel_ll.getVisibility() == View.VISIBLE) {
			return;
		}
		panelSwitch(104);
		if (!isSupportPreset) {
			// The preset tab is hidden only when neither the local flag nor the device reports
			// preset support.
			if (mDevice.getFgSupportPreset() != 1) {
				if (show_preset_show_tv != null) {
					show_preset_show_tv.setVisibility(View.GONE);
					preset_information_ll.setVisibility(View.GONE);
				}
			}
		}
		// The list is cleared and the loading tip shown before the request, so stale presets never
		// appear while the new reply is pending.
		presetList.clear();
		mPresetAdapter.notifyDataSetChanged();
		if (getting_preset_tip != null) {
			getting_preset_tip.setVisibility(View.VISIBLE);
		}
		if (liv_preset_lv != null) {
			liv_preset_lv.setVisibility(View.GONE);

		}
		// Set before the request so the reply handler can tell the list was asked for here.
		isThisGetList = true;
		CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);

		CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
	}

	private void setSettingInfomationCallback() {
		SettingInfomationCallback.getInstance().setCallback(new SettingInfomationInterface() {

			@Override
			public void setLPCDisable(String setLightSwitch, boolean countdownOpen) {

			}

			@Override
			public void getSettingInfomationCallback(final DeviceInfo mDeviceInfo) {

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Cruise state is applied only when the device reports the cruise setting
						// as configurable.
						if (mDeviceInfo != null && autoptz_iv != null && mDeviceInfo.getFgCfgPtzcruise() == 1) {
								setAudoPtzImg(mDeviceInfo.getFgPtzCuriseEnable());
						}
						// The visibility of the scan label comes from the stored device, while its
						// state comes from the reply just received.
						if (show_ptzlr_tv != null){
							if (mDevice.getFgCfgPtzLr_scan() == 1){
								show_ptzlr_tv.setVisibility(View.VISIBLE);
							}else {
								show_ptzlr_tv.setVisibility(View.GONE);
							}
						}
						if (mDeviceInfo != null && show_ptzlr_tv != null ) {
							if (mDeviceInfo.getFgCfgPtzLr_scan() == 1) {
								setShow_ptzlr_tv(mDeviceInfo.getFgCfgPtzLr_scan_enable);
							}
						}

						// xha_alarm_v1 equal to 1 is the only value that shows the sound trigger
						// row; any other value hides it.
						if(mDevice.xha_alarm_v1 == 1){
							if (live_soundtrigger_mode_rel != null) {
								live_soundtrigger_mode_rel.setVisibility(View.VISIBLE);
							}
						}else {
							if (live_soundtrigger_mode_rel != null) {
								live_soundtrigger_mode_rel.setVisibility(View.GONE);
							}
						}

						// Only the low byte of bat is used; 0xff and 0 both mean wired power, so
						// the power icon is hidden for those two values.
						int rssi = (int) (mDeviceInfo.bat & 0xff);
						if (rssi == 0xff || rssi == 0) {
							// 有线电源
							if(csee_power_img != null)
								csee_power_img.setVisibility(View.GONE);
						} else {
							if(csee_power_img != null)
								csee_power_img.setVisibility(View.VISIBLE);
						}
						// Bit 7 is masked off so the logged level stays in 0..127; for example a
						// byte of 0xB2 logs as 50.
						rssi = rssi & 0x7f;

						// The drawable lookups receive the full byte including bit 7, not the
						// masked level, and -1 means no icon applies, so the icon is hidden.
						int resId = AddDeviceDrawableHelper.getBattery_img((int) (mDeviceInfo.bat & 0xff));

						LogHelper.d("电量：" + rssi);

						if (resId != -1) {
							if (csee_power_img != null) {
								csee_power_img.setImageResource(AddDeviceDrawableHelper.getLiveBattery_img((int) (mDeviceInfo.bat & 0xff)));

							}
						} else {
							if(csee_power_img != null)
								csee_power_img.setVisibility(View.GONE);
						}

					}
				});
			}

			@Override
			public void setDoorbellWorkMode(boolean success) {

			}

			@Override
			public void setDoorBellPirSensitive(int pirSensitive, int status) {

			}

			@Override
			public void setDoorbellDelayCloseTime(boolean success) {

			}

			@Override
			public void setDoorBellBattery(int switchValue, int battery) {

			}
		});
	}

	/**
	 * Modes 0 to 3 stand for indoor 50 Hz, indoor 60 Hz, outdoor and night; any other value leaves
	 * the text as it was.
	 */
	private void setEnvironment(int i) {
		if (environment_tx != null) {
			if (i == 0) {
				environment_tx.setText(getString(R.string.MyCameraStringMix_ShiNei50hz));
			} else if (i == 1) {
				environment_tx.setText(getString(R.string.MyCameraStringMix_ShiNei60hz));
			} else if (i == 2) {
				environment_tx.setText(getString(R.string.MyCameraStringMix_ShiWaiMoShi));
			} else if (i == 3) {
				environment_tx.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
			}

		}
	}

}
