/*
 * Shows a page of rows whose taps start activities or open confirmation dialogs, plus a logout
 * button that is shown only when the current user is logged in. Dialogs come from the base class
 * helper, and each dialog callback acts only when the user confirms. A tap is routed through
 * onClick to an activity start or to one of the private helpers.
 */
package com.sylato.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rensatra.app.ui.Activity_0604_AboutVersionActivity;
import com.sylato.MyActivityMix_CameraInitSettingActivity;
import com.sylato.MyActivityMix_CameraUpgradeActivity;
import com.sylato.MyActivityMix_DeviceListActivity;
import com.sylato.MyActivityMix_SmartLockLoginActivity;
import com.sylato.MyActivityMix_WelcomeGuideActivity;
import com.sylato.base.BaseContentFragment;
import com.sylato.manager.UserManager;
import com.sylato.util.ShowDialogCallback;
import com.wise.telravio7.R;

public class MoreFragment extends BaseContentFragment implements View.OnClickListener{
	
	 @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set in onCreate, before any view exists, through the base class setTitle.
        setTitle(R.string.MyCameraStringMix_GengDuo);
    }
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                             Bundle savedInstanceState) {
	        // Registers ten views with this listener; taps on ids that have no case in onClick,
	        // such as rlAccountSetting, do nothing.
	        View view = View.inflate(getActivity(), R.layout.mylayout_m20210508_more, null);
	        view.findViewById(R.id.btnLogout).setOnClickListener(this);
	        view.findViewById(R.id.rlAccountSetting).setOnClickListener(this);
	        view.findViewById(R.id.rlInitSetting).setOnClickListener(this);
	        view.findViewById(R.id.rlAbout).setOnClickListener(this);
	        view.findViewById(R.id.rlUserFeekback).setOnClickListener(this);
	        view.findViewById(R.id.rlVersionUpdate).setOnClickListener(this);
	        view.findViewById(R.id.rlAppRecommend).setOnClickListener(this);
	        view.findViewById(R.id.rlAppIntroduce).setOnClickListener(this);
	        view.findViewById(R.id.rlCameraUpgrade).setOnClickListener(this);
			view.findViewById(R.id.rlAddDevice).setOnClickListener(this);
	        // Logout is hidden rather than removed when the user is not logged in; getUser must
	        // return non-null here.
	        if (!UserManager.getInstance().getUser().isLogin()) {
				view.findViewById(R.id.btnLogout).setVisibility(View.GONE);
			}
	        return view;
	    }

	/**
	 * Asks for confirmation first and opens initial camera setup only if the user accepts; it
	 * makes no connection check.
	 */
	private void doAutoFirstWifiSetting() {
        getHelper().showDialog(getString(R.string.MyCameraStringMix_ShouCiPeiZhi), getString(R.string.MyCameraStringMix_QingQueRenSheXiangJiCYLDSSZT), new ShowDialogCallback() {
            @Override
            public void callback(boolean isOK) {
                if (isOK) {
                    Intent intent = new Intent(getActivity(), MyActivityMix_CameraInitSettingActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * When isConnectedToMyAp is false, a dialog offers the system Wi-Fi settings from
     * getWifiSettingIntent; otherwise setup opens directly.
     */
    private void doCameraSetting(){
            if (!getHelper().isConnectedToMyAp()) {
                getHelper().showDialog(getString(R.string.MyCameraStringMix_TiShi), getString(R.string.MyCameraStringMix_QingXianLianJieShouJiZSXJDWiFinWiFiMCMyAP), new ShowDialogCallback() {
                    @Override
                    public void callback(boolean isOK) {
                        if (isOK) {
                            startActivity(getHelper().getWifiSettingIntent());
                        }
                    }
                });
            }else {
                startActivity(new Intent(getActivity(), MyActivityMix_CameraInitSettingActivity.class));
            }
    }

	/**
	 * Uses the same connection check and gives the same outcomes as doCameraSetting; the
	 * rlInitSetting row calls this one.
	 */
	private void doFirstWifiSetting() {
			if (!getHelper().isConnectedToMyAp()) {
				getHelper().showDialog(getString(R.string.MyCameraStringMix_TiShi), getString(R.string.MyCameraStringMix_QingXianLianJieShouJiZSXJDWiFinWiFiMCMyAP), new ShowDialogCallback() {
					@Override
					public void callback(boolean isOK) {
						if (isOK) {
							startActivity(getHelper().getWifiSettingIntent());
						}
					}
				});
			}else {
                startActivity(new Intent(getActivity(), MyActivityMix_CameraInitSettingActivity.class));
            }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rlAddDevice:
				// 切换到设备列表界面
				Intent deviceListIntent = new Intent(getActivity(), MyActivityMix_DeviceListActivity.class);
				// The searchType extra 0 is passed unchanged to the device list activity.
				deviceListIntent.putExtra("searchType", 0);
				startActivity(deviceListIntent);
				break;
			case R.id.rlInitSetting:

				doFirstWifiSetting();
				break;
			case R.id.rlAbout:
				Intent intent = new Intent(getActivity(),Activity_0604_AboutVersionActivity.class);
				startActivity(intent);
				break;
			case R.id.rlCameraUpgrade:
				Intent upgradintent = new Intent(getActivity(),MyActivityMix_CameraUpgradeActivity.class);
				startActivity(upgradintent);
				break;
	
			case R.id.rlAppIntroduce:
				Intent introduceIntent = new Intent(getActivity(), MyActivityMix_WelcomeGuideActivity.class);
				// The is_introduce extra is set to true for the guide activity to read.
				introduceIntent.putExtra("is_introduce", true);
				startActivity(introduceIntent);
				break;
	
			case R.id.btnLogout:
				doLogout();
				break;
		}
	}

	private void doLogout() {
		// On confirm the user is logged out and cleared before the host is finished. finish only
		// schedules destruction, so getActivity still returns the host when the login intent is
		// built and started.
		getHelper().showDialog(getString(R.string.MyCameraStringMix_TiShi), getString(R.string.MyCameraStringMix_QueDingTuiChuDengLu), new ShowDialogCallback() {
			@Override
			public void callback(boolean isOK) {
				if (isOK) {
					UserManager.getInstance().getUser().logout();
					UserManager.getInstance().setUser(null);
					getActivity().finish();
					Intent intent = new Intent(getActivity(),MyActivityMix_SmartLockLoginActivity.class);
					startActivity(intent);
				}
			}
		});
	}
}
