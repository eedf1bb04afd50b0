/*
 * Bridges two-way audio between a shared sample buffer and a callback through a worker built on
 * the HeavenTao AudioProcThread. One static instance is handed out: AudioPlayStart starts the
 * worker once, AudioPlayReStart replaces it when the codec ID changes, and AudioPlayStop clears
 * the playing flag and signals the worker to exit. On every frame the worker reads the outer
 * fields bAudioPlaying, m_RecordFlag, bAudioPMute and CodeId. It turns captured samples into
 * little-endian bytes for AudioEchoData and unpacks buffered bytes into PcmOut for playback.
 */
package com.elneren.echo;

import HeavenTao.Audio.AudioProcThread;
import HeavenTao.Data.HTLong;

import android.content.Context;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.SystemClock;

import com.tutk.IOTC.Packet;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.util.LogHelper;

import java.util.Arrays;

public class AudioPlayerOrRecorder {
	private static AudioPlayerOrRecorder audioPlayerOrRecorder = null;
	ThreadSendAudio mThreadSendAudio;

	CustomBuffer audioBuffer = null;
	private AudioEchoResult audioEchoResult;
	private boolean bAudioPlaying = false;
	
	/**
	 * Capture gate: while it is 0, input frames are dropped before conversion. AudioPlayStop
	 * resets it to 0, so capture stays off after a stop until it is set again.
	 */
	public int m_RecordFlag=0;
	private boolean bAudioPMute=false;
	private AudioRecord m_in_rec = null;
	private int CodeId=0;
	
	
	public boolean isbAudioPMute() {
		return bAudioPMute;
	}
	public void setbAudioPMute(boolean bAudioPMute) {
		this.bAudioPMute = bAudioPMute;
	}
	/**
	 * The first call creates the shared instance; later calls only rebind the buffer and callback,
	 * which a running worker picks up on its next frame.
	 */
	public static AudioPlayerOrRecorder getInstance(CustomBuffer audioBuffer, AudioEchoResult audioEchoResult,Context context) {
		if (audioPlayerOrRecorder == null) {
			audioPlayerOrRecorder = new AudioPlayerOrRecorder(audioBuffer, audioEchoResult, context, 0);
		}else{
			audioPlayerOrRecorder.setInterface(audioBuffer, audioEchoResult, context);
		}

		return audioPlayerOrRecorder;
	}
	

	public static AudioPlayerOrRecorder getInstance() {
		return audioPlayerOrRecorder;
	}
	public void setInterface(CustomBuffer audioBuffer, AudioEchoResult audioEchoResult,Context context){
		this.audioBuffer = audioBuffer;
		this.audioEchoResult = audioEchoResult;
	}

	/**
	 * Caches the worker's recorder in m_in_rec and returns its AudioRecord state, or 0
	 * (STATE_UNINITIALIZED) when there is no worker or no recorder yet.
	 */
	public int getState() {
		if(mThreadSendAudio==null)
			return 0;
		m_in_rec=mThreadSendAudio.m_AudioRecordPt;
		if(m_in_rec!=null)
			return m_in_rec.getState();
		return 0;
	}
	public AudioPlayerOrRecorder(CustomBuffer audioBuffer, AudioEchoResult audioEchoResult,Context context,int f) {
		this.audioBuffer = audioBuffer;
		this.audioEchoResult = audioEchoResult;
	}

	public void releseAudioObject() {
		AudioPlayStop();
		audioPlayerOrRecorder = null;
	}
	public boolean isAudioPlaying() {
		return bAudioPlaying;
	}

	/**
	 * The codec ID is stored even while already playing; only the first start after a stop creates
	 * a worker.
	 */
	public boolean AudioPlayStart(int CID)
	{
		CodeId=CID;
		synchronized (this) {

			if (bAudioPlaying) {
				return true;
			}
			bAudioPlaying = true;
			mThreadSendAudio = new ThreadSendAudio();
			mThreadSendAudio.start();

		}
		return true;
	}
	/**
	 * Returns at once when the ID is unchanged. Otherwise it signals the current worker, allows
	 * 300 ms for it to wind down, then starts one that initialises with the new ID, e.g. 144 to
	 * 145 moves from 8000 Hz to 16000 Hz.
	 */
	public boolean AudioPlayReStart(int CID)
	{
		if(CodeId==CID)
			return true;
		CodeId=CID;
		synchronized (this) {
			if(mThreadSendAudio!=null)
			{
				mThreadSendAudio.stopThread();
				mThreadSendAudio=null;
				SystemClock.sleep(300);
			}
			bAudioPlaying = true;
			mThreadSendAudio = new ThreadSendAudio();
			mThreadSendAudio.start();

		}
		return true;
	}
	/**
	 * Also releases the recorder last cached by getState or UserProcess.
	 */
	public void AudioPlayStop()
	{
		LogHelper.d("tag","AudioPlayStop");
		synchronized (this) {
			bAudioPlaying = false;
			m_RecordFlag=0;
			releaseRecord();
			if(m_in_rec!=null) {
				m_in_rec.release();
				m_in_rec = null;
			}
		}
	}


