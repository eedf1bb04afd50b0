/*
 * Draws a timeline strip several screens wide: tick marks every quarter and twentieth of the
 * screen width, hour or date labels under the big ticks, and one vertical line per set bit of two
 * minute bitmaps (ordinary events and alarms). onMeasure derives the tick widths and total width
 * from the display width, the time unit and viewDayLong; onLayout caches the density; onDraw hands
 * everything to drawScaleLine. All pixel positions are measured from the left edge, whose label
 * sits a fixed time before the selected day's start (21:00 in the minute units, 12:00 in the
 * 6-hour unit). The selected day is kept as year, month and day fields, interpreted in the zone
 * named by gmt. hasExistEvent and findFirstExistEvent query the same event bitmap by time.
 */
package com.view.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.sylato.bean.BitMapTimeData;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/*
 * 自定义View绘图.继承自View 需要重写onDraw( )和onMeasure( )方法 onDraw( )将在其上作画 onMeasure( )帮助我们测量View的大小
 */
public class MyVelbeVoView extends View {

	/**
	 * Display width and height read in onMeasure; the width sets every pixel scale below, so
	 * nothing is sized from the measure spec.
	 */
	int mScreenWitdh;
	/**
	 * Filters which bitmaps drawScaleLine paints: -1 shows both, 0 or 2 only the event bitmap, 13
	 * only alarms. The default 0 therefore hides alarms until another value is set.
	 */
	private byte currentShowEventType;

	int mScreenHeigh;
	int mScreenHigh;

	/**
	 * Time unit codes passed to the constructor: 0 gives 10 minutes per big tick, 1 gives one
	 * hour, 2 gives six hours. Four big ticks fit on one screen width.
	 */
	private static final int TIMEUNIT12MIN = 0;
	private static final int TIMEUNIT1HOUR = 1;
	private static final int TIMEUNIT6HOUR = 2;

	/**
	 * In each bitmap one bit covers one minute after starttime, most significant bit first within
	 * a byte, and bytes says how many bytes are read. Both may be replaced with null through the
	 * setters, which every reader checks.
	 */
	BitMapTimeData mNoteInfoData = new BitMapTimeData();
	BitMapTimeData mNoteInfoAlarmData = new BitMapTimeData();
	/**
	 * 小刻度的宽度
	 */
	float nodeSmallWidth = 120;
	/**
	 * 大刻度的宽度
	 */
	float nodeWidth = 120;

	private static final int SHOW_HOUR_TIME = 30;

	/**
	 * 显示时间对应的像素
	 */
	private static final float SHOW_PIX_TIME = 60;

	/**
	 * 屏幕显示的格数
	 */
	private static final int SCREEN_SHOW_DIVIDER_NUM = 4;

	/**
	 * Six-hour grouping used in the onMeasure width formula; also exposed by getShowHidehourTime.
	 */
	private static final int SHOW_HIDEHOUR_TIME = 6;

	/**
	 * 显示在屏幕可视区域的宽
	 */
	float frameScreenWidth = 0;

	/**
	 * 显示的天数
	 */
	private int viewDayLong = 1;

	/**
	 * 画增量中事件的顶部起始位置
	 */
	private int PIX_EVENT_MAGTOP = 10;
	/**
	 * 背景矩形条高度
	 */
	private int ITEM_MAX_HEIGHT;
	private int ITEM_MAX_HEIGHT_STARTY;
	private int ITEM_MIN_HEIGHT = 20;
	private int ITEM_MIN_HEIGHT_STARTY = 20;

	private static final int SHOWTIME_DIVIDER = 1;

	Context context;

	/**
	 * 容器的高
	 */
	int mHeight;
	/**
	 * 控件的宽
	 */
	float mWidth;
	/**
	 * 用于适配不同分辨率
	 */
	private float mDensity;

	private static final int TEXT_SIZE = 12;

	/**
	 * The selected day. currentYear == 0 means "not chosen yet", and the day-start and day-end
	 * getters then fill in today's date.
	 */
	int currentTime;
	int currentYear;
	int currentMonth;
	int currentDay;
	int currentHour;
	int currentMinute;
	int currentSecond;

	public static final String ALL_FORMAT = "yyyy-MM-dd HH:mm:ss";
	public static final String DAY_FORMAT = "MM/dd";
	public static final int DAYTIMESEC = 60 * 60 * 24;

	/**
	 * Zone ID used for every parse, format and Calendar in this class; setTimeZone and setTimezone
	 * both replace it.
	 */
	String gmt = "gmt";

	public int getSCREEN_SHOW_HOURNODE_DIVIDER_NUM() {
		return SCREEN_SHOW_HOURNODE_DIVIDER_NUM;
	}

	/**
	 * Divided by 4 this is the number of screen widths that six hours occupy: 36/4 = 9 screens of
	 * 40 minutes, 6/4 = 1.5 screens of 4 hours, and 1/4 screen for the 6-hour unit.
	 */
	private int SCREEN_SHOW_HOURNODE_DIVIDER_NUM = 1;

	int timeUnit = TIMEUNIT12MIN;

