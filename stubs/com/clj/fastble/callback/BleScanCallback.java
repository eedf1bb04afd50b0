// Stand-in for FastBLE (com.clj.fastble, not served): told of a scan's start, of every
// advertisement (onLeScan), of each new device (onScanning) and of the devices found at its end.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    public void onLeScan(BleDevice bleDevice) {
    }

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
