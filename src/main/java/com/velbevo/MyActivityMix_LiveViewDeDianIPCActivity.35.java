package com.velbevo;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;

/**
 * Live view activity. The members here set up the camera's zoom and PTZ controls: they bind the
 * views, attach touch and click handlers that send zoom messages, and show or hide the zoom
 * controls by device capabilities and company code.
 */
public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity
        implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack,
        ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RetrofitRxjavaLogsInterface {

    private GLView monitorGlview;
    private String mDevUID;
    private ImageView csee_control_amplification_img, csee_control_narrow_img;
    private boolean isHorizontal;

    private String companyCode;


    //多点IPC的云台
    PTZCtlView mycircle;

    private DeviceInfo mDevice;


    private RelativeLayout image_control_zoom_rlayout;
    private ImageView enlarge_img;
    private ImageView narrow_img;
    private ImageView enlarge_min_img;
    private ImageView telescope_enlarge_img;
    private ImageView telescope_narrow_img;
    private RelativeLayout telescope_rel;
    private RelativeLayout enlarge_rel;


    private boolean telescopeEnable;
    private TextView ptz_zoom_txt;
    private TextView ptz_zoom_txt_new;
    private LinearLayout new_ll;
    private LinearLayout image_control_amplification_llayout;
    private LinearLayout image_control_narrow_llayout;
    private RelativeLayout csee_ptz_rel;
    private LinearLayout ptz_ctl_ll;

    private int deviceZoomValue;
    private LinearLayout image_control_zoom_llayout;

    private LiveImgControlOnClick mLiveImgControlOnClick;


    private Handler mZoomHandler;

    private void initFinCamView(){
        telescope_rel = (RelativeLayout) findViewById(R.id.telescope_rel);
        enlarge_rel = (RelativeLayout) findViewById(R.id.enlarge_rel);


        try {
            if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1) {
                // The current zoom value is requested from the camera only when it reports auto
                // focus support. The reply is what deviceZoomValue is built from.
                CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(mDevUID);
                if (telescope_rel != null) {
                    telescope_rel.setVisibility(View.VISIBLE);
                }
            } else {
                if (telescope_rel != null) {
                    telescope_rel.setVisibility(View.GONE);
                }
            }

            // The previous PTZ view is released before the view is looked up again. This keeps a
            // repeated call from leaving old listeners on a released instance.
            if (null != mycircle) {
                mycircle.releaseView();
                mycircle = null;
            }
            mycircle = (PTZCtlView) findViewById(R.id.mycircle);
            if (null != mycircle) {
                // The PTZ view is told about the orientation before the touch listener is
                // attached, so the first move events use the right layout.
                mycircle.setLandscapePlay(isHorizontal);
                mycircle.setOnTouchMoveListener(this);
            }

            ptz_ctl_ll = (LinearLayout) findViewById(R.id.ptz_ctl_ll);
            image_control_amplification_llayout = (LinearLayout) findViewById(R.id.image_control_amplification_llayout);
            image_control_narrow_llayout = (LinearLayout) findViewById(R.id.image_control_narrow_llayout);
            image_control_amplification_llayout.setOnClickListener(mLiveImgControlOnClick);
            image_control_narrow_llayout.setOnClickListener(mLiveImgControlOnClick);


            if (null != csee_control_amplification_img) {
                csee_control_amplification_img.setOnClickListener(mLiveImgControlOnClick);
                csee_control_narrow_img.setOnClickListener(mLiveImgControlOnClick);
            }
            enlarge_img = (ImageView) findViewById(R.id.enlarge_img);
            narrow_img = (ImageView) findViewById(R.id.narrow_img);
            enlarge_min_img = (ImageView) findViewById(R.id.enlarge_min_img);
            telescope_enlarge_img = (ImageView) findViewById(R.id.telescope_enlarge_img);
            telescope_narrow_img = (ImageView) findViewById(R.id.telescope_narrow_img);
            if (enlarge_min_img != null) {
                enlarge_min_img.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mZoomHandler.sendEmptyMessage(200);
                    }

                });
            }

            // Touch down starts zooming; any action other than move stops it
            if (telescope_narrow_img != null) {
                telescope_narrow_img.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Action 0 is a finger down. Action 2 is a move, which leaves the repeat
                        // running. Every other action, including up and cancel, stops it.
                        if (event.getAction() == 0) {
                            telescopeEnable = true;
                            mZoomHandler.sendEmptyMessage(109);
                        } else if ((event.getAction() == 1)
                                || (event.getAction() != 2)) {
                            // Clearing the flag together with removing the message stops a repeat
                            // that is already queued.
                            telescopeEnable = false;
                            mZoomHandler.removeMessages(109);
                        }
                        return true;
                    }

                });
            }
            if (telescope_enlarge_img != null) {
                telescope_enlarge_img.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == 0) {
                            telescopeEnable = true;
                            mZoomHandler.sendEmptyMessage(108);
                        } else if ((event.getAction() == 1)
                                || (event.getAction() != 2)) {
                            telescopeEnable = false;
                            mZoomHandler.removeMessages(108);
                        }
                        return true;
                    }

                });
            }
            if (enlarge_img != null) {
                enlarge_img.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == 0) {
                            telescopeEnable = true;
                            mZoomHandler.sendEmptyMessage(106);
                        } else if ((event.getAction() == 1)
                                || (event.getAction() != 2)) {
                            telescopeEnable = false;
                            mZoomHandler.removeMessages(106);
                        }
                        return true;
                    }

                });
            }
            if (narrow_img != null) {
                narrow_img.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == 0) {
                            telescopeEnable = true;
                            mZoomHandler.sendEmptyMessage(107);
                        } else if ((event.getAction() == 1)
                                || (event.getAction() != 2)) {
                            telescopeEnable = false;
                            mZoomHandler.removeMessages(107);
                        }
                        return true;
                    }

                });
            }



            if (image_control_amplification_llayout != null) {
                image_control_amplification_llayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == 0) {
                            telescopeEnable = true;
                            mZoomHandler.sendEmptyMessage(101);
                        } else if ((event.getAction() == 1)
                                || (event.getAction() != 2)) {
                            telescopeEnable = false;
                            // Removing only the pending repeat for this code stops the zoom step
                            // when the finger lifts. The handler is expected to keep re-posting
                            // the code while telescopeEnable is true.
                            if (mZoomHandler.hasMessages(101)) {
                                mZoomHandler.removeMessages(101);
                            }
                        }
                        // Returning false lets the click listener set earlier on this view still
                        // fire after the touch. The telescope and enlarge handlers return true, so
                        // they consume the whole gesture and get no click.
                        return false;
                    }
                });
            }
            if (csee_control_amplification_img != null) {
                csee_control_amplification_img.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == 0) {
                            telescopeEnable = true;
                            mZoomHandler.sendEmptyMessage(101);
                        } else if ((event.getAction() == 1)
                                || (event.getAction() != 2)) {
                            telescopeEnable = false;
                            if (mZoomHandler.hasMessages(101)) {
                                mZoomHandler.removeMessages(101);
                            }
                        }
                        return false;
                    }
                });
            }

            if (image_control_narrow_llayout != null) {
                image_control_narrow_llayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == 0) {
                            telescopeEnable = true;
                            mZoomHandler.sendEmptyMessage(102);
                        } else if ((event.getAction() == 1)
                                || (event.getAction() != 2)) {
                            telescopeEnable = false;
                            if (mZoomHandler.hasMessages(102)) {
                                mZoomHandler.removeMessages(102);
                            }
                        }
                        return false;
                    }
                });
            }
            if (csee_control_narrow_img != null) {
                csee_control_narrow_img.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == 0) {
                            telescopeEnable = true;
                            mZoomHandler.sendEmptyMessage(102);
                        } else if ((event.getAction() == 1)
                                || (event.getAction() != 2)) {
                            telescopeEnable = false;
                            if (mZoomHandler.hasMessages(102)) {
                                mZoomHandler.removeMessages(102);
                            }
                        }
                        return false;
                    }
                });
            }
            image_control_zoom_llayout = (LinearLayout) findViewById(R.id.image_control_zoom_llayout);
            ptz_ctl_ll = (LinearLayout) findViewById(R.id.ptz_ctl_ll);
            new_ll = (LinearLayout) findViewById(R.id.new_ll);
            // The size listener and the focus tool are set up in portrait, or in landscape when
            // UIFuntionUtil.isKeeperplus() is true. The portrait zoom layout is only looked up in
            // portrait.
            if (!isHorizontal || UIFuntionUtil.isKeeperplus()) {
                if (!isHorizontal) {
                    image_control_zoom_rlayout = (RelativeLayout) findViewById(R.id.image_control_zoom_rlayout);
                }
                mycircle.setSizeChangeListener(this);
                //对焦工具
                TextView autofocus_tv = (TextView) findViewById(R.id.autofocus_tv);
                if (autofocus_tv != null && UIFuntionUtil.isShowAutoFocusView()) {
                    // The focus button is shown only for devices with a p2p version above 14 that
                    // report auto focus support.
                    if (mDevice != null && mDevice.getP2pVersion() > 14 && mDevice.getFgSupportAutoFocus() == 1) {
                        autofocus_tv.setVisibility(View.VISIBLE);
                        autofocus_tv.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                long adaptingTime = PreferenceUtil.getInstance().getLong(mDevUID + "ADAPTINGTIME");
                                long currentTime = System.currentTimeMillis() - adaptingTime;
                                // A stored timestamp above 10 means adaptation was started before.
                                // Within 120 s of it only the remaining time is shown, and the
                                // command is not sent again. For example, 45 s after the start the
                                // toast reads "75 Sec", because the elapsed seconds are truncated
                                // by the integer division.
                                if (currentTime < 120 * 1000 && adaptingTime > 10) {
                                    //显示部分读秒
                                    ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this
                                            , getString(R.string.MyCameraStringMix_ShiPeiZhongQingDengDai) + " " + (120 - currentTime / 1000) + " Sec");
                                    // Returning false leaves the long press unconsumed, both here
                                    // and below.
                                    return false;
                                } else {
                                    ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this
                                            , getString(R.string.MyCameraStringMix_ShiPeiZhongQingDengDai) + " 120 Sec");
                                    // The start time is stored per device UID. The 120 s wait
                                    // therefore survives leaving the screen and applies to each
                                    // camera separately.
                                    PreferenceUtil.getInstance().putLong(mDevUID + "ADAPTINGTIME", System.currentTimeMillis());


                                    //下发命令
                                    CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 38);
                                }
                                return false;
                            }
                        });

                    }
                }
            }
            // The zoom controls are shown only for these company codes, sub-version names, or the
            // Wise build. For everything else the zoom layout is hidden.
            if ("12".equals(companyCode) || "31".equals(companyCode)||"28".equals(companyCode)||"44".equals(companyCode) || "43".equals(companyCode) || "30".equals(companyCode) ||
                    MyActivityMix_UbiaApplication.versionNameSub.equals("37") || MyActivityMix_UbiaApplication.versionNameSub.equals("38") || MyActivityMix_UbiaApplication.versionNameSub.equals("39") ||
                    MyActivityMix_UbiaApplication.versionNameSub.equals("36")|| MyActivityMix_UbiaApplication.versionNameSub.equals("33") || "14".equals(MyActivityMix_UbiaApplication.versionNameSub) ||"42".equals(MyActivityMix_UbiaApplication.versionNameSub) || "20".equals(companyCode) || UIFuntionUtil.isWise()
                    || "56".equals(companyCode)|| "40".equals(companyCode)) {
                if (isHorizontal) {
                    // In landscape with two PTZ views, the new row replaces the zoom layout.
                    // Without that row, the old zoom layout stays visible as the fallback.
                    if (UIFuntionUtil.isShowPtzInTwoView()) {
                        if (new_ll != null) {
                            new_ll.setVisibility(View.VISIBLE);
                            // Digital zoom inside the new row is hidden whenever
                            // alwayHideDigitalZoom() says so, whatever the device flags are.
                            if (alwayHideDigitalZoom() && enlarge_rel != null) {
                                enlarge_rel.setVisibility(View.GONE);
                            }    //隐藏
                            if (image_control_zoom_llayout != null) {
                                image_control_zoom_llayout.setVisibility(View.GONE);
                            }
                        } else {
                            if (image_control_zoom_llayout != null) {
                                image_control_zoom_llayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (new_ll != null) {
                            new_ll.setVisibility(View.GONE);
                        }
                        if (image_control_zoom_llayout != null) {
                            image_control_zoom_llayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (UIFuntionUtil.isShowPtzInTwoView()) {
                        if (new_ll != null) {
                            new_ll.setVisibility(View.VISIBLE);
                            if (alwayHideDigitalZoom() && enlarge_rel != null) {
                                enlarge_rel.setVisibility(View.GONE);
                            }    //隐藏
                            if (image_control_zoom_rlayout != null) {
                                image_control_zoom_rlayout.setVisibility(View.GONE);
                            }
                            // The zoom layout is hidden only when the device both lacks auto focus
                            // and has digital zoom disabled. In that case no zoom control could
                            // act.
                            if (mDevice != null && mDevice.fgDisableDigitalZoom == 1 && mDevice.getFgSupportAutoFocus() != 1) {
                                if (image_control_zoom_llayout != null) {
                                    image_control_zoom_llayout.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // This is the same rule as above for the portrait layout without the
                            // new row. Otherwise the portrait zoom layout is shown.
                            if (mDevice.getFgSupportAutoFocus() != 1 && mDevice.fgDisableDigitalZoom == 1) {
                                if (image_control_zoom_llayout != null) {
                                    image_control_zoom_llayout.setVisibility(View.GONE);
                                }
                            } else {
                                if (image_control_zoom_rlayout != null) {
                                    image_control_zoom_rlayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        if (new_ll != null) {
                            new_ll.setVisibility(View.GONE);
                        }
                        if (mDevice.getFgSupportAutoFocus() != 1 && mDevice.fgDisableDigitalZoom == 1) {
                            if (image_control_zoom_llayout != null) {
                                image_control_zoom_llayout.setVisibility(View.GONE);
                            }
                            // The PTZ area is hidden or shown together with the zoom controls in
                            // the single-view portrait case.
                            if (csee_ptz_rel != null) {
                                csee_ptz_rel.setVisibility(View.GONE);
                            }
                        } else {
                            if (image_control_zoom_rlayout != null) {
                                image_control_zoom_rlayout.setVisibility(View.VISIBLE);
                            }
                            if (csee_ptz_rel != null) {
                                csee_ptz_rel.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                if (monitorGlview != null) {
                    try {
                        // The GL view allows pinch zoom unless the device flag disables digital
                        // zoom. Any value other than 1 keeps it enabled.
                        monitorGlview.surportDigitalZoom = mDevice.fgDisableDigitalZoom != 1;
                        // The device zoom value is scaled in int before the float division. For
                        // example, a scale of 2.0 with deviceZoomValue 30 gives 30*10/100f = 3.0,
                        // and the tip shows "X6.0".
                        float zoom = Float.valueOf(monitorGlview.getCurrentScale()) * (deviceZoomValue * 10 / 100f);
                        setZoomValueTip(zoom + "");
                    } catch (NumberFormatException e) {
                        setZoomValueTip("");
                    }
                }
            } else {
                if (image_control_zoom_llayout != null) {
                    image_control_zoom_llayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This clamps the zoom value to the device maximum. A maximum of 0 or less means no limit. For
     * example, a value of 40 with af_max_amp 30 becomes 30.
     */
    public void setMaxDeviceZoomValue() {
        if (mDevice.af_max_amp > 0 && deviceZoomValue > mDevice.af_max_amp) {
            deviceZoomValue = mDevice.af_max_amp;
        }
    }

    /**
     * The zoom tip is only written for these codes. This list is narrower than the one that shows
     * the controls: "40" and sub-version "14" show the controls but never get a tip text.
     */
    private void setZoomValueTip(String charSequence) {
        if ("12".equals(companyCode) || "31".equals(companyCode)||"30".equals(companyCode) ||
                MyActivityMix_UbiaApplication.versionNameSub.equals("33")|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub) ||
                MyActivityMix_UbiaApplication.versionNameSub.equals("37") || MyActivityMix_UbiaApplication.versionNameSub.equals("38")|| MyActivityMix_UbiaApplication.versionNameSub.equals("39") ||
                MyActivityMix_UbiaApplication.versionNameSub.equals("36") || "20".equals(companyCode) || UIFuntionUtil.isWise() ||"28".equals(companyCode)||"44".equals(companyCode) || "43".equals(companyCode) || "56".equals(companyCode)) {
            if (null != ptz_zoom_txt) {
                // The text is updated only when some zoom is possible, either through auto focus
                // or through digital zoom being enabled. Otherwise the previous text stays.
                if (ptz_zoom_txt != null && (mDevice.getFgSupportAutoFocus() == 1 || mDevice.fgDisableDigitalZoom != 1)) {
                    // The value is shown with an "X" prefix, e.g. "X6.0". An empty value leaves
                    // just "X".
                    ptz_zoom_txt.setText("X" + charSequence);
                }
            }
            if (null != ptz_zoom_txt_new) {
                if ((mDevice.getFgSupportAutoFocus() == 1 || mDevice.fgDisableDigitalZoom != 1)) {
                    ptz_zoom_txt_new.setText("X" + charSequence);
                }
            }
        }
    }
}
