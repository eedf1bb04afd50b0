/*
 * Holds a camera's light settings reply, with fields named after its keys. The nested ValueBean
 * exposes the mode and the open time as public fields.
 */
package com.libs.play;

/**
 * A camera's light settings: {"Result":1,"Value":{"LightModel":mode,"OpenTime":seconds}}.
 */
public class Class_0604_DevLight {
	private int Result;
	private ValueBean Value;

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

	public static class ValueBean {
		public int LightModel;
		public int OpenTime;
	}
}
