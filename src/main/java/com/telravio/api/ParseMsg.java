/*
 * Turns binary event-log and alarm records from a device response into localized JSON-like text.
 * HDT_MSG_ParseJosnEx either skips a 32-byte response header and walks packed 12- or 16-byte log
 * records, or passes one alarm record straight through. HDT_MSG_ParseJosn reads each record's time
 * and fields at fixed little-endian offsets and hands them to the eight-argument ParseMessage.
 * ParseMessage builds the detail text with FindChar, names the event with FindMsgEvent and sets
 * the category with GetMessageType. CopyString picks between the two texts by nLan. There are no
 * mutable static fields, so calls share no state and may run in any order.
 */
package com.telravio.api;

import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method is static and works only from its arguments. The nested classes are layout notes
 * whose field sizes add up to the size constants below. The parsers read the same bytes straight
 * from arrays using the little-endian helpers near the end of the class.
 */
public class ParseMsg {

    /**
     * Bytes skipped before the first log record in modes 0 and 1. It equals eight 4-byte ints in
     * HDT_P2P_RESP_HEAD, so a response must be longer than this before any record is read.
     */
    public static final int HDT_P2P_RESP_HEAD_SIZE = 32;//  (sizeof(_HDT_P2P_RESP_HEAD))
    /**
     * The date prefix each log record starts with: a 2-byte little-endian year at offset 0, then
     * six single bytes for month, day, hour, minute, second and flag at offsets 2 to 7.
     */
    public static final int PMSG_DATE_SIZE = 8;//  (sizeof(_PMSG_DATE_S))
    /**
     * Short log record: the 8-byte date, a 2-byte type at offset 8, then one byte each at 10 and
     * 11. HDT_MSG_ParseJosnEx uses this size unless the extended layout is chosen.
     */
    public static final int PMSG_LOGS_SIZE = 12;//  (sizeof(_PMSG_LOGS_S))
    /**
     * Extended log record: the 8-byte date, type at 8, bytes at 10 and 11, and shorts at 12 and
     * 14, so 8 + 2 + 1 + 1 + 2 + 2 = 16 bytes.
     */
    public static final int PMSG_LOGS_EX_SIZE = 16;//  (sizeof(_PMSG_LOGS_EX_S))
    /**
     * Equals 22 + 64 + 32 + 32, the four array sizes in HDT_PARSE_TEXT_S.
     */
    public static final int HDT_PARSE_TEXT_SIZE = 150;//(sizeof(_HDT_PARSE_TEXT_S))	// 消息解析参数


    //报警时间短信的定义
    public static final int MSG_TYPE_ALARM         = (0x00);	// 普通报警
    /**
     * The MSG_TYPE_ values are categories that GetMessageType returns and ParseMessage prints as
     * the "type" number. They are not event codes, and many event codes share one category.
     */
    public static final int MSG_TYPE_MEDICAL       = (0x01);	// 医疗急救
    public static final int MSG_TYPE_FIRE      	   = (0x02);	// 火警报警
    public static final int MSG_TYPE_HIJACKED      = (0x03);	// 劫持报警
    public static final int MSG_TYPE_STEAL         = (0x04);	// 盗劫报警
    public static final int MSG_TYPE_MONITOR       = (0x05);	// 环境监控
    public static final int MSG_TYPE_HIJACKED_KEY  = (0x06);	// 劫持按键
    /**
     * Returned for the reduced codes 91 to 99, which include 98 (Emergency alarm) and 99 (Video
     * intercom).
     */
    public static final int MSG_TYPE_PERSONAL_HLEP = (0x07);	// 个人呼救
    /**
     * Returned for the reduced codes 59 to 64, the phase, line and electrical events.
     */
    public static final int MSG_TYPE_FIRE_E 	   = (0x08);	// 火警设备电量
    /**
     * Returned for the reduced codes 80 to 90, the intelligent-analysis group.
     */
    public static final int MSG_TYPE_AIALARM 	   = (0x09);	// 报警主机/智能设备
    public static final int MSG_TYPE_FIRE_PROOF    = (0x0A);	// 消防联动信息
    public static final int MSG_TYPE_SYSTEM_FAULT  = (0x0B);	// 系统故障
    public static final int MSG_TYPE_RELAY_FAULT   = (0x0C);	// 继电器故障
    public static final int MSG_TYPE_RELAY_FORBID  = (0x0D);	// 继电器禁止
    public static final int MSG_TYPE_AROUND_FAULT  = (0x0E);	// 周边故障
    public static final int MSG_TYPE_COM_FAULT 	   = (0x0F);	// 通讯故障
    public static final int MSG_TYPE_CIRCUIT_FAULT = (0x10);	// 回路故障
    public static final int MSG_TYPE_SENSOR_FAULT  = (0x11);	// 传感器故障
    /**
     * ARMING and DISARMING come either from the fixed codes 224 to 235 or from the thousands digit
     * of shared codes, so 401 is disarming and 1401 is arming.
     */
    public static final int MSG_TYPE_ARMING        = (0x12);	// 布防
    public static final int MSG_TYPE_DISARMING     = (0x13);	// 撤防
    public static final int MSG_TYPE_REMOTE_CONTROL= (0x14);	// 遥控
    public static final int MSG_TYPE_ACCESS_CONTROL= (0x15);	// 门禁控制
    public static final int MSG_TYPE_SPECIAL_SWITCH= (0x16);	// 特殊开关
    public static final int MSG_TYPE_SYSTEM 	   = (0x17);	// 系统事件
    public static final int MSG_TYPE_MODULE 	   = (0x18);	// 模块事件
    public static final int MSG_TYPE_COM_FORBID    = (0x19);	// 通讯禁止
    /**
     * Listed out of numeric order, but 0x1A and 0x1B are still distinct. SYSTEM_TEST covers codes
     * 601 to 616, and BYPASS_OP covers 570 to 577.
     */
    public static final int MSG_TYPE_SYSTEM_TEST   = (0x1B);	// 系统测试
    public static final int MSG_TYPE_BYPASS_OP 	   = (0x1A);	// 旁路操作
    public static final int MSG_TYPE_ALARM_CANCEL  = (0x1C);	// 撤销报警
    public static final int MSG_TYPE_ALARM_RESET   = (0x1D);	// 报警重置
    public static final int MSG_TYPE_AREA_FAULT    = (0x1E);	// 防区故障
    /**
     * Returned by GetMessageType when no range or list matches the reduced code.
     */
    public static final int MSG_TYPE_UNDEFINED     = (0x1F);	// 未定义

    /**
     * Returned for every code from 5000 to 5999, before any other range is tested.
     */
    public static final int MSG_TYPE_CAPTRUE 	   = (0x20);	// 抓拍信息
    public static final int MSG_TYPE_ARMING_P	   = (0x21);	// 布防_密码
    public static final int MSG_TYPE_DISARM_P 	   = (0x22);	// 撤防_密码
    public static final int MSG_TYPE_ARMING_A	   = (0x23);	// 布防_APP
    public static final int MSG_TYPE_DISARM_A 	   = (0x24);	// 撤防_APP
    public static final int MSG_TYPE_ARMING_T	   = (0x25);	// 布防_定时
    public static final int MSG_TYPE_DISARM_T 	   = (0x26);	// 撤防_定时
    /**
     * Covers 404, 405, 451 to 455, 457 and 459, whatever the thousands digit is.
     */
    public static final int MSG_TYPE_ARM_ERROR 	   = (0x27);	// 布防失败
    /**
     * Returned for codes 421 to 426 and 439.
     */
    public static final int MSG_TYPE_ACCESS_EVENT  = (0x28);
    /**
     * Returned for codes 427, 428 and 432 to 434.
     */
    public static final int MSG_TYPE_ACCESS_FAULT  = (0x29);
    /**
     * Returned for codes 429 to 431.
     */
    public static final int MSG_TYPE_ACCESS_MAIN   = (0x2A);
    /**
     * Returned for codes 501, 518 and 519.
     */
    public static final int MSG_TYPE_BYPASS_EN     = (0x2B);
    /**
     * Returned for codes 462, 465 and 466.
     */
    public static final int MSG_TYPE_SYSTEM_CTRL   = (0x2C);	// 系统控制
    /**
     * Returned for codes 461, 463, 464 and 469.
     */
    public static final int MSG_TYPE_SYSTEM_ERR    = (0x2D);	// 系统故障
    /**
     * Returned for codes 621 to 629.
     */
    public static final int MSG_TYPE_SYSTEM_LOGS   = (0x2E);	// 日志管理
    /**
     * Returned for codes 458 and 470.
     */
    public static final int MSG_TYPE_AUTHORIZATION = (0x2F);	// 授权管理
    /**
     * Returned for codes 630 to 632.
     */
    public static final int MSG_TYPE_SYSTEM_TIME   = (0x30);	// 时间管理
    /**
     * Returned for codes 641 and 642.
     */
    public static final int MSG_TYPE_PER_MONITOR   = (0x31);	// 人员监管
    /**
     * Decimal 50 is 0x32, the next value after 0x31. It is returned for every code from 2000 up
     * that lies outside the capture range 5000 to 5999.
     */
    public static final int MSG_TYPE_NONE 		   = (50);	// 无定义

    //报警类型
    public static final int HDT_ALARM_TYPE_PIR        	= (0); //人体红外报警
    public static final int HDT_ALARM_TYPE_SENSOR     	= (1); //一体化单模块
    public static final int HDT_ALARM_TYPE_MD         	= (2); //移动侦测
    public static final int HDT_ALARM_TYPE_SOUND      	= (3); //声音报警
    public static final int HDT_ALARM_TYPE_FORCE      	= (4); //断电报警
    public static final int HDT_ALARM_TYPE_DOOR       	= (5); //门磁
    public static final int HDT_ALARM_TYPE_SMOKE      	= (6); //烟雾
    public static final int HDT_ALARM_TYPE_ONEKEY     	= (7); //一键报警
    public static final int HDT_ALARM_TYPE_NVIRON     	= (8); //环境质量
    public static final int HDT_ALARM_TYPE_CGAS       	= (9); //可燃气体
    public static final int HDT_ALARM_TYPE_HGAS       	= (10); //有害气体
    public static final int HDT_ALARM_TYPE_SWITCH     	= (11); //一路开关
    public static final int HDT_ALARM_TYPE_CUSTOM     	= (12); //自定义
    public static final int HDT_ALARM_TYPE_SOAKING    	= (13); //浸水报警
    public static final int HDT_ALARM_TYPE_ACCESS     	= (14); //门禁
    public static final int HDT_ALARM_TYPE_LOWPOW    	= (15); //低电警报
    public static final int HDT_ALARM_TYPE_CUTPOW     	= (16); //断省电报警
    public static final int HDT_ALARM_TYPE_BUTTON     	= (17); //紧急按键
    public static final int HDT_ALARM_TYPE_TEMPERATURE  = (18); //温感
    public static final int HDT_ALARM_TYPE_CORRELATION 	= (19); //红外对射
    public static final int HDT_ALARM_TYPE_ANTITAMPER 	= (20); //防拆开关开关
    public static final int HDT_ALARM_TYPE_WATERPRESS  	= (21); //消防水压
    public static final int HDT_ALARM_TYPE_WIREHEATED  	= (22); //电线过热
    public static final int HDT_ALARM_TYPE_VOLTAGEH     = (23); //电压过压
    public static final int HDT_ALARM_TYPE_VOLTAGEL     = (24); //电压欠压
    public static final int HDT_ALARM_TYPE_CURRENTH     = (25); //电流过流
    public static final int HDT_ALARM_TYPE_RCURRENT     = (26); //剩余电流过载（漏电报警）
    public static final int HDT_ALARM_TYPE_TEMPERAH     = (27); //高温报警
    public static final int HDT_ALARM_TYPE_IOERROR   		  = (28); //并行输出模块故障
    /**
     * One past the last kind, 28, so it equals the number of kinds from 0 to 28.
     */
    public static final int HDT_ALARM_TYPE_MAX        	= (29);

