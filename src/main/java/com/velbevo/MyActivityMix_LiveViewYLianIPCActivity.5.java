package com.velbevo;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;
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
import com.sylato.MyActivityMix_KannskyDoorbellHistoryEventActivity;
import com.sylato.adapter.FindCamProPlaybackEventAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.base.RefreshType;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.yanzhenjie.recyclerview.cehua.SwipeRecyclerView;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.List;

public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, CallbackTimeSecListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {
    private FindCamProPlaybackEventAdapter mFindCamProPlaybackEventAdapter;
    private SwipeRecyclerView event_log_listview;
    private TextView check_state_person_normal_tv, check_state_person_warm_tv;
    private ImageView event_logs_empty_img;
    private List<DoorBellLog> mDoorBellLogList;
    private String mDevUID;
    private DeviceInfo mDevice;
    private boolean isHorizontal;
    private int pageIndex,size;
    private LinearLayoutManager mLayoutManager;
    private RefreshType mRefreshType;
    TextView today_data_tv;

    /**
     * Binds the event-log views for the current orientation, wires paging and the history
     * shortcuts, then requests today's logs. Needs mDevice and mDoorBellLogList to be non-null,
     * because both are read without checks.
     */
    public void initdataTempratureUI() {
        this.event_logs_empty_img = (ImageView) findViewById(R.id.event_logs_empty_img);

        // Landscape and portrait use different list ids. The result may be null, which is why the
        // list setup below is guarded.
        if (isHorizontal) {
            this.event_log_listview = (SwipeRecyclerView) findViewById(R.id.event_log_listview);
        } else {
            this.event_log_listview = (SwipeRecyclerView) findViewById(R.id.event_log_listviewk);
        }
        // Hides both subtitle rows for cfg_pos_dev == 1 devices. Each view is null-checked because
        // a layout may lack it.
        if (mDevice.cfg_pos_dev == 1) {
            View v1 = (View) findViewById(R.id.subtitle_data_ll);
            View v = (View) findViewById(R.id.subtitle_ll);
            if (v1 != null) {
                v1.setVisibility(View.GONE);
            }
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
        this.check_state_person_normal_tv = (TextView) findViewById(R.id.check_state_person_normal_tv);
        this.check_state_person_warm_tv = (TextView) findViewById(R.id.check_state_person_warm_tv);
        this.today_data_tv = (TextView) findViewById(R.id.today_data_tv);
        this.today_data_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This entry passes no "type" extra, unlike the two person-state entries below,
                // which pass 2 and 1.
                Intent mIntent = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_KannskyDoorbellHistoryEventActivity.class);
                mIntent.putExtra("isLandLandscape", isHorizontal);
                mIntent.putExtra("uid", mDevUID);
                startActivity(mIntent);
            }

        });
        this.check_state_person_warm_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_KannskyDoorbellHistoryEventActivity.class);
                mIntent.putExtra("isLandLandscape", isHorizontal);
                mIntent.putExtra("uid", mDevUID);
                mIntent.putExtra("type", 2);
                startActivity(mIntent);
            }

        });
        this.check_state_person_normal_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_KannskyDoorbellHistoryEventActivity.class);
                mIntent.putExtra("isLandLandscape", isHorizontal);
                mIntent.putExtra("uid", mDevUID);
                mIntent.putExtra("type", 1);
                MyActivityMix_LiveViewYLianIPCActivity.this.startActivity(mIntent);
            }

        });

        // The adapter survives repeated calls; only its flags and uid are refreshed.
        if (mFindCamProPlaybackEventAdapter == null) {
            mFindCamProPlaybackEventAdapter = new FindCamProPlaybackEventAdapter(this);
        }
        mFindCamProPlaybackEventAdapter.isShouldFresh = false;
        mFindCamProPlaybackEventAdapter.setUid(mDevUID);
        mFindCamProPlaybackEventAdapter.setIslanScreen(isHorizontal);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (event_log_listview != null) {
            event_log_listview.setLayoutManager(mLayoutManager);
            mFindCamProPlaybackEventAdapter.setmDoorbellLogPlaybackCalback(mDoorbellLogPlaybackCalback);
            event_log_listview.setAdapter(mFindCamProPlaybackEventAdapter);
            // pageIndex is reset here only when the list view exists. Otherwise the first request
            // below reuses the previous value.
            pageIndex = 0;
            // An empty list leaves the visibility of the list and the empty image as they were.
            if (mDoorBellLogList.size() > 0) {
                event_log_listview.setVisibility(View.VISIBLE);
                event_logs_empty_img.setVisibility(View.GONE);
                mFindCamProPlaybackEventAdapter.setUid(mDevUID);
                mFindCamProPlaybackEventAdapter.setData(mDoorBellLogList, mDevice);
            }

            event_log_listview.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Loads the next page only when scrolling has stopped with the last item
                    // showing. Hiding the footer first means later idle events skip this block
                    // until the footer is shown again, so one request goes out per page.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && mLayoutManager.findLastVisibleItemPosition() + 1 == mLayoutManager.getItemCount()) {
                        if (mFindCamProPlaybackEventAdapter.isFooterVisible()) {
                            mFindCamProPlaybackEventAdapter.setFooterVisible(false);
                            mRefreshType = RefreshType.LOAD_MORE;
                            if (mDevice.cfg_pos_dev == 1) {
                                int startTime = DateUtils.getTodayStartTime(UIFuntionUtil.getRealTimeZone(mDevice));
                                // One-day window in seconds: 24 * 60 * 60 = 86400 after today's
                                // start in the device's time zone.
                                int endTime = startTime + 24 * 60 * 60;
                                // With one entry or none, pageIndex stays at its previous value.
                                // Otherwise it jumps to the packet_index of the last entry, and
                                // the page after that is requested as both start and end.
                                if (mDevice.cfg_pos_dev == 1 && mDoorBellLogList.size() > 1) {
                                    pageIndex = mDoorBellLogList.get(mDoorBellLogList.size() - 1).packet_index;
                                }
                                CPPPPIPCChannelManagement.getInstance().getDevicePostLogs(mDevUID, startTime, endTime, 255, pageIndex + 1, pageIndex + 1);
                            } else {
                                // Other devices page through data already held, by the incremented
                                // pageIndex, instead of sending a new request.
                                pageIndex++;
                                setPageDoorBellLogListData();
                            }
                        }
                    }

                }
            });

        }
        this.setCallBack();
        int startTime = DateUtils.getTodayStartTime(UIFuntionUtil.getRealTimeZone(mDevice));
        int endTime = startTime + 24 * 60 * 60;
        if (mDevice.cfg_pos_dev == 1) {
            // The first post-log request asks for page pageIndex as both its start and end.
            CPPPPIPCChannelManagement.getInstance().getDevicePostLogs(mDevUID, startTime, endTime, 255, pageIndex, pageIndex);
        } else {
            CPPPPIPCChannelManagement.getInstance().getDeviceAlarmLogs(mDevUID, startTime, endTime, 56);
        }
    }


    FindCamProPlaybackEventAdapter.DoorbellLogPlaybackCalback mDoorbellLogPlaybackCalback;
}
