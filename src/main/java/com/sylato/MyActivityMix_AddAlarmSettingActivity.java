/*
 * Creates or edits one CameraAlarm time window, with a wheel for the type and two time pickers for
 * the start and end. An alarm passed in the "cameraAlarm" extra pre-fills the controls and marks
 * the screen as an edit. With none, a new alarm of type 0 starting and ending at 00:00 is
 * prepared. The OK button runs doSave, which returns the alarm and isAdd with RESULT_OK only when
 * the end comes after the start.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sylato.base.BaseActivity;
import com.sylato.bean.CameraAlarm;
import com.sylato.widget.CustomTimePicker;
import com.sylato.widget.MyArrayWheelAdapter;
import com.wise.telravio7.R;

import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.WheelView;

public class MyActivityMix_AddAlarmSettingActivity extends BaseActivity implements View.OnClickListener
{
	private static final int MENU_SAVE = 0;
	
	private WheelView wvAlarmTimeType;
	private CustomTimePicker startTimePicker;
	private CustomTimePicker endTimePicker;
	
	private CameraAlarm mCameraAlarm;
	
	/**
	 * True unless the intent carried an alarm; it is sent back under the isAdd extra.
	 */
	boolean isAdd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mylayout_m20210508_add_alarm_setting);

        String[] alarmTypes = getResources().getStringArray(R.array.alarm_time_type);

        wvAlarmTimeType = (WheelView) findViewById(R.id.wvAlarmTimeType);
        wvAlarmTimeType.setWheelBackground(R.drawable.image_findmycamera_wheel_bg_holo);
        wvAlarmTimeType.setWheelForeground(R.drawable.image_findmycamera_wheel_val_holo);
        wvAlarmTimeType.setShadowColor(0, 0, 0);
        wvAlarmTimeType.setViewAdapter(new MyArrayWheelAdapter<String>(this, alarmTypes, 16));
        wvAlarmTimeType.setVisibleItems(3);
        // Tapping an item makes it the current item, with animation.
        wvAlarmTimeType.addClickingListener(new OnWheelClickedListener()
        {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex)
            {
                wheel.setCurrentItem(itemIndex, true);
            }
        });
        
        startTimePicker = (CustomTimePicker) findViewById(R.id.startTimePicker);
        endTimePicker = (CustomTimePicker) findViewById(R.id.endTimePicker);
        
        Intent intent = getIntent();
        mCameraAlarm = (CameraAlarm) intent.getSerializableExtra("cameraAlarm");
        
        if(mCameraAlarm == null)
        {
        	setTitle(R.string.MyCameraStringMix_XinZengBaoJingShiJianD);
        	mCameraAlarm = new CameraAlarm();
        	mCameraAlarm.setType(0);
        	startTimePicker.setCurrentHour(0);
        	startTimePicker.setCurrentMinute(0);
        	endTimePicker.setCurrentHour(0);
        	endTimePicker.setCurrentMinute(0);
        	isAdd = true;
        }
        else
        {
        	isAdd = false;
        	setTitle(R.string.MyCameraStringMix_XiuGaiBaoJingShiJianD);
        	// Any type other than 0 selects wheel item 1, so a stored type of 2 would also show as
        	// item 1.
        	if(mCameraAlarm.getType() == 0)
        	{
        		wvAlarmTimeType.setCurrentItem(0);
        	}
        	else
        	{
        		wvAlarmTimeType.setCurrentItem(1);
        	}
        	
        	startTimePicker.setCurrentHour(mCameraAlarm.getStartTime().getHour());
        	startTimePicker.setCurrentMinute(mCameraAlarm.getStartTime().getMinute());
        	endTimePicker.setCurrentHour(mCameraAlarm.getEndTime().getHour());
        	endTimePicker.setCurrentMinute(mCameraAlarm.getEndTime().getMinute());
        }
        
        findViewById(R.id.btnOK).setOnClickListener(this);
    }
    
    /**
     * The wheel index maps straight to the type for items 0 and 1, and any other index leaves the
     * type as it was. Start and end are written into mCameraAlarm before the check, so a rejected
     * attempt still leaves those times on the object. Only an end whose toMinute is strictly
     * greater than the start's closes the screen; for example, start 08:00 and end 08:00 shows the
     * equal-times message instead.
     */
    private void doSave()
    {
    	
    	int type = wvAlarmTimeType.getCurrentItem();
    	if(type == 0)
    		mCameraAlarm.setType(0);
    	else if(type == 1)
    		mCameraAlarm.setType(1);
    	
    	CameraAlarm.AlarmTime startTime = new CameraAlarm.AlarmTime(startTimePicker.getCurrentHour(), startTimePicker.getCurrentMinute());
    	CameraAlarm.AlarmTime endTime = new CameraAlarm.AlarmTime(endTimePicker.getCurrentHour(), endTimePicker.getCurrentMinute());
    	
    	mCameraAlarm.setStartTime(startTime);
    	mCameraAlarm.setEndTime(endTime);
        if(mCameraAlarm.getEndTime().toMinute() < mCameraAlarm.getStartTime().toMinute())
        	getHelper().showMessage(R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
        else if(mCameraAlarm.getEndTime().toMinute() == mCameraAlarm.getStartTime().toMinute())
        	getHelper().showMessage(R.string.MyCameraStringMix_KaiShiShiJianYuJieSSJBNXD);
        else
        {
        	Intent intent = new Intent();
        	intent.putExtra("cameraAlarm", mCameraAlarm);
        	intent.putExtra("isAdd", isAdd);
        	setResult(RESULT_OK, intent);
        	finish();
        }
    }
    

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btnOK:
			doSave();
			break;

		default:
			break;
		}
	}

}
