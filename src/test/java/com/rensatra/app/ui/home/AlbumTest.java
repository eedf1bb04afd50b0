package com.rensatra.app.ui.home;

import static com.rensatra.app.Cloud0604.click;
import static com.rensatra.app.Cloud0604.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.libs.play.Class_0604_PlayLayout;
import com.libs.play.Class_0604_PlayNode;
import com.libs.utils.Class_0604_CommonData;
import com.p2p.pppp_api.StandInDevice;
import com.rensatra.app.Cloud0604;
import com.rensatra.app.ui.Activity_0604_MainHomeActivity;
import com.rensatra.app.ui.play.Activity_0604_PlayActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.wise.telravio7.R;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The album page of the module's home screen: the pictures taken on the live screen. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
	private static final String HS = "HSCAM0000001";
	private Activity_0604_MainHomeActivity home;

	@Before
	public void userFolders() throws Exception {
		Cloud0604.start();
		Cloud0604.newLocalUser();
		// the folders of the user, as the login sets them up
		Class_0604_CommonData.initUserDirs(RuntimeEnvironment.getApplication(), "cloud", "album-" + UUID.randomUUID());
		if (StandInDevice.get(HS) == null)
			StandInDevice.add(HS, "admin", 1);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ShadowToast.reset();
	}

	/** A picture taken on the live screen of the camera of the main app's list. */
	private void snap() throws Exception {
		MainCameraFragment.DeviceList.remove(MainCameraFragment.getexistDevice(HS));
		DeviceInfo info = new DeviceInfo(1, HS, "porch", HS, "admin", "admin", "", 0, 0, null);
		MainCameraFragment.addDeviceListCamera(info);
		ArrayList<Class_0604_PlayNode> nodes = new ArrayList<>();
		nodes.add(info.mHs_PlayNode);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_0604_PlayActivity.class).putExtra("nodes", nodes);
		// not laid out: the layout generated for the screen cannot take the RelativeLayout parameters it sets
		Activity_0604_PlayActivity play = Robolectric.buildActivity(Activity_0604_PlayActivity.class, intent).create().start().postCreate(null).resume().get();
		Class_0604_PlayLayout layout = play.findViewById(R.id.id_0604_playLayout);
		idleUntil(() -> layout.canvas[0].player.GetLastFrame() != null);
		click(play.findViewById(R.id.id_0604_id_0604_btn_snap));
		assertEquals(play.getString(R.string.image_string_save_in) + Class_0604_CommonData.getUserImageDir() + HS.toLowerCase() + "/",
				Cloud0604.toast().replaceAll("[^/]*\\.jpg$", ""));
	}

	/** The album page of a new home screen: its picture list. */
	private RecyclerView album() {
		home = Robolectric.buildActivity(Activity_0604_MainHomeActivity.class).setup().get();
		ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.id_0604_tab_layout)).getChildAt(1);
		click(tabs.getChildAt(2));
		return home.findViewById(R.id.id_0604_recycler);
	}

	private static void layout(RecyclerView list) {
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
	}

	@Test
	public void showsThePictureTakenOnTheLiveScreen() throws Exception {
		snap();
		RecyclerView pictures = album();
		idleUntil(() -> pictures.getAdapter().getItemCount() == 2);
		layout(pictures);
		click(pictures.getChildAt(1));
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("image/*", view.getType());
	}

	@Test
	public void deletesOnlyTheSelectedPictures() throws Exception {
		snap();
		RecyclerView pictures = album();
		idleUntil(() -> pictures.getAdapter().getItemCount() == 2);
		click(home.findViewById(R.id.id_0604_tv_edit));
		click(home.findViewById(R.id.id_0604_tv_delete));
		assertEquals(home.getString(com.libs.R.string.no_file_string_selected), Cloud0604.toast());

		click(home.findViewById(R.id.id_0604_tv_select_all));
		click(home.findViewById(R.id.id_0604_tv_delete));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(home.getString(com.libs.R.string.delete_string_success), Cloud0604.toast());
		idleUntil(() -> pictures.getAdapter().getItemCount() <= 1);
		assertFalse(new File(Class_0604_CommonData.getUserImageDir() + HS.toLowerCase()).list().length > 0);
	}
}
