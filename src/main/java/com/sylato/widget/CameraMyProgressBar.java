/*
 * Builds an overlay with a text line and a spinner, attaches it at full size to the given view
 * group, or to the Activity window's decor view when none is given, and switches its visibility.
 * Each show method picks which of the text and spinner appear and sets showing. hide and dismiss
 * do the same thing. removeSelf detaches the overlay only when a group was passed in.
 */
package com.sylato.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wise.telravio7.R;

public class CameraMyProgressBar{

    private Context mContext;
    private LayoutInflater mInflater;
    private RelativeLayout mFrameLayout;
    private ViewGroup rootView;

    private TextView mCameraProgressTextView;
    private View mCameraProgressSpinnerView;

    /**
     * Reflects only calls made through this class, not visibility changes made on the views
     * elsewhere.
     */
    private boolean showing = false;
    public CameraMyProgressBar(Context context){
        this(context, null);
    }

    /**
     * The theme argument is not used, so this builds the same overlay as the one-argument
     * constructor.
     */
    public CameraMyProgressBar(Context context, int theme) {
        this(context, null);
    }

    public CameraMyProgressBar(Context context, ViewGroup group) {
        mContext = context;
        rootView = group;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup root = group;
        if (root == null) {
            // With no group the context must be an Activity, or this cast throws
            // ClassCastException.
            root = (ViewGroup) ((Activity)mContext).getWindow().getDecorView();
        }
        // Inflated with no parent, so the fill-parent LayoutParams passed to addView decide its
        // size.
        mFrameLayout = (RelativeLayout) mInflater.inflate(R.layout.mylayout_m20210508_camera_progress_bar, null);
        mCameraProgressTextView = (TextView) mFrameLayout.findViewById(R.id.cameraProgressTextView);
        mCameraProgressSpinnerView = mFrameLayout.findViewById(R.id.cameraProgressSpinnerView);

        root.addView(mFrameLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
    }


    public void showWithText(String text) {
        mCameraProgressTextView.setText(text);
        mCameraProgressTextView.setVisibility(View.VISIBLE);
        mCameraProgressSpinnerView.setVisibility(View.VISIBLE);
        mFrameLayout.setVisibility(View.VISIBLE);
        showing = true;
    }

    /**
     * rootView stays null when the overlay went onto the decor view, so in that case this does
     * nothing and the overlay can only be hidden.
     */
    public void removeSelf(){
        if (mFrameLayout != null && rootView != null) rootView.removeView(mFrameLayout);
    }

    public void showText(String text) {
        mCameraProgressTextView.setText(text);
        mCameraProgressTextView.setVisibility(View.VISIBLE);
        mCameraProgressSpinnerView.setVisibility(View.GONE);
        mFrameLayout.setVisibility(View.VISIBLE);
        showing = true;
    }

    public void show() {
        mCameraProgressTextView.setVisibility(View.GONE);
        mCameraProgressSpinnerView.setVisibility(View.VISIBLE);
        mFrameLayout.setVisibility(View.VISIBLE);
        showing = true;
    }

    public void hide() {
        mFrameLayout.setVisibility(View.GONE);
        showing = false;
    }

    public void dismiss() {
        mFrameLayout.setVisibility(View.GONE);
        showing = false;
    }

    /**
     * The listener goes on the text view only, so taps on the spinner or the background do not
     * reach it.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        mCameraProgressTextView.setOnClickListener(listener);
    }

    public boolean isShowing() {
        return showing;
    }
}
