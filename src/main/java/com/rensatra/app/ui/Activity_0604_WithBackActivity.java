/*
 * After the base widgets are set up, wires the title bar's back button to onBackPressed, so it
 * acts like the system back key.
 */
package com.rensatra.app.ui;

import android.os.Bundle;
import android.view.View;

import com.libs.base.Activity_0604_CommonActivity;
import com.wise.telravio7.R;

/**
 * A module screen with a back button (id_0604_back_btn) in its title bar.
 */
public abstract class Activity_0604_WithBackActivity extends Activity_0604_CommonActivity {
	@Override
	protected void f0604initWidget(Bundle savedInstanceState) {
		super.f0604initWidget(savedInstanceState);
		View back = findViewById(R.id.id_0604_back_btn);
		// Layouts without the button are allowed; nothing is wired then.
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}
	}
}
