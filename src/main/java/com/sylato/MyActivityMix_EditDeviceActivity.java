/*
 * Lets the user edit the security code and nickname of one camera from the shared device list, and
 * can open an advanced settings screen for it. onCreate finds the device matching the dev_uuid and
 * dev_uid extras and fills the form from it. OK, Cancel and the back key all go through
 * quit(boolean). quit checks the fields, writes changes into the shared DeviceInfo and the
 * database, and sets the result code. The advanced screen reports back through onActivityResult,
 * which sets the reconnect flag and may replace the security code before quit reads them.
 */
package com.sylato;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tutk.IOTC.IRegisterIOTCListener;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.wise.telravio7.R;

public class MyActivityMix_EditDeviceActivity extends BaseActivity implements IRegisterIOTCListener
{
	private Button 	btnOK;
	private Button 	btnCancel;
	private Button 	btnAdvanced;
	
	private EditText	edtUID;
	private EditText	edtSecurityCode;
	private EditText	edtNickName;
	
	/**
	 * The Advanced button is enabled only when a device matched, so mDevice is non-null here;
	 * request code 0 is the one onActivityResult checks.
	 */
	private View.OnClickListener btnAdvancedOnClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
	    	Bundle bundle = new Bundle();  
	        bundle.putString("dev_uuid", mDevice.UUID);
	        bundle.putString("dev_uid", mDevice.UID);
	        bundle.putSerializable("device", mDevice);
	        
