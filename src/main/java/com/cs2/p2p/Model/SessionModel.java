/*
 * Only public fields and no logic; strings start empty and numbers at zero until a caller fills
 * them.
 */
package com.cs2.p2p.Model;

/**
 * State of one P2P session as the SDK reports it: mode ("LAN", "P2P", "RLY", "TCP") and addresses.
 */
public class SessionModel {
    public int session;
    public int skt;
    public String did = "";
    public String mode = "";
    public String remote_ip = "";
    public int remote_port;
    public String my_lan_ip = "";
    public int my_lan_port;
    public boolean is_device;
    public boolean supportPkt;
}
