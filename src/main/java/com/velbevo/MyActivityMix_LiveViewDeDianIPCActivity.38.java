package com.velbevo;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ImageInfo;
import com.sylato.bean.TriggerAlarmCtrlInfo;
import com.sylato.manager.FlashMusicCallbackImp;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.FlashMusicInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.DatePiView;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity
		implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
		GestureDetector.OnGestureListener,
		View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack,
		ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, RetrofitRxjavaLogsInterface {

	private LoadingDialog progressDialog;
	private MyProgressBar mProgressBar;
	private String mDevUID;
	public List list;

	private ListView live_photo_lv;

	private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;

	private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap;

	private LinearLayout live_photo_tip_ll;

	private ImageView autoptz_iv;
	private TextView show_ptzlr_tv;
	private LinearLayout live_photo_panel_ll;

	private DeviceInfo mDevice;
	private int size;

	private boolean isHorizontal;

	/**
	 * Requires mDevice to be non-null; true only on smart-lock builds for devices with the lock
	 * flag set to 1 while in landscape.
	 */
	public boolean showSmartLockLandScapeUI() {
		return UIFuntionUtil.isSmartLock() && mDevice.getFgSupportDbFpLock() == 1 && isHorizontal;
	}

	/**
	 * The ViewStub is inflated only once; after that findViewById no longer finds the stub, so
	 * this method may run again and just looks up the inflated views.
	 */
	private void initPhotoViewPannel() {
		ViewStub stub = findViewById(R.id.live_photo_viewstub);
		if (stub != null) {
			stub.inflate();
		}
		live_photo_panel_ll = findViewById(R.id.live_photo_panel_ll);
		live_photo_panel_ll.setBackgroundColor(getResources().getColor(R.color.bg6));


		live_photo_lv = findViewById(R.id.live_photo_lv);
		mDataImageListVelbevoAdapter = new DataImageListVelbevoAdapter(this);
		live_photo_lv.setAdapter(mDataImageListVelbevoAdapter);
		live_photo_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens the photo list for this device; the tapped row picks a date key only when
				// the position lies within the grouped image map.
				Intent intent = new Intent(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_PhotoForSingleDeviceActivity.class);
				intent.putExtra("deviceInfo", mDevice);
				intent.putExtra("isFromLive", true);
				ArrayList<String> imgList = new ArrayList<>();
				// TreeMap keys come out in ascending order, so the row position is taken as the
				// index into the sorted date keys; mGroupImageMap must be non-null here.
				imgList.addAll(mGroupImageMap.keySet());
				// With an empty map or a position past its end, the photo screen opens with no
				// search date.
				if (imgList.size() > 0 && position < imgList.size()) {
					intent.putExtra("searchDate", imgList.get(position));
				}
				startActivity(intent);
			}
		});
		live_photo_tip_ll = findViewById(R.id.live_photo_tip_ll);

	}

	/**
	 * Does nothing when connectionStatus is 2; otherwise it shows one shared non-cancelable
	 * loading dialog, built on first use, and hides the progress bar so the two never show
	 * together.
	 */
	private void showInitStreamDialog() {
		if (mDevice != null && mDevice.connectionStatus == 2)
			return;
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(this);
			progressDialog.setContent(getText(R.string.MyCameraStringMix_ZhengZaiWeiNinLianJieSB)+"");
			progressDialog.setCancelable(false);
			// onKeyListener is read when the dialog is first built; if it is still null then,
			// later assignments have no effect on this dialog.
			progressDialog.setOnKeyListener(onKeyListener);
		}
		if (mProgressBar != null)
			mProgressBar.hide();
		progressDialog.show();
	}

	private void hideInitStreamDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	private DialogInterface.OnKeyListener onKeyListener;
	private int flashPlayState;

	/**
	 * After a set result arrives, the current play state is requested again; only a successful get
	 * result updates flashPlayState.
	 */
	private void setPlayFlashMusicCallback() {
		FlashMusicCallbackImp.getInstance().setCallback(new FlashMusicInterface() {
			@Override
			public void setFlashMusicCallback(String did, boolean result) {
				CPPPPIPCChannelManagement.getInstance().getDeviceFlashMusicState(did);
			}

			@Override
			public void getFlashMusicCallback(String did, boolean result, int playState) {
				if (result){
					flashPlayState = playState;
				}
			}
		});
	}

	/**
	 * A result code of 1 shows the pressed image; every other value, including errors, shows the
	 * normal one.
	 */
	private void setAudoPtzImg(int checkResultSucode) {
		if (autoptz_iv != null) {
			if (checkResultSucode == 1) {
				autoptz_iv.setBackgroundResource(R.drawable.image_findmycamera_home_outthing_btn_exchange_press);
			} else {
				autoptz_iv.setBackgroundResource(R.drawable.image_findmycamera_home_outthing_btn_exchange);
			}
		}
	}

	/**
	 * Same rule as the image: 1 gives the highlight colour, anything else the gray colour.
	 */
	private void setShow_ptzlr_tv(int checkResultSucode) {
		if (show_ptzlr_tv != null) {
			if (checkResultSucode == 1) {
				show_ptzlr_tv.setTextColor(getResources().getColor(R.color.blue_light));
			} else {
				show_ptzlr_tv.setTextColor(getResources().getColor(R.color.gray_light));
			}
		}
	}


	int settingStartTime, settingEndTime;

	String startTime, endTime;
	private TriggerAlarmCtrlInfo mTriggerAlarmCtrlInfoEdit;
	private String mStartDialogHour;
	private String mStartDialogMin;
	private String mEndDialogHour;
	private String mEndDialogMin;
	private PopupWindow mRepeatTimePopWindow;
	private List<String> dataHours;
	private List<String> dataMin;

	/**
	 * Opens a full-screen popup with four wheels for the start and end hour and minute of the
	 * sound trigger window, seeded from mTriggerAlarmCtrlInfoEdit, which must be non-null, as must
	 * dataHours and dataMin.
	 */
	private void showChangeTimeDialog(TextView dont_disture_starttime_tv) {
		startTime = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfoEdit.getuStartTimeSec());
		endTime = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
		View contentView = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_dialog_soundtrigger_repeat_time, null);
		mRepeatTimePopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mRepeatTimePopWindow.setContentView(contentView);
		mRepeatTimePopWindow.setOutsideTouchable(true);
		DatePiView start_hours_pv = contentView.findViewById(R.id.start_hours_pv);
		DatePiView start_min_pv = contentView.findViewById(R.id.start_min_pv);
		DatePiView end_hours_pv = contentView.findViewById(R.id.end_hours_pv);
		DatePiView end_min_pv = contentView.findViewById(R.id.end_min_pv);
		start_hours_pv.setData(dataHours);
		start_min_pv.setData(dataMin);
		end_hours_pv.setData(dataHours);
		end_min_pv.setData(dataMin);
		// startTime and endTime must hold a colon; without one indexOf returns -1 and substring(0,
		// -1) throws.
		mStartDialogHour = startTime.substring(0, startTime.indexOf(":"));
		mStartDialogMin = startTime.substring((startTime.indexOf(":") + 1));

		mEndDialogHour = endTime.substring(0, endTime.indexOf(":"));
		mEndDialogMin = endTime.substring((endTime.indexOf(":") + 1));

		// The parsed hour and minute are used directly as wheel positions, so dataHours and
		// dataMin must list values from zero in order, with index equal to value.
		start_hours_pv.setSelected(Integer.parseInt(mStartDialogHour));
		start_min_pv.setSelected(Integer.parseInt(mStartDialogMin));

		end_hours_pv.setSelected(Integer.parseInt(mEndDialogHour));
		end_min_pv.setSelected(Integer.parseInt(mEndDialogMin));

		start_hours_pv.setOnSelectListener(new DatePiView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				// Each handler rebuilds both bounds as seconds since midnight from "HH:mm" text,
				// e.g. "07:30" gives 7*3600 + 30*60 = 27000, and rejects a pick whose end falls
				// before its start.
				int endTimeSec = StringUtils.stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":") + 1)) * 60;
				int StartTimeSec = StringUtils.stringToInt(text) * 60 * 60 + StringUtils.stringToInt(startTime.substring( startTime.indexOf(":") + 1)) * 60;
				// On a rejected pick nothing is stored, so startTime, endTime and the summary text
				// keep their last accepted values while the wheel itself still shows the new
				// choice.
				if (endTimeSec < StartTimeSec) {
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
					return;
				}
				settingStartTime = StartTimeSec;
				settingEndTime = endTimeSec;
				// Only the hour part is replaced; the minute text after the colon is kept as it
				// was, so "07:30" with a pick of "09" becomes "09:30".
				startTime = text + ":" + startTime.substring( startTime.indexOf(":") + 1);
				mStartDialogHour = text;
				dont_disture_starttime_tv.setText(startTime + "-" + endTime);
			}
		});

		end_hours_pv.setOnSelectListener(new DatePiView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				int endTimeSec = StringUtils.stringToInt(text) * 60 * 60 + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":") + 1)) * 60;
				int StartTimeSec = StringUtils.stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":") + 1)) * 60;
				if (endTimeSec < StartTimeSec) {
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
					return;
				}
				mEndDialogHour = text;
				settingStartTime = StartTimeSec;
				settingEndTime = endTimeSec;
				endTime = text + ":" + endTime.substring(endTime.indexOf(":") + 1);
				dont_disture_starttime_tv.setText(startTime + "-" + endTime);

			}
		});

		start_min_pv.setOnSelectListener(new DatePiView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				int endTimeSec = StringUtils.stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":") + 1)) * 60;
				int StartTimeSec = StringUtils.stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(text) * 60;
				if (endTimeSec < StartTimeSec) {
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
					return;
				}
				settingStartTime = StartTimeSec;
				settingEndTime = endTimeSec;
				startTime = startTime.substring(0, startTime.indexOf(":")) + ":" + text;
				dont_disture_starttime_tv.setText(startTime + "-" + endTime);
				mStartDialogMin = text;
			}
		});

		end_min_pv.setOnSelectListener(new DatePiView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				int endTimeSec = StringUtils.stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(text) * 60;
				int StartTimeSec = StringUtils.stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":") + 1)) * 60;
				if (endTimeSec < StartTimeSec) {
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
					return;
				}
				settingStartTime = StartTimeSec;
				settingEndTime = endTimeSec;
				endTime = endTime.substring(0, endTime.indexOf(":")) + ":" + text;
				dont_disture_starttime_tv.setText(startTime + "-" + endTime);
				mEndDialogMin = text;

			}
		});

		mRepeatTimePopWindow.showAtLocation(findViewById(R.id.monitorLayout_glview), Gravity.CENTER, 0, 0);
		// Repeats the outside-touchable flag set at construction; the popup was built focusable,
		// so a touch outside closes it without confirming.
		mRepeatTimePopWindow.setOutsideTouchable(true);
		contentView.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mRepeatTimePopWindow.dismiss();
			}
		});
		contentView.findViewById(R.id.comfirm_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm recomputes both bounds from the last accepted dialog fields instead of
				// trusting settingStartTime and settingEndTime, so the values sent match what the
				// summary text shows.
				settingStartTime = StringUtils.stringToInt(mStartDialogHour) * 60 * 60 + StringUtils.stringToInt(mStartDialogMin) * 60;
				settingEndTime = StringUtils.stringToInt(mEndDialogHour) * 60 * 60 + StringUtils.stringToInt(mEndDialogMin) * 60;
				mTriggerAlarmCtrlInfoEdit.setuStartTimeSec(settingStartTime);
				mTriggerAlarmCtrlInfoEdit.setuEndTimeSec(settingEndTime);
				// The edited bounds are written into mTriggerAlarmCtrlInfoEdit first and read back
				// from it, so the request and the local copy carry the same seconds.
				CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 90, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(),
						1, mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());

				mRepeatTimePopWindow.dismiss();

				// The trigger settings are queried again after the set call, so the shown state
				// comes from what the device reports rather than from the local edit.
				CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 238);
			}
		});
	}

}
