/*
 * Every screen registers with Class_0604_ActivityManager on create and leaves it on destroy, which
 * lets one back press close them all. Subclasses fill in the hooks that onCreate calls in a fixed
 * order, and the waiting dialog is made once and then reused. A permission request keeps its code
 * and callback in fields until onRequestPermissionsResult hands the answer on, or onActivityResult
 * does after a trip to the app settings. Only one request is tracked at a time.
 */
package com.libs.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.libs.R;
import com.libs.base.permissions.Class_0604_PermissionsCallback;
import com.libs.dialog.Class_0604_AlertDialogView;
import com.libs.dialog.Class_0604_ProgressDialog;
import com.libs.utils.Class_0604_PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of the module's screens. onCreate reads the intent (f0604initArgs, false closes the
 * screen), sets the layout of f0604getContentLayoutId, binds the views and runs f0604initWidget,
 * then f0604initData. The views stay bound once the screen is gone, for its handlers still
 * answering then. It also gives toasts, a waiting dialog and permission requests.
 */
public abstract class Activity_0604_CommonActivity extends AppCompatActivity {
	protected final String TAG = getClass().getSimpleName();
	/** Runs work on the main thread for the screen. */
	protected final Handler mHandler = new Handler(Looper.getMainLooper());
	/** The screen is in landscape. */
	protected boolean isLand;
	/**
	 * Created on first use and then reused. It is dismissed on destroy so its window does not
	 * outlive the screen.
	 */
	private Class_0604_ProgressDialog progressDialog;
	private boolean allFinished;
	/**
	 * Code of the pending permission request, or -1 when none is pending; answers that carry
	 * another code are not passed on.
	 */
	private int permissionRequest = -1;
	private Class_0604_PermissionsCallback permissionsCallback;
	/**
	 * Code of the settings screen opened by f0604showAppSettingsDialog, or -1 when none is pending
	 * or once its result is back.
	 */
	private int settingsRequest = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added before f0604initArgs, so a screen that closes at once is still listed until its
		// onDestroy removes it.
		Class_0604_ActivityManager.getInstance().add(this);
		if (!f0604initArgs(getIntent())) {
			finish();
			return;
		}
		f0604initStatusBar();
		// The layout must be set before ButterKnife binds, and the views must be bound before
		// f0604initWidget uses them.
		setContentView(f0604getContentLayoutId());
		ButterKnife.bind(this);
		f0604initWidget(savedInstanceState);
		f0604initData();
	}

	/** Sets the status bar look, before the layout. */
	protected void f0604initStatusBar() {
	}

	/** Reads the intent; false when the screen cannot be shown. */
	protected boolean f0604initArgs(Intent intent) {
		return true;
	}

	protected abstract int f0604getContentLayoutId();

	protected void f0604initWidget(Bundle savedInstanceState) {
	}

	protected void f0604initData() {
	}

	@Override
	protected void onDestroy() {
		f0604dismissProgressDialog();
		// Drops posts still pending on the main-thread handler, so they do not run against a
		// destroyed screen.
		mHandler.removeCallbacksAndMessages(null);
		Class_0604_ActivityManager.getInstance().remove(this);
		super.onDestroy();
	}

	public Activity f0604getActivity() {
		return this;
	}

	/** With true, leaving this screen closes every screen of the module. */
	protected void f0604setAllFinished(boolean allFinished) {
		this.allFinished = allFinished;
	}

	@Override
	public void onBackPressed() {
		// clear() finishes this screen along with the rest, so the default back handling is
		// skipped.
		if (allFinished)
			Class_0604_ActivityManager.getInstance().clear();
		else
			super.onBackPressed();
	}

	public void f0604toast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void f0604toast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void f0604showProgressDialog() {
		f0604showProgressDialog(null);
	}

	protected void f0604showProgressDialog(String message) {
		// A finishing screen cannot show a dialog, so the call does nothing then.
		if (isFinishing())
			return;
		if (progressDialog == null) {
			progressDialog = new Class_0604_ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		// A null or empty message hides the text and leaves only the spinner.
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	protected void f0604dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/** A question dialog with OK and cancel. */
	public void f0604showAlertDialog(String title, String message, boolean allowCancel, Class_0604_AlertDialogView.OnClickListener listener) {
		Class_0604_AlertDialogView dialog = new Class_0604_AlertDialogView.Builder().title(title).message(message)
				.isAllowCancel(allowCancel).isShowNegativeButton(true).build();
		dialog.addOnClickListener(listener);
		dialog.show(getSupportFragmentManager(), Class_0604_AlertDialogView.class.getSimpleName());
	}

	/** Turns between portrait and landscape. */
	public void f0604changeScreenOrientation() {
		// Decided from the current configuration: landscape turns to portrait, and portrait or
		// undefined turns to landscape.
		setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	public void f0604hideStateBar() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void f0604showStateBar() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public boolean f0604hasPermissions(String... perms) {
		return Class_0604_PermissionUtil.hasPermissions(this, perms);
	}

	/**
	 * True when all perms are held. Otherwise they are asked for (after explaining why with
	 * rationaleRes when the user refused before) and callback hears the answer.
	 */
	public boolean f0604checkPermissions(int rationaleRes, final int requestCode, Class_0604_PermissionsCallback callback, final String... perms) {
		if (f0604hasPermissions(perms))
			return true;
		// A later request overwrites these fields, so only the latest request gets its answer.
		permissionRequest = requestCode;
		permissionsCallback = callback;
		boolean explain = false;
		// A single permission that wants an explanation is enough to show the dialog before all of
		// them are asked for.
		for (String perm : perms)
			explain |= ActivityCompat.shouldShowRequestPermissionRationale(this, perm);
		if (explain) {
			// The dialog cannot be cancelled, so the user can leave only through OK, which then
			// makes the request.
			new AlertDialog.Builder(this).setMessage(rationaleRes).setCancelable(false)
					.setPositiveButton(R.string.confirmstring_, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ActivityCompat.requestPermissions(Activity_0604_CommonActivity.this, perms, requestCode);
						}
					}).show();
		} else {
			ActivityCompat.requestPermissions(this, perms, requestCode);
		}
		// Also returns false while a dialog or request is still under way; the answer comes later
		// through the callback.
		return false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Answers to requests made elsewhere, or arriving with no callback, get only the default
		// handling.
		if (requestCode != permissionRequest || permissionsCallback == null)
			return;
		List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
		boolean permanently = false;
		for (int i = 0; i < permissions.length; i++) {
			if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
				granted.add(permissions[i]);
			} else {
				denied.add(permissions[i]);
				// A denied permission with no rationale left to show was refused with "don't ask
				// again". For example, camera granted and microphone refused that way gives
				// onPermissionsDenied and then onSomePermissionPermanentlyDenied, both with the
				// microphone only.
				permanently |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
			}
		}
		if (denied.isEmpty()) {
			permissionsCallback.onPermissionsGranted(requestCode, granted);
		} else {
			permissionsCallback.onPermissionsDenied(requestCode, denied);
			if (permanently)
				permissionsCallback.onSomePermissionPermanentlyDenied(requestCode, denied);
		}
	}

	/** Explains that a permission is needed and offers to open the app's settings. */
	public void f0604showAppSettingsDialog(int titleRes, int contentRes, final int requestCode) {
		new AlertDialog.Builder(this).setTitle(titleRes).setMessage(contentRes)
				.setPositiveButton(R.string.confirmstring_, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Set only on OK, so cancelling never leads to an onSettingBack.
						settingsRequest = requestCode;
						startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
								Uri.fromParts("package", getPackageName(), null)), requestCode);
					}
				})
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == settingsRequest && permissionsCallback != null) {
			// Cleared first so each trip to the settings is reported once. Reporting needs the
			// callback stored by an earlier f0604checkPermissions.
			settingsRequest = -1;
			permissionsCallback.onSettingBack();
		}
	}
}
