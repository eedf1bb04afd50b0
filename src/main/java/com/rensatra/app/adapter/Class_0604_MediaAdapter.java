/*
 * Multi-type album adapter. addItemType links each item type to its layout, and convert branches
 * on the same type. Content cells load an image or video thumbnail, show a checkbox only in edit
 * mode and a video badge only for videos. Date cells show only the date text.
 */
package com.rensatra.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.libs.play.Class_0604_MultiMediaBean;
import com.libs.utils.Class_0604_LogUtil;
import com.wise.telravio7.R;

import java.util.List;

public class Class_0604_MediaAdapter extends BaseMultiItemQuickAdapter<Class_0604_MultiMediaBean, BaseViewHolder> {

    /**
     * These values are compared with each bean's getItemType, so beans must return one of them to
     * be bound.
     */
    public final static int TYPE_CONTENT  = 1;
    public final static int TYPE_DATE     = 2;

    public Class_0604_MediaAdapter(List<Class_0604_MultiMediaBean> datas) {
        super(datas);

        addItemType(TYPE_CONTENT, R.layout.aa_layout_0604_item_multimedia);
        addItemType(TYPE_DATE, R.layout.aa_layout_0604_item_date_album);
    }


    @Override
    protected void convert(BaseViewHolder helper, Class_0604_MultiMediaBean item) {
        if(item.getItemType() == TYPE_CONTENT){
            // Videos load the prepared getVideoBitmap frame, while images load straight from their
            // path.
            if(item.isVideo()){
                Class_0604_LogUtil.e("item.getPath(): "+item.getPath());
                Glide.with(mContext).load(item.getVideoBitmap()).into((ImageView) helper.getView(R.id.id_0604_iv_image));
            }else{
                Class_0604_LogUtil.e("item.getPath(): "+item.getPath());
                Glide.with(mContext).load(item.getPath()).into((ImageView) helper.getView(R.id.id_0604_iv_image));
            }
            // setGone shows the view when its flag is true and hides it otherwise. Checkbox taps
            // go to the item-child click listener.
            helper.setGone(R.id.id_0604_checkBox, item.isEdit())
                    .setGone(R.id.id_0604_iv_video_logo,item.isVideo())
                    .setChecked(R.id.id_0604_checkBox, item.isCheck())
                    .addOnClickListener(R.id.id_0604_checkBox);
        }else if(item.getItemType() == TYPE_DATE){
            helper.setText(R.id.id_0604_tv_date,item.getDate());
        }
    }


}
