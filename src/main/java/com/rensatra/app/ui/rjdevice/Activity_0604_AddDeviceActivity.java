/*
 * Collects a device's login and location in a form and adds the device either by P2P umid or by IP
 * address and port. The mode radios toggle which block of the form shows. The channel views and
 * the stream dialog set the channel and stream fields. The add button turns the current mode and
 * fields into a NodeBean for DeviceModule. Fields can also be filled from outside: by a umid extra
 * at start, or by a scanned QR code or a pick on the local search screen, both of which arrive
 * through onActivityResult.
 */
package com.rensatra.app.ui.rjdevice;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.libs.dialog.Class_0604_SelectDialogView;
import com.libs.module.Class_0604_DeviceModule;
import com.libs.module.Class_0604_IModel;
import com.libs.play.Class_0604_NodeBean;
import com.libs.utils.Class_0604_Factory;
import com.rensatra.app.bean.DevConnParamBean;
import com.rensatra.app.event.Class_0604_RefreshDevEvent;
import com.rensatra.app.ui.Activity_0604_CustomCaptureActivity;
import com.rensatra.app.ui.Activity_0604_MainHomeActivity;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.wise.telravio7.R;

import org.greenrobot.eventbus.EventBus;

/**
 * A successful add closes this screen after posting a refresh event; a failure keeps the form open
 * for another try.
 */
public class Activity_0604_AddDeviceActivity extends Activity_0604_WithBackActivity {

    /**
     * Values of addMode. The mode decides which fields addNode reads and which DeviceModule call
     * is made.
     */
    private final int ADD_MODE_P2P = 1;
    private final int ADD_MODE_IP = 2;
    /**
     * Values of streamType, passed unchanged into the NodeBean.
     */
    private final int STREAM_TYPE_MAIN = 0;
    private final int STREAM_TYPE_SUB = 1;

    /**
     * The form fields are read as typed when adding; none is checked here, so empty strings go
     * into the NodeBean.
     */
    @BindView(R.id.id_0604_et_dev_name)
    EditText etDevName;
    @BindView(R.id.id_0604_et_uname)
    EditText etUname;
    @BindView(R.id.id_0604_et_pwd)
    EditText etPwd;
    @BindView(R.id.id_0604_et_umid)
    EditText etUmid;
    @BindView(R.id.id_0604_bt_scan)
    ImageView btScan;
    @BindView(R.id.id_0604_et_ip_address)
    EditText etIpAddress;
    @BindView(R.id.id_0604_et_port)
    EditText etPort;
    @BindView(R.id.id_0604_tv_stream)
    TextView tvStream;

    /**
     * The activated flag on these views is the only on-screen marker of the chosen channel.
     */
    @BindView(R.id.id_0604_channel_1)
    TextView channel1;
    @BindView(R.id.id_0604_channel_4)
    TextView channel4;
    @BindView(R.id.id_0604_channel_8)
    TextView channel8;
    @BindView(R.id.id_0604_channel_9)
    TextView channel9;
    @BindView(R.id.id_0604_channel_16)
    TextView channel16;
    @BindView(R.id.id_0604_channel_25)
    TextView channel25;
    @BindView(R.id.id_0604_channel_36)
    TextView channel36;
    @BindView(R.id.id_0604_channel_64)
    TextView channel64;
    @BindView(R.id.id_0604_channel_128)
    TextView channel128;
    /**
     * Clicks on these radios go to onViewClicked, which changes the layout only when the tapped
     * mode differs from addMode.
     */
    @BindView(R.id.id_0604_rb_p2p)
    RadioButton rbP2p;
    @BindView(R.id.id_0604_rb_ip_address)
    RadioButton rbIpAddress;
    /**
     * changeAddMode shows one of these two blocks and hides the other.
     */
    @BindView(R.id.id_0604_ll_umid)
    LinearLayout llUmid;
    @BindView(R.id.id_0604_ll_ip_port)
    LinearLayout llIpPort;

    /**
     * Request code for the local search screen. It is checked before IntentIntegrator.REQUEST_CODE
     * is compared, so the two must differ.
     */
    public final static int REQUEST_SEARCH_DEV = 1;

