/*
 * Shows a list of sensor records, one row per record, and sends row touches to the sensor-list
 * activity. getView builds or reuses a row, caching its children in a MessageListItem set as the
 * row's tag. It sets the name text from the record's bytes and attaches new touch listeners that
 * keep only the row index. The delete and linkage buttons are hidden, so in practice only the edit
 * button and the row body respond. When a touch ends, the matching listener looks up the record at
 * that index and calls showDel, showEdit or showLiandong on the activity.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlSensorDataInfoStruct;
import com.sylato.MyActivityMix_SensorListActivity;
import com.sylato.util.StringUtils;
import com.wise.telravio7.R;

import java.util.List;

public class AlarmSersonListAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list object, not a copy; an index kept by a listener must still be in
	 * range when the touch ends.
	 */
	private List<SMsgAVIoctrlSensorDataInfoStruct> list; // 信息集合
	private LayoutInflater listContainer = null; // 视图容器
	private MyActivityMix_SensorListActivity activtity;

	/**
	 * Child views of one row, found once and stored as that row's tag.
	 */
	public final class MessageListItem { // 自定义控件集合
		TextView tv_name;
		Button btn_delet;
		Button btn_edit;
		Button btn_liandong;
		RelativeLayout list_item_ll;

	}

	public AlarmSersonListAdapter(Context context,
			MyActivityMix_SensorListActivity activtity, List<SMsgAVIoctrlSensorDataInfoStruct> list) {
		listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		this.list = list;
		this.activtity = activtity;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position1) {
		return position1;
	}

	@Override
	public long getItemId(int position1) {
		return position1;
	}

	// 绑定列表项视图
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Locks on the adapter for the whole bind, so getView calls on one adapter run one at a
		// time.
		synchronized (this) {
			// 自定义视图
			MessageListItem listItemView = null;
			// A reused convertView must carry a holder in its tag, which is only true for rows
			// inflated here.
			if (convertView == null) {
				listItemView = new MessageListItem();
				// 获取list_item布局文件的视图
				convertView = listContainer.inflate(
						R.layout.mylayout_m20210508_setting_sersonlist_item,
						null);
				listItemView.tv_name = ((TextView) convertView
						.findViewById(R.id.tv_name));
				listItemView.btn_delet = ((Button) convertView
						.findViewById(R.id.btn_delet));
				listItemView.btn_edit = ((Button) convertView
						.findViewById(R.id.btn_edit));
				listItemView.btn_liandong = ((Button) convertView
						.findViewById(R.id.btn_liandong));
				listItemView.list_item_ll = ((RelativeLayout) convertView
						.findViewById(R.id.list_item_ll));
				convertView.setTag(listItemView);
			} else {
				listItemView = (MessageListItem) convertView.getTag();
			}

			final SMsgAVIoctrlSensorDataInfoStruct mInfo = list
					.get(position);

			// A new listener per bind ties the reused button to the row it now shows instead of
			// the earlier one.
			OpenOnclick open = new OpenOnclick(position);
			listItemView.btn_delet.setOnTouchListener(open);
			// A GONE view gets no touch events, so this delete listener stays attached but cannot
			// fire while the button is hidden.
			listItemView.btn_delet.setVisibility(View.GONE);

			EditOnclick edit = new EditOnclick(position);
			listItemView.btn_edit.setOnTouchListener(edit);

			final LiandongOnclick liandong = new LiandongOnclick(position);
			listItemView.btn_liandong.setOnTouchListener(liandong);

			// With the linkage button hidden, the row container's copy of the same listener is
			// what calls showLiandong, on any touch that ends on the row.
			listItemView.btn_liandong.setVisibility(View.GONE);
			listItemView.list_item_ll.setOnTouchListener(liandong);

			
			// The name comes from the record's raw bytes; the conversion to text is left to
			// StringUtils.
			listItemView.tv_name.setText(StringUtils.getStringFromByte(mInfo.getName()));

			return convertView;
		}

	}// getview

	/**
	 * Fires on ACTION_UP only and returns false, so the event is not consumed; the record is
	 * fetched at touch time, not at bind time.
	 */
	private class OpenOnclick implements OnTouchListener {

		private int position1;

		public OpenOnclick(int position) {
			this.position1 = position;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {

				final SMsgAVIoctrlSensorDataInfoStruct md = list.get(position1);

				activtity.showDel(md);
			}

			return false;
		}
	}

	/**
	 * Same as OpenOnclick, but it passes the record to showEdit.
	 */
	private class EditOnclick implements OnTouchListener {

		private int position1;

		public EditOnclick(int position) {
			this.position1 = position;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				final SMsgAVIoctrlSensorDataInfoStruct md = list.get(position1);

				activtity.showEdit(md);
			}
			return false;
		}
	}

	/**
	 * Same as OpenOnclick, but it passes the record to showLiandong; one instance also serves the
	 * row body.
	 */
	private class LiandongOnclick implements OnTouchListener {

		private int position1;

		public LiandongOnclick(int position) {
			this.position1 = position;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				final SMsgAVIoctrlSensorDataInfoStruct md = list.get(position1);

				activtity.showLiandong(md);
			}
			return false;
		}
	}

}
