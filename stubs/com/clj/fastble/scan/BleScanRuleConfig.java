// Stand-in for FastBLE (com.clj.fastble, not served): how BleManager scans and connects.
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    private boolean autoConnect;
    /**
     * Starts at 0, so with a default rule a scan never ends by itself. FastBLE defaults to ten
     * seconds.
     */
    private long scanTimeOut;

    /** connectGatt's autoConnect. */
    public boolean isAutoConnect() {
        return autoConnect;
    }

    /** A scan stops by itself after this many ms; 0: only cancelScan stops it. */
    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {
        private final BleScanRuleConfig config = new BleScanRuleConfig();

        public Builder setAutoConnect(boolean autoConnect) {
            config.autoConnect = autoConnect;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            config.scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
