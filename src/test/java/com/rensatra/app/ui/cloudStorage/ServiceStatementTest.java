package com.rensatra.app.ui.cloudStorage;

import static com.rensatra.app.Cloud0604.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.Player.web.response.ResponseServer;
import com.Player.web.websocket.ClientCore;
import com.libs.utils.Class_0604_StreamData;
import com.rensatra.app.Cloud0604;
import com.wise.telravio7.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The terms of the cloud storage service, opened from the pay page's "more" link. */
@RunWith(RobolectricTestRunner.class)
public class ServiceStatementTest {
	@Test
	public void theMoreLinkOfThePayPageShowsTheTerms() throws Exception {
		Cloud0604.start();
		Cloud0604.newCloudUser();
		// the pay address, as the app's start takes it from the best server
		ResponseServer[] best = new ResponseServer[1];
		ClientCore.getInstance().getCurrentBestServer(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				best[0] = (ResponseServer) msg.obj;
			}
		});
		idleUntil(() -> best[0] != null);
		Class_0604_StreamData.payAddress = best[0].b.pay_ip + ":" + best[0].b.pay_port;
		Activity_0604_PayYunServiceActivity pay = Robolectric.buildActivity(Activity_0604_PayYunServiceActivity.class,
				new Intent().putExtra("umid", "fam000000001").putExtra("name", "garden")).setup().get();
		WebView page = pay.findViewById(R.id.id_0604_webview);

		String terms = Class_0604_StreamData.payAddress + "/shopping/more_info.html";
		assertEquals(true, shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, terms));
		Activity_0604_YunServiceStatementActivity statement = Robolectric.buildActivity(Activity_0604_YunServiceStatementActivity.class,
				shadowOf(pay).getNextStartedActivity()).setup().get();
		assertEquals(terms, shadowOf((WebView) statement.findViewById(R.id.id_0604_webview)).getLastLoadedUrl());
	}
}
