// Stand-in for the app's variant of SwipeRecyclerView (com.yanzhenjie.recyclerview.cehua, not
// served): the served com.yanzhenjie.recyclerview.SwipeRecyclerView (x 1.3.2), plus isNOCreator,
// which keeps a list whose rows hold their own SwipeMenuLayout from getting swipe menus.
package com.yanzhenjie.recyclerview.cehua;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.SwipeMenuCreator;

public class SwipeRecyclerView extends com.yanzhenjie.recyclerview.SwipeRecyclerView {
    private boolean noCreator;

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** true: no swipe menu creator is taken, so the adapter's rows are shown as they are. */
    public void isNOCreator(boolean noCreator) {
        this.noCreator = noCreator;
    }

    @Override
    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        if (!noCreator) super.setSwipeMenuCreator(creator);
    }
}
