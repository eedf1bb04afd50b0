/*
 * Shows the push-notification switches of one NVR channel, or of a plain device when no channel
 * applies, as a list and lets the user turn each one on or off. initData finds the DeviceInfo from
 * the extras and MainCameraFragment.DeviceList, and onCreate stops early if none is found. On each
 * resume, setCallBack registers a listener and a request asks the channel manager for every note
 * entry; replies reach mHandler as messages and are collected in dataList until a closing notice
 * hands the list to the adapter. A tap in the adapter calls mChangePro, which sends the opposite
 * flag and remembers the item so that mHandler can flip it once the device reports success.
 */
package com.sylato;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.push.GetPushNoteStateCallback_Manager;
import com.baidu.push.GetPushNoteStatebackInterface;
import com.alnolia.wheel.adapter.NoteInfoAdapter;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NoteInfoData;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_PushManagementActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView title;
    //TUTK 
    private MyCamera mMyCamera;
    /**
     * Shared manager through which request results come back; setCallBack gives it this screen's
     * listener.
     */
    private GetPushNoteStateCallback_Manager mGetPushNoteStateCallback_Manager = GetPushNoteStateCallback_Manager.getInstance();
    /**
     * Rows are added one reply at a time and reach the adapter only on the closing isAll notice;
     * onResume empties it so a repeated fetch does not add the same rows twice.
     */
    private List<NoteInfoData> dataList = new ArrayList<NoteInfoData>();
    private NoteInfoAdapter mAdapter;
    private ListView push_management_msg_lv;
    //NVR 
    private DeviceInfo mDeviceInfo;
    private int mNvrChannel;
    private int nvrConversionChannel;
    /**
     * Item from the latest tap; a success reply flips this one, so with two taps before a reply
     * only the later item changes.
     */
    private NoteInfoData mNoteInfoData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_push_management);
        initData();
        // initData has already called finish when no DeviceInfo was found; returning here skips
        // initView, which reads mDeviceInfo.UID.
        if (mDeviceInfo == null) {
            return;
        }
        initView();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set before the request so that the replies to it have somewhere to go.
        setCallBack();
        if (dataList != null && dataList.size() > 0) dataList.clear();
        if (mMyCamera != null && mMyCamera.mBIpcType == 1) { //ipc 新版 
            CPPPPChannelManagement.getInstance().getAllNoteInfoForNvrNew(mDeviceInfo.UID, mNvrChannel);
        } else {
            CPPPPChannelManagement.getInstance().getAllNoteInfoForNvr(mDeviceInfo.UID, mNvrChannel);
        }
    }

    private void initData() {
        //NVR
        Bundle bundle = getIntent().getExtras();
        String uid = bundle.getString("dev_uid");
        mMyCamera = CPPPPChannelManagement.getInstance().getexistCamera(uid);
        // Both channels are -1 when the extra is absent.
        mNvrChannel = bundle.getInt("nvrChannel", -1);//对应NVR 通道;
        nvrConversionChannel = bundle.getInt("nvrConversionChannel", -1);//对应NVR 通道 

        for (DeviceInfo deviceInfoIt : MainCameraFragment.DeviceList) {
            if (uid.equalsIgnoreCase(deviceInfoIt.UID)) {
                List<DeviceInfo> nvrList = deviceInfoIt.getNvrList();
                // With no sub-device list, or no channel passed, the matched top-level device
                // itself is used.
                if (nvrList != null && nvrList.size() > 0 && mNvrChannel >= 0) {
                    for (int j = 0; j < nvrList.size(); j++) {
                        int channel = mNvrChannel;
                        // A conversion channel that is set and differs replaces the channel used
                        // for matching: nvrChannel 2 with nvrConversionChannel 5 picks the entry
                        // whose getiChannel() is 5, while -1 or 2 picks 2. Requests still send
                        // mNvrChannel.
                        if (nvrConversionChannel != -1) {
                            if (nvrConversionChannel != mNvrChannel)
                                channel = nvrConversionChannel;
                        }
                        if (nvrList.get(j).getiChannel() == channel) {
                            mDeviceInfo = nvrList.get(j);
                            break;
                        }
                    }
                } else {
                    mDeviceInfo = deviceInfoIt;
                }
                // Only the first device with a matching UID is examined; if its list has no entry
                // for the channel, mDeviceInfo stays null.
                break;
            }
        }
        if (mDeviceInfo == null) {
            ToastUtils.showShort(this, "设备信息未读取到");
            finish();
            return;
        }
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        findViewById(R.id.left_ll).setOnClickListener(this);

        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getString(R.string.MyCameraStringMix_TongZhiGuanLi));

        back.setVisibility(View.VISIBLE);
        push_management_msg_lv = (ListView) findViewById(R.id.push_management_msg_lv);
        mAdapter = new NoteInfoAdapter(this, mDeviceInfo.UID);
        mAdapter.setChangePro(mChangePro);

        push_management_msg_lv.setAdapter(mAdapter);
    }


    /**
     * Created on the thread that builds the activity, so listener calls are handled on that
     * thread's looper, where the list and adapter may be touched.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    mAdapter.setData(dataList);
                    break;
                }
                // One reply per entry; the adapter sees nothing until message 1 arrives.
                case 2: {
                    NoteInfoData mNoteInfoData = (NoteInfoData) msg.obj;
                    dataList.add(mNoteInfoData);
                    break;
                }
                // After a successful set, the remembered item is flipped locally (3 becomes 0, 0
                // becomes 1) instead of fetching again, and the list is redrawn.
                case 999:
                    if (mNoteInfoData.fgDisplayPush > 0) {
                        mNoteInfoData.fgDisplayPush = 0;
                    } else {
                        mNoteInfoData.fgDisplayPush = 1;
                    }
                    mAdapter.notifyDataSetChanged();
                    ToastUtils.showShort(MyActivityMix_PushManagementActivity.this, getString(R.string.MyCameraStringMix_XiuGaiChengGong));
                    break;
                // On failure the item keeps its old value.
                case 1000:
                    ToastUtils.showShort(MyActivityMix_PushManagementActivity.this, getString(R.string.MyCameraStringMix_XiuGaiShiBai));
                    break;
                default:
                    break;
            }

        }
    };

    private NoteInfoAdapter.ChangePro mChangePro = new NoteInfoAdapter.ChangePro() {
        @Override
        public void changeOnePro(String dev_uid, NoteInfoData mNoteInfoData) {
            Log.i("oop", "changeOnePro========" + mNoteInfoData);
            MyActivityMix_PushManagementActivity.this.mNoteInfoData = mNoteInfoData;
            // Sends the opposite of the current state: any positive fgDisplayPush asks for 0, and
            // zero or below asks for 1. The shown value changes only after the reply.
            if (mNoteInfoData.fgDisplayPush > 0) {
                CPPPPChannelManagement.getInstance().setNoteInfoForNvr(dev_uid, mNoteInfoData.bSensorIndex, 0, mNvrChannel);
            } else {
                CPPPPChannelManagement.getInstance().setNoteInfoForNvr(dev_uid, mNoteInfoData.bSensorIndex, 1, mNvrChannel);
            }
        }
    };

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.left_ll:
                this.finish();
                break;

        }
    }

    public void setCallBack() {
        mGetPushNoteStateCallback_Manager.setmCallback(new GetPushNoteStatebackInterface() {
            @Override
            public void GetPushNoteStatecallback(NoteInfoData mNoteInfoData, boolean isAll) {
                // isAll marks the end of a fetch and its item is not added; other calls carry one
                // entry each.
                if (isAll) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    Message msg = mHandler.obtainMessage();
                    msg.obj = mNoteInfoData;
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                    Log.i("oop", mNoteInfoData.cSensorName + "=====" + mNoteInfoData.fgDisplayPush);
                }
            }

            @Override
            public void SetPushNoteStatecallback(NoteInfoData mNoteInfoData, boolean isSuccess) {
                Log.i("oop", "SetPushNoteStatecallback========" + isSuccess);
                if (isSuccess) {
                    mHandler.sendEmptyMessage(999);
                } else {
                    mHandler.sendEmptyMessage(1000);
                }
            }
        });

    }
}
