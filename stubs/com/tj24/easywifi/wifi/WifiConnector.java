// Stand-in for easywifi (com.tj24.easywifi, not served): joins a Wi-Fi network through
// WifiManager and reports how it ended (joined, not around, wrong password, time-out...).
package com.tj24.easywifi.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;

import com.sylato.manager.callbackif.WiFiConnectionInterface;

import java.util.List;

public class WifiConnector {
    /** Joining gives up after this long. */
    private static final long CONNECT_TIMEOUT_MS = 30000;

    public interface WifiConnectCallBack {
        void onConnectSucess();

        void onConnectFail(String failMessage);
    }

    private final Context context;
    private final WifiManager wifiManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BroadcastReceiver receiver;
    private Runnable timeout;

    public WifiConnector(Context context) {
        this.context = context.getApplicationContext();
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public void connectWifi(String ssid, String password, int type, final WifiConnectCallBack callBack) {
        connectWifi(ssid, password, type, new WiFiConnectionInterface() {
            @Override
            public void isNotExsitSSid() {
                callBack.onConnectFail("network not found");
            }

            @Override
            public void disconnectedWiFi() {
                callBack.onConnectFail("disconnected");
            }

            @Override
            public void failCreateWifiInfo() {
                callBack.onConnectFail("network could not be added");
            }

            @Override
            public void passwordError() {
                callBack.onConnectFail("wrong password");
            }

            @Override
            public void connectTimeOut() {
                callBack.onConnectFail("time-out");
            }

            @Override
            public void connectFail() {
                callBack.onConnectFail("connect failed");
            }

            @Override
            public void conntedSuccess(String conn, String ip) {
                callBack.onConnectSucess();
            }
        });
    }

    /**
     * type: 1 open, 2 WEP, 3 WPA/WPA2. Success reports the SSID and the network's gateway address
     * (the camera on its own hotspot).
     */
    public void connectWifi(final String ssid, String password, int type, final WiFiConnectionInterface callBack) {
        unRegistWifiReceiver();
        if (!wifiManager.isWifiEnabled()) wifiManager.setWifiEnabled(true);
        if (!isAround(ssid)) {
            callBack.isNotExsitSSid();
            return;
        }
        String quoted = "\"" + ssid + "\"";
        List<WifiConfiguration> configured = wifiManager.getConfiguredNetworks();
        if (configured != null) {
            for (WifiConfiguration old : configured) {
                if (quoted.equals(old.SSID)) wifiManager.removeNetwork(old.networkId);
            }
        }
        int netId = wifiManager.addNetwork(createConfig(quoted, password, type));
        if (netId == -1) {
            callBack.failCreateWifiInfo();
            return;
        }
        if (!wifiManager.enableNetwork(netId, true) || !wifiManager.reconnect()) {
            callBack.connectFail();
            return;
        }
        receiver = new BroadcastReceiver() {
            private boolean joined;

            @Override
            public void onReceive(Context c, Intent intent) {
                if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0) == WifiManager.ERROR_AUTHENTICATING) {
                        unRegistWifiReceiver();
                        callBack.passwordError();
                    }
                    return;
                }
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info == null) return;
                if (info.isConnected() && !joined && ssid.equals(new WifiUtil(context).getSSID())) {
                    joined = true;
                    handler.removeCallbacks(timeout);
                    callBack.conntedSuccess(ssid, Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway));
                } else if (joined && info.getState() == NetworkInfo.State.DISCONNECTED) {
                    joined = false;
                    callBack.disconnectedWiFi();
                }
            }
        };
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        context.registerReceiver(receiver, filter);
        timeout = new Runnable() {
            @Override
            public void run() {
                unRegistWifiReceiver();
                callBack.connectTimeOut();
            }
        };
        handler.postDelayed(timeout, CONNECT_TIMEOUT_MS);
    }

    public void unRegistWifiReceiver() {
        if (timeout != null) handler.removeCallbacks(timeout);
        timeout = null;
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private boolean isAround(String ssid) {
        List<ScanResult> results = wifiManager.getScanResults();
        if (results != null) {
            for (ScanResult result : results) {
                if (ssid.equals(result.SSID)) return true;
            }
        }
        return false;
    }

    private static WifiConfiguration createConfig(String quotedSsid, String password, int type) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quotedSsid;
        if (type == 3) {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            if (type == 2) {
                config.wepKeys[0] = "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            }
        }
        return config;
    }
}
