/*
 * An option row whose value is either an Integer or a String. Like the multiple-choice bean, it is
 * parcelled as a single fastjson string.
 */
package com.rensatra.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

/**
 * A row of a single-choice list: its text and the value it stands for; handed back to the
 * calling screen as its JSON text.
 */
public class Class_0604_SingleSelectBean implements Parcelable {
	private String text;
	/**
	 * Boxed, so an option without a number keeps null instead of 0, also after a JSON round trip.
	 */
	private Integer intValue;
	private String stringValue;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Integer getIntValue() {
		return intValue;
	}

	public void setIntValue(Integer intValue) {
		this.intValue = intValue;
	}

	public String getStringValue() {
		return stringValue;
	}

	public void setStringValue(String stringValue) {
		this.stringValue = stringValue;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The JSON text carries text and both values, and createFromParcel rebuilds the bean from
		// that text alone.
		dest.writeString(JSON.toJSONString(this));
	}

	public static final Creator<Class_0604_SingleSelectBean> CREATOR = new Creator<Class_0604_SingleSelectBean>() {
		@Override
		public Class_0604_SingleSelectBean createFromParcel(Parcel in) {
			return JSON.parseObject(in.readString(), Class_0604_SingleSelectBean.class);
		}

		@Override
		public Class_0604_SingleSelectBean[] newArray(int size) {
			return new Class_0604_SingleSelectBean[size];
		}
	};
}
