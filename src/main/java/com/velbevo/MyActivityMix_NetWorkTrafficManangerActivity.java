/*
 * A settings screen that loads its switches and values from PreferenceUtil at startup, shows them
 * as switch images and labels, and writes every change straight back to the same keys. Every click
 * reaches onClick, which dispatches on the view id to a toggle, a picker or a dialog; the language
 * row instead calls showChooseDialog directly. A confirmed language choice is stored and then sent
 * as message 999 to mUpdateHandler, which relaunches the main activity and ends the process. The
 * do-not-disturb time dialog shares startTime, endTime, dialogHour, dialogMin and isStartTiem
 * between its two wheel listeners, and isStartTiem must be set before that dialog opens. Which
 * rows are wired depends on UIFuntionUtil flags, so several view fields stay null on some builds.
 */
package com.velbevo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.NetworkTraffic;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.DialogUtil;
import com.sylato.util.DialogUtil.DialogChooseItemcallback;
import com.sylato.util.DialogUtil.Dialogcallback;
import com.sylato.util.FileUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.DataTrafficePiView;
import com.sylato.widget.DatePiView;
import com.wise.telravio7.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 网情数据流量界面
 */
public class MyActivityMix_NetWorkTrafficManangerActivity extends BaseActivity implements OnClickListener {

    private TextView title;
    private ImageView back;
    RelativeLayout clean_data_rl;         //清理数据
    private ImageView data_traffic_remind_iv, savephoto_tosystem_iv;
    private ImageView dont_disture_iv;
    private RelativeLayout savephoto_tosystem_rl, change_language_rl, ringtime_rl;
    private TextView combination_lock_tv, remind_interval_tv, ringtime_tv;
    private RelativeLayout dont_disture_starttime_rlayout, dont_disture_endtime_rlayout;
    private TextView start_time_tv, end_time_tv;
    /**
     * Traffic threshold as a whole number, shown with an "M" suffix. It is loaded from
     * MOBLIE_TRAFFIC_MAXSIZE with a default of 1, and the picker finds its row by subtracting 5.
     */
    private int dataMaxSize;//最大阀值
    /**
     * Picker values "05" to "59" (55 entries), filled in onCreate. Index i holds the value i + 5,
     * which is why the picker selects dataMaxSize - 5.
     */
    private List<String> dataM = new ArrayList<String>();
    /**
     * Zero-padded hours "00" to "23". Each entry's index equals its numeric value, so a parsed
     * hour can be used directly as a wheel index. The list is filled only on the keeperplus path.
     */
    private List<String> dataHours = new ArrayList<>();
    /**
     * Zero-padded minutes "00" to "59", with index equal to value like dataHours, and filled in
     * the same loop.
     */
    private List<String> dataMin = new ArrayList<>();
    /**
     * In-memory copies of preference flags. Each toggle flips its field first and then persists
     * it, so the field and the stored value agree after every click.
     */
    private boolean isOpenCombinationLock, isOpenRemindInterval, isDontDisture, isSaveToSystem;
    /**
     * Do-not-disturb bounds as "HH:mm" strings. They are read by splitting at ':' and, in the
     * re-read method, by the fixed slices 0-2 and 3-5, so both must keep two-digit hour and minute
     * parts.
     */
    private String startTime, endTime;
    /**
     * Numeric hour and minute fields that the re-read method fills from startTime and endTime; in
     * this class they are only logged.
     */
    private int startHour, endHour, startMin, endMin;
    /**
     * Chooses which bound the time dialog edits: true for start, false for end. onClick sets it
     * just before opening the dialog.
     */
    private boolean isStartTiem = true;
    /**
     * The wheel values last accepted in the time dialog. Each wheel listener pairs its own new
     * value with the other wheel's stored value to build the full time.
     */
    private String dialogHour, dialogMin;
    /**
     * Ring time choices; the chosen index, 0 to 4, is stored under DEDIAN_RINGTIME.
     */
    String[] chooseTime = {"15s", "30s", "60s", "120s", "300s"};

    @Override
    protected void onCreate(Bundle b) {
        // initView must run before the calls below, because it assigns data_traffic_remind_iv,
        // remind_interval_tv and the other views they update.
        super.onCreate(b);
        setContentView(R.layout.mylayout_m20210508_activity_network_traffic);
        initView();

        isSaveToSystem = PreferenceUtil.getInstance().getBoolean("IS_SAVETOSYSTEM", false);
        isOpenCombinationLock = PreferenceUtil.getInstance().getBoolean("IS_SET_COMBINATION_LOCK", false);
        isOpenRemindInterval = PreferenceUtil.getInstance().getBoolean("NETWORK_TRAFFIC_MONITORING", false);
        dataMaxSize = PreferenceUtil.getInstance().getInt("MOBLIE_TRAFFIC_MAXSIZE", 1);

        // Sets the monitoring switch image to match the stored flag; the value is persisted again
        // only when the row is clicked.
        setImageBackground(data_traffic_remind_iv, isOpenRemindInterval);
        // combination_lock_tv is assigned only when the build is not keeperplus, so this text is
        // set only in that case.
        if (isOpenCombinationLock) {
            combination_lock_tv.setText(getString(R.string.MyCameraStringMix_YiSheZhi));
        }
        // A stored value of 20 displays as "20M".
        remind_interval_tv.setText(dataMaxSize + "M");
        // Builds "05" through "59": values below 10 get a leading "0", so 5 becomes "05" and 12
        // becomes "12".
        for (int i = 5; i < 60; i++) {
            dataM.add(i < 10 ? ("0" + i) : (i + ""));
        }
    }

