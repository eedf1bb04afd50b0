/*
 * Draws a month calendar grid and turns taps on it into month and day events. The month title sits
 * between two arrows, followed by a weekday header and six rows of day cells. Days that have
 * recordings are marked from a per-month bit map. setMonth derives the layout state (first-day
 * offset, day count, row counts) that onMeasure, the draw methods and the touch hit-testing all
 * read. Touches pass through touchFocusMove to touchDay and setSelectedDay, which report arrow
 * taps, a chosen day as yyyyMMdd, and month changes to the registered onClickListener. All month
 * and day arithmetic is done in the time zone held in gmt.
 */
package com.sylato.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.BitMapTimeData;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.dordenex.NVRIPC.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Layout values such as titleHeight and oneHeight are computed once from font metrics in
 * initCompute. columnWidth is set in onMeasure. Row and day bookkeeping comes from setMonth, so
 * draw and touch code must run after both.
 */
public class CCalendar  extends View  {


    private Context context;
    private Date currentDate=new Date();//它Date只是一个瞬间时刻的表示值,默认为系统当前时间
    private Paint mPaint;
    private Paint bgPaint;
    private String[] WEEK_STR = {"Sun","Mon","Tues","Wed","Thur","Fri","Sat"};
    private String[] WEEK_STRCN = {"周日","周一","周二","周三","周四","周五","周六"};

    private Date month;//展现的日期
    private int lineNum;//月份展现的总行数
    private int firstLineNum;//第一行 天数
    private int lastLineNum;//最后一行 天数
    private int firstIndex;//月初对应的星期下标
    private int todayWeekIndex;//今天对应的星期下标,当展示的月份为当前月时有效
    private int dayOfMonth;//一个月的总天数
    private float titleHeight;
    private float weekHeight;
    private float dayHeight;
    private float preHeight;
    private float oneHeight;//一行的高度,包括行间距
    private int columnWidth;
    private int rowLStart;
    private int rowRStart;
    private int rowWidth;
    private int selectDay;//选中的日期
    private int currentDay;
    private int lastSelectDay;
    private boolean isCurrentMonth;
    private PointF focusPoint = new PointF();
    private onClickListener listener;//点击事件监听

    /**下面的字段从xml中解析出来**/
    /** 背景色，点击背景色，背景色 */
    private int mBgMonth, mBgWeek, mBgDay, mBgPre, mSelectBg;
    private int mCurrentBg;
    private float mCurrentBgStrokeWidth;
    private float[] mCurrentBgDashPath;
    private int mMonthRowL,mMonthRowR;
    private float mMonthRowSpac;

    /** 月份字体大小，颜色，上下距离(title高度=2*mMonthSpac+字体高度) */
    private int mTextColorMonth;
    private float mTextSizeMonth;
    private float mMonthSpac;

    /** 第一行的周，字体大小，颜色 */
    private int mTextColorWeek;
    private float mTextSizeWeek;
    private int mSelectWeekTextColor;

    /** 日，预约字体大小，颜色，预约与日之间的间隙 */
    private int mTextColorDay;
    private float mTextSizeDay, mTextSizePre, mTextSpac;
    private int color_less_alarm_timeline;

    /** 点击日字体颜色，选中天背景半径，日与预约的间距 */
    private int mSelectTextColor;
    private float mSelectRadius, mLineSpac;
    private BitMapTimeData bitMapTimeData;

    public CCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        if(MyActivityMix_UbiaApplication.isChinaSetting()){
            WEEK_STR=WEEK_STRCN;
        }
        // Overwrites the default currentDate with the current instant taken from a calendar in the
        // configured zone.
        currentDate=Calendar.getInstance(TimeZone.getTimeZone(gmt)).getTime();

