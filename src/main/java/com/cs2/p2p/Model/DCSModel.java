package com.cs2.p2p.Model;

import java.net.DatagramPacket;
import java.net.InetAddress;

/*
  Device Command Request Model
 */

public class DCSModel {

    // [TRID].[DCmd] inner parse data
    public String TRID;
    public String DCmd;
    public int cmdIndex;
    public byte pack[];    // Raw data
    public int pkg_size;

    // request device info
    public InetAddress address;
    public int port;

    // resp ack flag
    public boolean getRespAck = false;
    public int respCount;
    public Long lastRespTime;


    // first 32 bytes of the packet are the TRID, the rest is the command
    public DCSModel(int index, DatagramPacket req,int pkgSize) {
        pack = req.getData();
        pkg_size = pkgSize;
        cmdIndex = index;
        address = req.getAddress();
        port = req.getPort();

        // Clamp to the buffer so a pkgSize beyond the array or below zero cannot index out of
        // range; a negative size leaves both strings empty.
        int dataSize = Math.max(0, Math.min(pkg_size, pack.length));
        // With pkgSize 40 the TRID gets bytes 0 to 31 and DCmd bytes 32 to 39; with pkgSize 10 all
        // 10 bytes go to TRID and DCmd is empty.
        int tridSize = Math.min(32, dataSize);
        // Bytes are decoded with the platform default charset.
        TRID = new String(pack,0,tridSize);
        DCmd = new String(pack,tridSize, dataSize - tridSize);

        respCount = 0;
        lastRespTime = 0L;
    }


    @Override
    public String toString() {
        return "{" +
                "cmdIndex=" + cmdIndex +
                ", TRID='" + TRID + '\'' +
                ", DCmd='" + DCmd + '\'' +
                ", getRespAck=" + getRespAck +
                '}';
    }
}
