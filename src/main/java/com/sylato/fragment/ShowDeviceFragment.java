/*
 * Builds a product showcase screen whose content depends on the application's versionNameSub
 * string: it picks gallery drawables, a banner image and which entries to show, and for some
 * values a rotating carousel. While the view is created, a progress bar is shown and a background
 * task calls the adapter's createRefectedBitmap; when it finishes, the adapter is bound to the
 * gallery and the bar is hidden. Clickable layouts route through one onClick, which asks the host
 * MyActivityMix_MainActivity to swap in the camera, album or log fragment through switchContent. A
 * static field holds the shared instance returned by getInstance.
 */
package com.sylato.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lidroid.xutils.BitmapUtils;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.ImageCycleView;
import com.sylato.widget.MyProgressBar;
import com.velbevo.MyActivityMix_IneyeGuideActitity;
import com.velbevo.showdevice.GalleryFlow;
import com.velbevo.showdevice.ImageAdapter;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener itself, so every clickable layout shares the single onClick below,
 * which dispatches on the view id.
 */
public class ShowDeviceFragment extends BaseFragment implements View.OnClickListener{

	private GalleryFlow gallery_flow;
	private ImageView back;
	private TextView title;
	private LinearLayout my_device,my_album,my_demonstration_point,my_haichlogo_point,scenario_ll,help_ll;
	/**
	 * Holds the MainCameraFragment singleton last passed to switchFragment; it is reassigned on
	 * each my_device click.
	 */
	private MainCameraFragment newContent; 

	private MyProgressBar mProgressBar;
	ImageAdapter adapter;
	
	private PhotoManageFragment newphotofragment;
	
	/**
	 * Created lazily by getInstance on its first call and returned unchanged afterwards, so
	 * callers of getInstance share one fragment object.
	 */
	public static ShowDeviceFragment mShowDeviceFragment;
	private ImageView banner_iv;
	private ImageCycleView mImageCycleView;
	
	TelravioLogDeviceFragment mTelravioLogDeviceFragment;
	/**
	 * Filled by setAppimageIdsInfo and then handed to the ImageAdapter, so it must be set before
	 * the adapter is constructed.
	 */
	private int[] imageIds;
	
	public static ShowDeviceFragment getInstance()
	{
	  if(mShowDeviceFragment==null)
	  {
		  mShowDeviceFragment = new ShowDeviceFragment();
	  }
	  return mShowDeviceFragment;
	}
	
	/**
	 * Chooses the gallery drawables by versionNameSub, e.g. "15" gives the three yes_ images, "12"
	 * gives pics03 with wifi_suit_e_303_03, and any unmatched value falls through to the final
	 * _none pair. The "56" test reads getVersionNameSub() on the instance, while the other tests
	 * read the static field directly.
	 */
	public	void setAppimageIdsInfo()
	{	
		if(MyActivityMix_UbiaApplication.versionNameSub.equals("14")||MyActivityMix_UbiaApplication.versionNameSub.equals("10"))
			imageIds = new int[]{
					R.drawable.image_findmycamera_home_demonstration_point_pics02,   
					R.drawable.image_findmycamera_home_demonstration_point_wifi_suit_e_303_02
			};
		else if(MyActivityMix_UbiaApplication.versionNameSub.equals("32"))
			imageIds = new int[]{   
					R.drawable.image_findmycamera_home_demonstration_point_pics_none,
					R.drawable.image_findmycamera_home_demonstration_point_wifi_suit_e_303_none
			};
		else if(MyActivityMix_UbiaApplication.versionNameSub.equals("15"))
			imageIds = new int[]{   
					R.drawable.image_findmycamera_yes_home_demonstration_point_pics01,
					R.drawable.image_findmycamera_yes_home_demonstration_point_pics02  ,
					R.drawable.image_findmycamera_yes_home_demonstration_point_pics03			
			};
		else if(MyActivityMix_UbiaApplication.versionNameSub.equals("23")||
				MyActivityMix_UbiaApplication.versionNameSub.equals("29")||
				MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("56"))
			imageIds = new int[]{   
					R.drawable.image_findmycamera_home_demonstration_point_pics01,
					R.drawable.image_findmycamera_home_demonstration_point_pics02,
					R.drawable.image_findmycamera_home_demonstration_point_pics03			
			};
		else if(MyActivityMix_UbiaApplication.versionNameSub.equals("12"))
			imageIds = new int[]{   
					R.drawable.image_findmycamera_home_demonstration_point_pics03,
					R.drawable.image_findmycamera_home_demonstration_point_wifi_suit_e_303_03
			};
		else if(MyActivityMix_UbiaApplication.versionNameSub.equals("33")||
				MyActivityMix_UbiaApplication.versionNameSub.equals("42")
				)
			imageIds = new int[]{   
					R.drawable.image_findmycamera_home_demonstration_point_pics_none,
					R.drawable.image_findmycamera_home_demonstration_point_wifi_suit_e_303_none
			};
		else if(MyActivityMix_UbiaApplication.versionNameSub.equals("13"))
			{
			// For "13" the language of the pair follows isChinaSetting: true gives the _01 images
			// and false the _english ones.
			if(MyActivityMix_UbiaApplication.getInstance().isChinaSetting()){
			imageIds = new int[]{   
					R.drawable.image_findmycamera_home_demonstration_point_pics01,
					R.drawable.image_findmycamera_home_demonstration_point_wifi_suit_e_303_01
			};
			}else{
				imageIds = new int[]{
						R.drawable.image_findmycamera_home_demonstration_point_pics_english , 
						R.drawable.image_findmycamera_home_demonstration_point_wifi_suit_e_303_english
				};	
			}
			}
		else	
			imageIds = new int[]{    
					R.drawable.image_findmycamera_home_demonstration_point_pics_none,
					R.drawable.image_findmycamera_home_demonstration_point_wifi_suit_e_303_none
			};
			}
		
