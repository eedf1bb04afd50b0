package com.rensatra.app.widget;

// SHELL
public class Class_0604_SelectorDialogFragment {
	public interface OnItemClickListener {
	}
	public interface OnCacnelListener {
	}
}
