/*
 * Binds each bean's text and check state to a row. Checkbox taps go to the item-child click
 * listener, and nothing here changes the bean's check flag.
 */
package com.rensatra.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensatra.app.bean.Class_0604_MultipleSelectBean;
import com.wise.telravio7.R;

/**
 * 多选适配器
 */

public class Class_0604_MultipleSelectAdapter extends BaseQuickAdapter<Class_0604_MultipleSelectBean, BaseViewHolder> {

    public Class_0604_MultipleSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Class_0604_MultipleSelectBean item) {

        helper.setText(R.id.id_0604_textView,item.getText())
                .addOnClickListener(R.id.id_0604_checkBox)
                .setChecked(R.id.id_0604_checkBox,item.isCheck());
    }
}
