/*
 * Wires the cloud alarm screen's views onto a target object. The constructor looks up each
 * required view by id in source, casts it and stores it in the target's field. It then puts one
 * shared debounced click listener on the three filter text views, so their taps reach
 * target.onViewClicked. The untyped filter views are also kept here, because unbind needs them to
 * remove those listeners. unbind clears the target's fields and listeners and may run only once
 * per binding.
 */
package com.rensatra.app.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wise.telravio7.R;

/**
 * Binds the alarm list, its filter tabs (the three open their filter through onViewClicked) and
 * the player view; unbind() undoes this once.
 */
public class Activity_0604_CloudFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private Activity_0604_CloudFragment target;

  private View filteDeviceView;
  private View filteTimeView;
  private View filteAlarmView;

  public Activity_0604_CloudFragment_ViewBinding(final Activity_0604_CloudFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw, with the quoted
    // field name in its message, so the layout must hold every one of these ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_0604_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.id_0604_srl, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.selectTab = Utils.findRequiredViewAsType(source, R.id.id_0604_select_tab, "field 'selectTab'", LinearLayout.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.id_0604_player, "field 'player'", ImageView.class);
    // The anonymous listener captures target, so the filter views keep the target reachable until
    // unbind removes the listener from each of them.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Each filter view is looked up once and used twice: it is cast into the target's TextView
    // field, and it is kept untyped here for setting and later clearing the listener.
    filteDeviceView = Utils.findRequiredView(source, R.id.id_0604_tv_filte_device, "field 'tvFilteDevice' and method 'onViewClicked'");
    target.tvFilteDevice = Utils.castView(filteDeviceView, R.id.id_0604_tv_filte_device, "field 'tvFilteDevice'", TextView.class);
    filteDeviceView.setOnClickListener(click);
    filteTimeView = Utils.findRequiredView(source, R.id.id_0604_tv_filte_time, "field 'tvFilteTime' and method 'onViewClicked'");
    target.tvFilteTime = Utils.castView(filteTimeView, R.id.id_0604_tv_filte_time, "field 'tvFilteTime'", TextView.class);
    filteTimeView.setOnClickListener(click);
    filteAlarmView = Utils.findRequiredView(source, R.id.id_0604_tv_filte_alarm, "field 'tvFilteAlarm' and method 'onViewClicked'");
    target.tvFilteAlarm = Utils.castView(filteAlarmView, R.id.id_0604_tv_filte_alarm, "field 'tvFilteAlarm'", TextView.class);
    filteAlarmView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    Activity_0604_CloudFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.selectTab = null;
    target.tvFilteDevice = null;
    target.tvFilteTime = null;
    target.tvFilteAlarm = null;
    target.player = null;

    filteDeviceView.setOnClickListener(null);
    filteDeviceView = null;
    filteTimeView.setOnClickListener(null);
    filteTimeView = null;
    filteAlarmView.setOnClickListener(null);
    filteAlarmView = null;
  }
}
