/*
 * Draws up to five list entries as a wheel and turns vertical drags into a new choice.
 * mCurrentSelected is the entry in the middle, and mMoveLen is the drag offset from it in pixels.
 * onTouchEvent moves the index by whole rows once the drag passes half a row. onDraw sizes and
 * fades each entry by its distance from the centre. Releasing the finger zeroes the offset and
 * reports the middle entry.
 */
package com.sylato.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel of strings: the chosen item sits large in the middle with its neighbours
 * above and below; dragging moves the choice, and on release it snaps to the nearest item and
 * reports it to the onSelectListener.
 */
public class DatePiView extends View {

	public interface onSelectListener {
		void onSelect(String text);
	}

	private List<String> mDataList = new ArrayList<String>();
	private int mCurrentSelected;
	private onSelectListener mSelectListener;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mMaxTextSize = 0;
	private float mLastDownY;
	private float mMoveLen;

	public DatePiView(Context context) {
		this(context, null);
	}

	public DatePiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnSelectListener(onSelectListener listener) {
		mSelectListener = listener;
	}

	public void setData(List<String> data) {
		// The list is kept as given, not copied, and the choice starts at its middle: 5 for eleven
		// items, 0 for an empty list.
		mDataList = data;
		mCurrentSelected = data.size() / 2;
		invalidate();
	}

	public void setSelected(int selected) {
		if (selected >= 0 && selected < mDataList.size()) {
			mCurrentSelected = selected;
			invalidate();
		}
	}

	/** Largest text size, in pixels, the middle item is drawn at. */
	public void setmTextSize(float size) {
		mMaxTextSize = size;
		invalidate();
	}

	public String getmCurrentSelectedString() {
		return mDataList.isEmpty() ? "" : mDataList.get(mCurrentSelected);
	}

	public int getmCurrentSelectedInt() {
		// Throws NumberFormatException when the middle entry is not an integer, including the ""
		// returned for an empty list.
		return Integer.parseInt(getmCurrentSelectedString().trim());
	}

	private float itemHeight() {
		// Five rows fill the height; before layout, a 40-pixel row is used.
		return getHeight() > 0 ? getHeight() / 5f : 40;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float maxSize = mMaxTextSize > 0 ? mMaxTextSize : getHeight() / 8f;
		float step = itemHeight();
		for (int i = -2; i <= 2; i++) {
			int index = mCurrentSelected + i;
			if (index < 0 || index >= mDataList.size()) {
				continue;
			}
			float offset = i * step + mMoveLen;
			// With height 200 and offset 40, scale is 1 - 40/101 ≈ 0.6, giving text at 0.8 of
			// maxSize and alpha 201.
			float scale = Math.max(0f, 1f - Math.abs(offset) / (getHeight() / 2f + 1));
			mPaint.setTextSize(maxSize * (0.5f + 0.5f * scale));
			mPaint.setColor(Color.argb((int) (120 + 135 * scale), 0x33, 0x33, 0x33));
			Paint.FontMetrics fm = mPaint.getFontMetrics();
			float baseline = getHeight() / 2f + offset - (fm.ascent + fm.descent) / 2f;
			canvas.drawText(mDataList.get(index), getWidth() / 2f, baseline, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mLastDownY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				mMoveLen += event.getY() - mLastDownY;
				mLastDownY = event.getY();
				float step = itemHeight();
				// Passing half a row moves the choice: with step 40, a 25-pixel drag down selects
				// the previous item and leaves mMoveLen at -15.
				while (mMoveLen > step / 2 && mCurrentSelected > 0) {
					mCurrentSelected--;
					mMoveLen -= step;
				}
				while (mMoveLen < -step / 2 && mCurrentSelected < mDataList.size() - 1) {
					mCurrentSelected++;
					mMoveLen += step;
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Zeroing the offset snaps the wheel straight onto the current item, with no
				// animation.
				mMoveLen = 0;
				invalidate();
				if (mSelectListener != null && !mDataList.isEmpty()) {
					mSelectListener.onSelect(getmCurrentSelectedString());
				}
				break;
		}
		return true;
	}
}
