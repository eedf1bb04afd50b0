/*
 * Keeps the wheel's position as mCurrentItem plus a pixel offset mOffset. Every movement goes
 * through doScroll, which moves whole rows from the offset into the item and clamps or wraps at
 * the ends: drags from the gesture detector, and flings and settle animations run by mScroller
 * through computeScroll. Once motion stops, settle scrolls the leftover offset back to zero. The
 * row height is the view height divided by the visible count, so nothing moves or takes taps
 * before layout.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * A vertical wheel of texts: it shows visibleItems rows with the current item in the middle
 * (under the foreground drawable), scrolls and flings with the finger and settles on an item;
 * a cyclic wheel goes round from the last item to the first. Taps on a row are reported to the
 * clicking listeners.
 */
public class WheelView extends View {
	private static final int SCROLL_TIME = 400;

	private WheelViewAdapter mAdapter;
	private int mVisibleItems = 5;
	private boolean mCyclic;
	private int mCurrentItem;
	/** How far (px) the wheel is scrolled past the current item, in (-row/2, row/2]. */
	private float mOffset;
	/**
	 * The scroller position already handed to doScroll. Every scroll or fling starts the scroller
	 * at 0, so this is reset to 0 with it and only the difference is passed on.
	 */
	private int mLastScrollerY;
	/**
	 * True while a finger is down, so a scroller that ends under the finger waits for the lift
	 * before settling.
	 */
	private boolean mTouching;
	private Drawable mWheelBackground;
	private Drawable mWheelForeground;
	private GradientDrawable mTopShadow;
	private GradientDrawable mBottomShadow;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Scroller mScroller;
	private final GestureDetector mGestureDetector;
	private final List<OnWheelClickedListener> mClickingListeners = new ArrayList<OnWheelClickedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is the last move reversed: dragging up gives a positive value, which
				// raises mOffset and brings later items to the middle.
				doScroll(distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				mLastScrollerY = 0;
				// Velocity is negated for the same reason as in onScroll. The wide limits leave
				// the stopping to the end clamps in doScroll.
				mScroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				invalidate();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				int row = getRowHeight();
				if (row > 0 && mAdapter != null) {
					// Rows below the middle row count up from it. With height 500, 5 rows of 100
					// and offset 0, a tap at y 380 gives floor((380 − 200)/100) = 1, the next
					// item.
					int shift = (int) Math.floor((e.getY() + mOffset - (getHeight() - row) / 2f) / row);
					int index = mCurrentItem + shift;
					// On a plain wheel a tap past either end is ignored; on a cyclic one the index
					// wraps.
					if (mCyclic || (index >= 0 && index < mAdapter.getItemsCount())) {
						index = normalize(index);
						for (OnWheelClickedListener l : mClickingListeners) {
							l.onItemClicked(WheelView.this, index);
						}
					}
				}
				return true;
			}
		});
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		mAdapter = adapter;
		mCurrentItem = normalize(mCurrentItem);
		mOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		mVisibleItems = count;
		requestLayout();
	}

	public void setCyclic(boolean cyclic) {
		mCyclic = cyclic;
		invalidate();
	}

	public void setWheelBackground(int resource) {
		mWheelBackground = getResources().getDrawable(resource);
		invalidate();
	}

	public void setWheelForeground(int resource) {
		mWheelForeground = getResources().getDrawable(resource);
		invalidate();
	}

	/**
	 * Colours of the shadows over the top and bottom rows, from the edge to the middle.
	 */
	public void setShadowColor(int start, int middle, int end) {
		int[] colors = new int[]{start, middle, end};
		mTopShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		mBottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
		invalidate();
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		mClickingListeners.add(listener);
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * animated scrolls the wheel there (the short way round on a cyclic wheel).
	 */
	public void setCurrentItem(int index, boolean animated) {
		int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
		if (count == 0) {
			return;
		}
		if (!mCyclic) {
			index = Math.max(0, Math.min(count - 1, index));
		}
		int row = getRowHeight();
		// Without animation, or before layout when a row has no height, the wheel jumps straight
		// to the item.
		if (!animated || row == 0) {
			mScroller.forceFinished(true);
			mCurrentItem = normalize(index);
			mOffset = 0;
			invalidate();
			return;
		}
		int shift = index - mCurrentItem;
		if (mCyclic) {
			// Takes the short way round. With 10 items, going from 8 to 1 gives −7, which wraps to
			// 3; that is not over 5, so the wheel scrolls forward 3 rows.
			shift = ((shift % count) + count) % count;
			if (shift > count / 2) {
				shift -= count;
			}
		}
		mScroller.forceFinished(true);
		mLastScrollerY = 0;
		// mOffset is taken off the distance so the wheel ends exactly on the item's row.
		mScroller.startScroll(0, 0, 0, Math.round(shift * row - mOffset), SCROLL_TIME);
		invalidate();
	}

	private int normalize(int index) {
		int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
		if (count == 0) {
			return 0;
		}
		if (mCyclic) {
			return ((index % count) + count) % count;
		}
		return Math.max(0, Math.min(count - 1, index));
	}

	private int getRowHeight() {
		return mVisibleItems > 0 ? getHeight() / mVisibleItems : 0;
	}

	private void doScroll(float dy) {
		int row = getRowHeight();
		int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
		if (row == 0 || count == 0) {
			return;
		}
		mOffset += dy;
		// Keeps mOffset in (−row/2, row/2]. With row 100, an offset of 130 becomes 30 and the item
		// moves on by one; 170 becomes −30 and the item moves on by two.
		while (mOffset > row / 2f) {
			mOffset -= row;
			mCurrentItem++;
		}
		while (mOffset <= -row / 2f) {
			mOffset += row;
			mCurrentItem--;
		}
		if (mCyclic) {
			mCurrentItem = normalize(mCurrentItem);
		} else if (mCurrentItem < 0 || (mCurrentItem == 0 && mOffset < 0)) {
			mCurrentItem = 0;
			mOffset = 0;
			mScroller.forceFinished(true);
		} else if (mCurrentItem >= count - 1 && (mCurrentItem > count - 1 || mOffset > 0)) {
			mCurrentItem = count - 1;
			mOffset = 0;
			mScroller.forceFinished(true);
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || mAdapter == null) {
			return true;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			mTouching = true;
			if (getParent() != null) {
				// Stops a parent such as a ScrollView from taking the vertical drag away from the
				// wheel.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		mGestureDetector.onTouchEvent(event);
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mTouching = false;
			// A fling still running is settled by computeScroll when it ends.
			if (mScroller.isFinished()) {
				settle();
			}
		}
		return true;
	}

	private void settle() {
		if (mOffset != 0) {
			// Scrolls back by the rounded offset. A rest of under half a pixel is simply cleared,
			// so no zero-length scroll is started.
			int dy = Math.round(-mOffset);
			if (dy == 0) {
				mOffset = 0;
			} else {
				mLastScrollerY = 0;
				mScroller.startScroll(0, 0, 0, dy, SCROLL_TIME / 2);
			}
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			int y = mScroller.getCurrY();
			doScroll(y - mLastScrollerY);
			mLastScrollerY = y;
			// Settles only once the scroller is done and no finger is down. A settle scroll leaves
			// at most a part-pixel, which the next settle clears, so the loop ends.
			if (mScroller.isFinished() && !mTouching) {
				settle();
			}
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float text = mAdapter != null && mAdapter.getTextSize() > 0 ? mAdapter.getTextSize()
				: 18 * getResources().getDisplayMetrics().scaledDensity;
		// Asks for two text heights per visible row and four text heights of width: 18 sp text
		// with 5 rows asks for 180 sp of height.
		int height = (int) (text * 2 * mVisibleItems) + getPaddingTop() + getPaddingBottom();
		int width = (int) (text * 4) + getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		int row = getRowHeight();
		if (mWheelBackground != null) {
			mWheelBackground.setBounds(0, 0, width, height);
			mWheelBackground.draw(canvas);
		}
		int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
		if (row > 0 && count > 0) {
			mPaint.setTextSize(mAdapter.getTextSize() > 0 ? mAdapter.getTextSize() : row / 2f);
			mPaint.setTextAlign(Paint.Align.CENTER);
			mPaint.setColor(0xFF000000);
			float baseline = -(mPaint.descent() + mPaint.ascent()) / 2f;
			// Draws one row more than half the visible count on each side, so rows sliding in with
			// the offset are already drawn.
			int half = mVisibleItems / 2 + 1;
			for (int i = -half; i <= half; i++) {
				int index = mCurrentItem + i;
				if (!mCyclic && (index < 0 || index >= count)) {
					continue;
				}
				CharSequence text = mAdapter.getItemText(normalize(index));
				if (text != null) {
					// Row i sits i rows from the middle, moved up by the offset; the baseline term
					// centres the text on that line.
					float y = height / 2f + i * row - mOffset + baseline;
					canvas.drawText(text.toString(), width / 2f, y, mPaint);
				}
			}
		}
		if (mWheelForeground != null && row > 0) {
			int top = (height - row) / 2;
			mWheelForeground.setBounds(0, top, width, top + row);
			mWheelForeground.draw(canvas);
		}
		if (mTopShadow != null && row > 0) {
			// The shadows cover the rows above and below the middle row and leave the middle one
			// clear. setShadowColor always sets both shadows together.
			mTopShadow.setBounds(0, 0, width, (height - row) / 2);
			mTopShadow.draw(canvas);
			mBottomShadow.setBounds(0, (height + row) / 2, width, height);
			mBottomShadow.draw(canvas);
		}
	}
}
