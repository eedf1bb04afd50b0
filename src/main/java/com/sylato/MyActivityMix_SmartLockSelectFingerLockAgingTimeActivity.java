/*
 * Lets the user edit when a fingerprint-lock user's access is valid: the weekdays it repeats on
 * and either an all-day or a custom start–end time range. The device info and the lock user arrive
 * as intent extras, and weekdays and times are shown in one shared popup whose list swaps between
 * the weekday entries and the two time-range entries. Confirming a choice writes it into the
 * lock-user bean and sends it through CPPPPIPCChannelManagement.editFingerLockUser. The edit
 * result comes back through the FingerLockUserManagerCallback registered in onResume and is passed
 * to mHandler, which updates the labels and shows a toast. Leaving by the back button returns the
 * bean's current week mask and minute range with result code 112.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.adapter.SmartLockRepeatTimeAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.FingerLockBean;
import com.sylato.bean.Fixation;
import com.sylato.manager.FingerLockUserManagerCallback;
import com.sylato.manager.callbackif.FingerLockUserManagerInterface;
import com.sylato.util.DateUtils;
import com.sylato.util.ToastUtils;
import com.sylato.widget.DatePiView;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_SmartLockSelectFingerLockAgingTimeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    // 页面布局
    private RelativeLayout repeat_rl,time_rl;
    private ImageView left_iv;
    private TextView repeat_tv,time_tv,title_tv;
    private ListView repeat_time_lv;
    private PopupWindow mRepeatTimePopWindow;
    private LinearLayout timepick_ll;

    // 重复时间
    private String[] mStrArray = new String[7];//重复时间星期
    private SmartLockRepeatTimeAdapter mSmartLockRepeatTimeAdapter;
    private List<Fixation> mRepeatTimeList = new ArrayList<>();
    /**
     * Always two entries: index 0 is all day and index 1 is custom. onItemClick and the popup's
     * confirm button rely on this order.
     */
    private List<Fixation> mTimeRangeList = new ArrayList<Fixation>();//时间段
    private List<String>  dataHours = new ArrayList<String>();
    private List<String>  dataMin = new ArrayList<String>();
    /**
     * Kept as "HH:mm" strings because the picker listeners and showRepeatTimeSelectPopwindow split
     * them on ":" to get hours and minutes.
     */
    private String startTime = "00:00";
    private String endTime = "00:00";
    private boolean isTimePick;//是否选择了自定义时间段
    private boolean isRepeatTime;//是否是选择重复时间
    /**
     * Holds the weekday label shown in repeat_tv. It is rebuilt by initRepeatTime and replaced by
     * mSelectSb after a successful edit.
     */
    private StringBuilder sb = new StringBuilder();//显示星期封装
    /**
     * Collects the label for index 6 separately so that it is appended after all the other
     * selected days.
     */
    private StringBuilder mSundaySB = new StringBuilder();
    //是否是选择时间段
    private boolean isTimeType;

    // CPPPPIPCChannelManagement 模块
    private DeviceInfo mDeviceInfo;
    private FingerLockBean mCurSelectedFingerLockUser;
    /**
     * Weekday bitmask built by setRepeatTime: bit 0 is list index 6 and bits 1–6 are list indexes
     * 0–5.
     */
    private int bWeek;//重复时间

    // 参数
    private String mStartDialogHour,mStartDialogMin;
    private String mEndDialogHour,mEndDialogMin;
    /**
     * Pending weekday label built from the current selection; it is copied into sb and repeat_tv
     * only when the device reports a successful edit.
     */
    private StringBuilder mSelectSb= new StringBuilder();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_smart_lock_aging_time);
        // Both extras must be present, because getExtras() and the casts are used without checks.
        mDeviceInfo = (DeviceInfo) getIntent().getExtras().getSerializable("mDeviceInfo");
        mCurSelectedFingerLockUser = (FingerLockBean) getIntent().getExtras().getSerializable("FingerLockBean");
        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDeviceInfo.UID, 200);
        // initData must run first: it builds sb through initRepeatTime, and initView then puts sb
        // into repeat_tv.
        initData();
        initView();
    }

    public void initData() {
        mStrArray = getResources().getStringArray(R.array.week_zhou_time);
        // repeat_time_lv 列表数据
        for (int i = 0; i < mStrArray.length; i++) {
            Fixation fixation = new Fixation();
            fixation.time = mStrArray[i];
            mRepeatTimeList.add(fixation);
        }
        // Needs mRepeatTimeList filled by the loop above, because it marks those entries from the
        // user's saved mask.
        initRepeatTime();

        Fixation fixation1 = new Fixation();
        fixation1.time = getResources().getString(R.string.MyCameraStringMix_QuanTianHou);
        Fixation fixation2 = new Fixation();
        fixation2.time = getResources().getString(R.string.MyCameraStringMix_ZiDingYi);
        //判断时间是否全天且等于全部 这里返回是否是全部
        if (mCurSelectedFingerLockUser.uStartTimeMin == 0 && mCurSelectedFingerLockUser.uEndTimeMin ==1440){
            fixation1.isSelect = true;
            isTimePick = false;
        }else{
            fixation2.isSelect = true;
            isTimePick = true;
        }
        mTimeRangeList.add(fixation1);
        mTimeRangeList.add(fixation2);

        // timepick_ll 列表数据
        for (int i = 0; i < 60; i++) {
            if (i < 24){
                dataHours.add((i<10?"0"+i:i+""));
            }
            dataMin.add((i<10?"0"+i:i+""));
        }
    }


    public void initView() {
        findViewById(R.id.title_line).setVisibility(View.GONE);
        left_iv = (ImageView) findViewById(R.id.back);
        left_iv.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        left_iv.setVisibility(View.VISIBLE);
        TextView mTitleTV = (TextView)findViewById(com.libs.R.id.title);
        mTitleTV.setText(getString(R.string.MyCameraStringMix_XuanZeShiXiaoShiJian));
        findViewById(R.id.left_ll).setOnClickListener(this);
        repeat_rl = (RelativeLayout) findViewById(R.id.repeat_rl);
        time_rl = (RelativeLayout) findViewById(R.id.time_rl);
        repeat_tv = (TextView) findViewById(R.id.repeat_tv);
        repeat_tv.setText(sb);
        time_tv = (TextView) findViewById(R.id.time_tv);
        repeat_rl.setOnClickListener(this);
        time_rl.setOnClickListener(this);
        mSmartLockRepeatTimeAdapter = new SmartLockRepeatTimeAdapter(this);
        //判断时间是否全天且等于全部 这里返回是否是全部
        if (mCurSelectedFingerLockUser.uStartTimeMin == 0 && mCurSelectedFingerLockUser.uEndTimeMin ==1440){
            time_tv.setText(R.string.MyCameraStringMix_QuanTianHou);
        }else{
            startTime = DateUtils.localSecToTimeNoSec(mCurSelectedFingerLockUser.uStartTimeMin*60);
            endTime = DateUtils.localSecToTimeNoSec(mCurSelectedFingerLockUser.uEndTimeMin*60);
            time_tv.setText(startTime +"-"+endTime);
        }
    }

    /**
     * Rebuilds the weekday label and the isSelect flags from the saved mask. Example: mask 0x03
     * sets bit 0, which selects index 6 and puts it in mSundaySB, and bit 1, which selects index
     * 0. The label is then index 0's text plus a space, followed by index 6's text.
     */
    public void initRepeatTime(){
        sb.delete(0,sb.length());
        mSundaySB.delete(0,mSundaySB.length());
        // setWeekText handles the "every day" mask by itself. In that case mSelectSb already holds
        // the range label and all entries are selected.
        if(!setWeekText(mCurSelectedFingerLockUser.bWeek)){
            for (int i=0;i<=6;i++){
                int week = (mCurSelectedFingerLockUser.bWeek >>i )&1;
                if (i == 0){
                    Fixation fixation = mRepeatTimeList.get(6);
                    fixation.isSelect = false;
                    if (week == 1){
                        fixation.isSelect = true;
                        mSundaySB.append(fixation.time);
                    }
                }else{
                    Fixation fixation = mRepeatTimeList.get(i-1);
                    fixation.isSelect = false;
                    if (week == 1){
                        fixation.isSelect = true;
                        sb.append(fixation.time +" ");
                    }
                }
            }
            sb.append(mSundaySB);
        }else{
            sb.append(mSelectSb);
        }
    }

    /**
     * Selects the entries whose index lies between index and mb, both included, and clears all
     * others. setWeekText calls it with (0,6) to select all seven.
     */
    public void setmRepeatTimeList(int index,int mb){
        for (int i =0;i<mRepeatTimeList.size();i++){
            if (i >= index && i <= mb){
                mRepeatTimeList.get(i).isSelect = true;
            }else{
                mRepeatTimeList.get(i).isSelect = false;
            }
        }
    }

    /**
     * Treats the mask as "every day" when it is -1 (a signed byte with all bits set) or 0x7F (bits
     * 0–6). Only then does it overwrite mSelectSb with a first-day-to-last-day label and return
     * true.
     */
    public boolean setWeekText(int bWeek){
        if (bWeek == -1 || bWeek ==0x7F){
            setmRepeatTimeList(0,6);
            mSelectSb.delete(0,mSelectSb.length());
            mSelectSb.append(getResources().getString(R.string.MyCameraStringMix_ZhouYi) + getResources().getString(R.string.MyCameraStringMix_Zhi) + getResources().getString(R.string.MyCameraStringMix_ZhouRi));
            return true;
        }else{
            return false;
        }
    }

    /**
     * Converts the list selection into a mask. Selecting indexes 0 and 6 gives 0x02|0x01 = 0x03,
     * and selecting all seven gives 0x7F, which setWeekText then relabels. With nothing selected
     * the mask is 0 and the label is empty. The bean is changed and the edit is sent at once;
     * repeat_tv changes only when the callback reports success.
     */
    public void setRepeatTime(){
        mSelectSb.delete(0,mSelectSb.length());
        bWeek = 0x00;
        for (int i =0;i<mRepeatTimeList.size();i++){
            Fixation fixation = mRepeatTimeList.get(i);
            if (fixation.isSelect){
                mSelectSb.append(fixation.time+" ");
                switch (i){
                    case 0:bWeek |= 0x02;break;
                    case 1:bWeek |= 0x04;break;
                    case 2:bWeek |= 0x08;break;
                    case 3:bWeek |= 0x10;break;
                    case 4:bWeek |= 0x20;break;
                    case 5:bWeek |= 0x40;break;
                    case 6:bWeek |= 0x01;break;
                    default:break;
                }
            }
        }
        setWeekText(bWeek);
        mCurSelectedFingerLockUser.bWeek = (byte)bWeek;
        mCurSelectedFingerLockUser.editTimeWeek(bWeek);
        CPPPPIPCChannelManagement.getInstance().editFingerLockUser(mDeviceInfo.UID, mCurSelectedFingerLockUser);
    }

    /**
     * Registers this activity as the handler for the singleton lock-user callback. Only the edit
     * result is handled, and it is passed to the main-thread handler as message 1113 (success) or
     * 1114 (failure).
     */
    public void setCallback() {
        FingerLockUserManagerCallback.getInstance().setCallback(new FingerLockUserManagerInterface() {
            @Override
            public void addFingerLockUser(boolean isAddOK,int MusterId) {
            }

            @Override
            public void editFingerLockUser(boolean isEditOK) {
                if (isEditOK){
                    mHandler.sendEmptyMessage(1113);
                }else{
                    mHandler.sendEmptyMessage(1114);
                }
            }

            @Override
            public void delFingerLockUser(boolean isDelOK) {
            }

            @Override
            public void getFingerLockUsersList(boolean isGetOK, FingerLockBean bean) {
            }

            @Override
            public void openLockCallback(boolean isOpenLockOK) {
            }
        });
    }

    /**
     * Applies a successful edit to the label for the popup that was used last: weekdays when
     * isRepeatTime is set, otherwise the custom range. The all-day label is set directly by the
     * confirm button before the reply arrives.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1113:
                    if (isRepeatTime){
                        sb.delete(0,sb.length());
                        sb.append(mSelectSb);
                        repeat_tv.setText(mSelectSb);
                    }else if (isTimePick){
                        time_tv.setText(startTime+"-"+endTime);
                    }
                    ToastUtils.show(MyActivityMix_SmartLockSelectFingerLockAgingTimeActivity.this,R.string.MyCameraStringMix_XiuGaiChengGong,Toast.LENGTH_SHORT);
                    break;
                case 1114:
                    ToastUtils.show(MyActivityMix_SmartLockSelectFingerLockAgingTimeActivity.this,R.string.MyCameraStringMix_XiuGaiShiBai,Toast.LENGTH_SHORT);
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume, so that this activity is the current callback target while
        // it is in front.
        setCallback();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sends back the bean's current mask and minute range, which may already hold values
            // whose edit the device has not confirmed.
            case R.id.left_ll:
                Intent intent = new Intent();
                intent.putExtra("bWeek",mCurSelectedFingerLockUser.bWeek);
                intent.putExtra("startTime",mCurSelectedFingerLockUser.uStartTimeMin);
                intent.putExtra("endTime",mCurSelectedFingerLockUser.uEndTimeMin);
                setResult(112, intent);
                finish();
                break;
            case R.id.repeat_rl:
                isRepeatTime = true;
                isTimeType = false;
                // Restores the list flags from the saved mask, so toggles from a popup dismissed
                // without confirming are discarded.
                initRepeatTime();
                showRepeatTimeSelectPopwindow(true);
                break;
            case R.id.time_rl:
                isRepeatTime = false;
                isTimeType = true;
                showRepeatTimeSelectPopwindow(false);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("bWeek",mCurSelectedFingerLockUser.bWeek);
            intent.putExtra("startTime",mCurSelectedFingerLockUser.uStartTimeMin);
            intent.putExtra("endTime",mCurSelectedFingerLockUser.uEndTimeMin);
            setResult(112, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private int stringToInt (String str){
        // Integer.valueOf throws NumberFormatException on a non-numeric string. The values parsed
        // here come from the zero-padded picker data or the "HH:mm" strings.
        return Integer.valueOf(str);
    }

    /**
     * Builds a new popup on every call. The parameter, not the field of the same name, decides
     * what the confirm button does. Its timepick_ll, repeat_time_lv and title_tv replace the
     * fields, so the field references always point at the most recently shown popup.
     */
    public void showRepeatTimeSelectPopwindow(final boolean isRepeatTime) {
        View popView = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_dialog_smart_lock_repeat_time, null);
        mRepeatTimePopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mRepeatTimePopWindow.setContentView(popView);
        mRepeatTimePopWindow.setOutsideTouchable(true);
        popView.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the custom range, closing while the picker is visible returns to the
                // two-entry list instead of dismissing the popup.
                if (isTimeType){
                    if (isTimePick && timepick_ll.getVisibility() == View.VISIBLE){
                        title_tv.setText(R.string.MyCameraStringMix_QingXuanZeShiJian);
                        repeat_time_lv.setVisibility(View.VISIBLE);
                        timepick_ll.setVisibility(View.GONE);
                    }else{
                        //关闭
                        mRepeatTimePopWindow.dismiss();
                    }
                }else{
                    mRepeatTimePopWindow.dismiss();
                }
            }
        });
        popView.findViewById(R.id.comfirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRepeatTime){
                    setRepeatTime();
                    repeat_time_lv.setVisibility(View.VISIBLE);
                    timepick_ll.setVisibility(View.GONE);
                    mRepeatTimePopWindow.dismiss();
                }else if (isTimeType) {
                    // Custom range is a two-step confirm: the first press swaps the list for the
                    // picker, and the second computes minutes, for example "08" and "30" give
                    // 8*60+30 = 510, then stores and sends them.
                    if (isTimePick) {
                        //设置自定义时间内容
                        if (timepick_ll.getVisibility() == View.GONE){
                            timepick_ll.setVisibility(View.VISIBLE);
                            title_tv.setText(R.string.MyCameraStringMix_ZiDingYiShiJian);
                            repeat_time_lv.setVisibility(View.GONE);
                        }else{
                            //点击完成
                            int startTimeMin = stringToInt(mStartDialogHour)*60+stringToInt(mStartDialogMin);
                            int endTimeMin = stringToInt(mEndDialogHour)*60+stringToInt(mEndDialogMin);
                            mCurSelectedFingerLockUser.uStartTimeMin = startTimeMin;
                            mCurSelectedFingerLockUser.uEndTimeMin = endTimeMin;
                            mCurSelectedFingerLockUser.editTimeStartEnd(mCurSelectedFingerLockUser.uStartTimeMin,mCurSelectedFingerLockUser.uEndTimeMin);
                            CPPPPIPCChannelManagement.getInstance().editFingerLockUser(mDeviceInfo.UID, mCurSelectedFingerLockUser);
                            mRepeatTimePopWindow.dismiss();
                        }
                    }else{
                        time_tv.setText(R.string.MyCameraStringMix_QuanTianHou);
                        mCurSelectedFingerLockUser.uStartTimeMin = 0;
                        mCurSelectedFingerLockUser.uEndTimeMin = 24*60;
                        mCurSelectedFingerLockUser.editTimeStartEnd(mCurSelectedFingerLockUser.uStartTimeMin,mCurSelectedFingerLockUser.uEndTimeMin);
                        CPPPPIPCChannelManagement.getInstance().editFingerLockUser(mDeviceInfo.UID, mCurSelectedFingerLockUser);
                        mRepeatTimePopWindow.dismiss();
                    }
                }
            }
        });
        timepick_ll = (LinearLayout)popView.findViewById(R.id.timepick_ll);

        repeat_time_lv = (ListView) popView.findViewById(R.id.repeat_time_lv);
        repeat_time_lv.setAdapter(mSmartLockRepeatTimeAdapter);
        repeat_time_lv.setOnItemClickListener(this);

        title_tv = (TextView) popView.findViewById(R.id.title_tv);
        if (isRepeatTime){
            title_tv.setText(R.string.MyCameraStringMix_ChongFu);
        }else if (isTimeType){
            title_tv.setText(R.string.MyCameraStringMix_QingXuanZeShiJian);
        }
        //时间选择器
        DatePiView start_hours_pv = (DatePiView)popView.findViewById(R.id.start_hours_pv);
        start_hours_pv.setmTextSize(50);
        DatePiView start_min_pv = (DatePiView)popView.findViewById(R.id.start_min_pv);
        start_min_pv.setmTextSize(50);
        DatePiView end_hours_pv = (DatePiView)popView.findViewById(R.id.end_hours_pv);
        end_hours_pv.setmTextSize(50);
        DatePiView end_min_pv = (DatePiView)popView.findViewById(R.id.end_min_pv);
        end_min_pv.setmTextSize(50);
        start_hours_pv.setData(dataHours);
        start_min_pv.setData(dataMin);
        end_hours_pv.setData(dataHours);
        end_min_pv.setData(dataMin);
        // Seeds the pickers from the current "HH:mm" strings; for example "08:30" gives hour "08",
        // minute "30", and selected indexes 8 and 30.
        mStartDialogHour = startTime.substring(0,startTime.indexOf(":"));
        mStartDialogMin = startTime.substring(startTime.indexOf(":")+1);
        mEndDialogHour = endTime.substring(0,endTime.indexOf(":"));
        mEndDialogMin = endTime.substring(endTime.indexOf(":")+1);
        start_hours_pv.setSelected(Integer.parseInt(mStartDialogHour));
        start_min_pv.setSelected(Integer.parseInt(mStartDialogMin));
        end_hours_pv.setSelected(Integer.parseInt(mEndDialogHour));
        end_min_pv.setSelected(Integer.parseInt(mEndDialogMin));

        // Each picker listener compares start and end as seconds after midnight, with the new
        // value in place of its own field. Equal times pass because the test is strictly
        // less-than. Example: range 08:30–09:00 and start hour 10 give 37800 > 32400, so a toast
        // is shown and startTime and mStartDialogHour keep their old values.
        start_hours_pv.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                if ((stringToInt(endTime.substring(0,endTime.indexOf(":")))*3600+stringToInt(endTime.substring(endTime.indexOf(":")+1))*60)< (stringToInt(text)*3600+stringToInt(startTime.substring(startTime.indexOf(":")+1))*60)){
                    ToastUtils.showShort(MyActivityMix_SmartLockSelectFingerLockAgingTimeActivity.this,R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                }else{
                    startTime = text+":"+startTime.substring(startTime.indexOf(":")+1);
                    mStartDialogHour = text;
                }
            }
        });
        // Checks the new end hour against the current start; the end's own minutes come from
        // endTime.
        end_hours_pv.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                if ((stringToInt(text)*3600+stringToInt(endTime.substring(endTime.indexOf(":")+1))*60)<(stringToInt(startTime.substring(0,startTime.indexOf(":")))*3600+stringToInt(startTime.substring(startTime.indexOf(":")+1))*60)){
                    ToastUtils.showShort(MyActivityMix_SmartLockSelectFingerLockAgingTimeActivity.this,R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                }else{
                    endTime = text+":"+endTime.substring(endTime.indexOf(":")+1);
                    mEndDialogHour = text;
                }
            }
        });
        // Checks the new start minute against the current start hour and the full end time.
        start_min_pv.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                if ((stringToInt(endTime.substring(0,endTime.indexOf(":")))*3600+stringToInt(endTime.substring(endTime.indexOf(":")+1))*60)<(stringToInt(startTime.substring(0,startTime.indexOf(":")))*3600+stringToInt(text)*60)){
                    ToastUtils.showShort(MyActivityMix_SmartLockSelectFingerLockAgingTimeActivity.this,R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                }else{
                    startTime = startTime.substring(0,startTime.indexOf(":"))+":"+text;
                    mStartDialogMin = text;
                }
            }
        });
        // Checks the new end minute against the current end hour and the full start time.
        end_min_pv.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                if ((stringToInt(endTime.substring(0,endTime.indexOf(":")))*3600+stringToInt(text)*60)<(stringToInt(startTime.substring(0,startTime.indexOf(":")))*3600+stringToInt(startTime.substring(startTime.indexOf(":")+1))*60)){
                    ToastUtils.showShort(MyActivityMix_SmartLockSelectFingerLockAgingTimeActivity.this,R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                }else{
                    endTime = endTime.substring(0,endTime.indexOf(":"))+":"+text;
                    mEndDialogMin = text;
                }
            }
        });

        // The shared adapter is pointed at the list the popup is for: seven weekday entries or the
        // two range entries.
        if (isRepeatTime){
            mSmartLockRepeatTimeAdapter.setData(mRepeatTimeList);
        }else{
            mSmartLockRepeatTimeAdapter.setData(mTimeRangeList);
        }
        mRepeatTimePopWindow.showAtLocation((View) findViewById(R.id.root_ll), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Weekday entries toggle on their own. A range entry that becomes selected clears the
        // other entry and sets isTimePick. It finds the custom entry by comparing its text with
        // the custom string. Deselecting an entry leaves isTimePick unchanged and can leave
        // neither entry selected.
        if (isRepeatTime){
            Fixation fixation = mRepeatTimeList.get(position);
            fixation.isSelect = !fixation.isSelect;
        }else{
            Fixation fixation = mTimeRangeList.get(position);
            fixation.isSelect = !fixation.isSelect;
            if (fixation.isSelect){
                if (getResources().getString(R.string.MyCameraStringMix_ZiDingYi).equals(fixation.time)){
                    mTimeRangeList.get(0).isSelect = false;
                    isTimePick = true;
                }else{
                    mTimeRangeList.get(1).isSelect = false;
                    isTimePick = false;
                }
            }
        }
        mSmartLockRepeatTimeAdapter.notifyDataSetChanged();
    }
}
