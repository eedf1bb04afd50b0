/*
 * Checks that the play-audio switch in the module's settings keeps its new state: it opens the
 * settings from the home screen, flips the switch, reloads the account module, then builds the
 * settings screen again from the same Intent and reads the switch back.
 */
package com.rensatra.app.ui;

import static com.rensatra.app.Cloud0604.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.libs.module.Class_0604_AccountModule;
import com.rensatra.app.Cloud0604;
import com.wise.telravio7.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The module's own settings, opened from the "mine" page of its home screen. */
@RunWith(RobolectricTestRunner.class)
public class NativeSettingActivityTest {
	@Test
	public void theSoundOfLivePlaySwitchedReadsBack() throws Exception {
		Activity_0604_MainHomeActivity home = Cloud0604.home();
		// Child 1 of the tab layout holds the tabs, and its child 3 is the fourth tab, the "mine"
		// page that holds the settings row.
		click(((ViewGroup) ((ViewGroup) home.findViewById(R.id.id_0604_tab_layout)).getChildAt(1)).getChildAt(3));
		click(home.findViewById(R.id.id_0604_ll_settings));
		// This one Intent starts both settings screens, so the second differs from the first only
		// in the state that was saved.
		Intent next = shadowOf(home).getNextStartedActivity();
		Activity_0604_NativeSettingActivity settings = Robolectric.buildActivity(Activity_0604_NativeSettingActivity.class, next).setup().get();
		SwitchCompat sound = settings.findViewById(R.id.id_0604_sw_play_audio);
		// The starting state is read instead of assumed, so the check holds whichever way the
		// switch was left by earlier runs.
		boolean was = sound.isChecked();
		click(sound);
		Class_0604_AccountModule.load(settings.getApplication()); // as the next start of the app does

		// A new activity reads the switch from stored state, not from the first screen's views.
		// The assertion passes only if the click was saved and the reload picked it up.
		Activity_0604_NativeSettingActivity again = Robolectric.buildActivity(Activity_0604_NativeSettingActivity.class, next).setup().get();
		assertEquals(!was, ((SwitchCompat) again.findViewById(R.id.id_0604_sw_play_audio)).isChecked());
	}
}
