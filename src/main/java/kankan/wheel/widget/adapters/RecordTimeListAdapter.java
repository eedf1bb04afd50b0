/*
 * Binds a list of recording-time settings to rows that show each item's name and an on/off switch
 * image, and lets a tap on the switch flip that item's enable flag. The flag is changed in place
 * in the list given to the constructor, which the adapter shares with its caller. The new value
 * then goes to one of two activities: the constructor's activity if it is non-null, else the one
 * passed to setActivity.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.RecordTimeSettingItem;
import com.sylato.MyActivityMix_RecodeTimeListActivity;
import com.sylato.MyActivityMix_RecodeTimeListInIpcActivity;
import com.sylato.util.LogHelper;
import com.wise.telravio7.R;

import java.util.List;

public class RecordTimeListAdapter extends BaseAdapter {

    private LayoutInflater listContainer = null;

    private List<RecordTimeSettingItem> list;
    private MyActivityMix_RecodeTimeListActivity activtity;
    private MyActivityMix_RecodeTimeListInIpcActivity mRecodeTimeListInIpcActivity;

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * The activity may be null, in which case clicks go to the activity given to setActivity,
     * because a non-null value here is always checked first.
     */
    public RecordTimeListAdapter(Context context, MyActivityMix_RecodeTimeListActivity activtity, List<RecordTimeSettingItem> list) {
        listContainer = LayoutInflater.from(context);
        this.list = list;
        this.activtity = activtity;
    }
    public void setActivity(MyActivityMix_RecodeTimeListInIpcActivity mRecodeTimeListInIpcActivity){
        this.mRecodeTimeListInIpcActivity = mRecodeTimeListInIpcActivity;
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself, boxed as an Integer, not the list element; getItemId
        // returns the position as well.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        synchronized (this) {
            MessageListItem holder = null;
            // A new view is inflated and its children are looked up only when no recycled view is
            // given; the holder is stored as the view's tag and read back from it when the view is
            // reused.
            if (convertView == null) {
                holder = new MessageListItem();
                convertView = listContainer.inflate(
                        R.layout.mylayout_m20210508_timezone_item, null);
                holder.txtTimezonetime = (TextView) convertView.findViewById(R.id.txtTimezonetime);

                holder.txtTimezonetime_enable_iv = (ImageView) convertView
                        .findViewById(R.id.txtTimezonetime_enable_iv);
                holder.recordsetting_enable_change_rl = convertView.findViewById(R.id.recordsetting_enable_change_rl);
                holder.img_iv = (ImageView) convertView
                        .findViewById(R.id.img_iv);

                convertView.setTag(holder);
            } else {
                holder = (MessageListItem) convertView.getTag();
            }

           // Both branches are needed because views are recycled: without the else, a view that
           // once showed row 0 would keep its image hidden at every later position.
           if (position == 0) {
                holder.img_iv.setVisibility(View.GONE);
            } else {
                holder.img_iv.setVisibility(View.VISIBLE);
            }
            final RecordTimeSettingItem sersonBean
                    = list.get(position);

            // A new listener is set on every bind, so a recycled row acts on the position it now
            // shows, not on the one it showed before.
            MyOnclick myonclick = new MyOnclick(position);
            holder.txtTimezonetime_enable_iv.setOnClickListener(myonclick);
            if (sersonBean.isIs_enable()) {
                holder.txtTimezonetime_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);

            } else {
                holder.txtTimezonetime_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }

            holder.txtTimezonetime.setText(sersonBean.getName());
            return convertView;
        }
    }

    private class MyOnclick implements View.OnClickListener {
        private int position1 = 0;

        public MyOnclick(int position) {
            position1 = position;
        }

        public void onClick(View v) {
            final RecordTimeSettingItem sersonBean
                    = list.get(position1);
            // The switch image is not redrawn here; it shows the new flag only when getView binds
            // this row again. Both reads return the same element, so if the flag was false, enable
            // is true and the log prints true.
            final boolean enable = !sersonBean.isIs_enable();
            list.get(position1).setIs_enable(enable);
            LogHelper.v("deviceinfo", "position =" + position1 + "   sersonBean.enable = " + sersonBean.isIs_enable());
            // If both activities are null, the flag is still flipped in the list, but no activity
            // is told.
            if (activtity != null)
                activtity.showChangeis_enable(sersonBean, position1, enable);
            else if (mRecodeTimeListInIpcActivity != null)
                mRecodeTimeListInIpcActivity.showChangeis_enable(sersonBean, position1, enable);
        }
    }

    public final class MessageListItem {
        ImageView img_iv;
        ImageView txtTimezonetime_enable_iv;
        RelativeLayout recordsetting_enable_change_rl;
        TextView txtTimezonetime;

    }


}
