/*
 * Shows a fixed help screen explaining why push messages may not arrive on some Android phones,
 * with step-by-step settings for each listed device maker to keep the app running in the
 * background. onCreate sets the layout and then calls initView, which first wires the title bar
 * (heading, back arrow, and a tap area that closes the screen) and then loads one hard-coded HTML
 * string into a WebView. Nothing comes from outside. The text is built in code, and the screen
 * keeps no state beyond view references that are looked up once per creation.
 */
package com.velbevo;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.wise.telravio7.R;

/**
 * It reads nothing from its launching Intent, so every visit shows exactly the same heading and
 * page whatever screen opened it.
 */
public class MyActivityMix_NoNotifyHelpActivity extends BaseActivity {
    /**
     * Arrow image in the title bar. initView gives it a drawable and makes it visible, but the
     * close action is attached to its parent area left_ll, not to this view.
     */
    private ImageView back;
    /**
     * Only title is looked up and filled in initView, where it receives a fixed heading.
     */
    private TextView title,current_lan_tv,version_tv;
    /**
     * Renders the help HTML. It is filled once in initView and keeps the page for the life of the
     * activity.
     */
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first so the base class and the platform finish their own setup before any view
        // is created.
        super.onCreate(savedInstanceState);
        // Has to come before initView, because every findViewById call there searches this layout.
        // If the layout lacks any id used there, the lookup returns null and the next call on it
        // throws NullPointerException, so the screen crashes as it opens.
        setContentView(R.layout.mylayout_m20210508_activity_no_notifyhelp);
        initView();
    }
    /**
     * Sets up the title bar first, then the page content. It runs on every creation, so a
     * re-created activity, for example after rotation, rebuilds the views and reloads the same
     * string.
     */
    private void initView(){
        back=findViewById(R.id.back);
        // The id comes from the com.libs.R class rather than the app's own R. It still matches a
        // view inside this activity's layout, because the app and that library share one merged
        // set of resource ids.
        title=(TextView)findViewById(com.libs.R.id.title);
        // The heading is a literal Chinese question, roughly "Not receiving push notifications?".
        // It is not a string resource, so it stays in Chinese whatever language the device uses.
        title.setText("收不到消息推送？");
        // Made visible in code, so the heading shows whatever visibility the layout declares for
        // this view by default.
        title.setVisibility(View.VISIBLE);

        // A selector drawable, so the arrow can swap images by view state, such as pressed,
        // without extra code here.
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        // Made visible in code for the same reason as the title: the layout's default visibility
        // for the arrow does not matter.
        back.setVisibility(View.VISIBLE);
        // The listener sits on the surrounding left_ll container, which gives a larger touch
        // target than the arrow alone. A tap on the arrow reaches this container unless the arrow
        // itself is made clickable in the layout.
        findViewById(R.id.left_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this screen and returns to the activity beneath it. Nothing is
                // edited here, so nothing needs saving first.
                finish();
            }
        });

        mWebView =  findViewById(R.id.webview);
        // Sets the charset the WebView falls back on when content declares none. Together with the
        // "UTF-8" passed to loadDataWithBaseURL below, it keeps the Chinese text from being
        // decoded into garbled characters.
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // The whole page is one concatenated literal. It opens with a plain-text index of device
        // sections, which are not links, so the reader must scroll to reach each one. Each section
        // follows with a cause and numbered steps. HTML collapses the "\n" characters into spaces,
        // so visible line breaks come only from the <br> tags. When editing a section, keep the +
        // joins and the escaped quotes, and keep every line inside the single span and div so the
        // text stays within that one element. The meta tags sit after the text, and the charset is
        // already given by the load call below, so they play no part in how the page decodes.
        String txt =
                " <head>\n" +
                        "   \n" +
                        "\n" +
                        "\n" +
                        "<div class=\""+"<%=cls%>"+"\"><span> "+
                        "如何解决 Android 手机收不到消息推送？<br>\n" +
                        "\n" +
                        "问题描述<br>\n" +
                        "\n" +
                        "部分 Android 手机系统在黑屏待机后自动清理后台运行的软件，这样影响了应用正常接收新的消息，需要将应用设置为后台运行应用。各类机型的设置说明如下：<br>\n" +
                        "\n" +
                        "华为 Mate9 手机设置说明<br>\n" +
                        "华为荣耀 6Plus 手机设置说明<br>\n" +
                        "华为麦芒手机设置说明<br>\n" +
                        "OPPO 手机设置说明<br>\n" +
                        "三星 6.0 及以上系统手机设置说明<br>\n" +
                        "三星 5.0 系统手机设置说明<br>\n" +
                        "三星 4.0 系统手机设置说明<br>\n" +
                        "vivo X7 手机设置说明<br>\n" +
                        "vivo X9 手机设置说明<br>\n" +
                        "乐视手机设置说明<br>\n" +
                        "小米手机设置说明<br>\n" +
                        "红米 Note 手机设置说明<br>\n" +
                        "锤子 T2 手机设置说明<br>\n"+
                        "<br><br>"+
                        "华为 Mate9 设置说明<br>\n" +
                        "<br>\n"+
                        "华为手机需要开启应用自动启动、关闭锁屏清理应用和开启应用通知，主要是解决无法及时收到新的消息通知（需要重新打开应用才能收到新的消息推送）。<br>\n" +
                        "\n"+
                        "导致原因：<br>\n" +
                        "\n" +
                        "因为华为手机系统在黑屏待机后自动清理后台运行的软件，这样影响了我们正常接收新的消息，需要将应用软件设置为非清理应用。<br>\n" +
                        "\n" +
                        "如何设置：<br>\n" +
                        "\n" +
                        "1、关闭锁屏清理应用<br>\n" +
                        "\n" +
                        "操作步骤：在“设置 － 电池 － 锁屏清理应用”，找到需要操作的应用，关闭锁屏清理开关。<br>\n" +
                        "\n" +
                        "2、开启自动运行<br>\n" +
                        "\n" +
                        "操作步骤：在“手机管家 － 自启管理”，找到应用并允许自启动。<br>\n" +
                        "\n" +
                        "3、通知设置<br>\n" +
                        "\n" +
                        "操作步骤：在“设置 － 通知和状态栏 － 通知管理”，找到应用－开启允许通知及其他开关。<br>\n" +
                        "\n" +
                        "4、多任务界面锁定应用<br>\n" +
                        "\n" +
                        "操作步骤：点击手机右下角的“功能键 － 进入多任务页面 － 找到应用”，点击应用右上角锁图标锁定。<br>\n"+
                        "<br>\n" +
                        "<br>华为荣耀 6Plus 设置说明<br>\n" +
                        "\n" +
                        "导致原因：<br>\n" +
                        "\n" +
                        "因为华为手机系统在黑屏待机后自动清理后台运行的软件，这样影响了我们正常接收新的消息，需要将应用软件设置为非清理应用。<br>\n" +
                        "\n" +
                        "如何设置：<br>\n" +
                        "\n" +
                        "1、开启受保护应用<br>\n" +
                        "\n" +
                        "操作步骤：在“设置 － 全部设置 － 受保护的后台应用”，找到应用并开启开关。<br>\n" +
                        "\n" +
                        "2、开启自动运行<br>\n" +
                        "\n" +
                        "操作步骤：在“设置 － 全部设置 － 开机自动启动”，找到应用并开启开关。<br>\n" +
                        "\n" +
                        "3、通知设置<br>\n" +
                        "\n" +
                        "操作步骤：在“设置 － 全部设置 － 通知管理”，找到应用设置为允许通知。<br>\n" +
                        "\n" +
                        "4、多任务界面锁定应用<br>\n" +
                        "\n" +
                        "操作步骤：点击手机右下角的正方形“功能键 － 进入多任务页面 － 找到应用”，下拉应用锁定。<br>\n"+
                        "<br>\n"+
                        "<br>华为麦芒设置说明<br>\n" +
                        "\n" +
                        "导致原因：<br>\n" +
                        "\n" +
                        "华为手机需要开启应用自动启动和受保护、允许应用通知，主要是解决使用应用无法及时收到新的消息通知（需要重新打开应用才能收到新的消息推送）。<br>\n" +
                        "\n" +
                        "如何设置：<br>\n" +
                        "\n" +
                        "1、开启受保护应用<br>\n" +
                        "\n" +
                        "操作步骤：在“手机设置 － 高级设置 － 电池管理 － 受保护应用”，找到应用设置为开启保护。<br>\n" +
                        "\n" +
                        "2、开启自动运行<br>\n" +
                        "\n" +
                        "操作步骤：在“手机设置 － 权限管理 － 自动启动管理”，找到应用开启开关。<br>\n" +
                        "\n" +
                        "3、通知设置<br>\n" +
                        "\n" +
                        "操作步骤：在“手机设置－通知栏和状态栏－通知中心”，找到应用设置为开启允许通知和其他选项。<br>\n" +
                        "\n" +
                        "4、多任务界面锁定应用<br>\n" +
                        "\n" +
                        "操作步骤：点击手机右下角的正方形“功能键 － 进入多任务页面”，找到应用后下拉拖拽应用界面锁定应用。<br>\n"+
                        "<br>\n"+
                        "<br>OPPO 设置说明<br>\n" +
                        "\n" +
                        "OPPO 手机需要开启应用后台运行应用，主要是解决使用应用无法及时收到新的消息通知（需要重新打开应用才能收到新的消息推送），本设置教程适用于搭载 Color OS 3.0 的 OPPO 手机，如：R9、R9s、A57、A59、R7 等。<br>\n" +
                        "\n" +
                        "导致原因：<br>\n" +
                        "\n" +
                        "因为手机系统在黑屏待机后自动清理后台运行的软件，这样影响了我们正常接收新的消息，需要将应用设置为后台运行应用。<br>\n" +
                        "\n" +
                        "如何设置：<br>\n" +
                        "\n" +
                        "1、后台保活<br>\n" +
                        "\n" +
                        "操作步骤：在“设置 － 电池” ，找到应用后关闭“后台冻结”，关闭“检测到异常时自动优化”。<br>\n" +
                        "\n" +
                        "2、开机自动运行<br>\n" +
                        "\n" +
                        "操作步骤：在“手机管家 － 权限隐私 － 自启动管理”，找到应用开启开关。<br>\n" +
                        "\n" +
                        "3、通知设置：<br>\n" +
                        "\n" +
                        "操作步骤：在“设置 － 通知与状态栏 － 通知管理”，找到应用设置为开启所有选项。<br>\n" +
                        "\n" +
                        "4、多任务界面锁定<br>\n" +
                        "\n" +
                        "操作步骤：手机左下角的“功能键 － 找到应用 － 拖曳应用下滑”。<br>\n"+
                        "<br>\n" +
                        "<br>三星 6.0 及以上系统设置说明<br>\n" +
                        "\n" +
                        "三星手机需要开启应用自动运行应用程序，主要是解决使用应用无法及时收到新的消息通知（需要重新打开应用才能收到新的消息推送）。<br>\n" +
                        "\n" +
                        "导致原因：<br>\n" +
                        "\n" +
                        "因为三星手机系统在黑屏待机后自动清理后台运行的软件，这样影响了我们正常接收新的消息，需要将应用设置为自动运行应用程序。<br>\n" +
                        "\n" +
                        "如何设置：<br>\n" +
                        "\n" +
                        "1、开启自动运行<br>\n" +
                        "\n" +
                        "操作步骤：在“智能管理器 － 点击内存 － 点击自动运行应用程序”，找到应用开启开关。<br>\n" +
                        "\n" +
                        "2、通知设置<br>\n" +
                        "\n" +
                        "操作步骤：在“手机设置 － 通知”，找到应用设置为开启通知。<br>\n" +
                        "\n" +
                        "3、多任务界面锁定应用<br>\n" +
                        "\n" +
                        "操作步骤：点击手机左下角的“功能键 － 进入多任务页面”，找到应用点击锁图标锁定应用。<br>\n"+
                        "<br>\n" +
                        "<br>三星 5.0 系统设置说明<br>\n" +
                        "\n" +
                        "导致原因：<br>\n" +
                        "\n" +
                        "因为三星手机系统在黑屏待机后自动清理后台运行的软件，这样影响了我们正常接收新的消息，需要将应用开启自运行。<br>\n" +
                        "\n" +
                        "如何设置：<br>\n" +
                        "\n" +
                        "1、开启自动运行及消息通知<br>\n" +
                        "\n" +
                        "操作步骤：在“手机设定 - 应用程序管理器 - 已下载”中，找到应用点击打开开启显示通知，自动运行。<br>\n"+
                        "\n" +
                        "<br>三星 4.0 系统设置说明<br>\n" +
                        "\n" +
                        "三星手机需要打开显示通知，主要解决使用应用无法及时收到新的消息通知（需要重新打开应用才能收到新的消息推送）<br>\n" +
                        "\n" +
                        "如何设置：<br>\n" +
                        "<br>\n" +
                        "1、开启显示通知<br>\n" +
                        "\n" +
                        "操作步骤：在“手机设定 － 应用程序管理器 － 已下载”中，找到应用点击打开开启显示通知。<br>\n"+
                        "<br>\n"+
                        "<br>vivo X7 设置说明<br>\n" +
                        "\n" +
                        "导致原因：<br>\n" +
                        "\n" +
                        "因为 vivo 手机系统在黑屏待机后自动清理后台运行的软件，这样影响了我们正常接收新的消息，需要将应用设置为后台运行应用。<br>\n"+
                        "<br>\n" +
                        "如何设置：<br>\n" +
                        "\n" +
                        "1、自启动管理<br>\n" +
                        "\n" +
                        "操作步骤：在手机中点击“管家 － 软件管理 － 自启动管理”，找到应用，开启开关。<br>\n" +
                        "\n" +
                        "2、通知设置<br>\n" +
                        "\n" +
                        "操作步骤：打开手机“设置 - 状态栏与通知”，从应用列表中找到应用后点击开启允许通知等条目。<br>\n" +
                        "\n" +
                        "3、添加白名单<br>\n" +
                        "<br>\n" +
                        "操作步骤：打开“应用 － 从屏幕底部向上滑动或长按 Home 键 － 进入多任务页面 － 找到应用 － 长按应用图标”，点击加入白名单。<br>\n"+
                        "<br>\n"+
                        "<br>vivo X9 设置说明<br>\n" +
                        "\n" +
                        "导致原因：<br>\n" +
                        "\n" +
                        "因为 vivo 手机在黑屏待机后自动清理后台运行的软件，这样影响了我们正常接收新的消息，需要将应用设置为自动运行程序。<br>\n" +
                        "\n" +
                        "如何设置：<br>\n" +
                        "\n" +
                        "1、受保护的后台应用<br>\n" +
                        "\n" +
                        "操作步骤：在手机“设置 － 电池 － 后台高耗电”，找到应用点击开关开启后台运行。<br>\n" +
                        "\n" +
                        "2、开启自启动<br>\n" +
                        "\n" +
                        "操作步骤：在“设置 － 更多设置 － 权限管理”，找到应用点击进入，开启自启动开关。<br>\n" +
                        "\n" +
                        "3、通知设置<br>\n" +
                        "\n" +
                        "操作步骤：在“设置 － 状态栏与通知”，找到应用点击打开开启允许通知及其他相关开关。<br>\n" +
                        "\n" +
                        "4、多任务界面锁定应用<br>\n" +
                        "\n" +
                        "操作步骤：点击手机左下角“功能键 － 进入多任务界面”，找到应用后下拉拖拽应用界面出现锁图标即可。<br>\n"+
                        "\n"+
                        "<br>乐视手机设置说明<br>\n" +
                        "\n" +
                        "乐视手机需要把应用开启应用保护，避免被系统自动清理，允许应用通知，解决使用应用无法及时收到新消息通知。<br>\n" +
                        "\n" +
                        "导致原因：<br>\n" +
                        "\n" +
                        "乐视手机系统在灭屏待机后会自动清理后台运行的 APP，这样影响了应用正常接收新的消息，需要将应用设置为应用保护。<br>\n" +
                        "<br>\n" +
                        "如何设置：<br>\n" +
                        "\n" +
                        "1、应用保护设置<br>\n" +
                        "\n" +
                        "操作步骤：在手机左下角的正方形“功能键 － 进入多任务页面”，向下滑动应用的界面，缩列图上出现锁图标即可。<br>\n" +
                        "\n" +
                        "2、通知设置<br>\n" +
                        "\n" +
                        "操作步骤：在手机“设置 － 通知管理 － 应用 － 开启通知 - 自定义 - 开启优先通知”，图标角标，显示横幅通知，在锁屏上显示通知。<br>\n" +
                        "<br>\n" +
                        "<br>小米手机设置说明<br>\n" +
                        "\n" +
                        "小米手机需要开启应用自动运行应用程序，主要是解决使用应用无法及时收到新的消息通知（需要重新打开应用才能收到新的消息推送）。<br>\n" +
                        "\n" +
                        "导致原因：<br>\n" +
                        "\n" +
                        "因为小米手机系统在黑屏待机后自动清理后台运行的软件，这样影响了我们正常接收新的消息，需要将应用设置为自动运行应用程序。<br>\n" +
                        "\n" +
                        "如何设置：<br>\n" +
                        "\n" +
                        "1、开启自动启动<br>\n" +
                        "\n" +
                        "操作步骤：在“安全中心 － 授权管理 － 自启动管理”，找到应用开启开关。<br>\n" +
                        "\n" +
                        "2、神隐模式<br>\n" +
                        "\n" +
                        "操作步骤：在手机“设置 － 电量和性能 － 神隐模式 － 应用配置”，找到应用后点击无限制并允许定位。<br>\n" +
                        "\n" +
                        "3、通知设置<br>\n" +
                        "\n" +
                        "操作步骤：在手机“设置 － 通知和状态栏 － 通知管理”，找到应用后开启允许通知和其他选项。<br>\n" +
                        "\n" +
                        "4、多任务界面锁定应用<br>\n" +
                        "\n" +
                        "操作步骤：点击手机左下角的“功能键 － 进入多任务页面”，找到应用后拖曳应用下滑－点击锁定任务。<br>\n"+
                        "<br>\n" +
                        "<br>红米 Note 设置说明<br>\n" +
                        "\n" +
                        "导致原因：<br>\n" +
                        "\n" +
                        "因为小米手机在黑屏待机后自动清理后台运行的软件，这样影响了我们正常接收新的消息，需要将应用设置为自动运行程序。<br>\n" +
                        "\n" +
                        "如何设置：<br>\n" +
                        "\n" +
                        "1、开机自动启动<br>\n" +
                        "\n" +
                        "操作步骤：在“安全中心 － 授权管理 － 自启动管理”，找到应用并开启开关。<br>\n" +
                        "\n" +
                        "2、通知设置<br>\n" +
                        "\n" +
                        "操作步骤：在手机“设置 － 通知和状态栏 － 通知管理”，找到应用－开启通知。<br>\n" +
                        "\n" +
                        "3、多任务界面锁定应用<br>\n" +
                        "\n" +
                        "操作步骤：点击手机左下角的“功能键 － 进入多任务页面”，找到应用后下拉应用锁定。<br>\n"+
                        "<br>\n" +
                        "<br>锤子 T2 设置说明<br>\n" +
                        "\n" +
                        "如何设置：<br>\n" +
                        "\n" +
                        "1、通知设置<br>\n" +
                        "\n" +
                        "操作步骤：在“设置 － 应用管理 － 应用程序管理”，找到应用设置为允许推送通知。<br>\n" +
                        "\n" +
                        "2、启动设置，有三种方式可以进行设置，操作如下：<br>\n" +
                        "\n" +
                        "1）在“设置 － 应用管理 － 应用程序管理”，找到应用后在“权限管理”中设置允许被系统启动。<br>\n" +
                        "\n" +
                        "2）在“手机管理 － 权限管理 － 自启动权限管理”中，找到应用后设置为允许被系统启动。<br>\n" +
                        "\n" +
                        "3）在“手机管理 － 权限管理 － 第三方应用权限管理”，找到应用设置为允许被系统启动。<br>\n" +
                        "\n" +
                        "3、设置永不断网<br>\n" +
                        "\n" +
                        "操作步骤：在“手机管理 － 省电优化 － 详细设置”中，找到应用点击后设置为永不断网。</span></div>\n" +
                        "\n" +
                        "    <meta name=\"content-type\" content=\"text/html; charset=utf-8\">\n" +
                        "    <meta http-equlv=\"Content-Type\" content=\"text/html;charset=utf-8\"> \n" +
                        " </head>";
       // The load call is guarded so that a failure there does not escape onCreate and close the
       // app.
       try{
         // Uses loadDataWithBaseURL rather than loadData. loadData treats its data as URL-encoded
         // or base64, which would mangle a raw string full of non-ASCII characters and '%' signs.
         // The base URL and history URL are both null, so the page has no origin. That is enough
         // here, because the HTML references no relative links, images or scripts.
         mWebView.loadDataWithBaseURL(null, txt ,"text/html", "UTF-8",null);
        }catch (Exception e){
            // A failure is only logged. The WebView stays blank while the title bar and the close
            // area keep working, so the user can still leave the screen.
            e.printStackTrace();
        }



    }
}
