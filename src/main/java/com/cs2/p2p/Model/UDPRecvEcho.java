/*
 * Binds a UDP socket on all local addresses at the given port, then receives each datagram and
 * sends the same packet straight back to its sender, logging its text. Receives time out after
 * socketTimeout milliseconds, so the loop checks stopRun again. A socket error or any other I/O
 * error ends the loop and closes the socket. Another thread stops it by setting stopRun to true.
 */
package com.cs2.p2p.Model;

import com.cs2.p2p.Util.LogUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/*
  UDP echo thread: just recv, then reply the packet back to the sender
 */

public class UDPRecvEcho extends Thread{
    /**
     * In milliseconds; zero makes receive wait until a packet arrives, so stopRun is only seen
     * after the next packet.
     */
    public int socketTimeout;           // for socket recv timeout
    public int port;
    /**
     * Datagrams longer than this are cut to this size before they are echoed.
     */
    public int packetSize = 1024;          //缓冲区大小

    public volatile boolean stopRun = false;    // must volatile!

    public UDPRecvEcho(int port, int timeout) {
        socketTimeout = timeout;
        this.port = port;
    }

    @Override
    public void run() {
        super.run();
        LogUtil.d("$$$ UDP_RECV_ECHO_THREAD(port="+port+") running.");

        stopRun = false;

        InetAddress listenAddr;
        try {
            listenAddr = InetAddress.getByName("0.0.0.0");
        } catch (UnknownHostException e) {
            LogUtil.e("$$$ UDP_PING_THREAD getByName errno: "+e.getMessage());
            return;
        }

        DatagramSocket socket;

        try {
            // Fails here, ending the thread, if the port is already bound.
            socket = new DatagramSocket(port,listenAddr);
            socket.setSoTimeout(socketTimeout);
            LogUtil.d("$$$ create socket success!");
        } catch (SocketException e) {
            LogUtil.e("$$$ UDP_RECV_ECHO_THREAD create socket exception: "+e.getMessage());
            return;
        }

        byte[] buffer = new byte[packetSize];
        DatagramPacket packet = new DatagramPacket(buffer,buffer.length);

        while(!stopRun) {
            try {
                socket.receive(packet);
                // Reusing the received packet sends the reply to its source address and port, with
                // the received length.
                socket.send(packet);

                // The logged text ends at the first zero byte of the buffer, not at getLength().
                LogUtil.d("$$$ UDP_RECV_ECHO_THREAD receive packet(size="+packet.getLength()+"):"
                        +new String(packet.getData(),0,getValidLength(packet.getData())));
            } catch (SocketException e){
                LogUtil.e("$$$ UDP_RECV_ECHO_THREAD SocketException: "+e.getMessage());
                break;
            } catch (IOException e) {
                String getMsg = e.getMessage();
                if( e instanceof SocketTimeoutException) {
                    continue;   // recv timeout, loop again so stopRun is checked soon
                }
                LogUtil.e("$$$ UDP_RECV_ECHO_THREAD IO Exception: "+ getMsg);
                break;
            }
        }


        LogUtil.d("$$$ UDP_RECV_ECHO_THREAD(port="+port+") exit, socket close.");
        socket.close();
    }

    /**
     * Counts bytes before the first zero or the array end; for {'h','i',0,'x'} it gives 2, and for
     * null or empty it gives 0.
     */
    int getValidLength(byte[] srcArray) {
        int validLength = 0;
        if (srcArray == null || srcArray.length == 0) {
            return validLength;
        }
        while (validLength < srcArray.length && srcArray[validLength] != 0) {
            ++validLength;
        }
        return validLength;
    }
}
