/*
 * Lets a user set a new password from a phone number, a verification code and the new password.
 * Tapping send-code starts a two-step request chain through the RetrofitRxJavaNetWorkUtils
 * singleton, which getCodeCallback continues. The same tap starts a background countdown that
 * relabels the button every second and blocks repeat requests until it ends. Tapping confirm
 * validates the three fields in order and calls changePassword, whose result arrives in
 * changeUserPwdCallback. Both callbacks are handed to the singleton on every onResume, and each
 * posts its UI work with runOnUiThread.
 */
package com.sylato;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylato.base.BaseActivity;
import com.sylato.manager.callbackif.RetrofitRxjavaChangeUserPwdInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaGetCodeInterface;
import com.sylato.util.MyHttpThread;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.SoftKeyBroadManagerUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.widget.EditTextDrawable;
import com.wise.telravio7.R;

public class MyActivityMix_SmartLockNewPasswordActivity extends BaseActivity implements OnClickListener, RetrofitRxjavaChangeUserPwdInterface, RetrofitRxjavaGetCodeInterface {
    private ImageView left_iv;
    private EditTextDrawable login_account_edit;
    private EditTextDrawable yzm_edit;
    private EditText new_pwd_edit;
    private TextView registered_tv;
    private TextView return_tv;
    private TextView send_code_tv;
    /**
     * True when no countdown is running; send-code taps are ignored while it is false.
     */
    private boolean isOutTime = true;
    /**
     * Seconds left in the countdown. The click handler writes it and the countdown thread
     * decrements it, and each new request resets it to 300.
     */
    private int time = 300;
    private MyHttpThread mMyHttpThread;
    private SoftKeyBroadManagerUtils mSoftKeyBroadManagerUtils;
    /**
     * Phone number captured at the send-code tap. getCodeCallback reuses it, so editing the field
     * afterwards does not change where the code is sent.
     */
    private String mobile;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_eyedot_set_pwd);
        initView();
    }

    public void initView() {
        findViewById(R.id.title_line).setVisibility(View.GONE);
        left_iv = (ImageView) findViewById(R.id.back);
        left_iv.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        left_iv.setVisibility(View.VISIBLE);
        TextView title = findViewById(com.libs.R.id.title);
        title.setText(getString(R.string.MyCameraStringMix_SheZhiMiMa));
        findViewById(R.id.left_ll).setOnClickListener(this);
        login_account_edit = (EditTextDrawable) findViewById(R.id.login_account_edit);
        yzm_edit = (EditTextDrawable) findViewById(R.id.yzm_edit);
        new_pwd_edit = (EditText) findViewById(R.id.new_pwd_edit);
        registered_tv = (TextView) findViewById(R.id.registered_tv);
        return_tv = (TextView) findViewById(R.id.return_tv);
        send_code_tv = (TextView) findViewById(R.id.send_code_tv);
        send_code_tv.setOnClickListener(this);
        registered_tv.setOnClickListener(this);
        return_tv.setOnClickListener(this);
        LinearLayout root_ll = (LinearLayout) findViewById(R.id.root_ll);
        // Ties the root layout to the new-password field through a global layout listener, which
        // onDestroy removes again.
        mSoftKeyBroadManagerUtils = new SoftKeyBroadManagerUtils(root_ll, new_pwd_edit);
        mSoftKeyBroadManagerUtils.addOnGlobalLayoutListener();
    }

    protected void onDestroy() {
        super.onDestroy();
        if (mSoftKeyBroadManagerUtils != null) {
            mSoftKeyBroadManagerUtils.removeOnGlobalLayoutListener();
        }
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.registered_tv: {
                String phone = login_account_edit.getText().toString().trim();
                String yzm = yzm_edit.getText().toString().trim();
                String pwd = new_pwd_edit.getText().toString().trim();
                // Checks run in the order phone, code, password, and the first failure shows its
                // toast and sends nothing. For example, a valid phone with an empty code stops at
                // the code toast.
                if (StringUtils.isEmpty(phone) || !StringUtils.isPhoneNumber(phone)) {
                    ToastUtils.show(MyActivityMix_SmartLockNewPasswordActivity.this, getString(R.string.MyCameraStringMix_QingShuRuShouJiHao), Toast.LENGTH_SHORT);
                } else if (StringUtils.isEmpty(yzm)) {
                    ToastUtils.show(MyActivityMix_SmartLockNewPasswordActivity.this, getString(R.string.MyCameraStringMix_QingShuRuYanZhengMa), Toast.LENGTH_SHORT);
                } else if (StringUtils.isEmpty(pwd)) {
                    ToastUtils.show(MyActivityMix_SmartLockNewPasswordActivity.this, getString(R.string.MyCameraStringMix_QingShuRuXinMiMa), Toast.LENGTH_SHORT);
                } else {
                    // The outcome comes back asynchronously through changeUserPwdCallback, not as
                    // a return value.
                    RetrofitRxJavaNetWorkUtils.getInstance().changePassword(phone, yzm, pwd);
                }
            }
            break;
            case R.id.return_tv:
                finish();
                break;
            case R.id.send_code_tv:
                mobile = login_account_edit.getText().toString().trim();
                // Only emptiness is checked on this path; the confirm path also requires
                // isPhoneNumber.
                if (StringUtils.isEmpty(mobile)) {
                    ToastUtils.show(MyActivityMix_SmartLockNewPasswordActivity.this, getString(R.string.MyCameraStringMix_QingShuRuShouJiHao), Toast.LENGTH_SHORT);
                } else if (isOutTime) {
                    time = 300;
                    isOutTime = false;
                    // If the singleton's static code is empty, getCode is requested first and
                    // getCodeCallback follows up with getVfCode; otherwise getVfCode is called at
                    // once.
                    if (StringUtils.isEmpty(RetrofitRxJavaNetWorkUtils.code)) {
                        RetrofitRxJavaNetWorkUtils.getInstance().getCode();
                    } else {
                        RetrofitRxJavaNetWorkUtils.getInstance().getVfCode(mobile);
                    }
                    // Counts down about 300 seconds, one label update per second: "300 S", "299 S"
                    // and so on down to "1 S". It then posts the send-code text back and
                    // re-enables requests. Each posted Runnable reads time when it runs, so a
                    // label may already show the next decremented value.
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
                            // Set only after the loop ends, so a new send-code tap cannot start a
                            // second thread while this one is still counting.
                            isOutTime = true;
                        }
                    };
                    mMyHttpThread.start();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaChangeUserPwdInterface(this);
        RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaGetCodeInterface(this);
    }

    @Override
    public void changeUserPwdCallback(boolean isSuccess) {
        // On success the toast and finish both run on the UI thread. On failure the application
        // shows a message for the singleton's static errorCode, and the screen stays open for
        // another try.
        if (isSuccess) {
            runOnUiThread(new Runnable() {
                public void run() {
                    ToastUtils.show(MyActivityMix_SmartLockNewPasswordActivity.this, getString(R.string.MyCameraStringMix_XiuGaiChengGong), Toast.LENGTH_SHORT);
                    MyActivityMix_SmartLockNewPasswordActivity.this.finish();
                }
            });

        } else {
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
        if (isSuccess) {
            // Second step of the chain begun in onClick: once getCode succeeds, the verification
            // code is requested for the saved mobile. A failure is not retried, and the countdown
            // keeps running regardless.
            RetrofitRxJavaNetWorkUtils.getInstance().getVfCode(mobile);
        }
    }


}
