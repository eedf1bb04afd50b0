/*
 * Checks the share screen's title handling and what it does when a gallery pick gives no file
 * path. The first test opens it with a file path, as the player does. The second opens it empty
 * and registers a content provider whose rows carry no path. It then feeds the picker a result
 * from that provider and checks the screen still asks for a recording.
 */
package com.sylato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.wise.telravio7.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing a recording, as the player opens the share screen with the file.
 */
@RunWith(RobolectricTestRunner.class)
public class MyActivityMix_ShareActivityTest {

	@Test
	public void theFileNamesTheShareAndAShareNeedsATitle() {
		MyActivityMix_ShareActivity screen = Robolectric.buildActivity(MyActivityMix_ShareActivity.class,
				new Intent().putExtra("filePath", "/sdcard/DCIM/clip.mp4")).setup().get();
		EditText title = screen.findViewById(R.id.edtShareTitle);
		// The title starts as the last part of the given path.
		assertEquals("clip.mp4", title.getText().toString());
		// A title made only of a blank counts as no title.
		title.setText(" ");
		screen.findViewById(R.id.btnShare).performClick();
		assertEquals(screen.getString(R.string.MyCameraStringMix_QingShuRuBiaoTi), ShadowToast.getTextOfLatestToast());
		// The refused share leaves the button usable.
		assertTrue(screen.findViewById(R.id.btnShare).isEnabled());
		title.setText("garden");
		screen.findViewById(R.id.btnShare).performClick();
		// The button is disabled once a share with a title starts.
		assertFalse(screen.findViewById(R.id.btnShare).isEnabled());
	}

	/** A gallery that, as newer systems do, gives no file path for the video picked. */
	public static class GalleryWithoutPaths extends ContentProvider {
		/**
		 * Returning true marks the provider as ready to serve queries.
		 */
		public boolean onCreate() {
			return true;
		}
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Returns one row with a null DATA column whatever the query asks, so any lookup of
			// the file path reads null.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Video.VideoColumns.DATA });
			cursor.addRow(new Object[] { null });
			return cursor;
		}
		public String getType(Uri uri) {
			return "video/mp4";
		}
		/**
		 * The screen needs no writes, so these do nothing.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void aPickedVideoWithoutAPathLeavesTheScreenAskingForAVideo() {
		// Registers the provider under the authority used in the picked URI below.
		Robolectric.setupContentProvider(GalleryWithoutPaths.class, "gallery.example");
		MyActivityMix_ShareActivity screen = Robolectric.buildActivity(MyActivityMix_ShareActivity.class).setup().get();
		screen.findViewById(R.id.btnSelectFile).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivity();
		// Hands the picker's result straight back, as if a video had been chosen.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.example/video/1")));
		// With no path, no file name is shown.
		assertEquals("", ((TextView) screen.findViewById(R.id.tvShareFileName)).getText().toString());
		((EditText) screen.findViewById(R.id.edtShareTitle)).setText("garden");
		screen.findViewById(R.id.btnShare).performClick();
		// Even with a title, sharing is refused because no recording was picked.
		assertEquals(screen.getString(R.string.MyCameraStringMix_QingXianXuanZeLuXiang), ShadowToast.getTextOfLatestToast());
	}
}
