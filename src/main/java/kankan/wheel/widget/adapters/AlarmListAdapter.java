/*
 * Shows a list of defence-area records, one row each, and sends a row's touches back to the
 * hosting activity. getView builds or reuses a row, caching its child views in a MessageListItem
 * stored as the row's tag. It fills the row from the record at that position: the name is decoded
 * from UTF-8 bytes and a label is chosen from the enable flag. It then attaches new touch
 * listeners that hold only the row index. When a touch on the delete, edit or linkage control
 * ends, the listener looks up the record at that index and passes it to showDel, showEdit or
 * showLiandong on the activity.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.AVIOCTRLDEFs.sDefenceAreaInfoType;
import com.sylato.base.BaseActivity;
import com.sylato.util.LogHelper;
import com.wise.telravio7.R;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class AlarmListAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list object as given, so later changes to it show up in the next getCount
	 * or getView; every index the listeners keep must still be valid in it when a touch ends.
	 */
	private List<sDefenceAreaInfoType> list; // 信息集合
	private LayoutInflater listContainer = null; // 视图容器
	private BaseActivity activtity;

	/**
	 * Caches a row's child views so a reused row skips findViewById; one instance is stored as
	 * each row's tag.
	 */
	public final class MessageListItem { // 自定义控件集合

		TextView tv_name;

		Button btn_delet;

		Button btn_edit;

		ImageView img_iv;

		Button btn_liandong;
		
		RelativeLayout list_item_ll;
		
		TextView alam_enable_tv;

	}

	public AlarmListAdapter(Context context, BaseActivity activtity,
			List<sDefenceAreaInfoType> list) {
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
		// Holds the adapter's own monitor for the whole bind, so two getView calls on this adapter
		// never overlap.
		synchronized (this) {
			// 自定义视图
			MessageListItem listItemView = null;
			// Only a freshly inflated row gets a holder set as its tag, so the cast in the else
			// branch relies on every convertView having come from this method.
			if (convertView == null) {
				listItemView = new MessageListItem();
				// 获取list_item布局文件的视图
				convertView = listContainer.inflate(
						R.layout.mylayout_m20210508_setting_alarmlist_item,
						null);
				listItemView.tv_name = ((TextView) convertView
						.findViewById(R.id.tv_name));
				listItemView.btn_delet = ((Button) convertView
						.findViewById(R.id.btn_delet));
				listItemView.btn_edit = ((Button) convertView
						.findViewById(R.id.btn_edit));
				listItemView.btn_liandong = ((Button) convertView
						.findViewById(R.id.btn_liandong));
				listItemView.img_iv = ((ImageView) convertView
						.findViewById(R.id.img_iv));
				listItemView.list_item_ll=((RelativeLayout) convertView.findViewById(R.id.list_item_ll));
				listItemView.alam_enable_tv=((TextView) convertView
						.findViewById(R.id.alam_enable_tv));
				convertView.setTag(listItemView);
			} else {
				listItemView = (MessageListItem) convertView.getTag();
			}
			// Both branches are needed because rows are reused: a view that last showed row 3 with
			// its image visible must hide the image when it is reused for row 0.
			if (position == 0) {
				listItemView.img_iv.setVisibility(View.GONE);
			} else {
				listItemView.img_iv.setVisibility(View.VISIBLE);
			}

			final sDefenceAreaInfoType mInfo = list
					.get(position);

			// New listeners are made on every bind, replacing those of the view's previous row, so
			// a reused view acts on its current position and not an old one.
			OpenOnclick open = new OpenOnclick(position);
			listItemView.btn_delet.setOnTouchListener(open);

			EditOnclick edit = new EditOnclick(position);
			listItemView.btn_edit.setOnTouchListener(edit);

			final LiandongOnclick liandong = new LiandongOnclick(position);
			listItemView.btn_liandong.setOnTouchListener(liandong);

			listItemView.btn_liandong.setVisibility(View.VISIBLE);
			// The row body shares the linkage listener, so lifting a finger anywhere on the row
			// also calls showLiandong; since onTouch returns false, the click listener below still
			// runs.
			listItemView.list_item_ll.setOnTouchListener(liandong);
			listItemView.list_item_ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LogHelper.v("test","313333222222222222233333333333");
					
				}
			});
			

			// Only the value 1 selects the first label; 0 or any other value selects the second.
			if(mInfo.getbDefenseEnable() ==1) { //有设防标志
				listItemView.alam_enable_tv.setText(activtity.getText(R.string.MyCameraStringMix_BuFang));
			}else{
				listItemView.alam_enable_tv.setText(activtity.getText(R.string.MyCameraStringMix_CheFang));
			}
			

			// Every Java platform must support UTF-8, so the catch is not expected to run; if it
			// did, the name would keep the text the reused row last showed.
			try {
				listItemView.tv_name.setText(new String(mInfo.getName(),"UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			return convertView;
		}
		
		
	}// getview

	/**
	 * Acts only on ACTION_UP, so a press that is still held does nothing; returning false leaves
	 * the event to the view's own handling.
	 */
	private class OpenOnclick implements OnTouchListener {

		private int position1;

		public OpenOnclick(int position) {
			this.position1 = position;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				
				final sDefenceAreaInfoType md = list.get(position1);

				activtity.showDel(md);
			}

			return false;
		}
	}

	/**
	 * Same pattern as OpenOnclick, but the record goes to showEdit.
	 */
	private class EditOnclick implements OnTouchListener {

		private int position1;

		public EditOnclick(int position) {
			this.position1 = position;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				final sDefenceAreaInfoType md = list.get(position1);

				activtity.showEdit(md);
			}
			return false;
		}
	}

	/**
	 * Same pattern as OpenOnclick, but the record goes to showLiandong; the same instance also
	 * serves the whole row.
	 */
	private class LiandongOnclick implements OnTouchListener {

		private int position1;

		public LiandongOnclick(int position) {
			this.position1 = position;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				LogHelper.v("test","31333333333333333");
				final sDefenceAreaInfoType md = list.get(position1);

				activtity.showLiandong(md);
			}
			return false;
		}
	}

}
