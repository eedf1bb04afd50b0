package com.sylato;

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
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.widget.AlwaysMarqueeTextView;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import java.util.List;

public class MyActivityMix_LiveViewNvrActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,GestureDetector.OnGestureListener, View.OnClickListener,BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult {

	/**
	 * Stream type sent with each NVR channel switch.
	 */
	private int streamType=2 ;
	/**
	 * -1 means no preset is highlighted.
	 */
	private int currentPresetPosition = -1;//预置点
	/**
	 * Blocks further replace or delete commands while one is outstanding.
	 */
	private boolean isSupportClick = true;
	private boolean isClickReplace = false;

	private String mNVRName;
	/*-------------------------------------------------NVR--------------------------------------------------*/
	private int[] toXY=new int[2];
	
	private TextView title;
	
	private int mNvrChannel;
	private  String mDevUID;
 	private DeviceInfo mDevice = null;
	/**
	 * Channel chosen by a tap, waiting for the switch to finish.
	 */
	private DeviceInfo tempNvrDevice = null;
 	private DeviceInfo mMainDevice = null;
	private List<PresetInfo> presetList;
	
	private  MyProgressBar mProgressBar;

	int[] width = new int[1];
	int[] height = new int[1];
	private int size = 0;
	private boolean isNeedDecoder = false;
	/*------------------------------------------------预置点--------------------------------------------------*/

	PresetAdapter mPresetAdapter = new PresetAdapter();
	
