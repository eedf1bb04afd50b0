/*
 * Write-only: callers fill it through the setters, and nothing here reads the values back, since
 * there are no getters.
 */
package com.rensatra.app.json;

/**
 * A device JSON command about one channel: {"Operation":n,"Request_Type":0 read/1 write,"Value":{"channel":c,"enable":e}}.
 */
public class Class_0604_ChannelInfoReq {
	private int Operation;
	private int Request_Type;
	private ValueBean Value;

	public void setOperation(int operation) {
		Operation = operation;
	}

	public void setRequest_Type(int requestType) {
		Request_Type = requestType;
	}

	public void setValue(ValueBean value) {
		Value = value;
	}

	public static class ValueBean {
		private int channel;
		/**
		 * Boxed, so it stays null until setEnable is called, while channel starts at 0.
		 */
		private Integer enable;

		public void setChannel(int channel) {
			this.channel = channel;
		}

		public void setEnable(int enable) {
			this.enable = enable;
		}
	}
}
