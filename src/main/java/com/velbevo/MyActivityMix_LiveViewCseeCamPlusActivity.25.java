package com.velbevo;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ImageInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.NetworkUtil;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.StringUtils;
import com.sylato.vr.GLView;
import com.sylato.widget.EditTextDrawable;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;

/**
 * 监视页面
 */
public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,
        CallbackTimeSecListener,PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener ,AdapterView.OnItemLongClickListener, ViewPager.OnPageChangeListener
{
    int videoflips;
    private Handler handler;
    private DeviceInfo mDevice;
    private GLView monitorGlview;
    private int size;
    private boolean onActivityRuning;
    private MyProgressBar mProgressBar;

    /** 画面旋转 */
    private AlertDialog mSettingChangeFilpDialog;
    private AlertDialog mSettingChangeFilpPutmodeDialog;
    private TextView filp_putmode_tx;
    private void showFilpDialo() {
        mSettingChangeFilpDialog = new AlertDialog.Builder(this).create();
        View dialogView = mSettingChangeFilpDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeFilpDialog.setView(dialogView);

        TextView mTitle = (TextView) dialogView.findViewById(R.id.setting_title_tv);
        TextView myops_normal= (TextView) dialogView.findViewById(R.id.options01_tv);
        TextView myops_upDown = (TextView) dialogView.findViewById(R.id.options02_tv);
        TextView myops_leftRight= (TextView) dialogView.findViewById(R.id.options03_tv);
        TextView myops_center= (TextView) dialogView.findViewById(R.id.options04_tv);

        mTitle.setText(this.getString(R.string.MyCameraStringMix_YingXiangFanZhuan)+" "+this.getText(R.string.MyCameraStringMix_XuanZe));

        myops_normal.setText(this.getString(R.string.MyCameraStringMix_ZhengChang));
        myops_normal.setVisibility(View.VISIBLE);
        myops_upDown.setText(this.getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
        myops_upDown.setVisibility(View.VISIBLE);
        myops_leftRight.setText(this.getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));
        myops_leftRight.setVisibility(View.VISIBLE);
        myops_center.setText(this.getString(R.string.MyCameraStringMix_TongShiFanZhuan));
        myops_center.setVisibility(View.VISIBLE);

        // Flip codes as used by this dialog: 0 normal, 2 horizontal flip, 1 vertical flip, 3 both.
        // Note that option 02 sends 2 and option 03 sends 1, so the on-screen order does not
        // follow the numeric order.
        if(mDevice.videoflips == 0)
            myops_normal.setTextColor(getResources().getColor(R.color.blue_light));
        else if (mDevice.videoflips == 2)
            myops_upDown.setTextColor(getResources().getColor(R.color.blue_light));
        else if (mDevice.videoflips == 1)
            myops_leftRight.setTextColor(getResources().getColor(R.color.blue_light));
        else if (mDevice.videoflips == 3)
            myops_center.setTextColor(getResources().getColor(R.color.blue_light));


        myops_normal.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sendChangeFilp(0);
                mSettingChangeFilpDialog.dismiss();
            }
        });

        myops_upDown.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sendChangeFilp(2);
                mSettingChangeFilpDialog.dismiss();
            }
        });

        myops_leftRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sendChangeFilp(1);
                mSettingChangeFilpDialog.dismiss();
            }
        });
        myops_center.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sendChangeFilp(3);
                mSettingChangeFilpDialog.dismiss();
            }
        });

        // The dialog is only shown while the activity is running, so a late call does not try to
        // show a window for a finished activity.
        if (onActivityRuning){
            mSettingChangeFilpDialog.show();
        }
    }
    /**
     * Install modes: 4 is lens facing forward, 2 is lens facing down. Any other value leaves the
     * label as it was, and a null label makes this a no-op.
     */
    private void setFilpPutmode(int posintion){
        if (filp_putmode_tx==null)
            return;
        else if(posintion==4){
            filp_putmode_tx.setText(getString(R.string.MyCameraStringMix_JingTouChaoQian));
        }else if(posintion==2){
            filp_putmode_tx.setText(getString(R.string.MyCameraStringMix_JingTouChaoXia));
        }
    }
    private void showFilpPutmodeDialo()
    {
        mSettingChangeFilpPutmodeDialog = new AlertDialog.Builder(this).create();
        View dialogView = mSettingChangeFilpPutmodeDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeFilpPutmodeDialog.setView(dialogView);

        TextView mTitle = (TextView) dialogView.findViewById(R.id.setting_title_tv);
        TextView myops_normal= (TextView) dialogView.findViewById(R.id.options01_tv);
        TextView myops_upDown = (TextView) dialogView.findViewById(R.id.options02_tv);

        mTitle.setText(this.getString(R.string.MyCameraStringMix_SheXiangJiAnZhuang)+" "+this.getText(R.string.MyCameraStringMix_XuanZe));

        myops_normal.setText(this.getString(R.string.MyCameraStringMix_JingTouChaoQian));
        myops_normal.setVisibility(View.VISIBLE);
        myops_upDown.setText(this.getString(R.string.MyCameraStringMix_JingTouChaoXia));
        myops_upDown.setVisibility(View.VISIBLE);

        if(mDevice.getInstallmode() == 4)
            myops_normal.setTextColor(getResources().getColor(R.color.blue_light));
        else if (mDevice.getInstallmode() == 2)
            myops_upDown.setTextColor(getResources().getColor(R.color.blue_light));


        myops_normal.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The database and mDevice are updated first, so the GL view reads the new install
                // mode through mDevice.getInstallmode() afterwards.
                changePutmodeFilp(4);
                mSettingChangeFilpPutmodeDialog.dismiss();
                if(monitorGlview != null){
                    monitorGlview.setCameraPutModel(mDevice.getInstallmode());
                }
            }
        });

        myops_upDown.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                changePutmodeFilp(2);
                mSettingChangeFilpPutmodeDialog.dismiss();
                if(monitorGlview != null){
                    monitorGlview.setCameraPutModel(mDevice.getInstallmode());
                }
            }
        });

        if (onActivityRuning) {
            mSettingChangeFilpPutmodeDialog.show();
        }
    }
    /**
     * The database and the in-memory device are updated together. If either is null, the label is
     * refreshed from the current, unchanged value; a null mDevice throws on that refresh.
     */
    private void changePutmodeFilp(int installmode){
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        if(databaseManager != null && mDevice != null)
        {
            databaseManager.updatePutmode(mDevice.UID, installmode);
            mDevice.setInstallmode(installmode);;
        }
        setFilpPutmode(mDevice.getInstallmode());
    }
    /**
     * Unlike changePutmodeFilp, this guards the final refresh against a null mDevice.
     */
    private void changeVrmode(int vrmode){
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        if(databaseManager != null && mDevice != null)
        {
            databaseManager.updateVrmode(mDevice.UID, vrmode);
            mDevice.vrmode=vrmode;;
        }
        if(mDevice != null)
            setVrmode(mDevice.vrmode);
    }
    private void sendChangeFilp(int mode)
    {
        // A value of -1 means the device has not yet reported its flip mode, so no change is sent
        // until it has; choosing the mode already active sends nothing either.
        if(mDevice.videoflips == -1) return;//第一次没有拿到值

        // The progress bar is shown before the request and is not hidden here; mDevice.videoflips
        // is not updated here either, so the new mode only takes effect once the device reply is
        // handled elsewhere.
        if(mDevice.videoflips != mode)
        {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetVideoModeParam(mDevice.UID, mode);
        }
    }

    private String currentSSID;
    private AlertDialog mSettingChangeWifiDialog;
    private EditTextDrawable wifi_new_pwd_et;
    AVIOCTRLDEFs.SWifiAp wifiAp;
    private void showWifiDialog()
    {
        mSettingChangeWifiDialog = new AlertDialog.Builder(this).create();
        View dialogView = mSettingChangeWifiDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_manage_device_wifi, null);
        mSettingChangeWifiDialog.setView(dialogView);

        Spinner spinWiFiSSID = (Spinner) dialogView.findViewById(R.id.spinWiFiSSID);
        TextView txtWiFiSignal = (TextView) dialogView.findViewById(R.id.txtWiFiSignal);
        TextView txtWiFiSecurity = (TextView) dialogView.findViewById(R.id.txtWiFiSecurity);
        wifi_new_pwd_et = (EditTextDrawable) dialogView.findViewById(R.id.edtWiFiPassword) ;

        PasswordUnSeeUtil pwdUnSeeUtil  = new PasswordUnSeeUtil(this,wifi_new_pwd_et);
        pwdUnSeeUtil.pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen,R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);

        TextView mTitle = (TextView) dialogView.findViewById(R.id.name_change_ok);
        TextView mContent = (TextView) dialogView.findViewById(R.id.name_change_cancel);

        // The spinner entries are built in the same order as m_wifiList, so a spinner position
        // indexes straight into that list. With an empty list, both the spinner and the confirm
        // button are disabled.
        String[] ssis = new String[m_wifiList.size()];

        for(int i = 0;i < m_wifiList.size(); i++){
            ssis[i] = StringUtils.getStringFromByte(m_wifiList.get(i).ssid);
        }

        if(m_wifiList.size() == 0){
            spinWiFiSSID.setEnabled(false);
            mTitle.setEnabled(false);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, ssis);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinWiFiSSID.setAdapter(adapter);

        spinWiFiSSID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(position);

                wifiAp = ap;

                // Encryption codes map to labels as follows: 0 Open, 1 None, 2 WEP, 3 WPA TKIP, 4
                // WPA AES, 5 WPA2 TKIP, 6 WPA2 AES, 7 to 10 the PSK variants. Any other code shows
                // "Unknown".
                String strEncryption = "Unknown";
                if(ap.enctype == 0){
                    strEncryption = "Open";
                }
                else if(ap.enctype == 1){
                    strEncryption = "None";
                }
                else if(ap.enctype == 2){
                    strEncryption = "WEP";
                }
                else if(ap.enctype == 6){
                    strEncryption = "WPA2 AES";
                }
                else if(ap.enctype == 5){
                    strEncryption = "WPA2 TKIP";
                }
                else if(ap.enctype == 4){
                    strEncryption = "WPA AES";
                }
                else if(ap.enctype == 3){
                    strEncryption = "WPA TKIP";
                }
                else if(ap.enctype == 7){
                    strEncryption = "WPA PSK TKIP";
                }
                else if(ap.enctype == 8){
                    strEncryption = "WPA PSK AES";
                }
                else if(ap.enctype == 9){
                    strEncryption = "WPA2 PSK TKIP";
                }
                else if(ap.enctype == 10){
                    strEncryption = "WPA2 PSK AES";
                }

                txtWiFiSecurity.setText(strEncryption);

                // The signal is shown as a percentage, e.g. a value of 72 is displayed as "72 %".
                txtWiFiSignal.setText(((int)ap.signal) + " %");
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }});

        final float scale = this.getResources().getDisplayMetrics().density;


        mTitle.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {

                String password = wifi_new_pwd_et.getText().toString();

                // Codes 1 to 10 require a password of at least 8 characters; code 0 (Open) and
                // codes outside 0 to 10 skip the check. This reads wifiAp, which is only set once
                // the spinner has reported a selection.
                if((MyActivityMix_LiveViewCseeCamPlusActivity.this.wifiAp.enctype > 0) && (MyActivityMix_LiveViewCseeCamPlusActivity.this.wifiAp.enctype < 11)){
                    if(password.length() <= 0){
                        showToast(R.string.MyCameraStringMix_QingShuRuWiFiMM);
                        return;
                    }
                    if (password.length() < 8) {
                        showToast(R.string.MyCameraStringMix_QingShuRu8WeiWiFiMM);
                        return;
                    }
                }

                // The access point is taken again from the spinner position rather than from
                // wifiAp, and its SSID is trimmed before it is sent.
                AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(spinWiFiSSID.getSelectedItemPosition());
                String strSSID = StringUtils.getStringFromByte(ap.ssid);
                strSSID=StringUtils.tirmString(strSSID);
                LogHelper.v("test"," new String(var3.ssid) = "+strSSID);

                CPPPPIPCChannelManagement.getInstance().SetWifiConnection(mDevice.UID, strSSID, password, ap.mode, ap.enctype);
                // After the request, message 222 is posted at 500 ms, then message 1112 with
                // arg1=2 at 1000 ms, before the dialog closes.
                handler.sendEmptyMessageDelayed(222,500);
                Message msg2=new Message();
                msg2.what=1112;
                msg2.arg1=2;
                handler.sendMessageDelayed(msg2,1000);
                mSettingChangeWifiDialog.dismiss();
            }
        });

        mContent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mSettingChangeWifiDialog.dismiss();
            }
        });

        if (onActivityRuning) {
            mSettingChangeWifiDialog.show();
        }
    }


    private boolean isWifiLock;
    private ImageView wifi_lock_iv,wifi_signl_iv,live_wifi_signl_iv;
    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList;
    private void wifiLockShow(){
        // Only the entry whose SSID equals currentSSID changes the signal icons and the lock flag.
        // If nothing matches, isWifiLock keeps its previous value.
        for (int j = 0; j < m_wifiList.size(); j++) {
            AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(j);
            if (currentSSID != null && currentSSID.equals(StringUtils.getStringFromByte(ap.ssid))) {
                // Codes 2 to 10 count as locked; 0 (Open) and 1 (None) do not.
                if(ap.enctype >= 2 && ap.enctype <= 10){
                    isWifiLock = true;
                }else{
                    isWifiLock = false;
                }
                String strEncryption = "Unknown";
                if(ap.enctype == 0){
                    strEncryption = "Open";
                }
                else if(ap.enctype == 1){
                    strEncryption = "None";
                }
                else if(ap.enctype == 2){
                    strEncryption = "WEP";
                }
                else if(ap.enctype == 6){
                    strEncryption = "WPA2 AES";
                }
                else if(ap.enctype == 5){
                    strEncryption = "WPA2 TKIP";
                }
                else if(ap.enctype == 4){
                    strEncryption = "WPA AES";
                }
                else if(ap.enctype == 3){
                    strEncryption = "WPA TKIP";
                }
                else if(ap.enctype == 7){
                    strEncryption = "WPA PSK TKIP";
                }
                else if(ap.enctype == 8){
                    strEncryption = "WPA PSK AES";
                }
                else if(ap.enctype == 9){
                    strEncryption = "WPA2 PSK TKIP";
                }
                else if(ap.enctype == 10){
                    strEncryption = "WPA2 PSK AES";
                }

                wifi_signl_iv.setBackgroundResource(NetworkUtil.getWifiLevel100and4(ap.signal));

                if(live_wifi_signl_iv!=null)
                    live_wifi_signl_iv.setBackgroundResource(NetworkUtil.getWifiLevel100and4(ap.signal));

            }
        }
        if(isWifiLock){
            wifi_lock_iv.setVisibility(View.VISIBLE);
        }else{
            wifi_lock_iv.setVisibility(View.GONE);
        }
    }
    private boolean isShowOtherPanel;
    private RelativeLayout live_other_panel_rl;
    private Animation myAnimation_Scale;
    /**
     * The scale animation only runs when the panel is shown; hiding it is immediate. The flag
     * records the last requested state.
     */
    private void showOtherPanel( boolean isShow ){
        if(isShow)
        {
            live_other_panel_rl.setVisibility(View.VISIBLE);

            myAnimation_Scale = AnimationUtils.loadAnimation(this,R.anim.scaleanimation);
            live_other_panel_rl.startAnimation(myAnimation_Scale);
        }
        else
        {
            live_other_panel_rl.setVisibility(View.GONE);
        }
        isShowOtherPanel = isShow;
    }
    private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
    /**
     * The lists and the date map are cleared on the calling thread before the background scan
     * fills them again, and the adapter is notified only after sorting has finished.
     */
    private void scannerPhoto(){
        mImageInfos.clear();
        if (chiledList!=null){
            chiledList.clear();
        }
        mGroupImageMap.clear();
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            LoadingDialog dialog = null;
            @Override
            protected void onPreExecute() {
                dialog = new LoadingDialog(MyActivityMix_LiveViewCseeCamPlusActivity.this);
                dialog.setCancelable(true);
            }

            @Override
            protected Void doInBackground(Void... params) {

                getAllImages();
                Collections.sort(mImageInfos, new ImageInfoComparator());
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (mDataImageListVelbevoAdapter != null)
                    mDataImageListVelbevoAdapter.notifyDataSetChanged();
            }
        };
        // The thread-pool executor lets this scan run in parallel with other AsyncTasks instead of
        // queuing behind them on the serial executor.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
    private ArrayList<ImageInfo> chiledList;
    private void getAllImages() {
        // When the storage check fails, no message is posted at all. A missing directory posts
        // 1111; otherwise 1 is posted after the scan, from the background thread through
        // photoHandle.
        File mfile=new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL+mDevice.UID+"/");
        if(getHelper().isSDCardValid()){
            Log.i("IOTCamera","getAllImages:00000000");
            Log.i("IOTCamera","getAllImages:11211221111>>>"+mfile.getAbsolutePath());
            if(!mfile.exists()){
                /**目录不存在*/
                photoHandle.sendEmptyMessage(1111);
                Log.i("IOTCamera","getAllImages:222>>>"+mfile.getAbsolutePath());
                return;
            }else{
                getDeviceImages(mfile);
                photoHandle.sendEmptyMessage(1);
            }
        }

    }
    private void getDeviceImages(File parentFile){
        File fileList;
        // For an NVR host, images are kept in a subfolder named after the channel number;
        // otherwise they sit directly in the device folder.
        if(mDevice.isNvrHost){
            fileList = new File(parentFile.getAbsolutePath()+"/"+mDevice.getiChannel());
        }else{
            fileList = new File(parentFile.getAbsolutePath()+"/");
        }

        if(!fileList.exists()){
            return;
        }

        File[] files = fileList.listFiles();
        if(files==null||files.length<=0)
            return ;

        for(File file :files){
            if(!file.isDirectory()){

                // File extensions are matched without regard to case, so ".jpg" and ".JPG" are
                // both accepted.
                if(file.isFile()&&(file.getName().toUpperCase().endsWith(".JPG") || file.getName().toUpperCase().endsWith(".MP4"))){
                    LogHelper.v("getDeviceImages","file.getTotalSpace() ="+file.getTotalSpace());
                    // recordings under 25 KB are dropped
                    if(file.getName().toUpperCase().endsWith(".MP4"))
                    {
                        // The limit is 25600 bytes. A smaller MP4 is deleted from disk, not just
                        // skipped.
                        if(file.length() < 1024*25)
                        {
                            file.delete();
                            continue;
                        }
                    }
                    ImageInfo tmpInfo = new ImageInfo();
                    tmpInfo.name = file.getName();
                    tmpInfo.path = file.getAbsolutePath();
                    tmpInfo.uri = "file://" + tmpInfo.path;
                    tmpInfo.lastModifed = file.lastModified();
                    tmpInfo.device = mDevice;
                    if(tmpInfo.path.toUpperCase().endsWith(".MP4")){
                        tmpInfo.isRecodeImage = true;
                    }else{
                        tmpInfo.isRecodeImage = false;
                    }
                    mImageInfos.add(tmpInfo);
                    // The group key is the first 10 characters of the date string, e.g.
                    // "2021-05-08". Since it is a TreeMap, groups are ordered by ascending date.
                    String dateString= DateUtils.getStringTime(tmpInfo.lastModifed,"yyyy-MM-dd  HH-mm-ss").substring(0,10);
                    if (!mGroupImageMap.containsKey(dateString)){
                        // chiledList is reset for each new date, so after a scan it refers only to
                        // the most recently created group.
                        chiledList=new ArrayList<ImageInfo>();
                        chiledList.add(tmpInfo);
                        mGroupImageMap.put(dateString,chiledList);
                    }else {
                        mGroupImageMap.get(dateString).add(tmpInfo);
                    }
                }
            }

        }
    }
    private List<ImageInfo> mImageInfos;
    private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap;
    private Handler photoHandle;
    /**
     * Sorts newest first by last-modified time, and null entries go after non-null ones.
     */
    private class ImageInfoComparator implements Comparator<ImageInfo> {

        @Override
        public int compare(ImageInfo lhs, ImageInfo rhs) {
            if (rhs == null)
                return -1;
            if (lhs == null)
                return 1;
            // This is a long subtraction, and only its sign is used, so the difference is never
            // narrowed to an int.
            if ((rhs.lastModifed - lhs.lastModifed) < 0) {
                return -1;
            } else if ((rhs.lastModifed - lhs.lastModifed) > 0) {
                return 1;
            }
            return 0;
        }
    }
}
