package com.rensatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.rensatra.app.Cloud0604;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.fragment.MainCameraFragment;
import com.wise.telravio7.R;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main app's camera list opens the module's home screen, which lists the user's devices from the cloud. */
@RunWith(RobolectricTestRunner.class)
public class MainHomeEntryTest {
	@Before
	public void cloud() throws Exception {
		Cloud0604.start();
		// the fragment is static: a new main screen starts from none
		MainCameraFragment.mainCameraFragment = null;
	}

	@Test
	public void theMainAppOpensTheModuleHomeWithItsDeviceList() throws Exception {
		MyActivityMix_MainActivity main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get();
		// MainCameraFragment's entry to the module (a private method the fragment holds)
		Method localLogin = MainCameraFragment.class.getDeclaredMethod("localLogin");
		localLogin.setAccessible(true);
		localLogin.invoke(MainCameraFragment.getInstance());
		Intent[] next = new Intent[1];
		Cloud0604.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
		assertEquals(Activity_0604_MainHomeActivity.class.getName(), next[0].getComponent().getClassName());

		Cloud0604.addDevice("hall", Cloud0604.NVR, "admin", 4);
		Activity_0604_MainHomeActivity home = Robolectric.buildActivity(Activity_0604_MainHomeActivity.class, next[0]).setup().get();
		ListView list = home.findViewById(R.id.id_0604_lvLive);
		Cloud0604.idleUntil(() -> list.getAdapter().getCount() > 0);
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		assertEquals("hall", ((TextView) list.getChildAt(0).findViewById(R.id.id_0604_show_name)).getText().toString());
	}
}
