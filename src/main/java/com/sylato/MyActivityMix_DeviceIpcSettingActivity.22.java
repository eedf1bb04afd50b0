package com.sylato;

import android.view.View;
import android.widget.SeekBar;
import com.sylato.base.BaseActivity;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;

public class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity implements View.OnClickListener,BridgeService.CallBack_GSetSystemParmCallbackResult,SeekBar.OnSeekBarChangeListener,RetrofitRxjavaDeviceIneterface,RetrofitRxjavaWechatPushInterface {
    /**
     * Non-static inner class, so before Java 16 its static fields must stay compile-time constants
     * like these.
     */
    public class eP2P_MISC_WIFI_LINK_STATE_ENUM{
        public static final int eP2P_MISC_WIFI_LINK_STATE_LINK_OK           = 0;
        public static final int eP2P_MISC_WIFI_LINK_STATE_LINK_FAIL         = 1;
        /**
         * Codes 2 to 4 follow 0 and 1 and must stay distinct.
         */
        public static final int WIFI_PLUSH_STATE_CONNECTTING_USE_BACK_LAST_CONN = 2;
        public static final int WIFI_PLUSH_STATE_CONNECT_OK_USE_BACK_LAST_CONN = 3;
        public static final int WIFI_PLUSH_STATE_CONNECT_FAIL_USE_BACK_LAST_CONN = 4;
    }

}
