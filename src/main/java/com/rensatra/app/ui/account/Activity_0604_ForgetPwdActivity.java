/*
 * Hosts the phone reset fragment directly in android.R.id.content, with no layout of its own.
 */
package com.rensatra.app.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Resetting the password, through the phone number page.
 */
public class Activity_0604_ForgetPwdActivity extends AppCompatActivity {
	public static void start(Context context) {
		context.startActivity(new Intent(context, Activity_0604_ForgetPwdActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added only on first creation; after recreation the fragment manager restores the
		// fragment, and adding it again would stack a second copy.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Activity_0604_ForgetPwdByPhoneFragment()).commit();
	}
}
