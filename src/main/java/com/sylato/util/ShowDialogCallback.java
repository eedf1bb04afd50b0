/*
 * Lets a dialog hand its OK or cancel answer back to the caller.
 */
package com.sylato.util;

/**
 * Answer of a confirm dialog: true for OK, false for cancel.
 */
public interface ShowDialogCallback {
	void callback(boolean result);
}
