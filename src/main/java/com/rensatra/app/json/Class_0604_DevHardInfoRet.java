/*
 * toString shows Result and Value; Value prints as null or with Object's default text, since
 * DevHardInfo has no toString.
 */
package com.rensatra.app.json;

/**
 * A device's answer to the hardware info command: {"Result":1,"Value":{...}}.
 */
public class Class_0604_DevHardInfoRet {
	public int Result;
	public Class_0604_DevHardInfo Value;

	@Override
	public String toString() {
		return "DevHardInfoRet{Result=" + Result + ", Value=" + Value + "}";
	}
}
