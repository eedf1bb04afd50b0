/*
 * Shows the alarm zones of one camera device in a list and lets the user rename a zone, delete one
 * or all zones, or open the sensor list of a zone. onCreate builds the views, two full-screen
 * popups and a context menu, attaches an AlarmAreaListAdapter to the AlarmList instance, and
 * resolves mDevice from MainCameraFragment.DeviceList using the uuid and uid extras. onResume
 * empties the list and shows a spinner. Zone records then arrive as byte arrays through the
 * Handler, which parses a return head and appends each zone to AlarmList. showEdit, showDel and
 * showLiandong store the given zone in AlarmBeanthis, which later popup and menu actions act on.
 */
package com.sylato;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoCtrlSensorAlarmEvent;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlAlarmZoneInfoStruct;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlSensorDataInfoStruct;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.IconContextMenu;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.LogHelper;
import com.wise.telravio7.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AlarmAreaListAdapter;

/**
 * Serves as click listener for the date_clear button and all four popup buttons, which onClick
 * tells apart by view id.
 */
public class MyActivityMix_AlarmAreaListActivity extends BaseActivity implements OnItemClickListener, IRegisterIOTCListener, View.OnClickListener {
	
	private ProgressDialog progressDialog = null;
	private ProgressBar mListprogressBar;
	private Button date_clear;
	
	/**
	 * Rename popup: its create button stores editText_GroupName's text as the selected zone's
	 * name.
	 */
	private View popv_group = null;
	private PopupWindow popupWindow_group = null;
	private Button btn_createsss = null;
	private Button btn_cancelsss = null;
	private EditText editText_GroupName;
	
	/**
	 * Confirm-delete popup, shared by single-zone delete and clear-all; date_clearall tells the
	 * two apart.
	 */
	private View popv_group_d = null;
	private PopupWindow popupWindow_group_d = null;
	private Button btn_createsss_d = null;
	private Button btn_cancelsss_d = null;
	/**
	 * True only after date_clear is pressed; showDel sets it false, and each confirm resets it, so
	 * a later single delete is never treated as clear-all.
	 */
	private boolean date_clearall = false;
	/**
	 * Set by showEdit; only while true does confirming the rename popup write the name into
	 * AlarmBeanthis, and it is cleared after each non-empty confirm.
	 */
	private boolean editstatus = false;
	
