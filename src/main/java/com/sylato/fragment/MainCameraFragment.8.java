package com.sylato.fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.manager.LoginDevicePushNameCallback;
import com.sylato.manager.callbackif.LoginDevicePushNameInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.MobileInfoUtils;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.wise.telravio7.R;

public class MainCameraFragment extends BaseContentFragment implements IRegisterIOTCListener, IRegisterUBIAListener,
        BridgeService.IpcamClientInterface, View.OnClickListener, BridgeService.PlayInterface, BridgeService.CallBack_GSetSystemParmCallbackResult,
        PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemLongClickListener, RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface, RetrofitRxjavaLogsInterface, WiFiConnectionInterface {

    private boolean isShowPrivateAsk;
    private boolean noPrivateDialog;
    private int clickCount;
    private boolean isShowBattryAsk;
    private PopupWindow mSystemPrivateDialog, mSystemPromptDialog;
    private boolean isjumpStartDialog;
    private boolean isBattryDialog;
    private boolean isjumpPowerDialog;

    private RelativeLayout re_root;


    public void setLoginDevicePushNameCallback() {
        LoginDevicePushNameCallback.getInstance().setCallback(new LoginDevicePushNameInterface() {
            @Override
            public void getLoginDevicePushNameCallback(String devId, String cName) {
                DeviceInfo devInfo = getexistCamera(devId);
                if (devInfo != null) {
                    devInfo.nickName = cName;
                    updateNameIntoDB(cName, devInfo);
                    updateAdapter();
                }
            }
        });

    }

    public void updateNameIntoDB(String cName, DeviceInfo devInfo) {
        if (loginUserUI()) {
            devInfo.nickName = cName;
            RetrofitRxJavaNetWorkUtils.getInstance().editDeviceProperties(devInfo.UID, "cname", cName);
        }
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        if (databaseManager != null && databaseManager.getmDbHelper() != null)
            databaseManager.updateDeviceInfoByDBID(devInfo.DBID, devInfo.UID, cName, "", "", devInfo.viewAccount, devInfo.viewPassword, devInfo.EventNotification, devInfo.channelIndex, devInfo.isPublic);

    }

    public static boolean loginUserUI() {
        return !StringUtils.isEmpty(RetrofitRxJavaNetWorkUtils.mLoginToken) && MyActivityMix_UbiaApplication.isHttpLogin;
    }

    //获取一联微信关注信息
    public void getAtttentionWechatStatus(){
        RetrofitRxJavaNetWorkUtils.getInstance().attentionVelbevoWechat();
    }

    /******************** 系统提示   *************************/

    /**
     * 权限提示
     */
    public void showSystemPromptDialog() {
        View mViews = getActivity().getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_system_private, null);
        mSystemPromptDialog = new PopupWindow(mViews, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView prviate_set_tv = mViews.findViewById(R.id.priavte_set_tv);
        FrameLayout yes_tv_fl = mViews.findViewById(R.id.yes_tv_fl);
        FrameLayout no_tv_fl = mViews.findViewById(R.id.no_tv_fl);
        TextView content_tv = mViews.findViewById(R.id.content_tv);
        RelativeLayout control_rel = mViews.findViewById(R.id.control_rel);
        TextView private_important_tv = mViews.findViewById(R.id.private_important_tv);
        private_important_tv.setText(R.string.MyCameraStringMix_TiShi);
        content_tv.setText(R.string.MyCameraStringMix_ShiFouYiKaiQiQuanX);
        prviate_set_tv.setVisibility(View.GONE);
        control_rel.setVisibility(View.VISIBLE);
        mViews.findViewById(R.id.tran).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSystemPromptDialog.dismiss();
            }
        });
        //授权
        yes_tv_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCount == -1) {
                    PreferenceUtil.getInstance().putBoolean("isBattryDialog",false);
                    mSystemPromptDialog.dismiss();
                    noPrivateDialog = true;
                    isShowBattryAsk = false;
                    isShowPrivateAsk = false;
                } else if (clickCount == 1){//电池优化
                    PreferenceUtil.getInstance().putBoolean("isjumpPowerDialog",false);
                    isjumpStartDialog = PreferenceUtil.getInstance().getBoolean("isjumpStartDialog",true);
                    isBattryDialog = PreferenceUtil.getInstance().getBoolean("isBattryDialog",true);
                    isShowPrivateAsk = false;
                    mSystemPromptDialog.dismiss();
                    if (isjumpStartDialog){
                        showSystemPrivateDialog();
                    }else if(isBattryDialog) {
                        powerSystemDialog();
                    }
                }else if (clickCount == 2){//自启动
                    PreferenceUtil.getInstance().putBoolean("isjumpStartDialog",false);
                    isBattryDialog = PreferenceUtil.getInstance().getBoolean("isBattryDialog",true);
                    powerSystemDialog();
                    isShowPrivateAsk = false;
                    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N) || !isBattryDialog){
                        noPrivateDialog = true;
                    }
                    mSystemPromptDialog.dismiss();
                }else if (clickCount == 0){
                    PreferenceUtil.getInstance().putBoolean("isjumpPowerDialog",false);
                    isBattryDialog = PreferenceUtil.getInstance().getBoolean("isBattryDialog",true);
                    isShowPrivateAsk = false;
                    noPrivateDialog = true;
                    if(isBattryDialog){
                        powerSystemDialog();
                    }
                    mSystemPromptDialog.dismiss();
                }
            }
        });
        //不开启
        no_tv_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCount == -1) {
                    PreferenceUtil.getInstance().putBoolean("isBattryDialog", true);
                    noPrivateDialog = true;
                    mSystemPromptDialog.dismiss();
                } else if (clickCount == 2) {//自启动
                    PreferenceUtil.getInstance().putBoolean("isjumpStartDialog", true);
                    isBattryDialog = PreferenceUtil.getInstance().getBoolean("isBattryDialog", true);
                    powerSystemDialog();
                    isShowPrivateAsk = false;
                    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N) || !isBattryDialog) {
                        noPrivateDialog = true;
                    }
                    mSystemPromptDialog.dismiss();
                } else if (clickCount == 1) {//电池优化
                    PreferenceUtil.getInstance().putBoolean("isjumpPowerDialog", true);
                    isjumpStartDialog = PreferenceUtil.getInstance().getBoolean("isjumpStartDialog", true);
                    isBattryDialog = PreferenceUtil.getInstance().getBoolean("isBattryDialog", true);
                    isShowPrivateAsk = false;
                    mSystemPromptDialog.dismiss();
                    if (isjumpStartDialog) {
                        showSystemPrivateDialog();
                    } else if (isBattryDialog) {
                        powerSystemDialog();
                    }
                } else if (clickCount == 0) {
                    PreferenceUtil.getInstance().putBoolean("isjumpPowerDialog", true);
                    isBattryDialog = PreferenceUtil.getInstance().getBoolean("isBattryDialog", true);
                    isShowPrivateAsk = false;
                    noPrivateDialog = true;
                    if (isBattryDialog) {
                        powerSystemDialog();
                    }
                    mSystemPromptDialog.dismiss();
                }
            }
        });
        mSystemPromptDialog.showAtLocation(re_root, Gravity.CENTER, 0, 0);
    }

    /**
     * 私有权限设置提醒
     */
    public void showSystemPrivateDialog() {
        if (!MyActivityMix_UbiaApplication.registerPushScuess || !MyActivityMix_UbiaApplication.isChinaSetting()) {
            return;
        }
        boolean hasDoorBell = CPPPPIPCChannelManagement.getInstance().containDoorBell();
        if (!hasDoorBell) {
            return;
        }
        View mViews = getActivity().getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_system_private, null);
        mSystemPrivateDialog = new PopupWindow(mViews, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView prviate_set_tv = mViews.findViewById(R.id.priavte_set_tv);
        TextView content_tv = mViews.findViewById(R.id.content_tv);
        RelativeLayout control_rel = mViews.findViewById(R.id.control_rel);
        TextView private_important_tv = mViews.findViewById(R.id.private_important_tv);
        mViews.findViewById(R.id.tran).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSystemPrivateDialog != null) {
                    mSystemPrivateDialog.dismiss();
                }
            }
        });
        switch (clickCount) {
            case 0:
                private_important_tv.setText(R.string.MyCameraStringMix_ZhongYao);
                break;
            case 1:
                private_important_tv.setText(R.string.MyCameraStringMix_ZhongYao1);
                break;
            case 2:
                private_important_tv.setText(R.string.MyCameraStringMix_ZhongYao2);
                break;
        }
        content_tv.setText(R.string.MyCameraStringMix_QingKaiQiDangQianYingYDYQXYQBYYCXJSSDSBTSXX);
        prviate_set_tv.setVisibility(View.VISIBLE);
        control_rel.setVisibility(View.GONE);
        prviate_set_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isjumpPowerDialog = PreferenceUtil.getInstance().getBoolean("isjumpPowerDialog",true);
                if (clickCount == 0 && isjumpPowerDialog) {
                    boolean isBattryInterface = MobileInfoUtils.jumpPowerInterface(getActivity());//电池
                    if (isBattryInterface) {
                        clickCount = 1;
                        isShowPrivateAsk = true;
                    } else {
                        PreferenceUtil.getInstance().putBoolean("isjumpStartDialog",false);
                        clickCount = 0;
                        isShowPrivateAsk = true;
                    }
                } else {
                    if (isjumpStartDialog) {
                        clickCount = 2;
                        isShowPrivateAsk = true;
                        isjumpStartDialog = PreferenceUtil.getInstance().getBoolean("isjumpStartDialog",true);
                        MobileInfoUtils.jumpStartInterface(getActivity());//启动
                    }
                }
            }
        });
        mSystemPrivateDialog.showAtLocation(re_root, Gravity.CENTER, 0, 0);
    }
    /**
     * 后台电池设置提醒
     */
    public void powerSystemDialog() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            isShowBattryAsk = true;
            noPrivateDialog = false;
            Intent intent = new Intent();
            String packageName = getActivity().getPackageName();
            PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            if (pm.isIgnoringBatteryOptimizations(packageName)) {
                intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            } else {
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
            }
            getActivity().startActivityForResult(intent, 39);
        }
    }


}
