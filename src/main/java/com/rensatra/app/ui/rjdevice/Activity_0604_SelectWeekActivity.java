/*
 * Offers a single choice from the weeks string array and returns the entry tapped. f0604initWidget
 * fills a single-select adapter with one row per array entry. On a tap, it puts that row's bean
 * into the result under SelectWeek and finishes.
 */
package com.rensatra.app.ui.rjdevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensatra.app.adapter.Class_0604_SingleSelectAdapter;
import com.rensatra.app.bean.Class_0604_SingleSelectBean;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.wise.telravio7.R;

import java.util.ArrayList;

public class Activity_0604_SelectWeekActivity extends Activity_0604_WithBackActivity {
    private Class_0604_SingleSelectAdapter m0604_mAdapter;

    public static void startForResult(Activity mActivity, int requestCode) {

        Intent mIntent = new Intent(mActivity, Activity_0604_SelectWeekActivity.class);
        mActivity.startActivityForResult(mIntent, requestCode);
    }

    @Override
    protected void f0604initWidget(Bundle savedInstanceState) {
        super.f0604initWidget(savedInstanceState);

        RecyclerView recyclerView = findViewById(R.id.id_0604_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        m0604_mAdapter = new Class_0604_SingleSelectAdapter(R.layout.aa_layout_0604_item_single_select);
        m0604_mAdapter.bindToRecyclerView(recyclerView);
        m0604_mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The bean carries the array index in intValue and the displayed name in text.
                intent.putExtra("SelectWeek", m0604_mAdapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Despite its name, timeZones holds the entries of R.array.weeks in this class.
        String[] timeZones = getResources().getStringArray(R.array.weeks);
        ArrayList<Class_0604_SingleSelectBean> list = new ArrayList<>();
        for (int i = 0; i < timeZones.length; i++) {
            Class_0604_SingleSelectBean singleSelectBean = new Class_0604_SingleSelectBean();
            // The index is the value returned; for example, the first entry yields intValue 0 and
            // the third yields 2.
            singleSelectBean.setIntValue(i);
            singleSelectBean.setText(timeZones[i]);
            list.add(singleSelectBean);
        }
        m0604_mAdapter.replaceData(list);
    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_select_week;
    }
}