	private IconContextMenu iconContextMenu = null;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.MyCameraStringMix_FangQuGuanLi);
		setupView();
		// The adapter is given this same list instance, so later add, clear and remove calls on
		// AlarmList show up once notifyDataSetChanged runs.
		AlarmList = new ArrayList < SMsgAVIoctrlAlarmZoneInfoStruct> ();
		AlarmList.clear();
		adapter = new AlarmAreaListAdapter(this.getApplicationContext(), this ,  AlarmList);
		mListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Runs after setupView; if no device matches both ids, mDevice stays null and the
		// clear-all and sensor-list actions depend on it.
		getDataFromFather();
	}
    
    
    @Override
    protected void onResume() {
    	// Each resume starts from an empty list so zone records received afterwards are not
    	// appended to old ones.
    	AlarmList.clear();
		adapter.notifyDataSetChanged();
		// The spinner stays up until the handler sees an end reply for 8455 cmd 2 or 6, or for
		// 8451 cmd 2.
		showDialog();
    	super.onResume();

    }



    private void getDataFromFather(){
    	// Both dev_uuid and dev_uid extras must be present, since equalsIgnoreCase is called on
    	// them; matching ignores case and the first matching device wins.
    	Bundle bundle =  this.getIntent().getExtras();
    	String dev_uuid = bundle.getString("dev_uuid");
    	String dev_uid = bundle.getString("dev_uid");
		
		for(DeviceInfo mmdeviceinfo :MainCameraFragment.DeviceList){
			if(dev_uuid.equalsIgnoreCase(mmdeviceinfo.UUID) && dev_uid.equalsIgnoreCase(mmdeviceinfo.UID)){
				mDevice = mmdeviceinfo;
				break;
			}
		}

    }


    /**
     * Builds the confirm-delete popup; its two buttons route to onClick through this activity.
     */
    public void initExitPopupWindow_Group_d(){
    	popv_group_d = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popup_create_group_d, null);  
    	btn_createsss_d = (Button) popv_group_d.findViewById(R.id.popup_create_group_create_d);
    	btn_cancelsss_d = (Button) popv_group_d.findViewById(R.id.popup_create_group_cancel_d);
    	
    	TextView viewDelSon = (TextView)popv_group_d.findViewById(R.id.delsonsertxt); 
    	viewDelSon.setText(this.getText(R.string.MyCameraStringMix_ShanChuFangQu));
    	btn_createsss_d.setOnClickListener(this);  
    	btn_cancelsss_d.setOnClickListener(this);  
    	// Full-screen and transparent (ColorDrawable(0)), so the inflated layout alone draws the
    	// dialog; a background drawable lets the popup react to outside touches and back presses.
    	popupWindow_group_d = new PopupWindow(popv_group_d,LayoutParams.FILL_PARENT ,LayoutParams.FILL_PARENT);  
    	popupWindow_group_d.setFocusable(true);
    	popupWindow_group_d.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    	popupWindow_group_d.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    	popupWindow_group_d.setOutsideTouchable(true);  
    	popupWindow_group_d.setBackgroundDrawable(new ColorDrawable(0)); 
    	popupWindow_group_d.setOnDismissListener(new OnDismissListener() {
			
    		@Override
			public void onDismiss() {
    			popupWindow_group_d.dismiss();
			}
    		
		});
    	
    	popupWindow_group_d.setTouchInterceptor(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch outside the popup dismisses it; returning false lets the popup still
				// handle the event as usual.
				if(event.getAction() == MotionEvent.ACTION_OUTSIDE )  
				{
					popupWindow_group_d.dismiss();
				}
				return false;
			}
		});
    }
    
	private void setupView() {
		// Keeps the screen on while this activity's window is visible.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.mylayout_m20210508_sonser_list);
		date_clear = (Button)this.findViewById(R.id.date_clear);  
		

		date_clear.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.list);
		mListprogressBar = (ProgressBar) findViewById(R.id.ListprogressBar);
		
		// The rename popup is inflated once here; menu item 1 later swaps its title text to the
		// modify-zone string before showing it.
		popv_group = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popup_create_group_aarea, null);  
    	btn_createsss = (Button) popv_group.findViewById(R.id.popup_create_group_create);
    	btn_cancelsss = (Button) popv_group.findViewById(R.id.popup_create_group_cancel);
    	editText_GroupName = (EditText) popv_group.findViewById(R.id.popup_create_group_edittext);
    	
    	btn_createsss.setOnClickListener(this);  
    	btn_cancelsss.setOnClickListener(this);  
    	popupWindow_group = new PopupWindow(popv_group,LayoutParams.FILL_PARENT ,LayoutParams.FILL_PARENT);  
    	popupWindow_group.setFocusable(true);
    	popupWindow_group.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    	popupWindow_group.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    	popupWindow_group.setOutsideTouchable(true);  
    	popupWindow_group.setBackgroundDrawable(new ColorDrawable(0)); 
    	popupWindow_group.setOnDismissListener(new OnDismissListener() {
			
    		@Override
			public void onDismiss() {
    			popupWindow_group.dismiss();
			}
    		
		});
    	
    	popupWindow_group.setTouchInterceptor(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_OUTSIDE )  
				{
					popupWindow_group.dismiss();
				}
				return false;
			}
		});
		
		// Both popups and the context menu are created here, so setupView must run before showDel,
		// showEdit or any click can show them.
		initExitPopupWindow_Group_d();
		initContextMenu();
	}

    public void showLiandong(SMsgAVIoctrlAlarmZoneInfoStruct alarmdata){
    	AlarmBeanthis = alarmdata;
    	// Toggles the zone's enable flag: 1 becomes 0 and any other value becomes 1 (0 or 2 both
    	// give 1); only the local object changes and no redraw is requested here.
    	AlarmBeanthis.setZoneAlarmEnabe((byte)(AlarmBeanthis.getZoneAlarmEnabe() == 1 ? 0 : 1));
   }
    
    public void showDel(SMsgAVIoctrlAlarmZoneInfoStruct alarmdata){
    	AlarmBeanthis = alarmdata;
    	date_clearall = false;
    	// The progress bar only serves as an anchor for the window token; Gravity.CENTER with
    	// offsets 0,0 centres the popup.
    	popupWindow_group_d.showAtLocation(mListprogressBar, Gravity.CENTER, 0, 0);
    }
    
    /**
     * Stores the zone to edit and shows the context menu; editstatus makes a later rename confirm
     * apply to this zone.
     */
    public void showEdit( SMsgAVIoctrlAlarmZoneInfoStruct AlarmBean){
    	AlarmBeanthis = AlarmBean;
    	iconContextMenu.createMenu("").show();
		iconContextMenu.createMenu("").setCanceledOnTouchOutside(true);
		editstatus = true;
    }
    
    @Override  
    public void onClick(View v) {  
        switch (v.getId()) {  
            case R.id.popup_create_group_create:{  
            	popupWindow_group.dismiss();
            	// The name is trimmed first, so input of only spaces, e.g. "  ", becomes "" with
            	// length 0 and only shows the hint toast.
            	String gName = editText_GroupName.getText().toString().trim();
            	if(gName.length() <= 0){
        			Toast.makeText(this, this.getText(R.string.MyCameraStringMix_QingShuRuFangQuMingC).toString(), Toast.LENGTH_SHORT).show();
        			return;
        		}
            	if(editstatus){
                    // getBytes uses the platform default charset, which on Android is UTF-8,
                    // matching how the handler decodes names for its log.
                    AlarmBeanthis.setName(gName.getBytes());
            	}
            	editstatus = false;
            	adapter.notifyDataSetChanged();
            	
            	popupWindow_group.dismiss();
                break;  
            }  
            case R.id.popup_create_group_cancel:{  
            	popupWindow_group.dismiss();
                break;  
            } 
            
            case R.id.popup_create_group_create_d:{  
            	// Clear-all only empties the list when mDevice was resolved; with mDevice null the
            	// popup stays open and the list is unchanged.
            	if(date_clearall == true){
            		if(mDevice != null){
                		AlarmList.clear();
                		adapter.notifyDataSetChanged();
            			popupWindow_group_d.dismiss();
            		}
            	}else{
            		// A single-zone confirm just closes the popup; the zone leaves the list later,
            		// when the handler gets the cmd 0 end reply and calls ChangeDelList.
            		popupWindow_group_d.dismiss();
            	}
            	date_clearall = false;
                break;  
            }  
            case R.id.popup_create_group_cancel_d:{  
            	popupWindow_group_d.dismiss();
                break;  
            }
            
            // Marks the next confirm as clear-all, then reuses the same confirm popup as single
            // delete.
            case R.id.date_clear:{  
            	date_clearall = true;
            	popupWindow_group_d.showAtLocation(mListprogressBar, Gravity.CENTER, 0, 0);
                break;  
            }
        }
    }  
    
    /**
     * Creates a new dialog on each call and replaces the field; touching outside does not close
     * it, only the handler cancels it.
     */
    public void showDialog(){
   		progressDialog = new ProgressDialog(this);  
   		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);  
   		progressDialog.setMessage(this.getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao).toString());
   		progressDialog.setCanceledOnTouchOutside(false);
   		progressDialog.show();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {  
    	super.onActivityResult(requestCode, resultCode, data);

    	Bundle bundle = data.getExtras();
		String mdiUID = bundle.getString("dev_uid");

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	Log.i("IOTCamera", "main>>>>>>>>>>>>>quit");  
    	// Back finishes the activity and returns false; every other key returns true and is
    	// consumed without reaching super.onKeyDown.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {  
    		finish();
    		return false;
    	}
    	return true; 
    }
    
	
    @Override
    public void onDestroy() {
		Log.i("IOTCamera", "public>>>>>>>>>>>>>onDestroy");
		super.onDestroy();
	}
	
	
    /**
     * Offset of the payload in every reply; the arraycopy and byteArrayToInt_Little reads in the
     * handler use the literal 24, which equals this value.
     */
    final int ResultIndex = 24;
	final int dataheadlength = SMsgAVIoctrlAlarmZoneInfoStruct.AlarmZoneInfoStructSize() +  20;
    private DeviceInfo mDevice = null;
	private ListView mListView;
	private List<SMsgAVIoctrlAlarmZoneInfoStruct> AlarmList;
	AlarmAreaListAdapter adapter;
	/**
	 * The zone last picked through showEdit, showDel or showLiandong; ChangeDelList and context
	 * menu item 2 read it, so it must be set before they run.
	 */
	SMsgAVIoctrlAlarmZoneInfoStruct AlarmBeanthis;
	private boolean isOver = false;
	
	
	private OnItemClickListener listViewOnItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
		
		}
	};

	private long lasttime = 0;
	private long nowtime = 0;
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}	
	
	
	/**
	 * Created on the main thread, so handleMessage runs there and may touch views; each message
	 * carries its reply bytes under "data" and its type in what.
	 */
	private Handler handler = new Handler() {
    	public void handleMessage(Message msg) { 
    		Bundle bd = msg.getData();
    		String requestDevice = bd.getString("requestDevice");
    	    byte[] data = bd.getByteArray("data");
    	    // Messages without a byte array are logged and ignored before any parsing.
    	    if(data == null) {
    	        LogHelper.v("R","-MyActivityMix_AlarmAreaListActivity-\u2589\u2589\u2589\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2589\u2589\u2589\u2588\u2588\u2588\u2588\u2588\u2588\u2588get data var4 is null");
    	    	return;
    	    }
    	    
    		switch (msg.what) {
	    		
	    		// alarm zone list operations; the payload after the 24-byte head is one zone record
	    		case 8455:{
	    			// Replies shorter than 28 bytes (24-byte head plus a 4-byte result int) are
	    			// dropped, so the head parse and reads at offset 24 stay in bounds.
	    			if(data.length < ResultIndex + 4){
	    				break;
	    			}
    				SMsgAVIoctrl_ReturnDataHead mData = new SMsgAVIoctrl_ReturnDataHead(data);
	    			switch (mData.getCmd()) {
	    	        case 0:{
	    				// EngFlag 1 marks the end or result reply; for cmd 0 it removes the zone
	    				// held in AlarmBeanthis from the list.
	    				if(mData.getEngFlag() == 1){
	    					ChangeDelList();
	    					LogHelper.v("R","alarm get cmd operation resrut = \t"+ Packet.byteArrayToInt_Little(data, 24));
	    					adapter.notifyDataSetChanged();
	    				}
	    				break;
	    	        }
	    	        case 1:{
	    				if(mData.getEngFlag() == 1){
	    					LogHelper.v("R","alarm get cmd operation resrut = \t"+ Packet.byteArrayToInt_Little(data, 24));
	    					adapter.notifyDataSetChanged();

	    				}
	    				
	    				break;	
	    	        }
	    	        // For cmd 2 the end reply closes the spinner and hides the progress bar; each
	    	        // earlier reply holds one zone record at offset 24.
	    	        case 2:{
	    				if(mData.getEngFlag() == 1){
	    					if(progressDialog.isShowing()){  
	    						progressDialog.cancel();  
	    					}
	    					mListprogressBar.setVisibility(View.GONE);
	    					adapter.notifyDataSetChanged();
	    					
	    				}else if(data.length >= ResultIndex + SMsgAVIoctrlAlarmZoneInfoStruct.AlarmZoneInfoStructSize()){
	    					byte[] SMsgAVIoctrlGetAlarmSensorResp = new byte[SMsgAVIoctrlAlarmZoneInfoStruct.AlarmZoneInfoStructSize()];
	    					System.arraycopy(data, 24, SMsgAVIoctrlGetAlarmSensorResp, 0, SMsgAVIoctrlGetAlarmSensorResp.length);

	    					SMsgAVIoctrlAlarmZoneInfoStruct AlarmAreaData = new SMsgAVIoctrlAlarmZoneInfoStruct(SMsgAVIoctrlGetAlarmSensorResp);
                            try {
                                LogHelper.v("R","AlarmAreaData.getName() = " + new String(AlarmAreaData.getName(),"UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
	    					AlarmAreaData.setSaveIndex(mData.getSaveIndex());
						
	    					AlarmList.add(AlarmAreaData);
	    		            adapter.notifyDataSetChanged();
	    					mListprogressBar.setVisibility(View.GONE);
	    				}
	    				
	    				break;	
	    	        }
	    			// Appends records like cmd 2, but its end reply only logs and refreshes,
	    			// leaving the spinner open.
	    			case 3:{
	    				if(mData.getEngFlag() == 1){
	    					LogHelper.v("R","alarm get cmd operation resrut = \t"+ Packet.byteArrayToInt_Little(data, 24));
	    					adapter.notifyDataSetChanged();
	    					
	    				}else if(data.length >= ResultIndex + SMsgAVIoctrlAlarmZoneInfoStruct.AlarmZoneInfoStructSize()){
	    					byte[] SMsgAVIoctrlGetAlarmSensorResp = new byte[SMsgAVIoctrlAlarmZoneInfoStruct.AlarmZoneInfoStructSize()];
	    					System.arraycopy(data, 24, SMsgAVIoctrlGetAlarmSensorResp, 0, SMsgAVIoctrlGetAlarmSensorResp.length);

	    					SMsgAVIoctrlAlarmZoneInfoStruct AlarmAreaData = new SMsgAVIoctrlAlarmZoneInfoStruct(SMsgAVIoctrlGetAlarmSensorResp);
                            try {
                                LogHelper.v("R","AlarmAreaData.getName() = " + new String(AlarmAreaData.getName(),"UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
	    					AlarmAreaData.setSaveIndex(mData.getSaveIndex());
						
	    					AlarmList.add(AlarmAreaData);
	    					adapter.notifyDataSetChanged();
	    					mListprogressBar.setVisibility(View.GONE);
	    				}
	    				break;	
			        }
	    			case 4:{
	    				if(mData.getEngFlag() == 1){
	    					LogHelper.v("R","alarm get cmd operation resrut = \t"+ Packet.byteArrayToInt_Little(data, 24));
	    					adapter.notifyDataSetChanged();
	    					
	    				}
	    				break;	
			        }
	    			case 5:{
	    				if(mData.getEngFlag() == 1){
	    					LogHelper.v("R","alarm get cmd operation resrut = \t"+ Packet.byteArrayToInt_Little(data, 24));
	    					adapter.notifyDataSetChanged();
	    					
	    				}
	    				break;	
			        }
	    			// The cmd 6 end reply closes the spinner but, unlike cmd 2, leaves the
	    			// progress bar's visibility unchanged.
	    			case 6:{
	    				if(mData.getEngFlag() == 1){
	    					LogHelper.v("R","alarm get cmd operation resrut = \t"+ Packet.byteArrayToInt_Little(data, 24));
	    					if(progressDialog.isShowing() ){
	    						progressDialog.cancel();
	    					}
	    					adapter.notifyDataSetChanged();
	    					
	    				}else if(data.length >= ResultIndex + SMsgAVIoctrlAlarmZoneInfoStruct.AlarmZoneInfoStructSize()){
	    					byte[] SMsgAVIoctrlGetAlarmSensorResp = new byte[SMsgAVIoctrlAlarmZoneInfoStruct.AlarmZoneInfoStructSize()];
	    					System.arraycopy(data, 24, SMsgAVIoctrlGetAlarmSensorResp, 0, SMsgAVIoctrlGetAlarmSensorResp.length);

	    					SMsgAVIoctrlAlarmZoneInfoStruct AlarmAreaData = new SMsgAVIoctrlAlarmZoneInfoStruct(SMsgAVIoctrlGetAlarmSensorResp);
                            try {
                                LogHelper.v("R","AlarmAreaData.getName() = " + new String(AlarmAreaData.getName(),"UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
	    					AlarmAreaData.setSaveIndex(mData.getSaveIndex());
						
	    					AlarmList.add(AlarmAreaData);
	    					adapter.notifyDataSetChanged();
	    					mListprogressBar.setVisibility(View.GONE);
	    				}
	    				break;	
			        }
		        default:
	    			break;
		        }
    			break;
    		}
    		
    		case 8460: {
    			SMsgAVIoCtrlSensorAlarmEvent msgEvent = new SMsgAVIoCtrlSensorAlarmEvent(data);
    			break;
    		}
	    	case 8459: {
	    		// Only a reply of exactly 28 bytes is read; the little-endian int at 24 picks the
	    		// title, e.g. bytes 04 00 00 00 give 4. Values other than 3, 4 and 5 leave the
	    		// title unchanged.
	    		if(data.length == 28){
	    			int defencemenstatus = Packet.byteArrayToInt_Little(data, 24);
	    			switch (defencemenstatus) {
	    	            case 3:{
	    	            	MyActivityMix_AlarmAreaListActivity.this.setTitle(R.string.MyCameraStringMix_BuFangSheZhiBuFang);
	    	            	break;
	    	            }
	    	            case 4:{
	    	            	MyActivityMix_AlarmAreaListActivity.this.setTitle(R.string.MyCameraStringMix_BuFangSheZhiCheFang);
	    	            	break;
	    	            }
	    	            case 5:{
	    	            	MyActivityMix_AlarmAreaListActivity.this.setTitle(R.string.MyCameraStringMix_BuFangSheZhiJuBu);
	    	            	break;
	    	            }
		            
	    			}
	    		}
	    	    break; 
	    	}
	    	case 8451: {
	    		// Same 28-byte minimum as 8455; only cmd 2 is handled here.
	    		if(data.length < ResultIndex + 4){
	    			break;
	    		}
	    		SMsgAVIoctrl_ReturnDataHead mData = new SMsgAVIoctrl_ReturnDataHead(data);
	    		if(mData.getCmd() == 2){
	    			// The end reply hides the progress bar and closes the spinner.
	    			if(mData.getEngFlag() == 1){
	    				mListprogressBar.setVisibility(View.GONE);
	    				LogHelper.v("R","alarm get   cmd operation resrut = \t"+ Packet.byteArrayToInt_Little(data, 24));
	    				if(progressDialog.isShowing()){
	    					progressDialog.cancel();
	    				}
	    			}else if(data.length >= ResultIndex + 40){
	    				byte[] sensorData = new byte[40];
	    				System.arraycopy(data, 24, sensorData, 0, sensorData.length);
	    				new SMsgAVIoctrlSensorDataInfoStruct(sensorData).setSaveIndex(mData.getSaveIndex());
	    			}
	    		}
	    		break;
	    	}
	    	
    		}
    		
    		// Reached for every what value, including ones no case matches.
    		super.handleMessage(msg);
    	}

    	// removes the zone that was last selected for deletion
    	private void ChangeDelList(){
    		// Removes the first zone whose save index equals the selected one; the break right
    		// after remove keeps the for-each iterator from advancing over the changed list. With
    		// no match nothing changes; AlarmBeanthis must not be null.
    		for (SMsgAVIoctrlAlarmZoneInfoStruct mm : AlarmList) {
    			if(mm.getSaveIndex() == AlarmBeanthis.getSaveIndex()){
    				AlarmList.remove(mm);
    				adapter.notifyDataSetChanged();
    				break;
    			}
    		}
    	}
    };
    
    /**
     * The menu object is created only once and its items are cleared on each call; item 1 opens
     * the rename popup and item 2 opens the sensor list.
     */
    private void initContextMenu() {
		getResources();
		
		if (iconContextMenu == null) {
			iconContextMenu = new IconContextMenu(this, 1);
		}
		iconContextMenu.clearItems();
				
		iconContextMenu.setOnClickListener(new IconContextMenu.IconContextMenuOnClickListener() {
			@Override
			public void onClick(int menuId) {
				Bundle bundle = new Bundle();
				Intent intent = new Intent();
				switch (menuId) {
				case 1:{
					// The popup is shown before its title is changed; both happen in the same
					// main-thread call, so the new text is drawn at once.
					popupWindow_group.showAtLocation(mListprogressBar, Gravity.CENTER, 0, 0);
					TextView viewdelsson = (TextView)popv_group.findViewById(R.id.addalarmtxtid);  
					viewdelsson.setText(MyActivityMix_AlarmAreaListActivity.this.getText(R.string.MyCameraStringMix_XiuGaiFangQu));
					break;
				}
				case 2:{
					
					//跳入探测器
					bundle.putString("Activity", "MyActivityMix_AlarmAreaListActivity");

					// Needs a resolved mDevice, since each of its fields is read here.
					bundle.putLong("db_id", mDevice.DBID);
					bundle.putString("dev_uuid", mDevice.UUID);
					bundle.putString("dev_uid", mDevice.UID);
					bundle.putString("view_acc", mDevice.viewAccount);
					bundle.putString("view_pwd", mDevice.viewPassword);
					bundle.putString("dev_nickName", mDevice.nickName);
					bundle.putInt("camera_channel", mDevice.channelIndex);
					// The boolean isPublic is passed as 1 for true, 0 for false.
					bundle.putInt("camera_public", mDevice.isPublic == true ? 1 : 0);
					// The selected zone goes to the sensor list as a Serializable under
					// "AlarmBean", so AlarmBeanthis should be set before this item is chosen.
					bundle.putSerializable("AlarmBean", AlarmBeanthis);
					intent.putExtras(bundle);

					intent.setClass(MyActivityMix_AlarmAreaListActivity.this	, MyActivityMix_SensorListActivity.class);

					startActivity(intent);
					break;
				}
				}
			}
		});
	}


}
