/*
 * Lets a signed-in user change their password using three fields, each with an eye checkbox that
 * reveals or masks it. modifyPwd first checks the old password against the one held in
 * Class_0604_AccountModule.userPwd, before any network call. It then applies the 6 to 30 length
 * rule and checks that both new entries match. On success it writes the new password back to that
 * field, persists the module and closes the screen; on failure it only shows the returned message.
 */
package com.rensatra.app.ui.account;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.libs.module.Class_0604_AccountModule;
import com.libs.module.Class_0604_IModel;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.wise.telravio7.R;

public class Activity_0604_ModifyPwdActivity extends Activity_0604_WithBackActivity{

	@BindView(R.id.id_0604_et_old_pwd)
	EditText oldPwdEdit;
	@BindView(R.id.id_0604_et_new_pwd)
	EditText newPwdEdit;
	@BindView(R.id.id_0604_et_new_conpwd)
	EditText reNewPwdEdit;

	@BindView(R.id.id_0604_cb_eye)
	CheckBox eyeCheckBox;
	@BindView(R.id.id_0604_cb_eye1)
	CheckBox newPwdEyeCheckBox;
	@BindView(R.id.id_0604_cb_eye2)
	CheckBox reNewPwdEyeCheckBox;

	@Override
	protected int f0604getContentLayoutId() {
		return R.layout.aa_layout_0604_activity_modify_pwd;
	}

	@Override
	protected void f0604initWidget(Bundle savedInstanceState) {
		super.f0604initWidget(savedInstanceState);

		// All three fields use the same show/hide toggle: the caret position is read before the
		// transformation method changes and restored after, since the swap moves the caret.
		eyeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				int pos = oldPwdEdit.getSelectionStart();
				if (b) {
					oldPwdEdit.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
				} else {
					oldPwdEdit.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
				}
				oldPwdEdit.setSelection(pos);
			}
		});

		newPwdEyeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				int pos = newPwdEdit.getSelectionStart();
				if (b) {
					newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
				} else {
					newPwdEdit.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
				}
				newPwdEdit.setSelection(pos);
			}
		});

		reNewPwdEyeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				int pos = reNewPwdEdit.getSelectionStart();
				if (b) {
					reNewPwdEdit.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
				} else {
					reNewPwdEdit.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
				}
				reNewPwdEdit.setSelection(pos);
			}
		});

	}

	@OnClick(R.id.id_0604_btn_submit)
	public void modifyPwd(){
		final String oldPwd = oldPwdEdit.getText().toString();
		final String newPwd = newPwdEdit.getText().toString();
		final String reNewPwd = reNewPwdEdit.getText().toString();

		// The old password is compared with the locally held one, so a wrong entry is rejected
		// without contacting the server.
		if (!oldPwd.equals(Class_0604_AccountModule.userPwd)) {
			f0604toast(R.string.password_string_error);
			return;
		}

		// Only the new password is length-checked: 6 and 30 pass, 5 and 31 fail.
		if (newPwd.length() < 6 || newPwd.length() > 30) {
			f0604toast(R.string.device_pwd_format_string_error);
			return;
		}

		if (!newPwd.equals(reNewPwd)) {
			f0604toast(com.libs.R.string.pwd_not_same_string_error);
			return;
		}

		f0604showProgressDialog();
		Class_0604_AccountModule.mofifyPwd(oldPwd, newPwd, new Class_0604_IModel.ResultListener<Integer, Integer>() {
			@Override
			public void onSucceed(Integer message) {
				f0604dismissProgressDialog();
				f0604toast(message);
				// The in-memory password is updated before save, so the persisted copy holds the
				// new one and the next change compares against it.
				Class_0604_AccountModule.userPwd = newPwd;
				Class_0604_AccountModule.save(f0604getActivity());
				finish();
			}

			@Override
			public void onFailed(Integer message) {
				// Failure leaves the stored password untouched and the screen open.
				f0604dismissProgressDialog();
				f0604toast(message);
			}
		});
	}

}
