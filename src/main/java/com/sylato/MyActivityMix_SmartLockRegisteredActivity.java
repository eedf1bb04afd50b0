/*
 * Serves two modes chosen by the static flag SystemValue.unregistered_tv: account registration
 * (phone, nickname, email, password and code) and account deletion (phone and code only). In
 * deletion mode initView hides the nickname and password fields and retitles the screen. onClick
 * and registeredCalback read the same flag again to pick the request to send and the success
 * message. Sending a code runs a two-step getCode/getVfCode chain plus a 300-second countdown
 * thread, which onDestroy stops. Results from the RetrofitRxJavaNetWorkUtils singleton arrive
 * through the two callbacks registered in onResume.
 */
package com.sylato;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylato.base.BaseActivity;
import com.sylato.manager.callbackif.RetrofitRxjavaGetCodeInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaRegisterInterface;
import com.sylato.util.MyHttpThread;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.SoftKeyBroadManagerUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.widget.EditTextDrawable;
import com.wise.telravio7.R;

import object.p2pipcam.system.SystemValue;

public class MyActivityMix_SmartLockRegisteredActivity extends BaseActivity implements OnClickListener, RetrofitRxjavaRegisterInterface, RetrofitRxjavaGetCodeInterface {
    private ImageView left_iv;
    private EditTextDrawable login_account_edit;
    private EditTextDrawable nickname_edit;
    private EditTextDrawable email_edit;
    private EditTextDrawable pwd_edit;
    private EditTextDrawable yzm_edit;
    private TextView send_code_tv;
    private TextView login_tv;
    /**
     * Phone number captured at the send-code tap and reused by getCodeCallback for the second
     * request.
     */
    private String mobile;
    /**
     * Countdown seconds shared with the countdown thread. onDestroy sets it to -1 to end that
     * thread's loop.
     */
    private int time = 300;
    /**
     * False while a countdown runs; send-code taps are ignored until the thread sets it back.
     */
    private boolean isOutTime = true;
    /**
     * Thread from the latest send-code tap, kept so onDestroy can interrupt it.
     */
    private MyHttpThread mMyHttpThread;
    private SoftKeyBroadManagerUtils mSoftKeyBroadManagerUtils;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_eyedot_registered);
        initView();
    }

    public void initView() {
        findViewById(R.id.title_line).setVisibility(View.GONE);
        left_iv = findViewById(R.id.back);
        left_iv.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        left_iv.setVisibility(View.VISIBLE);
        TextView title = findViewById(com.libs.R.id.title);
        title.setText(getString(R.string.MyCameraStringMix_ZhuCe));
        findViewById(R.id.left_ll).setOnClickListener(this);
        login_account_edit = (EditTextDrawable) findViewById(R.id.login_account_edit);
        nickname_edit = (EditTextDrawable) findViewById(R.id.nickname_edit);
        email_edit = (EditTextDrawable) findViewById(R.id.email_edit);
        pwd_edit = (EditTextDrawable) findViewById(R.id.pwd_edit);
        yzm_edit = (EditTextDrawable) findViewById(R.id.yzm_edit);
        send_code_tv = (TextView) findViewById(R.id.send_code_tv);
        login_tv = (TextView) findViewById(R.id.login_tv);
        send_code_tv.setOnClickListener(this);
        login_tv.setOnClickListener(this);

        // In deletion mode the nickname and password fields are hidden, and the button and title
        // both switch to the deletion text. The email field stays visible in both modes.
        if (SystemValue.unregistered_tv) {
            login_tv.setText(R.string.ZhuXiaoZhangHao);
            nickname_edit.setVisibility(View.GONE);
            pwd_edit.setVisibility(View.GONE);
            TextView title2 = findViewById(com.libs.R.id.title);
            title2.setText(getString(R.string.ZhuXiaoZhangHao));
        }

        LinearLayout root_ll = (LinearLayout) findViewById(R.id.root_ll);
        // The keyboard helper is anchored to the email field and removed again in onDestroy.
        mSoftKeyBroadManagerUtils = new SoftKeyBroadManagerUtils(root_ll, email_edit);
        mSoftKeyBroadManagerUtils.addOnGlobalLayoutListener();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.login_tv:
                if (SystemValue.unregistered_tv) {//注销账号
                    String phone = login_account_edit.getText().toString().trim();
                    String yzm = yzm_edit.getText().toString().trim();
                    // Deletion needs only a well-formed phone number and a non-empty code, checked
                    // in that order.
                    if (StringUtils.isEmpty(phone) || !StringUtils.isPhoneNumber(phone)) {
                        ToastUtils.show(MyActivityMix_SmartLockRegisteredActivity.this, getString(R.string.MyCameraStringMix_QingShuRuShouJiHao), Toast.LENGTH_SHORT);
                    } else if (StringUtils.isEmpty(yzm)) {
                        ToastUtils.show(MyActivityMix_SmartLockRegisteredActivity.this, getString(R.string.MyCameraStringMix_QingShuRuYanZhengMa), Toast.LENGTH_SHORT);
                    } else {
                        // The deletion result also arrives through registeredCalback, not through
                        // a separate callback.
                        RetrofitRxJavaNetWorkUtils.getInstance().deleteuser(phone, yzm);
                    }

                } else {
                    String phone = login_account_edit.getText().toString().trim();
                    String pwd = pwd_edit.getText().toString().trim();
                    String e_mail = email_edit.getText().toString().trim();
                    String niCheng = nickname_edit.getText().toString().trim();
                    String yanZhengMa = yzm_edit.getText().toString().trim();
                    // Checks run in the order phone, code, nickname, password, and the first
                    // failure shows its toast and stops. Email is passed as typed, even when
                    // empty, with no check.
                    if (StringUtils.isEmpty(phone) || !StringUtils.isPhoneNumber(phone)) {
                        ToastUtils.show(MyActivityMix_SmartLockRegisteredActivity.this, getString(R.string.MyCameraStringMix_QingShuRuShouJiHao), Toast.LENGTH_SHORT);
                    } else if (StringUtils.isEmpty(yanZhengMa)) {
                        ToastUtils.show(MyActivityMix_SmartLockRegisteredActivity.this, getString(R.string.MyCameraStringMix_QingShuRuYanZhengMa), Toast.LENGTH_SHORT);
                    } else if (StringUtils.isEmpty(niCheng)) {
                        ToastUtils.show(MyActivityMix_SmartLockRegisteredActivity.this, getString(R.string.MyCameraStringMix_QingShuRuShouNiCheng), Toast.LENGTH_SHORT);
                    } else if (StringUtils.isEmpty(pwd)) {
                        ToastUtils.show(MyActivityMix_SmartLockRegisteredActivity.this, getString(R.string.MyCameraStringMix_QingShuRuMiMa), Toast.LENGTH_SHORT);
                    } else {

                        // The arguments go as phone, nickname, email, password, code, which is not
                        // the order the fields were read in. Keep this order if the call is
                        // edited.
                        RetrofitRxJavaNetWorkUtils.getInstance().registered(phone, niCheng, e_mail, pwd, yanZhengMa);
                    }
                }
                break;
            case R.id.send_code_tv:
                mobile = login_account_edit.getText().toString().trim();
                // The phone format is validated here too, so a malformed number never triggers a
                // code request or a countdown.
                if (StringUtils.isEmpty(mobile) || !StringUtils.isPhoneNumber(mobile)) {
                    ToastUtils.show(MyActivityMix_SmartLockRegisteredActivity.this, getString(R.string.MyCameraStringMix_QingShuRuShouJiHao), Toast.LENGTH_SHORT);
                } else if (isOutTime) {
                    time = 300;
                    isOutTime = false;
                    // If the singleton's static code is empty, getCode is requested first and
                    // getCodeCallback then calls getVfCode; otherwise getVfCode is requested
                    // directly.
                    if (StringUtils.isEmpty(RetrofitRxJavaNetWorkUtils.code)) {
                        RetrofitRxJavaNetWorkUtils.getInstance().getCode();
                    } else {
                        RetrofitRxJavaNetWorkUtils.getInstance().getVfCode(mobile);
                    }
                    // Each second it posts "N S" to the button, counting down from "300 S" toward
                    // "1 S". When time reaches 0 it restores the send-code label and sets
                    // isOutTime so a new request can start. The label Runnable reads time when it
                    // runs, so the shown number may already be one lower.
                    mMyHttpThread = new MyHttpThread() {
                        public void doWork() {
                            while (time > 0) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        send_code_tv.setText(time + " S");
                                    }
                                });
                                time--;
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    send_code_tv.setText(R.string.MyCameraStringMix_FaSongYanZhengMa);
                                }
                            });
                            isOutTime = true;
                        }
                    };
                    mMyHttpThread.start();
                }
                break;
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        if (mMyHttpThread != null) {
            // Setting time to -1 makes the loop condition fail, and interrupt wakes the thread
            // from its sleep. The catch only logs, so the loop rechecks time, exits, posts the
            // label reset and sets isOutTime.
            time = -1;
            mMyHttpThread.interrupt();
            mMyHttpThread = null;
        }
        if (mSoftKeyBroadManagerUtils != null) {
            mSoftKeyBroadManagerUtils.removeOnGlobalLayoutListener();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaRegisterInterface(this);
        RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaGetCodeInterface(this);
    }

    @Override
    public void registeredCalback(boolean isSuccess) {//注册,注销
        // Both modes share this callback: on success the flag picks between the generic and the
        // registration toast, and the screen closes either way.
        if (isSuccess) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (SystemValue.unregistered_tv) {
                        ToastUtils.show(MyActivityMix_SmartLockRegisteredActivity.this, getString(R.string.MyCameraStringMix_CaoZuoChengGong), Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.show(MyActivityMix_SmartLockRegisteredActivity.this, getString(R.string.MyCameraStringMix_ZhuCeChengGong), Toast.LENGTH_SHORT);
                    }
                    MyActivityMix_SmartLockRegisteredActivity.this.finish();
                }
            });

        } else {
            // On failure the application reports the singleton's static errorCode, and the form
            // stays open with its input.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
                }
            });
        }
    }

    @Override
    public void getCodeCallback(boolean isSuccess) {
        // Continues the chain started in onClick by requesting the verification code for the saved
        // mobile. A failed getCode is not retried.
        if (isSuccess) {
            RetrofitRxJavaNetWorkUtils.getInstance().getVfCode(mobile);
        }
    }
}
