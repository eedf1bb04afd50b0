package com.sylato.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;

import java.util.Collections;
import java.util.List;

/**
 * Keeps the order of the device list. The local device table is read back in row order, so an
 * order is saved by moving the devices' rows to the end of the table in that order.
 */
public class CameraDataUtil {

	/**
	 * Numbers the devices by their place in the device list, sorts it (a device reached over
	 * Bluetooth goes first) and saves that order.
	 */
	public static void sortCamera() {
		List<DeviceInfo> list = MainCameraFragment.DeviceList;
		synchronized (list) {
			for (int i = 0; i < list.size(); i++) {
				list.get(i).sortid = i;
			}
			Collections.sort(list);
		}
		saveNewDBList(list);
	}

	/** Saves the order of the list for the devices kept in the local device table. */
	public static void saveNewDBList(List<DeviceInfo> list) {
		SQLiteDatabase db = DatabaseManager.getInstance().getmDbHelper().getWritableDatabase();
		String columns = null;
		db.beginTransaction();
		try {
			synchronized (list) {
				for (DeviceInfo device : list) {
					Cursor c = db.query("device", null, "_id = ?", new String[] { String.valueOf(device.DBID) }, null, null, null);
					boolean found = c.getCount() > 0;
					if (columns == null) {
						StringBuilder sb = new StringBuilder();
						for (String name : c.getColumnNames()) {
							if (!name.equals("_id")) {
								sb.append(sb.length() == 0 ? "" : ", ").append(name);
							}
						}
						columns = sb.toString();
					}
					c.close();
					if (!found) {
						continue;
					}
					db.execSQL("INSERT INTO device (" + columns + ") SELECT " + columns + " FROM device WHERE _id = ?",
							new Object[] { device.DBID });
					Cursor id = db.rawQuery("SELECT last_insert_rowid()", null);
					id.moveToFirst();
					long newId = id.getLong(0);
					id.close();
					db.delete("device", "_id = ?", new String[] { String.valueOf(device.DBID) });
					device.DBID = newId;
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
