package com.sylato.fragment;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseContentFragment;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AutoChangeThemeImageView;
import com.wise.telravio7.R;

/**
 * This is the home fragment for the camera list. It acts as listener for IOTC/UBIA connection
 * events, bridge-service play and parameter callbacks, pull-to-refresh, long-press on list items,
 * and the network interfaces. The variant chrome is set up by the method below.
 */
public class MainCameraFragment extends BaseContentFragment implements IRegisterIOTCListener, IRegisterUBIAListener, BridgeService.IpcamClientInterface, View.OnClickListener, BridgeService.PlayInterface, BridgeService.CallBack_GSetSystemParmCallbackResult, PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemLongClickListener, RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface, RetrofitRxjavaLogsInterface, WiFiConnectionInterface {

    /**
     * Read by setAppTitleAndOtherInfo to choose whether the BLE device tab or the all-devices tab
     * starts selected.
     */
    public boolean isBLEDevice;
    private TextView alldevice_tv;
    private TextView title;
    private LinearLayout my_demonstration_point;
    private LinearLayout my_haichlogo_point;//需要适配多个平台的界面
    private ImageView welcome_app_img;
    private TextView welcome_to_app_name;
    private ImageView main_dev_iv,main_bledev_iv;
    private ImageView demo_tab_iv;
    private TextView demo_tab_tv;
    private TextView bledevice_tv;
    /**
     * When true, variants "33" and "42" keep the default welcome text and image.
     */
    private boolean isListViewMode;

