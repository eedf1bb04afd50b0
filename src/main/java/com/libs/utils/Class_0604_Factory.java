/*
 * Holds process-wide singletons for the module: a cached thread pool, one Gson and a PlayerClient
 * made on first use. callCustomFuncExExHaveConnect sends the JSON command on the pool, then
 * delivers the outcome on the handler's thread. With a main-looper handler, listeners can touch
 * views.
 */
package com.libs.utils;

import android.os.Handler;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Core.PlayerClient;
import com.Player.Core.PlayerCore;
import com.google.gson.Gson;
import com.libs.R;
import com.libs.module.Class_0604_IModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared helpers: one background executor, one Gson, and the player client of the module.
 */
public class Class_0604_Factory {
	/** The JSON command of the devices (custom function 0x010203). */
	public static final int CMD_JSON = 0x010203;
	/**
	 * A cached pool makes threads as needed and reuses idle ones, so tasks never queue behind one
	 * another.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool();
	private static final Gson gson = new Gson();
	private static PlayerClient playerClient;

	public static void runOnAsync(Runnable runnable) {
		executor.execute(runnable);
	}

	public static Gson getGson() {
		return gson;
	}

	/**
	 * Synchronized so that two threads cannot each create a client.
	 */
	public static synchronized PlayerClient getPlayerclient() {
		if (playerClient == null)
			playerClient = new PlayerClient();
		return playerClient;
	}

	/** Sends a JSON command over the player's open connection; the answer comes back through handler's thread. */
	public static void callCustomFuncExExHaveConnect(final PlayerCore player, final byte[] data, final Handler handler,
			final Class_0604_IModel.ResultListener<DevResponse, Integer> listener) {
		runOnAsync(new Runnable() {
			@Override
			public void run() {
				final DevResponse response = player.CallCustomFuncExEx(CMD_JSON, data);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A null answer or a negative ret fails with the resource id of the
						// failure text.
						if (response != null && response.ret >= 0)
							listener.onSucceed(response);
						else
							listener.onFailed(R.string.string_get_failed);
					}
				});
			}
		});
	}
}
