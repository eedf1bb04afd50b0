/*
 * Keeps start and end times as immutable AlarmTime values in minutes, plus a type code. Its random
 * id survives serialization, so a copy passed to an edit screen and back still equals the
 * original, and copyFrom writes the edited values into it.
 */
package com.sylato.bean;

import java.io.Serializable;
import java.util.Locale;
import java.util.UUID;

/**
 * A camera alarm period: start and end time of day and the days it applies to (type 0 workdays,
 * 1 weekend). It keeps its identity through an edit screen, so equals tells the edited copy of an
 * alarm from the others.
 */
public class CameraAlarm implements Serializable {
	/**
	 * Serialized with the object, so a copy that went through an Intent keeps the same id.
	 */
	private final String id = UUID.randomUUID().toString();
	private AlarmTime startTime = new AlarmTime(0);
	private AlarmTime endTime = new AlarmTime(0);
	private int type;

	/** A time of day, kept in minutes from midnight; shown as "HH:mm". */
	public static class AlarmTime implements Serializable {
		private final int minutes;

		public AlarmTime(int minutes) {
			this.minutes = minutes;
		}

		public AlarmTime(int hour, int minute) {
			// (7, 30) becomes 450 minutes and is shown as "07:30"; there is no range check, so
			// (25, 0) reports hour 25.
			this(hour * 60 + minute);
		}

		public int getHour() {
			return minutes / 60;
		}

		public int getMinute() {
			return minutes % 60;
		}

		public int toMinute() {
			return minutes;
		}

		@Override
		public String toString() {
			return String.format(Locale.US, "%02d:%02d", getHour(), getMinute());
		}
	}

	public AlarmTime getStartTime() {
		return startTime;
	}

	public void setStartTime(AlarmTime startTime) {
		this.startTime = startTime;
	}

	public AlarmTime getEndTime() {
		return endTime;
	}

	public void setEndTime(AlarmTime endTime) {
		this.endTime = endTime;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/** Takes the times and type of an edited copy of this alarm. */
	public void copyFrom(CameraAlarm other) {
		// The id is kept; the AlarmTime instances are shared, but their only field is final, so
		// neither alarm can change them.
		startTime = other.startTime;
		endTime = other.endTime;
		type = other.type;
	}

	@Override
	public boolean equals(Object o) {
		// Compares identity only, so two alarms with identical times and type are still unequal.
		return o instanceof CameraAlarm && id.equals(((CameraAlarm) o).id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
