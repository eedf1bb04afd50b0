/*
 * Walks a folder tree and turns each file into a MultiMediaBean, marking every file that is not
 * jpg or png as a record with a preview bitmap. deleteFiles removes files and reports the result
 * through the listener. Both run on the calling thread, and getMultiMedia decodes a bitmap per
 * record, so its cost grows with the number of records.
 */
package com.libs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.libs.R;
import com.libs.module.Class_0604_IModel;
import com.libs.play.Class_0604_MultiMediaBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures and records saved under a folder.
 */
public class Class_0604_MultimediaUtil {
	/** Adds every picture (jpg, png) and record below dir to list; records get a preview bitmap. */
	public static List<Class_0604_MultiMediaBean> getMultiMedia(ArrayList<Class_0604_MultiMediaBean> list, String dir) {
		File[] files = new File(dir).listFiles();
		// A missing or unreadable folder adds nothing.
		if (files == null)
			return list;
		for (File file : files) {
			if (file.isDirectory()) {
				// Recurses into sub-folders, adding to the same list.
				getMultiMedia(list, file.getPath());
				continue;
			}
			String name = file.getName().toLowerCase();
			Class_0604_MultiMediaBean bean = new Class_0604_MultiMediaBean();
			bean.setPath(file.getPath());
			// The extension check ignores case; any other extension counts as a record.
			if (!name.endsWith(".jpg") && !name.endsWith(".png")) {
				Bitmap preview = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
				// a motion-JPEG record starts with its first picture
				bean.setVideoBitmap(preview != null ? preview : BitmapFactory.decodeFile(file.getPath()));
				bean.setVideo(true);
			}
			list.add(bean);
		}
		return list;
	}

	/** Deletes the files; a file that cannot be deleted fails the call with its path. */
	public static void deleteFiles(Context context, List<String> paths, Class_0604_IModel.ResultListener<Integer, String> listener) {
		for (String path : paths) {
			File file = new File(path);
			// Missing files are skipped; the first failed delete stops the loop, and files removed
			// before it stay removed.
			if (file.exists() && !file.delete()) {
				listener.onFailed(context.getString(R.string.delete_string_failed) + " " + path);
				return;
			}
		}
		// Success carries the resource id of the success text.
		listener.onSucceed(R.string.delete_string_success);
	}
}
