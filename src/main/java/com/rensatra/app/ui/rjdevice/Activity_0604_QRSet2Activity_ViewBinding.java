/*
 * Binds the QR image view to its field and routes header-button clicks to onViewClicked through a
 * debouncing listener. unbind nulls the field, detaches the listener and clears the target, so
 * calling it twice throws.
 */
package com.rensatra.app.ui.rjdevice;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wise.telravio7.R;

public class Activity_0604_QRSet2Activity_ViewBinding implements Unbinder {
  private Activity_0604_QRSet2Activity target;

  private View headButtonView;

  public Activity_0604_QRSet2Activity_ViewBinding(Activity_0604_QRSet2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_0604_QRSet2Activity_ViewBinding(
      final Activity_0604_QRSet2Activity target, View source) {
    this.target = target;

    View view;
    target.m0604_iv_qr_code = Utils.findRequiredViewAsType(source, R.id.id_0604_iv_qrcode, "field 'm0604_iv_qr_code'", ImageView.class);
    // The header button is not stored on the activity; it is kept only in headButtonView so that
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.id_0604_heard_bi_btn, "method 'onViewClicked'");
    headButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_0604_QRSet2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m0604_iv_qr_code = null;

    headButtonView.setOnClickListener(null);
    headButtonView = null;
  }
}
