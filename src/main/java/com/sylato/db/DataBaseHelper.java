/*
 * Opens the app's SQLite file through Android's SQLiteOpenHelper. getInstance keeps one helper per
 * application context, and onCreate builds all six tables the first time the file is opened. The
 * database itself opens lazily on the first getReadableDatabase or getWritableDatabase call, so
 * the first query may be the one that creates the file. Query methods return open Cursors, and the
 * caller must close them.
 */
package com.sylato.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sylato.MyActivityMix_UbiaApplication;

/**
 * The app's local database, for use without an account. Tables:
 * device (the cameras and NVRs added on this phone, read back in the order added),
 * snapshot (pictures kept per device), search_history (devices found by searches),
 * remove_list (devices listed for removal; a device's entry goes once it logs in with a new
 * password),
 * device_group (named groups of devices, one row a member) and
 * alarm_log (alarm texts received, newest first).
 * DatabaseManager gives access to the device tables.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "ubia_camera.db";
	/**
	 * SQLiteOpenHelper compares this number with the version stored in the file. Raising it calls
	 * onUpgrade. onCreate runs only when no file exists, so a table change written in onCreate
	 * does not reach an existing file by itself.
	 */
	private static final int DB_VERSION = 1;
	/**
	 * Set only inside the synchronized getInstance, so two threads asking at once still share one
	 * helper.
	 */
	private static DataBaseHelper instance;
	private final Context appContext;

	/** One helper for the running application (a new application gets its own). */
	public static synchronized DataBaseHelper getInstance(Context context) {
		// a screen may ask while it is built, before it has a context of its own
		Context app = MyActivityMix_UbiaApplication.getInstance() != null ? MyActivityMix_UbiaApplication.getInstance() : context.getApplicationContext();
		// Compared by identity, so only a different Context object, not an equal one, creates a
		// new helper.
		if (instance == null || instance.appContext != app) {
			instance = new DataBaseHelper(app);
		}
		return instance;
	}

	private DataBaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		appContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE device (_id INTEGER PRIMARY KEY AUTOINCREMENT, dev_nickName TEXT, dev_uid TEXT,"
				+ " dev_name TEXT, dev_pwd TEXT, view_acc TEXT, view_pwd TEXT, event_notification INTEGER,"
				+ " camera_channel INTEGER, snapshot BLOB, ask_format_sdcard INTEGER DEFAULT 0,"
				+ " camera_public INTEGER DEFAULT 0, is_harassment INTEGER DEFAULT 0, maxChannel INTEGER DEFAULT 0,"
				+ " fgSupportApMode INTEGER DEFAULT 0, onePageShowNvrSum INTEGER DEFAULT 4,"
				+ " is_nvrhost INTEGER DEFAULT 1, putmode INTEGER DEFAULT 0, vrmode INTEGER DEFAULT 0,"
				+ " capability100 INTEGER DEFAULT 0, capability106 INTEGER DEFAULT 0, manager INTEGER DEFAULT 0,"
				+ " hotDotName TEXT DEFAULT '', hotDotPassWord TEXT DEFAULT '', addDeviceWay TEXT DEFAULT '')");
		db.execSQL("CREATE TABLE snapshot (_id INTEGER PRIMARY KEY AUTOINCREMENT, dev_uid TEXT, file_path TEXT, time INTEGER)");
		db.execSQL("CREATE TABLE search_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, dev_uid TEXT,"
				+ " search_event_type INTEGER, search_start_time INTEGER, search_stop_time INTEGER)");
		db.execSQL("CREATE TABLE remove_list (_id INTEGER PRIMARY KEY AUTOINCREMENT, dev_uid TEXT)");
		db.execSQL("CREATE TABLE device_group (_id INTEGER PRIMARY KEY AUTOINCREMENT, group_name TEXT, dev_uid TEXT)");
		db.execSQL("CREATE TABLE alarm_log (_id INTEGER PRIMARY KEY AUTOINCREMENT, did TEXT, content TEXT, createtime TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Deletes the device's rows; gives how many went. */
	public int deleteCameraByUid(String uid) {
		// Removes only device rows; the uid's snapshot, search_history, remove_list and
		// device_group rows stay. An unknown uid deletes nothing and returns 0.
		return getWritableDatabase().delete("device", "dev_uid = ?", new String[] { uid });
	}

	/** Columns: _id, group_name, dev_uid. */
	public Cursor queryAllGroup() {
		// Ordered by _id, which AUTOINCREMENT keeps rising, so rows come back in the order they
		// were added.
		return getReadableDatabase().query("device_group", new String[] { "_id", "group_name", "dev_uid" },
				null, null, null, null, "_id");
	}

	public Cursor queryAllGroupByName(String groupName) {
		// An exact, case-sensitive match on the name under SQLite's default text comparison.
		return getReadableDatabase().query("device_group", new String[] { "_id", "group_name", "dev_uid" },
				"group_name = ?", new String[] { groupName }, null, null, "_id");
	}

	/**
	 * Adds a row on every call, even when the same pair already exists, so a device added twice
	 * appears twice. Returns the new _id, or -1 if the insert fails.
	 */
	public long insertGroupToDB(String groupName, String uid) {
		ContentValues values = new ContentValues();
		values.put("group_name", groupName);
		values.put("dev_uid", uid);
		return getWritableDatabase().insert("device_group", null, values);
	}

	public int delGroup(String groupName) {
		// Deletes every member row of the group, while the devices themselves stay in the device
		// table.
		return getWritableDatabase().delete("device_group", "group_name = ?", new String[] { groupName });
	}

	/** Columns: _id, did, content, createtime; newest first. */
	public Cursor queryAllAlarmLog() {
		// _id DESC puts the newest first, because each insert gets a higher _id than any row
		// before it.
		return getReadableDatabase().query("alarm_log", new String[] { "_id", "did", "content", "createtime" },
				null, null, null, null, "_id DESC");
	}
}
