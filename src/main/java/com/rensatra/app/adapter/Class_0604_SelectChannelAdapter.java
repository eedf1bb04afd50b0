/*
 * Backs a selectable device and channel list. Each row shows a node's name, a select button whose
 * background follows the node's selectState, and an image: an online or offline icon for a DVR, or
 * a thumbnail looked up by row position for a channel. Callers pass nodes and a thumbnail capacity
 * to setNodeList, push thumbnails through addBitmap, and must call setBtnAdd before rows are
 * drawn, because drawing and clicking both write the selected-camera count into that TextView.
 * Clicking the select button toggles the node, and for a device it also cascades to every node in
 * the application's node list whose parent id matches. DVR rows also get buttons that open the
 * device edit and settings screens.
 */
package com.rensatra.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.Player.Source.TDevNodeInfor;
import com.libs.play.Class_0604_PlayNode;
import com.libs.utils.Class_0604_CommonData;
import com.rensatra.app.ui.home.Activity_0604_FgDevListManager;
import com.rensatra.app.ui.rjdevice.Activity_0604_DvrSetActivity;
import com.rensatra.app.ui.rjdevice.Activity_0604_ModifyDeviceActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class Class_0604_SelectChannelAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Bitmap[]> bitmapsList;
	/**
	 * Scratch holder that getView overwrites for each row; the holder a row really keeps travels
	 * as that row view's tag.
	 */
	private ViewHolder vh = new ViewHolder();
	private List<Class_0604_PlayNode> nodeList;
	public static TDevNodeInfor info;
	Class_0604_OnClickItemToAddListener onClickItemToAddListener;
	boolean isSingleSelect = false;
	private Context con;
	private TextView btnAdd;
	MyActivityMix_UbiaApplication appMain;
	/**
	 * Placeholder shown for channel rows whose thumbnail slot is still null.
	 */
	private Bitmap defaultImg;
	/**
	 * Channel thumbnails indexed by list position, matching the channel index given to addBitmap;
	 * it stays null until the first setNodeList call.
	 */
	private Bitmap[] listMap;//存放图片
	private Drawable onLineDvrImg,offLineDvrImg;
	Activity_0604_FgDevListManager fgListManagerNew;
	/**
	 * Decodes the placeholder and device icons once so getView does not reload them per row; the
	 * cast below needs the application object to be MyActivityMix_UbiaApplication, otherwise it
	 * throws ClassCastException.
	 */
	public Class_0604_SelectChannelAdapter(Context con, boolean isSingleSelect, Activity_0604_FgDevListManager fgListManagerNew) {// 构造方法
		this.con = con;
		this.isSingleSelect = isSingleSelect;
		this.fgListManagerNew = fgListManagerNew;
		inflater = LayoutInflater.from(con);
		nodeList = new ArrayList<Class_0604_PlayNode>();
		defaultImg = BitmapFactory.decodeResource(con.getResources(),
				R.drawable.image_normal_no_conencted);
		offLineDvrImg = con.getResources().getDrawable(R.drawable.image_normal_list_equipment_dis);
		onLineDvrImg = con.getResources().getDrawable(R.drawable.image_normal_list_equipment);
		appMain =(MyActivityMix_UbiaApplication)con.getApplicationContext();
	}

	public TextView getBtnAdd() {
		return btnAdd;
	}

	public void setBtnAdd(TextView btnAdd) {
		this.btnAdd = btnAdd;
	}

	/**
	 * Indexes at or beyond the array length are dropped silently; the array exists only after
	 * setNodeList, and no redraw is requested, so the bitmap shows on the next redraw.
	 */
	public void addBitmap(int channel, Bitmap bm) {

		if (listMap.length > channel) {
			listMap[channel] = bm;
		}
	}

	/**
	 * Stores the list reference and resizes the thumbnail array to max, keeping old bitmaps only
	 * at indexes below both sizes. Example: old length 4 with slots 0 and 2 filled and max 6 gives
	 * a length-6 array with slots 0 and 2 kept; max 2 keeps only slot 0.
	 */
	public void setNodeList(List<Class_0604_PlayNode> nodeList, int max) {// 设置数据

		this.nodeList = nodeList;
		
		if(listMap ==null){
			listMap = new Bitmap[max];
		}

		Bitmap tempBitmape[] = new Bitmap[max];
		for (int i = 0; i < tempBitmape.length; i++) {
			// Stops once the old array runs out, so a smaller old array is never read past its
			// end.
			if (i == listMap.length) {
				break;
			}
			if (listMap[i] != null) {
				tempBitmape[i] = listMap[i];
			}
		}
		listMap = tempBitmape.clone();
		
		notifyDataSetChanged();// 通知数据已改变
	}

	public List<Class_0604_PlayNode> getNodeList() {
		return nodeList;
	}

	@Override
	public int getCount() {
		return nodeList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are recycled, so every background, visibility and listener is set again on each call;
	 * otherwise a recycled view would keep the previous node's look and actions.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Class_0604_PlayNode node = nodeList.get(position);
		if (convertView == null) {// 第一次加载此Item项时初始化
			vh = new ViewHolder();
			convertView = inflater
					.inflate(R.layout.aa_layout_0604_item_channel_list, null);
			vh.tvName = (TextView) convertView
					.findViewById(R.id.id_0604_show_name);
			vh.btnSelect = (Button) convertView
					.findViewById(R.id.id_0604_item_select);
			vh.btnEdit = (Button) convertView
					.findViewById(R.id.id_0604_item_edit);
			vh.btnSet = (ImageButton) convertView
					.findViewById(R.id.id_0604_item_set);
			vh.imgThumb = (ImageView) convertView
					.findViewById(R.id.id_0604_item_img);
			convertView.setTag(vh);// 将vh对象添加到当前Item项的载体中;
		} else {
			vh = (ViewHolder) convertView.getTag();// 获取当前Item项的载体，然后强制转换
		}

		stateSetting(node, vh.tvName, vh.imgThumb, vh.btnSelect, vh.btnEdit,
				position);// 专门的方法设置Item项的Button,Image的状态(back:背景)

		// A fresh listener per bind keeps the click tied to the node now shown, not the one the
		// recycled view last held.
		vh.btnSelect.setOnClickListener(new OnClickListstener(node));
		// The select button shows for cameras, for nodes with isExanble set, or for nodes with a
		// selected camera child; hasSelectedChildren also rewrites btnAdd's text and scans the
		// whole application node list for every row drawn.
		vh.btnSelect.setVisibility(
				hasSelectedChildren(node) || node.isExanble || node.isCamera()
						? View.VISIBLE
						: View.GONE);

		
		// Set to GONE explicitly because a recycled view may have shown a DVR before.
		if (!node.IsDvr()) {
			vh.btnEdit.setVisibility(View.GONE);
			vh.btnSet.setVisibility(View.GONE);
		} else {
			vh.btnEdit.setVisibility(View.VISIBLE);
			vh.btnEdit.setOnClickListener(new SettingOnClickListstener(node));
			vh.btnSet.setVisibility(View.VISIBLE);
			vh.btnSet.setOnClickListener(new SettingOnClickListstener1(node));
		}

		return convertView;
	}

	/**
	 * For a DVR, selectState 0 draws an empty checkbox, 1 a radio mark and 2 a checked box; any
	 * other value leaves the old background. For a channel, only 1 counts as checked.
	 */
	void stateSetting(Class_0604_PlayNode node, TextView tvName,
			ImageView imgThumb, Button btnSelect, Button btnEdit, int position) {
		tvName.setText("" + node.getName());
		if (node.IsDvr()) {
			if (node.selectState == 1) {
				btnSelect
						.setBackgroundResource(R.drawable.image_normal_list_rabiobox_btn_sel);
			} else if (node.selectState == 0) {
				btnSelect
						.setBackgroundResource(R.drawable.image_normal_list_checkbox_btn);
			} else if (node.selectState == 2) {
				btnSelect
						.setBackgroundResource(R.drawable.image_normal_list_checkbox_btn_sel);
			}
			imgThumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
           if(node.isOnline()){
        	   imgThumb.setImageDrawable(onLineDvrImg);
		   }else{
			   imgThumb.setImageDrawable(offLineDvrImg);
			}
		} else {
			if (node.selectState == 1) {
				btnSelect
						.setBackgroundResource(R.drawable.image_normal_list_checkbox_btn_sel);
			} else {
				btnSelect
						.setBackgroundResource(R.drawable.image_normal_list_checkbox_btn);
			}
			imgThumb.setScaleType(ImageView.ScaleType.FIT_XY);
			// When position is not below the array length no image is set, so the recycled view
			// keeps its old picture; for example, with length 4, position 5 is left as it was.
			if (listMap.length > position) {
				if (listMap[position] != null) {
					imgThumb.setImageBitmap(listMap[position]);
				} else {
					imgThumb.setImageBitmap(defaultImg);
				}
			}
		}
	}

	class ViewHolder {
		TextView tvName;
		Button btnSelect;
		Button btnEdit;
		ImageButton btnSet;
		ImageView imgThumb;
	}

	/**
	 * Opens the modify-device screen for the row's node; the log line records its channel count.
	 */
	public class SettingOnClickListstener implements View.OnClickListener {
		Class_0604_PlayNode node;

		public SettingOnClickListstener(Class_0604_PlayNode node) {
			this.node = node;
		}

		@Override
		public void onClick(View v) {
			Log.d("PlayNode", "chnum" + node.getDev_ch_num());
			Activity_0604_ModifyDeviceActivity.start(con, node);
			
		}
	}
	/**
	 * Opens the DVR settings screen for the row's node.
	 */
	public class SettingOnClickListstener1 implements View.OnClickListener {
		Class_0604_PlayNode node;

		public SettingOnClickListstener1(Class_0604_PlayNode node) {
			this.node = node;
		}

		@Override
		public void onClick(View v) {

			Activity_0604_DvrSetActivity.start(con, node);
			
		}
	}
	public class OnClickListstener implements View.OnClickListener {
		Class_0604_PlayNode node;

		public OnClickListstener(Class_0604_PlayNode node) {
			this.node = node;
		}

		/**
		 * Flips the node's selection, recounts the selected cameras into btnAdd and then redraws.
		 */
		@Override
		public void onClick(View v) {

			MyActivityMix_UbiaApplication appMain =(MyActivityMix_UbiaApplication)con.getApplicationContext();
			
			// The cascade and the count below use the application-wide list, so children that this
			// adapter does not display change too.
			List<Class_0604_PlayNode> nodeList = appMain.getNodeList();

			Class_0604_CommonData.GetCurrentParent(node.getNode().dwParentNodeId,
					Class_0604_SelectChannelAdapter.this.nodeList);

			// A camera toggles between 0 and 1; 0 goes to 1, and any other value goes back to 0.
			if (node.isCamera()) {
				if (node.selectState == 0) {
					node.selectState = 1;
				} else {
					node.selectState = 0;
				}
			} else {
				
				// A device in state 2 goes to 0 and clears each child; from 0 or 1 it goes to 2
				// and sets each child to 1. For example, a device in state 1 becomes 2, and all of
				// its cameras become 1.
				if (node.selectState == 2) {// 之前是选中状态
					node.selectState = 0;

					Class_0604_PlayNode tempNode = null;

					for (int i = 0; i < nodeList.size(); i++) {
						tempNode = nodeList.get(i);
						if (tempNode.getParentId().equals(node.getNode().dwNodeId)) {
							tempNode.selectState = 0;
						}
					}
				} else {
					node.selectState = 2;

					Class_0604_PlayNode tempNode = null;

					for (int i = 0; i < nodeList.size(); i++) {
						tempNode = nodeList.get(i);
						if (tempNode.getParentId().equals(node.getNode().dwNodeId)) {
							tempNode.selectState = 1;
						}
					}
				}

			}

			// Counts the selected cameras across the whole application list; with three selected,
			// the label reads the monitor text followed by "(3)".
			int devCount = 0;
			for (int i = 0; i < nodeList.size(); i++) {
				Class_0604_PlayNode node1 = nodeList.get(i);
				if (node1.isCamera() && node1.selectState == 1) {
					devCount++;
				}
			}
			if (devCount != 0) {
				btnAdd.setText(con.getText(R.string.help_string_monitor) + "("
						+ devCount + ")");
			} else {
				btnAdd.setText(con.getResources().getString(
						R.string.help_string_monitor));
			}

			notifyDataSetChanged();// 数据已改变，更新界面
		}

	}

	
	/**
	 * Scans the application node list, counting all selected cameras to relabel btnAdd. Only when
	 * the node is a DVR does it also count the selected cameras whose parent id equals this node's
	 * id. It returns true if that second count is above zero, so it is false for any non-DVR.
	 */
	public boolean hasSelectedChildren(Class_0604_PlayNode node) {
		MyActivityMix_UbiaApplication appMain = (MyActivityMix_UbiaApplication) con
				.getApplicationContext();
		List<Class_0604_PlayNode> nodeList = appMain.getNodeList();

		Class_0604_PlayNode tempNode = null;

		int devCount = 0;
		int selectedChildrenCount = 0;

		
		for (int i = 0; i < nodeList.size(); i++) {
			tempNode = nodeList.get(i);
			if (tempNode.isCamera()) {
				if (tempNode.selectState == 1) {
					devCount++;
					if(node.IsDvr()){
						if(node.getNode().dwNodeId.equals(tempNode.getNode().dwParentNodeId)){
							selectedChildrenCount++;
						}
					}
					
				}
			}
		}

		if (devCount != 0) {
			btnAdd.setText(con.getText(R.string.help_string_monitor) + "("
					+ devCount + ")");
		} else {
			btnAdd.setText(con.getResources().getString(
					R.string.help_string_monitor));
		}
		if(selectedChildrenCount>0){
			return true;
		}
		return false;
	}
}
