/*
 * Shows short messages through one shared Toast and builds a full-screen popup that reports a
 * camera's SD card state and can send a format command. Every toast method goes through the static
 * mToast: the first call creates it from the application context, and later calls only rewrite its
 * text and duration before showing it again. showSDCardInfoDialog inflates the popup and stores it
 * in popWindowSD so that dissSDCardInfoDialog can close it later. It chooses which views to show
 * from DeviceInfo.sdTotal. The format command goes to the NVR channel manager or to the IPC
 * manager, depending on isNvrHost.
 */
package com.sylato.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.wise.telravio7.R;

/**
 * 自定义Toast控件
 *
 */

public class ToastUtils {

	/**
	 * Created by the first show call and reused afterwards, so consecutive calls change the
	 * message of one toast instead of creating new ones. The Context argument is never used; the
	 * application context is used instead, so the toast holds no reference to an activity.
	 */
	private static Toast mToast;
	private ToastUtils() {
		// Throws even when the constructor is reached by reflection, so the class serves only
		// through its static members.
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 短时间显示Toast（字符串）
	 *
	 * @param context
	 * @param message
	 */
	@SuppressWarnings("unused")
	public static void showShort(Context context, CharSequence message) {
		// Both branches leave mToast non-null before show(). The else branch must reset the
		// duration, because an earlier showLong or show call may have left a different one.
		if (mToast == null) {
			mToast = Toast.makeText(MyActivityMix_UbiaApplication.getInstance().getApplicationContext(), message, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(message);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}
	
	/**
	 * 短时间显示Toast（资源ID）
	 *
	 * @param context
	 * @param message
	 */
	@SuppressWarnings("unused")
	public static void showShort(Context context, int message) {
		// Works like the text overload, except that message is a string resource id that the toast
		// resolves itself.
		if (mToast == null) {
			mToast = Toast.makeText(MyActivityMix_UbiaApplication.getInstance().getApplicationContext(), message, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(message);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}

	/**
	 * 长时间显示Toast（字符串）
	 *
	 * @param context
	 * @param message
	 */
	@SuppressWarnings("unused")
	public static void showLong(Context context, CharSequence message) {
		if (mToast == null) {
			mToast = Toast.makeText(MyActivityMix_UbiaApplication.getInstance().getApplicationContext(), message, Toast.LENGTH_LONG);
		} else {
			mToast.setText(message);
			mToast.setDuration(Toast.LENGTH_LONG);
		}
		mToast.show();
	}
	/**
	 * 长时间显示Toast（资源ID）
	 *
	 * @param context
	 * @param message
	 */
	@SuppressWarnings("unused")
	public static void showLong(Context context, int message) {
		if (mToast == null) {
			mToast = Toast.makeText(MyActivityMix_UbiaApplication.getInstance().getApplicationContext(), message, Toast.LENGTH_LONG);
		} else {
			mToast.setText(message);
			mToast.setDuration(Toast.LENGTH_LONG);
		}
		mToast.show();
	}

	/**
	 * 自定义显示Toast时间（字符串）
	 *
	 * @param context
	 * @param message
	 * @param duration
	 */
	public static void show(Context context, CharSequence message, int duration) {
		// duration is passed straight to Toast, so it should be Toast.LENGTH_SHORT or
		// Toast.LENGTH_LONG rather than a time in milliseconds.
		if (mToast == null) {
			mToast = Toast.makeText(MyActivityMix_UbiaApplication.getInstance().getApplicationContext(), message, duration);
		} else {
			mToast.setText(message);
			mToast.setDuration(duration);
		}
		mToast.show();
	}
	
	/**
	 * 自定义显示Toast时间（资源ID）
	 *
	 * @param context
	 * @param message
	 * @param duration
	 */
	public static void show(Context context, int message, int duration) {
		if (mToast == null) {
			mToast = Toast.makeText(MyActivityMix_UbiaApplication.getInstance().getApplicationContext(), message, duration);
		} else {
			mToast.setText(message);
			mToast.setDuration(duration);
		}
		mToast.show();
	}

	/**
	 * Only the most recently built SD popup is kept here. An earlier popup still on screen can no
	 * longer be reached through dissSDCardInfoDialog.
	 */
	private static PopupWindow popWindowSD;
	/**
	 * Does nothing if no popup has been built yet or if it is already closed.
	 */
	public static void dissSDCardInfoDialog(){
		if(null != popWindowSD && popWindowSD.isShowing()){
			popWindowSD.dismiss();
		}
	}
	public static void showSDCardInfoDialog(Context context, View show, DeviceInfo mDeviceInfo){
		// show is the anchor view for showAtLocation, so without it the popup cannot be placed;
		// the method logs and returns before inflating anything.
		if(show == null){
			LogHelper.e("","  showSDCardInfoDialog  show==null");
			return;
		}
		View layout;
		LayoutInflater inflater = LayoutInflater.from(MyActivityMix_UbiaApplication.getInstance().getApplicationContext());
		layout = inflater.inflate(R.layout.mylayout_m20210508_dialog_device_del_sd, null);
		// The popup fills the screen and is focusable, so it receives touch and key input while it
		// is shown.
		final PopupWindow popWindow = new PopupWindow(layout,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popWindowSD = popWindow;

		TextView text_title = (TextView) layout.findViewById(R.id.text_title);
		TextView comfirm_del_device_content = (TextView) layout.findViewById(R.id.comfirm_del_device_content);
		TextView comfirm_del_device_content2 = (TextView) layout.findViewById(R.id.comfirm_del_device_content2);
		TextView comfirm_del_device_content3 = (TextView) layout.findViewById(R.id.comfirm_del_device_content3);
		TextView comfirm_del_device_content4 = (TextView) layout.findViewById(R.id.comfirm_del_device_content4);
		TextView comfirm_del_device_comfirm_sd = (TextView) layout.findViewById(R.id.sd_comfirm);
		ImageView separator = (ImageView) layout.findViewById(R.id.separator);
		TextView comfirm_del_device_cancel = (TextView) layout.findViewById(R.id.comfirm_del_device_cancel);
		TextView comfirm_del_device_comfirm = (TextView) layout.findViewById(R.id.comfirm_del_device_comfirm);
		View tran_iv = layout.findViewById(R.id.tran_iv);

		// tran_iv, the cancel button and the single OK button only dismiss the popup; the confirm
		// button is the only one that sends a command.
		tran_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
		comfirm_del_device_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
		comfirm_del_device_comfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While the shared MainCameraFragment.FormattingSD flag is set, a toast is shown
				// and the popup stays open, so a second format command is not sent.
				if(MainCameraFragment.FormattingSD) {
					ToastUtils.showShort(MyActivityMix_UbiaApplication.getInstance().getApplicationContext(), R.string.MyCameraStringMix_GeShiHuaZhong);
					return;
				}
				// NVR hosts format the card of one channel, addressed by UID plus getiChannel();
				// other devices are addressed by UID alone.
				if(mDeviceInfo.isNvrHost)
					CPPPPChannelManagement.getInstance().FormatSD(mDeviceInfo.UID, mDeviceInfo.getiChannel());
				else
					CPPPPIPCChannelManagement.getInstance().FormatSD(mDeviceInfo.UID);
				popWindow.dismiss();
			}
		});
		comfirm_del_device_comfirm_sd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
		// The first outside touch only swaps in a second interceptor, and the popup is dismissed
		// on the next outside touch. Both interceptors return false, so the touch is never
		// consumed and normal handling continues.
		popWindow.setTouchInterceptor(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popWindow.setTouchInterceptor(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
								popWindow.dismiss();
							}
							return false;
						}
					});
				}
				return false;

			}
		});
		popWindow.setBackgroundDrawable(MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getResources().getDrawable(R.drawable.image_findmycamera_tran));
		// Only sdTotal values -1 and 0 show the popup. With -1 the format confirmation appears
		// with cancel and confirm. With 0 the title and first line get other strings, and only the
		// single OK button is left. For any other value, such as a positive size of 32000, the
		// popup is built and stored in popWindowSD but never shown.
		if( mDeviceInfo.sdTotal <= 0
				&& mDeviceInfo.sdTotal <= 0 ){
			if (mDeviceInfo.sdTotal == -1) // 显示格式化确认
			{
				comfirm_del_device_content3.setVisibility(View.VISIBLE);
				comfirm_del_device_content4.setVisibility(View.VISIBLE);
				comfirm_del_device_cancel.setVisibility(View.VISIBLE);
				comfirm_del_device_comfirm.setVisibility(View.VISIBLE);
				separator.setVisibility(View.VISIBLE);
				comfirm_del_device_comfirm_sd.setVisibility(View.GONE);
				popWindow.showAtLocation(show, Gravity.CENTER, 0, 0);
			}
			else if (mDeviceInfo.sdTotal == 0) // 只显示提示和确认按钮
			{
				text_title.setText(context.getString(R.string.MyCameraStringMix_TiShi));
				comfirm_del_device_content.setText(context.getString(R.string.MyCameraStringMix_WeiJianCeDaoSDK));
				comfirm_del_device_content2.setVisibility(View.GONE);
				comfirm_del_device_content3.setVisibility(View.GONE);
				comfirm_del_device_content4.setVisibility(View.GONE);
				comfirm_del_device_cancel.setVisibility(View.GONE);
				comfirm_del_device_comfirm.setVisibility(View.GONE);
				separator.setVisibility(View.GONE);
				comfirm_del_device_comfirm_sd.setVisibility(View.VISIBLE);
				popWindow.showAtLocation(show, Gravity.CENTER, 0, 0);
			}
		}
	}
	/**
	 * Confirms through a system AlertDialog instead of the popup. The positive button sends the
	 * same NVR or IPC FormatSD command as the popup's confirm button, and the negative button only
	 * closes the dialog.
	 */
	private static  void formatSDCard(Context context, DeviceInfo mDeviceInfo){
		new AlertDialog.Builder(MyActivityMix_UbiaApplication.getInstance().getApplicationContext())
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getText(R.string.MyCameraStringMix_JingGao))
				.setMessage(MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getText(R.string.MyCameraStringMix_GeShiHuaMingLingJiangYQCSDCardNSYSJJX))
				.setPositiveButton(
						MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getText(R.string.MyCameraStringMix_QueDing),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								if(mDeviceInfo.isNvrHost)
									CPPPPChannelManagement.getInstance().FormatSD(mDeviceInfo.UID, mDeviceInfo.getiChannel());
								else
									CPPPPIPCChannelManagement.getInstance().FormatSD(mDeviceInfo.UID);
							}

						})
				.setNegativeButton(
						MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getText(R.string.MyCameraStringMix_QuXiao),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							}
						}).show();
	}
}
