/*
 * Writes and reads the alarm list as one XML file. Both methods lock on the class, so a save and a
 * read never interleave, and each save rewrites the whole file from the given list.
 */
package com.rensatra.app.utils;

import android.util.Xml;

import com.libs.play.Class_0604_MessageInfo;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The alarm list kept in an XML file: <alarms><alarm alarmId= id= name= message= time= image= new=/>.
 */
public class Class_0604_SaveRecord {
	public static synchronized boolean saveEventXml(String path, List<Class_0604_MessageInfo> alarms) {
		File file = new File(path);
		// Missing parent folders are created first; if that fails, opening the stream throws and
		// the method returns false.
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			XmlSerializer xml = Xml.newSerializer();
			xml.setOutput(out, "UTF-8");
			xml.startDocument("UTF-8", true);
			xml.startTag(null, "alarms");
			for (Class_0604_MessageInfo alarm : alarms) {
				xml.startTag(null, "alarm");
				attribute(xml, "alarmId", alarm.getAlarmId());
				attribute(xml, "id", alarm.getId());
				attribute(xml, "name", alarm.getName());
				attribute(xml, "message", alarm.getMessage());
				attribute(xml, "time", alarm.getTime());
				attribute(xml, "image", alarm.getAlarm_small_image());
				attribute(xml, "new", String.valueOf(alarm.isNew()));
				xml.endTag(null, "alarm");
			}
			xml.endTag(null, "alarms");
			xml.endDocument();
			// The stream is closed after this return value is set, and an IOException from that
			// close still turns the result into false.
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static void attribute(XmlSerializer xml, String name, String value) throws IOException {
		// Null fields are written as empty strings, so a round trip turns null into "" rather than
		// back into null.
		xml.attribute(null, name, value == null ? "" : value);
	}

	/** The alarms saved at path; empty when there is no readable file. */
	public static synchronized List<Class_0604_MessageInfo> readEventXml(String path) {
		List<Class_0604_MessageInfo> alarms = new ArrayList<>();
		try (InputStream in = new FileInputStream(path)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			// Every event other than an alarm start tag is skipped, so the alarms wrapper and any
			// other tags are ignored.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG || !"alarm".equals(parser.getName()))
					continue;
				Class_0604_MessageInfo alarm = new Class_0604_MessageInfo(parser.getAttributeValue(null, "alarmId"), parser.getAttributeValue(null, "id"),
						parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "message"), parser.getAttributeValue(null, "time"),
						parser.getAttributeValue(null, "image"));
				// A missing or unreadable new attribute parses as false.
				alarm.setNew(Boolean.parseBoolean(parser.getAttributeValue(null, "new")));
				alarms.add(alarm);
			}
		} catch (Exception e) {
			// Any failure, such as a missing file or malformed XML, empties the list, so callers
			// get all of the alarms or none, never a partial list.
			alarms.clear();
		}
		return alarms;
	}
}
