package com.sylato;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.mp4.RecordHelperMp4v2;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Monitor;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.util.AudioEncoder;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.StringUtils;
import com.sylato.widget.SteViewPage;
import com.wise.telravio7.R;
import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_LiveViewNvrActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult {

	private RelativeLayout nvr_child_list_rl;
    private SteViewPage nvr_child_vp;
    private RadioGroup nvr_page_rg;

	private String mDevUID;
	private int mNvrChannel;

    private LinearLayout preset_ll;
	private ImageView presetIcon;
	private LinearLayout preset_information_ll;
	private TextView getting_preset_tip;
	private ListView liv_preset_lv;
	private LinearLayout volume_ll;
	private ImageView volume_iv;
	private TextView volume_tv;
	private LinearLayout screenshots_ll;
	private LinearLayout video_ll;
	private ImageView video_iv;
	private LinearLayout playback_ll;
    private LinearLayout clarity_ll;
	private ImageView clarity_iv;
	private TextView clarity_tv;
	private LinearLayout play_ll;
	private ImageView play_iv;
	private TextView play_tv;

	private LinearLayout setting_ll;

	private LinearLayout amplification_ll;
    private LinearLayout bottom_menu_ll;
	private LinearLayout basic_information_ll;
    private TextView title;
    private TextView text_number;

    private ImageButton microphone_ib;
	private ImageView rightIco;

    ImageView wifi_signal_img;
    TextView ssid_name;
    TextView sd_size;
	TextView motion_level;
    private TextView mTime;
    TextView record_mode;
    TextView notify_mode;

    private Button live_loudspeaker_iv;

    private ImageView live_sound_vertical_iv;

	private List<PresetInfo> presetList;

    private boolean isHorizontal = false;

	boolean oldListening = false;
	private int streamType = 2;// 1:STANDARD, 2:HIGH
	private boolean isShowBasicPanel = false;
	private String mNVRName;
	private boolean isThisGetList = false;
	private SteViewPagerAdapter mViewPageAdapter;
	private FrameLayout tempFrameLayout;
	private boolean isPlaying = false;
	private DeviceInfo mMainDevice = null;

	private boolean IsmVoiceComeFromDev = false;
	private boolean IsmVoiceGotoDev = false;


    private Monitor monitor = null;

    PresetAdapter mPresetAdapter = new PresetAdapter();
    PopupWindow presetPop;

    private View mView;
    int[] height = new int[1];
    private int size = 0;
    RecordHelperMp4v2 recodeHelper;
    private EditText camera_connect_pwd_et;

    /**
     * Pager over a fixed list of pre-built page views; each page object is the View itself, so
     * isViewFromObject compares by identity.
     */
    private class SteViewPagerAdapter extends PagerAdapter {
        List<View> list;
        public SteViewPagerAdapter(List<View> list) {
            super();
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        private int mChildCount = 0;

        /**
         * Records how many pages exist so the next getItemPosition calls can force every page to
         * be rebuilt.
         */
        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        /**
         * Returns POSITION_NONE once for each page counted at the last notifyDataSetChanged, so
         * the ViewPager drops and re-adds all of them. After that it falls back to the default, so
         * later layout passes do not rebuild pages again.
         */
        @Override
        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    };

	/**
	 * Rebuilds the portrait screen. It must run after the fields it reads (voice flags, recorder,
	 * streamType) are set, because it restores their UI state from them.
	 */
	private void setupViewInPortraitLayout() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        setContentView(R.layout.mylayout_m20210508_live_view_portrait);

		isHorizontal = false;

		View temp = findViewById(R.id.mview_rl);
        mView = temp;
		text_number = (TextView) findViewById(R.id.text_number);
		text_number.setVisibility(View.VISIBLE);
		text_number = (TextView) findViewById(R.id.text_number);
		text_number.setVisibility(View.VISIBLE);
		bottom_menu_ll = (LinearLayout) findViewById(R.id.bottom_menu_ll);
		bottom_menu_ll.getBackground().mutate().setAlpha(100);

		WindowManager wm = getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		double height = wm.getDefaultDisplay().getHeight();
		// The video area takes 40% of screen height; on a 1920 px screen that is 768 px.
		height = height * 0.4;

		// The old monitor is detached and recycled before its reference is replaced by the view
		// from the new layout.
		if (monitor != null) {
			monitor.deattachCamera();
			monitor.recycled();
		}

		monitor = null;
		monitor = (Monitor) findViewById(R.id.monitorLayout);

		RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);

		monitor.setLayoutParams(linearParams);

		monitor.setIsHorizontal(false);

		monitor.setMaxZoom(3);
		monitor.setHandle(mHandler);

		initView();

		setPlanShow();

		setNewViewPortraitLayout();

		initData();

		monitor.invalidate();

		mTime = (TextView) findViewById(R.id.mytime);
		wifi_signal_img = (ImageView) findViewById(R.id.wifi_signal_img);
		ssid_name = (TextView) findViewById(R.id.ssid_name);
		ssid_name.setText(getText(R.string.MyCameraStringMix_Wu) + "(" + getText(R.string.MyCameraStringMix_WIFILianJieCS) + ")");


		sd_size = (TextView) findViewById(R.id.sd_size);
		motion_level = (TextView) findViewById(R.id.motion_level);
		record_mode = (TextView) findViewById(R.id.record_mode);
		notify_mode = (TextView) findViewById(R.id.notify_mode);

		// volume_iv and volume_tv are looked up in setNewViewPortraitLayout, so this block must
		// stay after that call. Each mix of listen/talk flags picks its own icons, and with both
		// off any talk is stopped.
		if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
			live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			volume_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_mute);
			volume_tv.setText(getString(R.string.MyCameraStringMix_JingYin));
			StopAllSpeak();
		} else {
			if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
				volume_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_sound);
				volume_tv.setText(getString(R.string.MyCameraStringMix_JianTing));
			}
			if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
				volume_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_mute);
				volume_tv.setText(getString(R.string.MyCameraStringMix_JingYin));
			}
			if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
				volume_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_sound);
				volume_tv.setText(getString(R.string.MyCameraStringMix_JianTing));
			}
		}
		// Restores the recording indicator when a recording is already running across the layout
		// rebuild.
		if (recodeHelper != null && recodeHelper.isSavingVideo()) {
			TextView mView = (TextView) findViewById(R.id.text_recording);
			mView.setVisibility(View.VISIBLE);
			video_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_recorder_press);
		} else {
			TextView mView = (TextView) findViewById(R.id.text_recording);
			mView.setVisibility(View.GONE);
			video_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_recorder);
		}

		// Only 1 and 2 are handled; any other streamType leaves the clarity label as the layout
		// defines it.
		if (streamType == 2) {
			clarity_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
			clarity_iv.setImageResource(R.drawable.image_findmycamera_selector_clarity_hd);

		} else if (streamType == 1) {
			clarity_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
			clarity_iv.setImageResource(R.drawable.image_findmycamera_selector_clarity_sd);
		}
		int[] pt = {0xFF2E9121, 0xFF2E9121, 0xFF2E9121,0xFF2E9121,0xFF2E9121,0xFF2E9121, 0xFFFFFFFF, 0xFFFFFFFF};

		Bitmap image = Bitmap.createBitmap(pt, 8, 1, Bitmap.Config.ARGB_8888);
		new BitmapShader(image, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

		monitor.setmUid(mDevUID);

		setUpinfolist();

		// The title keeps the layout's text when no NVR name is known.
		if (!StringUtils.isEmpty(mNVRName)) {
			title.setText(mNVRName);
		}
	}

	/**
	 * Looks up the bottom controls and wires their clicks to this activity's onClick. Play state
	 * is shown from isPlaying, so that field must be current before this runs.
	 */
	private void setNewViewPortraitLayout() {
		clarity_ll = (LinearLayout) findViewById(R.id.clarity_ll);
		clarity_iv = (ImageView) findViewById(R.id.clarity_iv);
		clarity_tv = (TextView) findViewById(R.id.clarity_tv);
        clarity_ll.setOnClickListener(this);

		playback_ll = (LinearLayout) findViewById(R.id.playback_ll);
		playback_ll.setOnClickListener(this);

		microphone_ib = (ImageButton) findViewById(R.id.microphone_ib);
		// Push-to-talk. On press, device audio is stopped before talking starts, and whether it
		// was playing is remembered. On release or cancel, talking stops and listening resumes
		// only if it was on before. Returning false leaves the event for other handlers.
		microphone_ib.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					oldListening = IsmVoiceComeFromDev;

					if (IsmVoiceComeFromDev) {
						StopAudio();
						StartTalk();
					} else {
						if (!IsmVoiceComeFromDev)
							StartTalk();
					}
				} else if (event.getAction() != MotionEvent.ACTION_MOVE)// 松开或取消事件发生
				{
					StopTalk();
					if (oldListening)
						StartAudio();
				}
				return false;
			}
		});

        screenshots_ll = (LinearLayout) findViewById(R.id.screenshots_ll);
        screenshots_ll.setOnClickListener(this);

        video_ll = (LinearLayout) findViewById(R.id.video_ll);
        video_iv = (ImageView) findViewById(R.id.video_iv);
		video_ll.setOnClickListener(this);

        volume_ll = (LinearLayout) findViewById(R.id.volume_ll);
        volume_iv = (ImageView) findViewById(R.id.volume_iv);
        volume_tv = (TextView) findViewById(R.id.volume_tv);
        volume_ll.setOnClickListener(this);

        preset_ll = (LinearLayout) findViewById(R.id.preset_ll);
		preset_ll.setOnClickListener(this);

        amplification_ll = (LinearLayout) findViewById(R.id.amplification_ll);
		amplification_ll.setOnClickListener(this);

		setting_ll = (LinearLayout) findViewById(R.id.setting_ll);
		setting_ll.setOnClickListener(this);

        play_ll = (LinearLayout) findViewById(R.id.play_ll);
        play_iv = (ImageView) findViewById(R.id.play_iv);
		play_tv = (TextView) findViewById(R.id.play_tv);
		play_ll.setOnClickListener(this);

		nvr_child_list_rl = (RelativeLayout) findViewById(R.id.nvr_child_list_rl);
		nvr_child_vp = (SteViewPage) findViewById(R.id.nvr_child_vp);
		nvr_page_rg = (RadioGroup) findViewById(R.id.nvr_page_rg);

		if (!isPlaying) {
			play_iv.setImageResource(R.drawable.image_findmycamera_selector_suspended_live);
			play_tv.setText(getString(R.string.MyCameraStringMix_BoFang));
		} else {
			play_iv.setImageResource(R.drawable.image_findmycamera_selector_play_live);
			play_tv.setText(getString(R.string.MyCameraStringMix_ZanTing));
		}
        tempFrameLayout = (FrameLayout) getWindow().getDecorView()
                .getRootView();
	}

	/**
	 * Splits the NVR's child channels into pages of three, rounding up. For example, 7 children
	 * give 7 / 3 + 1 = 3 pages and 6 give 2. With no children, nothing is built.
	 */
	private void initNvrList() {
		if (mMainDevice.getNvrList().size() != 0) {
			int allPage = mMainDevice.getNvrList().size() % 3 == 0 ? (mMainDevice.getNvrList().size() / 3) : (mMainDevice.getNvrList().size() / 3 + 1);
			RelativeLayout.LayoutParams parm = (RelativeLayout.LayoutParams) nvr_child_list_rl.getLayoutParams();
			parm.topMargin = 16;
			parm.leftMargin = 9;
			parm.rightMargin = 9;
			parm.bottomMargin = 14;
			nvr_child_list_rl.setLayoutParams(parm);
			final int finalAllPage = allPage;
			// The container's height is only known after layout, so paging waits for the first
			// global layout. The listener removes itself first so the pages are built only once.
			nvr_child_list_rl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					nvr_child_list_rl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					initPageList(nvr_child_list_rl.getHeight(), finalAllPage);
				}
			});
		}
	}

	/**
	 * Builds one three-column grid and one indicator radio button per page. The two lists must
	 * stay the same length, because page selection indexes the radio group by page position.
	 */
	private void initPageList(int height, int allPage) {
		List<View> views = new ArrayList<>();
		views.clear();
		nvr_page_rg.removeAllViews();
		nvr_child_vp.setRowNum(1);
		for (int i = 0; i < allPage; i++) {
			GridView gv = (GridView) LayoutInflater.from(MyActivityMix_LiveViewNvrActivity.this).inflate(R.layout.mylayout_m20210508_item_nvr_child_gridview, null);
			gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gv.setNumColumns(3);
			// Space left for the grid once the page indicator's fixed height is taken off the
			// container height.
			int heightTemp = height - nvr_page_rg.getLayoutParams().height;
			gv.setAdapter(new NvrGridViewAdapter(i, MyActivityMix_LiveViewNvrActivity.this, allPage, heightTemp));
			gv.setBackgroundColor(getResources().getColor(R.color.gray_light));
			views.add(gv);
			RadioButton rb = new RadioButton(MyActivityMix_LiveViewNvrActivity.this);
			rb.setButtonDrawable(R.drawable.image_findmycamera_home_rb_selector);
			// Indicators only show the current page; taps on them are ignored and paging happens
			// by swiping.
			rb.setClickable(false);
			rb.setGravity(Gravity.CENTER);
			RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
					RadioGroup.LayoutParams.WRAP_CONTENT,
					RadioGroup.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 8, 0);
			lp.weight = 1;
			nvr_page_rg.addView(rb, lp);
		}
		mViewPageAdapter = new SteViewPagerAdapter(views);
		nvr_child_vp.setAdapter(mViewPageAdapter);
		((RadioButton) nvr_page_rg.getChildAt(mMainDevice.currentPage))
				.setChecked(true);
		nvr_child_vp.setCurrentItem(mMainDevice.currentPage);
		nvr_child_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				((RadioButton) nvr_page_rg.getChildAt(position)).setChecked(true);
				mMainDevice.currentPage = position;
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * Asks for a new connection password for one NVR channel. The prompt text includes that
	 * channel number.
	 */
	private void showChangeIPCPwdDialog(DeviceInfo dev) {
		final DeviceInfo currentDev = dev;
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
		View mView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_pwd_change_home, null);

		mAlertDialog.setView(mView);
		camera_connect_pwd_et = (EditText) mView.findViewById(R.id.camera_connect_pwd_et);
		TextView cancel = (TextView) mView.findViewById(R.id.name_change_cancel);
		TextView sure = (TextView) mView.findViewById(R.id.name_change_ok);
		TextView pwd_tv = mView.findViewById(R.id.pwd_tv);
		pwd_tv.setText(getString(R.string.MyCameraStringMix_ShuRu)+getString(R.string.MyCameraStringMix_TongDao)+dev.getiChannel()+getString(R.string.MyCameraStringMix_LianJieMiMa));
		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String devPwd = camera_connect_pwd_et.getText().toString();
				// An empty password is refused with a message and the dialog stays open.
				if (devPwd.length() == 0) {
					getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
					return;
				}
				// With no device, the dialog also stays open and nothing is sent.
				if (currentDev != null) {
					changeDevicePwd(currentDev, devPwd);
					mAlertDialog.dismiss();
				}
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});

		new PasswordUnSeeUtil(this, camera_connect_pwd_et).pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen, R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);

		mAlertDialog.show();
	}

	/**
	 * Sends the new password for the channel through the NVR, identified by the device UID,
	 * channel and view account.
	 */
	private void changeDevicePwd(final DeviceInfo dev, String devPwd) {
		CPPPPChannelManagement.getInstance().editDevicePwdFromNvr(dev.UID, dev.getiChannel(), dev.viewAccount, devPwd);
	}

	/**
	 * Toggles between the basic info panel and the preset panel. It does nothing until both panels
	 * are found.
	 */
	private void setShowBasicPanel() {
		if (basic_information_ll == null || preset_information_ll == null) {
			return;
		}
		if (isShowBasicPanel) {
			isShowBasicPanel = false;
			basic_information_ll.setVisibility(View.VISIBLE);
			preset_information_ll.setVisibility(View.GONE);
			presetIcon.setImageResource(R.drawable.image_findmycamera_selector_liveview_go_img);
		} else {
			// Old presets are cleared and the loading tip shown before requesting, so stale
			// entries are never shown while the new list arrives.
			presetList.clear();
			mPresetAdapter.notifyDataSetChanged();
			if(getting_preset_tip!=null){
				getting_preset_tip.setVisibility(View.VISIBLE);
			}
			if(liv_preset_lv!=null){
				liv_preset_lv.setVisibility(View.GONE);
			}
			// Marks the preset request as started from this screen before it is sent.
			isThisGetList = true;
			CPPPPChannelManagement.getInstance().getPresetList(mDevUID, mNvrChannel);
			isShowBasicPanel = true;
			preset_information_ll.setVisibility(View.VISIBLE);
			basic_information_ll.setVisibility(View.GONE);
			presetIcon.setImageResource(R.drawable.image_findmycamera_selector_liveview_back_img);
		}
	}


	/**
	 * Requests presets like the panel toggle does, but shows them in a bottom popup instead of
	 * switching panels.
	 */
	private void setPresetNew() {
		presetList.clear();
		mPresetAdapter.notifyDataSetChanged();
		if(getting_preset_tip!=null){
			getting_preset_tip.setVisibility(View.VISIBLE);
		}
		if(liv_preset_lv!=null){
			liv_preset_lv.setVisibility(View.GONE);
		}
		isThisGetList = true;
		CPPPPChannelManagement.getInstance().getPresetList(mDevUID, mNvrChannel);
		isShowBasicPanel = true;
		presetIcon.setImageResource(R.drawable.image_findmycamera_selector_liveview_back_img);

		// The popup is built once and reused on later opens.
		if (presetPop == null) {
			initPresetPopupWindow();
		}
		presetPop.showAtLocation(findViewById(R.id.mview_rl), Gravity.BOTTOM, 0, 0);

	}

	/**
	 * Applies the current isShowBasicPanel value to the panels without flipping it, for use after
	 * a layout rebuild.
	 */
	private void setShowBasicPanelOrPresetPanel() {
		if (basic_information_ll == null || preset_information_ll == null) {
			return;
		}
		if (!isShowBasicPanel) {
			basic_information_ll.setVisibility(View.VISIBLE);
			preset_information_ll.setVisibility(View.GONE);
			presetIcon.setImageResource(R.drawable.image_findmycamera_selector_liveview_go_img);
		} else {
			preset_information_ll.setVisibility(View.VISIBLE);
			basic_information_ll.setVisibility(View.GONE);
			presetIcon.setImageResource(R.drawable.image_findmycamera_selector_liveview_back_img);
		}
	}
}
