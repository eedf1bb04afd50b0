package com.velbevo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.Constants;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.wise.telravio7.R;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * What the live view tests share: the stand-in devices in the app's database (local mode), the
 * main screen's device list, a screen opened as the one in front (the live views take frames only
 * then), and the wait for what comes on the session's threads.
 */
public final class LiveViews {
	static final String CAMERA = "STANDIN-000001-CAMER";
	static final String NVR = "STANDIN-000002-NVRCH";
	/** The live views opened since localMode(). */
	private static final List<ActivityController<?>> opened = new ArrayList<>();

	private LiveViews() {
	}

	/** Local mode, with no device listed or connected yet. */
	public static void localMode() {
		opened.clear();
		forget(CAMERA);
		forget(NVR);
		MyActivityMix_UbiaApplication.isHttpLogin = true;
		RetrofitRxJavaNetWorkUtils.mLoginToken = "";
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, true);
		MainCameraFragment.DeviceList.clear();
		MainCameraFragment.mainCameraFragment = null;
	}

	/**
	 * Leaves the live views opened since localMode(), as the user does: a camera's live view left
	 * open goes on checking the camera's session every two seconds and opens it anew, also in the
	 * tests after.
	 */
	static void leave() {
		for (ActivityController<?> c : opened) {
			if (!c.get().isDestroyed()) {
				c.pause().stop().destroy();
			}
		}
		opened.clear();
	}

	static void forget(String uid) {
		CPPPPIPCChannelManagement.getInstance().removeCameraItem(uid);
		CPPPPChannelManagement.getInstance().removeCameraItem(uid);
	}

	/** A camera added on this phone with the given view password. */
	static void addCamera(String password) {
		DatabaseManager.getInstance().addDevice("front door", CAMERA, "", "", "admin", password, 0, 0, 0, 0, 0, 4, 1, 0, 0, 0, "", "");
	}

	/** An NVR of four channels added on this phone. */
	public static void addNvr() {
		DatabaseManager.getInstance().addDevice("recorder", NVR, "", "", "admin", "admin", 0, 0, 0, 4, 0, 4, 0, 0, 0, 0, "", "");
	}

	/** Opens the main screen's list of cameras, waits for the first row to show the state, taps it. */
	static Intent tapFirstRowWhen(String state) {
		MyActivityMix_MainActivity main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get();
		main.findViewById(R.id.all_device).performClick();
		ListView list = main.findViewById(R.id.sort_pull_refresh_list);
		until(() -> list.getChildAt(0) != null
				&& state.equals(((TextView) list.getChildAt(0).findViewById(R.id.connection_status_tv)).getText().toString()));
		// a tap while the list refreshes finds no device and is dropped, as a user's would be; a
		// second tap (the list takes one a second) opens the screen
		Intent[] next = new Intent[1];
		long[] tapped = {0};
		until(() -> {
			if (System.currentTimeMillis() - tapped[0] > 1100) {
				tapped[0] = System.currentTimeMillis();
				list.performItemClick(list.getChildAt(0), 0, 0);
			}
			return (next[0] = shadowOf(main).getNextStartedActivity()) != null;
		});
		return next[0];
	}

	/** Opens the main screen's list of NVRs, waits for the first one's channels, taps the first. */
	static Intent tapFirstNvrChannel() {
		return tapNvrChannel(0);
	}

	/** Opens the main screen's list of NVRs, waits for the first one's channels, taps the one labelled with the channel (from 0). */
	public static Intent tapNvrChannel(int channel) {
		MyActivityMix_MainActivity main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get();
		main.findViewById(R.id.online_device).performClick();
		ListView list = main.findViewById(R.id.sort_pull_refresh_list);
		View[] cell = new View[1];
		until(() -> {
			View page = list.getChildAt(0) == null ? null : ((ViewGroup) list.getChildAt(0).findViewById(R.id.nvr_child_vp)).getChildAt(0);
			for (int i = 0; page != null && i < ((ViewGroup) page).getChildCount(); i++) {
				cell[0] = ((ViewGroup) page).getChildAt(i);
				String label = ((TextView) cell[0].findViewById(R.id.nvr_child_name_tv)).getText().toString();
				if (label.startsWith(main.getString(R.string.MyCameraStringMix_TongDao) + (channel + 1) + "(")) {
					return true;
				}
			}
			return false;
		});
		View picture = cell[0].findViewById(R.id.nvr_child_photo_iv);
		long t = SystemClock.uptimeMillis();
		picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		return nextScreen(main);
	}

	private static Intent nextScreen(Activity from) {
		Intent[] next = new Intent[1];
		until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/**
	 * Opens the screen the intent names as the one in front. Screens ask the device before they
	 * listen: the device answers once the screen is up, as over a network.
	 */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> open(Intent intent) throws ClassNotFoundException {
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), screen);
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(top));
		ActivityController<T> c = Robolectric.buildActivity(screen, intent);
		opened.add(c);
		StandInDevice device = StandInDevice.get(intent.getStringExtra("dev_uid"));
		synchronized (device != null ? device : c) {
			assertNotNull(c.setup().get());
		}
		return c;
	}

	/**
	 * A video decoder standing in for the phone's (Robolectric's codecs only pass the input on):
	 * every frame gives a grey picture of the size the decoder was configured with.
	 */
	public static void grayPictureDecoder() {
		final int[] size = new int[2];
		ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(64 * 1024, 1920 * 1088 * 3 / 2,
				new ShadowMediaCodec.CodecConfig.Codec() {
					@Override
					public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
						size[0] = format.getInteger(MediaFormat.KEY_WIDTH);
						size[1] = format.getInteger(MediaFormat.KEY_HEIGHT);
					}

					@Override
					public void process(ByteBuffer in, ByteBuffer out) {
						in.position(in.limit());
						byte[] gray = new byte[size[0] * size[1] * 3 / 2];
						Arrays.fill(gray, (byte) 0x80);
						out.put(gray);
					}
				}));
	}

	/** Runs the main looper until the condition holds (for at most 10 s). */
	static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("not in time", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
