/*
 * Lets a play layout report each pane's play, record, audio, talk and stream state, keyed by pane
 * index.
 */
package com.libs.play;

/**
 * What a play layout tells about its panes, by pane index.
 */
public interface Class_0604_StateChangeListener2 {
	void isPlaying(int index, boolean playing);

	/** The player state of a pane changed (see PlayerCore), with its text. */
	void stateChange(int index, int state, String stateMsg, String sid, int channel);

	void isRecord(int index, boolean recording);

	void isAudio(int index, boolean audio);

	void showControlBtn(int index, boolean show);

	void isTalk(int index, boolean talking);

	void isMainStream(int index, int streamType);
}
