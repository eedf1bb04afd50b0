/*
 * Overlays a loading layout with a spinning image and a text line onto a given ViewGroup, or onto
 * the Activity's decor view when none is given. show adds the layout and starts the rotation, and
 * dismiss stops the rotation and removes the layout. Calls should alternate, because a view can
 * have only one parent.
 */
package com.sylato.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

public class LoadingProgressBar {

    private ProgressBar mProgressBar;
    private ImageView loading_rl;
    private TextView loading_tv;
    public TextView mTextView;

    private Context mContext;
    private LayoutInflater mInflater;
    private ViewGroup rootView;
    private View mView;

    public LoadingProgressBar(Context context) {
        this(context, null);
    }

    public LoadingProgressBar(Context context, ViewGroup rootView) {
        mContext = context;

        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (rootView == null) { // 没有传进来rootView default to decorView
            // With no root view passed in, the context must be an Activity.
            rootView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
        }

        mView = mInflater.inflate(R.layout.mylayout_m20210508_fragment_loading, null);
        loading_rl = mView.findViewById(R.id.loading_im);
        mTextView = loading_tv = mView.findViewById(R.id.loading_tv);

        this.rootView = rootView;
    }

    private void startPairing() {
        Animation mRotateAnimation =
                AnimationUtils.loadAnimation(MyActivityMix_UbiaApplication.getInstance().getApplicationContext(),
                        R.anim.image_rotation);
        loading_rl.setAnimation(mRotateAnimation);


    }






    public void setText(String str){
        // The string concatenation turns a null argument into the text "null".
        loading_tv.setText(""+str);
    }



    public void show() { // 显示
        rootView.addView(mView);//添加view
        startPairing();
    }

    public void dismiss() {
        loading_rl.clearAnimation();
        if (rootView != null) {
            rootView.removeView(mView); //移除view
        }
    }

    public boolean isShowing() {
        // isShown is true only while the image and all its ancestors are visible and attached to a
        // window, so it reports false after dismiss.
        if (loading_rl.isShown()) {
            return true;
        }
        return false;
    }
}
