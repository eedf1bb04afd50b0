/*
 * Shows a two-item list of device types to add, a door lock and a doorbell, and launches the
 * voice-wave setup screen when an item is tapped. onCreate reads the intent extras, then initView
 * builds the adapter before initData fills it. The setup screen is started for result with request
 * code 1113. If it answers with result code 1114, this screen passes the same code and data back
 * to its caller and closes.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sylato.adapter.AddDeviceTypeAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.AddDeviceTypeBean;
import com.sylato.yilianap.MyActivityMix_VelbeVoVoiceWaveActivity;
import com.wise.telravio7.R;
import com.yanzhenjie.recyclerview.cehua.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_SelectDeviceAddTypeManagerActivity extends BaseActivity implements View.OnClickListener {


    private SwipeRecyclerView swipe_recycleview;

  /**
   * Filled once by initData and handed to the adapter, so it holds exactly two entries for each
   * instance.
   */
  private List<AddDeviceTypeBean> mAddDeviceTypeBeanList = new ArrayList<>();

  private AddDeviceTypeAdapter mAddDeviceTypeAdapter;
  private ImageView left_iv;
  private int addType;
  private boolean hasAdd;
  private int enterType;
  private boolean isLowPowerDevice;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mylayout_m20210508_activity_add_devicetypeselect);
    // Defaults to -1 when the caller sent no extra, and is forwarded unchanged to the setup
    // screen.
    addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
    hasAdd = getIntent().getBooleanExtra("hasAdd",false);
    isLowPowerDevice = getIntent().getBooleanExtra("isLowPowerDevice", false);
    enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
    initView();
    // initData calls setData on the adapter that initView creates, so reversing these two calls
    // would fail with a null adapter.
    initData();
  }

  private void initData() {
    AddDeviceTypeBean mAddDeviceTypeBean = new AddDeviceTypeBean();
    mAddDeviceTypeBean.setDeviceName("" + getString(R.string.MyCameraStringMix_ZhiNengMenSuo));
    mAddDeviceTypeBean.setSrcImageId(R.drawable.image_findmycamera_eyedot_home_pics_door_lock);
    // The list shows the door lock (type 3) first and the doorbell (type 2) second.
    mAddDeviceTypeBean.setDeviceType(3);
    this.mAddDeviceTypeBeanList.add(mAddDeviceTypeBean);


    AddDeviceTypeBean mAddDeviceTypeBean1 = new AddDeviceTypeBean();
    mAddDeviceTypeBean1.setDeviceName("" + getString(R.string.MyCameraStringMix_ZhiNengMenLing));
    mAddDeviceTypeBean1.setSrcImageId(R.drawable.image_findmycamera_add_pics_doorbell);
    mAddDeviceTypeBean1.setDeviceType(2);
    this.mAddDeviceTypeBeanList.add(mAddDeviceTypeBean1);

    this.mAddDeviceTypeAdapter.setData(mAddDeviceTypeBeanList);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  public void initView() {
    //设置title
    TextView title = findViewById(com.libs.R.id.title);
    title.setText(getString(R.string.MyCameraStringMix_TianJiaSheBei));

    swipe_recycleview = findViewById(R.id.swipe_recycleview);
    this.mAddDeviceTypeAdapter = new AddDeviceTypeAdapter(this);
    // The listener field is set by its initializer before onCreate runs, so the adapter never
    // receives null here.
    this. mAddDeviceTypeAdapter.setFingerLockUserInterface(mAddDeviceTypeAdapterInterface);
    swipe_recycleview.setLayoutManager(new LinearLayoutManager(this));
    swipe_recycleview.setAdapter(this.mAddDeviceTypeAdapter);

    findViewById(R.id.title_line).setVisibility(View.VISIBLE);

    //返回按钮
    left_iv = (ImageView) findViewById(R.id.back);
    left_iv.setImageResource(R.drawable.image_findmycamera_selector_back_img);
    left_iv.setVisibility(View.VISIBLE);
    // The click is registered on the surrounding left container rather than on the back image
    // itself.
    findViewById(R.id.left_ll).setOnClickListener(this);
  }


  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.left_ll:
        finish();
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a 1114 result from the 1113 request is acted on, and 1113 is the code used when
    // launching the setup screen. Any other result leaves this screen open.
    if(resultCode == 1114 && requestCode == 1113){
      setResult(1114,data);
      finish();
    }
  }

  /**
   * Each tap starts the setup screen with hasAdd set to true, the received addType and a fixed
   * entry value.
   */
  AddDeviceTypeAdapter.AddDeviceTypeAdapterInterface mAddDeviceTypeAdapterInterface = new AddDeviceTypeAdapter.AddDeviceTypeAdapterInterface(){
    @Override
    public void onItemClick(AddDeviceTypeBean mAddDeviceTypeBean) {

      Intent intent = new Intent(MyActivityMix_SelectDeviceAddTypeManagerActivity.this, MyActivityMix_VelbeVoVoiceWaveActivity.class);
      intent.putExtra("hasAdd",true);
      intent.putExtra("ADDTYPE_CONFIG_STR", addType);
      // The entry-way extra is always the fixed value 0xF0 (240) here.
      intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 0xF0);
      startActivityForResult(intent, 1113);
    }
  };



}
