/*
 * Binds the scan screen's scanner and viewfinder views and wires the flash button to the screen's
 * click handler through a debouncing listener. Unbind clears these fields and the listener, and a
 * second call throws.
 */
package com.rensatra.app.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.wise.telravio7.R;

public class Activity_0604_CustomCaptureActivity_ViewBinding implements Unbinder {
  private Activity_0604_CustomCaptureActivity target;

  private View view7f0904c3;

  public Activity_0604_CustomCaptureActivity_ViewBinding(Activity_0604_CustomCaptureActivity target) {
    // Uses the activity's decor view as the lookup root; each required lookup fails if its id is
    // missing from the layout.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_0604_CustomCaptureActivity_ViewBinding(
      final Activity_0604_CustomCaptureActivity target, View source) {
    this.target = target;

    View view;
    target.barcodeScannerView = Utils.findRequiredViewAsType(source, R.id.id_0604_decoratedBarcodeView, "field 'barcodeScannerView'", DecoratedBarcodeView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.id_0604_zxing_viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
    view = Utils.findRequiredView(source, R.id.id_0604_bt_flash, "method 'onViewClicked'");
    view7f0904c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the handler's switch on its id reaches the flash branch.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_0604_CustomCaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the check above.
    this.target = null;

    target.barcodeScannerView = null;
    target.viewfinderView = null;

    view7f0904c3.setOnClickListener(null);
    view7f0904c3 = null;
  }
}
