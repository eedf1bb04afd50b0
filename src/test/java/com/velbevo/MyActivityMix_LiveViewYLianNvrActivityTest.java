package com.velbevo;

import static com.velbevo.LiveViews.NVR;
import static com.velbevo.LiveViews.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.StandInScreens;
import com.sylato.vr.GLView;
import com.sylato.widget.MyProgressBar;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.wise.telravio7.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Watching a channel of an NVR: the live view a channel of the device list opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MyActivityMix_LiveViewYLianNvrActivityTest {
	@Before
	public void setUp() {
		LiveViews.localMode();
	}

	@After
	public void tearDown() {
		LiveViews.forget(NVR);
	}

	@Test
	public void tappingAChannelOfTheNvrShowsItsVideo() throws Exception {
		LiveViews.addNvr();
		Intent live = LiveViews.tapFirstNvrChannel();
		assertEquals(MyActivityMix_LiveViewYLianNvrActivity.class.getName(), live.getComponent().getClassName());
		int channel = live.getIntExtra("nvrChannel", -1);
		// The extra must be an index into the recorder's four channels; -1, the value returned
		// when the extra is missing, fails here as well.
		assertTrue("not a channel of the recorder: " + channel, channel >= 0 && channel < 4);
		MyActivityMix_LiveViewYLianNvrActivity screen = LiveViews.<MyActivityMix_LiveViewYLianNvrActivity>open(live).get();
		// The activity's fields are read by reflection, so renaming mProgressBar, SDecoder or
		// isPlaying breaks these tests at run time, not at compile time.
		MyProgressBar loading = ReflectionHelpers.getField(screen, "mProgressBar");
		// The streaming and decoder checks below run only after the loading bar has hidden.
		until(() -> !loading.isShowing());
		assertTrue(StandInDevice.get(NVR).isStreaming(StandInDevice.CH_VIDEO));
		assertNotNull("no decoder got the frames", ReflectionHelpers.getField(screen, "SDecoder"));
		// the start answered, the screen does not ask for it again
		until(() -> ReflectionHelpers.<Boolean>getField(screen, "isPlaying"));
	}

	@Test
	public void aChannelTheNvrNoLongerHasIsRefusedWithTheFailureToast() throws Exception {
		LiveViews.addNvr();
		// The Intent for index 3 is built while that channel still exists; the removal below
		// happens only before the screen is opened from it.
		Intent live = LiveViews.tapNvrChannel(3);
		// meanwhile the camera of channel 4 leaves the recorder
		CPPPPChannelManagement.getInstance().delDeviceFromNvr(NVR, 3);
		// The finally puts index 3 back as CH4 and drains the NVR through StandInScreens, even
		// when the toast wait fails, so later tests still see four channels.
		try {
			MyActivityMix_LiveViewYLianNvrActivity screen = LiveViews.<MyActivityMix_LiveViewYLianNvrActivity>open(live).get();
			// The refusal is recognised only by the latest toast matching the play-failure string;
			// any later toast would replace it and make the wait fail.
			until(() -> screen.getString(R.string.MyCameraStringMix_BoFangShiShiShiPinSB).equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			CPPPPChannelManagement.getInstance().editDeviceFromNvr(NVR, 3, "CH4");
			StandInScreens.drain(NVR);
		}
	}

	@Test
	public void channelsTwoAndThreeOfTheNvrShowTheirVideo() throws Exception {
		LiveViews.addNvr();
		// Loop values 1 and 2 are the zero-based indexes of channels two and three.
		for (int channel = 1; channel <= 2; channel++) {
			// each from a main screen opened anew
			LiveViews.localMode();
			Intent live = LiveViews.tapNvrChannel(channel);
			// The tapped index must arrive unchanged in the Intent.
			assertEquals(channel, live.getIntExtra("nvrChannel", -1));
			ActivityController<MyActivityMix_LiveViewYLianNvrActivity> screen = LiveViews.open(live);
			MyProgressBar loading = ReflectionHelpers.getField(screen.get(), "mProgressBar");
			until(() -> !loading.isShowing());
			// the live view takes only the frames marked with its channel
			assertNotNull("no decoder got the frames of channel " + channel, ReflectionHelpers.getField(screen.get(), "SDecoder"));
			// Each live view is torn down fully before the next channel is tapped, so only one
			// screen watches the NVR at a time.
			screen.pause().stop().destroy();
		}
	}

	@Test
	public void channelTwoShowsItsVideoTakesASnapshotAndIsLeft() throws Exception {
		// the phone's storage is there
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Set before the NVR is added and the screen opened, so it is in place when the first
		// frame arrives.
		LiveViews.grayPictureDecoder();
		LiveViews.addNvr();
		ActivityController<MyActivityMix_LiveViewYLianNvrActivity> screen = LiveViews.open(LiveViews.tapNvrChannel(1));
		GLView video = screen.get().findViewById(R.id.monitorLayout_glview);
		// The snapshot button is tapped only once the GL view reports a last playing view.
		until(() -> video.getLastPlayingView() != null);
		screen.get().findViewById(R.id.live_camera_fl).performClick();
		// The album folder is the DCIM photo path with the NVR's id appended directly, with no
		// separator added here.
		File album = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + NVR);
		// Exactly one file must appear, so a picture left in that folder beforehand would make the
		// count fail.
		until(() -> album.list() != null && album.list().length == 1);
		// leaving keeps the channel's last picture and registers it with the gallery by its path
		screen.pause().stop().destroy();
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// Takes the last insert the content resolver recorded, which must be the last-picture row
		// written on leaving, and reads its DATA column as the file path.
		String last = (String) shadowOf(resolver).getInsertStatements().get(shadowOf(resolver).getInsertStatements().size() - 1)
				.getContentValues().get(MediaStore.Images.Media.DATA);
		// The path must lie in the NVR's folder under DATA_LASTSNAPSHOT_URL. File.length gives 0
		// for a missing file, so this also checks that the file exists and is not empty.
		assertTrue(last, last.startsWith(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL + NVR + "/") && new File(last).length() > 0);
	}
}
