/*
 * Edits one saved device node and sends the changes through the device module. start puts the node
 * in the intent under "node"; f0604initArgs reads it back along with the application object, and
 * f0604initWidget then fills the form from it. For a camera node, the connection, channel, user
 * and password rows are hidden. For any other node, the fields shown depend on its connection
 * mode, and the channel option that matches its number of child cameras is marked. Saving writes
 * the form back into the same node object and calls modifyNode; on success it posts a refresh
 * event and closes, while the stream label opens a two-choice dialog that sets the stream type.
 */
package com.rensatra.app.ui.rjdevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.libs.dialog.Class_0604_SelectDialogView;
import com.libs.module.Class_0604_DeviceModule;
import com.libs.module.Class_0604_IModel;
import com.libs.play.Class_0604_NodeBean;
import com.libs.play.Class_0604_PlayNode;
import com.rensatra.app.event.Class_0604_RefreshDevEvent;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * f0604initWidget reads m0604_playNode and m0604_appMain, so it depends on f0604initArgs having
 * run first on the same intent.
 */
public class Activity_0604_ModifyDeviceActivity extends Activity_0604_WithBackActivity {

    @BindView(R.id.id_0604_et_dev_name)
    EditText m0604_etDevName;
    @BindView(R.id.id_0604_et_umid)
    EditText m0604_etUmid;
    @BindView(R.id.id_0604_ll_umid)
    LinearLayout m0604_llUmid;
    @BindView(R.id.id_0604_et_uname)
    EditText m0604_etUname;
    @BindView(R.id.id_0604_et_pwd)
    EditText pwdEdit;
    @BindView(R.id.id_0604_tv_stream)
    TextView m0604_tvStream;
    @BindView(R.id.id_0604_channel_1)
    TextView m0604_channel1;
    @BindView(R.id.id_0604_channel_4)
    TextView m0604_channel4;
    @BindView(R.id.id_0604_channel_8)
    TextView m0604_channel8;
    @BindView(R.id.id_0604_channel_9)
    TextView m0604_channel9;
    @BindView(R.id.id_0604_channel_16)
    TextView m0604_channel16;
    @BindView(R.id.id_0604_channel_25)
    TextView m0604_channel25;
    @BindView(R.id.id_0604_channel_36)
    TextView m0604_channel36;
    @BindView(R.id.id_0604_channel_64)
    TextView m0604_channel64;
    @BindView(R.id.id_0604_channel_128)
    TextView m0604_channel128;
    @BindView(R.id.id_0604_ll_channel)
    LinearLayout m0604_llChannel;
    @BindView(R.id.id_0604_bt_save)
    Button m0604_btSave;
    @BindView(R.id.id_0604_rl_uname)
    RelativeLayout m0604_rlUname;
    @BindView(R.id.id_0604_rl_pwd)
    RelativeLayout pwdLayout;
    @BindView(R.id.id_0604_rl_stream)
    RelativeLayout m0604_rlStream;
    @BindView(R.id.id_0604_ll_ip_port)
    LinearLayout m0604_llIpPort;
    @BindView(R.id.id_0604_et_ip_address)
    EditText ipEdit;
    @BindView(R.id.id_0604_et_port)
    EditText m0604_etPort;

    public MyActivityMix_UbiaApplication m0604_appMain;
    private Class_0604_PlayNode m0604_playNode;

