/*
 * Lists sensors as rows with a name and a check mark, showing and toggling each sensor's isSelect
 * flag. getView binds a row and attaches a touch listener; on finger lift the listener flips
 * isSelect on the shared list element, updates the mark and reports the sensor and its new state
 * to the host activity's showEdit. The activity passed in must be the NVR edit activity when the
 * flag is true and the IPC edit activity otherwise, because both getView and the listener cast it
 * to that type.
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
import com.sylato.MyActivityMix_EditAlarmAreaIpcActivity;
import com.sylato.MyActivityMix_EditAlarmAreaNvrActivity;
import com.sylato.base.BaseActivity;
import com.sylato.util.StringUtils;
import com.wise.telravio7.R;

import java.util.List;

public class AlarmAreaEditSersonListAdapter extends BaseAdapter
{

    private LayoutInflater				listContainer	= null;		// 视图容器

    private List<AVIOCTRLDEFs.sSensorInfoType>		list;
    private BaseActivity				activtity;

    /**
     * Only stored and returned by the accessors below; nothing else here reads it.
     */
    private String						ActivityType	= "";
    /**
     * When false, getView does not set the check mark's visibility and touches never toggle
     * selection.
     */
    private boolean clickable = true;
    private boolean checksensor = false;
    /**
     * Chooses which activity class activtity is cast to in getView and in the touch listener.
     */
    private boolean isNvr = false;
    public String getActivityType()
    {
        return ActivityType;
    }

    public void setActivityType(String activityType)
    {
        ActivityType = activityType;
    }

    public AlarmAreaEditSersonListAdapter(Context context,BaseActivity activity,List<AVIOCTRLDEFs.sSensorInfoType> mlist,boolean clickable, boolean flag)
    {
        listContainer = LayoutInflater.from(context);
        list = mlist;
        activtity = activity;
        this.clickable = clickable;
        this.isNvr = flag;
    }

    public int getCount()
    {
        return list.size();
    }

    /**
     * Returns the position itself rather than the sensor object.
     */
    public Object getItem(int position)
    {
        return position;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Binding runs under the adapter's lock; the touch listener does not take it.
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

            EditOnclick open = new EditOnclick(position,item.check_state);
            // In both modes and both edit states the mark follows info.isSelect, visible when
            // selected and gone otherwise, so a recycled row shows the state of the sensor now
            // bound to it.
            if(clickable){
                if(isNvr){
                    if(((MyActivityMix_EditAlarmAreaNvrActivity)activtity).isAlarmAreaEdit()){
                        if(!info.isSelect){
                            item.check_state.setVisibility(View.GONE);
                        }else{
                            item.check_state.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(!info.isSelect){
                            item.check_state.setVisibility(View.GONE);
                        }else{
                            item.check_state.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    if(((MyActivityMix_EditAlarmAreaIpcActivity)activtity).isAlarmAreaEdit()){
                        if(!info.isSelect){
                            item.check_state.setVisibility(View.GONE);
                        }else{
                            item.check_state.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(!info.isSelect){
                            item.check_state.setVisibility(View.GONE);
                        }else{
                            item.check_state.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // A new listener replaces the one from the row's previous binding, so touches act on
            // the position now shown.
            item.item_rl.setOnTouchListener(open);
            // The empty click listener makes the row clickable, so it consumes the down event and
            // keeps receiving the gesture through to the lift that the touch listener handles.
            item.item_rl.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view){
                }
            });
            item.tv_name.setText(StringUtils.getStringFromByte(info.getName()));
            return convertView;
        }
    }

    private class EditOnclick implements View.OnTouchListener
    {
        private int position = 0;
        ImageView check_state;
        /**
         * Holds the selection state just set, which is passed to showEdit.
         */
        boolean mchecksensor = false;
        public EditOnclick(int position,ImageView check_state)
        {
            this.position = position;
            this.check_state = check_state;
        }

        public boolean onTouch(View view, MotionEvent event)
        {
            // Action 1 is MotionEvent.ACTION_UP, so each tap toggles exactly once, on release.
            if (event.getAction() == 1){
                if(!clickable){
                    return false;
                }
                // Reads the element at tap time and changes it in place, so the new flag is seen
                // by anything else holding the same list.
                AVIOCTRLDEFs.sSensorInfoType info = list.get(position);
                if(info.isSelect){
                    check_state.setVisibility(View.GONE);
                    mchecksensor = false;
                    info.isSelect = false;
                }else{
                    mchecksensor = true;
                    check_state.setVisibility(View.VISIBLE);
                    info.isSelect = true;
                }
                if(isNvr){
                    ((MyActivityMix_EditAlarmAreaNvrActivity)activtity).showEdit(info,mchecksensor);
                }else{
                    ((MyActivityMix_EditAlarmAreaIpcActivity)activtity).showEdit(info,mchecksensor);
                }
            }
            // Returning false lets the row's own touch handling and its click listener still run.
            return false;
        }
    }

    public final class MessageListItem
    {

        TextView		tv_name;
        RelativeLayout       item_rl;
        ImageView check_state;
    }

}
