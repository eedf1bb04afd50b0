/*
 * Shows the account's devices in a swipe-to-refresh list and keeps their online state current. A
 * refresh asks ClientCore for the node list, and the reply handler turns it into play nodes and
 * stores them in the application object. GetList then copies the application's DVR and camera view
 * into m0604_nodeList and gives it to the adapter, after which GetThumb loads cached thumbnails. A
 * Runnable posted on m0604_updateDevStateHandler polls device state every 30 seconds while
 * m0604_isAlive is true; onResume starts it and onPause stops it. Taps play a camera or expand a
 * DVR after probing its channel count, long presses delete a node, and EventBus events trigger
 * reloads or renames.
 */
package com.rensatra.app.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Player.Source.TDevNodeInfor;
import com.Player.web.response.DevItemInfo;
import com.Player.web.response.DevState;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevState;
import com.Player.web.websocket.ClientCore;
import com.libs.base.Activity_0604_CommonFragment;
import com.libs.base.permissions.Class_0604_PermissionsCallbackAdapter;
import com.libs.dialog.Class_0604_AlertDialogView;
import com.libs.dialog.Class_0604_ProgressDialog;
import com.libs.module.Class_0604_DeviceModule;
import com.libs.module.Class_0604_IModel;
import com.libs.play.Class_0604_PlayNode;
import com.libs.play.Class_0604_Show;
import com.libs.utils.Class_0604_CommonData;
import com.libs.utils.Class_0604_LocalFile;
import com.libs.utils.Class_0604_Utility;
import com.rensatra.app.adapter.Class_0604_OnClickItemToAddListener;
import com.rensatra.app.adapter.Class_0604_SelectChannelAdapter;
import com.rensatra.app.event.Class_0604_RefreshDevEvent;
import com.rensatra.app.event.Class_0604_RefreshNode;
import com.rensatra.app.ui.Activity_0604_ScanQRCodeActivity;
import com.rensatra.app.ui.play.Activity_0604_PlayActivity;
import com.rensatra.app.ui.rjdevice.Activity_0604_ChooseAddDevActivity;
import com.rensatra.app.widget.Class_0604_MyDialog2;
import com.rensatra.app.widget.Class_0604_SimpleSwipeRefreshLayout;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own button, swipe-refresh, item-click and long-press listener, so each
 * callback below works out what to do from the view id or the list position it receives.
 */
