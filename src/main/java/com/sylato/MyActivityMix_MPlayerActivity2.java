/*
 * Sets up the video player screen so that the window flags follow the current orientation, both at
 * creation and on configuration changes. Playback is paused in onPause and started again in
 * onResume. The landscape setup keeps the screen on and goes fullscreen, while the portrait setup
 * keeps the screen on and leaves fullscreen.
 */
package com.sylato;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.sylato.base.BaseActivity;
import com.wise.telravio7.R;

/**
 * Plays the video file named by the "path" extra, with a MediaController, and keeps the screen
 * on while it plays.
 */
public class MyActivityMix_MPlayerActivity2 extends BaseActivity {
	private static final int MENU_SHARE = 0;

	private VideoView mVideoPreview;

	private String filepath;

	boolean pausing = false;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.mylayout_m20210508_activity_player);

		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setupViewInLandscapeLayout();
		} else {
			setupViewInPortraitLayout();
		}

		this.setTitle(R.string.MyCameraStringMix_LuXiangBoFang);
		Intent intent = getIntent();

		// The path is read as a Serializable extra and then cast, so the caller must put a String
		// under "path". Any other Serializable type throws ClassCastException here.
		filepath = (String) intent.getSerializableExtra("path");
		mVideoPreview = (VideoView) findViewById(R.id.videoView);

		mVideoPreview.setVideoPath(filepath);
		mVideoPreview.setMediaController(new MediaController(this));
		mVideoPreview.start();
		mVideoPreview.requestFocus();

	}

	private void setupViewInLandscapeLayout() {
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Clearing FLAG_FORCE_NOT_FULLSCREEN stops it from overriding the FLAG_FULLSCREEN that was
		// added just above.
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}

	private void setupViewInPortraitLayout() {
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setupViewInLandscapeLayout();
		} else {
			setupViewInPortraitLayout();
		}
	}

	protected void onPause() {
		super.onPause();
		mVideoPreview.pause();
	}

	protected void onResume() {
		super.onResume();
		mVideoPreview.start();
	}

	/**
	 * Opens the share screen for the same file and passes the path under the "filePath" extra.
	 */
	private void doShare() {
		Intent intent = new Intent(this, MyActivityMix_ShareActivity.class);
		intent.putExtra("filePath", filepath);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

	}

}
