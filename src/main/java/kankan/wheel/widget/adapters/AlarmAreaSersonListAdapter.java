/*
 * Lists sensors as rows with a name and a check mark. Touching a row calls the host activity's
 * showEdit with that sensor on finger lift, and the row's click handler flips the check mark
 * between visible and gone. The toggle lives only in the view; nothing here records it in the
 * sensor or in the list.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.sylato.base.BaseActivity;
import com.wise.telravio7.R;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class AlarmAreaSersonListAdapter extends BaseAdapter
{

    private LayoutInflater				listContainer	= null;		// 视图容器

    private List<AVIOCTRLDEFs.sSensorInfoType>		list;
    /**
     * Typed as BaseActivity, so showEdit is called without a cast to a specific screen.
     */
    private BaseActivity				activtity;

    /**
     * Only stored and returned by the accessors; nothing here reads it.
     */
    private String						ActivityType	= "";

    public String getActivityType()
    {
        return ActivityType;
    }

    public void setActivityType(String activityType)
    {
        ActivityType = activityType;
    }

    public AlarmAreaSersonListAdapter(Context context,BaseActivity activity,List<AVIOCTRLDEFs.sSensorInfoType> mlist)
    {
        listContainer = LayoutInflater.from(context);
        list = mlist;
        activtity = activity;
    }

    public int getCount()
    {
        return list.size();
    }

    public Object getItem(int position)
    {
        // Returns the position, not the sensor.
        return position;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        synchronized (this)
        {
            MessageListItem item = null;
            if (convertView == null)
            {
                item = new MessageListItem();
                convertView = listContainer.inflate(R.layout.mylayout_m20210508_item_sensorlist_check, null);
                item.tv_name = (TextView) convertView.findViewById(R.id.tv_sensor_name);
                item.item_rl = (RelativeLayout) convertView.findViewById(R.id.item_rl);
                item.check_state = (ImageView) convertView.findViewById(R.id.check_state);
                convertView.setTag(item);
            }
            else
            {
                item = (MessageListItem) convertView.getTag();
            }
            final AVIOCTRLDEFs.sSensorInfoType info = list.get(position);

            // Only the edit listener is attached; a fresh one on each bind keeps it tied to the
            // position now shown.
            EditOnclick open = new EditOnclick(position);
            item.item_rl.setOnTouchListener(open);
            // Final copy so the click listener can reach this row's holder.
            final MessageListItem listItem = item;
            item.item_rl.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view){
                    // Each click swaps the mark: visible becomes gone and gone becomes visible.
                    if(listItem.check_state.getVisibility()==View.VISIBLE){
                        listItem.check_state.setVisibility(View.GONE);
                    }else{
                        listItem.check_state.setVisibility(View.VISIBLE);
                    }
                }
            });

            try
            {
                // Decodes the whole name byte array as UTF-8; the catch is required by the checked
                // exception this String constructor declares.
                item.tv_name.setText(new String(info.getName(), "UTF-8"));
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    private class OpenOnclick implements View.OnTouchListener
    {
        private int position = 0;

        public OpenOnclick(int position)
        {
            this.position = position;
        }

        public boolean onTouch(View view, MotionEvent event)
        {
            if (event.getAction() == 1)
            {
                AVIOCTRLDEFs.sSensorInfoType info = list.get(position);
            }
            return false;
        }
    }

    private class EditOnclick implements View.OnTouchListener
    {
        private int position = 0;

        public EditOnclick(int position)
        {
            this.position = position;
        }

        public boolean onTouch(View view, MotionEvent event)
        {
            // ACTION_UP, value 1, calls showEdit once per tap; returning false lets the row's
            // click listener also run on the same tap.
            if (event.getAction() == 1){
                AVIOCTRLDEFs.sSensorInfoType info = list.get(position);
                activtity.showEdit(info);
            }
            return false;
        }
    }

    private class LiandongOnclick implements View.OnTouchListener
    {
        private int position = 0;

        public LiandongOnclick(int position)
        {
            this.position = position;
        }

        public boolean onTouch(View view, MotionEvent event)
        {
            if (event.getAction() == 1){
                AVIOCTRLDEFs.sSensorInfoType info = list.get(position);
            }
            return false;
        }
    }

    /**
     * View holder stored in the row's tag, so recycled rows skip the findViewById lookups.
     */
    public final class MessageListItem
    {

        TextView		tv_name;
        RelativeLayout       item_rl;
        ImageView check_state;
    }

}
