/*
 * Looks up the play screen's views in a layout tree, stores them in fields of an
 * Activity_0604_PlayActivity, and routes their input to three handler methods on that activity:
 * onViewClicked, onPtzViewClicked and onPtzTouch. The constructor does all the lookups and
 * listener registration in one pass, and unbind later undoes both. Views that get a listener are
 * also kept in private fields of this binding, so unbind can detach exactly those listeners
 * without searching the tree again. The activity and this binding share state through the target's
 * fields: they are non-null from construction until unbind, and null after it. Construction must
 * happen after the activity's layout is set, and unbind may run only once.
 */
package com.rensatra.app.ui.play;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.libs.play.Class_0604_PlayLayout;
import com.wise.telravio7.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep this object and release everything with
 * one unbind call. An instance is single-use: it binds in its constructor, and after unbind it
 * cannot be bound again.
 */
public class Activity_0604_PlayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind also uses it as its "already cleared" marker,
   * so a second unbind call finds null and throws.
   */
  private Activity_0604_PlayActivity target;

  /**
   * Each of these fields holds a view that got a listener, so unbind can remove it. Several of
   * them, such as fullScreenView and the light and camera views, have no matching field on the
   * target, so this binding holds the only reference to them.
   */
  private View talkView;
  private View audioView;
  private View recordView;
  private View snapView;
  private View settingView;
  private View exitFullScreenView;
  private View loudspeakerFlView;
  private View loudspeakerIvLandView;
  private View playbackIvView;
  private View deviceListView;
  private View fullScreenView;
  private View light1View;
  private View light2View;
  private View light3View;
  private View cameraFlLandView;
  private View cameraFlView;
  private View otherChooseFlView;
  private View photoAlbumView;
  private View viedoPlaybackView;
  private View soundVerticalFlView;
  private View regulateVerticalRlLandView;
  private View videoFlLandView;
  private View amplifyVerticalFlView;
  private View regulateVerticalRlView;
  private View regulateVerticalFlView;
  private View soundVerticalRlView;
  private View calendarVerticalFlView;
  private View calendarVerticalRlView;
  private View amplifyVerticalRlView;
  private View closeView;
  private View close1View;
  /**
   * These ten views get touch listeners instead of click listeners. The handler sees every
   * MotionEvent of a press, not just a finished tap, so it can react to both pressing and
   * releasing.
   */
  private View ptzUpView;
  private View ptzRightView;
  private View ptzDownView;
  private View ptzLeftView;
  private View ptzAddZoomView;
  private View ptzAddnZoomView;
  private View ptzAddFocusView;
  private View ptzAddnFocusView;
  private View ptzAddApertureView;
  private View ptzAddnApertureView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window. If
   * this runs before the activity's content view is set, the first required lookup finds nothing
   * and throws.
   */
  public Activity_0604_PlayActivity_ViewBinding(Activity_0604_PlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. The lookups run in a fixed order, and the first one
   * that fails throws. Fields assigned before that point stay set on the target, and no binding
   * object is returned for unbind.
   */
  public Activity_0604_PlayActivity_ViewBinding(final Activity_0604_PlayActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type. The quoted string names the field in that error message, so it must change
    // whenever the field is renamed.
    target.title = Utils.findRequiredViewAsType(source, R.id.id_0604_title, "field 'title'", TextView.class);
    target.playLayout = Utils.findRequiredViewAsType(source, R.id.id_0604_playLayout, "field 'playLayout'", Class_0604_PlayLayout.class);
    target.id_0604_playLayout2 = Utils.findRequiredViewAsType(source, R.id.id_0604_playLayout2, "field 'id_0604_playLayout2'", Class_0604_PlayLayout.class);
    target.hslayout = Utils.findRequiredViewAsType(source, R.id.hslayout, "field 'hslayout'", RelativeLayout.class);
    // One local is reused for every lookup that also needs a listener. Each listener view is
    // copied into its own private field right away, before the local is overwritten.
    View view;
    // The description names both the field and the handler method, because this one lookup serves
    // both. The view is found untyped first, then cast, so the same reference can also carry the
    // listener.
    view = Utils.findRequiredView(source, R.id.id_0604_btn_talk, "field 'btnTalk' and method 'onViewClicked'");
    target.btnTalk = Utils.castView(view, R.id.id_0604_btn_talk, "field 'btnTalk'", ImageButton.class);
    talkView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its re-enable step has
    // run, and doClick is called only for clicks that pass. A fast double tap therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click-bound view calls the same onViewClicked and passes itself as v. The handler
        // must tell the sources apart by v.getId(): a tap on id_0604_btn_audio arrives with
        // v.getId() equal to R.id.id_0604_btn_audio.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_btn_audio, "field 'btnAudio' and method 'onViewClicked'");
    target.btnAudio = Utils.castView(view, R.id.id_0604_btn_audio, "field 'btnAudio'", ImageButton.class);
    audioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two image views are bound only as fields with no listener. Clicks near them are
    // handled through live_sound_vertical_fl and live_sound_vertical_rl further down.
    target.live_sound_vertical_iv = Utils.findRequiredViewAsType(source, R.id.live_sound_vertical_iv, "field 'live_sound_vertical_iv'", ImageView.class);
    target.live_sound_vertical_iv_land = Utils.findRequiredViewAsType(source, R.id.live_sound_vertical_iv_land, "field 'live_sound_vertical_iv_land'", ImageView.class);
    // The id really is spelled id_0604_id_0604_btn_record, and the snap button below uses the same
    // doubled prefix. The lookup must use exactly this id, or it throws.
    view = Utils.findRequiredView(source, R.id.id_0604_id_0604_btn_record, "field 'btnRecord' and method 'onViewClicked'");
    target.btnRecord = Utils.castView(view, R.id.id_0604_id_0604_btn_record, "field 'btnRecord'", ImageButton.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_id_0604_btn_snap, "field 'btnSnap' and method 'onViewClicked'");
    target.btnSnap = Utils.castView(view, R.id.id_0604_id_0604_btn_snap, "field 'btnSnap'", ImageButton.class);
    snapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_btn_setting, "field 'btnSetting' and method 'onViewClicked'");
    // Unlike the ImageButton fields above, btnSetting is cast to ImageView. The target field's
    // type must match this class literal.
    target.btnSetting = Utils.castView(view, R.id.id_0604_btn_setting, "field 'btnSetting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutMenu2 = Utils.findRequiredViewAsType(source, R.id.id_0604_layout_menu2, "field 'layoutMenu2'", RecyclerView.class);
    // findRequiredView does no cast, so layoutPtz and the other fields bound this way need only be
    // typed View on the target. The layout can change their concrete class without breaking this
    // lookup.
    target.layoutPtz = Utils.findRequiredView(source, R.id.id_0604_layout_ptz, "field 'layoutPtz'");
    target.layout_light_lamp = Utils.findRequiredView(source, R.id.id_0604_layout_light_lamp, "field 'layout_light_lamp'");
    target.rg_light = Utils.findRequiredViewAsType(source, R.id.id_0604_rg_light, "field 'rg_light'", RadioGroup.class);
    target.seekBarLight = Utils.findRequiredViewAsType(source, R.id.id_0604_seekbar_light, "field 'seekBarLight'", SeekBar.class);
    target.tv_light_time = Utils.findRequiredViewAsType(source, R.id.id_0604_tv_light_time, "field 'tv_light_time'", TextView.class);
    target.live_regulate_tv_land = Utils.findRequiredViewAsType(source, R.id.live_regulate_tv_land, "field 'live_regulate_tv_land'", TextView.class);
    target.title_layout = Utils.findRequiredView(source, R.id.id_0604_title_layout, "field 'title_layout'");
    target.bottom_menu_rl = Utils.findRequiredView(source, R.id.bottom_menu_rl, "field 'bottom_menu_rl'");
    target.control_bottom_new = Utils.findRequiredView(source, R.id.control_bottom_new, "field 'control_bottom_new'");
    target.ll_menu = Utils.findRequiredView(source, R.id.id_0604_ll_menu, "field 'll_menu'");
    // The view is stored on the target uncast, so ib_exit_full_screen is a plain View field that
    // also carries a click listener.
    view = Utils.findRequiredView(source, R.id.id_0604_ib_exit_full_screen, "field 'ib_exit_full_screen' and method 'onViewClicked'");
    target.ib_exit_full_screen = view;
    exitFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This frame is both a target field and a click source. Its landscape counterpart,
    // live_loudspeaker_fl_land on the next lookup, is bound as a field only and gets no listener.
    view = Utils.findRequiredView(source, R.id.live_loudspeaker_fl, "field 'live_loudspeaker_fl' and method 'onViewClicked'");
    target.live_loudspeaker_fl = Utils.castView(view, R.id.live_loudspeaker_fl, "field 'live_loudspeaker_fl'", FrameLayout.class);
    loudspeakerFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.live_loudspeaker_fl_land = Utils.findRequiredViewAsType(source, R.id.live_loudspeaker_fl_land, "field 'live_loudspeaker_fl_land'", FrameLayout.class);
    target.live_loudspeaker_iv = Utils.findRequiredViewAsType(source, R.id.live_loudspeaker_iv, "field 'live_loudspeaker_iv'", ImageView.class);
    // Cast to Button, while the portrait live_loudspeaker_iv above is an ImageView. A layout that
    // swaps these widget types makes castView throw here.
    view = Utils.findRequiredView(source, R.id.live_loudspeaker_iv_land, "field 'live_loudspeaker_iv_land' and method 'onViewClicked'");
    target.live_loudspeaker_iv_land = Utils.castView(view, R.id.live_loudspeaker_iv_land, "field 'live_loudspeaker_iv_land'", Button.class);
    loudspeakerIvLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pane_viedo_playback_iv, "field 'pane_viedo_playback_iv' and method 'onViewClicked'");
    target.pane_viedo_playback_iv = Utils.castView(view, R.id.pane_viedo_playback_iv, "field 'pane_viedo_playback_iv'", ImageView.class);
    playbackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.live_video_iv_land = Utils.findRequiredViewAsType(source, R.id.live_video_iv_land, "field 'live_video_iv_land'", ImageView.class);
    target.live_other_panel_rl = Utils.findRequiredViewAsType(source, R.id.live_other_panel_rl, "field 'live_other_panel_rl'", RelativeLayout.class);
    target.live_photo_panel_ll = Utils.findRequiredViewAsType(source, R.id.live_photo_panel_ll, "field 'live_photo_panel_ll'", LinearLayout.class);
    target.live_photo_tip_ll = Utils.findRequiredViewAsType(source, R.id.live_photo_tip_ll, "field 'live_photo_tip_ll'", LinearLayout.class);
    target.live_setting_panel_ll = Utils.findRequiredViewAsType(source, R.id.live_setting_panel_ll, "field 'live_setting_panel_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.device_list_ll, "field 'device_list_ll' and method 'onViewClicked'");
    target.device_list_ll = Utils.castView(view, R.id.device_list_ll, "field 'device_list_ll'", LinearLayout.class);
    deviceListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method, because the target has no field for this view. After
    // binding, fullScreenView in this object is the only stored reference to it.
    view = Utils.findRequiredView(source, R.id.id_0604_iv_full_screen, "method 'onViewClicked'");
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three light buttons each send their own click to onViewClicked. They sit alongside
    // rg_light, which is bound above as a plain field with no listener here.
    view = Utils.findRequiredView(source, R.id.id_0604_rb_light1, "method 'onViewClicked'");
    light1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_rb_light2, "method 'onViewClicked'");
    light2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_rb_light3, "method 'onViewClicked'");
    light3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The camera, choose, album and playback areas from here on follow one pattern: a click
    // listener with no target field. Each reference lives only in its private field until unbind.
    view = Utils.findRequiredView(source, R.id.live_camera_fl_land, "method 'onViewClicked'");
    cameraFlLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_camera_fl, "method 'onViewClicked'");
    cameraFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_other_choose_fl, "method 'onViewClicked'");
    otherChooseFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_album_ll, "method 'onViewClicked'");
    photoAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viedo_playback_ll, "method 'onViewClicked'");
    viedoPlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The _fl and _rl variants of the sound, regulate, amplify and calendar areas are bound
    // separately. Each one feeds onViewClicked, so the handler receives different ids for the
    // frame and the relative layout of the same control.
    view = Utils.findRequiredView(source, R.id.live_sound_vertical_fl, "method 'onViewClicked'");
    soundVerticalFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_regulate_vertical_rl_land, "method 'onViewClicked'");
    regulateVerticalRlLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_video_fl_land, "method 'onViewClicked'");
    videoFlLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_amplify_vertical_fl, "method 'onViewClicked'");
    amplifyVerticalFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_regulate_vertical_rl, "method 'onViewClicked'");
    regulateVerticalRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_regulate_vertical_fl, "method 'onViewClicked'");
    regulateVerticalFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_sound_vertical_rl, "method 'onViewClicked'");
    soundVerticalRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_calendar_vertical_fl, "method 'onViewClicked'");
    calendarVerticalFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_calendar_vertical_rl, "method 'onViewClicked'");
    calendarVerticalRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_amplify_vertical_rl, "method 'onViewClicked'");
    amplifyVerticalRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both close views go to onPtzViewClicked instead of onViewClicked, so PTZ panel closing is
    // handled apart from the other clicks. Each still goes through the debounce.
    view = Utils.findRequiredView(source, R.id.id_0604_iv_close, "method 'onPtzViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPtzViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_iv_close1, "method 'onPtzViewClicked'");
    close1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPtzViewClicked(v);
      }
    });
    // A plain View.OnTouchListener is used here, so no debouncing applies: every DOWN, MOVE and UP
    // event reaches onPtzTouch.
    view = Utils.findRequiredView(source, R.id.id_0604_ptz_up, "method 'onPtzTouch'");
    ptzUpView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The handler's return value is passed straight to Android. Returning false on ACTION_DOWN
        // means this view gets no further events for that gesture, so onPtzTouch must return true
        // there to see the release.
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_ptz_right, "method 'onPtzTouch'");
    ptzRightView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_ptz_down, "method 'onPtzTouch'");
    ptzDownView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_ptz_left, "method 'onPtzTouch'");
    ptzLeftView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    // Zoom, focus and aperture each come as an add and an addn view. Both call the same
    // onPtzTouch, which tells them apart by v.getId().
    view = Utils.findRequiredView(source, R.id.id_0604_ptz_add_zoom, "method 'onPtzTouch'");
    ptzAddZoomView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_ptz_addn_zoom, "method 'onPtzTouch'");
    ptzAddnZoomView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_ptz_add_focus, "method 'onPtzTouch'");
    ptzAddFocusView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_ptz_addn_focus, "method 'onPtzTouch'");
    ptzAddnFocusView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_ptz_add_aperture, "method 'onPtzTouch'");
    ptzAddApertureView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0604_ptz_addn_aperture, "method 'onPtzTouch'");
    ptzAddnApertureView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
  }

  /**
   * Part of the Unbinder contract. It is meant to be called once the activity's views should no
   * longer be used.
   */
  @Override
  public void unbind() {
    // Reads target into a local first, so the field can be cleared before the rest of the teardown
    // runs.
    Activity_0604_PlayActivity target = this.target;
    // Makes a second unbind call fail loudly. Without this check, the later lines would
    // dereference listener fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so if a later step throws, the binding still counts as
    // cleared and is not torn down twice.
    this.target = null;

    // Sets each of the 34 view fields bound on the target to null. Activity code that reads them
    // after unbind will hit a NullPointerException, so such code must check for null or run only
    // while the binding is live.
    target.title = null;
    target.playLayout = null;
    target.id_0604_playLayout2 = null;
    target.hslayout = null;
    target.btnTalk = null;
    target.btnAudio = null;
    target.live_sound_vertical_iv = null;
    target.live_sound_vertical_iv_land = null;
    target.btnRecord = null;
    target.btnSnap = null;
    target.btnSetting = null;
    target.layoutMenu2 = null;
    target.layoutPtz = null;
    target.layout_light_lamp = null;
    target.rg_light = null;
    target.seekBarLight = null;
    target.tv_light_time = null;
    target.live_regulate_tv_land = null;
    target.title_layout = null;
    target.bottom_menu_rl = null;
    target.control_bottom_new = null;
    target.ll_menu = null;
    target.ib_exit_full_screen = null;
    target.live_loudspeaker_fl = null;
    target.live_loudspeaker_fl_land = null;
    target.live_loudspeaker_iv = null;
    target.live_loudspeaker_iv_land = null;
    target.pane_viedo_playback_iv = null;
    target.live_video_iv_land = null;
    target.live_other_panel_rl = null;
    target.live_photo_panel_ll = null;
    target.live_photo_tip_ll = null;
    target.live_setting_panel_ll = null;
    target.device_list_ll = null;

    // Each listener is an anonymous class that holds the activity as target. Setting it to null
    // breaks the path from a still-living view back to the activity, and nulling the field drops
    // this binding's own reference to the view.
    talkView.setOnClickListener(null);
    talkView = null;
    audioView.setOnClickListener(null);
    audioView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    snapView.setOnClickListener(null);
    snapView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    exitFullScreenView.setOnClickListener(null);
    exitFullScreenView = null;
    loudspeakerFlView.setOnClickListener(null);
    loudspeakerFlView = null;
    loudspeakerIvLandView.setOnClickListener(null);
    loudspeakerIvLandView = null;
    playbackIvView.setOnClickListener(null);
    playbackIvView = null;
    deviceListView.setOnClickListener(null);
    deviceListView = null;
    // fullScreenView and the views after it have no target field, so clearing them here is the
    // only place their listener and reference are released.
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    light1View.setOnClickListener(null);
    light1View = null;
    light2View.setOnClickListener(null);
    light2View = null;
    light3View.setOnClickListener(null);
    light3View = null;
    cameraFlLandView.setOnClickListener(null);
    cameraFlLandView = null;
    cameraFlView.setOnClickListener(null);
    cameraFlView = null;
    otherChooseFlView.setOnClickListener(null);
    otherChooseFlView = null;
    photoAlbumView.setOnClickListener(null);
    photoAlbumView = null;
    viedoPlaybackView.setOnClickListener(null);
    viedoPlaybackView = null;
    soundVerticalFlView.setOnClickListener(null);
    soundVerticalFlView = null;
    regulateVerticalRlLandView.setOnClickListener(null);
    regulateVerticalRlLandView = null;
    videoFlLandView.setOnClickListener(null);
    videoFlLandView = null;
    amplifyVerticalFlView.setOnClickListener(null);
    amplifyVerticalFlView = null;
    regulateVerticalRlView.setOnClickListener(null);
    regulateVerticalRlView = null;
    regulateVerticalFlView.setOnClickListener(null);
    regulateVerticalFlView = null;
    soundVerticalRlView.setOnClickListener(null);
    soundVerticalRlView = null;
    calendarVerticalFlView.setOnClickListener(null);
    calendarVerticalFlView = null;
    calendarVerticalRlView.setOnClickListener(null);
    calendarVerticalRlView = null;
    amplifyVerticalRlView.setOnClickListener(null);
    amplifyVerticalRlView = null;
    // The close views were registered with setOnClickListener even though they call
    // onPtzViewClicked, so they are cleared with the click setter as well.
    closeView.setOnClickListener(null);
    closeView = null;
    close1View.setOnClickListener(null);
    close1View = null;
    // The PTZ views were registered with setOnTouchListener, so they must be cleared with the
    // touch setter. Calling setOnClickListener(null) here would leave their touch listeners, and
    // so the activity reference, in place.
    ptzUpView.setOnTouchListener(null);
    ptzUpView = null;
    ptzRightView.setOnTouchListener(null);
    ptzRightView = null;
    ptzDownView.setOnTouchListener(null);
    ptzDownView = null;
    ptzLeftView.setOnTouchListener(null);
    ptzLeftView = null;
    ptzAddZoomView.setOnTouchListener(null);
    ptzAddZoomView = null;
    ptzAddnZoomView.setOnTouchListener(null);
    ptzAddnZoomView = null;
    ptzAddFocusView.setOnTouchListener(null);
    ptzAddFocusView = null;
    ptzAddnFocusView.setOnTouchListener(null);
    ptzAddnFocusView = null;
    ptzAddApertureView.setOnTouchListener(null);
    ptzAddApertureView = null;
    ptzAddnApertureView.setOnTouchListener(null);
    ptzAddnApertureView = null;
  }
}
