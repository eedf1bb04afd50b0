/*
 * Holds the app-wide device data: the full node list, its DVR and camera subsets, and the alarm
 * message list. It runs SDK, account, database and push setup only once the stored privacy consent
 * flag is true. setNodeList must run before getDvrList or getCameraList return anything other than
 * null. getDvrAndCamera and getAllChildNodeList both read the current NodeList. A static block
 * sets the default pull-to-refresh header and footer for every SmartRefreshLayout.
 */
package com.rensatra.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.Player.Core.PlayerClient;
import com.Player.Core.Utils.CommenUtil;
import com.Player.web.websocket.ClientCore;
import com.libs.module.Class_0604_AccountModule;
import com.libs.play.Class_0604_MessageInfo;
import com.libs.play.Class_0604_PlayNode;
import com.libs.utils.Class_0604_CommonData;
import com.libs.utils.Class_0604_LogUtil;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.rensatra.push.tools.Class_0604_AlarmUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_0604_MyApplication extends Application {
    /**
     * Set to an empty list in onCreate and replaced whenever setNodeList is called.
     */
    private List<Class_0604_PlayNode> NodeList;
    /**
     * Stays null until setNodeList builds it, as does cameralist.
     */
    private List<Class_0604_PlayNode> dvrlist;
    private List<Class_0604_PlayNode>  cameralist;
    private ArrayList<Class_0604_MessageInfo>  alarmList;
    /**
     * Static so that the static initApplication can assign it; setPlayerclient writes this same
     * field.
     */
    public static PlayerClient playerclient;
    @Override
    public void onCreate() {
        super.onCreate();
        this.NodeList = new ArrayList<Class_0604_PlayNode>();
        this.setAlarmList(new ArrayList<Class_0604_MessageInfo>());
        // Consent gate: "IS_AGREE" in the "showPolicyPrivacy" preferences defaults to false, and
        // while it is false none of the setup in initApplication runs here. initApplication is
        // public and static, so it can be called with the Application instance once the flag has
        // been stored.
        SharedPreferences settings=getSharedPreferences("showPolicyPrivacy", 0);
        boolean isAgree = settings.getBoolean("IS_AGREE", false);
        if(isAgree)
        {
            initApplication(this);
        }
    }

    /**
     * Steps run in this order: app name, ClientCore, storage flag, log path, a fresh PlayerClient,
     * account load, DBFlow, push. Calling it a second time replaces playerclient with a new
     * instance.
     */
    public static void initApplication( Application application)
    {
        Class_0604_CommonData.APPNAME = application.getString(R.string.app_namestring_);
        ClientCore.getInstance().init(application);
        CommenUtil.isAcceptTargetQFileStorage = true;
        // The path is the external storage location returned by CommenUtil with "/DevLog/"
        // appended.
        Class_0604_CommonData.DEV_LOG_PATH = CommenUtil.getExternalStorageFile(application) + "/DevLog/";
        playerclient = new PlayerClient();
        Class_0604_AccountModule.load(application);
        // openDatabasesOnInit(true) makes DBFlow open its databases during init instead of on
        // first access.
        FlowManager.init(new FlowConfig.Builder(application)
                .openDatabasesOnInit(true).build());
        Class_0604_AlarmUtils.openPush(application);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Class_0604_LogUtil.e("MyApplication:onTerminate");
    }
    /**
     * 设置数据
     * @param nodeList
     */
    public void setNodeList(List<Class_0604_PlayNode> nodeList) {
        // Keeps the caller's list reference and rebuilds both subsets from it. Because of the
        // else-if, a node that is both DVR and camera lands only in dvrlist, and a node that is
        // neither goes in neither list. A null argument throws at size().
        NodeList = nodeList;
        dvrlist = new ArrayList<>();
        cameralist = new ArrayList<>();
        for(int i = 0 ; i < NodeList.size(); i++)
        {
            if(NodeList.get(i).IsDvr())
            dvrlist.add(NodeList.get(i));
            else if(NodeList.get(i).isCamera())
                cameralist.add(NodeList.get(i));
        }
    }

    public List<Class_0604_PlayNode> getNodeList() {
        return NodeList;
    }


    /**
     * Returns every DVR in NodeList order. A DVR's child cameras follow it only when the flag
     * picked by DefanceStatu is true: 0 uses isExanble, 1 uses isExanble2, 2 uses isExanble3, and
     * any other value adds no children. Cameras with an empty parent id are added where they
     * appear. Example: [D(id "5", isExanble2=true), C1(parent "5"), C2(parent "")] with status 1
     * gives [D, C1, C2]; with status 3 it gives [D, C2]. A camera whose parent is not a DVR is
     * never returned.
     */
    public synchronized List<Class_0604_PlayNode> getDvrAndCamera(int DefanceStatu) {
        List<Class_0604_PlayNode> list=new ArrayList<>();
        for(int j=0;j<NodeList.size();j++){
            Class_0604_PlayNode node=NodeList.get(j);
            if (node.IsDvr()){
                list.add(node);
                if(DefanceStatu == 0) {
                    if (node.isExanble == false)
                        continue;
                }else if(DefanceStatu == 1){
                    if(node.isExanble2 == false)
                        continue;
                }else if(DefanceStatu == 2){
                    if (node.isExanble3 == false)
                        continue;
                }else{
                    continue;
                }

                for(int k=0;k<NodeList.size();k++){
                    Class_0604_PlayNode dvrPlayNode=NodeList.get(k);
                    // A child is a camera whose parent id equals the DVR's dwNodeId. Setting
                    // parentIsDvr changes the shared node object itself, not a copy.
                    if (dvrPlayNode.getParentId().equals(node.getNode().dwNodeId) && dvrPlayNode.isCamera()){
                        dvrPlayNode.parentIsDvr=true;
                        list.add(dvrPlayNode);
                    }
                }
            }else if (node.isCamera() && TextUtils.isEmpty(node.getParentId())){
                list.add(node);
            }
        }
        return list;
    }

    public void setAlarmList(ArrayList<Class_0604_MessageInfo> alarmList) {
        this.alarmList = alarmList;
    }

    public ArrayList<Class_0604_MessageInfo> getAlarmList(){

        return alarmList;
    }

    public PlayerClient getPlayerclient() {
        return playerclient;
    }

    public void setPlayerclient(PlayerClient _playerclient) {
        Activity_0604_MyApplication.playerclient = _playerclient;
    }

    /**
     * Builds its result from the current NodeList on every call.
     */
    public  List<Class_0604_PlayNode> getAllChildNodeList(){

        return Class_0604_CommonData.GetAllChildren(NodeList);
    }


    public List<Class_0604_PlayNode>  getCameraList(){
        return cameralist;
    }

    public List<Class_0604_PlayNode>  getDvrList(){
        return dvrlist;
    }


    static {
        // Runs once when the class loads, before onCreate, so every SmartRefreshLayout uses a
        // classic header and footer with the Translate spinner style.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }
}
