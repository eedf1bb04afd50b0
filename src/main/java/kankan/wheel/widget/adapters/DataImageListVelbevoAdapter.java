/*
 * Shows a list of photo groups, one row per map key, where each key is a day string in the same
 * yyyy-MM-dd form the constructor builds for today. addAllImg swaps in a copy of the caller's map
 * and refreshes the list. For each row, getView turns the position into a key through the sorted
 * key set. It then labels the day as today, yesterday or a weekday, shows the month and day, the
 * group's image count and a thumbnail of the group's last entry. Today's date is read once, in the
 * constructor, and every later label is compared against it.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.ImageInfo;
import com.sylato.fragment.PhotoGridFragment;
import com.sylato.util.LogHelper;
import com.sylato.util.TimeLineUtil;
import com.wise.telravio7.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TreeMap;

public class DataImageListVelbevoAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Sorted by key, so with yyyy-MM-dd keys the rows run oldest first, and a row position means
     * the key at that index in this order.
     */
    private TreeMap<String,ArrayList<ImageInfo>> mGroupImageMap = new TreeMap<String, ArrayList<ImageInfo>>();
    /**
     * Today as yyyy-MM-dd; the three today_ fields are parsed from it, and getView compares keys
     * to it directly.
     */
    private String dateNowStr;
    private int today_month;
    private int today_day;
    private int today_year;
    /**
     * Indexed by weekday number minus one, so 1 picks the first entry; week holds Chinese names
     * and week2 English ones, chosen by the app's language setting.
     */
    private String[] week = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六","星期日"};
    private String[] week2 = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday","Sunday"};
    /**
     * Indexed by the month value from TimeLineUtil.getMonth; Month is used under the Chinese
     * setting, Month2 otherwise.
     */
    private String[] Month = {"1月", "2月", "3月", "4月", "5月", "6月","7月", "8月", "9月", "10月", "11月", "12月"};
    private String[] Month2 = {"Jan. ", "Feb.", "Mar.", "Apr.", "May.", "Jun.","Jul.", "Aug.", "Sep.", "Oct.", "Nov.", "Dec."};

    /**
     * Null input is ignored and the current groups stay. Otherwise the map is replaced by a new
     * TreeMap holding the same entries, so later puts or removes on the caller's map don't change
     * the rows, though the image lists themselves are shared.
     */
    public void addAllImg(TreeMap<String,ArrayList<ImageInfo>> data ){
        if(data != null){
            mGroupImageMap.clear();
            mGroupImageMap = new TreeMap<>(data);
            notifyDataSetChanged();
        }

    }

    /**
     * Set by field initialization before the constructor body runs, so it is ready for every
     * getView.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    public DataImageListVelbevoAdapter(Context c){
      mContext = c;
        // Today is fixed here, so an adapter kept past midnight still labels rows against the day
        // it was built.
        java.util.Date dateNow2 = new java.util.Date();
        Calendar calender = Calendar.getInstance();
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
        dateNowStr = format2.format(dateNow2);
        today_month = TimeLineUtil.getMonth(dateNowStr);
        today_day = TimeLineUtil.getDay(dateNowStr);
        today_year = Integer.parseInt(dateNowStr.substring(0,4));
        // The same default picture shows while loading, for an empty URI and on failure; loaded
        // images are cached in memory.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.image_findmycamera_home_pics_defualt)
                .showImageForEmptyUri(R.drawable.image_findmycamera_home_pics_defualt)
                .showImageOnFail(R.drawable.image_findmycamera_home_pics_defualt)
                .cacheInMemory()
                .build();
    }

    private DisplayImageOptions options;

    @Override
    public int getCount() {
        if(mGroupImageMap == null){
            return 0;
        }
        return mGroupImageMap.size();
    }

    @Override
    public Object getItem(int position) {
        if(mGroupImageMap == null){
            return null;
        }
        return mGroupImageMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mylayout_m20210508_item_dataimg_live, null,false);

            viewHolder.image_live_iv = (ImageView) convertView.findViewById(R.id.image_live_iv);
            viewHolder.tv_img_year = (TextView) convertView.findViewById(R.id.tv_img_year);
            viewHolder.tv_img_weekday = (TextView) convertView.findViewById(R.id.tv_img_weekday);
            viewHolder.photo_num_tv = convertView.findViewById(R.id.photo_num_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

       if (null != mGroupImageMap) {
              // The key set is copied into a list on every bind because a TreeMap has no lookup by
              // index; position 0 is the smallest key.
              ArrayList<String> keyList = new ArrayList<String>();
            keyList.addAll( mGroupImageMap.keySet());
              String day = keyList.get(position);

            int year = Integer.parseInt(day.substring(0,4));
            int month = TimeLineUtil.getMonth(day);
            int current_day = TimeLineUtil.getDay(day);
            //显示今天这个组今天
            if(day.equals(dateNowStr)){
                viewHolder.tv_img_weekday.setText(mContext.getString(R.string.MyCameraStringMix_JinTian));
            }else if(year == today_year && month == today_month && today_day-current_day==1){
                //显示昨天
                 viewHolder.tv_img_weekday.setText(mContext.getString(R.string.MyCameraStringMix_ZuoTian));
            }else{
                // Reached when the key is neither today's string nor one day before today within
                // the same year and month. For example, with today on day 5, day 4 of this month
                // shows yesterday above, while day 3 lands here and shows a weekday name.
                int week_num=TimeLineUtil.getWeek(day);

                // getWeek's result minus one indexes the seven-entry arrays, so it must be 1 to 7,
                // with 1 giving Monday.
                if(MyActivityMix_UbiaApplication.isChinaSetting()) {
                    //星期三这种格式
                    viewHolder.tv_img_weekday.setText(week[week_num-1]);
                }else{
                    //Monday 这种格式
                    viewHolder.tv_img_weekday.setText(week2[week_num-1]);
                }
            }
        if(MyActivityMix_UbiaApplication.isChinaSetting()){
            // Under the Chinese setting this shows the month text, the day number and a localized
            // day suffix; otherwise an English month abbreviation followed by the day number.
            viewHolder.tv_img_year.setText(Month[month]+current_day+mContext.getString(R.string.MyCameraStringMix_Ri));
        }else{
            viewHolder.tv_img_year.setText(Month2[month]+current_day);
        }

          ArrayList<ImageInfo> timelineDataList =  mGroupImageMap.get(keyList.get(position));
           if (timelineDataList.size() > 0) {
            // The last entry of the group supplies the thumbnail; an empty group skips both the
            // image and the count.
            final ImageInfo  imageInfo = timelineDataList.get(timelineDataList.size()-1);
            // Recorded entries load from their file path through Glide, showing a 20% size preview
            // first. Other entries load their uri through Universal Image Loader with the
            // constructor's options.
            if(imageInfo.isRecodeImage){
                //录像文件
               Glide.with(mContext)
                       .asBitmap()
                       .load(imageInfo.path)
                    .thumbnail(0.2f)
                    .placeholder(R.drawable.image_findmycamera_home_pics_defualt) //正在下载中，显示加载图
                    .fallback(R.drawable.image_findmycamera_home_pics_defualt)    //加载地址为空时，显示加载图
                   .into(viewHolder.image_live_iv);
               viewHolder.photo_num_tv.setText(""+timelineDataList.size());
           }else{
               //图片格式
               LogHelper.d("imageInfo.uri:"+ imageInfo.uri);
               imageLoader.displayImage(imageInfo.uri, viewHolder.image_live_iv, options);
               viewHolder.photo_num_tv.setText(""+timelineDataList.size());
           }
          }
        }
        return convertView;
    }
    /**
     * 创建新的线程加载 Video 缩略图
     */
    public class LoadImageAsyncTask extends AsyncTask<String, Integer, Bitmap> {
        /**
         * Target for the result; setImageView must be called before execute, or onPostExecute
         * drops the bitmap.
         */
        private ImageView imageView;

        @Override
        protected Bitmap doInBackground(String... params) {
            // Runs off the UI thread and asks for a 320 by 180 mini-kind video thumbnail of the
            // path passed as the first execute argument.
            Bitmap bitmap = PhotoGridFragment.getVideoThumbnail(params[0], 320, 180, MediaStore.Video.Thumbnails.MINI_KIND);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // onPostExecute runs on the UI thread, so the view can be set directly.
            if (imageView != null) {
                System.out.println("设置图片");
                imageView.setImageBitmap(bitmap);
            }
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }
    }

    /**
     * Holds the row's views in the row's tag, so recycled rows skip findViewById.
     */
    private class ViewHolder {
        ImageView image_live_iv;
        TextView tv_img_year;
        TextView tv_img_weekday;
        TextView photo_num_tv;
    }
}
