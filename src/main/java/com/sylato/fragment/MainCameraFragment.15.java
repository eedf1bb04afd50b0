package com.sylato.fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DataBaseHelper;
import com.sylato.db.DatabaseManager;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.ThreadUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainCameraFragment extends BaseContentFragment implements IRegisterIOTCListener, IRegisterUBIAListener, BridgeService.IpcamClientInterface, View.OnClickListener, BridgeService.PlayInterface, BridgeService.CallBack_GSetSystemParmCallbackResult
        ,PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemLongClickListener, RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface, RetrofitRxjavaLogsInterface, WiFiConnectionInterface {

    protected DataBaseHelper helper;
    public List<DeviceInfo> mAllIPCList;
    /**
     * Shared by all instances and wrapped as synchronized, but the index loops below still read
     * size and get as separate calls.
     */
    private static List<DeviceInfo> mCameraList = Collections.synchronizedList(new ArrayList<DeviceInfo>());// IOTCamera列表
    public static List<DeviceInfo> DeviceList = Collections.synchronizedList(new ArrayList<DeviceInfo>());
    public static List<DeviceInfo> DeviceList_SearchHistory = Collections.synchronizedList(new ArrayList<DeviceInfo>());

    /**
     * Renames the device in the channel manager and in all three in-memory lists, then reconnects
     * it off the calling thread; nothing happens when oldUid is not found.
     */
    public void updateDeviceByUID(String oldUid, String newUid) {
        LogHelper.d("updateDeviceByUID", "updateDeviceByUID:" + oldUid + getLogInfo("updateDeviceByUID"));
        final DeviceInfo mDev = getexistDevice(oldUid);

        if (mDev != null) {
            CPPPPIPCChannelManagement.getInstance().updateCameraItem(oldUid, newUid);
            // Stops at the first match, so only one entry per list is renamed.
            for (int i = 0; i < DeviceList.size(); i++) {
                if (oldUid.equalsIgnoreCase(DeviceList.get(i).UID)) {
                    DeviceList.get(i).UID = newUid;
                    break;
                }
            }
            for (int i = 0; i < mCameraList.size(); i++) {
                if (oldUid.equalsIgnoreCase(mCameraList.get(i).UID)) {
                    mCameraList.get(i).UID = newUid;
                    break;
                }
            }
            for (int i = 0; i < mAllIPCList.size(); i++) {
                if (oldUid.equalsIgnoreCase(mAllIPCList.get(i).UID)) {
                    mAllIPCList.get(i).UID = newUid;
                    break;
                }
            }

            // ReconnectOne gets the same DeviceInfo object whose UID was just rewritten, so it
            // sees newUid.
            ThreadUtil.INST.excute(new Runnable() {
                @Override
                public void run() {
                    ReconnectOne(mDev);
                }
            });
        }
    }

    /**
     * The server delete is only requested when loginUserUI() is true; the local database row and
     * the stored login push key are removed either way.
     */
    public void doDeleteMyNVR(String mDev){
        if(loginUserUI()){
            RetrofitRxJavaNetWorkUtils.getInstance().delDevice(mDev);
        }
            Long hasDeleteNum = DatabaseManager.getInstance().removeDeviceByUID(mDev);
            PreferenceUtil.getInstance().remove("IOTYPE_USER_IPCAM_CMD_LOGIN_PUSH_KEY_RESP" + mDev);

    }

    /**
     * 删除操作
     *
     * @param UID
     */
    public void removeDeviceByUID(String UID) {
        // Uppercasing here means the database row, the preference key and the channel lookups
        // below all use the uppercase form, while the list scans match case-insensitively.
        UID = UID.toUpperCase();
        // The server and local-database removal runs before the existence check, so it happens
        // even when no device with this UID is in memory.
        doDeleteMyNVR(UID);
        LogHelper.d("removeDeviceByUID", "removeDeviceByUID:" + UID + getLogInfo("removeDeviceByUID"));
        DeviceInfo mDev = getexistDevice(UID);
        if (mDev != null) {
            //先在数据库中删除掉
            int dbCount = this.helper.deleteCameraByUid(UID);
            LogHelper.d("removeDeviceByUID", "removeDeviceByUID hasmove:" + dbCount);
            // NVR hosts and plain cameras live in separate channel managers, so the device must be
            // stopped and dropped from the manager that owns it.
            if(mDev.isNvrHost){
                CPPPPChannelManagement.getInstance().StopPPPP(UID);
                CPPPPChannelManagement.getInstance().removeCameraItem(UID);
            }else {
                CPPPPIPCChannelManagement.getInstance().StopPPPP(UID);
                CPPPPIPCChannelManagement.getInstance().removeCameraItem(UID);
            }
            // Each list drops only its first case-insensitive match; a second entry with the same
            // UID would stay in that list.
            for (int i = 0; i < DeviceList_SearchHistory.size(); i++) {
                if (UID.equalsIgnoreCase(DeviceList_SearchHistory.get(i).UID)) {
                    DeviceList_SearchHistory.remove(DeviceList_SearchHistory.get(i));
                    break;
                }
            }
            for (int i = 0; i < DeviceList.size(); i++) {
                if (UID.equalsIgnoreCase(DeviceList.get(i).UID)) {
                    DeviceList.remove(DeviceList.get(i));
                    break;
                }
            }
            for (int i = 0; i < mCameraList.size(); i++) {
                if (UID.equalsIgnoreCase(mCameraList.get(i).UID)) {
                    mCameraList.remove(mCameraList.get(i));
                    break;
                }
            }

            for (int i = 0; i < mAllIPCList.size(); i++) {
                if (UID.equalsIgnoreCase(mAllIPCList.get(i).UID)) {
                    mAllIPCList.remove(mAllIPCList.get(i));
                    break;
                }
            }
        }
    }

    /**
     * Resets the sleep time only for devices held by the IPC channel manager; NVR hosts are not
     * covered.
     */
    private void setDeviceSleepTime(){
        CPPPPIPCChannelManagement.getInstance().resetAllDeviceSleepTime();
    }

}
