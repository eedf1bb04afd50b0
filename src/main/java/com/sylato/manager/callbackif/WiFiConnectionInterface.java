/*
 * One method per failure outcome; conntedSuccess has an empty default body and receives the
 * connection and ip strings.
 */
package com.sylato.manager.callbackif;

/**
 * Told how joining a Wi-Fi network ended.
 */
public interface WiFiConnectionInterface {
	void isNotExsitSSid();
	void disconnectedWiFi();
	void failCreateWifiInfo();
	void passwordError();
	void connectTimeOut();
	void connectFail();
	default void conntedSuccess(String conn, String ip) {
	}
}
