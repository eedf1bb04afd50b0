package com.velbevo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.p2p.pppp_api.StandInDevice;
import com.wise.telravio7.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The online music library of a camera asks the camera for the music categories; with no song at
 * hand, play has nothing to play.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicLibraryActivityTest {
	private static final String UID = "STANDIN-000004-MENUC";

	@After
	public void disconnect() {
		MusicLibraryKeeperPlusActivityTest.forget(UID);
	}

	@Test
	public void withNoSongAtHandPlayHasNothingToPlay() throws Exception {
		Bundle extras = new Bundle();
		extras.putSerializable("deviceInfo", MusicLibraryKeeperPlusActivityTest.onlineOnTheMainScreen(UID));
		MyActivityMix_MusicLibraryActivity library = Robolectric.buildActivity(MyActivityMix_MusicLibraryActivity.class, new Intent().putExtras(extras)).setup().get();
		MusicLibraryKeeperPlusActivityTest.await(() -> StandInDevice.get(UID).getSetting(16664) != null);

		library.findViewById(R.id.cur_play_status_img).performClick();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.MyCameraStringMix_WuGeQu), ShadowToast.getTextOfLatestToast());
	}
}
