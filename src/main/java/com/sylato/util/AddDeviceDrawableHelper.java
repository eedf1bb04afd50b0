/*
 * Maps a setup string held in the shared static scanResult, plus a few integer inputs, onto
 * Android resource ids for the add-device screens. Each scanResult getter upper-cases the field in
 * place and treats a 20-character value as the plain case. For values of 24 or more characters it
 * reads the character at index 21 and the two characters at 22..23. Only a 'C' there with a listed
 * two-digit code picks a code-specific resource; every other input falls back to a default.
 * Callers must set scanResult, non-null, before calling the getters, because each one calls
 * toUpperCase on it first. The battery helpers instead decode a packed integer into a charging
 * flag and a 20-point level bucket.
 */
package com.sylato.util;

import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

public class AddDeviceDrawableHelper {

	/**
	 * Shared by all the scanResult getters, and each of them rewrites it in upper case. It starts
	 * empty, so calls made before it is set return the default resources, because length 0 matches
	 * neither the 20 check nor the 24 check.
	 */
	public static  String  scanResult="";

	/**
	 * Picks the connection-failed image for the add flow. A 20-character scanResult returns before
	 * any code lookup and gets the same pair as the fallback at the end, chosen by
	 * UIFuntionUtil.showKaanskySetUpDev().
	 */
	public static int getDeviceAddWithOfflineDrawable() {
		// Upper-casing first lets a lower-case 'c' at index 21 still match the 'C' case below. The
		// result is stored back, so the field stays upper case for later getters.
		scanResult=scanResult.toUpperCase();
		LogHelper.d(" AddDeviceDrawableHelper.scanResult :" + scanResult);
		if(scanResult.length()==20){
			if (UIFuntionUtil.showKaanskySetUpDev() ) {
				return R.drawable.image_findmycamera_add_btn_connection_failed;//新的连接失败提示
			} else {
				return R.drawable.image_findmycamera_add_pics_offline;
			}
		}
		// Lengths 21 to 23 skip this block, because charAt(21) or substring(22, 24) would throw on
		// them. For example, 20 leading characters followed by "XC06" give type 'C' and type1
		// "06", which returns the c06 image; index 20 is never examined.
		if(scanResult.length()>=24){
			char type = scanResult.charAt(21);
			String type1 = scanResult.substring(22, 24);
			// Only 'C' is handled. Any other type character, and any 'C' code not in the chain,
			// leaves the switch and reaches the fallback.
			switch (type) {
				case 'C':
					if (type1.equals("03")) {
						return R.drawable.image_findmycamera_add_btn_connection_failed_c03;
					} else if (type1.equals("04")) {
						return R.drawable.image_findmycamera_add_btn_connection_failed_c04;
					} else if (type1.equals("05")) {
						return R.drawable.image_findmycamera_add_btn_connection_failed_c05;
					} else if (type1.equals("06")) {
						return R.drawable.image_findmycamera_add_btn_connection_failed_c06;
					} else if (type1.equals("11")) {
						return R.drawable.image_findmycamera_add_btn_connection_failed_c11;
					} else if (type1.equals("12")) {
						return R.drawable.image_findmycamera_add_btn_connection_failed_c12;
					} else if (type1.equals("19")) {
						return R.drawable.image_findmycamera_add_btn_connection_failed_c19;
					} else if (type1.equals("21")) {
						return R.drawable.image_findmycamera_add_btn_connection_failed_c21;
					} else if (type1.equals("23")) {
						return R.drawable.image_findmycamera_add_btn_connection_failed_c23;
					} else if (type1.equals("24")) {
						return R.drawable.image_findmycamera_add_btn_connection_failed_c24;
					} else if(type1.equals("13")) {
						return R.drawable.image_findmycamera_add_btn_connection_failed_c13;
					} else if(type1.equals("25")) {
						return R.drawable.image_findmycamera_add_btn_connection_failed_c25;
					} else if( type1.equals("15")){
						return R.drawable.image_findmycamera_add_btn_connection_failed_c15;
					} else if(type1.equals("32")){
						return R.drawable.image_findmycamera_add_btn_connection_failed_c32;
					} else if(type1.equals("31")){
						return R.drawable.image_findmycamera_add_btn_connection_failed_c31;
					} else if(type1.equals("35")){
						return R.drawable.image_findmycamera_add_btn_connection_failed_c35;
					} else if(type1.equals("43")){
						return R.drawable.image_findmycamera_add_btn_connection_failed_c43;
					} else if(type1.equals("44")){
						return R.drawable.image_findmycamera_add_btn_connection_failed_c44;
					} else if(type1.equals("45")){
						return R.drawable.image_findmycamera_add_btn_connection_failed_c45;
					}
					break;

			}
		}
		// Fallback for lengths other than 20 that matched no code, including the empty initial
		// value.
		if (UIFuntionUtil.showKaanskySetUpDev() ) {
			return R.drawable.image_findmycamera_add_btn_connection_failed;//新的连接失败提示
		} else {
			return R.drawable.image_findmycamera_add_pics_offline;
		}
	}
	/**
	 * Same lookup and same code list as getDeviceAddWithOfflineDrawable, but using the
	 * ap_offconnectted set. Here the flag-false branch returns the connection_failed image that
	 * the other method returns when the flag is true. This method does not log scanResult.
	 */
	public static int getFastDeviceAddWithOfflineDrawable() {
		scanResult=scanResult.toUpperCase();
		if(scanResult.length()==20){
			if (UIFuntionUtil.showKaanskySetUpDev() ) {
				return R.drawable.image_findmycamera_ap_offconnectted;//新的连接失败提示
			} else {
				return R.drawable.image_findmycamera_add_btn_connection_failed;
			}
		}
		if(scanResult.length()>=24){
			char type = scanResult.charAt(21);
			String type1 = scanResult.substring(22, 24);
			switch (type) {
				case 'C':
					if (type1.equals("03")) {
						return R.drawable.image_findmycamera_ap_offconnectted_c03;

					} else if (type1.equals("04")) {
						return R.drawable.image_findmycamera_ap_offconnectted_c04;

					} else if (type1.equals("05")) {
						return R.drawable.image_findmycamera_ap_offconnectted_c05;

					} else if (type1.equals("06")) {
						return R.drawable.image_findmycamera_ap_offconnectted_c06;

					} else if (type1.equals("11")) {
						return R.drawable.image_findmycamera_ap_offconnectted_c11;

					} else if (type1.equals("12")) {
						return R.drawable.image_findmycamera_ap_offconnectted_c12;

					} else if(type1.equals("13")) {
						return R.drawable.image_findmycamera_ap_offconnectted_c13;
					} else if (type1.equals("19")) {
						return R.drawable.image_findmycamera_ap_offconnectted_c19;

					} else if (type1.equals("21")) {
						return R.drawable.image_findmycamera_ap_offconnectted_c21;

					} else if (type1.equals("23")) {
						return R.drawable.image_findmycamera_ap_offconnectted_c23;
					} else if (type1.equals("24")) {
						return R.drawable.image_findmycamera_ap_offconnectted_c24;

					} else if (type1.equals("25")) {
						return R.drawable.image_findmycamera_ap_offconnectted_c25;
					}else if(type1.equals("15")){
						return R.drawable.image_findmycamera_ap_offconnectted_c15;
					}else if(type1.equals("32")){
					return R.drawable.image_findmycamera_ap_offconnectted_c32;
					}else if(type1.equals("31")){
						return R.drawable.image_findmycamera_ap_offconnectted_c31;
					}else if(type1.equals("35")){
						return R.drawable.image_findmycamera_ap_offconnectted_c35;
					}else if(type1.equals("43")){
						return R.drawable.image_findmycamera_ap_offconnectted_c43;
					}else if(type1.equals("44")){
						return R.drawable.image_findmycamera_ap_offconnectted_c44;
					}else if(type1.equals("45")){
						return R.drawable.image_findmycamera_ap_offconnectted_c45;
					}
					break;
			}
		}
		// A 24-character value with an unlisted code such as "C99" ends here, the same as a
		// 20-character one.
		if (UIFuntionUtil.showKaanskySetUpDev() ) {
			return R.drawable.image_findmycamera_ap_offconnectted;//新的连接失败提示
		} else {
			return R.drawable.image_findmycamera_add_btn_connection_failed;
		}
	}

