/*
 * Connects the fragment to its inflated layout. The constructor looks up required views in the
 * source view and stores the text view straight into the fragment's field. It then gives four row
 * views debouncing listeners that all forward to onViewClicked. unbind() clears the field and
 * detaches every listener, and it may run only once per binding.
 */
package com.rensatra.app.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wise.telravio7.R;

public class Activity_0604_MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null marks the bindings as cleared.
     */
    private Activity_0604_MineFragment target;

    /**
     * The clickable views are kept so unbind() can remove their listeners.
     */
    private View personalCenterView;
    private View settingsView;
    private View feedbackView;
    private View aboutView;

    public Activity_0604_MineFragment_ViewBinding(final Activity_0604_MineFragment target, View source) {
        this.target = target;

        // A required lookup throws if the id is absent or has another type, and the quoted text
        // names the field in that error.
        target.m0604_tvPersonalCenter = Utils.findRequiredViewAsType(source, R.id.id_0604_tv_personal_center, "field 'm0604_tvPersonalCenter'", TextView.class);
        personalCenterView = Utils.findRequiredView(source, R.id.id_0604_rl_personal_center, "method 'onViewClicked'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // let through, so a double tap does not open a screen twice.
        personalCenterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        settingsView = Utils.findRequiredView(source, R.id.id_0604_ll_settings, "method 'onViewClicked'");
        settingsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        feedbackView = Utils.findRequiredView(source, R.id.id_0604_ll_feedback, "method 'onViewClicked'");
        feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        aboutView = Utils.findRequiredView(source, R.id.id_0604_ll_about, "method 'onViewClicked'");
        aboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled first, so a second call hits the
        // null check and throws.
        Activity_0604_MineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.m0604_tvPersonalCenter = null;

        personalCenterView.setOnClickListener(null);
        personalCenterView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
    }
}
