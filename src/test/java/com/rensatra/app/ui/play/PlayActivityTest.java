package com.rensatra.app.ui.play;

import static com.rensatra.app.Cloud0604.click;
import static com.rensatra.app.Cloud0604.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.libs.play.Class_0604_PlayLayout;
import com.libs.play.Class_0604_PlayNode;
import com.p2p.pppp_api.StandInDevice;
import com.rensatra.app.Cloud0604;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.wise.telravio7.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Live play of a camera of the module's kind (a 12-character id) that the main app's camera list
 * holds, opened as the list opens it (its play node), on the stand-in device.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
	private static final String HS = "HSCAM0000001";
	private Activity_0604_PlayActivity play;
	private Class_0604_PlayLayout layout;

	@Before
	public void device() {
		if (StandInDevice.get(HS) == null)
			StandInDevice.add(HS, "admin", 1);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		ShadowToast.reset();
	}

	/** The screen of the camera listed by the main app with the password given. */
	private void open(String pwd) {
		MainCameraFragment.DeviceList.remove(MainCameraFragment.getexistDevice(HS));
		DeviceInfo info = new DeviceInfo(1, HS, "porch", HS, "admin", pwd, "", 0, 0, null);
		MainCameraFragment.addDeviceListCamera(info);
		ArrayList<Class_0604_PlayNode> nodes = new ArrayList<>();
		nodes.add(info.mHs_PlayNode);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_0604_PlayActivity.class).putExtra("nodes", nodes);
		// not laid out: the layout generated for the screen cannot take the RelativeLayout parameters it sets
		play = Robolectric.buildActivity(Activity_0604_PlayActivity.class, intent).create().start().postCreate(null).resume().get();
		layout = play.findViewById(R.id.id_0604_playLayout);
	}

	private static JSONObject deviceState() {
		byte[] state = StandInDevice.get(HS).getSetting(-1);
		return state == null ? new JSONObject() : JSON.parseObject(new String(state));
	}

	private void touch(int id, int action) {
		play.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	@Test
	public void drawsThePicturesOfTheCamera() throws Exception {
		open("admin");
		assertEquals("porch", ((TextView) play.findViewById(R.id.id_0604_title)).getText().toString());
		idleUntil(() -> layout.canvas[0].imgVideo.getDrawable() instanceof BitmapDrawable);
		assertEquals(StandInDevice.VIDEO_WIDTH, ((BitmapDrawable) layout.canvas[0].imgVideo.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void turnsTheCameraAndTalksToIt() throws Exception {
		open("admin");
		idleUntil(() -> layout.isPlayed());
		touch(R.id.id_0604_ptz_up, MotionEvent.ACTION_DOWN);
		assertEquals(9, deviceState().getIntValue("ptz0"));
		touch(R.id.id_0604_ptz_up, MotionEvent.ACTION_UP);
		assertEquals(0, deviceState().getIntValue("ptz0"));

		long before = deviceState().getLongValue("talkBytes");
		click(play.findViewById(R.id.id_0604_btn_talk));
		idleUntil(() -> deviceState().getLongValue("talkBytes") > before);
		click(play.findViewById(R.id.id_0604_btn_talk));
		assertEquals(false, layout.canvas[0].IsPPt());
	}

	@Test
	public void aRefusedPasswordIsAskedForAgain() throws Exception {
		open("wrong");
		idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		click(play.findViewById(R.id.id_0604_btn_talk));
		assertEquals(play.getString(com.libs.R.string.only_play_string_speak), Cloud0604.toast());

		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) ask.findViewById(R.id.camera_connect_pwd_et)).setText("admin");
		click(ask.findViewById(R.id.name_change_ok));
		idleUntil(() -> layout.isPlayed());
		assertEquals("admin", MainCameraFragment.getexistDevice(HS).viewPassword);
	}
}
