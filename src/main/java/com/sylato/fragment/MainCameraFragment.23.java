package com.sylato.fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.PagerAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.libs.play.PlayNode;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.rensatra.app.ui.play.PlayActivity;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Monitor;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.FileUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.widget.AlwaysMarqueeTextView;
import com.wise.telravio7.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MainCameraFragment extends BaseContentFragment implements IRegisterIOTCListener, IRegisterUBIAListener,
                                                             BridgeService.IpcamClientInterface, View.OnClickListener, BridgeService.PlayInterface,
		BridgeService.CallBack_GSetSystemParmCallbackResult,PullToRefreshBase.OnRefreshListener<ListView>,
		 AdapterView.OnItemLongClickListener ,RetrofitRxjavaDeviceIneterface,RetrofitRxjavaWechatPushInterface,RetrofitRxjavaLogsInterface,WiFiConnectionInterface
{

	private int clickCount;
	Monitor mGeneralMonitor;
	CPPPPChannelManagement channelManagement;
	private Context mContext;
	private Bitmap bitmap;
	int[] width;
	int[] height;
	boolean isGoLive;
	boolean isNeedDecoder;
	private boolean isPressOnCamera;
	private boolean isPlaySuccess;
	private DeviceInfo goPlayDev;
	private DeviceInfo select_ipc_to_nvr;
	private DeviceInfo select_nvr_device;

	public class NVRListAdapter extends BaseAdapter
	{
		private Context mContext;

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * Pager adapter that shows one page view per position.
		 */
		private class SteViewPagerAdapter extends PagerAdapter{
			List<View> list;
			List<NvrGridViewAdapter> gList = new ArrayList<NvrGridViewAdapter>();

			public void setViewList(List<View> list) {
				this.list = list;
			}
			public void setGList(List<NvrGridViewAdapter> list) {
				gList.clear();
				gList.addAll(list);
			}
			public List<NvrGridViewAdapter> getGList() {
				return gList;
			}

			@Override
			public int getCount() {
				return list.size();
			}
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(list.get(position));
				return list.get(position);
			}
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				if(position<=list.size()-1){
					container.removeView(list.get(position));
				}
			}
			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		}

		public class NvrGridViewAdapter extends BaseAdapter
        {
            private LayoutInflater inflater;
            private DeviceInfo mDev;
            private int viewHeight;
            private int page;
            private int pageSum ;


            long firClick = 0;
            long secClick = 0;
            int clickCount = 0;


            Handler tempHandler = new Handler()
            {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 101:
                            clickCount = 0;
                            firClick = 0;
                            secClick = 0;
                            break;

                        default:
                            break;
                    }
                }
            };

            public NvrGridViewAdapter(DeviceInfo dev, int page, Context context,int nvrListPageszie,int viewHeight)
            {
                mDev = dev;
                this.page = page;
                pageSum = nvrListPageszie;
                inflater = LayoutInflater.from(context);
                this.viewHeight= viewHeight;

            }

            public void setData(DeviceInfo dev, int page, int nvrListPageszie)
            {
                mDev = dev;
                this.page =page;
                pageSum = nvrListPageszie;
                notifyDataSetChanged();
            }


            // page == -1 shows the whole channel list; otherwise only the channels of this page
            @Override
            public int getCount()
            {
                // A page index of -1 makes the adapter show the whole channel list; any other
                // value shows only one page of onePageShowNvrSum channels.
                if(page !=-1){
                    // An empty channel list still yields one cell, so the grid never collapses to
                    // nothing.
                    if(mDev.getNvrList().size() == 0)
                    {
                        return 1;
                    }
                    else if( (mDev.getNvrList().size() / mDev.onePageShowNvrSum) != page ){
                    {
                        return mDev.onePageShowNvrSum;
                    }

                    }else if(page == pageSum-1 && mDev.getNvrList().size() < mDev.getNvrMaxChannelNs()){
                        return mDev.getNvrList().size()-(pageSum-1)*mDev.onePageShowNvrSum+1;
                    }else{
                        // On a full device, the last page holds exactly the remaining channels.
                        // For example, 8 channels at 4 per page with pageSum 2 gives 8 - 1 * 4 =
                        // 4.
                        return mDev.getNvrList().size()-(pageSum-1)*mDev.onePageShowNvrSum;
                    }
                }else {
                    return mDev.getNvrList().size() ;
                }
            }

            @Override
            public Object getItem(int position)
            {
                return mDev.getNvrList().get(position);
            }

            @Override
            public long getItemId(int position)
            {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, final ViewGroup parent)
            {
                final VHolder viewHolder;
                if(convertView == null){
                    viewHolder= new VHolder();
                    convertView = inflater.inflate(R.layout.mylayout_m20210508_item_nvr_child_grid, null);

                    viewHolder.params = (AbsListView.LayoutParams) convertView.getLayoutParams();

                    if (null == viewHolder.params)
                    {
                        viewHolder.params = new AbsListView.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
                    }
                    else
                    {
                        viewHolder.params.height = viewHeight;
                        viewHolder.params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    convertView.setLayoutParams(viewHolder.params);
                    viewHolder.nvr_child_photo_iv = (ImageView) convertView.findViewById(R.id.nvr_child_photo_iv);
                    viewHolder.home_monitor = (Monitor)convertView.findViewById(R.id.home_monitor);
                    viewHolder.interval_iv = (ImageView)convertView.findViewById(R.id.interval_iv);
                    viewHolder.con_state_iv = (ImageView)convertView.findViewById(R.id.con_state_iv);
                    viewHolder.connection_status_iv = (ImageView)convertView.findViewById(R.id.connection_status_iv);
                    viewHolder.nvr_child_name_tv = (AlwaysMarqueeTextView)convertView.findViewById(R.id.nvr_child_name_tv);

                    viewHolder.normal_display_rl = (RelativeLayout) convertView.findViewById(R.id.normal_display_rl);
                    viewHolder.add_display_rl = (RelativeLayout) convertView.findViewById(R.id.add_display_rl);
                    viewHolder.item_nvr_child_grid_rl = (RelativeLayout) convertView.findViewById(R.id.item_nvr_child_grid_rl);



                    convertView.setTag(viewHolder);
                }else {
                    viewHolder = (VHolder) convertView.getTag();
                    convertView.setLayoutParams(viewHolder.params);
                }

                LogHelper.e("","mDev  mDe  onCreateContextMenu  v  setNvrItemInfo  getView >>>>> ");
                // Cells are filled only when the parent has been laid out and this position is the
                // next child being added. Calls for positions the grid already holds return the
                // view unchanged.
                if(parent.getChildCount() == position  && parent.getHeight() > 0) {

                    LogHelper.d("-------------getView position:" + position + "     page:" + page + "    this.mDev:" + mDev.getiChannel() +
                            "   parent.getChildCount():" + parent.getChildCount() + "   convertView.h=" +
                            convertView.getHeight() + "   pa.h=" + parent.getHeight() +
                            "   mDev .getNvrList().size():"+mDev .getNvrList().size()+
                            "  mDev .getNvrMaxChannelNs():"+mDev .getNvrMaxChannelNs());

                    // Odd positions show the spacer image and even positions hide it, so the
                    // divider appears once per pair of cells.
                    if(position%2 != 0)
                    {
                        viewHolder.interval_iv.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        viewHolder.interval_iv.setVisibility(View.GONE);
                    }

                    // The cell just past the last channel, or the only cell of an empty list, is
                    // the extra slot counted in getCount. Both of its panels are hidden.
                    if((position == mDev.getNvrList().size())  ||  (mDev .getNvrList().size() == 0 && position == 0)   )
                    {
                        viewHolder.normal_display_rl.setVisibility(View.GONE);
                        viewHolder.add_display_rl.setVisibility(View.GONE);

                    }
                    else
                    {
                        viewHolder.add_display_rl.setVisibility(View.GONE);
                        viewHolder.normal_display_rl.setVisibility(View.VISIBLE);

                        // The offset is onePageShowNvrSum * page + position. If it runs past the
                        // list, the cell is left without channel data rather than reading out of
                        // range.
                        if(mDev.onePageShowNvrSum*page+position>mDev .getNvrList().size()-1){
                            return convertView;
                        }

                        // The list index comes from the page offset plus the position. For
                        // example, page 1 at 4 per page and position 2 gives list index 6.
                        final DeviceInfo nvrDev = (DeviceInfo) mDev.getNvrList().get(position+mDev.onePageShowNvrSum*page);

                        nvrDev.pritftoString();
                        setLastsnap(viewHolder, nvrDev);

                        viewHolder.nvr_child_name_tv.setText(getString(R.string.MyCameraStringMix_TongDao)+(nvrDev.getiChannel()+1)+"("+nvrDev.nickName+")");
                        viewHolder.item_nvr_child_grid_rl.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);

                        if(nvrDev.isPlay){

                            viewHolder.home_monitor.setVisibility(View.VISIBLE);
                            viewHolder.nvr_child_photo_iv.setVisibility(View.GONE);
                            viewHolder.con_state_iv.setVisibility(View.GONE);
                            viewHolder.item_nvr_child_grid_rl.setBackgroundResource(R.drawable.image_findmycamera_nvr_select_background);
                            // Only one monitor at a time is kept in the fragment-wide field. A
                            // single tap detaches it before another channel starts.
                            mGeneralMonitor = viewHolder.home_monitor;
                            mGeneralMonitor.attachCamera(nvrDev.getSnapshot());
                            mGeneralMonitor.receiveFrameData(nvrDev.getSnapshot());
                            mGeneralMonitor.setMaxZoom(3f);
                            mGeneralMonitor.setmUid(nvrDev.UID);
                            mGeneralMonitor.setChannel(nvrDev.getiChannel());
                        }else{
                            viewHolder.item_nvr_child_grid_rl.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);

                            viewHolder.nvr_child_photo_iv.setVisibility(View.VISIBLE);
                            viewHolder.con_state_iv.setVisibility(View.VISIBLE);
                        }

                        // One TouchListener is shared by the monitor and the photo, so a tap or
                        // long press reaches the same gesture handler whichever view is showing.
                        TouchListener mTouchListener = new TouchListener(mDev,nvrDev,viewHolder);
                        viewHolder.home_monitor.setLongClickable(true);
                        viewHolder.nvr_child_photo_iv.setLongClickable(true);
                        viewHolder.home_monitor.setOnTouchListener(mTouchListener);
                        viewHolder.nvr_child_photo_iv.setOnTouchListener(mTouchListener);

                        viewHolder.home_monitor.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                isPressOnCamera = false;
                                select_nvr_device = nvrDev;
                                select_ipc_to_nvr = mDev;
                                initSettingCamChannelLongPressPopWindow();
                                // Returning false leaves the long click unconsumed.
                                return false;
                            }
                        });
                        viewHolder.nvr_child_photo_iv.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                isPressOnCamera = false;
                                select_nvr_device = nvrDev;
                                select_ipc_to_nvr = mDev;
                                initSettingCamChannelLongPressPopWindow();
                                return false;
                            }
                        });

                    }
                }

                return convertView;
            }

            /**
             * The online and offline icons depend only on getiState: 1 means online, 2 shows the
             * password icon, and any other value shows the offline icon. A saved snapshot, when
             * its path exists, replaces the default picture.
             */
            private void setLastsnap(VHolder viewHolder, DeviceInfo nvrDev) {
                String path = FileUtils.getlastsnapPath(nvrDev);


                if (path != null)
                {
                    if(nvrDev.getiState()==1){
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_online01);
                        viewHolder.con_state_iv.setImageResource(0);

                    }else{
                        if(nvrDev.getiState()==2 ){
                            viewHolder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_password);

                        }else{
                            viewHolder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_off_line);

                        }
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
                    }
                    // The saved snapshot is shown whatever the state. The default picture is used
                    // only when there is no path and the device is not in state 1.
                    Bitmap bitmap = FileUtils.getLoacalBitmap(path,2);
                    viewHolder.nvr_child_photo_iv.setImageBitmap(bitmap);
                }
                else
                {
                    if(nvrDev.getiState()==1){
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_online01);
                        viewHolder.con_state_iv.setImageResource(0);
                    }else{
                        if(nvrDev.getiState()==2 ){
                            viewHolder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_password);

                        }else{
                            viewHolder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_off_line);
                        }
                        viewHolder.nvr_child_photo_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
                    }
                }
            }

            class VHolder{
                ImageView nvr_child_photo_iv;
                Monitor home_monitor;
                ImageView interval_iv,con_state_iv;
                ImageView connection_status_iv;
                RelativeLayout item_nvr_child_grid_rl,normal_display_rl,add_display_rl;
                AlwaysMarqueeTextView nvr_child_name_tv;
                AbsListView.LayoutParams params;
            }


            class TouchListener implements View.OnTouchListener
            {
                GestureDetector mGestureDetector;
                DeviceInfo nvrDev = null;
                DeviceInfo mDev = null;
                VHolder viewHolder=null;

                public TouchListener(DeviceInfo mDev,DeviceInfo nvr,VHolder viewHolder)
                {
                    this.nvrDev = nvr;
                    this.mDev = mDev;
                    this.viewHolder = viewHolder;
                    mGestureDetector = new GestureDetector(getActivity(),new MyGestureListener(mDev,nvr,viewHolder));
                }

                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    // Every touch goes to the gesture detector, which turns it into the down, tap
                    // and long-press callbacks below.
                    return mGestureDetector.onTouchEvent(event);
                }

            }
            class MyGestureListener extends GestureDetector.SimpleOnGestureListener
            {
                DeviceInfo nvrDev = null;
                DeviceInfo mDev = null;
                VHolder viewHolder=null;
                private Context mContext;

                MyGestureListener(Context context)
                {
                    mContext = context;
                }

                public MyGestureListener(DeviceInfo mDev,DeviceInfo nvr,VHolder viewHolder)
                {
                    this.nvrDev = nvr;
                    this.mDev = mDev;
                    this.viewHolder = viewHolder;
                    // The context is taken from the fragment instance, so that instance must exist
                    // before any cell is touched.
                    mContext = MainCameraFragment.getInstance().mContext;
                }



                @Override
                public boolean onDown(MotionEvent e)
                {
                    // Returning false from onDown leaves the touch unconsumed.
                    isPressOnCamera = true;
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e)
                {
                    isPressOnCamera = false;
                    select_nvr_device = nvrDev;
                    select_ipc_to_nvr= mDev;
                    initSettingCamChannelLongPressPopWindow();

                }



                @Override
                public boolean onDoubleTap(MotionEvent e)
                {
                    Log.i("kp","onDoubleTap onTouch UP ");

                    return false;
                }



                @Override
                public boolean onSingleTapConfirmed(MotionEvent e)
                {
                    isPressOnCamera = false;
                    isNeedDecoder = false;

                    // Offline channels show a toast and stop here, so no session or stream work is
                    // started for them.
                    if(!nvrDev.online)
                    {
                        ToastUtils.showShort(mContext,R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return true;
                    }

                    // Devices flagged isHsDevice open the play screen with a single node and skip
                    // the stream handling below.
                    if( nvrDev.isHsDevice )
                    {
                        ArrayList<PlayNode> mPlayList = new ArrayList<>();
                        mPlayList.add(nvrDev.mHs_PlayNode);
                        PlayActivity.start( getActivity(), mPlayList );
                        return true;
                    }



                    // A session channel is created only for channels above 0, with the channel
                    // number used for both channel arguments.
                    if(nvrDev.getiChannel()>0){
                        channelManagement.creatSessionChannel(nvrDev.UID,nvrDev.getiChannel(),nvrDev.getiChannel());
                    }
                    viewHolder.nvr_child_photo_iv.setVisibility(View.VISIBLE);
                    viewHolder.con_state_iv.setVisibility(View.VISIBLE);

                    // The currently attached monitor is detached before any play state is cleared.
                    if(	mGeneralMonitor!=null){
                        mGeneralMonitor.deattachCamera();
                    }

                    mDev.isPlay = false;
                    nvrDev.isPlay = false;
                    // Every other channel of the parent device is marked as not playing. The
                    // tapped channel and the parent were already cleared just above.
                    for(int i=0;i<mDev .getNvrList().size();i++){
                        if(((DeviceInfo) mDev .getNvrList().get(i)).getiChannel()!=nvrDev.getiChannel()){
                            ((DeviceInfo) mDev .getNvrList().get(i)).isPlay =false;
                        }
                    }

                    isPlaySuccess = false;

                    // The parent's live stream is stopped on channel 0 before goPlayDev and
                    // isGoLive are set for the next start.
                    channelManagement.StopPPPPLivestreamFromNvr(nvrDev.UID, 0);
                    goPlayDev = nvrDev;
                    isGoLive = true;

                    // Only channel 0 opens the play view here.
                    if  (  nvrDev.getiChannel() == 0  )
                    {
                        goPlayView();
                    }



                    // Resetting the tap counters here matches what message 101 does in
                    // tempHandler.
                    clickCount=0;
                    firClick =0;
                    secClick=0;

                    return true;

                }


            }
        }


	}
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// The fade-in animation plays only the first time a URI completes. Later loads set
				// the bitmap directly.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView,500);
				}else{
                    imageView.setImageBitmap(loadedImage);
				}
				// The URI is added on every load, even when it is already present, so the shared
				// list keeps growing with duplicates.
				displayedImages.add(imageUri);
			}
		}
	}

}
