/*
 * Holds the state of one camera-type device, including its identity and login, connection flags,
 * capability and setting fields, the child channels of a recorder host and its last snapshot. Most
 * constructors look up the saved model string and any saved setting blocks in PreferenceUtil by
 * UID, then replay those blocks through setSettingInfomation and setSettingInfomation2, so a new
 * object starts with the last known settings. The parsers split bit fields and packed integers
 * from device replies into int flags. Several getters then override those stored flags with
 * UIFuntionUtil checks or the model string. Child channels live in nvrList, which is refreshed
 * through setNvrList, through update() as an Observer, or per channel for Hs play nodes. Equality
 * and hashing use only UID.
 */
package com.sylato.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.clj.fastble.data.BleDevice;
import com.cs2.p2p.Model.DIDModel;
import com.libs.play.Class_0604_PlayNode;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Packet;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.util.BitmapUtil;
import com.sylato.util.DeviceTypeName;
import com.sylato.util.FileUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.dpUtils;
import com.wise.telravio7.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements Serializable with transient bitmaps and play nodes, Comparable by sortid for list
 * ordering, and Observer so a recorder host can receive child-list updates from an Observable.
 */
public class DeviceInfo implements Serializable, Comparable<DeviceInfo>, Observer {
	/**
	 * Starting sortid for instances built by the argument constructors. The no-argument
	 * constructor replaces it with 255555, the five-argument constructor with its caller's value,
	 * and compareTo with -100 when a BLE handle is present.
	 */
	private static final int ROOMDEFALUTINDEX = 254;
	private static final long serialVersionUID = 1L;
	/**
	 * When true, SetCapability and setSettingInfomation replace the received flag words with
	 * 0x7FFF or Integer.MAX_VALUE, so the flags they decode read 1 and pir_dist_val reads 255.
	 * fgNeedclearYunInfo is then put back to 0.
	 */
	public boolean debugEnable = false;

	int fgDsaCtrlMotor;
	int fgIrcutDetectInverse;
	int fgIrcutDrvUseAmp;
	int fgIrcutLineInverse;
	int fgIrLedUseArrayLed;
	int fgSupportSetMotorTimer;
	int fgUseAudioAmpSw;
	int fgUseDsa;
	/**
	 * Set from bit 15 of the capability word; SetCapability calls its setter after all the other
	 * flag setters.
	 */
	int gSupportUartBt = 0;
	/**
	 * A stored 0 is never kept: getAudioCodec and setAudioCodec both replace it with 0x90.
	 */
	private int audioCodec = 0X90;
	public String sAppVer;

	private int nIsSupportTimeZone = 0;

	/**
	 * The 4G fields are filled by setSettingInfomation only from blocks of at least 80 bytes.
	 * iccid comes from bytes 20-51, cprovider from bytes 52-67, the two ints from bytes 68-75, and
	 * the card flags from bits 0-3 of the int at offset 76.
	 */
	public String iccid = "";
	public String cprovider = "";
	public int rssi_4g = 0;
	public int sig_level_4g = 0;
	public int fgcfg_4g_v1 = 0;
	public int fg4g_card_attact = 0;
	public int fg4g_card_dial_ok = 0;
	public int fg4g_invalid_card = 0;
	public int cfg_bt_lock;
	public int hint_sound_language_is_other;
	public int tp_display_v1;
	public int cfg_pos_dev;
	public int xha_alarm_v1;
	public int alarm_rec_gap;

	byte bitAlarmSoundSwitch;

	/**
	 * setbP2pVersion keeps this in 0..255, and 0 means not yet reported. setTelravioDeviceStatus
	 * leaves 0 out of its inverted handling, and getFgSupportMusicXMLY hides its feature below
	 * 0x12.
	 */
	private int bP2pVersion = 0;
	/**
	 * Transient, so it is lost when the object is serialized. setmHs_PlayNode must restore it
	 * before setHsDeviceInfo, updateHsState, setNvrMaxChannelNs or updateListPassword, which all
	 * dereference it.
	 */
	public transient Class_0604_PlayNode mHs_PlayNode;
	private DevIpInfo dii;

	public BleDevice bleDevice;
	public int LastAudioMode;
	public int Mode;
	public boolean bIsIOAlarm;
	public int bitSummerTimeSwitch;
	private int cfg_apmode_modify_ssid;
	public int count_unauth;
	public byte db_work_mod;
	private int dev_apmode_for_normal_use;
	private int dev_is_apmode;
	public int enable;
	public boolean isCheck;
	public boolean isDwSupportMaxChannelNs;
	public boolean isFgSupportApMode;
	public boolean isLinked;
	public boolean isOpen;
	public boolean isPhotoAllSelected;
	public boolean isPhotoOpen;
	public boolean isPhotoSelect;
	public boolean isReplaceSelected;
	public transient int position;
	public int share;
	private transient Bitmap snapshotNVRHost;
	public String tvCameraStateText;
	public int type;
	private int user_modify_ap_has_pwd;
	private int user_modify_ap_info;

	/**
	 * True when either stream's H.265 flag is 1. Both flags come from bits 1 and 2 of byte 19 of
	 * the first setting block, so a block shorter than 20 bytes leaves them at 0 and this returns
	 * false.
	 */
	public boolean supportH265() {
		return this.fgMainStreamH265VideoEnc == 1 || this.fgSubStreamH265VideoEnc == 1;
	}

	/**
	 * Transient, so a deserialized copy reads false. setNvrMaxChannelNs builds per-channel
	 * children only while this is true.
	 */
	public transient boolean isHsDevice = false;
	public boolean isLowPowerDevice = false;
	public boolean getMoreSettingInfo = false;

	/**
	 * The fields below are decoded by setSettingInfomation2 and stay 0 until a second setting
	 * block longer than 64 bytes arrives.
	 */
	public int is_dlj = 0;
	public int dlj_work_mode = 0;
	public int jpg_use_main_stream = 0;
	public int rec_use_sub_stream = 0;
	public int time_display_12hour = 0;
	public int time_snap_on = 0;
	public int jpg_ns = 0;
	public int auto_wifi_off_delay_sec = 0;
	public int time_record_en = 0;
	public int record_sound_on = 0;
	public int sd_cover = 0;
	public int snap_sec = 0;
	public int hint_sound = 0;
	public int pir_test = 0;
	public int dev_name_on = 0;
	public int time_snap_gap_sec = 0;
	public int time_time_record_st1_sec = 0;
	public int time_time_record_end1_sec = 0;
	public int time_time_record_st2_sec = 0;
	public int time_time_record_end2_sec = 0;
	public int dlj_pir_dist_val = 0;
	public int dlj_cfg_pir_set_dist = 0;

	/**
	 * Decodes the second setting block. Bytes 0-31 and 32-63 are fixed-size text slots for the
	 * hotspot name and password. Bytes 64-67 pack small fields, bytes 68-87 hold five ints, and
	 * bytes 88 and 89 are single values. Any non-empty block sets getMoreSettingInfo, even one too
	 * short to decode.
	 */
	public void setSettingInfomation2(byte[] data) {
		if (data == null || data.length <= 0) {
			return;
		}
		getMoreSettingInfo = true;
		// Only a block longer than 64 bytes is parsed; the ints at 68-87 are read only when the
		// block holds them.
		if (data.length > 64) {
			byte tmp[] = new byte[32];
			System.arraycopy(data, 0, tmp, 0, 32);
			byte tmp2[] = new byte[32];
			System.arraycopy(data, 32, tmp2, 0, 32);
			hotdotName = StringUtils.getStringFromByte(tmp);
			// An empty hotspot name falls back to "IPC_" followed by the start of UID, as cut by
			// StringUtils.substring.
			if (hotdotName.isEmpty()) {
				hotdotName = "IPC_" + StringUtils.substring(UID, 0, 3);
			}
			hotdotPwd = StringUtils.getStringFromByte(tmp2);
			// Shifts act on the sign-extended byte, but every mask stays within the byte's eight
			// bits, so a negative byte still decodes correctly. Example 0x53 (0101 0011): is_dlj
			// 1, dlj_work_mode 1 from bits 1-3, jpg_use_main_stream 1, rec_use_sub_stream 0,
			// time_display_12hour 1, time_snap_on 0.
			is_dlj =data[64] >> 0 & 0x01;
			dlj_work_mode =data[64] >> 1 & 0x07;
			jpg_use_main_stream =data[64] >> 4 & 0x01;
			rec_use_sub_stream =data[64] >> 5 & 0x01;
			time_display_12hour =data[64] >> 6 & 0x01;
			time_snap_on =data[64] >> 7 & 0x01;
			// Masking with 0xff turns the signed byte into 0..255, so a raw 0xC8 gives 200 rather
			// than -56.
			jpg_ns =data[65] >> 0 & 0xff;
			auto_wifi_off_delay_sec =data[66] >> 0 & 0xff;
			// Byte 67 holds single-bit switches plus a two-bit snap_sec in bits 3-4. For example,
			// 0x18 gives snap_sec 3 and leaves the other switches at 0.
			time_record_en =data[67] >> 0 & 0x01;
			record_sound_on =data[67] >> 1 & 0x01;
			sd_cover =data[67] >> 2 & 0x01;
			snap_sec =data[67] >> 3 & 0x03;
			hint_sound =data[67] >> 5 & 0x01;
			pir_test =data[67] >> 6 & 0x01;
			dev_name_on =data[67] >> 7 & 0x01;
			// A block of 65 to 87 bytes keeps the previous values of the five timing ints.
			if (data.length >= 88) {
				time_snap_gap_sec = Packet.byteArrayToInt_Little(data, 68);
				time_time_record_st1_sec = Packet.byteArrayToInt_Little(data, 72);
				time_time_record_end1_sec = Packet.byteArrayToInt_Little(data, 76);
				time_time_record_st2_sec = Packet.byteArrayToInt_Little(data, 80);
				time_time_record_end2_sec = Packet.byteArrayToInt_Little(data, 84);
			}
			// Bytes 88 and 89 are both read, so the block must hold at least 90 bytes.
			if(data.length > 89){
				dlj_pir_dist_val = data[88] & 0xFF;
				dlj_cfg_pir_set_dist = data[89] >> 0 & 0xFF;
			}
		}
	}

