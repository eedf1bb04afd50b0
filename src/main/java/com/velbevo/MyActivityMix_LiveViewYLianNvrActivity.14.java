package com.velbevo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_EventShowUpActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.adapter.DedianPlaybackEventAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ImageInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.yanzhenjie.recyclerview.cehua.SwipeRecyclerView;
import java.util.ArrayList;
import java.util.TreeMap;

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;

public class MyActivityMix_LiveViewYLianNvrActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
		IRegisterIOTCListener,
		GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface,
		RollBackToCurrentTimeCallbackInterface,
		getCountBack,
		ShouldClearBuffer,
		RetrofitRxjavaLogsInterface,
		PTZCtlView.TouchMoveListener
{

	private GLView monitorGlview;

	private ImageView photo_album_img,pane_device_list_img;
	private LinearLayout no_preset_tips_ll;
	private LinearLayout add_preset_ll;
	private boolean telescopeEnable;
	private ImageView telescope_enlarge_img, telescope_narrow_img, multiChannelPlayIcon;
	private TextView ptz_zoom_txt;
	private RelativeLayout enlarge_rel;
	private int size;
	private Handler mZoomHandler;
	private RelativeLayout bottom_menu_rl;
	PopupWindow presetPop;
	private TextView getting_preset_tip;
	int[] width;
	int[] height;
	int screenHeight;
	private int showPanelSwitch;
	PresetAdapter mPresetAdapter;
	private FrameLayout live_loudspeaker_fl;
	private LinearLayout live_photo_panel_ll, live_setting_panel_ll, live_playback_panel_ll, live_preset_panel_ll;
	private ListView live_photo_lv, liv_preset_lv;
	private ImageView pane_viedo_playback_iv;
	private kankan.wheel.widget.adapters.DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
	private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap;
	private RelativeLayout live_other_panel_rl;
	private LinearLayout preset_information_ll, ptz_information_ll, live_photo_tip_ll;
	private DeviceSettingOnClick mDeviceSettingOnClick;
	private RelativeLayout live_preset_vertical_rl;
	private boolean isHorizontal = false ;
	private LinearLayout new_ll;
	private boolean isShowBasicPanel = false ;
	private com.sylato.widget.PTZCtlView mycircle ;
	private String mDevUID;
	private DeviceInfo mDevice;
	private int mNvrChannel;
	private SwipeRecyclerView event_log_listview;
	private DedianPlaybackEventAdapter mDedianPlaybackEventAdapter;
	private LinearLayoutManager mLayoutManager;
	private LinearLayout loading_event_logs_ll;
	private ImageView event_logs_empty_img;
	DedianPlaybackEventAdapter.DoorbellLogPlaybackCalback mDoorbellLogPlaybackCalback;

	/**
	 * The live stream is stopped and the view detached before launching the event screen, so the
	 * two screens never compete for the same stream. The snapshot is taken first, while the view
	 * still holds a frame.
	 */
	private void goShowUpEventActivity(){
		lastsnap();
		if(monitorGlview != null) monitorGlview.deattachCamera();
		CPPPPChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
		Intent intent = new Intent();
		Bundle bundle =new Bundle();
		bundle.putLong("db_id", mDevice.DBID);
		bundle.putString("dev_uuid", mDevice.UUID);
		bundle.putString("dev_uid", mDevice.UID);
		bundle.putString("view_acc", mDevice.viewAccount);
		bundle.putString("view_pwd", mDevice.viewPassword);
		bundle.putString("dev_nickName",mDevice.nickName);
		bundle.putInt("camera_channel", mDevice.channelIndex);
        bundle.putInt("camera_public", mDevice.isPublic ? 1 : 0);
        bundle.putInt("nvrChannel", mNvrChannel);
		bundle.putInt("nvrConversionChannel", mDevice.getiChannel());
        bundle.putBoolean("isLive", true);
        intent.putExtras(bundle);
		intent.setClass(MyActivityMix_LiveViewYLianNvrActivity.this, MyActivityMix_EventShowUpActivity.class);
		startActivity(intent);
	}

	private void formatSDCard(){

		new AlertDialog.Builder(MyActivityMix_LiveViewYLianNvrActivity.this).setIcon(android.R.drawable.ic_dialog_alert)// 设置图标
				.setTitle(getText(R.string.MyCameraStringMix_JingGao))// 设置标题
				.setMessage(getText(R.string.MyCameraStringMix_GeShiHuaMingLingJiangYQCSDCardNSYSJJX))// 设置内容
				.setPositiveButton(getText(R.string.MyCameraStringMix_QueDing), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// The card is only formatted after the user confirms. Cancel does nothing.
						CPPPPChannelManagement.getInstance().FormatSD(mDevUID, mNvrChannel);
					}

				}).setNegativeButton(getText(R.string.MyCameraStringMix_QuXiao), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{

			}

		}).show();
	}

	public void initPresetPopupWindow()
	{
		View view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popup_preset, null);
		// The popup's height is a fixed 675 pixels, whatever the screen size.
		presetPop = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, 675);
		presetPop.setAnimationStyle(R.style.AnimationPreview);
		ImageView preset_back_iv = view.findViewById(R.id.preset_back_iv);
		// These preset views are looked up inside the popup layout. The portrait setup later
		// points the same fields at the activity layout, so whichever setup runs last wins.
		liv_preset_lv = view.findViewById(R.id.liv_preset_lv);
		liv_preset_lv.setAdapter(mPresetAdapter);
		no_preset_tips_ll = (LinearLayout)view.findViewById(R.id.no_preset_tips_ll);
		getting_preset_tip = (TextView)view.findViewById(R.id.getting_preset_tip);
		add_preset_ll = (LinearLayout)view.findViewById(R.id.add_preset_ll);
		add_preset_ll.setOnClickListener(this);

		presetPop.setFocusable(true);
		presetPop.setOutsideTouchable(true);
		// A background drawable is set so that outside touches and the back key can dismiss the
		// popup. The colour 0 makes it fully transparent.
		presetPop.setBackgroundDrawable(new ColorDrawable(0));

		preset_back_iv.setOnClickListener(this);
		presetPop.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				// Clearing this flag here covers every way the popup closes, not just the back
				// button.
				isShowBasicPanel = false;
				presetPop.dismiss();
			}
		});
		presetPop.setTouchInterceptor(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Touches outside the popup close it. Returning false leaves the event to the
				// popup's normal handling.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
				{
					presetPop.dismiss();
				}
				return false;
			}
		});
	}

	//竖屏
	private void initYLianPortraitView()
	{
		this.live_photo_panel_ll = (LinearLayout)findViewById(R.id.live_photo_panel_ll);
		pane_viedo_playback_iv = (ImageView)findViewById(R.id.pane_viedo_playback_iv);
		live_playback_panel_ll = (LinearLayout)findViewById(R.id.live_playback_panel_ll);
		this.live_setting_panel_ll = (LinearLayout)findViewById(R.id.live_setting_panel_ll);
		bottom_menu_rl = (RelativeLayout)findViewById(R.id.bottom_menu_rl);
		live_photo_lv = (ListView)findViewById(R.id.live_photo_lv);
		mDataImageListVelbevoAdapter = new DataImageListVelbevoAdapter(this);
		live_photo_lv.setAdapter(mDataImageListVelbevoAdapter);
		live_photo_lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id)
			{
				Intent intent = new Intent(MyActivityMix_LiveViewYLianNvrActivity.this, MyActivityMix_PhotoForSingleDeviceActivity.class);

				intent.putExtra("deviceInfo", mDevice);
				ArrayList<String> mlist = new ArrayList<String>();
				// The map is a TreeMap, so its keys come out sorted. The list position therefore
				// indexes the groups in key order.
				mlist.addAll(mGroupImageMap.keySet());
				// If the position has no matching key, the activity still opens, just without a
				// search date.
				if ((mlist.size() > 0) && (position < mlist.size()))
				{
					intent.putExtra("searchDate", mlist.get(position));
				}
				startActivity(intent);
			}
		});
		this.live_loudspeaker_fl = (FrameLayout)findViewById(R.id.live_loudspeaker_fl);
		this.live_loudspeaker_fl.setOnClickListener(this);

		findViewById(R.id.live_other_choose_fl).setOnClickListener(this);
		this.live_other_panel_rl = (RelativeLayout)findViewById(R.id.live_other_panel_rl);
		live_photo_tip_ll = (LinearLayout)findViewById(R.id.live_photo_tip_ll);

		findViewById(R.id.viedo_playback_ll).setOnClickListener(mDeviceSettingOnClick);
		findViewById(R.id.photo_album_ll).setOnClickListener(mDeviceSettingOnClick);
		findViewById(R.id.device_list_ll).setOnClickListener(mDeviceSettingOnClick);
		live_preset_panel_ll = (LinearLayout)findViewById(R.id.live_preset_panel_ll);
		live_preset_vertical_rl = findViewById(R.id.live_preset_vertical_rl);
		live_preset_vertical_rl.setOnClickListener(mDeviceSettingOnClick);
		LinearLayout preset_parent_llayout = findViewById(R.id.preset_parent_llayout);
		// The PTZ controls are only wired up when the PTZ UI is shown. Otherwise the zoom text is
		// hidden if it exists.
		if(alwaysShowPtzUI()){
			ptz_information_ll = findViewById(R.id.ptz_information_ll);
			mycircle = findViewById(R.id.mycircle);
			if(mycircle != null){
				// The circle control is told the current orientation before it starts sending move
				// events to this activity.
				mycircle.setLandscapePlay(isHorizontal);
				mycircle.setOnTouchMoveListener(this);
			}
			findViewById(R.id.image_control_zoom_rlayout).setVisibility(View.GONE);
			new_ll = findViewById(R.id.new_ll);
			new_ll.setVisibility(View.VISIBLE);
			//PTZ焦距控制----------
			enlarge_rel = findViewById(R.id.enlarge_rel);
			enlarge_rel.setVisibility(View.GONE);
			telescope_enlarge_img = findViewById(R.id.telescope_enlarge_img);
			telescope_narrow_img = findViewById(R.id.telescope_narrow_img);
			ptz_zoom_txt = findViewById(R.id.ptz_zoom_txt);
			// The zoom views must be found before this runs.
			initPtzValue();
			if(telescope_narrow_img != null) {
				telescope_narrow_img.setOnTouchListener(new android.view.View.OnTouchListener()
				{
					@Override
					public boolean onTouch(android.view.View v, MotionEvent e)
					{
						// zoom keeps running while pressed; any non-move event stops it
						if (e.getAction() == MotionEvent.ACTION_DOWN)
						{
							telescopeEnable = true;
							// The handler gets one message per press. Releasing, or any other
							// non-move action, removes the pending message so zooming stops.
							mZoomHandler.sendEmptyMessage(109);
						}
						else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() != MotionEvent.ACTION_MOVE)
						{
							telescopeEnable = false;
							mZoomHandler.removeMessages(109);
						}
						return true;
					}
				});
			}
			if(telescope_enlarge_img != null){
				telescope_enlarge_img.setOnTouchListener(new android.view.View.OnTouchListener()
				{
					@Override
					public boolean onTouch(android.view.View v, MotionEvent e)
					{
						if (e.getAction() == MotionEvent.ACTION_DOWN)
						{
							telescopeEnable = true;
							// This mirrors the narrow button but uses message 108. Each button
							// only removes its own message.
							mZoomHandler.sendEmptyMessage(108);

						}
						else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() != MotionEvent.ACTION_MOVE)
						{
							telescopeEnable = false;
							mZoomHandler.removeMessages(108);
						}
						return true;
					}
				});
			}
		}else{
			if(ptz_zoom_txt != null) ptz_zoom_txt.setVisibility(View.GONE);
		}
		// The preset parent is always hidden in portrait. Presets are reached through the vertical
		// preset entry instead, which is visible only with the PTZ UI.
		preset_parent_llayout.setVisibility(View.GONE);
		preset_information_ll = (LinearLayout)findViewById(R.id.preset_information_ll);
		liv_preset_lv = (ListView)findViewById(R.id.liv_preset_lv);
		liv_preset_lv.setAdapter(mPresetAdapter);
		no_preset_tips_ll = (LinearLayout)findViewById(R.id.no_preset_tips_ll);
		getting_preset_tip = (TextView)findViewById(R.id.getting_preset_tip);
		add_preset_ll = (LinearLayout)findViewById(R.id.add_preset_ll);
		add_preset_ll.setOnClickListener(this);
		// The add-preset entry is wired up but starts hidden.
		add_preset_ll.setVisibility(View.GONE);
		if(alwaysShowPtzUI()){
			if(live_preset_vertical_rl != null) live_preset_vertical_rl.setVisibility(View.VISIBLE);
		}else{
			if(live_preset_vertical_rl != null) live_preset_vertical_rl.setVisibility(View.GONE);
		}

		showPresetListInfo();
		// The event log list is only built in this mode, and only if the layout contains it.
		// Otherwise the log fields stay null.
		if (UIFuntionUtil.isOnlyDeDian())
		{
			this.event_log_listview = findViewById(R.id.event_log_listview);
			if(event_log_listview !=null)
			{
				mLayoutManager = new LinearLayoutManager(MyActivityMix_LiveViewYLianNvrActivity.this);
				mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
				event_log_listview.setLayoutManager(mLayoutManager);

				mDedianPlaybackEventAdapter = new DedianPlaybackEventAdapter(MyActivityMix_LiveViewYLianNvrActivity.this);
				// The playback callback is passed to the adapter before the adapter is attached.
				mDedianPlaybackEventAdapter.setmDoorbellLogPlaybackCalback(mDoorbellLogPlaybackCalback);
				event_log_listview.setAdapter(mDedianPlaybackEventAdapter);
				loading_event_logs_ll = findViewById(R.id.loading_event_logs_ll);
				event_logs_empty_img = findViewById(R.id.event_logs_empty_img);
			}

		}
		if(MyActivityMix_UbiaApplication.ISMULTICHANNELMODEOPEN)
		{
			// The multi-channel icon is not shown for the sub-versions 23, 56 and 29, even when
			// multi-channel mode is on.
			if(!MyActivityMix_UbiaApplication.versionNameSub.equals("23") && !MyActivityMix_UbiaApplication.versionNameSub.equals("56") && !MyActivityMix_UbiaApplication.versionNameSub.equals("29"))
			{
				multiChannelPlayIcon = findViewById(R.id.right_image2);
				multiChannelPlayIcon.setImageResource(R.drawable.image_findmycamera_selector_liveview_multichannel_img);
				multiChannelPlayIcon.setVisibility(View.VISIBLE);
				multiChannelPlayIcon.setOnClickListener(this);
			}
		}

		// The panel is switched only after all panel views have been looked up, since the switch
		// depends on them.
		panelSwitch(showPanelSwitch);

		setlive_loudspeaker_fl_Speaking();

		ViewGroup.LayoutParams layoutParams = live_other_panel_rl.getLayoutParams();

		//调整不同分辨率屏幕的底部按钮大小和间隔
        int marginTop = 20;
		int btn_w_h =60;

		// This starts as the raw pixel height. It only becomes a ratio inside the branches below.
		float radio = (float) screenHeight;

		// This is the default panel height. Each screen-height branch below overrides it.
		layoutParams.height = 140;
		if (screenHeight < 1280)
		{
            // For heights below 1280 the scale is the height over 1280, rounded to one decimal.
            // For example, 960 gives round(7.5)/10 = 0.8, so marginTop is 16, the button is 48 and
            // the panel is 112.
            radio = Math.round(radio / 1280.0f * 10.0f) / 10.0f;
            marginTop = (int) (marginTop * radio);

			btn_w_h = (int) (btn_w_h * radio);

			layoutParams.height = (int) (layoutParams.height *  radio) ;
		}
		else if(screenHeight > 1800 && screenHeight < 1920)
		{
            // Heights strictly between 1800 and 1920 scale fixed bases of 250 and 142 against
            // 1920. For example, 1856 gives round(9.67)/10 = 1.0, so the panel is 250, the button
            // is 142 and marginTop stays 20.
            radio = Math.round(radio / 1920.0f * 10.0f) / 10.0f;
            marginTop = (int) (marginTop * radio);
            layoutParams.height = (int) (250 *  radio) ;
			btn_w_h = (int) (142 * radio);
		}
		else if(screenHeight >= 1920){
			layoutParams.height = 300;
			marginTop = 36;
			btn_w_h = 142;
		}

		((LinearLayout.LayoutParams)findViewById(R.id.viedo_playback_ll).getLayoutParams()).setMargins(0, marginTop, 0, 0);

		((LinearLayout.LayoutParams)findViewById(R.id.device_list_ll).getLayoutParams()).setMargins(0, marginTop, 0, 0);

		((LinearLayout.LayoutParams)findViewById(R.id.photo_album_ll).getLayoutParams()).setMargins(0, marginTop, 0, 0);

		// Each icon is resized only when it exists. Photo album and device list images are null
		// unless set elsewhere, in which case they keep their layout size.
		if (pane_viedo_playback_iv != null)
		{
			ViewGroup.LayoutParams vl = pane_viedo_playback_iv.getLayoutParams();
			vl.width = btn_w_h;
			vl.height = btn_w_h;
		}

		if (photo_album_img != null)
		{
			ViewGroup.LayoutParams vl = photo_album_img.getLayoutParams();
			vl.width = btn_w_h;
			vl.height = btn_w_h;
		}

		if (pane_device_list_img != null)
		{
			ViewGroup.LayoutParams vl = pane_device_list_img.getLayoutParams();
			vl.width = btn_w_h;
			vl.height = btn_w_h;
		}
	}
}
