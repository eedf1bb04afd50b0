/*
 * Frames reach update or receiveFrameData from the decoder or screen thread. They are drawn right
 * there on that thread, while gestures and zoom calls redraw from the UI thread. mFrame, mPixels
 * and mSurfaceValid are guarded by the view's lock, and drawFrame holds it too. So a frame swap,
 * recycled() or a surface loss never runs during a draw. Zoom, offsets and pan are plain fields
 * that drawFrame clamps and applies on each draw, so every change is followed by drawFrame.
 */
package com.sylato.vr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.sylato.MyCamera;
import com.sylato.bean.DeviceInfo;

import java.util.Locale;

/**
 * The video surface of live view and playback. It draws the frames it is handed (decoded YUV
 * frames through getRenderer().update, or bitmaps such as the last snapshot) scaled to the view,
 * with digital zoom (pinch, or setZoomRatio steps up to maxZoom) and panning of the zoomed
 * picture. Surface mode 0 stretches the whole frame over the view, mode 1 fills the view keeping
 * the frame's proportions; refreshPointF turns the view point sideways, as the auto-run of a
 * panoramic picture. Taps and double taps go to the GLViewTouch with the view's id.
 */
public class GLView extends SurfaceView implements SurfaceHolder.Callback {

	public interface GLViewTouch {
		void ubiaGLViewClick(int id);

		void ubiaGLViewDoubleClick(int id);
	}

	/** Takes the frames to draw, and the drawing modes. */
	public class Renderer {
		private int surfaceMode;
		private boolean hardDecodeMode;

		/** Draws a decoded width x height YUV 4:2:0 frame (format 19 planar, 21 semi-planar). */
		public void update(int width, int height, byte[] data, int format) {
			// A frame shorter than 4:2:0 needs is ignored: 640x480 requires at least 460800 bytes.
			if (data == null || width <= 0 || height <= 0 || data.length < width * height * 3 / 2) {
				return;
			}
			// The frame size is published in VRConfig's static fields before conversion.
			VRConfig.width = width;
			VRConfig.height = height;
			synchronized (GLView.this) {
				// The pixel buffer is reused while the size stays the same; a new size allocates a
				// new one.
				if (mPixels == null || mPixels.length != width * height) {
					mPixels = new int[width * height];
				}
				VRConfig.getInstance().YUV2BmpARGB(width, height, format, data, mPixels);
				// The bitmap is reused unless it was recycled or the size changed. This keeps
				// frames from allocating a bitmap each time.
				if (mFrame == null || mFrame.isRecycled() || mFrame.getWidth() != width || mFrame.getHeight() != height) {
					mFrame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				}
				mFrame.setPixels(mPixels, 0, width, 0, 0, width, height);
			}
			// Called after the lock is released; drawFrame takes the same lock again.
			drawFrame();
		}

		public void update(Bitmap bitmap) {
			receiveFrameData(bitmap);
		}

		public int getSurfaceMode() {
			return surfaceMode;
		}

		public int getCameraPutModel() {
			return cameraPutModel;
		}

		public void setHardDecodeMode(boolean hardDecodeMode) {
			this.hardDecodeMode = hardDecodeMode;
		}
	}

	/**
	 * Only pinch zoom checks this; setZoomRatio and setZoomToRatio ignore it.
	 */
	public boolean surportDigitalZoom = true;

	private final Renderer mRenderer = new Renderer();
	/**
	 * Bitmap filtering smooths the picture when it is scaled up.
	 */
	private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Bitmap mFrame;
	private int[] mPixels;
	private boolean mSurfaceValid;
	private GLViewTouch mGLViewTouch;
	private Handler mHandler;
	private MyCamera mCamera;
	private DeviceInfo mDeviceInfo;
	private String mUid;
	private int mChannel;
	private boolean mIsHorizontal;
	private int cameraPutModel;
	/**
	 * Zoom is kept between 1 and mMaxZoom. Offsets are in view pixels and are clamped on each
	 * draw, so that the zoomed picture always covers the view.
	 */
	private float mMaxZoom = 3f;
	private float mScale = 1f;
	private float mOffsetX;
	private float mOffsetY;
	/**
	 * The sideways turn in pixels, kept within 0 up to the view width by refreshPointF.
	 */
	private float mPanX;
	private final GestureDetector mGestureDetector;
	private final ScaleGestureDetector mScaleDetector;

