/*
 * Shows a full-screen, dimmed popup where the user picks a start and end time, one device from the
 * shared device list and one event-type filter, then hands the choice to the caller by sending a
 * Message with what 1001 to the Handler passed in. Tapping a time field opens a second popup with
 * a wheel date-time picker; its confirm button writes back into the tapped field and the matching
 * millisecond field. goNext holds all validation and is reached from the confirm button and from
 * showSDCardInfoDialog, which first reports SD-card states and can send a format command for uid.
 * The bridge callback methods are empty except the format result, which reports success or failure
 * and then calls PPPPGetDevAdvanceInfoCTL for uid.
 */
package com.sylato.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.DateUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.timewheeltools.ScreenInfo;
import kankan.wheel.widget.timewheeltools.WheelMain;

/**
 * 带遮罩层的 PopupWindow
 */
public class PopIpcEventScreening extends PopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BridgeService.CallBack_GSetSystemParmCallbackResult {
	/**
	 * Codes placed under the eventType bundle key; goNext uses EVENT_TYPE_ALL and
	 * EVENT_TYPE_ALLDAY directly and sends 0xfd for both the motion and the IO-alarm boxes.
	 */
	public static final int EVENT_TYPE_ALL    = 0xFF;
	public static final int EVENT_TYPE_ALLDAY = 0x01;
	public static final int EVENT_TYPE_ALARM  = 0x02;
	public static final int EVENT_TYPE_MOTON  = 0x00;
	/**
	 * The two time fields hold "yyyy-MM-dd HH:mm" text; goNext reads and compares this text, not
	 * starttime and endtime.
	 */
	private EditText etStartTime;
	private EditText etEndTime;
	private ListView mLvDeviceList;


	private CheckBox ck_all_event;
	private CheckBox ck_day_event;
	private CheckBox ck_motion_event;
	private CheckBox io_alarm_event;
	
	/**
	 * Time-picker popup, rebuilt on each tap of a time field; the dismiss listener set in initView
	 * closes it together with this popup.
	 */
	private PopupWindow mPopupWindowDialog;
	private Button       determine;
	private Button       cacel;
	
	private DeviceAdapter mAdapter;
	private List<DeviceInfo> deviceInfos;
	/**
	 * Row index of the chosen device, -1 until a row is tapped; goNext uses it to index
	 * deviceInfos.
	 */
	private int selectPosition = -1;
	/**
	 * Set only in goNext from whichever box is checked; stays -1 before the first accepted
	 * confirm.
	 */
	private int eventType = -1;
	/**
	 * When false the device list is hidden, goNext skips the device check, and no deviceUid is
	 * bundled.
	 */
	private boolean isShowCameraList = true;

	private LinearLayout ll_device_list;
	
	/**
	 * Millisecond bounds that seed the picker wheels; values under 1000 are replaced in initView,
	 * and picker confirms re-parse them from the field text.
	 */
	long starttime;
	long endtime;
	LayoutInflater inflater;
	private View conentView;
	private Context mContext;
	View parent;
	private Handler mHandler;
	/**
	 * SD-card status dialog, created anew on each showSDCardInfoDialog call.
	 */
	private PopupWindow popWindow;
	private ScrollView sc_event_search;
	private LinearLayout ll_event_search;
	/**
	 * Device UID set when a row is tapped; formatSDCard and the format result callback use it.
	 */
	public String uid;
	/**
	 * A null activity ends construction early, leaving every view field null. Otherwise the
	 * content view is inflated, the popup fills the screen, is made focusable and gets a 40% black
	 * background (alpha 0x66 of 0xFF), and initView runs before the touch interceptor is attached.
	 * The Handler given here later receives the result message from goNext.
	 */
	@SuppressWarnings("deprecation")
	public PopIpcEventScreening(Activity mContext,
			View parent,
			final Handler mHandler,
			long startTime,
			long endTime) {
		if (mContext == null) {
			return;
		}
		starttime = startTime;
		endtime = endTime; 
		inflater = (LayoutInflater) mContext
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.mylayout_m20210508_popup_screening_ipc_event, null);
		this.mContext = mContext;
		this.parent = parent;
		this.mHandler = mHandler;
		
		// Seeds the picker values with the current moment; each time-field tap overwrites them
		// with that field's own value before use.
		Calendar c = Calendar.getInstance();

		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		hour = c.get(Calendar.HOUR_OF_DAY);
		min = c.get(Calendar.MINUTE);
		// 设置弹出窗体的View
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// Outside touches are also swallowed by the interceptor below, so tapping the dimmed area
		// does not close the popup; tv_cancel and a second showPopupWindow call do.
		this.setOutsideTouchable(false);
		// 刷新状态
		this.update();
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x66000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		this.setAnimationStyle(R.style.AnimationPopEvent);
		
