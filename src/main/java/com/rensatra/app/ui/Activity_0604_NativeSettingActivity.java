/*
 * Moves four user settings between storage and four switches: load builds a setting object, each
 * switch edits one field, and save writes all four back. Live-play audio lives in a static field
 * of the account module and is stored by that module's save. The other three are stored under keys
 * that begin with the user's full name.
 */
package com.rensatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.Player.web.websocket.ClientCore;
import com.libs.module.Class_0604_AccountModule;
import com.libs.utils.Class_0604_SpUtil;
import com.rensatra.app.bean.Class_0604_CommonSetting;
import com.wise.telravio7.R;

/**
 * The module's settings of the user: sound at the start of live play and of playback, and how an
 * alarm is told (vibration, bell). They are kept per user.
 */
public class Activity_0604_NativeSettingActivity extends Activity_0604_WithBackActivity {
	private Class_0604_CommonSetting setting;

	public static void start(Context context) {
		context.startActivity(new Intent(context, Activity_0604_NativeSettingActivity.class));
	}

	/** The settings of the logged-in user. */
	public static Class_0604_CommonSetting load(Context context) {
		Class_0604_CommonSetting setting = new Class_0604_CommonSetting();
		setting.setId(ClientCore.getInstance().getUserInfo().getFullName());
		setting.setPlayDefaultAudio(Class_0604_AccountModule.playDefaultAudio);
		// Keys are the user name plus a fixed suffix, e.g. name u1 gives u1playblackDefaultAudio;
		// a missing key defaults to false here and to true for vibration and bell.
		setting.setPlayblackDefaultAudio(Class_0604_SpUtil.getValue(context, setting.getId() + "playblackDefaultAudio", false));
		setting.setAlarmVibration(Class_0604_SpUtil.getValue(context, setting.getId() + "alarmVibration", true));
		setting.setAlarmBell(Class_0604_SpUtil.getValue(context, setting.getId() + "alarmBell", true));
		return setting;
	}

	private void save() {
		// Writes all four values on every toggle, not only the one that changed.
		Class_0604_AccountModule.playDefaultAudio = setting.isPlayDefaultAudio();
		Class_0604_AccountModule.save(this);
		Class_0604_SpUtil.putValue(this, setting.getId() + "playblackDefaultAudio", setting.isPlayblackDefaultAudio());
		Class_0604_SpUtil.putValue(this, setting.getId() + "alarmVibration", setting.isAlarmVibration());
		Class_0604_SpUtil.putValue(this, setting.getId() + "alarmBell", setting.isAlarmBell());
	}

	@Override
	protected int f0604getContentLayoutId() {
		return R.layout.aa_layout_0604_activity_native_setting;
	}

	@Override
	protected void f0604initWidget(Bundle savedInstanceState) {
		super.f0604initWidget(savedInstanceState);
		setting = load(this);
		bind(R.id.id_0604_sw_play_audio, setting.isPlayDefaultAudio(), 0);
		bind(R.id.id_0604_sw_playback_audio, setting.isPlayblackDefaultAudio(), 1);
		bind(R.id.id_0604_sw_alarm_vibration, setting.isAlarmVibration(), 2);
		bind(R.id.id_0604_sw_alarm_bell, setting.isAlarmBell(), 3);
	}

	private void bind(int id, boolean checked, final int which) {
		SwitchCompat sw = findViewById(id);
		// The check is set before the listener is attached, so filling in the stored value does
		// not trigger a save.
		sw.setChecked(checked);
		sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean on) {
				// which picks the field by the index given in f0604initWidget; any value above 2
				// edits the bell.
				if (which == 0)
					setting.setPlayDefaultAudio(on);
				else if (which == 1)
					setting.setPlayblackDefaultAudio(on);
				else if (which == 2)
					setting.setAlarmVibration(on);
				else
					setting.setAlarmBell(on);
				save();
			}
		});
	}
}
