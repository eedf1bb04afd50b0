/*
 * start launches at most one fetch thread; the volatile worker is both the busy flag and the token
 * that lets that thread publish. quit clears the token, so a running fetch finishes without
 * changing fields or sending messages. Results are written to the public fields before each
 * message is sent, so a handler reading them on its message sees the new values. setHandler should
 * come before start, or the messages are dropped.
 */
package com.sylato.util;

import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * The weather at the phone's place for the home screen, from the weather service (setting
 * "weather.domain"). start fetches it; the handler then gets 333 (now: temp, weather_status,
 * city), 335 (today's range, also saved as WEATHER_RANGE_MAX / _MIN) and 336 (air quality), or
 * 334 when it failed. Until a fetch succeeds, temp is above 100 and weather_status is "_".
 */
public class WeatherHelper {
	private static final String DOMAIN = System.getProperty("weather.domain", "https://weather.example");
	/**
	 * These are the message codes the handler receives, as listed above.
	 */
	private static final int GET_WEATHER = 333, GET_WEATHER_FAIL = 334, GET_WEATHER_RANGE = 335, GET_WEATHER_AIR_STATU = 336;
	private static WeatherHelper instance;

	/**
	 * 999 is the "not fetched" value; tempmax and tempmin stay -999 until a range has arrived.
	 */
	public int temp = 999;
	public int tempmax = -999;
	public int tempmin = -999;
	public String weather_status = "_";
	public String air_status = "";
	/** True outside China, where the service is asked in English. */
	public boolean isForeign = !"CN".equals(Locale.getDefault().getCountry());
	private String city = "";
	private Context context;
	private Handler handler;
	private volatile Thread worker;

	public static synchronized WeatherHelper getInstance() {
		if (instance == null) {
			instance = new WeatherHelper();
		}
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public String getCity() {
		return city;
	}

	private void send(int what) {
		Handler h = handler;
		if (h != null) {
			h.sendEmptyMessage(what);
		}
	}

	public synchronized void start() {
		// A second start while a fetch runs is ignored rather than queued.
		if (worker != null) {
			return;
		}
		worker = new Thread("WeatherHelper") {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(DOMAIN + "/weather/now?lang="
							+ (isForeign ? "en" : "zh")).openConnection();
					// Connect and read each time out after 10 s; a timeout goes to the failure
					// path.
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					int len;
					while ((len = in.read(buffer)) > 0) {
						out.write(buffer, 0, len);
					}
					in.close();
					// The whole body is parsed as UTF-8 JSON; malformed text also ends in the
					// failure path.
					JSONObject json = new JSONObject(out.toString("UTF-8"));
					// This is checked after the download, so a quit during the network wait
					// discards the result without touching any field.
					if (worker != this) {
						return;
					}
					city = json.optString("city");
					// A missing temp or weather value keeps the "not fetched" value, while the
					// handler still receives 333.
					temp = json.optInt("temp", 999);
					weather_status = json.optString("weather", "_");
					send(GET_WEATHER);
					// The range is applied only when both keys are present; otherwise 335 is not
					// sent and the earlier range stays.
					if (json.has("tempmax") && json.has("tempmin")) {
						tempmax = json.getInt("tempmax");
						tempmin = json.getInt("tempmin");
						PreferenceUtil.getInstance().putInt("WEATHER_RANGE_MAX", tempmax);
						PreferenceUtil.getInstance().putInt("WEATHER_RANGE_MIN", tempmin);
						send(GET_WEATHER_RANGE);
					}
					air_status = json.optString("air");
					// 336 is sent after every successful parse, even when "air" is missing and
					// air_status becomes "".
					send(GET_WEATHER_AIR_STATU);
				} catch (Exception e) {
					LogHelper.e("WeatherHelper", "weather " + e.getMessage());
					// After a quit, the failure is logged but not reported.
					if (worker == this) {
						send(GET_WEATHER_FAIL);
					}
				} finally {
					synchronized (WeatherHelper.this) {
						// The thread clears worker only if it is still itself. This keeps an old
						// thread, dropped by quit, from clearing the token of a newer fetch.
						if (worker == this) {
							worker = null;
						}
					}
				}
			}
		};
		worker.start();
	}

	/** Drops a fetch under way and the handler, when the home screen goes. */
	public synchronized void quit() {
		// Clearing worker also lets the next start launch a new fetch right away, even while the
		// old thread is still running.
		worker = null;
		handler = null;
	}
}
