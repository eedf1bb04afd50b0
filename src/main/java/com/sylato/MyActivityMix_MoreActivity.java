/*
 * A settings screen that loads a set of boolean switches from PreferenceUtil, paints each as an on
 * or off switch image, and writes every change back under the same preference key. onCreate reads
 * the installed versionName, builds the views in initView, then loads the flags and paints the
 * switches; initView must run first because the paint and label helpers use the view fields it
 * fills. All taps go through one onClick switch, where each toggle flips its field, calls its
 * change method to persist it and refresh its text label, then repaints the image. The update
 * check runs DownloadUpdateFileThread, which fetches JSON text and passes it to readAppUpdateInfo;
 * the result reaches the main thread as a message code on mUpdateHandler, which shows a toast or
 * the update dialog. A hidden debug row is shown or hidden by repeated taps on the title.
 */
package com.sylato;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylato.base.BaseActivity;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class MyActivityMix_MoreActivity  extends BaseActivity implements OnClickListener{
	private ImageView  back,detaillab_img, auto_checkUpdate_img, auto_control_grps_img, pushbackground_img,debug_model_img;
	private TextView title, currentversion_tv,not_disturb_tv, pushmute_tv,vibrate_model_tv,detaillab_tv,auto_check_update_tv;
	private RelativeLayout debug_model_rl;
	/**
	 * The starting value is replaced in onCreate by the stored IS_DEBUG_MODEL flag, which reads as
	 * false when the key is absent.
	 */
	private boolean isDebug = true;
	/**
	 * Holds the installed versionName, or stays null if the package lookup in onCreate fails.
	 */
	private String currentVersion;
	private ImageView not_disturb_img,  pushmute_img, vibrate_model_img;
	/**
	 * isOpenGPRS is not loaded from preferences, so it starts false on each screen open; the first
	 * tap on auto_control_grps_img therefore always moves it to true.
	 */
	private boolean isOpenGPRS,isAutoCheckUpdate,isDetaillab;
	private boolean isNotDisturb;
	private boolean isPushMute;
	private boolean isVibrateModel;
	private boolean isrunningbackground;
	private ConnectivityManager mCM;
	
	/**
	 * Message codes posted to mUpdateHandler by the update thread; each value is distinct, so
	 * handleMessage can tell the four outcomes apart.
	 */
	private static final int UPDATE_APPLICATION_GET_FAILE = 0X001;
	private static final int UPDATE_APPLICATION_JSON_ANALYSIS_FAILE = 0X003;
	private static final int UPDATE_APPLICATION_GET_SUCCESSED = 0X002;
	private static final int IS_NOTE_TO_UPDATE = 0X004;

	private int versionCode;
	private String versionName;
	private String versionIntroduce;
	/**
	 * Set once the server reports a newer versionCode; after that, check_update_rl reopens the
	 * dialog from the cached versionName and versionIntroduce instead of downloading again.
	 */
	private boolean isNoeGetUpdateInfo = false;
	/**
	 * clickcount and clicktime track a chain of quick taps on txtCompany; clicknow is never read.
	 */
	private int clickcount=0;
	private long clicktime=0,clicknow=0;
	/**
	 * Counts taps on the title; only debugModelStates sets it back to zero.
	 */
	private int debugClickCount;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.MyCameraStringMix_GuanYu);
		setContentView(R.layout.mylayout_m20210508_activity_more);
		// mCM is used only by the two reflection helpers that read and set the mobile data state.
		mCM = (ConnectivityManager) getSystemService("connectivity");
		String packageName = this.getPackageName();
	      try {
	        // Read before initView, because initView copies currentVersion into currentversion_tv.
	        this.currentVersion = this.getPackageManager().getPackageInfo(
	        		packageName, 0).versionName;
	        Log.i("kk",this.currentVersion+"==currentVersion=="+packageName);
	      } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	      }
		initView();
		
		isNotDisturb = PreferenceUtil.getInstance().getBoolean("IS_NODISTRUB_CHECKED");
		this.showNotDisturbTip();
		
		isPushMute = PreferenceUtil.getInstance().getBoolean("IS_PUSHMUTE_CHECKED");
		
		this.showPushMuteTip();
		
		
		isVibrateModel = PreferenceUtil.getInstance().getBoolean("IS_VIBRATE_CHECKED");
		this.showVibrateModelTip();
		
		
		isDetaillab = PreferenceUtil.getInstance().getBoolean("IS_THUMBNAIL_CHECKED");
		this.showDetaillabTip();
		
		// The two-argument form gives false when the key has never been written.
		this.isAutoCheckUpdate = PreferenceUtil.getInstance().getBoolean("IS_AUTO_CHECK_UPDATE", false);
		
		this.isrunningbackground = PreferenceUtil.getInstance().getBoolean("IS_RUNINBACKGROUND", false);
		
		
		isDebug = (PreferenceUtil.getInstance().getBoolean("IS_DEBUG_MODEL", false));
		
		// Writes the loaded value back, so the key exists in preferences from the first visit
		// onward.
		PreferenceUtil.getInstance().putBoolean("IS_PUSHMUTE_CHECKED", isPushMute);
		
		this.showAutoCheckUpdateTip();
		
		
		// Paints every switch from its loaded flag; none of these images is correct until this
		// runs.
		this.setImageBackground(not_disturb_img, isNotDisturb);
		this.setImageBackground(pushmute_img, isPushMute);
		this.setImageBackground(vibrate_model_img, isVibrateModel);
		this.setImageBackground(detaillab_img, isDetaillab);
		this.setImageBackground(auto_checkUpdate_img, isAutoCheckUpdate);
		this.setImageBackground(pushbackground_img, isrunningbackground);
		this.setImageBackground(debug_model_img, isDebug);
		
		
		// The debug row is only made visible here, from the stored flag; later changes go through
		// debugModelStates.
		if (isDebug) {
			debug_model_rl.setVisibility(View.VISIBLE);
		}
		
	}
	private void initView() {
		back=(ImageView) this.findViewById(R.id.back);
		
		// This id comes from com.libs.R, and onClick matches the same id to count debug taps.
		title=(TextView) this.findViewById(com.libs.R.id.title);
		title.setText(getResources().getString(R.string.MyCameraStringMix_GengDuo));//更多
		title.setOnClickListener(this);
		
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		
		
		currentversion_tv=(TextView) this.findViewById(R.id.currentversion_tv);
		// currentVersion may be null here if the lookup in onCreate failed.
		currentversion_tv.setText(currentVersion);
		
		not_disturb_tv=(TextView) this.findViewById(R.id.not_disturb_tv);
		pushmute_tv=(TextView) this.findViewById(R.id.pushmute_tv);
		vibrate_model_tv=(TextView) this.findViewById(R.id.vibrate_model_tv);
		detaillab_tv=(TextView) this.findViewById(R.id.detaillab_tv);
		auto_check_update_tv=(TextView) this.findViewById(R.id.auto_check_update_tv);
		
		// Closing the screen is handled through left_ll; the back image itself gets no listener.
		this.findViewById(R.id.left_ll).setOnClickListener(this);
		this.findViewById(R.id.about_rl).setOnClickListener(this);
		this.findViewById(R.id.not_disturb_rl).setOnClickListener(this);
		this.findViewById(R.id.pushmute_rl).setOnClickListener(this);
		this.findViewById(R.id.vibrate_model_rl).setOnClickListener(this);
		this.findViewById(R.id.check_update_rl).setOnClickListener(this);
		this.findViewById(R.id.menu_detaillab_rl).setOnClickListener(this);//预览图设置
		this.findViewById(R.id.auto_check_update_rl).setOnClickListener(this);
		this.findViewById(R.id.pushbackground_rl).setOnClickListener(this);
		
		
		debug_model_rl  = (RelativeLayout) this.findViewById(R.id.debug_model_rl);
		this.findViewById(R.id.mobile_data_choice).setOnClickListener(this);
		
		pushbackground_img = (ImageView) this.findViewById(R.id.pushbackground_img);
		pushbackground_img.setOnClickListener(this);
		
		not_disturb_img  = (ImageView) this.findViewById(R.id.not_disturb_img);
		not_disturb_img.setOnClickListener(this);
		
		pushmute_img  = (ImageView) this.findViewById(R.id.pushmute_img);
		pushmute_img.setOnClickListener(this);
		
		vibrate_model_img  = (ImageView) this.findViewById(R.id.vibrate_model_img);
		vibrate_model_img.setOnClickListener(this);
		
		detaillab_img  = (ImageView) this.findViewById(R.id.detaillab_img);
		detaillab_img.setOnClickListener(this);
		
		auto_checkUpdate_img  = (ImageView) this.findViewById(R.id.auto_checkUpdate_img);
		auto_checkUpdate_img.setOnClickListener(this);
		
		auto_control_grps_img  = (ImageView) this.findViewById(R.id.auto_control_grps_img);
		auto_control_grps_img.setOnClickListener(this);
		
		debug_model_img  = (ImageView) this.findViewById(R.id.debug_model_img);
		debug_model_img.setOnClickListener(this);
		
		// The version is read a second time for version_tv; any exception leaves that label empty
		// instead of ending onCreate.
		TextView versionTv = (TextView) findViewById(R.id.version_tv);
		try {
			versionTv.setText(getPackageManager().getPackageInfo(getPackageName(),0).versionName);
		} catch (Exception e) {
			e.printStackTrace();
			versionTv.setText("");
		}
		
	}
	
	/**
	 * The one place that maps a flag to a drawable, so on and off look the same for every switch.
	 */
	private void setImageBackground(ImageView img,boolean isOpen) {
		if (isOpen) {
			img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		}
		else{
			img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.about_rl:
			startActivity(new Intent(this, com.rensatra.app.ui.Activity_0604_AboutVersionActivity.class));
			break;
			
		case R.id.check_update_rl:
			// With an update already found, the dialog is shown again without touching the
			// network; otherwise each tap starts a new download thread.
			if (isNoeGetUpdateInfo) {
				showUpdateInfoDialo();
			} else {
				new DownloadUpdateFileThread().start();
			}
			break;
			
		case R.id.auto_control_grps_img:
			// The field is flipped first, then compared with the real system state read through
			// reflection, and the setter runs only when they differ. Example: the field goes false
			// to true, getMobileDataEnabled returns false, so setMobileDataEnabled(true) is
			// called; if it already returns true, nothing is set.
			isOpenGPRS = !isOpenGPRS;
			if (isOpenGPRS) {
				if (!gprsIsOpenMethod("getMobileDataEnabled")) {
					setGprsEnabled( "setMobileDataEnabled" , true);

				}
			}else {
				if (gprsIsOpenMethod("getMobileDataEnabled")) {
					setGprsEnabled( "setMobileDataEnabled" , false);
				}
			}
			this.setImageBackground(auto_control_grps_img, isOpenGPRS);						
			break;
			
		case R.id.not_disturb_img:
			// Same order for every toggle below: flip the field, persist it and refresh its label,
			// then repaint the switch image.
			isNotDisturb = !isNotDisturb;
			this.changeNotDisturb();
			this.setImageBackground(not_disturb_img, isNotDisturb);
			break;
			
		case R.id.pushmute_img:
			isPushMute = !isPushMute;
			this.changePushMute();
			this.setImageBackground(pushmute_img, isPushMute);
			break;
			
		case R.id.pushbackground_img:
			isrunningbackground =  !isrunningbackground;
			this.changePushRunInbackground();
			this.setImageBackground(pushbackground_img, isrunningbackground);
			break;
			
		case R.id.vibrate_model_img:
			isVibrateModel = !isVibrateModel;
			this.changedVibrateModel();
			this.setImageBackground(vibrate_model_img, isVibrateModel);
			break;
			
		case R.id.detaillab_img:
			isDetaillab = !isDetaillab;
			this.changeDetaillab();
			this.setImageBackground(detaillab_img, isDetaillab);
			break;
			
		case R.id.auto_checkUpdate_img:
			isAutoCheckUpdate = !isAutoCheckUpdate;
			this.changeAutoCheckUpdate();
			this.setImageBackground(auto_checkUpdate_img, isAutoCheckUpdate);
			break;
		case R.id.debug_model_img:
			isDebug = !isDebug;
			this.changeDebugModelUpdate();
			this.setImageBackground(debug_model_img, isDebug);
			break;
			
			
			
			//进入调试模式
		case com.libs.R.id.title:
			// Turning debug on takes ten taps and turning it off takes five. Example: with debug
			// off, taps one to nine only count up, and the tenth calls debugModelStates(true),
			// which resets the count, so five more taps turn it off.
			this.debugClickCount++;
			if (isDebug) {
				if (debugClickCount >= 5) {
					this.debugModelStates(false);
				}
			}else {
				if (debugClickCount >= 10) {
					this.debugModelStates(true);
				}
			}
			break;
		//连接方式
		case R.id.txtCompany:
			// A chain grows while each tap comes less than 500 ms after the previous one. Example:
			// the first tap sets the count to 1, ten more quick taps bring it to 11, and from then
			// on each quick tap calls showp2pmode(true). A tap after a gap of 500 ms or more calls
			// showp2pmode(false), resets the count, and is not counted itself.
			if(clickcount==0){
				clickcount++;
				clicktime = System.currentTimeMillis();
			}else{
				if((System.currentTimeMillis()-clicktime)<500){
					clickcount++;
					clicktime = System.currentTimeMillis();
					if(clickcount>10){
						showp2pmode(true);
					}
				}else{
					showp2pmode(false);
					clickcount=0;
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Runs on the download thread, so it reports results only by posting codes to mUpdateHandler.
	 * A missing key, malformed JSON or failed package lookup all end in
	 * UPDATE_APPLICATION_JSON_ANALYSIS_FAILE.
	 */
	private void readAppUpdateInfo(String appInfo) {
		JSONObject object;
		try {
			object = new JSONObject(appInfo);
			
			versionName = object.getString("versionName");
			versionIntroduce = object.getString("versionIntroduce");
			versionCode = object.getInt("versionCode");

			
			PackageInfo appInfo1 = getPackageManager().getPackageInfo(getPackageName(), 0);
			
			int currentVersionCode = appInfo1.versionCode;
			// Only versionCode is compared, never versionName. Example: server 12 against
			// installed 11 posts IS_NOTE_TO_UPDATE; server 11 or lower posts
			// UPDATE_APPLICATION_GET_SUCCESSED.
			if (versionCode > currentVersionCode) {
				mUpdateHandler.sendEmptyMessage(IS_NOTE_TO_UPDATE);
			} else {
				mUpdateHandler.sendEmptyMessage(UPDATE_APPLICATION_GET_SUCCESSED);
			}
		} catch (Exception e) {
			e.printStackTrace();
			mUpdateHandler.sendEmptyMessage(UPDATE_APPLICATION_JSON_ANALYSIS_FAILE);
		}
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * handleMessage runs on the main thread and may touch views.
	 */
	Handler mUpdateHandler=new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_APPLICATION_GET_FAILE:
				Toast.makeText(MyActivityMix_MoreActivity.this,
						getString(R.string.MyCameraStringMix_HuoQuShengJiXinXiSB),
						Toast.LENGTH_SHORT).show();
				break;
			case UPDATE_APPLICATION_JSON_ANALYSIS_FAILE:
				Toast.makeText(MyActivityMix_MoreActivity.this,
						getString(R.string.MyCameraStringMix_ShuJuYiChang),
						Toast.LENGTH_SHORT).show();
				break;
			case UPDATE_APPLICATION_GET_SUCCESSED:
				Toast.makeText(MyActivityMix_MoreActivity.this, getString(R.string.MyCameraStringMix_DangQianYiShiZuiXinBB),
						Toast.LENGTH_SHORT).show();
				break;
			case IS_NOTE_TO_UPDATE:
				// The flag is set even when the dialog is not shown, so the next tap on
				// check_update_rl still shows it.
				isNoeGetUpdateInfo = true;
				// A screen the user has left has no window to show the dialog in.
				if (!isFinishing() && !isDestroyed())
					showUpdateInfoDialo();
				break;
			}
		};
	};

	/**
	 * Shows versionName and versionIntroduce as they were last parsed; both buttons only dismiss
	 * the dialog.
	 */
	private void showUpdateInfoDialo() {
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View v = mAlertDialog.getLayoutInflater().inflate(
				R.layout.mylayout_m20210508_item_update_info, null);
		// Touches outside the dialog do not close it, so it closes only through one of its two
		// buttons.
		mAlertDialog.setCanceledOnTouchOutside(false);

		mAlertDialog.setView(v);

		TextView describeTv = (TextView) v.findViewById(R.id.update_describe_tv);
		TextView versionNameTv = (TextView) v.findViewById(R.id.update_version_name_tv);
		TextView cencelTv = (TextView) v.findViewById(R.id.name_change_cancel);
		TextView okTv = (TextView) v.findViewById(R.id.name_change_ok);

		versionNameTv.setText(versionName);
		// Html.fromHtml renders markup in the server text, such as line breaks, instead of showing
		// the tags.
		describeTv.setText(Html.fromHtml(versionIntroduce));

		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.name_change_ok:
					mAlertDialog.dismiss();
					break;
				case R.id.name_change_cancel:
					mAlertDialog.dismiss();
					break;
				default:
					break;
				}
			}

		};
		okTv.setOnClickListener(onClickListener);
		cencelTv.setOnClickListener(onClickListener);
		mAlertDialog.show();
	}
	
	/**
	 * A two-option chooser built on the shared choose layout: the option matching the current flag
	 * is tinted blue_light, and either option sets the flag, persists it through changeNotDisturb
	 * and dismisses. setPushMute, setVibrateModel, setDetaillab and setAutoCheckUpdate repeat this
	 * pattern for their own flags.
	 */
	private void setNotDisturb(){
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_setting_choose,null);
		mAlertDialog.setView(view);
		
		TextView title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
		TextView options01_tv = (TextView) view.findViewById(R.id.options01_tv);
		TextView options02_tv = (TextView) view.findViewById(R.id.options02_tv);

		title_tv.setText(getString(R.string.MyCameraStringMix_WuRaoMoShi) + " " + getText(R.string.MyCameraStringMix_XuanZe));
		options01_tv.setText(getString(R.string.MyCameraStringMix_DaKai));
		options01_tv.setVisibility(View.VISIBLE);
		options02_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
		options02_tv.setVisibility(View.VISIBLE);
		
		
		if (isNotDisturb) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}else {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));	
		}
		
		options01_tv.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				isNotDisturb = true;
				changeNotDisturb();
				mAlertDialog.dismiss();
			}
		});
		options02_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isNotDisturb = false;
				changeNotDisturb();
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.show();
	}
	
	/**
	 * Persists the flag and then rewrites the label, so the stored value and the label always
	 * change together.
	 */
	private void changeNotDisturb() {
		PreferenceUtil.getInstance().putBoolean("IS_NODISTRUB_CHECKED", isNotDisturb);
		Log.i("IOTCamera", "设置swhChangeMessageIn = " + !isNotDisturb);		
		this.showNotDisturbTip();
	}
	
	private void setPushMute() {
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_setting_choose,null);
		mAlertDialog.setView(view);
		
		TextView title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
		TextView options01_tv = (TextView) view.findViewById(R.id.options01_tv);
		TextView options02_tv = (TextView) view.findViewById(R.id.options02_tv);

		title_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin) + " " + getText(R.string.MyCameraStringMix_XuanZe));
		options01_tv.setText(getString(R.string.MyCameraStringMix_DaKai));
		options01_tv.setVisibility(View.VISIBLE);
		options02_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
		options02_tv.setVisibility(View.VISIBLE);
		
		
		if (isPushMute) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}else {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));	
		}
		
		options01_tv.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				isPushMute = true;
				changePushMute();
				mAlertDialog.dismiss();
			}
		});
		options02_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isPushMute = false;
				changePushMute();
				mAlertDialog.dismiss();
			}
		});
		
		mAlertDialog.show();
	}
	
	private void changePushMute() {
		PreferenceUtil.getInstance().putBoolean("IS_PUSHMUTE_CHECKED", isPushMute);
		Log.i("IOTCamera", "设置PushMute = " + isPushMute);		
		this.showPushMuteTip();
	}
	
	//是否开启后台推送的实现
	private void changePushRunInbackground(){
		PreferenceUtil.getInstance().putBoolean("IS_RUNINBACKGROUND", this.isrunningbackground);
		Log.i("IOTCamera", "设置后台推送Push = " + isrunningbackground);
	}
	
	private void setVibrateModel() {
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_setting_choose,null);
		mAlertDialog.setView(view);
		
		TextView title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
		TextView options01_tv = (TextView) view.findViewById(R.id.options01_tv);
		TextView options02_tv = (TextView) view.findViewById(R.id.options02_tv);

		title_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong) + " " + getText(R.string.MyCameraStringMix_XuanZe));
		options01_tv.setText(getString(R.string.MyCameraStringMix_DaKai));
		options01_tv.setVisibility(View.VISIBLE);
		options02_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
		options02_tv.setVisibility(View.VISIBLE);
		
		
		if (isVibrateModel) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}else {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));	
		}
		
		options01_tv.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				isVibrateModel = true;
				changedVibrateModel();
				mAlertDialog.dismiss();
			}
		});
		options02_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isVibrateModel = false;
				changedVibrateModel();
				mAlertDialog.dismiss();
			}
		});
		
		mAlertDialog.show();
	}
	
	private void changedVibrateModel() {
		PreferenceUtil.getInstance().putBoolean("IS_VIBRATE_CHECKED", isVibrateModel);
		Log.i("IOTCamera", "设置VibrateModel = " + isVibrateModel);
		showVibrateModelTip();
	}
	
	private void setDetaillab() {
		//是否显示缩略图
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_setting_choose,null);
		mAlertDialog.setView(view);
		
		TextView title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
		TextView options01_tv = (TextView) view.findViewById(R.id.options01_tv);
		TextView options02_tv = (TextView) view.findViewById(R.id.options02_tv);
		title_tv.setText(getString(R.string.MyCameraStringMix_SuoLueTuXianShi) + " " + getText(R.string.MyCameraStringMix_XuanZe));
		options01_tv.setText(getString(R.string.MyCameraStringMix_DaKai));
		options01_tv.setVisibility(View.VISIBLE);
		options02_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
		options02_tv.setVisibility(View.VISIBLE);
		
		
		if (isDetaillab) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}else {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));	
		}
		
		options01_tv.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				isDetaillab = true;
				changeDetaillab();
				mAlertDialog.dismiss();
			}
		});
		options02_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isDetaillab = false;
				changeDetaillab();
				mAlertDialog.dismiss();
			}
		});
		
		mAlertDialog.show();
		
	}
	
	/**
	 * After persisting, broadcasts action.refreshFriend so any receiver registered for that action
	 * can redraw with the new setting.
	 */
	private void changeDetaillab() {
		PreferenceUtil.getInstance().putBoolean("IS_THUMBNAIL_CHECKED", isDetaillab);
		Log.i("IOTCamera", "设置Detaillab = " + isDetaillab);
		showDetaillabTip();
		Intent intent = new Intent();
		intent.setAction("action.refreshFriend");
		sendBroadcast(intent);
	}

	private void setAutoCheckUpdate() {
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_setting_choose,null);
		mAlertDialog.setView(view);
		
		TextView title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
		TextView options01_tv = (TextView) view.findViewById(R.id.options01_tv);
		TextView options02_tv = (TextView) view.findViewById(R.id.options02_tv);

		title_tv.setText(getString(R.string.MyCameraStringMix_ZiDongJianChaGengXin));
		options01_tv.setText(getString(R.string.MyCameraStringMix_DaKai));
		options01_tv.setVisibility(View.VISIBLE);
		options02_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
		options02_tv.setVisibility(View.VISIBLE);
		
		
		if (isAutoCheckUpdate) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}else {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));	
		}
		
		options01_tv.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				isAutoCheckUpdate = true;
				changeAutoCheckUpdate();
				mAlertDialog.dismiss();
			}
		});
		options02_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isAutoCheckUpdate = false;
				changeAutoCheckUpdate();
				mAlertDialog.dismiss();
			}
		});
		
		mAlertDialog.show();
	}
	
	/**
	 * Persists IS_AUTO_CHECK_UPDATE, the key onCreate reads with a false default.
	 */
	private void changeAutoCheckUpdate(){
		PreferenceUtil.getInstance().putBoolean("IS_AUTO_CHECK_UPDATE", isAutoCheckUpdate);
		Log.i("IOTCamera", "设置autoCheckUpdate = " + isAutoCheckUpdate);
		showAutoCheckUpdateTip();
	}
	
		//调试模式
	private void changeDebugModelUpdate() {
		PreferenceUtil.getInstance().putBoolean("IS_DEBUG_MODEL", isDebug);
		Log.i("IOTCamera", "设置DebugModel = " + isDebug);
	}
	
	/**
	 * Each show*Tip method writes the MyCameraStringMix_DaKai string into its label when the flag
	 * is true and MyCameraStringMix_GuanBi when it is false.
	 */
	private void showNotDisturbTip() {
		if (isNotDisturb) {
			not_disturb_tv.setText(getString(R.string.MyCameraStringMix_DaKai));//开
		}else {
			not_disturb_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
		}
	}
	
	private void showPushMuteTip() {
		if (isPushMute) {
			pushmute_tv.setText(getString(R.string.MyCameraStringMix_DaKai));
		}else {
			pushmute_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
		}
	}
	
	private void showVibrateModelTip() {
		if (isVibrateModel) {
			vibrate_model_tv.setText(getString(R.string.MyCameraStringMix_DaKai));
		}else {
			vibrate_model_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
		}
	}
	
	private void showDetaillabTip() {
		if (isDetaillab) {
			detaillab_tv.setText(getString(R.string.MyCameraStringMix_DaKai));
		}else {
			detaillab_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
		}
	}
	
	private void showAutoCheckUpdateTip() {
		if (isAutoCheckUpdate) {
			auto_check_update_tv.setText(getString(R.string.MyCameraStringMix_DaKai));
		}else {
			auto_check_update_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
		}
	}
	/**
	 * Writes both the preference and the static ISSHOW_P2PMODE field on the application class, so
	 * code reading either sees the same value; a toast appears only when it is turned on.
	 */
	private void showp2pmode(boolean isshow){
		if(isshow){
			PreferenceUtil.getInstance().putBoolean("ISSHOW_P2PMODE", true);
			MyActivityMix_UbiaApplication.ISSHOW_P2PMODE = true;
			ToastUtils.showShort(this, "可以看到连接方式了！");
		}else{
			PreferenceUtil.getInstance().putBoolean("ISSHOW_P2PMODE", false);
			MyActivityMix_UbiaApplication.ISSHOW_P2PMODE = false;
		} 
	}


	//判断 GPRS 是否打开
	private boolean gprsIsOpenMethod(String methodName){
		// Null argument arrays make getMethod and invoke target a no-argument method. Any
		// reflection failure is caught and the result stays false, so onClick treats it as mobile
		// data being off.
		Class cmClass = mCM.getClass();
		Class[] argClasses = null;
		Object[] argObject = null;
		Boolean isOpen = false;
		try {
			Method method = cmClass.getMethod(methodName, argClasses);
			isOpen = (Boolean) method.invoke(mCM, argObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isOpen;
	}

	//设置 GPRS 开关
	private void setGprsEnabled(String methodName ,boolean isEnable){
		Class cmClass = mCM.getClass();
		Class[] argClasses = new Class[1];
		argClasses[0] = boolean.class;
		try {
			Method method = cmClass.getMethod(methodName, argClasses);
			method.invoke(mCM, isEnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The parameter hides the field, so the field is assigned through this. It persists the flag,
	 * repaints the switch, and zeroes debugClickCount, so the next change again needs its full run
	 * of taps.
	 */
	private void debugModelStates(boolean isDebug) {
		this.isDebug = isDebug;
		if (isDebug) {
			debug_model_rl.setVisibility(View.VISIBLE);
			showToastLong(R.string.MyCameraStringMix_NinYiDaKaiDiaoShiMS);
		} else {
			debug_model_rl.setVisibility(View.GONE);
			showToastLong(R.string.MyCameraStringMix_NinYiGuanBiDiaoShiMS);
		}
		changeDebugModelUpdate();
		setImageBackground(debug_model_img, this.isDebug);
		debugClickCount = 0;
	}
	
	private void startDownloadApp(String fileUrl) {
	}

	class DownloadUpdateFileThread extends Thread {
		@Override
		public void run() {
			super.run();
			try {
				URL outerurl;
				// Which server is asked depends on isChinaSetting:
				// UPDATE_APPLICATION_SERVER_TXT_URL when it is true, the _OUT address otherwise.
				outerurl = new URL(MyActivityMix_UbiaApplication.UPDATE_APPLICATION_SERVER_TXT_URL_OUT);
				URL url;
				if (MyActivityMix_UbiaApplication.isChinaSetting()) {
					url = new URL(MyActivityMix_UbiaApplication.UPDATE_APPLICATION_SERVER_TXT_URL);
				} else {
					url = new URL(MyActivityMix_UbiaApplication.UPDATE_APPLICATION_SERVER_TXT_URL_OUT);
				}
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				InputStream serverAppInfo = conn.getInputStream();
				// The body is decoded as gb2312 and its lines are joined without newlines, which
				// JSON parsing accepts.
				BufferedReader buffer = new BufferedReader(new InputStreamReader(serverAppInfo, "gb2312"));// 编码要跟服务器文本的编码一致
				StringBuffer app = new StringBuffer();
				String str = null;
				while ((str = buffer.readLine()) != null) {
					app.append(str);
				}
				readAppUpdateInfo(app.toString());
			} catch (Exception e) {
				mUpdateHandler.sendEmptyMessage(UPDATE_APPLICATION_GET_FAILE);
			}
		}
	}
}
