/*
 * Shows the app's alarm events in a pull-to-refresh list and lets the user mark them read or
 * delete them. The rows come from the alarm list held by the application object. SearchMsg starts
 * an asynchronous query whose callbacks rebind that list through setListData. A tap clears an
 * alarm's new flag and saves the whole list to an XML file. A confirmed long-press deletion goes
 * through ClientCore; its result handler edits the shared list and posts MSG_OK or m0604_ERROR to
 * m0604_m0604_handler, which hides the progress dialog, refreshes the rows and shows a toast.
 */
package com.rensatra.app.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.Player.web.response.ResponseCommon;
import com.Player.web.websocket.ClientCore;
import com.libs.play.Class_0604_MessageInfo;
import com.libs.play.Class_0604_Show;
import com.libs.widget.Class_0604_ShowProgress;
import com.rensatra.app.adapter.Class_0604_AlarmEventAdapter;
import com.rensatra.app.utils.Class_0604_SaveRecord;
import com.rensatra.app.utils.Class_0604_SearchMsgThread;
import com.rensatra.app.widget.Class_0604_PullListView;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

import java.util.List;

public class Activity_0604_FgAlarmEvent extends Fragment implements View.OnClickListener {
    /**
     * Result codes that the deletion callbacks post to m0604_m0604_handler: MSG_OK after the
     * server answers with code 200, m0604_ERROR for any other outcome.
     */
    protected static final int MSG_OK = 1;
    protected static final int m0604_ERROR = 2;
    private View m0604_view;
    private Activity activity;

    public MyActivityMix_UbiaApplication m0604_appMain;
    /**
     * The view is inflated once and kept, so the view can be created again; this flag makes the
     * automatic first query run only once, and later reloads come from the pull-to-refresh
     * gesture.
     */
    private boolean m0604_mIsFirst = true;
    private View m0604_layout_empty_view;

    Class_0604_PullListView m0604_listview;
    Class_0604_AlarmEventAdapter m0604_adapter;
    List<Class_0604_MessageInfo> m0604_nodeList;
    Class_0604_ShowProgress m0604_progressDialog;
    Class_0604_ShowProgress progress;
    /**
     * Callback through which the search task reports that it has finished, with a message count
     * and an alarm count; SearchMsg uses it to end the refresh animation and rebind the rows.
     */
    public interface ShowMsgNumberListener{
        public void showNumber(int msgNu, int erroNu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getActivity();
        // The application object owns the shared alarm list that this fragment reads and changes.
        m0604_appMain = (MyActivityMix_UbiaApplication)activity.getApplication();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only on the first call and reused after that, which keeps the adapter
        // and listeners bound to the same list widget.
        if (m0604_view == null) {
            initeView(inflater, container);
        }
        // A reused view can still be attached to its previous parent, and Android rejects
        // returning a view that already has a parent, so it is detached first.
        ViewGroup viewParent = (ViewGroup) m0604_view.getParent();
        if (viewParent != null) {
            viewParent.removeView(m0604_view);
        }
        return m0604_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is cleared before loading, so a later onViewCreated on the cached view does not
        // start another query.
        if( m0604_mIsFirst == true ){
            m0604_mIsFirst = false;
            onFirstInitData();
        }
    }



    public void onFirstInitData(){
        SearchMsg();
    }