	/**
	 * Decodes the first setting block in stages gated by length. Bytes 0-13 are read without a
	 * check, and data[3] is indexed directly, so fewer than 4 bytes throws. Later stages are bytes
	 * 16-19, then the 4G and extended section from 80 bytes, then the bucket text from 112 bytes,
	 * then the alarm fields. A field whose stage is missing keeps its previous value, which
	 * matters because constructors replay a saved copy of this block.
	 */
	public void setSettingInfomation(byte[] data) {
		if (data == null || data.length <= 0) {
			return;
		}
		getMoreSettingInfo = true;
		// db_work_mod keeps the raw signed byte, and the log prints it through an int cast. bat
		// and lock_delay_restore are masked to 0..255, while pir_sensitivity stays signed.
		db_work_mod = data[0];
		lock_delay_restore = data[1] & 0xFF;
		bat = data[2] & 0xFF;
		pir_sensitivity = data[3];
		pir_gap = Packet.byteArrayToShort_Little(data, 4);
		// bit field of device function switches
		short funcFlags = Packet.byteArrayToShort_Little(data, 6);
		// 0x7FFF sets bits 0-14, so in debug mode every flag decoded from funcFlags below reads 1.
		if (debugEnable) {
			funcFlags = 0x7FFF;
		}
		// pirsetting mirrors pir_enable here; setSettingParam later overwrites pirsetting with its
		// own argument.
		pir_enable = funcFlags & 0x01;
		pirsetting = pir_enable;
		mdt_enable = funcFlags >> 1 & 0x01;
		force_record_enable = funcFlags >> 2 & 0x01;
		play_flash_music_state = funcFlags >> 3 & 0x01;
		fgNeedclearYunInfo = funcFlags >> 4 & 0x01;
		setFgYunEnable(funcFlags >> 5 & 0x01);
		fgLowPwrConsumptionControl = funcFlags >> 6 & 0x01;
		fgCfgPtzcruise = funcFlags >> 7 & 0x01;
		fgPtzCuriseEnable = funcFlags >> 8 & 0x01;
		fgCfgPtzLr_scan = funcFlags >> 9 & 0x01;
		getFgCfgPtzLr_scan_enable = funcFlags >> 10 & 0x01;
		xha_alarm_v1 = funcFlags >> 11 & 0x01;
		cfg_tp_detect = funcFlags >> 14 & 0x01;
		// The two delays are shorts at offsets 8 and 12; this layout skips bytes 10-11.
		whitelight_delay_force = Packet.byteArrayToShort_Little(data, 8);
		whitelight_delay_md = Packet.byteArrayToShort_Little(data, 12);
		// The all-ones override above set bit 4, so this puts fgNeedclearYunInfo back to 0 in
		// debug mode.
		if (debugEnable) {
			fgNeedclearYunInfo = 0;
		}
		// Each byte from 16 to 19 is read only if present. A shorter block leaves whitelight_mode,
		// lens_param, af_max_amp and the byte-19 flags unchanged.
		// fgDisableLowPwrConsumptionControl therefore stays -1 until a block of 20 or more bytes
		// arrives.
		if (data.length >= 17) {
			whitelight_mode = data[16] & 0xFF;
		}
		if (data.length >= 18) {
			lens_param = data[17] & 0xFF;
		}
		if (data.length >= 19) {
			af_max_amp = data[18] & 0xFF;
		}
		if (data.length >= 20) {
			fgDisableDigitalZoom = data[19] & 0x01;
			fgMainStreamH265VideoEnc = data[19] >> 1 & 0x01;
			fgSubStreamH265VideoEnc = data[19] >> 2 & 0x01;
			fgDisableLowPwrConsumptionControl = data[19] >> 3 & 0x01;
		}
		// The section ends at byte 79 because the flag int occupies bytes 76-79, so the block must
		// hold 80 bytes.
		if (data.length >= 80) {
			byte tmp[] = new byte[32];
			System.arraycopy(data, 20, tmp, 0, tmp.length);
			iccid = StringUtils.getStringFromByte(tmp);
			byte tmp2[] = new byte[16];
			System.arraycopy(data, 52, tmp2, 0, tmp2.length);
			cprovider = StringUtils.getStringFromByte(tmp2);
			rssi_4g = Packet.byteArrayToInt_Little(data, 68);
			sig_level_4g = Packet.byteArrayToInt_Little(data, 72);
			// bit field of extended capabilities
			int extFlags = Packet.byteArrayToInt_Little(data, 76);
			if (debugEnable) {
				extFlags = Integer.MAX_VALUE;
			}
			// pir_dist_val is an 8-bit value taken from bits 10-17. For example, extFlags 0x1600
			// gives cfg_pir_set_dist 1 from bit 9 and pir_dist_val 5. Bits 29-31 are not decoded.
			fgcfg_4g_v1 = extFlags & 0x01;
			fg4g_card_attact = extFlags >> 1 & 0x01;
			fg4g_card_dial_ok = extFlags >> 2 & 0x01;
			fg4g_invalid_card = extFlags >> 3 & 0x01;
			cfg_bt_lock = extFlags >> 4 & 0x01;
			cfg_lowpwr_protect = extFlags >> 5 & 0x01;
			lowpwr_protect_enable = extFlags >> 6 & 0x01;
			cfg_white_led_ver2 = extFlags >> 7 & 0x01;
			white_led_enable = extFlags >> 8 & 0x01;
			cfg_pir_set_dist = extFlags >> 9 & 0x01;
			pir_dist_val = extFlags >> 10 & 0xFF;
			cfg_sig_led_can_close = extFlags >> 18 & 0x01;
			sig_led_off = extFlags >> 19 & 0x01;
			cfg_ptz_track = extFlags >> 20 & 0x01;
			ptz_track_disable = extFlags >> 21 & 0x01;
			cfg_ptz_selfCheck = extFlags >> 22 & 0x01;
			cfg_modify_hint_sound_language = extFlags >> 23 & 0x01;
			hint_sound_language_is_other = extFlags >> 24 & 0x01;
			tp_display_v1 = extFlags >> 25 & 0x01;
			fgcfg_bat = extFlags >> 26 & 0x01;
			cfg_tp_set_mdt_width = extFlags >> 27 & 0x01;
			cfg_pos_dev = extFlags >> 28 & 0x01;
		}
		// Bytes 80-111 hold "bucket-prefix", so the block must hold at least 112 bytes.
		if (data.length >= 112) {
			byte tmp[] = new byte[32];
			System.arraycopy(data, 80, tmp, 0, tmp.length);
			// "bucket-prefix"
			String[] bucket = StringUtils.getStringFromByte(tmp).split("-");
			// Text without a hyphen leaves both fields at their defaults and writes no
			// preferences; with more than one hyphen only the first two pieces are used. For
			// example, "store-cam01" gives bucket "store" and prefix "cam01", saved under
			// UID+"Bucket" and as "cam01/" under UID+"Bucket_pre".
			if (bucket.length > 1) {
				oss_configBucket = bucket[0];
				oss_configBucket_pre = bucket[1];
				PreferenceUtil.getInstance().putString(UID + "Bucket", oss_configBucket);
				PreferenceUtil.getInstance().putString(UID + "Bucket_pre", oss_configBucket_pre + "/");
			}
		}
		// Reads bytes 112-114, so the block must hold at least 115 bytes.
		if (data.length > 114) {
			// Byte 114 holds cfg_mdt_push in bit 0, mdt_push_enable in bit 1 and
			// cfg_set_record_gap in bit 7; bits 2-6 are not read.
			mdt_alarm_gap = Packet.byteArrayToShort_Little(data, 112);
			cfg_mdt_push = data[114] >> 0 & 0x01;
			mdt_push_enable = (data[114] >> 1 & 0x01) == 1;
			cfg_set_record_gap = data[114] >> 7 & 0x01;
		}
		if (data.length > 114) {
			cfg_get_max_sensor_size = data[115] >> 0 & 0x01;
			sensor_size = data[115] >> 1 & 0x7F;
		}
		// The short at 116-117 needs a block of at least 118 bytes.
		if (data.length > 117) {
			alarm_rec_gap = Packet.byteArrayToShort_Little(data, 116);
		}
		// Copied after all stages, so the delay level matches pir_gap from bytes 4-5 of this
		// block.
		mPirDelayLever = pir_gap;
		// Logs the whole block in hex with the decoded fields. The string is built on every call,
		// including each replay from a constructor.
		LogHelper.d(UID + "   data:" + StringUtils.getHex(data, data.length) + "   data.length:" + data.length
				+ "  cfg_get_max_sensor_size:" + cfg_get_max_sensor_size + "fgcfg_bat:" + fgcfg_bat
				+ "   fgCfgPtzcruise:" + fgCfgPtzcruise + "   fgPtzCuriseEnable:" + fgPtzCuriseEnable
				+ "   fgCfgPtzLr_scan:" + fgCfgPtzLr_scan + "    getFgCfgPtzLr_scan_enable:"
				+ getFgCfgPtzLr_scan_enable + "    cfg_pos_dev:" + cfg_pos_dev + "  sensor_size:" + sensor_size
				+ "  mdt_alarm_gap:" + mdt_alarm_gap + "  cfg_mdt_push:" + cfg_mdt_push + "  mdt_push_enable:"
				+ mdt_push_enable + "  bat:" + bat + "  cfg_ptz_selfCheck:" + cfg_ptz_selfCheck
				+ "  cfg_pir_set_dist:" + cfg_pir_set_dist + "  cfg_ptz_track:" + cfg_ptz_track + "  db_work_mod:"
				+ (int) db_work_mod + "  fgLowPwrConsumptionControl:" + fgLowPwrConsumptionControl
				+ "  fgDisableLowPwrConsumptionControl:" + fgDisableLowPwrConsumptionControl
				+ "  pir_sensitivity：" + (int) pir_sensitivity + "  mdt_enable：" + mdt_enable
				+ "  pir_gap：" + (int) pir_gap + "  force_record_enable：" + force_record_enable
				+ "  play_flash_music_state：" + play_flash_music_state + "  fgNeedclearYunInfo："
				+ fgNeedclearYunInfo + "  fgYunEnable：" + fgYunEnable + "  force_record_enable："
				+ force_record_enable + "  whitelight_mode：" + whitelight_mode
				+ "  whitelight_delay_force：" + whitelight_delay_force + "  whitelight_delay_md："
				+ whitelight_delay_md + "  fgDisableDigitalZoom：" + fgDisableDigitalZoom
				+ "  fgPtzCuriseEnable：" + fgPtzCuriseEnable + "  fgCfgPtzcruise：" + fgCfgPtzcruise
				+ " fgMainStreamH265VideoEnc:" + fgMainStreamH265VideoEnc + " fgSubStreamH265VideoEnc:"
				+ fgSubStreamH265VideoEnc + " oss_configBucket_pre:" + oss_configBucket_pre + " oss_configBucket:"
				+ oss_configBucket + "  pir_enable：" + pir_enable + " ;lens_param:" + lens_param
				+ " ;af_max_amp:" + af_max_amp + " ;cfg_lowpwr_protect:" + cfg_lowpwr_protect
				+ " ;lowpwr_protect_enable:" + lowpwr_protect_enable);
	}

	public int force_record_enable = 0;
	public int fgPtzCuriseEnable = 0;
	public int fgCfgPtzcruise = 0;
	public int fgCfgPtzLr_scan = 0;
	public int getFgCfgPtzLr_scan_enable = 0;

	public int getFgCfgPtzLr_scan() {
			return fgCfgPtzLr_scan;
	}
	public void setFgCfgPtzLr_scan(int fgCfgPtzLr_scan) {
		this.fgCfgPtzLr_scan = fgCfgPtzLr_scan;
	}
	public int getGetFgCfgPtzLr_scan_enable() {
		return getFgCfgPtzLr_scan_enable;
	}
	public void setGetFgCfgPtzLr_scan_enable(int getFgCfgPtzLr_scan_enable) {
		this.getFgCfgPtzLr_scan_enable = getFgCfgPtzLr_scan_enable;
	}

	public int mdt_enable = 0;
	public int play_flash_music_state = 0;
	public int fgNeedclearYunInfo = 0;

	/**
	 * Filled from bytes 1-3 of the first setting block.
	 */
	public int lock_delay_restore = 0;
	public int bat = 0;
	public byte pir_sensitivity = 0;
	public int pir_enable = 0;
	public int fgLowPwrConsumptionControl;
	/**
	 * Holds -1 until a first setting block of at least 20 bytes supplies bit 3 of byte 19.
	 */
	public int fgDisableLowPwrConsumptionControl = -1;
	private boolean isLINKA;
	private boolean isXY;
	private boolean isLINKB;
	private boolean isDOWNLOADFILE;


	public int fgcfg_bat;
	public short pir_gap = 0;
	public int temp_volume = -1;
	public int cfg_white_led_ver2;
	public int white_led_enable;
	public int cfg_pir_set_dist;
	public int pir_dist_val;
	public int cfg_sig_led_can_close;
	public int sig_led_off;
	public int tp_unit_is_temperature = 0;


	public int getCfg_mdt_push() {
		return cfg_mdt_push;
	}

	public void setCfg_mdt_push(int cfg_mdt_push) {
		this.cfg_mdt_push = cfg_mdt_push;
	}

	/**
	 * Private, so it is reached only through its getter and setter; setSettingInfomation sets it
	 * from byte 114 of the first setting block.
	 */
	private int cfg_mdt_push;
	private boolean mdt_push_enable;
	public boolean isMdt_push_enable() {
		return mdt_push_enable;
	}

	public void setMdt_push_enable(boolean mdt_push_enable) {
		this.mdt_push_enable = mdt_push_enable;
	}

	private int mdt_alarm_gap;
	public int cfg_set_record_gap;
	public int cfg_tp_set_mdt_width;
	public int cfg_get_max_sensor_size;
	public int cfg_tp_detect;

	public int getMdt_alarm_gap() {
		return mdt_alarm_gap;
	}

	public void setMdt_alarm_gap(int mdt_alarm_gap) {
		this.mdt_alarm_gap = mdt_alarm_gap;
	}

	public boolean hasNewMsg;
	public boolean hasNewMsgFromHttp;

	public int cfg_lowpwr_protect = 0;

	public int lowpwr_protect_enable = 0;

	public int cfg_ptz_selfCheck;
	public int cfg_modify_hint_sound_language;
	public int cfg_ptz_track;

	public int ptz_track_disable;

	public int whitelight_mode = 0;
	public int lens_param = 0;
	public int af_max_amp = 0;
	public int whitelight_delay_force = 0;
	public int whitelight_delay_md;

	public int fgDisableDigitalZoom = 0;
	public int fgMainStreamH265VideoEnc = 0;
	public int fgSubStreamH265VideoEnc = 0;

	public int mPirDelayLever;

	public byte[] preset;

	/**
	 * These defaults hold until a first setting block of at least 112 bytes carries
	 * "bucket-prefix" text. The pair is then also saved to preferences under the UID.
	 */
	public String oss_configBucket = "cloudsaveinchina";
	public String oss_configBucket_pre = "";
	public String snapShoturl = "";

	public int dwSupportMaxChannelNs;
	public String dwUbootVer;
	public String dwEnvVer;
	public String dwKernelVer;
	public String dwRootfsVer;
	int fgDefaultEncodeModeIsNTSC;

	/**
	 * Stays -1 until a first setting block long enough to reach byte 115 reports a sensor size.
	 */
	public int sensor_size = -1;

	public String UUID = "";

	public int index;
	public String nickName = "";
	/**
	 * Identity of the device. equals and hashCode compare only this field, and preference keys,
	 * snapshot paths and child-channel UIDs are built from it.
	 */
	public String UID;
	public String viewAccount = "admin";
	public String viewPassword = "admin";

	int fgIsDoorbellDev;
	public String ipcIp = "0.0.0.0";

	private boolean isPTZ;
	private boolean isIR;
	private boolean isPIR;
	private boolean isZOOM;
	private boolean isSMARTHOME;
	private boolean isPRESET;

	public boolean isPrivacy;
	private boolean isHarassment;

	public boolean isShare;
	public boolean online = false;
	public boolean registerUID = false;
	public boolean offline = true;
	public boolean lineing = false;
	public long connectTime = 0;
	public boolean isAlarm;

	public boolean isSelected;
	private boolean isSelectedSendBroadcastDevice = false;

	public boolean hasMotiondetection = false;
	public boolean isIPCSelect;

	public String hotdotName = "";
	public String hotdotPwd = "";

	public int[] mdata = new int[8];
	public int tp_threshold;
	public int tp_alarm_output_enable;
	public int temperatureaction_light;
	public int	play_temperature_sound;
	public int	play_alarm_sound;
	public int val_enable_play_temperature_sound;

	public int start_check_min_tp;
	public int sensitivity = 0;

	public int mdt_width_level = 0;
	public int mdt_measure_enable = 0;
	public int mdt_start_time = 0;
	public int mdt_end_time = 0;

	public boolean hasData = false;
	public int sdSize = 0;
	public long DBID;
	public int addWay;
	public int EventNotification;
	/**
	 * Lower values sort first in compareTo. Most constructors leave this at ROOMDEFALUTINDEX.
	 */
	public int sortid = ROOMDEFALUTINDEX;
	public int channelIndex;
	public String shareMessage;
	public String shareUser;
	public boolean isMy;
	public String location;
	public boolean isPublic;
	public boolean isPrivate;
	/**
	 * Transient, so it is dropped on serialization. getSnapshot rebuilds it from the last-snap
	 * file or the default drawable whenever it is null or recycled.
	 */
	private transient Bitmap snapshot;
	public String Status = "";
	public int StatusP2Pmode = -1;
	public int shareID = -1;
	public int connect_count = 0;
	public int n_gcm_count = 0;
	public int connectionNumber = 0;
	public int connectionStatus = -1;
	public int LoginCount = 0;
	public int bFramesradio = 0;
	public boolean ShowTipsForFormatSDCard;
	public boolean isHaveIframe = false;
	public boolean isMultiChannelPlay = false;
	public boolean isAdmin = true;
	/**
	 * A synchronized list, so single reads and writes from different threads do not interleave.
	 * getSupportedStream copies it into an array.
	 */
	private List<AVIOCTRLDEFs.SStreamDef> mStreamDefs = Collections.synchronizedList(new ArrayList<AVIOCTRLDEFs.SStreamDef>());
	public boolean isShowNvrPanel = false;
	public boolean isGetingNvrChildList = false;
	public int onePageShowNvrSum = 4;
	public int currentPage = 0;
	public transient DIDModel sYDevicemodel;

