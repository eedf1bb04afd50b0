/*
 * Describes one song through private fields with getters and setters, plus three public fields
 * (baiduType, isCurPlaying, mDrawable) that callers set directly. Strings start as "" and
 * musicType as -1, so an unfilled song reads as empty names and an unknown kind rather than null
 * or kind 0. Because it is Serializable, a song can be written out and read back, but it loses its
 * cover drawable, which returns as null and must be loaded again.
 */
package com.sylato.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * A song of a speaker device (its library, downloads, play list or the one playing): id, names,
 * cover, length and played seconds, play count, whether collected, downloadable and downloaded
 * (downloadedState), its kind (-1 when the device does not tell), the play mode and status. The
 * loaded cover (mDrawable) is not saved with it.
 */
public class DeviceMusicInfo implements Serializable {
	public int baiduType;
	public boolean isCurPlaying;
	/**
	 * transient because Drawable is not Serializable. Without the keyword, writing a song out
	 * would throw NotSerializableException.
	 */
	public transient Drawable mDrawable;
	private int track_id;
	private String songName = "";
	private String singerName = "";
	private String albumName = "";
	private String cover_url_large = "";
	private String coverUrlSmall = "";
	/**
	 * Together with cur_play_sec this gives the progress: 90 of 180 seconds is half played.
	 */
	private int total_time_sec;
	private int cur_play_sec;
	private int play_count;
	private boolean collection;
	private boolean can_download;
	private int downloadedState;
	/**
	 * -1 marks a kind the device did not send, and 0 is a real kind, so check for -1 rather than
	 * 0.
	 */
	private int musicType = -1;
	private int playMode;
	private int playStatus;

	public int getTrack_id() {
		return track_id;
	}

	public void setTrack_id(int track_id) {
		this.track_id = track_id;
	}

	public String getSongName() {
		return songName;
	}

	public void setSongName(String songName) {
		this.songName = songName;
	}

	public String getSingerName() {
		return singerName;
	}

	public void setSingerName(String singerName) {
		this.singerName = singerName;
	}

	public String getAlbumName() {
		return albumName;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public String getCover_url_large() {
		return cover_url_large;
	}

	public void setCover_url_large(String cover_url_large) {
		this.cover_url_large = cover_url_large;
	}

	public String getCoverUrlSmall() {
		return coverUrlSmall;
	}

	public void setCoverUrlSmall(String coverUrlSmall) {
		this.coverUrlSmall = coverUrlSmall;
	}

	public int getTotal_time_sec() {
		return total_time_sec;
	}

	public void setTotal_time_sec(int total_time_sec) {
		this.total_time_sec = total_time_sec;
	}

	public int getCur_play_sec() {
		return cur_play_sec;
	}

	public void setCur_play_sec(int cur_play_sec) {
		this.cur_play_sec = cur_play_sec;
	}

	public int getPlay_count() {
		return play_count;
	}

	public void setPlay_count(int play_count) {
		this.play_count = play_count;
	}

	public boolean isCollection() {
		return collection;
	}

	public void setCollection(boolean collection) {
		this.collection = collection;
	}

	public boolean isCan_download() {
		return can_download;
	}

	public void setCan_download(boolean can_download) {
		this.can_download = can_download;
	}

	public int getDownloadedState() {
		return downloadedState;
	}

	public void setDownloadedState(int downloadedState) {
		this.downloadedState = downloadedState;
	}

	public int getMusicType() {
		return musicType;
	}

	public void setMusicType(int musicType) {
		this.musicType = musicType;
	}

	public int getPlayMode() {
		return playMode;
	}

	public void setPlayMode(int playMode) {
		this.playMode = playMode;
	}

	public int getPlayStatus() {
		return playStatus;
	}

	public void setPlayStatus(int playStatus) {
		this.playStatus = playStatus;
	}
}
