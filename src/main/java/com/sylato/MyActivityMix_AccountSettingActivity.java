/*
 * Account settings screen that only sets its title and sets no content view here.
 */
package com.sylato;

import android.os.Bundle;

import com.sylato.base.BaseActivity;
import com.wise.telravio7.R;

public class MyActivityMix_AccountSettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.MyCameraStringMix_ZhangHaoSheZhi);
	}

}
