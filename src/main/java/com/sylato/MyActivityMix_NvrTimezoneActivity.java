/*
 * Shows the time zone of the device named by the "dev_uid" intent extra and lets the user change
 * it, using a list loaded from the TimeZoneList string array. onCreate asks CPPPPChannelManagement
 * for the current zone. onResume registers an NvrSetting_Manager callback, and that callback posts
 * its results as message codes 100 to 103 to mTzHandler, which updates the highlight, shows toasts
 * or closes the screen. Tapping a row's change area turns that entry's text into an hour and
 * hundredths-of-an-hour pair and sends it with the row index. The hour is parsed from characters
 * 6–8 and the minutes from 9–11 of each entry, so every entry needs digits there.
 */
package com.sylato;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.sylato.manager.NvrSetting_Manager;
import com.sylato.manager.callbackif.NvrSettingInterface;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

public class MyActivityMix_NvrTimezoneActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView back; 
	private TextView title;
	
	private ListView timezonelistview;
	/**
	 * Filled in initView from resources. The handler, timeSelect and the adapter all index into
	 * it, and the adapter reports zero rows while it is null.
	 */
	private String[] timeZoneList;
	String  dev_uid;
	ListAdapter mListAdapter = new ListAdapter();
	
	/**
	 * Index of the highlighted row. The callback sets it from the device's reported index, and
	 * message 100 may replace it with an offset match. Each row compares its position with it to
	 * pick its colour and to skip resending the current zone. Until a reply arrives it holds the
	 * default 0.
	 */
	int mTimezoneIndex ;
	
	UpdateType mUpdateType;
	
	/**
	 * Created on the activity's thread, so callback results posted here are handled there: 100
	 * applies the reported zone, 101 reports a read failure, 102 reports a successful write and
	 * closes, and 103 reports a failed write.
	 */
	Handler mTzHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 100:
				// arg1 and arg2 carry the device's raw offset and DST values, which are matched
				// against the list as hour and hundredths; -1 means no entry matched.
				int timeIndex = timeSelect(msg.arg1,msg.arg2);
				if(timeIndex>=0
						&& mTimezoneIndex>=0
						&& mTimezoneIndex<timeZoneList.length)
				{
					// The offset match replaces the reported index only when both its hour field
					// and its minute field differ from those of the reported entry; otherwise the
					// reported index is kept.
					if(Integer.parseInt("" + timeZoneList[timeIndex].subSequence(6, 8)) != Integer.parseInt("" + timeZoneList[mTimezoneIndex].subSequence(6, 8))
							  		&& Integer.parseInt("" + timeZoneList[timeIndex].subSequence(9, 11)) != Integer.parseInt("" + timeZoneList[mTimezoneIndex].subSequence(9, 11))){
								mTimezoneIndex = timeIndex;
										}
				}
				
				// Scrolls to and redraws the highlighted row; a negative index from the device
				// leaves the list untouched.
				if(mTimezoneIndex>=0){
				timezonelistview.setSelection(mTimezoneIndex);
				mListAdapter.notifyDataSetChanged();
				}
				break;
			case 101:
				showToast(R.string.MyCameraStringMix_HuoQuShuJuShiBai);
				break;
				
			case 102 :
				showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				finish();
				break;
			case 103 :
				showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.MyCameraStringMix_ShiQu);
		setContentView(R.layout.mylayout_m20210508_activity_select_timezone_list);
		// Without a device id no request can be addressed, so the screen closes at once.
		dev_uid = getIntent().getStringExtra("dev_uid");
        if (null == dev_uid) {
            ToastUtils.showShort(MyActivityMix_NvrTimezoneActivity.this, getString(R.string.MyCameraStringMix_ShuJuYiChang));
            MyActivityMix_NvrTimezoneActivity.this.finish();
            return;
        }
		initView();
		
		// The reply arrives later through the getNvrTimeZone callback set in onResume.
		CPPPPChannelManagement.getInstance().getNvrTimeZone(dev_uid);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Registered again each time the screen resumes; only the time-zone read and write results
		// are handled, and the other callbacks are empty.
		NvrSetting_Manager.getInstance().setmCallback(new NvrSettingInterface() {
			
			@Override
			public void setNvrTimeZone(boolean isSuccess) {
				if(isSuccess)
				{
					mTzHandler.sendEmptyMessage(102);
				}
				else
				{
					mTzHandler.sendEmptyMessage(103);
				}
			}
			
			@Override
			public void setNvrChildRecordType(boolean isSuccess) {
			}
			
			@Override
			public void setConversionNvrChannelResult(String did, boolean isSuccess) {
			}
			
			@Override
			public void searchEventList(String did, MyActivityMix_EventDeviceFragment.EventInfo evtTemp, boolean bStarEvnet) {
			}
			
			@Override
			public void getNvrTimeZone(final int rawOffset, final int dstSavings, int standardTimeZoneIndex) {
				
			     // All three values being -1 signals a failed read.
			     if (rawOffset == -1 && dstSavings == -1 && standardTimeZoneIndex == -1) {
			    	 mTzHandler.sendEmptyMessage(101);
		            return;
		        }
			     
			     Message msg = new Message();
			     msg.arg1 = rawOffset;
			     msg.arg2 = dstSavings;
			     msg.what = 100;
			     // Written before the message is sent, so message 100 can compare the offset match
			     // with the device's own index.
			     mTimezoneIndex = standardTimeZoneIndex;
			     
			     mTzHandler.sendMessage(msg);
			}

			@Override
			public void getNvrChildRecordType(int camid, int type, boolean isNEW) {
			}
		});
	
	}
	
	
	/**
	 * Scans the list for the first entry whose converted offset equals the given hour and
	 * hundredths, and returns -1 when none matches. The row click handler repeats the same
	 * conversion, so the two must change together.
	 */
	private int timeSelect(int hour, int minute)
	{
		int selposition = -1;
		int tmphour;
		int tmpminute;
		for( int i=0; i<timeZoneList.length; i++) 
		{
			tmphour = Integer.parseInt("" + timeZoneList[i].subSequence(6, 8));
			tmpminute =Integer.parseInt("" + timeZoneList[i].subSequence(9, 11)); 
			// Entries before index 34 get |hour − 12| and the rest get |hour + 12|; hour digits
			// "05" give 7 below index 34 and 17 from 34 on.
			if (i < 34) {
				tmphour -= 12;
				tmphour=Math.abs(tmphour); 
			}else {
				tmphour += 12;
				tmphour=Math.abs(tmphour); 

			} 
			
			// minutes expressed as hundredths of an hour
			tmpminute = (int) (tmpminute * 100.0f / 60.0f);
			
			
			// After the integer cast, minute 30 becomes 50 and 45 becomes 75, so both sides of
			// this comparison use the same scale.
			if(hour == tmphour && minute == tmpminute)
			{
				selposition = i;
				break;
			}
		}
		
		return selposition;
	}
	
	private void initView()
	{
		back = (ImageView)findViewById(R.id.back);
        title = (TextView)findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_ShiQu));
        //设置返回按钮图标
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE); 
        findViewById(R.id.left_ll).setOnClickListener(this);
        
        
        timezonelistview = (ListView)findViewById(R.id.timezonelistview);
        timezonelistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Tapping a row outside its change area only closes the screen and sends nothing.
				finish();
				
			}
		});
        
        // Loaded before setAdapter, so the first layout pass sees the full list.
        timeZoneList = getResources().getStringArray(
				R.array.TimeZoneList); 
        
        timezonelistview.setAdapter(mListAdapter);
	}
	
	class ListAdapter extends BaseAdapter
	{

		@Override
		public int getCount() {
			return timeZoneList == null ? 0 : timeZoneList.length;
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
		public View getView( final int position, View convertView, ViewGroup parent) {
			timezoneViewHolder holder;
			View view;
			if (convertView == null) {
				holder=new timezoneViewHolder();
				view = View.inflate(MyActivityMix_NvrTimezoneActivity.this, R.layout.mylayout_m20210508_item_time_zone, null);
				holder.timezoneName = (TextView)view.findViewById(R.id.timezoneName);
				holder.timezoneTime = (TextView)view.findViewById(R.id.timezoneTime);
				holder.time_zone_change_rl = (RelativeLayout)view.findViewById(R.id.time_zone_change_rl);
				view.setTag(holder);
			
			}else{
				view = convertView;
				holder = (timezoneViewHolder)view.getTag();
			} 
			
			// The first 13 characters go to the time column and the rest to the name column; an
			// entry shorter than 13 characters would throw here.
			String itemStr = timeZoneList[position];
			holder.timezoneTime.setText(""
					+ itemStr
							.subSequence(0, 13));

			holder.timezoneName.setText(""
					+ itemStr
							.subSequence(13, itemStr.length()));
			holder.time_zone_change_rl.setTag(position);

			// A new listener capturing this position is set on every bind, so a recycled row
			// always sends its current entry.
			holder.time_zone_change_rl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Skips the write when the tapped row is already highlighted.
					if(position != mTimezoneIndex){
						

						LogHelper.v("test", "mTimezoneIndex ="+mTimezoneIndex + "   position ="+position);
						
						int tmphour = Integer.parseInt(""
								+ timeZoneList[position]
										.subSequence(6, 8));
						int tmpminute = Integer.parseInt(""
								+ timeZoneList[position]
										.subSequence(9, 11));
						if (position < 34) {
							tmphour -= 12;
							tmphour=Math.abs(tmphour); 
						}else {
							tmphour += 12;
							tmphour=Math.abs(tmphour); 

						}

						tmpminute = (int) (tmpminute * 100.0f / 60.0f);
						
            			// The device's answer comes back through setNvrTimeZone in the callback,
            			// which posts 102 or 103.
            			CPPPPChannelManagement.getInstance().setNvrTimeZone(dev_uid, tmphour, tmpminute, position);   

					}

				}});

			// The colour is set on every bind because recycled views keep their previous colour.
			if (mTimezoneIndex == position) {
					holder.timezoneName.setTextColor(getResources().getColor(R.color.blue_light));
					holder.timezoneTime.setTextColor(getResources().getColor(R.color.blue_light));
			} else {
					holder.timezoneName.setTextColor(getResources().getColor(R.color.grgray));
					holder.timezoneTime.setTextColor(getResources().getColor(R.color.grgray));

			}


			return view;
			
		}
		

		
		class timezoneViewHolder {
			TextView timezoneName;
			TextView timezoneTime;
			RelativeLayout time_zone_change_rl;

		}
		
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// The back area closes the screen without saving.
		case R.id.left_ll:
			finish();
			break;
		}
		
	}
}
