/*
 * Shows device types in a RecyclerView, one row per AddDeviceTypeBean with its name and image, and
 * reports the bean of a tapped row to a listener set with setFingerLockUserInterface. setData
 * replaces the whole list and redraws it. The row holder hides the status, enable and delete
 * labels of the shared row layout, so only the name shows.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylato.bean.AddDeviceTypeBean;
import com.wise.telravio7.R;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceTypeAdapter extends RecyclerView.Adapter<AddDeviceTypeAdapter.SwipeHolder> {

    /**
     * May stay null, and clicks are then ignored.
     */
    private AddDeviceTypeAdapterInterface mFingerLockUserInterface;
    private static Context mContext;
    private  List<AddDeviceTypeBean> deviceTypeBeanList = new ArrayList<>();

    public interface AddDeviceTypeAdapterInterface{
        void onItemClick(AddDeviceTypeBean bean);
    }

    public void setFingerLockUserInterface(AddDeviceTypeAdapterInterface fingerLockUserInterface) {
        mFingerLockUserInterface = fingerLockUserInterface;
    }

    public AddDeviceTypeAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the given beans in and then empties the caller's list, so the caller must not reuse
     * that list's contents; passing this adapter's own list would leave it empty, because it is
     * cleared before the copy.
     */
    public void setData(List<AddDeviceTypeBean> data){
        deviceTypeBeanList.clear();
        deviceTypeBeanList.addAll(data);
        notifyDataSetChanged();
        data.clear();
    }

    @NonNull
    @Override
    public SwipeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mylayout_m20210508_item_smart_lock_addtype, parent, false);
        return new SwipeHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull SwipeHolder holder, int position) {
        AddDeviceTypeBean bean = deviceTypeBeanList.get(position);
        holder.fingerlock_name_tv.setText(bean.getDeviceName());
        holder.user_img.setImageResource(bean.getSrcImageId());
        // The listener is set on the swipe layout, and on a tap it rereads the bean at the
        // position captured when this row was bound.
        holder.swipe_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFingerLockUserInterface != null) {
                    AddDeviceTypeBean bean = deviceTypeBeanList.get(position);
                    mFingerLockUserInterface.onItemClick(bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return deviceTypeBeanList.size();
    }

    public static class SwipeHolder extends RecyclerView.ViewHolder {
        RelativeLayout smartlock_user_rel;
        ImageView user_img;
        private SwipeMenuLayout swipe_menu;
        TextView user_status_tv, user_name_tv,fingerlock_name_tv;
        TextView tv_offline;
        TextView tv_qiyong;
        TextView tv_delete;
        public SwipeHolder(@NonNull View view) {
            super(view);
            smartlock_user_rel = view.findViewById(R.id.smartlock_user_rel);
            user_img = view.findViewById(R.id.user_img);
            swipe_menu = view.findViewById(R.id.swipe_menu);
            user_status_tv = view.findViewById(R.id.user_status_tv);
            user_name_tv = view.findViewById(R.id.user_name_tv);
            fingerlock_name_tv = view.findViewById(R.id.fingerlock_name_tv);
            tv_offline = (TextView) view.findViewById(R.id.tv_offline);
            tv_qiyong = (TextView) view.findViewById(R.id.tv_qiyong);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            // The shared layout carries extra labels; hiding them here, once per holder, keeps
            // every row to a name and an image.
            tv_offline.setVisibility(View.GONE);
            tv_qiyong.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
            fingerlock_name_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ids are just positions, so they do not stay stable when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
