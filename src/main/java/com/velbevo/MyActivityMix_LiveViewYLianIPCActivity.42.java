package com.velbevo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.ImageInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
		IRegisterIOTCListener, View.OnClickListener, AudioEncoder.AudioRecordResult,
		AudioPlayerOrRecorder.AudioEchoResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
		RollBackToCurrentTimeCallbackInterface,GestureDetector.OnGestureListener,
		ShouldClearBuffer, getCountBack , PTZCtlView.OnSizeChangeListener, WANStreamInterface,  BridgeService.PlayInterface,CallbackTimeSecListener,
	TimeLinePlayCallBackInterface,View.OnTouchListener,PTZCtlView.TouchMoveListener ,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{

	private long t1;
	boolean isLongPress;

	boolean StartisIFrame;// 是否为第一帧

	private String mDevUID;

	boolean stopCheck;

	private boolean changeStatus;
	private DeviceInfo mDevice;

	private boolean IsmVoiceGotoDev;// 麦克风是否需要发送到设备
	private boolean IsmVoiceComeFromDev;// 是否有设备麦克风数据过来

	boolean oldListening;

	private Handler handler;

	private class DeviceMusicViewOnClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.music_collection_img:
				{
					// With no current track, none of the track controls send a request to the
					// device.
					if(mCurrentPlayMusicInfo == null)
					{
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					//是否收藏
					if(mCurrentPlayMusicInfo.isCollection())
					{
						// delFavoriteTrack takes a list, so the single current track id is wrapped
						// in one.
						List<Integer> tempList = new ArrayList<Integer>();
						tempList.add(mCurrentPlayMusicInfo.getTrack_id());
						CPPPPIPCChannelManagement.getInstance().delFavoriteTrack(mDevUID,tempList);
					}
					else
					{
						CPPPPIPCChannelManagement.getInstance().addFavoriteTrack(mDevUID,mCurrentPlayMusicInfo.getTrack_id(),
								mCurrentPlayMusicInfo.getSongName(),mCurrentPlayMusicInfo.getDownloadedState());
					}
				}
				break;
				case R.id.musci_menu:
				{
					Intent i=new Intent();
					Bundle bundle=new Bundle();
					// The playlist screen receives only the UID under "dev_uid", while the library
					// screen below receives the whole DeviceInfo.
					bundle.putString("dev_uid",mDevice.UID);
					i.putExtras(bundle);
					i.setClass(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_MyActivityMix_MusicPlayListActivity.class);
					startActivity(i);
				}
				break;
				case R.id.music_ku:
				{
					Intent i=new Intent(MyActivityMix_LiveViewYLianIPCActivity.this,MyActivityMix_MusicLibraryActivity.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("deviceInfo",mDevice);
					i.putExtras(bundle);
					startActivity(i);
				}
				break;
				case R.id.music_play_mode_ll:
				{
					if (mCurrentPlayMusicInfo == null) {
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					// Each tap requests the next mode in the cycle 0→1→2→3→0. Any other current
					// value sends nothing.
					if (playMode == 0) {
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 1);
					} else if (playMode == 1) {
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 2);
					} else if (playMode == 2) {
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 3);
					} else if (playMode == 3) {
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 0);
					}
				}
				break;
				case R.id.music_voice_ll:
				{
					isShowMusicVoiceView = !isShowMusicVoiceView;
					setMusicVoiceView();
				}
				break;
				case R.id.play_last_ll:
				{
					if(mCurrentPlayMusicInfo == null)
					{
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID,3);
				}
				break;
				case R.id.play_next_ll:
				{
					if(mCurrentPlayMusicInfo == null)
					{
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID,4);
				}
				break;
				case R.id.play_pause_ok_ll:
				{
					if(mCurrentPlayMusicInfo == null)
					{
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					// A play request is sent only from states 0, 3 or 4. In every other state the
					// tap does nothing.
					if(playState == 0 || playState == 3 || playState == 4 )//play
					{
						CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID,1);
					}

				}
				break;
			}
		}
	}

	class ThreadCheck extends Thread {

		/**
		 * Clearing the flag here lets a new checker run even after an earlier one stopped itself
		 * by setting stopCheck.
		 */
		public ThreadCheck() {
			stopCheck = false;
		}

		@Override
		public void run() {
			// Polls until stopCheck is set; after a minute of no status change, posts message 123
			while (true) {
				// t1 marks the start of the current one-minute window. A window ending without a
				// status change posts 123 once and ends the loop; otherwise the window restarts.
				if (System.currentTimeMillis() - t1 > 1000 * 60) {
					if (!changeStatus) {
						Message message = new Message();
						message.what = 123;
						handler.sendMessage(message);
						changeStatus = false;
						stopCheck = true;
					}

					// Restarting the window keeps the check relative to the last minute rather
					// than to when the thread started.
					t1 = System.currentTimeMillis();
				}
				if (stopCheck)
					break;
			}
		}
	}

	public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
		public boolean onSingleTapUp(MotionEvent e) {
			// Under isWise a tap never toggles talk.
			if(UIFuntionUtil.isWise())
				return false;

			// Each tap flips talk: it starts when the mic is not sending to the device and stops
			// when it is.
			if(!IsmVoiceGotoDev) {
				StartTalk();
			}else {
				StopTalk();
			}
			return false;
		}

		public void onLongPress(MotionEvent e) {
			MyCamera camera = CPPPPIPCChannelManagement.getInstance()
					.getexistCamera(mDevUID);
			// Talking is refused while the camera is showing but not live-streaming and the
			// first-frame flag is set. The toast is skipped for isOnlyKaansky builds.
			if (camera != null && camera.isShowing()&&
					!camera.isStartLiveStream()&&StartisIFrame) {
				if(!UIFuntionUtil.isOnlyKaansky()) {
					showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
				}
				return;
			}

			isLongPress = true;
			// The device-listening state is saved before talking starts, so it can be referred to
			// after the long press ends.
			oldListening = IsmVoiceComeFromDev;
			if(IsmVoiceComeFromDev) {
				StartTalk();
			} else {
				if (!IsmVoiceComeFromDev){
					// The duplex hint is shown only when no device audio is arriving. Talk starts
					// either way.
					if (mDevice.getFgSupportAudioDuplex() != 0) {
						showToast(R.string.MyCameraStringMix_SheBeiZhiChiShuangGongDJ);
					}
					StartTalk();
				}
			}
		}

		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		public boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}

		public boolean onDown(MotionEvent e) {
			return false;
		}

		public void onShowPress(MotionEvent e) {
		}

		public boolean onSingleTapConfirmed(MotionEvent e) {
			return false;
		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return false;
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return false;
		}
	}

	private class ImageInfoComparator implements Comparator<ImageInfo> {

	    /**
	     * Sorts newest first by lastModifed, with null entries placed after all non-null ones. For
	     * example, lhs=100 and rhs=200 returns 1, so the newer rhs comes first.
	     */
	    public int compare(ImageInfo lhs, ImageInfo rhs) {

	    	if(rhs == null)
	    		return -1;
	    	if(lhs == null)
	    		return 1;

	            if(rhs.lastModifed - lhs.lastModifed < 0) {

	                return -1;

	            } else if(rhs.lastModifed - lhs.lastModifed > 0) {

	                return 1;

	            } else {

	                return 0;

	            }

	    }
	}


	private DeviceMusicInfo mCurrentPlayMusicInfo;
	private int playState;//播放状态
	private int playMode;//播放模式：顺序播放 随机播放 列表循环 单曲循环
	private boolean isShowMusicVoiceView;//展示音量view
	private ImageView music_collection_img;

	public List list;

	private class ShowInfoAdapter extends BaseAdapter {
		private List<String> info = new ArrayList<>();
		private Context context;

		public ShowInfoAdapter(Context contextt, List<String> info){
			this.context = contextt;
			this.info = info;
		}

		@Override
		public int getCount() {
			return info.size();
		}

		@Override
		public Object getItem(int position) {
			return info.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}


		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.mylayout_m20210508_list_item, null);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
				holder.tvSubTitle = (TextView) convertView.findViewById(R.id.tvSubTitle);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Only the title is filled in; tvSubTitle keeps whatever the layout or a recycled row
			// left in it.
			holder.tvTitle.setText(getItem(position)+"");
			return convertView;
		}

		/**
		 * Every row is disabled, so the list only displays items and ignores clicks.
		 */
		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		class ViewHolder{
			TextView tvTitle,tvSubTitle;
		}

	}
}
