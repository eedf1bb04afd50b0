/*
 * Holds a device ability reply, with fields named exactly as the keys of the reply shown below.
 * The nested ValueBean carries the picture-control flag and three talk lists, each holding one
 * entry per channel.
 */
package com.libs.play;

import java.util.List;

/**
 * A device's abilities: {"Result":1,"Value":{"Picture_Ctrl":1,"Talk_Local":[..],"Talk_Radio":[..],
 * "Talk_Front_End":[..]}}; the talk lists hold 1 per channel that supports that kind of talk.
 */
public class Class_0604_DevAbilityLevel {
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
		private int Picture_Ctrl;
		/**
		 * Index i of each talk list stands for channel i. A list stays null unless its setter is
		 * called.
		 */
		private List<Integer> Talk_Local;
		private List<Integer> Talk_Radio;
		private List<Integer> Talk_Front_End;

		public int getPicture_Ctrl() {
			return Picture_Ctrl;
		}

		public void setPicture_Ctrl(int pictureCtrl) {
			Picture_Ctrl = pictureCtrl;
		}

		public List<Integer> getTalk_Local() {
			return Talk_Local;
		}

		public void setTalk_Local(List<Integer> talk) {
			Talk_Local = talk;
		}

		public List<Integer> getTalk_Radio() {
			return Talk_Radio;
		}

		public void setTalk_Radio(List<Integer> talk) {
			Talk_Radio = talk;
		}

		public List<Integer> getTalk_Front_End() {
			return Talk_Front_End;
		}

		public void setTalk_Front_End(List<Integer> talk) {
			Talk_Front_End = talk;
		}
	}
}
