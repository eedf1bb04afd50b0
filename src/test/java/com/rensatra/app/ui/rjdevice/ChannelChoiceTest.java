package com.rensatra.app.ui.rjdevice;

import static com.rensatra.app.Cloud0604.click;
import static com.rensatra.app.Cloud0604.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.libs.play.Class_0604_PlayNode;
import com.libs.play.Class_0604_PlayBackLayout2;
import com.rensatra.app.Cloud0604;
import com.rensatra.app.ui.play.Activity_0604_AcRemotePlay2;
import com.rensatra.app.ui.Activity_0604_MainHomeActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Choosing channels of an NVR of the module's list. */
@RunWith(RobolectricTestRunner.class)
public class ChannelChoiceTest {
	private MyActivityMix_UbiaApplication app;

	@Before
	public void nvrInTheList() throws Exception {
		Cloud0604.start();
		Cloud0604.newLocalUser();
		Cloud0604.addDevice("hall", Cloud0604.NVR, "admin", 4);
		Activity_0604_MainHomeActivity home = Robolectric.buildActivity(Activity_0604_MainHomeActivity.class).setup().get();
		ListView list = home.findViewById(R.id.id_0604_lvLive);
		idleUntil(() -> list.getAdapter().getCount() == 1);
		app = (MyActivityMix_UbiaApplication) home.getApplication();
	}

	private Class_0604_PlayNode node(boolean dvr) {
		for (Class_0604_PlayNode n : app.getNodeList())
			if (dvr ? n.IsDvr() : n.isCamera())
				return n;
		throw new AssertionError();
	}

	@Test
	public void theRecordPlanOfTheChannelChosenIsShown() throws Exception {
		// as the settings of the NVR's first channel open it
		Intent open = new Intent(app, Activity_0604_VideoPlanActivity.class).putExtra("currentId", node(false).getConnParams())
				.putExtra("dwNodeId", node(true).getNode().dwNodeId);
		Activity_0604_VideoPlanActivity plan = Robolectric.buildActivity(Activity_0604_VideoPlanActivity.class, open).setup().get();
		click(plan.findViewById(R.id.id_0604_ll_channel));
		ShadowActivity.IntentForResult ask = shadowOf(plan).getNextStartedActivityForResult();
		Activity_0604_SelectChannelActivity select = Robolectric.buildActivity(Activity_0604_SelectChannelActivity.class, ask.intent).setup().get();
		RecyclerView channels = select.findViewById(R.id.id_0604_recycler);
		channels.measure(0, 0);
		channels.layout(0, 0, 480, 2000);
		assertEquals(4, channels.getAdapter().getItemCount());
		click(channels.getChildAt(2));
		shadowOf(plan).receiveResult(ask.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		assertEquals(plan.getString(R.string.channelstring_) + 3, ((TextView) plan.findViewById(R.id.id_0604_tv_channel)).getText().toString());
	}

	@Test
	public void theChannelsChosenArePlayedBackTogether() throws Exception {
		Intent open = new Intent(app, Activity_0604_AcRemotePlay2.class).putExtra("node", node(false));
		Activity_0604_AcRemotePlay2 remote = Robolectric.buildActivity(Activity_0604_AcRemotePlay2.class, open).setup().get();
		click(remote.findViewById(R.id.id_0604_menu_btn1));
		ShadowActivity.IntentForResult ask = shadowOf(remote).getNextStartedActivityForResult();
		Activity_0604_AcAddToPlay add = Robolectric.buildActivity(Activity_0604_AcAddToPlay.class, ask.intent).setup().get();
		ListView devices = add.findViewById(R.id.id_0604_lvLive);
		idleUntil(() -> devices.getAdapter().getCount() == 1);
		devices.performItemClick(null, 0, 0);
		idleUntil(() -> devices.getAdapter().getCount() == 5);
		click(devices.getAdapter().getView(2, null, devices).findViewById(R.id.id_0604_item_select));
		click(devices.getAdapter().getView(4, null, devices).findViewById(R.id.id_0604_item_select));
		click(add.findViewById(R.id.id_0604_start_liveview));
		idleUntil(add::isFinishing);

		shadowOf(remote).receiveResult(ask.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		Class_0604_PlayBackLayout2 layout = remote.findViewById(R.id.id_0604_play_layout);
		idleUntil(() -> layout.canvas.length == 2 && layout.canvas[1].imgVideo.getDrawable() instanceof BitmapDrawable);
		assertEquals("hall CH2", layout.canvas[0].node.getName());
		assertEquals("hall CH4", layout.canvas[1].node.getName());
	}

	@Test
	public void atMostFourChannelsArePlayedBackTogether() throws Exception {
		Cloud0604.addDevice("yard", "STANDIN-000009-NVR08", "admin", 8);
		Activity_0604_MainHomeActivity home = Robolectric.buildActivity(Activity_0604_MainHomeActivity.class).setup().get();
		idleUntil(() -> ((ListView) home.findViewById(R.id.id_0604_lvLive)).getAdapter().getCount() == 2);
		Activity_0604_AcAddToPlay add = Robolectric.buildActivity(Activity_0604_AcAddToPlay.class, new Intent().putExtra("isPlayBack", true)).setup().get();
		ListView devices = add.findViewById(R.id.id_0604_lvLive);
		idleUntil(() -> devices.getAdapter().getCount() == 2);
		for (int i = 0; i < 2; i++) {
			android.view.View row = devices.getAdapter().getView(i, null, devices);
			if ("yard".equals(((TextView) row.findViewById(R.id.id_0604_show_name)).getText().toString()))
				click(row.findViewById(R.id.id_0604_item_select));
		}
		click(add.findViewById(R.id.id_0604_start_liveview));
		assertEquals(add.getString(R.string.Maximum_Support), Cloud0604.toast());
		assertEquals(false, add.isFinishing());
	}
}
