/*
 * Screen for adding a camera by UID, security code and name, either typed in, filled from a
 * barcode scan, or picked from a LAN search dialog. The scan button launches CaptureActivity, and
 * onActivityResult copies the scanned text into the UID field. The OK button validates the fields
 * and checks the known device list for duplicates. It then either asks the network layer to add
 * the device, with the outcome arriving in addDeviceCallback, or writes the device to the local
 * database. Both success paths end in goNext, which finishes the screen with RESULT_OK. The LAN
 * search dialog and its adapter share the outer list field, so refreshing that list and notifying
 * the adapter updates the dialog.
 */
package com.sylato;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.my.IOTC.UBICAPIs;
import com.tutk.IOTC.st_LanSearchInfo;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ShareDevice;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.util.LogHelper;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/****
 * 添加摄像机界面
 */
public class MyActivityMix_AddDeviceActivity extends BaseActivity  implements RetrofitRxjavaDeviceIneterface {

    private Button btnOK;
    private Button btnCancel;
    private Button btnScan;
    private Button btnSearch;
    private EditText edtUID;
    private EditText edtSecurityCode;
    private EditText edtName;
    /**
     * Created in onCreate, shown non-cancellable before the scanner opens, and cancelled in
     * onResume when the screen returns.
     */
    private ProgressDialog progressdlg = null;
    private IntentFilter filter;
    /**
     * Registered in onCreate and unregistered in onDestroy; its onReceive does nothing.
     */
    private ResultStateReceiver resultStateReceiver;
    private MyProgressBar mProgressBar;

    /**
     * Request code used by the scan button and matched in onActivityResult.
     */
    private final int REQUEST_CODE_GETUID_BY_SCAN_BARCODE = 0;
    private static final String ZXING_DOWNLOAD_URL = "http://push.iotcplatform.com/release/BarcodeScanner.apk";


