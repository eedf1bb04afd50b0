/*
 * Lists stored alarm log entries. onCreate builds the adapter, initView attaches it to the list,
 * and initData reads every row from the database helper. Only the first 300 rows are kept, and
 * rows already listed with the same time, device and content are dropped. Back closes the screen.
 */
package com.sylato;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylato.adapter.ListAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.AlarmLogBean;
import com.sylato.db.DataBaseHelper;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息记录
 */
public class MyActivityMix_NotifyDBLogActivity extends BaseActivity implements View.OnClickListener {
	private ImageView back;
	private TextView title;
	private ListView push_management_msg_lv;
	private List<AlarmLogBean> dataList = new ArrayList<AlarmLogBean>();
	private ListAdapter mAdapter;
	/**
	 * Key is createTime concatenated with did; the value is the content most recently listed for
	 * that key.
	 */
	private HashMap<String, String> mStringMap = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_push_management);
		mAdapter = new ListAdapter(this);
		initView();
		initData();
	}

	private void initData() {
		DataBaseHelper dbHelper = DataBaseHelper.getInstance(MyActivityMix_UbiaApplication.getInstance()
				.getApplicationContext());
		Cursor cursor = dbHelper.queryAllAlarmLog();

		if(cursor != null){
			// i counts every row read, so rows after the 300th are read but never added to the
			// list.
			int i = 0;
			while(cursor.moveToNext()){
				i++;
				if(i <= 300){
					String createTime = cursor.getString(cursor.getColumnIndex("createtime"));
					String content = cursor.getString(cursor.getColumnIndex("content"));
					String did = cursor.getString(cursor.getColumnIndex("did"));
					AlarmLogBean logBean = new AlarmLogBean();
					logBean.setContent(content);
					logBean.setCreatetime(createTime);
					// skip entries already listed with the same time, device and content
					if(mStringMap.get(createTime+did) == null || !content.equals(mStringMap.get(createTime+did))){
						mStringMap.put(createTime+did, content);
						dataList.add(logBean);
					}
				}else{
					String createTime = cursor.getString(cursor.getColumnIndex("createtime"));
					String content = cursor.getString(cursor.getColumnIndex("content"));
				}
			}
			// The cursor and helper are closed only when a cursor was returned; the adapter is
			// given the list in either case, so a null cursor shows an empty list.
			cursor.close();
			dbHelper.close();
		}
		mAdapter.setData(dataList);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mStringMap.clear();
		dataList.clear();
		mStringMap = null;
		dataList = null;
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		findViewById(R.id.left_ll).setOnClickListener(this);
		title = (TextView) findViewById(com.libs.R.id.title);
		title.setText(getString(R.string.MyCameraStringMix_XiaoXiJiLu));
		back.setVisibility(View.VISIBLE);
		push_management_msg_lv = (ListView) findViewById(R.id.push_management_msg_lv);
		push_management_msg_lv.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		default:
			break;
		}
	}
}
