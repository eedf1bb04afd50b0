package com.rensatra.app.ui.rjdevice;

import static com.rensatra.app.Cloud0604.click;
import static com.rensatra.app.Cloud0604.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.libs.play.Class_0604_PlayNode;
import com.p2p.pppp_api.StandInDevice;
import com.rensatra.app.Cloud0604;
import com.rensatra.app.ui.Activity_0604_MainHomeActivity;
import com.rensatra.app.ui.play.Activity_0604_PlayActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.wise.telravio7.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The device settings screens of the module, opened from the live screen and from the device list. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
	private static final String HS = "HSCAM0000001";

	@Before
	public void device() throws Exception {
		if (StandInDevice.get(HS) == null)
			StandInDevice.add(HS, "admin", 1);
		ShadowToast.reset();
	}

	@After
	public void online() {
		StandInDevice.get(HS).online = true;
	}

	private static <T extends Activity> T started(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** The settings of the camera of the main app's list, from its live screen. */
	private Activity_0604_CameraSetActivity cameraSettings() throws Exception {
		MainCameraFragment.DeviceList.remove(MainCameraFragment.getexistDevice(HS));
		DeviceInfo info = new DeviceInfo(1, HS, "porch", HS, "admin", "admin", "", 0, 0, null);
		MainCameraFragment.addDeviceListCamera(info);
		ArrayList<Class_0604_PlayNode> nodes = new ArrayList<>();
		nodes.add(info.mHs_PlayNode);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_0604_PlayActivity.class).putExtra("nodes", nodes);
		// not laid out: the layout generated for the screen cannot take the RelativeLayout parameters it sets
		Activity_0604_PlayActivity play = Robolectric.buildActivity(Activity_0604_PlayActivity.class, intent).create().start().postCreate(null).resume().get();
		click(play.findViewById(R.id.id_0604_btn_setting));
		return started(play, Activity_0604_CameraSetActivity.class);
	}

	@Test
	public void flipsThePictureOfTheCamera() throws Exception {
		Activity_0604_CameraSetActivity settings = cameraSettings();
		View imageControl = settings.findViewById(R.id.id_0604_ll_video_image_control);
		idleUntil(() -> imageControl.getVisibility() == View.VISIBLE);
		click(imageControl);
		Activity_0604_AcDevImageControl image = started(settings, Activity_0604_AcDevImageControl.class);
		SwitchCompat flip = image.findViewById(R.id.id_0604_switch_picture_flip);
		idleUntil(() -> image.m0604_videoImageInfoRep != null);
		click(flip);
		assertEquals(image.getString(com.libs.R.string.modify_string_success), Cloud0604.toast());

		Activity_0604_AcDevImageControl again = Robolectric.buildActivity(Activity_0604_AcDevImageControl.class, image.getIntent()).setup().get();
		idleUntil(() -> ((SwitchCompat) again.findViewById(R.id.id_0604_switch_picture_flip)).isChecked());
	}

	@Test
	public void setsTheTimeZoneOfADeviceOfTheList() throws Exception {
		Cloud0604.start();
		Cloud0604.newLocalUser();
		Cloud0604.addDevice("hall", Cloud0604.NVR, "admin", 4);
		Activity_0604_MainHomeActivity home = Robolectric.buildActivity(Activity_0604_MainHomeActivity.class).setup().get();
		ListView list = home.findViewById(R.id.id_0604_lvLive);
		idleUntil(() -> list.getAdapter().getCount() == 1);
		click(list.getAdapter().getView(0, null, list).findViewById(R.id.id_0604_item_set));
		Activity_0604_DvrSetActivity dvr = started(home, Activity_0604_DvrSetActivity.class);
		click(dvr.findViewById(R.id.id_0604_ll_time_set));
		Activity_0604_AcDevTimeNew time = started(dvr, Activity_0604_AcDevTimeNew.class);
		TextView zone = time.findViewById(R.id.id_0604_tv_time_zone);
		idleUntil(() -> zone.getText().length() > 0);

		click(time.findViewById(R.id.id_0604_ll_time_zone));
		ShadowActivity.IntentForResult ask = shadowOf(time).getNextStartedActivityForResult();
		Activity_0604_SelectTimeZoneActivity select = Robolectric.buildActivity(Activity_0604_SelectTimeZoneActivity.class, ask.intent).setup().get();
		RecyclerView zones = select.findViewById(R.id.id_0604_recycler);
		zones.measure(0, 0);
		zones.layout(0, 0, 480, 4000);
		click(zones.getChildAt(2));
		shadowOf(time).receiveResult(ask.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		assertEquals("GMT-10:00", zone.getText().toString());
		click(time.findViewById(R.id.id_0604_menu_btn1));
		assertEquals(time.getString(com.libs.R.string.modify_string_success), Cloud0604.toast());

		Activity_0604_AcDevTimeNew again = Robolectric.buildActivity(Activity_0604_AcDevTimeNew.class, time.getIntent()).setup().get();
		idleUntil(() -> "GMT-10:00".equals(((TextView) again.findViewById(R.id.id_0604_tv_time_zone)).getText().toString()));
	}

	@Test
	public void theSettingsOfAnOfflineCameraCannotBeRead() throws Exception {
		Activity_0604_CameraSetActivity settings = cameraSettings();
		idleUntil(() -> settings.findViewById(R.id.id_0604_ll_video_image_control).getVisibility() == View.VISIBLE);
		StandInDevice.get(HS).online = false;
		click(settings.findViewById(R.id.id_0604_ll_video_plan));
		started(settings, Activity_0604_VideoPlanActivity.class);
		assertEquals(settings.getString(com.libs.R.string.string_get_failed), Cloud0604.toast());
	}
}
