/*
 * Binds the activity's recycler view and refresh layout fields to views found by id under a root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as the root. Utils.findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package com.rensatra.app.ui.rjdevice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wise.telravio7.R;

public class Activity_0604_SearchLocalDevActivity_ViewBinding implements Unbinder {
  private Activity_0604_SearchLocalDevActivity target;

  public Activity_0604_SearchLocalDevActivity_ViewBinding(Activity_0604_SearchLocalDevActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_0604_SearchLocalDevActivity_ViewBinding(Activity_0604_SearchLocalDevActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_0604_rv_dev, "field 'm0604_mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.id_0604_srl, "field 'm0604_srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Activity_0604_SearchLocalDevActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
