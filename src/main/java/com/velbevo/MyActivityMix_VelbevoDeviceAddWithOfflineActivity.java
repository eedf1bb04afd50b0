/*
 * Guides the adding of a device found offline and chooses a network setup path from the scanned
 * UID. onCreate reads the scan result, add type, entry way and hasAdd; initView then builds the
 * page, and getDeviceType derives uidEndChar from the scan result. The next button runs
 * startConfig, which opens AP reset when uidEndChar is "A" and sound-wave setup otherwise, while
 * the direct-add row skips setup and opens a device info screen. Each child receives the UID
 * passed through StringUtils.dealUIDData, and a 1114 result is handed to this page's caller before
 * it finishes.
 */
package com.velbevo;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.yilianap.MyActivityMix_VelbeVoApResetActivity;
import com.sylato.yilianap.MyActivityMix_VelbeVoVoiceWaveActivity;
import com.wise.telravio7.R;

/**
 * 设备离线时的添加页面
 * */
public class MyActivityMix_VelbevoDeviceAddWithOfflineActivity extends BaseActivity implements View.OnClickListener{
	private ImageView back;
	private TextView tv22;
	private TextView title;
	private ImageView tip_bg_iv3;

	private RelativeLayout direct_ll;
	private TextView  device_offline_tv,direct_tv;
	private View empty_view,view_line;

	private TextView camera_reset_next;

	private int addType ;
	private int enterType;
	private boolean hasAdd;
	/**
	 * This value is not read from the intent here, so false is what gets forwarded to both setup
	 * screens.
	 */
	private boolean isLowPowerDevice = false;
	private String deviceType = "";
	/**
	 * startConfig compares this value only against AP, so anything other than "A", including "S"
	 * or the empty default, leads to sound-wave setup.
	 */
	private String uidEndChar = "";
	private static final String Voice_Wave = "B";//声波
	private static final String AP = "A";
	private static final String DOOR_BELL= "R001";

