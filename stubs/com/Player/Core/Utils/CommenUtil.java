package com.Player.Core.Utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/*
 * Stand-in for the Player SDK's storage helper. With isAcceptTargetQFileStorage set, the SDK keeps
 * its files in the app's own external folder (scoped storage) instead of the shared storage root.
 */
public class CommenUtil {
	public static boolean isAcceptTargetQFileStorage;

	public static String getExternalStorageFile(Context context) {
		File dir = isAcceptTargetQFileStorage ? context.getExternalFilesDir(null) : Environment.getExternalStorageDirectory();
		if (dir == null)
			dir = context.getFilesDir();
		return dir.getAbsolutePath();
	}
}
