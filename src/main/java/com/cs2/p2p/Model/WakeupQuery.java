/*
 * query asks the servers in list order, one blocking round trip each, so a call can take up to 3 s
 * per server. Setting stopQuery from another thread records the remaining servers as -99 without
 * asking them. lastLoginMap keeps each server's result across calls, overwritten per address.
 */
package com.cs2.p2p.Model;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks the wakeup servers when a sleeping device last logged in. Each server gets one UDP query
 * "DID=...&Key=..." on WAKEUP_PORT and answers with the seconds since that login; a server that
 * does not answer within 3 s is recorded as -99.
 */
public class WakeupQuery {
    public static final int WAKEUP_PORT = 12305;
    public final Map<String, Integer> lastLoginMap = new HashMap<>();
    public volatile boolean stopQuery;

    /** Returns the most recent login (smallest seconds) over all servers, or -1 if none knows it. */
    public int query(String did, String key, List<String> serverIps) {
        // Cleared at the start, so a stop set before the call has no effect; it works only while a
        // query is running.
        stopQuery = false;
        int best = -1;
        for (String ip : serverIps) {
            int sec = -99;
            if (!stopQuery) {
                try (DatagramSocket socket = new DatagramSocket()) {
                    socket.setSoTimeout(3000);
                    byte[] q = ("DID=" + did + "&Key=" + key).getBytes();
                    socket.send(new DatagramPacket(q, q.length, InetAddress.getByName(ip), WAKEUP_PORT));
                    DatagramPacket r = new DatagramPacket(new byte[64], 64);
                    socket.receive(r);
                    // The reply is parsed as decimal text; a non-numeric reply throws and is
                    // recorded as -99, the same as a timeout.
                    sec = Integer.parseInt(new String(r.getData(), 0, r.getLength()).trim());
                } catch (Exception e) {
                    sec = -99;
                }
            }
            lastLoginMap.put(ip, sec);
            // Negative results are skipped. Example: replies 40, -99 and 12 give best 12.
            if (sec >= 0 && (best < 0 || sec < best)) {
                best = sec;
            }
        }
        return best;
    }
}
