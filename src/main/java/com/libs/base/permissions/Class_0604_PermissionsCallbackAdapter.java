/*
 * Lets a caller of f0604checkPermissions pass an anonymous subclass that overrides only the
 * answers it needs, such as onPermissionsGranted; every other answer does nothing.
 */
package com.libs.base.permissions;

import java.util.List;

/**
 * A permissions callback that ignores every answer; callers override the ones they need.
 */
public class Class_0604_PermissionsCallbackAdapter implements Class_0604_PermissionsCallback {
	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
	}

	@Override
	public void onSomePermissionPermanentlyDenied(int requestCode, List<String> perms) {
	}

	@Override
	public void onSettingBack() {
	}
}
