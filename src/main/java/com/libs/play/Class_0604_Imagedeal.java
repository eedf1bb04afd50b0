/*
 * Keeps one zoom state per ImageView in a static WeakHashMap, creating it on the first getdeal for
 * that view, and applies it as a view scale around a pivot point. Both the map key and the stored
 * view reference are weak, so a view that is no longer used can be collected together with its
 * entry.
 */
package com.libs.play;

import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Zoom of a video picture: one per ImageView, scaled between 1 and 4 times around a point.
 */
public class Class_0604_Imagedeal {
	private static final float MAX_SCALE = 4f;
	private static final WeakHashMap<ImageView, Class_0604_Imagedeal> deals = new WeakHashMap<>();
	private final WeakReference<ImageView> view;
	private float scale = 1f;

	private Class_0604_Imagedeal(ImageView view) {
		this.view = new WeakReference<>(view);
	}

	public static synchronized Class_0604_Imagedeal getdeal(ImageView view) {
		Class_0604_Imagedeal deal = deals.get(view);
		if (deal == null) {
			deal = new Class_0604_Imagedeal(view);
			deals.put(view, deal);
		}
		return deal;
	}

	/** Zooms by factor around (x, y) of the view. */
	public void zoom(float factor, float x, float y) {
		// The scale multiplies and is clamped to the range 1 to 4. For example, 3 × 2 = 6 becomes
		// 4, and 0.8 from a scale of 1 stays 1. The state is updated even when the view is already
		// gone.
		scale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
		ImageView v = view.get();
		if (v == null) {
			return;
		}
		v.setPivotX(x);
		v.setPivotY(y);
		v.setScaleX(scale);
		v.setScaleY(scale);
	}

	public boolean isZoomed() {
		return scale > 1f;
	}

	/** Back to the whole picture. */
	public void reset() {
		scale = 1f;
		ImageView v = view.get();
		if (v == null) {
			return;
		}
		v.setScaleX(1f);
		v.setScaleY(1f);
	}
}
