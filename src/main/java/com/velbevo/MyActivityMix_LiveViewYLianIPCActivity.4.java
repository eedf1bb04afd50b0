package com.velbevo;
import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.baidu.push.WANStreamInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.adapter.FindCamProPlaybackEventAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.base.RefreshType;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.PresetInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.PermissionUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import com.yanzhenjie.recyclerview.cehua.SwipeRecyclerView;
import com.velbevo.listener.CallbackTimeSecListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
		GestureDetector.OnGestureListener,View.OnClickListener,CallbackTimeSecListener,BridgeService.PlayInterface,AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult,TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer,
		PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener,AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface{
	private PopupWindow mPrivacyOpenPrivacyDialog2;

	RelativeLayout monitor_rl;
    boolean isquit;

    /**
     * Two logs count as the same entry when both the alarm type and the alarm time match; all
     * other fields are ignored. This is a linear scan, so the cost grows with the list size.
     */
    boolean checkExistList( DoorBellLog doorBellLog){
    	int size=mDoorBellLogList.size();
	    for(int i = 0; i < size; i ++) {
		    DoorBellLog Temp=mDoorBellLogList.get(i);
		    if (Temp.bAlarmType==doorBellLog.bAlarmType&&Temp.dwAlarmTime==doorBellLog.dwAlarmTime){
			    return true;
		    }
	    }
    	return false;
    }

	/**
	 * Opens a full-screen popup with just a title, because the content text is hidden. Cancel
	 * dismisses it. OK opens the privacy password dialog first and then dismisses this one.
	 */
	public void showChangePwdDialog() {
		View view = getLayoutInflater().inflate(
				R.layout.mylayout_m20210508_dialog_ipc_replace, null);
		mPrivacyOpenPrivacyDialog2 = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		TextView tvTitle = (TextView) view.findViewById(R.id.replace_title);
		TextView tvContent = (TextView) view.findViewById(R.id.replace_tv);
		TextView tvCancel = (TextView) view.findViewById(R.id.replace_cancel);
		TextView tvOk = (TextView) view.findViewById(R.id.replace_ok);

		tvTitle.setText(getString(R.string.MyCameraStringMix_MiMaCuoWuShiFouXGMM));
		tvContent.setVisibility(View.GONE);
		tvOk.setTextColor(getResources().getColor(R.color.blue_light));

		tvCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPrivacyOpenPrivacyDialog2.dismiss();
			}
		});
		tvOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showChangePrivacyPWDDialo();

				mPrivacyOpenPrivacyDialog2.dismiss();
			}
		});
		mPrivacyOpenPrivacyDialog2.setOutsideTouchable(true);
		// The offsets are a quarter of monitor_rl's width and half its height. Before layout both
		// are 0, and the popup then sits at the origin.
		mPrivacyOpenPrivacyDialog2.showAtLocation(
                MyActivityMix_LiveViewYLianIPCActivity.this.findViewById(R.id.rlmonitor),
				Gravity.NO_GRAVITY, monitor_rl.getWidth() / 4,
				monitor_rl.getHeight() / 2);
	}

    /**
     * Has three states. If presets exist, the list is shown. If the list is empty after a
     * successful fetch, the no-preset tip is shown. If it is empty and the fetch has not
     * succeeded, the loading tip is shown. Each view is null-checked, so this also works with
     * layouts that lack it.
     */
    private void showPresetListInfo() {
        if (presetList.size() > 0) {
            if (no_preset_tips_ll != null) {
                no_preset_tips_ll.setVisibility(View.GONE);
            }
            if (liv_preset_lv != null) {
                liv_preset_lv.setVisibility(View.VISIBLE);
            }
            if (getting_preset_tip != null) {
                getting_preset_tip.setVisibility(View.GONE);
            }
        } else {
            if (isGetPresetListSuccess) {
                if (getting_preset_tip != null) {
                    getting_preset_tip.setVisibility(View.GONE);
                }
                if (no_preset_tips_ll != null) {
                    no_preset_tips_ll.setVisibility(View.VISIBLE);
                }
            } else {
                if (no_preset_tips_ll != null) {
                    no_preset_tips_ll.setVisibility(View.GONE);
                }
                if (liv_preset_lv != null) {
                    liv_preset_lv.setVisibility(View.GONE);
                }
                if (getting_preset_tip != null) {
                    getting_preset_tip.setVisibility(View.VISIBLE);
                }
            }
        }

    }
    private SwipeRecyclerView event_log_listview;
    /**
     * Shows the SSID in bold.
     */
    private void configurationWifi(String ssid) {
        txtWiFiSSID.setText(ssid);
        txtWiFiSSID.setTypeface(null, Typeface.BOLD);
    }

    private TextView getting_preset_tip, txtWiFiSSID;
    private LinearLayout no_preset_tips_ll;
	MyHorizontalScrollView myHorizontalScrollView;

	private ListView liv_preset_lv;
    private boolean isGetPresetListSuccess;
    private List<PresetInfo> presetList;
    private FindCamProPlaybackEventAdapter mFindCamProPlaybackEventAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Copies one page of pageNum entries, starting at pageIndex * pageNum, from the full log list.
     * For example, pageIndex 2 and pageNum 10 give indices 20 to 29, cut short at the list size. A
     * pageNum of 0 always yields an empty page.
     */
    public void setPageDoorBellLogListData(){
        mPageDoorBellLogList.clear();
        for(int i=0;i<pageNum;i++){
            if(pageIndex * pageNum + i < mDoorBellLogList.size()){
                DoorBellLog temp = mDoorBellLogList.get(pageIndex * pageNum + i);
                mPageDoorBellLogList.add(temp);
            }
        }
        // Only a load-more request changes the adapter. An empty page means the end has been
        // reached, so a toast is shown and the footer is hidden, which stops further load-more
        // triggers.
        if(this.mRefreshType == RefreshType.LOAD_MORE ){
            if(mPageDoorBellLogList.size() == 0){
                UIFuntionUtil.isFindcamCompany();
                // The toast and the footer change are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), R.string.MyCameraStringMix_MeiYouGengDuoXiaoXi, Toast.LENGTH_SHORT).show();
                        mFindCamProPlaybackEventAdapter.setFooterVisible(false);
                    }
                });
            }else{
                mFindCamProPlaybackEventAdapter.insertItemsFromTail(mPageDoorBellLogList);
            }
        }

    }
    private int pageNum;
    private int size;
    private List<DoorBellLog> mPageDoorBellLogList;
    private List<DoorBellLog> mDoorBellLogList;

    private int pageIndex;
    private RefreshType mRefreshType;
    private String mDevUID;
    /**
     * All three frames send their clicks to this activity's onClick.
     */
    public void initKaanskyJingBaoLandscapeUI() {
        FrameLayout kaansky_jingdi_fl = (FrameLayout) findViewById(R.id.kaansky_jingdi_fl);
        FrameLayout kaansky_deng_fl = (FrameLayout) findViewById(R.id.kaansky_deng_fl);
        FrameLayout kaansky_stop_fl = (FrameLayout) findViewById(R.id.kaansky_stop_fl);
        kaansky_jingdi_fl.setOnClickListener(this);
        kaansky_deng_fl.setOnClickListener(this);
        kaansky_stop_fl.setOnClickListener(this);

    }
    private ImageView event_logs_empty_img;
    private DeviceInfo mDevice;
    private void initTimeLineLogListView() {
        event_logs_empty_img = (ImageView) findViewById(R.id.event_logs_empty_img);
        event_log_listview = (SwipeRecyclerView) findViewById(R.id.event_log_listview);

        // Layouts without the log list return here, so setCallBack is never reached for them.
        if(event_log_listview == null){
            return;
        }
        if(mFindCamProPlaybackEventAdapter == null){
            mFindCamProPlaybackEventAdapter = new FindCamProPlaybackEventAdapter(this);
        }
        mFindCamProPlaybackEventAdapter.isShouldFresh = false;
        mFindCamProPlaybackEventAdapter.setUid(mDevUID);
        mFindCamProPlaybackEventAdapter.setIslanScreen(isHorizontal);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if(event_log_listview != null){
            event_log_listview.setLayoutManager(mLayoutManager);
            mFindCamProPlaybackEventAdapter.setmDoorbellLogPlaybackCalback(mDoorbellLogPlaybackCalback);
            event_log_listview.setAdapter(mFindCamProPlaybackEventAdapter);
            // Paging starts again from the first page each time the list view is set up.
            pageIndex = 0;
            if (mDoorBellLogList.size() > 0) {
                event_log_listview.setVisibility(View.VISIBLE);
                event_logs_empty_img.setVisibility(View.GONE);
                mFindCamProPlaybackEventAdapter.setUid(mDevUID);
                mFindCamProPlaybackEventAdapter.setData(mDoorBellLogList,mDevice);

            }
            event_log_listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if(newState == RecyclerView.SCROLL_STATE_IDLE){

                        // Last visible position + 1 equal to the item count means the list has
                        // been scrolled to its final row.
                        if (mLayoutManager.findLastVisibleItemPosition() + 1 == mLayoutManager.getItemCount()) {
                            // The visible footer is the guard that allows one load-more per
                            // arrival at the bottom. It is hidden before the request goes out, so
                            // repeated idle events do not send the request again.
                            if(mFindCamProPlaybackEventAdapter.isFooterVisible()){
                                mFindCamProPlaybackEventAdapter.setFooterVisible(false);
                                mRefreshType = RefreshType.LOAD_MORE;
                                // For cfg_pos_dev 1, further logs are requested from the device,
                                // continuing from the packet_index of the last stored log. Other
                                // devices page through the list already held in memory.
                                if(mDevice.cfg_pos_dev == 1){
                                    int startTime = myHorizontalScrollView.getToadyStartTime();
                                    int endTime = myHorizontalScrollView.getToadyEndTime();
                                    // With one log or fewer, pageIndex keeps its current value, so
                                    // the request starts at pageIndex + 1.
                                    if(mDevice.cfg_pos_dev == 1 && mDoorBellLogList.size() > 1){
                                        pageIndex = mDoorBellLogList.get(mDoorBellLogList.size()-1).packet_index;
                                    }
                                    CPPPPIPCChannelManagement.getInstance().getDevicePostLogs(mDevUID,startTime,endTime,255,pageIndex+1,pageIndex+1);
                                }else{
                                    pageIndex++;
                                    setPageDoorBellLogListData();
                                }

                            }
                        }
                    }
                }
            });
        }

        setCallBack();
    }
    private MyProgressBar mProgressBar;
    /**
     * The GL view is detached from the camera and all talk is stopped before finishing. The result
     * carries the uuid, uid and stream type, and the snapshot entry is always null.
     */
    private void quit() {
        mProgressBar.show();
        if(monitorGlview != null){
            monitorGlview.deattachCamera();
        }
        StopAllSpeak();
        Bundle bundle = new Bundle();
        bundle.putString("dev_uuid", mDevUUID);
        bundle.putString("dev_uid",mDevUID);
        bundle.putByteArray("snapshot", null);

        bundle.putInt("camera_channel", streamType);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        isquit = true;
        finishMyActivity();
        System.gc();
    }

    /**
     * The file is registered with the media store on devices before M, or when either storage
     * permission is granted. Otherwise both permissions are requested and the file is not
     * registered on this call. Runtime exceptions are only logged.
     */
    private void addImageGallery(File file) {
        try {
            int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int permission1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (permission == PackageManager.PERMISSION_GRANTED) || (permission1 == PackageManager.PERMISSION_GRANTED)) {

                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }else{
                Log.d("DeviceTypeRuntimeCheck", "requestCameraPermission else");
                PermissionUtils.requestPermission(this, 2);
                PermissionUtils.requestPermission(this, 3);

            }
        } catch (RuntimeException e) {
            Log.e("DeviceTypeRuntimeCheck", "RuntimeException:" + e.getMessage());
        }

    }

    /**
     * A null or empty name returns false and writes nothing. An existing file with that name is
     * overwritten at JPEG quality 100.
     */
    private boolean saveImage( String strFileName,Bitmap bitmap) {
        if (strFileName !=null && strFileName.length() > 0) {
            FileOutputStream outStream = null;
            try {
                outStream = new FileOutputStream(strFileName, false);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

                outStream.flush();
                outStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                return false;
            }
            LogHelper.v("IOTCamera", "缩略图保存成功");

            // Only after a successful write is the file added to the gallery and the bitmap stored
            // as the device snapshot.
            addImageGallery(new File(strFileName));
            mDevice.setSnapshot(bitmap);
            return true;
        }

        return false;
    }

    /**
     * Encodes the image to JPEG at quality 100 in memory and decodes it into a new bitmap. If an
     * exception occurs, the input bitmap is returned unchanged.
     */
    private Bitmap compressImage(Bitmap image) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
            return bitmap;
        }catch (Exception e){
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Builds IMG_yyyyMMdd_HHmmss.jpg. Calendar.MONTH counts from 0, hence the + 1. For example,
     * month 3, day 5 at 9:07:02 gives IMG_<year>0305_090702.jpg. Two captures within the same
     * second get the same name.
     */
    public static String getFileNameWithTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int milliSecond = calendar.get(Calendar.MILLISECOND);

        StringBuffer sb = new StringBuffer();

        sb.append("IMG_");
        sb.append(year);
        if (month < 10)
            sb.append('0');
        sb.append(month);
        if (day < 10)
            sb.append('0');
        sb.append(day);

        sb.append('_');

        if (hour < 10)
            sb.append('0');
        sb.append(hour);
        if (minute < 10)
            sb.append('0');
        sb.append(minute);
        if (second < 10)
            sb.append('0');
        sb.append(second);
        sb.append(".jpg");

        return sb.toString();
    }

    /**
     * Quality maps to three bands: below 30 gives MyCameraStringMix_Cha, 30 to 59 gives
     * MyCameraStringMix_PuTong, and 60 or above gives MyCameraStringMix_Jia.
     */
    private String getPerformance(int quality) {
        if (quality < 30) {
            return getText(R.string.MyCameraStringMix_Cha).toString();
        } else if (quality < 60) {
            return getText(R.string.MyCameraStringMix_PuTong).toString();
        } else {
            return getText(R.string.MyCameraStringMix_Jia).toString();
        }
    }

    /**
     * Mode 0 is P2P, 1 is Relay and 2 is MyCameraStringMix_JuYuWang. Any other value, including
     * negative ones, falls through to MyCameraStringMix_Wu.
     */
    private String getSessionMode(int mode) {
        if (mode == 0) {
            return getText(R.string.MyCameraStringMix_P2P).toString();
        } else if (mode == 1) {
            return getText(R.string.MyCameraStringMix_Relay).toString();
        } else if (mode == 2) {
            return getText(R.string.MyCameraStringMix_JuYuWang).toString();
        } else {
            return getText(R.string.MyCameraStringMix_Wu).toString();
        }
    }
	private boolean isHorizontal;
    private int streamType;
	private GLView monitorGlview;

    FindCamProPlaybackEventAdapter.DoorbellLogPlaybackCalback mDoorbellLogPlaybackCalback;

	private String mDevUUID;
}