    /**
     * Looks up the views and attaches this activity as the click listener. Rows found through a
     * null check exist only in some layouts, and any later use of those fields is also guarded.
     */
    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        // The title view id comes from the com.libs resource class, not from the app's own R.
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_SheZhi));
        title.setOnClickListener(this);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        // The combination lock row is wired only on builds that are not keeperplus.
        // showKeeperplusUI wires the do-not-disturb rows in the other case.
        if (!UIFuntionUtil.isKeeperplus()) {
            combination_lock_tv = (TextView) findViewById(R.id.combination_lock_tv);
            findViewById(R.id.combination_lock_rl).setOnClickListener(this);
        }
        savephoto_tosystem_rl = (RelativeLayout) findViewById(R.id.savephoto_tosystem_rl);
        if (savephoto_tosystem_rl != null) {
            savephoto_tosystem_rl.setOnClickListener(this);
        }
        savephoto_tosystem_iv = (ImageView) findViewById(R.id.savephoto_tosystem_iv);
        if (savephoto_tosystem_iv != null) {
            // The save-to-system switch image is set here, as soon as the view is found, so it
            // matches the stored flag before anything else runs.
            isSaveToSystem = PreferenceUtil.getInstance().getBoolean("IS_SAVETOSYSTEM", false);
            savephoto_tosystem_iv.setOnClickListener(this);
            setImageBackground(savephoto_tosystem_iv, isSaveToSystem);
        }

        clean_data_rl = (RelativeLayout) findViewById(R.id.clean_data_rl);
        if (clean_data_rl != null) {
            clean_data_rl.setOnClickListener(this);
        }
        // This row always gets the listener but is made visible only when ISSHOW_P2PMODE is set;
        // otherwise it keeps the visibility set in the layout.
        findViewById(R.id.change_connecttype_rl).setOnClickListener(this);
        if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
            findViewById(R.id.change_connecttype_rl).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.data_traffic_remind_rl).setOnClickListener(this);
        findViewById(R.id.remind_interval_rl).setOnClickListener(this);
        ringtime_rl = (RelativeLayout) findViewById(R.id.ringtime_rl);
        data_traffic_remind_iv = (ImageView) findViewById(R.id.data_traffic_remind_iv);
        remind_interval_tv = (TextView) findViewById(R.id.remind_interval_tv);
        change_language_rl = (RelativeLayout) findViewById(R.id.change_language_rl);
        // The language row is shown and wired only when showChangeLan is true. Its listener opens
        // the chooser directly, so onClick has no case for it.
        if (UIFuntionUtil.showChangeLan()) {
            change_language_rl.setVisibility(View.VISIBLE);
            change_language_rl.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    showChooseDialog();
                }
            });
        }
        if (ringtime_rl != null) {
            // The saved ring time index is read whenever the row exists, even if the row is then
            // hidden.
            chooseItemold = PreferenceUtil.getInstance().getInt("DEDIAN_RINGTIME", 0);
            if (UIFuntionUtil.isOnlyDeDian()) {
                ringtime_rl.setVisibility(View.VISIBLE);
                ringtime_rl.setOnClickListener(this);
            } else {
                ringtime_rl.setVisibility(View.GONE);
            }
            ringtime_tv = (TextView) findViewById(R.id.ringtime_tv);
            // chooseTime has five entries, so indexes 0 to 4 are shown; a stored 2 shows "60s". A
            // stored value of 5 or more leaves the label as the layout set it.
            if (chooseItemold < 5) {
                ringtime_tv.setText(chooseTime[chooseItemold]);
            }
        }
        // Runs last, so its fields are filled only after the shared rows have been bound.
        showKeeperplusUI();
    }

    /**
     * On keeperplus builds only, binds the do-not-disturb switch and its start and end rows. It
     * loads the stored times, defaulting to "00:00" and "23:59", and fills the hour and minute
     * lists. The start and end rows are made visible only if the feature is already on.
     */
    public void showKeeperplusUI() {
        if (UIFuntionUtil.isKeeperplus()) {
            findViewById(R.id.dont_disturb_rl).setOnClickListener(this);
            dont_disture_starttime_rlayout = (RelativeLayout) findViewById(R.id.dont_disture_starttime_rlayout);
            dont_disture_starttime_rlayout.setOnClickListener(this);
            dont_disture_endtime_rlayout = (RelativeLayout) findViewById(R.id.dont_disture_endtime_rlayout);
            dont_disture_endtime_rlayout.setOnClickListener(this);
            dont_disture_iv = (ImageView) findViewById(R.id.msg_traffic_remind_iv);
            start_time_tv = (TextView) findViewById(R.id.dont_disture_starttime_tv);
            end_time_tv = (TextView) findViewById(R.id.dont_disture_endtime_tv);

            // Default false means the feature is off until the user turns it on.
            isDontDisture = PreferenceUtil.getInstance().getBoolean("IS_NODISTRUB_CHECKED", false);
            startTime = PreferenceUtil.getInstance().getString("IS_DONT_DISTURE_START_TIME", "00:00");
            endTime = PreferenceUtil.getInstance().getString("IS_DONT_DISTURE_END_TIME", "23:59");
            setImageBackground(dont_disture_iv, isDontDisture);
            if (isDontDisture) {
                dont_disture_starttime_rlayout.setVisibility(View.VISIBLE);
                dont_disture_endtime_rlayout.setVisibility(View.VISIBLE);
            }
            start_time_tv.setText(startTime);
            end_time_tv.setText(endTime);

            // One pass over 0 to 59 fills both lists: minutes get every value and hours only
            // values below 24. Both are zero-padded, so 7 becomes "07" and list position equals
            // number. The lists are appended to, so this method is meant to run once.
            for (int i = 0; i < 60; i++) {
                if (i < 24) {
                    dataHours.add(i < 10 ? ("0" + i) : (i + ""));
                }
                dataMin.add(i < 10 ? ("0" + i) : (i + ""));
            }
        }
    }

    /**
     * Index into chooseTime, loaded from DEDIAN_RINGTIME in initView and passed to the ring time
     * dialog as the preselected item.
     */
    int chooseItemold;
    /**
     * Holds whichever of the language or connection dialogs was built last; each call replaces it.
     * onPause dismisses it. The time and traffic dialogs use local variables of the same name, so
     * onPause does not reach them.
     */
    Dialog mAlertDialog;

    /**
     * Builds a language chooser from the shared 14-option layout and makes every option visible.
     * It marks the current language in blue_light. Each option first closes the chooser and then
     * asks for confirmation; on commit it stores the Language code and restarts through
     * mUpdateHandler.
     */
    private void showChooseDialog() {
        mAlertDialog = new Dialog(this, R.style.Theme_Transparent);
        View vv = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setContentView(vv);

        TextView setting_title_tv = (TextView) vv.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) vv.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) vv.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) vv.findViewById(R.id.options03_tv);
        TextView options04_tv = (TextView) vv.findViewById(R.id.options04_tv);
        TextView options05_tv = (TextView) vv.findViewById(R.id.options05_tv);
        TextView options06_tv = (TextView) vv.findViewById(R.id.options06_tv);
        TextView options07_tv = (TextView) vv.findViewById(R.id.options07_tv);
        TextView options08_tv = (TextView) vv.findViewById(R.id.options08_tv);
        TextView options09_tv = (TextView) vv.findViewById(R.id.options09_tv);
        TextView options11_tv = (TextView) vv.findViewById(R.id.options11_tv);
        TextView options10_tv = (TextView) vv.findViewById(R.id.options10_tv);
        TextView options12_tv = (TextView) vv.findViewById(R.id.options12_tv);
        TextView options13_tv = (TextView) vv.findViewById(R.id.options13_tv);
        TextView options14_tv = (TextView) vv.findViewById(R.id.options14_tv);
        options12_tv.setVisibility(View.VISIBLE);
        options14_tv.setVisibility(View.VISIBLE);
        options12_tv.setText(getString(R.string.MyCameraStringMix_HanYu) + "");
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setVisibility(View.VISIBLE);
        options04_tv.setVisibility(View.VISIBLE);
        options05_tv.setVisibility(View.VISIBLE);
        options06_tv.setVisibility(View.VISIBLE);
        options07_tv.setVisibility(View.VISIBLE);
        options08_tv.setVisibility(View.VISIBLE);
        options09_tv.setVisibility(View.VISIBLE);
        options10_tv.setVisibility(View.VISIBLE);
        options11_tv.setVisibility(View.VISIBLE);
        options13_tv.setVisibility(View.VISIBLE);
        options14_tv.setText(getString(R.string.MyCameraStringMix_FanTiZhongWen) + "");
        setting_title_tv.setText(getString(R.string.MyCameraStringMix_QieHuanYuYan) + "");
        options01_tv.setText(getString(R.string.MyCameraStringMix_JianTiZhongWen) + "");
        options02_tv.setText(getString(R.string.MyCameraStringMix_English) + "");
        options03_tv.setText(getString(R.string.MyCameraStringMix_TiếngViệt) + "");
        options04_tv.setText(getString(R.string.MyCameraStringMix_Italiano) + "");
        options05_tv.setText(getString(R.string.MyCameraStringMix_Français) + "");
        options06_tv.setText(getString(R.string.MyCameraStringMix_Deutsch) + "");
        options07_tv.setText(getString(R.string.MyCameraStringMix_Español) + "");
        options08_tv.setText(getString(R.string.MyCameraStringMix_RiBenYu) + "");
        options09_tv.setText(getString(R.string.MyCameraStringMix_GenSuiXiTong) + "");
        options10_tv.setText(getString(R.string.MyCameraStringMix_Русскийязык) + "");
        options11_tv.setText(getString(R.string.MyCameraStringMix_PuTaoYa) + "");
        options13_tv.setText(getString(R.string.MyCameraStringMix_BoLangYu) + "");
        // The first matching branch sets the highlight. A value that matches no branch leaves
        // every option in its default color.
        String locallan = MyActivityMix_UbiaApplication.getLanguageEnv();
        if ("zh-CN".equals(locallan)) {
            // getResources().getColor(int) with one argument is the older API form; it still
            // returns the color.
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if ("English".equals(locallan)) {
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if ("pt".equals(locallan) || "pt-BR".equals(locallan) || "pt-PT".equals(locallan)) {
            options11_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if ("vi".equals(locallan)) {
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if ("Italy".equals(locallan)) {
            options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if ("France".equals(locallan)) {
            options05_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if ("de".equals(locallan)) {
            options06_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if ("es".equals(locallan)) {
            options07_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if ("Japan".equals(locallan)) {
            options08_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if ("ru".equals(locallan)) {
            options10_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if ("auto".equals(locallan)) {
            // The value "auto" highlights options09, the follow-system option, which stores "auto"
            // below.
            options09_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if ("kr".equals(locallan)) {
            options09_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }  else if ("pl".equals(locallan)) {
            options13_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if ("zh-TW".equals(locallan) || "zh-HK".equals(locallan) || Locale.TAIWAN.getLanguage().equalsIgnoreCase(locallan)
                || Locale.TRADITIONAL_CHINESE.getLanguage().equalsIgnoreCase(locallan)) {
            options14_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        // Every option listener has the same shape: dismiss the chooser, show the confirm dialog,
        // and on commit write one Language value and send message 999.
        options01_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The chooser is dismissed first so that only the confirm dialog remains on
                // screen.
                mAlertDialog.dismiss();
                DialogUtil.getInstance().showDelDialog(MyActivityMix_NetWorkTrafficManangerActivity.this, getText(R.string.MyCameraStringMix_QieHuanYuYan) + "", getText(R.string.MyCameraStringMix_QieHuanYuYanHouYingYJZQGHYYSFGH) + "", new Dialogcallback() {

                    @Override
                    public void dissmiss() {

                    }

                    @Override
                    public void commit() {

                        // The preference is written before the restart message is sent. The
                        // handler kills the process, so nothing may need to be saved after this
                        // point.
                        PreferenceUtil.getInstance().putString("Language", "zh-CN");
                        mAlertDialog.dismiss();
                        // Message 999 is the only code mUpdateHandler acts on. It starts the main
                        // activity again and ends the process, so the new language applies on the
                        // next start.
                        mUpdateHandler.sendEmptyMessage(999);
                    }

                    @Override
                    public void cancel() {
                        // mAlertDialog was already dismissed before the confirm dialog opened, so
                        // this second dismiss changes nothing on screen.
                        mAlertDialog.dismiss();
                    }
                });


            }
        });
        // This option's label comes from the HanYu string, but its commit stores Locale.KOREA's
        // language code.
        options12_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                DialogUtil.getInstance().showDelDialog(MyActivityMix_NetWorkTrafficManangerActivity.this, getText(R.string.MyCameraStringMix_QieHuanYuYan) + "", getText(R.string.MyCameraStringMix_QieHuanYuYanHouYingYJZQGHYYSFGH) + "", new Dialogcallback() {

                    @Override
                    public void dissmiss() {

                    }

                    @Override
                    public void commit() {

                        // Locale.KOREA.getLanguage() returns "ko".
                        PreferenceUtil.getInstance().putString("Language", Locale.KOREA.getLanguage());
                        mAlertDialog.dismiss();
                        mUpdateHandler.sendEmptyMessage(999);
                    }

                    @Override
                    public void cancel() {
                        mAlertDialog.dismiss();
                    }
                });


            }
        });
        options11_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                DialogUtil.getInstance().showDelDialog(MyActivityMix_NetWorkTrafficManangerActivity.this, getText(R.string.MyCameraStringMix_QieHuanYuYan) + "", getText(R.string.MyCameraStringMix_QieHuanYuYanHouYingYJZQGHYYSFGH) + "", new Dialogcallback() {

                    @Override
                    public void dissmiss() {

                    }

                    @Override
                    public void commit() {

                        // Stores "pt". The highlight check above accepts "pt", "pt-BR" and
                        // "pt-PT".
                        PreferenceUtil.getInstance().putString("Language", "pt");
                        mAlertDialog.dismiss();
                        mUpdateHandler.sendEmptyMessage(999);
                    }

                    @Override
                    public void cancel() {
                        mAlertDialog.dismiss();
                    }
                });


            }
        });
        options14_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                DialogUtil.getInstance().showDelDialog(MyActivityMix_NetWorkTrafficManangerActivity.this, getText(R.string.MyCameraStringMix_QieHuanYuYan) + "", getText(R.string.MyCameraStringMix_QieHuanYuYanHouYingYJZQGHYYSFGH) + "", new Dialogcallback() {

                    @Override
                    public void dissmiss() {

                    }

                    @Override
                    public void commit() {

                        // Stores "zh-TW", which the highlight chain maps to options14.
                        PreferenceUtil.getInstance().putString("Language", "zh-TW");
                        mAlertDialog.dismiss();
                        mUpdateHandler.sendEmptyMessage(999);
                    }

                    @Override
                    public void cancel() {
                        mAlertDialog.dismiss();
                    }
                });
            }
        });
        options13_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                DialogUtil.getInstance().showDelDialog(MyActivityMix_NetWorkTrafficManangerActivity.this, getText(R.string.MyCameraStringMix_QieHuanYuYan) + "", getText(R.string.MyCameraStringMix_QieHuanYuYanHouYingYJZQGHYYSFGH) + "", new Dialogcallback() {

                    @Override
                    public void dissmiss() {

                    }

                    @Override
                    public void commit() {

                        PreferenceUtil.getInstance().putString("Language", "pl");
                        mAlertDialog.dismiss();
                        mUpdateHandler.sendEmptyMessage(999);
                    }

                    @Override
                    public void cancel() {
                        mAlertDialog.dismiss();
                    }
                });


            }
        });
        options02_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                DialogUtil.getInstance().showDelDialog(MyActivityMix_NetWorkTrafficManangerActivity.this, getText(R.string.MyCameraStringMix_QieHuanYuYan) + "", getText(R.string.MyCameraStringMix_QieHuanYuYanHouYingYJZQGHYYSFGH) + "", new Dialogcallback() {

                    @Override
                    public void dissmiss() {

                    }

                    @Override
                    public void commit() {

                        // Locale.ENGLISH.getLanguage() returns "en".
                        PreferenceUtil.getInstance().putString("Language", Locale.ENGLISH.getLanguage());
                        mAlertDialog.dismiss();
                        mUpdateHandler.sendEmptyMessage(999);
                    }

                    @Override
                    public void cancel() {
                        mAlertDialog.dismiss();
                    }
                });
            }
        });
        options03_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                DialogUtil.getInstance().showDelDialog(MyActivityMix_NetWorkTrafficManangerActivity.this, getText(R.string.MyCameraStringMix_QieHuanYuYan) + "", getText(R.string.MyCameraStringMix_QieHuanYuYanHouYingYJZQGHYYSFGH) + "", new Dialogcallback() {

                    @Override
                    public void dissmiss() {

                    }

                    @Override
                    public void commit() {

                        PreferenceUtil.getInstance().putString("Language", "vi");
                        mAlertDialog.dismiss();
                        mUpdateHandler.sendEmptyMessage(999);
                    }

                    @Override
                    public void cancel() {
                        mAlertDialog.dismiss();
                    }
                });
            }
        });
        options04_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                DialogUtil.getInstance().showDelDialog(MyActivityMix_NetWorkTrafficManangerActivity.this, getText(R.string.MyCameraStringMix_QieHuanYuYan) + "", getText(R.string.MyCameraStringMix_QieHuanYuYanHouYingYJZQGHYYSFGH) + "", new Dialogcallback() {

                    @Override
                    public void dissmiss() {

                    }

                    @Override
                    public void commit() {

                        // Locale.ITALY.getLanguage() returns "it".
                        PreferenceUtil.getInstance().putString("Language", Locale.ITALY.getLanguage());
                        mAlertDialog.dismiss();
                        mUpdateHandler.sendEmptyMessage(999);
                    }

                    @Override
                    public void cancel() {
                        mAlertDialog.dismiss();
                    }
                });
            }
        });
        options05_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                DialogUtil.getInstance().showDelDialog(MyActivityMix_NetWorkTrafficManangerActivity.this, getText(R.string.MyCameraStringMix_QieHuanYuYan) + "", getText(R.string.MyCameraStringMix_QieHuanYuYanHouYingYJZQGHYYSFGH) + "", new Dialogcallback() {

                    @Override
                    public void dissmiss() {

                    }

                    @Override
                    public void commit() {

                        // Locale.FRANCE.getLanguage() returns "fr".
                        PreferenceUtil.getInstance().putString("Language", Locale.FRANCE.getLanguage());
                        mAlertDialog.dismiss();
                        mUpdateHandler.sendEmptyMessage(999);
                    }

                    @Override
                    public void cancel() {
                        mAlertDialog.dismiss();
                    }
                });
            }
        });
        options06_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                DialogUtil.getInstance().showDelDialog(MyActivityMix_NetWorkTrafficManangerActivity.this, getText(R.string.MyCameraStringMix_QieHuanYuYan) + "", getText(R.string.MyCameraStringMix_QieHuanYuYanHouYingYJZQGHYYSFGH) + "", new Dialogcallback() {

                    @Override
                    public void dissmiss() {

                    }

                    @Override
                    public void commit() {

                        PreferenceUtil.getInstance().putString("Language", "de");
                        mAlertDialog.dismiss();
                        mUpdateHandler.sendEmptyMessage(999);
                    }

                    @Override
                    public void cancel() {
                        mAlertDialog.dismiss();
                    }
                });
            }
        });
        options07_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                DialogUtil.getInstance().showDelDialog(MyActivityMix_NetWorkTrafficManangerActivity.this, getText(R.string.MyCameraStringMix_QieHuanYuYan) + "", getText(R.string.MyCameraStringMix_QieHuanYuYanHouYingYJZQGHYYSFGH) + "", new Dialogcallback() {

                    @Override
                    public void dissmiss() {

                    }

                    @Override
                    public void commit() {

                        PreferenceUtil.getInstance().putString("Language", "es");
                        mAlertDialog.dismiss();
                        mUpdateHandler.sendEmptyMessage(999);
                    }

                    @Override
                    public void cancel() {
                        mAlertDialog.dismiss();
                    }
                });
            }
        });
        options08_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                DialogUtil.getInstance().showDelDialog(MyActivityMix_NetWorkTrafficManangerActivity.this, getText(R.string.MyCameraStringMix_QieHuanYuYan) + "", getText(R.string.MyCameraStringMix_QieHuanYuYanHouYingYJZQGHYYSFGH) + "", new Dialogcallback() {

                    @Override
                    public void dissmiss() {

                    }

                    @Override
                    public void commit() {

                        // Locale.JAPAN.getLanguage() returns "ja".
                        PreferenceUtil.getInstance().putString("Language", Locale.JAPAN.getLanguage());
                        mAlertDialog.dismiss();
                        mUpdateHandler.sendEmptyMessage(999);
                    }

                    @Override
                    public void cancel() {
                        mAlertDialog.dismiss();
                    }
                });
            }
        });
        options10_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                DialogUtil.getInstance().showDelDialog(MyActivityMix_NetWorkTrafficManangerActivity.this, getText(R.string.MyCameraStringMix_QieHuanYuYan) + "", getText(R.string.MyCameraStringMix_QieHuanYuYanHouYingYJZQGHYYSFGH) + "", new Dialogcallback() {

                    @Override
                    public void dissmiss() {

                    }

                    @Override
                    public void commit() {

                        PreferenceUtil.getInstance().putString("Language", "ru");
                        mAlertDialog.dismiss();
                        mUpdateHandler.sendEmptyMessage(999);
                    }

                    @Override
                    public void cancel() {
                        mAlertDialog.dismiss();
                    }
                });
            }
        });
        options09_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                DialogUtil.getInstance().showDelDialog(MyActivityMix_NetWorkTrafficManangerActivity.this, getText(R.string.MyCameraStringMix_QieHuanYuYan) + "", getText(R.string.MyCameraStringMix_QieHuanYuYanHouYingYJZQGHYYSFGH) + "", new Dialogcallback() {

                    @Override
                    public void dissmiss() {

                    }

                    @Override
                    public void commit() {

                        // Stores "auto", which the highlight chain maps back to options09.
                        PreferenceUtil.getInstance().putString("Language", "auto");
                        mAlertDialog.dismiss();
                        mUpdateHandler.sendEmptyMessage(999);
                    }

                    @Override
                    public void cancel() {
                        mAlertDialog.dismiss();
                    }
                });
            }
        });

        // The dialog is shown only while the activity is not finishing, because showing a dialog
        // for a finishing activity can fail with a window token error.
        if (!isFinishing() && !mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }


    }

    /**
     * Reuses the 14-option layout to choose among six connection codes. It shows only options 01
     * to 06; the rest keep the layout's default visibility. A tap dismisses the dialog and stores
     * the code in ShangyunConnection at once, with no confirm step and no restart.
     */
    private void showConnectionDialog() {
        mAlertDialog = new Dialog(this, R.style.Theme_Transparent);
        View vv = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setContentView(vv);

        TextView setting_title_tv = (TextView) vv.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) vv.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) vv.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) vv.findViewById(R.id.options03_tv);
        TextView options04_tv = (TextView) vv.findViewById(R.id.options04_tv);
        TextView options05_tv = (TextView) vv.findViewById(R.id.options05_tv);
        TextView options06_tv = (TextView) vv.findViewById(R.id.options06_tv);
        TextView options07_tv = (TextView) vv.findViewById(R.id.options07_tv);
        TextView options08_tv = (TextView) vv.findViewById(R.id.options08_tv);
        TextView options09_tv = (TextView) vv.findViewById(R.id.options09_tv);
        TextView options11_tv = (TextView) vv.findViewById(R.id.options11_tv);
        TextView options10_tv = (TextView) vv.findViewById(R.id.options10_tv);
        TextView options12_tv = (TextView) vv.findViewById(R.id.options12_tv);
        TextView options13_tv = (TextView) vv.findViewById(R.id.options13_tv);
        TextView options14_tv = (TextView) vv.findViewById(R.id.options14_tv);

        setting_title_tv.setVisibility(View.VISIBLE);
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setVisibility(View.VISIBLE);
        options04_tv.setVisibility(View.VISIBLE);
        options05_tv.setVisibility(View.VISIBLE);
        options06_tv.setVisibility(View.VISIBLE);


        // The title says the mode takes effect after a restart. This code only stores the value
        // and does not restart.
        setting_title_tv.setText("切换连接模式，重启生效");
        options01_tv.setText("0");
        options02_tv.setText("1");
        options03_tv.setText("7A");
        options04_tv.setText("7B");
        options05_tv.setText("7C");
        options06_tv.setText("7D");


        // With nothing stored, the default "7A" makes options03 the highlighted row.
        String ShangyunConnection = PreferenceUtil.getInstance().getString("ShangyunConnection", "7A");
        if ("0".equals(ShangyunConnection)) {
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if ("1".equals(ShangyunConnection)) {
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if ("7A".equals(ShangyunConnection)) {
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if ("7B".equals(ShangyunConnection)) {
            options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if ("7C".equals(ShangyunConnection)) {
            options05_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if ("7D".equals(ShangyunConnection)) {
            options06_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        options01_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                // The stored string is one of "0", "1", "7A", "7B", "7C" or "7D", and matches the
                // label of the tapped row.
                PreferenceUtil.getInstance().putString("ShangyunConnection", "0");
            }
        });

        options02_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                PreferenceUtil.getInstance().putString("ShangyunConnection", "1");
            }
        });
        options03_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                PreferenceUtil.getInstance().putString("ShangyunConnection", "7A");
            }
        });
        options04_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                PreferenceUtil.getInstance().putString("ShangyunConnection", "7B");
            }
        });
        options05_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                PreferenceUtil.getInstance().putString("ShangyunConnection", "7C");
            }
        });
        options06_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                PreferenceUtil.getInstance().putString("ShangyunConnection", "7D");
            }
        });


        // Uses the same finishing check as the language chooser before showing.
        if (!isFinishing() && !mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }


    }

    /**
     * Maps the flag to the on or off switch drawable. btn must not be null, so callers pass only
     * views that were found for the current build.
     */
    private void setImageBackground(ImageView btn, boolean flag) {
        if (flag) {
            btn.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        } else {
            btn.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }

    }

    /**
     * Delegates the recursive removal to FileUtils; the caller has already checked that the path
     * exists and is a directory.
     */
    private void deleteDirectory(File file) {
        FileUtils.deleteDirectory(file);
    }

    @Override
    public void onClick(View v) {
        // Ids that were never given this listener, such as the combination lock row on keeperplus
        // builds, can never reach here.
        switch (v.getId()) {
            case R.id.change_connecttype_rl:
                showConnectionDialog();
                break;
            case R.id.ringtime_rl:
                // Shows the five ring time choices with chooseItemold preselected. The callback
                // stores the chosen index and updates the label, and chooseTime[chooseItem] needs
                // an index from 0 to 4.
                DialogUtil.getInstance().showChosePiviewDialo(this, chooseTime, chooseItemold, getString(R.string.MyCameraStringMix_XiangLingShiJian), new DialogChooseItemcallback() {

                    @Override
                    public void chooseItem(int chooseItem) {
                        PreferenceUtil.getInstance().putInt("DEDIAN_RINGTIME", chooseItem);
                        ringtime_tv.setText(chooseTime[chooseItem]);
                    }
                });

                break;
            case R.id.left_ll:
                finish();
                break;
            case R.id.clean_data_rl:
                // Asks before clearing; the dialog title is empty and the message is the
                // clear-cache string.
                DialogUtil.getInstance().showDelDialog(this, "", "" + getString(R.string.MyCameraStringMix_QingChuHuanCunShuJu), new Dialogcallback() {

                    @Override
                    public void dissmiss() {

                    }

                    @Override
                    public void commit() {
                        // Two "telravio" directories are cleared: one under the application save path
                        // and one in internal files. Each is removed only if it exists and is a
                        // directory, and each outcome is only logged.
                        File dirFile = new File(MyActivityMix_UbiaApplication.UPDATE_APPLICATION_SAVE_URL + "/telravio");
                        if (dirFile.exists() && dirFile.isDirectory()) {
                            deleteDirectory(dirFile);
                            LogHelper.d(" clean_data_rl dirFile>>>>YES");
                        } else {
                            LogHelper.d(" clean_data_rl dirFile >>>>NO");
                        }
                        File dirFileCha = new File(getApplicationContext().getFilesDir() + "/" + "telravio");
                        if (dirFileCha.exists() && dirFileCha.isDirectory()) {
                            deleteDirectory(dirFileCha);
                            LogHelper.d(" clean_data_rl dirFileCha>>>>YES");
                        } else {
                            LogHelper.d(" clean_data_rl dirFileCha>>>>NO");
                        }
                        // Glide requires clearDiskCache to run off the main thread, so it gets its
                        // own thread. clearMemory must run on the main thread and is called
                        // directly after.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.get(MyActivityMix_NetWorkTrafficManangerActivity.this).clearDiskCache();
                            }
                        }).start();
                        Glide.get(MyActivityMix_NetWorkTrafficManangerActivity.this).clearMemory();
                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
            case R.id.data_traffic_remind_rl:
                // The flag is flipped before changeTrafficRemind, which persists it and updates
                // the image and NetworkTraffic.
                isOpenRemindInterval = !isOpenRemindInterval;
                changeTrafficRemind();
                break;
            case R.id.remind_interval_rl:
                // The threshold picker opens only while monitoring is on; otherwise a toast is
                // shown and the method returns.
                if (!isOpenRemindInterval) {
                    ToastUtils.showShort(this, R.string.MyCameraStringMix_QingXianKaiQiLiuLiangJK);
                    return;
                } else {
                    shoChangeTraffceDialo();
                }
                break;
            case R.id.savephoto_tosystem_iv:
                // The save-to-system switch exists only in some layouts; with no view, nothing
                // changes.
                if (savephoto_tosystem_iv != null) {
                    isSaveToSystem = !isSaveToSystem;
                    PreferenceUtil.getInstance().putBoolean("IS_SAVETOSYSTEM", isSaveToSystem);
                    setImageBackground(savephoto_tosystem_iv, isSaveToSystem);
                    // The application switches its save location to match the new flag right after
                    // the flag is stored.
                    MyActivityMix_UbiaApplication.getInstance().changeSavePath(isSaveToSystem);
                }
                break;
            case R.id.dont_disturb_rl:
                // This row is wired only on keeperplus builds, where changeDisturb's view fields
                // are assigned.
                isDontDisture = !isDontDisture;
                changeDisturb();
                break;
            case R.id.dont_disture_starttime_rlayout:
                if (!isDontDisture) {
                    ToastUtils.showShort(this, R.string.MyCameraStringMix_QingXianKaiQiWuRaoMS);
                } else {
                    // isStartTiem must be set before the dialog opens, because the dialog reads it
                    // both to preload its wheels and in every selection callback.
                    isStartTiem = true;
                    showChangeTimeDialog();
                }
                break;
            case R.id.dont_disture_endtime_rlayout:
                if (!isDontDisture) {
                    ToastUtils.showShort(this, R.string.MyCameraStringMix_QingXianKaiQiWuRaoMS);
                } else {
                    isStartTiem = false;
                    showChangeTimeDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns a two-digit part into a number, for example "05" into 5. A non-numeric string throws
     * NumberFormatException.
     */
    private int stringToInt(String time) {
        return Integer.valueOf(time);
    }

    /**
     * Edits one do-not-disturb bound with an hour wheel and a minute wheel. Each accepted wheel
     * change is saved at once, so OK and Cancel both just close the dialog. The local mAlertDialog
     * shadows the field, so onPause does not dismiss this dialog.
     */
    private void showChangeTimeDialog() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        View v = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_dont_disture_time, null);
        mAlertDialog.setView(v);

        DatePiView hours_pv = (DatePiView) v.findViewById(R.id.hours_pv);
        DatePiView min_pv = (DatePiView) v.findViewById(R.id.min_pv);
        TextView name_change_cancel = (TextView) v.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = (TextView) v.findViewById(R.id.name_change_ok);

        hours_pv.setData(dataHours);
        min_pv.setData(dataMin);

        // Splits the edited bound at ':'; for example "22:30" gives dialogHour "22" and dialogMin
        // "30".
        if (isStartTiem) {
            dialogHour = startTime.substring(0, startTime.indexOf(":"));
            dialogMin = startTime.substring(startTime.indexOf(":") + 1);
        } else {
            dialogHour = endTime.substring(0, endTime.indexOf(":"));
            dialogMin = endTime.substring(endTime.indexOf(":") + 1);
        }

        // List position equals value, so the parsed numbers select the matching rows; for example
        // "08" selects index 8.
        hours_pv.setSelected(Integer.parseInt(dialogHour));
        min_pv.setSelected(Integer.parseInt(dialogMin));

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
        // On an hour change, the new hour and dialogMin must keep the start strictly before the
        // end, or a toast is shown and nothing changes.
        hours_pv.setOnSelectListener(new DatePiView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                // Start example: end "18:30" with dialogMin "45". Picking 19 is rejected because
                // 18 < 19. Picking 18 is rejected because 30 <= 45. Picking 17 stores "17:45".
                if (isStartTiem) {
                    int endTimeHour = stringToInt(endTime.substring(0, endTime.indexOf(":")));
                    int hour = stringToInt(text);
                    if (endTimeHour < hour) {
                        ToastUtils.showShort(MyActivityMix_NetWorkTrafficManangerActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                        return;
                    }
                    if (stringToInt(endTime.substring(0, endTime.indexOf(":"))) == stringToInt(text)) {
                        int endTimeMin = stringToInt(endTime.substring(endTime.indexOf(":") + 1));
                        if (endTimeMin <= stringToInt(dialogMin)) {
                            ToastUtils.showShort(MyActivityMix_NetWorkTrafficManangerActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                            return;
                        }
                    }
                    // The accepted start is written to the preference and the label together, so
                    // the stored and shown values stay the same.
                    startTime = text + ":" + dialogMin;
                    PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_START_TIME", startTime);
                    start_time_tv.setText(startTime);
                } else {
                    // End example: start "08:15" with dialogMin "10". Picking 7 is rejected.
                    // Picking 8 is rejected because 15 >= 10. Picking 9 stores "09:10".
                    int startTimeHour = stringToInt(startTime.substring(0, startTime.indexOf(":")));
                    int hour = stringToInt(text);
                    if (startTimeHour > hour) {
                        ToastUtils.showShort(MyActivityMix_NetWorkTrafficManangerActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                        return;
                    }
                    if (stringToInt(startTime.substring(0, startTime.indexOf(":"))) == stringToInt(text)) {
                        int startTimeMin = stringToInt(startTime.substring(startTime.indexOf(":") + 1));
                        if (startTimeMin >= stringToInt(dialogMin)) {
                            ToastUtils.showShort(MyActivityMix_NetWorkTrafficManangerActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                            return;
                        }
                    }
                    endTime = text + ":" + dialogMin;
                    PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_END_TIME", endTime);
                    end_time_tv.setText(endTime);
                }
                // Reloads startTime, endTime and the flag from preferences after the save,
                // refreshing the numeric fields when the feature is on.
                setAcceptXiaoMiPush();
                // dialogHour changes only after a value is accepted, so a rejected hour leaves the
                // minute wheel comparing against the last accepted hour.
                dialogHour = text;
            }
        });
        // Mirrors the hour check, pairing the new minute with dialogHour. Start example: end
        // "18:30" and dialogHour "18"; minute "30" is rejected (30 <= 30), while "29" stores
        // "18:29".
        min_pv.setOnSelectListener(new DatePiView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                if (isStartTiem) {
                    int endTimeHour = stringToInt(endTime.substring(0, endTime.indexOf(":")));
                    if (endTimeHour < stringToInt(dialogHour)) {
                        ToastUtils.showShort(MyActivityMix_NetWorkTrafficManangerActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                        return;
                    }
                    if (stringToInt(endTime.substring(0, endTime.indexOf(":"))) == stringToInt(dialogHour) && stringToInt(endTime.substring(endTime.indexOf(":") + 1)) <= stringToInt(text)) {
                        ToastUtils.showShort(MyActivityMix_NetWorkTrafficManangerActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                        return;
                    }
                    startTime = dialogHour + ":" + text;
                    PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_START_TIME", startTime);
                    start_time_tv.setText(startTime);
                } else {
                    int startTimeHour = stringToInt(startTime.substring(0, startTime.indexOf(":")));
                    if (startTimeHour > stringToInt(dialogHour)) {
                        ToastUtils.showShort(MyActivityMix_NetWorkTrafficManangerActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                        return;
                    }
                    // End example: start "08:15" and dialogHour "08"; minute "15" is rejected (15
                    // >= 15), while "16" stores "08:16".
                    if (stringToInt(startTime.substring(0, startTime.indexOf(":"))) == stringToInt(dialogHour) && stringToInt(startTime.substring(startTime.indexOf(":") + 1)) >= stringToInt(text)) {
                        ToastUtils.showShort(MyActivityMix_NetWorkTrafficManangerActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                        return;
                    }
                    endTime = dialogHour + ":" + text;
                    PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_END_TIME", endTime);
                    end_time_tv.setText(endTime);
                    // In the minute listener, only the end branch reloads the preferences after
                    // saving.
                    setAcceptXiaoMiPush();
                }
                // As with dialogHour, this changes only after a minute is accepted.
                dialogMin = text;
            }
        });
        mAlertDialog.show();
    }

    /**
     * Reloads the do-not-disturb flag and both times from preferences, replacing the in-memory
     * values. When the feature is on, it slices fixed positions, so it assumes "HH:mm"; for
     * example "07:05" gives startHour 7 and startMin 5.
     */
    public void setAcceptXiaoMiPush() {
        isDontDisture = PreferenceUtil.getInstance().getBoolean("IS_NODISTRUB_CHECKED", false);
        startTime = PreferenceUtil.getInstance().getString("IS_DONT_DISTURE_START_TIME", "00:00");
        endTime = PreferenceUtil.getInstance().getString("IS_DONT_DISTURE_END_TIME", "23:59");
        if (isDontDisture) {
            // Characters 0-2 are the hour and 3-5 the minute. This is correct only while both
            // parts are two digits, as the wheels and the defaults produce.
            String sHour = startTime.substring(0, 2);
            startHour = getTime(sHour);
            endHour = getTime(endTime.substring(0, 2));

            String sMin = startTime.substring(3, 5);
            startMin = getTime(sMin);
            endMin = getTime(endTime.substring(3, 5));
            // The computed values are only logged here.
            LogHelper.i("huhu", "startHour:" + startHour + ";startMin:" + startMin + ";sHour:" + sHour + ";sMin:" + sMin + "endHour:" + endHour + ";endMin:" + endMin + ";sHour:" + sHour + ";sMin:" + sMin);
        }
    }

    public int getTime(String str) {
        if (str.charAt(0) == 0) {
            return str.indexOf(1);
        } else {
            // Integer.parseInt accepts a leading zero, so "07" gives 7 and "00" gives 0.
            return Integer.parseInt(str);
        }
    }

    /**
     * Persists the toggled flag, updates the switch image, and shows or hides both time rows. When
     * turning on, it also reloads the stored times through the re-read method.
     */
    private void changeDisturb() {
        PreferenceUtil.getInstance().putBoolean("IS_NODISTRUB_CHECKED", isDontDisture);
        setImageBackground(dont_disture_iv, isDontDisture);
        if (isDontDisture) {
            dont_disture_starttime_rlayout.setVisibility(View.VISIBLE);
            dont_disture_endtime_rlayout.setVisibility(View.VISIBLE);
            setAcceptXiaoMiPush();
        } else {
            dont_disture_starttime_rlayout.setVisibility(View.GONE);
            dont_disture_endtime_rlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Persists the flag and also copies it into the static NetworkTraffic.isMonitoring, so other
     * code sees the change without reading preferences.
     */
    private void changeTrafficRemind() {
        PreferenceUtil.getInstance().putBoolean("NETWORK_TRAFFIC_MONITORING", isOpenRemindInterval);
        NetworkTraffic.isMonitoring = isOpenRemindInterval;
        setImageBackground(data_traffic_remind_iv, isOpenRemindInterval);

    }

    /**
     * Shows a wheel of thresholds from 5 to 59. Every selection is saved at once, and OK and
     * Cancel only close the dialog.
     */
    private void shoChangeTraffceDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        View v = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_network_traffic, null);
        mAlertDialog.setView(v);

        DataTrafficePiView data_mp1 = (DataTrafficePiView) v.findViewById(R.id.data_m_pv);
        TextView name_change_cancel = (TextView) v.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = (TextView) v.findViewById(R.id.name_change_ok);

        data_mp1.setData(dataM);
        // Moves from value to position by subtracting the list's starting value; for example 20
        // selects index 15, which holds "20".
        data_mp1.setSelected(dataMaxSize - 5);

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
        data_mp1.setOnSelectListener(new DataTrafficePiView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // The wheel text is zero-padded, and parseInt turns "07" into 7 before it is
                // stored and shown as "7M".
                dataMaxSize = Integer.parseInt(text);
                PreferenceUtil.getInstance().putInt("MOBLIE_TRAFFIC_MAXSIZE", dataMaxSize);
                remind_interval_tv.setText(dataMaxSize + "M");

            }
        });
        mAlertDialog.show();
    }


    /**
     * Created in a field initializer, so the Handler uses the looper of the thread that builds the
     * activity. Only what == 999 is handled.
     */
    Handler mUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 999) {
                Intent intent = new Intent(MyActivityMix_NetWorkTrafficManangerActivity.this, MyActivityMix_MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes the existing task, so the main
                // activity starts alone in a fresh task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Adds reStartLogin only when MainCameraFragment.loginUserUI() returns true, so
                // the relaunched main activity can tell the two cases apart.
                if (MainCameraFragment.loginUserUI()) {
                    intent.putExtra("reStartLogin", true);
                }
                startActivity(intent);
                // The process is killed right after startActivity, so the relaunched activity runs
                // in a new process that reads the updated Language preference from the start.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);   //常规java、c#的标准退出法，返回值为0代表正常退出
            }

        }
    };

    /**
     * Closes dialogs that are still open when the activity pauses: the DialogUtil dialog and the
     * mAlertDialog field. The time and traffic dialogs are locals and are not closed here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        DialogUtil.getInstance().dismissDialog();
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }
}
