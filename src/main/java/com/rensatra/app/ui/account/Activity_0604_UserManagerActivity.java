/*
 * Shows the logged-in user's full name and routes three rows: password change and account removal
 * open their own screens, and logout runs through the account module behind a progress dialog.
 */
package com.rensatra.app.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Player.web.websocket.ClientCore;
import com.libs.base.Class_0604_ActivityManager;
import com.libs.module.Class_0604_AccountModule;
import com.libs.module.Class_0604_IModel;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.wise.telravio7.R;

/**
 * The account: its name, and changing the password, deleting the account or logging out.
 */
public class Activity_0604_UserManagerActivity extends Activity_0604_WithBackActivity implements View.OnClickListener {
	public static void start(Context context) {
		context.startActivity(new Intent(context, Activity_0604_UserManagerActivity.class));
	}

	@Override
	protected int f0604getContentLayoutId() {
		return R.layout.aa_layout_0604_activity_user_manager;
	}

	@Override
	protected void f0604initWidget(Bundle savedInstanceState) {
		super.f0604initWidget(savedInstanceState);
		((TextView) findViewById(R.id.id_0604_tv_user_name)).setText(ClientCore.getInstance().getUserInfo().getFullName());
		findViewById(R.id.id_0604_ll_modify_pwd).setOnClickListener(this);
		findViewById(R.id.id_0604_ll_unregister).setOnClickListener(this);
		findViewById(R.id.id_0604_bt_logout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.id_0604_ll_modify_pwd) {
			startActivity(new Intent(this, Activity_0604_ModifyPwdActivity.class));
		} else if (v.getId() == R.id.id_0604_ll_unregister) {
			startActivity(new Intent(this, Activity_0604_UnRegisterActivity.class));
		} else if (v.getId() == R.id.id_0604_bt_logout) {
			// The dialog is shown before the call and dismissed in both callbacks.
			f0604showProgressDialog();
			Class_0604_AccountModule.logout(this, new Class_0604_IModel.ResultListener<Integer, Integer>() {
				@Override
				public void onSucceed(Integer message) {
					f0604dismissProgressDialog();
					f0604toast(message);
					// The Intent's context comes from f0604getActivity because this here is the
					// listener. The login screen is started before the activity manager is
					// cleared; on failure the user stays here with the toast.
					startActivity(new Intent(f0604getActivity(), Activity_0604_UserLoginActivity.class));
					Class_0604_ActivityManager.getInstance().clear();
				}

				@Override
				public void onFailed(Integer message) {
					f0604dismissProgressDialog();
					f0604toast(message);
				}
			});
		}
	}
}
