package com.sylato.fragment;

import static com.sylato.fragment.MainCameraFragmentTest.await;
import static com.sylato.fragment.MainCameraFragmentTest.dialogView;
import static com.sylato.fragment.MainCameraFragmentTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.sylato.CloudAccounts;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.base.Constants;
import com.sylato.bean.DeviceInfo;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Camera;
import com.wise.telravio7.R;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen's device list with an account: the account's devices come from the cloud
 * stand-in and are connected, and what the user changes on the list reaches the account.
 */
@RunWith(RobolectricTestRunner.class)
public class MainCameraFragmentAccountTest {
	private static final String CAMERA = "STANDIN-000001-CAMER";
	/**
	 * Set by loggedInWithCamera; both accountDevices and the teardown's delDevice call depend on
	 * it.
	 */
	private String token;
	private MyActivityMix_MainActivity main;

	/** A new account holding the camera with the given password; the app is logged in to it. */
	private void loggedInWithCamera(String password) throws IOException {
		// Index 1 of the registered account is its token; the whole array is then passed to logIn.
		String[] account = CloudAccounts.register();
		token = account[1];
		// The password given here becomes the camera's stored password. "wrong" makes the camera
		// refuse the app's login.
		CloudAccounts.call("addDevice", "token", token, "cpuid", CAMERA, "cname", "front door", "cpasswd", password, "type", "0", "ac", "admin");
		CloudAccounts.logIn(account);
	}

	/** The account's devices as the cloud lists them (read with the app's own parser). */
	private List<DeviceInfo> accountDevices() {
		try {
			// Parses the raw reply with the app's own parser, so the fields compared are the ones
			// the app reads.
			return RetrofitRxJavaNetWorkUtils.jiexiGetUserAllDevices(CloudAccounts.call("getUserAllDevices", "token", token).toString());
		} catch (IOException e) {
			// Rethrown unchecked because accountDevices runs inside await's BooleanSupplier, which
			// cannot throw IOException.
			throw new IllegalStateException(e);
		}
	}

	@Before
	public void appOnTheCloudStandIn() {
		// With local mode off, the list comes from the logged-in account and not from the local
		// database.
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, false);
		MainCameraFragment.DeviceList.clear();
		MainCameraFragment.mainCameraFragment = null;
	}

	@After
	public void releaseTheCamera() throws IOException {
		CPPPPIPCChannelManagement.getInstance().removeCameraItem(CAMERA);
		CloudAccounts.call("delDevice", "token", token, "cpuid", CAMERA);
		// Empties the static token so that a later test does not start logged in.
		RetrofitRxJavaNetWorkUtils.mLoginToken = "";
	}

	private ListView openList() {
		main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get();
		// The all-devices button opens the cameras tab; the list is then looked up by its id.
		main.findViewById(R.id.all_device).performClick();
		return main.findViewById(R.id.sort_pull_refresh_list);
	}

	@Test
	public void aNameChangedOnTheRowReachesTheAccount() throws Exception {
		loggedInWithCamera("admin");
		ListView list = openList();
		await(() -> "Online".equals(rowText(list, R.id.connection_status_tv)));
		list.getChildAt(0).findViewById(R.id.cameraListItemPrimary).performClick();
		((EditText) dialogView(R.id.camera_name_et)).setText("porch");
		dialogView(R.id.name_change_ok).performClick();
		// Polls the cloud and not the row, so the test passes only once the rename has been sent
		// to the account.
		await(() -> "porch".equals(accountDevices().get(0).nickName));
	}

	@Test
	public void aPasswordTypedForARefusedLoginReachesTheAccount() throws Exception {
		loggedInWithCamera("wrong");
		ListView list = openList();
		await(() -> "Wrong password".equals(rowText(list, R.id.connection_status_tv)));
		// Waits until the refused session is closed, so the password typed next starts a fresh
		// login.
		await(() -> CPPPPIPCChannelManagement.getInstance().getexistCamera(CAMERA).connectionStatus == Camera.STATUS_DISCONNECT);
		list.performItemClick(list.getChildAt(0), 0, 0);
		((EditText) dialogView(R.id.camera_connect_pwd_et)).setText("admin");
		dialogView(R.id.name_change_ok).performClick();
		await(() -> "Online".equals(rowText(list, R.id.connection_status_tv)));
		// The password typed into the dialog is stored in the account as viewPassword.
		assertEquals("admin", accountDevices().get(0).viewPassword);
	}

	@Test
	public void aDeviceDeletedOnThePhoneLeavesTheAccount() throws Exception {
		loggedInWithCamera("admin");
		ListView list = openList();
		await(() -> "Online".equals(rowText(list, R.id.connection_status_tv)));
		// A long press on the row opens a popup menu; its delete item leads to a confirmation
		// dialog.
		list.getChildAt(0).findViewById(R.id.ipc_rl).performLongClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ipc_delete).performClick();
		dialogView(R.id.comfirm_del_device_comfirm).performClick();
		await(() -> list.getAdapter().getCount() == 0);
		// Deleting from the list also removes the device from the account, so the cloud's list
		// ends up empty.
		await(() -> accountDevices().isEmpty());
	}
}
