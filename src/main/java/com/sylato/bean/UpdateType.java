/*
 * Describes a firmware package for one device, devUid. Each include int says whether that part is
 * in the package. haveNew holds the outcome of the version check: this class only stores it and
 * never computes it. Every field starts at 0, "" or false until its setter runs.
 */
package com.sylato.bean;

import java.io.Serializable;

/**
 * What a device's firmware update holds: which parts (1 = included), the application's version,
 * the data format version, the device and whether it is newer than the device's.
 */
public class UpdateType implements Serializable {
	private String devUid = "";
	private int dataver;
	/**
	 * The include fields start at 0, meaning not included, until set.
	 */
	private int includeAllUpdateFile;
	private int includeUboot;
	private int includeEnv;
	private int includeKerne;
	private int includeRootfs;
	private int includeConfig;
	private int includeIpcupg;
	/**
	 * Version text of the package's application part, kept as given. No numeric comparison happens
	 * here.
	 */
	private String ipcupgVer = "";
	private String versionMsg = "";
	private boolean haveNew;

	public String getDevUid() {
		return devUid;
	}

	public void setDevUid(String devUid) {
		this.devUid = devUid;
	}

	public int getDataver() {
		return dataver;
	}

	public void setDataver(int dataver) {
		this.dataver = dataver;
	}

	public int getIncludeAllUpdateFile() {
		return includeAllUpdateFile;
	}

	public void setIncludeAllUpdateFile(int includeAllUpdateFile) {
		this.includeAllUpdateFile = includeAllUpdateFile;
	}

	public int getIncludeUboot() {
		return includeUboot;
	}

	public void setIncludeUboot(int includeUboot) {
		this.includeUboot = includeUboot;
	}

	public int getIncludeEnv() {
		return includeEnv;
	}

	public void setIncludeEnv(int includeEnv) {
		this.includeEnv = includeEnv;
	}

	public int getIncludeKerne() {
		return includeKerne;
	}

	public void setIncludeKerne(int includeKerne) {
		this.includeKerne = includeKerne;
	}

	public int getIncludeRootfs() {
		return includeRootfs;
	}

	public void setIncludeRootfs(int includeRootfs) {
		this.includeRootfs = includeRootfs;
	}

	public int getIncludeConfig() {
		return includeConfig;
	}

	public void setIncludeConfig(int includeConfig) {
		this.includeConfig = includeConfig;
	}

	public int getIncludeIpcupg() {
		return includeIpcupg;
	}

	public void setIncludeIpcupg(int includeIpcupg) {
		this.includeIpcupg = includeIpcupg;
	}

	public String getIpcupgVer() {
		return ipcupgVer;
	}

	public void setIpcupgVer(String ipcupgVer) {
		this.ipcupgVer = ipcupgVer;
	}

	public String getVersionMsg() {
		return versionMsg;
	}

	public void setVersionMsg(String versionMsg) {
		this.versionMsg = versionMsg;
	}

	public boolean isHaveNew() {
		return haveNew;
	}

	public void setHaveNew(boolean haveNew) {
		this.haveNew = haveNew;
	}

	/**
	 * Reads the same haveNew as isHaveNew, so setHaveNew controls both.
	 */
	public boolean hasNewVersion() {
		return haveNew;
	}
}
