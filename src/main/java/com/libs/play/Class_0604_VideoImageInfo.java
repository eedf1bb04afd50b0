/*
 * Serves both as the picture settings request and as the parsed answer, using the field names Gson
 * writes and reads, so renaming a field changes the JSON. Set Operation, Request_Type and a
 * ValueBean before calling toString; Result comes from the device's answer.
 */
package com.libs.play;

import com.google.gson.Gson;

/**
 * The picture settings command and answer: {"Operation":13,"Request_Type":0 read/1 write,"Result":1,
 * "Value":{"channel":c,"PictureFlip":0/1,"Mirror":0/1}}; toString gives the JSON to send.
 */
public class Class_0604_VideoImageInfo {
	private int Operation;
	private int Request_Type;
	private int Result;
	private ValueBean Value;

	public void setOperation(int operation) {
		Operation = operation;
	}

	public void setRequest_Type(int requestType) {
		Request_Type = requestType;
	}

	public int getResult() {
		return Result;
	}

	public void setResult(int result) {
		Result = result;
	}

	public ValueBean getValue() {
		return Value;
	}

	public void setValue(ValueBean value) {
		Value = value;
	}

	@Override
	public String toString() {
		// Gson leaves out a null Value, so a request without one sends only Operation,
		// Request_Type and Result.
		return new Gson().toJson(this);
	}

	/**
	 * setChannel returns the bean for chaining, as in new ValueBean().setChannel(2); flip and
	 * mirror stay 0 unless set.
	 */
	public static class ValueBean {
		private int channel;
		private int PictureFlip;
		private int Mirror;

		public ValueBean setChannel(int channel) {
			this.channel = channel;
			return this;
		}

		public int getChannel() {
			return channel;
		}

		public int getPictureFlip() {
			return PictureFlip;
		}

		public void setPictureFlip(int flip) {
			PictureFlip = flip;
		}

		public int getMirror() {
			return Mirror;
		}

		public void setMirror(int mirror) {
			Mirror = mirror;
		}
	}
}
