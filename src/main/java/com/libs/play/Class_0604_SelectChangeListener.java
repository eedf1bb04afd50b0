/*
 * Listener with one callback that carries the index of the selected pane.
 */
package com.libs.play;

/** Told which pane (by its node index) was selected. */
public interface Class_0604_SelectChangeListener {
	void onSelectChange(int index);
}
