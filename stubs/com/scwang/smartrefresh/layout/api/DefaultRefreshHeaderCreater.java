// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): makes the default
// header of each refresh layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
