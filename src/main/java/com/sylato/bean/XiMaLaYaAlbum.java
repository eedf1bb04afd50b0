/*
 * An album record filled through setters, with the loaded cover held in two public transient
 * fields. Writing an album out keeps its ids, names and counts, but the cover fields come back
 * null when it is read. The text fields start as "", so an unfilled album shows empty names.
 */
package com.sylato.bean;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * An album of the speakers' music library: id, name, introduction, category, cover, play count and
 * source (baiduType). The loaded cover is kept as mBitmap / mDrawable, which are not saved with the
 * album.
 */
public class XiMaLaYaAlbum implements Serializable {
	/**
	 * transient because Bitmap and Drawable are not Serializable. Without the keyword, writing the
	 * album out would throw NotSerializableException.
	 */
	public transient Bitmap mBitmap;
	public transient Drawable mDrawable;
	private int albumID;
	private String albumName = "";
	private int catagory_id;
	private String cover_url_large = "";
	private int play_count;
	private int baiduType;

	public int getAlbumID() {
		return albumID;
	}

	public void setAlbumID(int albumID) {
		this.albumID = albumID;
	}

	public String getAlbumName() {
		return albumName;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public int getCatagory_id() {
		return catagory_id;
	}

	public void setCatagory_id(int catagory_id) {
		this.catagory_id = catagory_id;
	}

	public String getCover_url_large() {
		return cover_url_large;
	}

	public void setCover_url_large(String cover_url_large) {
		this.cover_url_large = cover_url_large;
	}

	public int getPlay_count() {
		return play_count;
	}

	public void setPlay_count(int play_count) {
		this.play_count = play_count;
	}

	public int getBaiduType() {
		return baiduType;
	}

	public void setBaiduType(int baiduType) {
		this.baiduType = baiduType;
	}

	private String album_intro = "";

	public String getAlbum_intro() {
		return album_intro;
	}
}
