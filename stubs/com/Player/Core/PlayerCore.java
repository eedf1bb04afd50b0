/*
 * Play and PlayTimeFile start a play thread only when none is running and DeviceNo is set; the
 * state is 1 until that thread's own TsSdkProtocol session connects and 2 after. The thread pulls
 * frames until Stop clears running, then closes the session, any recording and the audio track.
 * Each frame is decoded, saved for a pending preSnap or snapshot, appended to the file while
 * recording and posted to the ImageView on the main looper. The rates refresh each second: 25
 * frames totalling 128000 bytes give 25 fps and 1000 kbit/s. Stop waits up to 3 s for the thread.
 */
package com.Player.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TSourceFrame;
import com.Player.web.websocket.ClientCore;
import com.stream.TsSdkProtocol;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
 * Stand-in for the Player SDK's player (native decoder and renderer). It reaches the camera through
 * the project's own com.stream.TsSdkProtocol, as the SDK does: Create_Camera with the node's
 * connection string, Camera_Connect, Camera_Play / CameraStartPlaybackByTimeSect, then it pulls
 * GetNextVideoFrame and shows each frame in the ImageView. A frame (TSourceFrame.iData, iLen bytes)
 * is taken as an encoded still (JPEG or PNG), which is what the stand-in camera sends; audio
 * frames are 16-bit mono PCM at 8 kHz.
 * Player states: 0 idle, 1 connecting, 2 playing, 3 failed, 6 paused, -101/-102 user/password refused.
 */
public class PlayerCore {
	private static final String TAG = "PlayerCore";
	/** Connect timeout handed to the camera, in milliseconds. */
	public static int CONNECT_OUTTIME = 10 * 1000;
	public static OnP2PDataListener onP2PDataListener;

	public interface OnP2PDataListener {
		void callBackData(long iType, int p1, long p2, int iC);

		void callBackDataEx(long iType, int p1, byte[] p2, int iC);
	}

	public String DeviceNo;
	public boolean isQueryDevInfo;
	public TDevNodeInfor tDevNodeInfor;

	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private ImageView view;
	private int stream;
	private volatile int state;
	private volatile boolean running;
	private TsSdkProtocol camera;
	private Thread playThread;
	private Bitmap lastFrame;
	private boolean cleanLastView = true;
	private boolean audioPaused = true;
	private boolean ppt;
	private boolean snapPicture;
	private boolean snapVideo;
	private OutputStream videoOut;
	private String albumPath = "", albumName, videoPath = "", preSnap;
	private long dataCount;
	private int frames, bytesInSecond, frameRate, bitRate;
	private long secondStart;
	private long currentTime;

	public PlayerCore(Context context) {
	}

	/** Makes sure the shared SDK client of TsSdkProtocol exists, on the media server named by the cloud. */
	static void createClient(TsSdkProtocol protocol) {
		String server = ClientCore.ustServerAddress;
		protocol.RTS_CreateClient(server == null || server.isEmpty() ? "127.0.0.1" : server, ClientCore.ustServerPort);
	}

	public void InitParam(String deviceNo, int stream, ImageView view) {
		this.DeviceNo = deviceNo;
		this.stream = stream;
		this.view = view;
		tDevNodeInfor = TDevNodeInfor.changeToTDevNodeInfor(deviceNo, 0);
		tDevNodeInfor.streamtype = stream;
	}

	public void SetOpenLog(boolean open) {
	}

	public void setMediaStreamType(int streamType) {
		stream = streamType;
		if (tDevNodeInfor != null)
			tDevNodeInfor.streamtype = streamType;
	}

	public void Play() {
		start(null, null);
	}

	public void PlayTimeFile(TDateTime start, TDateTime end, int dataMode) {
		start(start, end);
	}

	private synchronized void start(final TDateTime from, final TDateTime to) {
		if (running || DeviceNo == null)
			return;
		running = true;
		state = 1;
		playThread = new Thread("PlayerCore") {
			@Override
			public void run() {
				play(from, to);
			}
		};
		playThread.start();
	}

