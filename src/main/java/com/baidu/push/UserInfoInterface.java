/*
 * Screens implement this, and so does UserInfoCallbackManager, which forwards every method. Every
 * method is abstract except applyforLoginbackSHUI, whose empty default lets implementers skip it.
 * Any new abstract method forces every implementer, the manager included, to change.
 */
package com.baidu.push;

import com.sylato.bean.SmartHomeUserInfo;
import com.sylato.bean.tempUser;

/**
 * Replies about device user that the device layer hands to a screen through UserInfoCallbackManager.
 */
public interface UserInfoInterface {
	void getUserListback(SmartHomeUserInfo ushi, boolean bref);
	void createUserback(boolean bref);
	void editUserback(boolean bref);
	default void applyforLoginbackSHUI(SmartHomeUserInfo ushi) {
	}
	void delUserback(boolean bref);
	void applyforLoginback(boolean bref);
	void exitUser(boolean bref);
	void applyforLoginback(tempUser ushi, boolean bref);
	void createTempUserback(tempUser temp);
	void applicationCovered();
	void temporaryAuthenticationCode(String qrCode, int ret);
	void qrCodeTimeOut(boolean timeOut);
	void newUserLoginSuccess();
}
