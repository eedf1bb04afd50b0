/*
 * Builds the device's ability request. Gson writes the two private fields under their own names,
 * and toBytes encodes the JSON in the platform's default charset.
 */
package com.libs.play;

import com.google.gson.Gson;

/**
 * The device command asking for its abilities: {"Operation":109,"Request_Type":0}.
 */
public class Class_0604_ReqDevAbilityLevel {
	private int Operation;
	private int Request_Type;

	public void setOperation(int operation) {
		Operation = operation;
	}

	public void setRequest_Type(int requestType) {
		Request_Type = requestType;
	}

	public byte[] toBytes() {
		return new Gson().toJson(this).getBytes();
	}
}
