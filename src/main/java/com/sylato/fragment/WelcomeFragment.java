/*
 * Guide-page fragment. onCreate sets the title and keeps the host activity cast to
 * MyActivityMix_MainActivity. onCreateView inflates the guide layout, finds the ViewPager and
 * calls setUpViewPager, which sets nothing on the pager. MyViewPagerAdapter turns a fixed list of
 * views into pages. The click and page-change callbacks take no action.
 */
package com.sylato.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.sylato.MyActivityMix_MainActivity;
import com.sylato.base.BaseContentFragment;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 * 
 */
public class WelcomeFragment extends BaseContentFragment implements OnClickListener,OnPageChangeListener {
	private ImageView mcameraButton,mrecordButton,mphotoButton;
	private ImageView mcameraImageview,mrecordImageview,mphotoImageview;
	// 声明变量
	private ViewGroup mRootView;
    private ViewPager mViewPager;
	private MyActivityMix_MainActivity mainActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.MyCameraStringMix_GouMai);
		// The cast throws ClassCastException if the host is any other activity type.
		mainActivity = (MyActivityMix_MainActivity)getActivity();
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // Inflated with a null parent; the returned root is attached to the container by the
        // fragment framework.
        mRootView = (ViewGroup) View.inflate(getActivity(), R.layout.mylayout_m20210508_guide, null);
		mViewPager = (ViewPager) mRootView.findViewById(R.id.viewPager);

        // 初始化viewpager
        setUpViewPager();
		return mRootView;
	}

	@Override
	public void onClick(View v) {
    	switch (v.getId()) {
		
		default:
			break;
		}
	}

	private void setUpViewPager() {

    }

	/**
	 * Nothing in this code adds views to this list.
	 */
	private List<View> imageViews = new ArrayList<View>();

	/**
	 * Static, so the adapter holds no reference to the fragment. Each page object is the view
	 * itself: instantiateItem adds it to the container, destroyItem removes it, and
	 * isViewFromObject compares by identity. A view can have only one parent, so each list entry
	 * can be shown on one page at a time.
	 */
	public static class MyViewPagerAdapter extends PagerAdapter {

		private List<View> mListViews;
		public MyViewPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;// 构造方法，参数是我们的页卡，这样比较方便。
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mListViews.get(position));// 删除页卡
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) { // 这个方法用来实例化页卡

			container.addView(mListViews.get(position), 0);// 添加页卡
			return mListViews.get(position);
		}

		@Override
		public int getCount() {
			return mListViews.size();// 返回页卡的数量
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int arg0) {
	}
}
