package com.velbevo;

import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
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
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.List;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity
        implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener,
        GestureDetector.OnGestureListener,
        View.OnClickListener,
        BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface,
        getCountBack,
        ShouldClearBuffer,
        CallbackTimeSecListener,
        PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener, AdapterView.OnItemLongClickListener, ViewPager.OnPageChangeListener {

    private int currentPresetPosition;


    private String mDevUID;
    PresetAdapter mPresetAdapter;
    private List<PresetInfo> presetList;//在线设备的预置点列表
    private int size;
    private boolean isSupportClick;
    private boolean isClickReplace;


    /**
     * Adapter for the live-view preset list; each row shows a preset name plus replace, rename and
     * delete icons bound to that row's PresetInfo.
     */
    class PresetAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView can be bound before presets arrive from
            // the device.
            return null == presetList ? 0 : presetList.size();
        }

        @Override
        public Object getItem(int position) {
            // Unlike getCount, this does not guard against a null list; it is only safe while
            // presetList is non-null.
            return presetList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            presetViewHolder holder;
            if (null == convertView) {
                holder = new presetViewHolder();
                convertView = View.inflate(MyActivityMix_LiveViewCseeCamPlusActivity.this, R.layout.mylayout_m20210508_item_preset_in_liveview, null);
                holder.presetName = convertView.findViewById(R.id.preset_name_tv);
                holder.replace_tv = convertView.findViewById(R.id.replace_tv);//替换
                holder.rename_tv = convertView.findViewById(R.id.rename_tv);//重命名
                holder.del_tv = convertView.findViewById(R.id.del_tv);//删除
                convertView.setTag(holder);
            } else {
                holder = (presetViewHolder) convertView.getTag();
            }
            // Listeners are re-set on every bind because convertView is recycled; capturing this
            // row's PresetInfo keeps a click from acting on the preset a reused view showed
            // before.
            final PresetInfo mPresetInfo = presetList.get(position);
            holder.presetName.setText(mPresetInfo.getPresetName());
            holder.replace_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isSupportClick gates replace and delete so only one device request is
                    // outstanding; it is cleared here and must be set true again elsewhere before
                    // another replace or delete is accepted.
                    if (!isSupportClick) {
                        return;
                    }
                    CPPPPIPCChannelManagement.getInstance().replacePreset(mDevUID, mPresetInfo.getPresetName(), mPresetInfo.getPresetIndex());
                    isSupportClick = false;
                    // isClickReplace marks that the pending request was a replace, so the shared
                    // result handling can tell it apart from a delete; rename resets it to false.
                    isClickReplace = true;
                }
            });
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
                    // The highlight is tracked by list position, not preset index, so it moves to
                    // another preset if the list is reordered or an item is removed.
                    currentPresetPosition = position;
                    LogHelper.v("preset", " go preset " + position);
                    // Rebinding all rows clears the old highlight and sets the new one in the
                    // block below.
                    mPresetAdapter.notifyDataSetChanged();
                }
            });
            // Both branches set color and selected state so recycled views never keep a stale
            // highlight.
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
}
