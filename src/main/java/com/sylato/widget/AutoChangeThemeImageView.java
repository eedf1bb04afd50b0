/*
 * Tints an ImageView's picture in one of three colours chosen by its disabled and selected state,
 * or shows it untinted until setCanFresh(true). Every setter and setSelected() ends in
 * refreshTint(), so the tint follows the latest state and colours without a separate refresh call.
 */
package com.sylato.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.wise.telravio7.R;

/**
 * ImageView that, once setCanFresh(true) is given, tints its picture with the select colour while
 * selected, the unselect colour otherwise and the disable colour while disabled (the theme's
 * blue_light, dark_grey and light grey unless set).
 */
public class AutoChangeThemeImageView extends ImageView {

	private boolean canFresh;
	/**
	 * A flag of this class only, separate from View.setEnabled, and read only by refreshTint().
	 */
	private boolean disable;
	private int selectColor;
	private int unSelectColor;
	private int disableColor;

	public AutoChangeThemeImageView(Context context) {
		this(context, null);
	}

	public AutoChangeThemeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectColor = getResources().getColor(R.color.blue_light);
		unSelectColor = getResources().getColor(R.color.dark_grey);
		disableColor = getResources().getColor(R.color.gray_light);
	}

	public void setCanFresh(boolean canFresh) {
		this.canFresh = canFresh;
		refreshTint();
	}

	public boolean isFresh() {
		return canFresh;
	}

	public void setSelectColor(int color) {
		selectColor = color;
		refreshTint();
	}

	public void setUnSelectColor(int color) {
		unSelectColor = color;
		refreshTint();
	}

	public void setDisableColor(int color) {
		disableColor = color;
		refreshTint();
	}

	public void setDisable(boolean disable) {
		this.disable = disable;
		refreshTint();
	}

	/** The picture to tint; it is shown as the image, over the background. */
	public void setBackgroundBitmap(Bitmap bitmap) {
		// The bitmap is set as the image drawable, not as the view background, which is what the
		// colour filter acts on.
		setImageDrawable(new BitmapDrawable(getResources(), bitmap));
		refreshTint();
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		refreshTint();
	}

	private void refreshTint() {
		if (!canFresh) {
			clearColorFilter();
			return;
		}
		// Disabled wins over selected; SRC_IN keeps the picture's alpha but replaces its colours,
		// so its shape shows in one flat colour.
		setColorFilter(disable ? disableColor : (isSelected() ? selectColor : unSelectColor), PorterDuff.Mode.SRC_IN);
	}
}
