package com.velbevo;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
import com.baidu.push.GetPushNoteStateCallback_Manager;
import com.baidu.push.GetPushNoteStatebackInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.adapter.DedianPlaybackEventAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NoteInfoData;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.NvrManagerInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.widget.MyPagerAdapter;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import com.velbevo.view.MyViewPager;
import java.util.List;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, CallbackTimeSecListener, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemLongClickListener, ViewPager.OnPageChangeListener {

    private DeviceInfo mDevice;
    private RelativeLayout humandetection_rl;
    private MyViewPager mViewPager;
    private List<View> viewList;
    private int currentPageIndex;
    View ll_PTZ, ll_playback, ll_logview, ll_gridView;
    private ImageView notify_iv;
    private RelativeLayout notify_rl;
    private NoteInfoData mHumanNoteInfoData;// 人移动侦测
    private ImageView humandetection_iv;
    private NoteInfoData mPIRNoteInfoData;
    private int[] points;
    private ImageView[] indicationPoint;
    private MyPagerAdapter myAdapter;
    private RelativeLayout recroding_time_rl;
    private TextView recroding_time_value_tv;
    private DedianPlaybackEventAdapter mDedianPlaybackEventAdapter;
    private boolean onWindowFocusChanged;
    private void setNotifyCallback() {
        GetPushNoteStateCallback_Manager.getInstance().setmCallback(new GetPushNoteStatebackInterface() {
            @Override
            public void SetPushNoteStatecallback(NoteInfoData mNooteInfoData, boolean GetOrSetPushNoteState) {
                if (mNooteInfoData != null) {
                    // A note carries one sensor: index 245 updates the human-motion entry and 252
                    // the PIR entry; the mask reads the byte as unsigned so 245 and 252 compare
                    // correctly. Only the push flag is copied here, so the entry must already have
                    // been stored by GetPushNoteStatecallback.
                    if (245 == (mNooteInfoData.bSensorIndex & 0xFF))//人移动侦测
                    {
                        mHumanNoteInfoData.fgDisplayPush = mNooteInfoData.fgDisplayPush;
                    }
                    if (252 == (mNooteInfoData.bSensorIndex & 0xFF))//PIR侦测
                    {
                        mPIRNoteInfoData.fgDisplayPush = mNooteInfoData.fgDisplayPush;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null human-motion entry means the device did not report that
                            // sensor, so its row is hidden instead of shown as off.
                            if (mHumanNoteInfoData == null) {
                                if (humandetection_rl != null)
                                    humandetection_rl.setVisibility(View.GONE);
                            } else {
                                if (humandetection_rl != null)
                                    humandetection_rl.setVisibility(View.VISIBLE);
                                if (mHumanNoteInfoData.fgDisplayPush > 0) {
                                    humandetection_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                                } else {
                                    humandetection_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                                }
                            }
                            setNotify_iv(getNotifyState());
                        }
                    });
                }
            }

            @Override
            public void GetPushNoteStatecallback(NoteInfoData mNooteInfoData, boolean GetOrSetPushNoteState) {
                if (GetOrSetPushNoteState) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The main notify row depends only on the PIR entry: with no PIR note
                            // there is nothing for the switch to control.
                            if (mPIRNoteInfoData == null) {
                                if (notify_rl != null)
                                    notify_rl.setVisibility(View.GONE);
                            } else {
                                if (notify_rl != null)
                                    notify_rl.setVisibility(View.VISIBLE);
                            }
                            if (mHumanNoteInfoData == null) {
                                if (humandetection_rl != null)
                                    humandetection_rl.setVisibility(View.GONE);
                            } else {
                                if (humandetection_rl != null)
                                    humandetection_rl.setVisibility(View.VISIBLE);
                                if (mHumanNoteInfoData.fgDisplayPush > 0) {
                                    humandetection_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                                } else {
                                    humandetection_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                                }
                            }
                            setNotify_iv(getNotifyState());
                        }
                    });
                } else {
                    // With GetOrSetPushNoteState false this is the load pass: each note is kept
                    // whole, and views are refreshed only by a later call with the flag set to
                    // true.
                    if (245 == (mNooteInfoData.bSensorIndex & 0xFF))//人移动侦测
                    {
                        mHumanNoteInfoData = mNooteInfoData;
                    }
                    if (252 == (mNooteInfoData.bSensorIndex & 0xFF))//PIR侦测
                    {
                        mPIRNoteInfoData = mNooteInfoData;
                    }
                    Log.i("oop", mNooteInfoData.cSensorName + "=====" + (int) mNooteInfoData.fgDisplayPush);
                }
            }
        });

    }
    /**
     * The overall switch is on when PIR push is on, or when either PIR or human-motion push is on
     * if both exist; with no PIR entry it is always off. Example: PIR 0 and human 1 gives true,
     * and both 0 gives false.
     */
    private boolean getNotifyState() {
        if (mPIRNoteInfoData == null)
            return false;
        if (mHumanNoteInfoData == null) {
            if (mPIRNoteInfoData.fgDisplayPush > 0)
                return true;
            else
                return false;
        } else {
            if (mPIRNoteInfoData.fgDisplayPush > 0 || mHumanNoteInfoData.fgDisplayPush > 0) {
                return (mPIRNoteInfoData.fgDisplayPush | mHumanNoteInfoData.fgDisplayPush) > 0;
            }
        }
        return false;
    }

    /**
     * The human-motion row is shown only while the overall switch is on and a human-motion entry
     * exists; turning the switch off always hides it.
     */
    private void setNotify_iv(boolean flag) {
        if (notify_iv != null) {
            if (flag) {
                notify_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                if (humandetection_rl != null)
                    humandetection_rl.setVisibility(View.VISIBLE);
                if (mHumanNoteInfoData == null) {
                    if (humandetection_rl != null)
                        humandetection_rl.setVisibility(View.GONE);
                }
            } else {
                notify_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                if (humandetection_rl != null)
                    humandetection_rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The record-length row is shown only when the device reports cfg_set_record_gap as 1, and its
     * value is alarm_rec_gap in seconds, for example "25s".
     */
    private void setrRecroding_time() {
        if (recroding_time_rl != null) {
            if (mDevice.cfg_set_record_gap == 1) {
                recroding_time_rl.setVisibility(View.VISIBLE);
                if (recroding_time_value_tv != null)
                    recroding_time_value_tv.setText(mDevice.alarm_rec_gap + "s");
            } else {
                recroding_time_rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 录像时长
     */
    public void showRecordTimeDialog(){
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View view = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);

        TextView setting_title_tv = view.findViewById(R.id.setting_title_tv);
        TextView setting_title_hint_tv = view.findViewById(R.id.setting_title_hint_tv);
        final TextView options01_tv = view.findViewById(R.id.options01_tv);
        final TextView options02_tv = view.findViewById(R.id.options02_tv);
        final TextView options03_tv = view.findViewById(R.id.options03_tv);
        final TextView options04_tv = view.findViewById(R.id.options04_tv);
        final TextView options05_tv = view.findViewById(R.id.options05_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_LuXiangShiZhang));
        options01_tv.setText("15s");options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText("25s");options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText("35s");options03_tv.setVisibility(View.VISIBLE);
        options04_tv.setText("45s");options04_tv.setVisibility(View.VISIBLE);
        options05_tv.setText("60s");options05_tv.setVisibility(View.VISIBLE);

        switch (mDevice.alarm_rec_gap){
            case 15:
                options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 25:
                options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 35:
                options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 45:
                options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 60:
                options05_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;

        }
        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option sends its length to the device and closes the dialog; the text shown
                // elsewhere is not updated here and waits for the device to report the new value.
                CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDevice.UID, 15);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDevice.UID, 25);
                mAlertDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDevice.UID, 35);
                mAlertDialog.dismiss();
            }
        });
        options04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDevice.UID, 45);
                mAlertDialog.dismiss();
            }
        });
        options05_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDevice.UID, 60);
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();

    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Marks that the window has been laid out at least once; the flag is never reset when
        // focus is lost.
        onWindowFocusChanged = true;
    }

    /**
     * Only the current-image callback does anything: a new channel snapshot refreshes the playback
     * event list on the UI thread, because the callback can arrive off the main thread.
     */
    private void setPictureCallback(){
        Nvr_Manager.getInstance().setmCallback(new NvrManagerInterface() {
            @Override
            public void nvrChildConectInfo(DeviceInfo mDeviceInfo, int ResultCode) {

            }

            @Override
            public void getNvrInfo(String UID, boolean waifuFlag, int cmd_msg_id, int result) {

            }

            @Override
            public void searchNvrDeviceInfo(boolean result, DeviceInfo Di) {

            }

            @Override
            public void getNvrDeviceList(String UID, boolean result, DeviceInfo Di) {

            }

            @Override
            public void getNvrChildDeviceConnectionState(String UID, int gwSuccOrfail, int deviceIndex, int deviceconnectionstate, boolean finish) {

            }

            @Override
            public void getNvrChildDeviceCurrentImg(String uid, int deviceIndex, Bitmap b) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (mDedianPlaybackEventAdapter != null) {
                            mDedianPlaybackEventAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            @Override
            public void getNvrApAccout(String uid, String swapuser, boolean result) {

            }
            @Override
            public void addNvrDevice(String UID, boolean result) {

            }
            @Override
            public void delNvrDevice(String UID, boolean result) {

            }
            @Override
            public void editNvrDevice(String UID, boolean result) {

            }
            @Override
            public void channelHasNewChange(String UID) {

            }
            @Override
            public void replaceNvrChildChannel(boolean result) {

            }

            @Override
            public void startPlayLive(boolean result) {

            }

            @Override
            public void editNvrDevicePwd(String UID, boolean result) {

            }

            @Override
            public void startApConnectionListener(boolean result) {

            }

        });
    }






    /**
     * The page order PTZ, playback, log, grid sets the page indices used by currentPageIndex and
     * the indicator dots, so points must hold at least as many ids as there are pages.
     */
    private void initViewPager() {
        LayoutInflater inflater = LayoutInflater.from(this);
        ll_playback = inflater.inflate(R.layout.mylayout_m20210508_cseelive_playback_panel, null);
        ll_PTZ = inflater.inflate(R.layout.mylayout_m20210508_cseelive_ptz_panel, null);
        ll_logview = inflater.inflate(R.layout.mylayout_m20210508_cseelive_log, null);
        ll_gridView = inflater.inflate(R.layout.mylayout_m20210508_cseelive_cameragview_ll, null);
        // Clearing first lets this run again without adding duplicate pages.
        viewList.clear();
        viewList.add(ll_PTZ);
        viewList.add(ll_playback);
        viewList.add(ll_logview);
        viewList.add(ll_gridView);
        myAdapter = new MyPagerAdapter(viewList);
        mViewPager = findViewById(R.id.mViewPager);
        mViewPager.setAdapter(myAdapter);
        // Keeping every page alive stops the panels from being rebuilt, and their state lost, when
        // swiping between them.
        mViewPager.setOffscreenPageLimit(viewList.size());
        mViewPager.setOnPageChangeListener(this);
        indicationPoint = new ImageView[viewList.size()];
        for (int i = 0; i < viewList.size(); i++) {
            indicationPoint[i] = findViewById(points[i]);
        }
        // Each panel is set up after inflation and before the saved page is selected, so the panel
        // shown first is already complete.
        initHorizontalScrollView(ll_playback);
        initStumCamUI(ll_logview);
        initPanelGridView(ll_gridView);
        initptzView(ll_PTZ);
        setCallBack();

        mViewPager.setCurrentItem(currentPageIndex);
    }
    @Override
    public void backTouchEventActivon(int index) {
        if(index==1) {
            mViewPager.setTouchIntercept(true);
        }else {
            mViewPager.setTouchIntercept(false);
        }
    }
}