	private void play(TDateTime from, TDateTime to) {
		TsSdkProtocol protocol = new TsSdkProtocol();
		createClient(protocol);
		int ret = protocol.Create_Camera(DeviceNo) == 0 ? -1 : protocol.Camera_Connect();
		if (ret > 0)
			ret = from == null ? protocol.Camera_Play(stream, 0) : protocol.CameraStartPlaybackByTimeSect(from, to, 0);
		if (ret <= 0) {
			Log.e(TAG, "play failed " + ret);
			protocol.RTS_DestroyCamera();
			// a refused user (-101) or password (-102) is kept as the state, any other failure is 3
			state = ret == -101 || ret == -102 ? ret : 3;
			running = false;
			return;
		}
		camera = protocol;
		if (from != null)
			currentTime = toSeconds(from);
		state = 2;
		secondStart = System.currentTimeMillis();
		while (running) {
			if (state == 6) {
				pause(100);
				continue;
			}
			TSourceFrame frame = protocol.GetNextVideoFrame(null);
			if (frame == null || frame.iData == null || frame.iLen <= 0) {
				pause(20);
				continue;
			}
			onFrame(frame.iData, frame.iLen);
			if (!audioPaused)
				playAudio(protocol.GetNextAudioFrame(null));
		}
		protocol.Camera_Stop();
		protocol.Camera_Disconnect();
		protocol.RTS_DestroyCamera();
		camera = null;
		closeVideo();
		releaseAudio();
	}

