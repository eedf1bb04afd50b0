/*
 * Binds each device choice to a row: the name turns blue when the item is selected and black
 * otherwise, and a selection mark shows only for selected items.
 */
package com.rensatra.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensatra.app.bean.Class_0604_SelectDev;
import com.wise.telravio7.R;

public class Class_0604_SelectDevAdapter extends BaseQuickAdapter<Class_0604_SelectDev, BaseViewHolder> {
    public Class_0604_SelectDevAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The layout comes from the constructor, so it has to contain both the name view and the
     * selection-mark view used here.
     */
    @Override
    protected void convert(BaseViewHolder helper, Class_0604_SelectDev item) {
        helper
                .setText(R.id.id_0604_tv_name, item.getName())
                .setTextColor(R.id.id_0604_tv_name, item.isSelect() ? mContext.getResources().getColor(R.color.c0604_color_circle_blue) :
                        mContext.getResources().getColor(R.color.c0604_color_text_color_black))
                .setVisible(R.id.id_0604_iv_select, item.isSelect());
    }
}
