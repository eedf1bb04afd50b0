/*
 * One answer, to SetUpgradUrl, carrying its success flag.
 */
package com.iomanager;

/**
 * Replies about upgrade that the device layer hands to a screen through UpgradeCallback_Manager.
 */
public interface UpgradeStatebackInterface {
	void SetUpgradUrlcallback(boolean success);
}
