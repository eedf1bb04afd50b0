/*
 * Shows the live-view function buttons, each with an icon, a name and a text colour resource taken
 * from its LiveFunction. A function with both duijiangFunction and isOpenDuiJiang set swaps its
 * still icon for an animated one and starts the animation. setData replaces the adapter's copy of
 * the functions and redraws.
 */
package com.sylato.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.bean.LiveFunction;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class LiveFunctionAdapter extends BaseAdapter {
	private Context mContext;
	private List<LiveFunction> mLiveFunctionList = new ArrayList<>();
	public LiveFunctionAdapter(Context context){
		this.mContext = context;
	}

	public void setData(List<LiveFunction> liveFunctionList){
		mLiveFunctionList.clear();
		mLiveFunctionList.addAll(liveFunctionList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mLiveFunctionList.size();
	}

	@Override
	public Object getItem(int i) {
		return mLiveFunctionList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = View.inflate(mContext, R.layout.mylayout_m20210508_item_live_function, null);
			viewHolder.function_img = (ImageView) view.findViewById(R.id.function_img);
			viewHolder.function_name = (TextView) view.findViewById(R.id.function_name);
			viewHolder.anim_function_img = view.findViewById(R.id.anim_function_img);
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) view.getTag();
		}
		LiveFunction liveFunction = mLiveFunctionList.get(i);
		// imageRes is passed as a drawable resource id.
		viewHolder.function_img.setImageResource(liveFunction.imageRes);
		viewHolder.function_name.setText(liveFunction.functionName);
		// getTextColor must return a colour resource id, since it is resolved through
		// getResources().getColor.
		viewHolder.function_name.setTextColor(mContext.getResources().getColor(liveFunction.getTextColor()));
		// Both branches set both visibilities, so a recycled row never shows the still and
		// animated icons together, or neither.
		if (liveFunction.duijiangFunction && liveFunction.isOpenDuiJiang){
			viewHolder.anim_function_img.setVisibility(View.VISIBLE);
			viewHolder.function_img.setVisibility(View.GONE);
			// The animated view's drawable must be an AnimationDrawable, or this cast throws
			// ClassCastException; start is called on each bind while both flags hold.
			AnimationDrawable drawable = (AnimationDrawable) viewHolder.anim_function_img.getDrawable();
			drawable.start();
		}else{
			viewHolder.function_img.setVisibility(View.VISIBLE);
			viewHolder.anim_function_img.setVisibility(View.GONE);
		}
		return view;
	}

	class ViewHolder{
		TextView function_name;
		ImageView function_img,anim_function_img;
	}
}