	/**
	 * Returns the AP-mode animation. No setup flag is consulted, so the 20-character case and the
	 * fallback both yield the plain animation.
	 */
	public static int getAdd_ap_animation() {
		scanResult=scanResult.toUpperCase();
		if(scanResult.length()==20){
			return R.drawable.image_findmycamera_add_ap_animation;//保持原样
		}
		// Same length gate as the offline getters: lengths 21 to 23, and codes with no entry, drop
		// to the plain animation at the end.
		if(scanResult.length()>=24){
			char type = scanResult.charAt(21);
			String type1 = scanResult.substring(22, 24);
			switch (type) {
				case 'C':
					if (type1.equals("06")) {
						return R.drawable.image_findmycamera_add_ap_animation_c06;
					}
					if (type1.equals("19")) {
						return R.drawable.image_findmycamera_add_ap_animation_c19;
					}
					if (type1.equals("03")) {
						return R.drawable.image_findmycamera_add_ap_animation_c03;
					}
					if (type1.equals("04")) {
						return R.drawable.image_findmycamera_add_ap_animation_c04;
					}
					if (type1.equals("05")) {
						return R.drawable.image_findmycamera_add_ap_animation_c05;
					}
					if (type1.equals("11")) {
						return R.drawable.image_findmycamera_add_ap_animation_c11;
					}
					if (type1.equals("12")) {
						return R.drawable.image_findmycamera_add_ap_animation_c12;
					}
					if (type1.equals("13")) {
						return R.drawable.image_findmycamera_add_ap_animation_c13;
					}
					if (type1.equals("21")) {
						return R.drawable.image_findmycamera_add_ap_animation_c21;
					}
					if (type1.equals("23")) {
						return R.drawable.image_findmycamera_add_ap_animation_c23;
					}
					if (type1.equals("24")) {
						return R.drawable.image_findmycamera_add_ap_animation_c24;
					}
					if (type1.equals("25")) {
						return R.drawable.image_findmycamera_add_ap_animation_c25;
					}
					if (type1.equals("15")) {
						return R.drawable.image_findmycamera_add_ap_animation_c15;
					}
					if(type1.equals("32")){
						return R.drawable.image_findmycamera_add_ap_animation_c32;
					}
					if(type1.equals("31")){
						return R.drawable.image_findmycamera_add_ap_animation_c31;
					}
					// Only codes 35 and 43 have a second variant, chosen when
					// MyActivityMix_UbiaApplication.isChinaSetting() is true. Every other code
					// maps to a single image.
					if(type1.equals("35")){
						if ( MyActivityMix_UbiaApplication.isChinaSetting() ) {
							return R.drawable.image_findmycamera_add_ap_animation_cn_c35;
						} else {
							return R.drawable.image_findmycamera_add_ap_animation_c35;

						}
					}
					if(type1.equals("43")){

						if ( MyActivityMix_UbiaApplication.isChinaSetting() ) {
							return R.drawable.image_findmycamera_add_ap_animation_cn_c43;
						} else {
							return R.drawable.image_findmycamera_add_ap_animation_c43;

						}
					}
					if(type1.equals("44")){
						return R.drawable.image_findmycamera_add_ap_animation_c44;
					}
					if(type1.equals("45")){
						return R.drawable.image_findmycamera_add_ap_animation_c45;
					}
					break;
			}
		}
		return R.drawable.image_findmycamera_add_ap_animation;//保持原样
	}


