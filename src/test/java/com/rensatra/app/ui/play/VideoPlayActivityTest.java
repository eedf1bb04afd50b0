/*
 * Records a clip on the live screen and then plays it from the home screen's album. External
 * storage is marked mounted first. Recording runs until bytes appear under the user video folder,
 * and the album's video tab must then list the entry. Tapping the entry must start the video
 * player, which is told the file's length and given a surface; its clock then has to move.
 */
package com.rensatra.app.ui.play;

import static com.rensatra.app.Cloud0604.click;
import static com.rensatra.app.Cloud0604.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.libs.play.Class_0604_PlayLayout;
import com.libs.utils.Class_0604_CommonData;
import com.rensatra.app.Cloud0604;
import com.rensatra.app.ui.Activity_0604_MainHomeActivity;
import com.wise.telravio7.R;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A video recorded on the live screen of a camera of the module's list, played from the album of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
	/** Bytes recorded in the user's video folder. */
	private static long recorded() {
		// Walks the whole folder tree and adds up the sizes of the regular files.
		try (Stream<java.nio.file.Path> files = Files.walk(Paths.get(Class_0604_CommonData.getUserVideoDir()))) {
			return files.filter(Files::isRegularFile).mapToLong(f -> f.toFile().length()).sum();
		} catch (IOException e) {
			// A folder that is missing or unreadable counts as nothing recorded, so the wait keeps
			// polling instead of failing.
			return 0;
		}
	}

	@After
	public void end() {
		Cloud0604.end();
	}

	@Test
	public void aRecordedVideoPlaysFromTheAlbum() throws Exception {
		// Storage is set mounted before the app looks at it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent login = Cloud0604.localLogin();
		Cloud0604.addDevice("porch", Cloud0604.CAM, "admin", 1);
		Activity_0604_MainHomeActivity home = Cloud0604.home(login);
		Activity_0604_PlayActivity play = Cloud0604.play(home);
		Class_0604_PlayLayout layout = play.findViewById(R.id.id_0604_playLayout);
		// Recording starts only once the player holds a frame.
		idleUntil(() -> layout.canvas[0].player.GetLastFrame() != null);
		click(play.findViewById(R.id.id_0604_id_0604_btn_record));
		idleUntil(() -> recorded() > 0);
		// The second tap stops recording once the first bytes have reached the disk.
		click(play.findViewById(R.id.id_0604_id_0604_btn_record));

		// back to the home screen, its album page
		play.onBackPressed();
		// The album is the third child of the tab layout's second child; these indices follow the
		// layout.
		click(((ViewGroup) ((ViewGroup) home.findViewById(R.id.id_0604_tab_layout)).getChildAt(1)).getChildAt(2));
		click(home.findViewById(R.id.id_0604_tv_video));
		RecyclerView videos = ((ViewGroup) home.findViewById(R.id.id_0604_album_content)).getChildAt(1).findViewById(R.id.id_0604_recycler);
		// The wait ends when the adapter holds two items; the video is the second child, tapped
		// below.
		idleUntil(() -> videos.getAdapter().getItemCount() == 2);
		// Robolectric lays out nothing by itself, so the list is measured and laid out in a 480 ×
		// 2000 frame to make its rows children that can be clicked.
		videos.measure(0, 0);
		videos.layout(0, 0, 480, 2000);
		click(videos.getChildAt(1));
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(Activity_0604_VideoPlayActivity.class.getName(), open.getComponent().getClassName());

		// the phone's player reads the file as a video of 5 s
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(open.getStringExtra("fileName")), new ShadowMediaPlayer.MediaInfo(5000, 0));
		Activity_0604_VideoPlayActivity video = Robolectric.buildActivity(Activity_0604_VideoPlayActivity.class, open).setup().get();
		// The title shows the camera's id, Cloud0604.CAM, not the name "porch" it was added under.
		assertEquals(Cloud0604.CAM, ((TextView) video.findViewById(R.id.id_0604_tv_name)).getText().toString());
		SurfaceView surface = video.findViewById(R.id.id_0604_sv_main_surface);
		// The surface holder does not report creation by itself, so every registered callback is
		// told directly; the clock checked below depends on it.
		for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
			c.surfaceCreated(surface.getHolder());
		TextView time = video.findViewById(R.id.id_0604_tv_time);
		// A time of one to four seconds out of five shows the clock moving without having reached
		// the end.
		idleUntil(() -> time.getText().toString().matches("00:0[1-4]/00:05"));
	}
}
