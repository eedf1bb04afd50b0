/*
 * Shows settings for one camera channel, passed in as a serialized play node, and routes taps to
 * name editing, alarm settings, recording plan and image control screens. On data init it queries
 * the device once in the background for its firmware version and, on new enough firmware, for its
 * abilities. Those results decide whether the image control row is shown and whether the recording
 * plan is offered. Renaming goes through a dialog, the device module and an event bus post, so
 * other screens pick up the new name. The node extra must be present before widget setup, since
 * the title is read from it.
 */
package com.rensatra.app.ui.rjdevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Core.PlayerClient;
import com.Player.Core.Utils.LogUtil;
import com.Player.Source.DevInfo;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.libs.module.Class_0604_DeviceModule;
import com.libs.module.Class_0604_IModel;
import com.libs.play.Class_0604_DevAbilityLevel;
import com.libs.play.Class_0604_NodeBean;
import com.libs.play.Class_0604_PlayNode;
import com.libs.play.Class_0604_ReqDevAbilityLevel;
import com.libs.play.Class_0604_Show;
import com.libs.utils.Class_0604_Factory;
import com.libs.utils.Class_0604_LogUtil;
import com.rensatra.app.event.Class_0604_RefreshNode;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.wise.telravio7.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 摄像机设置
 */

public class Activity_0604_CameraSetActivity extends Activity_0604_WithBackActivity {

    /**
     * Filled by the version query. While non-null it also means a query has run or is running, so
     * checkDevVersion does nothing. It is reset to null on failure so that a later call can retry.
     */
    private DevInfo devInfo;
    /**
     * True when the reported firmware version is below 535. It stays false until a query succeeds,
     * so the recording plan is allowed before then.
     */
    private boolean isOldDev;
    private Class_0604_PlayNode node;

    @BindView(R.id.id_0604_title)
    TextView title;
    //视频画面控制
    @BindView(R.id.id_0604_ll_video_image_control)
    LinearLayout llVideoImageControl;

    @Override
    protected boolean f0604initArgs(Intent intent) {
        // Reads the node put in by start. initWidget later reads its name, so a launch without
        // this extra fails there.
        node = (Class_0604_PlayNode) intent.getSerializableExtra("node");
        return super.f0604initArgs(intent);
    }

    /**
     * Launches the screen for a result with request code 1, passing the node under the key that
     * f0604initArgs reads.
     */
    public static void start(Activity context, Class_0604_PlayNode node) {
        Intent intent = new Intent(context, Activity_0604_CameraSetActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 1);
    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_camera_set;
    }

    @Override
    protected void f0604initWidget(Bundle savedInstanceState) {
        super.f0604initWidget(savedInstanceState);
        title.setText(node.getName());
    }

    @Override
    protected void f0604initData() {
        super.f0604initData();

        checkDevVersion();
    }

