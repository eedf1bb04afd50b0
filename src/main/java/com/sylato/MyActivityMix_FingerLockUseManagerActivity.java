/*
 * Activity that lists the fingerprint-lock users of one device and lets the user add, rename,
 * delete or open each one. onResume installs listeners on the callback singletons and asks
 * CPPPPIPCChannelManagement for the user list. Users then arrive one per callback and collect in
 * mFingerLockUserList until an end marker posts message 1110, which hands the list to the adapter.
 * Add, edit and delete results come back as booleans mapped to handler codes 1111–1116, and each
 * success asks for the list again. Registration states from RegistFingerLockUserIDCallback become
 * toasts that also close the registration dialog. The dialog, the delete popup and the callbacks
 * share mCurSelectedFingerLockUser, isEdit and currentAddUserIndex.
 */
package com.sylato;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.ErrorCodeRegisterControl;
import com.sylato.adapter.FingerLockUserAdapter;
import com.sylato.adapter.SmartLockAddUserAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.FingerLockBean;
import com.sylato.bean.FingerLockKey;
import com.sylato.manager.FingerLockUserManagerCallback;
import com.sylato.manager.Push_ErrorMessageCallback_Manager;
import com.sylato.manager.RegistFingerLockUserIDCallback;
import com.sylato.manager.callbackif.FingerLockUserManagerInterface;
import com.sylato.manager.callbackif.Push_ErrorMessageInterface;
import com.sylato.manager.callbackif.RegistFingerLockIDInterface;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.dpUtils;
import com.sylato.widget.RegistUserIDDialog;
import com.wise.telravio7.R;
import com.yanzhenjie.recyclerview.cehua.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one DeviceInfo passed in the launching intent. Device replies reach the UI through
 * mHandler by integer code, and dialog input goes out through the channel manager.
 */
