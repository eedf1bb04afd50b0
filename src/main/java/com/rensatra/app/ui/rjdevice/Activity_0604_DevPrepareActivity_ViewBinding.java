/*
 * Binds the preparation screen's next button to its onViewClicked handler through a debouncing
 * listener, and releases it in unbind. The binding may be undone only once.
 */
package com.rensatra.app.ui.rjdevice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wise.telravio7.R;

public class Activity_0604_DevPrepareActivity_ViewBinding implements Unbinder {
  private Activity_0604_DevPrepareActivity target;

  private View nextView;

  public Activity_0604_DevPrepareActivity_ViewBinding(Activity_0604_DevPrepareActivity target) {
    // Without a root, the search starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_0604_DevPrepareActivity_ViewBinding(final Activity_0604_DevPrepareActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.id_0604_tv_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means bindings were already cleared, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
