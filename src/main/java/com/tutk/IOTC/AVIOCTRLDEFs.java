/*
 * The private helpers at the top do all the byte work. ints packs ints little-endian, put copies a
 * field cut to a length, part and after slice with zero fill, and intAt reads an int or 0 when the
 * bytes run out. Request builders combine them into fixed-size zeroed arrays, so any byte no call
 * writes stays 0. Text fields are mostly cut to one less than their width so a zero byte ends
 * them. Most answer parsers read missing trailing bytes as zeros instead of throwing. Several
 * request classes share one layout, e.g. the one-value settings.
 */
package com.tutk.IOTC;

import com.sylato.bean.DevIpInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrUser;
import com.sylato.util.LogHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * Byte layouts of the IO control messages: builders of the requests (static parseContent / getData
 * and the like) and parsers of the answers (constructors taking the bytes). All fields are
 * little-endian; text fields are zero-padded.
 */
public class AVIOCTRLDEFs {

	/**
	 * Each value becomes 4 little-endian bytes, in order, e.g. ints(1, 258) gives 01 00 00 00 02
	 * 01 00 00; no values give an empty array.
	 */
	static byte[] ints(int... values) {
		byte[] data = new byte[values.length * 4];
		for (int i = 0; i < values.length; i++) {
			System.arraycopy(Packet.intToByteArray_Little(values[i]), 0, data, i * 4, 4);
		}
		return data;
	}

	/** Copies src into dst at off, cut to len bytes. */
	static void put(byte[] dst, int off, byte[] src, int len) {
		// A null src writes nothing, leaving the zeros; a text cut to 31 in a 32-byte field keeps
		// the field's last byte 0.
		if (src != null) {
			System.arraycopy(src, 0, dst, off, Math.min(len, src.length));
		}
	}

	/**
	 * Always returns len bytes, zero-filled where src runs out, e.g. a 10-byte src with off 8 and
	 * len 4 gives two copied bytes and two zeros; an off past the end gives all zeros.
	 */
	static byte[] part(byte[] src, int off, int len) {
		byte[] b = new byte[len];
		if (src.length > off) {
			System.arraycopy(src, off, b, 0, Math.min(len, src.length - off));
		}
		return b;
	}

	/** The bytes of src after off (none when it is shorter). */
	static byte[] after(byte[] src, int off) {
		// e.g. a 30-byte src and off 24 give 6 bytes; off 40 gives an empty array.
		return part(src, off, Math.max(0, src.length - off));
	}

	static int intAt(byte[] b, int off) {
		// Reads 0 instead of throwing when fewer than four bytes remain at off.
		return b.length >= off + 4 ? Packet.byteArrayToInt_Little(b, off) : 0;
	}

	/** Channel of a stream request, 4 bytes reserved. */
	public static class SMsgAVIoctrlAVStream {
		public static byte[] parseContent(int channel) {
			// 8 bytes: channel, then 4 zero bytes.
			return ints(channel, 0);
		}
	}

	public static class SMsgAVIoctrlFormatExtStorageReq {
		public static byte[] parseContent(int storage) {
			// Same 8-byte layout: storage value, then 4 zero bytes.
			return ints(storage, 0);
		}
	}

	public static class SMsgAVIoctrlGetRecordReq {
		/**
		 * Same 8-byte layout with the channel.
		 */
		public static byte[] parseContent(int channel) {
			return ints(channel, 0);
		}
	}

	/** channel, start and end (UTC seconds, 8 bytes each), event, status, 2 reserved. */
	public static class SMsgAVIoctrlListEventReq {
		public static byte[] parseConent(int channel, long start, long end, byte event, byte status) {
			byte[] data = new byte[24];
			put(data, 0, Packet.intToByteArray_Little(channel), 4);
			put(data, 4, Packet.longToByteArray_Little(start), 8);
			put(data, 12, Packet.longToByteArray_Little(end), 8);
			// event and status at bytes 20 and 21; bytes 22 and 23 stay 0.
			data[20] = event;
			data[21] = status;
			return data;
		}
	}

	public static class SMsgAVIoctrlListWifiApReq {
		public static byte[] parseContent() {
			// 4 zero bytes; the request carries no values.
			return new byte[4];
		}
	}

