/*
 * Takes a camera UID and checks it. The user can confirm with the next button, the title-bar
 * right2_tv or the keyboard's Next action, and each of these runs inspection. inspection applies
 * the 12 to 20 character length rule and the duplicate check against
 * MainCameraFragment.DeviceList, then starts the capture-login screen for a result with request
 * code 1113. A 1114 reply from that screen is passed back to this screen's caller, and this screen
 * finishes. Touching the root layout, or the field losing focus, hides right2_tv; the root touch
 * also hides the soft keyboard. onActivityResult still fills the field from scanner replies (code
 * 0) and LAN search replies (code 1).
 */
package com.sylato;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.LanSearchResult;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.StringUtils;
import com.wise.telravio7.R;

public class MyActivityMix_AddDeivceIpcMatch_UID_Activity extends BaseActivity implements View.OnClickListener, View.OnLayoutChangeListener
{
	private static String TAG = "MyActivityMix_AddDeivceMatchActivity";


	private ImageView back;
	private TextView title;
	private EditText cameraUidBarcode_et;
	private TextView next_step_tv;
	private TextView right2_tv;
	private ProgressDialog progressdlg = null;
	private LanSearchResult mLanSearchResult;

	private int screenHeight = 0;//屏幕高度
	/**
	 * Set in initView to one third of the screen height; onLayoutChange compares shifts of the
	 * bottom edge against it.
	 */
	private int keyHeight = 0; //软件盘弹起后所占高度阀值
	private View activityRootView;//activity的根视图

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_add_device_uid);
		initView();
	}

	private void initView()
	{
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
		right2_tv = (TextView) findViewById(R.id.right2_tv);
		right2_tv.setText("" + getText(R.string.MyCameraStringMix_XiaYiBu));
		right2_tv.setVisibility(View.GONE);
		right2_tv.setOnClickListener(this);

		title.setText(getResources().getString(R.string.MyCameraStringMix_TianJiaSheXiangJi));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);

		cameraUidBarcode_et = (EditText) findViewById(R.id.camera_uid_barcode_et);
		findViewById(R.id.left_ll).setOnClickListener(this);
		next_step_tv = (TextView) findViewById(R.id.next_step_tv);
		next_step_tv.setOnClickListener(this);

		cameraUidBarcode_et.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
			{
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
			{
			}
		});
		progressdlg = new ProgressDialog(this);

		cameraUidBarcode_et.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				Log.d("", "sssssssssssssssssssss heightDiff=" + actionId);
				// Only IME_ACTION_NEXT is consumed; returning false for other actions leaves them
				// to the editor's default handling.
				if (actionId == EditorInfo.IME_ACTION_NEXT)
				{
					// Clearing focus also fires the focus listener below, which hides right2_tv.
					cameraUidBarcode_et.clearFocus();
					//隐藏软键盘
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive())
					{
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					inspection();
					return true;
				}
				return false;
			}
		});

		activityRootView = findViewById(R.id.activityRoot);

		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		// For example, a 1920-pixel-high display gives a threshold of 640, so only a shift of the
		// bottom edge larger than 640 pixels passes the comparisons in onLayoutChange.
		keyHeight = screenHeight / 3;//1/3屏幕高度
		((RelativeLayout) activityRootView).setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1)
			{
				right2_tv.setVisibility(View.GONE);
				cameraUidBarcode_et.clearFocus();

				InputMethodManager inputMethodManager = (InputMethodManager) MyActivityMix_AddDeivceIpcMatch_UID_Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (null != inputMethodManager && inputMethodManager.isActive())
				{
					try
					{
						// The return value decides whether the touch is consumed; if no view has
						// focus, getCurrentFocus() gives null, and the exception that follows is
						// caught and reported as false.
						return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
					} catch (Exception e)
					{
						return false;
					}
				}
				return false;

			}
		});

		cameraUidBarcode_et.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// Only losing focus is handled; gaining focus does nothing to right2_tv here.
				if (!hasFocus)
					right2_tv.setVisibility(View.GONE);
			}
		});

	}



	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.left_ll:

				finish();
				break;
			case R.id.next_step_tv:
			// The title-bar button and the main button both run the same check.
			case R.id.right2_tv:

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
		progressdlg.show();
		startActivityForResult(new Intent(getApplicationContext(), com.zbar.lib.CaptureActivity.class), 0);
	}

	private void lanSearch()
	{
		Intent mainIntent = new Intent(getApplicationContext(), MyActivityMix_AddDeivceLanSearchActivity.class);
		startActivityForResult(mainIntent, 1);

	}

	private void inspection()
	{
		String cameraBarcode = cameraUidBarcode_et.getText().toString().toUpperCase();
		// The same inclusive range applies: 12 characters pass and 21 fail.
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
			Intent intent = new Intent(MyActivityMix_AddDeivceIpcMatch_UID_Activity.this, MyActivityMix_AddDeivceLoginFromCaptureActivity.class);
			intent.putExtra("cameraUid", cameraBarcode);
			// Request code 1113 lets onActivityResult recognise the reply from the login screen.
			startActivityForResult(intent, 1113);
		}

	}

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

		// Called for every returned request, so the scanner's progress dialog closes even when the
		// scan is cancelled.
		progressdlg.dismiss();
		// A scan result comes with -1 (RESULT_OK).
		if (requestCode == 0 && resultCode == -1)
		{
			Bundle bundle = data.getExtras();
			String result = data.getStringExtra("SCAN_RESULT");
			if (result == null && bundle != null)
			{
				result = bundle.getString("result");
			}

			if (result != null)
			{
				String tempStr = result;
				// For example, "sn:1234-ABCD-5678-EFGH" (22 characters) becomes
				// "1234ABCD5678EFGH", because lowercase letters, ':' and '-' all fail the
				// single-character pattern.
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
			mLanSearchResult = bundle.getParcelable("lanSearchInfo");
			if (mLanSearchResult != null)
			{
				cameraUidBarcode_et.setText(mLanSearchResult.UID);
			}
		} else if (requestCode == 1113 && resultCode == 1114)
		{
			// Only result code 1114 from the login flow is forwarded, with the login screen's
			// data; any other code leaves this screen open so the UID can be changed.
			setResult(resultCode, data);
			finish();
		}
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
	{

		System.out.println(oldLeft + " " + oldTop + " " + oldRight + " " + oldBottom);
		System.out.println(left + " " + top + " " + right + " " + bottom);
		//old是改变前的左上右下坐标点值，没有old的是改变后的坐标点值

		//只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
		if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight))
		{
		} else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight))
		{
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Logs each key code and still calls super, so key dispatch carries on as normal.
		Log.d("", "sssssssssssssssssssss heightDiff=" + event.getKeyCode());
		return super.dispatchKeyEvent(event);
	}
}
