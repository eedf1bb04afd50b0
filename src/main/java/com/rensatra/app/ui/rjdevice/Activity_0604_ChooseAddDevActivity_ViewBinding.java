/*
 * Connects the two option views of the add-device chooser to its onViewClicked handler, and
 * detaches them again. The constructor looks up both views under the given root and gives each a
 * debouncing click listener that forwards the clicked view. unbind clears them once; a second call
 * throws.
 */
package com.rensatra.app.ui.rjdevice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wise.telravio7.R;

public class Activity_0604_ChooseAddDevActivity_ViewBinding implements Unbinder {
  private Activity_0604_ChooseAddDevActivity target;

  private View addLineDevView;
  private View addUnLineDevView;

  public Activity_0604_ChooseAddDevActivity_ViewBinding(Activity_0604_ChooseAddDevActivity target) {
    // With no root given, the search starts at the activity window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_0604_ChooseAddDevActivity_ViewBinding(final Activity_0604_ChooseAddDevActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text describes the binding in that error.
    view = Utils.findRequiredView(source, R.id.id_0604_add_line_dev, "method 'onViewClicked'");
    // The view is kept only so unbind can remove its listener.
    addLineDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_add_unline_dev, "method 'onViewClicked'");
    addUnLineDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addLineDevView.setOnClickListener(null);
    addLineDevView = null;
    addUnLineDevView.setOnClickListener(null);
    addUnLineDevView = null;
  }
}
