/*
 * Lists the time slots of one recording schedule. Each row has a 1-based slot number, a
 * start-to-end time built by turning each bound's seconds into clock text, and four recording-type
 * checkboxes. Taps on the checkboxes and on the time area go to the adapter's child-click
 * listener, where the slot gets edited.
 */
package com.rensatra.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.libs.utils.Class_0604_DateUtil;
import com.rensatra.app.json.Class_0604_VideoPlanInfo;
import com.wise.telravio7.R;

public class Class_0604_VideoPlanAdapter extends BaseQuickAdapter<Class_0604_VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean, BaseViewHolder> {
    public Class_0604_VideoPlanAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Each ena flag works three ways here: -1 hides its checkbox, 1 shows it checked, and any
     * other value shows it unchecked. For example, ena_motion 0 gives a visible but empty motion
     * box. The slot number is the adapter position plus one, so the third row reads 3.
     */
    @Override
    protected void convert(BaseViewHolder helper, Class_0604_VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean item) {
        helper
                //计划序号
                .setText(R.id.id_0604_tv_plan, (helper.getAdapterPosition() + 1) + "")
                //开始时间-结束时间
                .setText(R.id.id_0604_tv_time,
                        Class_0604_DateUtil.secondToTime(item.getStart_time()) + "-" + Class_0604_DateUtil.secondToTime(item.getEnd_time()))
                //是否隐藏分类型
                .setGone(R.id.id_0604_cb_general, item.getEna_general() != -1)
                .setGone(R.id.id_0604_cb_alarm, item.getEna_inputalarm() != -1)
                .setGone(R.id.id_0604_cb_motion, item.getEna_motion() != -1)
                .setGone(R.id.id_0604_cb_analy, item.getEna_analyalarm() != -1)

                //是否已勾选
                .setChecked(R.id.id_0604_cb_general, item.getEna_general() == 1)
                .setChecked(R.id.id_0604_cb_alarm, item.getEna_inputalarm() == 1)
                .setChecked(R.id.id_0604_cb_motion, item.getEna_motion() == 1)
                .setChecked(R.id.id_0604_cb_analy, item.getEna_analyalarm() == 1)

                .addOnClickListener(R.id.id_0604_cb_general)
                .addOnClickListener(R.id.id_0604_cb_alarm)
                .addOnClickListener(R.id.id_0604_cb_motion)
                .addOnClickListener(R.id.id_0604_cb_analy)
                .addOnClickListener(R.id.id_0604_ll_time);
    }
}
