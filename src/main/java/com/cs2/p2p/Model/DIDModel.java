/*
 * A plain mutable holder with public fields set directly. Strings start empty rather than null,
 * repeat and threadNum default to 1, and the other ints default to 0.
 */
package com.cs2.p2p.Model;

/**
 * What a tester runs against: the DID, the server init string and the test options.
 */
public class DIDModel {
    /**
     * Static, so one init string is shared by every DIDModel in the process.
     */
    public static String initString = "";

    public String did = "";
    public String license = "";
    public String crcKey = "";
    public String wakeupKey = "";
    public String ip1 = "";
    public String ip2 = "";
    public String ip3 = "";
    public int mode;
    public int repeat = 1;
    public int delaySec;
    public int threadNum = 1;
    public int sizeOption;
    public int direction;

    public DIDModel() {
    }

    public DIDModel(String did) {
        this.did = did;
    }

    @Override
    public String toString() {
        return "did=" + did + ", mode=" + mode + ", repeat=" + repeat + ", delaySec=" + delaySec + ", threadNum=" + threadNum
                + ", sizeOption=" + sizeOption + ", direction=" + direction;
    }
}