	/**
	 * mHeight starts at 300 only as a placeholder; onDraw overwrites it with the real height
	 * before anything uses it for drawing.
	 */
	public MyVelbeVoView(Context context, int timeUnit) {

		super(context);
		this.context = context;
		this.timeUnit = timeUnit;
		// 默认的总高度
		mHeight = 300;
		if (timeUnit == MyVelbeVoView.TIMEUNIT12MIN) {
			SCREEN_SHOW_HOURNODE_DIVIDER_NUM = 6 * 6;
		} else if (timeUnit == MyVelbeVoView.TIMEUNIT1HOUR) {
			SCREEN_SHOW_HOURNODE_DIVIDER_NUM = 6;
		} else {
			SCREEN_SHOW_HOURNODE_DIVIDER_NUM = 1;
		}

	}

	/*
	 * 测量：宽度按屏幕宽度和显示的天数计算，高度沿用heightMeasureSpec
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		mScreenWitdh = wm.getDefaultDisplay().getWidth();
		mScreenHeigh = wm.getDefaultDisplay().getHeight();
		// Four big ticks per screen width, each split into five small ticks. With the 10-minute
		// unit a small tick is 2 minutes, with the hour unit 12 minutes, with the 6-hour unit 72
		// minutes.
		nodeWidth = mScreenWitdh / 4.0f;

		nodeSmallWidth = nodeWidth / 5;

		// Chosen again here because setTimeUnit only stores the new unit, so the divider follows
		// it only at the next measure.
		if (timeUnit == MyVelbeVoView.TIMEUNIT12MIN) {
			SCREEN_SHOW_HOURNODE_DIVIDER_NUM = 6 * 6;
		} else if (timeUnit == MyVelbeVoView.TIMEUNIT1HOUR) {
			SCREEN_SHOW_HOURNODE_DIVIDER_NUM = 6;
		} else {
			SCREEN_SHOW_HOURNODE_DIVIDER_NUM = 1;
		}

		if (timeUnit == MyVelbeVoView.TIMEUNIT12MIN || timeUnit == MyVelbeVoView.TIMEUNIT1HOUR) {
			// The hour total is first cut to whole six-hour groups by integer division. For
			// viewDayLong = 1: (24 + 6) / 6 = 5, 5 / 4.0 = 1.25, times 36 gives 45 screens (30
			// hours at 40 minutes per screen), times 6 gives 7.5 screens (also 30 hours).
			this.setMeasuredDimension((int) (((viewDayLong * 24 + SHOW_HIDEHOUR_TIME) / SHOW_HIDEHOUR_TIME / 4.0f
					* SCREEN_SHOW_HOURNODE_DIVIDER_NUM * mScreenWitdh)), heightMeasureSpec);
		} else {

			// Six-hour unit: for viewDayLong = 1, (24 + 24) / 6 = 8, and 8 / 4.0 × 1 gives 2
			// screens, i.e. 48 hours at 24 hours per screen.
			this.setMeasuredDimension(
					(int) (((viewDayLong * 24 + 24) / 6 / 4.0f * SCREEN_SHOW_HOURNODE_DIVIDER_NUM * mScreenWitdh)),
					heightMeasureSpec);
		}

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Read here so text size and line offsets in onDraw are scaled by density; onLayout runs
		// before the first draw.
		mDensity = getContext().getResources().getDisplayMetrics().density;
		super.onLayout(changed, left, top, right, bottom);
	}

	/*
	 * 绘制
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mWidth = getWidth();
		mHeight = getHeight();
		drawScaleLine(canvas);
	}

	/**
	 * Paints the event lines first, alarm lines over them, then the big ticks with labels and
	 * finally the small ticks. Event x positions share the label origin: the selected day's start
	 * lies 18 big ticks right of x = 0 in the 10-minute unit (180 minutes after 21:00), 3 ticks in
	 * the hour unit and 2 ticks in the 6-hour unit (12:00 + 12 hours).
	 */
	private void drawScaleLine(Canvas canvas) {

		// Bar heights and start offsets are rebuilt from the current height on every draw, so they
		// follow resizing.
		ITEM_MAX_HEIGHT = mHeight * 5 / 7;
		ITEM_MIN_HEIGHT = mHeight * 2 / 7;

		ITEM_MIN_HEIGHT_STARTY = (int) (mHeight / 4.0F);

		// Big ticks end at MIN_STARTY (a quarter of the height) and small ticks at MAX_STARTY (a
		// sixth), which makes big ticks the longer ones; MAX_STARTY also sets where event lines
		// stop.
		ITEM_MAX_HEIGHT_STARTY = (int) (mHeight / 6.0F);

		Paint bg = new Paint();
		bg.setStrokeWidth(2);
		if (UIFuntionUtil.isKeeperplus()) {
			bg.setColor(context.getResources().getColor(R.color.bg5));
		} else {
			bg.setColor(context.getResources().getColor(R.color.color_less_text_timeline));
		}
		// Number of big ticks across the whole view; the label loop runs while wcount is below it,
		// so a fractional remainder still gets one more tick.
		float showTimeDivider = mWidth / nodeWidth;
		TextPaint textp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textp.setTextSize(TEXT_SIZE * mDensity);
		if (UIFuntionUtil.isKeeperplus()) {
			textp.setColor(context.getResources().getColor(R.color.bg5));
		} else {
			textp.setColor(context.getResources().getColor(R.color.color_less_text_timeline));
		}
		TextPaint textp2 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textp2.setTextSize(TEXT_SIZE * mDensity);

		// Paint for date labels drawn at midnight ticks, so dates stand out from plain time
		// labels.
		textp2.setColor(Color.rgb(0xff, 0x7d, 0x00));
		// Start of the first shown day in seconds; date labels are computed as offsets from it.
		int theStartTime = getTheDayStartTime();

		Paint eventP = new Paint();
		eventP.setStrokeWidth(2);
		if (UIFuntionUtil.isKeeperplus()) {
			eventP.setColor(context.getResources().getColor(R.color.skin_text_color));
		} else {
			eventP.setColor(context.getResources().getColor(R.color.color_less_blue_timeline));
		}
		// 开始时间在哪一格里
		int i, j;
		int start = 0, lineH = 0;
		/*********************************** 画增量的事件 ********************************************/
		if (mNoteInfoData != null) {
			if (currentShowEventType == -1 || currentShowEventType == 2 || currentShowEventType == 0) {

				int startTime = mNoteInfoData.starttime;

				float nodeMinWidth_addEvent;
				// Seconds from the bitmap's starttime to the start of the shown day. When
				// positive, j is the first byte that reaches the day (8 one-minute bits per byte)
				// and lineH is the bit within it. Example: 1000 s gives 16 minutes, so j = 2 and
				// lineH = 0. When zero or negative, drawing starts at byte 0 and lineH holds
				// minus the gap in minutes, so the lines move right by that gap.
				int timeStart = getTheDayStartTime() - startTime;
				if (timeStart > 0) {
					j = timeStart / 60 / 8;
					lineH = (timeStart / 60) % 8;
					start = lineH;
				} else {
					start = 0;
					lineH = timeStart / 60;
					j = 0;
				}

				boolean isFirstTime = true;

				// 每个事件刻度的像素宽度
				if (timeUnit == TIMEUNIT12MIN) {
					// Width of one minute: 10-minute ticks put 40 minutes on a screen, so
					// screen/40; the hour unit puts 240 minutes on a screen. The 6-hour unit puts
					// 1440 minutes on a screen and draws one line per 8-minute byte, hence ×8. The
					// stroke is set to this width so adjacent minutes merge into a bar.
					nodeMinWidth_addEvent = mScreenWitdh / 40.0f;
				} else if (timeUnit == TIMEUNIT1HOUR) {
					nodeMinWidth_addEvent = mScreenWitdh / 240.0f;
				} else {
					// 6小时单位时每个字节（8分钟）画一条
					nodeMinWidth_addEvent = mScreenWitdh / 1440.0f * 8;
				}

				eventP.setStrokeWidth(nodeMinWidth_addEvent);

				// Walks from the first byte that reaches the shown day to the end of the bitmap;
				// lines past the view's width are simply drawn off the canvas.
				for (i = j; i < mNoteInfoData.bytes; i++) {
					if (timeUnit != TIMEUNIT6HOUR) {
						if (isFirstTime) {
							isFirstTime = false;
							// Only the first byte read begins at bit start. Every later byte is
							// scanned from bit 0 in the else branch.
							for (; start < 8; start++) {
								if (((mNoteInfoData.dataBitMap[i] >> 7 - start) & 0x01) == 1) {

									if (timeUnit == TIMEUNIT12MIN) {
										// Minute index from day start is 8·(i − j) + start −
										// lineH, plus one so the line sits at that minute's end.
										// Example with a 1080 px screen (nodeWidth 270, one minute
										// 27 px) and the bitmap starting exactly at day start: bit
										// 0 of byte 0 lands at 27 + 18·270 = 4887. If the bitmap
										// starts 120 s later, lineH is −2 and every line moves 54
										// px right.
										float starXPos = ((8 * (i - j) + (start + 1)) * nodeMinWidth_addEvent + getNodeWidthHide() * 6.0f / 2.0f * 6.0f)
												- lineH * nodeMinWidth_addEvent;
										float startY = PIX_EVENT_MAGTOP * mDensity;
										float startEndY = 0;
										if (UIFuntionUtil.isKeeperplus()) {
											startEndY = mHeight / 2;
										} else {
											startEndY = mHeight - getPaddingBottom() - ITEM_MAX_HEIGHT_STARTY
													- PIX_EVENT_MAGTOP * mDensity;
										}
										canvas.drawLine(starXPos, startY, starXPos, startEndY, eventP);
									} else if (timeUnit == TIMEUNIT1HOUR) {
										// Hour unit: the 3-tick offset is the three hours from the
										// 21:00 origin to midnight.
										float starXPos = ((8 * (i - j) + (start + 1)) * nodeMinWidth_addEvent + getNodeWidthHide() * 3.0f)
												- lineH * nodeMinWidth_addEvent;
										float startY = PIX_EVENT_MAGTOP * mDensity;
										float startEndY = 0;
										if (UIFuntionUtil.isKeeperplus()) {
											startEndY = mHeight / 2;
										} else {
											startEndY = mHeight - getPaddingBottom() - ITEM_MAX_HEIGHT_STARTY
													- PIX_EVENT_MAGTOP * mDensity;
										}
										canvas.drawLine(starXPos, startY, starXPos, startEndY, eventP);
									}
								}
							}

						} else {
							// Bytes after the first are scanned in full; the same x formula
							// applies because (i − j) counts whole bytes from the first one.
							for (int k = 0; k < 8; k++) {
								if (((mNoteInfoData.dataBitMap[i] >> 7 - k) & 0x01) == 1) {

									if (timeUnit == TIMEUNIT12MIN) {
										float starXPos = ((8 * (i - j) + (k + 1)) * nodeMinWidth_addEvent + getNodeWidthHide() * 6.0f / 2.0f * 6.0f)
												- lineH * nodeMinWidth_addEvent;
										float startY = PIX_EVENT_MAGTOP * mDensity;
										float startEndY = 0;
										if (UIFuntionUtil.isKeeperplus()) {
											startEndY = mHeight / 2;
										} else {
											startEndY = mHeight - getPaddingBottom() - ITEM_MAX_HEIGHT_STARTY
													- PIX_EVENT_MAGTOP * mDensity;
										}
										canvas.drawLine(starXPos, startY, starXPos, startEndY, eventP);
									} else if (timeUnit == TIMEUNIT1HOUR) {
										float starXPos = ((8 * (i - j) + (k + 1)) * nodeMinWidth_addEvent + getNodeWidthHide() * 3.0f)
												- lineH * nodeMinWidth_addEvent;
										float startY = PIX_EVENT_MAGTOP * mDensity;
										float startEndY = 0;
										if (UIFuntionUtil.isKeeperplus()) {
											startEndY = mHeight / 2;
										} else {
											startEndY = mHeight - getPaddingBottom() - ITEM_MAX_HEIGHT_STARTY
													- PIX_EVENT_MAGTOP * mDensity;
										}
										canvas.drawLine(starXPos, startY, starXPos, startEndY, eventP);
									}

								}
							}
						}

					} else {
						// One line per byte that has any minute set, placed by byte index. lineH /
						// 8 uses integer division: when the bitmap starts 20 minutes after day
						// start, lineH = −20 and the lines shift right by 2 bytes, dropping the
						// 4-minute remainder. When lineH is 0..7 the term is 0.
						if (mNoteInfoData.dataBitMap[i] != 0) {
							float startXPos = getNodeWidthHide() * 2f + nodeMinWidth_addEvent * (i - j - lineH / 8);
							float startY = PIX_EVENT_MAGTOP * mDensity;
							float startEndY = 0;
							if (UIFuntionUtil.isKeeperplus()) {
								startEndY = mHeight / 2;
							} else {
								startEndY = mHeight - getPaddingBottom() - ITEM_MAX_HEIGHT_STARTY
										- PIX_EVENT_MAGTOP * mDensity;
							}

							canvas.drawLine(startXPos, startY, startXPos, startEndY, eventP);
						}

					}
				}
			}
		}

		/*********************************** 画报警的事件 ********************************************/
		Paint alarmEventP = new Paint();
		// Alarm lines use their own colour; the stroke is widened below to one minute (or one
		// byte) just as for events.
		alarmEventP.setStrokeWidth(2);
		alarmEventP.setColor(context.getResources().getColor(R.color.color_less_alarm_timeline));

		if (mNoteInfoAlarmData != null) {
			// Alarms are drawn only for filter values -1 and 13, after the events, so they sit on
			// top.
			if (currentShowEventType == -1 || currentShowEventType == 13) {
				int startTime = mNoteInfoAlarmData.starttime;
				float nodeMinWidth_addEvent;

				// Same alignment of the alarm bitmap's starttime to the first shown day as for the
				// event bitmap.
				int timeStart = getTheDayStartTime() - startTime;
				if (timeStart > 0) {
					j = timeStart / 60 / 8;
					lineH = (timeStart / 60) % 8;
					start = lineH;
				} else {
					start = 0;
					lineH = timeStart / 60;
					j = 0;
				}
				boolean isFirstTime = true;
				if (timeUnit == TIMEUNIT12MIN) {
					nodeMinWidth_addEvent = mScreenWitdh / 40.0f;
				} else if (timeUnit == TIMEUNIT1HOUR) {
					nodeMinWidth_addEvent = mScreenWitdh / 240.0f;
				} else {
					nodeMinWidth_addEvent = mScreenWitdh / 1440.0f * 8;
				}

				alarmEventP.setStrokeWidth(nodeMinWidth_addEvent);
				for (i = j; i < mNoteInfoAlarmData.bytes; i++) {
					if (timeUnit != TIMEUNIT6HOUR) {
						if (isFirstTime) {
							isFirstTime = false;
							for (; start < 8; start++) {
								if (((mNoteInfoAlarmData.dataBitMap[i] >> 7 - start) & 0x01) == 1) {

									if (timeUnit == TIMEUNIT12MIN) {
										float starXPos = ((8 * (i - j) + (start + 1)) * nodeMinWidth_addEvent + getNodeWidthHide() * 6.0f / 2.0f * 6.0f)
												- lineH * nodeMinWidth_addEvent;
										float startY = PIX_EVENT_MAGTOP * mDensity;
										float startEndY = 0;
										if (UIFuntionUtil.isKeeperplus()) {
											// With UIFuntionUtil.isKeeperplus() true, alarm lines
											// in the 10-minute unit start at the very top edge
											// instead of the density margin.
											startY = 0;
											startEndY = mHeight / 2;

										} else {
											startEndY = mHeight - getPaddingBottom() - ITEM_MAX_HEIGHT_STARTY
													- PIX_EVENT_MAGTOP * mDensity;
										}
										canvas.drawLine(starXPos, startY, starXPos, startEndY, alarmEventP);
									} else if (timeUnit == TIMEUNIT1HOUR) {
										float starXPos = ((8 * (i - j) + (start + 1)) * nodeMinWidth_addEvent + getNodeWidthHide() * 3.0f)
												- lineH * nodeMinWidth_addEvent;
										float startY = PIX_EVENT_MAGTOP * mDensity;
										float startEndY = 0;
										if (UIFuntionUtil.isKeeperplus()) {
											startEndY = mHeight / 2;
										} else {
											startEndY = mHeight - getPaddingBottom() - ITEM_MAX_HEIGHT_STARTY
													- PIX_EVENT_MAGTOP * mDensity;
										}
										canvas.drawLine(starXPos, startY, starXPos, startEndY, alarmEventP);
									}

								}
							}

						} else {
							for (int k = 0; k < 8; k++) {
								if (((mNoteInfoAlarmData.dataBitMap[i] >> 7 - k) & 0x01) == 1) {

									if (timeUnit == TIMEUNIT12MIN) {
										float starXPos = ((8 * (i - j) + (k + 1)) * nodeMinWidth_addEvent + getNodeWidthHide() * 6.0f / 2.0f * 6.0f)
												- lineH * nodeMinWidth_addEvent;
										float startY = PIX_EVENT_MAGTOP * mDensity;
										float startEndY = 0;

										if (UIFuntionUtil.isKeeperplus()) {
											startY = 0;
											startEndY = mHeight / 2;
										} else {
											startEndY = mHeight - getPaddingBottom() - ITEM_MAX_HEIGHT_STARTY
													- PIX_EVENT_MAGTOP * mDensity;
										}
										canvas.drawLine(starXPos, startY, starXPos, startEndY, alarmEventP);
									} else if (timeUnit == TIMEUNIT1HOUR) {
										float starXPos = ((8 * (i - j) + (k + 1)) * nodeMinWidth_addEvent + getNodeWidthHide() * 3.0f)
												- lineH * nodeMinWidth_addEvent;
										float startY = PIX_EVENT_MAGTOP * mDensity;
										float startEndY = 0;
										if (UIFuntionUtil.isKeeperplus()) {
											startEndY = mHeight / 2;
										} else {
											startEndY = mHeight - getPaddingBottom() - ITEM_MAX_HEIGHT_STARTY
													- PIX_EVENT_MAGTOP * mDensity;
										}
										canvas.drawLine(starXPos, startY, starXPos, startEndY, alarmEventP);
									}

								}
							}
						}

					} else {
						if (mNoteInfoAlarmData.dataBitMap[i] != 0) {
							float startXPos = getNodeWidthHide() * 2f + nodeMinWidth_addEvent * (i - j - lineH / 8);
							float startY = PIX_EVENT_MAGTOP * mDensity;
							float startEndY = 0;
							if (UIFuntionUtil.isKeeperplus()) {
								startEndY = mHeight / 2;
							} else {
								startEndY = mHeight - getPaddingBottom() - ITEM_MAX_HEIGHT_STARTY
										- PIX_EVENT_MAGTOP * mDensity;
							}
							canvas.drawLine(startXPos, startY, startXPos, startEndY, alarmEventP);
						}

					}

				}

			}
		}

		int wcount = 0;
		while (wcount < showTimeDivider) {
			// 这里mDensity控制画线的长度
			canvas.drawLine(nodeWidth * wcount, 0, nodeWidth * wcount, getPaddingTop() + ITEM_MIN_HEIGHT_STARTY
					- mDensity * 5, bg);
			// 下面是绘制下方的
			canvas.drawLine(nodeWidth * wcount, mHeight, nodeWidth * wcount, mHeight
					- (getPaddingTop() + ITEM_MIN_HEIGHT_STARTY - mDensity * 5), bg);
			// 绘制文字
			float txPos = mHeight - getPaddingBottom() - ITEM_MAX_HEIGHT_STARTY - mDensity * 2;

			// 12分的时候就是10分钟一个单位
			if (timeUnit == TIMEUNIT12MIN) {
				if (mNoteInfoData != null) {
					// 每6格为1小时，从21点开始
					int hourIndex = wcount / 6 + 21;
					// Tick index to seconds since midnight: six ticks per hour starting at 21.
					// Example: wcount = 7 gives hourIndex 22 and 22·3600 + 600 = 79800, which cal
					// shows as 22:10.
					int currentT = hourIndex % 24 * 60 * 60 + wcount * 10 * 60 % 3600;// 把刻度换算成秒数
					int curt = currentT % (DAYTIMESEC);

					if (curt == 0) {
						// Only reached at a midnight tick. At wcount = 18, hourIndex is 24, so the
						// offset is 0 and the label is the date of theStartTime; at wcount = 162
						// it is one day later.
						int theDayTime = theStartTime + (hourIndex * 60 * 60 - DAYTIMESEC);
						String theDate = getLocalTimeMMdd(theDayTime);
						canvas.drawText(theDate, nodeWidth * wcount - nodeSmallWidth / 2.f, txPos, textp2);
					} else {
						canvas.drawText(cal(currentT), nodeWidth * wcount - nodeSmallWidth / 2.f, txPos, textp);
					}

				} else {
					// Without event data the same time labels are drawn, but midnight shows 00:00
					// instead of a date.
					canvas.drawText(cal((wcount / 6 + 21) % 24 * 60 * 60 + wcount * 10 * 60 % 3600),
							nodeWidth * wcount - nodeSmallWidth / 2.f, txPos, textp);
				}
			} else if (timeUnit == TIMEUNIT1HOUR) {
				if (mNoteInfoData != null) {
					// 从21点开始加上小时的刻度
					int currentT = (wcount + 21) * 60 * 60;// 把小时刻度换算成秒数
					int curt = currentT % (DAYTIMESEC);
					if (curt == 0) {
						int theDayTime = theStartTime + (currentT - DAYTIMESEC);
						String theDate = getLocalTimeMMdd(theDayTime);
						canvas.drawText(theDate, nodeWidth * wcount - nodeSmallWidth / 2.f, txPos, textp2);
					} else {
						canvas.drawText(cal(((wcount + 21) % 24) * 60 * 60), nodeWidth * wcount - nodeSmallWidth / 2.f,
								txPos, textp);
					}

				} else {
					canvas.drawText(cal(((wcount + 21) % 24) * 60 * 60), nodeWidth * wcount - nodeSmallWidth / 2.f,
							txPos, textp);

				}
			} else {
				// 这里是按天查找数据，每格6小时
				if (mNoteInfoData != null) {
					// Each tick is six hours starting at 12:00. wcount = 1 gives 18:00; wcount = 2
					// gives hourIndex 24 and so the date of theStartTime.
					int hourIndex = wcount * 6 + 12;
					int h = (hourIndex) % 24;

					int currentT = h * 60 * 60;// 把小时刻度换算成秒数
					int curt = currentT % (DAYTIMESEC);

					if (curt == 0) {
						int theDayTime = theStartTime + (hourIndex * 60 * 60 - DAYTIMESEC);
						String theDate = getLocalTimeMMdd(theDayTime);
						Log.d("", "second =" + theDate);
						canvas.drawText(theDate, nodeWidth * wcount - nodeSmallWidth / 2.f, txPos, textp2);
					} else {
						canvas.drawText(cal(h * 60 * 60), nodeWidth * wcount - nodeSmallWidth / 2.f, txPos, textp);
					}

				} else {
					int timeTag = ((wcount * 6 + 12) % 24) * 60 * 60;
					canvas.drawText(cal(timeTag), nodeWidth * wcount - nodeSmallWidth / 2.f, txPos, textp);
				}

			}
			wcount++;
		}
		// 画刻度小线条
		bg.setStrokeWidth(1);
		// showTimeDivider 显示的格子
		int count = 0;
		// Small ticks are counted separately because they are five times denser than big ticks.
		showTimeDivider = mWidth / nodeSmallWidth;
		while (count < showTimeDivider) {
			canvas.drawLine(nodeSmallWidth * count, 0, nodeSmallWidth * count, getPaddingTop()
					+ ITEM_MAX_HEIGHT_STARTY - mDensity * 5, bg);
			// 下面的小线条
			canvas.drawLine(nodeSmallWidth * count, mHeight, nodeSmallWidth * count, mHeight
					- (getPaddingTop() + ITEM_MAX_HEIGHT_STARTY - mDensity * 5), bg);
			count++;
		}
	}

