/*
 * Listens on a UDP port on a worker thread for one device reply, echoes it back, and reports the
 * device's UID and IP to a Handler. StartListen, StopListen and the worker share the socket and
 * the isStartListen and IsThreadDisable flags, so StopListen can end a blocked receive by closing
 * the socket. setCallBack should run before the reply arrives, because packets that come in while
 * mHandler is null are ignored.
 */
package com.sylato.util;

import android.net.wifi.WifiManager;
import android.net.wifi.WifiManager.MulticastLock;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

public class UDPHelper {
	public static final int HANDLER_MESSAGE_BIND_ERROR = 1;
	public static final int HANDLER_MESSAGE_RECEIVE_MSG = 2;
	
	public int port;
	/**
	 * Static, so each new UDPHelper replaces the lock used by all instances. The worker holds it
	 * only around each receive.
	 */
	private static MulticastLock lock ; 
	public Handler mHandler;
	InetAddress mInetAddress;
	public Boolean isStartListen = false;
	public  Boolean IsThreadDisable = false;//指示监听线程是否终止
	public UDPHelper(int port,WifiManager manager){
		this.port = port;
		lock= manager.createMulticastLock("UDPwifi");
	}

	public void setCallBack(Handler mhandler){
		this.mHandler = mhandler;
	}
	
	DatagramSocket datagramSocket = null;
	public void StartListen() {
		// Repeated calls while a worker is running return at once, so each helper starts at most
		// one listener.
		if (isStartListen) {
			LogHelper.e("", "准备接收数据接收中，StartListen返回");
			return;
		}
		isStartListen = true;
		IsThreadDisable = false;

		ThreadUtil.INST.excute(new Runnable() {

			@Override
			public void run() {

				byte[] recData = new byte[1024];
				try {
					try {
						// The socket is created unbound so that setReuseAddress can be applied
						// before bind, since the option only takes effect if it is set first.
						datagramSocket = new DatagramSocket(null);
						datagramSocket.setReuseAddress(true);
						datagramSocket.bind(new InetSocketAddress(port));
					} catch (Exception e) {
						// 绑定失败时改用固定端口
						port = 24240;
						// On fallback, port is set to 24240 permanently and the socket binds to
						// 24240 + 4 = 24244, so a later StartListen tries 24240 first. If this
						// bind also fails, the SocketException is reported as
						// HANDLER_MESSAGE_BIND_ERROR.
						datagramSocket = new DatagramSocket(port+4);
					}

					datagramSocket.setBroadcast(true);

					DatagramPacket receivePacket = new DatagramPacket(recData, recData.length);
					while (true) {
						if(IsThreadDisable){break;}
						lock.acquire();
						if(datagramSocket != null && datagramSocket.isClosed()){
							break;
						}
						// Blocks until a packet arrives or the socket is closed. The packet and
						// its 1024-byte buffer are reused, so longer datagrams are cut off at 1024
						// bytes.
						datagramSocket.receive(receivePacket);
						lock.release();

						byte[] data = receivePacket.getData();
						Log.d("", "监听数据返回：" + StringUtils.bytesToHexString(data) + "   Length" + receivePacket.getLength());
						// Only replies whose first byte is 0x5A are accepted, and only once a
						// handler is set. Other packets are just logged, and the loop waits again.
						if (data[0] == 0x5A && mHandler != null) {
							//此处处理广播发送返回的数据
							DatagramPacket packet = new DatagramPacket(data, data.length, receivePacket.getAddress(), 24242);
							// The whole 1024-byte buffer, not just the received length, is echoed
							// to the sender's address on port 24242.
							datagramSocket.send(packet);
							
							{
								// Bytes 4 to 35 of the reply are copied into a 33-byte array,
								// whose last byte stays zero, and turned into the UID string.
								byte[] second = new byte[33];
							    System.arraycopy(data, 4, second, 0, second.length - 1);
								Bundle bundle = new Bundle();
								Message msg = new Message();
								msg.what = UDPHelper.HANDLER_MESSAGE_RECEIVE_MSG;
								String str2 = StringUtils.getStringFromByte(second);
								bundle.putString("UID", str2);
								bundle.putString("DevIP", receivePacket.getAddress().getHostAddress());
								bundle.putInt("ablitity", 65535);

								// The device IP is also saved in preferences under the key UID +
								// "IP".
								PreferenceUtil.getInstance().putString(str2 + "IP", receivePacket.getAddress().getHostAddress());
								LogHelper.d(" yi一键配置---" + " " + receivePacket.getLength() + "    UID: " + str2 + "  IP:" + receivePacket.getAddress().getHostAddress());
						        msg.setData(bundle);
						        mHandler.sendMessage(msg);
						        // The loop ends after the first accepted reply; finally then
						        // closes the socket and clears isStartListen.
						        break;
							}
							
						}
					}
				} catch (SocketException e1) {
					// Also reached when StopListen closes the socket during receive.
					// IsThreadDisable is already true then, so no bind error is posted.
					if(mHandler != null && !IsThreadDisable) mHandler.sendEmptyMessage(HANDLER_MESSAGE_BIND_ERROR);
				} catch (Exception e) {
					e.printStackTrace();
					IsThreadDisable = true;
				}
				finally {
					if(datagramSocket != null) {
						datagramSocket.close();
						datagramSocket = null;
						isStartListen = false;
					}
					if(lock != null && lock.isHeld()) lock.release();
				}
				isStartListen = false;
			}

		});
		// Blocks the calling thread for one second after the worker has been queued.
		SystemClock.sleep(1000);
}
	public void StopListen(){
		IsThreadDisable = true;
		isStartListen = false;
		// Closing the socket makes a blocked receive throw, so the worker exits without waiting
		// for another packet.
		if(datagramSocket != null) datagramSocket.close();
		LogHelper.v("test", "停止接收接收数据.....<<<<======..");
	}
	
}
