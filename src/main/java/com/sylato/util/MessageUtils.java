/*
 * Maps numeric event and alarm codes to display text, a severity level, a display kind and a
 * picture flag for messages. The int constants define the codes. getMessageType is the main lookup
 * from code to a localized resource string, and getAlarmEventType falls back to it for codes it
 * does not handle itself. Several branches pick their text by asking
 * MyActivityMix_UbiaApplication.isChinaSetting and UIFuntionUtil at call time, so one code can
 * give different text as that state changes. getMessageLevel and getMessageShowTpteInOSS switch on
 * raw integer literals instead of the constants, so a new code must be added to each method
 * separately.
 */
package com.sylato.util;

import android.content.Context;

import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

/**
 * Every member is static and final or a static method, and nothing is kept between calls.
 */
public class MessageUtils {
	
	/**
	 * Severity values. getMessageLevel returns them as the literals 1 to 3, not through these
	 * names.
	 */
	public static final int MessageLevel_NORMAL=1;
	public static final int MessageLevel_WARNING=2;
	public static final int MessageLevel_ERROR=3;
	
	/**
	 * Display kinds. They reuse the values 1 to 3 of the severity constants, so an int alone does
	 * not show which set it belongs to; getMessageShowTpteInOSS returns them as literals.
	 */
	public static final int MessageLevel_VIDEO=1;
	public static final int MessageLevel_TEXT=2;
	public static final int MessageLevel_NONE=3;
	
	//测试推送
	public static final int TEST_MESSAGE=999;	
	/**
	 * 54 is decimal, which is 0x36, so it falls just after the 0x35 fingerprint code in the hex
	 * sensor-state range below.
	 */
	public static final int DOOR_CONTACT_BE_PLUG_OUT = 54;

	/**
	 * 45 is 0x2D, between SENSOR_STATE_IS_PIR_IN (0x2C) and SENSOR_STATE_IS_IO_ALARM (0x2E);
	 * getMessageLevel and getMessageShowTpteInOSS match it by its decimal value 45.
	 */
	public static final int SENSOR_STATE_IS_LOW_BATTERY = 45;

	/**
	 * Recording event codes span 0 to 19 and are spread over the lines below. Several of these
	 * values also appear as unrelated literals in other switches, for example 2 and 4 in
	 * getAlarmEventType.
	 */
	public static final int RECORD_EVENT_TYPE_PIR=5;
	
	public static final int RECORD_EVENT_TYPE_DOORBELL=11;
	public static final int RECORD_EVENT_TYPE_DOORBELL_LOW_POWER=12;
	public static final int RECORD_EVENT_TYPE_DOORBELL_PLUG_OUT=13;
	public static final int RECORD_EVENT_TYPE_KEYBOARD_OPEN_LOCK_SUCCESS=14;
	public static final int RECORD_EVENT_TYPE_KEYBOARD_OPEN_LOCK_ERROR=15;
	public static final int RECORD_EVENT_TYPE_FP_OPEN_LOCK_SUCCESS=16;
	public static final int RECORD_EVENT_TYPE_FP_OPEN_LOCK_ERROR=17;

	public static final int RECORD_EVENT_TYPE_MOTION=0;
	public static final int RECORD_EVENT_TYPE_IO=10;
	public static final int RECORD_EVENT_TYPE_APP=19;
	public static final int RECORD_EVENT_TYPE_TIMER=1;
	public static final int RECORD_EVENT_TYPE_ALARM=2;
	public static final int RECORD_EVENT_TYPE_PRE=3;
	public static final int RECORD_EVENT_TYPE_ALL=4;
	public static final int RECORD_EVENT_TYPE_SENSOR=6;
	public static final int RECORD_EVENT_TYPE_MD=7;
	public static final int RECORD_EVENT_TYPE_SOUND=8;
	public static final int RECORD_EVENT_TYPE_FORCE=9;

	public static final int RECORD_EVENT_TYPE_FP_STRESS_OPEN_LOCK = 18;
	
	/** 照片查询对应的事件类型 */
	public static final int JPG_EVENT_TYPE_APP = 20;
	public static final int JPG_EVENT_TYPE_TIME = 21;
	public static final int JPG_EVENT_TYPE_ALARM = 22;

	/**
	 * 0xFF is 255, one of the codes getRecordEventType treats as a plain recording.
	 */
	public static final int EVENT_TYPE_ALL = 0x0FF;
	/**
	 * Has the same value as RECORD_EVENT_TYPE_ALARM; getAlarmEventType maps 2 to its motion text.
	 */
	public static final int EVENT_TYPE_MOTON = 2;

	/** P2P 告警类型 */
	public static final int SENSOR_STATE_IS_ALARM_IN = 0x026;
	public static final int SENSOR_STATE_IS_FORCE_ALARM_IN = 0x027;
	public static final int SENSOR_STATE_IS_ALARM_OFF = 0x028;
	public static final int SENSOR_STATE_IS_DOOR_OPEN = 0x029;
	public static final int SENSOR_STATE_IS_DOOR_CLOSE = 0x02A;
	public static final int SENSOR_STATE_IS_MD_IN = 0x02B;

