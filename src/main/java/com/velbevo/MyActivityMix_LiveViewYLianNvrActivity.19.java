package com.velbevo;
import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.PagerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.FileUtils;
import com.sylato.util.LogHelper;
import com.sylato.widget.AlwaysMarqueeTextView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.util.List;

public class MyActivityMix_LiveViewYLianNvrActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, RetrofitRxjavaLogsInterface, PTZCtlView.TouchMoveListener {


    private String mNVRName;
    private String mDevUID;
    private int mNvrChannel;

    private TextView title;
    private int streamType = 2;

    private MyProgressBar mProgressBar;
    /**
     * 从哪个坐标开始传递进入页面
     */
    private int[] toXY = new int[2];
    private boolean isChangeChannelPlay; //切换通道时播放
    private DeviceInfo mDevice;
    private DeviceInfo tempNvrDevice;
    private DeviceInfo mMainDevice;
    private int showNvrSum;
    int[] width;
    int[] height;
    private int size;
    private boolean isNeedDecoder;

    /**
     * 查看nvr通道 显示子设备
     */
    public class NvrGridViewAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private int page;
        private int pageSum;
        private int viewHeight;

        public NvrGridViewAdapter(int page, Context context, int pageSum, int viewHeight) {
            this.page = page;
            this.pageSum = pageSum;
            inflater = LayoutInflater.from(context);
            this.viewHeight = viewHeight;
        }

        @Override
        public int getCount() {
            // A page of -1 means one unpaged grid showing every channel.
            if (page == -1) {
                return mMainDevice.getNvrList().size();
            } else {
                // The last page holds the remainder: with 10 channels, showNvrSum 4 and pageSum 3,
                // pages 0 and 1 return 4 and page 2 returns 10 - 2*4 = 2. Only the page equal to
                // size / showNvrSum gets the remainder, so this matches only when the size is not
                // a multiple of showNvrSum.
                return mMainDevice.getNvrList().size() / showNvrSum != page ? showNvrSum : mMainDevice.getNvrList().size() - ((pageSum - 1) * showNvrSum);
            }
        }

        @Override
        public Object getItem(int position) {
            // The offset is fixed at 4 per page, while getCount and getView step by showNvrSum, so
            // items agree only when showNvrSum is 4. The size check is always true, so this never
            // returns null.
            return mMainDevice.getNvrList().size() >= 0 ? mMainDevice.getNvrList().get(position + page * 4) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            VHolder viewHolder;
            View view;
            if (convertView == null) {
                viewHolder = new VHolder();
                view = inflater.inflate(R.layout.mylayout_m20210508_item_nvr_child_grid, null);
                // Inflating with a null parent leaves the layout params unset, so new params are
                // made with the fixed row height.
                AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) view.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
                    view.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = viewHeight;
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                }
                view.setLayoutParams(layoutParams);
                viewHolder.nvr_child_photo_iv = (ImageView) view.findViewById(R.id.nvr_child_photo_iv);//子设备抓拍
                viewHolder.interval_iv = (ImageView) view.findViewById(R.id.interval_iv);

