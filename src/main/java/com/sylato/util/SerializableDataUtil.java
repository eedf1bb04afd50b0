/*
 * Every list goes to one file per device and name through getFile, and every access passes through
 * the two synchronized helpers, so reads and writes for all devices take turns on one class-wide
 * lock. Values use Java serialization, so a stored object and everything it holds must be
 * Serializable. Readers get a plain Object and must cast it to the type the matching writer
 * stored. Any failure is logged and swallowed: a write gives the caller nothing to check, and a
 * read gives null.
 */
package com.sylato.util;

import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.DeviceInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps per-device lists across restarts as serialized files in the app's files folder
 * ("serializable/<uid>/<name>"): finger-lock users, door-bell logs (one file per day key), music
 * categories, recommended and collected albums, and the music search history. A read gives null
 * when nothing was written yet.
 */
public class SerializableDataUtil {

	private static File getFile(DeviceInfo device, String name) {
		// The folder is named by the device's UID, so two devices never share a file. It is
		// created on every call if it is missing, so a read before the first write still finds a
		// folder.
		File dir = new File(MyActivityMix_UbiaApplication.getInstance().getFilesDir(), "serializable/" + device.UID);
		dir.mkdirs();
		return new File(dir, name);
	}

	private static synchronized void writeObject(Object object, DeviceInfo device, String name) {
		try {
			// A new stream replaces the whole file each time, so the last write wins and nothing
			// is appended.
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(device, name)));
			out.writeObject(object);
			out.close();
		} catch (Exception e) {
			LogHelper.e("SerializableDataUtil", "write " + name + " " + e.getMessage());
		}
	}

	private static synchronized Object readObject(DeviceInfo device, String name) {
		File file = getFile(device, name);
		// A missing file gives null before any stream is opened, so there is no error log for it.
		if (!file.exists()) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			Object object = in.readObject();
			in.close();
			return object;
		} catch (Exception e) {
			LogHelper.e("SerializableDataUtil", "read " + name + " " + e.getMessage());
			return null;
		}
	}

	public static void writeFingerLockObject(Object list, DeviceInfo device) {
		writeObject(list, device, "finger_lock");
	}

	public static Object readFingerLockObject(DeviceInfo device) {
		return readObject(device, "finger_lock");
	}

	public static void writeDoorRBellLogObject(Object logs, DeviceInfo device, String key) {
		// The key is appended with no separator, so each distinct key gets its own file beside the
		// others. For example, key "_1" gives the file "door_bell_log_1".
		writeObject(logs, device, "door_bell_log" + key);
	}

	public static Object readDoorRBellLogObject(DeviceInfo device, String key) {
		return readObject(device, "door_bell_log" + key);
	}

	public static void writeCategoryObject(Object list, DeviceInfo device) {
		writeObject(list, device, "category");
	}

	public static Object readCategoryObject(DeviceInfo device) {
		return readObject(device, "category");
	}

	public static Object readAlbumObject(DeviceInfo device) {
		return readObject(device, "album");
	}

	public static void writeCollectionAlbumObject(Object list, DeviceInfo device) {
		writeObject(list, device, "collection_album");
	}

	public static Object readCollectionAlbumObject(DeviceInfo device) {
		return readObject(device, "collection_album");
	}

	public static void writeSearchHistoryObject(Object list, DeviceInfo device) {
		writeObject(list, device, "search_history");
	}

	public static Object readSearchHistoryObject(DeviceInfo device) {
		return readObject(device, "search_history");
	}
}
