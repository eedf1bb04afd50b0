/*
 * Only sets the url extra of its own intent and lets the web screen do the rest.
 */
package com.rensatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rensatra.app.ui.cloudStorage.Activity_0604_WebActivity;
import com.wise.telravio7.R;

/**
 * The privacy policy page (R.string.privacy_policy_url) in the module's web screen.
 */
public class Activity_0604_PrivacyPolicyActivity extends Activity_0604_WebActivity {
	public static void start(Context context) {
		context.startActivity(new Intent(context, Activity_0604_PrivacyPolicyActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Put before super.onCreate so the extra is already there when the base class's onCreate
		// runs.
		getIntent().putExtra("url", getString(R.string.privacy_policy_url));
		super.onCreate(savedInstanceState);
	}
}
