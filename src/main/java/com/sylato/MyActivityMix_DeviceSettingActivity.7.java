package com.sylato;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_SelectTimezoneYLianNvrChildActivity;

/**
 * Settings screen for one device channel. Every command is sent with mNvrChannel, so the same
 * screen serves a plain camera or one channel of a recorder.
 */
public class MyActivityMix_DeviceSettingActivity extends BaseActivity implements OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult {
	
	private TextView event_notification_tv,record_model_tv,motion_detection_tv;
	private RelativeLayout recodetime_settings_change_rl;
	private MyProgressBar mProgressBar ;
	String dev_uid ;
	int mNvrChannel;
	/**
	 * -1 means the device has not reported this value yet. The send methods that check for -1 send
	 * nothing until a real value has arrived.
	 */
	private int mEnvMode=-1;
	private int mAlarmmode=-1;
	private int mRecordType=-1;
	/**
	 * Starts as enabled. Sensitivity changes send this flag unchanged, so a sensitivity change
	 * sent before the device reports its own flag sends "enabled".
	 */
	private int isMotionEnable=1;
	private int mMotionDetection=-1;
	private int mTimeZoneType=-1;
	private int mIRType=-1;
	private int mIRLedType=-1;
    /**
     * The 64-byte record-time block. All of it is sent back on each record command, so edits must
     * write into this array and keep its length at 64.
     */
    private byte[] recordtime;
    private DeviceInfo mDeviceInfo;
    
    /**
     * Does nothing while the mode is unknown or already equal to the requested one. This avoids a
     * redundant command and a progress bar with no answer to wait for.
     */
    private void sendChangeEnvironment(int mode){
		if(mEnvMode==-1||mEnvMode == mode)
			return;
    	mProgressBar.show();
    	CPPPPChannelManagement.getInstance().SetEnvironmentModeParam(mDeviceInfo.UID, mode,mNvrChannel);
    	
    }
    
    
   
    /**
     * Only type 1 shows the record-time row. Values other than 0, 1 or 2 leave both the label and
     * the row as they were.
     */
    private void setRecordmode(int record_type){
    	if(record_type==0){
    		record_model_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
    		recodetime_settings_change_rl.setVisibility(View.GONE);
    	}else if(record_type==1){
    		recodetime_settings_change_rl.setVisibility(View.VISIBLE);
    		record_model_tv.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
    	}else if(record_type==2){
    		record_model_tv.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
    		recodetime_settings_change_rl.setVisibility(View.GONE);
    	}
    }
    