	    	Intent intent = new Intent();  
	        intent.setClass(MyActivityMix_EditDeviceActivity.this, MyActivityMix_CameraAdvanceSettingActivity.class);   
	        intent.putExtras(bundle);  
	        startActivityForResult(intent, 0);  
		}
	};
	
	private View.OnClickListener btnCancelOnClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			quit(false);
		}
	};
	
	private View.OnClickListener btnOKOnClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			quit(true);
		}
	};
	
	/**
	 * Holds the same object that sits in MainCameraFragment.DeviceList, so field writes in quit
	 * are seen by anything else reading that list.
	 */
	private DeviceInfo	mDevice = null;//当前编辑的摄像机
	
	/**
	 * Set only from the advanced screen's result; together with the isApplay argument it selects
	 * which of the four branches in quit runs.
	 */
	private boolean	mIsModifyAdvancedSettingAndNeedReconnect = false;//在高级设置中是否修改了关键参数、导致需要重新连接监控
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState); 
		
    	this.setTitle(getText(R.string.MyCameraStringMix_XuanZeSheXiangJi));

		setContentView(R.layout.mylayout_m20210508_edit_device);
		
    	//初始化编辑设备参数并初始化布局		
    	String dev_uuid;
    	String dev_uid;
		
    	// Both extras are required, since dev_uuid and dev_uid are dereferenced in the loop below.
    	Bundle bundle = this.getIntent().getExtras();
		
		dev_uuid = bundle.getString("dev_uuid");
		dev_uid = bundle.getString("dev_uid");
		
		// Matching ignores case on both keys and the first hit wins; with no hit mDevice stays
		// null and the fields below are left empty.
		for(DeviceInfo device : MainCameraFragment.DeviceList)
		{
			if (dev_uuid.equalsIgnoreCase(device.UUID) == true 
				&& dev_uid.equalsIgnoreCase(device.UID) == true)
			{
				mDevice = device;
				
				break;
			}
		}
		
		edtUID = (EditText)findViewById(R.id.edtUID);
		edtSecurityCode = (EditText)findViewById(R.id.edtSecurityCode);
        edtNickName = (EditText)findViewById(R.id.edtNickName);		
		btnOK = (Button)findViewById(R.id.btnOK);
		btnCancel = (Button)findViewById(R.id.btnCancel);
		btnAdvanced = (Button)findViewById(R.id.btnAdvanced);
		
		// The Advanced button is disabled when no device matched, and the fields below are only
		// filled from a matched device.
		btnAdvanced.setEnabled((mDevice != null));
		
		// The UID field shows the passed-in UID and cannot be edited, so the UID read back in quit
		// equals this extra, which matched mDevice.UID ignoring case.
		edtUID.setText(dev_uid);
		edtUID.setEnabled(false);
		if (mDevice != null) {
			edtSecurityCode.setText(mDevice.viewPassword);
			edtNickName.setText(mDevice.nickName);
		}
		btnOK.setOnClickListener(btnOKOnClickListener);
		btnCancel.setOnClickListener(btnCancelOnClickListener);
		btnAdvanced.setOnClickListener(btnAdvancedOnClickListener);
		
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	@Override
	protected void onDestroy()
	{		
		super.onDestroy();
	}

	/**
	 * Branches on (isApplay, reconnect flag): false/false gives result 0 with no save, false/true
	 * gives RESULT_OK with no save, and both true cases check the fields, save any changes and
	 * return RESULT_OK.
	 */
	private void quit(boolean isApplay) {
		//不保存且无高级设置更改、直接退出
		if (isApplay == false && mIsModifyAdvancedSettingAndNeedReconnect == false)
		{			
			DeviceInfo deviceInfo = mDevice;
		        // Result code 0 is Activity.RESULT_CANCELED, so the caller sees nothing changed.
		        setResult(0, new Intent());
		        finish();
		}
		//不保存但修改了高级设置，按重新连接处理
		else if (isApplay == false && mIsModifyAdvancedSettingAndNeedReconnect == true)
		{
		        // Nothing from the form is saved here, but RESULT_OK still reports the advanced
		        // change to the caller.
		        setResult(Activity.RESULT_OK, new Intent());
		        finish();
			
			return;
		}
		//保存且修改了高级设置，需要在更改设备列表的数据、更新数据库后，然后按照重新连接处理
		else if (isApplay == true && mIsModifyAdvancedSettingAndNeedReconnect == true)
		{			
				//下面根据修改结果更新数据库
				String newDeviceNickName = edtNickName.getText().toString(); 
				String newDeviceUID = edtUID.getText().toString();
				// The account cannot be edited on this screen, so it is copied from the device and
				// its equality check below always holds.
				String newDeviceViewAccount = mDevice.viewAccount;
				String newDeviceViewPassword = edtSecurityCode.getText().toString();
				
				// Each failed check shows a message and returns without finishing, so the screen
				// stays open for correction.
				if (newDeviceNickName.length() == 0) {
					getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
									
					return;
				}
				if (newDeviceUID.length() == 0) {
					getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuBianHao);
					
					return;
				}
				// The UID must be 12 to 20 characters inclusive; 11 is rejected and 20 is
				// accepted.
				if (newDeviceUID.length() > 20 || newDeviceUID.length() < 12){
					getHelper().showMessage(R.string.MyCameraStringMix_BianHaoBiXuShuRu20GZF);
					return;
				}
				if (newDeviceViewPassword.length() <= 0) {
					getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMiMa);
					return;
				}
				
				// All comparisons ignore case, so changing only the letter case of the name or
				// password counts as no change and nothing is written.
				if(newDeviceNickName.equalsIgnoreCase(mDevice.nickName) &&
					newDeviceUID.equalsIgnoreCase(mDevice.UID) &&
					newDeviceViewAccount.equalsIgnoreCase(mDevice.viewAccount) &&
					newDeviceViewPassword.equalsIgnoreCase(mDevice.viewPassword))
				{
				}
				//以上任一参数改变，则更新设备信息和数据库
				else
				{
					// The shared object is updated before the database write, so the list in
					// memory and the row keyed by DBID end up with the same values.
					mDevice.nickName = newDeviceNickName;
					mDevice.UID = newDeviceUID;
					mDevice.viewAccount = newDeviceViewAccount;
					mDevice.viewPassword = newDeviceViewPassword;
					
					//执行更新设备到数据库								
					DatabaseManager.getInstance().updateDeviceInfoByDBID(mDevice.DBID, mDevice.UID, mDevice.nickName, 
							 "", "", 
							 mDevice.viewAccount, mDevice.viewPassword,
							 mDevice.EventNotification, mDevice.channelIndex, mDevice.isPublic);
				}
				
				//不管是否更新到数据库，因为可能有修改密码的动作
			if (mDevice != null)
				mDevice.viewPassword = newDeviceViewPassword;
		Toast.makeText(this, getText(R.string.MyCameraStringMix_ChengGongXiuGaiSheXiangJ).toString(), Toast.LENGTH_SHORT).show();
		setResult(Activity.RESULT_OK, new Intent());
		finish();
			
			return;	
		}
		//保存且未修改高级设置，更新设备列表、更新数据库后即可退出UI
		else if (isApplay == true && mIsModifyAdvancedSettingAndNeedReconnect == false)
		{
			// Kept before the password-first step below overwrites mDevice.viewPassword, so the
			// later check can still detect a password change.
			String oldDeviceViewPassword = mDevice.viewPassword;
			//下面根据修改结果更新数据库
			String newDeviceNickName = edtNickName.getText().toString(); 
			String newDeviceUID = edtUID.getText().toString();
			String newDeviceViewAccount = mDevice.viewAccount;
			String newDeviceViewPassword = edtSecurityCode.getText().toString();
			
			if (newDeviceNickName.length() == 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
								
				return;
			}
			if (newDeviceUID.length() == 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuBianHao);
				
				return;
			}
			if (newDeviceUID.length() > 20 || newDeviceUID.length() < 12){
				getHelper().showMessage(R.string.MyCameraStringMix_BianHaoBiXuShuRu20GZF);
				return;
			}
			if (newDeviceViewPassword.length() <= 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMiMa);
				return;
			}
			
			if (mDevice != null)		
			{
				if(newDeviceUID.equalsIgnoreCase(mDevice.UID) &&
					newDeviceViewAccount.equalsIgnoreCase(mDevice.viewAccount) &&
					newDeviceViewPassword.equalsIgnoreCase(mDevice.viewPassword))
				{
				}
				//以上任一参数改变，则先更新密码
				else
				{
					// The password is written first; the check below compares against the
					// password held before this save.
					mDevice.viewPassword = newDeviceViewPassword;
				}
			}	
			
			// The password is compared with the saved old value, because mDevice.viewPassword may
			// already hold the new one.
			if(newDeviceNickName.equalsIgnoreCase(mDevice.nickName) &&
				newDeviceUID.equalsIgnoreCase(mDevice.UID) &&
				newDeviceViewAccount.equalsIgnoreCase(mDevice.viewAccount) &&
				newDeviceViewPassword.equalsIgnoreCase(oldDeviceViewPassword))
			{
			}
			//以上任一参数改变，则更新设备信息和数据库
			else
			{
				// Sets ChangePassword only when the new password differs from the old one ignoring
				// case; for example, "abc" to "abd" sets it and "abc" to "ABC" does not. It is
				// never cleared here.
				if (newDeviceViewPassword.equalsIgnoreCase(oldDeviceViewPassword) == false)
					mDevice.ChangePassword = true;
				
				mDevice.nickName = newDeviceNickName;
				mDevice.UID = newDeviceUID;
				mDevice.viewAccount = newDeviceViewAccount;
				mDevice.viewPassword = newDeviceViewPassword;
				
				//执行更新设备到数据库								
				DatabaseManager.getInstance().updateDeviceInfoByDBID(mDevice.DBID, mDevice.UID, mDevice.nickName, 
						 "", "", 
						 mDevice.viewAccount, mDevice.viewPassword,
						 mDevice.EventNotification, mDevice.channelIndex, mDevice.isPublic);
			}
			
			setResult(Activity.RESULT_OK, new Intent());
			finish();
			
			return;
		}		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is routed through quit(false) and the default handling still runs
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			quit(false);
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 0 is the advanced settings screen; data is dereferenced without a null
		// check.
		if (requestCode == 0){
			Bundle bundle=data.getExtras(); 
			
			// -1 is Activity.RESULT_OK. Each such return overwrites the reconnect flag, and a
			// reported password change is put into the field, so a later OK saves it as the new
			// password.
			if (resultCode == -1) {		
				mIsModifyAdvancedSettingAndNeedReconnect = bundle.getBoolean("need_reconnect");
				boolean IsChgPWD = bundle.getBoolean("change_password");
				String mPassword = bundle.getString("new_password");
				if(IsChgPWD){
					edtSecurityCode.setText(mPassword);
				}
			}
		}
	}
}
