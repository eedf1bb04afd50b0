/*
 * Sorting these with their natural order puts the most recently changed file first.
 * Long.compare(another, this) reverses the usual order without the overflow risk of subtracting.
 */
package com.sylato.bean;

/**
 * A photo or video file of the album: its name, path, "file://" uri, last change time (ms),
 * whether it is a recording's picture, and the device it belongs to. Sorted newest first.
 */
public class ImageInfo implements Comparable<ImageInfo> {
	public String name;
	public String path;
	public String uri;
	public long lastModifed;
	public boolean isRecodeImage;
	public DeviceInfo device;

	public String getPath() {
		return path;
	}

	public long getLastModifed() {
		return lastModifed;
	}

	@Override
	public int compareTo(ImageInfo another) {
		return Long.compare(another.lastModifed, lastModifed);
	}
}
