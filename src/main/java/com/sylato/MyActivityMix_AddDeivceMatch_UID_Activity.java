/*
 * Collects a camera UID and, once it passes checks, opens a configuration screen to add the
 * device. The keyboard's next action, next_step_tv and right2_tv all call inspection, which checks
 * the length and looks the UID up in MainCameraFragment.DeviceList; scan and LAN search results
 * only fill the field. A new UID goes to goNext. A known one opens a popup that can delete the
 * stored device and then continue, or can end this screen with result 1114. The add type, entry
 * way and hasAdd values from the launching intent are forwarded unchanged, and a 1114 reply to
 * request 1113 is passed upward.
 */
package com.sylato;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.LanSearchResult;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.NotificationTagManager;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_ConfigAddDeviceInfoActivity;
import com.velbevo.MyActivityMix_ConfigAddVelbevoDeviceInfoActivity;
import com.zbar.lib.CaptureActivity;

import java.io.File;

public class MyActivityMix_AddDeivceMatch_UID_Activity extends BaseActivity implements View.OnClickListener,View.OnLayoutChangeListener
{
	private TextView title;
	private TextView next_step_tv;
	private ImageView back;
	private EditText cameraUidBarcode_et;
	private LanSearchResult mLanSearchResult;
	private ProgressDialog progressdlg = null;
	
	private static String TAG = "MyActivityMix_AddDeivceMatchActivity";
	private View activityRootView;
	private int screenHeight = 0;// 屏幕高度
	private int keyHeight = 0; // 小于这个值表示键盘弹出
	/**
	 * Read from "ADDTYPE_CONFIG_STR" with 4081 as the default; 177 picks a different title and
	 * tips string, and the value is forwarded in goNext.
	 */
	private int addType = -1;

