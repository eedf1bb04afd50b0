/*
 * Shows a fixed catalogue of traffic packages in a list, together with two tab labels at the top.
 * initView wires the views and creates the adapter before calling initData, which fills the
 * adapter. That order matters because initData uses the adapter. Tapping either tab only swaps the
 * two labels' text colours, and the list content stays the same.
 */
package com.sylato;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylato.adapter.FlowPackageAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.FlowPackageBean;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_FlowPackageActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView title;
    private TextView flow_tv, month_tv;
    private ListView package_lv;
    private FlowPackageAdapter mFlowPackageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_flow_package);
        initView();
    }

    public void initView() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_LiuLiangTaoCan));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        flow_tv = (TextView) findViewById(R.id.flow_tv);
        month_tv = (TextView) findViewById(R.id.month_tv);
        flow_tv.setOnClickListener(this);
        month_tv.setOnClickListener(this);
        package_lv = (ListView) findViewById(R.id.package_lv);
        mFlowPackageAdapter = new FlowPackageAdapter(this);
        package_lv.setAdapter(mFlowPackageAdapter);
        initData();
    }

    private void initData() {
        // Builds eight FlowPackageBean entries from literal strings, each with a name, a
        // description and two price strings, and adds them in the order they should appear.
        List<FlowPackageBean> list = new ArrayList<>();
        FlowPackageBean mPackage = new FlowPackageBean("8GB(三个月有效)", "90天有效，8G流量，全国通用，可叠加套餐", "¥199", "¥640.0");
        FlowPackageBean one = new FlowPackageBean("20GB(三个月有效)", "90天有效，20G流量，全国通用，可叠加套餐", "¥188", "¥800.0");
        FlowPackageBean two = new FlowPackageBean("1GB(十二个月有效)", "90天有效，8G流量，全国通用，可叠加套餐", "¥49", "¥120.0");
        FlowPackageBean three = new FlowPackageBean("3GB(一个月有效)", "90天有效，8G流量，全国通用，可叠加套餐", "¥30", "¥150.0");
        FlowPackageBean four = new FlowPackageBean("40GB(三个月有效)", "90天有效，8G流量，全国通用，可叠加套餐", "¥360", "¥800.0");
        FlowPackageBean five = new FlowPackageBean(" 三个月无限使用 ", "90天有效，不限流量，全国通用，可叠加套餐", "¥389", "¥1110.0");
        FlowPackageBean six = new FlowPackageBean(" 半年无限使用 ", "180天有效，不限流量，全国通用，可叠加套餐", "¥669", "¥2110.0");
        FlowPackageBean seven = new FlowPackageBean(" 一年无限使用 ", "360天有效，不限流量，全国通用，可叠加套餐", "¥899", "¥3010.0");

        list.add(mPackage);
        list.add(one);
        list.add(two);
        list.add(three);
        list.add(four);
        list.add(five);
        list.add(six);
        list.add(seven);

        // The list is handed to the adapter, and notifyDataSetChanged makes the ListView redraw
        // with the new rows.
        mFlowPackageAdapter.setList(list);
        mFlowPackageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            // The selected tab gets ap_titile_color and the other gets keeperplus_flow_pakage. No
            // data is reloaded.
            case R.id.flow_tv:
                month_tv.setTextColor(getResources().getColor(R.color.keeperplus_flow_pakage));
                flow_tv.setTextColor(getResources().getColor(R.color.ap_titile_color));
                break;
            case R.id.month_tv:
                month_tv.setTextColor(getResources().getColor(R.color.ap_titile_color));
                flow_tv.setTextColor(getResources().getColor(R.color.keeperplus_flow_pakage));

                break;
        }
    }
}
