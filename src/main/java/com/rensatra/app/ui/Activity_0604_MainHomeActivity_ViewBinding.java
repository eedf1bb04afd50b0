/*
 * Binds the home screen's tab layout field to its view and clears it on unbind; a second unbind
 * throws because the target is already null.
 */
package com.rensatra.app.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatra.app.widget.tabHost.Class_0604_MyFragmentTabLayout;
import com.wise.telravio7.R;

public class Activity_0604_MainHomeActivity_ViewBinding implements Unbinder {
  private Activity_0604_MainHomeActivity target;

  public Activity_0604_MainHomeActivity_ViewBinding(Activity_0604_MainHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_0604_MainHomeActivity_ViewBinding(Activity_0604_MainHomeActivity target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not of the tab layout type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.id_0604_tab_layout, "field 'tabLayout'", Class_0604_MyFragmentTabLayout.class);
  }

  @Override
  public void unbind() {
    Activity_0604_MainHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
