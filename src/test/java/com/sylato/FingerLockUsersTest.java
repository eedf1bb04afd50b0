package com.sylato;

import static com.sylato.StandInScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.bean.FingerLockBean;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The users of a fingerprint lock (the stand-in lock of standin.devices), reached from its settings. */
@RunWith(RobolectricTestRunner.class)
public class FingerLockUsersTest {
	static final String LOCK = "STANDIN-000010-LOCKS";

	/** The lock as it comes, with no users. */
	@Before
	public void newLock() {
		StandInDevice.add(LOCK, "admin", 1, "SAS1");
	}

	@After
	public void close() {
		StandInScreens.disconnect(LOCK);
	}

	/** Adds a user by name on the users screen; the screen then opens the page of the user the lock answered with. */
	private static Intent add(MyActivityMix_FingerLockUseManagerActivity users, String name) {
		users.findViewById(R.id.smartlock_share_user_rel).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.gateway_name_et)).setText(name);
		dialog.findViewById(R.id.name_change_ok).performClick();
		Intent[] page = new Intent[1];
		until(() -> (page[0] = shadowOf(users).getNextStartedActivity()) != null);
		assertEquals(MyActivityMix_FingerLockUseLockDetailManagerActivity.class.getName(), page[0].getComponent().getClassName());
		return page[0];
	}

	private static String name(Intent page) {
		return ((FingerLockBean) page.getSerializableExtra("FingerLockBean")).getName();
	}

	/** The lock's user management screen, reached from the main screen through the lock's settings. */
	static MyActivityMix_SmartLockManagementActivity managementScreen() {
		MyActivityMix_DeviceIpcSettingActivity settings = StandInScreens.fromTheDeviceList(LOCK, MyActivityMix_DeviceIpcSettingActivity.class);
		StandInScreens.settle(LOCK);
		// the lock reports the fingerprint capability: its rows stay
		assertEquals(View.VISIBLE, settings.findViewById(R.id.finger_lock_log_rl).getVisibility());
		settings.findViewById(R.id.finger_lock_user_rl).performClick();
		return StandInScreens.openNext(settings, MyActivityMix_SmartLockManagementActivity.class);
	}

	/** The lock's users screen, from its user management screen. */
	private static Intent usersScreen() {
		MyActivityMix_SmartLockManagementActivity lock = managementScreen();
		lock.findViewById(R.id.smartlock_user_management_rel).performClick();
		return shadowOf(lock).getNextStartedActivity();
	}

	/** The passwords (listpassword) or fingerprints (list) a user's page lists. */
	private static List<String> rows(MyActivityMix_FingerLockUseLockDetailManagerActivity page, int listId) {
		ListView list = page.findViewById(listId);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name)).getText().toString());
		}
		return shown;
	}

	/** Opens a user's page and gives the user a password there; the page lists what the lock then holds. */
	private static void givePassword(Intent open, String password) {
		ActivityController<MyActivityMix_FingerLockUseLockDetailManagerActivity> page = Robolectric.buildActivity(MyActivityMix_FingerLockUseLockDetailManagerActivity.class, open).setup();
		StandInScreens.settle(LOCK);
		page.get().findViewById(R.id.new_password_rel).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.finger_pwd_et)).setText(password);
		dialog.findViewById(R.id.name_change_ok).performClick();
		until(() -> rows(page.get(), R.id.listpassword).equals(Arrays.asList(password)));
		page.pause().stop().destroy();
	}

	private static List<String> names(MyActivityMix_FingerLockUseManagerActivity users) {
		RecyclerView list = users.findViewById(R.id.swipe_recycleview);
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 1280);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.fingerlock_name_tv)).getText().toString());
		}
		return names;
	}

	@Test
	public void twoUsersAddedFromTheSettingsStandSideBySideAndReadBack() {
		Intent open = usersScreen();
		MyActivityMix_FingerLockUseManagerActivity users = Robolectric.buildActivity(MyActivityMix_FingerLockUseManagerActivity.class, open).setup().get();
		StandInScreens.settle(LOCK);

		Intent anna = add(users, "Anna"), ben = add(users, "Ben");
		assertEquals("Anna", name(anna));
		assertEquals("Ben", name(ben));
		// each user's page lists the password the lock keeps for that user
		givePassword(anna, "1234");
		givePassword(ben, "5678");

		MyActivityMix_FingerLockUseManagerActivity again = Robolectric.buildActivity(MyActivityMix_FingerLockUseManagerActivity.class, open).setup().get();
		StandInScreens.settle(LOCK);
		assertEquals(Arrays.asList("Anna", "Ben"), names(again));
		// a user tapped in the list: the page shows that user's password as the list brought it
		RecyclerView list = again.findViewById(R.id.swipe_recycleview);
		list.getChildAt(0).findViewById(R.id.swipe_menu).performClick();
		ActivityController<MyActivityMix_FingerLockUseLockDetailManagerActivity> page = Robolectric.buildActivity(
				MyActivityMix_FingerLockUseLockDetailManagerActivity.class, shadowOf(again).getNextStartedActivity()).create();
		assertEquals(Arrays.asList("1234"), rows(page.get(), R.id.listpassword));
		page.destroy();
	}

	@Test
	public void aUserAddedInTheFreedPlaceOfADeletedOneIsListedInThatPlace() {
		MyActivityMix_FingerLockUseManagerActivity users = Robolectric.buildActivity(MyActivityMix_FingerLockUseManagerActivity.class, usersScreen()).setup().get();
		StandInScreens.settle(LOCK);
		add(users, "Anna");
		add(users, "Ben");
		until(() -> names(users).equals(Arrays.asList("Anna", "Ben")));
		// Anna's delete button, then the confirmation
		((RecyclerView) users.findViewById(R.id.swipe_recycleview)).getChildAt(0).findViewById(R.id.tv_delete).performClick();
		PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		confirm.getContentView().findViewById(R.id.popup_create_group_create_d).performClick();
		until(() -> names(users).equals(Arrays.asList("Ben")));
		// the lock gives Carl the first place, the one Anna had
		add(users, "Carl");
		until(() -> names(users).size() == 2);
		assertEquals(Arrays.asList("Carl", "Ben"), names(users));
	}

	@Test
	public void fingerprintsEnrolledOnAUsersPageAreListedAndOneDeleted() {
		MyActivityMix_FingerLockUseManagerActivity users = Robolectric.buildActivity(MyActivityMix_FingerLockUseManagerActivity.class, usersScreen()).setup().get();
		StandInScreens.settle(LOCK);
		ActivityController<MyActivityMix_FingerLockUseLockDetailManagerActivity> page = Robolectric.buildActivity(MyActivityMix_FingerLockUseLockDetailManagerActivity.class, add(users, "Carl")).setup();
		StandInScreens.settle(LOCK);
		String unlocking = page.get().getString(R.string.MyCameraStringMix_KaiSuoZhiWen), duress = page.get().getString(R.string.MyCameraStringMix_XieChiBaoJingZhiWen);
		// the finger on the sensor: the lock's answer closes the dialog, the page reads the users again
		page.get().findViewById(R.id.new_normallock_ll).performClick();
		until(() -> rows(page.get(), R.id.list).equals(Arrays.asList(unlocking + 1)));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		page.get().findViewById(R.id.new_alarmlock_ll).performClick();
		until(() -> rows(page.get(), R.id.list).equals(Arrays.asList(unlocking + 1, duress + 2)));
		// the unlocking fingerprint's delete button
		ListView list = page.get().findViewById(R.id.list);
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_delet).performClick();
		until(() -> rows(page.get(), R.id.list).equals(Arrays.asList(duress + 1)));
		page.pause().stop().destroy();
	}
}
