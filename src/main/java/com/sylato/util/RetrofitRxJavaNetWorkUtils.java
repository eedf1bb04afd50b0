/*
 * Wraps the account, device, sharing, event-log and push endpoints of one cloud service in a
 * lazily built singleton that sends JSON over Retrofit and RxJava. Each public request method
 * fills a map from its arguments and the static session fields, and getRequestBody turns that map
 * into a JSON body with appid and secret added. The call runs on the IO scheduler, the reply is
 * parsed by one of the static jiexi* methods, and the result reaches the registered listener on
 * the Android main thread. Session state lives in static fields: getCode fills code, login or
 * getToken/refreshToken fill userid and mLoginToken, and nearly every later request sends those
 * values, so those calls must succeed first. setDiffDomain must run before the first getInstance,
 * because the constructor reads mDomain once to build the Retrofit base URL.
 */
package com.sylato.util;

import android.util.Log;

import com.decoder.util.AESUtils;
import com.google.gson.JsonObject;
import com.telravio.api.ParseMsg;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.Constants;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.ShareDevice;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.callbackif.GetRequest_Interface;
import com.sylato.manager.callbackif.RetrofitRxjavaChangeUserPwdInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaGetCodeInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaGetTokenInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLoginInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaRegisterInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitRxJavaNetWorkUtils {

	/**
	 * Seconds applied separately to the connect, read and write timeouts of the shared OkHttp
	 * client, so a slow request can wait up to 20 seconds in each phase before its onError fires.
	 */
	private static final int TIMEOUT = 20;

	/**
	 * Assigned only by the private constructor on the first getInstance call and kept for the life
	 * of the process.
	 */
	private static Retrofit retrofit = null;
	private static RetrofitRxJavaNetWorkUtils mRetrofitRxJavaNetWorkUtils;
	/**
	 * Retrofit-generated proxy for GetRequest_Interface that every request method goes through; it
	 * stays bound to the base URL mDomain held when the singleton was built.
	 */
	GetRequest_Interface request;

	/**
	 * Written together with mLoginToken by jiexiToken; requests send mLoginToken, not this field.
	 */
	public static String token = "";
	/**
	 * Filled by jiexiCode after getCode succeeds and sent as "code" by login, registration,
	 * password and verification requests; while it is null, JSONObject.put in getRequestBody
	 * leaves the key out of the body.
	 */
	public static String code;
	/**
	 * User id kept as a string, set by jiexiLogin from the reply's uid or by refreshToken from its
	 * argument, and sent as "userid" by the device, share and log requests.
	 */
	public static String userid;
	/**
	 * Session token sent as "token" by almost every request after login; set by jiexiLogin,
	 * jiexiToken and refreshToken and persisted under Constants.LOGINTOKEN.
	 */
	public static String mLoginToken;
	/**
	 * Last "errcode" read by any parser. Parsers run on IO threads for requests that may overlap,
	 * so a value read here can belong to a different request than the one the reader is handling.
	 */
	public static int errorCode;
	/**
	 * Put into every request body by getRequestBody together with secret, before the caller's own
	 * entries.
	 */
	public static String appid = "YOUR_APP_ID";
	public static String secret = "YOUR_APP_SECRET";

	/**
	 * Base URL read once by the constructor, and read again by jiexiDeviceLogData whenever it
	 * builds image links; set by setDiffDomain.
	 */
	private static String mDomain;
	/**
	 * Set by jiexiLogin from the reply's uname.
	 */
	private static String uname;

	/**
	 * Each listener field holds a single listener, and its setter replaces the previous one.
	 * Callbacks read the field when the response reaches the main thread, so a listener set while
	 * a request is in flight receives that request's result.
	 */
	RetrofitRxjavaGetTokenInterface mRetrofitRxjavaGetTokenInterface;
	public void setRetrofitRxjavaGetTokenInterface(RetrofitRxjavaGetTokenInterface retrofitRxjavaGetToken_Interface) {
		mRetrofitRxjavaGetTokenInterface = retrofitRxjavaGetToken_Interface;
	}
	/**
	 * Told only by changePassword.
	 */
	RetrofitRxjavaChangeUserPwdInterface mRetrofitRxjavaChangeUserPwdInterface;
	public void setRetrofitRxjavaChangeUserPwdInterface(RetrofitRxjavaChangeUserPwdInterface retrofitRxjavaChangeUserPwdInterface) {
		mRetrofitRxjavaChangeUserPwdInterface = retrofitRxjavaChangeUserPwdInterface;
	}
	/**
	 * Told only by getCode, with true once the application code is stored.
	 */
	RetrofitRxjavaGetCodeInterface mRetrofitRxjavaGetCodeInterface;
	public void setRetrofitRxjavaGetCodeInterface(RetrofitRxjavaGetCodeInterface retrofitRxjavaGetCodeInterface) {
		mRetrofitRxjavaGetCodeInterface = retrofitRxjavaGetCodeInterface;
	}
	/**
	 * Shared by every device and share operation: device lists, device info, add, delete, password
	 * change, property edits and share lists all report here.
	 */
	RetrofitRxjavaDeviceIneterface mRetrofitRxjavaDeviceIneterface;
	public void setRetrofitRxjavaDeviceIneterface(RetrofitRxjavaDeviceIneterface retrofitRxjavaDeviceIneterface) {
		mRetrofitRxjavaDeviceIneterface = retrofitRxjavaDeviceIneterface;
	}
	/**
	 * Told only by login.
	 */
	RetrofitRxjavaLoginInterface mRetrofitRxjavaLoginInterface;
	public void setRetrofitRxjavaLoginInterface(RetrofitRxjavaLoginInterface retrofitRxjavaLoginInterface) {
		mRetrofitRxjavaLoginInterface = retrofitRxjavaLoginInterface;
	}

	/**
	 * Receives every event-log result: paged lists, unread counts and read-state callbacks.
	 */
	RetrofitRxjavaLogsInterface mRetrofitRxjavaLogsInterface;
	public void setRetrofitRxjavaLogsInterface(RetrofitRxjavaLogsInterface retrofitRxjavaLogsInterface) {
		mRetrofitRxjavaLogsInterface = retrofitRxjavaLogsInterface;
	}
	/**
	 * Receives both registration and account-deletion results, because registered and deleteuser
	 * report through the same callback.
	 */
	RetrofitRxjavaRegisterInterface mRetrofitRxjavaRegisterInterface;
	public void setRetrofitRxjavaRegisterInterface(RetrofitRxjavaRegisterInterface retrofitRxjavaRegisterInterface) {
		mRetrofitRxjavaRegisterInterface = retrofitRxjavaRegisterInterface;
	}

	/**
	 * Receives the results of attentionVelbevoWechat and getWechatPushStatus.
	 */
	RetrofitRxjavaWechatPushInterface mRetrofitRxjavaWechatPushInterface;
	public void setRetrofitRxjavaWechatPushInterface(RetrofitRxjavaWechatPushInterface retrofitRxjavaWechatPushInterface) {
		mRetrofitRxjavaWechatPushInterface = retrofitRxjavaWechatPushInterface;
	}

	/**
	 * Chooses the base URL, then lets the JVM system property "cloud.domain" replace it when that
	 * property is set. Calling this after the first getInstance changes only the image URLs built
	 * in jiexiDeviceLogData, not the host that requests go to.
	 */
	public static void setDiffDomain(){
		if (UIFuntionUtil.isOnlyTelravioUI()) {
			mDomain = "https://api.vendor.example";
		} else {
			mDomain = "https://api.vendor.example";
		}
		mDomain = System.getProperty("cloud.domain", mDomain);
	}

	/**
	 * Builds one OkHttp client with the TIMEOUT limits, then a Retrofit instance that converts
	 * bodies with Gson and returns RxJava 2 Observables, then the request proxy. Retrofit's
	 * baseUrl rejects a null or unparseable URL, so mDomain must already be set when this runs.
	 */
	private RetrofitRxJavaNetWorkUtils() {
		OkHttpClient builder = new OkHttpClient.Builder()
				.connectTimeout(TIMEOUT, TimeUnit.SECONDS)
				.readTimeout(TIMEOUT, TimeUnit.SECONDS)
				.writeTimeout(TIMEOUT, TimeUnit.SECONDS)
				.build();

		// 创建Retrofit对象
		retrofit = new Retrofit.Builder()
				.baseUrl(mDomain)// 设置网络请求Url
				.client(builder)
				.addConverterFactory(GsonConverterFactory.create())// 设置使用Gson解析
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())// 支持Rxjava
				.build();

		// 创建 网络请求接口 的实例
		request = retrofit.create(GetRequest_Interface.class);
	}

	/**
	 * Creation happens inside a lock on the class, so concurrent first calls build only one
	 * instance and one Retrofit client.
	 */
	public static RetrofitRxJavaNetWorkUtils getInstance() {
		synchronized (RetrofitRxJavaNetWorkUtils.class) {
			if (mRetrofitRxJavaNetWorkUtils == null) {
				mRetrofitRxJavaNetWorkUtils = new RetrofitRxJavaNetWorkUtils();
			}
		}
		return mRetrofitRxJavaNetWorkUtils;
	}
	/**
	 * Turns the caller's map into a JSON request body. appid and secret go in first, then each map
	 * entry, so a map key named appid or secret overwrites them. org.json removes a key whose
	 * value is null, so {mobile:"a", code:null} yields a body with appid, secret and mobile only.
	 * Returns null when put throws JSONException (a null key or a non-finite number), and every
	 * caller then returns without sending anything.
	 */
	public RequestBody getRequestBody(Map<String,Object> infoMap){
		JSONObject jsonObject=new JSONObject();
		// only the keys are logged, the values carry passwords and tokens
		Object keys = infoMap != null ? infoMap.keySet() : null;
		// getLogInfo reads stack frame 2, which from here is the method that called
		// getRequestBody, such as login, so the log line names the request being built.
		LogHelper.d("getRequestBody:"+keys+getLogInfo("getRequestBody:"+keys));
		try {
			jsonObject.put("appid",appid);
			jsonObject.put("secret",secret);
			if (infoMap!=null&&infoMap.size()>0) {
				for (String key : infoMap.keySet()) {
					jsonObject.put(key, infoMap.get(key));
				}
			}
		} catch (JSONException  e) {
			e.printStackTrace();
			return null;
		}
		// The body is sent as UTF-8 JSON. Integer and Long map values stay JSON numbers, while
		// values built with +"" go out as strings.
		return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
	}

	/**
	 * Requests the application code, with a body holding only appid and secret. On success
	 * jiexiCode stores it in code and the listener gets true; a failed parse or a network error
	 * gives false.
	 */
	public void getCode() {
		getLogInfo("getCode>>>>>>>>>>>");
		RequestBody body  = getRequestBody(null);
		if (body==null) {
			return;
		}
		// This catch covers only exceptions thrown while building or subscribing the chain;
		// failures of the HTTP call itself arrive through onError.
		try {
			Observable<JsonObject> observable = request.getCode(body);
			// Pattern shared by every request method: subscribeOn(io) runs the HTTP call and the
			// flatMap parser off the main thread, and observeOn(mainThread) hands the parsed value
			// to the Observer, which forwards it to the listener.
			observable.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<Boolean>>() {
						@Override
						public ObservableSource<Boolean> apply(JsonObject jsonObject) throws Exception {
							return Observable.just(jiexiCode(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Boolean>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Boolean isSuccess) {
							if (mRetrofitRxjavaGetCodeInterface!=null)
								mRetrofitRxjavaGetCodeInterface.getCodeCallback(isSuccess);
						}

						@Override
						public void onError(Throwable e) {
							if (mRetrofitRxjavaGetCodeInterface!=null)
								mRetrofitRxjavaGetCodeInterface.getCodeCallback(false);
						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {
		}
	}
	/**
	 * Sends the device uid and company name. No listener is told anything, whatever the response
	 * or error.
	 */
	public void registerUID(String cpuid,String company){
		Map<String,Object> infoMap = new HashMap<>();
		infoMap.put("uid", cpuid);
		infoMap.put("company", company);
		RequestBody body  = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		Observable<JsonObject> observable = request.registerUID(body);
		observable.subscribeOn(Schedulers.io())
				.flatMap(new Function<JsonObject, ObservableSource<Integer>>() {
					@Override
					public ObservableSource<Integer> apply(JsonObject jsonObject) throws Exception {
						return Observable.just(errorCode);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Integer>() {

					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onComplete() {

					}

					@Override
					public void onNext(Integer recallcode) {

					}
				});

	}
	/**
	 * Exchanges code and userid for a token. jiexiToken stores token and mLoginToken and persists
	 * both ids. The listener receives the reply's errcode (0 on success) or -1 when the call
	 * fails. Because getRequestBody drops null values, calling this before code or userid is set
	 * sends a body without those keys.
	 */
	public void getToken() {
		Map<String,Object> infoMap = new HashMap<>();
		infoMap.put("code", code);
		infoMap.put("userid", userid);
		RequestBody body  = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		Observable<JsonObject> observable = request.getToken(body);
		observable.subscribeOn(Schedulers.io())
				.flatMap(new Function<JsonObject, ObservableSource<Integer>>() {
					@Override
					public ObservableSource<Integer> apply(JsonObject jsonObject) throws Exception {
						return Observable.just(jiexiToken(jsonObject.toString()));
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Integer>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(Integer recallcode) {
						if (mRetrofitRxjavaGetTokenInterface!=null)
							mRetrofitRxjavaGetTokenInterface.getTokenCallback(recallcode);
					}

					@Override
					public void onError(Throwable e) {
						if (mRetrofitRxjavaGetTokenInterface!=null)
							mRetrofitRxjavaGetTokenInterface.getTokenCallback(-1);
					}

					@Override
					public void onComplete() {

					}
				});
	}
	/**
	 * The parameter code shadows the static field, so this.code supplies the stored application
	 * code as "code" and the parameter goes out as "vfcode". For example, registered(m, n, e, p,
	 * "1234") sends code=<stored application code> and vfcode="1234".
	 */
	public void registered(String mobile,String nickname,String email,String passwd,String code){
		Map<String,Object> infoMap = new HashMap<>();
		infoMap.put("code", this.code);
		infoMap.put("mobile", mobile);
		infoMap.put("nickname", nickname);
		infoMap.put("email", email);
		infoMap.put("passwd", passwd);
		infoMap.put("vfcode", code);
		RequestBody body  = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		try {
			Observable<JsonObject> observable = request.registered(body);
			// jiexiRegistered returns true only when errcode is 0 and datas.status is "success". A
			// network error also reports false.
			observable.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<Boolean>>() {
						@Override
						public ObservableSource<Boolean> apply(JsonObject jsonObject) throws Exception {
							return Observable.just(jiexiRegistered(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Boolean>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Boolean registered) {
							if (mRetrofitRxjavaRegisterInterface!=null)
								mRetrofitRxjavaRegisterInterface.registeredCalback(registered);
						}

						@Override
						public void onError(Throwable e) {
							if (mRetrofitRxjavaRegisterInterface!=null)
								mRetrofitRxjavaRegisterInterface.registeredCalback(false);
						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {

		}

	}

	/**
	 * Uses the same code/vfcode split as registered, the same parser and the same register
	 * listener, so a listener shared by both screens cannot tell a deletion result from a
	 * registration result.
	 */
	public void deleteuser(String mobile,String code){
		Map<String,Object> infoMap = new HashMap<>();
		infoMap.put("code", this.code);
		infoMap.put("mobile",mobile);
		infoMap.put("vfcode",code);
		RequestBody body  = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		try {
			Observable<JsonObject> observable = request.deleteuser(body);
			observable.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<Boolean>>() {
						@Override
						public ObservableSource<Boolean> apply(JsonObject jsonObject) throws Exception {
							return Observable.just(jiexiRegistered(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Boolean>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Boolean registered) {
							if (mRetrofitRxjavaRegisterInterface!=null)
								mRetrofitRxjavaRegisterInterface.registeredCalback(registered);
						}

						@Override
						public void onError(Throwable e) {
							if (mRetrofitRxjavaRegisterInterface!=null)
								mRetrofitRxjavaRegisterInterface.registeredCalback(false);
						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {

		}

	}
	/**
	 * Records the account in MyActivityMix_UbiaApplication and in preferences before the request
	 * is sent, so it is stored even when login then fails. refreshToken later reads it back from
	 * the same preference key.
	 */
	public void login(String loginAccount, String passwd) {
		Map<String,Object> infoMap = new HashMap<>();
		infoMap.put("code", code);
		infoMap.put("mobile",loginAccount);
		infoMap.put("passwd",passwd);
		MyActivityMix_UbiaApplication.loginAccount =loginAccount;
		// This key string must match the one refreshToken reads; changing one without the other
		// loses the saved account.
		PreferenceUtil.getInstance().putString("MyActivityMix_UbiaApplication.loginAccount", MyActivityMix_UbiaApplication.loginAccount);
		LogHelper.d("      MyActivityMix_UbiaApplication.loginAccount = "+ MyActivityMix_UbiaApplication.loginAccount);
		RequestBody body  = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		try {
			Observable<JsonObject> observable = request.login(body);
			observable.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<Boolean>>() {
						@Override
						public ObservableSource<Boolean> apply(JsonObject jsonObject) throws Exception {
							// jiexiLogin runs on the IO thread. On success it writes mLoginToken,
							// userid and uname and persists the id and token before the listener
							// hears true.
							return Observable.just(jiexiLogin(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Boolean>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Boolean isRight) {
							if (mRetrofitRxjavaLoginInterface!=null)
								mRetrofitRxjavaLoginInterface.loginCalback(isRight);
						}

						@Override
						public void onError(Throwable e) {
							if (mRetrofitRxjavaLoginInterface!=null)
								mRetrofitRxjavaLoginInterface.loginCalback(false);
						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Sends mobile and email for an existence check. jiexiUserExists runs in onNext on the main
	 * thread and only updates errorCode; neither success nor failure reaches a listener.
	 */
	public void checkUserExists(String mobile,String email){
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("code", code);
		infoMap.put("mobile", mobile);
		infoMap.put("email", email);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		request.checkUserExists(body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<JsonObject>() {
					@Override public void onSubscribe(Disposable d) {
					}
					@Override  public void onError(Throwable e) {
					}
					@Override  public void onComplete() {
					}
					@Override public void onNext(JsonObject value) {
						jiexiUserExists(value.toString());
					}
				});
	}
	/**
	 * Sends a new password for the given mobile or email. The reply only updates errorCode, and no
	 * listener is told.
	 */
	public  void forcePasswordChange(String mobile,String email,String password) {
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("code", code);
		infoMap.put("mobile", mobile);
		infoMap.put("email", email);
		infoMap.put("passwd", password);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		request.forcePasswordChange(body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<JsonObject>() {
					@Override public void onSubscribe(Disposable d) {
					}
					@Override  public void onError(Throwable e) {
					}
					@Override  public void onComplete() {

					}
					@Override public void onNext(JsonObject jsonObject) {
						jiexiForcePwdChange(jsonObject.toString());
					}
				});
	}

	/**
	 * Changes the password using the SMS code in vfcode. The result goes to the change-password
	 * listener: true only for errcode 0 with status "success", and false on a network error.
	 */
	public  void changePassword(String mobile,String vfcode,String password) {
		Map<String,Object> infoMap = new HashMap<>();
		infoMap.put("code", code);
		infoMap.put("mobile",mobile);
		infoMap.put("vfcode",vfcode);
		infoMap.put("newpasswd",password);
		RequestBody body  = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		try {
			Observable<JsonObject> observable = request.changePassword(body);
			observable.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<Boolean>>() {
						@Override
						public ObservableSource<Boolean> apply(JsonObject jsonObject) throws Exception {
							return Observable.just(jiexiForcePwdChange(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Boolean>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Boolean issuccess) {
							if (mRetrofitRxjavaChangeUserPwdInterface!=null)
								mRetrofitRxjavaChangeUserPwdInterface.changeUserPwdCallback(issuccess);
						}

						@Override
						public void onError(Throwable e) {
							if (mRetrofitRxjavaChangeUserPwdInterface!=null)
								mRetrofitRxjavaChangeUserPwdInterface.changeUserPwdCallback(false);
						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Renames the account using the session token and userid. The reply only updates errorCode.
	 */
	public  void changeUserNickname(String nickname) {
		Map<String,Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("userid",userid);
		infoMap.put("nickname",nickname);
		RequestBody body  = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		Observable<JsonObject> observable = request.changeUserNickname(body);
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<JsonObject>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(JsonObject jsonObject) {
						jiexiForcePwdChange(jsonObject.toString());
					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onComplete() {

					}
				});

	}

	/**
	 * Fetches the account's device list. When isBackground is true the list goes straight to the
	 * MainCameraFragment singleton instead of the device listener, so the listener is not called
	 * for background refreshes.
	 */
	public void getUserAllDevices(final boolean isBackground){
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("userid", userid);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		try {
			Observable<JsonObject> observable = request.getUserAllDevices(body);
			observable.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<List<DeviceInfo>>>() {
						@Override
						public ObservableSource<List<DeviceInfo>> apply(JsonObject jsonObject) throws Exception {
							// jiexiGetUserAllDevices returns null when errcode is not 0, an empty
							// list when the decrypted array is empty, and possibly a partly filled
							// list when one entry is malformed. onNext passes any of these on
							// unchanged.
							return Observable.just(jiexiGetUserAllDevices(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<List<DeviceInfo>>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(List<DeviceInfo> deviceInfoList) {
							if (!isBackground) {
								if (mRetrofitRxjavaDeviceIneterface != null)
									mRetrofitRxjavaDeviceIneterface.getAllDeviceListCallback(deviceInfoList);
							}else {
								MainCameraFragment.getInstance().initAllUserDevicesListBackground(deviceInfoList);
							}
						}

						// Network errors end here, so neither the listener nor the fragment hears
						// about a failed fetch.
						@Override
						public void onError(Throwable e) {

						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Lists who the device is shared with. The uid is lowercased when UIFuntionUtil.isHUASHIUID
	 * accepts it and uppercased otherwise; for an id that check rejects, "ab12cd" becomes
	 * "AB12CD". Most device methods below apply the same rule.
	 */
	public void getAllShareDevices(final boolean isBackground, String uid)
	{
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("userid", userid);
		infoMap.put("cpuid", UIFuntionUtil.isHUASHIUID(uid)?uid.toLowerCase():uid.toUpperCase());
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		try {
			Observable<JsonObject> observable = request.getAllShareDevices(body);
			observable.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<List<ShareDevice>>>() {
						@Override
						public ObservableSource<List<ShareDevice>> apply(JsonObject jsonObject) throws Exception {
							return Observable.just(jiexiGetShareDevices(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<List<ShareDevice>>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(List<ShareDevice> shareDevices) {
							LogHelper.d(mRetrofitRxjavaDeviceIneterface+"   mList>>>>>>>"+shareDevices.size());

							if (mRetrofitRxjavaDeviceIneterface != null)
								mRetrofitRxjavaDeviceIneterface.getSharelistCallback(shareDevices);
						}

						@Override
						public void onError(Throwable e) {

						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Unlike most device methods, this one always uppercases the uid. The reply is parsed in
	 * onNext on the main thread, and the listener receives null when errcode is not 0 or a field
	 * is missing.
	 */
	public void getDeviceInformation(String uid) {
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("userid", userid);
		infoMap.put("cpuid", uid.toUpperCase());
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		request.getDeviceInformation(body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<JsonObject>() {
					@Override public void onSubscribe(Disposable d) {
					}
					@Override  public void onError(Throwable e) {
					}
					@Override  public void onComplete() {
					}
					@Override public void onNext(JsonObject value) {
						DeviceInfo deviceInfo = jiexiGetDeviceInfo(value.toString());
						if (mRetrofitRxjavaDeviceIneterface != null)
							mRetrofitRxjavaDeviceIneterface.getDeviceInfoCallback(deviceInfo);
					}
				});
	}

	/**
	 * Shares a device to another phone number. The normalised uid is captured in a final local so
	 * both the success callback and the error callback report exactly the id that was sent.
	 */
	public void addShareDeviceToPhone(String cpuid,String cpasswd,String cname,int type,String uphone) {
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		final String uid=UIFuntionUtil.isHUASHIUID(cpuid)?cpuid.toLowerCase():cpuid.toUpperCase();
		infoMap.put("cpuid", uid);
		infoMap.put("userid", userid);
		infoMap.put("cname", cname);
		infoMap.put("cpasswd", cpasswd);
		infoMap.put("type", type);
		infoMap.put("uphone",uphone);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		try {
			Observable<JsonObject> observable = request.addShareDeviceToPhone(body);
			observable.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<Boolean>>() {
						@Override
						public ObservableSource<Boolean> apply(JsonObject jsonObject) throws Exception {
							LogHelper.d("jsonObject.toString():"+jsonObject.toString());
							// jiexiForcePwdChange is the generic status parser: it returns true
							// only for errcode 0 with datas.status equal to "success".
							return Observable.just(jiexiForcePwdChange(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Boolean>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Boolean issuccess) {
							if (mRetrofitRxjavaDeviceIneterface!=null)
								mRetrofitRxjavaDeviceIneterface.addShareDeviceCallback(uid,issuccess);
						}

						@Override
						public void onError(Throwable e) {
							if (mRetrofitRxjavaDeviceIneterface!=null)
								mRetrofitRxjavaDeviceIneterface.addShareDeviceCallback(uid,false);
						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Binds a device to the account with its nickname, view password, numeric type and view
	 * account (sent under "ac"). The listener receives the normalised uid, not the raw argument.
	 */
	public void addDevice(String uid, String devicepwd, String nickName, String viewaccount, int type) {
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		final String uid1=UIFuntionUtil.isHUASHIUID(uid)?uid.toLowerCase():uid.toUpperCase();
		infoMap.put("cpuid", uid1);
		infoMap.put("userid", userid);
		infoMap.put("cname", nickName);
		infoMap.put("cpasswd", devicepwd);
		infoMap.put("type", type);
		infoMap.put("ac", viewaccount);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		try {
			Observable<JsonObject> observable = request.addDevice(body);
			observable.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<Boolean>>() {
						@Override
						public ObservableSource<Boolean> apply(JsonObject jsonObject) throws Exception {
							Log.w("addDevice","addDevice:"+jsonObject);
							return Observable.just(jiexiForcePwdChange(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Boolean>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Boolean issuccess) {
							if (mRetrofitRxjavaDeviceIneterface!=null)
								mRetrofitRxjavaDeviceIneterface.addDeviceCallback(uid1,issuccess);
						}

						@Override
						public void onError(Throwable e) {
							if (mRetrofitRxjavaDeviceIneterface!=null)
								mRetrofitRxjavaDeviceIneterface.addDeviceCallback(uid1,false);
						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Updates the stored view password. The callback echoes the new password back with the result,
	 * so the caller can apply it locally once it succeeds.
	 */
	public  void changeDevicePwd(String uid,String pwd) {
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("userid", userid);
		infoMap.put("cpuid", UIFuntionUtil.isHUASHIUID(uid)?uid.toLowerCase():uid.toUpperCase());
		infoMap.put("cpasswd",pwd);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		try {
			Observable<JsonObject> observable = request.changeDevicePwd(body);
			observable.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<Boolean>>() {
						@Override
						public ObservableSource<Boolean> apply(JsonObject jsonObject) throws Exception {
							return Observable.just(jiexiForcePwdChange(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Boolean>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Boolean issuccess) {
							if (mRetrofitRxjavaDeviceIneterface!=null)
								mRetrofitRxjavaDeviceIneterface.changeDevicePwdCallback(pwd,issuccess);
						}

						@Override
						public void onError(Throwable e) {
							if (mRetrofitRxjavaDeviceIneterface!=null)
								mRetrofitRxjavaDeviceIneterface.changeDevicePwdCallback(pwd,false);
						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The first log line is built before the uid is normalised, so it shows the caller's original
	 * spelling, and getLogInfo here names the method that called delDevice.
	 */
	public  void delDevice(String uid) {
		LogHelper.d("delDevice","HTTP delDevice:"+uid+getLogInfo("removeDeviceByUID"));
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("userid", userid);
		final String uid1=UIFuntionUtil.isHUASHIUID(uid)?uid.toLowerCase():uid.toUpperCase();
		infoMap.put("cpuid", uid1);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		try {
			Observable<JsonObject> observable = request.delDevice(body);
			observable.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<Boolean>>() {
						@Override
						public ObservableSource<Boolean> apply(JsonObject jsonObject) throws Exception {
							LogHelper.d("delDevice:"+jsonObject.toString());
							return Observable.just(jiexiForcePwdChange(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Boolean>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Boolean issuccess) {
							if (mRetrofitRxjavaDeviceIneterface!=null)
								mRetrofitRxjavaDeviceIneterface.delDeviceCallback(uid1,issuccess);
						}

						@Override
						public void onError(Throwable e) {
							if (mRetrofitRxjavaDeviceIneterface!=null)
								mRetrofitRxjavaDeviceIneterface.delDeviceCallback(uid1,false);
						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes a share entry. It reports through the same delDeviceCallback as delDevice, with the
	 * normalised uid.
	 */
	public  void delShareDevice(int shareId,String uid) {

		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("userid", shareId);
		infoMap.put("shareid", userid);
		final String uid1=UIFuntionUtil.isHUASHIUID(uid)?uid.toLowerCase():uid.toUpperCase();
		infoMap.put("cpuid", uid1);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		try {
			Observable<JsonObject> observable = request.shareDevicedelete(body);
			observable.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<Boolean>>() {
						@Override
						public ObservableSource<Boolean> apply(JsonObject jsonObject) throws Exception {
							LogHelper.d("delDevice:"+jsonObject.toString());
							return Observable.just(jiexiForcePwdChange(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Boolean>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Boolean issuccess) {
							if (mRetrofitRxjavaDeviceIneterface!=null)
								mRetrofitRxjavaDeviceIneterface.delDeviceCallback(uid1,issuccess);
						}

						@Override
						public void onError(Throwable e) {
							if (mRetrofitRxjavaDeviceIneterface!=null)
								mRetrofitRxjavaDeviceIneterface.delDeviceCallback(uid1,false);
						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets one device property: the property name goes out under "fields" and the new value under
	 * "datas". The nickName parameter carries whatever value belongs to that property.
	 */
	public void editDeviceProperties(String uid,String field,String nickName){
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("userid", userid);
		infoMap.put("cpuid", UIFuntionUtil.isHUASHIUID(uid)?uid.toLowerCase():uid.toUpperCase());
		infoMap.put("fields", field);
		infoMap.put("datas", nickName);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		try {
			Observable<JsonObject> observable = request.editDeviceProperties(body);
			observable.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<Boolean>>() {
						@Override
						public ObservableSource<Boolean> apply(JsonObject jsonObject) throws Exception {
							return Observable.just(jiexiForcePwdChange(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Boolean>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Boolean issuccess) {
							if (mRetrofitRxjavaDeviceIneterface!=null)
								mRetrofitRxjavaDeviceIneterface.editDevicePropertiesCallback(issuccess);
						}

						@Override
						public void onError(Throwable e) {
							if (mRetrofitRxjavaDeviceIneterface!=null)
								mRetrofitRxjavaDeviceIneterface.editDevicePropertiesCallback(false);
						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Requests one page of a device's event log. PageSize and Page are sent as strings; pagesize
	 * 20 and page 3 give "PageSize":"20","Page":"3". The raw Map type lets those strings sit
	 * beside the other values.
	 */
	public  void getDeviceLogs(String uid,int pagesize,final int page) {
		Map map = new HashMap<>();
		map.put("token", mLoginToken);
		map.put("userid", userid);
		map.put("cpuid", UIFuntionUtil.isHUASHIUID(uid)?uid.toLowerCase():uid.toUpperCase());
		map.put("PageSize",pagesize+"");
		map.put("Page", page+"");
		RequestBody body = getRequestBody(map);
		if (body==null) {
			return;
		}
		try {
			Observable<JsonObject> observable = request.getDeviceLogs(body);
			observable.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<List<DoorBellLog>>>() {
						@Override
						public ObservableSource<List<DoorBellLog>> apply(JsonObject jsonObject) throws Exception {
							// jiexiDeviceLogData returns null for an errcode other than 0, for a
							// reply without datas.Event and for any malformed entry, so the
							// listener must accept a null list here as well as from onError.
							return Observable.just(jiexiDeviceLogData(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<List<DoorBellLog>>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(List<DoorBellLog> list) {
							if (mRetrofitRxjavaLogsInterface!=null)
								mRetrofitRxjavaLogsInterface.getDeviceLogs(list);
						}

						@Override
						public void onError(Throwable e) {
							if (mRetrofitRxjavaLogsInterface!=null)
								mRetrofitRxjavaLogsInterface.getDeviceLogs(null);
						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same request body as getDeviceLogs against another endpoint. Parsing happens in onNext on
	 * the main thread, and network errors produce no callback. The result arrives through
	 * getDeviceLogs on the logs listener, so the listener cannot tell the two requests apart.
	 */
	public  void getDeviceLogPicture(String uid,int pagesize,final int page) {
		Map map = new HashMap<>();
		map.put("token", mLoginToken);
		map.put("userid", userid);
		map.put("cpuid", UIFuntionUtil.isHUASHIUID(uid)?uid.toLowerCase():uid.toUpperCase());
		map.put("PageSize",pagesize+"");
		map.put("Page", page+"");
		RequestBody body = getRequestBody(map);
		if (body==null) {
			return;
		}
		request.getDeviceLogPicture(body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<JsonObject>() {
					@Override public void onSubscribe(Disposable d) {
					}
					@Override  public void onError(Throwable e) {
					}
					@Override  public void onComplete() {
					}
					@Override public void onNext(JsonObject value) {
						List<DoorBellLog> list = jiexiDeviceLogData(value.toString());
						if (mRetrofitRxjavaLogsInterface != null)
							mRetrofitRxjavaLogsInterface.getDeviceLogs(list);
					}
				});

	}

	/**
	 * Sends the uid exactly as given, without case normalisation, together with a fixed
	 * receiveaccount value. The reply only updates errorCode.
	 */
	public void shareOut(String uid){
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("userid", userid);
		infoMap.put("cpuid", uid);
		infoMap.put("receiveaccount", "000");
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		request.shareOut(body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<JsonObject>() {
					@Override public void onSubscribe(Disposable d) {
					}
					@Override  public void onError(Throwable e) {
					}
					@Override  public void onComplete() {
					}
					@Override public void onNext(JsonObject jsonObject) {
						jiexiForcePwdChange(jsonObject.toString());
					}
				});

	}


	/**
	 * userName is sent uppercased as cpuid. The reply is parsed by jiexiSharelist on the main
	 * thread, and the list, or null, goes to getSharelistCallback.
	 */
	public void getSharelist(final String userName){
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("userid", userid);
		infoMap.put("cpuid", userName.toUpperCase());
		infoMap.put("receiveaccount", "000");
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		request.getSharelist(body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<JsonObject>() {
					@Override public void onSubscribe(Disposable d) {
					}
					@Override  public void onError(Throwable e) {
					}
					@Override  public void onComplete() {
					}
					@Override public void onNext(JsonObject jsonObject) {
						List<ShareDevice> shareDevices = jiexiSharelist(jsonObject.toString());
						if (mRetrofitRxjavaDeviceIneterface!=null)
							mRetrofitRxjavaDeviceIneterface.getSharelistCallback(shareDevices);
					}
				});

	}

	/**
	 * Answers a share request. The sharer's id from the device goes out as "userid" (as a string
	 * here), the current user's id as "shareid", and device.restatus as "receivestatus". The reply
	 * only updates errorCode.
	 */
	public void agreeSharedDevice(ShareDevice device){
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("userid", device.userid+"");
		infoMap.put("shareid", userid);
		infoMap.put("receivestatus", device.restatus);
		infoMap.put("deviceid", device.mDevUID);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		request.agreeSharedDevice(body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<JsonObject>() {
					@Override public void onSubscribe(Disposable d) {
					}
					@Override  public void onError(Throwable e) {
					}
					@Override  public void onComplete() {
					}
					@Override public void onNext(JsonObject jsonObject) {
						jiexiForcePwdChange(jsonObject.toString());
					}
				});

	}

	/**
	 * Sets a share's status for device.mDevUID, with device.userid sent as a JSON number rather
	 * than a string.
	 */
	public void Sharedo(ShareDevice device){
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("userid", device.userid);
		infoMap.put("sharestatus", device.restatus);
		infoMap.put("deviceid", device.mDevUID);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		request.Sharedo(body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<JsonObject>() {
					@Override public void onSubscribe(Disposable d) {
					}
					@Override  public void onError(Throwable e) {
					}
					@Override  public void onComplete() {
					}
					@Override public void onNext(JsonObject jsonObject) {
						jiexiForcePwdChange(jsonObject.toString());
					}
				});

	}
	/**
	 * Posts only the token and device.userid and parses the reply with jiexiShareLoglist; the
	 * parsed list is not handed to any listener.
	 */
	public void sharelog(ShareDevice device){
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("userid", device.userid);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		request.sharelog(body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<JsonObject>() {
					@Override public void onSubscribe(Disposable d) {
					}
					@Override  public void onError(Throwable e) {
					}
					@Override  public void onComplete() {
					}
					@Override public void onNext(JsonObject jsonObject) {
						jiexiShareLoglist(jsonObject.toString());
					}
				});

	}
	/**
	 * Same body and parser as sharelog, sent to the receive-log endpoint.
	 */
	public void receivelog(ShareDevice device){
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("userid", device.userid);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		request.receivelog(body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<JsonObject>() {
					@Override public void onSubscribe(Disposable d) {
					}
					@Override  public void onError(Throwable e) {
					}
					@Override  public void onComplete() {
					}
					@Override public void onNext(JsonObject jsonObject) {
						jiexiShareLoglist(jsonObject.toString());
					}
				});

	}

	/**
	 * Requests a verification code for the phone number. When
	 * MyActivityMix_UbiaApplication.versionNameSub equals "29" the request goes to getPACode,
	 * otherwise to getVfCode. Replies and errors are ignored, so the caller learns nothing about
	 * delivery.
	 */
	public  void getVfCode(String phone) {
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("code", code);
		infoMap.put("mobile", phone);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		try {
			if (MyActivityMix_UbiaApplication.versionNameSub.equals("29")){
				request.getPACode(body)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Observer<JsonObject>() {
							@Override public void onSubscribe(Disposable d) {
							}
							@Override  public void onError(Throwable e) {
							}
							@Override  public void onComplete() {
							}
							@Override public void onNext(JsonObject jsonObject) {
							}
						});
			}else{
				request.getVfCode(body)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Observer<JsonObject>() {
							@Override public void onSubscribe(Disposable d) {
							}
							@Override  public void onError(Throwable e) {
							}
							@Override  public void onComplete() {
							}
							@Override public void onNext(JsonObject jsonObject) {
							}
						});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports to the WeChat listener true only when errcode is 0 and datas.status is "Attentiond";
	 * any other reply gives false, and a network error produces no callback.
	 */
	public  void attentionVelbevoWechat() {
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("userid", userid);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		try {
			Observable<JsonObject> observable = request.attentionVelbevoWechat(body);
			observable.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<Boolean>>() {
						@Override
						public ObservableSource<Boolean> apply(JsonObject jsonObject) throws Exception {
							return Observable.just(jiexiAttentionWechat(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Boolean>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Boolean issuccess) {
							if (mRetrofitRxjavaWechatPushInterface!=null)
								mRetrofitRxjavaWechatPushInterface.attentionVelbevoWechatCallback(issuccess);
						}

						@Override
						public void onError(Throwable e) {

						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads the push status for one device; the listener gets true only for status "agreePush",
	 * and network errors produce no callback.
	 */
	public  void getWechatPushStatus(String uid) {
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("userid", userid);
		infoMap.put("cpuid", UIFuntionUtil.isHUASHIUID(uid)?uid.toLowerCase():uid.toUpperCase());
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		try {
			Observable<JsonObject> observable = request.getWechatPushStatus(body);
			observable.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<Boolean>>() {
						@Override
						public ObservableSource<Boolean> apply(JsonObject jsonObject) throws Exception {
							return Observable.just(jiexiWechatPushStatus(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Boolean>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Boolean issuccess) {
							if (mRetrofitRxjavaWechatPushInterface!=null) {
								mRetrofitRxjavaWechatPushInterface.getWechatPushStatusCallback(issuccess);
							}
						}

						@Override
						public void onError(Throwable e) {

						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks one log entry read. The id goes out as a JSON number, and the reply is ignored.
	 */
	public  void setLogRead(String uid,long logid) {
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("cpuid", uid.toUpperCase());
		infoMap.put("userid", userid);
		infoMap.put("id", logid);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		try {
			request.setLogRead(body)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<JsonObject>() {
						@Override public void onSubscribe(Disposable d) {
						}
						@Override  public void onError(Throwable e) {
						}
						@Override  public void onComplete() {
						}
						@Override public void onNext(JsonObject jsonObject) {
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Same paging as getDeviceLogs, but covering all devices of the account, so no cpuid is sent.
	 */
	public  void getAllDevicesLogs(int pagesize,final int page) {

		Map map = new HashMap<>();
		map.put("token", mLoginToken);
		map.put("userid", userid);
		map.put("PageSize",pagesize+"");
		map.put("Page", page+"");
		RequestBody body = getRequestBody(map);
		if (body==null) {
			return;
		}
		try {
			Observable<JsonObject> observable = request.getAllDevicesLogs(body);
			observable.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<List<DoorBellLog>>>() {
						@Override
						public ObservableSource<List<DoorBellLog>> apply(JsonObject jsonObject) throws Exception {
							return Observable.just(jiexiDeviceLogData(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<List<DoorBellLog>>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(List<DoorBellLog> list) {
							if (mRetrofitRxjavaLogsInterface!=null)
								mRetrofitRxjavaLogsInterface.getDeviceLogs(list);
						}

						@Override
						public void onError(Throwable e) {
							if (mRetrofitRxjavaLogsInterface!=null)
								mRetrofitRxjavaLogsInterface.getDeviceLogs(null);
						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Fetches the total unread count. jiexiNotReadDevicesLogs yields 0 for any error reply, so a
	 * count of 0 does not prove there are no unread logs. A non-numeric noReadCount throws
	 * NumberFormatException inside flatMap, which ends in the empty onError.
	 */
	public  void getAllDevicesNotReadLogs() {
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("userid", userid);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		try {
			Observable<JsonObject> observable = request.getAllDevicesNotReadLogs(body);
			observable.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<Integer>>() {
						@Override
						public ObservableSource<Integer> apply(JsonObject jsonObject) throws Exception {
							return Observable.just(jiexiNotReadDevicesLogs(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Integer>() {
						@Override
						public void onSubscribe(Disposable d) {

						}
						@Override
						public void onNext(Integer count) {
							if (mRetrofitRxjavaLogsInterface!=null)
								mRetrofitRxjavaLogsInterface.getAllDevicesNotReadLogs(count);
						}
						@Override
						public void onError(Throwable e) {
						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses in onNext on the main thread and returns the page through getSingleDeviceNotReadLogs.
	 * A null list arrives when parsing fails, and network errors are dropped.
	 */
	public  void getSingleDeviceNotReadLogs(String uid,int pagesize,final int page) {
		Map map = new HashMap<>();
		map.put("token", mLoginToken);
		map.put("cpuid", uid.toUpperCase());
		map.put("userid", userid);
		map.put("PageSize", pagesize+"");
		map.put("Page", page+"");
		RequestBody body = getRequestBody(map);
		if (body==null) {
			return;
		}
		try {
			request.getSingleDeviceNotReadLogs(body)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<JsonObject>() {
						@Override
						public void onSubscribe(Disposable d) {
						}
						@Override
						public void onNext(JsonObject value) {
							List<DoorBellLog> list = jiexiDeviceLogData(value.toString());
							if (mRetrofitRxjavaLogsInterface!=null)
								mRetrofitRxjavaLogsInterface.getSingleDeviceNotReadLogs(list);
						}
						@Override
						public void onError(Throwable e) {
						}
						@Override
						public void onComplete() {
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void getSingleDeviceNotReadLogsCount(String uid) {

	}
	/**
	 * Requests unread counts for every device. jiexiNewSingleDeviceNoReadLogsCount updates each
	 * known DeviceInfo's hasNewMsgFromHttp on the IO thread before the status callback runs on the
	 * main thread. A network error reports false.
	 */
	public void getNewSingleDeviceNotReadLogsCount() {
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("userid", userid);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		try {
			Observable<JsonObject> observable = request.getSingleDeviceNotReadLogsCount(body);
			observable.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<Boolean>>() {
						@Override
						public ObservableSource<Boolean> apply(JsonObject jsonObject) throws Exception {
							return Observable.just(jiexiNewSingleDeviceNoReadLogsCount(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Boolean>() {
						@Override
						public void onSubscribe(Disposable d) {

						}
						@Override
						public void onNext(Boolean count) {
							if (mRetrofitRxjavaLogsInterface!=null)
								mRetrofitRxjavaLogsInterface.getNewSingleDeviceNotReadLogsCountStatus(true);
						}
						@Override
						public void onError(Throwable e) {
							if (mRetrofitRxjavaLogsInterface!=null)
								mRetrofitRxjavaLogsInterface.getNewSingleDeviceNotReadLogsCountStatus(false);
						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Marks all logs of one device read and reports through setAllDeviceLogsHasAllReadCallback,
	 * the same callback setAllDeviceLogsHasAllRead uses.
	 */
	public  void setSingleDeviceLogsHasAllRead(String uid) {
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("cpuid", uid.toUpperCase());
		infoMap.put("userid", userid);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		try {
			Observable<JsonObject> observable = request.setSingleDeviceLogsHasAllRead(body);
			observable.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<Boolean>>() {
						@Override
						public ObservableSource<Boolean> apply(JsonObject jsonObject) throws Exception {
							return Observable.just(jiexiForcePwdChange(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Boolean>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Boolean issuccess) {
							if (mRetrofitRxjavaLogsInterface!=null)
								mRetrofitRxjavaLogsInterface.setAllDeviceLogsHasAllReadCallback(issuccess);
						}

						@Override
						public void onError(Throwable e) {

						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Deletes one log entry by id for the current user. The result only updates errorCode.
	 */
	public  void deleteSingleDeviceSingleLog(long id) {

		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("id", id);
		infoMap.put("userid", userid);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		try {
			request.deleteSingleDeviceSingleLog(body)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<JsonObject>() {
						@Override
						public void onSubscribe(Disposable d) {
						}
						@Override
						public void onNext(JsonObject jsonObject) {
							jiexiForcePwdChange(jsonObject.toString());
						}
						@Override
						public void onError(Throwable e) {
						}
						@Override
						public void onComplete() {
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Requests every log of one device between starttime and endtime, both sent as strings. The
	 * list, or null, goes to getSingleDeviceOneDayAllLogs, including null on a network error.
	 */
	public  void getSingleDeviceOneDayAllLogs(String uid,long starttime,long endtime) {

		Map map = new HashMap<>();
		map.put("token", mLoginToken);
		map.put("cpuid", uid.toUpperCase());
		map.put("userid", userid);
		map.put("startTime", starttime+"");
		map.put("endTime", endtime+"");
		RequestBody body = getRequestBody(map);
		if (body==null) {
			return;
		}
		try {
			request.getSingleDeviceOneDayAllLogs(body)
					.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<List<DoorBellLog>>>() {
						@Override
						public ObservableSource<List<DoorBellLog>> apply(JsonObject jsonObject) throws Exception {
							return Observable.just(jiexiDeviceLogData(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<List<DoorBellLog>>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(List<DoorBellLog> list) {
							if (mRetrofitRxjavaLogsInterface!=null)
								mRetrofitRxjavaLogsInterface.getSingleDeviceOneDayAllLogs(list);
						}

						@Override
						public void onError(Throwable e) {
							if (mRetrofitRxjavaLogsInterface!=null)
								mRetrofitRxjavaLogsInterface.getSingleDeviceOneDayAllLogs(null);
						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks every log of the account read. The listener gets the status result, and network errors
	 * produce no callback.
	 */
	public  void setAllDeviceLogsHasAllRead() {
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("userid", userid);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		try {
			Observable<JsonObject> observable = request.setAllDeviceLogsHasAllRead(body);
			observable.subscribeOn(Schedulers.io())
					.flatMap(new Function<JsonObject, ObservableSource<Boolean>>() {
						@Override
						public ObservableSource<Boolean> apply(JsonObject jsonObject) throws Exception {
							return Observable.just(jiexiForcePwdChange(jsonObject.toString()));
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Boolean>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Boolean issuccess) {
							if (mRetrofitRxjavaLogsInterface!=null)
								mRetrofitRxjavaLogsInterface.setAllDeviceLogsHasAllReadCallback(issuccess);
						}

						@Override
						public void onError(Throwable e) {

						}

						@Override
						public void onComplete() {

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns datas.noReadCount as an int; {"errcode":0,"datas":{"noReadCount":"7"}} gives 7.
	 * Returns 0 for a nonzero errcode, a missing datas or a JSONException. Only JSONException is
	 * caught, so a non-numeric count escapes as NumberFormatException.
	 */
	public static int jiexiNotReadDevicesLogs(String msg){
		try {
			JSONObject jsonObject = new JSONObject(msg);
			errorCode = jsonObject.getInt("errcode");
			if (errorCode==0&&jsonObject.has("datas")){
				JSONObject JSonDatas = jsonObject.getJSONObject("datas");
				String noReadCount = JSonDatas.getString("noReadCount");
				return Integer.parseInt(noReadCount);
			}
		} catch (JSONException  e) {
			e.printStackTrace();
		}
		return 0;
	}
	/**
	 * Returns true once the whole Event array has been processed. A nonzero errcode or a malformed
	 * entry returns false, although entries before the malformed one have already updated their
	 * devices.
	 */
	public static boolean jiexiNewSingleDeviceNoReadLogsCount(String msg){
		try {
			JSONObject jsonObject = new JSONObject(msg);
			errorCode = jsonObject.getInt("errcode");
			if (errorCode==0){
				JSONObject Jsondatas = jsonObject.getJSONObject("datas");
				JSONArray JSonArray = Jsondatas.getJSONArray("Event");
				for (int i = 0; i < JSonArray.length(); i++) {
					JSONObject JSonObject = JSonArray.getJSONObject(i);
					String cpuid = JSonObject.getString("cpuid");
					String count = JSonObject.getString("noReadCount");
					int noReadCount = Integer.parseInt(count);
					// Events for devices the fragment does not know are skipped, and devices
					// absent from the array keep their previous flag.
					DeviceInfo deviceInfo = MainCameraFragment.getexistDevice(cpuid);
					if (deviceInfo!=null){
						if (noReadCount>0)
							deviceInfo.hasNewMsgFromHttp=true;
						else
							deviceInfo.hasNewMsgFromHttp = false;
					}
				}
				return true;
			}
		} catch (JSONException  e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Only errcode 0 with datas.status exactly "agreePush" gives true; any other status, a missing
	 * status or a JSON error gives false.
	 */
	public static boolean jiexiWechatPushStatus(String msg){
		try {
			JSONObject jsonObject = new JSONObject(msg);
			errorCode = jsonObject.getInt("errcode");
			if (errorCode == 0){
				JSONObject jsonObject1 = jsonObject.getJSONObject("datas");
				if (jsonObject1.has("status")){
					String status = jsonObject1.getString("status");
					if ("agreePush".equals(status))
						return true;
				}
			}
		} catch (JSONException  e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * Same shape as jiexiWechatPushStatus, with "Attentiond" as the accepted status.
	 */
	public static boolean jiexiAttentionWechat(String msg){
		try {
			JSONObject jsonObject = new JSONObject(msg);
			errorCode = jsonObject.getInt("errcode");
			if (errorCode == 0){
				JSONObject jsonObject1 = jsonObject.getJSONObject("datas");
				if (jsonObject1.has("status")){
					String status = jsonObject1.getString("status");
					if ("Attentiond".equals(status))
						return true;
				}
			}
		} catch (JSONException  e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * Accepts the reply by errmsg "success" rather than by errcode. datas is an array whose first
	 * element holds the entries, so {"errmsg":"success","datas":[[{…},{…}]]} yields two
	 * ShareDevice objects. A missing field throws JSONException and the method returns null,
	 * dropping any entries already parsed.
	 */
	public static  List<ShareDevice> jiexiShareLoglist(String msg)
	{
		List<ShareDevice> list=null;
		try {
			JSONObject jsonObject = new JSONObject(msg);
			String errmsg = jsonObject.getString("errmsg");
			if ("success".equals(errmsg)){
				if (jsonObject.has("datas")){
					JSONArray datas = (JSONArray) jsonObject.getJSONArray("datas").get(0);
					list = new ArrayList<>();
					for (int i = 0; i < datas.length(); i++) {
						JSONObject item = (JSONObject) datas.get(i);
						ShareDevice shareDevice = new ShareDevice();
						shareDevice.cname = item.getString("uname");
						shareDevice.mDevUID = item.getString("deviceid");
						String restatus = item.getString("status");
						shareDevice.restatus = Integer.parseInt(restatus);
						String create_time = item.getString("create_time");
						// An empty time string maps to 0, while a non-numeric one throws
						// NumberFormatException, which this method does not catch.
						shareDevice.create_time = StringUtils.isEmpty(create_time) ? 0 : Long.parseLong(create_time);
						String updatetime = item.getString("updatetime");
						shareDevice.updatetime = StringUtils.isEmpty(updatetime) ? 0 : Long.parseLong(updatetime);
						list.add(shareDevice);
					}
					return list;
				}
			}
		} catch (JSONException  e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Same envelope as jiexiShareLoglist. Every field read here must be present. cname, ac,
	 * cpasswd and restatus replace the ShareDevice defaults only when non-empty, while id, userid,
	 * type, share, flag and cid must be numeric strings.
	 */
	public static  List<ShareDevice> jiexiSharelist(String msg)
	{
		List<ShareDevice> list=null;
		try {
			JSONObject jsonObject = new JSONObject(msg);
			String errmsg = jsonObject.getString("errmsg");
			if ("success".equals(errmsg)){
				if (jsonObject.has("datas")){
					JSONArray datas = (JSONArray) jsonObject.getJSONArray("datas").get(0);
					list = new ArrayList<>();
					for (int i = 0; i < datas.length(); i++) {
						JSONObject item = (JSONObject) datas.get(i);
						ShareDevice shareDevice = new ShareDevice();
						String id = item.getString("id");
						shareDevice.id = Integer.parseInt(id);
						String userid = item.getString("userid");
						shareDevice.userid = Integer.parseInt(userid);
						shareDevice.mDevUID = item.getString("cpuid");
						String updatetime = item.getString("updatetime");
						shareDevice.updatetime = StringUtils.isEmpty(updatetime) ? 0 : Long.parseLong(updatetime);
						String cname = item.getString("cname");
						if (!StringUtils.isEmpty(cname))
							shareDevice.cname = cname;
						String ac = item.getString("ac");
						if (!StringUtils.isEmpty(ac))
							shareDevice.caccount = ac;
						String cpasswd = item.getString("cpasswd");
						if (!StringUtils.isEmpty(cpasswd))
							shareDevice.cpasswd = cpasswd;
						String type = item.getString("type");
						shareDevice.type = Integer.parseInt(type);
						String share = item.getString("share");
						shareDevice.share = Integer.parseInt(share);
						String flag = item.getString("flag");
						shareDevice.flag = Integer.parseInt(flag);
						String lastlogintime = item.getString("lastlogintime");
						shareDevice.lastlogintime = StringUtils.isEmpty(lastlogintime) ? 0 : Long.parseLong(lastlogintime);
						String cid = item.getString("cid");
						shareDevice.cid = Integer.parseInt(cid);
						String restatus = item.getString("restatus");
						if (!StringUtils.isEmpty(restatus))
							shareDevice.restatus = Integer.parseInt(restatus);
						list.add(shareDevice);
					}
					return list;
				}
			}
		} catch (JSONException  e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds DoorBellLog entries from datas.Event. When datas.noReadCount is present, the same
	 * count is copied into every entry.
	 */
	public static List<DoorBellLog> jiexiDeviceLogData(String msg){
		try {
			JSONObject jsonObject = new JSONObject(msg);
			errorCode = jsonObject.getInt("errcode");
			if (errorCode==0&&jsonObject.has("datas")){
				JSONObject DataObj = jsonObject.getJSONObject("datas");
				int noReadCount = 0;
				if (DataObj.has("noReadCount")) {
					String strnoReadCount = DataObj.getString("noReadCount");
					noReadCount = Integer.parseInt(strnoReadCount);
				}
				if (DataObj.has("Event")) {
					JSONArray Event = DataObj.getJSONArray("Event");
					List<DoorBellLog> doorBellLogList = new ArrayList<DoorBellLog>();
					for (int i = 0; i < Event.length(); i++) {
						JSONObject item = (JSONObject) Event.get(i);
						String cpuid = item.getString("cpuid");
						String type = item.getString("type");
						String info = item.getString("info");
						String time_utc = item.getString("time_utc");
						// The typeName value is discarded, but getString still throws when the key
						// is missing, which makes the whole method return null.
						item.getString("typeName");
						String id = item.getString("id");
						// isRead and isNvr arrive as integers; any value above 0 counts as true.
						boolean isRead = item.getInt("isRead")>0;
						boolean isNvr = item.getInt("isNvr")>0;
						int ch = item.getInt("ch");
						int nDArea = item.getInt("nDArea");
						DoorBellLog doorBellLog = new DoorBellLog();
						doorBellLog.isNvr = isNvr;
						doorBellLog.noReadCount = noReadCount;
						doorBellLog.channel = ch;
						doorBellLog.isRead = isRead;
						doorBellLog.bAlarmType = Integer.parseInt(type);
						doorBellLog.mDbDwAlarmTime = Long.parseLong(time_utc);
						doorBellLog.mMsgID = Long.parseLong(id);
						doorBellLog.UID = cpuid;
						doorBellLog.nDArea = nDArea;
						// Image links are the base URL plus "/velbevo" plus the info path; info
						// "/x/1.jpg" gives mDomain + "/velbevo/x/1.jpg". The link uses mDomain as
						// it is at parse time.
						doorBellLog.mImageLogUrl = mDomain +"/velbevo"+ info;
						// NVR events get their label from ParseMsg, built from the alarm type,
						// channel and area; other events get it from MessageUtils, using the
						// application context and the alarm type.
						if (doorBellLog.isNvr){
							String Message = ParseMsg.ParseMessage(0,doorBellLog.bAlarmType, doorBellLog.channel, nDArea, 0, 0, 0, 0);
							String messageType = ParseMsg.ParseMessage(Message);
							doorBellLog.typeName = messageType;
						}
						else
							doorBellLog.typeName =  MessageUtils.getMessageType(MyActivityMix_UbiaApplication.context, doorBellLog.bAlarmType,"");

						doorBellLogList.add(doorBellLog);
					}
					return doorBellLogList;
				}
			}

		} catch (JSONException  e) {
			e.printStackTrace();
		}
		// Also reached when datas has no Event key.
		return null;
	}
	//获得设备信息
	public static DeviceInfo jiexiGetDeviceInfo(String msg){
		// Reads the device from datas.data. datas.key is fetched and discarded, but getString
		// throws when it is missing, so such a reply returns null. viewAccount falls back to
		// "admin" when ac is empty.
		try {
			JSONObject jsonObject = new JSONObject(msg);
			errorCode = jsonObject.getInt("errcode");
			if (errorCode==0&&jsonObject.has("datas")){
				JSONObject datasJSObj = jsonObject.getJSONObject("datas");
				datasJSObj.getString("key");
				JSONObject dataJSObj = datasJSObj.getJSONObject("data");
				String cpuid = dataJSObj.getString("cpuid");
				String cname = dataJSObj.getString("cname");
				String cpasswd  = dataJSObj.getString("cpasswd");
				String type = dataJSObj.getString("type");
				String share = dataJSObj.getString("share");
				String ac = dataJSObj.getString("ac");
				DeviceInfo deviceInfo = new DeviceInfo();
				deviceInfo.UID = cpuid;
				deviceInfo.nickName = cname;
				deviceInfo.viewPassword = cpasswd;
				if (ac!=null&&!ac.isEmpty())
					deviceInfo.viewAccount = ac;
				else
					deviceInfo.viewAccount = "admin";
				return deviceInfo;
			}
		} catch (JSONException  e) {
			e.printStackTrace();
		}
		return null;
	}

	//获得分享设备
	public static List<ShareDevice> jiexiGetShareDevices(String msg){
		// list is created before parsing, so the method returns null for a nonzero errcode, an
		// empty list when the decrypted array is empty, and a partial list when a later entry
		// throws JSONException.
		List<ShareDevice> list = null;
		try {
			JSONObject jsonObject = new JSONObject(msg);
			errorCode = jsonObject.getInt("errcode");
			if (errorCode==0){
				list = new ArrayList<>();
				JSONObject datasJSObj = jsonObject.getJSONObject("datas");
				String key = datasJSObj.getString("key");
				String Data = datasJSObj.getString("data");
				// the list arrives encrypted with the key sent alongside it
				String aesData = AESUtils.decrypt(Data,key,key);
				// The decrypted text must be a JSON array; anything else throws JSONException, and
				// the method returns the empty list.
				JSONArray jsONArray = new JSONArray(aesData);
				if (jsONArray.length()>0){
					LogHelper.d("aesData:"+jsONArray);
					for (int i = 0; i < jsONArray.length(); i++) {
						JSONObject item = (JSONObject) jsONArray.get(i);
						ShareDevice shareDevice = new ShareDevice();
						shareDevice.mDevUID = item.getString("cpuid");
						shareDevice.uphone = item.getString("uphone");
						shareDevice.updatetime = item.getLong("updatetime");
						// sharetime holds the text DateUtils.getLocalTime produces from
						// updatetime.
						shareDevice.sharetime = DateUtils.getLocalTime(shareDevice.updatetime);
						String cname = item.getString("cname");
						if (!StringUtils.isEmpty(cname))
							shareDevice.cname = cname;
						shareDevice.shareid = item.getInt("shareid");
						shareDevice.userid = item.getInt("userid");
						shareDevice.type = Integer.parseInt(item.getString("type"));
						list.add(shareDevice);
					}
					return list;
				}
			}
		} catch (JSONException  e) {
			e.printStackTrace();
		}
		return list;
	}

	//获得设备列表
	public static List<DeviceInfo> jiexiGetUserAllDevices(String msg){
		// Same envelope, decryption and return rules as jiexiGetShareDevices.
		List<DeviceInfo> list = null;
		try {
			JSONObject jsonObject = new JSONObject(msg);

			Log.w("jiexiGetUserAllDevices","jiexiGetUserAllDevices");
			errorCode = jsonObject.getInt("errcode");
			if (errorCode==0){
				list = new ArrayList<>();
				JSONObject datasJSObj = jsonObject.getJSONObject("datas");
				String key = datasJSObj.getString("key");
				String Data = datasJSObj.getString("data");
				// the list arrives encrypted with the key sent alongside it
				String aesData = AESUtils.decrypt(Data,key,key);
				JSONArray jsONArray = new JSONArray(aesData);
				if (jsONArray.length()>0){
					LogHelper.d("aesData:"+jsONArray.length());
					for (int i = 0; i < jsONArray.length(); i++) {
						JSONObject item = (JSONObject) jsONArray.get(i);
						String uid = item.getString("cpuid");
						String cname = item.getString("cname");
						String password = item.getString("cpasswd");
						int shareID = item.getInt("shareid");
						int mShareFlag = item.getInt("isshare");
						int cpuType = item.getInt("type");
						String ac = item.getString("ac");

						// Every device starts with view account "admin". A type of 1 becomes true
						// for the fifth constructor argument, and the sixth is always true. An
						// isshare value of 1 sets isShare, and any other value clears it.
						DeviceInfo deviceInfo = new DeviceInfo(uid, cname, password, "admin", cpuType == 1 ? true :false, true);
						deviceInfo.isShare = mShareFlag == 1? true:false;
						deviceInfo.shareID = shareID;
						if (ac!=null&&!ac.isEmpty())
							deviceInfo.viewAccount = ac;
						else
							deviceInfo.viewAccount = "admin";
						list.add(deviceInfo);
					}
					return list;
				}
			}
		} catch (JSONException  e) {
			e.printStackTrace();
		}
		return list;
	}





	/**
	 * Shared by most write requests: true only for errcode 0 with datas.status "success". A
	 * missing datas throws and yields false.
	 */
	public static boolean jiexiForcePwdChange(String msg){
		try {
			JSONObject jsonObject = new JSONObject(msg);
			errorCode = jsonObject.getInt("errcode");
			if (errorCode==0){
				JSONObject datasJSObj = jsonObject.getJSONObject("datas");
				if (datasJSObj.has("status")) {
					String status = datasJSObj.getString("status");
					if ("success".equals(status))
						return true;
				}
			}
		} catch (JSONException  e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Returns true when datas.id parses to 0 or more. A missing id or a nonzero errcode gives
	 * false.
	 */
	public static boolean jiexiUserExists(String msg){
		try {
			JSONObject jsonObject = new JSONObject(msg);
		    errorCode = jsonObject.getInt("errcode");
			if (errorCode==0&&jsonObject.has("datas")){
			    JSONObject JSobjDatas = jsonObject.getJSONObject("datas");
			    if (JSobjDatas.has("id")) {
					String JSobjDatasID = JSobjDatas.getString("id");
					int userid = Integer.parseInt(JSobjDatasID);
					if (userid>=0)
						return true;
				}
			}
		} catch (JSONException  e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Copies token, uid and uname from datas when present. A key missing from the reply leaves the
	 * older static value in place, so the userid check may test a value from an earlier session.
	 * Only a userid that parses to 0 or more persists userid and token to preferences and returns
	 * true.
	 */
	public static boolean jiexiLogin(String msg){
		try {
			JSONObject jsonObject = new JSONObject(msg);
			errorCode = jsonObject.getInt("errcode");
			if (errorCode==0){
				JSONObject datas = jsonObject.getJSONObject("datas");
				if (datas.has("token"))
					mLoginToken  = datas.getString("token");
				if (datas.has("uid"))
					userid  = datas.getString("uid");
				if (datas.has("uname"))
					uname  = datas.getString("uname");
				if (!StringUtils.isEmpty(userid)){
					int iuserid = Integer.parseInt(userid);
					if (iuserid>=0){
						PreferenceUtil.getInstance().putString(Constants.LOGINUSERID,userid);
						PreferenceUtil.getInstance().putString(Constants.LOGINTOKEN,mLoginToken);
						return true;
					}
				}

			}
		} catch (JSONException  e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the reply's errcode, so 0 means success for the getToken and refreshToken listeners.
	 * On errcode 0 the token goes into both token and mLoginToken and is persisted beside the
	 * current userid. If the JSON cannot be parsed, the errorCode left by an earlier parse is
	 * returned instead.
	 */
	public static int jiexiToken(String json){
		try {
			JSONObject jsonObject = new JSONObject(json);
			LogHelper.d("<<<<<<<<  jiexiToken");
			errorCode = jsonObject.getInt("errcode");
			if (errorCode==0){
				token = jsonObject.getJSONObject("datas").getString("token");
				mLoginToken = token;

				PreferenceUtil.getInstance().putString(Constants.LOGINUSERID,userid);
				PreferenceUtil.getInstance().putString(Constants.LOGINTOKEN,mLoginToken);
			}

		} catch (JSONException  e) {
			e.printStackTrace();
		}
		return errorCode;
	}
	/**
	 * On errcode 0, stores datas.code in the static code that later requests send; any failure
	 * returns false and leaves code unchanged.
	 */
	public static boolean jiexiCode(String json){
		try {
			JSONObject jsonObject = new JSONObject(json);
			errorCode = jsonObject.getInt("errcode");
			if (errorCode==0){
				code = jsonObject.getJSONObject("datas").getString("code");
				return true;
			}
		} catch (JSONException  e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Like jiexiForcePwdChange, but status is read without a has check, so a missing status throws
	 * and yields false the same way.
	 */
	public static boolean jiexiRegistered(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			errorCode = jsonObject.getInt("errcode");
			if (errorCode==0){
				JSONObject DataObj = jsonObject.getJSONObject("datas");
				String status = DataObj.getString("status");
				if ("success".equals(status))
					return true;
			}
		} catch (JSONException  e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns true when datas.count is above 0, which refreshlist treats as a signal to reload the
	 * device list.
	 */
	public static boolean jiexiRefreshlist(String json) {

		try {
			JSONObject jsonObject = new JSONObject(json);
			errorCode = jsonObject.getInt("errcode");
			if (errorCode==0){
				JSONObject DataObj = jsonObject.getJSONObject("datas");
				int count = DataObj.getInt("count");
				if (count>0)
					return true;
			}
		} catch (JSONException  e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Polls for device-list changes and is skipped entirely until both a token and a userid exist.
	 * When the reply's count is above 0 it calls getUserAllDevices(false), so the fresh list
	 * reaches the device listener. A network error reports -1 to the token listener.
	 */
	public void refreshlist(){
		if (mLoginToken==null||mLoginToken.isEmpty())
			return;
		if (userid==null||userid.isEmpty())
			return;
		Map<String, Object> infoMap = new HashMap<>();
		infoMap.put("token", mLoginToken);
		infoMap.put("userid", userid);
		RequestBody body = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		request.refreshlist(body)
				.subscribeOn(Schedulers.io())
				.flatMap(new Function<JsonObject, ObservableSource<Boolean>>() {
					@Override
					public ObservableSource<Boolean> apply(JsonObject jsonObject) throws Exception {
						LogHelper.d("jiexiRefreshlist:"+jsonObject.toString());
						return Observable.just(jiexiRefreshlist(jsonObject.toString()));
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(Boolean success) {
						if (success) {
							getUserAllDevices(false);
						}
					}

					@Override
					public void onError(Throwable e) {
						if (mRetrofitRxjavaGetTokenInterface != null)
							mRetrofitRxjavaGetTokenInterface.getTokenCallback(-1);
					}

					@Override
					public void onComplete() {

					}
				});
	}
	/**
	 * Restores a saved session. userid and mLoginToken are set before the request, so later calls
	 * and the persistence in jiexiToken use them even if the refresh fails. The login account is
	 * reloaded from the preference key that login writes. The listener gets the errcode, or -1 on
	 * failure, as with getToken.
	 */
	public void refreshToken(String oldToken,String oldUid){
		Map<String,Object> infoMap = new HashMap<>();
		infoMap.put("token", oldToken);
		infoMap.put("userid", oldUid);
		userid = oldUid;
		mLoginToken = oldToken;

		MyActivityMix_UbiaApplication.loginAccount =PreferenceUtil.getInstance().getString("MyActivityMix_UbiaApplication.loginAccount", MyActivityMix_UbiaApplication.loginAccount);
		LogHelper.d("      MyActivityMix_UbiaApplication.loginAccount = "+ MyActivityMix_UbiaApplication.loginAccount);
		RequestBody body  = getRequestBody(infoMap);
		if (body==null) {
			return;
		}
		Observable<JsonObject> observable = request.refreshToken(body);
		observable.subscribeOn(Schedulers.io())
				.flatMap(new Function<JsonObject, ObservableSource<Integer>>() {
					@Override
					public ObservableSource<Integer> apply(JsonObject jsonObject) throws Exception {
						return Observable.just(jiexiToken(jsonObject.toString()));
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Integer>() {
					@Override
					public void onSubscribe(Disposable d) {

					}
					@Override
					public void onNext(Integer recallcode) {
						if (mRetrofitRxjavaGetTokenInterface!=null)
							mRetrofitRxjavaGetTokenInterface.getTokenCallback(recallcode);
					}

					@Override
					public void onError(Throwable e) {
						if (mRetrofitRxjavaGetTokenInterface!=null)
							mRetrofitRxjavaGetTokenInterface.getTokenCallback(-1);
					}

					@Override
					public void onComplete() {

					}
				});

	}


	// Describes the caller two stack frames up, for log lines.
	private final String getLogInfo(final String message) {
		// Frame 0 is this method and frame 1 its caller, so index 2 is the caller's caller. In the
		// chain login → getRequestBody → getLogInfo, the line names login's file, method and line
		// number.
		StackTraceElement stackTraceElement = new Exception().getStackTrace()[2];
		return String.format(
				"com.wise.telravio7  File:%s, Function:%s, Line:%d, ThreadId:%d,Name:%s, %s",
				stackTraceElement.getFileName(), stackTraceElement.getMethodName(), stackTraceElement.getLineNumber(), Thread.currentThread().getId(),Thread.currentThread().getName(), message);
	}

}
