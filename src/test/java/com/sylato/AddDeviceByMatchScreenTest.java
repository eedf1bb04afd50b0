/*
 * Covers adding a camera through the match screen, reached from the main screen's add menu or from
 * the title bar's first choice. The camera is added by a typed UID followed by a new password, by
 * a scanned code, or by LAN search, and the refusals are checked too. In local mode the result
 * lands in the local database; with an account logged in through CloudAccounts it lands on the
 * cloud, where a second account checks sharing. Results of chained screens are handed back by hand
 * with receiveResult, and the camera is taken off both the local list and the cloud afterwards.
 */
package com.sylato;

import static com.sylato.AddDeviceScreens.CAMERA;
import static com.sylato.AddDeviceScreens.idleUntil;
import static com.sylato.AddDeviceScreens.next;
import static com.sylato.AddDeviceScreens.storedDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.p2p.pppp_api.StandInDevice;
import com.rensatra.app.ui.Activity_0604_CustomCaptureActivity;
import com.sylato.base.Constants;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.PreferenceUtil;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.velbevo.MyActivityMix_ConfigAddDeviceInfoActivity;
import com.wise.telravio7.R;
import com.zbar.lib.CaptureActivity;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a camera in use (the main screen's add menu, or its title bar's add button): its UID typed,
 * scanned or taken from the LAN search; a typed one then gets its first password replaced.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceByMatchScreenTest {
	/** The camera's UID as the cloud holds it, whichever screen added it. */
	private static final String HELD = "STANDIN000001CAMER";
	/**
	 * Set only by the account test: index 0 is the account name typed when sharing, and index 1 is
	 * the token the cloud calls take.
	 */
	private String[] owner;
	/**
	 * Kept so the test can pause and resume the main screen after the add.
	 */
	private ActivityController<MyActivityMix_MainActivity> mainScreen;

	@Before
	@After
	public void freshDevices() {
		// Runs before and after, so no device state from one test reaches the next.
		AddDeviceScreens.freshDevices();
	}

	@After
	public void releaseTheCamera() throws IOException {
		// Always runs; the cloud entry is removed only when an account owned the camera.
		CPPPPIPCChannelManagement.getInstance().removeCameraItem(HELD);
		if (owner != null) {
			CloudAccounts.call("delDevice", "token", owner[1], "cpuid", HELD);
		}
	}

	/** The screen the add menu's "camera in use" row opens from the main screen (local mode). */
	private MyActivityMix_AddDeivceMatchActivity matchFromTheMainScreen() throws Exception {
		// Local mode keeps the list and the add on the device, so no account is needed.
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, true);
		// Cleared so the new main screen builds its fragment anew instead of reusing one from an
		// earlier test.
		MainCameraFragment.mainCameraFragment = null;
		mainScreen = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup();
		MyActivityMix_MainActivity main = mainScreen.get();
		main.findViewById(R.id.right_image).performClick();
		// right_image opens the add menu as a popup window; its camera-in-use row leads on to the
		// match screen.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_add_using_camera).performClick();
		return next(main, MyActivityMix_AddDeivceMatchActivity.class);
	}

	private static MyActivityMix_AddDeivceLoginCameraActivity typeUid(MyActivityMix_AddDeivceMatchActivity match, String uid) throws Exception {
		((EditText) match.findViewById(R.id.camera_uid_barcode_et)).setText(uid);
		// A UID that passes the checks opens the login camera screen; the refusal tests below stop
		// here instead.
		match.findViewById(R.id.next_step_tv).performClick();
		return next(match, MyActivityMix_AddDeivceLoginCameraActivity.class);
	}

	private static void giveNewPassword(Activity login, String password) {
		((EditText) login.findViewById(R.id.login_pwd_et2)).setText(password);
		// Confirming changes the password on the camera itself and in the stored row, as the test
		// below checks.
		login.findViewById(R.id.finish_bt).performClick();
	}

	@Test
	public void theTypedCameraIsAddedWithTheNewPassword() throws Exception {
		MyActivityMix_AddDeivceLoginCameraActivity login = typeUid(matchFromTheMainScreen(), CAMERA);
		giveNewPassword(login, "newpass");
		// The work finishes asynchronously; the screen closing marks its end.
		idleUntil(login::isFinishing);

		assertEquals(1114, shadowOf(login).getResultCode());
		// The camera itself took the new password.
		assertEquals("newpass", StandInDevice.get(CAMERA).password);
		Cursor stored = storedDevice(CAMERA);
		assertEquals("newpass", stored.getString(stored.getColumnIndex("view_pwd")));
		// The camera is stored under a name the app gives it, and the list later shows it under
		// that name.
		assertEquals("Camera MER", stored.getString(stored.getColumnIndex("dev_nickName")));

		// back on the main screen the camera is listed with the state of the session the add left up
		assertEquals("Online", AddDeviceScreens.listedState(mainScreen.pause().resume().get(), "Camera MER"));
	}

	/** With an account the typed camera goes to the account, connects from its list and is shared. */
	@Test
	public void theTypedCameraOfAnAccountConnectsFromItsListAndIsSharedToAnother() throws Exception {
		// Two fresh accounts: the owner adds the camera and the friend receives the share.
		owner = CloudAccounts.register();
		String[] friend = CloudAccounts.register();
		// Logged in before the main screen opens, so the add goes to the owner's cloud list.
		CloudAccounts.logIn(owner);
		MyActivityMix_AddDeivceLoginCameraActivity login = typeUid(matchFromTheMainScreen(), CAMERA);
		giveNewPassword(login, "newpass");
		idleUntil(login::isFinishing);
		assertEquals(1114, shadowOf(login).getResultCode());

		// the main screen opened anew on the account's list, the add screen's session left up
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, false);
		// Cleared together with the fragment, so the list shown comes only from the account.
		MainCameraFragment.DeviceList.clear();
		MainCameraFragment.mainCameraFragment = null;
		MyActivityMix_MainActivity main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get();
		main.findViewById(R.id.all_device).performClick();
		// Found by the name the add gave the camera, waiting up to 15 s for the cloud list.
		View row = AddDeviceScreens.row(main, R.id.sort_pull_refresh_list, R.id.cameraListItemPrimary, "Camera MER", 15000);
		TextView state = row.findViewById(R.id.connection_status_tv);
		// The row appears first; its state follows later, once the session answers.
		idleUntil(() -> "Online".equals(state.getText().toString()));
		assertEquals("Online", state.getText().toString());

		// A long press on the row opens the device popup with its settings entry.
		row.findViewById(R.id.ipc_rl).performLongClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ipc_setting).performClick();
		// StandInScreens.openNext builds the screen the main screen started.
		MyActivityMix_DeviceIpcSettingActivity settings = StandInScreens.openNext(main, MyActivityMix_DeviceIpcSettingActivity.class);
		settings.findViewById(R.id.sharelogin_rl).performClick();
		((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.phone_name_et)).setText(friend[0]);
		// The dialog's field holds the friend's account name, typed just above; ok sends the
		// share.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok).performClick();
		// The success toast starts with a space, so the expected text does too.
		String shared = " " + settings.getString(R.string.MyCameraStringMix_SheXiangJiGongXiangChengG);
		idleUntil(() -> shared.equals(ShadowToast.getTextOfLatestToast()));
		// The friend's cloud list now holds exactly one device, the shared camera.
		assertEquals(1, CloudAccounts.call("refreshlist", "token", friend[1]).getAsJsonObject("datas").get("count").getAsInt());
	}

	/** A long code keeps only its capitals and digits. */
	@Test
	public void theScannedCodeFillsTheUid() throws Exception {
		MyActivityMix_AddDeivceMatchActivity match = matchFromTheMainScreen();
		// The scan row opens CaptureActivity, which in turn starts the scanner screen.
		match.findViewById(R.id.ll_scan_barcode).performClick();
		CaptureActivity capture = next(match, CaptureActivity.class);
		Intent scanner = shadowOf(capture).getNextStartedActivity();
		assertEquals(Activity_0604_CustomCaptureActivity.class.getName(), scanner.getComponent().getClassName());
		// The scanner's answer is fed to CaptureActivity; its own result is then fed to the match
		// screen together with the intent that started it.
		shadowOf(capture).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "uid:" + CAMERA));
		shadowOf(match).receiveResult(capture.getIntent(), shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		// The lowercase uid: prefix and its colon are gone from the field.
		assertEquals("STANDIN000001CAMER", ((EditText) match.findViewById(R.id.camera_uid_barcode_et)).getText().toString());
	}

	/** The same screen as the title bar's add button opens it: "camera in use". */
	@Test
	public void theCameraTheLanSearchFindsIsAddedAndTheScreensClose() throws Exception {
		MyActivityMix_AddDeviceFirstChooseActivity first = AddDeviceScreens.firstChoiceFromTheTitleBar();
		first.findViewById(R.id.add_using_camera_tv).performClick();
		MyActivityMix_AddDeivceMatchActivity match = next(first, MyActivityMix_AddDeivceMatchActivity.class);
		match.findViewById(R.id.ll_lan_search).performClick();
		MyActivityMix_AddDeivceLanSearchActivity search = next(match, MyActivityMix_AddDeivceLanSearchActivity.class);
		// The row must appear within 10 s; clicking it selects it.
		AddDeviceScreens.row(search, R.id.lv_deivce_list, R.id.deivce_name_tv, CAMERA, 10000).performClick();
		search.findViewById(R.id.select_finish).performClick();
		MyActivityMix_ConfigAddDeviceInfoActivity config = next(search, MyActivityMix_ConfigAddDeviceInfoActivity.class);
		((EditText) config.findViewById(R.id.login_pwd_et2)).setText("admin");
		config.findViewById(R.id.finish_bt).performClick();
		// Stored before any of the screens is closed.
		assertNotNull(storedDevice("STANDIN000001CAMER"));

		// Each result is passed back one screen up: from config to search, then from search to
		// match.
		shadowOf(search).receiveResult(config.getIntent(), shadowOf(config).getResultCode(), shadowOf(config).getResultIntent());
		shadowOf(match).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		// Passing the results back closes both screens.
		assertTrue(search.isFinishing() && match.isFinishing());
	}

	@Test
	public void aCameraAlreadyInTheListIsRefused() throws Exception {
		DeviceInfo added = new DeviceInfo();
		added.UID = CAMERA;
		MainCameraFragment.DeviceList.add(added);
		MyActivityMix_AddDeivceMatchActivity match = matchFromTheMainScreen();
		((EditText) match.findViewById(R.id.camera_uid_barcode_et)).setText(CAMERA.toLowerCase());
		match.findViewById(R.id.next_step_tv).performClick();
		assertEquals(match.getString(R.string.MyCameraStringMix_GaiSheYingJiYiCunZQSRLYGBH), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(match).getNextStartedActivity());
	}

	@Test
	public void aUidShorterThanTwelveIsRefused() throws Exception {
		MyActivityMix_AddDeivceMatchActivity match = matchFromTheMainScreen();
		((EditText) match.findViewById(R.id.camera_uid_barcode_et)).setText("STANDIN-01");
		match.findViewById(R.id.next_step_tv).performClick();
		// Refused with a toast, and no next screen is started.
		assertEquals(match.getString(R.string.MyCameraStringMix_BianHaoBiXuShuRu20GZF), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(match).getNextStartedActivity());
	}

	@Test
	public void anEmptyNewPasswordIsRefused() throws Exception {
		MyActivityMix_AddDeivceLoginCameraActivity login = typeUid(matchFromTheMainScreen(), CAMERA);
		// A password of only spaces counts as empty.
		giveNewPassword(login, "  ");
		assertEquals(login.getString(R.string.MyCameraStringMix_QingWanShanPeiZhiXinX), ShadowToast.getTextOfLatestToast());
		// The camera keeps its first password, and no row is stored.
		assertEquals("admin", StandInDevice.get(CAMERA).password);
		assertNull(storedDevice(CAMERA));
	}
}