	/**
	 * Playback control: channel, command (16 start, 1 stop, 0 pause, 8 resume, 6 seek), time (UTC
	 * seconds), then 4 bytes (reserved, or option index and record type).
	 */
	public static class SMsgAVIoctrlPlayRecord {
		public static byte[] parseContent(int time, int channel, int command, byte[] reserved) {
			// 16 bytes; reserved, cut to 4, overwrites the last field, and a null reserved leaves
			// it 0.
			byte[] data = ints(channel, command, time, 0);
			put(data, 12, reserved, 4);
			return data;
		}

		public static byte[] parseContent(int time, int channel, int command, int param) {
			// Same 16 bytes with param as a little-endian int, e.g. param 1 gives the same bytes
			// as reserved {1, 0, 0, 0}.
			return ints(channel, command, time, param);
		}

		public static byte[] parseNvrContent(int time, int channel, int command, byte optionIndex) {
			// Option index at byte 12, the other three bytes 0.
			return parseContent(time, channel, command, new byte[] { optionIndex, 0, 0, 0 });
		}

		public static byte[] parsebitmapContent(int time, int channel, int command, byte optionIndex, byte recordType) {
			// Option index at byte 12, record type at byte 13.
			return parseContent(time, channel, command, new byte[] { optionIndex, recordType, 0, 0 });
		}
	}

	/** A preset: name (32 bytes) and position; guard presets add guard time and enable. */
	public static class SMsgAVIoctrlPrestAddCmd {
		public String name;
		public int position, guardTime, enable;

		/** One preset of a list answer, at off. */
		public SMsgAVIoctrlPrestAddCmd(byte[] data, int off) {
			// trim drops the zero padding too, as it removes every char up to a space; the bytes
			// are decoded with the platform charset.
			name = new String(part(data, off, 32)).trim();
			// Each preset takes 44 bytes from off, and a short answer reads the missing ints as 0.
			position = intAt(data, off + 32);
			guardTime = intAt(data, off + 36);
			enable = intAt(data, off + 40);
		}

		public static byte[] parseContent(byte[] name, int position) {
			// 36 bytes: name cut to 31 so byte 31 stays 0, position at 32.
			byte[] data = new byte[36];
			put(data, 0, name, 31);
			put(data, 32, Packet.intToByteArray_Little(position), 4);
			return data;
		}

		public static byte[] editGuardsPreset(String tag, int position, int guardTime, int enable, String name) {
			LogHelper.d(tag + " position = " + position + ", guardTime = " + guardTime + ", enable = " + enable);
			// 44 bytes: the 36-byte preset, then guard time at 36 and enable at 40.
			byte[] data = new byte[44];
			// getBytes uses the platform charset; a null name throws here.
			put(data, 0, parseContent(name.getBytes(), position), 36);
			put(data, 36, ints(guardTime, enable), 8);
			return data;
		}
	}

	/** command, speed, point, limit, aux, channel. */
	public static class SMsgAVIoctrlPtzCmd {
		public static byte[] parseContent(byte control, byte speed, byte point, byte limit, byte aux, byte channel) {
			// 8 bytes, the last two 0.
			return new byte[] { control, speed, point, limit, aux, channel, 0, 0 };
		}
	}

	/** channel and a one-byte mode, 3 reserved: the layout of the one-value settings. */
	public static class SMsgAVIoctrlSetEnvironmentReq {
		public static byte[] parseContent(int channel, byte mode) {
			// 8 bytes: channel, mode at byte 4, bytes 5 to 7 zero, e.g. channel 0 and mode 2 give
			// 00 00 00 00 02 00 00 00.
			byte[] data = ints(channel, 0);
			data[4] = mode;
			return data;
		}
	}

	public static class SMsgAVIoctrlSetVideoModeReq {
		public static byte[] parseContent(int channel, byte mode) {
			// Same bytes as SMsgAVIoctrlSetEnvironmentReq for the same arguments, as are the
			// volume, IR, IR LED and PIR builders below.
			return SMsgAVIoctrlSetEnvironmentReq.parseContent(channel, mode);
		}
	}

	public static class SMsgAVIoctrlSetVolumeReq {
		public static byte[] parseContent(int channel, byte volume) {
			// The volume fills the one-byte mode field, so only -128 to 127 fit.
			return SMsgAVIoctrlSetEnvironmentReq.parseContent(channel, volume);
		}
	}

