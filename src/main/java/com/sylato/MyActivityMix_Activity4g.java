/*
 * Shows a device's 4G details, taken from the cached DeviceInfo matched by the "dev_uid" extra,
 * and opens an external web page for the card when the info row is tapped.
 */
package com.sylato;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.wise.telravio7.R;

public class MyActivityMix_Activity4g extends BaseActivity implements View.OnClickListener{
	private TextView title;
	private ImageView back;
	private TextView iccid_tv,provider_tv,rssi_tv,sig_level_tv,
	fg4g_card_attact_tv,fg4g_invalid_card_tv;
	private DeviceInfo mDeviceInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_4g);
		Bundle b=getIntent().getExtras();  
		  String uid =b.getString("dev_uid"); 
		 // initView reads this object's fields directly, so the UID must match a device known to
		 // MainCameraFragment.
		 mDeviceInfo = MainCameraFragment.getexistDevice(uid);
		initView();
	}

	public void initView(){
		
		back = (ImageView)findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		title = (TextView)findViewById(com.libs.R.id.title);
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		title.setText(getResources().getString(R.string.MyCameraStringMix_g4gXinXi));
		iccid_tv = (TextView)findViewById(R.id.iccid_tv);
		provider_tv = (TextView)findViewById(R.id.provider_tv);
		rssi_tv = (TextView)findViewById(R.id.rssi_tv);
		sig_level_tv = (TextView)findViewById(R.id.sig_level_tv);
		fg4g_card_attact_tv = (TextView)findViewById(R.id.fg4g_card_attact_tv);
		fg4g_invalid_card_tv = (TextView)findViewById(R.id.fg4g_invalid_card_tv);
		iccid_tv.setText(mDeviceInfo.iccid);
		provider_tv.setText(mDeviceInfo.cprovider);
		// The value is shown as is with a "db" suffix; for example, -75 becomes "-75db".
		rssi_tv.setText(""+mDeviceInfo.rssi_4g+"db");
		sig_level_tv.setText(""+mDeviceInfo.sig_level_4g);
		// A zero flag selects the first string resource and any other value selects the second.
		// The invalid-card flag below follows the same rule.
		fg4g_card_attact_tv.setText(getString(mDeviceInfo.fg4g_card_attact==0 ?
				R.string.MyCameraStringMix_WeiChaKa:R.string.MyCameraStringMix_YiChaKa));
		fg4g_invalid_card_tv.setText(getString(mDeviceInfo.fg4g_invalid_card==0 ?
				R.string.MyCameraStringMix_YouXiaoKa:R.string.MyCameraStringMix_Fou));
		findViewById(R.id.fg4g_info_rl).setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		
		case R.id.left_ll:
			finish();
			break;
		case R.id.fg4g_info_rl:
			if(mDeviceInfo!=null){
				// Only an ICCID longer than 18 characters opens the page, and only its first 19
				// characters are sent. For example, a 20-character value loses its last character,
				// while shorter values do nothing.
				if(mDeviceInfo.iccid.length()>18){
					String getIccid=mDeviceInfo.iccid.substring(0,19);
					Intent mIntent = new Intent();
		            // ACTION_VIEW with an http URI hands the page to whichever browser the system
		            // picks, with the trimmed ICCID as a query parameter.
		            mIntent.setAction(android.content.Intent.ACTION_VIEW);
		            mIntent.setData(Uri.parse("http://pay.card-portal.example/yl/cardApp.html?iccid="+getIccid));
		            startActivity(mIntent);
				}
			}
			
			break;
		}
	}

}
