/*
 * Draws a round on-screen joystick and turns touch gestures into one of four direction codes for a
 * TouchMoveListener. onTouch writes the knob position (Xdown, Ydown) and the reference centre
 * (localX, localY), and onDraw with its helpers reads them, so each invalidate() is what moves the
 * knob on screen. drawBg fits radius_bg and radius_circle to the view on every draw, so the touch
 * thresholds depend on the last draw. A variant code read at construction chooses between a
 * transparent backdrop with a scaled image and a styled colour with inset arrows. releaseView
 * recycles the bitmaps and drops the listeners, and onDraw dereferences those bitmaps, so call it
 * only once the view is no longer drawn.
 */
package com.sylato.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.dordenex.NVRIPC.R;

import java.lang.ref.WeakReference;

public class PTZCtlView extends View implements View.OnTouchListener
{
	/**
	 * Knob centre in view coordinates; drawCircle treats (0,0) as not yet placed and replaces it
	 * with the view centre.
	 */
	int Xdown, Ydown;
	/**
	 * Latest pointer position read on MOVE and UP and compared with the reference centre to pick a
	 * direction.
	 */
	int Xup, Yup;
	Paint paint;
	private Bitmap bitmapleft;
	private Bitmap bitmapright;
	private Bitmap bitmapup;
	private Bitmap bitmapdown;
	TouchMoveListener listener;
	private Bitmap bitmapCenter;
	private Bitmap bitmapBg;
	private WeakReference<Context> mContext;
	/**
	 * Starting radii; drawBg shrinks radius_bg to half the shorter side minus 10 and sets
	 * radius_circle to 31% of it, e.g. a 300x400 view gives 140 and 43.
	 */
	int radius_bg = 210; //背景圆的半径
	int radius_circle = 50; //运动圆的半径
	/**
	 * Called from each onDraw with the background diameter for both width and height.
	 */
	private OnSizeChangeListener mOnSizeChangeListener;
	/**
	 * init reads this during construction, before any setter can run, so the decoded background is
	 * the non-landscape one; later changes only affect onDraw.
	 */
	private boolean isLandscapePlay = false;
	public void setSizeChangeListener(OnSizeChangeListener listener) {
		mOnSizeChangeListener = listener;
	}

	public void setLandscapePlay(boolean isLandscape){
		isLandscapePlay = isLandscape;
	}
	public static final int HANDLER_ACTION = 0xFFE3;
	/**
	 * Direction codes passed to backActivon; actionMove uses -1 for no direction chosen yet.
	 */
	public static final int UP_ACTION = 0;
	public static final int DOWN_ACTION = 1;
	public static final int LEFT_ACTION = 2;
	public static final int RIGHT_ACTION = 3;
	
	/**
	 * Reference centre for direction tests; drawBg resets it to the view centre on each draw, and
	 * onTouch's tail may overwrite it with the knob point.
	 */
	int localX = 0;
	int localY = 0;
	int actionMove = -1;
	
	/**
	 * Fill colour of the background circle drawn by drawBg.
	 */
	int backColor;
	int ballColor;
	
	/**
	 * Variant code from the application, compared with fixed strings in the constructor and
	 * onDraw.
	 */
	private String companyCode;

