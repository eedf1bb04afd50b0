/*
 * Builds one VideoCanvas per node, lays out the panes of the current page in a side×side grid and
 * keeps only that page's panes playing. Each pane's touch listener records which pane was touched
 * and feeds a gesture detector and a scale detector. These drive select, the page-size toggle,
 * page turns and zoom. A main-looper handler runs the one-second state poll, the delayed stop and
 * the calls made from other threads, so state reports reach the listener on the main thread.
 */
package com.libs.play;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import com.libs.R;
import com.libs.utils.Class_0604_Factory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The live play area: one pane (Class_0604_VideoCanvas) per node, shown onePageNum (1, 4, 9, 16)
 * to a page. A tap selects a pane, a double tap switches between one pane and the page, a swipe
 * turns the page and a pinch zooms. Panes of the page play; the others stop. The listener hears
 * of states, sound, recording, talk and the light of the selected pane.
 */
public class Class_0604_PlayLayout extends RelativeLayout {
	private static final int STATE_POLL_MS = 1000;
	/**
	 * Indexed like nodes, lastState and lightAsked. initeData replaces all four together, so they
	 * always have the same length.
	 */
	public Class_0604_VideoCanvas[] canvas = new Class_0604_VideoCanvas[0];
	/** The selected pane. */
	public int index;
	protected List<Class_0604_PlayNode> nodes = new ArrayList<>();
	protected int onePageNum = 1;
	/**
	 * Page size that a double tap restores after the single-pane view; it starts at 4.
	 */
	private int lastPageNum = 4;
	/**
	 * Zero-based page number; pane i is on page i / onePageNum.
	 */
	protected int page;
	/** Panes play records (PlayBack) instead of live video. */
	protected boolean playback;
	protected Class_0604_StateChangeListener2 stateListener;
	private Class_0604_SelectChangeListener selectListener;
	private Class_0604_ChannelTouchListener touchListener;
	protected final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Guards pollRunnable. startGetState posts it only while this is false, and pollStates stops
	 * rescheduling once StopAll or stopDelayed clears the flag.
	 */
	private boolean polling;
	/**
	 * Last state reported for each pane, starting at 0, so a pane is first reported only when its
	 * state moves away from 0.
	 */
	private int[] lastState = new int[0];
	/**
	 * Set once per pane, so the light query runs at most once until the next initeData.
	 */
	private boolean[] lightAsked = new boolean[0];
	/**
	 * Index of the pane whose touch listener saw the latest event; all gesture callbacks act on
	 * this pane.
	 */
	private int touched;
	private final GestureDetector gestures;
	private final ScaleGestureDetector scaler;
	private final Runnable stopRunnable = new Runnable() {
		@Override
		public void run() {
			StopAll();
		}
	};
	private final Runnable pollRunnable = new Runnable() {
		@Override
		public void run() {
			pollStates();
		}
	};

