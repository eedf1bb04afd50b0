package com.velbevo;

import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.PresetInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.util.List;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener,
        GestureDetector.OnGestureListener, View.OnClickListener,
        BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface,
        getCountBack,
        ShouldClearBuffer,
        PTZCtlView.TouchMoveListener,
        PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        WANStreamInterface{
    private List<PresetInfo> presetList;
    private int currentPresetPosition;
    private boolean isSupportClick;
    private boolean isClickReplace;
    private String mDevUID;

    PresetAdapter mPresetAdapter;
    private int size;
    /**
     * Row adapter for the preset list; each row shows a name plus replace, rename and delete
     * icons, and reads the outer activity's presetList and flags.
     */
    class PresetAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // A null list counts as empty so the list view shows no rows before presets are
            // loaded.
            return presetList == null ? 0 : presetList.size();
        }

        @Override
        public Object getItem(int position) {
            // Unlike getCount, this has no null guard; it relies on the view only asking for
            // positions below getCount.
            return presetList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            final presetViewHolder holder;
            if (convertView == null){
                holder = new presetViewHolder();
                convertView = View.inflate(MyActivityMix_LiveViewStuCamIPCActivity.this, R.layout.mylayout_m20210508_item_preset_in_liveview, null);
                holder.presetName = (TextView) convertView.findViewById(R.id.preset_name_tv);
                holder.replace_tv = (ImageView) convertView.findViewById(R.id.replace_tv);
                holder.rename_tv = (ImageView) convertView.findViewById(R.id.rename_tv);
                holder.del_tv = (ImageView) convertView.findViewById(R.id.del_tv);
                convertView.setTag(holder);
            }else{
                holder = (presetViewHolder) convertView.getTag();
            }

            // Captured as final so each listener acts on the preset bound to this row at bind
            // time, even when the row view is recycled.
            final PresetInfo mPresetInfo = presetList.get(position);

            holder.presetName.setText(mPresetInfo.getPresetName());

            // Listeners are set on every bind, not only on inflate, because a recycled view would
            // otherwise keep a previous row's preset.
            holder.replace_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isSupportClick blocks a second replace or delete until something sets it
                    // back to true, so only one such request is outstanding at a time.
                    if(!isSupportClick) {
                        return;
                    }

                    CPPPPIPCChannelManagement.getInstance().replacePreset(mDevUID,mPresetInfo.getPresetName(),mPresetInfo.getPresetIndex());
                    isSupportClick = false;
                    // Marks the pending request as a replace, so a later result can be told apart
                    // from a rename, which clears this flag.
                    isClickReplace = true;
                }
            });
            holder.rename_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //子布局的点击事件
                    showReNamePresetDialog(mPresetInfo.getPresetName(),mPresetInfo);

                    isClickReplace = false;
                }
            });

            holder.del_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!isSupportClick) {
                        return;
                    }
                    CPPPPIPCChannelManagement.getInstance().delPresetOne(mDevUID,mPresetInfo.getPresetIndex());
                    isSupportClick = false;
                }
            });

            holder.presetName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CPPPPIPCChannelManagement.getInstance().goPreset(mDevUID,mPresetInfo.getPresetIndex());

                    // Selection follows the row position, not the preset index, so it points at a
                    // different preset if the list is reordered or shortened.
                    currentPresetPosition = position;


                    LogHelper.v("preset"," go preset "+position);
                    // Rebinds every row so the old highlighted row is reset and the new one is
                    // highlighted.
                    mPresetAdapter.notifyDataSetChanged();
                }
            });


            // Both branches set color and selected state, so a recycled row never keeps a stale
            // highlight.
            if(currentPresetPosition == position){
                holder.presetName.setTextColor(getResources().getColor(R.color.blue_light));
                holder.presetName.setSelected(true);



            }else {
                holder.presetName.setTextColor(getResources().getColor(R.color.font_style_colors_home));
                holder.presetName.setSelected(false);

            }

            return convertView;
        }

        class presetViewHolder{
            TextView presetName;
            ImageView replace_tv;
            ImageView rename_tv;
            ImageView del_tv;

        }



    }



}
