/*
 * Reads the display cut-out from the root insets of the activity's decor view. Those insets exist
 * only once the view is attached, so an earlier call gets 0.
 */
package com.velbevo.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Size of the screen's notch (display cut-out), which the live screens take off their popup
 * positions.
 */
public class NotchScreenUtil {

	/**
	 * The depth in pixels of the cut-out of the activity's window, the largest of its four safe
	 * insets; 0 when the screen has none, the window is not attached yet or the system is older
	 * than Android 9.
	 */
	public static int getDeviceBrandHeight(Context context) {
		// DisplayCutout only exists from API 28, and only an Activity has a window to ask; any
		// other case gives 0.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof Activity)) {
			return 0;
		}
		WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
		DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
		if (cutout == null) {
			return 0;
		}
		return Math.max(Math.max(cutout.getSafeInsetTop(), cutout.getSafeInsetBottom()),
				Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()));
	}
}
