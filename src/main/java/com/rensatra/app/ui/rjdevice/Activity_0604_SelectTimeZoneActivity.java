/*
 * Lists the time-zone names from the string array array_0604_local_time_zone_name and returns the
 * one tapped. f0604initWidget builds one single-select row per entry and binds the rows to the
 * recycler view. On a tap, it puts that row's bean into the result under SelectTimeZone and
 * finishes.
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

public class Activity_0604_SelectTimeZoneActivity extends Activity_0604_WithBackActivity {
    private Class_0604_SingleSelectAdapter m0604_mAdapter;

    public static void startForResult(Activity mActivity, int requestCode) {

        Intent mIntent = new Intent(mActivity, Activity_0604_SelectTimeZoneActivity.class);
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
                // The receiver gets the whole bean, with the short value in stringValue and the
                // full name in text.
                intent.putExtra("SelectTimeZone", m0604_mAdapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Rows follow the resource order, so the tapped position matches the array index.
        String[] timeZones = getResources().getStringArray(R.array.array_0604_local_time_zone_name);
        ArrayList<Class_0604_SingleSelectBean> list = new ArrayList<>();
        for (int i = 0; i < timeZones.length; i++) {
            Class_0604_SingleSelectBean singleSelectBean = new Class_0604_SingleSelectBean();
            // Only the first nine characters are kept as the value. Every entry in the array must
            // be at least nine characters long, or substring throws
            // StringIndexOutOfBoundsException and the screen fails to open.
            singleSelectBean.setStringValue(timeZones[i].substring(0, 9));
            singleSelectBean.setText(timeZones[i]);
            list.add(singleSelectBean);
        }
        m0604_mAdapter.replaceData(list);
    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_select_time_zone;
    }
}
