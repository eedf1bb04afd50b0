/*
 * Two-method listener that a set-up dialog calls once the user answers it.
 */
package com.sylato.IOTC;

/**
 * Answers of the dialogs of the device set-up: confirmed, or an entry chosen.
 */
public interface DialogCallback {
	void onSure();

	void onSelected(int index);
}
