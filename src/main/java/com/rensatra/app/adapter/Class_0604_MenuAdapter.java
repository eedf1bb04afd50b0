/*
 * Binds each menu bean's drawable id and label into its cell.
 */
package com.rensatra.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.libs.play.Class_0604_MenuBean;
import com.wise.telravio7.R;

public class Class_0604_MenuAdapter extends BaseQuickAdapter<Class_0604_MenuBean, BaseViewHolder> {

    public Class_0604_MenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Class_0604_MenuBean bean) {
        helper.setImageResource(R.id.btn,bean.drawableId);
        helper.setText(R.id.id_0604_tv_name,bean.showName);
    }
}
