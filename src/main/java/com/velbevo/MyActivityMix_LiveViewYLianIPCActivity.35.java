package com.velbevo;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.SquareLayout;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity 
implements 
ViewSwitcher.ViewFactory, 
IRegisterIOTCListener, 
GestureDetector.OnGestureListener,
View.OnClickListener, 
CallbackTimeSecListener,
BridgeService.PlayInterface,
AudioEncoder.AudioRecordResult,
BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult,
TimeLinePlayCallBackInterface,
RollBackToCurrentTimeCallbackInterface,
getCountBack,
ShouldClearBuffer,
PTZCtlView.TouchMoveListener,
PTZCtlView.OnSizeChangeListener,
View.OnTouchListener,
AdapterView.OnItemClickListener,
AdapterView.OnItemLongClickListener
		,WANStreamInterface
{
	private DeviceInfo mDevice;
	private MyCamera mMyCamera;
	private ImageView ptz_auto_img;
	private boolean isruningRefresh;
	RelativeLayout vr_mode_gray_iv_rl;
	private ImageView vr_mode_gray_iv;
	RelativeLayout monitor_rl;
	private boolean willShowH265Monitor=false;
	SquareLayout glview_squareLayout;
	private boolean isHorizontal;
	private ImageButton img_control_runrefresh;
	private ImageView fullview_change_img;

	private Handler mHandler;

	private TextView text_time;
	private boolean isDoorBellLive;
	
	private ImageView saveImage_iv;

	private ImageView right_image2;

	private GLView monitorGlview;
	float defaultFullRadio;
	float defaultRadio;
	private boolean onActivityRuning;

	private String companyCode;

	private boolean isPrivateMode;

	private boolean isChangeonConfigChange;

	private EditText camera_connect_pwd_et;
	/**
	 * Asks for a new camera password. On OK it saves the password to the database and the
	 * DeviceInfo, then restarts the session with it. The dialog is built every call but only shown
	 * while onActivityRuning is true.
	 */
	private void showinputNewPWDDialo(final DeviceInfo selectedDevice){
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();

		View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_pwd_change_home, null);
		mAlertDialog.setView(view);
		camera_connect_pwd_et = (EditText) view.findViewById(R.id.camera_connect_pwd_et);
		TextView name_change_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
		TextView name_change_ok = (TextView) view.findViewById(R.id.name_change_ok);
		name_change_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					String password = camera_connect_pwd_et.getText().toString();
					// An empty entry shows a message and leaves the dialog open.
					if(password.length() == 0){
						getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
						return;
					}
					if(selectedDevice != null){
						DatabaseManager.getInstance().updateDeviceInfoByDBID(selectedDevice.DBID, selectedDevice.UID,selectedDevice.nickName, "","",selectedDevice.viewAccount, password,selectedDevice.EventNotification,selectedDevice.channelIndex,selectedDevice.isPublic);
						// viewPassword must be set before strPwd is read below, or the restart
						// would use the old password.
						selectedDevice.viewPassword = password;
						selectedDevice.connectionStatus=6;
						
						mAlertDialog.dismiss();
						// 连接摄像机
						String strUID = selectedDevice.UID;
						String strName = selectedDevice.viewAccount;
						String strPwd = selectedDevice.viewPassword;
						// Stop and restart of the same UID are kept 300 ms apart. This runs in the
						// click handler, so the UI thread blocks for that time; an interrupt only
						// cuts the pause short.
						CPPPPIPCChannelManagement.getInstance().StopPPPP(strUID);
						
						try {
							Thread.sleep(300);
						} catch (Exception e) { }
						
						CPPPPIPCChannelManagement.getInstance().StartPPPP(selectedDevice.nickName, strUID,strName, strPwd, "");
					}
					
				
				
			}
		});
		name_change_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				mAlertDialog.dismiss();

			}
		});
		PasswordUnSeeUtil passwordUnSeeUtil = new PasswordUnSeeUtil(this,camera_connect_pwd_et);
		passwordUnSeeUtil.pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen,R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
        // A dialog whose activity window is gone cannot be shown, so it is skipped when the
        // activity is not running.
        if(onActivityRuning){
            mAlertDialog.show();
        }
		
	}

	/**
	 * Rebinds the GL view to mMyCamera and sets the VR control visibility from the device flags.
	 * It reads the mDevice field with no null check. It also needs monitorLayout_glview in the
	 * current layout, since the result of findViewById is used without a check.
	 */
	public void setMonitorGlview() {
		if(right_image2!=null&&UIFuntionUtil.showFindCamInstallMode()== true)
		{
	
			// Shown only for full-view devices that are not low power, unless the lock flag is 1
			// and the calling view is live.
			if (mDevice.getFgSupportFullView() != 0&&!mDevice.isLowPowerDevice&&(mDevice.getFgSupportDbFpLock() == 1 &&UIFuntionUtil.showCallingViewLive()==true)==false) {
				{
				right_image2.setVisibility(View.VISIBLE);
				}
			}else{
				right_image2.setVisibility(View.GONE);
			}
			// Install mode 4 selects the down-360 icon; every other value selects the forward-180
			// icon.
			if (mDevice.getInstallmode() == 4) {
				right_image2.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
			} else{
				right_image2.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
			}
		}
		
		fullview_change_img = (ImageView) findViewById(R.id.fullview_change_img);
		if(fullview_change_img!=null&&UIFuntionUtil.isKeeperplus())
		{
			if (mDevice.isLowPowerDevice||mDevice.getFgSupportFullView() == 0) {//VR的可以设置安装方式
				fullview_change_img.setVisibility(View.GONE);
			}else{
				fullview_change_img.setVisibility(View.VISIBLE);
				fullview_change_img.setOnClickListener(this);
			}
			if (mDevice.getInstallmode() == 4) {
				fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
			} else{
				fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
			}
		}
		// The old GL view is recycled and detached from the camera before the field points at a
		// fresh lookup.
		if (monitorGlview != null) {
			monitorGlview.recycled();
			monitorGlview.deattachCamera();
		}
		monitorGlview = null;
		monitorGlview = (GLView) findViewById(R.id.monitorLayout_glview);
		if (!isHorizontal&& !UIFuntionUtil.isSmartLock())
		findViewById(R.id.live_amplify_vertical_rl).setVisibility(View.GONE);

		if (monitor_rl != null) {
			monitor_rl = null;
		}
		monitor_rl = (RelativeLayout) findViewById(R.id.monitor_rl);
		if (glview_squareLayout != null) 
			glview_squareLayout.setVisibility(View.VISIBLE);
			monitorGlview.attachCamera(mMyCamera, mDevice.getInstallmode(), mDevice);
			monitorGlview.setVisibility(View.VISIBLE);
			monitorGlview.setCameraPutModel(mDevice.getInstallmode());
			monitorGlview.receiveFrameData(mDevice.getSnapshot());
			monitorGlview.setIsHorizontal(isHorizontal);
			monitorGlview.setHandle(mHandler);
			// Digital zoom stays on unless fgDisableDigitalZoom is 1.
			monitorGlview.surportDigitalZoom = mDevice.fgDisableDigitalZoom == 1 ?false:true;
			if(vr_mode_gray_iv_rl!=null)
			vr_mode_gray_iv_rl.setVisibility(View.VISIBLE);
			vr_mode_gray_iv = (ImageView) findViewById(R.id.vr_mode_gray_iv);
			if(vr_mode_gray_iv!=null)
			vr_mode_gray_iv.setOnClickListener(this);
			
			if (img_control_runrefresh != null) {
				//IRC设备和自由拓
				if ((mDevice.isLowPowerDevice||mDevice.getFgSupportFullView() == 1)&&!isShowCallView()) {
					
						if(isDoorBellLive&&mDevice.getFgCmosFlip90()==0)//绑过门铃了，显示了门铃界面，就为 门铃红外取消到  
						{
							img_control_runrefresh.setVisibility(View.GONE);
							text_time.setVisibility(View.GONE);
						}
						else 
							if(monitorGlview.getRenderer().getSurfaceMode()==1&&monitorGlview.getRenderer().getCameraPutModel()==4)
						{
							img_control_runrefresh.setVisibility(View.GONE);
							text_time.setVisibility(View.GONE);
						}
				    else{
				    	img_control_runrefresh.setVisibility(View.VISIBLE);
						text_time.setVisibility(View.VISIBLE);
						// This flag overrides the branch above and hides both views.
						if (UIFuntionUtil.isNotVRautoRunAndTexttime()) {
							img_control_runrefresh.setVisibility(View.GONE);
							text_time.setVisibility(View.GONE);
						}
				    }
						
				}
			}
			if (ptz_auto_img != null) {
				if (mDevice.isLowPowerDevice||mDevice.getFgSupportFullView() == 1) {
					if (!isShowCallView()) {
						if(monitorGlview.getRenderer().getSurfaceMode()==1&&monitorGlview.getRenderer().getCameraPutModel()==4)
						{
							ptz_auto_img.setVisibility(View.GONE);
							text_time.setVisibility(View.GONE);
						}
						else{
							ptz_auto_img.setVisibility(View.VISIBLE);
							text_time.setVisibility(View.VISIBLE);
							// Keeperplus keeps the PTZ button visible but hides the time text.
							if (UIFuntionUtil.isKeeperplus()) {
								ptz_auto_img.setVisibility(View.VISIBLE);
								text_time.setVisibility(View.GONE);
							}
						}
					}
				}
			}

			monitorGlview.setVisibility(View.VISIBLE);
			// Each double tap recomputes control visibility from the renderer's current surface
			// mode and put model, not from the surfaceMode argument.
			monitorGlview.setMyGLViewTouch(new GLView.GLViewTouch() {
				
				@Override
				public void ubiaGLViewDoubleClick(int surfaceMode) {
					if (img_control_runrefresh != null) {
						if (mDevice != null) {
							if (mDevice.getVrmode() != 0) {
								if (mDevice.getFgSupportFullView() == 1&&!isShowCallView()) {
									if(monitorGlview.getRenderer().getSurfaceMode()==1&&monitorGlview.getRenderer().getCameraPutModel()==4)
									{
										img_control_runrefresh.setVisibility(View.GONE);
										text_time.setVisibility(View.GONE);
									}
									else{
										img_control_runrefresh.setVisibility(View.VISIBLE);
										if(monitorGlview.getRenderer().getSurfaceMode()==1&&monitorGlview.getRenderer().getCameraPutModel()==4)
										{
											img_control_runrefresh.setVisibility(View.GONE);
											text_time.setVisibility(View.GONE);
										}
										text_time.setVisibility(View.VISIBLE);
										if (UIFuntionUtil.isNotVRautoRunAndTexttime()) {
											img_control_runrefresh.setVisibility(View.GONE);
											text_time.setVisibility(View.GONE);
										}
									}
								}
							}
						}
						
					
						if (ptz_auto_img != null) {
							if (UIFuntionUtil.isKeeperplus()) {
								if(monitorGlview.getRenderer().getSurfaceMode()==1&&monitorGlview.getRenderer().getCameraPutModel()==4)
								{
									ptz_auto_img.setVisibility(View.GONE);
									if (text_time != null)
									text_time.setVisibility(View.GONE);
								}else{
									ptz_auto_img.setVisibility(View.VISIBLE);
									if (text_time != null)
										text_time.setVisibility(View.VISIBLE);
									if (UIFuntionUtil.isKeeperplus()) {
										ptz_auto_img.setVisibility(View.VISIBLE);
										if (text_time != null)
											text_time.setVisibility(View.GONE);
									}
								}
							}
						}
					
					}

					// Runs on every double tap, whatever the branches above decided.
					setKeeperPlusView();
					
				}

				@Override
				public void ubiaGLViewClick(int surfaceMode) {
					
					
				}
			});

			// A full-view flag other than 1 re-attaches the camera with put model 5, replacing the
			// install mode used above, and shows the plain amplify row. Flag 1 keeps the VR
			// controls.
			if (monitorGlview != null) {
			 if(mDevice.getFgSupportFullView() != 1)
			 {
				if(mDevice.getFgSupportFullView() != 1)				monitorGlview.attachCamera(mMyCamera, 5, mDevice);
					monitorGlview.receiveFrameData(mDevice.getSnapshot());
					if (glview_squareLayout!=null&&mDevice.getFgSupportFullView() != 1) {
						// Auto sizing is turned off and the layout is redrawn at once.
						glview_squareLayout.isAuto=false;
						glview_squareLayout.invalidate();
					}
					if (vr_mode_gray_iv_rl!=null) {
						vr_mode_gray_iv_rl.setVisibility(View.GONE);
					}
					if (img_control_runrefresh!=null) {
						img_control_runrefresh.setVisibility(View.GONE);
					}
					if (text_time!=null) {
						text_time.setVisibility(View.GONE);
					}
					
					RelativeLayout live_amplify_vertical_rl = (RelativeLayout) findViewById(R.id.live_amplify_vertical_rl);
		
						if (live_amplify_vertical_rl!=null) {
							live_amplify_vertical_rl.setVisibility(View.VISIBLE);
						}
			} else {
				if(vr_mode_gray_iv_rl!=null)
				vr_mode_gray_iv_rl.setVisibility(View.VISIBLE);
				if (img_control_runrefresh != null) {
					//IRC设备和自由拓是显示的
					img_control_runrefresh.setVisibility(View.VISIBLE);
					if(monitorGlview.getRenderer().getSurfaceMode()==1&&monitorGlview.getRenderer().getCameraPutModel()==4)
					{
						img_control_runrefresh.setVisibility(View.GONE);
						text_time.setVisibility(View.GONE);
					}
					
					// On smart lock builds, both views stay hidden even when the check above would
					// show them.
					if (UIFuntionUtil.isSmartLock()) {
						img_control_runrefresh.setVisibility(View.GONE);
						text_time.setVisibility(View.GONE);
					}
				}
				// Keeperplus hides only the auto-run button; text_time is still made visible
				// below.
				if (UIFuntionUtil.isKeeperplus()) {
					if (img_control_runrefresh != null) {
						img_control_runrefresh.setVisibility(View.GONE);
					}

				}
				if (text_time != null) {
					text_time.setVisibility(View.VISIBLE);
				}
				RelativeLayout live_amplify_vertical_rl = (RelativeLayout) findViewById(R.id.live_amplify_vertical_rl);
				if (live_amplify_vertical_rl!=null) {
					live_amplify_vertical_rl.setVisibility(View.GONE);
				}
			
			
			}
		}

	}
	/**
	 * Lays out the live view for normal or private mode. The parameter shadows the mDevice field,
	 * and setMonitorGlview reads the field, not this argument. A null argument returns before any
	 * view changes.
	 */
	private void updateVRmodeView(DeviceInfo mDevice) {
		if (mDevice == null) {
			return;
		}

		// Company code "13" with full-view support clears the OSD flag on the device object.
		if("13".equals(companyCode)&&mDevice.getFgSupportFullView() == 1) {
			mDevice.setFgSupportOsd(0);
		}

		// Both ratios are reset to these fixed values on every call.
		defaultFullRadio = 0.8f;
		defaultRadio = 0.618f;
		vr_mode_gray_iv_rl = (RelativeLayout) findViewById(R.id.vr_mode_gray_iv_rl);
		img_control_runrefresh = (ImageButton) findViewById(R.id.img_control_runrefresh);
		//IRC设备和自由拓
		if (img_control_runrefresh != null) {
			if ((mDevice.isLowPowerDevice||mDevice.getFgSupportFullView() == 1)&&!isShowCallView()) {
				// This button and ptz_auto_img toggle the same isruningRefresh flag. Calling
				// setImg_control_runrefresh right away brings the icon in line with the current
				// flag.
				img_control_runrefresh.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						isruningRefresh = !isruningRefresh;
						setImg_control_runrefresh();
					}
				});
				
				setImg_control_runrefresh();
			}
		}
		if (UIFuntionUtil.isKeeperplus()) {
			if ((mDevice.isLowPowerDevice||mDevice.getFgSupportFullView() == 1)&&!isShowCallView()) {
				ptz_auto_img = (ImageView) findViewById(R.id.ptz_auto_img);
				if (ptz_auto_img != null) {
					ptz_auto_img.setVisibility(View.VISIBLE);

				
					ptz_auto_img.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							isruningRefresh = !isruningRefresh;
							setImg_control_runrefresh();
						}
					});

				setImg_control_runrefresh();
				}

			}
		}

		// If the view is missing or of another type, glview_squareLayout keeps its earlier value.
		if (findViewById(R.id.glview_squareLayout) instanceof SquareLayout) {
			glview_squareLayout = (SquareLayout) findViewById(R.id.glview_squareLayout);
		}


		
		if (!isPrivateMode) {
			setMonitorGlview();
			// VR full-view devices with the call view hidden get a square view (960 by 960 gives
			// 1:1). All others get 16:9.
			if (mDevice != null && mDevice.getVrmode() != 0 && mDevice.getFgSupportFullView() == 1&&!isShowCallView()) {
					LogHelper.v("LiveViewActivity", "setMonitorGlview  >>>>>1");
					resetMonitorViewHeight(960f, 960f);
					
				}else{
					willShowH265Monitor=false;
					if (right_image2 != null) {
						right_image2.setVisibility(View.GONE);
					}
					LogHelper.v("LiveViewActivity", "setMonitorGlview  >>>>3");
					isChangeonConfigChange=false;
					if (fullview_change_img!=null) {
						fullview_change_img.setVisibility(View.GONE);
				
					}
					if (monitor_rl != null) {
						monitor_rl = null;
					}
					monitor_rl = (RelativeLayout) findViewById(R.id.monitor_rl);
					
					
					if (!isHorizontal) {
						findViewById(R.id.live_amplify_vertical_rl).setVisibility(View.VISIBLE);

						if (vr_mode_gray_iv_rl!=null) {
							vr_mode_gray_iv_rl.setVisibility(View.GONE);
						}
						resetMonitorViewHeight(16f, 9f);
					}
					
					// These devices get 16:9 in landscape too. In portrait the same height is
					// applied a second time.
					if (mDevice.cfg_tp_detect == 1||mDevice.cfg_pos_dev == 1){
						resetMonitorViewHeight(16f, 9f);
						
						
					}

					if (img_control_runrefresh!=null) {
						img_control_runrefresh.setVisibility(View.GONE);
					}
					if (text_time!=null) {
						text_time.setVisibility(View.GONE);
					}
					
				}
		}
		
		// Detaching the camera, hiding the GL view and setting willShowH265Monitor only happen
		// when saveImage_iv exists. The 16:9 height and hidden time text apply either way.
		if (isPrivateMode) {
			if (saveImage_iv!=null) {
				saveImage_iv.setBackgroundResource(R.drawable.image_findmycamera_live_pics_cctv_bg_privacy);
				saveImage_iv.setVisibility(View.VISIBLE);

				LinearLayout unlock_ll = (LinearLayout) findViewById(R.id.unlock_ll);
				// Keeperplus builds never show the unlock row.
				if (!UIFuntionUtil.isKeeperplus()) {
					if (unlock_ll!=null) {
						unlock_ll.setVisibility(View.VISIBLE);
					}
				}
				
				if (glview_squareLayout!=null) {
					glview_squareLayout.setVisibility(View.GONE);
				}
				if (monitorGlview != null) {

					monitorGlview.deattachCamera();
					monitorGlview.setVisibility(View.GONE);
					willShowH265Monitor=true;
				}
			}
			if (text_time!=null) {
				text_time.setVisibility(View.GONE);
			}
			resetMonitorViewHeight(16f, 9f);
			

		}else{

			if (saveImage_iv!=null) {
				saveImage_iv.setBackgroundResource(R.drawable.image_findmycamera_live_pics_cctv_bg_privacy);
				saveImage_iv.setVisibility(View.GONE);

				LinearLayout unlock_ll = (LinearLayout) findViewById(R.id.unlock_ll);
				if (unlock_ll!=null) {
					unlock_ll.setVisibility(View.GONE);
				}
			
			}
			
		}
		// Runs in both private and normal mode, after all visibility above is set.
		setKeeperPlusView();
	}

}
