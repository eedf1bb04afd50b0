/*
 * Tests a speaker's play list screen, which is opened from its music screen. Setup brings the
 * speaker online, builds the music screen, follows the intent its library button starts, sends the
 * music screen to the background and builds the list. The setup then waits for the three songs.
 * Screens are built, and one refresh is tapped, while the test holds the device's monitor, so the
 * device's answers come only afterwards.
 */
package com.velbevo;

import static com.velbevo.MusicLibraryKeeperPlusActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.fragment.MainCameraFragment;
import com.wise.telravio7.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The play list of a speaker's stored songs, opened from its music screen: the songs come from the
 * speaker, shown without their file type; a song picked is the one the speaker plays.
 */
@RunWith(RobolectricTestRunner.class)
public class BtMusicPlayListActivityTest {
	private static final String UID = "STANDIN-000007-BTLST";
	private ActivityController<MyActivityMix_BlueToothMusicActivity> musicScreen;
	private MyActivityMix_BlueToothMusicActivity music;
	private ActivityController<MyActivityMix_BtMusicPlayListActivity> playList;
	private ListView songs;

	@Before
	public void openThePlayListOfASpeaker() throws Exception {
		// A fresh device with only bit 15 set, as in the music screen test.
		StandInDevice.add(UID, "admin", 1).capability = 1 << 15;
		MainCameraFragment.DeviceList.clear();
		MainCameraFragment.mainCameraFragment = null;
		MusicLibraryKeeperPlusActivityTest.onlineOnTheMainScreen(UID);
		await(() -> MainCameraFragment.getexistDevice(UID).getgSupportUartBt() == 1);
		// the device answers once the screen is up, as it does over a network
		synchronized (StandInDevice.get(UID)) {
			// The device_uid extra names the speaker whose music screen opens.
			musicScreen = Robolectric.buildActivity(MyActivityMix_BlueToothMusicActivity.class, new Intent().putExtra("device_uid", UID)).setup();
			music = musicScreen.get();
		}
		await(() -> title().equals("Morning.mp3"));
		music.findViewById(R.id.music_lib_tv).performClick();
		Intent open = shadowOf(music).getNextStartedActivity();
		assertEquals(MyActivityMix_BtMusicPlayListActivity.class.getName(), open.getComponent().getClassName());
		// The music screen goes to the background, as it would behind the list; the pick test
		// brings it back later.
		musicScreen.pause().stop();
		synchronized (StandInDevice.get(UID)) {
			playList = Robolectric.buildActivity(MyActivityMix_BtMusicPlayListActivity.class, open).setup();
		}
		songs = playList.get().findViewById(R.id.music_play_list);
		// The list fills only after the speaker answers, so the count is polled.
		await(() -> songs.getAdapter().getCount() == 3);
	}

	@After
	public void disconnect() {
		MusicLibraryKeeperPlusActivityTest.forget(UID);
	}

	private String title() {
		return ((TextView) music.findViewById(R.id.music_title_tv)).getText().toString();
	}

	@Test
	public void aSongPickedInTheListIsTheOneTheSpeakerPlays() throws Exception {
		// Builds row 1 on its own. It shows "Rain" without the file type, while the music screen's
		// title later reads "Rain.mp3".
		View row = songs.getAdapter().getView(1, null, songs);
		assertEquals("Rain", ((TextView) row.findViewById(R.id.song_name_tv)).getText().toString());
		shadowOf(songs).performItemClick(1);
		// back to the music screen
		playList.get().findViewById(R.id.left_ll).performClick();
		// The list screen is torn down, and the music screen is brought back through restart,
		// start and resume. Only then is its title checked.
		playList.pause().stop().destroy();
		musicScreen.restart().start().resume();
		await(() -> title().equals("Rain.mp3"));
	}

	@Test
	public void aRefreshEmptiesTheShownListUntilTheSpeakerAnswers() throws Exception {
		synchronized (StandInDevice.get(UID)) {
			// The monitor is held while the refresh is tapped, so the speaker cannot answer before
			// the count is read.
			playList.get().findViewById(R.id.right_image).performClick();
			// a song still shown from before the refresh would be picked from the emptied list
			assertEquals(0, songs.getAdapter().getCount());
		}
		await(() -> songs.getAdapter().getCount() == 3);
	}
}
