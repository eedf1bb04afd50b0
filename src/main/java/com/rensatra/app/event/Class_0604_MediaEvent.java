/*
 * An immutable event holding only the page type, fixed when it is built.
 */
package com.rensatra.app.event;

/**
 * An action of the album on one of its pages: type 0 pictures, 1 records.
 */
public class Class_0604_MediaEvent {
	private final int type;

	public Class_0604_MediaEvent(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
