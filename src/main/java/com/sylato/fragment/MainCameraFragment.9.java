package com.sylato.fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.baidu.push.UserInfoCallbackManager;
import com.baidu.push.UserInfoInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.libs.play.Class_0604_PlayNode;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.ErrorCodeRegisterControl;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Monitor;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrUser;
import com.sylato.bean.SmartHomeUserInfo;
import com.sylato.bean.tempUser;
import com.sylato.db.DatabaseManager;
import com.sylato.manager.NvrUser_Manager;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.Push_ErrorMessageCallback_Manager;
import com.sylato.manager.Push_UserInfoInterface;
import com.sylato.manager.Session_Manager;
import com.sylato.manager.callbackif.NvrManagerInterface;
import com.sylato.manager.callbackif.NvrUserManagerInterface;
import com.sylato.manager.callbackif.PushCallback_Manager;
import com.sylato.manager.callbackif.Push_ErrorMessageInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.SessionManagerInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.APHelper;
import com.sylato.util.LogHelper;
import com.sylato.util.MobileInfoUtils;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WeatherHelper;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import object.p2pipcam.system.SystemValue;

public class MainCameraFragment extends BaseContentFragment implements IRegisterIOTCListener,IRegisterUBIAListener,BridgeService.IpcamClientInterface, View.OnClickListener,BridgeService.PlayInterface,BridgeService.CallBack_GSetSystemParmCallbackResult, PullToRefreshBase.OnRefreshListener<ListView>,AdapterView.OnItemLongClickListener, RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface, RetrofitRxjavaLogsInterface,WiFiConnectionInterface {

	/**
	 * Shared across every instance and read from the background loader and the UI thread, hence
	 * the synchronized wrapper; iterating it still needs an explicit lock on the list.
	 */
	public static List<DeviceInfo> DeviceList = Collections.synchronizedList(new ArrayList<DeviceInfo>());
	private TextView alldevice_tv;
	private TextView bledevice_tv;
	private int clickCount;
	private TextView head_devmode;
	private boolean isBattryDialog;
	private boolean isHasInstall;
	private boolean isShowBattryAsk;
	private boolean isShowPrivateAsk;
	private boolean isjumpPowerDialog;
	private boolean isjumpStartDialog;
	Monitor mGeneralMonitor;
	private PopupWindow mSystemPrivateDialog;
	private PopupWindow mSystemPromptDialog;
	private WeatherHelper mWeatherHelper;
	private ImageView main_bledev_iv;
	private ImageView main_dev_iv;
	private MyProgressBar mloadCameraProgressBar;
	private LinearLayout my_album;
	private LinearLayout my_demonstration_point;
	private boolean noPrivateDialog;
	private RelativeLayout re_root;
	private ImageView welcome_app_img;

	public List<DeviceInfo> mAllIPCList;

	public List<DeviceInfo> mAllNVRList;

	private boolean isGoSetting;
	public boolean isIpcDevice,isBLEDevice;

	private boolean isFristOnLineNvr;
	PushCallback_Manager mPushCallback_Manager;


	private boolean isRunning;



	private boolean isOpenAudio;

	private boolean isGlobalRef;

	CPPPPChannelManagement channelManagement;
	CPPPPIPCChannelManagement channelIpcManagement;

	private boolean isGotoDoolbell;


