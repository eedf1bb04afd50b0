/*
 * Shows a list of NTP servers handed over by the starting activity and returns the one the user
 * taps. startForResult packs the server list into the intent under NTP_LIST. f0604initWidget reads
 * the list back, turns each non-null server into a single-select row and binds the rows to the
 * recycler view. A tap puts that row's bean into the result under SelectNTPServer and closes the
 * screen.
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
import com.rensatra.app.json.Class_0604_DevTimeRep;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_0604_SelectNTPServerActivity extends Activity_0604_WithBackActivity {
    private ArrayList<Class_0604_DevTimeRep.ValueBean.SrvListBean> m0604_ntpList;
    private Class_0604_SingleSelectAdapter m0604_mAdapter;


    /**
     * The cast means mlist must really be an ArrayList whose elements are Parcelable. Otherwise
     * the call throws ClassCastException before the activity starts.
     */
    public static void startForResult(Activity mActivity, int requestCode, List<Class_0604_DevTimeRep.ValueBean.SrvListBean> mlist) {

        Intent mIntent = new Intent(mActivity, Activity_0604_SelectNTPServerActivity.class);
        mIntent.putParcelableArrayListExtra("NTP_LIST", (ArrayList<? extends Parcelable>) mlist);
        mActivity.startActivityForResult(mIntent, requestCode);
    }

    @Override
    protected void f0604initWidget(Bundle savedInstanceState) {
        super.f0604initWidget(savedInstanceState);
        // This is null when the extra is absent, and the guard below then leaves the list empty.
        m0604_ntpList = getIntent().getParcelableArrayListExtra("NTP_LIST");
        RecyclerView recyclerView = findViewById(R.id.id_0604_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        m0604_mAdapter = new Class_0604_SingleSelectAdapter(R.layout.aa_layout_0604_item_single_select);
        m0604_mAdapter.bindToRecyclerView(recyclerView);
        m0604_mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The bean returned is the converted row, not the original server object. The
                // receiver reads the port from intValue and the address from stringValue.
                intent.putExtra("SelectNTPServer", m0604_mAdapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });


        if (m0604_ntpList != null) {
            ArrayList<Class_0604_SingleSelectBean> list = new ArrayList<>();
            for (Class_0604_DevTimeRep.ValueBean.SrvListBean srvListBean : m0604_ntpList) {
                // Null entries are dropped, so row positions can differ from indices in the list
                // that was passed in.
                if (srvListBean == null) {
                    continue;
                }
                Class_0604_SingleSelectBean bean = new Class_0604_SingleSelectBean();
                bean.setIntValue(srvListBean.getSrv_port());
                bean.setStringValue(srvListBean.getSrv_addr());
                // The label joins address and port; for example, address A with port 123 shows as
                // A:123.
                bean.setText(srvListBean.getSrv_addr() + ":" + srvListBean.getSrv_port());
                list.add(bean);

            }
            m0604_mAdapter.replaceData(list);
        }
    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_select_ntpserver;
    }
}