	public static final int SENSOR_SMART_SOCKET_POWER_OFF = 0x031;
	public static final int SENSOR_TEMPERATURE_ALARM = 0x030;

	/** doorbell start */
	public static final int DOORBELL_DEVICE_IS_LOW_BATTERY = 0x033;
	public static final int SENSOR_STATE_DOORBELL_IN = 0x032;
	public static final int DOORBELL_DEVICE_BE_PLUG_OUT = 0x034;
	public static final int SENSOR_STATE_FP_OPEN_LOCK=0x035;


	/*普通探头 */
	private static final int NORMAL_SENSOR_ALARM = 1;

	public static final int SENSOR_STATE_IS_PIR_IN = 0x02C;
	public static final int SENSOR_STATE_P2P_LINK_PIR_TEST = 0x03C;

	public static final int SENSOR_STATE_IS_IO_ALARM = 0x02E;

	public static final int SENSOR_STATE_IS_SOUND_ALARM = 0x02F;

	/**
	 * 0x12 is 18, the same value as RECORD_EVENT_TYPE_FP_STRESS_OPEN_LOCK. getAlarmEventType
	 * matches 18 here, and getMessageType matches it as the fingerprint-stress code, so the caller
	 * decides which meaning applies.
	 */
	public static final int EMERAGENCY_SOS_ALARM = 0x012;

	public static final int SENSOR_STATE_IS_APP_REC_STOP = 0x039;

	public static final int SENSOR_STATE_SD_MOUNT = 0x03A;

	public static final int SENSOR_STATE_SD_UNMOUNT = 0x03B;
	
	public static final int SENSOR_STATE_IS_TP_DETECT_PUSH = 0x038;
	
	public static final int SENSOR_STATE_IS_MDT_ALARM = 0x037;

	public static final int SENSOR_STATE_LOW_PWR_SHUTDOWN = 0x03D;

	public static final int SENSOR_STATE_IS_POS_DEAL = 0x03E;


	/** TELRAVIO 报警类型 */
	public static final int TELRAVIO_EVENT_DISALARM = 0x02AF8;
	public static final int TELRAVIO_EVENT_ALARM = 0x02AF9;
	public static final int TELRAVIO_EVENT_STATEALARM = 0x02AFA;
	public static final int TELRAVIO_EVENT_CHANGECHANGE = 0x02AFD;
	
	
	/**
	 * 0x7F is 127, which getMessageLevel lists as 127 and maps to 3.
	 */
	public static final int SENSOR_STATE_ALARM_RELIEVE = 0x07F;

	/**
	 * Only 1200 has an explicit level in getMessageLevel. 1201 to 1203 fall through to the default
	 * 3, and getMessageShowTpteInOSS lists none of the four, so all of them give 3.
	 */
	public static final int ePROTOCOL_USER_EVENT_LOGIN_SUCCESS=1200;
	public static final int ePROTOCOL_USER_EVENT_LOGIN_NAME_ERROR=1201;
	public static final int ePROTOCOL_USER_EVENT_LOGIN_PASSWORD_ERROR=1202;
	public static final int ePROTOCOL_USER_EVENT_LOGIN_KEY_ERROR=1203;
	
	/*指纹锁事件类*/
	public static final int ePROTOCOL_FINGERPRINT_EVENT_USER_DISABLE_STATE=1000;
	public static final int ePROTOCOL_FINGERPRINT_EVENT_INPUT_PASSWORD_ERROR=1001;
	public static final int ePROTOCOL_FINGERPRINT_EVENT_OPEN_LOCK_SUCCESS=1002;
	public static final int ePROTOCOL_FINGERPRINT_EVENT_OUT_OF_TIME_OPEN_LOCK=1003;
	public static final int ePROTOCOL_FINGERPRINT_EVENT_ALARM_FINGERPRINT_SIGNAL=1004;
	public static final int ePROTOCOL_FINGERPRINT_EVENT_KEYBAORD_OPEN_LOCK_SUCCESS=1005;
	public static final int ePROTOCOL_FINGERPRINT_EVENT_KEYBAORD_OPEN_LOCK_ERROR=1006;

	public static final int ePROTOCOL_FINGERPRINT_EVENT_APP_OPEN_LOCK_SUCCESS=1007;
	public static final int ePROTOCOL_FINGERPRINT_EVENT_FINGERPRINT_OPEN_LOCK_ERROR=1008;
	public static final int ePROTOCOL_FINGERPRINT_EVENT_CARD_OPEN_LOCK_SUCCESS=1009;

	/**
	 * 0x0A is 10, the same value as RECORD_EVENT_TYPE_IO, so getMessageType returns the
	 * card-unlock text for code 10.
	 */
	public static final int eFINGERPRINT_USER_LOG_EVENT_CARD_OPEN_LOCK_SUCCESS=0X0A;