        /** 获取我们自定义的属性 */
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,R.styleable.CCalendar, defStyleAttr, 0);
        mBgMonth = a.getColor(1, 0);
        mBgWeek = a.getColor(3, 0);
        mBgDay = a.getColor(0, 0);
        mBgPre = a.getColor(2, 0);
        mMonthRowL=a.getResourceId(8, com.wise.telravio7.R.drawable.image_findmycamera_disclosure_arrow02);
        mMonthRowR=a.getResourceId(9, com.wise.telravio7.R.drawable.image_findmycamera_disclosure_arrow01);
        mMonthRowSpac = a.getDimension(10, 20);

        mTextColorMonth = a.getColor(17, 0xff000000);
        mTextSizeMonth = a.getDimension(23, 100);
        mMonthSpac = a.getDimension(11, 20);

        mTextColorWeek = a.getColor(21, 0xff000000);
        mSelectWeekTextColor = a.getColor(15, 0xff000000);
        mTextSizeWeek = a.getDimension(25, 70);

        mTextColorDay = a.getColor(16, Color.GRAY);
        color_less_alarm_timeline=context.getResources().getColor(com.wise.telravio7.R.color.color_less_alarm_timeline);
        mTextSizeDay = a.getDimension(22, 70);
        mTextSizePre = a.getDimension(24, 40);

        mSelectTextColor = a.getColor(14, Color.YELLOW);
        mCurrentBg = a.getColor(4,Color.GRAY);

        // The dash pattern comes from an int array resource and is widened to floats. If resolving
        // or reading it throws, a four-element fallback pattern is used instead.
        try {
            int array_id = a.getResourceId(5,com.wise.telravio7.R.array.currentDay_bg_DashPath);
            int[] tmp = getResources().getIntArray(array_id);
            mCurrentBgDashPath = new float[tmp.length];
            for(int j=0;j<tmp.length;j++){
                mCurrentBgDashPath[j]=tmp[j];
            }
        }catch(Exception e){
            e.printStackTrace();
            mCurrentBgDashPath=new float[]{2,3,2,3};

        }

        mSelectBg = a.getColor(12,0xffffff00);
        mSelectRadius = a.getDimension(13,20);
        mCurrentBgStrokeWidth = a.getDimension(6,5);

        mLineSpac = a.getDimension(7, 20);
        mTextSpac = a.getDimension(26, 20);

        // The TypedArray must be recycled after the last read. Every attribute is read before this
        // line.
        a.recycle();

        // 初始化字体相关的高度数据
        initCompute();
    }

    public CCalendar(Context context, AttributeSet attrs) {
        this(context,attrs,0);
        this.context=context;
    }

    public CCalendar(Context context) {
        this(context,null);
        this.context=context;
    }
    /**
     * Time zone ID used by every Calendar and SimpleDateFormat in this view. setTimeZone replaces
     * it.
     */
    String gmt=DateUtils.getCurrentTimeZone();

    /**
     * Creates both paints and measures each text size's height as descent minus ascent. The title
     * height adds mMonthSpac above and below the text. One grid row is mLineSpac plus the day text
     * height, mTextSpac and the secondary text height. Ends by showing the month that contains the
     * current time, so calling this again resets the displayed month.
     */
    private void initCompute() {
        mPaint = new Paint();
        bgPaint = new Paint();
        mPaint.setAntiAlias(true);
        bgPaint.setAntiAlias(true);

        // 计算月份高度
        mPaint.setTextSize(mTextSizeMonth);
        FontMetrics fm = mPaint.getFontMetrics();
        titleHeight = fm.descent-fm.ascent+2*mMonthSpac;

        // 计算星期高度
        mPaint.setTextSize(mTextSizeWeek);
        fm = mPaint.getFontMetrics();
        weekHeight = fm.descent-fm.ascent;

        // 计算日高度
        mPaint.setTextSize(mTextSizeDay);
        fm = mPaint.getFontMetrics();
        dayHeight = fm.descent-fm.ascent;

        // 计算预约高度
        mPaint.setTextSize(mTextSizePre);
        fm = mPaint.getFontMetrics();
        preHeight = fm.descent-fm.ascent;

        // 计算行高
        oneHeight = mLineSpac+dayHeight+mTextSpac+preHeight;

        // 默认显示当前月份
        String monthStr = getMonthStr(new Date());
        setMonth(monthStr);
    }

    /**
     * 展现特定月份的日历
     * @param monthStr 年月字符串
     */
    private void setMonth(String monthStr) {
        month = str2Date(monthStr);
        lastSelectDay = 0;

        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(gmt));
        calendar.setTime(new Date());
        currentDay = calendar.get(Calendar.DATE);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting one yields an index into WEEK_STR, which
        // starts at Sunday.
        todayWeekIndex = calendar.get(Calendar.DAY_OF_WEEK)-1;
        if (str2Date(getMonthStr(new Date())).getTime()==month.getTime()){
            isCurrentMonth=true;
            selectDay = currentDay;
        }else{
            isCurrentMonth=false;
            selectDay=0;
        }

        calendar.setTime(month);
        // 获取当月的总天数
        dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 获取当月第一天对应的星期
        firstIndex = calendar.get(Calendar.DAY_OF_WEEK)-1;
        // 计算月份拥有的总行数
        lineNum = 1;
        // Example: a 31-day month starting on Friday has firstIndex 5, so the first row holds 2
        // days. That leaves 29, and the loop reduces it through 22, 15 and 8 to 1. The result is
        // lineNum 6 and lastLineNum 1.
        firstLineNum = 7-firstIndex;
        lastLineNum = 0;
        int other = dayOfMonth-firstLineNum;
        while(other>7) {
            lineNum++;
            other -= 7;
        }
        if(other>0) {
            lineNum++;
            lastLineNum = other;
        }
        // The computed count is replaced by 6, so height and drawing always use six rows. Cells
        // past dayOfMonth are skipped when drawn, which leaves trailing rows as background only.
        lineNum=6;
        LogHelper.d(gmt+"   日历month："+month+"   month.getTime()："+month.getTime()+"   month.getTimezoneOffset()："+month.getTimezoneOffset()+"   month.getDate()："+month.getDate());
        if(listener!=null) {
            listener.changeMonth(month);
        }
    }

    /**
     * Each of the 7 columns gets an equal integer share of the width, and the remainder stays
     * unused at the right. Height is title plus weekday header plus lineNum row heights.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        columnWidth = MeasureSpec.getSize(widthMeasureSpec)/7;//Calendar每一行有7天
        float hei = titleHeight+weekHeight+lineNum*oneHeight;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int)hei);
    }

    /**
     * Draw order matters because each band paints its own background rectangle before its text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawMonth(canvas);
        drawWeek(canvas);
        drawDayAndPre(canvas);
    }

    /**
     * 绘制月份
     * @param canvas
     */
    private void drawMonth(Canvas canvas) {
        // bgPaint is shared by all bands, so each draw step sets its colour again before filling.
        bgPaint.setColor(mBgMonth);
        // 绘制月份背景   画个矩形
        canvas.drawRect(new RectF(0,0,getWidth(),titleHeight), bgPaint);

        mPaint.setTextSize(mTextSizeMonth);
        mPaint.setColor(mTextColorMonth);
        float monthWidth = mPaint.measureText(getMonthStr(month));
        float monthStart = (getWidth()-monthWidth)/2f;
        // 绘制月份  居中显示
        FontMetrics fm = mPaint.getFontMetrics();
        canvas.drawText(getMonthStr(month),monthStart,mMonthSpac+(fm.leading-fm.ascent),mPaint);

        // 绘制向左的箭头
        Bitmap bitmap_l = BitmapFactory.decodeResource(getResources(), mMonthRowL);
        // The left arrow's height is used to centre both arrows vertically in the title band.
        int row_width = bitmap_l.getHeight();
        rowWidth = bitmap_l.getWidth();
        // The left arrow's slot spans from rowLStart to monthStart: a spacing on each side of the
        // bitmap. touchFocusMove hit-tests against the same span.
        rowLStart = (int) (monthStart-2*mMonthRowSpac-rowWidth);
        canvas.drawBitmap(bitmap_l,rowLStart+mMonthRowSpac, (titleHeight-row_width)/2f,new Paint());

        // 绘制向右的箭头
        Bitmap bitmap_r = BitmapFactory.decodeResource(getResources(), mMonthRowR);
        // The right arrow's slot starts where the month text ends and is also drawn one spacing
        // in. Its width is taken from the left bitmap.
        rowRStart = (int) (monthStart+monthWidth);
        canvas.drawBitmap(bitmap_r,rowRStart+mMonthRowSpac, (titleHeight-row_width)/2f,new Paint());
    }

    /**
     * 绘制星期
     * @param canvas
     */
    private void drawWeek(Canvas canvas) {
        bgPaint.setColor(mBgWeek);
        // 绘制星期背景
        canvas.drawRect(new RectF(0,titleHeight,getWidth(),titleHeight+weekHeight), bgPaint);

        mPaint.setTextSize(mTextSizeWeek);
        // Each weekday label is centred in its column. Today's weekday gets mSelectWeekTextColor
        // only while the shown month is the current month.
        for(int i=0;i<WEEK_STR.length;i++) {
            //如果是当前天数，就用特殊颜色，否则使用普通颜色
            if(todayWeekIndex==i&&isCurrentMonth) {
                mPaint.setColor(mSelectWeekTextColor);
            } else {
                mPaint.setColor(mTextColorWeek);
            }
            int width = (int) mPaint.measureText(WEEK_STR[i]);
            // Example: with columnWidth 100 and a label 40 wide, column 2 draws its text at x 230.
            int start = i*columnWidth+(columnWidth-width)/2;
            // 画星期文字，居中显示
            FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(WEEK_STR[i], start, titleHeight+(fm.leading-fm.ascent), mPaint);
        }
    }

    /**
     * 绘制所有日期和预约
     * @param canvas
     */
    private void drawDayAndPre(Canvas canvas) {
        // The grid starts 20 pixels below the weekday header. Each subsequent row advances by
        // oneHeight before drawing.
        float start = titleHeight+weekHeight+20;
        // Row 0 is offset by firstIndex columns. Later rows start at column 0 with day offset
        // firstLineNum+(i-1)*7. Example: with firstLineNum 2, row 2 begins after day 9 and draws
        // days 10 to 16.
        for(int i=0;i<lineNum;i++) {
            // 每一行的日期采用相同的高度，也就是按照最多占6行的空间来显示，这样在显示少于6行的月份时候可以撑开填满
            if(i == 0) {
                // 第一行
                drawDayAndPre(canvas,start,firstLineNum,0,firstIndex);
            }else if(i == lineNum-1) {
                // 最后一行
                start += oneHeight;
                // The final row draws lastLineNum cells.
                drawDayAndPre(canvas,start,lastLineNum,firstLineNum+(i-1)*7,0);
            }else {
                // 中间行
                start += oneHeight;
                drawDayAndPre(canvas,start,7,firstLineNum+(i-1)*7,0);
            }
        }
    }

    /**
     * 绘制一行，同时显示日期和预约
     * @param canvas
     * @param start 每一行的起止高度
     * @param num   每行显示的日期数量
     * @param day   该行之前的天数
     * @param firstIndex 第一天对应的星期下标
     */
    //绘制日期与预约
    private void drawDayAndPre(Canvas canvas,float start,int num,int day,int firstIndex) {
        // Each row has a day band (line spacing, day text height and 20 extra pixels) followed by
        // a secondary band below it.
        float endDay = start+mLineSpac+dayHeight+20;
        //drawday
        bgPaint.setColor(mBgDay);
        // 绘制日期背景
        canvas.drawRect(new RectF(0,start,getWidth(),endDay), bgPaint);
        //drawPre
        bgPaint.setColor(mBgPre);
        // 绘制预约背景
        canvas.drawRect(new RectF(0,endDay,getWidth(),endDay+mTextSpac+dayHeight), bgPaint);

        mPaint.setTextSize(mTextSizeDay);
        FontMetrics dayFM = mPaint.getFontMetrics();
        float dayY = dayFM.leading-dayFM.ascent;
        mPaint.setTextSize(mTextSizePre);

        boolean canTouch;
        // 录像数据是否属于当前展示的月份
        boolean isDataMonth=false;
        // Recording marks apply only when the data's month, formatted in gmt, matches the
        // displayed month.
        if(bitMapTimeData!=null){
            LogHelper.d("日历：bitMapTimeData.getDate().getMonth()："+bitMapTimeData.getDate().getMonth()+"   month.getMonth()："+month.getMonth());
            // The year and month of the two dates are compared in gmt.
            isDataMonth=getMonthStr(bitMapTimeData.getDate()).equals(getMonthStr(month));
        }
        // mStart is the cell's left edge in pixels. today is the 1-based day of month.
        for(int i=0;i<num;i++) {
            // 绘制当天
            int mStart = (firstIndex+i)*columnWidth;
            int today = day+i+1;
            // Trailing cells of the last row fall past the month's length and draw nothing.
            if(today>dayOfMonth) {
                continue;
            }
            int alpha = 255;
            canTouch=true;
            mPaint.setTextSize(mTextSizeDay);

            // Days map to bits of dataBitMap in groups of eight, most significant bit first. Day 1
            // is bit 7 of byte 0 and day 8 is bit 0 of that byte. A byte is consulted only when
            // bytes exceeds its index.
            if(isDataMonth&&bitMapTimeData!=null) {
                if(today-1<8){
                    // Shift binds looser than subtraction, so this shifts by 8-today. Example: day
                    // 3 shifts by 5 and tests bit 5.
                    if((bitMapTimeData.bytes>0&&(((bitMapTimeData.dataBitMap[0]>>8-today-0)&1)==1))) {
                        mPaint.setColor(mSelectBg);
                        // 绘制预约选中背景
                        bgPaint.setColor(Color.argb(alpha, 204, 204, 204));
                        bgPaint.setStyle(Paint.Style.STROKE);
                        bgPaint.setStyle(Paint.Style.FILL);

                        bgPaint.setAntiAlias(true);
                        canvas.drawRoundRect(new RectF(mStart + columnWidth / 2 - mSelectRadius, start + mLineSpac + dayHeight / 2 - mSelectRadius, mStart + columnWidth / 2 + mSelectRadius, start + mLineSpac + dayHeight / 2 + mSelectRadius), 12, 12, bgPaint);
                        // A marked day draws a rounded square of side 2*mSelectRadius, centred on
                        // the day text. It is also excluded from the current-month colouring
                        // below.
                        canTouch=false;
                    }
                }

            }
            if(isDataMonth&&bitMapTimeData!=null) {
                if(today-1>7&&today-1<16) {
                    // Days 9 to 16 use byte 1. Day 9 shifts by 7 and day 16 by 0.
                    if (bitMapTimeData.bytes > 1&&((bitMapTimeData.dataBitMap[1] >> 8 - (today - 8) & 1) == 1)) {
                        mPaint.setColor(mSelectBg);
                        // 绘制预约选中背景
                        bgPaint.setColor(Color.argb(alpha, 204, 204, 204));
                        bgPaint.setStyle(Paint.Style.STROKE);
                        bgPaint.setStyle(Paint.Style.FILL);
                        bgPaint.setAntiAlias(true);
                        canvas.drawRoundRect(new RectF(mStart + columnWidth / 2 - mSelectRadius, start + mLineSpac + dayHeight / 2 - mSelectRadius, mStart + columnWidth / 2 + mSelectRadius, start + mLineSpac + dayHeight / 2 + mSelectRadius), 12, 12, bgPaint);
                        canTouch=false;
                    }
                }

            }
            if(isDataMonth&&bitMapTimeData!=null) {
                if(today-1>15&&today-1<24) {
                    // Days 17 to 24 use byte 2 with the same most-significant-first ordering.
                    if(bitMapTimeData.bytes>2&&(bitMapTimeData.dataBitMap[2]>>8-(today-16)&1)==1) {
                        mPaint.setColor(mSelectBg);
                        // 绘制预约选中背景
                        bgPaint.setColor(Color.argb(alpha, 204, 204, 204));
                        bgPaint.setStyle(Paint.Style.STROKE);
                        bgPaint.setStyle(Paint.Style.FILL);
                        bgPaint.setAntiAlias(true);
                        canvas.drawRoundRect(new RectF(mStart + columnWidth / 2 - mSelectRadius, start + mLineSpac + dayHeight / 2 - mSelectRadius, mStart + columnWidth / 2 + mSelectRadius, start + mLineSpac + dayHeight / 2 + mSelectRadius), 12, 12, bgPaint);
                        canTouch=false;
                    }
                }
            }
            if(isDataMonth&&bitMapTimeData!=null) {
                if(today-1>23&&today-1<32) {
                    // Days 25 to 31 use byte 3. Day 25 tests bit 7 and day 31 tests bit 1.
                    if(bitMapTimeData.bytes>3&&(bitMapTimeData.dataBitMap[3]>>8-(today-24)&1)==1) {
                        mPaint.setColor(mSelectBg);
                        // 绘制预约选中背景
                        bgPaint.setColor(Color.argb(alpha, 204, 204, 204));
                        bgPaint.setStyle(Paint.Style.STROKE);
                        bgPaint.setStyle(Paint.Style.FILL);
                        bgPaint.setAntiAlias(true);
                        canvas.drawRoundRect(new RectF(mStart + columnWidth / 2 - mSelectRadius, start + mLineSpac + dayHeight / 2 - mSelectRadius, mStart + columnWidth / 2 + mSelectRadius, start + mLineSpac + dayHeight / 2 + mSelectRadius), 12, 12, bgPaint);
                        canTouch=false;
                    }
                }
            }

            // Without recording data, today's cell in the current month gets the selection
            // background instead of recording marks.
            if(bitMapTimeData==null) {
                if(isCurrentMonth&&currentDay==today) {//显示当天
                    // 绘制当天背景

                    mPaint.setColor(mSelectTextColor);
                    bgPaint.setColor(mSelectBg);
                    bgPaint.setStyle(Paint.Style.STROKE);
                    bgPaint.setStyle(Paint.Style.FILL);

                    bgPaint.setAntiAlias(true);
                    canvas.drawRoundRect(new RectF(mStart + columnWidth / 2 - mSelectRadius, start + mLineSpac + dayHeight / 2 - mSelectRadius, mStart + columnWidth / 2 + mSelectRadius, start + mLineSpac + dayHeight / 2 + mSelectRadius), 12, 12, bgPaint);
                }
            }


            // 绘制日
            mPaint.setColor(mTextColorDay);
            // Clears any dash effect or stroke width so later fills on the shared bgPaint draw
            // solid.
            bgPaint.setPathEffect(null);
            bgPaint.setStrokeWidth(0);
            bgPaint.setStyle(Paint.Style.FILL);
            int width = (int) mPaint.measureText(today+"");
            int mstart = mStart+(columnWidth-width)/2;
            // A month whose start lies after now is drawn entirely in grey (204,204,204).
            if(month.getTime() > System.currentTimeMillis()) {
                mPaint.setColor(Color.argb(alpha, 204, 204, 204));
            }
            else if(isCurrentMonth&&currentDay==today&&canTouch) {
                // In the current month, today is drawn white when there is no recording data and
                // dark (44) otherwise.
                if (bitMapTimeData == null) {
                    mPaint.setColor(Color.argb(alpha, 255, 255, 255));
                } else {
                    mPaint.setColor(Color.argb(alpha, 44, 44, 44));
                }
                if (today > currentDay) {
                    mPaint.setColor(Color.argb(alpha, 204, 204, 204));
                }
            }else if(isCurrentMonth&&currentDay<today&&canTouch){
                if (bitMapTimeData == null) {
                    mPaint.setColor(Color.argb(alpha, 255, 255, 255));
                } else {
                    mPaint.setColor(Color.argb(alpha, 44, 44, 44));
                }
                if (today > currentDay) {
                    mPaint.setColor(Color.argb(alpha, 204, 204, 204));
                }
            }else{
                // Past months, and marked days in the current month, use the dark colour.
                mPaint.setColor(Color.argb(alpha,44,44,44));
            }

            if(today>dayOfMonth) {
                canvas.drawText("  ",mstart, start+mLineSpac+dayY, mPaint);
            }else {
                canvas.drawText(today+"",mstart, start+mLineSpac+dayY, mPaint);
            }
        }
    }

    /**
     * 获取月份显示的字符串
     * @param date 需要转化的日期
     * @return
     */
    private String getMonthStr(Date date) {
        // Pattern choice follows the locale setting. str2Date must use the identical pattern and
        // zone to parse this output back.
        SimpleDateFormat f =null;
        if(MyActivityMix_UbiaApplication.isChinaSetting()){
            f=new SimpleDateFormat("yyyy年MM月");
        }else {
            f=new SimpleDateFormat("yyyy-MM");
        }
        f.setTimeZone(TimeZone.getTimeZone(gmt));
        return f.format(date);
    }

    /**
     * 字符串转化为日期
     * @param monthStr
     * @return
     */
    private Date str2Date(String monthStr) {
        // Parses a month string into the first instant of that month in gmt.
        try {
            SimpleDateFormat f=null;
            if(MyActivityMix_UbiaApplication.isChinaSetting()){
                f=new SimpleDateFormat("yyyy年MM月");
            }else {
                f=new SimpleDateFormat("yyyy-MM");
            }
            f.setTimeZone(TimeZone.getTimeZone(gmt));
            return f.parse(monthStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A string that fails to parse yields null.
        return null;
    }

    /**
     * Down and move events only update the selection. Up and outside events pass state true, which
     * can trigger listener callbacks. Cancel is ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()&MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                focusPoint.set(event.getX(), event.getY());
                touchFocusMove(focusPoint, false);
                break;

            case MotionEvent.ACTION_CANCEL:
                break;

            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                focusPoint.set(event.getX(), event.getY());
                touchFocusMove(focusPoint, true);
                break;

            case MotionEvent.ACTION_MOVE:
                focusPoint.set(event.getX(), event.getY());
                touchFocusMove(focusPoint, false);
                break;
        }
        // Returning true for every event keeps move and up events coming after the down.
        return true;
    }

    /**
     * 移动且手指离开屏幕后，获取当前选中的日期
     * @param focusPoint
     * @param state 是否是移动且手指离开屏幕
     */
    public void touchFocusMove(PointF focusPoint,boolean state) {
        // Touches are dispatched by vertical band: the title band handles arrows, the weekday band
        // is handled next, and everything lower goes to the day grid.
        if(focusPoint.y<=titleHeight) {
            if(state&&listener!=null) {
                // Arrow callbacks fire only on release, so a press that slides off an arrow and
                // lifts elsewhere in the title does nothing.
                if(focusPoint.x>=rowLStart&&focusPoint.x<rowLStart+2*mMonthRowSpac+rowWidth) {
                    listener.onLeftRowClick();
                }else if(focusPoint.x>rowRStart&&focusPoint.x<rowRStart+2*mMonthRowSpac+rowWidth) {
                    listener.onRightRowClick();
                }
            }
        }else if(focusPoint.y<=titleHeight+weekHeight){
            if(state&&listener!=null) {
                int day = (int) (focusPoint.x)/columnWidth;
                float mod = focusPoint.x/columnWidth-day;
                if(mod>0) {
                    day++;
                }
            }
        } else {
            touchDay(focusPoint,state);
        }
    }

    /**
     * 点击具体的日期
     * @param focusPoint
     * @param state 是否是移动且手指离开屏幕，注意：设置当前的选中日期定义为按下事件
     */
    private void touchDay(PointF focusPoint,boolean state) {
        // Finds the touched row: top starts at the bottom of row 1 and steps by oneHeight until it
        // reaches the touch y. A touch below all lineNum rows leaves isChange false.
        float top = titleHeight+weekHeight+oneHeight;
        int line = 1;
        boolean isChange = false;
        while(line<=lineNum) {
            if(top>=focusPoint.y) {
                isChange = true;
                break;
            }
            top += oneHeight;
            line++;
        }

        if(isChange) {
            // The column is the ceiling of x/columnWidth, clamped to 1..7. Example: x at 1.5
            // columns gives column 2.
            int day = (int) (focusPoint.x)/columnWidth;
            if((focusPoint.x)/columnWidth-day>0) {
                day++;
            }
            if(day<=0) {
                day = 1;
            }

            if(day>7) {
                day = 7;
            }

            // In the first row, columns up to firstIndex are blank leading cells. Example: with
            // firstIndex 3, column 5 is day 2.
            if(line==1) {
                if(day<=firstIndex) {
                    setSelectedDay(selectDay,true);
                }else {
                    setSelectedDay(day-firstIndex,state);
                }
            }else if(line==lineNum) {
                if(day>lastLineNum) {
                    setSelectedDay(selectDay,true);
                }else {
                    // Example: with firstLineNum 4, row 3 column 2 is day 4+7+2=13. Blank cells
                    // after lastLineNum in the final row re-select the current day with state true
                    // instead.
                    setSelectedDay(firstLineNum+(line-2)*7+day,state);
                }
            }else {
                setSelectedDay(firstLineNum+(line-2)*7+day,state);
            }
        }else {
            // A touch past the grid re-selects the current day as a release.
            setSelectedDay(selectDay,true);
        }
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    /**
     * Set after a non-release selection, so that only a release following a down or move can
     * notify the listener.
     */
    private boolean responseWhenEnd;
    /**
     * 设置当前日期，且只有是移动且手指离开屏幕时才有交互响应，移动响应只限于设置滑动栏的具体值
     * @param day
     * @param state true: 表示移动且手指离开屏幕
     */
    private void setSelectedDay(int day,boolean state) {
        // Days beyond the month's length are ignored and leave the selection unchanged.
        if(day>dayOfMonth) {
            return;
        }

        this.selectDay = day;
        invalidate();
        // onDayClick fires only for a release after a press, and only when the day differs from
        // the last reported one. setMonth resets lastSelectDay to 0, so the first pick in each
        // month always reports.
        if(listener!=null&&state&&responseWhenEnd) {
            if(lastSelectDay!=selectDay) {
                lastSelectDay=selectDay;
                // Builds yyyyMMdd from the shown month in gmt plus a two-digit day. Example: day 7
                // appends "07".
                SimpleDateFormat f = new SimpleDateFormat("yyyyMM");
                f.setTimeZone(TimeZone.getTimeZone(gmt));
                String YearMonth = "";
                String tmp = selectDay+"";
                if(selectDay<10) {
                    tmp = "0"+selectDay;
                }
                YearMonth = f.format(month)+tmp;
                listener.onDayClick(YearMonth);
            }
        }
        // A release clears the flag and a down or move sets it, pairing each press with at most
        // one report.
        responseWhenEnd = !state;
    }

    /**
     * Requests layout on every redraw so onMeasure recomputes columnWidth and height before
     * drawing.
     */
    @Override
    public void invalidate() {
        requestLayout();// 通知viewGroup,当前这个view要重新测量
        super.invalidate();
    }
    /**
     * 切换月份
     * @param a 月份的变化,当前月份 +（-）Month
     */
    public void monthChange(int a) {
        // Moves the shown month by a months (negative goes back) in gmt. setMonth then notifies
        // changeMonth.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(gmt));
        c.setTime(month);
        c.add(Calendar.MONTH,a);
        setMonth(getMonthStr(c.getTime()));
        invalidate();
    }

    /**
     * 给本地相关属性初始化 ，有联动效应
     * @param gmt 时区
     */
    public void setTimeZone(String gmt) {
        // The shown month is re-derived in the new zone. Then initCompute rebuilds the paints and
        // heights and switches the display back to the current month.
        this.gmt=gmt;
        currentDate=Calendar.getInstance(TimeZone.getTimeZone(this.gmt)).getTime();
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(this.gmt));
        c.setTime(month);
        setMonth(getMonthStr(c.getTime()));
        initCompute();
        invalidate();
    }


    /**
     * 日历点击事件监听
     */
    public interface onClickListener {
        /** 选中某一天 ，输入年月日，格式为yyyyMMdd */
        void onDayClick(String yearMonthDay);
        /** 月份切换 */
        void changeMonth(Date month);
        /** 向左的箭头事件 */
        void onLeftRowClick();
        /** 向右的箭头事件 */
        void onRightRowClick();
    }

    /**
     * Passing null removes the recording marks, so the plain today highlight is drawn again.
     */
    public void setBitMapTimeData(BitMapTimeData bitMapTimeData) {
        this.bitMapTimeData = bitMapTimeData;
        invalidate();
    }
}
