package com.sylato.fragment;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import com.clj.fastble.data.BleDevice;
import com.cs2.p2p.Model.DIDModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.libs.play.Class_0604_PlayNode;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.manager.NotificationTagManager;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.CameraDataUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainCameraFragment extends BaseContentFragment implements IRegisterIOTCListener, IRegisterUBIAListener, BridgeService.IpcamClientInterface,
		View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>, BridgeService.PlayInterface
		, BridgeService.CallBack_GSetSystemParmCallbackResult
		,AdapterView.OnItemLongClickListener, RetrofitRxjavaDeviceIneterface
		, RetrofitRxjavaWechatPushInterface, RetrofitRxjavaLogsInterface, WiFiConnectionInterface{

	private static List<DeviceInfo> mCameraList = Collections.synchronizedList(new ArrayList<DeviceInfo>());// 摄像头设备展示存储区
	public static List<DeviceInfo> DeviceList = Collections.synchronizedList(new ArrayList<DeviceInfo>());
	public static List<DeviceInfo> DeviceList_SearchHistory = Collections.synchronizedList(new ArrayList<DeviceInfo>());// 历史搜索设备

	private NVRListAdapter mNVRListAdapter;
	CPPPPChannelManagement channelManagement;
	CPPPPIPCChannelManagement channelIpcManagement;

	// 网络刷新设备相关
	private List<DeviceInfo> mHttpDeviceInfoList;

	private Handler handler;
	RefreshDevRunnable refreshDevRunnable;
	
	
	
	public  static void setDeviceInfomation(DeviceInfo deviceInfo,boolean isNvrHost){
		// The advance data is stored per device under the UID followed by "DEVICE_ADVANCE_DATA".
		// An empty string means nothing has been saved, and parsing is skipped.
		String advanceData = PreferenceUtil.getInstance().getString(deviceInfo.UID + "DEVICE_ADVANCE_DATA");
		if(!advanceData.equals("")){
			byte[] bt = StringUtils.StringToBytes(advanceData);
			if (!isNvrHost && deviceInfo != null) {
				deviceInfo.SetCapability106(bt[106]);
				deviceInfo.SetCapability107(bt[107]);
				deviceInfo.SetCapability75(bt[75]);
				// Multi-byte fields are read as little-endian ints at fixed offsets: 172 for
				// capability2, 100 for the main capability and 40 for the SD size. Single-byte
				// capability flags come from 75, 105, 106 and 107.
				deviceInfo.SetCapability2(Packet.byteArrayToInt_Little(bt, 172));
				int Capability = Packet.byteArrayToInt_Little(bt, 100);
				deviceInfo.SetCapability(Capability, bt[105]);
				deviceInfo.sdSize = Packet.byteArrayToInt_Little(bt, 40);
				byte[] P2pProtocolVersion = new byte[1];
				System.arraycopy(bt, 79, P2pProtocolVersion, 0, 1);
				if (deviceInfo != null) {
					byte[] cameraName = new byte[32];
					System.arraycopy(bt, 108, cameraName, 0, 32);
					byte[] ssid = new byte[32];
					System.arraycopy(bt, 140, ssid, 0, 32);
					System.arraycopy(bt, 79, P2pProtocolVersion, 0, 1);
					byte[] BSupport264 = new byte[1];
					System.arraycopy(bt, 78, BSupport264, 0, 1);
					byte[] BSoundQuality = new byte[1];
									System.arraycopy(bt, 106, BSoundQuality, 0, 1);
					Packet.byteArrayToInt_Little(BSoundQuality);

					String softwareVersion ="";
					String softwareVersionTxt = "";
					String softwareVersionTxt_Linux = "";
					String softwareVersionTxt_Misc = "";
					String softwareVersionTxt_WIFI = "";
					// The five version words are read only when the stored record is longer than
					// 240 bytes. Each one is a little-endian int at 240, 244, 248, 252 and 256.
					// Shorter records leave the version strings empty and skip setSettingParam
					// entirely.
					if(bt.length>240){//当长度小于240时候就会出现异常
						softwareVersion = StringUtils.getVersion(Packet.byteArrayToInt_Little(bt, 240));
						softwareVersionTxt = StringUtils.getVersion(Packet.byteArrayToInt_Little(bt, 244));
						softwareVersionTxt_Linux = StringUtils.getVersion(Packet.byteArrayToInt_Little(bt, 248));
						softwareVersionTxt_Misc = StringUtils.getVersion(Packet.byteArrayToInt_Little(bt, 252));
						softwareVersionTxt_WIFI = StringUtils.getVersion(Packet.byteArrayToInt_Little(bt, 256));

						deviceInfo.setSettingParam(StringUtils.getStringFromByte(cameraName),
								StringUtils.getStringFromByte(ssid), (int) Packet.byteArrayToInt_Little(bt, 32),
								(int) Packet.byteArrayToInt_Little(bt, 40), (int) Packet.byteArrayToInt_Little(bt, 44),
								bt[48], (bt[49]) & 0xff, (bt[50]) & 0xff, (bt[51]) & 0xff, (bt[52]) & 0xff,
								(bt[53]) & 0xff, (bt[54]) & 0xff, (bt[55]) & 0xff, (bt[56]) & 0xff, (bt[57]) & 0xff,
								(bt[58]) & 0xff, (bt[59]) & 0xff, 0, 0, 0, 0, 0, (bt[72]) & 0xff,
								(bt[70]) & 0xff, (bt[71]) & 0xff, (bt[74]) & 0xff,Capability, bt,softwareVersion,softwareVersionTxt,softwareVersionTxt_Linux,
								softwareVersionTxt_Misc,softwareVersionTxt_WIFI,(bt[105]>>7) & 0x01,(bt[75]>>>1) & 0x01);

					}
				}
			}
			LogHelper.d(" 高级信息： advanString result:" + advanceData);
		}
	}

	// 初始化设备数据
	private void initDeviceData(DeviceInfo deviceInfo) {
		String advanceData = PreferenceUtil.getInstance().getString(deviceInfo.UID + "DEVICE_ADVANCE_DATA");
		if (!advanceData.equals("")) {
			byte[] bt = StringUtils.StringToBytes(advanceData);
			if (!deviceInfo.isNvrHost && deviceInfo != null) {
				deviceInfo.SetCapability106(bt[106]);
				deviceInfo.SetCapability107(bt[107]);
				deviceInfo.SetCapability75(bt[75]);
				deviceInfo.SetCapability2(Packet.byteArrayToInt_Little(bt, 172));
				int capability0 = Packet.byteArrayToInt_Little(bt, 100);
				deviceInfo.SetCapability(capability0, bt[105]);
				deviceInfo.sdSize = Packet.byteArrayToInt_Little(bt, 40);
				byte[] P2pProtocolVersion = new byte[1];
				System.arraycopy(bt, 79, P2pProtocolVersion, 0, 1);
				deviceInfo.setbP2pVersion((byte) Packet.byteArrayToInt_Little(P2pProtocolVersion));
			}
		}

		String SupportType = PreferenceUtil.getInstance().getString(deviceInfo.UID + "DevSupportType");
		if (!SupportType.equals("")) {
			// The DevSupportType record uses the same layout as the advance data, shifted back by
			// 100 bytes: bt[6]/bt[7] here match bt[106]/bt[107] there, offset 72 matches 172, 0
			// matches 100 and bt[5] matches bt[105]. It runs after the advance data, so its values
			// win when both are stored.
			byte[] bt = StringUtils.StringToBytes(SupportType);
			if (!deviceInfo.isNvrHost && deviceInfo != null) {
				deviceInfo.SetCapability106(bt[6]);
				deviceInfo.SetCapability107(bt[7]);
				deviceInfo.SetCapability2(Packet.byteArrayToInt_Little(bt, 72));
				int capability0 = Packet.byteArrayToInt_Little(bt, 0);
				deviceInfo.SetCapability(capability0, bt[5]);
			}
		}
	}

	// 初始化本地设备数据
	public void initLocalCameraList() {
		if (MainCameraFragment.loginUserUI()) { return; }

		SQLiteDatabase db = DatabaseManager.getInstance().getReadableDatabase();

		MainCameraFragment.DeviceList_SearchHistory.clear();
		List<DeviceInfo> deviceList = new ArrayList<>();
		// Passing "_id LIMIT 500" as the orderBy argument sorts by id ascending and caps the
		// result at 500 rows.
		Cursor search_history_cursor = db.query("search_history", new String[] { "_id", "dev_uid", "search_event_type", "search_start_time", "search_stop_time"}, null, null, null, null,
				"_id LIMIT 500");// 按照ID升序
		while (search_history_cursor.moveToNext()) {
			String dev_uid = search_history_cursor.getString(1);
			DeviceInfo deviceInfo = new DeviceInfo();
			deviceInfo.UID = dev_uid;
			MainCameraFragment.DeviceList_SearchHistory.add(deviceInfo);
		}
		Cursor mCur = db.query("device",new String[] { "_id", "dev_nickName", "dev_uid", "dev_name", "dev_pwd",
				"view_acc", "view_pwd", "event_notification", "camera_channel", "snapshot","ask_format_sdcard","camera_public",
		"is_harassment","maxChannel","fgSupportApMode","onePageShowNvrSum","is_nvrhost","putmode","vrmode","capability100","capability106"
		,"manager","hotDotName","hotDotPassWord","addDeviceWay" }, null, null, null, null,
		"_id LIMIT 500");// 按照ID升序
		
		while (mCur.moveToNext()) {
			long _id = mCur.getLong(0);
			String dev_nickname = mCur.getString(1);
			String dev_uid = mCur.getString(2);
			String view_acc = mCur.getString(5);
			String view_pwd = mCur.getString(6);
			int event_notification = mCur.getInt(7);
			int camera_channel = mCur.getInt(8);
			byte[] blob = mCur.getBlob(9);
			int ask_format_sdcard = mCur.getInt(10);
			int cameraPublic = mCur.getInt(11);
			int is_harassment = mCur.getInt(12);
			//增加nvr出来数据的方式
			int maxChannel = mCur.getInt(13);
			int fgSupportApMode = mCur.getInt(14);
			int onePageShowNvrSum = mCur.getInt(15);
			// A stored value of 0 in is_nvrhost means the device is an NVR host; any other value
			// means it is not.
			boolean isNvrHost = mCur.getInt(16)==0;
			int putMode = mCur.getInt(17);
			int vrMode = mCur.getInt(18);
			int capability0 = mCur.getInt(19);
			int capability106 = mCur.getInt(20);
			int manager = mCur.getInt(21);
			DeviceInfo info = new DeviceInfo(_id, dev_uid, dev_nickname, dev_uid, view_acc, view_pwd, "", event_notification, camera_channel, null);
			
			LogHelper.d(dev_uid +"  len:"+dev_uid.length()+"   deviceInfo.isNvrHost =  "+isNvrHost +"  var8:"+view_acc+"   deviceInfo.isAdmin:"+ info.isAdmin +"  manager:"+manager);
			if(UIFuntionUtil.isOnlyHunting() ){//仅支持打猎项目 本地添加是存储热点设备名称和密码
				String hotdotName = mCur.getString(22);
				String hotdotPwd = mCur.getString(23);
				String AddDevWay = mCur.getString(24);
				if (!StringUtils.isEmpty(AddDevWay)) {
					info.addWay = Integer.parseInt(AddDevWay);
					// Only devices with add method 246 keep a hotspot name and password, and only
					// in this local record.
					if (info.addWay == 246) {
						// 本地热点设备仅保存在本地
						if(hotdotName.isEmpty())
						hotdotName = "IPC_"+StringUtils.substring(info.UID, 0, 3); //默认
						info.hotdotName = hotdotName;
						info.hotdotPwd = hotdotPwd;
					}
				}
			}
			
			// The capability comes from the database column. The -1 is passed in place of the
			// extra byte that the stored advance data would supply. initDeviceData below may
			// overwrite both values from preferences.
			info.SetCapability(capability0,-1);
			info.SetCapability106((byte) capability106);
			info.setVrmode(vrMode);
			info.setInstallmode(putMode);
			info.setNvrMaxChannelNs(maxChannel);
			info.setNvrApMode(fgSupportApMode);
			info.isNvrHost = isNvrHost;
			info.onePageShowNvrSum = onePageShowNvrSum;
			info.isDwSupportMaxChannelNs = maxChannel != 0 ;
			info.isFgSupportApMode =fgSupportApMode != 0;
			info.isAlarm = is_harassment != 0 ;
			if(!info.isLowPowerDevice)
			info.isLowPowerDevice = PreferenceUtil.getInstance().getBoolean(info.UID + "isLowPowerDevice", false);
			initDeviceData(info);

			if (UIFuntionUtil.isHUASHIUID(info.UID)) {
				initHSdevice(info);
			}
			if (UIFuntionUtil.isShangYunDID(info.UID)) {
			initSYdevice(info);
	    	}
			LogHelper.d(info.UID +"  len:"+info.UID.length()+"   deviceInfo.isNvrHost =  "+isNvrHost +"  var8:"+view_acc+"   deviceInfo.isAdmin:"+ info.isAdmin +"  manager:"+manager);
			
			// A UID already in DeviceList, compared without case, is skipped. The first row read
			// for a UID wins.
			if(!hasexistDevice(info)){//过滤本地掉重复设备
				if (cameraPublic == 1) {
					info.isPublic = true;
				} else {
					info.isPublic = false;
				}
				boolean showSDFormatTips =false;
				if(ask_format_sdcard ==1){
					showSDFormatTips =true;
				}
				info.LastAudioMode = 1;
				info.ShowTipsForFormatSDCard = showSDFormatTips;
				setNvrList( info);
				MainCameraFragment.addDeviceListCamera(info);

				if (UIFuntionUtil.showNVRUI()) {
					if (info.isNvrHost) {
						channelManagement.AddCameraItem(dev_nickname, dev_uid, view_acc, view_pwd);
					} else {
						channelIpcManagement.AddCameraItem(dev_nickname, dev_uid, view_acc, view_pwd);
					}
				} else {
					// When the NVR UI is hidden, every device is forced to be an IPC and
					// registered with the IPC channel manager.
					info.isNvrHost = false;
					channelIpcManagement.AddCameraItem(dev_nickname, dev_uid, view_acc, view_pwd);
				}
				
				// The original is_nvrhost value from the database row is passed here, not
				// info.isNvrHost, which may have been forced to false above.
				setDeviceInfomation(info,isNvrHost);
			}
		}
		mCur.close();
		db.close();
		
	}

	// 初始化 用户下设备信息
	 synchronized public void initCameraList() {
		 try {

			LogHelper.d("   deviceInfo. initCameraList =>>>>>>>>>>  " + getLogInfo("initCameraList =>"));
			if (mNVRListAdapter == null) {
				mNVRListAdapter = new NVRListAdapter(getActivity());
			}
			if (!MainCameraFragment.loginUserUI()) {
				initLocalCameraList();

				//获取IPC设备列表
				CPPPPIPCChannelManagement.getInstance().Init();
				CameraDataUtil.sortCamera();//排序设备
				initLoginUserCameraList();

			} else {
				// For a logged-in user, the local list is loaded only when DeviceList is empty;
				// the server device list is then requested.
				if (DeviceList.size() == 0)
					initLocalCameraList();
				RetrofitRxJavaNetWorkUtils.getInstance().getUserAllDevices(false);
			}
			// The device refresh runnable is scheduled 100 ms after the list is built, on both
			// paths.
			handler.postDelayed(refreshDevRunnable, 100);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	 synchronized public void synchronizedHttpDevices(){
		 DatabaseManager db = DatabaseManager.getInstance();

		 for (int i = 0; i < mHttpDeviceInfoList.size(); i++) {
			 DeviceInfo info = mHttpDeviceInfoList.get(i);
			 DeviceInfo Localinfo = MainCameraFragment.getLoaclDevice(info.UID);
			 // Only devices that are not yet known locally are set up here for the HS and SY
			 // paths.
			 if (Localinfo == null) { if (UIFuntionUtil.isHUASHIUID(info.UID))  initHSdevice(info);
			     if (UIFuntionUtil.isShangYunDID(info.UID)) initSYdevice(info); }

		 }

		 // Outside the DeDian-only build, local devices that the server no longer reports are
		 // removed by UID. Devices the server does report get their NVR, share and login flags
		 // copied from the server entry.
		 if(!UIFuntionUtil.isOnlyDeDian()) {

			 for (int i = 0; i < MainCameraFragment.DeviceList.size(); i++) {
				 DeviceInfo info = MainCameraFragment.DeviceList.get(i);
				 boolean isFind = false;//标识本地设备是否在Http设备列表寻找到
				 for (int j = 0; j < mHttpDeviceInfoList.size(); j++) {
					 DeviceInfo info1 = mHttpDeviceInfoList.get(j);
					 if (info.UID.equalsIgnoreCase(info1.UID)) {
						 isFind = true;
						 info.isNvrHost = info1.isNvrHost;//同步ipc 为nvr设备
						 info.isNvr = info1.isNvr;
						 info.isHttpLogin = info1.isHttpLogin;
						 info.isShare = info1.isShare;
						 info.shareID = info1.shareID;
						 // A matched cloud entry is removed, so when this loop ends
						 // mHttpDeviceInfoList holds only devices that are not yet local. Those
						 // are appended to DeviceList below. The break right after the remove
						 // keeps the inner index from going stale.
						 mHttpDeviceInfoList.remove(info1);
						 break;
					 }
				 }
				 if (!isFind) {
					 removeDeviceByUID(info.UID);
				 }
			 }
			 LogHelper.d("mHttpDeviceInfoList:" + mHttpDeviceInfoList.size() + "   DeviceList.size():" + DeviceList.size());
			 MainCameraFragment.DeviceList.addAll(mHttpDeviceInfoList);
			 handler.postDelayed(refreshDevRunnable, 100);
			 MyActivityMix_UbiaApplication.add_mycamera = true;
			 updateAdapter();
		 }else{
			 for(int i = 0;i< mHttpDeviceInfoList.size();i++){
				 DeviceInfo info = mHttpDeviceInfoList.get(i);
				 DeviceInfo localInfo=getexistDevice(info.UID);
				 if(localInfo != null){
					localInfo.isNvrHost = info.isNvrHost;//同步ipc 为nvr设备
					localInfo.isNvr = info.isNvr;
					 localInfo.isShare = info.isShare;
					 localInfo.shareID = info.shareID;
					 // The HTTP entry is replaced at the same index by the local object, so the
					 // list size stays the same and index i stays valid. The list that replaces
					 // DeviceList therefore reuses the existing local instances.
					 mHttpDeviceInfoList.remove(info);//删除Http列表信息
					 if (UIFuntionUtil.isHUASHIUID(localInfo.UID))  {initHSdevice(localInfo);initHSdevice(info); }
					 if (UIFuntionUtil.isShangYunDID(localInfo.UID)){ initSYdevice(localInfo);initSYdevice(info); }
					 mHttpDeviceInfoList.add(i, localInfo);
				 }
			 }
			 // In the DeDian-only build, DeviceList is replaced wholesale by the server list, with
			 // local instances substituted wherever the UID matches.
			 DeviceList.clear();
			 DeviceList.addAll(mHttpDeviceInfoList);
		 }

		LogHelper.d("xiaomi listTags   MainCameraFragment.DeviceList.size():"+MainCameraFragment.DeviceList.size());
		NotificationTagManager.getInstance().listTags();
	 }

	private static void initSYdevice(DeviceInfo info){
		if(UIFuntionUtil.isShangYunDID(info.UID)) {
			DIDModel didModel = new DIDModel(info.UID);
			// Each SY device model is built with mode 1, repeat 3 and delaySec 3. NVR hosts are
			// registered with the NVR channel manager, others with the IPC manager. The model is
			// attached to the camera only if that manager holds one under the DID.
			didModel.mode = 1;
			didModel.repeat = 3;
			didModel.delaySec = 3;
			info.sYDevicemodel = didModel;
			if (info.isNvrHost) {
				CPPPPChannelManagement.getInstance().AddCameraItem(info.nickName, didModel.did, info.viewAccount, info.viewPassword);
				Camera camera = CPPPPChannelManagement.getInstance().getexistCamera(didModel.did);
				if (camera != null) {
					camera.SY_model = info.sYDevicemodel;
				}
			} else {
				CPPPPIPCChannelManagement.getInstance().AddCameraItem(info.nickName, didModel.did, info.viewAccount, info.viewPassword);
				Camera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(didModel.did);
				if (camera != null) {
					camera.SY_model = info.sYDevicemodel;
				}
			}
		}
	}

	private static void initHSdevice(DeviceInfo info){
		if (UIFuntionUtil.isHUASHIUID(info.UID)) {
			// The last-but-one argument is 1 for an NVR host and 2 otherwise.
			Class_0604_PlayNode playNode = Class_0604_PlayNode.CreateData(info.UID, info.viewAccount, info.viewPassword, info.nickName, info.isNvrHost ? 1 : 2, 0);
			if (playNode.isDvr()) {
				info.isHsDevice = true;//为华视微讯设备 调用华视接口
				if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE)
					playNode.setDev_ch_num(8);//模拟8通道
				info.setmHs_PlayNode(playNode);
				info.setHsDeviceInfo();
				CPPPPChannelManagement.getInstance().AddCameraItem(playNode.getName(), playNode.umid, info.viewAccount,
						info.viewPassword);
				Camera camera = CPPPPChannelManagement.getInstance().getexistCamera(playNode.umid);
				if (camera != null) {
					camera.HS_node = playNode;
				}
			}else  {
				info.isHsDevice = true;//为华视微讯设备 调用华视接口
				info.setmHs_PlayNode(playNode);
				info.setHsDeviceInfo();
				CPPPPIPCChannelManagement.getInstance().AddCameraItem(playNode.getName(), playNode.umid, info.viewAccount,
						info.viewPassword);
				Camera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(playNode.umid);
				if (camera != null) {
					camera.HS_node = playNode;
				}
			}
		}
	}

	public static void addDeviceListCamera(DeviceInfo deviceInfo) {

		for (int i = 0; i < MainCameraFragment.DeviceList.size(); i++) {
			DeviceInfo info = MainCameraFragment.DeviceList.get(i);
			// An existing entry with the same UID, compared without case, is updated in place with
			// copyFrom. The object reference stays the same and nothing is added.
			if (info.UID.equalsIgnoreCase(deviceInfo.UID)) {
				info.copyFrom(deviceInfo);
				return;
			}
		}

		if (UIFuntionUtil.isHUASHIUID(deviceInfo.UID)) {
			initHSdevice(deviceInfo);
		}
		if (UIFuntionUtil.isShangYunDID(deviceInfo.UID)) {
			initSYdevice(deviceInfo);
		}
		MainCameraFragment.DeviceList.add(deviceInfo);
	}


	/**
	 * 拷贝临时设备信息
	 * 
	 * @param list
	 * @param dev
	 */
	public static void addDeviceToListCamera(List<DeviceInfo> list, DeviceInfo dev) {
		// Adds dev only if no entry in list has the same UID ignoring case, so a duplicate leaves
		// the list unchanged.
		for (int i = 0; i < list.size(); i++) {
			DeviceInfo _dev = (DeviceInfo) list.get(i);
			if (_dev.UID.equalsIgnoreCase(dev.UID)) {
				return;
			}
		}
		list.add(dev);
	}


	private static DeviceInfo getexistCamera(String strUID) {
		for (int i = 0; i < DeviceList.size(); i++) {
			DeviceInfo info = DeviceList.get(i);
			if (info.UID.equalsIgnoreCase(strUID)) {
				return info;
			}
		}
		return null;
	}



	public static boolean hashCodeUID(String UID){

		synchronized (MainCameraFragment.class){
		}
		return false;

	}

	/**
	 * 检查本地设备列表中该设备是否存在
	 * @param info
	 * @return
	 */
	private boolean hasexistDevice(DeviceInfo info) {
		for (int i = 0; i < DeviceList.size(); i++) {
			DeviceInfo deviceInfo = DeviceList.get(i);
			if (deviceInfo.UID.equalsIgnoreCase(info.UID)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 检查设备列表中该设备是否存在
	 * 
	 * @param UID
	 * @return
	 */
	public synchronized static DeviceInfo getexistDevice(String UID) {
		// A null or empty UID returns null without scanning. Otherwise the first case-insensitive
		// UID match in DeviceList is returned.
		if (UID == null) { return null; }
		if (UID.isEmpty()) { return null; }
		UID = UID.toUpperCase();

		for (int i = 0; i < DeviceList.size(); i++) {
			DeviceInfo info = DeviceList.get(i);

			if (info.UID.toUpperCase().equalsIgnoreCase(UID.toUpperCase())) {

				return info;
			}
		}

		return null;
	}

	public synchronized static DeviceInfo getexistCameraListDevice(String UID) {
		if (UID == null)
			return null;
		if (UID.isEmpty())
			return null;
		UID = UID.toUpperCase();
		for (int i = 0; i < mCameraList.size(); i++) {
			DeviceInfo info = mCameraList.get(i);
			if (info.UID.toUpperCase().equalsIgnoreCase(UID.toUpperCase())) {
				return info;
			}
		}
		return null;
	}

	public synchronized static boolean CheckgetexistDevice(String UID) {
		if (UID == null) { return false; }
		if (UID.isEmpty()) { return false; }
		UID = UID.toUpperCase();

		for (int i = 0; i < DeviceList.size(); i++) {
			DeviceInfo info = DeviceList.get(i);
			// Entries with an empty UID are skipped rather than matched.
			if (StringUtils.isEmpty(UID.toUpperCase()) || StringUtils.isEmpty(info.UID.toUpperCase())) {
				continue;
			}
			if (info.UID.toUpperCase().equalsIgnoreCase(UID.toUpperCase())) {
				return true;
			}
		}
		return false;
	}

	
	public synchronized static DeviceInfo getexistCameraListDeviceBLE(BleDevice bleDevice) {
		if (bleDevice == null)
			return null;
		if (bleDevice.getName().isEmpty())
			return null;
		if (bleDevice.getName().length() > 10) {
			String sNCode = bleDevice.getName().toUpperCase();
			for (int i = 0; i < DeviceList.size(); i++) {
				DeviceInfo info = DeviceList.get(i);
				// The BLE name's characters at positions 8 to 10 are compared with the first three
				// characters of the UID, ignoring case. The length check above (more than 10)
				// guarantees that substring(8, 11) exists. The first device in DeviceList that
				// matches gets the BleDevice attached and is returned.
				if (info.UID.substring(0, 3).toUpperCase().equalsIgnoreCase(bleDevice.getName().substring(8, 11).toUpperCase())) {
					LogHelper.d("搜索到蓝牙设备："+info.UID+info.nickName);
					info.bleDevice = bleDevice;
					return info;
				}
			}
		}
		return null;
	}


}
