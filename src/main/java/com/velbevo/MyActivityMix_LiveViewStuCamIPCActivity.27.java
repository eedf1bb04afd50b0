package com.velbevo;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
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

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity  implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener,
        View.OnClickListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface,
        getCountBack,ShouldClearBuffer,PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,WANStreamInterface
{
    private ImageView live_wifi_signl_iv;

    int videoflips;
    private Handler handler;
    private DeviceInfo mDevice;
    private TextView filp_tx;
    private TextView filp_putmode_tx;
    private AlertDialog mSettingChangeFilpDialog;
    private AlertDialog mSettingChangeFilpPutmodeDialog;
    private ImageView wifi_lock_iv;
    private TreeMap<String,ArrayList<ImageInfo>> mGroupImageMap;
    private boolean isWifiLock;
    private ImageView wifi_signl_iv;
    private AlertDialog mSettingChangeWifiDialog;
    private RelativeLayout live_other_panel_rl;
    private Animation myAnimation_Scale;
    private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
    private boolean onActivityRuning;
    private Handler photoHandle;
    private String currentSSID;
    private ArrayList<ImageInfo> chiledList;
    private List<ImageInfo> mImageInfos;
    private int size;
    private EditTextDrawable wifi_new_pwd_et;
    private GLView monitorGlview;
    private boolean isShowOtherPanel;
    private MyProgressBar mProgressBar;


    /**
     * Shows the flip mode as text. Note that 2 is horizontal and 1 is vertical, not the option
     * order of the dialog; any other value leaves the text as it was.
     */
    private void setFilp(int videoflips) {
        if (videoflips == 0) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_ZhengChang));
        } else if (videoflips == 2) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
        } else if (videoflips == 1) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));
        } else if (videoflips == 3) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_TongShiFanZhuan));
        }
    }

    private void showFilpDialo() {
        mSettingChangeFilpDialog = new AlertDialog.Builder(MyActivityMix_LiveViewStuCamIPCActivity.this).create();
        View view = mSettingChangeFilpDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeFilpDialog.setView(view);

        TextView setting_title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView option01_tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView option02_tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView option03_tv = (TextView) view.findViewById(R.id.options03_tv);
        TextView option04_tv = (TextView) view.findViewById(R.id.options04_tv);


        setting_title_tv.setText(getString(R.string.MyCameraStringMix_YingXiangFanZhuan) + " " + getText(R.string.MyCameraStringMix_XuanZe));
        option01_tv.setText(getString(R.string.MyCameraStringMix_ZhengChang));
        option01_tv.setVisibility(View.VISIBLE);
        option02_tv.setText(getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
        option02_tv.setVisibility(View.VISIBLE);

        option03_tv.setText(getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));
        option03_tv.setVisibility(View.VISIBLE);
        option04_tv.setText(getString(R.string.MyCameraStringMix_TongShiFanZhuan));
        option04_tv.setVisibility(View.VISIBLE);
        // Highlights the option for the current flip mode. The code-to-option mapping must stay
        // the same as the one in the click handlers below.
        if (mDevice.videoflips == 0) {
            option01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.videoflips == 2) {
            option02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.videoflips == 1) {
            option03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.videoflips == 3) {
            option04_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        option01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(0);
                mSettingChangeFilpDialog.dismiss();

            }
        });
        option02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(2);
                mSettingChangeFilpDialog.dismiss();
            }
        });
        option03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(1);
                mSettingChangeFilpDialog.dismiss();
            }
        });
        option04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(3);
                mSettingChangeFilpDialog.dismiss();
            }
        });

        // The dialog is only shown while the activity is flagged as running, so it is never
        // attached to a window that is finishing.
        if(onActivityRuning)
        {
            mSettingChangeFilpDialog.show();
        }
    }


    /**
     * Comparator used by scannerPhoto to order mImageInfos by modification time, most recent
     * first.
     */
    private class ImageInfoComparator implements Comparator<ImageInfo> {
        @Override
        public int compare(ImageInfo imgInfo1, ImageInfo imgInfo2) {

            // A null element sorts after every non-null one. When both are null this branch
            // returns -1 both ways round, so two nulls never compare as equal.
            if (imgInfo2 == null) {
                return -1;
            } else if (imgInfo1 == null) {
                return 1;
            } else {
                // Sorts newest first: a larger lastModifed on imgInfo2 gives a positive diff, so
                // imgInfo1 goes after it. The difference is compared by sign and not cast to int,
                // so gaps wider than the int range can't wrap and flip the order.
                long diff = imgInfo2.lastModifed - imgInfo1.lastModifed;
                if (diff < 0) {
                    return -1;
                } else if (diff > 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
    }

    /**
     * Only install modes 4 (lens facing forward) and 2 (lens facing down) have a label. Other
     * values leave the text unchanged.
     */
    private void setFilpPutmode(int videoflips) {
        if (filp_putmode_tx != null) {
            if (videoflips == 4) {
                filp_putmode_tx.setText(getString(R.string.MyCameraStringMix_JingTouChaoQian));
            } else if (videoflips == 2) {
                filp_putmode_tx.setText(getString(R.string.MyCameraStringMix_JingTouChaoXia));
            }
        }
    }

    private void showFilpPutmodeDialo()
    {
        mSettingChangeFilpPutmodeDialog = new AlertDialog.Builder(MyActivityMix_LiveViewStuCamIPCActivity.this).create();
        View view = mSettingChangeFilpPutmodeDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeFilpPutmodeDialog.setView(view);

        TextView setting_title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView option01_tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView option02_tv = (TextView) view.findViewById(R.id.options02_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheXiangJiAnZhuang)  + " " + getText(R.string.MyCameraStringMix_XuanZe));
        option01_tv.setText(getString(R.string.MyCameraStringMix_JingTouChaoQian));
        option01_tv.setVisibility(View.VISIBLE);
        option02_tv.setText(getString(R.string.MyCameraStringMix_JingTouChaoXia));
        option02_tv.setVisibility(View.VISIBLE);

        // Highlights the current install mode. It uses the same 4/2 codes that changePutmodeFilp
        // stores.
        if (mDevice.getInstallmode() == 4) {
            option01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.getInstallmode() == 2) {
            option02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        option01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is saved to mDevice before the GL view reads it back with
                // getInstallmode, so the renderer gets the newly chosen mode.
                changePutmodeFilp(4);
                mSettingChangeFilpPutmodeDialog.dismiss();
                if(MyActivityMix_LiveViewStuCamIPCActivity.this.monitorGlview != null){
                    MyActivityMix_LiveViewStuCamIPCActivity.this.monitorGlview.setCameraPutModel(mDevice.getInstallmode());
                }
            }
        });
        option02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePutmodeFilp(2);
                mSettingChangeFilpPutmodeDialog.dismiss();
                if(MyActivityMix_LiveViewStuCamIPCActivity.this.monitorGlview != null){
                    MyActivityMix_LiveViewStuCamIPCActivity.this.monitorGlview.setCameraPutModel(mDevice.getInstallmode());
                }
            }
        });

        if(onActivityRuning)
        {
            mSettingChangeFilpPutmodeDialog.show();
        }
    }

    /**
     * Saves the install mode to the database and then to mDevice, so both hold the same value. The
     * label is updated even when nothing was stored; in that case it shows the old mode.
     */
    private void changePutmodeFilp(int videoflips) {
        DatabaseManager manager = DatabaseManager.getInstance();
        if (manager != null && mDevice != null) {
            manager.updatePutmode(mDevice.UID, videoflips);
            mDevice.setInstallmode(videoflips);
        }
        setFilpPutmode(mDevice.getInstallmode());
    }

    /**
     * Same pattern as changePutmodeFilp for the VR mode. The later null check keeps setVrmode from
     * running without a device.
     */
    private void changeVrmode(int vrmode) {
        DatabaseManager manager = DatabaseManager.getInstance();
        if (manager != null && mDevice != null) {
            manager.updateVrmode(mDevice.UID, vrmode);
            mDevice.vrmode = vrmode;
        }
        if (mDevice != null) {
            setVrmode(mDevice.vrmode);
        }
    }

    private  List<AVIOCTRLDEFs.SWifiAp> m_wifiList;
    AVIOCTRLDEFs.SWifiAp wifiAp;

    /**
     * Asks the device to change its flip mode. Codes: 0 normal, 2 horizontal, 1 vertical, 3 both,
     * matching setFilp and the four dialog options.
     */
    private void sendChangeFilp(int videoflips) {
        // Sends nothing while the current flip is still -1 or already matches the request. The
        // progress bar is shown only when a request actually goes to the device, so the bar is
        // never left up with no reply coming.
        if (mDevice.videoflips != -1 && mDevice.videoflips != videoflips) {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetVideoModeParam(mDevice.UID, videoflips);
        }
    }

    private void showWifiDialog() {
        mSettingChangeWifiDialog = new AlertDialog.Builder(MyActivityMix_LiveViewStuCamIPCActivity.this).create();
        View view = mSettingChangeWifiDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_manage_device_wifi, null);
        mSettingChangeWifiDialog.setView(view);
        final Spinner spnWiFiSSIDs = (Spinner) view.findViewById(R.id.spinWiFiSSID);
        final TextView txtWiFiSignal = (TextView) view.findViewById(R.id.txtWiFiSignal);
        final TextView txtWiFiSecurity = (TextView) view.findViewById(R.id.txtWiFiSecurity);
        wifi_new_pwd_et = (EditTextDrawable) view.findViewById(R.id.edtWiFiPassword);
        new PasswordUnSeeUtil(MyActivityMix_LiveViewStuCamIPCActivity.this, wifi_new_pwd_et)
                .pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen, R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);

        TextView name_change_ok = (TextView) view.findViewById(R.id.name_change_ok);
        TextView name_change_cancel = (TextView) view.findViewById(R.id.name_change_cancel);

        // Builds the spinner labels in the same order as m_wifiList, so a spinner position also
        // indexes m_wifiList directly.
        String[] ssids = new String[m_wifiList.size()];
        for (int i = 0; i < m_wifiList.size(); i++) {
            ssids[i] = StringUtils.getStringFromByte(m_wifiList.get(i).ssid);
        }

        // With no scanned networks the picker and the OK button are disabled. This keeps the OK
        // handler from reading an entry that doesn't exist.
        if (m_wifiList.size() == 0) {
            spnWiFiSSIDs.setEnabled(false);
            name_change_ok.setEnabled(false);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(MyActivityMix_LiveViewStuCamIPCActivity.this, android.R.layout.simple_spinner_item,
                ssids);
        adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnWiFiSSIDs.setAdapter(adapter);

        spnWiFiSSIDs
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(
                            AdapterView<?> parent,
                            View itemView,
                            int position, long id) {
                        AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(position);
                        // The last selected network is kept in wifiAp. The OK handler checks it to
                        // decide whether a password is required.
                        wifiAp = ap;
                        String enctype = "unknown";
                        // Turns the device's encryption code into a display name. Codes 0 and 1
                        // are the unencrypted types; any code outside 0 to 10 shows as "Unknown".
                        if (ap.enctype == (byte) 0) {
                            enctype = "Open";
                        } else if (ap.enctype == (byte) 1) {
                            enctype = "None";
                        } else if (ap.enctype == (byte) 2) {
                            enctype = "WEP";
                        } else if (ap.enctype == (byte) 6) {
                            enctype = "WPA2 AES";
                        } else if (ap.enctype == (byte) 5) {
                            enctype = "WPA2 TKIP";
                        } else if (ap.enctype == (byte) 4) {
                            enctype = "WPA AES";
                        } else if (ap.enctype == (byte) 3) {
                            enctype = "WPA TKIP";
                        } else if (ap.enctype == (byte) 7) {
                            enctype = "WPA PSK TKIP";
                        } else if (ap.enctype == (byte) 8) {
                            enctype = "WPA PSK AES";
                        } else if (ap.enctype == (byte) 9) {
                            enctype = "WPA2 PSK TKIP";
                        } else if (ap.enctype == (byte) 10) {
                            enctype = "WPA2 PSK AES";
                        } else {
                            enctype = "Unknown";
                        }

                        txtWiFiSecurity.setText(enctype);
                        txtWiFiSignal.setText((int) ap.signal + " %");
                    }

                    public void onNothingSelected(
                            AdapterView<?> parent) {
                    }
                });
        float density = getResources().getDisplayMetrics().density;

        name_change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = wifi_new_pwd_et.getText().toString();

                // Every encrypted type, codes 1 to 10, needs a non-empty password of at least 8
                // characters. Code 0 and unknown codes skip the check.
                if (wifiAp.enctype > 0 && wifiAp.enctype < 11) {
                    if (password.length() <= 0) {
                        showToast(R.string.MyCameraStringMix_QingShuRuWiFiMM);
                        return;
                    } else if (password.length() < 8) {
                        showToast(R.string.MyCameraStringMix_QingShuRu8WeiWiFiMM);
                        return;
                    }
                }

                AVIOCTRLDEFs.SWifiAp ap = m_wifiList
                        .get(spnWiFiSSIDs.getSelectedItemPosition());
                String strWiFiSSID = StringUtils.getStringFromByte(ap.ssid);
                // The SSID is trimmed before it is sent, so padding from the fixed-size byte field
                // doesn't become part of the network name.
                strWiFiSSID = StringUtils.tirmString(strWiFiSSID);
                LogHelper.v("test", " new String(var3.ssid) = " + strWiFiSSID);

                CPPPPIPCChannelManagement.getInstance().SetWifiConnection(mDevice.UID, strWiFiSSID, password, ap.mode, ap.enctype);
                // After the change is sent, message 222 is posted at 500 ms and message 1112 (arg1
                // 2) at 1000 ms, so the handler receives them in that order.
                handler.sendEmptyMessageDelayed(222, 500);
                Message message = new Message();
                message.what = 1112;
                message.arg1 = 2;
                handler.sendMessageDelayed(message, 1000);
                mSettingChangeWifiDialog.dismiss();
            }
        });
        name_change_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSettingChangeWifiDialog.dismiss();
            }
        });
        if (onActivityRuning) {
            mSettingChangeWifiDialog.show();
        }
    }



    /**
     * Finds the device's current network in the scan list by SSID, then sets the lock flag and the
     * signal icons from that entry. If nothing matches, isWifiLock keeps its earlier value and the
     * icons are left as they were.
     */
    private void wifiLockShow() {
        for (int i = 0; i < m_wifiList.size(); i++) {
            AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(i);
            if ((currentSSID != null) && currentSSID.equals(StringUtils.getStringFromByte(ap.ssid))) {
                String enctype = "unknown";
                // Codes 2 to 10 count as locked. Code 1 is listed as "None" here, so unlike the
                // password check it doesn't show the lock.
                if (ap.enctype >= (byte) 2 && ap.enctype <= (byte) 10) {
                    isWifiLock = true;
                } else {
                    isWifiLock = false;
                }

                if (ap.enctype == (byte) 0) {
                    enctype = "Open";
                } else if (ap.enctype == (byte) 1) {
                    enctype = "None";
                } else if (ap.enctype == (byte) 2) {
                    enctype = "WEP";
                } else if (ap.enctype == (byte) 6) {
                    enctype = "WPA2 AES";
                } else if (ap.enctype == (byte) 5) {
                    enctype = "WPA2 TKIP";
                } else if (ap.enctype == (byte) 4) {
                    enctype = "WPA AES";
                } else if (ap.enctype == (byte) 3) {
                    enctype = "WPA TKIP";
                } else if (ap.enctype == (byte) 7) {
                    enctype = "WPA PSK TKIP";
                } else if (ap.enctype == (byte) 8) {
                    enctype = "WPA PSK AES";
                } else if (ap.enctype == (byte) 9) {
                    enctype = "WPA2 PSK TKIP";
                } else if (ap.enctype == (byte) 10) {
                    enctype = "WPA2 PSK AES";
                } else {
                    enctype = "Unknown";
                }

                if (wifi_signl_iv != null) {
                    wifi_signl_iv.setBackgroundResource(NetworkUtil.getWifiLevel100and4(ap.signal));
                }

                if (live_wifi_signl_iv != null) {
                    live_wifi_signl_iv.setBackgroundResource(NetworkUtil.getWifiLevel100and4(ap.signal));
                }
            }
        }

        // The lock icon's visibility is only updated while wifi_signl_iv exists, since both views
        // come from the same panel.
        if (wifi_signl_iv != null) {
            if (isWifiLock) {
                wifi_lock_iv.setVisibility(View.VISIBLE);
            } else {
                wifi_lock_iv.setVisibility(View.GONE);
            }
        }
    }

    private void showOtherPanel( boolean isShow)
    {
        if(isShow)
        {
            live_other_panel_rl.setVisibility(View.VISIBLE);
            // The scale animation runs only when the panel is shown; hiding it takes effect at
            // once.
            myAnimation_Scale = AnimationUtils.loadAnimation(this,R.anim.scaleanimation);
            live_other_panel_rl.startAnimation(myAnimation_Scale);
        }
        else
        {
            live_other_panel_rl.setVisibility(View.GONE);
        }
        isShowOtherPanel = isShow;
    }

    /**
     * Empties the image list, the child list and the group map before the rescan, so a new scan
     * never mixes with old results. A background task then reloads and sorts the images and
     * refreshes the adapter on the UI thread.
     */
    private void scannerPhoto()
    {
        if( mImageInfos.size()>0 )
        {
            mImageInfos.clear();
        }
        if( chiledList!=null) {
            chiledList.clear();
        }
        if(mGroupImageMap.size()>0)
        {
            mGroupImageMap.clear();
        }
        new AsyncTask<Void, Void, Void>() {
            LoadingDialog dialog = null;

            @Override
            protected void onPreExecute() {
                dialog = new LoadingDialog(MyActivityMix_LiveViewStuCamIPCActivity.this);
                dialog.setCancelable(true);
            }

            @Override
            protected Void doInBackground(Void... params) {
                getAllImages();

                // Sorting happens on the worker thread, before onPostExecute calls
                // notifyDataSetChanged, so the adapter always sees the final order.
                Collections.sort(mImageInfos, new ImageInfoComparator());

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if(mDataImageListVelbevoAdapter !=null)
                    mDataImageListVelbevoAdapter.notifyDataSetChanged();
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 获取所有符合条件的图片
     */
    private void getAllImages() {
        // Photos are kept in a folder per device UID under the app's DCIM path.
        File file=new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL+mDevice.UID+"/");
        if(getHelper().isSDCardValid()){
            Log.i("IOTCamera", "getAllImages:00000000");
            Log.i("IOTCamera", "getAllImages:11211221111>>>" + file.getAbsolutePath());
            // A missing folder posts message 1111 and returns early; when the folder exists,
            // message 1 is posted only after its images have been read.
            if(!file.exists()) {
                photoHandle.sendEmptyMessage(1111);
                Log.i("IOTCamera", "getAllImages:222>>>" + file.getAbsolutePath());
                return;
            }
            getDeviceImages(file);
            photoHandle.sendEmptyMessage(1);
        }
    }
}
