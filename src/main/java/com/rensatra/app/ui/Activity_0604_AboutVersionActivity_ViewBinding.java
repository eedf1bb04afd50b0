/*
 * Connects the about screen's fields to views in its layout and routes taps on the privacy-policy
 * entry to its click method through a debouncing listener. Unbind reverses both steps and can run
 * only once.
 */
package com.rensatra.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wise.telravio7.R;

public class Activity_0604_AboutVersionActivity_ViewBinding implements Unbinder {
  private Activity_0604_AboutVersionActivity target;

  private View view7f090616;

  public Activity_0604_AboutVersionActivity_ViewBinding(Activity_0604_AboutVersionActivity target) {
    // Looks views up under the activity's decor view; each required lookup throws if its id is
    // absent, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_0604_AboutVersionActivity_ViewBinding(
      final Activity_0604_AboutVersionActivity target, View source) {
    this.target = target;

    View view;
    target.versionView = Utils.findRequiredViewAsType(source, R.id.id_0604_version, "field 'versionView'", TextView.class);
    target.serverView = Utils.findRequiredViewAsType(source, R.id.id_0604_server, "field 'serverView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.id_0604_title, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_0604_tv_showpro, "method 'onViewClicked'");
    view7f090616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Activity_0604_AboutVersionActivity target = this.target;
    // A second unbind fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionView = null;
    target.serverView = null;
    target.titleView = null;

    // Removes the listener so the kept view no longer reaches the activity through the anonymous
    // class.
    view7f090616.setOnClickListener(null);
    view7f090616 = null;
  }
}
