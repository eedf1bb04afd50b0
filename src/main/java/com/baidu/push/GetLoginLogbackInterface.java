/*
 * Screens implement this, and so does GetLoginLogCallback_Manager, which forwards both methods
 * unchanged.
 */
package com.baidu.push;

import com.sylato.bean.LoginBean;

/**
 * Replies about login log that the device layer hands to a screen through GetLoginLogCallback_Manager.
 */
public interface GetLoginLogbackInterface {
	void GetLoginBeancallback(LoginBean mLoginBean2, boolean success);
	void SetLoginBeancallback(boolean success);
}
