package com.libs.play;

// SHELL
public class Class_0604_PlayBackLayout2 {
	public interface OnDoubleClickListener {
	}
}
