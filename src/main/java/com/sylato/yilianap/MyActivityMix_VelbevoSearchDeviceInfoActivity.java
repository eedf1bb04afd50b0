/*
 * Checks whether the device whose UID arrived as SCANRESULT_STR can be reached, then opens either
 * the configuration screen or the offline-add screen. onCreate starts a LAN listener whose reports
 * reach MyHandle, and one second later MyHandle runs MyAyncTask, which scans the local network for
 * that UID while a Timer allows it ten seconds. Both the finished scan and the timeout go through
 * canGoNext, which passes if the listener saw the UID or the scan succeeded. onPause, onStop and
 * onDestroy each set the cancel flag and tear down the timer and task, and a 1114 reply from the
 * next screen is passed back up.
 */
package com.sylato.yilianap;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.LanSearchResult;
import com.sylato.base.BaseActivity;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.DeviceSerachHelper;
import com.sylato.util.LogHelper;
import com.sylato.util.NetworkUtil;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_ConfigAddVelbevoDeviceInfoActivity;
import com.velbevo.MyActivityMix_VelbevoDeviceAddWithOfflineActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyActivityMix_VelbevoSearchDeviceInfoActivity extends BaseActivity implements View.OnClickListener 
{
	private ImageView			back;
	private TextView			title;
	private RelativeLayout		title_rel;
	private View				title_line;

	private MyHandle 			mMyHandle;
	/**
	 * LAN results collected by MyHandle, one per UID compared ignoring case; canGoNext reads it to
	 * tell whether the scanned device answered.
	 */
	private List<LanSearchResult> mList 				= new ArrayList<LanSearchResult>();
	private static final int	SEARCHLAN_SUCCESS		= 17;
	private boolean 			hasAdd;
	/**
	 * UID being looked for; getStringExtra can leave it null, and then no LAN result matches
	 * because equalsIgnoreCase(null) is false.
	 */
	private String 				scanResult				= "";
	
	private Timer 				mTimer;
	private static final int        TIME_OUT                = 10 * 1000;
	private static final int        SLEEP_TIME              = 2 * 1000;
	
	private MyAyncTask        			myAyncTask;
	/**
	 * Once true, a late onPostExecute or timeout finishes the activity instead of opening the
	 * offline screen; only onCreate sets it back to false.
	 */
	private boolean             myAyncTaskdeCancel;
	private int         			enterType; //enterConfigWayType
	private boolean 			isOnLine;
	
	private DeviceSerachHelper 			mDeviceSerachHelper;
	private int 				addType;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_velbevo_search_device_info_acitvity);
		addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR",-1); 
		scanResult= getIntent().getStringExtra("SCANRESULT_STR");
		hasAdd = getIntent().getBooleanExtra("hasAdd", false);
		enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR",-1); 
		mMyHandle = new MyHandle();
		startSearch();
		initView();
		// 1111: start the online check after a short delay
		mMyHandle.sendEmptyMessageDelayed(1111, 1000);
		
		// Created after message 1111 is queued, which still works because the handler runs on this
		// same thread and cannot process 1111 until onCreate returns.
		mTimer = new Timer();
		myAyncTask = new MyAyncTask(); 
		myAyncTaskdeCancel = false;
	}
	
	/**
	 * Looks the UID up, ignoring case, in MainCameraFragment's static search-history list; a miss
	 * makes MyHandle add a history row for it.
	 */
	private boolean hasAddInDb(String uid)
	{
		for(int i=0;i<MainCameraFragment.DeviceList_SearchHistory.size();i++){
			if(MainCameraFragment.DeviceList_SearchHistory.get(i).UID.equalsIgnoreCase(uid)){
				return true;
			}
		}
		return false;
	}

	
	boolean hasContain(String uid)
	{
		for(LanSearchResult v : mList)
		{
			if(v.UID.equalsIgnoreCase(uid))
			{
				return true;
			}
		}
		return false;
	}
	


	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		mMyHandle.removeMessages(1111);
		mDeviceSerachHelper.StopListen();
		myAyncTaskdeCancel = true;
		destroyTimer();
	}

	public void startSearch()
	{
		
		mDeviceSerachHelper = new DeviceSerachHelper(24220);
		mDeviceSerachHelper.setCallBackAndStartListenSearch(mMyHandle, this);
	
	}

	public void initView() {

		title_rel = (RelativeLayout) findViewById(R.id.title_father);
		
		if(!UIFuntionUtil.isKeeperplus()){
			title_rel.setBackgroundColor(getResources().getColor(R.color.ap_titile_color));
		}
		
		title_line = findViewById(R.id.title_line);
		title_line.setVisibility(View.GONE);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
		title.setText(getResources().getString(R.string.MyCameraStringMix_TianJiaSheBei));

		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);

		findViewById(R.id.left_ll).setOnClickListener(this);
		
	}

    @Override
    protected void onPause() 
    {
        super.onPause();
        // Starting the next screen also lands here, so the check stops once it has led somewhere;
        // a check paused within its first second never runs, because nothing queues 1111 again.
        mMyHandle.removeMessages(1111);
        mDeviceSerachHelper.StopListen();
		myAyncTaskdeCancel = true;
		destroyTimer();
	}

	@Override
	public void onClick(View arg0) 
	{
		switch (arg0.getId()) 
		{
		case R.id.left_ll:
			finish();
			break;
		}
	}
	
	
	
	/**
	 * Passes when any LAN UID equals scanResult ignoring case, or when result is true; with
	 * scanResult "A1" and mList holding "a1", it opens the configuration screen even though the
	 * scan returned false. On a pass it starts that screen with request code 1113 and returns
	 * true; otherwise it starts nothing and leaves the offline screen to the caller.
	 */
	public boolean canGoNext(boolean result)
	{
		boolean hasSearched = false;
		for(LanSearchResult lr :mList){
			if(lr.UID.equalsIgnoreCase(scanResult)){
				hasSearched = true;
			}
		}
		
		if(!hasSearched && !result){
			return false;
		}else {
			//直接跳转下一页面
        	Intent intent2 = new Intent(MyActivityMix_VelbevoSearchDeviceInfoActivity.this, MyActivityMix_ConfigAddVelbevoDeviceInfoActivity.class);
        	intent2.putExtra("ADDTYPE_CONFIG_STR", addType);
        	intent2.putExtra("SCANRESULT_STR", scanResult);
        	intent2.putExtra("hasAdd", hasAdd);
			intent2.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
			startActivityForResult(intent2,1113);
			return true;
		}
		
	}
	
	class MyHandle extends Handler {
		public MyHandle() {
		}

		@Override
		public void handleMessage(Message msg) {


			switch (msg.what) {
			case SEARCHLAN_SUCCESS:// 局域网搜索到设备
				LanSearchResult mLanSearchResult = (LanSearchResult) msg.obj;
				if(mLanSearchResult!=null){
				    LogHelper.d("deviceinfo", "Search device in lan "+"mLanSearchResult= "+ mLanSearchResult.UID+"==============");
				    // Both flags are set on every report, but a UID already in mList keeps its
				    // first stored object, so later flags are not kept.
				    mLanSearchResult.isCheck =MainCameraFragment.CheckgetexistDevice(mLanSearchResult.UID);
				    mLanSearchResult.iscamera =mLanSearchResult.getFgSupportCamera()==1?true:false;
					if(!hasContain(mLanSearchResult.UID))
					{
						mList.add(mLanSearchResult);
					}
					if(!hasAddInDb(mLanSearchResult.UID)){
						DatabaseManager.getInstance().addSearchHistory(mLanSearchResult.UID,3,0L,0L);
                    }
				}
				break;
				
				case 1111:
					// An AsyncTask can run only once, so 1111 must arrive at most once per task;
					// onCreate queues it a single time.
					myAyncTask.execute();
					break;
			}
			
			super.handleMessage(msg);
		}
	}
	
	
	/**
	 * Cancelling an unfinished task means onPostExecute is skipped; a finished task keeps its
	 * reference, and both null checks let this run again from onPause, onStop and onDestroy.
	 */
	private void destroyTimer() 
	{
		if(mTimer!=null)
		{
			mTimer.cancel(); 
			mTimer = null;
		}
	        
		if(myAyncTask!=null ){
			if(myAyncTask.getStatus() != AsyncTask.Status.FINISHED){
				myAyncTask.cancel(true);
				myAyncTask=null;
			}
				
		}
		
	}
	
	@Override
    protected void onStop()
    {
        super.onStop();
        myAyncTaskdeCancel = true;
        destroyTimer();
    }
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A 1114 reply to request 1113 is handed to this activity's caller with its data, and this
		// screen closes, so the add chain unwinds.
		if(requestCode == 1113 && resultCode== 1114){
			setResult(resultCode, data);
			destroyTimer();
			finish();
		}
	}
	
	class MyAyncTask extends AsyncTask<Void, Void, Boolean> 
    {
		private boolean done = false;
		@Override
        protected Boolean doInBackground(Void... params)
        {  
            
            //当前设备是否已经上线
        	LogHelper.d("MyAyncTask doInBackground "+"查询设备 ");
			// Scheduled before the blocking scan, so the ten seconds include the scan itself.
			cancelSelfWhenTimeOut();
        	isOnLine = NetworkUtil.scanLocalAreaNetwork(scanResult);
        	done = true;
            return isOnLine;
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            super.onPostExecute(result);

            LogHelper.d("MyAyncTask onPostExecute  ");
            boolean canGoNext = canGoNext(result);  
            if(!isDestroyed() && !myAyncTaskdeCancel){
                if(!canGoNext ){ 
    	            Intent intent = new Intent(MyActivityMix_VelbevoSearchDeviceInfoActivity.this, MyActivityMix_VelbevoDeviceAddWithOfflineActivity.class);
    	            intent.putExtra("ADDTYPE_CONFIG_STR", addType);
    	            intent.putExtra("SCANRESULT_STR", scanResult);
    	            intent.putExtra("hasAdd", hasAdd);
    	            intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
    	            startActivityForResult(intent,1113);
                }  
            }else{
               cancel(true);
               finish();
            }
            
        }
        
        private void cancelSelfWhenTimeOut()
        {
        	// Runs on the Timer thread after TIME_OUT; if done is still false it cancels the task,
        	// so onPostExecute will not run, and decides with result false, which means only the
        	// LAN list counts.
        	mTimer.schedule(new TimerTask() {
				@Override
				public void run()
				{
					if(!isDestroyed() && !myAyncTaskdeCancel){
	                    if(!done){
	                    	MyAyncTask.this.cancel(true);
	                    	final boolean canGoNext = canGoNext(false);  
	               		 	if(!canGoNext){
	               			 	 Intent intent = new Intent(MyActivityMix_VelbevoSearchDeviceInfoActivity.this, MyActivityMix_VelbevoDeviceAddWithOfflineActivity.class);
	               			 	 intent.putExtra("ADDTYPE_CONFIG_STR", addType);
		             			 intent.putExtra("SCANRESULT_STR", scanResult);
		             			 intent.putExtra("hasAdd", hasAdd);
		             			 intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
		             			 startActivityForResult(intent,1113);
	               		 	}
	               		    LogHelper.d("MyAyncTask cancelSelfWhenTimeOut "+"查询设备超时");
	                    }   
					}else{
						MyAyncTask.this.cancel(true);
						finish();
					}
				}
			}, TIME_OUT);
        }
    }
	
	
}
