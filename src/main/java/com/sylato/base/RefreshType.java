/*
 * Lets a list's loader pass whether a reply replaces the rows or is appended to them.
 */
package com.sylato.base;

/**
 * How a list is refreshed: its data replaced, or more loaded at the end.
 */
public enum RefreshType {
	SET_DATA,
	LOAD_MORE
}