	/**
	 * Returns the text for a code. Lock and user events get name prepended, while recording, photo
	 * and most sensor codes ignore name. For example name "user1" with type 1002 gives "user1"
	 * followed by the MyCameraStringMix_YongHuZhiWenKaiSuoCG string.
	 */
	public static String getMessageType(Context context, int type,String name) {
		// name must be non-null, since equals is called on it. The sentinels "unknow" and "null"
		// become empty so no placeholder text is prefixed; "unknow" is the default left by
		// getNVREventType and getTelravioAlarmEventType.
		if (name.equals("unknow") || name.equals("null")) {
			name = "";
		}
		// Java rejects duplicate case values, so each code reaches exactly one branch. Every
		// branch returns, so there is no fall-through except where cases are stacked on purpose.
		switch (type) {
		case ePROTOCOL_FINGERPRINT_EVENT_APP_OPEN_LOCK_SUCCESS:
			return name + context.getString(R.string.MyCameraStringMix_APPYongHuKaiSuoChengGong);
		case ePROTOCOL_USER_EVENT_LOGIN_SUCCESS:
			return name + context.getString(R.string.MyCameraStringMix_XiTongYongHuDengLuCG);
		case ePROTOCOL_USER_EVENT_LOGIN_NAME_ERROR:
			return name + context.getString(R.string.MyCameraStringMix_XiTongYongHuDengLuYHMCU);
		case ePROTOCOL_USER_EVENT_LOGIN_PASSWORD_ERROR:
			return name + context.getString(R.string.MyCameraStringMix_XiTongYongHuDengLuMMCU);
		case ePROTOCOL_USER_EVENT_LOGIN_KEY_ERROR:
			return name + context.getString(R.string.MyCameraStringMix_XiTongYongHuDengLuBDKCW);
		case ePROTOCOL_FINGERPRINT_EVENT_USER_DISABLE_STATE:
			return name + context.getString(R.string.MyCameraStringMix_YongHuWeiShiNeng);
		case ePROTOCOL_FINGERPRINT_EVENT_INPUT_PASSWORD_ERROR:
			// Both checks run on every call and are not cached; only when both are true is the
			// alternative string used. The same gate repeats in the lock, PIR, doorbell and
			// plug-out branches below.
			if(MyActivityMix_UbiaApplication.isChinaSetting()&&UIFuntionUtil.isSmartLock()){
				return name + context.getString(R.string.MyCameraStringMix_DuoCiMiMaShuRuCWJG);
			}else{
				return name + context.getString(R.string.MyCameraStringMix_YongHuShuRuMiMaCW);
			}

		case ePROTOCOL_FINGERPRINT_EVENT_OPEN_LOCK_SUCCESS:
			return name + context.getString(R.string.MyCameraStringMix_YongHuZhiWenKaiSuoCG);
		case ePROTOCOL_FINGERPRINT_EVENT_OUT_OF_TIME_OPEN_LOCK:
			return name + context.getString(R.string.MyCameraStringMix_YongHuBuZaiZhiDingSJNKS);
		case ePROTOCOL_FINGERPRINT_EVENT_ALARM_FINGERPRINT_SIGNAL:
			return name + context.getString(R.string.MyCameraStringMix_YongHuBaoJingZhiWenCF);
		// Code 14 is a recording event type, but here it prefixes name like the lock protocol
		// codes.
		case RECORD_EVENT_TYPE_KEYBOARD_OPEN_LOCK_SUCCESS:
			return name + context.getString(R.string.MyCameraStringMix_MiMaKaiSuoChengGong);
		case ePROTOCOL_FINGERPRINT_EVENT_KEYBAORD_OPEN_LOCK_SUCCESS:
			if(MyActivityMix_UbiaApplication.isChinaSetting()&&UIFuntionUtil.isSmartLock()){
				return name + context.getString(R.string.MyCameraStringMix_YongHuMiMaKaiSuoCG);
			}else{
				return name + context.getString(R.string.MyCameraStringMix_YongHuJianPanKaiSuoCG);
			}
		case RECORD_EVENT_TYPE_KEYBOARD_OPEN_LOCK_ERROR:
			if(MyActivityMix_UbiaApplication.isChinaSetting()&&UIFuntionUtil.isSmartLock()){
				return name + context.getString(R.string.MyCameraStringMix_DuoCiMiMaShuRuCWJG);
			}else{
				return name + context.getString(R.string.MyCameraStringMix_YongHuJianPanKaiSuoSB);
			}
		case ePROTOCOL_FINGERPRINT_EVENT_KEYBAORD_OPEN_LOCK_ERROR:
			if(MyActivityMix_UbiaApplication.isChinaSetting()&&UIFuntionUtil.isSmartLock()){
				return name + context.getString(R.string.MyCameraStringMix_DuoCiMiMaShuRuCWJG);
			}else{
				return name + context.getString(R.string.MyCameraStringMix_YongHuJianPanKaiSuoSB);
			}

		case RECORD_EVENT_TYPE_FP_OPEN_LOCK_SUCCESS:
			return name + context.getString(R.string.MyCameraStringMix_ZhiWenKaiSuoChengGong);
		case ePROTOCOL_FINGERPRINT_EVENT_FINGERPRINT_OPEN_LOCK_ERROR:
			if(MyActivityMix_UbiaApplication.isChinaSetting()&&UIFuntionUtil.isSmartLock()){
				return name + context.getString(R.string.MyCameraStringMix_DuoCiZhiWenLuRuCWJG);
			}else{
				return name + context.getString(R.string.MyCameraStringMix_YongHuZhiWenKaiSuoSB);
			}

		case RECORD_EVENT_TYPE_FP_OPEN_LOCK_ERROR:
			if(MyActivityMix_UbiaApplication.isChinaSetting()&&UIFuntionUtil.isSmartLock()){
				return name + context.getString(R.string.MyCameraStringMix_DuoCiZhiWenLuRuCWJG);
			}else{
				return name + context.getString(R.string.MyCameraStringMix_ZhiWenKaiSuoShiBai);
			}
		// Both card-success codes, 10 and 1009, share one text.
		case eFINGERPRINT_USER_LOG_EVENT_CARD_OPEN_LOCK_SUCCESS:
		case ePROTOCOL_FINGERPRINT_EVENT_CARD_OPEN_LOCK_SUCCESS:
			return name + context.getString(R.string.MyCameraStringMix_KaKaiSuoChengGong);
		// From here down to the PIR case, recording and photo codes return fixed text without
		// name.
		case RECORD_EVENT_TYPE_APP:
			return context.getString(R.string.MyCameraStringMix_YingYongLuXiang);
		case JPG_EVENT_TYPE_APP:
			return context.getString(R.string.MyCameraStringMix_YingYongPaiZhao);
		case JPG_EVENT_TYPE_TIME:
			return context.getString(R.string.MyCameraStringMix_DingShiPaiZhao);
		case JPG_EVENT_TYPE_ALARM:
			return context.getString(R.string.MyCameraStringMix_BaoJingPaiZhao);
			
		case RECORD_EVENT_TYPE_SENSOR:
			return context.getString(R.string.MyCameraStringMix_SheBeiBaoJing);
		// Three-way choice: with both China and smart-lock checks true, name plus the
		// MyCameraStringMix_PaiHuaiJianCeBaoJing string; otherwise the motion text when either
		// EZCam-only or Hunting-only is true; else the MyCameraStringMix_HongWaiBaoJing string.
		// SENSOR_STATE_IS_PIR_IN repeats this exact logic.
		case RECORD_EVENT_TYPE_PIR:
			if(MyActivityMix_UbiaApplication.isChinaSetting()&&UIFuntionUtil.isSmartLock()){
				return name + context.getString(R.string.MyCameraStringMix_PaiHuaiJianCeBaoJing);
			}
			if(UIFuntionUtil.isOnlyEZCam()||UIFuntionUtil.isOnlyHunting()){
				return context.getString(R.string.MyCameraStringMix_YiDongZhenCe);
			}else{
				return context.getString(R.string.MyCameraStringMix_HongWaiBaoJing);
			}
			
		case RECORD_EVENT_TYPE_DOORBELL_LOW_POWER:
			return context.getString(R.string.MyCameraStringMix_DiDianBaoJing);
		case RECORD_EVENT_TYPE_SOUND:
			return context.getString(R.string.MyCameraStringMix_SheBeiBaoJing);
		case RECORD_EVENT_TYPE_MOTION:
		case RECORD_EVENT_TYPE_MD:
			return context.getString(R.string.MyCameraStringMix_YiDongZhenCe);
			
		// name is prefixed only under the China and smart-lock condition; otherwise it returns the
		// MyCameraStringMix_MenLing string alone. SENSOR_STATE_DOORBELL_IN behaves the same way.
		case RECORD_EVENT_TYPE_DOORBELL:
			if(MyActivityMix_UbiaApplication.isChinaSetting()&&UIFuntionUtil.isSmartLock()){
				return name +context.getString(R.string.MyCameraStringMix_YouRenAnMenLing);
			}
			return context.getString(R.string.MyCameraStringMix_MenLing);
		case RECORD_EVENT_TYPE_ALARM:
		case RECORD_EVENT_TYPE_PRE:
			return context.getString(R.string.MyCameraStringMix_SheBeiBaoJing);
		case RECORD_EVENT_TYPE_DOORBELL_PLUG_OUT:
			if(MyActivityMix_UbiaApplication.isChinaSetting()&&UIFuntionUtil.isSmartLock()){
				return name + context.getString(R.string.MyCameraStringMix_SheBeiBeiChaiKai);
			}
			return context.getString(R.string.MyCameraStringMix_SheBeiBaChu);
		case RECORD_EVENT_TYPE_FORCE:
			return context.getString(R.string.MyCameraStringMix_SheBeiBaoJing);
		// Each sensor-state alarm below, except motion, PIR and low battery, gives the same
		// generic device-alarm text.
		case SENSOR_STATE_IS_ALARM_IN:
			return context.getString(R.string.MyCameraStringMix_SheBeiBaoJing);
		case SENSOR_STATE_IS_FORCE_ALARM_IN:
			return context.getString(R.string.MyCameraStringMix_SheBeiBaoJing);
		case SENSOR_STATE_IS_DOOR_OPEN:
			return context.getString(R.string.MyCameraStringMix_SheBeiBaoJing);
		case SENSOR_STATE_IS_DOOR_CLOSE:
			return context.getString(R.string.MyCameraStringMix_SheBeiBaoJing);
		case SENSOR_STATE_IS_ALARM_OFF:
			return context.getString(R.string.MyCameraStringMix_SheBeiBaoJing);
		case SENSOR_STATE_IS_MD_IN:
			return context.getString(R.string.MyCameraStringMix_YiDongZhenCe);
		case SENSOR_STATE_IS_PIR_IN:
			if(MyActivityMix_UbiaApplication.isChinaSetting()&&UIFuntionUtil.isSmartLock()){
				return name + context.getString(R.string.MyCameraStringMix_PaiHuaiJianCeBaoJing);
			}
			if(UIFuntionUtil.isOnlyEZCam()||UIFuntionUtil.isOnlyHunting()){
				return context.getString(R.string.MyCameraStringMix_YiDongZhenCe);
			}else{
				return context.getString(R.string.MyCameraStringMix_HongWaiBaoJing);
			}
		case SENSOR_STATE_IS_LOW_BATTERY:
			return context.getString(R.string.MyCameraStringMix_DiDianBaoJing);
		case SENSOR_SMART_SOCKET_POWER_OFF:
			return context.getString(R.string.MyCameraStringMix_SheBeiBaoJing);
		case SENSOR_STATE_IS_IO_ALARM:
			return context.getString(R.string.MyCameraStringMix_SheBeiBaoJing);
		case SENSOR_STATE_IS_SOUND_ALARM:
			return context.getString(R.string.MyCameraStringMix_SheBeiBaoJing);
		case SENSOR_TEMPERATURE_ALARM:
			return context.getString(R.string.MyCameraStringMix_SheBeiBaoJing);
		case DOORBELL_DEVICE_IS_LOW_BATTERY:
			return context.getString(R.string.MyCameraStringMix_DiDianBaoJing);
		case SENSOR_STATE_DOORBELL_IN:
			if(MyActivityMix_UbiaApplication.isChinaSetting()&&UIFuntionUtil.isSmartLock()){
				return name + context.getString(R.string.MyCameraStringMix_YouRenAnMenLing);
			}
			return context.getString(R.string.MyCameraStringMix_MenLing);
		case DOORBELL_DEVICE_BE_PLUG_OUT:
			if(MyActivityMix_UbiaApplication.isChinaSetting()&&UIFuntionUtil.isSmartLock()){
				return name + context.getString(R.string.MyCameraStringMix_SheBeiBeiChaiKai);
			}
			return context.getString(R.string.MyCameraStringMix_SheBeiBaChu);
		case DOOR_CONTACT_BE_PLUG_OUT:
			return context.getString(R.string.MyCameraStringMix_SheBeiBaChu);
		case RECORD_EVENT_TYPE_FP_STRESS_OPEN_LOCK:
			return name + context.getString(R.string.MyCameraStringMix_ZhiWenChuFaXiePoXH);
		case SENSOR_STATE_FP_OPEN_LOCK:
			return context.getString(R.string.MyCameraStringMix_ZhiWenKaiSuo);
		case RECORD_EVENT_TYPE_TIMER:
		case RECORD_EVENT_TYPE_ALL:
			return context.getString(R.string.MyCameraStringMix_QuanShiLuXiang);
		case SENSOR_STATE_P2P_LINK_PIR_TEST:
			return context.getText(R.string.MyCameraStringMix_PIRCeShi).toString();
		// 999 is the value of TEST_MESSAGE. It returns a hard-coded Chinese literal instead of a
		// resource, so it is not localized.
		case 999:
			return "测试推送";
			
		case SENSOR_STATE_IS_MDT_ALARM:
			return context.getString(R.string.MyCameraStringMix_YouRenYiDong);
		case SENSOR_STATE_IS_TP_DETECT_PUSH:
			return name + context.getString(R.string.MyCameraStringMix_FaXianYiSiFaShaoSJ);
		case SENSOR_STATE_ALARM_RELIEVE:
			return context.getString(R.string.MyCameraStringMix_SheBeiBaoJing);
		// Any unlisted code, including the TELRAVIO_EVENT values, gets the unknown text.
		default:
			return context.getString(R.string.MyCameraStringMix_WeiZhi2);
		}
	}
	
