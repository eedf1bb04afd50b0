/*
 * Shows devices found on the LAN, one row per DeviceInfo, with its NVR IP string and either an
 * added marker or a choose icon. addAll replaces the list and refreshes the view, and getView
 * reuses rows through a ViewHolder kept in the tag. Rows whose isSave() is true show the marker;
 * other rows show the choose icon, drawn as selected or not according to isIPCSelect.
 * checkCameraUid separately reads the local device table to tell whether a UID is already stored.
 */
package com.sylato.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class SerachIPCLanDeivceAdapter extends BaseAdapter
{

    private List<DeviceInfo> mList = new ArrayList<DeviceInfo>();
    private Context mContext;
    private String cameraName = "admin";
    private String cameraPwd = "admin";
    private boolean isNext = false;
    private Handler mHandler;

    private final int SELECT_NVR_CHANGE = 2009;

    /**
     * The context is used for inflating rows and for resources.
     */
    public SerachIPCLanDeivceAdapter( Context context, Handler hander )
    {
        this.mContext = context;
        this.mHandler = hander;
    }



    /**
     * Clears and then copies the given elements, so later changes to the caller's list need
     * another call; Lists must not be null.
     */
    public void addAll( List<DeviceInfo> Lists )
    {
        mList.clear();
        mList.addAll( Lists );
        notifyDataSetChanged();
    }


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
            convertView = View.inflate( mContext, R.layout.mylayout_m20210508_item_deivce_list2, null );

            holder = new ViewHolder();
            holder.deivce_name_tv = convertView.findViewById( R.id.deivce_name_tv );
            holder.choose_iv = convertView.findViewById( R.id.choose_iv );
            holder.deivce_ip_tv = convertView.findViewById( R.id.deivce_ip_tv );
            holder.has_add_iv = convertView.findViewById( R.id.has_add_iv );
            holder.item_root = convertView.findViewById( R.id.item_root );


            convertView.setTag( holder );
        }
        else
        {
            holder = ( ViewHolder ) convertView.getTag();
        }

        final DeviceInfo mSearchResult = mList.get( position );

        holder.item_root.setVisibility( View.VISIBLE);
        // A null element leaves the row's views as they were last bound, so a recycled row goes on
        // showing its earlier device.
        if ( mSearchResult != null )
        {
            holder.deivce_ip_tv.setText( mSearchResult.getNvrIpStr() );

            {

                // Each branch sets both views, so exactly one of the marker and the choose icon is
                // visible, whatever the recycled row showed before.
                if ( mSearchResult.isSave() )
                {
                    holder.has_add_iv.setVisibility( View.VISIBLE);
                    holder.choose_iv.setVisibility( View.GONE);
                }
                else
                {
                    holder.has_add_iv.setVisibility( View.GONE);
                    holder.choose_iv.setVisibility( View.VISIBLE);
                }
                // The choose image is updated even while hidden, so it is correct if the row is
                // later shown for an unsaved device.
                if( mSearchResult.isIPCSelect )
                {
                    holder.choose_iv.setImageResource(R.drawable.image_findmycamera_guide_btn_choose );
                }
                else
                {
                    holder.choose_iv.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un );
                }
            }
        }

        return convertView;
    }

    class ViewHolder
    {
        TextView deivce_name_tv;
        ImageView choose_iv;
        TextView deivce_ip_tv;
        TextView has_add_iv;
        LinearLayout footer_lan;
        LinearLayout item_root;


    }

    /**
     * Scans rows of the device table in _id order and returns true at the first row whose UID
     * equals uid, closing the cursor and the database before returning. It returns false when the
     * table is empty or nothing matches. Only the first 50 rows are read, so a UID stored beyond
     * them also gives false. A null uid never matches.
     */
    protected boolean checkCameraUid( String uid )
    {
        Resources resource = mContext.getResources();

        SQLiteDatabase db = DatabaseManager.getInstance().getReadableDatabase();
        String[] proj = {"_id", "dev_nickName", "dev_uid", "dev_name", "dev_pwd", "view_acc", "view_pwd", "event_notification", "adddevice_time", "snapshot", "ask_format_sdcard", "camera_public", "is_harassment"};

        // The LIMIT is appended to the order-by argument, so the built query ends in ORDER BY _id
        // LIMIT 50.
        Cursor cursor = db.query( "device", proj, null, null, null, null, "_id" + " LIMIT 50" );

        boolean isTheSame = false;


        while ( cursor.moveToNext() )
        {
            long id = cursor.getLong( 0 );
            String name = cursor.getString( 1 );
            String uidStr = cursor.getString( 2 );
            String view_acc = cursor.getString( 5 );
            String view_pwd = cursor.getString( 6 );
            int alarmNotification = cursor.getInt( 7 );
            int adddevice_time = cursor.getInt( 8 );
            byte[] snapshot = cursor.getBlob( 9 );
            int type = cursor.getInt( 10 );


            int isPublic = cursor.getInt( 11 );
            int camera_channel = cursor.getInt( 12 );
            // The match below is tested only on the built object's UID field.
            DeviceInfo device = new DeviceInfo( id, uidStr, name, uidStr, view_acc, view_pwd, "", alarmNotification, adddevice_time, null);

            if ( device.UID.equals( uid ) )
            {
                isTheSame = true;
                cursor.close();
                db.close();
                return true;
            }


        }
        // Reached only when no row matched, so isTheSame is still false here.
        cursor.close();
        db.close();
        return isTheSame;
    }
}
