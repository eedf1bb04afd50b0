/*
 * Adapter for a list of presets in which each row shows a name, a fixed status label and three
 * buttons. The buttons act on ACTION_UP through touch listeners that look up the preset by the
 * position captured when the row was drawn. They hand it to showDel, showEdit or showLiandong on
 * the hosting activity, but only when that activity is one of the two preset list activities, so
 * any other host gets no call. The list is kept by reference, so callers change it and then call
 * notifyDataSetChanged.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylato.MyActivityMix_PresetListActivity;
import com.sylato.MyActivityMix_PresetListInIpcActivity;
import com.sylato.base.BaseActivity;
import com.sylato.bean.PresetInfo;
import com.sylato.util.LogHelper;
import com.wise.telravio7.R;

import java.util.List;

public class PresetListAdapter extends BaseAdapter {
    private LayoutInflater listContainer = null;
    /**
     * The caller's list, read directly at draw time and touch time with no copy.
     */
    private List<PresetInfo> list;
    private BaseActivity activtity;


    public PresetListAdapter(Context context, BaseActivity activtity, List<PresetInfo> alarmList) {
        // 创建视图容器并设置上下文
        listContainer = LayoutInflater.from(context);
        this.list = alarmList;
        this.activtity = activtity;
    }


    @Override
    public int getCount() {
        return list.size();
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
        // Holds the adapter's lock while the whole row is built.
        synchronized (this) {
            MessageListItem listItemView = null;
            if (convertView == null) {
                // 获取list_item布局文件的视图
                listItemView = new MessageListItem();
                convertView = listContainer.inflate(R.layout.mylayout_m20210508_setting_alarmlist_item, null);
                // 获取控件对象
                listItemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                listItemView.btn_delet = (Button) convertView.findViewById(R.id.btn_delet);
                listItemView.btn_edit = (Button) convertView.findViewById(R.id.btn_edit);
                listItemView.btn_liandong = (Button) convertView.findViewById(R.id.btn_liandong);
                listItemView.img_iv = (ImageView) convertView.findViewById(R.id.img_iv);
                listItemView.list_item_ll = (RelativeLayout) convertView.findViewById(R.id.list_item_ll);
                listItemView.alam_enable_tv = (TextView) convertView.findViewById(R.id.alam_enable_tv);
                convertView.setTag(listItemView);
            } else {
                listItemView = (MessageListItem) convertView.getTag();
            }

            // The image is hidden on the first row only. It is set in both cases because a
            // recycled row keeps whatever it showed before.
            if (position == 0) {
                listItemView.img_iv.setVisibility(View.GONE);
            } else {
                listItemView.img_iv.setVisibility(View.VISIBLE);
            }
            // 设置控件集所需要显示的数据
            PresetInfo alarm = list.get(position);
            // New listeners are attached on each draw, replacing those on a recycled row, so each
            // button acts on the row's current position.
            OpenOnclick openListener = new OpenOnclick(position);
            listItemView.btn_delet.setOnTouchListener(openListener);

            EditOnclick editListener = new EditOnclick(position);
            listItemView.btn_edit.setOnTouchListener(editListener);

            LiandongOnclick liandongListener = new LiandongOnclick(position);
            listItemView.btn_liandong.setOnTouchListener(liandongListener);

            listItemView.btn_liandong.setVisibility(View.VISIBLE);
            // The row background shares the liandong listener, so touching the row anywhere also
            // calls showLiandong. The click listener set below only writes a log line.
            listItemView.list_item_ll.setOnTouchListener(liandongListener);

            listItemView.list_item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogHelper.v("test", "313333222222222222233333333333");
                }
            });

            // The status text is the same string for every preset.
            listItemView.alam_enable_tv.setText(activtity.getText(R.string.MyCameraStringMix_YuZhiWeiDiaoYong));

            // If reading or setting the name throws, the error is printed and a recycled row keeps
            // its previous name text.
            try {
                listItemView.tv_name.setText(alarm.getPresetName());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return convertView;
        }

    }

    /**
     * Touch listener for the delete button. It passes the row's preset to showDel.
     */
    private class OpenOnclick implements View.OnTouchListener {
        private int position = 0;

        public OpenOnclick(int position) {
            this.position = position;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            // Only ACTION_UP acts, so one tap gives one call, and down and move events are
            // ignored.
            if (action == MotionEvent.ACTION_UP) {
                PresetInfo alarmInfo = list.get(position);
                // Two separate type checks; an activity of neither type gets no call.
                if (activtity instanceof MyActivityMix_PresetListActivity) {
                    ((MyActivityMix_PresetListActivity) activtity).showDel(alarmInfo);
                }
                if (activtity instanceof MyActivityMix_PresetListInIpcActivity) {
                    ((MyActivityMix_PresetListInIpcActivity) activtity).showDel(alarmInfo);
                }
            }

            // Returning false leaves the event unconsumed, so normal click handling and pressed
            // state still run.
            return false;
        }
    }

    /**
     * Touch listener for the edit button. It passes the row's preset to showEdit on ACTION_UP.
     */
    private class EditOnclick implements View.OnTouchListener {
        private int position = 0;

        public EditOnclick(int position) {
            this.position = position;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                PresetInfo p = list.get(position);
                if (activtity instanceof MyActivityMix_PresetListActivity) {
                    ((MyActivityMix_PresetListActivity) activtity).showEdit(p);
                }
                if (activtity instanceof MyActivityMix_PresetListInIpcActivity) {
                    ((MyActivityMix_PresetListInIpcActivity) activtity).showEdit(p);
                }
            }
            return false;
        }

    }

    /**
     * Touch listener for the liandong button and for the row background. It passes the preset to
     * showLiandong on ACTION_UP.
     */
    private class LiandongOnclick implements View.OnTouchListener {
        private int position = 0;

        public LiandongOnclick(int position) {
            this.position = position;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {

                LogHelper.v("test", "31333333333333333");
                PresetInfo alarmInfo = list.get(position);
                if (activtity instanceof MyActivityMix_PresetListActivity) {
                    ((MyActivityMix_PresetListActivity) activtity).showLiandong(alarmInfo);
                }
                if (activtity instanceof MyActivityMix_PresetListInIpcActivity) {
                    ((MyActivityMix_PresetListInIpcActivity) activtity).showLiandong(alarmInfo);
                }
            }
            return false;
        }

    }

    /**
     * Cached child views of one row, stored as the row's tag.
     */
    public final class MessageListItem {
        RelativeLayout list_item_ll;
        TextView tv_name;
        Button btn_delet, btn_edit, btn_liandong;
        TextView alam_enable_tv;
        ImageView img_iv;

    }


}
