/*
 * Full-screen popup that lets the user choose a start and end date-time and hands the chosen range
 * to a Handler. initView seeds both text fields from starttime and endtime, falling back to now
 * and to now plus one day. Tapping a field builds a second popup with a WheelMain picker set to
 * that field's stored time. The picker's confirm button writes the picked text back and re-parses
 * it into starttime or endtime. The main confirm button runs goNext, which validates both texts
 * and posts MSG_DATE_PICK with both times in milliseconds; dismissing the main popup also closes
 * any open picker.
 */
package com.sylato.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.sylato.util.DateUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

import java.util.Calendar;

import kankan.wheel.widget.timewheeltools.ScreenInfo;
import kankan.wheel.widget.timewheeltools.WheelMain;

public class PopLockDateScreening extends PopupWindow implements View.OnClickListener {
	private View conentView;
	private Context mContext;
	private PopupWindow mPopupWindowDialog;
	private Button determine;
	private Button cacel;
	private PopupWindow popWindow;
	private WheelMain wheelMain;
	View popupView;
	LayoutInflater inflater;
	/**
	 * Message.what value carried by the result message that goNext sends; the receiving Handler
	 * switches on it.
	 */
	public static final int MSG_DATE_PICK = 0xff;
	private EditText etStartTime;
	private EditText etEndTime;
	long starttime;
	long endtime;
	int year;
	int month;
	int day;
	int hour;
	int min;
	View parent;
	private int mEventType = -1;
	private Handler mHandler;

