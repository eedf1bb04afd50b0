package com.video.hls;

import com.Player.Core.PlayerCore;
import com.Player.Source.HlsMediaInfo;
import com.Player.Source.TSourceFrame;
import com.p2p.pppp_api.StandInDevice;

import java.util.List;

/*
 * Stand-in for the native HLS demuxer of the player SDK. A cloud recording is played from the
 * stand-in camera (com.p2p.pppp_api.StandInDevice): H.264 video at 10 frames a second, no audio;
 * the recording lasts MEDIA_TIME seconds.
 */
public class HlsDecode {
	public static final int MEDIA_TIME = 60;
	private final StandInDevice device;
	private final String address;
	private int frame;

	private HlsDecode(StandInDevice device, String address) {
		this.device = device;
		this.address = address;
	}

	public static HlsDecode Initiaze(PlayerCore core, String address) {
		List<StandInDevice> devices = StandInDevice.all();
		return new HlsDecode(address == null || devices.isEmpty() ? null : devices.get(0), address);
	}

	/** 0 when the address gave no recording. */
	public long GetHandle() {
		return device == null ? 0L : address.hashCode() & 0xffffffffL | 1L;
	}

	public HlsMediaInfo GetMediaInfo() {
		HlsMediaInfo info = new HlsMediaInfo();
		info.bHaveVideo = device != null;
		info.iMediaTime = MEDIA_TIME;
		return info;
	}

	public synchronized TSourceFrame GetNextVideoFrame() {
		if (device == null || frame >= MEDIA_TIME * 10) {
			return null;
		}
		frame++;
		TSourceFrame f = new TSourceFrame();
		f.iData = device.nextVideoFrame();
		f.iLen = f.iData.length;
		f.iFrameType = 1;
		f.iWidth = StandInDevice.VIDEO_WIDTH;
		f.iHeight = StandInDevice.VIDEO_HEIGHT;
		return f;
	}

	public TSourceFrame GetNextAudioFrame() {
		return null;
	}

	/** The position played, in seconds. */
	public synchronized int GetiPTS() {
		return frame / 10;
	}

	public synchronized void Seek(int timeSec) {
		frame = Math.max(0, Math.min(timeSec, MEDIA_TIME)) * 10;
	}
}