	// 根据报警事件类型返回消息等级(MessageLevel_NORMAL/WARNING/ERROR)
	public static int getMessageLevel(int type) {
		// Returns 1, 2 or 3 as in MessageLevel_NORMAL, WARNING and ERROR. For example PIR code
		// 0x2C is 44 and gives 2, while fingerprint unlock 1002 gives 1.
		switch (type) {
		case 0:
			return 2;
		case 1:
			return 1;
		case 2:
			return 3;
		case 3:
			return 3;
		case 4:
			return 1;
		case 5:
			return 2;
		case 6:
			return 3;
		case 7:
			return 2;
		case 8:
			return 3;
		case 9:
			return 3;
		case 10:
			return 1;
		case 11:
			return 1;
		case 12:
			return 3;
		case 13:
			return 3;
		case 14:
			return 1;
		case 15:
			return 3;
		case 16:
			return 1;
		case 17:
			return 3;
		case 18:
			return 3;
		case 19:
			return 3;
		// Values 38 to 62 are the decimal forms of the hex sensor states 0x26 to 0x3E, so each
		// case here must be matched to its constant by converting from hex.
		case 38:
			return 3;
		case 39:
			return 3;
		case 40:
			return 3;
		case 41:
			return 3;
		case 42:
			return 3;
		case 43:
			return 2;
		case 44:
			return 2;
		case 45:
			return 3;
		case 46:
			return 3;
		case 47:
			return 3;
		case 48:
			return 3;
		case 49:
			return 3;
		case 50:
			return 1;
		case 51:
			return 3;
		case 52:
			return 3;
		case 53:
			return 1;
		case 54:
			return 3;
		case 55:
			return 2;
		case 56:
			return 3;
		case 57:
			return 3;
		case 58:
			return 3;
		case 59:
			return 3;
		case 60:
			return 3;// 视为指纹锁PIR测试类型
		case 61:
			return 3;
		case 62:
			return 3;
		// 127 is SENSOR_STATE_ALARM_RELIEVE (0x7F).
		case 127:
			return 3;// 视为指纹锁的防区报警
		case 999:
			return 3;

		case 1000:
			return 3;
		case 1001:
			return 3;
		case 1002:
			return 1;
		case 1003:
			return 3;
		case 1004:
			return 3;
		case 1005:
			return 1;
		case 1006:
			return 3;
		case 1007:
			return 1;
		case 1008:
			return 3;
		case 1009:
			return 1;
		case 1200:
			return 1;
		}
		// Any unlisted code, including negative values, 20 to 37 and the TELRAVIO codes, gets the
		// highest level, 3.
		return 3; // 默认推送为3;
	}


