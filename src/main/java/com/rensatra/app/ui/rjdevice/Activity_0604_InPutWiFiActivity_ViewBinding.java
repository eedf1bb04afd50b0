/*
 * Connects an Activity_0604_InPutWiFiActivity to its views: the constructor looks up the spinner,
 * password field and eye checkbox, and routes debounced clicks on the next button to
 * onViewClicked. unbind() clears those fields and the click listener, and a second unbind()
 * throws.
 */
package com.rensatra.app.ui.rjdevice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wise.telravio7.R;

public class Activity_0604_InPutWiFiActivity_ViewBinding implements Unbinder {
  private Activity_0604_InPutWiFiActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed on the next button.
   */
  private View view7f090587;

  public Activity_0604_InPutWiFiActivity_ViewBinding(Activity_0604_InPutWiFiActivity target) {
    // Uses the window's decor view as the root for the lookups, so it must be called after the
    // activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_0604_InPutWiFiActivity_ViewBinding(Activity_0604_InPutWiFiActivity target,
      View source) {
    this.target = target;

    View view;
    target.m0604_sp_wifiname = Utils.findRequiredViewAsType(source, R.id.id_0604_sp_wifiname, "field 'm0604_sp_wifiname'", Spinner.class);
    target.m0604_etPwd = Utils.findRequiredViewAsType(source, R.id.id_0604_et_pwd, "field 'm0604_etPwd'", EditText.class);
    target.m0604_cbEye = Utils.findRequiredViewAsType(source, R.id.id_0604_cb_eye, "field 'm0604_cbEye'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.id_0604_next, "method 'onViewClicked'");
    view7f090587 = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so
    // onViewClicked is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Activity_0604_InPutWiFiActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m0604_sp_wifiname = null;
    target.m0604_etPwd = null;
    target.m0604_cbEye = null;

    view7f090587.setOnClickListener(null);
    view7f090587 = null;
  }
}
