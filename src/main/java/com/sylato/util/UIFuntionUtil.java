/*
 * Holds the feature switches that the UI reads to decide what to show for each build. Most methods
 * compare the static MyActivityMix_UbiaApplication.versionNameSub against a fixed set of string
 * codes and OR the results. A few also read a DeviceInfo's capability flags, the full versionName,
 * a stored preference or the API level. Several switches build on others, mainly isOnlyHunting,
 * isFindcamCompany, isWTWOnly, isOnlyEZCam, showCallingViewLive and useP2PVer2, so editing one
 * code list can change many answers. The class also turns a device's stored GMT offset into a
 * float or a GMT label, scales battery readings, and sorts peer ids to pick an init string.
 */
package com.sylato.util;

import android.os.Build;

import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.DeviceInfo;

import java.util.TimeZone;

/**
 * Declares no fields, and every member is a public static method, so callers use the class name
 * directly and no instance state is shared between calls.
 */
public class UIFuntionUtil {

	/**
	 * Returns false for a low-power device, and for a device whose getFgSupportDbFpLock is 1 when
	 * showCallingViewLive holds (codes 14, 10 and 46). Otherwise only the code list decides. A
	 * null dev skips both exemptions: with code 13 a null dev gives true, while a low-power dev
	 * gives false.
	 */
	public static boolean needPrivateView(DeviceInfo dev)
	{
		if(dev!=null&&(dev.isLowPowerDevice||((dev.getFgSupportDbFpLock() == 1 )&&
				showCallingViewLive())))
			return false;
		// The first terms use constant.equals and so tolerate a null versionNameSub, but the later
		// calls on the field itself throw if it is null. The field must therefore be set before
		// this runs.
		return "13".equals(MyActivityMix_UbiaApplication.versionNameSub) || "14".equals(MyActivityMix_UbiaApplication.versionNameSub)
			|| MyActivityMix_UbiaApplication.versionNameSub.equals("28")
			|| MyActivityMix_UbiaApplication.versionNameSub.equals("55")
			|| "45".equals(MyActivityMix_UbiaApplication.versionNameSub)
			|| "44".equals(MyActivityMix_UbiaApplication.versionNameSub)
			|| "43".equals(MyActivityMix_UbiaApplication.versionNameSub)
			|| "47".equals(MyActivityMix_UbiaApplication.versionNameSub)
			|| "30".equals(MyActivityMix_UbiaApplication.versionNameSub)
			|| "16".equals(MyActivityMix_UbiaApplication.versionNameSub)
			|| "12".equals(MyActivityMix_UbiaApplication.versionNameSub)
			|| "20".equals(MyActivityMix_UbiaApplication.versionNameSub)
			|| "32".equals(MyActivityMix_UbiaApplication.versionNameSub)
			|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
			|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
			|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
			|| MyActivityMix_UbiaApplication.versionNameSub.equals("33")
			|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
			|| "31".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "10".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "48".equals(MyActivityMix_UbiaApplication.versionNameSub);


	}
	/**
	 * A code-list test with no device input, true for 32, 14, 10, 28, 55, 45, 44, 47, 48 and 43.
	 * All of these codes are also in needPrivateView's list, so such a build gets true there too
	 * unless a device exemption applies.
	 */
	public static boolean useUnCludeKeeperView()
	{
		return "32".equals(MyActivityMix_UbiaApplication.versionNameSub) || "14".equals(MyActivityMix_UbiaApplication.versionNameSub) ||
				"10".equals(MyActivityMix_UbiaApplication.versionNameSub) || "28".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("55")
				|| "45".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "44".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "47".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "48".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "43".equals(MyActivityMix_UbiaApplication.versionNameSub);
	}
	/**
	 * Both parts must hold: the build code is in the list, and nPaswLevel is strictly above 11.
	 * With code 40, a level of 12 gives true and a level of 11 gives false. An unlisted code gives
	 * false at any level.
	 */
	public static boolean usePrivateViewWithPassword(int nPaswLevel)
	{
		// The list holds every needPrivateView code plus 53 and 40, so those two builds can get
		// the password variant without the plain private view.
		return  ("13".equals(MyActivityMix_UbiaApplication.versionNameSub) || "14".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "10".equals(MyActivityMix_UbiaApplication.versionNameSub)

				|| "28".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("55")
				|| "45".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "44".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "47".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "48".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "53".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "43".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "30".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "16".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "12".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "20".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "32".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("40")
				|| "31".equals(MyActivityMix_UbiaApplication.versionNameSub))
                && (nPaswLevel > 11);
	}
	/**
	 * Eight codes enable it: 20, 13, 14, 10, 30, 42, 32 and 31. No device state is read.
	 */
	public static boolean showHomeSwitchNotify()
	{
		return MyActivityMix_UbiaApplication.versionNameSub.equals("20")
				||MyActivityMix_UbiaApplication.versionNameSub.equals("13")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("14")
				||"10".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "30".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("32")
				|| "31".equals(MyActivityMix_UbiaApplication.versionNameSub);
	}
	/**
	 * The low-power check runs first, so such devices are excluded whatever the build. Once the
	 * code list matches, info is dereferenced. A null info therefore gives false for an unlisted
	 * code but throws for a listed one.
	 */
	public static boolean showHomeSwitchMusic(DeviceInfo info)
	{
		if (info!=null&&info.isLowPowerDevice){
			return false;
		}
		// Besides the build code, the device must report getFgSupportMusicXMLY or
		// getgSupportUartBt equal to 1. If both flags hold any other value, such as 0 or 2, the
		// result is false.
		return (MyActivityMix_UbiaApplication.versionNameSub.equals("20")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("13")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("12")
				|| "30".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "31".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| "16".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "28".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "45".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "44".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "43".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "48".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "53".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "47".equals(MyActivityMix_UbiaApplication.versionNameSub))&&(
				info.getFgSupportMusicXMLY()==1||info.getgSupportUartBt()==1);
	}
	/**
	 * A code-list test only. Codes 30, 10 and 14 each appear twice in the chain; because the terms
	 * are ORed, the repeats do not change the answer.
	 */
	public static boolean showGridViewMusic()
	{

		return MyActivityMix_UbiaApplication.versionNameSub.equals("20")
				||MyActivityMix_UbiaApplication.versionNameSub.equals("13")
			|| MyActivityMix_UbiaApplication.versionNameSub.equals("12")
				|| "14".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "10".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "28".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("55")
				|| "45".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "44".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "47".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "48".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "53".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "43".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "30".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "16".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "32".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("36")
				|| "30".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "31".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("40")
				|| "10".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "14".equals(MyActivityMix_UbiaApplication.versionNameSub);

	}

