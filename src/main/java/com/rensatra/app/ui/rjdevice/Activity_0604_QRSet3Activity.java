/*
 * Searches the local network for a camera while a configuring animation plays once, then opens the
 * add-device screen for the matched device id. f0604initData starts a two-minute CountdownTask and
 * a single worker thread that runs up to ten search passes on its own PlayerClient. A device
 * matches the umid taken from the intent or, when that is empty, any id not yet in the
 * application's camera list. When the passes end, the worker cancels the countdown and then either
 * toasts that nothing was found or starts the next screen; onDestroy shuts the worker down and
 * cancels the countdown.
 */
package com.rensatra.app.ui.rjdevice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.Player.Core.PlayerClient;
import com.Player.Source.LogOut;
import com.Player.Source.TSearchDev;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.libs.play.Class_0604_PlayNode;
import com.libs.play.Class_0604_SearchDeviceBean;
import com.libs.utils.Class_0604_AppUtils;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.stream.TsSdkProtocol;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Activity_0604_QRSet3Activity extends Activity_0604_WithBackActivity{
    /**
     * The umid goes in under the "umid" key that f0604initArgs reads back; a null or empty value
     * makes the scan accept any new device instead of one specific id.
     */
    public static void start(Context context, String umid) {
        Intent intent = new Intent(context, Activity_0604_QRSet3Activity.class);
        intent.putExtra("umid", umid);
        context.startActivity(intent);
    }

    private ImageView gifConfigDevice;
    /**
     * Set in f0604initArgs and read later by the worker thread, which uses it to choose between
     * exact-id matching and new-device matching.
     */
    private String umid;
    private MyActivityMix_UbiaApplication appMain;
    private PlayerClient playerClient;
    /**
     * Created in f0604initData; with a single thread, queued scan runs happen one after another
     * rather than overlapping.
     */
    private ExecutorService singleThreadExecutor;
    /**
     * Also serves as the guard in f0604initData: while this task has not finished, a repeat call
     * starts nothing.
     */
    private AsyncTask<Void,Integer,Void> countdownTask;
    @Override
    protected boolean f0604initArgs(Intent intent) {
        umid=intent.getStringExtra("umid");
        return super.f0604initArgs(intent);
    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_qrset3;
    }

    @Override
    protected void f0604initWidget(Bundle bundle) {
        super.f0604initWidget(bundle);
        appMain=(MyActivityMix_UbiaApplication)getApplicationContext();
        gifConfigDevice=findViewById(R.id.id_0604_gif_config_device);
        // Loads the configuring animation into the image view, with a listener that only adjusts
        // the loaded drawable.
        Glide.with(f0604getActivity())
                .load(R.drawable.drawable_normal_configuring_device)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            GifDrawable gifDrawable=(GifDrawable) resource;
                            // Plays the GIF once instead of looping.
                            gifDrawable.setLoopCount(1);
                        }
                        // Returning false lets Glide put the resource into the view as usual; true
                        // would mean the listener had handled it.
                        return false;
                    }
                }).into(gifConfigDevice);
    }

    @Override
    protected void f0604initData() {
        super.f0604initData();
        // Stops a second call from starting another countdown, executor and client while a scan is
        // still running.
        if(countdownTask!=null && countdownTask.getStatus()!=AsyncTask.Status.FINISHED) return;
        countdownTask=new CountdownTask().execute();
        singleThreadExecutor= Executors.newSingleThreadExecutor();
        playerClient = new PlayerClient();
        // Runs after countdownTask is assigned, because the worker cancels that task when it is
        // done.
        startScanRoute();
    }

    private void startScanRoute() {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // 设置搜索超时5秒
                TsSdkProtocol.SEARCH_DEV_TIMEOUT = 5000;
                // 扫描次数计数器
                int i = 0;
                // Set once any device matches; together with the limit of ten passes it ends the
                // outer loop after the current pass.
                boolean findUbiaDevice = false;
                TSearchDev tsearch=null;
                Class_0604_SearchDeviceBean bean=null;
                // 本次搜索流程的循环
                while (!findUbiaDevice && i != 10) {
                    // 启动搜索
                    int iDevCnt = playerClient.StartSearchDev(1);

                    // The inner loop keeps going after a match, so when several devices match in
                    // one pass, the last one sets bean.
                    for (int d = 0; d < iDevCnt; d++) {
                        // 获取搜到的设备
                        tsearch = playerClient.SearchDevByIndex(d);
                        String phoneIp = Class_0604_AppUtils.getIP(f0604getActivity());
                        boolean sameLAN = false;
                        if (null != phoneIp) {
                            sameLAN = phoneIp.substring(0, phoneIp.lastIndexOf("."))
                                    .equals(tsearch.sIpaddr_1.substring(0, tsearch.sIpaddr_1.lastIndexOf(".")));
                        }
                        // On the same subnet the first address is used; otherwise the second one
                        // is passed on in the bean.
                        String deviceIp = sameLAN ? tsearch.sIpaddr_1 : tsearch.sIpaddr_2;
                        LogOut.d("StartSearchDev","tsearch.sDevId:"+tsearch.sDevId+"tsearch.sIpaddr_1 :" + tsearch.sIpaddr_1 +" , "+
                                tsearch.sCloudServerAddr +" , " +tsearch.sDevName + " tsearch.sCustomFlag: "+ tsearch.sCustomFlag);
                        // Entries with an empty id are skipped without further checks.
                        if (!TextUtils.isEmpty(tsearch.sDevId)) {
                            if(TextUtils.isEmpty(umid)){
                                boolean nodeExist = false;
                                    // Linear scan over the application's camera list, so a device
                                    // that is already added is skipped.
                                    for (Class_0604_PlayNode t:appMain.getCameraList()) {
                                        if(tsearch.sDevId.equals(t.getUmid())){
                                            nodeExist=true;
                                            break;
                                        }
                                    }
                                // 只接受尚未添加且以 "fam" 开头的设备
                                if(nodeExist || !tsearch.sDevId.startsWith("fam")){
                                    continue;
                                }
                            }else{
                                // With a umid given, only that exact id is accepted and every
                                // other id is skipped.
                                if(!tsearch.sDevId.equals(umid)){
                                    continue;
                                }
                            }
                            findUbiaDevice = true;
                            bean=new Class_0604_SearchDeviceBean(
                                    tsearch.dwVendorId,tsearch.sDevName,tsearch.sDevId,
                                    tsearch.sDevUserName,tsearch.bIfSetPwd,
                                    tsearch.bIfEnableDhcp,tsearch.sAdapterName_1,
                                    tsearch.sAdapterMac_1, deviceIp,
                                    tsearch.sNetmask_1, tsearch.sGateway_1,
                                    tsearch.usChNum,tsearch.iDevPort,tsearch.sDevModel);
                        }
                    }
                    i++;

                    // Each pass ends its search before the next StartSearchDev call.
                    playerClient.StopSearchDev();
                }
                // Cancelling keeps the countdown from reaching onPostExecute, so its toast does
                // not repeat the result below.
                countdownTask.cancel(true);
                if (!findUbiaDevice || tsearch==null) {
                    // The toast is posted to the handler because this code runs on the worker
                    // thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            f0604toast(R.string.no_search_string_device);
                        }
                    });
                }else{
                    // Skips the launch if the screen is already closing.
                    if(!isFinishing()){
                        Activity_0604_AddDeviceActivity.start(f0604getActivity(),bean.sDevId);
                    }
                }
            }
        });
    }
    /**
     * Two-minute timer: 120 one-second ticks, then a "no device found" toast. The scan cancels it
     * when it ends, so the toast appears only while no scan result has come.
     */
    private class CountdownTask extends AsyncTask<Void,Integer,Void>{
        /**
         * In seconds: 2 * 60 = 120 ticks of one second each.
         */
        private int countdownTime=2*60;
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                int time=countdownTime;
                while(time>0){
                    // Progress is published every second, but onProgressUpdate only calls super.
                    publishProgress(time);
                    Thread.sleep(1000);
                    time--;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Reached only if the full 120 seconds pass without cancellation, since a cancelled
            // AsyncTask calls onCancelled instead.
            f0604toast(R.string.no_search_string_device);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(singleThreadExecutor!=null){
            // shutdown lets a running scan pass finish without interrupting it, and no new tasks
            // are accepted.
            singleThreadExecutor.shutdown();
            singleThreadExecutor=null;
        }
        if(countdownTask!=null){
            // Interrupts the countdown's sleep so its thread stops instead of running out the two
            // minutes.
            countdownTask.cancel(true);
        }
    }
}
