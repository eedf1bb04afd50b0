/*
 * Lets the user add a new fingerprint lock or edit an existing one for a device, kept as a
 * serialized list per device. onCreate loads that list and the optional lock being edited. The add
 * button then validates the name and password, checks for a duplicate name and shows a
 * confirmation popup. Only the popup's confirm button, routed back into the same onClick, builds
 * the new FingerLockBean from the name and password held in fields. It then replaces the edited
 * entry, writes the list back and closes with result code 9.
 */
package com.sylato;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.FingerLockBean;
import com.sylato.util.SerializableDataUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_AddFingerLockActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView title;
    private EditText finger_lock_name_et,finger_lock_pwd_et,finger_lock_username_et,finger_lock_phone_et;
    private TextView add_finger_lock_bt;
    /**
     * Filled on each add-button click and read later when the popup is confirmed, so these carry
     * the validated input across the two clicks.
     */
    private String name="";
    private String muserName="";
    private String mphone="";
    private String pwd="";
    private LinearLayout root_ll2;
    private PopupWindow mSystemPromptDialog;
    /**
     * Non-null only when the screen was opened to edit; it switches the title, button text and
     * success message, and decides whether an old entry is replaced.
     */
    private FingerLockBean mEditFingerLockBean;
    private DeviceInfo deviceInfo;
    private List<FingerLockBean> mFingerLockList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_add_finger_lock);
        mEditFingerLockBean = (FingerLockBean) getIntent().getSerializableExtra("FingerLockBean");
        deviceInfo = (DeviceInfo) getIntent().getSerializableExtra("deviceInfo");
        // The stored list is keyed by the device passed in; a missing list becomes empty so adding
        // and the duplicate check work the same way.
        mFingerLockList = (List<FingerLockBean>) SerializableDataUtil.readFingerLockObject(deviceInfo);
        if(mFingerLockList==null){
            mFingerLockList=new ArrayList<>();
        }
        initView();
    }

    public void initView() {
        back = (ImageView)findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        if(mEditFingerLockBean!=null){
            title.setText(getResources().getString(R.string.MyCameraStringMix_GengXinZhiNengSuo));
        }else{
            title.setText(getResources().getString(R.string.MyCameraStringMix_TianJiaZhiNengSuo));
        }
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        root_ll2 = findViewById(R.id.root_ll2);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        finger_lock_name_et=findViewById(R.id.finger_lock_name_et);
        finger_lock_pwd_et=findViewById(R.id.finger_lock_pwd_et);
        add_finger_lock_bt=findViewById(R.id.add_finger_lock_bt);
        finger_lock_username_et=findViewById(R.id.finger_lock_username_et);
        finger_lock_phone_et=findViewById(R.id.finger_lock_phone_et);
        add_finger_lock_bt.setOnClickListener(this);
        if(mEditFingerLockBean!=null){
            add_finger_lock_bt.setText(R.string.MyCameraStringMix_GengXin);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.add_finger_lock_bt:
                // Values are trimmed, so a name or password made only of spaces counts as empty.
                name=finger_lock_name_et.getText().toString().trim();
                pwd=finger_lock_pwd_et.getText().toString().trim();
                muserName=finger_lock_username_et.getText().toString().trim();
                mphone=finger_lock_phone_et.getText().toString().trim();
                if(StringUtils.isEmpty(name)){
                    ToastUtils.show(this,R.string.MyCameraStringMix_QingShuRuSuoMingCheng,Toast.LENGTH_SHORT);
                    return;
                }
                // The password must be at least 8 characters after trimming; e.g. "1234567" (7
                // characters) is rejected with a toast and nothing is saved.
                if(StringUtils.isEmpty(pwd) || pwd.length()<8){
                    ToastUtils.show(this,R.string.MyCameraStringMix_QingShuRu8WeiMiY,Toast.LENGTH_SHORT);
                    return;
                }
                // Does not save anything itself; it either warns about a duplicate or opens the
                // confirmation popup.
                matchLockName(name);

                break;
            // Click on the popup's confirm button, whose listener is this activity; it saves using
            // the name and password captured at the last add click.
            case R.id.priavte_set_tv:
                if(mSystemPromptDialog !=null){
                    mSystemPromptDialog.dismiss();
                }
                FingerLockBean mFingerLockBean=new FingerLockBean(pwd,name);
                // In edit mode, entries with the edited lock's original name are dropped so the
                // new bean replaces it instead of sitting beside it.
                if(mEditFingerLockBean!=null){
                    for(int i=0;i<mFingerLockList.size();i++){
                        if(mFingerLockList.get(i).getName().equals(mEditFingerLockBean.getName())){
                            mFingerLockList.remove(mFingerLockList.get(i));
                        }
                    }
                }
                mFingerLockList.add(mFingerLockBean);
                // The whole list is written back for this device, then result code 9 is handed to
                // the caller.
                SerializableDataUtil.writeFingerLockObject(mFingerLockList,deviceInfo);
                setResult(9);
                finish();
                break;
        }
    }

    /**
     * A name clashes when an existing entry already has it, except that while editing, keeping the
     * lock's own original name is allowed. E.g. editing "Door" and leaving it "Door" passes, but a
     * new lock named "Door" when "Door" exists shows a warning.
     */
    public void matchLockName(String lockName){
        for(FingerLockBean mFingerLockBean:mFingerLockList){
            if(lockName.equals(mFingerLockBean.getName())
                    && (mEditFingerLockBean==null || !lockName.equals(mEditFingerLockBean.getName()))){
                ToastUtils.show(this,R.string.MyCameraStringMix_NiYiTianJiaGaiSuoMC,Toast.LENGTH_SHORT);
                return;
            }
        }
        showSuccessDialog();
    }

    public   void showSuccessDialog() {

        View popupWindowView = getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_system_private, null);
        // The popup fills the whole window, so its background view can catch taps outside the
        // message.
        mSystemPromptDialog =new PopupWindow(popupWindowView,
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        TextView priavte_set_tv = popupWindowView.findViewById(R.id.priavte_set_tv);
        TextView content_tv = popupWindowView.findViewById(R.id.content_tv);

        RelativeLayout control_rel = popupWindowView.findViewById(R.id.control_rel);

        TextView private_important_tv=popupWindowView.findViewById(R.id.private_important_tv);
        private_important_tv.setText(R.string.MyCameraStringMix_TiShi);
        if(mEditFingerLockBean!=null) {
            content_tv.setText(R.string.MyCameraStringMix_GengXinChengGong);
        }else{
            content_tv.setText(R.string.MyCameraStringMix_TianJiaChengGong);
        }

        priavte_set_tv.setVisibility(View.VISIBLE);
        priavte_set_tv.setText(R.string.MyCameraStringMix_QueDing);
        // Only the single confirm button is shown; the other group of controls is hidden.
        control_rel.setVisibility(View.GONE);

        // Confirm goes through onClick, so saving only happens after the user accepts this
        // message.
        priavte_set_tv.setOnClickListener(this);
        //点击空白的地方取消dialog
        popupWindowView.findViewById(R.id.tran).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the popup this way writes nothing, so the lock is not saved.
                mSystemPromptDialog.dismiss();
            }
        });
        // Anchored to root_ll2, which initView must have set before this runs.
        mSystemPromptDialog.showAtLocation(root_ll2, Gravity.CENTER, 0, 0);
    }


}
