/*
 * Reaches the cloud storage over HTTP with one shared OkHttpClient, runs each request on
 * ThreadUtil's pool and answers through a handler that can be replaced. A listing pages through
 * the list endpoint, following nextMarker while truncated holds, and builds a FileInfo for each
 * object. Fetches go through the object endpoint and either write the bytes into a folder or
 * decode them into a Bitmap. reset silences listings started before it, while fetches are answered
 * whenever a handler is set.
 */
package com.obvivia.customprovider;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.FileInfo;
import com.sylato.util.LogHelper;
import com.sylato.util.ThreadUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The devices' cloud storage (videos, log files, voice messages and snapshots, under keys
 * "uid/type/date/name"), reached over HTTP at the address of the "oss.domain" setting. Every call
 * runs in the background and answers through the handler set with setHandler:
 * 1 / 9 / 7 the files of a "video" / "logfile" / "message" listing (a List of FileInfo),
 * 2 a listing that failed, 3 a video fetched into the album folder (its FileInfo), 4 a fetch that
 * failed, 5 a picture (a Bitmap for asyncGetJPGImg, the FileInfo with its thumbnail for
 * asyncGetVideoImg), 6 a video saved to the DCIM folder (its FileInfo).
 */
public class OssService {
	private static final String TAG = "OssService";
	/**
	 * Shared by all instances, so connections and threads are reused across screens.
	 */
	private static final OkHttpClient client = new OkHttpClient();

	private final String mDevUID;
	private final HttpUrl mDomain;
	/**
	 * volatile because background threads read it while the main thread may set it to null.
	 */
	private volatile Handler mHandler;
	/** Raised by reset, so that a listing still running for the earlier request is not answered. */
	private volatile int mListGeneration;

	private OssService(String uid) {
		mDevUID = uid;
		// Read when the service is built. HttpUrl.parse returns null for a malformed setting.
		mDomain = HttpUrl.parse(System.getProperty("oss.domain", "http://127.0.0.1:8301/oss"));
	}

	public static OssService initOSS(String uid) {
		return new OssService(uid);
	}

	public void setHandler(Handler handler) {
		mHandler = handler;
	}

	public void reset() {
		// Each listing captures this counter when it starts and answers only if it is unchanged,
		// so one increment silences every listing still in flight.
		mListGeneration++;
	}

	private void send(int what, Object obj) {
		// A local copy, so a concurrent setHandler(null) cannot clear it between the check and the
		// send. With no handler the answer is dropped.
		Handler handler = mHandler;
		if (handler != null) {
			handler.sendMessage(Message.obtain(handler, what, obj));
		}
	}

	private HttpUrl.Builder url(String path) {
		return mDomain.newBuilder().addPathSegment(path);
	}

	private byte[] get(HttpUrl url) throws IOException {
		// A blocking call; every caller here runs it off the main thread through ThreadUtil.
		Response response = client.newCall(new Request.Builder().url(url).build()).execute();
		try {
			// Any non-2xx status becomes an IOException, so callers handle HTTP errors and network
			// errors alike.
			if (!response.isSuccessful()) {
				throw new IOException("HTTP " + response.code() + " for " + url);
			}
			return response.body().bytes();
		} finally {
			// Closes the response in every case, releasing its connection even when the status
			// check throws.
			response.close();
		}
	}

	private byte[] getObject(String key) throws IOException {
		return get(url("object").addQueryParameter("key", key).build());
	}

	/**
	 * Lists the files of one type ("video", "logfile", "message") of a day ("yyyyMMdd"), all pages
	 * from marker on ("" for the first).
	 */
	public void asyncListObjectsWithBucketNameALlfile(final String uid, final String type, final String date, final String marker) {
		// Captured before queuing, so a reset between now and the answer is detected.
		final int generation = mListGeneration;
		ThreadUtil.INST.excute(new Runnable() {
			@Override
			public void run() {
				List<FileInfo> files = new ArrayList<FileInfo>();
				String next = marker == null ? "" : marker;
				try {
					boolean truncated = true;
					while (truncated) {
						// Each page request carries the day prefix, such as uid/video/yyyyMMdd/,
						// and the marker returned by the previous page.
						JSONObject page = new JSONObject(new String(get(url("list")
								.addQueryParameter("prefix", uid + "/" + type + "/" + date + "/")
								.addQueryParameter("marker", next).build()), "UTF-8"));
						JSONArray objects = page.getJSONArray("objects");
						for (int i = 0; i < objects.length(); i++) {
							files.add(toFileInfo(objects.getJSONObject(i), type));
						}
						next = page.optString("nextMarker", "");
						// Stops when the server reports the listing is not truncated, and also
						// when it gives no nextMarker, so an empty marker can never fetch the
						// first page again.
						truncated = page.optBoolean("truncated", false) && !next.isEmpty();
					}
				} catch (Exception e) {
					LogHelper.e(TAG, "listing " + uid + "/" + type + "/" + date + " failed: " + e);
					if (generation == mListGeneration) {
						send(2, null);
					}
					return;
				}
				if (generation == mListGeneration) {
					// Unknown types are answered as video, with code 1.
					send("video".equals(type) ? 1 : "logfile".equals(type) ? 9 : "message".equals(type) ? 7 : 1, files);
				}
			}
		});
	}

