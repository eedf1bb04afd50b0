/*
 * Settings screen that keeps the alarm sound choice and three on/off options in PreferenceUtil,
 * opens the about and device-config screens, and runs a change-password dialog. onCreate reads
 * each stored value into its widget before attaching the listener that writes changes back, and
 * the thumbnail option also sends the "action.refreshFriend" broadcast. The profile-picture
 * controls share one listener that shows MyProgressBar, which onActivityResult dismisses. onCreate
 * also derives userIcon from the logged-in user name.
 */
package com.sylato.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.rensatra.app.ui.Activity_0604_AboutVersionActivity;
import com.sylato.MyActivityMix_DeviceConfigFragment;
import com.sylato.base.BaseActivity;
import com.sylato.manager.UserManager;
import com.sylato.util.PreferenceUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.MySwitch;
import com.wise.telravio7.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class SettingsFragmentActivity extends BaseActivity implements View.OnClickListener {
	
	
	private MySwitch swhChangeVedioPicture,swhChangePushMute,swhChangeDecodeType;
	/**
	 * Stays "admin" unless onCreate finds an '@' in the user name.
	 */
	String userIcon = "admin";
	private Button changePictureButton, removePictureButton;
	private ImageView avatarImageView;
	private MyProgressBar mProgressBar;
	
    protected static final int REQUEST_CROP_ICON = 0;
    protected static final int RCODE_FROM_ALBUME = 0;
    
	/**
	 * Only the top-right action and the avatar show the progress bar; the remove-picture button is
	 * registered too but matches no case.
	 */
	private View.OnClickListener profileImageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// the change-picture button itself shows no progress
			switch (view.getId()) {
			case R.id.profilephoto_ic_action_right:
			case R.id.avatar:
			     mProgressBar.show();
				 break;
			}
		}
	};
	/**
	 * Returns null when the file cannot be opened; BitmapFactory.decodeStream also yields null for
	 * data it cannot decode, so callers must handle null either way.
	 */
	public static Bitmap getLoacalBitmap(String url) {
		 try {
		  FileInputStream fis = new FileInputStream(url);
		  return BitmapFactory.decodeStream(fis);
		  
		  } catch (FileNotFoundException e) {
		  e.printStackTrace();
		  return null;
		  }
	}
	 @Override
	    protected void onActivityResult(int requestCode, int resultCode,
	            Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        Log.i("img", "resultCode......"+resultCode);
	         // Closes the progress bar that profileImageClickListener showed, whatever the result
	         // code is.
	         mProgressBar.dismiss();
	     
	    }
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	 	super.onCreate(savedInstanceState);
	 	setTitle(R.string.MyCameraStringMix_CaiDan);
		setContentView(R.layout.mylayout_m20210508_fragment_profile_settings);
		
		findViewById(R.id.rlAbout).setOnClickListener(this);
		
				ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				        this, R.array.sounds, android.R.layout.simple_spinner_dropdown_item);
				Spinner spinner =(Spinner)findViewById(R.id.spinner);  
				spinner.setAdapter(adapter);
				// The stored value is the spinner position in the R.array.sounds array, so
				// reordering that array changes which sound a saved index means. The listener is
				// attached after setSelection, and the spinner's first selection callback writes
				// the same index back.
				spinner.setSelection(PreferenceUtil.getInstance().getInt("ALARMSOUND"));
				spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			           @Override
			           public void onItemSelected(AdapterView<?> arg0, View arg1,
			                     int arg2, long arg3) {
			        	   Log.i("选择结果是：", arg0.getItemAtPosition(arg2).toString());
			        	   PreferenceUtil.getInstance().putInt("ALARMSOUND",arg2);
			                  
			           }

			           @Override
			           public void onNothingSelected(AdapterView<?> arg0) {
			                 
			           }
				 });
				swhChangeVedioPicture = (MySwitch) findViewById(R.id.menu_detailswitch);
				// Each switch is set from its preference before its listener is attached.
				swhChangeVedioPicture.setChecked(PreferenceUtil.getInstance().getBoolean("IS_THUMBNAIL_CHECKED"));
				swhChangeVedioPicture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
					@Override
					public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
						PreferenceUtil.getInstance().putBoolean("IS_THUMBNAIL_CHECKED",isChecked);
						Log.i("IOTCamera","设置缩略图 = " + isChecked);
						Intent intent = new Intent();
						intent.setAction("action.refreshFriend");
						// Other screens that listen for this action can rebuild their lists with
						// or without thumbnails.
						SettingsFragmentActivity.this.sendBroadcast(intent);
					}


				});

				swhChangeDecodeType = (MySwitch) findViewById(R.id.menu_decode);
				// Stored only; whatever reads IS_HAREWAREDECODE_CHECKED picks the change up later.
				swhChangeDecodeType.setChecked(PreferenceUtil.getInstance().getBoolean("IS_HAREWAREDECODE_CHECKED"));
				swhChangeDecodeType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
					@Override
					public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
						PreferenceUtil.getInstance().putBoolean("IS_HAREWAREDECODE_CHECKED",isChecked);
						Log.i("IOTCamera","设置硬件解码= " + isChecked);
					}


				});

				swhChangePushMute = (MySwitch) findViewById(R.id.menu_muteswitch);
				// Stored only, like the decode switch.
				swhChangePushMute.setChecked(PreferenceUtil.getInstance().getBoolean("IS_PUSHMUTE_CHECKED"));
				swhChangePushMute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
					@Override
					public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
						PreferenceUtil.getInstance().putBoolean("IS_PUSHMUTE_CHECKED",isChecked);
						Log.i("IOTCamera","设置swhChangePushMute = " + isChecked);
					}


				});
		findViewById(R.id.pwd).setOnClickListener(this);
		findViewById(R.id.updatedevice).setOnClickListener(this);
		findViewById(R.id.rlCameraUpgrade).setOnClickListener(this);
		changePictureButton = (Button) findViewById(R.id.change_picture);
		removePictureButton = (Button) findViewById(R.id.remove_picture);
		avatarImageView = (ImageView) findViewById(R.id.avatar);
		changePictureButton.setOnClickListener(profileImageClickListener);
		removePictureButton.setOnClickListener(profileImageClickListener);
		avatarImageView.setOnClickListener(profileImageClickListener);
		findViewById(R.id.profilephoto_ic_action_right).setOnClickListener(profileImageClickListener);

		// For a name like name@domain, userIcon becomes name; an empty name or one without '@'
		// leaves "admin".
		String userName = UserManager.getInstance().getUser().getUserName();
			if (userName.length() == 0)
				;
			else {
				int index = userName.indexOf('@');
				if (index == -1);
				else
					userIcon = userName.substring(0, index);
			}
				
		    // Created at the end of onCreate; listeners that use it can only fire after onCreate
		    // returns.
		    mProgressBar = new MyProgressBar(this);
	 	
	 }
	 @Override
		public void onClick(View v) {
			// One Intent per click, given a target class only by the about and device-config
			// branches.
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.rlAbout:
				intent.setClass(this, Activity_0604_AboutVersionActivity.class);
				startActivity(intent);
				
				break;
			case R.id.pwd:
				// The themed wrapper gives the dialog the HoloAlertDialog style; its own OK and
				// Cancel buttons come from the inflated layout, not from the builder.
				final AlertDialog dialog = new AlertDialog.Builder( new ContextThemeWrapper(this, R.style.HoloAlertDialog)).create();
				dialog.setTitle(R.string.MyCameraStringMix_XiuGaiMiMa);
				dialog.setIcon(android.R.drawable.ic_menu_more);
				
				LayoutInflater li = dialog.getLayoutInflater();
				View vupgredpassword = li.inflate(R.layout.mylayout_m20210508_modify_security_code, null);
				dialog.setView(vupgredpassword);

				final EditText oldPassWord =  (EditText)vupgredpassword.findViewById(R.id.edtOldPassword);
				final EditText newPassWord =  (EditText)vupgredpassword.findViewById(R.id.edtNewPassword);
				final EditText confirmPassWord =  (EditText)vupgredpassword.findViewById(R.id.edtConfirmPassword);

				Button btnOK =  (Button)vupgredpassword.findViewById(R.id.btnOK);
				Button btnCancel =  (Button)vupgredpassword.findViewById(R.id.btnCancel);

				btnOK.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// Checks run in order and stop at the first failure, leaving the dialog
						// open: all three fields must be non-empty, the old password must equal
						// the stored one ignoring case, and the new and confirm fields must match
						// ignoring case. For example, old "Abc" with stored "abc" passes the
						// second check.
						if (oldPassWord.getText().toString().length() == 0 || newPassWord.getText().toString().length() == 0 || confirmPassWord.getText().toString().length() == 0) {
							Toast.makeText(getApplicationContext(), SettingsFragmentActivity.this.getText(R.string.MyCameraStringMix_QingShuRuSuoYouXuanX).toString(), Toast.LENGTH_SHORT).show();
						} else if (!(oldPassWord.getText().toString()).equalsIgnoreCase(UserManager.getInstance().getUser().getUserPassword())) {

							Toast.makeText(getApplicationContext(), SettingsFragmentActivity.this.getText(R.string.MyCameraStringMix_JiuMiMaShuRuCuoW).toString(), Toast.LENGTH_SHORT).show();
						} else if (!(newPassWord.getText().toString()).equalsIgnoreCase(confirmPassWord.getText().toString()))
							Toast.makeText(getApplicationContext(), SettingsFragmentActivity.this.getText(R.string.MyCameraStringMix_LiangCiShuRuDeXinMMBYZ).toString(), Toast.LENGTH_SHORT).show();
						else
						{
							updateLoginPwd(newPassWord.getText().toString());
							// Dismissed only after every check passes.
							dialog.dismiss();
						}
					}

				});

				btnCancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						dialog.dismiss();

					}
				});
				dialog.show();
				break;
			case R.id.updatedevice:
				intent.setClass(this, MyActivityMix_DeviceConfigFragment.class);
				startActivity(intent);
				break;
			}
		}

		protected void updateLoginPwd(String newPwd) {
			getHelper().getConfig("TOKEN");
			getHelper().getConfig("TOKEN_SECRET");
			newPwd.trim();
			getHelper().getConfig("USER_NAME");
		}
	 }