	public static class SMsgIoctrlGSetIRModeCtrlReq {
		public static byte[] parseContent(int channel, byte mode) {
			return SMsgAVIoctrlSetEnvironmentReq.parseContent(channel, mode);
		}
	}

	public static class SMsgIoctrlGSetIRLEDModeCtrlReq {
		public static byte[] parseContent(int channel, byte mode) {
			return SMsgAVIoctrlSetEnvironmentReq.parseContent(channel, mode);
		}
	}

	public static class SMsgIoctrlGSetPIRCtrlReq {
		public static byte[] parseContent(int channel, byte mode) {
			return SMsgAVIoctrlSetEnvironmentReq.parseContent(channel, mode);
		}
	}

	public static class SMsgAVIoctrlSetMotionDetectReq {
		public static byte[] parseContent(int channel, int enable, int sensitivity) {
			// 12 bytes: channel, enable, sensitivity.
			return ints(channel, enable, sensitivity);
		}
	}

	/** old password, new password: 32 bytes each. */
	public static class SMsgAVIoctrlSetPasswdReq {
		public static byte[] parseContent(String oldPwd, String newPwd) {
			// 64 bytes, each password cut to 31 so a zero byte ends it; a longer password is cut
			// short, and a null one throws.
			byte[] data = new byte[64];
			put(data, 0, oldPwd.getBytes(), 31);
			put(data, 32, newPwd.getBytes(), 31);
			return data;
		}
	}

	/** SSID and password (32 bytes each), mode, encryption, 2 reserved. */
	public static class SMsgAVIoctrlSetWifiReq {
		public static byte[] parseContent(byte[] ssid, byte[] password, byte mode, byte enctype) {
			// 68 bytes; SSID and password may fill all 32 bytes of their field, leaving no zero
			// byte after them; bytes 66 and 67 stay 0.
			byte[] data = new byte[68];
			put(data, 0, ssid, 32);
			put(data, 32, password, 32);
			data[64] = mode;
			data[65] = enctype;
			return data;
		}
	}

	public static class SMsgAVIoctrlTelravioLogReq {
		public static byte[] parseContent(short logType, int start, int end, int count) {
			// 20 bytes: log type as a short at 0, bytes 2 and 3 zero, start, end and count at 4, 8
			// and 12, bytes 16 to 19 zero.
			byte[] data = new byte[20];
			put(data, 0, Packet.shortToByteArray_Little(logType), 2);
			put(data, 4, ints(start, end, count), 12);
			return data;
		}
	}

	/** A camera's network settings: DHCP flag, then address, mask, gateway and DNS (4 bytes each). */
	public static class SMsgAVIoctrlNetworkInfo {
		public static byte[] parseContent(DevIpInfo info) {
			// Each octet keeps only its low byte, e.g. 192 becomes 0xC0; parse masks it back to
			// 192.
			return new byte[] { (byte) (info.fgDhcp ? 1 : 0), 0, 0, 0,
					(byte) info.ipAddress1, (byte) info.ipAddress2, (byte) info.ipAddress3, (byte) info.ipAddress4,
					(byte) info.subNetMask1, (byte) info.subNetMask2, (byte) info.subNetMask3, (byte) info.subNetMask4,
					(byte) info.gateway1, (byte) info.gateway2, (byte) info.gateway3, (byte) info.gateway4,
					(byte) info.dns1, (byte) info.dns2, (byte) info.dns3, (byte) info.dns4 };
		}

		public static DevIpInfo parse(String uid, byte[] data) {
			// Sliced to 20 bytes, so a short answer reads as zeros instead of throwing.
			byte[] b = part(data, 0, 20);
			DevIpInfo info = new DevIpInfo();
			info.UID = uid;
			// Only the byte value 1 means DHCP.
			info.fgDhcp = b[0] == 1;
			int[] v = new int[16];
			for (int i = 0; i < 16; i++) {
				v[i] = b[4 + i] & 0xff;
			}
			info.ipAddress1 = v[0]; info.ipAddress2 = v[1]; info.ipAddress3 = v[2]; info.ipAddress4 = v[3];
			info.subNetMask1 = v[4]; info.subNetMask2 = v[5]; info.subNetMask3 = v[6]; info.subNetMask4 = v[7];
			info.gateway1 = v[8]; info.gateway2 = v[9]; info.gateway3 = v[10]; info.gateway4 = v[11];
			info.dns1 = v[12]; info.dns2 = v[13]; info.dns3 = v[14]; info.dns4 = v[15];
			// Dotted text built from the unsigned octets.
			info.ipAddressStr = v[0] + "." + v[1] + "." + v[2] + "." + v[3];
			info.subNetMaskStr = v[4] + "." + v[5] + "." + v[6] + "." + v[7];
			info.gatewayStr = v[8] + "." + v[9] + "." + v[10] + "." + v[11];
			info.dnsStr = v[12] + "." + v[13] + "." + v[14] + "." + v[15];
			return info;
		}
	}

