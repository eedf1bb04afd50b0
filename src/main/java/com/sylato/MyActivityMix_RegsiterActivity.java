/*
 * A registration screen that checks the form locally and then makes two chained server calls. On
 * start, and whenever the image is tapped, it fetches a captcha image URL with an authid and shows
 * the image. Pressing register runs passVaildCheck, asks for a temporary token for the user name,
 * and on a 200 reply passes the token pair to registerUser. registerUser sends the user name,
 * password, captcha code and mAuthid. mAuthid links the latest captcha fetch to the registration
 * request.
 */
package com.sylato;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.sylato.base.BaseActivity;
import com.sylato.http.HttpClient;
import com.sylato.util.LogHelper;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class MyActivityMix_RegsiterActivity extends BaseActivity implements View.OnClickListener {
	private EditText mEdtRegUserName, mEdtRegPassword, mEdtRegRePassword;
	private EditText mEdtValidCode;
	private MyProgressBar mProgressBar;
	private HttpClient mHttpClient;
	
	private ImageView mImgValidCode;
	private ProgressBar mImgProgressBar;
	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;
	/**
	 * Replaced from the "authid" field on every captcha fetch and sent with the typed code in
	 * registerUser, so it always matches the most recently fetched image.
	 */
	protected String mAuthid;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_regisiter);
		setTitle(R.string.MyCameraStringMix_ZhuCe);
		Button btnRegister = (Button) findViewById(R.id.regButton);
		btnRegister.setOnClickListener(this);
		
		mImageLoader = ImageLoader.getInstance();
		{
			DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
	    	builder.cacheInMemory();
	    	mOptions = builder.build();
		}
		mImgValidCode = (ImageView) findViewById(R.id.imgValidCode);
		mImgValidCode.setOnClickListener(this);
		mImgProgressBar = (ProgressBar) findViewById(R.id.imgProgressBar);
		
    	mEdtRegUserName = (EditText) findViewById(R.id.reg_username);
    	mEdtRegPassword = (EditText) findViewById(R.id.reg_password);
		mEdtRegRePassword = (EditText) findViewById(R.id.reg_repassword);
		mEdtValidCode = (EditText) findViewById(R.id.edtValidCode);
		
		mProgressBar = new MyProgressBar(this);
		mHttpClient = new HttpClient();
		
		// Loads the first captcha right away, so an image and mAuthid are usually ready before the
		// user can submit.
		getVerificationURL();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regButton:
			startDoRegister();
			break;
		case R.id.imgValidCode:
			getVerificationURL();
			break;
		default:
			break;
		}
	}

	private void startDoRegister() {
		if (passVaildCheck()) {
			requestTemporaryTokenAndRegister();
		}
	}

	private boolean passVaildCheck() {
		String email = mEdtRegUserName.getText().toString();
		String pwd = mEdtRegPassword.getText().toString();
		String rePwd = mEdtRegRePassword.getText().toString();
		String validCode = mEdtValidCode.getText().toString();
		if (email==null || email.equals("")) {
			getHelper().showMessage(R.string.MyCameraStringMix_ZhangHuBuKeWeiKong);
			return false;
		} else if (email.length() > 20) {
			getHelper().showMessage(R.string.MyCameraStringMix_ZhangHuZhangDuGuoZhang1_20W);
			return false;
		} else if (!validateEmail(email)) {
			getHelper().showMessage(R.string.MyCameraStringMix_ZhangHuGeShiCuoWu);
			return false;
		}else if (pwd==null || pwd.equals("")) {
			getHelper().showMessage(R.string.MyCameraStringMix_MiMaBuKeWeiKong);
			return false;
		} else if (pwd.length()<6 || pwd.length()>24) {
			getHelper().showMessage(R.string.MyCameraStringMix_MiMaZhangDuCuoWu6_24W);
			return false;
		} else if (rePwd==null || rePwd.equals("")) {
			getHelper().showMessage(R.string.MyCameraStringMix_QueRenMiMaBuKeWK);
			return false;
		} else if (!pwd.equals(rePwd)) {
			getHelper().showMessage(R.string.MyCameraStringMix_QueRenMiMaYuMiMBF);
			return false;
		} else if (validCode==null || validCode.length()<=0) {
			getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuYanZhengMa);
			return false;
		} else {
			return true;
		}
	}
	
	

	/**
	 * Uses its own HttpClient only for the token request. optString yields an empty string when
	 * Token or Token_secret is absent. The progress bar shown in onStart is dismissed later by
	 * registerUser's handlers or by this request's failure handler.
	 */
	private void requestTemporaryTokenAndRegister() {
		HttpClient httpClient = new HttpClient();
		String userName = mEdtRegUserName.getText().toString().trim();
		httpClient.requestTemporaryToken(userName, new JsonHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				mProgressBar.show();
			}
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				if (statusCode == 200) {
					String token = response.optString("Token");
					String tokenSecret = response.optString("Token_secret");
					registerUser(token, tokenSecret);
				}
			}
			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				e.printStackTrace();
				mProgressBar.dismiss();
				getHelper().showMessage(R.string.MyCameraStringMix_ZhuCeShiBai);
			}
		});
	}

	/**
	 * Hides the image and shows the spinner while the URL and then the image load. Both failure
	 * overloads, and the image listener's complete and failed callbacks, bring the image view back
	 * so it can be tapped again.
	 */
	private void getVerificationURL() {
		mImgProgressBar.setVisibility(View.VISIBLE);
		mImgValidCode.setVisibility(View.GONE);
		mHttpClient.getVerificationURL(new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				super.onSuccess(statusCode, response);
				String imgUrl = response.optString("url");
				mAuthid = response.optString("authid");
				LogHelper.d("url",imgUrl);
				
				
				// Only the complete and failed callbacks change visibility. The started and
				// cancelled callbacks do nothing.
				mImageLoader.displayImage(imgUrl, mImgValidCode, mOptions, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						mImgProgressBar.setVisibility(View.GONE);
						mImgValidCode.setVisibility(View.VISIBLE);
					}
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						mImgProgressBar.setVisibility(View.GONE);
						mImgValidCode.setVisibility(View.VISIBLE);
					}
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						
					}
				});
				
			}
			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				super.onFailure(e, errorResponse);
				mImgProgressBar.setVisibility(View.GONE);
				mImgValidCode.setVisibility(View.VISIBLE);
			}
			@Override
			public void onFailure(Throwable e, String content) {
				super.onFailure(e, content);
				mImgProgressBar.setVisibility(View.GONE);
				mImgValidCode.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Puts the token pair on the shared mHttpClient before submitting, then re-reads and trims the
	 * form fields. Success needs state true and reason equal to 0x70 (112). A missing state reads
	 * as false and a missing reason reads as 0, so either one counts as failure.
	 */
	protected void registerUser(String sToken, String sTocken_secret) {
		mHttpClient.setToken(sToken, sTocken_secret);
		String userName = mEdtRegUserName.getText().toString().trim();
		String password = mEdtRegPassword.getText().toString().trim();
		String validCode = mEdtValidCode.getText().toString().trim();
		mHttpClient.regsiterUser(userName, password, validCode, mAuthid, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				super.onSuccess(statusCode, response);
				mProgressBar.dismiss();
				LogHelper.d("url","return:" + response.toString());
				String strState = response.toString();
				if (strState!=null) {
					boolean state = response.optBoolean("state");
					int nCode = response.optInt("reason");
					if (state && nCode==0x70) {
		        		getHelper().showMessage(R.string.MyCameraStringMix_ZhuCeChengGong);
		        		finish();
					} else {
						String strMsg = getResources().getString(R.string.MyCameraStringMix_ZhuCeShiBai);
						getHelper().showMessage(strMsg);
						
						// After a rejected attempt, a new captcha and authid are fetched and the
						// typed code is cleared, so the next try pairs a fresh code with the new
						// mAuthid.
						getVerificationURL();
						LogHelper.d("url","return:" + strState);
						
						mEdtValidCode.setText("");
		        	}
				}
			}
			@Override
			public void onFailure(int statusCode, Throwable e,
					JSONObject errorResponse) {
				super.onFailure(statusCode, e, errorResponse);
				mProgressBar.dismiss();
				// A transport or HTTP failure also refreshes the captcha, the same as a rejected
				// response.
				getVerificationURL();
				getHelper().showMessage(R.string.MyCameraStringMix_ZhuCeShiBai);
			}
		});
	}
	
	private boolean validateEmail(String strEmail) {
		if (TextUtils.isEmpty(strEmail)) {
			return false;
		}
		
		String REGEX_EMAIL = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(REGEX_EMAIL);
		Matcher m = p.matcher(strEmail);
		return m.matches();
	}
}
