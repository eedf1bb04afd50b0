/*
 * Single-method listener that receives the temperature compensation reply as a success flag.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about temperature compensation that the device layer hands to a screen through TemperatureCompensationCallback.
 */
public interface TemperatureCompensationInterface {
	void isSuccess(boolean success);
}
