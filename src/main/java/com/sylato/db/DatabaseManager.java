/*
 * Wraps the app's SQLite helper for the device, snapshot, remove_list and search_history tables.
 * getInstance ties one manager to the helper instance that is current at call time. Each write
 * method opens the writable database through that helper and runs a single insert, update or
 * delete; getReadableDatabase is handed out so callers can run their own queries. Most updates and
 * deletes match a device by dev_uid, but updateDeviceInfoByDBID matches by the _id row id, so
 * callers need both keys. Nothing here uses a transaction, so each call commits on its own.
 */
package com.sylato.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.sylato.MyActivityMix_UbiaApplication;

/**
 * The devices added on this phone (used without an account), kept in DataBaseHelper's device
 * table, with their snapshots and the search history. In the device table is_nvrhost is 0 for an
 * NVR and 1 for a camera.
 */
public class DatabaseManager {
	/** 1 while the main screen is shown, 0 when it is not. */
	public static int n_mainActivity_Status = 0;
	/**
	 * Cached manager. getInstance replaces it when the helper's singleton is no longer the same
	 * object.
	 */
	private static DatabaseManager instance;
	private final DataBaseHelper mDbHelper;

	private DatabaseManager(DataBaseHelper helper) {
		mDbHelper = helper;
	}

	/**
	 * Synchronized, so two threads asking at once get one manager. The helper is fetched on every
	 * call and compared by reference, so a new helper instance yields a new manager rather than
	 * one still bound to the old helper.
	 */
	public static synchronized DatabaseManager getInstance() {
		DataBaseHelper helper = DataBaseHelper.getInstance(MyActivityMix_UbiaApplication.getInstance());
		if (instance == null || instance.mDbHelper != helper) {
			instance = new DatabaseManager(helper);
		}
		return instance;
	}

	public DataBaseHelper getmDbHelper() {
		return mDbHelper;
	}

	public SQLiteDatabase getReadableDatabase() {
		return mDbHelper.getReadableDatabase();
	}

	/**
	 * The writable handle is not exposed, so every write goes through the methods of this class.
	 */
	private SQLiteDatabase getWritableDatabase() {
		return mDbHelper.getWritableDatabase();
	}

	/** Adds a device; gives its row id (the device's DBID). */
	public long addDevice(String nickName, String uid, String devName, String devPwd, String viewAcc, String viewPwd,
			int eventNotification, int channel, int askFormatSdcard, int maxChannel, int fgSupportApMode,
			int onePageShowNvrSum, int isNvrHost, int putmode, int vrmode, int addDeviceWay, String hotDotName,
			String hotDotPassWord) {
		// Columns not put here, such as camera_public, is_harassment and the capability columns,
		// get no value from this insert.
		ContentValues values = new ContentValues();
		values.put("dev_nickName", nickName);
		values.put("dev_uid", uid);
		values.put("dev_name", devName);
		values.put("dev_pwd", devPwd);
		values.put("view_acc", viewAcc);
		values.put("view_pwd", viewPwd);
		values.put("event_notification", eventNotification);
		values.put("camera_channel", channel);
		values.put("ask_format_sdcard", askFormatSdcard);
		values.put("maxChannel", maxChannel);
		values.put("fgSupportApMode", fgSupportApMode);
		values.put("onePageShowNvrSum", onePageShowNvrSum);
		values.put("is_nvrhost", isNvrHost);
		values.put("putmode", putmode);
		values.put("vrmode", vrmode);
		// addDeviceWay is stored as its decimal text, unlike the other int fields: for example, 2
		// becomes "2".
		values.put("addDeviceWay", String.valueOf(addDeviceWay));
		values.put("hotDotName", hotDotName);
		values.put("hotDotPassWord", hotDotPassWord);
		// SQLiteDatabase.insert gives -1 instead of a row id when the insert fails, so check for
		// -1 before using the result as a DBID.
		return getWritableDatabase().insert("device", null, values);
	}