                viewHolder.con_state_iv = (ImageView) view.findViewById(R.id.con_state_iv); //子设备状态图标
                viewHolder.connection_status_iv = (ImageView) view.findViewById(R.id.connection_status_iv);//主设备状态
                viewHolder.nvr_child_name_tv = (AlwaysMarqueeTextView) view.findViewById(R.id.nvr_child_name_tv);//子设备昵称
                viewHolder.normal_display_rl = (RelativeLayout) view.findViewById(R.id.normal_display_rl);//添加设备后显示布局
                viewHolder.add_display_rl = (RelativeLayout) view.findViewById(R.id.add_display_rl);//无添加设备时显示布局
                viewHolder.item_nvr_child_grid_rl = (RelativeLayout) view.findViewById(R.id.item_nvr_child_grid_rl);//整个选择布局
                view.setTag(viewHolder);
            } else {
                viewHolder = (VHolder) convertView.getTag();
                AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) convertView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
                    convertView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = viewHeight;
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                }
                convertView.setLayoutParams(layoutParams);
                view = convertView;
            }

            // Every row except the first shows a separator line.
            if (position != 0) {
                viewHolder.interval_iv.setBackgroundColor(getResources().getColor(R.color.gray_light));
                viewHolder.interval_iv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.interval_iv.setVisibility(View.GONE);
            }
            // The row is filled only when it is the next child the parent would add and the parent
            // has been laid out. Calls made during measuring or for an already attached position
            // return the view unchanged.
            if (parent.getChildCount() == position && parent.getHeight()>0) {
                viewHolder.item_nvr_child_grid_rl.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
                viewHolder.add_display_rl.setVisibility(View.GONE);
                viewHolder.normal_display_rl.setVisibility(View.VISIBLE);
                // Rows past the end of the channel list keep the normal layout but get no data and
                // no click listener.
                if (showNvrSum * page + position < mMainDevice.getNvrList().size()) {
                    final DeviceInfo nvrDev = (DeviceInfo) mMainDevice.getNvrList().get(showNvrSum * page + position);
                    // Each channel shown here is marked as belonging to an NVR host before it is
                    // drawn or clicked.
                    nvrDev.isNvrHost = true;
                    LogHelper.d("  mDevice.getiChannel():"+mDevice.getiChannel() + " nvrDev.getiChannel():" + nvrDev.getiChannel() + "   position="+position );
                    if (nvrDev.online) {
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_online01);
                        // The channel now playing is drawn highlighted and also sets the page
                        // title and mNVRName.
                        if (mDevice.getiChannel() == nvrDev.getiChannel()) {
                            viewHolder.nvr_child_name_tv.setTextColor(getResources().getColor(R.color.blue_light));
                            viewHolder.con_state_iv.setImageResource(0);
                            mNVRName = nvrDev.nickName;
                            title.setText(nvrDev.nickName);
                            viewHolder.item_nvr_child_grid_rl.setBackgroundResource(R.drawable.image_findmycamera_nvr_select_background);
                        } else {
                            viewHolder.nvr_child_name_tv.setTextColor(getResources().getColor(R.color.white));
                            viewHolder.item_nvr_child_grid_rl.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
                            viewHolder.con_state_iv.setImageResource(0);
                        }
                    } else {
                        // State 2 shows the password icon, and a click on it opens the password
                        // dialog instead of switching.
                        if (nvrDev.getiState() == 2) {
                            viewHolder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_password);
                            viewHolder.nvr_child_photo_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
                            viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
                        } else {
                            viewHolder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_off_line);
                            viewHolder.nvr_child_photo_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
                            viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
                        }

                    }

                    String url = FileUtils.getlastsnapURI(nvrDev);
                    if (url != null) {
                        Glide.with(MyActivityMix_LiveViewYLianNvrActivity.this)
                                .asBitmap()
                                .load(url)
                                .placeholder(viewHolder.nvr_child_photo_iv.getDrawable())
                                .signature(new ObjectKey(System.currentTimeMillis() / (10 * 1000)))
                                .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                .into(viewHolder.nvr_child_photo_iv);
                    } else {
                        viewHolder.nvr_child_photo_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
                    }

                    // Channels are shown 1-based, so channel index 0 is labelled with 1.
                    viewHolder.nvr_child_name_tv.setText(getString(R.string.MyCameraStringMix_TongDao)+((nvrDev.getiChannel() + 1) + "(" + nvrDev.nickName + ")"));
                    final VHolder finalViewHolder = viewHolder;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (nvrDev.getiState() == 2) {
                                showChangeIPCPwdDialog(nvrDev);
                                return;
                            }
                            if (!nvrDev.online) {
                                showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                                return;
                            }

                            if (nvrDev.getiChannel() == mDevice.getiChannel()) {
                                showToast(R.string.MyCameraStringMix_TongDaoXiangTongWuXuQH);
                                return;
                            }

                            // A value of -1 means no channel has been recorded yet, so the one now
                            // playing is used as the channel to stop.
                            if (mNvrChannel == -1)
                                mNvrChannel = mDevice.getiChannel();
                            CPPPPChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID, mNvrChannel);
                            tempNvrDevice = nvrDev;

                            isNeedDecoder = false;
                            // The centre of the clicked thumbnail is stored in toXY. For example,
                            // a 200x120 image at (40, 300) gives (140, 360).
                            finalViewHolder.nvr_child_photo_iv.getLocationOnScreen(toXY);
                            toXY[0] += (float) finalViewHolder.nvr_child_photo_iv.getMeasuredWidth() / 2;
                            toXY[1] += (float) finalViewHolder.nvr_child_photo_iv.getMeasuredHeight() / 2;
                            mProgressBar.show();
                            lastsnap();
                            // Switching in place closes the old stream and, for channels other
                            // than 0, its session channel. Channel 0 streams straight from the
                            // NVR, and other channels open a session channel.
                            if (isChangeChannelPlay) {
                                CPPPPChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID, mNvrChannel);
                                CPPPPChannelManagement.getInstance().StopPPPPLivestreamFromNvr(mDevUID, mNvrChannel);
                                if (mNvrChannel != 0)
                                    CPPPPChannelManagement.getInstance().exitSessionChannel(mDevUID, mNvrChannel);
                                if (tempNvrDevice.getiChannel() == 0) {
                                    CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, streamType, tempNvrDevice.getiChannel());
                                } else {
                                    CPPPPChannelManagement.getInstance().creatSessionChannel(mDevUID, tempNvrDevice.getiChannel(), tempNvrDevice.getiChannel());
                                }
                            } else {
                                // Without in-place switching, mDevice becomes the clicked channel
                                // at once, so later highlight checks compare against it. The
                                // stream is started with type 2, not streamType.
                                mDevice = nvrDev;
                                CPPPPChannelManagement.getInstance().setConversionNvrChannel(nvrDev.UID, mNvrChannel, nvrDev.getiChannel(), 2, 0, 0);
                                CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(nvrDev.UID, 2, nvrDev.getiChannel());
                                initPtzValue();
                            }
                        }
                    });
                }
            }
            return view;
        }

        class VHolder {
            ImageView connection_status_iv, con_state_iv,interval_iv;
            ImageView nvr_child_photo_iv;
            AlwaysMarqueeTextView nvr_child_name_tv;
            RelativeLayout normal_display_rl, add_display_rl, item_nvr_child_grid_rl;
        }
    }

    /**
     * Pager over a fixed list of page views, each of which is added to and removed from the
     * container by position.
     */
    private class SteViewPagerAdapter extends PagerAdapter {
        List<View> list;
        private int mChildCount = 0;
        public SteViewPagerAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {//获取窗口数量
            return list.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // After notifyDataSetChanged, the next getCount() calls report POSITION_NONE so each
            // page is rebuilt once. After that the default result returns.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            // Sets how many following getItemPosition calls report POSITION_NONE.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are the views themselves, so identity is the match.
            return arg0 == arg1;
        }
    }
}
