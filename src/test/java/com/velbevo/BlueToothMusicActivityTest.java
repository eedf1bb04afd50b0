/*
 * Tests the music screen of a speaker device, opened by tapping the music button in the device's
 * row on the main screen. Each test adds a fresh device, brings it online on a new main screen,
 * and waits until the app reports it as a speaker. The tests then drive play, pause, volume and
 * the input tab, and they check the results on the screen and in the device's stored settings. The
 * shared helpers come from MusicLibraryKeeperPlusActivityTest.
 */
package com.velbevo;

import static com.velbevo.MusicLibraryKeeperPlusActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.fragment.MainCameraFragment;
import com.wise.telravio7.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The music screen of a speaker, opened from the music button of its row on the main screen:
 * it drives the player of the speaker (its stored songs, play and pause, volume, input mode).
 */
@RunWith(RobolectricTestRunner.class)
public class BlueToothMusicActivityTest {
	private static final String UID = "STANDIN-000006-BTMUS";
	private StandInDevice speaker;

	@Before
	public void aSpeakerOnTheMainScreen() throws Exception {
		// a new speaker for each test: stopped at its first song, playing its stored songs
		speaker = StandInDevice.add(UID, "admin", 1);
		// Only bit 15 is set. The wait below needs the app to report getgSupportUartBt() as 1 for
		// this UID.
		speaker.capability = 1 << 15;
		// the main screen's list and fragment are static: a new main screen starts from none
		MainCameraFragment.DeviceList.clear();
		MainCameraFragment.mainCameraFragment = null;
		MusicLibraryKeeperPlusActivityTest.onlineOnTheMainScreen(UID);
		// The condition is polled until it holds, so the row shows the music button before any
		// test taps it.
		await(() -> MainCameraFragment.getexistDevice(UID).getgSupportUartBt() == 1);
	}

	@After
	public void disconnect() {
		MusicLibraryKeeperPlusActivityTest.forget(UID);
	}

	/** Taps the music button of the speaker's row and starts the screen it asks for. */
	private MyActivityMix_BlueToothMusicActivity openFromItsRow() {
		Activity main = MainCameraFragment.mainCameraFragment.getActivity();
		// The all-devices tab is chosen so the speaker's row is listed.
		main.findViewById(R.id.all_device).performClick();
		ListView list = main.findViewById(R.id.sort_pull_refresh_list);
		// Idling lets the list lay out its rows before the child views are searched.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Children are only the visible rows, so child i maps to adapter position
			// first-visible plus i. The row is matched by identity with the device object the
			// fragment holds.
			if (list.getItemAtPosition(list.getFirstVisiblePosition() + i) == MainCameraFragment.getexistDevice(UID)) {
				list.getChildAt(i).findViewById(R.id.home_music_ll).performClick();
			}
		}
		// If no row matched, nothing was started and open is null.
		Intent open = shadowOf(main).getNextStartedActivity();
		// the device answers once the screen is up, as it does over a network
		synchronized (speaker) {
			return Robolectric.buildActivity(MyActivityMix_BlueToothMusicActivity.class, open).setup().get();
		}
	}

	private static String title(Activity music) {
		return ((TextView) music.findViewById(R.id.music_title_tv)).getText().toString();
	}

	private static int playIcon(Activity music) {
		// The icon is compared by the resource id its drawable was created from.
		return shadowOf(((ImageView) music.findViewById(R.id.music_play_pause_ok_img)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void playPauseAndVolumeAreSentToTheSpeakerAndReadBack() throws Exception {
		MyActivityMix_BlueToothMusicActivity music = openFromItsRow();
		ListView songs = music.findViewById(R.id.music_list);
		// Waits for the first song's title, shown with its file type, and for the three stored
		// songs.
		await(() -> title(music).equals("Morning.mp3") && songs.getAdapter().getCount() == 3);
		assertTrue(music.findViewById(R.id.music_ll).isSelected());

		music.findViewById(R.id.play_pause_ok_ll).performClick();
		// Each tap toggles the player. While it plays, the button shows the pause icon.
		await(() -> playIcon(music) == R.drawable.image_findmycamera_music_pause);
		music.findViewById(R.id.play_pause_ok_ll).performClick();
		await(() -> playIcon(music) == R.drawable.image_findmycamera_music_play);

		SeekBar volume = music.findViewById(R.id.music_voice_seekbar);
		volume.setProgress(12);
		// setProgress alone does not call this listener, so the end of a drag is called by hand,
		// and that is when the volume is sent.
		shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
		// A second music screen reads the volume from the speaker, so seeing 12 there shows the
		// speaker kept it.
		SeekBar again = openFromItsRow().findViewById(R.id.music_voice_seekbar);
		await(() -> again.getProgress() == 12);
	}

	@Test
	public void aSpeakerPlayingFromAPhoneOpensOnBluetoothAndTheMusicTabSwitchesItToItsSongs() throws Exception {
		// Eight little-endian bytes: the key 16728 again, then 1. With this setting, the screen
		// must open on the bluetooth tab.
		speaker.putSetting(16728, ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(16728).putInt(1).array());
		MyActivityMix_BlueToothMusicActivity music = openFromItsRow();
		await(() -> music.findViewById(R.id.bluetooth_ll).isSelected());

		music.findViewById(R.id.music_ll).performClick();
		await(() -> title(music).equals("Morning.mp3"));
		// getInt(4) reads bytes 4 to 7, the value after the key. The music tab must have changed
		// it from 1 to 2.
		assertEquals(2, ByteBuffer.wrap(speaker.getSetting(16728)).order(ByteOrder.LITTLE_ENDIAN).getInt(4));
	}
}
