/*
 * Attaches the QR-setup and AP-setup option views to the wireless chooser's onViewClicked, and
 * detaches them later. Each view is looked up under the root and given a debouncing listener that
 * forwards the clicked view. The anonymous listeners capture target, so unbind clears them to
 * release the activity; it may run only once.
 */
package com.rensatra.app.ui.rjdevice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wise.telravio7.R;

public class Activity_0604_ChooseAddUnLineDevActivity_ViewBinding implements Unbinder {
  private Activity_0604_ChooseAddUnLineDevActivity target;

  private View qrSetNetView;
  private View apConnectView;

  public Activity_0604_ChooseAddUnLineDevActivity_ViewBinding(
      Activity_0604_ChooseAddUnLineDevActivity target) {
    // Without a root, lookup starts from the window's decor view, so it needs the layout already
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_0604_ChooseAddUnLineDevActivity_ViewBinding(
      final Activity_0604_ChooseAddUnLineDevActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw instead of returning null.
    view = Utils.findRequiredView(source, R.id.id_0604_qr_set_net, "method 'onViewClicked'");
    qrSetNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_AP_connect, "method 'onViewClicked'");
    apConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their reference to the activity before the view fields are
    // cleared.
    qrSetNetView.setOnClickListener(null);
    qrSetNetView = null;
    apConnectView.setOnClickListener(null);
    apConnectView = null;
  }
}
