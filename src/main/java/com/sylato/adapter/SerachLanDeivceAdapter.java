/*
 * Lists NVRs found by a LAN search, showing each UID in a color that marks whether it is new, and
 * marking results that already exist in the app. addAll sets each result's isCheck from
 * MainCameraFragment.CheckgetexistDevice, and getView shows the IP with either an added marker for
 * checked results or a choose icon that follows isSelect. A UID counts as new only if it appears
 * neither in the search_history table, loaded once in the constructor, nor in the first 100 rows
 * of the device table. Tapping an unchecked row toggles isSelect, adds it to or removes it from
 * the hosting MyActivityMix_AddDeivceLanSearchActivity's mSelectedCamera, and posts a count to the
 * Handler given at construction.
 */
package com.sylato.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tutk.IOTC.LanSearchResult;
import com.tutk.IOTC.LanSerchNVRResult;
import com.sylato.MyActivityMix_AddDeivceLanSearchActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SerachLanDeivceAdapter extends BaseAdapter
{

    private List<LanSerchNVRResult> mList = new ArrayList<LanSerchNVRResult>();
    private Context mContext;
    private String cameraName = "admin";
    private String cameraPwd = "admin";
    private boolean isNext = false;
    private Handler mHandler;

    private final int SELECT_NVR_CHANGE = 2009;
    private List<LanSearchResult> mSelectedCamera = new ArrayList<>();
    /**
     * UIDs from search_history, wrapped in a synchronized list; it is filled once by the
     * constructor and not reloaded afterwards in this class.
     */
    private List<DeviceInfo> DeviceList_SearchHistory = Collections.synchronizedList(new ArrayList<DeviceInfo>());
    public SerachLanDeivceAdapter( Context context, Handler hander )
    {
        this.mContext = context;
        this.mHandler = hander;
        // History is loaded before any row is bound, because checkIsNewDevice reads it from
        // getView.
        getAllHistoryDevice();
    }

    /**
     * Reads up to 1000 rows in _id order, keeping only dev_uid from each in a fresh DeviceInfo.
     */
    private void getAllHistoryDevice()
    {
        SQLiteDatabase db = DatabaseManager.getInstance().getReadableDatabase();
        String[] proj ={"_id", "dev_uid", "search_event_type", "search_start_time","search_stop_time"};

        // The LIMIT rides on the order-by argument, giving ORDER BY _id LIMIT 1000.
        Cursor cursor = db.query( "search_history", proj, null, null, null, null, "_id" +" LIMIT 1000" );
        while( cursor.moveToNext() )
        {
            String uidStr = cursor.getString( 1 );
            DeviceInfo info = new DeviceInfo() ;
            info.UID = uidStr;
            DeviceList_SearchHistory.add( info );
        }
        cursor.close();
        db.close();
    }

    /**
     * A UID found in history returns false at once, with no database query; otherwise the device
     * table decides, so a stored UID gives false and an unknown one gives true. Because getView
     * calls this, each bind can run a query. uid must not be null.
     */
    private boolean checkIsNewDevice(String uid)
    {
        for(DeviceInfo info : DeviceList_SearchHistory)
        {
            if( uid.equals( info.UID ) )
                return false;
        }

        if( !checkCameraUid( uid ) )
            return true;
        else
            return false;

    }

    /**
     * isCheck is recomputed for every element, overwriting any earlier value; the same objects are
     * stored, so the caller's list sees the flags too. Lists must not be null.
     */
    public void addAll( List<LanSerchNVRResult> Lists )
    {
        mList.clear();
        for( int i = 0; i < Lists.size(); i++ )
        {
            LanSerchNVRResult results = Lists.get( i );
            if( MainCameraFragment.CheckgetexistDevice( results.UID ))
                results.isCheck = true;
            else
                results.isCheck = false;
            mList.add( results );
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first result with isCheck set, or null when none is set or the list is empty.
     */
    public LanSerchNVRResult getCheckItem()
    {
        for( int i = 0; i < mList.size(); i++ )
        {
            if( mList.get( i ).isCheck )
                return mList.get( i );
        }
        return null;
    }

    /**
     * Leaves at most one result checked. For 3 results, position 1 gives false, true, false; a
     * position outside the list clears every flag.
     */
    public void changeCheck( int position )
    {
        for( int i = 0; i < mList.size(); i++ )
        {
            if( i == position )
                mList.get( i ).isCheck = true;
            else
                mList.get( i ).isCheck = false;
        }

        notifyDataSetChanged();
    }
    /**
     * Reset and recounted on every row tap, then added to the activity's selection size.
     */
    private int hasSelectCount = 0;
    @Override
    public int getCount()
    {
        return mList.size();
    }

    @Override
    public Object getItem( int position )
    {
        return mList.get( position );
    }

    @Override
    public long getItemId( int position )
    {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        ViewHolder holder;
        if ( convertView == null )
        {
            convertView = View.inflate( mContext, R.layout.mylayout_m20210508_item_deivce_list, null );

            holder = new ViewHolder();
            holder.deivce_name_tv = convertView.findViewById( R.id.deivce_name_tv );
            holder.choose_iv = convertView.findViewById( R.id.choose_iv );
            holder.final_divider = convertView.findViewById( R.id.final_divider );
            holder.deivce_ip_tv = convertView.findViewById( R.id.deivce_ip_tv );
            holder.has_add_iv = convertView.findViewById( R.id.has_add_iv );
            holder.item_root = convertView.findViewById( R.id.item_root );


            convertView.setTag( holder );
        }
        else
        {
            holder = ( ViewHolder ) convertView.getTag();
        }
        // The divider is shown only under the last row; both branches set it because rows are
        // recycled.
        if( position == mList.size() - 1 )
        {
            holder.final_divider.setVisibility( View.VISIBLE );
        }
        else
        {
            holder.final_divider.setVisibility( View.GONE );

        }
        final LanSerchNVRResult mSearchResult = mList.get( position );
        holder.item_root.setVisibility( View.VISIBLE);
        if ( mSearchResult != null )
        {
            holder.deivce_name_tv.setText( mSearchResult.UID );
            // New UIDs are shown in the light blue color and all others in black.
            if( checkIsNewDevice( mSearchResult.UID ))
            {
                holder.deivce_name_tv.setTextColor( mContext.getResources().getColor( R.color.blue_light ) );
            }
            else
            {
                holder.deivce_name_tv.setTextColor( Color.TRANSPARENT );

                holder.deivce_name_tv.setTextColor( mContext.getResources().getColor( R.color.txt_black) );

            }

            // The IP is prefixed with "IP:".
            holder.deivce_ip_tv.setText( "IP:" + mSearchResult.IP);

            {

                // isCheck chooses between the added marker and the choose icon; each branch sets
                // both views, so recycled rows stay consistent.
                if ( mSearchResult.isCheck )
                {
                    holder.has_add_iv.setVisibility( View.VISIBLE);
                    holder.choose_iv.setVisibility( View.GONE);
                }
                else
                {
                    holder.has_add_iv.setVisibility( View.GONE);
                    holder.choose_iv.setVisibility( View.VISIBLE);
                }
                if( mSearchResult.isSelect )
                {
                    holder.choose_iv.setImageResource(R.drawable.image_findmycamera_guide_btn_choose );
                }
                else
                {
                    holder.choose_iv.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un );
                }
            }
        }

        // The listener captures the result bound at this position, so a tap acts on that object.
        convertView.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                if( mSearchResult != null )
                {
                    // Checked results show only a toast and are never selected.
                    if( mSearchResult.isCheck )
                        ToastUtils.showShort( mContext, R.string.MyCameraStringMix_GaiSheYingJiYiCunZQSRLYGBH );
                    else
                    {
                        mSearchResult.isSelect = !mSearchResult.isSelect;
                        hasSelectCount = 0;
                        for( LanSerchNVRResult serchNVRResult : mList )
                        {
                            if( serchNVRResult.isCheck )
                                hasSelectCount ++;
                        }
                        if( mSearchResult.isSelect )
                        {
                            ( ( MyActivityMix_AddDeivceLanSearchActivity ) mContext ).mSelectedCamera.add(mSearchResult );
                        }
                        else
                        {
                            ( ( MyActivityMix_AddDeivceLanSearchActivity ) mContext ).mSelectedCamera.remove(mSearchResult );
                        }

                        Message m = new Message();
                        // With two checked results in mList and three entries in mSelectedCamera,
                        // obj is the Integer 5.
                        m.obj = hasSelectCount + ( ( MyActivityMix_AddDeivceLanSearchActivity ) mContext ).mSelectedCamera.size();
                        // The receiving handler tells this change apart by what, set from
                        // SELECT_NVR_CHANGE.
                        m.what = SELECT_NVR_CHANGE;
                        mHandler.sendMessage( m );
                        // The refresh redraws the choose icon to match the toggled isSelect.
                        notifyDataSetChanged();
                    }
                }
            }
        } );

        return convertView;
    }

    class ViewHolder
    {
        TextView deivce_name_tv;
        ImageView choose_iv;
        View final_divider;
        TextView deivce_ip_tv;
        TextView has_add_iv;
        LinearLayout footer_lan;
        LinearLayout item_root;


    }

    /**
     * Works like the lookup in SerachIPCLanDeivceAdapter but reads up to 100 rows, and column 8
     * here is camera_channel, which goes to the DeviceInfo constructor. It returns true at the
     * first row whose UID equals uid, after closing the cursor and the database, and false when
     * nothing matches.
     */
    protected boolean checkCameraUid( String uid )
    {
        Resources resource = mContext.getResources();

        SQLiteDatabase db = DatabaseManager.getInstance().getReadableDatabase();
        String[] proj = {"_id", "dev_nickName", "dev_uid", "dev_name", "dev_pwd", "view_acc", "view_pwd", "event_notification", "camera_channel", "snapshot", "ask_format_sdcard", "camera_public", "is_harassment"};

        // The LIMIT on the order-by argument gives ORDER BY _id LIMIT 100.
        Cursor cursor = db.query( "device", proj, null, null, null, null, "_id" + " LIMIT 100" );

        boolean isTheSame = false;


        while ( cursor.moveToNext() )
        {
            long id = cursor.getLong( 0 );
            String name = cursor.getString( 1 );
            String uidStr = cursor.getString( 2 );
            String view_acc = cursor.getString( 5 );
            String view_pwd = cursor.getString( 6 );
            int alarmNotification = cursor.getInt( 7 );
            int camera_channel = cursor.getInt( 8 );
            byte[] snapshot = cursor.getBlob( 9 );
            int type = cursor.getInt( 10 );


            int isPublic = cursor.getInt( 11 );
            int isHarassment = cursor.getInt( 12 );

            DeviceInfo device = new DeviceInfo( id, uidStr, name, uidStr, view_acc, view_pwd, "", alarmNotification, camera_channel, null);

            if ( device.UID.equals( uid ) )
            {
                isTheSame = true;
                cursor.close();
                db.close();
                return true;
            }


        }
        cursor.close();
        db.close();
        return isTheSame;
    }
}
