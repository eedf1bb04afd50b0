package com.sylato.manager.callbackif;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The cloud account API that RetrofitRxJavaNetWorkUtils calls at its mDomain. Each call POSTs one
 * JSON object to the path named on the method: "appid" and "secret" (added by getRequestBody) and
 * the keys listed above the method. The reply is one JSON object, read by the
 * RetrofitRxJavaNetWorkUtils method named after the arrow.
 */
public interface GetRequest_Interface {

	// (none) -> jiexiCode
	@POST("getCode")
	Observable<JsonObject> getCode(@Body RequestBody body);

	// uid, company -> not read
	@POST("registerUID")
	Observable<JsonObject> registerUID(@Body RequestBody body);

	// code, userid -> jiexiToken
	@POST("getToken")
	Observable<JsonObject> getToken(@Body RequestBody body);

	// code, mobile, nickname, email, passwd, vfcode -> jiexiRegistered
	@POST("registered")
	Observable<JsonObject> registered(@Body RequestBody body);

	// code, mobile, vfcode -> jiexiRegistered
	@POST("deleteuser")
	Observable<JsonObject> deleteuser(@Body RequestBody body);

	// code, mobile, passwd -> jiexiLogin
	@POST("login")
	Observable<JsonObject> login(@Body RequestBody body);

	// code, mobile, email -> jiexiUserExists
	@POST("checkUserExists")
	Observable<JsonObject> checkUserExists(@Body RequestBody body);

	// code, mobile, email, passwd -> jiexiForcePwdChange
	@POST("forcePasswordChange")
	Observable<JsonObject> forcePasswordChange(@Body RequestBody body);

	// code, mobile, vfcode, newpasswd -> jiexiForcePwdChange
	@POST("changePassword")
	Observable<JsonObject> changePassword(@Body RequestBody body);

	// token, userid, nickname -> jiexiForcePwdChange
	@POST("changeUserNickname")
	Observable<JsonObject> changeUserNickname(@Body RequestBody body);

	// token, userid -> jiexiGetUserAllDevices
	@POST("getUserAllDevices")
	Observable<JsonObject> getUserAllDevices(@Body RequestBody body);

	// token, userid, cpuid -> jiexiGetShareDevices
	@POST("getAllShareDevices")
	Observable<JsonObject> getAllShareDevices(@Body RequestBody body);

	// token, userid, cpuid -> jiexiGetDeviceInfo
	@POST("getDeviceInformation")
	Observable<JsonObject> getDeviceInformation(@Body RequestBody body);

	// token, cpuid, userid, cname, cpasswd, type, uphone -> jiexiForcePwdChange
	@POST("addShareDeviceToPhone")
	Observable<JsonObject> addShareDeviceToPhone(@Body RequestBody body);

	// token, cpuid, userid, cname, cpasswd, type, ac -> jiexiForcePwdChange
	@POST("addDevice")
	Observable<JsonObject> addDevice(@Body RequestBody body);

	// token, userid, cpuid, cpasswd -> jiexiForcePwdChange
	@POST("changeDevicePwd")
	Observable<JsonObject> changeDevicePwd(@Body RequestBody body);

	// token, userid, cpuid -> jiexiForcePwdChange
	@POST("delDevice")
	Observable<JsonObject> delDevice(@Body RequestBody body);

	// token, userid, shareid, cpuid -> jiexiForcePwdChange
	@POST("shareDevicedelete")
	Observable<JsonObject> shareDevicedelete(@Body RequestBody body);

	// token, userid, cpuid, fields, datas -> jiexiForcePwdChange
	@POST("editDeviceProperties")
	Observable<JsonObject> editDeviceProperties(@Body RequestBody body);

	// token, userid, cpuid, PageSize, Page -> jiexiDeviceLogData
	@POST("getDeviceLogs")
	Observable<JsonObject> getDeviceLogs(@Body RequestBody body);

