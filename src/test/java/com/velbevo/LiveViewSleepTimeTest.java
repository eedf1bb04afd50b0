package com.velbevo;

import static com.velbevo.LiveViews.CAMERA;
import static com.velbevo.LiveViews.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.fragment.MainCameraFragment;
import com.tutk.IOTC.Packet;
import com.wise.telravio7.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The live views of the builds that have one of their own (hunting "58", DeDian "56"):
 * the camera is kept awake while the view is open and let sleep again when the user leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveViewSleepTimeTest {
	private final StandInDevice camera = StandInDevice.get(CAMERA);
	private final String build = MyActivityMix_UbiaApplication.versionNameSub;

	@Before
	public void setUp() {
		LiveViews.localMode();
	}

	@After
	public void tearDown() {
		LiveViews.leave();
		LiveViews.forget(CAMERA);
		MyActivityMix_UbiaApplication.versionNameSub = build;
	}

	/** The camera's sleep time (24696) is the given seconds. */
	private boolean sleepTimeIs(int seconds) {
		return Arrays.equals(Packet.intToByteArray_Little(seconds), camera.getSetting(24696));
	}

	/** In the hunting build, the camera once online in the main screen's list: what a tap on its row's picture opens. */
	private static Intent tapTheHuntingCamerasPicture() {
		MyActivityMix_UbiaApplication.versionNameSub = "58";
		LiveViews.addCamera("admin");
		MyActivityMix_MainActivity main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get();
		main.findViewById(R.id.all_device).performClick();
		ListView list = main.findViewById(R.id.sort_pull_refresh_list);
		until(() -> list.getChildAt(0) != null && MainCameraFragment.getexistDevice(CAMERA) != null
				&& MainCameraFragment.getexistDevice(CAMERA).online);
		list.getChildAt(0).findViewById(R.id.ipc_msg_fl).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	private void leavingTheLiveViewLetsTheCameraSleep(Intent live, Class<? extends Activity> screen) throws Exception {
		assertEquals(screen.getName(), live.getComponent().getClassName());
		ActivityController<Activity> view = LiveViews.open(live);
		until(() -> sleepTimeIs(10000));
		view.pause().stop().destroy();
		until(() -> sleepTimeIs(10));
	}

	@Test
	public void leavingTheHuntingLiveViewLetsTheCameraSleep() throws Exception {
		leavingTheLiveViewLetsTheCameraSleep(tapTheHuntingCamerasPicture(), MyActivityMix_LiveViewHuntIPCActivity.class);
	}

	/** The DeDian build's live view, opened with the extras of the list's tap on the camera's row. */
	@Test
	public void leavingTheDeDianLiveViewLetsTheCameraSleep() throws Exception {
		LiveViews.addCamera("admin");
		Intent tap = LiveViews.tapFirstRowWhen("Online");
		MyActivityMix_UbiaApplication.versionNameSub = "56";
		leavingTheLiveViewLetsTheCameraSleep(tap.setClass(RuntimeEnvironment.getApplication(), MyActivityMix_LiveViewDeDianIPCActivity.class),
				MyActivityMix_LiveViewDeDianIPCActivity.class);
	}
}
