/*
 * Implemented by screens and added to a Class_0604_WheelView through addChangingListener.
 */
package com.rensatra.app.widget.wheelview;

/** Told when the current item of a wheel changes. */
public interface Class_0604_OnWheelChangedListener {
	void onChanged(Class_0604_WheelView wheel, int oldValue, int newValue);
}
