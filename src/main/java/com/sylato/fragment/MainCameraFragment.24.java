package com.sylato.fragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.fragment.app.Fragment;

import com.Player.web.response.DevState;
import com.Player.web.response.ResponseDevState;
import com.Player.web.websocket.ClientCore;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.MyActivityMix_EditDeviceActivity;
import com.sylato.MyActivityMix_HomeActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.FileUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.ThreadUtil;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainCameraFragment extends BaseContentFragment implements
		IRegisterIOTCListener, IRegisterUBIAListener, BridgeService.IpcamClientInterface,
		View.OnClickListener, BridgeService.PlayInterface, BridgeService.CallBack_GSetSystemParmCallbackResult,
		PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemLongClickListener, RetrofitRxjavaDeviceIneterface
		,RetrofitRxjavaWechatPushInterface, RetrofitRxjavaLogsInterface, WiFiConnectionInterface {

	public boolean fragmentVisible;
	/**
	 * Static, so these lists outlive each fragment instance and are shared across them. The
	 * synchronized wrappers guard single calls but not the index loops over DeviceList.
	 */
	private static List<DeviceInfo> mCameraList= Collections
			.synchronizedList(new ArrayList<DeviceInfo>());
	CPPPPChannelManagement channelManagement;
	CPPPPIPCChannelManagement channelIpcManagement;
	public static List<DeviceInfo> DeviceList = Collections
			.synchronizedList(new ArrayList<DeviceInfo>());

	DeviceInfo selectedDevice;
	Bitmap xbmp;
	private Handler handler1;
	
	private class GetDataTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The connection setup runs off the UI thread, and the adapter is refreshed on it once
			// setup is done.
			StartCameraPPPP();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			updateAdapter();
			super.onPostExecute(result);
		}
	}
	

	public interface DialogCallBack {
		public void goToEvent(String uuid);
	}

	private DialogCallBack callBack;
	private int selectdeviceIndex;
	private Bitmap bitmap;

	class SettingDeviceDialog extends Dialog implements android.view.View.OnClickListener {

		public SettingDeviceDialog(Context context) {
			super(context);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// requestWindowFeature must come before setContentView, or Android throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE); // 一定要放在setContentView()函数之前，否则出现异常
			setContentView(R.layout.mylayout_m20210508_dialog_setting_device);
			findViewById(R.id.ll_reconnect).setOnClickListener(this);
			findViewById(R.id.ll_editCamera).setOnClickListener(this);
			ll_viewEvent = findViewById(R.id.ll_viewEvent);
			findViewById(R.id.ll_viewSnapshot).setOnClickListener(this);
			findViewById(R.id.ll_removeCamera).setOnClickListener(this);
			findViewById(R.id.ll_sensor_setting).setOnClickListener(this);

			// A device with neither flag set keeps the row's layout-default visibility, and that
			// row gets no click listener.
			if (selectedDevice.online) {
				ll_viewEvent.setVisibility(View.VISIBLE);
				ll_viewEvent.setOnClickListener(this);
			}
			else if(selectedDevice.offline){
				ll_viewEvent.setVisibility(View.GONE);
			}
		}
		private LinearLayout ll_viewEvent;

		@Override
		public void onClick(View v) {
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			switch (v.getId()) {
			case R.id.ll_reconnect:
				break;
			case R.id.ll_editCamera:
				EditCamera(it, bundle);
				break;
			case R.id.ll_viewEvent:
				ViewEvents(it, bundle);
				break;
			case R.id.ll_viewSnapshot:
				ViewSnapshot();
				break;
			case R.id.ll_removeCamera:
				RemoveCamera();
				break;
			case R.id.ll_sensor_setting:
				SensorSetting(it, bundle);
				break;

			}
			// The dialog closes after every tap, including reconnect, which does nothing.
			dismiss();
		}

		private void EditCamera(Intent it, Bundle bundle) {
			bundle.putLong("db_id", selectedDevice.DBID);
			bundle.putString("dev_uuid", selectedDevice.UUID);
			bundle.putString("dev_uid", selectedDevice.UID);
			bundle.putString("view_acc", selectedDevice.viewAccount);
			bundle.putString("view_pwd", selectedDevice.viewPassword);
			bundle.putString("dev_nickName", selectedDevice.nickName);
			bundle.putInt("camera_channel", selectedDevice.channelIndex);
			bundle.putInt("camera_public", selectedDevice.isPublic ? 1 : 0);
			it.putExtras(bundle);
			it.setClass(getActivity(), MyActivityMix_EditDeviceActivity.class);
			startActivityForResult(it, 2);
		}

		private void ViewEvents(Intent it, Bundle bundle) {
			// Opening events or sensor settings resets the device's unread push count.
			selectedDevice.n_gcm_count = 0;
			if(callBack!=null) {
				callBack.goToEvent(selectedDevice.UID);
			}				
		}

		private void ViewSnapshot() {
			if(getActivity()==null){
				return;
			}
			Fragment mFragment = new PhotoManageFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("key", selectdeviceIndex);
			mFragment.setArguments(bundle);

			if (getActivity() instanceof MyActivityMix_HomeActivity) {
				MyActivityMix_HomeActivity mainActivity = (MyActivityMix_HomeActivity) getActivity();
				mainActivity.switchContent(mFragment, "");
				mainActivity.getmFrag().setmSelectedMenuId(3);
			}
		}

		private void RemoveCamera() {
			new AlertDialog.Builder(getActivity())
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(
							getActivity().getText(
									R.string.MyCameraStringMix_JingGao))
					.setMessage(
							getActivity().getText(
									R.string.MyCameraStringMix_ShiFouYiChuSheXiangJ))
					.setPositiveButton(
							getActivity().getText(
									R.string.MyCameraStringMix_QueDing),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int whichButton) {
									// The list visibility is recomputed only after the delete call
									// returns.
									doDeleteMyNVR();
									isShowCamera(mCameraList);

								}
							})
					.setNegativeButton(
							getActivity().getText(
									R.string.MyCameraStringMix_QuXiao),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).show();
		}

		private void SensorSetting(Intent it, Bundle bundle) {
			selectedDevice.n_gcm_count = 0;
			bundle.putLong("db_id", selectedDevice.DBID);
			bundle.putString("dev_uuid", selectedDevice.UUID);
			bundle.putString("dev_uid", selectedDevice.UID);
			bundle.putString("dev_nickName", selectedDevice.nickName);
			bundle.putString("view_acc", selectedDevice.viewAccount);
			bundle.putString("view_pwd", selectedDevice.viewPassword);
			bundle.putInt("camera_channel", selectedDevice.channelIndex);
			it.putExtras(bundle);
			it.setClass(getActivity(), SonserSettingsFragmentActivity.class);
			startActivity(it);
		}

	}

	/**
	 * Loads the last saved snapshot for one device in the background, then adds the device to the
	 * lists on the UI thread. setList must be called before execute, or onPostExecute fails on
	 * mlist.
	 */
	class MyPictureTask5 extends AsyncTask<DeviceInfo, Void, Bitmap> {
		DeviceInfo mDeviceInfo = null;
		Bitmap mBitmap = null;
		List<DeviceInfo> mlist = null;

		public void setList(List<DeviceInfo> list) {
			this.mlist = list;
		}

		@Override
		protected Bitmap doInBackground(DeviceInfo... params) {
			mDeviceInfo = params[0];
			mBitmap = FileUtils.getlastsnap(mDeviceInfo);
			return mBitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);			
			// NVR hosts keep whatever snapshot they already had. Other devices fall back to xbmp
			// when no saved snapshot is found.
			if(!mDeviceInfo.isNvrHost){
				if (bitmap != null) {
					mDeviceInfo.setSnapshot(bitmap);
				} else {
					mDeviceInfo.setSnapshot(xbmp);
				}
			}	
			// The device is added to both the caller's list and the shared static DeviceList.
			// Running the task twice for one device adds it twice, and the UID loop above
			// tolerates that duplicate.
			mlist.add(mDeviceInfo);			
			DeviceList.add(mDeviceInfo);	
					
		}
	}
	
	
	/**
	 * 获取设备状态
	 *
	 */
	class RefreshDevRunnable implements Runnable {
		@Override
		public void run() {
			LogHelper.d("getDevState", "111开始获取设备状态");
			// Nothing is queried while showAgreeDialog() returns true.
			if (UIFuntionUtil.showAgreeDialog()){
				return;
			}
			ClientCore clientCore = ClientCore.getInstance();
			if (DeviceList != null) {
				// The UIDs are lowercased and de-duplicated, and empty UIDs or ones that fail
				// isHUASHIUID are dropped. If none remain, no request is made and handler1 is not
				// rescheduled.
				List<String> uids = new ArrayList<>();
				for (int i = 0; i < DeviceList.size(); i ++) {
					// Throws if a device has a null UID, because toLowerCase runs before the
					// isEmpty check.
					String uid = DeviceList.get(i).UID.toLowerCase();
					if (!uids.contains(uid) &&  !TextUtils.isEmpty(uid) && UIFuntionUtil.isHUASHIUID(uid)) {
						uids.add(uid);
					}
				}
				if (uids.size() > 0) {
					clientCore.getDevState(uids, new Handler() {
						@Override
						public void handleMessage(Message msg) {
							ResponseDevState data = (ResponseDevState) msg.obj;
							if (data != null && data.h != null && data.h.e == 200
									&& data.b != null && data.b.devs != null) {
								final List<DevState> states = data.b.devs;

								for (int j = 0; j < states.size(); j ++) {
									DevState node = states.get(j);
									// A reported dev_id can match several DeviceList entries, for
									// example the same UID added twice, and every match is
									// updated. The match ignores case, in line with the lowercased
									// UIDs that were sent.
									for (int i = 0; i < DeviceList.size(); i++) {
										DeviceInfo device = DeviceList.get(i);

										if(node.dev_id.equalsIgnoreCase(DeviceList.get(i).UID)){
											device.mHs_PlayNode.node.ucDevState = node.state;

											// When ISSHOW_P2PMODE is set, the reported state is
											// overwritten with 1 for every matched device, and the
											// follow-up arming query below returns at once.
											if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE){
												device.mHs_PlayNode.node.ucDevState = 1;
											}
										// Has to run after ucDevState is written so that the
										// device flags, including online as read by the background
										// task, follow the new state.
										device.updateHsState();
                                            LogHelper.d("开始获取设备状态 umid:"+node.dev_id+"  node.node.ucDevState:"+node.state);

										}
									}
								}
								// Queries are sent off the handler thread. They are only sent for
								// devices already online after the update above, and only for UIDs
								// that pass isHUASHIUID.
								ThreadUtil.INST.excute(new Runnable() {
									@Override
									public void run() {
										if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE){
											return;
										}
										for (int i = 0; i < DeviceList.size(); i ++){
											DeviceInfo device = DeviceList.get(i);
											if(device.online) {
												if (!UIFuntionUtil.isHUASHIUID(device.UID))
													continue;
												LogHelper.d("获取布撤防状态>>>>>>>>>.:" + device.UID);
												if (device.isNvrHost) {
													// isGetingNvrChildList is set after the request and
													// is never cleared here, so each NVR host asks for
													// its child list at most once across refreshes.
													if(device.isGetingNvrChildList==false) {
														channelManagement.getNvrDeviceList(device.UID);
														device.isGetingNvrChildList=true;
													}
														// NVR hosts and single cameras go through different
														// channel managers with different parseContent
														// arguments, 35 versus 7. Only NVR calls pass the
														// extra trailing 0 argument.
														channelManagement.Write433DataDefence(
																device.UID, 8458,  AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(35,0,35,0,Packet.intToByteArray_Little(0)), 16 ,  0);
												} else{
													channelIpcManagement.Write433DataDefence(
															device.UID, 8458,  AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7,0,7,0,Packet.intToByteArray_Little(0)), 16);
													// Only non-NVR devices register for push here.
													CPPPPIPCChannelManagement.getInstance().setMiPush(device.UID);
												}
											}

										}
									}
								});
								updateAdapter();
							}



							// Runs whether or not the response was usable, so any pending 404
							// message is cancelled and message 4071 always fires about 1000 ms
							// after each reply.
							handler1.removeMessages(404);
							handler1.sendEmptyMessageDelayed(4071, 1000L);
							super.handleMessage(msg);
						}

					});
				}
			}
		}
	}


}
