// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the classic text
// load-more footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Empty TextView, unlike the library's layout with title and arrow.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }
}
