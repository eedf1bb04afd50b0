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
import androidx.viewpager.widget.ViewPager;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.ImageInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.ByteUtil;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TimerTask;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
		IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, CallbackTimeSecListener,
		PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemLongClickListener, ViewPager.OnPageChangeListener
{
	private boolean IsmVoiceGotoDev;
	private Handler handler;
	public List list;
	private ImageView music_collection_img;
	private DeviceInfo mDevice;
	private String mDevUID;
	private boolean changeStatus;
	private long t1;
	boolean stopCheck;
	private int deviceZoomValue;
	private boolean telescopeEnable;
	private Handler mZoomHandler;
	private Handler mMusicHandler;
	private int playMode;
	private int playState;
	private DeviceMusicInfo mCurrentPlayMusicInfo;
	private int musicTimeTaskGetDataCount;
	private boolean isShowMusicVoiceView;
	private Handler mHandler;
	private byte[] snapshopBytes;

	private class DeviceMusicViewOnClick implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case com.wise.telravio7.R.id.music_voice_ll:// 音量

				{
					isShowMusicVoiceView = !isShowMusicVoiceView;
					setMusicVoiceView();
					break;
				}
				case com.wise.telravio7.R.id.music_ku:// 乐库
				{
					Intent in = new Intent(MyActivityMix_LiveViewCseeCamPlusActivity.this,
							MyActivityMix_MusicLibraryActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("deviceInfo", mDevice);
					in.putExtras(bundle);
					startActivity(in);
					break;
				}

				case com.wise.telravio7.R.id.music_play_mode_ll:// 播放模式
				{

					// Every transport and favorite action needs a current track. Without one, a
					// toast is shown and the click is dropped.
					if(mCurrentPlayMusicInfo == null)
					{
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					// The play mode cycles 0 → 1 → 2 → 3 → 0, and only the next mode is sent to
					// the device. playMode itself is not changed here. Any value outside 0..3
					// sends nothing.
					if(playMode == 0)
					{
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 1);
					}
					else if(playMode == 1)
					{
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 2);
					}
					else if(playMode == 2)
					{
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 3);
					}
					else if(playMode == 3)
					{
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 0);
					}

					break;
				}
				case com.wise.telravio7.R.id.play_last_ll:// 上一首
				{
					if(mCurrentPlayMusicInfo == null)
					{
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 3);
					break;
				}
				case com.wise.telravio7.R.id.play_pause_ok_ll:// 暂停和播放
				{
					if(mCurrentPlayMusicInfo == null)
					{
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					// The play command (1) is sent only when playState is 0, 3 or 4. Every other
					// state sends nothing to the device.
					if(playState == 0 || playState == 3 || playState == 4)
					{
						CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 1);
					}
					else if(playState != 1)
					{
						int state = playState;
					}
					break;
				}
				case com.wise.telravio7.R.id.play_next_ll:// 下一首
				{
					if(mCurrentPlayMusicInfo == null)
					{
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 4);
					break;
				}
				case com.wise.telravio7.R.id.music_collection_img:// 收藏
				{
					if(mCurrentPlayMusicInfo == null)
					{
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					// A favorite toggles on the track's current flag. Removal takes a list of
					// track ids, here holding just the one track.
					if(mCurrentPlayMusicInfo.isCollection())
					{
						List<Integer> delListId = new ArrayList<Integer>();
						delListId.add(mCurrentPlayMusicInfo.getTrack_id());
						CPPPPIPCChannelManagement.getInstance().delFavoriteTrack(mDevUID, delListId);
					}
					else
					{
						CPPPPIPCChannelManagement.getInstance().addFavoriteTrack(mDevUID, mCurrentPlayMusicInfo.getTrack_id(),
								mCurrentPlayMusicInfo.getSongName(), mCurrentPlayMusicInfo.getDownloadedState());
					}
					break;
				}
				case com.wise.telravio7.R.id.music_menu:// 菜单
				{
					Intent in = new Intent();
					Bundle savedInstanceState = new Bundle();
					savedInstanceState.putString("dev_uid", mDevice.UID);
					in.putExtras(savedInstanceState);
					in.setClass(MyActivityMix_LiveViewCseeCamPlusActivity.this,
							MyActivityMix_MyActivityMix_MusicPlayListActivity.class);
					startActivity(in);
					break;
				}
				default:
					break;
			}
		}

	}

	private class LiveImgControlOnClick implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case com.wise.telravio7.R.id.csee_control_amplification_img:
				case com.wise.telravio7.R.id.image_control_amplification_llayout:// 放大
				{
					telescopeEnable = true;
					if(mDevice != null && mDevice.getFgSupportAutoFocus() == 1)
					{
						// The zoom ceiling is 40 when af_max_amp is 0 or less, otherwise
						// af_max_amp. For example, with af_max_amp 30 a zoom value of 31 sends no
						// command. Message 105 follows 300 ms after each command.
						if((deviceZoomValue < 40 && mDevice.af_max_amp <= 0)
								|| (deviceZoomValue <= mDevice.af_max_amp && mDevice.af_max_amp > 0))
						{
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);
							mZoomHandler.sendEmptyMessageDelayed(105, 300);
						}
						else if((deviceZoomValue == 40 && mDevice.af_max_amp <= 0)
								|| (deviceZoomValue == mDevice.af_max_amp && mDevice.af_max_amp > 0))
						{
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);// 放大
							mZoomHandler.sendEmptyMessageDelayed(105, 300);
						}
					}
					break;
				}
				case com.wise.telravio7.R.id.csee_control_narrow_img:
				case com.wise.telravio7.R.id.image_control_narrow_llayout:// 缩小
				{
					// Unlike zoom-in, telescopeEnable is set here only when the device supports
					// auto focus.
					if(mDevice != null && mDevice.getFgSupportAutoFocus() == 1)
					{
						telescopeEnable = true;
						if((deviceZoomValue < 40 && mDevice.af_max_amp <= 0)
								|| (deviceZoomValue <= mDevice.af_max_amp && mDevice.af_max_amp > 0))
						{
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 23);
							mZoomHandler.sendEmptyMessageDelayed(105, 300);
						}
						else if((deviceZoomValue == 40 && mDevice.af_max_amp <= 0)
								|| (deviceZoomValue == mDevice.af_max_amp && mDevice.af_max_amp > 0))
						{
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 23);// 缩小
							mZoomHandler.sendEmptyMessageDelayed(105, 300);
							}
						}

					break;
				}
				default:
					break;
			}
		}

	}

	/**
	 * Runs on a timer thread and advances the local play position by one second per run, but only
	 * while playState is 0. The UI is updated through message 104.
	 */
	class MusicPlaySecTimeTask extends TimerTask
	{

		@Override
		public void run()
		{
			if(playState == 0)
			{
				if(mCurrentPlayMusicInfo != null)
				{
					// With a total of 180 s, the count stops at 180. From then on the device is
					// asked for its real status at most 20 times. Once the local count can advance
					// again, the counter resets to 0 so polling can restart later.
					if(mCurrentPlayMusicInfo.getCur_play_sec() < mCurrentPlayMusicInfo.getTotal_time_sec())
					{
						mCurrentPlayMusicInfo.setCur_play_sec(mCurrentPlayMusicInfo.getCur_play_sec()+1);
						// 播放
						mMusicHandler.sendEmptyMessage(104);
						if(musicTimeTaskGetDataCount > 0)
						{
							musicTimeTaskGetDataCount = 0;
						}
					}
					else
					{
						if(musicTimeTaskGetDataCount < 20)
						{
							// 请求刷新播放时间
							CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
							musicTimeTaskGetDataCount++;
						}
					}
				}
			}
		}

	}
	/**
	 * Converts the device snapshot off the UI thread. Message 1238 tells the handler that
	 * snapshopBytes is ready.
	 */
	class InitGet420BitmapThread extends Thread
	{

		@Override
		public void run()
		{
			snapshopBytes = ByteUtil.get420(mDevice.getSnapshot());
			mHandler.sendEmptyMessage(1238);
		}
	}
	/**
	 * The constructor clears stopCheck so a new thread runs even after an earlier one has stopped.
	 */
	class ThreadCheck extends Thread
	{

		public ThreadCheck()
		{
			stopCheck = false;
		}

		public void run()
		{
			while (true)
			{
				// Once more than 60 s pass since t1, the thread checks changeStatus. If it is
				// still false, message 123 is sent and the thread ends. Otherwise t1 restarts the
				// 60 s window.
				if (System.currentTimeMillis() - t1 > 60*1000)
				{
					if (changeStatus == false)
					{
						Message mes = new Message();
						mes.what = 123;
						handler.sendMessage(mes);
						changeStatus = false;
						stopCheck = true;
					}
					t1 = System.currentTimeMillis();
				}
				if (stopCheck == true)
				{
					break;
				}
			}
		}
	}

	public class MyGestureListener extends GestureDetector.SimpleOnGestureListener
	{

		@Override
		public boolean onSingleTapUp(MotionEvent e)
		{
			// Each single tap toggles intercom between starting and stopping. Returning false
			// leaves the event unconsumed.
			if (IsmVoiceGotoDev == false)// 发送对讲
			{
				StartTalk();
			}
			else// 取消发送对讲
			{
				StopTalk();
			}
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e)
		{

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e)
		{

		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e)
		{
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e)
		{
			return false;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e)
		{
			return false;
		}
		
	}
	
	/**
	 * Sorts newer files first, meaning a larger lastModifed comes earlier. A null entry sorts
	 * after any non-null one.
	 */
	private class ImageInfoComparator implements Comparator<ImageInfo> {
		@Override
		public int compare(ImageInfo arg0, ImageInfo arg1) {

			if (arg1 == null)
				return -1;
			else if (arg0 == null)
				return 1;
			else if (arg1.lastModifed - arg0.lastModifed < 0)
				return -1;
			else if (arg1.lastModifed - arg0.lastModifed > 0)
				return 1;

			return 0;
		}
	}

	private class ShowInfoAdapter extends BaseAdapter
	{

		class ViewHolder
		{
			TextView tvTitle;
			TextView tvSubTitle;
		}

		private List<String> info = new ArrayList<String>();
		private Context context;

		public ShowInfoAdapter(Context context, List<String> info)
		{
			super();
			this.context = context;
			this.info = info;
		}

		@Override
		public int getCount()
		{
			return info.size();
		}

		@Override
		public Object getItem(int position)
		{
			return info.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int nPosition, View convertView, ViewGroup parent)
		{
			ViewHolder viewHolder = null;

			// Row views are recycled. A new row is inflated and its holder attached only when no
			// view is passed in, and otherwise the cached holder is reused.
			if (convertView == null)
			{
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.mylayout_m20210508_list_item, null);
				viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
				viewHolder.tvSubTitle = (TextView) convertView.findViewById(R.id.tvSubTitle);
				convertView.setTag(viewHolder);
			}
			else
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Only the title is filled in. The subtitle keeps whatever the layout or a recycled
			// row left there.
			viewHolder.tvTitle.setText("" + getItem(nPosition));

			return convertView;
		}

		@Override
		public boolean isEnabled(int position)
		{
			return false;
		}
	}

}
