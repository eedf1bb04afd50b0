/*
 * Hosts a barcode scan screen. A capture manager from the scanning library is built over the bound
 * scanner view, configured from the launching intent and saved state, and started decoding. Each
 * lifecycle, state-saving and permission callback is then forwarded to it, so it must exist before
 * onResume runs. A button toggles the camera torch, tracked in a local flag, after the device
 * reports a flash feature.
 */
package com.rensatra.app.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.libs.utils.Class_0604_LogUtil;
import com.wise.telravio7.R;

public class Activity_0604_CustomCaptureActivity extends Activity_0604_WithBackActivity{
    @BindView(R.id.id_0604_decoratedBarcodeView)
    DecoratedBarcodeView barcodeScannerView;
    @BindView(R.id.id_0604_zxing_viewfinder_view)
    ViewfinderView viewfinderView;
    private CaptureManager capture;

    /**
     * Mirrors the torch state this screen has set; it starts false and only changeFlashLight
     * changes it.
     */
    private boolean isOpenFlash;

    @Override
    protected void f0604initWidget(Bundle bundle) {
        super.f0604initWidget(bundle);
        // Runs after super so the bound views exist; passing the bundle lets the manager restore
        // its state after recreation.
        capture = new CaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), bundle);
        capture.decode();
        Class_0604_LogUtil.e("hasFlash: "+hasFlash());
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view sees the key first; the activity's default handling runs only when it
        // returns false.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.id_0604_bt_flash)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_0604_bt_flash:
                changeFlashLight();
                break;
        }
    }

    /**
     * 控制闪光灯开关
     */
    public void changeFlashLight() {
        // Without a flash feature the torch is never touched, the flag keeps its value and only a
        // short message is shown.
        if(!hasFlash()){
            Toast.makeText(this,R.string.offlinestring_,Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isOpenFlash) {
            isOpenFlash = true;
            barcodeScannerView.setTorchOn();
        } else {
            isOpenFlash = false;
            barcodeScannerView.setTorchOff();
        }
    }
    private boolean hasFlash() {
       return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_custom_capture;
    }
}