	/**
	 * Wi-Fi counterpart of getAdd_ap_animation, with the same code list and the same
	 * isChinaSetting() split for 35 and 43.
	 */
	public static int getAdd_wifi_animation() {
		scanResult=scanResult.toUpperCase();
		if(scanResult.length()==20){
			return R.drawable.image_findmycamera_add_wifi_animation;//保持原样
		}
		if(scanResult.length()>=24) {
			char type = scanResult.charAt(21);
			String type1 = scanResult.substring(22, 24);
			switch (type) {
				case 'C':
					if (type1.equals("06")) {
						return R.drawable.image_findmycamera_add_wifi_animation_c06;
					}
					if (type1.equals("19")) {
						return R.drawable.image_findmycamera_add_wifi_animation_c19;
					}
					if (type1.equals("03")) {
						return R.drawable.image_findmycamera_add_wifi_animation_c03;
					}
					if (type1.equals("04")) {
						return R.drawable.image_findmycamera_add_wifi_animation_c04;
					}
					if (type1.equals("05")) {
						return R.drawable.image_findmycamera_add_wifi_animation_c05;
					}
					if (type1.equals("11")) {
						return R.drawable.image_findmycamera_add_wifi_animation_c11;
					}
					if (type1.equals("12")) {
						return R.drawable.image_findmycamera_add_wifi_animation_c12;
					}
					if (type1.equals("13")) {
						return R.drawable.image_findmycamera_add_wifi_animation_c13;
					}
					if (type1.equals("21")) {
						return R.drawable.image_findmycamera_add_wifi_animation_c21;
					}
					if (type1.equals("23")) {
						return R.drawable.image_findmycamera_add_wifi_animation_c23;
					}
					if (type1.equals("24")) {
						return R.drawable.image_findmycamera_add_wifi_animation_c24;
					}
					if (type1.equals("25")) {
						return R.drawable.image_findmycamera_add_wifi_animation_c25;
					}
					if (type1.equals("15")) {
						return R.drawable.image_findmycamera_add_wifi_animation_c15;
					}
					if(type1.equals("32")){
						return R.drawable.image_findmycamera_add_wifi_animation_c32;
					}
					if(type1.equals("31")){
						return R.drawable.image_findmycamera_add_wifi_animation_c31;
					}
					if(type1.equals("35")){
						if ( MyActivityMix_UbiaApplication.isChinaSetting() ) {
							return R.drawable.image_findmycamera_add_ap_animation_cn_c35;
						} else {
							return R.drawable.image_findmycamera_add_ap_animation_c35;

						}
					}
					if(type1.equals("43")){
						if (MyActivityMix_UbiaApplication.isChinaSetting()) {
							return R.drawable.image_findmycamera_add_ap_animation_cn_c43;
						} else {
							return R.drawable.image_findmycamera_add_ap_animation_c43;

						}
					}
					if(type1.equals("44")){
						return R.drawable.image_findmycamera_add_ap_animation_c44;
					}
					if(type1.equals("45")){
						return R.drawable.image_findmycamera_add_ap_animation_c45;
					}
					break;
			}
		}
		return R.drawable.image_findmycamera_add_wifi_animation;//保持原样
	}
	/**
	 * Returns the AP-connected image. Each of the 19 listed 'C' codes has its own resource, with
	 * no regional split. Anything else, including the 20-character case, gets the plain image.
	 */
	public static int getAp_connectted() {
		scanResult=scanResult.toUpperCase();
		if(scanResult.length()==20){
			return R.drawable.image_findmycamera_ap_connectted;//保持原样
		}
		if(scanResult.length()>=24){
			char type = scanResult.charAt(21);
			String type1 =scanResult.substring(22,24);
			switch (type){
				case 'C':
					if(type1.equals("06")){
					return R.drawable.image_findmycamera_ap_connectted_c06;
					}
					if(type1.equals("19")){
						return R.drawable.image_findmycamera_ap_connectted_c19;
					}
					if(type1.equals("12")){
						return R.drawable.image_findmycamera_ap_connectted_c12;
					}
					if(type1.equals("04")){
						return R.drawable.image_findmycamera_ap_connectted_c04;
					}
					if(type1.equals("05")){
						return R.drawable.image_findmycamera_ap_connectted_c05;
					}
					if(type1.equals("11")){
						return R.drawable.image_findmycamera_ap_connectted_c11;
					}
					if(type1.equals("21")){
						return R.drawable.image_findmycamera_ap_connectted_c21;
					}
					if(type1.equals("23")){
						return R.drawable.image_findmycamera_ap_connectted_c23;
					}
					if(type1.equals("24")){
						return R.drawable.image_findmycamera_ap_connectted_c24;
					}
					if(type1.equals("03")){
						return R.drawable.image_findmycamera_ap_connectted_c03;
					}
					if(type1.equals("13")){
						return R.drawable.image_findmycamera_ap_connectted_c13;
					}
					if(type1.equals("25")){
						return R.drawable.image_findmycamera_ap_connectted_c25;
					}
					if(type1.equals("15")){
						return R.drawable.image_findmycamera_ap_connectted_c15;
					}
					if(type1.equals("32")){
						return R.drawable.image_findmycamera_ap_connectted_c32;
					}
					if(type1.equals("31")){
						return R.drawable.image_findmycamera_ap_connectted_c31;
					}
					if(type1.equals("35")){
						return R.drawable.image_findmycamera_ap_connectted_c35;
					}
					if(type1.equals("43")){
						return R.drawable.image_findmycamera_ap_connectted_c43;
					}
					if(type1.equals("44")){
						return R.drawable.image_findmycamera_ap_connectted_c44;
					}
					if(type1.equals("45")){
						return R.drawable.image_findmycamera_ap_connectted_c45;
					}
					break;
			}
		}
		return R.drawable.image_findmycamera_ap_connectted;
	}

