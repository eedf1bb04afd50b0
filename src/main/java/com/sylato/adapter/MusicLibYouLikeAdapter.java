/*
 * Shows album tiles: setData copies the albums into an owned list, and getView binds each album's
 * name and starts an asynchronous load of its large cover through the shared ImageLoader. The
 * display options built in the one-argument constructor are reused for every row. A finished load
 * stores the bitmap on the album object so other code can reach it.
 */
package com.sylato.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.sylato.bean.XiMaLaYaAlbum;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class MusicLibYouLikeAdapter extends BaseAdapter {

    /**
     * Built once per adapter with these settings: a transparent placeholder while loading, for an
     * empty URI and on failure; disk caching; EXIF orientation; stretching to the exact view size;
     * and RGB_565 bitmaps, which take two bytes per pixel instead of four.
     */
    DisplayImageOptions mDisplayImageOptions;

    private int page;

    private int viewHeight;

    Context mContext;

    public MusicLibYouLikeAdapter(Context mContext) {
        this.mContext = mContext;
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_findmycamera_tran)
                .showImageForEmptyUri(R.drawable.image_findmycamera_tran)
                .showImageOnFail(R.drawable.image_findmycamera_tran).cacheOnDisc(true)
                .considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public MusicLibYouLikeAdapter(Context mContext, int page, int viewHeight) {
    }

    List<XiMaLaYaAlbum> mXiMaLaYaCategoryList = new ArrayList<XiMaLaYaAlbum>();

    public void setData(List<XiMaLaYaAlbum> mXiMaLaYaCategoryList) {
        this.mXiMaLaYaCategoryList.clear();
        this.mXiMaLaYaCategoryList.addAll(mXiMaLaYaCategoryList);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder = null;

        if (view == null) {

            holder = new ViewHolder();

            view = View.inflate(mContext, R.layout.mylayout_m20210508_item_category_like, null);

            holder.cateGoryName = (TextView) view.findViewById(R.id.category_name_tv);
            holder.img = (ImageView) view.findViewById(R.id.category_img);
            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();
        }


        final XiMaLaYaAlbum mXiMaLaYaAlbum = mXiMaLaYaCategoryList.get(position);
        ImageLoader.getInstance().displayImage(mXiMaLaYaAlbum.getCover_url_large(), holder.img, mDisplayImageOptions,
                new SimpleImageLoadingListener() {
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        // The listener captures this bind's album, so the bitmap lands on the
                        // right item even if the row is recycled before loading ends; a failed
                        // load leaves mBitmap as it was.
                        mXiMaLaYaAlbum.mBitmap = loadedImage;
                    }
                });
        holder.cateGoryName.setText(mXiMaLaYaAlbum.getAlbumName());
        return view;
    }

    @Override
    public int getCount() {

        return mXiMaLaYaCategoryList.size();
    }

    @Override
    public Object getItem(int position) {

        return mXiMaLaYaCategoryList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Positions double as ids, so ids change when setData reorders the albums.
        return position;
    }

    class ViewHolder {

        TextView cateGoryName;
        ImageView img;

    }
}
