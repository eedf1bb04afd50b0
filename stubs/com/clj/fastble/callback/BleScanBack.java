// Stand-in for the app's addition to FastBLE (com.clj.fastble, not served): BLEHelper's report of
// scan, connect and permission results (a RESULT_* code and the device).
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

public interface BleScanBack {
    void onScanning(int result, BleDevice bleDevice);
}
