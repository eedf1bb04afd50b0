// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh, not served): the files only
// implement its refresh listener, so only the base layout and that listener are here.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * No pull is detected here, so OnRefreshListener is never called.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }
}
