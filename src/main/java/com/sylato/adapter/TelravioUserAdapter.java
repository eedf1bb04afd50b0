/*
 * Lists users in a ListView followed by one extra row, so there is always one more row than users.
 * User rows show the name with delete and QR buttons whose taps are forwarded to the
 * UserItemInterface set from outside. The extra last row hides the user layout and shows
 * new_user_ll instead. setData replaces the adapter's own copy of the list and refreshes the view.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylato.bean.TelravioUserBean;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class TelravioUserAdapter extends BaseAdapter {
    private Context mContext;
    private List<TelravioUserBean> mUserList = new ArrayList<>();
    private UserItemInterface muserItemInterface ;
    public void setUserItemInterface(UserItemInterface userItemInterface){
        this.muserItemInterface = userItemInterface;
    }
    public TelravioUserAdapter(Context context){
        this.mContext = context;
    }

    public void setData(List<TelravioUserBean> userList){
        this.mUserList.clear();
        this.mUserList.addAll(userList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With 3 users this returns 4: positions 0 to 2 are users and position 3 is the extra row;
        // an empty list still gives the one extra row.
        return mUserList.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // The extra row has no bean, so the position itself is returned as a boxed Integer.
        if (i == mUserList.size()){
            return i;
        } else {
            return mUserList.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_user, null);
            holder.userTypeIcon = (ImageView) convertView.findViewById(R.id.user_icon);
            holder.separator_iv = (ImageView) convertView.findViewById(R.id.separator_iv);
            holder.separator_iv2= (ImageView) convertView.findViewById(R.id.separator_iv2);
            holder.user_name_tv = (TextView) convertView.findViewById(R.id.user_name_tv);
            holder.user_name_tv = (TextView) convertView.findViewById(R.id.user_name_tv);
            holder.new_user_ll = (LinearLayout) convertView.findViewById(R.id.new_user_ll);
            holder.item_user_ll = (RelativeLayout) convertView.findViewById(R.id.item_user_ll);
            holder.del_img = (ImageView) convertView.findViewById(R.id.del_img);
            holder.see_qrcode_img = (ImageView) convertView.findViewById(R.id.see_qrcode_img);

            // Set once at inflate time, since nothing later in getView hides them.
            holder.del_img.setVisibility(View.VISIBLE);
            holder.see_qrcode_img.setVisibility(View.VISIBLE);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // Only user rows rebind the name and the two listeners; each listener captures this row's
        // bean, so taps act on the user now shown, and a null interface makes them do nothing.
        if (position < mUserList.size()) {
            TelravioUserBean userBean = mUserList.get(position);
            holder.user_name_tv.setText(userBean.name);
            holder.del_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (muserItemInterface != null) {
                        // Passes the bean's id, not the row position.
                        muserItemInterface.delTelravioUser(userBean.id);
                    }
                }
            });
            holder.see_qrcode_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (muserItemInterface != null) {
                        muserItemInterface.seeQRCode(userBean);
                    }
                }
            });
        }

        // The last user row, at position size - 1, shows separator_iv2 and the others show
        // separator_iv; with 3 users, position 2 gets separator_iv2.
        if(position + 1 == mUserList.size() ){
            holder.separator_iv2.setVisibility(View.VISIBLE);
            holder.separator_iv.setVisibility(View.GONE);
        }else{
            holder.separator_iv.setVisibility(View.VISIBLE);
            holder.separator_iv2.setVisibility(View.GONE);
        }
        // The extra row at position size hides both separators and the user layout and shows
        // new_user_ll; the else branch restores the layouts, since a recycled view may have been
        // the extra row.
        if(position == mUserList.size()){
            holder.new_user_ll.setVisibility(View.VISIBLE);
            holder.item_user_ll.setVisibility(View.GONE);
            holder.separator_iv2.setVisibility(View.GONE);
            holder.separator_iv.setVisibility(View.GONE);
        }else{
            holder.new_user_ll.setVisibility(View.GONE);
            holder.item_user_ll.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder{
        ImageView del_img;
        RelativeLayout item_user_ll;
        LinearLayout new_user_ll;
        ImageView userTypeIcon;
        ImageView separator_iv;
        ImageView separator_iv2;
        TextView user_name_tv;
        ImageView see_qrcode_img;
    }

    /**
     * Callbacks for the two row buttons, called on the UI thread from the click listeners set in
     * getView.
     */
    public interface UserItemInterface{
        void delTelravioUser(int pos);
        void seeQRCode(TelravioUserBean bean);
        
    }

}
