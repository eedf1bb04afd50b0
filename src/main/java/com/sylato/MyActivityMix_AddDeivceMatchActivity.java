/*
 * Lets the user supply a camera UID and hands it to the login screen for adding. The UID is typed,
 * or it comes back from the barcode scanner or the LAN search screen through onActivityResult,
 * which cleans the text and puts it into the shared EditText. inspection checks the length and
 * looks the UID up in MainCameraFragment.DeviceList before it starts the login activity. A child
 * that answers with result code 1114 makes this screen pass the intent up and finish.
 */
package com.sylato;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tutk.IOTC.LanSearchResult;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.StringUtils;
import com.wise.telravio7.R;
import com.zbar.lib.CaptureActivity;

public class MyActivityMix_AddDeivceMatchActivity extends BaseActivity implements View.OnClickListener{
	private TextView title;
	private ImageView back;
	private EditText cameraUidBarcode_et;
	private LanSearchResult mLanSearchResult;
	/**
	 * Built once in initView, shown by scanBarCode and dismissed at the top of every
	 * onActivityResult.
	 */
	private ProgressDialog progressdlg = null;
	
	private static String TAG = "MyActivityMix_AddDeivceMatchActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.mylayout_m20210508_activity_add_device_match);
            initView();
    }
    
    /**
     * 初始化界面
     */
    private void initView(){
    	back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
		title.setText(getResources().getString(R.string.MyCameraStringMix_TianJiaSheXiangJi));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		cameraUidBarcode_et = (EditText) findViewById(R.id.camera_uid_barcode_et);
		findViewById(R.id.left_ll).setOnClickListener(this);
		findViewById(R.id.camera_uid_delete).setOnClickListener(this);
		findViewById(R.id.next_step_tv).setOnClickListener(this);
		findViewById(R.id.indicator_no_light_tv).setOnClickListener(this);
		findViewById(R.id.ll_scan_barcode).setOnClickListener(this);
		findViewById(R.id.ll_lan_search).setOnClickListener(this);
		progressdlg = new ProgressDialog(this);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll: {
			finish();
			break;
		}
		case R.id.camera_uid_delete: {
			cameraUidBarcode_et.setText("");
			break;
		}
		case R.id.next_step_tv: {
			inspection();
			break;
		}
		case R.id.ll_scan_barcode: {
			scanBarCode();
			break;
		}
		case R.id.ll_lan_search: {
			lanSearch();
			break;
		}
		}
	}
	
	/**
	 * 扫描二维码
	 */
	private void scanBarCode(){
		progressdlg.setMessage(getResources().getString(R.string.MyCameraStringMix_TianJiaSheXiangJi));
        // Not cancelable, so the dialog stays up until onActivityResult dismisses it.
        progressdlg.setCancelable(false);
        progressdlg.show();

        Intent openCameraIntent = new Intent(getApplicationContext(),CaptureActivity.class);
		openCameraIntent.putExtra("ADDTYPE_CONFIG_STR", 4081);
		startActivityForResult(openCameraIntent, 0);
	}
	
	/**
	 * 搜索局域网设备
	 */
	private void lanSearch(){
		Intent intent = new Intent(getApplicationContext(), MyActivityMix_AddDeivceLanSearchActivity.class);
        startActivityForResult(intent, 1113);
	}
	
	/**
	 * 输入完成情况下，检测设备
	 */
	private void inspection(){
		// Uppercased first so the length test, the duplicate check and the extra all see the same
		// text; e.g. "abcd1234efgh" becomes "ABCD1234EFGH".
		String uid = cameraUidBarcode_et.getText().toString().toUpperCase();
		// Accepts 12 to 20 characters inclusive: 11 is rejected, while 12 and 20 pass.
		if(uid.length() > 20 || uid.length() < 12){
			//uid长度必须在12到20之间
			getHelper().showMessage(R.string.MyCameraStringMix_BianHaoBiXuShuRu20GZF);
		}else{
			if(checkCameraUid(uid)){
				//已添加摄像机库存有此编号
				getHelper().showMessage(R.string.MyCameraStringMix_GaiSheYingJiYiCunZQSRLYGBH);
			}else{
				Intent intent = new Intent(this, MyActivityMix_AddDeivceLoginCameraActivity.class);
				intent.putExtra("cameraUid", uid);
				intent.putExtra("ADDTYPE_CONFIG_STR", 4081);
				// The login screen gets the UID, add type 4081 and "admin" as the preselected
				// password.
				intent.putExtra("selectPWD", "admin");
				startActivityForResult(intent, 1113);
			}
		}
	}
	
	/**
	 * 遍历检查UID是否已经存在
	 * @param uid
	 * @return
	 */
	private boolean checkCameraUid(String uid){
		boolean isHave = false;
		// Linear, case-insensitive scan of the static device list that stops at the first match;
		// an empty list gives false.
		for(DeviceInfo camera :MainCameraFragment.DeviceList){
			if(uid.equalsIgnoreCase(camera.UID)){
				isHave = true;
				break;
			}
		}
		return isHave;
	}
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		progressdlg.dismiss();
        // The returned intent is passed up with setResult and this screen closes.
        if(requestCode==1113 && resultCode == 1114)
		{
			setResult(requestCode, intent);
	    	finish();
		}
        
        // The scanner returns its result with RESULT_OK.
        if (requestCode == 0 && resultCode == RESULT_OK) {
	      //处理扫描结果（在界面上显示）
		    String result = null;
			// The text is read from "SCAN_RESULT", and if that is absent, from the "result" key of
			// the extras bundle.
			result = intent.getStringExtra("SCAN_RESULT");
			
		    if (result == null) {
		        Bundle bundle = intent.getExtras();
		        if (bundle != null) {
		        	result = bundle.getString("result");
		        }
		    }
		  
		    if (result != null) {		
		    	// Long scans keep only uppercase letters and digits; e.g. the 24-character
		    	// "uid:ABCD-1234-EFGH-5678x" becomes "ABCD1234EFGH5678". Shorter text is left as
		    	// it is.
		    	if (result.length() > 20) {
			    	String newStr ="";  
			    	for (int i= 0; i < result.length(); i++) {
	                    String a = result.substring(i,i+1);
	                    if(a.matches("[A-Z0-9]{1}")){
	                    	newStr+=result.substring(i, i+1);
	                    }
	                }
	
		    		result = newStr;
		    	}
		    	
		        // The text goes through StringUtils.replaceStr with "-" and an empty string, then
		        // fills the field; the user still presses next to check it.
		        String newResult = StringUtils.replaceStr(result, "-", "");
		        cameraUidBarcode_et.setText(newResult);
		        return;
		    }
        }else if (requestCode == 1) {
        	// -1 is Activity.RESULT_OK, so any other result leaves the field unchanged.
        	if (resultCode == -1) {
        		Bundle bundle = intent.getExtras();
    			mLanSearchResult = (LanSearchResult)bundle.getParcelable("lanSearchInfo");
        		if(mLanSearchResult != null) {
                    cameraUidBarcode_et.setText(mLanSearchResult.UID);
        		}
        	}
        }else if (requestCode == 0 && resultCode == 1114) {
        	setResult(resultCode, intent);
	    	finish();
			
		}
	}
}
