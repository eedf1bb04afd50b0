package com.cs2.p2p.ListenTester;

import android.content.Context;
import android.os.Handler;

import com.cs2.p2p.Base.BaseTester;
import com.cs2.p2p.Model.DCSModel;
import com.cs2.p2p.Util.LogUtil;
import com.cs2.p2p.Util.P2PUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Vector;

public class DCSTester extends BaseTester{
	DCSRECVThread mDCSCommandThread;
	DCSRESPThread mDCSRespThread;
	
	public boolean dcsEchoResponse = true;
	public int dcsResponseRetryTimes = 3;
	public int dcsResponseRetryInterval_sec = 2;
	/**
	 * Shared by both threads; Vector synchronizes each single add, get or remove, and the receive
	 * thread scans a toArray snapshot instead of the live list.
	 */
	List<DCSModel> dcsInfoList = new Vector<DCSModel>();


	public DCSTester(Context context,Handler handler) {
		super(context, handler);
	}
	
	@Override
	public void stopTester() {
		// Only sets the stopRun flags and drops the references; the receive thread sees its flag
		// within about one socket timeout (1 s) and then closes its own socket.
		LogUtil.d("stopDCS()...");
		if (mDCSRespThread != null) {
			mDCSRespThread.stopRun = true;
			mDCSRespThread = null;
		}
		if (mDCSCommandThread != null) {
			mDCSCommandThread.stopRun = true;
			mDCSCommandThread = null;
		}
		LogUtil.d("stopDCS() done...");
	}
	
	public void startTesterWithPort(int port) {
		LogUtil.d("startDCS("+port+") Enter.");

		if (mDCSCommandThread == null) {
			mDCSCommandThread = new DCSRECVThread(port);
		}
		// A thread that has already run and ended is not alive, so start throws
		// IllegalThreadStateException, which is caught and only logged.
		if (!mDCSCommandThread.isAlive()) {
			try {
				mDCSCommandThread.start();
			}
			catch(IllegalThreadStateException e) {
				LogUtil.d("$$$ mDCSCommandThread already start..");
			}
		}
		
		if (mDCSRespThread == null) {
			mDCSRespThread = new DCSRESPThread();
		}
		if (!mDCSRespThread.isAlive()) {
			try {
				mDCSRespThread.start();
			}
			catch(IllegalThreadStateException e) {
				LogUtil.d("$$$ mDcsRespThread already start..");
			}
		}

		LogUtil.d("startDCS("+port+") Exit.");
	}
	
	public class DCSRECVThread extends Thread
    {
		int socketTimeout = 1000;
		int packetSize = 1024;
		public int port;
		public boolean stopRun = false;

		public DCSRECVThread(int port) 
        {
			this.port = port;
		}

		@Override
		public void run() {
			super.run();
			LogUtil.d("$$$ DCSRECVThread(port="+port+") running.");

			InetAddress address;
			try {
				// Binding to the loopback address means only processes on the same device can
				// reach this port.
				address = InetAddress.getByName("127.0.0.1");
			}
			catch (UnknownHostException e) {
				LogUtil.e("$$$ DCSRECVThread getByName errno: " + e.getMessage());
				return;
			}
		
			DatagramSocket socket = null;
			try {
				socket = new DatagramSocket(port, address);
				socket.setSoTimeout(socketTimeout);
				LogUtil.d("$$$ DCSRECVThread create socket success!");
			} catch (SocketException e) {
				LogUtil.e("$$$ DCSRECVThread create socket exception: " + e.getMessage());
				return;
			}
			
			int num = 0;
			while(!stopRun) {
				byte[] buf = new byte[packetSize];
				DatagramPacket dp = new DatagramPacket(buf,buf.length);
				try {
					socket.receive(dp);
					// A packet whose valid length is exactly 32 holds only a TRID and counts as
					// the peer's RespAck; anything else is a new command whose first 32 bytes are
					// its TRID.
					int len = P2PUtil.getValidLength(dp.getData());
					String trid = new String(dp.getData(), 0, 32);
					if(len == 32){
						for(DCSModel model : dcsInfoList.toArray(new DCSModel[0])){
							// Marks only the first not-yet-acked model with this TRID; the
							// response thread removes it on a later scan.
							if(model.TRID.equals(trid)&&!model.getRespAck){
								updateLog(String.format("[%s]%03d-4 Recv DC RespAck: CmdTRID=%s\n",P2PUtil.getTimeString(),model.cmdIndex,trid));
								model.getRespAck = true;
								break;
							}
						}
					}else{
						// Numbers commands from 1 for cmdIndex, so the third command is logged as
						// 003.
						num++;
						DCSModel model = new DCSModel(num,dp,len);
						updateLog(String.format("[%s]%03d-1 Recv DC Command: CmdTRID=%s, Cmd(%d)=%s\n",P2PUtil.getTimeString(),model.cmdIndex,model.TRID,model.DCmd.length(),model.DCmd));
						// The CmdAck is just the 32 TRID bytes, sent back to the command's source
						// address and port.
						socket.send(new DatagramPacket(trid.getBytes(), 32, dp.getAddress(), dp.getPort()));
						LogUtil.d("add model:" + model.toString());
						updateLog(String.format("[%s]%03d-2 Send DC CmdAck: CmdTRID=%s\n",P2PUtil.getTimeString(),model.cmdIndex,model.TRID));
						P2PUtil.mSleep(10);
						dcsInfoList.add(model);
					}
				} catch (SocketException e) {
					LogUtil.e("$$$ DCSRECVThread SocketException: " + e.getMessage());
					break;
				} catch (IOException e) {
					String excepionString = e.getMessage();
					// Receive times out every second so stopRun is checked regularly; only this
					// timeout keeps the loop alive, and any other I/O error ends it.
					if (e instanceof SocketTimeoutException) {
						// receive timeout, keep waiting
					} else {
						LogUtil.e("$$$ DCSRECVThread IO Exception: " + excepionString);
						break;
					}
				}
			}
			LogUtil.d("$$$ DCSRECVThread(port="+port+") exit, socket close.");
			socket.close();
			// Clearing the field lets a later startTesterWithPort build a fresh receive thread.
			mDCSCommandThread = null;
		}
    }
	public class DCSRESPThread extends Thread {
		public boolean stopRun = false;
		int socketTimeout = 1000;

