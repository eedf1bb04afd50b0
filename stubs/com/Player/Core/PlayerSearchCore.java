package com.Player.Core;

import android.content.Context;

import com.Player.Source.Date_Time;
import com.Player.Source.TVideoFile;
import com.stream.TsSdkProtocol;

/*
 * Stand-in for the Player SDK's record search: connects to the device named by a node's connection
 * string through com.stream.TsSdkProtocol (Camera_SearchRecFile / Camera_GetNextRecFile) and hands
 * out the found record files one by one.
 */
public class PlayerSearchCore {
	private TsSdkProtocol camera;
	private long search;

	public PlayerSearchCore(Context context) {
	}

	/** searchType 0xff: every kind of record. Returns a value above 0 when the search started. */
	public synchronized int SearchRecFileEx(String connParams, Date_Time start, Date_Time end, int searchType) {
		Release();
		camera = PlayerCore.connect(connParams);
		if (camera == null)
			return -1;
		search = camera.Camera_SearchRecFile(start, end, searchType);
		if (search <= 0)
			Release();
		return search > 0 ? 1 : -1;
	}

	public long SearchRecFile(String connParams, Date_Time start, Date_Time end, int channel, int fileType, int reserve1, int reserve2) {
		return SearchRecFileEx(connParams, start, end, fileType == 0 ? 0xff : fileType);
	}

	/** The next record file, null after the last one (the search is then released). */
	public synchronized TVideoFile GetNextRecFile() {
		if (camera == null)
			return null;
		TVideoFile file = camera.Camera_GetNextRecFile(search);
		if (file == null)
			Release();
		return file;
	}

	public TVideoFile Camera_GetNextFile() {
		return GetNextRecFile();
	}

	public synchronized void Release() {
		if (camera != null) {
			camera.Camera_SearchRelease(search);
			PlayerCore.close(camera);
			camera = null;
		}
		search = 0;
	}
}