    /**
     * The node travels as a Serializable extra under the key "node", the same key f0604initArgs
     * reads back.
     */
    public static void start(Context context, Class_0604_PlayNode node) {
        Intent intent = new Intent(context, Activity_0604_ModifyDeviceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Built on the first tap of the stream label and reused afterwards, so its listener is
     * attached only once.
     */
    private Class_0604_SelectDialogView m0604_streamDialog;

    /**
     * Loaded from the node in initWidget and then changed only by the stream dialog, so saving
     * without opening the dialog keeps the node's stream.
     */
    private int m0604_streamType;
    /**
     * These are the dev_stream_no codes that f0604initWidget and the dialog compare against: 0 is
     * main and 1 is sub.
     */
    private final int m0604_STREAM_TYPE_MAIN = 0;
    private final int m0604_STREAM_TYPE_SUB = 1;
    private int m0604_channelNum;

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_modify_device;
    }

    @Override
    protected boolean f0604initArgs(Intent intent) {
        m0604_appMain = (MyActivityMix_UbiaApplication) getApplication();
        // If the extra is absent, this leaves the node null.
        m0604_playNode = (Class_0604_PlayNode) intent.getSerializableExtra("node");
        return super.f0604initArgs(intent);
    }

    @Override
    protected void f0604initWidget(Bundle bundle) {
        super.f0604initWidget(bundle);
        m0604_etDevName.setText(m0604_playNode.getName());
        pwdEdit.setText(m0604_playNode.getDev_passaword());
        m0604_etUname.setText(m0604_playNode.getDev_user());
        m0604_streamType = m0604_playNode.getDev_stream_no();
        // A stream number other than 0 or 1 leaves the label with its layout text, but
        // m0604_streamType still holds that number, so saving writes it back unchanged.
        if (m0604_playNode.getDev_stream_no() == m0604_STREAM_TYPE_MAIN)
            m0604_tvStream.setText(R.string.string_maintype);
        else if (m0604_playNode.getDev_stream_no() == m0604_STREAM_TYPE_SUB)
            m0604_tvStream.setText(R.string.string_subtype);
        // For a camera, only the name and stream rows stay among those this method touches, and
        // the channel count is never computed.
        if (m0604_playNode.isCamera()) {
            m0604_llIpPort.setVisibility(View.GONE);
            m0604_llUmid.setVisibility(View.GONE);
            m0604_llChannel.setVisibility(View.GONE);
            m0604_rlUname.setVisibility(View.GONE);
            pwdLayout.setVisibility(View.GONE);
        } else {

            // Mode 0 fills and shows the IP and port and hides the UMID row. Mode 2 fills the UMID
            // and leaves visibility as the layout set it. Any other mode fills neither, and saving
            // then writes no connection fields either.
            if (m0604_playNode.getConnMode() == 0) {

                ipEdit.setText(m0604_playNode.getIp());
                m0604_etPort.setText(String.valueOf(m0604_playNode.getPort()));
                m0604_llIpPort.setVisibility(View.VISIBLE);
                m0604_llUmid.setVisibility(View.GONE);
            } else if (m0604_playNode.getConnMode() == 2) {

                m0604_etUmid.setText(m0604_playNode.getUmid());
            }


            // Counts the camera nodes in the application's list whose parent id equals this node's
            // id; dwNodeId must be non-null for equals. For example, three such cameras give a
            // count of 3, which matches no case in initChannelSelect, so no option is marked.
            List<Class_0604_PlayNode> dataSet = m0604_appMain.getNodeList();
            int cameraCount = 0;
            for (int i = 0; i < dataSet.size(); i++) {
                Class_0604_PlayNode tmp = dataSet.get(i);
                // 如果是摄像头节点且父节点等于当前节点，则统计
                if (tmp.isCamera() && m0604_playNode.node.dwNodeId.equals(tmp.node.dwParentNodeId)) {
                    cameraCount++;
                }
            }
            initChannelSelect(cameraCount);
        }
    }

    /**
     * 根据通道数设置对应通道选项的选中状态
     *
     * @param i 通道数目
     */
    private void initChannelSelect(int i) {
        // Every option is cleared first so that at most one ends up activated, even when the count
        // matches nothing.
        m0604_channel1.setActivated(false);
        m0604_channel4.setActivated(false);
        m0604_channel8.setActivated(false);
        m0604_channel9.setActivated(false);
        m0604_channel16.setActivated(false);
        m0604_channel25.setActivated(false);
        m0604_channel36.setActivated(false);
        m0604_channel64.setActivated(false);
        m0604_channel128.setActivated(false);
        // For example, a count of 4 activates only m0604_channel4 and sets m0604_channelNum to 4.
        // A count outside the listed values leaves all options off and m0604_channelNum unchanged.
        switch (i) {
            case 1:
                m0604_channel1.setActivated(true);
                m0604_channelNum = 1;
                break;
            case 4:
                m0604_channel4.setActivated(true);
                m0604_channelNum = 4;
                break;
            case 8:
                m0604_channel8.setActivated(true);
                m0604_channelNum = 8;
                break;
            case 9:
                m0604_channel9.setActivated(true);
                break;
            case 16:
                m0604_channel16.setActivated(true);
                break;
            case 25:
                m0604_channel25.setActivated(true);
                m0604_channelNum = 25;
                break;
            case 36:
                m0604_channel36.setActivated(true);
                m0604_channelNum = 36;
                break;
            case 64:
                m0604_channel64.setActivated(true);
                m0604_channelNum = 64;
                break;
            case 128:
                m0604_channel128.setActivated(true);
                m0604_channelNum = 128;
                break;
        }
    }

    /**
     * One handler serves both bound views and picks its branch by the clicked view's id.
     */
    @OnClick({R.id.id_0604_bt_save, R.id.id_0604_tv_stream})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_0604_bt_save:
                // The progress dialog is shown before the request, and both callbacks dismiss it,
                // so every outcome clears it.
                f0604showProgressDialog();
                Class_0604_NodeBean bean = new Class_0604_NodeBean();
                // Fields are written into the node before bean.create copies it, so the request
                // carries the edited values; a node other than a camera also takes the connection
                // fields that initWidget filled for its mode (an unreadable port keeps the old one).
                if (!m0604_playNode.isCamera()) {
                    if (m0604_playNode.getConnMode() == 0) {
                        m0604_playNode.ip = ipEdit.getText().toString();
                        try {
                            m0604_playNode.port = Integer.parseInt(m0604_etPort.getText().toString());
                        } catch (NumberFormatException e) {
                        }
                    } else if (m0604_playNode.getConnMode() == 2) {
                        m0604_playNode.umid = m0604_etUmid.getText().toString();
                    }
                }
                // These setters run for every node type, including cameras whose user and password
                // rows are hidden; those fields then get back the text f0604initWidget put in
                // them.
                m0604_playNode.setName(m0604_etDevName.getText().toString());
                m0604_playNode.setDev_user(m0604_etUname.getText().toString());
                m0604_playNode.setDev_passaword(pwdEdit.getText().toString());
                m0604_playNode.setDev_stream_no(m0604_streamType);
                bean.create(m0604_playNode);
                // Both outcomes pass the module's Integer result to f0604toast. Only success posts
                // Class_0604_RefreshDevEvent for subscribers and closes the screen. After a
                // failure, the edits already sit in m0604_playNode, so pressing Save again resends
                // them.
                Class_0604_DeviceModule.modifyNode(bean, new Class_0604_IModel.ResultListener<Integer, Integer>() {
                    @Override
                    public void onSucceed(Integer result) {
                        f0604dismissProgressDialog();
                        f0604toast(result);
                        EventBus.getDefault().post(new Class_0604_RefreshDevEvent());
                        finish();
                    }

                    @Override
                    public void onFailed(Integer result) {
                        f0604dismissProgressDialog();
                        f0604toast(result);
                    }
                });
                break;
            case R.id.id_0604_tv_stream:
                if (m0604_streamDialog == null) {
                    // The dialog cannot be cancelled and offers exactly the main and sub labels,
                    // so a positive click always matches one of the two branches below.
                    m0604_streamDialog = new Class_0604_SelectDialogView.Builder()
                            .isAllowCancel(false)
                            .title(getString(R.string.string_streamtype1))
                            .selectItems(new String[]{getString(R.string.string_maintype), getString(R.string.string_subtype)})
                            .build();
                    m0604_streamDialog.addOnClickListener(new Class_0604_SelectDialogView.OnClickListener() {
                        @Override
                        public void onPositiveClick(int index, String ret) {
                            m0604_tvStream.setText(ret);
                            // The chosen label is mapped back to a type by comparing it with the
                            // same string resources used to build the items; the index is not
                            // used.
                            if (getString(R.string.string_maintype).equals(ret)) {
                                m0604_streamType = m0604_STREAM_TYPE_MAIN;
                            } else if (getString(R.string.string_subtype).equals(ret)) {
                                m0604_streamType = m0604_STREAM_TYPE_SUB;
                            }
                        }

                        @Override
                        public void onNegativeClick() {
                        }
                    });
                }
                // Preselects the label's current text, so the dialog opens on the type that saving
                // would send.
                m0604_streamDialog.setSelectStr(m0604_tvStream.getText().toString());
                m0604_streamDialog.show(getSupportFragmentManager(), TAG);


                break;
        }

    }
}
