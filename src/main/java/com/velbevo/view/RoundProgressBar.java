package com.velbevo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that counts down: it starts full and empties step by step, with the seconds left in its
 * middle; the listener is told when it is empty, unless the count-down was stopped before.
 */
public class RoundProgressBar extends View {

	public interface OnProgressFinishListener {
		void progressFinished();
	}

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mOval = new RectF();
	private int mRadius = 100;
	private int mMax = 100;
	private int mProgress = 100;
	private int mSeconds;
	private volatile boolean isruning;
	private Runnable mTick;

	public RoundProgressBar(Context context) {
		super(context);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmRadius(int radius) {
		mRadius = radius;
		requestLayout();
	}

	/**
	 * false stops the count-down where it is; the listener is then not called.
	 */
	public void setIsruning(boolean running) {
		isruning = running;
	}

	/**
	 * Counts down from max steps to 0 over the given seconds.
	 */
	public void startCountDownTime(final OnProgressFinishListener listener, int max, int seconds) {
		mMax = max > 0 ? max : 1;
		mProgress = mMax;
		mSeconds = seconds;
		isruning = true;
		final long step = Math.max(1L, seconds * 1000L / mMax);
		removeCallbacks(mTick);
		postDelayed(mTick = new Runnable() {
			@Override
			public void run() {
				if (!isruning) {
					return;
				}
				mProgress--;
				invalidate();
				if (mProgress > 0) {
					postDelayed(this, step);
				} else {
					isruning = false;
					if (listener != null) {
						listener.progressFinished();
					}
				}
			}
		}, step);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = 2 * mRadius + getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float ring = Math.max(4f, mRadius / 10f);
		float r = Math.min(mRadius, Math.min(cx, cy)) - ring / 2f;
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(ring);
		mPaint.setColor(Color.LTGRAY);
		canvas.drawCircle(cx, cy, r, mPaint);
		mPaint.setColor(Color.rgb(0x33, 0x99, 0xff));
		mOval.set(cx - r, cy - r, cx + r, cy + r);
		canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mPaint);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setTextSize(r / 2f);
		mPaint.setTextAlign(Paint.Align.CENTER);
		String left = (mSeconds * mProgress / mMax) + "s";
		canvas.drawText(left, cx, cy - (mPaint.descent() + mPaint.ascent()) / 2f, mPaint);
	}
}
