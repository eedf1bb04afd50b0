/*
 * Lists sensors by name, decoded from raw bytes, with delete, edit and link buttons that forward
 * the sensor to the activity's showDel, showEdit and showLiandong. Delete and edit use click
 * listeners that hold the sensor bound at that time, while link uses a touch listener that holds
 * the position. When the adapter-wide ActivityType equals "Alarm", every row shows only the link
 * button, relabeled with the add text.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tutk.IOTC.AVIOCTRLDEFs.sSensorInfoType;
import com.sylato.base.BaseActivity;
import com.sylato.util.StringUtils;
import com.wise.telravio7.R;

import java.util.List;

public class SersonListAdapter extends BaseAdapter {
	
	private LayoutInflater listContainer = null;
	/**
	 * It starts as an empty string so the equals check in getView works before any setter call. It
	 * must not be set to null, because getView calls equals on it.
	 */
	private String ActivityType="";
	private List<sSensorInfoType> list;
	private BaseActivity activtity;
	
	@Override
	public int getCount() {
		return list.size();
	}

	public SersonListAdapter(Context context, BaseActivity activtity,  List<sSensorInfoType> list) 
	{
		listContainer = LayoutInflater.from(context);
		this.list = list;
		this.activtity = activtity;
	}
	
	
	public String getActivityType() {
		return ActivityType;
	}


	/**
	 * The value is read during each bind, so rows already on screen keep their earlier buttons
	 * until they are bound again.
	 */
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
	        if (convertView == null) {
	        	holder = new MessageListItem();
	            convertView = listContainer.inflate(R.layout.mylayout_m20210508_setting_sersonlist_item, null);
	            holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
	            holder.btn_delet = (Button)convertView.findViewById(R.id.btn_delet);
	            holder.btn_edit = (Button)convertView.findViewById(R.id.btn_edit);
	            holder.btn_liandong = (Button)convertView.findViewById(R.id.btn_liandong);
				holder.img_iv = (ImageView) convertView
						.findViewById(R.id.img_iv);
	            
	            convertView.setTag(holder);
	        } else {
	            holder = (MessageListItem) convertView.getTag();
	        }
			// Both branches are needed for recycled views, so that a view that was once row 0 does
			// not keep its image hidden at later positions.
			if (position == 0) {
				holder.img_iv.setVisibility(View.GONE);
			} else {
				holder.img_iv.setVisibility(View.VISIBLE);
			}
	        final sSensorInfoType sersonBean = list.get(position);

			// The delete and edit listeners hold the element bound now, while the link listener
			// reads the list when it is touched; if the list changes before a tap, they can act on
			// different sensors.
			holder.btn_delet.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					activtity.showDel(sersonBean);

				}
			});
			holder.btn_edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					activtity.showEdit(sersonBean);

				}
			});
			LiandongOnclick liandongOnclick = new LiandongOnclick(position);
            holder.btn_liandong.setOnTouchListener(liandongOnclick);
			
			// The check has no else, so only the value "Alarm" changes the buttons. Any other
			// value leaves the buttons as the layout or an earlier bind set them.
			if(ActivityType.equals("Alarm"))
			{
				holder.btn_delet.setVisibility(View.GONE);
				holder.btn_liandong.setVisibility(View.VISIBLE);
				holder.btn_edit.setVisibility(View.GONE);
				holder.btn_liandong.setText(activtity.getText(R.string.MyCameraStringMix_TianJia));
			}

			holder.tv_name.setText(StringUtils.getStringFromByte(sersonBean.getName()));
			holder.tv_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

				}
			});
	        return convertView;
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
			// This fires on every ACTION_UP the button receives. Returning false lets the button's
			// own touch handling, such as its pressed state, still run.
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				sSensorInfoType sersonBean=list.get(position1);
				activtity.showLiandong(sersonBean);
			}
			return false;
		}
	}

	public final class MessageListItem
	{
		Button btn_delet;
		TextView tv_name;
		Button btn_edit;
		Button btn_liandong;
		ImageView img_iv;
	}
}
