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
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

//此档为IPC取流播放档,
public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements
		ViewSwitcher.ViewFactory, IRegisterIOTCListener,
		GestureDetector.OnGestureListener,
		View.OnClickListener, CallbackTimeSecListener,
		BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
		getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener,
		PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface
{
	private PopupWindow mAlertDialog;//提示
	private String mDevUID;
	private String companyCode;
	private DeviceInfo mDevice;
	/**
	 * Gates showing the change-password dialog, because showing a Dialog on an activity that is no
	 * longer running can fail.
	 */
	private boolean onActivityRuning = false;

	private ImageView summertime_mark_iv,clock_watermark_iv;
    private MyProgressBar mProgressBar;
	/**
	 * isOSD is flipped as soon as the OSD request is sent, while isDST only changes when setDST
	 * reports the new state.
	 */
	private boolean isDST,isOSD,isPrivateMode,isFirstOpenPrivacyMode,isHorizontal,show_preset_view;
	private Dialog mChangePrivacyAlertDialog;
	private CPPPPIPCChannelManagement mCPPPPIPCChannelManagement;
	private PopupWindow mPrivacyOpenPrivacyDialog;
	private ImageView privacy_mode_img;
	private GLView monitorGlview;
	private int deviceZoomValue;

	// 画圆圈移动控制方向
	private LinearLayout ptz_ctl_ll, preset_information_ll, ptz_information_ll,new_ll;
	private LinearLayout image_control_zoom_llayout;
	private RelativeLayout image_control_zoom_rlayout;
	private RelativeLayout enlarge_rel;
	private TextView show_ptz_show_tv, show_preset_show_tv;
	PTZCtlView mycircle;

	/**
	 * Keeps exactly one of the preset and PTZ tabs highlighted. On the PTZ tab, the controls shown
	 * depend on the device's motor, auto-focus and digital zoom flags.
	 */
	private void setPresetPanelView() {
		LogHelper.d("show_preset_view:"+show_preset_view);
		if (show_preset_view) {
			show_preset_show_tv.setTextColor(getResources().getColor(R.color.text_color_blue));
			show_ptz_show_tv.setTextColor(getResources().getColor(R.color.dark_gray_text_color));
			preset_information_ll.setVisibility(View.VISIBLE);
			ptz_information_ll.setVisibility(View.GONE);

			if (null != ptz_ctl_ll && !isHorizontal){
				if (null != ptz_ctl_ll) {
					ptz_ctl_ll.setVisibility(View.GONE);
				}
			}

			if (null != ptz_ctl_ll){
				ptz_ctl_ll.setVisibility(View.GONE);
			}
		} else {
			show_preset_show_tv.setTextColor(getResources().getColor(R.color.dark_gray_text_color));
			show_ptz_show_tv.setTextColor(getResources().getColor(R.color.text_color_blue));
			preset_information_ll.setVisibility(View.GONE);
			if (show_ptz_show_tv!=null&&show_ptz_show_tv.getVisibility()==View.GONE){
				show_ptz_show_tv.setVisibility(View.VISIBLE);
				ptz_information_ll.setVisibility(View.VISIBLE);
			}
			ptz_information_ll.setVisibility(View.VISIBLE);
			if (null != mycircle) {
				// In this class, fgDisableDigitalZoom == 1 means digital zoom is off, so "!= 1" is
				// treated as zoom available.
				if (mDevice.getFgSupportMotor() == 1||UIFuntionUtil.monitorMovePicture()||
						mDevice.getFgSupportAutoFocus() == 1 || UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom)) {
					if (!isHorizontal) {
						if (null != ptz_ctl_ll) {
							ptz_ctl_ll.setVisibility(View.VISIBLE);
						}
					}
					if (null != ptz_ctl_ll) {
						if (mDevice.getFgSupportMotor() == 1
								||UIFuntionUtil.monitorMovePicture()) {
							ptz_ctl_ll.setVisibility(View.VISIBLE);
							if (null != mycircle){
								mycircle.setVisibility(View.VISIBLE);
							}
						} else {
							ptz_ctl_ll.setVisibility(View.GONE);
							if (null != mycircle){
								mycircle.setVisibility(View.GONE);
							}
						}
					}
					if (image_control_zoom_llayout != null) {
						// The zoom row is hidden only when there is no auto-focus, digital zoom is
						// disabled and showDigitalZoomView rejects it. Any other combination shows
						// the zoom control.
						if (mDevice.getFgSupportAutoFocus() != 1
								&&  mDevice.fgDisableDigitalZoom == 1 && !UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom)) {
							if (mDevice!= null
									&&  mDevice.fgDisableDigitalZoom == 1 && mDevice.getFgSupportAutoFocus() != 1) {
								image_control_zoom_llayout.setVisibility(View.GONE);
							}
						} else {
							if (image_control_zoom_rlayout!=null){
								image_control_zoom_rlayout.setVisibility(View.VISIBLE);
							}

						}
					}
				} else {
					if (!isHorizontal) {
						if (null != ptz_ctl_ll) {
							ptz_ctl_ll.setVisibility(View.GONE);
						}
					}
					if (null != ptz_ctl_ll) {
						ptz_ctl_ll.setVisibility(View.GONE);
					}
				}
			}


			// With no motor, auto-focus, digital zoom or picture move, the PTZ panel has nothing
			// to show, so the preset tab colours are restored and both panels are hidden.
			if (mDevice.getFgSupportMotor() == 1
					|| mDevice.getFgSupportAutoFocus() == 1 || UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom) || UIFuntionUtil.monitorMovePicture()) {
				ptz_information_ll.setVisibility(View.VISIBLE);
			} else {
				/** 设置预置点面板为预置点视图 */
				show_preset_show_tv.setTextColor(getResources().getColor(R.color.text_color_blue));
				show_ptz_show_tv.setTextColor(getResources().getColor(R.color.dark_gray_text_color));
				preset_information_ll.setVisibility(View.GONE);
				ptz_information_ll.setVisibility(View.GONE);
				if (!isHorizontal) {
					if (null != ptz_ctl_ll) {
						ptz_ctl_ll.setVisibility(View.GONE);
					}
				}

				if (null != ptz_ctl_ll) {
					if (mDevice.getFgSupportMotor() == 1||UIFuntionUtil.monitorMovePicture()) {
						ptz_ctl_ll.setVisibility(View.VISIBLE);
						if (null != mycircle){
							mycircle.setVisibility(View.VISIBLE);
						}
					} else {
						ptz_ctl_ll.setVisibility(View.GONE);
						if (null != mycircle){
							mycircle.setVisibility(View.GONE);
						}
					}
				}
			}

			// 其他定制版本，或设备既无预置点也无云台和缩放时，只处理缩放面板
			if ((!"12".equals(companyCode)
					&& !"31".equals(companyCode) && !"28".equals(companyCode)
					&& !"44".equals(companyCode)
					&& !"43".equals(companyCode)
					&& !"30".equals(companyCode) && !MyActivityMix_UbiaApplication.versionNameSub.equals("37") && !MyActivityMix_UbiaApplication.versionNameSub.equals("38") && !MyActivityMix_UbiaApplication.versionNameSub.equals("39")
					&& !MyActivityMix_UbiaApplication.versionNameSub.equals("36") && !MyActivityMix_UbiaApplication.versionNameSub.equals("33") && !"14".equals(MyActivityMix_UbiaApplication.versionNameSub) && !"42".equals(MyActivityMix_UbiaApplication.versionNameSub)
					&& !"20".equals(companyCode)
					&& !MyActivityMix_UbiaApplication.versionNameSub.equals("10") && !UIFuntionUtil.isWise() && !"40".equals(companyCode))
					|| (mDevice.getFgSupportPreset() != 1 && mDevice.getFgSupportMotor() != 1  && !UIFuntionUtil.monitorMovePicture() && !UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom))) {
				//当能放大的时候才出现
				if (null != image_control_zoom_llayout
						&& (mDevice.getFgSupportAutoFocus() == 1 || mDevice.fgDisableDigitalZoom != 1)) {
					image_control_zoom_llayout.setVisibility(View.VISIBLE);
				}
			} else {
				// In landscape, isShowPtzInTwoView picks new_ll over the zoom row, so only one of
				// the two is visible.
				if (isHorizontal) {
					if (UIFuntionUtil.isShowPtzInTwoView()){
						if (null != new_ll){
							new_ll.setVisibility(View.VISIBLE);
							//如果只显示一个按钮
							if (mDevice!= null &&  mDevice.fgDisableDigitalZoom == 1){
								if (null != enlarge_rel){
									enlarge_rel.setVisibility(View.GONE);
								}
							}
						}
						if (null != image_control_zoom_llayout){
							image_control_zoom_llayout.setVisibility(View.GONE);
						}
					}else {
						if (null != new_ll){
							new_ll.setVisibility(View.GONE);
						}
						if (null != image_control_zoom_llayout){
							image_control_zoom_llayout.setVisibility(View.VISIBLE);
						}
					}
				} else {
					if (UIFuntionUtil.isShowPtzInTwoView()){
						if (null != new_ll){
							new_ll.setVisibility(View.VISIBLE);
							if (mDevice!= null &&  mDevice.fgDisableDigitalZoom == 1){
								if (null != enlarge_rel){
									enlarge_rel.setVisibility(View.GONE);
								}
							}
							if (null != image_control_zoom_rlayout){
								image_control_zoom_rlayout.setVisibility(View.GONE);
							}
						}else if (mDevice.getFgSupportAutoFocus() != 1 && mDevice.fgDisableDigitalZoom == 1) {
							if (mDevice!= null
									&&  mDevice.fgDisableDigitalZoom == 1 && mDevice.getFgSupportAutoFocus() != 1) {
								if (null != image_control_zoom_rlayout){
									image_control_zoom_rlayout.setVisibility(View.GONE);
								}
							}
						}else {
							if (null != image_control_zoom_rlayout){
								image_control_zoom_rlayout.setVisibility(View.VISIBLE);
							}
						}
					}else {
						if (null != new_ll){
							new_ll.setVisibility(View.GONE);
						}
						//当能放大的时候才出现
						if (mDevice.getFgSupportAutoFocus() == 1 || (mDevice!= null
								&&  mDevice.fgDisableDigitalZoom !=1)|| UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom)){
							if (image_control_zoom_rlayout!=null){
								image_control_zoom_rlayout.setVisibility(View.VISIBLE);
							}
						}else {
							if (null != image_control_zoom_llayout){
								image_control_zoom_llayout.setVisibility(View.GONE);
							}
						}
					}
				}

				if (null != monitorGlview) {
					try {
						// The GL view allows pinch zoom unless the device disables digital zoom.
						monitorGlview.surportDigitalZoom =  mDevice.fgDisableDigitalZoom != 1;
						Float currnetScale = monitorGlview.getCurrentScale();
						// The tip is deviceZoomValue / 10 times the GL scale. For example, 20 at
						// scale 1.5 gives 2.0 * 1.5 = 3.0, shown as "3.0".
						Float temp = ((deviceZoomValue*10 ) / 100f) * currnetScale;
						setZoomValueTip(temp+"");
					} catch (NumberFormatException e) {
						setZoomValueTip("");
					}
				}
			}

			LinearLayout preset_parent_llayout = (LinearLayout) findViewById(R.id.preset_parent_llayout);
			if (null != preset_parent_llayout) {
				// This only hides the preset parent and never shows it, so a device with a motor
				// or presets keeps whatever visibility the layout already had.
				if (mDevice.getFgSupportMotor() == 0
						&& mDevice.getFgSupportPreset() == 0 && !UIFuntionUtil.monitorMovePicture()) {
					preset_parent_llayout.setVisibility(View.GONE);
				}
			}
		}
	}

	private void setOSD(boolean addOSD) {
		if(addOSD){
			clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		}
		else{
			clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
	}

	/**
	 * Handles the device's reply to a privacy-mode request, so the progress bar started in
	 * setPrivacyModeSwitch is dismissed first.
	 */
	private void setPrivacyImg(boolean result){
	 	if(mProgressBar!=null){
	 		mProgressBar.dismiss();
		}
		if(result){
			if(privacy_mode_img!=null){
				privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			}
			isPrivateMode = true;
			LinearLayout unlock_layout = (LinearLayout)findViewById(R.id.unlock_ll);
			// The unlock row appears only while private mode is on, and never for the keeperplus
			// build.
			if(unlock_layout != null && !UIFuntionUtil.isKeeperplus()){
				unlock_layout.setVisibility(View.VISIBLE);
			}
		}
		else{
			if(privacy_mode_img!=null){
				privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			}

			isPrivateMode = false;
			LinearLayout unlock_layout = (LinearLayout)findViewById(R.id.unlock_ll);
			if(unlock_layout != null){
				unlock_layout.setVisibility(View.GONE);
			}
		}
		// Runs after isPrivateMode is assigned, so the VR view update sees the new state.
		updateVRmodeView(mDevice);
	}

	private void setOSDSwitch() {
        mProgressBar.show();
        // Sends 0 to turn the watermark off when it is on, and 1 otherwise, then records the new
        // state without waiting for a reply.
        if(isOSD){
            CPPPPIPCChannelManagement.getInstance().SetOSDItemParam(mDevUID, 0);
            isOSD = false;
        }
        else{
            CPPPPIPCChannelManagement.getInstance().SetOSDItemParam(mDevUID, 1);
            isOSD = true;
        }
    }


	private void setPrivacyModeSwitch(boolean isPlayerVideo) {
		if(mProgressBar != null){
			mProgressBar.show();
		}
		if(isPlayerVideo){
			//设置隐私模式，带密码的设备直接开启，其他设备第一次开启时先弹出提示
			if(UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())){
				// Private mode is sent as 2 to enable and 0 to disable.
				CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
			}
			else{
				// Devices without a privacy password get a notice the first time per activity
				// instance. The flag is set before the notice appears, so the next tap sends the
				// request directly.
				if(!isFirstOpenPrivacyMode){
					isFirstOpenPrivacyMode = true;
					// The popup is built once and reused on later calls.
					if(mPrivacyOpenPrivacyDialog!=null){
						mPrivacyOpenPrivacyDialog.showAtLocation(findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
					}else{
						showFirstOpenPrivacyDialog();
					}

				}
				else{
				    CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
				}
			}
		}else{
			CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 0);
		}
	}

	private void setDST(boolean dST) {
		if(dST){
			summertime_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		}
		else{
			summertime_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
		// This is the only place isDST changes. setDSTSwitch sends the opposite of isDST and
		// leaves the field alone.
		isDST = dST;
	}

	private void setDSTSwitch(){
		if(mProgressBar!=null){
			mProgressBar.show();
		}
		if(isDST){
			CPPPPIPCChannelManagement.getInstance().SetDSTItemParam(
					mDevUID, 0);
		}
		else{
			CPPPPIPCChannelManagement.getInstance().SetDSTItemParam(
					mDevUID, 1);
		}
	}


	// 显示同步手机时间
	public void showSynPhoneTimeDialog() {
		View popupwindow_calldialog = LayoutInflater
				.from(MyActivityMix_LiveViewYLianIPCActivity.this).inflate(
						R.layout.mylayout_m20210508_dialog_ipc_replace, null);
		// Each call builds a new full-screen focusable popup and replaces the previous reference
		// in mAlertDialog.
		mAlertDialog = new PopupWindow(popupwindow_calldialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);

		final TextView replace_title = ((TextView) popupwindow_calldialog
				.findViewById(R.id.replace_title));
		final TextView replace_content = ((TextView) popupwindow_calldialog
				.findViewById(R.id.replace_tv));
		// Only the title is shown, so the dialog is a plain confirm or cancel.
		replace_content.setVisibility(View.GONE);
		final TextView cancel_btn = ((TextView) popupwindow_calldialog
				.findViewById(R.id.replace_cancel));
		final TextView call_btn = ((TextView) popupwindow_calldialog
				.findViewById(R.id.replace_ok));
		replace_title
				.setText(R.string.MyCameraStringMix_TongBuShouJiShiJian);
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		call_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the UID from mDevice, not mDevUID.
				CPPPPIPCChannelManagement.getInstance().setSynPhoneTime(mDevice.UID);
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.showAtLocation(findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
	}

	//修改隐私密码
	private void showChangePrivacyPWDDialo(){
		mChangePrivacyAlertDialog = new Dialog(this,R.style.Theme_Transparent);
		View dview = mChangePrivacyAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_pwd_manager_change, null);
		mChangePrivacyAlertDialog.setContentView(dview);
		final EditText old_pwd_et = (EditText)dview.findViewById(R.id.old_pwd_et);
		final EditText new_pwd_et = (EditText)dview.findViewById(R.id.new_pwd_et);
		final EditText new_pwd_comfirm_et = (EditText)dview.findViewById(R.id.new_pwd_comfirm_et);
		TextView name_change_cancel = (TextView)dview.findViewById(R.id.name_change_cancel);
		TextView name_change_ok = (TextView)dview.findViewById(R.id.name_change_ok);
		name_change_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Inputs are trimmed before the checks, so an all-space entry counts as empty.
				String old_pwd = old_pwd_et.getText().toString().trim();
				String new_pwd = new_pwd_et.getText().toString().trim();
				String new_pwd_comfirm = new_pwd_comfirm_et.getText().toString().trim();
				// Checks run in order: any field empty, new password shorter than 4, confirmation
				// mismatch, new equal to old. The first failure shows its message and stops.
				if(old_pwd.length()==0||new_pwd.length()==0||new_pwd_comfirm.length()==0){
					getHelper().showMessage(R.string.MyCameraStringMix_YuanShiMiMaHuoXinMMBNWK);
					return;
				}
				if(new_pwd.length()<4 || new_pwd_comfirm.length()<4){
					getHelper().showMessage(R.string.MyCameraStringMix_MiMaZhangDuBiXuW4W);
					return;
				}
				if(!new_pwd.equals(new_pwd_comfirm)){
					getHelper().showMessage(R.string.MyCameraStringMix_LiangCiShuRuDeXinMMBYZ);
					return;
				}
				if(old_pwd.equals(new_pwd)){
					getHelper().showMessage(R.string.MyCameraStringMix_XinJiuMingChengXiangTongQZXXG);
					return;
				}
				//设置隐私模式密码
				if(UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())){
					mCPPPPIPCChannelManagement.setNewPrivateCodePasswordParam(mDevUID, old_pwd, new_pwd);
				}
				else{
					mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID, old_pwd, new_pwd);
				}
			}
		});
		// OK does not dismiss the dialog; only cancel closes it here.
		name_change_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mChangePrivacyAlertDialog.dismiss();
			}
		});
		if(onActivityRuning){
			mChangePrivacyAlertDialog.show();
		}
	}

}