	/**
	 * 获取处于选中天的结束时间
	 */
	public int getTheDayEndTime() {
		// Returns 23:59:59 of the selected day in seconds, filling in today's date when none is
		// set. Unlike the start getter it ignores viewDayLong, so it always ends the last shown
		// day.
		if (currentYear == 0) {
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(gmt));
			currentYear = cal.get(Calendar.YEAR);
			currentMonth = cal.get(Calendar.MONTH) + 1;
			currentDay = cal.get(Calendar.DAY_OF_MONTH);
		}
		long theSecD = getLongTimeDefault(String.format("%d-%d-%d 23:59:59", currentYear, currentMonth, currentDay))
				/ 1000L;
		return (int) theSecD;

	}

	/**
	 * 获取处于选中天的开始时间
	 */
	public int getTheDayStartTime() {
		// Fills in today's date when no day has been set.
		if (currentYear == 0) {
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(gmt));
			cal.setTimeInMillis(System.currentTimeMillis());
			currentYear = cal.get(Calendar.YEAR);
			currentMonth = cal.get(Calendar.MONTH) + 1;
			currentDay = cal.get(Calendar.DAY_OF_MONTH);
		}
		long theSecD = getLongTimeDefault(String.format("%d-%d-%d 00:00:00", currentYear, currentMonth, currentDay))
				/ 1000L;

		// Moves the start back so that viewDayLong days end on the selected day. With viewDayLong
		// = 3 it returns midnight two days before the selected day.
		return (int) (theSecD - (viewDayLong - 1) * DAYTIMESEC);

	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" in the gmt zone and returns epoch milliseconds. Any parse
	 * failure returns 0, so callers then get 0 seconds (less the day shift) instead of an
	 * exception.
	 */
	public long getLongTimeDefault(String timer) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			sdf.setTimeZone(TimeZone.getTimeZone(gmt));
			Date date = sdf.parse(timer);
			return date.getTime();
		} catch (Exception e) {
			return 0;
		}

	}

	/**
	 * Formats a seconds-since-midnight value as HH:mm. Hours are taken modulo 24. Example: 5400
	 * leaves 1800 past the hour, so 30 minutes and "01:30"; 600 is below an hour and gives
	 * "00:10". The labels above always pass multiples of 600.
	 */
	public static String cal(int seconds) {
		int h = 0;
		int d = 0;
		int s = 0;
		int temp = seconds % 3600;
		if (seconds >= 3600) {
			h = (seconds / 3600) % 24;
			if (temp != 0) {
				// Minutes are taken only when the remainder past the hour exceeds 60 s; a
				// remainder of exactly 60 lands in the seconds part, which the output omits.
				if (temp > 60) {
					d = temp / 60;
					if (temp % 60 != 0) {
						s = temp % 60;
					}
				} else {
					s = temp;
				}
			}
		} else {
			d = seconds / 60;
			if (seconds % 60 != 0) {
				s = seconds % 60;
			}
		}
		String sh = h < 10 ? "0" + h : "" + h;
		String sd = d < 10 ? "0" + d : "" + d;
		String ss = s < 10 ? "0" + s : "" + s;

		String changeTime = sh + ":" + sd;
		return changeTime;
	}

	/**
	 * postInvalidate lets callers hand over data from any thread; the redraw happens on the UI
	 * thread.
	 */
	public void setNoteInfoData(BitMapTimeData noteInfoData) {
		mNoteInfoData = noteInfoData;
		postInvalidate();
	}

	public void setNoteInfoAlarmData(BitMapTimeData noteInfo) {
		mNoteInfoAlarmData = noteInfo;
		postInvalidate();
	}

	/**
	 * 查询某一秒是否有事件
	 * 
	 * @param timeStart
	 * @return
	 */
	public boolean hasExistEvent(int timeStart) {
		if (mNoteInfoData == null)
			return false;
		// Example: 610 s after starttime is 10.16 minutes, truncated to 10, so byte 1 and bit 7 −
		// 2 = 5, counting from the least significant bit. Times less than a minute before
		// starttime also truncate to minute 0.
		int mTimeStart = (int) ((timeStart - mNoteInfoData.starttime) / 60.0f);
		int startA = mTimeStart / 8;
		int mod = 7 - mTimeStart % 8;
		int mod_min1 = mod - 1;
		int mod_add1 = mod + 1;
		// Out-of-range minutes, including those before starttime that reach a negative byte,
		// report no event.
		if (startA < mNoteInfoData.bytes && startA >= 0) {
			return ((mNoteInfoData.dataBitMap[startA] >> mod) & 0x01) == 1;

		}

		return false;
	}

	/**
	 * 查询某个时间开始向后寻找一个有事件的点,时间点是依据60秒一个点算的
	 * 
	 * @param timeStart
	 * @return
	 */
	public int findFirstExistEvent(int timeStart) {
		// 返回找到的最近一个时间点
		if (mNoteInfoData == null)
			return 0;
		// Same minute-to-bit mapping as hasExistEvent, but the scan runs forward from that bit
		// through the rest of the bitmap.
		int mTimeStart = (int) ((timeStart - mNoteInfoData.starttime) / 60.0f);
		int startA = mTimeStart / 8;
		int mod = mTimeStart % 8;
		// Returns 0 when there is no data or the byte index is out of range, and -1 when nothing
		// is found. startA == bytes passes this test but the loop body never runs, so it returns
		// -1.
		if (startA <= mNoteInfoData.bytes && startA >= 0) {
			boolean isFirstFind = true;
			for (int j = startA; j < mNoteInfoData.bytes; j++) {
				int start = 0;
				if (isFirstFind) {
					isFirstFind = false;
					start = mod;
				}
				for (int i = start; i < 8; i++) {
					if (((mNoteInfoData.dataBitMap[j] >> (7 - i)) & 0x01) == 1) {
						// 然后判定这个值是否在这个范围内
						if (j == mNoteInfoData.bytes - 1 && i == 7) {
							return -1;
						}
						// Result is rounded down to a whole minute. Example: starttime = 1000
						// (remainder 40), byte 1 and bit 2 give 1000 + 480 + 120 − 40 = 1560, a
						// multiple of 60.
						int findTime = mNoteInfoData.starttime + j * 60 * 8 + i * 60;
						int rem = mNoteInfoData.starttime % 60;
						int theFindTime = findTime - rem;

						return theFindTime;
					}

				}
			}
			return -1;
		}
		return 0;
	}

	public int getViewDayLong() {
		return viewDayLong;
	}

	public void setViewDayLong(int viewDayLong) {
		// Zero or negative counts become 1. This changes both the measured width and the day
		// start, but nothing here requests a new layout.
		this.viewDayLong = viewDayLong > 0 ? viewDayLong : 1;
	}

	/**
	 * Formats epoch seconds as a full date-time string in the gmt zone.
	 */
	public String getLocalTime(long totalSecond) {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(gmt));
		cal.setTimeInMillis(totalSecond * 1000L);
		SimpleDateFormat df = new SimpleDateFormat(ALL_FORMAT); // 日期格式
		df.setTimeZone(TimeZone.getTimeZone(gmt));
		String localDate = df.format(cal.getTime()); // 将Calendar类型转换成Date,然后日期格式化
		return localDate;
	}

	/**
	 * Formats epoch seconds as MM/dd in the gmt zone; used for the midnight date labels.
	 */
	public String getLocalTimeMMdd(long totalSecond) {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(gmt));
		cal.setTimeInMillis(totalSecond * 1000L);
		SimpleDateFormat df = new SimpleDateFormat(DAY_FORMAT); // 日期格式
		df.setTimeZone(TimeZone.getTimeZone(gmt));
		String localDate = df.format(cal.getTime()); // 将Calendar类型转换成Date,然后日期格式化
		return localDate;
	}

	/**
	 * Big-tick width; drawScaleLine uses it as the unit for the offset between x = 0 and the day
	 * start.
	 */
	public float getNodeWidthHide() {
		return nodeWidth;
	}

	public int getCurrentYear() {
		return currentYear;
	}

	/**
	 * Only the field is changed and no redraw is requested. A nonzero year also stops the lazy
	 * fill-in of today, so month and day should be set as well.
	 */
	public void setCurrentYear(int currentYear) {
		this.currentYear = currentYear;
		String time = currentYear + "-" + (currentMonth) + "-" + currentDay + " " + "00:00:00";
		long theSecD = getLongTimeDefault(time) / 1000L;
	}

	public int getCurrentDay() {
		return currentDay;
	}

	public void setCurrentDay(int currentDay) {
		this.currentDay = currentDay;
		String time = currentYear + "-" + (currentMonth) + "-" + currentDay + " " + "00:00:00";
		long theSecD = getLongTimeDefault(time) / 1000L;
	}

	public int getCurrentMonth() {
		return currentMonth;
	}

	public void setCurrentMonth(int currentMonth) {
		this.currentMonth = currentMonth;
		String time = currentYear + "-" + (currentMonth) + "-" + currentDay + " " + "00:00:00";
		long theSecD = getLongTimeDefault(time) / 1000L;
	}

	/**
	 * Resets the selected day to today in the gmt zone; the caller must redraw.
	 */
	public void rockBackToCurrentTime() {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(gmt));
		cal.setTimeInMillis(System.currentTimeMillis());
		currentYear = cal.get(Calendar.YEAR);
		currentMonth = cal.get(Calendar.MONTH) + 1;
		currentDay = cal.get(Calendar.DAY_OF_MONTH);
	}

	public int getTimeUnit() {
		return timeUnit;
	}

	/**
	 * Takes effect in the divider and width only when onMeasure runs again.
	 */
	public void setTimeUnit(int timeUnit) {
		this.timeUnit = timeUnit;
	}

	/**
	 * invalidate must be called on the UI thread, unlike the data setters, which use
	 * postInvalidate.
	 */
	public void setCurrentShowEventType(byte newEvent) {
		currentShowEventType = newEvent;
		this.invalidate();
	}

	/**
	 * Both zone setters write the same field; neither redraws, and the cached year, month and day
	 * are not converted.
	 */
	public void setTimeZone(String gmt2) {
		this.gmt = gmt2;
	}

	public void setTimezone(String timezone) {
		this.gmt = timezone;
	}

	public String getTimezone() {
		return gmt;
	}

	public static int getShowHidehourTime() {
		return SHOW_HIDEHOUR_TIME;
	}
}
