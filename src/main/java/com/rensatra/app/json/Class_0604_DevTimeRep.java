/*
 * Holds the time answer: Result with a ValueBean of zone, stamp, type and a server list, all
 * through plain getters and setters. Only SrvListBean crosses between screens: it is packed into a
 * parcel as one fastjson string, and CREATOR rebuilds it from that string.
 */
package com.rensatra.app.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A device's time settings: {"Result":1,"Value":{"time_zone":"GMT+08:00","time_stamp":"seconds",
 * "time_type":1 manual/2 NTP,"srv_list":[{"srv_addr":..,"srv_port":..}]}}.
 */
public class Class_0604_DevTimeRep {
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
		private String time_zone;
		private String time_stamp;
		private int time_type;
		/**
		 * Null until set; one entry per server.
		 */
		private List<SrvListBean> srv_list;

		public String getTime_zone() {
			return time_zone;
		}

		public void setTime_zone(String timeZone) {
			time_zone = timeZone;
		}

		public String getTime_stamp() {
			return time_stamp;
		}

		public void setTime_stamp(String timeStamp) {
			time_stamp = timeStamp;
		}

		public int getTime_type() {
			return time_type;
		}

		public void setTime_type(int timeType) {
			time_type = timeType;
		}

		public List<SrvListBean> getSrv_list() {
			return srv_list;
		}

		public void setSrv_list(List<SrvListBean> srvList) {
			srv_list = srvList;
		}

		/** An NTP server; handed between screens as its JSON text. */
		public static class SrvListBean implements Parcelable {
			private String srv_addr;
			private int srv_port;

			public String getSrv_addr() {
				return srv_addr;
			}

			public void setSrv_addr(String srvAddr) {
				srv_addr = srvAddr;
			}

			public int getSrv_port() {
				return srv_port;
			}

			public void setSrv_port(int srvPort) {
				srv_port = srvPort;
			}

			@Override
			public int describeContents() {
				// 0 means the parcel holds no file descriptors.
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				// Writes exactly one string, the fastjson text built from the getters;
				// createFromParcel reads that one string back, so both sides must change together,
				// and flags is not used.
				dest.writeString(JSON.toJSONString(this));
			}

			public static final Creator<SrvListBean> CREATOR = new Creator<SrvListBean>() {
				@Override
				public SrvListBean createFromParcel(Parcel in) {
					// For example a bean with srv_port 123 travels as JSON text holding srv_addr
					// and srv_port and comes back with the same two values.
					return JSON.parseObject(in.readString(), SrvListBean.class);
				}

				@Override
				public SrvListBean[] newArray(int size) {
					return new SrvListBean[size];
				}
			};
		}
	}
}
