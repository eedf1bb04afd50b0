package com.sylato.fragment;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.LogHelper;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;
import java.util.ArrayList;
import java.util.List;

public class MainCameraFragment extends BaseContentFragment
		implements IRegisterIOTCListener, IRegisterUBIAListener, BridgeService.IpcamClientInterface, View.OnClickListener, BridgeService.PlayInterface, BridgeService.CallBack_GSetSystemParmCallbackResult, PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemLongClickListener, RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface, RetrofitRxjavaLogsInterface, WiFiConnectionInterface {

	private boolean isHasNewNvr;
	private PopupWindow popWindowNVRDefend;
	private RelativeLayout re_root;
    private int selectdeviceIndex;//当前长按的设备
    private int screenWidth;
	private String tag;
	private int listViewHeight;
	private int listViewRgHeight;
	CPPPPChannelManagement channelManagement;
	private Handler handler;
	DeviceInfo selectedDevice;

	RefreshDevRunnable refreshDevRunnable;

	private Context mContext;

	int[] height;

	public class NVRListAdapter extends BaseAdapter {
	
		private Context mContext;
		private class SteViewPagerAdapter extends PagerAdapter {
			List<View> list;
			List<NvrGridViewAdapter> gList= new ArrayList<>();
			public void setViewList(List<View> list) {
				this.list = list;
			}
			public void setGList(List<NvrGridViewAdapter> list) {
				gList.clear();
				gList.addAll(list);
			}
			public List<NvrGridViewAdapter> getGList(){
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
				if (position <= list.size() - 1) {
					container.removeView(list.get(position));
				}
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

		}
		/**
		 * Binds one NVR row: sizes the child panel, sets the status label and its tap action from
		 * the connection state, wires the row buttons, and builds or refreshes the paged grid of
		 * child devices.
		 */
		private void setNvrItemInfo(final int position, final ViewHolder viewHolder, final DeviceInfo mDeviceInfo) {
			ViewGroup.LayoutParams params = viewHolder.nvr_child_list_rl.getLayoutParams();

			// The panel height is computed once and cached on the fragment: 57 percent of the
			// screen width plus the indicator row, so with a 1000 px width and an 80 px row it
			// becomes 570 + 80 = 650.
			if(listViewHeight <= 0){
				listViewHeight = (int)(screenWidth*0.57f) + viewHolder.nvr_page_rg.getLayoutParams().height;
			}

			params.height = listViewHeight;
			viewHolder.nvr_child_list_rl.setLayoutParams(params);


			if(listViewRgHeight <= 0){
				listViewRgHeight = viewHolder.nvr_page_rg.getLayoutParams().height;
			}
			
			viewHolder.nvr_list_item.setVisibility(View.VISIBLE);
			viewHolder.ipc_list_item.setVisibility(View.GONE);
			//配置item的名称
			viewHolder.nvr_name_tv.setText("" + mDeviceInfo.nickName);
			viewHolder.nvr_name_tv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showNameDialo(mDeviceInfo);
				}
			});
			viewHolder.nvr_name_tv.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					//二次防抖
					if(UIFuntionUtil.noLongPressActive()){
						return true;
					}
					selectedDevice = mDeviceInfo;
					selectdeviceIndex = position;
					initSettingNVRLongPressPopWindow();
					return false;
				}
			});
			viewHolder.nvr_list_item.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					//二次防抖
					if(UIFuntionUtil.noLongPressActive()){
						return true;
					}
					selectedDevice = mDeviceInfo;
					selectdeviceIndex = position;
					initSettingNVRLongPressPopWindow();
					return false;
				}
			});

			// A device counts as connected either when marked online or when connectionStatus is
			// 2; only then are the child-count, expand and setting controls shown.
			if(mDeviceInfo.online || mDeviceInfo.connectionStatus == 2) {
				// The UID is registered with the server once per DeviceInfo; the flag stops every
				// redraw from registering it again.
				if (!mDeviceInfo.registerUID) {
					RetrofitRxJavaNetWorkUtils.getInstance().registerUID(mDeviceInfo.UID, "telravio");
					mDeviceInfo.registerUID = true;
				}

				viewHolder.nvr_child_num_fl.setVisibility(View.VISIBLE);
				viewHolder.nvr_showchild_switch_fl.setVisibility(View.VISIBLE);
				viewHolder.nvr_setting_fl.setVisibility(View.VISIBLE);
				viewHolder.connection_state_tv.setText(getString(R.string.MyCameraStringMix_ZaiXian));
				viewHolder.connection_state_tv.setVisibility(View.VISIBLE);
				viewHolder.connection_state_tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						channelManagement.getNvrDeviceList(mDeviceInfo.UID);
						return;
					}
				});


			}else if(mDeviceInfo.lineing){
				viewHolder.nvr_child_num_fl.setVisibility(View.GONE);
				viewHolder.nvr_showchild_switch_fl.setVisibility(View.GONE);
				viewHolder.nvr_setting_fl.setVisibility(View.VISIBLE);
				viewHolder.connection_state_tv.setVisibility(View.VISIBLE);
				viewHolder.connection_state_tv.setText( getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
				// Every state other than connected collapses the child panel, so a device that
				// drops offline shows no stale child grid.
				mDeviceInfo.isShowNvrPanel = false;
			}else{
				if(mDeviceInfo.connectionStatus == 8){
					viewHolder.nvr_child_num_fl.setVisibility(View.GONE);
					viewHolder.nvr_showchild_switch_fl.setVisibility(View.GONE);
					viewHolder.nvr_setting_fl.setVisibility(View.VISIBLE);
					viewHolder.connection_state_tv.setVisibility(View.VISIBLE);
					viewHolder.connection_state_tv.setText( R.string.MyCameraStringMix_CuoWuMiMa);
					mDeviceInfo.isShowNvrPanel = false;
					viewHolder.connection_state_tv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							selectedDevice = mDeviceInfo;
							showNvrPwdDialog(selectedDevice);
						}
					});
				}else if(mDeviceInfo.connectionStatus == -1){
					viewHolder.nvr_child_num_fl.setVisibility(View.GONE);
					viewHolder.nvr_showchild_switch_fl.setVisibility(View.GONE);
					viewHolder.nvr_setting_fl.setVisibility(View.VISIBLE);
					viewHolder.connection_state_tv.setVisibility(View.GONE);
					mDeviceInfo.isShowNvrPanel = false;
				}else {
					viewHolder.nvr_child_num_fl.setVisibility(View.GONE);
					viewHolder.nvr_showchild_switch_fl.setVisibility(View.GONE);
					viewHolder.nvr_setting_fl.setVisibility(View.VISIBLE);
					viewHolder.connection_state_tv.setVisibility(View.VISIBLE);
					viewHolder.connection_state_tv.setText( getString(R.string.MyCameraStringMix_LiXian));
					mDeviceInfo.isShowNvrPanel = false;
					viewHolder.connection_state_tv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							ThreadUtil.INST.excute(new Runnable() {
								@Override
								public void run() {
									// The tap may run after the state has changed, so the
									// reconnect is skipped if the device has since connected (2)
									// or reported a wrong password (8).
									if(mDeviceInfo.connectionStatus == 2
											||mDeviceInfo.connectionStatus == 8)return;
									mDeviceInfo.connect_count = 0;
									String UID = mDeviceInfo.UID;
									String viewaccount = mDeviceInfo.viewAccount;
									String viewpassword = mDeviceInfo.viewPassword;
									ReconnectOne(mDeviceInfo);
								}
							});

						}
					});
				}
			}


			// The child snapshot fetch only runs for page 0 here; other pages are fetched from the
			// page-change listener.
			if (mDeviceInfo.isShowNvrPanel) {
				viewHolder.nvr_showchild_switch_iv.setImageResource(R.drawable.image_findmycamera_selector_down);
				viewHolder.reserved_box_ll.setVisibility(View.GONE);
				viewHolder.nvr_child_list_rl.setVisibility(View.VISIBLE);
				if (mDeviceInfo.isNeedGetChildImg() && mDeviceInfo.currentPage ==0) {
					getOnlineNvrChildDevCurrentImg(mDeviceInfo);
					mDeviceInfo.setNeedGetChildImg(false);
				}
			} else {
				viewHolder.nvr_showchild_switch_iv.setImageResource(R.drawable.image_findmycamera_selector_account_arrow);
				viewHolder.reserved_box_ll.setVisibility(View.GONE);
				viewHolder.nvr_child_list_rl.setVisibility(View.GONE);
			}

			// These two version suffixes swap the rename button for the arm/disarm controls, and
			// the three arm icons reflect the device status values 0x20, 0x21 and 0x22, with any
			// other value showing none pressed.
			if("23".equals(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub())
					||MyActivityMix_UbiaApplication.versionNameSub.equals("29")) {
				viewHolder.nvr_rename_fl.setVisibility(View.GONE);
				if (mDeviceInfo.online)
					viewHolder.telravio_arm_handle_ll.setVisibility(View.VISIBLE);
				else
					viewHolder.telravio_arm_handle_ll.setVisibility(View.GONE);
				if (mDeviceInfo.getTelravioDeviceStatus() == 0x22) {
					viewHolder.telravio_arm_handle_staybehind_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind_press);
					viewHolder.telravio_arm_handle_disarm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm);
					viewHolder.telravio_arm_handle_arm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying);
				} else if (mDeviceInfo.getTelravioDeviceStatus() == 0x21) {
					viewHolder.telravio_arm_handle_staybehind_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind);
					viewHolder.telravio_arm_handle_disarm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm_press);
					viewHolder.telravio_arm_handle_arm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying);
				} else if (mDeviceInfo.getTelravioDeviceStatus() == 0x20) {
					viewHolder.telravio_arm_handle_staybehind_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind);
					viewHolder.telravio_arm_handle_disarm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm);
					viewHolder.telravio_arm_handle_arm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying_press);
				} else {
					viewHolder.telravio_arm_handle_staybehind_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind);
					viewHolder.telravio_arm_handle_disarm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm);
					viewHolder.telravio_arm_handle_arm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying);
				}
			}else{
				viewHolder.telravio_arm_handle_ll.setVisibility(View.GONE);
			}


			viewHolder.nvr_setting_fl.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					refreshDevice(mDeviceInfo);
				}
			});


			// Only 4 and 9 per page are handled here; any other value leaves the pager's row count
			// unchanged.
			if (mDeviceInfo.onePageShowNvrSum == 4) {
				viewHolder.nvr_child_vp.setRowNum(2);
				viewHolder.nvr_child_num_iv.setImageResource(R.drawable.image_findmycamera_home_bar_btn_four);
			} else if (mDeviceInfo.onePageShowNvrSum == 9) {
				viewHolder.nvr_child_vp.setRowNum(3);
				viewHolder.nvr_child_num_iv.setImageResource(R.drawable.image_findmycamera_home_bar_btn_nine);
			}
			if(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("23")
					||MyActivityMix_UbiaApplication.versionNameSub.equals("29")){

				viewHolder.nvr_child_num_fl.setVisibility(View.GONE);
			}
			// Switching between 4 and 9 per page is saved to the database, resets to the first
			// page and clears the cached adapter and page views so the next bind rebuilds the
			// grid.
			viewHolder.nvr_child_num_fl.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (mDeviceInfo.onePageShowNvrSum == 4) {
						mDeviceInfo.onePageShowNvrSum = 9;
						viewHolder.nvr_child_vp.setRowNum(3);
					} else if (mDeviceInfo.onePageShowNvrSum == 9) {
						mDeviceInfo.onePageShowNvrSum = 4;
						viewHolder.nvr_child_vp.setRowNum(2);
					}
					viewHolder.showNum = mDeviceInfo.onePageShowNvrSum;
					DatabaseManager.getInstance().updateDeviceInfoOnePageNum(mDeviceInfo.onePageShowNvrSum, mDeviceInfo.UID);
					mDeviceInfo.currentPage = 0;
					viewHolder.nvr_child_vp.setTag(null);
					viewHolder.nvr_page_rg.setTag(null);
					notifyDataSetChanged();
				}
			});
			viewHolder.nvr_name_tv_ll.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// An offline tap either posts the refresh runnable when a play node exists, or
					// reconnects in the background, and never toggles the panel.
					if (!mDeviceInfo.online) {
						ToastUtils.showShort(mContext, R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
						if(mDeviceInfo.mHs_PlayNode!=null){
							handler.postDelayed(refreshDevRunnable, 100);
						}else{
							ThreadUtil.INST.excute(new Runnable() {
								@Override
								public void run() {
									if(mDeviceInfo.connectionStatus == 2
											||mDeviceInfo.connectionStatus == 8)return;
									mDeviceInfo.connect_count = 0;
									String UID = mDeviceInfo.UID;
									String viewaccount = mDeviceInfo.viewAccount;
									String viewpassword = mDeviceInfo.viewPassword;
									ReconnectOne(mDeviceInfo);
								}
							});
						}

						return;
					}
					if (mDeviceInfo.online || mDeviceInfo.connectionStatus == 2) {
						// Toggling the panel redraws only this row rather than the whole list.
						mDeviceInfo.isShowNvrPanel = mDeviceInfo.isShowNvrPanel ? false : true;
						upDateSingleRow(position, viewHolder);
					}
				}
			});
			viewHolder.nvr_showchild_switch_fl.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!mDeviceInfo.online) {
						ToastUtils.showShort(mContext, R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
						return;
					}
					// Expanding or collapsing also requests the NVR child list again so the grid
					// reflects the current children.
					mDeviceInfo.isShowNvrPanel = mDeviceInfo.isShowNvrPanel ? false : true;

					channelManagement.getNvrDeviceList(mDeviceInfo.UID);

					notifyDataSetChanged();
				}
			});
			viewHolder.telravio_arm_handle_ll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedDevice = mDeviceInfo;
					initNVRDefendPopwindow();
					// The popup is rebuilt on every tap before it is shown, so it always acts on
					// the device just stored in selectedDevice.
					popWindowNVRDefend.showAtLocation(re_root, Gravity.NO_GRAVITY, 0, 0);
				}
			});
			// rename
			viewHolder.nvr_rename_fl.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					selectedDevice = mDeviceInfo;
					showNameDialo(selectedDevice);
					
				}
			});
			
			viewHolder.nvr_list_rel.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					selectedDevice = mDeviceInfo;
					selectdeviceIndex = position;
					initSettingNVRLongPressPopWindow();
					return false;
				}
			});
			viewHolder.nvr_name_tv_ll.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					selectedDevice = mDeviceInfo;
					selectdeviceIndex = position;
					initSettingNVRLongPressPopWindow();
					return false;
				}
			});


			// Only devices that are online get a pager; the size() >= 0 test always passes, so
			// online alone decides this branch.
			if (mDeviceInfo.getNvrList().size() >= 0 && mDeviceInfo.online) {
				int pageSum = 1;
				// A host with no child devices still gets one page, so the pager and page
				// indicator are never empty.
				if (mDeviceInfo.getNvrList().size() == 0) { // 无子设备时也显示一页
					pageSum = 1;
				} else {
					// Page count is the ceiling of children over children per page: 10 children at
					// 4 per page gives 10/4 = 2 remainder 2, so 3 pages; 9 children at 9 per page
					// gives exactly 1.
					if (mDeviceInfo.getNvrList().size() % mDeviceInfo.onePageShowNvrSum == 0) {
						pageSum = mDeviceInfo.getNvrList().size() / mDeviceInfo.onePageShowNvrSum;

					} else {
						pageSum = mDeviceInfo.getNvrList().size() / mDeviceInfo.onePageShowNvrSum + 1;
					}
				}
				// The pager adapter and page views are cached in the view tags; clearing both tags
				// forces a full rebuild when the per-page count or the number of children has
				// changed since this holder was last bound.
				if (viewHolder.showNum != mDeviceInfo.onePageShowNvrSum) {// 切換show num
					viewHolder.nvr_child_vp.setTag(null);
					viewHolder.nvr_page_rg.setTag(null);
					viewHolder.totalNum = mDeviceInfo.getNvrList().size();
				} else if (mDeviceInfo.getNvrList().size() != viewHolder.totalNum) {
					viewHolder.nvr_child_vp.setTag(null);
					viewHolder.nvr_page_rg.setTag(null);
					viewHolder.totalNum = mDeviceInfo.getNvrList().size();
				}
				// A reused row keeps its adapter in the ViewPager tag, so the grid adapters are
				// only refreshed in place when nothing about the page layout changed.
				SteViewPagerAdapter mSteViewPageAdapter = (SteViewPagerAdapter) viewHolder.nvr_child_vp.getTag();
				if (mSteViewPageAdapter == null) {
					mSteViewPageAdapter = new SteViewPagerAdapter();
					viewHolder.nvr_child_vp.setTag(mSteViewPageAdapter);
					viewHolder.totalNum = mDeviceInfo.getNvrList().size();
				} else if(isHasNewNvr && position == mDeviceInfo.getNvrList().size() && mDeviceInfo.isNvrHost) {
					mSteViewPageAdapter = new SteViewPagerAdapter();
					viewHolder.nvr_child_vp.setTag(mSteViewPageAdapter);
					viewHolder.totalNum = mDeviceInfo.getNvrList().size();
					isHasNewNvr = false;
				}else if (viewHolder.showNum == mDeviceInfo.onePageShowNvrSum && mSteViewPageAdapter != null  && mSteViewPageAdapter.getGList().size() > 0) {
					LogHelper.d("pageSum", "pageSum:" + pageSum + "  mDeviceInfo.getNvrList().size():" + mDeviceInfo.getNvrList().size() + "    mSteViewPageAdapter.getGList():" + mSteViewPageAdapter.getGList().size());
					for (int j = 0; j < pageSum; j++) {
							mSteViewPageAdapter.getGList().get(j).setData(mDeviceInfo, j, pageSum);
					}
				}

				// A null tag on the RadioGroup means the page views must be rebuilt: one GridView
				// and one indicator radio button per page, built together so indicator index and
				// page index match.
				if (viewHolder.nvr_page_rg.getTag() == null) {
					List<View> mViewList = new ArrayList<View>();
					List<NvrGridViewAdapter> GList = new ArrayList<>();
					viewHolder.nvr_page_rg.removeAllViews();
					for (int i = 0; i < pageSum; i++) {
						GridView gd = (GridView) LayoutInflater.from(getActivity()).inflate(R.layout.mylayout_m20210508_item_nvr_child_gridview, null);
						if (mDeviceInfo.onePageShowNvrSum == 2 || mDeviceInfo.onePageShowNvrSum == 4) {
							gd.setNumColumns(2);
						} else if (mDeviceInfo.onePageShowNvrSum == 9) {
							gd.setNumColumns(3);
						}

						// Each grid cell gets an equal share of the panel height left after the
						// indicator row: with listViewHeight 500, listViewRgHeight 50 and 3 rows,
						// each cell is (500 - 50) / 3 = 150.
						int gridItemHeight = (listViewHeight - listViewRgHeight)/viewHolder.nvr_child_vp.getRowNum();
						gd.setBackgroundColor(getResources().getColor(R.color.gray_light));
						NvrGridViewAdapter rc = new NvrGridViewAdapter(mDeviceInfo, i, getActivity(), pageSum, gridItemHeight);
						mViewList.add(gd);
						GList.add(rc);
						gd.setAdapter(rc);
						RadioButton rb = new RadioButton(getActivity());
						rb.setButtonDrawable(R.drawable.image_findmycamera_home_rb_selector);
						rb.setClickable(false);
						rb.setGravity(Gravity.CENTER);
						RadioGroup.LayoutParams rgp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						rgp.setMargins(0, 0, 8, 0);
						rgp.weight = 1;
						viewHolder.nvr_page_rg.addView(rb, rgp);
					}
					viewHolder.nvr_page_rg.setTag(mViewList);
					mSteViewPageAdapter.setGList(GList);
					viewHolder.showNum = mDeviceInfo.onePageShowNvrSum;
				}
				// The view list is read back from the RadioGroup tag so a reused adapter and a
				// freshly built one both show the current page views.
				mSteViewPageAdapter.setViewList((List<View>) viewHolder.nvr_page_rg.getTag());
				viewHolder.nvr_child_vp.setAdapter(mSteViewPageAdapter);
				
				// currentPage can point past the last indicator after the child count shrinks, so
				// the first indicator is checked when no button exists at that index.
				if (mDeviceInfo.online
						&& ((RadioButton) viewHolder.nvr_page_rg.getChildAt(mDeviceInfo.currentPage)) != null) {
					((RadioButton) viewHolder.nvr_page_rg.getChildAt(mDeviceInfo.currentPage)).setChecked(true);
				} else {
					((RadioButton) viewHolder.nvr_page_rg.getChildAt(0)).setChecked(true);
				}
				viewHolder.nvr_child_vp.setCurrentItem(mDeviceInfo.currentPage);
				viewHolder.nvr_child_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
						

					}
					
					@Override
					public void onPageSelected(int currentPage) {
						((RadioButton) viewHolder.nvr_page_rg.getChildAt(currentPage)).setChecked(true);
						mDeviceInfo.currentPage = currentPage;
						if (mDeviceInfo.isNeedGetChildImg()) {
							getOnlineNvrChildDevCurrentImg(mDeviceInfo);
							mDeviceInfo.setNeedGetChildImg(false);
						}
					}
					
					@Override
					public void onPageScrollStateChanged(int state) {
						// Setting the flag while the pager settles lets onPageSelected fetch child
						// snapshots for the newly shown page exactly once.
						if (state == ViewPager.SCROLL_STATE_SETTLING) {
							mDeviceInfo.setNeedGetChildImg(true);
						}
					}
				});
			} else if (mDeviceInfo.offline && !mDeviceInfo.ChangePassword
					&& mDeviceInfo.connectionStatus != 0
					&& mDeviceInfo.connectionStatus != 8) {

				// Automatic reconnects from binding are capped at two per device so repeated
				// redraws of an offline row do not keep starting new attempts; the manual retry
				// paths reset the count to 0.
				if (mDeviceInfo.connect_count < 2) {
					mDeviceInfo.connect_count++;
					ThreadUtil.INST.excute(new Runnable() {
						@Override
						public void run() {
							ReconnectOne(mDeviceInfo);
						}
					});
				}
			}
		}
	}
}
