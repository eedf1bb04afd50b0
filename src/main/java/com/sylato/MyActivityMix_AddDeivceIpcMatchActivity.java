/*
 * Collects a camera UID for adding a device: the user can type it, scan a barcode, or pick it from
 * a LAN search, and it is checked before the camera login screen opens. Scans and searches are
 * started for results with request codes 0 and 1. onActivityResult writes what they return into
 * the UID field, so every source ends in the same text box and goes through the same inspection
 * check. A UID is rejected if its length is outside 12 to 20 characters or if it matches a device
 * already in MainCameraFragment.DeviceList.
 */
package com.sylato;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tutk.IOTC.LanSearchResult;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.StringUtils;
import com.wise.telravio7.R;

public class MyActivityMix_AddDeivceIpcMatchActivity extends BaseActivity implements View.OnClickListener
{
	private static String TAG = "MyActivityMix_AddDeivceMatchActivity";

	private ImageView back;
	private TextView title;
	private EditText cameraUidBarcode_et;
	/**
	 * Created once in initView and shown while the scanner runs; onActivityResult dismisses it
	 * whenever any result comes back.
	 */
	private ProgressDialog progressdlg = null;

	private LanSearchResult mLanSearchResult;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_add_device_match);
		initView();
	}

	private void initView()
	{
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);

		title.setText(getResources().getString(R.string.MyCameraStringMix_TianJiaSheXiangJi));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);

		cameraUidBarcode_et = (EditText) findViewById(R.id.camera_uid_barcode_et);
		findViewById(R.id.left_ll).setOnClickListener(this);
		findViewById(R.id.camera_uid_delete).setOnClickListener(this);
		findViewById(R.id.next_step_tv).setOnClickListener(this);
		findViewById(R.id.indicator_no_light_tv).setOnClickListener(this);

		findViewById(R.id.ll_scan_barcode).setOnClickListener(this);
		findViewById(R.id.ll_lan_search).setOnClickListener(this);

		progressdlg = new ProgressDialog(this);

	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.left_ll:

				finish();
				break;
			case R.id.camera_uid_delete:

				cameraUidBarcode_et.setText("");
				break;
			case R.id.next_step_tv:

				inspection();
				break;
			case R.id.ll_scan_barcode:

				scanBarCode();
				break;
			case R.id.ll_lan_search:

				lanSearch();
				break;
		}
	}

	private void scanBarCode()
	{
		progressdlg.setMessage(getResources().getString(R.string.MyCameraStringMix_TianJiaSheXiangJi));
		progressdlg.setCancelable(false);
		// The dialog cannot be cancelled, so it covers the screen until the dismiss in
		// onActivityResult closes it after the scanner returns.
		progressdlg.show();
		startActivityForResult(new Intent(getApplicationContext(), com.zbar.lib.CaptureActivity.class), 0);
	}

	private void lanSearch()
	{
		Intent mainIntent = new Intent(getApplicationContext(), MyActivityMix_AddDeivceIpcLanSearchActivity.class);
		startActivityForResult(mainIntent, 1);

	}

	private void inspection()
	{
		// Upper-casing means the length check, the duplicate lookup and the extra all see, for
		// example, "abcd1234efgh" as "ABCD1234EFGH".
		String cameraBarcode = cameraUidBarcode_et.getText().toString().toUpperCase();
		// Accepts 12 through 20 characters inclusive, so an 11-character entry and a 21-character
		// entry both show the same message and stop here.
		if (cameraBarcode.length() > 20 || cameraBarcode.length() < 12)
		{
			getHelper().showMessage(R.string.MyCameraStringMix_BianHaoBiXuShuRu20GZF);
			return;
		}

		if (checkCameraUid(cameraBarcode))
		{
			getHelper().showMessage(R.string.MyCameraStringMix_GaiSheYingJiYiCunZQSRLYGBH);
		} else
		{
			Intent intent = new Intent(MyActivityMix_AddDeivceIpcMatchActivity.this, MyActivityMix_AddDeivceLoginCameraActivity.class);
			intent.putExtra("cameraUid", cameraBarcode);
			startActivity(intent);
		}
	}

	/**
	 * Checks every device in the shared list without regard to case and returns true at the first
	 * UID match; an empty list gives false.
	 */
	private boolean checkCameraUid(String cameraUid)
	{
		boolean flag = false;

		for (DeviceInfo deviceInfo : MainCameraFragment.DeviceList)
		{
			if (cameraUid.equalsIgnoreCase(deviceInfo.UID))
			{
				flag = true;
				break;
			}
		}

		return flag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Runs for every returned request, including a cancelled scan, so the dialog opened by
		// scanBarCode closes once the scanner comes back.
		progressdlg.dismiss();
		if (requestCode == 1113 && resultCode == 1114)
		{
			setResult(requestCode, data);
			finish();
		}

		// The scan result is only read when the scanner returns RESULT_OK.
		if (requestCode == 0 && resultCode == RESULT_OK)
		{
			Bundle bundle = data.getExtras();
			// Reads "SCAN_RESULT" first and falls back to the bundle's "result" key, so the field
			// is filled whichever key the scanner replies with.
			String result = data.getStringExtra("SCAN_RESULT");
			if (result == null && bundle != null)
			{
				result = bundle.getString("result");
			}

			if (result != null)
			{
				String tempStr = result;

				// Results longer than 20 characters keep only uppercase letters and digits, for
				// example "uid:ABCD-1234-EFGH-5678" (23 characters) becomes "ABCD1234EFGH5678";
				// shorter results reach the replaceStr call unchanged.
				if (tempStr.length() > 20)
				{
					//替换字符串手机端解决方案
					String str = "";
					for (int i = 0; i < tempStr.length(); i++)
					{
						if (tempStr.substring(i, i + 1).matches("[A-Z0-9]{1}"))
							str += tempStr.substring(i, i + 1);
					}
					tempStr = str;
				}
				cameraUidBarcode_et.setText(StringUtils.replaceStr(tempStr, "-", ""));
			}
		} else if (requestCode == 1 && resultCode == -1)//Lan search
		{
			Bundle bundle = data.getExtras();
			// The LAN search screen returns its pick as the parcelable "lanSearchInfo"; only its
			// UID goes into the field.
			mLanSearchResult = bundle.getParcelable("lanSearchInfo");
			if (mLanSearchResult != null)
			{
				cameraUidBarcode_et.setText(mLanSearchResult.UID);
			}
		}
	}

}
