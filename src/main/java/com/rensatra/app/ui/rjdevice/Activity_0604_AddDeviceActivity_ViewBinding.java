/*
 * Connects the add-device screen's layout to its activity using ButterKnife. The constructor looks
 * up each required view by id and stores it in the activity's field of the matching type. It also
 * wires click listeners that all forward to the activity's single onViewClicked. The private
 * *Click fields keep a second reference to every view that got a listener, so unbind can detach it
 * later. unbind reverses the binding: it clears the activity's view fields and every listener, and
 * it may run only once per binding.
 */
package com.rensatra.app.ui.rjdevice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wise.telravio7.R;

public class Activity_0604_AddDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets this to null, and that is how a second
   * unbind call is detected.
   */
  private Activity_0604_AddDeviceActivity target;

  /**
   * Views that carry a click listener. They are kept here because the add and local-search buttons
   * have no field on the activity, yet unbind still has to detach their listeners.
   */
  private View rbP2pClick;
  private View rbIpAddressClick;
  private View tvStreamClick;
  private View btScanClick;
  private View channel1Click;
  private View channel4Click;
  private View channel8Click;
  private View channel9Click;
  private View channel16Click;
  private View channel25Click;
  private View channel36Click;
  private View channel64Click;
  private View channel128Click;
  private View btAddClick;
  private View btLocalSearchClick;

  /**
   * Searches the whole window decor view, so the activity's content view must already be set.
   * Otherwise the first required lookup fails and throws.
   */
  public Activity_0604_AddDeviceActivity_ViewBinding(Activity_0604_AddDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type, and the
   * quoted description only feeds that error message. One failed lookup aborts the constructor,
   * leaving earlier fields assigned and later ones still unset.
   */
  public Activity_0604_AddDeviceActivity_ViewBinding(final Activity_0604_AddDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    target.etDevName = Utils.findRequiredViewAsType(source, R.id.id_0604_et_dev_name, "field 'etDevNamem0604_'", EditText.class);
    // A view that is both a field and a click source is found once, cast into its field,
    // remembered for unbind, then given a listener. All listeners forward to the same
    // onViewClicked, so that method has to tell the sources apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.id_0604_rb_p2p, "field 'm0604_rbP2p' and method 'onViewClicked'");
    target.rbP2p = Utils.castView(view, R.id.id_0604_rb_p2p, "field 'm0604_rbP2p'", RadioButton.class);
    rbP2pClick = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // debounced, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_rb_ip_address, "field 'm0604_rbIpAddress' and method 'onViewClicked'");
    target.rbIpAddress = Utils.castView(view, R.id.id_0604_rb_ip_address, "field 'm0604_rbIpAddress'", RadioButton.class);
    rbIpAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These are plain fields with no listener: they are only assigned here and cleared in unbind.
    target.etUmid = Utils.findRequiredViewAsType(source, R.id.id_0604_et_umid, "field 'etUmidm0604_'", EditText.class);
    target.llUmid = Utils.findRequiredViewAsType(source, R.id.id_0604_ll_umid, "field 'llUmidm0604_'", LinearLayout.class);
    target.etIpAddress = Utils.findRequiredViewAsType(source, R.id.id_0604_et_ip_address, "field 'etIpAddressm0604_'", EditText.class);
    target.etPort = Utils.findRequiredViewAsType(source, R.id.id_0604_et_port, "field 'etPortm0604_'", EditText.class);
    target.llIpPort = Utils.findRequiredViewAsType(source, R.id.id_0604_ll_ip_port, "field 'llIpPortm0604_'", LinearLayout.class);
    target.etUname = Utils.findRequiredViewAsType(source, R.id.id_0604_et_uname, "field 'etUnamem0604_'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.id_0604_et_pwd, "field 'etPwdm0604_'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_0604_tv_stream, "field 'tvStreamm0604_' and method 'onViewClicked'");
    target.tvStream = Utils.castView(view, R.id.id_0604_tv_stream, "field 'tvStreamm0604_'", TextView.class);
    tvStreamClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_bt_scan, "field 'btScanm0604_' and method 'onViewClicked'");
    target.btScan = Utils.castView(view, R.id.id_0604_bt_scan, "field 'btScanm0604_'", ImageView.class);
    btScanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each channel-count option, from 1 up to 128, gets its own field and listener. They are all
    // routed to onViewClicked, like the radio buttons above.
    view = Utils.findRequiredView(source, R.id.id_0604_channel_1, "field 'channel1m0604_' and method 'onViewClicked'");
    target.channel1 = Utils.castView(view, R.id.id_0604_channel_1, "field 'channel1m0604_'", TextView.class);
    channel1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_channel_4, "field 'channel4m0604_' and method 'onViewClicked'");
    target.channel4 = Utils.castView(view, R.id.id_0604_channel_4, "field 'channel4m0604_'", TextView.class);
    channel4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_channel_8, "field 'channel8m0604_' and method 'onViewClicked'");
    target.channel8 = Utils.castView(view, R.id.id_0604_channel_8, "field 'channel8m0604_'", TextView.class);
    channel8Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_channel_9, "field 'channel9m0604_' and method 'onViewClicked'");
    target.channel9 = Utils.castView(view, R.id.id_0604_channel_9, "field 'channel9m0604_'", TextView.class);
    channel9Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_channel_16, "field 'channel16m0604_' and method 'onViewClicked'");
    target.channel16 = Utils.castView(view, R.id.id_0604_channel_16, "field 'channel16m0604_'", TextView.class);
    channel16Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_channel_25, "field 'channel25m0604_' and method 'onViewClicked'");
    target.channel25 = Utils.castView(view, R.id.id_0604_channel_25, "field 'channel25m0604_'", TextView.class);
    channel25Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_channel_36, "field 'channel36m0604_' and method 'onViewClicked'");
    target.channel36 = Utils.castView(view, R.id.id_0604_channel_36, "field 'channel36m0604_'", TextView.class);
    channel36Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_channel_64, "field 'channel64m0604_' and method 'onViewClicked'");
    target.channel64 = Utils.castView(view, R.id.id_0604_channel_64, "field 'channel64m0604_'", TextView.class);
    channel64Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_channel_128, "field 'channel128m0604_' and method 'onViewClicked'");
    target.channel128 = Utils.castView(view, R.id.id_0604_channel_128, "field 'channel128m0604_'", TextView.class);
    channel128Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The add and local-search buttons are bound only for clicks. The activity keeps no field for
    // them, so the *Click reference is the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.id_0604_bt_add, "method 'onViewClicked'");
    btAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_bt_local_search, "method 'onViewClicked'");
    btLocalSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target, then nulls the field before clearing anything else. A repeated unbind
    // therefore throws instead of touching the views a second time.
    Activity_0604_AddDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view tree once the binding ends.
    target.etDevName = null;
    target.rbP2p = null;
    target.rbIpAddress = null;
    target.etUmid = null;
    target.llUmid = null;
    target.etIpAddress = null;
    target.etPort = null;
    target.llIpPort = null;
    target.etUname = null;
    target.etPwd = null;
    target.tvStream = null;
    target.btScan = null;
    target.channel1 = null;
    target.channel4 = null;
    target.channel8 = null;
    target.channel9 = null;
    target.channel16 = null;
    target.channel25 = null;
    target.channel36 = null;
    target.channel64 = null;
    target.channel128 = null;

    // Every listener captured target, so removing each listener breaks the path from the view back
    // to the activity. The stored view reference is then dropped as well.
    rbP2pClick.setOnClickListener(null);
    rbP2pClick = null;
    rbIpAddressClick.setOnClickListener(null);
    rbIpAddressClick = null;
    tvStreamClick.setOnClickListener(null);
    tvStreamClick = null;
    btScanClick.setOnClickListener(null);
    btScanClick = null;
    channel1Click.setOnClickListener(null);
    channel1Click = null;
    channel4Click.setOnClickListener(null);
    channel4Click = null;
    channel8Click.setOnClickListener(null);
    channel8Click = null;
    channel9Click.setOnClickListener(null);
    channel9Click = null;
    channel16Click.setOnClickListener(null);
    channel16Click = null;
    channel25Click.setOnClickListener(null);
    channel25Click = null;
    channel36Click.setOnClickListener(null);
    channel36Click = null;
    channel64Click.setOnClickListener(null);
    channel64Click = null;
    channel128Click.setOnClickListener(null);
    channel128Click = null;
    btAddClick.setOnClickListener(null);
    btAddClick = null;
    btLocalSearchClick.setOnClickListener(null);
    btLocalSearchClick = null;
  }
}
