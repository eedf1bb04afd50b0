/*
 * Process-wide relay for two login-log replies: a fetched LoginBean with its success flag, and the
 * result of a set. Each goes unchanged to the listener last passed to setmCallback, and is dropped
 * while none is registered.
 */
package com.baidu.push;

import com.sylato.bean.LoginBean;

/**
 * Holds the screen registered for login log replies and hands each reply from the device layer to it.
 */
public class GetLoginLogCallback_Manager implements GetLoginLogbackInterface {
	private static GetLoginLogCallback_Manager instance;
	private volatile GetLoginLogbackInterface mCallback;

	public static synchronized GetLoginLogCallback_Manager getInstance() {
		if (instance == null) {
			instance = new GetLoginLogCallback_Manager();
		}
		return instance;
	}

	public void setmCallback(GetLoginLogbackInterface callback) {
		mCallback = callback;
	}

	@Override
	public void GetLoginBeancallback(LoginBean mLoginBean2, boolean success) {
		// The volatile field is read once, so the null check and the call use the same listener.
		GetLoginLogbackInterface l = mCallback;
		if (l != null) {
			l.GetLoginBeancallback(mLoginBean2, success);
		}
	}

	@Override
	public void SetLoginBeancallback(boolean success) {
		GetLoginLogbackInterface l = mCallback;
		if (l != null) {
			l.SetLoginBeancallback(success);
		}
	}
}
