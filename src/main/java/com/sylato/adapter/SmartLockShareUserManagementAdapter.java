/*
 * Lists users who share a smart lock, one swipeable RecyclerView row each. A row's status, icon
 * and visible actions come from bEnable and bLoginNums: enabled with at least one login shows
 * online, enabled with none shows offline, and any other bEnable shows a join request. The
 * offline, delete and enable actions close the swipe menu and then report the user to
 * ControlUserInterface. The listener can be set through a setter or the public field, and a null
 * listener makes the actions do nothing beyond closing the menu.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylato.bean.SmartHomeUserInfo;
import com.wise.telravio7.R;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class SmartLockShareUserManagementAdapter extends RecyclerView.Adapter<SmartLockShareUserManagementAdapter.SwipeHolder> {

    private List<SmartHomeUserInfo> mUserList = new ArrayList<SmartHomeUserInfo>();
    /**
     * Public as well as settable; each click checks it for null before using it.
     */
    public ControlUserInterface mControlUserInterface;
    private Context mContext;


    public SmartLockShareUserManagementAdapter(Context context) {
        this.mContext = context;
    }

    public void setControlUserInterface(ControlUserInterface controlUserInterface) {
        this.mControlUserInterface = controlUserInterface;
    }


    public void setData(List<SmartHomeUserInfo> smartHomeUserInfos) {
        mUserList.clear();
        mUserList.addAll(smartHomeUserInfos);
        notifyDataSetChanged();
    }


    @Override
    public SwipeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mylayout_m20210508_item_smart_lock_share_management,
                parent, false);
        SwipeHolder holder = new SwipeHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SwipeHolder holder, final int position) {
        // Final so that the click listeners below act on the user bound to this row.
        final SmartHomeUserInfo shui = mUserList.get(position);

        // For example, bEnable=1 with bLoginNums=3 is online, and bEnable=1 with 0 logins is
        // offline. Both show the offline and delete actions and hide enable.
        if (shui.getbEnable() == 1 && shui.getbLoginNums() >= 1) {//在线
            holder.user_status_tv.setText(R.string.MyCameraStringMix_YongHuZaiXian);
            holder.user_img.setImageResource(R.drawable.image_findmycamera_setting_icon_user_manage02);
            holder.tv_offline.setVisibility(View.VISIBLE);
            holder.tv_delete.setVisibility(View.VISIBLE);
            holder.tv_qiyong.setVisibility(View.GONE);
        } else if (shui.getbEnable() == 1 && shui.getbLoginNums() < 1) {//离线
            holder.user_status_tv.setText(R.string.MyCameraStringMix_YongHuLiXian);
            holder.user_img.setImageResource(R.drawable.image_findmycamera_setting_icon_user_manage03);
            holder.tv_offline.setVisibility(View.VISIBLE);
            holder.tv_delete.setVisibility(View.VISIBLE);
            holder.tv_qiyong.setVisibility(View.GONE);
        } else if (shui.getbEnable() != 1) {//申请 未启用
            holder.user_status_tv.setText(R.string.MyCameraStringMix_YongHuQingQiuJiaRu);
            holder.user_img.setImageResource(R.drawable.image_findmycamera_setting_icon_user_manage03);
            holder.tv_offline.setVisibility(View.GONE);
            holder.tv_delete.setVisibility(View.VISIBLE);
            holder.tv_qiyong.setVisibility(View.VISIBLE);
        }
        holder.user_name_tv.setText(shui.getcUserName());
        holder.tv_offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.swipe_menu.isMenuOpen()) {
                    holder.swipe_menu.smoothCloseMenu();
                }
                // The enable state is checked again at click time, so disapprove is sent only for
                // enabled users.
                if (mControlUserInterface != null && shui.getbEnable() == 1) {
                    mControlUserInterface.disapproveUser(shui);
                }

            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.swipe_menu.isMenuOpen()) {
                    holder.swipe_menu.smoothCloseMenu();
                }
                // Delete is offered in every state, so it is reported without checking the user's
                // state.
                if (mControlUserInterface != null) {
                    mControlUserInterface.delUser(shui);
                }

            }
        });
        holder.tv_qiyong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.swipe_menu.isMenuOpen()) {
                    holder.swipe_menu.smoothCloseMenu();
                }
                // Approve is sent only for users whose bEnable is not 1.
                if (mControlUserInterface != null && shui.getbEnable() != 1) {
                    mControlUserInterface.approveUser(shui);
                }

            }
        });
        // The empty listener makes the row clickable, so a tap on the row body is taken by the row
        // and triggers no action.
        holder.swipe_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return mUserList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever the list changes order.
        return position;
    }

    /**
     * Caches the row views that onBindViewHolder configures.
     */
    public static class SwipeHolder extends RecyclerView.ViewHolder {
        RelativeLayout smartlock_user_rel;//条目
        ImageView user_img;
        private SwipeMenuLayout swipe_menu;
        TextView user_status_tv;// 用户状态tv
        TextView user_name_tv;// 用户
        TextView tv_offline;// 离线
        TextView tv_qiyong;// 启用
        TextView tv_delete;// 删除

        public SwipeHolder(View itemView) {
            super(itemView);
            smartlock_user_rel = (RelativeLayout) itemView.findViewById(R.id.smartlock_user_rel);
            user_img = (ImageView) itemView.findViewById(R.id.user_img);
            swipe_menu = (SwipeMenuLayout) itemView.findViewById(R.id.swipe_menu);
            user_status_tv = (TextView) itemView.findViewById(R.id.user_status_tv);
            user_name_tv = (TextView) itemView.findViewById(R.id.user_name_tv);
            tv_offline = (TextView) itemView.findViewById(R.id.tv_offline);
            tv_qiyong = (TextView) itemView.findViewById(R.id.tv_qiyong);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);


        }
    }

    /**
     * Actions that rows report to the owner, each with the user affected.
     */
    public interface ControlUserInterface {
        void disapproveUser(SmartHomeUserInfo shui);

        void delUser(SmartHomeUserInfo shui);

        void approveUser(SmartHomeUserInfo shui);

    }
}
