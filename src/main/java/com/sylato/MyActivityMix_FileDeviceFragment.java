/*
 * Shows the devices held in MainCameraFragment.DeviceList as a list, one row per device with its
 * nickname, location, status text and a thumbnail. onCreateView inflates the layout and finds the
 * ListView, and onActivityCreated then builds ImageAdapter over that shared list and registers the
 * fragment as the row click listener. Each row's thumbnail comes from the device's in-memory
 * snapshot if it has one. Otherwise it is loaded through the image loader from the cached snapshot
 * file, and the default drawable is shown when neither exists.
 */
package com.sylato;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.wise.telravio7.R;

import java.io.File;
import java.util.List;

/***********************************************
   * 方法描述：摄像机fragment
   ***********************************************/
 public class MyActivityMix_FileDeviceFragment extends BaseContentFragment implements AdapterView.OnItemClickListener
{
	private ListView mListView;
	private ImageAdapter mAdapter;

	public MyActivityMix_FileDeviceFragment()
	{

	}

	/**
	 * Shared instance kept in a public static field; volatile makes a write from one thread
	 * visible to readers on others.
	 */
	public static volatile MyActivityMix_FileDeviceFragment eventDeviceFragment;

	/**
	 * Creates the fragment on the first call and afterwards returns the same object for as long as
	 * the static field stays non-null.
	 */
	public static MyActivityMix_FileDeviceFragment getInstance()
	{
		Log.i("IOTCamera","====into  eventDeviceFragment camera====");
		if (eventDeviceFragment == null)
		{
			eventDeviceFragment = new MyActivityMix_FileDeviceFragment();
		}
		return eventDeviceFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(R.string.MyCameraStringMix_CaiDan);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		// The ListView is looked up here because onActivityCreated attaches the adapter to it and
		// runs after this method.
		View view = View.inflate(getActivity(), R.layout.mylayout_m20210508_list, null);
		mListView = (ListView) view.findViewById(R.id.list);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The adapter keeps a reference to the shared DeviceList itself, so getCount and getView
		// read whatever that list holds when they are called.
		mAdapter = new ImageAdapter(getActivity(), MainCameraFragment.DeviceList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
	}

	/**
	 * Binds each DeviceInfo to a row and reuses recycled rows through a ViewHolder stored in the
	 * row's tag.
	 */
	private class ImageAdapter extends BaseAdapter
	{
		protected ImageLoader imageLoader = ImageLoader.getInstance();
		private DisplayImageOptions options;
		private Context context;
		private List<DeviceInfo> deviceInfos;

		public ImageAdapter(Context context, List<DeviceInfo> deviceInfos)
		{
			this.context = context;
			this.deviceInfos = deviceInfos;
			// The same default drawable is used while loading, for an empty URI and on a load
			// failure.
			options = new DisplayImageOptions.Builder().showStubImage(R.drawable.image_findmycamera_home_pics_defualt)
					.showImageForEmptyUri(R.drawable.image_findmycamera_home_pics_defualt)
					.showImageOnFail(R.drawable.image_findmycamera_home_pics_defualt).build();
		}

		@Override
		public int getCount()
		{

			return deviceInfos.size();
		}

		@Override
		public Object getItem(int position)
		{
			return deviceInfos.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// The position doubles as the id, so ids shift whenever items are inserted or removed
			// before a row.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;
			DeviceInfo info = deviceInfos.get(position);
			// A new row is inflated and its four child views are cached in a holder. A recycled
			// row gets its holder back from the tag, which saves the findViewById lookups.
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.mylayout_m20210508_photo_device_list_item, null);
				holder.tvDeviceName = (TextView) convertView.findViewById(R.id.cuepointListItemPrimary);
				holder.tvDeviceLocation = (TextView) convertView.findViewById(R.id.cuepointListItemSecondary);
				holder.tvDevicestatus = (TextView) convertView.findViewById(R.id.cuepointListItemThird);
				holder.imageView = (ImageView) convertView.findViewById(R.id.cuepointListItemThumbnail);

				convertView.setTag(holder);

			} else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			holder.tvDeviceName.setText(info.nickName);
			holder.tvDeviceLocation.setText(info.location);
			holder.tvDevicestatus.setText(info.Status);

			// Cancels any pending load still aimed at this recycled ImageView, so that an image
			// requested for an earlier row cannot land after this row is bound.
			imageLoader.cancelDisplayTask(holder.imageView);
			// The in-memory snapshot takes priority. Next comes the cached file on disk, and the
			// default drawable is shown last.
			if (info.getSnapshot() != null)
			{
				holder.imageView.setImageBitmap(info.getSnapshot());
			} else
			{
				File file = new File(info.getLastDeviceSnapPath());
				// 获取之前缓存的设备的截图路径，如果有，先显示，如果没有就显示默认
				if (file.exists())
				{
					imageLoader.displayImage("file://" + info.getLastDeviceSnapPath(), holder.imageView, options);
				} else
				{
					holder.imageView.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
				}
			}

			return convertView;
		}

		class ViewHolder
		{
			public TextView tvDeviceName;
			public TextView tvDeviceLocation;
			public TextView tvDevicestatus;
			public ImageView imageView;
		}
	}

}
