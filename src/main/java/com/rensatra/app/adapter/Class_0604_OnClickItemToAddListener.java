package com.rensatra.app.adapter;

/**
 * Listener the device lists keep for adding a chosen row to the play area.
 */
public interface Class_0604_OnClickItemToAddListener {
}
