/*
 * Connects the modify-device activity to its layout. The constructor finds each required view by
 * id, casts it, and stores it in the matching activity field; it also routes clicks on the stream
 * label and the save button to onViewClicked. unbind reverses this: it nulls every field, detaches
 * both listeners and drops the target, so a second call throws.
 */
package com.rensatra.app.ui.rjdevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wise.telravio7.R;

public class Activity_0604_ModifyDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private Activity_0604_ModifyDeviceActivity target;

  /**
   * The two clickable views are kept only so that unbind can remove their listeners.
   */
  private View tvStreamView;

  private View btSaveView;

  public Activity_0604_ModifyDeviceActivity_ViewBinding(
      Activity_0604_ModifyDeviceActivity target) {
    // Searches the window's decor view, so the activity's content must already be in place for
    // every required lookup to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_0604_ModifyDeviceActivity_ViewBinding(
      final Activity_0604_ModifyDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // only names the field in that error message.
    target.m0604_etDevName = Utils.findRequiredViewAsType(source, R.id.id_0604_et_dev_name, "field 'm0604_etDevName'", EditText.class);
    target.m0604_etUmid = Utils.findRequiredViewAsType(source, R.id.id_0604_et_umid, "field 'm0604_etUmid'", EditText.class);
    target.m0604_llUmid = Utils.findRequiredViewAsType(source, R.id.id_0604_ll_umid, "field 'm0604_llUmid'", LinearLayout.class);
    target.m0604_etUname = Utils.findRequiredViewAsType(source, R.id.id_0604_et_uname, "field 'm0604_etUname'", EditText.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.id_0604_et_pwd, "field 'm0604_etPwd'", EditText.class);
    // The stream view is fetched first and then cast, because the same view is needed both as the
    // field value and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.id_0604_tv_stream, "field 'm0604_tvStream' and method 'onViewClicked'");
    target.m0604_tvStream = Utils.castView(view, R.id.id_0604_tv_stream, "field 'm0604_tvStream'", TextView.class);
    tvStreamView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-loop pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.m0604_channel1 = Utils.findRequiredViewAsType(source, R.id.id_0604_channel_1, "field 'm0604_channel1'", TextView.class);
    target.m0604_channel4 = Utils.findRequiredViewAsType(source, R.id.id_0604_channel_4, "field 'm0604_channel4'", TextView.class);
    target.m0604_channel8 = Utils.findRequiredViewAsType(source, R.id.id_0604_channel_8, "field 'm0604_channel8'", TextView.class);
    target.m0604_channel9 = Utils.findRequiredViewAsType(source, R.id.id_0604_channel_9, "field 'm0604_channel9'", TextView.class);
    target.m0604_channel16 = Utils.findRequiredViewAsType(source, R.id.id_0604_channel_16, "field 'm0604_channel16'", TextView.class);
    target.m0604_channel25 = Utils.findRequiredViewAsType(source, R.id.id_0604_channel_25, "field 'm0604_channel25'", TextView.class);
    target.m0604_channel36 = Utils.findRequiredViewAsType(source, R.id.id_0604_channel_36, "field 'm0604_channel36'", TextView.class);
    target.m0604_channel64 = Utils.findRequiredViewAsType(source, R.id.id_0604_channel_64, "field 'm0604_channel64'", TextView.class);
    target.m0604_channel128 = Utils.findRequiredViewAsType(source, R.id.id_0604_channel_128, "field 'm0604_channel128'", TextView.class);
    target.m0604_llChannel = Utils.findRequiredViewAsType(source, R.id.id_0604_ll_channel, "field 'm0604_llChannel'", LinearLayout.class);
    // The save button is wired the same way as the stream label, so both reach the one handler and
    // are told apart by view id.
    view = Utils.findRequiredView(source, R.id.id_0604_bt_save, "field 'm0604_btSave' and method 'onViewClicked'");
    target.m0604_btSave = Utils.castView(view, R.id.id_0604_bt_save, "field 'm0604_btSave'", Button.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.m0604_rlUname = Utils.findRequiredViewAsType(source, R.id.id_0604_rl_uname, "field 'm0604_rlUname'", RelativeLayout.class);
    target.pwdLayout = Utils.findRequiredViewAsType(source, R.id.id_0604_rl_pwd, "field 'm0604_rlPwd'", RelativeLayout.class);
    target.m0604_rlStream = Utils.findRequiredViewAsType(source, R.id.id_0604_rl_stream, "field 'm0604_rlStream'", RelativeLayout.class);
    target.m0604_llIpPort = Utils.findRequiredViewAsType(source, R.id.id_0604_ll_ip_port, "field 'm0604_llIpPort'", LinearLayout.class);
    target.ipEdit = Utils.findRequiredViewAsType(source, R.id.id_0604_et_ip_address, "field 'm0604_etIp'", EditText.class);
    target.m0604_etPort = Utils.findRequiredViewAsType(source, R.id.id_0604_et_port, "field 'm0604_etPort'", EditText.class);
  }

  @Override
  public void unbind() {
    Activity_0604_ModifyDeviceActivity target = this.target;
    // Clearing the target first makes any repeated unbind fail fast instead of nulling fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m0604_etDevName = null;
    target.m0604_etUmid = null;
    target.m0604_llUmid = null;
    target.m0604_etUname = null;
    target.pwdEdit = null;
    target.m0604_tvStream = null;
    target.m0604_channel1 = null;
    target.m0604_channel4 = null;
    target.m0604_channel8 = null;
    target.m0604_channel9 = null;
    target.m0604_channel16 = null;
    target.m0604_channel25 = null;
    target.m0604_channel36 = null;
    target.m0604_channel64 = null;
    target.m0604_channel128 = null;
    target.m0604_llChannel = null;
    target.m0604_btSave = null;
    target.m0604_rlUname = null;
    target.pwdLayout = null;
    target.m0604_rlStream = null;
    target.m0604_llIpPort = null;
    target.ipEdit = null;
    target.m0604_etPort = null;

    // Listeners are removed after the fields are nulled, so the retained views no longer call back
    // into the activity.
    tvStreamView.setOnClickListener(null);
    tvStreamView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
