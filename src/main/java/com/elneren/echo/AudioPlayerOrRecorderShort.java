/*
 * Runs a duplex loop on one background thread. Each pass writes a buffered block to a 16000 Hz
 * stereo AudioTrack, reads 160 samples from an 8000 Hz mono microphone, and feeds both through
 * SHIXEcho.DataEcho, passing the 160-sample result to AudioEchoDataShort. AudioPlayStart creates
 * the thread once; AudioPlayStop clears bAudioPlaying to end the loop, waits for the thread, then
 * releases the recorder. The music stream volume is held at three fifths of its maximum.
 */
package com.elneren.echo;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import com.sylato.util.LogHelper;

public class AudioPlayerOrRecorderShort {
	CustomBuffer audioBuffer = null;
	private AudioEchoShortResult audioEchoResult;
	private boolean bAudioPlaying = false;
	private Thread audioThread = null;
	/**
	 * Milliseconds that AudioPlayStop waits for the worker to finish.
	 */
	private final int breakJoinTime = 2500;
	private AudioTrack m_AudioTrack=null;
    private boolean isLog;

    private int maxVoid;
	private AudioManager audioManager;
	//*******************************RecoderInfo*************************
	private int m_in_buf_size = 0;
    private AudioRecord m_in_rec = null;
    private short[] m_in_bytes = null;
	
