package com.tutk.IOTC;

/**
 * Marks a screen that takes part in a device session; the answers themselves reach it through
 * the listeners it registers with the channel managers.
 */
public interface IRegisterIOTCListener {
}
