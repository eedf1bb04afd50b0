/*
 * Two full-size frames are stacked: the menu underneath and the content on top. Every open, close
 * and drag ends in moveAbove, which sets the content's horizontal translation and derives the
 * menu's visibility and alpha from it. That translation is the only open/closed state, and
 * isMenuShowing reads it back, so there is no flag to keep in step. onInterceptTouchEvent decides
 * from the down position and the touch mode whether to take a gesture. onTouchEvent then drags the
 * content and snaps it open or shut on release. dispatchDraw paints the shadow at the content's
 * current left edge.
 */
package com.sylato.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Side menu behind the main content: the content slides right to uncover the menu (leaving
 * behindOffset of itself in view) and back. Dragging opens and closes it as the touch mode above
 * allows (0: from the left margin, 1: anywhere, 2: not at all); a tap on the uncovered content
 * closes it. The content casts the shadow drawable on the menu, which fades in by fadeDegree.
 */
public class MainSlidingMenu extends FrameLayout {

	/**
	 * Added first, so it is drawn beneath the content and gets touches only where the content has
	 * slid away.
	 */
	private final FrameLayout mBehind;
	private final FrameLayout mAbove;
	/**
	 * 0, 1 or 2 as in the class comment; any other value behaves like 2 while the menu is closed.
	 */
	private int mTouchModeAbove;
	private Drawable mShadowDrawable;
	private int mShadowWidth;
	private int mBehindOffset;
	private float mFadeDegree;
	private final int mTouchSlop;
	private final int mMarginWidth;
	private float mDownX;
	private float mLastX;
	private boolean mDragging;

	public MainSlidingMenu(Context context) {
		super(context);
		mBehind = new FrameLayout(context);
		mAbove = new FrameLayout(context);
		// Clickable so touches on the content that its children ignore are consumed here instead
		// of reaching the menu beneath.
		mAbove.setClickable(true);
		addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Width of the left-edge strip where a drag may start in touch mode 0: 48 dp, e.g. 144 px
		// at density 3.
		mMarginWidth = (int) (48 * getResources().getDisplayMetrics().density);
		moveAbove(0);
	}

	public void setMenu(View menu) {
		mBehind.removeAllViews();
		mBehind.addView(menu);
	}

	public void setContent(View content) {
		mAbove.removeAllViews();
		mAbove.addView(content);
	}

	public void setTouchModeAbove(int mode) {
		mTouchModeAbove = mode;
	}

	public void setShadowWidthRes(int resId) {
		mShadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		mShadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	public void setBehindOffsetRes(int resId) {
		// Takes effect at the next move; an open menu keeps its position until then.
		mBehindOffset = getResources().getDimensionPixelSize(resId);
	}

	public void setFadeDegree(float degree) {
		mFadeDegree = degree;
	}

	public boolean isMenuShowing() {
		return mAbove.getTranslationX() > 0;
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void showMenu() {
		moveAbove(openX());
	}

	public void showContent() {
		moveAbove(0);
	}

	private int openX() {
		// Translation of the open content: view width less behindOffset, never negative, e.g. 1080
		// - 200 = 880; before layout the screen width stands in for the view width.
		return Math.max(0, (getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels) - mBehindOffset);
	}

	private void moveAbove(float x) {
		mAbove.setTranslationX(x);
		mBehind.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
		// The menu's alpha runs from 1 - fadeDegree when shut to 1 when fully open, e.g.
		// fadeDegree 0.4 at half open gives 1 - 0.4 * 0.5 = 0.8.
		float fraction = openX() > 0 ? x / openX() : 0;
		mBehind.setAlpha(1 - mFadeDegree * (1 - fraction));
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Recorded even when the gesture is not taken, because the ACTION_MOVE checks
				// measure from it.
				mDownX = mLastX = ev.getX();
				mDragging = false;
				// With the menu open, touches on the uncovered content close or drag it.
				return isMenuShowing() && ev.getX() >= mAbove.getTranslationX();
			case MotionEvent.ACTION_MOVE:
				// Mode 2 never starts a drag while closed; once the menu is open any mode can drag
				// it.
				boolean allowed = isMenuShowing() || mTouchModeAbove == 1
						|| (mTouchModeAbove == 0 && mDownX <= mMarginWidth);
				if (allowed && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
					mDragging = true;
					mLastX = ev.getX();
					return true;
				}
				break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				return isMenuShowing() && ev.getX() >= mAbove.getTranslationX();
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
					mDragging = true;
				}
				if (mDragging) {
					// Moves by the change since the last event, clamped to 0..openX().
					moveAbove(Math.max(0, Math.min(openX(), mAbove.getTranslationX() + ev.getX() - mLastX)));
				}
				mLastX = ev.getX();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A tap without a drag closes; a drag snaps to the nearer end, e.g. with openX()
				// 880 a release at 439 closes and at 440 opens.
				if (!mDragging || mAbove.getTranslationX() < openX() / 2f) {
					showContent();
				} else {
					showMenu();
				}
				mDragging = false;
				break;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int left = (int) mAbove.getTranslationX();
		// Drawn after the children so the shadow lies over the menu in the shadowWidth strip just
		// left of the content edge; nothing is drawn while closed.
		if (mShadowDrawable != null && mShadowWidth > 0 && left > 0) {
			mShadowDrawable.setBounds(left - mShadowWidth, 0, left, getHeight());
			mShadowDrawable.draw(canvas);
		}
	}
}