	// 根据报警事件类型返回消息显示类型(MessageLevel_VIDEO/TEXT/NONE)
	public static int getMessageShowTpteInOSS(int type) {
		// Returns 1, 2 or 3 as in MessageLevel_VIDEO, TEXT and NONE. For example PIR 44 gives 1
		// (video), and low battery 45 gives 2 (text).
		switch (type) {
		case 0:
			return 1;
		case 1:
			return 3;
		case 2:
			return 1;
		case 3:
			return 3;
		case 4:
			return 3;
		case 5:
			return 1;
		case 6:
			return 1;
		case 7:
			return 1;
		case 8:
			return 1;
		case 9:
			return 1;
		case 10:
			return 2;
		case 11:
			return 1;
		case 12:
			return 2;
		case 13:
			return 1;
		case 14:
			return 2;
		case 15:
			return 1;
		case 16:
			return 2;
		case 17:
			return 1;
		// Decimal 38 to 56 are the sensor states 0x26 to 0x38. Codes 57 and above, 18 and 19, 127
		// and 999 have no case here and end at the default 3.
		case 38:
			return 1;
		case 39:
			return 1;
		case 40:
			return 1;
		case 41:
			return 1;
		case 42:
			return 1;
		case 43:
			return 1;
		case 44:
			return 1;
		case 45:
			return 2;
		case 46:
			return 1;
		case 47:
			return 1;
		case 48:
			return 1;
		case 49:
			return 1;
		case 50:
			return 1;
		case 51:
			return 2;
		case 52:
			return 1;
		case 53:
			return 2;
		case 54:
			return 1;
		case 55:
			return 1;
		case 56:
			return 1;

		// In the lock codes, successes and state changes give text (2) and failures or alarms give
		// video (1).
		case 1000:
			return 2;
		case 1001:
			return 1;
		case 1002:
			return 2;
		case 1003:
			return 2;
		case 1004:
			return 1;
		case 1005:
			return 2;
		case 1006:
			return 1;
		case 1007:
			return 2;
		case 1008:
			return 1;
		case 1009:
			return 2;

		}
		// Unlisted codes, including the login codes 1200 to 1203, return 3, which is
		// MessageLevel_NONE.
		return 3;
	}
	
