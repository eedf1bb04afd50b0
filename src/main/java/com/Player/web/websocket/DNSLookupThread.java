/*
 * Resolves a host name on its own thread so a caller can bound its wait with join; the result
 * comes back through a synchronized getter and stays null until a lookup succeeds.
 */
package com.Player.web.websocket;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class DNSLookupThread extends Thread {

	private String host;
	private InetAddress[] addresses;

	public DNSLookupThread(String host) {
		this.host = host;
	}

	@Override
	public void run() {
		try {
			InetAddress[] hostAddress = InetAddress.getAllByName(host);
			setIps(hostAddress);
		} catch (UnknownHostException e) {
			
		}
	}
	
	private synchronized void setIps(InetAddress[] address){
		addresses = address;
	}
	
	public synchronized InetAddress[] getIps(){
		return addresses;
	}

}
