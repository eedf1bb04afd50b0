/*
 * Lists defence areas by name, decoded from UTF-8 bytes, and lets a tap on a row check or uncheck
 * that area. The checked areas live in a set owned by the adapter, so a recycled row takes its
 * mark from the set rather than from what the view last showed. A tap first reaches a touch
 * listener that, on release, passes the area to the activity's showEdit, and then reaches the
 * click listener that toggles the check.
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

import com.tutk.IOTC.AVIOCTRLDEFs.sDefenceAreaInfoType;
import com.sylato.base.BaseActivity;
import com.wise.telravio7.R;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Sensoradd2AlarmListAdapter extends BaseAdapter {

	private LayoutInflater listContainer = null;
	
	private List<sDefenceAreaInfoType> list;
	private BaseActivity activtity;
	// Areas whose rows are checked; kept here so the check survives row recycling.
	private final Set<sDefenceAreaInfoType> checkedAreas = new HashSet<sDefenceAreaInfoType>();
	
	@Override
	public int getCount() {
		return list.size();
	}

	public Sensoradd2AlarmListAdapter(Context context, BaseActivity activtity,  List<sDefenceAreaInfoType> list) 
	{
		listContainer = LayoutInflater.from(context);
		this.list = list;
		this.activtity = activtity;
	}
	
	@Override
	public Object getItem(int arg0) {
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
	        // The holder with the three child views is built once per inflated view and is read
	        // back from the tag when the view is recycled.
	        if (convertView == null) {
	        	holder = new MessageListItem();
	            convertView = listContainer.inflate(R.layout.mylayout_m20210508_item_sensorlist_check, null);
	            holder.tv_name = (TextView)convertView.findViewById(R.id.tv_sensor_name);
	            holder.item_rl = (RelativeLayout)convertView.findViewById(R.id.item_rl);
	            holder.check_state = (ImageView)convertView.findViewById(R.id.check_state);
	            
	            convertView.setTag(holder);
	        } else {
	            holder = (MessageListItem) convertView.getTag();
	        }
		
	        final sDefenceAreaInfoType sersonBean= list.get(position);
			EditOnclick editonclick1 = new EditOnclick(position);
			// Every bind shows the check mark from the stored check state of this row's area.
			holder.check_state.setVisibility(checkedAreas.contains(sersonBean) ? View.VISIBLE : View.GONE);

			// EditOnclick returns false, so the row's own touch handling still runs and the same
			// tap also becomes the click handled below.
			holder.item_rl.setOnTouchListener(editonclick1);

			// holder is assigned in two branches, so the anonymous listener cannot capture it;
			// this final copy can be captured.
			final MessageListItem checkHolder = holder;
			holder.item_rl.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v)
				{

					// remove returns true only if the area was in the set, so the first tap adds
					// the area and shows the mark, and the second tap removes it and hides the
					// mark. The mark is set directly here because nothing in this listener binds
					// the row again.
					if (checkedAreas.remove(sersonBean))
						checkHolder.check_state.setVisibility(View.GONE);
					else {
						checkedAreas.add(sersonBean);
						checkHolder.check_state.setVisibility(View.VISIBLE);
					}

				}
			});

			try {
				// The String(byte[], String) constructor declares UnsupportedEncodingException
				// even though Java always supports UTF-8; if the exception were thrown, the view
				// would keep the text it had before.
				holder.tv_name.setText(new String(sersonBean.getName(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}			
	        return convertView;
		}
	}
	
	/**
	 * On each ACTION_UP the row receives, the area is read from the list at that moment, at the
	 * position captured at bind time, and passed to showEdit.
	 */
	private class EditOnclick implements View.OnTouchListener
	{
		private int position1=0;
		public EditOnclick(int position)
		{
			position1 = position;
		}
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				sDefenceAreaInfoType sersonBean=list.get(position1);
				activtity.showEdit(sersonBean);
			}
			return false;
		}
	}
	private class OpenOnclick implements View.OnTouchListener
	{
		private int position1=0;
		public OpenOnclick(int position)
		{
			position1 = position;
		}
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				sDefenceAreaInfoType sersonBean=list.get(position1);
				activtity.showDel(sersonBean);
			}
			return false;
		}
	}

	private class LiandongOnclick implements View.OnTouchListener
	{
		private int position1=0;
		public LiandongOnclick(int position)
		{
			position1 = position;
		}
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				sDefenceAreaInfoType sersonBean=list.get(position1);
				activtity.showLiandong(sersonBean);
			}
			return false;
		}
	}

	public final class MessageListItem
	{
		TextView tv_name;
		RelativeLayout item_rl;
		ImageView check_state;
	}
}
