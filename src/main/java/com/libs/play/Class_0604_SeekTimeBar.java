/*
 * Draws a day-long time line whose x grows linearly from local midnight of the given day to its
 * end, with one bar per record file and a red line at the play position or drag point. setData
 * must be called before anything is drawn or sought. It also starts a redraw every second that
 * follows the player's current time. Touches only move the drag line; on release the time under
 * the finger goes to OnSeekListener. The bar seeks the player itself only in setSeeking.
 */
package com.libs.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.Player.Core.PlayerCore;
import com.Player.Source.TDateTime;
import com.Player.Source.TVideoFile;

import java.util.Calendar;
import java.util.List;

/**
 * The playback time line of a day: the record files as bars, the play position as a line.
 * Dragging hands the time let go at (seconds since 1970) to the seek listener, the screen, which
 * seeks the player; setSeeking steps back or forward.
 */
public class Class_0604_SeekTimeBar extends View {
	public interface OnSeekListener {
		/**
		 * Gets the chosen time in seconds since 1970; this view ignores the returned flag.
		 */
		boolean seekPlay(int second);
	}

	private static final int DAY = 24 * 3600;
	private static final int STEP = 30;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private PlayerCore playCore;
	private List<TVideoFile> files;
	private long dayStart;
	/**
	 * -1 means no drag is in progress, and onDraw then shows the player's time.
	 */
	private float dragX = -1;
	private OnSeekListener seekListener;

	public Class_0604_SeekTimeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSeekListener(OnSeekListener listener) {
		seekListener = listener;
	}

	public PlayerCore getPlayCore() {
		return playCore;
	}

	/** The player followed and the files of the day of start. */
	public void setData(PlayerCore player, TDateTime start, List<TVideoFile> files) {
		playCore = player;
		this.files = files;
		Calendar day = Calendar.getInstance();
		day.clear();
		// Calendar months are 0-based, hence the -1; clear() zeroes the time fields first, so the
		// result is midnight in the phone's time zone.
		day.set(start.iYear, start.iMonth - 1, start.iDay);
		dayStart = day.getTimeInMillis() / 1000;
		postInvalidate();
	}

	/** One step (30 s) forward or back from the play position. */
	public void setSeeking(boolean forward) {
		if (playCore == null || playCore.GetCurrentTime_Int() == 0)
			return;
		// A current time of 0 means no position yet, so nothing is sought; otherwise 1000 becomes
		// 1030 forward or 970 back.
		playCore.SeekFilePos((int) (playCore.GetCurrentTime_Int() + (forward ? STEP : -STEP)), 0);
		invalidate();
	}

	private float xOf(long time) {
		// Maps seconds since 1970 to pixels: with width 864, a time 43200 s after dayStart gives x
		// 432; times outside the day fall off the view.
		return (time - dayStart) * (float) getWidth() / DAY;
	}

	private static long seconds(int y, int mo, int d, int h, int mi, int s) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(y, mo - 1, d, h, mi, s);
		return c.getTimeInMillis() / 1000;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int h = getHeight();
		paint.setColor(Color.LTGRAY);
		canvas.drawRect(0, h / 3f, getWidth(), h * 2 / 3f, paint);
		paint.setColor(Color.rgb(0x33, 0x99, 0xff));
		if (files != null) {
			for (TVideoFile f : files)
				canvas.drawRect(xOf(seconds(f.syear, f.smonth, f.sday, f.shour, f.sminute, f.ssecond)), h / 3f,
						xOf(seconds(f.eyear, f.emonth, f.eday, f.ehour, f.eminute, f.esecond)), h * 2 / 3f, paint);
		}
		// While a finger is down the drag line wins over the play position.
		float x = dragX >= 0 ? dragX : playCore == null || playCore.GetCurrentTime_Int() == 0 ? -1 : xOf(playCore.GetCurrentTime_Int());
		if (x >= 0) {
			paint.setColor(Color.RED);
			canvas.drawRect(x - 1, 0, x + 1, h, paint);
		}
		// Keeps the line moving once a second for as long as a player is set.
		if (playCore != null)
			postInvalidateDelayed(1000);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Clamped to the view, so the time sought stays inside the day.
			dragX = Math.max(0, Math.min(getWidth(), event.getX()));
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			if (playCore != null && seekListener != null && getWidth() > 0)
				seekListener.seekPlay((int) (dayStart + (long) (dragX * DAY / getWidth())));
			dragX = -1;
			invalidate();
			return true;
		default:
			// Any other action, such as a cancel, drops the drag without seeking.
			dragX = -1;
			return super.onTouchEvent(event);
		}
	}
}
