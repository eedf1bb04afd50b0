/*
 * Starting screen for adding a camera: it lists the cameras in MainCameraFragment.DeviceList and
 * offers a typed UID or a scan result as other sources. Tapping a listed camera, a scan result, or
 * the btnScan1 path each finishes this screen and starts MyActivityMix_WIfiAddDeviceIpcActivity
 * with a "selectUID" extra. A broadcast receiver is registered for an action named after this
 * class in onCreate and unregistered in onDestroy. Scan results longer than 20 characters are
 * reduced to uppercase letters and digits before being passed on.
 */
package com.sylato;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.sylato.fragment.MainCameraFragment;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Entry screen for adding a camera: pick an existing camera, scan a code, or type a UID, then hand
 * the UID to MyActivityMix_WIfiAddDeviceIpcActivity.
 */
public class MyActivityMix_FastAddDeviceActivity extends Activity 
{
	private static final String ZXING_DOWNLOAD_URL = "http://push.iotcplatform.com/release/BarcodeScanner.apk";
	
	public EditText	editUID;
	private EditText	edtSecurityCode;
	private EditText	edtName;
	private EditText	edtUID = null;
	private Button 		btnScan;
	private Button 		btnScan1;
	private Button 		btnSearch;
	private Button 		btnOK;
	private Button		btnCancel;	
	/**
	 * Request code compared in onActivityResult to identify barcode scan results.
	 */
	private final int	REQUEST_CODE_GETUID_BY_SCAN_BARCODE = 0;
	
	MyProgressBar	myProgressBar;
	
    private IntentFilter filter;
    private ResultStateReceiver resultStateReceiver;
	/**
	 * Starts at 1; the cancel listener resets a value of 0 back to 1 and restores the OK button's
	 * text colour.
	 */
	private int	flag = 1;
	
    public final class ViewHolder
    {  
        public TextView uid;  
        public TextView ip;  
    }
    
    private class SearchResult
    {
    	public String UID;
    	public String IP;
    	
    	public SearchResult(String UID,String IP,int port){
    		this.UID = UID;
    		this.IP = IP;
    	}
    }
    
    /**
     * Backed by the outer list field, so its count and items follow whatever that list holds; each
     * item id is simply its position.
     */
    private class SearchResultListAdapter extends BaseAdapter{
    	
    	private LayoutInflater mInflater;  
         
        public SearchResultListAdapter(LayoutInflater mInflater)   
        {  
            this.mInflater = mInflater;   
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
			SearchResult item = (SearchResult) getItem(position);
			
			if(convertView != null) {
				ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			}
		
			 return convertView;
		}
    	
    }

    private ListView devListView = null;
    
	private List<SearchResult> list = new ArrayList<SearchResult>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
     	setTitle("\u9009\u62e9\u6444\u50cf\u5934");
     	setContentView(R.layout.mylayout_m20210508_fast_add_device);
		filter = new IntentFilter();
        // The action is this class's fully qualified name, so only broadcasts sent with that exact
        // action reach the receiver.
        filter.addAction(MyActivityMix_FastAddDeviceActivity.class.getName());  
        resultStateReceiver = new ResultStateReceiver();
        registerReceiver(resultStateReceiver, filter); 
		
		editUID = (EditText)findViewById(R.id.editUID);
		edtSecurityCode = (EditText)findViewById(R.id.edtSecurityCode);
        edtName = (EditText)findViewById(R.id.edtNickName);
		btnScan = (Button)findViewById(R.id.btnScan);
		// Both scan buttons share one listener, which tells them apart by view id.
		btnScan.setOnClickListener(btnScanClickListener);
		btnScan1 = (Button)findViewById(R.id.btnScan1);
		btnScan1.setOnClickListener(btnScanClickListener);
		btnOK = (Button)findViewById(R.id.btnOK);
		btnOK.setOnClickListener(btnOKOnClickListener);
		btnCancel = (Button)findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(btnCancelOnClickListener);
		
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		devListView = (ListView) findViewById(R.id.addedDevList); 
		
