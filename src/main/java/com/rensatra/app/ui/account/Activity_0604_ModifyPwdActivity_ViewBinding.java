/*
 * Binds the change-password activity's views. It finds the three password fields and three eye
 * checkboxes under a root view, stores them on the activity and routes the submit button's clicks
 * to modifyPwd. unbind clears those fields and the button's listener, and it can run only once.
 */
package com.rensatra.app.ui.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wise.telravio7.R;

public class Activity_0604_ModifyPwdActivity_ViewBinding implements Unbinder {
  private Activity_0604_ModifyPwdActivity target;

  private View view7f0904d7;

  /**
   * Uses the window's decor view as root, so the activity's content must already be set or the
   * required lookups throw.
   */
  public Activity_0604_ModifyPwdActivity_ViewBinding(Activity_0604_ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_0604_ModifyPwdActivity_ViewBinding(
      final Activity_0604_ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    target.oldPwdEdit = Utils.findRequiredViewAsType(source, R.id.id_0604_et_old_pwd, "field 'm0604_oldPwd'", EditText.class);
    target.newPwdEdit = Utils.findRequiredViewAsType(source, R.id.id_0604_et_new_pwd, "field 'm0604_newPwd'", EditText.class);
    target.reNewPwdEdit = Utils.findRequiredViewAsType(source, R.id.id_0604_et_new_conpwd, "field 'm0604_reNewPwd'", EditText.class);
    target.eyeCheckBox = Utils.findRequiredViewAsType(source, R.id.id_0604_cb_eye, "field 'm0604_cb_eye'", CheckBox.class);
    target.newPwdEyeCheckBox = Utils.findRequiredViewAsType(source, R.id.id_0604_cb_eye1, "field 'm0604_cb_eye1'", CheckBox.class);
    target.reNewPwdEyeCheckBox = Utils.findRequiredViewAsType(source, R.id.id_0604_cb_eye2, "field 'm0604_cb_eye2'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.id_0604_btn_submit, "method 'modifyPwd'");
    view7f0904d7 = view;
    // The debouncing listener ignores a repeat click that arrives before the first is handled, so
    // one tap sends one change request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPwd();
      }
    });
  }

  @Override
  public void unbind() {
    Activity_0604_ModifyPwdActivity target = this.target;
    // Throws on a second call; the target is set to null first to mark the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPwdEdit = null;
    target.newPwdEdit = null;
    target.reNewPwdEdit = null;
    target.eyeCheckBox = null;
    target.newPwdEyeCheckBox = null;
    target.reNewPwdEyeCheckBox = null;

    view7f0904d7.setOnClickListener(null);
    view7f0904d7 = null;
  }
}
