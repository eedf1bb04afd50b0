// Stand-in for FastBLE's BleManager (com.clj.fastble, not served): scans, connects (with retries
// and a time-out), reads, writes in 20-byte packets, turns notifications on and off, reads RSSI
// and sets the MTU, all through android.bluetooth; callbacks come on the main thread.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleManager {
    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int PACKET = 20;
    private static final BleManager INSTANCE = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new HashMap<>();
    private final List<BleDevice> found = new ArrayList<>();
    private Context context;
    private BluetoothAdapter adapter;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private boolean log;
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime = 10000;
    private long operateTimeout = 5000;
    private ScanCallback scanCallback;
    private BleScanCallback bleScanCallback;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    private void log(String msg) {
        if (log) Log.d(TAG, msg);
    }

    private static BleException error(int code, String description) {
        return new BleException(code, description);
    }

    public void scan(final BleScanCallback callback) {
        // A scan that is still running is cancelled here, so its callback gets onScanFinished, and
        // the new scan starts. FastBLE instead refuses a second scan with onScanStarted(false)
        // until the first one ends.
        cancelScan();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            callback.onScanStarted(false);
            return;
        }
        found.clear();
        bleScanCallback = callback;
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                main.post(() -> {
                    if (bleScanCallback != callback) return;
                    BleDevice device = new BleDevice(result.getDevice());
                    callback.onLeScan(device);
                    for (BleDevice d : found) {
                        if (d.getMac().equals(device.getMac())) return;
                    }
                    found.add(device);
                    log("scanned " + device.getMac());
                    callback.onScanning(device);
                });
            }
        };
        scanner.startScan(scanCallback);
        callback.onScanStarted(true);
        if (scanRule.getScanTimeOut() > 0) {
            main.postDelayed(() -> {
                if (bleScanCallback == callback) cancelScan();
            }, scanRule.getScanTimeOut());
        }
    }

    public void cancelScan() {
        if (scanCallback == null) return;
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) scanner.stopScan(scanCallback);
        BleScanCallback callback = bleScanCallback;
        scanCallback = null;
        bleScanCallback = null;
        callback.onScanFinished(new ArrayList<>(found));
    }

    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        if (adapter == null || !adapter.isEnabled()) {
            callback.onConnectFail(bleDevice, error(BleException.ERROR_CODE_OTHER, "Bluetooth not enabled"));
            return;
        }
        Link old = links.remove(bleDevice.getMac());
        if (old != null) old.close();
        Link link = new Link(bleDevice, callback);
        links.put(bleDevice.getMac(), link);
        callback.onStartConnect();
        link.open();
    }

    private Link connected(BleDevice bleDevice) {
        Link link = bleDevice == null ? null : links.get(bleDevice.getMac());
        return link != null && link.connected ? link : null;
    }

    public boolean isConnected(BleDevice bleDevice) {
        return connected(bleDevice) != null;
    }

    public void disconnect(BleDevice bleDevice) {
        Link link = bleDevice == null ? null : links.get(bleDevice.getMac());
        if (link != null && link.gatt != null) {
            link.active = true;
            link.gatt.disconnect();
        }
    }

    public void disconnectAllDevice() {
        for (Link link : new ArrayList<>(links.values())) {
            disconnect(link.device);
        }
    }

    /** Closes every connection without further callbacks. */
    public void destroy() {
        cancelScan();
        for (Link link : links.values()) {
            link.close();
        }
        links.clear();
    }

    public boolean requestConnectionPriority(BleDevice bleDevice, int priority) {
        Link link = connected(bleDevice);
        return link != null && link.gatt.requestConnectionPriority(priority);
    }

    public void read(BleDevice bleDevice, String service, String characteristic, BleReadCallback callback) {
        Link link = connected(bleDevice);
        BluetoothGattCharacteristic chr = link == null ? null : link.find(service, characteristic);
        if (chr == null || !link.gatt.readCharacteristic(chr)) {
            callback.onReadFailure(error(BleException.ERROR_CODE_OTHER, "characteristic not readable"));
            return;
        }
        link.await("r" + chr.getUuid(), callback);
    }

    public void write(BleDevice bleDevice, String service, String characteristic, byte[] data, BleWriteCallback callback) {
        Link link = connected(bleDevice);
        BluetoothGattCharacteristic chr = link == null ? null : link.find(service, characteristic);
        if (chr == null || data == null || data.length == 0) {
            callback.onWriteFailure(error(BleException.ERROR_CODE_OTHER, "characteristic not writable or no data"));
            return;
        }
        List<byte[]> packets = new ArrayList<>();
        for (int i = 0; i < data.length; i += PACKET) {
            packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + PACKET)));
        }
        link.write(chr, new Write(packets, callback));
    }

    public void notify(BleDevice bleDevice, String service, String characteristic, BleNotifyCallback callback) {
        Link link = connected(bleDevice);
        BluetoothGattCharacteristic chr = link == null ? null : link.find(service, characteristic);
        BluetoothGattDescriptor descriptor = chr == null ? null : chr.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null || !link.gatt.setCharacteristicNotification(chr, true)) {
            callback.onNotifyFailure(error(BleException.ERROR_CODE_OTHER, "characteristic can not notify"));
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!link.gatt.writeDescriptor(descriptor)) {
            callback.onNotifyFailure(error(BleException.ERROR_CODE_GATT, "descriptor write refused"));
            return;
        }
        link.notifies.put(chr.getUuid(), callback);
        link.await("d" + chr.getUuid(), callback);
    }

    public boolean stopNotify(BleDevice bleDevice, String service, String characteristic) {
        Link link = connected(bleDevice);
        BluetoothGattCharacteristic chr = link == null ? null : link.find(service, characteristic);
        if (chr == null) return false;
        link.notifies.remove(chr.getUuid());
        BluetoothGattDescriptor descriptor = chr.getDescriptor(CLIENT_CONFIG);
        if (!link.gatt.setCharacteristicNotification(chr, false) || descriptor == null) return false;
        descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        return link.gatt.writeDescriptor(descriptor);
    }

    public void readRssi(BleDevice bleDevice, BleRssiCallback callback) {
        Link link = connected(bleDevice);
        if (link == null || !link.gatt.readRemoteRssi()) {
            callback.onRssiFailure(error(BleException.ERROR_CODE_OTHER, "not connected"));
            return;
        }
        link.await("rssi", callback);
    }

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        Link link = connected(bleDevice);
        // Any mtu goes straight to requestMtu here. FastBLE fails onSetMTUFailure at once for a
        // value above 512 or below 23.
        if (link == null || !link.gatt.requestMtu(mtu)) {
            callback.onSetMTUFailure(error(BleException.ERROR_CODE_OTHER, "not connected"));
            return;
        }
        link.await("mtu", callback);
    }

    /** A write in packets, the next one sent when the last is acknowledged. */
    private static class Write {
        final List<byte[]> packets;
        final BleWriteCallback callback;
        int sent;

        Write(List<byte[]> packets, BleWriteCallback callback) {
            this.packets = packets;
            this.callback = callback;
        }
    }

    /** Tells a waiting callback that its operation failed. */
    private static void fail(Object callback, BleException e) {
        if (callback instanceof BleReadCallback) ((BleReadCallback) callback).onReadFailure(e);
        else if (callback instanceof Write) ((Write) callback).callback.onWriteFailure(e);
        else if (callback instanceof BleNotifyCallback) ((BleNotifyCallback) callback).onNotifyFailure(e);
        else if (callback instanceof BleRssiCallback) ((BleRssiCallback) callback).onRssiFailure(e);
        else if (callback instanceof BleMtuChangedCallback) ((BleMtuChangedCallback) callback).onSetMTUFailure(e);
    }

    /** One device's GATT connection and the operations waiting for its answers. */
    private class Link extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        final Map<UUID, BleNotifyCallback> notifies = new HashMap<>();
        final Map<String, Object> waiting = new HashMap<>();
        final Runnable connectTimeout = () -> failed(error(BleException.ERROR_CODE_TIMEOUT, "connect time-out"));
        BluetoothGatt gatt;
        boolean connected;
        boolean active;
        int retries = reConnectCount;

        Link(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        void open() {
            log("connect " + device.getMac());
            gatt = device.getDevice().connectGatt(context, scanRule.isAutoConnect(), this, BluetoothDevice.TRANSPORT_LE);
            main.postDelayed(connectTimeout, connectOverTime);
        }

        void close() {
            main.removeCallbacks(connectTimeout);
            waiting.clear();
            if (gatt != null) gatt.close();
            connected = false;
        }

        void failed(BleException e) {
            close();
            if (links.get(device.getMac()) != this) return;
            if (retries-- > 0) {
                main.postDelayed(() -> {
                    if (links.get(device.getMac()) == this) open();
                }, reConnectInterval);
            } else {
                links.remove(device.getMac());
                callback.onConnectFail(device, e);
            }
        }

        BluetoothGattCharacteristic find(String service, String characteristic) {
            BluetoothGattService s = gatt.getService(UUID.fromString(service));
            return s == null ? null : s.getCharacteristic(UUID.fromString(characteristic));
        }

        /** Keeps the callback of an operation until its answer, or fails it after the operate time-out. */
        void await(final String key, final Object cb) {
            waiting.put(key, cb);
            main.postDelayed(() -> {
                if (waiting.get(key) == cb) fail(waiting.remove(key), error(BleException.ERROR_CODE_TIMEOUT, "operate time-out"));
            }, operateTimeout);
        }

        /** The waiting callback of an answered operation, or null. */
        Object answered(String key) {
            return waiting.remove(key);
        }

        void write(BluetoothGattCharacteristic chr, Write w) {
            chr.setValue(w.packets.get(w.sent));
            if (!gatt.writeCharacteristic(chr)) {
                w.callback.onWriteFailure(error(BleException.ERROR_CODE_GATT, "write refused"));
                return;
            }
            await("w" + chr.getUuid(), w);
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            main.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED && connected) {
                    close();
                    links.remove(device.getMac());
                    callback.onDisConnected(active, device, g, status);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    failed(error(BleException.ERROR_CODE_GATT, "connect failed, status " + status));
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            main.post(() -> {
                main.removeCallbacks(connectTimeout);
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    failed(error(BleException.ERROR_CODE_GATT, "service discovery failed, status " + status));
                    return;
                }
                connected = true;
                log("connected " + device.getMac());
                callback.onConnectSuccess(device, g, status);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, final BluetoothGattCharacteristic chr, final int status) {
            main.post(() -> {
                Write w = (Write) answered("w" + chr.getUuid());
                if (w == null) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    w.callback.onWriteFailure(error(BleException.ERROR_CODE_GATT, "write failed, status " + status));
                    return;
                }
                w.sent++;
                w.callback.onWriteSuccess(w.sent, w.packets.size(), w.packets.get(w.sent - 1));
                if (w.sent < w.packets.size()) write(chr, w);
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, final BluetoothGattCharacteristic chr, final int status) {
            final byte[] value = chr.getValue();
            main.post(() -> {
                BleReadCallback cb = (BleReadCallback) answered("r" + chr.getUuid());
                if (cb == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onReadSuccess(value);
                else cb.onReadFailure(error(BleException.ERROR_CODE_GATT, "read failed, status " + status));
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, final BluetoothGattDescriptor descriptor, final int status) {
            main.post(() -> {
                BleNotifyCallback cb = (BleNotifyCallback) answered("d" + descriptor.getCharacteristic().getUuid());
                if (cb == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onNotifySuccess();
                else cb.onNotifyFailure(error(BleException.ERROR_CODE_GATT, "notify failed, status " + status));
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, final BluetoothGattCharacteristic chr) {
            final byte[] value = chr.getValue();
            main.post(() -> {
                BleNotifyCallback cb = notifies.get(chr.getUuid());
                if (cb != null) cb.onCharacteristicChanged(value);
            });
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, final int rssi, final int status) {
            main.post(() -> {
                BleRssiCallback cb = (BleRssiCallback) answered("rssi");
                if (cb == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onRssiSuccess(rssi);
                else cb.onRssiFailure(error(BleException.ERROR_CODE_GATT, "RSSI read failed, status " + status));
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, final int mtu, final int status) {
            main.post(() -> {
                BleMtuChangedCallback cb = (BleMtuChangedCallback) answered("mtu");
                if (cb == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onMtuChanged(mtu);
                else cb.onSetMTUFailure(error(BleException.ERROR_CODE_GATT, "MTU change failed, status " + status));
            });
        }
    }
}
