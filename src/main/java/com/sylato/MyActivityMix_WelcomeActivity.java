/*
 * Shows the welcome screen with a guide pager, records through the helper's config that the guide
 * has been shown, and lets the user go on to login. The pager's adapter reads mPageViews, which is
 * cleared during setup, and touches on the pager pass through a GestureDetector first. The login
 * button opens the login screen and closes this one. A bus subscriber also closes this screen when
 * the user-login event is posted. Two helpers lead to the camera's first Wi-Fi setup, either
 * directly or after a prompt.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.otto.Subscribe;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.sylato.base.BaseActivity;
import com.sylato.base.Constants;
import com.sylato.util.MultiSender;
import com.sylato.util.MulticastSender;
import com.sylato.util.ShowDialogCallback;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_WelcomeActivity extends  BaseActivity implements View.OnClickListener, IRegisterIOTCListener{

	private List<View> imageViews = new ArrayList<View>();
	private View                        mLoginButton;
	private View                        mTryButton;
	private Button                      mFirstConfigButton;
	private ViewPager mViewPager;
	private final List<View> mPageViews = new ArrayList<>();
	private boolean mIsLatestGuide = false;

	private boolean mIsIntroduce;
	private MulticastSender multicastSender;
	/**
	 * Builds an int from the first four bytes, read little-endian (b[0] is the lowest byte). For
	 * example, {0x01, 0x02, 0x00, 0x00} gives 0x0201 = 513. The 0xff mask stops negative bytes
	 * from sign-extending, so (byte)0xFF adds 255 rather than -1. The array needs at least four
	 * elements.
	 */
	public int bytes2int(byte[] b)
    {    
          int mask=0xff;    
          int temp=0;    
          int res=0;    
          for(int i=0;i<4;i++)
          {    
             res<<=8;
             temp=b[3-i] & mask;    
             res|=temp;    
          }    
          return res;    
     } 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_welcome);

		mLoginButton = findViewById(R.id.ubiaLogin1);
		mTryButton = findViewById(R.id.tryButton1);
		mFirstConfigButton = (Button) findViewById(R.id.firstConfigButton1);

		mLoginButton.setOnClickListener(this);
		mTryButton.setOnClickListener(this);
		onCreateTopPager(savedInstanceState);
		mFirstConfigButton.setOnClickListener(this);

		// Saved on every launch of this screen, so the flag is set as soon as the guide has been
		// displayed.
		getHelper().saveConfig("GUIDE_IS_SHOWED", "true");
	}
	protected void onCreateTopPager(Bundle savedInstanceState) {
		// The "is_introduce" extra defaults to false when absent.
		mIsIntroduce = getIntent().getBooleanExtra("is_introduce", false);
		mViewPager = (ViewPager) findViewById(R.id.viewPager);

		getLayoutInflater();

		// Cleared before the adapter is attached, so getCount reflects only pages added from here
		// on.
		mPageViews.clear();

		mViewPager.setAdapter(guidePagerAdapter);
		// Returning the detector's result lets the pager handle any touch the detector does not
		// consume.
		mViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	/**
	 * onFling only defers to SimpleOnGestureListener, whose default returns false, so flings are
	 * not consumed here.
	 */
	private GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	});

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ubiaLogin1:
				startActivity(new Intent(this, MyActivityMix_SmartLockLoginActivity.class));
				finish();
				// The slide animation is applied right after finish so it covers the switch to the
				// login screen.
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				break;
			case R.id.firstConfigButton1:
				break;
			case R.id.tryButton1:
				break;
		}
	}

	/**
	 * Asks the user to confirm the camera's state, and opens the camera init-setting screen only
	 * when they confirm.
	 */
	private void doAutoFirstWifiSetting() {
		getHelper()
				.showDialog(
						getString(R.string.MyCameraStringMix_ShouCiPeiZhi),
						getString(R.string.MyCameraStringMix_QingQueRenSheXiangJiCYLDSSZT),
						new ShowDialogCallback() {
							@Override
							public void callback(boolean result) {
								if (result) {
									Intent intent = new Intent(MyActivityMix_WelcomeActivity.this, MyActivityMix_CameraInitSettingActivity.class);
									startActivity(intent);
								}
							}
						});


	}

	private void doFirstWifiSetting() {

		// When the phone is already on the camera's access point, setup opens at once. Otherwise
		// the user is asked to join it first, and confirming opens the Wi-Fi settings.
		if (getHelper().isConnectedToMyAp()) {
			Intent intent = new Intent(MyActivityMix_WelcomeActivity.this, MyActivityMix_CameraInitSettingActivity.class);
			startActivity(intent);
		} else {
			getHelper()
					.showDialog(getString(R.string.MyCameraStringMix_TiShi),
							getString(R.string.MyCameraStringMix_QingXianLianJieShouJiZSXJDWiFinWiFiMCMyAP),
							new ShowDialogCallback() {
								@Override
								public void callback(boolean result) {
									if (result) {
										startActivity(getHelper().getWifiSettingIntent());
									}
								}
							});
		}


	}

	/**
	 * Subscribing to Object delivers every event posted on the bus. Only the login constant,
	 * compared by identity, closes this screen.
	 */
	@Subscribe
	public void onEvent(Object event) {
		if (event == Constants.MESSAGE_USER_LOGIN) {
			finish();
		}
	}
	private MultiSender send;
	private ArrayList<AVIOCTRLDEFs.SWifiAp> mWifiList = new ArrayList<>();

	/**
	 * page adapter
	 */
	private PagerAdapter guidePagerAdapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return mPageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(View container, int position) {

			((ViewPager) container).addView(mPageViews.get(position));
			return mPageViews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mPageViews.get(position));
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public void startUpdate(View arg0) {
		}
	};

	private ViewPager.OnPageChangeListener guidePageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// Set to true only while the last guide page is selected.
			mIsLatestGuide = position == (mPageViews.size() - 1);
		}
	};
}
