/*
 * Field names equal the answer's keys, Result and Value, each with a getter and setter; Value is
 * null until set and, when filled, holds one entry per channel.
 */
package com.rensatra.app.json;

import java.util.List;

/**
 * A device's answer about its channels: {"Result":1,"Value":[{"channel":c,"enable":e},...]}; Result 1 is success.
 */
public class Class_0604_ChannelInfoRep {
	private int Result;
	private List<ValueBean> Value;

	public int getResult() {
		return Result;
	}

	public void setResult(int result) {
		Result = result;
	}

	public List<ValueBean> getValue() {
		return Value;
	}

	public void setValue(List<ValueBean> value) {
		Value = value;
	}

	/**
	 * One channel entry; channel and enable are plain ints, 0 until set.
	 */
	public static class ValueBean {
		private int channel;
		private int enable;

		public int getChannel() {
			return channel;
		}

		public void setChannel(int channel) {
			this.channel = channel;
		}

		public int getEnable() {
			return enable;
		}

		public void setEnable(int enable) {
			this.enable = enable;
		}
	}
}
