package com.rensatra.app.ui.home;

import static com.rensatra.app.Cloud0604.click;
import static com.rensatra.app.Cloud0604.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.libs.play.Class_0604_PlayNode;
import com.rensatra.app.Cloud0604;
import com.rensatra.app.ui.Activity_0604_MainHomeActivity;
import com.rensatra.app.ui.play.Activity_0604_PlayActivity;
import com.wise.telravio7.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The alarm list of the module's home screen (its second page): the alarms the user's devices reported to the cloud. */
@RunWith(RobolectricTestRunner.class)
public class CloudFragmentTest {
	/** A device of this test only: the cloud keeps the alarms of every test. */
	private static final String DEVICE = "STANDIN-0604-ALARM";
	private Activity_0604_MainHomeActivity home;

	@Before
	public void cloud() throws Exception {
		Cloud0604.start();
		Cloud0604.newLocalUser();
		ShadowToast.reset();
	}

	/** The home screen with its device list loaded, then the alarm page. */
	private RecyclerView alarms(int devices) throws Exception {
		home = Robolectric.buildActivity(Activity_0604_MainHomeActivity.class).setup().get();
		ListView list = home.findViewById(R.id.id_0604_lvLive);
		idleUntil(() -> list.getAdapter().getCount() == devices);
		ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.id_0604_tab_layout)).getChildAt(1);
		click(tabs.getChildAt(1));
		return home.findViewById(R.id.id_0604_recyclerView);
	}

	@Test
	public void listsTheAlarmsOfTheDevicesAndOpensTheCamera() throws Exception {
		Cloud0604.addDevice("hall", DEVICE, "admin", 4);
		Cloud0604.deviceReports(DEVICE, 1);
		// not in the list: not shown
		Cloud0604.deviceReports(Cloud0604.CAM, 1);
		RecyclerView list = alarms(1);
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		assertEquals(home.getString(R.string.string_alarminfo_equipment),
				((TextView) list.getChildAt(0).findViewById(R.id.id_0604_tv_desc)).getText().toString());

		click(list.getChildAt(0));
		Intent play = shadowOf(home).getNextStartedActivity();
		assertEquals(Activity_0604_PlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(DEVICE, ((ArrayList<Class_0604_PlayNode>) play.getSerializableExtra("nodes")).get(0).getDevId());
	}

	@Test
	public void saysWhenThereIsNoAlarm() throws Exception {
		alarms(0);
		assertEquals(home.getString(R.string.no_string_alarm_record), Cloud0604.toast());
	}
}