	/**
	 * Unlike the other getters, this one can return -1: a 20-character scanResult with
	 * UIFuntionUtil.showKaanskySetUpDev() false yields -1. Callers must check for it before using
	 * the value as a resource id.
	 */
	public static int getAdd_btn_refresh_modify_password(){
		scanResult=scanResult.toUpperCase();
		if(scanResult.length()==20){
			if(UIFuntionUtil.showKaanskySetUpDev() ){
				return R.drawable.image_findmycamera_add_btn_refresh_modify_password;//以前的密码
			}else{
				return -1;
			}
		}
		if(scanResult.length()>=24){
			char type = scanResult.charAt(21);
			String type1 = scanResult.substring(22, 24);
			switch (type) {
				case 'C':
					// The order of the code tests differs from the other getters, but each code is
					// tested once, so the order does not change the result.
					if (type1.equals("06")) {
						return R.drawable.image_findmycamera_add_btn_refresh_modify_password_c06;

					}
					if(type1.equals("19")){
						return R.drawable.image_findmycamera_add_btn_refresh_modify_password_c19;
					}
					if (type1.equals("03")) {
						return R.drawable.image_findmycamera_add_btn_refresh_modify_password_c03;

					}
					if (type1.equals("04")) {
						return R.drawable.image_findmycamera_add_btn_refresh_modify_password_c04;

					}
					if (type1.equals("05")) {
						return R.drawable.image_findmycamera_add_btn_refresh_modify_password_c05;

					}
					if(type1.equals("11")){
						return R.drawable.image_findmycamera_add_btn_refresh_modify_password_c11;

					}
					if(type1.equals("21")){
						return R.drawable.image_findmycamera_add_btn_refresh_modify_password_c21;

					}
					if(type1.equals("23")){
						return R.drawable.image_findmycamera_add_btn_refresh_modify_password_c23;

					}
					if(type1.equals("24")){
						return R.drawable.image_findmycamera_add_btn_refresh_modify_password_c24;
					}
					if(type1.equals("12")){
						return R.drawable.image_findmycamera_add_btn_refresh_modify_password_c12;
					}
					if(type1.equals("13")){
						return R.drawable.image_findmycamera_add_btn_refresh_modify_password_c13;

					}
					if(type1.equals("25")){
						return R.drawable.image_findmycamera_add_btn_refresh_modify_password_c25;
					}
					if(type1.equals("15")){
						return R.drawable.image_findmycamera_add_btn_refresh_modify_password_c15;
					}
					if(type1.equals("32")){
						return R.drawable.image_findmycamera_add_btn_refresh_modify_password_c32;
					}
					if(type1.equals("31")){
						return R.drawable.image_findmycamera_add_btn_refresh_modify_password_c31;
					}
					if(type1.equals("35")){
						return R.drawable.image_findmycamera_add_btn_refresh_modify_password_c35;
					}
					if(type1.equals("43")){
						return R.drawable.image_findmycamera_add_btn_refresh_modify_password_c43;
					}
					if(type1.equals("44")){
						return R.drawable.image_findmycamera_add_btn_refresh_modify_password_c44;
					}
					if(type1.equals("45")){
						return R.drawable.image_findmycamera_add_btn_refresh_modify_password_c45;
					}
					break;
			}
		}
		// Values other than 20 characters that match no code never return -1; when the flag is
		// false they get the _none image instead.
		if( UIFuntionUtil.showKaanskySetUpDev()){
			return R.drawable.image_findmycamera_add_btn_refresh_modify_password;//以前的密码
		}else{
			return R.drawable.image_findmycamera_add_btn_refresh_modify_password_none;
		}


	}

