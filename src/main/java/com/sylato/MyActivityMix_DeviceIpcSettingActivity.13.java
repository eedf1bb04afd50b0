package com.sylato;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_SelectTimezoneYLianIpcActivity;

import java.io.File;

/**
 * Settings screen for one camera. Int settings start at -1, meaning no value has been received
 * from the device yet.
 */
public class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity implements View.OnClickListener,
        BridgeService.CallBack_GSetSystemParmCallbackResult, SeekBar.OnSeekBarChangeListener,
        RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface {
    String dev_uid;
    private TextView event_notification_tv;
    private DeviceInfo mDeviceInfo;
    private MyProgressBar mProgressBar;
    private TextView motion_detection_tv;
    private int mAlarmmode = -1;
    /**
     * 1 means motion detection is enabled. It is sent as an int with each sensitivity change.
     */
    private int isMotionEnable = 1;
    private int mMotionDetection = -1;
    private int mTimeZoneType = -1;
    private int mIRType = -1;
    private int mIRLedType = -1;
    public int battery_work_mode = -1;
    /**
     * When true, delLocalDevice first sets result code 3 before the final result is set.
     */
    private boolean isLiveViewFinish = false;

    /**
     * Lists the three work modes as 0, 1 and 2 in option order. While battery_work_mode is -1, no
     * option is highlighted.
     */
    public void showWorkModeDialog(){
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        // All choice dialogs share this layout. Each used row is made visible explicitly, and rows
        // not touched here keep the layout's own visibility.
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);

        TextView setting_title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) view.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_GongZuoMoShi));

        options01_tv.setText(getString(R.string.MyCameraStringMix_PuTong));
        options01_tv.setVisibility(View.VISIBLE);

        options02_tv.setText(getString(R.string.MyCameraStringMix_GaoHaoDianMoShi));
        options02_tv.setVisibility(View.VISIBLE);

        options03_tv.setText(getString(R.string.MyCameraStringMix_ShenDianMoShi));
        options03_tv.setVisibility(View.VISIBLE);

        if(battery_work_mode == 0){
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(battery_work_mode == 1){
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(battery_work_mode == 2){
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is stored before the command is sent, and no progress bar is shown. The
                // next opening of the dialog highlights this choice whatever the device replies.
                battery_work_mode = 0;
                CPPPPIPCChannelManagement.getInstance().setDoorbellWorkMode(mDeviceInfo.UID,0);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                battery_work_mode = 1;
                CPPPPIPCChannelManagement.getInstance().setDoorbellWorkMode(mDeviceInfo.UID,1);
                mAlertDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                battery_work_mode = 2;
                CPPPPIPCChannelManagement.getInstance().setDoorbellWorkMode(mDeviceInfo.UID,2);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * Offers IR LED modes 0..2. A tap sends the mode through sendChangeIRLed and closes the
     * dialog.
     */
    private void showIRLedDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);

        TextView setting_title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) view.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_HongWaiDengMoShi));

        options01_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
        options01_tv.setVisibility(View.VISIBLE);

        options02_tv.setText(getString(R.string.MyCameraStringMix_QiangKai));
        options02_tv.setVisibility(View.VISIBLE);

        options03_tv.setText(getString(R.string.MyCameraStringMix_QiangGuan));
        options03_tv.setVisibility(View.VISIBLE);

        if(mIRLedType == 0){
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(mIRLedType == 1){
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(mIRLedType == 2){
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeIRLed(0);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeIRLed(1);
                mAlertDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeIRLed(2);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    private void sendChangeIR(int arg2) {
        // -1 means no current value has been received yet. Until one arrives, or when the choice
        // equals the current value, nothing is sent and no progress bar is shown. mIRType is not
        // changed here.
        if(mIRType != -1 && mIRType != arg2){
            if(mProgressBar != null && !mProgressBar.isShowing()){
                mProgressBar.show();
            }

            CPPPPIPCChannelManagement.getInstance().SetIRParam(mDeviceInfo.UID ,arg2);
        }
    }

    private void sendChangeIRLed(int arg2) {
        // Same rule as sendChangeIR: nothing is sent while mIRLedType is -1 or unchanged, and the
        // field is not updated here.
        if(mIRLedType != -1 && mIRLedType != arg2){
            if(mProgressBar != null && !mProgressBar.isShowing()){
                mProgressBar.show();
            }

            CPPPPIPCChannelManagement.getInstance().SetIRLedParam(mDeviceInfo.UID ,arg2);
        }
    }

    /**
     * Only updates the label for modes 0..3 and does not store mAlarmmode; other values leave the
     * label as it was.
     */
    private void setAlarmmode(int arg2) {
        if(arg2 == 0){
            event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
        }
        else if(arg2 == 1){
            event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
        }
        else if(arg2 == 2){
            event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
        }
        else if(arg2 == 3){
            event_notification_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
        }
    }

    /**
     * Offers alarm modes 0..3 in option order. The highlight follows mAlarmmode, which is not set
     * in this file.
     */
    private void showAlarmDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);

        TextView setting_title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) view.findViewById(R.id.options03_tv);
        TextView options04_tv = (TextView) view.findViewById(R.id.options04_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_ShiJianTongZhi));

        options01_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
        options01_tv.setVisibility(View.VISIBLE);

        options02_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
        options02_tv.setVisibility(View.VISIBLE);

        options03_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
        options03_tv.setVisibility(View.VISIBLE);

        options04_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
        options04_tv.setVisibility(View.VISIBLE);

        if(mAlarmmode == 0){
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(mAlarmmode == 1){
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(mAlarmmode == 2){
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(mAlarmmode == 3){
            options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeAlarm(0);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeAlarm(1);
                mAlertDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeAlarm(2);
                mAlertDialog.dismiss();
            }
        });

        options04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeAlarm(3);
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
    }

    /**
     * There is no comparison with mAlarmmode, so picking the already highlighted mode sends it
     * again and shows the progress bar.
     */
    private void sendChangeAlarm(int arg2) {
        if(mProgressBar != null && !mProgressBar.isShowing()){
            mProgressBar.show();
        }
        CPPPPIPCChannelManagement.getInstance().SetAlarmModeParam(mDeviceInfo.UID ,arg2);
    }

    /**
     * Maps sensitivity 0..4 to its label and records it as mMotionDetection, which the dialog uses
     * for highlighting.
     */
    private void setMotionsensitivity(int arg2) {
        if(arg2 == 0){
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiDi));
            mMotionDetection = 0;
        }
        else if(arg2 == 1){
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Di));
            mMotionDetection = 1;
        }
        else if(arg2 == 2){
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Zhong));
            mMotionDetection = 2;
        }
        else if(arg2 == 3){
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Gao));
            mMotionDetection = 3;
        }
        else if(arg2 == 4){
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiGao));
            mMotionDetection = 4;
        }

        // The enable state is re-applied after every call, including values outside 0..4. Those
        // values leave the label and mMotionDetection unchanged.
        setMotion_enable(isMotionEnable == 1 ? true : false);
    }

    /**
     * Offers sensitivity levels 0..4. The highlight follows mMotionDetection, which is -1 until
     * setMotionsensitivity records a level.
     */
    private void showMotionsensitivityDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);

        TextView setting_title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) view.findViewById(R.id.options03_tv);
        TextView options04_tv = (TextView) view.findViewById(R.id.options04_tv);
        TextView options05_tv = (TextView) view.findViewById(R.id.options05_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_YiDongZhenCe));

        options01_tv.setText(getString(R.string.MyCameraStringMix_ZuiDi));
        options01_tv.setVisibility(View.VISIBLE);

        options02_tv.setText(getString(R.string.MyCameraStringMix_Di));
        options02_tv.setVisibility(View.VISIBLE);

        options03_tv.setText(getString(R.string.MyCameraStringMix_Zhong));
        options03_tv.setVisibility(View.VISIBLE);

        options04_tv.setText(getString(R.string.MyCameraStringMix_Gao));
        options04_tv.setVisibility(View.VISIBLE);

        options05_tv.setText(getString(R.string.MyCameraStringMix_ZuiGao));
        options05_tv.setVisibility(View.VISIBLE);

        if(mMotionDetection == 0){
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(mMotionDetection == 1){
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(mMotionDetection == 2){
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(mMotionDetection == 3){
            options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(mMotionDetection == 4){
            options05_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(0);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(1);
                mAlertDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(2);
                mAlertDialog.dismiss();
            }
        });

        options04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(3);
                mAlertDialog.dismiss();
            }
        });

        options05_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(4);
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
    }

    private void sendChangeMotionsensitivity(int arg2) {
        // There is no -1 guard, so a choice is sent even before the device reported a value. The
        // current isMotionEnable is sent with it, and mMotionDetection is not updated here.
        if(mMotionDetection != arg2){
            if(mProgressBar != null && !mProgressBar.isShowing()){
                mProgressBar.show();
            }

            CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDeviceInfo.UID ,arg2,isMotionEnable);
        }
    }

    private void showTimeZoneDialo() {
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putString("dev_uuid",mDeviceInfo.UUID);
        b.putString("dev_uid",mDeviceInfo.UID);
        // Passes the current timezone index, which is -1 while it is still unknown.
        b.putInt("TimezoneIndex", mTimeZoneType);
        i.putExtras(b);
        i.setClass(this, MyActivityMix_SelectTimezoneYLianIpcActivity.class);
        this.startActivityForResult(i, 0);
    }

    private void formatSDCard() {
        DialogUtil.getInstance().showDelDialog(this, getString(R.string.MyCameraStringMix_JingGao), getString(R.string.MyCameraStringMix_GeShiHuaMingLingJiangYQCSDCardNSYSJJX),new DialogUtil.Dialogcallback() {
            @Override
            public void dissmiss() {

            }

            @Override
            public void commit() {
                // This command uses the dev_uid field, while the other device commands use
                // mDeviceInfo.UID.
                CPPPPIPCChannelManagement.getInstance().FormatSD(
                        dev_uid);
            }

            @Override
            public void cancel() {

            }
        });

    }

    private void RemoveCamera() {
        DialogUtil.getInstance().showDelDialog(this, getString(R.string.MyCameraStringMix_JingGao), getString(R.string.MyCameraStringMix_ShiFouYiChuSheXiangJ), new DialogUtil.Dialogcallback() {
            @Override
            public void dissmiss() {

            }

            @Override
            public void commit() {
                doDeleteMyDevice();
            }

            @Override
            public void cancel() {

            }
        });
    }

    public void showPtzCheckSelfDialog(){
        DialogUtil.getInstance().showDelDialog(this, getString(R.string.MyCameraStringMix_JingGao), getString(R.string.MyCameraStringMix_ShiFouYunTaiZiJian), new DialogUtil.Dialogcallback() {
            @Override
            public void dissmiss() {

            }

            @Override
            public void commit() {
                CPPPPIPCChannelManagement.getInstance().ptzCheckSelf(mDeviceInfo.UID);
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Deletes a device's snapshot files, its snapshot and device rows, and its entry in the camera
     * list, then closes the screen. Execution continues after finish(), so callers may still issue
     * network work afterwards.
     */
    public void delLocalDevice(DeviceInfo deviceInfo,DatabaseManager dm)
    {
        SQLiteDatabase db = dm.getReadableDatabase();

        String[] mSnapshotColumns = new String[4];

            mSnapshotColumns[0] = "_id";
            mSnapshotColumns[1] = "dev_uid";
            mSnapshotColumns[2] = "file_path";
            mSnapshotColumns[3] = "time";


        String where = "dev_uid = ?";
        // The key is trimmed and upper-cased, so a row matches only if its dev_uid was stored in
        // that form.
        String[] whereArgs = new String[]{deviceInfo.UID.trim().toUpperCase()};
        // Only the first four snapshot rows, by ascending _id, have their files deleted from
        // storage. All snapshot rows for the UID are dropped from the database below, so with six
        // snapshots four files go and all six rows go.
        Cursor c = db.query("snapshot", mSnapshotColumns, where, whereArgs, null, null, "_id LIMIT "+4);
        // remove the snapshot files of this device from storage
        while(c.moveToNext())
        {
            String path = c.getString(2);
            File file = new File(path);
            if(file.exists())
                file.delete();
        }
        MainCameraFragment.getInstance().removeDeviceByUID(deviceInfo.UID.toUpperCase());
        dm.removeSnapshotByUID(deviceInfo.UID.toUpperCase());
        dm.removeDeviceByUID(deviceInfo.UID.toUpperCase());
        c.close();
        db.close();
        if(isLiveViewFinish){
            setResult(3);
        }

        //现在是本地数据库删除

        Long db_id = (long) DatabaseManager.getInstance().removeDeviceByUID(dev_uid.trim().toUpperCase());
        MainCameraFragment.getInstance().removeDeviceByUID(dev_uid.trim().toUpperCase());
        LogHelper.d("removeDeviceByUID", dev_uid.trim().toUpperCase() +"   removeDeviceByUID num:" + db_id);
        if(db_id > 0){
            MainCameraFragment.DeviceList.remove(mDeviceInfo);
        }
        Intent mIntent = new Intent();
        mIntent.putExtra("db_id", db_id);
        mIntent.putExtra("uid", dev_uid.trim().toUpperCase());
        // This setResult call replaces any code set earlier, so the caller always receives 1114
        // with db_id and uid as extras.
        this.setResult(1114, mIntent);
        this.finish();
    }

    private void doDeleteMyDevice() {
        // mDeviceInfo.UID is overwritten with the converted value, and both the local and the
        // server deletion then use it.
        String dev_uid = StringUtils.getStringFromByte(mDeviceInfo.UID.getBytes());
        mDeviceInfo.UID = dev_uid;
        final DatabaseManager dm = DatabaseManager.getInstance();

        // Both branches delete locally. Only a logged-in user also triggers the server-side
        // deletion.
        if(!MainCameraFragment.loginUserUI()){
            delLocalDevice(mDeviceInfo,dm);
        }
        else {
            delLocalDevice(mDeviceInfo,dm);
            RetrofitRxJavaNetWorkUtils.getInstance().delDevice(mDeviceInfo.UID);
        }
    }
}
