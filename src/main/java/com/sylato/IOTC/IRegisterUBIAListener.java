package com.sylato.IOTC;

/**
 * Marks a screen that takes part in the Wi-Fi set-up of a device (WiFiDirectConfig).
 */
public interface IRegisterUBIAListener {
}
