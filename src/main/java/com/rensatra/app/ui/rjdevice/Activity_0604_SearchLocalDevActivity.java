/*
 * Lists devices found by a local network search and returns the tapped one to the calling
 * activity. f0604initData shows the refresh spinner, gets a PlayerClient from the factory and a
 * single-thread executor, then runs the first search; pulling to refresh runs the same search
 * again with them. Results go into the adapter, and tapping an item child sends back its id,
 * model, first IP address, port and channel count with RESULT_OK.
 */
package com.rensatra.app.ui.rjdevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.Player.Core.PlayerClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.libs.module.Class_0604_DeviceModule;
import com.libs.module.Class_0604_IModel;
import com.libs.play.Class_0604_LocalDevBean;
import com.libs.utils.Class_0604_Factory;
import com.rensatra.app.adapter.Class_0604_LocalDevAdapter;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.wise.telravio7.R;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Activity_0604_SearchLocalDevActivity extends Activity_0604_WithBackActivity {
    /**
     * Keys for the result extras; callers read the result under these names.
     */
    public static final String EXTRA_UMID="UMID";
    public static final String EXTRA_DEV_NAME="DEV_NAME";
    public static final String EXTRA_DEV_IP="DEV_IP";
    public static final String EXTRA_DEV_PORT="DEV_PORT";
    public static final String EXTRA_DEV_CH_NUM="DEV_CH_NUM";

    /**
     * The result comes back to the caller's onActivityResult with the given request code.
     */
    public static void startForResult(Activity context, int requestCode){
        Intent intent=new Intent(context,Activity_0604_SearchLocalDevActivity.class);
        context.startActivityForResult(intent,requestCode);
    }

    @BindView(R.id.id_0604_rv_dev)
    RecyclerView recyclerView;
    private Class_0604_LocalDevAdapter adapter;
    @BindView(R.id.id_0604_srl)
    SwipeRefreshLayout refreshLayout;
    private PlayerClient playerClient;
    private ExecutorService executor;
    @Override
    protected void f0604initWidget(Bundle bundle) {
        super.f0604initWidget(bundle);
        recyclerView.setLayoutManager(new LinearLayoutManager(f0604getActivity()));
        adapter=new Class_0604_LocalDevAdapter(R.layout.aa_layout_0604_item_local_dev);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                // DEV_NAME carries the device model, and DEV_IP carries only the first address,
                // sIpaddr_1.
                intent.putExtra(EXTRA_UMID,Activity_0604_SearchLocalDevActivity.this.adapter.getData().get(position).getsDevId());
                intent.putExtra(EXTRA_DEV_NAME,Activity_0604_SearchLocalDevActivity.this.adapter.getData().get(position).getsDevModel());
                intent.putExtra(EXTRA_DEV_IP,Activity_0604_SearchLocalDevActivity.this.adapter.getData().get(position).getsIpaddr_1());
                intent.putExtra(EXTRA_DEV_PORT,Activity_0604_SearchLocalDevActivity.this.adapter.getData().get(position).getiDevPort());
                intent.putExtra(EXTRA_DEV_CH_NUM,Activity_0604_SearchLocalDevActivity.this.adapter.getData().get(position).getUsChNum());
                // The result is set before finish so the caller receives it.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reuses playerClient and executor, which f0604initData sets before any refresh
                // can happen.
                searchLocalDevices();
            }
        });
    }

    private void searchLocalDevices(){
        // The module runs the search on the executor; both callbacks hide the spinner whatever the
        // outcome.
        Class_0604_DeviceModule.searchLocalDevices(f0604getActivity(), playerClient, executor, new Class_0604_IModel.ResultListener<List<Class_0604_LocalDevBean>, Integer>() {
            @Override
            public void onSucceed(List<Class_0604_LocalDevBean> data) {
                if(refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                if(data.size()==0){
                    // An empty result shows the empty view; replaceData is called only for a
                    // non-empty list.
                    adapter.setEmptyView(com.libs.R.layout.aa_layout_0604_layout_empty_view);
                }else{
                    adapter.replaceData(data);
                }

            }

            @Override
            public void onFailed(Integer errorMsg) {
                if(refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                // The Integer is used as a string resource id for the toast.
                f0604toast(errorMsg.intValue());
            }
        });
    }

    @Override
    protected void f0604initData() {
        super.f0604initData();
        // Measuring first gives the layout a size, so the spinner set on the next line shows
        // before the first layout pass.
        refreshLayout.measure(0,0);
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(com.libs.R.color.c0604_colorPrimary));
        // Both must be set before searchLocalDevices runs, since it passes them on to the module.
        playerClient= Class_0604_Factory.getPlayerclient();
        executor= Executors.newSingleThreadExecutor();
        searchLocalDevices();
    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_search_local_dev;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the executor from taking further searches.
        executor.shutdown();
        executor=null;
    }
}
