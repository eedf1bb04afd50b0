/*
 * Process-wide relay for thirteen replies about device users: listing, creating, editing and
 * deleting users, login applications, temporary users, the QR-code authentication flow and
 * new-user login. Each method forwards its arguments unchanged to the listener last set with
 * setmCallback. Replies that arrive while none is set are dropped. applyforLoginbackSHUI has an
 * empty default in UserInfoInterface, so a listener that does not override it ignores that reply
 * even though it is forwarded.
 */
package com.baidu.push;

import com.sylato.bean.SmartHomeUserInfo;
import com.sylato.bean.tempUser;

/**
 * Holds the screen registered for device user replies and hands each reply from the device layer to it.
 */
public class UserInfoCallbackManager implements UserInfoInterface {
	private static UserInfoCallbackManager instance;
	private volatile UserInfoInterface mCallback;

	public static synchronized UserInfoCallbackManager getInstance() {
		if (instance == null) {
			instance = new UserInfoCallbackManager();
		}
		return instance;
	}

	public void setmCallback(UserInfoInterface callback) {
		mCallback = callback;
	}

	@Override
	public void getUserListback(SmartHomeUserInfo ushi, boolean bref) {
		UserInfoInterface l = mCallback;
		if (l != null) {
			l.getUserListback(ushi, bref);
		}
	}

	@Override
	public void createUserback(boolean bref) {
		UserInfoInterface l = mCallback;
		if (l != null) {
			l.createUserback(bref);
		}
	}

	@Override
	public void editUserback(boolean bref) {
		UserInfoInterface l = mCallback;
		if (l != null) {
			l.editUserback(bref);
		}
	}

	@Override
	public void applyforLoginbackSHUI(SmartHomeUserInfo ushi) {
		// Forwarded like the others, but it runs real code only if the listener overrides the
		// interface's empty default.
		UserInfoInterface l = mCallback;
		if (l != null) {
			l.applyforLoginbackSHUI(ushi);
		}
	}

	@Override
	public void delUserback(boolean bref) {
		UserInfoInterface l = mCallback;
		if (l != null) {
			l.delUserback(bref);
		}
	}

	@Override
	public void applyforLoginback(boolean bref) {
		UserInfoInterface l = mCallback;
		if (l != null) {
			l.applyforLoginback(bref);
		}
	}

	@Override
	public void exitUser(boolean bref) {
		UserInfoInterface l = mCallback;
		if (l != null) {
			l.exitUser(bref);
		}
	}

	@Override
	public void applyforLoginback(tempUser ushi, boolean bref) {
		// There are two applyforLoginback overloads. This one carries a tempUser and is chosen
		// when the caller passes one; the other carries only the flag.
		UserInfoInterface l = mCallback;
		if (l != null) {
			l.applyforLoginback(ushi, bref);
		}
	}

	@Override
	public void createTempUserback(tempUser temp) {
		UserInfoInterface l = mCallback;
		if (l != null) {
			l.createTempUserback(temp);
		}
	}

	@Override
	public void applicationCovered() {
		UserInfoInterface l = mCallback;
		if (l != null) {
			l.applicationCovered();
		}
	}

	@Override
	public void temporaryAuthenticationCode(String qrCode, int ret) {
		UserInfoInterface l = mCallback;
		if (l != null) {
			l.temporaryAuthenticationCode(qrCode, ret);
		}
	}

	@Override
	public void qrCodeTimeOut(boolean timeOut) {
		UserInfoInterface l = mCallback;
		if (l != null) {
			l.qrCodeTimeOut(timeOut);
		}
	}

	@Override
	public void newUserLoginSuccess() {
		UserInfoInterface l = mCallback;
		if (l != null) {
			l.newUserLoginSuccess();
		}
	}
}