	/** time zone, daylight saving, hour: one byte each. */
	public static class SMsgAVIoctrlTimeZone1 {
		public static byte[] parseContent(byte timeZone, byte dst, byte hour) {
			// 4 bytes, the last 0.
			return new byte[] { timeZone, dst, hour, 0 };
		}
	}

	/** user and password, 32 bytes each. */
	public static class SMsguser {
		public static byte[] getData(String user, String pwd) {
			// 64 bytes; a null user or password leaves its 32-byte field zero.
			byte[] data = new byte[64];
			put(data, 0, user == null ? null : user.getBytes(), 31);
			put(data, 32, pwd == null ? null : pwd.getBytes(), 31);
			return data;
		}
	}

	public static class OSDItem {
		public static byte[] setData(int channel, char item) {
			byte[] data = ints(channel, 0);
			// The char keeps only its low 8 bits, e.g. '1' becomes 0x31.
			data[4] = (byte) item;
			return data;
		}
	}

	public static class tP2P_CAPTURE_LIVE_VIDEO_REQ {
		public static byte[] getData(byte channel, int quality) {
			byte[] data = ints(0, quality);
			// The channel overwrites byte 0 of the zero int, so bytes 1 to 3 stay 0 and quality
			// follows at byte 4.
			data[0] = channel;
			return data;
		}
	}

	/** sensor, preset and channel of a sensor linked to a preset. */
	public static class tSENSOR_ADD_PRESET_STRUCT {
		public static byte[] parseContent(int sensorIndex, int presetIndex, int channel) {
			// Each index keeps only its low byte, e.g. 256 becomes 0; byte 3 is 0.
			return new byte[] { (byte) sensorIndex, (byte) presetIndex, (byte) channel, 0 };
		}
	}

	/** Recording map request: channel, start and end (UTC seconds). */
	public static class UBIA_IO_RecordBitmapReqRsp {
		public static byte[] parseContent(int channel, int startTime, int endTime) {
			// 16 bytes with the last field 0.
			return ints(channel, startTime, endTime, 0);
		}

		/** The map of the days of a month that hold recordings. */
		public static byte[] parseMonthContent(int startTime, int endTime) {
			// Same layout with channel 0 and the last field 1.
			return ints(0, startTime, endTime, 1);
		}
	}

	public static class UBIA_NVR_IO_RecordBitmapReqRsp {
		public static byte[] parseAlarmContent(int channel, int startTime, int endTime) {
			// Last field 1 here and 0 in parseAllDayContent; the first three fields are as in
			// UBIA_IO_RecordBitmapReqRsp.
			return ints(channel, startTime, endTime, 1);
		}

		public static byte[] parseAllDayContent(int channel, int startTime, int endTime) {
			return ints(channel, startTime, endTime, 0);
		}
	}

	/**
	 * The 16-byte head of the sensor, alarm and preset requests: command, data length, index, flag;
	 * the data follows.
	 */
	public static class SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT {
		/** The requests sent with this head. */
		private static final int[] EDIT_TYPES = { 8450, 8454, 8458, 8496, 8498, 16665 };

		/**
		 * Linear scan: true only for the six listed types.
		 */
		public static boolean isEditType(int type) {
			for (int t : EDIT_TYPES) {
				if (t == type) {
					return true;
				}
			}
			return false;
		}

		public static byte[] parseContent(int cmd, int len, int index, int flag, byte[] data) {
			// len is written as passed and data is appended whole after the 16-byte head; a null
			// data throws.
			byte[] out = new byte[16 + data.length];
			put(out, 0, ints(cmd, len, index, flag), 16);
			put(out, 16, data, data.length);
			return out;
		}