	/**
	 * A null activity makes the constructor return before inflating the layout, so no content view
	 * or listeners get set. The Calendar fields read below are overwritten each time a picker
	 * opens.
	 */
	public PopLockDateScreening(final Activity mContext, final View parent, Handler mHandler, long starttime,long endtime) {
		super();
		if(mContext==null){
			return ;
		}
		mEventType=mEventType;
		this.starttime=starttime;
		this.endtime=endtime;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.mylayout_m20210508_popup_screening_lockdate, null);
		this.mContext = mContext;
		this.parent = parent;
		this.mHandler = mHandler;


		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DATE);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		min = calendar.get(Calendar.MINUTE);

		// 设置弹出窗体的View
		this.setContentView(conentView);

		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setOutsideTouchable(false);
		this.update();
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x66000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimationPopEvent);
		initView();
		

		
		// 拦截弹窗外部的触摸事件
		this.setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				// Consumes touches that land outside the window so they go no further; all other
				// events get normal handling.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					return true;
				}
				return false;
			}
		});

	}

	public void disSdCardPlane() {
		conentView.findViewById(R.id.nvr_sd_card_ll).setVisibility(View.GONE);
	}

	private void initView() {
		etStartTime=conentView.findViewById(R.id.et_screening_starttime);
		etStartTime.setOnClickListener(this);
		// Values under 1000 ms count as unset. 86400000 ms is 24 × 60 × 60 × 1000, so the default
		// end is exactly one day after the current time.
		if (endtime<1000) {
			endtime=System.currentTimeMillis()+86400000;
		}
		if (starttime<1000) {
			starttime=System.currentTimeMillis();
		}
		// Both fields use the fixed-width pattern yyyy-MM-dd HH:mm, which goNext relies on when it
		// compares them as strings.
		String euTime=DateUtils.getStringTime(endtime,"yyyy-MM-dd HH:mm");
		String stTime=DateUtils.getStringTime(starttime,"yyyy-MM-dd HH:mm");
		etStartTime.setText(stTime);
		etEndTime=conentView.findViewById(R.id.et_screening_endtime);
		etEndTime.setOnClickListener(this);
		etEndTime.setText(euTime);
		
		conentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
		conentView.findViewById(R.id.tv_confirm).setOnClickListener(this);

		this.setOnDismissListener(new OnDismissListener() {
            // 关闭时同时关闭时间选择弹窗
            public void onDismiss() {
                if (mPopupWindowDialog!=null && mPopupWindowDialog.isShowing()) {
                	mPopupWindowDialog.dismiss();
                }   
            }
         });

		setFocusable(true);
		// Runs after the constructor has set the translucent ColorDrawable, so this empty
		// BitmapDrawable is the background that stays in place.
		this.setBackgroundDrawable(new BitmapDrawable());
	}

	public void dismissPopupWindow(PopupWindow popupWindow) {
		if (null != popupWindow && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_screening_endtime:
			// Builds a fresh picker layout and popup on every tap. setPopupWindowDialog must run
			// after popupView is inflated and before bottomBtn, because bottomBtn wires the
			// buttons it looks up.
			popupView = inflater.inflate(R.layout.mylayout_m20210508_choose_dialog, null);
			setPopupWindowDialog();
			ScreenInfo screenInfo = new ScreenInfo((Activity) mContext);
			wheelMain = new WheelMain(popupView, 0);

			wheelMain.screenheight = screenInfo.getHeight();
			Calendar calendar = Calendar.getInstance();
			// The picker opens at the stored endtime, not at the field text. The two stay in step
			// because every change to the text also updates endtime.
			calendar.setTimeInMillis(endtime);
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DATE);
			hour = calendar.get(Calendar.HOUR_OF_DAY);
			min = calendar.get(Calendar.MINUTE);
			wheelMain.initDateTimePicker(year, month, day, hour, min);
			if (mPopupWindowDialog != null) {
				mPopupWindowDialog.showAtLocation(parent, Gravity.CENTER, 0, 0);
			}
			bottomBtn((EditText)v);
			// Re-parses the text the field shows right now; the value picked later is stored by
			// the picker's confirm handler in bottomBtn.
			endtime=DateUtils.getLongTime("yyyy-MM-dd HH:mm", etEndTime.getText().toString());
			break;
		case R.id.et_screening_starttime:
			popupView = inflater.inflate(R.layout.mylayout_m20210508_choose_dialog, null);
			setPopupWindowDialog();
			ScreenInfo screenInfo2 = new ScreenInfo((Activity) mContext);
			wheelMain = new WheelMain(popupView, 0);

			wheelMain.screenheight = screenInfo2.getHeight();
			Calendar calendar2 = Calendar.getInstance();
			calendar2.setTimeInMillis(starttime);
			year = calendar2.get(Calendar.YEAR);
			month = calendar2.get(Calendar.MONTH);
			day = calendar2.get(Calendar.DATE);
			hour = calendar2.get(Calendar.HOUR_OF_DAY);
			min = calendar2.get(Calendar.MINUTE);
			wheelMain.initDateTimePicker(year, month, day, hour, min);
			if (mPopupWindowDialog != null) {
				mPopupWindowDialog.showAtLocation(parent, Gravity.CENTER, 0, 0);
			}
			bottomBtn((EditText)v);
			starttime=DateUtils.getLongTime("yyyy-MM-dd HH:mm", etStartTime.getText().toString());
			break;
		case R.id.tv_cancel:
			dismiss();
			break;

		case R.id.tv_confirm:
			goNext();
			break;
		}
	}
	// 使ScrollView指向底部
	public static void scrollToBottom(final View scroll, final View inner) {

		// Static helper that does not depend on the popup. It posts to a Handler on the calling
		// thread's looper, so the scroll runs on a later loop turn. Example: an inner view
		// measured at 1200 px inside an 800 px scroll view gives offset 400; an inner view of 500
		// px gives -300, which is clamped to 0 so the view stays at the top.
		Handler mHandler = new Handler();

		mHandler.post(new Runnable() {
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
	/**
	 * 功能：设置弹出dialog,用于显示时间
	 */
	protected void setPopupWindowDialog() {
		// Looks up the picker's buttons in popupView and creates a new popup for it, full width
		// and wrap height. Touches outside dismiss only this picker.
		determine = (Button) popupView.findViewById(R.id.textview_dialog_album);
		cacel = (Button) popupView.findViewById(R.id.textview_dialog_cancel);
		mPopupWindowDialog = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindowDialog.setFocusable(true);
		mPopupWindowDialog.update();
		mPopupWindowDialog.setBackgroundDrawable(new ColorDrawable(0x66000000));
		mPopupWindowDialog.setOutsideTouchable(true);
	}
	protected void bottomBtn(final EditText etTime) {
		// 确定按钮
		determine.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The EditText captured here decides which field gets the text; the id check then
				// decides which timestamp to refresh.
				etTime.setText(wheelMain.getTime());
				if (etTime.getId()==R.id.et_screening_starttime) {
					starttime=DateUtils.getLongTime("yyyy-MM-dd HH:mm", etStartTime.getText().toString());
				}else if (etTime.getId()==R.id.et_screening_endtime) {
					endtime=DateUtils.getLongTime("yyyy-MM-dd HH:mm", etEndTime.getText().toString());
				}
				if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
					mPopupWindowDialog.dismiss();
				}
			}
		});
		// 取消按钮
		cacel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
					mPopupWindowDialog.dismiss();
				}
			}
		});

	}
	public void goNext() {
		// Checks run in order: empty start, empty end, then end not after start. Each failure
		// shows its own toast and sends nothing.
		if (StringUtils.isEmpty(etStartTime.getText().toString())) {
			ToastUtils.showShort(mContext, mContext.getText(R.string.MyCameraStringMix_QingXianXuanZeKaiShiSJ));
		} else if (StringUtils.isEmpty(etEndTime.getText().toString())) {
			ToastUtils.showShort(mContext, mContext.getText(R.string.MyCameraStringMix_QingXianXuanZeJieShuSJ));
		} else if ( etEndTime.getText().toString().compareTo(etStartTime.getText().toString())<=0 ) {
			ToastUtils.showShort(mContext, mContext.getText(R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ));
		}else {		
			
				// Parses both times again from the field text instead of using starttime and
				// endtime. The popup stays open after sending, so dismissing it is left to the
				// caller or the cancel button.
				Message msg = new Message();  
		        Bundle data = new Bundle();  
			        data.putLong("startTime", DateUtils.getLongTime("yyyy-MM-dd HH:mm", etStartTime.getText().toString()));
			        data.putLong("endTime", DateUtils.getLongTime("yyyy-MM-dd HH:mm", etEndTime.getText().toString()));
		        msg.setData(data);  
		        msg.what = MSG_DATE_PICK;  
		        mHandler.sendMessage(msg); 
	        
	    }
		
	}

}
