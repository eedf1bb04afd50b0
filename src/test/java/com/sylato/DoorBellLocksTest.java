/*
 * Stores one lock under the NOUID placeholder device through SerializableDataUtil, then edits it
 * through the helper screen's long-press dialog and the add-lock screen, and reads the stored list
 * back. The screens are chained by hand: each started intent is taken from the previous activity's
 * shadow and built with Robolectric. The check is that saving under an existing name replaces that
 * lock's password instead of adding a second entry.
 */
package com.sylato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.sylato.bean.DeviceInfo;
import com.sylato.bean.FingerLockBean;
import com.sylato.util.SerializableDataUtil;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The locks the door-bell helper keeps on the phone. */
@RunWith(RobolectricTestRunner.class)
public class DoorBellLocksTest {

	@Test
	public void aLockUpdatedUnderItsOwnNameKeepsTheNewPassword() {
		// the helper opened without a device keeps its locks under the placeholder device
		DeviceInfo none = new DeviceInfo("NOUID", "NOUID", "NOUID", "NOUID", 1);
		List<FingerLockBean> locks = new ArrayList<FingerLockBean>();
		locks.add(new FingerLockBean("12345678", "front"));
		// Written before the helper opens, so its grid shows this lock at position 0.
		SerializableDataUtil.writeFingerLockObject(locks, none);

		MyActivityMix_DoorBellHelperActivity helper = Robolectric.buildActivity(MyActivityMix_DoorBellHelperActivity.class).setup().get();
		GridView grid = helper.findViewById(R.id.fingerlock_gv);
		// The long-click listener is called directly with a null view; position 0 is the only
		// lock.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edit_lock_btn).performClick();
		MyActivityMix_AddFingerLockActivity edit = Robolectric.buildActivity(MyActivityMix_AddFingerLockActivity.class,
				shadowOf(helper).getNextStartedActivity()).setup().get();
		((EditText) edit.findViewById(R.id.finger_lock_name_et)).setText("front");
		((EditText) edit.findViewById(R.id.finger_lock_pwd_et)).setText("87654321");
		edit.findViewById(R.id.add_finger_lock_bt).performClick();
		// Read from the application's shadow, which records the latest popup window shown.
		PopupWindow done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(done);
		done.getContentView().findViewById(R.id.priavte_set_tv).performClick();

		List<FingerLockBean> saved = (List<FingerLockBean>) SerializableDataUtil.readFingerLockObject(none);
		// Still one entry: the save under the same name replaced the lock rather than adding
		// another.
		assertEquals(1, saved.size());
		assertEquals("87654321", saved.get(0).getmSecret());
	}
}
