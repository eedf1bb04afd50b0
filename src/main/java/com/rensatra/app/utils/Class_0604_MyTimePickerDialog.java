/*
 * Date picker dialog that slides in at the bottom with year, month and day wheels and reports the
 * chosen date to a callback. The constructor inflates the layout and sets the wheels to today's
 * date. It attaches listeners to the year and month wheels that replace the day wheel's adapter
 * with one sized to the selected month, counting leap years for February. Confirm turns the wheel
 * indexes into a 1-based date and calls the listener with hour and minute 0. Both buttons then
 * dismiss the dialog.
 */
package com.rensatra.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.rensatra.app.widget.wheelview.Class_0604_ArrayWheelAdapter;
import com.rensatra.app.widget.wheelview.Class_0604_NumericWheelAdapter;
import com.rensatra.app.widget.wheelview.Class_0604_OnWheelChangedListener;
import com.rensatra.app.widget.wheelview.Class_0604_WheelView;
import com.wise.telravio7.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class Class_0604_MyTimePickerDialog extends Dialog implements
        View.OnClickListener
{

    int layout;

    public Context context;

    Class_0604_WheelView wv_year;
    Class_0604_WheelView wv_month;
    Class_0604_WheelView wv_day;

    public int height, width;
    public View view = null;
    /**
     * START_YEAR is overwritten by the constructor and is later used to turn the year wheel index
     * back into a year.
     */
    public int START_YEAR = 2000, END_YEAR = 2100;
    /**
     * Month numbers are 1-based strings; February is in neither list, so it falls through to the
     * leap-year test.
     */
    String months_big[] =
            {"1", "3", "5", "7", "8", "10", "12"};
    String months_little[] =
            {"4", "6", "9", "11"};

    final List<String> list_big;
    final List<String> list_little;
    public LayoutInflater layoutInflate;
    /**
     * The callback may be null, and confirm then only dismisses the dialog.
     */
    private final OnDateTimeSetListener mCallBack;

    /**
     * These fields are only filled when confirm is pressed.
     */
    private int curr_year ;
    private int curr_month ;
    private int curr_day ;
    private int curr_hour;
    private int curr_minute;

    private final Calendar mCalendar;

    public Class_0604_MyTimePickerDialog(Context context, int themeResId,
                                         int startYear, int endYear, String title, OnDateTimeSetListener callBack)
    {
        super(context, themeResId);
        this.context = context;
        this.START_YEAR = startYear;
        mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so it serves as the month wheel index as it is, while month +
        // 1 is compared with the month lists.
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        END_YEAR = endYear;
        this.mCallBack = callBack;
        list_big = Arrays.asList(months_big);
        list_little = Arrays.asList(months_little);
        setTitle("日期选择");
        // The view is inflated here rather than in onCreate because setShowTitle and the wheel
        // setup below need it before the dialog is shown.
        view = ((LayoutInflater) context.getSystemService("layout_inflater"))
                .inflate(R.layout.aa_layout_0604_time_layout, null);
        setShowTitle(title);
        // 确定 取消按钮
        Button btn_sure = (Button) view.findViewById(R.id.id_0604_btn_sure);
        Button btn_cancel = (Button) view.findViewById(R.id.id_0604_btn_cancel);
        btn_sure.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        // The dimension in pixels is truncated to int and applied to all three wheels at the end
        // of the constructor.
        int textSize = (int) context.getResources().getDimension(
                R.dimen.dimen_0604_wheel_text_size1);
        wv_year = (Class_0604_WheelView) view.findViewById(R.id.id_0604_year);
        wv_year.setAdapter(new Class_0604_NumericWheelAdapter(startYear, endYear));// 设置"年"的显示数据
        wv_year.setCyclic(true);// 可循环滚动
        wv_year.setLabel(context.getString(R.string.year));// 添加文字
        // The wheel index counts from startYear; with a startYear of 2000, the year 2024 becomes
        // index 24.
        wv_year.setCurrentItem(year - startYear);// 初始化时显示的数据

        wv_month = (Class_0604_WheelView) view.findViewById(R.id.id_0604_month);
        String months[] = context.getResources().getStringArray(R.array.month);
        wv_month.setAdapter(new Class_0604_ArrayWheelAdapter<String>(months));
        wv_month.setCyclic(true);
        wv_month.setLabel(context.getString(R.string.month));
        wv_month.setCurrentItem(month);
        wv_day = (Class_0604_WheelView) view.findViewById(R.id.id_0604_day);
        wv_day.setCyclic(true);
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (list_big.contains(String.valueOf(month + 1)))
        {
            wv_day.setAdapter(new Class_0604_NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(month + 1)))
        {
            wv_day.setAdapter(new Class_0604_NumericWheelAdapter(1, 30));
        } else
        {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                wv_day.setAdapter(new Class_0604_NumericWheelAdapter(1, 29));
            else
                wv_day.setAdapter(new Class_0604_NumericWheelAdapter(1, 28));
        }
        wv_day.setLabel(context.getString(R.string.day));
        // Day wheel index is the day minus one, so the 1st is index 0.
        wv_day.setCurrentItem(day - 1);

        Class_0604_OnWheelChangedListener listener = new Class_0604_OnWheelChangedListener()
        {

            @Override
            public void onChanged(Class_0604_WheelView wheel, int oldValue, int newValue)
            {
                // newValue is the year wheel's new index, so adding startYear gives the year used
                // for the February test.
                int n_year = newValue + startYear;// 年

                // This listener swaps the adapter but does not move the selected day index.
                if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1)))
                {
                    wv_day.setAdapter(new Class_0604_NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(wv_month.getCurrentItem() + 1)))
                {
                    wv_day.setAdapter(new Class_0604_NumericWheelAdapter(1, 30));
                } else
                {
                    // 闰年
                    if ((n_year % 4 == 0 && n_year % 100 != 0) || n_year % 400 == 0)
                        wv_day.setAdapter(new Class_0604_NumericWheelAdapter(1, 29));
                    else
                        wv_day.setAdapter(new Class_0604_NumericWheelAdapter(1, 28));
                }
            }
        };
        Class_0604_OnWheelChangedListener listener_ym = new Class_0604_OnWheelChangedListener()
        {
            @Override
            public void onChanged(Class_0604_WheelView wheel, int oldValue, int newValue)
            {
                int n_month = newValue + 1;// 月
                Calendar cal = Calendar.getInstance();
                cal.clear();
                // The month wheel index is passed as a 0-based month, and cal.clear keeps leftover
                // time fields from changing the result.
                cal.set(wv_year.getCurrentItem() + startYear, newValue, 1);
                // For index 1 (February) in 2023 the maximum is 28, so maxIndex is 27, and a
                // selected index of 30 (the 31st) is moved to 27 before the shorter adapter is
                // set.
                int maxIndex = cal.getActualMaximum(Calendar.DAY_OF_MONTH) - 1;
                if (wv_day.getCurrentItem() > maxIndex)
                    wv_day.setCurrentItem(maxIndex);
                if (list_big.contains(String.valueOf(n_month)))
                {
                    wv_day.setAdapter(new Class_0604_NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(n_month)))
                {
                    wv_day.setAdapter(new Class_0604_NumericWheelAdapter(1, 30));
                } else
                {
                    if (((wv_year.getCurrentItem() + startYear) % 4 == 0 && (wv_year
                            .getCurrentItem() + startYear) % 100 != 0)
                            || (wv_year.getCurrentItem() + startYear) % 400 == 0)
                        wv_day.setAdapter(new Class_0604_NumericWheelAdapter(1, 29));
                    else
                        wv_day.setAdapter(new Class_0604_NumericWheelAdapter(1, 28));
                }

            }
        };
        // Only the year and month wheels have listeners; each change swaps the day adapter, and a
        // month change also keeps the selected day index within the new month.
        wv_year.addChangingListener(listener);
        wv_month.addChangingListener(listener_ym);

        wv_day.TEXT_SIZE = textSize;
        wv_month.TEXT_SIZE = textSize;
        wv_year.TEXT_SIZE = textSize;

    }
    /**
     * Writes to the title view inside the inflated layout, so it can only be called after the
     * constructor has inflated view.
     */
    public void setShowTitle(String title)
    {
        TextView m_title = (TextView) view.findViewById(R.id.id_0604_title);
        m_title.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // view is always set by the constructor, so the content and the bottom-anchored window
        // settings are applied on each create.
        if (view != null)
        {
            setContentView(view);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.x = 0;// 设置x坐标
            params.y = -1000;// 设置y坐标
            params.gravity = Gravity.BOTTOM;
            onWindowAttributesChanged(params);
            setCanceledOnTouchOutside(true);
        }

    }

    public interface OnDateTimeSetListener
    {
        /**
         * Gets a 4-digit year, month 1 to 12 and day from 1; hour and minute are always 0 from
         * this dialog.
         */
        public void onDateTimeSet(int year, int month, int day, int m_hour, int m_minute);
    }

    /**
     * Confirm runs the callback first, and both buttons then fall through to dismiss.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.id_0604_btn_sure:
                onClick();
                break;
            case R.id.id_0604_btn_cancel:

                break;
        }
        dismiss();
    }

    public void onClick()
    {
        // Each wheel index is turned back into a value: the year adds START_YEAR, while month and
        // day add one.
        curr_year = wv_year.getCurrentItem() + START_YEAR;// 年
        curr_month = wv_month.getCurrentItem() + 1;
        curr_day = wv_day.getCurrentItem() + 1;
        if (null != mCallBack)
        {
            mCallBack
                    .onDateTimeSet(curr_year, curr_month, curr_day, 0, 0);
        }

    }
}