	/**
	 * The order matters: image ids before the adapter, banner image before the adapter task, and
	 * the task started before the click listeners are attached.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the root is returned unattached and the fragment framework
		// adds it to the container.
		View rootView = View.inflate(getActivity(), com.wise.telravio7.R.layout.mylayout_m20210508_fragment_showdevice, null);
		setAppimageIdsInfo();
		
		gallery_flow = (GalleryFlow) rootView.findViewById(com.wise.telravio7.R.id.gallery_flow);
		
		banner_iv = rootView.findViewById(com.wise.telravio7.R.id.banner_iv);
		
		// On HD builds the banner height becomes 57% of the display width, e.g. a 1080 px wide
		// display gives (int)(1080 × 0.57f) = 615 px.
		if(MyActivityMix_UbiaApplication.isHD){
			ViewGroup.LayoutParams para = banner_iv.getLayoutParams();
			WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics colseButton = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(colseButton);
			para.height = (int) (windowManager.getDefaultDisplay().getWidth()*0.57f);
			
			banner_iv.setLayoutParams(para);
		}
		changeTitleImg();
		
		// Depends on setAppimageIdsInfo having run above; otherwise the adapter would receive a
		// null array.
		adapter = new ImageAdapter(getActivity(),imageIds);
		
		// Shown here and hidden only in MyPictureTask.onPostExecute, so it stays up for the whole
		// background bitmap work.
		mProgressBar = new MyProgressBar(getActivity());
		mProgressBar.show();
		
		// Runs with no parameters; until it completes, the gallery has no adapter and shows
		// nothing.
		new MyPictureTask().execute();	
		
		// Sets the title and back views and, for "23", "29" and "56", builds the carousel.
		initView(rootView);
		
		my_device = (LinearLayout) rootView.findViewById(com.wise.telravio7.R.id.my_device);
		my_album = (LinearLayout) rootView.findViewById(com.wise.telravio7.R.id.my_album);
		help_ll = (LinearLayout) rootView.findViewById(com.wise.telravio7.R.id.help_ll);
		scenario_ll = (LinearLayout) rootView.findViewById(com.wise.telravio7.R.id.scenario_ll);
		
		scenario_ll.setOnClickListener(this);
		help_ll.setOnClickListener(this);
		
		// For "13" the scenario, help and album entries are hidden; listeners are still attached
		// to them, but hidden views get no clicks.
		if("13".equals(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub())){
			scenario_ll.setVisibility(View.GONE);
			help_ll.setVisibility(View.GONE);
			my_album.setVisibility(View.GONE);
		}
		
		
		my_demonstration_point = (LinearLayout) rootView.findViewById(com.wise.telravio7.R.id.my_demonstration_point);
		// Marks the demonstration entry as the current one and the device and album entries as not
		// current.
		my_device.setSelected(false);
		my_album.setSelected(false);
		my_demonstration_point.setSelected(true);
		
		my_device.setOnClickListener(this);
		my_album.setOnClickListener(this);
		my_demonstration_point.setOnClickListener(this);
		// For "13" the demonstration entry gets a different label and the keeper icon.
		if (MyActivityMix_UbiaApplication.versionNameSub.equals("13")){
			ImageView demo_tab_iv = (ImageView) rootView.findViewById(com.wise.telravio7.R.id.demo_tab_iv);
			TextView demo_tab_tv = (TextView) rootView.findViewById(com.wise.telravio7.R.id.demo_tab_tv);
			demo_tab_tv.setText(getString(com.wise.telravio7.R.string.MyCameraStringMix_ChanPin));
			demo_tab_iv.setImageResource(com.wise.telravio7.R.drawable.image_findmycamera_selector_my_demonstration_point_keeper);
		}
		
		
		// The log entry is looked up, wired and made visible only for "23", "29" and "56"; for
		// other values my_haichlogo_point stays null and the view keeps the visibility set in the
		// layout.
		if (MyActivityMix_UbiaApplication.versionNameSub.equals("23") ||
				MyActivityMix_UbiaApplication.versionNameSub.equals("29")||
				MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("56")){
			my_haichlogo_point = (LinearLayout) rootView.findViewById(com.wise.telravio7.R.id.my_haichlogo_point);
			my_haichlogo_point.setOnClickListener(this);
			ImageView haichlog_tab_iv = (ImageView) rootView.findViewById(com.wise.telravio7.R.id.haichlog_tab_iv);
			TextView haichlog_tab_tv = (TextView) rootView.findViewById(com.wise.telravio7.R.id.haichlog_tab_tv);
			
			haichlog_tab_tv.setText(getString(com.wise.telravio7.R.string.MyCameraStringMix_ShiJian));
			haichlog_tab_iv.setImageResource(com.wise.telravio7.R.drawable.image_findmycamera_home_tab_log);
			LinearLayout haichlog_tab_ll = (LinearLayout) rootView.findViewById(com.wise.telravio7.R.id.my_haichlogo_point);
			haichlog_tab_ll.setVisibility(View.VISIBLE);
		}
		return rootView;
	}
	
	/**
	 * Looks up the header views and, for the carousel versions, runs initbanner before setting the
	 * title text.
	 */
	private void initView(View rootView) {
		back = (ImageView) rootView.findViewById(com.wise.telravio7.R.id.back);
		// Uses the id from com.libs.R, unlike the other lookups, which use the app's own R class.
		title = (TextView) rootView.findViewById(com.libs.R.id.title);
			if("23".equals(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub())||
					MyActivityMix_UbiaApplication.versionNameSub.equals("29")
					||MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("56")){
				initbanner(rootView);	//轮播
		}
		title.setText(getResources().getString(com.wise.telravio7.R.string.MyCameraStringMix_ChanPinZhanShi));
		back.setImageResource(com.wise.telravio7.R.drawable.image_findmycamera_selector_back_img);
		// The back arrow gets its image but is hidden on this screen.
		back.setVisibility(View.GONE);
		
	}
	
