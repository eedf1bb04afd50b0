/*
 * Shows a remote device's picture-flip and mirror flags on two switches and lets the user change
 * them. On start it queries the device with a custom call on a background thread. On the UI thread
 * it sets the switches from the reply and keeps that reply in a field. Once a successful reply is
 * kept, tapping either switch writes both switch states back with the same call. Each request
 * shows a progress dialog that its UI-thread callback dismisses.
 */
package com.rensatra.app.ui.rjdevice;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.Core.PlayerClient;
import com.alibaba.fastjson.JSON;
import com.libs.play.Class_0604_Show;
import com.libs.play.Class_0604_VideoImageInfo;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

public class Activity_0604_AcDevImageControl extends Activity_0604_WithBackActivity {

    @BindView(R.id.id_0604_switch_picture_flip)
    SwitchCompat m0604_switch_picture_flip;
    @BindView(R.id.id_0604_switch_mirror_flip)
    SwitchCompat m0604_switch_mirror_flip;

    /**
     * Device id from the "currentId" extra; when it is empty, neither the read nor the write
     * contacts the device.
     */
    private String m0604_deviceId;
    /**
     * Channel from the "dev_ch_no" extra, 0 when absent; only the read request sets it, and the
     * write reuses the value object that the read returned.
     */
    private int m0604_dev_ch_no;

