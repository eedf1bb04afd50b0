/*
 * Hosts the main tabbed screen. Four fragment classes, four title strings and four icon selectors
 * are kept in parallel arrays. An adapter built from them supplies each tab's view, and the custom
 * tab layout, given the support fragment manager, builds the tabs. Titles and icons are read in
 * widget init, before the tabs are created. Any configuration change that reaches this activity
 * ends the process.
 */
package com.rensatra.app.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.libs.base.Activity_0604_CommonActivity;
import com.libs.utils.Class_0604_LogUtil;
import com.rensatra.app.ui.home.Activity_0604_AlbumFragment;
import com.rensatra.app.ui.home.Activity_0604_CloudFragment;
import com.rensatra.app.ui.home.Activity_0604_FgDevListManager;
import com.rensatra.app.ui.home.Activity_0604_MineFragment;
import com.rensatra.app.widget.tabHost.Class_0604_DefaultFragmentTabAdapter;
import com.rensatra.app.widget.tabHost.Class_0604_MyFragmentTabLayout;
import com.wise.telravio7.R;

import java.util.Arrays;

public class Activity_0604_MainHomeActivity extends Activity_0604_CommonActivity {
    /**
     * Index i here must match index i in the titles and icons, because the adapter and createView
     * read all three by the same position.
     */
    private Class[] fragments = {
            Activity_0604_FgDevListManager.class,
            Activity_0604_CloudFragment.class, Activity_0604_AlbumFragment.class,
            Activity_0604_MineFragment.class};
    private String[] tabTexts;
    private Integer[] tabIcons;
    private Class_0604_DefaultFragmentTabAdapter fragmentTabAdapter;
    @BindView(R.id.id_0604_tab_layout)
    Class_0604_MyFragmentTabLayout tabLayout;

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_main;
    }

    @Override
    protected void f0604initWidget(Bundle bundle) {
        super.f0604initWidget(bundle);
        tabTexts = new String[]{
                getString(R.string.tab_string_dev),
                getString(R.string.tab_cloudstring_),
                getString(R.string.tab_string_album),
                getString(R.string.tab_string_mine),
        };

        tabIcons = new Integer[]{
                R.drawable.drawable_normal_selector_tab_dev,
                R.drawable.drawable_normal_selector_tab_cloud,
                R.drawable.drawable_normal_selector_tab_album,
                R.drawable.drawable_normal_selector_tab_mine,
        };
        fragmentTabAdapter = new Class_0604_DefaultFragmentTabAdapter(Arrays.asList(fragments), Arrays.asList(tabTexts), Arrays.asList(tabIcons)) {
            @Override
            public View createView(int index) {
                View root = LayoutInflater.from(Activity_0604_MainHomeActivity.this).inflate(R.layout.aa_layout_0604_tab_item, null);
                ImageView imageView = root.findViewById(R.id.id_0604_img);
                imageView.setImageResource(tabIcons[index]);
                ((TextView) root.findViewById(R.id.id_0604_tab_text)).setText(tabTexts[index]);
                return root;
            }

            @Override
            public void onClick(int postion) {
                super.onClick(postion);
            }
        };
        // The chain hands over the fragment manager and the adapter, in that order, before calling
        // creat.
        tabLayout.init(getSupportFragmentManager())
                .setFragmentTabLayoutAdapter(fragmentTabAdapter)
                .creat();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Class_0604_LogUtil.e("System.exit(0);");
        // Ends the whole process after logging, so the activity is never recreated in place and no
        // state is saved.
        System.exit(0);
    }

    @Override
    protected void f0604initData() {
        super.f0604initData();
        f0604setAllFinished(true);
    }
}
