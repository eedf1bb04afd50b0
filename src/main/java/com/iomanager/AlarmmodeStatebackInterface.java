/*
 * Two answers, one for reading the mode with its value and one for setting it, each carrying a
 * success flag.
 */
package com.iomanager;

/**
 * Replies about alarm mode that the device layer hands to a screen through GetAlarmmodeCallback_Manager.
 */
public interface AlarmmodeStatebackInterface {
	void GetAlarmmodecallback(int Alarmmode, boolean success);
	void SetAlarmmodecallback(boolean success);
}