    /**
     * Shows three record choices and highlights the one matching mRecordType. Nothing is
     * highlighted while it is still -1.
     */
    private void showRecordDialo(){
    	final android.app.AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View layout=inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(layout);
        TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
        TextView tv01=(TextView) layout.findViewById(R.id.options01_tv);
        TextView tv02=(TextView) layout.findViewById(R.id.options02_tv);
        TextView tv03=(TextView) layout.findViewById(R.id.options03_tv);
        setting_title_tv.setText(getString(R.string.MyCameraStringMix_LuXiangSheZhi));
        tv01.setText(getString(R.string.MyCameraStringMix_GuanBiLuXiang));
        tv01.setVisibility(View.VISIBLE);
        tv02.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
        tv02.setVisibility(View.VISIBLE);
        tv03.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
        tv03.setVisibility(View.VISIBLE);
        if(mRecordType==0){
        	tv01.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mRecordType==1){
        	tv02.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mRecordType==2){
        	tv03.setTextColor(getResources().getColor(R.color.blue_light));
        }
    	tv01.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
            	// With no record-time block received yet, the tap only closes the dialog and sends
            	// nothing.
            	if(recordtime!=null){
            		// This option writes 0 into bytes 0..3 of the block, not into bytes 52..55
            		// where sendChangeRecord puts the type. The whole 64 bytes are then sent.
            		System.arraycopy(Packet.intToByteArray_Little(0), 0, recordtime, 0, 4);
            		CPPPPChannelManagement.getInstance().SetRecordTimeParam(mDeviceInfo.UID, recordtime, 64,mNvrChannel);
            	}        	
                mAlertDialog.dismiss();
                }
            });
    	tv02.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	if(recordtime!=null){
                		// This option writes 7 into bytes 0..3. The rest of the block is sent as
                		// last stored.
                		System.arraycopy(Packet.intToByteArray_Little(7), 0, recordtime, 0, 4);
                		CPPPPChannelManagement.getInstance().SetRecordTimeParam(mDeviceInfo.UID, recordtime, 64,mNvrChannel);
                	}	
                	mAlertDialog.dismiss();
                }
            });
    	tv03.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	if(recordtime!=null){
                		// This option writes 3 into bytes 0..3. The rest of the block is sent as
                		// last stored.
                		System.arraycopy(Packet.intToByteArray_Little(3), 0, recordtime, 0, 4);
                		CPPPPChannelManagement.getInstance().SetRecordTimeParam(mDeviceInfo.UID, recordtime, 64,mNvrChannel);
                	}	
                	mAlertDialog.dismiss();
                }
            });
        mAlertDialog.show();
    }
    /**
     * Same guard as the other senders. A known mRecordType is relied on to mean recordtime has
     * already been filled, because the copy below needs the array.
     */
    private void sendChangeRecord(int type){
    	if(mRecordType==-1||mRecordType == type)
			return;
    	mProgressBar.show();
    	// the record type goes into bytes 52..55 of the 64-byte record-time block
    	 System.arraycopy(Packet.intToByteArray_Little(type), 0, recordtime, 52, 4);
         CPPPPChannelManagement.getInstance().SetRecordTimeParam(mDeviceInfo.UID, recordtime,64, mNvrChannel);
    	
    }
    /**
     * The labels depend on white-light support, but the values sent are the same either way. The
     * top option sends 2, the middle 1 and the bottom 0.
     */
    private void showIRDialo(){
    	final android.app.AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View layout=inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(layout);
        TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
        TextView tv01=(TextView) layout.findViewById(R.id.options01_tv);
        TextView tv02=(TextView) layout.findViewById(R.id.options02_tv);
        TextView tv03=(TextView) layout.findViewById(R.id.options03_tv);
        setting_title_tv.setText(getString(R.string.MyCameraStringMix_ChangJingMoShi));
        if(mDeviceInfo.getFgSupportWhiteLight()==1){
            tv01.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
            tv01.setVisibility(View.VISIBLE);
            tv02.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));
            tv02.setVisibility(View.VISIBLE);
            tv03.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));
            tv03.setVisibility(View.VISIBLE);
        }else{
            tv01.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
            tv01.setVisibility(View.VISIBLE);
            tv02.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
            tv02.setVisibility(View.VISIBLE);
            tv03.setText(getString(R.string.MyCameraStringMix_ZiDong));
            tv03.setVisibility(View.VISIBLE);
        }
        
        
        // The highlight order is reversed to match the values sent below: 2 is the first row and 0
        // the last.
        if(mIRType==2){
        	tv01.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mIRType==1){
        	tv02.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mIRType==0){
        	tv03.setTextColor(getResources().getColor(R.color.blue_light));
        }
        tv01.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
            	sendChangeIR(2);     	
                mAlertDialog.dismiss();
                }
            });
        tv02.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	sendChangeIR(1);
                	mAlertDialog.dismiss();
                }
            });
        tv03.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	sendChangeIR(0);
                	mAlertDialog.dismiss();
                }
            });
        mAlertDialog.show();
    }
    
    /**
     * Unlike the scene dialog, the rows map in order here: the first row sends 0, the second 1 and
     * the third 2.
     */
    private void showIRLedDialo(){
    	final android.app.AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View layout=inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(layout);
        TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
        TextView tv01=(TextView) layout.findViewById(R.id.options01_tv);
        TextView tv02=(TextView) layout.findViewById(R.id.options02_tv);
        TextView tv03=(TextView) layout.findViewById(R.id.options03_tv);
        setting_title_tv.setText(getString(R.string.MyCameraStringMix_HongWaiDengMoShi));
        tv01.setText(getString(R.string.MyCameraStringMix_ZiDong));
        tv01.setVisibility(View.VISIBLE);
        tv02.setText(getString(R.string.MyCameraStringMix_QiangKai));
        tv02.setVisibility(View.VISIBLE);
        tv03.setText(getString(R.string.MyCameraStringMix_QiangGuan));
        tv03.setVisibility(View.VISIBLE);
        if(mIRLedType==0){
        	tv01.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mIRLedType==1){
        	tv02.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mIRLedType==2){
        	tv03.setTextColor(getResources().getColor(R.color.blue_light));
        }
        tv01.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
            	sendChangeIRLed(0) ;     	
                mAlertDialog.dismiss();
                }
            });
        tv02.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	sendChangeIRLed(1) ;   
                	mAlertDialog.dismiss();
                }
            });
        tv03.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	sendChangeIRLed(2) ;  
                	mAlertDialog.dismiss();
                }
            });
        mAlertDialog.show();
    }
    
    /**
     * Skipped while the IR mode is unknown or unchanged, so picking the highlighted row sends
     * nothing.
     */
    private void sendChangeIR(int mode){
		if(mIRType==-1||mIRType == mode)
			return;
    	mProgressBar.show();
    	CPPPPChannelManagement.getInstance().SetIRParam(mDeviceInfo.UID, mode,mNvrChannel);
    	
    }
    
    /**
     * Skipped while the IR LED mode is unknown or unchanged.
     */
    private void sendChangeIRLed(int mode){
		if(mIRLedType==-1||mIRLedType == mode)
			return;
    	mProgressBar.show();
    	CPPPPChannelManagement.getInstance().SetIRLedParam(mDeviceInfo.UID, mode,mNvrChannel);
    }
    
    
    /**
     * Maps 0..3 to the four notification labels. Any other value leaves the previous text in
     * place.
     */
    private void setAlarmmode(int alarm_type){
    	if(alarm_type==0){
    		event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
    	}else if(alarm_type==1){
    		event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
    	}else if(alarm_type==2){
    		event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
    	}else if(alarm_type==3){
    		event_notification_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
    	}
    }
    
    /**
     * The fourth row is only used by the four-option dialogs (alarm and motion); the record, IR
     * and LED dialogs fill three rows.
     */
    private void showAlarmDialo(){
    	final android.app.AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View layout=inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(layout);
        TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
        TextView tv01=(TextView) layout.findViewById(R.id.options01_tv);
        TextView tv02=(TextView) layout.findViewById(R.id.options02_tv);
        TextView tv03=(TextView) layout.findViewById(R.id.options03_tv);
        TextView tv04=(TextView) layout.findViewById(R.id.options04_tv);
        setting_title_tv.setText(getString(R.string.MyCameraStringMix_ShiJianTongZhi));
        tv01.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
        tv01.setVisibility(View.VISIBLE);
        tv02.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
        tv02.setVisibility(View.VISIBLE);
        tv03.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
        tv03.setVisibility(View.VISIBLE);
        tv04.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
        tv04.setVisibility(View.VISIBLE);
        if(mAlarmmode==0){
        	tv01.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mAlarmmode==1){
        	tv02.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mAlarmmode==2){
        	tv03.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mAlarmmode==3){
        	tv04.setTextColor(getResources().getColor(R.color.blue_light));
        }
        tv01.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
            	sendChangeAlarm(0);     	
                mAlertDialog.dismiss();
                }
            });
        tv02.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	sendChangeAlarm(1);
                	mAlertDialog.dismiss();
                }
            });
        tv03.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	sendChangeAlarm(2);
                	mAlertDialog.dismiss();
                }
            });
        tv04.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	sendChangeAlarm(3);
                	mAlertDialog.dismiss();
                }
            });
        mAlertDialog.show();
    }
    
    /**
     * Unlike the other senders this has no guard. It sends even when the mode is unknown (-1) or
     * equal to the current one, and it always shows the progress bar.
     */
    private void sendChangeAlarm(int mode){
    	
    	mProgressBar.show();
    	CPPPPChannelManagement.getInstance().SetAlarmModeParam(mDeviceInfo.UID, mode,mNvrChannel);
    	
    }
    
   
    /**
     * Besides the label, this stores the level in mMotionDetection, which the dialog highlight and
     * the unchanged-value check read. Values outside 0..4 change neither.
     */
    private void setMotionsensitivity(int alarm_type){
    	if(alarm_type==0){
    		motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiDi));
    		mMotionDetection = 0;
    	}else if(alarm_type==1){
    		motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Di));
    		mMotionDetection = 1;
    	}else if(alarm_type==2){
    		motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Zhong));
    		mMotionDetection = 2;
    	}else if(alarm_type==3){
    		motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Gao));
    		mMotionDetection = 3;
    	}else if(alarm_type==4){
    		motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiGao));
    		mMotionDetection = 4;
    	}
    	// Runs for every value, including ones outside 0..4, using the current enable flag.
    	setMotion_enable(isMotionEnable==1);
    }
    
    /**
     * Five levels, lowest to highest. Row n sends level n-1, so the top row sends 0 and the bottom
     * row sends 4.
     */
    private void showMotionsensitivityDialo(){
    	final android.app.AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View layout=inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(layout);
        TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
        TextView tv01=(TextView) layout.findViewById(R.id.options01_tv);
        TextView tv02=(TextView) layout.findViewById(R.id.options02_tv);
        TextView tv03=(TextView) layout.findViewById(R.id.options03_tv);
        TextView tv04=(TextView) layout.findViewById(R.id.options04_tv);
        TextView tv05=(TextView) layout.findViewById(R.id.options05_tv);
        setting_title_tv.setText(getString(R.string.MyCameraStringMix_YiDongZhenCe));
        tv01.setText(getString(R.string.MyCameraStringMix_ZuiDi));
        tv01.setVisibility(View.VISIBLE);
        tv02.setText(getString(R.string.MyCameraStringMix_Di));
        tv02.setVisibility(View.VISIBLE);
        tv03.setText(getString(R.string.MyCameraStringMix_Zhong));
        tv03.setVisibility(View.VISIBLE);
        tv04.setText(getString(R.string.MyCameraStringMix_Gao));
        tv04.setVisibility(View.VISIBLE);
        tv05.setText(getString(R.string.MyCameraStringMix_ZuiGao));
        tv05.setVisibility(View.VISIBLE);
        if(mMotionDetection==0){
        	tv01.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mMotionDetection==1){
        	tv02.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mMotionDetection==2){
        	tv03.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mMotionDetection==3){
        	tv04.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mMotionDetection==4){
        	tv05.setTextColor(getResources().getColor(R.color.blue_light));
        }
        tv01.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
            	sendChangeMotionsensitivity(0);     	
                mAlertDialog.dismiss();
                }
            });
        tv02.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	sendChangeMotionsensitivity(1);
                	mAlertDialog.dismiss();
                }
            });
        tv03.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	sendChangeMotionsensitivity(2);
                	mAlertDialog.dismiss();
                }
            });
        tv04.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	sendChangeMotionsensitivity(3);
                	mAlertDialog.dismiss();
                }
            });
        
        tv05.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	sendChangeMotionsensitivity(4);
            	mAlertDialog.dismiss();
            }
        });
        
        mAlertDialog.show();
    }
    
    
    /**
     * Only an unchanged level is skipped. There is no -1 check, so a choice made before the device
     * reports its level is still sent.
     */
    private void sendChangeMotionsensitivity(int mode){
		if(mMotionDetection == mode)
			return;
    	mProgressBar.show();
    	// The enable flag goes along with the level, so this command also sets detection on or off
    	// to whatever isMotionEnable holds.
    	CPPPPChannelManagement.getInstance().SetMotiondetectParam(mDeviceInfo.UID,mode,isMotionEnable,mNvrChannel);
    	
    }
    
    /**
     * Opens the time-zone picker for this device and channel, passing the current index. The index
     * may still be -1 if the device has not reported it.
     */
    private void showTimeZoneDialo(){
    	Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putString("dev_uuid", mDeviceInfo.UUID);
        b.putString("dev_uid", mDeviceInfo.UID);
        b.putInt("TimezoneIndex",mTimeZoneType);
        b.putInt("nvrChannel", mNvrChannel);
        intent.putExtras(b);
        intent.setClass(MyActivityMix_DeviceSettingActivity.this, MyActivityMix_SelectTimezoneYLianNvrChildActivity.class);
        // Request code 0 identifies this picker when its result comes back to this activity.
        startActivityForResult(intent, 0);
    }
    
    /**
     * Formatting only happens after the user confirms the warning dialog.
     */
    private void formatSDCard(){
        new AlertDialog.Builder(MyActivityMix_DeviceSettingActivity.this)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setTitle(getText(R.string.MyCameraStringMix_JingGao))
        .setMessage(getText(R.string.MyCameraStringMix_GeShiHuaMingLingJiangYQCSDCardNSYSJJX))
        .setPositiveButton(getText(R.string.MyCameraStringMix_QueDing), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Addressed by dev_uid, not mDeviceInfo.UID like the other commands. Both must
                // name the same device for this to reach the right unit.
                CPPPPChannelManagement.getInstance().FormatSD(dev_uid, mNvrChannel);
            }
        })
        .setNegativeButton(getText(R.string.MyCameraStringMix_QuXiao),
                new DialogInterface.OnClickListener() {
                    // The dialog closes on either button, so cancel needs no code and sends
                    // nothing.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
        .show();
    }
    
}