    private void initeView(LayoutInflater inflater, ViewGroup container){
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        m0604_view = inflater.inflate(R.layout.aa_layout_0604_fg_alarm_event, container,false);
        m0604_listview = (Class_0604_PullListView)m0604_view.findViewById(R.id.id_0604_lvLive);
        m0604_layout_empty_view = m0604_view.findViewById(com.libs.R.id.id_0604_layout_empty_view);
        m0604_adapter = new Class_0604_AlarmEventAdapter(activity);
        m0604_listview.setAdapter(m0604_adapter);
        m0604_listview.setonRefreshListener(new Class_0604_PullListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SearchMsg();
            }
        });
        m0604_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View arg1, int position,
                                           long arg3) {
                Log.w("onItemLongClick", "onItemLongClick:"+position+"删除报警");
                // List positions are one ahead of alarm-list indices in this code: position 1
                // reads alarm index 0. The alarm's id is non-empty in the normal case, so the
                // dialog asks to delete just that alarm.
                final String alarmId = m0604_appMain.getAlarmList().get(position-1).getAlarmId();
                showDeleteDialog(alarmId);
                return true;
            }
        });
        m0604_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                // Tapping an alarm marks it read in the shared list. The path is written to the
                // static field shared with the search task, the whole list is saved to that XML
                // file, and the adapter is rebound so the row updates.
                m0604_appMain.getAlarmList().get(position-1).setNew(false);
                Class_0604_SearchMsgThread.ALARM_FILE_PATH = "//data//data//"+activity.getPackageName()+"//AlarmList.xml";
                Class_0604_SaveRecord.saveEventXml(Class_0604_SearchMsgThread.ALARM_FILE_PATH,m0604_appMain.getAlarmList());
                m0604_adapter.setNodeList(m0604_appMain.getAlarmList());
            }
        });
    }

    private void SearchMsg() {
        // 下拉刷新
        Log.d("setonRefreshListener", "setonRefreshListener:onRefresh");
        // 调用查询历史数据，读取最新数据。
        Class_0604_SearchMsgThread mSearchMsgThread = new Class_0604_SearchMsgThread(activity, new ShowMsgNumberListener() {

            @Override
            public void showNumber(int msgNu, int erroNu) {
                Log.i("showNumber", "msg:"+msgNu +",   alarm="+erroNu);
                // Ends the pull-to-refresh state so the list header returns to normal after a
                // refresh.
                m0604_listview.onRefreshComplete();
                setListData();
            }
        },new Class_0604_SearchMsgThread.OnQryImgListener() {

            @Override
            public void onImgSuccess() {
                setListData();
            }
        });
        mSearchMsgThread.execute();//触发异步任务，查询设备报警数据

    }

    public void setListData(){
        // With no adapter or an empty alarm list the empty view is shown instead; the adapter
        // is still given the empty list so no earlier rows remain.
        if( m0604_adapter != null && m0604_appMain.getAlarmList().size() > 0){
            m0604_adapter.setNodeList(m0604_appMain.getAlarmList());
            m0604_layout_empty_view.setVisibility(View.GONE);
        }else{
            if(m0604_adapter != null){
                m0604_adapter.setNodeList(m0604_appMain.getAlarmList());
            }
            if(m0604_layout_empty_view != null){
                m0604_layout_empty_view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch( v.getId() ){

        }
    }

    /**
     * 显示删除报警对话框
     * @param alarmId 报警ID 为空删除所有
     */
    public void showDeleteDialog(final String alarmId){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // An empty or null id picks the delete-all title, and deleteAlarm then takes its
        // delete-all branch. Both cases use the same confirmation message.
        if (TextUtils.isEmpty(alarmId)) {
            builder.setTitle(R.string.confirm_string_delete_all);
            builder.setMessage(getString(R.string.sure_to_string_delete));
        }else {
            builder.setTitle(R.string.deletestring_);
            builder.setMessage(getString(R.string.sure_to_string_delete));
        }
        // Deletion starts only on confirm; the cancel button has no listener and only closes the
        // dialog.
        builder.setPositiveButton(R.string.confirmstring_, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface v, int which) {
                deleteAlarm(alarmId);
            }
        });
        builder.setNegativeButton(R.string.stringstring__cancel, null);
        builder.show();
    }

    /**
     * 删除所有报警信息，删除某个报警信息仅需要传递 alarmId
     */
    void deleteAlarm(final String alarmId){
        // The progress dialog is created on first use and reused; m0604_m0604_handler dismisses it
        // on both success and failure.
        if (m0604_progressDialog==null) {
            m0604_progressDialog = new Class_0604_ShowProgress(activity);
        }
        m0604_progressDialog.show();
        ClientCore client = ClientCore.getInstance();
        if (TextUtils.isEmpty(alarmId)) {
            client.deleteAllAlarm(new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    ResponseCommon response = (ResponseCommon)msg.obj;
                    // A missing response or missing header counts as failure, and msg.what is
                    // logged as the error.
                    if (response==null || response.h==null) {
                        Log.e("deleteAllAlarm", "删除所有报警信息失败! error="+msg.what);
                        m0604_m0604_handler.sendEmptyMessage(m0604_ERROR);
                    }else {
                        // The local list is cleared only after the server reports code 200, so a
                        // failed request leaves the shown alarms as they were.
                        if (response.h.e==200) {
                            m0604_appMain.getAlarmList().clear();
                            m0604_m0604_handler.sendEmptyMessage(MSG_OK);
                        }else {
                            Log.e("deleteAllAlarm", "删除所有报警信息失败!code="+response.h.e);
                            m0604_m0604_handler.sendEmptyMessage(m0604_ERROR);
                        }
                    }

                    super.handleMessage(msg);
                }
            });
        }else {
            client.deleteAlarm(alarmId, new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    ResponseCommon response = (ResponseCommon)msg.obj;
                    if (response==null || response.h==null) {
                        Log.e("deleteAllAlarm", "删除报警信息失败! error="+msg.what);
                        m0604_m0604_handler.sendEmptyMessage(m0604_ERROR);
                    }else {
                        if (response.h.e==200) {
                            // Removes the first alarm whose id matches and then stops, so the
                            // index shift caused by remove does not matter. If no id matches, the
                            // list stays unchanged but MSG_OK is still posted.
                            for (int i = 0; i < m0604_appMain.getAlarmList().size(); i++) {
                                if (alarmId.equals(m0604_appMain.getAlarmList().get(i).getAlarmId())) {
                                    m0604_appMain.getAlarmList().remove(i);
                                    break;
                                }
                            }
                            m0604_m0604_handler.sendEmptyMessage(MSG_OK);
                        }else {
                            Log.e("deleteAllAlarm", "删除报警信息失败!code="+response.h.e);
                            m0604_m0604_handler.sendEmptyMessage(m0604_ERROR);
                        }
                    }

                    super.handleMessage(msg);
                }
            });
        }
    }

    /**
     * Created with no looper argument, so it handles messages on the thread that built the
     * fragment. That thread is where the progress dialog, list and toasts are touched after
     * deletion.
     */
    Handler m0604_m0604_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            m0604_progressDialog.dismiss();
            switch (msg.what) {
                case MSG_OK:
                    // The callbacks have already changed the shared list, so rebinding here shows
                    // the remaining alarms, or the empty view if none are left.
                    setListData();
                    Class_0604_Show.toast(activity,R.string.delete_string_success);
                    break;

                case m0604_ERROR:
                    Class_0604_Show.toast(activity,R.string.delete_string_failed);
                    break;

                default:
                    break;
            }
        }

    };

}
