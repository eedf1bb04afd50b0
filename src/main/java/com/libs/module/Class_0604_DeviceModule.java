/*
 * Sends add, modify and delete requests for device nodes through the ClientCore singleton, and
 * runs the LAN device search. Each cloud call gets a main-looper Handler built by reply, which
 * reads the ResponseCommon in the message and calls the listener with a success or failure string
 * id. The search runs on the caller's executor and checks each found id against the umid of every
 * node in the application's node list. The resulting list is posted back with runOnUiThread.
 */
package com.libs.module;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.Player.Core.PlayerClient;
import com.Player.Source.TSearchDev;
import com.Player.web.response.ResponseCommon;
import com.Player.web.websocket.ClientCore;
import com.libs.R;
import com.libs.play.Class_0604_LocalDevBean;
import com.libs.play.Class_0604_NodeBean;
import com.libs.play.Class_0604_PlayNode;
import com.libs.utils.Class_0604_LogUtil;
import com.sylato.MyActivityMix_UbiaApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Device list operations on the cloud (add, modify, delete a node) and the LAN search. Results
 * are string resource ids, delivered on the main thread.
 */
public class Class_0604_DeviceModule {
	/**
	 * Passed to StartSearchDev on every search.
	 */
	private static final int SEARCH_TIMEOUT = 3;

	public static void addNodeByP2P(Context context, Class_0604_NodeBean bean, Class_0604_IModel.ResultListener<Integer, Integer> listener) {
		add(bean, listener);
	}

	public static void addNodeByIP(Context context, Class_0604_NodeBean bean, Class_0604_IModel.ResultListener<Integer, Integer> listener) {
		add(bean, listener);
	}

	/**
	 * Both add paths end here, and the conn_mode already set on the bean is what tells P2P and IP
	 * apart. The second argument of addNodeInfo is always an empty string.
	 */
	private static void add(Class_0604_NodeBean bean, Class_0604_IModel.ResultListener<Integer, Integer> listener) {
		ClientCore.getInstance().addNodeInfo(bean.node_name, "", bean.node_type, bean.conn_mode, bean.vendor_id, bean.umid, bean.ip,
				bean.port, bean.dev_user, bean.dev_pwd, bean.channels, bean.stream_type,
				reply(listener, R.string.add_string_success, R.string.add_string_failed));
	}

	public static void modifyNode(Class_0604_NodeBean bean, Class_0604_IModel.ResultListener<Integer, Integer> listener) {
		ClientCore.getInstance().modifyNodeInfo(bean.node_id, bean.node_name, bean.node_type, bean.id_type, bean.vendor_id, bean.umid,
				bean.ip, bean.port, bean.dev_user, bean.dev_pwd, bean.channels, bean.stream_type, "", bean.ch_no,
				reply(listener, R.string.modify_string_success, R.string.modify_string_failed));
	}

	public static void deleteNode(Class_0604_PlayNode node, Class_0604_IModel.ResultListener<Integer, Integer> listener) {
		ClientCore.getInstance().deleteNodeInfo(node.getNodeId(),
				reply(listener, R.string.delete_string_success, R.string.delete_string_failed));
	}

	/** Turns a cloud reply into the listener's call: code 200 succeeds, anything else fails. */
	static Handler reply(final Class_0604_IModel.ResultListener<Integer, Integer> listener, final int okMsg, final int failMsg) {
		// Bound to the main looper, so the listener runs on the main thread whichever thread
		// ClientCore replies on. A null reply or a null header counts as a server connection
		// failure, not as failMsg.
		return new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				ResponseCommon res = (ResponseCommon) msg.obj;
				if (res == null || res.h == null) {
					listener.onFailed(R.string.string_con_server_fail);
				} else if (res.h.e == 200) {
					listener.onSucceed(okMsg);
				} else {
					Class_0604_LogUtil.e("cloud reply code=" + res.h.e);
					listener.onFailed(failMsg);
				}
			}
		};
	}

	/**
	 * Searches the LAN on the executor; the found devices, each marked when the device list holds
	 * it already, come back on the main thread.
	 */
	public static void searchLocalDevices(final Activity activity, final PlayerClient client, ExecutorService executor,
			final Class_0604_IModel.ResultListener<List<Class_0604_LocalDevBean>, Integer> listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Blocks this worker thread while the search runs. The returned count bounds the
				// index loop below, and a negative count skips the loop and is reported as a
				// failure.
				int count = client.StartSearchDev(SEARCH_TIMEOUT);
				final List<Class_0604_LocalDevBean> devs = new ArrayList<>();
				List<Class_0604_PlayNode> nodes = ((MyActivityMix_UbiaApplication) activity.getApplication()).getNodeList();
				for (int i = 0; i < count; i++) {
					TSearchDev dev = client.SearchDevByIndex(i);
					// Entries without an id are skipped, because the id is what the already-added
					// check compares.
					if (dev == null || dev.sDevId == null)
						continue;
					boolean added = false;
					// Linear scan that stops at the first node whose umid equals the found id. A
					// null node list leaves every device marked as not added.
					for (int j = 0; nodes != null && j < nodes.size() && !added; j++)
						added = dev.sDevId.equals(nodes.get(j).getUmid());
					devs.add(new Class_0604_LocalDevBean(dev, added));
				}
				// Called whatever the count, after every result has been read by index.
				client.StopSearchDev();
				// Copied into a final local so the UI runnable can read it. Example: a count of 0
				// gives onSucceed with an empty list, while -1 gives onFailed.
				final int result = count;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (result < 0)
							listener.onFailed(R.string.no_search_string_device);
						else
							listener.onSucceed(devs);
					}
				});
			}
		});
	}
}
