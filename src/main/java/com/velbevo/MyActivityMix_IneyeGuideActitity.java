/*
 * Shows a swipeable help guide of full-screen pictures in a ViewPager, with a row of dot
 * indicators that follow the current page. onCreate builds the page list in initViews, sets up the
 * header and an optional chooser in initView, then sizes the dots to the page list in initDots.
 * The shared views list and dots array must stay the same length because onPageSelected walks both
 * by index. The static SystemValue.helpfindCode flag selects a two-page help set and a different
 * title, and is reset once setup is done. When UIFuntionUtil.showKaanskySetUpDev() is true, the
 * pager starts empty and hidden, and onClick fills it with one of two picture sets after the user
 * taps a chooser image.
 */
package com.velbevo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

import object.p2pipcam.system.SystemValue;

public class MyActivityMix_IneyeGuideActitity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager vp;
    private MyActivityMix_ViewPagerAdapter vpAdapter;
    /**
     * Pages shown by the pager; the whole list is replaced, not extended, when a chooser image is
     * tapped.
     */
    private List<View> views;
    private Button start_btn;
    /**
     * One indicator per page, indexed like views; initDots rebuilds it whenever views is replaced.
     */
    private ImageView[] dots;
    /**
     * Dot view ids in page order; initDots indexes this by page number, so a pager can hold at
     * most nine pages (the seven-page set in onClick uses iv1 to iv7).
     */
    private int[] ids = {R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6, R.id.iv7, R.id.iv8, R.id.iv9};
    private ImageView back;
    private TextView title;
    private ImageView select_guide_iv,select_guide1_iv,select_guide2_iv;
    /**
     * Looked up only when initView shows the chooser, so onClick can rely on it only after that
     * branch has run.
     */
    LinearLayout select_guide_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_ineyeguide_activity);
        // initViews must run before initDots because initDots sizes the dot array from the views
        // list that initViews creates.
        initViews();
        initView();
        initDots();
        // Cleared only after both init methods have read it, so the help-code layout applies to
        // this launch alone and must be set again before the next one.
        SystemValue.helpfindCode = false;
    }
    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        // A version sub-name of 13 leaves the title text from the layout untouched; every other
        // value shows the help title.
        if ("13".equals(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub())) {
        } else if ("30".equals(MyActivityMix_UbiaApplication.versionNameSub) || "31".equals(MyActivityMix_UbiaApplication.versionNameSub)) {
            title.setText(getResources().getString(R.string.MyCameraStringMix_BangZhu));
        } else {
            title.setText(getResources().getString(R.string.MyCameraStringMix_BangZhu));
        }
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        // The chooser appears only on the normal path; on the help-code path the title is replaced
        // instead.
        if (!SystemValue.helpfindCode) {
            if(UIFuntionUtil.showKaanskySetUpDev()){
                select_guide_iv =(ImageView)findViewById(R.id.select_guide_iv);
                select_guide1_iv =(ImageView)findViewById(R.id.select_guide1_iv);
                select_guide2_iv =(ImageView)findViewById(R.id.select_guide2_iv);

                select_guide_iv.setVisibility(View.VISIBLE);
                select_guide1_iv.setVisibility(View.VISIBLE);
                select_guide2_iv.setVisibility(View.VISIBLE);
                select_guide_ll = (LinearLayout) findViewById(R.id.select_guide_ll);
                select_guide_ll.setVisibility(View.VISIBLE);

                select_guide1_iv.setOnClickListener(this);
                select_guide2_iv.setOnClickListener(this);

                // Hidden until a guide is chosen; onClick makes it visible again.
                LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
                ll.setVisibility(View.GONE);
            }
        } else {
            title.setText(getResources().getString(R.string.MyCameraStringMix_BangWoChaZhaoErWeiM));
        }
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        if (!SystemValue.helpfindCode) {
            if(UIFuntionUtil.showKaanskySetUpDev()){
                // An empty list with an adapter keeps vp and views non-null, so the listener at
                // the end of this method and initDots (which then finds no dots) still work before
                // a guide is chosen.
                views = new ArrayList<View>();
                vpAdapter = new MyActivityMix_ViewPagerAdapter(views, this);
                vp = (ViewPager) findViewById(R.id.viewpager);
                vp.setAdapter(vpAdapter);
                vp.setVisibility(View.GONE);
            }else {
                views = new ArrayList<View>();
                View view1 = inflater.inflate(R.layout.mylayout_m20210508_ineyeguide_one, null);
                View view2 = inflater.inflate(R.layout.mylayout_m20210508_ineyeguide_two, null);
                View view3 = inflater.inflate(R.layout.mylayout_m20210508_ineyeguide_three, null);
                views.add(view1);
                views.add(view2);
                views.add(view3);

                ImageView iv1 = (ImageView) view1.findViewById(R.id.ineye_guide_one_iv);
                ImageView iv2 = (ImageView) view2.findViewById(R.id.ineye_guide_two_iv);
                ImageView iv3 = (ImageView) view3.findViewById(R.id.ineye_guide_three_iv);
                vpAdapter = new MyActivityMix_ViewPagerAdapter(views, this);
                vp = (ViewPager) findViewById(R.id.viewpager);
                vp.setAdapter(vpAdapter);
                // isChinaSetting chooses between the two localized picture sets for the three
                // pages.
                if(MyActivityMix_UbiaApplication.isChinaSetting()){
                    iv1.setImageResource(R.drawable.image_findmycamera_home_demonstration_point_picture_01);
                    iv2.setImageResource(R.drawable.image_findmycamera_home_demonstration_point_picture_02);
                    iv3.setImageResource(R.drawable.image_findmycamera_home_demonstration_point_picture_03);
                }else {
                    iv1.setImageResource(R.drawable.image_findmycamera_home_demonstration_point_picture_en_01);
                    iv2.setImageResource(R.drawable.image_findmycamera_home_demonstration_point_picture_en_02);
                    iv3.setImageResource(R.drawable.image_findmycamera_home_demonstration_point_picture_en_03);
                }
            }
        } else {
            views = new ArrayList<View>();
            // Both help pages share one layout; each inflated copy has its own ineye_guide_one_iv,
            // so looking it up on view rather than on the activity gets the right image.
            int[] pics = {R.drawable.image_findmycamera_helpme1, R.drawable.image_findmycamera_helpme2};
            for (int i = 0; i < pics.length; i++) {
                View view = inflater.inflate(R.layout.mylayout_m20210508_ineyeguide_one, null);
                views.add(view);
                ImageView iv = (ImageView) view.findViewById(R.id.ineye_guide_one_iv);
                if(MyActivityMix_UbiaApplication.isChinaSetting()){
                    iv.setImageResource(pics[i]);
                }else {
                    iv.setImageResource(pics[i]);
                }
            }
            vpAdapter = new MyActivityMix_ViewPagerAdapter(views, this);
            vp = (ViewPager) findViewById(R.id.viewpager);
            vp.setAdapter(vpAdapter);
            initDots();
        }
        // Registered once here; onClick fetches the same ViewPager from the layout again, so this
        // listener still fires for the picture sets loaded later.
        vp.setOnPageChangeListener(this);
    }

    private void initDots() {
        // Example: three pages give a three-slot array filled from iv1, iv2 and iv3; more than
        // nine pages would run past the end of ids.
        dots = new ImageView[views.size()];
        for (int i = 0; i < views.size(); i++) {
            dots[i] = (ImageView) findViewById(ids[i]);
            dots[i].setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: with three pages and position 1, dot 1 gets the page_02 image and dots 0 and 2
        // get page_01.
        for (int i = 0; i < views.size(); i++) {
            if (position == i) {
                dots[i].setImageResource(R.drawable.image_findmycamera_home_icon_page_02);
            } else {
                dots[i].setImageResource(R.drawable.image_findmycamera_home_icon_page_01);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_ll:
                finish();
                break;
            // This listener is set only when initView showed the chooser, so the chooser fields
            // are assigned by the time this runs.
            case R.id.select_guide1_iv:
                LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
                ll.setVisibility(View.VISIBLE);
                select_guide_iv.setVisibility(View.GONE);
                select_guide1_iv.setVisibility(View.GONE);
                select_guide2_iv.setVisibility(View.GONE);

                select_guide_ll.setVisibility(View.GONE);

                LayoutInflater inflater1 = LayoutInflater.from(this);

                views = new ArrayList<View>();

                int[] pics = {R.drawable.image_findmycamera_home_demonstration_point_picture_02, R.drawable.image_findmycamera_home_demonstration_point_picture_03,
                        R.drawable.image_findmycamera_home_demonstration_point_picture_04};
                for (int i = 0; i < pics.length; i++) {
                    View view = inflater1.inflate(R.layout.mylayout_m20210508_ineyeguide_one, null);
                    views.add(view);
                    ImageView iv = (ImageView) view.findViewById(R.id.ineye_guide_one_iv);
                    if(MyActivityMix_UbiaApplication.isChinaSetting()){
                        iv.setImageResource(pics[i]);
                    }else {
                        iv.setImageResource(pics[i]);
                    }
                }

                // A new adapter is needed because the list object itself was replaced; initDots
                // then resizes the dots to the three new pages.
                vpAdapter = new MyActivityMix_ViewPagerAdapter(views, this);
                vp = (ViewPager) findViewById(R.id.viewpager);
                vp.setAdapter(vpAdapter);
                vp.setVisibility(View.VISIBLE);

                initDots();
                break;
            case R.id.select_guide2_iv:
                select_guide_iv.setVisibility(View.GONE);
                select_guide1_iv.setVisibility(View.GONE);
                select_guide2_iv.setVisibility(View.GONE);

                select_guide_ll.setVisibility(View.GONE);

                LinearLayout ll2 = (LinearLayout) findViewById(R.id.ll);
                ll2.setVisibility(View.VISIBLE);

                LayoutInflater inflater2 = LayoutInflater.from(this);

                views = new ArrayList<View>();

                // Seven pages, so initDots below reveals iv1 through iv7.
                int[] pics2 = {R.drawable.image_findmycamera_home_demonstration_point_picture_05, R.drawable.image_findmycamera_home_demonstration_point_picture_06,R.drawable.image_findmycamera_home_demonstration_point_picture_07,R.drawable.image_findmycamera_home_demonstration_point_picture_08,R.drawable.image_findmycamera_home_demonstration_point_picture_09,R.drawable.image_findmycamera_home_demonstration_point_picture_10,R.drawable.image_findmycamera_home_demonstration_point_picture_11};

                for (int i = 0; i < pics2.length; i++) {
                    View view = inflater2.inflate(R.layout.mylayout_m20210508_ineyeguide_one, null);
                    views.add(view);
                    ImageView iv = (ImageView) view.findViewById(R.id.ineye_guide_one_iv);
                    if(MyActivityMix_UbiaApplication.isChinaSetting()){
                        iv.setImageResource(pics2[i]);
                    }else {
                        iv.setImageResource(pics2[i]);
                    }
                }

                vpAdapter = new MyActivityMix_ViewPagerAdapter(views, this);
                vp = (ViewPager) findViewById(R.id.viewpager);
                vp.setAdapter(vpAdapter);
                vp.setVisibility(View.VISIBLE);
                initDots();
                break;
        }
    }
}
