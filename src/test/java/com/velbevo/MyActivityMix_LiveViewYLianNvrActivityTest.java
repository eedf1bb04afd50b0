package com.velbevo;

import static com.velbevo.LiveViews.NVR;
import static com.velbevo.LiveViews.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.widget.MyProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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
		assertTrue("not a channel of the recorder: " + channel, channel >= 0 && channel < 4);
		MyActivityMix_LiveViewYLianNvrActivity screen = LiveViews.<MyActivityMix_LiveViewYLianNvrActivity>open(live).get();
		MyProgressBar loading = ReflectionHelpers.getField(screen, "mProgressBar");
		until(() -> !loading.isShowing());
		assertTrue(StandInDevice.get(NVR).isStreaming(StandInDevice.CH_VIDEO));
		assertNotNull("no decoder got the frames", ReflectionHelpers.getField(screen, "SDecoder"));
	}

	@Test
	public void channelsTwoAndThreeOfTheNvrShowTheirVideo() throws Exception {
		LiveViews.addNvr();
		for (int channel = 1; channel <= 2; channel++) {
			// each from a main screen opened anew
			LiveViews.localMode();
			Intent live = LiveViews.tapNvrChannel(channel);
			assertEquals(channel, live.getIntExtra("nvrChannel", -1));
			ActivityController<MyActivityMix_LiveViewYLianNvrActivity> screen = LiveViews.open(live);
			MyProgressBar loading = ReflectionHelpers.getField(screen.get(), "mProgressBar");
			until(() -> !loading.isShowing());
			// the live view takes only the frames marked with its channel
			assertNotNull("no decoder got the frames of channel " + channel, ReflectionHelpers.getField(screen.get(), "SDecoder"));
			screen.pause().stop().destroy();
		}
	}
}
