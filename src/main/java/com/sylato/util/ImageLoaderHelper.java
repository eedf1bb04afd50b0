/*
 * A lazily created single instance that holds no state; each call opens the URL, decodes the
 * stream into a Drawable and closes the stream.
 */
package com.sylato.util;

import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads pictures (album covers) from the network; call it off the UI thread.
 */
public class ImageLoaderHelper {
	private static ImageLoaderHelper instance;

	public static synchronized ImageLoaderHelper getInstance() {
		if (instance == null) {
			instance = new ImageLoaderHelper();
		}
		return instance;
	}

	/** The picture at the URL, or null when it cannot be loaded. */
	public Drawable loadImageFromNetwork(String url) {
		// An empty URL gives null without any request.
		if (StringUtils.isEmpty(url)) {
			return null;
		}
		try {
			InputStream in = new URL(url).openStream();
			// createFromStream returns null for data it cannot decode, so null also covers a reply
			// that is not an image.
			Drawable drawable = Drawable.createFromStream(in, "cover");
			in.close();
			return drawable;
		} catch (Exception e) {
			LogHelper.e("ImageLoaderHelper", "load " + url + " " + e.getMessage());
			return null;
		}
	}
}
