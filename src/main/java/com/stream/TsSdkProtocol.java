package com.stream;

import android.text.TextUtils;
import android.util.Log;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Core.PlayerCore;
import com.Player.Core.SwitchCallBackDateListener;
import com.Player.Core.UserImg.UserImgEntity.AddImgStruct;
import com.Player.Core.UserImg.UserImgEntity.DelImgStruct;
import com.Player.Core.UserImg.UserImgEntity.UserImgCompareInfo;
import com.Player.Core.UserImg.UserImgEntity.UserImgSnapImgInfo;
import com.Player.Core.UserImg.UserImgEntity.UserImgStruct;
import com.Player.Source.AttendRecordRequest;
import com.Player.Source.AttendRecordResponse;
import com.Player.Source.AttendTimeWeek;
import com.Player.Source.Date_Time;
import com.Player.Source.DevInfo;
import com.Player.Source.FaceContrastRecordRequest;
import com.Player.Source.FaceContrastRecordResponse;
import com.Player.Source.LogOut;
import com.Player.Source.OnThumbDataListener;
import com.Player.Source.TAccepterUser;
import com.Player.Source.TAlarmFrame;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TAlarmProbe;
import com.Player.Source.TAlarmPushInfor;
import com.Player.Source.TAlarmSetInfor;
import com.Player.Source.TBabyInfo;
import com.Player.Source.TCameraParam;
import com.Player.Source.TCurriculumInfo;
import com.Player.Source.TCustomConfig;
import com.Player.Source.TDCleanPlanInfo;
import com.Player.Source.TDateTime;
import com.Player.Source.TDemoDevInfo;
import com.Player.Source.TDemoSrvInfo;
import com.Player.Source.TDevAlarmEvent;
import com.Player.Source.TDevChannelInfo;
import com.Player.Source.TDevCodeInfo;
import com.Player.Source.TDevCodeSuport;
import com.Player.Source.TDevCodec;
import com.Player.Source.TDevIpInfo;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TDevRecordPlanEx;
import com.Player.Source.TDevRecordType;
import com.Player.Source.TDevSnapShot;
import com.Player.Source.TDevStorageInfo;
import com.Player.Source.TDevSystemInfo;
import com.Player.Source.TDevUpgradeInfo;
import com.Player.Source.TDevVersionInfo;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TDownFile;
import com.Player.Source.TDownFrame;
import com.Player.Source.TEmailConfig;
import com.Player.Source.TFileListNode;
import com.Player.Source.TFileOpOrder;
import com.Player.Source.TFoodInfo;
import com.Player.Source.TGroupInfor;
import com.Player.Source.TImageColor;
import com.Player.Source.TKeyboardCmd;
import com.Player.Source.TLockControl;
import com.Player.Source.TLoginBackParam;
import com.Player.Source.TLoginParam;
import com.Player.Source.TMediaFrameInfo;
import com.Player.Source.TMp3FileInfo;
import com.Player.Source.TNewVerInfo;
import com.Player.Source.TRecFileInfo;
import com.Player.Source.TSearchDev;
import com.Player.Source.TSourceFrame;
import com.Player.Source.TSystemMsg;
import com.Player.Source.TUpMp3Info;
import com.Player.Source.TVendor;
import com.Player.Source.TVendorInfo;
import com.Player.Source.TVideoAttribute;
import com.Player.Source.TVideoFile;
import com.Player.Source.TWifiApInfor;
import com.Player.web.request.ConnectInfo;

import java.util.ArrayList;

public class TsSdkProtocol {
    /**
     * Flag value handed to CLTSetClientFlag in two places: when SetVendorClientFlag sees the
     * client custom flag match customClientFlag, and at the start of the MD5 path in
     * Camera_Connect. The field is static but not final, so any code can change which value those
     * calls send.
     */
    static public int NPC_D_MON_CLIENT_FLAG_TDKS = 10;
    /**
     * Sent as the custom flag type argument of CLTSetVendorClientFlagEx, and read only on the
     * branch where CustomFlag is non-empty; with an empty CustomFlag the plain vendor flag call is
     * used and this value is not sent at all.
     */
    static public int clientFlagNum;
    /**
     * Static, so one instance's successful login makes ClientLogin and ClientLoginEx on every
     * other instance return 1 without contacting the server. It is cleared by ClientLogout,
     * ClientCleanup, the background disconnect thread, and the 15 second wait timeout in
     * ClientConnectServer.
     */
    private static boolean isLoggedIn = false;
    /**
     * Static connection flag shared by all instances; ClientConnectServer skips the native connect
     * while it is true and ClientGetState reports 0 while it is false. Client_Disconnect only
     * starts the background disconnect when it is true.
     */
    private static boolean isConnected = false;
    /**
     * Native camera handle owned by this instance, where 0 means no camera. Every create method
     * returns the existing handle instead of making a second camera, so DestroyCamera,
     * TestDestroyCamera or RTS_DestroyCamera must run before a different device can be opened
     * through the same instance.
     */
    public long PCamera = 0;
    /**
     * Static client handle shared by every instance. Most methods that take a client handle
     * parameter ignore that parameter and use this field instead; Client_GetPushMsg and
     * TestDestroyCamera are among the few that use the argument they are given. CreateClient and
     * RTS_StartClient overwrite it unconditionally, while RTS_CreateClient keeps an existing
     * value.
     */
    public static long hMonClient = 0;
    public static final int DEVICE_VERSION = 0x0214;
    /**
     * Passed as the head type to RTSCreateClientEx and changed through setHeadType, so a new value
     * only takes effect for clients created after the change.
     */
    public static int in_headType = 1;
    /**
     * Passed as the bDevRemoteClient argument of RTSCreateClientEx when RTS_CreateClient builds a
     * client; clients already created keep whatever value they were built with.
     */
    public static boolean in_usLocalDevUdp;
    /**
     * Together with legitSrvList, applied to each client made by RTS_CreateClient through
     * SetLegitSrvList and to each search handle made by the two polling search methods through
     * SetLegitSrvList1. Changing the pair afterwards does not reach handles that already exist.
     */
    public static boolean isSetLegitSrvList = false;
    public static String[] legitSrvList;
    public static boolean needEncrypt;
    /**
     * Selects the connect path in Camera_Connect: when true, the client flag is set first and a
     * -102 result is retried once with the flag cleared; when false, a single plain connect
     * attempt is made.
     */
    public static boolean isMD5;
    /**
     * When non-empty, CreateClient and RTS_CreateClient apply the vendor flags through
     * CLTSetVendorClientFlagEx together with this value and clientFlagNum; an empty or null value
     * selects the plain CLTSetVendorClientFlag call instead.
     */
    public static String CustomFlag = "";
    /**
     * Read by waitP2pConnected inside its polling loop; the field is volatile so a change made on
     * another thread is seen by the next loop iteration without further synchronisation.
     */
    public static volatile boolean isAPLanMode;
    /**
     * Device list save mode passed as the third argument to CLTCreateClient. SetSaveMode only ever
     * stores 0 or 1, and the value is read once at creation time, so changing it later does not
     * affect a client that already exists.
     */
    private static int saveMode = 0;
    public static String sSaveModeDirName = "";
    /**
     * Compared with the client custom flag in SetVendorClientFlag; an exact equals match is what
     * triggers the immediate CLTSetClientFlag call there.
     */
    private static String customClientFlag = "tiandikuanshi";
    public static String sDevVendorFlag = "";
    public static String sClientCustomFlag = "";
    private static final String udpTransFlag = "suning";

    public static boolean saveModeisRun = false;

    /**
     * Receives thumbnail callbacks forwarded by the five-argument callBackDataEx.
     * setFileThumbCallback refuses to register the native callback while this is null and returns
     * -1 instead.
     */
    OnThumbDataListener thumbDataListener;
    private SwitchCallBackDateListener switchCallBackListener;
    /**
     * Per-instance handle of the current device search, where 0 means none. Each start method
     * replaces it with the new handle, and the table read, trace, log and stop methods all act on
     * whichever handle was stored last.
     */
    private long searchDevHandle = 0;
    /**
     * Cached device version number, where -1 means not fetched yet. fetchDevVersion fills it in
     * once, and every camera destroy path resets it to -1 so the next camera is queried again.
     */
    public int PCameraVersion = -1;
    /**
     * Passed with connModel to CameraConnectAtTimeoutEx on every Camera_Connect attempt, so both
     * must be set through their setters before connecting; connModel starts at 2.
     */
    boolean openMediaChn = false;
    int connModel = 2;
    /**
     * This field and the other pre-built objects below are handed to the natives on each call as
     * the object to fill, instead of a new object being allocated per call. Several getters share
     * this pattern: the alarm frame, source frames, accepter user, Wi-Fi AP, vendor, alarm record,
     * group, MP3 and channel info holders.
     */
    public TAlarmFrame tempAlarmFrame = new TAlarmFrame();
    public TVideoFile tempVideoFile = new TVideoFile();
    public TSourceFrame tempVideoSourceFrame = new TSourceFrame();
    public TSourceFrame tempAudioSourceFrame = new TSourceFrame();
    public TAccepterUser tempAccepterUser = new TAccepterUser();
    public TWifiApInfor tempTWifiApInfor = new TWifiApInfor();
    public TVendor tempVendor = new TVendor();
    public TDownFile tempDownFil = new TDownFile();
    public TDownFrame tempDownFrame = new TDownFrame();
    public TAlarmPushInfor tempAlarmPushInfor_Record = new TAlarmPushInfor();
    public TGroupInfor tempGroupInfor = new TGroupInfor();
    public TMp3FileInfo tMp3FileInfo = new TMp3FileInfo();
    public TDevChannelInfo tDevChannelInfo = new TDevChannelInfo();

    /**
     * Guard for the background disconnect: DisConnectSeverByThread returns at once while it is
     * true, and ClientConnectServer polls it and waits up to roughly 15 seconds for it to clear
     * before connecting.
     */
    public boolean isDisConnecting = false;
    /**
     * True only while waitP2pConnected is still polling the P2P server state; it is set back to
     * false both when the loop times out and when it ends normally.
     */
    public boolean ustConnecting = false;
    /**
     * Sent as the last argument of CameraPlay1 by the live Camera_Play overload on every call; the
     * field is public, so callers can change it between play requests.
     */
    public int in_bSubTransmit = 1;
    /**
     * Turns on the rewrite in kedaOffset; while it is false, device ids pass through unchanged
     * whatever their length.
     */
    public static boolean limitUmidLength = false;
    /**
     * Length of each sleep, in milliseconds, between search table reads in the two polling search
     * methods; with the default of 3000 the Ex variant's eight polls add up to 24 seconds before
     * its final read.
     */
    public static int SEARCH_DEV_TIMEOUT = 3 * 1000;
    /**
     * Loads the native library when the class is initialised, before any native method can run; if
     * the library cannot be found, class initialisation fails with an UnsatisfiedLinkError and no
     * method of this class can be used.
     */
    static
    {
        System.loadLibrary("TsSdkProtocol");
    }

    /**
     * Only the two source frame holders are released. After this, GetNextVideoFrame and
     * GetNextAudioFrame pass null to the native as the frame to fill.
     */
    public void Clean()
    {
        tempVideoSourceFrame = null;
        tempAudioSourceFrame = null;
    }

    /**
     * Accepts only 0 and 1; any other value is logged and ignored, so the previous mode stays in
     * force. The mode is read in CreateClient, so it has to be set before that call to take
     * effect.
     */
    public static void SetSaveMode(int i_iSaveMode)
    {
        if (i_iSaveMode < 0 || i_iSaveMode > 1)
        {
            LogOut.e("NewAllStreamParser", "SetSaveMode i_iSaveMode error.");
            return;
        }
        saveMode = i_iSaveMode;
    }

    public static void SetSaveDirName(String sSaveDirName)
    {
        sSaveModeDirName = sSaveDirName;
    }
    public static void setHeadType(int i_headtype)
    {
        in_headType = i_headtype;
    }
    /**
     * Both flags are stored for later and only applied when a client is created by CreateClient or
     * RTS_CreateClient, so this must run before client creation. When the client custom flag
     * equals customClientFlag, the handle-less client flag is also set immediately through
     * CLTSetClientFlag.
     */
    public static void SetVendorClientFlag(String i_sDevVendorFlag, String i_sClientCustomFlag)
    {
        sDevVendorFlag = i_sDevVendorFlag;
        sClientCustomFlag = i_sClientCustomFlag;
        if(customClientFlag.equals(sClientCustomFlag)){
            CLTSetClientFlag(NPC_D_MON_CLIENT_FLAG_TDKS);
            LogOut.d("ClientCustomFlag", "ExampleCo客户端启动。");
        }
    }

    /**
     * Only stores the flag and writes a log line; the flag has no effect until Camera_Connect
     * reads it to choose the MD5 connect path.
     */
    public static void SetMd5Flag(boolean i_isMD5)
    {
        isMD5 = i_isMD5;
        if (isMD5)
        {
            LogOut.d("ClientCustomFlag", "MD5 认证设备启动。");
        }
    }

    /**
     * Runs the native disconnect on a new thread so the caller does not block. isDisConnecting is
     * set before the thread starts, so a second call made meanwhile returns at once. run() is
     * synchronized on the anonymous Runnable, not on this instance, so the thread does not need
     * the instance lock that ClientConnectServer holds while it waits for the flag to clear.
     */
    public synchronized void DisConnectSeverByThread() {
        if (isDisConnecting) return;
        isDisConnecting = true;
        new Thread(new Runnable() {
            @Override
            public synchronized void run() {
                Log.d("DisConnectSeverByThread", "DisConnectSeverThread run");
                CLTDisconnectServer(hMonClient);
                // These three flags are cleared only after CLTDisconnectServer returns, so until
                // the native disconnect finishes, ClientConnectServer keeps waiting and login
                // still counts as done.
                isDisConnecting = false;
                isConnected = false;
                isLoggedIn = false;
                Log.d("DisConnectSeverByThread", "DisConnectSeverThread exit");
            }
        }).start();
    }

    /**
     * Replaces the static handle on every call, even when a client already exists, unlike
     * RTS_CreateClient. The vendor flags are applied right after a successful create, using the Ex
     * variant only when CustomFlag is non-empty. A failed create leaves hMonClient at 0, which
     * every client wrapper then treats as no client.
     */
    public synchronized long CreateClient(String sServer, int iServerPort) {
        hMonClient = CLTCreateClient(sServer, iServerPort, saveMode);
        LogOut.d("CreateClient", "CLTCreateClient  Server:" + sServer
                + ",port:" + iServerPort + ",iDevListSaveMode" + saveMode);
        if (hMonClient == 0) {
            LogOut.e("NewAllStreamParser", "CreateClient CLTCreateClient fail.");
        } else {
            LogOut.i("NewAllStreamParser", "CreateClient success, hMonClient is: "
                    + hMonClient + ",sClientCustomFlag=" + sClientCustomFlag);
            if (!TextUtils.isEmpty(CustomFlag)) {
                CLTSetVendorClientFlagEx(hMonClient, sDevVendorFlag, sClientCustomFlag,
                        CustomFlag, clientFlagNum);
            } else {
                CLTSetVendorClientFlag(hMonClient, sDevVendorFlag, sClientCustomFlag);
            }
        }
        return hMonClient;
    }

    /**
     * Disconnects from the server and then destroys the native client, both on the calling thread.
     * hMonClient keeps its value afterwards. Both parameters are ignored.
     */
    public synchronized void ClientCleanup(long PMonClient, boolean disConnected) {
        // The whole cleanup is skipped when no client handle is stored; when one is, the
        // disconnect runs before the destroy, and the shared connection and login flags are
        // cleared between the two.
        if (hMonClient != 0) {
            LogOut.i("NewAllStreamParser", "ClientCleanup 00000000.........hMonClient is " + hMonClient + "  PMonClient is " + PMonClient);
            LogOut.i("NewAllStreamParser", "ClientCleanup 11111111.........");
            CLTDisconnectServer(hMonClient);
            isConnected = false;
            isLoggedIn = false;
            CLTDestroyClient(hMonClient);
            LogOut.i("NewAllStreamParser", "ClientCleanup 2222222222.........");
        }
    }