	private Handler handler1;
	private Handler handler;
	Handler nvrHandler;
	private Bitmap bitmap;
	boolean isGoLive;
	boolean isNeedDecoder;
	public boolean connectingStop;
	/**
	 * Re-registers every manager callback on each resume, so the most recently resumed instance is
	 * the one that receives callbacks. It also resets navigation flags and may return early to
	 * show a permission or privacy popup, skipping the final state setup.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (MyActivityMix_UbiaApplication.isTVPlatform) {
			getActivity().setRequestedOrientation(0);
		}
		SystemValue.FinishAllAddView = false;
		APHelper.isListening = false;
		APHelper.isSending = false;
		LogHelper.d("    生命 life. onResume =>>>>>>>>>>  " + getLogInfo("onResume =>"));
		// Cleared here so that connection work stopped on leaving the screen can run again.
		connectingStop = false;
		setDeviceSleepTime();
		if (UIFuntionUtil.isKeeperplus() && MyActivityMix_UbiaApplication.isChinaSetting()) {
			getTime();
			mWeatherHelper.setHandler(nvrHandler);
			mWeatherHelper.start();
		}
		if (head_devmode != null) {
			if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
				my_album.setVisibility(View.GONE);
				head_devmode.setVisibility(View.VISIBLE);
			} else {
				my_album.setVisibility(View.VISIBLE);
				head_devmode.setVisibility(View.GONE);
			}
		}
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			getActivity().getWindow().setStatusBarColor(Color.WHITE);
		}
		PreferenceUtil.getInstance().putBoolean("FRONT_GROUND_ACTIVITY", true);

		// Listener registration must happen before the camera list is loaded below, or early
		// connection callbacks from either channel manager would have no receiver.
		channelManagement.setMainCameraFragmentListener(this);
		channelManagement.setCallBack_GSetSystemParmCallbackResult(this);

		channelIpcManagement.setMainCameraFragmentListener(this);
		channelIpcManagement.setCallBack_GSetSystemParmCallbackResult(this);

		setLoginDevicePushNameCallback();
		if ("13".equals(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub())) {
			my_demonstration_point.setVisibility(View.VISIBLE);
		}
		// Navigation flags are reset on every resume, so a return from live view, settings or
		// doorbell starts from a neutral state.
		isOpenAudio = true;
		isGlobalRef = false;
		isGoSetting = false;
		isGoLive = false;
		isGotoDoolbell = false;
		LogHelper.d("   deviceInfo. initCameraList =>>>>>>>>>>  " + getLogInfo("initCameraList =>" + DeviceList.size())+"  MyActivityMix_UbiaApplication.add_mycamera:"+ MyActivityMix_UbiaApplication.add_mycamera);
		// Only when add_mycamera is set is the list rebuilt and the connection service started,
		// off the UI thread. Otherwise the existing list is just redrawn, or the single-device
		// view is refreshed.
		if (MyActivityMix_UbiaApplication.add_mycamera == true) {
			mloadCameraProgressBar.show(getActivity().getResources().getString(R.string.MyCameraStringMix_ZhengZaiJiaZai));
			// Exceptions thrown while queuing the task are only printed; the progress bar shown
			// above stays visible in that case.
			try {
				ThreadUtil.INST.excute(new Runnable() {
					@Override
					public void run() {
						initCameraList();
						// 启动模块服务
						StartCameraPPPP();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			RetrofitRxJavaNetWorkUtils.getInstance().refreshlist();
		} else if (UIFuntionUtil.isOnlyDeDian()) {
			updateDedianSingleDevice();
		} else {
			updateAdapter();
		}
		// 是否有登陆用户
		if (loginUserUI()) {
			RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(this);
			RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaWechatPushInterface(this);
			RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaLogsInterface(this);
			if (UIFuntionUtil.isOnlyDeDian()) {
				// The 300 ms delay gives the list refresh above time to start before message 1991
				// is handled.
				nvrHandler.sendEmptyMessageDelayed(1991, 300);
			}
		}
		UserInfoCallbackManager.getInstance().setmCallback(new UserInfoInterface() {
			@Override
			public void getUserListback(SmartHomeUserInfo newUserInfo, boolean isSuccess) {

			}
			@Override
			public void createUserback(boolean isSuccess) {

			}
			@Override
			public void createTempUserback(tempUser newTempUser) {

			}

			@Override
			public void applyforLoginback(tempUser newTempUser, boolean isSuccess) {
				// Called from a background thread. Only the failure path hops to the UI thread for
				// the toast; updateDeviceInfoUser runs on the calling thread.
				if (isSuccess) {
					updateDeviceInfoUser(newTempUser.cTempUserUID, newTempUser.getcTempUserName(),newTempUser.getcTempUserKey());
				} else {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtils.show(getActivity(), "局域网临时用户申请登陆失败,请重新申请",Toast.LENGTH_SHORT);
						}
					});
				}
			}

			@Override
			public void applyforLoginback(boolean isSuccess) {

			}

			@Override
			public void qrCodeTimeOut(boolean status) {

			}
			@Override
			public void applicationCovered()
			{

			}

			@Override
			public void temporaryAuthenticationCode(String homeNetWorkCode, int expTime)
			{
			}

			@Override
			public void applyforLoginbackSHUI(SmartHomeUserInfo homeUserInfo)
			{

			}

			@Override
			public void exitUser(boolean isSuccess)
			{

			}
			@Override
			public void delUserback(boolean isSuccess)
			{

			}

			@Override
			public void editUserback(boolean isSuccess)
			{

			}

			@Override
			public void newUserLoginSuccess()
			{

			}
		});

		mPushCallback_Manager.setmCallback(new Push_UserInfoInterface() {
			@Override
			public void push_guest_registerUser(boolean isSuccess) {
			}
			@Override
			public void push_admin_registerUser(String oldAdminUUID, String newAdminUUID) {
				Message message = new Message();
				Bundle b = new Bundle();// 存放数据
				b.putString("uid", oldAdminUUID);
				b.putString("marks", newAdminUUID);
				message.what = 1001;
				message.obj = b;
				nvrHandler.sendMessage(message);
			}
		});

		//NVR设备
		Nvr_Manager.getInstance().setmCallback(new NvrManagerInterface() {
			@Override
			public void getNvrDeviceList(String uid, boolean isSuccess,DeviceInfo deviceInfo) {
				DeviceInfo info = getexistDevice(uid);
				if (info != null) {
					info.isGetingNvrChildList = true;
					if (isSuccess) {
						if(!UIFuntionUtil.isTelravioUI())
						{
							// The NVR panel opens by itself only on the first completed list, and
							// only for the first NVR that comes online; isFristOnLineNvr is then
							// cleared.
							if (info.updateNvrListSum<1 && isFristOnLineNvr) {
								info.isShowNvrPanel = true;
								isFristOnLineNvr = false;
							}
						}
						info.updateNvrListSum++;
						// Publishes the collected tempNvrList as the visible child list, then
						// message 100 asks the handler to redraw.
						info.update(null,info.tempNvrList);
						info.isGetingNvrChildList = false;
						System.out.println("uid = "+info+" 子设备个数 = "+info.getNvrList().size());
						nvrHandler.sendEmptyMessage(100);
					}else{
						if(deviceInfo.uSendPacketIndex == 0)
						{
							info.tempNvrList.clear();
						}
						// Children inherit the parent's credentials and identifiers, because the
						// device reports only channel data.
						deviceInfo.viewAccount = info.viewAccount;
						deviceInfo.viewPassword = info.viewPassword;
						deviceInfo.UID= info.UID;
						deviceInfo.UUID = info.UUID;
						if (UIFuntionUtil.isHUASHIUID(deviceInfo.UID)) {// 华视微讯设备
							deviceInfo.viewAccount = info.mHs_PlayNode.dev_user;
							deviceInfo.viewPassword = info.mHs_PlayNode.dev_passaword;
							// For this UID family, both UID and UUID are stored lower-cased. The
							// play node is rebuilt from the parent's credentials and the child's
							// channel, so the child can be played directly.
							deviceInfo.UID = info.UID.toLowerCase();
							deviceInfo.isNvr = true;
							deviceInfo.UUID = info.UID.toLowerCase();
							deviceInfo.online = true;
							deviceInfo.offline = false;
							deviceInfo.isHsDevice = true;
							info.mHs_PlayNode.setRoute(info.UID.toLowerCase());
							deviceInfo.mHs_PlayNode = Class_0604_PlayNode.CreateData(info.UID.toLowerCase(), info.mHs_PlayNode.dev_user, info.mHs_PlayNode.dev_passaword, deviceInfo.nickName, 1, deviceInfo.getiChannel());
							deviceInfo.mHs_PlayNode.setRoute(info.UID.toLowerCase());
							deviceInfo.mHs_PlayNode.setNode_type(1);
							deviceInfo.mHs_PlayNode.isDvr();
						}
						info.tempNvrList.add(deviceInfo);
					}
				}
			}

			@Override
			public void startPlayLive(boolean isSuccess) {
				// The frame buffer is cleared only once playback has started and a monitor exists,
				// so old frames are not shown after the switch.
				if (isSuccess && mGeneralMonitor != null) {
					isNeedDecoder = true;
					mGeneralMonitor.clearFrameBuffer();
				}
			}
			@Override
			public void addNvrDevice(String uid,boolean isAddCallback)
			{
				getexistDevice(uid);
			}

			@Override
			public void searchNvrDeviceInfo(boolean isSuccess, DeviceInfo deviceInfo) {
			}

			@Override
			public void editNvrDevice(String uid,boolean isSuccess) {
				DeviceInfo info = getexistDevice(uid);
				if (info != null) {
					if (isSuccess) {
						channelManagement.getNvrDeviceList(uid);
					} else {
						// 3333 is sent both when the edit fails and when the UID is not in the
						// list, so the UI handles both cases the same way.
						handler.sendEmptyMessage(3333);
					}
				} else {
					handler.sendEmptyMessage(3333);
				}
			}
			@Override
			public void delNvrDevice(String uid,boolean isDeSuccess) {
				Message nvr_message = new Message();
				Bundle b = new Bundle();// 存放数据
				b.putString("uid", uid);
				b.putBoolean(
						"delSuccess", isDeSuccess);
				nvr_message.setData(b);
				nvr_message.what = 405;
				handler1.sendMessage(nvr_message);
			}

			@Override
			public void getNvrInfo(String uid,boolean isSuccess, int dwSupportMaxChannelNs,int dwApMode) {
				DeviceInfo info = getexistDevice(uid);
				if(info!=null) {
					info.setNvrApMode(dwApMode);
					info.setNvrMaxChannelNs(dwSupportMaxChannelNs);
					System.out.println(""+info.UID+" 支持最大个数 = "+info.getDwSupportMaxChannelNs());
					DatabaseManager.getInstance().updateDeviceMaxNsAndApModeByUid(info.UID,dwSupportMaxChannelNs,dwApMode);
				}
			}

			@Override
			public void startApConnectionListener(boolean isSuccess)
			{

			}
			@Override
			public void editNvrDevicePwd(String uid, boolean isSuccess)
			{
				if (isSuccess) {
					Message msg = handler1.obtainMessage(7777);
					msg.obj = uid;
					handler1.sendMessage(msg);
				} else {
					handler1.sendEmptyMessage(7778);
				}
			}
			@Override
			public void replaceNvrChildChannel(boolean isSuccess) {
			}

			@Override
			public void nvrChildConectInfo(DeviceInfo currentDeviceInfo,int isOnline) {
			}

			@Override
			public void channelHasNewChange(String uid) {
				channelManagement.getNvrDeviceList(uid);
			}

			@Override
			public void getNvrChildDeviceConnectionState(String uid, int nChannel, int nEvent, int nType, boolean isSuccess) {
			}

			@Override
			public void getNvrApAccout(String nvrUid, String apPwd, boolean isSuccess)
			{

			}

			// Synchronized because snapshots for many channels can arrive at once. The outer loop
			// stops after the first matching child, but message 123 is sent even when no child
			// matched, so the list is always refreshed.
			@Override
			public synchronized void getNvrChildDeviceCurrentImg(String uid, int channel, Bitmap childImg) {
				for (DeviceInfo info : mAllNVRList) {
					if (info.UID.equals(uid)) {
						boolean isFound = false;
						List<DeviceInfo> list = info.getNvrList();
						for (DeviceInfo childInfo : list) {
							if (childInfo.getiChannel() == channel) {
								childInfo.setSnapshot(childImg);
								saveNvrChildDeviceCurrentImg(childInfo);
								isFound = true;
								break;
							}
						}
						if (isFound) {
							break;
						}
					}
				}
				nvrHandler.sendEmptyMessage(123);
			}
		});
		NvrUser_Manager.getInstance().setmCallback(new NvrUserManagerInterface() {
			@Override
			public void getNvrUserList(boolean isSuccess, NvrUser nvrUser)
			{

			}

			@Override
			public void addNvrUser(boolean isAddSuccess)
			{

			}
			@Override
			public void delNvrUser(boolean isDeSuccess)
			{

			}
			@Override
			public void editNvrUser(boolean isDeSuccess)
			{

			}
		});

		Session_Manager.getInstance().setmCallback(new SessionManagerInterface() {
			@Override
			public void creatSessionChannel(boolean isSuccess) {
				if (isSuccess) {
					handler1.sendEmptyMessage(406);
				} else {
					handler1.sendEmptyMessage(407);
				}
			}

			@Override
			public void channelReCon(String uid ,boolean isOffLine) {
			}

			@Override
			public void exitSessionChannel(boolean isOffLine) {

			}
		});

		Push_ErrorMessageCallback_Manager.getInstance().setmCallback(new Push_ErrorMessageInterface() {
			@Override
			public void push_ErrorMessage(final String uid,final int ErrorCode) {
				// The 500 ms delay runs the toast on the handler's thread, after device lookups
				// have had time to settle. Error codes with no tip text show nothing.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						DeviceInfo device = getexistDevice(uid);
						if (device != null) {
							String temp = ErrorCodeRegisterControl.getErrorTipByErrorCode(ErrorCode);
							if (temp!=null) {
								ToastUtils.showShort(getActivity(), device.nickName+"  "+temp);
							}
						}
					}
				}, 500);
			}
		});

		// For non-IPC mode, message 123456 is scheduled 5 s after every resume, so repeated
		// resumes queue repeated messages.
		if(!isIpcDevice)
		{
			nvrHandler.sendEmptyMessageDelayed(123456, 5000);
		}

		initprotectManager();

		//系统权限弹窗
		isHasInstall         = PreferenceUtil.getInstance().getBoolean("isHasInstall", false);
		isjumpPowerDialog    = PreferenceUtil.getInstance().getBoolean("isjumpPowerDialog", true);
		isjumpStartDialog    = PreferenceUtil.getInstance().getBoolean("isjumpStartDialog", true);
		// The battery prompt flag is read only on Android N and later. On older versions it keeps
		// its previous field value.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
		isBattryDialog       = PreferenceUtil.getInstance().getBoolean("isBattryDialog", true);

		// Only one prompt is shown per resume, in priority order: privacy or system prompt, then
		// power and start-up, then battery. Each early return skips the isRunning and tab setup
		// below.
		if (!noPrivateDialog && (!isHasInstall || isjumpPowerDialog || isjumpStartDialog||isShowPrivateAsk||isBattryDialog))
		{
			if (isShowBattryAsk) {
				isShowPrivateAsk = true;
				// -1 resets the click sequence of the system prompt dialog before it is shown
				// again.
				clickCount = -1;
			}
			// Marked as installed before any dialog shows, so the first-install condition is true
			// only once.
			PreferenceUtil.getInstance().putBoolean("isHasInstall", true);
			if (isShowPrivateAsk) {
				// The private dialog is dismissed first so the two popups never overlap.
				if (mSystemPrivateDialog != null) {//先隐藏
					mSystemPrivateDialog.dismiss();
					mSystemPrivateDialog = null;
				}
				if (mSystemPromptDialog != null) {
					mSystemPromptDialog.showAtLocation(re_root, Gravity.CENTER,0,0);
				}else{
					showSystemPromptDialog();
				}
				return;
			}
			else if(isjumpPowerDialog || isjumpStartDialog)
			{
				if (mSystemPrivateDialog != null) {
					mSystemPrivateDialog.showAtLocation(re_root, Gravity.CENTER,0,0);
					return;
				}
			}
			else if (isBattryDialog) {
				nvrHandler.sendEmptyMessageDelayed(778,500);
				return;
			}
			// On this phone type, once the power prompt is done, the remaining steps are skipped.
			if(!isjumpPowerDialog && MobileInfoUtils.getMobileType().equals("Meizu"))
			{
				return;
			}
			// Message 777 is queued only when IPC devices exist, because it concerns cameras in
			// the list.
			if(mAllIPCList!=null && mAllIPCList.size()>0)
			{
				nvrHandler.sendEmptyMessageDelayed(777, 500);
			}
		}
		// Set only when no prompt caused an early return above.
		isRunning = true;
		if (UIFuntionUtil.isOnlyHunting()) {
			if (bledevice_tv != null)
			{
				// Tab selection and colours are restored from isBLEDevice, because the views may
				// have been rebuilt while the fragment was away.
				if (isBLEDevice) {
					alldevice_tv.setSelected(false);
					bledevice_tv.setSelected(true);
					main_bledev_iv.setSelected(true);
					main_dev_iv.setSelected(false);
					alldevice_tv.setTextColor(getActivity().getResources().getColor(R.color.dark_grey));
					bledevice_tv.setTextColor(getActivity().getResources().getColor(R.color.skin_text_color));
					welcome_app_img.setImageResource(R.drawable.image_findmycamera_bleon);
				}else{
					main_bledev_iv.setSelected(false);
					main_dev_iv.setSelected(true);
					alldevice_tv.setSelected(true);
					bledevice_tv.setSelected(false);
					bledevice_tv.setTextColor(getActivity().getResources().getColor(R.color.dark_grey));
					welcome_app_img.setImageResource(R.drawable.image_findmycamera_kn_home_add);
					alldevice_tv.setTextColor(getActivity().getResources().getColor(R.color.skin_text_color));
				}
			}
		}
		// This runs on every resume that reaches this point, 1.5 s later, after the list loads
		// started above.
		nvrHandler.sendEmptyMessageDelayed(1777, 1500);
		LogHelper.d("xiaomi listTags   MainCameraFragment.DeviceList.size():" + DeviceList.size());
	}

}