	public void updateDeviceInfoByDBID(long dbid, String uid, String nickName, String devName, String devPwd,
			String viewAcc, String viewPwd, int eventNotification, int channel, boolean isPublic) {
		ContentValues values = new ContentValues();
		values.put("dev_uid", uid);
		values.put("dev_nickName", nickName);
		values.put("dev_name", devName);
		values.put("dev_pwd", devPwd);
		values.put("view_acc", viewAcc);
		values.put("view_pwd", viewPwd);
		values.put("event_notification", eventNotification);
		values.put("camera_channel", channel);
		values.put("camera_public", isPublic ? 1 : 0);
		// Matches on the row id alone, so the uid passed in overwrites dev_uid. The count of
		// changed rows is not returned.
		getWritableDatabase().update("device", values, "_id = ?", new String[] { String.valueOf(dbid) });
	}

	public void updateDeviceInfoUser(long dbid, String uid, String viewAcc, String viewPwd) {
		ContentValues values = new ContentValues();
		values.put("view_acc", viewAcc);
		values.put("view_pwd", viewPwd);
		// Both the row id and the UID must match. If dev_uid was changed since the caller read it,
		// no row is updated.
		getWritableDatabase().update("device", values, "_id = ? AND dev_uid = ?", new String[] { String.valueOf(dbid), uid });
	}

	/**
	 * Every row with this dev_uid is changed, so if the same UID was added twice, all of its rows
	 * get the new values.
	 */
	private void updateByUid(String uid, ContentValues values) {
		getWritableDatabase().update("device", values, "dev_uid = ?", new String[] { uid });
	}

	private void updateByUid(String uid, String column, int value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		updateByUid(uid, values);
	}

	public void updateIsHarassment(String uid, int isHarassment) {
		updateByUid(uid, "is_harassment", isHarassment);
	}

	public void updatePutmode(String uid, int putmode) {
		updateByUid(uid, "putmode", putmode);
	}

	public void updateVrmode(String uid, int vrmode) {
		updateByUid(uid, "vrmode", vrmode);
	}

	public void updateDeviceInfoOnePageNum(int onePageShowNvrSum, String uid) {
		updateByUid(uid, "onePageShowNvrSum", onePageShowNvrSum);
	}

	public void updateDeviceMaxNsAndApModeByUid(String uid, int maxChannel, int fgSupportApMode) {
		ContentValues values = new ContentValues();
		values.put("maxChannel", maxChannel);
		values.put("fgSupportApMode", fgSupportApMode);
		updateByUid(uid, values);
	}

	public void upDateCameraCapabilityInfo(String uid, int capability100, byte capability106) {
		ContentValues values = new ContentValues();
		values.put("capability100", capability100);
		// A byte is signed in Java, so a value made from an unsigned number above 127 is stored
		// negative: for example, (byte) 0xC8 is stored as -56.
		values.put("capability106", capability106);
		updateByUid(uid, values);
	}

	/** Removes the device's rows; gives how many went. */
	public long removeDeviceByUID(String uid) {
		// Removes only device rows. Snapshot and remove_list rows for the UID stay until
		// removeSnapshotByUID and delete_remove_list are called.
		return getWritableDatabase().delete("device", "dev_uid = ?", new String[] { uid });
	}

	public void removeSnapshotByUID(String uid) {
		getWritableDatabase().delete("snapshot", "dev_uid = ?", new String[] { uid });
	}

	public void delete_remove_list(String uid) {
		getWritableDatabase().delete("remove_list", "dev_uid = ?", new String[] { uid });
	}

	public long addSearchHistory(String uid, int eventType, long startTime, long stopTime) {
		ContentValues values = new ContentValues();
		values.put("dev_uid", uid);
		values.put("search_event_type", eventType);
		values.put("search_start_time", startTime);
		values.put("search_stop_time", stopTime);
		// Gives the new row id, or -1 if the insert fails. The times are stored as given, with no
		// check that startTime comes before stopTime.
		return getWritableDatabase().insert("search_history", null, values);
	}
}