	private void releaseRecord() {
		if(mThreadSendAudio!=null)
		{
			mThreadSendAudio.stopThread();
		}
	}
	/**
	 * Every frame callback sets m_ExitFlag once bAudioPlaying has been cleared.
	 */
	private class ThreadSendAudio  extends AudioProcThread {
		@Override
		public int UserInit() {
			int i = 0;
			//等待编解码器ID被设置，最多等待约600毫秒
			while (i <= 5) {
				if (CodeId != 0)
					break;
				SystemClock.sleep(100);
				i++;
			}

			LogHelper.d("UserInit  AudioCodec CodeId:" + CodeId);

			// Only 145 selects 16000 Hz; every other value, including 0 after the wait runs out,
			// selects 8000 Hz.
			if (CodeId == 144 || CodeId == 146) {
				Init(MyActivityMix_UbiaApplication.get(),8000);
			}else if (CodeId == 145)
			{
				Init(MyActivityMix_UbiaApplication.get(),16000);
			}else{
				if (CodeId == 137) {
					Init(MyActivityMix_UbiaApplication.get(),8000);

				} else {
					Init(MyActivityMix_UbiaApplication.get(),8000);
				}
			}

			// Exceptions while applying these settings are ignored, and UserInit still returns 0.
			try{

				SetUseWebRtcAecm(0,4, 0);
				SetUseWebRtcNsx(2);
				SetSpeexPprocOther(1,1,98,98,1,32768, 32768, -32768, 32768);
			}catch (Exception ex)
			{

			}

			return 0;
		}

		public boolean initAEC() {
			if(canceler != null) {
				return false;
			}

			canceler = AcousticEchoCanceler.create(mThreadSendAudio.m_AudioRecordPt.getAudioSessionId());
			if(AcousticEchoCanceler.isAvailable()) {
				canceler.setEnabled(true);
			}
			return true;
		}

		@Override
		public int UserDestroy() {
			return 0;
		}
		@Override
		public void UserGetPcmOutputFrame(short[] pcm) {

		}
		public void UserGetPcmAudioOutputDataFrame(short[] pcm) {

		}

		/**
		 * Packs each sample low byte first: 0x1234 becomes 0x34, 0x12, so n samples give 2n bytes.
		 */
		public long UserReadAudioInputDataFrame(short[] PcmOut, short[] PcmIn, int nPcmFrameSize,
										byte[] OutPcmData, int CodeId, int CodeType) {
			if(m_RecordFlag==0)
				return 0;
			byte[] audioInBytes = new byte[PcmIn.length * 2];
			for (int i = 0; i < PcmIn.length; i++) {
				audioInBytes[i * 2] = (byte) (PcmIn[i] & 0xff);
				audioInBytes[i*2+1] = (byte) ((PcmIn[i] & 0xff00) >> 8);
			}
			if (!bAudioPlaying) {
				m_ExitFlag = 1;
			}
			audioEchoResult.AudioEchoData(audioInBytes, audioInBytes.length);
			return 0;
		}

		/**
		 * Bytes are rebuilt into samples low byte first, then PcmOut.length samples are copied. If
		 * a block is shorter than PcmOut, arraycopy throws, the catch absorbs it, and PcmOut keeps
		 * its old contents. When muted the block is still consumed and its time reported.
		 */
		public void UserWriteAudioOutputDataFrame(short[] PcmOut, byte[] OutPcmData, long[] PlayTime)
		{
			try {
				CustomBufferData audioData = audioBuffer.RemoveData();
				if (audioData != null) {
					short[] audioOutShorts = new short[audioData.data.length / 2];
					if(!bAudioPMute)
					{
						for (int i = 0; i < audioOutShorts.length; i++) {
							audioOutShorts[i] = (short) 0x00;
							audioOutShorts[i] |= (short) (audioData.data[2 * i] & 0x00ff);
							audioOutShorts[i] |= (short) ((audioData.data[2 * i + 1] << 8) & 0xff00);
						}

						System.arraycopy(audioOutShorts, 0, PcmOut, 0, PcmOut.length);
					}else{
						Arrays.fill(PcmOut,(short)0); //以short类型的0去填充PcmOut
					}
					audioEchoResult.PlayDataTime(audioData.head.time);
					audioData.data = null;

				}
				if (!bAudioPlaying) {
					m_ExitFlag = 1;
				}
			} catch (Exception ex){
			}
		}

