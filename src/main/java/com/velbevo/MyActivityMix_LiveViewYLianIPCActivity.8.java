package com.velbevo;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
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
import com.sylato.util.AudioEncoder;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.List;

public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
	IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,
	CallbackTimeSecListener,BridgeService.PlayInterface,AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
	AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,
	RollBackToCurrentTimeCallbackInterface, getCountBack,ShouldClearBuffer,PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener, View.OnTouchListener ,AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,WANStreamInterface
{

	private boolean IsmVoiceComeFromDev;
	private boolean IsmVoiceGotoDev;
	private RelativeLayout image_control_zoom_rlayout;
	/**功能list 的适配器**/
	private LiveFunctionAdapter mLiveFunctionAdapter;
	/**功能list 的集合**/
	private List<LiveFunction> mLiveFunctionList;


	private LinearLayout live_playback_panel_ll;
	private boolean onWindowFocusChanged;


	private DeviceInfo mDevice;


	private boolean isShowPlayBackPanel;
	private boolean isHorizontal;

	private String mDevUID;

	int[] width;
	int[] height;
	RecordHelperMp4v2 recodeHelper;
	private Handler mZoomHandler;

	public void initKeeperLivePlusData(){
		mLiveFunctionList.clear();

		String shengyin_text = getString(R.string.MyCameraStringMix_ShengYin);
		LiveFunction shengyin_livefunction = new LiveFunction();
		shengyin_livefunction.voiceFunction = true;
		shengyin_livefunction.setFunctionName(shengyin_text);

		String duijiang_text = getString(R.string.MyCameraStringMix_DuiJiang);
		LiveFunction duijiang_livefunction = new LiveFunction();
		duijiang_livefunction.duijiangFunction = true;
		duijiang_livefunction.setFunctionName(duijiang_text);


		// These branches cover all four combinations of the two voice flags, so each item gets
		// exactly one icon state. Playback stops only when both flags are off.
		if( !IsmVoiceComeFromDev && !IsmVoiceGotoDev){
			shengyin_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
			shengyin_livefunction.isOpenVoice = false;
			shengyin_livefunction.setTextColor(R.color.dark_grey);

			duijiang_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
			// The talk item's open state always mirrors IsmVoiceGotoDev.
			duijiang_livefunction.isOpenDuiJiang = IsmVoiceGotoDev;
			duijiang_livefunction.setTextColor(R.color.dark_grey);
			StopAllSpeak();
		}else if( IsmVoiceComeFromDev && !IsmVoiceGotoDev){
			shengyin_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
			shengyin_livefunction.isOpenVoice = true;

			duijiang_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
			duijiang_livefunction.isOpenDuiJiang = IsmVoiceGotoDev;
			duijiang_livefunction.setTextColor(R.color.dark_grey);
		}
		if ( !IsmVoiceComeFromDev && IsmVoiceGotoDev){
			shengyin_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
			shengyin_livefunction.isOpenVoice = false;
			shengyin_livefunction.setTextColor(R.color.dark_grey);

			duijiang_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiangon2);
			duijiang_livefunction.isOpenDuiJiang = IsmVoiceGotoDev;
			duijiang_livefunction.setTextColor(R.color.skin_text_color);
		} 
		if ( IsmVoiceComeFromDev && IsmVoiceGotoDev){
			shengyin_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
			shengyin_livefunction.isOpenVoice = true;

			duijiang_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiangon2);
			duijiang_livefunction.isOpenDuiJiang = IsmVoiceGotoDev;
			duijiang_livefunction.setTextColor(R.color.skin_text_color);
		} 

		// List order is sound, talk, playback, then the record/snapshot items, then the optional
		// PTZ, music and light items. Adapter positions follow this order.
		mLiveFunctionList.add(shengyin_livefunction);
		mLiveFunctionList.add(duijiang_livefunction);

		String huifang_text = getString(R.string.MyCameraStringMix_HuiFang);
		LiveFunction  huifang_livefunction = new LiveFunction(huifang_text,R.drawable.image_findmycamera_keeperlive_homecamera_huifang);
		huifang_livefunction.playbackFunction = true;
		huifang_livefunction.setTextColor(R.color.dark_grey);

		mLiveFunctionList.add(huifang_livefunction);

		// This call appends to the same list and pushes it to the adapter once. The adapter
		// receives the list again at the end.
		recordeAndZhuaPaiUI();
		if( mDevice!=null && (mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.monitorMovePicture() ) ) {
			String yuntai_text = getString(R.string.MyCameraStringMix_YunTai);
			LiveFunction yuntai_livefunction = new LiveFunction(yuntai_text,R.drawable.image_findmycamera_keeperlive_homecamera_yuntai);
			yuntai_livefunction.yuntaiFunction = true;
			yuntai_livefunction.setTextColor(R.color.dark_grey);
			mLiveFunctionList.add(yuntai_livefunction);
		}

		if( mDevice!=null && (mDevice.getFgSupportMusicXMLY() == 1 || mDevice.getgSupportUartBt()==1)) {
			String yinle_text = getString(R.string.MyCameraStringMix_YinLe);
			LiveFunction yinle_livefunction = new LiveFunction(yinle_text,R.drawable.image_findmycamera_keeperlive_homecamera_yinyue);
			yinle_livefunction.musicFunction = true;
			yinle_livefunction.setTextColor(R.color.dark_grey);
			// Outside the China setting, music appears only with UART Bt support. Inside it,
			// either flag is enough.
			if( !MyActivityMix_UbiaApplication.isChinaSetting()){
				if(mDevice.getgSupportUartBt()==1){
					mLiveFunctionList.add(yinle_livefunction);	
				}
			}else{
				mLiveFunctionList.add(yinle_livefunction);	
			}

		}

		if( mDevice!=null&&mDevice.getFgSupportWhiteLight() == 1 ){
			// The empty name is always replaced in the branch below.
			LiveFunction kaideng_livefunction = new LiveFunction("",R.drawable.image_findmycamera_keeperlive_homecamera_kaideng);
			kaideng_livefunction.lightFunction = true;
			kaideng_livefunction.setTextColor(R.color.dark_grey);

			// Only irsetting 2 shows the light as on; any other value shows it as off.
			if (mDevice.irsetting == 2) {
				kaideng_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaideng);
				kaideng_livefunction.setTextColor(R.color.dark_grey);
				kaideng_livefunction.setFunctionName(getString(R.string.MyCameraStringMix_YiDaKai));
			}else{
				kaideng_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaidengoff);
				kaideng_livefunction.setTextColor(R.color.dark_grey);
				kaideng_livefunction.setFunctionName(getString(R.string.MyCameraStringMix_YiGuanBi));
			}
			mLiveFunctionList.add(kaideng_livefunction);
		}

		mLiveFunctionAdapter.setData(mLiveFunctionList);
	}

	/**
	 * Appends without clearing, so the caller must clear mLiveFunctionList first, or items
	 * accumulate on repeated calls.
	 */
	public void recordeAndZhuaPaiUI() {
		String recording_text = getString(R.string.MyCameraStringMix_LuXiang);
		getResources().getDrawable(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);

		LiveFunction recordLiveFunction = new LiveFunction();
		recordLiveFunction.setFunctionName(recording_text);
		recordLiveFunction.recordingFunction = true;
		// The record item is highlighted only while a recorder exists and is saving video.
		if(recodeHelper!=null && recodeHelper.isSavingVideo() )
		{
			recordLiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiangon);
			recordLiveFunction.setTextColor(R.color.skin_text_color);
		}else{
			recordLiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
			recordLiveFunction.setTextColor(R.color.dark_grey);
		}

		String zhuapai_text = getString(R.string.MyCameraStringMix_ZhuaPai);
		LiveFunction zhuapaiLiveFunction = new LiveFunction(zhuapai_text,R.drawable.image_findmycamera_keeperlive_homecamera_zhuapai);
		zhuapaiLiveFunction.setTextColor(R.color.dark_grey);
		zhuapaiLiveFunction.zhuapaiFunction = true;
		mLiveFunctionList.add(recordLiveFunction);
		mLiveFunctionList.add(zhuapaiLiveFunction);

		LiveFunction shengyin_livefunction = new LiveFunction();
		shengyin_livefunction.voiceFunction = true;
		String shengyin_text = getString(R.string.MyCameraStringMix_ShengYin);
		shengyin_livefunction.setFunctionName(shengyin_text);
		shengyin_livefunction.setTextColor(R.color.dark_grey);

		if( !IsmVoiceComeFromDev && !IsmVoiceGotoDev ){
			shengyin_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
			shengyin_livefunction.isOpenVoice = false;
			shengyin_livefunction.setTextColor(R.color.dark_grey);
			StopAllSpeak();
		}else if( IsmVoiceComeFromDev && !IsmVoiceGotoDev ){
			shengyin_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
			shengyin_livefunction.setTextColor(R.color.dark_grey);
			shengyin_livefunction.isOpenVoice = true;
		}

		if ( !IsmVoiceComeFromDev && IsmVoiceGotoDev ){
			shengyin_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
			shengyin_livefunction.isOpenVoice = false;
			shengyin_livefunction.setTextColor(R.color.dark_grey);
		}else if( IsmVoiceComeFromDev && IsmVoiceGotoDev ){
			shengyin_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
			shengyin_livefunction.setTextColor(R.color.dark_grey);
			shengyin_livefunction.isOpenVoice = true;
		}
		// A second sound item is added only while the playback panel is shown.
		if( isShowPlayBackPanel )
			mLiveFunctionList.add(shengyin_livefunction);

		mLiveFunctionAdapter.setData(mLiveFunctionList);
	}

	long LastClickTime;
	long ThisClickTime;

	@Override
	public void backActivon(int direction) {
		ThisClickTime = System.currentTimeMillis();
		// Taps closer than 400 ms to the last accepted one are dropped, and direction -1 is
		// ignored without updating the timestamp. Example: taps at 1000 and 1300 ms send one
		// command only.
		if ((ThisClickTime - LastClickTime < 400) ||    direction == -1) {
			return;
		}
		LastClickTime = ThisClickTime;

		// mDevice is dereferenced here without a null check, so it must be set before any
		// direction arrives.
		if( mDevice.getFgSupportMotor() == 1 ) {
			// Direction-to-command mapping: 2 sends 6, 3 sends 3, 0 sends 2, 1 sends 1.
			if (2 == direction) {
				// The toast only informs the user; the PTZ command below is still sent.
				if( mDevice.getFgNoSupportPtzFuncLevel() == 1){
					ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiShuiPingYunTKZ));
				}  
				CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl( mDevUID, 6 );
			} else if (3 == direction) {
				if( mDevice.getFgNoSupportPtzFuncLevel() == 1){
					ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiShuiPingYunTKZ));
				} 
				CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl( mDevUID, 3 ); 
			} else if (0 == direction) {
				if( mDevice.getFgNoSupportPtzFuncVer() == 1){
					ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiChuiZhiYunTKZ));
				} 
				CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl( mDevUID, 2 );
			} else if (1 == direction) {
				if( mDevice.getFgNoSupportPtzFuncVer() == 1){
					ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiChuiZhiYunTKZ));
				} 
				CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl( mDevUID, 1 );

			} 
  
		}  else {
			// Without motor support the view is moved locally instead, and only when
			// monitorMovePicture allows it.
			if( UIFuntionUtil.monitorMovePicture() ){
				sendMovePictureHandler( direction );
			}
		}
	}


	private void sendMovePictureHandler(int direction){

		// move-picture message codes start at 65507, offset by direction
		for( int i =0;i<10;i++   ){
			// Queues ten identical messages at 0, 100, … 900 ms. Example: direction 2 posts
			// what=65509 ten times.
			mZoomHandler.sendEmptyMessageDelayed( 65507+direction,   i* 100   );
		}
	}

	@Override
	public void onSizeChangeChanged(final int newWidth, final int newHeight) {
		if( image_control_zoom_rlayout!=null )
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					image_control_zoom_rlayout.getLayoutParams().width = newWidth;
					image_control_zoom_rlayout.getLayoutParams().height = newHeight;
					// requestLayout is needed for the changed width and height to take effect.
					image_control_zoom_rlayout.requestLayout();
					image_control_zoom_rlayout.invalidate();
				}
			});
	}

	private TextView title;


	public void playbackUI(){
		// Does nothing in landscape.
		if(!isHorizontal){
			
			// A zero or positive sdTotal toggles the panel the same way. Only a negative value
			// reaches the SD card dialog.
			if( mDevice.sdTotal>0 ){
				// A hidden panel opens with 102. A visible one switches to 107 in grid mode,
				// otherwise to 101.
				if (live_playback_panel_ll.getVisibility() == View.GONE) {
					panelSwitch( 102 );
				} else {
					if( UIFuntionUtil.showGridViewCamera() == true ){
						panelSwitch( 107 );
					}else{
						panelSwitch( 101 );
					}
				}
			} else if (mDevice.sdTotal==0) {
				if (live_playback_panel_ll.getVisibility() == View.GONE) {
					panelSwitch( 102 );
				} else {
					if( UIFuntionUtil.showGridViewCamera() == true ){
						panelSwitch( 107 );
					}else{
						panelSwitch( 101 );
					}
				}
			}else{
				if( !isFinishing() ){
					// The dialog is shown only while the activity is not finishing and its window
					// has focus.
					if( onWindowFocusChanged ){
						ToastUtils.showSDCardInfoDialog(MyActivityMix_LiveViewYLianIPCActivity.this,title,mDevice);
					}
				}
			}
		}
	}
}
