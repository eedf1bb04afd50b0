/*
 * Base screens call these from onRequestPermissionsResult and onActivityResult. Granted comes when
 * nothing was refused; otherwise denied comes, then permanently denied when some refusal can no
 * longer be asked again.
 */
package com.libs.base.permissions;

import java.util.List;

/**
 * Answers of a permission request made through the base screens.
 */
public interface Class_0604_PermissionsCallback {
	void onPermissionsGranted(int requestCode, List<String> perms);

	void onPermissionsDenied(int requestCode, List<String> perms);

	/** Some permission was refused with "don't ask again": only the app settings can grant it now. */
	void onSomePermissionPermanentlyDenied(int requestCode, List<String> perms);

	/** The user came back from the app settings opened by f0604showAppSettingsDialog. */
	void onSettingBack();
}