		initView();
		
		// 拦截窗口外的触摸，弹出框不因此关闭
		setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the outside touch; every other event returns false and
				// is handled normally.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					return true;
				}
				
				return false;
			}
		});
	}


	
	/**
	 * Binds the views and listeners, fills the time fields and attaches the device adapter; it
	 * must run after conentView is inflated and after starttime and endtime are stored.
	 */
	private void initView() {
		// 初始化视图
		etStartTime = (EditText) conentView.findViewById(R.id.et_screening_starttime);
		etStartTime.setOnClickListener(this);
		// Values under 1000 ms count as unset: the end becomes now and the start becomes now minus
		// 3,600,000 ms, which is one hour.
		if(endtime<1000){
			endtime = System.currentTimeMillis();
		}
		if(starttime<1000){
			starttime = System.currentTimeMillis()-(1000*60*60);
		}
		// Formatting to minutes drops seconds, so the text and the millisecond values differ by
		// under a minute until a time-field tap or picker confirm re-parses them.
		String endTime = DateUtils.getStringTime(endtime, "yyyy-MM-dd HH:mm");
		String startTime = DateUtils.getStringTime(starttime, "yyyy-MM-dd HH:mm");
		etStartTime.setText(startTime);
		etEndTime = (EditText) conentView.findViewById(R.id.et_screening_endtime);
		etEndTime.setOnClickListener(this);

		etEndTime.setText(endTime);

		mLvDeviceList = (ListView) conentView.findViewById(R.id.lv_screening_device);
		
		// The adapter keeps a reference to the shared MainCameraFragment.DeviceList; a null list
		// shows no rows.
		deviceInfos = MainCameraFragment.DeviceList;
		mAdapter = new DeviceAdapter(deviceInfos);
		mLvDeviceList.setAdapter(mAdapter);
		setListViewHeightBasedOnChildren(mLvDeviceList);
		ck_all_event = (CheckBox) conentView.findViewById(R.id.ck_all_event);
		ck_day_event = (CheckBox) conentView.findViewById(R.id.ck_day_event);
		ck_motion_event = (CheckBox) conentView.findViewById(R.id.ck_motion_event);
		io_alarm_event = (CheckBox) conentView.findViewById(R.id.io_alarm_event);
		// All-events is checked before the listeners are attached, so onCheckedChanged does not
		// run for this initial state.
		ck_all_event.setChecked(true);
		ck_all_event.setOnCheckedChangeListener(this);
		ck_day_event.setOnCheckedChangeListener(this);
		ck_motion_event.setOnCheckedChangeListener(this);
		// When isOnlyHunting is true, the motion box and its divider line are hidden.
		if(UIFuntionUtil.isOnlyHunting()){
			ck_motion_event.setVisibility(View.GONE);
			conentView.findViewById(R.id.ck_motion_event_line).setVisibility(View.GONE);
		}
		
		io_alarm_event.setOnCheckedChangeListener(this);
		
		conentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
		conentView.findViewById(R.id.tv_confirm).setOnClickListener(this);
		ll_device_list = (LinearLayout) conentView.findViewById(R.id.ll_device_list);
		sc_event_search = (ScrollView) conentView.findViewById(R.id.sc_event_search);
		ll_event_search = (LinearLayout) conentView.findViewById(R.id.ll_event_search);
		// Closing this popup also closes an open time picker, which is a separate window and would
		// otherwise stay on screen.
		setOnDismissListener(new PopupWindow.OnDismissListener() {
 
 			@Override
 			public void onDismiss() {
 				if(mPopupWindowDialog!=null&&mPopupWindowDialog.isShowing()){
 					mPopupWindowDialog.dismiss();
 				}
 				
 			}
 		});

	}
	/**
	 * Measures each row with an unspecified size spec (0 in both measure calls), sums the heights
	 * plus one divider per gap, and fixes the list to that height so it shows every row without
	 * scrolling itself. For 3 rows of 60 px and a 2 px divider: 180 + 2 × 2 = 184 px.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		Adapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			// Passing no recycled view makes getView inflate a fresh row each time, one inflation
			// per device.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}
	/**
	 * 显示popupWindow
	 * 
	 * @param parent
	 */

	public void showPopupWindow(View parent) {
		// Toggles the popup: it shows below parent when hidden and dismisses when showing. Before
		// showing it refreshes the outer deviceInfos reference and redraws the rows.
		if (!this.isShowing()) {
			deviceInfos = MainCameraFragment.DeviceList;
			mAdapter.notifyDataSetChanged();
			// 以下拉方式显示popupwindow
			this.showAsDropDown(parent, 0, 0);
			
		} else {
			this.dismiss();
		}
	}
	
	/**
	 * The flag is stored even before the views exist; visibility changes only once initView has
	 * bound the list.
	 */
	public void setIsShwoCameraList(boolean show){
		isShowCameraList = show;
		if(mLvDeviceList!=null){
			if(isShowCameraList){
				ll_device_list.setVisibility(View.VISIBLE);
			}else{
				ll_device_list.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Closes any popup if it is non-null and showing; otherwise does nothing.
	 */
	public void dismissPopupWindow(PopupWindow window){
		if(window!=null&&window.isShowing()){
			window.dismiss();
		}
	}

	/**
	 * Picker view and wheel for the most recent time-field tap; bottomBtn's confirm reads the
	 * chosen time from this wheel.
	 */
	View popupView;
	private WheelMain wheelMain;

	/**
	 * Picker seed values; month is zero-based as returned by Calendar.MONTH.
	 */
	int year;
	int month;
	int day;
	int hour;
	int min;
	/**
	 * Routes cancel, confirm and the two time fields. mContext must be an Activity, and a
	 * BaseActivity for confirm, because both casts happen here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			dismiss();
			break;
		case R.id.tv_confirm:
			// When the launching intent lacks isLive set to true, a device must be chosen first;
			// otherwise goNext decides, and it checks the device only while the list is shown.
			if(!((BaseActivity)mContext).getIntent().getBooleanExtra("isLive", false)){
				if (selectPosition == -1) {
					ToastUtils.showShort(mContext, mContext.getString(R.string.MyCameraStringMix_QingXuanZeSheBei));
					return;
				}
				goNext();
			}else{
				goNext();
			}
			break;
		case R.id.et_screening_starttime:
			// The layout is inflated first because setPopupWindowDialog looks up its buttons in
			// popupView, and bottomBtn wires those same buttons.
			popupView = inflater.inflate(R.layout.mylayout_m20210508_choose_dialog, null);
			setPopupWindowDialog();
			// 时间选择器
			ScreenInfo screenInfo = new ScreenInfo((Activity) mContext);
			wheelMain = new WheelMain(popupView, 0);
			wheelMain.screenheight = screenInfo.getHeight();
			
			// The wheel opens on the current start value; with the default start of now minus one
			// hour it opens one hour back.
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(starttime);
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
			hour = c.get(Calendar.HOUR_OF_DAY);
			min = c.get(Calendar.MINUTE);
			wheelMain.initDateTimePicker(year, month, day, hour, min);

			// Shown centered over the parent view given to the constructor, not over the tapped
			// field.
			if (mPopupWindowDialog != null)
				mPopupWindowDialog.showAtLocation(parent, Gravity.CENTER, 0, 0);

			// 底部确定 取消按钮
			bottomBtn((EditText)v);
			// The picker has not changed the field yet, so this re-parses the current text and
			// aligns starttime to its minute.
			starttime = DateUtils.getLongTime("yyyy-MM-dd HH:mm", etStartTime.getText().toString());
			break;
		case R.id.et_screening_endtime:
			popupView = inflater.inflate(R.layout.mylayout_m20210508_choose_dialog, null);
			setPopupWindowDialog();
			ScreenInfo screenInfo2 = new ScreenInfo((Activity) mContext);
			wheelMain = new WheelMain(popupView, 0);
			wheelMain.screenheight = screenInfo2.getHeight();

			Calendar c2 = Calendar.getInstance();
			c2.setTimeInMillis(endtime);
			year = c2.get(Calendar.YEAR);
			month = c2.get(Calendar.MONTH);
			day = c2.get(Calendar.DAY_OF_MONTH);
			hour = c2.get(Calendar.HOUR_OF_DAY);
			min = c2.get(Calendar.MINUTE);
			wheelMain.initDateTimePicker(year, month, day, hour, min);


			if (mPopupWindowDialog != null)
				mPopupWindowDialog.showAtLocation(parent, Gravity.CENTER, 0, 0);

			// 底部确定 取消按钮
			bottomBtn((EditText)v);
			// As for the start field, this re-parses the unchanged text; the confirm listener
			// updates endtime again after a pick.
			endtime =  DateUtils.getLongTime("yyyy-MM-dd HH:mm", etEndTime.getText().toString());
			break;

		default:
			break;
		}

	}

	/**
	 * Builds a full-width, content-high popup around popupView and stores its two buttons in
	 * determine and cacel. It uses the same 40% black dimming, and being outside-touchable with a
	 * background set lets a tap outside close the picker without a choice.
	 */
	protected void setPopupWindowDialog() {
		determine = (Button) popupView
				.findViewById(R.id.textview_dialog_album);
		cacel = (Button) popupView.findViewById(R.id.textview_dialog_cancel);
		mPopupWindowDialog = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindowDialog.setFocusable(true);
		mPopupWindowDialog.update();
		ColorDrawable colorDrawable = new ColorDrawable(0x66000000);
		mPopupWindowDialog.setBackgroundDrawable(colorDrawable);
		mPopupWindowDialog.setOutsideTouchable(true);

	}

	/**
	 * Confirm writes wheelMain.getTime() into the tapped field, parses that text with the same
	 * minute pattern into starttime or endtime (chosen by the field's id), then closes the picker.
	 * Cancel closes it and leaves both the field and the millisecond value unchanged.
	 */
	protected void bottomBtn(final EditText etTime) {

		determine.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				etTime.setText(wheelMain.getTime());
				if(etTime.getId() == R.id.et_screening_starttime){
					starttime =  DateUtils.getLongTime("yyyy-MM-dd HH:mm", etStartTime.getText().toString());
				}else if(etTime.getId() == R.id.et_screening_endtime){
					endtime = DateUtils.getLongTime("yyyy-MM-dd HH:mm", etEndTime.getText().toString());
				}
				if(mPopupWindowDialog!=null&&mPopupWindowDialog.isShowing()){
					mPopupWindowDialog.dismiss();
				}

			}
		});

		cacel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mPopupWindowDialog!=null&&mPopupWindowDialog.isShowing()){
					mPopupWindowDialog.dismiss();
				}

			}
		});

	}

	/**
	 * Keeps the four boxes mutually exclusive: checking one clears the other three, whose own
	 * callbacks then only re-apply false. The final setChecked with the current state triggers no
	 * further callback, because CompoundButton ignores an unchanged state. Unchecking a box leaves
	 * none checked, which goNext rejects.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.ck_all_event:
			if(isChecked){
				ck_day_event.setChecked(false);
				ck_motion_event.setChecked(false);
				io_alarm_event.setChecked(false);
			}
			ck_all_event.setChecked(isChecked);
			break;
		case R.id.ck_day_event:
			if(isChecked){
				ck_all_event.setChecked(false);
				ck_motion_event.setChecked(false);
				io_alarm_event.setChecked(false);
			}
			ck_day_event.setChecked(isChecked);
			break;
		case R.id.ck_motion_event:
			if(isChecked){
				ck_all_event.setChecked(false);
				ck_day_event.setChecked(false);
				io_alarm_event.setChecked(false);
			}
			ck_motion_event.setChecked(isChecked);
			break;
		case R.id.io_alarm_event:
			if(isChecked){
				ck_all_event.setChecked(false);
				ck_day_event.setChecked(false);
				ck_motion_event.setChecked(false);
			}
			io_alarm_event.setChecked(isChecked);
			break;

		default:
			break;
		}

	}
	
	/**
	 * Validates in order: start text present, end text present, end after start, a device when the
	 * list is shown, then an event box. The first failure shows a toast and returns without
	 * sending anything.
	 */
	public void goNext(){
		if (StringUtils.isEmpty(etStartTime.getText().toString())) {
			// 开始时间为空
			ToastUtils.showShort(mContext, mContext.getText(R.string.MyCameraStringMix_QingXianXuanZeKaiShiSJ));
			return;
		}
		if (StringUtils.isEmpty(etEndTime.getText().toString())) {
			// 结束时间为空
			ToastUtils.showShort(mContext, mContext.getText(R.string.MyCameraStringMix_QingXianXuanZeJieShuSJ));
			return;
		}
		// The comparison is on strings; with the zero-padded "yyyy-MM-dd HH:mm" pattern, text
		// order equals time order, so "09:30" sorts before "10:00" on the same day.
		if (etEndTime.getText().toString()
				.compareTo(etStartTime.getText().toString()) <= 0) {
			// 结束时间小于等于开始时间
			ToastUtils.showShort(mContext, mContext.getText(R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ));
			return;
		}
		//需要判断是否选择设备
		if(isShowCameraList&&selectPosition < 0){
			ToastUtils.showShort(mContext, mContext.getText(R.string.MyCameraStringMix_SheBeiXuanZeBuZaiXSBBKXZ));
			return;
		}
		
		
		// The first checked box wins, and onCheckedChanged keeps at most one checked.
		if (ck_all_event.isChecked()) {
			eventType = EVENT_TYPE_ALL;//0xFF
		} else if (ck_day_event.isChecked()) {
			eventType = EVENT_TYPE_ALLDAY;//0x01
		} else if (ck_motion_event.isChecked()) {
			eventType = 0xfd;//0xFD
		} else if (io_alarm_event.isChecked()) {
			eventType = 0xfd;//0xFD
		} else {
			ToastUtils.showShort(mContext, mContext.getText(R.string.MyCameraStringMix_QingXuanZeYiGeShiJLX));
			// Scrolls the form to its bottom as the toast shows; eventType keeps its previous
			// value.
			scrollToBottom(sc_event_search, ll_event_search);
			return;
		}
		// 筛选结束 跳转到回放列表
		Message msg = new Message();
		Bundle bundle = new Bundle();
		// The times are parsed again from the field text here, so the starttime and endtime fields
		// are not what gets sent.
		long startTime = DateUtils.getLongTime("yyyy-MM-dd HH:mm", etStartTime.getText().toString());
		long endTime = DateUtils.getLongTime("yyyy-MM-dd HH:mm", etEndTime.getText().toString());
		bundle.putLong("startTime", startTime);
		bundle.putLong("endTime", endTime);
		
		// 设备id
		if(isShowCameraList){
			// When the list is shown, selectPosition was checked non-negative above; this indexes
			// the outer deviceInfos.
			bundle.putString("deviceUid", deviceInfos.get(selectPosition).UID);
		}
		bundle.putInt("eventType", eventType);
		
		msg.setData(bundle);
		// The caller's Handler tells this result apart by what 1001 and reads the values through
		// getData().
		msg.what = 1001;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Posts to a Handler on the calling thread's Looper, so the scroll runs after work already
	 * queued there, such as pending layout. The offset is the inner height minus the visible
	 * scroll height, clamped at 0: a 1200 px inner view in an 800 px scroll view scrolls to 400,
	 * and a shorter inner view stays at 0.
	 */
	public static void scrollToBottom(final View scroll, final View inner) {
		Handler mHandler = new Handler();
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (scroll == null || inner == null) {
					return;
				}
				// 内层高度超过外层
				int offset = inner.getMeasuredHeight() - scroll.getHeight();
				if (offset < 0) {
					offset = 0;
				}
				scroll.scrollTo(0, offset);
			}
		});
	}

	// 按SD卡状态弹出提示：data[2]可格式化，data[3]写错误，data[4]读错误，data[5]损坏，data[6]快满；无异常时直接继续
	public void showSDCardInfoDialog(final int[] data, View view) {
		// Checks data[2] through data[6] in that order and shows the dialog for the first positive
		// entry only, so a formattable card hides any later state; reaching the final check needs
		// at least 7 entries. With all five at 0 or below, it calls goNext directly and shows no
		// dialog.
		View dialogView = LayoutInflater.from(mContext).inflate(R.layout.mylayout_m20210508_dialog_device_del_sd, null);
		popWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		TextView tvTitle = (TextView) dialogView.findViewById(R.id.text_title);
		TextView tvContent = (TextView) dialogView.findViewById(R.id.comfirm_del_device_content);
		TextView tvContent2 = (TextView) dialogView.findViewById(R.id.comfirm_del_device_content2);
		TextView tvContent3 = (TextView) dialogView.findViewById(R.id.comfirm_del_device_content3);
		TextView tvContent4 = (TextView) dialogView.findViewById(R.id.comfirm_del_device_content4);
		TextView tvSdConfirm = (TextView) dialogView.findViewById(R.id.sd_comfirm);
		ImageView ivSeparator = (ImageView) dialogView.findViewById(R.id.separator);
		TextView tvCancel = (TextView) dialogView.findViewById(R.id.comfirm_del_device_cancel);
		TextView tvConfirm = (TextView) dialogView.findViewById(R.id.comfirm_del_device_comfirm);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
		// Formatting is refused while MainCameraFragment.FormattingSD is set; the format result
		// callback turns that flag on.
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MainCameraFragment.FormattingSD) {
					ToastUtils.showShort(mContext, mContext.getString(R.string.MyCameraStringMix_GeShiHuaZhong));
					return;
				}
				formatSDCard();
				popWindow.dismiss();
			}
		});
		// This single button goes on to goNext whenever data[6] is positive, whichever message is
		// showing; otherwise it only closes.
		tvSdConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (data[6] > 0) {
					goNext();
				}
				popWindow.dismiss();
			}
		});
		dialogView.findViewById(R.id.tran_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
		// 第一次外部触摸后，才让后续的外部触摸关闭弹窗
		popWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					// The replacement interceptor dismisses on each later outside touch; both
					// interceptors return false, so no touch is consumed.
					popWindow.setTouchInterceptor(new View.OnTouchListener() {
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
		popWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.image_findmycamera_tran));
		// Formattable case: shows the extra lines and the cancel and format pair, hiding the
		// single confirm button.
		if (data[2] > 0) {
			tvContent3.setVisibility(View.VISIBLE);
			tvContent4.setVisibility(View.VISIBLE);
			tvCancel.setVisibility(View.VISIBLE);
			tvConfirm.setVisibility(View.VISIBLE);
			ivSeparator.setVisibility(View.VISIBLE);
			tvSdConfirm.setVisibility(View.GONE);
			popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
			return;
		}
		// Write-error case: only one content line and the single confirm button remain.
		if (data[3] > 0) {
			tvContent2.setVisibility(View.GONE);
			tvTitle.setVisibility(View.GONE);
			tvContent3.setVisibility(View.GONE);
			tvContent4.setVisibility(View.GONE);
			tvCancel.setVisibility(View.GONE);
			tvConfirm.setVisibility(View.GONE);
			ivSeparator.setVisibility(View.GONE);
			tvSdConfirm.setVisibility(View.VISIBLE);
			tvContent.setVisibility(View.VISIBLE);
			tvContent.setText(R.string.MyCameraStringMix_SDKaXieCuoWu);
			popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
			return;
		}
		if (data[4] > 0) {
			tvContent2.setVisibility(View.GONE);
			tvTitle.setVisibility(View.GONE);
			tvContent3.setVisibility(View.GONE);
			tvContent4.setVisibility(View.GONE);
			tvCancel.setVisibility(View.GONE);
			tvConfirm.setVisibility(View.GONE);
			ivSeparator.setVisibility(View.GONE);
			tvSdConfirm.setVisibility(View.VISIBLE);
			tvContent.setVisibility(View.VISIBLE);
			tvContent.setText(R.string.MyCameraStringMix_SDKaDuCuoWu);
			popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
			return;
		}
		// Damaged case: keeps the title and both content lines with new text, and shows only the
		// single confirm button.
		if (data[5] > 0) {
			tvContent3.setVisibility(View.GONE);
			tvContent4.setVisibility(View.GONE);
			tvCancel.setVisibility(View.GONE);
			tvConfirm.setVisibility(View.GONE);
			ivSeparator.setVisibility(View.GONE);
			tvSdConfirm.setVisibility(View.VISIBLE);
			tvTitle.setText(R.string.MyCameraStringMix_SDKaSunHuai);
			tvContent.setText(R.string.MyCameraStringMix_SheBeiJianCeDaoSDKYSHWFLXJ);
			tvContent2.setText(R.string.MyCameraStringMix_BoFangQingZiXiJianC);
			popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
			return;
		}
		if (data[6] > 0) {
			tvContent2.setVisibility(View.GONE);
			tvTitle.setVisibility(View.GONE);
			tvContent3.setVisibility(View.GONE);
			tvContent4.setVisibility(View.GONE);
			tvCancel.setVisibility(View.GONE);
			tvConfirm.setVisibility(View.GONE);
			ivSeparator.setVisibility(View.GONE);
			tvSdConfirm.setVisibility(View.VISIBLE);
			tvContent.setVisibility(View.VISIBLE);
			tvContent.setText(R.string.MyCameraStringMix_KuaiManLeDangQianZhuangTWFGLX);
			popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
			return;
		}
		goNext();
	}

	/**
	 * Asks for confirmation; the positive button sends FormatSD for the current uid, and the
	 * outcome returns through CallBack_SetFormatSDParamCallback. The negative button only closes
	 * the dialog.
	 */
	private void formatSDCard() {
		new AlertDialog.Builder(mContext).setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(mContext.getText(R.string.MyCameraStringMix_JingGao))
				.setMessage(mContext.getText(R.string.MyCameraStringMix_GeShiHuaMingLingJiangYQCSDCardNSYSJJX))
				.setPositiveButton(mContext.getText(R.string.MyCameraStringMix_QueDing),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								CPPPPIPCChannelManagement.getInstance().FormatSD(uid);
							}
						})
				.setNegativeButton(mContext.getText(R.string.MyCameraStringMix_QuXiao),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).show();
	}

	/**
	 * Single-choice list over the device list it is given; the checked row is the one whose index
	 * equals the outer selectPosition, so every redraw re-derives the radio states from it.
	 */
	private class DeviceAdapter extends BaseAdapter {

		private List<DeviceInfo> deviceInfos;

		public DeviceAdapter(List<DeviceInfo> deviceInfos) {
			this.deviceInfos = deviceInfos;
		}

		@Override
		public int getCount() {
			// A null list and an empty list both count as zero rows.
			if (deviceInfos != null && deviceInfos.size() > 0) {
				return deviceInfos.size();
			} else {
				return 0;
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public DeviceInfo getItem(int position) {
			if (deviceInfos != null && deviceInfos.size() > 0) {
				return deviceInfos.get(position);
			}
			return null;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			// Reuses a recycled row through its ViewHolder tag, or inflates one and stores a new
			// holder. The last row's divider is made invisible.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(mContext,R.layout.mylayout_m20210508_item_ipc_devicelist_screening, null);
				holder = new ViewHolder();
				holder.deviceName = (TextView) convertView
						.findViewById(R.id.tv_device_name);
				holder.checkState = (RadioButton) convertView
						.findViewById(R.id.rb_state);
				holder.divider_iv = convertView.findViewById(R.id.divider_iv);
				
				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();
			}
			final DeviceInfo device = getItem(position);
			if(position == deviceInfos.size()-1){
				//最后一个item
				holder.divider_iv.setVisibility(View.INVISIBLE);
			}
			// The name's suffix comes from device.online, while taps are refused based on
			// device.offline.
			if (device.online) {
				holder.deviceName.setText(device.nickName+"\t("+mContext.getString(R.string.MyCameraStringMix_ZaiXian)+")");
			} else {
				holder.deviceName.setText(device.nickName+"\t("+mContext.getString(R.string.MyCameraStringMix_LiXian)+")");
			}

			if (position == selectPosition) {
				holder.checkState.setChecked(true);
			} else {
				holder.checkState.setChecked(false);
			}



			// Offline devices cannot be picked. Otherwise the tap records selectPosition and uid,
			// and notifyDataSetChanged redraws so only the chosen row's radio stays checked.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (device.offline) {
						ToastUtils.showShort(mContext, mContext.getText(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX));
						return;
					}
					((RadioButton) parent.getChildAt(position)
							.findViewById(R.id.rb_state)).setChecked(false);
					((RadioButton) v.findViewById(R.id.rb_state)).setChecked(true);
					selectPosition = position;
					uid = device.UID;
					notifyDataSetChanged();
				}
			});



			return convertView;
		}

	}
	/**
	 * Row views cached in each row's tag, so getView avoids repeated lookups on recycled rows.
	 */
	class ViewHolder{
		TextView deviceName;
		RadioButton checkState;
		View divider_iv;
	}

	/**
	 * The bridge callbacks from here down do nothing, apart from
	 * CallBack_SetFormatSDParamCallback.
	 */
	@Override
	public void CallBackGetWIFIList(String DID, byte[] buf, int count) {

	}

	@Override
	public void CallBack_SetOSDItemParamCallback(String DID, int type, int result) {

	}

	@Override
	public void CallBack_SetMotiondetectParamCallback(String DID, int type,
			int result) {

	}

	@Override
	public void CallBack_SetRecordTypeParamCallback(String DID, int type,
			int result) {

	}

	@Override
	public void CallBack_SetTimeZoneParamCallback(String DID, int type,
			int result) {

	}

	@Override
	public void CallBack_SetAlarmModeParamCallback(String DID, int type,
			int result) {

	}

	@Override
	public void CallBack_SetNewPasswordParamCallback(String DID, int type,
			int result) {

	}

	@Override
	public void CallBack_SetVideoModeParamCallback(String DID, int type,
			int result) {

	}

	@Override
	public void CallBack_SetEnvironmentModeParamCallback(String DID, int type,
			int result) {

	}
	@Override
	public void CallBack_SetIRParamCallback(String DID, int type,
			int result) {


	}

	@Override
	public void CallBack_SetIRLedParamCallback(String DID, int result, int value) {

	}

	@Override
	public void CallBack_SetPIRParamCallback(String DID, int type, int result) {

	}

	@Override
	public void CallBack_SetSpeakParamCallback(String DID, int type, int result) {

	}

	@Override
	public void CallBack_SetMICParamCallback(String DID, int type, int result) {

	}

	@Override
	public void callBack_PushEventData(String did, byte[] eventInfo, int siteId,
									   int eventid, int type, int timeSec, int timeMS, int count, int datatype, int cmdNo) {

		
	}

	/**
	 * Switches to the UI thread before touching toasts and the shared format flag. A result of 0
	 * shows the formatting message, sets MainCameraFragment's formatting flag so the format button
	 * refuses a repeat, and, when uid is non-empty, calls PPPPGetDevAdvanceInfoCTL for it. Any
	 * other result shows the failure message.
	 */
	@Override
	public void CallBack_SetFormatSDParamCallback(String DID, final int result, int value) {
		((Activity)mContext).runOnUiThread(new Runnable() {
			public void run() {
				if(result==0){
					ToastUtils.showLong(mContext, mContext.getString(R.string.MyCameraStringMix_GeShiHuaZhong));
					MainCameraFragment.setFormattingSD(true);
					//格式化成功后,查询状态信息
					if(!StringUtils.isEmpty(uid)){
						CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(uid);
					}
				}else{
					ToastUtils.showLong(mContext, mContext.getString(R.string.MyCameraStringMix_GeShiHuaShiBai));
				}
			}
		});
	
	}

	@Override
	public void callBack433Data(String did, byte[] data,
			int totalsize, int page, int count, int onoff, int battery,
			int outlet, int timeout) {


	}

	@Override
	public void getWifiState(String uid, int isOnline, int wifiNum) {


	}

	@Override
	public void callBackIpcAllConfiguration(boolean isOK) {

	}

	@Override
	public void CallBack_ProcessEventSensorReport(String DID, byte[] name,
			int type, int isalarm, int isonline, int value, int channel,
			int method, int battery) {
		
	}

	@Override
	public void CallBack_DelSensorToPreset(boolean isSuccess) {

	}

	@Override
	public void CallBack_SetSensorAddPreset(boolean isSuccess) {

	}

	@Override
	public void CallBack_GetRecordTimeWeekResult(String did, byte[] timeweekinfo, int count) {

	}

	@Override
	public void CallBack_Get_Updatefileinfo(String did, UpdateType updateinfo) {
	
	}

	@Override
	public void CallBack_CameraCapabilityInfo(String nDeviceType, String dID,String nickName,
											  int nBrightness, int nContrast, int nIrLedBri, int nDevChn,
											  int nLiveAudioSupport, int nAudioDuplexSupport,
											  int h264Support, int mjpegSupport, int h265Support,
											  int nIRParam, int FishEyeType, int supportFtpTest,
											  int supportVrThpanorama, int supportIpcConnWIFI,
											  int supportTimeZone, int supportLiveIndependentChnStream,
											  int supportRemoveLocalRec, int supportVrRec, int resolution,
											  int nDoorbell, int supoortRecordNvrTimeZone,
											  int supportLanguageCode, int supportWhiteLedBri, int frameRate,
											  int nWifiSignal, int bitRate, int nSdStatus) {
		
	}

	@Override
	public void callBackGetNvrDiskInfo(List<NvrDiskInfo> mlist) {

	}

	public void CallBackCameraAdvanceInfo(String dID,
                                          String contact_password, String productType, int nIsSupportMultiRec,
                                          int nIsSupportPlayRec, int nIsSupportAudio,
                                          int nIsSupportResolution, int nIsSupportVideoMode,
                                          int nIsSupportSDFormat, int nIsSupportUserDormat,
                                          int nIsSupportAdvanceAlarm, int nIsSupportAlarmArea,
                                          int nIsSupportAdvanceEnv, int nIsSupportTimeSync,
                                          int nIsSupportSafePwd, int nIsSupportOnlyAlarmRec,
                                          int nIsSupportAWBSetting, int nIsSupportAdjustZoom,
                                          int nIsSupportPresetParam, int nIsSupportMirrorRotate,
                                          int nIsSupport30HZ50HZ, int nIsSupport3015FPS,
                                          int nIsSupportLedNumSet, int nIsSupportAudioParamSet,
                                          int nIsSupportPManageVisitor, int nIsSupportTwoWayAudio,
                                          int nIsSupportRTC, int nVideoSize, byte[] AbilitySets,
                                          String sensorLibVer, String p2pVer, String netVer, String firmwareVer,
                                          String hardwareVer,  int nVoltageLevel
	) {

	}

	@Override
	public void CallBack_SetWifiParamCallback(String DID, int type, int result) {

	}
	/**
	 * Last bridge callback; it is empty, so reports of this kind leave the popup unchanged.
	 */
	@Override
	public void getNvrDeviceInfoCallback(String did, String version,
			String netversion, String firmware_status, String Advance_Ability,
			String nvr_attribute, String p2pversion, byte[] year_archivenum) {


	}

}
