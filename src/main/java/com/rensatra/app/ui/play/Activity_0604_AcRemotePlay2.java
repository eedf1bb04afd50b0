/*
 * Plays back a remote device's recorded video for one day and lets the user pause, seek, snap,
 * record, toggle sound, pick another date and add more devices. The node comes from the intent,
 * and initeDate turns the optional start-time extra into a start and end pair within one day.
 * startSearch then runs one StartSearchRecorde thread per node, which asks PlayerSearchCore for
 * matching recordings. Found files reach the main thread through handler, and toPlayBack then runs
 * on the ThreadUtil executor to load them into playLayout and start playing; timeBar seeks come
 * back through seekPlay. The date popup and the add-to-playback screen reuse these same search and
 * playback entry points, while StateChange mirrors playLayout's play, record and audio state onto
 * the buttons.
 */
package com.rensatra.app.ui.play;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Player.Core.PlayerCore;
import com.Player.Core.PlayerSearchCore;
import com.Player.Source.Date_Time;
import com.Player.Source.TDateTime;
import com.Player.Source.TVideoFile;
import com.libs.play.Class_0604_PlayBackLayout2;
import com.libs.play.Class_0604_PlayNode;
import com.libs.play.Class_0604_SeekTimeBar;
import com.libs.play.Class_0604_Show;
import com.libs.play.Class_0604_StateChangeListener2;
import com.libs.play.Class_0604_StopLisenter;
import com.libs.play.Class_0604_VideoCanvas;
import com.libs.play.Class_0604_VideoListResult;
import com.libs.utils.Class_0604_CommonData;
import com.libs.widget.Class_0604_ShowProgress;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.rensatra.app.ui.rjdevice.Activity_0604_AcAddToPlay;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.ThreadUtil;
import com.wise.telravio7.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import kankan.wheel.widget.timewheeltools.ScreenInfo;
import kankan.wheel.widget.timewheeltools.WheelMain;

/**
 * Serves as the shared click listener for most buttons, and onClick dispatches them by view id.
 */
