package com.rensatra.app.adapter;

// SHELL
public interface Class_0604_OnClickItemToAddListener {
}