	/**
	 * Inner (non-static) task, so it keeps a reference to the fragment and reaches its adapter,
	 * gallery and progress bar directly.
	 */
	class MyPictureTask extends AsyncTask<DeviceInfo, Void, Void>{

		@Override
		protected Void doInBackground(DeviceInfo... params) {
			// Runs on a worker thread, so only adapter work is done here and no views are touched.
			adapter. createRefectedBitmap();		
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);				
			// onPostExecute runs on the main thread, which lets it set the adapter and hide the
			// progress bar.
			gallery_flow.setAdapter(adapter);
			mProgressBar.hide();
		}
		
	}

	@Override
	public void onClick(View v) {
		// Case labels need the app module's R ids to be compile-time constants.
		switch (v.getId()) {
		case com.wise.telravio7.R.id.my_device:

			// Reuses the MainCameraFragment singleton and switches to it under the tag
			// "MainCameraFragment".
			newContent = MainCameraFragment.getInstance();
			switchFragment(newContent,"MainCameraFragment");

			break;
			
		case com.wise.telravio7.R.id.my_album:
			// A new PhotoManageFragment is created on every click and given -1 under the argument
			// key "key".
			newphotofragment = new PhotoManageFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("key", -1);
			newphotofragment.setArguments(bundle);

			switchFragment(newphotofragment,"photo");
			break;
			
		case com.wise.telravio7.R.id.my_haichlogo_point:
			// The log fragment is fetched from its singleton on the first click and cached in the
			// field; later clicks reuse it under the tag "ShowDevice".
			if(mTelravioLogDeviceFragment == null){
				mTelravioLogDeviceFragment = TelravioLogDeviceFragment.getInstance();
			}
			switchFragment(mTelravioLogDeviceFragment, "ShowDevice");
			break;
			
		case com.wise.telravio7.R.id.help_ll://帮助
			// The Intent's context comes from the MainCameraFragment singleton's activity rather
			// than from this fragment's own activity.
			Intent intent = new Intent(MainCameraFragment.getInstance().getActivity(),MyActivityMix_IneyeGuideActitity.class);
			startActivity(intent);
			break;
		case com.wise.telravio7.R.id.scenario_ll://情景模式
			// The scenario entry only shows a short toast and opens no screen.
			ToastUtils.show(getActivity(), getString(com.wise.telravio7.R.string.MyCameraStringMix_CiGongNengHaiWeiKaiF), Toast.LENGTH_SHORT);
			break;

		default:
			break;
		
			}
		}
	
	/**
	 * Does nothing when the fragment is detached or when its host is not
	 * MyActivityMix_MainActivity; otherwise the host performs the swap.
	 */
	private void switchFragment(Fragment fragment,String tag) {		
		if (getActivity() == null) {
			return;
		}
		if (getActivity() instanceof MyActivityMix_MainActivity) {			
			MyActivityMix_MainActivity fca = (MyActivityMix_MainActivity) getActivity();			
			fca.switchContent(fragment,tag);			
		} 
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Requests a garbage collection once the fragment is destroyed; the VM may ignore it.
		System.gc();
	}
	
	
	
	/**
	 * Picks the banner drawable. The first branch also fires whenever UIFuntionUtil.useKannSky()
	 * is true, whatever the version. Values that match no branch keep the image from the layout,
	 * and any exception is printed and swallowed, leaving the banner unchanged.
	 */
	private void changeTitleImg() {
		try {
			String versionNameSub = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
			if("12".equals(versionNameSub) 
					|| UIFuntionUtil.useKannSky() ||
					MyActivityMix_UbiaApplication.versionNameSub.equals("33") ||
					"42".equals(MyActivityMix_UbiaApplication.versionNameSub)){
				banner_iv.setImageResource(com.wise.telravio7.R.drawable.image_findmycamera_home_demonstration_point_banner01);
			} else if ("13".equals(versionNameSub)) {
				if(MyActivityMix_UbiaApplication.getInstance().isChinaSetting())
				banner_iv.setImageResource(com.wise.telravio7.R.drawable.image_findmycamera_home_demonstration_point_banner_keeper);
				else
				banner_iv.setImageResource(com.wise.telravio7.R.drawable.image_findmycamera_home_demonstration_point_banner_keeper_english);
			}else if("14".equals(versionNameSub) || MyActivityMix_UbiaApplication.versionNameSub.equals("10")){
				banner_iv.setImageResource(com.wise.telravio7.R.drawable.image_findmycamera_home_demonstration_point_banner01);
			}else if("15".equals(versionNameSub)){
				banner_iv.setImageResource(com.wise.telravio7.R.drawable.image_findmycamera_yes_home_demonstration_point_banner_keeper);
			}else if("15".equals(versionNameSub)){
				banner_iv.setImageResource(com.wise.telravio7.R.drawable.image_findmycamera_yes_home_demonstration_point_banner_keeper);
			}else if("23".equals(versionNameSub)||MyActivityMix_UbiaApplication.versionNameSub.equals("29")
					||MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("56")){
				// For the carousel versions the static banner is hidden with INVISIBLE, which
				// keeps its layout space, not GONE.
				banner_iv.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets up the carousel to advance every 4000 ms, applies the same 57%-of-width HD height rule
	 * as the banner, and loads two fixed drawables.
	 */
	private void initbanner(View rootView){
       
        mImageCycleView = (ImageCycleView) rootView.findViewById(com.wise.telravio7.R.id.icv_topView);
        
        mImageCycleView.setAutoCycle(true);

        mImageCycleView.setCycleDelayed(4000);
        mImageCycleView.setVisibility(View.VISIBLE);
        if(MyActivityMix_UbiaApplication.isHD){
			ViewGroup.LayoutParams para = mImageCycleView.getLayoutParams();
			WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics colseButton = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(colseButton);
			para.height = (int) (windowManager.getDefaultDisplay().getWidth()*0.57f);

			mImageCycleView.setLayoutParams(para);
		}

        List<ImageCycleView.ImageInfo> mImageInfo = new ArrayList<>();
        BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
        bitmapUtils.clearCache();
        String versionNameSub = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();

	        // The first ImageInfo argument carries a drawable resource id, which the callback
	        // below converts back into an int.
	        mImageInfo.add(new ImageCycleView.ImageInfo(com.wise.telravio7.R.drawable.image_findmycamera_home_demonstration_point_banner01_telravio, "111111111111", ""));
			mImageInfo.add(new ImageCycleView.ImageInfo(com.wise.telravio7.R.drawable.image_findmycamera_home_demonstration_point_banner02_telravio, "222222222222222", ""));
        mImageCycleView.loadData(mImageInfo, new ImageCycleView.LoadImageCallBack() {
            @Override
            public ImageView loadAndDisplay(ImageCycleView.ImageInfo imageInfo) {
                ImageView imageView = new ImageView(getActivity());

                // Converts image to text and parses it as an int, so every ImageInfo here must
                // hold an integer resource id, or parseInt throws NumberFormatException.
                imageView.setImageResource(Integer.parseInt(imageInfo.image.toString()));

                return imageView;
            }
        });
	}

}
