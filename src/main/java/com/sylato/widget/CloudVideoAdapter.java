/*
 * Binds cloud recordings into list rows. setData replaces the contents with a sorted copy and
 * refreshes, and getView fills a recycled row through ViewHolder. A row hides its download
 * controls when a file of the same name already exists in the device's folder under the DCIM save
 * path; otherwise a tap asks the OSS service to download it. setUID and setossService should be
 * called before rows are drawn, because a null UID becomes the text "null" in the path and a null
 * service makes the tap do nothing.
 */
package com.sylato.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvivia.customprovider.OssService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.FileInfo;
import com.sylato.util.MessageUtils;
import com.wise.telravio7.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 云视频适配器
 *
 */
public class CloudVideoAdapter extends BaseAdapter {
    private String mDevUID;
    private OssService ossService;
    /**
     * Owned by the adapter: setData copies entries in, so sorting never reorders the caller's
     * list.
     */
    private List<FileInfo> cloudFileList = new ArrayList<FileInfo>();
    private Context mContext;
    public CloudVideoAdapter(Context context){
        mContext = context;
    }

    /**
     * Clears first, so a null argument, which makes addAll throw, leaves the list empty. The sort
     * uses FileInfo's own natural ordering.
     */
    public void setData(List<FileInfo> data) {
        cloudFileList.clear();
        cloudFileList.addAll(data);
        Collections.sort(cloudFileList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cloudFileList.size();
    }

    @Override
    public Object getItem(int position) {
        return cloudFileList.get(position);
    }

    class ViewHolder {
        ImageView thumbnail_img;
        TextView fileName_txt;
        TextView time_txt;
        ImageView downloadfile_img;
        LinearLayout option_ll;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever setData reorders the entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_cloud_video_file, null);
            holder.thumbnail_img = (ImageView) convertView
                    .findViewById(R.id.thumbnail_img);
            holder.fileName_txt = (TextView) convertView
                    .findViewById(R.id.fileName_txt);
            holder.time_txt = (TextView) convertView
                    .findViewById(R.id.time_txt);
            holder.downloadfile_img = (ImageView) convertView.findViewById(R.id.downloadfile_img);
            holder.option_ll = (LinearLayout) convertView.findViewById(R.id.option_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A final local so the click listener below captures this row's file.
        final FileInfo fileInfo = cloudFileList.get(position);

        holder.fileName_txt.setText(fileInfo.getDisplayName());

        // Compares only by file name inside the folder for mDevUID.
        if ((new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + "/" + mDevUID + "/" + fileInfo.getFileName())).exists()){
            holder.downloadfile_img.setVisibility(View.INVISIBLE);
            holder.option_ll.setVisibility(View.INVISIBLE);
        }else {
            holder.downloadfile_img.setVisibility(View.VISIBLE);
            holder.option_ll.setVisibility(View.VISIBLE);
        }

        // Replaced on every bind, so a recycled row downloads the file now at its position and not
        // an earlier one.
        holder.downloadfile_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ossService != null){
                    ossService.asyncDownVideoToDCIM(fileInfo,mDevUID);
                }
            }
        });

        String time = "";
        int type = fileInfo.getFileTriggerType();
        // The label text comes from the trigger type and is reused for all three branches below.
        time = MessageUtils.getMessageType(mContext, type,"");
        // Three cases follow. A thumbnail with a state other than 1 shows the bitmap and the size.
        // State 0 with no thumbnail shows a default image and the size. State 1 shows the
        // thumbnail or a default, with no size. Any other state without a thumbnail sets neither
        // image nor text, so a recycled row keeps what it showed before.
        if (fileInfo.getThumbnailImg() != null && fileInfo.getDownLoadState() != 1) {
            holder.thumbnail_img.setImageBitmap(fileInfo.getThumbnailImg());
            // Bytes to megabytes, for example 3145728 / 1024 / 1024 = 3.0, shown as "label
            // Size:3.00M". String.format uses the default locale, so the decimal mark can be a
            // comma.
            float size = fileInfo.getFileSize()/1024f/1024f;

            holder.time_txt.setText(time+" "
                    + "Size:"
                    + String.format("%.2f", size)
                    + "M");
        } else if (fileInfo.getDownLoadState() == 0) {
            holder.thumbnail_img
                    .setImageDrawable(mContext
                            .getResources()
                            .getDrawable(
                                    R.drawable.image_findmycamera_home_pics_defualt));
            float size = fileInfo.getFileSize()/1024f/1024f;

            holder.time_txt.setText(time+" "
                    + "Size:"
                    + String.format("%.2f", size)
                    + "M");

        } else if (fileInfo.getDownLoadState() == 1) {
            if (fileInfo.getThumbnailImg() != null) {
                holder.thumbnail_img.setImageBitmap(fileInfo.getThumbnailImg());
            } else {
                holder.thumbnail_img
                        .setImageDrawable(mContext
                                .getResources()
                                .getDrawable(
                                        R.drawable.image_findmycamera_timeline_searchresults_video_default));
            }
            // Must not be null, or toUpperCase throws. Upper-casing lets ".amr" and ".mp4" match
            // too.
            String suffix = fileInfo.getFileCloudPath();
            // ".AMR" matches anywhere in the path, while ".MP4" must be at the end.
            if (suffix.toUpperCase().contains(".AMR")) {
                time = "" + MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_leaveamessage);
                holder.thumbnail_img
                        .setImageDrawable(mContext
                                .getResources()
                                .getDrawable(
                                        R.drawable.image_findmycamera_timeline_searchresults_video_default));
            } else if (suffix.toUpperCase().endsWith(".MP4")) {
                // Leaves the label unchanged, so MP4 entries keep the trigger-type text.
                time = "" + time;
            }
            holder.time_txt.setText(time + " ");
        }
        return convertView;
    }

    public void setUID(String devUid) {
        this.mDevUID = devUid;
    }

    public void setossService(OssService ossService) {
        this.ossService = ossService;
    }
}
