/*
 * Shows an about screen with a title built from two string resources, the app's version name and,
 * when the shared client core reports one, the current server. Tapping the privacy-policy entry
 * opens that policy screen.
 */
package com.rensatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.web.websocket.ClientCore;
import com.libs.utils.Class_0604_LogUtil;
import com.libs.utils.Class_0604_Utils;
import com.wise.telravio7.R;

public class Activity_0604_AboutVersionActivity extends Activity_0604_WithBackActivity {
    @BindView(R.id.id_0604_version)
    TextView versionView;
    @BindView(R.id.id_0604_server)
    TextView serverView;
    private String versionName;
    @BindView(R.id.id_0604_title)
    TextView titleView;


    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_about;
    }


    /**
     * Starts this screen from any context with no extras, so every value shown is read later in
     * the data-init step.
     */
    public static void start(Context context){
        Intent intent=new Intent(context,Activity_0604_AboutVersionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void f0604initData() {
        super.f0604initData();
        String title = getString(R.string.about_sstring_) + "  "+ getString(R.string.app_namestring_);
        titleView.setText(title);
        try {
            versionName = Class_0604_Utils.getVersionName(f0604getActivity());
            Class_0604_LogUtil.e("versionName:"+versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Appends rather than replaces, so any text the layout already puts in the version view
        // stays in front of the name.
        versionView.append(versionName);
        String[] strings = ClientCore.getInstance().getCurrentServer();
        // The server row keeps its layout text when the client core reports no current server;
        // otherwise its first two entries x and y become "Ser:x,y".
        if(strings != null) {
            String serverInfo = "Ser:" + strings[0] + "," + strings[1];
            serverView.setText(serverInfo);
        }
    }

    @OnClick({R.id.id_0604_tv_showpro})
    public void onViewClicked() {
        Activity_0604_PrivacyPolicyActivity.start(f0604getActivity());
    }
}