	/**
	 * True for 20, 12, 30, 33, 42, 37, 38, 39, 31, 45, 28, 55, 44, 43, 47, 48 and 53, reading only
	 * versionNameSub.
	 */
	public static boolean showFindCamAP()
	{
		return MyActivityMix_UbiaApplication.versionNameSub.equals("20")
				||MyActivityMix_UbiaApplication.versionNameSub.equals("12")

				|| "30".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| "31".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "45".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "28".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("55")
				|| "44".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "43".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "47".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "48".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "53".equals(MyActivityMix_UbiaApplication.versionNameSub);
	}

	/**
	 * Shares 20, 12, 33, 42, 37, 38, 39, 30 and 31 with showFindCamAP. Codes 10 and 14 enable only
	 * this switch, while 45, 28, 55, 44, 43, 47, 48 and 53 enable only showFindCamAP. Code 10 is
	 * listed twice.
	 */
	public static boolean showFindCamInstallMode()
	{

		return MyActivityMix_UbiaApplication.versionNameSub.equals("20")
				||MyActivityMix_UbiaApplication.versionNameSub.equals("12")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| "30".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "10".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "14".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "10".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "31".equals(MyActivityMix_UbiaApplication.versionNameSub);

	}

	/**
	 * Seven codes: 33, 42, 37, 38, 20, 39 and 40. useKaanskySetting, showKaanskySetUpDev,
	 * showUserManagerDev and showKaanskySettingNoSleep each contain all of them, so a build that
	 * passes here also passes those.
	 */
	public static boolean useKannSky()
	{
		return MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("20")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("40");
	}

	public static boolean showLeftPaneAlarmSwitch()
	{
		// The returned value is not kept. The comparisons below read the static field, not this
		// result.
		MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
		// Includes 23, 56 and 29, the three codes showHAICHUI tests, alongside 33, 42, 37, 38, 39,
		// 20, 30, 31, 40, 28, 55, 43, 48, 53, 47, 45 and 44.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("23")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("56")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("29")
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("20")
				|| "30".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "31".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("40")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("28")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("55")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("43")
				|| "48".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "53".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "47".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "45".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("44");
	}

	public static boolean showBtMusicImg()
	{
		// Reads the code through getVersionNameSub instead of the static field. Because the
		// comparison below is constant.equals, a null result gives false instead of throwing.
		String versionNameSub = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
		return "13".equals(versionNameSub) || "16".equals(versionNameSub);
	}