	private TextView right2_tv;
	/**
	 * enterType and hasAdd are only carried from the incoming intent to the configuration screen.
	 */
	private int enterType;
	private boolean hasAdd;
	/**
	 * The duplicate-UID popup, kept so that a repeated inspection can reuse it instead of building
	 * another.
	 */
	private PopupWindow mSystemPromptDialog;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_add_device_uid);
		addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", 4081);
		enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
		hasAdd = getIntent().getBooleanExtra("hasAdd",false);
		initView();
	}
	
	/**
	 * 初始化界面
	 */
	private void initView()
	{
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
		right2_tv = (TextView) findViewById(R.id.right2_tv);
		right2_tv.setText(getText(R.string.MyCameraStringMix_XiaYiBu)+"");
		right2_tv.setVisibility(View.GONE);
		right2_tv.setOnClickListener(this);
		TextView tips_tv = (TextView)findViewById(R.id.tips_tv);
		if( addType == 177 )
		{
			title.setText(getResources().getString(R.string.MyCameraStringMix_TianJiaLuXiangJiSheB));
			tips_tv.setText(R.string.MyCameraStringMix_NiKeYiShuRuUIDMTJSXJ);
		}else
			title.setText(getResources().getString(R.string.MyCameraStringMix_TianJiaSheXiangJi));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		cameraUidBarcode_et = (EditText) findViewById(R.id.camera_uid_barcode_et);
		findViewById(R.id.left_ll).setOnClickListener(this);
		next_step_tv = (TextView) findViewById(R.id.next_step_tv);
		next_step_tv.setOnClickListener(this);
		// The button skin depends on UIFuntionUtil flags; when none is set, the layout's own style
		// stays.
		if (UIFuntionUtil.isKannSkyAddView()) {
			findViewById(R.id.next_step_tv).setBackgroundResource(R.drawable.image_findmycamera_selector_velbevo_btn);
			((TextView)findViewById(R.id.next_step_tv)).setTextColor(getResources().getColor(R.color.white));
		}else if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()){
			findViewById(R.id.next_step_tv).setBackgroundResource(R.drawable.image_findmycamera_background_skin_next_corner);
			((TextView)findViewById(R.id.next_step_tv)).setTextColor(getResources().getColor(R.color.white));
		}
		cameraUidBarcode_et.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		progressdlg = new ProgressDialog(this);
		cameraUidBarcode_et.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				Log.d("", "sssssssssssssssssssss heightDiff="+actionId);
				// 5 is EditorInfo.IME_ACTION_NEXT. Pressing next on the keyboard drops focus,
				// hides the keyboard and runs inspection, and returning true consumes the action.
				if (actionId == 5) {
					cameraUidBarcode_et.clearFocus();
					InputMethodManager imm = (InputMethodManager) v.getContext()
							.getSystemService(INPUT_METHOD_SERVICE);
					if (imm != null && imm.isActive()) {
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					inspection();
					return true;
				}
				return false;
			}
		});
		activityRootView = findViewById(R.id.activityRoot);
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
		// Integer division, so a 1920-pixel-high screen gives 640.
		keyHeight = screenHeight/3;//弹起高度为屏幕高度的1/3

        ((RelativeLayout)activityRootView).setOnTouchListener(new View.OnTouchListener() {
			// Any touch on the root hides right2_tv, clears the field's focus and closes the
			// keyboard. The touch counts as handled only when hiding succeeded, and any exception,
			// such as no focused view being left after clearFocus, returns false.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				right2_tv.setVisibility(View.GONE);
				cameraUidBarcode_et.clearFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				//判断是否为空
				if(imm != null) {
					//判断是否弹起
					if(imm.isActive()) {
						try {
							//隐藏软键盘
							boolean isHide = imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0 );
							if (isHide) {
								return true;
							}else {
								return false;
							}
						}catch (Exception e) {
							return false;
						}

					}
				}
                return false;
            }
        });
		cameraUidBarcode_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Losing focus, whether by a touch on the root or by the keyboard's next action,
				// hides right2_tv.
				if (!hasFocus) {
					right2_tv.setVisibility(View.GONE);
				}
			}
		});
    }

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.left_ll:
			{
				finish();
				break;
			}
			// right2_tv and next_step_tv run the same check.
			case R.id.right2_tv: {
				inspection();
				break;
			}
			case R.id.next_step_tv:
			{
				inspection();
				break;
			}
			case R.id.ll_scan_barcode:
			{
				scanBarCode();
				break;
			}
			case R.id.ll_lan_search:{
				lanSearch();
				break;
			}
		}
	}

	/**
	 * 扫描二维码
	 */
	private void scanBarCode()
	{
		progressdlg.setMessage(getResources().getString(R.string.MyCameraStringMix_TianJiaSheXiangJi));
		progressdlg.setCancelable(false);
		progressdlg.show();

		Intent openCameraIntent = new Intent(getApplicationContext(), CaptureActivity.class);
		startActivityForResult(openCameraIntent, 0);
	}

	/**
	 * 搜索局域网设备
	 */
	private void lanSearch()
	{
		Intent intent = new Intent(getApplicationContext(), MyActivityMix_AddDeivceLanSearchActivity.class);
		startActivityForResult(intent, 1);
	}

	/**
	 * 输入完成情况下，检测设备
	 */
	private void inspection()
	{
		String uid = cameraUidBarcode_et.getText().toString().toUpperCase();
		if (uid.length() > 20 || uid.length() < 12)
		{
			//uid长度必须在12到20之间
			getHelper().showMessage(R.string.MyCameraStringMix_BianHaoBiXuShuRu20GZF);
		}else
		{
			if (checkCameraUid(uid)) {
				// A popup already on screen is shown again at the centre; otherwise a new one is
				// built for this UID.
				if( mSystemPromptDialog!=null && mSystemPromptDialog.isShowing() ){
					mSystemPromptDialog.showAtLocation((View) findViewById( R.id.activityRoot ), Gravity.CENTER, 0, 0);
				}else {
					showAlreadyAddDialog( uid );
				}
			}else
			{
				goNext(uid);
			}
		}
	}

	/**
	 * Opens the Velbevo configuration screen when any of the three UIFuntionUtil flags is set,
	 * otherwise the general one. The UID goes as "SCANRESULT_STR" along with the add type, entry
	 * way and hasAdd. Request code 1113 lets onActivityResult catch a 1114 reply.
	 */
	public void goNext( String uid ){
		Intent intent;
		if ( UIFuntionUtil.showKaanskySetUpDev() || UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
			intent = new Intent(this, MyActivityMix_ConfigAddVelbevoDeviceInfoActivity.class);
		}else {
			intent = new Intent(this, MyActivityMix_ConfigAddDeviceInfoActivity.class);
		}
		intent.putExtra("SCANRESULT_STR", uid);
		intent.putExtra("ADDTYPE_CONFIG_STR", addType);
		intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
		intent.putExtra("hasAdd",hasAdd);
		startActivityForResult(intent, 1113);
	}

	/**
	 * Builds a full-screen popup over the root view that offers to replace the stored device. Yes
	 * deletes the device through delDevice, which goes on to goNext, and then closes the popup. No
	 * returns 1114 with an empty intent and finishes, which is the same code this screen passes
	 * upward when it comes back from goNext.
	 */
	public void showAlreadyAddDialog(final String uid) {
		View view = getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_system_private, null);
		mSystemPromptDialog = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		TextView priavteSetTv = (TextView) view.findViewById(R.id.priavte_set_tv);
		FrameLayout yesTvFl = (FrameLayout) view.findViewById(R.id.yes_tv_fl);
		FrameLayout noTvFl = (FrameLayout) view.findViewById(R.id.no_tv_fl);
		TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
		RelativeLayout controlRel = (RelativeLayout) view.findViewById(R.id.control_rel);
		TextView private_important_tv = (TextView) view.findViewById(R.id.private_important_tv);
		private_important_tv.setText(R.string.MyCameraStringMix_TiShi);
		contentTv.setText(R.string.MyCameraStringMix_SheBeiYiCunZaiShiFZXPZ);
		priavteSetTv.setVisibility(View.GONE);
		controlRel.setVisibility(View.VISIBLE);
		yesTvFl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// delDevice runs before dismiss, so the configuration screen is already being
				// started when the popup closes. If no stored device matches, the popup just
				// closes.
				delDevice(uid);
				mSystemPromptDialog.dismiss();
			}
		});
		noTvFl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(1114,intent);
				finish( );
			}
		});
		mSystemPromptDialog.showAtLocation((View) findViewById( R.id.activityRoot ), Gravity.CENTER, 0, 0);
	}

	//删除设备
	public void delDevice( String uuid ){
		//先发送删除设备通知、再更新控件、最后删除其他文件内容
		DeviceInfo device = MainCameraFragment.getexistDevice(uuid);
		// Steps run in this order: server notice, in-memory lists, P2P channels, snapshot files,
		// notification tag, database rows, then goNext. When getexistDevice returns null, every
		// step is skipped, goNext included.
		if (device != null) {
			// The server is told only when MainCameraFragment.loginUserUI() is true; the local
			// removal happens either way.
			if (MainCameraFragment.loginUserUI()) {
				//删除设备通知
				RetrofitRxJavaNetWorkUtils.getInstance().delDevice(device.UID);
			}
			//更新控件
			MainCameraFragment.DeviceList.remove(device);
			MainCameraFragment.DeviceList_SearchHistory.remove(device);
			//停止P2P通道
			CPPPPIPCChannelManagement.getInstance().StopPPPP(device.UID);
			CPPPPChannelManagement.getInstance().StopPPPP(device.UID);
			CPPPPIPCChannelManagement.getInstance().removeCameraItem(device.UID);
			CPPPPChannelManagement.getInstance().removeCameraItem(device.UID);

			//删除历史记录缓存
			//获取DataBase单例对象
			DatabaseManager mDbManager = DatabaseManager.getInstance();
			//获取SQLiteDatabase实例
			SQLiteDatabase database = mDbManager.getReadableDatabase();
			//获取对应UID的快照存储位置
			Cursor cursor = database.query("snapshot", new String[] {"_id", "dev_uid", "file_path", "time"}, "dev_uid = ?", new String[] {device.UID}, null, null, "_id LIMIT 4");
			String row_result = null;

			//文件删除
			while(cursor.moveToNext()) {
				// Index 2 is file_path in the projection above, and a path whose file no longer
				// exists is skipped.
				row_result = cursor.getString(2);
				File row_file = new File(row_result);
				if (row_file.exists()) {
					row_file.delete();
				}
			}

			NotificationTagManager.getInstance().removeTag(device.UID);

			//删除Snapshot数据库记录
			mDbManager.removeSnapshotByUID(device.UID);
			//删除Device数据库记录
			mDbManager.removeDeviceByUID(device.UID);
			//删除列表元素
			MainCameraFragment.DeviceList.remove(device);
			MainCameraFragment.DeviceList_SearchHistory.remove(device);
			//关闭sql
			cursor.close();
			// The cursor and database are closed only after all removals; goNext then starts the
			// add flow for the same UID.
			database.close();
			goNext( uuid );
		}
	}

	/**
	 * 遍历检查UID是否已经存在
	 *
	 * @param uid
	 * @return
	 */
	private boolean checkCameraUid(String uid)
	{
		boolean isHave = false;
		// Case-insensitive linear scan of the shared static list; an empty list gives false.
		for (DeviceInfo camera : MainCameraFragment.DeviceList)
		{
			if (uid.equalsIgnoreCase(camera.UID))
			{
				isHave = true;
				break;
			}
		}
		return isHave;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		// Closes the non-cancelable scan dialog for every returning request.
		progressdlg.dismiss();

		// A scan counts only with RESULT_OK.
		if (requestCode == 0 && resultCode == RESULT_OK)
		{
			//处理扫描结果（在界面上显示）
			String result = null;
			// The text comes from "SCAN_RESULT", or failing that from the "result" key of the
			// extras bundle.
			result = intent.getStringExtra("SCAN_RESULT");

			if (result == null) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					result = bundle.getString("result");
				}
			}

			if (result != null) {
				// Long scans keep only uppercase letters and digits; e.g.
				// "uid:ABCD-1234-EFGH-5678x" (24 characters) becomes "ABCD1234EFGH5678". Text of
				// 20 characters or fewer is kept as is, and inspection uppercases it later.
				if (result.length() > 20) {
					String newStr = "";
					for (int i = 0; i < result.length(); i++) {
						String a = result.substring(i, i + 1);
						if (a.matches("[A-Z0-9]{1}")) {
							newStr += result.substring(i, i + 1);
						}
					}

					result = newStr;
				}

				// After StringUtils.replaceStr with "-" and an empty string, the text fills the
				// field, and return skips the remaining branches.
				String newResult = StringUtils.replaceStr(result, "-", "");
				cameraUidBarcode_et.setText(newResult);
				return;
			}

		}else if (requestCode == 1) {
			// Only RESULT_OK counts; the UID of the LanSearchResult under "lanSearchInfo" fills
			// the field.
			if (resultCode == RESULT_OK) {
				Bundle bundle = intent.getExtras();
				mLanSearchResult = bundle.getParcelable("lanSearchInfo");
				if(mLanSearchResult != null) {
					cameraUidBarcode_et.setText(mLanSearchResult.UID);
				}
			}
		}else if (requestCode == 1113 && resultCode == 1114) {
	        	// A 1114 reply to the goNext request is passed upward with the same code and data,
	        	// and this screen closes too.
	        	setResult(resultCode, intent);
		    	finish();

        }
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		System.out.println(oldLeft + " " + oldTop + " " +oldRight + " " + oldBottom);
		System.out.println(left + " " + top + " " +right + " " + bottom);

		// 现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
		if(oldBottom != 0 && bottom != 0 &&(oldBottom - bottom > keyHeight)){
			// 软键盘弹起
		}else if(oldBottom != 0 && bottom != 0 &&(bottom - oldBottom > keyHeight)){
			// 软键盘关闭
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Logs every key code under an empty tag, then dispatches the event as usual.
		Log.d("", "sssssssssssssssssssss heightDiff="+event.getKeyCode());
		return super.dispatchKeyEvent(event);
	}
}
