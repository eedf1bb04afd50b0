/*
 * Shows the cameras of the shared MainCameraFragment.DeviceList in two alternative lists. The
 * plain list's rows show snapshot, name, location and connection state, and tapping a row opens
 * the settings screen; a drag-sort list takes its place while sort mode is on. fillData calls
 * CameraDataUtil.sortCamera and reloads both adapters from the shared list; it runs on resume and
 * on each sort toggle. onCreateView must run before onResume or onClick use the views and
 * adapters, hence the null check in onResume. The title bar's left area toggles the sliding menu,
 * its right icon opens the add-device flow and its text button switches sort mode.
 */
package com.sylato;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylato.adapter.CameraManagementRiseAdapter;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DataBaseHelper;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.CameraDataUtil;
import com.sylato.util.LogHelper;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyActivityMix_DeviceConfigFragment extends BaseContentFragment implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	public static MyActivityMix_DeviceConfigFragment eventDeviceFragment;

	/**
	 * Creates the fragment on the first call and returns that same object on every later call.
	 */
	public static MyActivityMix_DeviceConfigFragment getInstance() {
		Log.i("IOTCamera", "====into  eventDeviceFragment camera====");
		if (eventDeviceFragment == null) {
			eventDeviceFragment = new MyActivityMix_DeviceConfigFragment();
		}
		return eventDeviceFragment;
	}

	private ListView mListView;
	/**
	 * Stays null until onCreateView runs, which onResume relies on to skip refreshing before the
	 * view exists.
	 */
	private ImageAdapter mAdapter;
	private LinearLayout ll_no_connect_tips;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.MyCameraStringMix_CaiDan);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view = View
				.inflate(getActivity(), R.layout.mylayout_m20210508_list, null);
		initView(view);
		// mListView and camera_list_rise must be set before isShowCamera and onClick run, since
		// both switch the visibility of these lists.
		mListView = (ListView) view.findViewById(R.id.list);
		// The plain list's adapter copies the shared list, so later changes reach it only through
		// setData in fillData.
		mAdapter = new ImageAdapter(getActivity(), MainCameraFragment.DeviceList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);

		helper = DataBaseHelper.getInstance(getActivity());

		// The drag-sort adapter is given the same shared list, for use while sort mode is on.
		cameraRiseAdapter = new CameraManagementRiseAdapter(getActivity(),
				MainCameraFragment.DeviceList);
		camera_list_rise = (DragSortListView) view
				.findViewById(R.id.camera_list_rise);
		camera_list_rise.setAdapter(cameraRiseAdapter);

		// Each new view starts outside sort mode, so the first tap on the sort label enters it.
		isSort = false;

		camera_list_rise.setDropListener(onDrop);
		camera_list_rise.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		camera_list_rise.setDragScrollProfile(ssProfile);
		// One controller serves as both float view manager and touch listener, so drags start from
		// the view with id drag_handle in each row.
		mController = buildController(camera_list_rise);
		camera_list_rise.setFloatViewManager(mController);
		camera_list_rise.setOnTouchListener(mController);

		isShowCamera();

		return view;
	}

	private TextView title;
	private TextView right2_tv;
	private ImageView back;
	private ImageView rightIco;

	private DragSortController mController;

	/**
	 * Ties dragging to the view with id drag_handle inside each row of the given list.
	 */
	public DragSortController buildController(DragSortListView dslv) {
		DragSortController controller = new DragSortController(dslv);
		controller.setDragHandleId(R.id.drag_handle);
		return controller;
	}

	/**
	 * The method returns true for every key code, but only the back key does anything, toggling
	 * the sliding menu.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				toggleSlidingMenu();
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdapter != null) {
			fillData();
			mAdapter.notifyDataSetChanged();
			// In sort mode the drag-sort list must stay in front, and isShowCamera would make the
			// plain list visible again whenever devices exist.
			if (!isSort) {
				isShowCamera();
			}
		}
	}

	private void initView(View view) {

		ll_no_connect_tips = (LinearLayout) view
				.findViewById(R.id.ll_no_connect_tips);

		back = (ImageView) view.findViewById(R.id.back);
		title = (TextView) view.findViewById(com.libs.R.id.title);
		rightIco = (ImageView) view.findViewById(R.id.right_image2);
		title.setText(getResources().getString(
				R.string.MyCameraStringMix_SheXiangJiXuanZe));
		back.setImageResource(R.drawable.image_findmycamera_title_bar_guide_top_menu_press);
		back.setVisibility(View.VISIBLE);
		rightIco.setImageResource(R.drawable.image_findmycamera_title_bar_guide_connect_add_press);

		// Clicks on the left area, the add icon and the sort label all go to onClick, which tells
		// them apart by view id.
		view.findViewById(R.id.left_ll).setOnClickListener(this);
		rightIco.setOnClickListener(this);

		right2_tv = (TextView) view.findViewById(R.id.right2_tv);
		right2_tv.setText(getString(R.string.MyCameraStringMix_PaiXu));
		right2_tv.setVisibility(View.VISIBLE);
		right2_tv.setOnClickListener(this);

	}

	/**
	 * With an empty shared device list, the tips panel replaces the list; this is checked when the
	 * view is created and again on resume.
	 */
	private void isShowCamera () {

		if (MainCameraFragment.DeviceList.size() > 0) {
			ll_no_connect_tips.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
		} else {
			ll_no_connect_tips.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		}

	}

	/**
	 * Row adapter for the plain list, built on a private copy in deviceInfos that setData replaces
	 * wholesale before refreshing.
	 */
	private class ImageAdapter extends BaseAdapter {
		private List<DeviceInfo> deviceInfos = new ArrayList<DeviceInfo>();

		protected ImageLoader imageLoader = ImageLoader.getInstance();

		public ImageAdapter(Context context, List<DeviceInfo> list) {
			this.context = context;
			deviceInfos.addAll(list);
			options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.image_findmycamera_home_pics_defualt)
					.showImageForEmptyUri(R.drawable.image_findmycamera_home_pics_defualt)
					.showImageOnFail(R.drawable.image_findmycamera_home_pics_defualt).build();
		}

		private Context context;

		public void setData(List<DeviceInfo> list) {
			deviceInfos.clear();
			deviceInfos.addAll(list);
			notifyDataSetChanged();
		}

		private DisplayImageOptions options;

		@Override
		public int getCount() {
			return deviceInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return deviceInfos.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View parentView = null;
			final ViewHolder holder;
			// A row is inflated only when there is no view to reuse, and its holder, tag and
			// up-button listener are set up once here.
			if (convertView == null) {
				holder = new ViewHolder();
				parentView = LayoutInflater.from(context).inflate(
						R.layout.mylayout_m20210508_photo_device_list_item, null);

				holder.tvDeviceName = (TextView) parentView
						.findViewById(R.id.cuepointListItemPrimary);
				holder.tvDeviceLocation = (TextView) parentView
						.findViewById(R.id.cuepointListItemSecondary);
				holder.imageView = (ImageView) parentView
						.findViewById(R.id.cuepointListItemThumbnail);
				holder.tvDevicestatus = (TextView) parentView
						.findViewById(R.id.cuepointListItemThird);
				holder.camera_status_iv = (ImageView) parentView
						.findViewById(R.id.camera_status_iv);
				holder.cameraup = (ImageView) parentView
						.findViewById(R.id.cameraup);
				holder.camera_info = (ImageView) parentView
						.findViewById(R.id.camera_info);
				parentView.setTag(holder);

				/** 改变位置 */
				holder.cameraup.setVisibility(View.GONE);

				// The position is stored on the button rather than captured, and the reuse branch
				// overwrites it, so the listener reads the row the view shows now.
				holder.cameraup.setTag(position);
				LogHelper.v("cameraup","ClickdeviceInfo position ="+position);
				if (holder.cameraup != null) {
					holder.cameraup.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Integer clickposition = (Integer) ((ImageView) v).getTag();
							DeviceInfo ClickdeviceInfo = deviceInfos.get(clickposition);
							// Row 0 has no row above it, so clicks there do nothing; a click on
							// row 2 makes the devices at 1 and 2 trade places.
							if (clickposition > 0) {
								//交换
								DeviceInfo UpClickdeviceInfo = deviceInfos.get(clickposition - 1 );
								LogHelper.v("cameraup","ClickdeviceInfo = " + ClickdeviceInfo.UID + "  clickposition="+clickposition+"  UpClickdeviceInfo.DBID="+UpClickdeviceInfo.DBID+"  ClickdeviceInfo.DBID="+ClickdeviceInfo.DBID);

								// Each database row, found by DBID, is overwritten with the other
								// device's fields, so the stored order swaps while each row keeps
								// its own DBID.
								DatabaseManager.getInstance().updateDeviceInfoByDBID(UpClickdeviceInfo.DBID,ClickdeviceInfo.UID, ClickdeviceInfo.nickName, "", "",
										ClickdeviceInfo.viewAccount, ClickdeviceInfo.viewPassword, ClickdeviceInfo.EventNotification, ClickdeviceInfo.channelIndex,
										ClickdeviceInfo.isPublic);
								DatabaseManager.getInstance().updateDeviceInfoByDBID(ClickdeviceInfo.DBID,UpClickdeviceInfo.UID, UpClickdeviceInfo.nickName, "", "",
										UpClickdeviceInfo.viewAccount, UpClickdeviceInfo.viewPassword, UpClickdeviceInfo.EventNotification, UpClickdeviceInfo.channelIndex,
										UpClickdeviceInfo.isPublic);
								// The in-memory DBIDs are then swapped so that each object points
								// at the row now holding its data; if the upper device had DBID 5
								// and the clicked one DBID 7, the clicked device ends with 5 and
								// the upper one with 7.
								long temp = ClickdeviceInfo.DBID;

								ClickdeviceInfo.DBID = UpClickdeviceInfo.DBID;
								UpClickdeviceInfo.DBID = temp;

								// The swap is made on the shared DeviceList, and this adapter's
								// own copy takes the new order at its next setData.
								Collections.swap(MainCameraFragment.DeviceList, clickposition - 1, clickposition);
								mAdapter.notifyDataSetChanged();
							}
						}
					});
				}else
				{
					LogHelper.v("cameraup","ClickdeviceInfo null ");
				}

			} else {
				holder = (ViewHolder) convertView.getTag();
				holder.cameraup.setTag(position);
				LogHelper.v("cameraup","holder null ");
				parentView = convertView;
			}
			DeviceInfo deviceInfo = deviceInfos.get(position); // 得到数据源中的每一条记录数据
			holder.tvDeviceName.setText(deviceInfo.nickName);
			holder.tvDeviceLocation.setText(deviceInfo.location);

			// This first pass sets icon and text from the Status string; the online and connection
			// checks below run afterwards and overwrite them whenever one of their branches
			// matches.
			String status = deviceInfo.Status;
			if (getResources().getString(R.string.MyCameraStringMix_ZaiXian)
					.equals(status)) {
				holder.camera_status_iv.setVisibility(View.VISIBLE);
				holder.camera_status_iv
						.setImageResource(R.drawable.image_findmycamera_home_icon_online01);
				holder.tvDevicestatus
						.setText(getResources().getString(
								R.string.MyCameraStringMix_ZaiXian)); // 在线
				holder.tvDevicestatus.setTextColor(context.getResources()
						.getColor(R.color.txt_light_black));
			} else if (getResources().getString(
							R.string.MyCameraStringMix_LiXian)
					.equals(status)) {
				holder.camera_status_iv.setVisibility(View.VISIBLE);
				holder.camera_status_iv
						.setImageResource(R.drawable.image_findmycamera_setting_list_offline_icon);
				holder.tvDevicestatus
						.setText(getResources().getString(
								R.string.MyCameraStringMix_LiXian)); // 离线
			} else {
				holder.camera_status_iv.setVisibility(View.GONE);
				holder.camera_status_iv
						.setImageResource(R.drawable.image_findmycamera_setting_list_offline_icon);
				holder.tvDevicestatus.setText(deviceInfo.Status);
			}

			// An offline device, or one with no snapshot yet, shows the default picture, not the
			// one the reused row last showed.
			if (deviceInfo.getSnapshot() != null && deviceInfo.online) {
				holder.imageView.setImageBitmap(deviceInfo.getSnapshot());
			} else {
				holder.imageView
						.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
			}

			// 如果在线
			if (deviceInfo.online) {
				holder.camera_status_iv.setVisibility(View.VISIBLE);
				holder.camera_status_iv
						.setImageResource(R.drawable.image_findmycamera_home_icon_online01);
				holder.tvDevicestatus
						.setText(getResources().getString(
								R.string.MyCameraStringMix_ZaiXian)); // 在线
				holder.tvDevicestatus.setTextColor(context.getResources()
						.getColor(R.color.txt_light_black));
			} else if (deviceInfo.connectionStatus == 8) { // 密码错误
				holder.camera_status_iv.setVisibility(View.VISIBLE);
				holder.camera_status_iv
						.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
				holder.tvDevicestatus.setText(getResources().getString(
						R.string.MyCameraStringMix_CuoWuMiMa)); // 错误密码
				holder.tvDevicestatus.setTextColor(context.getResources()
						.getColor(R.color.txt_light_black));
			} else if (deviceInfo.connectionStatus == 9) { // 人数已满
				holder.camera_status_iv.setVisibility(View.VISIBLE);
				holder.camera_status_iv
						.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
				holder.tvDevicestatus.setText(getResources().getString(
						R.string.MyCameraStringMix_RenShuYiMan)); // 人数已满
				holder.tvDevicestatus.setTextColor(context.getResources()
						.getColor(R.color.txt_light_black));
			} else if (deviceInfo.offline && !deviceInfo.ChangePassword) { // 离线
				holder.camera_status_iv.setVisibility(View.VISIBLE);
				holder.camera_status_iv
						.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
				holder.tvDevicestatus.setText(getResources().getString(
						R.string.MyCameraStringMix_LiXian)); // 离线
				holder.tvDevicestatus.setTextColor(context.getResources()
						.getColor(R.color.txt_light_black));
			} else if (deviceInfo.lineing) {
				holder.camera_status_iv.setVisibility(View.VISIBLE);
				holder.camera_status_iv
						.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
				holder.tvDevicestatus
						.setText(getResources().getString(
								R.string.MyCameraStringMix_ZhengZaiLianJie)); // 正在连接
				holder.tvDevicestatus.setTextColor(context.getResources()
						.getColor(R.color.txt_light_black));
			}

			return parentView;
		}

		class ViewHolder {
			public ImageView imageView;// 图片
			public TextView tvDeviceName;// 摄像头名字
			public TextView tvDeviceLocation;// 地址
			public TextView tvDevicestatus;// 状态
			public ImageView camera_status_iv;
			public ImageView cameraup;
			public ImageView camera_info;
		}

	}


	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The click index comes from the plain list's copy, which can differ in size from the
		// shared list, so positions past the end of the shared list are ignored.
		if (position >= MainCameraFragment.DeviceList.size())
			return;
		DeviceInfo device = MainCameraFragment.DeviceList.get(position); // 得到数据源中的每一条记录数据

		Bundle b = new Bundle();
		// Opening the settings screen clears the device's n_gcm_count field.
		device.n_gcm_count = 0;
		b.putString("dev_uuid", device.UUID);
		b.putString("dev_uid", device.UID);
		b.putString("dev_nickName", device.nickName);
		b.putString("view_acc", device.viewAccount);
		b.putString("view_pwd", device.viewPassword);
		b.putInt("camera_channel", device.channelIndex);
		b.putLong("db_id", device.DBID);
		// isPublic is passed as an int, 1 for true and 0 for false.
		b.putInt("camera_public", device.isPublic ? 1 : 0);
		Intent intent = new Intent(getActivity(),
				MyActivityMix_DeviceSettingActivity.class);
		intent.putExtras(b);
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_ll:
			toggleSlidingMenu();
			break;

		/** 添加摄像头 */
		case R.id.right_image2:
			startActivity(new Intent(getActivity(),
					MyActivityMix_AddDeviceFirstChooseActivity.class));
			break;

		/** 编辑 */
		case R.id.right2_tv:
			// Each tap flips sort mode and swaps which list is visible, and the label switches
			// between MyCameraStringMix_WanCheng in sort mode and MyCameraStringMix_PaiXu
			// otherwise.
			isSort = !isSort;
			if (isSort) {
				mListView.setVisibility(View.GONE);
				camera_list_rise.setVisibility(View.VISIBLE);
				right2_tv.setText(getString(R.string.MyCameraStringMix_WanCheng));
				// fillData runs in both directions, so whichever list becomes visible shows the
				// shared list as it stands after sorting.
				fillData();
			} else {
				mListView.setVisibility(View.VISIBLE);
				camera_list_rise.setVisibility(View.GONE);
				right2_tv.setText(getString(R.string.MyCameraStringMix_PaiXu));
				fillData();
			}

			break;

		default:
			break;
		}
	}

	private CameraManagementRiseAdapter cameraRiseAdapter;
	private DragSortListView camera_list_rise;
	private boolean isSort;

	private DragSortListView.DragScrollProfile ssProfile = new DragSortListView.DragScrollProfile() {
		@Override
		public float getSpeed(float w, long t) {
			// Above 0.8 of the drag-scroll region the speed jumps to the item count divided by
			// 0.001, which is 5000 with 5 items; below that it grows linearly, so w = 0.5 gives
			// 5.0.
			if (w > 0.8f) {
				// Traverse all views in a millisecond
				return (cameraRiseAdapter.getCount()) / 0.001f;
			} else {
				return 10.0f * w;
			}
		}
	};

	/**
	 * This dereferences both adapters, so it may only run after onCreateView;
	 * CameraDataUtil.sortCamera is called before either adapter is given the shared list.
	 */
	public void fillData() {

		CameraDataUtil.sortCamera();
		cameraRiseAdapter.setmDeviceInfo(MainCameraFragment.DeviceList);
		mAdapter.setData(MainCameraFragment.DeviceList);
	}

	/**
	 * Copy of the drag-sort adapter's list, refilled after each drop.
	 */
	private List<DeviceInfo> allCamera = new ArrayList<DeviceInfo>();
	private DataBaseHelper helper;

	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {

		@Override
		public void drop(int from, int to) {
			// Dropping a row where it started changes nothing.
			if (from == to) {
				return;
			}
			DeviceInfo toDeviceItem = (DeviceInfo) cameraRiseAdapter.getItem(to);
			DeviceInfo fromDeviceItem = (DeviceInfo) cameraRiseAdapter.getItem(from);
			// The moved device is removed by its UID and reinserted at the target index, so
			// dragging row 0 to index 2 leaves the former rows 1 and 2 at 0 and 1.
			cameraRiseAdapter.remove(fromDeviceItem.UID);
			cameraRiseAdapter.insert(fromDeviceItem, to);
			allCamera.clear();
			allCamera.addAll(cameraRiseAdapter.getmCameralist());
			/** 排序 */
			CameraDataUtil.sortCamera();
			cameraRiseAdapter.setmDeviceInfo(cameraRiseAdapter.getmCameralist());
		}

	};

}
