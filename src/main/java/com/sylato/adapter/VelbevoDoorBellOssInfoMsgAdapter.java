/*
 * Lists the FileInfo records of one group, sorted by FileInfo's natural order. Each row shows the
 * record's time, a title and a thumbnail, and a click reports the record to the callback. The
 * title comes from MessageUtils using the trigger type and file user, except for download state 1
 * with an ".AMR" cloud path, which shows the leave-message string. For state 0 with no thumbnail,
 * the row asks OssService to fetch one. The thumbnail state is read from the FileInfo on every
 * bind, so a later refresh shows an image once it is stored on the record.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivia.customprovider.OssService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.FileInfo;
import com.sylato.util.LogHelper;
import com.sylato.util.MessageUtils;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VelbevoDoorBellOssInfoMsgAdapter extends BaseAdapter {

    private Context mContext;
    private List<FileInfo> mFileInfoList = new ArrayList<>();

    public VelbevoDoorBellOssInfoMsgAdapter(Context context) {
        mContext = context;
    }

    /**
     * Set by VelbevoDoorBellOssInfoAdapter. It stays null unless that adapter has a callback.
     */
    private VelbevoDoorBellOssInfoAdapter.OnitemClickInterface mOnitemClickInterface;

    public void setOnitemClickInterface(VelbevoDoorBellOssInfoAdapter.OnitemClickInterface onitemClickInterface) {
        this.mOnitemClickInterface = onitemClickInterface;
    }

    public void setData(List<FileInfo> list) {
        mFileInfoList.clear();
        mFileInfoList.addAll(list);
        // Requires FileInfo to be Comparable, and the order follows its compareTo. Only this copy
        // is sorted.
        Collections.sort(mFileInfoList);
        notifyDataSetChanged();
        LogHelper.d(" VelbevoDoorBellOssInfoMsgAdapter ");
    }

    @Override
    public int getCount() {
        return mFileInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFileInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_doorbell_oss_info_msg, null);
            holder.msg_name_tv = (TextView) convertView.findViewById(R.id.msg_name_tv);
            holder.msg_time_tv = (TextView) convertView.findViewById(R.id.msg_time_tv);
            holder.thumbnail_img = (ImageView) convertView.findViewById(R.id.msg_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        FileInfo mFileInfo = mFileInfoList.get(position);
        int fileTriggerType = mFileInfo.getFileTriggerType();
        String userName = mFileInfo.getFileUser();
        String title = MessageUtils.getMessageType(mContext, fileTriggerType, userName);
        LogHelper.d(position + "   title:" + title + "  event:" + fileTriggerType);
        holder.msg_time_tv.setText(mFileInfo.getTime());

        // Taken when a thumbnail exists and the download state is anything but 1, including states
        // other than 0.
        if (mFileInfo.getThumbnailImg() != null && mFileInfo.getDownLoadState() != 1) {
            holder.thumbnail_img.setImageBitmap(mFileInfo.getThumbnailImg());
            mFileInfo.getFileSize();
            holder.msg_name_tv.setText(title);
        } else if (mFileInfo.getDownLoadState() == 0) {
            if (mFileInfo.getThumbnailImg() == null) {
                // no thumbnail yet: request it and show the placeholder meanwhile
                if (ossService != null) {
                    ossService.asyncGetVideoImg(mFileInfo);
                }
                holder.thumbnail_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.image_findmycamera_home_pics_defualt));
            }
            else {
                holder.thumbnail_img.setImageBitmap(mFileInfo.getThumbnailImg());
            }
            mFileInfo.getFileSize();
            holder.msg_name_tv.setText(title);
        } else if (mFileInfo.getDownLoadState() == 1) {
            if (mFileInfo.getThumbnailImg() == null) {
                holder.thumbnail_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.image_findmycamera_timeline_searchresults_video_default));
            }
            else {
                holder.thumbnail_img.setImageBitmap(mFileInfo.getThumbnailImg());

            }
            if (mFileInfo.getFileCloudPath().toUpperCase().contains(".AMR")) {
                title = "" + MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_leaveamessage);
            } else if (mFileInfo.getFileCloudPath().toUpperCase().endsWith(".MP4")) {
                title = "" + title;
            }
            holder.msg_name_tv.setText(title);
        }
        // Runs after every branch, so it decides the final image. It shows the bitmap when one
        // exists and otherwise the video placeholder, which replaces the placeholder set for state
        // 0. When no branch matched, such as another state with no thumbnail, msg_name_tv keeps
        // its recycled text.
        if (mFileInfo.getThumbnailImg() != null) {
            holder.thumbnail_img.setImageBitmap(mFileInfo.getThumbnailImg());
        } else {
            holder.thumbnail_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.image_findmycamera_timeline_searchresults_video_default));

        }

        // The thumbnail shows only for records flagged as having more info, whatever image was set
        // above.
        if(mFileInfo.isHasMoreInfo()){
            holder.thumbnail_img.setVisibility(View.VISIBLE);
        }else{
            holder.thumbnail_img.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind and captures the record bound at that moment.
        // The callback field is read at click time, so a null callback makes the click do nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnitemClickInterface != null) {
                    mOnitemClickInterface.onItemClick(mFileInfo);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView msg_name_tv;
        TextView msg_time_tv;
        ImageView thumbnail_img;

    }

    /**
     * When null, missing thumbnails are never requested and the placeholder stays.
     */
    private OssService ossService;

    public void setOssService(OssService ossService) {
        this.ossService = ossService;
    }
}
