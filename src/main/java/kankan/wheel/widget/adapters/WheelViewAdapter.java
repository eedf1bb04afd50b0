/*
 * Supplies a wheel's row count, the text for each row index, and an optional text size.
 */
package kankan.wheel.widget.adapters;

/**
 * The items a WheelView shows, as texts.
 */
public interface WheelViewAdapter {
	int getItemsCount();

	CharSequence getItemText(int index);

	/**
	 * The text size in pixels; 0 lets the wheel take half the height of a row.
	 */
	default float getTextSize() {
		return 0;
	}
}