    private MyActivityMix_UbiaApplication m0604_appMain;
    /**
     * Last parsed read reply, null until a read parses; onViewClicked writes only while this holds
     * Result 1, and setDevImageInfo builds its request from its value object.
     */
    Class_0604_VideoImageInfo m0604_videoImageInfoRep;

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_image_control;
    }

    @Override
    protected void f0604initWidget(Bundle savedInstanceState) {
        m0604_appMain = (MyActivityMix_UbiaApplication)getApplicationContext();
        super.f0604initWidget(savedInstanceState);

        m0604_deviceId = getIntent().getStringExtra("currentId");
        m0604_dev_ch_no = getIntent().getIntExtra("dev_ch_no", 0);

        getDevImageInfo();
    }

    /**
     * Query: Operation 13, Request_Type 0 and only the channel set, sent with command code 66051;
     * the blocking call runs off the UI thread, and the reply is handled through runOnUiThread
     * because it touches the switches.
     */
    private void getDevImageInfo() {
        f0604showProgressDialog("");
        new Thread(){
            @Override
            public void run() {
                if(!TextUtils.isEmpty(m0604_deviceId)) {
                    PlayerClient client = m0604_appMain.getPlayerclient();

                    Class_0604_VideoImageInfo videoImageInfo = new Class_0604_VideoImageInfo();
                    videoImageInfo.setOperation(13);
                    videoImageInfo.setRequest_Type(0);
                    videoImageInfo.setValue(new Class_0604_VideoImageInfo.ValueBean()
                            .setChannel(m0604_dev_ch_no));

                    String inputJson = videoImageInfo.toString();
                    Log.d("CallCustomFunc", "inputJson:"+inputJson);
                    byte[] bytes = client.CallCustomFunc(m0604_deviceId,66051,inputJson.getBytes());
                    runOnUiThread(()->{
                        if (bytes != null) {
                            // trim removes leading and trailing characters up to U+0020, such as
                            // NUL padding or spaces, before parsing.
                            String rec_json = new String(bytes).trim();
                            Log.d("CallCustomFunc", "CallCustomFunc:"+rec_json);
                            try {
                                // A parse exception leaves the field as it was (null on the first
                                // read), so the failure toast below shows.
                                m0604_videoImageInfoRep = JSON.parseObject(rec_json, Class_0604_VideoImageInfo.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(m0604_videoImageInfoRep != null){
                                int result = m0604_videoImageInfoRep.getResult();
                                // Only Result 1 counts as success; any other value, e.g. 0, leaves
                                // the switches untouched.
                                if(result == 1){
                                    // A flag shows as on only when the device reports exactly 1.
                                    m0604_switch_picture_flip.setChecked(m0604_videoImageInfoRep.getValue().getPictureFlip() == 1);
                                    m0604_switch_mirror_flip.setChecked(m0604_videoImageInfoRep.getValue().getMirror() == 1);
                                } else {
                                    Class_0604_Show.toast(Activity_0604_AcDevImageControl.this, R.string.string_get_failed);
                                }
                            } else {
                                Class_0604_Show.toast(Activity_0604_AcDevImageControl.this, R.string.string_get_failed);
                            }
                        } else {
                            Class_0604_Show.toast(Activity_0604_AcDevImageControl.this, R.string.string_get_failed);
                        }
                        f0604dismissProgressDialog();
                    });
                }
                super.run();
            }
        }.start();
    }

    /**
     * Starts from the value object of the last read, so the channel and any other fields go back
     * as read, then overrides the two flags and sends Request_Type 1; the reply is parsed into a
     * local, so the stored read reply is kept.
     */
    private void setDevImageInfo() {
        f0604showProgressDialog("");
        new Thread(){
            @Override
            public void run() {
                if(!TextUtils.isEmpty(m0604_deviceId)) {
                    PlayerClient client = m0604_appMain.getPlayerclient();

                    Class_0604_VideoImageInfo videoImageInfo = new Class_0604_VideoImageInfo();
                    videoImageInfo.setValue(m0604_videoImageInfoRep.getValue());
                    videoImageInfo.setOperation(13);
                    videoImageInfo.setRequest_Type(1);
                    // Checked maps to 1 and unchecked to 0, e.g. flip on and mirror off sends
                    // PictureFlip 1 and Mirror 0.
                    videoImageInfo.getValue().setPictureFlip(m0604_switch_picture_flip.isChecked() ? 1 : 0);
                    videoImageInfo.getValue().setMirror(m0604_switch_mirror_flip.isChecked() ? 1 : 0);

                    String inputJson = videoImageInfo.toString();
                    Log.d("CallCustomFunc", "inputJson:"+inputJson);
                    byte[] bytes = client.CallCustomFunc(m0604_deviceId,66051,inputJson.getBytes());
                    runOnUiThread(()->{
                        if (bytes != null) {
                            String rec_json = new String(bytes).trim();
                            Log.d("CallCustomFunc", "CallCustomFunc:"+rec_json);
                            Class_0604_VideoImageInfo videoImageInfoRep = null;
                            try {
                                videoImageInfoRep = JSON.parseObject(rec_json, Class_0604_VideoImageInfo.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(videoImageInfoRep != null){
                                int result = videoImageInfoRep.getResult();
                                if(result == 1){
                                    Class_0604_Show.toast(Activity_0604_AcDevImageControl.this, R.string.modify_string_success);
                                } else {
                                    Class_0604_Show.toast(Activity_0604_AcDevImageControl.this, R.string.string_get_failed);
                                }
                            } else {
                                Class_0604_Show.toast(Activity_0604_AcDevImageControl.this, R.string.string_get_failed);
                            }
                        } else {
                            Class_0604_Show.toast(Activity_0604_AcDevImageControl.this, R.string.string_get_failed);
                        }
                        f0604dismissProgressDialog();
                    });
                }
                super.run();
            }
        }.start();
    }

    /**
     * A SwitchCompat toggles before its click listener runs, so the write sends the new state;
     * before a successful read the tap only flips the switch locally.
     */
    @OnClick({R.id.id_0604_switch_picture_flip, R.id.id_0604_switch_mirror_flip})
    public void onViewClicked(View view) {
        if(m0604_videoImageInfoRep == null || m0604_videoImageInfoRep.getResult() != 1)
            return;
        switch (view.getId()) {
            case R.id.id_0604_switch_picture_flip:
            case R.id.id_0604_switch_mirror_flip:
                setDevImageInfo();
                break;
        }
    }
}
