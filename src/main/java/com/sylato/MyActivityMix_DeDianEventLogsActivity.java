/*
 * Pages a device's event log, or the log of all devices, from the cloud into a RecyclerView.
 * requestPage records the page number and sets loading before calling the shared network
 * singleton. getDeviceLogs later uses that page number to either replace or append rows. A scroll
 * listener asks for the next page when the last row appears, and onResume starts again from page
 * 1.
 */
package com.sylato;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylato.base.BaseActivity;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.ShareDevice;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.widget.DedianEventLogsAdapter;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The event log of one device ("uid"), or of all the user's devices ("allDeviceLog"), read from
 * the cloud a page of 30 at a time; scrolling to the end loads the next page.
 */
public class MyActivityMix_DeDianEventLogsActivity extends BaseActivity implements View.OnClickListener, RetrofitRxjavaLogsInterface {

	/**
	 * Also serves as the end marker: a reply shorter than this is taken to be the last page.
	 */
	private static final int PAGE_SIZE = 30;

	private boolean allDeviceLog;
	private String mDevUID;
	/**
	 * The page most recently requested; getDeviceLogs reads it to decide whether to replace the
	 * rows or append to them.
	 */
	private int page = 1;
	/**
	 * Set by requestPage and cleared only in getDeviceLogs, so the scroll listener never issues a
	 * second request while one is outstanding.
	 */
	private boolean loading;
	private DedianEventLogsAdapter mAdapter;
	private LinearLayoutManager mLayoutManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_dedian_event_logs);
		allDeviceLog = getIntent().getBooleanExtra("allDeviceLog", false);
		mDevUID = getIntent().getStringExtra("uid");

		ImageView back = (ImageView) findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		((TextView) findViewById(com.libs.R.id.title)).setText(R.string.MyCameraStringMix_ShiJianJiLu);

		mAdapter = new DedianEventLogsAdapter(this);
		// Device names are shown only when rows come from several devices.
		mAdapter.setShowDeviceName(allDeviceLog);
		// Starts with an empty list, so the adapter has data before the first reply arrives.
		mAdapter.setDataSet(new ArrayList<DoorBellLog>());
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.event_logs_rv);
		mLayoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setAdapter(mAdapter);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView view, int dx, int dy) {
				// Needs no request in flight, a visible footer (more pages may exist), and the
				// last adapter position on screen; with 31 items the trigger is position 30.
				if (!loading && mAdapter.isFooterVisible()
						&& mLayoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
					requestPage(page + 1);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set again on every resume and before the request, since the singleton's listener may
		// have been replaced by another screen while this one was hidden.
		RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaLogsInterface(this);
		// Each return to the screen reloads from the first page, and that page replaces the old
		// rows.
		requestPage(1);
	}

	/**
	 * page is set before the call, so the reply is treated as belonging to this page.
	 */
	private void requestPage(int newPage) {
		loading = true;
		page = newPage;
		if (allDeviceLog) {
			RetrofitRxJavaNetWorkUtils.getInstance().getAllDevicesLogs(PAGE_SIZE, page);
		} else {
			RetrofitRxJavaNetWorkUtils.getInstance().getDeviceLogs(mDevUID, PAGE_SIZE, page);
		}
	}

	@Override
	public void getDeviceLogs(List<DoorBellLog> logs) {
		loading = false;
		// A null reply is handled like an empty page, which also hides the footer.
		List<DoorBellLog> list = logs != null ? logs : new ArrayList<DoorBellLog>();
		if (page == 1) {
			mAdapter.setDataSet(list);
		} else {
			mAdapter.insertItemsFromTail(list);
		}
		// For example, 12 logs on page 3 hide the footer, and after that the scroll listener stops
		// asking for pages.
		if (list.size() < PAGE_SIZE) {
			mAdapter.setFooterVisible(false);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_ll) {
			finish();
		}
	}

	/**
	 * The remaining callbacks of the interface are not used by this screen.
	 */
	@Override
	public void getSingleDeviceOneDayAllLogs(List<DoorBellLog> logs) {
	}

	@Override
	public void getSingleDeviceNotReadLogs(List<DoorBellLog> logs) {
	}

	@Override
	public void setAllDeviceLogsHasAllReadCallback(boolean isSuccess) {
	}

	@Override
	public void sharelogList(List<ShareDevice> shareList) {
	}

	@Override
	public void callBack() {
	}
}
