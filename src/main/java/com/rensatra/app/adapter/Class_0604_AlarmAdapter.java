/*
 * Binds each alarm bean to a row. The selection state picks the status icon and the date text
 * colour, the alarm time and type fill the text views, and the thumbnail comes from Glide or falls
 * back to a placeholder.
 */
package com.rensatra.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.libs.utils.Class_0604_LogUtil;
import com.rensatra.app.bean.Class_0604_AlarmBean;
import com.wise.telravio7.R;

public class Class_0604_AlarmAdapter extends BaseQuickAdapter<Class_0604_AlarmBean, BaseViewHolder> {

    public Class_0604_AlarmAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, Class_0604_AlarmBean item) {
        TextView tv_date1 = helper.getView(R.id.id_0604_tv_date);
        TextView tv_desc1 = helper.getView(R.id.id_0604_tv_desc);
        ImageView iv_video = helper.getView(R.id.id_0604_iv_video);
        ImageView iv_select = helper.getView(R.id.id_0604_iv_select);
        // Both branches set the icon and the colour so that a recycled row never keeps the look of
        // the item it showed before.
        if(item.isSelect()){
            iv_select.setImageResource(R.drawable.drawable_normal_shape_defence_message_select);
            tv_date1.setTextColor(mContext.getResources().getColor(com.libs.R.color.c0604_smart_defence_selected));
        }else{
            iv_select.setImageResource(R.drawable.drawable_normal_shape_defence_message_read);
            tv_date1.setTextColor(mContext.getResources().getColor(R.color.c0604_color_text));
        }

        tv_date1.setText(item.getAlarmInfo().alarm_time);
        tv_desc1.setText(item.getAlarmType());
        // A null or empty thumbnail URL shows the placeholder at once. Otherwise Glide
        // centre-crops the image and uses the same placeholder while loading and on error.
        if(!TextUtils.isEmpty(item.getAlarmInfo().alarm_small_img)){
            Class_0604_LogUtil.e("alarm_small_img: "+item.getAlarmInfo().alarm_small_img);
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.image_normal_alarm_item_placeholder).error(R.drawable.image_normal_alarm_item_placeholder);
            Glide.with(mContext).load(item.getAlarmInfo().alarm_small_img).apply(options).into(iv_video);
        }else{
            iv_video.setImageResource(R.drawable.image_normal_alarm_item_placeholder);
        }
    }
}
