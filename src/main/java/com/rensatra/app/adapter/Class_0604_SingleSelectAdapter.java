/*
 * Binds each single-choice entry to a row by writing its text into one text view, inside a layout
 * that the caller picks through the constructor.
 */
package com.rensatra.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensatra.app.bean.Class_0604_SingleSelectBean;
import com.wise.telravio7.R;

public class Class_0604_SingleSelectAdapter extends BaseQuickAdapter<Class_0604_SingleSelectBean, BaseViewHolder> {

    public Class_0604_SingleSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Class_0604_SingleSelectBean item) {
        helper
                .setText(R.id.id_0604_textView, item.getText());
    }
}