		/** Arming and disarming of a device's alarm areas. */
		public static byte[] parsebuchefangContent(String uid, int cmd, int len, int index, int flag, byte[] data) {
			// Logs the UID and command, then builds the same bytes as parseContent.
			LogHelper.d("defence " + uid + " cmd = " + cmd);
			return parseContent(cmd, len, index, flag, data);
		}
	}

	/** The 24-byte head of their answers: command, count, save index, end flag, data length, result. */
	public static class SMsgAVIoctrl_ReturnDataHead {
		private final int cmd, count, saveIndex, engFlag, result;

		/**
		 * Bytes 16 to 19, the data length, are not kept; fields missing from a short head read as
		 * 0.
		 */
		public SMsgAVIoctrl_ReturnDataHead(byte[] data) {
			cmd = intAt(data, 0);
			count = intAt(data, 4);
			saveIndex = intAt(data, 8);
			engFlag = intAt(data, 12);
			result = intAt(data, 20);
		}

		public int getCmd() {
			return cmd;
		}

		public int getCount() {
			return count;
		}

		public int getSaveIndex() {
			return saveIndex;
		}

		public int getEngFlag() {
			return engFlag;
		}

		public int getResult() {
			return result;
		}
	}

	/** The 24-byte head of an NVR answer: result, send state, data size, packet index. */
	public static class P2P_RESP_HEAD_INFO_STRUCT {
		public int iRet;
		public int bSendState;
		public int uDataSize;
		public int uSendPacketIndex;

		public P2P_RESP_HEAD_INFO_STRUCT(byte[] data, int type) {
			// Reads only the first 16 bytes; a short head gives zeros.
			iRet = intAt(data, 0);
			bSendState = intAt(data, 4);
			uDataSize = intAt(data, 8);
			uSendPacketIndex = intAt(data, 12);
		}
	}

	/** A sensor, 40 bytes: index, alarm area, preset, type, 4 reserved, name (32). */
	public static class sSensorInfoType implements Serializable {
		/**
		 * Kept whole as bytes, so getsSensorInfoType can return exactly what was received with the
		 * edits made through the setters.
		 */
		private byte[] data = new byte[40];
		public boolean isSelect;

		public sSensorInfoType() {
		}

		public sSensorInfoType(byte[] data) {
			// Copies at most 40 bytes; a shorter array leaves the rest 0.
			put(this.data, 0, data, 40);
		}

		public int getbSensorIndex() {
			// Masked, so indexes 128 to 255 come out positive.
			return data[0] & 0xff;
		}

		public int getbDefenceIndex() {
			return data[1] & 0xff;
		}

		public int getbPresetIndex() {
			return data[2] & 0xff;
		}

		public void setbPresetIndex(byte index) {
			data[2] = index;
		}

		public byte[] getName() {
			// A copy of the 32-byte name field, zero padding included.
			return part(data, 8, 32);
		}

		public byte[] getcSensorName() {
			return getName();
		}

		public void setName(byte[] name) {
			// Clears the whole field first so a shorter name leaves no tail of the old one; the
			// cut to 31 keeps a closing zero byte.
			Arrays.fill(data, 8, 40, (byte) 0);
			put(data, 8, name, 31);
		}

		public byte[] getsSensorInfoType() {
			// A copy, so changes to the returned bytes do not reach this object.
			return data.clone();
		}
	}

	/** An alarm area, 36 bytes: save index (short), enable, reserved, name (32). */
	public static class sDefenceAreaInfoType implements Serializable {
		private byte[] data = new byte[36];
		public boolean isSelect;

		public sDefenceAreaInfoType() {
		}

		public sDefenceAreaInfoType(byte[] data) {
			put(this.data, 0, data, 36);
		}

		public static byte[] parsesDefenceAreaInfoType(short saveIndex, byte[] name) {
			// A new area with enable 1 and the name set, returned as its 36 bytes.
			sDefenceAreaInfoType area = new sDefenceAreaInfoType();
			put(area.data, 0, Packet.shortToByteArray_Little(saveIndex), 2);
			area.data[2] = 1;
			area.setName(name);
			return area.data.clone();
		}

		public int getSaveIndex() {
			return Packet.byteArrayToShort_Little(data, 0);
		}

		public int getbDefenseEnable() {
			// Raw signed byte, not masked.
			return data[2];
		}

		public void setbDefenseEnable(byte enable) {
			data[2] = enable;
		}

		public byte[] getName() {
			return part(data, 4, 32);
		}