    /**
     * Entry point for a device response. In modes 0 and 1, msg is a 32-byte header followed by
     * packed log records, and the result is a bracketed, comma-separated list of JSON-like
     * objects. It returns null when a length check or the header test fails. Any other mode hands
     * msg to HDT_MSG_ParseJosn as one alarm record with no header. nMsgLen is the count of valid
     * bytes in msg, and nLan is passed down to choose the label language.
     */
    public static String HDT_MSG_ParseJosnEx(String cameraID, int nMode, byte[] msg, int nMsgLen,
                                             int nLan)
    {
        // Debug trace of the mode, length and language only; the contents of msg are not logged.
        LogHelper.d("      nMode:" + nMode + "   nMsgLen:" + nMsgLen + "  nLan:" + nLan);
        // Modes 0 and 1 share the header-plus-records path. The record layout is chosen further
        // down from the camera ID and the header, not from nMode itself.
        if((nMode == 0) || (nMode == 1))
        {
            // Rejects a null array, a length that leaves no byte after the header, or a length
            // beyond the array's end. Passing this check keeps the header reads at offsets 20 and
            // 28 inside msg. With 12-byte records a length of 40 passes but holds no whole record,
            // so the result is an empty list rather than null.
            if (msg == null || nMsgLen <= HDT_P2P_RESP_HEAD_SIZE || nMsgLen > msg.length) {
                return null;
            }
            // Any non-zero int at offset 28 stops parsing of the whole response. In the field
            // order of HDT_P2P_RESP_HEAD, that offset falls on SaveIndex.
            if (XbyteToInt_L(msg, 28) != 0) {
                return null;
            }
            // The int at offset 20, which lines up with EndFlag in HDT_P2P_RESP_HEAD. Only the
            // value 1 is tested below.
            int isNaButton = XbyteToInt_L(msg, 20);

            // The 12-byte layout is the default when neither condition below holds.
            int recLen = PMSG_LOGS_SIZE; //12;

            // 0 selects the 12-byte decode in HDT_MSG_ParseJosn and 1 the 16-byte decode. The
            // value is handed on as that method's nMsgID.
            int nLogsType = 0;
            // 扩展日志记录 (16 字节)
            if (UIFuntionUtil.isHUASHIUID(cameraID) || isNaButton == 1) {
                // Either a camera ID accepted by UIFuntionUtil.isHUASHIUID or a header value of 1
                // at offset 20 switches to 16-byte records.
                recLen = PMSG_LOGS_EX_SIZE;//16
                // The 32-byte header is a multiple of 16, so this check requires the record area
                // to hold whole records: 64 passes with two records, and 60 returns null. The
                // 12-byte layout has no such check, and the loop below simply leaves a trailing
                // partial record unread.
                if ((nMsgLen % recLen) != 0)
                {
                    return null;
                }
                nLogsType = 1;
            }

            // Tracks whether a separator is needed, so that records are joined without a leading
            // comma.
            boolean nFirst = true;
            String sLogBuff = "[ ";
            int nPos = HDT_P2P_RESP_HEAD_SIZE;//32 HEAD结构的大小
            // Reads only whole records. With nMsgLen 56 and 12-byte records, the loop parses
            // offsets 32 and 44, then stops because 56 + 12 = 68 is past the end.
            while (nPos + recLen <= nMsgLen) {
                String sString = null;

                // A fresh 32-byte buffer is used for each record. Only the first recLen bytes are
                // filled and the rest stay zero, which covers every offset the 12- and 16-byte
                // decodes read, up to byte 15.
                byte[] aryTmp = new byte[32];
                System.arraycopy(msg, nPos, aryTmp, 0, recLen);

                // Passes nLogsType rather than nMode, so the decode follows the record size chosen
                // above.
                sString = HDT_MSG_ParseJosn(nLogsType, aryTmp, recLen, nLan);

                // Only a non-null result adds an entry and moves the separator state.
                if (sString != null) {
                    if (nFirst == true) {
                        nFirst = false;
                    } else {
                        // A separator goes before each record after the first, giving text shaped
                        // like "[ {a} ,{b} ]".
                        sLogBuff += " ,";
                    }

                    sLogBuff += (sString);
                }
                nPos += recLen;
            }

            // When no record is decoded, the result is "[  ]" with two spaces between the
            // brackets, not null.
            sLogBuff += (" ]");

            return sLogBuff;

        }
        else
        {
            // The whole array is treated as one record, with no header, length check or null check
            // here. The alarm decode reads fixed offsets up to byte 23, so msg must hold at least
            // 24 bytes or an ArrayIndexOutOfBoundsException follows. A null msg throws
            // NullPointerException at the first read.
            return HDT_MSG_ParseJosn(nMode, msg, nMsgLen, nLan);
        }
    }
    /**
     * Decodes one record at fixed little-endian offsets and returns one object text of the form "{
     * "time" : "...", <fragment> }". nMsgID 0 and 1 select the 12- and 16-byte log layouts, which
     * share the 8-byte date prefix. Any other value selects the alarm layout, which starts with an
     * 8-byte seconds timestamp at offset 0 instead. The decoded fields go to the eight-argument
     * ParseMessage, whose fragment is placed after the time. The array must reach the highest
     * offset the chosen layout reads: 11, 15 or 23.
     */
    public static String HDT_MSG_ParseJosn(int nMsgID, byte[] pMsg, int nMsgLen, int nLan) {
        String sLogBuff = null;

        // The date bytes are decoded before branching, even though the alarm layout builds its
        // time from the timestamp instead.
        short year = XbyteToShort_L(pMsg, 0);

        byte mon = pMsg[2];
        byte day = pMsg[3];
        byte hour = pMsg[4];
        byte min = pMsg[5];
        byte sec = pMsg[6];
        // The flag byte at offset 7 reaches ParseMessage only in the two log layouts. There, a
        // value of 1 changes how a channel-type event prints its channel; the alarm layout passes
        // 0 instead.
        byte flag = pMsg[7];

        // nDefArea and nFarArea stay 0 in layout 0, which has no bytes for them, so ParseMessage
        // adds no area text for those records.
        int nAlarmChn = 0;
        int nType;
        int nTypeValue = 0;
        int nDefArea = 0;
        int nFarArea = 0;
        String sTime = null;

        // Layout 0: a 12-byte record with the type at 8, the channel at 10 and the value at 11.
        if (nMsgID == 0)
        {
            nType = XbyteToShort_L(pMsg, 8);

            // Java bytes are signed, so a stored channel of 128 to 255 arrives as -128 to -1.
            // ParseMessage's chn > 0 tests then treat it as absent.
            nAlarmChn = pMsg[10];
            nTypeValue = pMsg[11];

            // Zero-padded time; for example, month byte 3 prints as "03". The boxed Short and Byte
            // values format directly with %d.
            sTime = String.format("%04d-%02d-%02d %02d:%02d:%02d", year, mon,
                    day, hour, min, sec);
            // nMode is 0 here, so codes below 100 get either the 1-based zone detail or the
            // channel detail in ParseMessage, never the combined labels.
            sLogBuff = ParseMessage(nMsgID, nType, (short)nAlarmChn, nTypeValue, nDefArea,
                    nFarArea, nLan,flag);
            // Wraps the fragment in braces with the "time" key first; the fragment itself begins
            // with "event".
            return "{ \"time\" : \"" + sTime + "\", " + sLogBuff + " }";

        } else if (nMsgID == 1) {
            // Layout 1: a 16-byte record with the type at 8, one byte each at 10 and 11, and
            // little-endian shorts at 12 and 14.
            nType = XbyteToShort_L(pMsg, 8);
            nAlarmChn = pMsg[10];
            // Signed byte, so an area above 127 arrives negative and fails the nDefArea > 0 test.
            nDefArea = pMsg[11];
            nTypeValue = XbyteToShort_L(pMsg, 12);
            nFarArea = XbyteToShort_L(pMsg, 14);

            sTime = String.format("%04d-%02d-%02d %02d:%02d:%02d", year, mon,
                    day, hour, min, sec);
            // With nMode 1, the area from byte 11 appears in the output only for codes of 100 and
            // up. Those codes take the combined-label branch; the lower-code branches ignore
            // nDefArea.
            sLogBuff = ParseMessage(nMsgID, nType, (short)nAlarmChn, nTypeValue, nDefArea,
                    nFarArea, nLan,flag);

            return "{ \"time\" : \"" + sTime + "\", " + sLogBuff + " }";

        }
        else
        {
            // Eight little-endian bytes of seconds, times 1000 to get milliseconds, minus
            // 28,800,000 ms (8 × 3600 × 1000), an eight-hour shift. A raw value of 28800 therefore
            // becomes 0 ms, the Java epoch instant, before formatting.
            long timestamp = ((XbyteToLong_L(pMsg, 0)))*1000 -28800000;
            // Offsets 8 and 12 hold 4-byte ints, 17 to 19 single signed bytes, and 20 and 22
            // shorts. The highest byte read is 23.
            nAlarmChn = XbyteToInt_L(pMsg, 8);
            int nAlarmPoint = XbyteToInt_L(pMsg, 12);
            int nErea = pMsg[18];
            int nDeviceid = pMsg[19];//byDeviceID
            int nSubSystemID = XbyteToShort_L(pMsg, 20);//sSubSystemID
            // This value from offset 22 is kept only when the device id is non-zero; otherwise it
            // is replaced just below.
            nTypeValue = XbyteToShort_L(pMsg, 22);

            // For device id 0, the alarm point is translated into an event code that FindMsgEvent
            // knows, and the detector byte at offset 17 replaces the short from offset 22 as the
            // value.
            if(nDeviceid == 0){//byDeviceID = 0
                nTypeValue = pMsg[17];//byDetectorID
                // 报警点位转换为事件编号
                if(nAlarmPoint == 17){
                    // Each listed point maps to one code. For example, point 17 becomes 2 (Panic
                    // alarm in FindMsgEvent), point 0 becomes 5 (PIR), point 18 becomes 15, and
                    // point 28 becomes 391 (Sensor watch trouble).
                    nType = 2;
                }
                else if(nAlarmPoint == 5){
                    nType = 3;
                }
                else if(nAlarmPoint == 6){
                    nType = 4;
                }
                else if(nAlarmPoint == 0){
                    nType = 5;
                }
                else if(nAlarmPoint == 7){
                    nType = 6;
                }
                else if(nAlarmPoint == 8){
                    nType = 7;
                }
                else if(nAlarmPoint == 9){
                    nType = 8;
                }
                else if(nAlarmPoint == 10){
                    nType = 9;
                }
                else if(nAlarmPoint == 11){
                    nType = 11;
                }
                else if(nAlarmPoint == 18){
                    nType = 15;
                }
                else if(nAlarmPoint == 20){
                    nType = 16;
                }
                else if(nAlarmPoint == 21){
                    nType = 17;
                }
                else if(nAlarmPoint == 15){
                    nType = 18;
                }
                else if(nAlarmPoint == 16){
                    nType = 19;
                }
                else if(nAlarmPoint == 19){
                    nType = 20;
                }
                else if(nAlarmPoint == 22){
                    nType = 21;
                }
                else if(nAlarmPoint == 2){
                    nType = 23;
                }
                else if(nAlarmPoint == 13){
                    nType = 25;
                }
                else if(nAlarmPoint == 14){
                    nType = 26;
                }
                else if(nAlarmPoint == 23){
                    nType = 60;		//=60 故障电弧
                }
                else if(nAlarmPoint == 24){
                    nType = 61;		//=61 电压过压
                }
                else if(nAlarmPoint == 25){
                    nType = 62;		//=62 电压欠压
                }
                else if(nAlarmPoint == 26){
                    nType = 63;		//=63 电流过流
                }
                else if(nAlarmPoint == 27){
                    nType = 64;		//=64 剩余电流过载
                }else if(nAlarmPoint == 28){
                    nType = 391;
                }
                else{
                    // Each point not listed, such as 1, 3, 4 or 12, falls back to code 22, which
                    // FindMsgEvent names Customize.
                    nType = 22;		//=22 自定义
                }
            }else{
                // Any other device id uses the alarm point as the event code unchanged, so the
                // device must already send a FindMsgEvent code there.
                nType = nAlarmPoint;
            }

            // java.sql.Date extends java.util.Date, so SimpleDateFormat accepts it. The pattern is
            // applied in the JVM default time zone, and a new formatter is created on each call.
            sTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp));
            // The area byte goes in as nDefArea and the subsystem id as nFarArea. nMsgID here is
            // neither 0 nor 1, so ParseMessage takes its combined-label branch for every code
            // except the phase, line and 690/691 cases, and the flag value 0 has no effect.
            sLogBuff = ParseMessage(nMsgID, nType, nAlarmChn, nTypeValue,
                    nErea,
                    nSubSystemID, nLan,0);

