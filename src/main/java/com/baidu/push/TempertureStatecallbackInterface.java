/*
 * Screens implement this, and so does TempertureStateCallback_Manager. A listener must implement
 * both TP_param_switchStatecallback overloads. Each takes the uid followed by seven or ten ints in
 * a different order, so arguments must be matched by name, not position.
 */
package com.baidu.push;

/**
 * Replies about temperature that the device layer hands to a screen through TempertureStateCallback_Manager.
 */
public interface TempertureStatecallbackInterface {
	void TP_param_switchStatecallback(String uid, int tp_threshold, int tp_compensation, int tp_alarm_out_enable, int tp_alarm_mail_en, int tp_alarm_snap_en, int tp_video_en, int tp_enable);
	void TP_param_MiniTemp_Sensitivity(String uid, int tp_mini_temp, int tp_Sensitivity_level);
	void TP_param_switchStatecallback(String uid, int tp_enable, int tp_show_unit, int tp_alarm_out_enable, int tp_alarm_mail_en, int tp_video_en, int tp_video_time, int HasManyChannel, int nChannel, int CurrentChannel, int RegionOn);
	void TP_param_setStatecallback(String uid, int nState);
}
