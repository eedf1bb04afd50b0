/*
 * Reuses the reset layout in two steps. The code step checks the phone number and sends an SMS;
 * Next hides that step and shows the password step with the number copied into a label; submit
 * checks the password and registers. The area code comes from the spinner, or from the code that
 * Class_0604_Utils.getAreaCode gave, kept in the prompt.
 */
package com.rensatra.app.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.libs.module.Class_0604_AccountModule;
import com.libs.module.Class_0604_IModel;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.rensatra.app.utils.Class_0604_Utils;
import com.wise.telravio7.R;

/**
 * A new account on a phone number: the code sent to the phone, then the password. It uses the
 * page of the password reset.
 */
public class Activity_0604_UserRegisterActivity extends Activity_0604_WithBackActivity {
	private EditText phoneEdit, codeEdit, pwdEdit, confirmPwdEdit;
	private TextView phoneText;
	private Spinner areaCodeSpinner;
	private int defaultPos;

	public static void start(Context context) {
		context.startActivity(new Intent(context, Activity_0604_UserRegisterActivity.class));
	}

	@Override
	protected int f0604getContentLayoutId() {
		return R.layout.aa_layout_0604_fragment_forget_pwd_by_phone;
	}

	@Override
	protected void f0604initWidget(Bundle savedInstanceState) {
		super.f0604initWidget(savedInstanceState);
		phoneEdit = findViewById(R.id.id_0604_et_reg_phone_num_new);
		codeEdit = findViewById(R.id.id_0604_et_code);
		pwdEdit = findViewById(R.id.id_0604_et_pwd);
		confirmPwdEdit = findViewById(R.id.id_0604_et_conpwd);
		phoneText = findViewById(R.id.id_0604_tv_phone);
		areaCodeSpinner = findViewById(R.id.id_0604_sp_area_code);
		final ArrayAdapter<String> areas = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
				getResources().getStringArray(R.array.array_0604_phone_areas_code));
		areaCodeSpinner.setAdapter(areas);
		// The prompt keeps that code as "+code"; defaultPos is the index of an entry equal to that
		// text, or -1, in which case the spinner stays at entry 0.
		areaCodeSpinner.setPrompt("+" + Class_0604_Utils.getAreaCode(this));
		defaultPos = areas.getPosition(String.valueOf(areaCodeSpinner.getPrompt()));
		if (defaultPos >= 0)
			areaCodeSpinner.setSelection(defaultPos);
		findViewById(R.id.id_0604_btn_get_code).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendCode();
			}
		});
		findViewById(R.id.id_0604_bt_next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				findViewById(R.id.id_0604_ll_get_vercode).setVisibility(View.GONE);
				findViewById(R.id.id_0604_ll_register).setVisibility(View.VISIBLE);
				// The label keeps the number as typed at Next, without a check; registration reads
				// this label, not the edit field, so later edits to the field are ignored.
				phoneText.setText(phoneEdit.getText());
			}
		});
		findViewById(R.id.id_0604_btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				register();
			}
		});
	}

	private String areaCode() {
		Object selected = areaCodeSpinner.getSelectedItem();
		// A phone's code that the list lacks is kept until another entry is chosen.
		if (defaultPos < 0 && areaCodeSpinner.getSelectedItemPosition() == 0)
			selected = null;
		// For example a prompt "+852" missing from the list, with entry 0 still chosen, gives 852;
		// choosing an entry "+1" gives 1.
		return String.valueOf(selected != null ? selected : areaCodeSpinner.getPrompt()).replace("+", "");
	}

	private void sendCode() {
		String phone = phoneEdit.getText().toString();
		if (!Class_0604_AccountModule.checkPhone(areaCode(), phone)) {
			f0604toast(com.libs.R.string.phone_string_error);
			return;
		}
		f0604showProgressDialog();
		// listener(false) keeps the page open after the code is sent.
		Class_0604_AccountModule.sendSMS(0, phone, areaCode(), listener(false));
	}

	private void register() {
		String pwd = pwdEdit.getText().toString();
		// Length 6 to 30 inclusive: 5 characters are refused, 6 and 30 accepted.
		if (pwd.length() < 6 || pwd.length() > 30) {
			f0604toast(R.string.device_pwd_format_string_error);
			return;
		}
		if (!pwd.equals(confirmPwdEdit.getText().toString())) {
			f0604toast(com.libs.R.string.pwd_not_same_string_error);
			return;
		}
		f0604showProgressDialog();
		// The account name is area code plus number, e.g. 44 and 7000000 give 447000000; the area
		// code is also sent on its own.
		Class_0604_AccountModule.register(areaCode() + phoneText.getText(), codeEdit.getText().toString(), pwd, areaCode(), listener(true));
	}

	/**
	 * Both outcomes dismiss the dialog and toast the message; only the registration listener
	 * finishes the screen on success.
	 */
	private Class_0604_IModel.ResultListener<Integer, Integer> listener(final boolean finishOnSuccess) {
		return new Class_0604_IModel.ResultListener<Integer, Integer>() {
			@Override
			public void onSucceed(Integer message) {
				f0604dismissProgressDialog();
				f0604toast(message);
				if (finishOnSuccess)
					finish();
			}

			@Override
			public void onFailed(Integer message) {
				f0604dismissProgressDialog();
				f0604toast(message);
			}
		};
	}
}
