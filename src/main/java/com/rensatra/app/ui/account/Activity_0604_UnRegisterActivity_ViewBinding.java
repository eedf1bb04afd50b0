/*
 * Connects the unregister activity to its layout. The constructor looks up the password field,
 * visibility checkbox and next button under a root view, stores them in the activity's fields, and
 * routes clicks on the button to logoutUserAccount. unbind undoes this by clearing the fields and
 * the listener, and it can succeed only once per binding.
 */
package com.rensatra.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wise.telravio7.R;

public class Activity_0604_UnRegisterActivity_ViewBinding implements Unbinder {
  private Activity_0604_UnRegisterActivity target;

  private View nextButtonView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public Activity_0604_UnRegisterActivity_ViewBinding(Activity_0604_UnRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_0604_UnRegisterActivity_ViewBinding(final Activity_0604_UnRegisterActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong class; the
    // quoted text appears only in that error.
    target.pwdEditText = Utils.findRequiredViewAsType(source, R.id.id_0604_et_pwd, "field 'm0604_etPwd'", EditText.class);
    target.eyeCheckBox = Utils.findRequiredViewAsType(source, R.id.id_0604_cb_eye, "field 'm0604_cbEye'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.id_0604_next_btn, "field 'm0604_next_btn' and method 'logoutUserAccount'");
    target.nextButton = Utils.castView(view, R.id.id_0604_next_btn, "field 'm0604_next_btn'", Button.class);
    nextButtonView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.logoutUserAccount(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_0604_UnRegisterActivity target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdEditText = null;
    target.eyeCheckBox = null;
    target.nextButton = null;

    // The listener reaches the activity through target, so it is removed along with the stored
    // button.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