		public void setName(byte[] name) {
			// Clears all 32 name bytes before writing, as setName in sSensorInfoType does.
			Arrays.fill(data, 4, 36, (byte) 0);
			put(data, 4, name, 31);
		}

		public void setSelect(boolean select) {
			isSelect = select;
		}

		public byte[] GetsDefenceAreaInfoType() {
			return data.clone();
		}
	}

	/** A sensor added by pairing, 72 bytes: name (32), preset, remote name (32), type. */
	public static class tSENSOR_ALARM_ADD_INFO_STRUCT {
		public static byte[] parsesAddInfoType(byte[] name, int preset, byte[] remoteName, int type) {
			// 72 bytes: name at 0 and remote name at 36, each cut to 31; preset at 32, type at 68.
			byte[] data = new byte[72];
			put(data, 0, name, 31);
			put(data, 32, Packet.intToByteArray_Little(preset), 4);
			put(data, 36, remoteName, 31);
			put(data, 68, Packet.intToByteArray_Little(type), 4);
			return data;
		}
	}

	/** A sensor put into an alarm area: area, sensor. */
	public static class tSENSOR_ALARM_AREA_EDIT_INFO_STRUCT {
		/**
		 * Two ints, as parsesDefenceAreaList writes them.
		 */
		public static final int thissize = 8;

		public static byte[] parsesDefenceAreaList(int areaIndex, int sensorIndex) {
			return ints(areaIndex, sensorIndex);
		}
	}

	/** A sensor of the gateway, 40 bytes: save index, linked preset, 2 reserved, 4 reserved, name (32). */
	public static class SMsgAVIoctrlSensorDataInfoStruct implements Serializable {
		private final byte[] data = new byte[40];
		private int saveIndex;

		public SMsgAVIoctrlSensorDataInfoStruct(byte[] data) {
			put(this.data, 0, data, 40);
			// Cached unsigned from byte 0; setSaveIndex updates both, and a value over 255 keeps
			// only its low byte in the data, e.g. 300 is stored as 44.
			saveIndex = this.data[0] & 0xff;
		}

		public int getSaveIndex() {
			return saveIndex;
		}

		public void setSaveIndex(int saveIndex) {
			this.saveIndex = saveIndex;
			data[0] = (byte) saveIndex;
		}

		public byte getLinkPreset() {
			// Raw byte 1, not masked.
			return data[1];
		}

		public void setLinkPreset(byte preset) {
			data[1] = preset;
		}

		public byte[] getName() {
			return part(data, 8, 32);
		}

		public void setName(byte[] name) {
			Arrays.fill(data, 8, 40, (byte) 0);
			put(data, 8, name, 31);
		}
	}

	/**
	 * An alarm zone, 72 bytes: save index, alarm enable, number of linked sensors, reserved, 4
	 * reserved, name (32), linked sensor ids (32, each a save index + 1).
	 */
	public static class SMsgAVIoctrlAlarmZoneInfoStruct implements Serializable {
		private final byte[] data = new byte[72];
		private int saveIndex;

		public SMsgAVIoctrlAlarmZoneInfoStruct(byte[] data) {
			put(this.data, 0, data, 72);
			// Cached from byte 0 as in SMsgAVIoctrlSensorDataInfoStruct.
			saveIndex = this.data[0] & 0xff;
		}

		public static int AlarmZoneInfoStructSize() {
			return 72;
		}

		public int getSaveIndex() {
			return saveIndex;
		}

		public void setSaveIndex(int saveIndex) {
			this.saveIndex = saveIndex;
			data[0] = (byte) saveIndex;
		}

		public byte getZoneAlarmEnabe() {
			return data[1];
		}

		public void setZoneAlarmEnabe(byte enable) {
			data[1] = enable;
		}

		public int getAlarmSensorMaxNum() {
			// The count of linked ids in use, from byte 2.
			return data[2] & 0xff;
		}

		public byte[] getName() {
			return part(data, 8, 32);
		}

		public void setName(byte[] name) {
			Arrays.fill(data, 8, 40, (byte) 0);
			put(data, 8, name, 31);
		}

		public byte[] getLinkDeviceId() {
			// A copy of all 32 id slots; only the first getAlarmSensorMaxNum() are in use.
			return part(data, 40, 32);
		}

