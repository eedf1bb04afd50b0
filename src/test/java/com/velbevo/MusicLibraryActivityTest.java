package com.velbevo;

import static com.velbevo.MusicLibraryKeeperPlusActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.StandInScreens;
import com.sylato.bean.CustomAlbum;
import com.sylato.bean.DeviceMusicInfo;
import com.wise.telravio7.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The online music library of a camera: with no song at hand, play has nothing to play. The
 * speaker camera with network music (the stand-in STANDIN-000013-SPEAK, new for each test) serves
 * its categories, their albums, the albums' tracks, the search, play, favourites and history. This
 * build (flavour 23) never shows a device's network music (DeviceInfo.getFgSupportMusicXMLY() is
 * 0 where UIFuntionUtil.showHAICHUI()), so the library is opened as its screens open it, with the
 * device of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicLibraryActivityTest {
	private static final String UID = "STANDIN-000004-MENUC", SPEAKER = "STANDIN-000013-SPEAK";
	private ActivityController<MyActivityMix_MusicLibraryActivity> controller;
	private MyActivityMix_MusicLibraryActivity library;

	@After
	public void disconnect() {
		MusicLibraryKeeperPlusActivityTest.forget(UID);
		MusicLibraryKeeperPlusActivityTest.forget(SPEAKER);
	}

	/** Opens the library of the camera on the main screen; the device answers once the screen is up. */
	private void open(String uid) throws InterruptedException {
		Bundle extras = new Bundle();
		extras.putSerializable("deviceInfo", MusicLibraryKeeperPlusActivityTest.onlineOnTheMainScreen(uid));
		synchronized (StandInDevice.get(uid)) {
			controller = Robolectric.buildActivity(MyActivityMix_MusicLibraryActivity.class, new Intent().putExtras(extras)).setup();
		}
		library = controller.get();
	}

	/** The speaker's library, once its three categories are listed. */
	private ListView speakersCategories() throws InterruptedException {
		StandInDevice.add(SPEAKER, "admin", 1, "XMLY");
		open(SPEAKER);
		ListView categories = library.findViewById(R.id.category_listview);
		await(() -> categories.getChildCount() == 3);
		return categories;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The albums shown under the category once it is tapped. */
	private ListView albumsOf(int category) throws InterruptedException {
		ListView categories = speakersCategories();
		categories.getChildAt(category).performClick();
		await(() -> ((ListView) categories.getChildAt(category).findViewById(R.id.albums_listview)).getChildCount() > 0);
		return categories.getChildAt(category).findViewById(R.id.albums_listview);
	}

	/** The album screen of the category's first album, once its first page of tracks is listed. */
	private MyActivityMix_AlbumsInfoActivity firstAlbumOf(int category) throws InterruptedException {
		albumsOf(category).getChildAt(0).performClick();
		controller.pause();
		MyActivityMix_AlbumsInfoActivity album;
		synchronized (StandInDevice.get(SPEAKER)) {
			album = Robolectric.buildActivity(MyActivityMix_AlbumsInfoActivity.class, shadowOf(library).getNextStartedActivity()).setup().get();
		}
		ListView tracks = album.findViewById(R.id.album_song_listview);
		await(() -> tracks.getChildCount() > 0);
		return album;
	}

	/** Types the word in the search box and sends it; the results once the device answered. */
	private ListView search(String word) throws InterruptedException {
		EditText box = library.findViewById(R.id.search_song_edit);
		box.performClick();
		box.setText(word);
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		PopupWindow loading = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		await(() -> !loading.isShowing());
		return library.findViewById(R.id.search_music_listview);
	}

	@Test
	public void withNoSongAtHandPlayHasNothingToPlay() throws Exception {
		open(UID);
		await(() -> StandInDevice.get(UID).getSetting(16664) != null);

		library.findViewById(R.id.cur_play_status_img).performClick();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.MyCameraStringMix_WuGeQu), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theLibraryListsTheSpeakersCategories() throws Exception {
		ListView categories = speakersCategories();
		assertEquals("Children", text(categories.getChildAt(0), R.id.category_name_tv));
		assertEquals("Nature", text(categories.getChildAt(2), R.id.category_name_tv));
	}

	@Test
	public void aCategoryShowsItsAlbums() throws Exception {
		ListView albums = albumsOf(1);
		assertEquals(2, albums.getChildCount());
		assertEquals("Jazz Nights", text(albums.getChildAt(1), R.id.album_name_tv));
	}

	@Test
	public void anAlbumShowsItsTracksPageByPage() throws Exception {
		MyActivityMix_AlbumsInfoActivity album = firstAlbumOf(0);
		ListView tracks = album.findViewById(R.id.album_song_listview);
		assertEquals(10, tracks.getAdapter().getCount());
		// scrolled to its end, the list asks for the next page
		tracks.setSelection(9);
		await(() -> tracks.getLastVisiblePosition() == 9);
		album.onScrollStateChanged(tracks, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		await(() -> tracks.getAdapter().getCount() == 12);
		assertEquals("Bedtime Stories 12", ((DeviceMusicInfo) tracks.getItemAtPosition(11)).getSongName());
	}

	@Test
	public void aSearchFindsTheTracksHoldingTheWord() throws Exception {
		speakersCategories();
		ListView found = search("piano");
		await(() -> found.getAdapter().getCount() == 4);
		assertEquals("Piano Classics 1", text(found.getChildAt(0), R.id.music_name_tv));
		assertEquals(0, search("opera").getAdapter().getCount());
	}

	@Test
	public void aFavouriteShowsInItsTabUntilRemoved() throws Exception {
		speakersCategories();
		ListView found = search("rain");
		await(() -> found.getAdapter().getCount() == 3);
		found.getChildAt(1).findViewById(R.id.collection_img).performClick();
		await(() -> ((DeviceMusicInfo) found.getItemAtPosition(1)).isCollection());
		library.findViewById(R.id.sreach_song_cancel_tv).performClick();

		library.findViewById(R.id.my_favorite_music_tv).performClick();
		ListView favourites = library.findViewById(R.id.my_favorite_listview);
		await(() -> favourites.getChildCount() == 1);
		assertEquals("Rain and Thunder 2", text(favourites.getChildAt(0), R.id.collection_music_name_tv));
		favourites.getChildAt(0).findViewById(R.id.collection_music_del_img).performClick();
		library.findViewById(R.id.my_favorite_music_tv).performClick();
		StandInScreens.drain(SPEAKER);
		await(() -> favourites.getAdapter().getCount() == 0);
	}

	@Test
	public void playedTracksShowInTheHistory() throws Exception {
		speakersCategories();
		ListView found = search("jazz");
		await(() -> found.getAdapter().getCount() == 3);
		found.getChildAt(1).performClick();
		library.findViewById(R.id.sreach_song_cancel_tv).performClick();

		library.findViewById(R.id.history_music_tv).performClick();
		ListView history = library.findViewById(R.id.history_music_listview);
		await(() -> history.getChildCount() == 1);
		assertEquals("Jazz Nights 2", text(history.getChildAt(0), R.id.collection_music_name_tv));
	}

	@Test
	public void playAllOfAnAlbumShowsThePlayingTrack() throws Exception {
		firstAlbumOf(2).findViewById(R.id.album_download_btn).performClick();
		// back on the library, which asks the speaker what it plays
		synchronized (StandInDevice.get(SPEAKER)) {
			controller.resume();
		}
		await(() -> ((TextView) library.findViewById(R.id.cur_music_name_tv)).getText().toString().equals("Rain and Thunder 1"));
		assertEquals(View.VISIBLE, library.findViewById(R.id.cur_music_rel).getVisibility());
	}

	@Test
	public void anAlbumListHandedToThePlaylistIsListed() throws Exception {
		List<Album> albums = new ArrayList<>();
		albums.add(new CustomAlbum());
		albums.add(new CustomAlbum());
		Intent intent = new Intent().putExtra("deviceInfo", MusicLibraryKeeperPlusActivityTest.onlineOnTheMainScreen(UID))
				.putExtra("tagName", "").putExtra("albumList", (Serializable) albums);
		MyActivityMix_AlbumPlaylistActivity playlist = Robolectric.buildActivity(MyActivityMix_AlbumPlaylistActivity.class, intent).setup().get();
		assertEquals(2, ((ListView) playlist.findViewById(R.id.album_listview)).getAdapter().getCount());
	}
}
