/*
 * Shows the device time zone list and lets the user pick one entry; choosing an entry other than
 * the current one sends its offset to the device before the screen closes. onCreate reads the
 * device uid, the current index and the NVR channel from the intent extras, then initView loads
 * the string array, binds the inner adapter and scrolls near the current index. The adapter's
 * getView renders each entry by splitting it at fixed character columns and attaches the click
 * handler that derives hour and minute values from the same columns.
 */
package com.sylato;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.UpdateType;
import com.sylato.util.LogHelper;
import com.wise.telravio7.R;

public  class MyActivityMix_Select_Timezone_Activity  extends BaseActivity implements View.OnClickListener{
	/**
	 * Reads timeZoneList from the enclosing activity, so it reports zero rows until initView loads
	 * the array.
	 */
	ListAdapter mListAdapter = new ListAdapter();
	private String []timeZoneList;
	private ImageView back;
	private TextView title;
	private ListView timezonelistview;		
	private int nvrConversionChannel;
	
	String dev_uid;
	/**
	 * Index into the time zone array of the device's current setting; rows at this index are drawn
	 * highlighted, and clicking them sends nothing.
	 */
	int mTimezoneIndex = 0;
	UpdateType mUpdateType;
	private int mNvrChannel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(R.string.MyCameraStringMix_ShiQu);
		setContentView(R.layout.mylayout_m20210508_activity_select_timezone_list);
		Bundle bundle = getIntent().getExtras();
		dev_uid = bundle.getString("dev_uid");
		// getInt returns 0 when the extra is absent, which matches the field default.
		mTimezoneIndex = bundle.getInt("TimezoneIndex");
		// Defaults to -1 when the caller passes no NVR channel; this value is forwarded unchanged
		// to SetTimeZoneParam.
		mNvrChannel = bundle.getInt("nvrChannel",-1);
		nvrConversionChannel = bundle.getInt("nvrConversionChannel",-1);
		LogHelper.v("test", "mTimezoneIndex ="+mTimezoneIndex);
		initView();
	}
	
	private void initView()
	{
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
		title.setText(getResources().getString(R.string.MyCameraStringMix_ShiQu));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		timezonelistview = (ListView) findViewById(R.id.timezonelistview);
		// Taps on the list row itself close the screen without sending anything; the sending
		// handler is attached to the inner layout of each row instead.
		timezonelistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				finish();
			}
		});
		
		// Must be loaded before the adapter is set and notified, since getCount and getView index
		// this array.
		timeZoneList = getResources().getStringArray(R.array.TimeZoneList);
		timezonelistview.setAdapter(mListAdapter);
		mListAdapter.notifyDataSetChanged();
		
		// Scrolls so the current entry sits five rows below the top, except for the last seven
		// entries, which are selected directly; with 40 entries, index 20 scrolls to 15 while
		// index 35 scrolls to 35.
		if(mTimezoneIndex < timeZoneList.length - 7)
		{
			timezonelistview.setSelection(mTimezoneIndex - 5);
		}
		else
		{
			timezonelistview.setSelection(mTimezoneIndex);
		}
		
		
	}
	
	
	

	class ListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			
			return timeZoneList==null?0:timeZoneList.length;
		}

		@Override
		public Object getItem(int position) {
			
			return timeZoneList[position];
		}

		@Override
		public long getItemId(int position) {
			
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			timezoneViewHolder mViewHolder ;
			View v = null;
			if(convertView == null)
			{
				mViewHolder = new timezoneViewHolder();
				v = View.inflate(MyActivityMix_Select_Timezone_Activity.this, R.layout.mylayout_m20210508_item_time_zone, null);
				mViewHolder.timezoneName = (TextView) v.findViewById(R.id.timezoneName);
				mViewHolder.timezoneTime = (TextView) v.findViewById(R.id.timezoneTime);
				mViewHolder.time_zone_change_rl = (RelativeLayout) v.findViewById(R.id.time_zone_change_rl);
				
				
				v.setTag(mViewHolder);
			}else {
				mViewHolder = (timezoneViewHolder) convertView.getTag();
				v=convertView;
			}
			
			// Each entry is split at column 13: the first 13 characters go to the time field and
			// the rest to the name field.
			String timezone = timeZoneList[position];
			
			
			mViewHolder.timezoneTime.setText(""+timezone.subSequence(0, 13));
			mViewHolder.timezoneName.setText(""+timezone.subSequence(13, timezone.length()));
			
			mViewHolder.time_zone_change_rl.setTag(Integer.valueOf(position));
			// The listener is replaced on every bind because a recycled row would otherwise keep
			// the position of the entry it showed before.
			mViewHolder.time_zone_change_rl.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					
					if( position != mTimezoneIndex)
					{
						LogHelper.v("test", "mTimezoneIndex ="+mTimezoneIndex+"   position ="+position);
						// hour and minute digits are read from fixed columns of the entry
						int mHour = Integer.parseInt(""+timeZoneList[position].subSequence(6,  8));	
						int mMinute = Integer.parseInt(""+timeZoneList[position].subSequence(9, 11));
						
						// Entries before index 34 take the hour as its distance from 12, later
						// entries add 12; for hour digits "05", index 10 gives 7 and index 40
						// gives 17.
						if(position < 34)
						{
							mHour -= 12;
							mHour = Math.abs(mHour);
						}
						else
						{
							mHour += 12;
							mHour = Math.abs(mHour);
						}
						// minutes expressed as hundredths of an hour
						mMinute = (int) (mMinute * 100f/60f);
						// Sends the array position together with the derived hour and minute, so
						// 30 minutes arrives here as 50 and 45 minutes as 75.
						CPPPPChannelManagement.getInstance().SetTimeZoneParam(dev_uid,position,mHour,mMinute,  mNvrChannel);
						Log.i("deviceinfo", "Hour ="+mHour+"   min ="+mMinute+"    this.mPostition = "+position+"   "+timeZoneList[position]+ "  time = "+timeZoneList[position].subSequence(6,  8)+ "  time = "+timeZoneList[position].subSequence(9, 11));
						
					}
					
					finish();
				}
			});
			
			// The color is set in both branches because a recycled row keeps the color of the
			// entry it showed before.
			if(mTimezoneIndex == position)
			{
				mViewHolder.timezoneName.setTextColor(getResources().getColor(R.color.blue_light));
				mViewHolder.timezoneTime.setTextColor(getResources().getColor(R.color.blue_light));
				
				
			}else{
				mViewHolder.timezoneName.setTextColor(getResources().getColor(R.color.grgray));
				mViewHolder.timezoneTime.setTextColor(getResources().getColor(R.color.grgray));
			}
			
			return v;
		}
		
		class timezoneViewHolder{
			TextView timezoneName;
			TextView timezoneTime;
			RelativeLayout time_zone_change_rl;
		}
	}


	@Override
	public void onClick(View view) {
		switch(view.getId())
		{
		// Only the back area is handled; it closes the screen.
		case R.id.left_ll:
			finish();
			break;
		}
		
	}
	

}
