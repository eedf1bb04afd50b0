/*
 * Lets the user view and edit a camera's alarm time windows, split into weekday (type 0) and
 * weekend (type 1) entries. On start it registers for the camera's callbacks and requests the
 * stored times. callBack433Data forwards each answer to the handler, which parses a 787 reply into
 * alarmList and refreshes AlarmAdapter. Adding or editing an entry goes through a second screen
 * whose result updates alarmList. A save packs at most four entries per type into a 76-byte
 * little-endian block sent as request 784, and the 785 answer closes the screen; onDestroy
 * unregisters the listener.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.CameraAlarm;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.CameraManager;
import com.sylato.manager.NotificationTagManager;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.MySwitch;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyActivityMix_CameraAlarmSettingActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BridgeService.PlayInterface
{

	private static final int MENU_SAVE=0;
    private static final int NEW_ALARM_SETTING_REQUEST=101;
    
    /**
     * Negative so it cannot clash with the positive camera message types, such as 785 and 787,
     * that the handler also switches on.
     */
    private static final int FAILED_TO_GET_INFO_MESSAGE = -1999;    
	private MySwitch swhAlarm;
	private Button btnNewAlarm;
	private ListView mListView;
	private AlarmAdapter mAlarmAdapter;

	private MyCamera myCamera;
	private MyProgressBar mProgressBar;
	/**
	 * Device passed in by the caller. Its UID addresses every camera request, and its isAlarm flag
	 * seeds the switch.
	 */
	private DeviceInfo mDevice;

	 protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(R.string.MyCameraStringMix_BaoJingSheZhi);
		setContentView(R.layout.mylayout_m20210508_camera_alarm_setting);
		mProgressBar=new MyProgressBar(this);
		// The "device" extra must be present: a missing extra leaves mDevice null, and the isAlarm
		// read below throws a NullPointerException at the latest.
		mDevice = (DeviceInfo) getIntent().getSerializableExtra("device");
		myCamera = CameraManager.getCamera(mDevice);
		
		swhAlarm = (MySwitch)findViewById(R.id.swhAlarm);
		swhAlarm.setChecked(mDevice.isAlarm);

		btnNewAlarm = (Button)findViewById(R.id.btnNewAlarm);
		btnNewAlarm.setOnClickListener(this);

		mListView = (ListView)findViewById(R.id.list);
		mAlarmAdapter=new AlarmAdapter();
		mListView.setAdapter(mAlarmAdapter);
		mListView.setOnItemClickListener(this);

		// Stays up until the handler gets a 787 reply or the failure message; both dismiss it.
		mProgressBar.show();
		// The camera's answers reach the handler through callBack433Data; 786 asks for the alarm
		// times, answered under 787. Without a connected camera the failure is shown.
		if (myCamera != null) {
			myCamera.registerIOTCListener(this);
			CPPPPChannelManagement.getInstance().GetRecordTypeParam(mDevice.UID);
		} else {
			handler.sendEmptyMessage(FAILED_TO_GET_INFO_MESSAGE);
		}
	}

	/**
	 * Stores the switch state on the device and subscribes or unsubscribes the device UID for
	 * notifications to match. It then sends the alarm times, and the progress bar stays up until
	 * the 785 reply.
	 */
	private void doSaveAlarm()
	{
		mDevice.isAlarm=swhAlarm.isChecked();
		if(mDevice.isAlarm){
			NotificationTagManager.getInstance().addTag(mDevice.UID);
		}else{
			NotificationTagManager.getInstance().removeTag(mDevice.UID);

		}
		updateDevice(mDevice);
		mProgressBar.show();
		saveAlarmTimeSetting();
  }
	/**
	 * Splits alarmList by type; entries of any type other than 0 or 1 are left out of the request.
	 */
	private void saveAlarmTimeSetting() 
	{
		List<CameraAlarm> weekdayList = new ArrayList<CameraAlarm>(); 
		List<CameraAlarm> weekendList = new ArrayList<CameraAlarm>();
		
		Iterator<CameraAlarm> iterator = alarmList.iterator();
		while(iterator.hasNext()){
			CameraAlarm item = iterator.next();
			if(item.getType() == 0)
				weekdayList.add(item);
			else if(item.getType() == 1)
				weekendList.add(item);
				
		}
		// Row 0 holds weekday alarms and row 1 weekend alarms, four slots each; alarms beyond
		// the fourth of one type are not sent.
		AlarmData[][] alarmArray = new AlarmData[2][4];
		
		// Slots past the end of a shorter list stay null. Example: with two weekday alarms, slots
		// 2 and 3 of row 0 stay null and are written as zeros.
		for(int i = 0; i < weekdayList.size() && i < alarmArray[0].length; i++){
			CameraAlarm item = weekdayList.get(i);
			// Start and end are stored as the values toMinute returns.
			AlarmData alarmData = new AlarmData(item.getStartTime().toMinute(), item.getEndTime().toMinute());
			alarmArray[0][i] = alarmData;
		}
		
		for(int i = 0; i < weekendList.size() && i < alarmArray[1].length; i++){
			CameraAlarm item = weekendList.get(i);
			AlarmData alarmData = new AlarmData(item.getStartTime().toMinute(), item.getEndTime().toMinute());
			alarmArray[1][i] = alarmData;
		}
		// The encoded times go to the camera as a 784 request; its 785 answer ends the save.
		CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID, 784, alarmDataToByte(alarmArray), 0, 76);
	}
	
	/**
	 * Packs the 2x4 grid into 76 bytes, each value a little-endian int. Row i uses bytes i*32 to
	 * i*32+31, and slot j takes 8 bytes at j*8 within it, start then end. Example: weekend slot 2
	 * (i=1, j=2) puts start at byte 48 and end at byte 52. Bytes 64 to 67 stay zero, 68 to 71 hold
	 * the workday value 2, and 72 to 75 hold the reserved 0.
	 */
	private byte[] alarmDataToByte(AlarmData[][] alarmArray) {
		byte[] fence = new byte[76];
        for ( int i= 0;i<2;i++)
        {
        	for( int j=0;j<4;j++)
            {
        		AlarmData alarmData = alarmArray[i][j];
        		int start = 0;
        		int stop = 0;
        		// A null slot encodes as start 0 and end 0. The 787 parser skips any pair
        		// containing a zero, so empty slots read back as no alarm.
        		if(alarmData != null){
            		start = alarmData.start;
                	stop = alarmData.end;
        		}
            	byte[] tmp = Packet.intToByteArray_Little(start);
            	// (32 * 2) / 2 evaluates to 32, the size of one row of four 8-byte pairs.
            	System.arraycopy(tmp, 0, fence, (j * 8) + i*((32 * 2)/2), 4);

            	tmp = Packet.intToByteArray_Little(stop);
            	System.arraycopy(tmp, 0, fence, (j * 8 + 4) + i*((32 * 2)/2), 4);
            }
        }
        
		int workday = 2;
		int reserved = 0;
		
        byte[] tmp = Packet.intToByteArray_Little(workday);
    	System.arraycopy(tmp, 0, fence, 76 - 8, 4);

        tmp = Packet.intToByteArray_Little(reserved);
    	System.arraycopy(tmp, 0, fence, 76 - 4, 4);
        
        return fence;
		
	}


	/**
	 * Only the new-alarm button is handled; other view ids fall through to the empty default.
	 */
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.btnNewAlarm:
				doNewAlarm();
				break;
			default:
		}
	}

	/**
	 * New and edit both use NEW_ALARM_SETTING_REQUEST; onActivityResult tells them apart by the
	 * isAdd extra.
	 */
	private void doNewAlarm()
	{
        Intent intent=new Intent(this,  MyActivityMix_AddAlarmSettingActivity.class);
        startActivityForResult(intent, NEW_ALARM_SETTING_REQUEST);
	}

	/**
	 * Shared by the save path, the 787 parser, onActivityResult and AlarmAdapter. After each
	 * change, notifyDataSetChanged must be called so the list view matches.
	 */
	private List<CameraAlarm> alarmList = new ArrayList<CameraAlarm>();

	protected void onActivityResult(int requestCode, int resultCode, Intent chIntent)
	{
        super.onActivityResult(requestCode, resultCode, chIntent);
        // Canceled results are ignored. A RESULT_OK result is expected to carry an Intent, since
        // chIntent is read without a null check.
        if (requestCode == NEW_ALARM_SETTING_REQUEST && resultCode == RESULT_OK) {
        	CameraAlarm cameraAlarm = (CameraAlarm) chIntent.getSerializableExtra("cameraAlarm");
            // isAdd defaults to true, so a result without the extra is appended as a new alarm.
            boolean isAdd=chIntent.getBooleanExtra("isAdd", true);
            if (isAdd) {
    			alarmList.add(cameraAlarm);
			}else {
				//更新现有报警，找到对应的报警去替换数据
		        Iterator<CameraAlarm> iterator = alarmList.iterator();
		        while (iterator.hasNext()) {
		        	CameraAlarm ca = iterator.next();
		        	// Matching relies on CameraAlarm.equals. Only the first equal entry is updated
		        	// in place; if none is equal, the list is unchanged.
		        	if (ca.equals(cameraAlarm)) {
						ca.copyFrom(cameraAlarm);
						break;
					}
				}
			}
            mAlarmAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the same editor with the tapped alarm as the "cameraAlarm" extra. The reply comes back
     * through onActivityResult under the shared request code.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		CameraAlarm cameraAlarm = alarmList.get(position);
		Intent intent = new Intent(this, MyActivityMix_AddAlarmSettingActivity.class);
		intent.putExtra("cameraAlarm", cameraAlarm);
		startActivityForResult(intent, NEW_ALARM_SETTING_REQUEST);
    }


	/**
	 * Created as a field, so it is bound to the looper of the thread constructing the activity.
	 * This lets callBack433Data post to it from any thread.
	 */
	private Handler handler=new Handler(){

		public void handleMessage(Message msg) {		
			Bundle bundle = msg.getData();
			byte[] data=null;
			// Messages sent without data, such as FAILED_TO_GET_INFO_MESSAGE, give null here; only
			// the 787 case reads it.
			data=bundle.getByteArray("data");
			// Any exception while handling a message, for example a null data array in a 787
			// reply, is printed and dropped.
			try{
				switch (msg.what) {
				case 785: // timer setting saved
	            {	            	
	            	mProgressBar.dismiss();
	            	getHelper().showMessage(R.string.MyCameraStringMix_CaoZuoChengGong );
	            	// Closes the screen as soon as the camera acknowledges the save and the
	            	// confirmation is shown.
	            	finish();
	            	break;
	            }
				case 787: // timer setting received
				{		
					mProgressBar.dismiss();
					btnNewAlarm.setVisibility(View.VISIBLE);
					// 3 header ints, then 8 start/end pairs: 4 weekday pairs followed by 4 weekend pairs
					if(data.length/4 < 19)
					{
						return;
					}
					// cnt steps over pair indexes 0, 2, ... 14, with start at byte 12 + cnt*4 and
					// end 4 bytes later. Example: cnt = 8 reads start at byte 44 and end at byte
					// 48, the first weekend pair; that is why cnt < 8 marks weekday and the rest
					// weekend.
					for(int cnt = 0; cnt < 16; cnt += 2)
					{
						int START_TIME = Packet.byteArrayToInt_Little(data, cnt*4 + 12);
						int END_TIME = Packet.byteArrayToInt_Little(data, (cnt+1)*4 + 12);
						// A zero start or end marks an unused slot and adds nothing.
						if(START_TIME == 0 || END_TIME == 0){
							continue;
						}
						CameraAlarm item = new CameraAlarm();
						item.setStartTime(new CameraAlarm.AlarmTime(START_TIME));
						item.setEndTime(new CameraAlarm.AlarmTime(END_TIME));
						if(cnt < 8){
							item.setType(0);
						} else {
							item.setType(1);
						}
						// Entries are appended to whatever alarmList already holds.
						alarmList.add(item);

					}
					mAlarmAdapter.notifyDataSetChanged();
					break;
				}
				case FAILED_TO_GET_INFO_MESSAGE:
				{
					mProgressBar.dismiss();
					getHelper().showMessage(R.string.MyCameraStringMix_WuFaLianJieDaoSheXJ);
					break;
				}
					
				default:
					super.handleMessage(msg);
				}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
			}
	};

	/**
	 * One time window for alarmDataToByte; a null cell in the grid is encoded as no alarm.
	 */
	private static class AlarmData {
		int start, end;


		public AlarmData(int start, int end) {
			super();
			this.start = start;
			this.end = end;
		}
	}

    /**
     * Reads alarmList directly instead of keeping its own copy, so rows reflect changes only after
     * notifyDataSetChanged.
     */
    private class AlarmAdapter extends BaseAdapter
    {
		public int getCount() 
		{
			return alarmList.size();
		}

		public Object getItem(int position)
		{
			return alarmList.get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * Kept in the row's tag so recycled rows skip the findViewById lookups.
		 */
		class ViewHolder {  
	        public TextView tvTime;
	        public TextView tvType;
	    }

		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ViewHolder holder = null;
			if (convertView == null) {  
				holder = new ViewHolder();    
				convertView= LayoutInflater.from(MyActivityMix_CameraAlarmSettingActivity.this).inflate(R.layout.mylayout_m20210508_alarm_list_item, null);
				holder.tvTime = (TextView)convertView.findViewById(R.id.tvTime);
				holder.tvType = (TextView)convertView.findViewById(R.id.tvType);
	            convertView.setTag(holder);
	        } else {  
	            holder = (ViewHolder)convertView.getTag();  
	        }  
	        
			CameraAlarm item = alarmList.get(position);

			// The time text comes from the AlarmTime string form of each end.
			holder.tvTime.setText(item.getStartTime()+"-"+item.getEndTime() );
			// Any type other than 0 is shown with the type-1 string.
			if(item.getType() == 0)
				holder.tvType.setText(R.string.MyCameraStringMix_GongZuoRi);
			else
				holder.tvType.setText(R.string.MyCameraStringMix_ZhouMo);
			return convertView;
		}
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops camera answers from reaching the handler of a destroyed activity.
		// The null check covers the case where onCreate found no camera.
		if (myCamera != null) {
			myCamera.unregisterIOTCListener(this);
		}
	}

	private void updateDevice(DeviceInfo mDeviceInfo) {
	}

	// Each answer of the camera goes to the handler under its type, its bytes as "data".
	public void callBack433Data(String did, byte[] data, int type, int p2, int p3, int p4, int p5, int p6, int p7) {
		Bundle bundle = new Bundle();
		bundle.putByteArray("data", data);
		// obtainMessage(type) sets what to the callback's type, so the handler's switch keys
		// directly on the camera's message code. sendMessage moves the work onto the handler's
		// thread, where the views may be touched.
		Message msg = handler.obtainMessage(type);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	/**
	 * The remaining PlayInterface callbacks are left empty; this screen only acts on
	 * callBack433Data.
	 */
	public void playStartError(int error) {
	}

	public void callBackH264Data(String did, byte[] data, int len, int p1, int p2, int p3, int p4, AVFrame frame) {
	}

	public void callBaceVideoData(String did, byte[] data, int len, int p1, int p2, int p3, int p4) {
	}

	public void callBackAudioData(byte[] pcm, int size, int p1, long time) {
	}

	public void callBackMessageNotify(String did, int msgType, int param) {
	}

	public void callBackSetSystemParamsResult(String did, int paramType, int result) {
	}

	public void callBackGetSystemParamsResult(String did, int paramType, int value) {
	}

	public void callBackGetWIFIList(String did, byte[] data, int count) {
	}

	public void callBackRecordFileSearchResult(String did, byte[] data, int len, long index, int p1, int p2, int p3, int p4) {
	}

	public void callBack_PlayBackControlResult(String did, int cmd, int result) {
	}

	public void callBackCameraParamInfo(String did, String s1, String s2, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9, int p10, int p11, int p12) {
	}

	public void callBackCameraAdvanceInfo(String did, String s1, String s2, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9, int p10, int p11, int p12, int p13, int p14, int p15, int p16, int p17, int p18, int p19, int p20, int p21, int p22, int p23, int p24, int p25, int p26, byte[] data, String s3, String s4, String s5, String s6, String s7, int p27) {
	}

	public void CallBack_CameraCapabilityInfo(String did, String s1, String s2, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9, int p10, int p11, int p12, int p13, int p14, int p15, int p16, int p17, int p18, int p19, int p20, int p21, int p22, int p23, int p24, int p25, int p26, int p27) {
	}

	public void CallBack_ProcessEventSensorReport(String did, byte[] data, int p1, int p2, int p3, int p4, int p5, int p6, int p7) {
	}

	public void callBack_PushEventData(String did, byte[] data, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8) {
	}

	public void Callback_GetPresetList(String did, int presetIndex, boolean success) {
	}

	public void callback_GetPresetGuradsInfo(String did, String info, int p1, int p2, int p3) {
	}

	public void callback_presetAddSuccess(boolean success) {
	}

	public void callback_presetDelOneSuccess(boolean success) {
	}

	public void callback_presetReSuccess(boolean success) {
	}

}
