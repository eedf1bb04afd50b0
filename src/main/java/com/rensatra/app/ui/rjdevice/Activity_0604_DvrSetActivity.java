/*
 * Settings hub for one device node: it shows the node's name, checks the device's firmware version
 * in the background, and opens the device info, password or time screens with the node's
 * connection parameters. The node arrives serialized in the intent (start, then f0604initArgs).
 * The title is set in f0604initWidget, and checkDevVersion fills devInfo and isOldDev, which
 * onViewClicked reads later. The version decides which time screen opens and is passed on to
 * device info.
 */
package com.rensatra.app.ui.rjdevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.Core.PlayerClient;
import com.Player.Core.Utils.LogUtil;
import com.Player.Source.DevInfo;
import com.libs.play.Class_0604_PlayNode;
import com.libs.play.Class_0604_Show;
import com.libs.utils.Class_0604_Factory;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.wise.telravio7.R;

/**
 * 配置界面
 *
 */

public class Activity_0604_DvrSetActivity extends Activity_0604_WithBackActivity {
    /**
     * Assigned by the companion binding class and set to null again in unbind.
     */
    @BindView(R.id.id_0604_title)
    TextView title;


    //true为老设备(版本号小于535)
    private boolean isOldDev;

    /**
     * Serves as the "query done or running" marker: while non-null, checkDevVersion does nothing;
     * it is reset to null on failure so a later call can retry.
     */
    private DevInfo devInfo;

    /**
     * Must be present in the intent, since the title and every click dereference it.
     */
    private Class_0604_PlayNode node;

    @Override
    protected boolean f0604initArgs(Intent bundle) {
        // The key "node" matches the one start writes into the bundle.
        node = (Class_0604_PlayNode) bundle.getSerializableExtra("node");
        return super.f0604initArgs(bundle);
    }

    public static void start(Context context, Class_0604_PlayNode node) {
        final Intent intent = new Intent(context, Activity_0604_DvrSetActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void f0604initWidget(Bundle savedInstanceState) {
        super.f0604initWidget(savedInstanceState);
        title.setText(node.getName());
    }

    @Override
    protected void f0604initData() {
        super.f0604initData();
        // Runs on every data init; the guard inside checkDevVersion stops repeat queries once one
        // has started or succeeded.
        checkDevVersion();
    }

    private void checkDevVersion() {
        if (devInfo == null) {
            devInfo = new DevInfo();
            final PlayerClient pc = new PlayerClient();
            // The dialog is shown before the work starts and dismissed in the posted runnable on
            // both success and failure.
            f0604showProgressDialog();
            Class_0604_Factory.runOnAsync(new Runnable() {
                @Override
                public void run() {
                    // The blocking device query runs off the calling thread; a result of 0 is
                    // treated as success, and devInfo's fields are then read.
                    final int i = pc.CameraGetDevInfo(node.getConnParams(), devInfo);
                    // The outcome is handled through mHandler.post, where the dialog, fields and
                    // toast are touched.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            f0604dismissProgressDialog();
                            if (i == 0) {
                                LogUtil.LOGE("devVersion: " + devInfo.usDevVerNo);

                                // For example, usDevVerNo 534 marks the device as old and 535
                                // marks it as new.
                                if (devInfo.usDevVerNo < 535) {
                                    isOldDev = true;
                                } else {
                                    isOldDev = false;
                                }
                            } else {
                                // Clearing devInfo lets the next checkDevVersion call try the
                                // query again.
                                devInfo = null;
                                Class_0604_Show.toast(f0604getActivity(), R.string.get_dev_versionstring__failed);
                            }
                        }
                    });
                }
            });
        }
    }


    @OnClick({R.id.id_0604_ll_dev_info, R.id.id_0604_ll_pwd_manager, R.id.id_0604_ll_time_set})
    public void onViewClicked(View view) {
        // Stays null for an unmatched id, so the check at the end starts nothing.
        Intent intent = null;

        switch (view.getId()) {
            case R.id.id_0604_ll_dev_info:
                intent = new Intent(this, Activity_0604_AcDevInfoNew.class);
                // Each target screen gets the connection parameters under the same "currentId"
                // key.
                intent.putExtra("currentId", node.getConnParams());
                intent.putExtra("deviceName", node.getName());
                intent.putExtra("isOldDev", isOldDev);
                break;
            case R.id.id_0604_ll_pwd_manager:
                intent = new Intent(this, Activity_0604_AcDevSetPassword.class);
                intent.putExtra("currentId", node.getConnParams());
                intent.putExtra("devuser", node.dev_user);
                intent.putExtra("nodeId", node.node.dwNodeId);
                intent.putExtra("deviceName", node.getName());
                break;
            case R.id.id_0604_ll_time_set:
                // isOldDev stays false until a query succeeds, so a click made before that, or
                // after a failure, opens the new time screen.
                if (isOldDev) {
                    intent = new Intent(this, Activity_0604_AcDevTime.class);
                    intent.putExtra("currentId", node.getConnParams());
                    intent.putExtra("title", node.getName());
                } else {
                    intent = new Intent(this, Activity_0604_AcDevTimeNew.class);
                    intent.putExtra("currentId", node.getConnParams());
                    intent.putExtra("title", node.getName());
                }
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_dvr_set;
    }
}
