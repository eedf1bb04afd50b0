/*
 * Draws the same selectable device and channel tree as the other select-channel adapter, but it
 * keeps selection in each node's selectState3, reads expansion from isExanble2 and isExanble3, and
 * labels btnAdd with the back string. Each row gets a name, online or offline icons for both
 * devices and channels, and an open or closed arrow on device rows. Clicking the select button
 * toggles the node, cascades a device's change to its children in the application node list,
 * recounts the selected cameras and redraws. In single-select mode the select button is hidden, so
 * btnAdd is touched only in multi-select mode, where setBtnAdd must come before drawing.
 */
package com.rensatra.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Player.Source.TDevNodeInfor;
import com.libs.play.Class_0604_PlayNode;
import com.libs.utils.Class_0604_CommonData;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class Class_0604_SelectChannelAdapter2 extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Bitmap[]> bitmapsList;
	private ViewHolder vh = new ViewHolder();
	private List<Class_0604_PlayNode> nodeList;
	public static TDevNodeInfor info;
	Class_0604_OnClickItemToAddListener onClickItemToAddListener;
	boolean isSingleSelect = false;
	private Context con;
	private TextView btnAdd;
	MyActivityMix_UbiaApplication appMain;
	private Drawable defaultImg;
	/**
	 * Thumbnail slots that follow the position and capacity rules of setNodeList and addBitmap;
	 * they exist only after setNodeList has run.
	 */
	private Bitmap[] listMap;//存放图片
	private Drawable onLineDvrImg,offLineDvrImg;
	
	public Class_0604_SelectChannelAdapter2(Context con, boolean isSingleSelect) {// 构造方法
		this.con = con;
		this.isSingleSelect = isSingleSelect;	
		inflater = LayoutInflater.from(con);
		nodeList = new ArrayList<Class_0604_PlayNode>();
		defaultImg = con.getResources().getDrawable(R.drawable.image_normal_no_conencted);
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
	 * Channels at or beyond the array length are ignored; the array is created by setNodeList, so
	 * this call has to come after it.
	 */
	public void addBitmap(int channel, Bitmap bm) {

		if (listMap.length > channel) {
			listMap[channel] = bm;
		}
	}

	/**
	 * Resizes the thumbnail array to max, keeping existing bitmaps below both the old and the new
	 * length; for example, old length 3 and max 5 keeps slots 0 to 2 and adds 2 empty slots.
	 */
	public void setNodeList(List<Class_0604_PlayNode> nodeList, int max) {// 设置数据

		this.nodeList = nodeList;
		
		if(listMap ==null){
			listMap = new Bitmap[max];
		}

		Bitmap tempBitmape[] = new Bitmap[max];
		for (int i = 0; i < tempBitmape.length; i++) {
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
	 * Views are recycled through the holder tag, so the listener and visibility are reset on each
	 * bind to match the current node.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Class_0604_PlayNode node = nodeList.get(position);
		if (convertView == null) {// 第一次加载此Item项时初始化
			vh = new ViewHolder();
			convertView = inflater
					.inflate(R.layout.aa_layout_0604_item_channel_list2, null);
			vh.tvName = (TextView) convertView
					.findViewById(R.id.id_0604_show_name);
			vh.btnSelect = (Button) convertView
					.findViewById(R.id.id_0604_item_select);
			vh.imgThumb = (ImageView) convertView
					.findViewById(R.id.id_0604_item_img);
			vh.imgItem1 = (ImageView) convertView
					.findViewById(R.id.id_0604_item_img1);
			convertView.setTag(vh);// 将vh对象添加到当前Item项的载体中;
		} else {
			vh = (ViewHolder) convertView.getTag();// 获取当前Item项的载体，然后强制转换
		}

		stateSetting(node, vh.tvName, vh.imgThumb, vh.btnSelect, vh.btnEdit,vh.imgItem1,
				position);// 专门的方法设置Item项的Button,Image的状态(back:背景)

		vh.btnSelect.setOnClickListener(new OnClickListstener(node));
		// Single-select mode hides the button and skips hasSelectedChildren, so btnAdd is not
		// touched while drawing.
		if (isSingleSelect) {
			vh.btnSelect.setVisibility(View.GONE);
		} else {
			// Shows the button for cameras, for nodes with isExanble3 set, or for DVRs that have a
			// selected camera child in selectState3.
			vh.btnSelect.setVisibility(
					hasSelectedChildren(node) || node.isExanble3 || node.isCamera()
							? View.VISIBLE
							: View.GONE);
		}
		return convertView;
	}

	/**
	 * A DVR maps selectState3 0, 1 and 2 to the empty, radio and checked backgrounds; any other
	 * value keeps the old background. A channel is checked only at 1. The icons are loaded from
	 * resources on every bind.
	 */
	void stateSetting(Class_0604_PlayNode node, TextView tvName,
			ImageView imgThumb, Button btnSelect, Button btnEdit, ImageView imgItem1, int position) {
		tvName.setText("" + node.getName());
		if (node.IsDvr()) {
			if (node.selectState3 == 1) {
				btnSelect
						.setBackgroundResource(R.drawable.image_normal_list_rabiobox_btn_sel);
			} else if (node.selectState3 == 0) {
				btnSelect
						.setBackgroundResource(R.drawable.image_normal_list_checkbox_btn);
			} else if (node.selectState3 == 2) {
				btnSelect
				.setBackgroundResource(R.drawable.image_normal_list_checkbox_btn_sel);
			}
            if(node.isOnline()){
        	   imgThumb.setImageDrawable(con.getResources().getDrawable(R.drawable.image_normal_list_equipment));
 		   }else{
 			   imgThumb.setImageDrawable(con.getResources().getDrawable(R.drawable.image_normal_list_equipment_dis));
 			}
            // The arrow shows open when isExanble2 is set. Channel rows make it INVISIBLE rather
            // than GONE, so their layout keeps its space.
            imgItem1.setVisibility(View.VISIBLE);
            if(node.isExanble2){
            	imgItem1.setBackgroundResource(R.drawable.image_normal_list_arrow_open);
            }else{
            	imgItem1.setBackgroundResource(R.drawable.image_normal_list_arrow_away);
            }
		} else {
			if (node.selectState3 == 1) {
				btnSelect
						.setBackgroundResource(R.drawable.image_normal_list_checkbox_btn_sel);
			} else {
				btnSelect
						.setBackgroundResource(R.drawable.image_normal_list_checkbox_btn);
			}
			if(node.isOnline()){
         	  imgThumb.setImageDrawable(con.getResources().getDrawable(R.drawable.image_normal_list_channel));
   		   }else{
   			imgThumb.setImageDrawable(con.getResources().getDrawable(R.drawable.image_normal_list_channel_offline));
   			}
			imgItem1.setVisibility(View.INVISIBLE);
		}
		
	}

	class ViewHolder {
		TextView tvName;
		Button btnSelect;
		Button btnEdit;
		ImageView imgThumb;
		ImageView imgItem1;
	}

	public class OnClickListstener implements View.OnClickListener {
		Class_0604_PlayNode node;

		public OnClickListstener(Class_0604_PlayNode node) {
			this.node = node;
		}

		/**
		 * Toggles a camera 0↔1. A device in state 2 goes to 0 and clears its children; from any
		 * other state it goes to 2 and sets its children to 1. Matching uses the children's parent
		 * id in the application-wide list.
		 */
		@Override
		public void onClick(View v) {

			MyActivityMix_UbiaApplication appMain =(MyActivityMix_UbiaApplication)con.getApplicationContext();
			
			List<Class_0604_PlayNode> nodeList = appMain.getNodeList();

			Class_0604_CommonData.GetCurrentParent(node.getNode().dwParentNodeId,
					Class_0604_SelectChannelAdapter2.this.nodeList);

			if (node.isCamera()) {
				if (node.selectState3 == 0) {
					node.selectState3 = 1;
				} else {
					node.selectState3 = 0;
				}
			} else {
				
				if (node.selectState3 == 2) {// 之前是选中状态
					node.selectState3 = 0;

					Class_0604_PlayNode tempNode = null;

					for (int i = 0; i < nodeList.size(); i++) {
						tempNode = nodeList.get(i);
						if (tempNode.getParentId().equals(node.getNode().dwNodeId)) {
							tempNode.selectState3 = 0;
						}
					}
				} else {
					node.selectState3 = 2;

					Class_0604_PlayNode tempNode = null;

					for (int i = 0; i < nodeList.size(); i++) {
						tempNode = nodeList.get(i);
						if (tempNode.getParentId().equals(node.getNode().dwNodeId)) {
							tempNode.selectState3 = 1;
						}
					}
				}

			}

			// Relabels btnAdd with the number of cameras whose selectState3 is 1, for example
			// "(2)" after two picks, or with the plain text when none are picked.
			int devCount = 0;
			for (int i = 0; i < nodeList.size(); i++) {
				Class_0604_PlayNode node1 = nodeList.get(i);
				if (node1.isCamera() && node1.selectState3 == 1) {
					devCount++;
				}
			}
			if (devCount != 0) {
				btnAdd.setText(con.getText(R.string.play_string_string_back) + "("
						+ devCount + ")");
			} else {
				btnAdd.setText(con.getResources().getString(
						R.string.play_string_string_back));
			}

			notifyDataSetChanged();// 数据已改变，更新界面
		}

	}

	
	/**
	 * Counts every camera with selectState3 equal to 1 to relabel btnAdd. It returns true only for
	 * a DVR that owns at least one of those cameras, matched by the parent node id.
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
				if (tempNode.selectState3 == 1) {
					devCount++;
					if(node.IsDvr()){
						if(node.node.dwNodeId.equals(tempNode.node.dwParentNodeId)){
							selectedChildrenCount++;
						}
					}
					
				}
			}
		}

		if (devCount != 0) {
			btnAdd.setText(con.getText(R.string.play_string_string_back) + "("
					+ devCount + ")");
		} else {
			btnAdd.setText(con.getResources().getString(
					R.string.play_string_string_back));
		}
		if(selectedChildrenCount>0){
			return true;
		}
		return false;
	}
}
