/*
 * Shows the push-notification switches of a single device named by the "uid" extra and lets the
 * user toggle each one through the IPC channel manager. On each resume, setCallBack registers a
 * listener and the full note list is requested, using the New variant when the device's camera
 * object has mBIpcType 1. Replies go through mHandler: each entry is added to dataList and the
 * closing notice passes the list to the adapter. A tap sends the opposite flag and remembers the
 * item, mHandler flips it once success is reported, and onDestroy removes the listener.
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
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.NoteInfoData;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_PushManagementInIpcActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView title;
    /**
     * May be null when no existing camera matches the uid; the non-New request is then used.
     */
    private MyCamera mMyCamera;
    private ImageView Remote_control_img, motion_notify_img, infrared_notify_img;
    private boolean isOpenRemote, isOpenMotion, isOpenInfrared;
    private GetPushNoteStateCallback_Manager mGetPushNoteStateCallback_Manager = GetPushNoteStateCallback_Manager.getInstance();
    /**
     * Filled one reply at a time and cleared on resume so that a second fetch does not duplicate
     * rows.
     */
    private List<NoteInfoData> dataList = new ArrayList<NoteInfoData>();
    private NoteInfoAdapter mAdapter;
    private ListView push_management_msg_lv;
    private String dev_uid;
    /**
     * Item from the latest tap; a success reply flips this one, so with two taps before a reply
     * only the later item changes.
     */
    private NoteInfoData mNoteInfoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_push_management);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered before the request so that its replies reach this screen.
        setCallBack();

        if (dataList != null && dataList.size() > 0) dataList.clear();
        if (mMyCamera != null && mMyCamera.mBIpcType == 1) { //ipc 新版
            CPPPPIPCChannelManagement.getInstance().getAllNoteInfoNew(dev_uid);
        } else {
            CPPPPIPCChannelManagement.getInstance().getAllNoteInfo(dev_uid);
        }
    }

    private void initView() {

        dev_uid = getIntent().getStringExtra("uid");
        mMyCamera = CPPPPChannelManagement.getInstance().getexistCamera(dev_uid);
        back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        findViewById(R.id.left_ll).setOnClickListener(this);

        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getString(R.string.MyCameraStringMix_TongZhiGuanLi));

        back.setVisibility(View.VISIBLE);
        push_management_msg_lv = (ListView) findViewById(R.id.push_management_msg_lv);
        mAdapter = new NoteInfoAdapter(this, dev_uid);
        mAdapter.setChangePro(mChangePro);

        push_management_msg_lv.setAdapter(mAdapter);
    }


    /**
     * Created on the thread that builds the activity, so listener calls from elsewhere are handled
     * on that thread, where the list and adapter can be touched.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // End-of-fetch notice: the adapter receives the whole collected list at once.
                case 1: {
                    mAdapter.setData(dataList);
                    break;
                }
                case 2: {
                    NoteInfoData mNoteInfoData = (NoteInfoData) msg.obj;
                    dataList.add(mNoteInfoData);
                    break;
                }
                case 999:
                    // A success that arrives before any item was tapped is ignored.
                    if (mNoteInfoData != null) {
                        // Local flip after success (2 becomes 0, 0 becomes 1), so no new fetch is
                        // needed.
                        if (mNoteInfoData.fgDisplayPush > 0) {
                            mNoteInfoData.fgDisplayPush = 0;
                        } else {
                            mNoteInfoData.fgDisplayPush = 1;
                        }
                        mAdapter.notifyDataSetChanged();
                        ToastUtils.showShort(MyActivityMix_PushManagementInIpcActivity.this, getString(R.string.MyCameraStringMix_XiuGaiChengGong));
                    }
                    break;
                case 1000:
                    ToastUtils.showShort(MyActivityMix_PushManagementInIpcActivity.this, getString(R.string.MyCameraStringMix_XiuGaiShiBai));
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
            MyActivityMix_PushManagementInIpcActivity.this.mNoteInfoData = mNoteInfoData;
            // Requests the opposite state: a positive fgDisplayPush sends 0, and zero or below
            // sends 1. Nothing changes locally until the reply.
            if (mNoteInfoData.fgDisplayPush > 0) {
                CPPPPIPCChannelManagement.getInstance().setNoteInfo(dev_uid, mNoteInfoData.bSensorIndex, 0);
            } else {
                CPPPPIPCChannelManagement.getInstance().setNoteInfo(dev_uid, mNoteInfoData.bSensorIndex, 1);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener so the manager no longer holds one that posts to this activity's
        // handler.
        mGetPushNoteStateCallback_Manager.setmCallback(null);
    }


    public void setCallBack() {

        mGetPushNoteStateCallback_Manager.setmCallback(new GetPushNoteStatebackInterface() {
            @Override
            public void GetPushNoteStatecallback(NoteInfoData mNoteInfoData, boolean isAll) {
                // isAll closes a fetch and its item is not added; other calls carry one entry
                // each.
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
