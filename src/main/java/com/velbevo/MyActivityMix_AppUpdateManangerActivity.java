/*
 * Shows the installed version name, keeps an on/off auto-check setting, and on request fetches a
 * JSON update description from one of two server URLs on a background thread. The thread decodes
 * the reply as gb2312 and parses versionName, versionIntroduce and versionCode into fields. It
 * then compares versionCode with the installed package's code. Results reach the UI thread as
 * Handler message codes 1 to 4, and code 4 sets isNoeGetUpdateInfo and shows a dialog built from
 * the parsed fields. Once that flag is set, later taps reuse the stored fields instead of fetching
 * again.
 */
package com.velbevo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.util.PreferenceUtil;
import com.wise.telravio7.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 检查应用更新界面
 */
public class MyActivityMix_AppUpdateManangerActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Mirrors the IS_AUTO_CHECK_UPDATE preference. It is read in onCreate with false as the
	 * default, then flipped and saved on each tap of the switch image.
	 */
	private boolean isAutoCheckUpdate;

	private ImageView auto_checkUpdate_img;
	private ImageView back;
	private TextView title;
	private TextView currentversion_tv;
	
	/**
	 * Installed versionName. It stays null if the package lookup throws, and initView copies
	 * whatever it holds into currentversion_tv.
	 */
	private String currentVersion;
	
	/**
	 * These three fields are written by readAppUpdateInfo on the download thread and read by
	 * showUpdateInfoDialo on the UI thread after message 4 arrives.
	 */
	private String versionName;
	private String versionIntroduce;
	private int versionCode;
	/**
	 * Becomes true only when the server reports a higher versionCode. From then on, a tap on
	 * check_update_rl reopens the dialog from the stored fields and sends no new request.
	 */
	private boolean isNoeGetUpdateInfo = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_app_update);
		
		String pkName =this.getPackageName();
		String versionName =null;
		try {
			versionName =this.getPackageManager().getPackageInfo(pkName, 0).versionName;
			
			Log.i("kk", versionName+"==currentVersion=="+pkName );
			this.currentVersion = versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// initView must run after currentVersion is assigned, because it writes that value into
		// currentversion_tv only once.
		initView();
		isAutoCheckUpdate = PreferenceUtil.getInstance().getBoolean("IS_AUTO_CHECK_UPDATE", false);
		// The switch image is drawn from the stored preference, so it matches the last saved
		// state.
		setImageBackground(auto_checkUpdate_img, isAutoCheckUpdate);
	}

	private void initView() {
		auto_checkUpdate_img = (ImageView) findViewById(R.id.auto_checkUpdate_img);
		auto_checkUpdate_img.setOnClickListener(this);
		
		back = (ImageView) findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);

		title = (TextView)findViewById(com.libs.R.id.title);
		title.setText(getResources().getString(R.string.MyCameraStringMix_JianChaGengXin));
		
		currentversion_tv = (TextView) findViewById(R.id.currentversion_tv);
		currentversion_tv.setText(currentVersion);
		
		findViewById(R.id.check_update_rl).setOnClickListener(this);
		findViewById(R.id.left_ll).setOnClickListener(this);

	}
	
	/**
	 * 设置开关图片背景
	 * @param imageView
	 * @param status
	 */
	private void setImageBackground(ImageView imageView, boolean status) {
		if(status) {
				imageView.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		}
		else {
			imageView.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.check_update_rl:
			if(isNoeGetUpdateInfo) {
				showUpdateInfoDialo();
			}else {
				// Each tap made before update info is cached starts a new thread, and its outcome
				// comes back through mUpdateHandler.
				new DownloadUpdateFileThread().start();
			}
			break;
			
		case R.id.auto_checkUpdate_img:
			// The flag is flipped first, so changeAutoCheckUpdate saves and draws the new state
			// rather than the old one.
			isAutoCheckUpdate = !isAutoCheckUpdate;
			changeAutoCheckUpdate();
			setImageBackground(auto_checkUpdate_img, isAutoCheckUpdate);
			break;

		case R.id.left_ll:
			finish();
			break;

		default:
			break;
		}
	}

	private void changeAutoCheckUpdate() {
		PreferenceUtil.getInstance().putBoolean("IS_AUTO_CHECK_UPDATE", isAutoCheckUpdate);
		setImageBackground(auto_checkUpdate_img, isAutoCheckUpdate);
		
	}
	
	/**
	 * Built with the no-argument constructor while the activity is constructed, so it is bound to
	 * the main thread's looper and its cases run on the UI thread. Code 1 is sent when the
	 * download thread throws, 2 when the remote versionCode is not higher, 3 when parsing or the
	 * package lookup throws, and 4 when a newer version exists.
	 */
	Handler mUpdateHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(MyActivityMix_AppUpdateManangerActivity.this, getString(R.string.MyCameraStringMix_HuoQuShengJiXinXiSB), Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(MyActivityMix_AppUpdateManangerActivity.this, getString(R.string.MyCameraStringMix_DangQianYiShiZuiXinBB), Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(MyActivityMix_AppUpdateManangerActivity.this, getString(R.string.MyCameraStringMix_ShuJuYiChang), Toast.LENGTH_SHORT).show();
				break;
			case 4:
				isNoeGetUpdateInfo = true;
				// A screen the user has left has no window to show the dialog in.
				if (!isFinishing() && !isDestroyed())
					showUpdateInfoDialo();
				break;
			}
		}

	};
	private void showUpdateInfoDialo() {
		// The dialog cannot be closed by touching outside it, and both of its buttons only dismiss
		// it.
		final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_AppUpdateManangerActivity.this).create();
		View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_update_info, (ViewGroup) null);
		mAlertDialog.setCanceledOnTouchOutside(false);
		
		mAlertDialog.setView(view);
		TextView mUpdate_describe_tv = (TextView) view.findViewById(R.id.update_describe_tv);
		TextView update_versionName_tv = (TextView)view.findViewById(R.id.update_version_name_tv);
		TextView name_change_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
		TextView name_change_ok = (TextView) view.findViewById(R.id.name_change_ok);
		update_versionName_tv.setText(versionName);
		// versionIntroduce is rendered as HTML, so markup in the server text becomes formatting.
		mUpdate_describe_tv.setText(Html.fromHtml(versionIntroduce));
		name_change_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		name_change_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
	
		mAlertDialog.show();
	}

	private void startDownloadApp(String apktitle){
	}

	class DownloadUpdateFileThread extends Thread {

		@Override
		public void run() {
			super.run();
			try {
				URL myFileURL = null;
				// The final URL depends on isChinaSetting: the plain constant when it is true, and
				// the _OUT constant otherwise.
				myFileURL = new URL(MyActivityMix_UbiaApplication.UPDATE_APPLICATION_SERVER_TXT_URL_OUT);
				if(MyActivityMix_UbiaApplication.isChinaSetting()){
					myFileURL = new URL(MyActivityMix_UbiaApplication.UPDATE_APPLICATION_SERVER_TXT_URL);
				}else{
					myFileURL = new URL(MyActivityMix_UbiaApplication.UPDATE_APPLICATION_SERVER_TXT_URL_OUT);
				}
				// 获得连接
				HttpURLConnection conn = (HttpURLConnection) myFileURL.openConnection();

				// 得到输入流
				InputStream inputStream = conn.getInputStream();
				// readLine drops line breaks, so the lines are joined into one string. Parsing
				// still works because JSON needs no whitespace between tokens.
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "gb2312"));
				StringBuffer sb = new StringBuffer();
				String line = "";
				while((line=bufferedReader.readLine()) != null){
					sb.append(line);
				}
				readAppUpdateInfo(sb.toString());
				
			} catch (Exception e) {
				// Any failure while building the URL, connecting or reading reports code 1.
				mUpdateHandler.sendEmptyMessage(1);
			}
		}

	}

	/**
	 * Runs on the download thread. For example, a server versionCode of 12 against an installed 10
	 * sends 4, and 10 against 10 sends 2. A missing key or a body that is not JSON throws and
	 * sends 3.
	 */
	private void readAppUpdateInfo(String str) {
		try {
			JSONObject jsonObject = new JSONObject(str);
			 versionName = jsonObject.getString("versionName");
			 versionIntroduce = jsonObject.getString("versionIntroduce");
			 versionCode = jsonObject.getInt("versionCode");
			 
			 Context context = this;  
		        //获取packagemanager的实例  
		        PackageManager packageManager = context.getPackageManager();  
		        //getPackageName()是当前应用的包名  
		        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);  
		        int version = packInfo.versionCode; 
		        Log.i("eee", version+"===currentVersionCode==="+versionCode);
		        if(versionCode > version){
		        	mUpdateHandler.sendEmptyMessage(4);
		        	
		        }else{
		        	mUpdateHandler.sendEmptyMessage(2);
		        }
		        
			} catch (Exception e) {
				e.printStackTrace();
				 mUpdateHandler.sendEmptyMessage(3);
			}
	}
	
	
	
}
