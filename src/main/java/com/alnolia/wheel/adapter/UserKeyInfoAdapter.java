/*
 * Lists LoginBean entries. Each row shows the device name, an identifier line, and an on/off
 * switch drawn from getbEnable. setData replaces the rows and redraws. getView reuses rows through
 * a ViewHolder kept in the view tag. Tapping the switch hands the constructor's uid and that row's
 * LoginBean to the ChangePro listener, and the switch image changes only after setData supplies
 * updated items.
 */
package com.alnolia.wheel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.bean.LoginBean;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class UserKeyInfoAdapter extends BaseAdapter {
    /**
     * The adapter owns this list; it is refilled only by setData.
     */
    private List<LoginBean> mNoteList = new ArrayList<>();
    private Context mContext;
    private String muid;

    public UserKeyInfoAdapter(Context context, String uid) {
        mContext = context;
        muid = uid;

    }

    private ChangePro mChangePro;

    public interface ChangePro {
        public void changeOnePro(String uid,LoginBean mNotifiData);
    }

    public void setChangePro(ChangePro listen) {
        mChangePro = listen;
    }

    public void setData(List<LoginBean> notifiyList) {
        mNoteList.clear();
        mNoteList.addAll(notifiyList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mNoteList.size();
    }

    @Override
    public Object getItem(int position) {
        return mNoteList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view gets a new inflated row and holder; otherwise the holder saved in the tag is
        // reused.
        if (view == null) {
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.mylayout_m20210508_item_userkey, null);
            viewHolder = new ViewHolder();
            viewHolder.note_name = (TextView) view.findViewById(R.id.note_name);
            viewHolder.note_name2 = (TextView) view.findViewById(R.id.note_name2);
            viewHolder.switch_img = (ImageView) view.findViewById(R.id.switch_img);
            viewHolder.fg_iv = view.findViewById(R.id.fg_iv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

       final LoginBean mLoginBean = mNoteList.get(i);

        viewHolder.note_name.setText(mLoginBean.getLogDeviceName());
        // The match ignores case, so "My android phone" counts. Such a row shows "MAC:" with two
        // spaces and the uppercased getLogMac, for example "ab:cd" gives "MAC:  AB:CD". Other rows
        // show "UUID:" with getLogMac as stored. Both getters must return non-null here, because
        // toUpperCase is called on them.
        if(mLoginBean.getLogDeviceName().toUpperCase().contains("ANDROID")){
            viewHolder.note_name2.setText("MAC: " + " "+mLoginBean.getLogMac().toUpperCase());
        }else{
            viewHolder.note_name2.setText("UUID: " + " "+mLoginBean.getLogMac());
        }


        // Any positive getbEnable shows the switch as on; zero or negative shows it as off.
        if (mLoginBean.getbEnable() > 0) {
            viewHolder.switch_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        } else {
            viewHolder.switch_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }

        // The listener is replaced on each bind so a recycled row passes its current LoginBean.
        viewHolder.switch_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mChangePro.changeOnePro(muid,mLoginBean);
            }
        });

        // The divider is hidden only on the last row. Both branches set it because recycled rows
        // keep their old visibility.
        if (i == (mNoteList.size() - 1)) {
            viewHolder.fg_iv.setVisibility(View.GONE);
        } else {
            viewHolder.fg_iv.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class ViewHolder {
        TextView note_name,note_name2;
        ImageView switch_img;
        View fg_iv;
    }

}
