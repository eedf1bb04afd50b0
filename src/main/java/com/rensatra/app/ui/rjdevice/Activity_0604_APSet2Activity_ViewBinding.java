/*
 * Wires the SSID label and the set-Wi-Fi button of Activity_0604_APSet2Activity to their views.
 * Button clicks go through a debouncing listener to onViewClicked, and unbind undoes this wiring.
 */
package com.rensatra.app.ui.rjdevice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wise.telravio7.R;

public class Activity_0604_APSet2Activity_ViewBinding implements Unbinder {
  private Activity_0604_APSet2Activity target;

  private View view;

  /**
   * Looks views up under the window's decor view, so the activity's content must already be set
   * when this runs.
   */
  public Activity_0604_APSet2Activity_ViewBinding(Activity_0604_APSet2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_0604_APSet2Activity_ViewBinding(final Activity_0604_APSet2Activity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or it is not a TextView; the quoted text names
    // the field in that error.
    target.tv_current_wifim0604_ = Utils.findRequiredViewAsType(source, R.id.id_0604_tv_current_wifi, "field 'tv_current_wifim0604_'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_0604_bt_set_wifi, "method 'onViewClicked'");
    // Kept so that unbind can detach the listener later.
    this.view = view;
    // Rapid repeated taps are dropped by the debouncing listener, so a quick double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_0604_APSet2Activity target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_current_wifim0604_ = null;

    // Removing the listener stops the button from calling back into an activity whose bindings
    // were released.
    view.setOnClickListener(null);
    view = null;
  }
}
