/*
 * Shows a camera's advanced settings screen and sends one device's sharing requests to the server.
 * The device comes in as the serializable intent extra "device", and its UID keys every request.
 * Each network action reads the stored token, token secret, user name and password, then builds an
 * HttpClient. Its response handler shows the progress bar on start and dismisses it on success or
 * failure. Sharing with a friend goes through a dialog that is built once and reused. Managing
 * share users first loads the account list, then offers a multi-choice dialog, and each selected
 * account gets its own removal request.
 */
package com.sylato;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.http.HttpClient;
import com.sylato.manager.CameraManager;
import com.sylato.util.LogHelper;
import com.sylato.util.ShowDialogCallback;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for the share-to-friend row, the share-user row, the
 * public-camera button and the reboot button, and routes each by view id in onClick.
 */
public class MyActivityMix_CameraAdvanceSettingActivity extends BaseActivity implements View.OnClickListener{
	private View rlShareToFriend,rlShareUserManage;
	private MyProgressBar mProgressBar;
	private DeviceInfo mDevice;
	private Button btnShareToAll;
	/**
	 * Built on first use and then kept, so the same dialog and its inflated view, with whatever
	 * text was typed, are shown again on later opens.
	 */
	private AlertDialog mShareToFriendDialog;
	private MyCamera myCamera;
	
	private final int INIT = 0;
	private final int REBOOTING = 1;
	private final int REBOOTED = 2;
	
