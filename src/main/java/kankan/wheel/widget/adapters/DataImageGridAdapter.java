/*
 * Shows one day's images as a thumbnail grid and turns taps into viewing, playback or selection
 * for deletion. getView loads each thumbnail with Glide and shows a play icon on video-capture
 * items. It also shows a delete overlay on items held in a static delImgList of one of two
 * activities; the device's isNvrHost flag and the hosting Context type pick which list. Outside
 * edit mode a tap opens the photo viewer or a video player; in edit mode it toggles the item in
 * that list. After each tap a message goes to the handler so the owner can update its select-all
 * control.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylato.MyActivityMix_PhotoViewActivity;
import com.sylato.MyActivityMix_ShowIPCPhotoActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ImageInfo;
import com.sylato.fragment.PhotoGridFragment;
import com.sylato.util.AndroidFileUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_DownPhotoForSingleDeviceActivity;
import com.sylato.MyActivityMix_MPlayerActivity2;
import com.velbevo.MyActivityMix_PhotoForSingleDeviceActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class DataImageGridAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ImageInfo> mList;
    private DeviceInfo mDeviceInfo;

    //handler用于通知刷新ui
    private Handler mHandler;
    /**
     * Sent as an empty message, with no argument or object, so the handler's owner must recognise
     * this exact what value.
     */
    private final int CHANGE_SELECT_ALL_SITUATION = 11119;//更改联动通知


    /**
     * photoList must be non-null, since Collections.sort dereferences it, and ImageInfo must be
     * Comparable.
     */
    public DataImageGridAdapter(Context context, ArrayList<ImageInfo> photoList, Handler handler, DeviceInfo mDeviceInfo) {
        this.mContext = context;
        this.mList = photoList;
        // Sorts the caller's list in place, so the list held elsewhere, such as in the day map of
        // DataImageListAdapter, is reordered too. Every later position lookup and the viewer's uri
        // list follow this sorted order.
        Collections.sort(mList);
        this.mDeviceInfo = mDeviceInfo;
        this.mHandler = handler;
    }


    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList == null ? null : mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The adapter position doubles as the id, so ids are not stable across data changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled rows reuse the holder stored in the tag, so the three findViewById lookups
        // happen only once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so layout params from the grid are not applied at
            // inflation time.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mylayout_m20210508_item_dataimg_grid, null, false);
            holder.iv_imglist_item = (ImageView) convertView.findViewById(R.id.iv_imglist_item);
            holder.iv_imglist_del = (ImageView) convertView.findViewById(R.id.iv_imglist_del);
            holder.iv_imglist_item_play = (ImageView) convertView.findViewById(R.id.iv_imglist_item_play);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // isRecodeImage picks the source: the file path for video captures, the uri string for
        // photos.
        ImageInfo info = mList.get(position);
        if (info.isRecodeImage) {
            // thumbnail(0.2f) first shows a copy at 20% of the full size. The placeholder appears
            // while loading and the fallback when the model is null.
            Glide.with(mContext).asBitmap().load(info.path)
                    .thumbnail(0.2f)
                    .placeholder(R.drawable.image_findmycamera_home_pics_defualt)
                    .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                    .into(holder.iv_imglist_item);
            //设置播放标识图标可见
            holder.iv_imglist_item_play.setVisibility(View.VISIBLE);
        } else {
            Glide.with(mContext).asBitmap().load(info.uri)
                    .thumbnail(0.2f)
                    .placeholder(R.drawable.image_findmycamera_home_pics_defualt)
                    .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                    .into(holder.iv_imglist_item);
            //设置播放标识图标不可见
            holder.iv_imglist_item_play.setVisibility(View.GONE);

        }

        //IPC+NVR  兼容
        if (mDeviceInfo.isNvrHost) {//判断是否来自NVR主机
            // Both branches set the overlay to VISIBLE or GONE explicitly, because a recycled row
            // would otherwise keep the previous item's state. contains relies on ImageInfo's
            // equals.
            if (!(mContext instanceof MyActivityMix_PhotoForSingleDeviceActivity)) {//判断非单一的IPC界面
                if (MyActivityMix_ShowIPCPhotoActivity.delImgList != null && MyActivityMix_ShowIPCPhotoActivity.delImgList.contains(info))
                    holder.iv_imglist_del.setVisibility(View.VISIBLE);
                else
                    holder.iv_imglist_del.setVisibility(View.GONE);
            } else {//单一IPC界面
                if (MyActivityMix_PhotoForSingleDeviceActivity.delImgList != null && MyActivityMix_PhotoForSingleDeviceActivity.delImgList.contains(info))
                    holder.iv_imglist_del.setVisibility(View.VISIBLE);
                else
                    holder.iv_imglist_del.setVisibility(View.GONE);
            }
        } else {
            // Non-NVR devices always read the single-device activity's list, whatever the host
            // context.
            if (MyActivityMix_PhotoForSingleDeviceActivity.delImgList != null && MyActivityMix_PhotoForSingleDeviceActivity.delImgList.contains(info))
                holder.iv_imglist_del.setVisibility(View.VISIBLE);
            else
                holder.iv_imglist_del.setVisibility(View.GONE);
        }

        if (mList == null || convertView == null) return convertView;
        // The row view is captured so the listener can toggle this row's overlay directly, without
        // a rebind. info and position are captured the same way.
        final View finalConvertView = convertView;
        // The listener is replaced on every bind, so a recycled row always acts on the item it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Needs both the NVR flag and the merged-album host. An NVR device shown in the
                // single-device activity falls through to the next branch instead.
                if (mDeviceInfo.isNvrHost && mContext instanceof MyActivityMix_ShowIPCPhotoActivity) {//IPC+NVR 的且来自“合并页面”的数据
                    if (!MyActivityMix_ShowIPCPhotoActivity.isEditing) {//正常状态，而不是编辑状态

                        // For a photo, the viewer gets every item's uri in this grid plus the
                        // tapped position so it can page through them. For example, tapping the
                        // third cell passes position 2, which indexes the same item in list
                        // because both follow the sorted mList.
                        if (!info.isRecodeImage) {//不是视频录制的截图

                            //获取所有NVR合并相册的所有图片Uri
                            ArrayList<Uri> list = new ArrayList<Uri>();
                            // Adds every item's uri, whatever its kind, so list indices stay
                            // aligned with adapter positions.
                            for (int i = 0; i < mList.size(); i++) {
                                list.add(Uri.parse(mList.get(i).uri));
                            }
                            //获取当前被点击的图片的实体对象
                            ImageInfo mImageInfo = mList.get(position);
                            //跳转至全屏查看单张图片的界面
                            Intent intent = new Intent(mContext, MyActivityMix_PhotoViewActivity.class);
                            intent.putExtra("uri", mImageInfo.uri);
                            LogHelper.v("click", "PhotoGridFragment.isEditing =" + mImageInfo.getPath());
                            Bundle extras = new Bundle();
                            extras.putInt("position", position);
                            extras.putString("deviceName", mDeviceInfo.nickName);
                            extras.putSerializable("deviceInfo", mDeviceInfo);
                            extras.putParcelableArrayList("list", list);
                            intent.putExtras(extras);
                            mContext.startActivity(intent);

                        } else {//是视频文件的截图

                            // From API 23 the in-app player gets the device UID, the file path and
                            // a Date built from the last-modified millis. Older versions start the
                            // intent built by AndroidFileUtil.openFile.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                Intent intent = new Intent(mContext, MyActivityMix_MPlayerActivity2.class);
                                intent.putExtra("dev_uid", mDeviceInfo.UID);
                                intent.putExtra("path", info.getPath());//视频路径
                                intent.putExtra("fileDate", new Date(info.getLastModifed()));//视频文件最后编辑时间
                                mContext.startActivity(intent);

                            } else {
                                // No exception handler surrounds this start, so a failure to build
                                // or start the intent propagates out of onClick.
                                Intent it = AndroidFileUtil.openFile(info.getPath());
                                mContext.startActivity(it);
                            }

                            LogHelper.v("click", "PhotoGridFragment.isEditing =" + info.getPath());
                        }
                    } else {//编辑状态


                        // Edit mode toggles the item: it adds it if absent, removes it if present,
                        // and updates the tapped row's overlay to match. This list is dereferenced
                        // without the null check used in getView.
                        if (!MyActivityMix_ShowIPCPhotoActivity.delImgList.contains(info)) {
                            MyActivityMix_ShowIPCPhotoActivity.delImgList.add(info);
                            ((ImageView) finalConvertView.findViewById(R.id.iv_imglist_del))
                                    .setVisibility(View.VISIBLE);
                        } else {
                            Log.i("dd", "hasclick not contained");
                            MyActivityMix_ShowIPCPhotoActivity.delImgList.remove(info);
                            ((ImageView) finalConvertView.findViewById(R.id.iv_imglist_del))
                                    .setVisibility(View.GONE);
                        }

                    }

                } else if (mContext instanceof MyActivityMix_PhotoForSingleDeviceActivity) {//实体IPC 相册页面
                    // Uses the single-device activity's own static isEditing and delImgList,
                    // separate from the merged-album ones.
                    if (!MyActivityMix_PhotoForSingleDeviceActivity.isEditing) {//正常状态，而不是编辑状态

                        if (!info.isRecodeImage) {//不是视频录制的截图

                            //获取相册的所有图片Uri
                            ArrayList<Uri> list = new ArrayList<Uri>();
                            for (int i = 0; i < mList.size(); i++) {
                                list.add(Uri.parse(mList.get(i).uri));
                            }
                            //获取当前被点击的图片的实体对象
                            ImageInfo mImageInfo = mList.get(position);
                            //跳转至全屏查看单张图片的界面
                            Intent intent = new Intent(mContext, MyActivityMix_PhotoViewActivity.class);
                            intent.putExtra("uri", mImageInfo.uri);
                            LogHelper.v("click", "PhotoGridFragment.isEditing =" + mImageInfo.getPath());
                            Bundle extras = new Bundle();
                            extras.putInt("position", position);
                            extras.putString("deviceName", mDeviceInfo.nickName);
                            extras.putSerializable("deviceInfo", mDeviceInfo);
                            extras.putParcelableArrayList("list", list);
                            intent.putExtras(extras);
                            mContext.startActivity(intent);

                        } else {//是本地视频文件的图片点击事件

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                Intent intent = new Intent(mContext, MyActivityMix_MPlayerActivity2.class);
                                intent.putExtra("dev_uid", mDeviceInfo.UID);
                                intent.putExtra("path", info.getPath());//视频文件路径
                                intent.putExtra("fileDate", new Date(info.getLastModifed()));//视频文件最后编辑时间
                                mContext.startActivity(intent);

                            } else {
                                // Any exception from building or starting the file intent is
                                // caught and shown as a short toast instead of ending the tap
                                // handler.
                                try {
                                    Intent it = AndroidFileUtil.openFile(info.getPath());
                                    mContext.startActivity(it);
                                } catch (Exception e) {
                                    ToastUtils.showShort(mContext, R.string.MyCameraStringMix_WenJianBuCunZaiHuoZYBYC);
                                }
                            }

                            LogHelper.v("click", "PhotoGridFragment.isEditing =" + info.getPath());
                        }
                    } else {//编辑状态

                        // Same toggle as the merged-album branch, applied to the single-device
                        // selection list.
                        if (!MyActivityMix_PhotoForSingleDeviceActivity.delImgList.contains(info)) {
                            MyActivityMix_PhotoForSingleDeviceActivity.delImgList.add(info);
                            ((ImageView) finalConvertView.findViewById(R.id.iv_imglist_del))
                                    .setVisibility(View.VISIBLE);
                        } else {
                            Log.i("dd", "hasclick not contained");
                            MyActivityMix_PhotoForSingleDeviceActivity.delImgList.remove(info);
                            ((ImageView) finalConvertView.findViewById(R.id.iv_imglist_del))
                                    .setVisibility(View.GONE);
                            Log.i("gh", MyActivityMix_PhotoForSingleDeviceActivity.delImgList.size() + "===");
                        }
                    }

                } else if (mContext instanceof MyActivityMix_DownPhotoForSingleDeviceActivity) {//下载图片查看界面

                    //获取当前被点击的图片的实体对象
                    ImageInfo mImageInfo = mList.get(position);
                    //跳转至全屏查看单张图片的界面
                    Intent intent = new Intent(mContext, MyActivityMix_PhotoViewActivity.class);
                    intent.putExtra("uri", mImageInfo.uri);
                    LogHelper.v("click", "PhotoGridFragment.isEditing =" + mImageInfo.getPath());
                    Bundle extras = new Bundle();
                    extras.putInt("position", position);
                    extras.putString("deviceName", mDeviceInfo.nickName);
                    extras.putSerializable("deviceInfo", mDeviceInfo);
                    intent.putExtras(extras);
                    mContext.startActivity(intent);

                }

                //通知更改全选按钮选中联动
                mHandler.sendEmptyMessage(CHANGE_SELECT_ALL_SITUATION);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        ImageView iv_imglist_item, iv_imglist_del, iv_imglist_item_play;
    }


    /**
     * setImageView must be called before execute, otherwise onPostExecute drops the result.
     * doInBackground runs on a worker thread and onPostExecute on the main thread.
     */
    public class LoadImageAsyncTask extends AsyncTask<String, Integer, Bitmap> {

        private ImageView imageView;

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }

        /**
         * params[0] is a video file path. The thumbnail is requested at 80 by 80 in MINI_KIND, and
         * a null result clears the image view.
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            //根据文件路径获取视频缩略图
            Bitmap videoThumbnail = PhotoGridFragment.getVideoThumbnail(params[0], 80, 80, MediaStore.Images.Thumbnails.MINI_KIND);
            return videoThumbnail;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (imageView != null) {
                //将bitmap的缩略图设置图ImageView显示
                imageView.setImageBitmap(bitmap);
            }
        }

    }
}
