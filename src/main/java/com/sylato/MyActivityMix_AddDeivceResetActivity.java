/*
 * Lists nearby Wi-Fi access points whose SSID contains "MyAP" and lets the user pick one to hand
 * on to the fast-configure screen. searchMyCameraList resets the list, bumps a search id and
 * starts loadWifiList, whose background task turns Wi-Fi on, requests a scan and waits before
 * reading results on the UI thread. If no matching SSID is found, the task starts itself again
 * after one second. The search id is shared between the activity and each task, so a new search or
 * onStop makes older tasks drop their results and end the retry chain.
 */
package com.sylato;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.sylato.bean.SoftApInfo;
import com.sylato.util.PassValueUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.WifiAdmin;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.LinearListView;
import kankan.wheel.widget.adapters.ApListAdapter;

/*
 * @function 重置摄像机
 * */
public class MyActivityMix_AddDeivceResetActivity extends BaseActivity implements View.OnClickListener{
	private ImageView back;
	private TextView title;
	private WifiAdmin wifiAdmin;
	private LinearLayout mLlSearch;
	private LinearListView mApLv;
	private ArrayList<SoftApInfo> mApList;
	private ApListAdapter mApAdapter;
	private static String TAG = "MyActivityMix_AddDeivceResetActivity";
	private ImageView mSearchAnim;//搜索头部图标的动画
	private Animation mIvFrameAnim;//动画
	private Boolean mIsSearchingEvent;//是否正在搜索
	/**
	 * Generation counter for searches: each new search and each onStop increments it, and a task
	 * whose captured value no longer matches returns without touching the UI.
	 */
	private int mSearchId;//当前搜索编号
	private ImageView rightIco;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_add_device_reset);
		initView();
	}
	

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
		title.setText(getResources().getString(R.string.MyCameraStringMix_ZhongZhiSheXiangJi));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);

		rightIco = ((ImageView)findViewById(R.id.right_image2));
		rightIco.setImageResource(R.drawable.image_findmycamera_selector_search_img);
		rightIco.setVisibility(View.VISIBLE);
		rightIco.setOnClickListener(this);

		wifiAdmin = new WifiAdmin(this);

		mSearchAnim = (ImageView) findViewById(R.id.iv_searchap_anim);
		mIvFrameAnim =  AnimationUtils.loadAnimation(this, R.anim.image_rotation);
		mLlSearch = (LinearLayout) findViewById(R.id.ll_search_ap);
		mApLv = (LinearListView) findViewById(R.id.lv_wise_ap);

		mApList = new ArrayList<SoftApInfo>();
		mApAdapter = new ApListAdapter(this, mApList);

		mApLv.setAdapter(mApAdapter);
		mApLv.setOnItemClickListener(itemClickListener);
		// A search starts as soon as the screen is built, with no user action needed.
		searchMyCameraList();
	}

	/*
	 * 搜索摄像机
	 * */
	private void searchMyCameraList() {
		mApList.clear();
		// Bumping the id before starting the task invalidates any scan task still pending from an
		// earlier search.
		mSearchId++;
		mSearchAnim.startAnimation(mIvFrameAnim);
		findViewById(R.id.tv_select_apconnect).setVisibility(View.GONE);
		mLlSearch.setVisibility(View.VISIBLE);
		mApAdapter.notifyDataSetChanged();
		// First pass uses a delay of 0; only retries wait 1000 ms.
		loadWifiList(0);
		mApLv.setAdapter(mApAdapter);
		mApAdapter.notifyDataSetChanged();
		mIsSearchingEvent = true;
	}

	@Override
	protected void onRestart() {
		// onStop invalidated the running search, so coming back to the screen starts a fresh one.
		searchMyCameraList();
		super.onRestart();
	}

	@Override
	protected void onStop() {
		// Without this increment, the one-second retry chain would keep scanning while the
		// activity is hidden.
		mSearchId++;
		super.onStop();
	}




	/*
	 * @function 加载wifi列表
	 * */
	private void loadWifiList(final int mis) {
		new AsyncTask<Void, Void, Void>() {
			private String myap_ssid;
			private String[] wifiListItems;
			// Captured when the task is created, so it records the generation this scan belongs
			// to.
			private final int searchId = mSearchId;
			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Void doInBackground(Void... params) {
				wifiAdmin.openWifi();
				wifiAdmin.startScan(MyActivityMix_AddDeivceResetActivity.this);
				try {
					// Gives the requested scan time to produce results before they are read; mis
					// is 0 on the first pass and 1000 on retries.
					Thread.sleep(mis);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// Stale task from an earlier search: its results are dropped and it schedules no
				// retry.
				if (searchId != mSearchId) return;
				List<ScanResult> wifiList = wifiAdmin.getWifiList();
				// A null result list ends this search without retrying, and shows a toast only if
				// nothing is listed yet.
				if (wifiList == null) {
					mApAdapter.notifyDataSetChanged();
					mIsSearchingEvent = false;
					if(mApList.size()==0) ToastUtils.showShort(MyActivityMix_AddDeivceResetActivity.this, getText(R.string.MyCameraStringMix_WeiSouSuoDaoKeYongSXJ));
					return;
				}
				boolean camera_result = false;
				// This pass only checks whether any SSID contains "MyAP", swapping the spinner for
				// the selection prompt on the first match.
				for(int i=0;i<wifiList.size();i++){
					if(wifiList.get(i).SSID.indexOf("MyAP")!=-1){
						camera_result = true;
						mSearchAnim.clearAnimation();
						mLlSearch.setVisibility(View.GONE);
						findViewById(R.id.tv_select_apconnect).setVisibility(View.VISIBLE);
						break;
					}
				}
				// An empty scan or one with no match schedules another task with a 1000 ms wait,
				// so scanning repeats until a match appears or the id changes.
				if (wifiList.size()==0 || !camera_result) {
					loadWifiList(1000);
					return;
				}
				wifiListItems = new String[wifiList.size()]; 
				for (int i = 0; i < wifiList.size(); i++) {
					ScanResult scanResult = wifiList.get(i);
					wifiListItems[i] = scanResult.SSID;
					Log.i("wifi", "ssid:"+scanResult.SSID);
					// Only matching SSIDs are listed; for a scan of "HomeNet" and "MyAP_12AB",
					// just "MyAP_12AB" is added.
					if (!scanResult.SSID.equals("") && (scanResult.SSID.indexOf("MyAP")!=-1)) {//过滤不需要显示的ap 
						myap_ssid = scanResult.SSID;
						mApList.add(new SoftApInfo(scanResult.SSID));
					}
				}
				mApAdapter.notifyDataSetChanged();
				mIsSearchingEvent = false;
				if(mApList.size()==0)ToastUtils.showShort(MyActivityMix_AddDeivceResetActivity.this, getText(R.string.MyCameraStringMix_WeiSouSuoDaoKeYongSXJ));
			}

		}.execute();
	}

	LinearListView.OnItemClickListener itemClickListener = new LinearListView.OnItemClickListener(){
		@Override
		public void onItemClick(LinearListView parent, View view, int position, long id) {
			// The chosen SSID is passed to the next screen under the key "soft ap ssid" rather
			// than as an Intent extra.
			PassValueUtil.putValue("soft ap ssid",mApList.get(position).ssid);
			startActivity(new Intent(MyActivityMix_AddDeivceResetActivity.this, MyActivityMix_FastConfigureCameraActivity.class));
		}
	};



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_ll:
				finish();
				break;

			case R.id.right_image2:
				searchMyCameraList();
				break;
		}
	}
}
