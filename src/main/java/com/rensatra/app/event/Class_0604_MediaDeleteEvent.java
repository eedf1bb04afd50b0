/*
 * Marks a delete request; it adds nothing to the page type it inherits.
 */
package com.rensatra.app.event;

/**
 * The album's "delete" action on the page of the given type.
 */
public class Class_0604_MediaDeleteEvent extends Class_0604_MediaEvent {
	public Class_0604_MediaDeleteEvent(int type) {
		super(type);
	}
}
