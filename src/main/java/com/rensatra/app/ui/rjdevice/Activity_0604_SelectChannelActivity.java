/*
 * Shows the channel numbers passed in by the caller as a single-choice list and returns the tapped
 * entry. Each Integer becomes a bean that holds the raw channel value and a label numbered from
 * one. Tapping an item puts that bean in the result under "SelectChannel" and finishes.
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

public class Activity_0604_SelectChannelActivity extends Activity_0604_WithBackActivity {
    /**
     * The list is sent under "CHANNEL_LIST", the key that f0604initWidget reads back.
     */
    public static void startForResult(Activity context, int requestCode, ArrayList<Integer> channels){
        Intent intent=new Intent(context, Activity_0604_SelectChannelActivity.class);
        intent.putIntegerArrayListExtra("CHANNEL_LIST",channels);
        context.startActivityForResult(intent,requestCode);
    }

    private ArrayList<Integer> channels;
    private Class_0604_SingleSelectAdapter adapter;
    @Override
    protected void f0604initWidget(Bundle bundle) {
        super.f0604initWidget(bundle);
        channels=getIntent().getIntegerArrayListExtra("CHANNEL_LIST");
        RecyclerView recyclerView=findViewById(R.id.id_0604_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Class_0604_SingleSelectAdapter(R.layout.aa_layout_0604_item_single_select);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                // The bean is cast to Parcelable, so it must implement that interface for putExtra
                // to accept it.
                intent.putExtra("SelectChannel",(Parcelable) Activity_0604_SelectChannelActivity.this.adapter.getData().get(position));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // With no list in the intent, the adapter stays empty.
        if(channels!=null){
            ArrayList<Class_0604_SingleSelectBean> data=new ArrayList<>();
            for (Integer ch:channels) {
                Class_0604_SingleSelectBean bean = new Class_0604_SingleSelectBean();
                bean.setIntValue(ch);
                // The label is one-based while intValue keeps the raw value: channel 0 shows as
                // the channel string followed by "1".
                bean.setText(getString(R.string.channelstring_)+(ch+1));
                data.add(bean);
            }
            adapter.replaceData(data);
        }
    }



    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_select_channel;
    }
}
