/*
 * Shows a camera's firmware version information and offers an upgrade. onCreate loads the "device"
 * extra, looks up its camera, wires the views with the upgrade button hidden, and shows progress
 * through getVersions. getNewestVersion sends a version to an update servlet and reads the JSON
 * code. On code 1 it fills in the new version and notes and reveals the upgrade button. On the
 * other codes, or on failure, it reports that the version is current or that the lookup failed.
 * Tapping upgrade asks for confirmation.
 */
package com.sylato;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.CameraManager;
import com.sylato.util.ShowDialogCallback;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyActivityMix_CameraUpgradeActivity extends BaseActivity implements
		View.OnClickListener {

	private Button btnUpgrade;
	private TextView tvCurrentVersionNo;
	private TextView tvNewVersionNo;
	private TextView tvCameraUpgradeMemo;
	/**
	 * The handler turns this message code into a cannot-connect message; other codes get the
	 * default handling.
	 */
	protected static final int FAILED_TO_GET_INFO_MESSAGE = -1999;
	
	/**
	 * Stays null until a code 1 response supplies the download URL.
	 */
	private String updateUrl;

	/**
	 * Created without an explicit looper, so it runs on the thread that constructs the activity,
	 * the main thread, and may update views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			msg.getData().getByteArray("data");
			if (msg.what == FAILED_TO_GET_INFO_MESSAGE) {
				getHelper().showMessage(
						R.string.MyCameraStringMix_WuFaLianJieDaoSheXJ);
			} else {
				super.handleMessage(msg);
			}
		}
	};

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		updateUrl = null;

		setTitle(R.string.MyCameraStringMix_SheXiangJiShengJiShaoHJZQDY3FZ);
		setContentView(R.layout.mylayout_m20210508_camera_upgrade);
	
		mProgressBar = new MyProgressBar(this);
		
		mDevice = (DeviceInfo) this.getIntent().getSerializableExtra("device");
		myCamera = CameraManager.getCamera(mDevice);

		tvCurrentVersionNo = (TextView) this
				.findViewById(R.id.tvCurrentVersionNo);
		tvNewVersionNo = (TextView) this.findViewById(R.id.tvNewVersionNo);
		tvCameraUpgradeMemo = (TextView) this
				.findViewById(R.id.tvCameraUpgradeMemo);

		btnUpgrade = (Button) this.findViewById(R.id.btnUpgrade);
		
		btnUpgrade.setVisibility(View.GONE);

		btnUpgrade.setOnClickListener(this);

		
		getVersions();
	}

	private MyProgressBar mProgressBar;

	private DeviceInfo mDevice;
	private MyCamera myCamera;
	private boolean currentVersionLoaded = false;
	private boolean newestVersionLoaded = false;

	private void getVersions() {
		// Progress stays visible until a response or failure in getNewestVersion dismisses it.
		mProgressBar.show();
		// 获取当前版本
		getCurrentVersion();
	}

	private void getCurrentVersion() {
	}

	private void getNewestVersion(String version) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// The query sends method=update, a fixed project name and the version being checked.
		params.put("method", "update");
		params.put("projectName", "ipc_h10");
		params.put("version", version);

		client.get("http://updates.example/upload/UpdateServlet", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {
						// Dismissed first so every success path clears the progress bar, including
						// codes other than 1, 0 and -1, which show nothing else.
						mProgressBar.dismiss();
						super.onSuccess(statusCode, headers, response);
						int code = response.optInt("code");

						// 如果不是最新版本或者是最新版本
						if (code == 1) {
							// 有可能更新
							updateUrl = response.optString("url");
							String version = response.optString("version");
							String desc = response.optString("desc");
							tvNewVersionNo.setText(version);
							tvCameraUpgradeMemo.setText(desc);

							btnUpgrade.setVisibility(View.VISIBLE);
						} else if (code == -1) {
							getHelper().showMessage(
									R.string.MyCameraStringMix_HuoQuZuiXinBanBenXXSB);
						} else if (code == 0) {
							getHelper()
									.showMessage(
											R.string.MyCameraStringMix_DangQianYiShiZuiXinBB);
							// Here version is the method parameter, the version sent in the
							// request, because the version read from the response belongs only to
							// the code 1 branch.
							tvNewVersionNo.setText(version);
							String msg = response.optString("msg");
							tvCameraUpgradeMemo.setText(msg);
						}
					}

					@Override
					public void onFailure(int statusCode, Throwable throwable,
										  JSONObject errorResponse) {
						super.onFailure(statusCode, throwable, errorResponse);
						// A network or parse failure also dismisses progress and shows the same
						// lookup-failed message as code -1.
						mProgressBar.dismiss();
						throwable.printStackTrace();
						getHelper()
								.showMessage(
										R.string.MyCameraStringMix_HuoQuZuiXinBanBenXXSB);
					}

				});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnUpgrade:
			doUpgrade();
			
			break;
			case R.id.left_ll:
				finish();
				break;
		}
	}

	private void doUpgrade() {
		getHelper()
				.showDialog(
						getString(R.string.MyCameraStringMix_TiShi),
						getString(R.string.MyCameraStringMix_QueDingJinXingGuJianSJ),
						new ShowDialogCallback() {
							@Override
							public void callback(boolean result) {
							}
						});
	}

	/**
	 * Builds a string with one char per byte and no charset decoding; bytes are signed, so 0x41
	 * becomes 'A' but 0xFF (-1) widens to char U+FFFF rather than U+00FF.
	 */
	private static String byteArrayToString(byte[] bytes) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			char c = (char) bytes[i];
			result.append(c);
		}
		return result.toString();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (myCamera != null) {
		}
	}

}
