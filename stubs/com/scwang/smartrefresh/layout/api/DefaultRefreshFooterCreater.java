// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): makes the default
// footer of each refresh layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
