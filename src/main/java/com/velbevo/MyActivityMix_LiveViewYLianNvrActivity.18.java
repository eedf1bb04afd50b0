package com.velbevo;
import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.ImageInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.bean.ShareDevice;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MyActivityMix_LiveViewYLianNvrActivity extends BaseActivity
		implements
		ViewSwitcher.ViewFactory,
		IRegisterIOTCListener,
		GestureDetector.OnGestureListener,View.OnClickListener,
		 BridgeService.PlayInterface,
		AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface,
		RollBackToCurrentTimeCallbackInterface,// Timeline滚回当前时间滚动条的回调
		getCountBack,
		ShouldClearBuffer,
		RetrofitRxjavaLogsInterface,
		PTZCtlView.TouchMoveListener{
	private MyProgressBar mProgressBar;
	MyHorizontalScrollView myHorizontalScrollView;
	boolean oldListening = false;
	@Override
	public void backTouchEventActivon(int event) {
	}
	private CustomBuffer AudioBuffer = null;
	private String mDevUID;
	private int mNvrChannel;
	/**
	 * streamType 2 is the value passed when live streaming starts from the NVR.
	 */
	private int streamType = 2;
	private ListView liv_preset_lv;
	private LinearLayout live_preset_panel_ll;
	private RelativeLayout live_preset_vertical_rl;
	/**
	 * -1 means no preset is highlighted.
	 */
	private int currentPresetPosition = -1;
	private TextView getting_preset_tip;
	private boolean isThisGetList = false;
	private boolean isSupportClick = true;
	private boolean isClickReplace = false;
	private DeviceInfo mDevice;
	private boolean IsmVoiceComeFromDev;
	private boolean IsmVoiceGotoDev;
	PresetAdapter mPresetAdapter;
	private int size;

	class PresetAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// A null list counts as empty. getItem and getView still index it directly.
			return presetList == null? 0 :presetList.size();
		}

		@Override
		public Object getItem(int position) {
			return presetList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = null;
			presetViewHolder mHolder = null;
			if (convertView == null) {
				mHolder = new presetViewHolder();
				view = View.inflate(MyActivityMix_LiveViewYLianNvrActivity.this, R.layout.
						mylayout_m20210508_item_preset_in_liveview, null);
				//preset_name_tv
				mHolder.presetName = (TextView) view
						.findViewById(R.id.preset_name_tv);
				mHolder.replace_tv = (ImageView) view.findViewById(R.id.replace_tv);

				mHolder.rename_tv = (ImageView) view.findViewById(R.id.rename_tv);
				mHolder.del_tv = (ImageView) view.findViewById(R.id.del_tv);

				view.setTag(mHolder);
			} else {
				view = convertView;
				mHolder = (presetViewHolder) convertView.getTag();
			}

			final PresetInfo mPresetInfo = presetList.get(position);

			mHolder.presetName.setText(mPresetInfo.getPresetName());
			mHolder.replace_tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// isSupportClick is cleared after a replace or delete is sent, so further
					// replace or delete taps do nothing until it is set to true again. This class
					// never sets it back to true.
					if (!isSupportClick) {
						return;
					}
					CPPPPChannelManagement.getInstance().replacePreset(mDevUID,
							mNvrChannel, mPresetInfo.getPresetName(),
							mPresetInfo.getPresetIndex());
					isSupportClick = false;
					// isClickReplace records that the pending preset request came from a replace.
					// Rename clears it, so the two can be told apart.
					isClickReplace = true;
				}
			});

			mHolder.rename_tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Rename does not check or clear isSupportClick, so it stays usable while a
					// replace or delete is pending.
					showReNamePresetDialog(mPresetInfo.getPresetName(), mPresetInfo);
					isClickReplace = false;
				}
			});
			mHolder.del_tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!isSupportClick) {
						return;
					}
					CPPPPChannelManagement.getInstance().delPresetOne(mDevUID,mNvrChannel,
							mPresetInfo.getPresetIndex());
					isSupportClick = false;
				}
			});
			mHolder.presetName.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping a name sends the device to that preset and marks the row as current.
					// The list is then refreshed so that only this row is drawn highlighted.
					CPPPPChannelManagement
							.getInstance()
							.goPreset(mDevUID,mNvrChannel, mPresetInfo.getPresetIndex());
					currentPresetPosition = position;
					LogHelper.v("preset", " go preset "+position);
					mPresetAdapter.notifyDataSetChanged();
				}
			});
			// Both branches set the colour and the selected state, because recycled row views keep
			// whatever the last row they showed had set.
			if (currentPresetPosition == position) {
				mHolder.presetName.setTextColor(getResources().getColor(
						R.color.blue_light));
				mHolder.presetName.setSelected(true);
			} else {
				mHolder.presetName.setTextColor(getResources().getColor(
						R.color.font_style_colors_home));
				mHolder.presetName.setSelected(false);
			}

			return view;
		}

		class presetViewHolder {
			TextView presetName;
			ImageView replace_tv;
			ImageView rename_tv;
			ImageView del_tv;
		}
		
	}

	@Override
	public void RollBackToCurrentTimecallback(int year) {

	}

	@Override
	public void TimeTickback(int time) {
	}

	@Override
	public void callBack() {
	}

	boolean isLongPress;
	@Override
	public void callBackRecordFileSearchResult(String did, byte[] recordBuf,
			int num, long Time, int timeHour, int timeMinute, int timeSecond,
			int channel) {
	}

	@Override
	public void callBaceVideoData(String did, byte[] recordBuf, int num,
			int waitTime, int num1, int num2, int num3) {
	}

	@Override
	public void callBack_PlayBackControlResult(final String did, int type, int i2) {

	}

	@Override
	public void CallBack_SetTimeZoneParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetMotiondetectParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetAlarmModeParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetEnvironmentModeParamCallback(String did, int i,
			int i2) {
	}

	@Override
	public void CallBack_SetVideoModeParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetRecordTypeParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetMICParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetSpeakParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetIRLedParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetIRParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetWifiParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetNewPasswordParamCallback(String did, int i, int i2) {

	}

	@Override
	public void CallBack_SetOSDItemParamCallback(String did, int i, int i2) {

	}

	@Override
	public void callBackGetNvrDiskInfo(List<NvrDiskInfo> ndlist) {
	}

	@Override
	public void callBackCameraParamInfo(String devId,String wifiName,String wifiSSID,int fgWifiConfigStatus,int fgLanConfigStatus,int fgMailConfigstatus, int fgDDnsConguration,int fgP2PConfiguration,int fgDeviceAlarmflag,int OsdSetStatus,int PreviewVedioMode,int fgDevPowerStatus,int fgBatteryPower,int fgCardStatus,int BatteryPer){

	}
	@Override
	public void callBackCameraParamNotify(String devId, int btParamType,int fgWifiConfigStatus,int fgWifiStrength,int fgMailConfigstatus,int fgDevMicStatus,int fgSdStorageRate, int fgBatteryPower) {

	}


	@Override
	public void CallBack_SetPIRParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetSensorAddPreset(boolean flag) {

	}

	private List<PresetInfo> presetList;

	@Override
	public void setAllDeviceLogsHasAllReadCallback(boolean isSuccess) {

	}

	private class DeviceSettingOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.device_list_ll:// 设备列表
					// Switching back to live view stops every stream on this channel and
					// re-registers this activity as the play callback before the new stream
					// starts. Frames from the old stream then cannot reach another listener.
					CPPPPChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID,mNvrChannel);
					CPPPPChannelManagement.getInstance().setPlayInterface(
							MyActivityMix_LiveViewYLianNvrActivity.this);
					// isHaveIframe is reset so the new stream counts as having no key frame until
					// one arrives.
					mDevice.isHaveIframe = false;
					CPPPPChannelManagement
							.getInstance()
							.StartPPPPLivestreamFromNvr(mDevUID, streamType, mNvrChannel);// 连接码流

					mProgressBar.show();
					panelSwitch(103);
					// The count callback is dropped, and buffered audio from the earlier session
					// is cleared so it is not played over the live stream.
					CPPPPChannelManagement.getInstance().setgetCountBack(null);
					if (AudioBuffer != null) {
						AudioBuffer.ClearAll();
					}
					// The timeline is scrolled back to now, since the live view shows the current
					// time.
					if (myHorizontalScrollView != null) {
						myHorizontalScrollView
								.scorllToCurrentTime(DateUtils.getCurrentTimeZone());
					}
					break;
				case R.id.photo_album_ll:// 相册
					panelSwitch(101);
					break;
				case R.id.viedo_playback_ll:// 录像回放
					saveVideoNew();
					break;
				case R.id.live_preset_vertical_rl:// 预置点列表
					// The preset button toggles the panel: it closes it when it is visible, and
					// otherwise opens it and asks the device for a new list.
					if(live_preset_panel_ll.getVisibility() == View.VISIBLE){
						panelSwitch(103);
					}else{
						panelSwitch(104);
						//直接把之前的数据清空
						presetList.clear();
						mPresetAdapter.notifyDataSetChanged();

						if (getting_preset_tip != null) {
							getting_preset_tip.setVisibility(View.VISIBLE);
						}
						if (liv_preset_lv != null) {
							liv_preset_lv.setVisibility(View.GONE);
						}
						// isThisGetList marks that this screen asked for the list.
						isThisGetList = true;
						CPPPPChannelManagement.getInstance().getPresetList(mDevUID, mNvrChannel);
					}
					break;
				default:
					break;
			}

		}
	}

	boolean StartisIFrame;
	public class MyGestureListener extends GestureDetector.SimpleOnGestureListener{
		private Context mContext=null;
		MyGestureListener (Context context) {
			mContext=context;
		}
		@Override
		public boolean onDown(MotionEvent e) {
			LogHelper.v("setOnTouchListener", "DOWN " + e.getAction());
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			LogHelper.v("setOnTouchListener", "SHOW " + e.getAction());
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			LogHelper.v("setOnTouchListener", "SINGLE UP "+e.getAction());
			// When UIFuntionUtil.isOnlyDeDian() is true, a single tap is consumed and talk is not
			// toggled.
			if (UIFuntionUtil.isOnlyDeDian()) {
				return true;
			}
			// A single tap toggles talk: it stops when voice is already going to the device and
			// starts otherwise.
			if(IsmVoiceGotoDev) {
				StopTalk();
			} else {
				StartTalk();
			}
			
			return false;
		}
		

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			LogHelper.v("setOnTouchListener", "SCROLL " + e2.getAction());
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			LogHelper.v("setOnTouchListener", "LONG "+e.getAction());
			MyCamera camera = CPPPPChannelManagement.getInstance().getexistCamera(mDevUID);
			// A long press is refused with a toast while the camera has a key frame but is not
			// live streaming, which is the timeline playback state.
			if(camera != null && !camera.isStartLiveStream() && StartisIFrame){
				showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
				return;
			}
			isLongPress = true;
			// The listening state before the press is saved in oldListening so it can be restored
			// when the press ends. isLongPress marks that talk was started by holding.
			oldListening = IsmVoiceComeFromDev;
			if (IsmVoiceComeFromDev) {
				StartTalk();
			} else {
					// This check repeats the else condition and is always true here. Talk always
					// starts. The duplex toast only informs the user, and does not change which
					// path runs.
					if (!IsmVoiceComeFromDev) {
						if(mDevice.getFgSupportAudioDuplex() != 0){
							showToast(R.string.MyCameraStringMix_SheBeiZhiChiShuangGongDJ);
						}
						StartTalk();
				}
			}
		}
	}


	private class ShowInfoAdapter extends BaseAdapter {
		private List<String> info = new ArrayList<String>();
		private Context context;

		public ShowInfoAdapter(Context context, List<String> list) { // 构造函数
			this.context = context;
			this.info = list;

		}

		public int getCount() {
			return info.size();
		}

		public Object getItem(int item) {
			return info.get(item);
		}

		public long getItemId(int id) {
			return id;
		}

		public View getView(int p, View v, ViewGroup vg) {
			ViewHolder holder;
			if (v == null) {
				holder = new ViewHolder();
				v = LayoutInflater.from(context).inflate(
						R.layout
								.mylayout_m20210508_list_item,
						null);

				holder.tvTitle = (TextView) v.findViewById(R.id.tvTitle);
				holder.tvSubTitle = (TextView) v.findViewById(R.id.tvSubTitle);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}

			// The empty-string concatenation turns each item into text, so a null entry shows as
			// "null" instead of throwing.
			holder.tvTitle.setText("" + getItem(p));

			return v;
		}

		class ViewHolder {
			TextView tvTitle;
			TextView tvSubTitle;
		}

		@Override
		public boolean isEnabled(int position) {
			// Every row is disabled, so the list shows information only and cannot be clicked.
			return false;
		}
	}

	@Override
	public void getNewSingleDeviceNotReadLogsCountStatus(boolean isSuccess) {

	}

	@Override
	public void getNvrDeviceInfoCallback(String did, String wifiip, String wifiStatus,
			String RSSI, String cardStatus, String cardMemory, String password, byte[] user) {
	}

	

	
	@Override
	public void callBackIpcAllConfiguration(boolean isSuccess) {
		
	}



	@Override
	public void callBack_PushEventData(String did, byte[] btBuffer,
			int pic_len, int EventCode, int index, int presetIndex,
			int EventYear, int EventMonth, int EventDay, int EventHour) {
		
	}

	@Override
	public void getSingleDeviceNotReadLogs(List<DoorBellLog> logs) {
		
	}

	@Override
	public void getDeviceLogs(List<DoorBellLog> logs) {
		
	}

	@Override
	public void getSingleDeviceNotReadLogsCount(String did, int count) {
		
	}

	@Override
	public void getAllDevicesNotReadLogs(int count) {
		
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void sharelogList(List<ShareDevice> sharelist) {

	}
	/**
	 * This comparator sorts newest first by lastModifed and puts null entries at the end. For
	 * example, lhs=100 and rhs=200 gives 1, so lhs is placed after rhs.
	 */
	private class ImageInfoComparator implements Comparator<ImageInfo> {
		@Override
		public int compare(ImageInfo lhs, ImageInfo rhs) {
			// 时间倒序排列
			if (rhs == null) {
				return -1;
			}
			if (lhs == null) {
				return 1;
			}
			// The subtraction is on lastModifed values. If these are longs, a difference of normal
			// timestamps cannot overflow.
			if (rhs.lastModifed - lhs.lastModifed < 0) {
				return -1;
			} else if (rhs.lastModifed - lhs.lastModifed > 0) {
				return 1;
			} else {
				return 0;
			}
		}

	}
	@Override
	public void callBack433Data(String did, byte[] btBuffer, int size,
			int channel, int key, int type, int key_val, int bat_val,
			int trigger_can_val) {
		
	}
}
