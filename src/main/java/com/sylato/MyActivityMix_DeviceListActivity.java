/*
 * Lists devices found by a local search and hands the chosen one to the add-device screen. The
 * searchType intent extra picks the Wi-Fi path (the default) or the Bluetooth path, and that
 * choice also sets the title. Search results go into mDeviceSearchResult, the same list object the
 * adapter reads, so a refresh clears and refills it and then notifies the adapter. When the
 * add-device screen reports success, this activity passes that result data back to its own caller
 * and closes.
 */
package com.sylato;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tutk.IOTC.st_LanSearchInfo;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceSearchResult;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_DeviceListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private static final int MENU_REFRESH = 101;
	
	public static final int WIFI_SEARCH_TYPE = 0;
	public static final int BLUETOOTH_SEARCH_TYPE = 1;
	
	private ListView mListView;
	private DeviceAdapter mAdapter;
	private TextView mTvEmpty;
	
	/**
	 * Read once from the searchType extra in onCreate and reused by doRefresh; any value other
	 * than the two constants starts no search.
	 */
	private int mSerachType;
	
	/**
	 * Request code that marks results returning from the add-device screen.
	 */
	private static final int SEARCH_RESULT_REQUEST = 201;

	public class DeviceAdapter extends BaseAdapter {
		private Context context;
		/**
		 * A reference to the activity's list rather than a copy, so changes to mDeviceSearchResult
		 * appear after notifyDataSetChanged.
		 */
		private List<DeviceSearchResult> deviceSearchResult;

		public DeviceAdapter(Context context,
				List<DeviceSearchResult> deviceSearchResult) {
			this.context = context;
			this.deviceSearchResult = deviceSearchResult;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A row is inflated only when no view is offered for reuse, while the text views are
			// looked up again on every call.
			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.mylayout_m20210508_device_list_item, null);
			}

			DeviceSearchResult result = deviceSearchResult.get(position);
			TextView tvUID = (TextView) convertView.findViewById(R.id.deviceUid);
			TextView tvIP = (TextView) convertView.findViewById(R.id.deviceIp);
			tvUID.setText(result.UID);
			tvIP.setText(result.IP);

			return convertView;
		}

		@Override
		public int getCount() {
			return deviceSearchResult.size();
		}

		@Override
		public Object getItem(int position) {
			return deviceSearchResult.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}
	
	private List<DeviceSearchResult> mDeviceSearchResult = new ArrayList<DeviceSearchResult>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_device_list);
		mListView = (ListView) findViewById(R.id.list);
		mAdapter = new DeviceAdapter(this, mDeviceSearchResult);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		
		mTvEmpty = (TextView) findViewById(R.id.empty);
		Intent intent = getIntent();
		mSerachType = intent.getIntExtra("searchType", WIFI_SEARCH_TYPE);
		if (mSerachType == WIFI_SEARCH_TYPE) {
			setTitle(R.string.MyCameraStringMix_JuYuWangTianJia);
			doWifiSearch();
		}
		else if(mSerachType == BLUETOOTH_SEARCH_TYPE){
			setTitle(R.string.MyCameraStringMix_LanYaTianJia);
			doBuletoothSearch();
		}
		
	}
	
	private void doRefresh(){
		mTvEmpty.setVisibility(View.GONE);
		if (mSerachType == WIFI_SEARCH_TYPE) {
			doWifiSearch();
		}
		else if(mSerachType == BLUETOOTH_SEARCH_TYPE){
			doBuletoothSearch();
		}
	}
	
	private void doWifiSearch(){
		new AsyncTask<Void, Void, st_LanSearchInfo[]>() {
            private MyProgressBar mProgressBar;
			@Override
			protected st_LanSearchInfo[] doInBackground(Void... arg0) {
				return null;
			}

			@Override
			protected void onPreExecute() {
				// The progress bar is created on the UI thread before the background step and
				// dismissed when the results arrive.
				mProgressBar = new MyProgressBar(MyActivityMix_DeviceListActivity.this);
				mProgressBar.show();
			}

			@Override
			protected void onPostExecute(st_LanSearchInfo[] results) {
				// Old results are cleared before either outcome, so a null result leaves an empty
				// list with the empty text showing.
				mProgressBar.dismiss();
				mDeviceSearchResult.clear();
				if (null == results) {
					mTvEmpty.setVisibility(View.VISIBLE);
					mAdapter.notifyDataSetChanged();
					return;
				}
				mTvEmpty.setVisibility(View.GONE);
				for (st_LanSearchInfo result : results) {
					// String.trim drops every leading and trailing char up to U+0020, which
					// removes spaces and NUL padding left in the fixed-size UID and IP arrays.
					DeviceSearchResult deviceResult = new DeviceSearchResult(new String(result.UID).trim(),
							new String(result.IP).trim(),result.port);
					mDeviceSearchResult.add(deviceResult);
				}
				mAdapter.notifyDataSetChanged();
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	private void doBuletoothSearch(){
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The tapped index matches the list the adapter shows, since both use mDeviceSearchResult.
		DeviceSearchResult result = mDeviceSearchResult.get(position);
		Intent intent = new Intent(this, MyActivityMix_AddDeviceActivity.class);
		// putExtra has no plain Object overload, so DeviceSearchResult is passed as a Serializable
		// or Parcelable.
		intent.putExtra("searchResult", result);
		startActivityForResult(intent, SEARCH_RESULT_REQUEST);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only a successful add for this request closes the screen, and a cancel leaves the user
		// on the search list.
		if (requestCode == SEARCH_RESULT_REQUEST && resultCode == RESULT_OK) {
			//添加成功，返回
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
