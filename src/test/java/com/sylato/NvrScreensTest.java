/*
 * Covers two recorder screens reached from other screens: the push-note list opened from the
 * recorder's settings, and the recordings of a channel opened from an alarm box. The push test
 * starts with motion notes on, switches them off, and reopens the list to see the off state read
 * back. The recording tests share two helpers. recordingsFromTheAlarm lists the recorder, opens
 * the alarm box and follows "see recording" to the events screen; searched confirms the search
 * popup and waits for results. The tests then check playback, a snapshot, a refused empty time
 * range and a motion search that finds nothing.
 */
package com.sylato;

import static com.sylato.StandInScreens.NVR;
import static com.sylato.StandInScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.push.AlarmMessageActivity;
import com.baidu.push.GetPushNoteStateCallback_Manager;
import com.p2p.pppp_api.StandInDevice;
import com.sylato.MyActivityMix_EventDeviceFragment.EventInfo;
import com.sylato.bean.AlarmMessage;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.NvrSetting_Manager;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.Monitor;
import com.velbevo.LiveViews;
import com.wise.telravio7.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A recorder's own screens the app reaches: the push notes it keeps (from its settings) and the
 * recordings of a channel, opened from the alarm box's "see recording".
 */
@RunWith(RobolectricTestRunner.class)
public class NvrScreensTest {
	/**
	 * The device for the NVR uid; the tests wait on its playback state and compare its channel
	 * count.
	 */
	private final StandInDevice device = StandInDevice.get(NVR);

	@After
	public void close() {
		StandInScreens.disconnect(NVR);
		// the screens stay registered for the answers after they close
		GetPushNoteStateCallback_Manager.getInstance().setmCallback(null);
		// Both managers are reached through getInstance; clearing their callbacks here runs after
		// the recorder is disconnected.
		NvrSetting_Manager.getInstance().setmCallback(null);
	}

	private static View row(MyActivityMix_PushManagementNVRLocalActivity screen, int position) {
		ListView list = screen.findViewById(R.id.push_management_msg_lv);
		// The rows come from the recorder's answers, so the helper waits until the list reaches
		// the position. getView then builds a fresh row view for it.
		until(() -> list.getAdapter().getCount() > position);
		return list.getAdapter().getView(position, null, list);
	}