    //默认add模式
    private int addMode;
    //默认channel(1,4,9,16,...)
    private int channel;
    //默认streamtype(0.主码流，1.子码流[默认])
    private int streamType;

    //选择码流弹窗
    private Class_0604_SelectDialogView streamDialog;

    /**
     * Set from the intent in initArgs and read once in initWidget.
     */
    private String umid;


    /**
     * Opens the form with the umid field left as the layout has it.
     */
    public static void start(Context context) {
        Intent mainActivity = new Intent(context, Activity_0604_AddDeviceActivity.class);
        context.startActivity(mainActivity);
    }

    /**
     * Opens the form with the umid prefilled; an empty string is treated like no umid.
     */
    public static void start(Context context, String umid) {
        Intent mainActivity = new Intent(context, Activity_0604_AddDeviceActivity.class);
        mainActivity.putExtra("umid", umid);
        context.startActivity(mainActivity);
    }

    @Override
    protected boolean f0604initArgs(Intent bundle) {
        // Null when the screen was opened with start(Context).
        umid = bundle.getStringExtra("umid");
        return super.f0604initArgs(bundle);
    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_add_device;
    }


    @Override
    protected void f0604initWidget(Bundle savedInstanceState) {
        super.f0604initWidget(savedInstanceState);
        // Prefills the umid passed to start(Context, String). The fields are bound by now, since
        // initArgs ran earlier and set umid.
        if (!TextUtils.isEmpty(umid))
            etUmid.setText(umid);
    }


    @Override
    protected void f0604initData() {
        super.f0604initData();
        //优先P2P模式添加
        addMode = ADD_MODE_P2P;
        //默认1号通道
        channel = 1;
        // Only the flag is set here, not through selectChannel, so the other channel views keep
        // their layout state.
        channel1.setActivated(true);
        //默认子码流
        streamType = STREAM_TYPE_SUB;
    }


