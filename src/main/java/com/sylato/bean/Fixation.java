/*
 * Two public fields, set directly by whoever builds the list.
 */
package com.sylato.bean;

/**
 * A choice in a repeat-days list: its text and whether it is selected.
 */
public class Fixation {
	public String time;
	public boolean isSelect;
}
