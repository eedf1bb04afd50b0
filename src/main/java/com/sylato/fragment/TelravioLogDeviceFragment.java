/*
 * Shows the devices in MainCameraFragment.DeviceList as a list with a name, a status and a
 * thumbnail, and acts as one screen of a bottom tab bar. Tapping an online device opens
 * MyActivityMix_TELRAVIOLogManagementInIpcActivity with the device's UID as the "uid" extra, while
 * tapping an offline one only shows a message. The tab clicks ask the host
 * MyActivityMix_MainActivity to swap in another fragment.
 * MyActivityMix_UbiaApplication.versionNameSub decides which tabs are shown or relabelled and what
 * the demonstration tab opens. One shared instance is handed out through getInstance.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylato.MyActivityMix_TELRAVIOLogManagementInIpcActivity;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseFragment;
import com.sylato.bean.DeviceInfo;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_IneyeGuideActitity;

import java.io.File;
import java.util.List;

public class TelravioLogDeviceFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Created lazily by getInstance and kept, so every later call returns this same object.
     */
    public static TelravioLogDeviceFragment mTelravioLogDeviceFragment;
    private MainCameraFragment newContent;
    private DeviceInfo deviceInfo;
    private ListView mListView;
    private ImageAdapter mAdapter;
    private TextView title, rightText;
    private LinearLayout photo_empty, my_demonstration_point, my_haichlogo_point;
    private RelativeLayout layout_top2;
    private int ShowDeviceIndex;
    private ImageView back;
    private ShowDeviceFragment mShowDeviceFragment;
    private AppStoreFragment appStoreFragment;
    private PhotoManageFragment newphotofragment;
    private LinearLayout my_device, my_album;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so container is ignored and the returned view is attached by
        // the fragment framework.
        View view = View.inflate(getActivity(), R.layout.mylayout_m20210508_telravio_log_list, null);

        mListView = (ListView) view.findViewById(R.id.list);
        back = (ImageView) view.findViewById(R.id.back);
        title = (TextView) view.findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_ShiJian));
        rightText = (TextView) view.findViewById(R.id.right2_tv);
        rightText.setOnClickListener(this);
        photo_empty = (LinearLayout) view.findViewById(R.id.photo_empty);
        layout_top2 = (RelativeLayout) view.findViewById(R.id.layout_top2);
        // The right text gets a click listener above, but hiding it here means it cannot be tapped
        // unless it is made visible again.
        rightText.setVisibility(View.GONE);
        back.setImageResource(R.drawable.image_findmycamera_selector_left_title);
        back.setVisibility(View.VISIBLE);
        View left_ll = view.findViewById(R.id.left_ll);
        left_ll.setOnClickListener(this);
        my_device = (LinearLayout) view.findViewById(R.id.my_device);
        my_demonstration_point = (LinearLayout) view.findViewById(R.id.my_demonstration_point);
        my_album = (LinearLayout) view.findViewById(R.id.my_album);
        my_album.setOnClickListener(this);
        my_demonstration_point.setOnClickListener(this);
        my_device.setOnClickListener(this);
        my_haichlogo_point = (LinearLayout) view.findViewById(R.id.my_haichlogo_point);
        my_haichlogo_point.setOnClickListener(this);
        // Picks the variant's demonstration tab. For "13" and "20" it is relabelled with a
        // different string and icon, for "16" and "27" it is hidden, and for any other value it
        // stays as the layout defines it.
        if (MyActivityMix_UbiaApplication.versionNameSub.equals("13"))
        {
            ImageView tab = (ImageView) view.findViewById(R.id.demo_tab_iv);
            TextView tv = (TextView) view.findViewById(R.id.demo_tab_tv);
            tv.setText(getString(R.string.MyCameraStringMix_ChanPin));
            tab.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_keeper);
        } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("16"))
        {
            if (null != my_demonstration_point)
                my_demonstration_point.setVisibility(View.GONE);
        } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("27"))
        {
            if (null != my_demonstration_point)
                my_demonstration_point.setVisibility(View.GONE);
        } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("20"))
        {
            ImageView tab = (ImageView) view.findViewById(R.id.demo_tab_iv);
            TextView tv = (TextView) view.findViewById(R.id.demo_tab_tv);
            tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            tab.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
        }

        // The log tab is made visible only for "23", "29" and "56" and is given its label and
        // selected icon. For other values its visibility stays whatever the layout sets.
        if (MyActivityMix_UbiaApplication.versionNameSub.equals("23")
                || MyActivityMix_UbiaApplication.versionNameSub.equals("29")
                || MyActivityMix_UbiaApplication.versionNameSub.equals("56")) // log tab
        {
            ImageView tab = (ImageView) view.findViewById(R.id.haichlog_tab_iv);
            TextView tv = (TextView) view.findViewById(R.id.haichlog_tab_tv);
            tv.setText(getString(R.string.MyCameraStringMix_ShiJian));
            tab.setImageResource(R.drawable.image_findmycamera_home_tab_log_sel);

            // Finds the same view already stored in my_haichlogo_point.
            LinearLayout llayout = (LinearLayout) view.findViewById(R.id.my_haichlogo_point);
            llayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Lazy creation with no synchronization; the first caller creates the instance.
     */
    public static TelravioLogDeviceFragment getInstance() {
        if (mTelravioLogDeviceFragment == null)
            mTelravioLogDeviceFragment = new TelravioLogDeviceFragment();
        return mTelravioLogDeviceFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter keeps a reference to the shared DeviceList itself, so onItemClick can index
        // that same list by the clicked position.
        mAdapter = new ImageAdapter(getActivity(), MainCameraFragment.DeviceList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    public void onResume() {
        super.onResume();
        // A fresh adapter is built on every resume so the rows reflect the current DeviceList and
        // snapshot files. On first display this runs right after onActivityCreated, so the adapter
        // is built twice.
        mAdapter = new ImageAdapter(getActivity(), MainCameraFragment.DeviceList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    /**
     * Adapts a DeviceInfo list to list rows. Views are recycled through a ViewHolder kept in each
     * row's tag, and thumbnails are loaded through the shared ImageLoader.
     */
    private class ImageAdapter extends BaseAdapter {
        protected ImageLoader imageLoader;
        private Context context;
        private List<DeviceInfo> deviceInfos;
        private com.nostra13.universalimageloader.core.DisplayImageOptions options;

        public ImageAdapter(Context ctx, List<DeviceInfo> deviceInfos) {
            imageLoader = ImageLoader.getInstance();
            context = ctx;
            this.deviceInfos = deviceInfos;
            // The same default drawable is shown while loading, for an empty URI and on a load or
            // decode failure, so a row never shows a blank thumbnail.
            options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showStubImage(R.drawable.image_findmycamera_home_pics_defualt) // 设置图片下载期间显示的图片
                    .showImageForEmptyUri(R.drawable.image_findmycamera_home_pics_defualt) // 设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(R.drawable.image_findmycamera_home_pics_defualt) // 设置图片加载或解码过程中发生错误显示的图片
                    .build();
        }

        public int getCount() {
            return deviceInfos.size();
        }

        public Object getItem(int position) {
            return deviceInfos.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row only when there is no view to recycle; otherwise it reuses the holder
         * stored in the view's tag. It then fills in the name, the status and the thumbnail for
         * this position.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            DeviceInfo mDeviceInfo = deviceInfos.get(position);
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.mylayout_m20210508_haichlog_device_list_item, null);
                holder.tvDeviceName = (TextView) convertView.findViewById(R.id.cuepointListItemPrimary);
                holder.tvDeviceLocation = (TextView) convertView.findViewById(R.id.cuepointListItemSecondary);
                holder.imageView = (ImageView) convertView.findViewById(R.id.cuepointListItemThumbnail);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvDeviceName.setText(mDeviceInfo.nickName);
            holder.tvDeviceLocation.setText(mDeviceInfo.Status);

            // A recycled ImageView may still have a pending load from the row it showed before.
            // Cancelling it stops that late result from overwriting this row's image.
            imageLoader.cancelDisplayTask(holder.imageView);
            if (mDeviceInfo.getSnapshot() != null) {
                holder.imageView.setImageBitmap(mDeviceInfo.getSnapshot());
            } else {
                File file = new File(mDeviceInfo.getLastDeviceSnapPath());
                if (file.exists()) {
                    String uri = "file://" + mDeviceInfo.getLastDeviceSnapPath();
                    imageLoader.displayImage(uri, holder.imageView, options);
                } else {
                    holder.imageView.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
                }
            }
            return convertView;
        }

        class ViewHolder {
            public TextView tvDeviceName, tvDeviceLocation;
            public ImageView imageView;
        }
    }

    /**
     * Handles the title's left area and the bottom tabs. A click on any other view id does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles the main activity's side menu; nothing happens if the fragment is detached
            // or hosted by another activity.
            case R.id.left_ll:
                if (getActivity() == null) {
                    return;
                }
                if (getActivity() instanceof MyActivityMix_MainActivity) {
                    MyActivityMix_MainActivity fca = (MyActivityMix_MainActivity) getActivity();
                    fca.toggle();
                }
                break;
            case R.id.my_album:
                // A new PhotoManageFragment is made on each tap and given -1 under "key" before it
                // is switched in under the tag "photo".
                newphotofragment = new PhotoManageFragment();
                Bundle args = new Bundle();
                args.putInt("key", -1);
                newphotofragment.setArguments(args);
                switchFragment(newphotofragment, "photo");
                break;
            case R.id.my_device:
                // Reuses MainCameraFragment's shared instance rather than creating a new one.
                newContent = MainCameraFragment.getInstance();
                switchFragment(newContent, "MainCameraFragment");
                break;
            // Most variants lazily cache ShowDeviceFragment.getInstance() in mShowDeviceFragment
            // and switch to it under "ShowDevice". For "13" it goes to AppStoreFragment when
            // isChinaSetting() is true, "20" starts an activity instead, and any other value does
            // nothing. With no break, this case falls into default, which only breaks.
            case R.id.my_demonstration_point: {
                if (MyActivityMix_UbiaApplication.versionNameSub.equals("14"))
                {
                    ShowDeviceFragment fragment = mShowDeviceFragment;
                    if (fragment == null) {
                        fragment = ShowDeviceFragment.getInstance();
                        mShowDeviceFragment = fragment;
                    }
                    switchFragment(mShowDeviceFragment, "ShowDevice");
                } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("12")
                        || MyActivityMix_UbiaApplication.versionNameSub.equals("33")
                        || "42".equals(MyActivityMix_UbiaApplication.versionNameSub))
                {
                    ShowDeviceFragment fragment = mShowDeviceFragment;
                    if (fragment == null) {
                        fragment = ShowDeviceFragment.getInstance();
                        mShowDeviceFragment = fragment;
                    }
                    switchFragment(mShowDeviceFragment, "ShowDevice");
                } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("13")) {
                    if (MyActivityMix_UbiaApplication.isChinaSetting())
                    {
                        if (appStoreFragment == null) {
                            appStoreFragment = AppStoreFragment.getInstance();
                        }
                        switchFragment(appStoreFragment, "Appstore");
                    } else {
                        ShowDeviceFragment fragment = mShowDeviceFragment;
                        if (fragment == null) {
                            fragment = ShowDeviceFragment.getInstance();
                            mShowDeviceFragment = fragment;
                        }
                        switchFragment(mShowDeviceFragment, "ShowDevice");
                    }

                } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("16")) {
                    ShowDeviceFragment fragment = mShowDeviceFragment;
                    if (fragment == null) {
                        fragment = ShowDeviceFragment.getInstance();
                        mShowDeviceFragment = fragment;
                    }
                    switchFragment(mShowDeviceFragment, "ShowDevice");
                } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("27"))
                {
                    ShowDeviceFragment fragment = mShowDeviceFragment;
                    if (fragment == null) {
                        fragment = ShowDeviceFragment.getInstance();
                        mShowDeviceFragment = fragment;
                    }
                    switchFragment(mShowDeviceFragment, "ShowDevice");
                } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("15"))
                {
                    ShowDeviceFragment fragment = mShowDeviceFragment;
                    if (fragment == null) {
                        fragment = ShowDeviceFragment.getInstance();
                        mShowDeviceFragment = fragment;
                    }
                    switchFragment(mShowDeviceFragment, "ShowDevice");
                } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("20"))
                {
                    // The Intent's context comes from MainCameraFragment's activity, not from this
                    // fragment. startActivity itself is still called on this fragment.
                    startActivity(new Intent(MainCameraFragment.getInstance().getActivity(),
                            MyActivityMix_IneyeGuideActitity.class));
                } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("23")
                        || MyActivityMix_UbiaApplication.versionNameSub.equals("29")
                        || MyActivityMix_UbiaApplication.versionNameSub.equals("56"))
                {
                    ShowDeviceFragment fragment = mShowDeviceFragment;
                    if (fragment == null) {
                        fragment = ShowDeviceFragment.getInstance();
                        mShowDeviceFragment = fragment;
                    }
                    switchFragment(mShowDeviceFragment, "ShowDevice");
                    // Returns straight from onClick instead of falling through to default. The
                    // outcome is the same either way.
                    return;
                }

            }
            default:
                break;
        }

    }

    /**
     * Does nothing while the fragment is detached or hosted by an activity other than
     * MyActivityMix_MainActivity. Otherwise the main activity's switchContent replaces the content
     * under the given tag.
     */
    private void switchFragment(Fragment fragment, String tag) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof MyActivityMix_MainActivity) {
            MyActivityMix_MainActivity mainActivity = (MyActivityMix_MainActivity) getActivity();
            mainActivity.switchContent(fragment, tag);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes DeviceList directly. This relies on the adapter showing that same
        // list in the same order.
        DeviceInfo device = MainCameraFragment.DeviceList.get(position);
        if (!device.online) {
            // Concatenating with "" turns the CharSequence from getText into the String that
            // showMessage is given.
            getHelper().showMessage("" + getActivity().getText(R.string.MyCameraStringMix_SheBeiYiLiXianQingJCWLZTBZXLJSB));
            return;
        }

        Intent intent = new Intent(getActivity(), MyActivityMix_TELRAVIOLogManagementInIpcActivity.class);
        // The receiving activity reads the device through this "uid" extra.
        intent.putExtra("uid", device.UID);//设备ID
        startActivity(intent);
    }
}