	public GLView(Context context) {
		this(context, null);
	}

	public GLView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event is needed for the detector to see the taps, double taps
				// and scrolls that follow.
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// Called only after the double-tap window has passed, so a double tap does not
				// also produce a click.
				if (mGLViewTouch != null) {
					mGLViewTouch.ubiaGLViewClick(getId());
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (mGLViewTouch != null) {
					mGLViewTouch.ubiaGLViewDoubleClick(getId());
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (mScale > 1f) {
					// Scroll distances are the old position minus the new one, so subtracting them
					// moves the picture with the finger. Unzoomed, drags do nothing.
					mOffsetX -= distanceX;
					mOffsetY -= distanceY;
					drawFrame();
				}
				return true;
			}
		});
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				if (surportDigitalZoom) {
					// The pinch factor multiplies the current zoom: 1.5 times 1.2 gives 1.8, which
					// is then clamped to 1..mMaxZoom.
					setZoomToRatio(mScale * detector.getScaleFactor());
				}
				return true;
			}
		});
	}

	public Renderer getRenderer() {
		return mRenderer;
	}

	/** Binds the view to a camera (or none: frames are then handed in by the screen). */
	public void attachCamera(MyCamera camera, int putModel, DeviceInfo deviceInfo) {
		mCamera = camera;
		mDeviceInfo = deviceInfo;
		cameraPutModel = putModel;
		// The UID is taken from the device only when none is set; setmUid always overrides it.
		if (deviceInfo != null && mUid == null) {
			mUid = deviceInfo.UID;
		}
	}

	public void deattachCamera() {
		mCamera = null;
		mDeviceInfo = null;
	}

	/** Frees the frame held for drawing. */
	public void recycled() {
		synchronized (this) {
			if (mFrame != null && !mFrame.isRecycled()) {
				// Recycled under the lock so no draw or update uses the bitmap meanwhile; the next
				// update builds a new one.
				mFrame.recycle();
			}
			mFrame = null;
			mPixels = null;
		}
	}

	/** Draws the given picture (a decoded frame or a snapshot); null is ignored. */
	public void receiveFrameData(Bitmap bitmap) {
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		synchronized (this) {
			// The view keeps its own mutable copy, so the caller may recycle its bitmap
			// afterwards.
			mFrame = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		}
		drawFrame();
	}

	/** A copy of the frame on show, or null before the first frame. */
	public Bitmap getLastPlayingView() {
		synchronized (this) {
			// The caller gets its own copy, which stays valid after recycled() frees the view's
			// frame.
			return mFrame == null || mFrame.isRecycled() ? null : mFrame.copy(Bitmap.Config.ARGB_8888, false);
		}
	}

	public void setMyGLViewTouch(GLViewTouch touch) {
		mGLViewTouch = touch;
	}

	public void setHandle(Handler handler) {
		mHandler = handler;
	}

	public void setmUid(String uid) {
		mUid = uid;
	}

	public void setChannel(int channel) {
		mChannel = channel;
	}

	public int getChannel() {
		return mChannel;
	}

	public void setIsHorizontal(boolean isHorizontal) {
		mIsHorizontal = isHorizontal;
		// A change of orientation drops the zoom and panning.
		resetScale();
	}

	public void setCameraPutModel(int putModel) {
		cameraPutModel = putModel;
		drawFrame();
	}

	/** Switches between surface mode 0 (whole frame) and 1 (frame filling the view). */
	public void changeSurfaceMode() {
		mRenderer.surfaceMode = mRenderer.surfaceMode == 0 ? 1 : 0;
		// The sideways turn is cleared so the new mode starts with the picture unshifted.
		mPanX = 0;
		drawFrame();
	}

	/** Turns the view point a step sideways; the picture wraps round. */
	public void refreshPointF() {
		// Each step is a two-hundredth of the width, at least 1 px, and wraps at the width. With a
		// 1080 px view that is 5.4 px, so 200 calls make a full turn.
		mPanX = (mPanX + Math.max(1, getWidth() / 200f)) % Math.max(1, getWidth());
		drawFrame();
	}

	public void setMaxZoom(float maxZoom) {
		// A value below 1 is raised to 1. The current zoom is only clamped to it on the next zoom
		// change.
		mMaxZoom = Math.max(1f, maxZoom);
	}

	/** One zoom step (0.1) in or out. */
	public void setZoomRatio(boolean zoomIn) {
		// For example, zooming in at the maximum of 3.0 stays at 3.0.
		setZoomToRatio(mScale + (zoomIn ? 0.1f : -0.1f));
	}

	public void setZoomToRatio(float ratio) {
		mScale = Math.max(1f, Math.min(mMaxZoom, ratio));
		drawFrame();
	}

	/**
	 * Pans the zoomed picture a step sideways (horizontal) or up and down, towards the positive
	 * side or back; the step grows with the zoom, given in percent.
	 */
	public void movePicture(boolean horizontal, boolean positive, float scalePercent) {
		// The step is 2% of the side times the percent: a 1000 px width at 150 gives 30 px.
		// drawFrame then clamps the offset, so steps beyond the edge have no effect.
		float step = (horizontal ? getWidth() : getHeight()) * 0.02f * scalePercent / 100f * (positive ? 1 : -1);
		if (horizontal) {
			mOffsetX += step;
		} else {
			mOffsetY += step;
		}
		drawFrame();
	}

	public void resetScale() {
		mScale = 1f;
		mOffsetX = 0;
		mOffsetY = 0;
		drawFrame();
	}

	/** The zoom factor with one decimal, e.g. "1.5". */
	public String getCurrentScale() {
		return String.format(Locale.US, "%.1f", mScale);
	}

	public float getCurrentScaleFloat() {
		return mScale;
	}

	public float getRealScale() {
		return mScale;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The scale detector sees every event first; the gesture detector's answer decides whether
		// the touch is consumed.
		mScaleDetector.onTouchEvent(event);
		return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mSurfaceValid = true;
		// Redrawing as soon as the surface exists shows the last frame again after the view
		// returns.
		drawFrame();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		drawFrame();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Taking the lock waits for any draw in progress to finish before the surface goes away;
		// later draws return early.
		synchronized (this) {
			mSurfaceValid = false;
		}
	}

	private synchronized void drawFrame() {
		// Nothing is drawn before the first frame or while there is no surface.
		if (!mSurfaceValid || mFrame == null || mFrame.isRecycled()) {
			return;
		}
		SurfaceHolder holder = getHolder();
		Canvas canvas = holder.lockCanvas();
		// lockCanvas can give null while the surface is not ready; that frame is then skipped.
		if (canvas == null) {
			return;
		}
		try {
			int w = getWidth();
			int h = getHeight();
			canvas.drawColor(Color.BLACK);
			RectF dst = new RectF(0, 0, w, h);
			Rect src = new Rect(0, 0, mFrame.getWidth(), mFrame.getHeight());
			if (mRenderer.surfaceMode == 1) {
				// Mode 1 scales by the larger ratio and crops equally at both sides. For a
				// 1000x500 view and a 640x480 frame the factor is 1.5625, so the picture is
				// 1000x750 and 125 px are cut top and bottom. Mode 0 keeps dst as the whole view,
				// stretching the frame.
				float fill = Math.max((float) w / src.width(), (float) h / src.height());
				float dw = (src.width() * fill - w) / 2;
				float dh = (src.height() * fill - h) / 2;
				dst.set(-dw, -dh, w + dw, h + dh);
			}
			// At zoom z, each side of the picture extends w(z-1)/2 past the view, so offsets
			// within that bound never show an edge. At zoom 2 on a 1000 px width the bound is 500
			// px.
			float maxX = w * (mScale - 1) / 2;
			float maxY = h * (mScale - 1) / 2;
			mOffsetX = Math.max(-maxX, Math.min(maxX, mOffsetX));
			mOffsetY = Math.max(-maxY, Math.min(maxY, mOffsetY));
			// The offset is applied in view pixels, then the scale around the centre, and the turn
			// is applied after scaling.
			canvas.translate(mOffsetX, mOffsetY);
			canvas.scale(mScale, mScale, w / 2f, h / 2f);
			canvas.translate(-mPanX, 0);
			canvas.drawBitmap(mFrame, src, dst, mPaint);
			if (mPanX > 0) {
				// A second copy one width to the right fills the gap left by the turn, so the
				// picture wraps round.
				canvas.translate(w, 0);
				canvas.drawBitmap(mFrame, src, dst, mPaint);
			}
		} finally {
			// Inside finally, so the canvas is always posted and unlocked even if drawing throws.
			holder.unlockCanvasAndPost(canvas);
		}
	}
}
