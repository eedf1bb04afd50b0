/*
 * Gives pages a lazily built ActivityHelper, a title setter, a menu toggle that only works inside
 * a MyActivityMix_SlidingFragmentActivity, and a log-prefix helper.
 */
package com.sylato.base;

import androidx.fragment.app.Fragment;

import com.sylato.MyActivityMix_SlidingFragmentActivity;
import com.sylato.util.ActivityHelper;

/**
 * Base of the pages shown in the home screen's content area: the page can set the screen's title,
 * open or close the side menu, and use the screen's ActivityHelper.
 */
public class BaseContentFragment extends Fragment {
	private ActivityHelper mHelper;

	public ActivityHelper getHelper() {
		// Built on first use with the activity current at that moment; a call made before
		// attachment hands the helper null.
		if (mHelper == null) {
			mHelper = new ActivityHelper(getActivity());
		}
		return mHelper;
	}

	public void setTitle(int resId) {
		// Skipped while the fragment is detached, since the fragment then has no activity.
		if (getActivity() != null) {
			getActivity().setTitle(resId);
		}
	}

	/** Opens the side menu, or closes it when open; only a screen with a side menu has one. */
	public void toggleSlidingMenu() {
		if (getActivity() instanceof MyActivityMix_SlidingFragmentActivity) {
			((MyActivityMix_SlidingFragmentActivity) getActivity()).toggle();
		}
	}

	/** A log line naming the file, method and line that called, e.g. a life-cycle step. */
	protected static String getLogInfo(String msg) {
		// Index 0 is getLogInfo itself, so index 1 is the method that called it, whose file, name,
		// line and thread id prefix the message.
		StackTraceElement ste = new Exception().getStackTrace()[1];
		return String.format("File:%s, Function:%s, Line:%d, ThreadId:%d, %s", ste.getFileName(),
				ste.getMethodName(), ste.getLineNumber(), Thread.currentThread().getId(), msg);
	}
}
