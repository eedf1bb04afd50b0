/*
 * Two constructors fill a frame. One copies bytes into a new array. The other reads the header
 * fields from a head buffer and keeps the data array it is given. copyFrame builds on the first to
 * give a frame with its own data bytes and the same header fields. The getters for head type,
 * option index and frame rate mask with 0xff, so byte values above 127 come back as positive ints.
 */
package com.tutk.IOTC;

/**
 * One video or audio frame as the device sends it: a 16-byte header followed by the coded data.
 * Header: head type (0x0A/0x80 live, 0x0C/0x0E/0x10/0x82/0x84 playback), flags (bit 0 key frame,
 * bit 1 H.265), frame rate, playback option index, battery level, temperature value, online
 * viewer count (short), UTC seconds (int), data length (int), channel (int). Decoded frames built by the players
 * carry only their picture and its format.
 */
public class AVFrame {
	/**
	 * The parsing constructor reads head bytes 0 to 19, the channel being the last four, so a head
	 * buffer must hold at least this many bytes.
	 */
	public static final int HEAD_SIZE = 20;
	public static final int FLAG_IFRAME = 0x01;
	public static final int FLAG_H265 = 0x02;

	public byte[] frmData;
	public boolean isH265;
	private byte bHeadType;
	private byte flags;
	private byte bFramesradio;
	private byte bOptionIdex;
	private byte mBatteryLever;
	private byte bTpVal;
	private short onlineNum;
	private int timeStamp;
	private int channel;
	private int videoWidth;
	private int videoHeight;
	private int colorFormat;

	public AVFrame(byte[] data, int size) {
		frmData = new byte[size];
		// Copies the first size bytes; a size larger than data.length throws.
		System.arraycopy(data, 0, frmData, 0, size);
	}

	/** Parses a frame as it arrives from the device: header and data in one buffer. */
	public AVFrame(byte[] head, byte[] data) {
		bHeadType = head[0];
		flags = head[1];
		bFramesradio = head[2];
		bOptionIdex = head[3];
		mBatteryLever = head[4];
		bTpVal = head[5];
		onlineNum = Packet.byteArrayToShort_Little(head, 6);
		timeStamp = Packet.byteArrayToInt_Little(head, 8);
		channel = Packet.byteArrayToInt_Little(head, 16);
		isH265 = (flags & FLAG_H265) != 0;
		// Keeps the caller's array instead of copying it, so that buffer must not be reused for
		// the next frame.
		frmData = data;
	}

	public static int getDataLength(byte[] head) {
		// Data length field at head offset 12; the constructor does not keep it, and
		// frmData.length takes its place.
		return Packet.byteArrayToInt_Little(head, 12);
	}

	public AVFrame copyFrame() {
		// A new data array, so changing either frame's bytes leaves the other alone.
		AVFrame frame = new AVFrame(frmData, frmData.length);
		frame.isH265 = isH265;
		frame.bHeadType = bHeadType;
		frame.flags = flags;
		frame.bFramesradio = bFramesradio;
		frame.bOptionIdex = bOptionIdex;
		frame.mBatteryLever = mBatteryLever;
		frame.bTpVal = bTpVal;
		frame.onlineNum = onlineNum;
		frame.timeStamp = timeStamp;
		frame.channel = channel;
		return frame;
	}

	public boolean isIFrame() {
		return (flags & FLAG_IFRAME) != 0;
	}

	public int getFlags() {
		return flags;
	}

	public int getbHeadType() {
		// Unsigned, e.g. head type 0x80 reads as 128, not -128.
		return bHeadType & 0xff;
	}

	public int getbOptionIdex() {
		return bOptionIdex & 0xff;
	}

	public int getbFramesradio() {
		return bFramesradio & 0xff;
	}

	public byte getmBatteryLever() {
		return mBatteryLever;
	}

	public byte getbTpVal() {
		return bTpVal;
	}

	public int getOnlineNum() {
		return onlineNum;
	}

	/** The NVR channel the frame comes from. */
	public int getChannel() {
		return channel;
	}

	public int getTimeStamp() {
		return timeStamp;
	}

	public void setVideoWidth(int videoWidth) {
		this.videoWidth = videoWidth;
	}

	public void setVideoHeight(int videoHeight) {
		this.videoHeight = videoHeight;
	}

	public void setColorFormat(int colorFormat) {
		this.colorFormat = colorFormat;
	}
}
