/*
 * Shows video in one of two ways that never overlap. Bitmaps passed to receiveFrameData or
 * attachCamera are drawn with a canvas, scaled by orientation and pinch zoom.
 * decoderVideoDataOpenGL instead creates a MediaCodec on the first key frame, which renders
 * straight to the surface and stops canvas drawing. Both ways wait for surfaceCreated, and
 * recycled or a decode error drops the decoder.
 */
package com.tutk.IOTC;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.sylato.util.LogHelper;

import java.nio.ByteBuffer;

/**
 * The video view: shows a picture (a snapshot or a decoded frame) fitted to the view, or fills it
 * when horizontal, and can be zoomed with two fingers up to the maximum zoom; H.264/H.265 frames
 * handed to decoderVideoDataOpenGL are decoded by MediaCodec straight onto its surface.
 */
public class Monitor extends SurfaceView implements SurfaceHolder.Callback {
	public boolean mEnableDither;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Bitmap lastFrame;
	private boolean isHorizontal;
	private float maxZoom = 1f;
	private float zoom = 1f;
	private int channel;
	private int cmdChannel;
	private String mUid;
	private Handler handler;
	private MediaCodec decoder;
	private boolean surfaceReady;
	private final ScaleGestureDetector scaler;

	public Monitor(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
		scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				// Zoom is clamped to 1..maxZoom: with maxZoom 3, zoom 2.5 and factor 1.5, the
				// result 3.75 becomes 3.
				zoom = Math.max(1f, Math.min(maxZoom, zoom * d.getScaleFactor()));
				showFrame(lastFrame);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaler.onTouchEvent(event);
		// While a pinch is running the event is consumed, so the view's own touch handling does
		// not also react.
		return scaler.isInProgress() || super.onTouchEvent(event);
	}

	public void attachCamera(Bitmap snapshot) {
		receiveFrameData(snapshot);
	}

	public void deattachCamera() {
		lastFrame = null;
		showFrame(null);
	}

	public void receiveFrameData(Bitmap frame) {
		lastFrame = frame;
		showFrame(frame);
	}

	public Bitmap getLastPlayingView() {
		return lastFrame;
	}

	private void showFrame(Bitmap frame) {
		// Canvas drawing waits for the surface and stops once a decoder exists, since the decoder
		// renders onto that surface directly.
		if (!surfaceReady || decoder != null) {
			return;
		}
		Canvas canvas = getHolder().lockCanvas();
		if (canvas == null) {
			return;
		}
		canvas.drawColor(Color.BLACK);
		if (frame != null && !frame.isRecycled()) {
			float sx = (float) getWidth() / frame.getWidth(), sy = (float) getHeight() / frame.getHeight();
			// Vertical fits the whole frame and horizontal fills the view. A 1920x1080 frame in a
			// 1080x600 view gives min 0.556 (1067x600, side bars) or max 0.5625 (1080x608, edges
			// cropped), then times zoom.
			float s = (isHorizontal ? Math.max(sx, sy) : Math.min(sx, sy)) * zoom;
			float w = frame.getWidth() * s, h = frame.getHeight() * s;
			paint.setDither(mEnableDither);
			// The rectangle is centred, so zoom enlarges the picture around the middle.
			canvas.drawBitmap(frame, null, new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2), paint);
		}
		getHolder().unlockCanvasAndPost(canvas);
	}

	/** Decodes one frame onto the surface; the decoder starts at the first key frame. */
	public synchronized void decoderVideoDataOpenGL(String did, byte[] data, int type, int size, int p1, int p2, int channel, AVFrame frame) {
		if (!surfaceReady) {
			return;
		}
		try {
			if (decoder == null) {
				if (type != 1) {
					return;
				}
				String mime = frame != null && frame.isH265 ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC;
				decoder = MediaCodec.createDecoderByType(mime);
				decoder.configure(MediaFormat.createVideoFormat(mime, 1920, 1080), getHolder().getSurface(), null, 0);
				decoder.start();
			}
			// Waits up to 10 ms for an input buffer, and if none frees up this frame is dropped.
			int in = decoder.dequeueInputBuffer(10000);
			if (in >= 0) {
				ByteBuffer b = decoder.getInputBuffer(in);
				b.clear();
				// Data longer than the buffer is cut to fit.
				b.put(data, 0, Math.min(size, b.remaining()));
				// Presentation time is the frame's timestamp times 1,000,000, or 0 when no frame
				// is given.
				decoder.queueInputBuffer(in, 0, b.position(), frame == null ? 0 : frame.getTimeStamp() * 1000000L, 0);
			}
			MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
			int out = decoder.dequeueOutputBuffer(info, 0);
			// Drains every ready output without waiting and renders each one to the surface.
			while (out >= 0) {
				decoder.releaseOutputBuffer(out, true);
				out = decoder.dequeueOutputBuffer(info, 0);
			}
		} catch (Exception e) {
			LogHelper.e("Monitor", "decode: " + e);
			// Dropping the decoder means decoding resumes only at the next key frame.
			recycled();
		}
	}

	public synchronized void clearFrameBuffer() {
		if (decoder != null) {
			decoder.flush();
		}
	}

	public synchronized void recycled() {
		if (decoder != null) {
			// After release, showFrame can draw bitmaps again.
			decoder.release();
			decoder = null;
		}
		lastFrame = null;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setCMDchannel(int cmdChannel) {
		this.cmdChannel = cmdChannel;
	}

	public String getmUid() {
		return mUid;
	}

	public void setmUid(String uid) {
		this.mUid = uid;
	}

	public void setHandle(Handler handler) {
		this.handler = handler;
	}

	public void setIsHorizontal(boolean horizontal) {
		this.isHorizontal = horizontal;
		showFrame(lastFrame);
	}

	public void setMaxZoom(float maxZoom) {
		this.maxZoom = Math.max(1f, maxZoom);
		// Lowering the limit also pulls the current zoom down, but nothing is redrawn here.
		zoom = Math.min(zoom, this.maxZoom);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		showFrame(lastFrame);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		showFrame(lastFrame);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
		// The decoder's output surface is gone, so the decoder is released along with it.
		recycled();
	}
}
