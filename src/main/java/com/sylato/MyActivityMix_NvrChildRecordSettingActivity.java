/*
 * Lets the user view and change the recording mode of each channel behind one NVR. onCreate finds
 * the NVR in MainCameraFragment.DeviceList by the "dev_uid" extra and asks CPPPPChannelManagement
 * for every child's record type. The callback registered in onResume stores each reported type on
 * the matching child and posts codes 100 to 103 to nvrHandler, which updates the list, the hint
 * text and the dialog. Tapping a channel opens a dialog of four check boxes mirrored into
 * select_record_arry; getSum folds that array into one number, which the confirm button maps to a
 * record type and sends.
 */
package com.sylato;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPChannelManagement;
import com.sylato.adapter.NvrChildAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.NvrSetting_Manager;
import com.sylato.manager.callbackif.NvrSettingInterface;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

public class MyActivityMix_NvrChildRecordSettingActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
    //View
    private ImageView back, rightIco;
    /**
     * data_suggest_tv shows loading, empty or failure text in place of the list; the two views are
     * switched between VISIBLE and GONE together.
     */
    private TextView title, data_suggest_tv;
    private ListView lv_deivce_list;


    private NvrChildAdapter mNvrChildAdapter;
    private String nvrUid;//NVR ID
    /**
     * The NVR entry from the shared device list; its getNvrList() children are both the list data
     * and where reported record types are written.
     */
    private DeviceInfo mMainDev;
    /**
     * Starts true because initData requests data at once; it blocks the refresh icon until the get
     * callback clears it, and is set again by a refresh or a successful set.
     */
    private boolean isGettingData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_nvr_child_recode_setting);
        nvrUid = getIntent().getStringExtra("dev_uid");
        // A match needs both UUID and UID equal to the extra, ignoring case; the first such device
        // wins.
        for (DeviceInfo dev : MainCameraFragment.DeviceList) {
            if (nvrUid.equalsIgnoreCase(dev.UUID) && nvrUid.equalsIgnoreCase(dev.UID)) {
                mMainDev = dev;
                break;
            }
        }
        // Without the NVR entry nothing below can work, so the screen closes before any view or
        // request is set up.
        if (mMainDev == null) {
            showToast(R.string.MyCameraStringMix_ShuJuYiChang);
            finish();
            return;
        }
        initView();
        initData();
    }

    private void initData() {
        // Only request record types when the NVR has children; otherwise the hint shows that the
        // device list is empty and no request is made.
        if (mMainDev.getNvrList().size() > 0) {
            CPPPPChannelManagement.getInstance().getNvrChildRecordType(mMainDev.UID);
        } else {
            data_suggest_tv.setText(getString(R.string.MyCameraStringMix_LuXiangJiSheBeiLieBWK));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set on the NvrSetting_Manager singleton each time the screen resumes, so
        // this screen receives the set and get results; the time-zone, event and
        // channel-conversion callbacks are left empty here.
        NvrSetting_Manager.getInstance().setmCallback(new NvrSettingInterface() {
            @Override
            public void setNvrTimeZone(boolean success) {

            }

            @Override
            public void getNvrTimeZone(int status, int year, int timezone) {

            }

            @Override
            public void setNvrChildRecordType(boolean success) {
                if (success) {
                    // Results are passed to nvrHandler as codes so that view changes run in
                    // handleMessage rather than in this callback.
                    nvrHandler.sendEmptyMessage(102);
                } else {
                    nvrHandler.sendEmptyMessage(103);
                }
            }

            @Override
            public void getNvrChildRecordType(int ch, int status, boolean success) {
                // Any get callback ends the loading state, whether it is a per-channel report, the
                // final success or a failure.
                isGettingData = false;
                if (success) {
                    nvrHandler.sendEmptyMessage(100);
                } else {
                    // Failure with ch and status both -1 means the request failed; any other
                    // failure call carries one channel's record type, e.g. ch 2 with status 4 sets
                    // type 4 on the child whose getiChannel() is 2.
                    if (ch == -1 && status == -1) {
                        nvrHandler.sendEmptyMessage(101);
                    } else {
                        // Only the first child with the reported channel is updated; an unknown
                        // channel number changes nothing.
                        for (int i = 0; i < mMainDev.getNvrList().size(); i++) {
                            if (mMainDev.getNvrList().get(i).getiChannel() == ch) {
                                mMainDev.getNvrList().get(i).setRecodeTypeForNvr(status);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void searchEventList(String uid, MyActivityMix_EventDeviceFragment.EventInfo eventInfo, boolean isSuc) {

            }

            @Override
            public void setConversionNvrChannelResult(String uid, boolean isSuc) {

            }
        });
    }

    private void initView() {
        back = findViewById(R.id.back);
        title = findViewById(com.libs.R.id.title);
        data_suggest_tv = findViewById(R.id.data_suggest_tv);
        rightIco = findViewById(R.id.right_image2);
        title.setText(getResources().getString(R.string.MyCameraStringMix_LuXiangSheZhi));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        rightIco.setImageResource(R.drawable.image_findmycamera_selector_search_img);
        rightIco.setVisibility(View.VISIBLE);
        rightIco.setOnClickListener(this);
        ((TextView) findViewById(R.id.nvr_id_tv)).setText("NVR ID:" + nvrUid);

        lv_deivce_list = findViewById(R.id.lv_deivce_list);
        mNvrChildAdapter = new NvrChildAdapter(this);
        lv_deivce_list.setAdapter(mNvrChildAdapter);
        lv_deivce_list.setOnItemClickListener(this);

    }

    /**
     * Created with the no-argument constructor during activity construction, so messages are
     * handled on the main thread's looper.
     */
    Handler nvrHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The final success shows the list and hands the children, now holding their
                // reported types, to the adapter.
                case 100:
                    data_suggest_tv.setVisibility(View.GONE);
                    lv_deivce_list.setVisibility(View.VISIBLE);
                    mNvrChildAdapter.addAll(mMainDev.getNvrList());
                    break;
                // Only the hint text changes; the list stays hidden.
                case 101:
                    data_suggest_tv.setText(getString(R.string.MyCameraStringMix_HuoQuShuJuShiBai));
                    break;
                // After a successful set, the hint and loading flag return to the refresh state,
                // the dialog closes, and all record types are requested again so the list shows
                // the device's new values.
                case 102:
                    isGettingData = true;
                    data_suggest_tv.setVisibility(View.VISIBLE);
                    lv_deivce_list.setVisibility(View.GONE);
                    data_suggest_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao));
                    // mAlertDialog is only created by showRecordDialo, which also sends every set
                    // request, so it exists when this code arrives.
                    if (mAlertDialog.isShowing()) {
                        mAlertDialog.dismiss();
                    }
                    MyActivityMix_NvrChildRecordSettingActivity.this.showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                    CPPPPChannelManagement.getInstance().getNvrChildRecordType(mMainDev.UID);
                    break;
                // On failure the dialog stays open so the user can try another choice.
                case 103:
                    MyActivityMix_NvrChildRecordSettingActivity.this.showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.right_image2:
                // Ignores the tap while a load is running, so requests are not stacked.
                if (isGettingData) {
                    return;
                }
                isGettingData = true;
                data_suggest_tv.setVisibility(View.VISIBLE);
                lv_deivce_list.setVisibility(View.GONE);
                data_suggest_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao));
                CPPPPChannelManagement.getInstance().getNvrChildRecordType(mMainDev.UID);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes the NVR's child list directly.
        showRecordDialo(mMainDev.getNvrList().get(i));
    }

    //录像弹窗
    private AlertDialog mAlertDialog;
    /**
     * Select-all icon; its image is switched between the chosen and unchosen drawables to match
     * isSelectAll.
     */
    private ImageView select_imgs;                        //全选的按钮
    private CheckBox record_close, record_move, record_alarm, record_whole_day;//各个选项的按钮
    // 任务：用来保存用户选择的数据
    // 用ArrayLis[0]来表示用户选择的是关闭
    private int[] select_record_arry = new int[]{-1, 0, 0, 0};
    /**
     * Kept in step with the check boxes by onCheckedChanged, which sets it true only when getSum()
     * is 9.
     */
    private boolean isSelectAll;            //是否全选

    //初始化array为-1，0，0，0
    private void initArray() {
        // Index 0 is -1 unless "close" is checked (then 0); indices 1 to 3 hold 1, 2 and 6 when
        // motion, alarm and continuous are checked, else 0. These weights give each mix of the
        // last three its own sum: 1, 2, 3, 6, 7, 8, 9.
        select_record_arry[0] = -1;
        select_record_arry[1] = 0;
        select_record_arry[2] = 0;
        select_record_arry[3] = 0;
    }

    //錄像設置弹窗
    private void showRecordDialo(final DeviceInfo selectDev) {
        // A new dialog is built on every tap, so leftover choices from an earlier dialog must be
        // cleared first.
        initArray();// 初始化保存用户选择的结果的数组
        mAlertDialog = new AlertDialog.Builder(this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_setting_choose, null);
        mAlertDialog.setView(view);
        RelativeLayout select_all_rel = view.findViewById(R.id.select_all_rel);
        select_imgs = view.findViewById(R.id.select_imgs);
        Button comfirm = view.findViewById(R.id.comfirm);
        TextView setting_title_tv = view.findViewById(R.id.setting_title_tv);
        record_close = view.findViewById(R.id.options01_tv);
        record_move = view.findViewById(R.id.options02_tv);
        record_alarm = view.findViewById(R.id.options03_tv);
        record_whole_day = view.findViewById(R.id.options04_tv);
        // Listeners are attached before the boxes are pre-checked below, so the pre-checks also
        // fill select_record_arry and the select-all icon; select_imgs must already be found
        // because onCheckedChanged uses it.
        record_close.setOnCheckedChangeListener(this);
        record_move.setOnCheckedChangeListener(this);
        record_alarm.setOnCheckedChangeListener(this);
        record_whole_day.setOnCheckedChangeListener(this);
        //全选
        select_all_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the three boxes unchecks "close" through onCheckedChanged, which then
                // sets isSelectAll again from getSum(); setChecked on a box already in that state
                // fires no callback.
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    if (record_close.isChecked()) {
                        isSelectAll = false;
                    }
                    record_move.setChecked(true);
                    record_alarm.setChecked(true);
                    record_whole_day.setChecked(true);
                    select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
                } else {
                    record_move.setChecked(false);
                    record_alarm.setChecked(false);
                    record_whole_day.setChecked(false);
                    select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
                }
            }
        });

        //确认按钮
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sum is turned into the device's type code: -1 is 0 (off), 1 to 3 pass
                // through, 7 becomes 4, 8 becomes 5, and 6 or 9 both send 6. A sum of 0, nothing
                // checked, only shows a toast.
                if (getSum() == -1) {
                    //1.关闭所有录像
                    setRecordTypeParam(selectDev.getiChannel(), 0, selectDev.getRecodeTypeForNvr());
                } else if (getSum() == 1) {//2.移动侦测
                    setRecordTypeParam(selectDev.getiChannel(), 1, selectDev.getRecodeTypeForNvr());
                } else if (getSum() == 2) {//3.报警侦测
                    setRecordTypeParam(selectDev.getiChannel(), 2, selectDev.getRecodeTypeForNvr());
                } else if (getSum() == 3) {//4.移动侦测+报警侦测
                    setRecordTypeParam(selectDev.getiChannel(), 3, selectDev.getRecodeTypeForNvr());
                } else if (getSum() == 6) {//5.持续录像
                    setRecordTypeParam(selectDev.getiChannel(), 6, selectDev.getRecodeTypeForNvr());
                } else if (getSum() == 7) {//6.持续录像+移动侦测
                    // Continuous plus motion sums to 6 + 1 = 7 but the device code for this mix is
                    // 4.
                    setRecordTypeParam(selectDev.getiChannel(), 4, selectDev.getRecodeTypeForNvr());
                } else if (getSum() == 8) { //7.持续录像+报警侦测
                    setRecordTypeParam(selectDev.getiChannel(), 5, selectDev.getRecodeTypeForNvr());
                } else if (getSum() == 9) {//8.持续录像+移动侦测+报警侦测
                    // All three checked sums to 1 + 2 + 6 = 9 and is sent as 6, the same code sent
                    // for a sum of 6.
                    setRecordTypeParam(selectDev.getiChannel(), 6, selectDev.getRecodeTypeForNvr());
                } else {
                    ToastUtils.show(MyActivityMix_NvrChildRecordSettingActivity.this, getString(R.string.MyCameraStringMix_QingXuanZeLuXiangMoS), 0);
                }

            }
        });
        // The title ends with "(" plus the channel label and the child's getiChannel() number,
        // closed by ")".
        setting_title_tv.setText(getString(R.string.MyCameraStringMix_LuXiangSheZhi) + "(" + getString(R.string.MyCameraStringMix_TongDao) + selectDev.getiChannel() + ")");
        record_close.setText(getString(R.string.MyCameraStringMix_GuanBi));
        record_close.setVisibility(View.VISIBLE);
        record_move.setText(getString(R.string.MyCameraStringMix_YiDongZhenCe));
        record_move.setVisibility(View.VISIBLE);
        record_alarm.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
        record_alarm.setVisibility(View.VISIBLE);
        record_whole_day.setText(getString(R.string.MyCameraStringMix_QuanTianHou));
        record_whole_day.setVisibility(View.VISIBLE);

        // 初始化选择
        if (selectDev.getRecodeTypeForNvr() == 0x00) {             // 关闭
            // Pre-checks the boxes for the child's current type, 0 to 6, and colours them; a type
            // outside that range leaves every box unchecked.
            record_close.setChecked(true);
            record_close.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (selectDev.getRecodeTypeForNvr() == 0x01) {       // 只录移动
            record_move.setChecked(true);
            record_move.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (selectDev.getRecodeTypeForNvr() == 0x02) {    // 只录报警
            record_alarm.setChecked(true);
            record_alarm.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (selectDev.getRecodeTypeForNvr() == 0x06) {    // 移动+报警+持续录像
            record_move.setChecked(true);
            record_alarm.setChecked(true);
            record_whole_day.setChecked(true);
            record_whole_day.setTextColor(getResources().getColor(R.color.blue_light));
            record_alarm.setTextColor(getResources().getColor(R.color.blue_light));
            record_move.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (selectDev.getRecodeTypeForNvr() == 0x03) {  // 移动+报警
            record_move.setChecked(true);
            record_alarm.setChecked(true);
            record_move.setTextColor(getResources().getColor(R.color.blue_light));
            record_alarm.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (selectDev.getRecodeTypeForNvr() == 0x04) { // 移动+持续录像
            record_move.setChecked(true);
            record_whole_day.setChecked(true);
            record_whole_day.setTextColor(getResources().getColor(R.color.blue_light));
            record_move.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (selectDev.getRecodeTypeForNvr() == 0x05) { // 报警+持续录像
            record_alarm.setChecked(true);
            record_whole_day.setChecked(true);
            record_whole_day.setTextColor(getResources().getColor(R.color.blue_light));
            record_alarm.setTextColor(getResources().getColor(R.color.blue_light));
        }
        // Shown only after every box and listener is ready, so the first user tap sees a
        // consistent array.
        mAlertDialog.show();

    }

    private void setRecordTypeParam(int ch, int param, int oldParam) {
        // Choosing the mode the child already has closes the dialog without sending anything.
        if (param == oldParam) {
            mAlertDialog.dismiss();
            return;
        }
        // The dialog stays open until the set callback's success code (102) closes it.
        CPPPPChannelManagement.getInstance().setNvrChildRecordType(nvrUid, ch, param);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // 根据不同的选项来进行不同的操作
        switch (compoundButton.getId()) {
            case R.id.options01_tv:            // 选中的是第一个选项,其它选项会都被取消掉
                if (isChecked) {
                    record_close.setTextColor(getResources().getColor(R.color.blue_light));
                    // Any value other than -1 at index 0 makes getSum return -1, which is read as
                    // "close recording".
                    select_record_arry[0] = 0;
                    // 将其它的全部清零
                    for (int i = 1; i < 4; i++) {
                        select_record_arry[i] = 0;
                    }
                    // Unchecking the others fires this listener again for each box that was
                    // checked, clearing its slot and colour.
                    record_move.setChecked(false);
                    record_alarm.setChecked(false);
                    record_whole_day.setChecked(false);

                    record_move.setTextColor(getResources().getColor(R.color.gray_record));
                    record_alarm.setTextColor(getResources().getColor(R.color.gray_record));
                    record_whole_day.setTextColor(getResources().getColor(R.color.gray_record));
                } else {
                    select_record_arry[0] = -1;
                    record_close.setTextColor(getResources().getColor(R.color.gray_record));
                }
                break;
            case R.id.options02_tv:             // 第二个按钮
                if (isChecked) {
                    // 如果此时第一个按钮被选中，做取消
                    if (record_close.isChecked()) {
                        record_close.setChecked(false);
                    }
                    record_move.setTextColor(getResources().getColor(R.color.blue_light));
                    record_close.setTextColor(getResources().getColor(R.color.gray_record));
                    select_record_arry[0] = -1;
                    // Motion adds 1, alarm adds 2 and continuous adds 6 to the sum read by getSum.
                    select_record_arry[1] = 1;
                } else {
                    select_record_arry[1] = 0;
                    record_move.setTextColor(getResources().getColor(R.color.gray_record));
                }
                break;
            case R.id.options03_tv:            // 第三个按钮
                if (isChecked) {
                    // 如果此时第一个按钮被选中，做取消
                    if (record_close.isChecked()) {
                        record_close.setChecked(false);
                    }
                    record_alarm.setTextColor(getResources().getColor(R.color.blue_light));
                    record_close.setTextColor(getResources().getColor(R.color.gray_record));
                    select_record_arry[0] = -1;
                    select_record_arry[2] = 2;
                } else {
                    select_record_arry[2] = 0;
                    record_alarm.setTextColor(getResources().getColor(R.color.gray_record));
                }
                break;
            case R.id.options04_tv:                          // 第四个按钮
                if (isChecked) {
                    // 如果此时第一个按钮被选中，做取消
                    if (record_close.isChecked()) {
                        record_close.setChecked(false);
                    }
                    record_whole_day.setTextColor(getResources().getColor(R.color.blue_light));
                    record_close.setTextColor(getResources().getColor(R.color.gray_record));
                    select_record_arry[0] = -1;
                    // Continuous uses weight 6 so that with motion (7) or alarm (8) the sums do
                    // not collide with 1, 2 or 3.
                    select_record_arry[3] = 6;
                } else {
                    select_record_arry[3] = 0;
                    record_whole_day.setTextColor(getResources().getColor(R.color.gray_record));
                }
                break;
        }
        // The icon follows the boxes after each change: it shows as chosen only when all three
        // recording options are checked.
        if (getSum() != -1 && getSum() == 9) {
            isSelectAll = true;
            select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
        } else {
            isSelectAll = false;
            select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
        }
    }

    public int getSum() {
        // Starting at 1 cancels the -1 in index 0 when "close" is unchecked, e.g. motion plus
        // alarm gives 1 + (-1) + 1 + 2 + 0 = 3.
        int sum = 1;
        //先判断下标0是否为-1，不为-1表示选择了关闭
        for (int j = 0; j < select_record_arry.length; j++) {
            // This check reads index 0, not index j, so a checked "close" returns -1 on the first
            // pass no matter what the other slots hold.
            if (select_record_arry[0] != -1) {
                sum = -1;
                break;
            }
            //累加各选项的值
            sum += select_record_arry[j];
        }
        return sum;
    }
}
