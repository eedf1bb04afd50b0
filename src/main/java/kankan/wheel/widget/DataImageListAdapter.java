/*
 * Shows one list row per key of a sorted map from group label to image list, each row holding a
 * label and a grid of that group's images. addAllImg swaps in the map and refreshes the list.
 * getCount, getItem and getView all index the map's keys in ascending order, so a position means
 * the same group in each. Each row's grid gets its own DataImageGridAdapter, built with the shared
 * Handler.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylato.bean.ImageInfo;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.TreeMap;

import kankan.wheel.widget.adapters.DataImageGridAdapter;

public class DataImageListAdapter extends BaseAdapter {
    private Context mContext;
    private Handler mHandler;
    /**
     * Starts empty, so the list shows zero rows until addAllImg is called; a TreeMap keeps its
     * keys sorted, which gives positions a fixed order.
     */
    private TreeMap<String,ArrayList<ImageInfo>> mGroupImageMap = new TreeMap<String,ArrayList<ImageInfo>>();

    public DataImageListAdapter(Context context,Handler handler){
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * A null argument is ignored and keeps the current rows; otherwise the current map is emptied
     * and the caller's map object itself, not a copy, becomes the data.
     */
    public void addAllImg(TreeMap<String,ArrayList<ImageInfo>> groupImgMap){
        if(groupImgMap != null){
            mGroupImageMap.clear();
            mGroupImageMap = groupImgMap;
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        if (mGroupImageMap == null) {
            return 0;
        }
        return mGroupImageMap.size();
    }

    @Override
    public Object getItem(int i) {

        if (mGroupImageMap == null) {
            return null;
        }
        // the map is keyed by date string, so look up the i-th key
        ArrayList<String> keys = new ArrayList<>(mGroupImageMap.keySet());
        // Out-of-range positions return null instead of throwing; with keys "a" and "b", position
        // 1 returns the list under "b" and position 2 returns null.
        if (i < 0 || i >= keys.size()) {
            return null;
        }
        return mGroupImageMap.get(keys.get(i));
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder in its tag, so inflation and the
        // findViewById lookups run only for new rows.
        if(view == null){
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.mylayout_m20210508_item_dataimg_list,null,false);
            holder.ll_imgdata_layout = (LinearLayout)view.findViewById(R.id.ll_imgdata_layout);
            holder.tv_img_year = (TextView)view.findViewById(R.id.tv_img_year);
            holder.tv_img_weekday = (TextView)view.findViewById(R.id.tv_img_weekday);
            holder.grid_deviceimg_list = (GridView)view.findViewById(R.id.grid_deviceimg_list);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }
        if (mGroupImageMap != null) {
            // Copies the keys in ascending order so position i picks the i-th key, the same one
            // getItem returns for i.
            ArrayList <String> listString = new ArrayList<>();
            listString.addAll(mGroupImageMap.keySet());
            if( holder.grid_deviceimg_list != null){
                holder.tv_img_year.setText(listString.get(i));
                ArrayList<ImageInfo> list = mGroupImageMap.get(listString.get(i));
                // An empty group hides both the layout and the grid, while its label stays set.
                if(list.size()>0){
                    holder.ll_imgdata_layout.setVisibility(View.VISIBLE);
                    holder.grid_deviceimg_list.setVisibility(View.VISIBLE);
                }else{
                    holder.ll_imgdata_layout.setVisibility(View.GONE);
                    holder.grid_deviceimg_list.setVisibility(View.GONE);
                }
                // A fresh grid adapter is set on every bind, so a recycled row never keeps the
                // previous group's images.
                DataImageGridAdapter mAdapter = new DataImageGridAdapter(mContext,list,mHandler,null);
                holder.grid_deviceimg_list.setAdapter(mAdapter);
            }
        }
        return view;
    }

    private class ViewHolder{
        LinearLayout ll_imgdata_layout;
        TextView tv_img_year;
        TextView tv_img_weekday;
        GridView grid_deviceimg_list;
    }
}
