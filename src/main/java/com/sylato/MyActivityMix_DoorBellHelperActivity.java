/*
 * Lists the finger locks saved for one device in a grid and lets the user open, add, edit or
 * delete them. The list is read through SerializableDataUtil, keyed by deviceInfo, and handed to
 * FingerLockAdapter. A tap at a position equal to the list size starts the add flow. Add and edit
 * both open MyActivityMix_AddFingerLockActivity with request code 9, and the list is re-read only
 * when that activity returns result code 9. A delete removes the lock from the in-memory list,
 * rewrites the whole list to storage and refreshes the adapter.
 */
package com.sylato;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.adapter.FingerLockAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.FingerLockBean;
import com.sylato.util.PermissionUtils;
import com.sylato.util.SerializableDataUtil;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_DoorBellHelperActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemLongClickListener {
	private ImageView back;
	private TextView title;
	private GridView fingerlock_gv;
	private DeviceInfo deviceInfo;
	/**
	 * Shared by every click handler: grid positions index straight into it, so it must hold the
	 * same order the adapter was last given.
	 */
	private List<FingerLockBean> mFingerLockList= new ArrayList<FingerLockBean>();
	private FingerLockAdapter mFingerLockAdapter;

	private FingerLockBean mCurFingerLockBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_door_bell_help);
		PermissionUtils.requestPermission(this, 2);
		PermissionUtils.requestPermission(this, 3);
		deviceInfo = (DeviceInfo) getIntent().getSerializableExtra("deviceInfo");
		// A placeholder device is used when the extra is missing, so the storage reads and writes
		// keyed on deviceInfo always get a non-null key.
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo("NOUID","NOUID","NOUID","NOUID",1);
		}
		initView();
		// Must run after initView, because initData hands the list to mFingerLockAdapter, which
		// initView creates.
		initData();
	}

	/**
	 * Builds a two-button dialog for one lock. Edit reopens the add screen in update mode with the
	 * lock attached. Delete works locally and persists at once.
	 */
	public void showEditLockDialog(final FingerLockBean mFingerLockBean){
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		LayoutInflater mInflater = mAlertDialog.getLayoutInflater();
		View view = mInflater.inflate(R.layout.mylayout_m20210508_dialog_edit_lock, null);
		mAlertDialog.setView(view);
		TextView lock_name_tv = view.findViewById(R.id.lock_name_tv);
		lock_name_tv.setText(mFingerLockBean.getName());
		Button edit_lock_btn = view.findViewById(R.id.edit_lock_btn);
		Button del_lock_btn = view.findViewById(R.id.del_lock_btn);
		edit_lock_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mAlertDialog.dismiss();
				Intent intent = new Intent(MyActivityMix_DoorBellHelperActivity.this,MyActivityMix_AddFingerLockActivity.class);
				intent.putExtra("update",true);
				intent.putExtra("deviceInfo",deviceInfo);
				intent.putExtra("FingerLockBean",mFingerLockBean);
				// Request code 9 matches the check in onActivityResult, which reloads the list
				// after a successful edit.
				startActivityForResult(intent,9);
			}
		});

		del_lock_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// remove(Object) drops the first element equal to this bean. The shortened list is
				// then saved in full before the adapter is given it again.
				mFingerLockList.remove(mFingerLockBean);
				SerializableDataUtil.writeFingerLockObject(mFingerLockList, deviceInfo);
				mFingerLockAdapter.setData(mFingerLockList);
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.setCanceledOnTouchOutside(true);
		mAlertDialog.show();
	}

	public void initData(){
		// The stored object comes back untyped and is cast raw. It is null when nothing has been
		// saved for this device yet, which the next check turns into an empty list.
		mFingerLockList = (List) SerializableDataUtil.readFingerLockObject(deviceInfo);
		if(mFingerLockList == null){
			mFingerLockList = new ArrayList<FingerLockBean>();
		}
		mFingerLockAdapter.setData(mFingerLockList);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	public void initView(){
		back = findViewById(R.id.back);
		title = findViewById(com.libs.R.id.title);
		title.setText(getResources().getString(R.string.MyCameraStringMix_MenLingZhuShou));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		fingerlock_gv = findViewById(R.id.fingerlock_gv);
		mFingerLockAdapter = new FingerLockAdapter(this);
		fingerlock_gv.setAdapter(mFingerLockAdapter);
		fingerlock_gv.setOnItemClickListener(this);
		fingerlock_gv.setOnItemLongClickListener(this);
		findViewById(R.id.left_ll).setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long position) {
		// The extra cell after the last lock opens the "add lock" guide
		if(pos == mFingerLockList.size()){
			showIndicateDialog();
		}else {
			// Here pos is below the list size, so get(pos) is in range.
			FingerLockBean mFingerLockBean = mFingerLockList.get(pos);
			Intent intent = new Intent(this,MyActivityMix_FingerLockPwdActivity.class);
			intent.putExtra("deviceInfo", deviceInfo);
			intent.putExtra("mFingerLockBean", mFingerLockBean);
			startActivity(intent);
		}
	}

	/**
	 * Shows the guide dialog for adding a lock. Its next button opens the add screen without the
	 * "update" extra, so that screen starts a new lock rather than editing one.
	 */
	public void showIndicateDialog(){
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		LayoutInflater mInflater = mAlertDialog.getLayoutInflater();
		View view = mInflater.inflate(R.layout.mylayout_m20210508_dialog_indicate_finger_lock, null);
		mAlertDialog.setView(view);
		TextView camera_reset_next = view.findViewById(R.id.camera_reset_next);
		camera_reset_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mAlertDialog.dismiss();
				Intent intent = new Intent(MyActivityMix_DoorBellHelperActivity.this,MyActivityMix_AddFingerLockActivity.class);
				intent.putExtra("deviceInfo",deviceInfo);
				startActivityForResult(intent,9);
			}
		});
		mAlertDialog.setCanceledOnTouchOutside(true);
		mAlertDialog.show();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.left_ll:
				finish();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must be 9. A cancelled or differently ended add or edit leaves the grid as it
		// was.
		if(requestCode == 9 && resultCode == 9){
			initData();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		// The add cell has no lock behind it, so a long press on it does nothing. Returning false
		// on it lets the short click fire too; a lock cell returns true so it does not.
		if(pos < mFingerLockList.size()) {
			showEditLockDialog(mFingerLockList.get(pos));
			return true;
		}
		return false;
	}
}