	private void onFrame(byte[] data, int len) {
		dataCount += len;
		bytesInSecond += len;
		frames++;
		long now = System.currentTimeMillis();
		if (now - secondStart >= 1000) {
			frameRate = frames;
			bitRate = bytesInSecond * 8 / 1024;
			frames = 0;
			bytesInSecond = 0;
			secondStart = now;
			if (currentTime != 0)
				currentTime++;
		}
		final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, len);
		if (bitmap == null)
			return;
		lastFrame = bitmap;
		if (preSnap != null) {
			save(bitmap, new File(preSnap));
			preSnap = null;
		}
		if (snapPicture) {
			snapPicture = false;
			String name = albumName != null ? albumName : stamp() + ".jpg";
			save(bitmap, new File(albumPath, name));
		}
		if (snapVideo)
			writeVideo(data, len);
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				if (view != null && running)
					view.setImageBitmap(bitmap);
			}
		});
	}

	public synchronized void Stop() {
		running = false;
		Thread thread = playThread;
		playThread = null;
		if (thread != null && thread != Thread.currentThread()) {
			try {
				thread.join(3000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		state = 0;
		if (cleanLastView && view != null) {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					view.setImageBitmap(null);
				}
			});
		}
	}

	public void Pause() {
		if (state == 2)
			state = 6;
	}

	public void Resume() {
		if (state == 6)
			state = 2;
	}

	/** Playback seek to timeSec (seconds since 1970, local time). */
	public void SeekFilePos(int timeSec, int style) {
		TsSdkProtocol c = camera;
		if (c != null && c.Camera_PlayControl(2, timeSec) >= 0)
			currentTime = timeSec;
	}

	public int PlayCoreGetCameraPlayerState() {
		return state;
	}

	public int GetPlayFrameRate() {
		return frameRate;
	}

	public int GetFrameBitRate() {
		return bitRate;
	}

	public String GetConnectedType() {
		return tDevNodeInfor != null && tDevNodeInfor.pAddress != null && !tDevNodeInfor.pAddress.isEmpty() ? "IP" : "P2P";
	}

	/** Playback position as seconds since 1970 (local time), 0 while playing live. */
	public long GetCurrentTime_Int() {
		return currentTime;
	}

	public long getDataCount() {
		return dataCount;
	}

	public int CameraSwitchChannel(int stream) {
		this.stream = stream;
		if (tDevNodeInfor != null)
			tDevNodeInfor.streamtype = stream;
		TsSdkProtocol c = camera;
		return c == null ? -1 : c.CameraSwitchChannel(tDevNodeInfor.iChNo, stream);
	}

	/** A JSON command over the open play connection; null while not playing. */
	public DevResponse CallCustomFuncExEx(int cmd, byte[] data) {
		TsSdkProtocol c = camera;
		return c == null ? null : c.CallCustomFuncExEx(cmd, data);
	}

	/** PTZ command (direction or zoom) at the given speed; 0 stops. */
	public int SetPtz(int command, int speed) {
		TsSdkProtocol c = camera;
		return c == null ? -1 : c.Camera_PtzControl(command, speed, 0, 0);
	}

	// ---- audio and talk

	private AudioTrack track;
	private Thread talkThread;

	public void OpenAudio() {
		audioPaused = false;
	}

	public void CloseAudio() {
		audioPaused = true;
	}

	public boolean GetIsVoicePause() {
		return audioPaused;
	}

	private void playAudio(TSourceFrame frame) {
		if (frame == null || frame.iData == null || frame.iLen <= 0)
			return;
		if (track == null) {
			track = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
					AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), AudioTrack.MODE_STREAM);
			track.play();
		}
		track.write(frame.iData, 0, frame.iLen);
	}

	private void releaseAudio() {
		if (track != null) {
			track.release();
			track = null;
		}
	}

	/** Talk mode: true half duplex (the phone only speaks while talking), false both ways. */
	public void SetPPtMode(boolean halfDuplex) {
		if (halfDuplex)
			audioPaused = true;
	}

	public boolean GetIsPPT() {
		return ppt;
	}

	/** Sends the microphone (16-bit mono PCM, 8 kHz) to the camera until StopPPTAudio. */
	public synchronized void StartPPTAudio() {
		final TsSdkProtocol c = camera;
		if (ppt || c == null)
			return;
		ppt = true;
		c.Camera_StartTalk(8000, 40, 0, 1);
		talkThread = new Thread("PlayerCoreTalk") {
			@Override
			public void run() {
				int size = Math.max(640, AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
				AudioRecord record = null;
				try {
					record = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
					record.startRecording();
					byte[] buf = new byte[640];
					while (ppt) {
						int n = record.read(buf, 0, buf.length);
						if (n > 0)
							c.Camera_SendVocData(buf, n, 0);
						else
							pause(40);
					}
				} catch (RuntimeException e) {
					Log.e(TAG, "talk failed: " + e);
				} finally {
					if (record != null)
						record.release();
				}
			}
		};
		talkThread.start();
	}

	public synchronized void StopPPTAudio() {
		if (!ppt)
			return;
		ppt = false;
		TsSdkProtocol c = camera;
		if (c != null)
			c.Camera_StopTalk();
	}

	// ---- pictures and recording

	public void SetAlbumPath(String path) {
		albumPath = path;
		albumName = null;
	}

	public void SetAlbumPath(String path, String name) {
		albumPath = path;
		albumName = name;
	}

	public void SetVideoPath(String path) {
		videoPath = path;
	}

	/** The first frame played is also saved to this file, as the node's thumbnail. */
	public void setPreSnap(String file) {
		preSnap = file;
	}

	public void SetSnapPicture(boolean snap) {
		snapPicture = snap;
	}

	public boolean GetIsSnapPicture() {
		return snapPicture;
	}

	/** Recording writes the received frames as they come (a motion-JPEG file) under the video path. */
	public synchronized void SetSnapVideo(boolean snap) {
		if (!snap)
			closeVideo();
		snapVideo = snap;
	}

	public boolean GetIsSnapVideo() {
		return snapVideo;
	}

	private synchronized void writeVideo(byte[] data, int len) {
		try {
			if (videoOut == null) {
				new File(videoPath).mkdirs();
				videoOut = new FileOutputStream(new File(videoPath, stamp() + ".mjpeg"));
			}
			videoOut.write(data, 0, len);
		} catch (IOException e) {
			Log.e(TAG, "record failed: " + e);
			snapVideo = false;
		}
	}

	private synchronized void closeVideo() {
		if (videoOut != null) {
			try {
				videoOut.close();
			} catch (IOException e) {
				Log.e(TAG, "record close failed: " + e);
			}
			videoOut = null;
		}
	}

	public void SetbCleanLastView(boolean clean) {
		cleanLastView = clean;
	}

	/** The last frame shown, null before the first one. */
	public Bitmap GetLastFrame() {
		return lastFrame;
	}

	// ---- alarm settings of a device, each over its own connection

	public int CameraGetAlarmMotionEx(int channel, String connParams, TAlarmMotionDetect motion) {
		TsSdkProtocol c = connect(connParams);
		if (c == null)
			return -1;
		int ret = c.CameraGetAlarmMotionEx(channel, motion);
		close(c);
		return ret;
	}

	public int CameraSetAlarmMotion(String connParams, TAlarmMotionDetect motion) {
		TsSdkProtocol c = connect(connParams);
		if (c == null)
			return -1;
		int ret = c.Camera_SetAlarmMotion(motion);
		close(c);
		return ret;
	}

	static TsSdkProtocol connect(String connParams) {
		TsSdkProtocol c = new TsSdkProtocol();
		createClient(c);
		if (c.Create_Camera(connParams) == 0)
			return null;
		if (c.Camera_Connect() <= 0) {
			c.RTS_DestroyCamera();
			return null;
		}
		return c;
	}

	static void close(TsSdkProtocol c) {
		c.Camera_Disconnect();
		c.RTS_DestroyCamera();
	}

	private static void save(Bitmap bitmap, File file) {
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			Log.e(TAG, "snapshot failed: " + e);
		}
	}

	private static String stamp() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
	}

	private static long toSeconds(TDateTime t) {
		return new Date(t.iYear - 1900, t.iMonth - 1, t.iDay, t.iHour, t.iMinute, t.iSecond).getTime() / 1000;
	}

	private static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
