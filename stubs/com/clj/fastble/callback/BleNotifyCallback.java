// Stand-in for FastBLE (com.clj.fastble, not served): told whether notifications of a characteristic were turned on, and given
// each notified value.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
