/*
 * Camera subclass that keeps a device's display name, UID, account and password, plus its
 * capability flags, event count, time-zone data and stream list. The constructor resets all
 * counters, makes an empty synchronized stream list, and gives each object its own random UUID.
 * setFundata sets the capability flags from one bit-packed integer, and the setters can override
 * them one at a time. disconnect also empties the stream list, so getSupportedStream returns an
 * empty array until streams are added again.
 */
package com.sylato;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class MyCamera extends Camera {

	private int cbSize = 0;
	/**
	 * Synchronized list of AVIOCTRLDEFs.SStreamDef entries; getSupportedStream copies it into an
	 * array in list order.
	 */
	private List mStreamDefs = null;
	private String mAcc = "";
	private String mPwd = "";
	private String mUID = "";

	public boolean hasMotiondetection = false;

	public int LastAudioMode;

	private String mName = "";
	private int mEventCount = 0;
	/**
	 * Random per instance, so two objects built with the same UID still report different getUUID
	 * values.
	 */
	private UUID mUUID = UUID.randomUUID();
	private boolean bIsIOAlarm;
	private boolean bIsMotionDetected;

	private int nGMTDiff = 0;
	private int nIsSupportTimeZone;
	/**
	 * 256-byte time-zone buffer; getTimeZoneString returns this same array, so writes to the
	 * result change the camera's copy.
	 */
	private byte[] szTimeZoneString = new byte[256];

	/* ipc */
	private boolean isPTZ;
	private boolean isIR;
	private boolean isPIR;
	private boolean isSMARTHOME;
	private boolean isZOOM;
	private boolean isPRESET;
	private boolean isXY;
	private boolean isLINKA;
	private boolean isLINKB;
	private boolean isDOWNLOADFILE;
	private boolean isHarassment;

	/**
	 * Stores the given name, UID, account and password after resetting the counters, buffer,
	 * stream list and UUID.
	 */
	public MyCamera(String name, String uid, String acc, String pwd) {
		super();
		this.cbSize = 0;
		this.mEventCount = 0;
		this.nGMTDiff = 0;
		this.nIsSupportTimeZone = 0;
		szTimeZoneString = new byte[256];
		this.mStreamDefs = Collections
				.synchronizedList(new ArrayList());
		this.mUID = "";

		this.mUUID = UUID.randomUUID();

		this.mName = name;
		this.mUID = uid;
		this.mAcc = acc;
		this.mPwd = pwd;

	}

	public void setNvrHost(boolean nvrHost) {
		// Sets a field declared in Camera.
		this.isNvrHost = nvrHost;
	}

	private static final String getLogInfo(String msg) {
		StackTraceElement ste = new Exception().getStackTrace()[2];
		return String
				.format("com.wise.telravio7 "
								+ " File:%s, Function:%s, Line:%d, ThreadId:%d,Name:%s, %s",
						ste.getFileName(), ste.getMethodName(),
						ste.getLineNumber(), Long.valueOf(Thread.currentThread()
								.getId()), Thread.currentThread().getName(), msg);
	}

	public void disconnect() {
		super.disconnect();
		// Runs after the base disconnect, clearing stream definitions that belong to the closed
		// session.
		mStreamDefs.clear();
	}

	public boolean isHarassment() {
		return isHarassment;
	}

	public void setHarassment(boolean isHarassment) {
		this.isHarassment = isHarassment;
	}

	public boolean isbIsIOAlarm() {
		return this.bIsIOAlarm;
	}

	public void setbIsIOAlarm(boolean bIsIOAlarm) {
		this.bIsIOAlarm = bIsIOAlarm;
	}

	public int getEventCount() {
		return this.mEventCount;
	}

	public int getGMTDiff() {
		return this.nGMTDiff;
	}

	public int getIsSupportTimeZone() {
		return this.nIsSupportTimeZone;
	}

	public String getName() {
		return this.mName;
	}

	public String getPassword() {
		return this.mPwd;
	}

	public AVIOCTRLDEFs.SStreamDef[] getSupportedStream() {
		// Array length is fixed by the size read here; for an empty list the result is an empty
		// array, not null.
		AVIOCTRLDEFs.SStreamDef[] defines = new AVIOCTRLDEFs.SStreamDef[mStreamDefs.size()];
		for (int idx = 0; idx < defines.length; idx++) {
			defines[idx] = ((AVIOCTRLDEFs.SStreamDef) mStreamDefs.get(idx));
		}
		return defines;
	}

	public byte[] getTimeZoneString() {
		return this.szTimeZoneString;
	}

	public String getUID() {
		// A null UID is replaced with an empty string and kept, so callers never get null.
		if (this.mUID == null)
			this.mUID = "";
		return this.mUID;
	}

	public String getUUID() {
		return mUUID.toString();
	}

	// reads the device capability bit flags
	public void setFundata(int fundata) {
		// Bit 0 gives PTZ, bit 1 preset, bit 2 zoom, bit 5 PIR, bit 6 IR and bit 9 smart home. For
		// example 71 (binary 1000111) sets PTZ, preset, zoom and IR, and clears PIR and smart
		// home.
		isPTZ = ((fundata >> 0) & 1) == 1;
		isIR = (((fundata >> 6) & 1) == 1);
		isPIR = (((fundata >> 5) & 1) == 1);
		isZOOM = ((fundata >> 2) & 1) == 1;
		isSMARTHOME = (((fundata >> 9) & 1) == 1);
		isPRESET = (((fundata >> 1) & 1) == 1);

		// These four flags are always cleared here whatever the input bits, and stay false until
		// their setters are called.
		isXY = false;
		isLINKA = false;
		isLINKB = false;
		isDOWNLOADFILE = false;
	}

	public void resetEventCount() {
		this.mEventCount = 0;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public void setPassword(String pwd) {
		this.mPwd = pwd;
	}

	public boolean isPTZ() {
		return isPTZ;
	}

	public void setPTZ(boolean isPTZ) {
		this.isPTZ = isPTZ;
	}

	public boolean isIR() {
		return isIR;
	}

	public boolean isPIR() {
		return isPIR;
	}

	public boolean isZOOM() {
		return isZOOM;
	}

	public boolean isSMARTHOME() {
		return isSMARTHOME;
	}

	public boolean isPRESET() {
		return isPRESET;
	}

	public boolean isXY() {
		// Returns false whatever setXY stored.
		return false;
	}

	public void setIR(boolean isIR) {
		this.isIR = isIR;
	}

	public void setPIR(boolean isPIR) {
		this.isPIR = isPIR;
	}

	public void setZOOM(boolean isZOOM) {
		this.isZOOM = isZOOM;
	}

	public void setSMARTHOME(boolean isSMARTHOME) {
		this.isSMARTHOME = isSMARTHOME;
	}

	public void setPRESET(boolean isPRESET) {
		this.isPRESET = isPRESET;
	}

	public void setXY(boolean isXY) {
		this.isXY = isXY;
	}

	public boolean isLINKA() {
		return isLINKA;
	}

	public void setLINKA(boolean isLINKA) {
		this.isLINKA = isLINKA;
	}

	public boolean isLINKB() {
		return isLINKB;
	}

	public void setLINKB(boolean isLINKB) {
		this.isLINKB = isLINKB;
	}

	public boolean isDOWNLOADFILE() {
		return isDOWNLOADFILE;
	}

	public void setDOWNLOADFILE(boolean isDOWNLOADFILE) {
		this.isDOWNLOADFILE = isDOWNLOADFILE;
	}

}
