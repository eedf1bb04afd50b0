/*
 * Sets the window's system UI flags so content draws under a transparent status bar, and switches
 * the status bar icons between dark and light.
 */
package com.libs.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar look: see-through over the screen, with dark or light icons.
 */
public class Class_0604_StatusBarUtil {
	public static void setTranslucentStatus(Activity activity) {
		Window window = activity.getWindow();
		// Translucency must be cleared and bar backgrounds drawn by the window, or
		// setStatusBarColor has no effect.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// Replaces all visibility flags, so it must come before setLightStatusBar, which adds to
		// the current ones.
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		window.setStatusBarColor(Color.TRANSPARENT);
	}

	/** dark true: dark icons, for a light background. */
	public static void setLightStatusBar(Activity activity, boolean dark) {
		View decor = activity.getWindow().getDecorView();
		int flags = decor.getSystemUiVisibility();
		// Only the light-bar bit changes; the other flags are kept.
		decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}
}
