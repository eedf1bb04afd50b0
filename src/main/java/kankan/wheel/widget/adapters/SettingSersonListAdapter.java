/*
 * Lists sensor records by UTF-8-decoded name, each row carrying delete, edit and link buttons that
 * hand the record to the sensor list activity's showDel, showEdit and showLiandong. All three
 * buttons use touch listeners that hold the row's position and read the list on release, so each
 * action applies to whatever record sits at that position at the moment of the tap. When
 * ActivityType equals "Alarm", every row shows only the link button, relabeled with the add text.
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

import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlSensorDataInfoStruct;
import com.sylato.MyActivityMix_SensorListActivity;
import com.wise.telravio7.R;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class SettingSersonListAdapter extends BaseAdapter {

	private LayoutInflater listContainer = null;
	/**
	 * It starts as an empty string so the equals check in getView works before any setter call; a
	 * null value would make that call throw.
	 */
	private String ActivityType="";
	private List<SMsgAVIoctrlSensorDataInfoStruct> list;
	private MyActivityMix_SensorListActivity activtity;
	
	@Override
	public int getCount() {
		return list.size();
	}

	public SettingSersonListAdapter(Context context, MyActivityMix_SensorListActivity activtity,  List<SMsgAVIoctrlSensorDataInfoStruct> list)
	{
		listContainer = LayoutInflater.from(context);
		this.list = list;
		this.activtity = activtity;
	}
	
	
	public String getActivityType() {
		return ActivityType;
	}


	public void setActivityType(String activityType) {
		ActivityType = activityType;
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
	        // Child views are looked up only when a view is inflated; recycled views bring their
	        // holder back through the tag.
	        if (convertView == null) {
	        	holder = new MessageListItem();
	            convertView = listContainer.inflate(R.layout.mylayout_m20210508_setting_sersonlist_item, null);
	            holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
	            holder.btn_delet = (Button)convertView.findViewById(R.id.btn_delet);
	            holder.btn_edit = (Button)convertView.findViewById(R.id.btn_edit);
	            holder.btn_liandong = (Button)convertView.findViewById(R.id.btn_liandong);
	            
	            convertView.setTag(holder);
	        } else {
	            holder = (MessageListItem) convertView.getTag();
	        }
		
	        final SMsgAVIoctrlSensorDataInfoStruct sersonBean = list.get(position);

			// New listeners are created on every bind, so the buttons of a recycled row point at
			// the position the row shows now.
			OpenOnclick openonclick1 = new OpenOnclick(position);
			EditOnclick editonclick1 = new EditOnclick(position);
			LiandongOnclick liandongOnclick = new LiandongOnclick(position);
            holder.btn_delet.setOnTouchListener(openonclick1);
            holder.btn_edit.setOnTouchListener(editonclick1);
            holder.btn_liandong.setOnTouchListener(liandongOnclick);
			
			// This is checked on every bind and has no else branch, so only the value "Alarm"
			// changes the buttons, and rows bound before setActivityType keep their buttons until
			// they are bound again.
			if(ActivityType.equals("Alarm"))
			{
				holder.btn_delet.setVisibility(View.GONE);
				holder.btn_liandong.setVisibility(View.VISIBLE);
				holder.btn_edit.setVisibility(View.GONE);
				holder.btn_liandong.setText(activtity.getText(R.string.MyCameraStringMix_TianJia));
			}
			// The String(byte[], String) constructor declares UnsupportedEncodingException even
			// though Java always supports UTF-8; if the exception were thrown, the view would keep
			// the text it had before.
			try {
				holder.tv_name.setText(new String(sersonBean.getName(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
	        return convertView;
		}
	}
	
	/**
	 * Attached to btn_edit in getView. It acts on every ACTION_UP the button receives, with no
	 * check of where the finger was lifted, and returns false so the button still handles the
	 * touch itself.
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
				SMsgAVIoctrlSensorDataInfoStruct sersonBean=list.get(position1);
				activtity.showEdit(sersonBean);
			}
			return false;
		}
	}
	/**
	 * Attached to btn_delet in getView. On release it reads the record at its position and passes
	 * it to showDel, and it returns false like the others.
	 */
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
				SMsgAVIoctrlSensorDataInfoStruct sersonBean=list.get(position1);
				activtity.showDel(sersonBean);
			}
			return false;
		}
	}
	
	/**
	 * Attached to btn_liandong in getView. It uses the same release handling and forwards the
	 * record at its position to showLiandong.
	 */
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
				SMsgAVIoctrlSensorDataInfoStruct sersonBean=list.get(position1);
				activtity.showLiandong(sersonBean);
			}
			return false;
		}
	}

	/**
	 * Holds the row's child views and is stored as the view's tag, so findViewById runs only when
	 * a view is inflated.
	 */
	public final class MessageListItem
	{
		Button btn_delet;
		TextView tv_name;
		Button btn_edit;
		Button btn_liandong;
	}
}
