// Stand-in for the privacy policy dialog of com.umeye.privacypolicy (not served): an Android
// AlertDialog asking to agree to the privacy policy, in Chinese or English, whose policy button
// leaves it open.
package com.umeye.privacypolicy.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public class GenericDialog {

	public interface OnClickCallBack {
		void onAgreeClick();

		void onDisagreeClick();

		void onPrivacypolicyClick();
	}

	public static void showPrivacyPolicyDialog(Activity activity, boolean isZh, final OnClickCallBack callBack) {
		final AlertDialog dialog = new AlertDialog.Builder(activity)
				.setMessage(isZh ? "请阅读并同意隐私政策后使用本应用。" : "Please read and agree to the privacy policy to use this app.")
				.setCancelable(false)
				.setPositiveButton(isZh ? "同意" : "Agree", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						callBack.onAgreeClick();
					}
				})
				.setNegativeButton(isZh ? "不同意" : "Disagree", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						callBack.onDisagreeClick();
					}
				})
				.setNeutralButton(isZh ? "隐私政策" : "Privacy policy", null)
				.create();
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface d) {
				dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						callBack.onPrivacypolicyClick();
					}
				});
			}
		});
		dialog.show();
	}
}
