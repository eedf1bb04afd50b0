/*
 * One instance serves one field. pwdUnSee stores the two icons and installs a touch listener.
 * Every change of flag_showpsd goes through update, which sets the input type and swaps the
 * right-hand icon together, so the two always agree.
 */
package com.sylato.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * The eye icon at the right end of a password field: a tap on it shows or hides the password,
 * with the "seen" icon while it is shown and the "unseen" icon while hidden.
 */
public class PasswordUnSeeUtil {
	private Context context;
	private EditText editText;
	private int seenRes;
	private int unseenRes;
	/**
	 * Starts false, so the first update hides the password.
	 */
	private boolean flag_showpsd = false;

	public PasswordUnSeeUtil(Context context, EditText editText) {
		this.context = context;
		this.editText = editText;
	}

	/** Puts the icon on the field, the password hidden. */
	public void pwdUnSee(int seenRes, int unseenRes) {
		this.seenRes = seenRes;
		this.unseenRes = unseenRes;
		// update runs before the listener is installed, so the icon exists for the hit test.
		update();
		editText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Index 2 is the right-hand drawable that update set.
				Drawable icon = editText.getCompoundDrawables()[2];
				if (event.getAction() == MotionEvent.ACTION_UP && icon != null
						&& event.getX() >= editText.getWidth() - editText.getPaddingRight() - icon.getBounds().width()) {
					setFlag_showpsd(!flag_showpsd);
					// The tap is consumed so it does not also move the cursor; other touches
					// return false and reach the field as usual.
					return true;
				}
				return false;
			}
		});
	}

	/** Same as pwdUnSee, for the given field. */
	public void pwdUnSeeshow(int seenRes, int unseenRes, EditText editText) {
		// Rebinds this helper to another field; the earlier field keeps its listener.
		this.editText = editText;
		pwdUnSee(seenRes, unseenRes);
	}

	/** Shows (true) or hides the password. */
	public void setFlag_showpsd(boolean show) {
		flag_showpsd = show;
		update();
	}

	private void update() {
		// Changing the input type can reset the cursor, so the position is saved here and restored
		// after.
		int selection = editText.getSelectionEnd();
		editText.setInputType(InputType.TYPE_CLASS_TEXT | (flag_showpsd
				? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
		Drawable icon = context.getResources().getDrawable(flag_showpsd ? seenRes : unseenRes);
		// Bounds must be set before setCompoundDrawables, which uses them as given.
		icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
		Drawable[] d = editText.getCompoundDrawables();
		// The left, top and bottom drawables are kept, and only the right one is replaced.
		editText.setCompoundDrawables(d[0], d[1], icon, d[3]);
		// Skips a position outside the text, such as -1 when the field never had a selection.
		if (selection >= 0 && selection <= editText.length()) {
			editText.setSelection(selection);
		}
	}
}
