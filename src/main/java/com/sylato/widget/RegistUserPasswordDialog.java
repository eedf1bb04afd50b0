/*
 * The constructor builds the whole dialog from the shared name-change layout. It hides the
 * layout's name field and alarm-user row and shows its password field. OK writes the trimmed text
 * into the given key slot of the caller's FingerLockBean, changing that bean in place, then sends
 * the whole user to the lock. The dialog stays open until the caller closes it.
 */
package com.sylato.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylato.bean.DeviceInfo;
import com.sylato.bean.FingerLockBean;
import com.sylato.util.ToastUtils;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.wise.telravio7.R;

/**
 * Asks for a lock password and stores it in key slot index of the user on the lock. The edit
 * result reaches the screen through FingerLockUserManagerCallback, which closes the dialog.
 */
public class RegistUserPasswordDialog extends Dialog {

	public RegistUserPasswordDialog(Context context, final DeviceInfo deviceInfo, final FingerLockBean fingerLockUser,
			final int index, String title) {
		super(context, R.style.Theme_Transparent);
		View view = getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_gateway_name_change, null);
		setContentView(view);
		setCanceledOnTouchOutside(true);
		((TextView) view.findViewById(R.id.setting_title_tv)).setText(title);
		view.findViewById(R.id.gateway_name_et).setVisibility(View.GONE);
		view.findViewById(R.id.alarm_user_rel).setVisibility(View.GONE);
		final EditText pwdEt = (EditText) view.findViewById(R.id.finger_pwd_et);
		pwdEt.setVisibility(View.VISIBLE);
		view.findViewById(R.id.name_change_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		view.findViewById(R.id.name_change_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String pwd = pwdEt.getText().toString().trim();
				// Blank or spaces-only input shows a prompt and keeps the dialog open, leaving the
				// bean untouched.
				if (pwd.length() == 0) {
					ToastUtils.showShort(getContext(), R.string.MyCameraStringMix_QingShuRuMiMa);
					return;
				}
				// index must lie within the key array or this throws; the bean is changed before
				// the send, so it holds the new password whatever the lock answers.
				fingerLockUser.getmFingerLockKey()[index].cKey = pwd;
				CPPPPIPCChannelManagement.getInstance().editFingerLockUser(deviceInfo.UID, fingerLockUser);
			}
		});
	}
}
