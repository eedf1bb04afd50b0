/*
 * A checkable row with text and an int value. It crosses a Parcel as one JSON string written and
 * read with fastjson.
 */
package com.rensatra.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

/**
 * A row of a multiple-choice list; handed back to the calling screen as its JSON text.
 */
public class Class_0604_MultipleSelectBean implements Parcelable {
	private String text;
	private int intValue;
	private boolean check;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getIntValue() {
		return intValue;
	}

	public void setIntValue(int intValue) {
		this.intValue = intValue;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The whole bean travels as one string, so createFromParcel below needs nothing else and
		// no field order has to match.
		dest.writeString(JSON.toJSONString(this));
	}

	public static final Creator<Class_0604_MultipleSelectBean> CREATOR = new Creator<Class_0604_MultipleSelectBean>() {
		@Override
		public Class_0604_MultipleSelectBean createFromParcel(Parcel in) {
			// Rebuilt through fastjson's mapping of the bean's properties, so renaming a getter or
			// setter changes what survives the trip.
			return JSON.parseObject(in.readString(), Class_0604_MultipleSelectBean.class);
		}

		@Override
		public Class_0604_MultipleSelectBean[] newArray(int size) {
			return new Class_0604_MultipleSelectBean[size];
		}
	};
}
