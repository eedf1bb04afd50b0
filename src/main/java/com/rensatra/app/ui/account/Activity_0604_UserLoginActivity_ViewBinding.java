/*
 * The constructor looks up five typed views and the login type layout, stores them in the
 * activity's fields, and gives each of the six buttons a listener that calls onViewClicked with
 * the tapped view. unbind nulls those fields and detaches the listeners again.
 */
package com.rensatra.app.ui.account;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wise.telravio7.R;

/**
 * Binds the login form's views and the six buttons of onViewClicked; unbind() undoes this once.
 */
public class Activity_0604_UserLoginActivity_ViewBinding implements Unbinder {
  /**
   * Each id's index is also its slot in clickViews.
   */
  private static final int[] CLICKS = { R.id.id_0604_Local_login, R.id.id_0604_iv_login_type, R.id.id_0604_btnLogin,
      R.id.id_0604_forget_password, R.id.id_0604_register_user, R.id.id_0604_weixin_login };

  private Activity_0604_UserLoginActivity target;

  private final View[] clickViews = new View[CLICKS.length];

  public Activity_0604_UserLoginActivity_ViewBinding(Activity_0604_UserLoginActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_0604_UserLoginActivity_ViewBinding(final Activity_0604_UserLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.loginTypeTextView = Utils.findRequiredViewAsType(source, R.id.id_0604_tv_login_type, "field 'loginTypeTextView'", TextView.class);
    target.loginUsername = Utils.findRequiredViewAsType(source, R.id.id_0604_login_username, "field 'loginUsername'", AutoCompleteTextView.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.id_0604_login_password, "field 'loginPassword'", EditText.class);
    target.eyeCheckBox = Utils.findRequiredViewAsType(source, R.id.id_0604_cb_eye, "field 'eyeCheckBox'", CheckBox.class);
    target.areaCodeSpinner = Utils.findRequiredViewAsType(source, R.id.id_0604_sp_area_code, "field 'areaCodeSpinner'", Spinner.class);
    target.loginTypeLayout = Utils.findRequiredView(source, R.id.id_0604_ll_login_type, "field 'loginTypeLayout'");
    for (int i = 0; i < CLICKS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      // The debouncing listener ignores clicks that arrive before its pending reset runs, so one
      // quick double tap cannot run onViewClicked twice.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    Activity_0604_UserLoginActivity target = this.target;
    // target is cleared first; its null value is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginTypeTextView = null;
    target.loginUsername = null;
    target.loginPassword = null;
    target.eyeCheckBox = null;
    target.areaCodeSpinner = null;
    target.loginTypeLayout = null;

    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
