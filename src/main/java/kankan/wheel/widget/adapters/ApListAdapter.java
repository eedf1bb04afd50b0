package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylato.bean.SoftApInfo;
import com.wise.telravio7.R;

import java.util.ArrayList;

/**
 * Shows one bold black line per soft AP, its SSID.
 */
public class ApListAdapter extends BaseAdapter {
    
	private LayoutInflater mInflater;
    private ArrayList<SoftApInfo> apList;

    public ApListAdapter(   Context context, ArrayList<SoftApInfo> _apList) {
        mInflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount is 0 and getView is never asked for a row.
        if (_apList != null) {
            apList = _apList;
        } else {
        	apList = new ArrayList<SoftApInfo>();
        }
    }
    public int getCount() {
        return apList != null ? apList.size() : 0;
    }

    /**
     * Returns null only for an empty list; otherwise an out-of-range position throws.
     */
    public SoftApInfo getItem(int position) {
        if (apList != null && apList.size() > 0)
            return apList.get(position);
        else
            return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
    	SoftApInfo p = getItem(position);
        
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ViewHolder viewHolder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
             viewHolder = new ViewHolder();
            
            // Inflating with the parent and attachToRoot false keeps the layout params of the row
            // root without adding it twice.
            convertView = mInflater.inflate(R.layout.mylayout_m20210508_item_softap_list, parent, false);
          
            // Creates a ViewHolder and store a reference to the child view
            // we want to bind data to.
           
            viewHolder.event = (TextView) convertView.findViewById(R.id.event);
          
            convertView.setTag(viewHolder);
        } else {
            // Get the ViewHolder back to get fast access to the TextView.
            viewHolder = (ViewHolder) convertView.getTag();
        }
    
        viewHolder.event.setText(p.ssid);
	    // Style is reapplied on every bind, so a recycled row never keeps a different typeface or
	    // color.
	    viewHolder.event.setTypeface(null, Typeface.BOLD);
    	viewHolder.event.setTextColor(Color.BLACK);
     
        return convertView;
    }

    final class ViewHolder {
      
        public TextView event;
       
    }
}