    //取消
    private View.OnClickListener btnCancelOnClickListener = new Button.OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    };

    /****
     * 添加成功，返回结果
     * @param id
     */
    public void goNext(long id) {
        String mg = getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString();
        Toast.makeText(MyActivityMix_AddDeviceActivity.this, mg,Toast.LENGTH_SHORT).show();
        MyActivityMix_UbiaApplication.add_mycamera = true;
        Intent intent = new Intent();
        intent.putExtra("db_id", id);
        setResult(RESULT_OK, intent);
        finish();
    }

    /*****这个不是点击添加按钮所触发的事件**********<br>
     ******这是接上上面二维码扫描界面返回结果时的调用，成功的话返回Result文本信息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case REQUEST_CODE_GETUID_BY_SCAN_BARCODE:
                if (requestCode == REQUEST_CODE_GETUID_BY_SCAN_BARCODE && resultCode == RESULT_OK) {
                    String result = intent.getStringExtra("SCAN_RESULT");
                    if (result == null) {
                        Bundle bundle = intent.getExtras();
                        if (bundle != null) {
                            result = intent.getExtras().getString("result");
                        }
                    }
                    if (result != null) {
                        // Texts longer than 20 characters keep only uppercase letters and digits;
                        // "uid=ABCD1234EFGH5678IJKL" (24 chars) becomes "ABCD1234EFGH5678IJKL",
                        // while texts of 20 or fewer are used as is.
                        if (result.length() > 20) {
                            String tempResult = "";
                            for (int i = 0; i < result.length(); i++) {
                                if (result.substring(i, i + 1).matches("[A-Z0-9]{1}")) {
                                    tempResult += result.substring(i, i + 1);
                                } else {
                                    continue;
                                }
                            }
                            result = tempResult;
                        }
                        edtUID.setText(result);
                        // Security code is prefilled with "admin" and focus moved there so the
                        // user can change it.
                        edtSecurityCode.setText("admin");
                        edtSecurityCode.requestFocus();
                    }
                }
                break;
        }
    }

    /****
     * 加载布局
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Optional extras: selectUID and selectPWD prefill the fields, and "string" picks which
        // entry button is visible.
        super.onCreate(savedInstanceState);
        this.setTitle(getText(R.string.MyCameraStringMix_ZengJiaSheXiangJi));
        setContentView(R.layout.mylayout_m20210508_add_device);
        Intent intent = getIntent();
        String selectUID = intent.getStringExtra("selectUID");
        String selectPWD = intent.getStringExtra("selectPWD");
        String strData = intent.getStringExtra("string");

        LogHelper.v("main", "bundle.getString =" + strData);
        mProgressBar = new MyProgressBar(this);


        filter = new IntentFilter();
        filter.addAction(MyActivityMix_AddDeviceActivity.class.getName());
        resultStateReceiver = new ResultStateReceiver();
        // Must be paired with the unregister in onDestroy, which assumes this registration
        // happened.
        registerReceiver(resultStateReceiver, filter);

        edtUID = (EditText) findViewById(R.id.edtUID);
        edtSecurityCode = (EditText) findViewById(R.id.edtSecurityCode);

        // Password is set only together with a supplied UID.
        if (selectUID != null) {
            edtSecurityCode.setText(selectPWD);
            edtUID.setText(selectUID);
        }
        edtName = (EditText) findViewById(R.id.edtNickName);

        btnScan = (Button) findViewById(R.id.btnScan);
        btnScan.setOnClickListener(btnScanClickListener);

        btnSearch = (Button) findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(btnSearchOnClickListener);

        btnOK = (Button) findViewById(R.id.btnOK);
        btnOK.setOnClickListener(btnOKOnClickListener);

        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(btnCancelOnClickListener);

        // "scan" shows only the scan button and "lan" only the search button; any other value or
        // none leaves both as the layout defines them.
        if (strData != null) {
            if (strData.equals("scan")) {
                btnSearch.setVisibility(View.GONE);
                btnScan.setVisibility(View.VISIBLE);
            } else if (strData.equals("lan")) {
                btnScan.setVisibility(View.GONE);
                btnSearch.setVisibility(View.VISIBLE);
            }
        }
        progressdlg = new ProgressDialog(this);
        progressdlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressdlg.setMessage(getString(R.string.MyCameraStringMix_ZengJiaSheXiangJi));

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onResume() {
        // With an account login, this activity becomes the callback target of the network helper,
        // so addDeviceCallback receives the result of addDevice.
        if(MainCameraFragment.loginUserUI()){
            RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(this);
        }
        // Clears the dialog left showing by the scan button once the scanner returns.
        if (null != progressdlg && progressdlg.isShowing())
            progressdlg.cancel();
        super.onResume();
        mProgressBar.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(resultStateReceiver);
    }

    /*****继上面的界面过来后点扫描按钮触发的扫描二维码事件**********<br>
     ******扫描完了调用上面的onActivityResult
     */
    private View.OnClickListener btnScanClickListener = new Button.OnClickListener() {

        public void onClick(View v) {
            progressdlg.setMessage(getResources().getString(R.string.MyCameraStringMix_TianJiaSheXiangJi));
            progressdlg.setCancelable(false);
            progressdlg.show();
            Intent intent = new Intent(getApplicationContext(), CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE_GETUID_BY_SCAN_BARCODE);
        }

    };



    /*******点击添加按钮，会进行判断，如果都ok，开始添加摄像机*************
     */
    private View.OnClickListener btnOKOnClickListener = new Button.OnClickListener() {

        public void onClick(View v) {
            String strName = edtName.getText().toString();
            String strUID = edtUID.getText().toString().trim();
            String secCode = edtSecurityCode.getText().toString().trim();

            if (strName.length() == 0) {
                getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
            } else if (strUID.length() == 0) {
                getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuBianHao);
            } else if (strUID.length() > 20 || strUID.length() < 12) {
                getHelper().showMessage(R.string.MyCameraStringMix_BianHaoBiXuShuRu20GZF);
            } else if (secCode.length() != 0) {
                boolean find = false;
                // A UID already in MainCameraFragment.DeviceList is rejected, ignoring case, so
                // "abc…" and "ABC…" count as the same camera.
                for (DeviceInfo dev : MainCameraFragment.DeviceList) {
                    if (strUID.equalsIgnoreCase(dev.UID)) {
                        find = true;
                        break;
                    }
                }
                Log.i("mycamera","camera:"+MainCameraFragment.DeviceList.size());
                if (find) {
                    getHelper().showMessage(R.string.MyCameraStringMix_GaiSheYingJiYiCunZQSRLYGBH);
                } else {
                    // Logged-in users add the device remotely and the screen stays open until
                    // addDeviceCallback; otherwise the device is stored locally and the screen
                    // closes at once.
                    if(MainCameraFragment.loginUserUI()){
                        RetrofitRxJavaNetWorkUtils.getInstance().addDevice(strUID,secCode,strName,"admin",0);
                    }else{// 非账户登录，保存到本地数据库
                        // The returned row id is handed to goNext as the result for the caller.
                        long id = DatabaseManager.getInstance().addDevice(strName, strUID, "", "", "admin", secCode, 3, 0, 0, 0, 0, 4, 0, 0, 0, 0, "", "");
                        goNext(id);
                    }
                }
            } else {
                getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMiMa);
            }
        }
    };

    /*******点击搜索按钮，搜索局域网摄像机*************<br>
     */
    private View.OnClickListener btnSearchOnClickListener = new Button.OnClickListener() {

        // Builds the themed dialog, then waits for the LAN search call, given 3000 as its timeout
        // argument, to return before filling and showing the list.
        public void onClick(View v) {
            AlertDialog alertDialog;
            SearchResultListAdapter adapter;
            View linearLayout;
            ListView lstSearchResult;
            Button btnRefresh;

            ContextThemeWrapper mWrapper = new ContextThemeWrapper(MyActivityMix_AddDeviceActivity.this, R.style.HoloAlertDialog);

            alertDialog = new AlertDialog.Builder(mWrapper).create();

            alertDialog.setTitle(getText(R.string.MyCameraStringMix_NeiWangSouSuo));
            alertDialog.setIcon(android.R.drawable.ic_menu_more);

            linearLayout = alertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_search_device, null);
            //设置布局文件
            alertDialog.setView(linearLayout);

            lstSearchResult = (ListView) linearLayout.findViewById(R.id.lstSearchResult);//获取搜索到的摄像机列表
            btnRefresh = (Button) linearLayout.findViewById(R.id.btnRefresh);

            // The shared list is cleared so results replace those of any earlier search.
            list.clear();
            int[] serverCount = new int[1];
            st_LanSearchInfo[] pLanSearchInfo = UBICAPIs.IOTC_Lan_Search(serverCount, 3000);//搜索局域网摄像机
            if ((pLanSearchInfo != null) && (pLanSearchInfo.length > 0)) {
                for (st_LanSearchInfo info : pLanSearchInfo) {
                    // UID and IP arrive as byte arrays; they are turned into strings and trimmed
                    // before display.
                    String strUID = new String(info.UID).trim();
                    String strIP = new String(info.IP).trim();
                    list.add(new SearchResult(strUID, strIP, info.port));
                }
            } else {
                Log.i("adddevice", "IOTC_Lan_Search is null");
            }

            adapter = new SearchResultListAdapter(alertDialog.getLayoutInflater());
            lstSearchResult.setAdapter(adapter);

            lstSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Picking a result fills the UID, sets the code to "admin" and names the camera
                // from the known device count, e.g. "Camera2" when two devices exist, then closes
                // the dialog.
                public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
                    SearchResult result = (SearchResult) list.get(arg2);
                    edtUID.setText(result.UID);
                    edtSecurityCode.setText("admin");
                    edtName.setText("Camera" + MainCameraFragment.DeviceList.size());
                    alertDialog.dismiss();
                }
            });

            btnRefresh.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Refresh runs the same search into the same list and notifies the adapter so
                    // the open dialog shows the new results.
                    list.clear();

                    int[] serverCount = new int[1];
                    st_LanSearchInfo[] pLanSearchInfo = UBICAPIs.IOTC_Lan_Search(serverCount, 3000);
                    if ((pLanSearchInfo != null) && (pLanSearchInfo.length > 0)) {
                        for (st_LanSearchInfo info : pLanSearchInfo) {
                            String strUID = new String(info.UID).trim();
                            String strIP = new String(info.IP).trim();
                            list.add(new SearchResult(strUID, strIP, info.port));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });


            alertDialog.show();
        }
    };

    private class ResultStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * Raw list of SearchResult items, shared by the search dialog handlers and the adapter.
     */
    private List list = new ArrayList();

    /**
     * Holds the UID and IP shown in one row of the search dialog.
     */
    private class SearchResult {
        public SearchResult(String uid, String ip, int port) {
            UID = uid;
            IP = ip;
        }

        public String UID;
        public String IP;
    }

    public final class ViewHolder {
        public TextView uid;
        public TextView ip;
    }


    /**
     * Reads items straight from the outer list, so any change to that list is shown after
     * notifyDataSetChanged.
     */
    private class SearchResultListAdapter extends BaseAdapter {

        /**
         * The m inflater.
         */
        private LayoutInflater mInflater;

        /**
         * Instantiates a new search result list adapter.
         *
         * @param inflater the inflater
         */
        public SearchResultListAdapter(LayoutInflater inflater) {

            mInflater = inflater;

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            SearchResult item = (SearchResult) getItem(position);
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.mylayout_m20210508_search_device_result, null);

                holder = new ViewHolder();
                holder.uid = (TextView) convertView.findViewById(R.id.uid);
                holder.ip = (TextView) convertView.findViewById(R.id.ip);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            holder.uid.setText(item.UID);
            holder.ip.setText(item.IP);
            return convertView;

        }

    }

    @Override
    public void addDeviceCallback(String puid, boolean result) {
        if(result){
            Toast.makeText(MyActivityMix_AddDeviceActivity.this,
                    getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(),
                    Toast.LENGTH_SHORT).show();
            goNext(0);
        }else{
            MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
        }
    }

    /**
     * The remaining interface callbacks have empty bodies, so those events have no effect on this
     * screen.
     */
    @Override
    public void addShareDeviceCallback(String puid, boolean result) {

    }

    @Override
    public void delDeviceCallback(String puid, boolean result) {

    }

    @Override
    public void getDeviceInfoCallback(DeviceInfo mDev) {

    }

    @Override
    public void getAllDeviceListCallback(List<DeviceInfo> list) {

    }

    @Override
    public void getSharelistCallback(List<ShareDevice> shareDevice) {

    }

    @Override
    public void editDevicePropertiesCallback(boolean result) {

    }

    @Override
    public void changeDevicePwdCallback(String puid, boolean result) {

    }


}