	public static boolean useP2PVer2()
	{
		String versionNameSub = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
		// canGetStream compares this answer with each device's getFgSupportP2P_2 flag, so adding a
		// code here changes which devices can stream. The terms read either the local copy or the
		// static field. Codes 55, 56, 53 and 48 are each tested more than once. The trailing
		// isOnlyHunting adds code 58.
		return "23".equals(versionNameSub)|| MyActivityMix_UbiaApplication.versionNameSub.equals("56")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("29")
				|| "32".equals(versionNameSub)
				|| "14".equals(versionNameSub) || "10".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "28".equals(versionNameSub) || MyActivityMix_UbiaApplication.versionNameSub.equals("55")
				|| "45".equals(versionNameSub)
				|| "44".equals(versionNameSub)
				|| "43".equals(versionNameSub)
				|| "47".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "48".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "53".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "33".equals(versionNameSub)
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("40")
				|| "46".equals(versionNameSub)
				|| "20".equals(versionNameSub)
				|| "56".equals(versionNameSub)
				|| "55".equals(versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("53")
				|| "48".equals(versionNameSub)
				|| "57".equals(versionNameSub)
				|| isOnlyHunting()
				;
	}
	public static boolean showNVRUI()
	{
		// True for 23, 29, 13, 12, 10 and 14, with no device input.
		return "23".equals(MyActivityMix_UbiaApplication.versionNameSub)||MyActivityMix_UbiaApplication.versionNameSub.equals("29")
				||MyActivityMix_UbiaApplication.versionNameSub.equals("13")
				||MyActivityMix_UbiaApplication.versionNameSub.equals("12")
				||"10".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "14".equals(MyActivityMix_UbiaApplication.versionNameSub)
				;
	}

	public static boolean isOnlyEZCam()
	{
		// Matches only code 57. isAddDeviceByApHotdot and isApModeAutoConnectHotdot OR this in,
		// and goAddSelWay tests the same code directly.
		if (MyActivityMix_UbiaApplication.versionNameSub.equals("57"))
		{
			return true;
		}
		return false;
	}
	public static boolean isOnlyHunting()
	{
		// Matches only code 58. useP2PVer2, isGoCaptureView, showKaanskySettingNoSleep,
		// useKaanskySetting, isCornnerTop, isCornnerTopSnapshot, showDataTraffic and
		// noLongPressActive all OR this in, and useH264NativeDecoder uses it to return false
		// early.
		if (MyActivityMix_UbiaApplication.versionNameSub.equals("58"))
		{
			return true;
		}
		return false;
	}

	public static boolean isGoBLESearch()
	{
		// Gives the same answer as isOnlyHunting and useBleConnect, exposed under a separate name.
		if (isOnlyHunting())
		{
			return true;
		}
		return false;
	}

	public static boolean isGoCaptureView()
	{
		// True for 57, 58 and 53, the same set noLongPressActive tests.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("57") || isOnlyHunting()
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("53");
	}

	public static boolean isOnlyDeDian()
	{
		// Matches only code 56, which also appears in showHAICHUI, isTelravioUI and
		// isShowPtzInTwoView.
		if (MyActivityMix_UbiaApplication.versionNameSub.equals("56"))
		{
			return true;
		}
		return false;
	}

	public static boolean showHAICHUI()
	{
		// True for 23, 56 and 29, the same three codes isTelravioUI tests.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("23")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("56")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("29");
	}

	public static boolean showLongPressSortFuntion()
	{
		// Code 39 is listed twice. The effective set is 33, 42, 37, 38, 39, 46, 45, 44, 43, 47,
		// 48, 53, 28 and 55.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("46")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("45")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("44")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("43")
				|| "47".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "48".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "53".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("28")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("55");
	}

	public static boolean showKaanskySettingNoSleep()
	{
		// Equals the useKannSky set plus 57, 53 and 58, the last through isOnlyHunting.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("40")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("57")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("53") || isOnlyHunting()
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("20");
	}

	public static boolean showKaanskySetUpDev()
	{
		// The useKannSky set plus 46, 10 and 14.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("40")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("46")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("20")
				|| "10".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("14");
	}

	public static boolean useKaanskySetting()
	{
		// Pulls in isFindcamCompany, which adds 31, 20, 12 and any versionName containing 33.14,
		// alongside the listed codes and 57 and 58. Code 53 is tested twice and 12 both directly
		// and through isFindcamCompany.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("40")
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "28".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "45".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("55")
				|| "47".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "44".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "43".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "48".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "53".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("53")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("57") || isOnlyHunting() || isFindcamCompany()
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("12");
	}

	public static boolean isOnlyTelravioUI() {
		// Returns true whatever the build code, whereas isTelravioUI depends on the code.
		return true;
	}

	public static boolean isOnlyKaansky()
	{
		// Returns false unconditionally, so the renaming branch in getNewModeTextShow does not
		// run.
		return false;
	}
	/**
	 * 去掉vr
	 * @return
	 */
	public static boolean isNotVRautoRunAndTexttime()
	{
		// True for codes 40 and 46 only.
		return  MyActivityMix_UbiaApplication.versionNameSub.equals("40") ||
				MyActivityMix_UbiaApplication.versionNameSub.equals("46") ;
	}

	public static boolean isKeeperplus()
	{
		// Matches only 40. goLiveWhenOnline, checkUpdateFileInLive, showConnectingOffline and
		// isCornnerALL test the same single code.
		if (MyActivityMix_UbiaApplication.versionNameSub.equals("40"))
		{
			return true;
		}
		return false;
	}
	/**
	 * 设置详情显示二维码ID
	 * @return
	 */
	public static boolean isShowInfodetailQRCode()
	{
		// Matches only 53, the same code as isOnlyCSee, showCSeeLiveView and show6DigitalMax.
		if (MyActivityMix_UbiaApplication.versionNameSub.equals("53"))
		{
			return true;
		}
		return false;
	}
	/**
	 * 回放左上抓拍
	 * @return
	 */
	public static boolean isCornnerTopSnapshot()
	{
		// Equals isCornnerTop with code 40 added. Through isFindcamCompany it also covers 33, 31,
		// 37, 20, 42, 38, 39, 12 and the 33.14 versionName.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("40") ||
				MyActivityMix_UbiaApplication.versionNameSub.equals("57") || MyActivityMix_UbiaApplication.versionNameSub.equals("53")  || isOnlyHunting() || isFindcamCompany();
	}

	public static boolean ishowPhotoGridBottomMenu()
	{
		// Code 40 is compared directly and 46 through isVersionNameSub.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("40") ||
				MyActivityMix_UbiaApplication.isVersionNameSub("46");
	}
	/**
	 * 在线即去监控
	 * @return
	 */
	public static boolean goLiveWhenOnline()
	{
		// True only for 40.
		if (MyActivityMix_UbiaApplication.versionNameSub.equals("40"))
		{
			return true;
		}
		return false;
	}

	public static boolean isAnenda()
	{
		// Matches only 42.
		if (MyActivityMix_UbiaApplication.versionNameSub.equals("42"))
		{
			return true;
		}
		return false;
	}
	/**
	 * 使用单个loadingPage
	 * @return
	 */
	public static boolean isOneLoadingPage()
	{
		// The broadest loading-page list, with 45 and 53 each appearing twice. Every code listed
		// in isOneLoadingPageName_loading_1080 also appears here.
		return "15".equals(MyActivityMix_UbiaApplication.versionNameSub) || "20".equals(MyActivityMix_UbiaApplication.versionNameSub) ||
				"32".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "33".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "23".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("56")
				|| "29".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "13".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "28".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("55")
				|| "45".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "44".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "43".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "36".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "47".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "39".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "37".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "48".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "53".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "45".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "40".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "57".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("53")
				|| "58".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("10")
				|| "38".equals(MyActivityMix_UbiaApplication.versionNameSub)
				;
	}
	/**
	 * 使用单个loadingPage 高清
	 * @return
	 */
	public static boolean isOneLoadingPageName_loading_1080()
	{
		// The code is read once through getVersionNameSub and used for every term except 42, which
		// reads the static field.
		String versionNameSub = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
		return "33".equals(versionNameSub)
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "36".equals(versionNameSub)
				|| "39".equals(versionNameSub)
				|| "37".equals(versionNameSub)
				|| "40".equals(versionNameSub)
				|| "57".equals(versionNameSub)
				|| "10".equals(versionNameSub)
				|| "53".equals(versionNameSub)
				|| "38".equals(versionNameSub);
	}

	public static boolean showAlarmMessageActivity()
	{
		// A negated list: true for every code except 40 and 46. Because equals is called on the
		// field, a null versionNameSub throws instead of returning true.
		return !(MyActivityMix_UbiaApplication.versionNameSub.equals("40")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("46"));
	}

	public static boolean setMuteWhenTalk()
	{
		// The isWise set (28, 43, 47, 48, 55, 44, 45) plus 23 and 29.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("28") ||
				MyActivityMix_UbiaApplication.versionNameSub.equals("43") ||
				MyActivityMix_UbiaApplication.versionNameSub.equals("47") ||
				MyActivityMix_UbiaApplication.versionNameSub.equals("48") ||
				MyActivityMix_UbiaApplication.versionNameSub.equals("55") ||
				MyActivityMix_UbiaApplication.versionNameSub.equals("44")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("23")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("29")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("45");
	}
	public static boolean isWise()
	{
		// The same seven codes as monitorCannotClick and monitorCannotDoubleClick.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("28") ||
				MyActivityMix_UbiaApplication.versionNameSub.equals("43") ||
				MyActivityMix_UbiaApplication.versionNameSub.equals("47") ||
				MyActivityMix_UbiaApplication.versionNameSub.equals("48") ||
				MyActivityMix_UbiaApplication.versionNameSub.equals("55") ||
				MyActivityMix_UbiaApplication.versionNameSub.equals("44")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("45");
	}
	public static boolean showDigitalZoomView(int naPtzType)
	{
		// A naPtzType of 1 returns false before the code is read. For any other value, such as 0
		// or 2, the result is the isWise set plus 53, the same codes isShow4Zoom tests.
		if (naPtzType == 1)
			return false;
		return MyActivityMix_UbiaApplication.versionNameSub.equals("28") ||
				MyActivityMix_UbiaApplication.versionNameSub.equals("43") ||
				MyActivityMix_UbiaApplication.versionNameSub.equals("47") ||
				MyActivityMix_UbiaApplication.versionNameSub.equals("48") ||
				MyActivityMix_UbiaApplication.versionNameSub.equals("55") ||
				"53".equals(MyActivityMix_UbiaApplication.versionNameSub) ||
				MyActivityMix_UbiaApplication.versionNameSub.equals("44")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("45");
	}
	public static boolean showCallingViewLive()
	{
		// True for 14, 10 and 46, the same codes as isVelbevo. needPrivateView uses this to exempt
		// devices whose getFgSupportDbFpLock is 1.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("14") ||
				"10".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("46");
	}

	public static boolean canGetStream(DeviceInfo info)
	{
		// Streaming is allowed only when the app side and the device agree: useP2PVer2 true with
		// flag 1, or useP2PVer2 false with flag 0. A flag of 2 gives false either way. info is
		// read on both branches, so it must be non-null.
		if (useP2PVer2()&&info.getFgSupportP2P_2()==1)
		{
			return true;
		}
		else if(!useP2PVer2()&&info.getFgSupportP2P_2()==0)
		{
			return true;
		}
		return false;
	}

	public static boolean showDataTraffic()
	{
		// Code 53 is tested three times, and 58 enters through isOnlyHunting. Every other term
		// reads versionNameSub directly.
		return "13".equals(MyActivityMix_UbiaApplication.versionNameSub) || "14".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "10".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "28".equals(MyActivityMix_UbiaApplication.versionNameSub)
				||MyActivityMix_UbiaApplication.versionNameSub.equals("55")
				|| "45".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "44".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "43".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "47".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "30".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "16".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "57".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("53")
				|| isOnlyHunting()
				|| "48".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "53".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "12".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "20".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "32".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "31".equals(MyActivityMix_UbiaApplication.versionNameSub);
	}

	public static boolean isVelbevo()
	{
		// True for 14, 10 and 46.
		return  "14".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "10".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("46");
	}
	public static boolean isNotConnectLowPower()
	{
		// True for 14, 10, 40, 58 and 46. Code 58 is compared directly here, not through
		// isOnlyHunting.
		return  "14".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "10".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("40")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("58")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("46");
	}
	public static boolean isShowPirLevel()
	{
		// Codes 14 and 10 use direct equals; the other five codes go through isVersionNameSub.
		return  MyActivityMix_UbiaApplication.versionNameSub.equals("14")
				|| "10".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.isVersionNameSub("53")
				|| MyActivityMix_UbiaApplication.isVersionNameSub("58")
				|| MyActivityMix_UbiaApplication.isVersionNameSub("48")
				|| MyActivityMix_UbiaApplication.isVersionNameSub("43")
				|| MyActivityMix_UbiaApplication.isVersionNameSub("46");
	}

	/**
	 * 智能门锁
	 * @return
	 */
	public static boolean isSmartLock()
	{
		// Matches only 46, like isPasswordErrorMoreDelDevice, showInfoSettingUID and
		// apModePasswordFirst.
		if(MyActivityMix_UbiaApplication.versionNameSub.equals("46"))
		{
			return true;
		}
		return false;
	}

	/**
	 * AP模式添加设备
	 * @return
	 */
	public static boolean isAddDeviceByApHotdot()
	{
		// True for 46, 53 and 57, the last through isOnlyEZCam. isApModeAutoConnectHotdot is the
		// same set without 53.
		return  MyActivityMix_UbiaApplication.versionNameSub.equals("46")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("53")
				|| isOnlyEZCam();
	}
	/**
	 * AP模式自动连接
	 * @return
	 */
	public static boolean isApModeAutoConnectHotdot()
	{
		// Only 46 and 57 qualify, so a code-53 build gets isAddDeviceByApHotdot without this
		// switch.
		return   MyActivityMix_UbiaApplication.versionNameSub.equals("46")
				|| isOnlyEZCam();
	}

	public static boolean isQRCodeConnect()
	{
		// Delegates to isOnlyCSee, so only code 53 answers true.
		if(isOnlyCSee())
			return true;
		return false;
	}

	public static boolean isSineojiName()
	{
		// Code 47 alone. isSineojiAddTip and isRecordShowDownLoad repeat the same test.
		if(MyActivityMix_UbiaApplication.versionNameSub.equals("47"))
		{
			return true;
		}
		return false;
	}

	public static boolean isHunttingName()
	{
		// The same test as isOnlyHunting, code 58.
		if(MyActivityMix_UbiaApplication.versionNameSub.equals("58"))
		{
			return true;
		}
		return false;
	}

	public static boolean isSineojiAddTip()
	{
		// Code 47 alone, identical to isSineojiName.
		if(MyActivityMix_UbiaApplication.versionNameSub.equals("47"))
		{
			return true;
		}
		return false;
	}

	public static boolean isRecordShowDownLoad()
	{
		// Code 47 alone, identical to isSineojiName.
		if(MyActivityMix_UbiaApplication.versionNameSub.equals("47"))
		{
			return true;
		}
		return false;
	}

	public static boolean blueTitleBar()
	{
		// Only 33, matching isOnlyFindCamPro.
		if(MyActivityMix_UbiaApplication.versionNameSub.equals("33"))
		{
			return true;
		}
		return false;
	}

	public static boolean eyedotNVR()
	{
		// True for 14 or 10. showMainEmptyUI uses the same pair.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("14") || "10".equals(MyActivityMix_UbiaApplication.versionNameSub);
	}

	public static boolean isPasswordErrorMoreDelDevice()
	{
		// Only 46.
		if(MyActivityMix_UbiaApplication.versionNameSub.equals("46"))
		{
			return true;
		}
		return false;
	}

	public static boolean showMainEmptyUI()
	{
		// True for 14 or 10, the same pair as eyedotNVR.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("14") || "10".equals(MyActivityMix_UbiaApplication.versionNameSub);
	}

	public static boolean checkUpdateFileInLive()
	{
		// Only 40.
		if(MyActivityMix_UbiaApplication.versionNameSub.equals("40"))
		{
			return true;
		}
		return false;
	}

	public static boolean showLiveMusic()
	{
		// Returns false whatever the build.
		return false;
	}
	/**
	 * 设置里显示uid
	 * @return
	 */
	public static boolean showInfoSettingUID()
	{
		// Only 46.
		if(MyActivityMix_UbiaApplication.versionNameSub.equals("46"))
		{
			return true;
		}
		return false;
	}

	public static boolean isTelravioUI()
	{
		// Depends on the code (23, 56, 29), unlike isOnlyTelravioUI, which returns true.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("23") || MyActivityMix_UbiaApplication.versionNameSub.equals("56")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("29");
	}

	public static boolean isOnlyCSee()
	{
		// Matches only 53. isQRCodeConnect delegates here.
		if(MyActivityMix_UbiaApplication.versionNameSub.equals("53"))
		{
			return true;
		}
		return false;
	}

	public static boolean showCSeeLiveView()
	{
		// Only 53, the same test as isOnlyCSee.
		if(MyActivityMix_UbiaApplication.versionNameSub.equals("53"))
		{
			return true;
		}
		return false;
	}
	public static boolean showSDMessageNoOss()
	{
		// True for 46 or any build isFindcamCompany accepts, including the 33.14 versionName.
		return   MyActivityMix_UbiaApplication.versionNameSub.equals("46")
				||isFindcamCompany();
	}

	public static boolean getStreamTypeFromDB()
	{
		// Uses a substring test on the full versionName, not equals on versionNameSub, so 33.14
		// matches wherever it appears in that string. Code 57 is then checked on the sub field.
		return MyActivityMix_UbiaApplication.versionName.contains("33.14") ||
				MyActivityMix_UbiaApplication.versionNameSub.equals("57");
	}

	public static boolean isWTWOnly()
	{
		// This 33.14 substring test feeds isFindcamCompany and soundArmVoice, so it affects every
		// switch built on those.
		if(MyActivityMix_UbiaApplication.versionName.contains("33.14"))
		{
			return true;
		}
		return false;
	}
	public static String getLastQRCodeProduct()
	{
		// Returns an empty string, never null, for any build that fails the 33.14 test.
		if(MyActivityMix_UbiaApplication.versionName.contains("33.14"))
		{
			return "WTW";
		}
		return "";
	}

	/**
	 * 检查升级
	 * @return
	 */
	public static boolean showUpdateView()
	{
		// The result is false for every build, including 48 and 53.
		if(MyActivityMix_UbiaApplication.versionNameSub.equals("48"))
		{

		}if(MyActivityMix_UbiaApplication.versionNameSub.equals("53"))
		{

		}
		return false;
	}

	public static boolean showConnectingOffline()
	{
		// Only 40.
		if(MyActivityMix_UbiaApplication.versionNameSub.equals("40"))
		{
			return true;
		}
		return false;
	}
	/**
	 * dailog声音触发
	 * @return
	 */
	public static boolean showSoundTriggerView()
	{
		// Only 48.
		if(MyActivityMix_UbiaApplication.versionNameSub.equals("48"))
		{
			return true;
		}
		return false;
	}

	public static boolean showSDCardInfoFirst()
	{
		// True for every code but 46. A null field throws, because equals is called on it.
		return   !MyActivityMix_UbiaApplication.versionNameSub.equals("46");
	}
	/**
	 * 显示用户协议dialog
	 * @return
	 */
	public static boolean showAgreeDialog()
	{
		// All three must hold: the SHOWAGREEMENT_HOME_PAGE preference is not true (a missing entry
		// counts as false), isChinaSetting is true, and isShowPrivateDialog is set. The preference
		// is read first, so it is read even when the other two would fail.
		return !PreferenceUtil.getInstance().getBoolean("SHOWAGREEMENT_HOME_PAGE",false)&&
				MyActivityMix_UbiaApplication.isChinaSetting()&&MyActivityMix_UbiaApplication.isShowPrivateDialog;
	}
	/**
	 * 显示消息防护开关
	 * @return
	 */
	public static boolean showProtectAlarm()
	{
		// The same two codes as showAlarmMessageActivity, but 46 is tested through
		// isVersionNameSub.
		return   !(MyActivityMix_UbiaApplication.versionNameSub.equals("40")||
				MyActivityMix_UbiaApplication.isVersionNameSub("46"));
	}
	public static boolean showMusicFountion()
	{
		// True unless isVersionNameSub reports 46.
		return   !MyActivityMix_UbiaApplication.isVersionNameSub("46");
	}


	/**
	 * 单击响应去除长按
	 * @return
	 */
	public static boolean noLongPressActive()
	{
		// True for 57, 53 and 58, the last through isOnlyHunting.
		return   MyActivityMix_UbiaApplication.versionNameSub.equals("57")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("53") || isOnlyHunting()
				;
	}

	public static boolean showNoFullView()
	{
		// Code 53 by equals, 56 through isVersionNameSub.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("53")
				|| MyActivityMix_UbiaApplication.isVersionNameSub("56");
	}


	public static boolean isFindcamCompany()
	{
		// Code 33 is tested twice. soundArmVoice negates exactly these terms, and
		// showDeviceLocalTime returns this value, which picks the device-offset branch in both
		// time zone methods.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("33") || MyActivityMix_UbiaApplication.versionNameSub.equals("31") || MyActivityMix_UbiaApplication.versionNameSub.equals("37") || MyActivityMix_UbiaApplication.versionNameSub.equals("20")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("42") || MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39") || MyActivityMix_UbiaApplication.versionNameSub.equals("33")  || isWTWOnly()
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("12");
	}

	public static boolean show6DigitalMax()
	{
		// Only 53. The constant-first equals lets a null field give false.
		if("53".equals(MyActivityMix_UbiaApplication.versionNameSub))
			return true;
		return false;
	}
	public static boolean isOnlyFindCamPro()
	{
		// Only 33, the same test as blueTitleBar.
		if(MyActivityMix_UbiaApplication.versionNameSub.equals("33"))
		{
			return true;
		}
		return false;
	}
	public static boolean useDeviceFullViewFuntion()
	{
		// Returns false whatever the build.
		return false;
	}

	public static boolean glviewPtzDirectionChange()
	{
		// Only 55.
		if("55".equals(MyActivityMix_UbiaApplication.versionNameSub))
			return true;
		return false;
	}
	public static boolean isShowPtzInTwoView()
	{
		// True for 33, 42, 37, 45, 38, 39, 20, 36, 40 and 56.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| "45".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("20")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("36")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("40")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("56");
	}

	public static boolean isCornnerALL()
	{
		// Only 40.
		if (MyActivityMix_UbiaApplication.versionNameSub.equals("40"))
		{
			return true;
		}
		return false;
	}
	/**
	 * 视频截图左顶角显示
	 * @return
	 */
	public static boolean isCornnerTop()
	{
		// True for 57, 53 and 58, plus every isFindcamCompany build. isCornnerTopSnapshot is this
		// set with 40 added.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("57")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("53") || isOnlyHunting() || isFindcamCompany();
	}


	/**
	 * 蓝牙连接模式
	 * @return
	 */
	public static boolean useBleConnect()
	{
		// Same answer as isOnlyHunting.
		if (isOnlyHunting())
		{
			return true;
		}
		return false;
	}
	/**
	 * 设备布撤防 允许出声音
	 * @return
	 */
	public static boolean soundArmVoice()
	{
		// The logical negation of isFindcamCompany, term for term. A code added to one list needs
		// adding to the other to keep the two answers opposite.
		return !MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				&& !MyActivityMix_UbiaApplication.versionNameSub.equals("31") &&
				!MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				&& !MyActivityMix_UbiaApplication.versionNameSub.equals("20")
				&& !MyActivityMix_UbiaApplication.versionNameSub.equals("42")
				&& !MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				&& !MyActivityMix_UbiaApplication.versionNameSub.equals("39") && !MyActivityMix_UbiaApplication.versionNameSub.equals("33") && !isWTWOnly()
				&& !MyActivityMix_UbiaApplication.versionNameSub.equals("12");
	}

	public static boolean useH264NativeDecoder()
	{
	// Below API 23 the answer is false before any code check, and build 58 also returns false.
	if (Build.VERSION.SDK_INT < 23)
	{
		return false;
	}
	if (isOnlyHunting())
	{
		return false;
	}

	// showGridViewCamera is evaluated here, and the method then returns false whatever it yields.
	if (showGridViewCamera())
	{
	}
		return false;
	}

	public static boolean showGridViewCamera()
	{
		// True for 47, 48, 55, 43, 10, 53 and 44. The constant-first form gives false on a null
		// field.
		return "47".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "48".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "55".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "43".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "10".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "53".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "44".equals(MyActivityMix_UbiaApplication.versionNameSub);
	}

	public static boolean goAddSelWay()
	{
		// Only 57, the same test as isOnlyEZCam.
		if (MyActivityMix_UbiaApplication.versionNameSub.equals("57"))
		{
			return true;
		}
		return false;
	}

	public static boolean showDeviceLocalTime()
	{
		// Returns isFindcamCompany's answer. Both time zone methods use it to choose between the
		// device's stored offset and the phone's own zone.
		if(isFindcamCompany())
			return true;
		return false;
	}
	/**
	 * Returns the offset in the device's hours-plus-hundredths form. mDevice is read in the log
	 * line on both branches, so it must be non-null.
	 */
	public static float getRealTimeZoneFloat(DeviceInfo mDevice)
	{
		// The returned value is discarded; the result comes only from the branches below.
		DateUtils.getCurrentTimeZone();
		// The -1 is replaced on both branches, so it is never returned.
		float floatgmt = -1;
		if (showDeviceLocalTime()) {
			// GMTDIFF holds the hour offset shifted up by 12, and nGMTDiffMin holds the minutes,
			// which are added as hundredths. GMTDIFF 20 with 30 minutes gives 20 + 0.3 - 12 = 8.3.
			floatgmt = mDevice.GMTDIFF + mDevice.nGMTDiffMin / 100f - 12;
			// West of GMT the minutes are subtracted so the fraction carries the same sign as the
			// hours. GMTDIFF 7 with 30 minutes gives 7 - 0.3 - 12 = -5.3, not -4.7.
			if (mDevice.GMTDIFF < 12)//负数也是要反过来加
				floatgmt = mDevice.GMTDIFF - mDevice.nGMTDiffMin / 100f - 12;
		}else
		{
			// Whole hours plus the minutes as hundredths, as the device gives them. A phone at
			// +5:30 gives 5 + 30 / 100 = 5.3. Daylight saving is already included by getOffset.
			int offsetMin = TimeZone.getDefault().getOffset(System.currentTimeMillis())/1000/60;
			// Integer division and remainder both truncate toward zero, so an offset of -330
			// minutes gives -5 and -30, and the sum is -5 + -0.3 = -5.3, matching the device form.
			floatgmt = offsetMin / 60 + offsetMin % 60 / 100f;
		}
		// The log also prints bitSummerTimeSwitch, but that value does not enter this result; only
		// getRealTimeZone adds it.
		LogHelper.d("",floatgmt+" :floatgmt    mDevice.GMTDIFF: "+mDevice.GMTDIFF+"  mDevice.bitSummerTimeSwitch: "+mDevice.bitSummerTimeSwitch);
		return floatgmt;
	}

	/**
	 * Without the device-time switch this returns DateUtils.getCurrentTimeZone unchanged, and
	 * mDevice is not read. With it, the offset is computed as in getRealTimeZoneFloat, shifted by
	 * the summer-time switch and formatted with a sign.
	 */
	public static String getRealTimeZone(DeviceInfo mDevice)
	{
		String current = DateUtils.getCurrentTimeZone();//默认是当前时区
		float floatgmt = -1;
		if (showDeviceLocalTime()) {
			floatgmt = mDevice.GMTDIFF + mDevice.nGMTDiffMin / 100f - 12;
			if (mDevice.GMTDIFF < 12)//负数也是要反过来加
				floatgmt = mDevice.GMTDIFF - mDevice.nGMTDiffMin / 100f - 12;
			// The sign is taken from floatgmt before the summer-time switch is added. The
			// magnitude uses the whole hours plus bitSummerTimeSwitch, and the hundredths as
			// minutes, converted to seconds. For 8.3 with the switch at 0, that is
			// 8 * 3600 + 30 * 60 = 30600 seconds.
			int hours = (int) floatgmt;
			// With floatgmt -5.3 and the switch at 1, hours is -5 and the fraction rounds to -30
			// minutes. zoneSec = -4 * 3600 - 1800 = -16200, and its absolute value 16200 is what
			// gets formatted.
			int zoneSec = (hours + mDevice.bitSummerTimeSwitch) * 3600 + Math.round((floatgmt - hours) * 100) * 60;
			// The prefix follows floatgmt, not zoneSec. floatgmt -1.0 with the switch at 1 gives
			// zoneSec 0 and still a GMT- label, and floatgmt 0 gets GMT+.
			if (floatgmt<0)
			current = "GMT-"+DateUtils.localSecToTimeNoSec(Math.abs(zoneSec));
			else
				current = "GMT+"+DateUtils.localSecToTimeNoSec(Math.abs(zoneSec));
		}
		return current;
	}

	public static boolean showTimeLineLogs()
	{
		// Code 33 is already part of isFindcamCompany, so this gives the same answer as
		// isFindcamCompany.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				|| isFindcamCompany();
	}
	public static String getNewModeTextShow(String name)
	{
		// isOnlyKaansky returns false, so name comes back unchanged and may even be null here.
		if(isOnlyKaansky())
		{
			// The checks run in the order C35, C31, C46, and the first substring match wins. A
			// name containing both C31 and C46 maps by C31, and a name matching none is returned
			// as is.
			if(name.contains("C35"))
			{
				return "Sunseeker PTZ";
			}
			else if(name.contains("C31"))
			{
				return "LPR-SOLO";
			}
			else if(name.contains("C46"))
			{
				return "POS-Catcher";
			}
		}
		return name;
	}

	/**
	 * Scales a raw reading by 1.15, caps it at 100 and truncates the fraction: 50 gives 57, 80
	 * gives 92, and 90 gives 100 rather than 103.
	 */
	public static int getFindCamBattery(int value)
	{
		// 电量按1.15倍换算，最大为100
		float temp = value*1.15f;
		temp = temp>100?100:temp;
		// The cast applies before the remainder. After the cap the value is at most 100, so % 101
		// leaves non-negative results unchanged. A negative input such as -10 gives -11.
		return (int)temp%101;
	}


	public static boolean isHUASHIUID(String uid) {
		// A length test only: null gives false, and any string of 12 or 13 characters gives true
		// regardless of its content.
		return (uid!=null && (uid.length() == 12 || uid.length() == 13));
	}

	public static boolean isShangYunDID(String did) {
		// did must be non-null, because toUpperCase runs before any check. The conversion makes
		// every match below case-insensitive.
		String tmp = did.toUpperCase();
		// A length of exactly 15 gives true on its own. Otherwise the id needs RTOS, PPCS, HLTY or
		// a hyphen anywhere, or AAA together with a length of exactly 14. A 13-character id whose
		// only match is aaa gives false.
		return (tmp!=null &&( tmp.contains("RTOS") ||(tmp.contains("AAA")&&tmp.length()==14) || tmp.contains("PPCS") || tmp.contains("HLTY") || tmp.contains("-")) || tmp.length() == 15);
	}
	public static String getDiffServerInitString(String did){
		// The id is uppercased first, so did must be non-null and the prefixes match in any case.
		// The returned strings are opaque and are passed back unchanged.
		String tmp = did.toUpperCase();
		// RTOS or PPCS with length 15 is tested before HLTY, so a 15-character id containing both
		// PPCS and HLTY takes this branch.
		if(tmp!=null && (tmp.contains("RTOS") || tmp.contains("PPCS"))&&tmp.length()==15)

			return "EFGBFFBJKEJKGGJJEEGFFHELHHNNHONHGLFNBHCCAEJDLNLPDDAGCIOFGDLGJMLAAOMOKCDLOONOBICJJIMM";
		else if(tmp!=null && tmp.contains("HLTY")&&tmp.length()==15)
		{
			// Reached only for HLTY with length exactly 15. An HLTY id of any other length falls
			// to the default.
			return "EBGEEKBKKKIOGNJFEBHLFPEAGINPHPNCHCFDBKDFALJEKEKMDNAJDPPPGGKIIHLGAENOKEDPPDNPBKCJIB:DEdian166";

		}else if(tmp!=null &&tmp.contains("AAA") && tmp.length()==14){
			// AAA requires length 14. An id failing every test gets the same value as the
			// RTOS/PPCS branch.
			return "EIHGFNBBKAIEGEJLELHBFEELGDIHHPJHGLFNFDDKFLIFPIKDGMEGDPKEGDKPMJKMFKNMLAGJODJEBIHJJMIJMBAEJFPKAC:SHIX";
		}else
			return "EFGBFFBJKEJKGGJJEEGFFHELHHNNHONHGLFNBHCCAEJDLNLPDDAGCIOFGDLGJMLAAOMOKCDLOONOBICJJIMM";
	}


	public static boolean showHorDevicelist()
	{
		// Returns false whatever the build.
		return false;
	}
	public static boolean isShow3Zoom(){
		// Returns false whatever the build.
		return false;
	}
	public static boolean isShow4Zoom()
	{
		// Code 28 goes through isVersionNameSub and the rest compare the field. The codes are the
		// ones showDigitalZoomView accepts when the PTZ type is not 1.
		return MyActivityMix_UbiaApplication.isVersionNameSub("28") || MyActivityMix_UbiaApplication.versionNameSub.equals("55")
				|| "47".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "48".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "53".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "43".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "45".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "44".equals(MyActivityMix_UbiaApplication.versionNameSub);
	}
	public static boolean loginNOcheck(){
		// Returns true whatever the build.
		return true;
	}
	public static boolean showNoDevicePoPWindow()
	{
		// Returns false whatever the build.
		return false;
	}
	public static boolean useSnapShotDirect()
	{
		// Returns true whatever the build.
		return true;
	}
	public static boolean showChangeLan()
	{
		// Returns true whatever the build.
		return true;
	}
	public static boolean monitorCannotClick()
	{
		// True for 28, 43, 55, 45, 47, 48 and 44, the isWise set.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("28") || MyActivityMix_UbiaApplication.versionNameSub.equals("43") || MyActivityMix_UbiaApplication.versionNameSub.equals("55") || "45".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "47".equals(MyActivityMix_UbiaApplication.versionNameSub)|| "48".equals(MyActivityMix_UbiaApplication.versionNameSub)  || MyActivityMix_UbiaApplication.versionNameSub.equals("44");
	}
	public static boolean monitorCannotDoubleClick()
	{
		// The same seven codes as monitorCannotClick, so the two switches always agree.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("28") || MyActivityMix_UbiaApplication.versionNameSub.equals("43") || MyActivityMix_UbiaApplication.versionNameSub.equals("55") || "45".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "47".equals(MyActivityMix_UbiaApplication.versionNameSub)|| "48".equals(MyActivityMix_UbiaApplication.versionNameSub)  || MyActivityMix_UbiaApplication.versionNameSub.equals("44");
	}
	public static boolean monitorCannotFling()
	{
		// Only 45.
		if( "45".equals(MyActivityMix_UbiaApplication.versionNameSub))
			return true;
		return false;
	}
	//回放图片可移动
	public static boolean monitorMovePicture()
	{
			// True for 45 or 56. The constant-first form gives false on a null field.
			return "45".equals(MyActivityMix_UbiaApplication.versionNameSub)||"56".equals(MyActivityMix_UbiaApplication.versionNameSub);
	}

	public static boolean apModePasswordFirst()
	{
		// Only 46.
		if(MyActivityMix_UbiaApplication.versionNameSub.equals("46"))
			return true;
		return false;
	}

	public static boolean showPirAlarmModeMore()
	{
		// True for 33, 37, 20, 42, 16, 38, 39 and 12: the isFindcamCompany codes without 31 and
		// the 33.14 build, plus 16.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("33")||MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				||MyActivityMix_UbiaApplication.versionNameSub.equals("20")
				||MyActivityMix_UbiaApplication.versionNameSub.equals("42")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("16")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("12");
	}
	public static boolean useDirectSetting()
	{
		// Beyond the codes isFindcamCompany accepts, this adds 13, 40, 46, 56, 53 and 57, the last
		// four through isVersionNameSub.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| isFindcamCompany()
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("13")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("40")
				|| MyActivityMix_UbiaApplication.isVersionNameSub("46")
				|| MyActivityMix_UbiaApplication.isVersionNameSub("56")
				|| MyActivityMix_UbiaApplication.isVersionNameSub("53")
				|| MyActivityMix_UbiaApplication.isVersionNameSub("57")
			;
	}

	public static boolean showUserManagerDev()
	{
		// The useKannSky set plus 46.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("20")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("40")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("46");
	}


	public static boolean isSupportH265Decode()
	{
		// Returns true whatever the build.
		return true;
	}

	public static boolean isShowAutoFocusView()
	{
		// True for 33, 42, 37, 28, 55, 45, 44, 43, 38, 47, 39, 20, 48, 53, 36 and 40.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("33") || "42".equals(MyActivityMix_UbiaApplication.versionNameSub) ||MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("28")|| MyActivityMix_UbiaApplication.versionNameSub.equals("55") || "45".equals(MyActivityMix_UbiaApplication.versionNameSub)  || MyActivityMix_UbiaApplication.versionNameSub.equals("44")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("43") || MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| "47".equals(MyActivityMix_UbiaApplication.versionNameSub) || MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("20") || "48".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "53".equals(MyActivityMix_UbiaApplication.versionNameSub) || MyActivityMix_UbiaApplication.versionNameSub.equals("36")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("40")
				;
	}
	public static boolean isKannSkyAddView()
	{
		// Like isShowAutoFocusView but without 53, and with isFindcamCompany, which adds 31, 12
		// and the 33.14 build.
		return MyActivityMix_UbiaApplication.versionNameSub.equals("33") || "42".equals(MyActivityMix_UbiaApplication.versionNameSub) ||MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("28")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("55")
				|| "45".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("44")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("43")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| "47".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("20")
				|| "48".equals(MyActivityMix_UbiaApplication.versionNameSub)

				|| MyActivityMix_UbiaApplication.versionNameSub.equals("36")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("40")
				|| isFindcamCompany()
				;
	}
	public static boolean isDoorBellUseFullview()
	{
		// Returns true whatever the build.
		return true;
	}

	public static boolean showHumanDelayTime()
	{
		// Returns false whatever the build.
		return false;
	}
	public static boolean HWPushEnable() {
		// Returns false whatever the build.
		return false;
	}
	public static boolean JpushisEnable()
	{
		// Returns false whatever the build.
		return false;
	}
}
