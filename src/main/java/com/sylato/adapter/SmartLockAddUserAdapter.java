/*
 * Binds a list of fingerprint-lock users to swipeable RecyclerView rows, each row showing the
 * user's name. setData replaces and sorts the rows. Tapping a row's delete action closes the swipe
 * menu and hands that row's bean to the FingerLockUserInterface listener, and tapping the row
 * itself reports onItemClick. With no listener set, taps only close the menu. Of the four
 * interface methods, only delteFingerLockUser and onItemClick are called here.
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

import com.sylato.bean.FingerLockBean;
import com.wise.telravio7.R;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SmartLockAddUserAdapter extends RecyclerView.Adapter<SmartLockAddUserAdapter.SwipeHolder> {

    /**
     * Static, so every instance shares one context and each constructor call replaces it.
     */
    private static Context mContext;
    private List<FingerLockBean> mUserList = new ArrayList<FingerLockBean>();
    private FingerLockUserInterface mFingerLockUserInterface;


    public SmartLockAddUserAdapter(Context mContext) {
        SmartLockAddUserAdapter.mContext = mContext;
    }

    public void setFingerLockUserInterface(FingerLockUserInterface fingerLockUserInterface) {
        this.mFingerLockUserInterface = fingerLockUserInterface;
    }


    /**
     * Shows a copy of the caller's list, sorted by indicator; the caller's list is left as it is.
     */
    public void setData(List<FingerLockBean> fingerLockBeanList) {
        mUserList.clear();
        mUserList.addAll(fingerLockBeanList);
        Collections.sort(mUserList);
        notifyDataSetChanged();
    }

    @Override
    public SwipeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but with attachToRoot false, so the row takes its layout params
        // from the RecyclerView and the RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mylayout_m20210508_item_smart_lock_share_management,
                parent, false);
        SmartLockAddUserAdapter.SwipeHolder holder = new SmartLockAddUserAdapter.SwipeHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SmartLockAddUserAdapter.SwipeHolder holder, final int position) {
        FingerLockBean fingerLockBean = mUserList.get(position);
        holder.fingerlock_name_tv.setText(fingerLockBean.getName());
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes an open swipe menu first so that the row does not stay slid open after
                // the action.
                if (holder.swipe_menu.isMenuOpen()) {
                    holder.swipe_menu.smoothCloseMenu();
                }
                if (mFingerLockUserInterface != null) {
                    // Looks up the bean at click time by the position captured when the row was
                    // bound.
                    FingerLockBean fingerLockBean = SmartLockAddUserAdapter.this.mUserList.get(position);
                    mFingerLockUserInterface.delteFingerLockUser(fingerLockBean);
                }
            }
        });
        holder.swipe_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFingerLockUserInterface != null) {
                    FingerLockBean fingerLockBean = SmartLockAddUserAdapter.this.mUserList.get(position);
                    mFingerLockUserInterface.onItemClick(fingerLockBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUserList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the row's views. This layout also carries offline and enable actions, which these
     * rows hide when the holder is built, while the name line is made visible.
     */
    public static class SwipeHolder extends RecyclerView.ViewHolder {
        RelativeLayout smartlock_user_rel;//条目
        ImageView user_img;
        TextView fingerlock_name_tv;
        private SwipeMenuLayout swipe_menu;
        TextView user_status_tv;// 用户状态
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
            fingerlock_name_tv = (TextView) itemView.findViewById(R.id.fingerlock_name_tv);
            tv_offline = (TextView) itemView.findViewById(R.id.tv_offline);
            tv_qiyong = (TextView) itemView.findViewById(R.id.tv_qiyong);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            tv_offline.setVisibility(View.GONE);
            tv_qiyong.setVisibility(View.GONE);
            fingerlock_name_tv.setVisibility(View.VISIBLE);


        }
    }
    /**
     * Callbacks for the row actions, with the affected user passed as the argument.
     */
    public interface FingerLockUserInterface {
        void delteFingerLockUser(FingerLockBean fingerLockBean);
        void editFingerLockUser(FingerLockBean fingerLockBean);
        void registFingerLockUserID(FingerLockBean fingerLockBean);
        void onItemClick(FingerLockBean fingerLockBean);
    }
}
