/*
 * Records a live audio and video stream into an MP4 file. startRecord clears two frame queues,
 * picks the frame size and rate, starts a video writer thread and an audio writer thread, then
 * initialises the native MP4 writer. Producers call saveAvFrame and saveAudioFrame, which queue
 * copies of frames. The video thread passes frames to Mp4v2Helper.mp4VEncode once a key frame has
 * arrived; the audio thread reshapes PCM into fixed blocks, encodes them through FdkAACCodec and
 * hands the result to mp4AEncode. stopRecord clears the shared recording flag, joins both threads,
 * then closes both encoders and, if a context was set, requests a media scan.
 */
package com.mp4;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.seuic.jni.Mp4v2Helper;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.VideoInfo;
import com.sylato.IOTC.FdkAACCodec;
import com.sylato.util.LogHelper;
import com.sylato.util.SavePhoto;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.vr.VRConfig;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;

public class RecordHelperMp4v2 {
	private Object mObject;
	private Context mContext;
	//-----------s 					stream param
	private volatile boolean recording;
	private final int DELAYTIME = 200;
	private final boolean GPACRECORD = true;
	private int mStreamWidth=0, mStreamHeight=0, mStreamFrameRate=15;
	/**
	 * Per-sample durations passed to the native writer with each frame; the constructor sets 64
	 * and 1000 / 15 = 66 by integer division.
	 */
	private int audioDuration, videoDuration;
	
