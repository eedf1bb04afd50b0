/*
 * Lets the user tick any number of entries from the weeks string array and returns the ticked
 * ones. f0604initWidget registers the confirm button and builds a multiple-select adapter with one
 * row per entry. A click on a row's child view flips that row's check flag. The confirm button
 * gathers the rows whose flag is set: with none it shows a toast and stays open, otherwise it
 * returns them under SelectWeeks and finishes.
 */
package com.rensatra.app.ui.rjdevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.libs.play.Class_0604_Show;
import com.rensatra.app.adapter.Class_0604_MultipleSelectAdapter;
import com.rensatra.app.bean.Class_0604_MultipleSelectBean;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.wise.telravio7.R;

import java.util.ArrayList;

public class Activity_0604_SelectWeeksActivity extends Activity_0604_WithBackActivity {
    private Class_0604_MultipleSelectAdapter m0604_mAdapter;
    public static void startForResult(Activity mActivity, int requestCode) {

        Intent mIntent = new Intent(mActivity, Activity_0604_SelectWeeksActivity.class);
        mActivity.startActivityForResult(mIntent, requestCode);
    }

    @Override
    protected void f0604initWidget(Bundle savedInstanceState) {
        super.f0604initWidget(savedInstanceState);
        // The button is registered before the adapter exists. This works because the adapter is
        // only read when the button is clicked, after this method has finished.
        findViewById(R.id.id_0604_menu_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Class_0604_MultipleSelectBean> selectWeeks = new ArrayList<>();
                // Rows are collected in list order, so the result is sorted by array index
                // whatever order they were ticked in.
                for (Class_0604_MultipleSelectBean weeksBean : m0604_mAdapter.getData()) {
                    if (weeksBean.isCheck()) {
                        selectWeeks.add(weeksBean);
                    }
                }
                // An empty selection never reaches the caller; the user must tick at least one row
                // or leave the screen another way.
                if (selectWeeks.size() == 0) {
                    Class_0604_Show.toast(Activity_0604_SelectWeeksActivity.this, R.string.nstring_o_date_selected);
                } else {
                    Intent intent = new Intent();
                    // putParcelableArrayListExtra requires Class_0604_MultipleSelectBean to be
                    // Parcelable. Each returned bean keeps its array index in intValue.
                    intent.putParcelableArrayListExtra("SelectWeeks", selectWeeks);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        RecyclerView recyclerView = findViewById(R.id.id_0604_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        m0604_mAdapter = new Class_0604_MultipleSelectAdapter(R.layout.aa_layout_0604_item_multiple_select);
        m0604_mAdapter.bindToRecyclerView(recyclerView);
        m0604_mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // This inverts the flag on the row's bean, so a ticked row becomes unticked. The
                // confirm button later reads these flags.
                m0604_mAdapter.getData().get(position).setCheck(!m0604_mAdapter.getData().get(position).isCheck());
            }
        });

        String[] timeZones = getResources().getStringArray(R.array.weeks);
        ArrayList<Class_0604_MultipleSelectBean> list = new ArrayList<>();
        for (int i = 0; i < timeZones.length; i++) {
            Class_0604_MultipleSelectBean singleSelectBean = new Class_0604_MultipleSelectBean();
            // The array index becomes the row's value; for example, the first entry of
            // R.array.weeks gets 0.
            singleSelectBean.setIntValue(i);
            singleSelectBean.setText(timeZones[i]);
            list.add(singleSelectBean);
        }
        m0604_mAdapter.replaceData(list);
    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_select_weeks;
    }
}
