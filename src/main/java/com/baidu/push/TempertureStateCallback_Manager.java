/*
 * Process-wide relay for temperature replies: each goes unchanged to the listener last set with
 * setmCallback, and is dropped while none is set. Two replies share the name
 * TP_param_switchStatecallback and differ in arity, eight arguments against eleven. Java picks the
 * overload by argument count, and each forwards to the listener overload of the same shape.
 */
package com.baidu.push;


/**
 * Holds the screen registered for temperature replies and hands each reply from the device layer to it.
 */
public class TempertureStateCallback_Manager implements TempertureStatecallbackInterface {
	private static TempertureStateCallback_Manager instance;
	private volatile TempertureStatecallbackInterface mCallback;

	public static synchronized TempertureStateCallback_Manager getInstance() {
		if (instance == null) {
			instance = new TempertureStateCallback_Manager();
		}
		return instance;
	}

	public void setmCallback(TempertureStatecallbackInterface callback) {
		mCallback = callback;
	}

	@Override
	public void TP_param_switchStatecallback(String uid, int tp_threshold, int tp_compensation, int tp_alarm_out_enable, int tp_alarm_mail_en, int tp_alarm_snap_en, int tp_video_en, int tp_enable) {
		// In the eight-argument overload the order is threshold, then compensation, then the
		// enable flags, with tp_enable last.
		TempertureStatecallbackInterface l = mCallback;
		if (l != null) {
			l.TP_param_switchStatecallback(uid, tp_threshold, tp_compensation, tp_alarm_out_enable, tp_alarm_mail_en, tp_alarm_snap_en, tp_video_en, tp_enable);
		}
	}

	@Override
	public void TP_param_MiniTemp_Sensitivity(String uid, int tp_mini_temp, int tp_Sensitivity_level) {
		TempertureStatecallbackInterface l = mCallback;
		if (l != null) {
			l.TP_param_MiniTemp_Sensitivity(uid, tp_mini_temp, tp_Sensitivity_level);
		}
	}

	@Override
	public void TP_param_switchStatecallback(String uid, int tp_enable, int tp_show_unit, int tp_alarm_out_enable, int tp_alarm_mail_en, int tp_video_en, int tp_video_time, int HasManyChannel, int nChannel, int CurrentChannel, int RegionOn) {
		// In the eleven-argument overload tp_enable comes first, unlike the eight-argument one, so
		// a listener must not assume it sits in the same position in both.
		TempertureStatecallbackInterface l = mCallback;
		if (l != null) {
			l.TP_param_switchStatecallback(uid, tp_enable, tp_show_unit, tp_alarm_out_enable, tp_alarm_mail_en, tp_video_en, tp_video_time, HasManyChannel, nChannel, CurrentChannel, RegionOn);
		}
	}

	@Override
	public void TP_param_setStatecallback(String uid, int nState) {
		TempertureStatecallbackInterface l = mCallback;
		if (l != null) {
			l.TP_param_setStatecallback(uid, nState);
		}
	}
}
