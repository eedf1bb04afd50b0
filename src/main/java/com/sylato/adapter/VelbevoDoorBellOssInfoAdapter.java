/*
 * Lists stored file records grouped by string key, one row per group, in ascending key order.
 * setData copies the map and lists its keys. Each row binds its key as a date heading and hands
 * its FileInfo list to a new VelbevoDoorBellOssInfoMsgAdapter in the row's nested ListView. The
 * OssService and item-click callback held here are passed to that nested adapter each time a row
 * binds. A setter call therefore only reaches rows bound after it.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvivia.customprovider.OssService;
import com.sylato.bean.FileInfo;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class VelbevoDoorBellOssInfoAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * A TreeMap keeps the keys in ascending natural String order, and that order is used unchanged
     * for the rows.
     */
    private TreeMap<String, List<FileInfo>> mFileTreeMap = new TreeMap<>();
    private List<String> mKeyList = new ArrayList<>();

    public VelbevoDoorBellOssInfoAdapter(Context context) {
        mContext = context;
    }

    /**
     * Forwarded to each nested adapter, which calls it with the clicked FileInfo. This adapter
     * never calls it itself.
     */
    private OnitemClickInterface mOnitemClickInterface;

    public void setOnitemClickInterface(OnitemClickInterface onitemClickInterface) {
        this.mOnitemClickInterface = onitemClickInterface;
    }

    /**
     * Clears both collections before copying, so earlier keys do not linger. Unlike the log
     * adapter, the keys are not reversed.
     */
    public void setData(TreeMap<String, List<FileInfo>> map) {
        mFileTreeMap.clear();
        mKeyList.clear();
        mFileTreeMap.putAll(map);
        Set<String> keySet = mFileTreeMap.keySet();
        mKeyList.addAll(keySet);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mKeyList.size();
    }

    @Override
    public Object getItem(int position) {
        return mKeyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_doorbell_oss_info, null);

            holder.date_tv = (TextView) convertView.findViewById(R.id.date_tv);
            holder.msg_lv = (ListView) convertView.findViewById(R.id.msg_lv);
            holder.space_view = convertView.findViewById(R.id.space_view);
            holder.date_ll = (LinearLayout) convertView.findViewById(R.id.date_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String key = mKeyList.get(position);
        List<FileInfo> items = mFileTreeMap.get(key);
        // The first row hides its date heading and spacer, and every later row shows them. For
        // example, position 0 is hidden and position 1 is visible. Setting both branches keeps
        // recycled rows correct.
        if (position == 0) {
            holder.date_ll.setVisibility(View.GONE);
            holder.space_view.setVisibility(View.GONE);
        } else {
            holder.date_ll.setVisibility(View.VISIBLE);
            holder.space_view.setVisibility(View.VISIBLE);
        }


        // A null or empty group skips binding, so a recycled row keeps the heading and nested list
        // it showed before.
        if (items != null && items.size() > 0) {
            holder.date_tv.setText(key);
            // A new nested adapter is made on every bind. It gets the data, the service and the
            // callback in this order.
            VelbevoDoorBellOssInfoMsgAdapter msgAdapter = new VelbevoDoorBellOssInfoMsgAdapter(mContext);
            holder.msg_lv.setAdapter(msgAdapter);
            msgAdapter.setData(items);
            // The nested adapter reads the service only when its rows bind, so setting it after
            // setData still takes effect for those rows.
            msgAdapter.setOssService(ossService);
            // Without a callback, the nested adapter keeps its null one and row clicks do nothing.
            if (mOnitemClickInterface != null) {
                msgAdapter.setOnitemClickInterface(mOnitemClickInterface);
            }
        }

        return convertView;
    }
    /**
     * May be null, and it is passed on as is. The nested adapter then skips thumbnail requests.
     */
    private OssService ossService;
    public void setOssService(OssService ossService) {
        this.ossService = ossService;
    }

    public class ViewHolder {
        TextView date_tv;
        ListView msg_lv;
        View space_view;
        public LinearLayout date_ll;

    }

    /**
     * Implemented by the screen to receive the FileInfo of a tapped nested row.
     */
    public interface OnitemClickInterface{
        void onItemClick(FileInfo fileInfo);
    }
}