	/**
	 * Decodes a packed battery value. The low 7 bits hold the level plus one, where 0 means no
	 * reading. For example, 0x85 (133) is charging with raw level 5, so batteryInt is 4 and the
	 * bucket is 0. A value of 0x65 (101) is not charging, batteryInt is 100 and the bucket is 4.
	 */
	public static int getBattery_img(int batterySocket) {
			// any bit above the low 7 marks charging
			int battery_isinchager = batterySocket >>> 7;
			// Subtracting one maps a raw 1..101 onto 0..100, and a raw 0 is clamped to 0 instead
			// of becoming -1. Raw levels 102..127 give buckets 5 or 6, which match no branch
			// below, so the method returns -1 for them.
			int batteryInt = (batterySocket & 0x7f) > 0 ? ((batterySocket & 0x7f) - 1) : 0;
			// Integer division gives buckets of 20: 0..19 is 0, 20..39 is 1, and so on up to
			// 80..99, which is 4. A level of exactly 100 is counted in bucket 4.
			byte byBat = (byte) ((batteryInt == 100 ? 99 : batteryInt) / 20);
			// The UIFuntionUtil.useKannSky() toggle chooses between two image sets. In both,
			// charging is tested before the level, so a charging value shows the charge image
			// whatever its level.
			if(  UIFuntionUtil.useKannSky() ){
				if (battery_isinchager > 0) {
					return R.drawable.image_findmycamera_chargepower;
				} else {
					if (byBat == 0) {
						return R.drawable.image_findmycamera_battery20_red;
					} else if (byBat == 1) {
						return R.drawable.image_findmycamera_battery40;
					} else if (byBat == 2) {
						return R.drawable.image_findmycamera_battery60;
					} else if (byBat == 3) {
						return R.drawable.image_findmycamera_battery80;
					} else if (byBat == 4) {
						return R.drawable.image_findmycamera_battery100;
					}
				}
			}else{
				if (battery_isinchager > 0) {
					return R.drawable.image_findmycamera_doorbell_button_electricity_charging;
				} else {
					if (byBat == 0) {
						return R.drawable.image_findmycamera_doorbell_button_electricity00;
					} else if (byBat == 1) {
						return R.drawable.image_findmycamera_doorbell_button_electricity01;
					} else if (byBat == 2) {
						return R.drawable.image_findmycamera_doorbell_button_electricity02;
					} else if (byBat == 3) {
						return R.drawable.image_findmycamera_doorbell_button_electricity03;
					} else if (byBat == 4) {
						return R.drawable.image_findmycamera_doorbell_button_electricity04;
					}
				}
			}
		// Reached only when not charging and the bucket is outside 0..4.
		return -1;
	}

