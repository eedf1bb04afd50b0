// Stand-in for FastBLE (com.clj.fastble, not served): a device seen in a scan.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    /**
     * Keeps no RSSI or scan record, unlike FastBLE's BleDevice, which offers getRssi and
     * getScanRecord.
     */
    private final BluetoothDevice device;
    /** Marks a device the app has already added (its list shows a marker for it). */
    public boolean hasadd;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return device.getName();
    }

    public String getMac() {
        return device.getAddress();
    }
}