	/**
	 * Styled attribute index 0 gives the background colour unless the variant checks select
	 * transparent; the TypedArray is recycled before init decodes the bitmaps.
	 */
	public PTZCtlView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mContext = new WeakReference<Context>(context);
		companyCode = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
		TypedArray mTypeArray = mContext.get().obtainStyledAttributes(attrs,
				R.styleable.GameView);
		if ("12".equals(companyCode) || "31".equals(companyCode) || "28".equals(companyCode) || "43".equals(companyCode)
				|| "44".equals(companyCode) || MyActivityMix_UbiaApplication.versionNameSub.equals("20")
				||UIFuntionUtil.useKannSky() || UIFuntionUtil.isWise()|| MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub) || "30".equals(companyCode)) {
			backColor = getResources().getColor(com.wise.telravio7.R.color.transparent);

		}else{
			backColor = mTypeArray.getColor(0, mContext.get().getResources().getColor(com.wise.telravio7.R.color.bt_bg));
		}
		ballColor = mTypeArray.getColor(3, 0xff0000ff);
		// Must follow the last getColor, since a recycled TypedArray can no longer be read.
		mTypeArray.recycle();
		
		init();
	}
	
	public PTZCtlView(Context context)
	{
		// All setup, including init, happens in the chained three-argument constructor.
		this(context, null);
		mContext = new WeakReference<Context>(context);
	}
	
	public PTZCtlView(Context context, AttributeSet attrs)
	
	{
		this(context, attrs, 0);
		mContext = new WeakReference<Context>(context);
	}
	
	
	
	
	
	/**
	 * Registering itself as its own touch listener routes every event to onTouch without
	 * overriding onTouchEvent.
	 */
	private void init()
	{
		setOnTouchListener(this);
		paint = new Paint();
		paint.setAntiAlias(true);
		bitmapCenter = BitmapFactory.decodeResource(
				mContext.get().getResources(), com.wise.telravio7.R.drawable.image_findmycamera_live_ptz_round);
		bitmapup = BitmapFactory.decodeResource(
				mContext.get().getResources(), com.wise.telravio7.R.drawable.image_findmycamera_preset_round_triangle_up);
		bitmapdown = BitmapFactory.decodeResource(
				mContext.get().getResources(), com.wise.telravio7.R.drawable.image_findmycamera_preset_round_triangle_down);
		bitmapleft = BitmapFactory.decodeResource(
				mContext.get().getResources(), com.wise.telravio7.R.drawable.image_findmycamera_preset_round_triangle_left);
		bitmapright = BitmapFactory.decodeResource(
				mContext.get().getResources(), com.wise.telravio7.R.drawable.image_findmycamera_preset_round_triangle_right);
		if (isLandscapePlay) {
			if(null != bitmapBg) {
				bitmapBg.recycle();
				bitmapBg = null;
			}
			bitmapBg = BitmapFactory.decodeResource(
					mContext.get().getResources(), com.wise.telravio7.R.drawable.image_findmycamera_live_control_bg01);
		} else {
			if(null != bitmapBg) {
				bitmapBg.recycle();
				bitmapBg = null;
			}
			bitmapBg = BitmapFactory.decodeResource(
					mContext.get().getResources(), com.wise.telravio7.R.drawable.image_findmycamera_preset_control_bg01);
		}

		
	}
	
	
	/**
	 * Where a dimension is AT_MOST, the size super.onMeasure already stored is kept; otherwise the
	 * size from the spec is used.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

		if (modeWidth == MeasureSpec.AT_MOST && modeHeight == MeasureSpec.AT_MOST)
		{
			sizeWidth = getMeasuredWidth();
			sizeHeight = getMeasuredHeight();
		} else if (modeWidth == MeasureSpec.AT_MOST)
		{
			sizeWidth = getMeasuredWidth();
		} else if (modeHeight == MeasureSpec.AT_MOST)
		{
			sizeHeight = getMeasuredHeight();
		}
		setMeasuredDimension(sizeWidth, sizeHeight);
	}
	
		
	/**
	 * Paint order matters: background circle, optional backdrop image, tinted arrows, then the
	 * knob last so it sits on top.
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// This local Paint shadows the field, so the arrow colour filters never reach the field
		// paint used by drawBg and drawCircle.
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		drawBg(canvas);
		int cx = this.getWidth() / 2;
		int cy = this.getHeight() / 2;
		// When the backdrop image is not drawn, the arrows are inset 20 px from the circle's edge.
		int distance = 0;
		if("12".equals(companyCode) || "31".equals(companyCode) || "30".equals(companyCode)
				|| "28".equals(companyCode) || "44".equals(companyCode) || "43".equals(companyCode)||
				MyActivityMix_UbiaApplication.versionNameSub.equals("20") ||
				MyActivityMix_UbiaApplication.versionNameSub.equals("33") ||
				"42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| UIFuntionUtil.useKannSky() || UIFuntionUtil.isWise() || "20".equals(companyCode)) {
			//非横屏才需要绘制背景
			if (!isLandscapePlay) {
				// Scales the image to a square of side 2*radius_bg, e.g. 1.4 for radius 140 and a
				// 200 px image; bitmapBg is replaced by the scaled copy, so later draws at the
				// same radius scale by 1.0.
				float scaleWidth = radius_bg * 2.0f / bitmapBg.getWidth();
				float scaleHeight = radius_bg * 2.0f / bitmapBg.getHeight();
				Matrix matrixBg = new Matrix();
				matrixBg.postScale(scaleWidth, scaleHeight);
				bitmapBg = Bitmap.createBitmap(bitmapBg, 0, 0, bitmapBg.getWidth(), bitmapBg.getHeight(), matrixBg, true);
				// Top-left corner at centre minus radius places the image centred on the view.
				canvas.drawBitmap(bitmapBg, cx - radius_bg + 0, cy - radius_bg, null);
			}
		}else{
			distance = 20;
		}
		if(null != mOnSizeChangeListener) {
			mOnSizeChangeListener.onSizeChangeChanged((radius_bg+0) * 2, (radius_bg+0) * 2);
		}

		int nColor = MyActivityMix_UbiaApplication.themeImgColor;


		// Splits the theme colour into its red, green and blue bytes.
		int R = (nColor&0x00ff0000)>>16;
		int G = (nColor&0x0000ff00) >>8;
		int B = nColor&0x000000ff;


		// Zeroes every colour input and adds the theme bytes as offsets while alpha passes
		// through, so arrow pixels become the theme colour with their shape kept; 0xFF3366CC gives
		// offsets 51, 102 and 204.
		float[] array = {
				0.0f,0.0f,0.0f,0.0f,R,
				0.0f,0.0f,0.0f,0.0f,G,
				0.0f,0.0f,0.0f,0.0f,B,
				0.0f,0.0f,0.0f,1.0f,0.0f
		};

		ColorMatrix brightnessMatrix  = new ColorMatrix();
		brightnessMatrix.set(array);
		ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(array);
		paint.setColorFilter(colorMatrixFilter);
		// When disabled, the tint is replaced by greyscale weights 0.33, 0.59 and 0.11 applied to
		// every channel.
		if (isDisEnable()) {
			float mat[]=new float[]{
					0.33f,0.59f,0.11f,0,0,
					0.33f,0.59f,0.11f,0,0,
					0.33f,0.59f,0.11f,0,0,
					0,0,0,1,0
			};
			ColorMatrix matrix=new ColorMatrix(mat);
			ColorMatrixColorFilter colorMatrixFilter2 = new ColorMatrixColorFilter(matrix);
			paint.setColorFilter(colorMatrixFilter2);
		}
		// Each arrow sits on the inner edge of the background circle along its axis, centred using
		// the up arrow's size.
		canvas.drawBitmap(bitmapup, cx - bitmapup.getWidth() / 2, cy - radius_bg+distance, paint);
		canvas.drawBitmap(bitmapdown, cx - bitmapup.getWidth() / 2, cy + radius_bg - bitmapup.getHeight()-distance, paint);
		canvas.drawBitmap(bitmapleft, cx - radius_bg+distance, cy - bitmapup.getHeight() / 2, paint);
		canvas.drawBitmap(bitmapright, cx + radius_bg - bitmapright.getWidth()-distance, cy - bitmapup.getHeight() / 2, paint);
		drawCircle(canvas);
	}
	
	/**
	 * 描述：  绘制背景圆
	 */
	private void drawBg(Canvas canvas){
		paint.setColor(backColor);
		// Recomputed on every draw, so direction tests after a redraw measure from the view
		// centre.
		localX = getWidth() / 2;
		localY = getHeight() / 2;
		// Only shrinks when the diameter exceeds the shorter side and never grows back, e.g. a
		// 500x300 view gives radius 140 and knob 43.
		if ((getWidth() >= getHeight() || getWidth() == getHeight()) && radius_bg*2 > getHeight()) {
			radius_bg = localY - 10;
			radius_circle = (int) (radius_bg * 0.31);
		} else if ((getHeight() >= getWidth() || getWidth() == getHeight()) && radius_bg*2 > getWidth()) {
			radius_bg = localX - 10;
			radius_circle = (int) (radius_bg * 0.31);
		}
		canvas.drawCircle(localX,localY,radius_bg,paint);
	}
	
	/**
	 * 描述：  绘制中心小圆
	 */
	private void drawCircle(Canvas canvas){
        // Either draws the knob bitmap centred on the knob point or a filled circle of
        // radius_circle in the skin colour.
        if(UIFuntionUtil.isOnlyCSee()){
            if(Xdown == 0 && Ydown == 0) {
                Xdown = getWidth() / 2;
                Ydown = getHeight() / 2;
            }
            int w = bitmapCenter.getWidth();
            int h = bitmapCenter.getHeight();
            canvas.drawBitmap(bitmapCenter,Xdown - w/2,Ydown - h/2,paint);
        } else {
            paint.setColor(getResources().getColor(com.wise.telravio7.R.color.skin_text_color));
            if(Xdown == 0 && Ydown == 0) {
                Xdown = getWidth() / 2;
                Ydown = getHeight() / 2;
            }
            canvas.drawCircle(Xdown, Ydown, radius_circle, paint);
        }
	}
	
	
	@Override
    public boolean onTouch(View v, MotionEvent event ) {
		// Returning false while disabled leaves the event unconsumed.
		if(isDisEnable){
			return false;
		}
		int action = event.getAction();
    	// Every event moves the knob to the pointer shifted up-left by half the knob radius, e.g.
    	// (200,150) with radius_circle 43 gives (179,129).
    	Xdown = (int) event.getX() - radius_circle/2;
		Ydown = (int) event.getY() - radius_circle/2;
		// The listener sees the raw action code before any direction is worked out.
		if(null != listener) listener.backTouchEventActivon(action);
    	switch (action){
    	case MotionEvent.ACTION_DOWN: {
    		break;
    	}
    	// The dominant axis from the reference centre picks the direction once it passes
    	// radius_circle; with centre (150,200) and pointer (230,210), 80 beats 10 and exceeds 43,
    	// so RIGHT. Below the threshold actionMove keeps its previous value, possibly -1.
    	case MotionEvent.ACTION_MOVE:{
    		// 超出半径时把小圆固定在对应方向的边缘
    		boolean outOfRange = isOutHalfRadius();
			Xup = (int) event.getX();
			Yup = (int) event.getY();
			if (Math.abs(Xup - localX) > Math.abs(Yup - localY)) {
				if (Xup - localX > 0) {
					if (Math.abs(Xup - localX) > radius_circle) {
						actionMove = RIGHT_ACTION;
					}
				} else if (Math.abs(Xup - localX) > radius_circle) {
					actionMove = LEFT_ACTION;
				}
			} else {
				if (Yup - localY > 0) {
					if (Math.abs(Yup - localY) > radius_circle) {
						actionMove = DOWN_ACTION;
					}
				} else if (Math.abs(Yup - localY) > radius_circle) {
					actionMove = UP_ACTION;
				}
			}
			if (outOfRange) {
				if (actionMove == UP_ACTION) {
					Xdown = localX;
					Ydown = localY - radius_bg + radius_circle;
				} else if (actionMove == DOWN_ACTION) {
					Xdown = localX;
					Ydown = localY + radius_bg - radius_circle;
				} else if (actionMove == LEFT_ACTION) {
					Xdown = localX - radius_bg + radius_circle;
					Ydown = localY;
				} else if (actionMove == RIGHT_ACTION) {
					Xdown = localX + radius_bg - radius_circle;
					Ydown = localY;
				}
			}
			LogHelper.i("main","actionMove===== 运动：" + actionMove);
			// Sent on every MOVE, including -1 before any threshold is passed.
			if(null != listener) listener.backActivon(actionMove);
			invalidate();
			// Returning here skips the tail below, so MOVE never changes localX/localY.
			return true;
    	}
    	// Past radius_circle on either axis, the dominant axis decides; otherwise the view centre
    	// is used and one axis must exceed 2*radius_circle while the other stays under
    	// radius_circle, else the direction set during MOVE is kept.
    	case MotionEvent.ACTION_UP: {
			Xup = (int) event.getX();
			Yup = (int) event.getY();
			if ((Math.abs(Xup - localX) > radius_circle || Math
					.abs(Yup - localY) > radius_circle)) {
				if (Math.abs(Xup - localX) > Math.abs(Yup - localY)) {
					LogHelper.i("main","actionMove=====横向运动");
					if (Xup - localX > 0) {
						actionMove = RIGHT_ACTION;
					} else {
						actionMove = LEFT_ACTION;
					}
				} else {
					LogHelper.i("main","actionMove=====竖向运动");
					if (Yup - localY > 0) {
						actionMove = DOWN_ACTION;
					} else {
						actionMove = UP_ACTION;
					}
				}
				if(isOutHalfRadius()){
	    			Xdown = getWidth() / 2;
					Ydown = getHeight() / 2;
				}
				LogHelper.d("","   Yup:" + Yup + "   localY:" + localY
						+ "   Xup:" + Xup + "   localX:" + localX);
				// The final direction is reported, then the knob returns to the view centre and is
				// redrawn.
				if(null != listener) listener.backActivon(actionMove);
				Xdown = getWidth() / 2;
				Ydown = getHeight() / 2;
				invalidate();
			} else {
				int cx = getWidth() / 2;
				int cy = getHeight() / 2;
				if ((Xup - cx) > radius_circle*2
						&& Math.abs(Yup - cy) < radius_circle) {
					LogHelper.i("main","actionMove=====横向运动 RIGHT_ACTION");
					actionMove = RIGHT_ACTION;
				} else if ((cx - Xup) > radius_circle*2
						&& Math.abs(Yup - cy) < radius_circle) {
					LogHelper.i("main","actionMove=====横向运动 LEFT_ACTION");
					actionMove = LEFT_ACTION;
				}
				if ((Yup - cy) > radius_circle*2
						&& Math.abs(Xup - cx) < radius_circle) {
					LogHelper.i("main","actionMove=====竖向运动 DOWN_ACTION");
					actionMove = DOWN_ACTION;
				} else if ((cy - Yup) > radius_circle*2
						&& Math.abs(Xup - cx) < radius_circle) {
					LogHelper.i("main","actionMove=====竖向运动 UP_ACTION");
					actionMove = UP_ACTION;
				}
				if(isOutHalfRadius()){
	    			Xdown = getWidth() / 2;
					Ydown = getHeight() / 2;
				}
				LogHelper.d("","   Yup:" + Yup + "   localY:" + localY
						+ "   Xup:" + Xup + "   localX:" + localX);
				if(null != listener) listener.backActivon(actionMove);
				Xdown = getWidth() / 2;
				Ydown = getHeight() / 2;
				invalidate();
			}
			// Cleared so the next gesture starts with no direction.
			actionMove = -1;
			return true;
		}
    	default:{
    		// Other actions such as cancel recentre the knob and continue to the tail.
    		Xdown = getWidth() / 2;
			Ydown = getHeight() / 2;
			invalidate();
    		break;
    	}
    	}
		//isOutHalfRadius() 超出半径不移动
		if(isOutHalfRadius()){
			Xdown = getWidth() / 2;
			Ydown = getHeight() / 2;
			invalidate();
			// For a listener, returning false on DOWN means a non-clickable view receives no
			// further events of that gesture.
			return false;
		}
		// Reached after DOWN or the default case; the knob point becomes the reference, so the
		// next MOVE measures from where the finger landed until onDraw resets it.
		localX = Xdown;
		localY = Ydown;
		actionMove = -1;
    	return true;
    }
	
	/**
	 * 描述：  是否超出最大移动范围
	 */
	private boolean isOutHalfRadius(){
		// Compares squared distance from the view centre with (radius_bg - radius_circle/2)
		// squared, avoiding a square root; radius 140 and knob 43 give a limit of 119, i.e. 14161.
		int cx = this.getWidth() / 2;
		int cy = this.getHeight() / 2;
		int distanceX = Math.abs(cx-Xdown);
		int distanceY = Math.abs(cy-Ydown);
		// 距离的平方与半径的平方比较
		double d = distanceX*distanceX + distanceY*distanceY;
		if("55".equals(MyActivityMix_UbiaApplication.versionNameSub)
				&& d > (Math.pow(radius_bg + radius_circle * 2, 2))) {
			return true;
		}
		return d > (Math.pow(radius_bg - radius_circle/2, 2)) ? true : false;
	}
	
	/**
	 * 描述：  是否超出背景圆
	 */
	private boolean isOut(){
		int cx = this.getWidth() / 2;
		int cy = this.getHeight() / 2;
		int distanceX = Math.abs(cx-Xdown);
		int distanceY = Math.abs(cy-Ydown);
		// Straight-line distance against radius_bg; offsets 84 and 112 give exactly 140, which is
		// not outside.
		double d = Math.sqrt(distanceX*distanceX + distanceY*distanceY);
		return radius_bg < d ? true : false;
	}
	
	/**
	 * 描述：  移动操作
	 */
	private void moveAction(){
		// Each edge of the knob's box is checked against the background's bounding square; a
		// crossing reports that direction and clamps the knob inside, and two edges can fire in
		// one call.
		if(Ydown - radius_circle < localY - radius_bg){
			if(null != listener) listener.backActivon(UP_ACTION);
			Ydown = localY - radius_bg + radius_circle;
		}
		if(Ydown + radius_circle > localY + radius_bg) {
			if(null != listener) listener.backActivon(DOWN_ACTION);
			Ydown = localY + radius_bg - radius_circle;
		}
		if(Xdown - radius_circle < localX - radius_bg) {
			if(null != listener) listener.backActivon(LEFT_ACTION);
			Xdown = localX - radius_bg + radius_circle;
		}
		if(Xdown + radius_circle > localX + radius_bg) {
			if(null != listener) listener.backActivon(RIGHT_ACTION);
			Xdown = localX + radius_bg - radius_circle;
		}
	}
	
	public void setOnTouchMoveListener(TouchMoveListener listener) {
		this.listener=listener;
	}

	/**
	 * backActivon receives a direction code or -1; backTouchEventActivon receives the raw
	 * MotionEvent action.
	 */
	public interface TouchMoveListener {
		public void backActivon(int action);
		public void backTouchEventActivon(int action);
	}
	
	public interface OnSizeChangeListener { // 触屏事件视图大小变更监听接口
		void onSizeChangeChanged(int width, int height);
	}
	
	/**
	 * Radius as fitted by the last draw; 210 before the first draw.
	 */
	public int getRadius_bg() {
		return radius_bg;
	}
	public void releaseView() {
		// Each bitmap is recycled then nulled so the checks stay safe on repeated calls.
		if(null != bitmapup) {
			bitmapup.recycle();
			bitmapup = null;
		}
		if(null != bitmapdown) {
			bitmapdown.recycle();
			bitmapdown = null;
		}
		if(null != bitmapleft) {
			bitmapleft.recycle();
			bitmapleft = null;
		}
		if(null != bitmapright) {
			bitmapright.recycle();
			bitmapright = null;
		}
		if(null != bitmapright) {
			bitmapright.recycle();
			bitmapright = null;
		}
		if(null != bitmapBg) {
			bitmapBg.recycle();
			bitmapBg = null;
		}
		// Dropping the listeners ends further callbacks from touch and draw.
		mOnSizeChangeListener = null;
		listener = null;
	}

	/**
	 * When true, onTouch ignores events and arrows draw grey; the setter does not invalidate, so
	 * the colour changes on the next draw.
	 */
	private boolean isDisEnable = false;

	public boolean isDisEnable() {
		return isDisEnable;
	}

	public void setDisEnable(boolean disEnable) {
		isDisEnable = disEnable;
	}
}
