/*
 * Shows a swipeable guide of full-screen images and leaves it when the user flings on the last
 * page. onCreate builds one FIT_XY ImageView per entry of imgIds into mPageViews, and the pager
 * adapter serves those views by position. The page-change listener keeps mIsLatestGuide in step
 * with the selected page. The touch listener feeds pager touches to the gesture detector, whose
 * fling handler reads that flag and the is_introduce extra to decide whether to open the login
 * screen before finishing.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sylato.base.BaseActivity;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public final class MyActivityMix_WelcomeGuideActivity extends BaseActivity {
    /**
     * Pages in pager order; index i is the view shown at position i, and the adapter and the
     * last-page test both read this list.
     */
    private final List<View> mPageViews = new ArrayList<>();
    private boolean mIsIntroduce;
    private boolean mIsLatestGuide = false;
    /**
     * Image resource ids, one per page; while the array is empty the loop in onCreate builds no
     * pages and getCount returns 0.
     */
    private int[] imgIds = {};
    private ViewPager mViewPager;
    private GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only a leftward fling (negative horizontal velocity) on the last page ends the
            // guide; any other fling falls through to the default handler.
            if (mIsLatestGuide && (velocityX < 0)) {
                // With is_introduce false the login screen is started first, with a slide
                // transition; with it true the guide just closes.
                if (!mIsIntroduce) {
                    startActivity(new Intent(MyActivityMix_WelcomeGuideActivity.this, MyActivityMix_SmartLockLoginActivity.class));
                    overridePendingTransition(android.R.anim.slide_out_right, android.R.anim.slide_in_left);
                }
                MyActivityMix_WelcomeGuideActivity.this.finish();
                // Returning true marks the fling as consumed.
                return true;
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    });
    private PagerAdapter guidePagerAdapter = new PagerAdapter() {

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mPageViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return mPageViews.size();
        }

        // The page view itself is returned as the page key, which is why isViewFromObject can
        // compare by identity.
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mPageViews.get(position));
            return mPageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // No pager state is saved or restored; the pages are rebuilt from imgIds each time
        // onCreate runs.
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    };

    private ViewPager.OnPageChangeListener guidePageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // For 3 pages, selecting position 2 sets the flag true, and selecting 0 or 1 sets it
            // false.
            mIsLatestGuide = position == mPageViews.size() - 1;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.mylayout_m20210508_guide);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        mIsIntroduce = intent.getBooleanExtra("is_introduce", false);

        mViewPager = findViewById(R.id.viewPager);
        getLayoutInflater();
        // Empties the list so it holds exactly the pages built from imgIds below.
        mPageViews.clear();

        for (int i = 0; i < imgIds.length; i++) {
            ImageView imgView = new ImageView(this);
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            imgView.setImageResource(imgIds[i]);
            mPageViews.add(imgView);

        }
        mViewPager.setAdapter(guidePagerAdapter);
        // Forwards every pager touch to the gesture detector and returns its result, so the pager
        // still handles events the detector does not consume.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }
}