            return "{ \"time\" : \"" + sTime + "\", " + sLogBuff + " }";

        }
    }

    /**
     * Turns one fragment from the eight-argument ParseMessage into a display string:
     * "event(other)", or just "event" when there is no detail. The fragment is wrapped with a
     * dummy time to form a parseable object. Any JSONException, from bad syntax or a missing key,
     * is printed and replaced by a localized fallback string from the app resources. Example:
     * event "Door magnetic" with other "Zone number 005" gives "Door magnetic(Zone number 005)".
     */
    public static String ParseMessage(String sMsg) {
        try {
            // Formatting the int 0 with %s gives the text 0, producing { "time" : "0", ... }. That
            // time value is never read back.
            String sJson = String.format("{ \"time\" : \"%s\", %s }", 0, sMsg);
            StringBuffer buffer = new StringBuffer();
            JSONObject object = new JSONObject(sJson);
            buffer.delete(0, buffer.length());
            // getString throws JSONException when a key is absent, which sends control to the
            // fallback below.
            String sEvent = object.getString("event");
            String sOther = object.getString("other");
            // The eight-argument ParseMessage formats a null detail as the four letters null, so
            // that text counts as no detail, just like an empty value.
            if (!StringUtils.isEmpty(sOther) && sOther != null && !sOther.equals("null")) {
                // replace removes any literal "(null)" left in the joined text.
                buffer.append((sEvent + "(" + sOther + ")").replace("(null)", ""));
            } else {
                buffer.append(sEvent);
            }
            return buffer.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // The exception is never rethrown, so callers always get a string back.
            return "" + MyActivityMix_UbiaApplication.getInstance().getApplicationContext()
                    .getString(R.string.MyCameraStringMix_WeiZhi2);
        }
    }

    /**
     * Builds the fragment "event" : "...", "type" : n, "other" : "...", "chn" : n for one event.
     * The "other" detail comes from the branch chosen by the reduced code nDTP and by nMode. The
     * event name comes from FindMsgEvent on the full type, with fallbacks for recovery codes 1000
     * to 1999 and capture codes 5000 to 5999. The "type" number is GetMessageType(type). nLan
     * selects the language of every label and name.
     */
    public static String ParseMessage(int nMode, int type, int chn, int nTypeValue,
                                      int nDefArea, int nFarArea, int nLan,int flag) {

        String ar = null;
        String sResult;
        // Codes below 2000 lose their thousands digit, so a 1xxx code shares detail formatting
        // with xxx: 1401 becomes 401 and 1059 becomes 59. Codes of 2000 and up, such as captures
        // from 5000 to 5999, stay whole and so match none of the small ranges below.
        int nDTP = type;
        if (nDTP < 2000) {
            nDTP = nDTP % 1000;
        }

        // Phase events 59 to 62: nTypeValue 1 and 2 select B and C, and any other value selects A.
        // With nLan 1 and nTypeValue 2 the text is "C  Phase", with two spaces because the English
        // label already starts with a space.
        if (nDTP >= 59 && nDTP <= 62)	// 相
        {
            String sPhase = FindChar(2, nLan);
            if (nTypeValue == 1) {
                ar = String.format("B %s", sPhase);
            } else if (nTypeValue == 2) {
                ar = String.format("C %s", sPhase);
            } else {
                ar = String.format("A %s", sPhase);
            }
        }
        else if (nDTP == 64)	// 线
        {
            // Code 64 names a line: 0, 1 and 2 give A, B and C, and anything else gives N. In
            // English, "A %s" with " Line" yields "A  Line".
            String sLine = FindChar(3, nLan);
            if (nTypeValue == 0) {
                ar = String.format("A %s", sLine);
            } else if (nTypeValue == 1) {
                ar = String.format("B %s", sLine);
            } else if (nTypeValue == 2) {
                ar = String.format("C %s", sLine);
            } else {
                ar = String.format("N %s", sLine);
            }
        }
        else if (nDTP >= 690 && nDTP <= 691)
        {
            // Maps nTypeValue 1 to 11 onto FindChar indexes 10 to 20 by adding 9. For example, 1
            // gives "A Phase voltage", 7 gives "Residual current" and 11 gives "N Line
            // temperature". Values outside 1 to 11 fall back to index 10.
            ar = FindChar(nTypeValue >= 1 && nTypeValue <= 11 ? 10 + (nTypeValue - 1) : 10, nLan);
        }
        else if ((nMode != 0 && nMode != 1) || nDTP >= 100)
        {
            // Reached for every record whose nMode is not 0 or 1, and for codes of 100 and up in
            // modes 0 and 1, unless a branch above matched. Up to three labelled parts are joined
            // with single spaces. bFirst stays true until the first part is written, so a later
            // part replaces ar rather than appending to it. If no part applies, ar stays null and
            // the fragment carries the text null as its detail.
            boolean bFirst = true;

            // Channel-like codes: 23 (MD alarm), 80 to 99, 682 and 683, and 687 to 689. A positive
            // chn is printed with the zone label; otherwise a positive nTypeValue is. The chn step
            // at the end also runs for chn > 0, so mode 2, code 682, chn 3 and nLan 1 give "Zone
            // number 03 Channel 03".
            if (nDTP == 23 || (nDTP == 99) || (nDTP >= 80 && nDTP < 100) || (nDTP >= 682 && nDTP <= 683) || (nDTP >= 687 && nDTP <= 689))	// 模拟通道
            {
                if (chn > 0)	{
                    ar = String.format("%s%02d", FindChar(1, nLan),
                            (chn));
                    bFirst = false;	// 需要添加分隔符
                } else if (nTypeValue > 0) {
                    ar = String.format("%s%02d", FindChar(1, nLan),
                            (nTypeValue));
                    bFirst = false;	// 需要添加分隔符
                }
            }
            else if (nTypeValue > 0)	// 设备
            {
                String sName;
                // The label for nTypeValue depends on the code. The listed arm, disarm and access
                // codes get the user-number label; 334, 341, 531 and 532 get the module label; 409
                // (Key switch disarm) gets the key label; all other codes get the zone label.
                if (nDTP == 120 || nDTP == 121 || nDTP == 401 || nDTP == 406 || nDTP == 422 || nDTP == 462
                        || nDTP == 451 || nDTP == 452 || nDTP == 421) {
                    sName = FindChar(22, nLan);
                } else if (nDTP == 334 || nDTP == 341 || nDTP == 531 || nDTP == 532) {
                    sName = FindChar(24, nLan);
                } else if (nDTP == 409) {
                    sName = FindChar(23, nLan);
                } else {
                    sName = FindChar(1, nLan);
                }
                // Padded to three digits; for example, nLan 1, code 401 and nTypeValue 5 give
                // "User NO.005".
                ar = String.format("%s%03d", sName, (nTypeValue));
                bFirst = false;	// 需要添加分隔符
            }

            // A positive nDefArea adds a door number for the access codes 421, 422, 423, 425 and
            // 426, or a partition label for any other code. Continuing the example above with
            // nDefArea 3 gives "User NO.005 Partitioned 03", since the English partition label
            // ends with a space.
            if (nDefArea > 0)	// 防区编号
            {
                ar = (bFirst ? "" : ar + " ") + String.format("%s%02d",nDTP==421 || nDTP == 422 ||nDTP ==423 || nDTP==425 || nDTP==426 ?FindChar(21, nLan) : FindChar(4, nLan), nDefArea);
                bFirst = false;	// 需要添加分隔符
            }

            // The channel is always the last part. With nothing before it, ar becomes just the
            // channel, for example "Channel 02".
            if (chn > 0)	// 通道编号
            {
                ar = (bFirst ? "" : ar + " ") + String.format("%s%02d", FindChar(0, nLan), chn);
            }
        }
        else if (nDTP != 23 && nDTP != 27 && nDTP != 99 && (nDTP < 80 || nDTP >= 100))
        {
            // Reached only in modes 0 and 1, for codes below 80 other than 23, 27 and the phase
            // and line codes handled above. The 0-based value is shown 1-based, so nTypeValue 4
            // with nLan 1 gives "Zone number 005".
            ar = String.format("%s%03d", FindChar(1, nLan), (nTypeValue + 1));
        }
        else
        {
            // The remaining mode 0 and 1 codes, 23, 27 and 80 to 99, show a channel.
            String sChannel = FindChar(0, nLan);
            // With flag 1, the stored chn is printed as it is and only when positive, otherwise ar
            // stays null. With any other flag, chn is treated as 0-based, so chn 0 prints "Channel
            // 01".
            if (flag == 1) {
                if (chn > 0) {
                    ar = String.format("%s%02d", sChannel, chn);
                }
            } else {
                ar = String.format("%s%02d", sChannel, chn + 1);
            }
        }

        // The lookup uses the full type, so explicit table entries such as 1401 (Arming) take
        // precedence over the recovery fallback below.
        sResult = FindMsgEvent(type, nLan);

        if (sResult == null)	{
            // Unlisted codes from 1000 to 1999 reuse the base name with a recovery suffix: 1130 is
            // not in the table, so it becomes "Burglary" plus " recovery". If the base code is
            // unlisted too, sResult stays null and the unknown-event text is used.
            if (type >= 1000 && type < 2000) {
                String sEvent = FindMsgEvent(type % 1000, nLan);

                if (sEvent != null) {
                    sResult = String.format("%s%s", sEvent, CopyString(nLan, "恢复", " recovery"));
                }
            }else if (type >=5000 && type < 6000){
                // Capture codes 5000 to 5999 are named by nTypeValue alone: 0 means a manual
                // capture, and any other value an alarm capture.
                if (nTypeValue == 0) {
                    sResult = CopyString(nLan, "手动抓拍", "Manual capture");
                } else {
                    sResult = CopyString(nLan, "报警抓拍", "Alarm capture");
                }
            }
            // Covers unlisted codes below 1000 and codes of 2000 and up outside the capture range.
            if (sResult == null)	{
                sResult = CopyString(nLan, "未知事件", "Unknown event");
            }
        }

        // The name and detail are inserted as they are between quotes, and "other" may carry the
        // text null. chn is printed as the raw signed value. "type" is the category, for example
        // 18 (0x12, arming) for 1401.
        return String.format(
                "\"event\" : \"%s\", \"type\" : %d, \"other\" : \"%s\", \"chn\" : %d",
                sResult, GetMessageType(type), ar, chn);
    }

    /**
     * Maps an event code to its name in the language chosen by nLan, or returns null for a code
     * without a case; callers treat null as unknown. Codes below 1000 are base events. The table
     * also has separate entries for some codes from 1000 up, usually the arm or end counterpart of
     * a base code: 401 is Disarm and 1401 is Arming. Several codes share a name, such as 141, 331
     * and 371 (Polling loop open).
     */
    public static String FindMsgEvent(int nMsg, int nLan) {
        String result = null;

        // Case order does not affect the lookup. The detector codes 15 to 29 and the codes from 59
        // to 159 appear after the 1xxx entries but are matched in exactly the same way.
        switch (nMsg) {
            case 2:
                result = CopyString(nLan, "\u7d27\u6025\u6309\u94ae", "Panic alarm");
                break;
            case 3:
                result = CopyString(nLan, "\u95e8\u78c1", "Door magnetic");
                break;
            case 4:
                result = CopyString(nLan, "\u70df\u611f", "Smoke sensor");
                break;
            case 5:
                result = CopyString(nLan, "\u4eba\u4f53\u7ea2\u5916", "PIR");
                break;
            case 6:
                result = CopyString(nLan, "\u4e00\u952e\u62a5\u8b66", "One key alarm");
                break;
            case 7:
                result = CopyString(nLan, "\u73af\u5883\u8d28\u91cf", "Environmental Quality");
                break;
            case 8:
                result = CopyString(nLan, "\u53ef\u71c3\u6c14\u4f53", "Combustible gas");
                break;
            case 9:
                result = CopyString(nLan, "\u6709\u5bb3\u6c14\u4f53", "Harmful gas gas");
                break;
            case 11:
                result = CopyString(nLan, "\u4e00\u8def\u5f00\u5173", "One switch");
                break;
            case 130:
                result = CopyString(nLan, "\u9632\u76d7\u8b66\u62a5", "Burglary");
                break;
            case 131:
                result = CopyString(nLan, "\u5468\u754c\u7ffb\u8d8a", "Perimeter");
                break;
            case 132:
                result = CopyString(nLan, "\u5ba4\u5185\u76d7\u7a83", "Interior");
                break;
            case 133:
                result = CopyString(nLan, "24\u5c0f\u65f6\u76d7\u7a83", "24-hour");
                break;
            case 134:
                result = CopyString(nLan, "\u51fa/\u5165\u9632\u533a", "Entry/exit zone");
                break;
            case 135:
                result = CopyString(nLan, "\u65e5/\u591c\u503c\u5b88\u9632\u533a", "Day/night zone");
                break;
            case 136:
                result = CopyString(nLan, "\u5ba4\u5916\u9632\u533a\u62a5\u8b66", "Outdoor");
                break;
            case 137:
                result = CopyString(nLan, "\u9632\u62c6\u89e6\u53d1", "Tamper");
                break;
            case 138:
                result = CopyString(nLan, "\u9760\u8fd1/\u76f8\u90bb\u62a5\u8b66", "Near Alarm");
                break;
            case 139:
                result = CopyString(nLan, "\u65e0\u58f0\u62a5\u8b66", "Intrusion verifier");
                break;
            case 140:
                result = CopyString(nLan, "\u666e\u901a\u62a5\u8b66", "General alarm");
                break;
            case 141:
                result = CopyString(nLan, "\u56de\u8def\u65ad\u5f00", "Polling loop open");
                break;
            case 142:
                result = CopyString(nLan, "\u56de\u8def\u77ed\u8def", "Polling loop short");
                break;
            case 143:
                result = CopyString(nLan, "\u6a21\u5757\u6545\u969c", "Extension module failure");
                break;
            case 144:
                result = CopyString(nLan, "\u63a2\u6d4b\u5668\u9632\u62c6", "Detector tamper");
                break;
            case 145:
                result = CopyString(nLan, "\u6269\u5c55\u6a21\u5757\u9632\u62c6", "Expansion module tamper");
                break;
            case 146:
                result = CopyString(nLan, "\u65e0\u58f0\u7a83\u8b66", "Silent burglary");
                break;
            case 147:
                result = CopyString(nLan, "\u63a2\u6d4b\u5668\u76d1\u5bdf\u5931\u8d25", "Sensor supervision failure");
                break;
            case 161:
                result = CopyString(nLan, "\u4f4e\u538b\u8b66\u62a5", "Loss of air flow");
                break;
            case 162:
                result = CopyString(nLan, "\u4e00\u6c27\u5316\u78b3\u62a5\u8b66", "Carbon monoxide detected");
                break;
            case 163:
                result = CopyString(nLan, "\u6db2\u4f53\u62a5\u8b66", "Tank level");
                break;
            case 200:
                result = CopyString(nLan, "\u706b\u8b66\u56de\u8def\u6545\u969c", "Fire supervisory");
                break;
            case 201:
                result = CopyString(nLan, "\u6d88\u9632\u6c34\u538b\u8fc7\u4f4e", "Low water pressure");
                break;
            case 202:
                result = CopyString(nLan, "CO2\u6d53\u5ea6\u504f\u4f4e", "Low CO2");
                break;
            case 203:
                result = CopyString(nLan, "\u9600\u538b\u611f\u5e94\u5668\u89e6\u53d1", "Gate valve sensor");
                break;
            case 204:
                result = CopyString(nLan, "\u6c34\u4f4d\u8fc7\u4f4e", "Low water level");
                break;
            case 205:
                result = CopyString(nLan, "\u6c34\u6cf5\u5f00\u542f", "Pump activated");
                break;
            case 206:
                result = CopyString(nLan, "\u6c34\u6cf5\u6545\u969c", "Pump trouble");
                break;
            case 224:
                result = CopyString(nLan, "\u64a4\u9632", "Disarm");
                break;
            case 225:
                result = CopyString(nLan, "\u5e03\u9632", "Arming");
                break;
            case 226:
                result = CopyString(nLan, "\u7559\u5b88\u5e03\u9632", "Stay arm");
                break;
            case 227:
                result = CopyString(nLan, "\u9065\u63a7\u64a4\u9632", "Remote control disarm");
                break;
            case 228:
                result = CopyString(nLan, "\u9065\u63a7\u5e03\u9632", "Remote control arm");
                break;
            case 229:
                result = CopyString(nLan, "\u9065\u63a7\u7559\u5b88\u5e03\u9632", "Remote control stay arm");
                break;
            case 230:
                result = CopyString(nLan, "\u8fdc\u7a0b\u64a4\u9632", "Remote disarm");
                break;
            case 231:
                result = CopyString(nLan, "\u8fdc\u7a0b\u5e03\u9632", "Remote arm");
                break;
            case 232:
                result = CopyString(nLan, "\u8fdc\u7a0b\u7559\u5b88\u5e03\u9632", "Remote stay arm");
                break;
            case 233:
                result = CopyString(nLan, "\u624b\u673a\u64a4\u9632", "Disarm by phone");
                break;
            case 234:
                result = CopyString(nLan, "\u624b\u673a\u5e03\u9632", "Arm by phone");
                break;
            case 235:
                result = CopyString(nLan, "\u624b\u673a\u7559\u5b88\u5e03\u9632", "Stay arm by phone");
                break;
            case 236:
                result = CopyString(nLan, "\u6821\u51c6\u64a4\u9632", "Check disarm");
                break;
            case 237:
                result = CopyString(nLan, "\u952e\u76d8\u64a4\u9632", "Keyboard disarm");
                break;
            case 300:
                result = CopyString(nLan, "\u7cfb\u7edf\u6545\u969c", "System trouble");
                break;
            case 301:
                result = CopyString(nLan, "\u4ea4\u6d41\u7535\u6545\u969c", "AC loss");
                break;
            case 302:
                result = CopyString(nLan, "\u5907\u7535\u504f\u4f4e", "Low system battery");
                break;
            case 303:
                result = CopyString(nLan, "\u52a8\u6001\u5b58\u8d2e\u5668\u6821\u9a8c\u9519\u8bef", "RAM checksum bad");
                break;
            case 304:
                result = CopyString(nLan, "\u56fa\u6001\u5b58\u50a8\u5668\u6821\u9a8c\u9519\u8bef", "ROM checksum bad");
                break;
            case 305:
                result = CopyString(nLan, "\u7cfb\u7edf\u590d\u4f4d", "System reset");
                break;
            case 306:
                result = CopyString(nLan, "\u4e3b\u673a\u8bbe\u7f6e\u66f4\u6539", "Panel program changed");
                break;
            case 307:
                result = CopyString(nLan, "\u81ea\u68c0\u5931\u8d25", "Self-test failure");
                break;
            case 308:
                result = CopyString(nLan, "\u7cfb\u7edf\u5173\u95ed", "System shutdown");
                break;
            case 309:
                result = CopyString(nLan, "\u540e\u5907\u7535\u6c60\u68c0\u6d4b\u6545\u969c", "Battery test failure");
                break;
            case 310:
                result = CopyString(nLan, "\u63a5\u5730\u6545\u969c", "Ground fault");
                break;
            case 311:
                result = CopyString(nLan, "\u84c4\u7535\u6c60\u672a\u63a5\u6216\u5931\u6548", "Battery missing/dead");
                break;
            case 312:
                result = CopyString(nLan, "\u7535\u6e90\u8fc7\u8f7d\u4fdd\u62a4", "Power supply over current");
                break;
            case 313:
                result = CopyString(nLan, "\u4eba\u5de5\u590d\u4f4d\u8bbe\u5907", "Engineer reset");
                break;
            case 314:
                result = CopyString(nLan, "\u7cfb\u7edf\u51b7\u542f\u52a8", "System cold start");
                break;
            case 315:
                result = CopyString(nLan, "\u7cfb\u7edf\u70ed\u542f\u52a8", "System hot start");
                break;
            case 319:
                result = CopyString(nLan, "\u4e3b\u673a\u4e0e\u901a\u8baf\u6a21\u5757\u79bb\u7ebf",
                        "Host and module offline");
                break;
            case 320:
                result = CopyString(nLan, "\u8b66\u53f7/\u7ee7\u7535\u5668\u6545\u969c", "Sounder relay fault");
                break;
            case 321:
                result = CopyString(nLan, "\u8b66\u53f71\u6545\u969c", "Bell 1 fault");
                break;
            case 322:
                result = CopyString(nLan, "\u8b66\u53f72\u6545\u969c", "Bell 2 fault");
                break;
            case 323:
                result = CopyString(nLan, "\u62a5\u8b66\u7ee7\u7535\u5668\u6545\u969c", "Alarm relay fault");
                break;
            case 324:
                result = CopyString(nLan, "\u6545\u969c\u7ee7\u7535\u5668\u6545\u969c", "Trouble relay fault");
                break;
            case 325:
                result = CopyString(nLan, "\u56de\u52a8\u7ee7\u7535\u5668\u6545\u969c", "Reversing relay fault");
                break;
            case 326:
                result = CopyString(nLan, "\u64ad\u62a5\u8bbe\u5907\u68c0\u6d4b#3", "Notification appliance chk. #3");
                break;
            case 327:
                result = CopyString(nLan, "\u64ad\u62a5\u8bbe\u5907\u68c0\u6d4b#4", "Notification appliance chk. #4");
                break;
            case 329:
                result = CopyString(nLan, "\u8b66\u53f7\u8f93\u51fa\u8fc7\u8f7d", "Bell current overload");
                break;
            case 330:
                result = CopyString(nLan, "\u7cfb\u7edf\u5468\u8fb9\u6545\u969c", "System peripheral fault");
                break;
            case 331:
                result = CopyString(nLan, "\u56de\u8def\u65ad\u5f00", "Polling loop open");
                break;
            case 332:
                result = CopyString(nLan, "\u56de\u8def\u77ed\u8def", "Polling loop short");
                break;
            case 333:
                result = CopyString(nLan, "\u6269\u5c55\u6a21\u5757\u6545\u969c", "Extended module fault");
                break;
            case 334:
                result = CopyString(nLan, "\u4e2d\u7ee7\u5668\u6545\u969c", "Repeater fault");
                break;
            case 335:
                result = CopyString(nLan, "\u6253\u5370\u673a\u7f3a\u7eb8", "Local printer paper out");
                break;
            case 336:
                result = CopyString(nLan, "\u6253\u5370\u673a\u6545\u969c", "Local printer fault");
                break;
            case 337:
                result = CopyString(nLan, "\u6269\u5c55\u6a21\u5757\u8f85\u52a9\u7535\u6e90\u8f93\u51fa\u6545\u969c",
                        "Exp. module DC low");
                break;
            case 338:
                result = CopyString(nLan, "\u6269\u5c55\u6a21\u5757\u7535\u6c60\u7535\u91cf\u4f4e",
                        "Exp. module low batt");
                break;
            case 339:
                result = CopyString(nLan, "\u6269\u5c55\u6a21\u5757\u590d\u4f4d", "Exp. module reset");
                break;
            case 341:
                result = CopyString(nLan, "\u6269\u5c55\u6a21\u5757\u9632\u62c6\u89e6\u53d1", "Exp. module tamper");
                break;
            case 342:
                result = CopyString(nLan, "\u6269\u5c55\u6a21\u5757\u4ea4\u6d41\u7535\u6545\u969c",
                        "Exp. module AC lost");
                break;
            case 343:
                result = CopyString(nLan, "\u6269\u5c55\u6a21\u5757\u81ea\u68c0\u5931\u8d25",
                        "Exp. module self-test fail");
                break;
            case 344:
                result = CopyString(nLan, "\u65e0\u7ebf\u6536\u53d1\u5668\u5e72\u6270", "RF IPRS-7 jam detected");
                break;
            case 350:
                result = CopyString(nLan, "\u901a\u8baf\u6545\u969c", "Communication fault");
                break;
            case 351:
                result = CopyString(nLan, "\u7535\u8bdd\u63a5\u53e31\u672a\u63a5\u6216\u6545\u969c", "Telco 1 fault");
                break;
            case 352:
                result = CopyString(nLan, "\u7535\u8bdd\u63a5\u53e32\u672a\u63a5\u6216\u6545\u969c", "Telco 2 fault");
                break;
            case 353:
                result = CopyString(nLan, "\u8fdc\u8ddd\u79bb\u65e0\u7ebf\u901a\u8baf\u6545\u969c", "Long range radio");
                break;
            case 354:
                result = CopyString(nLan, "\u4e8b\u4ef6\u62a5\u544a\u901a\u8baf\u5931\u8d25", "Fail to communicate");
                break;
            case 355:
                result = CopyString(nLan, "\u65e0\u7ebf\u8bbe\u5907\u76d1\u5bdf\u5931\u8d25",
                        "Loss of radio supervision");
                break;
            case 356:
                result = CopyString(nLan, "\u4e2d\u5fc3\u5de1\u68c0\u5931\u8d25", "Loss of central polling");
                break;
            case 357:
                result = CopyString(nLan,
                        "\u8fdc\u8ddd\u79bb\u65e0\u7ebf\u6536\u53d1\u7535\u538b\u9a7b\u6ce2\u6bd4\u6545\u969c",
                        "Long range radio VSWR problem");
                break;
            case 359:
                result = CopyString(nLan, "\u56de\u63a7\u7ebf\u8def\u5fd9", "Return line busy");
                break;
            case 370:
                result = CopyString(nLan, "\u56de\u8def\u6545\u969c", "Protection loop");
                break;
            case 371:
                result = CopyString(nLan, "\u56de\u8def\u65ad\u5f00", "Polling loop open");
                break;
            case 372:
                result = CopyString(nLan, "\u56de\u8def\u77ed\u8def", "Polling loop short");
                break;
            case 373:
                result = CopyString(nLan, "\u706b\u8b66\u56de\u8def\u6545\u969c", "Fire trouble");
                break;
            case 374:
                result = CopyString(nLan, "\u9003\u751f\u95e8\u62a5\u8b66", "Exit error alarm");
                break;
            case 375:
                result = CopyString(nLan, "\u7d27\u6025\u9632\u533a\u6545\u969c", "Panic zone trouble");
                break;
            case 376:
                result = CopyString(nLan, "\u6301\u68b0\u62a2\u52ab\u9632\u533a\u6545\u969c", "Hold-up zone trouble");
                break;
            case 377:
                result = CopyString(nLan, "\u55b7\u6dcb\u5934\u56de\u8def\u6545\u969c", "Swinger trouble");
                break;
            case 378:
                result = CopyString(nLan, "\u4ea4\u6c47\u9632\u533a\u6545\u969c", "Cross-zone trouble");
                break;
            case 380:
                result = CopyString(nLan, "\u611f\u5e94\u5668\u6545\u969c", "Sensor trouble");
                break;
            case 381:
                result = CopyString(nLan, "\u65e0\u7ebf\u611f\u5e94\u5668\u76d1\u5bdf\u5931\u8d25",
                        "Loss of supervision - RF");
                break;
            case 382:
                result = CopyString(nLan, "\u65e0\u7ebf\u4e2d\u7ee7\u5668\u76d1\u5bdf\u5931\u8d25",
                        "Loss of supervision - RPM");
                break;
            case 383:
                result = CopyString(nLan, "\u9632\u62c6\u5f00\u5173\u89e6\u53d1", "Sensor tamper");
                break;
            case 384:
                result = CopyString(nLan, "\u65e0\u7ebf\u611f\u5e94\u5668\u7535\u6c60\u7535\u538b\u4f4e",
                        "RF transmitter low batter");
                break;
            case 385:
                result = CopyString(nLan, "\u70df\u611f\u654f\u611f\u5ea6\u8fc7\u9ad8", "Smoke sensitivity high");
                break;
            case 386:
                result = CopyString(nLan, "\u70df\u611f\u654f\u611f\u5ea6\u8fc7\u4f4e", "Smoke sensitivity low");
                break;
            case 387:
                result = CopyString(nLan, "\u5165\u4fb5\u9632\u533a\u7075\u654f\u5ea6\u8fc7\u9ad8",
                        "Intrusion sensitive high");
                break;
            case 388:
                result = CopyString(nLan, "\u5165\u4fb5\u9632\u533a\u7075\u654f\u5ea6\u8fc7\u4f4e",
                        "Intrusion sensitive low");
                break;
            case 389:
                result = CopyString(nLan, "\u611f\u5e94\u5668\u81ea\u68c0\u5931\u8d25", "Sensor self-test failure");
                break;
            case 391:
                result = CopyString(nLan, "\u4f20\u611f\u5668\u5f00\u5173\u6545\u969c", "Sensor watch trouble");
                break;
            case 392:
                result = CopyString(nLan, "\u6f02\u79fb\u8865\u507f\u9519\u8bef", "Drift compensation error");
                break;
            case 393:
                result = CopyString(nLan, "\u7ef4\u62a4\u8b66\u62a5", "Maintenance alert");
                break;
            case 400:
                result = CopyString(nLan, "\u5173\u673a", "Shutdown");
                break;
            case 401:
                result = CopyString(nLan, "\u64a4\u9632", "Disarm");
                break;
            case 402:
                result = CopyString(nLan, "\u5206\u533a\u64a4\u9632", "Partition disarm");
                break;
            case 403:
                result = CopyString(nLan, "\u81ea\u52a8\u64a4\u9632", "Automatic disarm");
                break;
            case 404:
                result = CopyString(nLan, "\u5ef6\u540e\u64a4\u9632", "Delay after disarm");
                break;
            case 405:
                result = CopyString(nLan, "\u63a8\u8fdf\u64a4\u9632", "Delay disarm");
                break;
            case 406:
                result = CopyString(nLan, "\u53d6\u6d88\u62a5\u8b66\u540e\u64a4\u9632", "Cancel recovery");
                break;
            case 407:
                result = CopyString(nLan, "\u8fdc\u7a0b\u56de\u63a7\u64a4\u9632-\u8f6f\u4ef6\u6216\u7535\u8bdd",
                        "Remote control disarm");
                break;
            case 408:
                result = CopyString(nLan, "\u5373\u65f6\u5feb\u6377\u64a4\u9632", "Immediately disarm");
                break;
            case 409:
                result = CopyString(nLan, "\u94a5\u5319\u5f00\u5173\u64a4\u9632", "Key switch disarm");
                break;
            case 410:
                result = CopyString(nLan, "\u8fdc\u7a0b\u64a4\u9632\u64cd\u4f5c\u6210\u529f", "Remote disarm success");
                break;
            case 411:
                result = CopyString(nLan, "\u5e94\u7b54\u56de\u7535", "Callback request made");
                break;
            case 412:
                result = CopyString(nLan, "\u8fdc\u7a0b\u767b\u9646/\u8d44\u6599\u4e0b\u8f7d\u6210\u529f",
                        "Login/Download successful");
                break;
            case 413:
                result = CopyString(nLan, "\u8fdc\u7a0b\u56de\u63a7\u8bbf\u95ee\u5931\u8d25", "Unsuccessful access");
                break;
            case 414:
                result = CopyString(nLan, "\u7cfb\u7edf\u5173\u673a\u6307\u4ee4\u63a5\u6536", "System shutdown");
                break;
            case 415:
                result = CopyString(nLan, "\u5173\u95ed\u4e8b\u4ef6\u62a5\u544a\u6307\u4ee4\u63a5\u6536",
                        "Dialer shutdown");
                break;
            case 416:
                result = CopyString(nLan, "\u4fe1\u606f\u4e0a\u4f20\u6210\u529f", "Successful upload");
                break;
            case 421:
                result = CopyString(nLan, "\u95e8\u7981\u8bbf\u95ee\u5931\u8d25", "Access denied");
                break;
            case 422:
                result = CopyString(nLan, "\u95e8\u7981\u5141\u8bb8", "Access report by user");
                break;
            case 423:
                result = CopyString(nLan, "\u5f3a\u884c\u5f00\u95e8", "Forced access");
                break;
            case 424:
                result = CopyString(nLan, "\u5916\u51fa\u62d2\u7edd", "Egress denied");
                break;
            case 425:
                result = CopyString(nLan, "\u5916\u51fa\u51c6\u8bb8/\u51c6\u8bb8", "Egress granted");
                break;
            case 426:
                result = CopyString(nLan, "\u95e8\u88ab\u6253\u5f00\u8d85\u65f6", "Access door propped open");
                break;
            case 427:
                result = CopyString(nLan, "\u8bbf\u95ee\u95e8\u76d1\u6d4b\u6545\u969c", "Access gate fault");
                break;
            case 428:
                result = CopyString(nLan, "\u8bbf\u95ee\u70b9\u8bf7\u6c42\u5916\u51fa\u6545\u969c",
                        "Access point request to exit");
                break;
            case 429:
                result = CopyString(nLan, "\u95e8\u7981\u7f16\u7a0b\u6a21\u5f0f\u8fdb\u5165",
                        "Access program mode entry");
                break;
            case 430:
                result = CopyString(nLan, "\u95e8\u7981\u7f16\u7a0b\u6a21\u5f0f\u9000\u51fa",
                        "Access program mode exit");
                break;
            case 431:
                result = CopyString(nLan, "\u95e8\u7981\u6743\u9650\u66f4\u6539", "Access threat level change");
                break;
            case 432:
                result = CopyString(nLan, "\u95e8\u7981\u7ee7\u7535\u5668\u89e6\u53d1\u5931\u8d25",
                        "Access relay/trigger fail");
                break;
            case 433:
                result = CopyString(nLan, "\u95e8\u7981RTE\u8bbe\u5907\u5206\u6d41", "Access RTE shunt");
                break;
            case 434:
                result = CopyString(nLan, "\u95e8\u7981DSM\u8bbe\u5907\u5206\u6d41", "Access DSM shunt");
                break;
            case 435:
                result = CopyString(nLan, "PC\u63a7\u5236\u5f00\u95e8-\u72b6\u6001\u4fdd\u6301",
                        "PC control  door-status");
                break;
            case 436:
                result = CopyString(nLan, "PC\u63a7\u5236\u5f00\u95e8-\u65f6\u95f4\u9884\u8bbe",
                        "PC control door-Preset");
                break;
            case 437:
                result = CopyString(nLan, "PC\u63a7\u5236\u95e8\u5931\u6548", "PC control door invalid");
                break;
            case 439:
                result = CopyString(nLan, "\u5bc6\u7801/\u611f\u5e94\u5361\u95e8\u7981\u8fdb\u5165\u5141\u8bb8",
                        "Password/Sensor card enter access");
                break;
            case 441:
                result = CopyString(nLan, "\u7559\u5b88\u64a4\u9632", "Stay disarm");
                break;
            case 442:
                result = CopyString(nLan, "\u7559\u5b88\u64a4\u9632-\u94a5\u5319\u5f00\u5173",
                        "Stay disarm - key switch");
                break;
            case 443:
                result = CopyString(nLan, "\u7761\u7720\u64a4\u9632", "Sleep disarm");
                break;
            case 444:
                result = CopyString(nLan, "\u5f3a\u5236\u64a4\u9632", "Force disarm");
                break;
            case 445:
                result = CopyString(nLan, "\u5168\u533a\u8f6c\u7559\u5b88\u5e03\u9632",
                        "Stay arm when armed in full mode");
                break;
            case 446:
                result = CopyString(nLan, "\u5168\u533a\u8f6c\u7761\u7720\u5e03\u9632",
                        "Sleep arm when armed in full mode");
                break;
            case 450:
                result = CopyString(nLan, "\u65c1\u8def\u64a4\u9632", "Bypass disarm");
                break;
            case 451:
                result = CopyString(nLan, "\u63d0\u524d\u64a4\u9632", "Enter delay after disarm");
                break;
            case 452:
                result = CopyString(nLan, "\u5ef6\u540e\u64a4\u9632", "Alarm after disarm");
                break;
            case 453:
                result = CopyString(nLan, "\u64a4\u9632\u5931\u8d25", "Disarm failure");
                break;
            case 455:
                result = CopyString(nLan, "\u81ea\u52a8\u64a4\u9632\u5931\u8d25\u6216\u53d6\u6d88",
                        "Remote disarm failure");
                break;
            case 456:
                result = CopyString(nLan, "\u5c40\u90e8\u64a4\u9632", "Partial disarm");
                break;
            case 457:
                result = CopyString(nLan, "\u9000\u51fa\u9519\u8bef", "Exit error");
                break;
            case 458:
                result = CopyString(nLan, "\u6388\u6743\u7528\u6237\u8bb8\u53ef", "Authorized user");
                break;
            case 459:
                result = CopyString(nLan, "\u5f53\u524d\u5e03\u9632\u540e", "After the current arm");
                break;
            case 460:
                result = CopyString(nLan, "\u8fdc\u7a0b\u64a4\u9632\u6210\u529f", "Remote disarm success");
                break;
            case 461:
                result = CopyString(nLan, "\u9519\u8bef\u7684\u5bc6\u7801\u8f93\u5165", "Wrong code entry");
                break;
            case 462:
                result = CopyString(nLan, "\u6b63\u786e\u7684\u5bc6\u7801\u8f93\u5165", "Legal code entry");
                break;
            case 463:
                result = CopyString(nLan, "\u62a5\u8b66\u540e\u91cd\u65b0\u5e03\u9632", "Arm after alarm");
                break;
            case 464:
                result = CopyString(nLan, "\u81ea\u52a8\u5e03\u9632\u65f6\u95f4\u5ef6\u8fdf", "Auto arm time extended");
                break;
            case 465:
                result = CopyString(nLan, "\u7d27\u6025\u62a5\u8b66\u91cd\u7f6e\u590d\u4f4d", "Panic alarm reset");
                break;
            case 466:
                result = CopyString(nLan, "\u7ef4\u62a4\u8bb8\u53ef", "Maintenance permit");
                break;
            case 469:
                result = CopyString(nLan, "\u672a\u6309\u7ea6\u5b9a\u7684\u65f6\u95f4\u95f4\u9694\u5e03/\u64a4\u9632",
                        "Closing delinquency delay elapsed");
                break;
            case 470:
                result = CopyString(nLan, "\u6388\u6743\u5df2\u7ecf\u8fc7\u671f", "Authorization has expired");
                break;
            case 501:
                result = CopyString(nLan, "\u8bfb\u5361\u5668\u88ab\u9501\u5b9a/\u7981\u7528",
                        "Card Reader Locked/Disabled");
                break;
            case 518:
                result = CopyString(nLan, "\u9632\u533a\u62a5\u544a\u5173\u95ed", "Zone report closed");
                break;
            case 519:
                result = CopyString(nLan, "\u952e\u76d8\u9501\u5b9a", "Keypad lockout");
                break;
            case 520:
                result = CopyString(nLan, "\u8b66\u53f7/\u7ee7\u7535\u5668\u7981\u6b62", "Sounder/relay disabled");
                break;
            case 521:
                result = CopyString(nLan, "\u8b66\u53f71\u8f93\u51fa\u7981\u6b62", "Bell 1 disable");
                break;
            case 522:
                result = CopyString(nLan, "\u8b66\u53f72\u8f93\u51fa\u7981\u6b62", "Bell 2 disable");
                break;
            case 523:
                result = CopyString(nLan, "\u62a5\u8b66\u7ee7\u7535\u5668\u7981\u6b62", "Alarm relay disable");
                break;
            case 524:
                result = CopyString(nLan, "\u6545\u969c\u7ee7\u7535\u5668\u7981\u6b62", "Trouble relay disable");
                break;
            case 525:
                result = CopyString(nLan, "\u56de\u52a8\u7ee7\u7535\u5668\u7981\u6b62", "Reversing relay disable");
                break;
            case 526:
                result = CopyString(nLan, "\u64ad\u62a5\u8bbe\u5907\u68c0\u6d4b\u65e0\u6548#3",
                        "Invalid broadcast device #3");
                break;
            case 527:
                result = CopyString(nLan, "\u64ad\u62a5\u8bbe\u5907\u68c0\u6d4b\u65e0\u6548#4",
                        "Invalid broadcast device #4");
                break;
            case 531:
                result = CopyString(nLan, "\u6a21\u5757\u589e\u52a0", "Module added");
                break;
            case 532:
                result = CopyString(nLan, "\u6a21\u5757\u5220\u9664", "Module removed");
                break;
            case 551:
                result = CopyString(nLan, "\u62a5\u53f7\u7981\u6b62", "Dialer disabled");
                break;
            case 552:
                result = CopyString(nLan, "\u65e0\u7ebf\u53d1\u5c04\u7981\u6b62", "Radio transmitter disabled");
                break;
            case 570:
                result = CopyString(nLan, "\u9632\u533a\u65c1\u8def", "Zone bypass");
                break;
            case 571:
                result = CopyString(nLan, "\u706b\u8b66\u56de\u8def\u65c1\u8def", "Fire bypass");
                break;
            case 572:
                result = CopyString(nLan, "24\u5c0f\u65f6\u9632\u533a\u65c1\u8def", "24-hour zone bypass");
                break;
            case 573:
                result = CopyString(nLan, "\u9632\u76d7\u9632\u533a\u65c1\u8def", "Burglary bypass");
                break;
            case 574:
                result = CopyString(nLan, "\u5206\u533a\u65c1\u8def", "Partition bypass");
                break;
            case 575:
                result = CopyString(nLan, "\u55b7\u6dcb\u5934\u65c1\u8def", "Swinger bypass");
                break;
            case 577:
                result = CopyString(nLan, "\u95e8\u7981\u8bbf\u95ee\u70b9\u65c1\u8def", "Access point bypass");
                break;
            case 601:
                result = CopyString(nLan, "\u624b\u52a8\u53d1\u9001\u6d4b\u8bd5\u62a5\u544a", "Manual trigger test");
                break;
            case 602:
                result = CopyString(nLan, "\u5468\u671f\u6027\u6d4b\u8bd5\u62a5\u544a", "Periodic test report");
                break;
            case 603:
                result = CopyString(nLan, "\u5468\u671f\u6027\u65e0\u7ebf\u6d4b\u8bd5", "Periodic RF transmission");
                break;
            case 604:
                result = CopyString(nLan, "\u706b\u8b66\u56de\u8def\u6d4b\u8bd5", "Fire alarm loop test");
                break;
            case 605:
                result = CopyString(nLan, "\u62a5\u544a\u72b6\u6001\u9700\u8981\u8ddf\u8fdb",
                        "Status report to follow");
                break;
            case 606:
                result = CopyString(nLan, "\u76d1\u542c\u8ddf\u968f", "Listen-in to follow");
                break;
            case 607:
                result = CopyString(nLan, "\u6b65\u884c\u6d4b\u8bd5\u6a21\u5f0f", "Walk test mode");
                break;
            case 608:
                result = CopyString(nLan, "\u5468\u671f\u6027\u6d4b\u8bd5-\u7cfb\u7edf\u6545\u969c\u9884\u8bbe",
                        "Periodic testing - system error");
                break;
            case 609:
                result = CopyString(nLan, "\u89c6\u9891\u590d\u6838", "Video xmitter active");
                break;
            case 611:
                result = CopyString(nLan, "\u62a5\u8b66\u70b9\u4f4d\u6d4b\u8bd5", "Alarm point test");
                break;
            case 612:
                result = CopyString(nLan, "\u62a5\u8b66\u70b9\u4f4d\u672a\u6d4b\u8bd5", "Alarm point not test");
                break;
            case 613:
                result = CopyString(nLan, "\u5165\u4fb5\u9632\u533a\u6b65\u884c\u6d4b\u8bd5",
                        "Intrusion zone walk test");
                break;
            case 614:
                result = CopyString(nLan, "\u706b\u8b66\u9632\u533a\u6d4b\u8bd5", "Fire zone test");
                break;
            case 615:
                result = CopyString(nLan, "\u7d27\u6025\u9632\u533a\u529f\u80fd\u6d4b\u8bd5", "Point not tested");
                break;
            case 616:
                result = CopyString(nLan, "\u7ef4\u62a4\u8bf7\u6c42", "Point not tested");
                break;
            case 621:
                result = CopyString(nLan, "\u4e8b\u4ef6\u7f13\u5b58\u6e05\u9664", "Event log reset");
                break;
            case 622:
                result = CopyString(nLan, "\u4e8b\u4ef6\u7f13\u5b5850%\u5df2\u6ee1", "Event log 50% full");
                break;
            case 623:
                result = CopyString(nLan, "\u4e8b\u4ef6\u7f13\u5b5890%\u5df2\u6ee1", "Event log 90% full");
                break;
            case 624:
                result = CopyString(nLan, "\u4e8b\u4ef6\u7f13\u5b58\u5df2\u6ee1", "Event log overflow");
                break;
            case 625:
                result = CopyString(nLan, "\u65f6\u95f4/\u65e5\u671f\u8c03\u6574", "Time/date reset");
                break;
            case 626:
                result = CopyString(nLan, "\u65f6\u95f4/\u65e5\u671f\u4e22\u5931", "Time/date inaccurate");
                break;
            case 627:
                result = CopyString(nLan, "\u8fdb\u5165\u7f16\u7a0b\u6a21\u5f0f", "Program mode entry");
                break;
            case 628:
                result = CopyString(nLan, "\u9000\u51fa\u7f16\u7a0b\u6a21\u5f0f", "Program mode exit");
                break;
            case 629:
                result = CopyString(nLan, "24\u5c0f\u65f6\u672a\u8bfb\u53d6\u4e8b\u4ef6\u7f13\u5b58",
                        "24-hour event log marker");
                break;
            case 630:
                result = CopyString(nLan, "\u65f6\u95f4\u8868\u53d8\u66f4", "Schedule change");
                break;
            case 631:
                result = CopyString(nLan, "\u975e\u7ba1\u5236\u65f6\u6bb5\u6539\u53d8", "Exception schedule change");
                break;
            case 632:
                result = CopyString(nLan, "\u95e8\u7981\u7ba1\u5236\u65f6\u6bb5\u6539\u53d8", "Access schedule change");
                break;
            case 641:
                result = CopyString(nLan, "\u4e13\u4e1a\u770b\u62a4\u4eea\u5668\u6545\u969c",
                        "Nursing apparatus fault");
                break;
            case 642:
                result = CopyString(nLan, "\u94a5\u5319\u770b\u62a4", "Key care");
                break;
            case 654:
                result = CopyString(nLan, "\u7cfb\u7edf\u4f11\u7720", "System inactivity");
                break;
            case 679:
                result = CopyString(nLan, "\u7cfb\u7edf\u542f\u52a8", "System starup");
                break;
            case 680:
                result = CopyString(nLan, "\u5e73\u53f0\u4e0a\u7ebf", "Server on-line");
                break;
            case 681:
                result = CopyString(nLan, "\u5e73\u53f0\u79bb\u7ebf", "Server off-line");
                break;
            case 682:
                result = CopyString(nLan, "\u901a\u9053\u4e0a\u7ebf", "Channel on-line");
                break;
            case 683:
                result = CopyString(nLan, "\u901a\u9053\u79bb\u7ebf", "Channel off-line");
                break;
            case 687:
                result = CopyString(nLan, "\u89c6\u9891\u901a\u9053\u4e22\u5931", "Channel video lost");
                break;
            case 688:
                result = CopyString(nLan, "\u7528\u6237\u4e0a\u7ebf", "User on-line");
                break;
            case 689:
                result = CopyString(nLan, "\u7528\u6237\u79bb\u7ebf", "User off-line");
                break;
            case 690:
                result = CopyString(nLan, "\u65ad\u8def\u6545\u969c", "Open fault");
                break;
            case 691:
                result = CopyString(nLan, "\u77ed\u8def\u6545\u969c", "Short fault");
                break;
            case 692:
                result = CopyString(nLan, "\u78c1\u76d8\u4e22\u5931", "Disk lost");
                break;
            case 693:
                result = CopyString(nLan, "\u672a\u68c0\u6d4b\u5230\u78c1\u76d8", "Undetected disk");
                break;
            case 694:
                result = CopyString(nLan, "\u78c1\u76d8\u672a\u5f55\u50cf", "Disk is not recorded");
                break;
            case 695:
                result = CopyString(nLan, "\u7591\u4f3c\u906e\u6321\u6216\u79fb\u52a8",
                        "Suspected occlusion or movement");
                break;
            case 696:
                result = CopyString(nLan, "\u5bf9\u8bb2\u5f55\u50cf", "Ntercom video");
                break;
            case 901:
                result = CopyString(nLan, "\u8d26\u53f7\u76d1\u7763\u4e22\u5931", "Account monitoring loss");
                break;
            case 903:
                result = CopyString(nLan, "\u8d26\u53f7\u6ce8\u518c", "Account registration");
                break;
            case 904:
                result = CopyString(nLan, "\u8d26\u53f7\u5bfc\u5165", "Account import");
                break;
            case 905:
                result = CopyString(nLan, "\u6a21\u5757\u6ce8\u518c", "Module registration");
                break;
            case 906:
                result = CopyString(nLan, "\u8d26\u53f7\u5220\u9664", "Account delete");
                break;
            case 908:
                result = CopyString(nLan, "\u6a21\u5757\u5220\u9664", "Module delete");
                break;
            // ParseMessage returns these explicit 1xxx names unchanged. Only 1xxx codes missing
            // from this table get the generic recovery suffix.
            case 1236:
                result = CopyString(nLan, "\u6821\u51c6\u5e03\u9632", "Check arm");
                break;
            case 1237:
                result = CopyString(nLan, "\u952e\u76d8\u5e03\u9632", "Keyboard arm");
                break;
            case 1314:
                result = CopyString(nLan, "\u7cfb\u7edf\u51b7\u542f\u52a8\u7ed3\u675f", "System cold start end");
                break;
            case 1315:
                result = CopyString(nLan, "\u7cfb\u7edf\u70ed\u542f\u52a8\u7ed3\u675f", "System hot start end");
                break;
            case 1319:
                result = CopyString(nLan, "\u4e3b\u673a\u4e0e\u901a\u8baf\u6a21\u5757\u5728\u7ebf\u6062\u590d",
                        "Host and module online recovery");
                break;
            case 1351:
                result = CopyString(nLan, "\u7535\u8bdd\u63a5\u53e31\u6545\u969c\u6062\u590d",
                        "Telco 1 fault recovery");
                break;
            case 1352:
                result = CopyString(nLan, "\u7535\u8bdd\u63a5\u53e32\u6545\u969c\u6062\u590d",
                        "Telco 2 fault recovery");
                break;
            case 1400:
                result = CopyString(nLan, "\u5f00\u673a", "Boot");
                break;
            case 1401:
                result = CopyString(nLan, "\u5e03\u9632", "Arming");
                break;
            case 1402:
                result = CopyString(nLan, "\u5206\u533a\u5e03\u9632", "Partition arm");
                break;
            case 1403:
                result = CopyString(nLan, "\u81ea\u52a8\u5e03\u9632", "Automatic arm");
                break;
            case 1404:
                result = CopyString(nLan, "\u5ef6\u540e\u5e03\u9632", "Delay after arm");
                break;
            case 1405:
                result = CopyString(nLan, "\u63a8\u8fdf\u5e03\u9632", "Delay arm");
                break;
            case 1406:
                result = CopyString(nLan, "\u53d6\u6d88\u62a5\u8b66\u540e\u91cd\u65b0\u5e03\u9632", "Cancel");
                break;
            case 1407:
                result = CopyString(nLan, "\u8fdc\u7a0b\u56de\u63a7\u5e03\u9632-\u8f6f\u4ef6\u6216\u7535\u8bdd",
                        "Remote control arm");
                break;
            case 1408:
                result = CopyString(nLan, "\u5373\u65f6\u5feb\u6377\u5e03\u9632", "Immediately arm");
                break;
            case 1409:
                result = CopyString(nLan, "\u94a5\u5319\u5f00\u5173\u5e03\u9632", "Key switch arm");
                break;
            case 1410:
                result = CopyString(nLan, "\u8fdc\u7a0b\u5e03\u9632\u64cd\u4f5c\u6210\u529f", "Remote arm success");
                break;
            case 1411:
                result = CopyString(nLan, "\u5e94\u7b54\u56de\u7535\u7ed3\u675f", "Callback request made end");
                break;
            case 1412:
                result = CopyString(nLan, "\u8fdc\u7a0b\u767b\u51fa/\u8d44\u6599\u4e0b\u8f7d\u6210\u529f\u7ed3\u675f",
                        "Logout/Download successful end");
                break;
            case 1413:
                result = CopyString(nLan, "\u8fdc\u7a0b\u56de\u63a7\u8bbf\u95ee\u5931\u8d25\u7ed3\u675f",
                        "Unsuccessful access");
                break;
            case 1414:
                result = CopyString(nLan, "\u7cfb\u7edf\u5173\u673a\u6307\u4ee4\u63a5\u6536\u7ed3\u675f",
                        "System shutdown end");
                break;
            case 1415:
                result = CopyString(nLan, "\u5173\u95ed\u4e8b\u4ef6\u62a5\u544a\u6307\u4ee4\u63a5\u6536\u7ed3\u675f",
                        "Dialer shutdown end");
                break;
            case 1416:
                result = CopyString(nLan, "\u4fe1\u606f\u4e0a\u4f20\u6210\u529f\u7ed3\u675f", "Successful upload end");
                break;
            case 1421:
                result = CopyString(nLan, "\u95e8\u7981\u8bbf\u95ee\u5931\u8d25\u7ed3\u675f", "Access denied end");
                break;
            case 1422:
                result = CopyString(nLan, "\u95e8\u7981\u5141\u8bb8\u7ed3\u675f", "Access report by user end");
                break;
            case 1435:
                result = CopyString(nLan, "PC\u63a7\u5236\u5f00\u95e8", "PC control door");
                break;
            case 1437:
                result = CopyString(nLan, "PC\u63a7\u5236\u95e8\u6709\u6548", "PC control door effective");
                break;
            case 1439:
                result = CopyString(nLan, "\u5bc6\u7801/\u611f\u5e94\u5361\u95e8\u7981\u5916\u51fa\u5141\u8bb8",
                        "Password/Sensor card out access");
                break;
            case 1441:
                result = CopyString(nLan, "\u7559\u5b88\u5e03\u9632", "Stay arm");
                break;
            case 1442:
                result = CopyString(nLan, "\u7559\u5b88\u5e03\u9632-\u94a5\u5319\u5f00\u5173", "Stay arm - key switch");
                break;
            case 1443:
                result = CopyString(nLan, "\u7761\u7720\u5e03\u9632", "Sleep arm");
                break;
            case 1444:
                result = CopyString(nLan, "\u5f3a\u5236\u5e03\u9632", "Force arm");
                break;
            case 1445:
                result = CopyString(nLan, "\u7559\u5b88\u5e03\u9632\u8f6c\u5168\u533a\u5e03\u9632",
                        "Full arm when armed in stay mode");
                break;
            case 1446:
                result = CopyString(nLan, "\u7761\u7720\u5e03\u9632\u8f6c\u5168\u533a\u5e03\u9632",
                        "Full arm when armed in sleep mode");
                break;
            case 1450:
                result = CopyString(nLan, "\u65c1\u8def\u5e03\u9632", "Bypass arm");
                break;
            case 1451:
                result = CopyString(nLan, "\u63d0\u524d\u5e03\u9632", "Enter delay after disarm");
                break;
            case 1452:
                result = CopyString(nLan, "\u5ef6\u540e\u5e03\u9632", "Alarm after arm");
                break;
            case 1453:
                result = CopyString(nLan, "\u5e03\u9632\u5931\u8d25", "Arm failure");
                break;
            case 1455:
                result = CopyString(nLan, "\u8fdc\u7a0b\u5e03\u9632\u5931\u8d25\u6216\u53d6\u6d88",
                        "Remote arm failure");
                break;
            case 1456:
                result = CopyString(nLan, "\u5c40\u90e8\u5e03\u9632", "Partial arm");
                break;
            case 1458:
                result = CopyString(nLan, "\u6388\u6743\u7528\u6237\u8bb8\u53ef\u7ed3\u675f", "Authorized user end");
                break;
            case 1460:
                result = CopyString(nLan, "\u8fdc\u7a0b\u5e03\u9632\u6210\u529f", "Remote arm success");
                break;
            case 1461:
                result = CopyString(nLan, "\u9519\u8bef\u7684\u5bc6\u7801\u8f93\u5165", "Wrong code entry");
                break;
            case 1462:
                result = CopyString(nLan, "\u6b63\u786e\u7684\u5bc6\u7801\u8f93\u5165", "Legal code entry");
                break;
            case 1463:
                result = CopyString(nLan, "\u62a5\u8b66\u540e\u64a4\u9632", "Disarm after alarm");
                break;
            case 1464:
                result = CopyString(nLan, "\u81ea\u52a8\u5e03\u9632\u65f6\u95f4\u5ef6\u8fdf", "Auto arm time delay");
                break;
            case 1465:
                result = CopyString(nLan, "\u7d27\u6025\u62a5\u8b66\u91cd\u7f6e\u590d\u4f4d", "Panic alarm reset");
                break;
            case 1466:
                result = CopyString(nLan, "\u7ef4\u62a4\u7ed3\u675f", "Maintenance end");
                break;
            case 1518:
                result = CopyString(nLan, "\u9632\u533a\u62a5\u544a\u6062\u590d", "Zone report recovery");
                break;
            case 1520:
                result = CopyString(nLan, "\u8b66\u53f7/\u7ee7\u7535\u5668\u6062\u590d", "Sounder/relay recovery");
                break;
            case 1521:
                result = CopyString(nLan, "\u8b66\u53f71\u8f93\u51fa\u6062\u590d", "Bell 1 recovery");
                break;
            case 1522:
                result = CopyString(nLan, "\u8b66\u53f72\u8f93\u51fa\u6062\u590d", "Bell 2 recovery");
                break;
            case 1523:
                result = CopyString(nLan, "\u62a5\u8b66\u7ee7\u7535\u5668\u6062\u590d", "Alarm relay recovery");
                break;
            case 1524:
                result = CopyString(nLan, "\u6545\u969c\u7ee7\u7535\u5668\u6062\u590d", "Trouble relay recovery");
                break;
            case 1525:
                result = CopyString(nLan, "\u56de\u52a8\u7ee7\u7535\u5668\u6062\u590d", "Reversing relay recovery");
                break;
            case 1526:
                result = CopyString(nLan, "\u64ad\u62a5\u8bbe\u5907\u68c0\u6d4b\u65e0\u6548#3",
                        "Invalid broadcast device #3");
                break;
            case 1527:
                result = CopyString(nLan, "\u64ad\u62a5\u8bbe\u5907\u68c0\u6d4b\u65e0\u6548#4",
                        "Invalid broadcast device #4");
                break;
            case 1531:
                result = CopyString(nLan, "\u6a21\u5757\u589e\u52a0", "Module added");
                break;
            case 1532:
                result = CopyString(nLan, "\u6a21\u5757\u5220\u9664", "Module removed");
                break;
            case 1551:
                result = CopyString(nLan, "\u62a5\u53f7\u6062\u590d", "Dialer recovery");
                break;
            case 1552:
                result = CopyString(nLan, "\u65e0\u7ebf\u53d1\u5c04\u6062\u590d", "Radio transmitter recovery");
                break;
            case 1601:
                result = CopyString(nLan, "\u624b\u52a8\u53d1\u9001\u6d4b\u8bd5\u62a5\u544a\u7ed3\u675f",
                        "Manual trigger test end");
                break;
            case 1602:
                result = CopyString(nLan, "\u5468\u671f\u6027\u6d4b\u8bd5\u62a5\u544a\u7ed3\u675f",
                        "Periodic test report end");
                break;
            case 1603:
                result = CopyString(nLan, "\u5468\u671f\u6027\u65e0\u7ebf\u6d4b\u8bd5\u7ed3\u675f",
                        "Periodic RF transmission end");
                break;
            case 1604:
                result = CopyString(nLan, "\u706b\u8b66\u56de\u8def\u6d4b\u8bd5\u7ed3\u675f",
                        "Fire alarm loop test end");
                break;
            case 1605:
                result = CopyString(nLan, "\u62a5\u544a\u72b6\u6001\u9700\u8981\u8ddf\u8fdb\u7ed3\u675f",
                        "Status report to follow end");
                break;
            case 1606:
                result = CopyString(nLan, "\u76d1\u542c\u8ddf\u968f\u7ed3\u675f", "Listen-in to follow end");
                break;
            case 1607:
                result = CopyString(nLan, "\u6b65\u884c\u6d4b\u8bd5\u6a21\u5f0f\u7ed3\u675f", "Walk test mode end");
                break;
            case 1608:
                result = CopyString(nLan,
                        "\u5468\u671f\u6027\u6d4b\u8bd5-\u7cfb\u7edf\u6545\u969c\u9884\u8bbe\u7ed3\u675f",
                        "Periodic testing - system error end");
                break;
            case 1609:
                result = CopyString(nLan, "\u89c6\u9891\u590d\u6838\u7ed3\u675f", "Video xmitter active end");
                break;
            case 1611:
                result = CopyString(nLan, "\u62a5\u8b66\u70b9\u4f4d\u6d4b\u8bd5\u7ed3\u675f", "Alarm point test end");
                break;
            case 1612:
                result = CopyString(nLan, "\u62a5\u8b66\u70b9\u4f4d\u672a\u6d4b\u8bd5\u7ed3\u675f",
                        "Alarm point not test end");
                break;
            case 1613:
                result = CopyString(nLan, "\u5165\u4fb5\u9632\u533a\u6b65\u884c\u6d4b\u8bd5\u7ed3\u675f",
                        "Intrusion zone walk test end");
                break;
            case 1614:
                result = CopyString(nLan, "\u706b\u8b66\u9632\u533a\u6d4b\u8bd5\u7ed3\u675f", "Fire zone test end");
                break;
            case 1615:
                result = CopyString(nLan, "\u7d27\u6025\u9632\u533a\u529f\u80fd\u6d4b\u8bd5", "Point not tested");
                break;
            case 1616:
                result = CopyString(nLan, "\u7ef4\u62a4\u8bf7\u6c42", "Point not tested");
                break;
            case 1630:
                result = CopyString(nLan, "\u65f6\u95f4\u8868\u53d8\u66f4\u7ed3\u675f", "Schedule change end");
                break;
            case 1631:
                result = CopyString(nLan, "\u975e\u7ba1\u5236\u65f6\u6bb5\u6539\u53d8\u7ed3\u675f",
                        "Exception schedule change end");
                break;
            case 1642:
                result = CopyString(nLan, "\u94a5\u5319\u770b\u62a4", "Key care");
                break;
            case 1654:
                result = CopyString(nLan, "\u7cfb\u7edf\u4f11\u7720", "System inactivity");
                break;
            case 1902:
                result = CopyString(nLan, "\u8d26\u53f7\u76d1\u7763\u6062\u590d", "Account monitoring recovery");
                break;
            case 1907:
                result = CopyString(nLan, "\u8d26\u53f7\u6062\u590d", "Account recovery");
                break;
            case 1909:
                result = CopyString(nLan, "\u6a21\u5757\u6062\u590d", "Module recovery");
                break;
            // Codes 15 to 22 are among the targets of the alarm-point mapping in
            // HDT_MSG_ParseJosn. For example, point 18 becomes 15, and every unlisted point
            // becomes 22 (Customize).
            case 15:
                result = CopyString(nLan, "\u6e29\u611f", "Temperature sense");
                break;
            case 16:
                result = CopyString(nLan, "\u9632\u62c6\u5f00\u5173", "Anti break switch");
                break;
            case 17:
                result = CopyString(nLan, "\u6d88\u9632\u6c34\u538b", "Fire pressure");
                break;
            case 18:
                result = CopyString(nLan, "\u7535\u6c60\u4f4e\u7535", "Battery low power");
                break;
            case 19:
                result = CopyString(nLan, "\u505c\u7535\u63d0\u793a", "Blackout hint");
                break;
            case 20:
                result = CopyString(nLan, "\u7ea2\u5916\u5bf9\u5c04", "FWD DS");
                break;
            case 21:
                result = CopyString(nLan, "\u7535\u7ebf\u8fc7\u70ed", "Wire overheating");
                break;
            case 22:
                result = CopyString(nLan, "\u81ea\u5b9a\u4e49", "Customize");
                break;
            case 23:
                result = CopyString(nLan, "\u79fb\u52a8\u4fa6\u6d4b", "MD alarm");
                break;
            case 25:
                result = CopyString(nLan, "\u6d78\u6c34\u68c0\u6d4b", "Soaking detect");
                break;
            case 26:
                result = CopyString(nLan, "\u95e8\u7981\u63a7\u5236", "Access control");
                break;
            case 27:
                result = CopyString(nLan, "\u9707\u52a8\u68c0\u6d4b", "Vibration detection");
                break;
            case 28:
                result = CopyString(nLan, "\u73bb\u7483\u7834\u788e", "Broken glass");
                break;
            case 29:
                result = CopyString(nLan, "\u5f02\u5e38\u65ad\u7535", "Abnormal poweroff");
                break;
            // 59 to 62 are the phase events and 64 the line event, whose details ParseMessage
            // builds specially. GetMessageType files 59 to 64 under MSG_TYPE_FIRE_E.
            case 59:
                result = CopyString(nLan, "\u6545\u969c\u7535\u5f27", "Fault arc");
                break;
            case 60:
                result = CopyString(nLan, "\u7535\u538b\u8fc7\u538b", "Voltage overvoltage");
                break;
            case 61:
                result = CopyString(nLan, "\u7535\u538b\u6b20\u538b", "Voltage undervoltage");
                break;
            case 62:
                result = CopyString(nLan, "\u7535\u6d41\u8fc7\u6d41", "Current overcurrent");
                break;
            case 63:
                result = CopyString(nLan, "\u5269\u4f59\u7535\u6d41\u8fc7\u8f7d", "Residual current overload");
                break;
            case 64:
                result = CopyString(nLan, "\u6e29\u5ea6\u8fc7\u9ad8", "High temperature");
                break;
            case 65:
                result = CopyString(nLan, "\u6b20\u538b\u62a5\u8b66", "Undervoltage alarm");
                break;
            // 80 to 85 fall in GetMessageType's 80 to 90 range and in ParseMessage's channel-like
            // group.
            case 80:
                result = CopyString(nLan, "\u667a\u80fd\u5206\u6790", "Intelligent analysis");
                break;
            case 81:
                result = CopyString(nLan, "\u8d8a\u754c\u62a5\u8b66", "Cross-border alarm");
                break;
            case 82:
                result = CopyString(nLan, "\u8b66\u6212\u533a\u57df", "Warning zone");
                break;
            case 83:
                result = CopyString(nLan, "\u7269\u54c1\u6ede\u7559", "Object retention");
                break;
            case 84:
                result = CopyString(nLan, "\u7269\u54c1\u76d7\u79fb", "Object theft");
                break;
            case 85:
                result = CopyString(nLan, "\u975e\u6cd5\u505c\u8f66", "Illegal parking");
                break;
            // 98 and 99 fall in GetMessageType's 91 to 99 personal-help range. 99 is also named in
            // ParseMessage's channel-like test.
            case 98:
                result = CopyString(nLan, "\u7d27\u6025\u62a5\u8b66", "Emergency alarm");
                break;
            case 99:
                result = CopyString(nLan, "\u5bf9\u8bb2\u6c42\u52a9", "Video intercom");
                break;
            case 100:
                result = CopyString(nLan, "\u7d27\u6025\u533b\u7597", "Medical alarm");
                break;
            case 101:
                result = CopyString(nLan, "\u6c42\u6551\u6309\u94ae", "Personal emergency");
                break;
            case 102:
                result = CopyString(nLan, "\u6025\u6551\u547c\u53eb\u5931\u8d25", "First aid call failure");
                break;
            case 110:
                result = CopyString(nLan, "\u7d27\u6025\u706b\u8b66", "Fire Alarm");
                break;
            case 111:
                result = CopyString(nLan, "\u70df\u96fe\u611f\u5e94", "Smoke");
                break;
            case 112:
                result = CopyString(nLan, "\u660e\u706b\u71c3\u70e7", "Combustion");
                break;
            case 113:
                result = CopyString(nLan, "\u6c34\u6d78/\u6f0f\u6c34", "Flooding/leakage");
                break;
            case 114:
                result = CopyString(nLan, "\u6e29\u5ea6\u8fc7\u70ed", "Heat");
                break;
            case 115:
                result = CopyString(nLan, "\u538b\u529b\u9600", "Pull Station");
                break;
            case 116:
                result = CopyString(nLan, "\u6c14\u4f53\u7ba1\u9053", "Duct");
                break;
            case 117:
                result = CopyString(nLan, "\u9ad8\u6e29\u706b\u7130", "Flame");
                break;
            case 118:
                result = CopyString(nLan, "\u9760\u8fd1/\u76f8\u90bb\u62a5\u8b66", "Near Alarm");
                break;
            case 120:
                result = CopyString(nLan, "\u7d27\u6025\u6309\u952e", "Panic alarm");
                break;
            case 121:
                result = CopyString(nLan, "\u631f\u6301\u62a5\u8b66", "Duress");
                break;
            case 122:
                result = CopyString(nLan, "\u65e0\u58f0\u62a5\u8b66", "Silent");
                break;
            case 123:
                result = CopyString(nLan, "\u6709\u58f0\u62a5\u8b66", "Audible");
                break;
            case 124:
                result = CopyString(nLan, "\u631f\u6301\u62a5\u8b66-\u8bbf\u95ee\u5141\u8bb8",
                        "Duress - access granted");
                break;
            case 125:
                result = CopyString(nLan, "\u631f\u6301\u62a5\u8b66-\u51fa\u53e3\u5141\u8bb8",
                        "Duress - egress granted");
                break;
            case 150:
                result = CopyString(nLan, "24\u5c0f\u65f6\u8f85\u52a9-\u975e\u76d7\u8b66", "24-hour non-burglary");
                break;
            case 151:
                result = CopyString(nLan, "\u74e6\u65af\u6cc4\u6f0f", "Gas leakage");
                break;
            case 152:
                result = CopyString(nLan, "\u5236\u51b7\u5931\u6548", "Refrigeration");
                break;
            case 153:
                result = CopyString(nLan, "\u6e29\u5ea6\u4e0b\u964d", "Loss of heat");
                break;
            case 154:
                result = CopyString(nLan, "\u6c34\u6d78\u6e17\u6f0f", "Water leakage");
                break;
            case 155:
                result = CopyString(nLan, "\u9ad8\u538b\u4fdd\u9669\u9600\u5931\u6548", "Foil break");
                break;
            case 156:
                result = CopyString(nLan, "\u65e5\u5e38\u6545\u969c", "Daily trouble");
                break;
            case 157:
                result = CopyString(nLan, "\u7f50\u88c5\u74e6\u65af\u538b\u529b\u4f4e", "Low bottled gas level");
                break;
            case 158:
                result = CopyString(nLan, "\u9ad8\u6e29\u8b66\u62a5", "High temperature");
                break;
            case 159:
                result = CopyString(nLan, "\u4f4e\u6e29\u8b66\u62a5", "Low temperature");
                break;
            // Unlisted codes leave result null, which ParseMessage turns into a recovery, capture
            // or unknown-event name.
            default:
                break;
        }
        return result;
    }

    // 获取指定字符数据
	public static String FindChar(int nMsg, int nLan) {
		// Returns a label for ParseMessage's detail text by index: 0 channel, 1 zone, 2 phase, 3
		// line, 4 partition, 5 host number, 10 to 20 electrical readings, 21 door, 22 user, 23
		// key, 24 module, and 25 and 26 direction. Any other index, including 6 to 9, gives the
		// Customize text. The English labels carry their own leading or trailing spaces, which set
		// the spacing of the formatted results.
		String result = "";

		switch (nMsg) {
			case 0://通道
				// result starts empty, so each ternary always takes the CopyString value; the
				// conditional form changes nothing.
				result = "".equals(result) ? CopyString(nLan, "通道",
						"Channel ") : result;
				break;
			case 1://防区
				result = "".equals(result) ? CopyString(nLan, "防区",
						"Zone number ") : result;
				break;
			// The English label has a leading space, so "A %s" yields "A  Phase", while the other
			// language's label is used without a space.
			case 2://相
				result = "".equals(result) ? CopyString(nLan, "相", " Phase") : result;
				break;
			case 3:
				result = "".equals(result) ? CopyString(nLan, "线", " Line") : result;
				break;
			case 4:
				result = "".equals(result) ? CopyString(nLan, "分区",
						"Partitioned ") : result;
				break;
			case 5:
				result = "".equals(result) ? CopyString(nLan, "主机编号",
						"Host No.") : result;
				break;
			// Indexes 10 to 20 are reached only from ParseMessage's 690/691 branch, as nTypeValue
			// plus 9.
			case 10:
				result = "".equals(result) ? CopyString(nLan, "A相电压",
						"A Phase voltage") : result;
				break;
			case 11:
				result = "".equals(result) ? CopyString(nLan, "B相电压",
						"B Phase voltage") : result;
				break;
			case 12:
				result = "".equals(result) ? CopyString(nLan, "C相电压",
						"C Phase voltage") : result;
				break;
			case 13:
				result = "".equals(result) ? CopyString(nLan, "A相电流",
						"A Phase current") : result;
				break;
			case 14:
				result = "".equals(result) ? CopyString(nLan, "B相电流",
						"B Phase current") : result;
				break;
			case 15:
				result = "".equals(result) ? CopyString(nLan, "C相电流",
						"C Phase current") : result;
				break;
			case 16:
				result = "".equals(result) ? CopyString(nLan, "剩余电流",
						"Residual current") : result;
				break;
			case 17:
				result = "".equals(result) ? CopyString(nLan, "A线温度",
						"A Line temperature") : result;
				break;
			case 18:
				result = "".equals(result) ? CopyString(nLan, "B线温度",
						"B Line temperature") : result;
				break;
			case 19:
				result = "".equals(result) ? CopyString(nLan, "C线温度",
						"C Line temperature") : result;
				break;
			case 20:
				result = "".equals(result) ? CopyString(nLan, "N线温度",
						"N Line temperature") : result;
				break;
			// Indexes 21 to 24 prefix the numbers in the combined-label branch; for example, the
			// door label with area 2 gives "Door NO.02".
			case 21:
				result = "".equals(result) ? CopyString(nLan, "门号", "Door NO.")
						: result;
				break;
			case 22:
				result = "".equals(result) ? CopyString(nLan, "用户号", "User NO.")
						: result;
				break;
			case 23:
				result = "".equals(result) ? CopyString(nLan, "钥匙号", "Key NO.")
						: result;
				break;
			case 24:
				result = "".equals(result) ? CopyString(nLan, "模块号",
						"Module NO.") : result;
				break;
			case 25:
				result = "".equals(result) ? CopyString(nLan, "正向",
						"Forwards") : result;
				break;
			case 26:
				result = "".equals(result) ? CopyString(nLan, "反向","Reverse") : result;
				break;
			default:
				// Unknown indexes fall back to the Customize text rather than an empty string or
				// null.
				result = "".equals(result) ? CopyString(nLan, "自定义",
						"Customize") : result;
				break;
		}
		
		return result;
	}

	/**
	 * Maps an event code to a MSG_TYPE_ category for the "type" field. Codes from 5000 to 5999 are
	 * captures, and any other code from 2000 up has no category. Below 2000, the thousands digit
	 * marks arm (1) versus disarm (0), and the remainder is tested against ranges in order, with
	 * the first match winning.
	 */
	public static int GetMessageType(int nMsgID)
	{
		// Tested before the 2000 limit because capture codes are also above 2000.
		if (nMsgID >= 5000 && nMsgID < 6000)
		{
			return MSG_TYPE_CAPTRUE;
		}
		
		if (nMsgID >= 2000)
		{
			return MSG_TYPE_NONE;
		}

		// For 1401, nArm is 1 and nMsgID becomes 401. A negative code gives nArm 0 and stays
		// negative, so it lands in the first range below.
		int nArm = nMsgID / 1000;		// 千位: 0 撤防, 1 布防
		nMsgID %= 1000;

		// Generic alarms: 0 to 58, 65 to 79 and 140 to 146. This test runs first, so the later
		// ranges never see these values.
		if (nMsgID < 59 || (nMsgID >= 65 && nMsgID < 80) || (nMsgID >= 140 && nMsgID < 147))
		{
			return MSG_TYPE_ALARM;
		}
		if (nMsgID >= 59 && nMsgID < 65)
		{
			return MSG_TYPE_FIRE_E;
		}
		// 80 to 90 and, just below, 91 to 99 split the channel-like codes between
		// intelligent-analysis alarms and personal help.
		if (nMsgID >= 80 && nMsgID <= 90)
		{
			return MSG_TYPE_AIALARM;
		}
		if (nMsgID > 90 && nMsgID < 100)
		{
			return MSG_TYPE_PERSONAL_HLEP;
		}
		if (nMsgID >= 100 && nMsgID <= 102)
		{
			return MSG_TYPE_MEDICAL;
		}
		if (nMsgID >= 110 && nMsgID <= 118)
		{
			return MSG_TYPE_FIRE;
		}
		if (nMsgID >= 120 && nMsgID <= 125)
		{
			return MSG_TYPE_HIJACKED;
		}
		if (nMsgID >= 130 && nMsgID <= 139)
		{
			return MSG_TYPE_STEAL;
		}
		if (nMsgID >= 150 && nMsgID <= 163)
		{
			return MSG_TYPE_MONITOR;
		}
		if (nMsgID >= 200 && nMsgID <= 206)
		{
			return MSG_TYPE_FIRE_PROOF;
		}
		// 147 and the system faults; 687 and 689 to 694 are grouped here, while 688 is matched
		// later as MSG_TYPE_SYSTEM.
		if (nMsgID == 147 || (nMsgID >= 300 && nMsgID <= 315) || nMsgID == 319 || nMsgID == 687
				|| (nMsgID >= 689 && nMsgID <= 694))
		{
			return MSG_TYPE_SYSTEM_FAULT;
		}
		if ((nMsgID >= 320 && nMsgID <= 327) || nMsgID == 329)
		{
			return MSG_TYPE_RELAY_FAULT;
		}
		if (nMsgID >= 330 && nMsgID <= 344)
		{
			return MSG_TYPE_AROUND_FAULT;
		}
		if (nMsgID >= 350 && nMsgID <= 369)
		{
			return MSG_TYPE_COM_FAULT;
		}
		if (nMsgID >= 370 && nMsgID <= 378)
		{
			return MSG_TYPE_CIRCUIT_FAULT;
		}
		if (nMsgID >= 380 && nMsgID <= 393)
		{
			return MSG_TYPE_SENSOR_FAULT;
		}
		// The remaining tests check disjoint sets of codes, so their order does not change any
		// result.
		if (nMsgID >= 410 && nMsgID <= 416)
		{
			return MSG_TYPE_REMOTE_CONTROL;
		}
		if ((nMsgID >= 421 && nMsgID <= 426) || nMsgID == 439)
		{
			return MSG_TYPE_ACCESS_EVENT;
		}
		if (nMsgID == 427 || nMsgID == 428 || (nMsgID >= 432 && nMsgID <= 434))
		{
			return MSG_TYPE_ACCESS_FAULT;
		}
		if (nMsgID >= 429 && nMsgID <= 431)
		{
			return MSG_TYPE_ACCESS_MAIN;
		}
		if (nMsgID >= 435 && nMsgID <= 437)
		{
			return MSG_TYPE_ACCESS_CONTROL;
		}
		// These codes count as failed arming whatever the thousands digit is, so 1453 (Arm
		// failure) and 453 (Disarm failure) both give MSG_TYPE_ARM_ERROR.
		if (nMsgID == 404 || nMsgID == 405 || (nMsgID >= 451 && nMsgID <= 455) || nMsgID == 457 || nMsgID == 459)
		{
			return MSG_TYPE_ARM_ERROR;
		}
		if (nMsgID == 458 || nMsgID == 470)
		{
			return MSG_TYPE_AUTHORIZATION;
		}
		if (nMsgID == 462 || nMsgID == 465 || nMsgID == 466)
		{
			return MSG_TYPE_SYSTEM_CTRL;
		}
		if (nMsgID == 461 || nMsgID == 463 || nMsgID == 464 || nMsgID == 469)
		{
			return MSG_TYPE_SYSTEM_ERR;
		}
		if (nMsgID == 654 || nMsgID == 688 || (nMsgID >= 901 && nMsgID <= 909))
		{
			return MSG_TYPE_SYSTEM;
		}
		if (nMsgID == 501 || (nMsgID >= 518 && nMsgID <= 519))
		{
			return MSG_TYPE_BYPASS_EN;
		}
		if (nMsgID >= 520 && nMsgID <= 527)
		{
			return MSG_TYPE_RELAY_FORBID;
		}
		if (nMsgID >= 531 && nMsgID <= 532)
		{
			return MSG_TYPE_MODULE;
		}
		if (nMsgID >= 551 && nMsgID <= 552)
		{
			return MSG_TYPE_COM_FORBID;
		}
		if (nMsgID >= 570 && nMsgID <= 577)
		{
			return MSG_TYPE_BYPASS_OP;
		}
		if (nMsgID >= 601 && nMsgID <= 616)
		{
			return MSG_TYPE_SYSTEM_TEST;
		}
		if (nMsgID >= 621 && nMsgID <= 629)
		{
			return MSG_TYPE_SYSTEM_LOGS;
		}
		if (nMsgID >= 630 && nMsgID <= 632)
		{
			return MSG_TYPE_SYSTEM_TIME;
		}
		if (nMsgID >= 641 && nMsgID <= 642)
		{
			return MSG_TYPE_PER_MONITOR;
		}
		// The fixed disarm and arm codes from 224 to 235 ignore the thousands digit.
		if (nMsgID == 224 || nMsgID == 227 || nMsgID == 230 || nMsgID == 233)
		{
			return MSG_TYPE_DISARMING;
		}
		if (nMsgID == 225 || nMsgID == 226 || nMsgID == 228 || nMsgID == 229 || nMsgID == 231 || nMsgID == 232
				|| nMsgID == 234 || nMsgID == 235)
		{
			return MSG_TYPE_ARMING;
		}
		// For these shared codes the thousands digit decides: 401 gives MSG_TYPE_DISARMING (0x13)
		// and 1401 gives MSG_TYPE_ARMING (0x12), matching the Disarm and Arming names in
		// FindMsgEvent.
		if (nMsgID == 236 || nMsgID == 237 || nMsgID == 400 || nMsgID == 401 || (nMsgID >= 406 && nMsgID <= 408)
				|| nMsgID == 450 || nMsgID == 460
				|| nMsgID == 402 || (nMsgID >= 441 && nMsgID <= 444) || nMsgID == 456
				|| nMsgID == 445 || nMsgID == 446
				|| nMsgID == 403 || nMsgID == 409)
		{
			if (nArm == 0)
			{
				return MSG_TYPE_DISARMING;
			}
			else
			{
				return MSG_TYPE_ARMING;
			}
		}
		// Reached, for example, by 103 to 109, 148 and 680 to 683.
		return MSG_TYPE_UNDEFINED;
	}

	/**
	 * Reads two bytes little-endian from nStart and nStart + 1, so nStart + 1 must be inside mSrc.
	 * The bytes {0x34, 0x12} give 0x1234, which is 4660.
	 */
	public static final short XbyteToShort_L(byte[] mSrc, int nStart)
    {
        int s = 0;
        // The & 0xFF masks undo the sign extension of Java bytes; without them, a low byte of 0x80
        // would set every upper bit of the int.
        s = mSrc[nStart] & 0xFF | (mSrc[nStart + 1] & 0xFF) << 8;

        // The cast keeps bit 15 as the sign, so {0xFF, 0xFF} gives -1 and any value from 0x8000 up
        // is negative. Callers that store the result in an int keep it negative.
        return (short) s;
    }

    /**
     * Reads four bytes little-endian, nStart to nStart + 3, into a signed int: {0x01, 0, 0, 0}
     * gives 1, and {0, 0, 0, 0x80} gives Integer.MIN_VALUE.
     */
    public static final int XbyteToInt_L(byte[] mSrc, int nStart)
    {
        int s = 0;
        s = mSrc[nStart] & 0xFF | (mSrc[nStart + 1] & 0xFF) << 8
                | (mSrc[nStart + 2] & 0xFF) << 16
                | (mSrc[nStart + 3] & 0xFF) << 24;
        return s;
    }


    /**
     * Reads eight bytes little-endian, nStart to nStart + 7, into a signed long.
     */
    public static final long XbyteToLong_L(byte[]mSrc, int nStart)
    {
        long s = 0;
        // 0xFFL widens each byte to long before it is shifted. An int shift by 32 or more uses
        // only the low five bits of the distance, so without it byte 4 would land on bit 0 instead
        // of bit 32.
        s =  mSrc[nStart] & 0xFFL|(mSrc[nStart+1] & 0xFFL)<<8|(mSrc[nStart+2] & 0xFFL)<<16|
                (mSrc[nStart+3] & 0xFFL)<<24|(mSrc[nStart+4] & 0xFFL)<<32|(mSrc[nStart+5] & 0xFFL)<<40|
                (mSrc[nStart+6] & 0xFFL)<<48|(mSrc[nStart+7] & 0xFFL)<<56;
        return s;
    }



    // 报警信息解析
    public class HDT_PARSE_TEXT_S {
		/**
		 * Four fixed byte arrays totalling HDT_PARSE_TEXT_SIZE, 150 bytes. The 22-byte time field
		 * holds the 19 characters of the noted pattern with 3 bytes to spare.
		 */
		byte[] sTime = new byte[22];// yyyy-mm-dd hh:mm:ss
		byte[] sEvent = new byte[64];
		byte[] sAType = new byte[32];
		byte[] sOther = new byte[32];
	};

    /**
     * A non-static inner class, so an instance needs an enclosing ParseMsg. Single bytes are kept
     * as one-element arrays. The sizes, 2 + 6 × 1, give PMSG_DATE_SIZE, and HDT_MSG_ParseJosn
     * reads the same bytes at offsets 0 to 7.
     */
    public class PMSG_DATE_S {
        short year;
        byte[] mon = new byte[1];
        byte[] day = new byte[1];
        byte[] hour = new byte[1];
        byte[] min = new byte[1];
        byte[] sec = new byte[1];
        byte[] flag = new byte[1];
    };// 8字节

    /**
     * 8 + 2 + 1 + 1 = PMSG_LOGS_SIZE. The 12-byte decode reads the type at 8, chn at 10 and the
     * byte at 11 as nTypeValue.
     */
    public class PMSG_LOGS_S {
        PMSG_DATE_S dt;
        short type;
        byte[] chn = new byte[1];
        byte[] stype = new byte[1];
    };// 12字节

    /**
     * The sizes add up to PMSG_LOGS_EX_SIZE, with type at 8, chn at 10, nFArea at 11, nDArea at 12
     * and nHostID at 14. In the 16-byte decode, HDT_MSG_ParseJosn reads offsets 11, 12 and 14 into
     * nDefArea, nTypeValue and nFarArea, in that order.
     */
    public class PMSG_LOGS_EX_S {
        PMSG_DATE_S dt;
        short type;
        byte[] chn = new byte[1];
        byte[] nFArea = new byte[1];
        short nDArea;
        short nHostID;
    };

    /**
     * Eight ints, 32 bytes, equal to HDT_P2P_RESP_HEAD_SIZE. In this field order EndFlag sits at
     * offset 20 and SaveIndex at 28, the two positions HDT_MSG_ParseJosnEx reads.
     */
    public class HDT_P2P_RESP_HEAD {
        int EditCmd;
        int RespCmd;
        int iRet;
        int DataSize;
        int CurIndex;
        int EndFlag;
        int AllCounts;
        int SaveIndex;
    }

    /**
     * nLan 0 selects the first text, and every other value, including 1 or a negative number,
     * selects the English one. Every label and event name in this class passes through here.
     */
    public static String CopyString(int nLan, String pCN, String pEN) {
        if (nLan == 0) {// 中文
            return pCN;
        } else {
            return pEN;
        }
    }

}