	/**
	 * Ignores batterySocket and returns -1 on every call, the same value getBattery_img gives when
	 * it finds no image.
	 */
	public static int getBattery_imgWithLock(final int batterySocket) {
		return -1;
	}

	/**
	 * Expects a 4-character mode string: index 0 is ignored, index 1 selects the case and indexes
	 * 2..3 give the code. The 4 characters getDeviceMode returns for a 24-character scanResult fit
	 * this layout, with index 1 and 2..3 at the positions 21 and 22..23 that the other getters
	 * read.
	 */
	public static int getDeviceMode_img(String strDeviceMode ){
		// The argument must not be null, because toUpperCase is called on it before the checks
		// below.
		strDeviceMode=strDeviceMode.toUpperCase();
		LogHelper.d("ipcType:"+strDeviceMode);
		// Only length 4 passes, and that test alone also excludes the empty string. For example,
		// "AC11" gives type 'C' and type1 "11", which returns the s1 image.
		if(strDeviceMode == null || strDeviceMode.isEmpty() || strDeviceMode.length()<1 || strDeviceMode.length() !=4 )


			return R.drawable.image_findmycamera_doorbell_production_none;

		char type = strDeviceMode.charAt(1);
		String type1 =strDeviceMode.substring(2,strDeviceMode.length());
		switch (type) {
			// Case '0' accepts only code "01"; for example, "A001" returns the 001 image.
			case '0':
				if (type1.equals("01")) {
					return R.drawable.image_findmycamera_doorbell_production_001;

				}
				break;

			// Codes 03, 04, 05, 06, 13, 19, 21, 23, 24 and 25 share the b3 image. Codes 08, 11,
			// 12, 14, 15, 31, 32, 35, 44 and 45 each have their own. Code 43 and any unlisted code
			// fall to the none image.
			case 'C':
				if (type1.equals("06")) {
					return R.drawable.image_findmycamera_doorbell_production_b3;

				}
				if(type1.equals("19")){
					return R.drawable.image_findmycamera_doorbell_production_b3;
				}
				if (type1.equals("03")) {
					return R.drawable.image_findmycamera_doorbell_production_b3;

				}
				if (type1.equals("04")) {
					return R.drawable.image_findmycamera_doorbell_production_b3;

				}
				if (type1.equals("05")) {
					return R.drawable.image_findmycamera_doorbell_production_b3;

				}
				if(type1.equals("11")){
					return R.drawable.image_findmycamera_doorbell_production_s1;

				}
				if(type1.equals("21")){
					return R.drawable.image_findmycamera_doorbell_production_b3;

				}
				if(type1.equals("23")){
					return R.drawable.image_findmycamera_doorbell_production_b3;

				}
				if(type1.equals("24")){
					return R.drawable.image_findmycamera_doorbell_production_b3;
				}
				if(type1.equals("12")){
					return R.drawable.image_findmycamera_doorbell_production_b1;
				}
				if(type1.equals("13")){
					return R.drawable.image_findmycamera_doorbell_production_b3;

				}
				if(type1.equals("25")){

					return R.drawable.image_findmycamera_doorbell_production_b3;
				}

				if(type1.equals("08")){
					return R.drawable.image_findmycamera_doorbell_production_s8;
				}

				if(type1.equals("14")){
					return R.drawable.image_findmycamera_doorbell_production_b4;
				}

				if(type1.equals("15")){
					return R.drawable.image_findmycamera_doorbell_production_b5;
				}

				if(type1.equals("32")){
					return R.drawable.image_findmycamera_doorbell_production_32;
				}
				if(type1.equals("31")){
					return R.drawable.image_findmycamera_doorbell_production_31;
				}
				if(type1.equals("35")){
					return R.drawable.image_findmycamera_doorbell_production_35;
				}
				if(type1.equals("45")){
					return R.drawable.image_findmycamera_doorbell_production_45;
				}
				if(type1.equals("44")){
					return R.drawable.image_findmycamera_doorbell_production_44;
				}
				break;

		}
		return R.drawable.image_findmycamera_doorbell_production_none;
	}
	/**
	 * Returns 0 for every deviceMode.
	 */
	public static int getResetErrorTip(int deviceMode)
	{
		return 0;
	}
	/**
	 * Returns a layout resource id, not a drawable. Values 1, 2 and 3 each pick a specific layout;
	 * 0, negatives and anything above 3 all get the c45 add_device_ways layout.
	 */
	public static int getConnectingGif( int systemSetting )
	{
		switch(  systemSetting ){
			case 1:
				return R.layout.mylayout_m20210508_kannsky_tv_add_device_ways_c44;
			case 2:
				return R.layout.mylayout_m20210508_kannsky_tv_add_device_ways_c45;
			case 3:
				return R.layout.mylayout_m20210508_kannsky_add_device_ways_c44;

		}
		return R.layout.mylayout_m20210508_kannsky_add_device_ways_c45;
	}
	/**
	 * Only answers yes or no, and changes nothing except upper-casing scanResult. It returns true
	 * only for a value of 24 or more characters whose index 21 is 'C' and whose code is 08, 11,
	 * 12, 13, 14, 15 or 35. For example, code "12" gives true and "06" gives false.
	 */
	public static boolean setTipsWord(){
		scanResult=scanResult.toUpperCase();
		if(scanResult.length()==20){
			return false;
		}
		if(scanResult.length()>=24){
			char type = scanResult.charAt(21);
			String type1 =scanResult.substring(22,24);
			switch (type) {
				case 'C':
					if (type1.equals("08")) {
						return true;
					}
					if (type1.equals("11")) {

						return true;
					}
					if (type1.equals("12")) {
						return true;
					}
					if (type1.equals("13")) {
						return true;
					}
					if (type1.equals("14")) {
						return true;
					}
					if (type1.equals("15")) {
						return true;
					}
					if (type1.equals("35")) {
						return true;
					}
					break;
			}
		}
		return false;
	}

