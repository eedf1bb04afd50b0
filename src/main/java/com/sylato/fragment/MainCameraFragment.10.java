package com.sylato.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import com.Player.web.websocket.ClientCore;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.libs.base.mvp.Class_0604_IModel;
import com.libs.module.Class_0604_AccountModule;
import com.libs.utils.Class_0604_CommonData;
import com.libs.utils.Class_0604_StreamData;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SteOrderStatus;
import com.rensatra.app.ui.Activity_0604_MainHomeActivity;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyActivityMix_UserManagementActivity;
import com.sylato.MyCamera;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.LogHelper;
import com.sylato.util.ThreadUtil;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WeatherHelper;
import com.wise.telravio7.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainCameraFragment extends BaseContentFragment implements
		IRegisterIOTCListener,IRegisterUBIAListener,BridgeService.IpcamClientInterface, View.OnClickListener ,BridgeService.PlayInterface,
		BridgeService.CallBack_GSetSystemParmCallbackResult,PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemLongClickListener,
		RetrofitRxjavaDeviceIneterface,RetrofitRxjavaWechatPushInterface, RetrofitRxjavaLogsInterface,WiFiConnectionInterface
{

	private boolean isRunning;
	private WeatherHelper mWeatherHelper;

	CPPPPChannelManagement channelManagement;
	CPPPPIPCChannelManagement channelIpcManagement;

	private SteOrderStatus mOrderStatus;

	public List<DeviceInfo> mAllIPCList;
	public List<DeviceInfo> mAllNVRList;

	/**
	 * Shared by all instances and synchronized per call, but iterating it in the loops below is
	 * not atomic with other writers.
	 */
	public static List<DeviceInfo> DeviceList = Collections
			.synchronizedList(new ArrayList<DeviceInfo>());

	private TextView cancel_search;

	/**
	 * 修改访问密码
	 * */
	public void updateDeviceInfoUser(final String uid, String user, String pwd) {
		// Unknown uid is a no-op: nothing is stopped, stored or reconnected.
		final DeviceInfo deviceInfo = getexistDevice(uid);

		if (deviceInfo != null) {
			// Both channel managers are stopped because the same UID may be registered in either.
			CPPPPIPCChannelManagement.getInstance().StopPPPP(deviceInfo.UID);
			CPPPPChannelManagement.getInstance().StopPPPP(deviceInfo.UID);
			DatabaseManager _DatabaseManager = DatabaseManager.getInstance();
			final SQLiteDatabase db = _DatabaseManager.getReadableDatabase();

			_DatabaseManager.updateDeviceInfoUser(deviceInfo.DBID, deviceInfo.UID, user,
					pwd);

			// The in-memory fields must be updated before the background task runs, because the
			// task reads its credentials from deviceInfo and not from the method parameters.
			deviceInfo.viewAccount = user;
			deviceInfo.viewPassword = pwd;

			// The camera comes from the IPC manager even when the device is an NVR host;
			// setPassword is called on it without a null check.
			final MyCamera mCamera =  CPPPPIPCChannelManagement.getInstance().getexistCamera(deviceInfo.UID);
			mCamera.setPassword(pwd);
			mCamera.setmViewAcc(user);
			mCamera.setmViewPwd(pwd);
			db.close();
			ThreadUtil.INST.excute(new Runnable() {
				@Override
				public void run() {
					// Sessions in connectionStatus 2 or 8 are left alone; only other states get
					// the stop, pause and StartPPPP with the new credentials.
					if(deviceInfo.connectionStatus != 2&&
							deviceInfo.connectionStatus != 8)
					{
						// Resetting connect_count lets the reconnect start from a fresh retry
						// count.
						deviceInfo.connect_count = 0;
						String uid = deviceInfo.UID;
						String user = deviceInfo.viewAccount;
						String pwd = deviceInfo.viewPassword;
						if(deviceInfo.isNvrHost)
						{
							channelManagement.StopPPPP(uid);
						}else
						{
							channelIpcManagement.StopPPPP(uid);
						}
						// The 300 ms pause separates StopPPPP from StartPPPP on the same UID; an
						// interrupt only shortens the wait and is ignored.
						try {
							Thread.sleep(300);
						} catch (Exception e) { }
						LogHelper.d("请求用户登陆，更新信息："+uid+"  user：  "+user);
						StartPPPP(deviceInfo.nickName, uid, user, pwd);
					}
				}
			});
		}

	}


	private void saveNvrChildDeviceCurrentImg(DeviceInfo childDevice) {

		File extDir = new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL);
		File vFile = new File(extDir.getAbsolutePath()+"/"+childDevice.UID);
		// mkdir creates one level only, so the parent folder is made before the per-UID folder;
		// failures are ignored and the save task then runs regardless.
		if (!extDir.exists()) {
			try {
				extDir.mkdir();
			} catch (SecurityException se) {
			}
		}
		if (!vFile.exists()) {
			try {
				vFile.mkdir();
			} catch (SecurityException se) {
			}
		}
		// File name is UID followed by channel, e.g. UID "A1" channel 3 gives "A13.jpg" inside the
		// folder named after the UID.
		String devIp = vFile.getAbsoluteFile() + "/" + childDevice.UID +
				childDevice.getiChannel()+ ".jpg";


		new MySaveImageTask().execute(devIp, childDevice.getSnapshot());

	}
	/**
	 * 获取设备列表
	 */
	private void getAllIPCAndNVR() {

		// In this mode the two lists are left untouched, keeping whatever they held before.
		if (UIFuntionUtil.isOnlyDeDian()) {
			return;
		}

		// Both lists are rebuilt from scratch, so each device lands in exactly one list according
		// to isNvrHost.
		mAllIPCList.clear();
		mAllNVRList.clear();


		for (DeviceInfo deviceInfo : DeviceList) {

			if (deviceInfo.isNvrHost) {
				mAllNVRList.add(deviceInfo);
			} else {
				mAllIPCList.add(deviceInfo);
			}
		}
	}

	private void getAllIPCAndNVRFitter(String UID)
	{
		cancel_search.setVisibility(View.VISIBLE);
		// An empty or null filter returns after showing the cancel button and keeps the previous
		// lists instead of clearing them.
		if(UID == null || UID.isEmpty())
			return;
		mAllIPCList.clear();
		mAllNVRList.clear();
		for (DeviceInfo deviceInfo : DeviceList) {
			LogHelper.d("fiter>>>>>"+UID);
			// Case-insensitive substring match on either nickname or UID; for example filter "ab"
			// matches UID "XAB12". A device with a null nickName would throw here.
			if(deviceInfo.nickName.toUpperCase().contains(UID.toUpperCase())||deviceInfo.UID.toUpperCase().contains(UID.toUpperCase()))
			{
				if (deviceInfo.isNvrHost) {
					mAllNVRList.add(deviceInfo);
				} else {
					mAllIPCList.add(deviceInfo);
				}
			}
		}
	}


	private void showApprovalUserDialo(String approcalName,String gatewayID) {

		LogHelper.d("");
		final Dialog mApprovalUserDialog = new Dialog(getActivity(), R.style.Theme_Transparent);
		View dialogView = mApprovalUserDialog.getLayoutInflater()
				.inflate(R.layout.mylayout_m20210508_item_approval_user_home, null);
		mApprovalUserDialog.setContentView(dialogView);
		// Only the two buttons can close the dialog.
		mApprovalUserDialog.setCanceledOnTouchOutside(false);
		TextView tvApplyUser = (TextView) dialogView.findViewById(R.id.apply_user_tip_tv);
		TextView tvcancel = (TextView) dialogView.findViewById(R.id.name_change_cancel);
		TextView tvOK = (TextView) dialogView.findViewById(R.id.name_change_ok);

		// The China locale gets two leading tabs as indentation; otherwise the text is identical.
		if (MyActivityMix_UbiaApplication.isChinaSetting()) {
			tvApplyUser.setText(
					"\t\t" + getString(R.string.MyCameraStringMix_YongHu)
							+approcalName + getString(R.string.MyCameraStringMix_QingQiuJiaRu) + " "
							+gatewayID+" "
							+ getString(R.string.MyCameraStringMix_WangGuanQingQianWangChuL));
		} else {
			tvApplyUser.setText(
					getString(R.string.MyCameraStringMix_YongHu)
							+approcalName + getString(R.string.MyCameraStringMix_QingQiuJiaRu) + " "
							+gatewayID+" "
							+ getString(R.string.MyCameraStringMix_WangGuanQingQianWangChuL));
		}

		tvOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MyActivityMix_UserManagementActivity.class));
				mApprovalUserDialog.dismiss();
			}
		});
		tvcancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mApprovalUserDialog.dismiss();
			}
		});

		mApprovalUserDialog.show();
	}

	public void reGetDevList(){
		// Result is delivered to m0604_GetDevListhandler, which must be set before this is called.
		ClientCore.getInstance().getNodeList("", 0, 0, m0604_GetDevListhandler);
	}

	private Handler handler1;
	private Handler m0604_GetDevListhandler;


	@Override
	public void onStart() {
		// Without the agreement dialog the user directories are set up for the fixed "nologinuser"
		// account, with all three paths pointing at the DCIM folder.
		if(!UIFuntionUtil.showAgreeDialog())
		{
			Class_0604_CommonData.initUserDirsSelf(getActivity(), Class_0604_StreamData.WEB_HOST, "nologinuser"
					, MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL,
					MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL,
					MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL);
		}

		// Marks the main screen as visible; onStop resets it to 0.
		DatabaseManager.n_mainActivity_Status = 1;
		isRunning = true;

		LogHelper.d("    生命 life. onStart =>>>>>>>>>>  "+getLogInfo("onStart =>"));
		super.onStart();
	}

	@Override
	public void onStop() {
		DatabaseManager.n_mainActivity_Status = 0;

		if (UIFuntionUtil.isKeeperplus()) {
			if (MyActivityMix_UbiaApplication.isChinaSetting()) {
				if (mWeatherHelper != null) {
					mWeatherHelper.quit();
				}
			}
		}
		// Drops pending 404 messages so they are not handled while stopped; handler1 must be
		// non-null by now.
		handler1.removeMessages(404);

		super.onStop();
	}


	/**
	 *  这个是用来控制列表拖拽用的属性值的
	 */
	public DragSortController buildController(DragSortListView dslv) {
		DragSortController controller = new DragSortController(dslv);
		controller.setOrderStatusListener(mOrderStatus);
		controller.setDragHandleId(R.id.drag_handle2);
		return controller;
	}

	/**
	 * 匹配非法摄像头
	 */
	public boolean IllegalUser(DeviceInfo deviceInfo) {
		// Status 11 or 8 counts as illegal; 8 is also skipped by the reconnect in
		// updateDeviceInfoUser.
		return deviceInfo.connectionStatus == 11
				|| deviceInfo.connectionStatus == 8;
	}

	private void localLogin(){
		Class_0604_AccountModule.localLogin(getActivity(), "nologinuser"
				, "nologinuser", true, new Class_0604_IModel.ResultListener<Boolean>() {
					@Override
					public void onSucceed(Boolean massage) {
						Intent intent = new Intent(getActivity(),Activity_0604_MainHomeActivity.class);
						startActivity(intent);
					}

					// Failure is ignored; the user stays on the current screen.
					@Override
					public void onFailed(int code) {
					}
				});
	}


}
