package com.velbevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.base.Constants;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.PreferenceUtil;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.wise.telravio7.R;

import java.time.Duration;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The music screen of a speaker that plays its own stored songs (the stand-in device, reporting
 * that capability): the songs and the one at hand come from the device, play is read back from it,
 * and a song picked in the list is the one it plays.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicLibraryKeeperPlusActivityTest {
	static final String UID = "STANDIN-000003-SPEAK";
	private ActivityController<MyActivityMix_MusicLibraryKeeperPlusActivity> controller;
	private MyActivityMix_MusicLibraryKeeperPlusActivity music;

	/** Idles the main looper (device answers come from the device's thread) until the condition holds. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(done.getAsBoolean());
	}

	/** The main screen with the camera (a stand-in of its own) added on this phone, once it is online. */
	public static DeviceInfo onlineOnTheMainScreen(String uid) throws InterruptedException {
		if (StandInDevice.get(uid) == null) {
			StandInDevice.add(uid, "admin", 1);
		}
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, true);
		DatabaseManager.getInstance().addDevice("camera", uid, "", "", "admin", "admin", 0, 0, 0, 0, 0, 4, 1, 0, 0, 0, "", "");
		Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup();
		await(() -> MainCameraFragment.getexistDevice(uid) != null && MainCameraFragment.getexistDevice(uid).online);
		return MainCameraFragment.getexistDevice(uid);
	}

	/** Disconnects the camera and drops it from the main screen's list. */
	public static void forget(String uid) {
		CPPPPIPCChannelManagement.getInstance().removeCameraItem(uid);
		MainCameraFragment.DeviceList.remove(MainCameraFragment.getexistDevice(uid));
	}

	/** A new speaker that plays its own songs (stopped at its first), on the main screen once it told its capabilities. */
	static DeviceInfo speakerOnline() throws InterruptedException {
		StandInDevice.add(UID, "admin", 1).capability = 1 << 15;
		onlineOnTheMainScreen(UID);
		await(() -> MainCameraFragment.getexistDevice(UID).getgSupportUartBt() == 1);
		return MainCameraFragment.getexistDevice(UID);
	}

	@Before
	public void openTheSpeakersMusic() throws Exception {
		Bundle extras = new Bundle();
		extras.putSerializable("deviceInfo", speakerOnline());
		Intent open = new Intent().putExtra("device_uid", UID).putExtras(extras);
		// the device answers once the screen is up, as it does over a network
		synchronized (StandInDevice.get(UID)) {
			controller = Robolectric.buildActivity(MyActivityMix_MusicLibraryKeeperPlusActivity.class, open).setup();
		}
		music = controller.get();
		await(() -> text(R.id.music_name_tv).equals("Morning.mp3"));
	}

	@After
	public void disconnect() {
		forget(UID);
	}

	private String text(int id) {
		return ((TextView) music.findViewById(id)).getText().toString();
	}

	@Test
	public void playIsSentToTheSpeakerAndReadBack() throws Exception {
		ListView songs = music.findViewById(R.id.music_play_list);
		await(() -> songs.getAdapter().getCount() == 3);
		AnimationDrawable playing = (AnimationDrawable) ((ImageView) music.findViewById(R.id.music_anim_img)).getDrawable();
		assertTrue(!playing.isRunning());

		music.findViewById(R.id.music_play_pause_ok_img).performClick();
		// the screen asks the device for its state every 5 s
		await(() -> ((AnimationDrawable) ((ImageView) music.findViewById(R.id.music_anim_img)).getDrawable()).isRunning());
		assertEquals(R.drawable.image_findmycamera_keeperlive_yinyue_zantinganjian,
				shadowOf(((ImageView) music.findViewById(R.id.music_play_pause_ok_img)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aSongPickedInTheListIsTheOneThatPlays() throws Exception {
		ListView songs = music.findViewById(R.id.music_play_list);
		await(() -> songs.getAdapter().getCount() == 3);
		shadowOf(songs).performItemClick(1);
		await(() -> text(R.id.music_name_tv).equals("Rain.mp3"));
	}

	@Test
	public void aDeleteInTheSearchFieldTakesOffTheLastLetter() throws Exception {
		EditText search = music.findViewById(R.id.search_song_edit);
		search.performClick();
		search.setText("rain");
		search.setSelection(4);
		music.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		music.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
		assertEquals("rai", search.getText().toString());
	}

	@Test
	public void aVolumeKeyPressedOnceStepsThePhoneVolumeOnce() throws Exception {
		AudioManager audio = (AudioManager) music.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		music.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		music.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void leavingTheScreenStopsItsPlayClock() throws Exception {
		// the screen's play clock is a Timer thread; those running now include this screen's
		Set<Thread> clocks = Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.getName().startsWith("Timer-")).collect(Collectors.toSet());
		controller.pause().stop().destroy();
		await(() -> clocks.stream().anyMatch(t -> !t.isAlive()));
	}
}
