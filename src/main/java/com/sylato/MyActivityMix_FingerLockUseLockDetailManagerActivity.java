/*
 * Shows and edits one lock user's credentials for one device: fingerprints, passwords, a Bluetooth
 * card, the display name and the allowed week and time window. The device and the user arrive as
 * serialized extras in onCreate, and initView builds two lists from one adapter class and picks
 * which rows show from the device's cfg_bt_lock flag. onResume registers listeners on several
 * singleton callback managers and requests a fresh user list. When the indicator matches, the list
 * reply replaces mCurSelectedFingerLockUser and redraws the views. Add, edit, delete and
 * registration results become message codes on mHandler, which shows a toast, closes open
 * registration dialogs and, on success, requests the list again; the dialogs, slot checks and
 * commands all read mCurSelectedFingerLockUser.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.ErrorCodeRegisterControl;
import com.tutk.IOTC.JSONCMDIO;
import com.sylato.adapter.FingerLockUserAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.FingerLockBean;
import com.sylato.bean.Fixation;
import com.sylato.manager.FingerLockUserManagerCallback;
import com.sylato.manager.JsonCmdResultCallbackImp;
import com.sylato.manager.Push_ErrorMessageCallback_Manager;
import com.sylato.manager.RegistFingerLockUserIDCallback;
import com.sylato.manager.callbackif.FingerLockUserManagerInterface;
import com.sylato.manager.callbackif.JsonCmdResultInterface;
import com.sylato.manager.callbackif.Push_ErrorMessageInterface;
import com.sylato.manager.callbackif.RegistFingerLockIDInterface;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.dpUtils;
import com.sylato.widget.RegistUserIDDialog;
import com.sylato.widget.RegistUserPasswordDialog;
import com.sylato.widget.ScrollViewOfListView;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_FingerLockUseLockDetailManagerActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout timeallow_ll;
	private TextView smartlock_name_edit,timeallowdetail_tv;
	private TextView new_card_del_tv,finish_commit_tv;
	private ImageView left_iv;
	private LinearLayout card_ll;
	private FingerLockUserAdapter mFingerLockUserAdapter;
	private FingerLockUserAdapter mFingerLockPasswordAdapter;
	private List<FingerLockBean> mFingerLockUserList=new ArrayList<>();
	/**
	 * One Fixation per entry of the week string array. initRepeatTime maps bit 0 of bWeek to index
	 * 6 and bits 1 to 6 to indexes 0 to 5, so the array needs at least seven entries in that
	 * order.
	 */
	private List<Fixation> mRepeatTimeList = new ArrayList<Fixation>();
	private String[] mStrArray;
	private ProgressBar ListprogressBar;
	private DeviceInfo mDeviceInfo;
	private ScrollViewOfListView list,listpassword;
	private String mNewfingerLockUserName;
	private PopupWindow popupWindow_group_d;
	/**
	 * 修改名称Dialog
	 */
	private Dialog mAlertDialog;
	/**
	 * 当前显示的用户
	 */
	private FingerLockBean mCurSelectedFingerLockUser;
	private LinearLayout new_alarmlock_ll;
	private LinearLayout new_normallock_ll;

	private RelativeLayout new_password_rel;
	private RelativeLayout new_card_del_rl;
	private RegistUserIDDialog mRegistUserIDDialog;
	private RegistUserPasswordDialog mRegistUserPasswordDialog;
	private RelativeLayout new_user_rel;
	private LinearLayout new_password_ll;
	private LinearLayout new_card_add_ll;
	/**
	 * 该常量表示正在录入
	 */
	private static final int SYS_ERROR_FINGERPRINT_REGISTER_BUSY = -400;
	/**
	 * Negative codes sent through registType share mHandler's what values with the registration
	 * statuses 0 to 6 and the internal codes 1110 to 1116, so any new code must not collide with
	 * them.
	 */
	private static final int SYS_ERROR_FINGERPRINT_ALREADY_REGISTER=-401;

	/**
	 * Forwards each registration status straight to mHandler as the message what, so the handler's
	 * cases decide the toast. Setting it replaces any listener the singleton held before, and
	 * onDestroy sets it back to null.
	 */
	public void setPushRegitUserIDCallback()
	{
		RegistFingerLockUserIDCallback.getInstance().setCallback(new RegistFingerLockIDInterface() {
			
			@Override
			public void registType(int type) {
				mHandler.sendEmptyMessage(type);
			}
		});
	}
	
	/**
	 * Errors for other devices are skipped by comparing UIDs. The toast is posted on mHandler with
	 * a 500 ms delay so it runs on the main thread, and nothing is shown when no tip text exists
	 * for the code.
	 */
	public void setErrorCodeCallback()
	{
		Push_ErrorMessageCallback_Manager.getInstance().setmCallback(new Push_ErrorMessageInterface() {
			
			@Override
			public void push_ErrorMessage(final String UID, final int ErrorCode) {
				if(mDeviceInfo.UID.equals(UID))
				{

					mHandler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							String msg = ErrorCodeRegisterControl.getErrorTipByErrorCode(ErrorCode);
							if (msg!= null) {
								ToastUtils.showLong(MyActivityMix_FingerLockUseLockDetailManagerActivity.this, "  "+msg);
							}
						}
					}, 500);
				}
			}
		});
	}
	/**
	 * Installs the user-manager listener. Add, edit and delete results become the code pairs
	 * 1111/1112, 1113/1114 and 1115/1116 on mHandler; lock-open results are ignored.
	 */
	public void setCallback()
	{
		/**
		 * 设置回调监听
		 */
		FingerLockUserManagerCallback.getInstance().setCallback(new FingerLockUserManagerInterface() {
			
			@Override
			public void openLockCallback(boolean success) {
			}
			
			@Override
			public void getFingerLockUsersList(boolean b, FingerLockBean fingerLockUser) {
				if(fingerLockUser==null)
					return;
				// The list request reports users through this callback, so only the record whose
				// indicator equals the shown user's may replace it.
				if(fingerLockUser.getuIndicator()!=mCurSelectedFingerLockUser.getuIndicator())
					return;
				// The field is replaced before runOnUiThread so the runnable reads the new record,
				// and the view updates happen on the main thread.
				mCurSelectedFingerLockUser = fingerLockUser;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						smartlock_name_edit.setText(""+mCurSelectedFingerLockUser.getName());
						// The fingerprint list uses mode 2 and the password list mode 1, the same
						// as in initView.
						mFingerLockUserAdapter.setData(mCurSelectedFingerLockUser,2,mDeviceInfo.UID);
						mFingerLockPasswordAdapter.setData(mCurSelectedFingerLockUser,1,mDeviceInfo.UID);
						ListprogressBar.setVisibility(View.GONE);
						setViewState();
					}
				});
			}
			
			@Override
			public void delFingerLockUser(boolean isSuccess) {
				if(isSuccess)
				{
					mHandler.sendEmptyMessage(1115);
				}else
				{
					mHandler.sendEmptyMessage(1116);
				}
			}
			
			@Override
			public void editFingerLockUser(boolean isSuccess) {
				if(isSuccess)
				{
					mHandler.sendEmptyMessage(1113);
				}else
				{
					mHandler.sendEmptyMessage(1114);
				}
			}
			
			/**
			 * 增加用户回调
			 */
			@Override
			public void addFingerLockUser(boolean success, int resultCode) {
				if(success)
				{
					mHandler.sendEmptyMessage(1111);
				}else
				{
					mHandler.sendEmptyMessage(1112);
				}
			}
		});
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_finger_lock_detail);
		// Both extras are required. A missing Bundle or device fails here or on the next line,
		// which uses the device UID.
		mDeviceInfo = (DeviceInfo) getIntent().getExtras().getSerializable("mDeviceInfo");
		mCurSelectedFingerLockUser =  (FingerLockBean) getIntent().getExtras().getSerializable("FingerLockBean");
		CPPPPIPCChannelManagement.getInstance().setSleepTime(mDeviceInfo.UID, 200);
		// initView reads both fields, so it must run after they are set.
		initView();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		 // Each setCallback replaces the singleton's previous listener, so registering on every
		 // resume takes the listeners back from any screen that set its own in the meantime.
		 setCallback();
		 setPushRegitUserIDCallback();
		 setJsonCmdCallback();
		 
		//获取门锁用户列表
			 CPPPPIPCChannelManagement.getInstance().getFingerLockUsersList(mDeviceInfo.UID);
		 CPPPPIPCChannelManagement.getInstance().setSleepTime(mDeviceInfo.UID, 20000);
		 // Draws the rows from the current copy of the record until the reply arrives.
		 setViewState();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RegistFingerLockUserIDCallback.getInstance().setCallback(null);
		mHandler.removeCallbacks(null);
	}

	public void initView() {
		 findViewById(R.id.title_line).setVisibility(View.VISIBLE);
		 left_iv = (ImageView) findViewById(R.id.back);
		left_iv.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		left_iv.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		if(mCurSelectedFingerLockUser!=null)
		{
			((TextView)findViewById(com.libs.R.id.title)).setText(mCurSelectedFingerLockUser.getName());
		}
		ListprogressBar = (ProgressBar) findViewById(R.id.ListprogressBar);
		list = (ScrollViewOfListView) findViewById(R.id.list);
		listpassword = (ScrollViewOfListView) findViewById(R.id.listpassword);
		// Two instances of the same adapter, one for fingerprints and one for passwords. Each gets
		// a row listener whose edit action opens the rename dialog.
		mFingerLockUserAdapter=new FingerLockUserAdapter(this);
		mFingerLockUserAdapter.setFingerLockUserInterface(mFingerLockUserInterface);
		mFingerLockPasswordAdapter=new FingerLockUserAdapter(this);
		mFingerLockPasswordAdapter.setFingerLockUserInterface(mEditpassowrd);
		list.setAdapter(mFingerLockUserAdapter);
		listpassword.setAdapter(mFingerLockPasswordAdapter);
		new_normallock_ll = (LinearLayout) findViewById(R.id.new_normallock_ll);
		new_normallock_ll.setOnClickListener(this);
		new_alarmlock_ll = (LinearLayout) findViewById(R.id.new_alarmlock_ll);
		new_alarmlock_ll.setOnClickListener(this);
		new_password_rel = (RelativeLayout) findViewById(R.id.new_password_rel);
		new_password_rel.setOnClickListener(this);
		new_card_add_ll=(LinearLayout) findViewById(R.id.new_card_add_ll);
		new_card_add_ll.setOnClickListener(this);
		new_card_del_rl=(RelativeLayout) findViewById(R.id.new_card_del_rl);
		new_card_del_rl.setOnClickListener(this);
		card_ll=(LinearLayout) findViewById(R.id.card_ll);
		smartlock_name_edit = (TextView) findViewById(R.id.smartlock_name_edit);
		View timeallow_tv = findViewById(R.id.timeallow_tv);
		View timeallow_ll = findViewById(R.id.timeallow_ll);
		if (smartlock_name_edit != null) {
			smartlock_name_edit.setText(""+mCurSelectedFingerLockUser.getName());
		}
		
		// When cfg_bt_lock is 1, the card section shows and the alarm fingerprint entry and time
		// window are hidden; any other value does the reverse.
		if(mDeviceInfo.cfg_bt_lock==1)
		{
			//如果可以支持蓝牙开锁 那么需要显示卡
			new_alarmlock_ll.setVisibility(View.GONE);
			card_ll.setVisibility(View.VISIBLE);
			timeallow_ll.setVisibility(View.GONE);
			timeallow_tv.setVisibility(View.GONE);
		}else
		{
			//不能支持蓝牙开锁 那么需要显示报警指纹
			new_alarmlock_ll.setVisibility(View.VISIBLE);
			card_ll.setVisibility(View.GONE);
			timeallow_ll.setVisibility(View.VISIBLE);
			timeallow_tv.setVisibility(View.VISIBLE);
			
		}

		new_card_del_tv = (TextView) findViewById(R.id.new_card_del_tv);
		new_card_del_tv.setOnClickListener(this);
		finish_commit_tv = (TextView) findViewById(R.id.finish_commit_tv);
		finish_commit_tv.setOnClickListener(this);
		findViewById(R.id.btn_edit).setOnClickListener(this);
		
		// Fills both lists from the intent's record so they show something before the list reply
		// arrives.
		mFingerLockUserAdapter.setData(mCurSelectedFingerLockUser,2,mDeviceInfo.UID);
		mFingerLockPasswordAdapter.setData(mCurSelectedFingerLockUser,1,mDeviceInfo.UID);
		//aging
		timeallow_ll=(RelativeLayout) findViewById(R.id.timeallow_ll);
		timeallow_ll.setOnClickListener(this);
		timeallowdetail_tv = (TextView) findViewById(R.id.timeallowdetail_tv);
		// getWeekArrary must run before setTimeText, because initRepeatTime indexes
		// mRepeatTimeList. The list is only appended to, never cleared.
		getWeekArrary();
		setTimeText();
		
		new_user_rel = (RelativeLayout) findViewById(R.id.new_user_rel);
		new_password_ll =  (LinearLayout) findViewById(R.id.new_password_ll);
		findViewById(R.id.new_card_add_ll).setOnClickListener(this);
		findViewById(R.id.new_card_del_iv).setOnClickListener(this);
	}
	
	/**
	 * Wraps each week string in a Fixation, keeping the array's order, and appends it to
	 * mRepeatTimeList.
	 */
	public void getWeekArrary()
	{
		mStrArray = getResources().getStringArray(R.array.week_zhou_time);
		for (int i = 0; i < mStrArray.length; i++) {
			Fixation f = new Fixation();
			f.time = mStrArray[i];
			mRepeatTimeList.add(f);
		}
	}
	/**
	 * 初始化时间显示
	 */
	private boolean isTimePick;
	private String startTime;
	private String endTime;
	/**
	 * A window of 0 to 1440 minutes counts as the whole day, and any other pair counts as a picked
	 * window. The minutes are multiplied by 60 for DateUtils; for example, uStartTimeMin 480 is
	 * passed as 28800.
	 */
	public void initTimePickData() {
		initRepeatTime();
		if (mCurSelectedFingerLockUser.uStartTimeMin == 0 && mCurSelectedFingerLockUser.uEndTimeMin == 1440) {
			isTimePick = false;
		} else {
			isTimePick = true;
		}
		int startTimeInt = mCurSelectedFingerLockUser.uStartTimeMin * 60;
		int endTimeInt = mCurSelectedFingerLockUser.uEndTimeMin * 60;
		startTime = DateUtils.localSecToTimeNoSec(startTimeInt);
		endTime = DateUtils.localSecToTimeNoSec(endTimeInt);
	}
	/**
	 * Built by initRepeatTime and read by setTimeText. The field is shared, so each rebuild clears
	 * it first.
	 */
	private StringBuilder sb = new StringBuilder(); // 选择后的重复内容
	/**
	 * Holds the bit-0 day apart so that it is appended after all the other selected days.
	 */
	private StringBuilder mSundaySB = new StringBuilder();
	/**
	 * 设置周几时间段选择，每天都选时返回true
	 */
	public boolean setWeekText(int weeks) {
		// -1 (every bit set) or 127 (bits 0 to 6 set) both mean every day, and sb then gets three
		// resource strings joined together instead of a list of days.
		if (weeks == -1 || weeks == 127) {
			sb.append(getResources().getString(R.string.MyCameraStringMix_ZhouYi) + getResources().getString(R.string.MyCameraStringMix_Zhi) + getResources().getString(R.string.MyCameraStringMix_ZhouRi));
			return true;
		} else {
			return false;
		}
	}

	public void initRepeatTime() {
		sb.delete(0, sb.length());
		mSundaySB.delete(0, mSundaySB.length());
		if (setWeekText(mCurSelectedFingerLockUser.bWeek)) {
			;
		} else {
			// A set bit i means day i is allowed. Every isSelect is reset first so earlier
			// selections don't linger. For example, bWeek 3 puts entry 6 into mSundaySB and entry
			// 0 plus a space into sb, so sb ends as entry 0, a space, then entry 6.
			for (int i = 0; i <= 6; i++) {
				int day = (mCurSelectedFingerLockUser.bWeek >> i) & 0x01;
				if (i == 0) {
					Fixation fix = mRepeatTimeList.get(6);
					fix.isSelect = false;
					if (day == 1) {
						fix.isSelect = true;
						mSundaySB.append(fix.time);
					}
				} else {
					Fixation fix = mRepeatTimeList.get(i - 1);
					fix.isSelect = false;
					if (day == 1) {
						fix.isSelect = true;
						sb.append(fix.time + " ");
					}
				}
			}
			sb.append(mSundaySB);
		}
	}
	/**
	 * 回调通知
	 */
	FingerLockUserAdapter.FingerLockUserInterface mFingerLockUserInterface=new FingerLockUserAdapter.FingerLockUserInterface() {
		@Override
		public void registFingerLockUserID(FingerLockBean fingerLockUser) {

		}

		@Override
		public void delteFingerLockUser(FingerLockBean fingerLockUser) {
		}
		
		@Override
		public void editFingerLockUser(FingerLockBean fingerLockUser) {
			isEdit=true;
			mCurSelectedFingerLockUser = fingerLockUser;
			showNameDialo();
		}
	};
	private boolean isEdit;
	/**
	 * Same behaviour for the password list, so editing a password row also renames the user.
	 */
	FingerLockUserAdapter.FingerLockUserInterface mEditpassowrd=new FingerLockUserAdapter.FingerLockUserInterface() {
		@Override
		public void registFingerLockUserID(FingerLockBean fingerLockUser) {
		}

		@Override
		public void delteFingerLockUser(FingerLockBean fingerLockUser) {
		}
		
		@Override
		public void editFingerLockUser(FingerLockBean fingerLockUser) {
			isEdit=true;
			mCurSelectedFingerLockUser = fingerLockUser;
			showNameDialo();
		}
	};
	
	/**
	 * 关闭注册指纹和密码的Dialog
	 */
	public  void registDialogDismiss()
	{
		if(mRegistUserIDDialog!=null&&mRegistUserIDDialog.isShowing())
			mRegistUserIDDialog.dismiss();
		if(mRegistUserPasswordDialog!=null&&mRegistUserPasswordDialog.isShowing())
			mRegistUserPasswordDialog.dismiss();
	}
	
	/**
	 * Scans the first five fingerprint slots and returns the first one that is non-null with wId
	 * 0, which is treated as free. Null slots are skipped, and -1 means none is free. For example,
	 * wIds {12, 0, 7, ...} give 1. The array needs at least five entries.
	 */
	private int checkFpNum()
	{
		for(int i=0;i<5;i++)
		{
			if(mCurSelectedFingerLockUser.getmFingerLockID()[i]!=null)
			{
				if(mCurSelectedFingerLockUser.getmFingerLockID()[i].wId==0)
				{
					return i;
				}
			}
		}
		return -1;
	}
	/**
	 * Created on the main thread, so messages from the callbacks and dialogs are handled there.
	 * The what value selects the toast and follow-up.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			case SYS_ERROR_FINGERPRINT_ALREADY_REGISTER:
					ToastUtils.show(MyActivityMix_FingerLockUseLockDetailManagerActivity.this,R.string.MyCameraStringMix_ZhiWenYiCunZai, Toast.LENGTH_SHORT);
					registDialogDismiss();
				break;
			case SYS_ERROR_FINGERPRINT_REGISTER_BUSY:
				ToastUtils.show(MyActivityMix_FingerLockUseLockDetailManagerActivity.this,R.string.MyCameraStringMix_ZhiWenSuoZhengZaiLuRZ, Toast.LENGTH_SHORT);
				registDialogDismiss();
				break;
			case 1110:
				ListprogressBar.setVisibility(View.GONE);
				break;
			// Registration succeeded: the dialog closes and the list is reloaded so the new
			// credential appears.
			case 0:
				ToastUtils.show(MyActivityMix_FingerLockUseLockDetailManagerActivity.this,R.string.MyCameraStringMix_LuRuChengGong, Toast.LENGTH_SHORT);
				registDialogDismiss();
				CPPPPIPCChannelManagement.getInstance().getFingerLockUsersList(mDeviceInfo.UID);
				break;
			case 1:
				ToastUtils.show(MyActivityMix_FingerLockUseLockDetailManagerActivity.this,R.string.MyCameraStringMix_LuRuChaoShi, Toast.LENGTH_SHORT);
				registDialogDismiss();
				break;
			case 2:
				ToastUtils.show(MyActivityMix_FingerLockUseLockDetailManagerActivity.this,R.string.MyCameraStringMix_YouXiangTongZhiWen, Toast.LENGTH_SHORT);
				registDialogDismiss();
				break;
			case 3:
				ToastUtils.show(MyActivityMix_FingerLockUseLockDetailManagerActivity.this,R.string.MyCameraStringMix_WeiZhiCuoWu, Toast.LENGTH_SHORT);
				registDialogDismiss();
				break;
			case 4:
				ToastUtils.show(MyActivityMix_FingerLockUseLockDetailManagerActivity.this,R.string.MyCameraStringMix_YongHuQuXiaoLuRu, Toast.LENGTH_SHORT);
				registDialogDismiss();
				break;
			case 5:
				ToastUtils.show(MyActivityMix_FingerLockUseLockDetailManagerActivity.this,R.string.MyCameraStringMix_LuRuZhong, Toast.LENGTH_SHORT);
				registDialogDismiss();
				break;
			case 6:
				ToastUtils.show(MyActivityMix_FingerLockUseLockDetailManagerActivity.this,R.string.MyCameraStringMix_YongHuYiCunZai, Toast.LENGTH_SHORT);
				registDialogDismiss();
				break;
			// Successes show a toast and reload the user list; the reply comes back through
			// getFingerLockUsersList.
			case 1111:
				ToastUtils.show(MyActivityMix_FingerLockUseLockDetailManagerActivity.this,R.string.MyCameraStringMix_TianJiaChengGong, Toast.LENGTH_SHORT);
				CPPPPIPCChannelManagement.getInstance().getFingerLockUsersList(mDeviceInfo.UID);
				registDialogDismiss();
				break;
			// Unlike success, an add failure only shows a toast and leaves any registration dialog
			// open.
			case 1112:
				ToastUtils.show(MyActivityMix_FingerLockUseLockDetailManagerActivity.this,R.string.MyCameraStringMix_TianJiaShiBai, Toast.LENGTH_SHORT);
				break;
			case 1113:
				ToastUtils.show(MyActivityMix_FingerLockUseLockDetailManagerActivity.this,R.string.MyCameraStringMix_XiuGaiChengGong, Toast.LENGTH_SHORT);
				registDialogDismiss();
				CPPPPIPCChannelManagement.getInstance().getFingerLockUsersList(mDeviceInfo.UID);
				break;
			case 1114:
				ToastUtils.show(MyActivityMix_FingerLockUseLockDetailManagerActivity.this,R.string.MyCameraStringMix_XiuGaiShiBai, Toast.LENGTH_SHORT);
				break;
			case 1115:
				ToastUtils.show(MyActivityMix_FingerLockUseLockDetailManagerActivity.this,R.string.MyCameraStringMix_ShanChuChengGong, Toast.LENGTH_SHORT);
				CPPPPIPCChannelManagement.getInstance().getFingerLockUsersList(mDeviceInfo.UID);
				registDialogDismiss();
				//删除成功
				break;
			case 1116:
				ToastUtils.show(MyActivityMix_FingerLockUseLockDetailManagerActivity.this,R.string.MyCameraStringMix_ShanChuShiBai, Toast.LENGTH_SHORT);
				//删除失败
				break;
			}
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_ll:
				finish();
				break;
			// The dialog opens only when checkFpNum finds a free slot, and it gets mode 2 rather
			// than the slot index. Showing finish_commit_tv after any change gives a second way to
			// leave.
			case R.id.new_normallock_ll:
				int nullIndexNormalLock = checkFpNum();
				if (nullIndexNormalLock != -1) {
					mRegistUserIDDialog = new RegistUserIDDialog(MyActivityMix_FingerLockUseLockDetailManagerActivity.this,mDeviceInfo,mCurSelectedFingerLockUser,2,getResources().getString(R.string.MyCameraStringMix_TianJiaKaiSuoZhiWen));
					mRegistUserIDDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						
						@Override
						public void onDismiss(DialogInterface arg0) {
							// removeMessage runs however the dialog closes, clearing its own
							// pending messages.
							mRegistUserIDDialog.removeMessage();
							
						}
					});
					mRegistUserIDDialog.show();
					finish_commit_tv.setVisibility(View.VISIBLE);
				}else
				{
					ToastUtils.showShort(MyActivityMix_FingerLockUseLockDetailManagerActivity.this, getString(R.string.MyCameraStringMix_ZhiWenShuLiangYiDaSX));
				}
				break;
			case R.id.new_password_rel:
				int nullPasswordIndex = -1;
				// Finds the first of three password slots whose cKey is empty, so each slot and
				// its cKey must be non-null. -1 means all three are used: a toast is shown and no
				// dialog opens.
				for (int i = 0; i < 3; i++) {
					if(mCurSelectedFingerLockUser.getmFingerLockKey()[i].cKey.isEmpty())
					{
						nullPasswordIndex =  i;
						break;
					}
				}
				if (nullPasswordIndex == -1)
				{
					//空满
					ToastUtils.showShort(MyActivityMix_FingerLockUseLockDetailManagerActivity.this, getString(R.string.MyCameraStringMix_MiMaShuLiangYiDaSX));
					return;
				}
				// Unlike the fingerprint dialog, the password dialog is told which free slot to
				// fill.
				mRegistUserPasswordDialog = new RegistUserPasswordDialog(MyActivityMix_FingerLockUseLockDetailManagerActivity.this,mDeviceInfo,mCurSelectedFingerLockUser,nullPasswordIndex,getResources().getString(R.string.MyCameraStringMix_TianJiaMiMa));
				mRegistUserPasswordDialog.show();
				finish_commit_tv.setVisibility(View.VISIBLE);
				break;
			case R.id.new_card_del_iv:
				//删除蓝牙卡
				CPPPPIPCChannelManagement.getInstance().delBLELockCard(mDeviceInfo.UID, mCurSelectedFingerLockUser.getuIndicator());
				break;
			case R.id.finish_commit_tv:
				finish();
				break;
			case R.id.btn_edit:
				showNameDialo();
				finish_commit_tv.setVisibility(View.VISIBLE);
				break;
			case R.id.timeallow_ll:
				// Opens the time-window picker with the current record; its answer comes back as
				// request 111 in onActivityResult.
				Intent mIntent = new Intent(this, MyActivityMix_SmartLockSelectFingerLockAgingTimeActivity.class);
				mIntent.putExtra("FingerLockBean",mCurSelectedFingerLockUser);
				mIntent.putExtra("mDeviceInfo", mDeviceInfo);
				startActivityForResult(mIntent, 111);
				finish_commit_tv.setVisibility(View.VISIBLE);
				break;
			case R.id.new_alarmlock_ll:
				//有空位置继续添加
				int nullIndexAlarmLock = checkFpNum();
				if (nullIndexAlarmLock!= -1) {
					// Same slot check as the normal entry, but passes mode 1 and the
					// alarm-fingerprint title.
					mRegistUserIDDialog = new RegistUserIDDialog(MyActivityMix_FingerLockUseLockDetailManagerActivity.this,mDeviceInfo,mCurSelectedFingerLockUser,1,getResources().getString(R.string.MyCameraStringMix_TianJiaXieChiBaoJingZW));
					mRegistUserIDDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

						@Override
						public void onDismiss(DialogInterface arg0) {
							mRegistUserIDDialog.removeMessage();

						}
					});
					mRegistUserIDDialog.show();
					finish_commit_tv.setVisibility(View.VISIBLE);
				}else
				{
					ToastUtils.showShort(MyActivityMix_FingerLockUseLockDetailManagerActivity.this, getString(R.string.MyCameraStringMix_ZhiWenShuLiangYiDaSX));
				}
				
				break;
			case R.id.new_card_add_ll:
				CPPPPIPCChannelManagement.getInstance()
						.addBLELockCard(mDeviceInfo.UID, mCurSelectedFingerLockUser.getuIndicator());
				break;
		}
	}
	/**
	 * Builds a new Dialog from the shared rename layout on every call, hiding the password field
	 * and the alarm row. On OK, the trimmed name is rejected if it is empty or if its
	 * default-charset bytes reach 32. With Android's UTF-8 default, 10 CJK characters (30 bytes)
	 * pass and 11 (33 bytes) fail.
	 */
	private void showNameDialo() {
		mAlertDialog = new Dialog(this, R.style.Theme_Transparent);
		LayoutInflater factory = mAlertDialog.getLayoutInflater();
		View textEntryView = factory.inflate(
				R.layout.mylayout_m20210508_item_gateway_name_change, null);
		mAlertDialog.setCanceledOnTouchOutside(true);
		mAlertDialog.setContentView(textEntryView);
		TextView setting_title_tv = (TextView) textEntryView.findViewById(R.id.setting_title_tv);
		final EditText camera_name_et = (EditText) textEntryView
				.findViewById(R.id.gateway_name_et);
		RelativeLayout alarmUserRel = (RelativeLayout) textEntryView.findViewById(R.id.alarm_user_rel);
		ImageView alarmUserImg = (ImageView) textEntryView.findViewById(R.id.alarm_user_img);
		ImageView imgSpace = (ImageView) textEntryView.findViewById(R.id.img_space);

		LinearLayout.LayoutParams mImageEdit_lp = (LinearLayout.LayoutParams) imgSpace
				.getLayoutParams();
		mImageEdit_lp.topMargin = dpUtils.dp2px(this, 10);
		final EditText fingerPwdEt = (EditText) textEntryView.findViewById(R.id.finger_pwd_et);
		TextView cancelTv = (TextView) textEntryView.findViewById(R.id.name_change_cancel);
		TextView okTv = (TextView) textEntryView.findViewById(R.id.name_change_ok);
		fingerPwdEt.setVisibility(View.GONE);
		alarmUserRel.setVisibility(View.GONE);
		camera_name_et.setText(""+mCurSelectedFingerLockUser.getName());
		setting_title_tv.setText(getString(R.string.MyCameraStringMix_XiuGaiZhiWenSuoYongHMC));
		
		okTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mNewfingerLockUserName = camera_name_et.getText().toString()
						.trim();
				if (mNewfingerLockUserName.length() == 0
						|| StringUtils.isEmpty(mNewfingerLockUserName)) {
					getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
				} else {
					if (mNewfingerLockUserName.getBytes().length >= 32) {
						getHelper().showMessage(
								R.string.MyCameraStringMix_MingZiGuoZhangQingZhongXSR);
					} else {
						//修改fingerlock name
						if(mCurSelectedFingerLockUser!=null)
						{
							// The name is written into the current record and the whole record is
							// sent; the result comes back as 1113 or 1114 on mHandler.
							mCurSelectedFingerLockUser.editNameBytesMore4Finger(mNewfingerLockUserName);
							CPPPPIPCChannelManagement.getInstance().editFingerLockUser(mDeviceInfo.UID, mCurSelectedFingerLockUser);
						}
						mAlertDialog.dismiss();
					}
					
				}
			}
		});
		cancelTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
				mAlertDialog = null;
				
			}
		});
		
		// Every way of closing, including a tap outside, resets isEdit.
		mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface arg0) {
				isEdit=false;
			}
		});
		mAlertDialog.show();
		
	}
	/**
	 * Full-screen confirmation popup. OK sends the delete by indicator only when the device and
	 * user exist, and the backdrop image, cancel and OK all dismiss it. The result comes back as
	 * 1115 or 1116 through setCallback.
	 */
	public void showDelFingerLockUserDialog() {
		LayoutInflater factory = LayoutInflater.from(this);
		View updateDialogView = factory.inflate(
				R.layout.mylayout_m20210508_popup_create_group_d, null);
		TextView del_tv = (TextView) updateDialogView.findViewById(R.id.delsonsertxt);
		del_tv.setText(R.string.MyCameraStringMix_ShanChuZhiWenSuoYongH);
		Button cancel = (Button) updateDialogView.findViewById(R.id.popup_create_group_cancel_d);
		Button ok = (Button) updateDialogView
				.findViewById(R.id.popup_create_group_create_d);
		popupWindow_group_d = new PopupWindow(updateDialogView,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		popupWindow_group_d.setFocusable(true);
		popupWindow_group_d
				.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_group_d
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow_group_d.setOutsideTouchable(true);
		updateDialogView.findViewById(R.id.tran_img).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow_group_d.dismiss();
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(mDeviceInfo!=null&&mCurSelectedFingerLockUser!=null)
				{
					CPPPPIPCChannelManagement.getInstance().delFingerLockUser(mDeviceInfo.UID,mCurSelectedFingerLockUser.getuIndicator());
				}
				popupWindow_group_d.dismiss();
			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				popupWindow_group_d.dismiss();
			}
		});
		// Anchored to root_rel, which must exist in this activity's layout.
		popupWindow_group_d.showAtLocation((View) findViewById(R.id.root_rel),
				Gravity.CENTER, 0, 0);
		
	}
	
	/**
	 * Only a success with type 1027 maps to 1113, while a failure of any type maps to 1114, so a
	 * failed unrelated command also shows the edit-failed toast.
	 */
	private void setJsonCmdCallback() {
		JsonCmdResultCallbackImp.getInstance().setCallback(new JsonCmdResultInterface() {
			
			@Override
			public void setJsonCmdResultCallback(String UID, final int type, boolean isSuccess) {
				if(isSuccess)
				{
					if(type==1027)
					{
						mHandler.sendEmptyMessage(1113);
					}
				}else
				{
					//修改失败
					mHandler.sendEmptyMessage(1114);
				}
			}
			@Override
			public void getJsonCmdResultCallback(String UID, int type, boolean b, int errorCode, JSONCMDIO jsonCMDMsgIO) {
				
			}
		});
		
	}
	
	/**
	 * Rebuilds sb and the start and end texts from the current record. It then shows the days plus
	 * a range when a window is picked, or the days plus an all-day string.
	 */
	public void setTimeText()
	{
		initTimePickData();
		int startTimeInt = mCurSelectedFingerLockUser.uStartTimeMin * 60;
		int endTimeInt = mCurSelectedFingerLockUser.uEndTimeMin * 60;
		startTime = DateUtils.localSecToTimeNoSec(startTimeInt);
		endTime = DateUtils.localSecToTimeNoSec(endTimeInt);
		
		if (isTimePick) {
			timeallowdetail_tv.setText(sb+" "+startTime + "-"
					+ endTime);
		} else {
			timeallowdetail_tv.setText(sb+" "+getResources().getString(R.string.MyCameraStringMix_QuanTianHou));
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 112 from the picker overwrites the week and window in the local record only, and
		// -1 is used when a time extra is missing. The label is then redrawn.
		if (requestCode == 111 && resultCode == 112) {
			mCurSelectedFingerLockUser.bWeek = data.getByteExtra("bWeek",(byte) 0);
			mCurSelectedFingerLockUser.uStartTimeMin = data.getIntExtra("startTime",-1);
			mCurSelectedFingerLockUser.uEndTimeMin = data.getIntExtra("endTime",-1);
			setTimeText();
		}
	}
	
	/**
	 * Decides which add rows show from the current record's free fingerprint slots, password slots
	 * and card flag. It runs on resume and after each list reply.
	 */
	private void setViewState()
	{

		//输入指纹
		int checkFpIndex=checkFpNum();
		if (checkFpIndex==-1) 
		{
			if(new_user_rel!=null)
			new_user_rel.setVisibility(View.GONE);
		}else
		{
			if(new_user_rel!=null)
			new_user_rel.setVisibility(View.VISIBLE);
			// With cfg_bt_lock 1 the add-fingerprint row stays only while slot 0 is free: a
			// checkFpNum result of 0 shows it, and 1 to 4 hide it.
			if(mDeviceInfo.cfg_bt_lock==1)
			{
				if(new_user_rel!=null)
				{
					if(checkFpIndex>0)
					{
						new_user_rel.setVisibility(View.GONE);
					}else
					{
						new_user_rel.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		
		//输入密码
		boolean isPasswordFull = false;
		int nullPasswordIndex = -1;
		// Same empty-cKey scan as the password click handler. -1 means all three slots are used.
		for (int i = 0; i < 3; i++) {
			if(mCurSelectedFingerLockUser.getmFingerLockKey()[i].cKey.isEmpty())
			{
				nullPasswordIndex =  i;
				break;
			}
		}
		LogHelper.d(" nullPasswordIndex:"+nullPasswordIndex+"  nullIndex:"+checkFpIndex+" mCurSelectedFingerLockUser.mcu_user_id:"+(int) mCurSelectedFingerLockUser.mcu_user_id);
		if (nullPasswordIndex == -1) 
		{
			isPasswordFull=true;
		}

		if(isPasswordFull)
		{
			if(new_password_ll!=null)
			new_password_ll.setVisibility(View.GONE);
		}else
		{
			if(new_password_ll!=null)
			new_password_ll.setVisibility(View.VISIBLE);
			// With cfg_bt_lock 1 the add-password row stays only while slot 0 is empty: index 0
			// shows it, and 1 or 2 hide it.
			if(mDeviceInfo.cfg_bt_lock==1)
			{
				if(new_password_ll!=null)
				{
					if(nullPasswordIndex>0)
					{
						new_password_ll.setVisibility(View.GONE);
					}else
					{
						new_password_ll.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		
		//card
		if(mCurSelectedFingerLockUser.bit_has_card)
		{
			new_card_add_ll.setVisibility(View.GONE);
			new_card_del_rl.setVisibility(View.VISIBLE);
			new_card_del_tv.setText(""+(int) mCurSelectedFingerLockUser.mcu_user_id);
		}else
		{
			new_card_del_rl.setVisibility(View.GONE);
			new_card_add_ll.setVisibility(View.VISIBLE);
		}
		
		
	}
	
}
