/*
 * Supports first-time camera setup by listing the Wi-Fi access points a camera reports and letting
 * the user pick one. onCreate binds ApAdapter to mWifiList, starts a one-second background search
 * and registers a WifiApCallbackManager callback that replaces the list. The search result decides
 * between startGetDeviceApList and a not-found message. Tapping a row stores the access point as
 * mSelectedAp and opens a dialog with its SSID, signal, encryption and a password field. The
 * handler parses a packed access-point list (833) and a set-Wi-Fi result (835) into the same list
 * the adapter shows.
 */
package com.sylato;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.msg.messageManager.WifiApCallbackManager;
import com.msg.messageManagerInterface.WifiCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.st_LanSearchInfo;
import com.sylato.base.BaseActivity;
import com.sylato.util.AntsUtil;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_CameraInitSettingActivity extends BaseActivity implements  AdapterView.OnItemClickListener
{
	/**
	 * Negative so it stays apart from the positive reply codes 833 and 835 in the handler.
	 */
	private static final int ERR_CONNECT = -1;

	private ListView mListView;
	private WifiManager mWifi;

	/**
	 * The same list object is handed to ApAdapter, so clearing or filling it here changes the rows
	 * once notifyDataSetChanged runs.
	 */
	private List<AVIOCTRLDEFs.SWifiAp> mWifiList = new ArrayList<AVIOCTRLDEFs.SWifiAp>();
	private MyProgressBar mProgressBar;
	private MyCamera myCamera;

	private ApAdapter mApAdapter;


	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.mylayout_m20210508_list);
		setTitle(R.string.MyCameraStringMix_ShouCiPeiZhi);
		
		mProgressBar=new MyProgressBar(this);
		
        mListView = (ListView)findViewById(R.id.list);
		
        mApAdapter=new ApAdapter(this, mWifiList);
		
		mListView.setAdapter(mApAdapter);
		mListView.setOnItemClickListener(this);

		// The progress bar this shows is dismissed by the search result or by a handler reply.
		doWifiSearch();
		WifiApCallbackManager
				.getInstance()
				.setmCallback(
						new WifiCallBackInterface() {

							@Override
							public void getSWifiApCallback(List<AVIOCTRLDEFs.SWifiAp> selectList)
							{
								// The list is replaced from the callback and the adapter told, so
								// the rows show the new access points.
								mWifiList.clear();
								mWifiList.addAll(selectList);
								mApAdapter.notifyDataSetChanged();
							}
						});
	}
	/**
	 * 开启wifi搜索
	 */
	private void doWifiSearch() 
	{
		
		// Type parameters: no input, no progress updates, and an array of search results handed to
		// onPostExecute.
		new AsyncTask<Void, Void, st_LanSearchInfo[]>(){

			@Override
			protected void onPreExecute() {
				mProgressBar.show();
			}

			@Override
			protected st_LanSearchInfo[] doInBackground(Void... params)
			{
				
				try {
					// Waits one second off the main thread before returning.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				return null;
			}

			@Override
			protected void onPostExecute(st_LanSearchInfo[] result)			
			{
				// Only the first result is used; its UID bytes become a String in the platform
				// default charset. A null or empty result dismisses the progress bar and shows the
				// not-found message.
				if (result!=null&&result.length>0) {
					String uid=new String(result[0].UID);
					startGetDeviceApList(uid);
				}else {
					mProgressBar.dismiss();
					getHelper().showMessage(R.string.MyCameraStringMix_SheXiangJiWeiZhaoDaoQZS);
				}
			}
			
		}.execute();
	}
    protected void startGetDeviceApList(String uid)
    {
		String pass="";
        for (int i = 0; i < 10; i++) {
        	pass+=uid.charAt(i*2);
		}
	}
	/**
	 * Fills the name, signal and encryption views from wifiAp, then adds a password field with a
	 * show-password checkbox.
	 */
	private void showWifiDialog(final AVIOCTRLDEFs.SWifiAp wifiAp)
	{
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.mylayout_m20210508_setwifidialog, null);
		final TextView name=(TextView) v.findViewById(R.id.apname);//显示Wifi名字
		name.setText(new String(wifiAp.ssid));
		TextView signal=(TextView) v.findViewById(R.id.text5);//显示强度
		// signal is shown as a number followed by a percent sign.
		signal.setText(wifiAp.signal+"%");
		TextView enctypeTextView=(TextView) v.findViewById(R.id.text6);
		// enctype codes 0 to 6 map to fixed labels; any other code leaves the view with its layout
		// text.
		switch (wifiAp.enctype)
		{
		case 0://INVALID
			enctypeTextView.setText("INVALID");
			break;
		case 1://NONE
			enctypeTextView.setText("NONE");
			break;
		case 2://WEP
			enctypeTextView.setText("WEP");
			break;
		case 3://WPA TKIP
			enctypeTextView.setText("WPA TKIP");
			break;
		case 4://WPA AES
			enctypeTextView.setText("WPA AES");
			break;
		case 5://WPA2 TKIP
			enctypeTextView.setText("WPA2 TKIP");
			break;
		case 6://WPA2 AES
			enctypeTextView.setText("WPA2 AES");
			break;
		default:
			break;
		}
		
		final EditText wifipassword=(EditText) v.findViewById(R.id.text4);
		// Starts masked. checkBox1 switches between plain and masked display without changing the
		// text.
		wifipassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		CheckBox checkBox1=(CheckBox) v.findViewById(R.id.checkBox1);
		checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
			{
				if(isChecked)
				{
					wifipassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else
				{
					wifipassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				
			}
			
		});
		new AlertDialog.Builder(this)
		.setView(v)
		.setTitle(R.string.MyCameraStringMix_SheXiangJiWiFiSZ)
		.setPositiveButton(R.string.MyCameraStringMix_QueDing, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				String wifiPasswordSet=wifipassword.getText().toString();
				mProgressBar.show();
			}
		})
		.setNegativeButton(R.string.MyCameraStringMix_QuXiao, new DialogInterface.OnClickListener()
		{

			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		}).setCancelable(true).create().show();
	}
	
	protected void onDestroy()
	{
		super.onDestroy();
		if (myCamera!=null)
		{
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Kept in mSelectedAp so that a later 835 success can set its status to 1.
		mSelectedAp = mWifiList.get(position);
		showWifiDialog(mSelectedAp);
	}


	private AVIOCTRLDEFs.SWifiAp mSelectedAp;

	/**
	 * Reads the payload from the "data" bundle entry and switches on the reply code in what.
	 */
	private Handler handler=new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			Bundle bundle=msg.getData();
			byte[] data;
			data=bundle.getByteArray("data");
			
			
			switch (msg.what)
			{
			case 835: // set Wi-Fi response
				mProgressBar.dismiss();
				
				int result=AntsUtil.bytes2int(data);//0成功，1失败
				if (result==0) {
					getHelper().showMessage(R.string.MyCameraStringMix_SheZhiWiFiCG);
					// Status 1 makes ApAdapter show the first state string for this row. An access
					// point must have been tapped before the reply, since mSelectedAp is read
					// without a null check.
					mSelectedAp.status=1;
					mApAdapter.notifyDataSetChanged();
				}else {
					getHelper().showMessage(R.string.MyCameraStringMix_SheZhiwifiLJSBKNYYMMCWLYXZ);
				}
				
				break;
			case 833: // Wi-Fi list response
				mProgressBar.dismiss();
				mWifiList.clear();
				// The first little-endian int is the entry count; a reply under 4 bytes counts as
				// zero entries.
				int len=data.length >= 4 ? Packet.byteArrayToInt_Little(data,0) : 0;
				// Each entry takes aplen bytes, starting right after the 4-byte count.
				int aplen=AVIOCTRLDEFs.SWifiAp.getTotalSize();
				byte[] ssid=new byte[32];
				for (int i = 0; i < len; i++)
				{
					// Stops before any record whose 36 read bytes would run past the array, and
					// the long arithmetic keeps a large count from overflowing int. Example: for i
					// = 1 the record needs bytes up to 4 + aplen + 36.
					if ((long) 4 + (long) i * aplen + 36 > data.length)
					{
						break;
					}
					// Record layout: 32 bytes of SSID, then one byte each for enctype, mode,
					// signal and status at offsets 32 to 35.
					System.arraycopy(data, 4+i*aplen, ssid, 0, 32);
					byte enctype=data[4+i*aplen+32];
					byte mode=data[4+i*aplen+32+1];
					byte signal=data[4+i*aplen+32+2];
					byte status=data[4+i*aplen+32+3];
					AVIOCTRLDEFs.SWifiAp ap=new AVIOCTRLDEFs.SWifiAp(ssid, enctype, mode, signal, status);
					mWifiList.add(ap);
					
				}
				mApAdapter.notifyDataSetChanged();
			break;
			case ERR_CONNECT:
				mProgressBar.dismiss();
				getHelper().showMessage(R.string.MyCameraStringMix_LianJieSheXiangJiShiB);
				break;
				default:
			}
		}
	};

	/**
	 * 适配器
	 *
	 */
	public class ApAdapter extends BaseAdapter
	{
		/**
		 * Holds the activity's list by reference, not as a copy.
		 */
		private List<AVIOCTRLDEFs.SWifiAp> mWifiList;
		private Context context;

		public ApAdapter(Context context,List<AVIOCTRLDEFs.SWifiAp> mWifiList)
		{
			this.context=context;
			this.mWifiList=mWifiList;
		}
		
		/**
		 * Reuses convertView when given but looks up both text views on each call. trim also
		 * strips the NUL padding of the fixed-size SSID bytes.
		 */
		public View getView(int position, View convertView, ViewGroup parent) 
		{
	        if (convertView==null) {
	        	convertView = LayoutInflater.from(context).inflate(R.layout.mylayout_m20210508_ap_list_item, null);
			}
			
			AVIOCTRLDEFs.SWifiAp item = mWifiList.get(position);
			 TextView ssidTextView=(TextView) convertView.findViewById(R.id.tvSSID);
			 TextView stateTextView=(TextView) convertView.findViewById(R.id.tvStatus);
			
			String ssidStr=new String(item.ssid).trim();//wifi名字
			ssidTextView.setText(ssidStr);
			// Status 1 shows the first state string; any other value shows the second.
			if (item.status==1) {
				stateTextView.setText(R.string.MyCameraStringMix_VelbeVoJie);
			}else {
				stateTextView.setText(R.string.MyCameraStringMix_WeiLianJie);

			}
			 
			return convertView;
		}

		@Override
		public int getCount()
		{
			return mWifiList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mWifiList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}
		
	}

}
