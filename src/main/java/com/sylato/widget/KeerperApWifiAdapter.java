/*
 * Backs a list of Wi-Fi networks reported by a device, with one row per KeeperApWifiInfo showing
 * its name, its signal percentage and a check mark when it is selected. setData replaces the rows
 * and redraws, and getView builds or recycles each row through ViewHolder. Unless isShowInWifiList
 * is set, tapping a row makes it the only selection and hands it to the hosting activity. That
 * activity must be of the type chosen by the isVelbeVoAP flag, so the flag has to be set before
 * any row is tapped.
 */
package com.sylato.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylato.bean.KeeperApWifiInfo;
import com.sylato.keeperap.MyActivityMix_keerperApDeviceWifiListActivity;
import com.sylato.yilianap.MyActivityMix_VelbeVoSelectWifiActivity;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class KeerperApWifiAdapter extends BaseAdapter {

    /**
     * The adapter's own list: setData copies the entries in, so the caller's list object is not
     * kept here.
     */
    private List<KeeperApWifiInfo> mWifiList = new ArrayList<>();
    private Context mContext;

    /**
     * Picks which activity class mContext is cast to on a tap; a mismatch throws
     * ClassCastException.
     */
    private boolean isVelbeVoAP;
    private boolean isShowInWifiList;


    public boolean isShowInWifiList() {
        return isShowInWifiList;
    }

    public void setShowInWifiList(boolean showInWifiList) {
        isShowInWifiList = showInWifiList;
    }

    public KeerperApWifiAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<KeeperApWifiInfo> list) {
        mWifiList.clear();
        mWifiList.addAll(list);
        notifyDataSetChanged();
    }

    public void isVelbeVoAP(boolean b) {
        isVelbeVoAP = b;
    }

    @Override
    public int getCount() {
        return mWifiList.size();
    }

    @Override
    public Object getItem(int position) {
        return mWifiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so inflate one and cache its child
        // views in a tag to skip findViewById later.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext,R.layout.mylayout_m20210508_item_keerper_ap_wifi,null);
            holder.curSelectImg = (ImageView) convertView.findViewById(R.id.cur_select_img);
            holder.line222 = convertView.findViewById(R.id.line222);
            holder.gateway_name_tv = (TextView) convertView.findViewById(R.id.gateway_name_tv);
            holder.root_layout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final KeeperApWifiInfo mKeeperApWifiInfo = mWifiList.get(position);

        // Hides the divider under the last row only; with 3 networks, position 2 has no divider.
        if (position == mWifiList.size() - 1) {
            holder.line222.setVisibility(View.GONE);
        } else {
            holder.line222.setVisibility(View.VISIBLE);
        }


        if (mKeeperApWifiInfo.isSelect) {
            holder.curSelectImg.setVisibility(View.VISIBLE);
        } else {
            holder.curSelectImg.setVisibility(View.GONE);
        }

        // A name "Home" with level 75 shows as "Home(75%)".
        holder.gateway_name_tv.setText(mKeeperApWifiInfo.mWifiName + "(" +
                mKeeperApWifiInfo.dwSignlLevel + "%)");

        // In display-only mode no listener is attached, so tapping a row does nothing.
        if (!isShowInWifiList) {
            holder.root_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (KeeperApWifiInfo mKeeperApWifiInfo : mWifiList) {
                        mKeeperApWifiInfo.isSelect = false;
                    }
                    // The loop above has just cleared every flag, so this always sets true, which
                    // leaves exactly one selected row.
                    mKeeperApWifiInfo.isSelect = !mKeeperApWifiInfo.isSelect;

                    if (isVelbeVoAP){
                        ((MyActivityMix_VelbeVoSelectWifiActivity) mContext).mCurSelectKeeperApWifiInfo = mKeeperApWifiInfo;
                        ((MyActivityMix_VelbeVoSelectWifiActivity) mContext).showSavePwd();
                    }else{
                        ((MyActivityMix_keerperApDeviceWifiListActivity) mContext).mCurSelectKeeperApWifiInfo = mKeeperApWifiInfo;
                        ((MyActivityMix_keerperApDeviceWifiListActivity) mContext).showSavePwd();
                    }
                    // Redraws so the check mark moves from the old row to the tapped one.
                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        public LinearLayout root_layout;
        public TextView gateway_name_tv;
        public ImageView curSelectImg;
        public View line222;
    }
}
