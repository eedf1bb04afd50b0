/*
 * Offers three test actions: open camera setup, refresh an OAuth access token over HTTP, and pick
 * a video from the system picker. The token response and the picked file path are only logged. The
 * pick result comes back through onActivityResult, matched by PICK_VIDEO_REQUEST_CODE.
 */
package com.sylato.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sylato.MyActivityMix_CameraInitSettingActivity;
import com.sylato.base.BaseContentFragment;
import com.sylato.http.HttpClient;
import com.sylato.util.LogHelper;
import com.wise.telravio7.R;

import org.apache.http.Header;

public class OtherFragment extends BaseContentFragment implements View.OnClickListener{

	/**
	 * Request code that ties the video pick started in onClick to its result in onActivityResult.
	 */
	private static final int PICK_VIDEO_REQUEST_CODE = 99;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.mylayout_m20210508_other, null);
		view.findViewById(R.id.wifiButton).setOnClickListener(this);
		view.findViewById(R.id.youkuOAuthButton).setOnClickListener(this);
		view.findViewById(R.id.uploadToYouku).setOnClickListener(this);
		view.findViewById(R.id.refreshToken).setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wifiButton:
			startActivity(new Intent(getActivity(),MyActivityMix_CameraInitSettingActivity.class));
			break;
			
		case R.id.refreshToken:
			doRefreshToken();
			break;
			
		case R.id.uploadToYouku:
			Intent intent3 = new Intent();
			intent3.setAction(Intent.ACTION_PICK);
			intent3.setType("video/*");
			// Opens the system picker filtered to video types; the choice arrives later in
			// onActivityResult.
			startActivityForResult(intent3, PICK_VIDEO_REQUEST_CODE);
			break;
		}
	}
	
	/**
	 * Posts a refresh_token grant form to the token endpoint asynchronously. Success logs the
	 * response body and failure prints the stack trace; nothing is stored.
	 */
	private void doRefreshToken() {
		HttpClient client = new HttpClient();
		RequestParams params = new RequestParams();
		params.add("client_id", "YOUR_CLIENT_ID");
		params.add("client_secret", "YOUR_CLIENT_SECRET");
		params.add("grant_type", "refresh_token");
		params.add("refresh_token", "YOUR_REFRESH_TOKEN");
		client.post("https://openapi.youku.com/v2/oauth2/token/", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				LogHelper.d("content",content);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable error) {
				super.onFailure(statusCode, headers, content, error);
				error.printStackTrace();
			}

		});
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// Acts only on a confirmed pick for this request code; cancelled picks and other requests
		// get only the base class handling.
		if (resultCode == Activity.RESULT_OK && requestCode == PICK_VIDEO_REQUEST_CODE) {
			Uri uri = data.getData();
			String filePath = null;
			// Content URIs are resolved through the media store query below; any other scheme uses
			// the URI's own path.
			if (uri != null && "content".equals(uri.getScheme())) {
				// Reads the file path through the legacy DATA column; a null or empty cursor
				// leaves the path unset.
				Cursor cursor = getActivity().getContentResolver().query(uri, new String[] { MediaStore.Video.Media.DATA }, null, null, null);
				if (cursor != null) {
					try {
						if (cursor.moveToFirst()) {
							filePath = cursor.getString(0);
						}
					} finally {
						cursor.close();
					}
				}
			} else {
				filePath = uri.getPath();
			}
			// Logs the path, which stays null when the query returns no cursor or no row.
			LogHelper.d("filePath",filePath);
			
		}
	}
}
