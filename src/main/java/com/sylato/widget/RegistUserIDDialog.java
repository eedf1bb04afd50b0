/*
 * Each onStart, that is each time the dialog is shown, sends the enrolment request and arms a
 * one-minute dismiss on a handler. When the result arrives elsewhere, removeMessage should be
 * called besides dismissing, or the pending timeout stays queued and dismisses again later.
 */
package com.sylato.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.sylato.bean.DeviceInfo;
import com.sylato.bean.FingerLockBean;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.wise.telravio7.R;

/**
 * Shown while the lock enrols a fingerprint of the given type (1 duress alarm, 2 unlocking) for
 * the user: showing it asks the lock to start, and the enrolment result reaches the screen through
 * RegistFingerLockUserIDCallback, which closes it. It closes itself after a minute with no result.
 */
public class RegistUserIDDialog extends ProgressDialog {

	private static final long TIMEOUT_MS = 60 * 1000;

	private final DeviceInfo mDeviceInfo;
	private final FingerLockBean mFingerLockUser;
	private final int mType;
	/**
	 * Bound to the looper of the constructing thread, so the dialog must be built on a looper
	 * thread such as the main one.
	 */
	private final Handler mHandler = new Handler();

	public RegistUserIDDialog(Context context, DeviceInfo deviceInfo, FingerLockBean fingerLockUser, int type, String title) {
		super(context);
		mDeviceInfo = deviceInfo;
		mFingerLockUser = fingerLockUser;
		mType = type;
		setTitle(title);
		setMessage(context.getString(R.string.MyCameraStringMix_LuRuZhong));
		// Taps outside do not close it; the back key still can.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every onStart, so showing the dialog again sends the request again.
		CPPPPIPCChannelManagement.getInstance().registFingerLockUserID(mDeviceInfo.UID, mFingerLockUser, mType);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		}, TIMEOUT_MS);
	}

	/** Drops the pending timeout. */
	public void removeMessage() {
		mHandler.removeCallbacksAndMessages(null);
	}
}