	private static FileInfo toFileInfo(JSONObject object, String type) {
		String key = object.optString("key");
		// The file name is the part of the key after the last slash; a key with no slash is used
		// whole.
		String name = key.substring(key.lastIndexOf('/') + 1);
		FileInfo info = new FileInfo();
		info.setFileCloudPath(key);
		info.setFileName(name);
		info.setDisplayName(name);
		info.setFileSize(object.optLong("size"));
		// The server time is in seconds. A missing time gives 0, the epoch.
		info.setRecordTime(new Date(object.optLong("time") * 1000L));
		info.setFileTriggerType(object.optInt("trigger"));
		info.setOssFileType(type);
		return info;
	}

	private boolean download(FileInfo fileInfo, String dir) {
		try {
			// The whole object is held in memory before it is written.
			byte[] data = getObject(fileInfo.getFileCloudPath());
			File folder = new File(dir);
			// Creates the device's album or DCIM subfolder when needed.
			folder.mkdirs();
			File file = new File(folder, fileInfo.getFileName());
			// Overwrites any existing file of the same name.
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			// The local path and file URI are set only after the write completed.
			fileInfo.setFileLocatPath(file.getAbsolutePath());
			fileInfo.setFileLocatUri("file://" + file.getAbsolutePath());
			return true;
		} catch (IOException e) {
			LogHelper.e(TAG, "fetching " + fileInfo.getFileCloudPath() + " failed: " + e);
			return false;
		}
	}

	/**
	 * Fetches a file into the device's album folder, where the screens look for local copies.
	 */
	public void asyncGetVideo(final FileInfo fileInfo, final DeviceInfo device) {
		ThreadUtil.INST.excute(new Runnable() {
			@Override
			public void run() {
				// Falls back to this service's UID when no device is given.
				String uid = device != null ? device.UID : mDevUID;
				if (download(fileInfo, MyActivityMix_UbiaApplication.DATA_COLLECTION_ALBUM_URL + uid + "/")) {
					// Marked on the background thread before the main thread sees the row through
					// message 3.
					fileInfo.setDownLoadState(1);
					send(3, fileInfo);
				} else {
					send(4, null);
				}
			}
		});
	}

	public void asyncDownVideoToDCIM(final FileInfo fileInfo, final String uid) {
		ThreadUtil.INST.excute(new Runnable() {
			@Override
			public void run() {
				if (download(fileInfo, MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + "/" + uid + "/")) {
					send(6, fileInfo);
				} else {
					send(4, null);
				}
			}
		});
	}

	/**
	 * Fetches a video's thumbnail, stored beside it under the same name with ".jpg".
	 */
	public void asyncGetVideoImg(final FileInfo fileInfo) {
		ThreadUtil.INST.excute(new Runnable() {
			@Override
			public void run() {
				String key = fileInfo.getFileCloudPath();
				int dot = key.lastIndexOf('.');
				// Replaces an extension after the last slash with .jpg, so uid/video/d/a.mp4 gives
				// uid/video/d/a.jpg. A name with no dot just gets .jpg appended.
				Bitmap bitmap = getBitmap((dot > key.lastIndexOf('/') ? key.substring(0, dot) : key) + ".jpg");
				// A missing thumbnail sends nothing, so the row simply stays without one.
				if (bitmap != null) {
					fileInfo.setThumbnailImg(bitmap);
					send(5, fileInfo);
				}
			}
		});
	}

	public void asyncGetJPGImg(final String key) {
		ThreadUtil.INST.excute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = getBitmap(key);
				if (bitmap != null) {
					send(5, bitmap);
				} else {
					// Unlike a thumbnail, a failed picture is reported as 4.
					send(4, null);
				}
			}
		});
	}

	private Bitmap getBitmap(String key) {
		try {
			byte[] data = getObject(key);
			// decodeByteArray gives null for data that is not an image; callers treat that like a
			// failed fetch.
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException e) {
			LogHelper.e(TAG, "fetching " + key + " failed: " + e);
			return null;
		}
	}

	/**
	 * Deletes all that the device has stored.
	 */
	public void deleteMultipleObject(final String uid) {
		ThreadUtil.INST.excute(new Runnable() {
			@Override
			public void run() {
				// Asks the server to remove everything under the device prefix in one POST with an
				// empty body.
				Request request = new Request.Builder()
						.url(url("delete").addQueryParameter("prefix", uid + "/").build())
						.post(RequestBody.create(null, new byte[0])).build();
				try {
					// The response is closed without being read, and no handler message is sent
					// whatever the outcome. Only I/O errors are logged.
					client.newCall(request).execute().close();
				} catch (IOException e) {
					LogHelper.e(TAG, "deleting the files of " + uid + " failed: " + e);
				}
			}
		});
	}
}
