/*
 * Binds the camera settings layout to its activity with ButterKnife. The title and the image
 * control row are stored in the activity's fields. The image control, modify name, common alarm
 * and recording plan rows each get a click listener that forwards to onViewClicked. unbind clears
 * the two fields, detaches all four listeners and can run only once.
 */
package com.rensatra.app.ui.rjdevice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wise.telravio7.R;

public class Activity_0604_CameraSetActivity_ViewBinding implements Unbinder {
  private Activity_0604_CameraSetActivity target;

  /**
   * Kept only so unbind can remove the listeners, since three of these rows have no field on the
   * activity.
   */
  private View llVideoImageControlClick;
  private View llModifyNameClick;
  private View llCommonAlarmClick;
  private View llVideoPlanClick;

  public Activity_0604_CameraSetActivity_ViewBinding(Activity_0604_CameraSetActivity target) {
    // Looks views up from the window decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_0604_CameraSetActivity_ViewBinding(final Activity_0604_CameraSetActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.id_0604_title, "field 'm0604_title'", TextView.class);
    // The image control row is both a field and a click source, so it is found once, cast, stored
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.id_0604_ll_video_image_control, "field 'm0604_ll_video_image_control' and method 'onViewClicked'");
    target.llVideoImageControl = Utils.castView(view, R.id.id_0604_ll_video_image_control, "field 'm0604_ll_video_image_control'", LinearLayout.class);
    llVideoImageControlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_ll_modify_name, "method 'onViewClicked'");
    llModifyNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_ll_common_alarm, "method 'onViewClicked'");
    llCommonAlarmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_ll_video_plan, "method 'onViewClicked'");
    llVideoPlanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind throw IllegalStateException.
    Activity_0604_CameraSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.llVideoImageControl = null;

    llVideoImageControlClick.setOnClickListener(null);
    llVideoImageControlClick = null;
    llModifyNameClick.setOnClickListener(null);
    llModifyNameClick = null;
    llCommonAlarmClick.setOnClickListener(null);
    llCommonAlarmClick = null;
    llVideoPlanClick.setOnClickListener(null);
    llVideoPlanClick = null;
  }
}
