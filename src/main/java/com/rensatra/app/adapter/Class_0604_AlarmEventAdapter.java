/*
 * ListView adapter for alarm messages. Each row shows the device name, the message type, the time,
 * an optional thumbnail button and a "new" badge. A click goes through PlayItem, which clears the
 * "new" flag on the application's alarm list and saves that list to AlarmList.xml. It then rebinds
 * this adapter to that list and opens playback for the camera whose sDevId matches the message id.
 */
package com.rensatra.app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.libs.play.Class_0604_MessageInfo;
import com.libs.play.Class_0604_PlayNode;
import com.rensatra.app.ui.play.Activity_0604_PlayActivity;
import com.rensatra.app.utils.Class_0604_SaveRecord;
import com.rensatra.app.utils.Class_0604_SearchMsgThread;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class Class_0604_AlarmEventAdapter extends BaseAdapter {

	/**
	 * Label prefixes read once from string resources; getView puts them in front of the device
	 * name and the message text.
	 */
	String tvName;
	String tvType;
	/**
	 * Starts empty so that getCount returns 0 before setNodeList is called.
	 */
	private List<Class_0604_MessageInfo> nodeList = new ArrayList<>();
	private LayoutInflater inflater;
	private String Url;
	private MyActivityMix_UbiaApplication appMain;
	ViewHolder vh = null;
	Activity context;
	/**
	 * Cached in each row's tag so that a recycled row skips the findViewById lookups.
	 */
	class ViewHolder{
		FrameLayout view;
		TextView tv;
		ImageView img;
		TextView tvTime;
		ImageView newIcon;
		TextView tvMessage;
		ImageButton showPic;
		
	}
	
	public Class_0604_AlarmEventAdapter(Activity context) {
		this.context = context;
		appMain = (MyActivityMix_UbiaApplication) context.getApplicationContext();
		inflater = LayoutInflater.from(context);

		tvName = context.getString(R.string.modify_string_device_name);
		tvType = context.getString(R.string.alarm_string_type);
	}

	public List<Class_0604_MessageInfo> getNodeList() {
		return nodeList;
	}

	/**
	 * Stores the given reference rather than a copy, then asks the list view to redraw.
	 */
	public void setNodeList(List<Class_0604_MessageInfo> nodes) {
		this.nodeList = nodes;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return nodeList.size();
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
		// A row is inflated only when there is no view to recycle; otherwise its holder is read
		// back from the tag.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.aa_layout_0604_layout_alarm_event_item, null);
			vh.view = (FrameLayout) convertView.findViewById(R.id.id_0604_layout_view);
			vh.tv = (TextView) convertView.findViewById(R.id.id_0604_show_name);
			vh.img = (ImageView) convertView.findViewById(R.id.id_0604_item_play);
			vh.tvTime = (TextView) convertView.findViewById(R.id.id_0604_show_time);
			vh.newIcon = (ImageView) convertView.findViewById(R.id.id_0604_item_new);
			vh.tvMessage = (TextView) convertView.findViewById(R.id.id_0604_tv_message);
			vh.showPic = (ImageButton) convertView.findViewById(R.id.id_0604_btn_showpic);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		Class_0604_MessageInfo node = nodeList.get(position);

		// The thumbnail button is shown and wired only for a non-empty small image URL; otherwise
		// it is hidden.
		if(!TextUtils.isEmpty(node.getAlarm_small_image())) {
			vh.showPic.setVisibility(View.VISIBLE);
			vh.showPic.setOnClickListener(new PlayItem(position, node.getId(), false, true));
			RequestOptions options = new RequestOptions().placeholder(R.drawable.image_normal_show_image).error(R.drawable.image_normal_show_image);
			Glide.with(context).load(node.getAlarm_small_image()).apply(options).into(vh.showPic);

		}else{
			vh.showPic.setVisibility(View.GONE);
		}

		// The badge is visible and clickable only while the message is still marked new.
		if(node.isNew()){
			vh.newIcon.setVisibility(View.VISIBLE);
			vh.newIcon.setOnClickListener(new PlayItem(position, node.getId(), false, false));
		}else{
			vh.newIcon.setVisibility(View.GONE);
		}

		// The play icon gets a click listener on every row.
		vh.img.setOnClickListener(new PlayItem(position,node.getId(), true, false));
		vh.tv.setText(tvName + node.getName());
		vh.tvMessage.setText(tvType + node.getMessage());
		vh.tvTime.setText(node.getTime());

		return convertView;
	}

    class PlayItem implements View.OnClickListener{

		boolean isPlay;
		boolean isShow;
		int position;
		String deviceId;

		public PlayItem(int position, String deviceId, boolean isPlay, boolean isShow){
			this.isPlay = isPlay;
			this.isShow = isShow;
			this.position = position;
			this.deviceId = deviceId;

		}

		@Override
		public void onClick(View v){

			// position is used as an index into the application's alarm list, so that list and the
			// one shown here are expected to be in the same order.
			appMain.getAlarmList().get(position).setNew(false);

			// The path is the package's private data directory followed by AlarmList.xml.
			Class_0604_SearchMsgThread.ALARM_FILE_PATH = "//data//data//" + context.getPackageName() + "//AlarmList.xml";
			Class_0604_SaveRecord.saveEventXml(Class_0604_SearchMsgThread.ALARM_FILE_PATH, appMain.getAlarmList());
			// Rebinding here redraws the clicked row without its "new" badge.
			setNodeList(appMain.getAlarmList());

			List<Class_0604_PlayNode> cameralist = appMain.getCameraList();
			String deviceId = nodeList.get(position).getId();
			// Linear search through the camera list. The first camera whose sDevId matches starts
			// playback, and if none matches, nothing opens.
			for(int i=0;i<cameralist.size();i++){
				Class_0604_PlayNode playnode = cameralist.get(i);
				if(deviceId.equals(playnode.node.sDevId)){
					List<Class_0604_PlayNode> playlist = new ArrayList<>();
					playlist.add(playnode);
					// The cast succeeds because playlist was created as an ArrayList.
					Activity_0604_PlayActivity.start(context,(ArrayList<Class_0604_PlayNode>) playlist);
					break;
				}
			}

		}
	}

}