    /**
     * 切换 add mode
     */
    private void changeAddMode() {
        // Toggles between the two modes. The scan button is shown only in P2P mode because a scan
        // fills the umid.
        if (addMode == ADD_MODE_P2P) {
            // In IP mode the umid block is hidden but its text stays, and addNode then ignores it.
            addMode = ADD_MODE_IP;
            llUmid.setVisibility(View.GONE);
            llIpPort.setVisibility(View.VISIBLE);
            btScan.setVisibility(View.GONE);
        } else if (addMode == ADD_MODE_IP) {
            // Going back to P2P restores the umid block with any text it had; the IP and port text
            // likewise stays in its hidden block.
            addMode = ADD_MODE_P2P;
            llUmid.setVisibility(View.VISIBLE);
            llIpPort.setVisibility(View.GONE);
            btScan.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.id_0604_bt_add, R.id.id_0604_rb_ip_address, R.id.id_0604_rb_p2p,
            R.id.id_0604_channel_1,
            R.id.id_0604_channel_4, R.id.id_0604_channel_8, R.id.id_0604_channel_9,
            R.id.id_0604_channel_16, R.id.id_0604_channel_25, R.id.id_0604_channel_36,
            R.id.id_0604_channel_64, R.id.id_0604_channel_128, R.id.id_0604_tv_stream, R.id.id_0604_bt_scan,
            R.id.id_0604_bt_local_search})
    public void onViewClicked(View view) {
        // All clicks bound by the annotation above land here and are told apart by view id.
        switch (view.getId()) {
            case R.id.id_0604_bt_add:
                // Adds with the mode and field values that are current at the moment of the tap.
                addNode();
                break;
            case R.id.id_0604_channel_1:
                // Setting the field here is redundant; selectChannel sets it again from the view's
                // text.
                channel = 1;
                selectChannel(R.id.id_0604_channel_1);
                break;
            case R.id.id_0604_channel_4:
                channel = 4;
                selectChannel(R.id.id_0604_channel_4);
                break;
            case R.id.id_0604_channel_8:
                channel = 8;
                selectChannel(R.id.id_0604_channel_8);
                break;
            case R.id.id_0604_channel_9:
                channel = 9;
                selectChannel(R.id.id_0604_channel_9);
                break;
            case R.id.id_0604_channel_16:
                channel = 16;
                selectChannel(R.id.id_0604_channel_16);
                break;
            case R.id.id_0604_channel_25:
                channel = 25;
                selectChannel(R.id.id_0604_channel_25);
                break;
            case R.id.id_0604_channel_36:
                channel = 36;
                selectChannel(R.id.id_0604_channel_36);
                break;
            case R.id.id_0604_channel_64:
                channel = 64;
                selectChannel(R.id.id_0604_channel_64);
                break;
            case R.id.id_0604_channel_128:
                channel = 128;
                selectChannel(R.id.id_0604_channel_128);
                break;
            case R.id.id_0604_rb_p2p:
                // Tapping the already active radio does nothing. Without this guard, changeAddMode
                // would toggle to the other mode and the layout would no longer match the checked
                // button.
                if (addMode == ADD_MODE_P2P)
                    return;
                changeAddMode();
                break;
            case R.id.id_0604_rb_ip_address:
                if (addMode == ADD_MODE_IP)
                    return;
                changeAddMode();
                break;
            case R.id.id_0604_tv_stream:
                // The dialog is built once and reused, so its listener is attached only once. The
                // current label is pushed in before each show to preselect it.
                if (streamDialog == null) {
                    // The item order, main then sub, matches STREAM_TYPE_MAIN 0 and
                    // STREAM_TYPE_SUB 1, although the listener below goes by label, not by
                    // position.
                    streamDialog = new Class_0604_SelectDialogView.Builder().
                            isAllowCancel(false).
                            title(getString(R.string.string_streamtype1)).
                            selectItems(new String[]{getString(R.string.string_maintype), getString(R.string.string_subtype)}).build();
                    streamDialog.addOnClickListener(new Class_0604_SelectDialogView.OnClickListener() {
                        @Override
                        public void onPositiveClick(int position, String selectMsg) {
                            tvStream.setText(selectMsg);
                            // The mode is chosen by comparing the selected label with the string
                            // resources. A label matching neither leaves streamType unchanged,
                            // while the text view still shows it.
                            if (getString(R.string.string_maintype).equals(selectMsg)) {
                                streamType = STREAM_TYPE_MAIN;
                            } else if (getString(R.string.string_subtype).equals(selectMsg)) {
                                streamType = STREAM_TYPE_SUB;
                            }
                        }

                        // Cancelling keeps both the label and streamType as they were.
                        @Override
                        public void onNegativeClick() {

                        }
                    });
                }
                // Preselection uses the visible text, so the initial layout text should match one
                // of the two item labels.
                streamDialog.setSelectStr(tvStream.getText().toString());
                streamDialog.show(getSupportFragmentManager(), TAG);
                break;
            case R.id.id_0604_bt_scan:
                // Starts a QR-only scan on the back camera with a beep, through the custom capture
                // screen and an empty prompt; the answer comes back in onActivityResult under
                // IntentIntegrator.REQUEST_CODE.
                new IntentIntegrator(f0604getActivity()).
                        setCaptureActivity(Activity_0604_CustomCaptureActivity.class).
                        setDesiredBarcodeFormats(IntentIntegrator.QR_CODE).
                        setPrompt("").
                        setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK).
                        setBeepEnabled(true).
                        setBarcodeImageEnabled(true).initiateScan();
                break;
            case R.id.id_0604_bt_local_search:
                // The picked device returns in onActivityResult under REQUEST_SEARCH_DEV with the
                // UMID, DEV_NAME, DEV_IP, DEV_PORT and DEV_CH_NUM extras.
                Activity_0604_SearchLocalDevActivity.startForResult(f0604getActivity(), REQUEST_SEARCH_DEV);
                break;
        }
    }

    /**
     * 添加节点
     */
    private void addNode() {
        // The dialog is dismissed only in the result callbacks. If addMode were neither mode, it
        // would stay open.
        f0604showProgressDialog();
        // A new bean is made on each tap and filled by the create method of the current mode.
        Class_0604_NodeBean nodeBean = new Class_0604_NodeBean();
        // The name, user and password fields are shared by both modes, so they are read before the
        // branch.
        String nodeName = etDevName.getText().toString();
        String uname = etUname.getText().toString();
        String pwd = etPwd.getText().toString();
        if (addMode == ADD_MODE_P2P) {
            // This local hides the umid field and takes the text now in the form, which the user
            // or a scan may have changed since start.
            String umid = etUmid.getText().toString();
            // The channel value is passed in two argument positions. Stream type is 0 for main, 1
            // for sub.
            nodeBean.createAddNodeBeanP2P(nodeName, uname, pwd, umid, channel, channel, streamType);
            // Both listeners dismiss the progress dialog first, so it closes on success and on
            // failure alike.
            Class_0604_DeviceModule.addNodeByP2P(f0604getActivity(), nodeBean, new Class_0604_IModel.ResultListener<Integer, Integer>() {
                @Override
                public void onSucceed(Integer succeedMsg) {
                    f0604dismissProgressDialog();
                    // Both callbacks deliver an Integer that is shown through toast; it is
                    // unboxed, so a null would throw.
                    f0604toast(succeedMsg.intValue());
                    EventBus.getDefault().post(new Class_0604_RefreshDevEvent());
                    // After a P2P add this opens the home screen before finishing. The IP path
                    // only finishes. Both post RefreshDevEvent first so device lists reload.
                    startActivity(new Intent(f0604getActivity(), Activity_0604_MainHomeActivity.class));
                    finish();
                }

                @Override
                public void onFailed(Integer msg) {
                    f0604dismissProgressDialog();
                    f0604toast(msg.intValue());
                }
            });
        } else if (addMode == ADD_MODE_IP) {
            // Read only in IP mode; the umid field plays no part on this path.
            String ipAddr = etIpAddress.getText().toString();
            // An empty or non-numeric port is sent as 0 rather than rejected. For example, "abc"
            // gives port 0.
            int port = 0;
            try {
                port = Integer.parseInt(etPort.getText().toString());
            } catch (NumberFormatException e) {
            }
            // The IP bean takes the same login, channel and stream values, with the address and
            // port last.
            nodeBean.createAddNodeBeanIP(nodeName, uname, pwd, channel, channel, streamType, ipAddr, port);
            Class_0604_DeviceModule.addNodeByIP(f0604getActivity(), nodeBean, new Class_0604_IModel.ResultListener<Integer, Integer>() {
                @Override
                public void onSucceed(Integer succeedMsg) {
                    f0604dismissProgressDialog();
                    f0604toast(succeedMsg.intValue());
                    EventBus.getDefault().post(new Class_0604_RefreshDevEvent());
                    // Only the screen closes here; unlike the P2P path, no home screen is started.
                    finish();
                }

                @Override
                public void onFailed(Integer msg) {
                    f0604dismissProgressDialog();
                    f0604toast(msg.intValue());
                }
            });
        }
    }

    /**
     * 根据view_id选择channel
     */
    private void selectChannel(int channelViewId) {
        channel1.setActivated(false);
        channel4.setActivated(false);
        channel8.setActivated(false);
        channel9.setActivated(false);
        channel16.setActivated(false);
        channel25.setActivated(false);
        channel36.setActivated(false);
        channel64.setActivated(false);
        channel128.setActivated(false);

        // Only the nine channel views are passed in, so the lookup finds a TextView. Clearing all
        // nine first keeps exactly one channel activated.
        TextView channelTv = findViewById(channelViewId);
        channelTv.setActivated(true);
        // Overwrites the value the click handler just set, so the label text is what counts: a
        // channel view whose text is not a plain integer throws NumberFormatException here.
        channel = Integer.parseInt(channelTv.getText().toString());
    }

    /**
     * 根据value选择channel
     */
    private void selectChannelByValue(int channelValue) {
        // A value outside 1, 4, 8, 9, 16, 25, 36, 64 or 128 matches no case, so the previous
        // selection and field value stay as they were. This includes the 0 default from the local
        // search result.
        switch (channelValue) {
            // Each known count maps to its view id; selectChannel then marks that view and rereads
            // the number from its label.
            case 1:
                selectChannel(R.id.id_0604_channel_1);
                break;
            case 4:
                selectChannel(R.id.id_0604_channel_4);
                break;
            case 8:
                selectChannel(R.id.id_0604_channel_8);
                break;
            case 9:
                selectChannel(R.id.id_0604_channel_9);
                break;
            case 16:
                selectChannel(R.id.id_0604_channel_16);
                break;
            case 25:
                selectChannel(R.id.id_0604_channel_25);
                break;
            case 36:
                selectChannel(R.id.id_0604_channel_36);
                break;
            case 64:
                selectChannel(R.id.id_0604_channel_64);
                break;
            case 128:
                selectChannel(R.id.id_0604_channel_128);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is called first, so the base activity receives the result too.
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so a cancelled scan or search leaves the
        // form as it was.
        if (resultCode == RESULT_OK) {
            // The scan code is tested first; only when it does not match is REQUEST_SEARCH_DEV
            // tried.
            if (requestCode == IntentIntegrator.REQUEST_CODE) {
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                // Both null checks end the handling with the form unchanged: one for no parsed
                // result, the other for a scan that brought back no contents.
                if (result == null) {
                    return;
                }
                if (result.getContents() == null) {
                    return;
                }

                // The raw text is kept aside so the fallback below can use it.
                String scanResultStr = result.getContents();
                try {
                    // The scan is first read as JSON. If parsing fails, or yields null, or the
                    // umid is null, the catch below treats the whole scan as a bare umid. A JSON
                    // scan without a usable umid therefore lands in the umid and name fields as
                    // raw text.
                    DevConnParamBean devConnParamBean = Class_0604_Factory.getGson().fromJson(scanResultStr, DevConnParamBean.class);
                    String devUmid = devConnParamBean.getDev_umid();
                    String devUser = devConnParamBean.getDev_user();
                    String devPasswd = devConnParamBean.getDev_passwd();
                    // This local hides the field. The field is changed only through
                    // selectChannelByValue below.
                    int channel = devConnParamBean.getDev_ch_num();
                    // The umid also becomes the device name, which the user can edit before
                    // adding.
                    etDevName.setText(devUmid);
                    // Puts the cursor after the umid just copied into the name field. A null umid
                    // throws here and falls through to the catch.
                    etDevName.setSelection(devUmid.length());
                    etUmid.setText(devUmid);
                    etUname.setText(devUser);
                    etPwd.setText(devPasswd);
                    // Only a channel count that has a matching view changes the selection. The
                    // scanned values fill the form, but nothing is added until the add button is
                    // pressed.
                    selectChannelByValue(channel);
                } catch (Exception e) {
                    // Here the whole scan text fills the umid and name fields, while user,
                    // password and channel keep their previous values.
                    etUmid.setText(scanResultStr);
                    etDevName.setText(scanResultStr);
                }
            } else if (requestCode == REQUEST_SEARCH_DEV) {
                // The extras are read without a null check on data. This relies on a RESULT_OK
                // from the search screen always carrying an Intent. Missing int extras default to
                // 0: port "0" appears in the field and the channel stays unchanged.
                String devUmid = data.getStringExtra("UMID");
                String devName = data.getStringExtra("DEV_NAME");
                String devIp = data.getStringExtra("DEV_IP");
                int devPort = data.getIntExtra("DEV_PORT", 0);
                int devChannel = data.getIntExtra("DEV_CH_NUM", 0);
                // Search results overwrite umid, name, IP and port together, but leave user,
                // password and addMode alone, so the form stays in whichever mode was showing.
                etUmid.setText(devUmid);
                etDevName.setText(devName);
                etIpAddress.setText(devIp);
                etPort.setText(String.valueOf(devPort));
                selectChannelByValue(devChannel);
            }
        }
    }

}
