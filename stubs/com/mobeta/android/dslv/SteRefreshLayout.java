// Stand-in for the app's pull-to-refresh layout of the device lists (com.mobeta.android.dslv, not
// served): pull-to-refresh over its list, done by androidx SwipeRefreshLayout (served).
package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SteRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(SteRefreshLayout pullToRefreshLayout);
    }

    public SteRefreshLayout(Context context) {
        super(context);
    }

    public SteRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SteRefreshLayout.this);
            }
        });
    }

    /** Ends the refresh; the result (0 done, 1 failed) is not shown, the spinner just goes. */
    public void refreshFinish(int refreshResult) {
        setRefreshing(false);
    }

    /** false while the list is being sorted, so a drag does not start a refresh. */
    public void setSupportRefresh(boolean support) {
        setEnabled(support);
    }
}
