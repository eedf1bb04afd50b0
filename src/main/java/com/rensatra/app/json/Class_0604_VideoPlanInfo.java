/*
 * Holds a channel's record plan in both directions: a caller sets Operation, Request_Type and a
 * ValueBean to ask or to write, and reads the answer's Result and Value through getters. ValueBean
 * nests a list of per-stream switches and a PlanBean of days, each day a list of time spans with
 * their recording flags. Only ValueBean is Parcelable and travels as one fastjson string, while
 * the outer object's toString uses Gson.
 */
package com.rensatra.app.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.util.List;

/**
 * A channel's record plan, asked for and written with the device JSON command:
 * {"Operation":106,"Request_Type":0/1,"Result":1,"Value":{"channel":c,"swtich":[{"stream":0 main/1 sub,
 * "record_state":s}],"plan":{"week_sect":[{"week":0..6,"schedule":[{"start_time":sec,"end_time":sec,
 * "ena_general":0/1,"ena_motion":0/1,"ena_inputalarm":0/1,"ena_analyalarm":0/1}]}]}}}.
 */
public class Class_0604_VideoPlanInfo {
	/**
	 * Operation and Request_Type have setters only; nothing here reads them back.
	 */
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
		// Gson reads the fields directly, so the text includes Operation and Request_Type although
		// they have no getters, and it leaves out a null Value.
		return new Gson().toJson(this);
	}

	/** The plan itself; handed between screens as its JSON text. */
	public static class ValueBean implements Parcelable {
		private int channel;
		private List<SwtichBean> swtich;
		private PlanBean plan;

		public int getChannel() {
			return channel;
		}

		public void setChannel(int channel) {
			this.channel = channel;
		}

		public List<SwtichBean> getSwtich() {
			return swtich;
		}

		public void setSwtich(List<SwtichBean> swtich) {
			this.swtich = swtich;
		}

		public PlanBean getPlan() {
			return plan;
		}

		public void setPlan(PlanBean plan) {
			this.plan = plan;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// fastjson goes through getters, and every nested bean has getters and setters, so
			// channel, swtich and plan, with all their days and spans, survive the round trip;
			// flags is not used.
			dest.writeString(JSON.toJSONString(this));
		}

		public static final Creator<ValueBean> CREATOR = new Creator<ValueBean>() {
			@Override
			public ValueBean createFromParcel(Parcel in) {
				// Must read the single string written above; a ValueBean with channel 2 and
				// nothing else set comes back with channel 2 and with plan and swtich null.
				return JSON.parseObject(in.readString(), ValueBean.class);
			}

			@Override
			public ValueBean[] newArray(int size) {
				return new ValueBean[size];
			}
		};

		/** Recording of a stream: record_state indexes the screen's record mode choices. */
		public static class SwtichBean {
			private int stream;
			private int record_state;

			public int getStream() {
				return stream;
			}

			public void setStream(int stream) {
				this.stream = stream;
			}

			public int getRecord_state() {
				return record_state;
			}

			public void setRecord_state(int recordState) {
				record_state = recordState;
			}
		}

		public static class PlanBean {
			private List<WeekSectBean> week_sect;

			public List<WeekSectBean> getWeek_sect() {
				return week_sect;
			}

			public void setWeek_sect(List<WeekSectBean> weekSect) {
				week_sect = weekSect;
			}

			public static class WeekSectBean {
				private int week;
				/**
				 * Null when the day has no list; otherwise one entry per time span of that day.
				 */
				private List<ScheduleBean> schedule;

				public int getWeek() {
					return week;
				}

				public void setWeek(int week) {
					this.week = week;
				}

				public List<ScheduleBean> getSchedule() {
					return schedule;
				}

				public void setSchedule(List<ScheduleBean> schedule) {
					this.schedule = schedule;
				}

				/** A time span of a day (seconds from midnight) and the kinds of recording in it. */
				public static class ScheduleBean {
					/**
					 * For example 08:00 to 18:30 is stored as 28800 and 66600.
					 */
					private int start_time;
					private int end_time;
					/**
					 * Each kind has its own flag, so one span can enable several kinds at once.
					 */
					private int ena_general;
					private int ena_motion;
					private int ena_inputalarm;
					private int ena_analyalarm;

					public int getStart_time() {
						return start_time;
					}

					public void setStart_time(int startTime) {
						start_time = startTime;
					}

					public int getEnd_time() {
						return end_time;
					}

					public void setEnd_time(int endTime) {
						end_time = endTime;
					}

					public int getEna_general() {
						return ena_general;
					}

					public void setEna_general(int ena) {
						ena_general = ena;
					}

					public int getEna_motion() {
						return ena_motion;
					}

					public void setEna_motion(int ena) {
						ena_motion = ena;
					}

					public int getEna_inputalarm() {
						return ena_inputalarm;
					}

					public void setEna_inputalarm(int ena) {
						ena_inputalarm = ena;
					}

					public int getEna_analyalarm() {
						return ena_analyalarm;
					}

					public void setEna_analyalarm(int ena) {
						ena_analyalarm = ena;
					}
				}
			}
		}
	}
}