    // Adjusts title, welcome image and bottom tabs for the current app variant
    public void setAppTitleAndOtherInfo(View view) {
        // Branches are tested in order and only the first match runs. An unmatched value leaves
        // the views as inflated except for the shared steps after the chain. This call
        // dereferences versionNameSub, so it must be non-null before this method runs.
        if (MyActivityMix_UbiaApplication.versionNameSub.equals("14")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("10")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("12")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_ChanPin));
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("33") || "42".equals(MyActivityMix_UbiaApplication.versionNameSub)){
            title.setText(""+getString(R.string.MyCameraStringMix_APPNAME));
            // The welcome area changes only off TV and outside list-view mode. Otherwise it keeps
            // its inflated state.
            if (!MyActivityMix_UbiaApplication.isTVPlatform&&!isListViewMode) {
                welcome_to_app_name.setVisibility(View.INVISIBLE);
                welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            }
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            title.setVisibility(View.VISIBLE);
            LinearLayout wtw_web_point  = (LinearLayout)view.findViewById(R.id.wtw_web_point);
            // This view may be absent from the inflated layout, so the link tab is shown and wired
            // only when it exists.
            if (wtw_web_point!=null) {
                wtw_web_point.setVisibility(View.VISIBLE);
                wtw_web_point.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the shop page through an ACTION_VIEW intent, which hands the link
                        // to whatever app handles it. Nothing in this app renders the page.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://vendor-shop.example/ccd/shop2"));
                        startActivity(intent);
                    }
                });
            }
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("36")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_to_app_name.setVisibility(View.INVISIBLE);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            title.setVisibility(View.VISIBLE);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("37")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_to_app_name.setVisibility(View.INVISIBLE);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            title.setVisibility(View.VISIBLE);
        } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("39")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_to_app_name.setVisibility(View.INVISIBLE);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            title.setVisibility(View.VISIBLE);
        } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("38")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_to_app_name.setVisibility(View.INVISIBLE);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            title.setVisibility(View.VISIBLE);
        } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("13")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            // Both arms set the same image, so the locale check has no visible effect here. Only
            // the demo tab below differs by locale.
            if (MyActivityMix_UbiaApplication.getInstance().isChinaSetting()){
                welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            }  else {
                welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            }
            // The China setting shows the product tab with its own selector. Every other setting
            // shows the help tab.
            if (MyActivityMix_UbiaApplication.isChinaSetting()){
                demo_tab_tv.setText(getString(R.string.MyCameraStringMix_ChanPin));
                demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_keeper);
            }
            else{
                demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
                demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            }
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("15")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("16")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            // Under the China setting the demo tab is hidden entirely. Otherwise the same help
            // text and icon set just above are applied again.
            if (MyActivityMix_UbiaApplication.isChinaSetting()){
                my_demonstration_point.setVisibility(View.GONE);
            }else {
                demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
                demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            }
            title.setVisibility(View.VISIBLE);
        } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("27")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            // This is the only branch that guards my_demonstration_point against null. Branches
            // "16" and "32" call it directly, so their layouts must contain it.
            if (my_demonstration_point != null)
                my_demonstration_point.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
        } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("23")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            // No null check here, so variants "23", "56" and "29" require my_haichlogo_point,
            // haichlog_tab_iv and haichlog_tab_tv in the layout. Clicks on this tab go to this
            // fragment's onClick.
            my_haichlogo_point = (LinearLayout)view.findViewById(R.id.my_haichlogo_point);
            my_haichlogo_point.setOnClickListener(this);
            ImageView haichlog_tab_iv = (ImageView)view.findViewById(R.id.haichlog_tab_iv);
            TextView haichlog_tab_tv = (TextView)view.findViewById(R.id.haichlog_tab_tv);
            haichlog_tab_tv.setText(getString(R.string.MyCameraStringMix_ShiJian));
            haichlog_tab_iv.setImageResource(R.drawable.image_findmycamera_home_tab_log);
            ((LinearLayout)view.findViewById(R.id.my_haichlogo_point)).setVisibility(View.VISIBLE);
        }else if (MyActivityMix_UbiaApplication.versionNameSub.equals("56")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            my_haichlogo_point = (LinearLayout)view.findViewById(R.id.my_haichlogo_point);
            my_haichlogo_point.setOnClickListener(this);
            ImageView haichlog_tab_iv = (ImageView)view.findViewById(R.id.haichlog_tab_iv);
            TextView haichlog_tab_tv = (TextView)view.findViewById(R.id.haichlog_tab_tv);
            haichlog_tab_tv.setText(getString(R.string.MyCameraStringMix_ShiJian));
            haichlog_tab_iv.setImageResource(R.drawable.image_findmycamera_home_tab_log);
            ((LinearLayout)view.findViewById(R.id.my_haichlogo_point)).setVisibility(View.VISIBLE);
        }else if (MyActivityMix_UbiaApplication.versionNameSub.equals("29")){
            // Unlike the other log-tab variants, the visible title shows the device-list string
            // while the fragment title keeps the app name.
            title.setText(R.string.MyCameraStringMix_WoDeSheBei);
            title.setVisibility(View.VISIBLE);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            my_haichlogo_point = (LinearLayout)view.findViewById(R.id.my_haichlogo_point);
            my_haichlogo_point.setOnClickListener(this);
            ImageView haichlog_tab_iv = (ImageView)view.findViewById(R.id.haichlog_tab_iv);
            TextView haichlog_tab_tv = (TextView)view.findViewById(R.id.haichlog_tab_tv);
            haichlog_tab_tv.setText(getString(R.string.MyCameraStringMix_ShiJian));
            haichlog_tab_iv.setImageResource(R.drawable.image_findmycamera_home_tab_log);
            ((LinearLayout)view.findViewById(R.id.my_haichlogo_point)).setVisibility(View.VISIBLE);
        }else if (MyActivityMix_UbiaApplication.versionNameSub.equals("30") || MyActivityMix_UbiaApplication.versionNameSub.equals("31")){
            // Only "30" and "31" reach this branch, so one of the two literal titles is always
            // applied. setTitle is not called, so the fragment title stays unchanged.
            if ("30".equals(MyActivityMix_UbiaApplication.versionNameSub))
                title.setText("Alpha Viewer");
            else if ("31".equals(MyActivityMix_UbiaApplication.versionNameSub))
                title.setText("Beta Monitor");
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_help);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            title.setVisibility(View.VISIBLE);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("20")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("28")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            // Variants "28", "55", "45", "44", "43", "47" and "48" hide the whole bottom menu. The
            // demo tab texts set just before are therefore not seen.
            view.findViewById(R.id.bottom_menu).setVisibility(View.GONE);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("55")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            view.findViewById(R.id.bottom_menu).setVisibility(View.GONE);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("45")){
            // The title is built by concatenating with an empty string. This yields the same text
            // as setText(resId) and calls getContext(), which is non-null only while the fragment
            // is attached.
            title.setText(""+getContext().getString(R.string.MyCameraStringMix_APPNAME));
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            view.findViewById(R.id.bottom_menu).setVisibility(View.GONE);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("44")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            // Clearing the text keeps the view in the layout with its space reserved. Other
            // variants use INVISIBLE, which also keeps the space.
            welcome_to_app_name.setText("");
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            view.findViewById(R.id.bottom_menu).setVisibility(View.GONE);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("43")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            view.findViewById(R.id.bottom_menu).setVisibility(View.GONE);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("47")){
            // A fixed literal title is used here, and setTitle is not called for "47" or "48".
            title.setText("Gamma Home");
            welcome_to_app_name.setText("");
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            view.findViewById(R.id.bottom_menu).setVisibility(View.GONE);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("48")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            welcome_to_app_name.setText("");
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            view.findViewById(R.id.bottom_menu).setVisibility(View.GONE);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("53")){
            title.setText(R.string.MyCameraStringMix_WoDeSheBei);
            welcome_to_app_name.setText("");
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_kn_home_add);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_CaiDan));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_ineye_home_tab_demo);
            ((AutoChangeThemeImageView)demo_tab_iv).setCanFresh(true);
            main_dev_iv = (ImageView)view.findViewById(R.id.main_dev_iv);
            ((AutoChangeThemeImageView)main_dev_iv).setCanFresh(true);
            // Here the welcome image becomes a tap target handled by this fragment's onClick.
            // Variants "57" and "58" do the same.
            welcome_app_img.setOnClickListener(this);
            // This selection is later reasserted by the shared step after the chain, which selects
            // main_dev_iv for every variant.
            main_dev_iv.setSelected(true);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("32")){
            title.setText(R.string.MyCameraStringMix_APPNAME);
            setTitle(R.string.MyCameraStringMix_APPNAME);
            // This image is replaced four lines below, so only the icon set there is shown.
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_guide_connect_welcome);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            // Hides the demo tab with no null check, so the layout for "32" must include it.
            my_demonstration_point.setVisibility(View.GONE);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_icon_144);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("57")){
            title.setText(R.string.MyCameraStringMix_WoDeSheBei);
            setTitle(R.string.MyCameraStringMix_WoDeSheBei);
            welcome_to_app_name.setVisibility(View.INVISIBLE);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_kn_home_add);
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_GengDuo));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point);
            title.setVisibility(View.VISIBLE);
            welcome_app_img.setOnClickListener(this);
        }
        else if (MyActivityMix_UbiaApplication.versionNameSub.equals("58")){
            title.setText(R.string.MyCameraStringMix_WoDeSheBei);
            setTitle(R.string.MyCameraStringMix_WoDeSheBei);
            welcome_to_app_name.setVisibility(View.INVISIBLE);
            welcome_app_img.setImageResource(R.drawable.image_findmycamera_bleon);

            view.findViewById(R.id.all_online).setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_WoDe));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point);
            main_dev_iv = (ImageView)view.findViewById(R.id.main_dev_iv);
            ((AutoChangeThemeImageView)main_dev_iv).setCanFresh(true);
            // This first deselects the device tab. The block below and the shared step after the
            // chain then decide the final state.
            main_dev_iv.setSelected(false);

            // These four fields are assigned only in this branch. Other variants leave them as
            // they were, and they stay null until "58" has run once.
            main_bledev_iv = (ImageView)view.findViewById(R.id.main_bledev_iv);
            ((AutoChangeThemeImageView)main_bledev_iv).setCanFresh(true);
            bledevice_tv = (TextView)view.findViewById(R.id.bledevice_tv);
            alldevice_tv = (TextView)view.findViewById(R.id.alldevice_tv);
            // Only bledevice_tv is checked. The other three views are used as if present whenever
            // it is.
            if (bledevice_tv != null) {
                // isBLEDevice chooses which tab starts selected. The image and text views for each
                // tab are always flipped as a pair, so exactly one pair ends up selected.
                if (isBLEDevice) {
                    alldevice_tv.setSelected(false);
                    bledevice_tv.setSelected(true);
                    main_bledev_iv.setSelected(true);
                    main_dev_iv.setSelected(false);
                }
                else {
                    main_bledev_iv.setSelected(false);
                    main_dev_iv.setSelected(true);
                    alldevice_tv.setSelected(true);
                    bledevice_tv.setSelected(false);
                }
            }
            title.setVisibility(View.VISIBLE);
            welcome_app_img.setOnClickListener(this);
        }
        // This runs for every variant and overwrites any all_online visibility set in a branch
        // above. The final state depends only on these two UIFuntionUtil checks, so changing
        // all_online inside a branch has no lasting effect.
        if (UIFuntionUtil.showNVRUI()&&!UIFuntionUtil.isOnlyDeDian()) {
            view.findViewById(R.id.all_online).setVisibility(View.VISIBLE);
        }
        else{
            view.findViewById(R.id.all_online).setVisibility(View.GONE);
        }

        // The field is looked up again after the chain and marked selected whenever the view
        // exists. This replaces the selection that the "58" branch chose from isBLEDevice. Only
        // the block below can restore the BLE tab as selected.
        main_dev_iv = (ImageView)view.findViewById(R.id.main_dev_iv);
        if (main_dev_iv!=null) {
            ((AutoChangeThemeImageView)main_dev_iv).setCanFresh(true);
            main_dev_iv.setSelected(true);
        }

        // bledevice_tv is a field that only the "58" branch assigns, and it keeps its value across
        // calls. When it is non-null, alldevice_tv and main_bledev_iv were assigned in that same
        // branch. This block then reapplies the tab selection and also sets text colours and the
        // welcome image.
        if (UIFuntionUtil.isOnlyHunting()&&bledevice_tv!=null)
        {
            if (isBLEDevice) {
                alldevice_tv.setSelected(false);
                bledevice_tv.setSelected(true);
                main_bledev_iv.setSelected(true);
                main_dev_iv.setSelected(false);
                // getActivity() is dereferenced, so this path needs the fragment to be attached to
                // an activity.
                alldevice_tv.setTextColor(getActivity().getResources().getColor(R.color.dark_grey));
                bledevice_tv.setTextColor(getActivity().getResources().getColor(R.color.skin_text_color));
                welcome_app_img.setImageResource(R.drawable.image_findmycamera_kn_home_add);
            }
            else {
                main_bledev_iv.setSelected(false);
                main_dev_iv.setSelected(true);
                alldevice_tv.setSelected(true);
                bledevice_tv.setSelected(false);
                bledevice_tv.setTextColor(getActivity().getResources().getColor(R.color.dark_grey));
                welcome_app_img.setImageResource(R.drawable.image_findmycamera_kn_home_add);
                alldevice_tv.setTextColor(getActivity().getResources().getColor(R.color.skin_text_color));
            }
        }
    }

}
