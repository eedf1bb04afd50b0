/*
 * Copies the go2Url extra into url before super.onCreate; without go2Url, url is set to null.
 */
package com.rensatra.app.ui.cloudStorage;

import android.os.Bundle;

/**
 * A cloud storage page (extra "go2Url", e.g. the order page) in the module's web screen.
 */
public class Activity_0604_CSProductActivity extends Activity_0604_WebActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("url", getIntent().getStringExtra("go2Url"));
		super.onCreate(savedInstanceState);
	}
}
