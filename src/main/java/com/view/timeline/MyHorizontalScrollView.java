/*
 * Maps scroll position to time through the pixels per second and the lead seconds of the inner
 * view's scale, so getCenterTime and scorllToTheTime undo each other. onScrollChanged sends the
 * drag times while onTouching or ishandleEvent is set. The final pick comes from mSettleCheck,
 * which polls scrollX every 100 ms after the lift and fires once it stops changing, so a fling
 * after the lift is covered too. The date, time zone and event data live in view, and the methods
 * here hand them on.
 */
package com.view.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.sylato.bean.BitMapTimeData;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;

/**
 * The playback time line: a horizontal scroll over a MyVelbeVoView (view), whose middle marks the
 * time played. Times are seconds since the start of the shown day (getToadyStartTime). While the
 * finger drags the line the time under the middle is reported (TimeLinePlayRockTimecallback, as
 * seconds of the day); when the line comes to rest after a drag or fling the time picked is
 * reported as UTC seconds (TimeLinePlayStatecallback). onTouching is set while a finger is on the
 * line, ishandleEvent from the finger's lift until that report. ishandleDoubleEvent is read by the
 * screens too; this line handles no double taps, so it stays false.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
	private static final int DAY_SECONDS = 24 * 60 * 60;
	private static final int SETTLE_CHECK_MS = 100;

	public MyVelbeVoView view;
	public boolean onTouching;
	public boolean ishandleEvent;
	public boolean ishandleDoubleEvent;

	private TimeLinePlayCallBackInterface mTimeLinePlayCallBackInterface;
	private RollBackToCurrentTimeCallbackInterface mRollBackToCurrentTimeCallbackInterface;
	/**
	 * Set to -1 on every lift, so the first poll only records the position and a later equal
	 * reading is needed to count as rest.
	 */
	private int mLastCheckScrollX = -1;

	private final Runnable mSettleCheck = new Runnable() {
		@Override
		public void run() {
			// Still moving, for example a fling that runs on after the lift: it records where the
			// line is and looks again in 100 ms.
			if (getScrollX() != mLastCheckScrollX) {
				mLastCheckScrollX = getScrollX();
				postDelayed(this, SETTLE_CHECK_MS);
				return;
			}
			// Cleared before the report, so onScrollChanged stops sending drag times once the
			// final time is out.
			ishandleEvent = false;
			if (mTimeLinePlayCallBackInterface != null) {
				// Adding the day start turns seconds of the day into UTC seconds: a centre of 3600
				// reports the day start plus one hour.
				mTimeLinePlayCallBackInterface.TimeLinePlayStatecallback(getToadyStartTime() + getCenterTime());
			}
		}
	};

	public MyHorizontalScrollView(Context context) {
		super(context);
		init(context);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setHorizontalScrollBarEnabled(false);
		view = new MyVelbeVoView(context, 0);
		// WRAP_CONTENT width lets the inner view's own width set how far the line scrolls.
		addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setTimeLinePlayCallBackInterface(TimeLinePlayCallBackInterface callBack) {
		mTimeLinePlayCallBackInterface = callBack;
	}

	public void setRollBackToCurrentTimeCallbackInterface(RollBackToCurrentTimeCallbackInterface callBack) {
		mRollBackToCurrentTimeCallbackInterface = callBack;
	}

	/**
	 * Pixels per second and the seconds that the line shows before the day start, for each scale
	 * of MyVelbeVoView: a major tick (a quarter of the screen) is 10 min from 21:00 the day
	 * before, 1 h from 21:00, or 6 h from 12:00.
	 */
	private float getPixelsPerSecond() {
		// On a 1080 px wide screen, scale 0 gives 1080/4/600 = 0.45 px per second and scale 1
		// gives 0.075. Any other scale gives 1080/4/21600 = 0.0125.
		int tickSeconds = view.getTimeUnit() == 0 ? 600 : view.getTimeUnit() == 1 ? 3600 : 21600;
		return getResources().getDisplayMetrics().widthPixels / 4f / tickSeconds;
	}

	private int getLeadSeconds() {
		// Scale 2 shows from 12:00 the day before and the others from 21:00 the day before, so
		// content position 0 is this many seconds before the day start.
		return view.getTimeUnit() == 2 ? 12 * 60 * 60 : 3 * 60 * 60;
	}

	/**
	 * The time under the middle of the line, in seconds since the day start.
	 */
	private int getCenterTime() {
		// Example at 0.45 px/s, width 1080 and scrollX 4320: the middle is at 4860 px, 10800 s
		// into the content, and taking off the 10800 s lead gives 0, the day start.
		return (int) ((getScrollX() + getWidth() / 2f) / getPixelsPerSecond()) - getLeadSeconds();
	}

	/**
	 * Scrolls the line so that its middle shows the given time (seconds since the day start).
	 */
	public void scorllToTheTime(final int second) {
		// Before layout the widths are 0 and the pixel maths has nothing to work with, so the call
		// is posted once more. If this view still has no width then, the request is dropped.
		if (getWidth() == 0 || view.getWidth() == 0) {
			post(new Runnable() {
				@Override
				public void run() {
					if (getWidth() != 0) {
						scorllToTheTime(second);
					}
				}
			});
			return;
		}
		// Reverse of getCenterTime: time 0 at 0.45 px/s and width 1080 scrolls to 10800 × 0.45 −
		// 540 = 4320. HorizontalScrollView clamps the result to its scroll range.
		scrollTo((int) ((second + getLeadSeconds()) * getPixelsPerSecond() - getWidth() / 2f), 0);
	}

	/**
	 * Shows today in the given time zone, scrolled to now; returns now as seconds since the day
	 * start.
	 */
	public int scorllToCurrentTime(String timeZone) {
		view.setTimezone(timeZone);
		view.rockBackToCurrentTime();
		// Read after setTimezone and rockBackToCurrentTime, so it is measured from the day start
		// that they leave in view.
		int current = (int) (System.currentTimeMillis() / 1000L) - getToadyStartTime();
		view.invalidate();
		scorllToTheTime(current);
		if (mRollBackToCurrentTimeCallbackInterface != null) {
			mRollBackToCurrentTimeCallbackInterface.RollBackToCurrentTimecallback(current);
		}
		return current;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				onTouching = true;
				// A new touch cancels a pending settle check, so a fling that the finger catches
				// is not reported as a pick.
				removeCallbacks(mSettleCheck);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				onTouching = false;
				// ishandleEvent keeps drag times flowing during the fling after the lift, until
				// mSettleCheck clears it.
				ishandleEvent = true;
				mLastCheckScrollX = -1;
				postDelayed(mSettleCheck, SETTLE_CHECK_MS);
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if ((onTouching || ishandleEvent) && mTimeLinePlayCallBackInterface != null) {
			// Wraps into 0..86399 even for times before the day start: a centre of −600 gives
			// 85800.
			int secondOfDay = ((getCenterTime() % DAY_SECONDS) + DAY_SECONDS) % DAY_SECONDS;
			mTimeLinePlayCallBackInterface.TimeLinePlayRockTimecallback(secondOfDay);
		}
	}

	@Override
	public void invalidate() {
		super.invalidate();
		// view stays null until init runs after the parent constructor, so this covers any call
		// made before then.
		if (view != null) {
			view.invalidate();
		}
	}

	/**
	 * The shown day's start, which the settle report adds to the centre time. It and the date
	 * accessors below only forward to view.
	 */
	public int getToadyStartTime() {
		return view.getTheDayStartTime();
	}

	public int getToadyEndTime() {
		return view.getTheDayEndTime();
	}

	public void rockBackToCurrentTime() {
		view.rockBackToCurrentTime();
	}

	public int getCurrentYear() {
		return view.getCurrentYear();
	}

	public void setCurrentYear(int year) {
		view.setCurrentYear(year);
	}

	public int getCurrentMonth() {
		return view.getCurrentMonth();
	}

	public void setCurrentMonth(int month) {
		view.setCurrentMonth(month);
	}

	public int getCurrentDay() {
		return view.getCurrentDay();
	}

	public void setCurrentDay(int day) {
		view.setCurrentDay(day);
	}

	public void setCurrentShowEventType(byte eventType) {
		view.setCurrentShowEventType(eventType);
	}

	public void setNoteInfoData(BitMapTimeData data) {
		view.setNoteInfoData(data);
	}

	public void setNoteInfoAlarmData(BitMapTimeData data) {
		view.setNoteInfoAlarmData(data);
	}
}
