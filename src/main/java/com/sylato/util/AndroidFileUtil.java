/*
 * Builds an ACTION_VIEW intent for a local file so the system picks a viewer by MIME type, with a
 * content URI from Android N on and a file URI before.
 */
package com.sylato.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.sylato.MyActivityMix_UbiaApplication;

import java.io.File;

/**
 * Intents that open a saved file in another app.
 */
public class AndroidFileUtil {

	/**
	 * A view intent for the file, typed from its extension. From Android N the file goes through
	 * the app's FileProvider ("<package>.FileProvider").
	 */
	public static Intent openFile(String path) {
		File file = new File(path);
		String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName()).toLowerCase();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		if (type == null) {
			type = "*/*";
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets the intent be started from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			MyActivityMix_UbiaApplication app = MyActivityMix_UbiaApplication.getInstance();
			// The authority must match the provider declared in the manifest; getUriForFile throws
			// IllegalArgumentException for a file outside that provider's configured paths.
			uri = FileProvider.getUriForFile(app, app.getPackageName() + ".FileProvider", file);
			// Without this grant the receiving app cannot read the content URI.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, type);
		return intent;
	}
}
