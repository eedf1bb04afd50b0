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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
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
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.ByteUtil;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TimerTask;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity
		implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
		GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
		AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener,
        PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RetrofitRxjavaLogsInterface
{
    private String mDevUID;
	boolean isLongPress;
	private boolean changeStatus;
	boolean oldListening;
	boolean StartisIFrame;
	private boolean IsmVoiceComeFromDev;
    private int deviceZoomValue;

    boolean stopCheck;
	private Handler handler;
	private long t1;

    private ImageView csee_control_amplification_img; //放大图标
    private ImageView csee_control_narrow_img;     //缩小图标

    private LinearLayout image_control_amplification_llayout;//放大图标
    private LinearLayout image_control_narrow_llayout;//缩小图标

	private ImageView music_collection_img;//音乐收藏图标
    private int playState;//当前音乐播放状态
    private int playMode;//当前音乐播放模式
    private Handler mZoomHandler;//放大缩小控制焦距
	private boolean telescopeEnable;
	private byte[] snapshopBytes;
	public List list;
	private Handler mHandler;

	private Handler mMusicHandler;
	private DeviceMusicInfo mCurrentPlayMusicInfo;
	private int musicTimeTaskGetDataCount;

	private boolean isShowMusicVoiceView;

	private DeviceInfo mDevice;

	private class LiveImgControlOnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.csee_control_amplification_img:
				case R.id.image_control_amplification_llayout:
					telescopeEnable = true;
					if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1){
						// Zoom-in sends PTZ command 24 only when the current zoom is within range:
						// up to 40 when the device reports no af_max_amp (<= 0), otherwise up to
						// af_max_amp. Above that limit nothing is sent.
						if (((deviceZoomValue < 40) && (mDevice.af_max_amp <=0))
								||((deviceZoomValue <= mDevice.af_max_amp) && (mDevice.af_max_amp > 0))){
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID,24);
                            // Message 105 is posted 300 ms later on mZoomHandler; a second tap
                            // within that window queues another 105 rather than replacing the
                            // first.
                            mZoomHandler.sendEmptyMessageDelayed(105,300L);
                        }else if (((deviceZoomValue == 40) && (mDevice.af_max_amp <= 0))
								||((deviceZoomValue == mDevice.af_max_amp) && (mDevice.af_max_amp > 0))){
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID,24);
                            mZoomHandler.sendEmptyMessageDelayed(105,300L);
                        }
					}
                    break;
				case R.id.csee_control_narrow_img:
				case R.id.image_control_narrow_llayout:
					if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1){
						// Unlike zoom-in, telescopeEnable is set here only when the device
						// supports auto focus.
						telescopeEnable = true;
						// Zoom-out uses the same range test as zoom-in but sends PTZ command 23,
						// so a value past the limit, for example 41 with no af_max_amp, blocks
						// both directions.
						if (((deviceZoomValue < 40) && (mDevice.af_max_amp <=0))
								|| ((deviceZoomValue <= mDevice.af_max_amp) && (mDevice.af_max_amp > 0))){
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID,23);
                            mZoomHandler.sendEmptyMessageDelayed(105,300L);
                        }else if (((deviceZoomValue == 40) && (mDevice.af_max_amp <= 0))
								|| ((deviceZoomValue == mDevice.af_max_amp) && (mDevice.af_max_amp > 0))){
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID,23);
                            mZoomHandler.sendEmptyMessageDelayed(105,300L);
                        }
					}
                    break;
			}
		}
	}


	class InitGet420BitmapThread extends Thread{

		@Override
		public void run() {
			// 初始化一个解码器-必须
			initMediaDecode();
			// mDevice and its snapshot must already be set before this thread starts, since both
			// are read here off the UI thread; the result is handed back through message 1238 on
			// mHandler.
			snapshopBytes = ByteUtil.get420(mDevice.getSnapshot());
			mHandler.sendEmptyMessage(1238);

		}
	}

	class ThreadCheck extends Thread{
		public ThreadCheck() {
			stopCheck = false;
		}

		@Override
		public void run() {
			// Busy loop with no sleep: it spins on the CPU until stopCheck becomes true, either
			// from the idle branch below or from another thread.
			while (true) {
				// t1 is the last-activity time kept by the activity; once more than 60 000 ms have
				// passed with changeStatus false, message 123 is sent once and the loop ends.
				if(System.currentTimeMillis()-t1>60*1000){
					// 超过一分钟未操作时通知 handler
					if (!changeStatus) {
						Message msg = new Message();
						msg.what = 123;
						handler.sendMessage(msg);
						// changeStatus is already false in this branch, so this assignment leaves
						// it unchanged.
						changeStatus = false;
						stopCheck = true;
					}
					// Resetting t1 even when changeStatus is true restarts the 60 s window instead
					// of firing again at once.
					t1=System.currentTimeMillis();
				}
				if (stopCheck) {
					break;
				}
			}
		}
	}



	public class MyGestureListener extends GestureDetector.SimpleOnGestureListener{
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
							   float velocityY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
			// Long press is refused while the camera is showing a stream that is not live and
			// StartisIFrame is set, so talk cannot start during that state.
			if (camera != null && camera.isShowing() && !camera.isStartLiveStream() && StartisIFrame) {
				showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
				return;
			}

			isLongPress=true;
			// The speaker state is saved before talk starts, so it can be restored when the press
			// ends.
			oldListening = IsmVoiceComeFromDev;
			// Both branches call StartTalk; they differ only in the duplex toast shown when sound
			// is not coming from the device.
			if (IsmVoiceComeFromDev){
					StartTalk();
			}else if (!IsmVoiceComeFromDev){
				if (mDevice.getFgSupportAudioDuplex() != 0 ){
					showToast(R.string.MyCameraStringMix_SheBeiZhiChiShuangGongDJ);
				}
				StartTalk();

			}
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
								float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

	}

	private class ImageInfoComparator implements Comparator<ImageInfo>{

		@Override
		public int compare(ImageInfo lhs, ImageInfo rhs) {

			// Nulls sort last: a null rhs puts lhs first and a null lhs goes after. Two nulls give
			// -1.
			if(rhs ==null){
				return -1;
			}

			if(lhs==null){
				return 1;
			}

			// Newest first: a larger lastModifed sorts earlier. The signs of the long difference
			// are compared instead of being cast to int, so large gaps cannot overflow the result.
			// For example, lhs 200 and rhs 100 gives -1, so lhs comes first.
			if((rhs.lastModifed-lhs.lastModifed)<0)
				return -1;
			else if(rhs.lastModifed-lhs.lastModifed>0)
				return 1;
			else
				return 0;
		}

	}

	class MusicPlaySecTimeTask extends TimerTask{

		@Override
		public void run() {
			// Runs once per tick. It advances the play position only while playState is 0 and a
			// track is known.
			if (playState == 0 && mCurrentPlayMusicInfo != null){
				if (mCurrentPlayMusicInfo.getCur_play_sec() < mCurrentPlayMusicInfo.getTotal_time_sec()){
					mCurrentPlayMusicInfo.setCur_play_sec(mCurrentPlayMusicInfo.getCur_play_sec() +1 );
					mMusicHandler.sendEmptyMessage(104);
					// Any successful advance clears the retry counter, so a later end of track
					// again allows up to 20 status requests.
					if (musicTimeTaskGetDataCount > 0){
						musicTimeTaskGetDataCount = 0;
					}
				}else {
					// At or past the track end, the device status is polled at most 20 times until
					// progress resumes, so a stalled device is not queried every tick without
					// limit.
					if (musicTimeTaskGetDataCount < 20){
						CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
						musicTimeTaskGetDataCount++;
					}

				}
			}
		}
	}

	private class ShowInfoAdapter extends BaseAdapter {

		private Context context;
		private List<String> info = new ArrayList<String>();

		public ShowInfoAdapter(Context context, List<String> info) {
			this.context = context;
			// The caller's list is kept by reference; the default empty list is replaced, so a
			// null argument makes getCount throw.
			this.info = info;
		}

		@Override
		public int getCount() {
			return info.size();
		}

		@Override
		public boolean isEnabled(int position) {
			// No row can be clicked or selected; the list only displays data.
			return false;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;

			if (convertView == null) {
				viewHolder = new ViewHolder();

				convertView = LayoutInflater.from(context).inflate(R.layout.mylayout_m20210508_list_item, null);

				viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
				viewHolder.tvSubTitle = (TextView) convertView.findViewById(R.id.tvSubTitle);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Only the title is filled; tvSubTitle is looked up but left as inflated.
			// Concatenating with "" means a null item shows as "null".
			viewHolder.tvTitle.setText(getItem(position) + "");

			return convertView;
		}

		class ViewHolder {
			TextView tvTitle;
			TextView tvSubTitle;

		}
	}

	private class DeviceMusicViewOnClick implements View.OnClickListener{
		@Override
        public void onClick(View v) {
			switch (v.getId()){

                case R.id.musci_menu:
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // mDevice must be non-null here; the music buttons below guard only
                    // mCurrentPlayMusicInfo.
                    String dev_uid = mDevice.UID;
                    bundle.putString("dev_uid", dev_uid);
                    intent.putExtras(bundle);
                    intent.setClass(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_MyActivityMix_MusicPlayListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.music_voice_ll:
                    isShowMusicVoiceView = !isShowMusicVoiceView;
                    setMusicVoiceView();
                    break;
                case R.id.music_collection_img://收藏
                    if (mCurrentPlayMusicInfo == null){
                        showToast(R.string.MyCameraStringMix_WuGeQu);
                    }else {
                        // The favourite button toggles: a favourite track is removed by id through
                        // a one-element list, and any other track is added with its name and
                        // download state.
                        if (mCurrentPlayMusicInfo.isCollection()){
                            List<Integer> track_id_list = new ArrayList<Integer>();
                            track_id_list.add(mCurrentPlayMusicInfo.getTrack_id());
                            CPPPPIPCChannelManagement.getInstance().delFavoriteTrack(mDevUID,track_id_list);
                        }else {
                            CPPPPIPCChannelManagement.getInstance().addFavoriteTrack(mDevUID,
                                    mCurrentPlayMusicInfo.getTrack_id(),
                                    mCurrentPlayMusicInfo.getSongName(),
                                    mCurrentPlayMusicInfo.getDownloadedState());
                        }
                    }
                    break;

                case R.id.play_last_ll://上一首
                    if (mCurrentPlayMusicInfo == null){
                        showToast(R.string.MyCameraStringMix_WuGeQu);
                    }else {
                        CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID,3);
                    }
                    break;
                case R.id.play_pause_ok_ll:
                    if (mCurrentPlayMusicInfo == null){
                        showToast(R.string.MyCameraStringMix_WuGeQu);
                    }else {
                        // The play command 1 is sent only in states 0, 3 or 4; in any other state
                        // the tap does nothing.
                        if (playState == 0 || playState == 3 || playState == 4){
                            CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID,1);
                        }
                    }
                    break;
                case R.id.play_next_ll://下一首
                    if (mCurrentPlayMusicInfo == null){
                        showToast(R.string.MyCameraStringMix_WuGeQu);
                    }else {
                        CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID,4);
                    }
                    break;
                case R.id.music_play_mode_ll://切换播放模式
                    if (mCurrentPlayMusicInfo == null){
                        showToast(R.string.MyCameraStringMix_WuGeQu);
                    }else {
                        // Play modes cycle 0 → 1 → 2 → 3 → 0. Any other playMode value sends
                        // nothing, so the mode can never leave it from here.
                        if (playMode == 0){
                            CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID,1);
                        }else if (playMode == 1){
                            CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID,2);
                        }else if (playMode == 2){
                            CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID,3);
                        }else if (playMode == 3){
                            CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID,0);
                        }
                    }
                    break;
                case R.id.music_ku:
                    Intent mIntent = new Intent(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_MusicLibraryActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("deviceInfo", mDevice);
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                    break;
            }
		}
	}

}
