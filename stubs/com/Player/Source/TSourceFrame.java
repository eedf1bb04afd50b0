package com.Player.Source;

/*
 * Stand-in for the Player SDK struct TSourceFrame (com.Player.Source), which the SDK's native library fills.
 * Plain fields only, the ones the project reads and writes.
 */
public class TSourceFrame {
	public int iLen, iFrameType, iWidth, iHeight;
	public byte[] iData;
}
