// Stand-in for the app's swipe-list base adapter (com.yanzhenjie.recyclerview.cehua, not
// served): a RecyclerView adapter with the context's inflater and a per-UID refresh hook.
package com.yanzhenjie.recyclerview.cehua;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class MySwipeBaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final LayoutInflater mInflater;

    public MySwipeBaseAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    /** Redraws the rows of the devices whose UIDs are given. */
    public abstract void notifyDataSetChanged(List<String> changedUIDs);
}
