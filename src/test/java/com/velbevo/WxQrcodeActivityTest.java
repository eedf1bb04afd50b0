package com.velbevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The WeChat QR page of a camera shows the code; saving it puts the picture in the album and opens
 * WeChat to scan it. On a phone screen of 1080 x 2280 pixels (the code is 820 pixels wide).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class WxQrcodeActivityTest {

	@Test
	public void theSavedCodeIsInTheAlbumAndWeChatOpens() {
		Intent open = new Intent().putExtra("uid", "STANDIN-000001-CAMER");
		MyActivityMix_WxQrcodeActivity qr = Robolectric.buildActivity(MyActivityMix_WxQrcodeActivity.class, open).setup().get();
		ImageView code = qr.findViewById(R.id.fq_code_iv);
		assertTrue(code.isShown());

		qr.findViewById(R.id.save_qrcode_tv).performClick();
		// Idling the main looper lets the work posted by the save click finish before the toast,
		// the folder and the started activity are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.MyCameraStringMix_BaoCunJieTuChengGong), ShadowToast.getTextOfLatestToast());
		String[] saved = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL).list();
		// Exactly one file must be there, so anything already in that folder would make the count
		// fail.
		assertEquals(1, saved.length);
		Intent weChat = shadowOf(qr).getNextStartedActivity();
		// Only the package of the started component is checked, not its class.
		assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
	}
}
