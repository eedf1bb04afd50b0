/*
 * Scans for BLE devices and lists those whose name contains "Hunt". When the user picks one, it
 * connects, listens for notifications and runs a short handshake, then opens the next setup screen
 * with the UID read from the device. onResume calls initData, which calls bleConnect: that
 * initialises the helper, registers the scan callback, starts scanning and enables notifications.
 * Scan results arrive through setBleCallback and are handled on the UI thread. Notification bytes
 * go to mBleNotifyCallback, which buffers them in btBuffer and parses frames by the value of byte
 * 3. mList, connectingble and the 1001 timeout message are shared by the click handler, both
 * callbacks and MyHandler.
 */
package com.sylato;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.clj.blesample.BLEHelper;
import com.clj.blesample.BluetoothBuffer;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanBack;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.sylato.adapter.BLEAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.sylato.widget.LoadingDialog;
import com.sylato.yilianap.MyActivityMix_VelbeVoApConnectActivity;
import com.sylato.yilianap.MyActivityMix_VelbeVoVoiceWaveSelectWifiActivity;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

import object.p2pipcam.system.SystemValue;

public class MyActivityMix_AddDeivceBLESearchActivity extends BaseActivity implements
        View.OnClickListener {
	private static String TAG = MyActivityMix_AddDeivceBLESearchActivity.class
			.getSimpleName();

	/**
	 * Holds the devices shown in the list, with duplicate MACs skipped by hasAddBLE. The click
	 * handler treats a row position as an index into this list, and initData empties it on every
	 * resume.
	 */
	private List<BleDevice> mList = new ArrayList<>();
	private ListView lv_deivce_list;
	private TextView data_suggest_tv,data_ble_tv;
	private ImageView back;
	private TextView title;
	private ImageView rightIco;
	private TextView add_device_indicate;
	private BLEAdapter mBLEAdapter;
    private LoadingDialog progressDialog;

	/**
	 * Set true when a connection starts. It goes back to false on a failure result, on success,
	 * when the connect dialog is dismissed, or when the 1001 timeout fires. MyHandler reports a
	 * timeout only while this is still true.
	 */
	boolean connectingble = false;
	boolean searchBle = true;

	/**
	 * Comes from the launching intent. 248 and 250 choose different AP-state handshakes. When the
	 * UID arrives, 248 opens the AP connect screen and any other value opens the wifi selection
	 * screen.
	 */
	private int enterType = -1;

	MyHandler myMyHandler = new MyHandler();
	/**
	 * Counts consecutive 0x2B replies whose byte 4 is zero. Any 0x2B reply with a nonzero byte 4
	 * resets it, and so does triggering a reboot.
	 */
	int noMasterBLEAPCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_add_device_ble_search);
		mBLEAdapter = new BLEAdapter(MyActivityMix_AddDeivceBLESearchActivity.this);
			initView();
		
		// The shared helper is destroyed here and set up again by bleConnect, which calls init()
		// from onResume after onCreate.
		BLEHelper.getInstance().destroy();

		Intent intent = getIntent();
		enterType = intent.getIntExtra("ENTERCONFIGWAY_CONFIG_STR",-1);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Removes any pending 25-second connect timeout so it cannot fire while the activity is
		// stopped.
		myMyHandler.removeMessages(1001);

		BLEHelper.getInstance().bleControlStopNotify();

	}



	@Override
	protected void onResume() {
		super.onResume();
		// Each resume clears the list and starts scanning again, so returning to this screen
		// begins a fresh search.
		initData();
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
		rightIco = (ImageView) findViewById(R.id.right_image);

		data_ble_tv = (TextView)findViewById(R.id.data_ble_tv);
		if(null != data_ble_tv){
			data_ble_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
		}

		data_suggest_tv = (TextView)findViewById(R.id.data_suggest_tv);
		lv_deivce_list = (ListView) findViewById(R.id.lv_deivce_list);

		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);

		rightIco.setVisibility(View.GONE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		
			add_device_indicate = (TextView)findViewById(R.id.add_device_indicate);
		add_device_indicate.setText(R.string.MyCameraStringMix_QingXuanZeXuYaoTianJDSXJSB);
		findViewById(R.id.camera_reset_next).setOnClickListener(this);
		lv_deivce_list.setVisibility(View.VISIBLE);
		lv_deivce_list.setAdapter(mBLEAdapter);
		lv_deivce_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position is checked against mList because the adapter is filled from it. A
				// click on a row outside the list does nothing.
				synchronized (mList){
					if (position < mList.size() ) {
						// Scanning is stopped through both the helper and BleManager, and the
						// notify callback is registered before connect is called.
						BLEHelper.getInstance().scanCtl(false,MyActivityMix_AddDeivceBLESearchActivity.this);

						BleDevice cameraInfo = mList.get(position);


						BleManager.getInstance().cancelScan();
						BLEHelper.getInstance().bleControlNotify(mBleNotifyCallback);
						connectingble = true;
						BLEHelper.getInstance().connect(cameraInfo);
						// showDialogCon arms the timeout. The scan callback registered next
						// handles results -1, -2 and 5, which end or advance this connection.
						showDialogCon();
                        setBleCallback();

					}
				}

			}
		});

		findViewById(R.id.data_write_tv).setOnClickListener(this);
		findViewById(R.id.data_clear_tv).setOnClickListener(this);

		showDialogSearch();	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {


			case R.id.camera_reset_next:
			case R.id.right_image:
				// Restarting the search shows the loading dialog again; the next result 6 from the
				// scan callback dismisses it.
				BLEHelper.getInstance().scanCtl(true,MyActivityMix_AddDeivceBLESearchActivity.this);
				showDialogSearch();
				BLEHelper.getInstance().bleControlNotify(mBleNotifyCallback);

				break;
			case R.id.data_clear_tv:
				// Clears the log view that shows sent hex data.
				data_ble_tv.setText("\n  ");
				break;
			case R.id.left_ll:
				close();

				break;
			case R.id.data_write_tv:
				showNameDialo();
				break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			close();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void close() {

		finish();
	}


	private void initData() {

		mList.clear();
		// The static flag is cleared before scanning starts.
		SystemValue.FinishAllAddView = false;

		data_suggest_tv.setText(getResources().getString(R.string.MyCameraStringMix_ZhengZaiSouSuo));
		data_suggest_tv.setVisibility(View.VISIBLE);
		bleConnect();
	}

	private void startSearch() {
		mList.clear();;
		data_suggest_tv.setText(getResources().getString(R.string.MyCameraStringMix_ZhengZaiSouSuo));
        data_suggest_tv.setVisibility(View.VISIBLE);
	}

	public void showDialogSearch() {
        if(progressDialog == null){
            progressDialog = new LoadingDialog(this);
        }
		// A single LoadingDialog is reused for the life of the activity. A result 6 closes it, and
		// so does a tap outside it.
		progressDialog.setContent(getString(R.string.MyCameraStringMix_SouSuo)+"...");
		progressDialog.show();
		progressDialog.showBackRel(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
        progressDialog.setFinishActivity(false);
	}

	public void showDialogCon() {
		connectingble = true;
		myMyHandler.removeMessages(1001);
		// Arms a 25-second connect timeout. Any earlier pending one is removed first, so only one
		// is ever queued. The dialog's dissmiss callback cancels it and clears connectingble.
		myMyHandler.sendEmptyMessageDelayed(1001, 25000);
		DialogUtil.getInstance().showBLEConnectDialog(this, enterType==248, new DialogUtil.Dialogcallback() {
			@Override
			public void commit() {

			}

			@Override
			public void cancel() {

			}

			@Override
			public void dissmiss() {
				connectingble = false;
				myMyHandler.removeMessages(1001);
			}
		});

	}
	@Override
	protected void onStart() {
		super.onStart();
		setBleCallback();
	}
	public static final String getLogInfo(final String extend) {
		// Index 0 is this method and index 1 is its caller, so index 2 is whoever called that
		// caller. For example, when onScanning calls this, the log names the method that invoked
		// onScanning.
		final StackTraceElement ste = new Exception().getStackTrace()[2];
		final Thread thread = Thread.currentThread();
		return String.format("com.wise.telravio7  File:" + "%s, Function:%s, Line:%d, ThreadId:%d, %s",
				ste.getFileName(), ste.getMethodName(), ste.getLineNumber(), thread.getId(), extend);

	}
	private void setBleCallback(){
		// This is called from onStart, from bleConnect and after each item click. Each result is
		// posted to the UI thread before it is handled.
		BLEHelper.getInstance().setmBleScanBack(new BleScanBack() {
			@Override
			public void onScanning(final int resutl, final BleDevice bleDevice) {
				LogHelper.d("BLE",getLogInfo("onScanning") +"onScanning data success, current data:" + "resutl:" + resutl + "  bleDevice:" + bleDevice + "  connectingble:" + connectingble);

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						
			// -3 cancels the timeout and asks the user to turn Bluetooth on. 6 delivers a found
			// device. -1 reports a failed connection. -2 ends connecting without a toast. 5 moves
			// on to the AP-state query.
			if (resutl == -3 ) {
				myMyHandler.removeMessages(1001);
				showToast(""+getString(R.string.MyCameraStringMix_QingDaKaiLanYa));
			} else if (resutl == 6) {
				// A device is added only if its name is non-null, contains "Hunt" and its MAC is
				// not already listed. The whole list is then passed to addAll.
				if( !hasAddBLE(bleDevice) && bleDevice.getName() != null && bleDevice.getName().contains("Hunt")){
					mList.add(bleDevice);
					mBLEAdapter.addAll(mList);
					mBLEAdapter.notifyDataSetChanged();
				}

				// The search dialog is closed on every result 6, even when the device was filtered
				// out.
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog.hide();
				}
			} else if (resutl ==  -1 ) {
				myMyHandler.removeMessages(1001);

				connectingble = false;
				showToast(getString(R.string.MyCameraStringMix_LianJieShiBai));
				DialogUtil.getInstance().dismissDialog();
			}else if (resutl ==  -2 ) {
				myMyHandler.removeMessages(1001);
				connectingble = false;
				DialogUtil.getInstance().dismissDialog();

			} else if (resutl ==  5 ) {
				myMyHandler.removeMessages(1001);
				// After a connection, notifications are enabled again and an AP-state query is
				// sent. The 0x2B reply to it drives the handshake in mBleNotifyCallback.
				BLEHelper.getInstance().bleControlNotify(mBleNotifyCallback);
				BLEHelper.getInstance().bleGetAPStateSend();

			}
						
					}
				});
			}
		});

	}
	
	private void bleConnect(){
		BLEHelper.getInstance().init();
		setBleCallback();
		BLEHelper.getInstance().scanCtl(true, this);
		BLEHelper.getInstance().bleControlNotify(mBleNotifyCallback);
	}

	private boolean hasAddBLE(BleDevice cameraInfo) {


		for (int i=0; i< mList.size(); i++) {
			// MACs are compared without regard to case, so "aa:bb" and "AA:BB" count as the same
			// device.
			if(mList.get(i).getMac().equalsIgnoreCase(cameraInfo.getMac())){
				return true;
			}
		}
		return false;
	}

	private static final int SEARCHLAN_SUCCESS = 17;
	private static final int SEARCHLAN_ERROR = 18;
	public static final int MATCH_GATEWAY_RESULT = 18;

	private static final int GET_ALL_LANSEARCH_ITEM = 2222;

	@Override
	protected void onPause() {
		super.onPause();
		BLEHelper.getInstance().bleControlStopNotify();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the activity started with request 1113 returns result 1114, that result and its
        // data are passed on to this activity's caller.
        if (1113 == requestCode&& 1114 == resultCode) {
            setResult(resultCode, data);
            finish();
        }
    }

	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog.hide();
		}
		searchBle = false;
		BleManager.getInstance().cancelScan();
		// Unregisters the scan callback by passing null, after cancelling the scan.
		BLEHelper.getInstance().setmBleScanBack(null);
		DialogUtil.getInstance().dismissDialog();
		super.onDestroy();
	}


	private void showNameDialo(){
		AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View v = mAlertDialog.getLayoutInflater().inflate(
				R.layout.mylayout_m20210508_hexdata, null);
		mAlertDialog.setView(v);
		final EditText camera_name_et = (EditText) v
				.findViewById(R.id.camera_name_et);
		TextView name_change_cancel = (TextView) v
				.findViewById(R.id.name_change_cancel);
		TextView name_change_ok = (TextView) v.findViewById(R.id.name_change_ok);
		name_change_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String hexS = camera_name_et.getText().toString().trim();
				BLEHelper.getInstance().bleControlNotify(mBleNotifyCallback);
				byte[] hex =  HexUtil.hexStringToBytes(hexS);
				// The text is parsed as hex, and fewer than 9 bytes is reported in the log view
				// instead of being sent. For example, "A1B2" gives 2 bytes and is rejected.
				if(hex.length < 9){
					data_ble_tv.append("\n数据长度不足");
				}else{
					data_ble_tv.append("\n 发送：" +  HexUtil.formatHexString(hex, true));
					BLEHelper.getInstance().bleSend(hex);
				}


				mAlertDialog.dismiss();
			}
		});
		name_change_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.show();
	}


	BleNotifyCallback mBleNotifyCallback =   new BleNotifyCallback() {
		@Override
		public void onNotifySuccess() {

			Log.e("BLE","onNotifySuccess data success, current data:" );

		}

		@Override
		public void onNotifyFailure(BleException exception) {
			Log.e("BLE","onNotifyFailure data success, current data:" );
		}

		@Override
		public void onCharacteristicChanged(byte[] data) {
			LogHelper.e("BLE","111 MyActivityMix_AddDeivceBLESearchActivity onReadSuccess onCharacteristicChanged data success, current data:" +  HexUtil.formatHexString(data, true));


			// Incoming chunks build up in btBuffer, and a frame is read out only once more than 10
			// raw bytes are buffered.
			btBuffer.appendBuffer(data);
			if(btBuffer.get_rawBufferSize() > 10){
				byte[] xx = btBuffer.getBlueData();
				// A UID frame needs byte 3 to be 0x23, 0x25 or 0x2D, and more than 28 bytes so
				// that bytes 8 to 27 exist. It must also pass getBleCheck.
				if(null != xx && xx.length > 28 && ( xx[3] == 0x23 || xx[3] == 0x25 ||xx[3] == 0x2D) ){
					if(BluetoothBuffer.getBleCheck(xx)){
						// the UID occupies 20 bytes starting at offset 8
						byte[] uiddata = new byte[20];
						System.arraycopy(xx,8,uiddata,0,20);
						LogHelper.e("BLE","get_rawBufferSize data success, current data:" +  HexUtil.formatHexString(xx, true) + " UID " + new String(uiddata));
						
						// The bytes are decoded with the platform default charset, then passed
						// through StringUtils.dealUIDData as SCANRESULT_STR.
						final String uid = new String(uiddata);
						

						// UID polling is stopped once a UID has been read. The next screen is
						// started on the UI thread, and this activity finishes right after.
						BLEHelper.getInstance().stopbleGetUIDSend();
						if(enterType == 248){


							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									DialogUtil.getInstance().dismissDialog();
									myMyHandler.removeMessages(1001);
									connectingble = false;
									searchBle = false;
									Intent intent = new Intent(MyActivityMix_AddDeivceBLESearchActivity.this,  MyActivityMix_VelbeVoApConnectActivity.class);
									intent.putExtra("ADDTYPE_CONFIG_STR",4081);
									intent.putExtra("ENTERCONFIGWAY_CONFIG_STR",246);
									intent.putExtra("SCANRESULT_STR",StringUtils.dealUIDData(uid));
									startActivityForResult(intent,1113);
											finish();
									if (progressDialog != null) {
										progressDialog.dismiss();
										progressDialog.hide();
									}
								}
							});

						}else{
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									DialogUtil.getInstance().dismissDialog();
									myMyHandler.removeMessages(1001);
									connectingble = false;
									searchBle = false;
									Intent intent = new Intent(MyActivityMix_AddDeivceBLESearchActivity.this,  MyActivityMix_VelbeVoVoiceWaveSelectWifiActivity.class);
									intent.putExtra("ADDTYPE_CONFIG_STR",4081);
									intent.putExtra("ENTERCONFIGWAY_CONFIG_STR",
											250);
									intent.putExtra("SCANRESULT_STR",StringUtils.dealUIDData(uid));
									startActivityForResult(intent,1113);
											finish();
									if (progressDialog != null) {
										progressDialog.dismiss();
										progressDialog.hide();
									}
								}
							});
						}
					}
				}else if(null != xx && xx.length > 8 && xx[3] == 0x2B){

					boolean bleCheck = BluetoothBuffer.getBleCheck(xx);
					if(xx[4] == 0){
						// reboot the BLE module after more than 5 such replies in a row
						noMasterBLEAPCount++;
						// For example, the sixth zero reply in a row brings the count to 6, which
						// is above 5, so bleReboot(1) is sent and the count starts over.
						if(noMasterBLEAPCount > 5){
							BLEHelper.getInstance().bleReboot(1);
							noMasterBLEAPCount = 0;
						}
						return;
					}else    noMasterBLEAPCount = 0;
					if(bleCheck){
						// Bytes 8 and 9 being 3 and 3 mark a state report. With 248, bytes 10 and
						// 11 both 1 start UID polling and stop AP-state polling; any other value
						// sends command 4 with argument 1. With 250, byte 10 being 0 does the
						// same, and otherwise command 4 is sent with argument 0.
						if(xx[8] == 0x03&&xx[9] == 0x03){
							if(enterType == 248){
								if(xx[10] == 1 && xx[11] == 1){
									//get UID
									BLEHelper.getInstance().bleGetUIDSend();
									BLEHelper.getInstance().stopbleGetAPStateSend();
								}else{
									byte[] xt = {1};
									BLEHelper.getInstance().bleCmdSend((byte) 4,xt);
								}

							}else if(enterType == 250){
								if(xx[10] == 0){
									//get UID
									BLEHelper.getInstance().bleGetUIDSend();
									BLEHelper.getInstance().stopbleGetAPStateSend();
								}else{
									byte[] xt = {0};
									BLEHelper.getInstance().bleCmdSend((byte) 4,xt);
								}

							}
						}else if(xx[8] == 0x01){
							if(enterType == 248){

								byte[] xt = {1};
								BLEHelper.getInstance().bleCmdSend((byte) 4,xt);

							}else if(enterType == 250){

								byte[] xt = {0};
								BLEHelper.getInstance().bleCmdSend((byte) 4,xt);

							}

						}
						LogHelper.e("BLE","get_rawBufferSize data success, current data:" +  HexUtil.formatHexString(xx, true) + " UID ");
					}
				}else if(null != xx && xx.length > 8 &&xx[3] == 0x2F ){
					if(BluetoothBuffer.getBleCheck(xx)){
						byte flag = (byte)0x2F;
						// A warning dialog is shown when byte 1 is 0x10 and byte 11 is 1. Its
						// callbacks take no action.
						if(xx[3] == flag && xx[1] == 0x10 &&xx[11] == 1){
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									DialogUtil.getInstance().showDelDialog(MyActivityMix_AddDeivceBLESearchActivity.this,
											""+getString(R.string.MyCameraStringMix_WenXinTiShi),
											""+getString(R.string.MyCameraStringMix_DianLiangDiQingWeiJinKSBCDHGHDC),
											new DialogUtil.Dialogcallback() {
												@Override
												public void commit() {

												}

												@Override
												public void cancel() {

												}

												@Override
												public void dissmiss() {

												}
											});
								}
							});

						}
						Log.e("BLE","get_rawBufferSize data success, current data:" +  HexUtil.formatHexString(xx, true) + " UID ");
					}
				}

			}

		}
	};
	/**
	 * Keeps partial frames between notification calls. It is assigned when the activity is
	 * constructed, so it is ready before any notification can arrive.
	 */
	BluetoothBuffer btBuffer = new BluetoothBuffer();




	/**
	 * Created as a field with no looper given, so it runs messages on the thread that constructs
	 * the activity.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				break;
			// Fires 25 seconds after showDialogCon unless removed first. It acts only while a
			// connection is still pending: it closes the dialog, clears the flag and shows a
			// timeout toast.
			case 1001:
				if(connectingble){

					myMyHandler.removeMessages(1001);
					DialogUtil.getInstance().dismissDialog();
					connectingble = false;

					showToast(""+getString(R.string.MyCameraStringMix_LianJieChaoShi));

				}

				break;
			}
		}

	}

}
