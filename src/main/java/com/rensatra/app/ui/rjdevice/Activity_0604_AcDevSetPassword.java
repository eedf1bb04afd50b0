/*
 * Shows a device password screen built from three password fields and a save button, with the
 * device and node ids taken from the launching intent. Tapping save runs getDevTimeInfo on a new
 * thread, which sends a JSON request to the device through the application's PlayerClient and logs
 * the parsed reply. m0604_handler turns result codes into toasts. On any code other than the two
 * error codes, it writes m0604_newPassword into the stored node info through ClientCore, then sets
 * RESULT_OK and finishes.
 */
package com.rensatra.app.ui.rjdevice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.Player.Core.PlayerClient;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TFileListNode;
import com.Player.web.response.ResponseCommon;
import com.Player.web.websocket.ClientCore;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.libs.play.Class_0604_PlayNode;
import com.libs.play.Class_0604_Show;
import com.libs.utils.Class_0604_CommonData;
import com.libs.widget.Class_0604_ShowProgress;
import com.rensatra.app.json.Class_0604_DevTimeRep;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

public class Activity_0604_AcDevSetPassword extends Activity_0604_WithBackActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private Button m0604_btnBack, m0604_btnEdit;

    private EditText m0604_oldPass, m0604_newPass, m0604_againPass;

    private String m0604_nodeId;

    private Class_0604_PlayNode m0604_modifyNode;
    MyActivityMix_UbiaApplication m0604_appMain;
    Class_0604_ShowProgress m0604_showProgress;

    /**
     * These values are matched against msg.what in m0604_handler: m0604_SAVE_ERROE shows the
     * failure toast, m0604_REJECT_ACCESS shows the access-rejected toast, and any other value,
     * including m0604_SAVE_OK, takes the success path.
     */
    public static final int m0604_SAVE_OK = 2;
    public static final int m0604_SAVE_ERROE = 3;

    public final static int m0604_REJECT_ACCESS = 111;

    /**
     * m0604_deviceId is the target of the custom call, and m0604_newPassword is the only node
     * field the success path replaces.
     */
    String m0604_deviceId;
    String m0604_oldPassword;
    String m0604_newPassword;

    @Override
    protected void f0604initWidget(Bundle savedInstanceState) {
        super.f0604initWidget(savedInstanceState);
        // Missing extras leave these fields null; getDevTimeInfo uses TextUtils.isEmpty, so a null
        // or empty device id skips the request.
        m0604_deviceId = getIntent().getStringExtra("currentId");
        m0604_nodeId = getIntent().getStringExtra("nodeId");
        m0604_appMain = (MyActivityMix_UbiaApplication) getApplicationContext();
        m0604_oldPass = findViewById(R.id.id_0604_old_password);
        m0604_newPass = findViewById(R.id.id_0604_new_password);
        m0604_againPass = findViewById(R.id.id_0604_again_password);

        m0604_oldPass.setOnFocusChangeListener(this);
        m0604_newPass.setOnFocusChangeListener(this);
        m0604_againPass.setOnFocusChangeListener(this);

        m0604_btnEdit = findViewById(R.id.id_0604_btnSave);
        m0604_btnEdit.setOnClickListener(this);
        m0604_showProgress = new Class_0604_ShowProgress(this);
        m0604_showProgress.setMessage(R.string.modify_string_pass);

    }

    /**
     * This handler is created with no Looper argument during activity construction, so it is bound
     * to the main thread's looper and can show toasts and dismiss the dialog directly.
     */
    Handler m0604_handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is dismissed for every message, before the branch is chosen.
            m0604_showProgress.dismiss();
            if (msg.what == m0604_SAVE_ERROE) {
                Class_0604_Show.toast(Activity_0604_AcDevSetPassword.this,R.string.modify_string_failed);
            } else if (msg.what == m0604_REJECT_ACCESS){
                Class_0604_Show.toast(Activity_0604_AcDevSetPassword.this,R.string.string_NPC_D_MPI_MON_ERROR_REJECT_ACCESS);
            }else {
                Class_0604_Show.toast(Activity_0604_AcDevSetPassword.this, R.string.modify_string_success);
                ClientCore clientCore = ClientCore.getInstance();
                // The node is looked up again from the application's node list by m0604_nodeId
                // when the message arrives, so it reflects the list as it is at that moment.
                m0604_modifyNode = Class_0604_CommonData.getPlayNode(m0604_appMain.getNodeList(), m0604_nodeId);
                TDevNodeInfor deviceInfor = TDevNodeInfor.changeToTDevNodeInfor(m0604_modifyNode.getConnParams(), m0604_modifyNode.node.iConnMode);
                TFileListNode node = m0604_modifyNode.node;
                // Every argument except the password is copied from the existing node and its
                // connection parameters, so only the password changes in the stored node info.
                clientCore.modifyNodeInfo(node.dwNodeId, m0604_modifyNode.getName(), node.iNodeType, node.id_type, node.usVendorId,
                        deviceInfor.pDevId, deviceInfor.pAddress, deviceInfor.devport, deviceInfor.pDevUser, m0604_newPassword, 0,
                        deviceInfor.streamtype, "", 1, new Handler() {
                            @Override
                            public void handleMessage(android.os.Message msg) {
                                // Both branches only log. setResult and finish run whatever the
                                // response was, so the caller receives RESULT_OK in either case.
                                ResponseCommon res = (ResponseCommon) msg.obj;
                                if (res != null && res.h != null) {
                                    if (res.h.e != 200) {
                                        Log.e("modifyNodeInfo", " 修改设备设备失败!code=" + res.h.e);
                                    }
                                } else {
                                    Log.e("modifyNodeInfo", " 修改设备设备失败! error=" + msg.what);
                                }
                                setResult(RESULT_OK);

                                finish();

                                super.handleMessage(msg);
                            }
                        });
            }
        }
    };



    /**
     * Runs the device request on a new thread and sends nothing to m0604_handler. The reply is
     * parsed and logged only when getResult() returns 1.
     */
    private void getDevTimeInfo(){
        new Thread(){
            @Override
            public void run() {
                if (!TextUtils.isEmpty(m0604_deviceId)){
                    PlayerClient playerClient = m0604_appMain.getPlayerclient();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("Operation", 500);
                    jsonObject.put("Request_Type", 0);
                    jsonObject.put("channel", 0);
                    jsonObject.put("datas", 0);
                    String inputJson = jsonObject.toString();
                    Log.d("CallCustomFunc", m0604_deviceId + "   inputJson:" + inputJson);
                    byte[] revsBuffer = playerClient.CallCustomFunc(m0604_deviceId, 66051, inputJson.getBytes());
                    if (revsBuffer != null){
                        // trim() removes leading and trailing characters up to and including the
                        // space character, NUL bytes among them, so zero padding at the end of the
                        // reply buffer is stripped before parsing.
                        String str = new String(revsBuffer);
                        str = str.trim();
                        Log.d("CallCustomFunc", m0604_deviceId + "  CallCustomFunc:" + str);
                        Class_0604_DevTimeRep devTimeRep = null;
                        try {
                            // A parse failure is caught and only printed, leaving devTimeRep null
                            // so the checks below skip it.
                            devTimeRep = JSON.parseObject(str,Class_0604_DevTimeRep.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (devTimeRep != null){
                            if (devTimeRep.getResult() == 1){
                                Log.d("devTimeRep",devTimeRep.toString() + "");
                            }
                        }
                    }
                }
                super.run();
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        // Only the save button is handled; any other clicked view falls through to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.id_0604_btnSave:
                getDevTimeInfo();
                break;

            default:
                break;
        }
    }

    /**
     * Registered as the focus listener of all three password fields, but focus changes currently
     * have no effect.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_ac_dev_set_password;
    }
}
