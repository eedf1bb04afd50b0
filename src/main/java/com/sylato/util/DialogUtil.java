/*
 * Builds and shows the app's modal screens: full-screen Dialogs for the reset and connection
 * steps, confirm/cancel message dialogs, scrolling-wheel time pickers, a full-screen PopupWindow
 * chooser, and AlertDialog option lists that send the chosen value to the device through
 * CPPPPIPCChannelManagement. One shared instance keeps the latest Dialog, PopupWindow and
 * Dialogcallback in fields. The back-key handlers, onKeyDown and dismissDialog use those fields to
 * close whatever was stored last and report it through dissmiss. Results reach callers through the
 * nested interfaces: commit, cancel and dissmiss for dialogs, chooseDate with a count of seconds
 * for pickers, and chooseItem with a row index for the chooser. The doorbell branch of the chooser
 * needs isDoorBellWorkMode and setUid to be called first, and it fills the text views that
 * showPirTimeDelayDialog later reads.
 */
package com.sylato.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.widget.DatePiView;
import com.wise.telravio7.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Every show method builds views, so it must be called on the main thread. The state fields below
 * are shared by every call on the singleton, so each new show call replaces the references left by
 * the previous one.
 */
public class DialogUtil {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed instance.
     */
    static volatile DialogUtil mDialogUtil;
    /**
     * Rebuilt on every Dialog-based show call from the passed context. It is read at once to
     * construct the Dialog and, in some methods, cast to Activity for the finishing check.
     */
    private WeakReference<Context> weakReference;
    /**
     * Last Dialog built by any Dialog-based show method. Each such method overwrites it, but only
     * showBLEResetDialog, showBLEConnectDialog and showDelDialog first close the previous one
     * through dismissDialog.
     */
    private Dialog dialog;
    /**
     * Callback that dismissDialog and onKeyDown notify through dissmiss. Only the same three
     * methods store it here, so while any other dialog is showing it still holds whatever was
     * stored last, or null.
     */
    private Dialogcallback mDialogcallback;
    /**
     * Last chooser popup, set by showChosePiviewDialo or setPopupWindow. The back-key handlers
     * close it together with the dialog.
     */
    PopupWindow popupWindow = null;
    /**
     * Creates the shared instance lazily. The outer null check skips locking once the instance
     * exists; the inner check stops two threads that both saw null from creating two instances.
     */
    public static DialogUtil getInstance() {
        if (mDialogUtil == null) {
            synchronized (DialogUtil.class) {
                if (mDialogUtil == null) {
                    mDialogUtil = new DialogUtil();
                }
            }
        }
        return mDialogUtil;
    }

