/*
 * Shows a grid of media files from a directory, grouped under date header rows, with filters for
 * device and day and an edit mode for selecting, deleting and sharing. Subclasses supply the root
 * directory, the share action, the details page and which bus events apply to them. Loading scans
 * the directory on a background thread, then getMultiMediaSucceed on the UI thread sorts the files
 * newest first and builds the full grouped list. filter copies the matching part of that list into
 * the adapter. The two popups set the device and date choices and call filter again, while
 * EventBus events switch edit mode, select all, delete or share, and a successful delete reloads
 * the list.
 */
package com.rensatra.app.ui.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.libs.base.Activity_0604_CommonFragment;
import com.libs.dialog.Class_0604_AlertDialogView;
import com.libs.module.Class_0604_IModel;
import com.libs.play.Class_0604_MultiMediaBean;
import com.libs.play.Class_0604_PlayNode;
import com.libs.utils.Class_0604_DateUtil;
import com.libs.utils.Class_0604_Factory;
import com.libs.utils.Class_0604_LogUtil;
import com.libs.utils.Class_0604_MultimediaUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.rensatra.app.adapter.Class_0604_MediaAdapter;
import com.rensatra.app.adapter.Class_0604_SelectDevAdapter;
import com.rensatra.app.bean.Class_0604_SelectDev;
import com.rensatra.app.event.Class_0604_MediaDeleteEvent;
import com.rensatra.app.event.Class_0604_MediaEvent;
import com.rensatra.app.event.Class_0604_MediaPageStatusChangeEvent;
import com.rensatra.app.event.Class_0604_MediaSelectAllEvent;
import com.rensatra.app.event.Class_0604_MediaShareEvent;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class Activity_0604_MediaFragment extends Activity_0604_CommonFragment {
    @BindView(R.id.id_0604_recycler)
    RecyclerView m0604_mRecyclerView;
    public MyActivityMix_UbiaApplication m0604_appMain; //主程序入口

    /**
     * Holds the filtered rows that are currently shown. Selection and edit flags are set on these
     * row objects.
     */
    private Class_0604_MediaAdapter m0604_mAdapter;
    private String m0604_cameraName; //相机名称，查询指定摄像机目录下所有的媒体文件
    /**
     * Full grouped list of header rows and items before filtering, rebuilt on every load. filter()
     * always starts from this list, so changing a filter never needs a rescan.
     */
    private List<Class_0604_MultiMediaBean> m0604_multiMediaBeanList;
    /**
     * Set only from MediaPageStatusChangeEvent; it is read when new rows are built and when an
     * item is tapped.
     */
    private int m0604_currentState; //当前状态，0 非编辑状态，1 编辑状态
    @BindView(R.id.id_0604_ll_filte_area)
    LinearLayout m0604_ll_filte_area;
    @BindView(R.id.id_0604_tv_filte_time)
    TextView m0604_tv_filte_time;
    @BindView(R.id.id_0604_tv_filte_device)
    TextView m0604_tv_filte_device;
    /**
     * Both popups are built once in f0604initWidget and reused each time a filter label is tapped.
     */
    private PopupWindow m0604_popupFilteTime;
    private PopupWindow m0604_popupFilteDev;

    /**
     * Null, or the "all devices" text, means no device filter.
     */
    private String m0604_selectName;
    /**
     * Stored as yyyyMMdd so it can be matched as a substring of file paths. Null, or the "no time
     * filter" text, means no date filter.
     */
    private String m0604_selectDate;

    /**
     * Root directory to scan. When m0604_cameraName is non-empty, its subfolder is scanned
     * instead.
     */
    protected abstract String getMediaDir();

    protected abstract void share(List<Class_0604_MultiMediaBean> multiMediaBeans);

    protected abstract void toDetailsPage(List<Class_0604_MultiMediaBean> multiMediaBeans, int position);

    /**
     * Media events reach every registered fragment through the bus. Returning false makes this
     * fragment ignore delete, select-all and share events meant for another media type.
     */
    protected abstract boolean checkType(Class_0604_MediaEvent event);

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_fragment_media;
    }

    @Override
    protected void f0604initWidget(View root) {
        super.f0604initWidget(root);

        // Must be set before initPopupFilteDev runs, because that method reads the node list from
        // this application object.
        m0604_appMain = (MyActivityMix_UbiaApplication)getActivity().getApplication();

        // The guard avoids a second registration of the same instance, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // Starts with no data; filter() fills it once the first load finishes.
        m0604_mAdapter = new Class_0604_MediaAdapter(null);
        m0604_mAdapter.bindToRecyclerView(m0604_mRecyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // Three columns. Header rows (type 2) span the whole row and media items take one cell.
        // With no data the span is 3, so the empty view fills the width.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if(m0604_mAdapter.getData().size() == 0)
                    return 3;
                if(m0604_mAdapter.getData().get(i).getItemType() == 2){
                    return 3;
                }else{
                    return 1;
                }
            }
        });
        m0604_mRecyclerView.setLayoutManager(gridLayoutManager);
        // Shown by the adapter whenever replaceData gives it an empty list.
        m0604_mAdapter.setEmptyView(com.libs.R.layout.aa_layout_0604_layout_empty_view);
        m0604_mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only header rows have a date set, so taps on headers do nothing.
                if(!TextUtils.isEmpty(m0604_mAdapter.getData().get(position).getDate())){
                    return;
                }

                // In edit mode a tap toggles the selection. Otherwise it opens the details page
                // with the whole shown list, headers included, and the tapped position.
                if(m0604_currentState == 1){
                    m0604_mAdapter.getData().get(position).setCheck(!m0604_mAdapter.getData().get(position).isCheck());
                    m0604_mAdapter.notifyDataSetChanged();
                }else {
                    toDetailsPage(m0604_mAdapter.getData(), position);
                }
            }
        });
        m0604_mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child view tap toggles the selection whether or not edit mode is on.
                m0604_mAdapter.getData().get(position).setCheck(!m0604_mAdapter.getData().get(position).isCheck());
                m0604_mAdapter.notifyDataSetChanged();
            }
        });
        initPopupFilteDev();
        initPopupFilteTime();
    }

    private void delete(){
        final ArrayList<String> path = new ArrayList<>();
        for(Class_0604_MultiMediaBean multiMediaBean : m0604_mAdapter.getData()){
            if(multiMediaBean.isCheck()){
                path.add(multiMediaBean.getPath());
            }
        }
        // Nothing is checked, so the user is told and no dialog is shown.
        if(path.size() == 0){
            Toast.makeText(getActivity(),com.libs.R.string.no_file_string_selected, Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog cannot be cancelled from outside; only its buttons close it.
        Class_0604_AlertDialogView dialogView = new Class_0604_AlertDialogView.Builder()
                .message(getString(com.libs.R.string.string_sure_delete))
                .isAllowCancel(false)
                .isShowNegativeButton(true)
                .build();
        dialogView.addOnClickListener(new Class_0604_AlertDialogView.OnClickListener() {
            @Override
            public void onPositiveClick() {
                f0604showProgressDialog();
                // On success the grid is reloaded from disk so removed files disappear. On failure
                // the list stays as it is and only the message is shown.
                Class_0604_MultimediaUtil.deleteFiles(getActivity(), path, new Class_0604_IModel.ResultListener<Integer,String>(){
                    @Override
                    public void onSucceed(Integer msg_id) {
                        f0604dismissProgressDialog();
                        f0604toast(msg_id);
                        getMedia();
                    }

                    @Override
                    public void onFailed(String msg) {
                        f0604dismissProgressDialog();
                        f0604toast(msg);
                    }
                });
            }

            @Override
            public void onNegativeClick() {

            }
        });
        dialogView.show(getChildFragmentManager(), TAG);
    }

    @Override
    protected void f0604initData() {
        super.f0604initData();
        // First load, run when the fragment initialises its data.
        getMedia();
    }

    private void getMedia(){
        // Read on the calling thread before the work moves to the background.
        final String mediaDir = getMediaDir();

        //查询图片信息
        f0604showProgressDialog();
        // The scan runs off the UI thread. Run.onUiAsync posts the result back, so the adapter and
        // the progress dialog are only touched on the main thread.
        Class_0604_Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                final String dir;
                // For example, a root of "/m" and a camera name of "c1" gives "/m/c1".
                if(!TextUtils.isEmpty(m0604_cameraName)){
                    dir = mediaDir + "/" + m0604_cameraName;
                }else{
                    dir = mediaDir;
                }
                Class_0604_LogUtil.e("getMedia dir: " + dir);
                final List<Class_0604_MultiMediaBean> multiMediaBeans = Class_0604_MultimediaUtil.getMultiMedia(new ArrayList<Class_0604_MultiMediaBean>(), dir);

                Run.onUiAsync(new Action() {
                    @Override
                    public void call() {
                        Class_0604_LogUtil.e("getMedia onSucceed");
                        f0604dismissProgressDialog();
                        getMultiMediaSucceed(multiMediaBeans);
                    }
                });
            }
        });
    }

    public void getMultiMediaSucceed(List<Class_0604_MultiMediaBean> multiMediaBeans){
        // The view may already be unbound when the async result arrives, and then the result is
        // dropped.
        if(m0604_mRecyclerView == null)
            return;
        // An empty result clears the adapter directly and empties the cached full list, so later
        // filter changes show nothing.
        if(multiMediaBeans == null || multiMediaBeans.size() == 0){
            m0604_multiMediaBeanList = new ArrayList<>();
            m0604_mAdapter.replaceData(new ArrayList<Class_0604_MultiMediaBean>());
            return;
        }
        List<String> s_time_list = new ArrayList<>();
        m0604_multiMediaBeanList = new ArrayList<>();
        boolean isEdit = false;
        // New rows take their edit flag from the current state, so a reload in edit mode keeps the
        // selection marks visible.
        if(m0604_currentState == 1) {
            isEdit = true;
        }
        // Sorting first keeps files with the same date next to each other, so each header is
        // followed by all of its items.
        SortingByTime(multiMediaBeans);
        for(Class_0604_MultiMediaBean multiMediaBean : multiMediaBeans){
            String dir = multiMediaBean.getPath();
            int pos = dir.lastIndexOf("/");
            // The date is the eight characters after the last slash, with dashes added; a name
            // starting "abcdefgh" gives "abcd-ef-gh". Each file name must be at least eight
            // characters long, or substring throws.
            String date = multiMediaBean.getPath().substring(pos+1,pos+5) + "-" + multiMediaBean.getPath().substring(pos+5,pos+7) + "-" + multiMediaBean.getPath().substring(pos+7,pos+9);
            if(!s_time_list.contains(date)){
                s_time_list.add(date);
                //表头
                Class_0604_MultiMediaBean head = new Class_0604_MultiMediaBean();
                // The header keeps the path of its first item so that the date filter keeps the
                // header along with that item.
                head.setPath(multiMediaBean.getPath());
                // Type 2 makes the row span the full grid width. Its non-empty date is how the
                // click and select-all code recognise headers.
                head.setItemType(2);
                head.setDate(date);
                head.setEdit(isEdit);

                m0604_multiMediaBeanList.add(head);
            }

            // Items are fresh copies with type 1 and no date, so the date checks treat them as
            // selectable.
            Class_0604_MultiMediaBean bean = new Class_0604_MultiMediaBean();
            bean.setItemType(1);
            bean.setPath(multiMediaBean.getPath());
            bean.setVideoBitmap(multiMediaBean.getVideoBitmap());
            bean.setVideo(multiMediaBean.isVideo());
            bean.setEdit(isEdit);

            m0604_multiMediaBeanList.add(bean);
        }

        // filter() puts the filtered list into the adapter
        filter();
    }

    /**
     * 按时间排序
     */
    private static List<Class_0604_MultiMediaBean> SortingByTime(List<Class_0604_MultiMediaBean> multiMediaBeans){
        // Caches each file name's eight-character prefix as date1, so the comparator does not
        // repeat the substring work.
        for(Class_0604_MultiMediaBean bean : multiMediaBeans){
                int pos = bean.getPath().lastIndexOf("/");
                String date = bean.getPath().substring(pos+1, pos+9);
                bean.setDate1(date);
        }

        // Sorts newest first by returning t2 minus t1. For keys 3 and 12, compare(3, 12) returns
        // 9, which puts 12 ahead. A key that is not numeric makes compare return 1.
        Collections.sort(multiMediaBeans, new Comparator<Class_0604_MultiMediaBean>() {
            @Override
            public int compare(Class_0604_MultiMediaBean t1, Class_0604_MultiMediaBean t2) {
                try {
                    int a = Integer.parseInt(t2.getDate1());
                    int b = Integer.parseInt(t1.getDate1());
                    return a - b;
                }catch (Exception e){
                    e.printStackTrace();
                    return 1;
                }
            }
        });
        // Sorts in place and returns the same list; the caller does not use the return value.
        return multiMediaBeans;
    }

    /**
     * State 0 hides the selection marks. Any other value shows them and clears every check, so
     * edit mode starts with nothing selected.
     */
    public void changeState(){
        if(m0604_currentState == 0){
            for(int i=0; i<m0604_mAdapter.getData().size(); i++){
                m0604_mAdapter.getData().get(i).setEdit(false);
            }
            m0604_mAdapter.notifyDataSetChanged();
        }else{
            for(int i=0; i<m0604_mAdapter.getData().size(); i++){
                m0604_mAdapter.getData().get(i).setEdit(true);
                m0604_mAdapter.getData().get(i).setCheck(false);
            }
            m0604_mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Skips header rows. It also returns true when there are no items at all.
     */
    private boolean isSelectAll(){
        for(Class_0604_MultiMediaBean multiMediaBean : m0604_mAdapter.getData()){
            // date headers are never selected
            if(!TextUtils.isEmpty(multiMediaBean.getDate()))
                continue;
            if(!multiMediaBean.isCheck())
                return false;
        }
        return true;
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void MediaPageStatusChangeEvent(Class_0604_MediaPageStatusChangeEvent event){
        // The state is stored before changeState runs, because changeState reads it.
        m0604_currentState = event.getstatus();
        changeState();
    }

    /**
     * 删除照片和视频
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void DeletePhotoEvent(Class_0604_MediaDeleteEvent event){
        // Delete events meant for another fragment type are ignored.
        if(!checkType(event)){
            return;
        }
        delete();
    }

    /**
     * 全选或取消全选
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void SelectAllPhotoEvent(Class_0604_MediaSelectAllEvent event){
        if(!checkType(event)){
            return;
        }

        // Works as a toggle: if every item is checked, all items are unchecked, otherwise all are
        // checked. Header rows are skipped both ways.
        if(isSelectAll()){
            for(Class_0604_MultiMediaBean multiMediaBean : m0604_mAdapter.getData()){
                if(!TextUtils.isEmpty(multiMediaBean.getDate()))
                    continue;
                multiMediaBean.setCheck(false);
            }
            m0604_mAdapter.notifyDataSetChanged();
        }else{
            for(Class_0604_MultiMediaBean multiMediaBean : m0604_mAdapter.getData()){
                if(!TextUtils.isEmpty(multiMediaBean.getDate()))
                    continue;
                multiMediaBean.setCheck(true);
            }
            m0604_mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 分享照片和视频
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void SharePhotoEvent(Class_0604_MediaShareEvent event){
        if(!checkType(event)){
            return;
        }
        // Passes the whole shown list, including headers and unchecked rows; the subclass decides
        // what to share.
        share(m0604_mAdapter.getData());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed fragment and from
        // keeping a reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.id_0604_tv_filte_time, R.id.id_0604_tv_filte_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_0604_tv_filte_time:
                // Both popups drop down below the filter bar row.
                m0604_popupFilteTime.showAsDropDown(m0604_ll_filte_area);
                break;
            case R.id.id_0604_tv_filte_device:
                m0604_popupFilteDev.showAsDropDown(m0604_ll_filte_area);
                break;
        }
    }

    private void initPopupFilteTime(){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.aa_layout_0604_layout_filte_time, null);
        // Full width. Outside-touchable and focusable, so a tap outside or the back key closes it.
        m0604_popupFilteTime = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        m0604_popupFilteTime.setOutsideTouchable(true);
        m0604_popupFilteTime.setFocusable(true);
        MaterialCalendarView materialCalendarView = view.findViewById(R.id.id_0604_calendarView);
        TextView textView = view.findViewById(R.id.id_0604_tv_no_filte_time);

        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView materialCalendarView, CalendarDay calendarDay, boolean b) {
                Date date = calendarDay.getDate();
                // The yyyyMMdd form matches the date part of the file names, so filter() can use a
                // substring test. The label uses a display format instead.
                m0604_selectDate = Class_0604_DateUtil.getDateFormat(date, new SimpleDateFormat("yyyyMMdd"));
                m0604_tv_filte_time.setText(Class_0604_DateUtil.getDateFormat(date, Class_0604_DateUtil.sdf5));
                Class_0604_LogUtil.e("selectDate: " + m0604_selectDate);
                filter();
                m0604_popupFilteTime.dismiss();
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the "no time filter" text itself; filter() compares against that text to
                // skip date filtering.
                m0604_selectDate = getString(R.string.filter_time_string_no);
                m0604_tv_filte_time.setText(m0604_selectDate);
                filter();
                m0604_popupFilteTime.dismiss();
            }
        });
    }

    private void initPopupFilteDev(){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.aa_layout_0604_layout_filte_dev, null);
        m0604_popupFilteDev = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        m0604_popupFilteDev.setOutsideTouchable(true);
        m0604_popupFilteDev.setFocusable(true);
        RecyclerView recyclerView = view.findViewById(R.id.id_0604_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final Class_0604_SelectDevAdapter selectDevAdapter = new Class_0604_SelectDevAdapter(R.layout.aa_layout_0604_item_select_dev);
        selectDevAdapter.bindToRecyclerView(recyclerView);
        selectDevAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: only the tapped entry is marked selected, and its name becomes
                // both the device filter and the label text.
                for(int i=0; i<selectDevAdapter.getData().size(); i++){
                    if(i == position){
                        selectDevAdapter.getData().get(i).setSelect(true);
                        m0604_selectName = selectDevAdapter.getData().get(i).getName();
                        m0604_tv_filte_device.setText(m0604_selectName);
                    }else{
                        selectDevAdapter.getData().get(i).setSelect(false);
                    }
                }
                selectDevAdapter.notifyDataSetChanged();
                filter();
                m0604_popupFilteDev.dismiss();
            }
        });

        // The first entry is the "all devices" option and starts selected; filter() treats its
        // name as no device filter.
        List<Class_0604_SelectDev> list = new ArrayList<>();
        Class_0604_SelectDev selectDev = new Class_0604_SelectDev();
        selectDev.setName(getString(R.string.all_string_devices));
        selectDev.setSelect(true);
        list.add(selectDev);

        // Only nodes whose isDvr is true are listed. Node names are later matched as substrings of
        // file paths.
        for(Class_0604_PlayNode node : m0604_appMain.getNodeList()){
            if(!node.isDvr())
                continue;
            selectDev = new Class_0604_SelectDev();
            selectDev.setName(node.getName());
            list.add(selectDev);
        }
        selectDevAdapter.replaceData(list);
    }

    /**
     * Builds the adapter list from the full cached list. An item is kept only if its path contains
     * the selected device name and the selected yyyyMMdd date. Header rows are matched by their
     * path for the date only, and a header is dropped when none of its items remain.
     */
    private void filter(){
        // Nothing has been loaded yet, so the adapter is left as it is; an empty load has already
        // cleared it.
        if(m0604_multiMediaBeanList == null || m0604_multiMediaBeanList.size() == 0)
            return;
        // Iterates over the full list while removing from this copy, so the loop never changes the
        // list it is walking.
        List<Class_0604_MultiMediaBean> multiMediaBeans = new ArrayList<>(m0604_multiMediaBeanList);
        //设备
        if(!TextUtils.isEmpty(m0604_selectName) && !m0604_selectName.equals(getString(R.string.all_string_devices))){
            for(Class_0604_MultiMediaBean bean : m0604_multiMediaBeanList){
                // Header rows are skipped here because a header's path belongs only to its first
                // item. Headers left without items are removed further down.
                if(bean.getItemType() != 2 && !bean.getPath().contains(m0604_selectName)){
                    multiMediaBeans.remove(bean);
                }
            }
        }
        //时间
        if(!TextUtils.isEmpty(m0604_selectDate) && !m0604_selectDate.equals(getString(R.string.filter_time_string_no))){
            for(Class_0604_MultiMediaBean bean : m0604_multiMediaBeanList){
                // Also applies to headers. A header's path carries its group's date, so it stays
                // or goes together with that group.
                if(!bean.getPath().contains(m0604_selectDate)){
                    multiMediaBeans.remove(bean);
                }
            }
        }
        // Walks backward so removals do not shift indices that are still to be checked. A header
        // is removed when it is last or followed by another header, so [H1, a, H2] becomes [H1,
        // a].
        for(int i = multiMediaBeans.size() - 1; i >= 0; i--){
            if(multiMediaBeans.get(i).getItemType() == 2 && (i == multiMediaBeans.size() - 1 || multiMediaBeans.get(i + 1).getItemType() == 2)){
                multiMediaBeans.remove(i);
            }
        }
        m0604_mAdapter.replaceData(multiMediaBeans);
    }
}
