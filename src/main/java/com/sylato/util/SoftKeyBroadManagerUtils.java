/*
 * One layout listener is shared by both calls. addOnGlobalLayoutListener and
 * removeOnGlobalLayoutListener must be paired, because removal finds the listener by identity. The
 * listener runs on every layout pass and compares the visible window frame with the full root
 * height.
 */
package com.sylato.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps a field above the soft keyboard: while the keyboard covers the field, the root view is
 * scrolled up just enough to show it; when the keyboard goes, the root scrolls back.
 */
public class SoftKeyBroadManagerUtils {
	private final View root;
	private final View target;
	private final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			Rect visible = new Rect();
			root.getWindowVisibleDisplayFrame(visible);
			int keyboardHeight = root.getRootView().getHeight() - visible.bottom;
			// Only a gap larger than a quarter of the screen counts as a keyboard, so system bars
			// do not trigger a scroll. For example, root height 2000 and visible bottom 1200 give
			// 800 > 500.
			if (keyboardHeight > root.getRootView().getHeight() / 4) {
				int[] location = new int[2];
				target.getLocationInWindow(location);
				// The window position already includes the current scroll, so scrollY is taken off
				// to get an absolute amount for scrollTo. For example, a top of 1100, height 150,
				// scroll 0 and visible bottom 1200 give 50 px.
				int hidden = location[1] + target.getHeight() - root.getScrollY() - visible.bottom;
				if (hidden > 0) {
					root.scrollTo(0, hidden);
				}
			} else {
				// Any smaller gap means the keyboard is gone, so the scroll is undone on every
				// such layout pass.
				root.scrollTo(0, 0);
			}
		}
	};

	public SoftKeyBroadManagerUtils(View root, View target) {
		this.root = root;
		this.target = target;
	}

	public void addOnGlobalLayoutListener() {
		root.getViewTreeObserver().addOnGlobalLayoutListener(listener);
	}

	public void removeOnGlobalLayoutListener() {
		root.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
	}
}
