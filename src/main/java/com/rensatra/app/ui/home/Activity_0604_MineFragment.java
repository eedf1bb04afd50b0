/*
 * Shows the signed-in user's full name and sends taps on four rows to user management, settings,
 * an email feedback flow or the about page. f0604initData reads the app version name once into a
 * field, and feedback() later puts it into the mail subject. Feedback builds a send intent that
 * carries two log files as attachments and always opens it through a chooser.
 */
package com.rensatra.app.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.Source.LogOut;
import com.Player.web.websocket.ClientCore;
import com.libs.base.Activity_0604_CommonFragment;
import com.libs.utils.Class_0604_LogUtil;
import com.libs.utils.Class_0604_Utils;
import com.libs.utils.Class_0604_WriteLogThread;
import com.rensatra.app.ui.Activity_0604_AboutVersionActivity;
import com.rensatra.app.ui.Activity_0604_NativeSettingActivity;
import com.rensatra.app.ui.account.Activity_0604_UserManagerActivity;
import com.wise.telravio7.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class Activity_0604_MineFragment extends Activity_0604_CommonFragment {
    @BindView(R.id.id_0604_tv_personal_center)
    TextView m0604_tvPersonalCenter;

    private String m0604_versionName;

    @Override
    protected void f0604initData() {
        super.f0604initData();
        try {
            // Kept in a field because feedback() reads it later; if the lookup throws, the field
            // stays null and the subject ends in "Android-null".
            m0604_versionName = Class_0604_Utils.getVersionName(getActivity());
            Class_0604_LogUtil.e("versionName:" + m0604_versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The name comes from the shared client singleton each time data is initialised, so it
        // reflects the user logged in at that moment.
        m0604_tvPersonalCenter.setText(ClientCore.getInstance().getUserInfo().getFullName());
    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_fragment_mine;
    }

    /**
     * The generated binding class attaches these four ids to this method and debounces their
     * clicks.
     */
    @OnClick({R.id.id_0604_rl_personal_center, R.id.id_0604_ll_settings, R.id.id_0604_ll_feedback, R.id.id_0604_ll_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_0604_rl_personal_center:
                Activity_0604_UserManagerActivity.start(getActivity());
                break;
            case R.id.id_0604_ll_settings:
                Activity_0604_NativeSettingActivity.start(getActivity());
                break;
            case R.id.id_0604_ll_feedback:
                feedback();
                break;
            case R.id.id_0604_ll_about:
                Activity_0604_AboutVersionActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    private void feedback() {
        // Example: an app name of "Cam" and version "2.1" give the subject "FEEDBACK From Cam
        // Android-2.1".
        String tag = "FEEDBACK From " + getString(R.string.app_namestring_) + " Android-" + m0604_versionName;
        String[] m0604_emailReciver = new String[]{"feedback1@mail.example", "feedback2@mail.example"};
        // The multiple-send action is used because EXTRA_STREAM receives a list of two Uris rather
        // than one.
        Intent m0604_intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        m0604_intent.setData(Uri.parse("mailto:"));
        m0604_intent.putExtra(Intent.EXTRA_SUBJECT, tag);
        m0604_intent.putExtra(Intent.EXTRA_TEXT, "");
        m0604_intent.putExtra(Intent.EXTRA_EMAIL, m0604_emailReciver);
        try {
            Uri uri = null;
            Uri log = null;
            ArrayList<Uri> uriList = new ArrayList<>();
            // From N on, each log path is wrapped in a content Uri whose authority is the package
            // name plus ".FileProvider". That authority has to match a FileProvider declared with
            // that name. The read-grant flag lets the chosen mail app open the files.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".FileProvider", new File(Class_0604_WriteLogThread.getLatelyFile()));
                log = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".FileProvider", new File(LogOut.getCurrentFile()));
                m0604_intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(new File(Class_0604_WriteLogThread.getLatelyFile()));
                log = Uri.fromFile(new File(LogOut.getCurrentFile()));
            }
            // Both Uris are added only after both lookups succeed, so attachments are all or
            // nothing.
            uriList.add(uri);
            uriList.add(log);
            m0604_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
            m0604_intent.setType("text/plain");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        getActivity().startActivity(Intent.createChooser(m0604_intent, "Please choose the Email type"));
    }
}