		/** Appends a linked sensor id. */
		public void setLinkDeviceId(byte id) {
			// Writes at the first free slot and raises the count; with 32 ids already the call
			// does nothing.
			int n = getAlarmSensorMaxNum();
			if (n < 32) {
				data[40 + n] = id;
				data[2] = (byte) (n + 1);
			}
		}

		/** Removes the linked sensor id at position i. */
		public void delLinkDeviceId(int i) {
			int n = getAlarmSensorMaxNum();
			// Shifts later ids one place left and zeroes the freed last slot, e.g. ids 5, 7, 9
			// with i 1 become 5, 9 and count 2; an i outside 0..count-1 does nothing.
			if (i >= 0 && i < n) {
				System.arraycopy(data, 41 + i, data, 40 + i, n - i - 1);
				data[40 + n - 1] = 0;
				data[2] = (byte) (n - 1);
			}
		}

		public void ClearLinkDeviceId() {
			// Zeroes every id slot and the count.
			Arrays.fill(data, 40, 72, (byte) 0);
			data[2] = 0;
		}
	}

	/** An alarm reported by a sensor: sensor index, area, type, status, time (UTC seconds), name (32). */
	public static class SMsgAVIoCtrlSensorAlarmEvent implements Serializable {
		private final byte[] data = new byte[40];

		public SMsgAVIoCtrlSensorAlarmEvent(byte[] data) {
			// Copies at most 40 bytes, zero-filling after a shorter array.
			put(this.data, 0, data, 40);
		}
	}

	/** A Wi-Fi network: SSID (32), mode, encryption, signal, status. */
	public static class SWifiAp {
		public byte[] ssid;
		public byte mode;
		public byte enctype;
		public byte signal;
		public byte status;

		public SWifiAp(byte[] ssid, byte mode, byte enctype, byte signal, byte status) {
			this.ssid = ssid;
			this.mode = mode;
			this.enctype = enctype;
			this.signal = signal;
			this.status = status;
		}

		public static int getTotalSize() {
			// 32 SSID bytes plus the four one-byte fields.
			return 36;
		}
	}

	/** A stream the camera offers: index and channel. */
	public static class SStreamDef {
		public int index;
		public int channel;

		public SStreamDef(byte[] data) {
			// Two little-endian shorts: index at 0, channel at 2.
			index = Packet.byteArrayToShort_Little(data, 0);
			channel = Packet.byteArrayToShort_Little(data, 2);
		}
	}

	/** Position and range of the pan and tilt motors. */
	public static class PtzInfoEventStruct {
		/**
		 * Plain holder with no byte layout; callers fill it through the setters.
		 */
		private int maxLevelPos, maxVerPos, curLevelPos, curVerPos;

		public int getMaxLevelPos() {
			return maxLevelPos;
		}

		public void setMaxLevelPos(int maxLevelPos) {
			this.maxLevelPos = maxLevelPos;
		}

		public int getMaxVerPos() {
			return maxVerPos;
		}

		public void setMaxVerPos(int maxVerPos) {
			this.maxVerPos = maxVerPos;
		}

		public int getCurLevelPos() {
			return curLevelPos;
		}

		public void setCurLevelPos(int curLevelPos) {
			this.curLevelPos = curLevelPos;
		}

		public int getCurVerPos() {
			return curVerPos;
		}

		public void setCurVerPos(int curVerPos) {
			this.curVerPos = curVerPos;
		}
	}

	public static class STimeDay {
		/** The local date of a time in milliseconds, as yyyy-MM-dd. */
		public static String getLocalTime(long millis) {
			// Formats in the device's default time zone and locale, with a new formatter each call
			// so no instance is shared between threads.
			return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
		}
	}

	/** NVR requests. */
	public static class NvrInfo {
		public static byte[] startNvrLive(int channel, int streamType) {
			// 8 bytes: channel, stream type; startAudioFromNvr builds the same.
			return ints(channel, streamType);
		}

		public static byte[] startAudioFromNvr(int channel, int streamType) {
			return ints(channel, streamType);
		}

		public static byte[] stopAudioFromNvr(int channel) {
			// 4 bytes: the channel alone.
			return ints(channel);
		}

