package com.rabbit.yuv2rgb;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/*
 * Stand-in for the OpenGL view of the YUV renderer; the screens that declare it draw through their
 * own views.
 */
public class Yuv2RgbView extends GLSurfaceView {
	public Yuv2RgbView(Context context) {
		super(context);
	}

	public Yuv2RgbView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
