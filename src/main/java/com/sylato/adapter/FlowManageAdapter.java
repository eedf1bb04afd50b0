/*
 * Shows a fixed list of three data-plan rows with no backing data: getCount is always 3 and
 * getItem returns the position. Row 0 is drawn in the normal text colour with the label 使用中 (in
 * use), and rows 1 and 2 are drawn in gray with 已使用 (used).
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wise.telravio7.R;

public class FlowManageAdapter extends BaseAdapter {
	class ViewHolder{
		TextView pakge_name_tv;
		TextView valid_date_tv;
		TextView using_tv;
	}
	private Context mContext;
	
	
	public FlowManageAdapter(Context context) {
		mContext = context;
	}
	
	
	
	@Override
	public int getCount() {
		
		return 3;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// The holder is stored as the view's tag, so a recycled view skips the three lookups.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=View.inflate(mContext, R.layout.mylayout_m20210508_item_flow_pakg, null);
			holder.pakge_name_tv=convertView.findViewById(R.id.pakge_name_tv);
			holder.valid_date_tv=convertView.findViewById(R.id.valid_date_tv);
			holder.using_tv=convertView.findViewById(R.id.using_tv);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		// Every view property is set in both branches because a recycled view may come from the
		// other kind of row; the background drawable is the same in each.
		if(position!=0)
		{
			holder.pakge_name_tv.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.valid_date_tv.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.using_tv.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.using_tv.setBackgroundResource(R.drawable.image_findmycamera_keeperlive_4g1_shiyongzhong);
			holder.using_tv.setText("已使用");
		}else
		{
			holder.pakge_name_tv.setTextColor(mContext.getResources().getColor(R.color.skin_text_color));
			holder.valid_date_tv.setTextColor(mContext.getResources().getColor(R.color.skin_text_color));
			holder.using_tv.setTextColor(mContext.getResources().getColor(R.color.skin_text_color));
			holder.using_tv.setBackgroundResource(R.drawable.image_findmycamera_keeperlive_4g1_shiyongzhong);
			holder.using_tv.setText("使用中");
		}


		return convertView;
	}


}
