/*
 * Runs a two-step password reset by phone. In the first panel the user picks an area code, enters
 * a phone number and asks for an SMS code. Next hides that panel, shows the second one and copies
 * the number into a read-only label. Submit then reads the number from that label, checks the new
 * password and its confirmation, and asks the account module to reset it, opening the login screen
 * on success. The area code is kept only in the spinner's prompt text, which getDistince strips of
 * its plus sign for the server calls, and a background countdown disables the get-code button for
 * 120 seconds after a code is sent.
 */
package com.rensatra.app.ui.account;

import android.os.AsyncTask;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.libs.base.Activity_0604_CommonFragment;
import com.libs.module.Class_0604_AccountModule;
import com.libs.module.Class_0604_IModel;
import com.rensatra.app.utils.Class_0604_Utils;
import com.wise.telravio7.R;

public class Activity_0604_ForgetPwdByPhoneFragment extends
		Activity_0604_CommonFragment{

	@BindView(R.id.id_0604_et_reg_phone_num_new)
	EditText phoneEdit;
	@BindView(R.id.id_0604_et_code)
	EditText codeEdit;
	@BindView(R.id.id_0604_et_pwd)
	EditText pwdEdit;
	@BindView(R.id.id_0604_cb_eye)
	CheckBox eyeCheckBox;
	@BindView(R.id.id_0604_et_conpwd)
	EditText confirmPwdEdit;
	@BindView(R.id.id_0604_cb_eye1)
	CheckBox confirmEyeCheckBox;
	@BindView(R.id.id_0604_tv_phone)
	TextView phoneText;
	@BindView(R.id.id_0604_btn_get_code)
	Button getCodeButton;
	@BindView(R.id.id_0604_ll_get_vercode)
	LinearLayout getCodeLayout;
	@BindView(R.id.id_0604_ll_register)
	LinearLayout registerLayout;
	@BindView(R.id.id_0604_sp_area_code)
	Spinner areaCodeSpinner;

	/**
	 * Holds the latest countdown so a second successful send does not start another and onDestroy
	 * can cancel it.
	 */
	private AsyncTask<Void, Integer, Void> countdownTask;
	private ArrayAdapter<String> areaSpinnerAdapter;

	@Override
	protected int f0604getContentLayoutId() {
		return R.layout.aa_layout_0604_fragment_forget_pwd_by_phone;
	}

	@Override
	protected void f0604initWidget(View root) {
		super.f0604initWidget(root);
		// Swapping the transformation method moves the caret, so its position is read first and
		// restored afterwards; checked shows plain text, unchecked masks it.
		eyeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				int pos = pwdEdit.getSelectionStart();
				if (b) {
					pwdEdit.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
				} else {
					pwdEdit.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
				}
				pwdEdit.setSelection(pos);
			}
		});

		// The same toggle for the confirmation field, so each field is revealed on its own.
		confirmEyeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				int pos = confirmPwdEdit.getSelectionStart();
				if (b) {
					confirmPwdEdit.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
				} else {
					confirmPwdEdit.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
				}
				confirmPwdEdit.setSelection(pos);
			}
		});

	}

	@Override
	protected void f0604initData()
	{
		super.f0604initData();
		// The prompt, not the selected item, is where the area code is stored; it starts as the
		// device default with a plus sign put in front.
		areaCodeSpinner.setPrompt("+" + Class_0604_Utils.getAreaCode(getActivity()));
		initAreaSpinner();

	}

	private void initAreaSpinner()
	{
		areaSpinnerAdapter = new ArrayAdapter<>(getActivity(),
				android.R.layout.simple_spinner_item,
				getResources().getStringArray(R.array.array_0604_phone_areas_code));
		areaSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		areaCodeSpinner.setAdapter(areaSpinnerAdapter);
		areaCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// Each pick overwrites the prompt with the array entry exactly as written;
				// getDistince later removes any plus signs from it.
				areaCodeSpinner.setPrompt(areaSpinnerAdapter.getItem(i));
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
	}

	@OnClick({R.id.id_0604_btn_get_code, R.id.id_0604_bt_next})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// Moves to the second step without validating anything; submit reads the number from
			// phoneText, so later edits to phoneEdit are not seen.
			case R.id.id_0604_bt_next:
				getCodeLayout.setVisibility(View.GONE);
				registerLayout.setVisibility(View.VISIBLE);
				phoneText.setText(phoneEdit.getText());
				break;
			case R.id.id_0604_btn_get_code:
				getVercode();
				break;
		}
	}

	@OnClick(R.id.id_0604_btn_submit)
	public void submit(){
		final String phone = phoneText.getText().toString();
		final String pwd = pwdEdit.getText().toString();
		// Length must be 6 to 30 inclusive: 5 characters is rejected, 30 is accepted. This same
		// password is passed on to the login screen.
		if (pwd.length() < 6 || pwd.length() > 30) {
			f0604toast(R.string.device_pwd_format_string_error);
			return;
		}

		if (!pwdEdit.getText().toString()
				.equals(confirmPwdEdit.getText().toString())) {
			f0604toast(com.libs.R.string.pwd_not_same_string_error);
			return;
		}

		f0604showProgressDialog();
		// The account argument is the area digits followed by the number; for example, prompt +44
		// and phone 123 give 44123.
		Class_0604_AccountModule.resetPwd(getDistince() + phone, codeEdit.getText().toString(),
				pwdEdit.getText().toString(), 1,
				new Class_0604_IModel.ResultListener<Integer, Integer>() {
					@Override
					public void onSucceed(Integer message) {
						f0604dismissProgressDialog();
						// The fragment may have been detached while the request ran; the dialog is
						// dismissed before this check, so it is cleared either way.
						if (getActivity() == null) {
							return;
						}
						f0604toast(message);
						// Login receives the bare number, the password and the prompt with its
						// plus sign, and then this activity closes.
						Activity_0604_UserLoginActivity.start(getActivity(), 0, phone, pwd, areaCodeSpinner.getPrompt().toString());
						getActivity().finish();
					}

					@Override
					public void onFailed(Integer message) {
						f0604dismissProgressDialog();
						f0604toast(message);
					}
				});
	}

	private void getVercode()
	{
		final String phone = phoneEdit.getText().toString();
		// Validation gets the prompt with its plus sign, while sendSMS below gets the digits
		// without it.
		boolean isCheckPhone = Class_0604_AccountModule.checkPhone(areaCodeSpinner.getPrompt().toString(), phone);
		if (!isCheckPhone)
		{
			f0604toast(com.libs.R.string.phone_string_error);
			return;
		}

		f0604showProgressDialog();
		Class_0604_AccountModule.sendSMS(
				1, 
				phone, getDistince(),
				new Class_0604_IModel.ResultListener<Integer, Integer>() {
					@Override
					public void onSucceed(Integer message) {
						f0604dismissProgressDialog();
						f0604toast(message);
						
						// A countdown that is still pending or running is left alone; only a
						// finished one, or none at all, is replaced by a new one.
						if (countdownTask != null
								&& countdownTask.getStatus() != AsyncTask.Status.FINISHED) {
							return;
						}
						countdownTask = new CountdownTask()
								.execute();
					}

					@Override
					public void onFailed(Integer message) {
						f0604dismissProgressDialog();
						f0604toast(message);
					}
				});
	}

	/**
	 * Returns the prompt with every plus sign removed; for example, +44 becomes 44.
	 */
	private String getDistince()
	{
		String distince = areaCodeSpinner.getPrompt().toString();
		distince = distince.replace("+", "");
		return distince;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// cancel(true) interrupts the sleeping worker, which ends the loop early, and AsyncTask
		// then calls onCancelled instead of onPostExecute.
		if (countdownTask != null) {
			countdownTask.cancel(true);
		}
	}

	/**
	 * Counts down once per second on a worker thread and drives the get-code button's label and
	 * enabled state on the main thread. Each callback null-checks the button because the binding's
	 * unbind may already have cleared it.
	 */
	private class CountdownTask extends AsyncTask<Void, Integer, Void> {

		private int countdownTime = 120;

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Publishes 120, 119 and so on down to 1, sleeping a second after each, so the
				// label never shows 0 and a full run takes about 120 seconds.
				for (int time = countdownTime; time > 0; time--) {
					publishProgress(time);
					Thread.sleep(1000);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				// Restores the interrupt flag that catching the exception cleared, then falls
				// through to return normally.
				Thread.currentThread().interrupt();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (getCodeButton != null) {
				getCodeButton.setEnabled(false);
			}
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);

			// On normal completion the button is re-enabled and its original label is restored.
			if (getCodeButton != null) {
				getCodeButton.setEnabled(true);
				getCodeButton.setText(R.string.get_string_ver);
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);

			// The formatted label needs a context, which is gone once the fragment is detached.
			if (getCodeButton != null && getActivity() != null) {
				getCodeButton.setText(getActivity().getString(
						com.libs.R.string.get_validation_string_again, values[0]));
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();

			// Cancellation only re-enables the button; its label keeps the last countdown value.
			if (getCodeButton != null) {
				getCodeButton.setEnabled(true);
			}
		}
	}


}
