/*
 * All four values are text set once by the constructor, so the prices appear exactly as given and
 * are never computed here.
 */
package com.sylato.bean;

/**
 * A data traffic package offered for sale: name, description, price and the crossed-out price.
 */
public class FlowPackageBean {
	public String title;
	public String littletitle;
	public String value;
	public String bigvalue;

	public FlowPackageBean(String title, String littletitle, String value, String bigvalue) {
		this.title = title;
		this.littletitle = littletitle;
		this.value = value;
		this.bigvalue = bigvalue;
	}
}
