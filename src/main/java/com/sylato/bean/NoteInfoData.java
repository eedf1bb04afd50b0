/*
 * Turns a device's sensor or alarm notification record into a Java object, setting a display name
 * from a one-byte sensor index. The 36-byte constructor reads a 32-byte name, then the index,
 * type, room and push flag. The two-byte constructor reads only an event kind and a flag.
 * settingNoteInfoData changes index and flag on an existing object. getcSensorName works out the
 * name again from the current index on every call. All localized text comes from the application
 * singleton, so that singleton must exist before any of these run.
 */
package com.sylato.bean;

import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.wise.telravio7.R;

public class NoteInfoData {
	/**
	 * Record length that the byte-array constructor reads: 32 name bytes plus four one-byte fields
	 * at offsets 32 to 35.
	 */
	public static final int SIZE = 36;				/* 定义结构体大小*/
	/**
	 * Held as a signed Java byte, so 0xFD is stored as -3; every comparison below masks it with
	 * 0xff first.
	 */
	public byte bSensorIndex;//对应传感器的索引（0xFD 表示移动侦测，0xFC 表示PIR，0xFB 有线防区1 ......）
	public byte bSensorType;						// 传感器类型（包括有线与无线）
	public byte bRoomIndex;//对应传感器的房间号
	public byte fgDisplayPush;//显示/推送标志
	public String cSensorName;//对应传感器的名称
	/**
	 * Only the two-byte constructor sets this to 0 or 1; the other paths leave it at -1.
	 */
	public int evenType = -1;						/* 显示类型  0:移动报警   1：红外报警 */
	/* android方式定义枚举*/
	public static class ENUM_ENVIRONMENT_MODE {
		/**
		 * Matches the value the two-byte constructor writes to evenType when data[0] is 0.
		 */
		public final static int eP2P_EVENT_PUSH_TYPE_MOTION = 0x00;  /**< 手机动测 */
		public final static int eP2P_EVENT_PUSH_TYPE_PIR = 0x01;  /**< 红外 */
	}

	/**
	 * Leaves every field at its default, with a null name and evenType at -1, until
	 * settingNoteInfoData or direct field writes fill it.
	 */
	public NoteInfoData(){
	
	};
	
