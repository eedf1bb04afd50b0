/*
 * Shows one day of a device's event log in a list and lets the user pick another day and an event
 * filter. On resume it registers a log callback and asks either the NVR or the IPC channel manager
 * for today's log. The callback forwards each result to mHandler, which appends ready beans or
 * parses raw chunks through jiexiLog into dataList, and ListAdapter renders that list. The date
 * and filter popup rewrites the shared year, month, day and fitType fields that every request
 * reads. It also sets isCurDate, which decides whether onResume reloads.
 */
package com.sylato;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.push.GetTelravioLogCallback_Manager;
import com.baidu.push.GetTelravioLogbackInterface;
import com.baidu.push.GetPushNoteStateCallback_Manager;
import com.telravio.api.ParseMsg;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.TelravioDeviceLogBean;
import com.sylato.bean.TelravioUserBean;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.DateUtils;
import com.sylato.util.StringUtils;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import kankan.wheel.widget.timewheeltools.ScreenInfo;
import kankan.wheel.widget.timewheeltools.WheelMain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyActivityMix_TELRAVIOLogManagementInIpcActivity extends BaseActivity implements
		View.OnClickListener,CompoundButton.OnCheckedChangeListener {
	private ImageView back;
	private TextView title;
	private ImageView rightIco;
	
	private ImageView motion_notify_img;
	private ImageView infrared_notify_img;
	private ImageView Remote_control_img;
	
	private boolean isOpenMotion;
	private boolean isOpenInfrared;
	private boolean isOpenRemote;
	private ListView push_management_msg_lv;
	
	private GetPushNoteStateCallback_Manager mGetPushNoteStateCallback_Manager = GetPushNoteStateCallback_Manager
			.getInstance();
	private DeviceInfo mdevice;
	private MyCamera mMyCamera;
	private String dev_uid;

	private ListAdapter mAdapter;
	/**
	 * Shared by mHandler, jiexiLog and ListAdapter. It is only changed from handler messages or UI
	 * callbacks, so all changes happen on the main thread.
	 */
	private List<TelravioDeviceLogBean> dataList = new ArrayList<>();
	
	private TelravioDeviceLogBean mTelravioDeviceLogBean;
	
	private PopupWindow mPopupWindowDialog;
	private CheckBox ck_all_event,ck_enablealarm_event,ck_system_event,ck_alarm_event;
	private Button determine, cacel;
	/**
	 * Language code passed to the log parser: 0 when the application reports the China setting,
	 * otherwise 1.
	 */
	private int lan;
	
	View popupView ;
	
	private WheelMain wheelMain;
    /**
     * Date of the next log request. onResume, the popup and the confirm button all overwrite
     * these, so the last writer decides which day is fetched.
     */
    int year ;
    int month ;
    int day ;
    int hour ;
    int min ;
    
 
	/**
	 * Reused buffer for building each entry's text. It is cleared at the start of every JSON
	 * entry.
	 */
	private StringBuffer sb = new StringBuffer();
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.mylayout_m20210508_push_management);
		mAdapter = new ListAdapter();
		if(MyActivityMix_UbiaApplication.isChinaSetting()){
			lan = 0;
		}else{
			lan = 1;
		}
		initView();
		
	}
	/**
	 * Day of month seen at the last onResume. Only the day number is compared, so a picked date in
	 * another month with the same day number still counts as the current date.
	 */
	int mCurDay = -1;
	/**
	 * While true, onResume clears the list and re-requests the log. After a different day is
	 * confirmed it is false, so returning to the screen keeps that day's results.
	 */
	boolean isCurDate = true;
	@Override
	protected void onResume() {
		super.onResume();
		// The callback is registered again on every resume, before the request below, so results
		// for that request reach this instance's handler.
		setCallBack();
		Calendar curClendar = Calendar.getInstance();
		curClendar.setTimeInMillis(System.currentTimeMillis());
		year = curClendar.get(Calendar.YEAR);
        // Calendar months are 0-based, but getTELRAVIOLog is given 1-based months, so 1 is added
        // here.
        month = curClendar.get(Calendar.MONTH)+1;
        day = curClendar.get(Calendar.DAY_OF_MONTH);
        hour = curClendar.get(Calendar.HOUR_OF_DAY);
        min = curClendar.get(Calendar.MINUTE);
        mCurDay = day;
		// The list is cleared before the reload so entries from the previous load are not shown
		// twice.
		if(dataList!=null&& dataList.size()>0&& isCurDate){
			dataList.clear();
			if(mAdapter!=null){
				mAdapter.notifyDataSetChanged();
			}
		}
		// An NVR host is queried through CPPPPChannelManagement, and any other device, including a
		// null mdevice, through the IPC manager. The same split is used in the confirm handler.
		if(mdevice != null && mdevice.isNvrHost){
			if(isCurDate){
				CPPPPChannelManagement.getInstance().getTELRAVIOLog(dev_uid,year,month,day,fitType);
			}
		}else{
			if(isCurDate){
				CPPPPIPCChannelManagement.getInstance().getTELRAVIOLog(dev_uid,year,month,day,fitType);
			}
		}
		
	}
	
	private void initView() {
		// The uid extra selects the camera and device. The title line reads mdevice.nickName, so a
		// uid that MainCameraFragment does not know leaves mdevice null at that point.
		dev_uid = getIntent().getStringExtra("uid");
		mMyCamera = CPPPPChannelManagement.getInstance().getexistCamera(dev_uid);
		mdevice = MainCameraFragment.getexistDevice(dev_uid);
		
		back = (ImageView) findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		findViewById(R.id.left_ll).setOnClickListener(this);

		title = (TextView) findViewById(com.libs.R.id.title);
		title.setText(mdevice.nickName +"  "+ getString(R.string.MyCameraStringMix_ShiJian));
		back.setVisibility(View.VISIBLE);
		
		rightIco = (ImageView) findViewById(R.id.right_image);
		rightIco.setImageResource(R.drawable.image_findmycamera_selector_playback_date_screen);
		rightIco.setOnClickListener(this);
		rightIco.setVisibility(View.VISIBLE);
		
		push_management_msg_lv = (ListView) findViewById(R.id.push_management_msg_lv);
		push_management_msg_lv.setAdapter(mAdapter);
	}

	
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.left_ll:
			this.finish();
			break;
			case R.id.right_image:
	 
				// Each tap inflates a fresh popup view and builds a new PopupWindow, so checkbox
				// and wheel references always point at the popup being shown.
				popupView = (((LayoutInflater) getSystemService(
						Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.mylayout_m20210508_telravio_devicelog_choose_dialog, null));
				setPopupWindowDialog();
				ScreenInfo screenInfo = new ScreenInfo(MyActivityMix_TELRAVIOLogManagementInIpcActivity.this);
		        wheelMain = new WheelMain(popupView, 0);
		        wheelMain.screenheight = screenInfo.getHeight();
		        
		        ck_alarm_event = (CheckBox) popupView.findViewById(R.id.ck_alarm_event);
		        ck_all_event = (CheckBox) popupView.findViewById(R.id.ck_all_event);
		        ck_system_event = (CheckBox) popupView.findViewById(R.id.ck_system_event);
		        ck_enablealarm_event = (CheckBox) popupView.findViewById(R.id.ck_enablealarm_event);
		        
		        Calendar c = Calendar.getInstance();
		        c.setTimeInMillis(System.currentTimeMillis());
		        year = c.get(Calendar.YEAR);
		        // Month is left as Calendar's 0-based value for initDateTimePicker, unlike
		        // onResume and the confirm handler, which add 1 before requesting.
		        month = c.get(Calendar.MONTH);
		        day = c.get(Calendar.DAY_OF_MONTH);
		        hour = c.get(Calendar.HOUR_OF_DAY);
		        min = c.get(Calendar.MINUTE);
		        
		        wheelMain.initDateTimePicker(year, month, day, hour, min);

				if (mPopupWindowDialog != null)
					mPopupWindowDialog.showAtLocation(push_management_msg_lv, Gravity.CENTER, 0, 0);
				// All boxes are cleared and the one matching fitType is checked before the
				// listeners are attached, so this setup does not change fitType.
				ck_alarm_event.setChecked(false);
		        ck_all_event.setChecked(false);
		        ck_enablealarm_event.setChecked(false);
		        ck_system_event.setChecked(false);
				switch (fitType) {
				case 0:
					ck_all_event.setChecked(true);
					break;
				case 1:
					ck_alarm_event.setChecked(true);
					break;
				case 2:
					ck_enablealarm_event.setChecked(true);
					break;
				case 3:
					ck_system_event.setChecked(true);
					break;
				}

				ck_all_event.setOnCheckedChangeListener(this);
				ck_system_event.setOnCheckedChangeListener(this);
				ck_enablealarm_event.setOnCheckedChangeListener(this);
				ck_alarm_event.setOnCheckedChangeListener(this);
				bottomBtn();
		        
			break;
		default:
			break;
		}

	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.ck_alarm_event:
			if(isChecked){
				ck_all_event.setChecked(false);
				ck_enablealarm_event.setChecked(false);
				ck_system_event.setChecked(false);
			}
			ck_alarm_event.setChecked(isChecked);
			fitType = 1;
			break;
		case R.id.ck_all_event:
			if(isChecked){
				ck_alarm_event.setChecked(false);
				ck_enablealarm_event.setChecked(false);
				ck_system_event.setChecked(false);
			}
			ck_all_event.setChecked(isChecked);
			fitType = 0;
			break;
		case R.id.ck_enablealarm_event:
			if(isChecked){
				ck_alarm_event.setChecked(false);
				ck_all_event.setChecked(false);
				ck_system_event.setChecked(false);
			}
			ck_enablealarm_event.setChecked(isChecked);
			fitType = 2;
			break;
		case R.id.ck_system_event:
			if(isChecked){
				ck_alarm_event.setChecked(false);
				ck_all_event.setChecked(false);
				ck_enablealarm_event.setChecked(false);
			}
			ck_system_event.setChecked(isChecked);
			fitType = 3;
			break;
		}
	}
	protected void setPopupWindowDialog(){
		determine = (Button) popupView.findViewById(R.id.textview_dialog_album);
		cacel = (Button) popupView.findViewById(R.id.textview_dialog_cancel);
		// Full width, height sized to content. Focusable so the popup takes touches and the back
		// key.
		mPopupWindowDialog = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindowDialog.setFocusable(true);
		mPopupWindowDialog.update();
		// Semi-transparent black background. Together with setOutsideTouchable, a tap outside the
		// popup dismisses it.
		mPopupWindowDialog.setBackgroundDrawable(new ColorDrawable(0x66000000));
		mPopupWindowDialog.setOutsideTouchable(true);
	}
	protected void bottomBtn() {
		determine.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
            	// The wheel text is parsed with the pattern "yyyy-MM-dd HH:mm" into millis. Only
            	// year, 1-based month and day are taken from it, so the picked hour and minute do
            	// not affect the request.
            	long select = DateUtils.getLongTime("yyyy-MM-dd HH:mm", wheelMain.getTime());
				Calendar selectCalendar = Calendar.getInstance();
				selectCalendar.setTimeInMillis(select);
				year = selectCalendar.get(Calendar.YEAR);
				month = selectCalendar.get(Calendar.MONTH)+1;
				day = selectCalendar.get(Calendar.DAY_OF_MONTH);
				// Example: onResume saw day 14; picking the 14th keeps isCurDate true and picking
				// the 13th makes it false.
				if(mCurDay != day){
					isCurDate = false;
				}else{
					isCurDate = true;
					}
				if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()){
					mPopupWindowDialog.dismiss();
				}
				
				// The old entries are cleared before the request so results for the new day and
				// filter are not mixed with them.
				dataList.clear();
				mAdapter.notifyDataSetChanged();
				
				getHelper().showMessage(getText(R.string.MyCameraStringMix_ZhengZaiJiaZai)+"");
				
				if(mdevice != null && mdevice.isNvrHost){
					CPPPPChannelManagement.getInstance().getTELRAVIOLog(dev_uid,year,month,day,fitType);
				}else{
					CPPPPIPCChannelManagement.getInstance().getTELRAVIOLog(dev_uid,year,month,day,fitType);
				}
            }
        });

		cacel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing())
					mPopupWindowDialog.dismiss();
			}
		});
	}
	
	// 0 = all events, 1 = alarm, 2 = arm/disarm, 3 = system
	int fitType = 0;
	/**
	 * Only the log-bean and raw-log callbacks are used. They run off the UI path and post to
	 * mHandler with what codes: 1 for all beans delivered, 2 for one bean, 3 for the last raw
	 * chunk, 4 for an earlier raw chunk.
	 */
	public void setCallBack() {
		
		GetTelravioLogCallback_Manager.getInstance().setmCallback(new GetTelravioLogbackInterface() {
			
			@Override
			public void addTelravioUser(boolean finished) {
			}

			@Override
			public void delTelravioUser(boolean finished) {
			}

			@Override
			public void getTelravioUserList(TelravioUserBean bean, boolean finished) {
			}
			
			@Override
			public void GetLoginBeancallback(TelravioDeviceLogBean loginBean,boolean isAllGet) {
				if(isAllGet){//结束
					mHandler.sendEmptyMessage(1);
				}else{
					Message msg = mHandler.obtainMessage();
					msg.obj =loginBean;
					msg.what = 2;
					mHandler.sendMessage(msg);
					Log.i("oop", loginBean.getShowDateString()+"====="+loginBean.getShowString());
				}
			}
			@Override
			public void getAllTelravioLog(byte[] data,boolean isAllData){
				if(isAllData){
					Message msg = mHandler.obtainMessage();
					msg.obj =data;
					msg.what = 3;
					mHandler.sendMessage(msg);
				}else{
					Message msg = mHandler.obtainMessage();
					msg.obj =data;
					msg.what = 4;
					mHandler.sendMessage(msg);
				}
			}
			
		});
	}

	/**
	 * Created when the activity is constructed, so it handles messages on the main thread. That is
	 * where dataList and the adapter are changed.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mAdapter.notifyDataSetChanged();
				// Beans arrive through case 2 without refreshing. This refresh and the reversal
				// happen once, when the device reports the end.
				Collections.reverse(dataList);
				break;
			case 2:
				TelravioDeviceLogBean loginBeans = (TelravioDeviceLogBean)msg.obj;
				dataList.add(loginBeans);
				break;
			case 3:
				byte[] buff = (byte[])msg.obj;
				// A raw chunk carries its payload length as a little-endian int at byte offset 8
				// and needs at least 12 bytes to hold it. The payload follows a 32-byte header.
				// Example: a 100-byte chunk whose length field is 50 passes (50 <= 68), and its
				// first 82 bytes go to the parser.
				int len = buff.length >= 12 ? Packet.byteArrayToInt_Little(buff, 8) : 0;
				if(len>0 && len <= buff.length - 32){
					len = len + 32;
					byte[] TelravioLogBuffer = new byte[len];
					System.arraycopy(buff, 0, TelravioLogBuffer, 0, TelravioLogBuffer.length);
					String jsonString = ParseMsg.HDT_MSG_ParseJosnEx(dev_uid, 0, TelravioLogBuffer, TelravioLogBuffer.length, lan);
					if(jsonString!=null){
						jiexiLog(jsonString,true);
					}
				}else{
					mAdapter.notifyDataSetChanged();
					Collections.reverse(dataList);
				}
				break;
			case 4:
				byte[] buffs = (byte[])msg.obj;
				int lens = buffs.length >= 12 ? Packet.byteArrayToInt_Little(buffs, 8) : 0;
				// Same length check as case 3. An intermediate chunk that fails it is dropped
				// without any UI update.
				if(lens>0 && lens <= buffs.length - 32){
					lens = lens + 32;
					byte[] HdtJosnBuffer = new byte[lens];
					System.arraycopy(buffs, 0, HdtJosnBuffer, 0, HdtJosnBuffer.length);
					String jsonString = ParseMsg.HDT_MSG_ParseJosnEx(dev_uid, 0, HdtJosnBuffer, HdtJosnBuffer.length, lan);
					if(jsonString!=null){
						jiexiLog(jsonString,false);
					}
				}
				break;
				default:
					break;
			}
		}
	};


	/*************解析日志********************/
	public void jiexiLog(String json,boolean isshowUI){
		try {
			JSONArray ja = new JSONArray(json);
			for (int i = 0; i < ja.length(); i++) {
				sb.delete(0, sb.length());
				JSONObject jo = (JSONObject) ja.get(i);
				String time = jo.getString("time");
				String event = jo.getString("event");
				String other = jo.getString("other");
				int type = jo.getInt("type");
				if(!StringUtils.isEmpty(other)){
					sb.append(event+"("+other+")");
				}else{
					sb.append(event);
				}
				TelravioDeviceLogBean loginBean = new TelravioDeviceLogBean();
				loginBean.setDayString(time);
				loginBean.setMsg(sb.toString());
				// The type is narrowed to short. ListAdapter uses it to pick the text colour.
				loginBean.setType((short)type);
				dataList.add(loginBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Every chunk refreshes the list; only the final chunk (what = 3, passing true) reverses
		// it, once, after all entries are in.
		mAdapter.notifyDataSetChanged();
		if(isshowUI){
			Collections.reverse(dataList);
		}
	}

	/**
	 * Renders dataList in its current order. After the final reversal, the last entry received is
	 * shown first.
	 */
	class ListAdapter extends BaseAdapter {

		public ListAdapter() {
		}

		@Override
		public int getCount() {
			return dataList == null ? 0 : dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			timezoneViewHolder holder;
			// Recycled rows keep their holder in the view tag, so findViewById runs only when a
			// row is first inflated.
			if (convertView == null) {
				holder = new timezoneViewHolder();
				convertView = View.inflate(MyActivityMix_TELRAVIOLogManagementInIpcActivity.this, R.layout.mylayout_m20210508_item_telravio_log, null);
				holder.timezoneName = (TextView) convertView.findViewById(R.id.timezoneName);
				holder.timezoneTime = (TextView) convertView.findViewById(R.id.timezoneTime);
				holder.time_zone_change_rl = (RelativeLayout) convertView.findViewById(R.id.time_zone_change_rl);
				convertView.setTag(holder);
			} else {
				holder = (timezoneViewHolder) convertView.getTag();
			}
			// Guards against a position beyond the list, in which case the recycled row keeps its
			// old text.
			if (dataList.size() > 0 && position < dataList.size()) {
				TelravioDeviceLogBean bean = dataList.get(position);
				
				// Colour by type: 18 light blue, 0 to 8 red, 19 green, any other type black. The
				// time and message of a row always share one colour.
				if(bean.getType() == 18){
					holder.timezoneName.setTextColor(getResources().getColor(R.color.blue_light));
					holder.timezoneTime.setTextColor(getResources().getColor(R.color.blue_light));
				}else if(bean.getType() >= 0 && bean.getType() <= 8){
					holder.timezoneName.setTextColor(getResources().getColor(R.color.red));
					holder.timezoneTime.setTextColor(getResources().getColor(R.color.red));
				}else if(bean.getType() == 19){
					holder.timezoneName.setTextColor(getResources().getColor(R.color.green));
					holder.timezoneTime.setTextColor(getResources().getColor(R.color.green));
				}else{
					holder.timezoneName.setTextColor(getResources().getColor(R.color.black));
					holder.timezoneTime.setTextColor(getResources().getColor(R.color.black));
				}
				
				
				holder.timezoneName.setText(bean.getShowString());
				holder.timezoneTime.setText(bean.getShowDateString());
			}
			return convertView;
		}

		class timezoneViewHolder {
			TextView timezoneName;
			TextView timezoneTime;
			RelativeLayout time_zone_change_rl;
		}
	}
}
