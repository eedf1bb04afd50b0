/*
 * Feeds a ListView from a list of FlowPackageBean, one inflated row per item, filling four text
 * views from each bean's title, littletitle, value and bigvalue fields, with a ViewHolder kept in
 * each row's tag so recycled rows skip the findViewById lookups.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylato.bean.FlowPackageBean;
import com.wise.telravio7.R;

import java.util.List;

public class FlowPackageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Null until setList is called; getCount treats null as zero rows, so the list shows nothing
     * instead of failing.
     */
    private List<FlowPackageBean> list;

    public List<FlowPackageBean> getList() {
        return list;
    }

    /**
     * Replaces the reference without notifying the view, so callers must call notifyDataSetChanged
     * afterwards for the list to redraw.
     */
    public void setList(List<FlowPackageBean> list) {
        this.list = list;
    }

    public FlowPackageAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public int getCount() {
        if (list == null)return 0;
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as a boxed Integer, not the bean, so callers of getItem get
        // an index they must look up through getList.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_flow_month, null);
            holder.taocan_name_tv = (TextView) convertView.findViewById(R.id.taocan_name_tv);
            holder.taocan_info_tv = (TextView) convertView.findViewById(R.id.taocan_info_tv);
            holder.real_price_tv = (TextView) convertView.findViewById(R.id.real_price_tv);
            holder.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // All four texts are rewritten on each bind, so a recycled row never keeps text from the
        // item it held before.
        holder.taocan_name_tv.setText(list.get(position).title);
        holder.taocan_info_tv.setText(list.get(position).littletitle);
        holder.real_price_tv.setText(list.get(position).value);
        holder.price_tv.setText(list.get(position).bigvalue);
        return convertView;
    }

    class ViewHolder{
        TextView taocan_name_tv,taocan_info_tv,real_price_tv,price_tv;
    }
}
