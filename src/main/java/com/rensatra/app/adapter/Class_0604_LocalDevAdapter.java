/*
 * Binds each discovered local device to a row showing its UID, IP address and model. A device that
 * has already been added shows a label in place of the add button.
 */
package com.rensatra.app.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.libs.play.Class_0604_LocalDevBean;
import com.wise.telravio7.R;

public class Class_0604_LocalDevAdapter extends BaseQuickAdapter<Class_0604_LocalDevBean, BaseViewHolder> {

    public Class_0604_LocalDevAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Class_0604_LocalDevBean bean) {
        helper.setText(R.id.id_0604_tv_uid,bean.getsDevId());
        helper.setText(R.id.id_0604_tv_ip,bean.getsIpaddr_1());
        helper.setText(R.id.id_0604_tv_dev_name,bean.getsDevModel());
        // Taps on the add button go to the adapter's item-child click listener, not to a listener
        // set here.
        helper.addOnClickListener(R.id.id_0604_ib_add);
        TextView tv_add = helper.getView(R.id.id_0604_tv_already_add);
        ImageButton ib_add = helper.getView(R.id.id_0604_ib_add);

        // Both visibilities are set on every bind, so a recycled row never shows both the button
        // and the label.
        if(bean.isAdd()) {
            tv_add. setVisibility(View.VISIBLE);
            ib_add.setVisibility(View.GONE);
        }else{
            tv_add. setVisibility(View.GONE);
            ib_add.setVisibility(View.VISIBLE);
        }
    }
}
