/*
 * Tests the crash handler a camera's live view installs. Recording is started on the live view,
 * then an uncaught exception is thrown on a new thread. The recording must be closed as a
 * non-empty mp4, and the same exception must reach the default handler that was installed before
 * the view opened. setUp and tearDown swap that default handler and leave the live view and the
 * camera.
 */
package com.velbevo;

import static com.velbevo.LiveViews.CAMERA;
import static com.velbevo.LiveViews.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mp4.RecordHelperMp4v2;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The live view's crash handler (com.carsh.CustomExceptionHandler): an uncaught exception while
 * recording first saves the recording, then goes on to the handler installed before.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashWhileRecordingTest {
	private Thread.UncaughtExceptionHandler earlier;
	private volatile Throwable handedOn;

	@Before
	public void setUp() {
		LiveViews.localMode();
		earlier = Thread.getDefaultUncaughtExceptionHandler();
		// The earlier handler only records what reaches it. The live view's handler must pass the
		// exception on to this one.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn = e);
	}

	@After
	public void tearDown() {
		// Restored before the views are left, so later tests get the handler that was set before
		// this test.
		Thread.setDefaultUncaughtExceptionHandler(earlier);
		LiveViews.leave();
		LiveViews.forget(CAMERA);
	}

	@Test
	public void aCrashWhileRecordingSavesTheRecordingAndGoesOnToTheEarlierHandler() throws Exception {
		LiveViews.addCamera("admin");
		Intent intent = LiveViews.tapFirstRowWhen("Online");
		MyActivityMix_LiveViewYLianIPCActivity live = LiveViews.<MyActivityMix_LiveViewYLianIPCActivity>open(intent).get();
		// SDecoder is private, so it is read by reflection. Until it is set there is nothing to
		// record.
		until(() -> ReflectionHelpers.getField(live, "SDecoder") != null);
		live.findViewById(R.id.live_video_fl).performClick();
		File album = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + CAMERA);
		// Recordings go to a folder named after the UID, and exactly one file must appear.
		until(() -> album.list() != null && album.list().length == 1);
		RecordHelperMp4v2 recorder = ReflectionHelpers.getField(live, "recodeHelper");
		assertTrue(recorder.isSavingVideo());

		IllegalStateException crash = new IllegalStateException("decoder thread died");
		Thread worker = new Thread(() -> {
			throw crash;
		});
		worker.start();
		// The handler runs on the dying thread before it ends, so after join the record of the
		// exception is final.
		worker.join();

		assertEquals(crash, handedOn);
		assertFalse(recorder.isSavingVideo());
		assertTrue(album.list()[0].endsWith(".mp4"));
		// A saved file must also have content, not just the .mp4 name.
		assertTrue(new File(album, album.list()[0]).length() > 0);
	}
}
