/*
 * Collects a camera name for a UID and password passed in by the previous screen, checks them, and
 * adds the camera either on the server or in the local database, depending on whether a user is
 * logged in. onCreate reads the extras before initView, because initView builds the default name
 * from the UID. The local path calls goNext at once; the logged-in path waits for
 * addDeviceCallback, which reaches this activity because onResume registers it with the network
 * helper singleton. goNext sets a result bundle, opens the main activity and finishes.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ShareDevice;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

import java.util.List;

public class MyActivityMix_AddDeivceConfigureActivity extends BaseActivity  implements View.OnClickListener, RetrofitRxjavaDeviceIneterface {
    private static String TAG = MyActivityMix_AddDeivceConfigureActivity.class.getSimpleName();
    private TextView title;
    private ImageView back;

    private EditText camera_name_et;
    private ImageView camera_now_iv;
    private LinearLayout ll_default;

    /**
     * onCreate replaces these defaults with the intent extras, so the empty values hold only until
     * then.
     */
    private String mSelectUid="";
    private String mSelectPwd = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_add_device_configure);
        Intent intent = getIntent();
        mSelectUid = intent.getStringExtra("selectUID");
        mSelectUid = StringUtils.dealUIDData(mSelectUid);
        mSelectPwd = intent.getStringExtra("selectPWD");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only for logged-in users, the same condition under which configureFinish uses
        // the server; doing it on each resume points the singleton's callback back at this
        // activity if another screen set its own in between.
        if (MainCameraFragment.loginUserUI()) {
            RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(this);
        }
    }

    private void initView() {
        back = findViewById(R.id.back);
        title = findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_PeiZhiSheXiangJi));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);

        camera_name_et = findViewById(R.id.camera_name_et);
        // The default name is a brand prefix or the localized camera word, followed by the slice
        // that StringUtils.substring returns for bounds 0 and 3 when the UID is longer than three
        // characters; shorter UIDs get the bare prefix.
        if (UIFuntionUtil.isSineojiName()) {
            if (!mSelectUid.equals("") && mSelectUid.length() > 3) {
                String decodeUid = StringUtils.substring(mSelectUid, 0, 3);
                camera_name_et.setText("Sineoji"+decodeUid);
            }else{
                camera_name_et.setText("Sineoji");
            }
        }else if (UIFuntionUtil.isHunttingName()) {
            if (!mSelectUid.equals("") && mSelectUid.length() > 3) {
                String decodeUid = StringUtils.substring(mSelectUid, 0, 3);
                camera_name_et.setText("RD4000"+decodeUid);
            }else{
                camera_name_et.setText("RD4000");
            }
        }else {
            if (!mSelectUid.equals("") && mSelectUid.length() > 3) {
                String decodeUid = StringUtils.substring(mSelectUid, 0, 3);
                camera_name_et.setText(getString(R.string.MyCameraStringMix_SheXiangJi) + decodeUid);
            } else {
                camera_name_et.setText("" + getString(R.string.MyCameraStringMix_SheXiangJi));
            }
        }
        ll_default = findViewById(R.id.ll_default);
        camera_now_iv = findViewById(R.id.camera_now_iv);

        findViewById(R.id.left_ll).setOnClickListener(this);
        findViewById(R.id.finish_tv).setOnClickListener(this);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.image_rotation);
        findViewById(R.id.rot_img).startAnimation(animation);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.finish_tv:
                configureFinish();
                break;
            case R.id.left_ll:
                finish();
                break;
        }
    }
    /**
     * Kept as fields so that addDeviceCallback, which arrives later, hands goNext the same values
     * that were sent to the server.
     */
    private String configName;
    private String configUid;
    private String configPwd;
    /**
     * 配置完成 将摄像机添加到相应的设备数据库表中
     */
    private void configureFinish(){
        // Only the first failing check shows a message, in this order: empty name, empty UID, UID
        // length outside 12 to 20, empty password, then a UID already known locally. A
        // 10-character UID, for example, passes the empty check and stops at the length check.
        configName=camera_name_et.getText().toString().trim();
        configUid=mSelectUid.trim();
        configPwd=mSelectPwd.trim();
        if (configName.length() == 0) {
            getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
        }else if (configUid.length() == 0) {
            getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuBianHao);
        }else if (configUid.length() > 20 || configUid.length() < 12) {
            getHelper().showMessage(R.string.MyCameraStringMix_BianHaoBiXuShuRu20GZF);
        }else if (configPwd.length() == 0) {
            getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMiMa);
        }else if (MainCameraFragment.getLoaclDevice(configUid) != null) {
            getHelper().showMessage(R.string.MyCameraStringMix_GaiSheYingJiYiCunZQSRLYGBH);
        }else {
            // Set before the add is attempted, so it stays true even if the server later reports
            // failure.
            MyActivityMix_UbiaApplication.add_mycamera = true;
            if (MainCameraFragment.loginUserUI()) {
                // This path writes no local record and does not navigate; the outcome arrives in
                // addDeviceCallback.
                RetrofitRxJavaNetWorkUtils.getInstance().addDevice(configUid, configPwd, configName, "admin", 0);
            } else {
                // The returned row id becomes db_id. faceDirection and isVRmode are never assigned
                // in this class, so they pass 0 and false, which is stored as 0.
                long db_id = DatabaseManager.getInstance().addDevice(configName, configUid, "", "", "admin", configPwd, 3, 0, 0, 0, 0, 4, 0, faceDirection, isVRmode ? 1 : 0, 0, "","");
                Toast.makeText(this, getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(), Toast.LENGTH_SHORT).show();
                goNext(db_id, configName, configUid, configPwd);
            }
        }

    }

    /**
     * view_acc is fixed to "admin", the password goes in view_pwd and dev_pwd stays empty.
     * setResult reaches only a caller that used startActivityForResult; the main activity is then
     * started and this one finished.
     */
    public void goNext(long dbID, String dev_nickname, String dev_uid,String pwd){
        Bundle bundle = new Bundle();
        bundle.putLong("db_id", dbID);
        bundle.putString("dev_nickname", dev_nickname);
        bundle.putString("dev_uid", dev_uid);
        bundle.putString("dev_name", "");
        bundle.putString("dev_pwd", "");
        bundle.putString("view_acc", "admin");
        bundle.putString("view_pwd", pwd);
        bundle.putInt("video_quality", 0);
        bundle.putInt("camera_channel", 0);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        startActivity(new Intent(this, MyActivityMix_MainActivity.class));
        finish();
    }

    private boolean isVRmode;
    private int faceDirection;
    @Override
    public void addDeviceCallback(String acc, boolean isSuccess) {
        if(isSuccess) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(MyActivityMix_AddDeivceConfigureActivity.this, getString(R.string.MyCameraStringMix_TianJiaChengGong), Toast.LENGTH_SHORT);
                    // The server path has no local row id, so goNext receives 0 as db_id.
                    goNext(0, configName, configUid, configPwd);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The message comes from the helper's static errorCode, meaning the last code
                    // it stored.
                    MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
                }
            });
        }
    }

    @Override
    public void getAllDeviceListCallback(List<DeviceInfo> dList) {

    }

    @Override
    public void getDeviceInfoCallback(DeviceInfo dInfo) {

    }

    @Override
    public void delDeviceCallback(String acc, boolean isSuccess) {

    }

    @Override
    public void changeDevicePwdCallback(String acc, boolean isSuccess) {

    }

    @Override
    public void getSharelistCallback(List<ShareDevice> slist) {

    }

    @Override
    public void addShareDeviceCallback(String acc, boolean isSuccess) {

    }

    @Override
    public void editDevicePropertiesCallback(boolean isSuccess) {

    }
}