public class Activity_0604_AcRemotePlay2 extends Activity_0604_WithBackActivity implements
        OnClickListener {

    private MyActivityMix_UbiaApplication appMain;

    private ImageButton id_0604_back_btn_lan;

    private Class_0604_PlayBackLayout2 playLayout;
    Class_0604_SeekTimeBar timeBar;
    ImageButton btnback, btnforward, btnPlay;
    private ImageButton btnRecord, btnSound;
    ImageButton btnSnap;

    private TextView tvTitle;
    private ImageView playback_date_screen_img;
    private EditText etStartTime, etEndTime;
    Class_0604_PlayNode nodePlaying;
    /**
     * Request code used when launching the add-to-playback screen; its result carries a list of
     * nodes.
     */
    final static int ADD_TO_PLAYBACK_MULTI = 3;
    /**
     * Request code whose result carries one node and one file list; this screen itself only
     * launches with ADD_TO_PLAYBACK_MULTI.
     */
    final static int ADD_TO_PLAYBACK_SINGLE = 5;
    private String deviceId;

    Button menu_btn1;
    /**
     * Starts empty and is handed to playLayout.initeData during setup; setNodeList refills this
     * same instance rather than replacing it.
     */
    private List<Class_0604_PlayNode> nodeList = new ArrayList<>(16);
    public static final int playType = 0;

    /**
     * Copies the given nodes in by clearing and adding, so later changes to the caller's list are
     * not seen here; a null argument makes addAll throw NullPointerException.
     */
    public void setNodeList(List<Class_0604_PlayNode> nodeList) {
        if (this.nodeList == null) {
            this.nodeList = new ArrayList();
        }
        this.nodeList.clear();
        this.nodeList.addAll(nodeList);
    }

    /**
     * 打开回放视频界面
     *
     * @param context
     * @param node
     */
    public static void start(Context context, Class_0604_PlayNode node) {
        // Only the "node" extra is set here, so stTime stays null and initeDate falls back to
        // today.
        Intent intent = new Intent(context, Activity_0604_AcRemotePlay2.class);
        intent.putExtra("node", node);
        context.startActivity(intent);
    }

    private TextView time_pick, tv_play_status, tv_frame_transfer;

    public final static byte READY = 0x0;
    public final static byte CONNECTTING = 0x01;
    public final static byte PLAYING = 0x02;
    public final static byte CONNECTTING_FAIL = 0x03;
    public final static byte STOP = 0x04;

    private ImageView playback_date_screen_lan;

    private PopupWindow mPopupWindowDialog;
    private WheelMain wheelMain;
    View popupView;
    private Button determine, cacel;

    /**
     * Picked date and time, shared by the picker popup, its confirm handler and getTimeInMillis.
     * The popup stores Calendar's zero-based month here while the confirm handler stores a
     * one-based month; getTimeInMillis subtracts one, so it expects the one-based form.
     */
    int year, month, day, hour, min;
    /**
     * Today's GMT date, filled by getTheDayStartTime the first time currentYear is still zero and
     * reused after that.
     */
    int currentYear;

    int currentMonth;
    int currentDay;
    int currentHour;
    int currentSecond;

    private String imageDir;
    /**
     * 录像文件存放地址
     */
    private String videoDir;

    private Class_0604_ShowProgress showProgress;

    /**
     * Local-time epoch millis of the start minute, set by initeDate with the seconds forced to
     * zero; it is static, so every instance shares it.
     */
    public static long timeMills;
    /**
     * Optional "startTime" extra in yyyy-MM-dd HH:mm:ss form; when present, the first search
     * begins at that time of its day.
     */
    public String stTime;
    private Class_0604_ShowProgress showProgress1;
    private static final int SEARCH_FINISH = 2, SEARCH_FAILED = 3,
            SEARCH_NODATA = 4;

    /**
     * True while one pane is shown and false for four panes; it is kept in step with the "1"/"4"
     * label on tv_frame_transfer.
     */
    private boolean isFrame1 = true;

    @Override
    protected void f0604initWidget(Bundle savedInstanceState) {
        super.f0604initWidget(savedInstanceState);

        appMain = (MyActivityMix_UbiaApplication) getApplicationContext();

        timeBar = findViewById(R.id.id_0604_seekbar);
        // Seeks from the bar go to seekPlay, which reads its argument as epoch seconds.
        timeBar.setOnSeekListener(this::seekPlay);
        btnPlay = findViewById(R.id.id_0604_btn_play);
        btnback = findViewById(R.id.id_0604_btn_btnback);
        btnforward = findViewById(R.id.id_0604_btnforwardy);
        btnSound = findViewById(R.id.id_0604_btn_voice);
        btnRecord = findViewById(R.id.id_0604_id_0604_btn_record);
        btnSnap = findViewById(R.id.id_0604_id_0604_btn_snap);

        tv_play_status = findViewById(R.id.id_0604_tv_play_status);

        tvTitle = findViewById(R.id.id_0604_tv_title);

        tv_frame_transfer = findViewById(R.id.id_0604_tv_frame_transfer);

        menu_btn1 = findViewById(R.id.id_0604_menu_btn1);
        menu_btn1.setOnClickListener(this);

        playback_date_screen_lan = findViewById(R.id.playback_date_screen_lan);
        Intent intent = getIntent();
        // The node is read here but only checked for null after all views and listeners are wired.
        nodePlaying = (Class_0604_PlayNode) intent.getSerializableExtra("node");
        stTime = intent.getStringExtra("startTime");
        playLayout = findViewById(R.id.id_0604_play_layout);
        playLayout.setTitleView(tvTitle);
        // Flips the pane flag and its label first and then asks playLayout to switch layouts;
        // onActivityResult triggers this same path through performClick.
        tv_frame_transfer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isFrame1) {
                    isFrame1 = false;
                    tv_frame_transfer.setText("4");
                } else {
                    isFrame1 = true;
                    tv_frame_transfer.setText("1");
                }

                // 切换四分屏状态，单四之间切换
                playLayout.switchPageNum();
            }
        });

        // When isLand is set, it is cleared and portrait is requested; otherwise landscape is
        // requested and the flag is left unchanged here.
        playback_date_screen_lan.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isLand) {
                    isLand = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (!isLand) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        // The listener is attached before the first initeData so that state callbacks from the
        // layout reach StateChange from the start.
        playLayout.setStateChangeListener(new StateChange());
        // This first initialisation uses the still-empty nodeList; files are loaded later through
        // toPlayBack or initePlaybackListAndPlay.
        playLayout.initeData(this, nodeList, false);

        // Starts in single-pane mode, matching isFrame1's initial value of true.
        playLayout.setOnePageNum(1);
        //双击屏幕切换单/四分屏
        playLayout.setOnDoubleClickListener(new Class_0604_PlayBackLayout2.OnDoubleClickListener() {

            @Override
            public void doubleClick(boolean isOne) {
                // The double-tap switch itself happens inside playLayout; this callback only syncs
                // isFrame1 and the label with the mode it reports.
                isFrame1 = isOne;
                if (isFrame1) {
                    tv_frame_transfer.setText("1");
                } else {
                    tv_frame_transfer.setText("4");
                }
            }
        });


        btnRecord.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        btnSnap.setOnClickListener(this);
        btnSound.setOnClickListener(this);
        btnback.setOnClickListener(this);
        btnforward.setOnClickListener(this);

        findViewById(R.id.id_0604_back_btn).setOnClickListener(this);
        id_0604_back_btn_lan = findViewById(R.id.id_0604_back_btn_lan);
        id_0604_back_btn_lan.setOnClickListener(this);

        // Dates are computed before the node check because initeDate depends only on stTime.
        TDateTime[] times = initeDate();

        // Returning right after finish stops startSearch and the directory lookups from running
        // with a null node.
        if (nodePlaying == null) {
            finish();
            return;
        }
        imageDir = getCurrentImageDir(nodePlaying.getRoute());
        videoDir = getCurrentVideoDir(nodePlaying.getRoute());
        // The first search covers the day built by initeDate, from its start time through 23:59.
        startSearch(times[0], times[1], nodePlaying);


        playback_date_screen_img = findViewById(R.id.playback_date_screen_img);
        // The date button may be absent from the current layout, hence the null check.
        if (playback_date_screen_img != null) {
            playback_date_screen_img.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    //时间

                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    // popupView must be inflated before setPopupWindowDialog, which looks up the
                    // confirm and cancel buttons inside it; each tap builds a new view and a new
                    // PopupWindow.
                    popupView = inflater.inflate(
                            R.layout.mylayout_m20210508_timeline_choose_dialog,
                            null);

                    setPopupWindowDialog();
                    ScreenInfo screenInfo = new ScreenInfo(Activity_0604_AcRemotePlay2.this);
                    wheelMain = new WheelMain(popupView, 0);
                    wheelMain.screenheight =  screenInfo.getHeight();
                    Calendar c = Calendar.getInstance();

                    // getTheDayStartTime returns GMT midnight in seconds, so multiplying by 1000
                    // gives millis. Read in the device's zone, the wheel's hour equals the zone
                    // offset, for example 8 at UTC+8.
                    c.setTimeInMillis(getTheDayStartTime() * 1000L);

                    year = c.get(Calendar.YEAR);
                    month = c.get(Calendar.MONTH);
                    day = c.get(Calendar.DATE);
                    hour = c.get(Calendar.HOUR_OF_DAY);
                    min = c.get(Calendar.MINUTE);
                    // The month goes to the wheel zero-based, exactly as Calendar returned it.
                    wheelMain.initDateTimePicker(year, month, day, hour, min);
                    if (mPopupWindowDialog != null) {
                        mPopupWindowDialog.showAtLocation(
                                (View) findViewById(R.id.id_0604_play_layout), Gravity.CENTER, 0, 0);
                    }

                    // bottomBtn must run after setPopupWindowDialog because it attaches listeners
                    // to the buttons that method just assigned.
                    bottomBtn();
                }

            });
        }
    }

    /**
     * 开始精确搜索录像文件
     *
     * @param startTime 搜索开始时间
     * @param endtTime  搜索截至时间
     * @param nodes     播放节点，可以是多个一起播放
     */
    public void startSearch(TDateTime startTime, TDateTime endtTime,
                            Class_0604_PlayNode... nodes) {
        // The progress dialog is created once and reused across searches; each search shows it,
        // and each StartSearchRecorde dismisses it on the main thread when it ends.
        if (showProgress == null) {
            showProgress = new Class_0604_ShowProgress(this);
            showProgress.setMessage(R.string.Searching2string_);
        }

        showProgress.show();
        // One thread runs per node, all sharing the same range; with several nodes, the first
        // thread to finish dismisses the shared dialog.
        for (int i = 0; i < nodes.length; i++) {
            StartSearchRecorde thread = new StartSearchRecorde(nodes[i],
                    startTime, endtTime);
            thread.start();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Landscape hides the title and bottom bars, goes fullscreen and shows a separate back
        // button; portrait reverses each of these steps.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            findViewById(R.id.id_0604_title_layout).setVisibility(View.GONE);
            findViewById(R.id.id_0604_bottom_view).setVisibility(View.GONE);
            fullScreenChange(true);

            playLayout.setLand(true);
            id_0604_back_btn_lan.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.id_0604_title_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.id_0604_bottom_view).setVisibility(View.VISIBLE);
            fullScreenChange(false);
            playLayout.setLand(false);
            id_0604_back_btn_lan.setVisibility(View.GONE);
        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Entering sets FLAG_FULLSCREEN and adds FLAG_LAYOUT_NO_LIMITS so the window may extend
     * outside the screen decorations; leaving clears both flags.
     */
    public void fullScreenChange(boolean iscomeIn) {
        if (!iscomeIn) {
            // 退出全屏
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_0604_btn_play:// 播放按钮
                // playAndStop toggles playback; the button icon is updated later by
                // StateChange.isPlaying, not here.
                playLayout.playAndStop();
                timeBar.setSeeking(true);
                break;
            case R.id.id_0604_btn_voice:// 声音
                // Reads the current audio state from playLayout and sets the opposite; the icon
                // change arrives through StateChange.isAudio.
                if (!playLayout.getAudio()) {
                    playLayout.setIsAudio(true);
                } else {
                    playLayout.setIsAudio(false);
                }
                break;
            case R.id.id_0604_id_0604_btn_snap:// 拍照
                try {
                    // Exceptions from snap and record are printed and swallowed, so the screen
                    // keeps running.
                    playLayout.snap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.id_0604_id_0604_btn_record:// 录像
                try {
                    // When record() returns false, the icon is reset here; the recording icon
                    // itself is set through StateChange.isRecord.
                    if (!playLayout.record()) {
                        btnRecord
                                .setImageResource(R.drawable.image_normal_btn_record);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.id_0604_btn_btnback:// 快退
                // The back and forward buttons only pass false or true to timeBar.setSeeking.
                timeBar.setSeeking(false);
                break;
            case R.id.id_0604_btnforwardy:// 快进
                timeBar.setSeeking(true);
                break;
            case R.id.id_0604_back_btn:// 返回
                finish();
                break;
            case R.id.id_0604_back_btn_lan:// 退出横屏
                // Same orientation toggle as the playback_date_screen_lan listener.
                if (isLand) {
                    isLand = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (!isLand) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.id_0604_menu_btn1:// 添加回放
                // An OK result returns nodes, times and file lists, which onActivityResult reads
                // under ADD_TO_PLAYBACK_MULTI.
                Intent intern = new Intent(this, Activity_0604_AcAddToPlay.class);
                intern.putExtra("isPlayBack", true);
                startActivityForResult(intern, ADD_TO_PLAYBACK_MULTI);
                break;
            default:
                break;
        }
    }

    public String getCurrentVideoDir(String route) {
        String path;

        // Appends the route to the user video dir with each "###" turned into "/" and adds a
        // trailing slash; for example, route "a###b" gives the dir plus "a/b/". A null route
        // throws NullPointerException.
        path = (Class_0604_CommonData.getUserVideoDir())
                + (route.replace("###", "/")) + "/";
        System.out.println("录像地址：" + path);
        return path;
    }

    public String getCurrentImageDir(String route) {
        String path;
        // Uses the same route scheme as getCurrentVideoDir, but under the user image dir.
        path = (Class_0604_CommonData.getUserImageDir())
                + (route.replace("###", "/")) + "/";
        System.out.println("图片地址：" + path);
        return path;
    }

    @Override
    protected void onResume() {
        //  开启接收设备状态

        if (playLayout != null) {
            // Calls stopDelayed with false and no delay, then restarts state polling; onPause and
            // onDestroy instead pass true with a delay argument of 500.
            playLayout.stopDelayed(false, 0);
            playLayout.startGetState();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (playLayout != null) {
            playLayout.stopDelayed(true, 500);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // 确保退出之前，停止录像等操作
        playLayout.stopDelayed(true, 500);
        super.onDestroy();
    }

    /**
     * 初始化采集到的时间，默认为当前日期
     *
     * @return 返回开始时间和结束时间[0]代表开始时间，[1]代表结束时间
     */
    TDateTime[] initeDate() {
        Calendar calendar = Calendar.getInstance();

        if (stTime != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // If parsing fails, the calendar keeps the current time, and because stTime is
                // still non-null the start below uses the current hour, minute and second.
                calendar.setTime(sdf.parse(stTime));
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }

        // Worked case: with stTime ending "14:30:45", the range is 14:30:45 to 23:59:45 of that
        // day and timeMills becomes local 14:30:00. With no stTime, the range is 00:00:04 to 23:59
        // plus the current second.
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get the one-based month that TDateTime
        // holds.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        TDateTime endTime = new TDateTime();
        TDateTime startTime = new TDateTime();
        endTime.iYear = (short) year;
        endTime.iMonth = (short) month;
        endTime.iDay = (byte) day;
        endTime.iHour = (byte) 23;
        endTime.iMinute = (byte) 59;
        // The end second is taken from the calendar, so it follows stTime or the current clock
        // rather than being fixed.
        endTime.iSecond = (byte) calendar.get(Calendar.SECOND);

        startTime.iYear = year;
        startTime.iMonth = month;
        startTime.iDay = day;
        startTime.iHour = (stTime == null ? 0 : calendar.get(Calendar.HOUR_OF_DAY));
        startTime.iMinute = (stTime == null ? 0 : calendar.get(Calendar.MINUTE));
        startTime.iSecond = (stTime == null ? 4 : calendar.get(Calendar.SECOND));

        try {
            // Builds yyyyMMddHHmmss with the seconds fixed at 00, so hour 9 and minute 5 end in
            // "090500"; the result is parsed in the default zone.
            String replaceTimeString = startTime.iYear
                    + String.format("%02d", startTime.iMonth)
                    + String.format("%02d", startTime.iDay)
                    + String.format("%02d", startTime.iHour)
                    + String.format("%02d", startTime.iMinute)
                    + String.format("%02d", 0);

            SimpleDateFormat sdFormat = new SimpleDateFormat(
                    "yyyyMMddHHmmss");
            Calendar calendarNew = Calendar.getInstance();
            calendarNew.setTime(sdFormat.parse(replaceTimeString));
            timeMills = calendarNew.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        TDateTime[] times = {startTime, endTime};

        appMain = (MyActivityMix_UbiaApplication) getApplicationContext();

        return times;
    }

    public String TDateTimeToData(TDateTime time) {
        String result;
        // Joins the fields without zero padding, so month 3 and day 7 end in "-3-7".
        result = time.iYear + "-" + time.iMonth + "-" + time.iDay;
        return result;
    }

    public Date_Time changevalue(TDateTime time) {
        // Converts to the Date_Time form that SearchRecFile takes, narrowing the year and month to
        // short and the other fields to byte; calendar ranges fit both types.
        Date_Time time1 = new Date_Time();
        time1.year = (short) time.iYear;
        time1.month = (short) time.iMonth;
        time1.day = (byte) time.iDay;
        time1.hour = (byte) time.iHour;
        time1.minute = (byte) time.iMinute;
        time1.second = (byte) time.iSecond;

        return time1;
    }

    public long getTimeInMillis() {
        // Builds a GMT instant from the year, month, day and hour fields with minute and second
        // set to zero; month must be one-based because one is subtracted here.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(gmt));
        c.set(year, month - 1, day, hour, 0, 0);
        long timeInterval = c.getTimeInMillis();
        return timeInterval;
    }

    /**
     * Zone id for every GMT conversion in this class; TimeZone.getTimeZone resolves it to GMT.
     */
    String gmt = "gmt";

    /**
     * Parses yyyy-MM-dd HH:mm:ss as GMT into epoch millis; any failure, including null input,
     * returns 0.
     */
    public long getLongTimeDefault(String timeStr) {
        long time = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone(gmt));
            Date date = sdf.parse(timeStr);
            time = date.getTime();
        } catch (Exception e) {

        }

        return time;
    }

    public int getTheDayStartTime() {

        // Reads today's GMT date only while currentYear is zero and keeps it after that, so the
        // value does not roll over at midnight.
        if (currentYear == 0) {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(gmt));
            calendar.setTimeInMillis(System.currentTimeMillis());
            currentYear = calendar.get(Calendar.YEAR);

            currentMonth = calendar.get(Calendar.MONTH) + 1;
            currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        // Unpadded values such as month 3 still parse with the two-digit pattern; the GMT midnight
        // millis are divided by 1000 to give epoch seconds, or 0 if parsing failed.
        long theDayTimeMills = getLongTimeDefault(String.format(
                "%d-%d-%d 00:00:00", currentYear, currentMonth,
                currentDay));
        return (int) (theDayTimeMills / 1000L);
    }

    /**
     * @return 返回录像文件的时长，以秒为单位
     */
    public int GetLen(TVideoFile file) {
        // Sums the day, hour, minute and second differences, letting negative parts borrow:
        // 10:59:50 to 11:00:10 gives 3600 - 3540 - 40 = 20 seconds. Months and years are not part
        // of the sum.
        int total = ((file.eday - file.sday) * 24 * 60 * 60
                + (file.ehour - file.shour) * 60 * 60
                + (file.eminute - file.sminute) * 60 + (file.esecond - file.ssecond));
        return total;
    }

    public TVideoFile Copy(TVideoFile Temp) {
        // Builds a new TVideoFile and copies the fields one at a time; FileName is shared as a
        // reference.
        TVideoFile File = new TVideoFile();
        File.Channel = Temp.Channel;
        File.eday = Temp.eday;
        File.ehour = Temp.ehour;
        File.eminute = Temp.eminute;
        File.emonth = Temp.emonth;
        File.eminute = Temp.eminute;
        File.esecond = Temp.esecond;
        File.eyear = Temp.eyear;
        File.FileName = Temp.FileName;
        File.nFileSize = Temp.nFileSize;
        File.nFileType = Temp.nFileType;
        File.nParam1 = Temp.nParam1;
        File.nParam2 = Temp.nParam2;
        File.sday = Temp.sday;
        File.shour = Temp.shour;
        File.sminute = Temp.sminute;
        File.smonth = Temp.smonth;
        File.ssecond = Temp.ssecond;
        File.syear = Temp.syear;
        File.iAlarmEvent = Temp.iAlarmEvent;
        File.iCreateMode = Temp.iCreateMode;
        return File;
    }

    /**
     * Background thread that searches one node over a given range and, on success, passes a
     * Class_0604_VideoListResult to toPlayBack; every dialog and toast goes through the
     * main-thread handler.
     */
    class StartSearchRecorde extends Thread {

        Class_0604_PlayNode node;
        TDateTime startTime, endTime;

        public StartSearchRecorde(Class_0604_PlayNode node,
                                  TDateTime startTime, TDateTime endTime) {
            super();
            this.node = node;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        @Override
        public void run() {
            LogHelper.d(">>>>>>>>>>>>>>>>>" + System.currentTimeMillis());
            // A fresh PlayerSearchCore per thread means searches for different nodes share no
            // search state.
            PlayerSearchCore searchCore = new PlayerSearchCore(
                    Activity_0604_AcRemotePlay2.this);
            List<TVideoFile> fileList = new ArrayList<>();

            Date_Time startTimeValue, endTimeValue;

            startTimeValue = changevalue(startTime);
            endTimeValue = changevalue(endTime);

            int state = (int) searchCore.SearchRecFile(node
                    .getConnParams(), startTimeValue, endTimeValue, 0, 0, 0,
                    0);
            System.out.println("查找设备号：" + node.getConnParams() + "("
                    + startTimeValue.hour + ":" + startTimeValue.minute
                    + "--" + endTimeValue.hour + ":" + endTimeValue.minute
                    + "),ret=" + state);

            // Only a state above zero counts as a successful search; anything else takes the
            // no-file path.
            if (state > 0) {

                while (true) {
                    // Each call yields one file until null ends the loop, and each file is logged
                    // with its length from GetLen.
                    TVideoFile file = searchCore.Camera_GetNextFile();

                    if (file == null) {
                        break;
                    }
                    fileList.add(file);
                    String sTime = file.shour + ":" + file.sminute
                            + ":" + file.ssecond;
                    String eTime = file.ehour + ":" + file.eminute
                            + ":" + file.esecond;

                    System.out.println(sTime + "--" + eTime + "  时长："
                            + GetLen(file) + ";文件类型:" + file.iCreateMode
                            + ";报警类型:" + file.iAlarmEvent);
                }

                System.out.println("查找结点结束:" + fileList.size());
            } else {

                // On a failed search, the dialog is dismissed and a no-file toast is shown on the
                // main thread, and the search core is released before returning.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        showProgress.dismiss();
                        Class_0604_Show.toast(Activity_0604_AcRemotePlay2.this,
                                R.string.no_video_string_file);
                    }
                });
                searchCore.Release();
                return;
            }
            LogHelper.d(">>>>>>>>>>>>>>>>>" + System.currentTimeMillis());
            // A successful search that returned no files gets the same dismissal and toast.
            if (fileList.size() == 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showProgress.dismiss();
                        Class_0604_Show.toast(Activity_0604_AcRemotePlay2.this,
                                R.string.no_video_string_file);
                    }
                });
                return;
            }

            LogHelper.d(">>>>>>>>>>>>>>>>>" + System.currentTimeMillis());
            final Class_0604_VideoListResult vedioListResult = new Class_0604_VideoListResult();

            // All found files go into multiData of a single result.
            vedioListResult.multiData = fileList;

            // The dialog is dismissed on the main thread, and toPlayBack is then handed to the
            // ThreadUtil executor so loading starts off the main thread.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    showProgress.dismiss();
                    ThreadUtil.INST.excute(new Runnable() {
                        @Override
                        public void run() {

                            LogHelper.d(">>>>>>>>>>>>>>>>>" + System.currentTimeMillis());
                            toPlayBack(node, startTime, endTime,
                                    vedioListResult);
                            LogHelper.d(">>>>>>>>>>>>>>>>>" + System.currentTimeMillis());
                        }
                    });
                }
            });
        }
    }

    /**
     * Callbacks from playLayout that keep the button icons and the play status text in step;
     * stateChange, showControlBtn, isTalk and isMainStream do nothing here.
     */
    class StateChange implements Class_0604_StateChangeListener2 {

        @Override
        public void isPlaying(int channel, boolean playing) {

            if (playing) {
                btnPlay.setImageResource(R.drawable.image_normal_playback_play_nor);
                tv_play_status.setText(R.string.string_pause);
            } else {

                btnPlay.setImageResource(R.drawable.image_normal_playback_pause_sel);

                tv_play_status.setText(R.string.playstring_);
            }
        }

        @Override
        public void stateChange(int channel, int state, String description,
                                String user, int cmd) {

        }

        @Override
        public void isRecord(int channel, boolean isRecord) {
            if (isRecord) {
                btnRecord.setImageResource(R.drawable.image_normal_btn_recording);
            } else {
                btnRecord.setImageResource(R.drawable.image_normal_btn_record_new);
            }
        }

        @Override
        public void isAudio(int channel, boolean isAudio) {
            if (isAudio) {
                btnSound.setImageResource(R.drawable.image_normal_btn_voice_open_sel);
            } else {
                btnSound.setImageResource(R.drawable.image_normal_btn_voice_close_nor);
            }
        }

        @Override
        public void showControlBtn(int channel, boolean isShow) {

        }

        @Override
        public void isTalk(int channel, boolean isTalking) {

        }

        @Override
        public void isMainStream(int channel, int streamType) {

        }

    }


    public void toPlayBack(Class_0604_PlayNode node, TDateTime sTime,
                           TDateTime eTime, Class_0604_VideoListResult vedioListResult) {
        // Loads one node's files and range into playLayout with timeBar, starts playback and then
        // turns audio off; initeData must come before playBack. It runs on the search executor or
        // directly from onActivityResult on the main thread.
        LogHelper.d(">>>>>>>>>>>>>>>>>" + System.currentTimeMillis());
        playLayout.initeData(node, sTime, eTime, timeBar,
                vedioListResult);
        LogHelper.d(">>>>>>>>>>>>>>>>>" + System.currentTimeMillis());
        playLayout.playBack();

        LogHelper.d(">>>>>>>>>>>>>>>>>" + System.currentTimeMillis());
        playLayout.setIsAudio(false);
        LogHelper.d(">>>>>>>>>>>>>>>>>" + System.currentTimeMillis());
    }


    public boolean seekPlay(int second) {

        PlayerCore player = timeBar.getPlayCore();
        LogHelper.d("seekPlay>>>>>>>>>>>>>>>>>" + second);

        // second is read as epoch seconds. A non-negative value earlier than now seeks with
        // SeekFilePos(second, 0), and a later value shows a toast; for example, now plus 60
        // seconds gives the toast. A negative value, or one exactly equal to now, does nothing,
        // and every path returns true.
        long time = ((long) second * 1000);
        int notPast;
        if (time < System.currentTimeMillis()) {
            notPast = 0;
        } else {
            notPast = 1;
        }

        if (notPast == 0 && second >= 0) {
            player.SeekFilePos(second, 0);

        } else if (time > System.currentTimeMillis()) {
            Class_0604_Show.toast(Activity_0604_AcRemotePlay2.this, R.string.start_bestring_low_current);
            return true;
        }
        return true;
    }

    /**
     * Created on the thread that builds the activity, so runnables posted from StartSearchRecorde
     * run there.
     */
    private Handler handler = new Handler();

    /**
     * 设定回放节点列表，多播放节点
     *
     * @param nodelist  回放节点列表
     * @param startTime 搜索开始时间
     * @param endTime   搜索结束时间
     * @param fileList  录像文件列表
     */
    public void toPlayBackList(List<Class_0604_PlayNode> nodelist,
                               TDateTime startTime, TDateTime endTime,
                               List<Class_0604_VideoListResult> fileList) {
        // Null or empty lists are ignored; otherwise the nodes are copied into nodeList before
        // initePlaybackListAndPlay reads it.
        if (nodelist != null && nodelist.size() > 0) {
            setNodeList(nodelist);
            initePlaybackListAndPlay(startTime, endTime, fileList);

            Log.i("nodelist","多选播放节点名称是： "+nodelist.get(0).getName());
        }
    }


    /**
     * 添加回放多设备后调用，用节点列表、开始时间、结束时间和录像文件列表初始化并播放
     */
    public void initePlaybackListAndPlay(TDateTime startTime,
                                         TDateTime endTime, List<Class_0604_VideoListResult> fileList) {
        if (nodeList != null) {
            // Playback of the current page starts from the StopLisenter callback once playLayout
            // reports complete, not directly in this method.
            playLayout.initeData(nodeList, startTime, endTime, timeBar,
                    fileList, new Class_0604_StopLisenter() {

                        @Override
                        public void complete(Class_0604_VideoCanvas canvas) {
                            playLayout.playCurrentPage();
                        }
                    });
        }
    }

    protected void setPopupWindowDialog() {

        // Needs popupView to be inflated first; the confirm and cancel buttons assigned here are
        // the ones bottomBtn wires up.
        determine = (Button) popupView.findViewById(R.id.textview_dialog_album);
        cacel = (Button) popupView.findViewById(R.id.textview_dialog_cancel);

        // Full width and content height; setFocusable lets the wheels take input, and the
        // background 0x66000000 is black at alpha 0x66, about 40 percent opacity.
        mPopupWindowDialog = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置可触

        mPopupWindowDialog.setFocusable(true);
        mPopupWindowDialog.update();
        ColorDrawable workmodeDW = new ColorDrawable(0x66000000);

        mPopupWindowDialog.setBackgroundDrawable(workmodeDW);

        mPopupWindowDialog.setOutsideTouchable(true);

    }

    protected void bottomBtn() {
        //确定事件
        determine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the wheel's time text into millis using the yyyy-MM-dd HH:mm pattern; only
                // the date part is used for the search.
                long pickTimeMili = DateUtils.getLongTime("yyyy-MM-dd HH:mm", wheelMain.getTime());

                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(pickTimeMili);
                year = now.get(Calendar.YEAR);
                // Stores a one-based month in the shared fields, unlike the popup, which stored a
                // zero-based month.
                month = now.get(Calendar.MONTH) + 1;
                day = now.get(Calendar.DATE);

                TDateTime[] times = new TDateTime[2];
                TDateTime endTime = new TDateTime();
                TDateTime startTime = new TDateTime();
                endTime.iYear = (short) year;
                endTime.iMonth = (short) month;
                endTime.iDay = (byte) day;
                endTime.iHour = (byte) 23;
                endTime.iMinute = (byte) 59;
                endTime.iSecond = (byte) now.get(Calendar.SECOND);

                startTime.iYear = year;
                startTime.iMonth = month;
                startTime.iDay = day;
                // The search covers the whole picked day, from 00:00:01 to 23:59 plus the picked
                // calendar's second, and only for nodePlaying.
                startTime.iHour = 0;
                startTime.iMinute = 0;
                startTime.iSecond = 1;

                times[0] = startTime;
                times[1] = endTime;

                startSearch(times[0], times[1], nodePlaying);

                // Dismissed after the search starts; the cancel button below only dismisses.
                if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
                    mPopupWindowDialog.dismiss();
                }
            }
        });

        //取消事件
        cacel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
                    mPopupWindowDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_ac_remote_play2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("onFragmentResult", "onActivityResult arg0：" + requestCode
                + ",arg1:" + resultCode);
        // Only RESULT_OK results are read; the request code then picks the multi or single path.
        if (resultCode == RESULT_OK) {

            if (requestCode == ADD_TO_PLAYBACK_MULTI) {
                List<Class_0604_PlayNode> nodelist = (List<Class_0604_PlayNode>) data
                        .getSerializableExtra("playNode");
                TDateTime sTime = (TDateTime) data
                        .getSerializableExtra("startDateTime");
                TDateTime eTime = (TDateTime) data
                        .getSerializableExtra("endTDateTime");

                List<Class_0604_VideoListResult> fileList = (List<Class_0604_VideoListResult>) data
                        .getSerializableExtra("vedioList");

                if (nodelist != null && nodelist.size() > 0) {
                    // Before multi-device playback, a single-pane layout is switched to four panes
                    // by clicking tv_frame_transfer, which also updates isFrame1 and the label.
                    if (isFrame1) {
                        // 切换为4分屏
                        tv_frame_transfer.performClick();
                    }
                    toPlayBackList(nodelist, sTime, eTime, fileList);
                }
                Log.w("onActivityResult", "ADD_TO_PLAYBACK_MULTI");
            } else if (requestCode == ADD_TO_PLAYBACK_SINGLE) {
                Class_0604_PlayNode node = (Class_0604_PlayNode) data
                        .getSerializableExtra("playNode");
                TDateTime sTime = (TDateTime) data
                        .getSerializableExtra("startDateTime");
                TDateTime eTime = (TDateTime) data
                        .getSerializableExtra("endTDateTime");
                Class_0604_VideoListResult fileList = (Class_0604_VideoListResult) data
                        .getSerializableExtra("vedioList");

                // The single path plays one node at once through toPlayBack without running a
                // search.
                if (node != null) {
                    toPlayBack(node, sTime, eTime, fileList);
                }
                Log.w("onActivityResult", "ADD_TO_PLAYBACK_SINGLE");
            }
        }
    }

}
