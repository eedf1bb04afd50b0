package com.velbevo;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

/**
 * Live view screen for a camera. The members here drive the settings rows and choice dialogs for
 * recording, motion detection, protection and night vision; each change is sent through
 * CPPPPIPCChannelManagement, and mProgressBar is shown when a request goes out.
 */
public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
		IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, CallbackTimeSecListener,
		BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
		getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
		View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {

	private MyProgressBar mProgressBar;

	int motionsensitivity;

	private byte[] recordtime;
	int recordmode;

	private AlertDialog mSettingChangeMotionsensitityDialog;
	private AlertDialog mSettingChangeRecordDialog;
	private AlertDialog mSettingChangeIRDialog;
	private AlertDialog mSettingChangeIRLedDialog;

	private RelativeLayout motion_detection_change_rl;
	private RelativeLayout recodetime_settings_change_rl;
	private ImageView motion_enable_iv;
	private TextView motion_detection_tv;
	private TextView record_model_tv;// 报警录像、全天录像
	private TextView irLed_tv;// 红外灯开、关、自动
	private TextView ir_tv;// 日、夜、自动
	MediaPlayer alarmAudio;
	private DeviceInfo mDevice;

	private ImageView protection_enable_iv;
	private boolean isProtectionCanChange;

	private boolean mProtectionIsAlarm;

	private boolean onActivityRuning;

	/**
	 * Each call builds a new dialog and replaces the field, so the dismiss calls in the listeners
	 * act on the latest one.
	 */
	private void showRecordDialo() {

		mSettingChangeRecordDialog = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = mSettingChangeRecordDialog.getLayoutInflater();
		View mView = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mSettingChangeRecordDialog.setView(mView);
		TextView title = mView.findViewById(R.id.setting_title_tv);
		TextView options01_tv = mView.findViewById(R.id.options01_tv);
		TextView options02_tv = mView.findViewById(R.id.options02_tv);
		TextView options03_tv = mView.findViewById(R.id.options03_tv);
		title.setText(getString(R.string.MyCameraStringMix_LuXiangSheZhi));

		options01_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
		options01_tv.setVisibility(View.VISIBLE);

		options02_tv.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
		options02_tv.setVisibility(View.VISIBLE);

		options03_tv.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
		options03_tv.setVisibility(View.VISIBLE);


		// Only the option matching the current mode is highlighted. A value outside 0..2
		// highlights none.
		if (mDevice.recordmode == 0) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.recordmode == 1) {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.recordmode == 2) {
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}

		options01_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// If recordtime is still null, nothing is sent and no progress is shown, but the
				// dialog is still dismissed.
				if (recordtime != null) {

					// The sent codes differ from the indices used for highlighting. The dialog
					// marks recordmode 0/1/2, but the clicks write 0, 7 and 3. Only the first four
					// bytes of recordtime are overwritten; the rest is sent as last held.
					System.arraycopy(Packet.intToByteArray_Little(0), 0, recordtime, 0, 4);

					CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 0x40);
					mProgressBar.show();
				}
				mSettingChangeRecordDialog.dismiss();


			}
		});

		options02_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (recordtime != null) {
					// "All day" writes 7, not 1, into the first four bytes of recordtime.
					System.arraycopy(Packet.intToByteArray_Little(7), 0, recordtime, 0, 4);
					
					CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 0x40);

					mProgressBar.show();
				}
				mSettingChangeRecordDialog.dismiss();

			}
		});
		options03_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (recordtime != null) {
					// "Alarm recording" writes 3, not 2, into the first four bytes of recordtime.
					System.arraycopy(Packet.intToByteArray_Little(3), 0, recordtime, 0, 4);
					
					CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 0x40);
					mProgressBar.show();
				}
				mSettingChangeRecordDialog.dismiss();

			}
		});

		// The dialog is built every time but shown only while the activity is flagged running.
		// Showing a window for an activity that is no longer running can throw.
		if (onActivityRuning)
			mSettingChangeRecordDialog.show();

	}


	/**
	 * The record time settings row is visible only in mode 1. Values other than 0..2 leave the row
	 * and text unchanged.
	 */
	private void setRecordmode(int recordmode) {
		if (recordmode == 0) {
			record_model_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
			recodetime_settings_change_rl.setVisibility(View.GONE);

		} else if (recordmode == 1) {
			recodetime_settings_change_rl.setVisibility(View.VISIBLE);
			record_model_tv.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
		} else if (recordmode == 2) {
			record_model_tv.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
			recodetime_settings_change_rl.setVisibility(View.GONE);
		}
	}

	private void setProtection(int protection_mode, boolean isAlarm) {
		// This is set before the mode checks, so any mode other than 0, even an unknown one,
		// clears it.
		mProtectionIsAlarm = protection_mode == 0;
		LogHelper.d("", "protectionType:" + protection_mode);
		if (protection_mode == 1) {
			// The switch image may not be bound yet, so it is null-checked. The sound below is
			// still allowed in that case.
			if (protection_enable_iv != null) {
				protection_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			}
			// A sound plays only for an alarm-driven change while isProtectionCanChange is set and
			// the sound setting is on. Mode 1 plays the disarm sound, and mode 0 the arm sound.
			if (isAlarm && isProtectionCanChange && isAlarm) {
				if (UIFuntionUtil.soundArmVoice()) {
					// A new MediaPlayer is created on every call and replaces the one held in
					// alarmAudio.
					alarmAudio = MediaPlayer.create(this, MyActivityMix_UbiaApplication.getDisAlarmScussesRaw());
					alarmAudio.setLooping(false);
					alarmAudio.start();
				}
			}

		} else if (protection_mode == 0) {
			if (protection_enable_iv != null) {
				protection_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			}
			if (isAlarm && isProtectionCanChange && isAlarm) {
				if (UIFuntionUtil.soundArmVoice()) {
					alarmAudio = MediaPlayer.create(this, MyActivityMix_UbiaApplication.getAlarmScussesRaw());
					alarmAudio.setLooping(false);
					alarmAudio.start();
				}
			}
		}

	}

	private void sendChangeProtection(int protection_mode) {
		mProgressBar.show();
		// The protection mode is the only variable field; the other three values are zero. The
		// length passed is 4 * 4 = 16.
		CPPPPIPCChannelManagement.getInstance().Write433Data(mDevice.UID, 0x210A,
				AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(protection_mode, 0,
				0, 0, Packet.intToByteArray_Little(0)), 4 * 4);
	}


	/**
	 * This toggles the switch: 0 sends 1, and any other value sends 0. The current sensitivity is
	 * kept. mDevice is not updated here.
	 */
	private void setMotionEnableSwitch() {

		mProgressBar.show();
		if (mDevice.MotionEnableSwitch == 0) {
			CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDevice.UID, mDevice.motionsensitivity, 1);
		} else {
			CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDevice.UID, mDevice.motionsensitivity, 0);
 		}
	}

	/**
	 * The sensitivity row is shown only while motion detection is enabled.
	 */
	private void setMotion_enable(boolean enable) {
		if (enable) {
			motion_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			motion_detection_change_rl.setVisibility(View.VISIBLE);
		} else {
			motion_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			motion_detection_change_rl.setVisibility(View.GONE);
		}
	}

	/**
	 * Levels 0..4 run from lowest to highest, and other values leave the text as is. The parameter
	 * hides the field of the same name.
	 */
	private void setMotionsensitivity(int motionsensitivity) {
		if (motionsensitivity == 0) {
			motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiDi));
		} else if (motionsensitivity == 1) {
			motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Di));
		} else if (motionsensitivity == 2) {
			motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Zhong));
		} else if (motionsensitivity == 3) {
			motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Gao));
		} else if (motionsensitivity == 4) {
			motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiGao));
		}

		// Only exactly 1 counts as enabled. The switch state is read from mDevice, not from the
		// argument.
		setMotion_enable((mDevice.MotionEnableSwitch == 1) ? true : false);

	}

	private void showMotionsensitivityDialo() {
		mSettingChangeMotionsensitityDialog = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = mSettingChangeMotionsensitityDialog.getLayoutInflater();
		View mView = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mSettingChangeMotionsensitityDialog.setView(mView);
		TextView title = mView.findViewById(R.id.setting_title_tv);
		TextView options01_tv = mView.findViewById(R.id.options01_tv);
		TextView options02_tv = mView.findViewById(R.id.options02_tv);
		TextView options03_tv = mView.findViewById(R.id.options03_tv);
		TextView options04_tv = mView.findViewById(R.id.options04_tv);
		TextView options05_tv = mView.findViewById(R.id.options05_tv);
		title.setText(getString(R.string.MyCameraStringMix_YiDongZhenCe));

		options01_tv.setText(getString(R.string.MyCameraStringMix_ZuiDi));
		options01_tv.setVisibility(View.VISIBLE);

		options02_tv.setText(getString(R.string.MyCameraStringMix_Di));
		options02_tv.setVisibility(View.VISIBLE);

		options03_tv.setText(getString(R.string.MyCameraStringMix_Zhong));
		options03_tv.setVisibility(View.VISIBLE);

		options04_tv.setText(getString(R.string.MyCameraStringMix_Gao));
		options04_tv.setVisibility(View.VISIBLE);

		options05_tv.setText(getString(R.string.MyCameraStringMix_ZuiGao));
		options05_tv.setVisibility(View.VISIBLE);

		// Only the current level is highlighted. A level outside 0..4 highlights none.
		if (mDevice.motionsensitivity == 0) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.motionsensitivity == 1) {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.motionsensitivity == 2) {
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.motionsensitivity == 3) {
			options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.motionsensitivity == 4) {
			options05_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}

		options01_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeMotionsensitivity(0);
				mSettingChangeMotionsensitityDialog.dismiss();

			}
		});

		options02_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeMotionsensitivity(1);

				mSettingChangeMotionsensitityDialog.dismiss();
			}
		});
		options03_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeMotionsensitivity(2);

				mSettingChangeMotionsensitityDialog.dismiss();
			}
		});

		options04_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeMotionsensitivity(3);

				mSettingChangeMotionsensitityDialog.dismiss();
			}
		});
		options05_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeMotionsensitivity(4);

				mSettingChangeMotionsensitityDialog.dismiss();
			}
		});
		if (onActivityRuning)
			mSettingChangeMotionsensitityDialog.show();

	}

	/**
	 * Picking the current level sends nothing and shows no progress. The enable switch is passed
	 * through unchanged.
	 */
	private void sendChangeMotionsensitivity(int mode) {
		if (mDevice.motionsensitivity != mode) {
			mProgressBar.show();
			CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDevice.UID, mode, mDevice.MotionEnableSwitch);
		}
	}

	/**
	 * Which labels are used depends on white-light support, but the codes stay the same in both
	 * sets. Values other than 0..2 leave the text unchanged.
	 */
	private void setIR(int ir_mode) {

		if (mDevice.getFgSupportWhiteLight() == 1) {// 支持白光：2 强制白光，1 红外夜视，0 智能全彩
			if (ir_mode == 2) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
			} else if (ir_mode == 1) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));

			} else if (ir_mode == 0) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));
			}
		} else {
			if (ir_mode == 2) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
			} else if (ir_mode == 1) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));

			} else if (ir_mode == 0) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
			}
		}
	}

	private void setIRLed(int ir_led_mode) {
		if (ir_led_mode == 0) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
		} else if (ir_led_mode == 1) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangKai));
		} else if (ir_led_mode == 2) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangGuan));
		}

		// Mode 3 is only displayed here; the IR LED dialog offers just 0..2.
		if (ir_led_mode == 3) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_Max));

		}
	}

	private void showIRDialo() {

		mSettingChangeIRDialog = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = mSettingChangeIRDialog.getLayoutInflater();
		View mView = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mSettingChangeIRDialog.setView(mView);
		TextView title = mView.findViewById(R.id.setting_title_tv);
		TextView options01_tv = mView.findViewById(R.id.options01_tv);
		TextView options02_tv = mView.findViewById(R.id.options02_tv);
		TextView options03_tv = mView.findViewById(R.id.options03_tv);
		title.setText(getString(R.string.MyCameraStringMix_ChangJingMoShi));

		// The options are listed in reverse code order: the first sends 2 and the last sends 0.
		// The highlight below follows the same mapping.
		if (mDevice.getFgSupportWhiteLight() == 1) {

			options01_tv.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
			options01_tv.setVisibility(View.VISIBLE);

			options02_tv.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));
			options02_tv.setVisibility(View.VISIBLE);

			options03_tv.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));
			options03_tv.setVisibility(View.VISIBLE);
		} else {
			options01_tv.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
			options01_tv.setVisibility(View.VISIBLE);

			options02_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
			options02_tv.setVisibility(View.VISIBLE);

			options03_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
			options03_tv.setVisibility(View.VISIBLE);

		}

		if (mDevice.irsetting == 2) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.irsetting == 1) {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.irsetting == 0) {
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}


		options01_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeIR(2);
				mSettingChangeIRDialog.dismiss();

			}
		});

		options02_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeIR(1);

				mSettingChangeIRDialog.dismiss();
			}
		});
		options03_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeIR(0);

				mSettingChangeIRDialog.dismiss();
			}
		});


		if (onActivityRuning)
			mSettingChangeIRDialog.show();

	}


	/**
	 * The three options send codes 0, 1 and 2 in list order, matching the labels in setIRLed.
	 */
	private void showIRLedDialo() {

		mSettingChangeIRLedDialog = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = mSettingChangeIRLedDialog.getLayoutInflater();
		View mView = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mSettingChangeIRLedDialog.setView(mView);
		TextView title = mView.findViewById(R.id.setting_title_tv);
		TextView options01_tv = mView.findViewById(R.id.options01_tv);
		TextView options02_tv = mView.findViewById(R.id.options02_tv);
		TextView options03_tv = mView.findViewById(R.id.options03_tv);
		title.setText(getString(R.string.MyCameraStringMix_HongWaiDengMoShi));

		options01_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
		options01_tv.setVisibility(View.VISIBLE);

		options02_tv.setText(getString(R.string.MyCameraStringMix_QiangKai));
		options02_tv.setVisibility(View.VISIBLE);

		options03_tv.setText(getString(R.string.MyCameraStringMix_QiangGuan));
		options03_tv.setVisibility(View.VISIBLE);


		// Mode 3 matches no option, so nothing is highlighted for it.
		if (mDevice.ir_led_mode == 0) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.ir_led_mode == 1) {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.ir_led_mode == 2) {
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}


		options01_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeIRLed(0);
				mSettingChangeIRLedDialog.dismiss();

			}
		});

		options02_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeIRLed(1);

				mSettingChangeIRLedDialog.dismiss();
			}
		});
		options03_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeIRLed(2);

				mSettingChangeIRLedDialog.dismiss();
			}
		});

		if (onActivityRuning)
			mSettingChangeIRLedDialog.show();

	}

}