	/*
	 * 获取设备模式
	 * */
	public static String getDeviceMode() {
		scanResult=scanResult.toUpperCase();
		if(scanResult.length()==20){
			return "";
		}
		// Returns every character from index 20 to the end, so a 24-character value gives 4
		// characters and a 26-character one gives 6. Lengths 0 and 21 to 23 return the empty
		// string.
		if(scanResult.length()>=24){
			String valueVersion=scanResult.substring(20,scanResult.length());
			return valueVersion;
		}

		return "";
	}

	/**
	 * Decodes batterySocket the same way as getBattery_img but uses one image set with no toggle.
	 * For example, 0x33 (51) is not charging, has level 50 and falls in bucket 2, which returns
	 * electricity60.
	 */
	public static int getLiveBattery_img(int batterySocket) {
		int battery_isinchager =batterySocket>>>7;
		int batteryInt = (batterySocket & 0x7f)>0?((batterySocket & 0x7f)-1):0;
		byte byBat = (byte)((batteryInt == 100 ? 99 : batteryInt)/20);

		// Charging is checked first and returns the same charging image as the non-toggle branch
		// of getBattery_img.
		if( battery_isinchager>0){
			return R.drawable.image_findmycamera_doorbell_button_electricity_charging;
		}

		switch (byBat){
			case 0:
				return R.drawable.image_findmycamera_electricity0;
			case 1:
				return R.drawable.image_findmycamera_electricity40;
			case 2:
				return R.drawable.image_findmycamera_electricity60;
			case 3:
				return R.drawable.image_findmycamera_electricity80;
			case 4:
				return R.drawable.image_findmycamera_electricity100;
		}
		// Reached when not charging for buckets 5 and 6, which come from raw levels above 101; for
		// example, raw 102 gives level 101 and bucket 5.
		return -1;
	}
}
