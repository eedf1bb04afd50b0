package com.rensatra.app.ui.cloudStorage;

import static com.rensatra.app.Cloud0604.click;
import static com.rensatra.app.Cloud0604.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Player.web.response.ResponseServer;
import com.Player.web.websocket.ClientCore;
import com.libs.play.Class_0604_PlayLayout;
import com.libs.play.Class_0604_PlayNode;
import com.libs.utils.Class_0604_StreamData;
import com.p2p.pppp_api.StandInDevice;
import com.rensatra.app.Cloud0604;
import com.rensatra.app.ui.play.Activity_0604_PlayActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.wise.telravio7.R;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cloud storage pages, offered on the live screen of a cloud camera (its id starts with "fam") to a cloud account. */
@RunWith(RobolectricTestRunner.class)
public class CloudStorageTest {
	private static final String FAM = "fam000000001";
	private Activity_0604_PlayActivity play;

	@Before
	public void cloud() throws Exception {
		Cloud0604.start();
		if (StandInDevice.get(FAM) == null)
			StandInDevice.add(FAM, "admin", 1);
		// the pay address, as the app's start takes it from the best server
		ResponseServer[] best = new ResponseServer[1];
		ClientCore.getInstance().getCurrentBestServer(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				best[0] = (ResponseServer) msg.obj;
			}
		});
		idleUntil(() -> best[0] != null);
		Class_0604_StreamData.payAddress = best[0].b.pay_ip + ":" + best[0].b.pay_port;
	}

	/** The live screen of the camera, its pane tapped; the menu's entries by name. */
	private RecyclerView liveMenu() throws Exception {
		MainCameraFragment.DeviceList.remove(MainCameraFragment.getexistDevice(FAM));
		DeviceInfo info = new DeviceInfo(1, FAM, "garden", FAM, "admin", "admin", "", 0, 0, null);
		MainCameraFragment.addDeviceListCamera(info);
		ArrayList<Class_0604_PlayNode> nodes = new ArrayList<>();
		nodes.add(info.mHs_PlayNode);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_0604_PlayActivity.class).putExtra("nodes", nodes);
		// not laid out: the layout generated for the screen cannot take the RelativeLayout parameters it sets
		play = Robolectric.buildActivity(Activity_0604_PlayActivity.class, intent).create().start().postCreate(null).resume().get();
		View pane = ((Class_0604_PlayLayout) play.findViewById(R.id.id_0604_playLayout)).canvas[0].getView();
		pane.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		pane.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		RecyclerView menu = play.findViewById(R.id.id_0604_layout_menu2);
		menu.measure(0, 0);
		menu.layout(0, 0, 480, 2000);
		return menu;
	}

	private View entry(RecyclerView menu, String name) {
		for (int i = 0; i < menu.getChildCount(); i++)
			if (name.equals(((TextView) menu.getChildAt(i).findViewById(R.id.id_0604_tv_name)).getText().toString()))
				return menu.getChildAt(i);
		return null;
	}

	@Test
	public void opensTheUnpaidServicePagesOfTheCamera() throws Exception {
		Cloud0604.newCloudUser();
		RecyclerView menu = liveMenu();
		click(entry(menu, play.getString(com.libs.R.string.cloud_string_service)));
		Intent next = shadowOf(play).getNextStartedActivity();
		Activity_0604_PayYunServiceActivity pay = Robolectric.buildActivity(Activity_0604_PayYunServiceActivity.class, next).setup().get();
		String product = shadowOf((WebView) pay.findViewById(R.id.id_0604_webview)).getLastLoadedUrl();
		assertTrue(product, product.startsWith(Class_0604_StreamData.payAddress + "/shopping/product.html?pt=101&uid=" + FAM));
		try (InputStream page = new URL(product).openStream()) {
			assertTrue(new Scanner(page).useDelimiter("\\A").next().contains("No cloud storage plan is paid"));
		}

		click(pay.findViewById(R.id.id_0604_check_order));
		Activity_0604_CSProductActivity order = Robolectric.buildActivity(Activity_0604_CSProductActivity.class,
				shadowOf(pay).getNextStartedActivity()).setup().get();
		assertTrue(shadowOf((WebView) order.findViewById(R.id.id_0604_web_protocol)).getLastLoadedUrl().contains("/shopping/order.html?pt=101&uid=" + FAM));
	}

	@Test
	public void theLocalListHasNoCloudService() throws Exception {
		Cloud0604.newLocalUser();
		RecyclerView menu = liveMenu();
		assertEquals(null, entry(menu, play.getString(com.libs.R.string.cloud_string_service)));
		assertTrue(entry(menu, play.getString(R.string.play_string_string_back)) != null);
	}
}
