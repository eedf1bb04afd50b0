/*
 * Runs one consumer thread that drains a CustomBuffer filled by callBackAudioData. It turns each
 * little-endian buffer into 16-bit samples and a level, and for codec 144 it AMR-encodes each
 * frame into a 32-byte slot of a ten-frame packet passed to the AudioRecordResult. StartEncoder
 * creates the queue and the thread. StopRecord clears the running flag, joins the thread, releases
 * the AudioRecord and the encoder, then drops the queue. Both are synchronized on this object so a
 * start and a stop do not interleave.
 */
package com.sylato.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;
import android.widget.Toast;

import com.tutk.IOTC.Packet;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.DeviceInfo;
import com.wise.telravio7.R;

import io.kvh.media.amr.AmrEncoder;

import java.util.Arrays;

/**
 * Encodes the talk audio (16-bit mono PCM at 8000 Hz handed in by callBackAudioData, e.g. the
 * echo-cancelled microphone) and, for codec 144, AMR-encodes it and hands batches of 10 frames
 * with their level in dB to the AudioRecordResult callback. initRecorder must run before getState
 * or getRecordState, because those read m_in_rec directly.
 */
public class AudioEncoder {
	private long mDecoderState;
	private AudioRecordResult audioResult = null;
	private Thread recordThread = null;
	/**
	 * Loop condition of the record thread and gate for callBackAudioData; only StartEncoder sets
	 * it and only StopRecord clears it.
	 */
	private boolean bRecordThreadRuning = false;
	private int m_in_buf_size = 0;
	/**
	 * Made by initRecorder and null after releaseRecord; StartEncoder refuses to start only when
	 * it exists and failed to initialise.
	 */
	private AudioRecord m_in_rec = null;
	/**
	 * With any codec other than 144 the thread still ticks every 15 ms but takes nothing from the
	 * queue and sends no packets.
	 */
	private int audioCodec = 144;
	private boolean bInitG726Enc = false;
	/**
	 * Created by StartEncoder and set to null by StopRecord; callBackAudioData drops input while
	 * it is null.
	 */
	CustomBuffer AudioBuffer = null;
	private final int breakJoinTime = 2500;
	/**
	 * Level in dB of the most recent frame, written by the record thread and sent with each
	 * packet.
	 */
	private int volume = 0;
	public AudioEncoder(AudioRecordResult audioResult) {
		this.audioResult = audioResult;
	}
	public int getAudioCodec() {
		return audioCodec;
	}
	public void setAudioCodec(int audioCodec) {
		LogHelper.v("main","CustomAudioRecorder "+"setAudioCodec ="+audioCodec);
		this.audioCodec = audioCodec;
	}
	/** The codec the device takes its talk audio in. */
	public void setAudioCodec(DeviceInfo device, int audioCodec) {
		setAudioCodec(audioCodec);
	}
	public int getState(){
		return m_in_rec.getState();
	}
	public int getRecordState(){
		return m_in_rec.getRecordingState();
	}
	