        // Each map's keys match the from array given to SimpleAdapter, and row positions line up
        // with DeviceList indices, which the click handler relies on.
        ArrayList<HashMap<String, Object>> camera_list = new ArrayList<HashMap<String, Object>>();
        Log.i("selectdev","sun:"+MainCameraFragment.DeviceList.size());
        for(int i = 0 ;i< MainCameraFragment.DeviceList.size();i++)
        {  
            HashMap<String, Object> map = new HashMap<String, Object>();  
            map.put("ItemImage", R.drawable.image_findmycamera_home_pics_defualt);//图像资源的ID  
            map.put("ItemTitle", MainCameraFragment.DeviceList.get(i).nickName);  
            map.put("ItemText", MainCameraFragment.DeviceList.get(i).UID);  
            camera_list.add(map);  
        }  
          
        SimpleAdapter adapter = new SimpleAdapter(this,camera_list,R.layout.mylayout_m20210508_list_items,  
            new String[] { "ItemImage", "ItemTitle", "ItemText" },  
            new int[] { R.id.ItemImage, R.id.ItemTitle, R.id.ItemText });  
		devListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
		        // 用户选择了一项摄像机，以其UID打开添加页面
		        finish();
		        Intent intent = new Intent();  
		        intent.setClass(MyActivityMix_FastAddDeviceActivity.this, MyActivityMix_WIfiAddDeviceIpcActivity.class);   
		        // Uses the clicked position as a DeviceList index, which assumes the list has not
		        // changed since the rows were built.
		        intent.putExtra("selectUID", MainCameraFragment.DeviceList.get(position).UID);
		        startActivity(intent);   
			}
		});
        
        devListView.setAdapter(adapter);
        
		myProgressBar = new MyProgressBar(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(myProgressBar != null)
			myProgressBar.dismiss();
		// Pairs with registerReceiver in onCreate; the progress bar is dismissed first so no
		// dialog outlives the activity.
		unregisterReceiver(resultStateReceiver);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		if (requestCode == REQUEST_CODE_GETUID_BY_SCAN_BARCODE) {
			if (resultCode == RESULT_OK) {
				// The UID is read from the SCAN_RESULT extra first, falling back to the "result"
				// key in the extras bundle.
				String contents = intent.getStringExtra("SCAN_RESULT");
				
				if (contents == null) {
					Bundle bundle = intent.getExtras();  
					if (bundle != null) 
					{
						contents = bundle.getString("result"); 
					}				
				}
				
				if (contents != null)
				{
					// 过长的扫描结果只保留大写字母和数字
					if (contents.length() > 20)
					{
						String strValidateChar = "";
						for(int i=0;i<contents.length();i++)
						{
							String strChar = contents.substring(i, i+1);
							
							// Matches exactly one character, so each single-character substring is
							// tested on its own.
							String pattern = "[A-Z0-9]{1}";
							Pattern p = Pattern.compile(pattern); 
							Matcher m = p.matcher(strChar);  
							if (m.matches())
								strValidateChar += contents.substring(i, i+1);
						}
						
    					contents = strValidateChar;
					}
					finish();
			        Intent myintent = new Intent();  
			        myintent.setClass(MyActivityMix_FastAddDeviceActivity.this, MyActivityMix_WIfiAddDeviceIpcActivity.class);  
			        myintent.putExtra("selectUID",contents);
			        startActivity(myintent);
				}
			}
		}
	}
	
    private class ResultStateReceiver extends BroadcastReceiver
    {   
		@Override
		public void onReceive(Context context, Intent intent) {
		}
    	
    }

	private View.OnClickListener btnScanClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// Only btnScan1 does anything; clicks on btnScan fall to the default case.
			switch (v.getId()) {
				case R.id.btnScan1:
				{
					finish();
					Intent intent = new Intent();
					intent.setClass(MyActivityMix_FastAddDeviceActivity.this, MyActivityMix_WIfiAddDeviceIpcActivity.class);
					Log.i("fast", "................." + editUID.getText());
					// The typed text is passed with a constant suffix appended, so the next screen
					// receives the combined string.
					intent.putExtra("selectUID", editUID.getText().toString() + "XIAOYOUWANGBOBOB");
					startActivity(intent);
					break;
				}
				default:
					break;
			}
		}
	};
	
	private View.OnClickListener btnCancelOnClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// Cancel dismisses the progress bar and may reset the flag, but it leaves this screen
			// open.
			if(myProgressBar != null)
				myProgressBar.dismiss();
			if(flag == 0){
				flag =1;
				Log.i("send", "stop>>>>>>>>>>>>>>>>>>>");
				btnOK.setTextColor(Color.BLACK);
			}
		}
	};
	
	private View.OnClickListener btnOKOnClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
		}
	};
}
