/*
 * Adds page changes and the per-pane light button to the pane events of StateChangeListener2.
 */
package com.libs.play;

/**
 * What the live play layout tells: the pane events, page changes and whether the selected
 * camera has a light.
 */
public interface Class_0604_StateChangeListener extends Class_0604_StateChangeListener2 {
	void pageChange();

	void showLightBtn(int index, boolean show);
}
