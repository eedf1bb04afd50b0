/*
 * Shows the cloud alarm records as a list with a preview image, and lets the user narrow the list
 * by device name, day and alarm type through three drop-down popups. f0604initWidget wires the
 * list, pull-to-refresh and the popups, and f0604onFirstInitData starts the first query through
 * ClientCore. A successful query rebuilds alarmInfos, the full unfiltered list.
 * filterAndReplaceData then copies it into the adapter, filtered by the shared fields selectName,
 * selectDate and selectAlarm. Selecting a row, by tap or automatically after loading or filtering,
 * calls getCloudFileDetail. That either loads a thumbnail into player or opens
 * Activity_0604_PlayActivity.
 */
package com.rensatra.app.ui.home;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.web.response.AlarmInfo;
import com.Player.web.response.CloudFiles;
import com.Player.web.response.ResponseFileDetailBody;
import com.Player.web.response.ResponseNewBaseDictionary;
import com.Player.web.response.ResponseQueryAlarm;
import com.Player.web.websocket.ClientCore;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.libs.base.Activity_0604_CommonFragment;
import com.libs.play.Class_0604_PlayNode;
import com.libs.utils.Class_0604_DateUtil;
import com.libs.utils.Class_0604_LogUtil;
import com.libs.utils.Class_0604_SpUtil;
import com.libs.utils.Class_0604_StreamData;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.rensatra.app.adapter.Class_0604_AlarmAdapter;
import com.rensatra.app.adapter.Class_0604_SelectDevAdapter;
import com.rensatra.app.bean.Class_0604_AlarmBean;
import com.rensatra.app.bean.Class_0604_SelectDev;
import com.rensatra.app.ui.play.Activity_0604_PlayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Activity_0604_CloudFragment extends Activity_0604_CommonFragment {
    private MyActivityMix_UbiaApplication appMain;
    private List<Class_0604_PlayNode> cameraList;
    private Class_0604_AlarmAdapter mAdapter;
    /**
     * Full, unfiltered list of beans, rebuilt on each successful query. Filtering copies from it
     * and never removes from it. It stays null until the first success.
     */
    private List<Class_0604_AlarmBean> alarmInfos;
    @BindView(R.id.id_0604_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_0604_srl)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.id_0604_select_tab)
    LinearLayout selectTab;
    @BindView(R.id.id_0604_tv_filte_device)
    TextView tvFilteDevice;
    @BindView(R.id.id_0604_tv_filte_time)
    TextView tvFilteTime;
    @BindView(R.id.id_0604_tv_filte_alarm)
    TextView tvFilteAlarm;
    private PopupWindow popupFilteDev;
    private PopupWindow popupFilteTime;
    private PopupWindow popupFilteAlarm;
    /**
     * The three filter values stay null until the user picks in a popup. Null, empty or the
     * matching "all"/"no filter" label each mean that filter is off.
     */
    private String selectName;
    private String selectDate;
    private String selectAlarm;
    /**
     * Set on a row tap, after a successful query and after each filtering to the first shown row.
     */
    private Class_0604_AlarmBean curAlarmBean;
    @BindView(R.id.id_0604_player)
    ImageView player;
    private Class_0604_PlayNode currentPlayNode;

    private ArrayList<Class_0604_PlayNode> playNodes = new ArrayList<>();
    private Handler handler = new Handler();

    @Override
    protected void f0604initWidget(View root) {
        super.f0604initWidget(root);
        appMain = (MyActivityMix_UbiaApplication) getActivity().getApplication();
        mAdapter = new Class_0604_AlarmAdapter(R.layout.aa_layout_0604_item_alarm);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: only the tapped row is marked. Then isClick true lets
                // getCloudFileDetail open playback.
                curAlarmBean = mAdapter.getData().get(position);
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        mAdapter.getData().get(i).setSelect(true);
                    } else {
                        mAdapter.getData().get(i).setSelect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                getCloudFileDetail(position, true);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryAlarmList();
            }
        });
        // The whole list comes from one query, so there is no paging; pull-to-refresh simply
        // reruns queryAlarmList.
        refreshLayout.setEnableLoadmore(false);
        initPopupFilteDev();
        initPopupFilteTime();
        initPopupFilteAlarm();
    }

    @Override
    protected void f0604onFirstInitData() {
        super.f0604onFirstInitData();
        // The dialog is dismissed inside the queryAlarmList callback.
        f0604showProgressDialog();
        queryAlarmList();
    }

    /**
     * position indexes the adapter's current, possibly filtered, data, not alarmInfos. isClick is
     * true only for a user tap; automatic selection (false) never navigates. An empty adapter
     * returns at once, which is what happens when a filter leaves nothing.
     */
    private void getCloudFileDetail(int position, boolean isClick) {
        if (mAdapter.getData().size() == 0) return;
        ClientCore clientCore = ClientCore.getInstance();
        // With a local list, a tap skips the network and opens playback directly. An automatic
        // call still goes on to request details.
        if (clientCore.isLocalList() && isClick) {
            toPlayActivity(position);
            return;
        }
        f0604showProgressDialog();
        // The values go into the quotes as raw text. For example, user "u1" and link_video_id "f9"
        // give {"schema":1, "user_id": "u1", "check_sub_file": 1, "file_id": "f9" }.
        String formatStr = "{" +
                "  \"schema\":1," +
                "  \"user_id\": \"%s\"," +
                "  \"check_sub_file\": 1," +
                "  \"file_id\": \"%s\"" +
                " }";
        String jsonStr = String.format(formatStr, ClientCore.getInstance().getUserInfo().getFullName(),
                mAdapter.getData().get(position).getAlarmInfo().link_video_id);
        Class_0604_LogUtil.e("getCloudFileDetail sendCloudJsonStr: " + jsonStr);
        // A no-argument Handler uses the Looper of the thread calling this method, and
        // handleMessage receives the response in msg.obj.
        clientCore.sendCloudJsonStr("1.0.1", "/oss/file/get", jsonStr, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                f0604dismissProgressDialog();
                ResponseNewBaseDictionary response = (ResponseNewBaseDictionary) msg.obj;
                // data is parsed only when both the response and its data exist. Otherwise
                // filesResponse is null and the outer else branch runs.
                ResponseFileDetailBody filesResponse = (response == null || response.data == null) ? null : JSON.parseObject(response.data.toString(), ResponseFileDetailBody.class);
                if (response != null && response.code == 200 && filesResponse != null) {
                    // The image path needs a non-empty url, file_type 1 and file_code 6. The
                    // preference key is "alarm_id_is_new" plus the alarm id, e.g. alarm_id 42
                    // gives "alarm_id_is_new42". The list is then redrawn, and sub_file.url_1 is
                    // loaded into player when present.
                    if (!TextUtils.isEmpty(filesResponse.url) && filesResponse.file_info.file_type == 1 && filesResponse.file_info.file_code == 6) {
                        // 置为已读
                        Class_0604_SpUtil.putValue(getActivity(), "alarm_id_is_new" + mAdapter.getData().get(position).getAlarmInfo().alarm_id, false);
                        mAdapter.notifyDataSetChanged();
                        if (filesResponse.sub_file != null) {
                            Glide.with(getActivity()).load(filesResponse.sub_file.url_1).into(player);
                        }
                    } else {
                        // Any other file, a non-200 code or a missing response opens playback only
                        // for a tap. Automatic selection leaves the preview as it was.
                        if (isClick){
                            toPlayActivity(position);
                        }
                    }
                } else {
                    if (isClick){
                        toPlayActivity(position);
                    }
                }
            }
        });
    }

    /**
     * Takes the first camera in the app's current list whose devId equals the row's devIds and
     * passes it as a one-element list. If nothing matches, nothing opens.
     */
    private void toPlayActivity(int position) {
        ArrayList<Class_0604_PlayNode> playNodes = new ArrayList<>();
        String devIds = mAdapter.getData().get(position).getDevIds();
        for (Class_0604_PlayNode playNode : appMain.getCameraList()) {
            if (playNode.getDevId().equals(devIds)) {
                playNodes.add(playNode);
                break;
            }
        }
        if (playNodes.size() > 0) {
            Activity_0604_PlayActivity.start(getActivity(), playNodes);
        }
    }

    /**
     * 查询报警记录
     */
    private void queryAlarmList() {
        ClientCore.getInstance().queryAlarmList(new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Everything here, including stopping the refresh spinner and dismissing the
                // dialog, happens only while refreshLayout is non-null.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    f0604dismissProgressDialog();
                    ResponseQueryAlarm responseQueryAlarm = (ResponseQueryAlarm) msg.obj;
                    // The status code is h.e and 200 means success. Exceptions thrown while
                    // building the list are caught and printed, with no toast. A null response or
                    // header toasts a failure and logs msg.what.
                    if (responseQueryAlarm != null && responseQueryAlarm.h != null) {
                        if (responseQueryAlarm.h.e == 200) {
                            try {
                                queryAlarmSucceed(responseQueryAlarm);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            f0604toast(R.string.get_alarm_string_fail);
                            Log.e("queryAlarm", " 查询报警失败!code=" + responseQueryAlarm.h.e);
                        }
                    } else {
                        f0604toast(R.string.get_alarm_string_fail);
                        Log.e("queryAlarm", " 查询报警失败! error=" + msg.what);
                    }
                }
            }
        });
    }

    /**
     * Each alarm in b.alarms gets a label from its alarm_event code. The bean is kept only if its
     * dev_id matches a camera in the app's list, so with three alarms, one of them from an unknown
     * device, alarmInfos ends up with two beans.
     */
    private void queryAlarmSucceed(ResponseQueryAlarm responseQueryAlarm) {
        List<Class_0604_PlayNode> cameraList = appMain.getCameraList();
        alarmInfos = new ArrayList<>();
        for (AlarmInfo info : responseQueryAlarm.b.alarms) {
            Class_0604_AlarmBean bean = new Class_0604_AlarmBean();
            bean.setAlarmInfo(info);
            // filterAndReplaceData compares selectAlarm, taken from R.array.alarms, with these
            // labels using equals, so the texts must match exactly for the type filter to keep a
            // row.
            if (info.alarm_event == 3) {
                bean.setAlarmType(getString(R.string.string_alarminfo_video_cover));
            } else if (info.alarm_event == 1) {
                bean.setAlarmType(getString(R.string.string_alarminfo_equipment));
            } else if (info.alarm_event == 4) {
                bean.setAlarmType(getString(R.string.string_alarminfo_video_lose));
            } else if (info.alarm_event == 5) {
                bean.setAlarmType(getString(R.string.string_alarminfo_probe));
            } else if (info.alarm_event == 10) {
                bean.setAlarmType(getString(R.string.string_alarminfo_cross_line));
            } else if (info.alarm_event == 11) {
                bean.setAlarmType(getString(R.string.string_alarminfo_area_intrusion));
            } else if (info.alarm_event == 12) {
                bean.setAlarmType(getString(R.string.alarminfo_area_string_in));
            } else if (info.alarm_event == 13) {
                bean.setAlarmType(getString(R.string.alarminfo_area_string_out));
            } else if (info.alarm_event == 14) {
                bean.setAlarmType(getString(R.string.string_alarminfo_object_forget));
            } else if (info.alarm_event == 15) {
                bean.setAlarmType(getString(R.string.alarminfo_object_string_pickup));
            } else if (info.alarm_event == 17) {
                bean.setAlarmType(getString(R.string.alarminfo_object_string_face_recoginition));
            } else if (info.alarm_event == 30) {
                bean.setAlarmType(getString(R.string.alarminfo_object_string_person_alert));
            } else {
                bean.setAlarmType(getString(R.string.string_alarminfo_move));
            }
            if (cameraList != null && cameraList.size() > 0) {
                for (Class_0604_PlayNode playNode : cameraList) {
                    // Connection parameters, device id and name are copied from the first camera
                    // with the same id. devIds later drives toPlayActivity and the name drives the
                    // device filter.
                    if (bean.getAlarmInfo().dev_id.equals(playNode.getDevId())) {
                        bean.setConnParms(playNode.getConnParams());
                        bean.setDevIds(playNode.getDevId());
                        bean.setName(playNode.getName());
                        alarmInfos.add(bean);
                        break;
                    }
                }
            }
        }
        // The first bean is marked, then the active filters are applied. filterAndReplaceData
        // itself requests details for the first shown row when any remain, and the call below
        // requests it again.
        if (alarmInfos.size() >= 1) {
            curAlarmBean = alarmInfos.get(0);
            curAlarmBean.setSelect(true);
            filterAndReplaceData();
            if (Class_0604_StreamData.YUN_SERVER) {
                List<String> filesId = new ArrayList<>();
                if (alarmInfos.size() > 0) {
                    for (Class_0604_AlarmBean alarmInfo : alarmInfos) {
                        if (alarmInfo.getAlarmInfo() != null && alarmInfo.getAlarmInfo().file_source_type == 1 && !TextUtils.isEmpty(alarmInfo.getAlarmInfo().link_img_id)) {
                            filesId.add(alarmInfo.getAlarmInfo().link_video_id);
                        }
                    }
                }
            }
            getCloudFileDetail(0, false);
        } else {
            f0604toast(R.string.no_string_alarm_record);
        }
    }

    /**
     * Makes no request for an empty id list. The ids are serialized by fastjson, so ["a","b"]
     * gives "file_ids": ["a","b"].
     */
    public void queryImgByIds(List<String> filesId, List<Class_0604_AlarmBean> alarmBeanList) {
        if (filesId.size() > 0) {
            ClientCore clientCore = ClientCore.getInstance();
            String formatStr = "{" +
                    "  \"schema\":1," +
                    "  \"user_id\": \"%s\"," +
                    "  \"check_sub_file\": 1," +
                    "  \"file_ids\": %s" +
                    " }";
            String jsonStr = String.format(formatStr, ClientCore.getInstance().getUserInfo().getFullName(), JSON.toJSONString(filesId.toArray(new String[filesId.size()])));
            Class_0604_LogUtil.e("queryImgByIds sendCloudJsonStr: " + jsonStr);
            clientCore.sendCloudJsonStr("1.0.1", "/oss/file/geturl", jsonStr, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    ResponseNewBaseDictionary response = (ResponseNewBaseDictionary) msg.obj;
                    if (response != null && response.code == 200) {
                        // Each returned file sets imgUrl on every bean whose link_video_id equals
                        // its file_id, which costs files times beans comparisons. The change shows
                        // only if alarmBeanList holds the same bean objects the adapter displays,
                        // since a single notifyDataSetChanged follows.
                        List<CloudFiles> files = JSONArray.parseArray(response.data.toString(), CloudFiles.class);
                        for (int i = 0; i < files.size(); i++) {
                            CloudFiles file = files.get(i);
                            Class_0604_LogUtil.e("file.url: " + file.url);
                            for (Class_0604_AlarmBean bean : alarmBeanList) {
                                Class_0604_LogUtil.e("link_video_id: " + bean.getAlarmInfo().link_video_id + " file.file_id: " + file.file_id);
                                if (bean.getAlarmInfo() != null && bean.getAlarmInfo().link_video_id != null && bean.getAlarmInfo().link_video_id.equals(file.file_id)) {
                                    bean.setImgUrl(file.sub_file.url_1);
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Each filter label opens its own popup anchored below selectTab.
     */
    @OnClick({R.id.id_0604_tv_filte_device, R.id.id_0604_tv_filte_time, R.id.id_0604_tv_filte_alarm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_0604_tv_filte_device:
                popupFilteDev.showAsDropDown(selectTab);
                break;
            case R.id.id_0604_tv_filte_time:
                popupFilteTime.showAsDropDown(selectTab);
                break;
            case R.id.id_0604_tv_filte_alarm:
                popupFilteAlarm.showAsDropDown(selectTab);
                break;
        }
    }

    /**
     * Reuses the device filter layout and adapter. The first entry, "all types", starts selected
     * and the R.array.alarms entries follow. A tap stores the entry text in selectAlarm, shows it
     * on the label, refilters and closes the popup.
     */
    private void initPopupFilteAlarm() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.aa_layout_0604_layout_filte_dev, null);
        popupFilteAlarm = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touch and focus let a tap outside or the back key close the popup.
        popupFilteAlarm.setOutsideTouchable(true);
        popupFilteAlarm.setFocusable(true);
        RecyclerView recyclerView = inflate.findViewById(R.id.id_0604_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Class_0604_SelectDevAdapter selectDevAdapter = new Class_0604_SelectDevAdapter(R.layout.aa_layout_0604_item_select_dev);
        selectDevAdapter.bindToRecyclerView(recyclerView);
        selectDevAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < selectDevAdapter.getData().size(); i++) {
                    if (i == position) {
                        selectDevAdapter.getData().get(i).setSelect(true);
                        selectAlarm = selectDevAdapter.getData().get(i).getName();
                        tvFilteAlarm.setText(selectAlarm);
                    } else {
                        selectDevAdapter.getData().get(i).setSelect(false);
                    }
                }
                selectDevAdapter.notifyDataSetChanged();
                filterAndReplaceData();
                popupFilteAlarm.dismiss();
            }
        });
        List<Class_0604_SelectDev> selectDevList = new ArrayList<>();
        Class_0604_SelectDev selectDev = new Class_0604_SelectDev();
        selectDev.setName(getString(R.string.all_string_types));
        selectDev.setSelect(true);
        selectDevList.add(selectDev);
        String[] alarms = getResources().getStringArray(R.array.alarms);
        for (int i = 0; i < alarms.length; ++i) {
            Class_0604_SelectDev dev = new Class_0604_SelectDev();
            dev.setName(alarms[i]);
            selectDevList.add(dev);
        }
        selectDevAdapter.replaceData(selectDevList);
    }

    /**
     * Entries are camera names, and filtering compares bean names by equals, so two cameras
     * sharing a name are filtered together.
     */
    private void initPopupFilteDev() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.aa_layout_0604_layout_filte_dev, null);
        popupFilteDev = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupFilteDev.setOutsideTouchable(true);
        popupFilteDev.setFocusable(true);
        RecyclerView recyclerView = inflate.findViewById(R.id.id_0604_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Class_0604_SelectDevAdapter selectDevAdapter = new Class_0604_SelectDevAdapter(R.layout.aa_layout_0604_item_select_dev);
        selectDevAdapter.bindToRecyclerView(recyclerView);
        selectDevAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < selectDevAdapter.getData().size(); i++) {
                    if (i == position) {
                        selectDevAdapter.getData().get(i).setSelect(true);
                        selectName = selectDevAdapter.getData().get(i).getName();
                        tvFilteDevice.setText(selectName);
                    } else {
                        selectDevAdapter.getData().get(i).setSelect(false);
                    }
                }
                selectDevAdapter.notifyDataSetChanged();
                filterAndReplaceData();
                popupFilteDev.dismiss();
            }
        });
        List<Class_0604_SelectDev> selectDevList = new ArrayList<>();
        Class_0604_SelectDev selectDev = new Class_0604_SelectDev();
        selectDev.setName(getString(R.string.all_string_devices));
        selectDev.setSelect(true);
        selectDevList.add(selectDev);
        for (Class_0604_PlayNode playNode : appMain.getCameraList()) {
            Class_0604_SelectDev dev = new Class_0604_SelectDev();
            dev.setName(playNode.getName());
            selectDevList.add(dev);
        }
        selectDevAdapter.replaceData(selectDevList);
    }

    /**
     * Picking a calendar day stores it as yyyy-MM-dd for matching and shows it in the sdf5 format
     * on the label. The separate "no time filter" text stores the filter_time_string_no label,
     * which filterAndReplaceData treats as off.
     */
    private void initPopupFilteTime() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.aa_layout_0604_layout_filte_time, null);
        popupFilteTime = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupFilteTime.setOutsideTouchable(true);
        popupFilteTime.setFocusable(true);
        MaterialCalendarView calendarView = inflate.findViewById(R.id.id_0604_calendarView);
        TextView tvNoFilteTime = inflate.findViewById(R.id.id_0604_tv_no_filte_time);
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                Date curDate = date.getDate();
                // The date filter tests alarm_time with contains. A day matches only when
                // alarm_time text includes it in this same yyyy-MM-dd form.
                selectDate = Class_0604_DateUtil.getDateFormat(curDate, new SimpleDateFormat("yyyy-MM-dd"));
                tvFilteTime.setText(Class_0604_DateUtil.getDateFormat(curDate, Class_0604_DateUtil.sdf5));
                Class_0604_LogUtil.e("selectDate: " + selectDate);
                filterAndReplaceData();
                popupFilteTime.dismiss();
            }
        });
        tvNoFilteTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDate = getString(R.string.filter_time_string_no);
                tvFilteTime.setText(selectDate);
                filterAndReplaceData();
                popupFilteTime.dismiss();
            }
        });

    }

    /**
     * Starts from a copy of alarmInfos and removes each bean that fails any active filter, so the
     * filters combine by AND. For example, five beans, a device filter keeping three and a day
     * filter keeping two of those leave two rows.
     */
    private void filterAndReplaceData() {
        // With no data loaded, the adapter is left unchanged.
        if (alarmInfos == null || alarmInfos.size() == 0) return;
        List<Class_0604_AlarmBean> newList = new ArrayList<>(alarmInfos);
        if (!TextUtils.isEmpty(selectName) && !selectName.equals(getString(R.string.all_string_devices))) {
            // The loops walk alarmInfos, not newList, so removing from the copy during iteration
            // is allowed. Removing a bean already gone has no effect.
            for (Class_0604_AlarmBean bean : alarmInfos) {
                if (!selectName.equals(bean.getName())) {
                    newList.remove(bean);
                }
            }
        }
        if (!TextUtils.isEmpty(selectDate) && !selectDate.equals(getString(R.string.filter_time_string_no))) {
            for (Class_0604_AlarmBean bean : alarmInfos) {
                if (!bean.getAlarmInfo().alarm_time.contains(selectDate)) {
                    newList.remove(bean);
                }
            }
        }
        if (!TextUtils.isEmpty(selectAlarm) && !selectAlarm.equals(getString(R.string.all_string_types))) {
            for (Class_0604_AlarmBean bean : alarmInfos) {
                if (!selectAlarm.equals(bean.getAlarmType())) {
                    newList.remove(bean);
                }
            }
        }
        // When nothing passes, the adapter is still replaced with the empty list here, and no
        // detail request is made.
        mAdapter.replaceData(newList);
        if (newList.size() > 0) {
            curAlarmBean = newList.get(0);
            // Marks index 0 of the current adapter data as selected. This runs after replaceData,
            // so the marks apply to the filtered beans now shown.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (i == 0) {
                    mAdapter.getData().get(i).setSelect(true);
                } else {
                    mAdapter.getData().get(i).setSelect(false);
                }
            }
            mAdapter.notifyDataSetChanged();
            // isClick false, so this refreshes the preview for the first row and never opens
            // playback.
            getCloudFileDetail(0, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_fragment_cloud;
    }

}
