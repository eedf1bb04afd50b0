/*
 * Reports whether every listed permission is granted: the first denied one gives false, and an
 * empty list gives true.
 */
package com.libs.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class Class_0604_PermissionUtil {
	public static boolean hasPermissions(Context context, String... perms) {
		for (String perm : perms)
			if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED)
				return false;
		return true;
	}
}
