/*
 * Lists ShareDevice entries as rows showing the uphone value and a delete icon. It uses the same
 * row layout as the push-note list. setData replaces the rows and redraws. getView reuses rows
 * through a ViewHolder kept in the view tag. Tapping the icon only hands the constructor's uid and
 * that row's item to the ChangePro listener, so a row stays in the list until setData supplies a
 * list without it.
 */
package com.alnolia.wheel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.bean.ShareDevice;
import com.sylato.util.LogHelper;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class ShareUserAdapter extends BaseAdapter {
    /**
     * The adapter owns this list; it is refilled only by setData.
     */
    private List<ShareDevice> mNoteList = new ArrayList<>();
    private Context mContext;
    private String muid;

    public ShareUserAdapter(Context context, String uid) {
        mContext = context;
        muid = uid;

    }

    private ChangePro mChangePro;

    public interface ChangePro {
        public void changeOnePro(String uid,ShareDevice mNotifiData);
    }

    public void setChangePro(ChangePro listen) {
        mChangePro = listen;
    }

    public void setData(List<ShareDevice> notifiyList) {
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
        // New rows are inflated and their holder is stored in the tag; recycled rows read the
        // holder back.
        if (view == null) {
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.mylayout_m20210508_item_push_note, null);
            viewHolder = new ViewHolder();
            viewHolder.note_name = (TextView) view.findViewById(R.id.note_name);
            viewHolder.switch_img = (ImageView) view.findViewById(R.id.switch_img);
            viewHolder.fg_iv = view.findViewById(R.id.fg_iv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

       final ShareDevice mNoteInfoData = mNoteList.get(i);
        // cname only reaches the debug log; the row text is uphone.
        LogHelper.d(" mNoteInfoData.cSensorName:"+mNoteInfoData.cname);
        viewHolder.note_name.setText(mNoteInfoData.uphone);


        // Every row gets the same delete icon, because this list has no on/off state.
        viewHolder.switch_img.setImageResource(R.drawable.image_findmycamera_yuzhi_delete);

        // The listener is replaced on each bind so a recycled row passes its current item, not the
        // one it showed before.
        viewHolder.switch_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mChangePro.changeOnePro(muid,mNoteInfoData);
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
        TextView note_name;
        ImageView switch_img;
        View fg_iv;
    }

}
