/*
 * Shows one row per camera from the shared static MainCameraFragment.DeviceList and opens that
 * camera's photo screen when a row is tapped. onCreateView only inflates and finds the ListView;
 * onActivityCreated then wraps the same list in ImageAdapter and registers this fragment as the
 * click listener, so both steps must run in that order. Each row shows the nickname and location,
 * plus a thumbnail taken from the in-memory snapshot, else from the last snapshot file on disk,
 * else a default drawable.
 */
package com.sylato.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylato.MyActivityMix_ShowIPCPhotoActivity;
import com.sylato.base.BaseFragment;
import com.sylato.bean.DeviceInfo;
import com.wise.telravio7.R;

import java.io.File;
import java.util.List;

public class PhotoDeviceFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private ImageAdapter mAdapter;
	private ListView mListView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = View.inflate(getActivity(), R.layout.mylayout_m20210508_list, null);
		mListView = (ListView) v.findViewById(R.id.list);
        return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The adapter keeps a reference to the static list itself, not a copy, so row positions
		// and the indexes read in onItemClick refer to the same entries.
		mAdapter = new ImageAdapter(getActivity(), MainCameraFragment.DeviceList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Position indexes straight into the shared list, which matches the adapter because
		// getItemId returns the position and both use the same list.
		DeviceInfo deviceInfo =  MainCameraFragment.DeviceList.get(position);
		
		Intent intent = new Intent(getActivity(), MyActivityMix_ShowIPCPhotoActivity.class);
		// putExtra only accepts an object like this as Serializable or Parcelable, so the
		// receiving activity reads it back under the "deviceInfo" key.
		intent.putExtra("deviceInfo", deviceInfo);
		startActivity(intent);
	}
	
    private class ImageAdapter extends BaseAdapter {
		class ViewHolder {
			public TextView tvDeviceName;
			public TextView tvDeviceLocation;
			public ImageView imageView;
		}
		
		private Context context;
		private List<DeviceInfo> deviceInfos;
		protected ImageLoader imageLoader = ImageLoader.getInstance();
		private DisplayImageOptions options;
		
		public ImageAdapter(Context context, List<DeviceInfo> deviceInfos) {
			this.context = context;
			this.deviceInfos = deviceInfos;
			// One placeholder drawable covers the loading, empty-URI and failed-load cases, so a
			// row never shows a blank thumbnail while the loader works.
			options = new DisplayImageOptions.Builder().
					showStubImage(R.drawable.image_findmycamera_home_pics_defualt).
					showImageForEmptyUri(R.drawable.image_findmycamera_home_pics_defualt).
					showImageOnFail(R.drawable.image_findmycamera_home_pics_defualt).
					build();
		}
		
		@Override
		public int getCount() {
			return deviceInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return deviceInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DeviceInfo deviceInfo = deviceInfos.get(position);
			ViewHolder vh;
			View view;
			
			// A recycled row already holds its ViewHolder as its tag, so the three findViewById
			// lookups run only when a new row is inflated.
			if (null == convertView) {
				vh = new ViewHolder();
				LayoutInflater inflater = LayoutInflater.from(context);
				
				view = inflater.inflate(R.layout.mylayout_m20210508_photo_device_list_item, null);
				
				vh.tvDeviceName = (TextView) view.findViewById(R.id.cuepointListItemPrimary);
				vh.tvDeviceLocation = (TextView) view.findViewById(R.id.cuepointListItemSecondary);
				vh.imageView = (ImageView) view.findViewById(R.id.cuepointListItemThumbnail);
				
				view.setTag(vh);
			} else {
				view = convertView;
				vh = (ViewHolder) convertView.getTag();
			}
			
			vh.tvDeviceName.setText(deviceInfo.nickName);
			vh.tvDeviceLocation.setText(deviceInfo.location);
			
			// A recycled ImageView may still have a pending file load from the row it showed
			// earlier; cancelling it first stops that older image from landing on top of this
			// row's thumbnail.
			imageLoader.cancelDisplayTask(vh.imageView);
			// The in-memory snapshot wins; the file path is only checked when no bitmap is held.
			if(deviceInfo.getSnapshot()!= null){
				vh.imageView.setImageBitmap(deviceInfo.getSnapshot());
			}
			else{
				File f = new File(deviceInfo.getLastDeviceSnapPath());
				String path="";
				if(f.exists()){
					path = "file://" + deviceInfo.getLastDeviceSnapPath();
					imageLoader.displayImage(path, vh.imageView, options);
				}
				else{
					vh.imageView.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
				}
			}
			return view;
		}
	}
}