		@Override
		public void run() {
			super.run();
			LogUtil.d("$$$ DCSRespThread() running.");
			
			DatagramSocket socket = null;
			try {
				socket = new DatagramSocket();
				socket.setSoTimeout(socketTimeout);
				LogUtil.d("$$$ DCSRespThread create socket success!");
			}
			catch (SocketException e) {
				LogUtil.e("$$$ DCSRespThread create socket exception: " + e.getMessage());
				return;
			}

			//deliver response.
			DatagramPacket send_packet = null;
			// If dcsEchoResponse is false the loop never runs, so no responses are sent and the
			// socket is closed at once.
			while(!stopRun && dcsEchoResponse){
			int i = 0;
			try {
				for(i=0 ; i < dcsInfoList.size() ; i++){
					DCSModel model = dcsInfoList.get(i);
					// Acked models are removed here rather than in the receive thread.
					if(model.getRespAck){
						LogUtil.d("remote model:" + model.toString());
						dcsInfoList.remove(i);
						continue;
					}
					send_packet = new DatagramPacket(model.pack, model.pkg_size, model.address, model.port);
				
					long cur_time = System.currentTimeMillis();
					// With the defaults of 3 sends and 2 seconds, an unacked response goes out at
					// most three times, each at least 2000 ms after the previous one, and is
					// dropped after the third.
					if (cur_time - model.lastRespTime < dcsResponseRetryInterval_sec*1000L) {
						continue;	//repeat send won't begin until dcsResponseRetryInterval_sec
					}
					try {
						socket.send(send_packet);
						model.lastRespTime = System.currentTimeMillis();
						model.respCount++;
						// Only the first send is passed to updateLog; retries show only through
						// respCount.
						if(model.respCount == 1){
							updateLog(String.format("[%s]%03d-3 Send DC Response: CmdTRID=%s,Resp(%d)=%s\n",P2PUtil.getTimeString(),model.cmdIndex,model.TRID,model.DCmd.length(),model.DCmd));
						}
						if (model.respCount == dcsResponseRetryTimes) {
							LogUtil.d("no resp ack, remove model:" + model.toString());
							dcsInfoList.remove(model);
						}
					} catch (SocketException e) {
						LogUtil.e("DCSRespThread SocketException, e: " + e.getMessage());
					} catch (IOException e) {
						LogUtil.e("DCSRespThread IOException, e: " + e.getMessage());
					}
				}
			} catch (IndexOutOfBoundsException e) {
					// list shrank during the scan; start over from the beginning
				}
			}
			LogUtil.d("$$$ DCSRespThread stop...");
			socket.close();
			// Clears the field only if it still refers to this thread, so a newer response thread
			// started meanwhile keeps its reference.
			if (mDCSRespThread == this) {
				mDCSRespThread = null;
			}
		}
	}
}
