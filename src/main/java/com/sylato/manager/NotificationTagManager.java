/*
 * Holds the tags in memory in a LinkedHashSet, so each UID appears once and listTags gives them in
 * the order they were first added. All three methods synchronize on the shared instance. listTags
 * returns a copy, so callers can iterate it while other threads add or remove tags.
 */
package com.sylato.manager;

import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The push tags this phone is subscribed to, one per device UID, so that the alarms of those
 * devices are pushed to it. The screens add a tag when a device is added or its alarm is turned
 * on, and remove it when the device goes or its alarm is turned off.
 */
public class NotificationTagManager {
	private static NotificationTagManager instance;
	private final Set<String> mTags = new LinkedHashSet<>();

	public static synchronized NotificationTagManager getInstance() {
		if (instance == null) {
			instance = new NotificationTagManager();
		}
		return instance;
	}

	public synchronized void addTag(String uid) {
		// Skips any UID that StringUtils.isEmpty rejects. A duplicate is ignored and not logged,
		// because add returns false for it.
		if (!StringUtils.isEmpty(uid) && mTags.add(uid)) {
			LogHelper.d("NotificationTagManager", "addTag " + uid);
		}
	}

	public synchronized void removeTag(String uid) {
		// Null is skipped, and removing a UID that is not held does nothing and logs nothing.
		if (uid != null && mTags.remove(uid)) {
			LogHelper.d("NotificationTagManager", "removeTag " + uid);
		}
	}

	public synchronized List<String> listTags() {
		// A new list each call, so changes to it never reach the held set.
		List<String> tags = new ArrayList<>(mTags);
		LogHelper.d("NotificationTagManager", "listTags " + tags);
		return tags;
	}
}
