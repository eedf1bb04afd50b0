/*
 * Shows a list of NoteInfoData rows, each with a name and an on/off switch image. setData replaces
 * the adapter's rows and asks the list to redraw. getView reuses row views through a ViewHolder
 * stored in each view's tag. Tapping the switch changes nothing here: it hands the constructor's
 * uid and that row's item to the ChangePro listener, so the switch only changes after new rows
 * arrive through setData.
 */
package com.alnolia.wheel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.bean.NoteInfoData;
import com.sylato.util.LogHelper;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class NoteInfoAdapter extends BaseAdapter {
    /**
     * The adapter owns this list. setData clears and refills it, so adding or removing items in
     * the caller's list later is not seen until setData is called again.
     */
    private List<NoteInfoData> mNoteList = new ArrayList<>();
    private Context mContext;
    /**
     * Fixed at construction and passed unchanged to every ChangePro callback.
     */
    private String muid;

    public NoteInfoAdapter(Context context, String uid) {
        mContext = context;
        muid = uid;

    }

    private ChangePro mChangePro;

    public interface ChangePro {
        /**
         * Receives the adapter's uid and the tapped row's item; the adapter does not flip
         * fgDisplayPush itself.
         */
        public void changeOnePro(String uid,NoteInfoData mNotifiData);
    }

    public void setChangePro(ChangePro listen) {
        mChangePro = listen;
    }

    /**
     * An empty list leaves zero rows, and the list then shows nothing.
     */
    public void setData(List<NoteInfoData> notifiyList) {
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
        // The id is just the position, so ids do not follow an item when setData reorders rows.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view means a new row, so it is inflated and gets a fresh holder; otherwise the
        // holder saved in the tag at inflation is reused.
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

       final NoteInfoData mNoteInfoData = mNoteList.get(i);
        LogHelper.d(" mNoteInfoData.cSensorName:"+mNoteInfoData.cSensorName);
        viewHolder.note_name.setText(mNoteInfoData.cSensorName);

        // Any positive fgDisplayPush shows the switch as on; zero or negative shows it as off.
        if (mNoteInfoData.fgDisplayPush > 0) {
            viewHolder.switch_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        } else {
            viewHolder.switch_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }

        // The listener is replaced on every bind because a recycled row would otherwise still
        // report the item it showed before.
        viewHolder.switch_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mChangePro.changeOnePro(muid,mNoteInfoData);
            }
        });

        // Only the last row hides the divider. With 3 rows, positions 0 and 1 show it and position
        // 2 hides it. Both branches set it because recycled rows keep their old visibility.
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