public class MyActivityMix_FingerLockUseManagerActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	/**
	 * Negative registration states. setPushRegitUserIDCallback passes them as the message code, so
	 * they share the handler switch with states 0–6.
	 */
	private static final int SYS_ERROR_FINGERPRINT_ALREADY_REGISTER = -401;
	private static final int SYS_ERROR_FINGERPRINT_REGISTER_BUSY = -400;

	private ImageView left_iv;

	private ProgressBar ListprogressBar;

	private ListView list;

	private FingerLockUserAdapter mFingerLockUserAdapter;

	private DeviceInfo mDeviceInfo;

	/**
	 * Collects streamed users between a list request and its end marker. It is cleared before each
	 * request and again after the handoff in case 1110, so each stream starts empty.
	 */
	private List<FingerLockBean> mFingerLockUserList = new ArrayList<>();

	private Dialog mAlertDialog;

	/**
	 * The user the name dialog or delete popup acts on: a fresh bean in add mode, or the bean the
	 * adapter reported for edit or delete.
	 */
	private FingerLockBean mCurSelectedFingerLockUser;
	private RegistUserIDDialog mRegistUserIDDialog;

	/**
	 * Chooses the edit or the add path in showNameDialo. It is reset to false by onClick and by
	 * the dialog's dismiss listener.
	 */
	private boolean isEdit;
	private boolean isAlarmUser;
	private String mNewfingerLockUserName;

	private PopupWindow popupWindow_group_d;

	private SmartLockAddUserAdapter mSmartLockShareUserManagementAdapter;
	private SwipeRecyclerView swipe_recycleview;

	private RelativeLayout smartlock_share_user_rel;
	private TextView add_name_tv;
	/**
	 * uIndicator the device returned for a just-added user, or -2222 when no add is pending. When
	 * a list entry with this uIndicator arrives, its detail page opens.
	 */
	private int currentAddUserIndex = -2222;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_finger_lock_user);
		// Precondition: the intent must carry extras with a DeviceInfo under "mDeviceInfo".
		// mDeviceInfo.UID is read with no null check from here on.
		if (getIntent().getExtras().getSerializable("mDeviceInfo") != null) {
			mDeviceInfo = (DeviceInfo) getIntent().getExtras().getSerializable("mDeviceInfo");
		}
		CPPPPIPCChannelManagement.getInstance().setSleepTime(mDeviceInfo.UID,200);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		setCallback();
		setPushRegitUserIDCallback();
		mFingerLockUserList.clear();
		CPPPPIPCChannelManagement.getInstance().getFingerLockUsersList(mDeviceInfo.UID);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Drops any pending add, so a list that streams in after leaving cannot open the detail
		// page.
		currentAddUserIndex = -2222;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the registration listener and drops queued handler messages, so no toast or
		// list update runs after the activity is gone.
		RegistFingerLockUserIDCallback.getInstance().setCallback(null);
		mHandler.removeCallbacksAndMessages(null);
		currentAddUserIndex = -2222;
	}

	/**
	 * The device's registration state is used directly as the message code, so each state value is
	 * a case in mHandler: 0 success, 1–6 and -400/-401 failures.
	 */
	public void setPushRegitUserIDCallback() {
		RegistFingerLockUserIDCallback.getInstance().setCallback(new RegistFingerLockIDInterface() {
			@Override
			public void registType(int state) {
				mHandler.sendEmptyMessage(state);
			}
		});
	}

	/**
	 * Reacts only to errors whose UID matches this device, compared ignoring case. The toast is
	 * posted 500 ms later on mHandler and shown only when a tip exists for the code.
	 */
	public void setErrorCodeCallback() {
		Push_ErrorMessageCallback_Manager.getInstance().setmCallback(new Push_ErrorMessageInterface() {
			@Override
			public void push_ErrorMessage(String UID, final int ErrorCode) {
				if (mDeviceInfo.UID.equalsIgnoreCase(UID)) {
					mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									String errorTip = ErrorCodeRegisterControl.getErrorTipByErrorCode(ErrorCode);
									if (errorTip != null) {
										ToastUtils.showLong(MyActivityMix_FingerLockUseManagerActivity.this,"  " + errorTip);
									}
								}
							}
							, 500);


				}
			}
		});
	}

	/**
	 * Listener for list, add, edit and delete results. UI work is posted to the main thread
	 * through mHandler or runOnUiThread, not done in the callback itself.
	 */
	public void setCallback() {
		FingerLockUserManagerCallback.getInstance().setCallback(new FingerLockUserManagerInterface() {
			@Override
			public void getFingerLockUsersList(boolean isOver, FingerLockBean mFingerLockUser) {
				// isOver marks the end of the stream and carries no user. Every other call adds
				// one user.
				if(isOver){
					mHandler.sendEmptyMessage(1110);
				}else {
					mFingerLockUserList.add(mFingerLockUser);
					// open the detail page of the user that was just added
					if( currentAddUserIndex == mFingerLockUser.getuIndicator()){
						Intent intent = new Intent(MyActivityMix_FingerLockUseManagerActivity.this, MyActivityMix_FingerLockUseLockDetailManagerActivity.class);
						intent.putExtra("FingerLockBean", mFingerLockUser);
						intent.putExtra("mDeviceInfo", mDeviceInfo);
						startActivity(intent);
						// Moves off the pending index so a later refresh of the same list doesn't
						// open the page again.
						currentAddUserIndex = -222;
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The spinner is hidden as soon as the first user arrives, not only at
							// the end marker.
							ListprogressBar.setVisibility(View.GONE);
						}
					});
				}
			}

			@Override
			public void addFingerLockUser(boolean isSuccess, int currentIndex) {
				if (isSuccess) {
					// Stored before 1111 asks for the list again. For example, an add that returns
					// index 3 clears the list and refetches; when the entry with uIndicator 3
					// streams in, its detail page opens.
					currentAddUserIndex = currentIndex;

					mHandler.sendEmptyMessage(1111);
				} else {
					mHandler.sendEmptyMessage(1112);
				}
			}

			@Override
			public void editFingerLockUser(boolean isSuccess) {
				if (isSuccess) {
					mHandler.sendEmptyMessage(1113);
				} else {
					mHandler.sendEmptyMessage(1114);
				}
			}

			@Override
			public void delFingerLockUser(boolean isSuccess) {
				if (isSuccess) {
					mHandler.sendEmptyMessage(1115);
				} else {
					mHandler.sendEmptyMessage(1116);
				}
			}

			// Lock-open results are not used on this screen.
			@Override
			public void openLockCallback(boolean isOpen) {
			}
		});
	}
	/**
	 * When getFgSupportDbFpLock() is 1, inflates the stub holding the swipe list and the "new
	 * user" row and wires SmartLockAddUserAdapter. Otherwise only the title bar, back button and
	 * progress bar are set up.
	 */
	public void initView() {
		if(mDeviceInfo.getFgSupportDbFpLock() == 1) {
			ViewStub mViewStub = (ViewStub) findViewById(R.id.smartlock_add_management_viewstub);
			// A ViewStub is removed from the hierarchy once inflated, so the lookup can return
			// null. The guard then skips a second inflate.
			if (mViewStub != null)
				mViewStub.inflate();
			TextView titleTv = (TextView) findViewById(com.libs.R.id.title);
			titleTv.setText(getString(R.string.MyCameraStringMix_ZhiNengSuoYongHuGuanL));
			swipe_recycleview = (SwipeRecyclerView) findViewById(R.id.swipe_recycleview);
			swipe_recycleview.isNOCreator(true);
			smartlock_share_user_rel = (RelativeLayout) findViewById(R.id.smartlock_share_user_rel);
			add_name_tv = (TextView) findViewById(R.id.add_name_tv);
			add_name_tv.setText(R.string.MyCameraStringMix_ChuangJianXinZhiWnHuoMM);
			mSmartLockShareUserManagementAdapter = new SmartLockAddUserAdapter(this);
			mSmartLockShareUserManagementAdapter.setFingerLockUserInterface(mSmartLockFingerLockUserInterface);
			swipe_recycleview.setLayoutManager(new LinearLayoutManager(this));
			swipe_recycleview.setAdapter(mSmartLockShareUserManagementAdapter);
			// The "new user" row goes through onClick, which opens the name dialog in add mode.
			smartlock_share_user_rel.setOnClickListener(this);
		}
		findViewById(R.id.title_line).setVisibility(View.VISIBLE);
		left_iv = (ImageView) findViewById(R.id.back);
		left_iv.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		left_iv.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);

		ListprogressBar = (ProgressBar) findViewById(R.id.ListprogressBar);

	}

	/**
	 * Dismisses only a dialog that exists and is showing, so every registration case can call it
	 * unconditionally.
	 */
	public void registDialogDismiss() {
		if (mRegistUserIDDialog != null && mRegistUserIDDialog.isShowing()) {
			mRegistUserIDDialog.dismiss();
		}
	}

	/**
	 * Created on the main thread as an activity field, so every case runs on the UI thread. The
	 * codes come from the registration states and the 111x values posted by setCallback.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Registration success is the only registration state that also refetches the user
			// list.
			case 0:
				ToastUtils.show(MyActivityMix_FingerLockUseManagerActivity.this, R.string.MyCameraStringMix_LuRuChengGong, Toast.LENGTH_SHORT);
				registDialogDismiss();

				mFingerLockUserList.clear();
				CPPPPIPCChannelManagement.getInstance().getFingerLockUsersList(mDeviceInfo.UID);
				break;
			case 1:
				ToastUtils.show(MyActivityMix_FingerLockUseManagerActivity.this, R.string.MyCameraStringMix_LuRuChaoShi, Toast.LENGTH_SHORT);
				registDialogDismiss();
				break;
			case 2:
				ToastUtils.show(MyActivityMix_FingerLockUseManagerActivity.this, R.string.MyCameraStringMix_YouXiangTongZhiWen, Toast.LENGTH_SHORT);
				registDialogDismiss();
				break;
			case 3:
				ToastUtils.show(MyActivityMix_FingerLockUseManagerActivity.this, R.string.MyCameraStringMix_WeiZhiCuoWu, Toast.LENGTH_SHORT);
				registDialogDismiss();
				break;
			case 4:
				ToastUtils.show(MyActivityMix_FingerLockUseManagerActivity.this, R.string.MyCameraStringMix_YongHuQuXiaoLuRu, Toast.LENGTH_SHORT);
				registDialogDismiss();
				break;
			case 5:
				ToastUtils.show(MyActivityMix_FingerLockUseManagerActivity.this, R.string.MyCameraStringMix_LuRuZhong, Toast.LENGTH_SHORT);
				registDialogDismiss();
				break;
			case 6:
				ToastUtils.show(MyActivityMix_FingerLockUseManagerActivity.this, R.string.MyCameraStringMix_YongHuYiCunZai, Toast.LENGTH_SHORT);
				registDialogDismiss();
				break;

			case SYS_ERROR_FINGERPRINT_REGISTER_BUSY:
				ToastUtils.show(MyActivityMix_FingerLockUseManagerActivity.this, R.string.MyCameraStringMix_ZhiWenSuoZhengZaiLuRZ, Toast.LENGTH_SHORT);
				registDialogDismiss();
				break;
			case SYS_ERROR_FINGERPRINT_ALREADY_REGISTER:
				ToastUtils.show(MyActivityMix_FingerLockUseManagerActivity.this, R.string.MyCameraStringMix_ZhiWenYiCunZai, Toast.LENGTH_SHORT);
				registDialogDismiss();
				break;
			// End of stream: the collected users go to whichever adapter matches the mode from
			// initView, then the list is cleared for the next fetch.
			case 1110:
				ListprogressBar.setVisibility(View.GONE);
				if (mDeviceInfo.getFgSupportDbFpLock() == 1)
					mSmartLockShareUserManagementAdapter.setData(mFingerLockUserList);
				else if (mFingerLockUserAdapter != null)
					mFingerLockUserAdapter.setData(mFingerLockUserList);
				mFingerLockUserList.clear();
				break;
			// The add succeeded. The refetch here is what lets getFingerLockUsersList match
			// currentAddUserIndex and open the new user's page.
			case 1111:
				mFingerLockUserList.clear();
				ToastUtils.show(MyActivityMix_FingerLockUseManagerActivity.this, R.string.MyCameraStringMix_TianJiaChengGong, Toast.LENGTH_SHORT);
				CPPPPIPCChannelManagement.getInstance().getFingerLockUsersList(mDeviceInfo.UID);
				break;
			case 1112:
				ToastUtils.show(MyActivityMix_FingerLockUseManagerActivity.this, R.string.MyCameraStringMix_TianJiaShiBai, Toast.LENGTH_SHORT);
				break;
			// Rename succeeded: the list is fetched again so the new name shows. A failure (1114)
			// only shows a toast.
			case 1113:

				ToastUtils.show(MyActivityMix_FingerLockUseManagerActivity.this, R.string.MyCameraStringMix_XiuGaiChengGong, Toast.LENGTH_SHORT);

				mFingerLockUserList.clear();
				CPPPPIPCChannelManagement.getInstance().getFingerLockUsersList(mDeviceInfo.UID);

				break;
			case 1114:
				ToastUtils.show(MyActivityMix_FingerLockUseManagerActivity.this, R.string.MyCameraStringMix_XiuGaiShiBai, Toast.LENGTH_SHORT);
				break;
			// Delete succeeded: refetching drops the removed user from the list. A failure (1116)
			// only shows a toast.
			case 1115:
				ToastUtils.show(MyActivityMix_FingerLockUseManagerActivity.this, R.string.MyCameraStringMix_ShanChuChengGong, Toast.LENGTH_SHORT);

				mFingerLockUserList.clear();
				CPPPPIPCChannelManagement.getInstance().getFingerLockUsersList(mDeviceInfo.UID);
				break;
			case 1116:
				ToastUtils.show(MyActivityMix_FingerLockUseManagerActivity.this, R.string.MyCameraStringMix_ShanChuShiBai, Toast.LENGTH_SHORT);
				break;
			default:
				break;

			}
		}
	};

	/**
	 * The back area closes the screen. Both "new user" controls clear isEdit first so the dialog
	 * takes the add path.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.left_ll) {
			finish();
		} else if (id == R.id.new_user_ll || id == R.id.smartlock_share_user_rel) {
			isEdit = false;
			showNameDialo();
		}
	}

	/**
	 * Builds a new dialog on every call. The password field and alarm row are hidden, so the
	 * password sent is the field's preset text: empty when adding, the stored secret when editing.
	 */
	private void showNameDialo() {
		mAlertDialog = new Dialog(this, R.style.Theme_Transparent);
		LayoutInflater mLayoutInflater = mAlertDialog.getLayoutInflater();

		View view = mLayoutInflater.inflate(R.layout.mylayout_m20210508_item_gateway_name_change, null);
		mAlertDialog.setCanceledOnTouchOutside(true);
		mAlertDialog.setContentView(view);
		TextView title_tv = (TextView)view.findViewById(R.id.setting_title_tv);
		final EditText camera_name_et = (EditText)view.findViewById(R.id.gateway_name_et);

		final RelativeLayout alarm_user_rel = (RelativeLayout) view.findViewById(R.id.alarm_user_rel);
		final ImageView alarm_user_img = (ImageView) view.findViewById(R.id.alarm_user_img);
		ImageView img_space = (ImageView)view.findViewById(R.id.img_space);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)img_space.getLayoutParams();
		layoutParams.topMargin = dpUtils.dp2px(this,10);
		final EditText finger_pwd_et = (EditText)view.findViewById(R.id.finger_pwd_et);
		TextView cancel_tv = (TextView)view.findViewById(R.id.name_change_cancel);
		TextView ok_tv = (TextView)view.findViewById(R.id.name_change_ok);
		finger_pwd_et.setVisibility(View.GONE);
		alarm_user_rel.setVisibility(View.GONE);
		isAlarmUser = false;
		// Adding needs its own bean so the OK handler fills a new user instead of overwriting the
		// last selected one.
		if (!isEdit) {
			mCurSelectedFingerLockUser = new FingerLockBean();
		}
		// The alarm flag starts from the bean, and the icon matches it: the "normal" image means
		// the flag is on.
		if (mCurSelectedFingerLockUser != null) {
			if (mCurSelectedFingerLockUser.isAlarmUser) {
				isAlarmUser = true;
				alarm_user_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password_normal);
			} else {
				isAlarmUser = false;
				alarm_user_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password);
			}
		}

		// Each tap flips the flag and swaps the icon. The flag reaches the bean only when OK is
		// pressed.
		alarm_user_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				isAlarmUser = !isAlarmUser;
				if (isAlarmUser) {
					alarm_user_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password_normal);
				} else {
					alarm_user_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password);
				}

			}
		});

		if (isEdit) {
			if (mCurSelectedFingerLockUser != null) {
				camera_name_et.setText(mCurSelectedFingerLockUser.getName());
				finger_pwd_et.setText(mCurSelectedFingerLockUser.getmSecret());
			}
			title_tv.setText(getString(R.string.MyCameraStringMix_XiuGaiZhiWenSuoYongHMC));
		} else {
			title_tv.setText(getString(R.string.MyCameraStringMix_XinJianYongHuMing));
		}

		ok_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The trimmed name must be non-empty and under 32 bytes in the default charset,
				// which is UTF-8 on Android. For example, ten 3-byte characters make 30 bytes and
				// pass, while eleven make 33 and are rejected.
				mNewfingerLockUserName = camera_name_et.getText().toString().trim();
				if (mNewfingerLockUserName.length() == 0 || StringUtils.isEmpty(mNewfingerLockUserName)) {
					getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
					return;
				}
				if (mNewfingerLockUserName.getBytes().length >= 32) {
					getHelper().showMessage(R.string.MyCameraStringMix_MingZiGuoZhangQingZhongXSR);
					return;
				}
				// Copies the toggled alarm flag onto the bean before it is sent.
				mCurSelectedFingerLockUser.isAlarmUser = isAlarmUser;

				if (isEdit) {
					if (mCurSelectedFingerLockUser != null) {
						// Builds three key entries that all hold the same password text and seven
						// ID entries. Every entry gets type byte 0x01 when the alarm flag is set
						// and 0x02 otherwise.
						FingerLockKey[] mFingerLockKey = new FingerLockKey[3];
						for (int i = 0; i < 3; i++) {
							mFingerLockKey[i] = new FingerLockKey();
							mFingerLockKey[i].cKey = finger_pwd_et.getText().toString();
							mFingerLockKey[i].bTypeKey = (byte)(isAlarmUser ? 0x01 : 0x02);
						}
						FingerLockKey[] mFingerLockID = new FingerLockKey[5];
						for (int i = 0; i < 5; i++) {
							mFingerLockID[i] = new FingerLockKey();
							mFingerLockID[i].bTypeID = (byte)(isAlarmUser ? 0x01 : 0x02);
						}
						mCurSelectedFingerLockUser.setmFingerLockKey(mFingerLockKey);
						mCurSelectedFingerLockUser.setmFingerLockID(mFingerLockID);
						mCurSelectedFingerLockUser.setName(mNewfingerLockUserName);
						mCurSelectedFingerLockUser.setmSecret(finger_pwd_et.getText().toString());
						// The device's reply arrives through editFingerLockUser in setCallback and
						// becomes message 1113 or 1114.
						CPPPPIPCChannelManagement.getInstance().editFingerLockUser(mDeviceInfo.UID,
								mCurSelectedFingerLockUser);
					}
				} else {
					// Add path: builds the same key and ID arrays on the fresh bean created when
					// the dialog opened.
					FingerLockKey[] mFingerLockKey = new FingerLockKey[3];
					for (int i = 0; i < 3; i++) {
						mFingerLockKey[i] = new FingerLockKey();
						mFingerLockKey[i].cKey = finger_pwd_et.getText().toString();
						mFingerLockKey[i].bTypeKey = (byte)(isAlarmUser ? 0x01 : 0x02);
					}
					FingerLockKey[] mFingerLockID = new FingerLockKey[5];
					for (int i = 0; i < 5; i++) {
						mFingerLockID[i] = new FingerLockKey();
						mFingerLockID[i].bTypeID = (byte)(isAlarmUser ? 0x01 : 0x02);
					}
					mCurSelectedFingerLockUser.setmFingerLockKey(mFingerLockKey);
					mCurSelectedFingerLockUser.setmFingerLockID(mFingerLockID);
					mCurSelectedFingerLockUser.setName(mNewfingerLockUserName);
					mCurSelectedFingerLockUser.setmSecret(finger_pwd_et.getText().toString());
					// The reply arrives through addFingerLockUser in setCallback, with the new
					// user's index when it succeeds.
					CPPPPIPCChannelManagement.getInstance().addFingerLockUser(mDeviceInfo.UID,
							mCurSelectedFingerLockUser);
				}
				// The dialog closes as soon as the request is sent, without waiting for the reply.
				// Its dismiss listener then clears isEdit.
				mAlertDialog.dismiss();
			}
		});
		cancel_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel also drops the dialog reference, which OK leaves in place.
				mAlertDialog.dismiss();
				mAlertDialog = null;

			}
		});
		// Runs on every dismissal, including OK, cancel and an outside touch, so the next dialog
		// opens in add mode unless isEdit is set again.
		mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface arg0) {
				isEdit = false;
			}
		});

		mAlertDialog.show();

	}


	/**
	 * Builds a full-screen confirmation popup and keeps it in popupWindow_group_d so the delete
	 * callbacks can show it again. Confirm deletes mCurSelectedFingerLockUser by its uIndicator,
	 * and the reply becomes message 1115 or 1116.
	 */
	public void showDelFingerLockUserDialog() {
		//设置contentView
		View contentView = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popup_create_group_d, null);
		TextView delsonsertxt = (TextView)contentView.findViewById(R.id.delsonsertxt);
		delsonsertxt.setText(R.string.MyCameraStringMix_ShanChuZhiWenSuoYongH);
		Button popup_create_group_cancel = (Button)contentView.findViewById(R.id.popup_create_group_cancel_d);
		Button popup_create_group_create = (Button)contentView.findViewById(R.id.popup_create_group_create_d);

		popupWindow_group_d = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow_group_d.setFocusable(true);
		popupWindow_group_d.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_group_d.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow_group_d.setOutsideTouchable(true);
		// Tapping the transparent backdrop closes the popup just like cancel.
		contentView.findViewById(R.id.tran_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow_group_d.dismiss();
			}
		});
		popup_create_group_create.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is sent when the device or the selection is missing, but the popup still
				// closes.
				if (mDeviceInfo != null && mCurSelectedFingerLockUser != null)
				CPPPPIPCChannelManagement.getInstance().delFingerLockUser(mDeviceInfo.UID,
						mCurSelectedFingerLockUser.getuIndicator());
				popupWindow_group_d.dismiss();
			}
		});
		popup_create_group_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				popupWindow_group_d.dismiss();
			}
		});

		// Centred over root_rel. The popup is MATCH_PARENT in both directions, so it covers the
		// screen.
		popupWindow_group_d.showAtLocation((View) findViewById(R.id.root_rel), Gravity.CENTER, 0, 0);
	}

	/**
	 * Row callbacks for the swipe list used when getFgSupportDbFpLock() is 1. Edit and item clicks
	 * open the detail page, and delete first records the selection.
	 */
	SmartLockAddUserAdapter.FingerLockUserInterface mSmartLockFingerLockUserInterface = new SmartLockAddUserAdapter.FingerLockUserInterface() {
		@Override
		public void editFingerLockUser(FingerLockBean mFingerLockUser) {
			Intent intent = new Intent(MyActivityMix_FingerLockUseManagerActivity.this, MyActivityMix_FingerLockUseLockDetailManagerActivity.class);
			intent.putExtra("FingerLockBean", mFingerLockUser);
			startActivity(intent);
		}

		@Override
		public void delteFingerLockUser(FingerLockBean mFingerLockUser) {
			mCurSelectedFingerLockUser = mFingerLockUser;
			// Reuses the popup already built when it isn't showing. Otherwise a new one is built,
			// which happens on first use.
			if( popupWindow_group_d != null && !popupWindow_group_d.isShowing())
				popupWindow_group_d.showAtLocation((View) findViewById(R.id.root_rel), Gravity.CENTER, 0, 0);
			else
				showDelFingerLockUserDialog();
		}

		@Override
		public void onItemClick(FingerLockBean mFingerLockUser) {
			Intent intent = new Intent(MyActivityMix_FingerLockUseManagerActivity.this, MyActivityMix_FingerLockUseLockDetailManagerActivity.class);
			intent.putExtra("FingerLockBean", mFingerLockUser);
			intent.putExtra("mDeviceInfo", mDeviceInfo);
			startActivity(intent);
		}

		// Left empty: registering a fingerprint ID from a row does nothing here.
		@Override
		public void registFingerLockUserID(FingerLockBean mFingerLockUser) {

		}
	};

	/**
	 * Row callbacks shaped for FingerLockUserAdapter. They follow the same edit and delete steps
	 * as the swipe-list callbacks, and registration is again empty.
	 */
	FingerLockUserAdapter.FingerLockUserInterface mFingerLockUserInterface = new FingerLockUserAdapter.FingerLockUserInterface() {
		@Override
		public void editFingerLockUser(FingerLockBean mFingerLockUser) {
			Intent intent = new Intent(MyActivityMix_FingerLockUseManagerActivity.this, MyActivityMix_FingerLockUseLockDetailManagerActivity.class);
			intent.putExtra("FingerLockBean", mFingerLockUser);
			intent.putExtra("mDeviceInfo", mDeviceInfo);
			startActivity(intent);
		}

		@Override
		public void delteFingerLockUser(FingerLockBean mFingerLockUser) {
			mCurSelectedFingerLockUser = mFingerLockUser;
			if( popupWindow_group_d != null && !popupWindow_group_d.isShowing())
				popupWindow_group_d.showAtLocation((View) findViewById(R.id.root_rel), Gravity.CENTER, 0, 0);
			else
				showDelFingerLockUserDialog();
		}

		@Override
		public void registFingerLockUserID(FingerLockBean mFingerLockUser) {
		}
	};

	/**
	 * Maps the clicked ListView position to the same index in mFingerLockUserList and opens that
	 * user's detail page with the device info.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(MyActivityMix_FingerLockUseManagerActivity.this, MyActivityMix_FingerLockUseLockDetailManagerActivity.class);
		FingerLockBean mFingerLockUser = mFingerLockUserList.get(arg2);
		intent.putExtra("FingerLockBean", mFingerLockUser);
		intent.putExtra("mDeviceInfo", mDeviceInfo);
		startActivity(intent);
	}

}
