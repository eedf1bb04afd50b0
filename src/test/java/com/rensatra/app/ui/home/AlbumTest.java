/*
 * Checks the home screen's album page against pictures taken with the snap button on a camera's
 * live screen. Before each test, start logs in locally, adds the camera, builds home and takes one
 * picture, recording the name it was saved under in taken. The tests then switch tabs, wait until
 * the album's adapter reaches the expected count, and click, select or delete through its edit
 * controls. Picture files are named by the second they were taken, which is why one test waits for
 * the clock to move on before taking a second picture.
 */
package com.rensatra.app.ui.home;

import static com.rensatra.app.Cloud0604.click;
import static com.rensatra.app.Cloud0604.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.libs.play.Class_0604_PlayLayout;
import com.libs.utils.Class_0604_CommonData;
import com.rensatra.app.Cloud0604;
import com.rensatra.app.ui.Activity_0604_MainHomeActivity;
import com.rensatra.app.ui.play.Activity_0604_PlayActivity;
import com.wise.telravio7.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The album page of the module's home screen: the pictures taken on the live screen of a camera of its list. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
	/**
	 * Built once in start and used by every tab switch and lookup.
	 */
	private Activity_0604_MainHomeActivity home;
	/** The time of the picture taken last (its file's name). */
	private String taken;

	/** The home screen after the local login, and a picture taken on the live screen of its camera. */
	@Before
	public void start() throws Exception {
		Intent login = Cloud0604.localLogin();
		// Added before home is built, so its device list contains this camera.
		Cloud0604.addDevice("porch", Cloud0604.CAM, "admin", 1);
		home = Cloud0604.home(login);
		// Drops login toasts, so the first toast that snap reads is the save message.
		ShadowToast.reset();
		snap();
	}

	/** A picture taken on the live screen of the camera, opened from the home's device list. */
	private void snap() throws Exception {
		Activity_0604_PlayActivity play = Cloud0604.play(home);
		Class_0604_PlayLayout layout = play.findViewById(R.id.id_0604_playLayout);
		// Waits for a decoded frame; a snap taken before the first frame arrives would have
		// nothing to save.
		idleUntil(() -> layout.canvas[0].player.GetLastFrame() != null);
		click(play.findViewById(R.id.id_0604_id_0604_btn_snap));
		String saved = Cloud0604.toast();
		assertEquals(play.getString(R.string.image_string_save_in) + Class_0604_CommonData.getUserImageDir() + Cloud0604.CAM + "/",
				saved.replaceAll("[^/]*\\.jpg$", ""));
		// Removes everything up to the last slash and the ".jpg" ending. For example,
		// ".../CAM/x.jpg" becomes "x", the time-based name that now() is compared with.
		taken = saved.replaceAll(".*/|\\.jpg$", "");
		// Leaves the live screen, so later tab clicks act on the home screen.
		play.onBackPressed();
	}

	private static String now() {
		// Uses the same to-the-second pattern as the picture names. Locale.US keeps the digits
		// Western whatever the default locale is.
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
	}

	/** The album's pages answer the album buttons of any screen still there. */
	@After
	public void end() {
		Cloud0604.end();
	}

	/** The page of the home screen's tab given (0 devices, 2 album). */
	private void tab(int index) {
		// Child 1 of the tab layout holds the tabs; the given index picks one of its children.
		click(((ViewGroup) ((ViewGroup) home.findViewById(R.id.id_0604_tab_layout)).getChildAt(1)).getChildAt(index));
	}

	/** The album page of the home screen: its picture list. */
	private RecyclerView album() {
		tab(2);
		// Switching to tab 2 first is what makes this id find the album's list.
		return home.findViewById(R.id.id_0604_recycler);
	}

	private static void layout(RecyclerView list) {
		// Lays out the list so that getChildAt returns real rows.
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
	}

	@Test
	public void showsThePictureTakenOnTheLiveScreen() throws Exception {
		RecyclerView pictures = album();
		// One picture gives an adapter count of 2, and child 1 is the row that opens the picture.
		idleUntil(() -> pictures.getAdapter().getItemCount() == 2);
		layout(pictures);
		click(pictures.getChildAt(1));
		Intent view = shadowOf(home).getNextStartedActivity();
		// Opening a picture hands it to another app through an ACTION_VIEW Intent with an image
		// type.
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("image/*", view.getType());
	}

	@Test
	public void showsAPictureTakenAfterItWasOpened() throws Exception {
		RecyclerView first = album();
		idleUntil(() -> first.getAdapter().getItemCount() == 2);
		// Goes back to the device page and waits for its refresh to end, so the second snap starts
		// from a settled home screen.
		tab(0);
		idleUntil(() -> !((SwipeRefreshLayout) home.findViewById(R.id.id_0604_swipe_container)).isRefreshing());
		// Picture names only change once a second, so this waits until the clock has passed the
		// first picture's second, so that two pictures cannot share a file name.
		idleUntil(() -> !now().equals(taken)); // a picture of another second, under another name
		snap();
		RecyclerView pictures = album();
		// More than 2 items shows that the album read the new picture rather than keeping the list
		// it built when first opened.
		idleUntil(() -> pictures.getAdapter().getItemCount() > 2);
	}

	@Test
	public void deletesOnlyTheSelectedPictures() throws Exception {
		RecyclerView pictures = album();
		idleUntil(() -> pictures.getAdapter().getItemCount() == 2);
		click(home.findViewById(R.id.id_0604_tv_edit));
		// Deleting with nothing selected has to be refused with a toast instead of a question.
		click(home.findViewById(R.id.id_0604_tv_delete));
		assertEquals(home.getString(com.libs.R.string.no_file_string_selected), Cloud0604.toast());

		click(home.findViewById(R.id.id_0604_tv_select_all));
		click(home.findViewById(R.id.id_0604_tv_delete));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(home.getString(com.libs.R.string.delete_string_success), Cloud0604.toast());
		// At most one item stays after the delete, down from the count of 2 that one picture gave.
		idleUntil(() -> pictures.getAdapter().getItemCount() <= 1);
		// The files must be gone from the camera's picture folder, not just from the list.
		assertFalse(new File(Class_0604_CommonData.getUserImageDir() + Cloud0604.CAM).list().length > 0);
	}

	@Test
	public void deletedPicturesStayGoneWhenTheDateFilterIsCleared() throws Exception {
		RecyclerView pictures = album();
		idleUntil(() -> pictures.getAdapter().getItemCount() == 2);
		click(home.findViewById(R.id.id_0604_tv_edit));
		click(home.findViewById(R.id.id_0604_tv_select_all));
		click(home.findViewById(R.id.id_0604_tv_delete));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits for the list to show the deletion before the filter is changed.
		idleUntil(() -> pictures.getAdapter().getItemCount() <= 1);

		click(home.findViewById(R.id.id_0604_tv_filte_time));
		// The date filter opens a popup; its "no filter" row clears the filter and makes the list
		// reload.
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_0604_tv_no_filte_time));
		// After reloading, the count must stay at the post-delete level, so deleted pictures are
		// not read back.
		assertTrue(pictures.getAdapter().getItemCount() <= 1);
	}
}
