/*
 * Lets a signed-in user delete their account after re-entering their password. A checkbox toggles
 * the password field between masked and plain text. Tapping the next button opens a confirmation
 * dialog. Its positive button checks the field against the password held in the account module,
 * then calls the module's unregister request while a progress dialog shows. On success,
 * notifications are cleared and the login screen starts in a fresh task.
 */
package com.rensatra.app.ui.account;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.libs.base.Class_0604_ActivityManager;
import com.libs.dialog.Class_0604_AlertDialogView;
import com.libs.module.Class_0604_AccountModule;
import com.libs.module.Class_0604_IModel;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.wise.telravio7.R;

public class Activity_0604_UnRegisterActivity extends Activity_0604_WithBackActivity {
    @BindView(R.id.id_0604_et_pwd)
    EditText pwdEditText;
    @BindView(R.id.id_0604_cb_eye)
    CheckBox eyeCheckBox;
    @BindView(R.id.id_0604_next_btn)
    Button nextButton;

    @Override
    protected void f0604initWidget(Bundle savedInstanceState) {
        super.f0604initWidget(savedInstanceState);

        // Checked shows the password as plain text; unchecked masks it again.
        eyeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Swapping the transformation method can move the caret, so its position is saved
                // here and restored after the swap.
                int selection = pwdEditText.getSelectionStart();
                if(isChecked) {
                    pwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                pwdEditText.setSelection(selection);
            }
        });
    }
    /**
     * Only opens the confirmation dialog; the password is checked when its positive button is
     * pressed, so an empty field still shows the dialog first.
     */
    @OnClick(R.id.id_0604_next_btn)
    public void logoutUserAccount(View view) {
        Class_0604_AlertDialogView.Builder builder = new Class_0604_AlertDialogView.Builder();
        // Built with cancelling disallowed and a second button shown, so the user answers through
        // one of the two buttons.
        final Class_0604_AlertDialogView dialogView = builder
                .title(getString(R.string.important_string_reminder)) // 消息标题
                .message(getString(R.string.unregisted_string_account_tip)) //内容
                .isAllowCancel(false)
                .isShowNegativeButton(true) // 显示第二个按钮
                .build();
        dialogView.addOnClickListener(new Class_0604_AlertDialogView.OnClickListener() {
            @Override
            public void onPositiveClick() {
                // Empty input gets its own message before the comparison, so the wrong-password
                // message only appears for non-empty mismatches.
                if(TextUtils.isEmpty(pwdEditText.getText().toString())) {
                    f0604toast(R.string.please_input_string_pwd);
                    return;
                }
                // Compared locally and exactly with the password stored in
                // Class_0604_AccountModule; only a match reaches the server request.
                if(!pwdEditText.getText().toString().equals(Class_0604_AccountModule.userPwd)){
                    f0604toast(R.string.password_string_error);
                    return;
                }
                // Dismissed again in both callbacks below, on success and on failure.
                f0604showProgressDialog();
                Class_0604_AccountModule.logoutUserAccount(f0604getActivity(), new Class_0604_IModel.ResultListener<Integer, Integer>() {
                    @Override
                    public void onSucceed(Integer data) {
                        f0604dismissProgressDialog();
                        // The module's Integer result goes to the same toast helper used with
                        // string resource ids above.
                        f0604toast(data);
                        NotificationManager manager = (NotificationManager) f0604getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                        // getSystemService may return null, hence the guard; cancelAll removes the
                        // notifications this app has posted.
                        if (manager != null)
                            manager.cancelAll(); // 取消所有通知
                        Intent intent = new Intent(f0604getActivity(), Activity_0604_UserLoginActivity.class);
                        // NEW_TASK with CLEAR_TASK makes the login screen the root of a fresh
                        // task, removing this screen and everything below it from the back stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        Class_0604_ActivityManager.getInstance().clear();
                    }
                    @Override
                    public void onFailed(Integer errorCode) {
                        f0604dismissProgressDialog();
                        f0604toast(errorCode);
                    }
                });
            }
            // Nothing extra is done; the account is kept and the field keeps its text.
            @Override
            public void onNegativeClick() {
            }
        });
        dialogView.show(getSupportFragmentManager(), TAG);
    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_unregister;
    }
}
