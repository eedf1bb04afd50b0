package com.velbevo;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.util.List;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        RetrofitRxjavaLogsInterface {

    private String mDevUID;
    PresetAdapter mPresetAdapter;

    private int currentPresetPosition;
    private boolean isSupportClick;
    private boolean isClickReplace;
    private List<PresetInfo> presetList;
    private int size;

    class PresetAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty, so getView and getItem are never asked for a row while
            // presetList is null.
            return presetList == null ? 0 : presetList.size();
        }

        @Override
        public Object getItem(int position) {
            return presetList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            presetViewHolder holder = null;
            if (convertView == null) {
                holder = new presetViewHolder();
                convertView = View.inflate(MyActivityMix_LiveViewDeDianIPCActivity.this,
                        R.layout.mylayout_m20210508_item_preset_in_liveview, null);
                holder.presetName = (TextView) convertView.findViewById(R.id.preset_name_tv);
                holder.replace_tv = (ImageView) convertView.findViewById(R.id.replace_tv);
                holder.rename_tv = (ImageView) convertView.findViewById(R.id.rename_tv);
                holder.del_tv = (ImageView) convertView.findViewById(R.id.del_tv);

                convertView.setTag(holder);
            } else {
                holder = (presetViewHolder) convertView.getTag();
            }

            // Listeners are set again on every bind so that a recycled view acts on the preset now
            // in this row, not the one it first showed.
            final PresetInfo mPresetInfo = presetList.get(position);

            holder.presetName.setText(mPresetInfo.getPresetName());
            holder.replace_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!isSupportClick) {
                        return;
                    }
                    // Replace and delete are gated by isSupportClick and clear it, so a second tap
                    // on any row is ignored until something outside this adapter sets the flag
                    // true again.
                    CPPPPIPCChannelManagement.getInstance().replacePreset(mDevUID, mPresetInfo.getPresetName(), mPresetInfo.getPresetIndex());
                    isSupportClick = false;
                    // isClickReplace marks that the pending device result belongs to a replace;
                    // rename clears it, so whichever action ran last decides how that result is
                    // read.
                    isClickReplace = true;
                }
            });
            // Rename is not gated by isSupportClick and leaves it unchanged, so it can run while a
            // replace or delete is still pending.
            holder.rename_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showReNamePresetDialog(mPresetInfo.getPresetName(), mPresetInfo);
                    isClickReplace = false;
                }
            });
            holder.del_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!isSupportClick) {
                        return;
                    }
                    CPPPPIPCChannelManagement.getInstance().delPresetOne(mDevUID, mPresetInfo.getPresetIndex());

                    isSupportClick = false;
                }
            });

            holder.presetName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CPPPPIPCChannelManagement.getInstance().goPreset(mDevUID, mPresetInfo.getPresetIndex());
                    // The row index is stored, not the preset index, so the highlight follows the
                    // position; after a delete shifts the list, a different preset may show as
                    // current.
                    currentPresetPosition = position;
                    LogHelper.v("preset", " go preset " + position);
                    // Redrawing every row moves the highlight; the views are recycled, so each one
                    // must reset both color and selected state below.
                    mPresetAdapter.notifyDataSetChanged();
                }
            });

            // Both branches set color and selection because a recycled view may still carry the
            // highlight from another row.
            if (currentPresetPosition == position) {
                holder.presetName.setTextColor(getResources().getColor(R.color.blue_light));
                holder.presetName.setSelected(true);
            } else {
                holder.presetName.setTextColor(getResources().getColor(R.color.font_style_colors_home));
                holder.presetName.setSelected(false);
            }


            return convertView;
        }

        class presetViewHolder {
            TextView presetName;
            ImageView replace_tv;
            ImageView rename_tv;
            ImageView del_tv;
        }

    }

    /**
     * Exposes the superclass check under a separate name so it can be called directly, even where
     * checkisManager is overridden.
     */
    private boolean super$checkisManager(DeviceInfo deviceInfo) {
        return super.checkisManager(deviceInfo);
    }
}
