/*
 * Binds the device-settings activity's title TextView and its three option rows (password, time,
 * device info), each row with a debouncing listener that forwards to onViewClicked. The title is
 * written straight into the activity's field, and unbind nulls that field and detaches all three
 * listeners. The binding can be undone only once.
 */
package com.rensatra.app.ui.rjdevice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wise.telravio7.R;

public class Activity_0604_DvrSetActivity_ViewBinding implements Unbinder {
  private Activity_0604_DvrSetActivity target;

  private View pwdManagerView;
  private View timeSetView;
  private View devInfoView;

  public Activity_0604_DvrSetActivity_ViewBinding(Activity_0604_DvrSetActivity target) {
    // Without a root, views are found from the window's decor view, so the content layout must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_0604_DvrSetActivity_ViewBinding(final Activity_0604_DvrSetActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is stored directly in the activity's field, which is why that field cannot be
    // private.
    target.title = Utils.findRequiredViewAsType(source, R.id.id_0604_title, "field 'm0604_title'", TextView.class);
    // Each row is looked up as a required view, so a missing id throws during binding.
    view = Utils.findRequiredView(source, R.id.id_0604_ll_pwd_manager, "method 'onViewClicked'");
    pwdManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_ll_time_set, "method 'onViewClicked'");
    timeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_ll_dev_info, "method 'onViewClicked'");
    devInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be cleared first while the activity's title field can still be
    // reached.
    Activity_0604_DvrSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the title drops the activity's reference to the bound view.
    target.title = null;

    // Removing each listener drops its captured reference to the activity.
    pwdManagerView.setOnClickListener(null);
    pwdManagerView = null;
    timeSetView.setOnClickListener(null);
    timeSetView = null;
    devInfoView.setOnClickListener(null);
    devInfoView = null;
  }
}