	public AudioPlayerOrRecorderShort(CustomBuffer audioBuffer,
			AudioEchoShortResult audioEchoResult,
			Context context) {
		this.audioBuffer = audioBuffer;
		this.audioEchoResult = audioEchoResult;
		SHIXEcho.open(0);
		SHIXEcho.openInit(160,4000, 8000);
		audioManager=(AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		maxVoid=audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Integer arithmetic: a maximum of 15 gives 15/5*3 = 9, while a maximum of 7 gives 7/5*3 =
		// 3.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,maxVoid/5*3, 0); //第一个参数为音频流类型,第二个参数为音量,第三个参数为标志位,0代表不显示音量改变的UI
        isLog = false;
	}


	public boolean isAudioPlaying() {
		return bAudioPlaying;
	}


	
	public boolean AudioPlayStart() {
		synchronized (this) {
			if (bAudioPlaying) {
				return true;
			}
			bAudioPlaying = true;
			if (audioThread == null) {
				audioThread = new Thread(new AudioPlayThread());
				audioThread.start();
			}
		}
		return true;
	}
	
	public void AudioPlayStop() {
		synchronized (this) {
			// A stop with nothing running returns here, so a second stop does nothing.
			if (!bAudioPlaying || audioThread == null) {
				return;
			}
			
			bAudioPlaying = false;
			try {
				// The join runs while holding the lock; the worker sees bAudioPlaying false at the
				// top of its next pass.
				audioThread.join(breakJoinTime);
			} catch (Exception ex) {
			}
			
			audioThread = null;

			releaseRecord();
		}
	}
    public void releaseRecord() {
    	if(isLog)
    		LogHelper.d("tag", "releaseRecord");
        if (m_in_rec != null) {
            m_in_rec.release();
            m_in_rec = null;
        }
        SHIXEcho.Reset();
    }

    
	class AudioPlayThread implements Runnable {
		@Override
		public void run() {
			// The track is opened before the recorder, so a recorder failure must stop and release
			// it.
			if(!initAudioDev()){
				return;
			}
			if (!initRecorder()) {
				m_AudioTrack.stop();
				m_AudioTrack.release();
				m_AudioTrack = null;
                return;
            }
			
			m_in_rec.startRecording();
			while (bAudioPlaying) {
				if (audioManager!= null) {
					if(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)!=maxVoid/5*3){
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,maxVoid/5*3, 0); //第一个参数为音频流类型,第二个参数为音量,第三个参数为标志位,0代表不显示音量改变的UI
					}
				}
				CustomBufferData audio = audioBuffer.RemoveData();
				// An empty buffer means sleep 10 ms and retry; an interrupt during the sleep stops
				// the track and ends the thread.
				if (audio == null) {
					try {
						Thread.sleep(10);
					} catch (Exception ex) {
						m_AudioTrack.stop();
						return;
					}
					continue;
				}



// head.length counts samples, so twice that many bytes are written, e.g. 160 samples give 320
// bytes.
m_AudioTrack.write(BytesTransUtil.getInstance().Shorts2Bytes(audio.dataShort), 0, audio.head.length*2);
LogHelper.d("m_AudioTrack>>>>>>>>>>>>>>>>>>>>>");
                // Reads one 160-sample microphone frame; a zero-length read ends the thread.
                int iNormalNewDataLen = m_in_rec.read( m_in_bytes, 0,160);
                if (iNormalNewDataLen == 0) {
					return;
				}
                
                short nEchoOldShortData[]=audio.dataShort;
                short nEchoNewShortData[]=new short[160];
                SHIXEcho.DataEcho( m_in_bytes, nEchoOldShortData, nEchoNewShortData, 2);
                if(audioEchoResult!=null){
                    audioEchoResult.AudioEchoDataShort(nEchoNewShortData,nEchoNewShortData.length);
                }

			}
			
			// Normal exit after a stop; the recorder itself is released later by releaseRecord.
			m_AudioTrack.stop();
			m_AudioTrack.release();
			m_AudioTrack = null;
            m_in_rec.stop();
		}
	}
	
	public boolean initAudioDev() {
        int m_AudioSamplateRate=16000;
        int nAudioFormat=AudioFormat.ENCODING_PCM_16BIT;
		// The buffer is twice the platform minimum. An error from getMinBufferSize, a rejected
		// constructor or a failed play() each return false.
		int mMinBufSize=AudioTrack.getMinBufferSize(m_AudioSamplateRate, AudioFormat.CHANNEL_CONFIGURATION_STEREO,
                 nAudioFormat);

        if(isLog)
			System.out.println("--audio, mMinBufSize="+mMinBufSize);

        if(mMinBufSize==AudioTrack.ERROR||mMinBufSize==AudioTrack.ERROR_BAD_VALUE) {
        	return false;
        }
        try
        {
            m_AudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, m_AudioSamplateRate,
                    AudioFormat.CHANNEL_CONFIGURATION_STEREO,
                    nAudioFormat, mMinBufSize*2,
                    AudioTrack.MODE_STREAM);
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }

        try
        {
        	m_AudioTrack.play();
        }
        catch (Exception e) {
        	return false;
        }
        return true;
    }
	
	   public boolean initRecorder() {
	            int m_AudioSamplateRate=8000;
	            int channelConfiguration=AudioFormat.CHANNEL_CONFIGURATION_MONO;
	            int nAudioFormat=AudioFormat.ENCODING_PCM_16BIT;
	            m_in_buf_size=AudioRecord.getMinBufferSize(m_AudioSamplateRate, channelConfiguration,
	                     nAudioFormat);
	            m_in_rec =new AudioRecord(MediaRecorder.AudioSource.MIC, m_AudioSamplateRate,
	                		channelConfiguration,
	                		nAudioFormat,
	                		m_in_buf_size);
	        if (m_in_rec == null || m_in_rec.getState() != AudioRecord.STATE_INITIALIZED) {
	        	
	        	return false;
	        }
	        // The size is a byte count but is used as a count of shorts, so the array exceeds the
	        // 160 samples read per pass.
	        m_in_bytes = new short[this.m_in_buf_size];
	        return true;
	    }

	
	
	/**运行时候的获取的回声对应的数据
	 */
    public interface AudioEchoShortResult {
		/**
		 * Receives each 160-sample frame from DataEcho; length equals the array length.
		 */
		public void AudioEchoDataShort(short[] data, int length);
    }
}
