/*
 * Generates passwords for a fingerprint lock using the DeviceInfo and FingerLockBean passed in the
 * starting intent. The "next" button produces a real-time password starting now. The time-limited
 * button opens a date popup whose handler message carries a start and end time, and bornLivePwd
 * turns that range into a validity length in hours. Generation runs on a background thread that
 * calls FingerLockUtils and stores the result in pwd. It then posts back to the UI thread, which
 * shows the password, an expiry read from the static FingerLockUtils.mExpired and, for
 * time-limited passwords, FingerLockUtils.RstToken. Those static fields are read only after the
 * generating call has returned, so they reflect that call's outcome.
 */
package com.sylato;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.FingerLockBean;
import com.sylato.util.DateUtils;
import com.sylato.util.FingerLockUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.sylato.widget.PopLockDateScreening;
import com.wise.telravio7.R;

public class MyActivityMix_FingerLockPwdActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private RelativeLayout root_rel;
    private TextView title, finger_lock_time_tv, born_live_pwd_tv, live_pwd_tv,
            camera_reset_next , born_Timeliness_pwd, time_tv2,token_tv,token_tv2;
    private EditText time_tv;
    private DeviceInfo mDeviceInfo;
    private FingerLockBean mFingerLockBean;
    private PopLockDateScreening mPopLockDateScreening;
    /**
     * Written by the background thread and read by the UI runnable it posts afterwards. While it
     * is empty, nothing is displayed.
     */
    private String pwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_finger_lock_born_pwd);
        // Both extras are read by key. The lock bean's secret is later passed to each password
        // call.
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra("deviceInfo");
        mFingerLockBean = (FingerLockBean) getIntent().getSerializableExtra("mFingerLockBean");
        initView();
    }

    public void initView() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_ShengChengMiMa));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        root_rel = (RelativeLayout) findViewById(R.id.root_rel);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        finger_lock_time_tv = (TextView) findViewById(R.id.finger_lock_time_tv);
        born_live_pwd_tv = (TextView) findViewById(R.id.born_live_pwd_tv);
        token_tv = (TextView) findViewById(R.id.token_tv);
        token_tv2 = (TextView) findViewById(R.id.token_tv2);
        live_pwd_tv = (TextView) findViewById(R.id.live_pwd_tv);
        camera_reset_next = (TextView) findViewById(R.id.camera_reset_next);
        camera_reset_next.setOnClickListener(this);
        born_Timeliness_pwd = (TextView) findViewById(R.id.born_Timeliness_pwd);
        born_Timeliness_pwd.setOnClickListener(this);
        time_tv2 = (TextView) findViewById(R.id.time_tv2);
        time_tv = (EditText) findViewById(R.id.time_tv);
        // The time input and its label start hidden, along with the token views set in
        // bornLivePwd.
        time_tv.setVisibility(View.GONE);
        time_tv2.setVisibility(View.GONE);
    }

    /**
     * 功能描述：显示日期筛选窗口
     **/
    public void showScreenEventWindow() {
        // The title view serves as the anchor, and mHandler receives the chosen start and end
        // times as a message.
        mPopLockDateScreening = new PopLockDateScreening(MyActivityMix_FingerLockPwdActivity.this, title, mHandler, -1L, -1L);
        mPopLockDateScreening.showAsDropDown(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.camera_reset_next://生成密码
                // A negative start time makes bornLivePwd use the current time with the real-time
                // password call.
                bornLivePwd(true,-1L,-1L);
                break;
            case R.id.born_Timeliness_pwd:
                showScreenEventWindow();
                break;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage runs on the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 255 carries the chosen range under "startTime" and "endTime" in
            // milliseconds, as the divisions by 1000 in bornLivePwd show. The popup is dismissed
            // before the password is generated.
            if (msg.what == 255) {
                mPopLockDateScreening.dismissPopupWindow(mPopLockDateScreening);
                Bundle bundle = msg.getData();
                long	startTime = bundle.getLong("startTime");
                long	endTime = bundle.getLong("endTime");
                bornLivePwd(false,startTime,endTime);
            }
        }
    };

    /*
     * 生成密码
     * */
    public void bornLivePwd(final boolean isLivePwd, final long mStartTime, final long mEndTime) {
        Integer.parseInt(time_tv.getText().toString().trim());

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Seconds since the epoch, truncated to int. The date and time strings are built
                // from the same instant.
                int timester = (int) (System.currentTimeMillis() / 1000);
                String timeDay = DateUtils.getLocalTime(System.currentTimeMillis());
                String timeHour = DateUtils.getLocalTime_AllNODate((int) (System.currentTimeMillis() / 1000));

                // Default validity of 24 hours, which is kept when no start time was chosen.
                int	mExpiredTime  = 24;

                 if(mStartTime<0) {
                     mExpiredTime  = 24;
                     timester = (int) (System.currentTimeMillis() / 1000);
                     timeDay =  DateUtils.getLocalTime(System.currentTimeMillis());
                     timeHour = DateUtils.getLocalTime_AllNODate((int) (System.currentTimeMillis() / 1000));
                 }else {
                     // For a chosen range, the timestamp and the date and time strings come from
                     // the start time. The validity is (end - start) / 1000 / 3600 using integer
                     // division: for example, 7,200,000 ms gives 7200 s and then 2 hours, while 90
                     // minutes gives 1 hour.
                     timester = (int) (mStartTime/1000);
                     timeDay = DateUtils.getLocalTime(mStartTime);
                     timeHour = DateUtils.getLocalTime_AllNODate((int) (mStartTime/1000));
                     // 有效时长按小时计算
                     mExpiredTime = (int)((mEndTime-mStartTime)/1000/3600);
                 }
                LogHelper.d("mExpiredTime:" + mExpiredTime + "  timeDay:" + timeDay + "   timeHour:" + timeHour);
                // The real-time call always passes 120 as its last argument, whatever mExpiredTime
                // holds, while the time-limited call passes mExpiredTime. Both calls pass the same
                // "date T time" string twice.
                if (isLivePwd) {//实时密码
                    pwd = FingerLockUtils.getFingerLockPassword(1000115, "YOUR_APP_KEY",
                            timester, "YOUR_APP_SECRET", "YOUR_ACCESS_TOKEN", mFingerLockBean.getmSecret(), timeDay + "T" + timeHour, timeDay + "T" + timeHour, 120);
                } else {//时效密码
                    pwd = FingerLockUtils.getTimeLinessFingerLockPassword(1000115, "YOUR_APP_KEY",
                            timester, "YOUR_APP_SECRET", "YOUR_ACCESS_TOKEN", mFingerLockBean.getmSecret(), timeDay + "T" + timeHour, timeDay + "T" + timeHour, mExpiredTime);

                }

                // View changes have to run on the UI thread, so the result is applied from a
                // runnable posted back to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result leaves the screen as it was.
                        if (!StringUtils.isEmpty(pwd)) {
                            // mExpired is split on "T", and the first two parts are shown joined
                            // by a space after the expiry label.
                            String[] sss = FingerLockUtils.mExpired.split("T");
                            finger_lock_time_tv.setVisibility(View.VISIBLE);
                            live_pwd_tv.setVisibility(View.VISIBLE);
                            born_live_pwd_tv.setVisibility(View.VISIBLE);
                            if(isLivePwd){
                                time_tv2.setVisibility(View.GONE);
                                time_tv.setVisibility(View.GONE);
                                token_tv.setVisibility(View.GONE);
                                token_tv2.setVisibility(View.GONE);
                                born_live_pwd_tv.setText(R.string.MyCameraStringMix_NiBenCiDeDongTaiMMW);
                            } else {
                                time_tv2.setVisibility(View.VISIBLE);
                                time_tv.setVisibility(View.VISIBLE);
                                token_tv.setVisibility(View.VISIBLE);
                                token_tv2.setVisibility(View.VISIBLE);
                                // The token from the last time-limited call is shown only on that
                                // branch.
                                token_tv2.setText(FingerLockUtils.RstToken);
                                born_live_pwd_tv.setText(R.string.MyCameraStringMix_NiBenCiDeShiXiaoMMW);
                            }
                            time_tv.setVisibility(View.GONE);
                            time_tv2.setVisibility(View.GONE);
                            finger_lock_time_tv.setText(getString(R.string.MyCameraStringMix_DaoQiShiJian) + sss[0] + " " + sss[1]);
                            live_pwd_tv.setText(pwd);
                        }
                    }
                });


            }
        }).start();
    }
}
