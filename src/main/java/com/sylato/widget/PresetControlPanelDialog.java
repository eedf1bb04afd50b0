/*
 * Dialog that lists presets and forwards every action to a PresetControl supplied by the owner.
 * presetList is the dialog's own copy of the data, and PresetAdapter renders it, wiring each row
 * to go to or delete its preset by preset index. Adding takes two steps: bn_add reveals an input
 * row, then add_preset_bt passes the typed name to addPreset. The owner later calls
 * changeAddStatus to reset that row. setPresetList replaces the list and switches between the list
 * and the empty-list tip.
 */
package com.sylato.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylato.bean.PresetInfo;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class PresetControlPanelDialog extends Dialog implements View.OnClickListener{

    private PresetControl presetControl;
    private ListView presetListLv;
    private RelativeLayout add_row_rl;
    private TextView add_preset_bt;
    private EditText presetNameET;
    private boolean isAddStatus = false;//true正在添加preset false未处于添加状态
    /**
     * Field initializers run after the Dialog constructor, so getContext() already returns the
     * dialog's context here.
     */
    private PresetAdapter mPresetAdapter = new PresetAdapter(getContext());
    private List<PresetInfo> presetList = new ArrayList<>();
    private TextView preset_info_tip_tv;
    /**
     * Bound to the main looper, so changeAddStatus can be called from any thread while the view
     * changes still run on the UI thread.
     */
    Handler mHandler = new Handler(getContext().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    presetNameET.setText("");
                    // Scrolls to the last entry after an add; message 1 is the only case handled.
                    presetListLv.setSelection(presetList.size() - 1);
                    add_row_rl.setVisibility(View.GONE);
                    break;
            }

        }
    };

    public PresetControlPanelDialog(Context context) {
        super(context, R.style.preset_dialog);
    }

    public PresetControlPanelDialog(Context context, PresetControl presetControl, List<PresetInfo> lsit) {
        super(context, R.style.preset_dialog);
        this.presetControl = presetControl;
        // Copies the caller's elements into the dialog's own list, so later changes to the
        // caller's list are not seen until setPresetList is called.
        this.presetList.addAll(lsit);
    }

    public void addAll(PresetControl presetControl) {
        this.presetControl = presetControl;
    }

    /**
     * Needs onCreate to have run, since updateUi touches views assigned there. The adapter reads
     * presetList directly, so notifying it is enough to redraw the rows.
     */
    public void setPresetList(List<PresetInfo> presetList) {
        this.presetList.clear();
        this.presetList.addAll(presetList);
        mPresetAdapter.notifyDataSetChanged();
        updateUi();
    }
    public void changeAddStatus(){
        // Also turns off the add-mode flag, so the next bn_add tap shows the input row again.
        isAddStatus = false;
        mHandler.sendEmptyMessage(1);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_dialog_preset_control_panel);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.bn_cancel).setOnClickListener(this);
        findViewById(R.id.bn_add).setOnClickListener(this);
        presetListLv = (ListView) findViewById(R.id.preset_list);
        preset_info_tip_tv = (TextView) findViewById(R.id.preset_info_tip_tv);
        presetListLv.setAdapter(mPresetAdapter);
        add_row_rl = (RelativeLayout) findViewById(R.id.add_row_rl);
        presetNameET = (EditText) findViewById(R.id.et_preset_name);
        add_preset_bt = (TextView) findViewById(R.id.add_preset_bt);
        add_preset_bt.setOnClickListener(this);
        updateUi();
    }

    private void updateUi() {
        if (presetList.size() > 0) {
            presetListLv.setVisibility(View.VISIBLE);
            preset_info_tip_tv.setVisibility(View.GONE);
        } else {
            presetListLv.setVisibility(View.GONE);
            preset_info_tip_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.preset_info_tip_tv:
                if (presetControl != null) {
                    presetControl.refreshPresetList();
                }
                break;
            case R.id.bn_add:
                // With ten or more presets the input row does not open; the limit counts entries
                // in the local list only.
                if (presetList.size() >= 10) {
                    ToastUtils.showLong(getContext(), R.string.MyCameraStringMix_YuZhiWeiGeShuYiDSX);
                    return;
                }
                presetListLv.setSelection(mPresetAdapter.getCount() - 1);
                // When the dialog is already in add mode, only the scroll above takes effect.
                if (isAddStatus) {

                } else {
                    isAddStatus = true;
                    add_row_rl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.bn_cancel:
                dismiss();
                break;
            case R.id.add_preset_bt:
                if (presetControl != null) {
                    // Names are trimmed first, so whitespace-only input counts as empty. The input
                    // row stays visible until changeAddStatus runs.
                    String presetName = presetNameET.getText().toString().trim();
                    if (presetName == null || presetName.length() < 1) {
                        ToastUtils.showShort(getContext(), getContext().getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
                    } else {
                        presetControl.addPreset(presetName);
                    }
                }
                break;
        }
    }

    class PresetAdapter extends BaseAdapter {
        private Context mContext;

        public PresetAdapter(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            // Returns 0 if the list is null.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_preset, null);
                holder = new ViewHolder();
                holder.presetNameTv = (TextView) convertView.findViewById(R.id.preset_name_tv);
                holder.del_tv = (TextView) convertView.findViewById(R.id.del_tv);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final PresetInfo mPresetInfo = presetList.get(position);
            holder.presetNameTv.setText(mPresetInfo.getPresetName());
            // Listeners are set again on every bind so a recycled row acts on the preset it now
            // shows. Both actions pass the PresetInfo's own index, not the list position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presetControl != null)
                        presetControl.goPreset(mPresetInfo.getPresetIndex());
                }
            });
            holder.del_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presetControl != null)
                        presetControl.delOnePreset(mPresetInfo.getPresetIndex());
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView presetNameTv;
            TextView del_tv;
        }
    }

    public interface PresetControl {

        void addPreset(String presetName);

        void goPreset(int presetIndex);

        void refreshPresetList();
        void delOnePreset(int presetIndex);

    }
}
