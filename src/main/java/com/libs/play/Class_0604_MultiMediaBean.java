/*
 * Row model for a multi-type list adapter, where getItemType decides whether a row is drawn as a
 * file (1, the default) or a date header (2). One class serves both kinds of row. A header row
 * uses date and date1, while a file row uses path, the video flag and its thumbnail Bitmap.
 */
package com.libs.play;

import android.graphics.Bitmap;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A picture or record file of the album, or a date header row (item type 2).
 */
public class Class_0604_MultiMediaBean implements MultiItemEntity {
	/**
	 * Defaults to a file row, so building a header row requires an explicit setItemType(2).
	 */
	private int itemType = 1;
	private String path;
	private String date;
	private String date1;
	private boolean video;
	private Bitmap videoBitmap;
	private boolean edit;
	private boolean check;

	@Override
	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/** The day of a header row, "yyyy-MM-dd"; null for a file row. */
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/** The day as "yyyyMMdd", for sorting. */
	public String getDate1() {
		return date1;
	}

	public void setDate1(String date1) {
		this.date1 = date1;
	}

	public boolean isVideo() {
		return video;
	}

	public void setVideo(boolean video) {
		this.video = video;
	}

	public Bitmap getVideoBitmap() {
		return videoBitmap;
	}

	public void setVideoBitmap(Bitmap videoBitmap) {
		this.videoBitmap = videoBitmap;
	}

	public boolean isEdit() {
		return edit;
	}

	public void setEdit(boolean edit) {
		this.edit = edit;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
