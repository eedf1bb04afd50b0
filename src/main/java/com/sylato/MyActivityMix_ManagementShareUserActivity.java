/*
 * Lists the users a camera is shared with and lets the user remove one share. On each resume the
 * screen registers itself with RetrofitRxJavaNetWorkUtils, clears dataList and requests the share
 * list for dev_uid. It also sends a note-info request to the camera channel, using
 * getAllNoteInfoNew when the camera's mBIpcType is 1. The reply arrives in getSharelistCallback,
 * which refills dataList, hands it to ShareUserAdapter and posts a refresh through mHandler. When
 * the adapter reports a chosen share through mChangePro, that share is deleted on the server and
 * the list is requested again.
 */
package com.sylato;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolia.wheel.adapter.ShareUserAdapter;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ShareDevice;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.util.LogHelper;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_ManagementShareUserActivity extends BaseActivity implements View.OnClickListener,RetrofitRxjavaDeviceIneterface{
	private ImageView back;
	private ShareDevice mNoteInfoData;

	private boolean isOpenMotion,isOpenInfrared,isOpenRemote;

	private ImageView motion_notify_img,infrared_notify_img,Remote_control_img;

	private MyCamera mMyCamera;
	private TextView title;
	private String dev_uid;

	private ListView push_management_msg_lv;
	private ShareUserAdapter mAdapter;
	private List<ShareDevice> dataList =new ArrayList<ShareDevice>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mylayout_m20210508_shareuser_management);

		initView();

	}

	@Override
	protected void onResume() {
		super.onResume();
		setCallBack();

		if(dataList!=null&&dataList.size()>0){
			dataList.clear();
		}

		// If no camera was found for dev_uid, mMyCamera is null and the request falls through to
		// getAllNoteInfo.
		if(mMyCamera!=null && mMyCamera.mBIpcType==1){
			CPPPPIPCChannelManagement.getInstance().getAllNoteInfoNew(dev_uid);			
		}else{
			CPPPPIPCChannelManagement.getInstance().getAllNoteInfo(dev_uid);
        }
	}

	private void initView() {
		dev_uid=this.getIntent().getStringExtra("uid");
		mMyCamera = CPPPPChannelManagement.getInstance().getexistCamera(dev_uid);

		back = (ImageView) findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		findViewById(R.id.left_ll).setOnClickListener(this);

		title=(TextView) this.findViewById(com.libs.R.id.title);
		title.setText(getString(R.string.MyCameraStringMix_FenXiangYongHuGuanLi));
		back.setVisibility(View.VISIBLE);

		push_management_msg_lv=(ListView) this.findViewById(R.id.push_management_msg_lv);

		// The adapter receives dev_uid and, on the next line, mChangePro, which is how it reports
		// back to this activity when the user acts on a row.
		mAdapter  = new ShareUserAdapter(MyActivityMix_ManagementShareUserActivity.this,dev_uid);
        mAdapter.setChangePro(mChangePro);
		push_management_msg_lv.setAdapter(mAdapter);

	}


	// removes the chosen share and reloads the share list
	private ShareUserAdapter.ChangePro mChangePro = new ShareUserAdapter.ChangePro() {
		@Override
		public void changeOnePro(String key, ShareDevice mTempDevice) {
			Log.i("oop","changeOnePro========"+mTempDevice);

			// The chosen share is kept in mNoteInfoData, and its userid and mDevUID fields
			// identify which share to delete.
			mNoteInfoData=mTempDevice;
            RetrofitRxJavaNetWorkUtils.getInstance().delShareDevice(mNoteInfoData.userid,mNoteInfoData.mDevUID);

            // The list is requested again straight after the delete request, and the new result
            // comes back through getSharelistCallback.
            RetrofitRxJavaNetWorkUtils.getInstance().getAllShareDevices(false, dev_uid);

		}
	};

	
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.left_ll:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	public void setCallBack(){

		//设置分享列表回调并请求分享列表
        if(MainCameraFragment.loginUserUI()) {
            RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(this);
        }
        RetrofitRxJavaNetWorkUtils.getInstance().getAllShareDevices(false, dev_uid);
	}

	//更新控件
	public Handler mHandler = new Handler(){

		public void handleMessage(Message msg) {
			// Message codes: 999 refreshes the list and shows the success toast, 1000 shows the
			// failure toast, 998 only refreshes, and 1 hands dataList to the adapter.
			switch (msg.what) {
			case 999:
				mAdapter.notifyDataSetChanged();
				ToastUtils.showShort(MyActivityMix_ManagementShareUserActivity.this, getString(R.string.MyCameraStringMix_XiuGaiChengGong));
				break;
			case 1000:
				ToastUtils.showShort(MyActivityMix_ManagementShareUserActivity.this, getString(R.string.MyCameraStringMix_XiuGaiShiBai));
				break;

			case 998:

				mAdapter.notifyDataSetChanged();
				break;

			case 1:
				mAdapter.setData(dataList);
				break;
		default:
			break;
		}
		
	}
	};

    /**
     * The other listener methods are empty, so results of other device operations are ignored on
     * this screen.
     */
    @Override
    public void addDeviceCallback(String resultJson, boolean isSuccess) {

    }

    @Override
    public void editDevicePropertiesCallback(boolean isSuccess) {

    }

    @Override
    public void delDeviceCallback(String mUid, boolean isSuccess) {

    }

    @Override
    public void changeDevicePwdCallback(String data, boolean isSuccess) {

    }

    @Override
    public void addShareDeviceCallback(String data, boolean isSuccess) {

    }

    @Override
    public void getAllDeviceListCallback(List<DeviceInfo> mDataList) {

    }

    @Override
    public void getSharelistCallback(List<ShareDevice> mList) {

                // The list is replaced rather than merged, so repeated replies do not duplicate
                // rows. The refresh is posted to mHandler so that notifyDataSetChanged runs on the
                // main thread.
                dataList.clear();
        dataList.addAll(mList);
        LogHelper.d("mList>>>>>>>"+mList.size());
                mAdapter.setData(dataList);
                mHandler.sendEmptyMessage(998);
    }

    @Override
    public void getDeviceInfoCallback(DeviceInfo mDataInfo) {

    }
}