	private boolean isNeedGetChildImg = true;
	/**
	 * Children of a recorder host. The list object is never replaced: setNvrList copies into it,
	 * so references returned by getNvrList stay valid after updates.
	 */
	private List<DeviceInfo> nvrList = Collections.synchronizedList(new ArrayList<DeviceInfo>());
	/**
	 * Staging list that setNvrMaxChannelNs and setHsDeviceInfo fill one child per channel;
	 * update() clears it after every notification.
	 */
	public List<DeviceInfo> tempNvrList = Collections.synchronizedList(new ArrayList<DeviceInfo>());

	public List<DoorBellLog> mDoorBellLogList = new ArrayList<DoorBellLog>();
	public List<DeviceInfo> mAllOnLineIPCList = new ArrayList<DeviceInfo>();

	public int getEventCount() {
		return mEventCount;
	}
	public void resetEventCount() {
		mEventCount = 0;
	}
	public int getIsSupportTimeZone() {
		return nIsSupportTimeZone;
	}
	public boolean isHttpLogin;
	private int mEventCount = 0;


	public int updateNvrListSum = 0;
	int iState;
	int nvrDeviceId;
	int nvrIp;
	String nvrIpStr;
	int nvrApMode;
	public boolean isSave = false;
	public int channelIpcType = 0;
	int recodeTypeForNvr = -1;
	String macAddress;
	int nvrMaxChannelNs;

	public boolean isNvrHost = false;
	public boolean isNvr = false;
	public boolean isPlay = false;

	int fgFullViewDevInstallWay;
	public int uSendPacketIndex = -1;
	public String jmodel = "";

	public void setUUID(String uUID) {

		UUID = uUID;
	}


	/**
	 * Copies the stream definitions into a new array in list order; an empty list yields an empty
	 * array. The array length is the list size read at the start.
	 */
	public AVIOCTRLDEFs.SStreamDef[] getSupportedStream() {
		AVIOCTRLDEFs.SStreamDef[] mStreamDefs = new AVIOCTRLDEFs.SStreamDef[this.mStreamDefs.size()];
		for (int i=0; i<mStreamDefs.length; i++) {
			mStreamDefs[i] = this.mStreamDefs.get(i);
		}
		return mStreamDefs;
	}

	/**
	 * Orders by sortid ascending. Equal sortids return 0.
	 */
	@Override
	public int compareTo(DeviceInfo another) {

		// A device holding a BLE handle has its own sortid overwritten with -100 before the
		// comparison. It then sorts ahead of entries at 254 or 255555, and the change stays on the
		// object.
		if(this.bleDevice != null){
			this.sortid = -100;
		}

		// Uses the difference of the two sortids: 254 against 255555 gives -255301, which returns
		// -1.
		if (this.sortid - another.sortid >= 1) {
			return 1;
		} else if (this.sortid - another.sortid < 0) {
			return -1;
		} else {
			return 0;
		}

	}

	@Override
	public int hashCode() {
		// Returns 31 plus UID's hash, or 31 when UID is null, which matches equals since that also
		// looks only at UID.
		return 31 + (UID == null ? 0 : UID.hashCode());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Uses getClass() rather than instanceof, so a subclass instance never equals a DeviceInfo
		// with the same UID.
		if (getClass() != obj.getClass()) {
			return false;
		}
		DeviceInfo other = (DeviceInfo) obj;
		if (UID == null) {
			if (other.UID != null) {
				return false;
			}
		} else if (!UID.equals(other.UID)) {
			return false;
		}
		return true;
	}