	private int isH265 = 0;
	private WriteVideoThread mWriteVideoThread;
	private WriteAudioThread mWriteAudioThread;
	/**
	 * Shared between threads: set by the first video key frame and required before audio is queued
	 * or encoded; cleared by a null video buffer or by stopRecord.
	 */
	private boolean startIsIframe = false;
	private int m_vTimeScale = 1000;//视频时间单位，一般为1000
	
	
	private String filePath,recordfilePath;
	private SurfaceDecoder SDecoder;
	public RecordHelperMp4v2(){
		mObject = new Object();
		audioDuration = 64;
		videoDuration = m_vTimeScale / mStreamFrameRate;
		
	}
	public String getRecordfilePath() {
		return recordfilePath;
	}
	public void setRecordfilePath(String recordfilePath) {
		this.recordfilePath = recordfilePath;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public boolean isSavingVideo() {
		return recording;
	}
	public void startRecord(String path, VideoInfo mVideoInfo, SurfaceDecoder mSurfaceDecoder) {
		SDecoder = mSurfaceDecoder;
		recording = true;
		this.filePath = path;

		// Queues are created once and reused across recordings; emptying them keeps frames from an
		// earlier session out of the new file.
		if (audioFrameQueue == null) {
			audioFrameQueue = new RecordAudioQueue();
		}
		audioFrameQueue.removeAll();
		if (videoFrameQueue == null) {
			videoFrameQueue = new RecordAudioQueue();
		}
		videoFrameQueue.removeAll();
		recordfilePath = path;
		mStreamFrameRate = mVideoInfo.fps;
		mStreamWidth = VRConfig.width;
		mStreamHeight = VRConfig.height;
		lastVideoTimestamp = 0;
		writeFirstAudioTime= 0;
		writeFirstVideoTime= 0;
		writeVideoTime = 0;
		writeAudioLocalTimeMs = 0;
		writeVideoLocalTimeMs = 0;
		writeFirstAudioTime = 0;
		// A zero fps becomes 12 when the width is 1000 or more and 15 otherwise; a nonzero fps is
		// kept. For example, 1280 wide with fps 0 gives 12, so videoDuration is 1000 / 12 = 83.
		if (mStreamWidth < 1000 || mStreamFrameRate != 0) {
			if (mStreamWidth < 1000 && mStreamFrameRate == 0) mStreamFrameRate = 15;
		} else {
			mStreamFrameRate = 12;
		}
		// Falls back to 640x360 when either configured dimension is zero.
		if (mStreamWidth == 0 || mStreamHeight == 0) {
			mStreamWidth = 640;
			mStreamHeight = 360;
		}

		videoDuration = m_vTimeScale / mStreamFrameRate;
		isH265 = mVideoInfo.isH265;
		mWriteAudioThread = new WriteAudioThread();
		mWriteAudioThread.start();
		mWriteVideoThread = new WriteVideoThread();
		mWriteVideoThread.start();
		Mp4v2Helper.initMp4Encoder(path,mStreamWidth, mStreamHeight,isH265);

	}
	/**
	 * Frames are queued even before a key frame; saveVideoData later discards the leading non-key
	 * frames.
	 */
	public void saveAvFrame(AVFrame frame){
		AVFrame avFrame = frame.copyFrame();
		if (videoFrameQueue != null) {
			videoFrameQueue.addLast(avFrame);
		}

	}

	public void saveAudioFrame(AVFrame frame){

		AVFrame avFrame = frame.copyFrame();
		LogHelper.d("saveAudioFrame","saveAudioFrame >>>>>>>>>>>> ");
		// The flag is set by the first video key frame, so audio is queued only after it.
		if (audioFrameQueue != null&&startIsIframe) {
			audioFrameQueue.addLast(avFrame);
		}
		// The caller's buffer is released once the copy is queued.
		frame.frmData = null;

	}
	//停止录像

	public void stopRecord() {

		// Clearing the flag first lets both writer loops end, and the joins make sure neither
		// thread is still calling the native writer when it is closed.
		recording = false;
		startIsIframe = false;
		writeVideoTime = 0l;
		writeAudioLocalTimeMs = 0l;
		writeVideoLocalTimeMs = 0l;
		joinWriter(mWriteVideoThread);
		joinWriter(mWriteAudioThread);
		Mp4v2Helper.closeMp4Encoder();
		FdkAACCodec.exitMyEncoder();
		lastVideoTimestamp = 0;
		writeFirstAudioTime= 0;
		writeFirstVideoTime= 0;
		writeVideoTime = 0;
		writeAudioLocalTimeMs = 0;
		writeVideoLocalTimeMs = 0;

		if(filePath != null) {
			if(mContext!=null){
				Log.i("video", "Scan video = "  + filePath);
				Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				scanIntent.setData(Uri.fromFile(new File(filePath)));
				mContext.sendBroadcast(scanIntent);
				SavePhoto.syncAlbum(mContext, filePath, new File(filePath));
			}
		}
		isH265 = 0;
	}
	public void setContext(Context context) {
		mContext = context;
	}

	/**
	 * Skips null threads and avoids joining the current thread, which would block forever; an
	 * interrupt during the wait is re-flagged on this thread.
	 */
	private void joinWriter(Thread t) {
		if (t == null || t == Thread.currentThread()) {
			return;
		}
		try {
			t.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Reset on start and stop; apart from writeFirstAudioTime, which the audio thread sets once,
	 * these fields are read only in log output.
	 */
	private long lastVideoTimestamp = 0;
	private long writeFirstAudioTime = 0l;
	private long writeFirstVideoTime = 0l;
	private long writeVideoTime = 0l;
	private long writeAudioLocalTimeMs = 0l;
	private long writeVideoLocalTimeMs = 0l;
	/**
	 * Runs on the video writer thread. A frame without data clears the key-frame flag, so later
	 * frames and audio are held back until the next key frame.
	 */
	private void saveVideoData(AVFrame avFrame){
		if (avFrame == null) {
			return;
		}
		byte[] videoBuffer = avFrame.frmData;
		if (videoBuffer == null) {
			startIsIframe = false;
			avFrame.frmData = null;
			return;
		}

		boolean isIFrame = avFrame.isIFrame();
		if (isIFrame) {
			startIsIframe = isIFrame;
		}

		// Until a key frame is seen, frames are dropped so the file starts at a frame that can be
		// decoded on its own.
		if (!startIsIframe) {
			avFrame.frmData = null;
			return;
		}

		int  videoBufSize = videoBuffer.length;

		// The rate is re-read from every frame with the same zero defaults as startRecord, so the
		// duration can change mid-recording.
		mStreamFrameRate = avFrame.getbFramesradio();
		if (mStreamWidth >= 1000 &&mStreamFrameRate == 0) {
			mStreamFrameRate = 12;
		} else if (mStreamWidth< 1000 &&mStreamFrameRate == 0) {
			mStreamFrameRate = 15;
		}
		videoDuration = m_vTimeScale / mStreamFrameRate;



		writeVideoTime = avFrame.getTimeStamp()*1000L;
		if (writeFirstVideoTime == 0) {
			writeFirstVideoTime = avFrame.getTimeStamp() * 1000L;
		}
		LogHelper.e("","beginPosition gap:"+(writeVideoTime-lastVideoTimestamp)+"   mStreamFrameRate："+mStreamFrameRate+"    writeVideoLocalTimeMs:" + writeVideoLocalTimeMs+"   writeAudioLocalTimeMs："+writeAudioLocalTimeMs+"   lastVideoTimestamp:"+lastVideoTimestamp+"   mStreamFrameRate:"+mStreamFrameRate+"  timeStamp:"+avFrame.getTimeStamp());
		// Each frame is written with the fixed duration derived from the rate, not with a gap
		// computed from timestamps.
		Mp4v2Helper.mp4VEncode(videoBuffer,videoBuffer.length ,avFrame.getFlags(),videoDuration,isH265);
		lastVideoTimestamp = avFrame.getTimeStamp()*1000L;

		if (avFrame != null) {
			avFrame.frmData = null;
		}
	}
	public RecordAudioQueue audioFrameQueue;
	public RecordAudioQueue videoFrameQueue;
	/**
	 * Serves as both the audio and the video queue; add and removeHead are synchronized, and mSize
	 * mirrors the list length.
	 */
	class RecordAudioQueue{
		public volatile LinkedList<AVFrame> listData = new LinkedList<AVFrame>();
		private volatile int mSize=0;

		public synchronized void addLast(AVFrame data) {
			boolean needRemove = false;
			// Past 1500 entries, the loop drops head frames: it keeps removing key frames and
			// stops after the first non-key frame. For example, a head of I, I, P removes three
			// frames.
			if(mSize > 1500){
				needRemove = true;
				while (needRemove) {

					AVFrame frame = listData.get(0);
					if(frame.isIFrame()){
						System.out.println("drop I frame");
						listData.removeFirst();
						mSize--;
					}else{
						System.out.println("drop p frame");
						listData.removeFirst();
						mSize--;
						needRemove = false;
					}
					if(mSize == 0){
						break;
					}
				}
			}

			listData.addLast(data);
			mSize++;
		}

		public synchronized void addFirst(AVFrame data) {
			listData.addFirst(data);
			mSize++;
		}

		public int getCount() {
			return mSize;
		}

		public boolean isFirstIFrame(){

			if(listData != null && !listData.isEmpty() && listData.get(0).isIFrame()){
				return true;
			}else {
				return false;
			}
		}

		//清空
		public void removeAll() {
			if (!listData.isEmpty()) {
				listData.clear();
			}
			mSize = 0;
		}


		/**
		 * Returns null when empty; the writer threads treat that as a signal to sleep and poll
		 * again.
		 */
		public synchronized AVFrame removeHead() {
			AVFrame frame = null;
			try {
				if(mSize == 0){
					return null;
				}else {
					frame = listData.removeFirst();
					mSize--;
				}
				return frame;
			}catch (Exception e){

			}
			return null;
		}
	}




	private class WriteVideoThread extends Thread{

		@Override
		public void run() {

			// Polls with a 2 ms sleep when the queue is empty and a 5 ms sleep after each frame.
			// The flag is re-checked so no write starts after stop.
			while (isSavingVideo()) {
				AVFrame frame = videoFrameQueue.removeHead();
				if (frame == null) {
					SystemClock.sleep(2);
				} else {
					if (isSavingVideo()) {
						saveVideoData(frame);
					}
					SystemClock.sleep(5);
				}
			}

			LogHelper.d("","   WriteVideoThread   Out:");
		}
	}

	private class WriteAudioThread extends Thread{

		@Override
		public void run() {

			// The AAC encoder is initialised on this thread; stopRecord calls exitMyEncoder only
			// after joining it.
			FdkAACCodec.initMyEncoder();
			// pcmBuf collects 640-byte blocks and length is its fill level; outBuf holds one block
			// for the encoder.
			byte[] outBuf = new byte[2048];
			byte[] pcmBuf = new byte[20480];
			int length = 0;
			short lastSample = 0;
			while (isSavingVideo()){
				if(startIsIframe)
				{
					AVFrame frame = audioFrameQueue.removeHead();
					if (frame == null) {
						SystemClock.sleep(5);
					} else {
						// Accepts exactly 640 bytes, or 2 to 321 bytes (1 to 160 samples);
						// anything else is discarded.
						if (frame.frmData == null || (frame.frmData.length != 640
								&& (frame.frmData.length / 2 < 1 || frame.frmData.length / 2 > 160))) {
							frame.frmData = null;
							continue;
						}

						if(frame.getTimeStamp() > 1555612822 && writeFirstAudioTime == 0l){
							writeFirstAudioTime = frame.getTimeStamp();
							LogHelper.d("writeFirstAudioTime:"+writeFirstAudioTime +"  writeFirstVideoTime:"+writeFirstVideoTime );
						}

						short[] audioData = new short[frame.frmData.length/2];
						if(frame.frmData.length == 640){
							System.arraycopy(frame.frmData, 0, pcmBuf,length,640);
						}else {
							for (int i = 0; i < audioData.length; i++) {
								// Decodes little-endian 16-bit samples: the low byte comes first
								// and the high byte is shifted into bits 8 to 15.
								audioData[i] = (short)(frame.frmData[i * 2] & 0xFF);
								int temp2 = frame.frmData[2 * i + 1];
								temp2 = temp2 << 8;
								temp2 = temp2 & 0xFF00;
								audioData[i] = (short) (audioData[i] | (short) temp2);
							}

							// upsample 2x by inserting the midpoint between neighbouring samples
							short [] audioExpData = new short[320];
							// lastSample carries the previous frame's final sample, so the
							// midpoint across the frame boundary is continuous; for example, 100
							// then 200 gives 150, 200. The 320-slot output is full only for 160
							// input samples; shorter frames leave zeros at the end.
							audioExpData[0] =(short)(lastSample+(short)((audioData[0]-lastSample)/2)) ;
							audioExpData[1] = audioData[0];
							int index = 2;
							for (int i = 1; i < audioData.length; i++) {
								short b = (short) ((audioData[i] - audioData[i - 1]) / 2);
								audioExpData[index] = (short) (audioData[i - 1] + b);
								audioExpData[index + 1] = audioData[i];
								index = index+2;
							}

							lastSample = audioData[audioData.length-1]; //最后一个参数
							byte[] audioBytes = new byte[640];
							for (int i = 0; i < audioExpData.length; i++) {
								audioBytes[2 * i] = (byte) (audioExpData[i] & 0x00FF);
								audioBytes[2 * i + 1] = (byte) ((audioExpData[i] & 0xFF00) >>> 8);
							}
							System.arraycopy(audioBytes, 0, pcmBuf,length,640);
						}

						// Every accepted frame adds exactly 640 bytes, whichever path it took.
						length = length+640;

						int minSize = 2048;
						if(frame.frmData.length == 640){
							outBuf = new byte[4096];
							minSize = 4096;
						}

						// A block is flushed once the fill exceeds the threshold. With a 2048-byte
						// threshold, fills of 640, 1280, 1920 and 2560 flush 2048 bytes on the
						// fourth frame and keep 512.
						if (length > minSize) {
							byte[] dePackBuf = new byte[length];
							System.arraycopy(pcmBuf, 0, dePackBuf,0,length);
							System.arraycopy(dePackBuf, 0, outBuf,0,minSize);
							// pcmBuf is zeroed, then the leftover bytes are moved to its start.
							Arrays.fill(pcmBuf,(byte) 0);

							length = length - minSize;
							System.arraycopy(dePackBuf, minSize, pcmBuf,0,length);

							byte[] aacBuf;
							int len;
							if(frame.frmData.length == 640){
								byte[] outBuf2 = new byte[2048];
								// Keeps every other 16-bit sample, taking bytes 0–1, 4–5, 8–9 and
								// so on, which halves the 4096-byte block to 2048 bytes.
								for(int i = 0;i<2047;i = i+2){

									outBuf2[i] = outBuf[i*2];
									outBuf2[i+1] = outBuf[i*2+1];
								}
								aacBuf = new byte[4096];
								len = FdkAACCodec.encodeMyFrame(aacBuf,aacBuf.length, outBuf2, 2048);
								LogHelper.d("outputArr","4096  outputArr outputSize" + len );
							}else {
								aacBuf = new byte[minSize];
								len = FdkAACCodec.encodeMyFrame(aacBuf,aacBuf.length, outBuf, minSize);
								LogHelper.d("outputArr","2048  outputArr outputSize" + len );
							}

							// Only positive encoder output is written, each with the fixed
							// audioDuration.
							if(len > 0 ) {
								Mp4v2Helper.mp4AEncode(aacBuf, len, audioDuration);
							}
						}
						frame.frmData = null;
						SystemClock.sleep(5);
					}
				}
			}
			LogHelper.e("","   WriteAudioThread   Out:");


		}
	}
}
