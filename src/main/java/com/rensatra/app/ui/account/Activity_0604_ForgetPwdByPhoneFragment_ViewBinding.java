/*
 * Connects the password-reset fragment to its layout. The constructor looks up each view by ID
 * under the given root, casts it to the field's type and stores it on the fragment. It also wires
 * three buttons: get-code and Next both call onViewClicked, which tells them apart by view ID, and
 * submit calls submit. The three clickable views are kept so unbind can detach their listeners.
 * unbind also nulls every view field on the fragment, which is why the fragment's countdown
 * null-checks its button.
 */
package com.rensatra.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wise.telravio7.R;

public class Activity_0604_ForgetPwdByPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private Activity_0604_ForgetPwdByPhoneFragment target;

  /**
   * Kept only so unbind can remove this button's listener; the same holds for the two fields
   * below.
   */
  private View view7f0904d0;

  private View view7f0904c5;

  private View view7f0904d7;

  public Activity_0604_ForgetPwdByPhoneFragment_ViewBinding(
      final Activity_0604_ForgetPwdByPhoneFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if no view has the ID or the view has another type; the quoted text
    // only names the binding in that error.
    target.areaCodeSpinner = Utils.findRequiredViewAsType(source, R.id.id_0604_sp_area_code, "field 'm0604_sp_area_code'", Spinner.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.id_0604_et_reg_phone_num_new, "field 'm0604_et_phone'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.id_0604_et_code, "field 'm0604_etCode'", EditText.class);
    // Looked up as a plain View first because the same view is both cast into a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.id_0604_btn_get_code, "field 'm0604_getVercode' and method 'onViewClicked'");
    target.getCodeButton = Utils.castView(view, R.id.id_0604_btn_get_code, "field 'm0604_getVercode'", Button.class);
    view7f0904d0 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.getCodeLayout = Utils.findRequiredViewAsType(source, R.id.id_0604_ll_get_vercode, "field 'm0604_llGetVercode'", LinearLayout.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.id_0604_tv_phone, "field 'm0604_tvPhone'", TextView.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.id_0604_et_pwd, "field 'm0604_etPwd'", EditText.class);
    target.eyeCheckBox = Utils.findRequiredViewAsType(source, R.id.id_0604_cb_eye, "field 'm0604_cbEye'", CheckBox.class);
    target.confirmPwdEdit = Utils.findRequiredViewAsType(source, R.id.id_0604_et_conpwd, "field 'm0604_etConpwd'", EditText.class);
    target.confirmEyeCheckBox = Utils.findRequiredViewAsType(source, R.id.id_0604_cb_eye1, "field 'm0604_cbEye1'", CheckBox.class);
    target.registerLayout = Utils.findRequiredViewAsType(source, R.id.id_0604_ll_register, "field 'm0604_llRegister'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_0604_bt_next, "method 'onViewClicked'");
    view7f0904c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_btn_submit, "method 'submit'");
    view7f0904d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    Activity_0604_ForgetPwdByPhoneFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaCodeSpinner = null;
    target.phoneEdit = null;
    target.codeEdit = null;
    target.getCodeButton = null;
    target.getCodeLayout = null;
    target.phoneText = null;
    target.pwdEdit = null;
    target.eyeCheckBox = null;
    target.confirmPwdEdit = null;
    target.confirmEyeCheckBox = null;
    target.registerLayout = null;

    // Listeners are removed so the buttons stop referencing the fragment.
    view7f0904d0.setOnClickListener(null);
    view7f0904d0 = null;
    view7f0904c5.setOnClickListener(null);
    view7f0904c5 = null;
    view7f0904d7.setOnClickListener(null);
    view7f0904d7 = null;
  }
}
