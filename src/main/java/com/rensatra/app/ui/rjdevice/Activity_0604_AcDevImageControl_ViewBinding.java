/*
 * Binds the image control activity's two switches to its fields and sends their clicks to
 * onViewClicked; unbind undoes both.
 */
package com.rensatra.app.ui.rjdevice;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wise.telravio7.R;

public class Activity_0604_AcDevImageControl_ViewBinding implements Unbinder {
    private Activity_0604_AcDevImageControl target;

    private View pictureFlipView;
    private View mirrorFlipView;

    /**
     * Searches from the window's decor view, so the content view must already be set.
     */
    public Activity_0604_AcDevImageControl_ViewBinding(Activity_0604_AcDevImageControl target) {
        this(target, target.getWindow().getDecorView());
    }

    public Activity_0604_AcDevImageControl_ViewBinding(final Activity_0604_AcDevImageControl target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.id_0604_switch_picture_flip, "field 'm0604_switch_picture_flip' and method 'onViewClicked'");
        target.m0604_switch_picture_flip = Utils.castView(view, R.id.id_0604_switch_picture_flip, "field 'm0604_switch_picture_flip'", SwitchCompat.class);
        pictureFlipView = view;
        // ButterKnife's debouncing listener ignores further clicks until its re-enable runs on the
        // main thread, so a quick double tap gives one onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_0604_switch_mirror_flip, "field 'm0604_switch_mirror_flip' and method 'onViewClicked'");
        target.m0604_switch_mirror_flip = Utils.castView(view, R.id.id_0604_switch_mirror_flip, "field 'm0604_switch_mirror_flip'", SwitchCompat.class);
        mirrorFlipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        Activity_0604_AcDevImageControl target = this.target;
        // target is nulled first, so a second unbind throws; clearing the listeners stops the
        // views from calling into a finished activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.m0604_switch_picture_flip = null;
        target.m0604_switch_mirror_flip = null;

        pictureFlipView.setOnClickListener(null);
        pictureFlipView = null;
        mirrorFlipView.setOnClickListener(null);
        mirrorFlipView = null;
    }
}
