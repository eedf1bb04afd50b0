/*
 * Turns the live play area into a playback area. The constructor sets the playback flag, so paging
 * and reconnects use the PlayBack calls. initeData posts the pane setup to the main handler and
 * then gives each pane its time range and record list. The overridden select points the
 * SeekTimeBar at the selected pane's player and records and writes that pane's node name into the
 * title view. A StopLisenter, when one is given, receives the first pane once setup ends.
 */
package com.libs.play;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.Player.Source.TDateTime;

import java.util.Collections;
import java.util.List;

/**
 * The remote playback area: the panes of the live play area playing the records of a time range;
 * the time bar follows the selected pane.
 */
public class Class_0604_PlayBackLayout2 extends Class_0604_PlayLayout {
	public interface OnDoubleClickListener {
		/** isOne: one pane fills the area now. */
		void doubleClick(boolean isOne);
	}

	private TextView titleView;
	private OnDoubleClickListener doubleClickListener;
	private Class_0604_SeekTimeBar timeBar;
	private TDateTime startTime;

	public Class_0604_PlayBackLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
		playback = true;
	}

	public void initeData(Activity activity, List<Class_0604_PlayNode> nodeList, boolean isScale) {
		initeData(activity, nodeList, 1, isScale);
	}

	/** One node and its records from start to end. */
	public void initeData(Class_0604_PlayNode node, TDateTime start, TDateTime end, Class_0604_SeekTimeBar bar, Class_0604_VideoListResult result) {
		initeData(Collections.singletonList(node), start, end, bar, Collections.singletonList(result), null);
	}

	/** Several nodes, each with its records; listener hears when the new panes are ready to play. */
	public void initeData(final List<Class_0604_PlayNode> nodeList, final TDateTime start, final TDateTime end, final Class_0604_SeekTimeBar bar,
			final List<Class_0604_VideoListResult> results, final Class_0604_StopLisenter listener) {
		// Posted, so the rebuild runs on the main thread after any work already queued there.
		// Callers must not expect the new panes to exist when this method returns.
		handler.post(new Runnable() {
			@Override
			public void run() {
				initeData((Activity) null, nodeList, 1, false);
				timeBar = bar;
				startTime = start;
				for (int i = 0; i < canvas.length; i++) {
					canvas[i].initePlayBackTime(start, end);
					// Results pair with nodes by index, so a shorter or null list leaves the
					// remaining panes without records.
					canvas[i].vediodData = results != null && i < results.size() ? results.get(i) : null;
				}
				// Needed here because the base initeData resets index to 0 without going through
				// select, so the time bar and title would otherwise not follow.
				followSelected();
				if (listener != null && canvas.length > 0)
					listener.complete(canvas[0]);
			}
		});
	}

	private void followSelected() {
		Class_0604_VideoCanvas c = current();
		if (c != null && timeBar != null && startTime != null)
			timeBar.setData(c.player, startTime, c.vediodData == null ? null : c.vediodData.multiData);
		if (c != null && titleView != null && c.node != null)
			titleView.setText(c.node.getName());
	}

	@Override
	protected void select(int i) {
		super.select(i);
		followSelected();
	}

	/** Plays the records of the selected pane. */
	public void playBack() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (current() != null)
					current().PlayBack();
				startGetState();
			}
		});
	}

	public void playCurrentPage() {
		playPage();
		startGetState();
	}

	/** Pauses a playing pane, goes on with a paused one, starts a stopped one. */
	public void playAndStop() {
		Class_0604_VideoCanvas c = current();
		if (c == null)
			return;
		// Example: a pane at state 6 resumes, while a pane that is neither playing nor at state 6
		// starts playback from scratch.
		if (c.isPlayed())
			c.Pause();
		else if (c.getState() == 6)
			c.Resume();
		else
			c.PlayBack();
	}

	public void snap() throws Exception {
		if (current() != null)
			current().setSnap();
	}

	/** One pane or four. */
	public void switchPageNum() {
		setOnePageNum(onePageNum == 1 ? 4 : 1);
	}

	@Override
	protected void onDoubleTapPage(boolean isOne) {
		if (doubleClickListener != null)
			doubleClickListener.doubleClick(isOne);
	}

	public void setOnDoubleClickListener(OnDoubleClickListener listener) {
		doubleClickListener = listener;
	}

	public void setTitleView(TextView view) {
		titleView = view;
	}

	public void setStateChangeListener(Class_0604_StateChangeListener2 listener) {
		stateListener = listener;
	}
}
