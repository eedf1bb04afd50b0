package com.sylato.fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.brasalix.BrasaLixAddDeviceStepSelect1Activity;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.MyActivityMix_AddDeivceBLESearchActivity;
import com.sylato.MyActivityMix_AddDeivceMatchActivity;
import com.sylato.MyActivityMix_AddIPCDeivceLanSearchActivity;
import com.sylato.MyActivityMix_AddIPCDeviceChooseActivity;
import com.sylato.MyActivityMix_DeDianEventLogsActivity;
import com.sylato.MyActivityMix_DeviceIpcSettingActivity;
import com.sylato.MyActivityMix_DeviceSettingActivity;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.MyActivityMix_NvrSettingActivity;
import com.sylato.MyActivityMix_ReplaceIPCActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.keeperap.MyActivityMix_KeerperApResetActivity;
import com.sylato.keeperap.MyActivityMix_KeerperVoiceWaveActivity;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.DialogUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.LoadingDialog;
import com.sylato.yilianap.MyActivityMix_kannskyTVAddDeviceWayActivity;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_AddNvrOrIPCActivity;
import com.velbevo.MyActivityMix_IneyeGuideActitity;
import com.velbevo.MyActivityMix_VelbeVoAddDeviceActivity;
import com.zbar.lib.CaptureActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainCameraFragment extends BaseContentFragment implements
		IRegisterIOTCListener, IRegisterUBIAListener,
		BridgeService.IpcamClientInterface, View.OnClickListener, BridgeService.PlayInterface,
		BridgeService.CallBack_GSetSystemParmCallbackResult,
		PullToRefreshBase.OnRefreshListener<ListView>,
		android.widget.AdapterView.OnItemLongClickListener,
		RetrofitRxjavaDeviceIneterface,
		RetrofitRxjavaWechatPushInterface,
		RetrofitRxjavaLogsInterface,
		WiFiConnectionInterface
{
	private RelativeLayout devices_rel, event_rel;
	private LinearLayout devicelist_ll, mainpage_ll;

	TelravioLogDeviceFragment mTelravioLogDeviceFragment;
	private ImageView eyedot_add_img;
	public static String addUID;

	private PopupWindow mPopupWindowAdd;
	private PopupWindow mIPCPopWindownAdd;
	private LinearLayout ll_add_using_camera, ll_add_new_camera;

	private LinearLayout ll_add_using_ipc, ll_add_new_ipc,ll_add_brasalix_camera,ll_add_brasalix_record;
	private LinearLayout voice_config_ll,scenario_ll;
	private String tag;

	AppStoreFragment appStoreFragment;
	LoadingDialog mLoadingDialog;

	ShowDeviceFragment mShowDeviceFragment;
	private TextView alldevice_tv,bledevice_tv;
	private ImageView welcome_app_img,main_bledev_iv,main_dev_iv;

	private String serach_uid;
	private DeviceInfo addDev;

	private LinearLayout my_demonstration_point, my_device, my_haichlogo_point,my_deviceble;
	private FrameLayout mainpage_back_fl, devicelist_back_fl,eyedot_add_fl;
	/**
	 * Shared across all instances and threads through a synchronized wrapper; iterating it still
	 * needs a lock on the list itself, because the wrapper only guards single calls.
	 */
	public static List<DeviceInfo> DeviceList = Collections.synchronizedList(new ArrayList<DeviceInfo>());
	private LinearLayout all_device_ll, online_device, help_ll;
	private LinearLayout my_album;
	private TextView online_device_tv, all_device_tv;
	private TextView cancel_search;
	
	
	private PopupWindow popWindowNVR;
	private PopupWindow popWindowNVRDefend;
	private PopupWindow ipcPopWindow;
	private ImageView rightIco;
	private PopupWindow popNvrChildWindow;
	private DeviceInfo select_nvr_device;
	DeviceInfo selectedDevice;
	public List<DeviceInfo> mAllIPCList,mAllNVRList;
	private NVRListAdapter mNVRListAdapter;
	private boolean isGoSetting;
	public boolean isIpcDevice,isBLEDevice;
	
	CPPPPChannelManagement channelManagement;
	CPPPPIPCChannelManagement channelIpcManagement;
	String strFiter;
	private Handler handler1;
	Handler nvrHandler;
	private boolean inSorting;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
		case R.id.mainpage_back_fl:
			super.toggleSlidingMenu();
			break;

		case R.id.all_device:
			
			strFiter="";
			cancel_search.setVisibility(View.GONE);
			isIpcDevice = true;
			this.inSorting = false;
			fillData();
			if(UIFuntionUtil.isTelravioUI()){
				online_device.setBackgroundResource(R.drawable.image_findmycamera_all_online_device_bg);
				all_device_ll.setBackgroundResource(R.drawable.image_findmycamera_online_device_press);
			}else{
				online_device.setBackgroundResource(R.drawable.image_findmycamera_online_device);
				all_device_ll.setBackgroundResource(R.drawable.image_findmycamera_all_online_device_press);
			}
			all_device_tv.setTextColor(getResources().getColor(R.color.white));
			online_device_tv.setTextColor(getResources().getColor(R.color.click_press));
			isShowCamera(mAllIPCList);
			// Message 123456 is only queued by the online_device case, five seconds after that tab
			// is chosen; removing it here keeps that pending work from firing after the user has
			// switched back to this tab.
			nvrHandler.removeMessages(123456);
			break;

		case R.id.online_device:
			
			strFiter="";
			cancel_search.setVisibility(View.GONE);
			isIpcDevice = false;
			this.inSorting = false;
			fillData();
			if(UIFuntionUtil.isTelravioUI()){
				online_device.setBackgroundResource(R.drawable.image_findmycamera_all_online_device_press);
				all_device_ll.setBackgroundResource(R.drawable.image_findmycamera_online_device);
			}else{
				online_device.setBackgroundResource(R.drawable.image_findmycamera_online_device_press);
				all_device_ll.setBackgroundResource(R.drawable.image_findmycamera_all_online_device_bg);
			}
			all_device_tv.setTextColor(getResources().getColor(R.color.click_press));
			online_device_tv.setTextColor(getResources().getColor(R.color.white));
			isShowCamera(mAllNVRList);
			// Re-queued on every tap of this tab; the all_device case cancels it, so a pending
			// message only survives while this tab stays selected.
			nvrHandler.sendEmptyMessageDelayed(123456, 5000);
			break;

		// The filter is cleared and both lists rebuilt before choosing which one to show, so the
		// restored list reflects the current devices rather than the filtered subset.
		case R.id.cancel_search:
			strFiter="";
			getAllIPCAndNVR();
			// isIpcDevice records which tab is active (true after all_device, false after
			// online_device) and picks the list and adapter to restore.
			if (isIpcDevice) {
				setData(mAllIPCList);
			} else {
				mNVRListAdapter.setData(mAllNVRList);
			}
			cancel_search.setVisibility(View.GONE);
			break;

		case R.id.right_image2:
			showFiterNameDialo();
			break;
			
		case R.id.help_ll:
		case R.id.howtosetkaansky_rl: {
			Intent intent = new Intent(getInstance().getActivity(),
					MyActivityMix_IneyeGuideActitity.class);
			startActivity(intent);
			break;
		}
		case R.id.ipc_setting:
			Intent intentipc = new Intent();
			Bundle mbundleipc = new Bundle();
			// selectedDevice must already be set by the long-press that opened ipcPopWindow; a
			// null here throws before the popup is dismissed.
			mbundleipc.putString("dev_uuid", selectedDevice.UUID);
			mbundleipc.putString("dev_uid", selectedDevice.UID);
			intentipc.putExtras(mbundleipc);
			intentipc
					.setClass(
							getActivity(),
							MyActivityMix_DeviceIpcSettingActivity.class);
			startActivityForResult(intentipc, 1113);
			ipcPopWindow.dismiss();
			break;
		case R.id.camera_setting:
			// Settings open only when getiState() is exactly 1; any other state shows the toast,
			// and the early return leaves popNvrChildWindow open.
			if (select_nvr_device.getiState() != 1) {
				ToastUtils.showShort(getActivity(), R.string.MyCameraStringMix_DangQianSheBeiBuZaiXHMMCW);
				return;
			}
			// Marks that a session is being opened for settings, so the callback that follows
			// creatSessionChannel can tell this request apart from others.
			isGoSetting = true;
			// A positive channel goes through creatSessionChannel, using the channel number for
			// both channel arguments, and no activity is started here. Channel 0 or below opens
			// the settings activity directly and passes the channel under "nvrChannel".
			if (select_nvr_device.getiChannel() > 0) {
				channelManagement.creatSessionChannel(
						select_nvr_device.UID,
						select_nvr_device.getiChannel(),
						select_nvr_device.getiChannel());
			} else {
				Intent mintent = new Intent(getActivity(),
						MyActivityMix_DeviceSettingActivity.class);
				Bundle mbundle = new Bundle();
				mbundle.putString("dev_uuid", select_nvr_device.UUID);
				mbundle.putString("dev_uid", select_nvr_device.UID);
				mbundle.putInt("nvrChannel",select_nvr_device.getiChannel());
				mintent.putExtras(mbundle);
				popNvrChildWindow.dismiss();
				startActivityForResult(mintent, 1111);
			}
			break;
		case R.id.camera_delete:
			RemoveIPC();
			popNvrChildWindow.dismiss();
			break;

		case R.id.nvr_rename:
			showNameDialo(select_nvr_device);
			popNvrChildWindow.dismiss();
			break;

		case R.id.nvr_arm_ll:
			// Hosts with isNvrHost go through channelManagement, whose Write433Data takes one
			// extra trailing argument (0); other devices go through channelIpcManagement. Both
			// send command 0x210A with a 16-byte payload.
			if (selectedDevice.isNvrHost) {
				// NVR hosts use mode codes 0x20, 0x21 and 0x22 for arm, disarm and stay-behind;
				// non-NVR devices use 0x03, 0x04 and 0x05. Keep each pair in step when changing
				// one.
				channelManagement.Write433Data(selectedDevice.UID, 0x210A, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.
						parsebuchefangContent(selectedDevice.UID, 0x20, 0, 0, 0, Packet.intToByteArray_Little(0)), 16,0);
			}else{
				channelIpcManagement.Write433Data(selectedDevice.UID, 0x210A, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.
						parsebuchefangContent(selectedDevice.UID, 0x03, 0, 0, 0, Packet.intToByteArray_Little(0)), 16);
			}
			popWindowNVRDefend.dismiss();
			break;
		case R.id.nvr_disarm_ll:
			if (selectedDevice.isNvrHost) {
				channelManagement.Write433Data(selectedDevice.UID, 0x210A, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.
						parsebuchefangContent(selectedDevice.UID, 0x21, 0, 0, 0, Packet.intToByteArray_Little(0)), 16,0);
			}else{
				channelIpcManagement.Write433Data(selectedDevice.UID, 0x210A, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.
						parsebuchefangContent(selectedDevice.UID, 0x04, 0, 0, 0, Packet.intToByteArray_Little(0)), 16);
			}
			popWindowNVRDefend.dismiss();
			break;
		case R.id.nvr_staybehind_ll:
			if (selectedDevice.isNvrHost) {
				channelManagement.Write433Data(selectedDevice.UID, 0x210A, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.
						parsebuchefangContent(selectedDevice.UID, 0x22, 0, 0, 0, Packet.intToByteArray_Little(0)), 16,0);
			}else{
				channelIpcManagement.Write433Data(selectedDevice.UID, 0x210A, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.
						parsebuchefangContent(selectedDevice.UID, 0x05, 0, 0, 0, Packet.intToByteArray_Little(0)), 16);
			}
			popWindowNVRDefend.dismiss();
			break;
		case R.id.ipc_delete:
			// The boolean picks the delete path: false is used from the IPC popup, true from the
			// NVR popup.
			RemoveNVR(false);
			ipcPopWindow.dismiss();
			break;
		case R.id.nvr_replace: {
			Intent replaceIntent = new Intent(getActivity(),MyActivityMix_ReplaceIPCActivity.class);
			Bundle bundle = new Bundle();
			// The whole DeviceInfo is sent as a Serializable extra, so the receiving activity gets
			// a serialized copy and not this instance.
			bundle.putSerializable("deviceInfo", select_nvr_device);
			replaceIntent.putExtras(bundle);
			startActivityForResult(replaceIntent, 1111);
			popNvrChildWindow.dismiss();
			break;
		}
		case R.id.nvr_camera_setting: {
			Intent intent_2 = new Intent();
			Bundle mbundle_2 = new Bundle();
			mbundle_2.putString("dev_uuid", selectedDevice.UUID);
			mbundle_2.putString("dev_uid", selectedDevice.UID);
			intent_2.putExtras(mbundle_2);
			intent_2.setClass(getActivity(),MyActivityMix_NvrSettingActivity.class);
			startActivityForResult(intent_2, 1113);
			popWindowNVR.dismiss();
			break;
		}
		case R.id.nvr_rename_nvr:
			showNameDialo(selectedDevice);
			popWindowNVR.dismiss();
			break;
		case R.id.nvr_delete:
			RemoveNVR(true);
			popWindowNVR.dismiss();
			break;
		case R.id.add_and_help_img:
		case R.id.eyedot_add_fl:
		case R.id.eyedot_add_img:
		case R.id.right_image:
		case R.id.welcome_app_img:
			// The agreement check comes first on every add path; while it is pending, no add
			// screen or popup opens.
			if (UIFuntionUtil.showAgreeDialog()) {
				ShowAgreementInfo();
				return;
			}
			// Add paths are tried in a fixed order, and the first match wins: the select-way
			// screen, the TV platform, the BLE search, the add popup or versionNameSub branches,
			// then the QR capture screen as the fallback.
			if(UIFuntionUtil.goAddSelWay()){
				Intent intentAddDeviceType = new Intent(getActivity(),MyActivityMix_VelbeVoAddDeviceActivity.class);
				intentAddDeviceType.putExtra("hasAdd", true);
				intentAddDeviceType.putExtra("ADDTYPE_CONFIG_STR",4081);
				intentAddDeviceType.putExtra("ENTERCONFIGWAY_CONFIG_STR",
						240);
				startActivityForResult(intentAddDeviceType, 1113);
			}else 
			if (UIFuntionUtil.isFindcamCompany()&&MyActivityMix_UbiaApplication.isTVPlatform) {
				// On the TV path, the ADDTYPE_CONFIG_STR extra follows the active tab: 4081 for
				// the all_device tab and 177 for the online_device tab. The same pairing is used
				// in the capture fallback and the isWise branch.
				if (isIpcDevice) {
					Intent intentAddDeviceType = new Intent(getActivity(),MyActivityMix_kannskyTVAddDeviceWayActivity.class);
					intentAddDeviceType.putExtra("ADDTYPE_CONFIG_STR",4081);
					startActivityForResult(intentAddDeviceType, 1113);
				} else {
					Intent intentAddDeviceType = new Intent(getActivity(),MyActivityMix_kannskyTVAddDeviceWayActivity.class);
					intentAddDeviceType.putExtra("ADDTYPE_CONFIG_STR",177);
					startActivityForResult(intentAddDeviceType, 1113);
				}
				return;
			}else 
			if (UIFuntionUtil.isGoBLESearch()) {
				// Repeats the check in the enclosing condition, so this block always runs when the
				// outer branch is taken.
				if (UIFuntionUtil.isGoBLESearch()) {
					DialogUtil.Dialogcallback mycallback = new DialogUtil.Dialogcallback() {
						
						@Override
						public void dissmiss() {
						}
						
						@Override
						public void commit() {
							
							Intent intentBLE = new Intent(getActivity(), MyActivityMix_AddDeivceBLESearchActivity.class);
							intentBLE.putExtra("hasAdd", true);
							intentBLE.putExtra("ADDTYPE_CONFIG_STR",4081);
							// The entry-way extra depends on which home tab was last chosen: 248
							// when my_deviceble set isBLEDevice, otherwise 250.
							if (isBLEDevice) {
								intentBLE.putExtra("ENTERCONFIGWAY_CONFIG_STR",
										248);
							} else {
								intentBLE.putExtra("ENTERCONFIGWAY_CONFIG_STR",
										250);
							}
							startActivityForResult(intentBLE, 1113);
						
							
						}
						
						@Override
						public void cancel() {
						}
					};
					DialogUtil.getInstance().showBLEResetDialog(getActivity(), isBLEDevice, mycallback);
				}
				return;
			}else if (!UIFuntionUtil.showKaanskySetUpDev()&&!UIFuntionUtil.isGoCaptureView()) {
				// Built lazily the first time it is needed; later cases such as voice_config_ll,
				// ll_add_using_camera and ll_add_brasalix_camera dismiss mPopupWindowAdd and assume
				// it was already built here.
				if (mPopupWindowAdd == null) {
					initAddPopupWindow();
				}
				// The limit is Camera.mDefaultMaxCameraLimit minus 4. For example, with a limit of
				// 20, adding is refused once the list holds 17 or more devices.
				if (Camera.mDefaultMaxCameraLimit - 4 < DeviceList.size()){// camera count exceeds the limit
					getHelper().showMessageLong(
							R.string.MyCameraStringMix_SheXiangJiGeShuYiDSX);
				} else {
					String subVersion = MyActivityMix_UbiaApplication
							.getInstance().getVersionNameSub();
					// subVersion comes from getVersionNameSub(), while the other comparisons read
					// the static versionNameSub field directly; each check is written against the
					// source it reads.
					if ("32".equals(subVersion) || "20".equals(subVersion)||"30".equals(MyActivityMix_UbiaApplication.versionNameSub)
							||"31".equals(MyActivityMix_UbiaApplication.versionNameSub)||"36".equals(MyActivityMix_UbiaApplication.versionNameSub)||"33".equals(MyActivityMix_UbiaApplication.versionNameSub)
							||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)) {
						Intent intentAddDeviceType = new Intent(getActivity(),
								MyActivityMix_AddNvrOrIPCActivity.class);
						intentAddDeviceType.putExtra("ENTERCONFIGWAY_CONFIG_STR",
								240);
						intentAddDeviceType.putExtra("ADDTYPE_CONFIG_STR",4081);
						startActivityForResult(intentAddDeviceType, 1113);
						mPopupWindowAdd.dismiss();
					} else if (MyActivityMix_UbiaApplication.versionNameSub
							.equals("16")) {
						Intent mintent_1 = new Intent(getActivity(),
								BrasaLixAddDeviceStepSelect1Activity.class);
						mintent_1.putExtra("ADDTYPE_CONFIG_STR",4081);
						mintent_1.putExtra("ENTERCONFIGWAY_CONFIG_STR",
									240);
						startActivityForResult(mintent_1, 1113);
						mPopupWindowAdd.dismiss();
					} else if (UIFuntionUtil.isWise()) {
						Intent intentAddDeviceType = new Intent(getActivity(),MyActivityMix_AddNvrOrIPCActivity.class);
						if (isIpcDevice) {
							intentAddDeviceType.putExtra("ADDTYPE_CONFIG_STR",4081);
							intentAddDeviceType.putExtra("ENTERCONFIGWAY_CONFIG_STR",240);
						} else {
							intentAddDeviceType.putExtra("ADDTYPE_CONFIG_STR",177);
							intentAddDeviceType.putExtra("ENTERCONFIGWAY_CONFIG_STR", 240);
						}
						startActivityForResult(intentAddDeviceType, 1113);
						mPopupWindowAdd.dismiss();
					} else if (MyActivityMix_UbiaApplication.versionNameSub
							.equals("27")) {
						Intent mintent_1 = new Intent(getActivity(),
								BrasaLixAddDeviceStepSelect1Activity.class);
						// This is the only add path that passes -1 as the entry way.
						mintent_1.putExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
						mintent_1.putExtra("ADDTYPE_CONFIG_STR",4081);
						startActivityForResult(mintent_1, 1113);
						mPopupWindowAdd.dismiss();
					} else if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub()
							.equals("13")) {
						// For versionNameSub "13", the popup is placed at the top of the window 30
						// pixels down, instead of dropping below an anchor view.
						mPopupWindowAdd.showAtLocation(rightIco, Gravity.TOP, 0, 30);
					} else {
						// The anchor must be a view that is attached in the current layout:
						// eyedot_add_img for isOnlyDeDian, rightIco otherwise.
						if(UIFuntionUtil.isOnlyDeDian()){
							mPopupWindowAdd.showAsDropDown(eyedot_add_img, 0, 0);
						}else
						mPopupWindowAdd.showAsDropDown(rightIco, 0, 0);
					}
				}
			} else {
				Intent intentCapture = new Intent(getActivity(), CaptureActivity.class);
				intentCapture.putExtra("hasAdd", true);
				if (isIpcDevice) {
					intentCapture.putExtra("ADDTYPE_CONFIG_STR",4081);
					intentCapture.putExtra("ENTERCONFIGWAY_CONFIG_STR",
							240);
				} else {
					intentCapture.putExtra("ADDTYPE_CONFIG_STR",177);
					intentCapture.putExtra("ENTERCONFIGWAY_CONFIG_STR",
							240);
				}
				// For versions "20", "33" and "42", these extras overwrite the tab-based ones, so
				// the capture screen always gets 4081 and 240 whatever tab is active.
				if (MyActivityMix_UbiaApplication.getInstance()
						.getVersionNameSub().equals("20")||"33".equals(MyActivityMix_UbiaApplication.versionNameSub)||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)) {
					intentCapture.putExtra("ADDTYPE_CONFIG_STR",4081);
					intentCapture.putExtra("ENTERCONFIGWAY_CONFIG_STR",240);
				}
				startActivityForResult(intentCapture, 1113);
			}
			break;
			
		case R.id.voice_config_ll:
			Intent voiceConfigIntent = new Intent(getActivity(), MyActivityMix_KeerperVoiceWaveActivity.class);
			voiceConfigIntent.putExtra("hasAdd", true);
			voiceConfigIntent.putExtra("ENTERCONFIGWAY_CONFIG_STR",240);
			startActivityForResult(voiceConfigIntent, 1113);
			mPopupWindowAdd.dismiss();
			break;
			
		case R.id.scenario_ll:
			ToastUtils.show(getActivity(), getString(R.string.MyCameraStringMix_CiGongNengHaiWeiKaiF), 0);
			break;
			
		case R.id.devices_rel:
			mainpage_ll.setVisibility(View.GONE);
			devicelist_ll.setVisibility(View.VISIBLE);
			((MyActivityMix_MainActivity) getActivity()).getSlidingMenu()
					.setTouchModeAbove(2);
			break;
		case R.id.devicelist_back_fl:
			mainpage_ll.setVisibility(View.VISIBLE);
			devicelist_ll.setVisibility(View.GONE);
			// Returning to the main page refreshes the unread log counts for all devices.
			RetrofitRxJavaNetWorkUtils.getInstance().getAllDevicesNotReadLogs();
			((MyActivityMix_MainActivity) getActivity()).getSlidingMenu()
					.setTouchModeAbove(0);
			break;
		case R.id.my_demonstration_point:

			if (MyActivityMix_UbiaApplication.versionNameSub.equals("14")
					||MyActivityMix_UbiaApplication.versionNameSub.equals("10")) {
				if (mShowDeviceFragment == null) {
					mShowDeviceFragment = ShowDeviceFragment.getInstance();
				}
				tag = "ShowDevice";
				switchFragment(mShowDeviceFragment, tag);
			} else if (MyActivityMix_UbiaApplication.versionNameSub.equals("32")) {
				if (mShowDeviceFragment == null) {
					mShowDeviceFragment = ShowDeviceFragment.getInstance();
				}
				tag = "ShowDevice";
				switchFragment(mShowDeviceFragment, tag);
			} else if (MyActivityMix_UbiaApplication.versionNameSub
					.equals("12")) {
				if (mShowDeviceFragment == null) {
					mShowDeviceFragment = ShowDeviceFragment.getInstance();
				}
				tag = "ShowDevice";
				switchFragment(mShowDeviceFragment, tag);
			} else if (MyActivityMix_UbiaApplication.versionNameSub.equals("13")) {
				if (MyActivityMix_UbiaApplication.isChinaSetting()) {
					if (appStoreFragment == null) {
						appStoreFragment = AppStoreFragment.getInstance();
					}
					tag = "Appstore";
					switchFragment(appStoreFragment, tag);
				} else {
					if (appStoreFragment == null) {
						appStoreFragment = AppStoreFragment.getInstance();
					}
					tag = "Helper";
					switchFragment(appStoreFragment, tag);
				}

			} else if (MyActivityMix_UbiaApplication.versionNameSub.equals("36")) {
				Intent intent_1 = new Intent(getInstance().getActivity(),
						MyActivityMix_IneyeGuideActitity.class);
				startActivity(intent_1);
			}else if(MyActivityMix_UbiaApplication.versionNameSub.equals("16")){
				if (appStoreFragment == null) {
					appStoreFragment = AppStoreFragment.getInstance();
				}
				tag = "ShowDevice";
				switchFragment(appStoreFragment, tag);
			} else if(MyActivityMix_UbiaApplication.versionNameSub.equals("27")){
				if (mShowDeviceFragment == null) {
					mShowDeviceFragment = ShowDeviceFragment.getInstance();
				}
				tag = "ShowDevice";
				switchFragment(mShowDeviceFragment, tag);
			}else if (MyActivityMix_UbiaApplication.versionNameSub.equals("15")) {
				if (mShowDeviceFragment == null) {
					mShowDeviceFragment = ShowDeviceFragment.getInstance();
				}
				tag = "ShowDevice";
				switchFragment(mShowDeviceFragment, tag);
			} else if (MyActivityMix_UbiaApplication.versionNameSub
					.equals("23" )| MyActivityMix_UbiaApplication.versionNameSub.equals("29")) {
				if (mShowDeviceFragment == null) {
					mShowDeviceFragment = ShowDeviceFragment.getInstance();
				}
				tag = "ShowDevice";
				switchFragment(mShowDeviceFragment, tag);
			} else if(UIFuntionUtil.isOnlyEZCam()||UIFuntionUtil.isOnlyHunting()||UIFuntionUtil.isOnlyCSee()){
				tag = "mine";
				MineFragment mineFragment = new MineFragment();
				Bundle bundle = new Bundle();// 创建Bundle对象
				// A key of -1 is passed to MineFragment when it is opened from this tile.
				bundle.putInt("key", -1);
				mineFragment.setArguments(bundle);
				switchFragment(mineFragment, tag);
			} else if (MyActivityMix_UbiaApplication.versionNameSub
					.equals("20")||"30".equals(MyActivityMix_UbiaApplication.versionNameSub)||"31".equals(MyActivityMix_UbiaApplication.versionNameSub)
						||"33".equals(MyActivityMix_UbiaApplication.versionNameSub)||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)||UIFuntionUtil.useKannSky()) {
				if(UIFuntionUtil.isKeeperplus()){
					tag = "mine";
					MineFragment mineFragment = new MineFragment();
					Bundle bundle = new Bundle();// 创建Bundle对象
					bundle.putInt("key", -1);
					mineFragment.setArguments(bundle);
					switchFragment(mineFragment, tag);
				}else{
					Intent intent_2 = new Intent(getInstance().getActivity(),MyActivityMix_IneyeGuideActitity.class);
					startActivity(intent_2);
				}
			}
			break;
			
		case R.id.event_rel:
			Intent intentevent = new Intent(getActivity(),
					MyActivityMix_DeDianEventLogsActivity.class);
			intentevent.putExtra("allDeviceLog", true);
			startActivity(intentevent);
			break;
		case R.id.ll_add_using_ipc:
			Intent addNVRIntent = new Intent(getActivity(),
					MyActivityMix_AddIPCDeivceLanSearchActivity.class);
			// serach_uid and addDev are expected to be set before mIPCPopWindownAdd is shown;
			// ll_add_new_ipc dereferences addDev and throws if it is null.
			addNVRIntent.putExtra("uid", serach_uid);
			Bundle bundle_1 = new Bundle();
			bundle_1.putSerializable("deviceInfo", addDev);
			addNVRIntent.putExtras(bundle_1);
			startActivityForResult(addNVRIntent, 1111);
			mIPCPopWindownAdd.dismiss();
			break;
		case R.id.ll_add_new_ipc: {
			Intent intent = new Intent(getActivity(),
					MyActivityMix_AddIPCDeviceChooseActivity.class);
			Bundle bundle = new Bundle();
			// Stored in the static addUID field as well as in the intent, so other code can read
			// the main UID without the intent.
			addUID = addDev.UID;
			intent.putExtra("mainUID", addDev.UID);
			bundle.putSerializable("deviceInfo", addDev); 
			intent.putExtras(bundle);
			startActivityForResult(intent, 1111);
			mIPCPopWindownAdd.dismiss();
			break;
		}
		case R.id.ll_add_using_camera:
			Intent addwifiIntent = new Intent(getActivity(),
					MyActivityMix_AddDeivceMatchActivity.class);
			startActivityForResult(addwifiIntent, 1113);
			mPopupWindowAdd.dismiss();
			break;
		case R.id.ll_add_new_camera:
			if (UIFuntionUtil.showAgreeDialog()) {
				ShowAgreementInfo();
				return;
			}
			if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")) {
				Intent intentKeeper = new Intent(getActivity(),MyActivityMix_KeerperApResetActivity.class);
				intentKeeper.putExtra("ENTERCONFIGWAY_CONFIG_STR", 242);
				intentKeeper.putExtra("ADDTYPE_CONFIG_STR",4081);
				startActivityForResult(intentKeeper, 1113);
			} else {
				Intent intentTutk = new Intent(getActivity(),MyActivityMix_AddNvrOrIPCActivity.class);
				intentTutk.putExtra("ADDTYPE_CONFIG_STR",177);
				intentTutk.putExtra("ENTERCONFIGWAY_CONFIG_STR",240);
				startActivityForResult(intentTutk, 1113);
			}
			mPopupWindowAdd.dismiss();
			break;
		case R.id.ll_add_using_ipc_p:
			if (UIFuntionUtil.showAgreeDialog()) {
				ShowAgreementInfo();
				return;
			}
			if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")) {
				Intent scanIntent = new Intent(getActivity(),CaptureActivity.class);
				scanIntent.putExtra("hasAdd", true);
				scanIntent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 240);
				scanIntent.putExtra("ADDTYPE_CONFIG_STR",4081);
				startActivityForResult(scanIntent, 1113);
			} else {
				Intent ipcIntent = new Intent(getActivity(),MyActivityMix_AddNvrOrIPCActivity.class);
				ipcIntent.putExtra("ENTERCONFIGWAY_CONFIG_STR",240);
				ipcIntent.putExtra("ADDTYPE_CONFIG_STR",4081);
				startActivityForResult(ipcIntent, 1113);
			}
			mPopupWindowAdd.dismiss();
			break;
		case R.id.my_album:
			// Removing any queued 404 first means repeated taps leave only one pending. Message
			// 404 fires after 20 ms and 4071 after 2 s, while the loading dialog stays up.
			handler1.removeMessages(404);
			handler1.sendEmptyMessageDelayed(404, 20);
			handler1.sendEmptyMessageDelayed(4071, 2000);

			// The dialog is created only once and then reused; its back area is hidden on every
			// show.
			if (mLoadingDialog == null) {
				mLoadingDialog = new LoadingDialog(getActivity());
				mLoadingDialog.show();
				mLoadingDialog.showBackRel(false);
			} else {
				mLoadingDialog.show();
				mLoadingDialog.showBackRel(false);
			}

			break;
		case R.id.my_device:
			isBLEDevice = false;
			// The tab views exist only in some layouts, so bledevice_tv is used as the marker.
			// When it is null, only the flag and the list refresh run.
			if (bledevice_tv != null) {
				main_bledev_iv.setSelected(false);
				main_dev_iv.setSelected(true);
				alldevice_tv.setSelected(true);
				alldevice_tv.setPressed(true);
				bledevice_tv.setSelected(false);
				bledevice_tv.setPressed(false);
				bledevice_tv.setTextColor(this.getActivity().getResources().getColor(R.color.dark_grey));
				alldevice_tv.setTextColor(this.getActivity().getResources().getColor(R.color.skin_text_color));
				welcome_app_img.setImageResource(R.drawable.image_findmycamera_kn_home_add);
			}
			
			// The list is re-evaluated with the new isBLEDevice value before the adapter
			// refreshes.
			judgeBLEDevice();
			updateAdapter();
			// Only the plain device tab cancels the pending 404 message; my_deviceble leaves it
			// queued.
			handler1.removeMessages(404);
			break;
		case R.id.my_deviceble:
			isBLEDevice = true;
			if (bledevice_tv != null) {
				alldevice_tv.setSelected(false);
				alldevice_tv.setPressed(false);
				bledevice_tv.setSelected(true);
				bledevice_tv.setPressed(true);
				main_bledev_iv.setSelected(true);
				main_dev_iv.setSelected(false);
				alldevice_tv.setTextColor(this.getActivity().getResources().getColor(R.color.dark_grey));
				bledevice_tv.setTextColor(this.getActivity().getResources().getColor(R.color.skin_text_color));
				welcome_app_img.setImageResource(R.drawable.image_findmycamera_bleon);
			}
		
			judgeBLEDevice();
			updateAdapter();
			
			break;
		case R.id.my_haichlogo_point:
			if (mTelravioLogDeviceFragment == null) {
				mTelravioLogDeviceFragment = TelravioLogDeviceFragment.getInstance();
			}
			tag = "ShowDevice";
			switchFragment(mTelravioLogDeviceFragment, tag);
			break;
		case R.id.ll_add_brasalix_camera:
			Intent intent_mintent_1 = new Intent(getActivity(),BrasaLixAddDeviceStepSelect1Activity.class);
			intent_mintent_1.putExtra("ENTERCONFIGWAY_CONFIG_STR",240);
			intent_mintent_1.putExtra("ADDTYPE_CONFIG_STR",4081);
			startActivityForResult(intent_mintent_1, 1113);
			mPopupWindowAdd.dismiss();
			break;
		case R.id.ll_add_brasalix_record:
			Intent scanIntent = new Intent(getActivity(), CaptureActivity.class);
			scanIntent.putExtra("ENTERCONFIGWAY_CONFIG_STR",240);
			scanIntent.putExtra("ADDTYPE_CONFIG_STR", 177);
			startActivityForResult(scanIntent, 1113);
			mPopupWindowAdd.dismiss();
			break;
		default:
			break;
		}
	}

}