	private String scanResult;
	private View title_line;
	private RelativeLayout title_rel,ll_layout_anim3;
	private AnimationDrawable mIvFrameAnim;
	private ImageView mIvFrame;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_velbevo_add_device_offline);

		addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
		 // This can be null when the extra is missing, in which case getDeviceType returns early.
		 scanResult = getIntent().getStringExtra("SCANRESULT_STR");
		hasAdd = getIntent().getBooleanExtra("hasAdd",false);
		enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR",-1);
		initView();
	}
	
	public void initView(){
		title_rel= (RelativeLayout)findViewById(R.id.title_father);
		// The title bar gets ap_titile_color unless isKeeperplus holds.
		if (!UIFuntionUtil.isKeeperplus())
			title_rel.setBackgroundColor(getResources().getColor(R.color.ap_titile_color));
		title_line =  findViewById(R.id.title_line);
		back = (ImageView)findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
		
			title.setText(getResources().getString(R.string.MyCameraStringMix_TianJiaSheBei));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		camera_reset_next = (TextView)findViewById(R.id.camera_reset_next);
		camera_reset_next.setOnClickListener(this);
		device_offline_tv = (TextView)findViewById(R.id.device_offline_tv);
		device_offline_tv.setVisibility(View.VISIBLE);
		direct_tv = (TextView)findViewById(R.id.direct_tv);
		direct_tv.setText(R.string.MyCameraStringMix_BuXuYaoPeiZhiZhiJTJSB);
		view_line = findViewById(R.id.view_line);
		// 下划线宽度与文字宽度一致
		TextPaint p = direct_tv.getPaint();
		String str = direct_tv.getText().toString();
		// Layout.getDesiredWidth measures the whole string with the view's own paint, so the line
		// width follows the current text and font size.
		int one = (int) Layout.getDesiredWidth(str, 0, str.length(), p);
		view_line.getLayoutParams().width=one;
		ll_layout_anim3 = (RelativeLayout)findViewById(R.id.ll_layout_anim3);
		
		direct_ll = (RelativeLayout) findViewById(R.id.direct_ll);
		direct_ll.setVisibility(View.VISIBLE);
		direct_ll.setOnClickListener(this);
		
		tip_bg_iv3 = (ImageView)findViewById(R.id.tip_bg_iv3);
		// getDeviceType sets this same drawable again once it finishes.
		tip_bg_iv3.setImageResource(AddDeviceDrawableHelper.getDeviceAddWithOfflineDrawable());
		getDeviceType();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.camera_reset_next:
				startConfig();
				break;
			case R.id.left_ll:
				finish();
				break;
			case R.id.direct_ll://直接添加
				Intent intent2;
				// showKaanskySetUpDev chooses which device info screen opens; both screens receive
				// the same extras, including the original enterType and hasAdd.
				if(UIFuntionUtil.showKaanskySetUpDev())
					intent2 = new Intent(MyActivityMix_VelbevoDeviceAddWithOfflineActivity.this,MyActivityMix_ConfigAddVelbevoDeviceInfoActivity.class);
				else
					intent2 = new Intent(MyActivityMix_VelbevoDeviceAddWithOfflineActivity.this,MyActivityMix_ConfigAddDeviceInfoActivity.class);
				intent2.putExtra("SCANRESULT_STR", StringUtils.dealUIDData(scanResult));
				intent2.putExtra("ADDTYPE_CONFIG_STR", addType);
				intent2.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
				intent2.putExtra("hasAdd",hasAdd);
				startActivityForResult(intent2, 1113);
				break;
		}
	}

	/**
	 * Returns the text before the first ':' when splitting gives at least two parts, so "ABC:123"
	 * gives "ABC". Input with no ':' such as "ABC", or with only a trailing ':' such as "ABC:",
	 * returns scanResult instead of inviteCode.
	 */
	private String getStringUID(String inviteCode) {
		String stringUid = scanResult;
		String[] split2 = inviteCode.split(":");
		if (split2 != null && split2.length > 1) {
			stringUid = split2[0];
		}
		return stringUid;
	}
	// 取UID第21位字符作为配网方式标识
	private void getDeviceType(){
		// Without a scan result, uidEndChar keeps its empty default.
		if (scanResult == null) return;
		// A 20-character UID is given "S" and so takes the
		// sound-wave path. Strings of 21 or more characters use their character at index 20:
		// for "ABCDEFGHIJKLMNOPQRSTAxyz" that is "A", which means AP setup.
		if (scanResult.length() == 20) {
			uidEndChar = "S";
		}else if(scanResult.length() > 20){
			uidEndChar = scanResult.substring(20,21);
		}else {
			// UIDs shorter than 20 characters are treated the same as 20-character ones.
			uidEndChar = "S";
		}
		tip_bg_iv3.setImageResource(AddDeviceDrawableHelper.getDeviceAddWithOfflineDrawable());
	}

	public void startConfig(){
		// uidEndChar is never null here, because it starts as "" and only receives substring or
		// literal values.
		if(uidEndChar.equals(AP)){//AP热点配网
			
			Intent intent = new Intent(this,MyActivityMix_VelbeVoApResetActivity.class);
			// The AP path sends no hasAdd extra, while the sound-wave path below forces hasAdd to
			// true.
			intent.putExtra("isLowPowerDevice", isLowPowerDevice);
			intent.putExtra("ADDTYPE_CONFIG_STR", addType);
			intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
			intent.putExtra("SCANRESULT_STR", StringUtils.dealUIDData(scanResult));
			startActivityForResult(intent, 1113);
		}else{

				Intent intent = new Intent(MyActivityMix_VelbevoDeviceAddWithOfflineActivity.this, MyActivityMix_VelbeVoVoiceWaveActivity.class);
				intent.putExtra("hasAdd",true);
				intent.putExtra("ADDTYPE_CONFIG_STR",addType);
				intent.putExtra("isLowPowerDevice", isLowPowerDevice);
				intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
				intent.putExtra("SCANRESULT_STR", StringUtils.dealUIDData(scanResult));
				startActivityForResult(intent, 1113);

		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a 1114 result for request 1113 is relayed here, and super runs before the check
		// rather than after it.
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 1113 && resultCode == 1114){
			setResult(resultCode,data);
			finish();
		}
	}
}
