package com.tutk.IOTC;

public class Monitor extends android.view.SurfaceView {
	public Monitor(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
