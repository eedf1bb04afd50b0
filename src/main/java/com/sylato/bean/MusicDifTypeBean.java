/*
 * Both values come in through the constructor and only getters follow, so a track with a different
 * kind needs a new object.
 */
package com.sylato.bean;

/**
 * A track to play with its kind (0, 2 ...), for devices that take typed play lists.
 */
public class MusicDifTypeBean {
	private int trackId;
	private int musicType;

	public MusicDifTypeBean(int trackId, int musicType) {
		this.trackId = trackId;
		this.musicType = musicType;
	}

	public int getTrackId() {
		return trackId;
	}

	public int getMusicType() {
		return musicType;
	}
}
