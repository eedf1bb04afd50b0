package com.sylato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.wise.telravio7.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing a recording, as the player opens the share screen with the file.
 */
@RunWith(RobolectricTestRunner.class)
public class MyActivityMix_ShareActivityTest {

	@Test
	public void theFileNamesTheShareAndAShareNeedsATitle() {
		MyActivityMix_ShareActivity screen = Robolectric.buildActivity(MyActivityMix_ShareActivity.class,
				new Intent().putExtra("filePath", "/sdcard/DCIM/clip.mp4")).setup().get();
		EditText title = screen.findViewById(R.id.edtShareTitle);
		assertEquals("clip.mp4", title.getText().toString());
		title.setText(" ");
		screen.findViewById(R.id.btnShare).performClick();
		assertEquals(screen.getString(R.string.MyCameraStringMix_QingShuRuBiaoTi), ShadowToast.getTextOfLatestToast());
		assertTrue(screen.findViewById(R.id.btnShare).isEnabled());
		title.setText("garden");
		screen.findViewById(R.id.btnShare).performClick();
		assertFalse(screen.findViewById(R.id.btnShare).isEnabled());
	}
}
