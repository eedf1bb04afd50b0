/*
 * Picks a reachable IPv4 address for a host by racing socket connections. Each parser overload
 * resolves the name, then starts one CheckHostRunnble thread per IPv4 address, or one for the raw
 * host when none is IPv4. The first probe that connects writes its address into the shared
 * parserIp field. The calling thread polls that field every 100 ms and returns it, or an empty
 * string if no probe connected in time.
 */
package com.Player.web.websocket;

import android.text.TextUtils;

import com.Player.Source.LogOut;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class DomainParser {

	public int parserPort = 8888;
	String host = "";
	public String parserIp = "";

	public String parser(String host) {
		this.host = host;
		try {

			DNSLookupThread lookupThread = new DNSLookupThread(host);
			lookupThread.start();

			// Caps the DNS wait at 2 seconds; if the lookup is still running, getIps returns null
			// and the method returns "" without probing.
			lookupThread.join(2000);

			InetAddress[] addrs = lookupThread.getIps();

			if (addrs == null) {
				return "";
			}

			boolean isok = false;
			for (int i = 0; i < addrs.length; i++) {
				if (addrs[i] instanceof Inet4Address) {
					new Thread(new CheckHostRunnble(addrs[i].getHostAddress(), parserPort)).start();
					isok = true;

				} else {
					LogOut.d("DomainParser", "存在ipv6地址：" + addrs[i] + " 丢弃");
				}
			}

			// With only IPv6 results the name itself is probed, so the connect call resolves it
			// again.
			if (!isok) {
				new Thread(new CheckHostRunnble(host, parserPort)).start();
			}

			int time = 0;
			// At most 101 sleeps of 100 ms, about 10.1 seconds, which outlasts each probe's
			// 8-second connect timeout.
			while (TextUtils.isEmpty(parserIp) && time <= 100) {
				time++;
				Thread.sleep(100);
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return parserIp;

	}

	/**
	 * Unlike the one-argument form, this resolves on the calling thread with no 2-second cap, and
	 * an unresolved name returns parserIp unchanged.
	 */
	public String parser(String host, int port) {
		this.host = host;
		try {
			InetAddress[] addrs;
			addrs = getAllByName(host);
			boolean isok = false;
			for (int i = 0; i < addrs.length; i++) {
				if (addrs[i] instanceof Inet4Address) {
					new Thread(new CheckHostRunnble(addrs[i].getHostAddress(),
							port)).start();
					isok = true;

				} else {
					LogOut.d("DomainParser", "存在ipv6地址：" + addrs[i] + " 丢弃");
				}
			}

			if (!isok) {
				new Thread(new CheckHostRunnble(host, port)).start();
			}

			int time = 0;
			while (TextUtils.isEmpty(parserIp) && time <= 100) {
				time++;
				Thread.sleep(100);
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return parserIp;
	}

	static public InetAddress[] getAllByName(String name)
			throws UnknownHostException {
		InetAddress[] inetAddresses = InetAddress.getAllByName(name);
		return inetAddresses;
	}

	class CheckHostRunnble implements Runnable {

		String host;
		int port;

		public CheckHostRunnble(String host, int port) {
			this.host = host;
			this.port = port;
		}

		@Override
		public void run() {
			Socket socket = new Socket();
			try {
				long start = System.currentTimeMillis();
				socket.connect(new InetSocketAddress(host, port),
						8 * 1000);
				long end = System.currentTimeMillis();
				long speed = end - start;
				LogOut.d("DomainParser", "连接" + host + "耗时:" + speed
						+ "毫秒");
				/** 第一个成功连接的IP */
				if (TextUtils.isEmpty(parserIp)) {
					LogOut.d("DomainParser", "域名解析到连接速度最快的IP:" + host);
					parserIp = host;
				}
			} catch (IOException e) {
				LogOut.w("DomainParser",
						"连接" + host + "超时！ " + e.toString());
				e.printStackTrace();
			} finally {
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

}
