/*
 * Public fields with no logic. A new key has an empty cKey and wId 0, so it starts as a free slot.
 */
package com.sylato.bean;

import java.io.Serializable;

/**
 * A password (cKey, bTypeKey) or fingerprint/card id (wId, bTypeID) of a lock user; the type is
 * 1 for an alarm (duress) key and 2 for a normal one. index is its place in the user's list.
 */
public class FingerLockKey implements Serializable {
	public String cKey = "";
	public byte bTypeKey;
	public int wId;
	public byte bTypeID;
	public int index;
}
