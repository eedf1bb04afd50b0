/*
 * A lock user edited on the phone. The edit methods only change fields of this object, so an edit
 * reaches the lock only when the caller sends the object afterwards. Both constructors get filled
 * slot arrays from the field initializers, which run before either constructor body. Users compare
 * by uIndicator.
 */
package com.sylato.bean;

import java.io.Serializable;

/**
 * A user of a smart lock: name, secret, passwords and fingerprint ids, and the time the user may
 * open (minutes of the day; weekdays as bits, bit 0 Sunday, bits 1-6 Monday-Saturday).
 * uIndicator is the user's number on the lock. A user holds 3 password slots and 5 fingerprint
 * slots, each knowing its index; an empty password (cKey "") or a fingerprint id 0 is a free slot.
 */
public class FingerLockBean implements Serializable, Comparable<FingerLockBean> {
	private String name = "";
	private String mSecret = "";
	private int uIndicator;
	private FingerLockKey[] mFingerLockKey = slots(3);
	private FingerLockKey[] mFingerLockID = slots(5);
	/**
	 * No weekday bit is set at first. As an example of the bit rule, Monday only is 1 << 1 = 2.
	 */
	public byte bWeek;
	public int uStartTimeMin;
	/**
	 * 1440 = 24 × 60, the end of the day, so with uStartTimeMin at 0 the period covers the whole
	 * day.
	 */
	public int uEndTimeMin = 1440;
	public boolean isAlarmUser;
	public boolean bit_has_card;
	public byte mcu_user_id;

	public FingerLockBean() {
	}

	/**
	 * Gives every entry its own FingerLockKey whose index equals its position, so no entry starts
	 * null and slot i answers to index i.
	 */
	private static FingerLockKey[] slots(int count) {
		FingerLockKey[] slots = new FingerLockKey[count];
		for (int i = 0; i < count; i++) {
			slots[i] = new FingerLockKey();
			slots[i].index = i;
		}
		return slots;
	}

	public FingerLockBean(String secret, String name) {
		this.mSecret = secret;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The new name to send with the next edit of this user. */
	public void editNameBytesMore4Finger(String name) {
		this.name = name;
	}

	/** The new weekdays to send with the next edit of this user. */
	public void editTimeWeek(int week) {
		// Keeps only the low 8 bits, where the weekday bits 0-6 fit. For example, 0x3E (Monday to
		// Friday) stays 0x3E.
		this.bWeek = (byte) week;
	}

	/** The new daily period (minutes of the day) to send with the next edit of this user. */
	public void editTimeStartEnd(int startMin, int endMin) {
		this.uStartTimeMin = startMin;
		this.uEndTimeMin = endMin;
	}

	/** Empties the password slot with this index, to send with the next edit of this user. */
	public void deletePassWordFingerLockBeanBytesMore4Finger(int index) {
		// Matches by the key's index field rather than its array position, and skips null entries
		// that an array passed to setmFingerLockKey may hold. An index with no match changes
		// nothing.
		for (FingerLockKey key : mFingerLockKey) {
			if (key != null && key.index == index) {
				key.cKey = "";
			}
		}
	}

	public String getmSecret() {
		return mSecret;
	}

	public void setmSecret(String secret) {
		this.mSecret = secret;
	}

	public int getuIndicator() {
		return uIndicator;
	}

	public void setuIndicator(int uIndicator) {
		this.uIndicator = uIndicator;
	}

	public FingerLockKey[] getmFingerLockKey() {
		return mFingerLockKey;
	}

	public void setmFingerLockKey(FingerLockKey[] keys) {
		this.mFingerLockKey = keys;
	}

	/** Users sort by their number on the lock. */
	@Override
	public int compareTo(FingerLockBean another) {
		return Integer.compare(uIndicator, another.uIndicator);
	}

	public FingerLockKey[] getmFingerLockID() {
		return mFingerLockID;
	}

	public void setmFingerLockID(FingerLockKey[] ids) {
		this.mFingerLockID = ids;
	}
}
