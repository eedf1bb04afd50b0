/*
 * Lets the user pick which firmware parts to upgrade on one camera, sends that choice to the
 * device, and follows the upgrade until it succeeds, fails or times out. The device is looked up
 * in MainCameraFragment.DeviceList from the dev_uuid and dev_uid extras, and the UpdateType extra
 * decides which check boxes are shown. Confirming packs the ticked boxes into a bit mask, asks
 * again in a dialog, then calls setUpdatefileinfo and opens a progress dialog. checkHandler drives
 * both a simulated progress bar and periodic getLastUpdateState polls. The device's answer comes
 * back through the callback registered in setCallback, which posts a result message to the same
 * handler.
 */
package com.sylato;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.push.DevIpAddressCallback_Manager;
import com.baidu.push.DevIpAddressInterface;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DevIpInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

import java.util.Random;

public class MyActivityMix_CheckUpdateFilesActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private CheckBox IncludeUboot;
    private CheckBox IncludeEnv;
    private CheckBox IncludeKernel;
    private CheckBox IncludeRootfs;
    private CheckBox IncludeConfig;
    private CheckBox IncludeIpcupg;
    private CheckBox IncludeAllUpdateFile;
    /**
     * Read from the "mUpdateType" extra; each of its getters returning 1 makes the matching box
     * visible, and getIpcupgVer supplies the version text for the Ipcupg box and the confirm
     * dialog.
     */
    UpdateType mUpdateType;
    /**
     * The DeviceList entry whose UUID and UID both match the extras; its UID addresses every
     * device call, and its nickName appears in the dialogs.
     */
    private DeviceInfo mDeviceInfo;
    private TextView title;
    private ImageView back;
    /**
     * Number of getLastUpdateState polls sent for the current upgrade; it is reset to 0 when an
     * upgrade starts and when polling times out.
     */
    private int checkCount = 0;
    ProgressDialog progressDialog;
    private AlertDialog mUpdateProgressDialog;
    private ProgressBar configure_pb;
    private TextView configure_tv;
    int updateProgress = 0;
    /**
     * Message codes: 100 polls the upgrade state, 101 and 102 report failure, 103 reports success,
     * and 104 advances the simulated progress. Each result code removes pending 100 and 104
     * messages, so polling and the progress animation stop together.
     */
    private Handler checkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                // The first 100 arrives 30 s after sending and later ones every 2 s, so counts 0
                // to 49 give 50 polls; the 51st message, about 130 s after the request, ends in
                // failure.
                if (checkCount < 50) {
                    sendEmptyMessageDelayed(100, 2000);
                    // Only the request goes out here; the answer arrives through
                    // getNetGateLastUpdateState in setCallback, which posts 101, 102 or 103.
                    CPPPPChannelManagement.getInstance().getLastUpdateState(mDeviceInfo.UID,0);
                    checkCount++;
                } else {
                    removeMessages(100);
                    removeMessages(104);
                    // A timeout is treated as a failure, and the counter is reset so the next
                    // upgrade starts counting from 0.
                    showUpdatedResult(false);
                    checkCount=0;
                }
            } else if (msg.what == 101) {
                removeMessages(104);
                removeMessages(100);
                showUpdatedResult(false);
            } else if (msg.what == 102) {
                showUpdatedResult(false);
                removeMessages(100);
                removeMessages(104);
            } else if (msg.what == 103) {
                // 125 is the bar maximum set in showUpdateProgressDialog, so this fills the bar
                // completely.
                progressValue = 125;
                configure_pb.setProgress(progressValue);
                configure_tv.setText("100%");
                removeMessages(104);
                removeMessages(100);
                showUpdatedResult(true);
                CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID,0);
            }else if (msg.what == 104) {
                Random random = new Random();
                // Adds 0, 1 or 2 per tick, so the bar can stand still for a tick. Example: 95 plus
                // 2 gives 97, which is neither shown nor rescheduled, so the bar stays at 95 until
                // a result arrives.
                int updateProgress = random.nextInt(3);
                progressValue+=updateProgress;
                if(progressValue < 97 ) {
                    configure_pb.setProgress(progressValue);
                    // The label shows the raw counter as a percent while the bar is measured
                    // against 125. For example, 96 reads "96%" with the bar about three quarters
                    // full.
                    configure_tv.setText(progressValue + "%");
                    sendEmptyMessageDelayed(104,2000);
                }
            }
        }
    };
    /**
     * Simulated progress counter shared by messages 104 and 103; it is reset to 0 each time the
     * progress dialog opens.
     */
    private int progressValue =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.MyCameraStringMix_SheBeiBanBenJianCeGX);
        setContentView(R.layout.mylayout_m20210508_activity_check_updatefile);
        // initView reads this object without a null check, so the extra is required.
        mUpdateType = (UpdateType) getIntent().getSerializableExtra("mUpdateType");
        Bundle bundle = getIntent().getExtras();
        // Both strings are dereferenced in the loop below, so both extras must be present.
        String devUuid = bundle.getString("dev_uuid");
        String devUid = bundle.getString("dev_uid");
        // A match needs both UUID and UID, ignoring case; the first match wins.
        for (DeviceInfo deviceInfo1 : MainCameraFragment.DeviceList) {
            if (devUuid.equalsIgnoreCase(deviceInfo1.UUID) && devUid.equalsIgnoreCase(deviceInfo1.UID)) {
                mDeviceInfo = deviceInfo1;
                break;
            }
        }
        // Without a match the screen closes before initView and setCallback, so neither views nor
        // the callback are set up.
        if (mDeviceInfo == null) {
            ToastUtils.showShort(this, "设备信息未读取到");
            finish();
            return;
        }
        initView();
        // The callback set here stays active until onPause clears it while the screen is
        // finishing.
        setCallback();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Released as the screen closes, before the screen below registers its own callback again
        // in its onResume.
        if (isFinishing()) {
            DevIpAddressCallback_Manager.getInstance().setmCallback(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending polls and progress ticks, so no message runs against the dialogs and views
        // of a destroyed screen.
        checkHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        back = findViewById(R.id.back);
        title = findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_SheBeiBanBenJianCeGX));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        IncludeUboot = (CheckBox) findViewById(R.id.ck_IncludeUboot);
        IncludeEnv = (CheckBox) findViewById(R.id.ck_IncludeEnv);
        IncludeKernel = (CheckBox) findViewById(R.id.ck_IncludeKernel);
        IncludeRootfs = (CheckBox) findViewById(R.id.ck_IncludeRootfs);
        IncludeConfig = (CheckBox) findViewById(R.id.ck_IncludeConfig);
        IncludeIpcupg = (CheckBox) findViewById(R.id.ck_IncludeIpcupg);
        IncludeAllUpdateFile = (CheckBox) findViewById(R.id.ck_IncludeAllUpdateFile);

        // All boxes start unticked. The listeners are attached only afterwards, so these calls do
        // not reach onCheckedChanged.
        IncludeUboot.setChecked(false);
        IncludeEnv.setChecked(false);
        IncludeKernel.setChecked(false);
        IncludeRootfs.setChecked(false);
        IncludeConfig.setChecked(false);
        IncludeIpcupg.setChecked(false);
        IncludeAllUpdateFile.setChecked(false);

        IncludeUboot.setOnCheckedChangeListener(this);
        IncludeEnv.setOnCheckedChangeListener(this);
        IncludeKernel.setOnCheckedChangeListener(this);
        IncludeRootfs.setOnCheckedChangeListener(this);
        IncludeConfig.setOnCheckedChangeListener(this);
        IncludeIpcupg.setOnCheckedChangeListener(this);
        IncludeAllUpdateFile.setOnCheckedChangeListener(this);
        // A flag equal to 1 shows the box, and any other value hides it. For the single-file boxes
        // the divider line is hidden along with it; the "all" box has no divider here.
        if(mUpdateType.getIncludeAllUpdateFile()==1)IncludeAllUpdateFile.setVisibility(View.VISIBLE);
        else IncludeAllUpdateFile.setVisibility(View.GONE);

        if(mUpdateType.getIncludeUboot()==1) { findViewById(R.id.line_IncludeUboot).setVisibility(View.VISIBLE);IncludeUboot.setVisibility(View.VISIBLE); }
        else { findViewById(R.id.line_IncludeUboot).setVisibility(View.GONE);IncludeUboot.setVisibility(View.GONE); }

        if(mUpdateType.getIncludeEnv()==1){ findViewById(R.id.line_IncludeEnv).setVisibility(View.VISIBLE);IncludeEnv.setVisibility(View.VISIBLE); }
        else { findViewById(R.id.line_IncludeEnv).setVisibility(View.GONE);IncludeEnv.setVisibility(View.GONE); }

        if(mUpdateType.getIncludeKerne()==1) { findViewById(R.id.line_IncludeKernel).setVisibility(View.VISIBLE);IncludeKernel.setVisibility(View.VISIBLE); }
        else { findViewById(R.id.line_IncludeKernel).setVisibility(View.GONE);IncludeKernel.setVisibility(View.GONE); }

        if(mUpdateType.getIncludeRootfs()==1) { findViewById(R.id.line_IncludeRootfs).setVisibility(View.VISIBLE);IncludeRootfs.setVisibility(View.VISIBLE); }
        else { findViewById(R.id.line_IncludeRootfs).setVisibility(View.GONE);IncludeRootfs.setVisibility(View.GONE); }

        if(mUpdateType.getIncludeConfig()==1) { findViewById(R.id.line_IncludeConfig).setVisibility(View.VISIBLE);IncludeConfig.setVisibility(View.VISIBLE); }
        else { findViewById(R.id.line_IncludeConfig).setVisibility(View.GONE);IncludeConfig.setVisibility(View.GONE); }

        if(mUpdateType.getIncludeIpcupg()==1) {
            findViewById(R.id.line_IncludeIpcupg).setVisibility(View.VISIBLE);
            IncludeIpcupg.setVisibility(View.VISIBLE);
            // The Ipcupg label also carries the version from getIpcupgVer.
            IncludeIpcupg.setText(getText(R.string.MyCameraStringMix_YingYongWenJian)+"  "+mUpdateType.getIpcupgVer());
        }  else { findViewById(R.id.line_IncludeIpcupg).setVisibility(View.GONE);IncludeIpcupg.setVisibility(View.GONE); }


        // Both buttons are handled in onClick.
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(compoundButton.getId() == R.id.ck_IncludeAllUpdateFile){
            if(b){
                // Each box that was ticked fires this listener again with false. That nested call
                // takes the else branch and unticks "all" as well.
                IncludeUboot.setChecked(false);
                IncludeEnv.setChecked(false);
                IncludeKernel.setChecked(false);
                IncludeRootfs.setChecked(false);
                IncludeConfig.setChecked(false);
                IncludeIpcupg.setChecked(false);
            }
        }else{
            IncludeAllUpdateFile.setChecked(false);
        }
        // CompoundButton does not rebroadcast while its own listener is running, so re-applying b
        // restores the tapped box without another callback. After "all" is ticked over a ticked
        // single box, this sets "all" back to ticked.
        CheckBox tempCheckBox = findViewById(compoundButton.getId());
        tempCheckBox.setChecked(b);
    }

    @Override
    public void onClick(View view) {
        // The back area and the cancel button both close the screen without sending anything.
        switch (view.getId()) {
            case R.id.left_ll:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                byte IncludeUboot = (byte) (this.IncludeUboot.isChecked() ? 1 : 0);
                byte IncludeEnv= (byte) (this.IncludeEnv.isChecked() ? 1 : 0);
                byte IncludeKernel = (byte) (this.IncludeKernel.isChecked() ? 1 : 0);
                byte IncludeRootfs = (byte) (this.IncludeRootfs.isChecked() ? 1 : 0);
                byte IncludeConfig = (byte) (this.IncludeConfig.isChecked() ? 1 : 0);
                byte IncludeIpcupg = (byte) (this.IncludeIpcupg.isChecked() ? 1 : 0);
                byte IncludeAllUpdateFile = (byte) (this.IncludeAllUpdateFile.isChecked() ? 1 : 0);

                // one bit per selected update file, packed into the first byte
                byte i = IncludeUboot;
                i |= IncludeEnv << 1;
                i |= IncludeKernel << 2;
                i |= IncludeRootfs << 3;
                i |= IncludeConfig << 4;
                i |= IncludeIpcupg << 5;
                i |= IncludeAllUpdateFile << 6;
                // Only data[0] is filled; the other seven bytes stay 0. Example: Uboot and Kernel
                // ticked give 1 | 1<<2 = 0x05, and "all" alone gives 1<<6 = 0x40. Seven flags cap
                // the value at 0x7F, so the byte never turns negative.
                byte[] data = new byte[8];
                data[0]=i;
                // Zero means no box is ticked, so the user is asked to choose and nothing is sent.
                if(data[0]==0x00){
                    showToast(getText(R.string.MyCameraStringMix_QingXuanZeYaoShengJiDWJ).toString());
                }else{
                    // Opens the confirmation dialog. The confirm button there sends the user's
                    // selection.
                    showDialog();
                }
                break;
        }
    }
    /**
     * Asks for confirmation, showing the device nickname and the Ipcupg version. The mask is read
     * again from the boxes on confirm rather than passed in from onClick.
     */
    public void showDialog(){
        final AlertDialog registerDailog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
        LayoutInflater inflater = registerDailog.getLayoutInflater();
        View layout = inflater.inflate(R.layout.mylayout_m20210508_dialog_update_netgate, null);
        registerDailog.setView(layout);

        TextView tv_context = layout.findViewById(R.id.sys_show_tv);

        tv_context.setText(getText(R.string.MyCameraStringMix_QueRenDuiSheBei)+mDeviceInfo.nickName+getText(R.string.MyCameraStringMix_JinXingGuJianShengJiXBBNRW)+mUpdateType.getIpcupgVer());

        TextView cancelBt = layout.findViewById(R.id.name_change_cancel);
        TextView ensureBt = layout.findViewById(R.id.name_change_ok);
        ensureBt.setText(getString(R.string.MyCameraStringMix_QueDing));
        ensureBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // the files the user selected are upgraded here
                byte IncludeUboot = (byte) (MyActivityMix_CheckUpdateFilesActivity.this.IncludeUboot.isChecked() ? 1 : 0);
                byte IncludeEnv = (byte) (MyActivityMix_CheckUpdateFilesActivity.this.IncludeEnv.isChecked() ? 1 : 0);
                byte IncludeKernel = (byte) (MyActivityMix_CheckUpdateFilesActivity.this.IncludeKernel.isChecked() ? 1 : 0);
                byte IncludeRootfs = (byte) (MyActivityMix_CheckUpdateFilesActivity.this.IncludeRootfs.isChecked() ? 1 : 0);
                byte IncludeConfig = (byte) (MyActivityMix_CheckUpdateFilesActivity.this.IncludeConfig.isChecked() ? 1 : 0);
                byte IncludeIpcupg = (byte) (MyActivityMix_CheckUpdateFilesActivity.this.IncludeIpcupg.isChecked() ? 1 : 0);
                byte IncludeAllUpdateFile = (byte) (MyActivityMix_CheckUpdateFilesActivity.this.IncludeAllUpdateFile.isChecked() ? 1 : 0);

                // The dialog only opens for a non-empty selection, so the empty-selection branch
                // below is normally not taken here.
                byte i = IncludeUboot;
                i |= IncludeEnv << 1;
                i |= IncludeKernel << 2;
                i |= IncludeRootfs << 3;
                i |= IncludeConfig << 4;
                i |= IncludeIpcupg << 5;
                i |= IncludeAllUpdateFile << 6;
                byte[] data = new byte[8];
                data[0]=i;
                if(data[0]==0x00){
                    showToast(getText(R.string.MyCameraStringMix_QingXuanZeYaoShengJiDWJ).toString());
                }else{
                    // Sends the 8-byte mask for this device's UID. The first state poll is then
                    // posted 30 s later, with the poll counter restarted at 0.
                    CPPPPChannelManagement.getInstance().setUpdatefileinfo(mDeviceInfo.UID,data,0);
                    checkCount = 0;
                    checkHandler.sendEmptyMessageDelayed(100, 30000);
                    registerDailog.dismiss();
                    // The progress dialog starts its own 2 s ticks, which run during the 30 s wait
                    // before polling begins.
                    showUpdateProgressDialog();
                }

            }
        });

        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerDailog.dismiss();
            }
        });
        registerDailog.show();
    }


    /**
     * Dismisses the progress dialog, if one was created, and shows a one-button result dialog.
     * With success true it keeps the ShengJiChengGong title; otherwise it switches to the
     * ShengJiShiBai strings and colours the title red.
     */
    private void showUpdatedResult(boolean success) {
        if (mUpdateProgressDialog != null)
            mUpdateProgressDialog.dismiss();
        String title = getString(R.string.MyCameraStringMix_ShengJiChengGong);
        String content = getString(R.string.MyCameraStringMix_SheBei) + mDeviceInfo.nickName + getString(R.string.MyCameraStringMix_ShengJiChengGong);
        final AlertDialog registerDailog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
        LayoutInflater inflater = registerDailog.getLayoutInflater();
        View layout = inflater.inflate(R.layout.mylayout_m20210508_dialog_addscenario_commit_, null);
        registerDailog.setView(layout);
        TextView tv_title = layout.findViewById(R.id.sys_title_tv);
        TextView tv_context = layout.findViewById(R.id.sys_show_tv);
        if (!success) {
            title = getString(R.string.MyCameraStringMix_ShengJiShiBai);
            tv_title.setTextColor(getResources().getColor(R.color.red));
            content = getString(R.string.MyCameraStringMix_SheBei) + mDeviceInfo.nickName + getString(R.string.MyCameraStringMix_ShengJiShiBaiQingShaoHZS);
        }
        tv_title.setText(title);
        tv_context.setText(content);
        tv_context.setSingleLine(false);
        tv_context.setGravity(Gravity.NO_GRAVITY);
        View view = layout.findViewById(R.id.separator);
        // The separator and the cancel button are hidden, leaving only the confirm button, which
        // just dismisses the dialog.
        view.setVisibility(View.GONE);
        TextView cancelBt = layout.findViewById(R.id.name_change_cancel);
        cancelBt.setVisibility(View.GONE);
        TextView confirmBt = layout.findViewById(R.id.name_change_ok);
        confirmBt.setText(getString(R.string.MyCameraStringMix_QueDing));
        confirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerDailog.dismiss();
            }
        });

        registerDailog.show();
    }

    /*
     *   更新进度框
     * */
    private void showUpdateProgressDialog() {
        // Resets the counter shared by messages 104 and 103, so each upgrade starts from 0.
        progressValue=0;
        final View[] layout = new View[1];
        mUpdateProgressDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
        LayoutInflater inflater = mUpdateProgressDialog.getLayoutInflater();
        layout[0] = inflater.inflate(R.layout.mylayout_m20210508_dialog_progress_value, null);
        mUpdateProgressDialog.setView(layout[0]);
        configure_pb = (ProgressBar) layout[0].findViewById(R.id.configure_pb);
        configure_tv = (TextView) layout[0].findViewById(R.id.configure_tv);
        // Ticks stop below 97 and only message 103 sets 125, so the bar fills only on success.
        configure_pb.setMax(125);
        configure_tv.setText(0+"%");
        // Only outside touches are blocked from closing it; on a result, showUpdatedResult
        // dismisses it.
        mUpdateProgressDialog.setCanceledOnTouchOutside(false);
        mUpdateProgressDialog.show();
        // First simulated tick; each 104 reschedules itself until the counter reaches 97 or a
        // result message removes it.
        checkHandler.sendEmptyMessageDelayed(104,2000);
    }

    /**
     * Only getNetGateLastUpdateState does anything; the other three callback methods are empty.
     */
    private void setCallback() {
        DevIpAddressCallback_Manager.getInstance().setmCallback(new DevIpAddressInterface() {
            @Override
            public void getDevIpAndType(DevIpInfo devIpInfo) {

            }

            @Override
            public void getDevIpAddress(boolean bSelectLAN, String redIPAdress) {

            }

            @Override
            public void setNetWorkInfo(boolean isOk) {

            }

            @Override
            public void getNetGateLastUpdateState(boolean isOk, boolean isUpdating) {
                // isOk with isUpdating true posts 103, a success. isOk with isUpdating false posts
                // 102, and isOk false posts 101, both failures. Posting to checkHandler moves the
                // result onto the handler's thread, where the views are updated.
                if(isOk){
                    if(isUpdating)checkHandler.sendEmptyMessage(103);
                    else checkHandler.sendEmptyMessage(102);
                }else{
                    checkHandler.sendEmptyMessage(101);
                }
            }

        });
    }
}