	/**
	 * A code counts as having a picture only when the caller allows pictures and the code is one
	 * of eight: doorbell press, doorbell or door-contact unplug, fingerprint unlock, PIR, motion,
	 * 0x38 or 0x37.
	 */
	public static boolean typeWithPicture(boolean showPic,int type)
	{
		// When showPic is false the type is not checked at all.
		if(!showPic)
			return false;		
		return ((type==SENSOR_STATE_DOORBELL_IN)||(type==DOORBELL_DEVICE_BE_PLUG_OUT)||(type==DOOR_CONTACT_BE_PLUG_OUT)||(type==SENSOR_STATE_FP_OPEN_LOCK)||
				(type==SENSOR_STATE_IS_PIR_IN)||(type==SENSOR_STATE_IS_MD_IN)||(type==SENSOR_STATE_IS_TP_DETECT_PUSH)||(type==SENSOR_STATE_IS_MDT_ALARM));
	}
	
	
	/**
	 * Text for recording or photo codes from the record list. bShowEventName does not affect the
	 * result. Unmatched codes return an empty string, unlike the "unknow" default of the two NVR
	 * and alarm lookups.
	 */
	public static final String getRecordEventType(Context context,
			int eventID, boolean bShowEventName) {

		switch (eventID) {
	// 0xffffffff is -1 as an int, so -1, 255 and 0 all give the plain-recording text.
	case 0xff :
	case 0xffffffff :
	case 0x0 :
		return context.getText(R.string.MyCameraStringMix_PuTongLuXiang)
				.toString();
	case MessageUtils.RECORD_EVENT_TYPE_TIMER :
		return context.getText(R.string.MyCameraStringMix_DingShiLuXiang)
				.toString();
	case MessageUtils.RECORD_EVENT_TYPE_ALARM :
		return context.getText(R.string.MyCameraStringMix_BaoJingLuXiang)
				.toString();
	case MessageUtils.RECORD_EVENT_TYPE_ALL :
		return context.getText(R.string.MyCameraStringMix_YiDongZhenCe)
				.toString();
	// Here code 5 gives the MyCameraStringMix_ShiPinHuiFu string, while getMessageType gives PIR
	// text for the same value.
	case MessageUtils.RECORD_EVENT_TYPE_PIR :
		return context.getText(R.string.MyCameraStringMix_ShiPinHuiFu)
				.toString();
	case MessageUtils.RECORD_EVENT_TYPE_SENSOR :
		return context.getText(R.string.MyCameraStringMix_BaoJingLuXiang)
				.toString();
	case MessageUtils.RECORD_EVENT_TYPE_APP:
		return context.getString(R.string.MyCameraStringMix_YingYongLuXiang);
		
	case MessageUtils.JPG_EVENT_TYPE_TIME: //定时照片
		return context.getString(R.string.MyCameraStringMix_DingShiPaiZhao);
	case MessageUtils.JPG_EVENT_TYPE_APP: //app 照片
		return context.getString(R.string.MyCameraStringMix_YingYongPaiZhao);	
	case MessageUtils.JPG_EVENT_TYPE_ALARM: //报警 照片
		return context.getString(R.string.MyCameraStringMix_BaoJingPaiZhao);	
	// 0x10 and 0x11 are 16 and 17, which also equal the fingerprint record codes; in this method
	// they mean the texts shown instead.
	case 0x10 :
		return context.getText(R.string.MyCameraStringMix_XiTongYiChangZhongQi)
				.toString();
	case 0x11 :
		return context.getText(R.string.MyCameraStringMix_SDKaCuoWu)
		.toString();		
	}
	return "";
}
	