	private static int switchOf(View row) {
		// Returns the resource id the row's switch drawable was created from, compared with the
		// switch on/off drawables.
		return shadowOf(((ImageView) row.findViewById(R.id.switch_img)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void motionAlarmsTheRecorderNoLongerPushesReadBack() {
		MyActivityMix_NvrSettingActivity settings = StandInScreens.fromTheDeviceList(NVR, MyActivityMix_NvrSettingActivity.class);
		// the recorder pushes motion alarms
		CPPPPChannelManagement.getInstance().setNVRLocalNoteInfo(NVR, 0xFD, 1);
		// Settling follows the note change, so the value is in place before the push screen is
		// opened.
		StandInScreens.settle(NVR);
		settings.findViewById(R.id.push_management_rl).performClick();
		MyActivityMix_PushManagementNVRLocalActivity screen = StandInScreens.openNext(settings, MyActivityMix_PushManagementNVRLocalActivity.class);

		View motion = row(screen, 0);
		assertEquals(screen.getString(R.string.MyCameraStringMix_YiDongZhenCe), ((TextView) motion.findViewById(R.id.note_name)).getText().toString());
		assertEquals(R.drawable.image_findmycamera_setting_switch_on, switchOf(motion));
		motion.findViewById(R.id.switch_img).performClick();
		// The success toast shows the switch change was sent and accepted.
		until(() -> screen.getString(R.string.MyCameraStringMix_XiuGaiChengGong).equals(ShadowToast.getTextOfLatestToast()));

		MyActivityMix_PushManagementNVRLocalActivity again = StandInScreens.open(MyActivityMix_PushManagementNVRLocalActivity.class, screen.getIntent());
		// Row 0 now reads off and row 1 stays on, so only the tapped note changed.
		assertEquals(R.drawable.image_findmycamera_setting_switch_off, switchOf(row(again, 0)));
		assertEquals(R.drawable.image_findmycamera_setting_switch_on, switchOf(row(again, 1)));
	}

	/** The alarm box of the recorder's first channel, the disk holding recordings: "see recording". */
	private MyActivityMix_EventShowUpActivity recordingsFromTheAlarm() {
		StandInScreens.fromTheDeviceList(NVR, MyActivityMix_NvrSettingActivity.class);
		// Waits until the recorder's entry holds as many channels as the device has, so the
		// channel list is complete before the alarm box opens.
		until(() -> MainCameraFragment.getexistDevice(NVR).getNvrList().size() == device.channels);
		AlarmMessage alarm = new AlarmMessage();
		alarm.setUid(NVR);
		alarm.setEventtype(1);
		alarm.sdSize = 953869;
		ActivityController<AlarmMessageActivity> box = Robolectric.buildActivity(AlarmMessageActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AlarmMessageActivity.class).putExtra("alarmMessage", alarm)).setup();
		box.get().findViewById(R.id.seeJB).performClick();
		MyActivityMix_EventShowUpActivity events = StandInScreens.openNext(box.get(), MyActivityMix_EventShowUpActivity.class);
		// the box closes: one still showing keeps a later alarm's box from opening
		box.pause().stop().destroy();
		// The alarm leads to channel 0, the recorder's first channel.
		assertEquals(0, events.getIntent().getIntExtra("nvrChannel", -1));
		// the search window opens by itself
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return events;
	}

	/** The search window confirmed as it opened: the recordings listed, once their summary shows. */
	private static ListView searched(MyActivityMix_EventShowUpActivity events) {
		PopupWindow search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		search.getContentView().findViewById(R.id.tv_confirm).performClick();
		ListView list = events.findViewById(R.id.lstEventList);
		// the summary and the rows are waited for together: the rows come from the device's answers
		until(() -> events.findViewById(R.id.ll_event_count).getVisibility() == View.VISIBLE && list.getAdapter().getCount() >= 5);
		return list;
	}

	@Test
	public void theChannelsRecordingsOfTheLastHourAreListedAndATapPlaysOne() {
		MyActivityMix_EventShowUpActivity events = recordingsFromTheAlarm();
		ListView list = searched(events);
		EventInfo first = (EventInfo) list.getAdapter().getItem(0);
		// The first recording belongs to channel 0, the channel the alarm led to.
		assertEquals(0, first.eventSubordinateChannel);

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// The tap must start a playback on the device itself, not just show the monitor layout.
		until(device::isPlayingBack);
		assertEquals(View.VISIBLE, events.findViewById(R.id.monitorLayout).getVisibility());

		events.findViewById(R.id.left_ll).performClick();
		assertTrue(events.isFinishing());
		// Leaving the screen must also end the device's playback, waited for since it comes after
		// finish.
		until(() -> !device.isPlayingBack());
	}

	@Test
	public void aSnapshotDuringARecordingIsSaved() {
		LiveViews.grayPictureDecoder();
		MyActivityMix_EventShowUpActivity events = recordingsFromTheAlarm();
		ListView list = searched(events);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// the channel's stored picture shows until the recording's own come
		Monitor video = events.findViewById(R.id.monitorLayout1);
		Bitmap stored = video.getLastPlayingView();
		// A reference comparison: a different Bitmap object means the recording's own frames have
		// replaced the stored picture.
		until(() -> video.getLastPlayingView() != stored);
		events.findViewById(R.id.right_image).performClick();
		// right_image takes the snapshot; the toast confirms it was saved.
		until(() -> events.getString(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aSearchEndingWhereItStartsIsRefused() {
		MyActivityMix_EventShowUpActivity events = recordingsFromTheAlarm();
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View search = window.getContentView();
		TextView start = search.findViewById(R.id.et_screening_starttime);
		((TextView) search.findViewById(R.id.et_screening_endtime)).setText(start.getText());
		// The end time has been copied from the start, so the range is empty when confirm is
		// pressed.
		search.findViewById(R.id.tv_confirm).performClick();
		assertEquals(events.getString(R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ), ShadowToast.getTextOfLatestToast());
		// After the refusal the popup stays open, so the times can be corrected.
		assertTrue(window.isShowing());
	}

	@Test
	public void aSearchForMotionRecordingsFindsNone() {
		MyActivityMix_EventShowUpActivity events = recordingsFromTheAlarm();
		PopupWindow search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Ticking motion limits the search to motion recordings; the device has none in the range,
		// so the no-records toast and the empty tip appear.
		search.getContentView().findViewById(R.id.ck_motion_event).performClick();
		search.getContentView().findViewById(R.id.tv_confirm).performClick();
		until(() -> events.getString(R.string.MyCameraStringMix_WeiZhaoDaoRenHeJiL).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, events.findViewById(R.id.event_no_tip_ll).getVisibility());
	}
}
