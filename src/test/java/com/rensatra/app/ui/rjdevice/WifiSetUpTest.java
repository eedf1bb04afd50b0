/*
 * Tests setting up a camera that is not yet on the network, with Robolectric's shadow WifiManager
 * putting the phone on HomeNet. The AP way goes from the add screens through the Wi-Fi key and
 * preparation screens to the hotspot camera screen. There the user, password and port are sent,
 * and the Wi-Fi stored by the CAM device is checked. The QR way decodes the drawn code with ZXing
 * to check the Wi-Fi it carries, then lets the search screen find the FAM device. Other tests
 * cover an empty key and a scanned device code. Each screen is built from the intent its
 * predecessor started, so the clicks must follow that order.
 */
package com.rensatra.app.ui.rjdevice;

import static com.rensatra.app.Cloud0604.click;
import static com.rensatra.app.Cloud0604.idleUntil;
import static com.rensatra.app.Cloud0604.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.p2p.pppp_api.StandInDevice;
import com.rensatra.app.Cloud0604;
import com.rensatra.app.ui.Activity_0604_MainHomeActivity;
import com.rensatra.app.ui.Activity_0604_ScanQRCodeActivity;
import com.wise.telravio7.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** A new camera joins the home Wi-Fi: set up over its own hotspot (AP), or by a QR code it reads. */
@RunWith(RobolectricTestRunner.class)
public class WifiSetUpTest {
	/**
	 * Id of a device used only by the QR search, apart from CAM.
	 */
	private static final String FAM = "fam000000001";

	private Intent login;