	/**
	 * Separate code table for NVR recordings, in which 1, 2 and 5 carry meanings different from
	 * the recording constants. bShowEventName is not read.
	 */
	public static final String getNVREventType(Context context,
			int eventID, boolean bShowEventName) {

		// Returned unchanged for any code other than -1, 255, 1, 2 or 5, and getMessageType turns
		// this sentinel into an empty prefix if it is passed as a name.
		String sEvent = "unknow";

		switch (eventID) {
		case 0xff :
		case 0xffffffff :

			sEvent = context.getText(R.string.MyCameraStringMix_PuTongLuXiang)
					.toString();

			break;
		case 0x1 :

			sEvent = context.getText(R.string.MyCameraStringMix_BaoJingLuXiang)
					.toString();

			break;
		case 0x2 :

			sEvent = context.getText(R.string.MyCameraStringMix_YiDongLuXiang)
					.toString();

			break;
		
		case 0x5 :

			sEvent = context.getText(R.string.MyCameraStringMix_FuMaLiuLuXiang)
					.toString();

			break;
		}
		return sEvent;
	}
	
	
	/**
	 * Alarm-list text. Codes handled here override getMessageType, and everything else goes to
	 * getMessageType with an empty name, so no name prefix appears.
	 */
	public static final String getAlarmEventType(Context context,
			int eventID, boolean bShowEventName) {

		// Always overwritten, because every branch including default assigns sEvent.
		String sEvent = "unknow";

		switch (eventID) {
		case MessageUtils.SENSOR_STATE_IS_FORCE_ALARM_IN :
			sEvent = context.getText(R.string.MyCameraStringMix_JinJiBaoJing)
					.toString();
			break;
		case MessageUtils.SENSOR_STATE_IS_ALARM_IN :
		case MessageUtils.SENSOR_STATE_IS_IO_ALARM :
		case MessageUtils.SENSOR_STATE_IS_SOUND_ALARM :
		case MessageUtils.SENSOR_TEMPERATURE_ALARM :
		case MessageUtils.SENSOR_SMART_SOCKET_POWER_OFF :

			sEvent = context.getText(R.string.MyCameraStringMix_SheBeiBaoJing)
					.toString();

			break;
		// Code 0 gives the MyCameraStringMix_QuanShiLuXiang string here, whereas
		// getRecordEventType gives the plain-recording text for 0.
		case 0x0 :

			sEvent = context.getText(R.string.MyCameraStringMix_QuanShiLuXiang)
					.toString();

			break;
		case MessageUtils.SENSOR_STATE_IS_MD_IN :
		// 2 and 4 are matched as raw literals and share motion text with SENSOR_STATE_IS_MD_IN
		// (0x2B).
		case 0x2 :
		case 0x4 :

			sEvent = context.getText(R.string.MyCameraStringMix_YiDongZhenCe)
					.toString();

			break;
		case MessageUtils.SENSOR_STATE_IS_PIR_IN :

			sEvent = context.getText(R.string.MyCameraStringMix_PIR).toString();

			break;
		case MessageUtils.SENSOR_STATE_P2P_LINK_PIR_TEST :

			sEvent = context.getText(R.string.MyCameraStringMix_PIRCeShi).toString();

			break;
		case MessageUtils.SENSOR_STATE_DOORBELL_IN :
			sEvent = context.getText(R.string.MyCameraStringMix_MenLingTuiSong)
					.toString();
			break;
		case MessageUtils.DOORBELL_DEVICE_IS_LOW_BATTERY :
			sEvent = context.getText(R.string.MyCameraStringMix_DiDianBaoJing)
					.toString();
			break;
		case MessageUtils.DOORBELL_DEVICE_BE_PLUG_OUT :
			sEvent = context.getText(R.string.MyCameraStringMix_SheBeiBaChuBaoJing)
					.toString();
			break;
		case MessageUtils.SENSOR_STATE_FP_OPEN_LOCK :
			sEvent = context.getText(R.string.MyCameraStringMix_ZhiWenKaiSuo)
					.toString();
			break;
		case MessageUtils.DOOR_CONTACT_BE_PLUG_OUT :
			sEvent = context.getText(R.string.MyCameraStringMix_MenCiFangChaiBeiDaK)
					.toString();
			break;

		// These four codes, 6, 5, 3 and 1, all give the generic device-alarm text.
		case MessageUtils.RECORD_EVENT_TYPE_SENSOR:
		case MessageUtils.RECORD_EVENT_TYPE_PIR:
		case MessageUtils.RECORD_EVENT_TYPE_PRE:
		case MessageUtils.NORMAL_SENSOR_ALARM:

			sEvent = context.getText(R.string.MyCameraStringMix_SheBeiBaoJing)
					.toString();

			break;
		// Value 18 lands here, so the fingerprint-stress meaning from getMessageType never applies
		// in this method.
		case EMERAGENCY_SOS_ALARM:{   // 一键寻呼的紧急报警
			sEvent = context.getText(R.string.MyCameraStringMix_JinJiBaoJing)
					.toString();
			break;
		}
		case SENSOR_STATE_ALARM_RELIEVE : {
			sEvent = context.getText(R.string.MyCameraStringMix_YouXianFangQuBaoJing)
					.toString();
			break;
		}	
		// 17 here gives SD-card text, as in getRecordEventType.
		case 0x11: {
			sEvent = context.getText(R.string.MyCameraStringMix_SDKaCuoWu)
					.toString();
			break;
		}	
			
		// The empty name passes getMessageType's null-safe path, so branches there that prepend
		// name produce only the resource text.
		default :
			sEvent = getMessageType(context, eventID,"");

			break;
	}
	return sEvent;
	}
	

