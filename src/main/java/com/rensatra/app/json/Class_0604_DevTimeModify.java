/*
 * Write-only command holder: the caller sets Operation, Request_Type and a ValueBean, and nothing
 * in these classes reads the values back.
 */
package com.rensatra.app.json;

/**
 * The device time command: {"Operation":n,"Request_Type":1,"Value":{"time_zone":..,"time_stamp":..,"time_type":..,"srv_addr":..,"srv_port":..}}.
 */
public class Class_0604_DevTimeModify {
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

	/**
	 * Zone and stamp are strings, as in the time answer; time_type and srv_port stay 0, and the
	 * strings null, when their setter is not called.
	 */
	public static class ValueBean {
		private String time_zone;
		private String time_stamp;
		private int time_type;
		private String srv_addr;
		private int srv_port;

		public void setSrv_addr(String srvAddr) {
			srv_addr = srvAddr;
		}

		public void setSrv_port(int srvPort) {
			srv_port = srvPort;
		}

		public void setTime_zone(String timeZone) {
			time_zone = timeZone;
		}

		public void setTime_stamp(String timeStamp) {
			time_stamp = timeStamp;
		}

		public void setTime_type(int timeType) {
			time_type = timeType;
		}
	}
}