	@Before
	public void phoneOnTheHomeWifi() throws Exception {
		// Login intent for opening the home screen in each test.
		login = Cloud0604.localLogin();
		// Clears toasts left by earlier tests.
		ShadowToast.reset();
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		WifiInfo home = ShadowWifiInfo.newInstance();
		shadowOf(home).setSSID("HomeNet");
		// The connected network is reported as HomeNet, which the AP screen shows as the current
		// Wi-Fi.
		shadowOf(wifi).setConnectionInfo(home);
		// Two networks, both on 2412 MHz; HomeNet has the stronger signal, -40 against -60 dBm.
		shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance("Neighbour", "02:00:00:00:00:01", "[WPA2]", -60, 2412),
				ShadowScanResult.newInstance("HomeNet", "02:00:00:00:00:02", "[WPA2]", -40, 2412)));
	}

	private static <T extends Activity> T started(Activity from, Class<T> type) {
		// Takes and consumes the next started intent, so repeated calls move along the flow; the
		// class check fails at once if another screen opened.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** From the device list's add button, the wireless way given, to its Wi-Fi screen with the key typed. */
	private Activity_0604_InPutWiFiActivity wifiScreen(int way, Class<? extends Activity_0604_InPutWiFiActivity> type, String key) throws Exception {
		Activity_0604_MainHomeActivity home = Cloud0604.home(login);
		click(home.findViewById(R.id.id_0604_btn_add));
		Activity_0604_ChooseAddDevActivity choose = started(home, Activity_0604_ChooseAddDevActivity.class);
		click(choose.findViewById(R.id.id_0604_add_unline_dev));
		Activity_0604_ChooseAddUnLineDevActivity unline = started(choose, Activity_0604_ChooseAddUnLineDevActivity.class);
		// The wireless way is chosen by the id of the button passed in.
		click(unline.findViewById(way));
		Activity_0604_InPutWiFiActivity wifi = started(unline, type);
		// The key is typed before returning; an empty key tests the refusal.
		type(wifi, R.id.id_0604_et_pwd, key);
		return wifi;
	}

	/** The Wi-Fi screen's next, then the preparation screen's next. */
	private <T extends Activity> T prepared(Activity_0604_InPutWiFiActivity wifi, Class<T> type) throws Exception {
		click(wifi.findViewById(R.id.id_0604_next));
		Activity_0604_DevPrepareActivity prepare = started(wifi, Activity_0604_DevPrepareActivity.class);
		click(prepare.findViewById(R.id.id_0604_tv_next));
		return started(prepare, type);
	}

	/** The AP set-up up to its camera screen: the phone sent to the Wi-Fi settings to join the camera's hotspot. */
	private Activity_0604_APSet3Activity ap3() throws Exception {
		// Points the ap.device.host system property at the CAM device's ip before the AP screens
		// are built.
		System.setProperty("ap.device.host", StandInDevice.get(Cloud0604.CAM).ip);
		Activity_0604_APSet2Activity ap2 = prepared(wifiScreen(R.id.id_0604_AP_connect, Activity_0604_APSet1Activity.class, "home-key"), Activity_0604_APSet2Activity.class);
		// The current Wi-Fi shown comes from the shadow connection set in setup.
		assertEquals(ap2.getString(R.string.current_string_wifi) + "HomeNet", ((TextView) ap2.findViewById(R.id.id_0604_tv_current_wifi)).getText().toString());
		click(ap2.findViewById(R.id.id_0604_bt_set_wifi));
		// Accepts the dialog that the set-Wi-Fi button shows, which leads on to the camera screen.
		click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

		Activity_0604_APSet3Activity ap3 = started(ap2, Activity_0604_APSet3Activity.class);
		// The camera screen also opens the system Wi-Fi settings; that intent is consumed here, so
		// later checks see only the screens started after it.
		assertEquals("com.android.settings.wifi.WifiSettings", shadowOf(ap3).getNextStartedActivity().getComponent().getClassName());
		return ap3;
	}

	@Test
	public void theApSetUpSendsTheHomeWifiToTheCameraOnItsHotspot() throws Exception {
		Activity_0604_APSet3Activity ap3 = ap3();
		type(ap3, R.id.id_0604_ed_wifi_enter_user, "admin");
		type(ap3, R.id.id_0604_ed_wifi_enter_userpass, "admin");
		type(ap3, R.id.id_0604_ed_wifi_enter_port, String.valueOf(StandInDevice.get(Cloud0604.CAM).port));
		click(ap3.findViewById(R.id.id_0604_bt_confirm));
		// The wait screen starts only after the send completes, so the test idles until a start is
		// queued.
		idleUntil(() -> shadowOf(ap3).peekNextStartedActivity() != null);
		Activity_0604_APSetWaitActivity wait = started(ap3, Activity_0604_APSetWaitActivity.class);
		// The CAM device's stored setting, read with getSetting(-1), is JSON whose wifi object
		// holds what was sent.
		JSONObject joined = JSON.parseObject(new String(StandInDevice.get(Cloud0604.CAM).getSetting(-1))).getJSONObject("wifi");
		assertEquals("HomeNet", joined.getString("sWifiSSID"));
		assertEquals("home-key", joined.getString("sWifiPwd"));
		// the camera restarted on the home Wi-Fi: it is looked for there
		click(wait.findViewById(R.id.id_0604_bt_AP_set_succeed));
		assertEquals(Activity_0604_QRSet3Activity.class.getName(), shadowOf(wait).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aCameraRefusingTheUserIsNotSetUp() throws Exception {
		Activity_0604_APSet3Activity ap3 = ap3();
		type(ap3, R.id.id_0604_ed_wifi_enter_user, "admin");
		type(ap3, R.id.id_0604_ed_wifi_enter_userpass, "wrong");
		type(ap3, R.id.id_0604_ed_wifi_enter_port, String.valueOf(StandInDevice.get(Cloud0604.CAM).port));
		click(ap3.findViewById(R.id.id_0604_bt_confirm));
		// A wrong password is refused, giving the failure toast and no next screen.
		assertEquals(ap3.getString(R.string.wifi_set_failstring_), Cloud0604.toast());
	}

	@Test
	public void theQrSetUpShowsACodeHoldingTheWifiAndFindsTheCameraThatReadIt() throws Exception {
		// Devices added this way persist across tests, so FAM is added only once.
		if (StandInDevice.get(FAM) == null)
			StandInDevice.add(FAM, "admin", 1);
		// The key holds quotes, so the check below shows they survive the JSON inside the code.
		Activity_0604_QRSet2Activity qr = prepared(wifiScreen(R.id.id_0604_qr_set_net, Activity_0604_QRSet1Activity.class, "home \"key\""), Activity_0604_QRSet2Activity.class);
		ImageView code = qr.findViewById(R.id.id_0604_iv_qrcode);
		idleUntil(() -> code.getDrawable() instanceof BitmapDrawable);
		// The code's text is Base64 of UTF-8 JSON carrying ssid and pwd.
		JSONObject wifi = JSON.parseObject(new String(Base64.decode(read(((BitmapDrawable) code.getDrawable()).getBitmap()), Base64.DEFAULT), "UTF-8"));
		assertEquals("HomeNet", wifi.getString("ssid"));
		assertEquals("home \"key\"", wifi.getString("pwd"));

		click(qr.findViewById(R.id.id_0604_heard_bi_btn));
		// Kept as a controller so the search screen is destroyed in finally, even when the wait or
		// an assertion fails.
		ActivityController<Activity_0604_QRSet3Activity> search = Robolectric.buildActivity(Activity_0604_QRSet3Activity.class, shadowOf(qr).getNextStartedActivity()).setup();
		try {
			Intent[] next = new Intent[1];
			// Idles until the search has found a device and started the add screen; the intent is
			// stored through a one-slot array.
			idleUntil(() -> (next[0] = shadowOf(search.get()).getNextStartedActivity()) != null);
			Activity_0604_AddDeviceActivity add = Robolectric.buildActivity(Activity_0604_AddDeviceActivity.class, next[0]).setup().get();
			// The add screen is filled in with the id of the device found.
			assertEquals(FAM, ((TextView) add.findViewById(R.id.id_0604_et_umid)).getText().toString());
		} finally {
			search.destroy();
		}
	}

	@Test
	public void theWifiKeyIsNeeded() throws Exception {
		Activity_0604_InPutWiFiActivity screen = wifiScreen(R.id.id_0604_AP_connect, Activity_0604_APSet1Activity.class, "");
		click(screen.findViewById(R.id.id_0604_next));
		assertEquals(screen.getString(R.string.input_wifi_string_pwd), Cloud0604.toast());
		// No screen starts without a key.
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void aScannedDeviceCodeOpensTheAddScreenWithItsId() throws Exception {
		Activity_0604_MainHomeActivity home = Cloud0604.home(login);
		click(home.findViewById(R.id.id_0604_ib_scan_pwd));
		Activity_0604_ScanQRCodeActivity scan = started(home, Activity_0604_ScanQRCodeActivity.class);
		// The scan screen asks the camera scanner for a result; the test answers it with code text
		// instead.
		Intent camera = shadowOf(scan).getNextStartedActivityForResult().intent;
		// JSON naming the device id and the user, the form a device's code carries.
		shadowOf(scan).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "{\"dev_umid\":\"" + Cloud0604.CAM + "\",\"dev_user\":\"admin\"}"));
		Activity_0604_AddDeviceActivity add = started(scan, Activity_0604_AddDeviceActivity.class);
		assertEquals(Cloud0604.CAM, ((TextView) add.findViewById(R.id.id_0604_et_umid)).getText().toString());
	}

	/** The text of the QR code drawn. */
	private static String read(Bitmap b) throws Exception {
		// ARGB pixels of the whole bitmap, row after row, as RGBLuminanceSource expects.
		int[] pixels = new int[b.getWidth() * b.getHeight()];
		b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)));
		// PURE_BARCODE tells ZXing the image holds only an upright, undistorted code, as the
		// screen draws it; decode throws if no code is found.
		return new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
	}
}
