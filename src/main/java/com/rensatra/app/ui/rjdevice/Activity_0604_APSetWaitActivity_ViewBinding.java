/*
 * Connects the one confirmation button of Activity_0604_APSetWaitActivity to onViewClicked through
 * a debouncing listener, and unbind removes that listener.
 */
package com.rensatra.app.ui.rjdevice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wise.telravio7.R;

public class Activity_0604_APSetWaitActivity_ViewBinding implements Unbinder {
  private Activity_0604_APSetWaitActivity target;

  private View view;

  public Activity_0604_APSetWaitActivity_ViewBinding(Activity_0604_APSetWaitActivity target) {
    // Uses the window's decor view as the root for finding the button, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_0604_APSetWaitActivity_ViewBinding(final Activity_0604_APSetWaitActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such button, naming onViewClicked in the error text.
    view = Utils.findRequiredView(source, R.id.id_0604_bt_AP_set_succeed, "method 'onViewClicked'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target marks the binding as released, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener keeps the button from calling into the activity after unbinding.
    view.setOnClickListener(null);
    view = null;
  }
}