	/**
	 * Leaves UID and the other identity fields unset and sets sortid to 255555, so such objects
	 * sort after entries at 254. setNvrMaxChannelNs and setHsDeviceInfo build channel children
	 * this way and then fill the fields themselves.
	 */
	public DeviceInfo() {
		this.sortid = 255555;
	}
	/**
	 * Logs each read. A stored 0 is replaced by 0x90 and written back, so the result is never 0.
	 */
	public int getAudioCodec() {
		LogHelper.d("getAudioCodec:"+this.audioCodec);

		if (this.audioCodec == 0) {
			this.audioCodec = 0X90;
			return audioCodec;
		} else {
			return audioCodec;
		}
	}
	public int getP2pVersion() {
		return bP2pVersion;
	}
	/**
	 * Keeps only the low byte; for example, 0x112 becomes 0x12.
	 */
	public void setbP2pVersion(int version) {
		bP2pVersion = version & 0xFF;
	}
	public void setAudioCodec(int audioCodec2) {
		LogHelper.d("setAudioCodec:"+audioCodec2);
		if (audioCodec2 == 0) {
			this.audioCodec = 0X90;
		} else {
			this.audioCodec = audioCodec2;
		}
	}
	/**
	 * Builds a device from stored account fields, then restores state by UID. A saved model string
	 * of three or more characters becomes jmodel. The saved setting blocks, kept as text and
	 * turned into bytes by StringUtils.StringToBytes, are replayed through both parsers, first
	 * block first. snapShoturl is set when the last snapshot file exists. This variant does not
	 * set isLowPowerDevice from the model.
	 */
	public DeviceInfo(long DBID, String nickName, String UID, String viewAccount, String viewPassword, int EventNotification, int channelIndex,boolean isShare,boolean isAlarm) {
		this.UUID = "0";
		this.DBID = DBID;
		this.nickName = nickName;
		this.UID = UID;
		this.UUID = UID;
		this.viewAccount = viewAccount;
		this.viewPassword = viewPassword;
		this.EventNotification = EventNotification;
		this.channelIndex = channelIndex;
		online = false;
		ShowTipsForFormatSDCard = true;
		this.isShare=isShare;
		this.isAlarm = isAlarm;



		 String mode = PreferenceUtil.getInstance().getString("DEVICE_MODE_STR" + UID);
	        // A stored model of two characters or fewer is ignored, and jmodel keeps its default
	        // empty string. The model key puts its prefix before UID, while the setting-block keys
	        // put UID first.
	        if (!"".equals(mode) && mode.length() > 2) {
	        		jmodel = mode;
	        }
		 String advance_dataInfo =  PreferenceUtil.getInstance().getString(UID + "DEVICE_ADVANCE_DATAINFO");
		    // Replaying the saved text makes fields such as bat, the 4G values and the bucket
		    // names available before the device answers.
		    if (!advance_dataInfo.equals("")) {


		    	this.setSettingInfomation(StringUtils.StringToBytes(advance_dataInfo));
		    }

		String advance_dataInfo2 =  PreferenceUtil.getInstance().getString(UID + "DEVICE_ADVANCE_DATAINFO2");
		if (!advance_dataInfo2.equals("")) {

			this.setSettingInfomation2(StringUtils.StringToBytes(advance_dataInfo2));
		}

	        // The last-snapshot path is DATA_LASTSNAPSHOT_URL + UID + "/" + UID + ".jpg", the same
	        // path that getLastDeviceSnapPath and setSnapshot build.
	        File file=new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL+this.UID+"/"+this.UID+".jpg");
	        if(file.exists())
	        {

				snapShoturl = "file://"+file.getAbsoluteFile();
	        }
	}

	/**
	 * Runs the same restore-by-UID sequence as the constructor above. It also sets
	 * isLowPowerDevice when DeviceTypeName classifies the saved model as low power.
	 */
	public DeviceInfo(long DBID, String nickName, String UID, String viewAccount, String viewPassword,
					  int EventNotification, int channelIndex, boolean isShare, boolean isAlarm, String str) {

		this.DBID = DBID;
		this.nickName = nickName;
		this.UID = UID;

		this.UUID = UID;
		this.viewAccount = viewAccount;
		this.viewPassword = viewPassword;
		this.EventNotification = EventNotification;
		this.channelIndex = channelIndex;
		online = false;
		ShowTipsForFormatSDCard = true;
		this.isShare=isShare;
		this.isAlarm = isAlarm;

		 String mode = PreferenceUtil.getInstance().getString("DEVICE_MODE_STR" + UID);
	        if (!"".equals(mode) && mode.length() > 2) {
	        	jmodel = mode;
	        	if(DeviceTypeName.isLowPowerDevice(jmodel)) {
	        		isLowPowerDevice = true;
	        	}
	        }
		 String advance_dataInfo =  PreferenceUtil.getInstance().getString(UID + "DEVICE_ADVANCE_DATAINFO");
		    if (!advance_dataInfo.equals("")) {


		    	this.setSettingInfomation(StringUtils.StringToBytes(advance_dataInfo));
		    }

		String advance_dataInfo2 =  PreferenceUtil.getInstance().getString(UID + "DEVICE_ADVANCE_DATAINFO2");
		if (!advance_dataInfo2.equals("")) {


			this.setSettingInfomation2(StringUtils.StringToBytes(advance_dataInfo2));
		}

	        File file=new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL+UID+"/"+UID+".jpg");
	        if(file.exists())
	        {

				snapShoturl = "file://"+file.getAbsoluteFile();
	        }
	}

	/**
	 * Variant that also takes UUID, Status and an initial snapshot. The bitmap is stored as given,
	 * without setSnapshot's scaling, and then the usual restore-by-UID steps run.
	 */
	public DeviceInfo(long DBID, String UUID, String nickName, String UID, String viewAccount, String viewPassword, String Status, int EventNotification, int channelIndex, Bitmap snapshot) {
		this.DBID = DBID;
		this.UUID = UUID;
		this.nickName = nickName;
		this.UID = UID;
		this.viewAccount = viewAccount;
		this.viewPassword = viewPassword;
		this.Status = Status;
		this.EventNotification = EventNotification;
		this.channelIndex = channelIndex;
		this.snapshot = snapshot;
		online = false;
		ShowTipsForFormatSDCard = true;

		 String mode = PreferenceUtil.getInstance().getString("DEVICE_MODE_STR" + UID);
	        if (!"".equals(mode) && mode.length() > 2) {
	        		jmodel = mode;
	        		if(DeviceTypeName.isLowPowerDevice(jmodel)) {
		        		isLowPowerDevice = true;
		        	}
	        }
		 String advance_dataInfo =  PreferenceUtil.getInstance().getString(UID + "DEVICE_ADVANCE_DATAINFO");
		    if (!advance_dataInfo.equals("")) {

		    	this.setSettingInfomation(StringUtils.StringToBytes(advance_dataInfo));
		    }

		String advance_dataInfo2 =  PreferenceUtil.getInstance().getString(UID + "DEVICE_ADVANCE_DATAINFO2");
		if (!advance_dataInfo2.equals("")) {

			this.setSettingInfomation2(StringUtils.StringToBytes(advance_dataInfo2));
		}

	        File file=new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL+UID+"/"+UID+".jpg");
	        if(file.exists())
	        {

				snapShoturl = "file://"+file.getAbsoluteFile();
	        }
	}

	/**
	 * Variant for shared or public listings. It carries the location, the privacy and ownership
	 * flags, and the sharer's user and message, then runs the same restore steps.
	 */
	public DeviceInfo(long DBID, String nickName, String UID, String location, String viewAccount, String viewPassword,
			String Status, int EventNotification, int channelIndex, Bitmap snapshot,
			boolean isPrivate,boolean isPublic,boolean isShare,boolean isAlarm,boolean isMy,String shareUser,String shareMessage) {
		this.DBID = DBID;
		this.UUID = UID;
		this.nickName = nickName;
		this.UID = UID;
		this.location = location;
		this.viewAccount = viewAccount;
		this.viewPassword = viewPassword;
		this.Status = Status;
		this.EventNotification = EventNotification;
		this.channelIndex = channelIndex;
		this.snapshot = snapshot;
		online = false;
		ShowTipsForFormatSDCard = true;

		this.isPublic=isPublic;
		this.isPrivate=isPrivate;
		this.isShare=isShare;
		this.isAlarm=isAlarm;
		this.isMy=isMy;
		this.shareUser=shareUser;
		this.shareMessage=shareMessage;

		 String mode = PreferenceUtil.getInstance().getString("DEVICE_MODE_STR" + UID);
	        if (!"".equals(mode) && mode.length() > 2) {
	        		jmodel = mode;
	        		if(DeviceTypeName.isLowPowerDevice(jmodel)) {
		        		isLowPowerDevice = true;
		        	}
	        }
		 String advance_dataInfo =  PreferenceUtil.getInstance().getString(UID + "DEVICE_ADVANCE_DATAINFO");
		    if (!advance_dataInfo.equals("")) {

		    	this.setSettingInfomation(StringUtils.StringToBytes(advance_dataInfo));
		    }

		String advance_dataInfo2 =  PreferenceUtil.getInstance().getString(UID + "DEVICE_ADVANCE_DATAINFO2");
		if (!advance_dataInfo2.equals("")) {

			this.setSettingInfomation2(StringUtils.StringToBytes(advance_dataInfo2));
		}

	        File file=new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL+UID+"/"+UID+".jpg");
	        if(file.exists())
	        {

				snapShoturl = "file://"+file.getAbsoluteFile();
	        }
	}

	/**
	 * Like the previous variant, but without Status, EventNotification or a snapshot;
	 * ShowTipsForFormatSDCard keeps its default false here.
	 */
	public DeviceInfo(long DBID, String UUID, String nickName, String UID, String location, String viewAccount, String viewPassword,
					  int channelIndex,boolean isPrivate,boolean isPublic,boolean isShare,boolean isAlarm,boolean isMy,String shareUser,String shareMessage) {
		this.DBID = DBID;
		this.UUID = UUID;
		this.nickName = nickName;
		this.UID = UID;
		this.location = location;
		this.viewAccount = viewAccount;
		this.viewPassword = viewPassword;
		this.channelIndex = channelIndex;
		online = false;

		this.isPublic=isPublic;
		this.isPrivate=isPrivate;
		this.isShare=isShare;
		this.isAlarm=isAlarm;
		this.isMy=isMy;
		this.shareUser=shareUser;
		this.shareMessage=shareMessage;

		 String mode = PreferenceUtil.getInstance().getString("DEVICE_MODE_STR" + UID);
	        if (!"".equals(mode) && mode.length() > 2) {
	        		jmodel = mode;
	        		if(DeviceTypeName.isLowPowerDevice(jmodel)) {
		        		isLowPowerDevice = true;
		        	}
	        }
		 String advance_dataInfo =  PreferenceUtil.getInstance().getString(UID + "DEVICE_ADVANCE_DATAINFO");
		    if (!advance_dataInfo.equals("")) {

		    	this.setSettingInfomation(StringUtils.StringToBytes(advance_dataInfo));
		    }

		String advance_dataInfo2 =  PreferenceUtil.getInstance().getString(UID + "DEVICE_ADVANCE_DATAINFO2");
		if (!advance_dataInfo2.equals("")) {

			this.setSettingInfomation2(StringUtils.StringToBytes(advance_dataInfo2));
		}

	        File file=new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL+UID+"/"+UID+".jpg");
	        if(file.exists())
	        {

				snapShoturl = "file://"+file.getAbsoluteFile();
	        }
	}

	/**
	 * Light variant that takes an explicit sortid. It restores jmodel and snapShoturl but does not
	 * replay saved setting blocks, set UUID or check for a low-power model.
	 */
	public DeviceInfo(String UID, String nickName, String viewAccount, String viewPassword,int sortid) {
		this.nickName = nickName;
		this.UID = UID;
		this.viewAccount = viewAccount;
		this.viewPassword = viewPassword;
		this.sortid = sortid;
		 String mode = PreferenceUtil.getInstance().getString("DEVICE_MODE_STR" + UID);
	        if (!"".equals(mode) && mode.length() > 2) {
	        		jmodel = mode;
	        }
	        File file=new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL+this.UID+"/"+this.UID+".jpg");
	        if(file.exists())
	        {

				snapShoturl = "file://"+file.getAbsoluteFile();
	        }
	}
	
	/**
	 * Variant for devices listed from a share, fixed to the admin/admin login. It calls
	 * reSetConnect before restoring saved state.
	 */
	public DeviceInfo(String UID, String nickName, String location, String shareUser, String shareMessage, boolean online) {

		this.UID = UID;
		this.UUID = UID;
		this.location = location;
		this.nickName = nickName;
		this.shareUser = shareUser;
		this.shareMessage = shareMessage;
		this.isMy = false;
		this.online = online;
		this.viewAccount = "admin";
		this.viewPassword = "admin";
		reSetConnect();
		 String mode = PreferenceUtil.getInstance().getString("DEVICE_MODE_STR" + UID);
	        if (!"".equals(mode) && mode.length() > 2) {
	        		jmodel = mode;
	        		if(DeviceTypeName.isLowPowerDevice(jmodel)) {
		        		isLowPowerDevice = true;
		        	}
	        }
		 String advance_dataInfo =  PreferenceUtil.getInstance().getString(UID + "DEVICE_ADVANCE_DATAINFO");
		    if (!advance_dataInfo.equals("")) {
		    	this.setSettingInfomation(StringUtils.StringToBytes(advance_dataInfo));
		    }

		String advance_dataInfo2 =  PreferenceUtil.getInstance().getString(UID + "DEVICE_ADVANCE_DATAINFO2");
		if (!advance_dataInfo2.equals("")) {

			this.setSettingInfomation2(StringUtils.StringToBytes(advance_dataInfo2));
		}

	        File file=new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL+UID+"/"+UID+".jpg");
	        if(file.exists())
	        {

				snapShoturl = "file://"+file.getAbsoluteFile();

	        }
	}
	
	/**
	 * Variant for recorder hosts: isNvrHost and isNvr both take isnvrHost, and isHttpLogin records
	 * the login path. The password argument comes before the account.
	 */
	public DeviceInfo(String UID, String nickName, String viewPassword,String viewAccount, boolean isnvrHost, boolean ishttpLogin) {

		this.UID = UID;
		this.UUID = UID;
		this.nickName = nickName;
		this.viewPassword = viewPassword;
		this.viewAccount = viewAccount;
		this.isNvrHost = isnvrHost;
		this.isNvr = isnvrHost;
		this.isHttpLogin = ishttpLogin;
		 String mode = PreferenceUtil.getInstance().getString("DEVICE_MODE_STR" + UID);
	        if (!"".equals(mode) && mode.length() > 2) {
	        		jmodel = mode;
	        		if(DeviceTypeName.isLowPowerDevice(jmodel)) {
		        		isLowPowerDevice = true;
		        	}
	        }
		String advance_dataInfo =  PreferenceUtil.getInstance().getString(UID + "DEVICE_ADVANCE_DATAINFO");
		if (!advance_dataInfo.equals("")) {
			this.setSettingInfomation(StringUtils.StringToBytes(advance_dataInfo));
		}

		String advance_dataInfo2 =  PreferenceUtil.getInstance().getString(UID + "DEVICE_ADVANCE_DATAINFO2");
		if (!advance_dataInfo2.equals("")) {

			this.setSettingInfomation2(StringUtils.StringToBytes(advance_dataInfo2));
		}

			File file=new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL+UID+"/"+UID+".jpg");
			if(file.exists())
			{

			snapShoturl = "file://"+file.getAbsoluteFile();

			}


	}
	
	/**
	 * Variant with admin/admin login and channel 0. online is first cleared and then set from the
	 * argument, and isAlarm is false.
	 */
	public DeviceInfo(String UID, String nickName, String location, boolean isPrivate, boolean isPublic, boolean isShare, boolean online) {

		this.UID = UID;
		this.UUID = UID;
		this.nickName = nickName;
		this.location = location;
		this.viewAccount = "admin";
		this.viewPassword = "admin";
		this.channelIndex = 0;
		this.online = false;
		this.isPublic = isPublic;
		this.isPrivate = isPrivate;
		this.isShare = isShare;
		this.online = online;
		this.isAlarm = false;
		 
		 String mode = PreferenceUtil.getInstance().getString("DEVICE_MODE_STR" + UID);
	        if (!"".equals(mode) && mode.length() > 2) {
	        		jmodel = mode;
        		if(DeviceTypeName.isLowPowerDevice(jmodel)) {
	        		isLowPowerDevice = true;
	        	}
	        }
		 

		 String advance_dataInfo =  PreferenceUtil.getInstance().getString(UID + "DEVICE_ADVANCE_DATAINFO");
		    if (!advance_dataInfo.equals("")) {
		    	this.setSettingInfomation(StringUtils.StringToBytes(advance_dataInfo));
		    }

		String advance_dataInfo2 =  PreferenceUtil.getInstance().getString(UID + "DEVICE_ADVANCE_DATAINFO2");
		if (!advance_dataInfo2.equals("")) {

			this.setSettingInfomation2(StringUtils.StringToBytes(advance_dataInfo2));
		}

	        File file=new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL+UID+"/"+UID+".jpg");
	        if(file.exists())
	        {

				snapShoturl = "file://"+file.getAbsoluteFile();
	        }
	}

	/**
	 * Builds the path only; it does not check whether the file exists.
	 */
	public String getLastDeviceSnapPath(){
		String filePath = MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL+UID+"/"+UID+".jpg";
		return  filePath;
	}

	/**
	 * Copies identity, access, share flags and recorder state from another instance. Child
	 * channels are copied element by element into this object's own nvrList, while bleDevice is
	 * shared by reference. Calling getiState on the source first resyncs the source's online and
	 * offline flags from its iState, so the values copied next reflect that state. The model is
	 * then reloaded by the copied UID, and isLowPowerDevice can only turn true here.
	 */
	public void copyFrom(DeviceInfo deviceInfo) {
		this.DBID = deviceInfo.DBID;
		this.UUID = deviceInfo.UUID;
		this.nickName = deviceInfo.nickName;
		this.UID = deviceInfo.UID;
		this.location = deviceInfo.location;
		this.viewAccount = deviceInfo.viewAccount;
		this.viewPassword = deviceInfo.viewPassword;
		this.channelIndex = deviceInfo.channelIndex;

		this.isPublic=deviceInfo.isPublic;
		this.isPrivate=deviceInfo.isPrivate;
		this.isShare=deviceInfo.isShare;
		this.isAlarm=deviceInfo.isAlarm;
		LogHelper.d("nvrList.size:"+nvrList.size());
		this.setNvrList(deviceInfo.getNvrList());
		this.setiChannel(deviceInfo.getiChannel());
		this.nvrMaxChannelNs = deviceInfo.getNvrMaxChannelNs();
		this.setNvrApMode(deviceInfo.getNvrApMode());
		this.setiState(deviceInfo.getiState());

		this.online =deviceInfo.online;
		this.offline =deviceInfo.offline;
		this.addWay =deviceInfo.addWay;
		this.bleDevice =deviceInfo.bleDevice;
		this.isShare =deviceInfo.isShare;
		this.shareID =deviceInfo.shareID;
		 String mode = PreferenceUtil.getInstance().getString("DEVICE_MODE_STR" + UID);
	        if (!"".equals(mode) && mode.length() > 2) {
	        		jmodel = mode;
        		if(DeviceTypeName.isLowPowerDevice(jmodel)) {
	        		isLowPowerDevice = true;
	        	}
	        }
	}

	public boolean isNeedGetChildImg() {
		return isNeedGetChildImg;
	}

	public void setNeedGetChildImg(boolean isNeedGetChildImg) {
		this.isNeedGetChildImg = isNeedGetChildImg;
	}

	/**
	 * Maps bit 0 to PTZ, bit 1 to preset, bit 2 to zoom, bit 5 to PIR, bit 6 to IR and bit 9 to
	 * SMARTHOME, and always clears the XY, LINKA, LINKB and download flags. For example, 0x27
	 * turns on PTZ, preset, zoom and PIR.
	 */
	public void setFundata(int fundata) {
		this.isPTZ = (((fundata>> 0) & 1) == 1) ? true : false;
		this.isIR = (((fundata >> 6) & 1) == 1) ? true : false;
		this.isPIR = (((fundata >> 5) & 1) == 1) ? true : false;
		this.isZOOM = (((fundata >> 2) & 1) == 1) ? true : false;
		this.isSMARTHOME = (((fundata >> 9) & 1) == 1) ? true : false;
		this.isPRESET = (((fundata >> 1) & 1) == 1) ? true : false;

		this.isXY = false;
		this.isLINKA = false;
		this.isLINKB = false;
		this.isDOWNLOADFILE = false;
	}

	public boolean	isPTZ()				{return isPTZ;};
	public void setPTZ(boolean isPTZ)	{this.isPTZ = isPTZ;};
	public boolean isIR()				{return isIR;};
	public void setIR(boolean isIR)		{this.isIR = isIR;};
	public boolean isPIR()				{return isPIR;};
	public void setPIR(boolean isPIR)	{this.isPIR = isPIR;};
	public boolean isZOOM()				{return isZOOM;};
	public void setZOOM(boolean isZOOM)	{this.isZOOM = isZOOM;};
	public boolean isSMARTHOME()		{return isSMARTHOME;};
	public void setSMARTHOME(boolean isSMARTHOME)	{this.isSMARTHOME = isSMARTHOME;};
	public boolean isPRESET()			{return isPRESET;};
	public void setPRESET(boolean isPRESET)			{this.isPRESET = isPRESET;};

	public boolean isXY()				{return false;};
	public void setXY(boolean isXY)			{this.isXY = isXY;};
	public boolean isLINKA()			{return isLINKA;};
	public void setLINKA(boolean isLINKA)			{this.isLINKA = isLINKA;};
	public boolean isLINKB()			{return isLINKB;};
	public void setLINKB(boolean isLINKB)			{this.isLINKB = isLINKB;};

	public boolean isDOWNLOADFILE()				{return isDOWNLOADFILE;};
	public void setDOWNLOADFILE(boolean isDOWNLOADFILE)	{this.isDOWNLOADFILE = isDOWNLOADFILE;};


	/**
	 * Defaults to 1 until SetCapability sets it from the sign bit of the capability word.
	 */
	int fgIsCamera = 1;
	int iChannel = 0;


	public int getFgIsCamera() {
		return fgIsCamera;
	}

	public void setFgIsCamera(int fgIsCamera) {
		LogHelper.d(UID+"  视频流：fgIsCamera:"+fgIsCamera);
		this.fgIsCamera = fgIsCamera;
	}

	int fgSupportWhiteLight;
	public int getFgSupportWhiteLight() {
		return fgSupportWhiteLight;
	}

	public void setFgSupportWhiteLight(int fgSupportWhiteLight) {
		this.fgSupportWhiteLight = fgSupportWhiteLight;
	}
	int fgSupportDetectionPTZ;
	public int getfgSupportDetectionPTZ() {
		return fgSupportDetectionPTZ;
	}

	public void setfgSupportDetectionPTZ(int fgSupportDetectionPTZ) {
		this.fgSupportDetectionPTZ = fgSupportDetectionPTZ;
	}

	int fgSupportOssServer;
	public int getFgSupportOssServer() {
		return 0;
	}
	public boolean getSupportOssServer() {
		return false;
	}
	/**
	 * Starts from the conjunction of getSupportOssServer, a received setting block, the OSS
	 * capability bit and getFgYunEnable. When sdTotal is above 0,
	 * UIFuntionUtil.showSDCardInfoFirst can turn the result off, and isFindcamCompany() returns
	 * false regardless.
	 */
	public boolean getOssData() {
		boolean a;
		if (getSupportOssServer() && getMoreSettingInfo && fgSupportOssServer == 1 && getFgYunEnable() == 1) {
			a = true;
		} else {
			a = false;
		}
		if (sdTotal > 0 && a) {
			a = !UIFuntionUtil.showSDCardInfoFirst();
		}
		if (UIFuntionUtil.isFindcamCompany()) {
			return false;
		}
		return a;
	}
	public void setFgSupportOssServer(int fgSupportOssServer) {
		this.fgSupportOssServer = fgSupportOssServer;
	}
	public int getFgIsDoorbellDev() {
		return fgIsDoorbellDev;
	}

	public void setFgIsDoorbellDev(int fgIsDoorbellDev) {
		this.fgIsDoorbellDev = fgIsDoorbellDev;
	}

	int fgSupportDbFpLock;
	public int getFgSupportDbFpLock() {
		// Each read with model SAS1 writes 1 into the field, overriding bit 4 of capability byte
		// 107.
		if (jmodel != null && (jmodel.equals("SAS1"))) {
			fgSupportDbFpLock = 1;
		}
		return fgSupportDbFpLock;
	}

	public void setFgSupportDbFpLock(int fgSupportDbFpLock) {
		this.fgSupportDbFpLock = fgSupportDbFpLock;
	}
	int fgSupportAutoFocus;
	public int getFgSupportAutoFocus() {
		// When UIFuntionUtil.isOnlyDeDian() holds, this reports 1 for every device, whatever bit 2
		// of capability byte 107 said.
		if(UIFuntionUtil.isOnlyDeDian()){
			return 1;
		}
		return fgSupportAutoFocus;
	}

	public void setFgSupportAutoFocus(int fgSupportAutoFocus) {
		this.fgSupportAutoFocus = fgSupportAutoFocus;
	}

	public int getgSupportUartBt() {
		return gSupportUartBt;
	}

	public void setgSupportUartBt(int gSupportUartBt) {
		this.gSupportUartBt = gSupportUartBt;
	}

	/**
	 * Holds -1 until SetCapability stores its second argument.
	 */
	int newAtrr = -1;
	public void setNewAtrr(int newAtrr){
		this.newAtrr = newAtrr;
	}
	public int getNewAtrr(){
		return newAtrr;
	}

	int fgSupportEventPush = 0;
	public int getFgSupportEventPush() {
		return fgSupportEventPush;
    }

	public void setFgSupportEventPush(int fgSupportEventPush) {
		this.fgSupportEventPush = fgSupportEventPush;
	}

	int fgSupportIrSet = 0;
	public int getFgSupportIrSet() {
		return fgSupportIrSet;
	}

	public void setFgSupportIrSet(int fgSupportIrSet) {
		this.fgSupportIrSet = fgSupportIrSet;
	}

	int fgSupportEnvSet = 0;
	public int getFgSupportEnvSet() {
		return fgSupportEnvSet;
	}

	public void setFgSupportEnvSet(int fgSupportEnvSet) {
		this.fgSupportEnvSet = fgSupportEnvSet;
	}

	int fgSupportWatchPreset = 0;
	public int getFgSupportWatchPreset() {

		return fgSupportWatchPreset;
	}

	public void setFgSupportWatchPreset(int fgSupportWatchPreset) {
		this.fgSupportWatchPreset = fgSupportWatchPreset;
	}

	int fgSupportVideoFlip = 0;
	public int getFgSupportVideoFlip() {
		return fgSupportVideoFlip;
	}

	public void setFgSupportVideoFlip(int fgSupportVideoFlip) {
		this.fgSupportVideoFlip = fgSupportVideoFlip;
	}

	int fgSupportOsd = 0;
	public int getFgSupportOsd() {
		return fgSupportOsd;
	}

	public void setFgSupportOsd(int fgSupportOsd) {
		this.fgSupportOsd = fgSupportOsd;
	}

	int fgSupportMotion = 0;
	public int getFgSupportMotion() {
		return fgSupportMotion;
	}

	public void setFgSupportMotion(int fgSupportMotion) {
		this.fgSupportMotion = fgSupportMotion;
	}

	int fgSupportSpeaker = 0;
	public int getFgSupportSpeaker() {
		return fgSupportSpeaker;
	}

	public void setFgSupportSpeaker(int fgSupportSpeaker) {
		this.fgSupportSpeaker = fgSupportSpeaker;
	}

	public int getDwSupportMaxChannelNs() {
		return dwSupportMaxChannelNs;
	}

	public void setDwSupportMaxChannelNs(int dwSupportMaxChannelNs) {
		this.dwSupportMaxChannelNs = dwSupportMaxChannelNs;
	}
	public int fgSupportApMode;
	public int getFgSupportApMode() {
		return fgSupportApMode;
	}
	public void setFgSupportApMode(int fgSupportApMode) {
		this.fgSupportApMode = fgSupportApMode;
	}

	public int fgBak;
	public int getFgBak() {
		return fgBak;
	}

	public void setFgBak(int fgBak) {
		this.fgBak = fgBak;
	}
	public int fgBakk;
	public int getFgBakk() {
		return fgBakk;
	}

	public void setFgBakk(int fgBakk) {
		this.fgBakk = fgBakk;
	}

	int fgSupportAudioDuplex = 0;
	public int getFgSupportAudioDuplex() {
		return 0;
	}
	int fgSupportAudioIn = 0;
	public int getfgNoSupportAudioIn() {
		return 0;
	}
	public void setfgNoSupportAudioIn(int fgSupportAudioIn) {
		this.fgSupportAudioIn = fgSupportAudioIn;
	}

	int fgSupportUpg = 0;
	public int getFgSupportUpg() {
		return fgSupportUpg;
	}

	public void setFgSupportUpg(int fgSupportUpg) {
		this.fgSupportUpg = fgSupportUpg;
	}

	public int getFgSupportSetMotorTimer() {
		return fgSupportSetMotorTimer;
	}

	public void setFgSupportSetMotorTimer(int fgSupportSetMotorTimer) {
		this.fgSupportSetMotorTimer = fgSupportSetMotorTimer;
	}

	int fgSupportTimerRf = 0;
	public int getFgSupportTimerRf() {
		return fgSupportTimerRf;
	}

	public void setFgSupportTimerRf(int fgSupportTimerRf) {
		this.fgSupportTimerRf = fgSupportTimerRf;
	}

	int fgSupport1080p = 0;
	public int getFgSupport1080p() {
		return fgSupport1080p;
	}

	public void setFgSupport1080p(int fgSupport1080p) {
		this.fgSupport1080p = fgSupport1080p;
	}

	int fgSupportAfsk = 0;
	public int getFgSupportAfsk() {
		return fgSupportAfsk;
	}

	public void setFgSupportAfsk(int fgSupportAfsk) {
		this.fgSupportAfsk = fgSupportAfsk;
	}
	int fgSupportPir = 0;
	public int getFgSupportPir() {
		return fgSupportPir;
	}

	public void setFgSupportPir(int fgSupportPir) {
		this.fgSupportPir = fgSupportPir;
	}
	int fgSupportRF = 0;
	public int getFgSupportRF() {
		return fgSupportRF;
	}

	public void setFgSupportRF(int fgSupportRF) {
		this.fgSupportRF = fgSupportRF;
	}
	int fgSupportMotor = 0;
	public int getFgSupportMotor() {
		// Under isOnlyDeDian() this reports 1 regardless of bit 2 of the capability word.
		if(UIFuntionUtil.isOnlyDeDian()){
			return 1;
		}
		return fgSupportMotor;
	}

	public void setFgSupportMotor(int fgSupportMotor) {
		this.fgSupportMotor = fgSupportMotor;
	}

	public void setFgSupportAudioDuplex(int fgSupportAudioDuplex) {
		this.fgSupportAudioDuplex = fgSupportAudioDuplex;
	}

	int fgSupportBt = 0;
	public int getFgSupportBt() {
		return fgSupportBt;
	}

	public void setFgSupportBt(int fgSupportBt) {
		this.fgSupportBt = fgSupportBt;
	}

	int fgNoGlobalDefense = 0;
	public int getFgIrLedUseArrayLed() {
		return fgIrLedUseArrayLed;
	}

	public void setFgIrLedUseArrayLed(int fgIrLedUseArrayLed) {
		this.fgIrLedUseArrayLed = fgIrLedUseArrayLed;
	}

	public int getFgUseAudioAmpSw() {
		return fgUseAudioAmpSw;
	}

	public void setFgUseAudioAmpSw(int fgUseAudioAmpSw) {
		this.fgUseAudioAmpSw = fgUseAudioAmpSw;
	}

	public int getFgIrcutLineInverse() {
		return fgIrcutLineInverse;
	}

	public void setFgIrcutLineInverse(int fgIrcutLineInverse) {
		this.fgIrcutLineInverse = fgIrcutLineInverse;
	}

	public int getFgIrcutDrvUseAmp() {
		return fgIrcutDrvUseAmp;
	}

	public void setFgIrcutDrvUseAmp(int fgIrcutDrvUseAmp) {
		this.fgIrcutDrvUseAmp = fgIrcutDrvUseAmp;
	}

	public int getFgIrcutDetectInverse() {
		return fgIrcutDetectInverse;
	}

	public void setFgIrcutDetectInverse(int fgIrcutDetectInverse) {
		this.fgIrcutDetectInverse = fgIrcutDetectInverse;
	}

	public int getFgDsaCtrlMotor() {
		return fgDsaCtrlMotor;
	}

	public void setFgDsaCtrlMotor(int fgDsaCtrlMotor) {
		this.fgDsaCtrlMotor = fgDsaCtrlMotor;
	}

	public int getfgNoGlobalDefense() {
		return fgNoGlobalDefense;
	}
	public void setfgNoGlobalDefense(int fgNoGlobalDefense) {
		this.fgNoGlobalDefense = fgNoGlobalDefense;
	}

	public int getFgUseDsa() {
		return fgUseDsa;
	}

	public void setFgUseDsa(int fgUseDsa) {
		this.fgUseDsa = fgUseDsa;
	}


	int fgUartRecvEn;
	public int getFgUartRecvEn() {
		return fgUartRecvEn;
	}

	public void setFgUartRecvEn(int fgUartRecvEn) {
		this.fgUartRecvEn = fgUartRecvEn;
	}


	int fgUserSettingAr0130Type;
	public int getFgUserSettingAr0130Type() {
		return fgUserSettingAr0130Type;
	}

	public void setFgUserSettingAr0130Type(int fgUserSettingAr0130Type) {
		this.fgUserSettingAr0130Type = fgUserSettingAr0130Type;
	}
	int fgCmosResetDirNormal = 0;
	public int getFgCmosResetDirNormal() {
		return fgCmosResetDirNormal;
	}

	public void setFgCmosResetDirNormal(int fgCmosResetDirNormal) {
		this.fgCmosResetDirNormal = fgCmosResetDirNormal;
	}

	int fgSupportZibeeMode = 0;
	public int getFgSupportZibeeMode() {
		return fgSupportZibeeMode;
	}

	public void setFgSupportZibeeMode(int fgSupportZibeeMode) {
		this.fgSupportZibeeMode = fgSupportZibeeMode;
	}
	int fgConnWifiUseNl80211;
	public int getFgConnWifiUseNl80211() {
		return fgConnWifiUseNl80211;
	}

	public void setFgConnWifiUseNl80211(int fgConnWifiUseNl80211) {
		this.fgConnWifiUseNl80211 = fgConnWifiUseNl80211;
	}
	public int getFgDefaultEncodeModeIsNTSC() {
		return fgDefaultEncodeModeIsNTSC;
	}

	public void setFgDefaultEncodeModeIsNTSC(int fgDefaultEncodeModeIsNTSC) {
		this.fgDefaultEncodeModeIsNTSC = fgDefaultEncodeModeIsNTSC;
	}

	int fgSupportPreset = 0;
	public int getFgSupportPreset() {
		return fgSupportPreset;
	}

	public void setFgSupportPreset(int fgSupportPreset) {
		this.fgSupportPreset = fgSupportPreset;
	}

	int fgSupportFullView = 0;
	int fgNoSupport720P = 0;
	public int getFgNoSupport720P() {
		return fgNoSupport720P;
	}

	public void setFgNoSupport720P(int fgNoSupport720P) {
		this.fgNoSupport720P = fgNoSupport720P;
	}
	int fgSupportSummerTime = 0;
	public int getFgSupportSummerTime() {
		return fgSupportSummerTime;
	}

	public void setFgSupportSummerTime(int fgSupportSummerTime) {
		this.fgSupportSummerTime = fgSupportSummerTime;
	}

	/**
	 * Resolves full-view support in a fixed order. The app-wide no-full-view switch gives 0,
	 * models AA08 and A000 give 0, and W001 and W000 give 1. isFindcamCompany() and the
	 * device-driven mode return the stored bit, and the debug switch gives 1. Otherwise low-power
	 * doorbells (when enabled app-wide) and DbFpLock devices give 1, else the stored bit. For
	 * example, model W000 gives 1 even if bit 1 of capability byte 106 was 0.
	 */
	public int getFgSupportFullView() {
		if(UIFuntionUtil.showNoFullView()){
			return 0;
		}
		if(jmodel != null && (jmodel.equals("AA08")||jmodel.equalsIgnoreCase("A000"))){
			return 0;
		}
		if (this.jmodel != null && (this.jmodel.equals("W001") || this.jmodel.equalsIgnoreCase("W000"))) {
			return 1;
		}
		if(UIFuntionUtil.isFindcamCompany()){
			return  fgSupportFullView;
		}
		if (UIFuntionUtil.useDeviceFullViewFuntion()) {
			return fgSupportFullView;
		} else if (MyActivityMix_UbiaApplication.DEBUGFullVIEW) {
			return 1;
		} else {
			if (isLowPowerDevice && UIFuntionUtil.isDoorBellUseFullview()) {
				return 1;
			}
			if (this.fgSupportDbFpLock == 1) {
				return 1;
			}
		}
		return fgSupportFullView;
	}

	public void setFgSupportFullView(int fgSupportFullView) {
		this.fgSupportFullView = fgSupportFullView;
	}

	int fgSupportSoundAlarm = 0;
	public int getFgSupportSoundAlarm() {
		return fgSupportSoundAlarm;
	}

	public void setFgSupportSoundAlarm(int fgSupportSoundAlarm) {
		this.fgSupportSoundAlarm = fgSupportSoundAlarm;
	}
	int fgSupportXiaomiPush = 0;

	public int getFgSupportXiaomiPush() {
		return fgSupportXiaomiPush;
	}

	public void setFgSupportXiaomiPush(int fgSupportXiaomiPush) {
		this.fgSupportXiaomiPush = fgSupportXiaomiPush;
	}

	int fgSupportMusicXMLY = 0;
	int fgSupportUserKeyEncript = 0;

	/**
	 * Only China-region settings can report this feature. Even there, low-power devices, P2P
	 * versions below 0x12 (including the unreported 0) and the HAICHUI build return 0 before the
	 * stored bit is read.
	 */
	public int getFgSupportMusicXMLY() {
    	if(MyActivityMix_UbiaApplication.isChinaSetting()){
			if(isLowPowerDevice){
            	return 0;
            }
            if(bP2pVersion < 0x12){
            	return 0;
            }
    		if(UIFuntionUtil.showHAICHUI()){
    			return 0;
    		}
    		return fgSupportMusicXMLY;
    	}
    	return 0;
	}

	public void setFgSupportMusicXMLY(int fgSupportMusicXMLY) {
		this.fgSupportMusicXMLY = fgSupportMusicXMLY;
	}

	public int getChannelIndex() {
		return channelIndex;
	}

	public void setChannelIndex(int channelIndex) {
		this.channelIndex = channelIndex;
	}

	/**
	 * Synchronized, and returns the live internal list rather than a copy, so iteration can see
	 * changes made later by update() or setNvrList.
	 */
	public synchronized List<DeviceInfo> getNvrList() {
		LogHelper.d(this.UID+"  nvrList.size:"+nvrList.size());
		return nvrList;
	}
	/**
	 * Replaces the contents in place: it clears the list, then adds every element of the given
	 * list. The elements themselves are shared, not cloned.
	 */
	public synchronized void setNvrList(List<DeviceInfo> nvrList) {
		this.nvrList.clear();
		this.nvrList.addAll(nvrList);
		LogHelper.d("nvrList.size:"+nvrList.size());
	}
	public void setSearchResult(byte[] data) {
		this.nvrDeviceId = Packet.byteArrayToInt_Little(data, 0);
		this.nvrIp = Packet.byteArrayToInt_Little(data, 4);
		this.nvrIpStr = ((nvrIp >> 24) & 0xFF) + "." + ((nvrIp >> 16) & 0xFF)
				+ "." + ((nvrIp >> 8) & 0xFF) + "." + ((nvrIp) & 0xFF);
		byte macTemp[] = new byte[8];
        System.arraycopy(data, 12, macTemp, 0,macTemp.length);

        // Each MAC byte becomes two lowercase hex digits joined by "-"; for example, bytes 0A and
        // 1B start "0a-1b". The first byte assigns rather than appends, so an earlier macAddress
        // is replaced.
        for(int i=0; i<macTemp.length; i++){
        	String str=Integer.toHexString(macTemp[i]&0XFF);
        	if(str.length()==1){
        		str="0"+str;
        	}
        	if(i!=0){
        		this.macAddress += "-"+str;
        	}else{
        		this.macAddress=str;
        	}
        }
		int tmpSave = Packet.byteArrayToInt_Little(data, 20);
		// Bit 0 can only set isSave, so a clear bit leaves an earlier true in place. Bits 1-8 give
		// the IPC type, and only the values 0 and 1 change channelIpcType.
		if ((tmpSave & 0x01) == 0X01) {
			this.isSave = true;
		}
		int ipcType = (tmpSave >>> 0x01) & 0XFF;
		if (ipcType == 0X00) {
			this.channelIpcType = 0x00;
		} else if (ipcType == 0X01) {
			this.channelIpcType = 0X01;
		}
	}

	/**
	 * Decodes a child-channel reply into this object: the channel int at offset 0, a 32-byte name
	 * at offset 4 and the state int at offset 36. State 1 marks the child online, and any other
	 * value marks it offline.
	 */
	public void getNvrDevice(byte[] data) {
		this.iChannel = Packet.byteArrayToInt_Little(data, 0);

		byte name[] = new byte[32];
		System.arraycopy(data, 4, name, 0, name.length);
		this.nickName = StringUtils.getStringFromByte(name);
		this.iState = Packet.byteArrayToInt_Little(data, 36);

		if(this.iState==1){
			this.online=true;
			this.offline=false;
		}else{
			this.online = false;
			this.offline = true;

		}
		LogHelper.tipOutPut(getClass().getSimpleName(), UID + " NVR respon Get iChannel = " + iChannel + " , deviceName = " + nickName + " , iState = " + iState);
	}

	public int getiChannel() {
		return iChannel;
	}

	public void setiChannel(int iChannel) {
		this.iChannel = iChannel;
	}

	/**
	 * Reading the state also rewrites online and offline from it, with 1 meaning online. A child's
	 * flags therefore follow iState whenever it is read, for example in update() and copyFrom.
	 */
	public int getiState() {
		if(this.iState==1){
			this.online=true;
			this.offline=false;
		}else{
			this.online = false;
			this.offline = true;
		}
		return iState;
	}

	public void setiState(int iState) {
		this.iState = iState;
	}

	public int getNvrDeviceId() {
		return nvrDeviceId;
	}

	public void setNvrDeviceId(int nvrDeviceId) {
		this.nvrDeviceId = nvrDeviceId;
	}

	public int getNvrIp() {
		return nvrIp;
	}

	public void setNvrIp(int nvrIp) {
		this.nvrIp = nvrIp;
	}

	public String getNvrIpStr() {
		return nvrIpStr;
	}

	public void setNvrIpStr(String nvrIpStr) {
		this.nvrIpStr = nvrIpStr;
	}

	public boolean isSave() {
		return isSave;
	}

	public void setSave(boolean isSave) {
		this.isSave = isSave;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public int getNvrMaxChannelNs() {
		return nvrMaxChannelNs;
	}

	/**
	 * Stores the channel count. For Hs devices it also rebuilds tempNvrList with one child per
	 * channel, each with its own play node created for this UID in lowercase and channel i. The
	 * children are only staged here; nvrList is not updated.
	 */
	public void setNvrMaxChannelNs(int nvrMaxChannelNs) {
		this.nvrMaxChannelNs = nvrMaxChannelNs;

		if(isHsDevice){
			this.mHs_PlayNode.dev_ch_num = nvrMaxChannelNs;
			this.tempNvrList.clear();
			for(int i = 0; i< nvrMaxChannelNs; i++){
				DeviceInfo device =new DeviceInfo();
				device.viewAccount = this.mHs_PlayNode.dev_user;
				device.viewPassword = this.mHs_PlayNode.dev_passaword;
				device.UID=this.UID.toLowerCase();
				device.isNvr=true;
				device.UUID = this.UID.toLowerCase();
				device.iChannel=i;
				// The numeric addition happens before the string concatenation, so channel 0 is
				// named "1" and channel 3 is named "4".
				device.nickName=device.iChannel+1+"";
				device.iState=1;
				device.online=true;
				device.offline=false;
				device.isHsDevice=true;
				this.mHs_PlayNode.setRoute(this.UID.toLowerCase());
				device.mHs_PlayNode =  Class_0604_PlayNode.CreateData(this.UID.toLowerCase(), this.mHs_PlayNode.dev_user,this.mHs_PlayNode.dev_passaword, device.nickName,1,i);

				device.mHs_PlayNode.setRoute(this.UID.toLowerCase());
				device.mHs_PlayNode.setNode_type(1);
				device.mHs_PlayNode.isDvr();
				device.mHs_PlayNode.dev_ch_num = nvrMaxChannelNs;
				tempNvrList.add(device);
			}
		}




	}

	public int getNvrApMode() {
		return nvrApMode;
	}

	public void setNvrApMode(int nvrApMode) {
		this.nvrApMode = nvrApMode;
	}

	public int getRecodeTypeForNvr() {
		return recodeTypeForNvr;
	}

	public void setRecodeTypeForNvr(int recodeTypeForNvr) {
		this.recodeTypeForNvr = recodeTypeForNvr;
	}

	public void setFgFullViewDevInstallWay(byte b) {

		this.fgFullViewDevInstallWay = b;

	}



	public byte getFgEnableSummerTime() {
		return fgEnableSummerTime;
	}

	public void setFgEnableSummerTime(byte fgEnableSummerTime) {
		this.fgEnableSummerTime = fgEnableSummerTime;
	}

	public byte getFgEnableUserKeyEncrypt() {
		return fgEnableUserKeyEncrypt;
	}

	public void setFgEnableUserKeyEncrypt(byte fgEnableUserKeyEncrypt) {
		this.fgEnableUserKeyEncrypt = fgEnableUserKeyEncrypt;
	}

	byte fgEnableSummerTime;
	byte fgEnableUserKeyEncrypt;

	public byte getBitAlarmSoundSwitch() {
		return bitAlarmSoundSwitch;
	}
	public void setBitAlarmSoundSwitch(byte bitAlarmSoundSwitch) {
		this.bitAlarmSoundSwitch = bitAlarmSoundSwitch;
	}
	/**
	 * Splits four single-bit flags from one byte: bit 0 alarm sound switch, bit 1 summer time, bit
	 * 2 user-key encryption, bit 3 full-view install way. For example, 0x0B sets bits 0, 1 and 3.
	 */
	public void SetCapability75(byte b) {

		this.setBitAlarmSoundSwitch((byte) (b&0x01));
		this.setFgEnableSummerTime((byte) ((b>>1)&0x01));
		this.setFgEnableUserKeyEncrypt((byte) ((b>>2)&0x01));
		this.setFgFullViewDevInstallWay((byte) ((b>>3)&0x01));

	}
	/**
	 * Bits 0-5 map in order to no-720P, full view, summer time, the push flag, sound alarm and the
	 * music feature; bits 6-7 are ignored.
	 */
	public void SetCapability106(byte b) {

		this.setFgNoSupport720P((b&0x01));
		this.setFgSupportFullView((b>>1)&0x01);
		this.setFgSupportSummerTime((b>>2)&0x01);
		this.setFgSupportXiaomiPush((b>>3)&0x01);
		this.setFgSupportSoundAlarm((b>>4)&0x01);
		this.setFgSupportMusicXMLY((b>>5)&0x01);
	}

	/**
	 * Bits 0 and 1 give the PTZ level and version limits, and bits 2, 4, 5, 6 and 7 give auto
	 * focus, DbFpLock, OSS server, white light and PTZ detection. Bit 3 is not read.
	 */
	public void SetCapability107(byte b) {

		this.setFgNoSupportPtzFuncLevel((b&0x01));
		this.setFgNoSupportPtzFuncVer(((b>>1)&0x01));
		this.setFgSupportAutoFocus((b>>2)&0x01);
		this.setFgSupportDbFpLock((b>>4)&0x01);
		this.setFgSupportOssServer((b>>5)&0x01);
		this.setFgSupportWhiteLight(((b>>6)&0x01));
		this.setfgSupportDetectionPTZ(((b>>7)&0x01));
	}

	/**
	 * Spreads the main capability word over the flag setters. Bit 0 sets fgSupportPir, bits 1-4
	 * RF, motor, audio duplex and Bt, bit 14 P2P_2, bit 15 UART Bt and bit 16 fgUseDsa. Bits 18-19
	 * form the two-bit fgUserSettingAr0130Type, and bit 31 sets fgIsCamera, so a negative word
	 * marks a camera. Bit 30 is not decoded, and newAttr1 is stored as given.
	 */
	public void SetCapability(int value, int newAttr1) {
		if (debugEnable) {
			// Integer.MAX_VALUE has bit 31 clear, so debug mode sets fgIsCamera to 0 while turning
			// every other decoded flag on.
			value = Integer.MAX_VALUE;
		}
		this.setFgSupportPir(value&0x01);
		this.setFgSupportRF(((value>>1)&0x01));
		this.setFgSupportMotor(((value>>2)&0x01));
		this.setFgSupportAudioDuplex((value>>3)&0x01);
		this.setFgSupportBt((value>>4)&0x01);
		this.setFgIrLedUseArrayLed(((value>>5)&0x01));
		this.setFgUseAudioAmpSw((value>>6)&0x01);
		this.setFgIrcutLineInverse((value>>7)&0x01);
		this.setFgIrcutDrvUseAmp((value>>8)&0x01);
		this.setFgIrcutDetectInverse((value>>9)&0x01);
		this.setFgDsaCtrlMotor((value>>10)&0x01);
		this.setfgNoGlobalDefense((value>>11)&0x01);
		this.setFgSupport1080p((value>>12)&0x01);
		this.setFgSupportAlarmSoundSwitch((value>>13)&0x01);
		this.setFgSupportP2P_2((value>>14)&0x01);
		this.setFgUseDsa((value>>16)&0x01);
		this.setFgUartRecvEn((value>>17)&0x01);
		this.setFgUserSettingAr0130Type((value>>18)&0x03);
		this.setFgCmosResetDirNormal((value>>20)&0x01);
		this.setFgSupportZibeeMode((value>>21)&0x01);
		this.setFgConnWifiUseNl80211((value>>22)&0x01);
		this.setFgDefaultEncodeModeIsNTSC((value>>23)&0x01);
		this.setFgSupportPreset((value>>24)&0x01);
		this.setFgSupportUpg((value>>25)&0x01);
		this.setFgSupportSetMotorTimer((value>>26)&0x01);
		this.setFgSupportTimerRf((value>>27)&0x01);
		this.setFgSupportAfsk((value>>28)&0x01);
		this.setfgNoSupportAudioIn((value>>29)&0x01);
		this.setFgIsCamera((value>>31)&0x01);
		this.setNewAtrr(newAttr1);
		this.setgSupportUartBt((value>>15)&0x01);

	}

	public int getFgSupportLocalPlay() {
		return fgSupportLocalPlay;
	}

	public void setFgSupportLocalPlay(int fgSupportLocalPlay) {
		this.fgSupportLocalPlay = fgSupportLocalPlay;
	}

	public int getFgPlayFlashMusic() {
		return fgPlayFlashMusic;
	}



	public void setFgPlayFlashMusic(int fgPlayFlashMusic) {
		this.fgPlayFlashMusic = fgPlayFlashMusic;
	}

	public int getFgForceRecordControl() {
		return fgForceRecordControl;
	}

	public void setFgForceRecordControl(int fgForceRecordControl) {
		this.fgForceRecordControl = fgForceRecordControl;
	}

	public int getFgIpcDevCfgDingDong() {
		return fgIpcDevCfgDingDong;
	}

	public void setFgIpcDevCfgDingDong(int fgIpcDevCfgDingDong) {
		this.fgIpcDevCfgDingDong = fgIpcDevCfgDingDong;
	}

	public int getFgCmosFlip90() {
		return fgCmosFlip90;
	}

	public void setFgCmosFlip90(int fgCmosFlip90) {
		this.fgCmosFlip90 = fgCmosFlip90;
	}

	public int getFgUse4GModule() {
		return fgUse4GModule;
	}

	public void setFgUse4GModule(int fgUse4GModule) {
		this.fgUse4GModule = fgUse4GModule;
	}

	/**
	 * Returns false when UIFuntionUtil.isOnlyEZCam() or isOnlyHunting() holds. Otherwise bit 16 of
	 * capability word 2 wins. Without that bit, only models shorter than five characters that
	 * contain C31 or C32 qualify: "C32" gives true, "C32A1" gives false.
	 */
	public boolean getFgPirAlarmModeKaansky() {
		if(UIFuntionUtil.isOnlyEZCam() ||UIFuntionUtil.isOnlyHunting()){
			return false;
		}

		if(fgPirAlarmMode1 == 1){
			return  true;
		}else if(jmodel.length()<5){
			if(jmodel.contains("C32")||jmodel.contains("C31")){
				return true;
			}
		}

		return  false;
	}


	public void setFgPirAlarmMode1(int fgPirAlarmMode1) {
		this.fgPirAlarmMode1 = fgPirAlarmMode1;
	}
	/**
	 * The low 7 bits give the time-zone table id (0..127); bit 11 and bits 18-19 are skipped. For
	 * example, 0x10085 gives fgTimeZoneTab 5, fgResetMotorHMirror 1 from bit 7 and fgPirAlarmMode1
	 * 1 from bit 16.
	 */
	public void SetCapability2(int value) {

		this.setFgTimeZoneTab((value)&0x7f);
		this.setFgResetMotorHMirror((value>>7)&0x01);
		this.setFgResetMotorVMirror((value>>8)&0x01);
		this.setFgWiFiPowerControl((value>>9)&0x01);
		this.setFgSigLedOn((value>>10)&0x01);
		this.setFgIpcDevCfgDingDong((value>>12)&0x01);
		this.setFgForceRecordControl((value>>13)&0x01);
		this.setFgCmosFlip90((value>>14)&0x01);
		this.setFgUse4GModule((value>>15)&0x01);
		this.setFgPirAlarmMode1((value>>16)&0x01);
		this.setFgPlayFlashMusic((value>>17)&0x01);
		this.setFgSupportLocalPlay((value >>20)&0x01);

	}

	public int getFgTimeZoneTab() {
		return fgTimeZoneTab;
	}

	public void setFgTimeZoneTab(int fgTimeZoneTab) {
		this.fgTimeZoneTab = fgTimeZoneTab;
	}

	public int getFgResetMotorHMirror() {
		return fgResetMotorHMirror;
	}

	public void setFgResetMotorHMirror(int fgResetMotorHMirror) {
		this.fgResetMotorHMirror = fgResetMotorHMirror;
	}

	public int getFgResetMotorVMirror() {
		return fgResetMotorVMirror;
	}

	public void setFgResetMotorVMirror(int fgResetMotorVMirror) {
		this.fgResetMotorVMirror = fgResetMotorVMirror;
	}

	public int getFgWiFiPowerControl() {
		return fgWiFiPowerControl;
	}

	public void setFgWiFiPowerControl(int fgWiFiPowerControl) {
		this.fgWiFiPowerControl = fgWiFiPowerControl;
	}

	public int getFgSigLedOn() {
		return fgSigLedOn;
	}

	public void setFgSigLedOn(int fgSigLedOn) {
		this.fgSigLedOn = fgSigLedOn;
	}

	public int getFgSupportAlarmSoundSwitch() {
			return fgSupportAlarmSoundSwitch;
		}
		public void setFgSupportAlarmSoundSwitch(int fgSupportAlarmSoundSwitch) {
			this.fgSupportAlarmSoundSwitch = fgSupportAlarmSoundSwitch;
		}
	/**
	 * Copies the general settings reply. A saved model string of three or more characters takes
	 * precedence over the jmodel argument. pirsetting here overwrites the copy that
	 * setSettingInfomation took from pir_enable, and isNewSettingParams is set on every call.
	 * reserve must reach offset 83; GMTDIFF and nGMTDiffMin come from reserve[69] and reserve[73]
	 * as signed bytes, so negative offsets survive.
	 */
	public void setSettingParam(String jmodel, String jvendor, int version, int sdTotal, int sdFree, int valid,
								int videoquality, int videoflips, int envmode, int motionsensitivity, int alarmmode, int recordmode,
								int videomode, int pirsetting, int irsetting, int speakervolume, int micvolume, int Xstep_total, int Xstep_pos,
								int Ystep_total, int Ystep_pos, int zoomsetting, int nGMTDiff, int osdEnable,
								int MotionEnableSwitch, int ir_led_mode, int ExDevcie_IP, byte reserve[],
								String dwUbootVer, String dwEnvVer, String dwKernelVer, String dwRootfsVer,
								String sAppVer, int fgSupportWatchPreset1,int bitSummerTimeSwitch) {

		String mode = PreferenceUtil.getInstance().getString("DEVICE_MODE_STR" + UID);
		if (!"".equals(mode) && mode.length() > 2) {
			this.jmodel = mode;
		} else {
			this.jmodel = jmodel;
		}
		this.jvendor = jvendor;
		this.version = version;

		this.sdTotal = sdTotal;
		this.sdFree = sdFree;

		this.valid = valid;
		this.videoquality = videoquality;
		this.videoflips = videoflips;
		this.envmode = envmode;
		this.motionsensitivity = motionsensitivity;
		this.alarmmode = alarmmode;
		this.recordmode = recordmode;
		this.pirsetting = pirsetting;
		this.irsetting = irsetting;
		this.speakervolume = speakervolume;
		this.micvolume = micvolume;
		this.Xstep_total = Xstep_total;
		this.Xstep_pos = Xstep_pos;
		this.Ystep_total = Ystep_total;
		this.Ystep_pos = Ystep_pos;
		this.zoomsetting = zoomsetting;

		this.nGMTDiff = nGMTDiff;
		this.osdEnable = osdEnable;
		this.MotionEnableSwitch = MotionEnableSwitch;
		this.ir_led_mode = ir_led_mode;

		// device IP is stored at offset 80 of the reserve block
		int tempPosition = 80;
		int ipInt = Packet.byteArrayToInt_Little(reserve, tempPosition);
		int ip1 = (ipInt >> 24) & 0XFF;
		int ip2 = (ipInt >> 16) & 0XFF;
		int ip3 = (ipInt >> 8) & 0XFF;
		int ip4 = ipInt & 0XFF;
		String tempIpcIp = ip1 + "." + ip2 + "." + ip3 + "." + ip4;
		if (!tempIpcIp.contains("0.0.0")) {
			this.ipcIp = tempIpcIp;
		}
		this.dwUbootVer = dwUbootVer;
		this.dwEnvVer = dwEnvVer;
		this.dwKernelVer = dwKernelVer;
		this.dwRootfsVer = dwRootfsVer;
		this.sAppVer = sAppVer;
		isNewSettingParams = true;
		this.fgSupportWatchPreset = fgSupportWatchPreset1;

        this.bitSummerTimeSwitch = bitSummerTimeSwitch;
		this.GMTDIFF = reserve[69];
		this.nGMTDiffMin = reserve[73];
	}

	/**
	 * Receives the recorder's child list from an Observable; data must be a List of DeviceInfo or
	 * null, or the cast fails. A null or empty list clears nvrList, and a list of a different size
	 * replaces its contents. A list of the same size is merged by channel, copying name and state
	 * onto the existing objects so references held elsewhere stay valid. tempNvrList is cleared in
	 * every case.
	 */
	@Override
	public void update(Observable observable, Object data) {
		@SuppressWarnings("unchecked")
		List<DeviceInfo> list = (List<DeviceInfo>) data;
		if (list != null && list.size() > 0) {
			if (nvrList.size() != list.size()) {
				nvrList.clear();
				LogHelper.d("nvrList.size:" + nvrList.size());
				setNvrList(list);
			} else {
				for (int i = 0; i < nvrList.size(); i++) {
					for (int j = 0; j < list.size(); j++) {
						if (nvrList.get(i).getiChannel() != list.get(j).getiChannel()) {
							continue;
						}
						if (!nvrList.get(i).nickName.equals(list.get(j).nickName)) {
							nvrList.get(i).nickName = list.get(j).nickName;
						}
						// The incoming child's getiState also syncs that child's flags. setiState
						// stores the value but leaves the existing child's online flags alone
						// until its own getiState runs.
						nvrList.get(i).setiState(list.get(j).getiState());
						break;
					}
				}
			}
		} else {
			nvrList.clear();
		}
		tempNvrList.clear();
	}

	/**
	 * Updates only the first child whose channel matches; with no match the list is unchanged.
	 * online and offline follow only when getiState is next read.
	 */
	public void setChildDevConnectionState(int channel, int state) {
		for (int i = 0; i < nvrList.size(); i++) {
			if (nvrList.get(i).getiChannel() == channel) {
				nvrList.get(i).setiState(state);
				break;
			}
		}
	}

	/**
	 * Turns null or empty into "", so callers always get a non-null string.
	 */
	public String getIpcIp() {
		if (ipcIp != null && !ipcIp.isEmpty()) {
			return ipcIp;
		}
		return "";
	}

	public void setIpcIp(String ipcIp) {
		this.ipcIp = ipcIp;
	}

	public DevIpInfo getDii() {
		return dii;
	}

	public void setDii(DevIpInfo dii) {
		this.dii = dii;
	}

	/**
	 * Returns the full-view decision from getFgSupportFullView rather than the vrmode field.
	 */
	public int getVrmode() {
		return getFgSupportFullView();
	}

	public void setVrmode(int vrmode) {
		this.vrmode = vrmode;
	}

	/**
	 * When neither showFindCamInstallMode() nor isKeeperplus() holds, this returns the bit from
	 * capability byte 75 (0 or 1). Otherwise an installmode of 0 or -1 (the default) reports 4, 1
	 * reports as 2, and any other value reports as itself; for example, 3 gives 3.
	 */
	public int getInstallmode() {
		if (!UIFuntionUtil.showFindCamInstallMode() && !UIFuntionUtil.isKeeperplus()) {
			return fgFullViewDevInstallWay;
		}
		if (installmode != 0 && installmode != -1) {
			return installmode == 1 ? 2 : installmode;
		}
		return 4;
	}

	public void setInstallmode(int installmode) {
		this.installmode = installmode;
	}

	/**
	 * Refreshes snapShoturl from the file first, then stores a copy of a usable bitmap; a null or
	 * recycled bitmap leaves the cached snapshot unchanged. Images wider than 720 pixels are
	 * halved, so 1280x720 becomes 640x360.
	 */
	public void setSnapshot(Bitmap bitmap) {
		File file=new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL+UID+"/"+UID+".jpg");
		if(file.exists())
		{
			snapShoturl = "file://"+file.getAbsoluteFile();
		}
		if (bitmap != null && !bitmap.isRecycled()) {
			Matrix matrix = new Matrix();
			if (bitmap.getWidth() > 720) {
				matrix.postScale(0.5f, 0.5f);
				snapshot = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			} else {
				snapshot = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
			}
			if (UIFuntionUtil.isCornnerTopSnapshot()) {
				snapshot = BitmapUtil.toRoundCornerTop(bitmap,
						dpUtils.px2dp(MyActivityMix_UbiaApplication.getInstance(), 30.0f));
			}
		}
	}

	/**
	 * With isOnlyCSee() it always uses the default drawable. A cached, unrecycled snapshot is
	 * returned directly unless this is a recorder host in multi-channel or NVR UI mode on a
	 * non-DeDian build. In that case an existing last-snap file keeps the cached image (rounded
	 * from the file when corner rounding is on), and otherwise the default drawable replaces it.
	 * With no cache, the last-snap file and then the default drawable are used. The result is
	 * stored back into snapshot.
	 */
	public Bitmap getSnapshot() {
		if (UIFuntionUtil.isOnlyCSee()) {
			return getCseeSnapshot();
		}
		// The corner radius is 30 px converted through dpUtils.px2dp for the current screen.
		int corner = dpUtils.px2dp(MyActivityMix_UbiaApplication.getInstance(), 30.0f);
		if (snapshot != null && !snapshot.isRecycled()) {
			if (!MyActivityMix_UbiaApplication.ISMULTICHANNELMODEOPEN && !UIFuntionUtil.showNVRUI() || !isNvrHost
					|| UIFuntionUtil.isOnlyDeDian()) {
				return snapshot;
			}
			Bitmap lastSnap = FileUtils.getlastsnap(this);
			if (lastSnap != null) {
				if (UIFuntionUtil.isCornnerTopSnapshot()) {
					snapshot = BitmapUtil.toRoundCornerTop(lastSnap, corner);
				}
				return snapshot;
			}
			snapshot = BitmapFactory.decodeResource(MyActivityMix_UbiaApplication.getInstance().getResources(),
					R.drawable.image_findmycamera_home_pics_defualt);
			if (UIFuntionUtil.isCornnerTopSnapshot()) {
				snapshot = BitmapUtil.toRoundCornerTop(snapshot, corner);
			}
			return snapshot;
		}
		Bitmap lastSnap = FileUtils.getlastsnap(this);
		if (lastSnap != null) {
			snapshot = lastSnap;
			if (UIFuntionUtil.isCornnerTopSnapshot()) {
				snapshot = BitmapUtil.toRoundCornerTop(lastSnap, corner);
			}
			return snapshot;
		}
		snapshot = BitmapFactory.decodeResource(MyActivityMix_UbiaApplication.getInstance().getResources(),
				R.drawable.image_findmycamera_home_pics_defualt);
		if (UIFuntionUtil.isCornnerTopSnapshot()) {
			snapshot = BitmapUtil.toRoundCornerTop(snapshot, corner);
		}
		return snapshot;
	}

	/**
	 * Always decodes a fresh default drawable, replacing any cached snapshot.
	 */
	public Bitmap getCseeSnapshot() {
		int corner = dpUtils.px2dp(MyActivityMix_UbiaApplication.getInstance(), 30.0f);
		snapshot = BitmapFactory.decodeResource(MyActivityMix_UbiaApplication.getInstance().getResources(),
				R.drawable.image_findmycamera_home_pics_defualt);
		if (UIFuntionUtil.isCornnerTopSnapshot()) {
			snapshot = BitmapUtil.toRoundCornerTop(snapshot, corner);
		}
		return snapshot;
	}

	private int telravioDeviceStatus = -1;
	public int getTelravioDeviceStatus(){
		LogHelper.d("",UID+"  布撤防     getTelravioDeviceStatus:"+telravioDeviceStatus+" this.getP2pVersion()："+getP2pVersion());
		return telravioDeviceStatus;
	}
	/**
	 * Logs the value before storing it. For P2P versions 1 to 7, 1 is stored as 0 and 0 as 1;
	 * other values, and versions 0 or above 7, are stored unchanged. For example, version 5 with
	 * status 1 stores 0.
	 */
	public void setTelravioDeviceStatus(int telravioDeviceStatus){
		LogHelper.d("",UID+"  布撤防     telravioDeviceStatus:"+telravioDeviceStatus+" this.getP2pVersion()："+getP2pVersion());
		// older firmware reports the arm/disarm state inverted
		if(getP2pVersion() <= 0x07 && getP2pVersion() != 0){
			if(telravioDeviceStatus==1){
				this.telravioDeviceStatus = 0;
			}else if(telravioDeviceStatus==0){
				this.telravioDeviceStatus = 1;
			}else{
				this.telravioDeviceStatus = telravioDeviceStatus;
			}
		}else{
			this.telravioDeviceStatus = telravioDeviceStatus;
		}
	}
	int fgSupportP2P_2 = 0;
	public int getFgSupportP2P_2() {
		return fgSupportP2P_2;
	}

	public void setFgSupportP2P_2(int fgSupportP2P_2) {
		this.fgSupportP2P_2 = fgSupportP2P_2;
	}
	public boolean isSelectedSendBroadcastDevice() {
		return isSelectedSendBroadcastDevice;
	}

	public void setSelectedSendBroadcastDevice(boolean isSelectedSendBroadcastDevice) {
		this.isSelectedSendBroadcastDevice = isSelectedSendBroadcastDevice;
	}
	/**
	 * setSettingParam sets GMTDIFF from reserve[69], nGMTDiffMin from reserve[73] and nGMTDiff
	 * from its own argument.
	 */
	public int GMTDIFF = 0;
	public int nGMTDiff = 0;
	public int nGMTDiffMin = 0;
	int fgNoSupportPtzFuncVer;
	public int getFgNoSupportPtzFuncVer() {
		return fgNoSupportPtzFuncVer;
	}
	public void setFgNoSupportPtzFuncVer(int value) {
		this.fgNoSupportPtzFuncVer = value;
	}
	int fgNoSupportPtzFuncLevel;
	public int getFgNoSupportPtzFuncLevel() {
		return fgNoSupportPtzFuncLevel;
	}
	public void setFgNoSupportPtzFuncLevel(int value) {
		this.fgNoSupportPtzFuncLevel = value;
	}

	public int getFgCfgPtzcruise() {
		return fgCfgPtzcruise;
	}
	public void setFgCfgPtzcruise(int fgCfgPtzcruise) {
		this.fgCfgPtzcruise = fgCfgPtzcruise;
	}

	public int getFgPtzCuriseEnable() {
		return fgPtzCuriseEnable;
	}

	public void setFgPtzCuriseEnable(int fgPtzCuriseEnable) {
		this.fgPtzCuriseEnable = fgPtzCuriseEnable;
	}

	public boolean isNewSettingParams = false;
	int fgIpcDevCfgDingDong;
	int fgForceRecordControl;
	int fgCmosFlip90;
	int fgUse4GModule;
	int fgPirAlarmMode1;

	int fgSupportLocalPlay;
	int fgPlayFlashMusic;
	private int fgYunEnable;

	int fgSigLedOn;

	int fgWiFiPowerControl;

	int fgResetMotorVMirror;

	int fgResetMotorHMirror;

	int fgTimeZoneTab;

	int fgSupportAlarmSoundSwitch;

	/**
	 * Marks the device disconnected and drops its BLE handle like reSetConnect, but records
	 * connectionStatus 12, connect_count 1 and LoginCount 1 instead of 7, 0 and -1.
	 */
	public void setSleep() {
		this.bleDevice = null;
		this.Status = "";
		this.online = false;
		this.offline = true;
		this.lineing = false;
		this.connect_count = 1;
		connectionStatus = 12;
		LoginCount = 1;
	}
	public void reSetConnect() {
		this.bleDevice = null;
		this.Status = "";
		this.online = false;
		this.offline = true;
		this.lineing = false;
		this.connect_count = 0;
		connectionStatus = 7;
		LoginCount = -1;
	}
	/**
	 * Frame 0 is getLogInfo itself and frame 1 its caller, so frame 2 describes the method one
	 * level further up the stack.
	 */
	private static final String getLogInfo(String msg)
	{
		StackTraceElement ste = new Exception().getStackTrace()[2];
		return String.format("com.wise.telravio7  File:%s, Function:%s, Line:%d, ThreadId:%d, %s",
				ste.getFileName(), ste.getMethodName(), ste.getLineNumber(), Thread.currentThread().getId(), msg);
	}

	public int getFgYunEnable() {
		if (UIFuntionUtil.isFindcamCompany()) {
			return 0;
		}
		return 0;
	}

	public boolean getYunVisable() {
		if (UIFuntionUtil.isFindcamCompany()) {
			return false;
		}
		return false;
	}

	public void setFgYunEnable(int fgYunEnable) {
		this.fgYunEnable = fgYunEnable;
	}

	public void setTempStartCheck_Sensitivity(int start_check_min_tp, int sensitivity){
		this.start_check_min_tp = start_check_min_tp;
		this.sensitivity = sensitivity;
	}
	/**
	 * Stores the temperature settings but persists only the unit flag, under
	 * "tp_unit_is_temperature" + UID, so the unit outlives this object.
	 */
	public void setTemperatureParam(int tp_threshold, int tp_compensation, int tp_unit_is_temperature, int tp_alarm_output_enable, int temperatureaction_light,
									int play_temperature_sound, int play_alarm_sound) {

		this.tp_alarm_output_enable = tp_alarm_output_enable;
		this.temperatureaction_light = temperatureaction_light;
		this.play_temperature_sound = play_temperature_sound;
		this.play_alarm_sound = play_alarm_sound;
		this.tp_threshold = tp_threshold;
		this.tp_compensation = tp_compensation;
		this.tp_unit_is_temperature = tp_unit_is_temperature;

		PreferenceUtil.getInstance().putInt("tp_unit_is_temperature" + UID, tp_unit_is_temperature);
	}
	public  Class_0604_PlayNode getmHs_PlayNode() {
		return mHs_PlayNode;
	}
	public  void setmHs_PlayNode(Class_0604_PlayNode mHs_PlayNode) {
		this.mHs_PlayNode = mHs_PlayNode;
	}

	/**
	 * On success it sets connectionStatus to 2 and saves IS_LOGIN_SUCCESS + UID as true. Otherwise
	 * connectionStatus becomes 7 and the saved flag is left as it was.
	 */
	public void updateHsState() {
		online = mHs_PlayNode.isOnline();
		offline = !mHs_PlayNode.isOnline();
		if (online) {
			connectionStatus = 2;
			PreferenceUtil.getInstance().putBoolean("IS_LOGIN_SUCCESS" + UID, true);
		} else {
			connectionStatus = 7;
		}
	}

	/**
	 * Takes identity and state from the play node. UID and the node's umid are lowercased when
	 * isHUASHIUID matches, while UUID keeps the node's original case. For a recorder host it
	 * builds one child per channel from getDev_ch_num and copies them into nvrList. It requires
	 * mHs_PlayNode and its umid to be set.
	 */
	public void setHsDeviceInfo() {
		this.UID = this.mHs_PlayNode.umid;
		this.UUID = this.mHs_PlayNode.umid;
		if (this.UID != null) {
			if (UIFuntionUtil.isHUASHIUID(this.UID)) {
				this.UID = this.UID.toLowerCase();
			}
			if (UIFuntionUtil.isHUASHIUID(this.mHs_PlayNode.umid)) {
				this.mHs_PlayNode.umid = this.mHs_PlayNode.umid.toLowerCase();
			}
		}
		this.nickName = this.mHs_PlayNode.getName();
		this.isNvr = this.mHs_PlayNode.isDvr();
		this.online = this.mHs_PlayNode.isOnline();
		this.offline = !this.mHs_PlayNode.isOnline();
		this.isNvrHost = this.mHs_PlayNode.isDvr();
		this.mHs_PlayNode.setRoute(this.UID.toLowerCase());
		if (online) {
			connectionStatus = 2;
		} else {
			connectionStatus = 7;
		}
		this.nvrMaxChannelNs = this.mHs_PlayNode.getDev_ch_num();
		if (isNvrHost) {
			this.tempNvrList.clear();
			for (int i = 0; i < nvrMaxChannelNs; i++) {
				DeviceInfo device = new DeviceInfo();
				device.viewAccount = this.mHs_PlayNode.dev_user;
				device.viewPassword = this.mHs_PlayNode.dev_passaword;
				device.UID = this.UID.toLowerCase();
				device.isNvr = true;
				device.UUID = this.UID.toLowerCase();
				device.iChannel = i;
				device.nickName = device.iChannel + 1 + "";
				device.iState = 1;
				device.online = true;
				device.offline = false;
				device.isHsDevice = true;
				this.mHs_PlayNode.setRoute(this.UID.toLowerCase());
				device.mHs_PlayNode = Class_0604_PlayNode.CreateData(this.UID.toLowerCase(), this.mHs_PlayNode.dev_user,
						this.mHs_PlayNode.dev_passaword, device.nickName, 1, i);
				device.mHs_PlayNode.setRoute(this.UID.toLowerCase());
				device.mHs_PlayNode.setNode_type(1);
				device.mHs_PlayNode.isDvr();
				tempNvrList.add(device);
			}
			LogHelper.d("1nvrList.size:" + nvrList.size());
			setNvrList(tempNvrList);
		}
	}

	/**
	 * Writes this device's play-node identity and state onto another DeviceInfo, which must
	 * already have its own mHs_PlayNode. Child nodes are created from this object's credentials,
	 * appended to the target's tempNvrList, and then copied into the target's nvrList.
	 */
	public void copyHsDeviceInfoToDev(DeviceInfo deviceInfo) {
		deviceInfo.UID = this.mHs_PlayNode.umid;
		deviceInfo.UUID = this.mHs_PlayNode.umid;
		deviceInfo.nickName = this.mHs_PlayNode.getName();
		deviceInfo.isNvr = this.mHs_PlayNode.isDvr();
		deviceInfo.online = this.mHs_PlayNode.isOnline();
		deviceInfo.offline = !this.mHs_PlayNode.isOnline();
		deviceInfo.isNvrHost = this.mHs_PlayNode.isDvr();
		deviceInfo.mHs_PlayNode.setRoute(this.UID.toLowerCase());
		if (deviceInfo.online) {
			deviceInfo.connectionStatus = 2;
		} else {
			deviceInfo.connectionStatus = 7;
		}
		deviceInfo.nvrMaxChannelNs = this.mHs_PlayNode.getDev_ch_num();
		if (deviceInfo.isNvrHost) {
			deviceInfo.tempNvrList.clear();
			for (int i = 0; i < nvrMaxChannelNs; i++) {
				DeviceInfo device = new DeviceInfo();
				device.viewAccount = this.mHs_PlayNode.dev_user;
				device.viewPassword = this.mHs_PlayNode.dev_passaword;
				device.UID = this.UID.toLowerCase();
				device.isNvr = true;
				device.UUID = this.UID.toLowerCase();
				device.iChannel = i;
				device.nickName = device.iChannel + 1 + "";
				device.iState = 1;
				device.online = true;
				device.offline = false;
				device.isHsDevice = true;
				deviceInfo.mHs_PlayNode.setRoute(this.UID.toLowerCase());
				device.mHs_PlayNode = Class_0604_PlayNode.CreateData(this.UID.toLowerCase(), this.mHs_PlayNode.dev_user,
						this.mHs_PlayNode.dev_passaword, device.nickName, 1, i);
				device.mHs_PlayNode.setRoute(this.UID.toLowerCase());
				device.mHs_PlayNode.setNode_type(1);
				device.mHs_PlayNode.isDvr();
				deviceInfo.tempNvrList.add(device);
			}
			LogHelper.d("1nvrList.size:" + nvrList.size());
			// Copies from the list just filled on the target.
			deviceInfo.setNvrList(deviceInfo.tempNvrList);
		}
	}

	/**
	 * Touches only recorder hosts. Each child's play node gets the new password and has its
	 * connection parameters reset, and the child's viewAccount and viewPassword are taken from the
	 * host's play node.
	 */
	public void updateListPassword(String dev_passaword) {
		if (isNvrHost) {
			for (int i = 0; i < nvrList.size(); i++) {
				DeviceInfo device = nvrList.get(i);
				device.mHs_PlayNode.dev_passaword = dev_passaword;
				device.viewAccount = mHs_PlayNode.dev_user;
				device.viewPassword = mHs_PlayNode.dev_passaword;
				device.UID = this.UID.toLowerCase();
				device.mHs_PlayNode.resetConnParams();
			}
			LogHelper.d("updateListPassword  nvrList.size:" + nvrList.size());
		}
	}

	public void pritftoString() {
	}

	private int installmode=-1;
	public int vrmode=-1;
	public String jvendor;
	public int version = -1;
	/**
	 * Starts at -111 until setSettingParam stores the card size; getOssData applies its SD-first
	 * rule only when this is above 0.
	 */
	public int sdTotal = -111;
	/**
	 * These values stay -1 until setSettingParam stores the device's reply.
	 */
	public int sdFree = -1;
	public int valid = -1;
	public int videoquality = -1;
	public int videoflips = -1;
	public int envmode = -1;
	public int motionsensitivity = -1;
	public int alarmmode = -1;
	public int recordmode = -1;
	public int pirsetting = -1;
	public int irsetting = -1;
	public int speakervolume = -1;
	public int micvolume = -1;
	public int Xstep_total = -1;
	public int Xstep_pos = -1;
	public int Ystep_total = -1;
	public int Ystep_pos = -1;
	public int zoomsetting = -1;
	public int osdEnable = -1;
	public int MotionEnableSwitch = -1;
	public int ir_led_mode = -1;

	public int tp_compensation = 0;

	public boolean ChangePassword = false;
}
