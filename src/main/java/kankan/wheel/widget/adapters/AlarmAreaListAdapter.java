/*
 * Lists alarm zones, one row each with the zone name and delete, edit and liandong buttons. Each
 * button gets a touch listener holding the row position. On finger lift it looks up the zone in
 * the shared list and passes it to the matching method of the AlarmAreaList activity: showDel,
 * showEdit or showLiandong. The liandong button's label follows the zone's enable value.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.sylato.MyActivityMix_AlarmAreaListActivity;
import com.wise.telravio7.R;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class AlarmAreaListAdapter extends BaseAdapter
{

    private LayoutInflater				listContainer	= null;		// 视图容器

    /**
     * Held by reference, not copied; binds and taps read whatever element sits at a position when
     * they run.
     */
    private List<AVIOCTRLDEFs.SMsgAVIoctrlAlarmZoneInfoStruct>		list;
    private MyActivityMix_AlarmAreaListActivity				activtity;

    public AlarmAreaListAdapter(Context context,MyActivityMix_AlarmAreaListActivity activity,List<AVIOCTRLDEFs.SMsgAVIoctrlAlarmZoneInfoStruct> mlist)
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
        // Returns the position itself rather than the zone struct.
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
                convertView = listContainer.inflate(R.layout.mylayout_m20210508_setting_sersonlist_item, null);
                item.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                item.btn_delet = (Button) convertView.findViewById(R.id.btn_delet);
                item.btn_edit = (Button) convertView.findViewById(R.id.btn_edit);
                item.btn_liandong = (Button) convertView.findViewById(R.id.btn_liandong);
                convertView.setTag(item);
            }
            else
            {
                item = (MessageListItem) convertView.getTag();
            }
            final AVIOCTRLDEFs.SMsgAVIoctrlAlarmZoneInfoStruct info = list.get(position);

            // Listeners are rebuilt on each bind so a recycled row's buttons point to the position
            // now shown.
            OpenOnclick open = new OpenOnclick(position);
            item.btn_delet.setOnTouchListener(open);

            EditOnclick edit = new EditOnclick(position);
            item.btn_edit.setOnTouchListener(edit);

            LiandongOnclick liandong = new LiandongOnclick(position);
            item.btn_liandong.setOnTouchListener(liandong);
            // Set visible on every bind, so a recycled row always shows it.
            item.btn_liandong.setVisibility(View.VISIBLE);

            // A getZoneAlarmEnabe value of 0 shows the MyCameraStringMix_BuFang text; any other
            // value, for example 1, shows MyCameraStringMix_CheFang.
            if(info.getZoneAlarmEnabe()==0)
            {
                item.btn_liandong.setText(this.activtity.getText(R.string.MyCameraStringMix_BuFang));
            }
            else
            {
                item.btn_liandong.setText(this.activtity.getText(R.string.MyCameraStringMix_CheFang));
            }

            try
            {
                // Decodes the raw name bytes as UTF-8; the catch is required because this String
                // constructor declares a checked exception, though every Java platform supports
                // UTF-8.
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
            // Action 1 is MotionEvent.ACTION_UP, so the call fires once per tap, on release.
            if (event.getAction() == 1)
            {
                AVIOCTRLDEFs.SMsgAVIoctrlAlarmZoneInfoStruct info = list.get(position);
                activtity.showDel(info);
            }
            // Returns false so the button's normal touch handling, such as its pressed state,
            // still runs.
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
            if (event.getAction() == 1){
                AVIOCTRLDEFs.SMsgAVIoctrlAlarmZoneInfoStruct info = list.get(position);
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
                AVIOCTRLDEFs.SMsgAVIoctrlAlarmZoneInfoStruct info = list.get(position);
                activtity.showLiandong(info);
            }
            return false;
        }
    }

    public final class MessageListItem
    {

        TextView		tv_name;
        Button       btn_delet;
        Button       btn_edit;
        Button       btn_liandong;
    }

}