	/**
	 * Needs at least SIZE bytes; a shorter array throws ArrayIndexOutOfBoundsException at the copy
	 * or at one of the single-byte reads.
	 */
	public NoteInfoData(byte[] data) {
		byte[] tempData = new byte[32];
		// Copies the name area apart so the string helper sees only those 32 bytes and never the
		// four trailing field bytes.
		System.arraycopy(data, 0, tempData, 0, 32);
		// The decoded device name is kept only when the index matches none of the special codes
		// below, because each match overwrites it.
		this.cSensorName = StringUtils.getStringFromByte(tempData);
		this.bSensorIndex = data[32];
		this.bSensorType = data[33];
		this.bRoomIndex = data[34];
		this.fgDisplayPush = data[35];
		
		// Masking gives the unsigned value, for example byte -3 becomes 253, which equals 0xFD;
		// without it no branch could match. The wired-zone suffixes do not follow byte order: 0xFB
		// gives 1, 0xEF gives 2, 0xEE gives 3, then 0xED down to 0xE9 give 4 to 8.
		if( 0xFD == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YiDongZhenCe);//移动侦测
		else if( 0xFC == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_HongWaiBaoJing);//红外报警
		else if( 0xFB == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"1";//有线防区报警
		else if( 0xEE == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"3";//有线防区报警
		else if( 0xEF == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"2";//有线防区报警
		else if( 0xED == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"4";//有线防区报警
		else if( 0xEC == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"5";//有线防区报警
		else if( 0xEB == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"6";//有线防区报警
		else if( 0xEA == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"7";//有线防区报警
		else if( 0xE9 == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"8";//有线防区报警
		else if( 0xF8 == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_MenLingTuiSong);//门铃推送
		else if( 0xF9 == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_DiDianBaoJing);//地點报警
		else if( 0xF7 == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_SheBeiBaChuBaoJing);//设备拔出报警
		else if( 0xF6 == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_ZhiWenKaiSuo);//指纹解锁
		else if( 0xF5 == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouRenYiDong);//有人移动
		
		// Logs the index unsigned, together with the final name, flag and type, once the mapping
		// has run.
		LogHelper.d("构造通知类："+"(this.bSensorIndex&0xff)："+(this.bSensorIndex&0xff)+"    this.cSensorName："+cSensorName+"    this.fgDisplayPush："+this.fgDisplayPush+"  this.bSensorType :"+this.bSensorType);
	}
	
	/**
	 * The int parameter is never read and only keeps this signature separate from the 36-byte
	 * constructor. It reads just two bytes and leaves bSensorIndex at 0, so a later getcSensorName
	 * call matches no code and returns the name set here.
	 */
	public NoteInfoData(byte[] data,int i) {
		// Only 0 and 1 set evenType; any other first byte leaves it at -1 and picks the
		// unknown-event text.
		if (data[0] == 1) {
			this.evenType = 1;
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_HongWaiBaoJing);//红外报警
		} else if (data[0] == 0) {
			this.evenType = 0;
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YiDongZhenCe);//移动侦测
		} else {
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_WeiZhi2);//未知
		}
		// The second byte is the display or push flag, the same meaning as offset 35 in the long
		// record.
		this.fgDisplayPush = data[1];
	}
	
	/**
	 * Updates an object that already exists from a two-byte record of index and flag. Type, room
	 * and evenType stay as they were.
	 */
	public void settingNoteInfoData(byte[] data) {
		this.bSensorIndex = data[0];
		this.fgDisplayPush = data[1];
		// The same mapping as the 36-byte constructor. An index with no match keeps whatever name
		// the object already had, which is null for an object built with the empty constructor.
		if( 0xFD == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YiDongZhenCe);//移动侦测
		else if( 0xFC == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_HongWaiBaoJing);//红外报警
		else if( 0xFB == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"1";//有线防区报警
		else if( 0xEE == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"3";//有线防区报警
		else if( 0xEF == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"2";//有线防区报警
		else if( 0xED == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"4";//有线防区报警
		else if( 0xEC == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"5";//有线防区报警
		else if( 0xEB == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"6";//有线防区报警
		else if( 0xEA == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"7";//有线防区报警
		else if( 0xE9 == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"8";//有线防区报警
		else if( 0xF8 == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_MenLingTuiSong);//门铃推送
		else if( 0xF9 == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_DiDianBaoJing);//地點报警
		else if( 0xF7 == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_SheBeiBaChuBaoJing);//设备拔出报警
		else if( 0xF6 == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_ZhiWenKaiSuo);//指纹解锁
		else if( 0xF5 == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouRenYiDong);//有人移动
		
		// The logged type is whatever the object held before, since this method never reads a type
		// byte.
		LogHelper.d("构造通知类："+"(this.bSensorIndex&0xff)："+(this.bSensorIndex&0xff)+"    this.cSensorName："+cSensorName+"    this.fgDisplayPush："+this.fgDisplayPush+"  this.bSensorType :"+this.bSensorType);
	}
	
	/**
	 * Overwrites cSensorName as a side effect, so after this call the field holds the mapped name
	 * and not the one given at construction.
	 */
	public String getcSensorName() {
		
		// Differs from the constructor mapping: 0xFC returns the literal "PIR" instead of
		// localized text, and 0xF6 has no branch, so that index returns the name that is already
		// stored.
		if( 0xFD == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YiDongZhenCe);//移动侦测
		else if( 0xFC == (this.bSensorIndex&0xff))
			this.cSensorName = "PIR";
		else if( 0xFB == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"1";//有线防区报警
		else if( 0xEE == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"3";//有线防区报警
		else if( 0xEF == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"2";//有线防区报警
		else if( 0xED == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"4";//有线防区报警
		else if( 0xEC == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"5";//有线防区报警
		else if( 0xEB == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"6";//有线防区报警
		else if( 0xEA == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"7";//有线防区报警
		else if( 0xE9 == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouXianFangQuBaoJing)+"8";//有线防区报警
		else if( 0xF8 == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_MenLingTuiSong);//门铃推送
		else if( 0xF9 == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_DiDianBaoJing);//地點报警
		else if( 0xF7 == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_SheBeiBaChuBaoJing);//设备拔出报警
		else if( 0xF5 == (this.bSensorIndex&0xff))
			this.cSensorName = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_YouRenYiDong);//有人移动
		
		// When no code matches, this is the stored name unchanged: the decoded device string, the
		// two-byte constructor's text, or null.
		return cSensorName;
	}

}