	/**
	 * Each outer pass fills ten slots, each followed by a 15 ms pause plus any 5 ms polls on an
	 * empty queue, then sends one packet.
	 */
	class RecordThread implements Runnable {
		@Override
		public void run() {
			try {
					// One frame is 160 samples, which is 20 ms at 8000 Hz. Each queued buffer is
					// assumed to hold at most 320 bytes, because the decode loop writes raw[m/2].
					short[] raw = new short[160];
					//单帧AMR编码输出
					byte[] tempAmr = new byte[320];
					//10帧编码数据，每帧32字节
					byte[] audioData = new byte[512];
					
					Arrays.fill(tempAmr, (byte) 0);
					
					Arrays.fill(audioData, (byte) 0);
					
					Arrays.fill(raw, (short) 0);
					
					int datalen = 0;
				    while (bRecordThreadRuning ) {
				    	int count = 0;
				    	// Ten frames go into one packet. Each frame takes a 32-byte slot, so the
				    	// packet is 10 * 32 = 320 bytes of the 512-byte array.
				    	while(count < 10)
				    	{
						if (audioCodec == 144) {
							// The oldest queued buffer, or null when nothing waits.
							CustomBufferData data = AudioBuffer.RemoveData();
							if (data == null) {
								// The continue below skips count++, so waiting on an empty queue
								// never uses up a slot; the encode step is only reached after a
								// buffer arrives.
								Thread.sleep(5);
								// Checking the flag here lets StopRecord end the thread without
								// waiting out the join timeout while the queue is empty.
								if(!bRecordThreadRuning)//停止录音时立即退出
								break;
								Log.i("IOTCamera", "G726   data==null Thread.currentThread(): "+
										Thread.currentThread()+"  AudioBuffer.count="+AudioBuffer.getDataSize()
										+"   bRecordThreadRuning="+bRecordThreadRuning+" this="+AudioEncoder.this);
						
								continue;
							}
							// A buffer longer than 320 bytes throws on raw[160], and the outer
							// catch then ends the thread; a shorter one leaves the tail of raw
							// holding the previous frame's samples.
							datalen = data.data.length;
							long power = 0;
							for(int m=0;m<datalen;m+=2)//小端byte转成short采样
							{
									raw[m/2] = Packet.byteArrayToShort_Little(data.data, m);
									// A squared short is at most 32768² = 2^30, which fits in int;
									// the running sum is long.
									power += raw[m/2] * raw[m/2];
					    	}
							// Mean power per sample, then 10·log10(1 + mean); e.g. 320 bytes of
							// samples all at 1000 give a mean of 1,000,000 and 60 dB, full scale
							// gives 90 and silence 0.
							volume = datalen < 2 ? 0 : (int) (10 * Math.log10(1 + power / (datalen / 2)));
						}
			    	   
		                // datalen holds the length of the last buffer, so once any data has
		                // arrived, a tick with nothing queued encodes the previous samples again.
		                if (audioResult != null && datalen > 0 && audioCodec == 144) {
		                		//MR122模式编码，每帧取32字节放入发送包
		                		AmrEncoder.encode(AmrEncoder.Mode.MR122.ordinal(), raw, tempAmr);
		                		// Slot offset is count * 32, so slot 9 ends at byte 320.
		                		System.arraycopy(tempAmr, 0, audioData, count * 32, 32);
		                }
		                count++;
		                Thread.sleep(15);
				   	}
				    //攒够10帧后发送
				    if (audioCodec == 144) {
				    // Only the first 320 bytes are sent. Slots that were not refilled this round
				    // still hold the previous frame's bytes.
				    audioResult.AudioRecordData(audioData, 320, 144, volume, 0);
				    }
				    // After a stop, the inner break still reaches the send above, so one last
				    // packet goes out before the outer loop ends.
				    Thread.sleep(5);
					}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Does nothing if encoding is already running. If initRecorder made an AudioRecord that failed
	 * to initialise, it shows a toast and does not start the thread.
	 */
	public void StartEncoder() {
		synchronized (this) {
			LogHelper.d("tag", "startRecord");
			if (bRecordThreadRuning) {
				LogHelper.d("tag", "is startRecord");
				return;
			} else {
				LogHelper.d("tag", "begin startRecord");
			}
			if (m_in_rec != null && m_in_rec.getState() == AudioRecord.STATE_UNINITIALIZED) {
				Toast.makeText(MyActivityMix_UbiaApplication.getInstance().getApplicationContext(), MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getString(R.string.MyCameraStringMix_YinPinChuShiHuaShiB), Toast.LENGTH_LONG).show();
				recordThread = null;
				return;
			}
			// Set before the thread starts so that its first loop check sees true.
			bRecordThreadRuning = true;
			recordThread = new Thread(new RecordThread());
			//录音队列
			AudioBuffer = new CustomBuffer();
			recordThread.start();
		}
	}
	public void StopRecord() {
		synchronized (this) {
			if (!bRecordThreadRuning) {
				return;
			}
			// Clearing the flag first makes the thread leave at its next check, and join then
			// waits for that.
			bRecordThreadRuning = false;
			try {
				// Waits at most 2500 ms. Releasing the recorder and the encoder while the thread
				// is still encoding could race with it.
				recordThread.join(breakJoinTime);

				// Reached when join returns, whether the thread ended or 2500 ms passed; an
				// interrupt during join skips the release, but the queue below is still dropped.
				releaseRecord();
				LogHelper.d("tag", "stopRecord()");
			}catch (Exception e){

			}
			// The cleared flag and the null queue together make callBackAudioData ignore input
			// until the next StartEncoder.
			AudioBuffer.ClearAll();
			AudioBuffer = null;
			recordThread = null;
		}
	}
	/**
	 * Stops and releases the AudioRecord, then shuts down the AMR encoder for codec 144. After
	 * this, getState throws until initRecorder runs again.
	 */
	public void releaseRecord() { // 释放录音资源
		LogHelper.d("tag", "releaseRecord");
		if (m_in_rec != null) {
			m_in_rec.stop();
			m_in_rec.release();
			m_in_rec = null;
			bInitG726Enc = false;
			// The encoder is shut down only together with an existing recorder; when m_in_rec is
			// null the whole block, AmrEncoder.exit included, is skipped.
			if(144 == audioCodec)
			{
				AmrEncoder.exit();
			}
		}
	}
	
	/**
	 * The buffer size is the platform minimum for 8000 Hz mono 16-bit. The return value checks
	 * only that the object exists, not that it initialised; StartRecord checks its state.
	 */
	public boolean initRecorder(){
		m_in_buf_size = AudioRecord.getMinBufferSize(8000,
				AudioFormat.CHANNEL_CONFIGURATION_MONO,
				AudioFormat.ENCODING_PCM_16BIT);

		//采集原始音频
		m_in_rec = new AudioRecord(MediaRecorder.AudioSource.MIC,
				8000, AudioFormat.CHANNEL_CONFIGURATION_MONO,
				AudioFormat.ENCODING_PCM_16BIT, m_in_buf_size);
		
		bInitG726Enc = true;
		//AMR 初始化 编码
		if (audioCodec == 144) {
			// Pairs with AmrEncoder.exit in releaseRecord; each runs only if the codec is 144 at
			// that moment.
			AmrEncoder.init(0);
		}
		Log.i("IOTCamera", "G726 encoder init " + "nMinBufSize:" + m_in_buf_size);

        return m_in_rec != null;
	}
	
	/** Encoded audio: data, length, codec, level in dB (0-90) and a flag (0). */
	public interface AudioRecordResult {
		public void AudioRecordData(byte[] AudioData, int Len, int AudioCodec, int volume, int flag);

	}

	// 存入队列
	public void callBackAudioData(byte[] integerArrayfinal, int length) {
		// Producer side of the queue. The byte array is stored by reference, so the caller must
		// not reuse it after handing it over.
		LogHelper.d("tag", "customAudioRecorder"+" AudioData: len :+ " + length +"     bRecordThreadRuning="+bRecordThreadRuning+" this=  AudioBuffer:"+AudioBuffer+"   bRecordThreadRuning:"+bRecordThreadRuning);
		// Input that arrives before StartEncoder or after StopRecord is dropped.
		if (AudioBuffer != null && bRecordThreadRuning) {
				CustomBufferHead h = new CustomBufferHead();
				CustomBufferData d = new CustomBufferData();

				// The head records the length, but the thread uses data.length, so the whole array
				// is encoded whatever this says.
				h.length = length;
				h.startcode = 0x00FF00FF;

				d.head = h;
				d.data = integerArrayfinal;
				AudioBuffer.addData(d);//自定义的数据队列
		}
	}
	public void clearAllBuffer(){//清空数据队列
		// Drops queued buffers without stopping the thread, which then polls an empty queue.
		if(AudioBuffer!=null) {
			AudioBuffer.ClearAll();
		}
	}
}