public class Activity_0604_FgDevListManager extends Activity_0604_CommonFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Request code passed to the permission helper when the camera permission is requested before
     * QR scanning.
     */
    private static final int m0604_RC_CAMERA = 1000;

    private Class_0604_SimpleSwipeRefreshLayout m0604_swipeLayout;
    private ListView m0604_listView;

    public  Class_0604_SelectChannelAdapter m0604_selectChannelAdapter;

    public MyActivityMix_UbiaApplication m0604_appMain;

    /**
     * Nodes currently shown. GetList replaces the whole list from the application's DVR-and-camera
     * view, and the click handlers index it by list position, so it must match what the adapter
     * was last given.
     */
    public List<Class_0604_PlayNode> m0604_nodeList=new ArrayList<>();

    private  Activity con;
    private ImageButton m0604_ib_scan_pwd,m0604_btnAdd;
    private TextView m0604_btnPlay;
    private View m0604_view;
    public int m0604_currentParent;
    private Class_0604_ProgressDialog m0604_pdLoading;

    public int m0604_clickPosition=0;
    public boolean m0604_isExanble=false;
    private Class_0604_MyDialog2 m0604_dialog;
    private Class_0604_ProgressDialog m0604_progressDialog;

    public Class_0604_OnClickItemToAddListener getOnClickItemToAddListener() {
        return onClickItemToAddListenerm0604_;
    }

    public void setOnClickItemToAddListener(Class_0604_OnClickItemToAddListener onClickItemToAddListenerm0604_) {
        this.onClickItemToAddListenerm0604_ = onClickItemToAddListenerm0604_;
    }

    @Override
    public void onResume() {
        // Starts the state poll 100 ms after resuming; onPause stops it again.
        refreshDevState(100);
        super.onResume();
    }
    Class_0604_OnClickItemToAddListener onClickItemToAddListenerm0604_;
    @Override
    protected void f0604initWidget(View root) {
        super.f0604initWidget(root);
        m0604_view = root;
        con=getActivity();
        // The application object holds the shared node list and the player client used throughout
        // this fragment, so this cast throws if the application is of another type.
        m0604_appMain=(MyActivityMix_UbiaApplication)con.getApplication();

        m0604_ib_scan_pwd =(ImageButton) m0604_view.findViewById(R.id.id_0604_ib_scan_pwd);

        m0604_btnAdd =(ImageButton) m0604_view.findViewById(R.id.id_0604_btn_add);
        m0604_btnPlay =(TextView) m0604_view.findViewById(R.id.id_0604_start_liveview);
        m0604_ib_scan_pwd.setOnClickListener(this);
        m0604_btnAdd.setOnClickListener(this);
        m0604_btnPlay.setOnClickListener(this);

        m0604_listView = (ListView) m0604_view.findViewById(R.id.id_0604_lvLive);
        m0604_swipeLayout= (Class_0604_SimpleSwipeRefreshLayout) m0604_view.findViewById(R.id.id_0604_swipe_container);
        m0604_swipeLayout.setOnRefreshListener(this);
        m0604_swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        m0604_selectChannelAdapter =new  Class_0604_SelectChannelAdapter(con,false,this);
        m0604_selectChannelAdapter.setBtnAdd(m0604_btnPlay);

        m0604_listView.setOnItemClickListener(this);
        m0604_listView.setOnItemLongClickListener(this);
        m0604_listView.setAdapter(m0604_selectChannelAdapter);
        // The guard lets a second init of the same instance skip registration, because EventBus
        // throws when a subscriber is registered twice.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Measuring first lets setRefreshing(true) show the spinner before the first layout pass.
        // onRefresh then starts the load, and GetList clears the spinner when it finishes.
        m0604_swipeLayout.measure(0, 0);
        m0604_swipeLayout.setRefreshing(true);
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshDevEvent(Class_0604_RefreshDevEvent refreshDevEvent)
    {
     Log.d("RefreshDevEvent","RefreshDevEvent");
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshNodeEvent(Class_0604_RefreshNode refreshNode)
    {
        for (int i=0;i<m0604_nodeList.size();i++)
        {
            Class_0604_PlayNode playNode=m0604_nodeList.get(i);
            if (playNode.getNodeId().equals(refreshNode.getPlayNode().getNodeId()))
            {
                Log.d("RefreshNodeEvent","RefreshNodeEvent"+refreshNode.getPlayNode().getName());
                playNode.setName(refreshNode.getPlayNode().getName());
                break;
            }
        }
        m0604_selectChannelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        Log.d("RefreshNodeEvent","onRefresh()");
        m0604_btnPlay.setText(con.getResources().getString(R.string.help_string_monitor));
        ClientCore.getInstance().getNodeList("", 0, 0, m0604_GetDevListhandler);

    }
    /**
     * Rebuilds the shown list from the application's node list without contacting the server.
     */
    public void RefreshListView() {
        new GetList().execute();
    }

    @Override
    public void onPause() {
        // Clearing the flag stops the update handler from rescheduling, and removing the runnable
        // cancels a poll that has not run yet. A request already sent can still answer, but its
        // reply then does not schedule another poll.
        m0604_isAlive=false;
        m0604_updateDevStateHandler.removeCallbacks(m0604_refreshDevRunnable);
        super.onPause();
        Log.i("slide", "liveFragment--onPause");
    }
    @Override
    public void onStop() {
        super.onStop();
        Log.i("slide", "liveFragment--onStop");
    }

    @Override
    public void onDestroy() {
        m0604_isAlive=false;
        // Unregistering here pairs with the guarded register in f0604initWidget.
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_0604_btn_add:
                Activity_0604_ChooseAddDevActivity.start(getActivity());

                break;
            case R.id.id_0604_ib_scan_pwd:
                // The helper's return value decides the flow. When it returns true the scanner
                // opens at once; otherwise the adapter's callbacks open it after a grant or show a
                // toast after a denial.
                if (f0604checkPermissions(R.string.permissions_string_desc, m0604_RC_CAMERA, new Class_0604_PermissionsCallbackAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        Activity_0604_ScanQRCodeActivity.start(getActivity());
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {
                        f0604toast(getString(com.libs.R.string.permission_string_camrea));
                    }
                }, Manifest.permission.CAMERA)) {
                    Activity_0604_ScanQRCodeActivity.start(getActivity());
                }

                break;
            case R.id.id_0604_start_liveview:


                // Reads from the application's full node list, not m0604_nodeList, so selections
                // count across every node the application holds.
                List<Class_0604_PlayNode> temparray = m0604_appMain.getNodeList();

                // collect the selected cameras to play
                ArrayList<Class_0604_PlayNode> m0604_playNodes=new ArrayList<>();
                for (int i=0;i<temparray.size();i++)
                {
                    Class_0604_PlayNode playNode=temparray.get(i);
                    if (playNode.isCamera())
                    {
                        if (playNode.selectState==1)
                        {
                            m0604_playNodes.add(playNode);
                        }
                    }

                }


                // Nothing opens when no camera is selected.
                if (m0604_playNodes.size()>0)
                {
                    Activity_0604_PlayActivity.start(getActivity(), m0604_playNodes);
                }



                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {


        // The position indexes m0604_nodeList directly. DVRs toggle between expanded and
        // collapsed, cameras open playback on their own, and any other node type is ignored.
        Class_0604_PlayNode selectNode=m0604_nodeList.get(arg2);

        if (selectNode.IsDvr()) {
            if (selectNode.isExanble) {
                // Collapsing needs no network call. The flag is copied onto the application-list
                // node with the same dwNodeId so both lists agree before the rebuild.
                selectNode.isExanble = false;
                for (int i = 0; i < m0604_appMain.getNodeList().size(); i++) {
                    if (selectNode.getNode().dwNodeId.equals(m0604_appMain.getNodeList().get(i).getNode().dwNodeId)) {
                        m0604_appMain.getNodeList().get(i).isExanble = selectNode.isExanble;
                        break;
                    }
                }
                RefreshListView();
            } else {
                // Expanding first probes the channel count, using the user and password from the
                // TDevNodeInfor built out of the node's connection parameters, with stream 1.
                // iConnMode 0 connects by IP, port and vendor id; any other mode connects by umid.
                TDevNodeInfor infor=TDevNodeInfor.changeToTDevNodeInfor(selectNode.getConnParams(),selectNode.node.iConnMode);
                if(selectNode.node.iConnMode==0) {
                    new GetChannelsThread(selectNode,selectNode.node.sNodeName,
                            selectNode.ip,infor.devport,selectNode.node.usVendorId,infor.pDevUser,infor.pDevPwd,1).execute();
                }else
                    new GetChannelsThread(selectNode,selectNode.node.sNodeName, selectNode.umid,infor.pDevUser,infor.pDevPwd,1).execute();
            }
        } else if (selectNode.isCamera()) {
                ArrayList<Class_0604_PlayNode> temp_nodelist=new ArrayList<>();
                temp_nodelist.add(selectNode);
                Activity_0604_PlayActivity.start(getActivity(), temp_nodelist);
        }
    }

    public void showDialog(String content,String title) {
        // Builds a new dialog on every call, with one button that only dismisses it; the field is
        // overwritten rather than reused.
        m0604_dialog = new Class_0604_MyDialog2.Builder(getActivity())
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(R.string.confirmstring_, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        m0604_dialog.show();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Class_0604_PlayNode playNode=m0604_nodeList.get(position);
        deleteNode(playNode);
        return true;
    }

    /**
     * One state-poll pass: it gathers the distinct, non-empty umids of the shown nodes and asks
     * ClientCore for their states.
     */
    class RefreshDevRunnable implements Runnable
    {

        @Override
        public void run() {
            Log.d("getDevState","开始获取设备状态");
            ClientCore clientCore=ClientCore.getInstance();

            // When m0604_nodeList is null nothing is requested and no message is sent, so the poll
            // chain ends until refreshDevState is called again.
            if (m0604_nodeList !=null){
                List<String> list=new ArrayList<>();;
                for (int i=0;i<m0604_nodeList.size();i++)
                {
                    String umid= m0604_nodeList.get(i).umid;
                    String devId= m0604_nodeList.get(i).node.sDevId;
                    // contains drops duplicates and isEmpty drops blanks; for example, umids A, A,
                    // empty and B give the request list [A, B].
                    if (!list.contains(umid)&&!TextUtils.isEmpty(umid))
                    {
                        list.add(umid);
                    }
                }
                // With no umids there is nothing to ask, so the next poll is scheduled straight
                // away through the update handler.
                if (list.size()>0)
                    clientCore.getDevState(list, new Handler()
                    {
                        @Override
                        public void handleMessage(Message msg) {
                            ResponseDevState responseDevState=(ResponseDevState)msg.obj;
                            if (responseDevState!=null&&responseDevState.h!=null)
                            {
                                // Only a header code of 200 with a non-null device list updates
                                // any state.
                                if (responseDevState.h.e==200&&responseDevState.b!=null
                                        &&responseDevState.b.devs!=null
                                )
                                {
                                    List<DevState> devStateList=responseDevState.b.devs;
                                    List<Class_0604_PlayNode> nodelist=m0604_appMain.getNodeList();

                                    // Each returned state is written to every application-list
                                    // node whose umid equals dev_id, so all nodes sharing that
                                    // umid get the same state. The shown list is then rebuilt from
                                    // that updated list.
                                    for (int i=0;i<devStateList.size();i++)
                                    {
                                        DevState devState=devStateList.get(i);
                                        for (int j=0;j<nodelist.size();j++)
                                        {

                                            Class_0604_PlayNode playNode=nodelist.get(j);
                                            if (devState.dev_id.equals(nodelist.get(j).umid))
                                            {
                                                playNode.node.ucDevState=devState.state;
                                            }
                                        }

                                    }
                                    RefreshListView();
                                }
                            }

                            // Reached whether or not the reply was usable, so a failed or empty
                            // reply still schedules the next poll.
                            m0604_updateDevStateHandler.sendEmptyMessage(0);
                            super.handleMessage(msg);
                        }
                    });
                else
                {m0604_updateDevStateHandler.sendEmptyMessage(0);}
            }
        }
    }
    /**
     * Gate for the poll chain: refreshDevState sets it, onPause and onDestroy clear it, and the
     * update handler schedules another poll only while it is true.
     */
    boolean m0604_isAlive = false;
    /**
     * A single shared instance, so removeCallbacks can cancel exactly the pending poll.
     */
    RefreshDevRunnable m0604_refreshDevRunnable = new RefreshDevRunnable();
    /**
     * Each empty message sent at the end of a poll lands here and posts the next poll 30 * 1000 =
     * 30000 ms later, as long as the fragment is still marked alive.
     */
    Handler m0604_updateDevStateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (m0604_isAlive)
                refreshDevState(30 * 1000);

            super.handleMessage(msg);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d("FgListManagerNew", "fgListonActivityResult: requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Only RESULT_OK results are handled, and of those only request code 10001 triggers a
        // server reload.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {

            case 10001:

                reGetDevList();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Marks polling as active and posts the shared runnable after delay milliseconds. getDevList
     * removes any pending post first so two polls are not queued.
     */
    public void refreshDevState(int delay) {
        m0604_isAlive = true;
        m0604_updateDevStateHandler.postDelayed(m0604_refreshDevRunnable, delay);
    }
    /**
     * Makes the same request as onRefresh but leaves the play button label unchanged.
     */
    public void reGetDevList()
    {
        ClientCore.getInstance().getNodeList("",0,0,m0604_GetDevListhandler);
    }

    /**
     * Handles the node-list reply. With header code 200 it converts each non-null item into a play
     * node, runs Class_0604_CommonData.GetChildrenRoute on the list, and stores the list in the
     * application. It then rebuilds the shown list and restarts polling after 100 ms.
     */
    void getDevList(Message msg){
        ResponseDevList responseDevList=(ResponseDevList) msg.obj;
        if (responseDevList!=null&&responseDevList.h!=null)
        {
            if (responseDevList.h.e==200)
            {
                List<DevItemInfo> devItemInfoList=responseDevList.b.nodes;
                List<Class_0604_PlayNode> nodeList=new ArrayList<>();
                for (int i=0;i<devItemInfoList.size();i++)
                {
                    DevItemInfo devItemInfo=devItemInfoList.get(i);
                    if (devItemInfo!=null)
                    {
                        nodeList.add(Class_0604_PlayNode.ChangeData(devItemInfo));
                    }
                }

                Class_0604_CommonData.GetChildrenRoute(nodeList);
                m0604_appMain.setNodeList(nodeList);
                RefreshListView();
                // Cancels any pending poll first so the 100 ms restart does not leave two polls
                // queued.
                m0604_updateDevStateHandler.removeCallbacks(m0604_refreshDevRunnable);
                refreshDevState(100);
            }else {
                // Failures are only logged. GetList, which clears the swipe spinner, runs only on
                // the success path.
                Log.e("getNodeList","获取设备列表失败!code="+responseDevList.h.e);
            }
        }else {
            Log.e("getNodeList","获取设备列表失败! error="+msg.what);
        }
    }
    /**
     * Receives the ClientCore reply for both onRefresh and reGetDevList.
     */
    private Handler m0604_GetDevListhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            getDevList(msg);
        }
    };
    @Override
    protected void f0604showProgressDialog(String title) {
        if (!getActivity().isFinishing()) {
            if (m0604_progressDialog == null) {
                m0604_progressDialog = new Class_0604_ProgressDialog(getActivity());
                m0604_progressDialog.setCanceledOnTouchOutside(false);
            }
            m0604_progressDialog.setMessage(title);
            m0604_progressDialog.show();
        }
    }
    @Override
    protected void f0604dismissProgressDialog() {
        // Dismisses only a dialog that exists and is showing, so calling this without a matching
        // show does nothing.
        if (!getActivity().isFinishing() && m0604_progressDialog != null && m0604_progressDialog.isShowing()) {
            m0604_progressDialog.dismiss();
        }
    }

    /**
     * Asks the player client for a DVR's channel count off the UI thread while a loading dialog is
     * shown; a positive count expands the node.
     */
    class GetChannelsThread extends AsyncTask<Void, Void, Integer> {
         private Class_0604_PlayNode node;
         private String username;
         private String pass;
         private String address;
         private String Umid;
         private int port;
         private int vendor;
         private boolean isIp;
         int stream;
        String deviceName;


        public GetChannelsThread(Class_0604_PlayNode node,String deviceName, String address, int port, int vendor,String username, String pass, int stream) {
            this.deviceName=deviceName;
            this.username = username;
            this.pass = pass;
            this.stream = stream;
            this.address = address;
            this.port = port;
            this.vendor = vendor;
            // isIp selects which CameraGetDevChNum form doInBackground calls; this constructor
            // leaves Umid null.
            this.isIp = true;
            this.node=node;

        }

        public GetChannelsThread(Class_0604_PlayNode node,String deviceName,String Umid,String username, String pass, int stream) {
            this.deviceName=deviceName;
            this.username = username;
            this.pass = pass;
            this.stream = stream;
            // The umid form needs no address, port or vendor, so those fields keep their defaults.
            this.isIp = false;
            this.Umid = Umid;
            this.node=node;

        }

        @Override
        protected void onPreExecute() {

            m0604_pdLoading = new Class_0604_ProgressDialog(getActivity());
            m0604_pdLoading.setMessage(R.string.preconnect_string_monitor);
            m0604_pdLoading.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Integer result) {
           m0604_pdLoading.dismiss();
            // A positive result is a channel count. For example, 4 flips the node from collapsed
            // to expanded, copies that onto the application node with the same dwNodeId, and
            // rebuilds the list. Results -102 and -101 each show a dialog built from their own
            // string resources, and any other value shows a toast.
            if (result > 0) {
                node.isExanble=!node.isExanble;
                for (int i=0;i<m0604_appMain.getNodeList().size();i++)
                {
                    if (node.getNode().dwNodeId.equals(m0604_appMain.getNodeList().get(i).getNode().dwNodeId))
                    {
                        m0604_appMain.getNodeList().get(i).isExanble=node.isExanble;
                        break;
                    }
                }
                RefreshListView();
            }
            else if(result == -102) {
                showDialog(getString(R.string.error_string_promot),getResources().getString(R.string.password_string_error3));

            }
            else if(result == -101) {
                showDialog(getString(R.string.error_string_promot),getResources().getString(R.string.Invaled_string_UserName));
            }
            else{
                Class_0604_Show.toast(getActivity(),R.string.string_alarminfo_equipment);
            }
            super.onPostExecute(result);
        }

        @Override
        protected Integer doInBackground(Void... params) {
            int result = -1;
            if (isIp) {
                Log.d("CameraGetDevChNum","vendor:"+vendor+",address"+address+",port"+port+",username"+username);
                // This is a blocking network call, which is why it runs in doInBackground.
                result = m0604_appMain.playerclient.CameraGetDevChNum(vendor, address, port, username, pass);
            }
            else {
                Log.d("CameraGetDevChNum","Umid:"+Umid+",username"+username);
                result = m0604_appMain.playerclient.CameraGetDevChNum(this.Umid, username, pass);
            }
            Log.d("CameraGetDevChNum","CameraGetDevChNum:"+result);
            return result;
        }
    }

    /**
     * All the work is in onPreExecute, which runs inside execute() on the calling thread, and
     * onPostExecute, which runs on the UI thread after the empty background step. That second step
     * gives the list to the adapter and chains GetThumb.
     */
    class GetList extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Takes the argument-0 selection from the application's node list; this is the list
            // the click handlers index.
            m0604_nodeList = m0604_appMain.getDvrAndCamera(0);
            Log.d("GetList","GetList:"+m0604_nodeList.size());
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            if (m0604_swipeLayout.isRefreshing()) {
                m0604_swipeLayout.setRefreshing(false);
            }
            // The second argument is the size of the full application list, which can differ from
            // the size of the shown list.
            m0604_selectChannelAdapter.setNodeList(m0604_nodeList,m0604_appMain.getNodeList().size());
            new GetThumb().execute();
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }
    }

    /**
     * Loads cached thumbnails for shown nodes that are cameras and not DVRs, and gives each one to
     * the adapter at that node's list position.
     */
    class GetThumb extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            String path;
            if (m0604_nodeList == null)
                return null;

            for(int i=0;i<m0604_nodeList.size();i++){
                if(!m0604_nodeList.get(i).IsDvr() &&
                        m0604_nodeList.get(i).isCamera())
                {
                    // Thumbnails sit in a folder named after the parent node id, so nodes with the
                    // same parent share one folder and are told apart by the "DevChNo=" text in
                    // the file name.
                    String dirpath = Class_0604_CommonData.getThumbDir() + m0604_nodeList.get(i).node.dwParentNodeId + "/";
                    File file = new File(dirpath);
                    String thumbPath="";
                    if(file.exists()) {
                        File[] filelist = file.listFiles();
                        if (filelist == null)
                            continue;

                        // Files are sorted by name, and the first path containing "DevChNo="
                        // followed by the node's channel number is taken; for example, channel 2
                        // looks for "DevChNo=2".
                        File[] newfilelist = Class_0604_LocalFile.SortedByName(filelist);
                        TDevNodeInfor chInfo=TDevNodeInfor.changeToTDevNodeInfor(m0604_nodeList.get(i).getConnParams(), m0604_nodeList.get(i).node.iConnMode);
                        String value="DevChNo="+chInfo.iChNo;
                        for (int j = 0; j<newfilelist.length ; j++)
                        {
                            path=newfilelist[j].toString();
                            if(path.contains(value))
                            {
                                thumbPath=path;
                                break;
                            }
                        }
                        // A node with no matching file, or whose image does not load, is skipped,
                        // and the remaining nodes still load.
                        if(TextUtils.isEmpty(thumbPath))
                            continue;
                        Bitmap remoteImages= Class_0604_Utility.GetThumbImage(thumbPath);
                        if(remoteImages==null)
                            continue;
                        m0604_selectChannelAdapter.addBitmap(i,remoteImages);
                        // Each loaded image triggers onProgressUpdate, which redraws the adapter
                        // on the UI thread.
                        publishProgress();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            Log.w("listFile", "listFile:");
            m0604_selectChannelAdapter.notifyDataSetChanged();
            super.onProgressUpdate(values);
        }
    }

    /**
     * Shows a confirmation dialog built with isAllowCancel(false) and a negative button. On
     * confirm it shows the progress dialog and calls Class_0604_DeviceModule.deleteNode, and both
     * outcomes dismiss the progress dialog again.
     */
    private void deleteNode(Class_0604_PlayNode node) {
        Class_0604_AlertDialogView dialog = new Class_0604_AlertDialogView.Builder()
                .title(getString(R.string.unbind_string_delete_device))
                .message(getString(R.string.unbind_and_string_delete_device))
                .isAllowCancel(false)
                .isShowNegativeButton(true)
                .build();
        dialog.addOnClickListener(new Class_0604_AlertDialogView.OnClickListener() {
            @Override
            public void onPositiveClick() {
                f0604showProgressDialog(null);

                Class_0604_DeviceModule.deleteNode(node, new Class_0604_IModel.ResultListener<Integer, Integer>() {
                    @Override
                    public void onSucceed(Integer result) {
                        f0604dismissProgressDialog();
                        // The Integer unboxes to int and so matches the resource-id overload of
                        // makeText, which means the module reports a string resource id, not text.
                        Toast.makeText(con, result, Toast.LENGTH_SHORT).show();
                        // This fragment receives the event itself in RefreshDevEvent and reloads
                        // the list from the server.
                        EventBus.getDefault().post(new Class_0604_RefreshDevEvent());
                    }

                    @Override
                    public void onFailed(Integer error) {
                        f0604dismissProgressDialog();
                        Toast.makeText(con, error, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onNegativeClick() {
            }
        });
        // Shown through the child fragment manager so the dialog is tied to this fragment rather
        // than to the host activity.
        dialog.show(getChildFragmentManager(), Activity_0604_FgDevListManager.class.getSimpleName());
    }
    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_fragment_list_manager;
    }
}