	public Class_0604_PlayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on the down event lets GestureDetector go on to deliver taps,
				// double taps and flings.
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				select(touched);
				if (touchListener != null)
					touchListener.onChannelTouch(touched);
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Example: at 4 panes per page, a double tap on pane 6 stores 4 and shows pane 6
				// alone, on page 6. A second double tap restores 4 per page, with page 6 / 4 = 1.
				select(touched);
				if (onePageNum == 1) {
					setOnePageNum(lastPageNum);
				} else {
					lastPageNum = onePageNum;
					setOnePageNum(1);
				}
				onDoubleTapPage(onePageNum == 1);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				// A zoomed picture or a mostly vertical fling is not handled here. A left swipe
				// (negative vx) moves to the next page.
				if (Class_0604_Imagedeal.getdeal(canvas[touched].imgVideo).isZoomed() || Math.abs(vx) < Math.abs(vy))
					return false;
				turnPage(vx < 0 ? 1 : -1);
				return true;
			}
		});
		scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				Class_0604_Imagedeal.getdeal(canvas[touched].imgVideo).zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
	}

	/** Makes the panes of nodes, prepared on their connection strings with the stream given. */
	public void initeData(Activity activity, List<Class_0604_PlayNode> nodeList, int streamType, boolean isScale) {
		// The old panes are stopped and cleared before their views are removed.
		for (Class_0604_VideoCanvas c : canvas)
			c.stopAndClearData();
		removeAllViews();
		nodes = nodeList == null ? new ArrayList<Class_0604_PlayNode>() : new ArrayList<>(nodeList);
		canvas = new Class_0604_VideoCanvas[nodes.size()];
		lastState = new int[nodes.size()];
		lightAsked = new boolean[nodes.size()];
		for (int i = 0; i < canvas.length; i++) {
			final int pane = i;
			Class_0604_PlayNode node = nodes.get(i);
			// Sized at least 1×1 because the layout may not have been measured yet; layoutPanes
			// sets the real size once a width is known.
			Class_0604_VideoCanvas c = new Class_0604_VideoCanvas(Math.max(1, getWidth()), Math.max(1, getHeight()), getContext(), isScale);
			c.stream = streamType;
			c.tag = i;
			// Each pane is prepared on its node's connection params but not started; playPage or
			// PlayAll starts it.
			c.Prepare(node, node.getName(), node.getConnParams(), "", true);
			c.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					touched = pane;
					scaler.onTouchEvent(event);
					return gestures.onTouchEvent(event);
				}
			});
			canvas[i] = c;
			addView(c.getView());
		}
		index = 0;
		page = 0;
		layoutPanes();
	}

	protected Class_0604_VideoCanvas current() {
		// Null when there are no panes, for example after initeData with an empty or null list.
		return index < canvas.length ? canvas[index] : null;
	}

	public void setOnePageNum(int num) {
		onePageNum = num;
		// Keeps the selected pane on the page that is shown. For example, index 5 at 4 panes per
		// page gives page 1.
		page = index / num;
		layoutPanes();
		playPage();
		if (stateListener instanceof Class_0604_StateChangeListener)
			((Class_0604_StateChangeListener) stateListener).pageChange();
	}

	private void turnPage(int step) {
		// Ceiling division: 9 panes at 4 per page gives 3 pages. Adding pages before the modulo
		// makes the page wrap, so stepping back from page 0 lands on page 2.
		int pages = (canvas.length + onePageNum - 1) / onePageNum;
		if (pages <= 1)
			return;
		page = (page + step + pages) % pages;
		layoutPanes();
		playPage();
		// Selects the first pane of the new page.
		select(page * onePageNum);
	}

	private boolean onPage(int i) {
		return i / onePageNum == page;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Posted, so layoutPanes runs after this size pass and reads the new width and height.
		handler.post(new Runnable() {
			@Override
			public void run() {
				layoutPanes();
			}
		});
	}

	private void layoutPanes() {
		// The grid side is the ceiling of the square root: 1→1, 4→2, 9→3, 16→4. Slot s goes to
		// column s % side and row s / side, so slot 3 of a 2×2 grid sits at (w, h).
		int side = (int) Math.ceil(Math.sqrt(onePageNum));
		int w = getWidth() / side, h = getHeight() / side;
		for (int i = 0; i < canvas.length; i++) {
			Class_0604_VideoCanvas c = canvas[i];
			// Before the first measure, w is 0 and every pane is hidden.
			if (onPage(i) && w > 0) {
				int slot = i % onePageNum;
				c.setSize(w, h);
				c.setPosition(slot % side * w, slot / side * h);
				c.setVisibility(View.VISIBLE);
			} else {
				c.setVisibility(View.GONE);
			}
			// The highlight marks the selected pane only when several panes share the page.
			c.setHightLight(i == index && onePageNum > 1);
		}
	}

	/** Plays the panes of the page and stops the others. */
	protected void playPage() {
		for (int i = 0; i < canvas.length; i++) {
			Class_0604_VideoCanvas c = canvas[i];
			if (!onPage(i)) {
				if (c.isPlayed())
					stop(c);
			} else if (c.getState() == 0) {
				if (playback)
					c.PlayBack();
				else
					c.Play();
			}
		}
	}

	/** Plays the page and follows the panes' states. */
	public void PlayAll() {
		playPage();
		startGetState();
	}

	public void StopAll() {
		polling = false;
		for (Class_0604_VideoCanvas c : canvas)
			stop(c);
	}

	/**
	 * If Stop throws, the lower-case stop is called instead.
	 */
	private static void stop(Class_0604_VideoCanvas c) {
		try {
			c.Stop();
		} catch (Exception e) {
			c.stop();
		}
	}

	protected void select(int i) {
		// An out-of-range index is ignored and the selection stays as it was.
		if (i >= canvas.length)
			return;
		index = i;
		layoutPanes();
		if (selectListener != null)
			selectListener.onSelectChange(i);
	}

	/** Follows the panes' player states every second, reconnecting panes whose connection broke. */
	public void startGetState() {
		// Cancels any pending delayed stop, so calling this after stopDelayed(true, …) keeps the
		// panes running.
		handler.removeCallbacks(stopRunnable);
		if (!polling) {
			polling = true;
			handler.post(pollRunnable);
		}
	}

	private void pollStates() {
		if (!polling)
			return;
		for (int i = 0; i < canvas.length; i++) {
			final Class_0604_VideoCanvas c = canvas[i];
			int state = c.getState();
			// Only changes on the shown page are handled. Because lastState is not updated
			// meanwhile, a change on another page is picked up once that page is shown again.
			if (state != lastState[i] && onPage(i)) {
				lastState[i] = state;
				c.setProgressVisible(state == 1);
				if (stateListener != null) {
					stateListener.stateChange(i, state, stateText(state), "", nodes.get(i).getDev_ch_no());
					stateListener.isPlaying(i, state == 2);
				}
				// Entering state 3 starts one reconnect per change, but only while the pane's
				// reconnect count is below the VideoCanvasPlayBack limit.
				if (state == 3 && c.getReconnectCount() < Class_0604_VideoCanvasPlayBack.MAX_RECONNECT_COUNT) {
					if (playback)
						c.PlaybackReconnect();
					else
						c.Reconnect();
				}
				// The light query is made once per pane, on its first state 2, and only for live
				// video.
				if (state == 2 && !playback && !lightAsked[i])
					askLight(i);
			}
		}
		// Reschedules itself every second; the polling check at the top is what ends the chain.
		handler.postDelayed(pollRunnable, STATE_POLL_MS);
	}

	private String stateText(int state) {
		if (state == 0 || state == 1)
			return "";
		return getContext().getString(state == 2 ? R.string.rstring_eady : R.string.string_connect_fail);
	}

	private void askLight(final int pane) {
		lightAsked[pane] = true;
		Class_0604_Factory.runOnAsync(new Runnable() {
			@Override
			public void run() {
				// Runs off the main thread. The length check covers panes that were rebuilt to a
				// smaller count in the meantime.
				final boolean hasLight = canvas.length > pane && canvas[pane].queryDevLight() != null;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The result is dropped if polling stopped while the query ran.
						if (polling && stateListener instanceof Class_0604_StateChangeListener)
							((Class_0604_StateChangeListener) stateListener).showLightBtn(pane, hasLight);
					}
				});
			}
		});
	}

	/** stop: the panes stop after delay ms unless called again with false before; false also cancels. */
	public void stopDelayed(boolean stop, int delay) {
		handler.removeCallbacks(stopRunnable);
		if (stop) {
			polling = false;
			// Polling stops at once; only the panes' stop waits for the delay.
			handler.removeCallbacks(pollRunnable);
			handler.postDelayed(stopRunnable, delay);
		}
	}

	public boolean isPlayed() {
		return current() != null && current().isPlayed();
	}

	public int getStreamType() {
		// Returns 1 when no pane is selected.
		return current() == null ? 1 : current().getStreamType();
	}

	public void setMediaStreamType(int streamType) {
		if (current() == null)
			return;
		current().setMediaStreamType(streamType);
		if (stateListener != null)
			stateListener.isMainStream(index, streamType);
	}

	public boolean getAudio() {
		return current() != null && current().IsAudio();
	}

	/** Sound of the selected pane on or off; only one pane has sound. From another thread it is done on the main one, in turn. */
	public void setIsAudio(final boolean audio) {
		// Re-posts itself to the main thread, so the loop over the panes and the listener call
		// always run there.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					setIsAudio(audio);
				}
			});
			return;
		}
		for (int i = 0; i < canvas.length; i++)
			canvas[i].setIsAudio(audio && i == index);
		if (stateListener != null)
			stateListener.isAudio(index, audio);
	}

	public void setAudio() {
		setIsAudio(!getAudio());
	}

	/** Starts or stops recording the selected pane; false when it could not. */
	public boolean record() {
		Class_0604_VideoCanvas c = current();
		if (c == null || !c.isPlayed())
			return false;
		boolean done;
		try {
			done = c.setVideo();
		} catch (Exception e) {
			done = false;
		}
		// The listener receives the pane's record state even when setVideo returned false or
		// threw.
		if (stateListener != null)
			stateListener.isRecord(index, c.getVideoRecordState());
		return done;
	}

	/** Saves the picture of the selected pane in its picture folder. */
	public void snap(Class_0604_MediaCreateSucceedListener listener) {
		Class_0604_VideoCanvas c = current();
		if (c == null || c.node == null) {
			listener.onFail(R.string.string_snap_fail);
			return;
		}
		// A DVR gets a subfolder per channel under its umid, while other devices use the umid
		// alone. The file name is the local time down to the second.
		String dir = c.getCurrentImageDir(c.node.isDvr() ? c.node.umid + "/" + c.node.dev_ch_no : c.node.umid);
		saveLastBitmap(listener, dir, new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".jpg");
	}

	public void saveLastBitmap(Class_0604_MediaCreateSucceedListener listener, String dir, String name) {
		// Reports string_snap_fail when no pane is selected or the canvas returns a null path.
		String path = current() == null ? null : current().saveLastBitmap(dir, name);
		if (path != null)
			listener.onSucceed(path);
		else
			listener.onFail(R.string.string_snap_fail);
	}

	public void setPPT(boolean talk) {
		if (current() == null)
			return;
		current().setPPT(talk);
		if (stateListener != null)
			stateListener.isTalk(index, talk);
	}

	/** Talk in turns (the phone speaks, then listens) on the selected pane. */
	public void setPPTNoRecorderCollect() {
		if (current() != null)
			current().player.SetPPtMode(true);
	}

	/** Talk on channel of the selected pane; type 0 talks in turns, any other both ways. */
	public void setPPTNoRecorderCollect(int channel, int type) {
		if (current() != null)
			current().player.SetPPtMode(type == 0);
	}

	/** Starts or stops sending the microphone to the selected pane's camera. */
	public void SetRecorder(boolean on) {
		Class_0604_VideoCanvas c = current();
		if (c == null)
			return;
		if (on)
			c.player.StartPPTAudio();
		else
			c.player.StopPPTAudio();
		if (stateListener != null)
			stateListener.isTalk(index, on);
	}

	public void setPTZ(int command, int speed) {
		if (current() != null)
			current().setPTZ(command, speed);
	}

	public void setLightValue(final int mode, final int openTime) {
		final Class_0604_VideoCanvas c = current();
		if (c == null)
			return;
		// The pane is captured now and the command runs on a background thread, so a later change
		// of selection does not redirect it.
		Class_0604_Factory.runOnAsync(new Runnable() {
			@Override
			public void run() {
				c.setLightValue(mode, openTime);
			}
		});
	}

	public void resetScaleEffect() {
		// Resets the zoom of every pane, not only the selected one.
		for (Class_0604_VideoCanvas c : canvas)
			Class_0604_Imagedeal.getdeal(c.imgVideo).reset();
	}

	public void setLand(boolean land) {
		for (Class_0604_VideoCanvas c : canvas)
			c.setFullScreen(land);
		requestLayout();
	}

	/** After a double tap: isOne when one pane now fills the area. */
	protected void onDoubleTapPage(boolean isOne) {
	}

	public void setStateChangeListener(Class_0604_StateChangeListener listener) {
		stateListener = listener;
	}

	public void setSelectChangeListener(Class_0604_SelectChangeListener listener) {
		selectListener = listener;
	}

	public void setChannelTouchListener(Class_0604_ChannelTouchListener listener) {
		touchListener = listener;
	}
}
