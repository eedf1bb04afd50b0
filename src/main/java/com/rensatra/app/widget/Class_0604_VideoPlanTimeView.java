/*
 * Draws one day as a vertical timeline: evenly spaced divider lines, then filled bars for the
 * enabled recording flags of each schedule entry. refreshData stores the entries and calls
 * invalidate, which leads to onDraw. onDraw scales start and end times to pixels using the size
 * cached in onSizeChanged. A single Paint and RectF are reused for every shape, so each draw
 * helper sets its colour and bounds immediately before drawing.
 */
package com.rensatra.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.libs.utils.Class_0604_DensityUtil;
import com.rensatra.app.json.Class_0604_VideoPlanInfo;
import com.wise.telravio7.R;

import java.util.List;

public class Class_0604_VideoPlanTimeView extends View {
    private float mWidth;
    private float mHeight;
    /**
     * With 12 lines over a full day, each band between lines spans two hours.
     */
    private int bg_line_divider_num = 12;
    /**
     * Stroke width for the divider lines, set once in init to 1dp converted to pixels.
     */
    private float bg_line_divider_width;

    private int generalVideoColor = R.color.c0604_color_green;
    private int motionVideoColor = R.color.c0604_color_orange;
    private int inputalarmVideoColor = R.color.c0604_color_red;
    private int analyalarmVideoColor = R.color.c0604_color_purple;

    private Paint mPaint;
    private RectF mRectF;

    // Seconds in one day; the view height spans this range.
    private int max_Time = 24 * 60 * 60;

    /**
     * Entries drawn by onDraw; while null, only the divider lines are drawn.
     */
    private List<Class_0604_VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean> scheduleBeans;

    public Class_0604_VideoPlanTimeView(Context context) {
        super(context);
        init();
    }

    public Class_0604_VideoPlanTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Class_0604_VideoPlanTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this, so the paint and rect exist before the first draw and are
     * not reallocated on every frame.
     */
    private void init() {

        bg_line_divider_width = Class_0604_DensityUtil.dp2px(getContext(), 1);

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        mRectF = new RectF();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero until the first layout, so any draw before then gives zero-size bars and lines.
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.translate(0, 0);
        mPaint.setColor(getResources().getColor(R.color.c0604_color_color_white));
        mPaint.setStrokeWidth(bg_line_divider_width);
        // Lines sit at i*diff for i from 0 to 11, so the first is at the top edge and none is at
        // the bottom; a height of 480 gives one line every 40 px.
        float diff = mHeight / bg_line_divider_num;
        for (int i = 0; i < bg_line_divider_num; i++) {
            canvas.drawLine(0, i * diff, mWidth, i * diff, mPaint);
        }


        // Each recording type occupies its own quarter-width column.
        if (scheduleBeans != null) {
            // An exception from any entry skips the rest of the entries for this frame after the
            // stack trace is printed.
            try {
                for (Class_0604_VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean scheduleBean : scheduleBeans) {
                    // Only a value of exactly 1 draws a bar; an entry with several flags set gets
                    // several bars over the same vertical span.
                    if (scheduleBean.getEna_general() == 1) {
                        drawGeneral(scheduleBean.getStart_time(), scheduleBean.getEnd_time(), canvas);
                    }
                    if (scheduleBean.getEna_motion() == 1) {
                        drawMotion(scheduleBean.getStart_time(), scheduleBean.getEnd_time(), canvas);
                    }
                    if (scheduleBean.getEna_inputalarm() == 1) {
                        drawInputalarm(scheduleBean.getStart_time(), scheduleBean.getEnd_time(), canvas);
                    }
                    if (scheduleBean.getEna_analyalarm() == 1) {
                        drawAnalyalarm(scheduleBean.getStart_time(), scheduleBean.getEnd_time(), canvas);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void drawAnalyalarm(int start_time, int end_time, Canvas canvas) {
        mPaint.setColor(getResources().getColor(analyalarmVideoColor));
        // The float cast prevents integer division from giving 0. Example: start 21600 and end
        // 43200 on a height of 480 give a top of 120 and a bottom of 240, from three-quarter width
        // to the right edge.
        mRectF.set(mWidth * 3 / 4, start_time / (float) max_Time * mHeight, mWidth, end_time / (float) max_Time * mHeight);
        canvas.drawRect(mRectF, mPaint);
    }

    private void drawInputalarm(int start_time, int end_time, Canvas canvas) {
        mPaint.setColor(getResources().getColor(inputalarmVideoColor));
        mRectF.set(mWidth / 2, start_time / (float) max_Time * mHeight, mWidth * 3 / 4, end_time / (float) max_Time * mHeight);
        canvas.drawRect(mRectF, mPaint);
    }

    private void drawMotion(int start_time, int end_time, Canvas canvas) {
        mPaint.setColor(getResources().getColor(motionVideoColor));
        mRectF.set(mWidth / 4, start_time / (float) max_Time * mHeight, mWidth / 2, end_time / (float) max_Time * mHeight);
        canvas.drawRect(mRectF, mPaint);
    }

    private void drawGeneral(int start_time, int end_time, Canvas canvas) {
        mPaint.setColor(getResources().getColor(generalVideoColor));
        mRectF.set(0, start_time / (float) max_Time * mHeight, mWidth / 4, end_time / (float) max_Time * mHeight);
        canvas.drawRect(mRectF, mPaint);
    }

    /**
     * Keeps the caller's list reference and schedules a redraw; passing null removes all bars.
     */
    public void refreshData(List<Class_0604_VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean> scheduleBeans) {
        this.scheduleBeans = scheduleBeans;
        invalidate();

    }
}
