/*
 * Same shape as the select-all event: only the page type reaches the base event.
 */
package com.rensatra.app.event;

/**
 * The album's "share" action on the page of the given type.
 */
public class Class_0604_MediaShareEvent extends Class_0604_MediaEvent {
	public Class_0604_MediaShareEvent(int type) {
		super(type);
	}
}
