/*
 * Connects the fragment's view fields to views in its inflated layout and sends clicks on the time
 * and device filter labels to onViewClicked. unbind undoes both steps and can run only once.
 */
package com.rensatra.app.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wise.telravio7.R;

public class Activity_0604_MediaFragment_ViewBinding implements Unbinder {
  private Activity_0604_MediaFragment target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View viewTvFilteTime;
  private View viewTvFilteDevice;

  public Activity_0604_MediaFragment_ViewBinding(Activity_0604_MediaFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong type, naming the field in the message.
    target.m0604_mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_0604_recycler, "field 'm0604_mRecyclerView'", RecyclerView.class);
    target.m0604_ll_filte_area = Utils.findRequiredViewAsType(source, R.id.id_0604_ll_filte_area, "field 'm0604_ll_filte_area'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_0604_tv_filte_time, "field 'm0604_tv_filte_time' and method 'onViewClicked'");
    target.m0604_tv_filte_time = Utils.castView(view, R.id.id_0604_tv_filte_time, "field 'm0604_tv_filte_time'", TextView.class);
    viewTvFilteTime = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_tv_filte_device, "field 'm0604_tv_filte_device' and method 'onViewClicked'");
    target.m0604_tv_filte_device = Utils.castView(view, R.id.id_0604_tv_filte_device, "field 'm0604_tv_filte_device'", TextView.class);
    viewTvFilteDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_0604_MediaFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m0604_mRecyclerView = null;
    target.m0604_ll_filte_area = null;
    target.m0604_tv_filte_time = null;
    target.m0604_tv_filte_device = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbind.
    viewTvFilteTime.setOnClickListener(null);
    viewTvFilteTime = null;
    viewTvFilteDevice.setOnClickListener(null);
    viewTvFilteDevice = null;
  }
}
