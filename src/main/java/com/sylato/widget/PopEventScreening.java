/*
 * A full-screen popup where the user picks a time range, an event source (NVR or SD card), one
 * event type and optionally a device, then posts the choice to the Handler as message 1001 with a
 * Bundle of startTime, endTime, eventType and eventOrigin. The constructor inflates the layout and
 * calls initView, which fills the time fields, binds the device list and applies the incoming
 * origin and type to the checkboxes. Checkbox listeners keep each of the two groups to at most one
 * checked box. Tapping a time field opens a second popup with a wheel picker, and its confirm
 * button writes the text back and re-parses starttime or endtime. showSDCardInfoDialog can show an
 * SD-card status popup before goNext, can start an SD format, and the format result comes back
 * through the one non-empty callback of the implemented interface.
 */
package com.sylato.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPChannelManagement;
import com.sylato.BridgeService.CallBack_GSetSystemParmCallbackResult;
import com.sylato.MyActivityMix_EventDeviceShowUpActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.DateUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.timewheeltools.ScreenInfo;
import kankan.wheel.widget.timewheeltools.WheelMain;

/**
 * 选择日志筛选条件
 */
public class PopEventScreening extends PopupWindow implements
		OnClickListener, OnCheckedChangeListener,CallBack_GSetSystemParmCallbackResult
{

	/**
	 * The Activity given to the constructor; it is cast back to Activity for ScreenInfo and
	 * runOnUiThread, and to the event activity in goNext.
	 */
	private Context mContext;
	LayoutInflater inflater;
	View parent;
	private View conentView;
	private EditText etStartTime;
	private EditText etEndTime;
	private CheckBox ck_all_event, ck_day_event, ck_motion_event,
			io_alarm_event, nvr_file_checkbox, nvr_sd_card_checkbox;

	private Handler mHandler;
	private WheelMain wheelMain;
	View popupView;
	/**
	 * Range bounds in epoch milliseconds. initView treats any value below 1000 as unset, and the
	 * picker's confirm button rewrites them from the field text.
	 */
	long starttime, endtime;
	/**
	 * Scratch date parts: filled from the clock in the constructor, then reloaded from starttime
	 * or endtime before each picker opens.
	 */
	int year, month, day, hour, min;
	/**
	 * Picker popup from the latest time-field tap; each tap builds a new one, and dismissing this
	 * window also closes it.
	 */
	private PopupWindow mPopupWindowDialog;
	private Button determine, cacel;
	private List<DeviceInfo> deviceInfos;
	private ListView mLvDeviceList;
	private DeviceAdapter mAdapter;
	/**
	 * Row of the device tapped last, or -1 before any tap; getView draws only this row as checked.
	 */
	private int selectPosition = -1;
	/**
	 * Codes that goNext computes and puts into the message bundle; they stay -1 until a confirm
	 * passes every check.
	 */
	private int eventType = -1;
	private int eventOrigin = -1;

	/** 事件对应的来源 NVR */
	public static final int EVENT_ORIGIN_NVR = 1;
	/** 事件对应的来源 SD */
	public static final int EVENT_ORIGIN_SD = 2;

	/** 全天录像 */
	public static final int EVENT_TYPE_ALLDAY = 0;
	/** 本地侦测 */
	public static final int EVENT_TYPE_MOTON = 2;
	/** 本地报警 */
	public static final int EVENT_TYPE_ALARM = 1;
	/** 所有录像 */
	public static final int EVENT_TYPE_ALL = 255;

	/** 远程录像 */
	public static final int EVENT_VIDEO_TWO_RECORD = 5; 
	/**
	 * UID of the device tapped in the list, read by formatSDCard and by the format-result
	 * callback.
	 */
	public String uid;
	/**
	 * While true, goNext also reads the selected list of the event activity, so mContext must be
	 * that activity.
	 */
	private boolean isShowCameraList = true;
	private ScrollView sc_event_search;
	private LinearLayout ll_event_search;
	private LinearLayout ll_device_list;
	private View sd_nvr_divider;
	/**
	 * Origin and type given to the constructor; the last steps of initView apply them to the
	 * checkboxes.
	 */
	private int mEventType = -1;
	private int mEventOrigin = -1;

	/**
	 * If mContext is null, it returns before any view is inflated, and every view field stays
	 * null. Otherwise it sets the window up as a focusable full-screen popup and builds its views
	 * through initView.
	 */
	public PopEventScreening(final Activity mContext, View parent,
			Handler mHandler, long starttime, long endtime, int eventType,int eventOrigin) {
		if (mContext == null) {
			return;
		} 
		mEventType = eventType;
		mEventOrigin = eventOrigin;
		this.starttime = starttime;
		this.endtime = endtime;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		conentView = inflater.inflate(
				R.layout.mylayout_m20210508_popup_screening_event, null);
		this.mContext = mContext;
		this.parent = parent;
		this.mHandler = mHandler;
		
		// Seeds the date parts with the current time. Both picker branches of onClick overwrite
		// them before they are used.
		Calendar calendar = Calendar.getInstance();

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);

		setContentView(conentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(false);
		update();
		this.setBackgroundDrawable(new ColorDrawable(0x66000000));
		this.setAnimationStyle(R.style.AnimationPopEvent);
		initView();
		// Consumes ACTION_OUTSIDE events and returns false for every other action, so touches
		// inside still reach the content views.
		setTouchInterceptor(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 拦截窗口外部的触摸
				return event.getAction() == MotionEvent.ACTION_OUTSIDE;
			}

		});

	}
	
	/**
	 * 隐藏sd卡视图
	 */
	public void disSdCardPlane(){
		// Depends on initView having run. It hides the divider and the container with id
		// nvr_sd_card_ll, and leaves the checkbox states as they are.
		sd_nvr_divider.setVisibility(View.GONE);
		conentView.findViewById(R.id.nvr_sd_card_ll).setVisibility(View.GONE);
	}
 
	private void initView() {

		etStartTime = (EditText) conentView.findViewById(R.id.et_screening_starttime);
		sd_nvr_divider = conentView.findViewById(R.id.sd_nvr_divider);
		etStartTime.setOnClickListener(this);
		// Unset bounds default to the last hour. With now = T, endtime becomes T and starttime
		// becomes T − 3,600,000 ms.
		if(endtime<1000){
			endtime = System.currentTimeMillis();
		}
		if(starttime<1000)
			starttime = System.currentTimeMillis() - 1 * 60 * 60 * 1000;
		// Both fields use the same fixed-width pattern. goNext relies on that when it compares
		// them as plain strings.
		String  endTime =DateUtils.getStringTime(endtime,"yyyy-MM-dd HH:mm");
		String  startTime =DateUtils.getStringTime(starttime,  "yyyy-MM-dd HH:mm");
		etStartTime.setText(startTime);
		etEndTime = (EditText) conentView.findViewById(R.id.et_screening_endtime);
		etEndTime.setOnClickListener(this);
		etEndTime.setText(endTime);
		mLvDeviceList = (ListView) conentView.findViewById(R.id.lv_screening_device);
		// The adapter keeps this shared list object from MainCameraFragment and reads rows from it
		// on every redraw.
		deviceInfos = MainCameraFragment.DeviceList;
		mAdapter = new DeviceAdapter(deviceInfos);
		mLvDeviceList.setAdapter(mAdapter);
		// Fixes the list height to the sum of the rows counted at this moment. showPopupWindow
		// does not redo it.
		setListViewHeightBasedOnChildren(mLvDeviceList);
		ck_all_event = (CheckBox) conentView.findViewById(R.id.ck_all_event);
		ck_day_event = (CheckBox) conentView.findViewById(R.id.ck_day_event);
		ck_motion_event = (CheckBox) conentView.findViewById(R.id.ck_motion_event);
		io_alarm_event = (CheckBox) conentView.findViewById(R.id.io_alarm_event);
		// All-event is checked before any listener is attached, so this default unchecks nothing.
		ck_all_event.setChecked(true);
		ck_all_event.setOnCheckedChangeListener(this);
		ck_day_event.setOnCheckedChangeListener(this);
		ck_motion_event.setOnCheckedChangeListener(this);
		io_alarm_event.setOnCheckedChangeListener(this);
		
		conentView.findViewById(R.id.tv_cancel).setOnClickListener( this);
		conentView.findViewById(R.id.tv_confirm).setOnClickListener(
				this);
		
		ll_device_list = (LinearLayout) conentView.findViewById(R.id.ll_device_list);
		
		sc_event_search = (ScrollView) conentView.findViewById(R.id.sc_event_search);
		ll_event_search = (LinearLayout) conentView.findViewById(R.id.ll_event_search);
		nvr_file_checkbox = (CheckBox) conentView.findViewById(R.id.nvr_file_checkbox);
		nvr_file_checkbox.setChecked(true);
		nvr_sd_card_checkbox = (CheckBox) conentView.findViewById(R.id.nvr_sd_card_checkbox);
		// The listeners are attached before the two setters at the end of initView, so a box those
		// setters check unchecks its group's default through onCheckedChanged.
		nvr_file_checkbox.setOnCheckedChangeListener(this);
		nvr_sd_card_checkbox.setOnCheckedChangeListener(this);

		// Closing this window also closes an open time picker, so the picker cannot stay on screen
		// alone.
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				if (mPopupWindowDialog != null
						&& mPopupWindowDialog.isShowing())
				{
					mPopupWindowDialog.dismiss();
				}
			}
		});
		// Example: origin SD checks nvr_sd_card_checkbox, and its listener unchecks
		// nvr_file_checkbox. Type 1 on SD then checks motion, and that unchecks all-event.
		setEventOrigin(mEventOrigin);
		setmEventType(mEventType);
		this.setFocusable(true);
		// Replaces the translucent ColorDrawable set in the constructor, so this empty
		// BitmapDrawable is the background the window keeps.
		this.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * Sets the list's height so all rows fit at once. It builds every row through the adapter,
	 * adds up their heights, and adds one divider between each pair of rows.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		Adapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {// listAdapter.getCount()返回数据项的数目
			// Passing a null convertView makes the adapter inflate a new row for each measurement.
			View listItem = listAdapter.getView(i, null, listView);
			// A spec of 0 is MeasureSpec.UNSPECIFIED for both axes, so each row reports its
			// natural height.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Example: 3 rows of 48 px with a 1 px divider give 144 + 1 × 2 = 146 px.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/**
	 * Works as a toggle: it drops the window down from the given anchor, or dismisses the window
	 * if it is already showing.
	 */
	public void showPopupWindow(View parent)
	{
		if (!this.isShowing())
		{
			deviceInfos = MainCameraFragment.DeviceList;
			// Redraws rows from the list object the adapter was built with in initView.
			mAdapter.notifyDataSetChanged();

			// 以下拉式弹出窗口显示在锚点的正下方
			this.showAsDropDown(parent, 0, 0);
		} else {
			this.dismiss();
		}
	}

	/**
	 * 是否显示设备列表
	 * 
	 * @param isShowCameraList
	 */
	public void setIsShwoCameraList(boolean isShowCameraList) {
		// Only hides the device list, and only after initView has run. Passing true later does not
		// show it again, but it does turn the device check in goNext back on.
		this.isShowCameraList = isShowCameraList;
		if (mLvDeviceList != null) {
			if (!this.isShowCameraList) {
				ll_device_list.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Dismisses any given popup that is showing; null or hidden windows are ignored.
	 */
	public void dismissPopupWindow(PopupWindow popupWindow) {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) { 

		switch (v.getId())
		{
		case R.id.tv_cancel:
			dismiss();
			break;
		case R.id.tv_confirm:
			goNext();
			break;
		case R.id.et_screening_starttime:
			// Each tap inflates a new picker layout. setPopupWindowDialog must follow the inflate
			// because it looks its buttons up in popupView, and bottomBtn must follow that because
			// it wires those buttons.
			popupView = inflater.inflate(R.layout.mylayout_m20210508_choose_dialog, null);
			setPopupWindowDialog();

			ScreenInfo screenInfo5 = new ScreenInfo((Activity) mContext);
			wheelMain = new WheelMain(popupView, 0);
			wheelMain.screenheight = screenInfo5.getHeight();

			Calendar calendar = Calendar.getInstance();
			// The wheel starts at the current start bound, not at the clock time from the
			// constructor.
			calendar.setTimeInMillis(starttime);
	        year = calendar.get(Calendar.YEAR);
	        month = calendar.get(Calendar.MONTH);
	        day = calendar.get(Calendar.DATE);
	        hour = calendar.get(Calendar.HOUR_OF_DAY);
	        min = calendar.get(Calendar.MINUTE);
	        
			wheelMain.initDateTimePicker(year, month, day, hour, min);

			// Shown centered over the parent view kept by the constructor, not over the tapped
			// field.
			if (mPopupWindowDialog != null)
				mPopupWindowDialog.showAtLocation(parent, Gravity.CENTER, 0, 0); 
			bottomBtn((EditText) v);
			// This runs right after the picker appears, before the user picks anything, so it
			// re-parses the text already in the field. The picked value is applied later in
			// bottomBtn's confirm handler.
			starttime = DateUtils.getLongTime("yyyy-MM-dd HH:mm",etStartTime.getText().toString());
			break;
		case R.id.et_screening_endtime:
			popupView = inflater.inflate(R.layout.mylayout_m20210508_choose_dialog, null); 
			setPopupWindowDialog();

			ScreenInfo screenInfo = new ScreenInfo((Activity) mContext);
			wheelMain = new WheelMain(popupView, 0);
			wheelMain.screenheight = screenInfo.getHeight();

			Calendar calendar3 = Calendar.getInstance();
			calendar3.setTimeInMillis(endtime);
	        year = calendar3.get(Calendar.YEAR);
	        month = calendar3.get(Calendar.MONTH);
	        day = calendar3.get(Calendar.DATE);
	        hour = calendar3.get(Calendar.HOUR_OF_DAY);
	        min = calendar3.get(Calendar.MINUTE);
	        
			wheelMain.initDateTimePicker(year, month, day, hour, min);

			if (mPopupWindowDialog != null){
				mPopupWindowDialog.showAtLocation(parent, Gravity.CENTER, 0, 0); 
			}
			bottomBtn((EditText) v);
			endtime = DateUtils.getLongTime( "yyyy-MM-dd HH:mm",etEndTime.getText().toString());

			break;

		default:
			break;
		}
	}

	/**
	 * Scrolls scroll so the bottom of inner is visible. It posts the work to a Handler so it runs
	 * after pending layout, and it must be called on a thread with a Looper.
	 */
	public static void scrollToBottom(final View scroll, final View inner) {

		Handler mHandler = new Handler();
		mHandler.post(new Runnable() {
			public void run() {
				if (scroll == null || inner == null) {
					return;
				}

				// Example: inner measures 1200 px and the scroll view is 800 px tall, giving a 400
				// px scroll. Content shorter than the view clamps to 0.
				int offset = inner.getMeasuredHeight() - scroll.getHeight();
				if (offset < 0) {
					offset = 0;
				}

				scroll.scrollTo(0, offset);
			}
		});
	}
	/**
	 * Needs popupView to be freshly inflated. It caches that layout's two buttons for bottomBtn
	 * and wraps the view in a new full-width, content-height picker window.
	 */
	protected void setPopupWindowDialog() {
		determine = (Button) popupView.findViewById(R.id.textview_dialog_album);
		cacel = (Button) popupView.findViewById(R.id.textview_dialog_cancel);
		mPopupWindowDialog = new PopupWindow(popupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindowDialog.setFocusable(true);
		mPopupWindowDialog.update();
		mPopupWindowDialog.setBackgroundDrawable(new ColorDrawable(0x66000000));
		
		mPopupWindowDialog.setOutsideTouchable(true);
	}

	/**
	 * Binds the picker's buttons to one time field. Confirm copies the wheel's time text into et,
	 * re-parses it with the field pattern into the matching bound chosen by et's id, and closes
	 * the picker. Cancel only closes the picker.
	 */
	protected void bottomBtn(final EditText et) {
		// 确定按钮
		determine.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View v) {
				et.setText(wheelMain.getTime());
				if(et.getId() == R.id.et_screening_starttime){
					starttime = DateUtils.getLongTime("yyyy-MM-dd HH:mm",etStartTime.getText().toString());
				} else if(et.getId() == R.id.et_screening_endtime){
					endtime = DateUtils.getLongTime("yyyy-MM-dd HH:mm",etEndTime.getText().toString());
				}
				if (mPopupWindowDialog != null
						&& mPopupWindowDialog.isShowing())
				{
					mPopupWindowDialog.dismiss();
					
				}
			}
		});

		// 取消按钮
		cacel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mPopupWindowDialog != null
						&& mPopupWindowDialog.isShowing())
				{
					mPopupWindowDialog.dismiss();
					
				}
			}
		});
	}

	/**
	 * Keeps each group to at most one checked box. Checking a box unchecks its siblings, which
	 * calls back here with false; a false call only re-sets its own box, so nothing cascades
	 * further. Unchecking the current box leaves the group empty, and goNext then refuses.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.ck_all_event:
			if (isChecked) {
				ck_day_event.setChecked(false);
				ck_motion_event.setChecked(false);
				io_alarm_event.setChecked(false);
			}
			// The button already holds isChecked at this point, so CompoundButton treats this call
			// as a no-op and fires no listener.
			ck_all_event.setChecked(isChecked);
			break;
		case R.id.ck_day_event:
			if (isChecked) {
				ck_all_event.setChecked(false);
				ck_motion_event.setChecked(false);
				io_alarm_event.setChecked(false);
			}
			ck_day_event.setChecked(isChecked);
			break;
		case R.id.ck_motion_event:
			if (isChecked) {
				ck_all_event.setChecked(false);
				ck_day_event.setChecked(false);
				io_alarm_event.setChecked(false);
			}
			ck_motion_event.setChecked(isChecked);
			break;
		case R.id.io_alarm_event:
			if (isChecked) {
				ck_all_event.setChecked(false);
				ck_day_event.setChecked(false);
				ck_motion_event.setChecked(false);
			}
			io_alarm_event.setChecked(isChecked);
			break;
		case R.id.nvr_file_checkbox:
			if (isChecked) {
				nvr_sd_card_checkbox.setChecked(false);
			}
			nvr_file_checkbox.setChecked(isChecked);
			break;
		case R.id.nvr_sd_card_checkbox:
			if (isChecked) {
				nvr_file_checkbox.setChecked(false);
			}
			nvr_sd_card_checkbox.setChecked(isChecked);
			break;
		}
	}

	/**
	 * Only 1 (NVR) and 2 (SD) change anything. Any other value leaves the boxes as they are; in
	 * initView that means NVR stays checked.
	 */
	public void setEventOrigin(int eventOrigin) {
		switch (eventOrigin) {
		case EVENT_ORIGIN_NVR:
			nvr_file_checkbox.setChecked(true);
			break;
		case EVENT_ORIGIN_SD:
			nvr_sd_card_checkbox.setChecked(true);
			break;
		}
	}

	/**
	 * Branches on the field mEventOrigin from the constructor, not on the last value given to
	 * setEventOrigin. Codes with no case leave all-event checked, which includes EVENT_TYPE_ALLDAY
	 * on NVR.
	 */
	public void setmEventType(int mEventType) {
		
		if(mEventOrigin==EVENT_ORIGIN_NVR) {//从NVR
			switch (mEventType) {
			case EVENT_TYPE_MOTON:
				ck_motion_event.setChecked(true);
				break;
			case EVENT_TYPE_ALARM:
				io_alarm_event.setChecked(true);
				break;
			case EVENT_TYPE_ALL: 
				ck_all_event.setChecked(true);
				break;
			} 
		}else if(mEventOrigin==EVENT_ORIGIN_SD) {//从SD卡，事件类型编号与NVR不同
			switch (mEventType) {
			// SD codes: 1 checks motion and 4 checks alarm. No SD code checks the all-day box.
			case 1:
				ck_motion_event.setChecked(true);
				break;
			case 4:
				io_alarm_event.setChecked(true);
				break;
			case EVENT_TYPE_ALL: 
				ck_all_event.setChecked(true);
				break;
			}  
		}
	}

	/**
	 * Runs the checks in order and stops at the first failure with a toast. They are: both times
	 * present, end after start, a source chosen, and an event type chosen. When all pass, it posts
	 * the result to mHandler.
	 */
	public void goNext() {
		if (StringUtils.isEmpty(etStartTime.getText().toString())) {
			ToastUtils.showShort(mContext,
					mContext.getText(R.string.MyCameraStringMix_QingXianXuanZeKaiShiSJ));
			return;
		}
		if (StringUtils.isEmpty(etEndTime.getText().toString())) {
			ToastUtils.showShort(mContext,
					mContext.getText(R.string.MyCameraStringMix_QingXianXuanZeJieShuSJ));
			return;
		}
		// This works because the pattern is fixed-width: on the same day, "09:30" sorts before
		// "10:15". Equal strings, meaning the same minute, are rejected.
		if (etEndTime.getText().toString()
				.compareTo(etStartTime.getText().toString()) <= 0) {
			ToastUtils.showShort(mContext,
					mContext.getText(R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ));
			return;
		}
		if (isShowCameraList) {
			if (((MyActivityMix_EventDeviceShowUpActivity) mContext).mSelected_ipc_list.size() < 0) {
				ToastUtils.showShort(mContext,
						mContext.getText(R.string.MyCameraStringMix_SheBeiXuanZeBuZaiXSBBKXZ));
				return;
			}
		}

		// The source group allows at most one checked box. NVR is tested first, and no checked box
		// ends the method here.
		if (nvr_file_checkbox.isChecked()) {
			eventOrigin = EVENT_ORIGIN_NVR;
		} else if (nvr_sd_card_checkbox.isChecked()) {
			eventOrigin = EVENT_ORIGIN_SD;
		} else {
			ToastUtils.showShort(mContext,mContext.getText(R.string.MyCameraStringMix_QingXuanZeYiGeShiJLY));
			return;
		}
		// SD卡来源的事件类型编号与NVR不同
		if (ck_all_event.isChecked()) {
			eventType = EVENT_TYPE_ALL;
		} else if (ck_day_event.isChecked()) {
			// All-day maps to EVENT_TYPE_ALLDAY on NVR; on SD it posts 1, the same value as motion.
			eventType = eventOrigin == EVENT_ORIGIN_SD? 1 : EVENT_TYPE_ALLDAY;
		} else if (ck_motion_event.isChecked()) {
			// Motion is 1 on SD and EVENT_TYPE_MOTON (2) on NVR.
			eventType = eventOrigin == EVENT_ORIGIN_SD? 1 : EVENT_TYPE_MOTON;
		} else if (io_alarm_event.isChecked()) {
			// Alarm is 4 on SD and EVENT_TYPE_ALARM (1) on NVR.
			eventType = eventOrigin == EVENT_ORIGIN_SD? 4 : EVENT_TYPE_ALARM;
		}else{
			ToastUtils.showShort(mContext,mContext.getText(R.string.MyCameraStringMix_QingXuanZeYiGeShiJLX));
			// Scrolls the search view to its end after the toast.
			scrollToBottom(sc_event_search, ll_event_search);
			return;
		}
		
		Message msg = new Message();
		Bundle bundle = new Bundle();
		// Both bounds are parsed again from the field text, not taken from starttime and endtime,
		// so the handler gets the minute shown in each field.
		bundle.putLong("startTime",DateUtils.getLongTime("yyyy-MM-dd HH:mm",etStartTime.getText().toString()));
		bundle.putLong("endTime",DateUtils.getLongTime( "yyyy-MM-dd HH:mm",etEndTime.getText().toString()));
		bundle.putInt("eventType", eventType);
		bundle.putInt("eventOrigin", eventOrigin);
		msg.setData(bundle);
		msg.what = 1001;
		mHandler.sendMessage(msg);
	
	}
	/**
	 * The SD-status popup built by the most recent showSDCardInfoDialog call; its listeners all
	 * dismiss this field.
	 */
	private PopupWindow popWindow;
	
	/**
	 * Reads fileCode at indices 2 to 6, so the array needs at least seven entries. The first
	 * positive index among 2, 3, 4, 5, 6, in that order, decides the layout and shows the popup.
	 * If none is positive, it calls goNext at once without a popup.
	 */
	public void showSDCardInfoDialog(final int[] fileCode, View parent) {
		View popUpView = LayoutInflater.from( mContext).inflate(R.layout.mylayout_m20210508_dialog_device_del_sd, null);
        popWindow = new PopupWindow(popUpView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView text_title = (TextView) popUpView.findViewById(R.id.text_title);
        TextView content = (TextView) popUpView.findViewById(R.id.comfirm_del_device_content);
        TextView content2 = (TextView) popUpView.findViewById(R.id.comfirm_del_device_content2);
        TextView content3 = (TextView) popUpView.findViewById(R.id.comfirm_del_device_content3);
        TextView content4= (TextView) popUpView.findViewById(R.id.comfirm_del_device_content4);
        TextView sd_comfirm = (TextView) popUpView.findViewById(R.id.sd_comfirm);
        ImageView separator = (ImageView) popUpView.findViewById(R.id.separator);
        TextView comfirm_del_device_cancel = (TextView) popUpView.findViewById(R.id.comfirm_del_device_cancel);
        TextView comfirm_del_device_comfirm = (TextView) popUpView.findViewById(R.id.comfirm_del_device_comfirm);
        
        
        comfirm_del_device_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
        
        comfirm_del_device_comfirm.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The format callback sets this flag on success. While it is set, confirming here
				// only shows a toast and the popup stays open.
				if(MainCameraFragment.FormattingSD){
					ToastUtils.showShort(mContext, mContext.getString(R.string.MyCameraStringMix_GeShiHuaZhong));
					 return ;
				}
				formatSDCard();
				popWindow.dismiss();
			}
		});
        
        sd_comfirm.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Whichever branch showed this button, it proceeds to goNext only when fileCode[6]
				// is positive; in every other case it just closes the popup.
				if(fileCode[6] > 0){
					goNext();
				}
				popWindow.dismiss();
			}
		});
        
        View tran_iv = popUpView.findViewById(R.id.tran_iv);
        tran_iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
        
		// The first outside touch only swaps in a second interceptor. The next outside touch
		// dismisses the popup, so it takes two outside taps to close. Both return false, so no
		// event is consumed.
		popWindow.setTouchInterceptor(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popWindow.setTouchInterceptor(new OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {

							if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
								popWindow.dismiss();
							}
							return false;
						}

					});

				}
				return false;
			}

		});
		
        Drawable drawable3 = mContext.getResources().getDrawable(R.drawable.image_findmycamera_tran); 
        popWindow.setBackgroundDrawable(drawable3);
        // Index 2 shows the full text with cancel and format buttons and hides the single OK
        // button. This is the only branch that leads to formatSDCard.
        if(fileCode[2] > 0){
        	 content3.setVisibility(View.VISIBLE);
             content4.setVisibility(View.VISIBLE);
             comfirm_del_device_cancel.setVisibility(View.VISIBLE);
             comfirm_del_device_comfirm.setVisibility(View.VISIBLE);
             separator.setVisibility(View.VISIBLE);
             sd_comfirm.setVisibility(View.GONE);
             popWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
        }else if(fileCode[3] > 0){
        	// Indices 3 and 4 use the same stripped layout: a single message and the OK button,
        	// with no title.
        	content2.setVisibility(View.GONE);
        	text_title.setVisibility(View.GONE);
        	content3.setVisibility(View.GONE);
            content4.setVisibility(View.GONE);
            comfirm_del_device_cancel.setVisibility(View.GONE);
            comfirm_del_device_comfirm.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            sd_comfirm.setVisibility(View.VISIBLE);
            content.setVisibility(View.VISIBLE);
            content.setText(R.string.MyCameraStringMix_SDKaXieCuoWu);
            popWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
        }else if(fileCode[4] > 0){
        	content2.setVisibility(View.GONE);
        	text_title.setVisibility(View.GONE);
        	content3.setVisibility(View.GONE);
            content4.setVisibility(View.GONE);
            comfirm_del_device_cancel.setVisibility(View.GONE);
            comfirm_del_device_comfirm.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            sd_comfirm.setVisibility(View.VISIBLE);
            content.setVisibility(View.VISIBLE);
            content.setText(R.string.MyCameraStringMix_SDKaDuCuoWu);
            popWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
        }else if(fileCode[5] > 0){//SD卡损坏
        	content3.setVisibility(View.GONE);
            content4.setVisibility(View.GONE);
            comfirm_del_device_cancel.setVisibility(View.GONE);
            comfirm_del_device_comfirm.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            sd_comfirm.setVisibility(View.VISIBLE);
            text_title.setText(R.string.MyCameraStringMix_SDKaSunHuai);
            content.setText(R.string.MyCameraStringMix_SheBeiJianCeDaoSDKYSHWFLXJ);
            content2.setText(R.string.MyCameraStringMix_BoFangQingZiXiJianC);
            popWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
        }else if(fileCode[6] > 0){//快满了
        	content2.setVisibility(View.GONE);
            text_title.setVisibility(View.GONE);
            content3.setVisibility(View.GONE);
            content4.setVisibility(View.GONE);
            comfirm_del_device_cancel.setVisibility(View.GONE);
            comfirm_del_device_comfirm.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            sd_comfirm.setVisibility(View.VISIBLE);
        	content.setVisibility(View.VISIBLE);
        	content.setText(R.string.MyCameraStringMix_KuaiManLeDangQianZhuangTWFGLX);
        	popWindow.showAtLocation(parent,Gravity.CENTER, 0, 0);
        }else{
        	goNext();
        }
	}

	/**
	 * Caches a row's views in its tag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView deviceName;
		ImageView checkState;
		View divider_iv;
	}

	/**
	 * Rows for the device list. Each shows the nickname with an online or offline label and a
	 * check image, and a tap selects the row for the whole popup.
	 */
	private class DeviceAdapter extends BaseAdapter {
		private List<DeviceInfo> deviceInfos;

		public DeviceAdapter(List<DeviceInfo> deviceInfos) {
			this.deviceInfos = deviceInfos;
		}

		@Override
		public int getCount() {
			// A null or empty list gives no rows, so getItem is only reached for valid positions.
			if (deviceInfos != null && deviceInfos.size() > 0) {
				return deviceInfos.size();
			}
			return 0;
		}

		@Override
		public DeviceInfo getItem(int position) {
			if (deviceInfos != null && deviceInfos.size() > 0) {
				return deviceInfos.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates and tags a row only when there is nothing to recycle; a recycled row reuses
			// the holder stored in its tag.
			if (convertView == null) {
				convertView = View.inflate(mContext,
						R.layout.mylayout_m20210508_item_devicelist_screening,
						null);
				holder = new ViewHolder();

				holder.deviceName = (TextView) convertView.findViewById(R.id.tv_device_name);
				holder.checkState = (ImageView) convertView.findViewById(R.id.rb_state);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final DeviceInfo device = getItem(position);
			// The label follows device.online. The tap check below reads device.offline, a
			// separate field.
			if (device.online) {
				holder.deviceName.setText(device.nickName + "\t("
						+ mContext.getString(R.string.MyCameraStringMix_ZaiXian) + ")");
			} else {
				holder.deviceName.setText(device.nickName + "\t("
						+ mContext.getString(R.string.MyCameraStringMix_LiXian) + ")");
			}
			// The tapped row is drawn checked, and every other row unchecked, by the redraw the
			// click asks for.
			if (position == selectPosition) {
				holder.checkState.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
			} else {
				holder.checkState.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
			}

			convertView.setOnClickListener( new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A device marked offline cannot be selected; the current selection and uid
					// stay as they were.
					if (device.offline) {
						ToastUtils.showShort(mContext,
								mContext.getText(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX));
						return;
					}
					// Records the selection, stores the UID, and asks for a redraw so only this
					// row shows as checked.
					selectPosition = position;
					uid = device.UID;
					DeviceAdapter.this.notifyDataSetChanged();
				}
			});
			return convertView;
		}

	}

	
	
	/**
	 * 格式化SD卡
	 */
	 private void formatSDCard(){
		 // Asks for confirmation before formatting. Only the positive button acts, and the
		 // negative button just closes the dialog.
		 AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		 builder.setIcon(android.R.drawable.ic_dialog_alert);
		 builder.setTitle(mContext.getText(R.string.MyCameraStringMix_JingGao));

		 builder.setMessage(mContext.getText(R.string.MyCameraStringMix_GeShiHuaMingLingJiangYQCSDCardNSYSJJX));
		 builder.setPositiveButton(mContext.getText(R.string.MyCameraStringMix_QueDing),
		 new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int which)
		  {
		    // Formats the card on the device whose UID was last tapped in the list. The result
		    // comes back through CallBack_SetFormatSDParamCallback.
		    CPPPPChannelManagement.getInstance().FormatSD(uid,0);
		  }
		 });
		 builder.setNegativeButton(mContext.getText(R.string.MyCameraStringMix_QuXiao),
		 new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int which)
		  {
			  
		  }
		 });
		 builder.show();
	 }
	
	/**
	 * Every interface callback except CallBack_SetFormatSDParamCallback has an empty body here, so
	 * those events are ignored.
	 */
	@Override
	public void callBack_PushEventData(String strDID, byte[] arrData, int len,
			int Index, int nType, int cEventType, int channel, int bHaveChannel
			, int nVideoType, int extraParam) {
	}


	@Override
	public void getNvrDeviceInfoCallback(String strDID, String propertyid, String currentTime, String SDTotal, String SDUsed,
										 String disabletouch, String disablewheel, byte[] badchannel) {
		
	}


	@Override
	public void CallBack_SetIRParamCallback(String did, int ir_parm, int cmd) {
	}


	@Override
	public void callBack433Data(String snid, byte[] imme, int ifopen, int istest, int index, int result, int battery,
							   int quality, int rf) {
		
	}


	@Override
	public void CallBack_GetRecordTimeWeekResult(String did, byte[] getbyte,
			int heartcount) {
	}


	//添加预置点
	@Override
	public void CallBack_SetSensorAddPreset(boolean success) {
	}


	//解除预置点
	@Override
	public void CallBack_DelSensorToPreset(boolean success) {
	}


	@Override
	public void CallBackCameraAdvanceInfo(String did,
			String strNulll, String strMacCyyyRx,
			int cVideoLevelyyy, int cEnableWifiyyy,
			int cWorkModeyyy, int cNetModeyyy,
			int cTimeZoneyyy, int cTimeEnableyyy,
			int AlarmRecordyyy, int UseDefaultyyy,
			int cVideoFlipyyy, int cVideoFormatyyy,
			int cEnableSnapshotyyy, int cPlugyyy,
			int cIFrmResodyyy, int cPFrmResodyyy,
			int cIFrmQtableyyy, int cPFrmQtableyyy,
			int cEnableMicrophone, int cEnableIrLed,
			int cLedQuotyyy, int cLedFmiyyy,
			int PFrameCountyyy, int IFrameRateyyy,
			int PFrameRateyyy, int LightFeq,
			int GopValueyyy, int VideoFixPtyyy,
			byte[] arrDecodeCZyyy, String DIDyyy,
			String DiskStatusyyy, String SDFirmwareVersionyyy,
			String FirmwareVersionyyy, String VideoStatusyyy,
			int LocalAlarmyyy) {
	}


	@Override
	public void CallBackGetWIFIList(String did, byte[] mygetdata,
			int heartcount) {
		
	}


	@Override
	public void getWifiState(String did, int wifiState, int isStrong) {
		
	}
	@Override
	public void CallBack_CameraCapabilityInfo(String did, String pName, String imei, int dChannel, int vQuality, int iFrameRate, int pFrameRate, int hasLed, int hasFireAlarm, int hasTemperature, int hasHumidity, int hasHuoWarming, int hasPmWarming, int hasCoWarming, int hasCh2WarmingSetting, int hasCh4WarmingSetting, int hasCh2ptzWarmingSetting, int hastvoc, int hasNh3, int hasEnvironSetting, int hasH2, int hasH2s, int hasSo2, int hasDeviceWarning_set, int hasDeviceWarning_clear, int led_value, int hasco2, int ch2_level, int irLedIsOpen, int irLedMode) {
			
	}


	@Override
	public void CallBack_Get_Updatefileinfo(String strDid, UpdateType updataType) {
		
	}
	@Override
	public void callBackGetNvrDiskInfo(List<NvrDiskInfo> diskInfoList) {
		
	}
	@Override
	public
	void CallBack_SetNewPasswordParamCallback(String did, int ret, int user_or_admin_pwd) {
	}

	@Override
	public void callBackIpcAllConfiguration(boolean succeed) {

	}


	@Override
	public void CallBack_SetPIRParamCallback(String did, int result, int ir_preset) {

	}


	@Override
	public void CallBack_SetTimeZoneParamCallback(String did, int result, int ir_preset) {

	}


	@Override
	public void CallBack_SetRecordTypeParamCallback(String did, int result, int ir_preset) {

	}


	@Override
	public void CallBack_SetMotiondetectParamCallback(String did, int result, int ir_preset) {

	}


	@Override
	public void CallBack_SetAlarmModeParamCallback(String did, int result, int ir_preset) {

	}


	@Override
	public void CallBack_SetIRLedParamCallback(String did, int result, int ir_preset) {

	}


	@Override
	public void CallBack_SetWifiParamCallback(String did, int result, int ir_preset) {

	}


	@Override
	public void CallBack_SetVideoModeParamCallback(String did, int result, int ir_preset) {

	}


	@Override
	public void CallBack_SetMICParamCallback(String did, int result, int ir_preset) {

	}


	@Override
	public void CallBack_SetSpeakParamCallback(String did, int result, int ir_preset) {

	}


	@Override
	public void CallBack_SetEnvironmentModeParamCallback(String did, int result, int ir_preset) {

	}


	@Override
	public void CallBack_SetOSDItemParamCallback(String did, int result, int ir_preset) {

	}


	@Override
	public void CallBack_ProcessEventSensorReport(String strDID,
			byte[] arrResult, int iSensorcount, int status, int warningtype,
			int testresult, int sensortype, int requestmode, int channel) {

	}


	/**
	 * This may arrive off the UI thread, so the work is posted to the activity's UI thread before
	 * toasts or views are touched.
	 */
	@Override
	public void CallBack_SetFormatSDParamCallback(String did, final int result, int status) {
		((Activity) mContext).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A result of 0 counts as the format having started. Any other value shows the
				// failure toast and changes no state.
				if (result == 0) {
					ToastUtils.showLong(mContext, mContext.getString(R.string.MyCameraStringMix_GeShiHuaZhong));
					// Sets the shared flag that makes the format button in showSDCardInfoDialog
					// refuse a second request.
					MainCameraFragment.setFormattingSD(true);
					if(!StringUtils.isEmpty(uid)){
						// Requests fresh device info for the formatted device, only when a UID has
						// been selected.
						CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(uid, 0);
					}
				} else {
					ToastUtils.showLong(mContext, mContext.getString(R.string.MyCameraStringMix_GeShiHuaShiBai));
				}
			}
		});
	}
}
