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
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.ImageInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
		IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
		AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
		getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
		View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {
	private DeviceInfo mDevice;
	boolean stopCheck = false;
	private long t1;
	private boolean changeStatus = false;
	public List list;
	private boolean IsmVoiceGotoDev = false;

	private ImageView music_collection_img;
	private int playMode;
	private String mDevUID;
	private DeviceMusicInfo mCurrentPlayMusicInfo;
	private int playState;
	private boolean isShowMusicVoiceView;
	private Handler handler;
	private class DeviceMusicViewOnClick implements View.OnClickListener {
		
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.musci_menu:
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The playlist screen gets only the device UID, while the library screen below
					// gets the whole serialized device; both need mDevice to be set.
					bundle.putString("dev_uid", mDevice.UID);
					intent.putExtras(bundle);
					intent.setClass(MyActivityMix_LiveViewStuCamIPCActivity.this, MyActivityMix_MyActivityMix_MusicPlayListActivity.class);
					startActivity(intent);
					break;
				case R.id.music_ku:
					Bundle libraryBundle = new Bundle();
					libraryBundle.putSerializable("deviceInfo", mDevice);
					startActivity(new Intent(MyActivityMix_LiveViewStuCamIPCActivity.this, MyActivityMix_MusicLibraryActivity.class)
							.putExtras(libraryBundle));
					break;
				case R.id.music_collection_img:
					if (mCurrentPlayMusicInfo == null) {
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					// Toggle the current track's favourite state on the device
					if (mCurrentPlayMusicInfo.isCollection()) {
						List<Integer> ids = new ArrayList<>();
						ids.add(mCurrentPlayMusicInfo.getTrack_id());
						// Removal takes a list of ids, so the single current track is wrapped in
						// one.
						CPPPPIPCChannelManagement.getInstance().delFavoriteTrack(mDevUID, ids);
					} else {
						// Adding sends id, name and download state of the track, keyed by mDevUID
						// rather than mDevice.UID.
						CPPPPIPCChannelManagement.getInstance().addFavoriteTrack(mDevUID, mCurrentPlayMusicInfo.getTrack_id(),
								mCurrentPlayMusicInfo.getSongName(), mCurrentPlayMusicInfo.getDownloadedState());
					}
					break;
				case R.id.music_play_mode_ll:
					if (mCurrentPlayMusicInfo == null) {
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					// Cycle to the next play mode: 0 -> 1 -> 2 -> 3 -> 0
					if (playMode == 0) {
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 1);
					} else if (playMode == 1) {
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 2);
					} else if (playMode == 2) {
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 3);
					} else if (playMode == 3) {
						// A play mode outside 0 to 3 sends no command.
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 0);
					}
					break;
				case R.id.music_voice_ll:
					// The flag flips before redraw, so setMusicVoiceView sees the new visibility.
					isShowMusicVoiceView = !isShowMusicVoiceView;
					setMusicVoiceView();
					break;
				case R.id.play_pause_ok_ll:
					if (mCurrentPlayMusicInfo == null) {
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					// Only states 0, 3 and 4 send the play command
					if (playState == 0) {
						CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 1);
					} else if (playState == 3 || playState == 4) {
						CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 1);
					}
					break;
				case R.id.play_next_ll:
					if (mCurrentPlayMusicInfo == null) {
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					// Command 4 advances to the next track; every transport button needs a current
					// track.
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 4);
					break;
				case R.id.play_last_ll:
					if (mCurrentPlayMusicInfo == null) {
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					// Command 3 goes back to the previous track.
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 3);
					break;
			}
		}
	}
	
	private class ShowInfoAdapter extends BaseAdapter {
		private Context context;
		private List<String> info = new ArrayList<>();
		
		public ShowInfoAdapter(Context context, List<String> info) {
			this.context = context;
			this.info = info;
		}
		
		/**
		 * Rows are display-only, so list clicks and selection never reach them.
		 */
		@Override
		public boolean isEnabled(int position) {
			return false;
		}
		
		@Override
		public int getCount() {
			return info.size();
		}
		
		@Override
		public Object getItem(int postion) {
			return info.get(postion);
		}
		
		@Override
		public long getItemId(int postion) {
			// The row id is simply its position.
			return postion;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				// Inflated with no parent, so the row uses its own layout without attaching to the
				// list.
				convertView = LayoutInflater.from(context).inflate(R.layout.mylayout_m20210508_list_item, null);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
				holder.tvSubTitle = (TextView) convertView.findViewById(R.id.tvSubTitle);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// String concatenation turns any item, including null, into text; only the title field
			// is filled.
			holder.tvTitle.setText("" + getItem(position));
			return convertView;
		}
		
		class ViewHolder {
			TextView tvTitle;
			TextView tvSubTitle;
		}
	}

	private class ImageInfoComparator implements Comparator<ImageInfo> {
		// Newest first; null entries sort to the end
		@Override
		public int compare(ImageInfo c0, ImageInfo c2) {
			if (c2 == null) {
				return -1;
			} else if (c0 == null) {
				return 1;
			} else {
				// The sign of the difference sets the order: c0 = 200 and c2 = 100 gives -100, so
				// c0, the newer, comes first.
				if (c2.lastModifed - c0.lastModifed < 0) {
					return -1;
				} else if (c2.lastModifed - c0.lastModifed > 0) {
					return 1;
				}
			}
			return 0;
		}
	}


	// Sends message 123 once 60 seconds pass without a status change
	class ThreadCheck extends Thread {
		/**
		 * Clears stopCheck so a new checker runs even after an earlier one stopped the shared
		 * flag.
		 */
		public ThreadCheck() {
			stopCheck = false;

		}

		@Override
		public void run() {
			do {

				// Each pass compares elapsed time since t1 against a 60 000 ms window; with t1 set
				// at 0, the check first fires at 60 001 ms.
				if (System.currentTimeMillis() - t1 > 60000) {
					if (!changeStatus) {
						Message m = new Message();
						m.what = 123;
						handler.sendMessage(m);
						// Setting stopCheck ends the loop after this pass, so message 123 is sent
						// at most once per thread.
						changeStatus = false;
						stopCheck = true;
					}
					// If changeStatus was true, the window restarts from now and the loop waits
					// another full 60 seconds.
					t1 = System.currentTimeMillis();
				}

			} while (!stopCheck);
		}
	}
	public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// A tap toggles talking to the device
			if (!IsmVoiceGotoDev) {
				StartTalk();
			} else {

				StopTalk();

			}

			// Returns false so the tap is not reported as consumed.
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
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
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}

	}
}
