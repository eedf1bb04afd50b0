/*
 * Wraps the FastBle BleManager singleton to find one BLE device by name, connect to it, and
 * exchange framed byte messages over fixed GATT characteristics. getInstance creates the single
 * process-wide helper and sets the OPENBLE gate once; init must run before scanning, and
 * scanCtl(true, activity) goes through a location-permission check into startScan. When a scanned
 * device's name contains connectName, connect is called, and on success the device is stored in
 * bleDevice, which every read, notify and write method then uses. Outgoing frames share one
 * layout: 0x6A in byte 0, total length in byte 1, a per-message value in byte 3 and an
 * inverted-XOR checksum in the last byte, written to characteristic fff3. Some senders repeat on
 * background threads until a stop method, setWifiConnecteding(false) or destroy clears their flag,
 * and scan and connection outcomes reach the caller as RESULT_* codes through the registered
 * BleScanBack.
 */
package com.clj.blesample;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleScanBack;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.UIFuntionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BLEHelper {
    /**
     * Master gate checked at the top of init, destroy, scanCtl and most senders; getInstance sets
     * it once when the instance is first created, so later changes to the UIFuntionUtil flags are
     * not picked up by that method.
     */
    public static boolean OPENBLE = false;
    /**
     * Byte codes grouped in pairs: each request code is followed by its response code one higher
     * (2/3, 4/5, 6/7, 8/9), with 1 standing alone.
     */
    public static final byte DB_BT_CMD_TYPE_AP_INIT_OK = 0x01;
    public static final byte DB_BT_CMD_TYPE_AP_GET_STATE_REQ = 0x02;
    public static final byte DB_BT_CMD_TYPE_AP_GET_STATE_RSP = 0x03;
    public static final byte DB_BT_CMD_TYPE_SET_WIFI_MODE_REQ = 0x04;
    public static final byte DB_BT_CMD_TYPE_SET_WIFI_MODE_RSP = 0x05;
    public static final byte DB_BT_CMD_TYPE_SET_APMODE_WIFI_INFO_REQ = 0x06;
    public static final byte DB_BT_CMD_TYPE_SET_APMODE_WIFI_MODE_RSP = 0x07;
    public static final byte DB_BT_CMD_TYPE_GET_APMODE_WIFI_INFO_REQ = 0x08;
    public static final byte DB_BT_CMD_TYPE_GET_APMODE_WIFI_INFO_RSP = 0x09;
    private final static String TAG = "BLE";
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile BLEHelper instance;
    /**
     * Result codes passed as the first argument of BleScanBack.onScanning. The scan and connected
     * codes are positive and the failure, disconnect and no-permission codes are negative, so a
     * listener can branch on the sign.
     */
    public static final int RESULT_SCANE = 6;
    public static final int RESULT_CONNECTED = 5;
    public static final int RESULT_DISCONNECTED = -2;
    public static final int RESULT_CONNECTFAIL = -1;
    public static final int RESULT_NOPERMISSION = -3;
    /**
     * Single listener for scan hits and connection events; every callback null-checks it, so
     * events arriving while it is unset are dropped, and destroy clears it.
     */
    BleScanBack mBleScanBack;

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    /**
     * Only assigned in onConnectSuccess and cleared in destroy, so all GATT operations target the
     * most recently connected device; a disconnect does not clear it, and the isConnected checks
     * are what stop writes to a dropped link.
     */
    private BleDevice bleDevice;
    /**
     * Reflects the last notify request made through this helper: true after subscribing and false
     * after bleControlStopNotify or a null callback.
     */
    public boolean setNotifyCallback = false;

    /**
     * Needs OPENBLE on. The manager is initialised with the application context first, then tuned
     * on the same singleton: 10 reconnect attempts 1000 ms apart, and 20000 ms limits for
     * connecting and for each operation. The scan rule is installed last so it applies to every
     * later startScan.
     */
    public void init() {
        if (!OPENBLE) return;
        LogHelper.d(" onScanning     init:");
        BleManager.getInstance().init(MyActivityMix_UbiaApplication.get());
        BleManager.getInstance().enableLog(true)
                .setReConnectCount(10, 1000)
                .setConnectOverTime(20000)
                .setOperateTimeout(20000);
        setScanRule();
    }

    public static BLEHelper getInstance() {
        if (instance == null) {
            synchronized (BLEHelper.class) {
                if (instance == null) {
                    // The gate is decided only here, inside the lock, so concurrent first callers
                    // agree on one value.
                    if (UIFuntionUtil.isOnlyHunting() && UIFuntionUtil.isGoBLESearch())
                        OPENBLE = true;
                    else OPENBLE = false;
                    instance = new BLEHelper();
                }
            }
        }
        return instance;
    }

    private String connectName = "";

    /**
     * Stops both repeating sender loops and the Wi-Fi resend loop by clearing their flags; those
     * loops only see the change at their next check, after their current sleep. It then
     * disconnects, cancels scanning and tears down the manager, and finally drops the listener and
     * device reference so later senders fail their isConnected check.
     */
    public void destroy() {
        if (!OPENBLE) return;
        LogHelper.d(" destroy     uninit:");
        BLEHelper.getInstance().stopbleGetUIDSend();
        BLEHelper.getInstance().stopbleGetAPStateSend();
        BLEHelper.getInstance().setWifiConnecteding(false);
        BleManager.getInstance().disconnect(bleDevice);
        BleManager.getInstance().cancelScan();
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();

        BleManager.getInstance().stopNotify(bleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff4-0000-1000-8000-00805f9b34fb");
        mBleScanBack = null;
        bleDevice = null;
    }

    /**
     * No name, address or service filter is set, so every advertising device reaches onScanning
     * and the name matching happens there. Auto-connect is off, because connect is called
     * explicitly.
     */
    private void setScanRule() {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setAutoConnect(false)
                .setScanTimeOut(0)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * With enable true the scan only starts once location permission is available, either now or
     * later through onRequestPermissionsResult; with false it cancels any running scan.
     */
    public void scanCtl(boolean enable, Activity ac) {
        if (!OPENBLE) return;
        LogHelper.d("BLEHelper onScanning     ac:" + ac);
        if (enable) {
            checkBLEPermissions(ac);
        } else {
            BleManager.getInstance().cancelScan();
        }
    }

    /**
     * Reads characteristic fff1 of service fff0; the result arrives asynchronously in the caller's
     * callback. If no device is connected, nothing happens and the callback is never invoked.
     */
    public void bleControlReadWifi(BleReadCallback bleReadCallback) {
        if (!BleManager.getInstance().isConnected(bleDevice)) return;
        BleManager.getInstance().read(
                bleDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff1-0000-1000-8000-00805f9b34fb",
                bleReadCallback);
    }

    /**
     * A null callback means unsubscribe. Both paths need a live connection, so while disconnected
     * the flag stays unchanged.
     */
    public void bleControlNotify(BleNotifyCallback bleNotifyCallback) {
        if (!BleManager.getInstance().isConnected(bleDevice)) return;
        if (bleNotifyCallback != null) {
            BleManager.getInstance().notify(
                    bleDevice,
                    "0000fff0-0000-1000-8000-00805f9b34fb",
                    "0000fff4-0000-1000-8000-00805f9b34fb",
                    bleNotifyCallback);
            setNotifyCallback = true;
        } else {
            bleControlStopNotify();
            setNotifyCallback = false;
        }
    }

    public void bleControlStopNotify() {
        LogHelper.d("BLEHelper", "BLEHelper bleControlStopNotify");
        if (!BleManager.getInstance().isConnected(bleDevice)) return;
        BleManager.getInstance().stopNotify(bleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff4-0000-1000-8000-00805f9b34fb");
        setNotifyCallback = false;
    }

    UUID[] serviceUuids = null;

    public boolean isWifiConnecteding() {
        return wifiConnecteding;
    }

    public void setWifiConnecteding(boolean wifiConnecteding) {
        this.wifiConnecteding = wifiConnecteding;
    }

    boolean wifiConnecteding = false;

    /**
     * Builds a 73-byte frame: the name's bytes go at offsets 8 to 39 and the password's at 40 to
     * 71, each cut to 32 bytes, with unused bytes left zero. The length byte, 73, fits in one
     * signed byte. getBytes uses the platform default charset, so multibyte characters take
     * several slots; for example, a 40-character ASCII name keeps only its first 32 characters.
     */
    public void bleWifiControlSend(String wifiName, String wifiPw) {
        if (!OPENBLE) return;
        byte[] datas = new byte[73];
        datas[0] = 0x6A;
        datas[1] = (byte) datas.length;
        datas[3] = 34;
        byte[] wifiBytes = wifiName.getBytes();
        byte[] wifiPwBytes = wifiPw.getBytes();
        if (wifiBytes.length < 32) {
            System.arraycopy(wifiBytes, 0, datas, 8, wifiBytes.length);
        } else {
            System.arraycopy(wifiBytes, 0, datas, 8, 32);
        }
        if (wifiPwBytes.length < 32) {
            System.arraycopy(wifiPwBytes, 0, datas, 8 + 32, wifiPwBytes.length);
        } else {
            System.arraycopy(wifiPwBytes, 0, datas, 8 + 32, 32);
        }

        // inverted XOR checksum in the last byte
        byte check = (byte) 0x00;

        for (int i = 0; i < datas.length; i++) {
            check = (byte) (check ^ datas[i]);
        }
        check = (byte) ((~check) & 0xFF);
        datas[datas.length - 1] = check;
        // The frame is built even when nothing is connected, but it is only sent if a link exists
        // at this point.
        boolean connected = BleManager.getInstance().isConnected(bleDevice);
        if (!connected) return;
        // Resend loop flag: the thread keeps writing the same frame every 3 seconds until
        // setWifiConnecteding(false) or destroy clears it, or until the link drops.
        wifiConnecteding = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // connected is always true inside the thread, since the method returned otherwise,
                // so only the flag and the per-pass isConnected check end the loop.
                while (connected && wifiConnecteding) {
                    SystemClock.sleep(3 * 1000);
                    if (!BleManager.getInstance().isConnected(bleDevice)) return;
                    LogHelper.d(TAG, getLogInfo("Ble write>>>>>>>>>>>>>"));
                    BleManager.getInstance().write(
                            bleDevice,
                            "0000fff0-0000-1000-8000-00805f9b34fb",
                            "0000fff3-0000-1000-8000-00805f9b34fb",
                            datas,
                            new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {

                                    LogHelper.e(TAG, (bleDevice != null ? bleDevice.getName() : "") + "  write data success");
                                }

                                @Override
                                public void onWriteFailure(final BleException exception) {
                                    LogHelper.e(TAG, (bleDevice != null ? bleDevice.getName() : "") + " write data onWriteFailure, current  exception:" + exception.toString());
                                }
                            });
                }
            }
        }).start();
    }

    /**
     * Takes a caller-built frame and overwrites its last byte in place with the checksum, so the
     * caller's array changes. The XOR also covers that last byte's old value, so the checksum
     * depends on it being zero beforehand. The array needs at least one element, or the last-byte
     * index is negative.
     */
    public void bleSend(final byte[] datas) {
        if (!OPENBLE) return;
        byte check = (byte) 0x00;

        for (int i = 0; i < datas.length; i++) {
            check = (byte) (check ^ datas[i]);
        }
        check = (byte) ((~check) & 0xFF);
        datas[datas.length - 1] = check;
        boolean connected = BleManager.getInstance().isConnected(bleDevice);
        if (!connected) return;
        LogHelper.e(TAG, "going write data success, current data:" + HexUtil.formatHexString(datas, true));
        // The write runs on a worker after a 500 ms pause, so the call returns at once. The write
        // itself does not recheck the connection.
        ThreadUtil.INST.excute(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(500);
                LogHelper.d(TAG, getLogInfo("Ble write>>>>>>>>>>>>>"));
                BleManager.getInstance().write(
                        bleDevice,
                        "0000fff0-0000-1000-8000-00805f9b34fb",
                        "0000fff3-0000-1000-8000-00805f9b34fb",
                        datas,
                        new BleWriteCallback() {
                            @Override
                            public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                                LogHelper.e(TAG, (bleDevice != null ? bleDevice.getName() : "") + " write data success, current data:" + HexUtil.formatHexString(justWrite, true));
                            }

                            @Override
                            public void onWriteFailure(final BleException exception) {
                                LogHelper.e(TAG, (bleDevice != null ? bleDevice.getName() : "") + " write data onWriteFailure, current  exception:" + exception.toString());
                            }
                        });
            }
        });
    }

    /**
     * Element 0 of the trace is getLogInfo and element 1 is the method that called it, so index 2
     * names the frame one above that caller. For the write loops, that frame is whatever invoked
     * their run method.
     */
    public static final String getLogInfo(String msg) {
        StackTraceElement ste = new Exception().getStackTrace()[2];
        return String.format("com.wise.telravio7  File:%s, Function:%s, Line:%d, ThreadId:%d, %s", ste.getFileName(), ste.getMethodName(), ste.getLineNumber(), Thread.currentThread().getId(), msg);
    }

    /**
     * Sends one 9-byte frame with 0x2e in byte 3 and all other payload bytes zero. Worked
     * checksum: 0x6A XOR 0x09 = 0x63, XOR 0x2E = 0x4D, and inverting gives 0xB2 in byte 8.
     */
    public void bleDeviceState() {           // 设备状态
        if (!OPENBLE) return;
        byte[] datas = new byte[9];
        datas[0] = 0x6A;
        datas[1] = (byte) datas.length;
        datas[3] = 0x2e;
        // inverted XOR checksum in the last byte
        byte check = (byte) 0x00;
        for (int i = 0; i < datas.length; i++) {
            check = (byte) (check ^ datas[i]);
        }
        check = (byte) ((~check) & 0xFF);
        datas[datas.length - 1] = check;
        boolean connected = BleManager.getInstance().isConnected(bleDevice);
        if (!connected) return;
        if (bleDevice == null) return;
        LogHelper.d(TAG, getLogInfo("Ble write>>>>>>>>>>>>>"));
        BleManager.getInstance().write(
                bleDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff3-0000-1000-8000-00805f9b34fb",
                datas,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                        LogHelper.e(TAG, (bleDevice != null ? bleDevice.getName() : "") + " write data success, current data:" + HexUtil.formatHexString(justWrite, true));
                    }

                    @Override
                    public void onWriteFailure(final BleException exception) {
                        LogHelper.e(TAG, (bleDevice != null ? bleDevice.getName() : "") + " write data onWriteFailure, current  exception:" + exception.toString());
                    }
                });
    }

    /**
     * Sends two frames in order: first the same 9-byte frame as bleDeviceState, then a 10-byte
     * frame with 0x30 in byte 3 and type in byte 8. Only type's low 8 bits are kept.
     */
    public void bleReboot(int type) {
        if (!OPENBLE) return;
        byte[] datas = new byte[9];
        datas[0] = 0x6A;
        datas[1] = (byte) datas.length;
        datas[3] = 0x2e;
        // inverted XOR checksum in the last byte
        byte check = (byte) 0x00;
        for (int i = 0; i < datas.length; i++) {
            check = (byte) (check ^ datas[i]);
        }
        check = (byte) ((~check) & 0xFF);
        datas[datas.length - 1] = check;
        byte[] datas1 = new byte[10];
        datas1[0] = 0x6A;
        datas1[1] = (byte) datas1.length;
        datas1[3] = 0x30;
        datas1[8] = (byte) type;
        // inverted XOR checksum in the last byte
        byte check2 = (byte) 0x00;
        for (int i = 0; i < datas1.length; i++) {
            check2 = (byte) (check2 ^ datas1[i]);
        }
        check2 = (byte) ((~check2) & 0xFF);
        datas1[datas1.length - 1] = check2;

        boolean connected = BleManager.getInstance().isConnected(bleDevice);
        if (!connected) return;
        if (bleDevice == null) return;
        LogHelper.d(TAG, getLogInfo("Ble write>>>>>>>>>>>>>"));
        BleManager.getInstance().write(
                bleDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff3-0000-1000-8000-00805f9b34fb",
                datas,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                        LogHelper.e(TAG, (bleDevice != null ? bleDevice.getName() : "") + " write data success, current data:" + HexUtil.formatHexString(justWrite, true));
                    }

                    @Override
                    public void onWriteFailure(final BleException exception) {
                        LogHelper.e(TAG, (bleDevice != null ? bleDevice.getName() : "") + " write data onWriteFailure, current  exception:" + exception.toString());
                    }
                });

        // The 500 ms pause between the two writes runs on the calling thread, so the caller is
        // blocked for that time.
        SystemClock.sleep(500);
        LogHelper.d(TAG, getLogInfo("Ble write>>>>>>>>>>>>>"));
        BleManager.getInstance().write(
                bleDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff3-0000-1000-8000-00805f9b34fb",
                datas1,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                        LogHelper.e(TAG, (bleDevice != null ? bleDevice.getName() : "") + " write data success, current data:" + HexUtil.formatHexString(justWrite, true));
                    }

                    @Override
                    public void onWriteFailure(final BleException exception) {
                        LogHelper.e(TAG, (bleDevice != null ? bleDevice.getName() : "") + " write data onWriteFailure, current  exception:" + exception.toString());
                    }
                });
    }

    /**
     * Loop flag for bleGetUIDSend, cleared by stopbleGetUIDSend and destroy.
     */
    boolean sendGetUID = false;

    public void stopbleGetUIDSend() {
        sendGetUID = false;
    }

    /**
     * Repeats a 9-byte frame (44 in byte 3) on a worker thread. Each pass waits 200 ms, writes,
     * then waits 3000 ms, so writes come about every 3.2 s until the flag is cleared or the link
     * drops.
     */
    public void bleGetUIDSend() {
        if (!OPENBLE) return;
        byte[] datas = new byte[9];
        datas[0] = 0x6A;
        datas[1] = (byte) datas.length;
        datas[3] = 44;

        // inverted XOR checksum in the last byte
        byte check = (byte) 0x00;

        for (int i = 0; i < datas.length; i++) {
            check = (byte) (check ^ datas[i]);
        }
        check = (byte) ((~check) & 0xFF);
        datas[datas.length - 1] = check;
        final boolean connected = BleManager.getInstance().isConnected(bleDevice);
        if (!connected) return;
        ThreadUtil.INST.excute(new Runnable() {
            @Override
            public void run() {
                // The flag is raised inside the task, so a stop call made before the task begins
                // running is overridden by this assignment.
                sendGetUID = true;
                while (connected && sendGetUID) {
                    // Checked at the top of each pass: a disconnect ends the task silently,
                    // without a callback to the listener.
                    if (!BleManager.getInstance().isConnected(bleDevice) || bleDevice == null) return;
                    SystemClock.sleep(200);
                    LogHelper.d(TAG, getLogInfo("Ble write>>>>>>>>>>>>>"));
                    BleManager.getInstance().write(
                            bleDevice,
                            "0000fff0-0000-1000-8000-00805f9b34fb",
                            "0000fff3-0000-1000-8000-00805f9b34fb",
                            datas,
                            new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {

                                    LogHelper.e(TAG, (bleDevice != null ? bleDevice.getName() : "") + " write data success, current data:" + HexUtil.formatHexString(justWrite, true));
                                }

                                @Override
                                public void onWriteFailure(final BleException exception) {
                                    LogHelper.e(TAG, (bleDevice != null ? bleDevice.getName() : "") + " write data onWriteFailure, current  exception:" + exception.toString());
                                }
                            });
                    SystemClock.sleep(3000);

                }
            }
        });
    }

    /**
     * Loop flag for bleGetAPStateSend, cleared by stopbleGetAPStateSend and destroy.
     */
    boolean sendGetApState = false;

    public void stopbleGetAPStateSend() {
        sendGetApState = false;
    }

    /**
     * The 11-byte frame has 42 in byte 3 and 2 in byte 8, with a zero length byte, which is the
     * same bytes bleCmdSend((byte) 2, null) would build. It is resent on a worker roughly every 4
     * seconds: 3 s before each write and 1 s after.
     */
    public void bleGetAPStateSend() {
        if (!OPENBLE) return;
        byte[] datas = new byte[11];
        datas[0] = 0x6A;
        datas[1] = (byte) datas.length;
        datas[3] = 42;

        datas[8] = 2;

        // inverted XOR checksum in the last byte
        byte check = (byte) 0x00;

        for (int i = 0; i < datas.length; i++) {
            check = (byte) (check ^ datas[i]);
        }
        check = (byte) ((~check) & 0xFF);
        datas[datas.length - 1] = check;
        final boolean connected = BleManager.getInstance().isConnected(bleDevice);
        if (!connected) return;
        ThreadUtil.INST.excute(new Runnable() {
            @Override
            public void run() {
                sendGetApState = true;
                while (connected && sendGetApState) {
                    if (!BleManager.getInstance().isConnected(bleDevice) || bleDevice == null)
                        return;
                    SystemClock.sleep(3 * 1000);
                    LogHelper.d(TAG, getLogInfo("Ble write>>>>>>>>>>>>>"));
                    BleManager.getInstance().write(
                            bleDevice,
                            "0000fff0-0000-1000-8000-00805f9b34fb",
                            "0000fff3-0000-1000-8000-00805f9b34fb",
                            datas,
                            new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {

                                    LogHelper.e(TAG, (bleDevice != null ? bleDevice.getName() : "") + " write data success, current data:" + HexUtil.formatHexString(justWrite, true));
                                }

                                @Override
                                public void onWriteFailure(final BleException exception) {
                                    LogHelper.e(TAG, (bleDevice != null ? bleDevice.getName() : "") + " write data onWriteFailure, current  exception:" + exception.toString());
                                }
                            });
                    SystemClock.sleep(1 * 1000);
                }
            }
        });
    }

    /**
     * Frame length is 11 plus the content length: the command goes in byte 8, the content length
     * in byte 9, the content from byte 10, and the checksum right after it. Example: 2 content
     * bytes give a 13-byte frame, with content at 10 and 11 and the checksum at 12. Null and empty
     * content both give an 11-byte frame.
     */
    public void bleCmdSend(byte cmd, byte[] content) {
        if (!OPENBLE) return;
        int datalen = 0;
        if (content != null) {
            datalen = content.length;
        }
        byte[] datas = new byte[11 + datalen];
        datas[0] = 0x6A;
        // The cast keeps only the low 8 bits, so frames longer than 127 bytes show a negative
        // length byte; for example, 120 content bytes give 131, stored as -125.
        datas[1] = (byte) datas.length;
        datas[3] = 42;
        datas[8] = cmd;
        datas[9] = (byte) datalen;
        if (content != null && datalen > 0) {
            System.arraycopy(content, 0, datas, 10, datalen);
        }
        // inverted XOR checksum in the last byte
        byte check = (byte) 0x00;
        for (int i = 0; i < datas.length; i++) {
            check = (byte) (check ^ datas[i]);
        }
        check = (byte) ((~check) & 0xFF);
        datas[datas.length - 1] = check;
        boolean connected = BleManager.getInstance().isConnected(bleDevice);
        if (!connected) return;
        LogHelper.d(TAG, getLogInfo("Ble write>>>>>>>>>>>>>"));
        BleManager.getInstance().write(
                bleDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff3-0000-1000-8000-00805f9b34fb",
                datas,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {

                        LogHelper.e(TAG, (bleDevice != null ? bleDevice.getName() : "") + " write data success, current data:" + HexUtil.formatHexString(justWrite, true));
                    }

                    @Override
                    public void onWriteFailure(final BleException exception) {
                        LogHelper.e(TAG, (bleDevice != null ? bleDevice.getName() : "") + " write data onWriteFailure, current  exception:" + exception.toString());
                    }
                });
    }

    /**
     * Requires initScanRule to have run through init. Results come back on FastBle callbacks.
     */
    private void startScan() {
        BleManager.getInstance().scan(new BleScanCallback() {

                                          @Override
                                          public void onScanStarted(boolean success) {
                                              scanStarted = success;
                                          }

                                          @Override
                                          public void onLeScan(BleDevice bleDevice) {
                                              super.onLeScan(bleDevice);
                                          }

                                          @Override
                                          public void onScanning(BleDevice bleDevice) {
                                              scanStarted = true;
                                              // Devices without a name are skipped entirely: they
                                              // are neither matched nor reported.
                                              if (bleDevice.getName() != null) {
                                                  LogHelper.e(TAG, "bleDevice:" + bleDevice.getName());
                                                  // A name match triggers connect only when
                                                  // connectName is non-empty, because every name
                                                  // contains the empty string. The scan is not
                                                  // cancelled here, and every named device is still
                                                  // reported to the listener as RESULT_SCANE, whether
                                                  // it matched or not.
                                                  if (bleDevice.getName().contains(connectName) && !StringUtils.isEmpty(connectName))
                                                      connect(bleDevice);
                                                  if (mBleScanBack != null)
                                                      mBleScanBack.onScanning(RESULT_SCANE, bleDevice);
                                              }
                                          }

                                          @Override
                                          public void onScanFinished(List<BleDevice> scanResultList) {
                                          }
                                      }
        );
    }

    public void setmBleScanBack(BleScanBack mBleScanBack) {
        this.mBleScanBack = mBleScanBack;
    }

    /**
     * synchronized so overlapping calls, such as one from a scan callback and one from the UI,
     * start their connection requests one at a time. The device only becomes the helper's target
     * in onConnectSuccess.
     */
    public synchronized void connect(BleDevice bleDevice) {
        if (bleDevice == null) return;
        BleManager.getInstance().requestConnectionPriority(bleDevice, 1);
        LogHelper.d(TAG, "RESULT_CONNECTFAIL \u8fde\u63a5\u5f00\u59cb  bleDevice:" + bleDevice.getName());
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                LogHelper.d(TAG, "RESULT_CONNECTFAIL \u8fde\u63a5\u5931\u8d25  bleDevice:" + bleDevice.getName() + exception.toString());
                // The failure is reported with the device from the callback, not the stored field,
                // which this method does not change.
                if (mBleScanBack != null)
                    mBleScanBack.onScanning(RESULT_CONNECTFAIL, bleDevice);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                LogHelper.d(TAG, "\u8fde\u63a5\u6210\u529f   bleDevice:" + bleDevice.getName() + "gatt:" + gatt);
                // This is the only place the target device is set.
                BLEHelper.this.bleDevice = bleDevice;
                if (mBleScanBack != null) {
                    LogHelper.d(TAG, "RESULT_CONNECTED \u8fde\u63a5\u6210\u529f  bleDevice:" + bleDevice.getName());
                    mBleScanBack.onScanning(RESULT_CONNECTED, bleDevice);
                } else {
                    LogHelper.d(TAG, "RESULT_CONNECTED \u8fde\u63a5\u6210\u529f  mBleScanBack==null :" + bleDevice.getName());
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                // Disconnects, whether active or not, are reported only when a listener is set.
                // The stored device is left in place.
                if (mBleScanBack != null) {
                    LogHelper.e(TAG, "RESULT_DISCONNECTED \u8fde\u63a5\u5931\u8d25  bleDevice:" + device.getName() + "   status:" + status);
                    mBleScanBack.onScanning(RESULT_DISCONNECTED, device);
                }
            }
        });
    }

    /**
     * Logs the signal strength of the given device on success; nothing else is done with the
     * value.
     */
    private void readRssi(BleDevice bleDevice) {
        BleManager.getInstance().readRssi(bleDevice, new BleRssiCallback() {
            @Override
            public void onRssiFailure(BleException exception) {
                LogHelper.i(TAG, "onRssiFailure" + exception.toString());
            }

            @Override
            public void onRssiSuccess(int rssi) {
                Log.i(TAG, "onRssiSuccess: " + rssi);
            }
        });
    }

    /**
     * Asks for the given MTU on the given device. The granted value is only logged, and frame
     * sizes in this helper do not change with it.
     */
    public void setMtu(BleDevice bleDevice, int mtu) {
        BleManager.getInstance().setMtu(bleDevice, mtu, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                LogHelper.i(TAG, "onsetMTUFailure" + exception.toString());
            }

            @Override
            public void onMtuChanged(int mtu) {
                LogHelper.i(TAG, "onMtuChanged: " + mtu);
            }

        });
    }


    private static final int REQUEST_CTLCODE_SCAN = 1;
    private static final int REQUEST_CTLCODE_READ = 2;
    private static final int REQUEST_CTLCODE_WRITE = 3;

    boolean scanStarted = false;

    private static final int REQUEST_CODE_OPEN_GPS = 1;
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 2;

    /**
     * The hosting Activity has to forward its permission results here; only the location request
     * code is handled. Each granted entry starts a scan, so granting several location permissions
     * at once would call startScan more than once.
     */
    public final void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {

        if (code == REQUEST_CODE_PERMISSION_LOCATION) {
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        onPermissionGranted(permissions[i]);
                    }
                }
            }
        }
    }

    /**
     * Below Android 6.0, permissions are granted at install time, so the scan starts at once. From
     * 6.0 on, a granted coarse-location permission starts the scan now, while a missing one is
     * requested and the scan waits for onRequestPermissionsResult.
     */
    private void checkBLEPermissions(Activity ac) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startScan();
        } else {
            String[] permissions = {
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };

            List<String> permissionDeniedList = new ArrayList<>();
            for (String permission : permissions) {
                int permissionCheck = ContextCompat.checkSelfPermission(ac, permission);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted(permission);
                } else {
                    permissionDeniedList.add(permission);
                }
            }
            if (!permissionDeniedList.isEmpty()) {
                String[] deniedPermissions = permissionDeniedList.toArray(new String[permissionDeniedList.size()]);
                ActivityCompat.requestPermissions(ac, deniedPermissions, REQUEST_CODE_PERMISSION_LOCATION);
            }
            // Runs whether or not a scan was just started: a disabled adapter is reported as
            // RESULT_NOPERMISSION with a null device, so listeners must accept null for that code.
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                if (mBleScanBack != null)
                    mBleScanBack.onScanning(RESULT_NOPERMISSION, null);
            }
        }
    }

    /**
     * Only the two location permissions start a scan; any other permission string is ignored.
     */
    private void onPermissionGranted(String permission) {
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                startScan();
                break;
        }
    }

    /**
     * Delegates to the manager using the stored device, which stays set after a disconnect, so
     * this reflects the live link state.
     */
    public boolean isConnected() {
        return BleManager.getInstance().isConnected(bleDevice);
    }

    public String getConnectName() {
        return connectName;
    }

    /**
     * Must be set before scanning for auto-connect to work; the match is a case-sensitive
     * substring test on advertised names.
     */
    public void setConnectName(String connectName) {
        this.connectName = connectName;
    }
}