	// token, userid, cpuid, PageSize, Page -> jiexiDeviceLogData
	@POST("getDeviceLogPicture")
	Observable<JsonObject> getDeviceLogPicture(@Body RequestBody body);

	// token, userid, cpuid, receiveaccount -> jiexiForcePwdChange
	@POST("shareOut")
	Observable<JsonObject> shareOut(@Body RequestBody body);

	// token, userid, cpuid, receiveaccount -> jiexiSharelist
	@POST("getSharelist")
	Observable<JsonObject> getSharelist(@Body RequestBody body);

	// token, userid, shareid, receivestatus, deviceid -> jiexiForcePwdChange
	@POST("agreeSharedDevice")
	Observable<JsonObject> agreeSharedDevice(@Body RequestBody body);

	// token, userid, sharestatus, deviceid -> jiexiForcePwdChange
	@POST("Sharedo")
	Observable<JsonObject> Sharedo(@Body RequestBody body);

	// token, userid -> jiexiShareLoglist
	@POST("sharelog")
	Observable<JsonObject> sharelog(@Body RequestBody body);

	// token, userid -> jiexiShareLoglist
	@POST("receivelog")
	Observable<JsonObject> receivelog(@Body RequestBody body);

	// code, mobile -> not read
	@POST("getPACode")
	Observable<JsonObject> getPACode(@Body RequestBody body);

	// code, mobile -> not read
	@POST("getVfCode")
	Observable<JsonObject> getVfCode(@Body RequestBody body);

	// token, userid -> jiexiAttentionWechat
	@POST("attentionVelbevoWechat")
	Observable<JsonObject> attentionVelbevoWechat(@Body RequestBody body);

	// token, userid, cpuid -> jiexiWechatPushStatus
	@POST("getWechatPushStatus")
	Observable<JsonObject> getWechatPushStatus(@Body RequestBody body);

	// token, cpuid, userid, id -> not read
	@POST("setLogRead")
	Observable<JsonObject> setLogRead(@Body RequestBody body);

	// token, userid, PageSize, Page -> jiexiDeviceLogData
	@POST("getAllDevicesLogs")
	Observable<JsonObject> getAllDevicesLogs(@Body RequestBody body);

	// token, userid -> jiexiNotReadDevicesLogs
	@POST("getAllDevicesNotReadLogs")
	Observable<JsonObject> getAllDevicesNotReadLogs(@Body RequestBody body);

	// token, cpuid, userid, PageSize, Page -> jiexiDeviceLogData
	@POST("getSingleDeviceNotReadLogs")
	Observable<JsonObject> getSingleDeviceNotReadLogs(@Body RequestBody body);

	// token, userid -> jiexiNewSingleDeviceNoReadLogsCount
	@POST("getSingleDeviceNotReadLogsCount")
	Observable<JsonObject> getSingleDeviceNotReadLogsCount(@Body RequestBody body);

	// token, cpuid, userid -> jiexiForcePwdChange
	@POST("setSingleDeviceLogsHasAllRead")
	Observable<JsonObject> setSingleDeviceLogsHasAllRead(@Body RequestBody body);

	// token, id, userid -> jiexiForcePwdChange
	@POST("deleteSingleDeviceSingleLog")
	Observable<JsonObject> deleteSingleDeviceSingleLog(@Body RequestBody body);

	// token, cpuid, userid, startTime, endTime -> jiexiDeviceLogData
	@POST("getSingleDeviceOneDayAllLogs")
	Observable<JsonObject> getSingleDeviceOneDayAllLogs(@Body RequestBody body);

	// token, userid -> jiexiForcePwdChange
	@POST("setAllDeviceLogsHasAllRead")
	Observable<JsonObject> setAllDeviceLogsHasAllRead(@Body RequestBody body);

	// token, userid -> jiexiRefreshlist
	@POST("refreshlist")
	Observable<JsonObject> refreshlist(@Body RequestBody body);

	// token, userid -> jiexiToken
	@POST("refreshToken")
	Observable<JsonObject> refreshToken(@Body RequestBody body);
}
