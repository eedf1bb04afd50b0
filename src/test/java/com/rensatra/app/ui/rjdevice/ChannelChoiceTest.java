/*
 * Tests the channel choices offered for an NVR, through Robolectric. Each test logs in locally,
 * adds a four-channel NVR named hall, opens its first channel's live screen, and follows the
 * screens that screen starts. Each next screen is built from the intent taken off the shadow of
 * the activity that started it. A chosen screen's result code and intent are handed back to the
 * asking screen with receiveResult. The tests cover the channel of the record plan, playing back
 * two chosen channels together, and the refusal of too many.
 */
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

import com.libs.play.Class_0604_PlayBackLayout2;
import com.rensatra.app.Cloud0604;
import com.rensatra.app.ui.play.Activity_0604_AcRemotePlay2;
import com.rensatra.app.ui.play.Activity_0604_PlayActivity;
import com.wise.telravio7.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Choosing channels of an NVR of the module's list, from the live screen of its first channel. */
@RunWith(RobolectricTestRunner.class)
public class ChannelChoiceTest {
	/**
	 * Intent from the local login; each test opens the home screen with it.
	 */
	private Intent login;

	@Before
	public void nvrInTheList() throws Exception {
		login = Cloud0604.localLogin();
		// Four channels, so the channel list counts four rows and the expanded playback list five:
		// the device and its channels.
		Cloud0604.addDevice("hall", Cloud0604.NVR, "admin", 4);
	}

	@After
	public void end() {
		// Runs after every test, whether it passed or failed.
		Cloud0604.end();
	}

	/** The live screen of the NVR's first channel. */
	private Activity_0604_PlayActivity play() throws Exception {
		return Cloud0604.play(Cloud0604.home(login));
	}

	/** Playback from the live screen's calendar button, then the choice of channels it offers. */
	private static ShadowActivity.IntentForResult addToPlayBack(Activity_0604_PlayActivity play, Activity_0604_AcRemotePlay2[] remote) {
		click(play.findViewById(R.id.live_calendar_vertical_fl));
		// The playback screen goes into the caller's one-slot array, because the return value is
		// already taken by the channel-choice request.
		remote[0] = Cloud0604.open(Activity_0604_AcRemotePlay2.class, shadowOf(play).getNextStartedActivity());
		click(remote[0].findViewById(R.id.id_0604_menu_btn1));
		// Takes the request the menu button started; its intent builds the choice screen and is
		// matched again by receiveResult.
		return shadowOf(remote[0]).getNextStartedActivityForResult();
	}

	@Test
	public void theRecordPlanOfTheChannelChosenIsShown() throws Exception {
		Activity_0604_CameraSetActivity settings = CameraSetScreensTest.cameraSettings(play());
		click(settings.findViewById(R.id.id_0604_ll_video_plan));
		Activity_0604_VideoPlanActivity plan = CameraSetScreensTest.started(settings, Activity_0604_VideoPlanActivity.class);
		click(plan.findViewById(R.id.id_0604_ll_channel));
		ShadowActivity.IntentForResult ask = shadowOf(plan).getNextStartedActivityForResult();
		Activity_0604_SelectChannelActivity select = Robolectric.buildActivity(Activity_0604_SelectChannelActivity.class, ask.intent).setup().get();
		RecyclerView channels = select.findViewById(R.id.id_0604_recycler);
		// Measuring and laying out the list makes the RecyclerView create its row views, and
		// without it getChildAt returns null; a 2000-pixel height fits all four rows.
		channels.measure(0, 0);
		channels.layout(0, 0, 480, 2000);
		assertEquals(4, channels.getAdapter().getItemCount());
		// Index 2 is the third row, so the label checked below ends in channel number 3.
		click(channels.getChildAt(2));
		// Hands the selection screen's result to the plan screen, which updates its channel text
		// from it.
		shadowOf(plan).receiveResult(ask.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		assertEquals(plan.getString(R.string.channelstring_) + 3, ((TextView) plan.findViewById(R.id.id_0604_tv_channel)).getText().toString());
	}

	@Test
	public void theChannelsChosenArePlayedBackTogether() throws Exception {
		Activity_0604_AcRemotePlay2[] remote = new Activity_0604_AcRemotePlay2[1];
		ShadowActivity.IntentForResult ask = addToPlayBack(play(), remote);
		Activity_0604_AcAddToPlay add = Robolectric.buildActivity(Activity_0604_AcAddToPlay.class, ask.intent).setup().get();
		ListView devices = add.findViewById(R.id.id_0604_lvLive);
		// Rows load asynchronously; one row means only hall is listed, not yet expanded.
		idleUntil(() -> devices.getAdapter().getCount() == 1);
		devices.performItemClick(null, 0, 0);
		// Clicking the device expands it to five rows, so rows 2 and 4 are CH2 and CH4, as the
		// names checked below confirm.
		idleUntil(() -> devices.getAdapter().getCount() == 5);
		// A null convert view makes the adapter build a fresh row for that position, whose select
		// control is clicked.
		click(devices.getAdapter().getView(2, null, devices).findViewById(R.id.id_0604_item_select));
		click(devices.getAdapter().getView(4, null, devices).findViewById(R.id.id_0604_item_select));
		click(add.findViewById(R.id.id_0604_start_liveview));
		// The choice screen finishes once the start button has set its result.
		idleUntil(add::isFinishing);

		shadowOf(remote[0]).receiveResult(ask.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		Class_0604_PlayBackLayout2 layout = remote[0].findViewById(R.id.id_0604_play_layout);
		// Two canvases, with a bitmap in the second, mean both chosen channels were opened and the
		// later one has drawn a picture.
		idleUntil(() -> layout.canvas.length == 2 && layout.canvas[1].imgVideo.getDrawable() instanceof BitmapDrawable);
		assertEquals("hall CH2", layout.canvas[0].node.getName());
		assertEquals("hall CH4", layout.canvas[1].node.getName());
	}

	@Test
	public void atMostFourChannelsArePlayedBackTogether() throws Exception {
		// A second NVR, with eight channels.
		Cloud0604.addDevice("yard", "STANDIN-000009-NVR08", "admin", 8);
		ShadowActivity.IntentForResult ask = addToPlayBack(play(), new Activity_0604_AcRemotePlay2[1]);
		Activity_0604_AcAddToPlay add = Robolectric.buildActivity(Activity_0604_AcAddToPlay.class, ask.intent).setup().get();
		ListView devices = add.findViewById(R.id.id_0604_lvLive);
		// Two rows: the devices hall and yard, neither expanded.
		idleUntil(() -> devices.getAdapter().getCount() == 2);
		for (int i = 0; i < 2; i++) {
			android.view.View row = devices.getAdapter().getView(i, null, devices);
			// Rows are matched by name, because the test does not fix which device comes first.
			if ("yard".equals(((TextView) row.findViewById(R.id.id_0604_show_name)).getText().toString()))
				click(row.findViewById(R.id.id_0604_item_select));
		}
		click(add.findViewById(R.id.id_0604_start_liveview));
		// Selecting yard's eight channels goes past the limit, so start shows the Maximum_Support
		// toast and the screen stays open.
		assertEquals(add.getString(R.string.Maximum_Support), Cloud0604.toast());
		assertEquals(false, add.isFinishing());
	}
}
