/*
 * Offers the check_time_types string array as a single-choice list and returns the tapped entry to
 * the caller. Each string becomes a bean with a one-based value and the string as its label. A tap
 * puts that bean in the result under "SelectCheckTimeType" and finishes.
 */
package com.rensatra.app.ui.rjdevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensatra.app.adapter.Class_0604_SingleSelectAdapter;
import com.rensatra.app.bean.Class_0604_SingleSelectBean;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.wise.telravio7.R;

import java.util.ArrayList;

public class Activity_0604_SelectCheckTimeTypesActivity extends Activity_0604_WithBackActivity {
    public static void startForResult(Activity context, int requestCode){
        Intent intent=new Intent(context, Activity_0604_SelectCheckTimeTypesActivity.class);
        context.startActivityForResult(intent,requestCode);
    }
    private Class_0604_SingleSelectAdapter adapter;
    @Override
    protected void f0604initWidget(Bundle bundle) {
        super.f0604initWidget(bundle);
        RecyclerView recyclerView=findViewById(R.id.id_0604_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Class_0604_SingleSelectAdapter(R.layout.aa_layout_0604_item_single_select);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                // Cast to Parcelable for putExtra, so the bean must implement that interface.
                intent.putExtra("SelectCheckTimeType",(Parcelable) Activity_0604_SelectCheckTimeTypesActivity.this.adapter.getData().get(position));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        String[] checkTimeTypes=getResources().getStringArray(R.array.check_time_types);
        ArrayList<Class_0604_SingleSelectBean> data=new ArrayList<>();
        for (int i = 0; i < checkTimeTypes.length; i++) {
            Class_0604_SingleSelectBean bean = new Class_0604_SingleSelectBean();
            // Values start at one: the first array entry gets 1 and the third gets 3, so callers
            // see the array position plus one.
            bean.setIntValue(i+1);
            bean.setText(checkTimeTypes[i]);
            data.add(bean);
        }
        adapter.replaceData(data);
    }



    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_select_check_time_types;
    }
}
