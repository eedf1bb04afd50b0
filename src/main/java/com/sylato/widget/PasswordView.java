/*
 * Shows four digit boxes above a twelve-key on-screen keypad in a GridView and collects a
 * four-digit code. setView fills valueList with the key labels, binds the anonymous adapter and
 * installs the tap handler. The tap handler moves currentIndex and either writes a digit into
 * tvList or clears the last filled box. A listener set through setOnFinishInput watches the fourth
 * box; once it gets a digit, the listener joins all four boxes into strPassword and notifies the
 * caller, who then reads getStrPassword. clearPawword resets the boxes, the index and the key list
 * together.
 */
package com.sylato.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PasswordView extends RelativeLayout implements View.OnClickListener {
	/**
	 * Index of the last filled box: -1 means none are filled and 3 means all four are filled. It
	 * moves by exactly one step per tap.
	 */
	private int currentIndex = -1;
	private TextView[] tvList;
	private GridView gridView;
	/**
	 * Stays null until clearPawword sets it to an empty string or the fourth box is filled.
	 */
	private String strPassword;
	private ArrayList<Map<String, String>> valueList;
	Context context;

	BaseAdapter adapter=new BaseAdapter() {
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.mylayout_m20210508_item_number, null);
				holder = new ViewHolder();

				holder.btnKey = (TextView) convertView.findViewById(R.id.btn_keys);
				holder.del_img = (ImageView) convertView.findViewById(R.id.del_img);
				holder.del_img_ll = (RelativeLayout) convertView.findViewById(R.id.del_img_ll);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.btnKey.setText(valueList.get(position).get("name"));
			// Position 9 holds the empty label and is shown as a disabled key.
			if(position==9){
				holder.btnKey.setBackgroundResource(R.drawable.image_findmycamera_selector_key_del);
				holder.btnKey.setEnabled(false);
				holder.del_img_ll.setVisibility(GONE);
				holder.btnKey.setVisibility(VISIBLE);
			}else if(position==11){
				holder.del_img_ll.setBackgroundResource(R.drawable.image_findmycamera_selector_key_del);
				holder.del_img_ll.setVisibility(VISIBLE);
				holder.btnKey.setVisibility(GONE);
			}else{
				holder.del_img_ll.setVisibility(GONE);
				holder.btnKey.setVisibility(VISIBLE);
			}


			return convertView;
		}


		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return valueList.get(position);
		}

		@Override
		public int getCount() {
			return valueList.size();
		}
	};

	public PasswordView(Context context) {  
        this(context, null);
    }  	
    
    public PasswordView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	this.context=context;
		View view = View.inflate(context, R.layout.mylayout_m20210508_activity_privacy_pwd, null);


		valueList = new ArrayList<Map<String, String>>();
		tvList = new TextView[4];
		tvList[0] = (TextView) view.findViewById(R.id.tv_pass1);
		tvList[1] = (TextView) view.findViewById(R.id.tv_pass2);
		tvList[2] = (TextView) view.findViewById(R.id.tv_pass3);
		tvList[3] = (TextView) view.findViewById(R.id.tv_pass4);
		gridView = (GridView) view.findViewById(R.id.gv_keybord);
		View view_line=view.findViewById(R.id.view_line);
		view_line.setVisibility(GONE);
		setView();
        addView(view);
        
    }

	public void clearPawword(){
		currentIndex=-1;
		// Clears valueList before setView refills it; without the clear, the list would grow to 24
		// entries and positions would no longer match their labels.
		valueList.clear();
		for(int i=0;i<tvList.length;i++){
			tvList[i].setText("");
		}
		strPassword="";
		setView();
	}
    
    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		default:
			break;
		}
    }
    
	private void setView() {

		// For i from 1 to 12, positions 0–8 get 1–9, position 9 gets an empty label, position 10
		// gets 0 and position 11 gets X. The keypad therefore reads 1–9, blank, 0, X.
		for(int i=1;i<13;i++){
			Map<String, String> map = new HashMap<String, String>();
			if(i<10){
				map.put("name", String.valueOf(i));
			}else if(i==10){
				map.put("name", "");
			}else if(i==12){
				map.put("name", "X");
			}else if(i==11){
				map.put("name", String.valueOf(0));
			}
			valueList.add(map);
		}
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(position==11){
					// True when at least one box is filled. With currentIndex 2 it clears
					// tvList[2] and leaves the index at 1; with nothing filled the tap is ignored.
					if (currentIndex-1 >= -1) {
						tvList[currentIndex--].setText("");
					}
					return;
				}
				// Only the blank key at position 9 reaches this check in practice, since position
				// 11 already returned above.
				if (position >=11||position==9) {
					return;
				}
				// Caps input at four digits: once currentIndex is 3, further digit taps do
				// nothing.
				if (currentIndex >= -1 && currentIndex < 3) {
					tvList[++currentIndex].setText(valueList.get(position).get("name"));
				}

			}
		});
	}

	/*监听事件*/
	public void setOnFinishInput(final OnPasswordInputFinish pass){
		// Attaches to the last box only, so the callback fires once per completed code; each call
		// to this method adds another watcher.
		tvList[3].addTextChangedListener(new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Length 1 means a digit was just written. Clearing the box with delete gives
				// length 0 and does not fire the callback.
				if(s.toString().length()==1){
					strPassword="";
					for (int i = 0; i < 4; i++) {
						strPassword=strPassword+tvList[i].getText().toString().trim();
					}
					pass.inputFinish();
				}		
			}
		});	
	}
    
    public String getStrPassword(){
    	return strPassword;
    }
    
    /*密码监听接口*/
    public interface OnPasswordInputFinish{
    	public void inputFinish();
    }
	public final class ViewHolder {
		public TextView btnKey;
		public RelativeLayout del_img_ll;
		public ImageView del_img;
	}
   
}
