/*
 * Callback with the wheel and the wrapped or clamped index of the tapped item.
 */
package kankan.wheel.widget;

/**
 * Told when an item of a WheelView is tapped.
 */
public interface OnWheelClickedListener {
	void onItemClicked(WheelView wheel, int itemIndex);
}
