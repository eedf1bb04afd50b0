/*
 * Backs a list of finger-lock entries with one extra row at the end, so getCount is the entry
 * count plus one and an empty list still shows that single row. getView draws the last row as the
 * add_finger_lock_rel entry and every other row with its lock's name.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylato.bean.FingerLockBean;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class FingerLockAdapter extends BaseAdapter {
	class ViewHolder{
		TextView finger_lock_name_tv;
		RelativeLayout fing_lock_rel;
		RelativeLayout add_finger_lock_rel;
		LinearLayout lock_root_ll;
	}
	private Context mContext;
	/**
	 * setData copies into this list, so the caller's list is not kept.
	 */
	private List<FingerLockBean> mFingerLockList=new ArrayList<>();
	public FingerLockAdapter(Context context) {
		mContext = context;
	}
	
	public void setData( List<FingerLockBean> fingerLockList) {
		mFingerLockList.clear();
		mFingerLockList.addAll(fingerLockList);
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		
		return mFingerLockList.size()+1;
	}

	@Override
	public Object getItem(int position) {
		// The extra last position has no bean, so its own index is returned as an Integer.
		return position<mFingerLockList.size()?mFingerLockList.get(position):position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=View.inflate(mContext, R.layout.mylayout_m20210508_item_finger_lock, null);
			holder.finger_lock_name_tv=convertView.findViewById(R.id.finger_lock_name_tv);
			holder.fing_lock_rel=convertView.findViewById(R.id.fing_lock_rel);
			holder.lock_root_ll=convertView.findViewById(R.id.lock_root_ll);
			holder.add_finger_lock_rel=convertView.findViewById(R.id.add_finger_lock_rel);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}

     // Both layouts live in one inflated view; each branch sets both visibilities because a
     // recycled view may come from the other kind of row.
     if(position==mFingerLockList.size())
	 {
		 holder.add_finger_lock_rel.setVisibility(View.VISIBLE);
		 holder.fing_lock_rel.setVisibility(View.GONE);
	 }else
	 {
		 FingerLockBean mFingerLockBean=mFingerLockList.get(position);
		 holder.finger_lock_name_tv.setText(mFingerLockBean.getName());
		 holder.add_finger_lock_rel.setVisibility(View.GONE);
		 holder.fing_lock_rel.setVisibility(View.VISIBLE);
	 }


		return convertView;
	}
}