	private int mRebootState = INIT;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_camera_other_setting);
		setTitle(R.string.MyCameraStringMix_GaoJiSheZhi);
		mProgressBar = new MyProgressBar(this);
		// The extra must be present, because the next lines read isPublic from it without a null
		// check.
		mDevice = (DeviceInfo)getIntent().getSerializableExtra("device");
		
		rlShareToFriend = this.findViewById(R.id.rlShareToFriend);
		btnShareToAll = (Button)findViewById(R.id.btnShareToAll);
		btnShareToAll.setOnClickListener(this);
		rlShareUserManage = this.findViewById(R.id.rlShareUserManage);
		rlShareToFriend.setOnClickListener(this);
		rlShareUserManage.setOnClickListener(this);

		
		// The button offers the opposite of the current state: cancel for a public camera, make
		// public for a private one.
		if(mDevice.isPublic){
			btnShareToAll.setText(R.string.MyCameraStringMix_QuXiaoGongGongSheXiangJ);
		}else{
			btnShareToAll.setText(R.string.MyCameraStringMix_SheZhiWeiGongGongSheXJ);
		}
		findViewById(R.id.btnReboot).setOnClickListener(this);
		myCamera = CameraManager.getCamera(mDevice);

	}
	
	private void createShareToFriendDialog(){
		// Inflated before the null check, but onClick only calls this method while the dialog is
		// still null.
		final View shareToFriendView = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_share_to_friend, null);
		if(mShareToFriendDialog==null){
			mShareToFriendDialog = new AlertDialog.Builder(this)
			.setTitle(R.string.MyCameraStringMix_GongXiangJiHaoYou)
			.setView(shareToFriendView)
			.setPositiveButton(R.string.MyCameraStringMix_QueDing, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The fields are looked up when the button is pressed, so the values are read
					// from the shared view as they stand at that moment.
					EditText edtShareFriendAccount = (EditText)shareToFriendView.findViewById(R.id.edtShareFriendAccount);
					EditText edtShareMessage = (EditText)shareToFriendView.findViewById(R.id.edtShareMessage);
					
					String account = edtShareFriendAccount.getText().toString();
					String message = edtShareMessage.getText().toString();
					
					ShareDeviceToFriend(account,message);
				}
			}).setNegativeButton(R.string.MyCameraStringMix_QuXiao, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			}).create();
		}
	}
	
	// Reopens the share dialog shortly after it was closed by its button
	private void showShareDialogDelay(){
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Relies on mShareToFriendDialog already existing, which holds because this is
				// reached only from that dialog's positive button.
				mShareToFriendDialog.show();
			}
		}, 100);
	}
	
	private void ShareDeviceToFriend(String account,String message){
		// The account is checked before the message, so when both are empty only the account
		// prompt is shown before the dialog reopens.
		if(TextUtils.isEmpty(account)){
			getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuHaoYouZhangH);
			showShareDialogDelay();
			return;
		}
		if(TextUtils.isEmpty(message)){
			getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuXiaoXiNeiR);
			showShareDialogDelay();
			return;
		}
		// Credentials are read afresh from config on each call rather than held in fields.
		String token = getHelper().getConfig("TOKEN");
		String token_secret = getHelper().getConfig("TOKEN_SECRET");
		String username = getHelper().getConfig("USER_NAME");
		String password = getHelper().getConfig("USER_PASSWORD");
		HttpClient httpClient = new HttpClient(token, token_secret);
		AsyncHttpResponseHandler asyncHttpResponseHandler = new AsyncHttpResponseHandler() {

			public void onStart() {
				super.onStart();
				mProgressBar.show();
			};

			@Override
			public void onSuccess(int statusCode, String response) {
				mProgressBar.dismiss();

				LogHelper.d("response", response);
				// Any body that contains the text "successful" counts as success; a null body or
				// one without it gets the share-failed message.
				if (response == null||response.indexOf("successful")==-1) {
					getHelper().showMessage(R.string.MyCameraStringMix_SheXiangJiGongXiangShiB);
					return;
				}

				getHelper().showMessage(R.string.MyCameraStringMix_SheXiangJiGongXiangChengG);

			}

			@Override
			public void onFailure(int statusCode, Throwable error,
					String response) {
				mProgressBar.dismiss();
				getHelper().showMessage(R.string.MyCameraStringMix_SheXiangJiGongXiangShiB);
				error.printStackTrace();
			}
		};
		// The request carries the owner's user name and password, the device UID, the friend's
		// account and the message.
		httpClient.shareToDeviceToFriend(username, password, mDevice.UID, account, message, asyncHttpResponseHandler);
	}
	
	protected void addPublicDevice(){
		String token = getHelper().getConfig("TOKEN");
		String token_secret = getHelper().getConfig("TOKEN_SECRET");
		String username = getHelper().getConfig("USER_NAME");
		String password = getHelper().getConfig("USER_PASSWORD");
		HttpClient httpClient = new HttpClient(token, token_secret);
		AsyncHttpResponseHandler asyncHttpResponseHandler = new AsyncHttpResponseHandler() {

			public void onStart() {
				super.onStart();
				mProgressBar.show();
			};

			@Override
			public void onSuccess(int statusCode, String response) {
				mProgressBar.dismiss();

				LogHelper.d("response", response);
				if (response == null||response.indexOf("successful")==-1) {
					getHelper().showMessage(R.string.MyCameraStringMix_SheZhiGongGongSheXiangJSB);
					return;
				}

				// The local public flag and the button label change only after the server
				// confirms, so a failed request leaves the screen in its previous state.
				mDevice.isPublic = true;
				updateDevice(mDevice);
				btnShareToAll.setText(R.string.MyCameraStringMix_QuXiaoGongGongSheXiangJ);
				getHelper().showMessage(R.string.MyCameraStringMix_SheZhiGongGongSheXiangJCG);

			}

			@Override
			public void onFailure(int statusCode, Throwable error,
					String response) {
				mProgressBar.dismiss();
				getHelper().showMessage(R.string.MyCameraStringMix_SheZhiGongGongSheXiangJSB);
				error.printStackTrace();
			}
		};
		// Makes the device public on the server for the owner identified by the stored
		// credentials.
		httpClient.addPublicDevice(username, password, mDevice.UID, asyncHttpResponseHandler);
	}
	
	protected void removePublicDevice(){
		String token = getHelper().getConfig("TOKEN");
		String token_secret = getHelper().getConfig("TOKEN_SECRET");
		String username = getHelper().getConfig("USER_NAME");
		String password = getHelper().getConfig("USER_PASSWORD");
		
		HttpClient httpClient = new HttpClient(token, token_secret);
		AsyncHttpResponseHandler asyncHttpResponseHandler = new AsyncHttpResponseHandler() {

			public void onStart() {
				super.onStart();
				mProgressBar.show();
			};

			@Override
			public void onSuccess(int statusCode, String response) {
				mProgressBar.dismiss();

				LogHelper.d("response", response);
				if (response == null||response.indexOf("successful")==-1) {
					getHelper().showMessage(R.string.MyCameraStringMix_QuXiaoGongGongSheXiangJSB);
					return;
				}

				// Mirrors addPublicDevice: the flag is cleared and the label switched back only
				// after a successful response.
				mDevice.isPublic = false;
				updateDevice(mDevice);
				btnShareToAll.setText(R.string.MyCameraStringMix_SheZhiWeiGongGongSheXJ);
				getHelper().showMessage(R.string.MyCameraStringMix_QuXiaoGongGongSheXiangJCG);

			}

			@Override
			public void onFailure(int statusCode, Throwable error,
					String response) {
				mProgressBar.dismiss();
				getHelper().showMessage(R.string.MyCameraStringMix_QuXiaoGongGongSheXiangJSB);
				error.printStackTrace();
			}
		};

		// Removal runs right away, with no confirmation step, unlike adding.
		httpClient.removePublicDevice(username, password, mDevice.UID, asyncHttpResponseHandler);
	}
	
	private void loadShareUser(){
		String token = getHelper().getConfig("TOKEN");
		String token_secret = getHelper().getConfig("TOKEN_SECRET");
		String username = getHelper().getConfig("USER_NAME");
		String password = getHelper().getConfig("USER_PASSWORD");
		
		HttpClient httpClient = new HttpClient(token, token_secret);
		AsyncHttpResponseHandler asyncHttpResponseHandler = new AsyncHttpResponseHandler() {

			public void onStart() {
				super.onStart();
				mProgressBar.show();
			};

			@Override
			public void onSuccess(int statusCode, String response) {
				mProgressBar.dismiss();

				LogHelper.d("response", response);
				try {
					JSONObject json = new JSONObject(response); 
					// optInt returns 0 when the key is missing, so a response without shareCount
					// is treated as having no share users.
					int shareCount = json.optInt("shareCount");
					if(shareCount==0){
						getHelper().showMessage(R.string.MyCameraStringMix_GaiSheBeiMeiYouGongXJQTYH);
						return;
					}
					
					// Only reached when shareCount is non-zero; the list is built from the array,
					// not from the count.
					List<String> shareUsers = parseShareUsers(json);
					
					showShareUserManageDialog(shareUsers);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Throwable error,
					String response) {
				mProgressBar.dismiss();
				error.printStackTrace();
			}
		};

		httpClient.getShareUserFromDevice(username, password, mDevice.UID, asyncHttpResponseHandler);
	}
	
	protected void showShareUserManageDialog(final List<String> shareUsers) {
		// The dialog needs an array, but the list is kept for click handling, so index which maps
		// back to the same account.
		String[] items_s = new String[shareUsers.size()];
		shareUsers.toArray(items_s);
		// Holds the ticked accounts in the order they were ticked; the dialog starts with nothing
		// checked because null is passed for the checked states.
		final List<String> checkedUser = new ArrayList<String>();
		new AlertDialog.Builder(this)
		.setTitle(R.string.MyCameraStringMix_QuXiaoGongXiang)
		.setMultiChoiceItems(items_s, null, new DialogInterface.OnMultiChoiceClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				if(isChecked){
					checkedUser.add(shareUsers.get(which));
				}else{
					// remove(Object) drops the first equal entry, so with duplicate account names
					// unticking one copy removes one matching entry.
					checkedUser.remove(shareUsers.get(which));
				}
			}
		}).setPositiveButton(R.string.MyCameraStringMix_QueDing, new DialogInterface.OnClickListener() {
					
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming with nothing ticked sends no request.
				if(checkedUser.size()==0) return;
				
				removeShareUserByOwner(checkedUser);
			}
		}).setNegativeButton(R.string.MyCameraStringMix_QuXiao, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create().show();
	}
	
	protected void removeShareUserByOwner(List<String> list){

		String token = getHelper().getConfig("TOKEN");
		String token_secret = getHelper().getConfig("TOKEN_SECRET");
		String username = getHelper().getConfig("USER_NAME");
		String password = getHelper().getConfig("USER_PASSWORD");
		
		HttpClient httpClient = new HttpClient(token, token_secret);
		// Each selected account gets its own request and its own handler, sharing one HttpClient.
		for(String str:list){
			AsyncHttpResponseHandler asyncHttpResponseHandler = new AsyncHttpResponseHandler() {

				public void onStart() {
					super.onStart();
					mProgressBar.show();
				};

				@Override
				public void onSuccess(int statusCode, String response) {
					mProgressBar.dismiss();

					// The result is only logged; no message is shown and the list is not reloaded.
					LogHelper.d("response", response);
				}

				@Override
				public void onFailure(int statusCode, Throwable error,
						String response) {
					mProgressBar.dismiss();
					error.printStackTrace();
				}
			};
			httpClient.removeShareDeviceByOwner(username, password, str, mDevice.UID, asyncHttpResponseHandler);
		}
	}
	
	protected List<String> parseShareUsers(JSONObject json) {
		List<String> list = new ArrayList<String>();
		
		// Each array element is expected to be an object that carries a webaccount field.
		JSONArray datasJson = json.optJSONArray("shareaccount_list");
		for(int i=0;i<datasJson.length();i++){
			JSONObject obj = datasJson.optJSONObject(i);
			// optString gives an empty string when webaccount is missing, so such an element still
			// adds an empty entry.
			String webaccount = obj.optString("webaccount");
			list.add(webaccount);
		}
		
		return list;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlShareToFriend:
			// Builds the dialog lazily on the first tap; later taps reuse it.
			if(mShareToFriendDialog==null){
				createShareToFriendDialog();
			}
			mShareToFriendDialog.show();
			break;
		case R.id.rlShareUserManage:
			loadShareUser();
			break;
		case R.id.btnShareToAll:
			// Only making the camera public asks for confirmation first; the request is sent only
			// if the user answers OK.
			if(!mDevice.isPublic){
				getHelper().showDialog(getString(R.string.MyCameraStringMix_TiShi),getString(R.string.MyCameraStringMix_QueRenSheZhiWeiGongGSXJ),new ShowDialogCallback(){

					@Override
					public void callback(boolean ok) {
						if(ok){
							addPublicDevice();
						}
					}});
			}else{
				removePublicDevice();
			}
			break;
		case R.id.btnReboot:
			doReboot();
			break;
		}
	}
	
	private void doReboot(){
	}
	
	private void updateDevice(DeviceInfo info){
	}
	
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			@SuppressWarnings("unused")
			byte[] data = bundle.getByteArray("data");
			super.handleMessage(msg);
		}
	};
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a showing dialog from outliving its activity window.
		if(mShareToFriendDialog != null) {
			mShareToFriendDialog.dismiss();
		}
	}
}
