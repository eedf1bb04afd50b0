/*
 * Gives each child of the gallery its own static matrix transform, which both constructors switch
 * on. The matrix is built from how many child widths the child's centre lies from the gallery's
 * inner centre, clamped to ±1.
 */
package com.velbevo.showdevice;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * The product gallery of the show-device page: a Gallery that shows its pictures as a cover
 * flow, each one turned away and pushed back the further it is from the middle.
 */
public class GalleryFlow extends Gallery {
	private static final float MAX_ROTATION = 50f;
	private static final float MAX_ZOOM = 120f;
	private final Camera mCamera = new Camera();

	public GalleryFlow(Context context) {
		super(context);
		setStaticTransformationsEnabled(true);
	}

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int childWidth = child.getWidth();
		// A child not yet laid out has no width to divide by, so it is left untransformed.
		if (childWidth == 0) {
			return false;
		}
		float center = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f + getPaddingLeft();
		// Example: a child 300 wide whose centre is 150 px left of the middle gets offset 0.5, so
		// it is turned 25° about Y and pushed back 60.
		float offset = (center - (child.getLeft() + childWidth / 2f)) / childWidth;
		offset = Math.max(-1f, Math.min(1f, offset));
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		Matrix matrix = t.getMatrix();
		mCamera.save();
		mCamera.translate(0f, 0f, Math.abs(offset) * MAX_ZOOM);
		mCamera.rotateY(offset * MAX_ROTATION);
		mCamera.getMatrix(matrix);
		mCamera.restore();
		// Moves the child's centre to the origin before the camera matrix and back after it, so
		// the child turns about its own middle.
		matrix.preTranslate(-childWidth / 2f, -child.getHeight() / 2f);
		matrix.postTranslate(childWidth / 2f, child.getHeight() / 2f);
		return true;
	}
}
