/*
 * An immutable event carrying the new status, fixed at construction and read through getstatus.
 */
package com.rensatra.app.event;

/**
 * The album pages switch between browsing (status 0) and editing (1).
 */
public class Class_0604_MediaPageStatusChangeEvent {
	private final int status;

	public Class_0604_MediaPageStatusChangeEvent(int status) {
		this.status = status;
	}

	public int getstatus() {
		return status;
	}
}
