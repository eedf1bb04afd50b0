// Stand-in for the app's layout manager of the swipe list (com.yanzhenjie.recyclerview.widget,
// not served): a vertical LinearLayoutManager.
package com.yanzhenjie.recyclerview.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
