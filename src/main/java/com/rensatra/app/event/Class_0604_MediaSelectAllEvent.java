/*
 * Hands its page type to the base event, where pages read it through getType.
 */
package com.rensatra.app.event;

/**
 * The album's "select all" action on the page of the given type.
 */
public class Class_0604_MediaSelectAllEvent extends Class_0604_MediaEvent {
	public Class_0604_MediaSelectAllEvent(int type) {
		super(type);
	}
}
