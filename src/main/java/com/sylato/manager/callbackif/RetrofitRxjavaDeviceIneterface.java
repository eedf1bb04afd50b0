/*
 * Listener for account device replies: adding own and shared devices, reading device info and
 * share lists. Several methods have empty default bodies, so an implementer overrides only the
 * replies it needs.
 */
package com.sylato.manager.callbackif;

import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ShareDevice;
import java.util.List;

/**
 * Told by RetrofitRxJavaNetWorkUtils the result of the account's devices and shares.
 */
public interface RetrofitRxjavaDeviceIneterface {
	void addDeviceCallback(String uid, boolean isSuccess);
	void addShareDeviceCallback(String uid, boolean isSuccess);
	default void changeDevicePwdCallback(String pwd, boolean isSuccess) {
	}
	default void delDeviceCallback(String uid, boolean isSuccess) {
	}
	default void editDevicePropertiesCallback(boolean isSuccess) {
	}
	default void getAllDeviceListCallback(List<DeviceInfo> list) {
	}
	void getDeviceInfoCallback(DeviceInfo deviceInfo);
	void getSharelistCallback(List<ShareDevice> list);
}
