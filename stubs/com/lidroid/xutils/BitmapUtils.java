// Stand-in for xUtils' BitmapUtils (com.lidroid.xutils, not served): owns the bitmap disk cache
// folder under the app's cache directory; clearCache() empties it.
package com.lidroid.xutils;

import android.content.Context;

import java.io.File;

public class BitmapUtils {
    private final File diskCacheDir;

    public BitmapUtils(Context context) {
        diskCacheDir = new File(context.getCacheDir(), "xBitmapCache");
    }

    /**
     * Unlike xUtils, no memory cache is cleared; disk files only.
     */
    public void clearCache() {
        File[] files = diskCacheDir.listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }
}
