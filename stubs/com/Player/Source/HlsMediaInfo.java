package com.Player.Source;

/*
 * Stand-in for the Player SDK struct HlsMediaInfo (com.Player.Source), which the SDK's native library fills.
 * Plain fields only, the ones the project reads and writes.
 */
public class HlsMediaInfo {
	public boolean bHaveAudio, bHaveVideo;
	public int iMediaTime, iRet;
}
