/*
 * Wraps a ViewPager whose pages are the ImageViews the callback builds, one per ImageInfo, in list
 * order. One Runnable drives auto cycling by reposting itself. Every change to the cycle settings
 * or the data cancels any pending post before posting again, so at most one timer runs, and
 * detaching from the window cancels it.
 */
package com.sylato.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel: pages through the images the LoadImageCallBack builds for each ImageInfo, and
 * moves on by itself every cycleDelayed ms while auto cycling is on.
 */
public class ImageCycleView extends FrameLayout {

	/**
	 * Its fields are only handed to the LoadImageCallBack; this view reads none of them.
	 */
	public static class ImageInfo {
		public Object image;
		public String text;
		public Object value;

		public ImageInfo(Object image, String text, Object value) {
			this.image = image;
			this.text = text;
			this.value = value;
		}
	}

	public interface LoadImageCallBack {
		ImageView loadAndDisplay(ImageInfo imageInfo);
	}

	private final ViewPager mViewPager;
	private final List<ImageView> mImageViews = new ArrayList<ImageView>();
	private boolean mAutoCycle;
	private long mCycleDelayed = 3000;
	private final Runnable mCycleRunnable = new Runnable() {
		@Override
		public void run() {
			// With one page or none there is nothing to move to, and the runnable stops without
			// reposting.
			if (mAutoCycle && mImageViews.size() > 1) {
				// Modulo wraps from the last page back to the first, e.g. page 2 of 3 goes to 0.
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageViews.size(), true);
				postDelayed(this, mCycleDelayed);
			}
		}
	};

	public ImageCycleView(Context context) {
		this(context, null);
	}

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mViewPager = new ViewPager(context);
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setAutoCycle(boolean autoCycle) {
		mAutoCycle = autoCycle;
		restartCycle();
	}

	public void setCycleDelayed(long delayed) {
		mCycleDelayed = delayed;
		restartCycle();
	}

	public void loadData(List<ImageInfo> infos, LoadImageCallBack callBack) {
		mImageViews.clear();
		for (ImageInfo info : infos) {
			mImageViews.add(callBack.loadAndDisplay(info));
		}
		mViewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mImageViews.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Each page adds the same stored ImageView, which destroyItem removes again when
				// the pager drops it.
				container.addView(mImageViews.get(position));
				return mImageViews.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		restartCycle();
	}

	private void restartCycle() {
		// Removing first keeps repeated setter calls from stacking several timers.
		removeCallbacks(mCycleRunnable);
		if (mAutoCycle) {
			postDelayed(mCycleRunnable, mCycleDelayed);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(mCycleRunnable);
		super.onDetachedFromWindow();
	}
}
