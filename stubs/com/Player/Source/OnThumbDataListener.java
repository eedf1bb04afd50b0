package com.Player.Source;

/* Stand-in for the Player SDK callback of file thumbnails delivered by the native library. */
public interface OnThumbDataListener {
	void callBackDataEx(long iType, int p1, long p2, byte[] p3, int iC);
}