    /**
     * 检测设备版本
     */
    private void checkDevVersion() {
        // devInfo is assigned before the background work starts, so a second call while a query is
        // in flight is skipped.
        if (devInfo == null) {
            devInfo = new DevInfo();
            PlayerClient pc = new PlayerClient();
            f0604showProgressDialog();
            Class_0604_Factory.runOnAsync(new Runnable() {
                @Override
                public void run() {
                    // Fills devInfo from the device and returns a status, which is checked only
                    // later on the UI thread.
                    int result = pc.CameraGetDevInfo(node.getConnParams(), devInfo);
                    // For example, version 534 skips the ability request and later marks the
                    // device old, while version 535 sends the request and is treated as new.
                    if (devInfo.usDevVerNo >= 535) {//固件版本不小于该值时调用该接口
                        Class_0604_ReqDevAbilityLevel request = new Class_0604_ReqDevAbilityLevel();
                        request.setOperation(109);
                        request.setRequest_Type(0);

                        // Sends the ability request over the existing connection. A null response
                        // or a ret of -1 leaves the image control row's visibility as the layout
                        // sets it.
                        DevResponse devResponse = pc.CallCustomFuncExExHaveConnect(node.getConnParams(), 0x010203, request.toBytes());
                        if (devResponse != null && devResponse.ret != -1) {
                            Class_0604_DevAbilityLevel parsed = null;
                            // Malformed JSON leaves parsed null, which hides the image control row
                            // below.
                            try {
                                parsed = JSON.parseObject(devResponse.responseJson, Class_0604_DevAbilityLevel.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            final Class_0604_DevAbilityLevel level = parsed;
                            // Views may only be changed on the main thread, hence the hop. The row
                            // is shown only when Picture_Ctrl equals 1.
                            runOnUiThread(() -> {
                                if(level != null && level.getValue() != null && level.getValue().getPicture_Ctrl() == 1) {
                                    llVideoImageControl.setVisibility(View.VISIBLE);
                                } else {
                                    llVideoImageControl.setVisibility(View.GONE);
                                }
                            });
                        }
                    }

                    // Disconnects after both requests and before reporting back.
                    pc.CameraDisconnect();
                    // Dismisses the progress dialog and records the result on the main thread. A
                    // nonzero result clears devInfo and shows a toast instead of setting isOldDev.
                    mHandler.post(() -> {
                        f0604dismissProgressDialog();
                        if (result == 0) {
                            LogUtil.LOGE("devVersion: " + devInfo.usDevVerNo);
                            if (devInfo.usDevVerNo < 535) {
                                isOldDev = true;
                            } else {
                                isOldDev = false;
                            }
                        } else {
                            devInfo = null;
                            Class_0604_Show.toast(f0604getActivity(), R.string.get_dev_versionstring__failed);
                        }
                    });
                }
            });
        }
    }

    @OnClick({R.id.id_0604_ll_modify_name, R.id.id_0604_ll_common_alarm, R.id.id_0604_ll_video_plan,R.id.id_0604_ll_video_image_control})
    public void onViewClicked(View view) {
        Intent intent = null;
        // The modify-name case builds no intent, so nothing is started for it. The other cases
        // each build an intent for their own screen from the node.
        switch (view.getId()) {
            case R.id.id_0604_ll_modify_name:
                showModifyNameDialog();
                break;
            case R.id.id_0604_ll_video_plan:
                // Old firmware gets a not-supported toast and returns before any intent is built.
                if (isOldDev) {
                    Class_0604_Show.toast(this, R.string.dev_notstring__support);
                    return;
                }
                intent = new Intent(this, Activity_0604_VideoPlanActivity.class);
                intent.putExtra("currentId", node.getConnParams());
                // The recording plan screen receives the parent node id under dwNodeId, while the
                // alarm screen below gets the node's own id under the same key.
                intent.putExtra("dwNodeId", node.node.dwParentNodeId);
                intent.putExtra("iChNo", node.getDev_ch_no());
                break;
            case R.id.id_0604_ll_common_alarm:
                intent = new Intent(this, Activity_0604_AcAlertSettings.class);
                intent.putExtra("currentId", node.getConnParams());
                intent.putExtra("sDevId", node.node.sDevId);
                intent.putExtra("dwNodeId", node.node.dwNodeId);
                intent.putExtra("deviceName", node.getName());
                break;
            case R.id.id_0604_ll_video_image_control:
                intent = new Intent(this, Activity_0604_AcDevImageControl.class);
                intent.putExtra("currentId", node.getConnParams());
                intent.putExtra("dev_ch_no", node.dev_ch_no);
                intent.putExtra("deviceName", node.getName());
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 修改通道名称
     */
    private void showModifyNameDialog() {
        new MaterialDialog.Builder(f0604getActivity())
                .title(R.string.modify_string_nickname)
                .input("", node.getName(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                })
                .cancelable(true)
                .positiveText(R.string.confirmstring_)
                .negativeText(R.string.stringstring__cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String input = dialog.getInputEditText().getText().toString();
                        Class_0604_LogUtil.e("输入的内容=" + input);
                        // An empty name is not sent: the user is told to enter one and the dialog
                        // closes.
                        if (!TextUtils.isEmpty(input)) {
                            modifyNodeName(input);
                        } else {
                            Toast.makeText(f0604getActivity(), R.string.sensor_string_inputname_hint, Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * 修改名称
     */
    private void modifyNodeName(final String input) {
        // Builds a bean from the current node and changes only its name before sending it.
        Class_0604_NodeBean oldNode = new Class_0604_NodeBean();
        oldNode.create(node);
        oldNode.setNode_name(input);
        Class_0604_DeviceModule.modifyNode(oldNode, new Class_0604_IModel.ResultListener<Integer, Integer>() {
            @Override
            public void onSucceed(Integer integer) {
                f0604dismissProgressDialog();
                f0604toast(integer.intValue());
                node.setName(input);
                title.setText(node.getName());
                //刷新通道名称
                EventBus.getDefault().post(new Class_0604_RefreshNode(node));
            }

            @Override
            public void onFailed(Integer integer) {
                f0604dismissProgressDialog();
                f0604toast(integer.intValue());
            }
        });
    }
}
