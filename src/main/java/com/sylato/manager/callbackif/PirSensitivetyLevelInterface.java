/*
 * Listener for PIR sensitivity level replies; get carries a success flag and the level that was
 * read.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about PIR sensitivity level that the device layer hands to a screen through PirSensitivetyLevelCallback.
 */
public interface PirSensitivetyLevelInterface {
	void getPirSensitivetyLevelCallback(boolean b, int level);
	void setPirSensitivetyCallback(boolean b);
}
