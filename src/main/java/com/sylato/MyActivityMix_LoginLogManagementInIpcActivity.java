/*
 * Shows the login history of one camera, whose uid comes from the "uid" intent extra. Each time
 * the screen resumes, it registers a login-log callback, empties the list and asks
 * CPPPPIPCChannelManagement for the log. Entries then arrive one at a time through the callback,
 * which forwards each of them as a message to mHandler. The handler runs on the main thread: it
 * appends each entry to dataList and refreshes ListAdapter, and when the end marker arrives it
 * reverses the collected order. ListAdapter shows each LoginBean as a name-and-status line, then
 * the log name with the login time, then a MAC or UUID line.
 */
package com.sylato;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.push.GetLoginLogCallback_Manager;
import com.baidu.push.GetLoginLogbackInterface;
import com.baidu.push.GetPushNoteStateCallback_Manager;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.LoginBean;
import com.sylato.util.MessageUtils;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyActivityMix_LoginLogManagementInIpcActivity extends BaseActivity implements View.OnClickListener{
	private ImageView back;
	private LoginBean  mLoginBean;

	private boolean isOpenMotion,isOpenInfrared,isOpenRemote;

	private ImageView motion_notify_img,infrared_notify_img,Remote_control_img;
	private GetPushNoteStateCallback_Manager mGetPushNoteStateCallback_Manager= GetPushNoteStateCallback_Manager.getInstance();

	private MyCamera mMyCamera;
	private TextView title;
	private String dev_uid;

	private ListView push_management_msg_lv;
	private ListAdapter mAdapter;
	/**
	 * dataList is shared by mHandler and ListAdapter, and it is changed only in onResume and in
	 * mHandler. Both run on the main thread, so the adapter never reads the list while it is being
	 * modified.
	 */
	private List<LoginBean> dataList =new ArrayList<LoginBean>();

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			setContentView(R.layout.mylayout_m20210508_push_management);
			// The adapter must exist before initView runs, because initView attaches it to the
			// ListView.
			mAdapter=new ListAdapter();
			initView();

		}

		@Override
		protected void onResume() {
			super.onResume();
			// The callback is set before the request below is sent, so the replies have a
			// receiver.
			setCallBack();
			
			// Clearing first keeps the log requested on this visit from being appended after the
			// entries of the previous visit, which would show every entry twice.
			if(dataList!=null&&dataList.size()>0){
				dataList.clear();
				mAdapter.notifyDataSetChanged();
			}
			
			CPPPPIPCChannelManagement.getInstance().getLoginLog(dev_uid);
		}

		private void initView() {
			// If the extra is missing, dev_uid is null, and that null is what gets passed to
			// getexistCamera here and to getLoginLog in onResume.
			dev_uid=this.getIntent().getStringExtra("uid");
			mMyCamera = CPPPPChannelManagement.getInstance().getexistCamera(dev_uid);

			back = (ImageView) findViewById(R.id.back);
			back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
			findViewById(R.id.left_ll).setOnClickListener(this);

			title=(TextView) this.findViewById(com.libs.R.id.title);
			title.setText(getString(R.string.MyCameraStringMix_YongHuDengLuRiZhi));
			back.setVisibility(View.VISIBLE);


			push_management_msg_lv=(ListView) this.findViewById(R.id.push_management_msg_lv);
			push_management_msg_lv.setAdapter(mAdapter);

		}


		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.left_ll:
				this.finish();
				break;
			default:
				break;
			}
		}

		public void setCallBack(){


			//设置登录日志回调函数
			GetLoginLogCallback_Manager.getInstance().setmCallback(new GetLoginLogbackInterface() {
				public void SetLoginBeancallback(boolean state) {
					
				}

				public void GetLoginBeancallback(LoginBean mLoginBean,boolean isEnd) {
				
					if(isEnd){
						mHandler.sendEmptyMessage(1);
					}else{
						Message msg=mHandler.obtainMessage();
						msg.obj=mLoginBean;
						msg.what=2;
						mHandler.sendMessage(msg);
						Log.i("oop", ""+mLoginBean.getLogMac()+"====="+mLoginBean.getLogDeviceName());
					}
					
				}
			});
		}

		//更新控件
		public Handler mHandler = new Handler(){

			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// all entries received: refresh and show newest first
					mAdapter.notifyDataSetChanged();
					// The reversal works in place on the arrival order: entries received as A, B,
					// C become C, B, A.
					Collections.reverse(dataList);
					break;

				// Each entry is shown as it arrives; the list is refreshed again when the end marker
				// arrives.
				case 2:
					LoginBean mTemp=(LoginBean) msg.obj;
					dataList.add(mTemp);
					mAdapter.notifyDataSetChanged();
					break;

				default:
					break;
			}
			
		}
	};


	class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list gives zero rows.
			return dataList == null ? 0 : dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			timezoneViewHolder holder = null;
			// Rows are recycled. A new row inflates the item layout and stores its views in a
			// holder through setTag, while a reused convertView gets its holder back through
			// getTag and skips the findViewById calls.
			if (convertView == null) {
				holder = new timezoneViewHolder();
				convertView = View.inflate(MyActivityMix_LoginLogManagementInIpcActivity.this, R.layout.mylayout_m20210508_item_login_log, null);

				holder.timezoneName = (TextView) convertView.findViewById(R.id.timezoneName);
				holder.timezoneTime = (TextView) convertView.findViewById(R.id.timezoneTime);
				holder.timezoneTime2 = (TextView) convertView.findViewById(R.id.timezoneTime2);

				holder.time_zone_change_rl=(RelativeLayout) convertView.findViewById(R.id.time_zone_change_rl);

				convertView.setTag(holder);
			} else {
				holder = (timezoneViewHolder) convertView.getTag();
			}

			final LoginBean tz= dataList.get(position);

			String name = tz.getLogDeviceName();
			// When the device name is empty, the label becomes the MyCameraStringMix_WeiZhi2
			// string alone.
			if(name.equals("")){
				name+=getString(R.string.MyCameraStringMix_WeiZhi2);
			}
			String stateName="";
			// The login type chooses the status text and the name colour. Type 0 shows the success
			// string in blue_light, and types 1, 2 and 3 show their own error strings in red. Any
			// other code is turned into text by MessageUtils.getMessageType, and the colour is
			// left unchanged.
			if(tz.getLoginType()==0){
				stateName=getString(R.string.MyCameraStringMix_DengLuChengGong);
				holder.timezoneName.setTextColor(getResources().getColor(R.color.blue_light));
			}else if(2==tz.getLoginType()) {
				stateName=getString(R.string.MyCameraStringMix_DengLuMiMaCuoWu);
				holder.timezoneName.setTextColor(getResources().getColor(R.color.red));
			}else if(3==tz.getLoginType()) {
				stateName=getString(R.string.MyCameraStringMix_DengLuWeiShouQuan);
				holder.timezoneName.setTextColor(getResources().getColor(R.color.red));
			}else if(1==tz.getLoginType()) {
				stateName=getString(R.string.MyCameraStringMix_DengLuZhangHaoCuoWu);
				holder.timezoneName.setTextColor(getResources().getColor(R.color.red));
			}else{
				stateName= MessageUtils.getMessageType(MyActivityMix_LoginLogManagementInIpcActivity.this, tz.getLoginType(),"");
			}

			holder.timezoneName.setText(name+"   "+stateName);
			holder.timezoneTime.setText("MAC:"+tz.getLogMac()+"   "+MyActivityMix_LoginLogManagementInIpcActivity.this.getString(R.string.MyCameraStringMix_DengLuShiJian)+"   "+tz.getLogTimeString());


			// If the device name contains "Android", the second line is labelled "MAC:", otherwise
			// "UUID:". Both branches show getLogMac(), make that line visible, and rewrite the
			// first time line as the log name followed by the login time.
			if(tz.getLogDeviceName().contains("Android")){
				holder.timezoneTime2.setVisibility(View.VISIBLE);
				holder.timezoneTime.setText(tz.getLogName()+"  "+MyActivityMix_LoginLogManagementInIpcActivity.this.getString(R.string.MyCameraStringMix_DengLuShiJian)+"   "+tz.getLogTimeString());
				holder.timezoneTime2.setText("MAC:"+tz.getLogMac());
			}else{
				holder.timezoneTime2.setVisibility(View.VISIBLE);
				holder.timezoneTime.setText(tz.getLogName()+"  "+MyActivityMix_LoginLogManagementInIpcActivity.this.getString(R.string.MyCameraStringMix_DengLuShiJian)+"   "+tz.getLogTimeString());
				holder.timezoneTime2.setText("UUID:"+tz.getLogMac());
				
			}
			

			return convertView;
		}
		class timezoneViewHolder {

			TextView timezoneName;
			TextView timezoneTime;
			TextView timezoneTime2;
			RelativeLayout time_zone_change_rl;
		}
		

	}



}
