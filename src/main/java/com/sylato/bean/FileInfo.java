/*
 * A cloud file record filled through setters and read through getters, with no values set by a
 * constructor. Every String, the Date and the Bitmap start as null, and the numbers start at 0, so
 * downLoadState begins as not yet downloaded. The natural order, used by Collections.sort or a
 * sorted set, puts the latest recordTime first.
 */
package com.sylato.bean;

import android.graphics.Bitmap;

import java.util.Date;

/**
 * A file of the cloud storage (or its downloaded copy): its names and paths there and here, size,
 * recording time and length, what triggered it and who, its thumbnail, and whether it was
 * downloaded (downLoadState 1) yet. Sorted newest first by recording time.
 */
public class FileInfo implements Comparable<FileInfo> {
	private String fileName;
	private String displayName;
	private String fileCloudPath;
	private String fileLocatPath;
	private String fileLocatUri;
	private long fileSize;
	private int fileTimeLength;
	private int fileTriggerType;
	private String fileUser;
	private String ossFileType;
	private Date recordTime;
	private Bitmap thumbnailImg;
	/**
	 * Text kept apart from recordTime. Nothing here derives one from the other, so a caller must
	 * set both.
	 */
	private String time;
	private int downLoadState;
	private boolean hasMoreInfo;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getFileCloudPath() {
		return fileCloudPath;
	}

	public void setFileCloudPath(String fileCloudPath) {
		this.fileCloudPath = fileCloudPath;
	}

	public String getFileLocatPath() {
		return fileLocatPath;
	}

	public void setFileLocatPath(String fileLocatPath) {
		this.fileLocatPath = fileLocatPath;
	}

	public String getFileLocatUri() {
		return fileLocatUri;
	}

	public void setFileLocatUri(String fileLocatUri) {
		this.fileLocatUri = fileLocatUri;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public int getFileTimeLength() {
		return fileTimeLength;
	}

	public void setFileTimeLength(int fileTimeLength) {
		this.fileTimeLength = fileTimeLength;
	}

	public int getFileTriggerType() {
		return fileTriggerType;
	}

	public void setFileTriggerType(int fileTriggerType) {
		this.fileTriggerType = fileTriggerType;
	}

	public String getFileUser() {
		return fileUser;
	}

	public void setFileUser(String fileUser) {
		this.fileUser = fileUser;
	}

	public String getOssFileType() {
		return ossFileType;
	}

	public void setOssFileType(String ossFileType) {
		this.ossFileType = ossFileType;
	}

	public Date getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(Date recordTime) {
		this.recordTime = recordTime;
	}

	public Bitmap getThumbnailImg() {
		return thumbnailImg;
	}

	public void setThumbnailImg(Bitmap thumbnailImg) {
		this.thumbnailImg = thumbnailImg;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getDownLoadState() {
		return downLoadState;
	}

	public void setDownLoadState(int downLoadState) {
		this.downLoadState = downLoadState;
	}

	public boolean isHasMoreInfo() {
		return hasMoreInfo;
	}

	public void setHasMoreInfo(boolean hasMoreInfo) {
		this.hasMoreInfo = hasMoreInfo;
	}

	@Override
	public int compareTo(FileInfo another) {
		// A null recordTime on either side is read as 0 ms, so undated files sort after every
		// dated one.
		long a = recordTime == null ? 0 : recordTime.getTime();
		long b = another.recordTime == null ? 0 : another.recordTime.getTime();
		// The arguments are reversed to put the newest first. For example, this at 1000 ms and
		// another at 2000 ms gives Long.compare(2000, 1000) = 1, so this comes after another.
		// Long.compare avoids the overflow that subtracting the longs and casting to int could
		// cause.
		return Long.compare(b, a);
	}
}