    /**
     * Returns -111 without a client. The wait loop sleeps 100 ms per pass and logs once a second;
     * it breaks on the pass where i reaches 151, after 152 sleeps or about 15.2 seconds, clearing
     * both shared flags so a fresh connect follows. When already connected no native call is made;
     * otherwise a result of 0 or less from the 30 second connect is returned as is and a positive
     * one becomes 1.
     */
    public synchronized int ClientConnectServer(long PMonClient) {
        try {
            LogOut.i("NewAllStreamParser", "ClientConnectServer........");
            int ret = 0;
            if (hMonClient == 0) {
                LogOut.e("NewAllStreamParser", "ClientConnectServer fail, cause is hMonClient==0.");
                return -111;
            }
            int i = 0;
            while (isDisConnecting) {
                Thread.sleep(100);
                if ((i % 10) == 0) {
                    LogOut.e("isDisConnecting", "isDisConnecting please waiting!");
                }
                if (i > 150) {
                    isConnected = false;
                    isLoggedIn = false;
                    LogOut.e("isDisConnecting", "isDisConnecting 15 second time over!");
                    break;
                }
                i++;
            }
            if (isConnected) {
                ret = 1;
            } else {
                // The native connect gets a 30000 ms timeout. Its exact value is only returned on
                // failure; any positive value is reported to the caller as 1 after isConnected is
                // set.
                ret = CLTConnectServer(hMonClient, 30000);
                if (ret <= 0) {
                    LogOut.e("CLTConnectServer", "CLTConnectServer:" + ret);
                    return ret;
                }
                isConnected = true;
                ret = 1;
            }

            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the try block throws, for example when a sleep in the wait loop is
        // interrupted; the method then reports 1 without having connected.
        return 1;
    }

    /**
     * Returns 1 as soon as the disconnect thread has been started, or immediately when not
     * connected, so the real disconnect can still be running when the caller continues. Returns
     * -111 without a client.
     */
    public synchronized int Client_Disconnect(long PMonClient) {
        LogOut.i("NewAllStreamParser", "Client_Disconnect........");
        int ret = 0;
        if (hMonClient == 0) {
            LogOut.e("NewAllStreamParser", "Client_Disconnect fail, cause is hMonClient==0.");
            return -111;
        }
        if (isConnected) {
            DisConnectSeverByThread();
        }
        ret = 1;

        return ret;
    }

    /**
     * The static isLoggedIn flag short-circuits the call, so while any instance is logged in this
     * returns 1 without sending these credentials or this device id. A native result of 0 or less
     * is returned unchanged, and any positive result is reported as 1.
     */
    public synchronized int ClientLogin(long PMonClient, String i_pUser, String i_pPwd, String i_pDevId) {
        LogOut.i("NewAllStreamParser", "ClientLogin........");
        int ret = 0;
        if (hMonClient == 0) {
            LogOut.e("NewAllStreamParser", "ClientLogin fail, cause is hMonClient==0.");
            return -111;
        }
        if (!isLoggedIn) {
            ret = CLTLogin(hMonClient, i_pUser, i_pPwd, i_pDevId);
            if (ret <= 0) {
                return ret;
            }
            isLoggedIn = true;
            ret = 1;

        } else {
            ret = 1;
        }
        return ret;
    }

    /**
     * Same shortcut as ClientLogin: when the shared flag says logged in, CLTLoginEx is not called
     * and o_pTLoginBackParam is left exactly as the caller passed it. Only a real native call can
     * fill it, and a native result of 0 or less is logged and returned unchanged.
     */
    public synchronized int ClientLoginEx(long PMonClient,
                                          String i_pUser, String i_pPwd, String i_pDevId,
                                          TLoginParam i_pTLoginParam, TLoginBackParam o_pTLoginBackParam) {
        LogOut.i("NewAllStreamParser", "ClientLoginEx........");
        int ret = 0;
        if (hMonClient == 0) {
            LogOut.e("NewAllStreamParser", "ClientLoginEx fail, cause is hMonClient==0.");
            return -111;
        }
        if (!isLoggedIn) {
            ret = CLTLoginEx(hMonClient, i_pUser, i_pPwd, i_pDevId,
                    i_pTLoginParam, o_pTLoginBackParam);
            if (ret <= 0) {
                LogOut.e("NewAllStreamParser", "ClientLoginEx CLTLoginEx fail, iRet is " + ret);
                return ret;
            }
            isLoggedIn = true;
            ret = 1;

        } else {
            ret = 1;
        }

        return ret;
    }

    public synchronized int ClientLogout(long PMonClient) {
        LogOut.i("NewAllStreamParser", "ClientLogout........");

        if (hMonClient == 0) {
            LogOut.e("NewAllStreamParser", "ClientLogout fail, cuase is hMonClient==0.");
            return -111;
        }
        // The flag is cleared before the native call, so even if CLTLogout fails the next login
        // attempt contacts the server again instead of taking the shortcut.
        isLoggedIn = false;
        return CLTLogout(hMonClient);
    }

    /**
     * Returns -111 without a client and 0 whenever the shared isConnected flag is false, without
     * asking the native; only a connected client reaches GetClientState.
     */
    public synchronized int ClientGetState(long PMonClient) {
        if (hMonClient == 0) {
            return -111;
        }
        if (!isConnected) {
            return 0;
        }
        return GetClientState(hMonClient);
    }

    /**
     * Returns an empty string rather than null when no client exists, so callers can concatenate
     * the result without a null check.
     */
    public String GetLastError(long PMonClient) {
        if (hMonClient == 0) {
            return "";
        }
        return CLTGetLastError(hMonClient);
    }
    
    public int GetLastErrorEx() {
        if (hMonClient == 0) {
            return -111;
        }
        return CLTGetLastErrorEx(hMonClient);
    }

    /**
     * A new TNewVerInfo is passed to the native on each call; null is returned when no client
     * exists.
     */
    public TNewVerInfo ClientGetNewVerInfo(long i_hMonClient, int i_iUpType, String i_pExtInfo, String i_pAppName) {
        if (hMonClient == 0) {
            return null;
        }
        TNewVerInfo tNewVerInfo = new TNewVerInfo();
        return GetNewVerInfo(hMonClient, i_iUpType, i_pExtInfo,
                i_pAppName, tNewVerInfo);
    }

    /**
     * Starts a device list walk and returns its handle, or -111 without a client. The intended
     * order is ClientListMoveFirst, then repeated ClientListGetNextNode calls, then
     * ClientList_Release with the same handle.
     */
    public long ClientListQuery(long PMonClient, int i_iNodeType) {
        if (hMonClient == 0) {
            return -111;
        }
        return CLTDevListQuery(hMonClient, i_iNodeType);
    }

    public int ClientList_Release(long PMonClient, long in_hDevList) {
        if (hMonClient == 0) {
            return -111;
        }
        return CLTDevListRelease(hMonClient, in_hDevList);
    }

    public int ClientListMoveFirst(long PMonClient, long in_hDevList) {
        if (hMonClient == 0) {
            return -111;
        }
        return CLTDevListMoveFirst(hMonClient, in_hDevList);
    }

    /**
     * Passes a new TFileListNode on each call, so nodes returned earlier are not handed back to
     * the native; null is returned when no client exists.
     */
    public TFileListNode ClientListGetNextNode(long PMonClient, long in_hDevList) {
        if (hMonClient == 0) {
            return null;
        }
        TFileListNode tFileListNode = new TFileListNode();
        return CLTDevListGetNextDevNode(hMonClient, in_hDevList, tFileListNode);
    }

    /**
     * Returns 0 without a client. When this instance already has a camera, the existing handle is
     * returned, while a fresh successful creation returns 1, so callers must treat any nonzero
     * result as success. The connection string is parsed by ConnectInfo.changetoConnectInfo; an
     * empty DevIp or the literal text null selects creation by device id through the cloud path,
     * any other value selects creation by address and port.
     */
    public long Create_Camera(String iCreateStr) {
            if (hMonClient == 0) {
                return 0;
            }
            if(PCamera != 0)
            {
                return PCamera;
            }
        ConnectInfo connectInfo = ConnectInfo.changetoConnectInfo(iCreateStr);
        LogOut.d("Create_Camera", connectInfo.toString());
        if (TextUtils.isEmpty(connectInfo.DevIp) || "null".equals(connectInfo.DevIp)) {
            PCamera = RTS_CreateCameraOfCloud(
                    connectInfo.VendorId,
                    connectInfo.DevId,
                    connectInfo.DevUserName,
                    connectInfo.DevUserPwd,
                    connectInfo.DevChNo,
                    connectInfo.DevStreamNo);
        } else {
            PCamera = RTS_CreateCameraOfAddr(
                    connectInfo.VendorId,
                    connectInfo.DevIp,
                    connectInfo.DevPort,
                    connectInfo.DevUserName,
                    connectInfo.DevUserPwd,
                    connectInfo.DevChNo,
                    connectInfo.DevStreamNo);
        }
        Log.e("createCamera...", "" + PCamera + "--" + connectInfo.DevId);
        LogOut.d("Create_Camera", "CreateCamera SUCCESS, PCamera: " + PCamera);
        // The creators stored the new handle in PCamera, so success is reported as 1 rather than
        // as the handle, and on failure PCamera is 0, which is what the else branch returns.
        if (PCamera != 0) {
            return 1;
        } else {
            LogOut.e("NewAllStreamParser", "CreateCamera fail, ret: " + PCamera);
            return PCamera;
        }
    }

    /**
     * Queries the device only while PCameraVersion is -1 and caches usDevVerNo when the query
     * returns 0. The method returns the native result when it ran and was nonzero; in every other
     * case, a successful query or a version already cached, it returns -1.
     */
    int fetchDevVersion(){
        int ret = 0;
        if(-1 == PCameraVersion){
            DevInfo devInfo = new DevInfo();
            ret = CameraGetDevInfo(devInfo);
            if(0 == ret){
                PCameraVersion = devInfo.usDevVerNo;
                Log.d("NewAllStreamParser", "获取版本号成功"+devInfo.usDevVerNo);
            }
        }
        if (0 != ret){
            return ret;
        }
        return  -1;
    }


    /**
     * Busy-polls QueryP2pServerConnState, without sleeping, until it reports 2. In AP LAN mode it
     * instead destroys the shared client and creates a new one at a fixed address and port, then
     * leaves the loop and returns 0 without waiting for state 2. Otherwise, after more than 4000
     * ms it returns -2.
     */
    int waitP2pConnected() {
        long tmStart = System.currentTimeMillis();
        Log.d("checkUstService", isAPLanMode + "--" + QueryP2pServerConnState());
        while (QueryP2pServerConnState() != 2) {

            if(isAPLanMode){
                // The destroy must come first: RTS_CreateClient returns the existing handle
                // whenever hMonClient is nonzero, and RTS_DestroyClient is what resets it to 0.
                // The shared handle changes for every instance, not only this one.
                RTS_DestroyClient();
                RTS_CreateClient("1.1.1.1", 8300);
                break;
            }
            if(System.currentTimeMillis() -tmStart > 4 * 1000) {
                ustConnecting = false;
                return -2;
            }
            ustConnecting = true;
        }
        ustConnecting = false;
        return 0;
    }

    public boolean isIn_bOpenMediaChn() {
        return openMediaChn;
    }

    public void setIn_bOpenMediaChn(boolean in_bOpenMediaChn) {
        this.openMediaChn = in_bOpenMediaChn;
    }

    public int getIn_iConnModel() {
        return connModel;
    }

    public void setIn_iConnModel(int in_iConnModel) {
        this.connModel = in_iConnModel;
    }

    /**
     * Returns -1 without a camera and 3 when the P2P server wait times out. The thumbnail callback
     * is registered before connecting, but only if a listener was set earlier. In MD5 mode the
     * client flag is set first; a -102 result clears the flag and retries once, and a second -102
     * is returned. The flag is handle-less, so after a fallback it stays 0 until changed again.
     */
    public int Camera_Connect() {
        if (PCamera != 0) {
            if(waitP2pConnected()==-2){
                return 3;
            }
            setFileThumbCallback();
            Log.v("Camera_Connect", "create camera");
            int retConnect = -100;

            if (isMD5) {
                Log.w("Camera_Connect", "客户端启动开启MD5加密");
                CLTSetClientFlag(NPC_D_MON_CLIENT_FLAG_TDKS);

                retConnect = CameraConnectAtTimeoutEx(PCamera, PlayerCore.CONNECT_OUTTIME, openMediaChn, connModel);
                if (retConnect == -102) {
                    CLTSetClientFlag(0);
                    retConnect = CameraConnectAtTimeoutEx(PCamera, PlayerCore.CONNECT_OUTTIME, openMediaChn, connModel);
                    if (retConnect == -102) {
                        return -102;
                    }
                }
                return retConnect;
            } else {
                retConnect = CameraConnectAtTimeoutEx(PCamera, PlayerCore.CONNECT_OUTTIME, openMediaChn, connModel);
            }
            return retConnect;
        } else {
            return -1;
        }
    }

    /**
     * Maps the native result so 1 means success and any failure is negative: 0 becomes 1, a
     * negative code passes through, and a positive code is negated, so a native 5 is returned as
     * -5. Returns -1 without a camera.
     */
    public int Camera_Play(int iStream, int in_iConnType) {
        if (PCamera != 0) {
            Log.i("NewLivePlayer-new", "" + (iStream == 1 ? "子码流:" : "主码流:" + iStream));
            int iRet = CameraPlay1(PCamera, iStream, in_iConnType, in_bSubTransmit);
            if (0 == iRet) {
                return 1;
            } else if (iRet < 0) {
                return iRet;
            } else {
                return -iRet;
            }
        } else {
            return -1;
        }
    }

    /**
     * Here both 0 and 1 from the native count as success and become 1; a negative code passes
     * through and a positive one is negated, so a native 4 is returned as -4. Returns -1 without a
     * camera.
     */
    public int Camera_Play(TVideoFile i_pTVideoFile, int in_iConnType) {
        if (PCamera != 0) {
            int lRet = CameraPlayFile(PCamera, in_iConnType, i_pTVideoFile);
            Log.d("Camera_Play", "Camera_Play ret=" + lRet);
            if (0 == lRet || 1 == lRet)
            {
                lRet = 1;
            } else if (lRet < 0) {

            } else {
                lRet = -lRet;
            }
            return lRet;
        } else {
            return -1;
        }
    }

    /**
     * Only the sign of the native result survives: 0 or more gives 1 and anything negative gives
     * -2, so a native -7 and a native -1 both come back as -2. Returns -1 without a camera.
     */
    public int CameraCtrlol(int i_iControlType, int i_iParam) {
        int lRet = 1;
        LogOut.d("CameraCtrlol PCamera: ", String.valueOf(PCamera));
        if (PCamera != 0) {

            long PRet = CameraCtrlMediaStream(PCamera, i_iControlType, i_iParam);
            if (PRet >= 0) {

            } else {
                lRet = -2;
            }
            return lRet;
        } else {
            return -1;
        }

    }

    /**
     * Unlike CameraCtrlol, the native result is returned unchanged; -1 means no camera.
     */
    public int Camera_PlayControl(int i_iControlType, int i_iParam) {
        if (PCamera != 0) {
            return CameraPlayControl(PCamera, i_iControlType, i_iParam);
        }
        return -1;
    }

    /**
     * Passes this instance to HsumGetNextVideoFrame along with the reusable tempVideoSourceFrame
     * and the caller's error-frame buffer; returns null without a camera. After Clean the frame
     * argument sent is null.
     */
    public TSourceFrame GetNextVideoFrame(byte[] i_pRet4ErrorFrame) {
        if (PCamera != 0) {
            return HsumGetNextVideoFrame(this, PCamera, i_pRet4ErrorFrame, tempVideoSourceFrame);
        } else {
            return null;
        }
    }

    public TSourceFrame GetNextAudioFrame(byte[] i_pRet4ErrorFrame) {
        if (PCamera != 0) {
            return GetNextAudioFrame(PCamera, i_pRet4ErrorFrame, tempAudioSourceFrame);
        } else {
            return null;
        }
    }

    /**
     * Reports 0 frames left when no camera exists, which is the same value as an empty queue on a
     * live camera.
     */
    public int GetVideoFrameLeft() {
        if (PCamera != 0) {
            return GetVideoFrameLeft(PCamera);
        } else {
            return 0;
        }
    }

    /**
     * Uses -201 as the no-camera value, unlike the -1 returned by most camera wrappers, so state
     * checks must compare against -201.
     */
    public int CameraGetState() {
        if (PCamera != 0) {
            return CameraGetState(PCamera);
        } else {
            return -201;
        }
    }

    public int CameraGetDisconnectCause() {
        if (PCamera != 0) {
            return CameraGetDisconnectCause(PCamera);
        } else {
            return -1;
        }
    }

    public int CameraGetPlayState() {
        if (PCamera != 0) {
            return CameraGetPlayState(PCamera);
        } else {
            return -1;
        }
    }

    /**
     * Alarm polling runs in order: CameraStartGetAlarmInfo, repeated CameraGetAlarmInfo calls that
     * fill the reused tempAlarmFrame, then CameraStopGetAlarmInfo. Each of the three returns -1 or
     * null when no camera exists.
     */
    public int CameraStartGetAlarmInfo() {
        if (PCamera != 0) {
            return CameraStartGetAlarmInfo(PCamera);
        } else {
            return -1;
        }
    }

    public int CameraStopGetAlarmInfo() {
        if (PCamera != 0) {
            return CameraStopGetAlarmInfo(PCamera);
        } else {
            return -1;
        }
    }

    public TAlarmFrame CameraGetAlarmInfo() {
        if (PCamera != 0) {
            return CameraGetAlarmInfo(PCamera, tempAlarmFrame);
        } else {
            return null;
        }
    }

    /**
     * Stops the stream but keeps PCamera, so the same camera can be played again; -1 means no
     * camera.
     */
    public int Camera_Stop() {
        if (PCamera != 0) {
            Log.d("Camera_Stop", "Camera_Stop ");
            return HsumCameraStop(PCamera);
        } else {
            return -1;
        }
    }

    /**
     * Disconnects the camera but leaves PCamera set, so the create methods would still return this
     * handle; a destroy method must run before creating another camera.
     */
    public int Camera_Disconnect() {
        if (PCamera != 0) {
            Log.d("Camera_Disconnect", "Camera_Disconnect ");
            return HsumCameraDisconnect(PCamera);
        } else {
            return -1;
        }
    }


    public int Camera_PtzControl(int i_iControlType,
                                 int i_iSpeed, int i_iLoopInterval, int i_iReserve) {
        if (PCamera != 0) {
            return CameraPtzControl(PCamera, i_iControlType, i_iSpeed, i_iLoopInterval, i_iReserve);
        }
        return -1;
    }

    public int Camrea_PlayBackSpeedControl(int i_iControlType, int i_iParam) {
        if (PCamera != 0) {
            return CameraPlayBackSpeedControl(PCamera, i_iControlType, i_iParam);
        }
        return -1;
    }

    /**
     * Returns a search handle for recorded files, or -1 without a camera. Camera_SearchMoveFirst,
     * Camera_GetNextRecFile and Camera_SearchRelease then take this handle, and each of them
     * rejects a 0 handle.
     */
    public long Camera_SearchRecFile(Date_Time i_pTStartTime, Date_Time i_pTEndTime, int i_iSearchType) {
        if (PCamera != 0) {
            return CameraSearchRecFile(PCamera, i_pTStartTime, i_pTEndTime, i_iSearchType);
        } else {
            return -1;
        }
    }

    public int Camera_SearchMoveFirst(long hSearchHandle) {
        if (PCamera != 0 && hSearchHandle != 0) {

            return CameraSearchMoveFirst(PCamera, hSearchHandle);

        } else {
            return -1;
        }
    }

    public int Camera_SearchRelease(long hSearchHandle) {
        if (PCamera != 0 && hSearchHandle != 0) {

            return CameraSearchRelease(PCamera, hSearchHandle);
        } else {
            return -1;
        }
    }

    /**
     * These three list helpers pass the handle straight through with no camera or zero check, so a
     * 0 handle reaches the native.
     */
    public void Camera_ReleaseList(long hSearchHandle) {
        CameraReleaseList(hSearchHandle);
    }
    public void Camera_MoveFirst(long hDevList){
        CameraListMoveFirst(hDevList);
    }
    public int Camera_QueryNodeNum(long hDevList){
        return CameraListQueryNodeNum(hDevList);
    }


    /**
     * Returns 0 without a camera, otherwise a list handle. Camera_GetNextMp3FileInfo walks that
     * list, filling the reused tMp3FileInfo on each call, and returns null for a 0 handle.
     */
    public long Camera_QueryMp3FileList() {
        if (PCamera == 0) {
            return 0;
        }
        return CameraCallCustomFuncQueryMp3FileList(PCamera);
    }

    public TMp3FileInfo Camera_GetNextMp3FileInfo(long hListQuery) {
        if (hListQuery == 0) {
            return null;
        }
        return CameraListQueryNextNode(hListQuery, tMp3FileInfo);
    }

    /**
     * The MP3 control and upload wrappers from here down return 1, not -1, when no camera exists,
     * so that code cannot be told apart from a native result of 1.
     */
    public int Camera_DeleteMp3File(String i_pFileName) {
        if (PCamera == 0) {
            return 1;
        }
        return CameraCallCustomFuncDeleteMp3File(PCamera, i_pFileName);
    }

    public int Camera_StartPlayMp3File(String i_pFileName) {
        if (PCamera == 0) {
            return 1;
        }
        return CameraCallCustomFuncStartPlayMp3File(PCamera, i_pFileName);
    }

    public int Camera_StopPlayMp3File(String i_pFileName) {
        if (PCamera == 0) {
            return 1;
        }
        return CameraCallCustomFuncStopPlayMp3File(PCamera, i_pFileName);
    }

    public int Camera_Mp3File_CtrlVolume(String i_pFileName, int i_iVolume) {
        if (PCamera == 0) {
            return 1;
        }
        return CameraCallCustomFuncCtrlVolume(PCamera, i_pFileName, i_iVolume);
    }

    /**
     * Returns null without a camera. iUpFileHandle in the stop and data calls below is the upload
     * handle those calls take; data is sent with Camera_Mp3File_UploadFileData between the start
     * and the stop.
     */
    public TUpMp3Info Camera_Mp3File_StartUploadMp3File(String sFileName, int iFileSize, TUpMp3Info pUpFileInfo) {
        if (PCamera == 0) {
            return null;
        }
        return CameraStartUploadMp3File(PCamera, sFileName, iFileSize, pUpFileInfo);
    }

    public int Camera_Mp3File_StopUploadMp3File(int iUpFileHandle) {
        if (PCamera == 0) {
            return 1;
        }
        return CameraStopUploadMp3File(PCamera, iUpFileHandle);
    }

    public int Camera_Mp3File_UploadFileData(int iUpFileHandle, byte[] i_pData, int i_iDataLen) {
        if (PCamera == 0) {
            return 1;
        }
        return CameraUploadFileData(PCamera, iUpFileHandle, i_pData, i_iDataLen);
    }

    /**
     * The three SFI wrappers need neither a client nor a camera; sessions are identified only by
     * i_iTOFSessionID, which the two reply calls take.
     */
    public byte[] Client_SFIGetOpFileOrder(TFileOpOrder i_pTFileOpOrder, int i_iTimeout) {
        return SFIGetOpFileOrder(i_pTFileOpOrder, i_iTimeout);
    }

    /**
     * i_iDataLen is passed in the position the native names i_iPayloadType.
     */
    public int Client_SFIReturnReadFileResp(int i_iTOFSessionID, int i_iResult, String i_pFilePath, byte[] i_pData, int i_iDataLen) {
        return SFIReturnReadFileResp(i_iTOFSessionID, i_iResult, i_pFilePath, i_pData, i_iDataLen);
    }

    public int Client_SFIReturnWriteFileResp(int i_iTOFSessionID, int i_iResult, String i_pFilePath) {
        return SFIReturnWriteFileResp(i_iTOFSessionID, i_iResult, i_pFilePath);
    }

    /**
     * Adds a node with fixed node type 1 and class 1008, empty strings for the reserved and extra
     * info fields, and vendor 0. A non-null string from the native becomes 1, null becomes -1, and
     * -1 is also returned without a client.
     */
    public int Client_AddFileFoldNode(long i_hMonClient, TFileListNode i_pFileListNodeBaseNode, String i_pDevName) {
        if (hMonClient != 0) {
            String i_pDevChNo = "";
            String i_pUmid = "";
            return (null != CLTAddDevNode(hMonClient, i_pFileListNodeBaseNode, 0, i_pDevName, 1, 1008, i_pDevChNo, i_pUmid, 0)) ? 1 : -1;
        } else {
            return -1;
        }
    }

    /**
     * Uses the same fixed node type 1 and class 1008 as the folder variant; i_pDevSn lands in the
     * native's reserved slot and i_pUmid in its extra info slot. Returns the native's string, or
     * null without a client.
     */
    public String Client_AddDevNode(long i_hMonClient, TFileListNode pBaseNode, int iParentType, String i_pDevName, String i_pDevSn, String i_pUmid, int iVendorId) {
        if (hMonClient != 0) {
            return CLTAddDevNode(hMonClient, pBaseNode, iParentType, i_pDevName, 1, 1008, i_pDevSn, i_pUmid, iVendorId);
        } else {
            return null;
        }
    }

    /**
     * Arguments are passed in the order the native declares, and its parameter names differ from
     * these; returns null when no client exists.
     */
    public String Client_AddDevNodeEx(long i_hMonClient, TFileListNode pBaseNode, int iParentType, String i_pDevName, int iDevType, int iConnType, String i_pDevSn, String i_pUmid, String i_pExtInfo, int iStreamNo, int iVendorId) {
        if (hMonClient != 0) {
            return CLTAddDevNodeEx(hMonClient, pBaseNode, iParentType, i_pDevName, iDevType, iConnType, i_pDevSn, i_pUmid, i_pExtInfo, iStreamNo, iVendorId);
        } else {
            return null;
        }
    }

    public String Client_AddDevNodeExEx(long i_hMonClient, TFileListNode pBaseNode, int iParentType, String i_pDevName, int iDevType, int iConnType, String i_pDevSn, String i_pUmid, int iStreamNo, String i_pManuDevSn, String i_pExtInfo, int iVendorId, int iAccess, int iSubAccess) {
        if (hMonClient != 0) {
            return CLTAddDevNodeExEx(hMonClient, pBaseNode, iParentType, i_pDevName, iDevType, iConnType, i_pDevSn, i_pUmid, iStreamNo, i_pManuDevSn, i_pExtInfo, iVendorId, iAccess, iSubAccess);
        } else {
            return null;
        }
    }

    /**
     * The account and device-node wrappers from here down use the static hMonClient, ignore the
     * i_hMonClient argument, and return -1 or null without a client.
     */
    public int Client_ModifyUserPwd(long i_hMonClient, String i_pUserName, String i_pOldPass, String i_pNewPass) {
        if (hMonClient != 0) {
            return CLTModifyUserPwd(hMonClient, i_pUserName, i_pOldPass, i_pNewPass);
        }
        return -1;
    }

    public int Client_ModifyNodeName(long i_hMonClient, TFileListNode pBaseNode, String i_pDevName) {
        if (hMonClient != 0) {
            return CLTModifyNodeName(hMonClient, pBaseNode, i_pDevName);
        }
        return -1;
    }

    public int Client_DelDevNode(long i_hMonClient, TFileListNode pBaseNode) {
        if (hMonClient != 0) {
            return CLTDelDevNode(hMonClient, pBaseNode);
        }
        return -1;
    }

    public String Client_GetMessage(long i_hMonClient, int iId) {
        if (hMonClient != 0) {
            return CLTGetMessage(hMonClient, iId);
        } else {
            return null;
        }
    }

    public int Client_RequestSendSecurityCode(long i_hMonClient, String i_pTelOrEmail) {
        if (hMonClient != 0) {
            return CLTRequestSendSecurityCode(hMonClient, i_pTelOrEmail);
        }
        return -1;
    }

    public int Client_RegisterBySecurityCode(long i_hMonClient, String i_pUserName, String i_pPassword,
                                             String i_pSecurityCode, int iLoginFlg, String i_pTelOrEmail) {
        if (hMonClient != 0) {
            return CLTRegisterBySecurityCode(hMonClient, i_pUserName, i_pPassword,
                    i_pSecurityCode, iLoginFlg, i_pTelOrEmail);
        }
        return -1;
    }

    /**
     * Hands the native a new TVideoFile on each call; this local shadows the tempVideoFile field,
     * which is left untouched. A null result is logged as the end of the list, and null is also
     * returned when the camera or the handle is 0.
     */
    public TVideoFile Camera_GetNextRecFile(long i_hQueryList) {
        if (PCamera != 0 && i_hQueryList != 0) {
            TVideoFile tempVideoFile = new TVideoFile();
            tempVideoFile = CameraGetNextRecFile(PCamera, i_hQueryList, tempVideoFile);
            if (tempVideoFile != null) {
                LogOut.d("GetNextRecFile", "Camera_GetNextRecFile:" + tempVideoFile.toString());
            } else {
                LogOut.d("GetNextRecFile", "GetNextRecFile:结束");
            }

            return tempVideoFile;
        } else {
            LogOut.d("GetNextRecFile", "PCamera != 0 && hQueryList != 0");
            return null;
        }
    }

    /**
     * Starts two-way audio; Camera_SendVocData then sends encoded voice buffers and
     * Camera_StopTalk ends it. Each returns -1 without a camera.
     */
    public int Camera_StartTalk(int iSampleRate, int iFrameInterval,
                                int i_iBaseNumRandom, int iLineNum) {
        if (PCamera != 0) {
            return CameraStartTalk(PCamera, iSampleRate, iFrameInterval, i_iBaseNumRandom, iLineNum);
        }
        return -1;
    }

    public int Camera_StopTalk() {
        if (PCamera != 0) {
            return CameraStopTalk(PCamera);
        } else {
            return -1;
        }
    }

    public int Camera_SendVocData(byte[] i_pData, int i_iDataLen,
                                  int i_iEncType) {
        if (PCamera != 0) {
            return CameraSendVocData(PCamera, i_pData, i_iDataLen, i_iEncType);
        }
        return -1;
    }

    /**
     * Returns -102 without a camera and 0 otherwise, ignoring what RTS_DestroyCamera returns. When
     * hMonClient is 0, RTS_DestroyCamera returns without calling the native, but PCamera and
     * PCameraVersion are still reset here.
     */
    public int DestroyCamera() {
        int lRet = 0;
        if (PCamera != 0) {
            RTS_DestroyCamera();
            PCamera = 0;
            PCameraVersion = -1;
        } else {
            lRet = -102;
        }
        return lRet;
    }

    /**
     * Unlike most camera methods, this one uses the client handle it is given; both handles must
     * be nonzero or -102 is returned, and the native result is not passed back.
     */
    public int TestDestroyCamera(long i_hMonClient) {
        int lRet = 0;
        if (PCamera != 0 && i_hMonClient != 0) {
            TestDestroyCamera(i_hMonClient, PCamera);
            PCamera = 0;
            PCameraVersion = -1;
        } else {
            lRet = -102;
        }
        return lRet;
    }


    /**
     * The stream wrappers from here down return -111, or null for the frame read, when no camera
     * exists.
     */
    public int Stream_CameraPlayTimeFile(TRecFileInfo i_pTRecFileInfo, TDateTime i_pTDateTimeStart,
                                         TDateTime i_pTDateTimeEnd, int i_iConnType) {
        if (PCamera != 0) {

            return CameraPlayTimeFile(PCamera, i_pTRecFileInfo, i_pTDateTimeStart,
                    i_pTDateTimeEnd, i_iConnType);
        }
        return -111;
    }

    /**
     * Returns a download handle that the stop, state, percent and frame calls below take; frames
     * are read one at a time with Stream_CameraRecFileGetFrame, which waits up to i_iWaitTime and
     * fills o_pFrameInfo.
     */
    public int Stream_CameraRecFileStartDown(String i_pFilePath, int i_iHadHead,
                                             TDateTime i_pTDateTimeStart, TDateTime i_pTDateTimeEnd) {
        if (PCamera != 0) {
            return CameraRecFileStartDown(PCamera, i_pFilePath, i_iHadHead,
                    i_pTDateTimeStart, i_pTDateTimeEnd);
        }
        return -111;
    }

    public int Stream_CameraRecFileStopDown(int i_iDownHandle) {
        if (PCamera != 0) {
            return CameraRecFileStopDown(PCamera, i_iDownHandle);
        }
        return -111;
    }

    public int Stream_CameraRecFileQueryState(int i_iDownHandle) {
        if (PCamera != 0) {
            return CameraRecFileQueryState(PCamera, i_iDownHandle);
        }
        return -111;
    }

    public int Stream_CameraRecFileGetPercent(int i_iDownHandle) {
        if (PCamera != 0) {
            return CameraRecFileGetPercent(PCamera, i_iDownHandle);
        }
        return -111;
    }

    public byte[] Stream_CameraRecFileGetFrame(int i_iDownHandle, int i_iWaitTime,
                                               TMediaFrameInfo o_pFrameInfo) {
        if (PCamera != 0) {
            return CameraRecFileGetFrame(PCamera, i_iDownHandle, i_iWaitTime, o_pFrameInfo);
        }
        return null;
    }

    public int EMPDevEmpower(long i_hMonClient, String i_pDevId, String i_pAccepterUser, String i_pDevPwd) {
        if (hMonClient != 0) {
            return CLTEMPDevEmpower(hMonClient, i_pDevId, i_pAccepterUser, i_pDevPwd);
        }
        return -1;
    }

    public int CancelDevEmpower(long i_hMonClient, String i_pDevId, String i_pAccepterUser) {
        if (hMonClient != 0) {
            return CLTCancelDevEmpower(hMonClient, i_pDevId, i_pAccepterUser);
        }
        return -1;
    }

    /**
     * Fills a native accepter list that GetAccepterUserByIndex reads by index, reusing
     * tempAccepterUser, and that ReleaseDevAccepterUserList frees; those two calls pass no client
     * handle and run even without a client.
     */
    public int QueryDevAccepterUserList(long i_hMonClient, String i_pDevId) {
        if (hMonClient != 0) {
            return CLTQueryDevAccepterUserList(hMonClient, i_pDevId);
        }
        return -1;
    }

    public TAccepterUser GetAccepterUserByIndex(int i_iIndex) {
        return CLTGetAccepterUserByIndex(i_iIndex, tempAccepterUser);
    }

    public int ReleaseDevAccepterUserList() {
        return CLTReleaseDevAccepterUserList();
    }

    public String QueryDevEmpowerUserId(long i_hMonClient, String i_pDevId) {
        if (hMonClient != 0) {
            return CLTQueryDevEmpowerUserId(hMonClient, i_pDevId);
        }
        return null;
    }

    public int CoordinateSetDevCoor(long i_hMonClient, String i_pDevId, int i_iX, int i_iY) {
        if (hMonClient != 0) {
            return CLTCoordinateSetDevCoor(hMonClient, i_pDevId, i_iX, i_iY);
        }
        return -1;
    }

    public int CoordinateDelDevCoor(long i_hMonClient, String i_pDevId) {
        if (hMonClient != 0) {
            return CLTCoordinateDelDevCoor(hMonClient, i_pDevId);
        }
        return -1;
    }

    public int ARMSetAlarm(long i_hMonClient, String i_pDevId, String i_pAlarmUserId) {
        if (hMonClient != 0) {
            return CLTARMSetAlarm(hMonClient, i_pDevId, i_pAlarmUserId);
        }
        return -1;
    }

    public int ARMSetAlarmEx(long i_hMonClient, String i_pDevId, String i_pAlarmUserId, String i_pExtern) {
        if (hMonClient != 0) {
            return CLTARMSetAlarmEx(hMonClient, i_pDevId, i_pAlarmUserId, i_pExtern);
        }
        return -1;
    }

    public int ARMCancelAlarm(long i_hMonClient, String i_pDevId) {
        if (hMonClient != 0) {
            return CLTARMCancelAlarm(hMonClient, i_pDevId);
        }
        return -1;
    }

    public int ARMSetNotifyParam(long i_hMonClient, String i_pDevId, int i_iAlarmType, String i_pReserve) {
        if (hMonClient != 0) {
            return CLTARMSetNotifyParam(hMonClient, i_pDevId, i_iAlarmType, i_pReserve);
        }
        return -1;
    }

    public int CancelNotifyParam(long i_hMonClient, String i_pDevId, int i_iAlarmType, String i_pReserve) {
        if (hMonClient != 0) {
            return CLTARMCancelNotifyParam(hMonClient, i_pDevId, i_iAlarmType, i_pReserve);
        }
        return -1;
    }

    /**
     * A new TAlarmSetInfor is passed on each call; null is returned when no client exists.
     */
    public TAlarmSetInfor Client_QueryArmInfo(long i_hMonClient, String i_pDevId) {
        if (hMonClient != 0) {
            return CLTARMArmQueryArmInfo(hMonClient, i_pDevId, new TAlarmSetInfor());
        }
        return null;
    }

    public int Client_ARMSetAlarmAction(long i_hMonClient, String i_pDevId, int iActionType, int iDuration, int iSwitchOn,
                                        int iPresetPos, int iCruisePos) {
        if (hMonClient != 0) {
            return CLTARMSetAlarmAction(hMonClient, i_pDevId, iActionType, iDuration, iSwitchOn,
                    iPresetPos, iCruisePos);
        }
        return -1;
    }

    public int Client_ARMCancelAlarmAction(long i_hMonClient, String i_pDevId, int iActionType) {
        if (hMonClient != 0) {
            return CLTARMCancelAlarmAction(hMonClient, i_pDevId, iActionType);
        }
        return -1;
    }

    /**
     * Uses the handle argument, not the static field, and returns -100 when it is 0. Every
     * negative native result collapses to -101, so a native -7 and a native -2 look the same; 0 or
     * more is returned as is. Pushed data is then read with Client_GetPushAlarmInfo and
     * Client_GetModifyNode.
     */
    public int Client_GetPushMsg(long PMonClient, int i_iTimeout) {
        if (PMonClient == 0) {
            LogOut.e("Client_GetPushMsg", "NewAllStreamParser Client_GetPushMsg PMonClient<=0." + PMonClient);
            return -100;
        }
        int iRet = CLTGetPushMsg(PMonClient, i_iTimeout);
        if (iRet < 0) {
            return -101;
        } else {
            return iRet;
        }
    }

    /**
     * Checks the static client but passes no handle to the native, which fills a new
     * TAlarmPushInfor on each call.
     */
    public TAlarmPushInfor Client_GetPushAlarmInfo(long i_hMonClient) {
        if (hMonClient != 0) {
            return CLTGetPushAlarmInfo(new TAlarmPushInfor());
        } else {
            return null;
        }
    }

    public TFileListNode Client_GetModifyNode(long i_hMonClient) {
        if (hMonClient != 0) {
            return CLTGetModifyNode(new TFileListNode());
        } else {
            return null;
        }
    }

    public int Client_ForgetPwd(long i_hMonClient, String i_pAccountName) {
        if (hMonClient != 0) {
            return CLTForgetPwd(hMonClient, i_pAccountName);
        }
        return -1;
    }

    public int Client_CheckGlobalPop(long i_hMonClient, int i_iAddType) {
        if (hMonClient != 0) {
            return CLTCheckGlobalPop(hMonClient, i_iAddType);
        }
        return -1;
    }

    public int Client_CheckDevPop(long i_hMonClient, TFileListNode i_pTFileListNode, int i_pParet) {
        if (hMonClient != 0) {
            return CLTCheckDevPop(hMonClient, i_pTFileListNode, i_pParet);
        }
        return -1;
    }

    public int Client_RegisterAccountByNoActive(long i_hMonClient, String i_pTelOrEmail, int iRegisterFlg,
                                                String i_pPassword, String i_iC1, String i_iZone,
                                                String i_pRegMobile, String i_pInviteMobile) {
        if (hMonClient != 0) {
            return CLTRegisterAccountByNoActive(hMonClient, i_pTelOrEmail, iRegisterFlg, i_pPassword, i_iC1, i_iZone,
                    i_pRegMobile, i_pInviteMobile);
        }
        return -1;
    }

    public int Client_RegisterAccountByNoActiveV2(long i_hMonClient, String i_pTelOrEmail, int iRegisterFlg,
                                                  String i_pPassword, String i_iC1, String i_iZone,
                                                  String i_pRegMobile, String i_pInviteMobile, String i_pSocialId) {
        if (hMonClient != 0) {
            return CLTRegisterAccountByNoActiveV2(hMonClient, i_pTelOrEmail, iRegisterFlg, i_pPassword, i_iC1, i_iZone,
                    i_pRegMobile, i_pInviteMobile, i_pSocialId);
        }
        return -1;
    }

    /**
     * Returns an empty string, not null, when no client exists.
     */
    public String Client_QueryRegEmail(long i_hMonClient, String i_pTelOrEmail) {
        if (hMonClient != 0) {
            return CLTQueryRegEmail(hMonClient, i_pTelOrEmail);
        }
        return "";
    }

    public int Client_SendResetPasswordEmail(long i_hMonClient, String i_pAccountName) {
        if (hMonClient != 0) {
            return CLTSendResetPasswordEmail(hMonClient, i_pAccountName);
        }
        return -1;
    }

    /**
     * Needs no client. The poll count is i_iTimeout / 2 with a minimum of 1, so 7 gives 3 polls
     * and 1 gives 1, each after a SEARCH_DEV_TIMEOUT sleep. The first positive device count is
     * returned at once; after the last poll the table is read once more and that result is
     * returned. An interrupted sleep is caught and polling goes on.
     */
    public int Client_StartSearchDev(int i_iTimeout) {
        int cnt = i_iTimeout / 2;
        if (cnt <= 0) {
            cnt = 1;
        }
        searchDevHandle = CLTStartSearchDev();
        LogOut.i("CLTStartSearchDev", "CLTStartSearchDev :" + searchDevHandle);
        // Called before the handle check, so it also runs with a 0 handle when the search failed
        // to start.
        SetLegitSrvList1(searchDevHandle, isSetLegitSrvList, legitSrvList);
        if (searchDevHandle != 0) {
            int iDevNum = 0;
            for (int i = 0; i < cnt; i++) {
                try {
                    Thread.sleep(SEARCH_DEV_TIMEOUT);
                    iDevNum = CLTGetSearchDevTable(searchDevHandle);
                    if (iDevNum > 0) {
                        return iDevNum;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return CLTGetSearchDevTable(searchDevHandle);
        } else {
            return -1;
        }
    }

    /**
     * Needs a client and returns -2 without one. Only a handle greater than 0 counts as started
     * here. Polls a fixed eight times, up to 24 seconds with the default sleep, and returns the
     * first positive count or the result of a final read.
     */
    public int Client_StartSearchDevEx() {
        if (hMonClient == 0) {
            return -2;
        }
        searchDevHandle = CLTStartSearchDevEx(hMonClient);
        SetLegitSrvList1(searchDevHandle, isSetLegitSrvList, legitSrvList);
        if (searchDevHandle > 0) {
            int iDevNum = 0;
            for (int i = 0; i < 8; i++) {
                try {
                    Thread.sleep(SEARCH_DEV_TIMEOUT);
                    iDevNum = CLTGetSearchDevTable(searchDevHandle);
                    if (iDevNum > 0) {
                        return iDevNum;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return CLTGetSearchDevTable(searchDevHandle);
        } else {
            return -1;
        }
    }

    /**
     * Starts the search and returns 1 without waiting or applying the legit server list; the
     * caller polls Client_GetSearchDevTable, reads entries with Client_SearchDevByIndex, and ends
     * with Client_StopSearchDev.
     */
    public int Client_StartSearchDev() {
        if (hMonClient == 0) {
            return -2;
        }
        searchDevHandle = CLTStartSearchDevEx(hMonClient);
        if (searchDevHandle != 0) {
            return 1;
        } else {
            return -1;
        }
    }

    public int Client_GetSearchDevTable() {
        if (searchDevHandle != 0) {

            return CLTGetSearchDevTable(searchDevHandle);
        } else {
            return -1;
        }
    }

    /**
     * Passes no search handle; a new TSearchDev is filled for the given index on each call.
     */
    public TSearchDev Client_SearchDevByIndex(int index) {
        TSearchDev tSearchDev = new TSearchDev();
        return CLTSearchDevByIndex(index, tSearchDev);
    }

    /**
     * Starts a search without a client, without the legit server list and without polling,
     * replacing any stored handle.
     */
    public void initSearchDev() {
        searchDevHandle = CLTStartSearchDev();
    }

    /**
     * Both log helpers need a started search and fail with false or null while searchDevHandle is
     * 0.
     */
    public boolean Client_TraceDevLogInfo(String i_pDevId) {
        if (searchDevHandle != 0) {
            return CLTTraceDevLogInfo(searchDevHandle, i_pDevId);
        }
        return false;
    }

    public String Client_CLTGetDevLogInfo() {
        if (searchDevHandle != 0) {
            return CLTGetDevLogInfo(searchDevHandle);
        }
        return null;
    }

    public int Client_StopSearchDev() {
        if (searchDevHandle != 0) {
            return CLTStopSearchDev(searchDevHandle);
        }
        return -1;
    }

    /**
     * These four device edits take a vendor id, serial and modify key instead of a client handle,
     * so they run without a client.
     */
    public int Client_ModifyDevIpaddr(int iVendorId, String i_pDevSn,
                                      String i_pModifyKey, String i_pIP, String i_pMask, String i_pGateWay,
                                      String i_pMac) {
        return CLTModifyDevIpaddr(iVendorId, i_pDevSn, i_pModifyKey, i_pIP,
                i_pMask, i_pGateWay, i_pMac);
    }

    public int Client_EnableDevDhcp(int iVendorId, String i_pDevSn,
                                    String i_pModifyKey, String i_pCurIP, int bEnable) {
        return CLTEnableDevDhcp(iVendorId, i_pDevSn, i_pModifyKey, i_pCurIP,
                bEnable);
    }

    public int Client_ModifyDevPwd(int iVendorId, String i_pDevSn,
                                   String i_pModifyKey, String i_pCurPwd, String i_pNewPwd) {
        return CLTModifyDevPwd(iVendorId, i_pDevSn, i_pModifyKey, i_pCurPwd,
                i_pNewPwd);
    }

    public int Client_ModifyDevName(int iVendorId, String i_pDevSn,
                                    String i_pModifyKey, String i_pCurDevName) {
        return CLTModifyDevName(iVendorId, i_pDevSn, i_pModifyKey,
                i_pCurDevName);
    }

    /**
     * Passes the static hMonClient with no zero check. Client_GetMnVendor then reads vendors by
     * index into the reused tempVendor.
     */
    public int Client_GetQueryMnVendor(long PMonClient) {
        return CLTGetQueryMnVendor(hMonClient);
    }

    public TVendor Client_GetMnVendor(int index) {
        return CLTGetMnVendor(index, tempVendor);
    }

    public TDevNodeInfor Client_QueryDevNodeInfo(long i_hMonClient, TFileListNode i_pTFileListNode) {
        if (hMonClient != 0) {
            TDevNodeInfor tDevNodeInfor = new TDevNodeInfor();
            return CLTQueryDevNodeInfo(hMonClient, i_pTFileListNode, tDevNodeInfor);
        } else {
            return null;
        }
    }

    public int Client_ModifyDevNodeInfo(long i_hMonClient, TFileListNode i_pTFileListNode, TDevNodeInfor i_pDevNodeInfo) {
        if (hMonClient != 0) {
            return CLTModifyDevNodeInfo(hMonClient, i_pTFileListNode, i_pDevNodeInfo);
        }
        return -1;
    }

    /**
     * Overload of the vendor-id variant: a long first argument and four parameters select this
     * client-based version, which has no new-password argument and returns -1 without a client.
     */
    public int Client_ModifyDevPwd(long i_hMonClient, String i_pDevSn,
                                   String i_pModifyKey, String i_pCurPwd) {
        if (hMonClient != 0) {
            return CLTModifyDevPwd(hMonClient, i_pDevSn, i_pModifyKey, i_pCurPwd);
        }
        return -1;
    }

    /**
     * The add and modify wrappers from here down forward every argument to the native of the same
     * name and return -1 when no client exists.
     */
    public int Client_AddP2pCloudDev(long i_hMonClient, TFileListNode i_pTFileListNode,
                                     String i_pDevName, String i_pDevSn,
                                     String i_pDevAccout, String i_pDevPass,
                                     int iVendorId, int iUseHDPic) {
        if (hMonClient != 0) {
            return CLTAddP2pCloudDev(hMonClient, i_pTFileListNode, i_pDevName, i_pDevSn,
                    i_pDevAccout, i_pDevPass, iVendorId, iUseHDPic);
        }
        return -1;
    }

    public int Client_AddP2pCloudCamera(long i_hMonClient, TFileListNode i_pTFileListNode,
                                        String i_pDevName, String i_pDevSn,
                                        String i_pDevAccout, String i_pDevPass,
                                        int iVendorId, int iUseHDPic) {
        if (hMonClient != 0) {
            return CLTAddP2pCloudCamera(hMonClient, i_pTFileListNode,
                    i_pDevName,
                    i_pDevSn,
                    i_pDevAccout,
                    i_pDevPass,
                    iVendorId,
                    iUseHDPic);
        }
        return -1;
    }

    public int Client_AddDirectDev(long i_hMonClient, TFileListNode i_pTFileListNode, String i_pDevName,
                                   int iVendorId, String i_pDevSn, int iDevPort, String i_pDevAccout, String i_pDevPass, int iChNo, int iClass) {
        if (hMonClient != 0) {
            return CLTAddDirectDev(hMonClient, i_pTFileListNode, i_pDevName, iVendorId, i_pDevSn, iDevPort, i_pDevAccout, i_pDevPass, iChNo, iClass);
        }
        return -1;
    }

    public int Client_AddDirectCamera(long i_hMonClient, TFileListNode i_pTFileListNode, String i_pDevName,
                                      int iVendorId, String i_pDevSn, int iDevPort, String i_pDevAccout, String i_pDevPass, int iChNo, int iClass) {
        if (hMonClient != 0) {
            return CLTAddDirectCamera(hMonClient, i_pTFileListNode, i_pDevName, iVendorId, i_pDevSn, iDevPort, i_pDevAccout, i_pDevPass, iChNo, iClass);
        }
        return -1;
    }

    public int Client_ModifyDirectCamera(long i_hMonClient, TFileListNode i_pTFileListNode, String i_pDevName,
                                         int iVendorId, String i_pDevSn, int iDevPort, String i_pDevAccout, String i_pDevPass, int iChNo, int iClass, int type) {
        if (hMonClient != 0) {
            return CLTModifyDirectCamera(hMonClient, i_pTFileListNode, i_pDevName, iVendorId, i_pDevSn,
                    iDevPort, i_pDevAccout, i_pDevPass, iChNo, iClass, type);
        }
        return -1;
    }

    public int Client_ModifyDirectDev(long i_hMonClient, TFileListNode i_pTFileListNode, String i_pDevName,
                                      int iVendorId, String i_pDevSn, int iDevPort, String i_pDevAccout, String i_pDevPass, int iChNo, int iClass) {
        if (hMonClient != 0) {
            return CLTModifyDirectDev(hMonClient, i_pTFileListNode, i_pDevName,
                    iVendorId, i_pDevSn, iDevPort, i_pDevAccout, i_pDevPass, iChNo, iClass);
        }
        return -1;
    }

    public int Client_ModifyP2pCloudDev(long i_hMonClient, TFileListNode i_pTFileListNode, String i_pDevName,
                                        String i_pDevSn, String i_pDevAccout, String i_pDevPass, int iVendorId, int index) {
        if (hMonClient != 0) {
            return CLTModifyP2pCloudDev(hMonClient, i_pTFileListNode, i_pDevName,
                    i_pDevSn, i_pDevAccout, i_pDevPass, iVendorId, index);
        }
        return -1;
    }

    public int Client_ModifyP2pCloudCamera(long i_hMonClient, TFileListNode i_pTFileListNode,
                                           String i_pDevName,
                                           String i_pDevSn,
                                           String i_pDevAccout,
                                           String i_pDevPass,
                                           int iVendorId,
                                           int iUseHDPic,
                                           int type) {
        if (hMonClient != 0) {
            return CLTModifyP2pCloudCamera(hMonClient, i_pTFileListNode,
                    i_pDevName,
                    i_pDevSn,
                    i_pDevAccout,
                    i_pDevPass,
                    iVendorId,
                    iUseHDPic, type);
        }
        return -1;
    }

    /**
     * Each camera getter here allocates a fresh result object, returns the native's result, and
     * returns null without a camera.
     */
    public TDevIpInfo CameraGetIpConfig() {
        TDevIpInfo tTDevIpInfo = null;
        if (PCamera != 0) {
            LogOut.d("CameraGetIpConfig", "开始获取设备Ip地址");
            tTDevIpInfo = new TDevIpInfo();
            return CameraGetIpConfig(PCamera, tTDevIpInfo);
        } else {
            LogOut.e("CameraGetIpConfig", "未创建摄像机ID");
        }
        return null;
    }

    /**
     * The setters in this group return 0, not a negative code, when no camera exists.
     */
    public int CameraSetIpConfig(TDevIpInfo i_pTDevIpInfo) {
        int nRet = 0;
        if (PCamera != 0) {
            LogOut.d("CameraSetIpConfig", "开始设置设备Ip地址");
            return CameraSetIpConfig(PCamera, i_pTDevIpInfo);
        } else {
            LogOut.e("CameraSetIpConfig", "未创建摄像机ID");
        }
        return nRet;
    }

    public TDateTime CameraGetDevTime() {
        TDateTime tTDateTime = null;
        if (PCamera != 0) {
            LogOut.d("CameraGetIpConfig", "开始获取设备时间");
            tTDateTime = new TDateTime();
            return CameraGetDevTime(PCamera, tTDateTime);
        } else {
            LogOut.e("CameraGetIpConfig", "未创建摄像机ID");
        }
        return null;
    }

    public int CameraSetDevTime(TDateTime i_pTDateTime) {
        int nRet = 0;
        if (PCamera != 0) {
            return CameraSetDevTime(PCamera, i_pTDateTime);
        } else {
            LogOut.e("CameraSetDevTime", "未创建摄像机ID");
        }
        return nRet;
    }

    public TDevStorageInfo CameraGetDevStorage() {
        TDevStorageInfo tTDevStorageInfo = null;
        if (PCamera != 0) {
            LogOut.d("TDevStorageInfo", "开始获取设备储存");
            tTDevStorageInfo = new TDevStorageInfo();
            return CameraGetDevStorage(PCamera, tTDevStorageInfo);
        } else {
            LogOut.e("TDevStorageInfo", "未创建摄像机ID");
        }
        return null;
    }

    public int CameraFormateStorage(int i_iStorage) {
        int nRet = 0;
        if (PCamera != 0) {
            LogOut.d("CameraFormateStorage", "开始格式化设备");
            return CameraFormateStorage(PCamera, i_iStorage);
        } else {
            LogOut.e("CameraFormateStorage", "未创建摄像机ID");
        }
        return nRet;
    }

    public TDevCodeInfo CameraGetDevCode(int iChNo) {
        TDevCodeInfo tDevCodeInfo = null;
        if (PCamera != 0) {
            // The log shows the channel counted from 1, while iChNo itself is passed to the native
            // as given.
            LogOut.d("CameraGetDevCode", "开始获取设备第" + (iChNo + 1) + "通道的编码信息");
            tDevCodeInfo = new TDevCodeInfo();
            return CameraGetDevCode(PCamera, iChNo, tDevCodeInfo);
        } else {
            LogOut.e("CameraGetDevCode", "未创建摄像机ID");
        }
        return null;
    }

    public TDevWifiInfor CameraGetWIFIConfig() {
        TDevWifiInfor tDevWifiInfor = null;
        if (PCamera != 0) {
            tDevWifiInfor = new TDevWifiInfor();
            return CameraGetWIFIConfig(PCamera, tDevWifiInfor);
        }
        return null;
    }

    public int CameraSetWIFIConfig(TDevWifiInfor i_pTDevWifiInfor) {
        int nRet = 0;
        if (PCamera != 0) {
            return CameraSetWIFIConfig(PCamera, i_pTDevWifiInfor);
        }
        return nRet;
    }

    /**
     * Reads the AP list that CameraSearchWifiAp fills, by index, into the reused tempTWifiApInfor;
     * no camera check is made.
     */
    public TWifiApInfor CLTGetWifiApInfo(int iIndex) {
        return CLTGetWifiApInfo(iIndex, tempTWifiApInfor);
    }

    public int CameraSearchWifiAp() {
        int nRet = 0;
        if (PCamera != 0) {
            return CameraSearchWifiAp(PCamera);
        }
        return nRet;
    }

    public int CameraSetDevPassword(String i_pCurPassword, String i_pNewPassword,
                                    String i_pReserve) {
        int nRet = 0;
        if (PCamera != 0) {
            return CameraSetDevPassword(PCamera, i_pCurPassword, i_pNewPassword, i_pReserve);
        }
        return nRet;
    }

    /**
     * Returns a query handle, or 0 without a client. Client_AlarmRecordGetNext walks it, filling
     * the reused tempAlarmPushInfor_Record, and Client_AlarmRecordRelease frees it.
     */
    public long Client_AlarmRecordQuery(long i_hMonClient, String i_pDevId, int iAlarmType,
                                        Date_Time i_pTDateTimeStart, Date_Time i_pTDateTimeEnd) {
        if (hMonClient != 0) {
            return CLTAlarmRecordQuery(hMonClient, i_pDevId, iAlarmType,
                    i_pTDateTimeStart, i_pTDateTimeEnd);
        }
        return 0;
    }

    public long Client_AlarmRecordQueryAll(long i_hMonClient, String i_pDevId) {
        if (hMonClient != 0) {
            return CLTAlarmRecordQueryAll(hMonClient, i_pDevId);
        }
        return 0;
    }

    public int Client_AlarmRecordRelease(long i_hMonClient, long i_hQueryList) {
        if (hMonClient != 0) {
            return CLTAlarmRecordRelease(hMonClient, i_hQueryList);
        }
        return -1;
    }

    public TAlarmPushInfor Client_AlarmRecordGetNext(long i_hMonClient, long i_hQueryList) {
        if (hMonClient != 0) {
            return CLTAlarmRecordGetNext(hMonClient, i_hQueryList, tempAlarmPushInfor_Record);
        }
        return null;
    }

    public int Client_AlarmRecordDelete(long i_hMonClient, String i_pRecId) {
        if (hMonClient != 0) {
            return CLTAlarmRecordDelete(hMonClient, i_pRecId);
        }
        return -1;
    }

    public int Client_AlarmRecordDeleteAll(long i_hMonClient, int iAlarmType, String i_pDevId) {
        if (hMonClient != 0) {
            return CLTAlarmRecordDeleteAll(hMonClient, iAlarmType, i_pDevId);
        }
        return -1;
    }

    public int Client_GetClientAlarmNotifyParam() {
        if (hMonClient != 0) {
            return CLTGetClientAlarmNotifyParam(hMonClient);
        }
        return -1;
    }

    public int Client_SetClientAlarmNotifyParam(int i_iType) {
        if (hMonClient != 0) {
            return CLTSetClientAlarmNotifyParam(hMonClient, i_iType);
        }
        return -1;
    }

    public int Client_DevGroupAddDevGroup(long i_hMonClient, String i_pGroupName, String i_pRemark) {
        if (hMonClient != 0) {
            return CLTDevGroupAddDevGroup(hMonClient, i_pGroupName, i_pRemark);
        }
        return -1;
    }

    public int Client_DevGroupDelDevGroup(long i_hMonClient, String i_pGroupName) {
        if (hMonClient != 0) {
            return CLTDevGroupDelDevGroup(hMonClient, i_pGroupName);
        }
        return -1;
    }

    /**
     * Returns an int list handle that the three group list calls below take without any client
     * check; entries are read into the reused tempGroupInfor.
     */
    public int Client_DevGroupQueryDevGroupList(long i_hMonClient) {
        if (hMonClient != 0) {
            return CLTDevGroupQueryDevGroupList(hMonClient);
        }
        return -1;
    }

    public int Client_DevGroupListRelease(int i_iListHandle) {
        return CLTDevGroupListRelease(i_iListHandle);
    }

    public TGroupInfor Client_DevGroupListGetNextData(int i_iListHandle) {
        return CLTDevGroupListGetNextData(i_iListHandle, tempGroupInfor);
    }

    public int Client_DevGroupListGetFirsNodetPos(int i_iListHandle) {
        return CLTDevGroupListGetFirsNodetPos(i_iListHandle);
    }

    /**
     * These four bind and limit wrappers use -9 as the no-client value, unlike the -1 used by
     * nearby wrappers.
     */
    public int Client_CLTGetBindLoginUser(long i_hMonClient) {
        if (hMonClient == 0) return -9;
        else return CLTGetBindLoginUser(hMonClient);
    }

    public int Client_CLTSetBindLoginUser(long i_hMonClient, int isOpen) {
        if (hMonClient == 0) return -9;
        else return CLTSetBindLoginUser(hMonClient, isOpen);
    }

    public int Client_CLTGetDevLimitAddPop(long i_hMonClient, String dev_umid) {
        if (hMonClient == 0) return -9;
        else return CLTGetDevLimitAddPop(hMonClient, dev_umid);
    }

    public int Client_CLTSetDevLimitAddPop(long i_hMonClient, String dev_umid, int eablePop) {
        if (hMonClient == 0) return -9;
        else return CLTSetDevLimitAddPop(hMonClient, dev_umid, eablePop);
    }

    public int Camera_RequForceIFrame() {
        if (PCamera == 0) return -9;
        else return CameraRequForceIFrame(PCamera);
    }


    /**
     * Returns the existing handle when one exists, and returns 0 for a null address or port 0
     * without calling the native. A new client is built with the local UDP and head type settings,
     * then gets its vendor flags and the legit server list.
     */
    public synchronized long RTS_CreateClient(String ServerIP, int ServerPort) {
        if (hMonClient != 0) {
            return hMonClient;
        }
        if (ServerIP == null || ServerPort == 0) {
            return 0;
        }
        hMonClient = RTSCreateClientEx(ServerIP, ServerPort, in_usLocalDevUdp, in_headType);
        if (hMonClient == 0) {
            LogOut.e("NewAllStreamParser", "RTS_CreateClient CLTCreateClient fail.");
        } else {
            LogOut.i("NewAllStreamParser", "RTS_CreateClient success, hMonClient is: " + hMonClient + ",sClientCustomFlag=" + sClientCustomFlag
                    + ",sServerAddr:" + ServerIP + ",iServerPort" + ServerPort);
            if (!TextUtils.isEmpty(CustomFlag)) {
                LogOut.i("NewAllStreamParser", "sDevVendorFlag: " + sDevVendorFlag + ",sClientCustomFlag=" + sClientCustomFlag
                        + ",CustomFlag: " + CustomFlag + ",clientFlagNum=" + clientFlagNum);
                CLTSetVendorClientFlagEx(hMonClient, sDevVendorFlag, sClientCustomFlag,
                        CustomFlag, clientFlagNum);
            } else {
                CLTSetVendorClientFlag(hMonClient, sDevVendorFlag, sClientCustomFlag);
            }
            SetLegitSrvList(isSetLegitSrvList, legitSrvList);
        }
        return hMonClient;
    }

    /**
     * Returns 1 when no client exists. After the native destroy, the static handle is zeroed for
     * every instance and saveModeisRun is cleared; PCamera is not touched.
     */
    public int RTS_DestroyClient() {
        if (hMonClient == 0) {
            return 1;
        }
        Log.d("RTS_DestroyClient", "RTS_DestroyClient");
        int nRet = RTSDestroyClient(hMonClient);
        hMonClient = 0;
        saveModeisRun = false;
        return nRet;
    }

    /**
     * Returns 1 without a client, 2 without a camera, and 0 after the destroy whatever the native
     * returned; the handle and cached version are reset so the next create builds a new camera.
     */
    public int RTS_DestroyCamera() {
        if (hMonClient == 0) {
            return 1;
        }
        if (PCamera == 0) {
            return 2;
        }
        RTSDestroyCamera(hMonClient, PCamera);
        PCamera = 0;
        PCameraVersion = -1;
        return 0;
    }

    /**
     * Returns 0 without a client or on failure, and the existing handle when this instance already
     * has a camera. The log line masks the password.
     */
    public long RTS_CreateCameraOfAddr(int iVendorId, String MDevAddr,
                                       int iDevPort, String sDevUserName, String sDevPwd, int iChNo,
                                       int iStreamNo) {
        if (hMonClient == 0) {
            return 0;
        }
        if (PCamera != 0) {
            return PCamera;
        }
        Log.e("iVendorId", "iVendorId:" + iVendorId + ",sDevAddr:" + MDevAddr + ",iDevPort:" + iDevPort + ",sDevUserName:" + sDevUserName + ",sDevPwd:***" + ",iChNo:" + iChNo + ",iStreamNo:" + iStreamNo);
        PCamera = RTSCreateCameraOfAddr(hMonClient, iVendorId, MDevAddr,
                iDevPort, sDevUserName, sDevPwd, iChNo, iStreamNo);
        if (PCamera == 0) {
            return 0;
        } else {
            return PCamera;
        }
    }

    /**
     * Also returns 0 for an empty or null id. The id passes through kedaOffset before reaching the
     * native, so with limitUmidLength set an 18-character id is rewritten first.
     */
    public long RTS_CreateCameraOfCloud(int iVendorId, String dev_Umid,
                                        String sDevUserName, String sDevPwd, int iChNo, int iStreamNo) {
        if (hMonClient == 0) {
            return 0;
        }
        if (PCamera != 0) {
            return PCamera;
        }

        if (TextUtils.isEmpty(dev_Umid))
            return 0;

        String sDevUmid = dev_Umid;
        sDevUmid = kedaOffset(sDevUmid);

        Log.e("iVendorId", "iVendorId:" + iVendorId + ",sDevUmid:" + sDevUmid + ",sDevUserName:" + sDevUserName + ",iChNo:" + iChNo + ",iStreamNo:" + iStreamNo);
        PCamera = RTSCreateCameraOfCloud(hMonClient, iVendorId, sDevUmid,
                sDevUserName, sDevPwd, iChNo, iStreamNo);
        if (PCamera == 0) {
            return 0;
        } else {
            return PCamera;
        }
    }

    /**
     * The serial port wrappers return positive codes: 130 when no client exists and 131 when no
     * camera exists.
     */
    public int Camera_ComOpen(int iBaudRate, int iDataBits, int iStopBits, int iParity, int iFlowCont, int iTimeout) {
        if (hMonClient == 0) {
            return 130;
        }
        if (PCamera == 0) {
            return 131;
        }
        return CameraComOpen(PCamera, iBaudRate, iDataBits, iStopBits, iParity, iFlowCont, iTimeout);
    }

    public int Camera_ComClose(int iBaudRate, int iTimeout) {
        if (hMonClient == 0) {
            return 130;
        }
        if (PCamera == 0) {
            return 131;
        }
        return CameraComClose(PCamera, iBaudRate, iTimeout);
    }

    public int Camera_ComSendData(int iDataLen , int iTimeout, byte[] pData, int iSize) {
        if (hMonClient == 0) {
            return 130;
        }
        if (PCamera == 0) {
            return 131;
        }
        return CameraComSendData(PCamera, iDataLen, iTimeout, pData, iSize);
    }

    /**
     * Returns a message list handle, or 0 without a client. The move, count, next and release
     * helpers below return 0 or null for a 0 handle, and SMLGetNextMsg gets a new TSystemMsg on
     * each call.
     */
    public long Parser_SMLQuerySysMsgList(String i_pDevId) {
        if (hMonClient == 0)
            return 0;
        return SMLQuerySysMsgList(hMonClient, i_pDevId);
    }

    public int Parser_SMLRelSysMsgList(long i_hQueryList) {
        if (i_hQueryList == 0) {
            return 0;
        }
        return SMLRelSysMsgList(i_hQueryList);
    }

    public int Parser_SMLQueryMsgNum(long i_hQueryList) {
        if (i_hQueryList == 0) {
            return 0;
        }
        return SMLQueryMsgNum(i_hQueryList);
    }

    public int Parser_SMLMoveFirstMsg(long i_hQueryList) {
        if (i_hQueryList == 0) {
            return 0;
        }
        return SMLMoveFirstMsg(i_hQueryList);
    }

    public TSystemMsg Parser_SMLGetNextMsg(long i_hQueryList) {
        if (i_hQueryList == 0) {
            return null;
        }
        TSystemMsg tSysMsg = new TSystemMsg();
        return SMLGetNextMsg(i_hQueryList, tSysMsg);
    }

    /**
     * The native takes sExtInfo before iLanguage, the reverse of this method's order; returns 0
     * without a client.
     */
    public long Parser_DLQueryVideodemoList(TDemoSrvInfo i_pTDemoSrvInfo,
                                            int iLanguage, String sExtInfo) {
        if (hMonClient == 0) {
            return 0;
        }
        LogOut.d("hMonClient", "hMonClient:" + hMonClient);
        return DLQueryVideodemoList(hMonClient, sExtInfo, iLanguage, i_pTDemoSrvInfo);
    }

    public int Parser_DLReleaseList(long i_hQueryList) {
        if (i_hQueryList == 0) {
            return 0;
        }
        return DLReleaseList(i_hQueryList);
    }

    public int Parser_DLMoveFirstDev(long i_hQueryList) {
        if (i_hQueryList == 0) {
            return 0;
        }
        return DLMoveFirstDev(i_hQueryList);
    }

    public TDemoDevInfo Parser_DLGetNextDev(long i_hQueryList) {
        if (i_hQueryList == 0) {
            return null;
        }
        TDemoDevInfo tDemoDevInfo = new TDemoDevInfo();
        return DLGetNextDev(i_hQueryList, tDemoDevInfo);
    }

    /**
     * Follows the same rules as the other camera creators: 0 without a client or on failure, and
     * the existing handle when one is set.
     */
    public long Parser_CreateDemoCamera(String iDevAddr, int iDevPort, String iUserName,
                                        int iChNo, int iStreamNo, String iPwd) {
        if (hMonClient == 0) {
            return 0;
        }
        if (PCamera != 0) {
            return PCamera;
        }
        PCamera = CreateDemoCamera(hMonClient, iDevAddr, iDevPort, iUserName,
                iChNo, iStreamNo, iPwd);
        if (PCamera == 0) {
            LogOut.e("NewAllStreamParser", "Parser_CreateDemoCamera fail");
            return 0;
        } else
            return PCamera;
    }

    /**
     * Returns a channel list handle, or 0 without a camera; Camera_GetNextChannelInfo walks it,
     * filling the reused tDevChannelInfo.
     */
    public long Camera_DevCHName(String sExInfo) {
        LogOut.d("PCamera", "PCamera:" + PCamera);
        if (PCamera == 0) {
            return 0;
        }
        return CameraCallCustomFuncQueryDevCHName(sExInfo, PCamera);
    }

    public TDevChannelInfo Camera_GetNextChannelInfo(long hListQuery) {
        if (hListQuery == 0) {
            return null;
        }
        return CameraListQueryNextChannel(hListQuery, tDevChannelInfo);
    }

    public long CameraCallCustomFuncQueryDevRecordType(String sExInfo) {
        LogOut.d("PCamera", "PCamera:" + PCamera);
        if (PCamera == 0) {
            return 0;
        }
        return CameraCallCustomFuncQueryDevRecordType(sExInfo, PCamera);
    }

    /**
     * The record type and alarm type walkers get a fresh result object on each call and return
     * null for a 0 handle.
     */
    public TDevRecordType Camera_GetNextRecordType(long hListQuery) {
        if (hListQuery == 0) {
            return null;
        }
        TDevRecordType tDevRecordType = new TDevRecordType();
        return CameraListQueryNextRecordType(hListQuery, tDevRecordType);
    }

    public long CameraCallCustomFuncQueryDevAlarmType(String sExInfo) {
        LogOut.d("PCamera", "PCamera:" + PCamera);
        if (PCamera == 0) {
            return 0;
        }
        return CameraCallCustomFuncQueryDevAlarmType(sExInfo, PCamera);
    }

    public TDevAlarmEvent Camera_GetNextAlarmType(long hListQuery) {
        if (hListQuery == 0) {
            return null;
        }
        TDevAlarmEvent tDevAlarmEvent = new TDevAlarmEvent();
        return CameraListQueryNextAlarmType(hListQuery, tDevAlarmEvent);
    }

    /**
     * These six parameter wrappers pass PCamera with no zero check, so the native receives 0 when
     * no camera exists.
     */
    public int Camera_GetAlarmMotion(TAlarmMotionDetect TAlarmMotionDetect) {
        return CameraGetAlarmMotion(PCamera, TAlarmMotionDetect);
    }

    public int Camera_SetAlarmMotion(TAlarmMotionDetect TAlarmMotionDetect) {
        return CameraSetAlarmMotion(PCamera, TAlarmMotionDetect);
    }

    public int Camera_SetAlarmProbe(TAlarmProbe TAlarmProbe) {
        return CameraSetAlarmProbe(PCamera, TAlarmProbe);
    }

    public int Camera_GetAlarmProbe(TAlarmProbe TAlarmProbe) {
        return CameraGetAlarmProbe(PCamera, TAlarmProbe);
    }

    public int Camera_GetCameraParam(TCameraParam TCameraParam) {
        return CameraGetCameraParam(PCamera, TCameraParam);
    }

    public int Camera_SetCameraParam(TCameraParam TCameraParam) {
        return CameraSetCameraParam(PCamera, TCameraParam);
    }


    /**
     * Returns -1 without a client; waitP2pConnected treats 2 as connected.
     */
    public int QueryP2pServerConnState() {
        if (hMonClient == 0) {
            return -1;
        }
        return QueryP2pServerConnState(hMonClient);
    }

    /**
     * Same camera creation rules as the others; the failure log reuses the demo-camera text.
     */
    public long RTSCreateCameraOfConnParam(int iVendorId, int iConnType,
                                           String sDevAddrInfo, String sDevUserName, String sDevPwd, int iChNo) {
        if (hMonClient == 0) {
            return 0;
        }
        if (PCamera != 0) {
            return PCamera;
        }
        PCamera = RTSCreateCameraOfConnParam(hMonClient, iVendorId, iConnType,
                sDevAddrInfo, sDevUserName, sDevPwd, iChNo);
        if (PCamera == 0) {
            LogOut.e("NewAllStreamParser", "Parser_CreateDemoCamera fail");
            return 0;
        } else
            return PCamera;
    }

    /**
     * Replaces the static handle without checking for an existing one. CLTStartClient returns an
     * int, which is widened into the long handle.
     */
    public long RTS_StartClient(String i_pServerAddr, int i_iPort) {
        hMonClient = CLTStartClient(i_pServerAddr, i_iPort);
        if (hMonClient == 0) {
            LogOut.e("NewAllStreamParser", "CLTStartClient fail.");
        } else {
            LogOut.i("NewAllStreamParser", "CLTStartClient, hMonClient is: " + hMonClient);
        }
        return hMonClient;
    }

    public int CameraGetDevChNum() {
        return PCamera != 0 ? CameraGetDevChNum(PCamera) : -1;
    }

    /**
     * Same result mapping as the live Camera_Play: 0 becomes 1, a positive code is negated, and a
     * negative one passes through; -1 means no camera.
     */
    public synchronized int CameraStartPlaybackByTimeSect(TDateTime i_pStartTime, TDateTime i_pEndTime, int i_iConnType) {
        if (PCamera != 0) {
            int iRet = CameraStartPlaybackByTimeSect(PCamera, i_pStartTime, i_pEndTime, i_iConnType);
            if (0 == iRet) {
                return 1;
            } else if (iRet > 0) {
                return -iRet;
            } else {
                return iRet;
            }
        }
        return -1;
    }

    public synchronized int CameraStartPlaybackByTimeSect(TDateTime i_pStartTime, TDateTime i_pEndTime, int i_iConnType,
                                                          int i_iEventType, int i_iDataLen, byte[] i_pData) {
        if (PCamera != 0) {
            int iRet = CameraStartPlaybackByTimeSectEventType(PCamera, i_pStartTime, i_pEndTime, i_iConnType,
                    i_iEventType, i_iDataLen, i_pData);
            if (0 == iRet) {
                return 1;
            } else if (iRet > 0) {
                return -iRet;
            } else {
                return iRet;
            }
        }
        return -1;
    }

    public int CameraSwitchChannel(int i_iChNo, int i_iStreamNo) {
        return PCamera != 0 ? CameraSwitchChannel(PCamera, i_iChNo, i_iStreamNo) : -1;
    }

    /**
     * Ignores the native's result and returns the filled object even if the query failed; only the
     * no-camera case gives null. remoteSnapShot makes the same query but checks for 0.
     */
    public TDevNodeInfor CameraQueryChInfo() {
        TDevNodeInfor tDevNodeInfor = new TDevNodeInfor();
        if (PCamera != 0) {
            CameraQueryChInfo(PCamera, tDevNodeInfor);
            LogOut.d("CameraQueryChInfo", "CameraQueryChInfo:" + tDevNodeInfor.toString());
        } else {
            tDevNodeInfor = null;
        }
        return tDevNodeInfor;
    }

    public int CameraGetAlarmMotionEx(int i_iChNo, TAlarmMotionDetect TAlarmMotionDetect) {
        return PCamera != 0 ? CameraGetAlarmMotionEx(PCamera, i_iChNo, TAlarmMotionDetect) : -1;
    }

    public int CameraGetAlarmProbeEx(int i_iChNo, TAlarmProbe TAlarmProbe) {
        int nRet;
        if (PCamera != 0) {
            nRet = CameraGetAlarmProbeEx(PCamera, i_iChNo, TAlarmProbe);
            LogOut.i("CameraGetAlarmProbeEx", "CameraGetAlarmProbeEx:连接摄像机");
        } else {
            LogOut.e("CameraGetAlarmProbeEx", "CameraGetAlarmProbeEx:未连接摄像机");
            nRet = -1;
        }
        return nRet;
    }

    public int CameraGetCameraParamEx(int i_iChNo, TCameraParam TCameraParam) {
        return PCamera != 0 ? CameraGetCameraParamEx(PCamera, i_iChNo, TCameraParam) : -1;
    }

    /**
     * Returns 1 without a client and 0 after the call, whatever the native returned.
     */
    public int Client_SetCharset(int charset) {
        if (hMonClient == 0) {
            return 1;
        }
        CLTSetCharset(hMonClient, charset);
        return 0;
    }

    /**
     * Uses the alarm-server handle it is given rather than the client, and passes a new
     * TAlarmPushInfor on each call.
     */
    public TAlarmPushInfor getAlarmServerMsg(long lhAlarmServer) {
        return getAlarmServerMsg(lhAlarmServer, new TAlarmPushInfor());
    }

    /**
     * Works on a separate reset handle rather than the client, so it runs without hMonClient.
     */
    public int SendResetPasswordEmail(long sendRestHandle, String in_pUserId, String language) {
        LogOut.d("SendResetPasswordEmail",
                "SendResetPasswordEmail--->sendRestHandle:" + sendRestHandle + ",in_pUserId:" + in_pUserId + ",language:" + language);
        return SendResetPWD(sendRestHandle, in_pUserId, language);
    }

    /**
     * Always asks for channel 0 and passes PCamera unchecked; only a native 0 counts as success,
     * and any other result gives null.
     */
    public TDevCodec CameraGetDevCodec() {
        TDevCodec tDevCodec = new TDevCodec();
        int nRet = CameraGetDevCodec(PCamera, 0, tDevCodec);
        if (nRet == 0) {
            Log.d("CameraGetDevCodec", "CameraGetDevCodec:获取成功");
            return tDevCodec;
        }
        Log.d("CameraGetDevCodec", "CameraGetDevCodec:获取失败+ret=" + nRet);
        return null;
    }

    public int CameraSetDevCodec(TDevCodec tDevCodec) {
        return CameraSetDevCodec(PCamera, tDevCodec);
    }

    public int CameraSetDevCode(TDevCodeInfo tDevCodeInfo) {
        return CameraSetDevCode(PCamera, tDevCodeInfo);
    }

    /**
     * The Kl wrappers from here down pass PCamera without a zero check and return the native
     * result unchanged.
     */
    public int KlGetPowerState() {
        return KlGetPowerState(PCamera);
    }

    public int KlPowerOn() {
        return KlPowerOn(PCamera);
    }

    public int KlLedOff() {
        return KlLedOff(PCamera);
    }

    public int KlLedOn() {
        return KlLedOn(PCamera);
    }

    public int KlPowerOff() {
        return KlPowerOff(PCamera);
    }

    public int KlGetBatteryState() {
        return KlGetBatteryState(PCamera);
    }

    public int KlGetWorkState() {
        return KlGetWorkState(PCamera);
    }

    public int KlSetMonitorMode(int i_iMonitMode) {
        return KlSetMonitorMode(PCamera, i_iMonitMode);
    }

    public int KlSetWorkState(int i_iStateType) {
        return KlSetWorkState(PCamera, i_iStateType);
    }

    /**
     * Sends one template object and receives an array of plans.
     */
    public TDCleanPlanInfo[] KlGetCleanPlan() {
        return KlGetCleanPlan(PCamera, new TDCleanPlanInfo());
    }

    public int KlSetCleanPlan(TDCleanPlanInfo[] pCleanInfor, boolean SyncCloud) {
        return KlSetCleanPlan(PCamera, pCleanInfor, SyncCloud);
    }

    public int KlSyncTime(TDateTime in_TSyncDatetime) {
        return KlSyncTime(PCamera, in_TSyncDatetime);
    }

    public int KlControlDirection(int in_iControlDirection) {
        return KlControlDirection(PCamera, in_iControlDirection);
    }

    public String KlGetApPassword() {
        return KlGetApPassword(PCamera);
    }

    public int KlSetApPassword(String i_pAPPass) {
        return KlSetApPassword(PCamera, i_pAPPass);
    }

    public byte[] CallCustomFunc(int i_iFuncNo, byte[] Args) {
        return CallCustomFunc(PCamera, i_iFuncNo, Args);
    }

    public int CallCustomFuncEx(int i_iFuncNo, byte[] Args) {
        return CallCustomFuncEx(PCamera, i_iFuncNo, Args);
    }

    /**
     * The cast throws ClassCastException if the native returns an object of another type.
     */
    public DevResponse CallCustomFuncExEx(int i_iFuncNo, byte[] Args) {
        return (DevResponse) CallCustomFuncExEx(PCamera, i_iFuncNo, Args);
    }

    /**
     * The user image wrappers pass PCamera unchecked.
     */
    public int CallCustomFuncAddUserImg(AddImgStruct i_pTAddImg, String sToken) {
        return NativeAddUserImg(PCamera, i_pTAddImg, sToken);
    }

    public int CallCustomFuncAddUserImg2(AddImgStruct i_pTAddImg, String sToken) {
        return NativeAddUserImg2(PCamera, i_pTAddImg, sToken);
    }

    public ArrayList<UserImgStruct> CallCustomFuncGetUserImg(int i_iImgType) {
        return NativeGetUserImgList(PCamera, i_iImgType);
    }

    public ArrayList<UserImgStruct> CallCustomFuncGetUserImg2(int i_iImgType, int i_iOrderType) {
        return NativeGetUserImgList2(PCamera, i_iImgType, i_iOrderType);
    }

    public int CallCustomFuncDelUserImg(DelImgStruct i_pTDelUserImg) {
        return NativeDelUserImg(PCamera, i_pTDelUserImg);
    }

    public int CallCustomFuncDelUserImg2(DelImgStruct i_pTDelUserImg) {
        int nRet = NativeDelUserImg2(PCamera, i_pTDelUserImg);
        // native reports 1 on success and 0 on failure
        if (nRet == 1) {
            return 0;
        }
        // Maps 1 to 0 and 0 to -1, and passes any other value through, so -3 stays -3.
        return nRet == 0 ? -1 : nRet;
    }

    public byte[] CallCustomFuncGetUserImg(UserImgStruct i_pTUserImgStruct) {
        return NativeGetUserImg(PCamera, i_pTUserImgStruct);
    }

    public byte[] CallCustomFuncGetUserImg2(UserImgStruct i_pTUserImgStruct) {
        return NativeGetUserImg2(PCamera, i_pTUserImgStruct);
    }

    /**
     * The native takes the channel and stream numbers before the times, the reverse of this
     * method's order; returns -1 without a camera.
     */
    public long CameraQueryFileTimeRange(Date_Time i_pTStartTime, Date_Time i_pTEndTime, int i_iChNo, int i_iStreamNo,
                                         int i_iType, int i_iAlarmType, int i_iRecordType) {
        if (PCamera != 0) {
            return CameraQueryFileTimeRange(PCamera, i_iChNo, i_iStreamNo, i_pTStartTime, i_pTEndTime,
                    i_iType, i_iAlarmType, i_iRecordType);
        }
        return -1;
    }

    public long CameraQueryFileDateRange(Date_Time i_pTStartTime, Date_Time i_pTEndTime, int i_iChNo, int i_iStreamNo,
                                         int i_iType, int i_iAlarmType, int i_iRecordType) {
        if (PCamera != 0) {
            return CameraQueryFileDateRange(PCamera, i_iChNo, i_iStreamNo, i_pTStartTime, i_pTEndTime,
                    i_iType, i_iAlarmType, i_iRecordType);
        }
        return -1;
    }

    public long CameraQueryFile(Date_Time i_pTStartTime, Date_Time i_pTEndTime, int i_iChNo, int i_iStreamNo,
                                int i_iType, int i_iAlarmType, int i_iRecordType) {
        if (PCamera != 0) {
            return CameraQueryFile(PCamera, i_iChNo, i_iStreamNo, i_pTStartTime, i_pTEndTime,
                    i_iType, i_iAlarmType, i_iRecordType);
        }
        return -1;
    }

    /**
     * List navigation needs both a camera and a nonzero handle and returns -1 or null otherwise;
     * the next-file walkers pass a new TVideoFile on each call.
     */
    public int CameraFileListMoveFirst(long hQueryList) {
        if (PCamera != 0 && hQueryList != 0) {
            return CameraFileListMoveFirst(PCamera, hQueryList);
        }
        return -1;
    }

    public int CameraFileListRelease(long hQueryList) {
        if (PCamera != 0 && hQueryList != 0) {
            return CameraFileListRelease(PCamera, hQueryList);
        }
        return -1;
    }

    public TVideoFile Camera_GetNextFile(long i_hQueryList) {
        if (PCamera != 0 && i_hQueryList != 0) {
            TVideoFile tempVideoFile = CameraGetNextFile(PCamera, i_hQueryList, new TVideoFile());
            if (tempVideoFile != null) {
                LogOut.d("Camera_GetNextFile", "Camera_GetNextFile:" + tempVideoFile.toString());
            } else {
                LogOut.d("Camera_GetNextFile", "GetNextRecFile:结束");
            }
            return tempVideoFile;
        } else {
            LogOut.d("Camera_GetNextFile", "PCamera != 0 && hQueryList != 0");
            return null;
        }
    }

    public TVideoFile Camera_GetNextFileDate(long i_hQueryList) {
        if (PCamera != 0 && i_hQueryList != 0) {
            TVideoFile tempVideoFile = CameraGetNextFileDate(PCamera, i_hQueryList, new TVideoFile());
            if (tempVideoFile != null) {
                LogOut.d("Camera_GetNextFileDate", "Camera_GetNextFileDate:" + tempVideoFile.toString());
            } else {
                LogOut.d("Camera_GetNextFileDate", "GetNextRecFileDate:结束");
            }
            return tempVideoFile;
        } else {
            LogOut.d("Camera_GetNextFileDate", "PCamera != 0 && hQueryList != 0");
            return null;
        }
    }

    /**
     * Passes the static handle unchecked, including 0.
     */
    public int GetLoginStatus() {
        return GetLoginStatus(hMonClient);
    }

    public boolean SetClientPush(boolean push) {
        return SetClientPush(hMonClient, push);
    }

    /**
     * These config wrappers return -1 without a camera.
     */
    public int CameraGetEmailConfig(TEmailConfig email) {
        if (PCamera == 0) {
            return -1;
        }
        return CameraGetEmailConfig(PCamera, email);
    }

    public int CameraSetEmailConfig(TEmailConfig email) {
        if (PCamera == 0) {
            return -1;
        }
        return CameraSetEmailConfig(PCamera, email);
    }

    public int CameraGetVideoWidgetAttribute(TVideoAttribute TVideoAttribute) {
        if (PCamera == 0) {
            return -1;
        }
        return CameraGetVideoWidgetAttribute(PCamera, TVideoAttribute);
    }

    public int CameraSetVideoWidgetAttribute(TVideoAttribute TVideoAttribute) {
        if (PCamera == 0) {
            return -1;
        }
        return CameraSetVideoWidgetAttribute(PCamera, TVideoAttribute);
    }

    public int CameraSetChName(int i_iChNo, String i_pChName) {
        if (PCamera == 0) {
            return -1;
        }
        return CameraSetChName(PCamera, i_iChNo, i_pChName);
    }

    public int CameraSetLock(int i_iChNo, TLockControl i_pTLockControl) {
        if (PCamera == 0) {
            return -1;
        }
        return CameraSetLock(PCamera, i_iChNo, i_pTLockControl);
    }

    /**
     * Sleeps 100 ms before the call and passes a fixed user string; hMonClient is not checked.
     */
    public int LocalDeviceList() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return LocalDeviceList(hMonClient, "nologinuser");
    }

    public String GetConnectedType() {
        if (PCamera != 0) {
            int iType = CameraGetConnectedType(PCamera);
            if (iType == 1) {
                return "P";
            }
            if (iType == 3) {
                return "I";
            }
            if (iType == 2) {
                return "T";
            }
        }
        return "";
    }

    public int CameraKeyboard(TKeyboardCmd i_pTKeyboardCmd) {
        if (PCamera == 0) {
            return -1;
        }
        return CameraKeyboard(PCamera, i_pTKeyboardCmd);
    }

    /**
     * Proceeds only when sFlag equals a fixed literal with the same text as udpTransFlag and a
     * client exists; otherwise returns -1.
     */
    public int SetIfUdpTransConn(boolean enable, String sFlag) {
        if (!"suning".equals(sFlag)) {
            return -1;
        }
        if (hMonClient == 0) {
            return -1;
        }
        return SetIfUdpTransConn(hMonClient, enable);
    }

    public int CameraGetCameraSystemInfo(TDevSystemInfo param_systemInfo) {
        if (PCamera == 0) {
            return -1;
        }
        return CameraGetCameraSystemInfo(PCamera, param_systemInfo);
    }

    public int CameraGetCodeSuportParam(TDevCodeSuport param_codeParam) {
        if (PCamera == 0) {
            return -1;
        }
        return CameraGetCodeSuportParam(PCamera, param_codeParam);
    }

    public int CameraQueryDevVersion(String sFriendChNum, TDevUpgradeInfo sDevUpgradeInfo) {
        if (PCamera == 0) {
            return -1;
        }
        return CameraQueryDevVersion(PCamera, sFriendChNum, sDevUpgradeInfo);
    }

    public int CameraSendUpgrade(TDevVersionInfo TDevVersionInfo) {
        if (PCamera == 0) {
            return -1;
        }
        return CameraSendUpgrade(PCamera, TDevVersionInfo);
    }

    public int CameraDownloadNewVersion(int downloadSize) {
        if (PCamera == 0) {
            return -1;
        }
        return CameraDownloadNewVersion(PCamera, downloadSize);
    }

    public int SetDevP2pConnTimeout(int iTimeout) {
        if (hMonClient == 0) {
            return -1;
        }
        return SetDevP2pConnTimeout(hMonClient, iTimeout);
    }

    public int RTSSetPlayTimeout(int iTimeout) {
        if (hMonClient == 0) {
            return -1;
        }
        return RTSSetPlayTimeout(hMonClient, iTimeout);
    }

    public int setP2pPortDataCallback() {
        if (PCamera == 0) {
            return -1;
        }
        return setP2pPortDataCallback(PCamera);
    }

    /**
     * Forwards to PlayerCore's static P2P listener and drops the event while it is null.
     */
    public void callBackData(long iType, int p1, long p2, int iC) {
        if (PlayerCore.onP2PDataListener != null) {
            PlayerCore.onP2PDataListener.callBackData(iType, p1, p2, iC);
        }

    }

    public void callBackDataEx(long iType, int p1, byte[] p2, int iC) {

        if (PlayerCore.onP2PDataListener != null) {
            PlayerCore.onP2PDataListener.callBackDataEx(iType, p1, p2, iC);
        }
    }

    /**
     * Must be set before Camera_Connect, because the thumbnail callback is registered there only
     * when a listener exists; setting it later needs an explicit setFileThumbCallback call.
     */
    public void setJavaThumbDataCallback(OnThumbDataListener listener) {
        thumbDataListener = listener;
    }

    public int setFileThumbCallback() {
        return thumbDataListener != null&&PCamera != 0 ? setFileThumbCallback(PCamera) : -1;
    }

    /**
     * The five-argument overload goes to the thumbnail listener, while the four-argument one goes
     * to the P2P listener.
     */
    public void callBackDataEx(long iType, int p1, long p2, byte[] p3, int iC) {

        if (thumbDataListener != null) {
            thumbDataListener.callBackDataEx(iType, p1, p2, p3, iC);
        }
    }

    public int CameraGetVideoImageColor(TImageColor tImageColor) {
        if (PCamera == 0) {
            return -1;
        }
        return CameraGetVideoImageColor(PCamera, tImageColor);
    }

    public int CameraSetVideoImageColor(TImageColor tImageColor) {
        if (PCamera == 0) {
            return -1;
        }
        return CameraSetVideoImageColor(PCamera, tImageColor);
    }

    /**
     * Queries channel info first and snapshots its channel, returning -5 if that query does not
     * return 0.
     */
    public int remoteSnapShot(TDevSnapShot pTDevSnapShot) {
        if (PCamera == 0) {
            return -1;
        }
        TDevNodeInfor tDevNodeInfor = new TDevNodeInfor();
        TDevNodeInfor chInfo = null;
        if (PCamera != 0 && CameraQueryChInfo(PCamera, tDevNodeInfor) == 0) {
            LogOut.d("CameraQueryChInfo", "CameraQueryChInfo:" + tDevNodeInfor.toString());
            chInfo = tDevNodeInfor;
        }
        if (chInfo != null) {
            return remoteSnapShot(PCamera, chInfo.iChNo, pTDevSnapShot);
        }
        LogOut.e("CameraQueryChInfo", "CameraQueryChInfo failed");
        return -5;
    }

    public int GetAudioFrameLeft() {
        if (PCamera != 0) {
            return GetAudioFrameLeft(PCamera);
        } else {
            return 0;
        }
    }

    /**
     * Applies only when limitUmidLength is true and the id is exactly 18 characters. Indices 15
     * and 16 are read as hex and negated, index 17 is ignored, and indices 3 to 14 go to
     * StrOffset. For example, 1F gives -31. A null id throws at length(); RTS_CreateCameraOfCloud
     * rejects an empty or null id first.
     */
    public static String kedaOffset(String sDevUmid) {
        if (sDevUmid.length() == 18 && limitUmidLength) {
            int length = sDevUmid.length();
            int start = length - 3;
            int end = length - 1;
            try {
                String hexOffset = sDevUmid.substring(start, end);
                int decOffset = -Integer.parseInt(hexOffset, 16);
                sDevUmid = sDevUmid.substring(3, 15);
                sDevUmid = StrOffset(sDevUmid, decOffset);
                Log.d("hexOffset", "hexOffset=" + hexOffset + ",decOffset=" + decOffset + ",StrOffset=" + sDevUmid);
            } catch (Exception e) {
                // a malformed offset leaves the id as far as it got
            }
        }
        return sDevUmid;
    }

    /**
     * No camera check here; despite the log text, nRet is the record plan result.
     */
    public int CameraSetRecordPlan(TDevRecordPlanEx plan) {
        int nRet = CameraSetDevRecordPlan(PCamera, plan);
        if (nRet == 0) {
            Log.d("CameraGetDevCodec", "CameraGetDevCodec:获取成功");
        } else {
            Log.d("CameraGetDevCodec", "CameraGetDevCodec:获取失败+ret=" + nRet);
        }
        return nRet;
    }

    public int CameraGetRecordPlan(int chNo, TDevRecordPlanEx plan) {
        int nRet = CameraGetDevRecordPlan(PCamera, chNo, plan);
        if (nRet == 0) {
            Log.d("CameraGetDevCodec", "CameraGetDevCodec:获取成功");
        } else {
            Log.d("CameraGetDevCodec", "CameraGetDevCodec:获取失败+ret=" + nRet);
        }
        return nRet;
    }

    public void setSwitchCallBack(SwitchCallBackDateListener listener) {
        switchCallBackListener = listener;
    }

    /**
     * Logs the data, then forwards it to the switch listener if one is set.
     */
    public void swithDataCallback(boolean isSuccess, String data) {
        Log.i("back_data", data);
        if (switchCallBackListener != null) {
            switchCallBackListener.switchCallBackDate(isSuccess, data);
        }
    }

    public int CameraGetLastError() {
        if (PCamera != 0) {
            return CameraGetLastError(PCamera);
        }
        return -1;
    }

    /**
     * The attendance and face record wrappers pass PCamera unchecked.
     */
    public int CameraGetAttendTime(AttendTimeWeek week) {
        int nRet = CameraGetAttendTime(PCamera, week);
        if (nRet == 0) {
            Log.d("CameraGetAttendTime", "CameraGetAttendTime:获取成功");
        } else {
            Log.d("CameraGetAttendTime", "CameraGetAttendTime:获取失败ret=" + nRet);
        }
        return nRet;
    }

    public int CameraGetAttendTime2(AttendTimeWeek week) {
        int nRet = CameraGetAttendTime2(PCamera, week);
        if (nRet == 0) {
            Log.d("CameraGetAttendTime2", "CameraGetAttendTime:获取成功");
        } else {
            Log.d("CameraGetAttendTime2", "CameraGetAttendTime:获取失败ret=" + nRet);
        }
        return nRet;
    }

    public int CameraSetAttendTime(AttendTimeWeek week) {
        int nRet = CameraSetAttendTime(PCamera, week);
        if (nRet == 0) {
            Log.d("CameraSetAttendTime", "CameraSetAttendTime:设置成功");
        } else {
            Log.d("CameraSetAttendTime", "CameraSetAttendTime:设置失败ret=" + nRet);
        }
        return nRet;
    }

    public int CameraSetAttendTime2(AttendTimeWeek week) {
        int nRet = CameraSetAttendTime2(PCamera, week);
        if (nRet == 0) {
            Log.d("CameraSetAttendTime", "CameraSetAttendTime:设置成功");
        } else {
            Log.d("CameraSetAttendTime", "CameraSetAttendTime:设置失败ret=" + nRet);
        }
        return nRet;
    }

    public AttendRecordResponse CameraGetAttendRecords(AttendRecordRequest request) {
        AttendRecordResponse response = CameraGetAttendRecords(PCamera, request);
        if (response != null) {
            Log.d("CameraGetAttendRecords", "CameraGetAttendRecords:获取成功");
        } else {
            Log.d("CameraGetAttendRecords", "CameraGetAttendRecords:获取失败");
        }
        return response;
    }

    public AttendRecordResponse CameraGetAttendRecords2(AttendRecordRequest request) {
        AttendRecordResponse response = CameraGetAttendRecords2(PCamera, request);
        if (response != null) {
            Log.d("CameraGetAttendRecords", "CameraGetAttendRecords:获取成功");
        } else {
            Log.d("CameraGetAttendRecords", "CameraGetAttendRecords:获取失败");
        }
        return response;
    }

    public FaceContrastRecordResponse CameraGetFaceContrastRecords(FaceContrastRecordRequest request) {
        FaceContrastRecordResponse response = CameraGetFaceContrastRecords(PCamera, request);
        if (response != null) {
            Log.d("CameraGetFaceContrastRecords", "CameraGetFaceContrastRecords:获取成功");
        } else {
            Log.d("CameraGetFaceContrastRecords", "CameraGetFaceContrastRecords:获取失败");
        }
        return response;
    }

    public FaceContrastRecordResponse CameraGetFaceContrastRecords2(FaceContrastRecordRequest request) {
        FaceContrastRecordResponse response = CameraGetFaceContrastRecords2(PCamera, request);
        if (response != null) {
            Log.d("CameraGetFaceContrastRecords2", "CameraGetFaceContrastRecords2:获取成功");
        } else {
            Log.d("CameraGetFaceContrastRecords2", "CameraGetFaceContrastRecords2:获取失败");
        }
        return response;
    }

    public int CameraGetDevInfo(DevInfo pTDevInfo) {
        if (PCamera != 0) {
            return CameraGetDevInfo(PCamera, pTDevInfo);
        }
        return -1;
    }

    /**
     * Queries an explicit camera handle, for example one owned by another instance.
     */
    public int CameraGetDevInfo(DevInfo pTDevInfo, long camera) {
        if (camera != 0) {
            return CameraGetDevInfo(camera, pTDevInfo);
        }
        return -1;
    }

    public int SetPrivateTrans(boolean isSupport, int payloadType) {
        if (hMonClient == 0) {
            return -1;
        }
        return SetPrivateTrans(hMonClient, isSupport, payloadType);
    }

    public int Camera_SetFaceDetectAlarm(TAlarmMotionDetect TAlarmMotionDetect) {
        return CameraSetFaceDetectAlarm(PCamera, TAlarmMotionDetect);
    }

    /**
     * Returns false without a client; RTS_CreateClient calls it after creating a client.
     */
    public boolean SetLegitSrvList(boolean bLegitSrvList, String[] pszIP) {
        if (hMonClient == 0) {
            return false;
        }
        return SetLegitSrvList(hMonClient, bLegitSrvList, pszIP);
    }

    /**
     * Private natives are reached only through the wrappers above; public natives can be called
     * directly, skipping the handle checks.
     */
    private static native TAlarmSetInfor CLTARMArmQueryArmInfo(long i_hMonClient,
                                                               String i_pDevId, TAlarmSetInfor i_pTAlarmSetInfor);

    private static native int CLTARMCancelAlarm(long i_hMonClient, String i_pDevId);

    private static native int CLTARMCancelAlarmAction(long i_hMonClient,
                                                      String i_pDevId, int iActionType);

    private static native int CLTARMCancelNotifyParam(long i_hMonClient,
                                                      String i_pDevId, int i_iAlarmNotify, String i_pReserve);

    private static native int CLTARMSetAlarm(long i_hMonClient, String i_pDevId,
                                             String i_pAlarmUserId);

    private static native int CLTARMSetAlarmAction(long i_hMonClient,
                                                   String i_pDevId, int iActionType, int iDuration, int iSwitchOn,
                                                   int iPresetPos, int iCruisePos);

    private static native int CLTARMSetAlarmEx(long i_hMonClient, String i_pDevId,
                                               String i_pAlarmUserId, String i_pExtern);

    private static native int CLTARMSetNotifyParam(long i_hMonClient,
                                                   String i_pDevId, int i_iAlarmNotify, String i_pReserve);

    private static native String CLTAddDevNode(long i_hMonClient,
                                               TFileListNode i_pTFileListNodeBaseNode, int i_iParentType,
                                               String i_pName, int i_iNodeType, int i_iClass, String i_pReserved,
                                               String i_pExtInfo, int i_iVendorId);

    private static native String CLTAddDevNodeEx(long i_hMonClient,
                                                 TFileListNode i_pTFileListNodeBaseNode, int i_iParentType,
                                                 String i_pName, int i_iNodeType, int i_iClass, String i_pReserved,
                                                 String i_pExtInfo, String i_pDevSn, int i_iChNo, int iVendorId);

    private static native String CLTAddDevNodeExEx(long i_hMonClient,
                                                   TFileListNode i_pTFileListNodeBaseNode, int i_iParentType,
                                                   String i_pName, int i_iNodeType, int i_iClass, String i_pReserved,
                                                   String i_pExtInfo, int i_iChNo, String i_pDevSn, String i_pUmid,
                                                   int i_iCamImg, int i_iPPPPHost, int iVendorId);

    private static native int CLTAddDirectCamera(long i_hMonClient,
                                                 TFileListNode i_pTFileListNode, String i_pDevName, int iVendorId,
                                                 String i_pDevSn, int iDevPort, String i_pDevAccout,
                                                 String i_pDevPass, int iChNo, int iClass);

    private static native int CLTAddDirectDev(long i_hMonClient,
                                              TFileListNode i_pTFileListNode, String i_pDevName, int iVendorId,
                                              String i_pDevSn, int iDevPort, String i_pDevAccout,
                                              String i_pDevPass, int iChNo, int iClass);

    private static native int CLTAddP2pCloudCamera(long i_hMonClient,
                                                   TFileListNode i_pTFileListNode, String i_pDevName,
                                                   String i_pDevSn,
                                                   String i_pDevAccout,
                                                   String i_pDevPass,
                                                   int iVendorId, int iUseHDPic);

    private static native int CLTAddP2pCloudDev(long i_hMonClient,
                                                TFileListNode i_pTFileListNode, String i_pDevName,
                                                String i_pDevSn,
                                                String i_pDevAccout,
                                                String i_pDevPass,
                                                int iVendorId, int iUseHDPic);

    private static native int CLTAlarmRecordDelete(long hMonClient, String i_pRecId);

    private static native int CLTAlarmRecordDeleteAll(long hMonClient,
                                                      int iExceptDays, String i_pReserve);

    private static native TAlarmPushInfor CLTAlarmRecordGetNext(long hMonClient, long queryHandle, TAlarmPushInfor pInfo);

    private static native long CLTAlarmRecordQuery(long hMonClient, String i_pDevId, int type,
                                                   Date_Time startTime, Date_Time endTime);

    private static native long CLTAlarmRecordQueryAll(long hMonClient, String i_pDevId);

    private static native int CLTAlarmRecordRelease(long hMonClient, long queryHandle);

    private static native int CLTCancelDevEmpower(long i_hMonClient,
                                                  String i_pDevId, String i_pAccepterUser);

    private static native int CLTCheckDevPop(long i_hMonClient,
                                             TFileListNode i_pTFileListNode, int i_pParet);

    private static native int CLTCheckDevPop(long i_hMonClient,
                                             TFileListNode i_pTFileListNode, String i_pParet);

    private static native int CLTCheckGlobalPop(long i_hMonClient,
                                                int i_iAddType);

    private static native int CLTCheckGlobalPop(long i_hMonClient,
                                                String i_pAddType);

    /**
     * ClientConnectServer passes a 30000 ms timeout and treats a result of 0 or less as failure.
     */
    private static native int CLTConnectServer(long i_hMonClient,
                                               int i_iTimeout);

    private static native int CLTCoordinateDelDevCoor(long i_hMonClient,
                                                      String i_pDevId);

    private static native int CLTCoordinateSetDevCoor(long i_hMonClient,
                                                      String i_pDevId, int i_iX, int i_iY);

    /**
     * The third argument is the save mode, always 0 or 1.
     */
    private static native long CLTCreateClient(String i_pServerAddr, int i_iPort, int iDevListSaveMode);

    private static native int CLTDelDevNode(long i_hMonClient,
                                            TFileListNode i_pTFileListNode);

    private static native int CLTDestroyClient(long i_hMonClient);

    private static native int CLTDevGroupAddDevGroup(long hMonClient, String groupName, String remark);

    private static native int CLTDevGroupDelDevGroup(long hMonClient, String groupName);

    private static native int CLTDevGroupListGetFirsNodetPos(int iHandle);

    private static native TGroupInfor CLTDevGroupListGetNextData(int iHandle, TGroupInfor groupInfor);

    private static native int CLTDevGroupListRelease(int iHandle);

    private static native int CLTDevGroupQueryDevGroupList(long hMonClient);

    private static native TFileListNode CLTDevListGetNextDevNode(long i_hMonClient,
                                                                 long i_hDevList, TFileListNode i_pTFileListNode);

    private static native int CLTDevListMoveFirst(long i_hMonClient, long i_hDevList);

    private static native long CLTDevListQuery(long i_hMonClient, int i_iNodeType);

    private static native int CLTDevListRelease(long i_hMonClient, long i_hDevList);

    private static native int CLTDisconnectServer(long i_hMonClient);

    private static native int CLTEMPDevEmpower(long i_hMonClient, String i_pDevId,
                                               String i_pAccepterUser, String i_pDevPwd);

    private static native int CLTEnableDevDhcp(int iVendorId, String i_pDevSn,
                                               String i_pModifyKey, String i_pCurIP, int bEnable);

    private static native int CLTForgetPwd(long i_hMonClient,
                                           String i_pAccountName);

    private static native TAccepterUser CLTGetAccepterUserByIndex(int i_iIndex,
                                                                  TAccepterUser i_pTAccepterUser);

    private static native int CLTGetBindLoginUser(long hMonClient);

    private static native int CLTGetClientAlarmNotifyParam(long hMonClient);

    private static native int CLTGetDevLimitAddPop(long i_hMonClient, String dev_umid);

    public static native String CLTGetDevLogInfo(long hSearchDev);

    private static native String CLTGetLastError(long i_hMonClient);

    private static native int CLTGetLastErrorEx(long i_hMonClient);

    private static native String CLTGetMessage(long i_hMonClient, int enLangID);

    private static native TVendor CLTGetMnVendor(int index, TVendor i_pTVendor);

    private static native TFileListNode CLTGetModifyNode(TFileListNode i_pTFileListNode);

    private static native TAlarmPushInfor CLTGetPushAlarmInfo(TAlarmPushInfor i_pTAlarmPushInfor);

    private static native int CLTGetPushMsg(long i_hMonClient,
                                            int i_iTimeout);

    private static native int CLTGetQueryMnVendor(long i_hMonClient);

    private static native int CLTGetSearchDevTable(long hSearchDev);

    private static native TWifiApInfor CLTGetWifiApInfo(int iIndex, TWifiApInfor i_pTWifiApInfor);

    private static native int CLTLogin(long i_hMonClient, String i_pUser,
                                       String i_pPwd, String i_pDevId);

    private static native int CLTLoginEx(long i_hMonClient, String i_pUser, String i_pPwd, String i_pDevId,
                                         TLoginParam i_pTLoginParam, TLoginBackParam o_pTLoginBackParam);

    private static native int CLTLogout(long i_hMonClient);

    private static native int CLTModifyDevIpaddr(int iVendorId, String i_pDevSn,
                                                 String i_pModifyKey, String i_pIP, String i_pMask, String i_pGateWay,
                                                 String i_pMac);

    private static native int CLTModifyDevName(int iVendorId, String i_pDevSn,
                                               String i_pModifyKey, String i_pCurDevName);

    private static native int CLTModifyDevNodeInfo(long i_hMonClient, TFileListNode i_pTFileListNode, TDevNodeInfor i_pTDevNodeInfor);

    private static native int CLTModifyDevPwd(int iVendorId, String i_pDevSn,
                                              String i_pModifyKey, String i_pCurPwd, String i_pNewPwd);

    private static native int CLTModifyDevPwd(long i_hMonClient, String i_pDevSn, String i_pModifyKey, String i_pCurPwd);

    private static native int CLTModifyDirectCamera(long i_hMonClient,
                                                    TFileListNode i_pTFileListNode, String i_pDevName,
                                                    int iVendorId, String i_pDevSn, int iDevPort,
                                                    String i_pDevAccout, String i_pDevPass, int iChNo, int iClass, int index);

    private static native int CLTModifyDirectDev(long i_hMonClient,
                                                 TFileListNode i_pTFileListNode, String i_pDevName,
                                                 int iVendorId, String i_pDevSn, int iDevPort,
                                                 String i_pDevAccout, String i_pDevPass, int iChNo, int iClass);

    private static native int CLTModifyNodeName(long i_hMonClient,
                                                TFileListNode i_pTFileListNode, String i_pDevName);

    private static native int CLTModifyP2pCloudCamera(long i_hMonClient,
                                                      TFileListNode i_pTFileListNode, String i_pDevName,
                                                      String i_pDevSn,
                                                      String i_pDevAccout,
                                                      String i_pDevPass,
                                                      int iVendorId, int iUseHDPic, int type);

    private static native int CLTModifyP2pCloudDev(long i_hMonClient,
                                                   TFileListNode i_pTFileListNode, String i_pDevName,
                                                   String i_pDevSn,
                                                   String i_pDevAccout,
                                                   String i_pDevPass,
                                                   int iVendorId, int index);

    private static native int CLTModifyUserPwd(long i_hMonClient, String i_pUserName,
                                               String i_pOldPass, String i_pNewPass);

    private static native int CLTQueryDevAccepterUserList(long i_hMonClient,
                                                          String i_pDevId);

    private static native String CLTQueryDevEmpowerUserId(long i_hMonClient,
                                                          String i_pDevId);

    private static native TDevNodeInfor CLTQueryDevNodeInfo(long i_hMonClient,
                                                            TFileListNode i_pTFileListNode, TDevNodeInfor i_pTDevNodeInfor);

    private static native String CLTQueryRegEmail(long i_hMonClient,
                                                  String i_pTelOrEmail);

    private static native int CLTRegisterAccountByNoActive(long i_hMonClient, String i_pTelOrEmail,
                                                           int iRegisterFlg, String i_pPassword, String i_iC1, String i_iZone,
                                                           String i_pRegMobile, String i_pInviteMobile);

    private static native int CLTRegisterAccountByNoActiveV2(long i_hMonClient, String i_pTelOrEmail,
                                                             int iRegisterFlg, String i_pPassword, String i_iC1, String i_iZone,
                                                             String i_pRegMobile, String i_pInviteMobile, String i_pSocialId);

    private static native int CLTRegisterBySecurityCode(long i_hMonClient, String i_pUserName,
                                                        String i_pPassword, String i_pSecurityCode, int iLoginFlg,
                                                        String i_pTelOrEmail);

    private static native int CLTReleaseDevAccepterUserList();

    private static native int CLTRequestSendSecurityCode(long i_hMonClient,
                                                         String i_pTelOrEmail);

    private static native TSearchDev CLTSearchDevByIndex(int index, TSearchDev i_pTSearchDev);

    private static native int CLTSendResetPasswordEmail(long i_hMonClient,
                                                        String i_pAccountName);

    private static native int CLTSetBindLoginUser(long hMonClient, int isOpen);

    private static native int CLTSetCharset(long mClient, int charset);

    private static native int CLTSetClientAlarmNotifyParam(long hMonClient, int iParam);

    /**
     * Takes no handle; SetVendorClientFlag and Camera_Connect set it.
     */
    private static native int CLTSetClientFlag(int i_iFlag);

    private static native int CLTSetDevLimitAddPop(long i_hMonClient, String dev_umid, int eablePop);

    private static native int CLTSetVendorClientFlag(long mClient,
                                                     String i_pDevVendorFlag, String i_pClientCustomFlag);

    private static native int CLTSetVendorClientFlagEx(long mClient,
                                                       String i_pDevVendorFlag, String i_pClientCustomFlag,
                                                       String s_pCustomFlag, int i_iCustomFlagType);

    public static native long CLTStartSearchDev();

    private static native long CLTStartSearchDevEx(long i_hMonClient);

    public static native int CLTStopSearchDev(long hSearchDev);

    public static native boolean CLTTraceDevLogInfo(long hSearchDev, String i_pDevId);

    private static native int CameraCallCustomFuncCtrlVolume(long i_hCamera,
                                                             String i_pFileName, int i_iVolume);

    private static native int CameraCallCustomFuncDeleteMp3File(long i_hCamera, String i_pFileName);

    private static native long CameraCallCustomFuncQueryDevAlarmType(String sExInfo, long i_hCamera);

    private static native long CameraCallCustomFuncQueryDevCHName(String sExInfo, long i_hCamera);

    private static native long CameraCallCustomFuncQueryDevRecordType(String sExInfo, long i_hCamera);

    private static native long CameraCallCustomFuncQueryMp3FileList(long i_hCamera);

    private static native int CameraCallCustomFuncStartPlayMp3File(long i_hCamera, String i_pFileName);

    private static native int CameraCallCustomFuncStopPlayMp3File(long i_hCamera, String i_pFileName);

    private static native int CameraComClose(long i_hCamera, int iBaudRate, int iTimeout);

    private static native int CameraComOpen(long i_hCamera, int iBaudRate, int iDataBits, int iStopBits,
                                            int iParity, int iFlowCont, int iTimeout);

    private static native int CameraComSendData(long i_hCamera, int iDataLen, int iTimeout, byte[] pData, int iSize);

    private static native int CameraConnect(long i_hCamera);

    private static native int CameraConnectAtTimeout(long i_hCamera,
                                                     int i_iTimeout);

    /**
     * A -102 result triggers the MD5 retry in Camera_Connect.
     */
    private static native int CameraConnectAtTimeoutEx(long i_hCamera,
                                                       int i_iTimeout, boolean in_bOpenMediaChn, int in_iConnModel);

    private static native int CameraCtrlMediaStream(long i_hCamera,
                                                    int i_iControlType, int i_iParam);

    public static native int CameraDownloadNewVersion(long camera, int downloadSize);

    private static native int CameraFileListMoveFirst(long i_hCamera, long i_hQueryList);

    private static native int CameraFileListRelease(long i_hCamera, long i_hQueryList);

    private static native int CameraFormateStorage(long i_hCamera, int i_iStorage);

    private static native TAlarmFrame CameraGetAlarmInfo(long i_hCamera,
                                                         TAlarmFrame i_pTAlarmFrame);

    private static native int CameraGetAlarmMotionEx(long i_hCamera, int i_iChNo, TAlarmMotionDetect i_pTAlarmMotionDetect);

    private static native int CameraGetAlarmProbe(long i_hCamera, TAlarmProbe i_pTAlarmProbe);

    private static native int CameraGetAlarmProbeEx(long i_hCamera, int i_iChNo, TAlarmProbe i_pTAlarmProbe);

    public static native int CameraGetAttendTime(long i_hCamera, AttendTimeWeek week);

    public static native int CameraGetAttendTime2(long i_hCamera, AttendTimeWeek week);

    private static native int CameraGetCameraParam(long i_hCamera, int i_iChNo, TCameraParam i_pTCameraParam);

    private static native int CameraGetCameraParam(long i_hCamera, TCameraParam i_pTCameraParam);

    private static native int CameraGetCameraParamEx(long i_hCamera, int i_iChNo, TCameraParam i_pTCameraParam);

    public static native int CameraGetCameraSystemInfo(long camera, TDevSystemInfo param_systemInfo);

    public static native int CameraGetCodeSuportParam(long camera, TDevCodeSuport param_codeParam);

    public static native int CameraGetDevChNum(long camera);

    private static native TDevCodeInfo CameraGetDevCode(long i_hCamera, int iChNo, TDevCodeInfo i_pTDevCodeInfo);

    private static native TDevStorageInfo CameraGetDevStorage(long i_hCamera, TDevStorageInfo i_pTDevStorageInfo);

    private static native TDateTime CameraGetDevTime(long i_hCamera, TDateTime i_pTDateTime);

    private static native int CameraGetDisconnectCause(long i_hCamera);

    private static native TDevIpInfo CameraGetIpConfig(long i_hCamera, TDevIpInfo i_pTDevIpInfo);

    private static native int CameraGetLastError(long camera);

    private static native TVideoFile CameraGetNextFile(long i_hCamera,
                                                       long i_hSearch, TVideoFile i_pTVideoFile);

    private static native TVideoFile CameraGetNextFileDate(long i_hCamera,
                                                           long i_hSearch, TVideoFile i_pTVideoFile);

    private static native TVideoFile CameraGetNextRecFile(long i_hCamera,
                                                          long i_hSearch, TVideoFile i_pTVideoFile);

    private static native int CameraGetPlayState(long i_hCamera);

    private static native int CameraGetState(long i_hCamera);

    private static native TDevWifiInfor CameraGetWIFIConfig(long camera, TDevWifiInfor tDevWifiInfor);

    private static native int  CameraListMoveFirst(long listHandle);

    private static native TDevAlarmEvent CameraListQueryNextAlarmType(long i_hSearch, TDevAlarmEvent i_pTDevAlarmEvent);

    private static native TDevChannelInfo CameraListQueryNextChannel(long i_hSearch, TDevChannelInfo i_pTDevChannelInfo);

    private static native TMp3FileInfo CameraListQueryNextNode(long i_hSearch, TMp3FileInfo i_pTMp3FileInfo);

    private static native TDevRecordType CameraListQueryNextRecordType(long i_hSearch, TDevRecordType i_pTDevRecordType);

    private static native int  CameraListQueryNodeNum(long listHandle);

    private static native int CameraPlay(long i_hCamera, int i_iStream,
                                         int in_iConnType);

    /**
     * Its result is mapped by the live Camera_Play.
     */
    private static native int CameraPlay1(long i_hCamera, int i_iStream, int in_iConnType, int in_bSubTransmit);

    private static native int CameraPlayBackSpeedControl(long i_hCamera,
                                                         int i_iControlType, int i_iParam);

    private static native int CameraPlayControl(long i_hCamera,
                                                int i_iControlType, int i_iParam);

    private static native int CameraPlayFile(long PCamera, int in_iConnType, TVideoFile i_pFile);

    private static native int CameraPlayTimeFile(long i_hCamera, TRecFileInfo i_pTRecFileInfo,
                                                 TDateTime i_pTDateTimeStart, TDateTime i_pTDateTimeEnd, int i_iConnType);

    private static native int CameraPtzControl(long i_hCamera,
                                                int i_iControlType, int i_iSpeed, int i_iLoopInterval,
                                                int i_iReserve);

    public static native int CameraQueryChInfo(long camera, TDevNodeInfor pTDevNodeInfor);

    public static native int CameraQueryDevVersion(long camera, String sFriendChNum, TDevUpgradeInfo sDevUpgradeInfo);

    private static native long CameraQueryFile(long i_hCamera, int i_iChNo, int i_iStreamNo,
                                               Date_Time i_pTStartTime, Date_Time i_pTEndTime,
                                               int i_iType, int i_iAlarmType, int i_iRecordType);

    private static native long CameraQueryFileDateRange(long i_hCamera, int i_iChNo, int i_iStreamNo,
                                                        Date_Time i_pTStartTime, Date_Time i_pTEndTime,
                                                        int i_iType, int i_iAlarmType, int i_iRecordType);

    private static native long CameraQueryFileTimeRange(long i_hCamera, int i_iChNo, int i_iStreamNo,
                                                        Date_Time i_pTStartTime, Date_Time i_pTEndTime,
                                                        int i_iType, int i_iAlarmType, int i_iRecordType);

    private static native byte[] CameraRecFileGetFrame(long i_hCamera,
                                                       int i_iOpenHandle, int i_iWaitTime, TMediaFrameInfo o_pFrameInfo);

    private static native int CameraRecFileGetPercent(long i_hCamera, int i_iDownHandle);

    private static native int CameraRecFileQueryState(long i_hCamera, int i_iDownHandle);

    private static native int CameraRecFileStartDown(long i_hCamera, String i_pFilePath, int i_iHadHead,
                                                     TDateTime i_pTDateTimeStart, TDateTime i_pTDateTimeEnd);

    private static native int CameraRecFileStopDown(long i_hCamera, int i_iDownHandle);

    private static native int CameraReleaseList(long listHandle);

    private static native int CameraRequForceIFrame(long i_hCamera);

    private static native int CameraSearchMoveFirst(long i_hCamera,
                                                    long i_hSearch);

    private static native long CameraSearchRecFile(long i_hCamera,
                                                   Date_Time i_pTStartTime, Date_Time i_pTEndTime,
                                                   int i_iSearchType);

    private static native int CameraSearchRelease(long i_hCamera,
                                                  long i_hSearch);

    private static native int CameraSearchWifiAp(long i_hCamera);

    public static native int CameraSendUpgrade(long camera, TDevVersionInfo TDevVersionInfo);

    private static native int CameraSendVocData(long i_hCamera, byte[] i_pData,
                                                int i_iDataLen, int i_iEncType);

    private static native int CameraSetAlarmProbe(long i_hCamera, TAlarmProbe i_pTAlarmProbe);

    public static native int CameraSetAttendTime(long i_hCamera, AttendTimeWeek week);

    public static native int CameraSetAttendTime2(long i_hCamera, AttendTimeWeek week);

    private static native int CameraSetCameraParam(long i_hCamera, TCameraParam i_pTCameraParam);

    private static native int CameraSetDevPassword(long i_hCamera, String i_pCurPassword,
                                                   String i_pNewPassword, String i_pReserve);

    private static native int CameraSetDevTime(long camera, TDateTime time);

    private static native int CameraSetIpConfig(long i_hCamera, TDevIpInfo i_pTDevIpInfo);

    private static native int CameraSetWIFIConfig(long camera, TDevWifiInfor tDevWifiInfor);

    private static native int CameraStartGetAlarmInfo(long i_hCamera);

    public static native int CameraStartPlaybackByTimeSect(long i_hCamera, TDateTime i_pStartTime,
                                                           TDateTime i_pEndTime, int i_iConnType);

    public static native int CameraStartPlaybackByTimeSectEventType(long i_hCamera, TDateTime i_pStartTime,
                                                                    TDateTime i_pEndTime, int i_iConnType,
                                                                    int i_iEventType, int i_iDataLen, byte[] i_pData);

    private static native int CameraStartTalk(long i_hCamera, int i_iMode,
                                              int i_iEncType, int i_iBaseNumRandom, int i_iLineNum);

    private static native TUpMp3Info CameraStartUploadMp3File(long i_hCamera,
                                                              String i_pFileName, int i_iFileSize, TUpMp3Info i_pTUpMp3Info);

    private static native int CameraStopGetAlarmInfo(long i_hCamera);

    private static native int CameraStopTalk(long i_hCamera);

    private static native int CameraStopUploadMp3File(long i_hCamera,
                                                      int i_iOpenHandle);

    public static native int CameraSwitchChannel(long i_hCamera, int i_iChNo, int i_iStreamNo);

    private static native int CameraUploadFileData(long i_hCamera,
                                                   int i_iOpenHandle, byte[] i_pFileData, int i_iFileLen);

    private static native long ClientCltGetCustomConfigTable(
            long i_hMonClient, int iVendorId, String i_pDevModel,
            String i_pFirmWare);

    private static native long ClientCltGetCustomVendorTable(long i_hMonClient,
                                                             int iVendorId, String i_pDevModel, String i_pFirmWare);

    private static native TCustomConfig ClientCltGetNextCustomConfig(
            long hOpen, TCustomConfig i_pTCustomConfig);

    private static native TVendorInfo ClientCltGetNextCustomVendor(long hOpen,
                                                                   TVendorInfo i_pTCustomConfig);

    private static native long CreateCamera(long i_hMonClient,
                                            String i_pDevSn);

    private static native long CreateDemoCamera(long i_hMonClient, String iDevAddr, int iDevPort, String iUserName,
                                                int iChNo, int iStreamNo, String iPwd);

    private static native TDemoDevInfo DLGetNextDev(long listHandle, TDemoDevInfo diTDemoDevInfoInfo);

    private static native int DLMoveFirstDev(long listHandle);

    private static native long DLQueryVideodemoList(long i_hMonClient, String sExtInfo, int iLanguage,
                                                    TDemoSrvInfo i_pTDemoSrvInfo);

    private static native int DLReleaseList(long listHandle);

    public static native int DNPAddPort(long dnsSrvHandle, String i_pDevId);

    public static native int DNPAddPortByChNo(long dnsSrvHandle, String i_pDevId, int i_iChNo);

    public static native int DNPCheckSrvConnState(long dnsSrvHandle);

    public static native long DNPCreatePortServer(String i_pServerAddr, int i_iPort, String i_pUser, String i_pPwd);

    public static native int DNPDelPort(long dnsSrvHandle, int i_iPort);

    public static native int DNPDestroyPortServer(long dnsSrvHandle);

    private static native int DestroyCamera(long i_hMonClient, long i_hCamera);

    private static native int GetAudioFrameLeft(long i_hCamera);

    private static native int GetClientState(long i_hMonClient);

    private native int GetLoginStatus(long i_hMonClient);

    private static native TNewVerInfo GetNewVerInfo(long i_hMonClient, int i_iUpType,
                                                    String i_pExtInfo, String i_pAppName, TNewVerInfo i_pTNewVerInfo);

    private static native TSourceFrame GetNextAudioFrame(long i_hCamera,
                                                         byte[] i_pRet4ErrorFrame, TSourceFrame i_pTSourceFrame);

    public static native String GetQrcodeInfo(String s_pParam);

    public static native String GetRsaPublicKey();

    private static native int GetVideoFrameLeft(long i_hCamera);

    private static native int HsumCameraDisconnect(long i_hCamera);

    private static native int HsumCameraStop(long i_hCamera);

    /**
     * Receives this instance along with the camera handle.
     */
    private static native TSourceFrame HsumGetNextVideoFrame(TsSdkProtocol tsClient, long i_hCamera,
                                                             byte[] i_pRet4ErrorFrame, TSourceFrame i_pTSourceFrame);

    private native int KlControlDirection(long i_hCamera, int in_iControlDirection);

    private native String KlGetApPassword(long i_hCamera);

    private native int KlGetBatteryState(long i_hCamera);

    private native TDCleanPlanInfo[] KlGetCleanPlan(long i_hCamera, TDCleanPlanInfo i_pTPlanInfo);

    private native int KlGetPowerState(long i_hCamera);

    private native int KlGetWorkState(long i_hCamera);

    private native int KlLedOff(long i_hCamera);

    private native int KlLedOn(long i_hCamera);

    private native int KlPowerOff(long i_hCamera);

    private native int KlPowerOn(long i_hCamera);

    private native int KlSetApPassword(long i_hCamera, String i_pAPPass);

    private native int KlSetCleanPlan(long i_hCamera, TDCleanPlanInfo[] pCleanInfor, boolean SyncCloud);

    private native int KlSetMonitorMode(long i_hCamera, int i_iMonitMode);

    private native int KlSetWorkState(long i_hCamera, int i_iStateType);

    private native int KlSyncTime(long i_hCamera, TDateTime in_TSyncDatetime);

    private native int QueryP2pServerConnState(long i_hMonClient);

    private static native long RTSCreateCameraOfAddr(long i_hMonClient,
                                                     int iVendorId, String i_pDevIP, int i_iDevPort,
                                                     String i_pDevUser, String i_pDevPwd, int i_iDevChNo, int i_iStreamNo);

    private static native long RTSCreateCameraOfCloud(long i_hMonClient,
                                                      int iVendorId, String i_pDevUmid, String i_pDevUser,
                                                      String i_pDevPwd, int i_iDevChNo, int i_iStreamNo);

    private native long RTSCreateCameraOfConnParam(long i_hMonClient,
                                                   int iVendorId, int iConnType, String MDevAddrInfo,
                                                   String MDevUserName, String MDevPwd, int iDevChNo);

    private static native long RTSCreateClient(String i_pServerAddr, int i_iPort);

    /**
     * RTS_CreateClient uses this four-argument overload.
     */
    private static native long RTSCreateClientEx(String i_pServerAddr, int i_iPort, boolean bDevRemoteClient, int in_headType);

    private static native long RTSCreateClientEx(String i_pServerAddr, int i_iPort, boolean bDevRemoteClient, int in_headType, boolean in_bHasDevListService);

    private static native int RTSDestroyCamera(long i_hMonClient, long i_hCamera);

    private static native int RTSDestroyClient(long i_hMonClient);

    public static native int RTSSetPlayTimeout(long i_hMonClient, int iTimeout);

    private static native byte[] SFIGetOpFileOrder(TFileOpOrder i_pTFileOpOrder, int i_iTimeout);

    private static native int SFIReturnReadFileResp(int i_iTOFSessionID, int i_iResult,
                                                    String s_pFilePath, byte[] s_pData, int i_iPayloadType);

    private static native int SFIReturnWriteFileResp(int i_iTOFSessionID, int i_iResult,
                                                     String s_pFilePath);

    private static native TSystemMsg SMLGetNextMsg(long i_hQueryList, TSystemMsg i_pSysMsg);

    private static native int SMLMoveFirstMsg(long i_hQueryList);

    private static native int SMLQueryMsgNum(long i_hQueryList);

    private static native long SMLQuerySysMsgList(long i_hMonClient,
                                                  String i_pDevId);

    private static native int SMLRelSysMsgList(long i_hQueryList);

    private native int SendResetPWD(long sendRestHandle, String i_pAccountName, String language);

    public static native int SetClientCode(String StrCode);

    private native boolean SetClientPush(long mClient, boolean push);

    public static native int SetDevP2pConnTimeout(long i_hMonClient, int iTimeout);

    private static native int SetIfUdpTransConn(long client, boolean enable);

    private static native boolean SetLegitSrvList(long i_hMonClient, boolean bLegitSrvList, String[] pszIP);

    private static native boolean SetLegitSrvList1(long hLSHandle, boolean bLegitSrvList, String[] pszIP);

    /**
     * kedaOffset passes the 12-character middle and the negated offset.
     */
    private static native String StrOffset(String sDevUmid, int offset);

    private static native int TestDestroyCamera(long i_hMonClient, long i_hCamera);

    public static native int YuvDeal(byte[] pDataRgb, int Width, int Height, byte[] pDataY, byte[] pDataU, byte[] pDataV);

    private native TAlarmPushInfor getAlarmServerMsg(long lhAlarmServer, TAlarmPushInfor tPushInfo);

    public native String CLTGetLogData(int i_iType);

    public native int CLTInitClientEnv();

    public native int CLTSetNetState(int i_iState);

    /**
     * Returns an int, widened by RTS_StartClient into the handle.
     */
    public native int CLTStartClient(String ip, int port);

    public native int CLTStopClient();

    public native int CLTUninitClientEnv();

    public native byte[] CallCustomFunc(long i_hCamera,
                                         int i_iFuncNo, byte[] Args);

    public native byte[] CallCustomFuncData();

    public native int CallCustomFuncEx(long i_hCamera,
                                       int i_iFuncNo, byte[] Args);

    public native Object CallCustomFuncExEx(long i_hCamera,
                                            int i_iFuncNo, byte[] Args);

    public native int CameraGetAlarmMotion(long i_hCamera, TAlarmMotionDetect i_pTAlarmMotionDetect);

    public native AttendRecordResponse CameraGetAttendRecords(long i_hCamera, AttendRecordRequest request);

    public native AttendRecordResponse CameraGetAttendRecords2(long i_hCamera, AttendRecordRequest request);

    public native int CameraGetChName(long i_hCamera, int i_iChNo);

    public native int CameraGetConnectedType(long camera);

    public native int CameraGetDevCodec(long camera, int channel, TDevCodec tDevCodec);

    public native int CameraGetDevInfo(long camera, DevInfo pTDevInfo);

    public native int CameraGetDevRecordPlan(long camera, int chNo, TDevRecordPlanEx plan);

    public native int CameraGetEmailConfig(long camera, TEmailConfig email);

    public native FaceContrastRecordResponse CameraGetFaceContrastRecords(long i_hCamera, FaceContrastRecordRequest request);

    public native FaceContrastRecordResponse CameraGetFaceContrastRecords2(long i_hCamera, FaceContrastRecordRequest request);

    public native int CameraGetVideoImageColor(long camera, TImageColor tImageColor);

    public native int CameraGetVideoWidgetAttribute(long camera, TVideoAttribute TVideoAttribute);

    public native int CameraKeyboard(long i_hCamera, TKeyboardCmd i_pTKeyboardCmd);

    public native int CameraSetAlarmMotion(long i_hCamera, TAlarmMotionDetect i_pTAlarmMotionDetect);

    public native int CameraSetChName(long i_hCamera, int i_iChNo, String i_pChName);

    public native int CameraSetDevCode(long camera, TDevCodeInfo tDevCodeInfo);

    public native int CameraSetDevCodec(long camera, TDevCodec tDevCodec);

    public native int CameraSetDevRecordPlan(long camera, TDevRecordPlanEx plan);

    public native int CameraSetEmailConfig(long camera, TEmailConfig email);

    public native int CameraSetFaceDetectAlarm(long i_hCamera, TAlarmMotionDetect i_pTAlarmMotionDetect);

    public native int CameraSetLock(long i_hCamera, int i_iChNo, TLockControl i_pTLockControl);

    public native int CameraSetVideoImageColor(long camera, TImageColor tImageColor);

    public native int CameraSetVideoWidgetAttribute(long camera, TVideoAttribute TVideoAttribute);

    public native String GetLocalDataRsaPrivateKey();

    public native String GetLocalDataRsaPublicKey();

    public native String GetNetDataRsaPublicKey();

    public native int LocalDeviceList(long mClient, String ptr);

    public native int NativeAddUserImg(long i_hCamera, AddImgStruct i_pTAddImg, String sToken);

    public native int NativeAddUserImg2(long i_hCamera, AddImgStruct i_pTAddImg, String sToken);

    public native UserImgCompareInfo NativeChangeCompareImg(long i_hCamera, int i_iCompareIndex);

    public native UserImgCompareInfo NativeChangeCompareImg2(long i_hCamera, int i_iCompareIndex);

    public native UserImgSnapImgInfo NativeChangeSnapImg(long i_hCamera, int i_iSnapIndex);

    public native UserImgSnapImgInfo NativeChangeSnapImg2(long i_hCamera, int i_iSnapIndex);

    public native int NativeDelUserImg(long i_hCamera, DelImgStruct i_pTDelUserImg);

    public native int NativeDelUserImg2(long i_hCamera, DelImgStruct i_pTDelUserImg);

    public native byte[] NativeGetUserImg(long i_hCamera, UserImgStruct i_pTUserImgStruct);

    public native byte[] NativeGetUserImg2(long i_hCamera, UserImgStruct i_pTUserImgStruct);

    public native ArrayList<UserImgStruct> NativeGetUserImgList(long i_hCamera, int i_iImgType);

    public native ArrayList<UserImgStruct> NativeGetUserImgList2(long i_hCamera, int i_iImgType, int i_iOrderType);

    public native int SetPrivateTrans(long i_hMonClient, boolean isSupport, int payloadType);

    public native int SetUmspToDeviceNeedRc4Encrypt(boolean bNeedRc4Encrypt);

    public native String SmartSwitchSendRequest(String jsonReqMsg, int reqMsgLen);

    public native int SmartSwitchStop();

    public native int TestSmartHome();

    public native int YXSmartWifiConfig(String ssid, String pwd);

    public native boolean checkServerState(long i_hMonClient);

    public native long createSendResetPWDHandle(String i_pServerAddr, int i_iPort, String i_pAccountName, String extInfo);

    public native int destroySendResetPWDHandle(long sendRestHandle);

    public native int initSmartHome(String server, int port, String key, String vendor);

    public native int initSmartSwitch(String serverAddr, int port);

    public native TBabyInfo preSchoolGetBabyInfo(long listHandle, TBabyInfo i_pTBabyInfo);

    public native int preSchoolGetCurriculumMoveFirst(long listHandle);

    public native TCurriculumInfo preSchoolGetCurriculumNext(long listHandle, TCurriculumInfo i_pTCurriculumInfo);

    public native int preSchoolGetCurriculumRelease(long listHandle);

    public native long preSchoolGetCurriculumTable(long i_hQueryCamera);

    public native long preSchoolGetFoodList(long i_hQueryCamera);

    public native int preSchoolGetFoodListMoveFirst(long listHandle);

    public native TFoodInfo preSchoolGetFoodListNext(long listHandle, TFoodInfo i_pTFoodInfo);

    public native int preSchoolGetFoodListRelease(long listHandle);

    public native int queryAlarmServerState(long lhAlarmServer);

    public native String queryRegEmailSendResetPWD(long i_hMonClient,
                                                   String i_pAccountName, String sFromName);

    public native int remoteSnapShot(long camera, int channel, TDevSnapShot pTDevSnapShot);

    public native int setFileThumbCallback(long camera);

    public native int setP2pPortDataCallback(long camera);

    public native int smartHomeAddDev();

    public native int smartHomeConnect(String umid);

    public native int[] smartHomeGetDevList();

    public native int smartHomeGetType(int id);

    public native String smartHomeGetUmid(int id);

    public native String smartHomeGetVersion();

    public native int smartHomeRemoveDev();

    public native int smartHomeSetDefualt();

    public native int smartHomeStop();

    public native int smartHomeStopAddOrRemove();

    /**
     * Returns a long handle of the type stopAlarmServer takes.
     */
    public native long startAlarmServer(String sPort, int iPortVal,
                                        String sReserve, int iResVal, String sReserveEx, String sReleaseType, String sHostId, String sGroupId);

    public native int stopAlarmServer(long lhAlarmServer);
}
