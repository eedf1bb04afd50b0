package com.velbevo;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.adapter.DedianPlaybackEventAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.SteViewPage;
import com.wise.telravio7.R;
import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_LiveViewYLianNvrActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, RetrofitRxjavaLogsInterface, PTZCtlView.TouchMoveListener {

	private String mNVRName;

	private boolean isHorizontal = false;
	private int streamType = 2;
	long ThisClickTime, LastClickTime	;

	private DeviceInfo mDevice, mMainDevice;	//副设备,主设备
	private boolean IsmVoiceComeFromDev;//设备是否传过来语音
	private boolean IsmVoiceGotoDev;//设备是否传过语音去
	RecordHelperMp4v2 recodeHelper;


	private RadioGroup nvr_page_rg;
	FrameLayout pop_1080p_fl;
	private FrameLayout pop_hd_fl;
	private FrameLayout pop_vga_fl;
	private TextView pop_vga_tv;
	private int nvrListTotalHeight;//NVR主设备列表每一页的高度

	private PopupWindow mPopupWindowSetting, mPopupWindowNVR_SD_FileSetting;
	private SteViewPage nvr_child_vp;//NVR设备列表
	private SteViewPagerAdapter mViewPageAdapter;
	private int nowScreenWidth;
	int[] height;
	private int size;
	private FrameLayout tempFrameLayout;
	private DedianPlaybackEventAdapter mDedianPlaybackEventAdapter;


	private LinearLayout bottom_menu_ll;

	RelativeLayout monitor_rl;
	private LinearLayout live_setting_panel_ll;
	private ImageView show_nvr_nine_img,show_nvr_four_img;
	private LinearLayout loading_event_logs_ll;
	private ImageView event_logs_empty_img;

	private Button live_loudspeaker_iv;
	private ImageView live_sound_vertical_iv;
	private TextView live_regulate_tv;
	private TextView mTime;
	ImageView wifi_signal_img;
	TextView ssid_name,sd_size,motion_level,notify_mode,record_mode;

	private View mView;
	@Override
	public void getSingleDeviceOneDayAllLogs(List<DoorBellLog> logs) {
		loading_event_logs_ll.setVisibility(View.GONE);
		List<DoorBellLog> list = new ArrayList<DoorBellLog>();
		// Only logs for this device's channel are shown. A null or fully filtered list still
		// resets the adapter to empty and shows the empty image.
		if (logs != null) {
			for (int i = 0; i < logs.size(); i++) {
				if(logs.get(i).channel==mDevice.getiChannel()){
					list.add(logs.get(i));
				}
			}
			if (list.size() == 0) {
				event_logs_empty_img.setVisibility(View.VISIBLE);
			} else {
				event_logs_empty_img.setVisibility(View.GONE);
			}
			mDedianPlaybackEventAdapter.setData(list,mDevice);
		} else {
			mDedianPlaybackEventAdapter.setData(list,mDevice);
			event_logs_empty_img.setVisibility(View.VISIBLE);
		}
	}



	private TextView text_number;
	private TextView title;
	private ImageView rightIco;//右上角按钮



	@Override
	public void backActivon(int direction) {
		ThisClickTime = System.currentTimeMillis();
		// Presses closer than 400 ms apart, and direction -1, are dropped, so one gesture sends at
		// most one PTZ command per 400 ms.
		if((ThisClickTime - LastClickTime >= 400) && (direction != -1)){
			LastClickTime = ThisClickTime;
			if((mDevice.getFgSupportMotor() == 1) || alwaysShowPtzUI()){
				// Maps the view's direction codes 0–3 to the PTZ codes 1, 2, 3 and 6 sent to the
				// device channel; other directions send nothing.
				if(2==direction){
					CPPPPChannelManagement.getInstance().setPPPPPTZControl(mDevice.UID, mDevice.getiChannel(),3);

				}else if(3==direction){
					CPPPPChannelManagement.getInstance().setPPPPPTZControl(mDevice.UID, mDevice.getiChannel(),6);

				} else if(0 ==direction){
					CPPPPChannelManagement.getInstance().setPPPPPTZControl(mDevice.UID, mDevice.getiChannel(),1);

				} else if(1 ==direction){
					CPPPPChannelManagement.getInstance().setPPPPPTZControl(mDevice.UID, mDevice.getiChannel(),2);

				}
			}
		}
	}

	private class SteViewPagerAdapter extends PagerAdapter {
		List<View> list = null;

		public SteViewPagerAdapter(List<View> list) {
			super();
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		// 数据刷新后让每个页面重新创建一次
		@Override
		public int getItemPosition(Object object) {
			// Each page asks for its position once after notifyDataSetChanged, so returning
			// POSITION_NONE for getCount() calls forces every page to be rebuilt. Afterwards the
			// default answer keeps pages in place.
			if (mChildCount > 0) {
				mChildCount--;
				return POSITION_NONE;
			}
			return super.getItemPosition(object);
		}

		private int mChildCount = 0;

		@Override
		public void notifyDataSetChanged() {
			// Arms getItemPosition with one POSITION_NONE per current page; it must be set before
			// the super call, which triggers those queries.
			mChildCount = getCount();
			super.notifyDataSetChanged();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages are the prebuilt views in the list, so the same view object is added, removed
			// and returned as its own key; isViewFromObject relies on that identity.
			container.addView(list.get(position));
			return list.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(list.get(position));
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	private int showNvrSum;//当前NVR列表每页展示的个数

	/***设置YLian版本竖屏布局*/
	private void setupViewInPortraitLayout() {

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		setContentView(R.layout.mylayout_m20210508_new_nvr_live_view_portrait);
		isHorizontal = false;
		// Screen width is read here because the NVR page height is derived from it later.
		nowScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
		mView = (View) findViewById(R.id.mview_rl);
		text_number = (TextView) findViewById(R.id.text_number);
		text_number.setVisibility(View.VISIBLE);

		text_number = (TextView) findViewById(R.id.text_number);

		text_number.setVisibility(View.VISIBLE);
		if(rightIco!=null){
			rightIco.setVisibility(View.VISIBLE);
		}
		show_nvr_nine_img= (ImageView) findViewById(R.id.show_nvr_nine_img);
		show_nvr_nine_img.setOnClickListener(this);
		show_nvr_four_img =(ImageView) findViewById(R.id.show_nvr_four_img);
		show_nvr_four_img.setOnClickListener(this);
		if(showNvrSum==9){
			show_nvr_nine_img.setSelected(true);
		}else{
			show_nvr_four_img.setSelected(true);
		}

		show_nvr_nine_img.setVisibility(View.GONE);//去掉显示NVR下4个还是9个项
		show_nvr_four_img.setVisibility(View.GONE);

		bottom_menu_ll =  (LinearLayout) findViewById(R.id.bottom_menu_ll);
		// mutate() gives this view its own background copy, so the alpha does not spread to other
		// views sharing the drawable.
		bottom_menu_ll.getBackground().mutate().setAlpha(100);

		getWindowManager().getDefaultDisplay().getWidth();
		getWindowManager().getDefaultDisplay().getHeight();

		monitor_rl = (RelativeLayout) findViewById(R.id.monitor_rl);

		if (MyActivityMix_UbiaApplication.isHD) {
			defaultPlayViewHeight();
		}
		findViewById(R.id.live_amplify_vertical_rl).setOnClickListener(this);
		findViewById(R.id.live_sound_vertical_rl).setOnClickListener(this);
		findViewById(R.id.live_calendar_vertical_rl).setOnClickListener(this);

		//初始化各个数据
		initView();
		//设置NVR列表相关View
		setNewViewPortraitLayout();
		//初始化YILian显示
		initYLianPortraitView();

		initData();
		mTime = (TextView) findViewById(R.id.mytime);
		wifi_signal_img=(ImageView) findViewById(R.id.wifi_signal_img);
		ssid_name=(TextView) findViewById(R.id.ssid_name);
		ssid_name.setText(getText(R.string.MyCameraStringMix_Wu) + "(" + getText(R.string.MyCameraStringMix_WIFILianJieCS) + ")");
		sd_size=(TextView) findViewById(R.id.sd_size);
		motion_level=(TextView) findViewById(R.id.motion_level);
		record_mode=(TextView) findViewById(R.id.record_mode);
		notify_mode=(TextView) findViewById(R.id.notify_mode);
		// The speaker and sound icons reflect the two voice flags: neither set stops all speech,
		// and each set flag switches on its own icon.
		if(!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {

			live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			StopAllSpeak();
		} else {
			if(IsmVoiceComeFromDev && !IsmVoiceGotoDev){
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			}
			if(!IsmVoiceComeFromDev && IsmVoiceGotoDev){
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			}
			if(IsmVoiceComeFromDev&&IsmVoiceGotoDev){
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
				live_loudspeaker_iv.setBackgroundResource (R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
			}
		}
		if (recodeHelper != null && recodeHelper.isSavingVideo()) {
			((TextView) (findViewById(R.id.text_recording))).setVisibility(View.VISIBLE);
		} else {
			((TextView) (findViewById(R.id.text_recording))).setVisibility(View.GONE);
		}

		pop_vga_tv.setTextColor(getResources().getColor(R.color.font_black_white));

		/**
		 * @description 画质设置：标清、高清、全高清
		 */
		if (streamType == 2) {
			pop_vga_fl.setBackgroundColor(getResources().getColor(R.color.white));
			pop_vga_tv.setTextColor(getResources().getColor(R.color.black));
			pop_hd_fl.setBackgroundColor(0);
			pop_hd_fl.setSelected(false);
			pop_1080p_fl.setBackgroundColor(0);
			pop_1080p_fl.setSelected(false);
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
		} else if (streamType == 1) {
			pop_vga_fl.setBackgroundColor(0);
			pop_vga_tv.setSelected(false);
			pop_hd_fl.setBackgroundColor(getResources().getColor(R.color.white));
			pop_hd_fl.setSelected(true);
			pop_1080p_fl.setBackgroundColor(0);
			pop_1080p_fl.setSelected(false);
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
		} else if (streamType == 3) {
			pop_vga_fl.setBackgroundColor(0);
			pop_vga_tv.setSelected(false);
			pop_hd_fl.setBackgroundColor(0);
			pop_hd_fl.setSelected(false);
			pop_1080p_fl.setBackgroundColor(getResources().getColor(R.color.white));
			pop_1080p_fl.setSelected(true);
			live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
		}
		//关闭正在显示的弹出窗口
		if (mPopupWindowSetting != null && mPopupWindowSetting.isShowing()) {
			mPopupWindowSetting.dismiss();
		}
		if (mPopupWindowNVR_SD_FileSetting != null && mPopupWindowNVR_SD_FileSetting.isShowing()) {
			mPopupWindowNVR_SD_FileSetting.dismiss();
		}
		if(!StringUtils.isEmpty(mNVRName)){
			title.setText(mNVRName);
		}
	}

	private void setNewViewPortraitLayout() {
		nvr_child_vp = (SteViewPage) findViewById(R.id.nvr_child_vp);
		nvr_page_rg = (RadioGroup) findViewById(R.id.nvr_page_rg);
		tempFrameLayout = (FrameLayout) getWindow().getDecorView().getRootView();
	}

	private void initNvrList(boolean needSetSelect) {//初始化NVR设备列表

		// Nothing is built when there is no main device or its NVR list is empty.
		if (mMainDevice != null && mMainDevice.getNvrList().size() != 0) {
			int pageSum = 0;

			// Page count is the ceiling of list size over showNvrSum, e.g. 10 devices at 4 per
			// page gives 3 pages and 8 gives 2. showNvrSum must be nonzero here or the modulo
			// throws.
			if (mMainDevice.getNvrList().size() % showNvrSum == 0) {
				pageSum = mMainDevice.getNvrList().size() / showNvrSum;
			} else {
				pageSum = mMainDevice.getNvrList().size() / showNvrSum + 1;
			}

			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) live_setting_panel_ll.getLayoutParams();
			p.topMargin = 16;
			p.leftMargin = 9;
			p.rightMargin = 9;

			live_setting_panel_ll.setLayoutParams(p);
			int finalPageSum = pageSum;
			live_setting_panel_ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// Runs once after the panel is laid out; removing the listener first stops
					// repeat calls on every later layout pass.
					live_setting_panel_ll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					LogHelper.d("  live_setting_panel_ll.getHeight():" + live_setting_panel_ll.getHeight());
					int tempNvrHeight = 0;
					if (nvrListTotalHeight == 0) {
						// Page height falls back to 57% of screen width when none is stored yet,
						// e.g. 1080 px gives 615.
						tempNvrHeight = (int) (nowScreenWidth * 0.57f);
						initPageList(tempNvrHeight, finalPageSum, false);
					} else {
						initPageList(nvrListTotalHeight, finalPageSum, false);
					}
				}
			});


			// With needSetSelect the list is rebuilt at once, besides the rebuild-free pass queued
			// for after layout.
			if (needSetSelect) {
				int tempNvrHeight = 0;
				LogHelper.d("  live_setting_panel_ll.getHeight():" + live_setting_panel_ll.getHeight());
				tempNvrHeight = (int) (nowScreenWidth * 0.57f);
				initPageList(tempNvrHeight, pageSum, true);
			}
		}


	}

	private void initPageList(int tempNvrHeight, int pageSum, boolean reCreate) {
		// The first height passed in is kept for good; later calls use the stored
		// nvrListTotalHeight, so page cell sizes stay fixed across rebuilds.
		if (nvrListTotalHeight == 0) {
			nvrListTotalHeight = tempNvrHeight;
		} else {
			tempNvrHeight = nvrListTotalHeight;
		}
		if (reCreate) {
			// Clearing both tags makes the pages, indicators and adapter below be built afresh
			// instead of reused from the cached tags.
			nvr_page_rg.setTag(null);
			nvr_child_vp.setTag(null);
		}
		if (nvr_page_rg.getTag() == null) {
			List<View> list = new ArrayList<View>();
			nvr_page_rg.removeAllViews();
			// Rows and columns are set only for 4 or 9 per page; any other showNvrSum keeps the
			// previous row count and the layout's default columns.
			if(showNvrSum==4){
				nvr_child_vp.setRowNum(2);
			}else if(showNvrSum==9){
				nvr_child_vp.setRowNum(3);
			}


			for (int i = 0; i < pageSum; i++) {
				GridView gridViewChildPage = (GridView) LayoutInflater.from(MyActivityMix_LiveViewYLianNvrActivity.this).inflate(R.layout.mylayout_m20210508_item_nvr_child_gridview, null);
				gridViewChildPage.setSelector(new ColorDrawable(Color.TRANSPARENT));//隐藏GridView默认滚动时的黄色框
				if(showNvrSum==4){
					gridViewChildPage.setNumColumns(2);
				}else if(showNvrSum==9){
					gridViewChildPage.setNumColumns(3);
				}

				// Cell height is the page height minus the indicator row, split across the rows.
				// For example, a 1080 px wide screen gives 615, and with a 40 px indicator and 2
				// rows each cell is 287.
				gridViewChildPage.setAdapter(new NvrGridViewAdapter(i, MyActivityMix_LiveViewYLianNvrActivity.this, pageSum,(int) ((tempNvrHeight - nvr_page_rg.getLayoutParams().height) / nvr_child_vp.getRowNum())));
				gridViewChildPage.setBackgroundColor(getResources().getColor(R.color.gray_light));
				// 添加到视图集中
				list.add(gridViewChildPage);
				//指示器布局 ： RadioButton
				RadioButton radioButton = new RadioButton(this);
				radioButton.setButtonDrawable(R.drawable.image_findmycamera_home_rb_selector);
				radioButton.setClickable(false);
				radioButton.setGravity(Gravity.CENTER);
				RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, 8, 0);
				params.weight = 1;
				// 把指示器放到nvr_page_rg中viewgroup中
				nvr_page_rg.addView(radioButton, params);

			}
			// The page views are cached on the indicator group's tag, and the adapter on the
			// pager's tag, so a call without reCreate reuses both.
			nvr_page_rg.setTag(list);
		}

		mViewPageAdapter = (SteViewPagerAdapter) nvr_child_vp.getTag();
		if (mViewPageAdapter == null) {

			mViewPageAdapter = new SteViewPagerAdapter((List<View>)nvr_page_rg.getTag());
			nvr_child_vp.setTag(mViewPageAdapter);
		}
		// 设置视图
		nvr_child_vp.setAdapter(mViewPageAdapter);
		//设置默认页
		((RadioButton) nvr_page_rg.getChildAt(mMainDevice.currentPage)).setChecked(true);
		nvr_child_vp.setCurrentItem(mMainDevice.currentPage);

		//视图页改变的时候,
		nvr_child_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				((RadioButton) nvr_page_rg.getChildAt(position)).setChecked(true);
				mMainDevice.currentPage = position;
				if (mViewPageAdapter != null) {
					// Rebuilds every page on each page change through the POSITION_NONE countdown
					// in the adapter.
					mViewPageAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}



}
