/*
 * Asks for the security password of a camera and turns its privacy mode off once the password is
 * accepted. The device arrives as the serializable "deviceInfo" extra. When the PasswordView
 * reports that input is finished, the entered password goes to checkSecurityPassword. The answer
 * comes back through the LoginDeviceCallback registered in onResume, which turns each result into
 * a message code for mHandler. On the UI thread, mHandler either sends the privacy-mode change and
 * closes the screen, or shows a toast.
 */
package com.sylato;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.LoginDeviceCallback_Manager;
import com.sylato.manager.callbackif.LoginDeviceCallback;
import com.sylato.util.ToastUtils;
import com.sylato.widget.PasswordView;
import com.wise.telravio7.R;

//隐私模式的密码
public class MyActivityMix_PrivacyPwdActivity extends BaseActivity implements View.OnClickListener {

	private ImageView back;
	private TextView title;
	private PasswordView privacy_pwd_view;
	private DeviceInfo mDeviceInfo;
	/**
	 * Set to false before setPrivacyModeSwitch runs, so a correct password always sends mode 0.
	 */
	private boolean isPrivateMode = false;
	private boolean isCheckPwdSuccess = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_privacy_pwd2);
		// The caller must supply this extra, because the password check reads mDeviceInfo.UID.
		mDeviceInfo = (DeviceInfo)getIntent().getSerializableExtra("deviceInfo");
		initView();
	}
	
	public void initView(){
		back = (ImageView) findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		findViewById(R.id.left_ll).setOnClickListener(this);

		title = (TextView) findViewById(com.libs.R.id.title);
		title.setText(R.string.MyCameraStringMix_ShuRuMiMa);
		back.setVisibility(View.VISIBLE);
		RelativeLayout pwd_rel = (RelativeLayout)findViewById(R.id.pwd_rel);
		pwd_rel.setBackgroundColor(this.getResources().getColor(R.color.bt_bg));
		privacy_pwd_view = (PasswordView)findViewById(R.id.privacy_pwd_view);
		privacy_pwd_view.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
			
			@Override
			public void inputFinish() {
				// Sends the full string typed into the PasswordView for the device's UID.
				CPPPPIPCChannelManagement.getInstance().checkSecurityPassword(mDeviceInfo.UID, privacy_pwd_view.getStrPassword());
			}
		});
	}
	
	@Override
    protected void onResume() {
		super.onResume();
		// Registering on each resume makes this screen the receiver of login callbacks again after
		// returning from another screen.
		setPrivacyPwdCallback();
	}
	
	public void setPrivacyPwdCallback(){
		LoginDeviceCallback_Manager.getInstance().setmCallback(new LoginDeviceCallback() {
			@Override
			public void CallBack_SetNewSecurityPassword(String str, boolean b) {
				if(b){
					mHandler.sendEmptyMessage(998);
				}else{
					mHandler.sendEmptyMessage(997);
				}
			}
			@Override
			public void charmPassword(String uid, boolean b) {//b==true 密码正确
				if(b) {
					isCheckPwdSuccess = true;
					mHandler.sendEmptyMessage(990);
				}
				else 
				{
					isCheckPwdSuccess = false;
					mHandler.sendEmptyMessage(1111);
				}
			}
			@Override
			public void resetPrivateModePassword(String uid, boolean wSmartRet) {
				if(wSmartRet){
					mHandler.sendEmptyMessage(998);
				}else{
					mHandler.sendEmptyMessage(997);
				}
			}

			@Override
			public void checkPrivateModePassword(String paramString, int paramInt, boolean paramBoolean) {
			}
		});
	}
	
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The callbacks may arrive off the UI thread, so each result is turned into a code
			// here and handled on the main thread.
			switch (msg.what) {
			case 990:
				isPrivateMode = false;
				setPrivacyModeSwitch();
				finish();
				break;
			case 998:
				ToastUtils.showShort(MyActivityMix_PrivacyPwdActivity.this, R.string.MyCameraStringMix_MiMaXiuGaiChengGong);
				break;
				
			case 997:
				ToastUtils.showShort(MyActivityMix_PrivacyPwdActivity.this, R.string.MyCameraStringMix_MiMaXiuGaiShiBai);
				break;
			case 1111:
				ToastUtils.showShort(MyActivityMix_PrivacyPwdActivity.this, R.string.MyCameraStringMix_MiMaCuoWu);
				break;	
			default:
				break;
			}
		}
	};
	
	/** 设置隐私模式开关 */
	private void setPrivacyModeSwitch() {
		// 2 is sent when privacy mode should be on and 0 when it should be off.
		if (isPrivateMode)
			CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDeviceInfo.UID, 2);
		else 
			CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDeviceInfo.UID, 0);
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		}
	}
	
}