	/**
	 * Maps a 0 to 28 code to a fixed Chinese literal; context is never used, so the text is not
	 * localized.
	 */
	public static final String getTelravioAlarmEventType(Context context,
			int eventID) {

		String sEvent = "unknow";

		// Values outside 0 to 28, including the TELRAVIO_EVENT_* constants, leave sEvent at
		// "unknow".
		switch (eventID) {
		case 0:
			sEvent="人体红外";break;
		case 1:
			sEvent="传感器";break;
		case 2:
			sEvent="移动侦测";break;
		case 3:
			sEvent="声音报警";break;
		case 4:
			sEvent="紧急报警";break;
		case 5:
			sEvent="门磁报警";break;
		case 6:
			sEvent="烟感报警";break;
		case 7:
			sEvent="一键报警";break;
		case 8:
			sEvent="环境质量报警";break;
		case 9:
			sEvent="可燃气体";break;
		case 10:
			sEvent="有害气体";break;
		case 11:
			sEvent="一路开关";break;
		case 12:
			sEvent="自定义报警";break;
		case 13:
			sEvent="浸水检测";break;
		case 14:
			sEvent="门禁控制";break;
		case 15:
			sEvent="低电报警";break;
		case 16:
			sEvent="断电报警";break;
		case 17:
			sEvent="紧急按钮";break;
		case 18:
			sEvent="温感报警";break;
		case 19:
			sEvent="红外对射报警";break;
		case 20:
			sEvent="防拆开关报警";break;
		case 21:
			sEvent="消防水压报警";break;
		case 22:
			sEvent="电线过热报警";break;
		case 23:
			sEvent="电压过压报警";break;
		case 24:
			sEvent="电压欠压报警";break;
		case 25:
			sEvent="电流过流报警";break;
		case 26:
			sEvent="剩余电流过载";break;
		case 27:
			sEvent="温度过高报警";break;
		case 28:
			sEvent="传感器开关故障";break;
		}
		return sEvent;
	}

}
