/*
 * Each pass reads one frame of m_SamplingRate / 50 samples (160 at 8000 Hz) and passes it to
 * UserReadInputFrame. It then calls UserProcess and plays what UserWriteOutputFrame writes into a
 * zeroed buffer. Init only stores the rate.
 */
package HeavenTao.Audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import HeavenTao.Data.HTLong;

/*
 * Stand-in for the HeavenTao audio processing thread: records the microphone and plays frames in
 * 20 ms steps, handing each captured frame to UserReadInputFrame and asking UserWriteOutputFrame
 * for each frame to play, until m_ExitFlag is set. The stand-in has no echo canceller or noise
 * suppressor of its own: the platform's AcousticEchoCanceler may be put on m_AudioRecordPt, and
 * the captured frame is passed on unchanged.
 */
public abstract class AudioProcThread extends Thread {
	public volatile int m_ExitFlag;
	public AudioRecord m_AudioRecordPt;
	public AudioTrack m_AudioTrackPt;
	protected int m_SamplingRate = 8000;

	public abstract int UserInit();

	public abstract int UserProcess();

	public abstract int UserDestroy();

	public abstract int UserReadInputFrame(short[] PcmOut, short[] PcmIn, int nPcmFrameSize, byte[] OutPcmData, long CodeId, int CodeType);

	public abstract void UserWriteOutputFrame(short[] PcmOut, byte[] OutPcmData, HTLong PlayTime);

	public abstract void UserGetPcmOutputFrame(short[] pcm);

	public int Init(Context context, int samplingRate) {
		m_SamplingRate = samplingRate;
		return 0;
	}

	/** The WebRtc AECM, WebRtc NSX and Speex preprocessor are not part of the stand-in. */
	public int SetUseWebRtcAecm(int isUseCNGMode, int echoMode, int delay) {
		return -1;
	}

	public int SetUseWebRtcNsx(int policyMode) {
		return -1;
	}

	public int SetSpeexPprocOther(int isUseVad, int vadProbStart, int vadProbContinue, int isUseAgc, int agcLevel, int agcIncrement,
			int agcDecrement, int agcMaxGain, int isUseDereverb) {
		return -1;
	}

	@Override
	public void run() {
		if (UserInit() != 0) {
			return;
		}
		int frame = m_SamplingRate / 50;
		int minIn = AudioRecord.getMinBufferSize(m_SamplingRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		int minOut = AudioTrack.getMinBufferSize(m_SamplingRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
		try {
			m_AudioRecordPt = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, m_SamplingRate, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, Math.max(minIn, frame * 4));
			m_AudioTrackPt = new AudioTrack(AudioManager.STREAM_VOICE_CALL, m_SamplingRate, AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT, Math.max(minOut, frame * 4), AudioTrack.MODE_STREAM);
			m_AudioRecordPt.startRecording();
			m_AudioTrackPt.play();
			short[] in = new short[frame], out = new short[frame], play = new short[frame];
			HTLong playTime = new HTLong();
			while (m_ExitFlag == 0) {
				int n = m_AudioRecordPt.read(in, 0, frame);
				if (n > 0) {
					System.arraycopy(in, 0, out, 0, frame);
					UserReadInputFrame(out, in, frame, null, 0, 0);
				}
				UserProcess();
				java.util.Arrays.fill(play, (short) 0);
				UserWriteOutputFrame(play, null, playTime);
				m_AudioTrackPt.write(play, 0, frame);
				UserGetPcmOutputFrame(play);
				if (n <= 0) {
					Thread.sleep(20);
				}
			}
		} catch (Exception e) {
			// the device has no audio: the thread ends
		} finally {
			if (m_AudioRecordPt != null) {
				m_AudioRecordPt.release();
			}
			if (m_AudioTrackPt != null) {
				m_AudioTrackPt.release();
			}
			UserDestroy();
		}
	}
}