    /**
     * Shows a full-screen reset-instructions screen. Its next button reports commit and the back
     * key reports dissmiss. The context must be an Activity because of the cast in the finishing
     * check, otherwise a ClassCastException is thrown.
     */
    public void showBLEResetDialog(Context context,boolean isDoorBell, final Dialogcallback mDialogcallback) {
        // Closes any popup or dialog still held in the fields before they are overwritten; this
        // also fires the previous callback's dissmiss.
        dismissDialog();
        this.mDialogcallback = mDialogcallback;
        weakReference = new WeakReference<>(context);
        dialog = new Dialog(weakReference.get(), R.style.dialog_fullscreen);
        // isDoorBell picks between the two reset layouts. Both must contain camera_reset_next, or
        // findViewById returns null and setting the listener throws.
        int resId = isDoorBell?R.layout.mylayout_m20210508_camera_reset:R.layout.mylayout_m20210508_camera_reset2;
        // Inflated without a parent; setContentView below attaches it to the dialog.
        View settingView = dialog.getLayoutInflater().inflate(resId, null);
        settingView.findViewById(R.id.camera_reset_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit runs before dismiss, so the callback executes while this screen is still
                // on display.
                if (mDialogcallback != null) {
                    mDialogcallback.commit();
                }

                dialog.dismiss();
            }
        });
        // Touches outside do not close the screen. Only the next button, the back key, onKeyDown
        // or dismissDialog do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(settingView);
        // Adding a window for an activity that is already finishing would fail, so the dialog is
        // not shown in that case. The key listener below is still attached, but it has no effect
        // on a dialog that never appears.
        if (!((Activity)weakReference.get()).isFinishing()&&!dialog.isShowing()){
            dialog.show();
        }
        // Back is handled here instead of by the default cancel so that the popup is closed too
        // and dissmiss is reported. Returning true consumes the back key; returning false for any
        // other key leaves normal handling in place.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK){
                    if (popupWindow != null && popupWindow.isShowing()){
                        popupWindow.dismiss();
                    }
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                        if (mDialogcallback != null) {
                            mDialogcallback.dissmiss();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shows the full-screen connecting screen. The back image at back_iv reports commit and closes
     * it, while the hardware back key reports dissmiss.
     */
    public void showBLEConnectDialog(Context context,boolean isDoorBell, final Dialogcallback mDialogcallback) {
        dismissDialog();
        this.mDialogcallback = mDialogcallback;
        weakReference = new WeakReference<>(context);
        dialog = new Dialog(weakReference.get(), R.style.dialog_fullscreen);
        View settingView = dialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_ble_connecting, null);
        // Tapping back_iv reports commit, not cancel, so callers cannot tell it apart from a
        // normal finish through the callback alone.
        settingView.findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogcallback != null) {
                    mDialogcallback.commit();
                }

                dialog.dismiss();
            }
        });

        // The step1_ll section is kept only for the doorbell variant. For other devices it is set
        // to GONE, so it takes no space in the layout.
        if (!isDoorBell){
            settingView.findViewById(R.id.step1_ll).setVisibility(View.GONE);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(settingView);
        if (!((Activity)weakReference.get()).isFinishing()&&!dialog.isShowing()){
            dialog.show();
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK){
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                        if (mDialogcallback != null) {
                            mDialogcallback.dissmiss();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Shows a message dialog with a title, a body and cancel/confirm buttons, after closing any
     * previous dialog. The callback is stored so that onKeyDown and dismissDialog can report
     * dissmiss.
     */
    public void showDelDialog(Context context,String title, String content, final Dialogcallback mDialogcallback) {
        dismissDialog();
        this.mDialogcallback = mDialogcallback;
        weakReference = new WeakReference<>(context);
        // Theme_Transparent is used for the message dialogs and pickers; dialog_fullscreen is used
        // for the two setup screens above.
        dialog = new Dialog(weakReference.get(), R.style.Theme_Transparent);
        View settingView = dialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_device_del, null);
        dialog.setCanceledOnTouchOutside(false);
        // This layout is shared with showComfirmAndCancelDelDialog and showComfirmDelDialog. Each
        // of them hides content and content2 and puts its text into content3.
        TextView comfirm_del_device_content = (TextView) settingView.findViewById(R.id.comfirm_del_device_content);
        TextView comfirm_del_device_content2 = (TextView) settingView.findViewById(R.id.comfirm_del_device_content2);
        TextView comfirm_del_device_content3 = (TextView) settingView.findViewById(R.id.comfirm_del_device_content3);
        TextView comfirm_del_device_cancel = (TextView) settingView.findViewById(R.id.comfirm_del_device_cancel);
        TextView comfirm_del_device_comfirm = (TextView) settingView.findViewById(R.id.comfirm_del_device_comfirm);
        comfirm_del_device_content.setVisibility(View.GONE);
        comfirm_del_device_content2.setVisibility(View.GONE);
        comfirm_del_device_content3.setVisibility(View.VISIBLE);
        TextView text_title= (TextView) settingView.findViewById(R.id.text_title);
        // String concatenation turns a null title into the text null. For that reason a null or
        // empty title hides the title view instead of displaying it.
        text_title.setText(""+title);
        if (title == null || title.isEmpty()){
            text_title.setText(""+title);
            text_title.setVisibility(View.GONE);
        }
        // The same concatenation shows a null content as the text null.
        comfirm_del_device_content3.setText(""+content);
        // Cancel dismisses first and then reports cancel. This is the reverse of confirm below,
        // which reports commit while the dialog is still showing.
        comfirm_del_device_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mDialogcallback != null) {
                    mDialogcallback.cancel();
                }
            }
        });
        comfirm_del_device_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogcallback != null) {
                    mDialogcallback.commit();
                }

                dialog.dismiss();
            }
        });
        dialog.setContentView(settingView);
        if (!((Activity)weakReference.get()).isFinishing()&&!dialog.isShowing()){
            dialog.show();
        }
        // The back key closes the popup and this dialog and reports dissmiss, not cancel, so
        // callers must handle dissmiss to learn that the user left.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK){
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                        if (mDialogcallback != null) {
                            mDialogcallback.dissmiss();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Uses the same layout and buttons as showDelDialog, with four differences. No previous dialog
     * is closed first, the callback is not stored for onKeyDown, and no key listener is set, so
     * back uses the dialog's default cancel with no callback. The dialog is also shown without the
     * finishing check.
     */
    public void showComfirmAndCancelDelDialog(Context context,String title, String content, final Dialogcallback mDialogcallback) {
        weakReference = new WeakReference<>(context);
        dialog = new Dialog(weakReference.get(), R.style.Theme_Transparent);
        View settingView = dialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_device_del, null);
        dialog.setCanceledOnTouchOutside(false);
        TextView comfirm_del_device_content = (TextView) settingView.findViewById(R.id.comfirm_del_device_content);
        TextView comfirm_del_device_content2 = (TextView) settingView.findViewById(R.id.comfirm_del_device_content2);
        TextView comfirm_del_device_content3 = (TextView) settingView.findViewById(R.id.comfirm_del_device_content3);
        TextView comfirm_del_device_cancel = (TextView) settingView.findViewById(R.id.comfirm_del_device_cancel);
        TextView comfirm_del_device_comfirm = (TextView) settingView.findViewById(R.id.comfirm_del_device_comfirm);
        comfirm_del_device_content.setVisibility(View.GONE);
        comfirm_del_device_content2.setVisibility(View.GONE);
        comfirm_del_device_content3.setVisibility(View.VISIBLE);
        // Separator and cancel button are forced visible here, while showComfirmDelDialog hides
        // both. The layout's own defaults therefore do not decide between the two styles.
        ImageView separator = (ImageView) settingView.findViewById(R.id.separator);
        separator.setVisibility(View.VISIBLE);
        comfirm_del_device_cancel.setVisibility(View.VISIBLE);
        TextView text_title= (TextView) settingView.findViewById(R.id.text_title);
        text_title.setText(""+title);
        if (title == null || title.isEmpty()){
            text_title.setText(""+title);
            text_title.setVisibility(View.GONE);
        }
        comfirm_del_device_content3.setText(""+content);
        comfirm_del_device_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mDialogcallback != null) {
                    mDialogcallback.cancel();
                }
            }
        });
        comfirm_del_device_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogcallback != null) {
                    mDialogcallback.commit();
                }

                dialog.dismiss();
            }
        });
        dialog.setContentView(settingView);
        dialog.show();
    }

    //选择录像时间
    public void showTimePickRecordDialog(Context context, String title, final PickTimeCallback mDialogcallback) {
        // Offers one wheel of recording lengths from 10 seconds to 3 minutes and reports the
        // choice in seconds through chooseDate. Cancel only closes the dialog and reports nothing.
        weakReference = new WeakReference<>(context);
        dialog = new Dialog(weakReference.get(), R.style.Theme_Transparent);
        View settingView = dialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_time_piview, null);
        dialog.setCanceledOnTouchOutside(false);


        // All three pickers use the same layout with three DatePiView wheels; this method shows
        // only min_pv.
        DatePiView hours_pv = (DatePiView) settingView.findViewById(R.id.hours_pv);
        DatePiView min_pv = (DatePiView) settingView.findViewById(R.id.min_pv);
        DatePiView sec_pv = (DatePiView) settingView.findViewById(R.id.sec_pv);
        View hours_pv_tv = settingView.findViewById(R.id.hours_pv_tv);
        View min_pv_tv = settingView.findViewById(R.id.min_pv_tv);

        List<String> list01 = new ArrayList<>();
        // timeS and timeNum are parallel arrays: the label at index i maps to the seconds at the
        // same index. Both must keep the same length and order, or a label maps to the wrong value
        // or indexing fails.
        String[]  timeS = {"10s","15s","20s","25s","30s","35s","40s","45s","50s","55s","1M","2M","3M"};
        int[]  timeNum = {10,15,20,25,30,35,40,45,50,55,60,120,180};
        for (int i = 0; i<timeS.length; i++) {
            list01.add(timeS[i]);
        }
        // Only the middle wheel stays visible. The hours and seconds wheels and their labels are
        // hidden but still receive data below.
        sec_pv.setVisibility(View.GONE);
        hours_pv.setVisibility(View.GONE);
        hours_pv_tv.setVisibility(View.GONE);
        min_pv_tv.setVisibility(View.GONE);

        hours_pv.setData(list01);
        min_pv.setData(list01);
        sec_pv.setData(list01);

        // Every wheel starts on index 0, so confirming without scrolling reports timeNum[0], which
        // is 10 seconds.
        hours_pv.setSelected(0);
        min_pv.setSelected(0);
        sec_pv.setSelected(0);

        TextView change_cancel = (TextView) settingView.findViewById(R.id.change_cancel);
        TextView change_ok = (TextView) settingView.findViewById(R.id.change_ok);
        TextView setting_title_tv = (TextView) settingView.findViewById(R.id.setting_title_tv);
        setting_title_tv.setText(""+title);

        // Cancel closes the dialog without any callback, so the caller is not told the picker was
        // dismissed.
        change_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searches timeS for the visible wheel's selected label; if no label matches, sel
                // stays 0 and the first value is used. For example, choosing 2M matches index 11
                // and reports timeNum[11] = 120.
                int sel = 0;
                for (int i=0; i<timeS.length; i++) {
                    if(timeS[i].equals(min_pv.getmCurrentSelectedString())){
                        sel = i;
                        break;
                    }
                }
                int date = timeNum[sel];
                LogHelper.d(sel+"  选择时间为："+"showTimePickDialog date:" + date);
                if (mDialogcallback != null) {
                    mDialogcallback.chooseDate(date);
                }

                dialog.dismiss();
            }
        });
        dialog.setContentView(settingView);
        dialog.show();
    }

    /**
     * Same single-wheel picker as showTimePickRecordDialog, but with a longer list from 5 seconds
     * to 30 minutes, reported in seconds.
     */
    public void showTimePirDelayDialog(Context context, String title, final PickTimeCallback mDialogcallback) {
        weakReference = new WeakReference<>(context);
        dialog = new Dialog(weakReference.get(), R.style.Theme_Transparent);
        View settingView = dialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_time_piview, null);
        dialog.setCanceledOnTouchOutside(false);


        DatePiView hours_pv = (DatePiView) settingView.findViewById(R.id.hours_pv);
        DatePiView min_pv = (DatePiView) settingView.findViewById(R.id.min_pv);
        DatePiView sec_pv = (DatePiView) settingView.findViewById(R.id.sec_pv);
        View hours_pv_tv = settingView.findViewById(R.id.hours_pv_tv);
        View min_pv_tv = settingView.findViewById(R.id.min_pv_tv);

        List<String> list01 = new ArrayList<>();
        // Parallel to timeNum below. For example, 5M sits at index 12 and maps to 300, and
        // confirming without scrolling reports 5.
        String[]  timeS = {"5s","10s","15s","20s","25s","30s","35s","40s","45s","50s","55s","1M","5M","10M","15M","20M","25M","30M"};
        int[]  timeNum = {5,10,15,20,25,30,35,40,45,50,55,60,300,600,900,1200,1500,1800};
        for (int i = 0; i<timeS.length; i++) {
            list01.add(timeS[i]);
        }
        sec_pv.setVisibility(View.GONE);
        hours_pv.setVisibility(View.GONE);
        hours_pv_tv.setVisibility(View.GONE);
        min_pv_tv.setVisibility(View.GONE);

        hours_pv.setData(list01);
        min_pv.setData(list01);
        sec_pv.setData(list01);

        hours_pv.setSelected(0);
        min_pv.setSelected(0);
        sec_pv.setSelected(0);

        TextView change_cancel = (TextView) settingView.findViewById(R.id.change_cancel);
        TextView change_ok = (TextView) settingView.findViewById(R.id.change_ok);
        TextView setting_title_tv = (TextView) settingView.findViewById(R.id.setting_title_tv);
        setting_title_tv.setText(""+title);

        change_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sel = 0;
                // Same label lookup as the record picker: an unmatched label falls back to index
                // 0, which is 5 seconds here.
                for (int i=0; i<timeS.length; i++) {
                    if(timeS[i].equals(min_pv.getmCurrentSelectedString())){
                        sel = i;
                        break;
                    }
                }
                int date = timeNum[sel];
                LogHelper.d(sel+"  选择时间为："+"showTimePickDialog date:" + date);
                if (mDialogcallback != null) {
                    mDialogcallback.chooseDate(date);
                }

                dialog.dismiss();
            }
        });
        dialog.setContentView(settingView);
        dialog.show();
    }

    /**
     * Shows all three wheels, hours 00 to 23 and minutes and seconds 00 to 59, and reports their
     * total as seconds through chooseDate.
     */
    public void showTimePickDialog(Context context, String title, final PickTimeCallback mDialogcallback) {
        weakReference = new WeakReference<>(context);
        dialog = new Dialog(weakReference.get(), R.style.Theme_Transparent);
        View settingView = dialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_time_piview, null);
        dialog.setCanceledOnTouchOutside(false);


        DatePiView hours_pv = (DatePiView) settingView.findViewById(R.id.hours_pv);
        DatePiView min_pv = (DatePiView) settingView.findViewById(R.id.min_pv);
        DatePiView sec_pv = (DatePiView) settingView.findViewById(R.id.sec_pv);


        List<String> list01 = new ArrayList<>();
        List<String> list02 = new ArrayList<>();
        // One loop fills both lists. Indices below 24 also go into the hours list, and every index
        // below 10 gets a leading zero, so 7 becomes 07.
        for (int i = 0; i<60; i++) {
            if (i<24){
                list01.add((i < 10 ? "0" : "") + i);
            }
            list02.add((i < 10 ? "0" : "") + i);
        }

        hours_pv.setData(list01);
        min_pv.setData(list02);
        sec_pv.setData(list02);

        hours_pv.setSelected(0);
        min_pv.setSelected(0);
        sec_pv.setSelected(0);

        TextView change_cancel = (TextView) settingView.findViewById(R.id.change_cancel);
        TextView change_ok = (TextView) settingView.findViewById(R.id.change_ok);
        TextView setting_title_tv = (TextView) settingView.findViewById(R.id.setting_title_tv);
        // A null title shows as the text null, because the title is concatenated onto an empty
        // string.
        setting_title_tv.setText(""+title);

        change_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds up the wheel values as seconds. If the wheels read 1, 30 and 15, the result
                // is 1*3600 + 15 + 30*60 = 5415. The largest possible total is 23:59:59, which is
                // 86399.
                int date = hours_pv.getmCurrentSelectedInt()*3600+sec_pv.getmCurrentSelectedInt()+min_pv.getmCurrentSelectedInt()*60;
                LogHelper.d("  选择时间为："+"showTimePickDialog date:" + date);
                if (mDialogcallback != null) {
                    mDialogcallback.chooseDate(date);
                }

                dialog.dismiss();
            }
        });
        dialog.setContentView(settingView);
        dialog.show();
    }

    /**
     * Shows a single-button message: the separator and cancel button are hidden, so confirm is the
     * only button. The back key cancels through the dialog's default handling with no callback,
     * because no key listener is set.
     */
    public void showComfirmDelDialog(Context context, String title, String content, final Dialogcallback mDialogcallback) {
        weakReference = new WeakReference<>(context);
        dialog = new Dialog(weakReference.get(), R.style.Theme_Transparent);
        View settingView = dialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_device_del, null);
        dialog.setCanceledOnTouchOutside(false);
        TextView comfirm_del_device_content = (TextView) settingView.findViewById(R.id.comfirm_del_device_content);
        TextView comfirm_del_device_content2 = (TextView) settingView.findViewById(R.id.comfirm_del_device_content2);
        TextView comfirm_del_device_content3 = (TextView) settingView.findViewById(R.id.comfirm_del_device_content3);
        TextView comfirm_del_device_cancel = (TextView) settingView.findViewById(R.id.comfirm_del_device_cancel);
        TextView comfirm_del_device_comfirm = (TextView) settingView.findViewById(R.id.comfirm_del_device_comfirm);
        comfirm_del_device_content.setVisibility(View.GONE);
        comfirm_del_device_content2.setVisibility(View.GONE);
        comfirm_del_device_content3.setVisibility(View.VISIBLE);
        ImageView separator = (ImageView) settingView.findViewById(R.id.separator);
        separator.setVisibility(View.GONE);
        comfirm_del_device_cancel.setVisibility(View.GONE);
        TextView text_title= (TextView) settingView.findViewById(R.id.text_title);
        text_title.setText(""+title);
        comfirm_del_device_content3.setText(""+content);
        comfirm_del_device_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mDialogcallback != null) {
                    mDialogcallback.cancel();
                }
            }
        });
        comfirm_del_device_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogcallback != null) {
                    mDialogcallback.commit();
                }

                dialog.dismiss();
            }
        });
        dialog.setContentView(settingView);
        dialog.show();
    }

    /**
     * Shows a full-screen popup chooser. In doorbell mode, choseString and sel are ignored and a
     * fixed screen is shown with two mode rows and a delay row. Otherwise a list of choseString
     * rows marks sel and reports the tapped index through chooseItem.
     */
    public void showChosePiviewDialo(Context mcontext, String[] choseString,int sel, String title, DialogChooseItemcallback mDialogChooseItemStringcallback) {
        View popupView = null;
        if (isDoorBellWorkMode){
            // Needs uid from setUid. The device found here is captured by the delay row's listener
            // and later passed to showPirTimeDelayDialog.
            DeviceInfo mDeviceInfo = MainCameraFragment.getexistDevice(uid);
            CPPPPIPCChannelManagement.getInstance().getDoorbellBattery(uid);
            popupView = LayoutInflater.from(mcontext).inflate(R.layout.mylayout_m20210508_dialog_doorbell_work_mode, null);
            RelativeLayout doorbell_saving_power_rel = (RelativeLayout) popupView.findViewById(R.id.doorbell_saving_power_rel);
            ImageView doorbell_saving_power_img = (ImageView) popupView.findViewById(R.id.doorbell_saving_power_img);
            RelativeLayout doorbell_smart_rel = (RelativeLayout) popupView.findViewById(R.id.doorbell_smart_rel);
            ImageView doorbell_smart_img = (ImageView) popupView.findViewById(R.id.doorbell_smart_img);
            RelativeLayout pir_change_timedelay_ll = (RelativeLayout) popupView.findViewById(R.id.pir_change_timedelay_ll);
            // Stored in fields rather than locals because showPirTimeDelayDialog reads
            // pir_change_timedelay_tv2 to highlight the current delay.
            pir_change_timedelay_tv = (TextView) popupView.findViewById(R.id.pir_change_timedelay_tv);
            pir_change_timedelay_tv2 = (TextView) popupView.findViewById(R.id.pir_change_timedelay_tv2);
            // Inside these listeners, popupWindow is the field. The new window is assigned to it
            // below before any click can happen, so each tap closes this popup.
            doorbell_saving_power_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDialogChooseItemStringcallback != null){
                        // The first mode row reports index 0, moves the check image to itself and
                        // closes the popup; the second row does the same with index 1.
                        mDialogChooseItemStringcallback.chooseItem(0);
                    }
                    doorbell_saving_power_img.setVisibility(View.VISIBLE);
                    doorbell_smart_img.setVisibility(View.GONE);
                    popupWindow.dismiss();
                }
            });
            doorbell_smart_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDialogChooseItemStringcallback != null){
                        mDialogChooseItemStringcallback.chooseItem(1);
                    }
                    doorbell_saving_power_img.setVisibility(View.GONE);
                    doorbell_smart_img.setVisibility(View.VISIBLE);
                    popupWindow.dismiss();
                }
            });
            // The delay row opens the delay dialog on top and leaves this popup open beneath it.
            pir_change_timedelay_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPirTimeDelayDialog(mcontext,mDeviceInfo);
                }
            });
        }

        else{
            // Non-doorbell path: a plain list built from choseString, with sel marked by
            // ListAdapter.
            popupView = LayoutInflater.from(mcontext).inflate(R.layout.mylayout_m20210508_popo_device_setting, null);
            ListAdapter mListAdapter = new ListAdapter();
            mListAdapter.setData(choseString,sel);
            ListView mlislist = (ListView) popupView.findViewById(R.id.list);
            mlislist.setAdapter(mListAdapter);
            mlislist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (mDialogChooseItemStringcallback != null){
                        mDialogChooseItemStringcallback.chooseItem(i);
                    }
                    popupWindow.dismiss();
                }
            });


        }
        // Full-screen and focusable, so the popup takes touch and key input away from the activity
        // while it shows.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(popupView);
        // Stored in the field before it is shown. This lets the listeners above, the back
        // handlers, onKeyDown, hidePopupWindow and dismissDialog all reach this popup.
        this.popupWindow = popupWindow;
        // A background drawable is set so the popup can react to outside touches and the back key
        // on platform versions that need one for that.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // back, title and left_ll are looked up after the branch, so both layouts must contain
        // these ids, or the calls below throw NullPointerException.
        ImageView back = (ImageView) popupView.findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        // The title id comes from the com.libs resource class, so each popup layout must contain a
        // view with that id.
        TextView textView = (TextView) popupView.findViewById(com.libs.R.id.title);
        textView.setText(""+title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // left_ll closes the popup the same way as the back image, without any callback.
        popupView.findViewById(R.id.left_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The title view serves only as the anchor that supplies the window token. With
        // Gravity.TOP and zero offsets, the popup is placed from the top of the screen.
        popupWindow.showAtLocation((View) popupView.findViewById(com.libs.R.id.title), Gravity.TOP,0,0);
    }

    /**
     * Shows the PIR delay choices, highlights the current one and sends the new one to the device.
     * It must come after a doorbell-mode showChosePiviewDialo, because it reads
     * pir_change_timedelay_tv2, which is set there. If that call has not happened, the field is
     * null and the lookup below throws.
     */
    public void showPirTimeDelayDialog(Context mcontext, DeviceInfo mDeviceInfo) {
        AlertDialog mAlertDialog = new AlertDialog.Builder(mcontext).create();
        View alertView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(alertView);

        TextView setting_title_tv = (TextView) alertView.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) alertView.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) alertView.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) alertView.findViewById(R.id.options03_tv);
        TextView options04_tv = (TextView) alertView.findViewById(R.id.options04_tv);
        TextView options05_tv = (TextView) alertView.findViewById(R.id.options05_tv);

        // Title and five option texts come from string resources. The handlers below map rows one
        // to five to 30, 60, 300, 600 and 900 seconds.
        setting_title_tv.setText(mcontext.getString(R.string.MyCameraStringMix_HongWaiBaoJingShiYan));
        options01_tv.setText(mcontext.getString(R.string.MyCameraStringMix_s30));//30s
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(mcontext.getString(R.string.MyCameraStringMix_min1));//1min
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(mcontext.getString( R.string.MyCameraStringMix_min5));//5min
        options03_tv.setVisibility(View.VISIBLE);
        options04_tv.setText(mcontext.getString(R.string.MyCameraStringMix_min10));//10min
        options04_tv.setVisibility(View.VISIBLE);
        options05_tv.setText(mcontext.getString(R.string.MyCameraStringMix_min15));//15min
        options05_tv.setVisibility(View.VISIBLE);

        // The current delay is read from the label text, which must be a whole number of seconds.
        // Other text makes parseInt throw NumberFormatException, and a number not in the list
        // highlights nothing.
        switch (Integer.parseInt(pir_change_timedelay_tv2.getText().toString().trim())) {
            case 30:
                options01_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
                break;
            case 60:
                options02_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
                break;
            case 300:
                options03_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
                break;
            case 600:
                options04_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
                break;
            case 900:
                options05_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
                break;
            default:
                break;
        }

        // Each row writes its seconds into mPirDelayLever, sends the value and closes the dialog.
        // No callback is reported, and the popup's delay label is not changed by these handlers.
        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model field is set first and then used as the command value, cast to short;
                // all five values, up to 900, fit. pirsetting and 0 are sent alongside it
                // unchanged.
                mDeviceInfo.mPirDelayLever = 30;
                CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID,
                        mDeviceInfo.pirsetting, 0, (short) (mDeviceInfo.mPirDelayLever));
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
            }
        });

        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceInfo.mPirDelayLever = 60;
                CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID,
                        mDeviceInfo.pirsetting, 0, (short) (mDeviceInfo.mPirDelayLever));
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
            }
        });

        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceInfo.mPirDelayLever = 300;
                CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID,
                        mDeviceInfo.pirsetting, 0, (short) (mDeviceInfo.mPirDelayLever));
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
            }
        });

        options04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceInfo.mPirDelayLever = 600;
                CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID,
                        mDeviceInfo.pirsetting, 0, (short) (mDeviceInfo.mPirDelayLever));
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
            }
        });

        options05_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceInfo.mPirDelayLever = 900;
                CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID,
                        mDeviceInfo.pirsetting, 0, (short) (mDeviceInfo.mPirDelayLever));
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
            }
        });

        // This AlertDialog is not held in any field, so dismissDialog and onKeyDown cannot close
        // it.
        mAlertDialog.show();
    }

    //选择wifi自动关闭延时
    public void showWIFIOffDelayDialog(Context mcontext, DeviceInfo mDeviceInfo, final Dialogcallback mDialogcallback) {
        // Offers 1, 2 or 3 minutes, highlights the stored delay and sends the choice in seconds
        // through setWIFIAutoOff, then reports commit.
        AlertDialog mAlertDialog = new AlertDialog.Builder(mcontext).create();
        View alertView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(alertView);

        TextView setting_title_tv = (TextView) alertView.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) alertView.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) alertView.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) alertView.findViewById(R.id.options03_tv);

        setting_title_tv.setText(mcontext.getString(R.string.MyCameraStringMix_ZiDongGuanBiWiFi));//设置自动关闭WiFi
        // Each label is a digit followed by the minute string from resources.
        options01_tv.setText("1"+mcontext.getString(R.string.MyCameraStringMix_FenZhong));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText("2"+mcontext.getString(R.string.MyCameraStringMix_FenZhong));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText("3"+mcontext.getString( R.string.MyCameraStringMix_FenZhong));
        options03_tv.setVisibility(View.VISIBLE);

        // Integer division turns the stored seconds into minutes before matching. So 90 highlights
        // 1 minute, 179 highlights 2, and values below 60 or from 240 up highlight nothing.
        switch (mDeviceInfo.auto_wifi_off_delay_sec/60){
            case 1:
                options01_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
                break;

            case 2:
                options02_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
                break;

            case 3:
                options03_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
                break;
            default:
                break;
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends 60 seconds. mDeviceInfo is not updated here, so reopening the dialog
                // highlights the old delay until auto_wifi_off_delay_sec changes.
                CPPPPIPCChannelManagement.getInstance().setWIFIAutoOff(mDeviceInfo.UID,60);
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
               // The dialog is dismissed before commit, so the callback runs after the window is
               // gone.
               if (mDialogcallback != null) {
                   mDialogcallback.commit();
               }
            }
        });

        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setWIFIAutoOff(mDeviceInfo.UID,120);
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                if (mDialogcallback != null) {
                    mDialogcallback.commit();
                }
            }
        });

        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setWIFIAutoOff(mDeviceInfo.UID,180);
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                if (mDialogcallback != null) {
                    mDialogcallback.commit();
                }
            }
        });

        mAlertDialog.show();
    }
    //0表示关闭 1表示打开  定时拍摄摄像头开关
    public void showtimedShootingOnOffDialog(Context mcontext, DeviceInfo mDeviceInfo, final Dialogcallback mDialogcallback) {
        // Two rows choose the on/off flag passed to setShootingGap: the first sends 1, the second
        // sends 0. Each choice is followed by commit.
        AlertDialog mAlertDialog = new AlertDialog.Builder(mcontext).create();
        View alertView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(alertView);

        TextView setting_title_tv = (TextView) alertView.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) alertView.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) alertView.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) alertView.findViewById(R.id.options03_tv);

        setting_title_tv.setText(mcontext.getString(R.string.MyCameraStringMix_DingShiPaiShe));//定时拍摄
        options01_tv.setText(" "+mcontext.getString(R.string.MyCameraStringMix_Kai));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(" "+mcontext.getString(R.string.MyCameraStringMix_Guan));
        options02_tv.setVisibility(View.VISIBLE);

        // A stored 1 highlights the first row and 0 the second, matching the value each row sends.
        // Any other value highlights nothing.
        switch (mDeviceInfo.time_snap_on){
            case 0:
                options02_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
                break;
            case 1:
                options01_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
                break;
            default:
                break;
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored time_snap_gap_sec is resent unchanged with the new flag, and
                // mDeviceInfo itself is not updated.
                CPPPPIPCChannelManagement.getInstance().setShootingGap(mDeviceInfo.UID,1,mDeviceInfo.time_snap_gap_sec);
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                if (mDialogcallback != null) {
                    mDialogcallback.commit();
                }
            }
        });

        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second row sends 0 with the same unchanged gap.
                CPPPPIPCChannelManagement.getInstance().setShootingGap(mDeviceInfo.UID,0,mDeviceInfo.time_snap_gap_sec);
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                if (mDialogcallback != null) {
                    mDialogcallback.commit();
                }
            }
        });

        mAlertDialog.show();
    }
    //红外报警灵敏度
    public void showPirDistanceSensitivityDialog(Context mcontext, DeviceInfo mDeviceInfo, final Dialogcallback mDialogcallback) {
        // Offers three levels whose device values depend on UIFuntionUtil.isOnlyHunting. In that
        // mode setDLJPIRdistance receives 250, 150 or 50; otherwise pirSensitivitySetting receives
        // 20, 40 or 120.
        AlertDialog mAlertDialog = new AlertDialog.Builder(mcontext).create();
        View alertView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(alertView);

        TextView setting_title_tv = (TextView) alertView.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) alertView.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) alertView.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) alertView.findViewById(R.id.options03_tv);

        setting_title_tv.setText(mcontext.getString(R.string.MyCameraStringMix_HongWaiBaoJingLingMinD));//红外报警灵敏度
        options01_tv.setText(mcontext.getString(R.string.MyCameraStringMix_Gao));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(mcontext.getString(R.string.MyCameraStringMix_Zhong));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(mcontext.getString( R.string.MyCameraStringMix_Di));
        options03_tv.setVisibility(View.VISIBLE);
        // In that mode the stored value is matched by ranges rather than exact values. Below 70
        // highlights the third row, below 160 the second, below 255 the first, and 255 or more
        // highlights nothing. The values sent below, 50, 150 and 250, fall in those same bands, so
        // a saved choice highlights its own row.
        if (UIFuntionUtil.isOnlyHunting()){
            if(  mDeviceInfo.dlj_pir_dist_val < 70 ){
                options03_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
            }else  if(  mDeviceInfo.dlj_pir_dist_val < 160 ){
                options02_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
            }else  if(  mDeviceInfo.dlj_pir_dist_val < 255 ){
                options01_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
            }
        }else {
            // Otherwise only the exact values 20, 40 and 120 highlight a row; any other stored
            // value leaves all rows plain.
            switch (mDeviceInfo.pir_dist_val){
                case 20:
                    options01_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
                    break;
                case 40:
                    options02_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
                    break;
                case 120:
                    options03_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
                    break;
                default:
                    break;
            }
        }


        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is checked again at click time, so the value sent comes from the scale
                // in force now. mDeviceInfo is not updated locally.
                if (UIFuntionUtil.isOnlyHunting()){
                    CPPPPIPCChannelManagement.getInstance().setDLJPIRdistance(mDeviceInfo.UID,250);
                }else {
                    CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDeviceInfo.UID, 20);
                }

                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                if (mDialogcallback != null) {
                    mDialogcallback.commit();
                }
            }
        });

        // Second row: 150 on the range scale, inside the 70 to 159 band, or 40 on the exact scale.
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIFuntionUtil.isOnlyHunting()){
                    CPPPPIPCChannelManagement.getInstance().setDLJPIRdistance(mDeviceInfo.UID,150);
                }else {
                    CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDeviceInfo.UID, 40);
                }

                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                if (mDialogcallback != null) {
                    mDialogcallback.commit();
                }
            }
        });

        // Third row: 50 on the range scale, inside the band below 70, or 120 on the exact scale.
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIFuntionUtil.isOnlyHunting()){
                    CPPPPIPCChannelManagement.getInstance().setDLJPIRdistance(mDeviceInfo.UID,50);
                }else {
                    CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDeviceInfo.UID, 120);
                }

                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                if (mDialogcallback != null) {
                    mDialogcallback.commit();
                }
            }
        });

        mAlertDialog.show();
    }
    //选择是否使用PIR
    public void showChosePIREnable(Context mcontext, DeviceInfo mDeviceInfo, final Dialogcallback mDialogcallback) {
        // The first row sends 0 and the second sends 1 through SetPIRParam, then commit is
        // reported.
        AlertDialog mAlertDialog = new AlertDialog.Builder(mcontext).create();
        View alertView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(alertView);

        TextView setting_title_tv = (TextView) alertView.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) alertView.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) alertView.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) alertView.findViewById(R.id.options03_tv);

        setting_title_tv.setText(mcontext.getString(R.string.MyCameraStringMix_PaiSheMoShi));//拍摄模式
        options01_tv.setText(" "+mcontext.getString(R.string.MyCameraStringMix_DingShiPaiShe));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(" "+mcontext.getString(R.string.MyCameraStringMix_PIRChuFaPaiS));
        options02_tv.setVisibility(View.VISIBLE);

        // pir_enable 1 highlights the second row and 0 highlights the first, matching what each
        // row sends.
        switch (mDeviceInfo.pir_enable){
            case 1:
                options02_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
                break;
            case 0:
                options01_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
                break;

            default:
                break;
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is set before sending so the next opening highlights this choice
                // without a refresh.
                mDeviceInfo.pir_enable = 0;
                CPPPPIPCChannelManagement.getInstance().SetPIRParam(mDeviceInfo.UID,0);
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                if (mDialogcallback != null) {
                    mDialogcallback.commit();
                }
            }
        });

        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceInfo.pir_enable = 1;
                CPPPPIPCChannelManagement.getInstance().SetPIRParam(mDeviceInfo.UID,1);
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                if (mDialogcallback != null) {
                    mDialogcallback.commit();
                }
            }
        });

        mAlertDialog.show();
    }

    //0表示关闭 1表示打开  定时录像摄像头开关
    public void showtimedRecordOnOffDialog(Context mcontext, DeviceInfo mDeviceInfo, final Dialogcallback mDialogcallback) {
        // Same two-row on/off choice, driven by time_record_en: the first row sends 1 and the
        // second sends 0, then commit is reported.
        AlertDialog mAlertDialog = new AlertDialog.Builder(mcontext).create();
        View alertView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(alertView);

        TextView setting_title_tv = (TextView) alertView.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) alertView.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) alertView.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) alertView.findViewById(R.id.options03_tv);

        setting_title_tv.setText(mcontext.getString(R.string.MyCameraStringMix_DingShiPaiShe));//定时拍摄
        options01_tv.setText(" "+mcontext.getString(R.string.MyCameraStringMix_Kai));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(" "+ mcontext.getString(R.string.MyCameraStringMix_Guan));
        options02_tv.setVisibility(View.VISIBLE);

        switch (mDeviceInfo.time_record_en){
            case 0:
                options02_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
                break;
            case 1:
                options01_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
                break;

            default:
                break;
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag differs between the two rows. The two start/end second pairs are
                // copied from mDeviceInfo unchanged, and the model's flag is not updated here.
                CPPPPIPCChannelManagement.getInstance().setRecordOnOff(mDeviceInfo.UID,1,
                        mDeviceInfo.time_time_record_st1_sec,mDeviceInfo.time_time_record_end1_sec,
                        mDeviceInfo.time_time_record_st2_sec,mDeviceInfo.time_time_record_end2_sec);
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                if (mDialogcallback != null) {
                    mDialogcallback.commit();
                }
            }
        });

        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setRecordOnOff(mDeviceInfo.UID,0,
                        mDeviceInfo.time_time_record_st1_sec,mDeviceInfo.time_time_record_end1_sec,
                        mDeviceInfo.time_time_record_st2_sec,mDeviceInfo.time_time_record_end2_sec);
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
               if (mDialogcallback != null) {
                   mDialogcallback.commit();
               }
            }
        });

        mAlertDialog.show();
    }

    //定时拍照多张拍照时，图片间的间隔
    public void showtimedSnapGapDialog(Context mcontext, DeviceInfo mDeviceInfo, final Dialogcallback mDialogcallback) {
        // Offers 1, 2 or 3 seconds. The choice is written to snap_sec, sent with the unchanged
        // jpg_ns through setCaptureNs, and then commit is reported.
        AlertDialog mAlertDialog = new AlertDialog.Builder(mcontext).create();
        View alertView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(alertView);

        TextView setting_title_tv = (TextView) alertView.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) alertView.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) alertView.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) alertView.findViewById(R.id.options03_tv);

        setting_title_tv.setText(mcontext.getString(R.string.MyCameraStringMix_PaiZhaoJianGe));//拍照间隔
        options01_tv.setText(" 1S");
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(" 2S");
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(" 3S");
        options03_tv.setVisibility(View.VISIBLE);

        // A stored snap_sec outside 1 to 3 leaves every row plain.
        switch (mDeviceInfo.snap_sec){
            case 1:
                options01_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
                break;
            case 2:
                options02_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
                break;
            case 3:
                options03_tv.setTextColor(mcontext.getResources().getColor(R.color.blue_light));
                break;

            default:
                break;
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // snap_sec is set before sending because setCaptureNs reads it back from the
                // model, and the next opening highlights it.
                mDeviceInfo.snap_sec =1;
                CPPPPIPCChannelManagement.getInstance().setCaptureNs(mDeviceInfo.UID,mDeviceInfo.jpg_ns,mDeviceInfo.snap_sec);
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                if (mDialogcallback != null) {
                    mDialogcallback.commit();
                }
            }
        });

        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceInfo.snap_sec =2;
                CPPPPIPCChannelManagement.getInstance().setCaptureNs(mDeviceInfo.UID,mDeviceInfo.jpg_ns,mDeviceInfo.snap_sec);
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                if (mDialogcallback != null) {
                    mDialogcallback.commit();
                }
            }
        });

        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceInfo.snap_sec =3;
                CPPPPIPCChannelManagement.getInstance().setCaptureNs(mDeviceInfo.UID,mDeviceInfo.jpg_ns,mDeviceInfo.snap_sec);
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                if (mDialogcallback != null) {
                    mDialogcallback.commit();
                }
            }
        });

        mAlertDialog.show();
    }

    /**
     * Receives the picked duration in seconds, for example 120 for 2M, or 5415 for 01:30:15 on the
     * three-wheel picker.
     */
    public interface PickTimeCallback {
        void chooseDate(int hours_pv);
    }

    /**
     * Returns the last stored popup, which may be null or already dismissed.
     */
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Lets a caller register its own popup so that the back handlers, onKeyDown and dismissDialog
     * close it too.
     */
    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    /**
     * Dismisses the stored popup but keeps the field, so later calls reach the same window again.
     */
    public void hidePopupWindow(){
        if (popupWindow != null){
            popupWindow.dismiss();
        }
    }

    /**
     * Adapter for the non-doorbell chooser list: one text row per choseString entry, with a check
     * image shown only on row sel.
     */
    class ListAdapter extends BaseAdapter {
        String[] choseString;
        int sel;

        public void setData(String[] choseString, int sel) {
            this.choseString = choseString;
            this.sel = sel;
        }

        @Override
        public int getCount() {
            // A null array gives an empty list instead of throwing.
            return choseString == null ? 0 : choseString.length;
        }

        @Override
        public Object getItem(int position) {
            // Indexes the array directly, so position must lie between 0 and getCount minus 1.
            return choseString[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            timezoneViewHolder mHolder;
            // Rows are inflated only when the list offers no recycled view. Recycled rows reuse
            // the holder stored in their tag and skip the lookups.
            if (itemView == null) {
                mHolder = new timezoneViewHolder();
                // Inflated with the application context, so rows take the application theme rather
                // than the activity's.
                itemView = View.inflate(MyActivityMix_UbiaApplication.getInstance().getApplicationContext(), R.layout.mylayout_m20210508_select_setting_item, null);
                mHolder.setting_item_tv = (TextView) itemView.findViewById(R.id.setting_item_tv);
                mHolder.setting_item_iv = (ImageView) itemView.findViewById(R.id.setting_item_iv);
                itemView.setTag(mHolder);
            } else {
                mHolder = (timezoneViewHolder) itemView.getTag();
            }

            String timezone = choseString[position];
            mHolder.setting_item_tv.setText("" + timezone);
            // Visibility is set in both branches because a recycled row keeps the state of the row
            // it showed before. A sel of -1 or past the end of the array marks no row.
            if (position == sel) {
                mHolder.setting_item_iv.setVisibility(View.VISIBLE);
            } else {
                mHolder.setting_item_iv.setVisibility(View.GONE);
            }

            return itemView;
        }

        /**
         * Holds a row's text and check views so getView can skip findViewById on recycled rows.
         */
        class timezoneViewHolder {
            TextView setting_item_tv;
            ImageView setting_item_iv;
        }
    }


    /**
     * commit follows a confirm, next or back-image tap; cancel follows the cancel button; dissmiss
     * follows the back key, onKeyDown or dismissDialog.
     */
    public interface Dialogcallback {
        void commit();

        void cancel();

        void dissmiss();
    }


    /**
     * Receives a zero-based row index: a list position, or 0 and 1 for the two doorbell mode rows.
     */
    public interface DialogChooseItemcallback {
        void chooseItem(int sel);
    }


    public interface DialogChooseCloudSaveDateCallback {
        void chooseDate(String time);
    }

    /**
     * Selects the doorbell branch in showChosePiviewDialo. It stays set on the shared instance
     * until changed.
     */
    private boolean isDoorBellWorkMode ;//门铃

    /**
     * Device id used by the doorbell branch of showChosePiviewDialo. It must be set through setUid
     * before that call.
     */
    private String uid;

    private TextView pir_change_timedelay_tv;//显示文字
    private TextView pir_change_timedelay_tv2;//显示时间，用于分割
    /**
     * Setter with the same name as the field. It must be called before showChosePiviewDialo,
     * because the branch is chosen when the popup is built.
     */
    public void isDoorBellWorkMode(boolean isDoorBellWorkMode){
        this.isDoorBellWorkMode = isDoorBellWorkMode;
    }


    public void setUid(String uid) {
        this.uid = uid;
    }
    /**
     * For a host activity to forward key presses. Back closes the stored popup and, if the stored
     * dialog is showing, closes it and reports dissmiss. It returns nothing, so the caller decides
     * whether the key is consumed.
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if(popupWindow!=null){
                popupWindow.dismiss();
            }

            if(dialog!=null&&dialog.isShowing()){
                dialog.dismiss();
                if (mDialogcallback != null) {
                    mDialogcallback.dissmiss();
                }
            }
        }
    }

    /**
     * Closes the stored popup and dialog if they are showing, and reports dissmiss for the dialog.
     * Any exception from dismiss or from the callback is swallowed. A failed dismiss therefore
     * skips dissmiss, but it never stops the caller from opening the next dialog.
     */
    public void dismissDialog(){
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }

        if(dialog!=null&&dialog.isShowing()){
            try {
                dialog.dismiss();
                if (mDialogcallback != null) {
                    mDialogcallback.dissmiss();
                }
            }catch (Exception mE){

            }
        }
    }

}