		/** A device for a channel: name (32), UID (24), user (24), password (24), channel. */
		public static byte[] addDeviceToNvr(DeviceInfo deviceInfo) {
			byte[] data = new byte[108];
			// 108 bytes: name at 0 cut to 31; UID at 32, user at 56 and password at 80, each cut
			// to 23; channel at 104. A null text leaves its field zero.
			put(data, 0, deviceInfo.nickName == null ? null : deviceInfo.nickName.getBytes(), 31);
			put(data, 32, deviceInfo.UID == null ? null : deviceInfo.UID.getBytes(), 23);
			put(data, 56, deviceInfo.viewAccount == null ? null : deviceInfo.viewAccount.getBytes(), 23);
			put(data, 80, deviceInfo.viewPassword == null ? null : deviceInfo.viewPassword.getBytes(), 23);
			put(data, 104, Packet.intToByteArray_Little(deviceInfo.getiChannel()), 4);
			return data;
		}

		public static byte[] editDeviceFromNvr(int channel, String name) {
			// 36 bytes: channel, then the name cut to 31; a null name throws.
			byte[] data = new byte[36];
			put(data, 0, Packet.intToByteArray_Little(channel), 4);
			put(data, 4, name.getBytes(), 31);
			return data;
		}

		public static byte[] editDevicePwdFromNvr(int channel, String user, String pwd) {
			// 52 bytes: channel, user at 4 and password at 28, each cut to 23.
			byte[] data = new byte[52];
			put(data, 0, Packet.intToByteArray_Little(channel), 4);
			put(data, 4, user.getBytes(), 23);
			put(data, 28, pwd.getBytes(), 23);
			return data;
		}

		public static byte[] conversionCn(int newChannel, int oldChannel, int streamType, int mode) {
			// 16 bytes in argument order.
			return ints(newChannel, oldChannel, streamType, mode);
		}

		public static byte[] searchNvrChildEvents(int channel, int eventType, int status, long start, long end, int zone) {
			// 24 bytes; start and end keep only their low 32 bits.
			return ints(channel, eventType, status, (int) start, (int) end, zone);
		}

		public static byte[] playBackNvrChildEvents(long time, int channel, int command) {
			// Same 16 bytes as SMsgAVIoctrlPlayRecord with the last field 0; time keeps only its
			// low 32 bits.
			return SMsgAVIoctrlPlayRecord.parseContent((int) time, channel, command, 0);
		}

		public static byte[] playBackNvrChildEventsSeek(long time, int channel, int command, int nvrChannel) {
			// Here the last field carries nvrChannel.
			return SMsgAVIoctrlPlayRecord.parseContent((int) time, channel, command, nvrChannel);
		}

		public static byte[] playBackNvrChildEventsSD(long time, int channel, int command) {
			// Same bytes as playBackNvrChildEvents.
			return SMsgAVIoctrlPlayRecord.parseContent((int) time, channel, command, 0);
		}

		public static byte[] playBackNvrChildEventsSeekSD(long time, int channel, int command, int nvrChannel) {
			// Same bytes as playBackNvrChildEventsSeek.
			return SMsgAVIoctrlPlayRecord.parseContent((int) time, channel, command, nvrChannel);
		}

		public static byte[] setNewPwdForNvr(String oldPwd, String newPwd) {
			// Same 64-byte layout as SMsgAVIoctrlSetPasswdReq.
			return SMsgAVIoctrlSetPasswdReq.parseContent(oldPwd, newPwd);
		}

		public static byte[] setNvrChildRecordType(int day0Night1, int record0Alarm1) {
			// 8 bytes: the two values as ints.
			return ints(day0Night1, record0Alarm1);
		}

		public static byte[] setNvrTimeZone(int timeZone, int dst, int stopHour) {
			// 12 bytes in argument order.
			return ints(timeZone, dst, stopHour);
		}
	}

	/** NVR users: index, right, name (24), password (24). */
	public static class NvrUserInfo {
		static byte[] user(NvrUser user) {
			// 56 bytes: index and right at 0 and 4, name at 8 and password at 32, each cut to 23;
			// a null name or password throws.
			byte[] data = new byte[56];
			put(data, 0, ints(user.getIndex(), user.getRight()), 8);
			put(data, 8, user.getName().getBytes(), 23);
			put(data, 32, user.getPwd().getBytes(), 23);
			return data;
		}

		public static byte[] addNvrUser(NvrUser user) {
			// Adding and editing send identical bytes.
			return user(user);
		}

		public static byte[] editNvrUser(NvrUser user) {
			return user(user);
		}
	}
}
