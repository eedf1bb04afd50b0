package com.sylato;

import com.wise.cloudstub.CloudServer;

import java.io.IOException;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test's application starts (Robolectric plugin, named in
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin): the cloud stand-in
 * runs and the app's settings point at it, whichever test comes first in the JVM, as the app reads
 * them once for good.
 */
public class CloudStandInSetting implements TestEnvironmentLifecyclePlugin {
	@Override
	public void onSetupApplicationState() {
		try {
			String base = CloudServer.start(0);
			System.setProperty("cloud.domain", base);
			System.setProperty("player.cloud.host", base.substring("http://".length()));
			System.setProperty("oss.domain", base + "/oss");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
