package com.velbevo;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.adapter.LiveFunctionAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.LiveFunction;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.util.List;

/**
 * 设备监控页面
 */
public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
IRegisterIOTCListener,
GestureDetector.OnGestureListener,
View.OnClickListener,BridgeService.PlayInterface,AudioEncoder.AudioRecordResult,BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult,TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer,PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener, RetrofitRxjavaLogsInterface{
	private boolean isHorizontal;
	private String mDevUID;
	private DeviceInfo mDevice;

	private LiveFunctionAdapter mLiveFunctionAdapter;
	private List<LiveFunction> mLiveFunctionList;
	private LinearLayout live_playback_panel_ll;


	private boolean IsmVoiceComeFromDev;
	private boolean IsmVoiceGotoDev;

	RecordHelperMp4v2 recodeHelper;

	/**
	 * Rebuilds the whole function list from scratch. The order is sound, talk and playback, then
	 * record and snapshot, then the optional PTZ, music and light entries. The list is cleared
	 * first, so repeated calls never stack duplicate entries.
	 */
	public void initKeeperLivePlusData(){
		mLiveFunctionList.clear();

		String str = getString(R.string.MyCameraStringMix_ShengYin);//"声音";
		LiveFunction shengyin = new LiveFunction();
		shengyin.voiceFunction = true;
		shengyin.setFunctionName(str);

		String str2 = getString(R.string.MyCameraStringMix_DuiJiang);//"对讲";
		LiveFunction duijiang = new LiveFunction();
		duijiang.duijiangFunction = true;
		duijiang.setFunctionName(str2);

		// The four branches cover every combination of the two voice flags, so exactly one of them
		// sets the icons. When both flags are off, any ongoing audio is also stopped.
		if(!IsmVoiceComeFromDev && !IsmVoiceGotoDev){
			shengyin.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
			shengyin.isOpenVoice = false;
			shengyin.setTextColor(R.color.dark_grey);

			duijiang.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
			duijiang.isOpenDuiJiang = IsmVoiceGotoDev;
			duijiang.setTextColor(R.color.dark_grey);

			StopAllSpeak();

		}
		if(IsmVoiceComeFromDev && !IsmVoiceGotoDev){//从设备过来
			shengyin.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
			shengyin.isOpenVoice = true;
			//深色对讲处理
			duijiang.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
			duijiang.isOpenDuiJiang = IsmVoiceGotoDev;
			duijiang.setTextColor(R.color.dark_grey);

		}
		if(!IsmVoiceComeFromDev && IsmVoiceGotoDev){//到设备去的
			shengyin.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
			shengyin.isOpenVoice = false;
			shengyin.setTextColor(R.color.dark_grey);
			//亮色对讲的处理
			duijiang.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiangon2);
			duijiang.isOpenDuiJiang = IsmVoiceGotoDev;
			duijiang.setTextColor(R.color.skin_text_color);
		}
		if(IsmVoiceComeFromDev && IsmVoiceGotoDev){
			shengyin.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
			shengyin.isOpenVoice = true;
			//亮色对讲的处理
			duijiang.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiangon2);
			duijiang.isOpenDuiJiang = IsmVoiceGotoDev;
			duijiang.setTextColor(R.color.skin_text_color);
		}
		mLiveFunctionList.add(shengyin);
		mLiveFunctionList.add(duijiang);
		str = getString(R.string.MyCameraStringMix_HuiFang);//"回放";
		LiveFunction huifang = new LiveFunction(str ,R.drawable.image_findmycamera_keeperlive_homecamera_huifang);
		huifang.playbackFunction = true;
		huifang.setTextColor(R.color.dark_grey);
		mLiveFunctionList.add(huifang);

		// This adds record and snapshot entries and pushes the list to the adapter early. Its own
		// voice entry is only added while the playback panel is shown, which can put a second
		// voice entry in the list.
		recordeAndZhuaPaiUI();

		// The PTZ entry is shown when presets are supported, when the device has a motor, or when
		// UIFuntionUtil.showFindCamAP() is set, and never when mDevice is null.
		if(mDevice != null && (isSupportPreset || mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.showFindCamAP())){
			str = getString(R.string.MyCameraStringMix_YunTai) ;//"云台";
			LiveFunction yuntai = new LiveFunction(str ,R.drawable.image_findmycamera_keeperlive_homecamera_yuntai);
			yuntai.yuntaiFunction = true;
			yuntai.setTextColor(R.color.dark_grey);
			mLiveFunctionList.add(yuntai);

		}


		if(mDevice != null && (mDevice.getFgSupportMusicXMLY() == 1 || mDevice.getgSupportUartBt() == 1)){//支持喜马拉雅
			str = getString(R.string.MyCameraStringMix_YinLe);//"音乐";
			LiveFunction yinyue = new LiveFunction(str ,R.drawable.image_findmycamera_keeperlive_homecamera_yinyue);
			yinyue.musicFunction = true;
			yinyue.setTextColor(R.color.dark_grey);
			// Outside the China setting, only UART Bluetooth support shows the music entry. In the
			// China setting, either music flag shows it.
			if(!MyActivityMix_UbiaApplication.isChinaSetting()){
				if(mDevice.getgSupportUartBt() == 1){
					mLiveFunctionList.add(yinyue);
				}
			}else{
				mLiveFunctionList.add(yinyue);
			}

		}


		if(mDevice != null && (mDevice.getFgSupportWhiteLight() == 1) ){//白光
			LiveFunction yinyue = new LiveFunction("" ,R.drawable.image_findmycamera_keeperlive_homecamera_kaideng);
			yinyue.lightFunction = true;
			yinyue.setTextColor(R.color.dark_grey);
			// An irsetting of 2 means the light is on. Every other value, including unset, is
			// shown as off.
			if(mDevice.irsetting == 2){//一键灯启动态
				//开启
				yinyue.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaideng); 
				yinyue.setTextColor(R.color.dark_grey);
				yinyue.setFunctionName(getString(R.string.MyCameraStringMix_YiDaKai));  
			}else{//一键灯关闭态
				//关闭
				yinyue.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaidengoff); 
				yinyue.setTextColor(R.color.dark_grey);
				yinyue.setFunctionName(getString(R.string.MyCameraStringMix_YiGuanBi)); 
			}
			mLiveFunctionList.add(yinyue);
		}


		mLiveFunctionAdapter.setData(mLiveFunctionList);
	}
	public void recordeAndZhuaPaiUI(){

		String str = getString(R.string.MyCameraStringMix_LuXiang);//"录像";
		// The returned drawable is discarded, so this call does not change the entry.
		getResources().getDrawable(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
		LiveFunction luxiang = new LiveFunction();
		luxiang.setFunctionName(str);
		luxiang.recordingFunction = true;
		if (recodeHelper != null && recodeHelper.isSavingVideo()) {
			luxiang.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiangon);
			luxiang.setTextColor(R.color.skin_text_color);
		}else{
			luxiang.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
			luxiang.setTextColor(R.color.dark_grey);
		}

		String str1 = getString(R.string.MyCameraStringMix_ZhuaPai) ;//"抓拍"; 
		LiveFunction zhuapai = new LiveFunction(str1 ,R.drawable.image_findmycamera_keeperlive_homecamera_zhuapai);
		zhuapai.setTextColor(R.color.dark_grey);
		zhuapai.zhuapaiFunction = true;

		mLiveFunctionList.add(luxiang);
		mLiveFunctionList.add(zhuapai);

		LiveFunction shengyin = new LiveFunction();
		shengyin.voiceFunction = true;
		String str2 = getString(R.string.MyCameraStringMix_ShengYin);//"声音";
		shengyin.setTextColor(R.color.dark_grey);

		shengyin.setFunctionName(str2);
		// When neither voice direction is active, no icon is set here. The entry keeps whatever
		// the LiveFunction constructor gives it, and isOpenVoice is not changed.
		if(!IsmVoiceComeFromDev && !IsmVoiceGotoDev){
			StopAllSpeak();
		}
		if(IsmVoiceComeFromDev && !IsmVoiceGotoDev){//从设备过来
			shengyin.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
			shengyin.setTextColor(R.color.dark_grey);
			shengyin.isOpenVoice = true;
		}
		if(!IsmVoiceComeFromDev && IsmVoiceGotoDev){//到设备去的
			shengyin.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
			shengyin.isOpenVoice = false;
			shengyin.setTextColor(R.color.dark_grey);
		}

		if(IsmVoiceComeFromDev && IsmVoiceGotoDev){
			shengyin.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
			shengyin.setTextColor(R.color.dark_grey);
			shengyin.isOpenVoice = true;
		}

		if(isShowPlayBackPanel){
			mLiveFunctionList.add(shengyin);		
		}
		mLiveFunctionAdapter.setData(mLiveFunctionList);
	}



	//此处定义操作云台点击事件的点击时间 
	long ThisClickTime ;
	long LastClickTime ;
	@Override
	public void backActivon(int Movement) { 
		ThisClickTime = System.currentTimeMillis();
		// Taps closer than 400 ms to the last accepted one are dropped, and so is a movement of
		// -1. LastClickTime is only updated after both checks, so a dropped tap never restarts the
		// 400 ms window.
		if(ThisClickTime - LastClickTime<400) return ;
		if(Movement == -1) return;
		LastClickTime = ThisClickTime ;
		// With a motor, each movement value maps to a PTZ command: 2 sends 6, 3 sends 3, 0 sends 2
		// and 1 sends 1. Any other value sends nothing. Without a motor, the picture is moved
		// locally instead, and only when UIFuntionUtil.monitorMovePicture() allows it.
		if(mDevice.getFgSupportMotor() == 1){
			if(2==Movement) {
				// The toast only warns the user. The command below is still sent even when this
				// axis is flagged as unsupported.
				if(1 == mDevice.getFgNoSupportPtzFuncLevel()){
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiShuiPingYunTKZ) );
				} 
				CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 6);// 左右
			}else if(3==Movement) {
				if(1 == mDevice.getFgNoSupportPtzFuncLevel()){
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiShuiPingYunTKZ) );
				} 
				CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 3);// 左右
			}else if(Movement == 0){
				if(1 == mDevice.getFgNoSupportPtzFuncVer()){
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiChuiZhiYunTKZ) );
				}	
				CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 2);
			}else if (1 == Movement) {
				if(1 == mDevice.getFgNoSupportPtzFuncVer()){
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiChuiZhiYunTKZ) );
				}		 
				CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 1);
			}

		}else{ 
			if(UIFuntionUtil.monitorMovePicture()){
				sendMovePictureHandler(Movement);
			}    
		}

	}
	private Handler mZoomHandler = null;
	private void sendMovePictureHandler(int Movement){
		int nCountBackSensitivity = 10;
		int nDelayTime = 100;
		for(int i=0;i<nCountBackSensitivity;i++){
			// Queues ten copies of the same message, 100 ms apart, covering about one second in
			// all (delays 0, 100, ..., 900 ms). The message code is 65507 plus Movement, so each
			// direction gets its own what value for mZoomHandler to handle. This throws if
			// mZoomHandler is still null.
			mZoomHandler.sendEmptyMessageDelayed(65507+Movement,i*nDelayTime);
		}	
	}
	private RelativeLayout image_control_zoom_rlayout;
	@Override 
	public void onSizeChangeChanged(final int w,final int h) {
		if(image_control_zoom_rlayout!=null){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					image_control_zoom_rlayout.getLayoutParams().width = w;
					image_control_zoom_rlayout.getLayoutParams().height = h;
					image_control_zoom_rlayout.requestLayout();
					image_control_zoom_rlayout.invalidate();
				}
			});
		}

	}
	private boolean isShowPlayBackPanel;
	int[] width=new int[1],height=new int[1];
	private boolean isSupportPreset;
	/**
	 * Only acts in portrait. If the panel is hidden it switches to 102. Otherwise it switches to
	 * 107 for the grid layout and 101 for the rest. The same applies when sdTotal is zero. A
	 * negative sdTotal does nothing. mDevice must not be null.
	 */
	public void playbackUI(){
		if(!isHorizontal){
			if(mDevice.sdTotal > 0){
				if (live_playback_panel_ll.getVisibility() == View.GONE) {
					panelSwitch(102);					
				}else{
					if(UIFuntionUtil.showGridViewCamera()){
						panelSwitch(107);	
					}else{
						panelSwitch(101);	
					}
				}				
			}else if(mDevice.sdTotal == 0){
				if(live_playback_panel_ll.getVisibility() == View.GONE){
					panelSwitch(102);				
				} else{
					if(UIFuntionUtil.showGridViewCamera()){
						panelSwitch(107);	
					}else{
						panelSwitch(101);	
					}
				} 
			} 
		}
	}


}
