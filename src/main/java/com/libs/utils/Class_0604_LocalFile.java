/*
 * Small file helpers with no state.
 */
package com.libs.utils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Local file helpers.
 */
public class Class_0604_LocalFile {
	/** Makes the folder (and its parents); true when it exists afterwards. */
	public static boolean CreateDirectory(String path) {
		File dir = new File(path);
		// Checks first, so an existing folder gives true even though mkdirs alone would return
		// false there.
		return dir.isDirectory() || dir.mkdirs();
	}

	public static File[] SortedByName(File[] files) {
		// Sorts a copy and leaves the caller's array as it was; names compare case-sensitively, so
		// "B.jpg" comes before "a.jpg".
		File[] sorted = files.clone();
		Arrays.sort(sorted, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return a.getName().compareTo(b.getName());
			}
		});
		return sorted;
	}
}
