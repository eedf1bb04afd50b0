/*
 * Holds one alarm or lock log record from a device. It is built empty, from separate fields, or by
 * parsing one of two little-endian byte layouts, and the parsing constructors look up a display
 * type name through MessageUtils with the application context. setDate must run before JudgeDate,
 * because it fills the year, month and mDay that JudgeDate feeds into a Calendar. Records sort
 * newest first. The bitmap field is transient and weakly held, so it is not serialized and can be
 * reclaimed.
 */
package com.sylato.bean;

import android.content.Context;
import android.graphics.Bitmap;

import com.tutk.IOTC.Packet;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.MessageUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class DoorBellLog implements Serializable, Comparable<DoorBellLog> {
	private byte bSensorIndex;
	public int bAlarmType;
	public long dwAlarmTime;
	public long mDbDwAlarmTime;

	private String fileImgCloudPath;
	public int packet_index = 0;
	public String userName = "";
	public int capture;
	public int channel;
	public long mMsgID;
	public String typeName = "";
	public String mImageLogUrl = "";
	public String dateString;
	public int saveIndex = -1;
	public int noReadCount;
	public boolean isRead;

	public transient WeakReference<Bitmap> bitmap;// 位图显示
	public String UID;
	public int month;
	public String day;
	public int  mDay;
	public boolean isNvr;
	public int year;
	public int nDArea;
	public boolean isFever;
	public boolean isFingerLockLog;
	public boolean isSHD=true ;
	public float mTemperatureValue ;
	public byte[] transactionTag = new byte[16];
	public byte[] posType = new byte[16];
	public int utc_ms;
	public int transcationID;
	public int transactionTagType;
	public int transcationStatus;
	public int transactionAmount;

	public DoorBellLog() {

	}
	public DoorBellLog(byte bSensorIndex, byte bAlarmType, int dwAlarmTime) {
		this.bSensorIndex = bSensorIndex;
		// Masking makes the signed byte unsigned, e.g. (byte)0xC8, which is -56, becomes 200.
		this.bAlarmType = bAlarmType & 0x00FF;
		this.dwAlarmTime = dwAlarmTime;
        this.mDbDwAlarmTime = this.dwAlarmTime;
		this.typeName = MessageUtils.getMessageType(
				MyActivityMix_UbiaApplication.context, this.bAlarmType, "");
	}

	/**
	 * Layout: byte 0 sensor index, byte 1 alarm type, bytes 2–3 a little-endian feature short,
	 * bytes 4–7 a little-endian time in seconds. Input shorter than 8 bytes throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public DoorBellLog(byte[] tempdata) {
		bSensorIndex = tempdata[0];
		bAlarmType = (tempdata[1] & 0x00FF);
		dwAlarmTime = Packet.byteArrayToInt_Little(tempdata, 4);
        mDbDwAlarmTime = dwAlarmTime;
        
        short featureData = Packet.byteArrayToShort_Little(tempdata, 2);
		// Bit 15 is the fever flag and the low 15 bits are hundredths of a degree. Example: 0x8E6A
		// sets the flag, and 0x0E6A = 3690 gives 36.9.
		isFever =  (featureData >>> 15 & 1) == 1;
		mTemperatureValue = (featureData & 0x7FFF) / 100.0f;
		
		this.typeName = MessageUtils.getMessageType(
				MyActivityMix_UbiaApplication.context, this.bAlarmType, "");
	}
	
	/**
	 * Parses the same 8-byte layout, including the feature bits, as the single-argument
	 * constructor.
	 */
	public DoorBellLog(byte[] tempdata,boolean isNvr) {
		bSensorIndex = tempdata[0];
		bAlarmType = (tempdata[1] & 0x00FF);
		dwAlarmTime = Packet.byteArrayToInt_Little(tempdata, 4);
        mDbDwAlarmTime = dwAlarmTime;
		short featureData = Packet.byteArrayToShort_Little(tempdata, 2);
		isFever =  (featureData >>> 15 & 1) == 1;
		mTemperatureValue = (featureData & 0x7FFF) / 100.0f;
		this.typeName = MessageUtils.getMessageType(
				MyActivityMix_UbiaApplication.context, this.bAlarmType, "");
	}
	
	/**
	 * Second layout: bytes 0–3 time, byte 4 type, byte 7 sensor index, and bytes 8–39 a 32-byte
	 * user name, so at least 40 bytes are needed. mDbDwAlarmTime is not set here.
	 */
	public DoorBellLog(byte[] tempdata,boolean isFingerLockLog,boolean isKeRui) {
		dwAlarmTime = Packet.byteArrayToInt_Little(tempdata, 0);
		if(isKeRui){
			// The offset moves these types into their own lookup range, e.g. raw 3 becomes 1002
			// before MessageUtils resolves the name.
			bAlarmType = (tempdata[4] & 0x00FF) + 999;
		}else{
		bAlarmType = (tempdata[4] & 0x00FF);
		}
		bSensorIndex = tempdata[7];
		this.isFingerLockLog = isFingerLockLog;
		
		byte[] tmpname = new byte[32];
		System.arraycopy(tempdata, 8,tmpname,0,tmpname.length);
		userName = StringUtils.getStringFromByte(tmpname);
		this.typeName = MessageUtils.getMessageType(MyActivityMix_UbiaApplication.context, this.bAlarmType, "");
	}
	
	public void toStringLog(){

		LogHelper.d("this.bAlarmType:"+bAlarmType+"  dwAlarmTime:"+dwAlarmTime+"  transcationStatus:"+transcationStatus+
				"  transactionTagType:"+transactionTagType+"  transcationID:"+transcationID+"  transactionAmount:"+transactionAmount+"  transactionTag:"+
				StringUtils.getStringFromByte(transactionTag)+"  posType:"+
				StringUtils.getStringFromByte(posType));
	}

	/**
	 * @return the bSensorIndex
	 */
	public byte getbSensorIndex() {
		return bSensorIndex;
	}

	/**
	 * @param bSensorIndex
	 *            the bSensorIndex to set
	 */
	public void setbSensorIndex(byte bSensorIndex) {
		this.bSensorIndex = bSensorIndex;
	}

	/**
	 * @return the bAlarmType
	 */
	public int getbAlarmType() {
		return bAlarmType;
	}

	/**
	 * Resolves the name with the given context each time and leaves typeName unchanged.
	 */
	public String getbAlarmTypeString(Context context){
		return MessageUtils.getMessageType(context, getbAlarmType(), "");
	}
	/**
	 * @param bAlarmType
	 *            the bAlarmType to set
	 */
	public void setbAlarmType(int bAlarmType) {
		this.bAlarmType = bAlarmType;
	}

	/**
	 * @return the dwAlarmTime
	 */
	public long getDwAlarmTimeL() {
		return dwAlarmTime;
	}

	/**
	 * @return the dwAlarmTime as int
	 */
	public int getDwAlarmTime() {
		// The cast keeps only the low 32 bits of the stored time.
		return (int) dwAlarmTime;
	}
	/**
	 * @return the dwAlarmTime
	 */
	public long getDwAlarmTimeLong() {
		return dwAlarmTime;
	}

	public void setDwAlarmTime(int dwAlarmTime) {
		this.dwAlarmTime = dwAlarmTime;
        // Keeps mDbDwAlarmTime in step with dwAlarmTime, as the constructors do.
        this.mDbDwAlarmTime = this.dwAlarmTime;
	}

	/**
	 * @param fileImgCloudPath
	 *            the fileImgCloudPath to set
	 */

	public void setFileImgCloudPath(String fileImgCloudPath) {
		this.fileImgCloudPath = fileImgCloudPath;
	}

	/**
	 * @return the fileImgCloudPath
	 */

	public String getFileImgCloudPath() {
		return fileImgCloudPath;
	}

	/**
	 * Orders newest first. Equal times and a null argument yield 0.
	 */
	@Override
	public int compareTo(DoorBellLog another) {
		if (another != null) {
			// Example: this at 200 and other at 100 gives -1, so the later record sorts first.
			// Reversed, the difference is -100, which gives 1.
			if ((this.dwAlarmTime - another.dwAlarmTime) >= 1) {
				return -1;
			} else if ((this.dwAlarmTime - another.dwAlarmTime) < 0) {
				return 1;
			}
		}
		return 0;
	}

	/**
	 * 设置日期字段并返回日期字符串
	 */
	public String setDate() {
		String hour ;
		// The alarm time is in seconds, and DateUtils takes milliseconds.
		long alarmTime = dwAlarmTime * 1000l;
			if (UIFuntionUtil.isVelbevo() ) {
				dateString = DateUtils.getLocalTime2(alarmTime);
				// Relies on the formatted string holding a four-digit year at positions 0–3, the
				// month at 5–6 and the day from position 8 on.
				year = Integer.parseInt(StringUtils.substring(dateString, 0, 4));
				 hour = StringUtils.substring(dateString, 8, dateString.length());
				if (hour.startsWith("0")) hour = StringUtils.substring(hour, 1, hour.length());
				 // mDay is only filled in this branch. On the other path it keeps its previous
				 // value, while the day string is still set below.
				 mDay = Integer.parseInt(hour);
			} else {
				dateString = DateUtils.getLocalTime(alarmTime);
			}
			hour = StringUtils.substring(dateString, 5, 7);
			// A leading zero is stripped before parsing, e.g. "07" becomes "7" and then month 7.
			if (hour.startsWith("0")) hour = StringUtils.substring(hour, 1, hour.length());
			month = Integer.parseInt(hour);
			day = StringUtils.substring(dateString, 8, dateString.length());
		return dateString;
	}
	public String getTime() {
		// Passes the time as int seconds.
		return DateUtils.getLocalTime_AllNODate((int) dwAlarmTime);
	}

	public String  JudgeDate () {
		String [] week;
		if (MyActivityMix_UbiaApplication.isChinaSetting()) week = DateFormatSymbols.getInstance(Locale.CHINA).getWeekdays();
		else week = DateFormatSymbols.getInstance(Locale.ENGLISH).getWeekdays();
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.set(Calendar.YEAR, year);
		// Calendar months are zero-based, hence month - 1. DAY_OF_WEEK runs 1 to 7, which matches
		// the weekday array, whose index 0 is unused. The time-of-day fields come from now, which
		// does not change the weekday.
		mCalendar.set(Calendar.MONTH, month - 1);
		mCalendar.set(Calendar.DATE, mDay);
		return week[mCalendar.get(Calendar.DAY_OF_WEEK)];
	}
	public String getTypeName() {
		// For type 56 the text is built from the temperature. If isSHD is true it shows the value
		// with a ℃ suffix; otherwise getTemperatureFS formats it. The fever flag then picks which
		// string resource is appended. Any other type returns the stored typeName.
		if (bAlarmType == 56) {
			if (isFever) return (isSHD? mTemperatureValue+"℃":StringUtils.getTemperatureFS(mTemperatureValue))+" "+MyActivityMix_UbiaApplication.context.getString(R.string.MyCameraStringMix_FaRe);
				else return (isSHD? mTemperatureValue+"℃":StringUtils.getTemperatureFS(mTemperatureValue))+" "+MyActivityMix_UbiaApplication.context.getString(R.string.MyCameraStringMix_TiWenZhengChang);
		} else {
			return typeName;
		}
	}

	/**
	 * Same formatting as getTypeName without the appended status text. Both fever branches produce
	 * the same string.
	 */
	public String getShowTemperature() {
		if (bAlarmType == 56) {
			if (isFever) return (isSHD? mTemperatureValue+"℃":StringUtils.getTemperatureFS(mTemperatureValue));
			else return (isSHD? mTemperatureValue+"℃":StringUtils.getTemperatureFS(mTemperatureValue));
		} else {
			return typeName;
		}
	}
}
