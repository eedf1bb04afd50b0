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
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.List;

public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements  ViewSwitcher.ViewFactory,
        IRegisterIOTCListener,GestureDetector.OnGestureListener,View.OnClickListener,
        CallbackTimeSecListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult,TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {
    ImageView guard_add_iv;
    private boolean isSupportClick;
    PresetAdapter mPresetAdapter;



    // Preset list shown in the live view; each row supports replace, rename, delete and go-to.
    class PresetAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list yields zero rows, so getItem and getView are never called for it.
            return presetList == null ? 0 : presetList.size();
        }

        @Override
        public Object getItem(int i) {
            return presetList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            presetViewHolder mHolder;
            // Inflate and look up child views only for a new row; recycled rows reuse the holder
            // from the tag.
            if(view == null) {
                mHolder = new PresetAdapter.presetViewHolder();
                view = View.inflate(MyActivityMix_LiveViewYLianIPCActivity.this, R.layout.mylayout_m20210508_item_preset_in_liveview,null);
                mHolder.presetName = (TextView)view.findViewById(R.id.preset_name_tv);
                mHolder.replace_tv = (ImageView) view.findViewById(R.id.replace_tv);
                mHolder.rename_tv = (ImageView) view.findViewById(R.id.rename_tv);
                mHolder.del_tv = (ImageView)view.findViewById(R.id.del_tv);
                mHolder.preset_guard = (ImageView)view.findViewById(R.id.preset_guard);
                view.setTag(mHolder);
            }else {
                mHolder = (presetViewHolder) view.getTag();
            }
            // Final so the click listeners below capture this row's preset. They are reattached on
            // every bind, so a recycled row never acts on a stale preset.
            final PresetInfo mPresetInfo = presetList.get(position);
            // Preset index 31 is always marked as a guard position
            if(mPresetInfo.isGurads() || mPresetInfo.getPresetIndex() == 31){
                mHolder.preset_guard.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned across
                // rows.
                mHolder.preset_guard.setVisibility(View.INVISIBLE);
            }
            mHolder.presetName.setText(mPresetInfo.getPresetName());

            mHolder.replace_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                	// Replace and delete are ignored while isSupportClick is false, and each
                	// clears it right after sending its command. A second tap is therefore dropped
                	// until the flag is set true again. Rename is not gated this way.
                	if(!isSupportClick){
            			return;
            		}

                    CPPPPIPCChannelManagement.getInstance().replacePreset(mDevUID, mPresetInfo.getPresetName(), mPresetInfo.getPresetIndex());

                    // Cleared only after the command is sent, so the tap that got through still
                    // reaches the device.
                    isSupportClick = false;
                    // Marks replace as the last preset action; rename sets this back to false.
                    isClickReplace = true;
                }
            });
            mHolder.rename_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    showReNamePresetDialog(mPresetInfo.getPresetName(),mPresetInfo);
                    isClickReplace = false;
                }
            });
            mHolder.del_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                	if(!isSupportClick){
            			return;
            		}

                    CPPPPIPCChannelManagement.getInstance().delPresetOne(mDevUID, mPresetInfo.getPresetIndex());
                    isSupportClick = false;
                    // Same guard test as the icon above. Deleting a guard preset also deselects
                    // the add-guard button so it no longer shows a guard as set.
                    if(mPresetInfo.isGurads() || mPresetInfo.getPresetIndex() == 31){
                        if(guard_add_iv != null){
                            guard_add_iv.setSelected(false);
                        }
                    }
                }
            });
            // Tapping the name moves the camera to the preset and highlights the row
            mHolder.presetName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CPPPPIPCChannelManagement.getInstance().goPreset(mDevUID, mPresetInfo.getPresetIndex());

                    // Stores the row position, not the preset index. Since the int field starts at
                    // 0, row 0 is highlighted before any tap.
                    currentPresetPosition = position;
                    // Redraws every row so the previous highlight is cleared along with the new
                    // one being set.
                    mPresetAdapter.notifyDataSetChanged();

                }
            });

            // Both branches set colour and selection because a recycled row keeps whatever state
            // its last binding left.
            if(currentPresetPosition == position){
                mHolder.presetName.setTextColor(getResources().getColor(R.color.blue_light));
            	mHolder.presetName.setSelected(true);
            }else{
            	mHolder.presetName.setTextColor(getResources().getColor(R.color.font_style_colors_home));
            	mHolder.presetName.setSelected(false);
            }

            return view;
        }
        class presetViewHolder {
            TextView presetName;
            ImageView del_tv;
            ImageView rename_tv;
            ImageView  replace_tv;
            ImageView preset_guard;
        }
    }

    private String mDevUID;
    private int size;
    private int currentPresetPosition;

    private List<PresetInfo> presetList;

    private boolean isClickReplace;

}