	class PresetAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list shows an empty grid. getItem and getView assume the list is non-null
			// once a count above zero is reported.
			return presetList==null? 0:presetList.size();
		}

		@Override
		public Object getItem(int position) {
			return presetList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			presetViewHolder holder = null;
			if (convertView == null) {
				holder = new presetViewHolder();
				convertView = View.inflate(MyActivityMix_LiveViewNvrActivity.this, R.layout.mylayout_m20210508_item_preset_in_liveview, null);
				holder.presetName = (TextView) convertView.findViewById(R.id.preset_name_tv);
				holder.replace_tv = convertView.findViewById(R.id.replace_tv);
				holder.rename_tv = convertView.findViewById(R.id.rename_tv);
				holder.del_tv = convertView.findViewById(R.id.del_tv);
				convertView.setTag(holder);
			} else {
				holder = (presetViewHolder) convertView.getTag();
			}
			PresetInfo mPresetInfo = presetList.get(position);
			holder.presetName.setText(mPresetInfo.getPresetName());

			holder.replace_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// isSupportClick is cleared after a replace or delete command is sent, and
					// this adapter never sets it back. Later replace or delete taps do nothing
					// until other code resets it. Rename and go-to taps ignore the flag.
					if(!isSupportClick)
						return;
					CPPPPChannelManagement.getInstance().replacePreset(mDevUID,mNvrChannel, mPresetInfo.getPresetName(), mPresetInfo.getPresetIndex());
					isSupportClick = false;
					// Marks that the pending preset result came from a replace. Rename clears this
					// mark.
					isClickReplace = true;
				}
			});
			holder.rename_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showReNamePresetDialog(mPresetInfo.getPresetName(),mPresetInfo.getPresetIndex());
					isClickReplace = false;
				}
			});

			holder.del_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(!isSupportClick)
						return;
					CPPPPChannelManagement.getInstance().delPresetOne(mDevUID,mNvrChannel, mPresetInfo.getPresetIndex());
					isSupportClick = false;
				}
			});

			holder.presetName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CPPPPChannelManagement.getInstance().goPreset(mDevUID,mNvrChannel, mPresetInfo.getPresetIndex());
                    // Highlights the chosen preset by its list position, not its preset index. The
                    // highlight stays on that position if the list changes.
                    currentPresetPosition = position;
                    LogHelper.v("preset"," go preset " + position);
                    mPresetAdapter.notifyDataSetChanged();
                }
            });

			// Both branches set colour and selection state, so a recycled row never keeps a stale
			// highlight.
			if(currentPresetPosition == position){
                holder.presetName.setTextColor(getResources().getColor(R.color.blue_light));
                holder.presetName.setSelected(true);
            }else {
                holder.presetName.setTextColor(getResources().getColor(R.color.font_style_colors_home));
                holder.presetName.setSelected(false);
            }
			return convertView;
		}

		class presetViewHolder {
			TextView presetName;
			ImageView replace_tv;
			ImageView rename_tv;
			ImageView del_tv;
		}
	}

	/*--------------------------------------------------------------NVR的子布局适配器-----------------------------------------------------*/
	
	public class NvrGridViewAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		private int page;
		private  int pageSum;
		private int viewHeight;
		public NvrGridViewAdapter(int page,Context context,int pageSum,int viewHeight) {
			this.page = page;
			this.pageSum = pageSum;
			inflater = LayoutInflater.from(context);
			this.viewHeight=viewHeight;
		}
 		@Override
		public int getCount() {
			// A page of -1 means one unpaged grid showing every NVR channel. Any other value shows
			// a page of up to three channels.
			if (page!=-1) {
				// A page gets the remainder only when its index equals size/3. With 7 channels and
				// pageSum 3, page 2 holds 7-(2*3)=1 item and pages 0 and 1 hold 3 each. With 6
				// channels and pageSum 2, size/3 is 2, which no page has, so both pages report 3.
				if (mMainDevice.getNvrList().size()/3!=page) {
					return 3;
				}else {
					return mMainDevice.getNvrList().size()-((pageSum-1)*3);
				}
 			}else {
				return mMainDevice.getNvrList().size();
			}
		}

		@Override
		public Object getItem(int position) {
			// Maps the in-page position to the flat channel list. Position 1 on page 2 is list
			// index 7.
			return mMainDevice.getNvrList().get(position+(page*3));
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView,ViewGroup parent) {
			VHolder holder = null;
			if (convertView == null) {
				holder = new VHolder();
				convertView = inflater.inflate(R.layout.mylayout_m20210508_item_nvr_child_grid, null);
				
				// Views inflated without a parent usually have no LayoutParams. Both branches
				// force full width and the given height so every cell lines up.
				AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
				if (params == null) {
					params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, viewHeight);
					convertView.setLayoutParams(params);
				}else {
					params.height =viewHeight;
					params.width = AbsListView.LayoutParams.MATCH_PARENT;
				}
				convertView.setLayoutParams(params);
				holder.nvr_child_photo_iv = (ImageView) convertView.findViewById(R.id.nvr_child_photo_iv);
				holder.interval_iv = (ImageView) convertView.findViewById(R.id.interval_iv);
				holder.con_state_iv = (ImageView) convertView.findViewById(R.id.con_state_iv);
				holder.connection_status_iv = (ImageView) convertView.findViewById(R.id.connection_status_iv);
				holder.nvr_child_name_tv = (AlwaysMarqueeTextView) convertView.findViewById(R.id.nvr_child_name_tv);
				holder.normal_display_rl = (RelativeLayout) convertView.findViewById(R.id.normal_display_rl);
				holder.add_display_rl = (RelativeLayout) convertView.findViewById(R.id.add_display_rl);
				convertView.setTag(holder);
			}else {
				// Recycled views get their height reapplied, in case viewHeight differs from when
				// they were inflated.
				holder =(VHolder) convertView.getTag();
					AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
					if (params == null) {
						params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, viewHeight);
						convertView.setLayoutParams(params);
					}else {
						params.height =viewHeight;
						params.width = AbsListView.LayoutParams.MATCH_PARENT;
					}
					convertView.setLayoutParams(params);
			}
			// Every cell except the first shows a divider above it.
			if (position!=0) {
				holder.interval_iv.setBackgroundColor(getResources().getColor(R.color.gray_light));
				holder.interval_iv.setVisibility(View.VISIBLE);
			}else {
				holder.interval_iv.setVisibility(View.GONE);
			}
			// Every bound cell shows the normal layout and never the add layout.
			holder.add_display_rl.setVisibility(View.GONE);
			holder.normal_display_rl.setVisibility(View.VISIBLE);
			// Guards the list lookup, so a position past the end of the list keeps the layout but
			// gets no channel data or click handler.
			if (page*3+position<mMainDevice.getNvrList().size()) {
				DeviceInfo  nvrDev=mMainDevice.getNvrList().get(page*3+position);
				// The adapter writes these flags onto the shared DeviceInfo entry, so they stay
				// set after the grid is gone.
				nvrDev.isNvrHost = true;
				nvrDev.position = position;
				LogHelper.d("  mDevice.getiChannel():"+mDevice.getiChannel()+" nvrDev.getiChannel():"+nvrDev.getiChannel()+"   position="+position);
				if (nvrDev.online) {
					if (nvrDev.getSnapshot() != null) {
						holder.nvr_child_photo_iv.setImageBitmap(nvrDev.getSnapshot());
					}else{
						holder.nvr_child_photo_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
					}
					holder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_online01);
	
					// The thumbnail whose channel matches mDevice is the one being played. Binding
					// it also updates mNVRName and the title, so the header follows whichever cell
					// last bound as current.
					if (mDevice.getiChannel() == nvrDev.getiChannel()) {
						holder.nvr_child_name_tv.setTextColor(getResources().getColor(R.color.blue_light));
						holder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_being_played);
						mNVRName=nvrDev.nickName;
						title.setText (nvrDev.nickName);
					}else{
						holder.nvr_child_name_tv.setTextColor(getResources().getColor(R.color.white));
						holder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_play);
					}
				}else{
					// Offline state 2 gets the password icon. Tapping such a cell opens the
					// password dialog rather than trying to switch.
					if (nvrDev.getiState() == 2) {
						holder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_password);
						holder.nvr_child_photo_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
						holder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
					}else{
						holder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_off_line);
						holder.nvr_child_photo_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
						holder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
					}
				}
			
				holder.nvr_child_photo_iv.setTag(nvrDev);
				holder.nvr_child_name_tv.setText(nvrDev.nickName+"("+getString(R.string.MyCameraStringMix_TongDao)+nvrDev.getiChannel()+")");
				final VHolder viewHolder = holder;
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Checks run in order: state 2 first, then offline, then already-current
						// channel. Only a cell that passes all three switches channels.
						if (nvrDev.getiState() == 2) {
							showChangeIPCPwdDialog(nvrDev);
						}else if (!nvrDev.online) {
							showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
						}else if (nvrDev.getiChannel() ==mDevice.getiChannel() ) {
							showToast(R.string.MyCameraStringMix_TongDaoXiangTongWuXuQH);
						}else {
							// Kept so the channel switch result can be matched to the tapped
							// device.
							tempNvrDevice = nvrDev;
							isNeedDecoder = false;
							// toXY is filled with the thumbnail's top-left corner on screen, and
							// the next two lines move it to the centre. Example: a 200x120 view at
							// (40, 300) gives (140, 360). The += truncates the float back to int.
							viewHolder.nvr_child_photo_iv.getLocationOnScreen(toXY);
							// centre of the tapped thumbnail on screen
							toXY[0] += viewHolder.nvr_child_photo_iv.getMeasuredWidth()/2f;
							toXY[1] += viewHolder.nvr_child_photo_iv.getMeasuredHeight()/2f;
							mProgressBar.show();
							// The snapshot call runs before the switch request is sent.
							lastsnap();
							CPPPPChannelManagement.getInstance().setConversionNvrChannel(mDevUID,mNvrChannel,nvrDev.getiChannel(), streamType, 0, 0);
							notifyDataSetChanged();
						}
					}
				});
			}
			return convertView;
			
		}
		class VHolder{
			ImageView nvr_child_photo_iv;
			ImageView  interval_iv;
			ImageView con_state_iv;//播放状态
			AlwaysMarqueeTextView nvr_child_name_tv;
			ImageView  connection_status_iv;
			RelativeLayout add_display_rl;
			RelativeLayout normal_display_rl;
  		}

	}
	
	/*------------------------------------------------------------------ViewPager的适配器-----------------------------------------------------*/

	private class SteViewPagerAdapter extends PagerAdapter {

		List<View> list;

		public SteViewPagerAdapter(List<View> list) {

			this.list = list;

		}
		private int mChildCount = 0;
		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * Forces a full rebuild on each notifyDataSetChanged. One call sets mChildCount to the
		 * page count, and each getItemPosition call then reports POSITION_NONE once. That lets the
		 * pager drop and re-instantiate every page instead of keeping stale views.
		 */
		@Override
		public int getItemPosition(Object object) {
			if (mChildCount > 0) {
				mChildCount--;
				return POSITION_NONE;
			}
			return super.getItemPosition(object);
		}

		@Override
		public void notifyDataSetChanged() {
			mChildCount = getCount();
			super.notifyDataSetChanged();
		}



		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// Pages are prebuilt views, so the view itself serves as the page key, and
			// isViewFromObject compares by identity.
			container.addView(list.get(position));

			return list.get(position);

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			container.removeView(list.get(position));
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {

			return arg0 == arg1;

		}

	}

}