		/**
		 * Same playback path as the long[] overload; PlayTime is not written.
		 */
		@Override
		public void UserWriteOutputFrame(short[] PcmOut, byte[] OutPcmData, HTLong PlayTime)
		{
			try {
				CustomBufferData audioData = audioBuffer.RemoveData();
				if (audioData != null) {
					short[] audioOutShorts = new short[audioData.data.length / 2];
					if(!bAudioPMute)
					{
						for (int i = 0; i < audioOutShorts.length; i++) {
							audioOutShorts[i] = (short) 0x00;
							audioOutShorts[i] |= (short) (audioData.data[2 * i] & 0x00ff);
							audioOutShorts[i] |= (short) ((audioData.data[2 * i + 1] << 8) & 0xff00);
						}

						System.arraycopy(audioOutShorts, 0, PcmOut, 0, PcmOut.length);
					}else{
						Arrays.fill(PcmOut,(short)0); //以short类型的0去填充PcmOut
					}
					audioEchoResult.PlayDataTime(audioData.head.time);
					audioData.data = null;

				}
				if (!bAudioPlaying) {
					m_ExitFlag = 1;
				}
			} catch (Exception ex){
			}
		}

		/**
		 * Same capture path as UserReadAudioInputDataFrame, with the codec ID passed as a long.
		 */
		@Override
		public int  UserReadInputFrame(short[] PcmOut, short[] PcmIn, int nPcmFrameSize,
										byte[] OutPcmData, long CodeId, int CodeType)
		{
			if(m_RecordFlag==0)
				return 0;
			byte[] audioInBytes = new byte[PcmIn.length * 2];

			for (int i = 0; i < PcmIn.length; i++) {
				audioInBytes[i * 2] = (byte) (PcmIn[i] & 0xff);
				audioInBytes[i*2+1] = (byte) ((PcmIn[i] & 0xff00) >> 8);
			}

			if (!bAudioPlaying) {
				m_ExitFlag = 1;
			}

			audioEchoResult.AudioEchoData(audioInBytes, audioInBytes.length);
			return 0;
		}

		@Override
		public int UserProcess() {
			m_in_rec=m_AudioRecordPt;
			if (!bAudioPlaying) {
				m_ExitFlag = 1;
			}
			return 0;


		}
		/**
		 * Reads exactly 160 samples, so it needs a block of at least 320 bytes and a PcmOut of at
		 * least 160 entries. Mute is not applied here.
		 */
		public void UserWriteAudioOutputDataFrame(short[] PcmOut, byte[] OutPcmData, int[] PlayTime) {
			try {
				CustomBufferData audioData = audioBuffer.RemoveData();
				if (audioData != null) {
					short[] audioOutShorts = new short[160];
					for (int i = 0; i < audioOutShorts.length; i++) {
						audioOutShorts[i] = Packet.byteArrayToShort_Little(audioData.data, i * 2);

					}

					for (int i = 0; i < audioOutShorts.length; i++) {
						PcmOut[i] = audioOutShorts[i];
					}
				}

				if (!bAudioPlaying) {
					m_ExitFlag = 1;
				}
			} catch (Exception ex){

			}
		}

		public long UserDestory() {


			return 0;
		}


		public void stopThread() {
			m_ExitFlag = 1;
			m_ExitFlag=1;
		}
		private AcousticEchoCanceler canceler;
		/**
		 * Gain comes from offset = per - 98. An offset between -98 and 0 gives 1/|offset| (per 90
		 * gives 1/8), 0 to 1 gives 1, -98 or less gives 0, and 2 or more gives 40.
		 */
		private short volume_adjust(short s, float per) {
			float ret = 1.0f;
			ret = per - 98;
			if (ret > -98 && ret < 0) {
				ret = -ret;
				ret = 1.0f / ret;
			} else if (ret >= 0 && ret <= 1) {
				ret = 1.0f;
			} else if (ret <= -98) {
				ret = 0.0f;
			} else if (ret >= 2) {
				ret = 40.0f;
			}
			s *= ret;
			if (s > 32767)
				s = 32767;
			else if (s < -32768)
				s = -32768;
			return s;
		}

	}




	

	/**
	 * AudioEchoData receives captured audio as little-endian bytes, and PlayDataTime receives the
	 * head time of each block sent to playback.
	 */
	public interface AudioEchoResult {
		public void AudioEchoData(byte[] data, int length);
		public void PlayDataTime(long playtime);
	}


}
