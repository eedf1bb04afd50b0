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
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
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
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        RetrofitRxjavaLogsInterface {
    //监控区域
    private GLView monitorGlview;

    private Animation myAnimation_Scale;
    int videoflips ;
    private RelativeLayout live_other_panel_rl;
    private List<ImageInfo> mImageInfos;
    private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap;
    private ArrayList<ImageInfo> chiledList;
    private String currentSSID;
    private ImageView wifi_signl_iv;
    private ImageView wifi_lock_iv;
    private EditTextDrawable wifi_new_pwd_et;
    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList;
    private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
    private int size ;
    private DeviceInfo mDevice;
    private Handler handler ;
    private boolean isWifiLock ;
    private TextView filp_putmode_tx;

    private AlertDialog mSettingChangeFilpDialog;
    private boolean onActivityRuning;
    private boolean isShowOtherPanel ;

    private AlertDialog mSettingChangeFilpPutmodeDialog;
    private AlertDialog mSettingChangeWifiDialog;
    private MyProgressBar mProgressBar;
    AVIOCTRLDEFs.SWifiAp wifiAp;
    private Handler photoHandle;

    private void showFilpDialo(){
        mSettingChangeFilpDialog = new AlertDialog.Builder(this).create();
        View layout = mSettingChangeFilpDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeFilpDialog.setView(layout);

        TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) layout.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) layout.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) layout.findViewById(R.id.options03_tv);
        TextView options04_tv = (TextView) layout.findViewById(R.id.options04_tv);


        setting_title_tv.setText(getString(R.string.MyCameraStringMix_YingXiangFanZhuan)+" "+getText(R.string.MyCameraStringMix_XuanZe));
        options01_tv.setText(getString(R.string.MyCameraStringMix_ZhengChang));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));
        options03_tv.setVisibility(View.VISIBLE);
        options04_tv.setText(getString(R.string.MyCameraStringMix_TongShiFanZhuan));
        options04_tv.setVisibility(View.VISIBLE);

        // The numbers do not follow the option order: option 2 (horizontal) maps to value 2 and
        // option 3 (vertical) maps to value 1. The click handlers below use the same mapping, so
        // the two must be changed together.
        if(mDevice.videoflips==0)
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        else if(mDevice.videoflips==2)
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        else if(mDevice.videoflips==1)
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        else if(mDevice.videoflips==3)
            options04_tv.setTextColor(getResources().getColor(R.color.blue_light));

        options01_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sendChangeFilp(0);
                mSettingChangeFilpDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sendChangeFilp(2);
                mSettingChangeFilpDialog.dismiss();
            }
        });

        options03_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sendChangeFilp(1);
                mSettingChangeFilpDialog.dismiss();
            }
        });
        options04_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sendChangeFilp(3);
                mSettingChangeFilpDialog.dismiss();
            }
        });

        // Dialogs are shown only while the activity is running, so a dialog is not opened on an
        // activity that is no longer active.
        if (onActivityRuning) {
            mSettingChangeFilpDialog.show();
        }
    }

    private void setFilpPutmode(int mode){
        if(filp_putmode_tx!=null){
            if(mode==4)
                filp_putmode_tx.setText(getString(R.string.MyCameraStringMix_JingTouChaoQian));
            else if (mode==2)
                filp_putmode_tx.setText(getString(R.string.MyCameraStringMix_JingTouChaoXia));
        }
    }

    private void showFilpPutmodeDialo(){
        mSettingChangeFilpPutmodeDialog = new AlertDialog.Builder(this).create();
        View layout = mSettingChangeFilpPutmodeDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeFilpPutmodeDialog.setView(layout);
        TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) layout.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) layout.findViewById(R.id.options02_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheXiangJiAnZhuang)+" "+getText(R.string.MyCameraStringMix_XuanZe));
        options01_tv.setText(getString(R.string.MyCameraStringMix_JingTouChaoQian));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_JingTouChaoXia));
        options02_tv.setVisibility(View.VISIBLE);

        // Install mode 4 is the first option and 2 is the second; setFilpPutmode uses the same
        // values, and any other value highlights nothing.
        if(mDevice.getInstallmode()==4)
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        else if(mDevice.getInstallmode()==2)
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // changePutmodeFilp updates mDevice first, so the GL view receives the mode that
                // was just chosen.
                changePutmodeFilp(4);
                mSettingChangeFilpPutmodeDialog.dismiss();
                if(monitorGlview != null){
                    monitorGlview.setCameraPutModel(mDevice.getInstallmode());
                }
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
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
     * The database and mDevice are updated together. If either is missing, nothing is stored, but
     * the label still shows the previous install mode.
     */
    private void changePutmodeFilp(int putmode) {
        DatabaseManager dbManager=DatabaseManager.getInstance();
        if(dbManager!=null){
            if(mDevice!=null){
                dbManager.updatePutmode(mDevice.UID, putmode);
                mDevice.setInstallmode(putmode);
            }
        }

        // This dereferences mDevice without the null check used above.
        setFilpPutmode(mDevice.getInstallmode());
    }

    private void changeVrmode(int mode) {
        DatabaseManager dbManager=DatabaseManager.getInstance();
        if(dbManager!=null){
            if(mDevice!=null){
                dbManager.updateVrmode(mDevice.UID, mode);
                mDevice.vrmode = mode;
            }
        }
        if(mDevice != null){
            setVrmode(mDevice.vrmode);
        }
    }

    private void sendChangeFilp(int i){
        // A flip command is sent only when the current mode is known (not -1) and differs from the
        // choice, so picking the current mode does not show the progress bar.
        if(mDevice.videoflips!=-1&&mDevice.videoflips!=i){
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetVideoModeParam(mDevice.UID, i);
        }
    }

    private void showWifiDialog(){
        mSettingChangeWifiDialog = new AlertDialog.Builder(this).create();
        View layout = mSettingChangeWifiDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_manage_device_wifi, null);
        mSettingChangeWifiDialog.setView(layout);
        // set content values
        Spinner spinSSID = (Spinner) layout.findViewById(R.id.spinWiFiSSID);
        TextView txtSignal = (TextView) layout.findViewById(R.id.txtWiFiSignal);
        TextView txtSecurity = (TextView) layout.findViewById(R.id.txtWiFiSecurity);
        wifi_new_pwd_et = (EditTextDrawable) layout.findViewById(R.id.edtWiFiPassword);
        PasswordUnSeeUtil mPasswordUnSeeUtil = new PasswordUnSeeUtil(this, wifi_new_pwd_et);
        int resUnseen = R.drawable.image_findmycamera_guide_connect_step03_icon_unseen;
        int resSeen = R.drawable.image_findmycamera_guide_connect_step03_icon_seen;

        mPasswordUnSeeUtil.pwdUnSee(resSeen,resUnseen);

        TextView name_change_ok_tv = (TextView) layout.findViewById(R.id.name_change_ok);
        TextView name_change_cancel_tv = (TextView) layout.findViewById(R.id.name_change_cancel);

        // The SSID array has the same indexes as m_wifiList, so a spinner position selects the
        // matching access point.
        String ssids[] = new String[m_wifiList.size()];
        for(int i=0;i<m_wifiList.size();i++)
        {
            ssids[i] = StringUtils.getStringFromByte(m_wifiList.get(i).ssid);
        }

        // With no access points found, both selection and confirmation are disabled, because
        // wifiAp would otherwise stay unset.
        if (m_wifiList.size() == 0) {
            spinSSID.setEnabled(false);
            name_change_ok_tv.setEnabled(false);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ssids);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinSSID.setAdapter(adapter);
        spinSSID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parentView, View view,int position, long id)
            {
                AVIOCTRLDEFs.SWifiAp ap = (AVIOCTRLDEFs.SWifiAp)m_wifiList.get(position);
                wifiAp=ap;
                String security = "Unknown";
                if (ap.enctype == 0)
                {
                    security = "Open";
                }
                else if (ap.enctype == 1)
                {
                    security = "None";
                }
                else if (ap.enctype == 2)
                {
                    security = "WEP";
                }
                else if (ap.enctype == 6)
                {
                    security = "WPA2 AES";
                }
                else if (ap.enctype == 5)
                {
                    security = "WPA2 TKIP";
                }
                else if (ap.enctype == 4)
                {
                    security = "WPA AES";
                }
                else if (ap.enctype == 3)
                {
                    security = "WPA TKIP";
                }
                else if (ap.enctype == 7)
                {
                    security = "WPA PSK TKIP";
                }
                else if (ap.enctype == 8)
                {
                    security = "WPA PSK AES";
                }
                else if (ap.enctype == 9)
                {
                    security = "WPA2 PSK TKIP";
                }
                else if (ap.enctype == 10)
                {
                    security = "WPA2 PSK AES";
                }

                txtSecurity.setText(security);

                txtSignal.setText((int)ap.signal + " %");
            }

            public void onNothingSelected(AdapterView<?> arg0)
            {

            }
        });

        float dialogwith = getResources().getDisplayMetrics().density;

        name_change_ok_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String pwd=wifi_new_pwd_et.getText().toString();
                // Encryption types 1 to 10 require a password of at least 8 characters. Type 0 may
                // be sent with an empty password.
                if(wifiAp.enctype>0&&wifiAp.enctype<11){
                    if(pwd.length()<=0){
                        showToast(R.string.MyCameraStringMix_QingShuRuWiFiMM);
                        return;
                    }
                    if(pwd.length()<8){
                        showToast(R.string.MyCameraStringMix_QingShuRu8WeiWiFiMM);
                        return;
                    }
                }

                // The access point is read again from the spinner position instead of from wifiAp;
                // both come from the same list and index.
                AVIOCTRLDEFs.SWifiAp ap = (AVIOCTRLDEFs.SWifiAp)m_wifiList.get(spinSSID.getSelectedItemPosition());
                String ssid = StringUtils.tirmString(StringUtils.getStringFromByte(ap.ssid));
                LogHelper.v("test" , " new String(var3.ssid) = "+ssid);
                CPPPPIPCChannelManagement.getInstance().SetWifiConnection(mDevice.UID, ssid,
                        pwd, ap.mode, ap.enctype);
                // Message 222 is posted after 500 ms and message 1112 with arg1 = 2 after 1000 ms,
                // so the handler processes them in that order.
                handler.sendEmptyMessageDelayed(222, 500);
                Message msg = new Message();
                msg.what = 1112;
                msg.arg1 =2;
                handler.sendMessageDelayed(msg, 1000);
                mSettingChangeWifiDialog.dismiss();
            }
        });

        name_change_cancel_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSettingChangeWifiDialog.dismiss();
            }
        });
        if (onActivityRuning) {
            mSettingChangeWifiDialog.show();
        }
    }

    private void wifiLockShow() {
        for(int j=0;j<m_wifiList.size();j++){
            AVIOCTRLDEFs.SWifiAp ap = (AVIOCTRLDEFs.SWifiAp)m_wifiList.get(j);
            if(currentSSID!=null&&currentSSID.equals(StringUtils.getStringFromByte(ap.ssid))){
                // The lock icon is shown only for encryption types 2 to 10. Types 0 and 1 and
                // unknown values count as open.
                if(ap.enctype>=2&&ap.enctype<=10){
                    isWifiLock=true;
                }else{
                    isWifiLock=false;
                }

                byte security = 3;
                if (ap.enctype == 0)
                {
                    security = 3;
                }
                else if (ap.enctype == 1)
                {
                    security = 3;
                }
                else if (ap.enctype == 2)
                {
                    security = 2;
                }
                else if (ap.enctype == 6)
                {
                    security = 1;
                }
                else if (ap.enctype == 5)
                {
                    security = 1;
                }
                else if (ap.enctype == 4)
                {
                    security = 1;
                }
                else if (ap.enctype == 3)
                {
                    security = 1;
                }
                else if (ap.enctype == 7)
                {
                    security = 1;
                }
                else if (ap.enctype == 8)
                {
                    security = 1;
                }
                else if (ap.enctype == 9)
                {
                    security = 1;
                }
                else if (ap.enctype == 10)
                {
                    security = 1;
                }

                // Only the access point whose SSID matches the current one sets the signal icon.
                // If none matches, the icon and isWifiLock keep their previous state.
                int level = NetworkUtil.getWifiLevel100and4(ap.signal);
                wifi_signl_iv.setBackgroundResource(level);
            }
        }
        if(isWifiLock){
            wifi_lock_iv.setVisibility(View.VISIBLE);
        }else{
            wifi_lock_iv.setVisibility(View.GONE);
        }
    }

    private void showOtherPanel(boolean isShow) {
        if (isShow) {
            live_other_panel_rl.setVisibility(View.VISIBLE);
            myAnimation_Scale = AnimationUtils.loadAnimation(this, R.anim.scaleanimation);
            live_other_panel_rl.startAnimation(myAnimation_Scale);
        } else {
            live_other_panel_rl.setVisibility(View.GONE);
        }
        // The flag is set in both branches, so it always matches the visibility of the panel.
        isShowOtherPanel = isShow;
    }

    private void scannerPhoto() {
        // The previous results are cleared before the background scan, so an item never appears
        // twice across repeated scans.
        mImageInfos.clear();
        if (null != chiledList) {
            chiledList.clear();
        }
        mGroupImageMap.clear();

        new AsyncTask<Void, Void, Void>() {
            LoadingDialog dialog = null;

            @Override
            protected void onPreExecute() {
                // The loading dialog is created but never shown or dismissed here.
                dialog = new LoadingDialog(MyActivityMix_LiveViewDeDianIPCActivity.this);
                dialog.setCancelable(true);
            }

            @Override
            protected Void doInBackground(Void... params) {
                getAllImages();//获取设备目录下所有图片
                // Sorting and filling the lists happen on a pool thread, while the adapter is only
                // notified in onPostExecute on the UI thread; the adapter reads the same lists, so
                // they should not be changed elsewhere during a scan.
                Collections.sort(mImageInfos, new ImageInfoComparator());
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (null != mDataImageListVelbevoAdapter) {
                    mDataImageListVelbevoAdapter.notifyDataSetChanged();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * 获取当前设备照片目录下的所有图片和录像，并按日期分组保存
     */
    private void getAllImages() {
        // The directory is per device UID. NVR hosts add one subdirectory per channel in
        // getDeviceImages.
        File photo_dir = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + mDevice.UID + "/");
        if (getHelper().isSDCardValid()) {
            Log.i("IOTCamera", "getAllImages:00000000");
            Log.i("IOTCamera", "getAllImages:11211221111>>>" + photo_dir.getAbsolutePath());
            if (!photo_dir.exists()) {
                // Message 1111 means the device's photo directory does not exist yet, and message
                // 1 means the scan is finished. No message is sent when the SD card is invalid.
                photoHandle.sendEmptyMessage(1111);
                Log.i("IOTCamera", "getAllImages:222>>>" + photo_dir.getAbsolutePath());
                return;
            }
            getDeviceImages(photo_dir);
            photoHandle.sendEmptyMessage(1);
        }
    }

    /**
     * @Description 获取设备目录下的图片，并按日期分组保存
     */
    private void getDeviceImages(File photo_dir) {
        File deviceDir;
        if (mDevice.isNvrHost) {
            deviceDir = new File(photo_dir.getAbsolutePath() + "/" + mDevice.getiChannel());
        } else {
            deviceDir = new File(photo_dir.getAbsolutePath() + "/");
        }
        if (deviceDir != null && deviceDir.exists()) {
            File[] files = deviceDir.listFiles();
            // listFiles returns null if the directory cannot be read, and this loop does not check
            // for that.
            for (File file : files) {
                if (!file.isDirectory() && file.isFile()) {
                    if (file.getName().toUpperCase().endsWith(".JPG") || file.getName().toUpperCase().endsWith(".MP4")) {
                        LogHelper.v("getDeviceImages","file.getTotalSpace() ="+file.getTotalSpace());
                        // 过小的录像文件视为无效，直接删除
                        if(file.getName().toUpperCase().endsWith(".MP4")&&file.length()<25600) {
                            file.delete();
                            continue;
                        }
                        ImageInfo mImageInfo = new ImageInfo();
                        mImageInfo.name = file.getName();
                        mImageInfo.path = file.getAbsolutePath();
                        mImageInfo.uri = "file://" + mImageInfo.path;
                        mImageInfo.lastModifed = (long) file.lastModified();
                        mImageInfo.device = mDevice;
                        if (mImageInfo.path.toUpperCase().endsWith(".MP4")) {
                            mImageInfo.isRecodeImage = true;
                        } else {
                            mImageInfo.isRecodeImage = false;
                        }
                        mImageInfos.add(mImageInfo);

                        // The date format yields "yyyy-MM-dd" in its first ten characters, so
                        // files are grouped by calendar day; the TreeMap keeps day keys in
                        // ascending string order, which matches chronological order for this
                        // fixed-width format.
                        String key = DateUtils.getStringTime(mImageInfo.lastModifed, "yyyy-MM-dd  HH-mm-ss").substring(0, 10);
                        if (!mGroupImageMap.containsKey(key)) {
                            // chiledList is replaced each time a new day starts, so after a scan
                            // it refers only to the last new group; scannerPhoto clears that list
                            // before the next scan, which also empties that day's group inside the
                            // old map.
                            chiledList = new ArrayList<>();
                            chiledList.add(mImageInfo);
                            mGroupImageMap.put(key, chiledList);
                        } else {
                            mGroupImageMap.get(key).add(mImageInfo);
                        }
                    }
                }
            }
        }
    }

    private class ImageInfoComparator implements Comparator<ImageInfo> {

        @Override
        public int compare(ImageInfo obj1, ImageInfo obj2) {
            // A null element sorts after any non-null one, whichever side it appears on.
            if (null == obj2) {
                return -1;
            }
            if (null == obj1) {
                return 1;
            }
            // Newer files sort first: with obj1 at 2000 and obj2 at 1000, diff is -1000 and obj1
            // is placed before obj2. The sign is compared rather than the long difference being
            // cast to int, which could overflow.
            long diff = obj2.lastModifed - obj1.lastModifed;
            if (diff < 0)//obj2 较早，obj1 排在前面
            {
                return -1;
            }else if(diff > 0){
                return 1;
            } else {
                return 0;//时间相同
            }
        }

    }

}
